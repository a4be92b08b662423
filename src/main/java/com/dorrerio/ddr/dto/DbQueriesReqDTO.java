/*
 * Collects the parameters of a database-query request: test run, tier, server and app names and
 * ids, time range, filters, paging, cache and session identifiers, and a Cctx. Every member is a
 * plain getter or setter, so any validation or defaulting happens in the code that fills or reads
 * this object. Unset String and Cctx fields are null, and the numeric and boolean fields fall back
 * to 0 and false.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class DbQueriesReqDTO {
  private String testRun;
  
  /**
   * Names and ids of the tier, server and app are separate fields with no link between them, so
   * setting a name does not fill the matching id.
   */
  private String tierName;
  private String serverName;
  private String appName;

  private String tierId;
  private String serverId;
  private String appId;
  
  /**
   * Start and end times are held twice: here as raw strings, and below in startTimeInDateFormat
   * and endTimeInDateFormat. Nothing here keeps the two pairs in step.
   */
  private String strStartTime;
  private String strEndTime;
  
  /**
   * statusCode and object are primitives, so an unset value reads as 0 and cannot be told apart
   * from an explicit 0.
   */
  private long statusCode ;
  private String strOrderBy; 
  private long object;
  private String urlIndex;
  private String btcategoryId;
  private String urlName;
  private String backend_ID;
  private String strGroup;
  
  private String startTimeInDateFormat;
  private String endTimeInDateFormat;
  private String groupByFC; //Grouping By FC (FlowPath Instance)
  
  /**
   * limit and offset default to 0 when not set, and no range check is made here, so zero or
   * negative values pass through unchanged to whatever reads them.
   */
  private long limit;
  private long offset;
  /**
   * Both flags default to false.
   */
  private boolean showCount;
  private boolean customFlag;
  
  /**
   * These identifier strings stay null until set; none is generated or checked here.
   */
  private String queryId;
  private String sessionId;
  private String cacheId;
  private String flowpathSignature;
  /**
   * Defaults to 0 when not set.
   */
  private int topNEntities;
  /**
   * The Cctx object is held by reference, so changes made to it elsewhere are seen through
   * getCctx.
   */
  private Cctx cctx;

  public int getTopNEntities() {
    return topNEntities;
  }

  public void setTopNEntities(int topNEntities) {
    this.topNEntities = topNEntities;
  }
  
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
  public long getStatusCode() {
    return statusCode;
  }
  public void setStatusCode(long statusCode) {
    this.statusCode = statusCode;
  }
  public String getStrOrderBy() {
    return strOrderBy;
  }
  public void setStrOrderBy(String strOrderBy) {
    this.strOrderBy = strOrderBy;
  }
  public long getObject() {
    return object;
  }
  public void setObject(long object) {
    this.object = object;
  }
  
  public String getUrlIndex() {
    return urlIndex;
  }
  
  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }
  
  public String getBtcategoryId() {
    return btcategoryId;
  }
  
  public void setBtcategoryId(String btcategoryId) {
    this.btcategoryId = btcategoryId;
  }
  
  public String getUrlName() {
    return urlName;
  }
  
  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

  public String getBackend_ID() {
    return backend_ID;
  }

  public void setBackend_ID(String backend_ID) {
    this.backend_ID = backend_ID;
  }

  public String getStrGroup() {
    return strGroup;
  }

  public void setStrGroup(String strGroup) {
    this.strGroup = strGroup;
  }
 
  public String getStartTimeInDateFormat() {
    return startTimeInDateFormat;
  }

  public void setStartTimeInDateFormat(String startTimeInDateFormat) {
    this.startTimeInDateFormat = startTimeInDateFormat;
  }

  public String getEndTimeInDateFormat() {
    return endTimeInDateFormat;
  }

  public void setEndTimeInDateFormat(String endTimeInDateFormat) {
    this.endTimeInDateFormat = endTimeInDateFormat;
  }
  
  public long getLimit() {
    return limit;
  }

  public void setLimit(long limit) {
    this.limit = limit;
  }

  public long getOffset() {
    return offset;
  }

  public void setOffset(long offset) {
    this.offset = offset;
  }

  public boolean isShowCount() {
    return showCount;
  }

  public void setShowCount(boolean showCount) {
    this.showCount = showCount;
  }

  public boolean isCustomFlag() {
    return customFlag;
  }

  public void setCustomFlag(boolean customFlag) {
    this.customFlag = customFlag;
  }

  public String getQueryId() {
    return queryId;
  }

  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }

  public String getFlowpathSignature() {
    return flowpathSignature;
  }

  public void setFlowpathSignature(String flowpathSignature) {
    this.flowpathSignature = flowpathSignature;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public String getGroupByFC() {
    return groupByFC;
  }

  public void setGroupByFC(String groupByFC) {
    this.groupByFC = groupByFC;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }
}
