package com.cav.script.runlogic.dto;

/**
 * Whether the runlogic was saved.
 */
public class RLSaveRep {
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
