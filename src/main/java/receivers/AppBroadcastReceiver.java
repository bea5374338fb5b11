/*
 * Receives the SMS Retriever broadcast for the verification screen and copies the first run of at
 * least four digits into the fragment's code field. Only kind 6 does anything. The broadcast is
 * ignored unless its action, extras and success status all check out, and nothing is written once
 * the fragment's binding is gone.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.VerifyCodeFragment;

public class AppBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final VerifyCodeFragment fragment;

    public AppBroadcastReceiver(int kind, VerifyCodeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 6:
                Bundle extras = intent.getExtras();
                if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null) return;
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) return;
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
                // With UNICODE_CHARACTER_CLASS the digit class also matches non-ASCII digits; for
                // "code 123 45678" the first run of four or more digits is 45678.
                Matcher matcher = Pattern.compile("\\d{4,}", Pattern.UNICODE_CHARACTER_CLASS).matcher(message);
                if (matcher.find() && fragment.binding != null) {
                    ((TextInputEditText) fragment.binding.edtVerifyCode).setText(matcher.group());
                }
                break;
        }
    }
}
