package ir.welvotia.driver;

import android.location.Location;
import android.os.*;
import java.util.List;
import androidx.lifecycle.U_2;
import app.callbacks.*;
import app.task.TaskHandler;
import com.google.android.gms.location.*;
import datamatrix.*;
import geometry.Point;
import gmslocation.*;
import migration.DbMigration;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.shadows.ShadowLog.getLogsForTag;

@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class LibraryPartsTest {
    String t;
    Parcel p;

    static void dm(String... c) {
        for (int k = 0; k < c.length; k += 2) {
            EncodingStep s = null;
            for (int i = 0, p = 0; p < c[k].length(); i += 2, p += s.length)
                s = new EncodingStep(new SymbolInput(c[k], -1, 0), EncodingMode.values()["ACTXEB".indexOf(c[k + 1].charAt(i))], p, c[k + 1].charAt(i + 1) - 48, s);
            assertEquals(com.google.zxing.datamatrix.encoder.HighLevelEncoder.encodeHighLevel(c[k]), new String((byte[]) new TaskHandler(s).payload, 0));
        }
    }

    @Test public void x1() {
        dm("Hello", "A1A1A1A1A1", "123456", "A2A2A2", "AIMAIMAIM", "C3C3C3");
        dm("\u00e9abcd", "A1A1A1A1A1", "\u00e9".repeat(7), "B1".repeat(7), "A.B.C.D.E.F.G.H", "E4E4E4E3", "AB*>AB*>AB*>AB", "X3X3X3X3A1A1");
    }

    @Test public void x2() throws Exception {
        var h = new TaskHandler(16);
        assertEquals(new com.google.zxing.oned.UPCAWriter().encode("12345678901", com.google.zxing.BarcodeFormat.UPC_A, 0, 0), h.encode("12345678901", barcode.Format.UPC_A, 0, 0, null).matrix);
        assertThrows(IllegalArgumentException.class, () -> h.encode("1", barcode.Format.EAN_13, 0, 0, null));
    }

    @Test public void x3() {
        var p = (Point) new TaskHandler(new Point(0, 0), new Point(2, 0), new Point(0, 2), new Point(1, 1)).payload;
        assertEquals("1.0 1.0", p.x + " " + p.y);
    }

    @Test public void x4() {
        var a = getApplication();
        t = ((com.squareup.picasso.n_2) new TaskHandler(a, 9).payload).maxSize() + "";
        for (int b : new int[]{0, 250000, 4000000}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(a.getCacheDir() + "/picasso-cache", b, 0, 0);
            t += " " + ((http.Client) new TaskHandler(a, 10).payload).okHttp.cache().maxSize();
        }
        assertEquals("2396745 5242880 20480000 52428800", t);
    }

    @Test public void x5() {
        var m = new U_2();
        var f = new TaskHandler(new viewmodel.Initializer[]{new viewmodel.Initializer(U_2.class, x -> null), new viewmodel.Initializer(U_2.class, x -> m)});
        assertSame(m, f.e(U_2.class, null));
        assertThrows(IllegalArgumentException.class, () -> f.e(Integer.class, null));
        assertThrows(UnsupportedOperationException.class, () -> f.a(U_2.class));
    }

    @Test public void x6() {
        var h = new TaskHandler(0);
        var m = new DbMigration(1, 2);
        h.addMigrations(new DbMigration(2, 3), new DbMigration(1, 3), new DbMigration(1, 2), m);
        assertEquals("{2={3=Migration 2 -> 3}, 1={2=Migration 1 -> 2, 3=Migration 1 -> 3}}Overriding migration " + m + " with " + m, h.payload + getLogsForTag("ROOM").get(0).msg);
    }

    @Test public void x7() {
        var l = new loading.LoadTracker();
        int[] n = {0};
        l.callbacks.add(() -> n[0]++);
        l.callbacks.add(() -> n[0]++);
        new TaskHandler(3, l).resetListeners(null);
        new TaskHandler(3, l).resetListeners(null);
        assertEquals("2[]", n[0] + "" + l.callbacks);
    }

    class Remote extends Binder {
        protected boolean onTransact(int c, Parcel d, Parcel r, int f) {
            d.enforceInterface(t);
            t = c + " " + f;
            (p = Parcel.obtain()).appendFrom(d, d.dataPosition(), d.dataAvail());
            p.setDataPosition(0);
            return true;
        }
    }

    @Test public void x8() {
        var s = new gmstasks.CompletionSource();
        t = "clientapi.Service";
        new TaskHandler(3, new requests.ParcelRequest("a", 7)).accept(new clientapi.ServiceClient(new Remote()), s);
        assertEquals("1 11a7true", t + p.readInt() + p.readString() + p.readInt() + s.task.getTask().isSuccessful());
        t = "gmslocation.LocationService";
        new ApiCallback(3, new LocationSettingsRequest.Builder().build()).accept(new LocationClient(new Remote()), s);
        assertEquals("63 11truetruenull", t + p.readInt() + (LocationSettingsRequest.CREATOR.createFromParcel(p) != null) + (p.readStrongBinder() instanceof SettingsResultBinder) + p.readString());
        var k = new gmsapi.ListenerKey();
        var c = new LocationServiceClient(null);
        c.listeners.put(k, k);
        var reg = new core.ListenerRegistration(new gmsapi.ListenerRef(k), c);
        new ApiCallback(0, new CallbackTransport(reg)).deliver(null);
        assertFalse(reg.active || c.listeners.containsKey(k));
        var got = new StringBuilder();
        new ApiCallback(14, LocationResult.create(List.of(new Location("g")))).deliver(new LocationCallback() {
            public void onLocationResult(LocationResult r) { got.append(r.getLocations().size()); }
        });
        assertEquals("1", got.toString());
    }

    @Test public void x9() {
        var r = new androidx.profileinstaller.ProfileInstallReceiver();
        r.setPendingResult(new android.content.BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        new ApiCallback(0, r).onResult(7, new Error());
        var i = new android.view.View(getApplication());
        i.setVisibility(8);
        new TaskHandler(3, new ImageHolder(i)).onSuccess();
        var img = new androidx.appcompat.widget.AppCompatImageView(getApplication());
        img.setVisibility(8);
        var panel = new panels.ImagePanel();
        panel.binding = new layouts.ContentBinding(null, img);
        new ApiCallback(0, panel).onSuccess();
        assertEquals(0, img.getVisibility());
        assertEquals("7RESULT_IO_EXCEPTION0", r.getResultCode() + getLogsForTag("ProfileInstaller").get(0).msg + i.getVisibility());
    }
}
