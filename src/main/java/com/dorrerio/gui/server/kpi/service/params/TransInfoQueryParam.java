package com.dorrerio.gui.server.kpi.service.params;

/**
 * Query of the transaction information of a test run (KPI / end-to-end views).
 */
public class TransInfoQueryParam {

  private String testRun;
  private String startTime;
  private String endTime;
  private String viewBy;
  private String dc;
  private String tier;
  private String tx;
  private String pattern;
  private String pctId;
  private String level;
  private String mode;
  private String token;
  private String SID;
  private boolean showDiscGraph;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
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

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public String getDc() {
    return dc;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getTx() {
    return tx;
  }

  public void setTx(String tx) {
    this.tx = tx;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public String getPctId() {
    return pctId;
  }

  public void setPctId(String pctId) {
    this.pctId = pctId;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getSID() {
    return SID;
  }

  public void setSID(String SID) {
    this.SID = SID;
  }

  public boolean isShowDiscGraph() {
    return showDiscGraph;
  }

  public void setShowDiscGraph(boolean showDiscGraph) {
    this.showDiscGraph = showDiscGraph;
  }
}
