/*
 * Carries a scheduler reply. Near the top it holds the added task list, CRQ and mail settings,
 * report path, mail password, image paths, two flags and a zone. Further down it holds report
 * metadata such as name, times and author. Every accessor only stores or returns its field, so a
 * list passed in is shared with the caller, not copied. Only toString does any work, and it covers
 * just the fields declared above it.
 */
package com.dorrerio.webreport.dto.response;

import com.dorrerio.schedule.task.report.CavScheduleReportMailInfoDTO;
import com.dorrerio.schedule.task.report.CavSchedulerReportCRQDTO;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.webreport.dto.SchedulerCRQDTO;
import com.dorrerio.webreport.dto.SchedulerTaskInfoDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Scheduler reply that extends BaseResponse. Both flags default to false, so a response that never
 * sets them reads as TSDB and scheduler disabled.
 */
public class SchedulerResponseDTO extends BaseResponse{
    private ArrayList<SchedulerTaskInfoDTO> addedReportTaskList = null;
  private CavSchedulerReportCRQDTO crq = null;
  private CavScheduleReportMailInfoDTO mail = null;
  private boolean tsdbEnable = false;
  private String reportPath = null;
  /**
   * toString replaces any non-null value here with four asterisks, so the plain text can be read
   * only through the getter.
   */
  private String mailPassDecrypt = null;
  /**
   * A list of string maps, one map per entry, kept in list insertion order. It is null, not empty,
   * until set.
   */
  private ArrayList<HashMap<String, String>> mailBodyImagePath = null;
  private boolean schedulerEnable = false;
  /**
   * Null, not an empty list, until set. Callers that iterate it must check for null first.
   */
  private ArrayList<SchedulerCRQDTO> usedTemplateList = null;
  private String zoneId = null;
  public String getZoneId() {
    return zoneId;
  }
  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }
  public ArrayList<SchedulerCRQDTO> getUsedTemplateList() {
    return usedTemplateList;
  }
  /**
   * Stores the reference as given, including null. Code that iterates the list depends on the null
   * check noted on the field.
   */
  public void setUsedTemplateList(ArrayList<SchedulerCRQDTO> usedTemplateList) {
    this.usedTemplateList = usedTemplateList;
  }
  public boolean isSchedulerEnable() {
    return schedulerEnable;
  }
  public void setSchedulerEnable(boolean schedulerEnable) {
    this.schedulerEnable = schedulerEnable;
  }
  /**
   * Returns the stored list itself, so any change the caller makes to it changes this response's
   * state.
   */
  public ArrayList<HashMap<String, String>> getMailBodyImagePath() {
    return mailBodyImagePath;
  }
  public void setMailBodyImagePath(ArrayList<HashMap<String, String>> mailBodyImagePath) {
    this.mailBodyImagePath = mailBodyImagePath;
  }
  public String getReportPath() {
    return reportPath;
  }
  public void setReportPath(String reportPath) {
    this.reportPath = reportPath;
  }
  public String getMailPassDecrypt() {
    return mailPassDecrypt;
  }

  public void setMailPassDecrypt(String mailPassDecrypt) {
    this.mailPassDecrypt = mailPassDecrypt;
  }
  public boolean isTsdbEnable() {
    return tsdbEnable;
  }
  public void setTsdbEnable(boolean tsdbEnable) {
    this.tsdbEnable = tsdbEnable;
  }
  public ArrayList<SchedulerTaskInfoDTO> getAddedReportTaskList() {
    return addedReportTaskList;
  }
  /**
   * Keeps the caller's list rather than a copy. Later additions to that list show up here and in
   * toString.
   */
  public void setAddedReportTaskList(ArrayList<SchedulerTaskInfoDTO> addedReportTaskList) {
    this.addedReportTaskList = addedReportTaskList;
  }
  public CavSchedulerReportCRQDTO getCrq() {
    return crq;
  }
  public void setCrq(CavSchedulerReportCRQDTO crq) {
    this.crq = crq;
  }
  public CavScheduleReportMailInfoDTO getMail() {
    return mail;
  }
  public void setMail(CavScheduleReportMailInfoDTO mail) {
    this.mail = mail;
  }
  /**
   * Built by string concatenation. Lists and nested DTOs print through their own toString, and
   * unset fields print as "null".
   */
  @Override
  public String toString() {
    // The password check keeps null as null, so a log line can tell an unset password from a set
    // one without exposing it. Fields declared after this method, reportName through authorName,
    // are not printed.
    return "SchedulerResponseDTO [addedReportTaskList=" + addedReportTaskList + ", crq=" + crq + ", mail=" + mail
        + ", tsdbEnable=" + tsdbEnable + ", reportPath=" + reportPath + ", mailPassDecrypt=" + (mailPassDecrypt == null ? null : "****")
        + ", mailBodyImagePath=" + mailBodyImagePath + ", schedulerEnable=" + schedulerEnable + ", usedTemplateList="
        + usedTemplateList + ", zoneId=" + zoneId + "]";
  }
  

  /**
   * This field and the ones that follow have no initializer. The object fields start null, and
   * toString leaves all of them out.
   */
  private String reportName;
  /**
   * Because this is an int, it reads 0 until set, and a reader cannot tell a real zero from a
   * value never assigned.
   */
  private int trNumber;
  private boolean enableChart;
  private String zoneUnit;
  private String dashBName;
  private String statusCode;
  private String appliedPreset;
  /**
   * startTime and endTime are plain strings, stored as given with no parsing, format check or
   * ordering check against each other.
   */
  private String startTime;
  private String endTime;
  private String generationData;

  public String getReportName() {
    return reportName;
  }

  public void setReportName(String reportName) {
    this.reportName = reportName;
  }

  public int getTrNumber() {
    return trNumber;
  }

  public void setTrNumber(int trNumber) {
    this.trNumber = trNumber;
  }

  public boolean isEnableChart() {
    return enableChart;
  }

  public void setEnableChart(boolean enableChart) {
    this.enableChart = enableChart;
  }

  public String getZoneUnit() {
    return zoneUnit;
  }

  public void setZoneUnit(String zoneUnit) {
    this.zoneUnit = zoneUnit;
  }

  public String getDashBName() {
    return dashBName;
  }

  public void setDashBName(String dashBName) {
    this.dashBName = dashBName;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getAppliedPreset() {
    return appliedPreset;
  }

  public void setAppliedPreset(String appliedPreset) {
    this.appliedPreset = appliedPreset;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getGenerationData() {
    return generationData;
  }

  public void setGenerationData(String generationData) {
    this.generationData = generationData;
  }

  /**
   * Declared apart from the other metadata fields but handled the same way: it starts null, is
   * stored as given, and is not included in toString.
   */
  private String authorName;

  public String getAuthorName() {
    return authorName;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

}
