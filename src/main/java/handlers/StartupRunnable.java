package handlers;

import ir.welvotia.driver.view.activities.SplashActivity;

// Kind 1: the splash's delayed start sends the app check.
public class StartupRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public StartupRunnable(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkAppVersion();
    }
}
