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
    SplashActivity a;

    void idle(int ms) { ShadowLooper.idleMainLooper(ms, MILLISECONDS); }

    void go(String body) throws Exception {
        a = start(SplashActivity.class);
        reply(200, body);
        idle(1000);
        request();
        until(() -> dialog() != null);
    }

    AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }
    void click(int button) { dialog().getButton(button).performClick(); idle(0); }
    void grant(String... p) { shadowOf(app).grantPermissions(p); }
    int asked() { return shadowOf(a).getLastRequestedPermission().requestCode; }
    int opened() { return shadowOf(a).getNextStartedActivityForResult().requestCode; }
    void gps(boolean on) { shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled("gps", on); }
    Object shown() { return a.getSupportFragmentManager().findFragmentById(R.id.mainFrame); }

    @Test
    public void s1Start() throws Exception {
        a = start(SplashActivity.class);
        assertEquals("2.6.1", a.versionText.getText().toString());
        reply(500, "");
        idle(999);
        assertEquals(0, server.getRequestCount());
        idle(1);
        assertEquals("/app/check?version=261&sdk=35&os=Android", request().getPath());
        until(() -> a.viewFlipper.getDisplayedChild() == 2);
        reply(200, "[]");
        a.binding.btnTryAgain.performClick();
        until(() -> a.viewFlipper.getDisplayedChild() == 1);
    }

    @Test
    public void s2BlockedApps() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo ri = new ResolveInfo();
        ActivityInfo ai = ri.activityInfo = new ActivityInfo();
        ai.applicationInfo = new ApplicationInfo();
        ai.packageName = ai.applicationInfo.packageName = "taxi";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addResolveInfoForIntent(main, ri);
        go("[{\"packageName\":\"y\"},{\"packageName\":\"taxi\",\"appName\":\"Taxi\"}]");
        AlertDialog d = dialog();
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains(" Taxi "));
        assertFalse(shadowOf(d).isCancelable());
        click(BUTTON_POSITIVE);
        assertNotSame(d, dialog());
        pm.removeResolveInfosForIntent(main, "taxi");
        click(BUTTON_POSITIVE);
        assertEquals(1, a.viewFlipper.getDisplayedChild());
    }

    @Test
    public void s3PermissionChain() throws Exception {
        shadowOf(app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        gps(false);
        go("[]");
        click(BUTTON_NEGATIVE);
        assertEquals(1962, asked());
        grant(ACCESS_FINE_LOCATION);
        a.onRequestPermissionsResult(1962, null, null);
        click(BUTTON_NEGATIVE);
        assertEquals(2010, asked());
        grant(ACCESS_BACKGROUND_LOCATION);
        a.onRequestPermissionsResult(2010, null, null);
        click(BUTTON_NEGATIVE);
        assertEquals(9235, opened());
        ShadowSettings.setCanDrawOverlays(true);
        a.onActivityResult(9235, 0, null);
        assertEquals(1982, asked());
        grant(POST_NOTIFICATIONS);
        click(BUTTON_POSITIVE);
        click(BUTTON_POSITIVE);
        assertEquals(9153, opened());
        gps(true);
        a.onActivityResult(9153, 0, null);
        assertNull(shown());
        click(BUTTON_NEGATIVE);
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void s4NextScreen() throws Exception {
        MyApp.prefs.editor.putBoolean("key8", true).commit();
        a = start(SplashActivity.class);
        a.navigateNext();
        idle(0);
        assertTrue(shown() instanceof VerifyCodeFragment);
        MyApp.prefs.putString("key2", "t");
        reply(200, "{\"currency\":\"IRR\"}");
        a.navigateNext();
        assertTrue(request().getPath().startsWith("/driver/basic-info?"));
        until(a::isFinishing);
        assertTrue(shadowOf(a).getNextStartedActivity().filterEquals(new Intent(a, MainActivity.class)));
        assertEquals("IRR", MyApp.prefs.getCurrency());
    }
}
