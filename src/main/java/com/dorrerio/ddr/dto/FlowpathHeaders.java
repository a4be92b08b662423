/*
 * Holds a list of FlowpathHeaderCols; setCols keeps the caller's list itself, and toString prints
 * it through the list's own toString, or null.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class FlowpathHeaders {
  
  private List<FlowpathHeaderCols> cols;

  public List<FlowpathHeaderCols> getCols() {
    return cols;
  }

  public void setCols(List<FlowpathHeaderCols> cols) {
    this.cols = cols;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("FlowpathHeaders [cols=");
    builder.append(cols);
    builder.append("]");
    return builder.toString();
  }
  
  
}
