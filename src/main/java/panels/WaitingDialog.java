/*
 * Shows a progress dialog with the trip_waiting message as soon as it is constructed, and keeps it
 * in dialog so it can be dismissed later.
 */
package panels;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import ir.welvotia.driver.R;

// Shown while a request runs; the reply's handler dismisses it and clears dialog.
public class WaitingDialog {
    public Dialog dialog;

    public WaitingDialog(Context context) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(context.getString(R.string.trip_waiting));
        progress.show();
        dialog = progress;
    }
}
