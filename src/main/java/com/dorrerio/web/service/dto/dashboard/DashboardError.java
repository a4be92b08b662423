package com.dorrerio.web.service.dto.dashboard;

/**
 * An error of a dashboard answer: its code (as text) and message.
 */
public class DashboardError {

  private String code;
  private String msg;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

}
