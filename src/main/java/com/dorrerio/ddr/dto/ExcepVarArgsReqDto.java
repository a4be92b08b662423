package com.dorrerio.ddr.dto;

/**
 * Request for the variable arguments captured with an exception stack trace.
 */
public class ExcepVarArgsReqDto {
  private String stackTraceRow;
  private String downloadFileName;
  private String downloadType;

  public String getStackTraceRow() {
    return stackTraceRow;
  }

  public void setStackTraceRow(String stackTraceRow) {
    this.stackTraceRow = stackTraceRow;
  }

  public String getDownloadFileName() {
    return downloadFileName;
  }

  public void setDownloadFileName(String downloadFileName) {
    this.downloadFileName = downloadFileName;
  }

  public String getDownloadType() {
    return downloadType;
  }

  public void setDownloadType(String downloadType) {
    this.downloadType = downloadType;
  }

}
