/*
 * Builds the financial screen from an AccountBinding and attaches a RowAdapter over transactions.
 * It then shows the loading dialog and requests the financial data with an ApiCallback of kind 25
 * that holds this fragment.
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
import app.util.LoadingDialog;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.Financial;
import network.ApiClient;
import utils.NumberFormatter;

// Balance, transactions and the queue buttons that the reply enables.
public class FinancialFragment extends Fragment {
    public final List<String> transactions = new ArrayList<>();
    public final RowAdapter adapter = new RowAdapter(transactions);
    public Financial financial;
    public AccountBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_financial, container, false));
        binding.list.setAdapter(adapter);
        LoadingDialog.show();
        new ApiClient().getApi(true).getFinancial().enqueue(new ApiCallback(25, this));
        return binding.root;
    }

    public void showBalance(int balance) {
        // Formats the number with NumberFormatter, then appends a space and the stored currency,
        // which falls back to the default in Preferences when key39 is unset. The binding must
        // already exist, because this writes to balanceText.
        binding.balanceText.setText(NumberFormatter.format(String.valueOf(balance)) + " " + MyApp.prefs.getCurrency());
    }
}
