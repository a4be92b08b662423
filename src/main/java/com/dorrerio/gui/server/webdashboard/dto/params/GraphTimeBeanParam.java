package com.dorrerio.gui.server.webdashboard.dto.params;

/**
 * The graph time of a dashboard request: who asks (user, client, product), the test run and whether
 * it runs or is online, the preset or the start and end date and time, the event day and year, the
 * view-by, and flags for current data, discontinued graphs, compare and per-panel update.
 */
public class GraphTimeBeanParam {

  private String userName;
  private String client_connection_key;
  private String productKey;
  private String productName;
  private String testRun;
  private String isRunning;
  private String isOnline;
  private String isIncludeCurrentData;
  private boolean showDiscontinuedGraphs;
  private boolean compared;
  private int updateWidgetPerPanel;
  private String selectedPreset;
  private String startDate;
  private String startTime;
  private String endDate;
  private String endTime;
  private String eventDay;
  private String eventYear;
  private String viewBy;
  private String viewByValue;

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getClient_connection_key() {
    return client_connection_key;
  }

  public void setClient_connection_key(String client_connection_key) {
    this.client_connection_key = client_connection_key;
  }

  public String getProductKey() {
    return productKey;
  }

  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getIsRunning() {
    return isRunning;
  }

  public void setIsRunning(String isRunning) {
    this.isRunning = isRunning;
  }

  public String getIsOnline() {
    return isOnline;
  }

  public void setIsOnline(String isOnline) {
    this.isOnline = isOnline;
  }

  public String getIsIncludeCurrentData() {
    return isIncludeCurrentData;
  }

  public void setIsIncludeCurrentData(String isIncludeCurrentData) {
    this.isIncludeCurrentData = isIncludeCurrentData;
  }

  public boolean isShowDiscontinuedGraphs() {
    return showDiscontinuedGraphs;
  }

  public void setShowDiscontinuedGraphs(boolean showDiscontinuedGraphs) {
    this.showDiscontinuedGraphs = showDiscontinuedGraphs;
  }

  public boolean isCompared() {
    return compared;
  }

  public void setCompared(boolean compared) {
    this.compared = compared;
  }

  public int getUpdateWidgetPerPanel() {
    return updateWidgetPerPanel;
  }

  public void setUpdateWidgetPerPanel(int updateWidgetPerPanel) {
    this.updateWidgetPerPanel = updateWidgetPerPanel;
  }

  public String getSelectedPreset() {
    return selectedPreset;
  }

  public void setSelectedPreset(String selectedPreset) {
    this.selectedPreset = selectedPreset;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getEventDay() {
    return eventDay;
  }

  public void setEventDay(String eventDay) {
    this.eventDay = eventDay;
  }

  public String getEventYear() {
    return eventYear;
  }

  public void setEventYear(String eventYear) {
    this.eventYear = eventYear;
  }

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public String getViewByValue() {
    return viewByValue;
  }

  public void setViewByValue(String viewByValue) {
    this.viewByValue = viewByValue;
  }

}
