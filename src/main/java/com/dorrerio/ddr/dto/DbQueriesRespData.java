/*
 * Holds one row of database-query results for display: where the query ran (tier, server, app,
 * flowpath, URL), the query text and type, and timing and count figures. Tier, server and app
 * names start as "-" while their ids start as null, so a row lacking them still shows a
 * placeholder name. The class has no logic beyond field access.
 */
package com.dorrerio.ddr.dto;

public class DbQueriesRespData {

  private String tierName = "-";
  private String tierId;
  private String serverName = "-";
  private String serverId;
  private String appName = "-";
  private String appId;
  private String flowpathInstance;
  private String urlName;
  private String sqlbegintimeStamp;
  /**
   * queryType and querytype, declared further down, are separate fields with separate accessors;
   * setting one leaves the other unchanged.
   */
  private String queryType;
  /**
   * Execution time is kept as a String here, while the cumulative min and max times below are
   * doubles.
   */
  private String sqlExectime;
  private String sqlQuery;
  private String threadId;
  private double mincumsqlexectime;
  private double maxcumsqlexectime;
  /**
   * sqlIndex is a String here, while DBQueryResults keeps its sqlIdx as an int.
   */
  private String sqlIndex;
  /**
   * count and avg are numbers, while min and max are Strings, so the extremes are carried as text
   * and are not compared numerically here.
   */
  private int count;
  private String min;
  private String max;
  private double avg;
  /**
   * urlIndex is held as text, like urlName, pagename, transactionname and sessionname, and all of
   * them stay null until set.
   */
  private String urlIndex;
  private String pagename;
  private String transactionname;
  private String sessionname;
  private String querytype;
  /**
   * Upper-case field name; its setter assigns it without "this" because the parameter is named
   * bTCategory.
   */
  private String BTCategory;
  /**
   * The failed count is held as a String, unlike count.
   */
  private String failedcount;
  /**
   * Defaults to 0 when not set, as do count, avg and the two cumulative times.
   */
  private int id;
  
  public String getTierName() {
    return tierName;
  }
  public void setTierName(String tierName) {
    this.tierName = tierName;
  }
  public String getTierId() {
    return tierId;
  }
  public void setTierId(String tierId) {
    this.tierId = tierId;
  }
  public String getServerName() {
    return serverName;
  }
  public void setServerName(String serverName) {
    this.serverName = serverName;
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
  public String getUrlName() {
    return urlName;
  }
  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }
  public String getSqlbegintimeStamp() {
    return sqlbegintimeStamp;
  }
  public void setSqlbegintimeStamp(String sqlbegintimeStamp) {
    this.sqlbegintimeStamp = sqlbegintimeStamp;
  }
  public String getQueryType() {
    return queryType;
  }
  public void setQueryType(String queryType) {
    this.queryType = queryType;
  }
  public String getSqlExectime() {
    return sqlExectime;
  }
  public void setSqlExectime(String sqlExectime) {
    this.sqlExectime = sqlExectime;
  }
  public String getSqlQuery() {
    return sqlQuery;
  }
  public void setSqlQuery(String sqlQuery) {
    this.sqlQuery = sqlQuery;
  }
  public String getThreadId() {
    return threadId;
  }
  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }
  public double getMincumsqlexectime() {
    return mincumsqlexectime;
  }
  public void setMincumsqlexectime(double mincumsqlexectime) {
    this.mincumsqlexectime = mincumsqlexectime;
  }
  public double getMaxcumsqlexectime() {
    return maxcumsqlexectime;
  }
  public void setMaxcumsqlexectime(double maxcumsqlexectime) {
    this.maxcumsqlexectime = maxcumsqlexectime;
  }
  public String getSqlIndex() {
    return sqlIndex;
  }
  public void setSqlIndex(String sqlIndex) {
    this.sqlIndex = sqlIndex;
  }
  public int getCount() {
    return count;
  }
  public void setCount(int count) {
    this.count = count;
  }
  public String getMin() {
    return min;
  }
  public void setMin(String min) {
    this.min = min;
  }
  public String getMax() {
    return max;
  }
  public void setMax(String max) {
    this.max = max;
  }
  public double getAvg() {
    return avg;
  }
  public void setAvg(double avg) {
    this.avg = avg;
  }
  public String getUrlIndex() {
    return urlIndex;
  }
  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }
  public String getPagename() {
    return pagename;
  }
  public void setPagename(String pagename) {
    this.pagename = pagename;
  }
  public String getTransactionname() {
    return transactionname;
  }
  public void setTransactionname(String transactionname) {
    this.transactionname = transactionname;
  }
  public String getSessionname() {
    return sessionname;
  }
  public void setSessionname(String sessionname) {
    this.sessionname = sessionname;
  }
  public String getQuerytype() {
    return querytype;
  }
  public void setQuerytype(String querytype) {
    this.querytype = querytype;
  }
  public String getBTCategory() {
    return BTCategory;
  }
  public void setBTCategory(String bTCategory) {
    BTCategory = bTCategory;
  }
  public String getFailedcount() {
    return failedcount;
  }
  public void setFailedcount(String failedcount) {
    this.failedcount = failedcount;
  }
  public int getId() {
    return id;
  }
  public void setId(int id) {
    this.id = id;
  }
}
