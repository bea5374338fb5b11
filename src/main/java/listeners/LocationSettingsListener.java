/*
 * Dialog button handler that sends the current screen to the system location settings. It asks for
 * a result with request code 9153, so the returning screen can tell this return apart from others.
 */
package listeners;

import android.content.Intent;
import android.provider.Settings;

import dialogs.DialogClickListener;
import ir.welvotia.driver.controller.MyApp;

// Kind 29: opens the location settings; coming back re-runs the splash checks (9153).
public class LocationSettingsListener implements DialogClickListener {
    public LocationSettingsListener(int kind) {
    }

    @Override
    public void onClick() {
        MyApp.currentActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 9153);
    }
}
