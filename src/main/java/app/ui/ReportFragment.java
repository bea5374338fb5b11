/*
 * Inflates the report layout, wires the days button and requests the report on every view
 * creation, with the reply going to ApiCallback kind 28. The full day list lives in reports, and
 * the adapter's items points either at that list or at the last non-empty selection.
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
import selection.SelectionClick;
import selection.SelectionListener;

// The work summary and its daily rows; the days chosen in the selection dialog narrow the rows shown.
public class ReportFragment extends Fragment implements SelectionListener {
    /**
     * The complete set of rows. The selection dialog offers exactly these, and an empty selection
     * falls back to this list.
     */
    public final List<String> reports = new ArrayList<>();
    public final RowAdapter adapter = new RowAdapter(reports);
    public AccountBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_report, container, false));
        binding.list.setAdapter(adapter);
        binding.root.findViewById(R.id.daysButton).setOnClickListener(v -> chooseDays());
        new ApiClient().getApi(true).getReport().enqueue(new ApiCallback(28, this));
        return binding.root;
    }

    /**
     * Refills the list in place, so the adapter and the dialog keep using the same object. It also
     * undoes any earlier narrowing by pointing items back at reports.
     */
    public static void showDailyReports(ReportFragment fragment, List<String> dailyReports) {
        fragment.reports.clear();
        fragment.reports.addAll(dailyReports);
        fragment.adapter.items = fragment.reports;
        fragment.adapter.refresh();
    }

    public void chooseDays() {
        new SelectionClick(getContext(), getString(R.string.account_choose_days), reports.toArray(new String[0]), this);
    }

    @Override
    public void onSelected(ArrayList chosen) {
        // An empty choice shows every row again. For example, choosing none of three days still
        // lists all three.
        adapter.items = chosen.isEmpty() ? reports : chosen;
        adapter.refresh();
    }
}
