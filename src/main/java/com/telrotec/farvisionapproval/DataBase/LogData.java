/*
 * Holds one row of the LogData table as eleven text fields. LogDatabase.insertLSPRecord writes
 * every getter into the column of the same name, and getAllRecords fills a new object through the
 * setters. The full constructor builds a record in one call instead.
 */
package com.telrotec.farvisionapproval.DataBase;

public class LogData {
    private String USERID = "";
    private String COMPANYLOGO = "";
    private String DBPROVIDER = "";
    private String DBSERVER = "";
    private String DBNAME = "";
    private String DBUSER = "";
    private String DBPASSWORD = "";
    private String FINYR = "";
    private String ISTEAMLEAD = "";
    private String ISHOD = "";
    private String ISNOTIFICATION = "";

    /**
     * Leaves every field as an empty string; getAllRecords uses this constructor and then calls
     * each setter.
     */
    public LogData() {
    }


    /**
     * Arguments follow the column order of CREATE_TABLE_LogData. All of them are String, so two
     * swapped arguments still compile and end up in the wrong columns.
     */
    public LogData(String USERID, String COMPANYLOGO, String DBPROVIDER, String DBSERVER,
                   String DBNAME, String DBUSER, String DBPASSWORD, String FINYR, String ISTEAMLEAD, String ISHOD,
                   String ISNOTIFICATION) {
        this.USERID = USERID;
        this.COMPANYLOGO = COMPANYLOGO;
        this.DBPROVIDER = DBPROVIDER;
        this.DBSERVER = DBSERVER;
        this.DBNAME = DBNAME;
        this.DBUSER = DBUSER;
        this.DBPASSWORD = DBPASSWORD;
        this.FINYR = FINYR;
        this.ISTEAMLEAD = ISTEAMLEAD;
        this.ISHOD = ISHOD;
        this.ISNOTIFICATION = ISNOTIFICATION;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }


    public String getUSERID() {
        return USERID;
    }

    public void setCOMPANYLOGO(String COMPANYLOGO) {
        this.COMPANYLOGO = COMPANYLOGO;
    }


    public String getCOMPANYLOGO() {
        return COMPANYLOGO;
    }

    public void setDBPROVIDER(String DBPROVIDER) {
        this.DBPROVIDER = DBPROVIDER;
    }


    public String getDBPROVIDER() {
        return DBPROVIDER;
    }

    public void setDBSERVER(String DBSERVER) {
        this.DBSERVER = DBSERVER;
    }


    public String getDBSERVER() {
        return DBSERVER;
    }

    public void setDBNAME(String DBNAME) {
        this.DBNAME = DBNAME;
    }


    public String getDBNAME() {
        return DBNAME;
    }

    public void setDBUSER(String DBUSER) {
        this.DBUSER = DBUSER;
    }


    public String getDBUSER() {
        return DBUSER;
    }

    public void setDBPASSWORD(String DBPASSWORD) {
        this.DBPASSWORD = DBPASSWORD;
    }


    public String getDBPASSWORD() {
        return DBPASSWORD;
    }

    public void setFINYR(String FINYR) {
        this.FINYR = FINYR;
    }


    public String getFINYR() {
        return FINYR;
    }

    public void setISTEAMLEAD(String ISTEAMLEAD) {
        this.ISTEAMLEAD = ISTEAMLEAD;
    }


    public String getISTEAMLEAD() {
        return ISTEAMLEAD;
    }

    public void setISHOD(String ISHOD) {
        this.ISHOD = ISHOD;
    }


    public String getISHOD() {
        return ISHOD;
    }

    /**
     * LogDatabase.updateNotification changes this column directly in the table, so an object read
     * earlier keeps the old value until getAllRecords is called again.
     */
    public void setISNOTIFICATION(String ISNOTIFICATION) {
        this.ISNOTIFICATION = ISNOTIFICATION;
    }


    public String getISNOTIFICATION() {
        return ISNOTIFICATION;
    }

}
