/*
 * Checks helper classes against known results without opening any screen: Data Matrix codewords
 * and UPC-A against ZXing, point selection, image caches, a ViewModel factory, migrations, Play
 * services binder calls, callbacks and profile install results. Most cases go through TaskHandler
 * or ApiCallback, built with different arguments for each behaviour. The text and received fields
 * are shared with the Remote binder, which records every transaction it gets.
 */
package ir.welvotia.driver;

import android.location.Location;
import android.os.*;
import java.util.List;
import androidx.lifecycle.ViewModel;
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
    String text;
    Parcel received;

    static void assertCodewords(String... cases) {
        for (int k = 0; k < cases.length; k += 2) {
            EncodingStep step = null;
            // The second string of each case is letter-digit pairs. The letter's index in ACTXEB
            // picks the EncodingMode, and the digit minus 48 ('0') gives the step's length. Each
            // step chains to the previous one, and position advances by its length until the text
            // is covered.
            for (int i = 0, position = 0; position < cases[k].length(); i += 2, position += step.length)
                step = new EncodingStep(new SymbolInput(cases[k], -1, 0), EncodingMode.values()["ACTXEB".indexOf(cases[k + 1].charAt(i))], position, cases[k + 1].charAt(i + 1) - 48, step);
            // new String(bytes, 0) maps each byte to the char with the same low eight bits, so the
            // payload compares char for char with ZXing's high-level codewords.
            assertEquals(com.google.zxing.datamatrix.encoder.HighLevelEncoder.encodeHighLevel(cases[k]), new String((byte[]) new TaskHandler(step).payload, 0));
        }
    }

    @Test public void dataMatrixCodewords() {
        assertCodewords("Hello", "A1A1A1A1A1", "123456", "A2A2A2", "AIMAIMAIM", "C3C3C3");
        // "A.B.C.D.E.F.G.H" has 15 chars, covered by steps 4+4+4+3; "AB*>AB*>AB*>AB" has 14,
        // covered by four steps of 3 and then 1+1.
        assertCodewords("\u00e9abcd", "A1A1A1A1A1", "\u00e9".repeat(7), "B1".repeat(7), "A.B.C.D.E.F.G.H", "E4E4E4E3", "AB*>AB*>AB*>AB", "X3X3X3X3A1A1");
    }

    @Test public void upcAThroughEan13() throws Exception {
        TaskHandler handler = new TaskHandler(16);
        // The 11-digit UPC-A input must give the same matrix as ZXing's UPCAWriter.
        assertEquals(new com.google.zxing.oned.UPCAWriter().encode("12345678901", com.google.zxing.BarcodeFormat.UPC_A, 0, 0), handler.encode("12345678901", barcode.Format.UPC_A, 0, 0, null).matrix);
        // A one-digit EAN-13 input is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> handler.encode("1", barcode.Format.EAN_13, 0, 0, null));
    }

    @Test public void pointNearestCentre() {
        Point nearest = (Point) new TaskHandler(new Point(0, 0), new Point(2, 0), new Point(0, 2), new Point(1, 1)).payload;
        // The coordinates print as 1.0, so they are floating point; of the four points, (1,1) is
        // expected.
        assertEquals("1.0 1.0", nearest.x + " " + nearest.y);
    }

    @Test public void imageCacheSizes() {
        android.app.Application app = getApplication();
        // The first number is the memory cache size; one disk cache size is appended for each
        // block count registered on picasso-cache.
        text = ((com.squareup.picasso.LruCache) new TaskHandler(app, 9).payload).maxSize() + "";
        for (int blocks : new int[]{0, 250000, 4000000}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(app.getCacheDir() + "/picasso-cache", blocks, 0, 0);
            text += " " + ((http.Client) new TaskHandler(app, 10).payload).okHttp.cache().maxSize();
        }
        // Zero blocks still yields 5242880, and sixteen times the middle count's blocks yields
        // only 52428800, about 2.56 times the middle size of 20480000.
        assertEquals("2396745 5242880 20480000 52428800", text);
    }

    @Test public void viewModelFactory() {
        ViewModel model = new ViewModel() {};
        TaskHandler factory = new TaskHandler(new viewmodel.Initializer[]{new viewmodel.Initializer(ViewModel.class, extras -> null), new viewmodel.Initializer(ViewModel.class, extras -> model)});
        // With two initializers for one class, create returns the model of the second one.
        assertSame(model, factory.create(ViewModel.class, null));
        assertThrows(IllegalArgumentException.class, () -> factory.create(Integer.class, null));
        // An unknown class and the call without extras fail with different exceptions.
        assertThrows(UnsupportedOperationException.class, () -> factory.create(ViewModel.class));
    }

    @Test public void migrationsByVersion() {
        TaskHandler handler = new TaskHandler(0);
        DbMigration migration = new DbMigration(1, 2);
        // The duplicate 1 -> 2 replaces the first one added, and a single ROOM log line reports
        // the override.
        handler.addMigrations(new DbMigration(2, 3), new DbMigration(1, 3), new DbMigration(1, 2), migration);
        // Start versions print in the order first added (2, then 1), while the targets under 1
        // print in ascending order, 2 before 3.
        assertEquals("{2={3=Migration 2 -> 3}, 1={2=Migration 1 -> 2, 3=Migration 1 -> 3}}Overriding migration " + migration + " with " + migration, handler.payload + getLogsForTag("ROOM").get(0).msg);
    }

    @Test public void waitingCallbacksRunOnce() {
        loading.LoadTracker tracker = new loading.LoadTracker();
        int[] runs = {0};
        tracker.callbacks.add(() -> runs[0]++);
        tracker.callbacks.add(() -> runs[0]++);
        new TaskHandler(3, tracker).resetListeners(null);
        new TaskHandler(3, tracker).resetListeners(null);
        // After two resets there are still only two runs in all, and the callback list is left
        // empty.
        assertEquals("2[]", runs[0] + "" + tracker.callbacks);
    }

    class Remote extends Binder {
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The token written by the caller must equal text, so each call site sets text to the
            // expected descriptor first.
            data.enforceInterface(text);
            text = code + " " + flags;
            (received = Parcel.obtain()).appendFrom(data, data.dataPosition(), data.dataAvail());
            received.setDataPosition(0);
            return true;
        }
    }

    @Test public void playServicesCalls() {
        gmstasks.CompletionSource source = new gmstasks.CompletionSource();
        text = "clientapi.Service";
        new TaskHandler(3, new requests.ParcelRequest("a", 7)).accept(new clientapi.ServiceClient(new Remote()), source);
        // Code 1 with flag 1, then an int 1 ahead of the request's "a" and 7; the task is
        // completed successfully.
        assertEquals("1 11a7true", text + received.readInt() + received.readString() + received.readInt() + source.task.getTask().isSuccessful());
        text = "gmslocation.LocationService";
        new ApiCallback(3, new LocationSettingsRequest.Builder().build()).accept(new LocationClient(new Remote()), source);
        // Code 63 with flag 1, then an int 1, a parsable LocationSettingsRequest, a
        // SettingsResultBinder and a null string.
        assertEquals("63 11truetruenull", text + received.readInt() + (LocationSettingsRequest.CREATOR.createFromParcel(received) != null) + (received.readStrongBinder() instanceof SettingsResultBinder) + received.readString());
        gmsapi.ListenerKey key = new gmsapi.ListenerKey();
        LocationServiceClient client = new LocationServiceClient(null);
        client.listeners.put(key, key);
        core.ListenerRegistration registration = new core.ListenerRegistration(new gmsapi.ListenerRef(key), client);
        new ApiCallback(0, new CallbackTransport(registration)).deliver(null);
        // Delivering to the transport deactivates the registration and removes its key from the
        // client's listeners.
        assertFalse(registration.active || client.listeners.containsKey(key));
        StringBuilder delivered = new StringBuilder();
        new ApiCallback(14, LocationResult.create(List.of(new Location("g")))).deliver(new LocationCallback() {
            public void onLocationResult(LocationResult result) { delivered.append(result.getLocations().size()); }
        });
        // One location in the result reaches onLocationResult.
        assertEquals("1", delivered.toString());
    }

    @Test public void profileInstallAndImagesShown() {
        androidx.profileinstaller.ProfileInstallReceiver receiver = new androidx.profileinstaller.ProfileInstallReceiver();
        receiver.setPendingResult(new android.content.BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        new ApiCallback(0, receiver).onResult(7, new Error());
        android.view.View view = new android.view.View(getApplication());
        view.setVisibility(8);
        new TaskHandler(3, new ImageHolder(view)).onSuccess();
        androidx.appcompat.widget.AppCompatImageView image = new androidx.appcompat.widget.AppCompatImageView(getApplication());
        image.setVisibility(8);
        panels.ImagePanel panel = new panels.ImagePanel();
        panel.binding = new layouts.ContentBinding(null, image);
        new ApiCallback(0, panel).onSuccess();
        assertEquals(0, image.getVisibility());
        // 7 becomes the receiver's result code and is logged as RESULT_IO_EXCEPTION; both views,
        // first set GONE (8), end up VISIBLE (0).
        assertEquals("7RESULT_IO_EXCEPTION0", receiver.getResultCode() + getLogsForTag("ProfileInstaller").get(0).msg + view.getVisibility());
    }
}
