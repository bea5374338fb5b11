/*
 * Bundles many unrelated callbacks and builders into one class. Each instance has an int kind that
 * picks its behaviour and a payload whose type depends on that kind. Constructors either store a
 * given payload or compute one: an image memory cache, an HTTP client with a disk cache, package
 * info, a text helper, the point nearest a quad's centre, or Data Matrix codewords. The other
 * methods cast payload back to the type they expect, so each one works only on instances built for
 * it. Network replies and failures arrive in onResponse and onFailure, which switch on kind to
 * update the main screen, preferences and local storage; startTaxiMeter chains two instances by
 * wrapping itself as the payload of a kind-26 handler.
 */
package app.task;

import loading.LoadTracker;

import checks.Checks;

import emoji.EditTextHelper;
import emoji.LoadResult;

import http.Client;
import http.ClientBuilder;
import http.DiskCache;

import actions.RequestAction;

import barcode.BarcodeWriter;
import barcode.Format;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.LruCache;

import viewmodel.Extras;
import viewmodel.Initializer;


import callbacks.ReadyCallback;

import app.listeners.MainClickListener;
import app.listeners.MainLocationListener;
import app.listeners.PermissionTask;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.services.LocationFinder;
import ir.welvotia.driver.model.Bill;
import ir.welvotia.driver.model.Contact;
import ir.welvotia.driver.model.Status;
import ir.welvotia.driver.model.Sync;
import ir.welvotia.driver.model.TaxiMeter;
import ir.welvotia.driver.view.activities.MainActivity;

import app.callbacks.ApiCallback;
import app.callbacks.BillListAdapter;
import app.callbacks.CancelTripAction;
import app.callbacks.ImageHolder;
import app.callbacks.MeterStartAction;

import app.ui.TaxiMeterFragment;
import app.ui.TaxiMeterListener;
import app.ui.TripBillFragment;

import clientapi.ServiceClient;
import clientapi.ServiceProxy;

import binder.BaseProxy;
import binder.Codec;

import gmstasks.CompletionSource;

import requests.ParcelRequest;


import migration.DbMigration;

import app.res.Colors;

import text.Strings;

import linear.LinearWriter;

import datamatrix.CharRules;
import datamatrix.EncodingMode;
import datamatrix.EncodingStep;
import datamatrix.SymbolInput;

import codec.BitGrid;
import codec.EncoderInput;

import geometry.Point;

import guards.Guard;

import textview.TextViewHelper;

import app.common.Holder;
import app.common.ItemHolder;

import network.ApiClient;
import handlers.SimpleCallback;

import app.util.LoadingDialog;

import permissions.PermissionHelper;

import app.location.LocationConnection;
import app.location.LocationTask;

import app.storage.Preferences;

import app.trips.TripStore;

import database.DbHelper;

import app.navigation.BillRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TaskHandler implements RequestAction, Callback, ViewModelProvider.Factory, BarcodeWriter, gmsapi.ClientCall, com.squareup.picasso.Callback {
    /**
     * Selects the branch in onResponse, onFailure and runRequest; the constructors that build
     * their own payload fix it to 0, 1, 2, 12 or 13.
     */
    public final int kind;
    /**
     * Holds the state for the chosen kind; it is untyped and every method casts it, so a mismatch
     * between kind and payload shows up as a ClassCastException only when that method runs.
     */
    public Object payload;

    /**
     * Used where the caller already has the payload, for example kind 26 wrapping another handler
     * in startTaxiMeter.
     */
    public TaskHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    // Keeps a copy of the point nearest to the centre of the four points.
    public TaskHandler(Point first, Point second, Point third, Point fourth) {
        kind = 0;
        Point[] points = new Point[4];
        points[0] = first;
        points[1] = second;
        points[2] = third;
        points[3] = fourth;
        int i = 0;
        double sumX = 0.0d;
        double sumY = 0.0d;
        while (i < 4) {
            Point point = points[i];
            i++;
            sumX += point.x;
            sumY += point.y;
        }
        // The centre is the plain average; for (0,0), (2,0), (0,2), (3,3) it is (1.25, 1.25).
        double centerX = sumX / 4;
        double centerY = sumY / 4;
        double bestDistance = Double.MAX_VALUE;
        Point nearest = null;
        for (int i2 = 0; i2 < 4; i2++) {
            double dx = centerX - points[i2].x;
            double dy = centerY - points[i2].y;
            double sqrt = Math.sqrt((dy * dy) + (dx * dx));
            // The i2 == 0 test seeds the search with the first point, and the strict < keeps the
            // earlier point on ties, so in the example (2,0) at about 1.458 wins over (0,2) at the
            // same distance.
            if (i2 == 0 || sqrt < bestDistance) {
                nearest = points[i2];
                bestDistance = sqrt;
            }
        }
        payload = new Point(nearest);
    }

    /**
     * Builds shared infrastructure by kind: 9 gives an in-memory LruCache, 10 an HTTP client with
     * a disk cache, and any other kind the app's PackageInfo.
     */
    public TaskHandler(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // a seventh of the app's memory class, the large one if the app asks for a large heap
                    int size = (int) (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                            ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 7L);
                    // With a 256 MB memory class this is 268435456 / 7 = 38347922 bytes; the long
                    // arithmetic keeps the product from overflowing int before the division.
                    payload = new LruCache(size);
                    return;
                }
            case 10:
                {
                    File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    // a fiftieth of the disk, kept between 5 MB and 50 MB
                    long size = 5242880L;
                    try {
                        StatFs fs = new StatFs(cacheDir.getAbsolutePath());
                        size = fs.getBlockCountLong() * fs.getBlockSizeLong() / 50L;
                    } catch (IllegalArgumentException e) {}
                    // Example: a 16 GiB volume gives 343597383 bytes, which is clamped down to
                    // 52428800.
                    long max = Math.max(Math.min(size, 52428800L), 5242880L);
                    ClientBuilder clientBuilder = new ClientBuilder();
                    clientBuilder.cache = new DiskCache(cacheDir, max);
                    payload = new Client(clientBuilder);
                    return;
                }
            default:
                // payload stays null when the package lookup fails, so later readers must handle
                // null.
                payload = null;
                try {
                    payload = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Kind 12; the initializers are read later by create(Class, Extras).
     */
    public TaskHandler(Initializer[] initializers) {
        kind = 12;
        Checks.checkParameter("initializers", initializers);
        payload = initializers;
    }

    public TaskHandler(TextView view) {
        kind = 2;
        Guard.notNull("textView cannot be null", view);
        payload = new TextViewHelper(view);
    }

    public TaskHandler(EditText text) {
        kind = 1;
        Guard.notNull("editText cannot be null", text);
        payload = new EditTextHelper(text);
    }

    // Builds the codewords from the chain of encoding steps, walking back from the last one.
    public TaskHandler(EncodingStep solution) {
        kind = 13;
        SymbolInput input = solution.input;
        ArrayList<Byte> encoded = new ArrayList<>();
        ArrayList<Integer> randomizePositions = new ArrayList<>();
        ArrayList<Integer> randomizeLengths = new ArrayList<>();
        EncodingMode mode = solution.mode;
        // When the final step is C40, TEXT or X12 and getLastMode is not ASCII, 254 is added
        // first; everything else is prepended before it, so it ends up as the last body byte and
        // is counted into the last run's length.
        int length = (mode != EncodingMode.C40 && mode != EncodingMode.TEXT && mode != EncodingMode.X12)
                || solution.getLastMode() == EncodingMode.ASCII ? 0
                : prependBytes(new byte[]{(byte) 254}, encoded);
        // Walking backward from the final step and prepending each step's bytes leaves encoded in
        // forward order.
        EncodingStep step = solution;
        while (step != null) {
            EncodingMode stepMode = step.mode;
            int stepLength = step.length;
            int position = step.fromPosition;
            EncoderInput stepInput = step.input;
            byte[] stepBytes;
            switch (stepMode) {
                case ASCII:
                    // The checks run in order: ECI, extended character, two-digit step, FNC1, then
                    // plain character. An ECI value is stored plus one, so 3 becomes 4.
                    if (stepInput.isEci(position)) {
                        stepBytes = new byte[]{(byte) 241, (byte) (stepInput.getEciValue(position) + 1)};
                        break;
                    }
                    if (CharRules.isExtendedAscii(stepInput.charAt(position), stepInput.fnc1)) {
                        // Extended characters take two bytes, 235 and then the value minus 127, so
                        // 200 gives 235, 73.
                        stepBytes = new byte[]{(byte) 235, (byte) (stepInput.charAt(position) - 127)};
                        break;
                    }
                    if (stepLength == 2) {
                        // Two digits pack into one byte: for "12", tens is 10 and the byte is 50 +
                        // 10 + 82 = 142, which is 130 plus the pair's value.
                        int tens = (stepInput.charAt(position) - 48) * 10;
                        stepBytes = new byte[]{(byte) (stepInput.charAt(position + 1) + tens + 82)};
                        break;
                    }
                    // Otherwise the character plus one is written, so 'A' (65) gives 66.
                    stepBytes = stepInput.isFnc1(position) ? new byte[]{(byte) 232}
                            : new byte[]{(byte) (stepInput.charAt(position) + 1)};
                    break;
                case B256:
                    stepBytes = new byte[]{(byte) stepInput.charAt(position)};
                    break;
                case C40:
                    stepBytes = step.textWords(stepInput.fnc1, true);
                    break;
                case TEXT:
                    stepBytes = step.textWords(stepInput.fnc1, false);
                    break;
                case X12:
                    {
                        // Each full triple of characters becomes two bytes, so a step of length 6
                        // gives 4 bytes; integer division drops a remainder below 3.
                        int count = stepLength / 3 * 2;
                        stepBytes = new byte[count];
                        for (int i = 0; i < count; i += 2) {
                            int offset = i / 2 * 3 + position;
                            EncodingStep.packTriple(stepBytes, i, EncodingStep.x12Value(stepInput.charAt(offset)),
                                    EncodingStep.x12Value(stepInput.charAt(offset + 1)),
                                    EncodingStep.x12Value(stepInput.charAt(offset + 2)));
                        }
                        break;
                    }
                case EDIFACT:
                    {
                        // Four 6-bit values pack into three bytes, so groups * 3 bytes are
                        // allocated; length 5 gives 2 groups and 6 bytes.
                        int groups = (int) Math.ceil(stepLength / 4.0);
                        stepBytes = new byte[groups * 3];
                        // last is the final input index this step may read, capped at the end of
                        // the input bytes.
                        int last = Math.min(stepLength + position - 1, stepInput.bytes.length - 1);
                        for (int i = 0; i < groups; i += 3) {
                            int[] values = new int[4];
                            for (int k = 0; k < 4; k++) {
                                if (position <= last) {
                                    values[k] = stepInput.charAt(position) & 0x3f;
                                    position++;
                                } else {
                                    // Once the step's characters run out, the first filler value
                                    // is 31 and any further ones are 0.
                                    values[k] = position == last + 1 ? 31 : 0;
                                }
                            }
                            // Values 1, 2, 3, 4 pack to 0x420C4, which splits into the bytes 0x04,
                            // 0x20, 0xC4.
                            int packed = values[0] << 18 | values[1] << 12 | values[2] << 6;
                            int word = values[3] | packed;
                            stepBytes[i] = (byte) (word >> 16 & 0xff);
                            stepBytes[i + 1] = (byte) (word >> 8 & 0xff);
                            stepBytes[i + 2] = (byte) (word & 0xff);
                        }
                        break;
                    }
                default:
                    stepBytes = new byte[0];
                    break;
            }
            // Bytes of consecutive same-mode steps add up in length until that run ends.
            length = prependBytes(stepBytes, encoded) + length;
            step = step.previous;
            // A run ends when there is no previous step or it is in another mode; only then are
            // the length prefix and the latch inserted, in front of the whole run.
            if (step == null || step.mode != stepMode) {
                if (stepMode == EncodingMode.B256) {
                    int lengthBytes;
                    // A base 256 run gets a length prefix: up to 249 fits in one byte, while 300
                    // becomes two bytes, 300 / 250 + 249 = 250 then 300 % 250 = 50.
                    if (length <= 249) {
                        encoded.add(0, Byte.valueOf((byte) length));
                        lengthBytes = 1;
                    } else {
                        encoded.add(0, Byte.valueOf((byte) (length % 250)));
                        encoded.add(0, Byte.valueOf((byte) (length / 250 + 249)));
                        lengthBytes = 2;
                    }
                    int total = length + lengthBytes;
                    // The current size is stored rather than an index because more bytes are
                    // prepended later; the run's final start is recovered as the final size minus
                    // this count.
                    randomizePositions.add(Integer.valueOf(encoded.size()));
                    randomizeLengths.add(Integer.valueOf(total));
                }
                // The first run is treated as latching from ASCII.
                EncodingMode previousMode = step == null ? EncodingMode.ASCII : step.getLastMode();
                // latch from the previous mode into this one
                byte[] latch = new byte[0];
                switch (previousMode) {
                    case ASCII:
                    case B256:
                        switch (stepMode) {
                            case B256:
                                latch = new byte[]{(byte) 231};
                                break;
                            case C40:
                                latch = new byte[]{(byte) 230};
                                break;
                            case TEXT:
                                latch = new byte[]{(byte) 239};
                                break;
                            case X12:
                                latch = new byte[]{(byte) 238};
                                break;
                            case EDIFACT:
                                latch = new byte[]{(byte) 240};
                                break;
                            default:
                                break;
                        }
                        break;
                    case C40:
                    case TEXT:
                    case X12:
                        // Between C40, TEXT and X12 a change first emits 254 and then the new
                        // latch; staying in the same mode emits nothing.
                        if (stepMode != previousMode) {
                            switch (stepMode) {
                                case ASCII:
                                    latch = new byte[]{(byte) 254};
                                    break;
                                case B256:
                                    latch = new byte[]{(byte) 254, (byte) 231};
                                    break;
                                case C40:
                                    latch = new byte[]{(byte) 254, (byte) 230};
                                    break;
                                case TEXT:
                                    latch = new byte[]{(byte) 254, (byte) 239};
                                    break;
                                case X12:
                                    latch = new byte[]{(byte) 254, (byte) 238};
                                    break;
                                case EDIFACT:
                                    latch = new byte[]{(byte) 254, (byte) 240};
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                prependBytes(latch, encoded);
                // The reset makes the next run count its bytes from zero.
                length = 0;
            }
        }
        int macroId = input.macroId;
        // Macro bytes are prepended after the body and FNC1 after that, so when both are present
        // FNC1 ends up first.
        if (macroId == 5) {
            prependBytes(new byte[]{(byte) 236}, encoded);
        } else if (macroId == 6) {
            prependBytes(new byte[]{(byte) 237}, encoded);
        }
        if (input.fnc1 > 0) {
            prependBytes(new byte[]{(byte) 232}, encoded);
        }
        // randomize the base 256 segments
        for (int i = 0; i < randomizePositions.size(); i++) {
            // Example: a stored size of 4 in a final list of 10 gives start 6.
            int start = encoded.size() - randomizePositions.get(i).intValue();
            int count = randomizeLengths.get(i);
            for (int k = 0; k < count; k++) {
                int index = start + k;
                int value = encoded.get(index).byteValue() & 0xff;
                // Randomizing depends on the absolute index: at index 0 with value 10 the result
                // is 149 % 255 + 1 + 10 = 160; results above 255 wrap by subtracting 256.
                int randomized = (index + 1) * 149 % 255 + 1 + value;
                if (randomized > 255) {
                    randomized -= 256;
                }
                encoded.set(index, (byte) randomized);
            }
        }
        // pad up to the symbol capacity
        int capacity = solution.capacityFor(encoded.size());
        if (encoded.size() < capacity) {
            // The first pad is (byte) -127, which is 129 unsigned.
            encoded.add(Byte.valueOf((byte) -127));
        }
        while (encoded.size() < capacity) {
            // Later pads depend on position: with 5 bytes present, 6 * 149 % 253 = 135, and 135 +
            // 130 = 265 exceeds 254, so the pad is 135 - 124 = 11.
            int pseudo = (encoded.size() + 1) * 149 % 253;
            int pad = pseudo + 130;
            if (pad > 254) {
                pad = pseudo - 124;
            }
            encoded.add(Byte.valueOf((byte) pad));
        }
        // payload gets the array before it is filled; the loop below writes into that same array.
        byte[] codewords = new byte[encoded.size()];
        payload = codewords;
        for (int i = 0; i < codewords.length; i++) {
            codewords[i] = encoded.get(i);
        }
    }

    /**
     * Kind 16 wraps a LinearWriter used by encode; any other kind gets an empty LinkedHashMap for
     * addMigrations to fill.
     */
    public TaskHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                payload = new LinearWriter(0);
                break;
            default:
                payload = new LinkedHashMap();
                break;
        }
    }

    private void ignoreError(Call call, Throwable th) {
    }

    /**
     * Needs payload to be a MeterStartAction. It sends the row, the int saved under key22 (-1 if
     * absent), the position plus one and 1. The kind-26 handler gets this instance as payload and
     * dismisses the dialog on both reply and failure.
     */
    public void startTaxiMeter(int row) {
        LoadingDialog.show();
        new ApiClient().getApi(true).taxiMeterStart(row, MyApp.prefs.preferences.getInt("key22", -1), ((MeterStartAction) payload).position + 1, 1).enqueue(new TaskHandler(26, this));
    }

    /**
     * Inserting from the last byte down to the first, each at index 0, keeps the block in order
     * ahead of the existing content, so prepending {1,2} to [3] gives [1,2,3]. It returns the
     * count so callers can add it to running lengths.
     */
    public static int prependBytes(byte[] bytes, ArrayList<Byte> byteArray) {
        for (int i = bytes.length - 1; i >= 0; i--) {
            byteArray.add(0, bytes[i]);
        }
        return bytes.length;
    }

    /**
     * On image-load success the holder's image view is shown; payload must be an ImageHolder.
     */
    @Override
    public void onSuccess() {
        ((ImageHolder) payload).imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Load errors are ignored, so the view keeps its current visibility.
     */
    @Override
    public void onError(Exception e) {
    }

    @Override
    public ViewModel create(Class cls) {
        // Always throws. Only create(Class, Extras) creates models.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * Writes the interface token, then either 0 for no request or the Codec marker followed by the
     * request's fields. The parcel is recycled in finally even when transact throws.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            clientapi.BaseGmsClient client = (ServiceClient) obj;
            CompletionSource source = (CompletionSource) obj2;
            BaseProxy proxy = (ServiceProxy) client.getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(proxy.descriptor);
            Parcelable request = (ParcelRequest) payload;
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(Codec.marker);
                request.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1, one-way, with no reply
                // parcel. The task result is set only if the call returns without throwing.
                proxy.remote.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
            } finally {
                obtain.recycle();
            }
            source.task.setResult(null);
        } catch (Throwable th2) {
            // Any throwable, checked or not, leaves unwrapped through rethrow, so callers see the
            // original exception.
            throw rethrow(th2);
        }
    }

    /**
     * Needs payload to be the LinkedHashMap from TaskHandler(int). Migrations are grouped by start
     * version, then by end version in a TreeMap that keeps the ends sorted; a second migration
     * with the same pair replaces the first after a log warning. For example, 1→2 and 1→3 both go
     * under key 1.
     */
    public void addMigrations(DbMigration... migrations) {
        Checks.checkParameter("migrations", migrations);
        for (DbMigration migration : migrations) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) payload;
            int i = migration.startVersion;
            Object obj = linkedHashMap.get(Integer.valueOf(i));
            if (obj == null) {
                obj = new TreeMap();
                linkedHashMap.put(Integer.valueOf(i), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            int i2 = migration.endVersion;
            if (treeMap.containsKey(Integer.valueOf(i2))) {
                Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
            }
            treeMap.put(Integer.valueOf(i2), migration);
        }
    }

    /**
     * Because T is erased, the cast performs no check and the throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw rethrow(...) so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Dispatches on kind; each branch casts payload to the object that made the request.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            // Location Finder
            case 11:
                {
                    // An unsuccessful HTTP status changes nothing in this branch; only an
                    // exception while handling the reply turns the indicator red.
                    LocationFinder finder = (LocationFinder) payload;
                    try {
                        if (response.isSuccessful()) {
                            TaskHandler listener = finder.statusListener;
                            if (listener != null) {
                                // 1 paints the status indicator green.
                                listener.updateStatusColor(1);
                            }
                            if (((Sync) response.body()).getActiveTrip() == 0) {
                                // When the server reports no active trip, the locally stored trip
                                // is cleared.
                                TripStore.getInstance().clear();
                            }
                            if (((Sync) response.body()).getHasNotice() == 1) {
                                String notice = ((Sync) response.body()).getNotice();
                                Runnable runnable = new LocationTask(0, finder, notice);
                                // The notice is passed to a LocationTask posted on the app's
                                // handler rather than handled inline.
                                MyApp.handler.post(runnable);
                            }
                            if (finder.statusListener != null) {
                                // The location applied with the sync is the saved one when
                                // preferences ask for it, otherwise the finder's last location;
                                // failures inside applySync are only logged.
                                if (MyApp.prefs.useSavedLocation()) {
                                    TaskHandler statusListener = finder.statusListener;
                                    Sync sync = (Sync) response.body();
                                    Location location = MyApp.prefs.getSavedLocation();
                                    try {
                                        MainActivity.applySync(((MainLocationListener) statusListener.payload).activity, sync, location);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    TaskHandler statusListener = finder.statusListener;
                                    Sync sync = (Sync) response.body();
                                    Location location = finder.location;
                                    try {
                                        MainActivity.applySync(((MainLocationListener) statusListener.payload).activity, sync, location);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            Preferences prefs = MyApp.prefs;
                            int interval = ((Sync) response.body()).getInterval();
                            SharedPreferences.Editor editor = prefs.editor;
                            // The server's interval is saved under key29; commit writes
                            // synchronously before the branch returns.
                            editor.putInt("key29", interval);
                            editor.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TaskHandler listener = finder.statusListener;
                        if (listener != null) {
                            listener.updateStatusColor(-1);
                        }
                    }
                    return;
                }

            case 17:
                {
                    // On success, the finder sends its current location again if the location
                    // service is connected, and then the sync is applied with the last stored
                    // location; the progress bar is hidden in every case.
                    boolean successful = response.isSuccessful();
                    MainClickListener listener = (MainClickListener) payload;
                    if (successful) {
                        LocationConnection connection = MainActivity.locationConnection;
                        if (connection != null) {
                            LocationFinder finder = connection.finder;
                            finder.send(finder.location);
                        }
                        MainActivity.applySync(listener.activity, (Sync) response.body(), MyApp.prefs.getLastLocation());
                    }
                    listener.activity.progress.setVisibility(View.GONE);
                    return;
                }

            case 18:
                {
                    // The status flipper returns to its first child before the result is checked,
                    // and onFailure does the same for this kind.
                    Holder holder = (Holder) payload;
                    ((MainActivity) holder.target).binding.statusBar.statusFlipper.setDisplayedChild(0);
                    if (response.isSuccessful()) {
                        Preferences prefs = MyApp.prefs;
                        int state = ((Status) response.body()).getState();
                        SharedPreferences.Editor editor = prefs.editor;
                        // The new state is stored under key59 before refreshStatus runs.
                        editor.putInt("key59", state);
                        editor.commit();
                        ((MainActivity) holder.target).refreshStatus();
                    }
                    return;
                }

            case 20:
                {
                    boolean successful = response.isSuccessful();
                    MainClickListener listener = (MainClickListener) payload;
                    if (successful) {
                        listener.activity.stationPanel.setVisibility(View.VISIBLE);
                        listener.activity.stationFlipper.setDisplayedChild(1);
                    }
                    listener.activity.progress.setVisibility(View.GONE);
                    MainActivity.updateMeters();
                    return;
                }

            case 26:
                // payload is the handler from startTaxiMeter, whose own payload is the
                // MeterStartAction. The returned meter gets the list position, is saved and made
                // current in the database, then replaces and selects the adapter item; the dialog
                // is dismissed even on an unsuccessful status.
                if (response.isSuccessful()) {
                    TaxiMeter taxiMeter = (TaxiMeter) response.body();
                    TaskHandler startHandler = (TaskHandler) payload;
                    taxiMeter.setPosition(((MeterStartAction) startHandler.payload).position);
                    DbHelper.getInstance(((MeterStartAction) startHandler.payload).adapter.context).save(taxiMeter, -1);
                    DbHelper.getInstance(((MeterStartAction) startHandler.payload).adapter.context).setCurrent(taxiMeter.getId() + "");
                    ((MeterStartAction) startHandler.payload).adapter.items.set(((MeterStartAction) startHandler.payload).position, taxiMeter);
                    ((MeterStartAction) startHandler.payload).adapter.select(((MeterStartAction) startHandler.payload).position);
                    ((MeterStartAction) startHandler.payload).adapter.refresh();
                    TaxiMeterListener meterListener = ((MeterStartAction) startHandler.payload).adapter.listener;
                    if (meterListener != null) {
                        TaxiMeterFragment.reload(meterListener.fragment, true);
                    }
                    MainActivity.updateMeters();
                }
                LoadingDialog.dismiss();
                return;

            default:
                {
                    boolean successful = response.isSuccessful();
                    // The default kind handles a bill reply: on success the trip's bill opens in a
                    // TripBillFragment. The item is removed from the list either way, and an
                    // emptied list closes the screen with a back press.
                    BillRequest request = (BillRequest) payload;
                    if (successful) {
                        screens.HostActivity activity = MyApp.currentActivity;
                        Bill bill = (Bill) response.body();
                        int tripId = request.trip.getId();
                        TripBillFragment fragment = new TripBillFragment();
                        fragment.bill = bill;
                        fragment.tripId = tripId;
                        utils.FragmentNavigator.of(activity, fragment).commit();
                    }
                    request.adapter.items.remove(request.item);
                    BillListAdapter adapter = request.adapter;
                    adapter.refresh();
                    if (adapter.items.size() == 0) {
                        MyApp.currentActivity.onBackPressed();
                    }
                    return;
                }
        }
    }

    /**
     * Needs payload to be a LoadTracker. The result is stored before the callbacks run, so they
     * can read it. Each pending callback then fires once, the list is emptied so none fires twice,
     * and the pending request is cleared.
     */
    public void resetListeners(LoadResult result) {
        LoadTracker tracker = (LoadTracker) payload;
        tracker.result = result;
        Iterator<ReadyCallback> it = tracker.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onReady();
        }
        tracker.callbacks.clear();
        tracker.request = null;
    }

    /**
     * Needs payload from the Initializer[] constructor; with an empty array the method throws.
     */
    public ViewModel create(Class cls, Extras extras) {
        Initializer[] initializers = (Initializer[]) payload;
        ViewModel model = null;
        // The loop does not stop at a match, so the last matching initializer decides. If its
        // factory returns a non-ViewModel, model goes back to null and the method throws.
        for (Initializer initializer : initializers) {
            if (Checks.areEqual(initializer.modelClass, cls)) {
                Object created = initializer.factory.invoke(extras);
                if (created instanceof ViewModel) {
                    model = (ViewModel) created;
                } else {
                    model = null;
                }
            }
        }
        if (model != null) {
            return model;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }

    /**
     * Shows the new location without following it; exceptions from the activity are logged only.
     */
    public void onLocationUpdated(Location location) {
        MainLocationListener listener = (MainLocationListener) payload;
        try {
            MainActivity activity = listener.activity;
            activity.showLocation(location, false);
            listener.activity.followLocation(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps -1 to red, 0 to yellow, 1 to green and any other value to gray on the status indicator;
     * exceptions are logged, not thrown.
     */
    public void updateStatusColor(int status) {
        MainLocationListener listener = (MainLocationListener) payload;
        try {
            switch (status) {
                case -1:
                    {
                        int color = listener.activity.getColor(Colors.red);
                        listener.activity.binding.statusBar.statusIndicator.setBackgroundColor(color);
                        break;
                    }
                case 0:
                    {
                        int color = listener.activity.getColor(Colors.yellow);
                        listener.activity.binding.statusBar.statusIndicator.setBackgroundColor(color);
                        break;
                    }
                case 1:
                    {
                        int color = listener.activity.getColor(Colors.green);
                        listener.activity.binding.statusBar.statusIndicator.setBackgroundColor(color);
                        break;
                    }
                default:
                    {
                        int color = listener.activity.getColor(Colors.gray);
                        listener.activity.binding.statusBar.statusIndicator.setBackgroundColor(color);
                        break;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * UPC-A is written as EAN-13 with a leading 0, so "012345678905" becomes "0012345678905"; this
     * needs payload to be the LinearWriter from kind 16.
     */
    @Override
    public BitGrid encode(String contents, Format format, int width, int height, EnumMap hints) {
        if (format == Format.UPC_A) {
            return ((LinearWriter) payload).encode(Strings.concat("0", contents), Format.EAN_13, width, height, hints);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(format)));
    }

    /**
     * Kind 19 requests the task's permissions; kind 22 cancels the holder's trip with the chosen
     * reason and hands the reply to ApiCallback kind 11.
     */
    @Override
    public void runRequest() {
        switch (kind) {
            case 19:
                {
                    PermissionTask task = (PermissionTask) payload;
                    PermissionHelper.request(task.activity, task.permissions);
                    return;
                }
            case 22:
                {
                    CancelTripAction action = (CancelTripAction) payload;
                    Holder holder = (Holder) action.dialog.listener;
                    new ApiClient().getApi(true).CancelTrip(holder.id, action.reason.getId()).enqueue(new ApiCallback(11, holder));
                    return;
                }
            default:
                // The contact's URL is requested and the reply is handled by SimpleCallback kind
                // 3.
                new ApiClient().getApi(true).dynamicPath(((Contact) ((ItemHolder) payload).item).getUrl()).enqueue(new SimpleCallback(3));
                return;
        }
    }

    /**
     * Failure cleanup follows onResponse per kind: 11 turns the indicator red, 17 and 20 hide the
     * progress bar, 18 resets the flipper and 26 dismisses the dialog. Other kinds, including the
     * bill request, do nothing.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        switch (kind) {
            case 11:
                {
                    th.printStackTrace();
                    TaskHandler listener = ((LocationFinder) payload).statusListener;
                    if (listener != null) {
                        listener.updateStatusColor(-1);
                    }
                    return;
                }
            case 17:
                ((MainClickListener) payload).activity.progress.setVisibility(View.GONE);
                th.printStackTrace();
                return;
            case 18:
                ((MainActivity) ((Holder) payload).target).binding.statusBar.statusFlipper.setDisplayedChild(0);
                return;
            case 20:
                ((MainClickListener) payload).activity.progress.setVisibility(View.GONE);
                th.printStackTrace();
                return;
            case 26:
                LoadingDialog.dismiss();
                return;
            default:
                return;
        }
    }
}
