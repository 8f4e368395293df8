/*
 * Keeps LogData records in a local SQLite table of eleven text columns with no key.
 * insertLSPRecord and getAllRecords map object fields to columns of the same name.
 * updateNotification rewrites one column for rows matching a DBUSER and DBNAME pair, and removeAll
 * or deleteALL empty the table by dropping and recreating it.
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

public class LogDatabase extends SQLiteOpenHelper {
    private static final String LOG = LogDatabase.class.getSimpleName();

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "LogDatabase";

    private static final String TABLE_LogData = "LogData";

    private static final String CREATE_TABLE_LogData = "CREATE TABLE " + TABLE_LogData + " (USERID text, COMPANYLOGO text, DBPROVIDER text, DBSERVER text, DBNAME text, DBUSER text, DBPASSWORD text, FINYR text, ISTEAMLEAD text, ISHOD text, ISNOTIFICATION text) ";

    public LogDatabase(Context context) {
        // Unlike LevelsDatabase, no context is kept, since no other database is read here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_LogData);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The framework calls this only for a higher version, so every upgrade drops the table and
        // its rows instead of migrating them.
        if (newVersion != oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LogData);

            onCreate(db);
        }
    }

    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LogData);
        // create new table
        onCreate(db);
    }

    /**
     * Returns the row ID, or -1 when the insert fails. Calling it twice with the same values
     * stores two identical rows.
     */
    public long insertLSPRecord(LogData record) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("USERID", record.getUSERID());
        values.put("COMPANYLOGO", record.getCOMPANYLOGO());
        values.put("DBPROVIDER", record.getDBPROVIDER());
        values.put("DBSERVER", record.getDBSERVER());
        values.put("DBNAME", record.getDBNAME());
        values.put("DBUSER", record.getDBUSER());
        values.put("DBPASSWORD", record.getDBPASSWORD());
        values.put("FINYR", record.getFINYR());
        values.put("ISTEAMLEAD", record.getISTEAMLEAD());
        values.put("ISHOD", record.getISHOD());
        values.put("ISNOTIFICATION", record.getISNOTIFICATION());


        long id = db.insert(TABLE_LogData, null, values);

        return id;
    }

    /**
     * Sets ISNOTIFICATION on every row whose DBUSER and DBNAME both match; with no match, nothing
     * changes and nothing reports it. String.valueOf turns null arguments into the text null, so a
     * null dbName, for example, matches only rows whose DBNAME is that word.
     */
    public void updateNotification(String switchState, String dbUser, String dbName) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "UPDATE " + TABLE_LogData + " SET ISNOTIFICATION=?"
                + " WHERE DBUSER = ? AND DBNAME = ?";


        db.execSQL(selectQuery, new Object[]{String.valueOf(switchState), String.valueOf(dbUser), String.valueOf(dbName)});
    }

    /**
     * Returns null, not an empty list, for an empty table; otherwise it returns one LogData per
     * row.
     */
    public List<LogData> getAllRecords() {
        List<LogData> records = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_LogData;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    LogData record = new LogData();
                    record.setUSERID(c.getString(c.getColumnIndex("USERID")));
                    record.setCOMPANYLOGO(c.getString(c.getColumnIndex("COMPANYLOGO")));
                    record.setDBPROVIDER(c.getString(c.getColumnIndex("DBPROVIDER")));
                    record.setDBSERVER(c.getString(c.getColumnIndex("DBSERVER")));
                    record.setDBNAME(c.getString(c.getColumnIndex("DBNAME")));
                    record.setDBUSER(c.getString(c.getColumnIndex("DBUSER")));
                    record.setDBPASSWORD(c.getString(c.getColumnIndex("DBPASSWORD")));
                    record.setFINYR(c.getString(c.getColumnIndex("FINYR")));
                    record.setISTEAMLEAD(c.getString(c.getColumnIndex("ISTEAMLEAD")));
                    record.setISHOD(c.getString(c.getColumnIndex("ISHOD")));
                    record.setISNOTIFICATION(c.getString(c.getColumnIndex("ISNOTIFICATION")));

                    records.add(record);
                } while (c.moveToNext());

            }
        } else {
            Log.e("db error", "Data is not available in friends db");
            records = null;
        }
        c.close();

        return records;
    }


    /**
     * Equivalent to removeAll apart from the debug log entry.
     */
    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LogData);
        onCreate(db);
        Log.d("DeleteAll", "");
    }

    public int getCount() {
        // Counts by reading every row into a cursor, so an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_LogData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

    /**
     * Takes a column name and returns that column from the first row the query returns. The value
     * is prefixed with an empty string, so a SQL NULL comes back as the text null, while an empty
     * table returns a real null.
     */
    public String getFirstRecordField(String data) {
        String countQuery = "SELECT  * FROM " + TABLE_LogData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(countQuery, null);
        Log.e("c is", "" + c);

        Log.e("c is", "" + c.getCount());
        if (c.getCount() > 0) {
            c.moveToFirst();
            data = c.getString(c.getColumnIndex(data));
            return "" + data;
        }
        return null;
    }


    public void closeDB() {
        // getReadableDatabase reopens a closed database first, so the close acts on the helper's
        // current connection. Later calls reopen it.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
