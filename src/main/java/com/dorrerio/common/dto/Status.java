package com.dorrerio.common.dto;

/**
 * The outcome of an operation: its code, the HTTP code to answer with, a short message and the
 * details.
 */
public class Status {

  private int code;
  private int httpCode;
  private String msg;
  private String detailedMsg;

  public Status() {
  }

  public Status(int code, int httpCode, String msg, String detailedMsg) {
    this.code = code;
    this.httpCode = httpCode;
    this.msg = msg;
    this.detailedMsg = detailedMsg;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public int getHttpCode() {
    return httpCode;
  }

  public void setHttpCode(int httpCode) {
    this.httpCode = httpCode;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getDetailedMsg() {
    return detailedMsg;
  }

  public void setDetailedMsg(String detailedMsg) {
    this.detailedMsg = detailedMsg;
  }
}
