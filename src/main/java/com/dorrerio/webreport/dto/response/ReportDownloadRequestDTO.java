/*
 * Gathers the inputs for a report download into one mutable bean: the title, session, source file,
 * header and data arrays, compare rows, column layout, file type, time and zone settings, and
 * statistics text. Every field starts as null, 0 or false, so a caller reads back only what was
 * set before. The accessors keep no checks and make no copies, so a field holds whatever the
 * caller passed, including null. The setter and getter pairs follow the JavaBeans naming that
 * bean-mapping libraries use to fill and read the fields. toString gives a one-line dump of every
 * field for logs.
 */
package com.dorrerio.webreport.dto.response;

import pac1.Bean.RptDataInfo;

public class ReportDownloadRequestDTO {
  private String rptTitle = null;
  private String sessionId = null;
  private String srcFileName = null;
  /**
   * Single row of strings; the getter hands back this same array, so edits by the caller change
   * the stored data.
   */
  private String[] arrPara1  = null;
  /**
   * Two-level table of strings, rows by cells. Unlike the other fields it has no private modifier,
   * so classes in this package can reach it without the accessors.
   */
  String[][] arrDataValues1 = null;
  
 
  /**
   * Compare data is held as RptDataInfo objects, while compareDataValues below keeps compare data
   * as one string; the two are set on their own and are not kept in step.
   */
  private RptDataInfo[] arrDataValuesCmp = null; 
  private String strSkipCol = null;
  private String compareDataValues = null;
  private String column = null;
  /**
   * Stays 0 until setLength is called, so 0 cannot be told apart from a value that was never set.
   */
  private long length = 0;
  /**
   * Defaults to false. Only the caller that builds the request sets it.
   */
  private boolean trend = false;
  private String colAlign = null; 
  private String nbhName = null;
  private String fileType = null;
  /**
   * The field is named isFromAlert, but its accessors are isFromAlert and setFromAlert, so under
   * JavaBeans naming the property is read and written as fromAlert.
   */
  private boolean isFromAlert = false;
  
  private String statsRptData = null;
  private String sessionTime = null;
  private String appliedTime = null;
  private String sessionNumber = null;
  private String duration = null;
  private String metric = null;
  private String reportType = null;
  private String grpName = null;
  private String statsLowerData = null;
  private String zoneUnit = null;
  private String zoneId = null;


  public String getFileType() {
    return fileType;
  }

  public void setFileType(String fileType) {
    this.fileType = fileType;
  }

  public String getReportType() {
    return reportType;
  }

  public void setReportType(String reportType) {
    this.reportType = reportType;
  }

  public String getGrpName() {
    return grpName;
  }

  public void setGrpName(String grpName) {
    this.grpName = grpName;
  }

  public String getSessionTime() {
    return sessionTime;
  }

  public String getStatsLowerData() {
    return statsLowerData;
  }

  public void setStatsLowerData(String statsLowerData) {
    this.statsLowerData = statsLowerData;
  }

  public String getStatsRptData() {
    return statsRptData;
  }

  public void setStatsRptData(String statsRptData) {
    this.statsRptData = statsRptData;
  }

  public void setSessionTime(String sessionTime) {
    this.sessionTime = sessionTime;
  }

  public String getAppliedTime() {
    return appliedTime;
  }

  public void setAppliedTime(String appliedTime) {
    this.appliedTime = appliedTime;
  }

  public String getSessionNumber() {
    return sessionNumber;
  }

  public void setSessionNumber(String sessionNumber) {
    this.sessionNumber = sessionNumber;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getMetric() {
    return metric;
  }

  public void setMetric(String metric) {
    this.metric = metric;
  }


  /**
   * Returns the stored array itself, not a copy.
   */
  public RptDataInfo[] getArrDataValuesCmp() {
    return arrDataValuesCmp;
  }

  public boolean isFromAlert() {
    return isFromAlert;
  }

  /**
   * Sets the flag behind the fromAlert bean property. The parameter name matches the field, which
   * is why this.isFromAlert is needed.
   */
  public void setFromAlert(boolean isFromAlert) {
    this.isFromAlert = isFromAlert;
  }


  public String getCompareDataValues() {
    return compareDataValues;
  }

  public void setCompareDataValues(String compareDataValues) {
    this.compareDataValues = compareDataValues;
  }

  public String getColumn() {
    return column;
  }

  public void setColumn(String column) {
    this.column = column;
  }

  public long getLength() {
    return length;
  }

  public void setLength(long length) {
    this.length = length;
  }

  public boolean isTrend() {
    return trend;
  }

  public void setTrend(boolean trend) {
    this.trend = trend;
  }

  public String getColAlign() {
    return colAlign;
  }

  public void setColAlign(String colAlign) {
    this.colAlign = colAlign;
  }


  public void setArrDataValuesCmp(RptDataInfo[] arrDataValuesCmp) {
    this.arrDataValuesCmp = arrDataValuesCmp;
  }

  public String getRptTitle() {
    return rptTitle;
  }

  public void setRptTitle(String rptTitle) {
    this.rptTitle = rptTitle;
  }
  public String getSessionId() {
    return sessionId;
  }
  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }
  public String getSrcFileName() {
    return srcFileName;
  }
  public void setSrcFileName(String srcFileName) {
    this.srcFileName = srcFileName;
  }
  /**
   * Returns the stored array, not a copy, so changes the caller makes to it show up in this
   * request.
   */
  public String[] getArrPara1() {
    return arrPara1;
  }
  public void setArrPara1(String[] arrPara1) {
    this.arrPara1 = arrPara1;
  }
  public String[][] getArrDataValues1() {
    return arrDataValues1;
  }
  public void setArrDataValues1(String[][] arrDataValues1) {
    this.arrDataValues1 = arrDataValues1;
  }
  public String getStrSkipCol() {
    return strSkipCol;
  }
  public void setStrSkipCol(String strSkipCol) {
    this.strSkipCol = strSkipCol;
  }
  
  public String getNbhName() {
    return nbhName;
  }

  public void setNbhName(String nbhName) {
    this.nbhName = nbhName;
  }

  public String getZoneUnit() {
    return zoneUnit;
  }

  public void setZoneUnit(String zoneUnit) {
    this.zoneUnit = zoneUnit;
  }

  public String getZoneId() {
    return zoneId;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  /**
   * Builds a bracketed list of every field, in the order the fields are declared, for logging.
   * Null fields print as the text null. The three arrays go through StringBuilder.append(Object),
   * which prints each array's type and hash code rather than its elements.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ReportDownloadRequestDTO [rptTitle=");
    builder.append(rptTitle);
    builder.append(", sessionId=");
    builder.append(sessionId);
    builder.append(", srcFileName=");
    builder.append(srcFileName);
    builder.append(", arrPara1=");
    builder.append(arrPara1);
    builder.append(", arrDataValues1=");
    builder.append(arrDataValues1);
    builder.append(", arrDataValuesCmp=");
    builder.append(arrDataValuesCmp);
    builder.append(", strSkipCol=");
    builder.append(strSkipCol);
    builder.append(", compareDataValues=");
    builder.append(compareDataValues);
    builder.append(", column=");
    builder.append(column);
    builder.append(", length=");
    builder.append(length);
    builder.append(", trend=");
    builder.append(trend);
    builder.append(", colAlign=");
    builder.append(colAlign);
    builder.append(", nbhName=");
    builder.append(nbhName);
    builder.append(", fileType=");
    builder.append(fileType);
    builder.append(", isFromAlert=");
    builder.append(isFromAlert);
    builder.append(", statsRptData=");
    builder.append(statsRptData);
    builder.append(", sessionTime=");
    builder.append(sessionTime);
    builder.append(", appliedTime=");
    builder.append(appliedTime);
    builder.append(", sessionNumber=");
    builder.append(sessionNumber);
    builder.append(", duration=");
    builder.append(duration);
    builder.append(", metric=");
    builder.append(metric);
    builder.append(", reportType=");
    builder.append(reportType);
    builder.append(", grpName=");
    builder.append(grpName);
    builder.append(", statsLowerData=");
    builder.append(statsLowerData);
    builder.append(", zoneUnit=");
    builder.append(zoneUnit);
    builder.append(", zoneId=");
    builder.append(zoneId);
    builder.append("]");
    return builder.toString();
  }
  
}
