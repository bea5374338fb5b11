/*
 * Serves as both click listener and Retrofit callback. For kind 11 it remembers the tapped view,
 * shows the loading dialog and asks the server to set the queue to "atMe". The reply closes the
 * dialog, and on success it disables that view and shows the joined-queue toast.
 */
package clicks;

import android.view.View;

import app.util.LoadingDialog;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClickHandler implements View.OnClickListener, Callback {
    public final int kind;
    /**
     * Set on click and read in onResponse, so the reply disables the view that was tapped. A
     * second tap before the reply replaces it.
     */
    public View view;

    public ClickHandler(int kind, Response response) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 11:
                view = v;
                LoadingDialog.show();
                new ApiClient().getApi(true).setQueue("atMe").enqueue(this);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response reply) {
        LoadingDialog.dismiss();
        if (reply.isSuccessful()) {
            view.setEnabled(false);
            MyApp.showToast(MyApp.appContext.getString(R.string.account_queue_joined));
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // A failed request only closes the dialog; the view stays enabled, so the user can tap
        // again.
        LoadingDialog.dismiss();
    }
}
