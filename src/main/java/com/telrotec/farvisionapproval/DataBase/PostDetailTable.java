/*
 * Carries one detail row of seven String columns that PostDetailsDatabase writes and reads by
 * column name, with a getter and setter per field. Every field starts as an empty string, so a
 * value never set is inserted as "" rather than null.
 */
package com.telrotec.farvisionapproval.DataBase;

public class PostDetailTable {

    private String MODULETYPE = "";
    private String DOCUMENTNO = "";
    private String DOCUMENTDT = "";
    private String PRINTSRLNO = "";
    private String TERMDESCR = "";
    /**
     * PER and TERMAMT are text like the rest and go into text columns, so any numeric use requires
     * parsing by the caller.
     */
    private String PER = "";
    private String TERMAMT = "";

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

    public String getPRINTSRLNO() {
        return PRINTSRLNO;
    }

    public void setPRINTSRLNO(String PRINTSRLNO) {
        this.PRINTSRLNO = PRINTSRLNO;
    }

    public String getTERMDESCR() {
        return TERMDESCR;
    }

    public void setTERMDESCR(String TERMDESCR) {
        this.TERMDESCR = TERMDESCR;
    }

    public String getPER() {
        return PER;
    }

    public void setPER(String PER) {
        this.PER = PER;
    }

    public String getTERMAMT() {
        return TERMAMT;
    }

    public void setTERMAMT(String TERMAMT) {
        this.TERMAMT = TERMAMT;
    }
}
