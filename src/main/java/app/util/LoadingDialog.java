/*
 * Keeps at most one progress dialog on the current activity. show closes any earlier one before
 * opening a new one, and dismiss does nothing when none is open.
 */
package app.util;

import android.app.ProgressDialog;

import ir.welvotia.driver.controller.MyApp;

public class LoadingDialog {
    public static ProgressDialog dialog;

    public static void show() {
        dismiss();
        dialog = new ProgressDialog(MyApp.currentActivity);
        dialog.setMessage("لطفا صبر کنید...");
        // Back presses and outside taps don't close it, so each show needs a dismiss on every
        // outcome of its request.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
