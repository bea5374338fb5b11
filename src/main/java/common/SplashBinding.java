/*
 * Keeps three splash views passed in by the caller as plain View fields; callers cast them to use
 * type-specific methods.
 */
package common;

import android.view.View;

public class SplashBinding {
    public final View btnTryAgain;
    public final View txtVersionName;
    public final View vfLoader;

    public SplashBinding(View root, View btnTryAgain, View txtVersionName, View vfLoader, int kind) {
        this.btnTryAgain = btnTryAgain;
        this.txtVersionName = txtVersionName;
        this.vfLoader = vfLoader;
    }
}
