package com.dorrerio.ddr.dto;

/**
 * Request for the method timing report.
 */
public class MethodTimingDTO {
  private String testRun;
  private String tierName;
  private String serverName;
  private String appName;
  private String strStartTime;
  private String strEndTime;
  private String tierId;
  private String serverId;
  private String appId;
  private String type;
  private String entity;
  private String urlName;
  private String flowpathInstance;
  private String urlIndex;
  private String btCatagory;
  private String limit;
  private String offset;
  private String signature;
  private String customFlag;
  private String duration;
  private String startTimeinDF;
  private String nsUrlIdx;
  private String page;
  private String script;
  private String transaction;
  private String location;
  private String access;
  private String browser;
  private String tags;
  private String min_methods;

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

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getEntity() {
    return entity;
  }

  public void setEntity(String entity) {
    this.entity = entity;
  }

  public String getUrlName() {
    return urlName;
  }

  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

  public String getFlowpathInstance() {
    return flowpathInstance;
  }

  public void setFlowpathInstance(String flowpathInstance) {
    this.flowpathInstance = flowpathInstance;
  }

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }

  public String getBtCatagory() {
    return btCatagory;
  }

  public void setBtCatagory(String btCatagory) {
    this.btCatagory = btCatagory;
  }

  public String getLimit() {
    return limit;
  }

  public void setLimit(String limit) {
    this.limit = limit;
  }

  public String getOffset() {
    return offset;
  }

  public void setOffset(String offset) {
    this.offset = offset;
  }

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getCustomFlag() {
    return customFlag;
  }

  public void setCustomFlag(String customFlag) {
    this.customFlag = customFlag;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getStartTimeinDF() {
    return startTimeinDF;
  }

  public void setStartTimeinDF(String startTimeinDF) {
    this.startTimeinDF = startTimeinDF;
  }

  public String getNsUrlIdx() {
    return nsUrlIdx;
  }

  public void setNsUrlIdx(String nsUrlIdx) {
    this.nsUrlIdx = nsUrlIdx;
  }

  public String getPage() {
    return page;
  }

  public void setPage(String page) {
    this.page = page;
  }

  public String getScript() {
    return script;
  }

  public void setScript(String script) {
    this.script = script;
  }

  public String getTransaction() {
    return transaction;
  }

  public void setTransaction(String transaction) {
    this.transaction = transaction;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getAccess() {
    return access;
  }

  public void setAccess(String access) {
    this.access = access;
  }

  public String getBrowser() {
    return browser;
  }

  public void setBrowser(String browser) {
    this.browser = browser;
  }

  public String getTags() {
    return tags;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  public String getMin_methods() {
    return min_methods;
  }

  public void setMin_methods(String min_methods) {
    this.min_methods = min_methods;
  }

}
