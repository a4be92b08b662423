package com.dorrerio.topology.bean;

/**
 * An instance on a server; its id is its position on the server. toString() is
 * tierId|serverId|serverName|tierName|instanceId|instanceName|instanceType.
 */
public class Instance {

  private int tierId;
  private int serverId;
  private String serverName;
  private String tierName;
  private int instanceId;
  private String instanceName;
  private int instanceType;

  public Instance(int tierId, String tierName, int serverId, String serverName, int instanceId, String instanceName, int instanceType) {
    this.tierId = tierId;
    this.tierName = tierName;
    this.serverId = serverId;
    this.serverName = serverName;
    this.instanceId = instanceId;
    this.instanceName = instanceName;
    this.instanceType = instanceType;
  }

  public int getTierId() {
    return tierId;
  }

  public int getServerId() {
    return serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public String getTierName() {
    return tierName;
  }

  public int getInstanceId() {
    return instanceId;
  }

  public String getInstanceName() {
    return instanceName;
  }

  public int getInstanceType() {
    return instanceType;
  }

  @Override
  public String toString() {
    return tierId + "|" + serverId + "|" + serverName + "|" + tierName + "|" + instanceId + "|" + instanceName + "|" + instanceType;
  }
}
