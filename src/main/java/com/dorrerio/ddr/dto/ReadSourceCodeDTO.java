package com.dorrerio.ddr.dto;

/**
 * Request for the source of one method.
 */
public class ReadSourceCodeDTO {
  private String fqm;
  private String tierName;
  private String serverName;
  private String instanceName;
  private String testRun;

  public String getFqm() {
    return fqm;
  }

  public void setFqm(String fqm) {
    this.fqm = fqm;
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

}
