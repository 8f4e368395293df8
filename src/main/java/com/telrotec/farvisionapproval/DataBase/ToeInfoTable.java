/*
 * Holds one ToeInfoTable row as twelve string fields, each with a getter and setter.
 * ToeInfoDatabase.getAllRecords fills them column by column and insertLSPRecord reads them back;
 * no validation or conversion happens here.
 */
package com.telrotec.farvisionapproval.DataBase;

public class ToeInfoTable {

	/**
	 * Every field starts as "", so a record created with new and saved unchanged stores empty
	 * strings, not NULL; setters accept null, which getAllRecords passes for NULL columns.
	 */
	private String DESCR = "", INTPREFIX = "", DOCTYPE = "", DLLNAME = "", CLASSNAME = "", METHODNAME = "", URL = "", UIID = "", MODULEID = "", ISADDINS = "",
			HOSTSERVER = "", ISAPPMAIL = "";

	public String getDESCR() {
		return DESCR;
	}

	public void setDESCR(String dESCR) {
		DESCR = dESCR;
	}

	public String getINTPREFIX() {
		return INTPREFIX;
	}

	public void setINTPREFIX(String iNTPREFIX) {
		INTPREFIX = iNTPREFIX;
	}

	public String getDOCTYPE() {
		return DOCTYPE;
	}

	public void setDOCTYPE(String dOCTYPE) {
		DOCTYPE = dOCTYPE;
	}

	public String getDLLNAME() {
		return DLLNAME;
	}

	public void setDLLNAME(String dLLNAME) {
		DLLNAME = dLLNAME;
	}

	public String getCLASSNAME() {
		return CLASSNAME;
	}

	public void setCLASSNAME(String cLASSNAME) {
		CLASSNAME = cLASSNAME;
	}

	public String getMETHODNAME() {
		return METHODNAME;
	}

	public void setMETHODNAME(String mETHODNAME) {
		METHODNAME = mETHODNAME;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getUIID() {
		return UIID;
	}

	public void setUIID(String uIID) {
		UIID = uIID;
	}

	public String getMODULEID() {
		return MODULEID;
	}

	public void setMODULEID(String mODULEID) {
		MODULEID = mODULEID;
	}

	public String getISADDINS() {
		return ISADDINS;
	}

	public void setISADDINS(String iSADDINS) {
		ISADDINS = iSADDINS;
	}

	public String getHOSTSERVER() {
		return HOSTSERVER;
	}

	public void setHOSTSERVER(String hOSTSERVER) {
		HOSTSERVER = hOSTSERVER;
	}

	public String getISAPPMAIL() {
		return ISAPPMAIL;
	}

	public void setISAPPMAIL(String iSAPPMAIL) {
		ISAPPMAIL = iSAPPMAIL;
	}

}
