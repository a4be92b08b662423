package pac1.Bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the DB queries of flow paths.
 */
public class FlowpathQueryDTO {
  private int id;
  private String tierId;
  private String tierName;
  private String serverId;
  private String serverName;
  private String appId;
  private String appName;
  private String urlName;
  private String urlIndex;
  private String flowpathInstance;
  private String sqlbegintimeStamp;
  private String queryType;
  private String querytype;
  private String sqlExectime;
  private String sqlQuery;
  private String sqlIndex;
  private String threadId;
  private int count;
  private String failedcount;
  private String min;
  private String max;
  private double avg;
  private double mincumsqlexectime;
  private double maxcumsqlexectime;
  private String pagename;
  private String transactionname;
  private String sessionname;
  private String BTCategory;

  /**
   * Fills the fields from one row of query output: hm maps each column header to its index in
   * var. A missing text column leaves its field null, a missing or blank number column gives 0.
   */
  public FlowpathQueryDTO(String[] var, HashMap<String, Integer> hm) {
    this.id = Integer.parseInt(num(col(var, hm, "id")));
    this.tierId = col(var, hm, "tierId");
    this.tierName = col(var, hm, "tierName");
    this.serverId = col(var, hm, "serverId");
    this.serverName = col(var, hm, "serverName");
    this.appId = col(var, hm, "appId");
    this.appName = col(var, hm, "appName");
    this.urlName = col(var, hm, "urlName");
    this.urlIndex = col(var, hm, "urlIndex");
    this.flowpathInstance = col(var, hm, "flowpathInstance");
    this.sqlbegintimeStamp = col(var, hm, "sqlbegintimeStamp");
    this.queryType = col(var, hm, "queryType");
    this.querytype = col(var, hm, "querytype");
    this.sqlExectime = col(var, hm, "sqlExectime");
    this.sqlQuery = col(var, hm, "sqlQuery");
    this.sqlIndex = col(var, hm, "sqlIndex");
    this.threadId = col(var, hm, "threadId");
    this.count = Integer.parseInt(num(col(var, hm, "count")));
    this.failedcount = col(var, hm, "failedcount");
    this.min = col(var, hm, "min");
    this.max = col(var, hm, "max");
    this.avg = Double.parseDouble(num(col(var, hm, "avg")));
    this.mincumsqlexectime = Double.parseDouble(num(col(var, hm, "mincumsqlexectime")));
    this.maxcumsqlexectime = Double.parseDouble(num(col(var, hm, "maxcumsqlexectime")));
    this.pagename = col(var, hm, "pagename");
    this.transactionname = col(var, hm, "transactionname");
    this.sessionname = col(var, hm, "sessionname");
    this.BTCategory = col(var, hm, "BTCategory");
  }

  /** A blank or "-" column counts as 0. */
  private static String num(String value) {
    return (value == null || value.trim().isEmpty() || value.trim().equals("-")) ? "0" : value.trim();
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTierId() {
    return tierId;
  }

  public void setTierId(String tierId) {
    this.tierId = tierId;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getServerId() {
    return serverId;
  }

  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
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

  public String getQuerytype() {
    return querytype;
  }

  public void setQuerytype(String querytype) {
    this.querytype = querytype;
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

  public String getSqlIndex() {
    return sqlIndex;
  }

  public void setSqlIndex(String sqlIndex) {
    this.sqlIndex = sqlIndex;
  }

  public String getThreadId() {
    return threadId;
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String getFailedcount() {
    return failedcount;
  }

  public void setFailedcount(String failedcount) {
    this.failedcount = failedcount;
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

  public String getBTCategory() {
    return BTCategory;
  }

  public void getBTCategory(String BTCategory) {
    this.BTCategory = BTCategory;
  }

}
