package com.dorrerio.ddr.dto;

/**
 * The values of one row of the session timing tree table.
 */
public class SessionTimingTreeTableDataDTO {
  private String name;
  private String duration;

  public boolean isRedirect;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

}
