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
    MainActivity a;
    TripListFragment list;

    Object frag() { return a.getSupportFragmentManager().findFragmentById(R.id.mainFrame); }

    void fail() { server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)); }

    String text(Dialog d, int id) { return "" + ((TextView) d.findViewById(id)).getText(); }

    TripViewHolder row(int i) { return (TripViewHolder) ((RecyclerView) list.getView().findViewById(R.id.rcvTrips)).findViewHolderForAdapterPosition(i); }

    void open(int s) throws Exception {
        a = start(MainActivity.class);
        reply(200, "[{\"id\":7,\"tripCode\":70,\"useTaxiMeter\":1,\"status\":" + s + "},{\"id\":8,\"useTaxiMeter\":1,\"status\":2}]");
        a.findViewById(R.id.tripsButton).performClick();
        until(() -> frag() != null);
        list = (TripListFragment) frag();
        until(() -> list.trips.size() == 2);
        request();
    }

    @Test
    public void tripListRefresh() throws Exception {
        open(0);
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
        TripViewHolder h = row(0);
        reply(200, "");
        fail();
        h.btnAccept.performClick();
        assertEquals("tripId=7", request().getBody().readUtf8());
        until(() -> frag() != list);
        TripFragment f = (TripFragment) frag();
        until(() -> ((layouts.ContentBinding) f.records.third).flipper.getDisplayedChild() == 1);
        assertEquals(1, h.actionFlipper.getDisplayedChild());
        reply(200, "[\"x\"]");
        f.getView().findViewById(R.id.btnReloadRecords).performClick();
        until(() -> ((java.util.List) f.records.fourth).size() == 1);
        View b = f.getView().findViewById(R.id.btnConfirmTask);
        reply(200, "");
        b.performClick();
        until(() -> b.getVisibility() == View.GONE);
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void arriveStartMeter() throws Exception {
        open(1);
        TripViewHolder h = row(0), h2 = row(1);
        reply(200, "");
        h.btnArrived.performClick();
        until(() -> h.actionFlipper.getDisplayedChild() == 2);
        assertNotNull(list.trips.get(0).getArrivedAt());
        reply(200, "");
        h.btnStart.performClick();
        until(() -> frag() != list);
        assertEquals(3, h.actionFlipper.getDisplayedChild());
        TaxiMeterFragment m = (TaxiMeterFragment) frag();
        ListView l = m.getView().findViewById(R.id.lstMeters);
        reply(200, "{\"id\":55,\"tripCode\":70}");
        fail();
        for (int i = 0; i < 2; i++) {
            l.getChildAt(i).findViewById(R.id.btnStartMeter).performClick();
            assertNotNull(dialog);
            until(() -> dialog == null);
        }
        assertEquals(0, m.adapter.selected);
        assertEquals("55", database.DbHelper.getInstance(a).getCurrent());
        reply(200, "");
        h2.btnStart.performClick();
        until(() -> getLatestDialog().isShowing());
        getLatestDialog().findViewById(android.R.id.button1).performClick();
        until(() -> frag() != m);
        assertEquals(55, ((TaxiMeterFragment) frag()).adapter.items.get(0).getId());
    }

    @Test
    public void cancel() throws Exception {
        open(0);
        for (int s = 1; s >= 0; s--) {
            reply(200, "{\"title\":\"T\",\"description\":\"D\",\"reasons\":[{\"id\":4},{\"id\":5}]}");
            row(0).btnCancel.performClick();
            Dialog p = getLatestDialog();
            request();
            until(() -> ((ViewFlipper) p.findViewById(R.id.cancelFlipper)).getDisplayedChild() == 1);
            assertEquals("TD", text(p, R.id.txtCancelTitle) + text(p, R.id.txtCancelDescription));
            reply(200, "{\"status\":" + s + ",\"message\":\"M\"}");
            ((ListView) p.findViewById(R.id.lstReasons)).performItemClick(null, 1, 0);
            assertEquals("tripId=7&reasonId=5", request().getBody().readUtf8());
            until(() -> !p.isShowing());
            Dialog d = getLatestDialog();
            assertEquals((s == 1 ? "موفق" : "درخواست لغو") + "M", text(d, androidx.appcompat.R.id.alertTitle) + text(d, android.R.id.message));
        }
    }
}
