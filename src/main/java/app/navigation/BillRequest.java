/*
 * Bundles a trip, the bill list's adapter and an item; BillListAdapter passes it to a TaskHandler
 * of kind 0 when it asks for a bill.
 */
package app.navigation;

import app.callbacks.BillListAdapter;
import ir.welvotia.driver.model.Trip;

// One bill asked for: the trip, and the row of the bill list it leaves once answered.
public class BillRequest {
    public final Trip trip;
    public final BillListAdapter adapter;
    public final Object item;

    public BillRequest(Trip trip, BillListAdapter adapter, Object item) {
        this.trip = trip;
        this.adapter = adapter;
        this.item = item;
    }
}
