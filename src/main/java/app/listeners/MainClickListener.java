/*
 * Handles every button on the main screen by view id. Most buttons open a screen through
 * FragmentNavigator. The status, sync and station buttons send a request and pass the reply to a
 * TaskHandler of kind 18, 17 or 20, and the contact button runs a TaskHandler directly. Sync and
 * station need a last location saved in Preferences and stop with a toast when there is none.
 */
package app.listeners;

import android.location.Location;
import android.view.View;

import androidx.fragment.app.ListFragment;

import app.callbacks.BillListAdapter;
import app.common.Holder;
import app.common.ItemHolder;
import app.task.TaskHandler;
import app.ui.AccessibilityOwnersFragment;
import app.ui.AccountFragment;
import app.ui.CardToCardFragment;
import app.ui.FinancialFragment;
import app.ui.GuideFragment;
import app.ui.HistoryFragment;
import app.ui.PolicyFragment;
import app.ui.ReportFragment;
import app.ui.TripListFragment;
import app.trips.TripStore;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;
import ir.welvotia.driver.model.Contact;
import ir.welvotia.driver.view.activities.MainActivity;
import network.ApiClient;
import utils.FragmentNavigator;

public class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.statusButton) {
            // The TaskHandler receives the activity as this holder's target.
            Holder holder = new Holder();
            holder.target = activity;
            // Shows the progress child in place of the button before the request goes out; this
            // method does not switch it back.
            activity.binding.statusBar.statusFlipper.setDisplayedChild(1);
            // Sends the opposite of the stored flag: key59 equal to 1 sends 0, and any other
            // value, including a missing key read as 0, sends 1.
            int state = MyApp.prefs.preferences.getInt("key59", 0) == 1 ? 0 : 1;
            new ApiClient().getApi(true).setStatus(state).enqueue(new TaskHandler(18, holder));
        } else if (id == R.id.syncButton || id == R.id.stationButton) {
            // Both requests need coordinates, so with no saved location nothing is sent and the
            // progress view is never shown.
            Location location = MyApp.prefs.getLastLocation();
            if (location == null) {
                MyApp.showToast(activity.getString(R.string.main_no_location));
                return;
            }
            activity.progress.setVisibility(View.VISIBLE);
            PublicAPIs api = new ApiClient().getApi(true);
            if (id == R.id.syncButton) {
                // The listener itself is passed, not a holder, so TaskHandler kinds 17 and 20
                // receive this MainClickListener.
                api.sync(location.getLatitude(), location.getLongitude()).enqueue(new TaskHandler(17, this));
            } else {
                api.enterStation(location.getLatitude(), location.getLongitude()).enqueue(new TaskHandler(20, this));
            }
        } else if (id == R.id.historyButton) {
            FragmentNavigator.of(activity, new HistoryFragment()).commit();
        } else if (id == R.id.financialButton) {
            FragmentNavigator.of(activity, new FinancialFragment()).commit();
        } else if (id == R.id.reportButton) {
            FragmentNavigator.of(activity, new ReportFragment()).commit();
        } else if (id == R.id.guideButton) {
            FragmentNavigator.of(activity, new GuideFragment()).commit();
        } else if (id == R.id.policyButton) {
            FragmentNavigator.of(activity, new PolicyFragment()).commit();
        } else if (id == R.id.ownersButton) {
            FragmentNavigator.of(activity, new AccessibilityOwnersFragment()).commit();
        } else if (id == R.id.accountButton) {
            FragmentNavigator.of(activity, new AccountFragment()).commit();
        } else if (id == R.id.tripsButton) {
            FragmentNavigator.of(activity, new TripListFragment()).commit();
        } else if (id == R.id.billsButton) {
            // A plain ListFragment over TripStore's live list, so the bills screen lists whatever
            // trips are held in memory when it opens.
            ListFragment bills = new ListFragment();
            bills.setListAdapter(new BillListAdapter(TripStore.getInstance().trips));
            FragmentNavigator.of(activity, bills).commit();
        } else if (id == R.id.cardButton) {
            FragmentNavigator.of(activity, new CardToCardFragment()).commit();
        } else if (id == R.id.contactButton) {
            ItemHolder holder = new ItemHolder();
            // Wraps the contact string resource in a Contact and runs TaskHandler kind 0 at once;
            // this method enqueues no network call for it.
            holder.item = new Contact(activity.getString(R.string.contact_url));
            new TaskHandler(0, holder).runRequest();
        }
    }
}
