/*
 * Carries the inputs of a stack data request for exceptions: a Cctx object and seven String
 * fields. Each field is read and written by a plain accessor with no checks.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class ExcepStackDataReqDto
{
  private Cctx cctx;
  private String fqm;
  private String j_uid;
  private String tierName;
  private String serverName;
  private String instanceName;
  private String testRun;
  private String cacheId;

  public Cctx getCctx()
  {
    return cctx;
  }

  public void setCctx(Cctx cctx)
  {
    this.cctx = cctx;
  }

  public String getFqm() {
    return fqm;
  }

  public void setFqm(String fqm) {
    this.fqm = fqm;
  }

  /**
   * The underscore in j_uid carries into getJ_uid and setJ_uid. Bean-style tooling derives the
   * property name from those accessor names, so changing them changes that name.
   */
  public String getJ_uid() {
    return j_uid;
  }

  public void setJ_uid(String j_uid) {
    this.j_uid = j_uid;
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

  public String getInstanceName() {
    return instanceName;
  }

  public void setInstanceName(String instanceName) {
    this.instanceName = instanceName;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }
}
