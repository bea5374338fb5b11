/*
 * Drives MainActivity's account screens through clicks with queued server replies, checking what
 * each screen shows, stores and starts. open() starts the activity at most once per test, queues
 * the reply before the click so the triggered request receives it, then idles the main looper.
 * shown(), loads() and confirm() build on it to wait for a flipper page or a loaded URL, or to
 * press a dialog's positive button.
 */
package ir.welvotia.driver;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import app.ui.RowAdapter;
import database.DbHelper;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.view.activities.*;
import support.AppTest;
import static ir.welvotia.driver.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class AccountScreensTest extends AppTest {
    MainActivity main;

    void open(int button, int code, String json) {
        if (main == null) main = start(MainActivity.class);
        // Single quotes are swapped for double quotes so JSON can be written inline; a null json
        // queues nothing, for clicks that make no request.
        if (json != null) reply(code, json.replace('\'', '"'));
        view(button).performClick();
        idleMainLooper();
    }

    <T extends View> T view(int viewId) {
        return main.findViewById(viewId);
    }

    int shown(int button, int code, String json) throws Exception {
        open(button, code, json);
        ViewFlipper screenFlipper = view(flipper);
        // Waits until the flipper leaves child 0, so the index returned is the result page and not
        // the starting one.
        until(() -> screenFlipper.getDisplayedChild() != 0);
        return screenFlipper.getDisplayedChild();
    }

    String text(int... ids) {
        String texts = "";
        for (int viewId : ids) texts += ((TextView) view(viewId)).getText() + "|";
        return texts;
    }

    String rows() {
        // This is the adapter's items printed by toString, such as "[d2]"; an empty list gives
        // "[]", which is why financial waits for a length above 2.
        return "" + ((RowAdapter) ((RecyclerView) view(list)).getAdapter()).items;
    }

    void loads(int button, String url) throws Exception {
        open(button, 200, url);
        until(() -> url.equals(shadowOf((WebView) view(webView)).getLastLoadedUrl()));
    }

    AlertDialog confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // -1 is DialogInterface.BUTTON_POSITIVE; idling the looper lets the work posted by the
        // click run before the caller checks anything.
        dialog.getButton(-1).performClick();
        idleMainLooper();
        return dialog;
    }

    @Test
    public void history() throws Exception {
        // A non-empty list gives child 1, while an empty list, a 500 and an unparsable body all
        // give child 2.
        assertEquals(1, shown(historyButton, 200, "['a','b']"));
        assertEquals(2, shown(historyButton, 200, "[]"));
        assertEquals(2, shown(historyButton, 500, ""));
        assertEquals(2, shown(historyButton, 200, "x"));
    }

    @Test
    public void financial() throws Exception {
        open(financialButton, 200, "{'transactions':['t'],'balance':1500,'queueAtMe':1,'queueAtCarDown':0,'queueAtHome':1}");
        until(() -> rows().length() > 2);
        // The balance 1500 is shown grouped as 1,500 with the currency word, and it is also stored
        // as an int under key32.
        assertEquals("1,500 تومان|", text(balanceText));
        assertEquals(1500, MyApp.prefs.preferences.getInt("key32", 0));
        // Each queue button's enabled state follows its flag: queueAtMe and queueAtHome are 1, and
        // queueAtCarDown is 0.
        assertTrue(view(atMeButton).isEnabled() & view(atHomeButton).isEnabled());
        assertFalse(view(atCarDownButton).isEnabled());
    }

    @Test
    public void reportAndDays() throws Exception {
        // With key38 set to 1000, the income 12.5 is shown as 12,500 (12.5 × 1000), and 135 work
        // minutes are shown as 2:15.
        MyApp.prefs.editor.putFloat("key38", 1000).commit();
        assertEquals(1, shown(reportButton, 200, "{'dailyReports':['d1','d2'],'workMinutes':135,'distance':7.5,'tripCount':3,'income':12.5}"));
        assertEquals("2:15 ساعت|7.5 KM|3 سفر|12,500 تومان|", text(workTimeText, distanceText, tripCountText, incomeText));
        view(daysButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertFalse(confirm().isShowing());
        assertEquals("[d2]", rows());
    }

    @Test
    public void pages() throws Exception {
        loads(guideButton, "http://g.test/");
        loads(policyButton, "http://p.test/");
    }

    @Test
    public void owners() throws Exception {
        assertEquals(1, shown(ownersButton, 200, "{'owners':['o'],'message':'m'}"));
        assertEquals("m|", text(messageText));
        assertEquals(2, shown(ownersButton, 200, "{'owners':[]}"));
    }

    @Test
    public void logout() {
        open(accountButton, 0, null);
        // key2 is the value getToken reads, as the login test shows, and a saved taxi meter gives
        // logout something to clear.
        MyApp.prefs.putString("key2", "t");
        DbHelper dbHelper = DbHelper.getInstance(main);
        dbHelper.save(new ir.welvotia.driver.model.TaxiMeter(), 1);
        view(logoutButton).performClick();
        confirm();
        assertNull(MyApp.prefs.getToken());
        assertTrue(dbHelper.getTaxiMeters(0).isEmpty());
        // Logout stops LocationFinder, starts SplashActivity and finishes the main screen, after
        // clearing the token and the stored meters.
        assertEquals(LocationFinder.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
