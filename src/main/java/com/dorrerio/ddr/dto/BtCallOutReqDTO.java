package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

/**
 * Request for the callouts of business transactions.
 */
public class BtCallOutReqDTO {
  private String testRun;
  private String queryId;
  private String sessionId;
  private String strCmdArgs;
  private String cacheId;
  private int limit;
  private int offset;
  private Cctx cctx;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getQueryId() {
    return queryId;
  }

  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getStrCmdArgs() {
    return strCmdArgs;
  }

  public void setStrCmdArgs(String strCmdArgs) {
    this.strCmdArgs = strCmdArgs;
  }

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public int getOffset() {
    return offset;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

}
