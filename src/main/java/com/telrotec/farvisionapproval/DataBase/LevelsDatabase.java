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
    private static final String TABLE_SettingData = "LevelsTable";

    // create table SQL
    private static final String CREATE_TABLE_SettingData = "CREATE TABLE "
            + TABLE_SettingData + " (FINYR text, TYPEOFENTRY text, TODPREFIX text, CURRENTLEVEL text, USERNAME text,"
            + " MAXLEVEL text, ISLASTLEVEL text, SITECODE text, CURRENTLEVELDESCR text, SENDSMSALERT text, "
            + " SENDEMAILALERT text, SKIPLVL text, LASTSENDMAIL text, LASTSENDMOBNO text, LOCATIONNAME text,"
            + " LASTALERTUSER text, "
            + " ACTIVEPARALLEL text, HISTORYRIGHTS text) ";


    // the enterprises' urls are kept in SettingDatabase
    private final Context context;

    public LevelsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_TABLE_SettingData);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion != oldVersion) {
            // on upgrade drop older tables
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
            // create new table
            onCreate(db);
        }
    }

    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
        // create new table
        onCreate(db);
    }

    public long insertLSPRecord(LevelsTable SD) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("FINYR", SD.getFINYR());
        values.put("TYPEOFENTRY", SD.getTYPEOFENTRY());
        values.put("TODPREFIX", SD.getTODPREFIX());
        values.put("CURRENTLEVEL", SD.getCURRENTLEVEL());
        values.put("USERNAME", SD.getUSERNAME());
        values.put("MAXLEVEL", SD.getMAXLEVEL());
        values.put("ISLASTLEVEL", SD.getISLASTLEVEL());
        values.put("SITECODE", SD.getSITECODE());
        values.put("CURRENTLEVELDESCR", SD.getCURRENTLEVELDESCR());
        values.put("SENDSMSALERT", SD.getSENDSMSALERT());
        values.put("SENDEMAILALERT", SD.getSENDEMAILALERT());
        values.put("SKIPLVL", SD.getSKIPLVL());
        values.put("LASTSENDMAIL", SD.getLASTSENDMAIL());
        values.put("LASTSENDMOBNO", SD.getLASTSENDMOBNO());
        values.put("LOCATIONNAME", SD.getLOCATIONNAME());
        values.put("LASTALERTUSER", SD.getLASTALERTUSER());
        values.put("ACTIVEPARALLEL", SD.getACTIVEPARALLEL());
        values.put("HISTORYRIGHTS", SD.getHISTORYRIGHTS());


        // insert row
        long SD_id = db.insert(TABLE_SettingData, null, values);

        return SD_id;
    }

    public List<LevelsTable> getAllRecords() {
        List<LevelsTable> userNames = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_SettingData;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    LevelsTable SD = new LevelsTable();
                    SD.setFINYR(c.getString(c.getColumnIndex("FINYR")));
                    SD.setTYPEOFENTRY(c.getString(c.getColumnIndex("TYPEOFENTRY")));
                    SD.setTODPREFIX(c.getString(c.getColumnIndex("TODPREFIX")));
                    SD.setCURRENTLEVEL(c.getString(c.getColumnIndex("CURRENTLEVEL")));
                    SD.setUSERNAME(c.getString(c.getColumnIndex("USERNAME")));
                    SD.setMAXLEVEL(c.getString(c.getColumnIndex("MAXLEVEL")));
                    SD.setISLASTLEVEL(c.getString(c.getColumnIndex("ISLASTLEVEL")));
                    SD.setSITECODE(c.getString(c.getColumnIndex("SITECODE")));
                    SD.setCURRENTLEVELDESCR(c.getString(c.getColumnIndex("CURRENTLEVELDESCR")));
                    SD.setSENDSMSALERT(c.getString(c.getColumnIndex("SENDSMSALERT")));
                    SD.setSENDEMAILALERT(c.getString(c.getColumnIndex("SENDEMAILALERT")));
                    SD.setSKIPLVL(c.getString(c.getColumnIndex("SKIPLVL")));
                    SD.setLASTSENDMAIL(c.getString(c.getColumnIndex("LASTSENDMAIL")));
                    SD.setLASTSENDMOBNO(c.getString(c.getColumnIndex("LASTSENDMOBNO")));
                    SD.setLOCATIONNAME(c.getString(c.getColumnIndex("LOCATIONNAME")));
                    SD.setLASTALERTUSER(c.getString(c.getColumnIndex("LASTALERTUSER")));
                    SD.setACTIVEPARALLEL(c.getString(c.getColumnIndex("ACTIVEPARALLEL")));
                    SD.setHISTORYRIGHTS(c.getString(c.getColumnIndex("HISTORYRIGHTS")));

                    // adding to list
                    userNames.add(SD);
                } while (c.moveToNext());

            }
        } else {
            // the table is empty
            Log.e("db error", "Data is not available in friends db");
            userNames = null;
        }
        c.close();

        return userNames;
    }

    public String getUrlFromEname(String Ename) {
        String selectQuery = "SELECT  url FROM " + SettingDatabase.TABLE_SettingData + " WHERE e_name = ?";
        Log.e(LOG, selectQuery);

        SQLiteDatabase db = new SettingDatabase(context).getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(Ename)});

        String u = c.moveToFirst() ? (c.getString(c.getColumnIndex("url"))) : null;
        c.close();
        return u;
    }


    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
        // create new table
        onCreate(db);
        Log.d("DeleteAll", "");
    }

    public int getCount() {
        String countQuery = "SELECT  * FROM " + TABLE_SettingData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

    public String getFirstRecordField(String data) {
        String countQuery = "SELECT  * FROM " + TABLE_SettingData;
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
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
