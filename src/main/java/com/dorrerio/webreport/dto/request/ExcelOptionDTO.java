/*
 * Holds the options for an Excel report export through plain accessors and a one-line toString.
 * These are a time-frame template flag, an aggregation unit and value, a report view, a day-wise
 * flag for last-week data, a group response and a cluster URL.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.group.GroupResponseDTO;

import pac1.Bean.Reports.ReportUtils;

public class ExcelOptionDTO {

  private boolean timeFrTem = false;
  private String aggUnit = null;
  /**
   * Stays -1 until set, just as aggUnit stays null, so callers can tell an unset aggregation from
   * a chosen one.
   */
  private int aggVal = -1;
  /**
   * Defaults to the column-wise layout constant from ReportUtils, and setRptView takes any int
   * without checking it.
   */
  private int rptView = ReportUtils.COLUMN_WISE;
  private boolean lastWkDataDayWise = false;
  private GroupResponseDTO groupRes = null;
  private String clusterURL = null;

  
  public String getClusterURL() {
    return clusterURL;
  }

  public void setClusterURL(String clusterURL) {
    this.clusterURL = clusterURL;
  }

  public GroupResponseDTO getGroupRes() {
    return groupRes;
  }

  public void setGroupRes(GroupResponseDTO groupRes) {
    this.groupRes = groupRes;
  }

  public boolean isTimeFrTem() {
    return timeFrTem;
  }

  public void setTimeFrTem(boolean timeFrTem) {
    this.timeFrTem = timeFrTem;
  }

  public String getAggUnit() {
    return aggUnit;
  }

  public void setAggUnit(String aggUnit) {
    this.aggUnit = aggUnit;
  }

  public int getAggVal() {
    return aggVal;
  }

  public void setAggVal(int aggVal) {
    this.aggVal = aggVal;
  }

  public int getRptView() {
    return rptView;
  }

  public void setRptView(int rptView) {
    this.rptView = rptView;
  }

  public boolean isLastWkDataDayWise() {
    return lastWkDataDayWise;
  }

  public void setLastWkDataDayWise(boolean lastWkDataDayWise) {
    this.lastWkDataDayWise = lastWkDataDayWise;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // No separator is appended between fields, so a default object prints as ExcelOptionDTO
    // [TimeFromTem=falseAggUnit=nullAggValue=-1ReportView= with each value running into the next
    // label.
    builder.append("ExcelOptionDTO [TimeFromTem=");
    builder.append(timeFrTem);
    builder.append("AggUnit=");
    builder.append(aggUnit);
    builder.append("AggValue=");
    builder.append(aggVal);
    builder.append("ReportView=");
    builder.append(rptView);
    builder.append("LastWkDataDayWise=");
    builder.append(lastWkDataDayWise);
    builder.append("groupRes=");
    builder.append(groupRes);
    builder.append("clusterURL=");
    builder.append(clusterURL);
    builder.append("]");
    return builder.toString();
  }
}
