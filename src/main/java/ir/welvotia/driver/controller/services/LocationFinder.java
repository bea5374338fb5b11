/*
 * Runs as a started and bound service that listens for GPS fixes on the main looper. It keeps the
 * latest fix, saves it to preferences and posts it to the server. A bound screen reaches the
 * service through FinderBinder and may set statusListener, which hears about each send and each
 * fix; it is null when no screen is listening.
 */
package ir.welvotia.driver.controller.services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.task.TaskHandler;
import ir.welvotia.driver.controller.MyApp;
import network.ApiClient;

// Follows the GPS and sends each location to the server (reply: TaskHandler kind 11); the main screen binds it.
public class LocationFinder extends Service implements LocationListener {
    public TaskHandler statusListener;
    public Location location;
    /**
     * Set once updates are registered, so later calls to requestUpdates do not register the
     * listener a second time.
     */
    private boolean updating;

    public class FinderBinder extends Binder {
        public final LocationFinder finder = LocationFinder.this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        requestUpdates();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new FinderBinder();
    }

    // Updates need the location permission; the interval is the last sync reply's, in seconds.
    public void requestUpdates() {
        if (updating || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        // The preference holds seconds, so the default 10 gives a minimum of 10000 ms between
        // fixes. The long multiplier keeps the product from overflowing int.
        long interval = MyApp.prefs.preferences.getInt("key29", 10) * 1000L;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A distance threshold of 0 leaves the time interval as the only limit on updates.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, this, Looper.getMainLooper());
        updating = true;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // The send runs before the listener callback, so the sync request is already queued when
        // the listener hears of the fix.
        send(location);
        if (statusListener != null) statusListener.onLocationUpdated(location);
    }

    public void send(Location location) {
        // A null location sends nothing and does not notify the listener.
        if (location == null) return;
        MyApp.prefs.saveLastLocation(location);
        if (statusListener != null) statusListener.updateStatusColor(0);
        new ApiClient().getApi(true).sync(location.getLatitude(), location.getLongitude()).enqueue(new TaskHandler(11, this));
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }
}
