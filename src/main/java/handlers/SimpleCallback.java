/*
 * Serves both as a Retrofit callback and as a Play services task listener. Retrofit replies are
 * acted on only when successful: kind 11 shows a thank-you toast, kind 3 shows the body text as a
 * toast, and other kinds do nothing. Request failures and the task outcome are only logged.
 */
package handlers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;

import ir.welvotia.driver.controller.MyApp;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Kind 11: the trip score reply. Kind 15: the SMS retriever start. Kind 3: a contact link's reply.
public class SimpleCallback implements Callback, OnSuccessListener<Object>, OnFailureListener {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Unsuccessful HTTP replies are dropped without a message; only failed calls reach the log
        // below.
        if (!response.isSuccessful()) return;
        switch (kind) {
            case 11:
                MyApp.showToast("از امتیاز شما سپاسگزاریم");
                break;
            case 3:
                try {
                    // The body is cast to ResponseBody, so the kind 3 call has to be declared with
                    // that type. string() reads the whole body in one pass.
                    MyApp.showToast(((ResponseBody) response.body()).string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // The kind is included, so failures of different requests can be told apart in the log.
        Log.w("SimpleCallback", "request " + kind + " failed", throwable);
    }

    @Override
    public void onSuccess(Object result) {
        Log.d("SimpleCallback", "SMS retriever started");
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("SimpleCallback", "SMS retriever failed", e);
    }
}
