package com.telrotec.farvisionapproval.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DetailsViewDatabase extends SQLiteOpenHelper {

	private static final String LOG = "DetailsViewDatabase";

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "DetailsViewDatabase";

	// Table Names
	private static final String TABLE_SettingData = "DetailViewTable";


	private static final String CREATE_TABLE_SettingData = "CREATE TABLE "+ TABLE_SettingData
			+ " (MODULETYPE text,DOCUMENTNO text,DOCUMENTDT text,ACNAME text,ITEMNAME text,UOM text,QTY text,RATE text,AMOUNT text,SRLNO text,INDENTNO text,INDENTDT text,INDENTTYPE text,ITEMTYPE text,GROUPNAME text) ";

	// the enterprises' urls are kept in SettingDatabase
	private final Context context;

	public DetailsViewDatabase(Context context) {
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
	public long insertLSPRecord(DetailViewTable Data)
	{
		long _id;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("MODULETYPE", Data.getMODULETYPE());
		values.put("DOCUMENTDT", Data.getDOCUMENTDT());
		values.put("DOCUMENTNO", Data.getDOCUMENTNO());
		values.put("ACNAME", Data.getACNAME());
		values.put("ITEMNAME", Data.getITEMNAME());
		values.put("UOM", Data.getUOM());
		values.put("QTY", Data.getQTY());
		values.put("RATE", Data.getRATE());
		values.put("AMOUNT", Data.getAMOUNT());
		values.put("SRLNO", Data.getSRLNO());
		values.put("INDENTNO", Data.getINDENTNO());
		values.put("INDENTDT", Data.getINDENTDT());
		values.put("INDENTTYPE", Data.getINDENTTYPE());
		values.put("ITEMTYPE", Data.getITEMTYPE());
		values.put("GROUPNAME", Data.getGROUPNAME());
		_id = db.insert(TABLE_SettingData, null ,values);
		return _id;
	}
	public List<DetailViewTable> getAllRecords() {

		List<DetailViewTable> todos = new ArrayList<DetailViewTable>();
		String selectQuery = "SELECT  * FROM " + TABLE_SettingData;
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					DetailViewTable td = new DetailViewTable();
					td.setMODULETYPE(c.getString(c
							.getColumnIndex("MODULETYPE")));
					td.setDOCUMENTDT((c.getString(c
							.getColumnIndex("DOCUMENTDT"))));
					td.setDOCUMENTNO(c.getString(c
							.getColumnIndex("DOCUMENTNO")));
					td.setACNAME(c.getString(c.getColumnIndex("ACNAME")));
					td.setITEMNAME((c.getString(c
							.getColumnIndex("ITEMNAME"))));
					td.setUOM((c.getString(c
							.getColumnIndex("UOM"))));
					td.setQTY(c.getString(c.getColumnIndex("QTY")));
					td.setRATE((c.getString(c
							.getColumnIndex("RATE"))));
					td.setAMOUNT((c.getString(c
							.getColumnIndex("AMOUNT"))));
					td.setSRLNO((c.getString(c
							.getColumnIndex("SRLNO"))));
					td.setINDENTNO(c.getString(c.getColumnIndex("INDENTNO")));
					td.setINDENTDT((c.getString(c
							.getColumnIndex("INDENTDT"))));
					td.setINDENTTYPE((c.getString(c
							.getColumnIndex("INDENTTYPE"))));
					td.setITEMTYPE((c.getString(c
							.getColumnIndex("ITEMTYPE"))));
					td.setGROUPNAME((c.getString(c
							.getColumnIndex("GROUPNAME"))));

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
