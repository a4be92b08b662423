package com.dorrerio.ddr.dto;

/**
 * Request for the flow path analyser.
 */
public class FlowPathAnalyzerDTO {
  private String testRun;
  private String numOfPatterns;
  private String tierId;
  private String serverId;
  private String appId;
  private String urlIndex;
  private String strStartTime;
  private String strEndTime;
  private String statusCode;
  private String btcategoryId;
  private String tierName;
  private String serverName;
  private String appName;
  private String urlName;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getNumOfPatterns() {
    return numOfPatterns;
  }

  public void setNumOfPatterns(String numOfPatterns) {
    this.numOfPatterns = numOfPatterns;
  }

  public String getTierId() {
    return tierId;
  }

  public void setTierId(String tierId) {
    this.tierId = tierId;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }

  public String getStrStartTime() {
    return strStartTime;
  }

  public void setStrStartTime(String strStartTime) {
    this.strStartTime = strStartTime;
  }

  public String getStrEndTime() {
    return strEndTime;
  }

  public void setStrEndTime(String strEndTime) {
    this.strEndTime = strEndTime;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getBtcategoryId() {
    return btcategoryId;
  }

  public void setBtcategoryId(String btcategoryId) {
    this.btcategoryId = btcategoryId;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getUrlName() {
    return urlName;
  }

  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

}
