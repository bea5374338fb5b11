/*
 * Builds one trip's screen. For kind 0 the trip is added to the shared TripStore. The confirm
 * button posts confirmTask and passes ConfirmTask a waiting dialog and a step that hides that
 * button. The records list is requested on view creation and again on demand, and the Tuple built
 * here carries the flipper, rows and adapter to ApiCallback.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.callbacks.ApiCallback;
import app.callbacks.RecordAdapter;
import app.trips.TripStore;
import holders.Tuple;
import ir.welvotia.driver.R;
import ir.welvotia.driver.model.Trip;
import layouts.ContentBinding;
import network.ApiClient;
import panels.WaitingDialog;
import selection.ConfirmTask;

// An accepted trip (kind 0): its route, the confirm-task button and the trip's records
// (records: third the content flipper, fourth the rows, fifth their adapter).
public class TripFragment extends Fragment {
    public final int kind;
    public final Trip trip;
    public Tuple records;

    public TripFragment(int kind, Trip trip) {
        this.kind = kind;
        this.trip = trip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding in onCreate rather than in onCreateView means that recreating only the view does
        // not add the trip a second time.
        if (kind == 0) TripStore.getInstance().trips.add(trip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip, container, false);
        ((TextView) view.findViewById(R.id.txtTripRoute)).setText(getString(R.string.trip_route, trip.getOrigin(), trip.getDestination()));
        // Each tap creates a new WaitingDialog and ConfirmTask. The lambda captures the tapped
        // button, so that same view is the one hidden.
        view.findViewById(R.id.btnConfirmTask).setOnClickListener(button -> {
            ConfirmTask task = new ConfirmTask(new WaitingDialog(getContext()), () -> button.setVisibility(View.GONE));
            new ApiClient().getApi(true).confirmTask(trip.getId()).enqueue(new ApiCallback(4, task));
        });
        ArrayList<String> rows = new ArrayList<>();
        RecordAdapter<String> adapter = new RecordAdapter<>(getContext(), rows);
        ((ListView) view.findViewById(R.id.lstRecords)).setAdapter(adapter);
        // records must be assigned before the first loadRecords call, because that callback
        // receives this Tuple. It is rebuilt on each view creation, so it always points at the
        // current views.
        records = new Tuple(null, null, new ContentBinding((ViewFlipper) view.findViewById(R.id.recordFlipper), null), rows, adapter);
        view.findViewById(R.id.btnReloadRecords).setOnClickListener(button -> loadRecords(8));
        loadRecords(9);
        return view;
    }

    // Kind 9 is the first load (the flipper leaves its loading child), 8 a reload.
    public void loadRecords(int kind) {
        // Each call makes a fresh request and callback, so two quick reloads both deliver into the
        // same Tuple.
        new ApiClient().getApi(true).getRecords(trip.getId()).enqueue(new ApiCallback(kind, records));
    }
}
