package com.dorrerio.schedule.schedule;

/** One occurrence of a schedule: start and end in milliseconds. */
public class CavSchedulePreview {
  private long st;
  private long et;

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

}
