package com.dorrerio.gui.server.kpi.dto;

/**
 * A request to save the positions of the flow map's nodes.
 */
public class TierStatusCoordinatesDTO {
  private String flowmapDir;
  private String flowMapName;
  private String tierCordinateFileName;
  private String tierCordinatesData;
  private String flowmapType;
  private String selectedTierName;
  private String sessLoginName;
  private String sessGroupName;

  public String getFlowmapDir() {
    return flowmapDir;
  }

  public void setFlowmapDir(String flowmapDir) {
    this.flowmapDir = flowmapDir;
  }

  public String getFlowMapName() {
    return flowMapName;
  }

  public void setFlowMapName(String flowMapName) {
    this.flowMapName = flowMapName;
  }

  public String getTierCordinateFileName() {
    return tierCordinateFileName;
  }

  public void setTierCordinateFileName(String tierCordinateFileName) {
    this.tierCordinateFileName = tierCordinateFileName;
  }

  public String getTierCordinatesData() {
    return tierCordinatesData;
  }

  public void setTierCordinatesData(String tierCordinatesData) {
    this.tierCordinatesData = tierCordinatesData;
  }

  public String getFlowmapType() {
    return flowmapType;
  }

  public void setFlowmapType(String flowmapType) {
    this.flowmapType = flowmapType;
  }

  public String getSelectedTierName() {
    return selectedTierName;
  }

  public void setSelectedTierName(String selectedTierName) {
    this.selectedTierName = selectedTierName;
  }

  public String getSessLoginName() {
    return sessLoginName;
  }

  public void setSessLoginName(String sessLoginName) {
    this.sessLoginName = sessLoginName;
  }

  public String getSessGroupName() {
    return sessGroupName;
  }

  public void setSessGroupName(String sessGroupName) {
    this.sessGroupName = sessGroupName;
  }
}
