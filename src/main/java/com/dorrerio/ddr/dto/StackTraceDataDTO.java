package com.dorrerio.ddr.dto;

/**
 * Request for the stack trace of a hotspot.
 */
public class StackTraceDataDTO {
  private String testRun;
  private String tierId;
  private String serverId;
  private String appId;
  private String threadId;
  private String hsStartTime;
  private String hotSpotDuration;
  private String strStartTime;
  private String strEndTime;
  private String stSignature;
  private String depth;
  private String minDepth;
  private String maxDepth;
  private String fpInstance;
  private String instanceType;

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

  public String getThreadId() {
    return threadId;
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  public String getHsStartTime() {
    return hsStartTime;
  }

  public void setHsStartTime(String hsStartTime) {
    this.hsStartTime = hsStartTime;
  }

  public String getHotSpotDuration() {
    return hotSpotDuration;
  }

  public void setHotSpotDuration(String hotSpotDuration) {
    this.hotSpotDuration = hotSpotDuration;
  }

  public String getStrStartTime() {
    return strStartTime;
  }

  public void setStrStartTime(String strStartTime) {
    this.strStartTime = strStartTime;
  }

  public String getStrEndTime() {
    return strEndTime;
  }

  public void setStrEndTime(String strEndTime) {
    this.strEndTime = strEndTime;
  }

  public String getStSignature() {
    return stSignature;
  }

  public void setStSignature(String stSignature) {
    this.stSignature = stSignature;
  }

  public String getDepth() {
    return depth;
  }

  public void setDepth(String depth) {
    this.depth = depth;
  }

  public String getMinDepth() {
    return minDepth;
  }

  public void setMinDepth(String minDepth) {
    this.minDepth = minDepth;
  }

  public String getMaxDepth() {
    return maxDepth;
  }

  public void setMaxDepth(String maxDepth) {
    this.maxDepth = maxDepth;
  }

  public String getFpInstance() {
    return fpInstance;
  }

  public void setFpInstance(String fpInstance) {
    this.fpInstance = fpInstance;
  }

  public String getInstanceType() {
    return instanceType;
  }

  public void setInstanceType(String instanceType) {
    this.instanceType = instanceType;
  }

}
