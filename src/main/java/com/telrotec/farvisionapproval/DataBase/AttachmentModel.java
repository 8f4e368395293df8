/*
 * Holds one attachment's file name, serial id, document number and summary as plain strings,
 * filled either all at once through the four-argument constructor or field by field through the
 * setters.
 */
package com.telrotec.farvisionapproval.DataBase;

public class  AttachmentModel {
  private String documentFileName;
  private String documentIDSrl;
  private String documentNo;
  private String documentSummary;

  /**
   * Leaves every field null until a setter runs, so readers of a record built this way must allow
   * for null.
   */
  public  AttachmentModel() {
  }

  /**
   * Argument order is file name, serial id, document number, then summary; all four are strings,
   * so swapped arguments compile silently.
   */
  public  AttachmentModel(String documentFileName, String documentIDSrl, String documentNo, String documentSummary) {
    this.documentFileName = documentFileName;
    this.documentIDSrl = documentIDSrl;
    this.documentNo = documentNo;
    this.documentSummary = documentSummary;
  }

  public String getDocumentFileName() {
    return documentFileName;
  }

  public void setDocumentFileName(String DOCUMENTFILENAME) {
    this.documentFileName = DOCUMENTFILENAME;
  }

  public String getDocumentIDSrl() {
    return documentIDSrl;
  }

  public void setDocumentIDSrl(String documentIDSrl) {
    this.documentIDSrl = documentIDSrl;
  }

  public String getDocumentNo() {
    return documentNo;
  }

  public void setDocumentNo(String documentNo) {
    this.documentNo = documentNo;
  }

  public String getDocumentSummary() {
    return documentSummary;
  }

  public void setDocumentSummary(String documentSummary) {
    this.documentSummary = documentSummary;
  }
}
