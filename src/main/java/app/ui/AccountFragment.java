/*
 * Shows the account layout with a logout button that opens a confirmation dialog. Yes is handled
 * by an ApiCallback of kind 0 over this fragment, and no has no listener.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.callbacks.ApiCallback;
import dialog.DialogBuilder;
import ir.welvotia.driver.R;

// The account screen's logout: it asks first, then ApiCallback's onClick logs out.
public class AccountFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        view.findViewById(R.id.logoutButton).setOnClickListener(v -> confirmLogout());
        return view;
    }

    public void confirmLogout() {
        // The fragment must be attached here, because getContext and getString both depend on
        // that.
        DialogBuilder dialog = new DialogBuilder(getContext(), 3);
        dialog.setTitle(getString(R.string.account_logout));
        dialog.setMessage(getString(R.string.account_logout_question));
        dialog.setPositiveButton(getString(R.string.account_yes), new ApiCallback(0, this));
        dialog.setNegativeButton(getString(R.string.account_no), null);
        dialog.show();
    }
}
