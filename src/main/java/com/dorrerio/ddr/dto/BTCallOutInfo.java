/*
 * Bundles the filter and context values of one request as String fields plus one Subject object,
 * each reached through its own getter and setter pair. No method does more than store or return a
 * value, so there is no validation, no defaulting and no interplay between fields. Any field left
 * unset reads as null. Values that look numeric or boolean, such as limit, offset, response times,
 * indexes and the is-flags, stay Strings, leaving parsing to whoever reads the object.
 */
package com.dorrerio.ddr.dto;

public class BTCallOutInfo {
  /**
   * Sets nothing, so a new instance has every field null until the matching setters are called, in
   * any order.
   */
  public BTCallOutInfo() {
  }

  /**
   * The cmdArgs accessors come before the field declarations; Java allows members in any order,
   * and cmdArgs itself is declared with the other fields further down.
   */
  public String getCmdArgs() {
    return cmdArgs;
  }

  public void setCmdArgs(String cmdArgs) {
    this.cmdArgs = cmdArgs;
  }

  /**
   * Tier, server and app each appear as both an id and a name; the two are kept independently and
   * nothing checks they refer to the same thing.
   */
  private String testRun;
  private String tierId;
  private String serverId;
  private String appId;
  private String tierName;
  private String serverName;
  private String appName;
  /**
   * Start and end times are unparsed Strings: neither their format nor their order is checked, and
   * flowpathEndTime further down is a separate field with no tie to them.
   */
  private String strStartTime;
  private String strEndTime;
  private String flowpathID;
  private String strGroup;
  /**
   * statusCode is distinct from FPstatusCode below; each has its own accessors, and setting one
   * leaves the other untouched.
   */
  private String statusCode;
  private String showCount;
  
  private String urlName;
  /**
   * subject is the only field that is not a String; setSubject keeps the reference it is given, so
   * the object stays shared with the caller.
   */
  private Subject subject;
  private String integrationPointName;
  private String integrationPointId;
  private String queryId;
  private String correlationId;
  private String btCategory;
  /**
   * Flag-like values such as isGroupByURL are Strings, so any text can be stored, not only true or
   * false, and reading it as a boolean is left to the consumer.
   */
  private String isGroupByURL;
  private String threadId;
  private String flowpathSignature;
  private String matchText;
  /**
   * resptimeqmode, responseTime and responseTime2 sit side by side with no rule tying them
   * together; how they combine is decided by whoever reads them.
   */
  private String resptimeqmode;
  private String responseTime2;
  private String page;
  private String script;
  private String transtx;
  /**
   * page, script, transaction and transtx are separate Strings; nothing keeps transtx and
   * transaction consistent with each other.
   */
  private String transaction;
  private String location;
  /**
   * urlIdx, urlIndex, and further down nsUrlIdx and pageIdx, are separate fields with separate
   * accessors; setting one does not change another, so a caller has to set the exact field its
   * reader expects.
   */
  private String urlIdx;
  private String urlIndex;
  private String access;
  private String browser;
  private String objectType;
  /**
   * minExcCountInFp and minMethods are Strings, so nothing here ensures they hold numbers or
   * non-negative values.
   */
  private String minExcCountInFp;
  private String responseTime;
  private String minMethods;
  /**
   * The four http fields are independent Strings; nothing checks that an operator comes with a
   * comparison value or that a header name comes with a type.
   */
  private String httpHeaderType;
  private String httpHeaderName;
  private String httpOperatorName;
  private String httpComparisonValue;
  /**
   * strOrder is plain text like strGroup; no allowed values are enforced here.
   */
  private String strOrder;
  private String phaseIndex;
  /**
   * Each exception id has its own field, so any subset may be set while the rest stay null; none
   * is checked against another.
   */
  private String exceptionMessageId;
  private String exceptionThrowingclassId;
  private String exceptionThrowingMethodId;
  private String exceptionCauseId;
  private String exceptionClassId;
  private String exceptionStackTrace;
  private String FPstatusCode;

  /**
   * urlsearchpattern and urlsearchpatterntype are stored apart; nothing checks that a pattern is
   * given with its type or the reverse.
   */
  private String urlsearchpattern;
  private String urlsearchpatterntype;
  private String nsUrlIdx;
  private String pageIdx;
  private String sqlIndex;
  /**
   * Unlike in the exception request object, limit and offset are Strings here, so an unset value
   * is null instead of 0, and empty or non-numeric text is stored without complaint.
   */
  private String limit;
  private String offset;
  private String flowpathEndTime;
  private String mode;
  /**
   * isFromNV and checkNVSession, like the other flags, are Strings with no fixed set of allowed
   * values.
   */
  private String isFromNV;
  /**
   * storeId, terminalId and associateId are stored independently, with no required combination.
   */
  private String storeId;
  private String terminalId;
  private String associateId;
  private String http;
  /**
   * customData, customFlag and http are free-form Strings; their content is neither parsed nor
   * checked here.
   */
  private String customData;
  /**
   * ndSessionId and nvSessionId are two separate session fields with their own accessors; nothing
   * relates one to the other.
   */
  private String ndSessionId;
  private String nvPageId;
  private String urlParam;
  private String nvSessionId;
  private String checkNVSession;
  private String customFlag;

  /**
   * NVtoNDFilterForAngular starts with a capital letter, so the setter's parameter
   * nVtoNDFilterForAngular differs in case and its bare assignment reaches the field.
   */
  private String NVtoNDFilterForAngular;
  /**
   * flowpathRange is one String; any bounds it holds are not split out or checked here.
   */
  private String flowpathRange;
  private String cmdArgs;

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

  public String getFlowpathID() {
    return flowpathID;
  }

  public void setFlowpathID(String flowpathID) {
    this.flowpathID = flowpathID;
  }

  public String getStrGroup() {
    return strGroup;
  }

  public void setStrGroup(String strGroup) {
    this.strGroup = strGroup;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getShowCount() {
    return showCount;
  }

  public void setShowCount(String showCount) {
    this.showCount = showCount;
  }

  public String getUrlName() {
    return urlName;
  }

  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

  public Subject getSubject() {
    return subject;
  }

  /**
   * Passing null clears the Subject; no null check is made.
   */
  public void setSubject(Subject subject) {
    this.subject = subject;
  }

  public String getIntegrationPointName() {
    return integrationPointName;
  }

  public void setIntegrationPointName(String integrationPointName) {
    this.integrationPointName = integrationPointName;
  }

  public String getIntegrationPointId() {
    return integrationPointId;
  }

  public void setIntegrationPointId(String integrationPointId) {
    this.integrationPointId = integrationPointId;
  }

  public String getQueryId() {
    return queryId;
  }

  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }

  public String getCorrelationId() {
    return correlationId;
  }

  public void setCorrelationId(String correlationId) {
    this.correlationId = correlationId;
  }

  public String getBtCategory() {
    return btCategory;
  }

  public void setBtCategory(String btCategory) {
    this.btCategory = btCategory;
  }

  public String getIsGroupByURL() {
    return isGroupByURL;
  }

  public void setIsGroupByURL(String isGroupByURL) {
    this.isGroupByURL = isGroupByURL;
  }

  public String getThreadId() {
    return threadId;
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  public String getFlowpathSignature() {
    return flowpathSignature;
  }

  public void setFlowpathSignature(String flowpathSignature) {
    this.flowpathSignature = flowpathSignature;
  }

  public String getMatchText() {
    return matchText;
  }

  public void setMatchText(String matchText) {
    this.matchText = matchText;
  }

  public String getResptimeqmode() {
    return resptimeqmode;
  }

  public void setResptimeqmode(String resptimeqmode) {
    this.resptimeqmode = resptimeqmode;
  }

  public String getResponseTime2() {
    return responseTime2;
  }

  public void setResponseTime2(String responseTime2) {
    this.responseTime2 = responseTime2;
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

  public String getTranstx() {
    return transtx;
  }

  public void setTranstx(String transtx) {
    this.transtx = transtx;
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

  public String getUrlIdx() {
    return urlIdx;
  }

  public void setUrlIdx(String urlIdx) {
    this.urlIdx = urlIdx;
  }

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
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

  public String getObjectType() {
    return objectType;
  }

  public void setObjectType(String objectType) {
    this.objectType = objectType;
  }

  public String getMinExcCountInFp() {
    return minExcCountInFp;
  }

  public void setMinExcCountInFp(String minExcCountInFp) {
    this.minExcCountInFp = minExcCountInFp;
  }

  public String getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  public String getMinMethods() {
    return minMethods;
  }

  public void setMinMethods(String minMethods) {
    this.minMethods = minMethods;
  }

  public String getHttpHeaderType() {
    return httpHeaderType;
  }

  public void setHttpHeaderType(String httpHeaderType) {
    this.httpHeaderType = httpHeaderType;
  }

  public String getHttpHeaderName() {
    return httpHeaderName;
  }

  public void setHttpHeaderName(String httpHeaderName) {
    this.httpHeaderName = httpHeaderName;
  }

  public String getHttpOperatorName() {
    return httpOperatorName;
  }

  public void setHttpOperatorName(String httpOperatorName) {
    this.httpOperatorName = httpOperatorName;
  }

  public String getHttpComparisonValue() {
    return httpComparisonValue;
  }

  public void setHttpComparisonValue(String httpComparisonValue) {
    this.httpComparisonValue = httpComparisonValue;
  }

  public String getStrOrder() {
    return strOrder;
  }

  public void setStrOrder(String strOrder) {
    this.strOrder = strOrder;
  }

  public String getPhaseIndex() {
    return phaseIndex;
  }

  public void setPhaseIndex(String phaseIndex) {
    this.phaseIndex = phaseIndex;
  }

  public String getExceptionMessageId() {
    return exceptionMessageId;
  }

  public void setExceptionMessageId(String exceptionMessageId) {
    this.exceptionMessageId = exceptionMessageId;
  }

  public String getExceptionThrowingclassId() {
    return exceptionThrowingclassId;
  }

  public void setExceptionThrowingclassId(String exceptionThrowingclassId) {
    this.exceptionThrowingclassId = exceptionThrowingclassId;
  }

  public String getExceptionThrowingMethodId() {
    return exceptionThrowingMethodId;
  }

  public void setExceptionThrowingMethodId(String exceptionThrowingMethodId) {
    this.exceptionThrowingMethodId = exceptionThrowingMethodId;
  }

  public String getExceptionCauseId() {
    return exceptionCauseId;
  }

  public void setExceptionCauseId(String exceptionCauseId) {
    this.exceptionCauseId = exceptionCauseId;
  }

  public String getExceptionClassId() {
    return exceptionClassId;
  }

  public void setExceptionClassId(String exceptionClassId) {
    this.exceptionClassId = exceptionClassId;
  }

  public String getExceptionStackTrace() {
    return exceptionStackTrace;
  }

  public void setExceptionStackTrace(String exceptionStackTrace) {
    this.exceptionStackTrace = exceptionStackTrace;
  }

  public String getFPstatusCode() {
    return FPstatusCode;
  }

  /**
   * Assigns without this. because the parameter fPstatusCode differs from FPstatusCode in case, so
   * the bare name on the left names the field.
   */
  public void setFPstatusCode(String fPstatusCode) {
    FPstatusCode = fPstatusCode;
  }

  public String getUrlsearchpattern() {
    return urlsearchpattern;
  }

  public void setUrlsearchpattern(String urlsearchpattern) {
    this.urlsearchpattern = urlsearchpattern;
  }

  public String getUrlsearchpatterntype() {
    return urlsearchpatterntype;
  }

  public void setUrlsearchpatterntype(String urlsearchpatterntype) {
    this.urlsearchpatterntype = urlsearchpatterntype;
  }

  public String getNsUrlIdx() {
    return nsUrlIdx;
  }

  public void setNsUrlIdx(String nsUrlIdx) {
    this.nsUrlIdx = nsUrlIdx;
  }

  public String getPageIdx() {
    return pageIdx;
  }

  public void setPageIdx(String pageIdx) {
    this.pageIdx = pageIdx;
  }

  public String getSqlIndex() {
    return sqlIndex;
  }

  public void setSqlIndex(String sqlIndex) {
    this.sqlIndex = sqlIndex;
  }

  public String getLimit() {
    return limit;
  }

  /**
   * Stores the text as given, without trimming, parsing or any range check.
   */
  public void setLimit(String limit) {
    this.limit = limit;
  }

  public String getOffset() {
    return offset;
  }

  public void setOffset(String offset) {
    this.offset = offset;
  }

  public String getFlowpathEndTime() {
    return flowpathEndTime;
  }

  public void setFlowpathEndTime(String flowpathEndTime) {
    this.flowpathEndTime = flowpathEndTime;
  }

  public String getMode() {
    return mode;
  }

  /**
   * Any text is accepted as the mode; no fixed list of values is checked here.
   */
  public void setMode(String mode) {
    this.mode = mode;
  }

  public String getIsFromNV() {
    return isFromNV;
  }

  public void setIsFromNV(String isFromNV) {
    this.isFromNV = isFromNV;
  }

  public String getStoreId() {
    return storeId;
  }

  public void setStoreId(String storeId) {
    this.storeId = storeId;
  }

  public String getTerminalId() {
    return terminalId;
  }

  public void setTerminalId(String terminalId) {
    this.terminalId = terminalId;
  }

  public String getAssociateId() {
    return associateId;
  }

  public void setAssociateId(String associateId) {
    this.associateId = associateId;
  }

  public String getHttp() {
    return http;
  }

  public void setHttp(String http) {
    this.http = http;
  }

  public String getCustomData() {
    return customData;
  }

  public void setCustomData(String customData) {
    this.customData = customData;
  }

  public String getNdSessionId() {
    return ndSessionId;
  }

  public void setNdSessionId(String ndSessionId) {
    this.ndSessionId = ndSessionId;
  }

  public String getNvPageId() {
    return nvPageId;
  }

  public void setNvPageId(String nvPageId) {
    this.nvPageId = nvPageId;
  }

  public String getUrlParam() {
    return urlParam;
  }

  public void setUrlParam(String urlParam) {
    this.urlParam = urlParam;
  }

  public String getNvSessionId() {
    return nvSessionId;
  }

  public void setNvSessionId(String nvSessionId) {
    this.nvSessionId = nvSessionId;
  }

  public String getCheckNVSession() {
    return checkNVSession;
  }

  public void setCheckNVSession(String checkNVSession) {
    this.checkNVSession = checkNVSession;
  }

  public String getCustomFlag() {
    return customFlag;
  }

  public void setCustomFlag(String customFlag) {
    this.customFlag = customFlag;
  }

  public String getNVtoNDFilterForAngular() {
    return NVtoNDFilterForAngular;
  }

  public void setNVtoNDFilterForAngular(String nVtoNDFilterForAngular) {
    NVtoNDFilterForAngular = nVtoNDFilterForAngular;
  }

  public String getFlowpathRange() {
    return flowpathRange;
  }

  public void setFlowpathRange(String flowpathRange) {
    this.flowpathRange = flowpathRange;
  }
}
