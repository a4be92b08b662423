package com.dorrerio.web.service.dto;

/**
 * An event in the event calendar: id, message and severity.
 */
public class EventInfo {

  private String id;
  private String msg;
  private String severity;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getSeverity() {
    return severity;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

}
