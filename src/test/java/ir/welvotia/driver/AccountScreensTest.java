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
        if (json != null) reply(code, json.replace('\'', '"'));
        v(button).performClick();
        idleMainLooper();
    }

    <T extends View> T v(int id) {
        return main.findViewById(id);
    }

    int shown(int button, int code, String json) throws Exception {
        open(button, code, json);
        ViewFlipper f = v(flipper);
        until(() -> f.getDisplayedChild() != 0);
        return f.getDisplayedChild();
    }

    String text(int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) v(id)).getText() + "|";
        return s;
    }

    String rows() {
        return "" + ((RowAdapter) ((RecyclerView) v(list)).getAdapter()).items;
    }

    void loads(int button, String url) throws Exception {
        open(button, 200, url);
        until(() -> url.equals(shadowOf((WebView) v(webView)).getLastLoadedUrl()));
    }

    AlertDialog confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(-1).performClick();
        idleMainLooper();
        return d;
    }

    @Test
    public void history() throws Exception {
        assertEquals(1, shown(historyButton, 200, "['a','b']"));
        assertEquals(2, shown(historyButton, 200, "[]"));
        assertEquals(2, shown(historyButton, 500, ""));
        assertEquals(2, shown(historyButton, 200, "x"));
    }

    @Test
    public void financial() throws Exception {
        open(financialButton, 200, "{'transactions':['t'],'balance':1500,'queueAtMe':1,'queueAtCarDown':0,'queueAtHome':1}");
        until(() -> rows().length() > 2);
        assertEquals("1,500 تومان|", text(balanceText));
        assertEquals(1500, MyApp.prefs.preferences.getInt("key32", 0));
        assertTrue(v(atMeButton).isEnabled() & v(atHomeButton).isEnabled());
        assertFalse(v(atCarDownButton).isEnabled());
    }

    @Test
    public void reportAndDays() throws Exception {
        MyApp.prefs.editor.putFloat("key38", 1000).commit();
        assertEquals(1, shown(reportButton, 200, "{'dailyReports':['d1','d2'],'workMinutes':135,'distance':7.5,'tripCount':3,'income':12.5}"));
        assertEquals("2:15 ساعت|7.5 KM|3 سفر|12,500 تومان|", text(workTimeText, distanceText, tripCountText, incomeText));
        v(daysButton).performClick();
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
        MyApp.prefs.putString("key2", "t");
        var db = DbHelper.getInstance(main);
        db.save(new ir.welvotia.driver.model.TaxiMeter(), 1);
        v(logoutButton).performClick();
        confirm();
        assertNull(MyApp.prefs.getToken());
        assertTrue(db.getTaxiMeters(0).isEmpty());
        assertEquals(LocationFinder.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
