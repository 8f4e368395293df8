/*
 * Holds nine string fields that FormViewDatabase maps one-to-one onto the text columns of its
 * FormViewTable table. The getters are read on insert, and the setters are filled when rows are
 * read back.
 */
package com.telrotec.farvisionapproval.DataBase;

public class FormViewTable {

	private String MODULETYPE;
	private String DOCUMENTNO;
	private String DOCUMENTDT ;
	private String CREATEDBY ;
	private String CREATEDBYNM ;
	private String SUPPLIER;
	private String TYPEOFENTRY;
	private String REMARKS;
	/**
	 * Amount is text like every other field, so it must be parsed before summing or comparing. As
	 * strings, "100" orders before "20".
	 */
	private String AMOUNT;


	/**
	 * Every field begins as an empty string, so a partly filled record inserts empty text instead
	 * of NULL. Objects rebuilt from query results may still hold null where a column was NULL.
	 */
	public FormViewTable() {
		MODULETYPE="";
		DOCUMENTNO="";
		DOCUMENTDT ="";
		CREATEDBY ="";
		CREATEDBYNM ="";
		SUPPLIER="";
		TYPEOFENTRY="";
		REMARKS="";
		AMOUNT="";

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

	public String getCREATEDBY() {
		return CREATEDBY;
	}

	public void setCREATEDBY(String CREATEDBY) {
		this.CREATEDBY = CREATEDBY;
	}

	public String getCREATEDBYNM() {
		return CREATEDBYNM;
	}

	public void setCREATEDBYNM(String CREATEDBYNM) {
		this.CREATEDBYNM = CREATEDBYNM;
	}

	public String getSUPPLIER() {
		return SUPPLIER;
	}

	public void setSUPPLIER(String SUPPLIER) {
		this.SUPPLIER = SUPPLIER;
	}

	public String getTYPEOFENTRY() {
		return TYPEOFENTRY;
	}

	public void setTYPEOFENTRY(String TYPEOFENTRY) {
		this.TYPEOFENTRY = TYPEOFENTRY;
	}

	public String getREMARKS() {
		return REMARKS;
	}

	public void setREMARKS(String REMARKS) {
		this.REMARKS = REMARKS;
	}

	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String AMOUNT) {
		this.AMOUNT = AMOUNT;
	}


}
