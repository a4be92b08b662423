/*
 * Wraps a list of HttpPanels, storing and returning the list reference unchanged.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class HttpReqRespTable 
{
  private List<HttpPanels> panels;

  public List<HttpPanels> getPanels() {
    return panels;
  }

  public void setPanels(List<HttpPanels> panels) {
    this.panels = panels;
  }
  
}
