/*
 * Requests the policy text and hands the reply to ApiCallback kind 27 along with this fragment.
 */
package app.ui;

import app.callbacks.ApiCallback;
import network.ApiClient;

public class PolicyFragment extends GuideFragment {
    @Override
    public void load() {
        new ApiClient().getApi(true).getPolicy().enqueue(new ApiCallback(27, this));
    }
}
