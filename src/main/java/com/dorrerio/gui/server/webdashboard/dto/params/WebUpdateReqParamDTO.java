package com.dorrerio.gui.server.webdashboard.dto.params;

import com.dorrerio.webdashboard.compare.dto.CompareBean;

/**
 * A request to update a panel of a dashboard: who asks, the test run, the panel, the graph time key
 * and mode, sample counts, the query end point and log query, and its compare if any.
 */
public class WebUpdateReqParamDTO {

  private String userName;
  private String clientConnectionKey;
  private String prodType;
  private String testRun;
  private int panelNumber;
  private String graphTimeKey;
  private String graphTimeMode;
  private String avgCount;
  private String avgCounter;
  private boolean multiDc;
  private boolean tabularWidget;
  private String queryHostPortValue;
  private String nfIndexPattern;
  private String nfWidgetQuery;
  private CompareBean compareBean;

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getClientConnectionKey() {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey) {
    this.clientConnectionKey = clientConnectionKey;
  }

  public String getProdType() {
    return prodType;
  }

  public void setProdType(String prodType) {
    this.prodType = prodType;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public int getPanelNumber() {
    return panelNumber;
  }

  public void setPanelNumber(int panelNumber) {
    this.panelNumber = panelNumber;
  }

  public String getGraphTimeKey() {
    return graphTimeKey;
  }

  public void setGraphTimeKey(String graphTimeKey) {
    this.graphTimeKey = graphTimeKey;
  }

  public String getGraphTimeMode() {
    return graphTimeMode;
  }

  public void setGraphTimeMode(String graphTimeMode) {
    this.graphTimeMode = graphTimeMode;
  }

  public String getAvgCount() {
    return avgCount;
  }

  public void setAvgCount(String avgCount) {
    this.avgCount = avgCount;
  }

  public String getAvgCounter() {
    return avgCounter;
  }

  public void setAvgCounter(String avgCounter) {
    this.avgCounter = avgCounter;
  }

  public boolean isMultiDc() {
    return multiDc;
  }

  public void setMultiDc(boolean multiDc) {
    this.multiDc = multiDc;
  }

  public boolean isTabularWidget() {
    return tabularWidget;
  }

  public void setTabularWidget(boolean tabularWidget) {
    this.tabularWidget = tabularWidget;
  }

  public String getQueryHostPortValue() {
    return queryHostPortValue;
  }

  public void setQueryHostPortValue(String queryHostPortValue) {
    this.queryHostPortValue = queryHostPortValue;
  }

  public String getNfIndexPattern() {
    return nfIndexPattern;
  }

  public void setNfIndexPattern(String nfIndexPattern) {
    this.nfIndexPattern = nfIndexPattern;
  }

  public String getNfWidgetQuery() {
    return nfWidgetQuery;
  }

  public void setNfWidgetQuery(String nfWidgetQuery) {
    this.nfWidgetQuery = nfWidgetQuery;
  }

  public CompareBean getCompareBean() {
    return compareBean;
  }

  public void setCompareBean(CompareBean compareBean) {
    this.compareBean = compareBean;
  }

}
