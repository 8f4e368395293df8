/*
 * Keeps LevelsTable records in a local SQLite table where every column is text and there is no
 * key, so repeated inserts leave duplicate rows. insertLSPRecord copies each getter into the
 * column of the same name, and getAllRecords rebuilds objects by reading those columns back by
 * name, so both must change together with the CREATE statement. removeAll and deleteALL empty the
 * table by dropping and recreating it. getUrlFromEname reads a different database, the one owned
 * by SettingDatabase, through the context saved at construction.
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

public class LevelsDatabase extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = LevelsDatabase.class.getSimpleName();

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "LevelsDatabase";

    // table name
    private static final String TABLE_LevelsTable = "LevelsTable";

    // create table SQL
    private static final String CREATE_TABLE_LevelsTable = "CREATE TABLE "
            + TABLE_LevelsTable + " (FINYR text, TYPEOFENTRY text, TODPREFIX text, CURRENTLEVEL text, USERNAME text,"
            + " MAXLEVEL text, ISLASTLEVEL text, SITECODE text, CURRENTLEVELDESCR text, SENDSMSALERT text, "
            + " SENDEMAILALERT text, SKIPLVL text, LASTSENDMAIL text, LASTSENDMOBNO text, LOCATIONNAME text,"
            + " LASTALERTUSER text, "
            + " ACTIVEPARALLEL text, HISTORYRIGHTS text) ";


    // the enterprises' urls are kept in SettingDatabase
    private final Context context;

    public LevelsDatabase(Context context) {
        // The helper opens its file lazily. onCreate runs on the first getWritableDatabase or
        // getReadableDatabase call for a new file, and onUpgrade runs when DATABASE_VERSION is
        // higher than the stored version.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Kept so that getUrlFromEname can construct a SettingDatabase helper.
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_TABLE_LevelsTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only for a higher version, so the drop runs on each upgrade
        // and every stored row is lost rather than migrated.
        if (newVersion != oldVersion) {
            // on upgrade drop older tables
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LevelsTable);
            // create new table
            onCreate(db);
        }
    }

    /**
     * Resets to an empty table. Dropping instead of deleting also rebuilds the table from
     * CREATE_TABLE_LevelsTable, so an old column layout is replaced.
     */
    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LevelsTable);
        // create new table
        onCreate(db);
    }

    /**
     * Returns the new row ID from SQLiteDatabase.insert, or -1 if the insert fails. A null field
     * is written as SQL NULL, and a null record throws at the first getter.
     */
    public long insertLSPRecord(LevelsTable record) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("FINYR", record.getFINYR());
        values.put("TYPEOFENTRY", record.getTYPEOFENTRY());
        values.put("TODPREFIX", record.getTODPREFIX());
        values.put("CURRENTLEVEL", record.getCURRENTLEVEL());
        values.put("USERNAME", record.getUSERNAME());
        values.put("MAXLEVEL", record.getMAXLEVEL());
        values.put("ISLASTLEVEL", record.getISLASTLEVEL());
        values.put("SITECODE", record.getSITECODE());
        values.put("CURRENTLEVELDESCR", record.getCURRENTLEVELDESCR());
        values.put("SENDSMSALERT", record.getSENDSMSALERT());
        values.put("SENDEMAILALERT", record.getSENDEMAILALERT());
        values.put("SKIPLVL", record.getSKIPLVL());
        values.put("LASTSENDMAIL", record.getLASTSENDMAIL());
        values.put("LASTSENDMOBNO", record.getLASTSENDMOBNO());
        values.put("LOCATIONNAME", record.getLOCATIONNAME());
        values.put("LASTALERTUSER", record.getLASTALERTUSER());
        values.put("ACTIVEPARALLEL", record.getACTIVEPARALLEL());
        values.put("HISTORYRIGHTS", record.getHISTORYRIGHTS());


        // insert row
        long id = db.insert(TABLE_LevelsTable, null, values);

        return id;
    }

    /**
     * Returns null rather than an empty list when the table has no rows, so callers must check for
     * null before iterating. Otherwise the list holds one object per row, in the order the query
     * returns them.
     */
    public List<LevelsTable> getAllRecords() {
        List<LevelsTable> records = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_LevelsTable;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    LevelsTable record = new LevelsTable();
                    // Columns are looked up by name, so their order in the CREATE statement does
                    // not matter.
                    record.setFINYR(c.getString(c.getColumnIndex("FINYR")));
                    record.setTYPEOFENTRY(c.getString(c.getColumnIndex("TYPEOFENTRY")));
                    record.setTODPREFIX(c.getString(c.getColumnIndex("TODPREFIX")));
                    record.setCURRENTLEVEL(c.getString(c.getColumnIndex("CURRENTLEVEL")));
                    record.setUSERNAME(c.getString(c.getColumnIndex("USERNAME")));
                    record.setMAXLEVEL(c.getString(c.getColumnIndex("MAXLEVEL")));
                    record.setISLASTLEVEL(c.getString(c.getColumnIndex("ISLASTLEVEL")));
                    record.setSITECODE(c.getString(c.getColumnIndex("SITECODE")));
                    record.setCURRENTLEVELDESCR(c.getString(c.getColumnIndex("CURRENTLEVELDESCR")));
                    record.setSENDSMSALERT(c.getString(c.getColumnIndex("SENDSMSALERT")));
                    record.setSENDEMAILALERT(c.getString(c.getColumnIndex("SENDEMAILALERT")));
                    record.setSKIPLVL(c.getString(c.getColumnIndex("SKIPLVL")));
                    record.setLASTSENDMAIL(c.getString(c.getColumnIndex("LASTSENDMAIL")));
                    record.setLASTSENDMOBNO(c.getString(c.getColumnIndex("LASTSENDMOBNO")));
                    record.setLOCATIONNAME(c.getString(c.getColumnIndex("LOCATIONNAME")));
                    record.setLASTALERTUSER(c.getString(c.getColumnIndex("LASTALERTUSER")));
                    record.setACTIVEPARALLEL(c.getString(c.getColumnIndex("ACTIVEPARALLEL")));
                    record.setHISTORYRIGHTS(c.getString(c.getColumnIndex("HISTORYRIGHTS")));

                    // adding to list
                    records.add(record);
                } while (c.moveToNext());

            }
        } else {
            // the table is empty
            Log.e("db error", "Data is not available in friends db");
            records = null;
        }
        c.close();

        return records;
    }

    /**
     * Returns the url stored against an enterprise name in SettingDatabase's table, taking the
     * first match, or null when no row matches. String.valueOf turns a null name into the text
     * null, so such a call searches for rows whose e_name is that word.
     */
    public String getUrlFromEname(String Ename) {
        String selectQuery = "SELECT  url FROM " + SettingDatabase.TABLE_SettingData + " WHERE e_name = ?";
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = new SettingDatabase(context).getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(Ename)});

        String url = c.moveToFirst() ? (c.getString(c.getColumnIndex("url"))) : null;
        c.close();
        return url;
    }


    /**
     * Same reset as removeAll, plus a debug log entry.
     */
    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LevelsTable);
        // create new table
        onCreate(db);
        Log.d("DeleteAll", "");
    }

    public int getCount() {
        // Counts by loading every row with SELECT * and reading the cursor size, so an empty table
        // gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_LevelsTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

    /**
     * The argument is a column name, and the same variable is reused for the value found there.
     * Only the first row the query returns is read. The empty-string prefix turns a SQL NULL into
     * the text null, while an empty table returns a real null.
     */
    public String getFirstRecordField(String data) {
        String countQuery = "SELECT  * FROM " + TABLE_LevelsTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(countQuery, null);
        Log.e("c is", "" + c);

        Log.e("c is", "" + c.getCount());
        if (c.getCount() > 0) {
            c.moveToFirst();
            data = c.getString(c.getColumnIndex(data));
            c.close();
            return "" + data;
        }
        c.close();
        return null;
    }


    public void closeDB() {
        // getReadableDatabase opens the database if it is closed, so the close acts on the current
        // connection. The next helper call reopens it.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
