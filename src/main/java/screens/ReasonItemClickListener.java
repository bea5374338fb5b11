/*
 * Handles a tap in the score reason list. It posts the reason's text for the trip of the score
 * listener, which it reaches through two ApiCallback targets, then closes the shared ActionHandler
 * dialog.
 */
package screens;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import actions.ActionHandler;
import app.callbacks.ApiCallback;
import app.ui.TripScoreClickListener;
import handlers.SimpleCallback;
import network.ApiClient;

// A picked score reason is sent for the bill's trip and the reason dialog closes.
// callback (kind 19) wraps the kind-20 reply whose target is the long-pressed TripScoreClickListener.
public class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    public final ApiCallback callback;
    public final List reasons;

    public ReasonItemClickListener(ApiCallback callback, List reasons) {
        this.callback = callback;
        this.reasons = reasons;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TripScoreClickListener click = (TripScoreClickListener) ((ApiCallback) callback.target).target;
        // The reason is sent as String.valueOf of the list item, so the item's toString decides
        // the text, and a null item sends "null".
        new ApiClient().getApi(true).setScoreReason(click.owner.tripId, String.valueOf(reasons.get(position)))
                .enqueue(new SimpleCallback(11));
        // The dialog closes right away, without waiting for the kind-11 reply.
        ActionHandler.dialog.dismiss();
    }
}
