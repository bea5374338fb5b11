/*
 * When run, starts the splash screen's app version check on the given activity.
 */
package handlers;

import ir.welvotia.driver.view.activities.SplashActivity;

public class StartupRunnable implements Runnable {
    public final SplashActivity activity;

    public StartupRunnable(int kind, SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkAppVersion();
    }
}
