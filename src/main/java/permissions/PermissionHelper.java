/*
 * Requests the given permissions under one fixed request code, which onRequestPermissionsResult
 * handlers compare against REQUEST_CODE.
 */
package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
    public static final int REQUEST_CODE = 4719;

    public static void request(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
