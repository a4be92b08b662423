package com.dorrerio.ddr.dto;

/**
 * Request for the flow path to DB report.
 */
public class FptoDBRepDTO {
  private String testRun;
  private String cmdArgs;
  private String strStartTime;
  private String strEndTime;
  private String urlIndex;
  private String tierId;
  private String serverId;
  private String appId;
  private String flowpathInstance;
  private String showCount;
  private String statusCode;
  private String object;
  private String btCategory;
  private String queryTypeStr;
  private String nsUrlIndex;
  private String page;
  private String pageIndex;
  private String script;
  private String transaction;
  private String location;
  private String browser;
  private String access;
  private String sqlIndex;
  private String queryId;
  private String limit;
  private String offset;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getCmdArgs() {
    return cmdArgs;
  }

  public void setCmdArgs(String cmdArgs) {
    this.cmdArgs = cmdArgs;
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

  public String getUrlIndex() {
    return urlIndex;
  }

  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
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

  public String getFlowpathInstance() {
    return flowpathInstance;
  }

  public void setFlowpathInstance(String flowpathInstance) {
    this.flowpathInstance = flowpathInstance;
  }

  public String getShowCount() {
    return showCount;
  }

  public void setShowCount(String showCount) {
    this.showCount = showCount;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getObject() {
    return object;
  }

  public void setObject(String object) {
    this.object = object;
  }

  public String getBtCategory() {
    return btCategory;
  }

  public void setBtCategory(String btCategory) {
    this.btCategory = btCategory;
  }

  public String getQueryTypeStr() {
    return queryTypeStr;
  }

  public void setQueryTypeStr(String queryTypeStr) {
    this.queryTypeStr = queryTypeStr;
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

  public String getSqlIndex() {
    return sqlIndex;
  }

  public void setSqlIndex(String sqlIndex) {
    this.sqlIndex = sqlIndex;
  }

  public String getQueryId() {
    return queryId;
  }

  public void setQueryId(String queryId) {
    this.queryId = queryId;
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

}
