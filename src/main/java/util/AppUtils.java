/*
 * Static helpers: a notification permission array, digit normalization for typed numbers, and the
 * device's Android ID read from secure settings.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;

public class AppUtils {
    public static final String[] NOTIFICATION_PERMISSIONS = {Manifest.permission.POST_NOTIFICATIONS};

    // Persian and Arabic-Indic digits become ASCII digits; everything else stays.
    public static String normalizeNumber(String text) {
        // The output is always exactly as long as the input, one char per char. A null text throws
        // NullPointerException here.
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // The digit's offset from its script's zero is added to '0', so a leading Persian zero
            // before 912 gives 0912.
            if (c >= '۰' && c <= '۹') c = (char) ('0' + c - '۰');
            else if (c >= '٠' && c <= '٩') c = (char) ('0' + c - '٠');
            builder.append(c);
        }
        return builder.toString();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
