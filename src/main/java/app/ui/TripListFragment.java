/*
 * Keeps the trip list shown by TripAdapter and a pull-to-refresh spinner. Each refresh turns the
 * spinner on and sends getTrips with this fragment handed to ApiCallback kind 3, which receives
 * the list and the layout through the fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.callbacks.ApiCallback;
import app.callbacks.TripAdapter;
import ir.welvotia.driver.R;
import ir.welvotia.driver.model.Trip;
import network.ApiClient;

// The driver's trips; pulled down or opened, it asks the server again (the reply is ApiCallback's default kind).
public class TripListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Final and shared with TripAdapter, so updates must change this list in place rather than
     * replace it.
     */
    public final ArrayList<Trip> trips = new ArrayList<>();
    public TripAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_list, container, false);
        refreshLayout = view.findViewById(R.id.refreshTrips);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView list = view.findViewById(R.id.rcvTrips);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TripAdapter(getContext(), trips);
        list.setAdapter(adapter);
        // The first load runs here, after refreshLayout is assigned, because onRefresh uses it.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        // Set by hand because a programmatic call does not show the spinner; a swipe shows it
        // already.
        refreshLayout.setRefreshing(true);
        new ApiClient().getApi(true).getTrips().enqueue(new ApiCallback(3, this));
    }
}
