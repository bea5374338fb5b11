/*
 * Shows cancel reasons as one-line text rows through RecordAdapter, each reason displayed by its
 * toString.
 */
package app.callbacks;

import android.content.Context;

import java.util.List;

import ir.welvotia.driver.model.CancelReason;

public class ReasonAdapter extends RecordAdapter<CancelReason.Reason> {
    public ReasonAdapter(Context context, List<CancelReason.Reason> reasons) {
        super(context, reasons);
    }
}
