package com.dorrerio.gui.server.webdashboard.dto;

/**
 * The statistics of a graph: the minimum and maximum of each sample, and for a derived or grouped
 * graph its group, report name, formula and grouping.
 */
public class WebDashboardGraphStatsDataDTO {

  private double[] minData;
  private double[] maxData;
  private String derivedGroupName;
  private String derivedGroupDesc;
  private String originalReportName;
  private String originalFormula;
  private boolean groupBy;
  private String groupByLevel;

  public double[] getMinData() {
    return minData;
  }

  public void setMinData(double[] minData) {
    this.minData = minData;
  }

  public double[] getMaxData() {
    return maxData;
  }

  public void setMaxData(double[] maxData) {
    this.maxData = maxData;
  }

  public String getDerivedGroupName() {
    return derivedGroupName;
  }

  public void setDerivedGroupName(String derivedGroupName) {
    this.derivedGroupName = derivedGroupName;
  }

  public String getDerivedGroupDesc() {
    return derivedGroupDesc;
  }

  public void setDerivedGroupDesc(String derivedGroupDesc) {
    this.derivedGroupDesc = derivedGroupDesc;
  }

  public String getOriginalReportName() {
    return originalReportName;
  }

  public void setOriginalReportName(String originalReportName) {
    this.originalReportName = originalReportName;
  }

  public String getOriginalFormula() {
    return originalFormula;
  }

  public void setOriginalFormula(String originalFormula) {
    this.originalFormula = originalFormula;
  }

  public boolean isGroupBy() {
    return groupBy;
  }

  public void setGroupBy(boolean groupBy) {
    this.groupBy = groupBy;
  }

  public String getGroupByLevel() {
    return groupByLevel;
  }

  public void setGroupByLevel(String groupByLevel) {
    this.groupByLevel = groupByLevel;
  }

}
