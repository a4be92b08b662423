package com.dorrerio.topology.bean;

/**
 * A server of a tier; its id is its position in the tier. toString() is
 * tierId|tierName|serverId|serverName|serverIP|osType.
 */
public class Server {

  private int tierId;
  private String tierName;
  private int serverId;
  private String serverName;
  private String serverIP;
  private String osType;

  public Server(int tierId, String tierName, int serverId, String serverName, String serverIP, String osType) {
    this.tierId = tierId;
    this.tierName = tierName;
    this.serverId = serverId;
    this.serverName = serverName;
    this.serverIP = serverIP;
    this.osType = osType;
  }

  public int getTierId() {
    return tierId;
  }

  public String getTierName() {
    return tierName;
  }

  public int getServerId() {
    return serverId;
  }

  public String getServerName() {
    return serverName;
  }

  public String getServerIP() {
    return serverIP;
  }

  public String getOsType() {
    return osType;
  }

  @Override
  public String toString() {
    return tierId + "|" + tierName + "|" + serverId + "|" + serverName + "|" + serverIP + "|" + osType;
  }
}
