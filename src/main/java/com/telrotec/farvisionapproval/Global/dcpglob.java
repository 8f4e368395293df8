/*
 * Keeps the open document's state in static fields behind instance accessors, so any new dcpglob()
 * reads what any other instance last set. Values last for the life of the process, and nothing
 * here resets them.
 */
package com.telrotec.farvisionapproval.Global;

/** The document open now, shared by every screen that makes an instance. */
public class dcpglob {
    /**
     * docNo picks the document for the details, attachment and approve calls on the approval
     * screen.
     */
    private static String docNo;
    private static String ispending;
    private static int val;
    private static String created_by;

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        dcpglob.docNo = docNo;
    }

    public String getIspending() {
        return ispending;
    }

    public void setIspending(String ispending) {
        dcpglob.ispending = ispending;
    }

    public int getVal() {
        return val;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        dcpglob.created_by = created_by;
    }
}
