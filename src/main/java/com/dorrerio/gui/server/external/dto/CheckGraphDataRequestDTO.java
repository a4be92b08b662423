package com.dorrerio.gui.server.external.dto;

/**
 * Asks whether a graph (group and graph name) exists in a test run; SID names the calling source.
 */
public class CheckGraphDataRequestDTO {

  private String SID;
  private int testRun;
  private String groupName;
  private String graphName;

  public String getSID() {
    return SID;
  }

  public void setSID(String SID) {
    this.SID = SID;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getGraphName() {
    return graphName;
  }

  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }
}
