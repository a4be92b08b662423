/*
 * Describes a request for exception report data as a mutable bean. It holds a Cctx object plus
 * string filters for test run, tier, server, app, exception class, throwing method and class,
 * backend, time window, flow path instance, query, session and cache ids. Accessors only store and
 * return fields, so any parsing or checking of these strings happens in the code that consumes the
 * request. showCount is the only primitive field and defaults to false, and every other field
 * defaults to null.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class ExcepReportReqDTO
{
  /**
   * The setter stores the given Cctx reference itself, so later changes the caller makes to that
   * object show through this request.
   */
  private Cctx cctx;
  private String testRun;
  /**
   * Ids such as tierid, serverid, appid and backendid are Strings here, unlike the int ids in
   * ExcepReportData. Each id sits beside a separate name field, and no code here keeps the two
   * consistent.
   */
  private String tierid;
  private String tierName;
  private String serverid;
  private String serverName;
  private String  appid;
  private String appName;
  private String exceptionClassId;
  private String throwingMethodId;
  private String throwingClassId;
  /**
   * pagination is free text, and this class imposes no format on it.
   */
  private String pagination;
  private String flowPathInstance;
  private String failedQuery;
  private String backendid;
  private String backendName;
  private String backendSubType;
  /**
   * Start and end times are kept as unparsed strings, and nothing here checks that either is
   * present or that the start precedes the end.
   */
  private String strStartTime;
  private String strEndTime;
  private String queryId;
  /**
   * Here showCount is a boolean, while ExceptionReportDTO holds a field of the same name as a
   * String, so copying between the two needs a conversion.
   */
  private boolean showCount;
  private String sessionId;
  private String cacheId;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getTierid() {
    return tierid;
  }

  public void setTierid(String tierid) {
    this.tierid = tierid;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getServerid() {
    return serverid;
  }

  public void setServerid(String serverid) {
    this.serverid = serverid;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getAppid() {
    return appid;
  }

  public void setAppid(String appid) {
    this.appid = appid;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getExceptionClassId() {
    return exceptionClassId;
  }

  public void setExceptionClassId(String exceptionClassId) {
    this.exceptionClassId = exceptionClassId;
  }

  public String getThrowingMethodId() {
    return throwingMethodId;
  }

  public void setThrowingMethodId(String throwingMethodId) {
    this.throwingMethodId = throwingMethodId;
  }

  public String getThrowingClassId() {
    return throwingClassId;
  }

  public void setThrowingClassId(String throwingClassId) {
    this.throwingClassId = throwingClassId;
  }

  public String getPagination() {
    return pagination;
  }

  public void setPagination(String pagination) {
    this.pagination = pagination;
  }

  public String getFlowPathInstance() {
    return flowPathInstance;
  }

  public void setFlowPathInstance(String flowPathInstance) {
    this.flowPathInstance = flowPathInstance;
  }

  public String getFailedQuery() {
    return failedQuery;
  }

  public void setFailedQuery(String failedQuery) {
    this.failedQuery = failedQuery;
  }

  public String getBackendid() {
    return backendid;
  }

  public void setBackendid(String backendid) {
    this.backendid = backendid;
  }

  public String getBackendName() {
    return backendName;
  }

  public void setBackendName(String backendName) {
    this.backendName = backendName;
  }

  public String getBackendSubType() {
    return backendSubType;
  }

  public void setBackendSubType(String backendSubType) {
    this.backendSubType = backendSubType;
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

  public String getQueryId() {
    return queryId;
  }

  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }

  public boolean isShowCount() {
    return showCount;
  }

  public void setShowCount(boolean showCount) {
    this.showCount = showCount;
  }

  public Cctx getCctx()
  {
    return cctx;
  }

  public void setCctx(Cctx cctx)
  {
    this.cctx = cctx;
  }

  public String getSessionId()
  {
    return sessionId;
  }

  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }
}
