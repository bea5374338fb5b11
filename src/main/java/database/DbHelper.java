/*
 * Wraps one SQLite file holding a single meter table behind a process-wide instance. save writes a
 * subset of columns with replace-on-conflict, and getTaxiMeters reads the same subset back,
 * ordered by seat. getActiveTaxiMeterCount counts rows without an end time, and the current meter
 * is a string id in preferences that TaxiMeterFragment compares with row ids.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.model.TaxiMeter;

// The taxi meters kept on the device (table tblTaxiMeter); the current meter's id is kept in the preferences.
public class DbHelper extends SQLiteOpenHelper {
    /**
     * Reused across calls and replaced only when a different application context arrives; access
     * goes through the synchronized getInstance.
     */
    private static DbHelper instance;
    public final Context context;

    private DbHelper(Context context) {
        super(context, "taxi_meter.db", null, 1);
        this.context = context;
    }

    public static synchronized DbHelper getInstance(Context context) {
        // Using the application context keeps the helper from holding an activity, and the
        // identity check below compares against that same object.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new DbHelper(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only id, tripCode, tmCode, price, startTime, endTime and chairPosition are written by
        // save and read by getTaxiMeters. The other columns stay null for rows written here.
        db.execSQL("create table if not exists tblTaxiMeter(id integer primary key autoincrement, price int, stopTime int, movingTime int, distance float, increaseDistance int, inComePrice float, minPrice int, pricePerKM float, pricePerFirstKM float, startFirstKM int, pricePerStoppingMin int, pricePerMovingMin int, freeDistance int, freeStopTime int, freeMoveTime int, increasePercent int, increasePercentDesc string, startTime long, endTime long, tripCode int, tmCode int, tripType string, maxStopSpeed float, gender int, roundNumber float, roundStatus int, chairPosition int, isPause int, path string)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void clearAll() {
        getWritableDatabase().delete("tblTaxiMeter", null, null);
    }

    public long getActiveTaxiMeterCount() {
        // An endTime of null or 0 both count as running, so an unfinished meter must carry 0 there
        // when saved.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "tblTaxiMeter", "endTime is null or endTime = ?", new String[]{"0"});
    }

    public void save(TaxiMeter meter, int rowId) {
        ContentValues values = new ContentValues();
        // rowId -1 keeps the meter's own id, and any other value overrides it. With
        // CONFLICT_REPLACE, an existing row with that id is deleted and reinserted, so columns not
        // set here go back to null. An id of 0 is stored as 0, not autoincremented.
        values.put("id", rowId == -1 ? meter.getId() : rowId);
        values.put("tripCode", meter.getTripCode());
        values.put("tmCode", meter.getTmCode());
        values.put("price", meter.getPrice());
        values.put("startTime", meter.getStartTime());
        values.put("endTime", meter.getEndTime());
        values.put("chairPosition", meter.getChairPosition());
        getWritableDatabase().insertWithOnConflict("tblTaxiMeter", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<TaxiMeter> getTaxiMeters(int tripCode) {
        List<TaxiMeter> meters = new ArrayList<>();
        // tripCode 0 drops the filter and returns every meter. Any other value keeps only that
        // trip's rows; for example, 42 is bound as the text "42".
        String where = tripCode == 0 ? null : "tripCode = ?";
        String[] args = tripCode == 0 ? null : new String[]{String.valueOf(tripCode)};
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = getReadableDatabase().query("tblTaxiMeter", new String[]{"id", "tripCode", "tmCode", "price", "startTime", "endTime", "chairPosition"},
                where, args, null, null, "chairPosition")) {
            while (c.moveToNext()) {
                // Column indexes follow the projection order above.
                meters.add(new TaxiMeter(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getLong(4), c.getLong(5), c.getInt(6)));
            }
        }
        return meters;
    }

    public void setCurrent(String id) {
        MyApp.prefs.putString("key45", id);
    }

    /**
     * Returns an empty string until setCurrent stores something, and that empty string matches no
     * row id.
     */
    public String getCurrent() {
        return MyApp.prefs.getString("key45", "");
    }
}
