/*
 * Holds the parameters of one request for aggregated exception data in mutable fields. Each field
 * is read and written through a plain getter and setter pair, with no validation, no conversion
 * and no check across fields. Almost every value is a String, so times, ids and flags reach the
 * reader exactly as they were set. Only limit and offset are numeric longs, and cctx holds a Cctx
 * object by reference.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

/**
 * Filled only through the no-argument constructor and the setters, in any order; nothing is
 * required, so a reader may find any String field null and limit or offset at 0.
 */
public class AggExceptionReqDTO {

  private String testRun;
  private String flowPathInstance;
  private String tierName;
  private String serverName;
  private String appName;
  /**
   * Ids are kept apart from the names above; nothing keeps tierid in step with tierName, or
   * serverId and appId with their names.
   */
  private String tierid;
  private String serverId;
  private String appId;
  
  /**
   * Start and end times are raw strings: no parsing or ordering check happens here, so an end
   * earlier than the start is stored unchanged.
   */
  private String strStartTime;
  private String strEndTime;
  private String failedQuery;
  
  /**
   * pagination is a String kept apart from the numeric limit and offset below; nothing in this
   * class links them.
   */
  private String pagination;
  private String backendid;
  private String backendName;
  private String backendSubType;
  private String exceptionClassId;
  private String groupby;
  private String groupByFC;
  /**
   * Primitive longs, so an unset limit or offset reads as 0 rather than null, and a reader cannot
   * tell an explicit 0 from a value never set.
   */
  private long limit;
  private long offset;
  private String queryId;
  /**
   * setCctx stores the object it is given, not a copy, so changes made later through that same
   * object show through getCctx.
   */
  private Cctx cctx;
  private String sessionId;
  private String cacheId;

  public AggExceptionReqDTO() {}
  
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
  public String getTierid() {
    return tierid;
  }
  public void setTierid(String tierid) {
    this.tierid = tierid;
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
  public String getPagination() {
      return pagination;
    }

    public void setPagination(String pagination) {
      this.pagination = pagination;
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
    public String getExceptionClassId() {
      return exceptionClassId;
    }
    public void setExceptionClassId(String exceptionClassId) {
      this.exceptionClassId = exceptionClassId;
    }
    public String getGroupby() {
      return groupby;
    }
    public void setGroupby(String groupby) {
      this.groupby = groupby;
    }
    public String getGroupByFC() {
      return groupByFC;
    }

    public void setGroupByFC(String groupByFC) {
      this.groupByFC = groupByFC;
    }

    public long getLimit() {
      return limit;
    }

    /**
     * Accepts any long, negative values included; no range check is made before storing.
     */
    public void setLimit(long limit) {
      this.limit = limit;
    }

    public long getOffset() {
      return offset;
    }

    public void setOffset(long offset) {
      this.offset = offset;
    }
    public String getQueryId() {
      return queryId;
    }
    public void setQueryId(String queryId) {
      this.queryId = queryId;
    }

    public Cctx getCctx() {
      return cctx;
    }

    public void setCctx(Cctx cctx) {
      this.cctx = cctx;
    }

    public String getSessionId() {
      return sessionId;
    }

    public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
    }

    public String getCacheId() {
      return cacheId;
    }

    public void setCacheId(String cacheId) {
      this.cacheId = cacheId;
    }

    public String getFailedQuery() {
      return failedQuery;
    }

    public void setFailedQuery(String failedQuery) {
      this.failedQuery = failedQuery;
    }

    public String getFlowPathInstance() {
      return flowPathInstance;
    }

    public void setFlowPathInstance(String flowPathInstance) {
      this.flowPathInstance = flowPathInstance;
    }

}
