package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.navigation.BillRequest;
import app.task.TaskHandler;
import ir.welvotia.driver.model.Trip;
import network.ApiClient;

public class BillListAdapter extends BaseAdapter {
    public final List<Trip> items;

    public BillListAdapter(List<Trip> items) {
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        Trip trip = items.get(position);
        row.setText(String.valueOf(trip.getId()));
        row.setOnClickListener(v -> new ApiClient().getApi(true).getBill(trip.getId())
                .enqueue(new TaskHandler(0, new BillRequest(trip, this, trip))));
        return row;
    }
}
