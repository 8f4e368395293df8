/*
 * Holds one login row as plain fields. Each field has a getter and a setter that do no checks, and
 * a field stays null until it is set.
 */
package com.telrotec.farvisionapproval.DataBase;

/** One row of loginDatabase: the logged-in user and the enterprise they chose. */
public class loginTable {
	private String uid;
	private String pass;
	/**
	 * uname is the text the approval screen shows in its drawer header.
	 */
	private String uname;
	private String ename;
	/**
	 * dbname and url are stored as given, with no format checked here.
	 */
	private String dbname;
	private String url;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getEname() {
		return ename;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public String getDbname() {
		return dbname;
	}

	public void setDbname(String dbname) {
		this.dbname = dbname;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
