package ir.welvotia.driver;

import android.app.Dialog;
import android.widget.*;
import androidx.fragment.app.*;
import com.google.gson.Gson;
import org.junit.Test;
import org.robolectric.shadows.*;
import java.util.*;
import app.ui.*;
import ir.welvotia.driver.model.*;
import ir.welvotia.driver.view.activities.*;
import app.trips.TripStore;
import support.AppTest;
import utils.FragmentNavigator;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class BillFlowTest extends AppTest {
    static String BILL = "{'totalPrice':'9','unit':'T','priceDescription':'c','details':[{'title':'a'},{'title':'b'}]}";
    SplashActivity act = start(SplashActivity.class);

    void ok(String s) { reply(200, s.replace('\'', '"')); }
    Fragment top() { return act.getSupportFragmentManager().findFragmentById(R.id.mainFrame); }
    String body() throws Exception { return request().getBody().readUtf8(); }
    Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    <T extends Fragment> T open(T f) { FragmentNavigator.of(act, f).commit(); idleMainLooper(); return f; }

    TripBillFragment bill() {
        var f = new TripBillFragment();
        f.tripId = 7;
        f.bill = new Gson().fromJson(BILL, Bill.class);
        return open(f);
    }

    @Test
    public void b1() throws Exception {
        var main = start(MainActivity.class);
        TripStore.getInstance().clear();
        TripStore.getInstance().trips.addAll(Arrays.asList(new Gson().fromJson("[{id:7},{id:8}]", Trip[].class)));
        main.findViewById(R.id.billsButton).performClick();
        idleMainLooper();
        var fm = main.getSupportFragmentManager();
        var list = ((ListFragment) fm.findFragmentById(R.id.mainFrame)).getListView();
        var trips = TripStore.getInstance().trips;
        for (int id = 7; id < 9; id++) {
            ok(BILL);
            list.getAdapter().getView(0, null, list).performClick();
            assertEquals("/trip/bill?tripId=" + id, request().getPath());
            int left = 8 - id;
            until(() -> trips.size() == left);
            assertEquals(id, ((TripBillFragment) fm.findFragmentById(R.id.mainFrame)).tripId);
            main.onBackPressed();
            idleMainLooper();
        }
        assertNull(fm.findFragmentById(R.id.mainFrame));
    }

    @Test
    public void b2() {
        var b = bill().binding;
        assertEquals("9 T c", b.txtTotalPrice.getText() + " " + b.txtUnit.getText() + " " + b.txtPriceDesc.getText());
        var more = act.findViewById(R.id.llExpandMoreDetails);
        more.performClick();
        idleMainLooper();
        assertEquals(2, b.rcvDetails.getChildCount());
        assertEquals("b", ((TextView) b.rcvDetails.getChildAt(1).findViewById(R.id.txtTitle)).getText());
        more.performClick();
        assertFalse(b.llMoreDetails.isShown());
    }

    @Test
    public void b3() throws Exception {
        var b = bill().binding;
        ok("{}");
        b.btnGoodTrip.performLongClick();
        assertEquals("tripId=7&score=1", body());
        until(() -> ShadowToast.shownToastCount() == 1);
        ok("['a','b']");
        b.btnBadTrip.performLongClick();
        assertEquals("/trip/score-reasons?tripId=7", request().getPath());
        until(() -> dialog() != null);
        ListView lv = dialog().findViewById(R.id.listView);
        assertEquals("b", lv.getAdapter().getItem(1));
        lv.performItemClick(null, 1, 1);
        assertEquals("tripId=7&reason=b", body());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void b4() throws Exception {
        ok("{'description':'d'}");
        var f = open(new CardToCardFragment());
        until(() -> f.data != null);
        var b = f.binding;
        EditText[] in = {b.edtCardDigits, b.edtBankName, b.edtTrackingNumber, b.edtAmount, b.edtDescription};
        String[] empty = {"4 شماره آخر کارت", "نام بانک", "شماره پیگیری", "مبلغ"};
        var submit = act.findViewById(R.id.btnSubmit);
        for (int i = 0; i < 4; i++) {
            in[i].setText(" ");
            submit.performClick();
            assertEquals(empty[i] + " را وارد نمایید", ShadowToast.getTextOfLatestToast());
            in[i].setText(i % 3 == 0 ? "۱۲" : "b");
        }
        in[4].setText("x");
        ok("{}");
        submit.performClick();
        request();
        assertEquals("cardDigits=12&bankName=b&trackingNumber=b&amount=12&description=x", body());
        until(() -> dialog() != null);
        for (EditText e : in) assertEquals(0, e.length());
        act.findViewById(R.id.btnDescription).performClick();
        assertEquals("d", ((TextView) dialog().findViewById(android.R.id.message)).getText());
    }
}
