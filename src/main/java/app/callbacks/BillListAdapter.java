/*
 * Lists trips as one text row each, showing the trip id. Tapping a row asks the server for that
 * trip's bill. The reply goes to a TaskHandler of kind 0 with a BillRequest that carries the trip
 * and this adapter.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.navigation.BillRequest;
import app.task.TaskHandler;
import ir.welvotia.driver.model.Trip;
import network.ApiClient;

public class BillListAdapter extends SimpleListAdapter {
    public BillListAdapter(List<Trip> items) {
        super(0);
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This must be set before super.getView runs, because that method inflates with this
        // field. It is set on every call because the parent's context is only available here.
        inflater = LayoutInflater.from(parent.getContext());
        TextView row = (TextView) super.getView(position, convertView, parent);
        Trip trip = (Trip) items.get(position);
        row.setText(String.valueOf(trip.getId()));
        row.setOnClickListener(v -> new ApiClient().getApi(true).getBill(trip.getId())
                .enqueue(new TaskHandler(0, new BillRequest(trip, this, trip))));
        return row;
    }
}
