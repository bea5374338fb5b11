/*
 * Lists a trip's stored meters in a ListView and tracks which one is current. reload either
 * rebuilds the rows from DbHelper and appends a placeholder, or only recomputes the selection. In
 * both cases it then matches the stored current id against each row, refreshes the adapter and
 * shows the count of meters without an end time. onCreateView must run first, because reload uses
 * the adapter and summary created there.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import database.DbHelper;
import ir.welvotia.driver.R;
import ir.welvotia.driver.model.TaxiMeter;

// The meters stored for a trip (all trips for tripCode 0), plus a row to start a new one when a trip is given.
public class TaxiMeterFragment extends Fragment {
    public final int tripCode;
    public final int taxiMeterCode;
    public TaxiMeterAdapter adapter;
    public TextView summary;

    public TaxiMeterFragment(int tripCode, int taxiMeterCode) {
        this.tripCode = tripCode;
        this.taxiMeterCode = taxiMeterCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taxi_meter, container, false);
        summary = view.findViewById(R.id.txtMeterSummary);
        // The list starts empty and reload fills it in place, so the adapter keeps the same
        // object.
        adapter = new TaxiMeterAdapter(getContext(), new ArrayList<>(), new TaxiMeterListener(this));
        ListView list = view.findViewById(R.id.lstMeters);
        list.setAdapter(adapter);
        // The listener is kept on the adapter, so the start button reaches the fragment's tripCode
        // through the same object.
        list.setOnItemClickListener(adapter.listener);
        reload(this, true);
        return view;
    }

    /**
     * fromStore false keeps the rows and only moves the selection, as after a row tap.
     */
    public static void reload(TaxiMeterFragment fragment, boolean fromStore) {
        TaxiMeterAdapter adapter = fragment.adapter;
        DbHelper db = DbHelper.getInstance(adapter.context);
        List<TaxiMeter> items = adapter.items;
        if (fromStore) {
            items.clear();
            items.addAll(db.getTaxiMeters(fragment.tripCode));
            if (fragment.tripCode != 0) {
                // The placeholder takes id 0, this trip and meter code, zero price and times, and
                // the next seat number. With two stored meters it gets seat 3.
                items.add(new TaxiMeter(0, fragment.tripCode, fragment.taxiMeterCode, 0, 0, 0, items.size() + 1));
            }
        }
        String current = db.getCurrent();
        adapter.select(-1);
        // An empty current value matches no row, so the selection stays at -1. If several rows
        // matched, the last one would win.
        for (int i = 0; i < items.size(); i++) {
            if (current.equals(items.get(i).getId() + "")) adapter.select(i);
        }
        adapter.refresh();
        // The count covers every stored meter whose endTime is null or 0, across all trips, not
        // only this one.
        fragment.summary.setText(adapter.context.getString(R.string.meter_active, db.getActiveTaxiMeterCount()));
    }
}
