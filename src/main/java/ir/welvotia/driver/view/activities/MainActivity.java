/*
 * Runs the driver's main screen. It wires fourteen buttons to one click listener, shows the stored
 * work status, and starts and binds LocationFinder so GPS fixes keep flowing while the screen
 * lives. The static helpers applySync and updateMeters let callbacks update the screen. Location
 * updates start only once the permission is held, and the permission result re-runs that check
 * without asking again.
 */
package ir.welvotia.driver.view.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import app.databinding.ActivityMainBinding;
import app.listeners.MainClickListener;
import app.listeners.PermissionTask;
import app.location.LocationConnection;
import app.task.TaskHandler;
import database.DbHelper;
import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.Sync;
import permissions.PermissionHelper;
import screens.HostActivity;

public class MainActivity extends HostActivity {
    /**
     * Only the first entry, fine location, is tested before updates are requested; both
     * permissions are asked for together.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static LocationConnection locationConnection;
    public ActivityMainBinding binding;
    public View progress;
    public View stationPanel;
    public ViewFlipper stationFlipper;
    public TextView tripText;
    public TextView meterText;
    private LocationConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ActivityMainBinding(getLayoutInflater());
        setContentView(binding.root);
        progress = findViewById(R.id.progress);
        stationPanel = findViewById(R.id.stationPanel);
        stationFlipper = findViewById(R.id.stationFlipper);
        tripText = findViewById(R.id.tripText);
        meterText = findViewById(R.id.meterText);
        MainClickListener listener = new MainClickListener(this);
        // Every id here must exist in the layout, because the loop calls setOnClickListener on
        // findViewById without a null check.
        int[] buttons = {R.id.statusButton, R.id.syncButton, R.id.stationButton, R.id.historyButton, R.id.financialButton,
                R.id.reportButton, R.id.guideButton, R.id.policyButton, R.id.ownersButton, R.id.accountButton, R.id.tripsButton,
                R.id.billsButton, R.id.cardButton, R.id.contactButton};
        for (int id : buttons) findViewById(id).setOnClickListener(listener);
        refreshStatus();
        Intent intent = new Intent(this, LocationFinder.class);
        // Starting the service before binding keeps it running after this activity unbinds;
        // binding with BIND_AUTO_CREATE hands the finder to the connection.
        startService(intent);
        connection = new LocationConnection(this);
        bindService(intent, connection, BIND_AUTO_CREATE);
        followLocation(true);
    }

    // A sync reply is applied with the location it was sent for (null when none is known yet).
    public static void applySync(MainActivity activity, Sync sync, Location location) {
        activity.showLocation(location, true);
        // An activeTrip of 0 hides the trip text, and any other value shows it.
        activity.tripText.setVisibility(sync.getActiveTrip() == 0 ? View.GONE : View.VISIBLE);
    }

    public static void updateMeters() {
        // Does nothing unless the resumed screen is a MainActivity.
        if (!(MyApp.currentActivity instanceof MainActivity)) return;
        MainActivity activity = (MainActivity) MyApp.currentActivity;
        long count = DbHelper.getInstance(activity).getActiveTaxiMeterCount();
        activity.meterText.setText(activity.getString(R.string.main_meters, count));
    }

    // The work status last confirmed by the server ("key59": 1 online).
    public void refreshStatus() {
        // A missing key reads 0 and shows offline.
        boolean online = MyApp.prefs.preferences.getInt("key59", 0) == 1;
        binding.statusBar.statusButton.setText(online ? R.string.main_online : R.string.main_offline);
    }

    public void showLocation(Location location, boolean synced) {
        if (location == null) return;
        int text = synced ? R.string.main_location_synced : R.string.main_location_gps;
        binding.statusBar.locationText.setText(getString(text, location.getLatitude(), location.getLongitude()));
    }

    // Keeps the finder on the GPS once the permission is there; without it the driver is asked when ask is set.
    public void followLocation(boolean ask) {
        if (ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            // With no connection yet the call is skipped. LocationFinder.onCreate also calls
            // requestUpdates, and its updating flag stops the two calls from registering twice.
            if (locationConnection != null) locationConnection.finder.requestUpdates();
        } else if (ask) {
            new TaskHandler(19, new PermissionTask(this, LOCATION_PERMISSIONS)).runRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing false stops a denied request from reopening the prompt in a loop.
        if (requestCode == PermissionHelper.REQUEST_CODE) followLocation(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume has set this screen as MyApp.currentActivity, so updateMeters
        // finds it.
        updateMeters();
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        // Only a static connection that is still this activity's own is cleared, so a newer
        // screen's connection survives. Clearing statusListener stops the service from calling
        // into this screen.
        if (locationConnection == connection) {
            connection.finder.statusListener = null;
            locationConnection = null;
        }
        super.onDestroy();
    }
}
