package com.dorrerio.webdashboard.tree.dto;

import java.util.ArrayList;

/**
 * A tree operation: the test run and active panel, the group, graph and subject (with its levels)
 * it is done on, the operation, whether the node is a leaf, how member and scalar groups and
 * overall metrics are treated, whether to open it in a new layout, the value filter and the
 * statistics type of the graphs.
 */
public class TreeOperationDTO {

  private int testRun;
  private int activePanelNo;
  private int groupId;
  private String graphId;
  private String vectorName;
  private ArrayList<MetaDataInfo> metaDataInfoList;
  private int operationType;
  private boolean isLeafNode;
  private boolean openMemberScalarGroup;
  private boolean graphShowTogether;
  private boolean excOverallMetric;
  private boolean openWithNewLayout;
  private FilterByValue filterByValue;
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

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public String getGraphId() {
    return graphId;
  }

  public void setGraphId(String graphId) {
    this.graphId = graphId;
  }

  public String getVectorName() {
    return vectorName;
  }

  public void setVectorName(String vectorName) {
    this.vectorName = vectorName;
  }

  public ArrayList<MetaDataInfo> getMetaDataInfoList() {
    return metaDataInfoList;
  }

  public void setMetaDataInfoList(ArrayList<MetaDataInfo> metaDataInfoList) {
    this.metaDataInfoList = metaDataInfoList;
  }

  public int getOperationType() {
    return operationType;
  }

  public void setOperationType(int operationType) {
    this.operationType = operationType;
  }

  public boolean getIsLeafNode() {
    return isLeafNode;
  }

  public void setIsLeafNode(boolean isLeafNode) {
    this.isLeafNode = isLeafNode;
  }

  public boolean isOpenMemberScalarGroup() {
    return openMemberScalarGroup;
  }

  public void setOpenMemberScalarGroup(boolean openMemberScalarGroup) {
    this.openMemberScalarGroup = openMemberScalarGroup;
  }

  public boolean isGraphShowTogether() {
    return graphShowTogether;
  }

  public void setGraphShowTogether(boolean graphShowTogether) {
    this.graphShowTogether = graphShowTogether;
  }

  public boolean isExcOverallMetric() {
    return excOverallMetric;
  }

  public void setExcOverallMetric(boolean excOverallMetric) {
    this.excOverallMetric = excOverallMetric;
  }

  public boolean isOpenWithNewLayout() {
    return openWithNewLayout;
  }

  public void setOpenWithNewLayout(boolean openWithNewLayout) {
    this.openWithNewLayout = openWithNewLayout;
  }

  public FilterByValue getFilterByValue() {
    return filterByValue;
  }

  public void setFilterByValue(FilterByValue filterByValue) {
    this.filterByValue = filterByValue;
  }

  public byte getGraphStatsType() {
    return graphStatsType;
  }

  public void setGraphStatsType(byte graphStatsType) {
    this.graphStatsType = graphStatsType;
  }

}
