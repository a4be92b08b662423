package com.cav.script.runlogic.dto;

/**
 * An operation on the runlogics of a script: opCode 1 migrate (copy srcRL to newRL), 2 rename, 3 set as default, 4 delete.
 */
public class RLCommonReq extends RLReqDTO {
  private int opCode;
  private String srcRL;
  private String newRL;

  public int getOpCode() {
    return opCode;
  }

  public void setOpCode(int opCode) {
    this.opCode = opCode;
  }

  public String getSrcRL() {
    return srcRL;
  }

  public void setSrcRL(String srcRL) {
    this.srcRL = srcRL;
  }

  public String getNewRL() {
    return newRL;
  }

  public void setNewRL(String newRL) {
    this.newRL = newRL;
  }
}
