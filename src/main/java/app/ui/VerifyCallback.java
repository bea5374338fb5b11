/*
 * Handles Login replies for two requests, chosen by kind. Kind 0 closes the loading dialog and
 * rejects a failed reply, an empty body or a missing token with a toast. Otherwise it stores the
 * token and driver id, writes key8 as false and restarts the owner's activity with its own intent.
 * Kind 1 stores a new verify key and the resend deadline, then lets the code screen refresh if its
 * view still exists; its failures are ignored.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import app.util.LoadingDialog;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Login;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Kind 0: the verify reply (owner is a code screen). Kind 1: the resend reply (owner is the VerifyCodeFragment).
public class VerifyCallback implements Callback<Login> {
    public final Fragment owner;
    public final int kind;

    public VerifyCallback(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<Login> call, Response<Login> response) {
        Login login = response.body();
        switch (kind) {
            case 0:
                LoadingDialog.dismiss();
                if (!response.isSuccessful() || login == null || login.getToken() == null) {
                    MyApp.showToast("کد تایید اشتباه است");
                    return;
                }
                MyApp.prefs.putString("key2", login.getToken());
                MyApp.prefs.putString("key1", login.getDriverId());
                // commit writes synchronously, so key8 is saved before the activity restarts
                // below.
                SharedPreferences.Editor editor = MyApp.prefs.editor;
                editor.putBoolean("key8", false);
                editor.commit();
                // The intent is read before finish, then the same intent is started again, so the
                // screen reopens after the login values are stored.
                Intent intent = owner.getActivity().getIntent();
                owner.getActivity().finish();
                owner.startActivity(intent);
                break;
            case 1:
                if (!response.isSuccessful() || login == null) return;
                MyApp.prefs.putString("key16", login.getVerifyKey());
                // The deadline is now plus resendSeconds in milliseconds. For example, 90 seconds
                // at 10:00:00 gives 10:01:30. The 1000L makes the product long, so it does not
                // overflow int.
                MyApp.prefs.editor.putLong("key14",
                        Calendar.getInstance().getTimeInMillis() + login.getResendSeconds() * 1000L);
                MyApp.prefs.editor.commit();
                // The cast requires kind 1 to be built with a VerifyCodeFragment owner. A null
                // binding means its view is gone, so the update is skipped.
                VerifyCodeFragment fragment = (VerifyCodeFragment) owner;
                if (fragment.binding != null) fragment.updateResendState();
                break;
        }
    }

    @Override
    public void onFailure(Call<Login> call, Throwable throwable) {
        if (kind == 0) {
            LoadingDialog.dismiss();
            MyApp.showToast("کد تایید اشتباه است");
        }
    }
}
