/*
 * Stores rows of twelve text fields in one SQLite table named ToeInfoTable, mapping each row to
 * and from a ToeInfoTable object field by field. Writes go through insertLSPRecord one record at a
 * time. Reads either rebuild the whole table as a list or pull one column from the first row.
 * Emptying drops and recreates the table, the same step onUpgrade takes. Every method works on the
 * single database handle that SQLiteOpenHelper caches, and closeDB closes that handle.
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

public class ToeInfoDatabase extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "ToeInfoDatabase";

	// Table Names
	private static final String TABLE_ToeInfoTable = "ToeInfoTable";
	private static final String LOG = DATABASE_NAME;

	// Table data create Statements

	private static final String CREATE_TABLE_ToeInfoTable = "CREATE TABLE " + TABLE_ToeInfoTable + " (DESCR text, INTPREFIX text, DOCTYPE text, DLLNAME text, CLASSNAME text, METHODNAME text, "
			+ "URL text, UIID text, MODULEID text, ISADDINS text, HOSTSERVER text, ISAPPMAIL text) ";

	public ToeInfoDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// creating required tables
		db.execSQL(CREATE_TABLE_ToeInfoTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls this only when DATABASE_VERSION rises above the version stored on
		// the device; dropping and recreating the table then discards every stored row rather than
		// migrating it.
		if (newVersion != oldVersion) {
			// drop old tables
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ToeInfoTable);
			// create new table
			onCreate(db);
		}
	}

	// Remove Data
	public void removeAll() {
		// Dropping and recreating empties the table and leaves its schema matching
		// CREATE_TABLE_ToeInfoTable; deleteALL below does the same and also writes a debug log
		// line.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ToeInfoTable);
		onCreate(db);
	}

	/**
	 * inserting toe info records
	 */
	public long insertLSPRecord(ToeInfoTable record) {
		// get write access for DB
		SQLiteDatabase db = this.getWritableDatabase();
		// Inserting Row, create content values
		ContentValues values = new ContentValues();
		// Each key must match a column in CREATE_TABLE_ToeInfoTable and the name read back in
		// getAllRecords; SQLiteDatabase.insert reports a row it could not write by returning -1.
		values.put("DESCR", record.getDESCR());
		values.put("INTPREFIX", record.getINTPREFIX());
		values.put("DOCTYPE", record.getDOCTYPE());
		values.put("DLLNAME", record.getDLLNAME());
		values.put("CLASSNAME", record.getCLASSNAME());
		values.put("METHODNAME", record.getMETHODNAME());
		values.put("URL", record.getURL());
		values.put("UIID", record.getUIID());
		values.put("MODULEID", record.getMODULEID());
		values.put("ISADDINS", record.getISADDINS());
		values.put("HOSTSERVER", record.getHOSTSERVER());
		values.put("ISAPPMAIL", record.getISAPPMAIL());
		// insert row to the table
		long id = db.insert(TABLE_ToeInfoTable, null, values);
		// The new row ID, or -1 if the insert failed, as SQLiteDatabase.insert defines.
		return id;
	}

	// get all records, or null when the table is empty
	public List<ToeInfoTable> getAllRecords() {
		List<ToeInfoTable> records = new ArrayList<ToeInfoTable>();

		String selectQuery = "SELECT  * FROM " + TABLE_ToeInfoTable;
		Log.e(DATABASE_NAME, selectQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// An empty table returns null, not an empty list, so callers must check for null before
		// calling get or size; with three rows the loop below builds a three-element list in
		// cursor order.
		if (c.getCount() > 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					ToeInfoTable record = new ToeInfoTable();
					// Each column is found by name, so values reach the right setter whatever the
					// column position; a NULL column becomes a null field, replacing the ""
					// default of ToeInfoTable.
					record.setDESCR((c.getString(c.getColumnIndex("DESCR"))));
					record.setINTPREFIX((c.getString(c.getColumnIndex("INTPREFIX"))));
					record.setDOCTYPE((c.getString(c.getColumnIndex("DOCTYPE"))));
					record.setDLLNAME((c.getString(c.getColumnIndex("DLLNAME"))));
					record.setCLASSNAME((c.getString(c.getColumnIndex("CLASSNAME"))));
					record.setMETHODNAME((c.getString(c.getColumnIndex("METHODNAME"))));
					record.setURL((c.getString(c.getColumnIndex("URL"))));
					record.setUIID((c.getString(c.getColumnIndex("UIID"))));
					record.setMODULEID((c.getString(c.getColumnIndex("MODULEID"))));
					record.setISADDINS((c.getString(c.getColumnIndex("ISADDINS"))));
					record.setHOSTSERVER((c.getString(c.getColumnIndex("HOSTSERVER"))));
					record.setISAPPMAIL((c.getString(c.getColumnIndex("ISAPPMAIL"))));
					// adding to list
					records.add(record);
				} while (c.moveToNext());
			}
		} else {
			Log.e("db error", "Data is not available in friends db");
			return null;
		}
		return records;
	}

	public void deleteALL() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ToeInfoTable);
		onCreate(db);
		Log.d("DeleteAll", "");
	}

	/**
	 * Counts rows by running a full SELECT and reading the cursor's row count; zero means
	 * getAllRecords would return null.
	 */
	public int getCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_ToeInfoTable;
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		return count;

	}

	/**
	 * Returns the named column of the first row as text. The "" + concatenation turns a stored
	 * NULL into the text "null", so a Java null comes back only when the table has no rows.
	 */
	public String getFirstRecordField(String field) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_ToeInfoTable;
		Cursor c = db.rawQuery(selectQuery, null);
		Log.e("c is", "" + c);
		Log.e("c is", "" + c.getCount());
		if (c.getCount() > 0) {
			c.moveToFirst();
			return ""+c.getString(c.getColumnIndex(field));

		} else
			return null;
	}


	/**
	 * getReadableDatabase returns the helper's cached handle, opening it if needed, so this closes
	 * the connection every method above uses; the next call to any of them reopens it.
	 */
	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
}
