package com.dorrerio.web.service.dto.dashboard.data;

/**
 * An alert band of a dashboard graph: first and last sample.
 */
public class DashboardDataAlert {

  private int start;
  private int end;

  public int getStart() {
    return start;
  }

  public void setStart(int start) {
    this.start = start;
  }

  public int getEnd() {
    return end;
  }

  public void setEnd(int end) {
    this.end = end;
  }

}
