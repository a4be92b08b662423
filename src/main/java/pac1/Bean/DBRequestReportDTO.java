package pac1.Bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the flow path to DB report; the query type code is resolved through arrQueryType.
 */
public class DBRequestReportDTO {
  private int id;
  private String tiername;
  private int tierid;
  private String appname;
  private int appid;
  private int serverid;
  private String servername;
  private long flowpathinstance;
  private String urlname;
  private String sqlbegintimestamp;
  private String sqlendtimestamp;
  private String querytype;
  private long sqlexectime;
  private String sqlquery;
  private int sqlindex;
  private int threadId;
  private int count;
  private int min;
  private int max;
  private double cumsqlexectime;
  private double mincumsqlexectime;
  private double maxcumsqlexectime;
  private double avg;
  private String failedcount;

  public DBRequestReportDTO() {
  }

  public DBRequestReportDTO(String[] var, HashMap<String, Integer> hm, String[] arrQueryType, int id) {
    this.id = id;
    tiername = col(var, hm, "tiername");
    tierid = Integer.parseInt(num(col(var, hm, "tierid")));
    appname = col(var, hm, "appname");
    appid = Integer.parseInt(num(col(var, hm, "appid")));
    serverid = Integer.parseInt(num(col(var, hm, "serverid")));
    servername = col(var, hm, "servername");
    flowpathinstance = Long.parseLong(num(col(var, hm, "flowpathinstance")));
    urlname = col(var, hm, "urlname");
    sqlbegintimestamp = col(var, hm, "sqlbegintimestamp");
    sqlendtimestamp = col(var, hm, "sqlendtimestamp");
    sqlexectime = Long.parseLong(num(col(var, hm, "sqlexectime")));
    sqlquery = col(var, hm, "sqlquery");
    sqlindex = Integer.parseInt(num(col(var, hm, "sqlindex")));
    threadId = Integer.parseInt(num(col(var, hm, "threadid")));
    min = Integer.parseInt(num(col(var, hm, "min")));
    max = Integer.parseInt(num(col(var, hm, "max")));
    cumsqlexectime = Double.parseDouble(num(col(var, hm, "cumsqlexectime")));
    mincumsqlexectime = Double.parseDouble(num(col(var, hm, "mincumsqlexectime")));
    maxcumsqlexectime = Double.parseDouble(num(col(var, hm, "maxcumsqlexectime")));
    failedcount = col(var, hm, "failedcount");
    count = Integer.parseInt(num(col(var, hm, "count")));
    avg = Double.parseDouble(num(col(var, hm, "avg")));
    querytype = col(var, hm, "querytype");
    if (querytype != null && arrQueryType != null && querytype.trim().matches("\\d+") && Integer.parseInt(querytype.trim()) < arrQueryType.length) {
      querytype = arrQueryType[Integer.parseInt(querytype.trim())];
    }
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

  public String getTiername() {
    return tiername;
  }

  public void setTiername(String tiername) {
    this.tiername = tiername;
  }

  public int getTierid() {
    return tierid;
  }

  public void setTierid(int tierid) {
    this.tierid = tierid;
  }

  public String getAppname() {
    return appname;
  }

  public void setAppname(String appname) {
    this.appname = appname;
  }

  public int getAppid() {
    return appid;
  }

  public void setAppid(int appid) {
    this.appid = appid;
  }

  public int getServerid() {
    return serverid;
  }

  public void setServerid(int serverid) {
    this.serverid = serverid;
  }

  public String getServername() {
    return servername;
  }

  public void setServername(String servername) {
    this.servername = servername;
  }

  public long getFlowpathinstance() {
    return flowpathinstance;
  }

  public void setFlowpathinstance(long flowpathinstance) {
    this.flowpathinstance = flowpathinstance;
  }

  public String getUrlname() {
    return urlname;
  }

  public void setUrlname(String urlname) {
    this.urlname = urlname;
  }

  public String getSqlbegintimestamp() {
    return sqlbegintimestamp;
  }

  public void setSqlbegintimestamp(String sqlbegintimestamp) {
    this.sqlbegintimestamp = sqlbegintimestamp;
  }

  public String getSqlendtimestamp() {
    return sqlendtimestamp;
  }

  public void setSqlendtimestamp(String sqlendtimestamp) {
    this.sqlendtimestamp = sqlendtimestamp;
  }

  public String getQuerytype() {
    return querytype;
  }

  public void setQuerytype(String querytype) {
    this.querytype = querytype;
  }

  public long getSqlexectime() {
    return sqlexectime;
  }

  public void setSqlexectime(long sqlexectime) {
    this.sqlexectime = sqlexectime;
  }

  public String getSqlquery() {
    return sqlquery;
  }

  public void setSqlquery(String sqlquery) {
    this.sqlquery = sqlquery;
  }

  public int getSqlindex() {
    return sqlindex;
  }

  public void setSqlindex(int sqlindex) {
    this.sqlindex = sqlindex;
  }

  public int getThreadId() {
    return threadId;
  }

  public void setThreadId(int threadId) {
    this.threadId = threadId;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getMin() {
    return min;
  }

  public void setMin(int min) {
    this.min = min;
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    this.max = max;
  }

  public double getCumsqlexectime() {
    return cumsqlexectime;
  }

  public void setCumsqlexectime(double cumsqlexectime) {
    this.cumsqlexectime = cumsqlexectime;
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

  public double getAvg() {
    return avg;
  }

  public void setAvg(double avg) {
    this.avg = avg;
  }

  public String getFailedcount() {
    return failedcount;
  }

  public void setFailedcount(String failedcount) {
    this.failedcount = failedcount;
  }

}
