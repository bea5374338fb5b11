/*
 * Handles long presses on the trip bill's rating buttons. Action 0 sends a score of 1 for the
 * owner's tripId, and any other action requests score reasons for that trip, handing the reply to
 * an ApiCallback built with this listener.
 */
package app.ui;

import android.view.View;

import app.callbacks.ApiCallback;

import handlers.SimpleCallback;

import network.ApiClient;

public final class TripScoreClickListener implements View.OnLongClickListener {

    public final TripBillFragment owner;
    public final int action;

    public TripScoreClickListener(TripBillFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (action) {
            case 0: {
                new ApiClient().getApi(true).setTripScore(
                        owner.tripId,
                        1
                ).enqueue(new SimpleCallback(
                        11
                ));
                break;
            }

            default: {
                new ApiClient().getApi(true).getScoreReason(owner.tripId).enqueue(new ApiCallback(
                        20,
                        this
                ));
                break;
            }
        }

        // Returns false so the press is not consumed.
        return false;
    }
}
