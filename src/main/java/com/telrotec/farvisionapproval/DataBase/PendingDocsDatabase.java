/*
 * Holds a local copy of pending approval documents in a SQLite table with forty text columns, each
 * matching one getter/setter pair of PendingDocsTable. The expected cycle is to wipe the table
 * with removeAll or deleteALL (both drop and recreate it), store each fetched record with
 * insertLSPRecord, and then read everything back with getAllRecords or read one column of the
 * first row with getFirstRecordField. Every value, including amounts and dates, is stored as text,
 * so any comparison or sort done in SQL would be by characters rather than by number or date. Each
 * read method closes its cursor before returning.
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

/**
 * The column names in the CREATE statement, the keys used in insertLSPRecord and the names read in
 * getAllRecords must match exactly. Renaming a column means changing all three and raising
 * DATABASE_VERSION so that onUpgrade rebuilds the table on devices that already have it. The table
 * has no declared key, but SQLite still gives each row an implicit rowid, and that is what insert
 * returns.
 */
public class PendingDocsDatabase extends SQLiteOpenHelper {

    // LogCat tag
    private static final String LOG = "PendingDocsDatabase";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "PendingDocsDatabase";

    // Table Names
    private static final String TABLE_PendingDocsTable = "PendingDocsTable";


    // table create statement

    private static final String CREATE_TABLE_PendingDocsTable = "CREATE TABLE "
            + TABLE_PendingDocsTable + " ("

            + "FINYR" + " text, "
            + "TYPEOFENTRY" + " text, "
            + "TODPREFIX" + " text, "
            + "DOCUMENTNO" + " text, "
            + "DOCUMENTDT" + " text, "
            + "ACCD" + " text, "
            + "DESCR" + " text, "
            + "AMT" + " text, "
            + "CREATEDBY" + " text, "
            + "LOCATIONCODE" + " text, "
            + "SITECODE" + " text, "
            + "COMPANYCODE" + " text, "
            + "BUALIAS" + " text, "
            + "LOCATIONNAME" + " text, "
            + "COMPANYNAME" + " text, "
            + "LMDT" + " text, "
            + "SPLTYPE" + " text, "
            + "NOCANC" + " text, "
            + "USERDISPNAME" + " text, "
            + "ISFINYEARLOCKED" + " text, "
            + "ITEMCD" + " text, "
            + "HIGHLIGHTDOC" + " text, "
            + "PREVLVL" + " text, "
            + "ISLASTLEVEL" + " text, "
            + "UIID" + " text, "
            + "ACTIVEPARALLEL" + " text, "
            + "YREND" + " text, "
            + "CREATEDDATE" + " text, "
            + "ACCDDESCR" + " text, "
            + "ITEMDESCR" + " text, "
            + "DTLACCD" + " text, "
            + "DTLMAINACCD" + " text, "
            + "ZOOM" + " text, "
            + "APPROVED" + " text, "
            + "CANCELLED" + " text, "
            + "NONAPPROVED" + " text, "
            + "REMARKS" + " text, "
            + "HISTORYREMARKS" + " text, "
            + "APPRVDT" + " text, "
            + "LASTAPPROVEDBY" + " text) ";


    /**
     * No Context is kept, because every query goes to this helper's own database.
     */
    public PendingDocsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_PendingDocsTable);

    }

    /**
     * Rows are dropped instead of migrated, so a version change loses any cached documents until
     * they are inserted again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        if (newVersion != oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PendingDocsTable);
            onCreate(db);
        }
    }

    /**
     * Dropping the table instead of deleting rows also resets it to the schema in
     * CREATE_TABLE_PendingDocsTable; deleteALL does the same and also logs.
     */
    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PendingDocsTable);
        onCreate(db);
    }



    /**
     * Copies all forty fields into ContentValues under their column names. A null field becomes
     * NULL in the row. A key that names no column makes SQLite reject the insert, and the method
     * then returns -1 instead of a row id.
     */
    public long insertLSPRecord(PendingDocsTable record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("FINYR",record.getFINYR());
        values.put("TYPEOFENTRY",record.getTYPEOFENTRY());
        values.put("TODPREFIX",record.getTODPREFIX());
        values.put("DOCUMENTNO",record.getDOCUMENTNO());
        values.put("DOCUMENTDT",record.getDOCUMENTDT());
        values.put("ACCD",record.getACCD());
        values.put("DESCR",record.getDESCR());
        values.put("AMT",record.getAMT());
        values.put("CREATEDBY",record.getCREATEDBY());
        values.put("LOCATIONCODE",record.getLOCATIONCODE());
        values.put("SITECODE",record.getSITECODE());
        values.put("COMPANYCODE",record.getCOMPANYCODE());
        values.put("BUALIAS",record.getBUALIAS());
        values.put("LOCATIONNAME",record.getLOCATIONNAME());
        values.put("COMPANYNAME",record.getCOMPANYNAME());
        values.put("LMDT",record.getLMDT());
        values.put("SPLTYPE",record.getSPLTYPE());
        values.put("NOCANC",record.getNOCANC());
        values.put("USERDISPNAME",record.getUSERDISPNAME());
        values.put("ISFINYEARLOCKED",record.getISFINYEARLOCKED());
        values.put("ITEMCD",record.getITEMCD());
        values.put("HIGHLIGHTDOC",record.getHIGHLIGHTDOC());
        values.put("PREVLVL",record.getPREVLVL());
        values.put("ISLASTLEVEL",record.getISLASTLEVEL());
        values.put("UIID",record.getUIID());
        values.put("ACTIVEPARALLEL",record.getACTIVEPARALLEL());
        values.put("YREND",record.getYREND());
        values.put("CREATEDDATE",record.getCREATEDDATE());
        values.put("ACCDDESCR",record.getACCDDESCR());
        values.put("ITEMDESCR",record.getITEMDESCR());
        values.put("DTLACCD",record.getDTLACCD());
        values.put("DTLMAINACCD",record.getDTLMAINACCD());
        values.put("ZOOM",record.getZOOM());
        values.put("APPROVED",record.getAPPROVED());
        values.put("CANCELLED",record.getCANCELLED());
        values.put("NONAPPROVED",record.getNONAPPROVED());
        values.put("REMARKS",record.getREMARKS());
        values.put("HISTORYREMARKS",record.getHISTORYREMARKS());
        values.put("APPRVDT",record.getAPPRVDT());
        values.put("LASTAPPROVEDBY",record.getLASTAPPROVEDBY());

        // No transaction is opened, so SQLite's autocommit applies and inserting many records
        // commits each row separately.
        long id = db.insert(TABLE_PendingDocsTable, null, values);
        return  id;
    }

    /**
     * Returns null rather than an empty list when the table has no rows, so callers must check for
     * null before iterating. Rows come back in SQLite's natural order because the query has no
     * ORDER BY.
     */
    public List<PendingDocsTable> getAllRecords() {

        List<PendingDocsTable> records= new ArrayList<PendingDocsTable>();

        String selectQuery = "SELECT  * FROM " + TABLE_PendingDocsTable;
        Log.e(DATABASE_NAME, ""+selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // The count test selects the null result. moveToFirst places the cursor on row 0 so the
        // do-while reads that row before moveToNext advances; with three rows the loop runs three
        // times and stops when moveToNext returns false.
        if(c.getCount() > 0) {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {

                do {
                    PendingDocsTable record = new PendingDocsTable();
                    // Columns are looked up by name on every row, so the column order of SELECT *
                    // does not matter. A column that is NULL gives null through getString.
                    record.setFINYR( c.getString(c.getColumnIndex("FINYR")));
                    record.setTYPEOFENTRY( c.getString(c.getColumnIndex("TYPEOFENTRY")));
                    record.setTODPREFIX( c.getString(c.getColumnIndex("TODPREFIX")));
                    record.setDOCUMENTNO( c.getString(c.getColumnIndex("DOCUMENTNO")));
                    record.setDOCUMENTDT( c.getString(c.getColumnIndex("DOCUMENTDT")));
                    record.setACCD( c.getString(c.getColumnIndex("ACCD")));
                    record.setDESCR( c.getString(c.getColumnIndex("DESCR")));
                    record.setAMT( c.getString(c.getColumnIndex("AMT")));
                    record.setCREATEDBY( c.getString(c.getColumnIndex("CREATEDBY")));
                    record.setLOCATIONCODE( c.getString(c.getColumnIndex("LOCATIONCODE")));
                    record.setSITECODE( c.getString(c.getColumnIndex("SITECODE")));
                    record.setCOMPANYCODE( c.getString(c.getColumnIndex("COMPANYCODE")));
                    record.setBUALIAS( c.getString(c.getColumnIndex("BUALIAS")));
                    record.setLOCATIONNAME( c.getString(c.getColumnIndex("LOCATIONNAME")));
                    record.setCOMPANYNAME( c.getString(c.getColumnIndex("COMPANYNAME")));
                    record.setLMDT( c.getString(c.getColumnIndex("LMDT")));
                    record.setSPLTYPE( c.getString(c.getColumnIndex("SPLTYPE")));
                    record.setNOCANC( c.getString(c.getColumnIndex("NOCANC")));
                    record.setUSERDISPNAME( c.getString(c.getColumnIndex("USERDISPNAME")));
                    record.setISFINYEARLOCKED( c.getString(c.getColumnIndex("ISFINYEARLOCKED")));
                    record.setITEMCD( c.getString(c.getColumnIndex("ITEMCD")));
                    record.setHIGHLIGHTDOC( c.getString(c.getColumnIndex("HIGHLIGHTDOC")));
                    record.setPREVLVL( c.getString(c.getColumnIndex("PREVLVL")));
                    record.setISLASTLEVEL( c.getString(c.getColumnIndex("ISLASTLEVEL")));
                    record.setUIID( c.getString(c.getColumnIndex("UIID")));
                    record.setACTIVEPARALLEL( c.getString(c.getColumnIndex("ACTIVEPARALLEL")));
                    record.setYREND( c.getString(c.getColumnIndex("YREND")));
                    record.setCREATEDDATE( c.getString(c.getColumnIndex("CREATEDDATE")));
                    record.setACCDDESCR( c.getString(c.getColumnIndex("ACCDDESCR")));
                    record.setITEMDESCR( c.getString(c.getColumnIndex("ITEMDESCR")));
                    record.setDTLACCD( c.getString(c.getColumnIndex("DTLACCD")));
                    record.setDTLMAINACCD( c.getString(c.getColumnIndex("DTLMAINACCD")));
                    record.setZOOM( c.getString(c.getColumnIndex("ZOOM")));
                    record.setAPPROVED( c.getString(c.getColumnIndex("APPROVED")));
                    record.setCANCELLED( c.getString(c.getColumnIndex("CANCELLED")));
                    record.setNONAPPROVED( c.getString(c.getColumnIndex("NONAPPROVED")));
                    record.setREMARKS( c.getString(c.getColumnIndex("REMARKS")));
                    record.setHISTORYREMARKS( c.getString(c.getColumnIndex("HISTORYREMARKS")));
                    record.setAPPRVDT( c.getString(c.getColumnIndex("APPRVDT")));
                    record.setLASTAPPROVEDBY( c.getString(c.getColumnIndex("LASTAPPROVEDBY")));


                    // adding to list
                    records.add(record);
                } while (c.moveToNext());
            }
            // Every value has already been copied into plain PendingDocsTable objects, so the
            // returned list stays usable after the cursor is released.
            c.close();
            return  records;
        } else{
            Log.e("db error","Data is not available in friends db");
            c.close();
            return null;
        }
    }
    /**
     * Identical to removeAll apart from the debug log.
     */
    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PendingDocsTable);
        onCreate(db);
        Log.d("DeleteAll","");
    }



    /**
     * The row count comes from a full SELECT, so this reads the whole table just to count it; an
     * empty table gives 0, and the cursor is closed before returning.
     */
    public int getCount() {
        String countQuery = "SELECT  * FROM " + TABLE_PendingDocsTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * FieldName must match one of the forty column names exactly. For example, "AMT" returns the
     * amount of whichever row SQLite yields first, since there is no ORDER BY.
     */
    public String getFirstRecordField(String FieldName) {
        String FieldValue="";
        String selectQuery = "SELECT  * FROM " + TABLE_PendingDocsTable;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        Log.e("c is",""+c);
        Log.e("c is",""+c.getCount());
        if(c.getCount() > 0) {
            c.moveToFirst();
            // A stored NULL comes back as null here, so null can mean either an empty table or an
            // empty field in the first row.
            FieldValue = c.getString(c.getColumnIndex(FieldName));
            c.close();
            return FieldValue;
        } else{
            c.close();
            return  null;
        }

    }

    /**
     * getReadableDatabase opens the database if it is not open, and it is then closed; the next
     * call to any method reopens it.
     */
    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }
}
