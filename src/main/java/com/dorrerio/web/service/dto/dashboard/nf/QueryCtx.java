/*
 * Holds query context: an operation name, a status, a start time as a long, a window size and a
 * request id, each with a plain accessor. toString lists all five in declaration order.
 */
package com.dorrerio.web.service.dto.dashboard.nf;

public class QueryCtx {
  /**
   * QueryOP and QueryStatus start with a capital, so their setters assign without "this.". Giving
   * a parameter the field's exact name would make that line assign the parameter to itself.
   */
  private String QueryOP;
  private String QueryStatus;
  private long queryStartTime;
  private int queryWinSize;
  private String requestId;
  public String getQueryOP() {
    return QueryOP;
  }
  public void setQueryOP(String queryOP) {
    QueryOP = queryOP;
  }
  public String getQueryStatus() {
    return QueryStatus;
  }
  public void setQueryStatus(String queryStatus) {
    QueryStatus = queryStatus;
  }
  public long getQueryStartTime() {
    return queryStartTime;
  }
  public void setQueryStartTime(long queryStartTime) {
    this.queryStartTime = queryStartTime;
  }
  public int getQueryWinSize() {
    return queryWinSize;
  }
  public void setQueryWinSize(int queryWinSize) {
    this.queryWinSize = queryWinSize;
  }
  public String getRequestId() {
    return requestId;
  }
  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }
  /**
   * Unset strings print as "null", and unset queryStartTime and queryWinSize print as 0.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("QueryCtx [QueryOP=");
    builder.append(QueryOP);
    builder.append(", QueryStatus=");
    builder.append(QueryStatus);
    builder.append(", queryStartTime=");
    builder.append(queryStartTime);
    builder.append(", queryWinSize=");
    builder.append(queryWinSize);
    builder.append(", requestId=");
    builder.append(requestId);
    builder.append("]");
    return builder.toString();
  }
  
}
