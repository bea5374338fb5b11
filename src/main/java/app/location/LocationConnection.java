/*
 * Connects the main activity to the LocationFinder service. On connect, it takes the finder from
 * the binder and sets the finder's status listener to a TaskHandler of kind 11 over the activity.
 * It then stores itself in MainActivity's static field, which is cleared again on disconnect.
 */
package app.location;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.listeners.MainLocationListener;
import app.task.TaskHandler;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.view.activities.MainActivity;

public class LocationConnection implements ServiceConnection {
    public final MainActivity activity;
    public LocationFinder finder;

    public LocationConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Any other binder type is ignored, which leaves finder null and the static field
        // unchanged.
        if (!(service instanceof LocationFinder.FinderBinder)) return;
        finder = ((LocationFinder.FinderBinder) service).finder;
        finder.statusListener = new TaskHandler(11, new MainLocationListener(activity));
        MainActivity.locationConnection = this;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MainActivity.locationConnection = null;
    }
}
