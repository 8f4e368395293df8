/*
 * Keeps DetailViewTable rows in one SQLite table inside its own database file, turning each object
 * into a row on insert and back into objects on read. Writes go through insertLSPRecord; reads go
 * through getAllRecords, getCount and getFirstRecordField. removeAll and deleteALL empty the table
 * by dropping and recreating it. The stored Context lets getUrlFromEname open a separate
 * SettingDatabase helper and look up a url by name.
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

public class DetailsViewDatabase extends SQLiteOpenHelper {

	private static final String LOG = "DetailsViewDatabase";

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "DetailsViewDatabase";

	// Table Names
	private static final String TABLE_DetailViewTable = "DetailViewTable";


	/**
	 * All fifteen columns are untyped text with no key or constraint, so identical rows can be
	 * inserted twice. Adding a column means changing this statement, insertLSPRecord and
	 * getAllRecords together, and raising DATABASE_VERSION so existing installs reach onUpgrade.
	 */
	private static final String CREATE_TABLE_DetailViewTable = "CREATE TABLE "+ TABLE_DetailViewTable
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
		db.execSQL(CREATE_TABLE_DetailViewTable);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables

		if (newVersion != oldVersion) {
			// Dropping discards every stored row, so a version change rebuilds an empty table
			// rather than migrating data.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_DetailViewTable);

			// create new tables
			onCreate(db);
		}
	}

	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Drop-then-create both removes all rows and resets the schema to
		// CREATE_TABLE_DetailViewTable; deleteALL performs the same steps and adds a log line.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DetailViewTable);

		// create new tables
		onCreate(db);
	}
	public long insertLSPRecord(DetailViewTable record)
	{
		long _id;
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("MODULETYPE", record.getMODULETYPE());
		values.put("DOCUMENTDT", record.getDOCUMENTDT());
		values.put("DOCUMENTNO", record.getDOCUMENTNO());
		values.put("ACNAME", record.getACNAME());
		values.put("ITEMNAME", record.getITEMNAME());
		values.put("UOM", record.getUOM());
		values.put("QTY", record.getQTY());
		values.put("RATE", record.getRATE());
		values.put("AMOUNT", record.getAMOUNT());
		values.put("SRLNO", record.getSRLNO());
		values.put("INDENTNO", record.getINDENTNO());
		values.put("INDENTDT", record.getINDENTDT());
		values.put("INDENTTYPE", record.getINDENTTYPE());
		values.put("ITEMTYPE", record.getITEMTYPE());
		values.put("GROUPNAME", record.getGROUPNAME());
		// Returns the new row id, or -1 when SQLiteDatabase.insert reports a failure.
		// ContentValues is keyed by column name, so the order of the puts above does not matter.
		_id = db.insert(TABLE_DetailViewTable, null ,values);
		return _id;
	}
	public List<DetailViewTable> getAllRecords() {

		List<DetailViewTable> records = new ArrayList<DetailViewTable>();
		String selectQuery = "SELECT  * FROM " + TABLE_DetailViewTable;
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// An empty table makes this method return null instead of an empty list, so callers must
		// null-check before iterating.
		if (c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					// Each cursor row gets a fresh object; a NULL column replaces the
					// constructor's empty-string default with null.
					DetailViewTable record = new DetailViewTable();
					record.setMODULETYPE(c.getString(c
							.getColumnIndex("MODULETYPE")));
					record.setDOCUMENTDT((c.getString(c
							.getColumnIndex("DOCUMENTDT"))));
					record.setDOCUMENTNO(c.getString(c
							.getColumnIndex("DOCUMENTNO")));
					record.setACNAME(c.getString(c.getColumnIndex("ACNAME")));
					record.setITEMNAME((c.getString(c
							.getColumnIndex("ITEMNAME"))));
					record.setUOM((c.getString(c
							.getColumnIndex("UOM"))));
					record.setQTY(c.getString(c.getColumnIndex("QTY")));
					record.setRATE((c.getString(c
							.getColumnIndex("RATE"))));
					record.setAMOUNT((c.getString(c
							.getColumnIndex("AMOUNT"))));
					record.setSRLNO((c.getString(c
							.getColumnIndex("SRLNO"))));
					record.setINDENTNO(c.getString(c.getColumnIndex("INDENTNO")));
					record.setINDENTDT((c.getString(c
							.getColumnIndex("INDENTDT"))));
					record.setINDENTTYPE((c.getString(c
							.getColumnIndex("INDENTTYPE"))));
					record.setITEMTYPE((c.getString(c
							.getColumnIndex("ITEMTYPE"))));
					record.setGROUPNAME((c.getString(c
							.getColumnIndex("GROUPNAME"))));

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

		// Opens a new SettingDatabase helper on every call. The name is bound as a query
		// parameter, and String.valueOf turns a null name into the text "null".
		SQLiteDatabase db = new SettingDatabase(context).getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(e_name)});
		// Only the first matching row is read; when nothing matches, the result is null.
		String url = c.moveToFirst() ? c.getString(c.getColumnIndex("url")) : null;
		c.close();
		return url;

	}

	// Delete all
	public void deleteALL() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DetailViewTable);

		// create new table
		onCreate(db);
		Log.d("DeleteAll", "");
	}

	public int getCount() {
		// Counts by loading every row and taking the cursor's size.
		String selectQuery = "SELECT  * FROM " + TABLE_DetailViewTable;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		return count;
	}

	public String getFirstRecordField(String field) {
		String value = null;
		String selectQuery = "SELECT  * FROM " + TABLE_DetailViewTable;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		Log.e("c is", "" + c);
		Log.e("c is", "" + c.getCount());

		if (c.getCount() > 0) {
			c.moveToFirst();
			// Concatenating with an empty string makes a NULL column come back as the text "null".
			// Java null is returned only when the table has no rows. field must name a column from
			// the CREATE statement.
			value = "" + c.getString(c.getColumnIndex(field));
		}
		return value;
	}


	public void closeDB() {
		// Fetching the readable database first opens one if none is open, and then closes it;
		// later calls on this helper reopen it on demand.
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
}
