package com.dorrerio.ddr.dto;

/**
 * Request for the agent information of one tier/server/instance.
 */
public class AgentInfoDTO {
  private String testRun;
  private String tierId;
  private String serverId;
  private String appId;

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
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

}
