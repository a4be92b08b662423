/*
 * Carries one response for a SQL Server deadlock view: a list of deadlock statistic rows, a JSON
 * tree, panel data, two pairs of date-time strings and two navigation flags, on top of whatever
 * CommonResponse holds. It is a plain mutable bean whose setters store each reference as given,
 * with no checks or copies, so a caller that keeps changing a list it passed to setMsSQLDeadlock
 * also changes this object.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.List;

import org.json.simple.JSONArray;

public class MsSqlDeadLockDto extends CommonResponse
{

  /**
   * Stays null until setMsSQLDeadlock is called, and treeData likewise, unlike panelData, which
   * starts as an empty PanelData, so readers must handle a null list and a null tree.
   */
  private List<MsSQLDeadlockStats> msSQLDeadlock = null;
  private JSONArray treeData = null;
  private PanelData panelData = new PanelData();
  private String endDateTime = "";
  private String startDateTime = "";

  public String getEndDateTimeforGraph() {
    return endDateTimeforGraph;
  }
  public void setEndDateTimeforGraph(String endDateTimeforGraph) {
    this.endDateTimeforGraph = endDateTimeforGraph;
  }
  public String getStartDateTimeforGraph() {
    return startDateTimeforGraph;
  }
  public void setStartDateTimeforGraph(String startDateTimeforGraph) {
    this.startDateTimeforGraph = startDateTimeforGraph;
  }
/**
 * These graph bounds are held apart from startDateTime and endDateTime; all four start as empty
 * strings rather than null.
 */
private String endDateTimeforGraph = "";
  private String startDateTimeforGraph = "";
  /**
   * By default moving back is allowed and moving forward is not; errorcode starts at 0.
   */
  private boolean enableRewind = true;
  private boolean enableForward = false;
  private int errorcode = 0;

  public boolean isEnableRewind() {
    return enableRewind;
  }
  public void setEnableRewind(boolean enableRewind) {
    this.enableRewind = enableRewind;
  }
  public boolean isEnableForward() {
    return enableForward;
  }
  public void setEnableForward(boolean enableForward) {
    this.enableForward = enableForward;
  }
  public int getErrorcode() {
    return errorcode;
  }
  public void setErrorcode(int errorcode) {
    this.errorcode = errorcode;
  }
  public List<MsSQLDeadlockStats> getMsSQLDeadlock() {
    return msSQLDeadlock;
  }
  public void setMsSQLDeadlock(List<MsSQLDeadlockStats> listForDeadlock) {
    this.msSQLDeadlock = listForDeadlock;
  }
  public String getEndDateTime() {
    return endDateTime;
  }
  public void setEndDateTime(String endDateTime) {
    this.endDateTime = endDateTime;
  }
  public String getStartDateTime() {
    return startDateTime;
  }
  public void setStartDateTime(String startDateTime) {
    this.startDateTime = startDateTime;
  }
  public PanelData getPanelData() {
    return panelData;
  }
  public void setPanelData(PanelData panelData) {
    this.panelData = panelData;
  }
  public JSONArray getTreeData() {
    return treeData;
  }
  public void setTreeData(JSONArray treeData) {
    this.treeData = treeData;
  }
  /**
   * Lists every field except treeData, so a logged instance does not show the tree.
   */
  @Override
  public String toString() {
    return "MsSqlDeadLockDto [msSQLDeadlock=" + msSQLDeadlock + ", panelData=" + panelData 
        + ", endDateTime=" + endDateTime + ", startDateTime=" + startDateTime 
        + ", endDateTimeforGraph="+ endDateTimeforGraph + ", startDateTimeforGraph=" + startDateTimeforGraph
        + ", enableRewind=" + enableRewind + ", enableForward=" + enableForward 
        + ", errorcode=" + errorcode + "]";
  }

}
