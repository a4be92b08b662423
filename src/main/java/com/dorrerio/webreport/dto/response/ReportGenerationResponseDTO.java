/*
 * Reports the result of one report-generation run on top of BaseResponse. It holds the report type
 * and name, the trend settings, a success flag, the time taken, the output path, the start and end
 * times, the scheduler response and per-key TSDB status. Fields keep their defaults until a setter
 * is called. rType starts as the stats report type, tr starts as -1, and the other fields start as
 * null, false or 0. The getters return the stored list and map themselves, so a caller can change
 * them in place.
 */
package com.dorrerio.webreport.dto.response;

import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pac1.Bean.Reports.ReportUtils;

public class ReportGenerationResponseDTO extends BaseResponse {

  /**
   * Defaults to ReportUtils.STATS_REPORT, so a response with no setrType call reads as a stats
   * report.
   */
  private int rType = ReportUtils.STATS_REPORT;;
  private String rName = null;
  /**
   * Starts at -1, a value a caller can check to see that setTr was never called.
   */
  private int tr = -1;;
  private String tName = null;
  private boolean trendEnable = false;
  private boolean reportGenStatus = false;//this parameter is use to check whether report generate succesfully or not.
  /**
   * Stays 0 unless the generator records a time through setReportGenTime.
   */
  private long reportGenTime = 0;
  private String rptPath = null;
  private ArrayList<String> startEndTimeList = null;
  private SchedulerResponseDTO schRes = null;
  /**
   * A LinkedHashMap keeps its keys in insertion order, so toString and any loop over it list the
   * statuses in the order they were added.
   */
  private LinkedHashMap<String, ReportTSDBStatusDTO> tsdbStatus = null;
  private String summaryData = null;
  public String getSummaryData() {
    return summaryData;
  }

  public void setSummaryData(String summaryData) {
    this.summaryData = summaryData;
  }

  public ArrayList<String> getStartEndTimeList() {
    return startEndTimeList;
  }

  public void setStartEndTimeList(ArrayList<String> startEndTimeList) {
    this.startEndTimeList = startEndTimeList;
  }

  public String getRptPath() {
    return rptPath;
  }

  public void setRptPath(String rptPath) {
    this.rptPath = rptPath;
  }

  public int getrType() {
    return rType;
  }

  public void setrType(int rType) {
    this.rType = rType;
  }

  public String getrName() {
    return rName;
  }

  public void setrName(String rName) {
    this.rName = rName;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

  public String gettName() {
    return tName;
  }

  public void settName(String tName) {
    this.tName = tName;
  }

  public boolean isTrendEnable() {
    return trendEnable;
  }

  public void setTrendEnable(boolean trendEnable) {
    this.trendEnable = trendEnable;
  }

  public boolean isReportGenStatus() {
    return reportGenStatus;
  }

  public void setReportGenStatus(boolean reportGenStatus) {
    this.reportGenStatus = reportGenStatus;
  }

  public long getReportGenTime() {
    return reportGenTime;
  }

  public void setReportGenTime(long reportGenTime) {
    this.reportGenTime = reportGenTime;
  } 
  
  public SchedulerResponseDTO getSchRes() {
    return schRes;
  }

  public void setSchRes(SchedulerResponseDTO schRes) {
    this.schRes = schRes;
  }

  public LinkedHashMap<String, ReportTSDBStatusDTO> getTsdbStatus() {
    return tsdbStatus;
  }

  public void setTsdbStatus(LinkedHashMap<String, ReportTSDBStatusDTO> tsdbStatus) {
    this.tsdbStatus = tsdbStatus;
  }

  /**
   * Lists only the fields declared in this class, not any from BaseResponse. Nested objects such
   * as schRes and each map value print through their own toString, and null fields print as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ReportGenerationResponseDTO [rType=");
    builder.append(rType);
    builder.append(", rName=");
    builder.append(rName);
    builder.append(", tr=");
    builder.append(tr);
    builder.append(", tName=");
    builder.append(tName);
    builder.append(", trendEnable=");
    builder.append(trendEnable);
    builder.append(", reportGenStatus=");
    builder.append(reportGenStatus);
    builder.append(", reportGenTime=");
    builder.append(reportGenTime);
    builder.append(", rptPath=");
    builder.append(rptPath);
    builder.append(", startEndTimeList=");
    builder.append(startEndTimeList);
    builder.append(", schRes=");
    builder.append(schRes);
    builder.append(", tsdbStatus=");
    builder.append(tsdbStatus);
    builder.append(", summaryData=");
    builder.append(summaryData);
    builder.append("]");
    return builder.toString();
  }
}
