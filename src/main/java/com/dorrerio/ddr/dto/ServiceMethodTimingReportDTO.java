/*
 * Request parameters for a service method timing report. They identify the test run, the tier,
 * server and app by name and id, the method, the instance and the URL index. They also carry an
 * absolute time window, a row limit and offset, a flag, a duration, a start time and a query id.
 * Every value is held as a String and nothing is parsed or checked here, so the code that reads
 * these values must convert numbers and times itself and handle null for any field never set.
 */
package com.dorrerio.ddr.dto;

public class ServiceMethodTimingReportDTO {

  private String testRun;
  private String tierName;
  private String serverName;
  private String appName;
  private String serverId;
  private String appId;
  private String methodId;
  private String fpInstance;
  private String urlIndex;
  /**
   * The start and end of the window are kept as text, and nothing checks that the start comes
   * before the end.
   */
  private String absStartTime;
  private String absEndtime;
  /**
   * limit and toffset are strings with no default, so both are null unless a caller sets them.
   */
  private String limit;
  private String toffset;
  private String cuscustomFlag;
  /**
   * The field name starts with a capital letter, but its accessors are getDuration and
   * setDuration, so code going through the accessors refers to it as duration.
   */
  private String Duration;
  private String startTimeinDF;
  private String queryId;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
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

  public String getMethodId() {
    return methodId;
  }

  public void setMethodId(String methodId) {
    this.methodId = methodId;
  }

  public String getFpInstance() {
    return fpInstance;
  }

  public void setFpInstance(String fpInstance) {
    this.fpInstance = fpInstance;
  }

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }

  public String getAbsStartTime() {
    return absStartTime;
  }

  public void setAbsStartTime(String absStartTime) {
    this.absStartTime = absStartTime;
  }

  public String getAbsEndtime() {
    return absEndtime;
  }

  public void setAbsEndtime(String absEndtime) {
    this.absEndtime = absEndtime;
  }

  public String getLimit() {
    return limit;
  }

  public void setLimit(String limit) {
    this.limit = limit;
  }

  public String getToffset() {
    return toffset;
  }

  public void setToffset(String toffset) {
    this.toffset = toffset;
  }

  public String getCuscustomFlag() {
    return cuscustomFlag;
  }

  public void setCuscustomFlag(String cuscustomFlag) {
    this.cuscustomFlag = cuscustomFlag;
  }

  public String getDuration() {
    return Duration;
  }

  /**
   * Assigns without this, which works because the parameter name differs from the field name only
   * in case.
   */
  public void setDuration(String duration) {
    Duration = duration;
  }

  public String getStartTimeinDF() {
    return startTimeinDF;
  }

  public void setStartTimeinDF(String startTimeinDF) {
    this.startTimeinDF = startTimeinDF;
  }

  public String getQueryId() {
    return queryId;
  }

  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }
}
