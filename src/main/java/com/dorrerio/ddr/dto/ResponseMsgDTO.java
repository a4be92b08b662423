package com.dorrerio.ddr.dto;

/**
 * Request for the response message of one class on an instance.
 */
public class ResponseMsgDTO {
  private String fqc;
  private String tierName;
  private String serverName;
  private String instanceName;

  public String getFqc() {
    return fqc;
  }

  public void setFqc(String fqc) {
    this.fqc = fqc;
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

}
