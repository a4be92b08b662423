/*
 * Carries the request parameters for grouped exception queries as a plain mutable bean. Every
 * field is set and read through a matching getter and setter, with no validation, conversion or
 * default values. All fields except subject are Strings, so numeric-looking values such as limit,
 * offset, seqno and statusCode travel as text, and whoever reads them must parse them. Unset
 * fields stay null, and no setter depends on another, so fields can be filled in any order.
 * Nothing here is synchronized, so one instance should not be written from several threads at
 * once.
 */
package com.dorrerio.ddr.dto;

public class GroupExceptionDTO 
{
  /**
   * The test run identifier is kept as text and stays null until setTestRun is called.
   */
  private String testRun;
  private String flowPathInstance;
  /**
   * Tier, server and application each come as a name field plus a separate id field. The two are
   * stored independently, so nothing here keeps a name and its id consistent.
   */
  private String tierName;
  private String tierid;
  private String serverName;
  private String serverid;
  private String appName;
  private String appid;
  /**
   * The start and end of the time window are kept exactly as supplied. No format is enforced, and
   * nothing checks that the end comes after the start.
   */
  private String strStartTime;
  private String strEndTime;
  /**
   * groupby and groupByFC are two separate grouping strings, and setting one leaves the other
   * unchanged.
   */
  private String groupby;
  private String groupByFC;
  /**
   * limit and offset are paging values held as text. A reader must parse a value such as "50"
   * itself, and an empty or non-numeric string is stored as is.
   */
  private String limit;
  private String offset;
  private String queryId;  
  /**
   * This is the only non-String field. The getter returns the same Subject reference the setter
   * stored, so later changes to that object show through this bean.
   */
  private Subject subject;
  private String failedQuery;
  private String backendid;
  private String backendName;
  private String backendSubType;
  /**
   * exceptionClassId and excClassId are distinct fields with their own accessors, and writing one
   * never updates the other.
   */
  private String exceptionClassId;
  private String templateName;
  private String orderby;
  private String btCategory;
  private String statusCode;
  private String seqno;
  private String calloutError;
  /**
   * The six exc*Id fields from here through excStackTraceId are independent strings, and no link
   * between them is enforced. excStackTraceName is stored beside them just as separately.
   */
  private String excClassId;
  private String excCauseId;
  private String excMsgId;
  private String excThrowingClassId;
  private String excThrowingMethodId;
  private String excStackTraceId;
  private String excStackTraceName;
  private String excepClsName;
  private String nsUrlIndex;
  /**
   * page and pageIndex are stored separately, and nothing derives one from the other.
   */
  private String page;
  private String pageIndex;
  /**
   * script, transaction, location, browser and access are free-form strings like the rest, passed
   * through without checks.
   */
  private String script;
  private String transaction;
  private String location;
  private String browser;
  private String access;
  
  public String getTestRun() 
  {
    return testRun;
  }
  public void setTestRun(String testRun) 
  {
    this.testRun = testRun;
  }
  public String getFlowPathInstance() 
  {
    return flowPathInstance;
  }
  public void setFlowPathInstance(String flowPathInstance) 
  {
    this.flowPathInstance = flowPathInstance;
  }
  public String getTierName() 
  {
    return tierName;
  }
  public void setTierName(String tierName) 
  {
    this.tierName = tierName;
  }
  public String getTierid() 
  {
    return tierid;
  }
  public void setTierid(String tierid) 
  {
    this.tierid = tierid;
  }
  public String getServerName() 
  {
    return serverName;
  }
  public void setServerName(String serverName) 
  {
    this.serverName = serverName;
  }
  public String getServerid() 
  {
    return serverid;
  }
  public void setServerid(String serverid) 
  {
    this.serverid = serverid;
  }
  public String getAppName() 
  {
    return appName;
  }
  public void setAppName(String appName) 
  {
    this.appName = appName;
  }
  public String getAppid() 
  {
    return appid;
  }
  public void setAppid(String appid) 
  {
    this.appid = appid;
  }
  public String getStrStartTime() 
  {
    return strStartTime;
  }
  public void setStrStartTime(String strStartTime) 
  {
    this.strStartTime = strStartTime;
  }
  public String getStrEndTime() 
  {
    return strEndTime;
  }
  public void setStrEndTime(String strEndTime) 
  {
    this.strEndTime = strEndTime;
  }
  public String getGroupby() 
  {
    return groupby;
  }
  public void setGroupby(String groupby) 
  {
    this.groupby = groupby;
  }
  public String getGroupByFC() {
    return groupByFC;
  }
  public void setGroupByFC(String groupByFC) 
  {
    this.groupByFC = groupByFC;
  }
  public String getLimit() 
  {
    return limit;
  }
  /**
   * Accepts any string, including null or negative-looking text. The value is neither parsed nor
   * checked against offset.
   */
  public void setLimit(String limit) 
  {
    this.limit = limit;
  }
  public String getOffset() 
  {
    return offset;
  }
  public void setOffset(String offset) 
  {
    this.offset = offset;
  }
  public String getQueryId()
  {
    return queryId;
  }
  public void setQueryId(String queryId) 
  {
    this.queryId = queryId;
  }
  public Subject getSubject() 
  {
    return subject;
  }
  public void setSubject(Subject subject) 
  {
    this.subject = subject;
  }
  public String getFailedQuery() 
  {
    return failedQuery;
  }
  public void setFailedQuery(String failedQuery) 
  {
    this.failedQuery = failedQuery;
  }
  public String getBackendid() 
  {
    return backendid;
  }
  public void setBackendid(String backendid) 
  {
    this.backendid = backendid;
  }
  public String getBackendName() 
  {
    return backendName;
  }
  public void setBackendName(String backendName) 
  {
    this.backendName = backendName;
  }
  public String getBackendSubType() 
  {
    return backendSubType;
  }
  public void setBackendSubType(String backendSubType) 
  {
    this.backendSubType = backendSubType;
  }
  public String getExceptionClassId() 
  {
    return exceptionClassId;
  }
  public void setExceptionClassId(String exceptionClassId) 
  {
    this.exceptionClassId = exceptionClassId;
  }
  public String getTemplateName() 
  {
    return templateName;
  }
  public void setTemplateName(String templateName) 
  {
    this.templateName = templateName;
  }
  public String getOrderby() 
  {
    return orderby;
  }
  public void setOrderby(String orderby) 
  {
    this.orderby = orderby;
  }
  public String getBtCategory() 
  {
    return btCategory;
  }
  public void setBtCategory(String btCategory) 
  {
    this.btCategory = btCategory;
  }
  public String getStatusCode() 
  {
    return statusCode;
  }
  public void setStatusCode(String statusCode) 
  {
    this.statusCode = statusCode;
  }
  public String getSeqno() 
  {
    return seqno;
  }
  public void setSeqno(String seqno) 
  {
    this.seqno = seqno;
  }
  public String getCalloutError() 
  {
    return calloutError;
  }
  public void setCalloutError(String calloutError) 
  {
    this.calloutError = calloutError;
  }
  public String getExcClassId() 
  {
    return excClassId;
  }
  public void setExcClassId(String excClassId) 
  {
    this.excClassId = excClassId;
  }
  public String getExcCauseId() 
  {
    return excCauseId;
  }
  public void setExcCauseId(String excCauseId) 
  {
    this.excCauseId = excCauseId;
  }
  public String getExcMsgId() 
  {
    return excMsgId;
  }
  public void setExcMsgId(String excMsgId) 
  {
    this.excMsgId = excMsgId;
  }
  public String getExcThrowingClassId() 
  {
    return excThrowingClassId;
  }
  public void setExcThrowingClassId(String excThrowingClassId) 
  {
    this.excThrowingClassId = excThrowingClassId;
  }
  public String getExcThrowingMethodId() 
  {
    return excThrowingMethodId;
  }
  public void setExcThrowingMethodId(String excThrowingMethodId) 
  {
    this.excThrowingMethodId = excThrowingMethodId;
  }
  public String getExcStackTraceId() 
  {
    return excStackTraceId;
  }
  public void setExcStackTraceId(String excStackTraceId) 
  {
    this.excStackTraceId = excStackTraceId;
  }
  public String getExcStackTraceName() 
  {
    return excStackTraceName;
  }
  public void setExcStackTraceName(String excStackTraceName) 
  {
    this.excStackTraceName = excStackTraceName;
  }
  public String getExcepClsName() 
  {
    return excepClsName;
  }
  public void setExcepClsName(String excepClsName) 
  {
    this.excepClsName = excepClsName;
  }
  public String getNsUrlIndex() 
  {
    return nsUrlIndex;
  }
  public void setNsUrlIndex(String nsUrlIndex) 
  {
    this.nsUrlIndex = nsUrlIndex;
  }
  public String getPage() 
  {
    return page;
  }
  public void setPage(String page) 
  {
    this.page = page;
  }
  public String getPageIndex() 
  {
    return pageIndex;
  }
  public void setPageIndex(String pageIndex) 
  {
    this.pageIndex = pageIndex;
  }
  public String getScript() 
  {
    return script;
  }
  public void setScript(String script) 
  {
    this.script = script;
  }
  public String getTransaction() 
  {
    return transaction;
  }
  public void setTransaction(String transaction) 
  {
    this.transaction = transaction;
  }
  public String getLocation() 
  {
    return location;
  }
  public void setLocation(String location) 
  {
    this.location = location;
  }
  public String getBrowser() 
  {
    return browser;
  }
  public void setBrowser(String browser) {
    this.browser = browser;
  }
  public String getAccess() {
    return access;
  }
  /**
   * Like every setter here, it only stores the argument, so passing null clears the field.
   */
  public void setAccess(String access) 
  {
    this.access = access;
  }

}
