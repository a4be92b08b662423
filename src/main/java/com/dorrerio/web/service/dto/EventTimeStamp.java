package com.dorrerio.web.service.dto;

/**
 * A point of the event time line: label, severity and time (epoch ms).
 */
public class EventTimeStamp {

  private String label;
  private String sev;
  private long timeStamp;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getSev() {
    return sev;
  }

  public void setSev(String sev) {
    this.sev = sev;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

}
