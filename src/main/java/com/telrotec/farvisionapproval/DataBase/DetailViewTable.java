/*
 * Carries one row of the DetailViewTable table as fifteen string fields. DetailsViewDatabase reads
 * each getter when inserting and calls each setter when turning a cursor row back into an object.
 * Every field maps one-to-one onto a text column with the same name.
 */
package com.telrotec.farvisionapproval.DataBase;

public class DetailViewTable {

	private String MODULETYPE;
	private String DOCUMENTNO;
	private String DOCUMENTDT ;
	private String ACNAME ;
	private String ITEMNAME ;
	private String UOM;
	/**
	 * Quantity, rate and amount are kept as text, matching their text columns, so any arithmetic
	 * or comparison needs parsing first. For example, "10" sorts before "9" as a string.
	 */
	private String QTY;
	private String RATE;
	private String AMOUNT;
	private String SRLNO;
	private String INDENTNO;
	private String INDENTDT;
	private String INDENTTYPE;
	private String ITEMTYPE;
	private String GROUPNAME;


	/**
	 * Starts every field as an empty string, so a record inserted with only some setters called
	 * stores empty text rather than NULL. Objects rebuilt by DetailsViewDatabase.getAllRecords can
	 * still hold null wherever the column held NULL, because the setters there overwrite these
	 * defaults with whatever the cursor returns.
	 */
	public DetailViewTable() {
		MODULETYPE="";
		DOCUMENTNO="";
		DOCUMENTDT ="";
		ACNAME ="";
		ITEMNAME ="";
		UOM="";
		QTY="";
		RATE="";
		AMOUNT="";
		SRLNO="";
		INDENTNO="";
		INDENTDT="";
		INDENTTYPE="";
		ITEMTYPE="";
		GROUPNAME="";

	}

	public String getMODULETYPE() {
		return MODULETYPE;
	}

	public void setMODULETYPE(String MODULETYPE) {
		this.MODULETYPE = MODULETYPE;
	}

	public String getDOCUMENTNO() {
		return DOCUMENTNO;
	}

	public void setDOCUMENTNO(String DOCUMENTNO) {
		this.DOCUMENTNO = DOCUMENTNO;
	}

	public String getDOCUMENTDT() {
		return DOCUMENTDT;
	}

	public void setDOCUMENTDT(String DOCUMENTDT) {
		this.DOCUMENTDT = DOCUMENTDT;
	}

	public String getACNAME() {
		return ACNAME;
	}

	public void setACNAME(String ACNAME) {
		this.ACNAME = ACNAME;
	}

	public String getITEMNAME() {
		return ITEMNAME;
	}

	public void setITEMNAME(String ITEMNAME) {
		this.ITEMNAME = ITEMNAME;
	}

	public String getUOM() {
		return UOM;
	}

	public void setUOM(String UOM) {
		this.UOM = UOM;
	}

	public String getQTY() {
		return QTY;
	}

	public void setQTY(String QTY) {
		this.QTY = QTY;
	}

	public String getRATE() {
		return RATE;
	}

	public void setRATE(String RATE) {
		this.RATE = RATE;
	}

	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String AMOUNT) {
		this.AMOUNT = AMOUNT;
	}

	public String getSRLNO() {
		return SRLNO;
	}

	public void setSRLNO(String SRLNO) {
		this.SRLNO = SRLNO;
	}

	public String getINDENTNO() {
		return INDENTNO;
	}

	public void setINDENTNO(String INDENTNO) {
		this.INDENTNO = INDENTNO;
	}

	public String getINDENTDT() {
		return INDENTDT;
	}

	public void setINDENTDT(String INDENTDT) {
		this.INDENTDT = INDENTDT;
	}

	public String getINDENTTYPE() {
		return INDENTTYPE;
	}

	public void setINDENTTYPE(String INDENTTYPE) {
		this.INDENTTYPE = INDENTTYPE;
	}

	public String getITEMTYPE() {
		return ITEMTYPE;
	}

	public void setITEMTYPE(String ITEMTYPE) {
		this.ITEMTYPE = ITEMTYPE;
	}

	public String getGROUPNAME() {
		return GROUPNAME;
	}

	public void setGROUPNAME(String GROUPNAME) {
		this.GROUPNAME = GROUPNAME;
	}
}
