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
    private static final String TABLE_SettingData = "PostDetailTable";

    private static final String CREATE_TABLE_SettingData = "CREATE TABLE "
            + TABLE_SettingData + " (MODULETYPE text, DOCUMENTNO text, DOCUMENTDT text, PRINTSRLNO text, TERMDESCR text, PER text, " +
            "TERMAMT text) ";

    public PostDetailsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SettingData);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion != oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
            onCreate(db);
        }
    }

    public void removeAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
        onCreate(db);
    }

    public long insertLSPRecord(PostDetailTable get_Setting_data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("MODULETYPE", get_Setting_data.getMODULETYPE());
        values.put("DOCUMENTNO", get_Setting_data.getDOCUMENTNO());
        values.put("DOCUMENTDT", get_Setting_data.getDOCUMENTDT());
        values.put("PRINTSRLNO", get_Setting_data.getPRINTSRLNO());
        values.put("TERMDESCR", get_Setting_data.getTERMDESCR());
        values.put("PER", get_Setting_data.getPER());
        values.put("TERMAMT", get_Setting_data.getTERMAMT());

        // insert row
        long id = db.insert(TABLE_SettingData, null, values);
        return id;
    }

    public List<PostDetailTable> getAllRecords() {
        List<PostDetailTable> getRecord = new ArrayList<PostDetailTable>();
        String selectQuery = "SELECT  * FROM " + TABLE_SettingData;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.getCount() > 0) {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    PostDetailTable get_isActive = new PostDetailTable();
                    get_isActive.setMODULETYPE((c.getString(c.getColumnIndex("MODULETYPE"))));
                    get_isActive.setDOCUMENTNO(c.getString(c.getColumnIndex("DOCUMENTNO")));
                    get_isActive.setDOCUMENTDT((c.getString(c.getColumnIndex("DOCUMENTDT"))));
                    get_isActive.setPRINTSRLNO((c.getString(c.getColumnIndex("PRINTSRLNO"))));
                    get_isActive.setTERMDESCR(c.getString(c.getColumnIndex("TERMDESCR")));
                    get_isActive.setPER((c.getString(c.getColumnIndex("PER"))));
                    get_isActive.setTERMAMT((c.getString(c.getColumnIndex("TERMAMT"))));

                    getRecord.add(get_isActive);

                } while (c.moveToNext());
            }
            c.close();
            return getRecord;
        } else {
            Log.e("db error", "Data is not available in friends db");
            c.close();
            return null;
        }
    }

    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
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

    public String getFirstRecordField(String value) {
        String countQuery = "SELECT  * FROM " + TABLE_SettingData;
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

    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
