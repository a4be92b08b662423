package com.dorrerio.webdashboard.tree.dto;

/**
 * A tree operation: the test run, the active panel, whether to open it in a new layout and the
 * statistics type of the graphs.
 */
public class TreeOperationDTO {

  private int testRun;
  private int activePanelNo;
  private boolean openWithNewLayout;
  private byte graphStatsType;

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public int getActivePanelNo() {
    return activePanelNo;
  }

  public void setActivePanelNo(int activePanelNo) {
    this.activePanelNo = activePanelNo;
  }

  public boolean isOpenWithNewLayout() {
    return openWithNewLayout;
  }

  public void setOpenWithNewLayout(boolean openWithNewLayout) {
    this.openWithNewLayout = openWithNewLayout;
  }

  public byte getGraphStatsType() {
    return graphStatsType;
  }

  public void setGraphStatsType(byte graphStatsType) {
    this.graphStatsType = graphStatsType;
  }

}
