/*
 * Carries one record of nine text values between whatever code fills it and whatever code reads
 * it. Each field has a getter and a setter and there is no other behaviour, so no method
 * validates, trims or converts what it stores.
 */
package com.telrotec.farvisionapproval.DataBase;

public class HistoryRemarksTable {
    /**
     * Each field starts as an empty string, so a getter returns a non-null value until a setter
     * stores null there. Setters keep whatever they are given.
     */
    private String SRLNO = "";
    private String DOCUMENTNO = "";
    private String APPRVLVL = "";
    private String APPRSTATUS = "";
    private String REMARKS = "";
    private String LMBY = "";
    private String APPRVDT = "";
    private String LMDT = "";
    private String DEPTDESC = "";

    public String getSRLNO() {
        return SRLNO;
    }

    public void setSRLNO(String sRLNO) {
        this.SRLNO = sRLNO;
    }

    public String getDOCUMENTNO() {
        return DOCUMENTNO;
    }

    public void setDOCUMENTNO(String dOCUMENTNO) {
        this.DOCUMENTNO = dOCUMENTNO;
    }

    public String getAPPRVLVL() {
        return APPRVLVL;
    }

    public void setAPPRVLVL(String aPPRVLVL) {
        this.APPRVLVL = aPPRVLVL;
    }

    public String getAPPRSTATUS() {
        return APPRSTATUS;
    }

    public void setAPPRSTATUS(String aPPRSTATUS) {
        this.APPRSTATUS = aPPRSTATUS;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String rEMARKS) {
        this.REMARKS = rEMARKS;
    }

    public String getLMBY() {
        return LMBY;
    }

    public void setLMBY(String lMBY) {
        this.LMBY = lMBY;
    }

    public String getAPPRVDT() {
        return APPRVDT;
    }

    public void setAPPRVDT(String aPPRVDT) {
        this.APPRVDT = aPPRVDT;
    }

    public String getLMDT() {
        return LMDT;
    }

    public void setLMDT(String lMDT) {
        this.LMDT = lMDT;
    }

    public String getDEPTDESC() {
        return DEPTDESC;
    }

    public void setDEPTDESC(String dEPTDESC) {
        this.DEPTDESC = dEPTDESC;
    }
}
