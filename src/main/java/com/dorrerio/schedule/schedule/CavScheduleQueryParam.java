package com.dorrerio.schedule.schedule;

/** Query for the schedule preview: the window [st, et] in milliseconds and the id of the schedule. */
public class CavScheduleQueryParam {
  private long st;
  private long et;
  private String id;

  public long getSt() {
    return st;
  }

  public void setSt(long st) {
    this.st = st;
  }

  public long getEt() {
    return et;
  }

  public void setEt(long et) {
    this.et = et;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

}
