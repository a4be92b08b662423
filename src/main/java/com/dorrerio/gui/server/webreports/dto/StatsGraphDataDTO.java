package com.dorrerio.gui.server.webreports.dto;

/** One row of a stats report set: percentile values, slab values and the other columns. */
public class StatsGraphDataDTO {
  private String[] perValues;
  private String[] slabValues;
  private String[] otherData;
  private String chartNameOnLink;

  public String[] getPerValues() {
    return perValues;
  }

  public void setPerValues(String[] perValues) {
    this.perValues = perValues;
  }

  public String[] getSlabValues() {
    return slabValues;
  }

  public void setSlabValues(String[] slabValues) {
    this.slabValues = slabValues;
  }

  public String[] getOtherData() {
    return otherData;
  }

  public void setOtherData(String[] otherData) {
    this.otherData = otherData;
  }

  public String getChartNameOnLink() {
    return chartNameOnLink;
  }

  public void setChartNameOnLink(String chartNameOnLink) {
    this.chartNameOnLink = chartNameOnLink;
  }

}
