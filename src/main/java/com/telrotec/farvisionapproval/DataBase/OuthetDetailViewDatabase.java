/*
 * Caches document detail rows (term description, percentage, amount and serial numbers) in a local
 * SQLite database whose single table has eight text columns, one for each field of
 * OthDetailViewTable. Callers usually empty the table with removeAll or deleteALL, add rows one at
 * a time with insertLSPRecord, and then read them back with getAllRecords or pull one column from
 * the first row with getFirstRecordField. getUrlFromEname instead opens SettingDatabase, using the
 * Context kept by the constructor, and looks up a url by e_name. The table has no key, so
 * inserting the same record twice stores two rows.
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

public class OuthetDetailViewDatabase extends SQLiteOpenHelper {

    // LogCat tag
    private static final String LOG = "OuthetDetailViewDatabase";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "OuthetDetailViewDatabase";

    // Table Names
    private static final String TABLE_OthDetailViewTable = "OthDetailViewTable";


    // table create statement

    private static final String CREATE_TABLE_OthDetailViewTable = "CREATE TABLE "
            + TABLE_OthDetailViewTable + " ("

            + "MODULETYPE" + " text, "
            + "DOCUMENTNO" + " text, "
            + "DOCUMENTDT" + " text, "
            + "PRINTSRLNO" + " text, "
            + "TERMDESCR" + " text, "
            + "PER" + " text, "
            + "TERMAMT" + " text, "
            + "SRLNO" + " text) ";



    // the enterprises' urls are kept in SettingDatabase
    private final Context context;

    /**
     * SQLiteOpenHelper does not open or create the file here; that happens on the first
     * getWritableDatabase or getReadableDatabase call, which runs onCreate when the file is new.
     */
    public OuthetDetailViewDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_OthDetailViewTable);

    }

    /**
     * Cached rows are thrown away rather than migrated, so raising DATABASE_VERSION empties the
     * table the next time the database is opened.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        if (newVersion != oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OthDetailViewTable);
            onCreate(db);
        }
    }

    /**
     * Dropping and recreating the table leaves it empty with the current schema; deleteALL does
     * the same and also logs.
     */
    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OthDetailViewTable);
        onCreate(db);
    }



    /**
     * Returns the new row id, or -1 if SQLite rejects the insert. A getter that returns null is
     * stored as NULL.
     */
    public long insertLSPRecord(OthDetailViewTable record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("MODULETYPE", record.getMODULETYPE());
        values.put("DOCUMENTNO", record.getDOCUMENTNO());
        values.put("DOCUMENTDT", record.getDOCUMENTDT());
        values.put("PRINTSRLNO", record.getPRINTSRLNO());
        values.put("TERMDESCR", record.getTERMDESCR());
        values.put("PER", record.getPER());
        values.put("TERMAMT", record.getTERMAMT());
        values.put("SRLNO", record.getSRLNO());

        long id = db.insert(TABLE_OthDetailViewTable, null, values);
        return  id;
    }

    /**
     * Rows come back in SQLite's natural order because there is no ORDER BY. An empty table gives
     * null, not an empty list, so callers must check for null.
     */
    public List<OthDetailViewTable> getAllRecords() {
        String selectQuery = "SELECT  * FROM " + TABLE_OthDetailViewTable;
        List<OthDetailViewTable> records= new ArrayList<OthDetailViewTable>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // The count check chooses between returning the list and returning null; moveToFirst
        // positions the cursor on the first row so the do-while reads it before moveToNext moves
        // on.
        if(c.getCount() > 0) {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {

                do {
                    OthDetailViewTable record = new OthDetailViewTable();
                    record.setMODULETYPE(c.getString(c.getColumnIndex("MODULETYPE")));
                    record.setDOCUMENTNO(c.getString(c.getColumnIndex("DOCUMENTNO")));
                    record.setDOCUMENTDT(c.getString(c.getColumnIndex("DOCUMENTDT")));
                    record.setPRINTSRLNO(c.getString(c.getColumnIndex("PRINTSRLNO")));
                    record.setTERMDESCR(c.getString(c.getColumnIndex("TERMDESCR")));
                    record.setPER(c.getString(c.getColumnIndex("PER")));
                    record.setTERMAMT(c.getString(c.getColumnIndex("TERMAMT")));
                    record.setSRLNO(c.getString(c.getColumnIndex("SRLNO")));

                    // adding to list
                    records.add(record);
                } while (c.moveToNext());
            }
            return  records;
        } else{
            Log.e("db error","Data is not available in friends db");
            return null;
        }
    }


    /**
     * ENAME is passed as a bound argument, not spliced into the SQL. String.valueOf turns a null
     * ENAME into the text "null", and the query then searches for that literal.
     */
    public String getUrlFromEname(String ENAME) {

        String url = "";

        String selectQuery = "SELECT  "
                + "url" + " FROM " + SettingDatabase.TABLE_SettingData + " WHERE "
                + "e_name" + " = ?";

        SQLiteDatabase db = new SettingDatabase(context).getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(ENAME)});
        // Move to first row, if the enterprise has one
        url = c.moveToFirst() ? c.getString(c.getColumnIndex("url")) : null;
        c.close();
        return url;

    }


    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OthDetailViewTable);
        onCreate(db);
        Log.d("DeleteAll","");
    }



    /**
     * Counts rows by running a full SELECT and reading the cursor's row count, so the cost grows
     * with the size of the table; an empty table gives 0.
     */
    public int getCount() {
        String countQuery = "SELECT  * FROM " + TABLE_OthDetailViewTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        return count;
    }


    /**
     * FieldName must exactly match one of the eight column names. "First" is whichever row SQLite
     * returns first.
     */
    public String getFirstRecordField(String FieldName) {
        String FieldValue="";
        String selectQuery = "SELECT  * FROM " + TABLE_OthDetailViewTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        Log.e("c is",""+c);
        Log.e("c is",""+c.getCount());
        if(c.getCount() > 0) {
            c.moveToFirst();
            // Appending to "" turns a stored NULL into the four-letter string "null", so this
            // method returns null only when the table is empty.
            FieldValue = FieldValue + (c.getString(c.getColumnIndex(FieldName)));
            return FieldValue;
        } else{
            return  null;
        }

    }

    /**
     * getReadableDatabase opens the database, or creates it, if it is not already open, and the
     * handle is then closed; any later call reopens it.
     */
    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }
}
