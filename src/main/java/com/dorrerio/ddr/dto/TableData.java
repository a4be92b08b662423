/*
 * Holds the list of Panels for a table view. The list is null until setPanels is called.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class TableData {

  private List<Panels> panels; // array of Panels

  public List<Panels> getPanels() {
    return panels;
  }

  public void setPanels(List<Panels> panels) {
    this.panels = panels;
  }

}
