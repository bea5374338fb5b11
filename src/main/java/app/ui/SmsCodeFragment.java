/*
 * Reads the mobile and code fields, normalizes their digits through AppUtils, and shows the
 * loading dialog before each request. Sending goes to ApiCallback kind 23. Confirming goes to
 * VerifyCallback kind 0, which dismisses the dialog on both reply and failure. Confirming sends
 * the value stored under key16, the typed code and the device id.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callbacks.ApiCallback;
import app.util.LoadingDialog;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import network.ApiClient;
import util.AppUtils;
import views.SmsCodeBinding;

// The SMS-code form: step 0 takes the mobile and asks for a code (reply: ApiCallback kind 23), step 1 sends the code.
public class SmsCodeFragment extends Fragment {
    public SmsCodeBinding binding;
    public String mobile;
    public long remainingMillis = 60000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new SmsCodeBinding(inflater.inflate(R.layout.fragment_sms_code, container, false));
        binding.sendButton.setOnClickListener(v -> sendCode());
        // Retry reuses sendCode, so it re-reads the mobile field and repeats the empty check
        // before requesting again.
        binding.retryText.setOnClickListener(v -> sendCode());
        binding.confirmButton.setOnClickListener(v -> confirmCode());
        return binding.root;
    }

    public void sendCode() {
        // The trimmed, normalized value is kept in mobile as well as sent.
        mobile = AppUtils.normalizeNumber(binding.mobileInput.getText().toString()).trim();
        if (mobile.isEmpty()) {
            MyApp.showToast("شماره موبایل وارد نشده است");
            return;
        }
        LoadingDialog.show();
        new ApiClient().getPublicApi().sendSmsCode(mobile).enqueue(new ApiCallback(23, this));
    }

    public void confirmCode() {
        String code = AppUtils.normalizeNumber(binding.codeInput.getText().toString()).trim();
        // A code shorter than four characters after trimming is rejected with a toast and no
        // request is made.
        if (code.length() < 4) {
            MyApp.showToast("کد تایید به صورت صحیح وارد نشده است");
            return;
        }
        LoadingDialog.show();
        // getString returns null when key16 was never stored, and that null is passed on to verify
        // as is.
        new ApiClient().getPublicApi().verify(MyApp.prefs.getString("key16", null), code,
                AppUtils.getDeviceId(MyApp.currentActivity)).enqueue(new VerifyCallback(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed keeps the fragment from holding the old
        // views.
        binding = null;
    }
}
