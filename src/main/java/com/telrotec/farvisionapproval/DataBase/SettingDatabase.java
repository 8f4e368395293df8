/*
 * Stores SettingData entries in a local SQLite table and looks them up by a_name or e_name. Rows
 * are added with insertLSPRecord, listed by getAllRecords in reverse of the order SQLite returns
 * them, read back one column at a time by name, and removed per a_name or all together. The table
 * also has a state column that only updateState writes, matching rows by phone.
 */
package com.telrotec.farvisionapproval.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SettingDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "SettingDatabase";
    private static final String LOG = "SettingDatabase";
    static final String TABLE_SettingData = "SettingData";

    /**
     * No column is unique, so the same a_name or url can be inserted more than once;
     * getCountbyItem lets callers test for an existing e_name or url before inserting.
     */
    private static final String CREATE_TABLE_SettingData = "CREATE TABLE "
            + TABLE_SettingData + " ( " +
            "a_name text, " +
            "e_name text, " +
            "url text, " +
            "phone text, " +
            "state text) ";

    public SettingDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SettingData);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
            onCreate(db);
        }
    }

    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
        onCreate(db);
    }

    /**
     * Deletes every row whose a_name equals the argument; String.valueOf turns a null argument
     * into the text "null", so a null name matches only rows literally holding that text.
     */
    public void removeSpecificEnterprise(String aname) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_SettingData + " WHERE a_name = ?", new Object[]{String.valueOf(aname)});
    }

    /**
     * state is not set here, so a new row's state stays NULL until updateState writes it.
     */
    public long insertLSPRecord(SettingData record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("a_name", record.getA_name());
        values.put("e_name", record.getE_name());
        values.put("url", record.getUrl());
        values.put("phone", record.getPhone());
        // insert row
        long id = db.insert(TABLE_SettingData, null, values);
        return id;
    }

    /**
     * Sets state on every row with this phone, not just the first, since the WHERE clause can
     * match several rows.
     */
    void updateState(String state, String phone) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE " + TABLE_SettingData + " SET " +
                "state" + " = ? WHERE " +
                "phone" + " = ?", new Object[]{String.valueOf(state), String.valueOf(phone)});
    }

    public List<SettingData> getAllRecords() {
        List<SettingData> records = new ArrayList<SettingData>();
        String selectQuery = "SELECT  * FROM " + TABLE_SettingData;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // With rows returned as A, B, C the list comes out C, B, A; an empty table yields null
        // instead of an empty list.
        if (c.getCount() > 0) {
            // looping through all rows (newest first) and adding to list
            if (c.moveToLast()) {
                do {
                    SettingData record = new SettingData();
                    // state is not copied, since SettingData has no field for it.
                    record.setA_name(c.getString(c.getColumnIndex("a_name")));
                    record.setE_name(c.getString(c.getColumnIndex("e_name")));
                    record.setUrl((c.getString(c.getColumnIndex("url"))));
                    record.setPhone(c.getString(c.getColumnIndex("phone")));

                    records.add(record);

                } while (c.moveToPrevious());
            }
            return records;
        } else {
            Log.e("db error", "Data is not available in friends db");
            return null;
        }
    }

    public String getUrlFromEname(String name) {
        String selectQuery = "SELECT  url FROM " + TABLE_SettingData + " WHERE " + "e_name" + " = ?";

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});

        // Only the first matching row is used; if several rows share the name, which comes first
        // depends on SQLite's row order, and no match returns null.
        String url = c.moveToFirst() ? c.getString(c.getColumnIndex("url")) : null;
        c.close();
        return url;
    }

    public String getphoneFromEname(String name) {
        // The filter is on a_name, so pass the a_name value here; the first matching phone is
        // returned, or null if none matches.
        String selectQuery = "SELECT  phone FROM " + TABLE_SettingData + " WHERE " + "a_name" + " = ?";

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});

        String phone = c.moveToFirst() ? c.getString(c.getColumnIndex("phone")) : null;
        c.close();
        return phone;
    }

    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
        onCreate(db);
        Log.d("DeleteAll", "");
    }

    /**
     * Counts by loading all rows into a cursor; an empty table gives 0.
     */
    public int getCount() {
        String countQuery = "SELECT  * FROM " + TABLE_SettingData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        return count;
    }

    /**
     * Counts rows matching either value: with rows (e_name X, url U1) and (e_name Y, url U2),
     * calling with X and U2 returns 2.
     */
    public int getCountbyItem(String e_name, String url) {
        String countQuery = "SELECT  * FROM " + TABLE_SettingData + " WHERE " + "e_name" + " = ?" + " OR url" + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(e_name), String.valueOf(url)});
        int count = cursor.getCount();
        return count;
    }

    /**
     * Reads the named column from the first row SQLite returns; appending "" turns a SQL NULL,
     * such as the state of a row never updated, into the text "null", and an empty table gives
     * null.
     */
    public String getFirstRecordField(String value) {
        String countQuery = "SELECT  * FROM " + TABLE_SettingData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(countQuery, null);
        Log.e("c is", "" + c);
        Log.e("c is", "" + c.getCount());

        if (c.getCount() > 0) {
            c.moveToFirst();
            return c.getString(c.getColumnIndex(value)) + "";
        } else
            return null;
    }

    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
