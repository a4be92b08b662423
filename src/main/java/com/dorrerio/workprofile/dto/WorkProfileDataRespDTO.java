package com.dorrerio.workprofile.dto;

/**
 * The outcome of a work-profile change: status "pass" or "fail", and the tool's output as msg on failure.
 */
public class WorkProfileDataRespDTO {

  private String status;
  private String msg;

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
