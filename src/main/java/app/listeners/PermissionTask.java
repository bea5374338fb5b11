/*
 * Carries an activity together with an array of permission names.
 */
package app.listeners;

import android.app.Activity;

public class PermissionTask {
    public final Activity activity;
    public final String[] permissions;

    public PermissionTask(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }
}
