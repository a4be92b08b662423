package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;
import java.util.ArrayList;

/**
 * The rule a widget's graphs are picked by: the group and graph (as text), the subject and its
 * levels, the tree operation, whether the node is a leaf, how member and scalar groups and
 * overall metrics are treated, the value filter and the statistics type.
 */
public class RuleInfo {

  private int groupId;
  private String graphId;
  private String vectorName;
  private ArrayList<MetaDataInfo> metaDataInfoList;
  private int operationType;
  private boolean isLeafNode;
  private boolean openMemberScalarGroup;
  private boolean graphShowTogether;
  private boolean excOverallMetric;
  private FilterByValue filterByValue;
  private byte graphStatsType;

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
