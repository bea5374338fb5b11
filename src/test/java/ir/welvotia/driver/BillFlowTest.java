/*
 * Tests the trip bill flow: opening a bill from the trip list, the bill's details panel, scoring a
 * trip, and the card-to-card form. Fragments are shown through FragmentNavigator, whose commit is
 * posted, so open() idles the main looper before the fragment's views exist. The replyOk and body
 * helpers queue an inline-JSON reply and read the next request's body.
 */
package ir.welvotia.driver;

import android.app.Dialog;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.*;
import com.google.gson.Gson;
import org.junit.Test;
import org.robolectric.shadows.*;
import java.util.*;
import app.ui.*;
import bindings.*;
import ir.welvotia.driver.model.*;
import ir.welvotia.driver.view.activities.*;
import app.trips.TripStore;
import support.AppTest;
import utils.FragmentNavigator;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class BillFlowTest extends AppTest {
    static String BILL = "{'totalPrice':'9','unit':'T','priceDescription':'c','details':[{'title':'a'},{'title':'b'}]}";
    /**
     * A field initializer runs for each test instance JUnit creates, so every test gets a freshly
     * started activity.
     */
    SplashActivity activity = start(SplashActivity.class);

    void replyOk(String json) { reply(200, json.replace('\'', '"')); }
    String body() throws Exception { return request().getBody().readUtf8(); }
    Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    <T extends Fragment> T open(T fragment) { FragmentNavigator.of(activity, fragment).commit(); idleMainLooper(); return fragment; }

    TripBillFragment bill() {
        TripBillFragment fragment = new TripBillFragment();
        fragment.tripId = 7;
        // The bill is parsed from BILL instead of being fetched, so billScreen and scoreAndReasons
        // make no bill request.
        fragment.bill = new Gson().fromJson(BILL, Bill.class);
        return open(fragment);
    }

    @Test
    public void billOpensFromList() throws Exception {
        MainActivity main = start(MainActivity.class);
        TripStore.getInstance().clear();
        // Two trips with ids 7 and 8 are placed in the store, and the list screen shows both.
        TripStore.getInstance().trips.addAll(Arrays.asList(new Gson().fromJson("[{id:7},{id:8}]", Trip[].class)));
        main.findViewById(R.id.billsButton).performClick();
        idleMainLooper();
        FragmentManager fragments = main.getSupportFragmentManager();
        ListView list = ((ListFragment) fragments.findFragmentById(R.id.mainFrame)).getListView();
        List<Trip> trips = TripStore.getInstance().trips;
        // Each pass clicks row 0. Opening trip 7 removes it from the store, so row 0 is trip 8 on
        // the next pass; left is 1 and then 0.
        for (int tripId = 7; tripId < 9; tripId++) {
            replyOk(BILL);
            list.getAdapter().getView(0, null, list).performClick();
            assertEquals("/trip/bill?tripId=" + tripId, request().getPath());
            int left = 8 - tripId;
            until(() -> trips.size() == left);
            assertEquals(tripId, ((TripBillFragment) fragments.findFragmentById(R.id.mainFrame)).tripId);
            // Goes back from the bill; after the second pass mainFrame holds no fragment at all.
            main.onBackPressed();
            idleMainLooper();
        }
        assertNull(fragments.findFragmentById(R.id.mainFrame));
    }

    @Test
    public void billScreen() {
        TripBillBinding binding = bill().binding;
        // The texts are joined with spaces: total 9, unit T and description c.
        assertEquals("9 T c", binding.txtTotalPrice.getText() + " " + binding.txtUnit.getText() + " " + binding.txtPriceDesc.getText());
        View more = activity.findViewById(R.id.llExpandMoreDetails);
        // The first click expands the two detail rows, and the second collapses them again.
        more.performClick();
        idleMainLooper();
        assertEquals(2, binding.rcvDetails.getChildCount());
        assertEquals("b", ((TextView) binding.rcvDetails.getChildAt(1).findViewById(R.id.txtTitle)).getText());
        more.performClick();
        assertFalse(binding.llMoreDetails.isShown());
    }

    @Test
    public void scoreAndReasons() throws Exception {
        TripBillBinding binding = bill().binding;
        replyOk("{}");
        // Scoring reacts to long clicks: the good button posts score=1 for trip 7, and a toast
        // follows.
        binding.btnGoodTrip.performLongClick();
        assertEquals("tripId=7&score=1", body());
        until(() -> ShadowToast.shownToastCount() == 1);
        replyOk("['a','b']");
        // The bad button first fetches reasons and lists them in a dialog; picking row 1 posts
        // reason=b and dismisses the dialog.
        binding.btnBadTrip.performLongClick();
        assertEquals("/trip/score-reasons?tripId=7", request().getPath());
        until(() -> dialog() != null);
        ListView reasonList = dialog().findViewById(R.id.listView);
        assertEquals("b", reasonList.getAdapter().getItem(1));
        reasonList.performItemClick(null, 1, 1);
        assertEquals("tripId=7&reason=b", body());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void cardToCardForm() throws Exception {
        replyOk("{'description':'d'}");
        CardToCardFragment form = open(new CardToCardFragment());
        // Waits for the description reply to be stored before the form is filled.
        until(() -> form.data != null);
        CardToCardBinding binding = form.binding;
        EditText[] fields = {binding.edtCardDigits, binding.edtBankName, binding.edtTrackingNumber, binding.edtAmount, binding.edtDescription};
        String[] empty = {"4 شماره آخر کارت", "نام بانک", "شماره پیگیری", "مبلغ"};
        View submit = activity.findViewById(R.id.btnSubmit);
        // Each pass blanks field i with a space and expects the toast naming it, so whitespace
        // counts as empty and fields are checked in order; filling the field then lets the next
        // pass reach field i+1.
        for (int i = 0; i < 4; i++) {
            fields[i].setText(" ");
            submit.performClick();
            assertEquals(empty[i] + " را وارد نمایید", ShadowToast.getTextOfLatestToast());
            // Card digits and amount (i 0 and 3) get Persian 12, which appears as ASCII 12 in the
            // body.
            fields[i].setText(i % 3 == 0 ? "۱۲" : "b");
        }
        fields[4].setText("x");
        replyOk("{}");
        submit.performClick();
        request();
        assertEquals("cardDigits=12&bankName=b&trackingNumber=b&amount=12&description=x", body());
        until(() -> dialog() != null);
        // After a successful submit every field is cleared, and the description button shows d
        // from the first reply.
        for (EditText field : fields) assertEquals(0, field.length());
        activity.findViewById(R.id.btnDescription).performClick();
        assertEquals("d", ((TextView) dialog().findViewById(android.R.id.message)).getText());
    }
}
