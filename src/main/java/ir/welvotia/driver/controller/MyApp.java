/*
 * Sets up process-wide statics when the application starts: the application context, a handler on
 * the main thread and the preferences store, which other code reads without null checks.
 * currentActivity is written by resumed screens, and showToast shows short toasts through the
 * application context.
 */
package ir.welvotia.driver.controller;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.storage.Preferences;
import screens.HostActivity;

public class MyApp extends Application {
    public static Context appContext;
    public static Handler handler;
    public static Preferences prefs;
    public static HostActivity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        handler = new Handler(Looper.getMainLooper());
        prefs = new Preferences(this);
    }

    public static void showToast(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }
}
