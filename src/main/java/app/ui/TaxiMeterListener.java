/*
 * Handles a tap on a meter row by saving that meter's id as current, then redrawing the selection
 * without re-reading the database.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import database.DbHelper;
import ir.welvotia.driver.model.TaxiMeter;

public class TaxiMeterListener implements AdapterView.OnItemClickListener {
    public final TaxiMeterFragment fragment;

    public TaxiMeterListener(TaxiMeterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaxiMeter meter = fragment.adapter.items.get(position);
        // The placeholder row (id 0) is ignored, so it can never become the current meter.
        if (meter.getId() == 0) return;
        DbHelper.getInstance(fragment.adapter.context).setCurrent(meter.getId() + "");
        TaxiMeterFragment.reload(fragment, false);
    }
}
