/*
 * Gives a dialog button a way to rerun SplashActivity.checkBlockedApps with the activity and list
 * captured at construction. The retry therefore checks the same entries again.
 */
package common;

import java.util.List;

import dialogs.DialogClickListener;
import ir.welvotia.driver.model.BlockedApp;
import ir.welvotia.driver.view.activities.SplashActivity;

// Kind 10: the blocked-app dialog's retry scans the same list again.
public class RetryListener implements DialogClickListener {
    public final SplashActivity activity;
    public final List<BlockedApp> blockedApps;

    public RetryListener(int kind, SplashActivity activity, List<BlockedApp> blockedApps) {
        this.activity = activity;
        this.blockedApps = blockedApps;
    }

    @Override
    public void onClick() {
        SplashActivity.checkBlockedApps(activity, blockedApps);
    }
}
