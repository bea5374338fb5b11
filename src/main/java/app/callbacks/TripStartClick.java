/*
 * Sends the next step of a trip row to the server when one of the row's action buttons is tapped.
 * The step comes from the flipper's displayed child: 0 accepts, 1 reports arrival and 2 starts the
 * trip. Each request is enqueued with an ApiCallback of the same number that holds this listener.
 * Children 3 and 4 send nothing.
 */
package app.callbacks;

import android.view.View;

import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;
import ir.welvotia.driver.model.Trip;
import network.ApiClient;

public class TripStartClick implements View.OnClickListener {
    public final Trip trip;
    public final TripViewHolder holder;
    public final TripAdapter adapter;

    public TripStartClick(Trip trip, TripViewHolder holder, TripAdapter adapter) {
        this.trip = trip;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PublicAPIs api = new ApiClient().getApi(true);
        switch (holder.actionFlipper.getDisplayedChild()) {
            case 0:
                api.acceptTrip(trip.getId()).enqueue(new ApiCallback(0, this));
                return;
            case 1:
                api.arrivedTrip(trip.getId()).enqueue(new ApiCallback(1, this));
                return;
            case 2:
                api.startTrip(trip.getId()).enqueue(new ApiCallback(2, this));
                return;
        }
    }
}
