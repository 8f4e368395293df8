package com.telrotec.farvisionapproval.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FormViewDatabase extends SQLiteOpenHelper {

	private static final String LOG = "FormViewDatabase";

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "FormViewDatabase";

	// Table Names
	private static final String TABLE_SettingData = "FormViewTable";


	private static final String CREATE_TABLE_SettingData = "CREATE TABLE "+ TABLE_SettingData
			+ " (MODULETYPE text,DOCUMENTNO text,DOCUMENTDT text, CREATEDBY  text, CREATEDBYNM  text, SUPPLIER  text, TYPEOFENTRY  text, REMARKS  text, AMOUNT text) ";

	// the enterprises' urls are kept in SettingDatabase
	private final Context context;

	public FormViewDatabase(Context context) {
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
		// on upgrade drop older tables

		if (newVersion != oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);

			// create new tables
			onCreate(db);
		}
	}

	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);

		// create new tables
		onCreate(db);
	}
	public long insertLSPRecord(FormViewTable Data)
	{
		long _id;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("MODULETYPE", Data.getMODULETYPE());
		values.put("DOCUMENTDT", Data.getDOCUMENTDT());
		values.put("DOCUMENTNO", Data.getDOCUMENTNO());
		values.put("CREATEDBY", Data.getCREATEDBY());
		values.put("CREATEDBYNM", Data.getCREATEDBYNM());
		values.put("SUPPLIER", Data.getSUPPLIER());
		values.put("TYPEOFENTRY", Data.getTYPEOFENTRY());
		values.put("REMARKS", Data.getREMARKS());
		values.put("AMOUNT", Data.getAMOUNT());
		_id = db.insert(TABLE_SettingData, null ,values);
		return _id;
	}
	public List<FormViewTable> getAllRecords() {

		List<FormViewTable> todos = new ArrayList<FormViewTable>();
		String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					FormViewTable td = new FormViewTable();
					td.setMODULETYPE(c.getString(c
							.getColumnIndex("MODULETYPE")));
					td.setDOCUMENTDT((c.getString(c
							.getColumnIndex("DOCUMENTDT"))));
					td.setDOCUMENTNO(c.getString(c
							.getColumnIndex("DOCUMENTNO")));
					td.setCREATEDBY(c.getString(c.getColumnIndex("CREATEDBY")));
					td.setCREATEDBYNM((c.getString(c
							.getColumnIndex("CREATEDBYNM"))));
					td.setSUPPLIER((c.getString(c
							.getColumnIndex("SUPPLIER"))));
					td.setTYPEOFENTRY(c.getString(c.getColumnIndex("TYPEOFENTRY")));
					td.setREMARKS((c.getString(c
							.getColumnIndex("REMARKS"))));
					td.setAMOUNT((c.getString(c
							.getColumnIndex("AMOUNT"))));

					todos.add(td);
				} while (c.moveToNext());
			}
		} else {
			Log.e("db error", "Data is not available in friends db");
			todos = null;
		}
		c.close();
		return todos;
	}
	public String getUrlFromEname(String e_name) {
		String selectQuery = "SELECT  url FROM " + SettingDatabase.TABLE_SettingData
				+ " WHERE e_name = ?";
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = new SettingDatabase(context).getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(e_name)});
		String url = c.moveToFirst() ? c.getString(c.getColumnIndex("url")) : null;
		c.close();
		return url;

	}

	// Delete all
	public void deleteALL() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SettingData);

		// create new table
		onCreate(db);
		Log.d("DeleteAll", "");
	}

	public int getCount() {
		String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int x = c.getCount();
		return x;
	}

	public String getFirstRecordField(String field) {
		String contractName = null;
		String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		Log.e("c is", "" + c);
		Log.e("c is", "" + c.getCount());

		if (c.getCount() > 0) {
			c.moveToFirst();
			contractName = "" + c.getString(c.getColumnIndex(field));
		}
		return contractName;
	}


	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
}
