package com.dorrerio.web.service.dto.dashboard;

/**
 * The score of a graph of a table group widget against a threshold.
 */
public class DashboardWidgetTypeTableGroupGraphScore {

  private int groupId;
  private int graphId;
  private double threshold;

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public int getGraphId() {
    return graphId;
  }

  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }

  public double getThreshold() {
    return threshold;
  }

  public void setThreshold(double threshold) {
    this.threshold = threshold;
  }

}
