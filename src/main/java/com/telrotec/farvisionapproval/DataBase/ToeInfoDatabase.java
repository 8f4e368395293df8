package com.telrotec.farvisionapproval.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ToeInfoDatabase extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "ToeInfoDatabase";

	// Table Names
	private static final String TABLE_SettingData = "ToeInfoTable";
	private static final String LOG = DATABASE_NAME;

	// Table data create Statements

	private static final String CREATE_TABLE_SettingData = "CREATE TABLE " + TABLE_SettingData + " (DESCR text, INTPREFIX text, DOCTYPE text, DLLNAME text, CLASSNAME text, METHODNAME text, "
			+ "URL text, UIID text, MODULEID text, ISADDINS text, HOSTSERVER text, ISAPPMAIL text) ";

	public ToeInfoDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// creating required tables
		db.execSQL(CREATE_TABLE_SettingData);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion != oldVersion) {
			// drop old tables
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
			// create new table
			onCreate(db);
		}
	}

	// Remove Data
	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
		onCreate(db);
	}

	/**
	 * inserting toe info records
	 */
	public long insertLSPRecord(ToeInfoTable todoTable) {
		// get write access for DB
		SQLiteDatabase db = this.getWritableDatabase();
		// Inserting Row, create content values
		ContentValues values = new ContentValues();
		values.put("DESCR", todoTable.getDESCR());
		values.put("INTPREFIX", todoTable.getINTPREFIX());
		values.put("DOCTYPE", todoTable.getDOCTYPE());
		values.put("DLLNAME", todoTable.getDLLNAME());
		values.put("CLASSNAME", todoTable.getCLASSNAME());
		values.put("METHODNAME", todoTable.getMETHODNAME());
		values.put("URL", todoTable.getURL());
		values.put("UIID", todoTable.getUIID());
		values.put("MODULEID", todoTable.getMODULEID());
		values.put("ISADDINS", todoTable.getISADDINS());
		values.put("HOSTSERVER", todoTable.getHOSTSERVER());
		values.put("ISAPPMAIL", todoTable.getISAPPMAIL());
		// insert row to the table
		long todo_id = db.insert(TABLE_SettingData, null, values);
		return todo_id;
	}

	// get all records, or null when the table is empty
	public List<ToeInfoTable> getAllRecords() {
		List<ToeInfoTable> ToeInfotableStrings = new ArrayList<ToeInfoTable>();

		String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
		Log.e(DATABASE_NAME, selectQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		if (c.getCount() > 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					ToeInfoTable todoTable = new ToeInfoTable();
					todoTable.setDESCR((c.getString(c.getColumnIndex("DESCR"))));
					todoTable.setINTPREFIX((c.getString(c.getColumnIndex("INTPREFIX"))));
					todoTable.setDOCTYPE((c.getString(c.getColumnIndex("DOCTYPE"))));
					todoTable.setDLLNAME((c.getString(c.getColumnIndex("DLLNAME"))));
					todoTable.setCLASSNAME((c.getString(c.getColumnIndex("CLASSNAME"))));
					todoTable.setMETHODNAME((c.getString(c.getColumnIndex("METHODNAME"))));
					todoTable.setURL((c.getString(c.getColumnIndex("URL"))));
					todoTable.setUIID((c.getString(c.getColumnIndex("UIID"))));
					todoTable.setMODULEID((c.getString(c.getColumnIndex("MODULEID"))));
					todoTable.setISADDINS((c.getString(c.getColumnIndex("ISADDINS"))));
					todoTable.setHOSTSERVER((c.getString(c.getColumnIndex("HOSTSERVER"))));
					todoTable.setISAPPMAIL((c.getString(c.getColumnIndex("ISAPPMAIL"))));
					// adding to list
					ToeInfotableStrings.add(todoTable);
				} while (c.moveToNext());
			}
		} else {
			Log.e("db error", "Data is not available in friends db");
			return null;
		}
		return ToeInfotableStrings;
	}

	public void deleteALL() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);
		onCreate(db);
		Log.d("DeleteAll", "");
	}

	public int getCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		return count;

	}

	public String getFirstRecordField(String field) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
		Cursor c = db.rawQuery(selectQuery, null);
		Log.e("c is", "" + c);
		Log.e("c is", "" + c.getCount());
		if (c.getCount() > 0) {
			c.moveToFirst();
			return ""+c.getString(c.getColumnIndex(field));

		} else
			return null;
	}


	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
}
