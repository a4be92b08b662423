/*
 * Groups two lists, one of Panels and one of IndBtPopupData, behind getters and setters that store
 * and return the given ArrayList itself rather than a copy.
 */
package com.dorrerio.ddr.dto;

import java.util.ArrayList;

public class BtIpSummaryData {

  private ArrayList<Panels> panels;
  private ArrayList<IndBtPopupData> indBtPopupData ;
  
  public ArrayList<Panels> getPanels() {
    return panels;
  }
  public void setPanels(ArrayList<Panels> panels) {
    this.panels = panels;
  }
  
  public ArrayList<IndBtPopupData> getIndBtPopupData() {
    return indBtPopupData;
  }
  public void setIndBtPopupData(ArrayList<IndBtPopupData> indBtPopupData) {
    this.indBtPopupData = indBtPopupData;
  }
  
}
