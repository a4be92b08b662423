/*
 * Holds the options of one report request as a mutable bean, with plain getters and setters and no
 * checks or derived values. Any value passed to a setter is read back unchanged, including nulls
 * and negative numbers. The fields above toString appear in its output. The fields declared after
 * it do not, so adding one of those to the printed text means editing toString as well.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.webreport.service.ReportSourceEnum;

/**
 * Request options for report generation. Every setter stores its argument as given, so a field
 * never sent keeps the default declared below.
 */
public class BasicOptionDTO {

  /**
   * Starts at -1 rather than 0, like rType below. A read of 0 therefore means some caller set 0;
   * it is not the untouched default.
   */
  private int tr = -1;
  private int rType = -1;
  private String rName = null;
  /**
   * The setter keeps the caller's Filter object itself, not a copy, so later changes to that
   * object show through getFt.
   */
  private Filter ft = null;
  private String ftType = null;
  /**
   * Defaults to the REPORT_FROM_UI value, so a request that never sets rptSource carries the UI
   * source code.
   */
  private int rptSource = ReportSourceEnum.REPORT_FROM_UI.getReportSourceEnum();
  /**
   * Starts as "NA", not null, so it stays non-null unless a caller passes null to the setter.
   */
  private String envName = "NA";
  /**
   * Both start at 0, so a request that never sets them reads a start and a duration of 0.
   */
  private long st = 0;
  private long duration = 0;
  /**
   * Boolean fields use the "is" prefix for their getters, so the bean properties are running1 and
   * cmt, as with clusterFlag.
   */
  private boolean running1 = false;
  private boolean cmt = false;
  private String zoneId = null;
  private String clusterURL = null;
  private String zoneUnit = null;
  /**
   * This field has no initializer, so it stays null until set, unlike envName.
   */
  private String nonBusinessHoursId;
  private String nbhLabel = null;
  private boolean clusterFlag = false;

  /**
   * The "is" prefix on a boolean getter gives the bean property clusterFlag.
   */
  public boolean isClusterFlag() {
    return clusterFlag;
  }

  public void setClusterFlag(boolean clusterFlag) {
    this.clusterFlag = clusterFlag;
  }

  public boolean isCmt() {
    return cmt;
  }

  public String getNbhLabel() {
    return nbhLabel;
  }

  public void setNbhLabel(String nbhLabel) {
    this.nbhLabel = nbhLabel;
  }

  public void setCmt(boolean cmt) {
    this.cmt = cmt;
  }

  public long getSt() {
    return st;
  }

  public void setSt(long st) {
    this.st = st;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public String getEnvName() {
    return envName;
  }

  public void setEnvName(String envName) {
    this.envName = envName;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

  /**
   * Keeping the lowercase first letter makes JavaBeans naming give the property rType. getrName
   * and setrName follow the same pattern.
   */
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

  public Filter getFt() {
    return ft;
  }

  public void setFt(Filter ft) {
    this.ft = ft;
  }

  public int getRptSource() {
    return rptSource;
  }

  public String getFtType() {
    return ftType;
  }

  public void setFtType(String ftType) {
    this.ftType = ftType;
  }

  /**
   * Replaces the REPORT_FROM_UI default with any int. Nothing here checks that the value matches a
   * ReportSourceEnum code.
   */
  public void setRptSource(int rptSource) {
    this.rptSource = rptSource;
  }

  public boolean isRunning1() {
    return running1;
  }

  public void setRunning1(boolean running1) {
    this.running1 = running1;
  }

  public String getZoneId() {
    return zoneId;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

  public String getClusterURL() {
    return clusterURL;
  }

  public void setClusterURL(String clusterURL) {
    this.clusterURL = clusterURL;
  }

  public String getZoneUnit() {
    return zoneUnit;
  }

  public void setZoneUnit(String zoneUnit) {
    this.zoneUnit = zoneUnit;
  }

  public String getNonBusinessHoursId() {
    return nonBusinessHoursId;
  }

  public void setNonBusinessHoursId(String nonBusinessHoursId) {
    this.nonBusinessHoursId = nonBusinessHoursId;
  }

  /**
   * Prints every field, with nulls shown as "null". nbhLabel is printed right after ft, not in
   * declaration order.
   */
  @Override
  public String toString() {
    // Each append call turns its value into text with String.valueOf. Numbers and booleans print
    // as literals, and objects such as ft use their own toString.
    StringBuilder builder = new StringBuilder();
    builder.append("BasicOptionDTO [tr=");
    builder.append(tr);
    builder.append(", rType=");
    builder.append(rType);
    builder.append(", rName=");
    builder.append(rName);
    builder.append(", ft=");
    // Filter's own toString decides how ft appears here, so its detail depends on that class.
    builder.append(ft);
    builder.append(", nbhLabel=");
    builder.append(nbhLabel);
    builder.append(", ftType=");
    builder.append(ftType);
    builder.append(", rptSource=");
    builder.append(rptSource);
    builder.append(", envName=");
    builder.append(envName);
    builder.append(", st=");
    builder.append(st);
    builder.append(", duration=");
    builder.append(duration);
    builder.append(", running1=");
    builder.append(running1);
    builder.append(", cmt=");
    builder.append(cmt);
    builder.append(", zoneId=");
    builder.append(zoneId);
    builder.append(", clusterURL=");
    builder.append(clusterURL);
    builder.append(", zoneUnit=");
    builder.append(zoneUnit);
    builder.append(", nonBusinessHoursId=");
    builder.append(nonBusinessHoursId);
    builder.append(", clusterFlag=");
    builder.append(clusterFlag);
    builder.append("]");
    return builder.toString();
  }

  /**
   * Fields from here down are not in toString. Without initializers they start at Java defaults:
   * null for strings and objects, and false for booleans.
   */
  private String authName;
  private String executiveSumm;
  private String conclusionSumm;
  /**
   * serverSignatureApplied, needToDeleteDash and chartEnabled start false because they have no
   * initializer.
   */
  private boolean serverSignatureApplied;
  /**
   * The setter stores the given CompareOptionDTO object itself, so this object and the caller
   * share its state. toString does not print it.
   */
  private CompareOptionDTO compareDTOForSchedulerObject;
  private String reportDataType;
  /**
   * Starts at -1, unlike its neighbours, which take Java defaults. A read of 0 or more therefore
   * means an index was set.
   */
  private int commentIdx = -1;
  private String commentStr;
  private String sourcePath;
  private String destinationPath;
  private boolean needToDeleteDash;
  private boolean chartEnabled;
  /**
   * The getter and setter use this exact spelling, so the bean property name is
   * downloadreportFormate.
   */
  private String downloadreportFormate;

  public String getAuthName() {
    return authName;
  }

  public void setAuthName(String authName) {
    this.authName = authName;
  }

  public String getExecutiveSumm() {
    return executiveSumm;
  }

  public void setExecutiveSumm(String executiveSumm) {
    this.executiveSumm = executiveSumm;
  }

  public String getConclusionSumm() {
    return conclusionSumm;
  }

  public void setConclusionSumm(String conclusionSumm) {
    this.conclusionSumm = conclusionSumm;
  }

  public boolean isServerSignatureApplied() {
    return serverSignatureApplied;
  }

  public void setServerSignatureApplied(boolean serverSignatureApplied) {
    this.serverSignatureApplied = serverSignatureApplied;
  }

  public CompareOptionDTO getCompareDTOForSchedulerObject() {
    return compareDTOForSchedulerObject;
  }

  public void setCompareDTOForSchedulerObject(CompareOptionDTO compareDTOForSchedulerObject) {
    this.compareDTOForSchedulerObject = compareDTOForSchedulerObject;
  }

  public String getReportDataType() {
    return reportDataType;
  }

  public void setReportDataType(String reportDataType) {
    this.reportDataType = reportDataType;
  }

  public int getCommentIdx() {
    return commentIdx;
  }

  public void setCommentIdx(int commentIdx) {
    this.commentIdx = commentIdx;
  }

  public String getCommentStr() {
    return commentStr;
  }

  public void setCommentStr(String commentStr) {
    this.commentStr = commentStr;
  }

  public String getSourcePath() {
    return sourcePath;
  }

  public void setSourcePath(String sourcePath) {
    this.sourcePath = sourcePath;
  }

  public String getDestinationPath() {
    return destinationPath;
  }

  public void setDestinationPath(String destinationPath) {
    this.destinationPath = destinationPath;
  }

  public boolean isNeedToDeleteDash() {
    return needToDeleteDash;
  }

  public void setNeedToDeleteDash(boolean needToDeleteDash) {
    this.needToDeleteDash = needToDeleteDash;
  }

  public boolean isChartEnabled() {
    return chartEnabled;
  }

  public void setChartEnabled(boolean chartEnabled) {
    this.chartEnabled = chartEnabled;
  }

  public String getDownloadreportFormate() {
    return downloadreportFormate;
  }

  public void setDownloadreportFormate(String downloadreportFormate) {
    this.downloadreportFormate = downloadreportFormate;
  }

}
