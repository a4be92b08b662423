package com.cav.script.runlogic.dto;

/**
 * Whether the operation on the runlogics succeeded.
 */
public class RLCommonRep {
  private boolean status;
  private String msg;

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
