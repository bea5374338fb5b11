/*
 * Serves as both the Retrofit reply handler and the dialog button handler of the splash screen,
 * choosing its action by kind. Failed or unsuccessful replies flip the splash flipper to its retry
 * page. A successful app check hands the blocked-app list to the activity. A successful basic-info
 * reply stores three values and moves on to the main screen.
 */
package handlers;

import android.content.Intent;

import java.util.List;

import dialogs.DialogClickListener;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.BasicInfo;
import ir.welvotia.driver.model.BlockedApp;
import ir.welvotia.driver.view.activities.MainActivity;
import ir.welvotia.driver.view.activities.SplashActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The splash screen's replies and dialog buttons. 0 re-runs the checks (GPS retry), 1 goes on past the
 * power-save notice, 2 is the app check's reply, 3 the basic info's reply, 4 skips the overlay prompt.
 */
public class SplashCallback implements Callback, DialogClickListener {
    /**
     * Child index of the splash view flipper that holds the retry page.
     */
    public static final int TRY_AGAIN_STATE = 2;
    public final SplashActivity activity;
    public final int kind;

    public SplashCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        // Only kind 1 continues straight on; every other kind, including 0 and 4, restarts the
        // permission checks.
        if (kind == 1) {
            activity.navigateNext();
        } else {
            activity.checkPermissions();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx status is handled like a network failure, before the body is read.
        if (!response.isSuccessful()) {
            showTryAgain();
        } else if (kind == 2) {
            SplashActivity.checkBlockedApps(activity, (List<BlockedApp>) response.body());
        } else {
            // Any successful reply that is not kind 2 is read as basic info, and its values are
            // committed before the main screen is started.
            BasicInfo info = (BasicInfo) response.body();
            MyApp.prefs.editor.putInt("key22", info.getServiceId())
                    .putFloat("key38", info.getIncomeShare())
                    .putString("key39", info.getCurrency())
                    .commit();
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing the splash screen takes it off the back stack, so Back does not return to
            // it.
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        throwable.printStackTrace();
        showTryAgain();
    }

    private void showTryAgain() {
        // The flipper is checked for null, so a reply that arrives without it changes nothing.
        if (activity.viewFlipper != null) activity.viewFlipper.setDisplayedChild(TRY_AGAIN_STATE);
    }
}
