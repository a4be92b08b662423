package com.dorrerio.gui.server.webdashboard.dto;

/**
 * An alert shown as an overlay on a graph: the rule, severity, value, message, times, and the graph
 * and subject it is on.
 */
public class AlertDetailDTO {

  private int serialNum;
  private String alertValue;
  private String ruleName;
  private String ruleDesc;
  private String alertType;
  private String severity;
  private String alertTime;
  private String alertMsg;
  private String startTime;
  private String endTime;
  private String groupName;
  private int groupId;
  private String graphNames;
  private int graphId;
  private String metaData;
  private String vectorName;
  private long tmpTimeStamp;
  private String mcsatisfiedggv;

  public int getSerialNum() {
    return serialNum;
  }

  public void setSerialNum(int serialNum) {
    this.serialNum = serialNum;
  }

  public String getAlertValue() {
    return alertValue;
  }

  public void setAlertValue(String alertValue) {
    this.alertValue = alertValue;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getRuleDesc() {
    return ruleDesc;
  }

  public void setRuleDesc(String ruleDesc) {
    this.ruleDesc = ruleDesc;
  }

  public String getAlertType() {
    return alertType;
  }

  public void setAlertType(String alertType) {
    this.alertType = alertType;
  }

  public String getSeverity() {
    return severity;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

  public String getAlertTime() {
    return alertTime;
  }

  public void setAlertTime(String alertTime) {
    this.alertTime = alertTime;
  }

  public String getAlertMsg() {
    return alertMsg;
  }

  public void setAlertMsg(String alertMsg) {
    this.alertMsg = alertMsg;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public String getGraphNames() {
    return graphNames;
  }

  public void setGraphNames(String graphNames) {
    this.graphNames = graphNames;
  }

  public int getGraphId() {
    return graphId;
  }

  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }

  public String getMetaData() {
    return metaData;
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public long getTmpTimeStamp() {
    return tmpTimeStamp;
  }

  public void setTmpTimeStamp(long tmpTimeStamp) {
    this.tmpTimeStamp = tmpTimeStamp;
  }

  public String getMcsatisfiedggv() {
    return mcsatisfiedggv;
  }

  public void setMcsatisfiedggv(String mcsatisfiedggv) {
    this.mcsatisfiedggv = mcsatisfiedggv;
  }

}
