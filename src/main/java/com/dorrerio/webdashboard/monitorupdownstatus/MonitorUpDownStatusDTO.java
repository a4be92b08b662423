package com.dorrerio.webdashboard.monitorupdownstatus;

/**
 * One monitor up/down event: when (epoch ms and formatted), the operation (0 up, 1 down, 2 assigned)
 * and the monitor (type, tier, server, instance, host) with its agent's start time.
 */
public class MonitorUpDownStatusDTO {

  private long currentTimeStamp;
  private String dateAndTime;
  private int operation;
  private String type;
  private String tier;
  private String server;
  private String instance;
  private String hostName;
  private String agentStartTime;

  public long getCurrentTimeStamp() {
    return currentTimeStamp;
  }

  public void setCurrentTimeStamp(long currentTimeStamp) {
    this.currentTimeStamp = currentTimeStamp;
  }

  public String getDateAndTime() {
    return dateAndTime;
  }

  public void setDateAndTime(String dateAndTime) {
    this.dateAndTime = dateAndTime;
  }

  public int getOperation() {
    return operation;
  }

  public void setOperation(int operation) {
    this.operation = operation;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public String getHostName() {
    return hostName;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public String getAgentStartTime() {
    return agentStartTime;
  }

  public void setAgentStartTime(String agentStartTime) {
    this.agentStartTime = agentStartTime;
  }

}
