/*
 * Shows the driver's trips in a RecyclerView, one row per trip, with the route text and one action
 * child picked from the trip's progress. The accept, arrived and start buttons share one
 * TripStartClick, which reads the flipper to decide which step to send. The cancel button opens a
 * CancelPanel for the trip's id.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.welvotia.driver.R;
import ir.welvotia.driver.model.Trip;
import panels.CancelPanel;

public class TripAdapter extends RecyclerView.Adapter<TripViewHolder> {
    public final Context context;
    public final List<Trip> trips;

    public TripAdapter(Context context, List<Trip> trips) {
        this.context = context;
        this.trips = trips;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TripViewHolder(LayoutInflater.from(context).inflate(R.layout.row_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        Trip trip = trips.get(position);
        holder.txtRoute.setText(context.getString(R.string.trip_route, trip.getOrigin(), trip.getDestination()));
        // A start time beats an arrival time, which beats the status. For example, arrivedAt set
        // with startedAt null gives step 2 whatever the status.
        int step = trip.getStartedAt() != null ? 3 : trip.getArrivedAt() != null ? 2 : trip.getStatus();
        // Steps 0 to 2 show the child with the same number. Step 3 or higher shows child 3 when
        // useTaxiMeter is 1 and child 4 otherwise, so a trip with status 5 and no times shows
        // child 4 unless the meter is used.
        holder.actionFlipper.setDisplayedChild(step < 3 ? step : trip.getUseTaxiMeter() == 1 ? 3 : 4);
        TripStartClick click = new TripStartClick(trip, holder, this);
        holder.btnAccept.setOnClickListener(click);
        holder.btnArrived.setOnClickListener(click);
        holder.btnStart.setOnClickListener(click);
        holder.btnCancel.setOnClickListener(v -> new CancelPanel(context, trip.getId()));
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
