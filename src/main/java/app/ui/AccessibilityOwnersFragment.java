/*
 * Shows a list of owner names built on an AccountBinding, with a RowAdapter over owners attached
 * to the RecyclerView. It asks the server for the owners with an ApiCallback of kind 17 that holds
 * this fragment, so the reply code can reach owners, adapter and binding.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ApiCallback;
import ir.welvotia.driver.R;
import network.ApiClient;

// The accessibility owners and the server's message about them; the flipper as in HistoryFragment.
public class AccessibilityOwnersFragment extends Fragment {
    /**
     * The adapter shows this same list, so the rows change only through it.
     */
    public final List<String> owners = new ArrayList<>();
    public final RowAdapter adapter = new RowAdapter(owners);
    public AccountBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_accessibility_owners, container, false));
        binding.list.setAdapter(adapter);
        new ApiClient().getApi(true).getAccessibilityOwners().enqueue(new ApiCallback(17, this));
        return binding.root;
    }
}
