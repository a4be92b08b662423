package com.dorrerio.commons.execDashboard.dto;

/**
 * A metric that the user chose to show on the flow map nodes: its group and metric ids and the
 * names it is shown under.
 */
public class ConfigurableMetric {
  private int mgID;
  private int metricID;
  private String groupName;
  private String displayName;

  public int getMgID() {
    return mgID;
  }

  public void setMgID(int mgID) {
    this.mgID = mgID;
  }

  public int getMetricID() {
    return metricID;
  }

  public void setMetricID(int metricID) {
    this.metricID = metricID;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
