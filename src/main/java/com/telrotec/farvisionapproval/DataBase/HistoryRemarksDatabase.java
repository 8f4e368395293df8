/*
 * Stores approval-history rows in a single SQLite table in their own database file, built from and
 * returned as HistoryRemarksTable objects. insertLSPRecord writes one object's getters into a row;
 * getAllRecords rebuilds a list through the setters. getCount and getFirstRecordField read the
 * table without building objects, and removeAll or deleteALL empty it by dropping and recreating
 * it. getUrlFromEname uses the stored Context to open a SettingDatabase helper and fetch a url by
 * name.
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

public class HistoryRemarksDatabase extends SQLiteOpenHelper {

	private static final String LOG = "HistoryRemarksDatabase";

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "HistoryRemarksDatabase";

	// Table Names
	private static final String TABLE_HistoryRemarksTable = "HistoryRemarksTable";


	/**
	 * Nine text columns with no key or uniqueness rule, so the same remark can be stored more than
	 * once. Changing a column means editing this statement, insertLSPRecord and getAllRecords
	 * together, and raising DATABASE_VERSION.
	 */
	private static final String CREATE_TABLE_HistoryRemarksTable = "CREATE TABLE "+ TABLE_HistoryRemarksTable
			+ " (SRLNO text, DOCUMENTNO text, APPRVLVL text, APPRSTATUS text, REMARKS text, LMBY text, APPRVDT text, LMDT text, DEPTDESC text) ";

	// the enterprises' urls are kept in SettingDatabase
	private final Context context;

	public HistoryRemarksDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// creating required tables
		db.execSQL(CREATE_TABLE_HistoryRemarksTable);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables

		if (newVersion != oldVersion) {
			// A version change drops every stored row and leaves an empty table built from the
			// current schema.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_HistoryRemarksTable);

			// create new tables
			onCreate(db);
		}
	}

	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Drop-then-create removes all rows and resets the table definition; deleteALL repeats
		// this with a log entry.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HistoryRemarksTable);

		// create new tables
		onCreate(db);
	}
	public long insertLSPRecord(HistoryRemarksTable record)
	{
		long _id;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("SRLNO", record.getSRLNO());
		values.put("DOCUMENTNO", record.getDOCUMENTNO());
		values.put("APPRVLVL", record.getAPPRVLVL());
		values.put("APPRSTATUS", record.getAPPRSTATUS());
		values.put("REMARKS", record.getREMARKS());
		values.put("LMBY", record.getLMBY());
		values.put("APPRVDT", record.getAPPRVDT());
		values.put("REMARKS", record.getREMARKS());
		values.put("LMDT", record.getLMDT());
		values.put("DEPTDESC", record.getDEPTDESC());
		// The result is the new row id, or -1 if SQLite could not insert the row.
		_id = db.insert(TABLE_HistoryRemarksTable, null ,values);
		return _id;
	}
	public List<HistoryRemarksTable> getAllRecords() {

		List<HistoryRemarksTable> records = new ArrayList<HistoryRemarksTable>();
		String selectQuery = "SELECT  * FROM " + TABLE_HistoryRemarksTable;
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// When the table is empty, records becomes null, so callers receive null rather than an
		// empty list.
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					// One new object per cursor row, with each column copied through its setter;
					// NULL columns arrive as null.
					HistoryRemarksTable record = new HistoryRemarksTable();
					record.setSRLNO(c.getString(c
							.getColumnIndex("SRLNO")));
					record.setDOCUMENTNO((c.getString(c
							.getColumnIndex("DOCUMENTNO"))));
					record.setAPPRVLVL(c.getString(c
							.getColumnIndex("APPRVLVL")));
					record.setAPPRSTATUS(c.getString(c.getColumnIndex("APPRSTATUS")));
					record.setREMARKS((c.getString(c
							.getColumnIndex("REMARKS"))));
					record.setLMBY((c.getString(c
							.getColumnIndex("LMBY"))));
					record.setAPPRVDT(c.getString(c.getColumnIndex("APPRVDT")));
					record.setREMARKS((c.getString(c
							.getColumnIndex("REMARKS"))));
					record.setLMDT((c.getString(c
							.getColumnIndex("LMDT"))));
					record.setDEPTDESC((c.getString(c
							.getColumnIndex("DEPTDESC"))));

					records.add(record);
				} while (c.moveToNext());
			}
		} else {
			Log.e("db error", "Data is not available in friends db");
			records = null;
		}
		return records;
	}
	public String getUrlFromEname(String e_name) {
		String selectQuery = "SELECT  url FROM " + SettingDatabase.TABLE_SettingData
				+ " WHERE e_name = ?";
		Log.e(LOG, selectQuery);

		// Builds a new SettingDatabase helper on each call and binds the name as a parameter.
		// String.valueOf makes a null name search for the text "null".
		SQLiteDatabase db = new SettingDatabase(context).getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(e_name)});
		// Reads only the first matching row, giving null when no row matches.
		String url = c.moveToFirst() ? c.getString(c.getColumnIndex("url")) : null;
		c.close();
		return url;

	}

	// Delete all
	public void deleteALL() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HistoryRemarksTable);

		// create new table
		onCreate(db);
		Log.d("DeleteAll", "");
	}

	public int getCount() {
		// Counts rows by taking the size of a cursor over the whole table.
		String selectQuery = "SELECT  * FROM " + TABLE_HistoryRemarksTable;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		return count;
	}

	public String getFirstRecordField(String field) {
		String value = null;
		String selectQuery = "SELECT  * FROM " + TABLE_HistoryRemarksTable;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		Log.e("c is", "" + c);
		Log.e("c is", "" + c.getCount());

		if (c.getCount() > 0) {
			c.moveToFirst();
			// The value is prefixed with an empty string, so a NULL column yields the text "null".
			// Java null is returned only for an empty table, and field must match one of the nine
			// column names.
			value = "" + c.getString(c.getColumnIndex(field));
		}
		return value;
	}


	public void closeDB() {
		// Obtains the readable database, opening it if needed, and then closes it; any later
		// helper call opens it again.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
}
