/*
 * Holds one row of pending-document data as a mutable bean of String fields, each with a matching
 * getter and setter that reads or replaces it directly. No method converts, checks or relates one
 * field to another, so every value, whether a code, a date, an amount or a marker, is kept exactly
 * as the caller supplied it. Callers fill an instance field by field through the setters and read
 * it back through the getters, and nothing in the class depends on the order of those calls.
 */
package com.telrotec.farvisionapproval.DataBase;

/**
 * Instances have no equality logic of their own, so two records holding the same values are still
 * distinct objects to collections that use the default equals.
 */
public class PendingDocsTable {

    /**
     * Every field starts as an empty string, so a getter whose setter was never called returns ""
     * rather than null; a getter returns null only after an explicit set with null.
     */
    private String LOCATIONCODE = "";
    private String SITECODE = "";
    private String COMPANYCODE = "";
    private String BUALIAS = "";
    private String LOCATIONNAME = "";
    private String COMPANYNAME = "";
    private String LMDT = "";
    private String SPLTYPE = "";
    private String NOCANC = "";
    private String USERDISPNAME = "";
    private String ISFINYEARLOCKED = "";
    private String ITEMCD = "";
    private String HIGHLIGHTDOC = "";
    private String PREVLVL = "";
    private String ISLASTLEVEL = "";
    private String UIID = "";
    private String ACTIVEPARALLEL = "";


    /**
     * These document fields are set and read independently; nothing ties DOCUMENTNO to FINYR or
     * TODPREFIX, so any combination a caller treats as a key has to be built outside this class.
     */
    private String TYPEOFENTRY = "";
    private String FINYR = "";
    private String DOCUMENTNO = "";
    private String TODPREFIX = "";
    /**
     * DOCUMENTDT holds whatever date text the caller passes, with no format enforced; comparing
     * two such values as strings orders them character by character, which follows date order only
     * if the text format does.
     */
    private String DOCUMENTDT = "";
    private String ACCD = "";
    private String DESCR = "";
    /**
     * AMT is text, not a number: a value such as "1250.50" is stored as given, so any sum or
     * comparison needs the caller to parse it and to handle "" for an unset record.
     */
    private String AMT = "";
    private String CREATEDBY = "";

    private String YREND = "";
    private String CREATEDDATE = "";
    private String ACCDDESCR = "";
    private String ITEMDESCR = "";
    private String DTLACCD = "";
    private String DTLMAINACCD = "";
    private String ZOOM = "";
    /**
     * APPROVED, CANCELLED and NONAPPROVED are separate strings; setting one does not clear the
     * others, so a record can hold any mix of them.
     */
    private String APPROVED = "";

    private String CANCELLED = "";
    private String NONAPPROVED = "";
    private String REMARKS = "";
    /**
     * REMARKS and HISTORYREMARKS are independent; setting one never appends to or copies into the
     * other.
     */
    private String HISTORYREMARKS = "";
    private String APPRVDT = "";
    private String LASTAPPROVEDBY = "";

    /**
     * Getters hand back the stored String directly; because Java strings are immutable, a caller
     * cannot alter the record through the returned value.
     */
    public String getLOCATIONCODE() {
        return LOCATIONCODE;
    }

    /**
     * Setters store the argument with no trimming or null check, so a value like " 01 " keeps its
     * spaces and later equality tests must match them exactly.
     */
    public void setLOCATIONCODE(String LOCATIONCODE) {
        this.LOCATIONCODE = LOCATIONCODE;
    }

    public String getSITECODE() {
        return SITECODE;
    }

    public void setSITECODE(String SITECODE) {
        this.SITECODE = SITECODE;
    }

    public String getCOMPANYCODE() {
        return COMPANYCODE;
    }

    public void setCOMPANYCODE(String COMPANYCODE) {
        this.COMPANYCODE = COMPANYCODE;
    }

    public String getBUALIAS() {
        return BUALIAS;
    }

    public void setBUALIAS(String BUALIAS) {
        this.BUALIAS = BUALIAS;
    }

    public String getLOCATIONNAME() {
        return LOCATIONNAME;
    }

    public void setLOCATIONNAME(String LOCATIONNAME) {
        this.LOCATIONNAME = LOCATIONNAME;
    }

    public String getCOMPANYNAME() {
        return COMPANYNAME;
    }

    public void setCOMPANYNAME(String COMPANYNAME) {
        this.COMPANYNAME = COMPANYNAME;
    }

    public String getLMDT() {
        return LMDT;
    }

    public void setLMDT(String LMDT) {
        this.LMDT = LMDT;
    }

    public String getSPLTYPE() {
        return SPLTYPE;
    }

    public void setSPLTYPE(String SPLTYPE) {
        this.SPLTYPE = SPLTYPE;
    }

    public String getNOCANC() {
        return NOCANC;
    }

    public void setNOCANC(String NOCANC) {
        this.NOCANC = NOCANC;
    }

    public String getUSERDISPNAME() {
        return USERDISPNAME;
    }

    public void setUSERDISPNAME(String USERDISPNAME) {
        this.USERDISPNAME = USERDISPNAME;
    }

    public String getISFINYEARLOCKED() {
        return ISFINYEARLOCKED;
    }

    public void setISFINYEARLOCKED(String ISFINYEARLOCKED) {
        this.ISFINYEARLOCKED = ISFINYEARLOCKED;
    }

    public String getITEMCD() {
        return ITEMCD;
    }

    public void setITEMCD(String ITEMCD) {
        this.ITEMCD = ITEMCD;
    }

    public String getHIGHLIGHTDOC() {
        return HIGHLIGHTDOC;
    }

    public void setHIGHLIGHTDOC(String HIGHLIGHTDOC) {
        this.HIGHLIGHTDOC = HIGHLIGHTDOC;
    }

    public String getPREVLVL() {
        return PREVLVL;
    }

    public void setPREVLVL(String PREVLVL) {
        this.PREVLVL = PREVLVL;
    }

    /**
     * ISLASTLEVEL is read back exactly as set; the class never compares it to any value, so its
     * meaning is decided by callers.
     */
    public String getISLASTLEVEL() {
        return ISLASTLEVEL;
    }

    public void setISLASTLEVEL(String ISLASTLEVEL) {
        this.ISLASTLEVEL = ISLASTLEVEL;
    }

    public String getUIID() {
        return UIID;
    }

    public void setUIID(String UIID) {
        this.UIID = UIID;
    }

    public String getACTIVEPARALLEL() {
        return ACTIVEPARALLEL;
    }

    public void setACTIVEPARALLEL(String ACTIVEPARALLEL) {
        this.ACTIVEPARALLEL = ACTIVEPARALLEL;
    }

    public String getYREND() {
        return YREND;
    }

    public void setYREND(String YREND) {
        this.YREND = YREND;
    }

    public String getCREATEDDATE() {
        return CREATEDDATE;
    }

    public void setCREATEDDATE(String CREATEDDATE) {
        this.CREATEDDATE = CREATEDDATE;
    }

    public String getACCDDESCR() {
        return ACCDDESCR;
    }

    public void setACCDDESCR(String ACCDDESCR) {
        this.ACCDDESCR = ACCDDESCR;
    }

    public String getITEMDESCR() {
        return ITEMDESCR;
    }

    public void setITEMDESCR(String ITEMDESCR) {
        this.ITEMDESCR = ITEMDESCR;
    }

    public String getDTLACCD() {
        return DTLACCD;
    }

    public void setDTLACCD(String DTLACCD) {
        this.DTLACCD = DTLACCD;
    }

    public String getDTLMAINACCD() {
        return DTLMAINACCD;
    }

    public void setDTLMAINACCD(String DTLMAINACCD) {
        this.DTLMAINACCD = DTLMAINACCD;
    }

    public String getZOOM() {
        return ZOOM;
    }

    public void setZOOM(String ZOOM) {
        this.ZOOM = ZOOM;
    }

    public String getAPPROVED() {
        return APPROVED;
    }

    public void setAPPROVED(String APPROVED) {
        this.APPROVED = APPROVED;
    }

    public String getCANCELLED() {
        return CANCELLED;
    }

    public void setCANCELLED(String CANCELLED) {
        this.CANCELLED = CANCELLED;
    }

    public String getNONAPPROVED() {
        return NONAPPROVED;
    }

    public void setNONAPPROVED(String NONAPPROVED) {
        this.NONAPPROVED = NONAPPROVED;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getHISTORYREMARKS() {
        return HISTORYREMARKS;
    }

    public void setHISTORYREMARKS(String HISTORYREMARKS) {
        this.HISTORYREMARKS = HISTORYREMARKS;
    }

    public String getAPPRVDT() {
        return APPRVDT;
    }

    public void setAPPRVDT(String APPRVDT) {
        this.APPRVDT = APPRVDT;
    }

    public String getLASTAPPROVEDBY() {
        return LASTAPPROVEDBY;
    }

    public void setLASTAPPROVEDBY(String LASTAPPROVEDBY) {
        this.LASTAPPROVEDBY = LASTAPPROVEDBY;
    }

    public String getTYPEOFENTRY() {
        return TYPEOFENTRY;
    }

    public void setTYPEOFENTRY(String TYPEOFENTRY) {
        this.TYPEOFENTRY = TYPEOFENTRY;
    }

    public String getFINYR() {
        return FINYR;
    }

    public void setFINYR(String FINYR) {
        this.FINYR = FINYR;
    }

    public String getDOCUMENTNO() {
        return DOCUMENTNO;
    }

    public void setDOCUMENTNO(String DOCUMENTNO) {
        this.DOCUMENTNO = DOCUMENTNO;
    }

    public String getTODPREFIX() {
        return TODPREFIX;
    }

    public void setTODPREFIX(String TODPREFIX) {
        this.TODPREFIX = TODPREFIX;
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

    public String getACCD() {
        return ACCD;
    }

    public void setACCD(String ACCD) {
        this.ACCD = ACCD;
    }

    public String getDESCR() {
        return DESCR;
    }

    public void setDESCR(String DESCR) {
        this.DESCR = DESCR;
    }

    public String getAMT() {
        return AMT;
    }

    public void setAMT(String AMT) {
        this.AMT = AMT;
    }
}
