/*
 * Runs one UI job chosen by kind. Kind 0 builds a dialog on the current activity with a fixed
 * title, the given text and a positive button with no listener; other kinds do nothing.
 */
package app.location;

import dialog.DialogBuilder;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;

// Kind 0 shows the server's notice from a sync reply over the current screen.
public class LocationTask implements Runnable {
    public final int kind;
    public final String text;

    public LocationTask(int kind, LocationFinder finder, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // With no activity, or one that is finishing, there is nothing to attach the
                // dialog to, so the notice is dropped silently.
                if (MyApp.currentActivity == null || MyApp.currentActivity.isFinishing()) return;
                DialogBuilder builder = new DialogBuilder(MyApp.currentActivity, 0);
                builder.setTitle(MyApp.currentActivity.getString(R.string.main_notice));
                builder.setMessage(text);
                builder.setPositiveButton(MyApp.currentActivity.getString(R.string.main_ok), null);
                builder.show();
                return;
        }
    }
}
