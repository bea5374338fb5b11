/*
 * Tests MainActivity's status bar, location syncing and controls against a LocationFinder service
 * built by Robolectric. main() binds the activity to that exact service instance and waits until
 * the service holds a status listener, so the later location and colour checks run through the
 * same object. The helpers compare the indicator colour and the formatted location text.
 */
package ir.welvotia.driver;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.widget.TextView;
import app.databinding.StatusBarBinding;
import app.trips.TripStore;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.*;
import ir.welvotia.driver.view.activities.MainActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import support.AppTest;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.view.View.*;
import static ir.welvotia.driver.R.*;
import static ir.welvotia.driver.controller.MyApp.prefs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {
    LocationFinder finder;
    MainActivity activity;
    StatusBarBinding statusBar;

    void main() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        finder = Robolectric.buildService(LocationFinder.class).create().get();
        // Binding LocationFinder's component returns this finder's binder, so the activity talks
        // to the instance the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationFinder.class), finder.onBind(null));
        activity = start(MainActivity.class);
        statusBar = activity.binding.statusBar;
        until(() -> finder.statusListener != null);
    }

    boolean statusColorIs(int colorId) {
        return ((ColorDrawable) statusBar.statusIndicator.getBackground()).getColor() == activity.getColor(colorId);
    }

    void shows(int text, double lat, double lng) {
        // Formats the expected text with lat and lng, as the screen does.
        assertEquals(activity.getString(text, lat, lng), statusBar.locationText.getText());
    }

    Location locationAt(double lat, double lng) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void locationSync() throws Exception {
        main();
        List<Trip> trips = TripStore.getInstance().trips;
        trips.add(new Trip());
        // A fix at 1,2 shows the GPS text, and the sync request then posts lat=1.0&lng=2.0.
        finder.onLocationChanged(locationAt(1, 2));
        shows(string.main_location_gps, 1, 2);
        // activeTrip 0 empties the stored trips, hasNotice 1 shows N in a dialog, interval 30 is
        // kept under key29, and the indicator turns green.
        reply(200, "{\"activeTrip\":0,\"hasNotice\":1,\"notice\":\"N\",\"interval\":30}");
        assertEquals("lat=1.0&lng=2.0", request().getBody().readUtf8());
        until(() -> statusColorIs(color.green) && ShadowDialog.getLatestDialog() != null);
        assertEquals("N", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        assertEquals(30, prefs.preferences.getInt("key29", 0));
        assertTrue(trips.isEmpty());
        shows(string.main_location_synced, 1, 2);
        // With key60 true, the synced text shows key61 and key62 (3, 4) instead of the finder's 1,
        // 2.
        prefs.editor.putBoolean("key60", true).putFloat("key61", 3).putFloat("key62", 4).commit();
        reply(200, "{}");
        finder.send(finder.location);
        until(() -> statusColorIs(color.green));
        shows(string.main_location_synced, 3, 4);
        // An unparsable reply turns the indicator red.
        reply(200, "x");
        finder.send(finder.location);
        until(() -> statusColorIs(color.red));
    }

    @Test
    public void mainControls() throws Exception {
        main();
        // The state reply 1 is kept under key59, turns the button text to online and shows flipper
        // child 0.
        reply(200, "{\"state\":1}");
        statusBar.statusButton.performClick();
        assertEquals("state=1", request().getBody().readUtf8());
        until(() -> statusBar.statusFlipper.getDisplayedChild() == 0);
        assertEquals(1, prefs.preferences.getInt("key59", 0));
        assertEquals(activity.getString(string.main_online), statusBar.statusButton.getText());
        // Sync uses the saved last location, so the synced text reads 5, 6.
        prefs.saveLastLocation(locationAt(5, 6));
        reply(200, "{\"activeTrip\":1}");
        activity.findViewById(id.syncButton).performClick();
        until(() -> activity.progress.getVisibility() == GONE);
        shows(string.main_location_synced, 5, 6);
        // Even an empty station reply ends with the progress hidden and the station panel visible.
        reply(200, "");
        activity.findViewById(id.stationButton).performClick();
        until(() -> activity.progress.getVisibility() == GONE);
        assertEquals(VISIBLE, activity.stationPanel.getVisibility());
        for (int i = -1; i < 3; i++) {
            finder.statusListener.updateStatusColor(i);
            // Statuses -1 to 2 map, through index i+1, to red, yellow, green and gray.
            assertTrue(statusColorIs(new int[]{color.red, color.yellow, color.green, color.gray}[i + 1]));
        }
    }

    @Test
    public void permissionsAndContact() throws Exception {
        main();
        // Starting the activity requests fine location first.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        reply(200, "Hi");
        activity.findViewById(id.contactButton).performClick();
        assertEquals("/contact/support", request().getPath());
        // The support reply's text is shown as a toast.
        until(() -> "Hi".equals(ShadowToast.getTextOfLatestToast()));
    }
}
