package com.dorrerio.gui.server.webdashboard.dto;

/**
 * An active alert: id, source, type, severity, time (MM/dd/yyyy HH:mm:ss) and how long ago, rule,
 * message, subject (vector), value, and the condition expression and information.
 */
public class ActiveAlertsDTO {

  private long alertID;
  private String sourceIP;
  private String alertType;
  private String severity;
  private String alertTime;
  private String timeAgo;
  private String ruleName;
  private String alertMsg;
  private String vectorName;
  private String alertValueStr;
  private String conditionExpression;
  private String conditionInformation;

  public long getAlertID() {
    return alertID;
  }

  public void setAlertID(long alertID) {
    this.alertID = alertID;
  }

  public String getSourceIP() {
    return sourceIP;
  }

  public void setSourceIP(String sourceIP) {
    this.sourceIP = sourceIP;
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

  public String getTimeAgo() {
    return timeAgo;
  }

  public void setTimeAgo(String timeAgo) {
    this.timeAgo = timeAgo;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getAlertMsg() {
    return alertMsg;
  }

  public void setAlertMsg(String alertMsg) {
    this.alertMsg = alertMsg;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public String getAlertValueStr() {
    return alertValueStr;
  }

  public void setAlertValueStr(String alertValueStr) {
    this.alertValueStr = alertValueStr;
  }

  public String getConditionExpression() {
    return conditionExpression;
  }

  public void setConditionExpression(String conditionExpression) {
    this.conditionExpression = conditionExpression;
  }

  public String getConditionInformation() {
    return conditionInformation;
  }

  public void setConditionInformation(String conditionInformation) {
    this.conditionInformation = conditionInformation;
  }

}
