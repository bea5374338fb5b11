/*
 * Acts on MyApp.currentActivity from a dialog button, and the outcome returns to that activity's
 * permission or activity-result handler. Any kind other than 0 opens the overlay screen.
 */
package handlers;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import dialogs.DialogClickListener;
import ir.welvotia.driver.controller.MyApp;

// 0 asks for location (result 1962); 1 opens the overlay setting (result 9235).
public class SettingsListener implements DialogClickListener {
    public final int kind;

    public SettingsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick() {
        if (kind == 0) {
            // Fine and coarse are requested together, so the user can grant either level of
            // precision.
            ActivityCompat.requestPermissions(MyApp.currentActivity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1962);
        } else {
            // The package URI makes Settings open this app's own overlay entry instead of the full
            // app list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + MyApp.currentActivity.getPackageName()));
            MyApp.currentActivity.startActivityForResult(intent, 9235);
        }
    }
}
