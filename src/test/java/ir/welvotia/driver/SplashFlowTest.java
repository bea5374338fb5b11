/*
 * Drives SplashActivity through its launch flow against AppTest's MockWebServer: the delayed app
 * check and its retry, the dialog for listed apps that are installed, the chain of permission and
 * settings dialogs, and the choice of next screen. Each test queues a reply before the action that
 * sends the request. It then advances the main looper by a fixed time with idle, or polls with
 * until. The helpers read Robolectric shadows: the latest dialog, the last permission request
 * code, the next activity started for result and the fragment in mainFrame.
 */
package ir.welvotia.driver;

import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.location.LocationManager;
import android.os.PowerManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import app.ui.*;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.view.activities.*;
import support.AppTest;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashFlowTest extends AppTest {
    Application app = RuntimeEnvironment.getApplication();
    SplashActivity activity;

    /**
     * Moves the main looper's clock forward by millis and runs what falls due; until() runs only
     * tasks already due, so delayed work needs this.
     */
    void idle(int millis) { ShadowLooper.idleMainLooper(millis, MILLISECONDS); }

    /**
     * The app check goes out 1000 ms after start, so the reply is queued first, 1000 ms are idled
     * and the request is taken before waiting for a dialog.
     */
    void startWithAppCheckReply(String body) throws Exception {
        activity = start(SplashActivity.class);
        reply(200, body);
        idle(1000);
        request();
        until(() -> dialog() != null);
    }

    /**
     * Throws ClassCastException if the latest dialog is not an androidx AlertDialog.
     */
    AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }
    /**
     * idle(0) runs what the click posted, such as the next dialog, without moving time.
     */
    void click(int button) { dialog().getButton(button).performClick(); idle(0); }
    void grant(String... permissions) { shadowOf(app).grantPermissions(permissions); }
    int asked() { return shadowOf(activity).getLastRequestedPermission().requestCode; }
    /**
     * Consumes the next intent started for result; with none the call gives null and this throws
     * NullPointerException.
     */
    int opened() { return shadowOf(activity).getNextStartedActivityForResult().requestCode; }
    void gps(boolean enabled) { shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled("gps", enabled); }
    Object shown() { return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame); }

    @Test
    public void s1Start() throws Exception {
        activity = start(SplashActivity.class);
        assertEquals("2.6.1", activity.versionText.getText().toString());
        reply(500, "");
        // 999 ms give no request and one more sends it, so the delay is exactly 1000 ms.
        idle(999);
        assertEquals(0, server.getRequestCount());
        idle(1);
        assertEquals("/app/check?version=261&sdk=35&os=Android", request().getPath());
        // After the 500 reply the flipper shows child 2; a retry answered with "[]" brings child
        // 1.
        until(() -> activity.viewFlipper.getDisplayedChild() == 2);
        reply(200, "[]");
        activity.binding.btnTryAgain.performClick();
        until(() -> activity.viewFlipper.getDisplayedChild() == 1);
    }

    @Test
    public void s2BlockedApps() throws Exception {
        // Package taxi is registered as a launcher app, while package y from the reply is never
        // installed.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo resolveInfo = new ResolveInfo();
        ActivityInfo activityInfo = resolveInfo.activityInfo = new ActivityInfo();
        activityInfo.applicationInfo = new ApplicationInfo();
        activityInfo.packageName = activityInfo.applicationInfo.packageName = "taxi";
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addResolveInfoForIntent(main, resolveInfo);
        startWithAppCheckReply("[{\"packageName\":\"y\"},{\"packageName\":\"taxi\",\"appName\":\"Taxi\"}]");
        AlertDialog blockedDialog = dialog();
        assertTrue(((TextView) blockedDialog.findViewById(android.R.id.message)).getText().toString().contains(" Taxi "));
        assertFalse(shadowOf(blockedDialog).isCancelable());
        // While taxi stays installed, the positive button brings a new dialog instead of moving
        // on.
        click(BUTTON_POSITIVE);
        assertNotSame(blockedDialog, dialog());
        packageManager.removeResolveInfosForIntent(main, "taxi");
        click(BUTTON_POSITIVE);
        assertEquals(1, activity.viewFlipper.getDisplayedChild());
    }

    @Test
    public void s3PermissionChain() throws Exception {
        // Power save mode stays on for the whole test; GPS stays off until the 9153 screen
        // returns.
        shadowOf(app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        gps(false);
        startWithAppCheckReply("[]");
        click(BUTTON_NEGATIVE);
        assertEquals(1962, asked());
        grant(ACCESS_FINE_LOCATION);
        // The result arrays are null, so the flow must not read them and sees the grant made just
        // above.
        activity.onRequestPermissionsResult(1962, null, null);
        click(BUTTON_NEGATIVE);
        assertEquals(2010, asked());
        grant(ACCESS_BACKGROUND_LOCATION);
        activity.onRequestPermissionsResult(2010, null, null);
        click(BUTTON_NEGATIVE);
        assertEquals(9235, opened());
        ShadowSettings.setCanDrawOverlays(true);
        activity.onActivityResult(9235, 0, null);
        assertEquals(1982, asked());
        click(BUTTON_POSITIVE);
        assertEquals(9153, opened());
        gps(true);
        activity.onActivityResult(9153, 0, null);
        // With GPS on, one more dialog still stands before LoginFragment fills mainFrame.
        assertNull(shown());
        click(BUTTON_NEGATIVE);
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void s4NextScreen() throws Exception {
        MyApp.prefs.editor.putBoolean("key8", true).commit();
        activity = start(SplashActivity.class);
        activity.navigateNext();
        idle(0);
        assertTrue(shown() instanceof VerifyCodeFragment);
        // No time is idled past zero, so the 1000 ms app check never fires and basic-info is the
        // first request the server records.
        MyApp.prefs.putString("key2", "t");
        reply(200, "{\"currency\":\"IRR\"}");
        activity.navigateNext();
        assertTrue(request().getPath().startsWith("/driver/basic-info?"));
        until(activity::isFinishing);
        assertTrue(shadowOf(activity).getNextStartedActivity().filterEquals(new Intent(activity, MainActivity.class)));
        assertEquals("IRR", MyApp.prefs.getCurrency());
    }
}
