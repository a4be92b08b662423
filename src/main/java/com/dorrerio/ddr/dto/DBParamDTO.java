package com.dorrerio.ddr.dto;

/**
 * Request for the bind parameters of one SQL call of a flow path.
 */
public class DBParamDTO {
  private String testRun;
  private String tierId;
  private String serverId;
  private String appId;
  private String flowpathInstance;
  private String sqlIndex;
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

  public String getFlowpathInstance() {
    return flowpathInstance;
  }

  public void setFlowpathInstance(String flowpathInstance) {
    this.flowpathInstance = flowpathInstance;
  }

  public String getSqlIndex() {
    return sqlIndex;
  }

  public void setSqlIndex(String sqlIndex) {
    this.sqlIndex = sqlIndex;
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
