package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

/**
 * Request for the HTTP request/response report.
 */
public class HttpReqDTO {
  private String testRun;
  private String sessionId;
  private String strCmdArgs;
  private String cacheId;
  private Cctx cctx;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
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

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

}
