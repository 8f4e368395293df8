/*
 * Keeps login details in one SQLite table of six text columns, converting between rows and
 * loginTable objects. insertLSPRecord writes each record with its password column set to NULL, so
 * rows written that way never give a password back through getAllRecords or getFirstRecordField.
 * getAllRecords returns null for an empty table, which is why MyGcmListenerService checks getCount
 * before reading the first record. Emptying drops and recreates the table, as onUpgrade does.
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

public class loginDatabase extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "loginDatabase";

	// Table Names
	private static final String TABLE_loginTable = "loginTable";
	private static final String LOG = DATABASE_NAME;

	// Table data create Statements

	private static final String CREATE_TABLE_loginTable = "CREATE TABLE " + TABLE_loginTable + " (uid text, pass text, uname text, ename text, dbname text, url text) ";

	public loginDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// creating required tables
		db.execSQL(CREATE_TABLE_loginTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only when DATABASE_VERSION is raised past the stored version; the table, including
		// any saved login, is dropped and rebuilt empty.
		if (newVersion != oldVersion) {
			// drop old tables
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_loginTable);
			// create new table
			onCreate(db);
		}
	}

	// Remove Data
	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_loginTable);
		onCreate(db);
	}

	/**
	 * inserting login records
	 */
	public long insertLSPRecord(loginTable record) {
		// get write access for DB
		SQLiteDatabase db = this.getWritableDatabase();
		// Inserting Row, create content values
		ContentValues values = new ContentValues();
		values.put("uid", record.getUid());
		values.putNull("pass"); // the password is not kept on the device
		values.put("uname", record.getUname());
		values.put("ename", record.getEname());
		values.put("dbname", record.getDbname());
		values.put("url", record.getUrl());
		// insert row to the table
		long id = db.insert(TABLE_loginTable, null, values);
		return id;
	}

	// get all records, or null when the table is empty
	public List<loginTable> getAllRecords() {
		List<loginTable> records = new ArrayList<loginTable>();

		String selectQuery = "SELECT  * FROM " + TABLE_loginTable;
		Log.e(DATABASE_NAME, selectQuery);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// An empty table returns null rather than an empty list; otherwise every row becomes one
		// loginTable in cursor order.
		if (c.getCount() > 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					loginTable record = new loginTable();
					record.setUid((c.getString(c.getColumnIndex("uid"))));
					// Rows written by insertLSPRecord hold NULL here, so setPass receives null.
					record.setPass((c.getString(c.getColumnIndex("pass"))));
					record.setUname((c.getString(c.getColumnIndex("uname"))));
					record.setEname((c.getString(c.getColumnIndex("ename"))));
					record.setDbname((c.getString(c.getColumnIndex("dbname"))));
					record.setUrl((c.getString(c.getColumnIndex("url"))));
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
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_loginTable);
		onCreate(db);
		Log.d("DeleteAll", "");
	}

	public int getCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_loginTable;
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		return count;

	}

	public String getFirstRecordField(String field) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  * FROM " + TABLE_loginTable;
		Cursor c = db.rawQuery(selectQuery, null);
		Log.e("c is", "" + c);
		Log.e("c is", "" + c.getCount());
		if (c.getCount() > 0) {
			c.moveToFirst();
			// For example, on a row written by insertLSPRecord, getFirstRecordField("pass")
			// returns the text "null" and getFirstRecordField("uname") returns the stored name; a
			// Java null is returned only when the table has no rows.
			return ""+c.getString(c.getColumnIndex(field));

		} else
			return null;
	}


	/**
	 * This closes the cached handle shared by every method above; the next call to any of them
	 * reopens it.
	 */
	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}
}
