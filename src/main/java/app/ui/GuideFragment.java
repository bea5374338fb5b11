/*
 * Inflates the guide layout, gives its web view a plain WebViewClient and requests the guide with
 * an ApiCallback of kind 24 over this fragment. Calling load again sends the same request again.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.callbacks.ApiCallback;
import ir.welvotia.driver.R;
import network.ApiClient;

// The guide page (and, through PolicyFragment, the policy page): the server answers with its address, which the web view loads.
public class GuideFragment extends Fragment {
    public AccountBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_guide, container, false));
        // With a WebViewClient set, links open inside this web view instead of being handed to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        load();
        return binding.root;
    }

    public void load() {
        new ApiClient().getApi(true).getGuide().enqueue(new ApiCallback(24, this));
    }
}
