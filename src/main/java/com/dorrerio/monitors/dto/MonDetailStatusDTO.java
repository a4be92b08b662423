/*
 * Carries one monitor's status record as a plain mutable bean. Descriptive fields such as group,
 * tier, server, instance, status, reason and error code are strings, while eventPresent, severity
 * and timeStamp are longs. Nothing is validated or converted: every setter stores its argument as
 * given and every getter returns the stored value. There are no annotations and no equals or
 * hashCode, so instances compare by identity and any serializer sees the field names as they
 * stand.
 */
package com.dorrerio.monitors.dto;

public class MonDetailStatusDTO {
  
  private String monitorGroup;
  
  private String inMonitorGroup;
  
  private String tier;
  
  private String status;
  
  private String instance;
  
  /**
   * Start and reconnect times are strings, unlike timeStamp, so no format or unit is enforced
   * here.
   */
  private String startTime;
  
  private String reconnectTime;
  
  private String reason;
  
  private String gMonId;
  
  private String server;
  
  private String errCode;
  
  private String errMsg;

  private String eventMsg;

  /**
   * The three long fields default to 0, so an unset value cannot be told apart from an explicit 0.
   */
  private long eventPresent;
  
  private long severity;
  
  private long timeStamp;
  
  /**
   * Size and threshold time are also strings and stay null until set.
   */
  private String eventSize;
  
  private String eventThresholdTime;
  
  private String sTip;
  
  public String getEventSize() {
    return eventSize;
  }

  public void setEventSize(String eventSize) {
    this.eventSize = eventSize;
  }

  public String getEventThresholdTime() {
    return eventThresholdTime;
  }

  public void setEventThresholdTime(String eventThresholdTime) {
    this.eventThresholdTime = eventThresholdTime;
  }

  public long getEventPresent() {
    return eventPresent;
  }

  public void setEventPresent(long eventPresent) {
    this.eventPresent = eventPresent;
  }

  public long getSeverity() {
    return severity;
  }

  public void setSeverity(long severity) {
    this.severity = severity;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getEventMsg() {
    return eventMsg;
  }

  public void setEventMsg(String eventMsg) {
    this.eventMsg = eventMsg;
  }

  public String getsTip() {
    return sTip;
  }

  public void setsTip(String sTip) {
    this.sTip = sTip;
  }

  public String getErrMsg() {
    return errMsg;
  }

  public void setErrMsg(String errMsg) {
    this.errMsg = errMsg;
  }

  public String getMonitorGroup() {
    return monitorGroup;
  }

  public void setMonitorGroup(String monitorGroup) {
    this.monitorGroup = monitorGroup;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getInMonitorGroup() {
    return inMonitorGroup;
  }

  public void setInMonitorGroup(String inMonitorGroup) {
    this.inMonitorGroup = inMonitorGroup;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getReconnectTime() {
    return reconnectTime;
  }

  public void setReconnectTime(String reconnectTime) {
    this.reconnectTime = reconnectTime;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public String getgMonId() {
    return gMonId;
  }

  public void setgMonId(String gMonId) {
    this.gMonId = gMonId;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getErrCode() {
    return errCode;
  }

  public void setErrCode(String errCode) {
    this.errCode = errCode;
  }

  @Override
  public String toString() {
    // Lists every field in declaration order, with null for unset strings and 0 for unset longs.
    return "MonDetailStatusDTO [monitorGroup=" + monitorGroup + ", inMonitorGroup=" + inMonitorGroup + ", tier=" + tier
        + ", status=" + status + ", instance=" + instance + ", startTime=" + startTime + ", reconnectTime="
        + reconnectTime + ", reason=" + reason + ", gMonId=" + gMonId + ", server=" + server + ", errCode=" + errCode
        + ", errMsg=" + errMsg + ", eventMsg=" + eventMsg + ", eventPresent=" + eventPresent + ", severity=" + severity
        + ", timeStamp=" + timeStamp + ", eventSize=" + eventSize + ", eventThresholdTime=" + eventThresholdTime
        + ", sTip=" + sTip + "]";
  }

}
