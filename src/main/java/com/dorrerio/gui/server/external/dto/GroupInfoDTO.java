package com.dorrerio.gui.server.external.dto;

/**
 * A graph named by its group and graph name in a test run.
 */
public class GroupInfoDTO {

  private int testRun;
  private String groupName;
  private String graphName;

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
