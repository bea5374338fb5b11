/*
 * Drives MainActivity's trip screens against AppTest's MockWebServer: the trip list and its
 * refresh, accepting a trip and loading its records, arriving and starting with the taxi meter,
 * and cancelling with a reason. Every test opens the list through open, which queues a two-trip
 * reply whose first trip, id 7, takes the status under test. The server hands out replies in the
 * order queued. So a test queues one response per request it expects, using fail for a dropped
 * connection, and reads the bodies back with request in the same order.
 */
package ir.welvotia.driver;

import android.app.Dialog;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.TripViewHolder;
import app.ui.*;
import ir.welvotia.driver.view.activities.MainActivity;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import static app.util.LoadingDialog.dialog;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

public class TripFlowTest extends support.AppTest {
    MainActivity activity;
    TripListFragment list;

    Object frag() { return activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame); }

    /**
     * DISCONNECT_AT_START drops the connection before any HTTP response, a network error rather
     * than an error status.
     */
    void fail() { server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)); }

    String text(Dialog shownDialog, int viewId) { return "" + ((TextView) shownDialog.findViewById(viewId)).getText(); }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out.
     */
    TripViewHolder row(int position) { return (TripViewHolder) ((RecyclerView) list.getView().findViewById(R.id.rcvTrips)).findViewHolderForAdapterPosition(position); }

    void open(int status) throws Exception {
        activity = start(MainActivity.class);
        // Trip 8 has status 2 and no tripCode; only trip 7's status varies.
        reply(200, "[{\"id\":7,\"tripCode\":70,\"useTaxiMeter\":1,\"status\":" + status + "},{\"id\":8,\"useTaxiMeter\":1,\"status\":2}]");
        activity.findViewById(R.id.tripsButton).performClick();
        until(() -> frag() != null);
        list = (TripListFragment) frag();
        until(() -> list.trips.size() == 2);
        // Consumes the list request so later request() calls see only what the test itself
        // triggers.
        request();
    }

    @Test
    public void tripListRefresh() throws Exception {
        open(0);
        // Each round checks the list left by the previous load: the first load, then a 500 reply,
        // then a dropped connection.
        for (int i = 0; i < 3; i++) {
            until(() -> !list.refreshLayout.isRefreshing());
            assertEquals(2, list.trips.size());
            if (i == 0) reply(500, "");
            else fail();
            list.onRefresh();
        }
    }

    @Test
    public void acceptAndRecords() throws Exception {
        open(0);
        TripViewHolder holder = row(0);
        // The accept gets an empty 200 and the request after it a dropped connection, after which
        // the records flipper shows child 1.
        reply(200, "");
        fail();
        holder.btnAccept.performClick();
        assertEquals("tripId=7", request().getBody().readUtf8());
        until(() -> frag() != list);
        TripFragment tripFragment = (TripFragment) frag();
        until(() -> ((layouts.ContentBinding) tripFragment.records.third).flipper.getDisplayedChild() == 1);
        assertEquals(1, holder.actionFlipper.getDisplayedChild());
        reply(200, "[\"x\"]");
        tripFragment.getView().findViewById(R.id.btnReloadRecords).performClick();
        until(() -> ((java.util.List) tripFragment.records.fourth).size() == 1);
        View confirmButton = tripFragment.getView().findViewById(R.id.btnConfirmTask);
        reply(200, "");
        confirmButton.performClick();
        until(() -> confirmButton.getVisibility() == View.GONE);
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void arriveStartMeter() throws Exception {
        open(1);
        TripViewHolder holder = row(0), secondHolder = row(1);
        reply(200, "");
        holder.btnArrived.performClick();
        until(() -> holder.actionFlipper.getDisplayedChild() == 2);
        assertNotNull(list.trips.get(0).getArrivedAt());
        reply(200, "");
        holder.btnStart.performClick();
        until(() -> frag() != list);
        assertEquals(3, holder.actionFlipper.getDisplayedChild());
        TaxiMeterFragment meterFragment = (TaxiMeterFragment) frag();
        ListView meterList = meterFragment.getView().findViewById(R.id.lstMeters);
        // The first meter start gets id 55, the second a dropped connection; LoadingDialog.dialog
        // is set during each call and null again after either outcome.
        reply(200, "{\"id\":55,\"tripCode\":70}");
        fail();
        for (int i = 0; i < 2; i++) {
            meterList.getChildAt(i).findViewById(R.id.btnStartMeter).performClick();
            assertNotNull(dialog);
            until(() -> dialog == null);
        }
        // Selection and the stored current id stay on the first meter, so the failed second start
        // changed neither.
        assertEquals(0, meterFragment.adapter.selected);
        assertEquals("55", database.DbHelper.getInstance(activity).getCurrent());
        reply(200, "");
        // Starting trip 8 shows a dialog whose button1 opens a new TaxiMeterFragment listing meter
        // 55 first.
        secondHolder.btnStart.performClick();
        until(() -> getLatestDialog().isShowing());
        getLatestDialog().findViewById(android.R.id.button1).performClick();
        until(() -> frag() != meterFragment);
        assertEquals(55, ((TaxiMeterFragment) frag()).adapter.items.get(0).getId());
    }

    @Test
    public void cancel() throws Exception {
        open(0);
        // Runs with status 1, then 0; the second round still finds trip 7 in row 0, so the status
        // 1 result left it there.
        for (int status = 1; status >= 0; status--) {
            reply(200, "{\"title\":\"T\",\"description\":\"D\",\"reasons\":[{\"id\":4},{\"id\":5}]}");
            row(0).btnCancel.performClick();
            Dialog panel = getLatestDialog();
            request();
            until(() -> ((ViewFlipper) panel.findViewById(R.id.cancelFlipper)).getDisplayedChild() == 1);
            assertEquals("TD", text(panel, R.id.txtCancelTitle) + text(panel, R.id.txtCancelDescription));
            reply(200, "{\"status\":" + status + ",\"message\":\"M\"}");
            ((ListView) panel.findViewById(R.id.lstReasons)).performItemClick(null, 1, 0);
            assertEquals("tripId=7&reasonId=5", request().getBody().readUtf8());
            until(() -> !panel.isShowing());
            Dialog resultDialog = getLatestDialog();
            // The result dialog's title depends on status, and its message is the reply's message.
            assertEquals((status == 1 ? "موفق" : "درخواست لغو") + "M", text(resultDialog, androidx.appcompat.R.id.alertTitle) + text(resultDialog, android.R.id.message));
        }
    }
}
