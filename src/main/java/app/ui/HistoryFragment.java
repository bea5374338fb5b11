/*
 * Inflates the history layout into an AccountBinding and attaches a RowAdapter over items to its
 * list. It then requests the history with an ApiCallback of kind 22 that holds this fragment.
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

// The driver's past trips; the flipper shows 0 loading, 1 the list, 2 the empty text.
public class HistoryFragment extends Fragment {
    /**
     * The adapter shows this same list, and it starts empty every time the fragment is created.
     */
    public final List<String> items = new ArrayList<>();
    public final RowAdapter adapter = new RowAdapter(items);
    public AccountBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_history, container, false));
        binding.list.setAdapter(adapter);
        new ApiClient().getApi(true).getHistory().enqueue(new ApiCallback(22, this));
        return binding.root;
    }
}
