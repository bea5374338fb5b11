/*
 * Runs the verification-code screen: onCreateView binds the views, sets up the resend countdown,
 * starts SMS retrieval and wires the back, retry and accept buttons. The resend deadline is kept
 * in preferences under key14, so it outlasts the fragment. Submitting normalizes the code, stores
 * the device id under key17 and sends both, with the value under key16, to the public verify API.
 * The SMS receiver registered in startSmsRetrieval is unregistered in onDestroyView.
 */
package app.ui;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;

import handlers.SimpleCallback;

import ir.welvotia.driver.controller.MyApp;

import java.util.Calendar;

import network.ApiClient;
import app.util.LoadingDialog;
import receivers.AppBroadcastReceiver;
import ir.welvotia.driver.R;
import views.ViewFinder;
import util.AppUtils;
import views.VerifyBinding;

public class VerifyCodeFragment extends Fragment {
    public VerifyBinding binding;

    /**
     * Countdown length in milliseconds. It starts at 60000 and is replaced by the time left
     * whenever a stored deadline is still in the future.
     */
    public long resendTimeoutMillis = 60000;

    public final VerifyCallback verifyCallback = new VerifyCallback(
            this,
            0
    );

    /**
     * Shows the stored phone number, then picks one of three states from the deadline. A deadline
     * 20000 ms away gives remaining 20000, shows child 0 and counts down 20000 ms. A missing
     * deadline stores now plus 60000 and counts down the current resendTimeoutMillis. A past
     * deadline shows child 1.
     */
    public final void updateResendState() {
        ((AppCompatTextView) binding.txtPhoneNumber).setText(MyApp.prefs.getString("key15", ""));
        // key14 holds the time at which a new code may be requested
        long remaining = MyApp.prefs.preferences.getLong("key14", 0) - Calendar.getInstance().getTimeInMillis();
        if (remaining > 0) {
            ((ViewFlipper) binding.vfLoaderResend).setDisplayedChild(0);
            resendTimeoutMillis = remaining;
            new CodeCountdown(this, resendTimeoutMillis, 3).start();
        } else if (MyApp.prefs.preferences.getLong("key14", 0) == 0) {
            SharedPreferences.Editor editor = MyApp.prefs.editor;
            editor.putLong(
                    "key14", Calendar.getInstance().getTimeInMillis() + 60000
            );
            // commit writes synchronously, so the deadline is saved before the countdown starts.
            editor.commit();
            new CodeCountdown(this, resendTimeoutMillis, 3).start();
        } else {
            ((ViewFlipper) binding.vfLoaderResend).setDisplayedChild(1);
        }
    }

    public final VerifyCallback resendCallback = new VerifyCallback(
            this,
            1
    );

    /**
     * Validates the entered code, then sends it with the key16 value and this device's id; the
     * reply goes to verifyCallback.
     */
    public final void submitVerifyCode() {
        String code = AppUtils.normalizeNumber(((TextInputEditText) binding.edtVerifyCode).getText().toString());

        if (
                code.trim().isEmpty()
        ) {
            MyApp.showToast("کد تایید وارد نشده است");
            return;
        }

        // Codes shorter than 4 characters after trimming are rejected; no upper length is enforced
        // here.
        if (
                code.trim().length() < 4
        ) {
            MyApp.showToast("کد تایید به صورت صحیح وارد نشده است");
            return;
        }

        LoadingDialog.show();

        String deviceId = AppUtils.getDeviceId(MyApp.currentActivity);

        // The device id is saved before the request is sent, whatever its outcome.
        MyApp.prefs.putString(
                "key17",
                deviceId
        );

        new ApiClient().getPublicApi().verify(
                MyApp.prefs.getString("key16", null),
                code,
                deviceId
        ).enqueue(verifyCallback);
    }


    /**
     * Built with code 6 and this fragment; the same instance is used for both registering and
     * unregistering.
     */
    public final AppBroadcastReceiver smsReceiver = new AppBroadcastReceiver(
            6, this
    );

    /**
     * Registers smsReceiver for the SMS_RETRIEVED broadcast, then asks Play services' SmsRetriever
     * to start listening. Success and failure both go to a SimpleCallback with code 15. Any
     * exception is only printed, so the screen still opens without automatic code reading.
     */
    public final void startSmsRetrieval() {
        try {
            MyApp.currentActivity.registerReceiver(
                    smsReceiver,
                    new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            );
            Task<Void> startSmsRetriever =
                    SmsRetriever.getClient(MyApp.currentActivity).startSmsRetriever();
            startSmsRetriever.addOnSuccessListener(new SimpleCallback(15));
            startSmsRetriever.addOnFailureListener(new SimpleCallback(15));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        int id = R.id.btnAccept;
        AppCompatButton btnAccept = (AppCompatButton) ViewFinder.findChildViewById(id, view);
        if (btnAccept != null) {
            id = R.id.btnBack;
            AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
            if (btnBack != null) {
                id = R.id.edtVerifyCode;
                TextInputEditText edtVerifyCode = (TextInputEditText) ViewFinder.findChildViewById(id, view);
                if (edtVerifyCode != null) {
                    id = R.id.txtPhoneNumber;
                    AppCompatTextView txtPhoneNumber = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                    if (txtPhoneNumber != null) {
                        id = R.id.txtRetry;
                        AppCompatTextView txtRetry = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                        if (txtRetry != null) {
                            id = R.id.txtTimer;
                            AppCompatTextView txtTimer = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                            if (txtTimer != null) {
                                id = R.id.vfLoaderResend;
                                ViewFlipper vfLoaderResend = (ViewFlipper) ViewFinder.findChildViewById(id, view);
                                if (vfLoaderResend != null) {
                                    binding = new VerifyBinding((RelativeLayout) view, btnAccept, btnBack, edtVerifyCode,
                                            txtPhoneNumber, txtRetry, txtTimer, vfLoaderResend);

                                    // Runs after binding is assigned, because it writes to
                                    // txtPhoneNumber and vfLoaderResend.
                                    updateResendState();

                                    startSmsRetrieval();

                                    binding.btnBack.setOnClickListener(new VerifyClickListener(this, 0));

                                    binding.txtRetry.setOnClickListener(new VerifyClickListener(this, 1));

                                    binding.btnAccept.setOnClickListener(new VerifyClickListener(this, 2));

                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        requireActivity().unregisterReceiver(smsReceiver);
        // Clearing binding drops the view references, so any later use of binding sees null.
        binding = null;
    }
}
