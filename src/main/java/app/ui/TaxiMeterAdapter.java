/*
 * Renders each TaxiMeter as a row. Stored meters (id not 0) show seat and price. The placeholder
 * row (id 0) shows a start button whose click starts a meter for the fragment's tripCode through
 * TaskHandler. The selected index, set by TaxiMeterFragment.reload, marks one row as activated.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.callbacks.MeterStartAction;
import app.task.TaskHandler;
import ir.welvotia.driver.R;
import ir.welvotia.driver.model.TaxiMeter;

public class TaxiMeterAdapter extends ArrayAdapter<TaxiMeter> {
    public final Context context;
    public final List<TaxiMeter> items;
    public final TaxiMeterListener listener;
    /**
     * -1 means no row is selected; reload resets to it before searching for the current meter.
     */
    public int selected = -1;

    public TaxiMeterAdapter(Context context, List<TaxiMeter> items, TaxiMeterListener listener) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Row views are recycled, so every property below is set on each call, including
        // visibility and the click listener.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.row_taxi_meter, parent, false);
        TaxiMeter meter = items.get(position);
        // Id 0 marks the unsaved placeholder row that reload appends.
        boolean started = meter.getId() != 0;
        ((TextView) view.findViewById(R.id.txtMeter)).setText(started
                ? context.getString(R.string.meter_row, meter.getChairPosition(), meter.getPrice())
                : context.getString(R.string.meter_new, meter.getChairPosition()));
        View start = view.findViewById(R.id.btnStartMeter);
        start.setVisibility(started ? View.GONE : View.VISIBLE);
        // The lambda captures this row's position and adapter, so MeterStartAction knows which row
        // was started.
        start.setOnClickListener(v -> new TaskHandler(0, new MeterStartAction(position, this)).startTaxiMeter(listener.fragment.tripCode));
        // Set on every bind, otherwise a recycled view would keep an earlier row's highlight.
        view.setActivated(position == selected);
        return view;
    }

    public void select(int position) {
        selected = position;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
