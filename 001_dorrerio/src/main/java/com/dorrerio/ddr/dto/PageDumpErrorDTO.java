package com.dorrerio.ddr.dto;

/**
 * Error of one page dump.
 */
public class PageDumpErrorDTO {
  private String errorCode;
  private String errorMsg;

  public PageDumpErrorDTO() {
  }

  public PageDumpErrorDTO(String errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

}
