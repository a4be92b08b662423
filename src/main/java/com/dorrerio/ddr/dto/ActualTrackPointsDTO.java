package com.dorrerio.ddr.dto;

/**
 * Request for the actual track points of one method in a flow path.
 */
public class ActualTrackPointsDTO {
  private String testRun;
  private String tierId;
  private String serverId;
  private String appId;
  private String fpInstance;
  private String methSeqNo;
  private String strStartTime;
  private String strEndTime;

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

  public String getFpInstance() {
    return fpInstance;
  }

  public void setFpInstance(String fpInstance) {
    this.fpInstance = fpInstance;
  }

  public String getMethSeqNo() {
    return methSeqNo;
  }

  public void setMethSeqNo(String methSeqNo) {
    this.methSeqNo = methSeqNo;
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

}
