/*
 * Keeps PostDetailTable rows in a local SQLite table so they can be written one at a time and read
 * back as a list. SQLiteOpenHelper calls onCreate on first open to build the single all-text
 * table; insertLSPRecord maps each bean field to its column, getAllRecords maps columns back in
 * the order SQLite returns rows, and removeAll or deleteALL empty the store by dropping and
 * recreating the table. Each method obtains the database through getWritableDatabase or
 * getReadableDatabase, so the methods can be called in any order.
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

public class PostDetailsDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "PostDetailsDatabase";
    private static final String LOG = "PostDetailsDatabase";
    private static final String TABLE_PostDetailTable = "PostDetailTable";

    /**
     * Every column is text with no key or constraint, so inserting the same document twice leaves
     * two identical rows.
     */
    private static final String CREATE_TABLE_PostDetailTable = "CREATE TABLE "
            + TABLE_PostDetailTable + " (MODULETYPE text, DOCUMENTNO text, DOCUMENTDT text, PRINTSRLNO text, TERMDESCR text, PER text, " +
            "TERMAMT text) ";

    public PostDetailsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_PostDetailTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, discarding stored rows instead
        // of migrating them.
        if (newVersion != oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PostDetailTable);
            onCreate(db);
        }
    }

    /**
     * Dropping and recreating the table both clears the rows and restores the schema from
     * CREATE_TABLE_PostDetailTable; deleteALL below does the same and only adds a log line.
     */
    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PostDetailTable);
        onCreate(db);
    }

    public long insertLSPRecord(PostDetailTable record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("MODULETYPE", record.getMODULETYPE());
        values.put("DOCUMENTNO", record.getDOCUMENTNO());
        values.put("DOCUMENTDT", record.getDOCUMENTDT());
        values.put("PRINTSRLNO", record.getPRINTSRLNO());
        values.put("TERMDESCR", record.getTERMDESCR());
        values.put("PER", record.getPER());
        values.put("TERMAMT", record.getTERMAMT());

        // insert row
        long id = db.insert(TABLE_PostDetailTable, null, values);
        // The value from insert is the new row ID, or -1 if SQLite rejected the row.
        return id;
    }

    public List<PostDetailTable> getAllRecords() {
        List<PostDetailTable> records = new ArrayList<PostDetailTable>();
        String selectQuery = "SELECT  * FROM " + TABLE_PostDetailTable;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // An empty table returns null rather than an empty list, so callers must check for null
        // before iterating.
        if (c.getCount() > 0) {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    PostDetailTable record = new PostDetailTable();
                    // Columns are looked up by name, so these strings must match the names in
                    // CREATE_TABLE_PostDetailTable exactly.
                    record.setMODULETYPE((c.getString(c.getColumnIndex("MODULETYPE"))));
                    record.setDOCUMENTNO(c.getString(c.getColumnIndex("DOCUMENTNO")));
                    record.setDOCUMENTDT((c.getString(c.getColumnIndex("DOCUMENTDT"))));
                    record.setPRINTSRLNO((c.getString(c.getColumnIndex("PRINTSRLNO"))));
                    record.setTERMDESCR(c.getString(c.getColumnIndex("TERMDESCR")));
                    record.setPER((c.getString(c.getColumnIndex("PER"))));
                    record.setTERMAMT((c.getString(c.getColumnIndex("TERMAMT"))));

                    records.add(record);

                } while (c.moveToNext());
            }
            c.close();
            return records;
        } else {
            Log.e("db error", "Data is not available in friends db");
            c.close();
            return null;
        }
    }

    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PostDetailTable);
        onCreate(db);
        Log.d("DeleteAll", "");
    }

    /**
     * Counts by loading every row into a cursor and reading its size: a table of 3 rows gives 3,
     * an empty one gives 0.
     */
    public int getCount() {
        String countQuery = "SELECT  * FROM " + TABLE_PostDetailTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns the named column from whichever row SQLite gives first, with "" appended so a SQL
     * NULL comes back as the text "null"; an empty table gives null.
     */
    public String getFirstRecordField(String value) {
        String countQuery = "SELECT  * FROM " + TABLE_PostDetailTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(countQuery, null);
        Log.e("c is", "" + c);
        Log.e("c is", "" + c.getCount());

        if (c.getCount() > 0) {
            c.moveToFirst();
            String field = c.getString(c.getColumnIndex(value)) + "";
            c.close();
            return field;
        } else {
            c.close();
            return null;
        }
    }

    /**
     * Closes the connection the helper hands out; a later call to any method opens it again
     * through getReadableDatabase or getWritableDatabase.
     */
    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
