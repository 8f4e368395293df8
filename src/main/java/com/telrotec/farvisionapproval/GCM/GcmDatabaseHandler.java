/*
 * Persists the device's GCM registration token in a one-column SQLite table.
 * RegistrationIntentService saves each new token through changeGCMid, which updates the existing
 * value or inserts the first one, so when written only that way the table holds at most one row.
 * getGcmid reads the token back and answers "error" when nothing is stored.
 */
package com.telrotec.farvisionapproval.GCM;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GcmDatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "GCMdb";

    // Table Names
    private static final String TABLE_NAME = "GCM";

    // Table Fields

    private static final String KEY_ID = "gcm_id";

    private String LOG = "gcm sql";

    public GcmDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // creating tables
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The table has no key column; the single-row rule is kept by changeGCMid, not by the
        // schema.
        sqLiteDatabase.execSQL("CREATE TABLE GCM(gcm_id TEXT)");
    }

    /**
     * This is left empty, so a higher DATABASE_VERSION leaves the existing table and its token
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

    void changeGCMid(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        if (getCount() > 0) {
            // The UPDATE has no WHERE clause, so it overwrites gcm_id in every row; the id is
            // bound as a parameter rather than joined into the SQL text.
            String updateGCM = "UPDATE GCM SET gcm_id=?";
            Log.e(LOG, updateGCM);
            db.execSQL(updateGCM, new Object[]{id});
        } else {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, id);
            db.insert(TABLE_NAME, null, values);
        }

    }

    private int getCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQry = "SELECT  * FROM " + TABLE_NAME;
        Log.e(LOG, selectQry);
        Cursor cr = db.rawQuery(selectQry, null);
        int count = cr.getCount();
        cr.close();
        return count;
    }

    public String getGcmid() {
        // This is the default answer when the table is empty or the cursor has no first row, so
        // callers compare against "error" rather than null.
        String id = "error";

        if (getCount() > 0) {
            SQLiteDatabase db = this.getReadableDatabase();
            String selectQry = "SELECT gcm_id FROM " + TABLE_NAME;

            Cursor cr = db.rawQuery(selectQry, null);

            if (cr.moveToFirst()) {
                id = cr.getString(0);
            }
            cr.close();
            return id;
        } else
            return id;
    }
}
