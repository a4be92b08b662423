package com.dorrerio.webdashboard.compare.dto;

/**
 * The outcome of a dashboard request: an error code and message, and for a download the file made
 * (its name under the download folder).
 */
public class WebDashboardStatusDTO {

  private int errorCode;
  private String errormsg;
  private String fileName;

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrormsg() {
    return errormsg;
  }

  public void setErrormsg(String errormsg) {
    this.errormsg = errormsg;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

}
