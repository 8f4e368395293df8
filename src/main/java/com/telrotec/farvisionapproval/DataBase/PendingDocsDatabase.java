package com.telrotec.farvisionapproval.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PendingDocsDatabase extends SQLiteOpenHelper {

    // LogCat tag
    private static final String LOG = "PendingDocsDatabase";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "PendingDocsDatabase";

    // Table Names
    private static final String TABLE_SettingData = "PendingDocsTable";


    // table create statement

    private static final String CREATE_TABLE_SettingData = "CREATE TABLE "
            + TABLE_SettingData + " ("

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


    public PendingDocsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_SettingData);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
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



    public long insertLSPRecord(PendingDocsTable lspHeaderTable) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("FINYR",lspHeaderTable.getFINYR());
        values.put("TYPEOFENTRY",lspHeaderTable.getTYPEOFENTRY());
        values.put("TODPREFIX",lspHeaderTable.getTODPREFIX());
        values.put("DOCUMENTNO",lspHeaderTable.getDOCUMENTNO());
        values.put("DOCUMENTDT",lspHeaderTable.getDOCUMENTDT());
        values.put("ACCD",lspHeaderTable.getACCD());
        values.put("DESCR",lspHeaderTable.getDESCR());
        values.put("AMT",lspHeaderTable.getAMT());
        values.put("CREATEDBY",lspHeaderTable.getCREATEDBY());
        values.put("LOCATIONCODE",lspHeaderTable.getLOCATIONCODE());
        values.put("SITECODE",lspHeaderTable.getSITECODE());
        values.put("COMPANYCODE",lspHeaderTable.getCOMPANYCODE());
        values.put("BUALIAS",lspHeaderTable.getBUALIAS());
        values.put("LOCATIONNAME",lspHeaderTable.getLOCATIONNAME());
        values.put("COMPANYNAME",lspHeaderTable.getCOMPANYNAME());
        values.put("LMDT",lspHeaderTable.getLMDT());
        values.put("SPLTYPE",lspHeaderTable.getSPLTYPE());
        values.put("NOCANC",lspHeaderTable.getNOCANC());
        values.put("USERDISPNAME",lspHeaderTable.getUSERDISPNAME());
        values.put("ISFINYEARLOCKED",lspHeaderTable.getISFINYEARLOCKED());
        values.put("ITEMCD",lspHeaderTable.getITEMCD());
        values.put("HIGHLIGHTDOC",lspHeaderTable.getHIGHLIGHTDOC());
        values.put("PREVLVL",lspHeaderTable.getPREVLVL());
        values.put("ISLASTLEVEL",lspHeaderTable.getISLASTLEVEL());
        values.put("UIID",lspHeaderTable.getUIID());
        values.put("ACTIVEPARALLEL",lspHeaderTable.getACTIVEPARALLEL());
        values.put("YREND",lspHeaderTable.getYREND());
        values.put("CREATEDDATE",lspHeaderTable.getCREATEDDATE());
        values.put("ACCDDESCR",lspHeaderTable.getACCDDESCR());
        values.put("ITEMDESCR",lspHeaderTable.getITEMDESCR());
        values.put("DTLACCD",lspHeaderTable.getDTLACCD());
        values.put("DTLMAINACCD",lspHeaderTable.getDTLMAINACCD());
        values.put("ZOOM",lspHeaderTable.getZOOM());
        values.put("APPROVED",lspHeaderTable.getAPPROVED());
        values.put("CANCELLED",lspHeaderTable.getCANCELLED());
        values.put("NONAPPROVED",lspHeaderTable.getNONAPPROVED());
        values.put("REMARKS",lspHeaderTable.getREMARKS());
        values.put("HISTORYREMARKS",lspHeaderTable.getHISTORYREMARKS());
        values.put("APPRVDT",lspHeaderTable.getAPPRVDT());
        values.put("LASTAPPROVEDBY",lspHeaderTable.getLASTAPPROVEDBY());

        long id = db.insert(TABLE_SettingData, null, values);
        return  id;
    }

    public List<PendingDocsTable> getAllRecords() {

        List<PendingDocsTable> SettingDataTableList= new ArrayList<PendingDocsTable>();

        String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
        Log.e(DATABASE_NAME, ""+selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if(c.getCount() > 0) {
            // looping through all rows and adding to list
            if (c.moveToFirst()) {

                do {
                    PendingDocsTable settingDataTable = new PendingDocsTable();
                    settingDataTable.setFINYR( c.getString(c.getColumnIndex("FINYR")));
                    settingDataTable.setTYPEOFENTRY( c.getString(c.getColumnIndex("TYPEOFENTRY")));
                    settingDataTable.setTODPREFIX( c.getString(c.getColumnIndex("TODPREFIX")));
                    settingDataTable.setDOCUMENTNO( c.getString(c.getColumnIndex("DOCUMENTNO")));
                    settingDataTable.setDOCUMENTDT( c.getString(c.getColumnIndex("DOCUMENTDT")));
                    settingDataTable.setACCD( c.getString(c.getColumnIndex("ACCD")));
                    settingDataTable.setDESCR( c.getString(c.getColumnIndex("DESCR")));
                    settingDataTable.setAMT( c.getString(c.getColumnIndex("AMT")));
                    settingDataTable.setCREATEDBY( c.getString(c.getColumnIndex("CREATEDBY")));
                    settingDataTable.setLOCATIONCODE( c.getString(c.getColumnIndex("LOCATIONCODE")));
                    settingDataTable.setSITECODE( c.getString(c.getColumnIndex("SITECODE")));
                    settingDataTable.setCOMPANYCODE( c.getString(c.getColumnIndex("COMPANYCODE")));
                    settingDataTable.setBUALIAS( c.getString(c.getColumnIndex("BUALIAS")));
                    settingDataTable.setLOCATIONNAME( c.getString(c.getColumnIndex("LOCATIONNAME")));
                    settingDataTable.setCOMPANYNAME( c.getString(c.getColumnIndex("COMPANYNAME")));
                    settingDataTable.setLMDT( c.getString(c.getColumnIndex("LMDT")));
                    settingDataTable.setSPLTYPE( c.getString(c.getColumnIndex("SPLTYPE")));
                    settingDataTable.setNOCANC( c.getString(c.getColumnIndex("NOCANC")));
                    settingDataTable.setUSERDISPNAME( c.getString(c.getColumnIndex("USERDISPNAME")));
                    settingDataTable.setISFINYEARLOCKED( c.getString(c.getColumnIndex("ISFINYEARLOCKED")));
                    settingDataTable.setITEMCD( c.getString(c.getColumnIndex("ITEMCD")));
                    settingDataTable.setHIGHLIGHTDOC( c.getString(c.getColumnIndex("HIGHLIGHTDOC")));
                    settingDataTable.setPREVLVL( c.getString(c.getColumnIndex("PREVLVL")));
                    settingDataTable.setISLASTLEVEL( c.getString(c.getColumnIndex("ISLASTLEVEL")));
                    settingDataTable.setUIID( c.getString(c.getColumnIndex("UIID")));
                    settingDataTable.setACTIVEPARALLEL( c.getString(c.getColumnIndex("ACTIVEPARALLEL")));
                    settingDataTable.setYREND( c.getString(c.getColumnIndex("YREND")));
                    settingDataTable.setCREATEDDATE( c.getString(c.getColumnIndex("CREATEDDATE")));
                    settingDataTable.setACCDDESCR( c.getString(c.getColumnIndex("ACCDDESCR")));
                    settingDataTable.setITEMDESCR( c.getString(c.getColumnIndex("ITEMDESCR")));
                    settingDataTable.setDTLACCD( c.getString(c.getColumnIndex("DTLACCD")));
                    settingDataTable.setDTLMAINACCD( c.getString(c.getColumnIndex("DTLMAINACCD")));
                    settingDataTable.setZOOM( c.getString(c.getColumnIndex("ZOOM")));
                    settingDataTable.setAPPROVED( c.getString(c.getColumnIndex("APPROVED")));
                    settingDataTable.setCANCELLED( c.getString(c.getColumnIndex("CANCELLED")));
                    settingDataTable.setNONAPPROVED( c.getString(c.getColumnIndex("NONAPPROVED")));
                    settingDataTable.setREMARKS( c.getString(c.getColumnIndex("REMARKS")));
                    settingDataTable.setHISTORYREMARKS( c.getString(c.getColumnIndex("HISTORYREMARKS")));
                    settingDataTable.setAPPRVDT( c.getString(c.getColumnIndex("APPRVDT")));
                    settingDataTable.setLASTAPPROVEDBY( c.getString(c.getColumnIndex("LASTAPPROVEDBY")));


                    // adding to list
                    SettingDataTableList.add(settingDataTable);
                } while (c.moveToNext());
            }
            c.close();
            return  SettingDataTableList;
        } else{
            Log.e("db error","Data is not available in friends db");
            c.close();
            return null;
        }
    }
    public void deleteALL() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
        onCreate(db);
        Log.d("DeleteAll","");
    }



    public int getCount() {
        String countQuery = "SELECT  * FROM " + TABLE_SettingData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count= cursor.getCount();
        cursor.close();
        return count;
    }


    public String getFirstRecordField(String FieldName) {
        String FieldValue="";
        String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        Log.e("c is",""+c);
        Log.e("c is",""+c.getCount());
        if(c.getCount() > 0) {
            c.moveToFirst();
            FieldValue = c.getString(c.getColumnIndex(FieldName));
            c.close();
            return FieldValue;
        } else{
            c.close();
            return  null;
        }

    }

    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }
}
