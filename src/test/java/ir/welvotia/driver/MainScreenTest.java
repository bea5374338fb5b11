package ir.welvotia.driver;

import android.content.ComponentName;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.widget.TextView;
import app.databinding.StatusBarBinding;
import app.trips.TripStore;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.*;
import ir.welvotia.driver.view.activities.MainActivity;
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
    LocationFinder f;
    MainActivity a;
    StatusBarBinding s;

    void main() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        f = Robolectric.buildService(LocationFinder.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationFinder.class), f.onBind(null));
        a = start(MainActivity.class);
        s = a.binding.statusBar;
        until(() -> f.statusListener != null);
    }

    boolean is(int c) {
        return ((ColorDrawable) s.statusIndicator.getBackground()).getColor() == a.getColor(c);
    }

    void shows(int text, double lat, double lng) {
        assertEquals(a.getString(text, lat, lng), s.locationText.getText());
    }

    Location at(double lat, double lng) {
        Location l = new Location("");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Test
    public void locationSync() throws Exception {
        main();
        var trips = TripStore.getInstance().trips;
        trips.add(new Trip());
        f.onLocationChanged(at(1, 2));
        shows(string.main_location_gps, 1, 2);
        reply(200, "{\"activeTrip\":0,\"hasNotice\":1,\"notice\":\"N\",\"interval\":30}");
        assertEquals("lat=1.0&lng=2.0", request().getBody().readUtf8());
        until(() -> is(color.green) && ShadowDialog.getLatestDialog() != null);
        assertEquals("N", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        assertEquals(30, prefs.preferences.getInt("key29", 0));
        assertTrue(trips.isEmpty());
        shows(string.main_location_synced, 1, 2);
        prefs.editor.putBoolean("key60", true).putFloat("key61", 3).putFloat("key62", 4).commit();
        reply(200, "{}");
        f.send(f.location);
        until(() -> is(color.green));
        shows(string.main_location_synced, 3, 4);
        reply(200, "x");
        f.send(f.location);
        until(() -> is(color.red));
    }

    @Test
    public void mainControls() throws Exception {
        main();
        reply(200, "{\"state\":1}");
        s.statusButton.performClick();
        assertEquals("state=1", request().getBody().readUtf8());
        until(() -> s.statusFlipper.getDisplayedChild() == 0);
        assertEquals(1, prefs.preferences.getInt("key59", 0));
        assertEquals(a.getString(string.main_online), s.statusButton.getText());
        prefs.saveLastLocation(at(5, 6));
        reply(200, "{\"activeTrip\":1}");
        a.findViewById(id.syncButton).performClick();
        until(() -> a.progress.getVisibility() == GONE);
        shows(string.main_location_synced, 5, 6);
        reply(200, "");
        a.findViewById(id.stationButton).performClick();
        until(() -> a.progress.getVisibility() == GONE);
        assertEquals(VISIBLE, a.stationPanel.getVisibility());
        for (int i = -1; i < 3; i++) {
            f.statusListener.updateStatusColor(i);
            assertTrue(is(new int[]{color.red, color.yellow, color.green, color.gray}[i + 1]));
        }
    }

    @Test
    public void permissionsAndContact() throws Exception {
        main();
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        reply(200, "Hi");
        a.findViewById(id.contactButton).performClick();
        assertEquals("/contact/support", request().getPath());
        until(() -> "Hi".equals(ShadowToast.getTextOfLatestToast()));
    }
}
