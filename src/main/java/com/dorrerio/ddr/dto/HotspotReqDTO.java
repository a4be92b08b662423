/*
 * Carries the parameters of one hotspot request: a Cctx object plus twenty-one String fields, each
 * with a plain getter and setter. Nothing is validated or converted, and unset fields read back as
 * null. The Cctx reference is stored and returned as is, so changes made to that object after
 * setCctx are visible through getCctx.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class HotspotReqDTO 
{
  private Cctx cctx;
  private String testRun;
  /**
   * Tier, app and server each have an id field and a separate name field, and nothing keeps the
   * pairs matched.
   */
  private String tierId;
  private String appId;
  private String serverId;
  private String appName;
  private String serverName;
  private String tierName;
  /**
   * strStartTime, strEndTime and startTime are three separate strings, and setting one leaves the
   * others unchanged.
   */
  private String strStartTime;
  private String strEndTime;
  private String btCategory;
  /**
   * urlName and urlIndex are independent, so a caller that changes one must update the other
   * itself.
   */
  private String urlName;
  private String urlIndex;
  private String flowpathInstance;
  /**
   * threadId is text rather than a number, so ids compare as strings unless they are parsed.
   */
  private String threadId;
  /**
   * hsTimeInMs and hsDuration hold numeric-looking text. Callers must parse them and handle null
   * or non-numeric values.
   */
  private String hsTimeInMs;
  private String instanceType;
  private String startTime;
  private String cacheId;
  private String hsDuration;
  /**
   * agentType and templateName are free-form strings passed through unchanged.
   */
  private String agentType;
  private String templateName;
  
  public Cctx getCctx() {
    return cctx;
  }
  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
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
  public String getAppId() {
    return appId;
  }
  public void setAppId(String appId) {
    this.appId = appId;
  }
  public String getServerId() {
    return serverId;
  }
  public void setServerId(String serverId) {
    this.serverId = serverId;
  }
  public String getAppName() {
    return appName;
  }
  public void setAppName(String appName) {
    this.appName = appName;
  }
  public String getServerName() {
    return serverName;
  }
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }
  public String getTierName() {
    return tierName;
  }
  public void setTierName(String tierName) {
    this.tierName = tierName;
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
  public String getBtCategory() {
    return btCategory;
  }
  public void setBtCategory(String btCategory) {
    this.btCategory = btCategory;
  }
  public String getUrlName() {
    return urlName;
  }
  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }
  public String getUrlIndex() {
    return urlIndex;
  }
  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }
  public String getFlowpathInstance() {
    return flowpathInstance;
  }
  public void setFlowpathInstance(String flowpathInstance) {
    this.flowpathInstance = flowpathInstance;
  }
  public String getThreadId() {
    return threadId;
  }
  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }
  public String getHsTimeInMs() {
    return hsTimeInMs;
  }
  public void setHsTimeInMs(String hsTimeInMs) {
    this.hsTimeInMs = hsTimeInMs;
  }
  public String getInstanceType() {
    return instanceType;
  }
  public void setInstanceType(String instanceType) {
    this.instanceType = instanceType;
  }
  public String getStartTime() {
    return startTime;
  }
  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
  public String getHsDuration() {
    return hsDuration;
  }
  public void setHsDuration(String hsDuration) {
    this.hsDuration = hsDuration;
  }
  public String getCacheId() {
    return cacheId;
  }
  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }
  public String getAgentType() {
    return agentType;
  }
  /**
   * Stores the argument as is, so null clears the field.
   */
  public void setAgentType(String agentType) {
    this.agentType = agentType;
  }
  public String getTemplateName() {
    return templateName;
  }
  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }
  
}
