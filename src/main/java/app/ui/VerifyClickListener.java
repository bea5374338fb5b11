/*
 * Routes the code screen's clicks by kind: 0 goes back, 1 resends the login request using the
 * stored key15 value through the fragment's resendCallback, and 2 submits the typed code.
 */
package app.ui;

import android.view.View;
import android.widget.ViewFlipper;

import ir.welvotia.driver.controller.MyApp;
import network.ApiClient;

public class VerifyClickListener implements View.OnClickListener {
    public final VerifyCodeFragment fragment;
    public final int kind;

    public VerifyClickListener(VerifyCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MyApp.currentActivity.onBackPressed();
                break;
            case 1:
                // Nothing is sent unless the flipper shows child 1, so a tap while another child
                // is showing makes no request.
                if (((ViewFlipper) fragment.binding.vfLoaderResend).getDisplayedChild() == 1) {
                    new ApiClient().getPublicApi().login(MyApp.prefs.getString("key15", "")).enqueue(fragment.resendCallback);
                }
                break;
            case 2:
                fragment.submitVerifyCode();
                break;
        }
    }
}
