package com.dorrerio.web.service.dto.dashboard;

public class OverlayAlert {

  private String[] eventType;
  private String severity;
  private boolean sameMetric;
  private boolean sameSubject;
  private boolean fromCustomEvents;

  public String[] getEventType() {
    return eventType;
  }

  public void setEventType(String[] eventType) {
    this.eventType = eventType;
  }

  public String getSeverity() {
    return severity;
  }

  public void setSeverity(String severity) {
    this.severity = severity;
  }

  public boolean isSameMetric() {
    return sameMetric;
  }

  public void setSameMetric(boolean sameMetric) {
    this.sameMetric = sameMetric;
  }

  public boolean isSameSubject() {
    return sameSubject;
  }

  public void setSameSubject(boolean sameSubject) {
    this.sameSubject = sameSubject;
  }

  public boolean isFromCustomEvents() {
    return fromCustomEvents;
  }

  public void setFromCustomEvents(boolean fromCustomEvents) {
    this.fromCustomEvents = fromCustomEvents;
  }
}
