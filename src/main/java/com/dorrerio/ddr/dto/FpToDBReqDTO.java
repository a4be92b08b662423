/*
 * Holds the values of a request: run, tier, server and app ids, a time range, a status code,
 * paging, cache and session keys, a top-N count and a Cctx object. Every member is a private field
 * with a plain accessor, and nothing is validated or derived.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class FpToDBReqDTO
{
  private String testRun;
  /**
   * object, statusCode, limit and offset are primitive longs, so an instance that never sets them
   * carries 0. A reader therefore cannot tell an unset limit from a limit of 0.
   */
  private long object;
  private String tierId;
  private String serverId;
  private String appId;
  /**
   * flowpathInstance is text here, while FpToDBRespData keeps flowpathinstance as a long, so
   * moving a value between them needs a parse.
   */
  private String flowpathInstance;
  private long statusCode;
  private String strStartTime;
  private String strEndTime;
  private String sqlIndex;
  private String queryId;
  private long limit;
  private long offset;
  /**
   * showCount is a boolean that defaults to false, and its getter uses the is prefix, which gives
   * the bean property showCount.
   */
  private boolean showCount;
  private String cacheId;
  private String sessionId;
  /**
   * topNEntities is an int and stays 0 until setTopNEntities is called.
   */
  private int topNEntities;
  private Cctx cctx;
  
  public int getTopNEntities()
  {
    return topNEntities;
  }
  public void setTopNEntities(int topNEntities)
  {
    this.topNEntities = topNEntities;
  }
  public String getSessionId()
  {
    return sessionId;
  }
  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }
  public String getTestRun()
  {
    return testRun;
  }
  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  public long getObject()
  {
    return object;
  }
  public void setObject(long object)
  {
    this.object = object;
  }
  public String getTierId()
  {
    return tierId;
  }
  public void setTierId(String tierId)
  {
    this.tierId = tierId;
  }
  public String getServerId()
  {
    return serverId;
  }
  public void setServerId(String serverId)
  {
    this.serverId = serverId;
  }
  public String getAppId()
  {
    return appId;
  }
  public void setAppId(String appId)
  {
    this.appId = appId;
  }
  public String getFlowpathInstance()
  {
    return flowpathInstance;
  }
  public void setFlowpathInstance(String flowpathInstance)
  {
    this.flowpathInstance = flowpathInstance;
  }
  public long getStatusCode()
  {
    return statusCode;
  }
  public void setStatusCode(long statusCode)
  {
    this.statusCode = statusCode;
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
  public String getSqlIndex()
  {
    return sqlIndex;
  }
  public void setSqlIndex(String sqlIndex)
  {
    this.sqlIndex = sqlIndex;
  }
  public String getQueryId()
  {
    return queryId;
  }
  public void setQueryId(String queryId)
  {
    this.queryId = queryId;
  }
  public long getLimit()
  {
    return limit;
  }
  public void setLimit(long limit)
  {
    this.limit = limit;
  }
  public long getOffset()
  {
    return offset;
  }
  public void setOffset(long offset)
  {
    this.offset = offset;
  }
  public boolean isShowCount()
  {
    return showCount;
  }
  public void setShowCount(boolean showCount)
  {
    this.showCount = showCount;
  }
  public String getCacheId()
  {
    return cacheId;
  }
  public void setCacheId(String cacheId)
  {
    this.cacheId = cacheId;
  }
  public Cctx getCctx()
  {
    return cctx;
  }
  public void setCctx(Cctx cctx)
  {
    // The setter stores the Cctx reference it receives, so this request and the caller share one
    // Cctx object.
    this.cctx = cctx;
  }
  
  
}
