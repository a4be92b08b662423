package com.dorrerio.ddr.dto;

/**
 * Graph time window of a drill-down request.
 */
public class GraphKeyDTO {
  private String graphTime;
  private String startTime;
  private String endTime;

  public String getGraphTime() {
    return graphTime;
  }

  public void setGraphTime(String graphTime) {
    this.graphTime = graphTime;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

}
