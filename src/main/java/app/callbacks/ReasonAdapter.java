package app.callbacks;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import ir.welvotia.driver.model.CancelReason;

public class ReasonAdapter extends ArrayAdapter<CancelReason.Reason> {
    public ReasonAdapter(Context context, List<CancelReason.Reason> reasons) {
        super(context, android.R.layout.simple_list_item_1, reasons);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
