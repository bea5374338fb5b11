/*
 * A dialog action chosen by kind that always acts on MyApp.currentActivity. Any kind other than 0
 * takes the permission branch, not only 1.
 */
package handlers;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import dialogs.DialogClickListener;
import ir.welvotia.driver.controller.MyApp;

// 0 closes the app; 1 asks for background location (its result re-runs the splash checks under 2010).
public class OptionListener implements DialogClickListener {
    public final int kind;

    public OptionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick() {
        if (kind == 0) {
            // finishAffinity closes this activity and the ones below it in the same task.
            MyApp.currentActivity.finishAffinity();
        } else {
            ActivityCompat.requestPermissions(MyApp.currentActivity,
                    new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 2010);
        }
    }
}
