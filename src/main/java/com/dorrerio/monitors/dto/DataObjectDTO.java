package com.dorrerio.monitors.dto;

/**
 * A cached object with the time (millis) it was last used.
 */
public class DataObjectDTO {

  private Object obj;
  private long timeStamp;
  private String type;

  public Object getObj() {
    return obj;
  }

  public void setObj(Object obj) {
    this.obj = obj;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

}
