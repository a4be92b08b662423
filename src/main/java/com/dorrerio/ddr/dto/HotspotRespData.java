package com.dorrerio.ddr.dto;

/**
 * One hotspot row.
 */
public class HotspotRespData {
  private String tierId;
  private String serverId;
  private String appId;
  private String tierName;
  private String serverName;
  private String appName;
  private String threadId;
  private String threadName;
  private String threadPriority;
  private String threadStackdepth;
  private String hotspotStartTimeStamp;
  private String hotspotElapsedTime;
  private String instanceType;
  private String hsTimeInMs;
  private String toolTipTextForHsDur;
  private String flowPathInstance;
  private String hsDurationInMs;
  private String hotspotDuration;
  private String threadState;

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

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getThreadId() {
    return threadId;
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  public String getThreadName() {
    return threadName;
  }

  public void setThreadName(String threadName) {
    this.threadName = threadName;
  }

  public String getThreadPriority() {
    return threadPriority;
  }

  public void setThreadPriority(String threadPriority) {
    this.threadPriority = threadPriority;
  }

  public String getThreadStackdepth() {
    return threadStackdepth;
  }

  public void setThreadStackdepth(String threadStackdepth) {
    this.threadStackdepth = threadStackdepth;
  }

  public String getHotspotStartTimeStamp() {
    return hotspotStartTimeStamp;
  }

  public void setHotspotStartTimeStamp(String hotspotStartTimeStamp) {
    this.hotspotStartTimeStamp = hotspotStartTimeStamp;
  }

  public String getHotspotElapsedTime() {
    return hotspotElapsedTime;
  }

  public void setHotspotElapsedTime(String hotspotElapsedTime) {
    this.hotspotElapsedTime = hotspotElapsedTime;
  }

  public String getInstanceType() {
    return instanceType;
  }

  public void setInstanceType(String instanceType) {
    this.instanceType = instanceType;
  }

  public String getHsTimeInMs() {
    return hsTimeInMs;
  }

  public void setHsTimeInMs(String hsTimeInMs) {
    this.hsTimeInMs = hsTimeInMs;
  }

  public String getToolTipTextForHsDur() {
    return toolTipTextForHsDur;
  }

  public void setToolTipTextForHsDur(String toolTipTextForHsDur) {
    this.toolTipTextForHsDur = toolTipTextForHsDur;
  }

  public String getFlowPathInstance() {
    return flowPathInstance;
  }

  public void setFlowPathInstance(String flowPathInstance) {
    this.flowPathInstance = flowPathInstance;
  }

  public String getHsDurationInMs() {
    return hsDurationInMs;
  }

  public void setHsDurationInMs(String hsDurationInMs) {
    this.hsDurationInMs = hsDurationInMs;
  }

  public String getHotspotDuration() {
    return hotspotDuration;
  }

  public void setHotspotDuration(String hotspotDuration) {
    this.hotspotDuration = hotspotDuration;
  }

  public String getThreadState() {
    return threadState;
  }

  public void setThreadState(String threadState) {
    this.threadState = threadState;
  }

}
