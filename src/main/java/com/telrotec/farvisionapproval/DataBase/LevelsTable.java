/*
 * Holds one row of the LevelsTable table as eighteen text fields, each with a plain getter and
 * setter. LevelsDatabase.insertLSPRecord reads every getter into the column of the same name, and
 * getAllRecords fills a fresh object through every setter. An object therefore makes a round trip
 * through the database with each value, null included, kept as it was.
 */
package com.telrotec.farvisionapproval.DataBase;

public class LevelsTable {
    /**
     * Field names match the column names used by LevelsDatabase. Adding a field needs a matching
     * column in CREATE_TABLE_LevelsTable, a put in insertLSPRecord, a set in getAllRecords and a
     * higher DATABASE_VERSION, because a table already on a device keeps its old columns until
     * onUpgrade or removeAll rebuilds it.
     */
    private String FINYR = "";
    private String TYPEOFENTRY = "";
    private String TODPREFIX = "";
    private String CURRENTLEVEL = "";
    private String USERNAME = "";
    private String MAXLEVEL = "";
    private String ISLASTLEVEL = "";
    private String SITECODE = "";
    private String CURRENTLEVELDESCR = "";
    private String SENDSMSALERT = "";
    private String SENDEMAILALERT = "";
    private String SKIPLVL = "";
    private String LASTSENDMAIL = "";
    private String LASTSENDMOBNO = "";
    private String LOCATIONNAME = "";
    private String LASTALERTUSER = "";
    private String ACTIVEPARALLEL = "";
    private String HISTORYRIGHTS = "";

    public String getFINYR() {
        return FINYR;
    }

    /**
     * Setters store the value as given, including null when getAllRecords reads a NULL column.
     */
    public void setFINYR(String FINYR) {
        this.FINYR = FINYR;
    }

    public String getTYPEOFENTRY() {
        return TYPEOFENTRY;
    }

    public void setTYPEOFENTRY(String TYPEOFENTRY) {
        this.TYPEOFENTRY = TYPEOFENTRY;
    }

    public String getTODPREFIX() {
        return TODPREFIX;
    }

    public void setTODPREFIX(String TODPREFIX) {
        this.TODPREFIX = TODPREFIX;
    }

    public String getCURRENTLEVEL() {
        return CURRENTLEVEL;
    }

    public void setCURRENTLEVEL(String CURRENTLEVEL) {
        this.CURRENTLEVEL = CURRENTLEVEL;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getMAXLEVEL() {
        return MAXLEVEL;
    }

    public void setMAXLEVEL(String MAXLEVEL) {
        this.MAXLEVEL = MAXLEVEL;
    }

    public String getISLASTLEVEL() {
        return ISLASTLEVEL;
    }

    public void setISLASTLEVEL(String ISLASTLEVEL) {
        this.ISLASTLEVEL = ISLASTLEVEL;
    }

    public String getSITECODE() {
        return SITECODE;
    }

    public void setSITECODE(String SITECODE) {
        this.SITECODE = SITECODE;
    }

    public String getCURRENTLEVELDESCR() {
        return CURRENTLEVELDESCR;
    }

    public void setCURRENTLEVELDESCR(String CURRENTLEVELDESCR) {
        this.CURRENTLEVELDESCR = CURRENTLEVELDESCR;
    }

    public String getSENDSMSALERT() {
        return SENDSMSALERT;
    }

    public void setSENDSMSALERT(String SENDSMSALERT) {
        this.SENDSMSALERT = SENDSMSALERT;
    }

    public String getSENDEMAILALERT() {
        return SENDEMAILALERT;
    }

    public void setSENDEMAILALERT(String SENDEMAILALERT) {
        this.SENDEMAILALERT = SENDEMAILALERT;
    }

    public String getSKIPLVL() {
        return SKIPLVL;
    }

    public void setSKIPLVL(String SKIPLVL) {
        this.SKIPLVL = SKIPLVL;
    }

    public String getLASTSENDMAIL() {
        return LASTSENDMAIL;
    }

    public void setLASTSENDMAIL(String LASTSENDMAIL) {
        this.LASTSENDMAIL = LASTSENDMAIL;
    }

    public String getLASTSENDMOBNO() {
        return LASTSENDMOBNO;
    }

    public void setLASTSENDMOBNO(String LASTSENDMOBNO) {
        this.LASTSENDMOBNO = LASTSENDMOBNO;
    }

    public String getLOCATIONNAME() {
        return LOCATIONNAME;
    }

    public void setLOCATIONNAME(String LOCATIONNAME) {
        this.LOCATIONNAME = LOCATIONNAME;
    }

    public String getLASTALERTUSER() {
        return LASTALERTUSER;
    }

    public void setLASTALERTUSER(String LASTALERTUSER) {
        this.LASTALERTUSER = LASTALERTUSER;
    }

    public String getACTIVEPARALLEL() {
        return ACTIVEPARALLEL;
    }

    public void setACTIVEPARALLEL(String ACTIVEPARALLEL) {
        this.ACTIVEPARALLEL = ACTIVEPARALLEL;
    }

    public String getHISTORYRIGHTS() {
        return HISTORYRIGHTS;
    }

    /**
     * HISTORYRIGHTS is the last column written by insertLSPRecord and read by getAllRecords. Like
     * every other field, it is free text with no check on its content.
     */
    public void setHISTORYRIGHTS(String HISTORYRIGHTS) {
        this.HISTORYRIGHTS = HISTORYRIGHTS;
    }
}
