/*
 * Wraps one private SharedPreferences file with a single shared editor, and every write commits at
 * once. Locations are kept under two float keys and read back as Location objects, or as null when
 * the latitude key was never written.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

public class Preferences {
    public final SharedPreferences preferences;
    /**
     * One editor is reused for every write, so edits made in a single method are committed
     * together.
     */
    public final SharedPreferences.Editor editor;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences("driver", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getToken() {
        return getString("key2", null);
    }

    public String getCurrency() {
        return getString("key39", "تومان");
    }

    // key60 is set while the driver works from a location saved by hand instead of the GPS.
    public boolean useSavedLocation() {
        return preferences.getBoolean("key60", false);
    }

    public Location getSavedLocation() {
        return readLocation("key61", "key62");
    }

    public Location getLastLocation() {
        return readLocation("key63", "key64");
    }

    public void saveLastLocation(Location location) {
        // Stored as floats, so near 35 degrees a value moves in steps of about 0.0000038, and a
        // coordinate keeps roughly five to six decimals.
        editor.putFloat("key63", (float) location.getLatitude());
        editor.putFloat("key64", (float) location.getLongitude());
        editor.commit();
    }

    private Location readLocation(String latKey, String lngKey) {
        // Only the latitude key is checked, so a missing longitude then reads as 0.
        if (!preferences.contains(latKey)) return null;
        Location location = new Location("saved");
        location.setLatitude(preferences.getFloat(latKey, 0));
        location.setLongitude(preferences.getFloat(lngKey, 0));
        return location;
    }
}
