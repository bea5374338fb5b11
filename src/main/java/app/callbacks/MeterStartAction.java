/*
 * Carries a row position together with the TaxiMeterAdapter that the row belongs to.
 */
package app.callbacks;

import app.ui.TaxiMeterAdapter;

public class MeterStartAction {
    public final int position;
    public final TaxiMeterAdapter adapter;

    public MeterStartAction(int position, TaxiMeterAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }
}
