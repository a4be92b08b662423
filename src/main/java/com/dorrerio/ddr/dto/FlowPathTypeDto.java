/*
 * Holds one String, flowpathtype, null until set; the explicit constructor does nothing.
 */
package com.dorrerio.ddr.dto;

public class FlowPathTypeDto {
  private String flowpathtype;
  public FlowPathTypeDto() {
  }

  public String getFlowpathtype() {
    return flowpathtype;
  }

  public void setFlowpathtype(String flowpathtype) {
    this.flowpathtype = flowpathtype;
  }

}
