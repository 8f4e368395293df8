/*
 * Persists FormViewTable objects as rows of a single nine-column SQLite table in a dedicated
 * database file. insertLSPRecord copies each getter into a row; getAllRecords walks a cursor and
 * rebuilds objects through the setters. removeAll and deleteALL clear the data by dropping and
 * recreating the table. The kept Context serves getUrlFromEname, which queries a separate
 * SettingDatabase for the url stored under a given name.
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

public class FormViewDatabase extends SQLiteOpenHelper {

	private static final String LOG = "FormViewDatabase";

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "FormViewDatabase";

	// Table Names
	private static final String TABLE_FormViewTable = "FormViewTable";


	/**
	 * Nine text columns with no key, so repeated inserts of the same form produce duplicate rows.
	 * Any column change has to be mirrored in insertLSPRecord and getAllRecords, with
	 * DATABASE_VERSION raised so installed databases reach onUpgrade.
	 */
	private static final String CREATE_TABLE_FormViewTable = "CREATE TABLE "+ TABLE_FormViewTable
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
		db.execSQL(CREATE_TABLE_FormViewTable);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables

		if (newVersion != oldVersion) {
			// A version mismatch rebuilds the table empty, so all previously stored forms are
			// lost.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_FormViewTable);

			// create new tables
			onCreate(db);
		}
	}

	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Dropping and recreating both empties the table and restores the current schema in one
		// step.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FormViewTable);

		// create new tables
		onCreate(db);
	}
	public long insertLSPRecord(FormViewTable record)
	{
		long _id;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("MODULETYPE", record.getMODULETYPE());
		values.put("DOCUMENTDT", record.getDOCUMENTDT());
		values.put("DOCUMENTNO", record.getDOCUMENTNO());
		values.put("CREATEDBY", record.getCREATEDBY());
		values.put("CREATEDBYNM", record.getCREATEDBYNM());
		values.put("SUPPLIER", record.getSUPPLIER());
		values.put("TYPEOFENTRY", record.getTYPEOFENTRY());
		values.put("REMARKS", record.getREMARKS());
		values.put("AMOUNT", record.getAMOUNT());
		// Returns the inserted row id, or -1 when the insert fails.
		_id = db.insert(TABLE_FormViewTable, null ,values);
		return _id;
	}
	public List<FormViewTable> getAllRecords() {

		List<FormViewTable> records = new ArrayList<FormViewTable>();
		String selectQuery = "SELECT  * FROM " + TABLE_FormViewTable;
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// No rows means a null return rather than an empty list, which callers must handle.
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					// A column stored as NULL ends up as null in the object, overriding the
					// empty-string default from the constructor.
					FormViewTable record = new FormViewTable();
					record.setMODULETYPE(c.getString(c
							.getColumnIndex("MODULETYPE")));
					record.setDOCUMENTDT((c.getString(c
							.getColumnIndex("DOCUMENTDT"))));
					record.setDOCUMENTNO(c.getString(c
							.getColumnIndex("DOCUMENTNO")));
					record.setCREATEDBY(c.getString(c.getColumnIndex("CREATEDBY")));
					record.setCREATEDBYNM((c.getString(c
							.getColumnIndex("CREATEDBYNM"))));
					record.setSUPPLIER((c.getString(c
							.getColumnIndex("SUPPLIER"))));
					record.setTYPEOFENTRY(c.getString(c.getColumnIndex("TYPEOFENTRY")));
					record.setREMARKS((c.getString(c
							.getColumnIndex("REMARKS"))));
					record.setAMOUNT((c.getString(c
							.getColumnIndex("AMOUNT"))));

					records.add(record);
				} while (c.moveToNext());
			}
		} else {
			Log.e("db error", "Data is not available in friends db");
			records = null;
		}
		c.close();
		return records;
	}
	public String getUrlFromEname(String e_name) {
		String selectQuery = "SELECT  url FROM " + SettingDatabase.TABLE_SettingData
				+ " WHERE e_name = ?";
		Log.e(LOG, selectQuery);

		// A fresh SettingDatabase helper is created per lookup. The name is bound through the ?
		// placeholder, so its text is matched literally rather than parsed as SQL.
		SQLiteDatabase db = new SettingDatabase(context).getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(e_name)});
		// When no row has that e_name, the method returns null; with several matches, the first
		// row wins.
		String url = c.moveToFirst() ? c.getString(c.getColumnIndex("url")) : null;
		c.close();
		return url;

	}

	// Delete all
	public void deleteALL() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FormViewTable);

		// create new table
		onCreate(db);
		Log.d("DeleteAll", "");
	}

	public int getCount() {
		// The count is the size of a cursor over every row.
		String selectQuery = "SELECT  * FROM " + TABLE_FormViewTable;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		return count;
	}

	public String getFirstRecordField(String field) {
		String value = null;
		String selectQuery = "SELECT  * FROM " + TABLE_FormViewTable;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		Log.e("c is", "" + c);
		Log.e("c is", "" + c.getCount());

		if (c.getCount() > 0) {
			c.moveToFirst();
			// The empty-string prefix turns a NULL column into the text "null". null comes back
			// only for an empty table, and field has to be an existing column name.
			value = "" + c.getString(c.getColumnIndex(field));
		}
		return value;
	}


	public void closeDB() {
		// Opens the database if it is not already open, then closes it; the helper reopens it on
		// the next get call.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
}
