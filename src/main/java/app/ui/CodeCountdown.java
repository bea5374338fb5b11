/*
 * A one-second countdown that drives one of two code screens by kind: kind 3 drives
 * VerifyCodeFragment, and any other kind drives SmsCodeFragment. Each tick writes the seconds left
 * into that screen's timer text, and the end switches its resend flipper to child 1.
 */
package app.ui;

import android.os.CountDownTimer;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

public class CodeCountdown extends CountDownTimer {
    public final Fragment owner;
    public final int kind;

    public CodeCountdown(Fragment owner, long millis, int kind) {
        super(millis, 1000);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up so the text never reads 0 while time is left: 4001 ms gives (4001+999)/1000 =
        // 5, and 4000 ms gives 4.
        String seconds = String.valueOf((millisUntilFinished + 999) / 1000);
        if (kind == 3) {
            VerifyCodeFragment fragment = (VerifyCodeFragment) owner;
            // A null binding is skipped, so a tick that arrives while the fragment has no views
            // does not throw.
            if (fragment.binding != null) fragment.binding.txtTimer.setText(seconds);
        } else {
            SmsCodeFragment fragment = (SmsCodeFragment) owner;
            if (fragment.binding != null) fragment.binding.timerText.setText(seconds);
        }
    }

    @Override
    public void onFinish() {
        if (kind == 3) {
            VerifyCodeFragment fragment = (VerifyCodeFragment) owner;
            if (fragment.binding != null) ((ViewFlipper) fragment.binding.vfLoaderResend).setDisplayedChild(1);
        } else {
            SmsCodeFragment fragment = (SmsCodeFragment) owner;
            if (fragment.binding != null) fragment.binding.timerFlipper.setDisplayedChild(1);
        }
    }
}
