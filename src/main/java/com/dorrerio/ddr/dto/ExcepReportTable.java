/*
 * Wraps a list of ExceptionPanels, and the setter keeps the caller's list itself, not a copy.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class ExcepReportTable {

  private List<ExceptionPanels> panels;

  public List<ExceptionPanels> getPanels()
  {
    return panels;
  }

  public void setPanels(List<ExceptionPanels> panels)
  {
    this.panels = panels;
  }

}
