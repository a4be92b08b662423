/*
 * Holds a drill-down menu response: a list of DDRMenuAndSubMenuLRM items, an error code, a Status,
 * and a flag for whether a derived graph is available.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.tsdb.dto.common.Status;

import java.util.ArrayList;

public class DrillDownMenuLRM {

  private int errorCode;
  /**
   * items stays null until setItems is called, so readers must handle null, not just an empty
   * list.
   */
  private ArrayList<DDRMenuAndSubMenuLRM> items = null;
  /**
   * errorCode and this flag default to 0 and false.
   */
  private boolean derivedGraphAvail = false;
  private Status status; 
  
  public int getErrorCode() {
    return errorCode;
  }
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }
  public ArrayList<DDRMenuAndSubMenuLRM> getItems() {
    return items;
  }
  public void setItems(ArrayList<DDRMenuAndSubMenuLRM> items) {
    this.items = items;
  }
  public Status getStatus() {
    return status;
  }
  public void setStatus(Status status) {
    this.status = status;
  }
  public boolean isDerivedGraphAvail() {
    return derivedGraphAvail;
  }
  public void setDerivedGraphAvail(boolean derivedGraphAvail) {
    this.derivedGraphAvail = derivedGraphAvail;
  }
}
