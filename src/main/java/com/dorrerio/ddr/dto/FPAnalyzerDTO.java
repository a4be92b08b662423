/*
 * Bundles the inputs of one flowpath analysis request: a Cctx, a byte operation code, ids and
 * names for tier, server, app and URL, a btcategoryId, a test run, a numeric time window, a
 * pattern count and a cache id. Nothing here validates or relates these values, so an id and its
 * matching name can disagree and the window can run backwards.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.tsdb.dto.data.Cctx;

/**
 * Request parameters for a flowpath analysis. The fields have package visibility, so other classes
 * in com.dorrerio.ddr.dto can read and write them directly without going through the setters.
 */
public class FPAnalyzerDTO {
  
  /**
   * setCctx stores the given object itself, so later changes to that Cctx are seen through getCctx
   * and through direct field access from the package.
   */
  Cctx cctx;
  /**
   * A byte holds -128 to 127 and reads 0 until set.
   */
  byte operationType;
  String testRun;  
  String tierId;
  String serverId;
  String appId;
  String btcategoryId;
  String urlIndex;
  /**
   * Longs despite the str prefix, both 0 until set; FlowPathReportDTO keeps fields of the same
   * names as Strings, so moving values between the two needs parsing or formatting.
   */
  long strStartTime;
  long strEndTime;  
  String tierName;
  String serverName;
  String appName;
  String urlName;
  /**
   * Reads 0 when never set; negative values are stored as given.
   */
  int numOfPatterns;
  String cacheId;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public byte getOperationType() {
    return operationType;
  }

  public void setOperationType(byte operationType) {
    this.operationType = operationType;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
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

  public String getBtcategoryId() {
    return btcategoryId;
  }

  public void setBtcategoryId(String btcategoryId) {
    this.btcategoryId = btcategoryId;
  }

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }

  public long getStrStartTime() {
    return strStartTime;
  }

  public void setStrStartTime(long strStartTime) {
    this.strStartTime = strStartTime;
  }

  public long getStrEndTime() {
    return strEndTime;
  }

  public void setStrEndTime(long strEndTime) {
    this.strEndTime = strEndTime;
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

  public int getNumOfPatterns() {
    return numOfPatterns;
  }

  public void setNumOfPatterns(int numOfPatterns) {
    this.numOfPatterns = numOfPatterns;
  }

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }
  
}
