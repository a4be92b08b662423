/*
 * Mutable holder for one group's settings and its lists of metrics, dependent hierarchy components
 * and subjects, filled through setters and read back through getters. The int fields start at -1
 * and the text fields at fixed defaults such as "vector", "NA" or an empty string, so an unset
 * value stays apart from a real zero or name. The list getters return the stored list itself
 * rather than a copy, so a caller that adds to it changes this object.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class GdfInfo 
{
  private String grpN = "";
  private int gI = -1;
  private String gT = "vector";
  private int nM = -1;
  private int nV = -1;
  private String mV = "NetForest Metrics";
  private String mD = "Tier>Server";   // initialized with default value
  private String gD = "NA";
  private String cT = "";
  private String cS = "";
  /**
   * Starts empty rather than null so setMetricInfoInList can append at once; if setMetricInfo
   * stores null, the next append throws NullPointerException.
   */
  private ArrayList<MetricInfo> metricInfo =  new ArrayList<MetricInfo>();
  private ArrayList<GDFMetricHierarchyDepComp> depMHComp = new ArrayList<GDFMetricHierarchyDepComp>();
  /**
   * Unlike the two lists above, this starts null, so getSubjectInfo returns null until
   * setSubjectInfo runs and callers must check before iterating.
   */
  private ArrayList<SubjectDTO> subjectInfo = null;
  
  private SnmpTableInfoDTO tableDto;

  public SnmpTableInfoDTO getTableDto() {
    return tableDto;
  }
  public void setTableDto(SnmpTableInfoDTO tableDto) {
    this.tableDto = tableDto;
  }
  public String getGrpN() {
    return grpN;
  }
  public void setGrpN(String grpN) {
    this.grpN = grpN;
  }
  public int getgI() {
    return gI;
  }
  public void setgI(int gI) {
    this.gI = gI;
  }
  public String getgT() {
    return gT;
  }
  public void setgT(String gT) {
    this.gT = gT;
  }
  public int getnM() {
    return nM;
  }
  public void setnM(int nM) {
    this.nM = nM;
  }
  public int getnV() {
    return nV;
  }
  public void setnV(int nV) {
    this.nV = nV;
  }
  public String getmV() {
    return mV;
  }
  public void setmV(String mV) {
    this.mV = mV;
  }
  
  
  public String getmD() {
    return mD;
  }
  public void setmD(String mD) {
    this.mD = mD;
  }
  public String getgD() {
    return gD;
  }
  public void setgD(String gD) {
    this.gD = gD;
  }
  
  public ArrayList<MetricInfo> getMetricInfo() {
    return metricInfo;
  }
  public void setMetricInfo(ArrayList<MetricInfo> metricInfo) {
    this.metricInfo = metricInfo;
  }
  /**
   * Returns the live list; there is no single-entry helper for it, so callers either append
   * through this reference or replace the whole list.
   */
  public ArrayList<GDFMetricHierarchyDepComp> getDepMHComp() {
    return depMHComp;
  }
  
  /**
   * Appends one entry to the current list, despite the set prefix; duplicates are kept and the
   * list order is the order of calls.
   */
  public void setMetricInfoInList(MetricInfo metricInfo)
  {
    this.metricInfo.add(metricInfo);              
  }
  public void setDepMHComp(ArrayList<GDFMetricHierarchyDepComp> depMHComp) {
    this.depMHComp = depMHComp;
  }
  
    public String getcT() {
    return cT;
  }
  public void setcT(String cT) {
    this.cT = cT;
  }
 public String getcS() {
    return cS;
  }
  public void setcS(String cS) {
    this.cS = cS;
  }

  /**
   * Builds the text from every field, calling toString on both lists, subjectInfo and tableDto, so
   * the output grows with list size and a null subjectInfo prints as null.
   */
  @Override
  public String toString() {
    return "GdfInfo [grpN=" + grpN + ", gI=" + gI + ", gT=" + gT + ", nM=" + nM + ", nV=" + nV + ", mV=" + mV + ", mD="
        + mD + ", gD=" + gD + ", cT=" + cT + ", cS=" + cS + ", metricInfo=" + metricInfo + ", depMHComp=" + depMHComp
        + ", subjectInfo=" + subjectInfo + ", tableDto=" + tableDto + "]";
  }
  public ArrayList<SubjectDTO> getSubjectInfo() {
    return subjectInfo;
  }
  public void setSubjectInfo(ArrayList<SubjectDTO> subjectInfo) {
    this.subjectInfo = subjectInfo;
  }
  
}
