/*
 * Reads the typed phone number and, if it is not empty, stores it under key15, shows the loading
 * dialog and sends a login on the public API. The reply goes to an ApiCallback of kind 26 over
 * this fragment. A second button opens SmsCodeFragment on the current activity.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.callbacks.ApiCallback;
import app.util.LoadingDialog;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import network.ApiClient;
import util.AppUtils;
import utils.FragmentNavigator;

public class LoginFragment extends Fragment implements View.OnClickListener {
    public EditText edtPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        edtPhone = view.findViewById(R.id.edtPhone);
        view.findViewById(R.id.btnLogin).setOnClickListener(this);
        view.findViewById(R.id.btnSmsCode).setOnClickListener(v -> FragmentNavigator.of(MyApp.currentActivity, new SmsCodeFragment()).commit());
        return view;
    }

    @Override
    public void onClick(View v) {
        // The input goes through AppUtils.normalizeNumber and is then trimmed, so input made only
        // of spaces counts as empty and gets a toast.
        String phone = AppUtils.normalizeNumber(edtPhone.getText().toString()).trim();
        if (phone.isEmpty()) {
            MyApp.showToast("شماره موبایل وارد نشده است");
            return;
        }
        // The number is saved before the request is sent, so it stays stored even if the login
        // fails.
        MyApp.prefs.putString("key15", phone);
        LoadingDialog.show();
        new ApiClient().getPublicApi().login(phone).enqueue(new ApiCallback(26, this));
    }
}
