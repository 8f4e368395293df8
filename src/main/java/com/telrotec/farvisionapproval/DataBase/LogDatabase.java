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
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_LogData);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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

    public long insertLSPRecord(LogData SD) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("USERID", SD.getUSERID());
        values.put("COMPANYLOGO", SD.getCOMPANYLOGO());
        values.put("DBPROVIDER", SD.getDBPROVIDER());
        values.put("DBSERVER", SD.getDBSERVER());
        values.put("DBNAME", SD.getDBNAME());
        values.put("DBUSER", SD.getDBUSER());
        values.put("DBPASSWORD", SD.getDBPASSWORD());
        values.put("FINYR", SD.getFINYR());
        values.put("ISTEAMLEAD", SD.getISTEAMLEAD());
        values.put("ISHOD", SD.getISHOD());
        values.put("ISNOTIFICATION", SD.getISNOTIFICATION());


        long SD_id = db.insert(TABLE_LogData, null, values);

        return SD_id;
    }

    public void updateNotification(String switchState, String dbUser, String dbName) {
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "UPDATE " + TABLE_LogData + " SET ISNOTIFICATION=?"
                + " WHERE DBUSER = ? AND DBNAME = ?";


        db.execSQL(selectQuery, new Object[]{String.valueOf(switchState), String.valueOf(dbUser), String.valueOf(dbName)});
    }

    public List<LogData> getAllRecords() {
        List<LogData> userNames = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_LogData;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.getCount() > 0) {

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    LogData SD = new LogData();
                    SD.setUSERID(c.getString(c.getColumnIndex("USERID")));
                    SD.setCOMPANYLOGO(c.getString(c.getColumnIndex("COMPANYLOGO")));
                    SD.setDBPROVIDER(c.getString(c.getColumnIndex("DBPROVIDER")));
                    SD.setDBSERVER(c.getString(c.getColumnIndex("DBSERVER")));
                    SD.setDBNAME(c.getString(c.getColumnIndex("DBNAME")));
                    SD.setDBUSER(c.getString(c.getColumnIndex("DBUSER")));
                    SD.setDBPASSWORD(c.getString(c.getColumnIndex("DBPASSWORD")));
                    SD.setFINYR(c.getString(c.getColumnIndex("FINYR")));
                    SD.setISTEAMLEAD(c.getString(c.getColumnIndex("ISTEAMLEAD")));
                    SD.setISHOD(c.getString(c.getColumnIndex("ISHOD")));
                    SD.setISNOTIFICATION(c.getString(c.getColumnIndex("ISNOTIFICATION")));

                    userNames.add(SD);
                } while (c.moveToNext());

            }
        } else {
            Log.e("db error", "Data is not available in friends db");
            userNames = null;
        }
        c.close();

        return userNames;
    }


    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LogData);
        onCreate(db);
        Log.d("DeleteAll", "");
    }

    public int getCount() {
        String countQuery = "SELECT  * FROM " + TABLE_LogData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;

    }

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
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
