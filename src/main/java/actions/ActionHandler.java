/*
 * Runs a dialog button's action chosen by kind: kind 4 opens a TaxiMeterFragment, with both
 * arguments 0, on the current activity, and kind 10 closes the shared dialog. Any other kind does
 * nothing.
 */
package actions;

import android.app.Dialog;

import app.ui.TaxiMeterFragment;
import dialogs.DialogClickListener;
import ir.welvotia.driver.controller.MyApp;
import utils.FragmentNavigator;

public class ActionHandler implements DialogClickListener {
    public static ActionHandler instance;
    /**
     * Static, so every handler shares it; kind 10 closes whichever dialog was stored here last.
     */
    public static Dialog dialog;
    public final int kind;

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick() {
        switch (kind) {
            case 4:
                FragmentNavigator.of(MyApp.currentActivity, new TaxiMeterFragment(0, 0)).commit();
                break;
            case 10:
                dialog.dismiss();
                break;
        }
    }
}
