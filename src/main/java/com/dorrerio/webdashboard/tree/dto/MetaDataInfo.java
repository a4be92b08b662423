package com.dorrerio.webdashboard.tree.dto;

/**
 * A subject level of a graph: the level's name, operator (All, Same, Pattern...) and value, and
 * whether the subjects are shown together.
 */
public class MetaDataInfo {

  private String metaData;
  private String operatorName;
  private String operatorValue;
  private boolean isShowTogether;

  public String getMetaData() {
    return metaData;
  }

  public void setMetaData(String metaData) {
    this.metaData = metaData;
  }

  public String getOperatorName() {
    return operatorName;
  }

  public void setOperatorName(String operatorName) {
    this.operatorName = operatorName;
  }

  public String getOperatorValue() {
    return operatorValue;
  }

  public void setOperatorValue(String operatorValue) {
    this.operatorValue = operatorValue;
  }

  public boolean getIsShowTogether() {
    return isShowTogether;
  }

  public void setIsShowTogether(boolean isShowTogether) {
    this.isShowTogether = isShowTogether;
  }

}
