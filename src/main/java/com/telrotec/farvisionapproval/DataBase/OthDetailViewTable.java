/*
 * Carries eight text values for one line of detail, with a getter and a setter per field and no
 * other logic.
 */
package com.telrotec.farvisionapproval.DataBase;

public class OthDetailViewTable {
    /**
     * Every field is a String that starts empty, and setters store values unchanged, null
     * included. A getter returns null only after null was set.
     */
    private String MODULETYPE = "";
    private String DOCUMENTNO = "";
    private String DOCUMENTDT = "";
    private String PRINTSRLNO = "";
    private String TERMDESCR = "";
    private String PER = "";
    private String TERMAMT = "";
    private String SRLNO = "";

    public String getMODULETYPE() {
        return MODULETYPE;
    }

    public void setMODULETYPE(String mODULETYPE) {
        this.MODULETYPE = mODULETYPE;
    }

    public String getDOCUMENTNO() {
        return DOCUMENTNO;
    }

    public void setDOCUMENTNO(String dOCUMENTNO) {
        this.DOCUMENTNO = dOCUMENTNO;
    }

    public String getDOCUMENTDT() {
        return DOCUMENTDT;
    }

    public void setDOCUMENTDT(String dOCUMENTDT) {
        this.DOCUMENTDT = dOCUMENTDT;
    }

    public String getPRINTSRLNO() {
        return PRINTSRLNO;
    }

    public void setPRINTSRLNO(String pRINTSRLNO) {
        this.PRINTSRLNO = pRINTSRLNO;
    }

    public String getTERMDESCR() {
        return TERMDESCR;
    }

    public void setTERMDESCR(String tERMDESCR) {
        this.TERMDESCR = tERMDESCR;
    }

    public String getPER() {
        return PER;
    }

    public void setPER(String pER) {
        this.PER = pER;
    }

    public String getTERMAMT() {
        return TERMAMT;
    }

    public void setTERMAMT(String tERMAMT) {
        this.TERMAMT = tERMAMT;
    }

    /**
     * As with the other fields, SRLNO is kept as text, so ordering records by it compares strings,
     * and 10 sorts before 9.
     */
    public String getSRLNO() {
        return SRLNO;
    }

    public void setSRLNO(String sRLNO) {
        this.SRLNO = sRLNO;
    }
}
