/*
 * Gathers the parameters of an exception report as a mutable bean. These cover test run, flow path
 * instance, tier, server and app ids and names, a time window, backend and failed query details,
 * and exception class, throwing class and method, message, cause and stack trace ids. They also
 * cover template and paging settings and page, script, transaction, location, browser and access
 * values. Every field except the Subject is a String, counts and flags included, and each accessor
 * stores or returns the field as given. Conversion and validation happen wherever the values are
 * used, and all fields default to null.
 */
package com.dorrerio.ddr.dto;

public class ExceptionReportDTO {

  private String testRun;
  private String flowPathInstance;
  /**
   * tierId, serverId and appId are Strings, which matches the request DTO but not the int ids of
   * ExcepReportData, so copying them into that class needs parsing.
   */
  private String tierId;
  private String serverId;
  private String appId;
  private String tierName;
  private String serverName;
  private String appName;
  /**
   * The time window is two independent strings, and nothing checks their format or that the start
   * comes before the end.
   */
  private String strStartTime;
  private String strEndTime;
  private String failedQuery;
  private String backendId;
  private String backendName;
  private String backendSubType;
  private String exceptionClassId;
  private String throwingClassId;
  private String throwingMethodId;
  /**
   * Message, cause and stack trace ids are separate fields, and this class does not keep
   * excStackTraceId and excStackTraceName consistent with each other.
   */
  private String excMsgId;
  private String excCauseId;
  private String excStackTraceId;
  private String excStackTraceName;
  private String templateName;
  /**
   * pagination and showCount are Strings here, while ExcepReportReqDTO stores showCount as a
   * boolean, so moving the value between the two classes needs a conversion such as
   * Boolean.parseBoolean.
   */
  private String pagination;
  private String showCount;
  /**
   * subject is the one non-String field. It is declared among the others, but its accessors sit at
   * the end of the class.
   */
  private Subject subject;
  private String seqno;
  /**
   * errorCount is text rather than a number, so a caller must parse it before doing any
   * arithmetic.
   */
  private String errorCount;
  /**
   * urlIdx and nsUrlIndex are two separate fields, and this class does not link them.
   */
  private String urlIdx;
  private String cmdArgs;
  private String nsUrlIndex;
  private String page;
  private String pageIndex;
  private String script;
  private String transaction;
  private String location;
  private String browser;
  private String access;
  private String queryId;
  /**
   * apiOnly is a String, not a boolean, so any text can be stored and the reader decides what each
   * value means.
   */
  private String apiOnly;
  
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }
  public String getFlowPathInstance() {
    return flowPathInstance;
  }
  public void setFlowPathInstance(String flowPathInstance) {
    this.flowPathInstance = flowPathInstance;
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
  public String getFailedQuery() {
    return failedQuery;
  }
  public void setFailedQuery(String failedQuery) {
    this.failedQuery = failedQuery;
  }
  public String getBackendId() {
    return backendId;
  }
  public void setBackendId(String backendId) {
    this.backendId = backendId;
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
  public String getExceptionClassId() {
    return exceptionClassId;
  }
  public void setExceptionClassId(String exceptionClassId) {
    this.exceptionClassId = exceptionClassId;
  }
  public String getThrowingClassId() {
    return throwingClassId;
  }
  public void setThrowingClassId(String throwingClassId) {
    this.throwingClassId = throwingClassId;
  }
  public String getThrowingMethodId() {
    return throwingMethodId;
  }
  public void setThrowingMethodId(String throwingMethodId) {
    this.throwingMethodId = throwingMethodId;
  }
  public String getExcMsgId() {
    return excMsgId;
  }
  public void setExcMsgId(String excMsgId) {
    this.excMsgId = excMsgId;
  }
  public String getExcCauseId() {
    return excCauseId;
  }
  public void setExcCauseId(String excCauseId) {
    this.excCauseId = excCauseId;
  }
  public String getExcStackTraceId() {
    return excStackTraceId;
  }
  public void setExcStackTraceId(String excStackTraceId) {
    this.excStackTraceId = excStackTraceId;
  }
  public String getExcStackTraceName() {
    return excStackTraceName;
  }
  public void setExcStackTraceName(String excStackTraceName) {
    this.excStackTraceName = excStackTraceName;
  }
  public String getTemplateName() {
    return templateName;
  }
  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }
  public String getPagination() {
    return pagination;
  }
  public void setPagination(String pagination) {
    this.pagination = pagination;
  }
  public String getShowCount() {
    return showCount;
  }
  public void setShowCount(String showCount) {
    this.showCount = showCount;
  }
  public String getSeqno() {
    return seqno;
  }
  public void setSeqno(String seqno) {
    this.seqno = seqno;
  }
  public String getErrorCount() {
    return errorCount;
  }
  public void setErrorCount(String errorCount) {
    this.errorCount = errorCount;
  }
  public String getUrlIdx() {
    return urlIdx;
  }
  public void setUrlIdx(String urlIdx) {
    this.urlIdx = urlIdx;
  }
  public String getCmdArgs() {
    return cmdArgs;
  }
  public void setCmdArgs(String cmdArgs) {
    this.cmdArgs = cmdArgs;
  }
  public String getNsUrlIndex() {
    return nsUrlIndex;
  }
  public void setNsUrlIndex(String nsUrlIndex) {
    this.nsUrlIndex = nsUrlIndex;
  }
  public String getPage() {
    return page;
  }
  public void setPage(String page) {
    this.page = page;
  }
  public String getPageIndex() {
    return pageIndex;
  }
  public void setPageIndex(String pageIndex) {
    this.pageIndex = pageIndex;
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
  public String getBrowser() {
    return browser;
  }
  public void setBrowser(String browser) {
    this.browser = browser;
  }
  public String getAccess() {
    return access;
  }
  public void setAccess(String access) {
    this.access = access;
  }
  public String getQueryId() {
    return queryId;
  }
  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }
  public String getApiOnly() {
    return apiOnly;
  }

  public void setApiOnly(String apiOnly) {
    this.apiOnly = apiOnly;
  }

  public Subject getSubject() {
    return subject;
  }
  /**
   * Stores the given Subject reference without copying it, so later changes to that object are
   * visible through this DTO.
   */
  public void setSubject(Subject subject) {
    this.subject = subject;
  }
}
