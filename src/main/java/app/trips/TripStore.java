/*
 * A lazily created, process-wide singleton that holds one mutable list. Callers read and change
 * trips directly, and clear empties that list in place.
 */
package app.trips;

import java.util.ArrayList;

import ir.welvotia.driver.model.Trip;

// The trips the driver has accepted and not yet finished, kept while the app runs.
public class TripStore {
    private static TripStore instance;
    public final ArrayList<Trip> trips = new ArrayList<>();

    public static synchronized TripStore getInstance() {
        if (instance == null) instance = new TripStore();
        return instance;
    }

    public void clear() {
        trips.clear();
    }
}
