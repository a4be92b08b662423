package com.dorrerio.gui.server.kpi.dto;

/**
 * A request to save the flow map shown online as a named flow map, with the view settings to keep
 * with it.
 */
public class TierStatusSaveAsDTO {
  private String flowmapDir;
  private String flowMapName;
  private String GRAPH_KEY;
  private String reqTestRunNum;
  private String sessLoginName;
  private String sessGroupName;
  private String valueType;
  private String tierCordinateFileName;
  private String overrideFlow;
  private String dcName;
  private String globalRenaming;
  private String nonZeroIP;
  private String setValuesToSession;
  private String removeValuesToSession;
  private String returnTheseValues;
  private String filterOption1;
  private String filterOption2;
  private String filterOption3;
  private String filterOption4;
  private String hideIPTiers;
  private String reqVecName;
  private String flowmapMode;
  private String showTier;
  private String callsUnit;
  private String labelCharacters;
  private String isFullFlowPath;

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

  public String getGRAPH_KEY() {
    return GRAPH_KEY;
  }

  public void setGRAPH_KEY(String GRAPH_KEY) {
    this.GRAPH_KEY = GRAPH_KEY;
  }

  public String getReqTestRunNum() {
    return reqTestRunNum;
  }

  public void setReqTestRunNum(String reqTestRunNum) {
    this.reqTestRunNum = reqTestRunNum;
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

  public String getValueType() {
    return valueType;
  }

  public void setValueType(String valueType) {
    this.valueType = valueType;
  }

  public String getTierCordinateFileName() {
    return tierCordinateFileName;
  }

  public void setTierCordinateFileName(String tierCordinateFileName) {
    this.tierCordinateFileName = tierCordinateFileName;
  }

  public String getOverrideFlow() {
    return overrideFlow;
  }

  public void setOverrideFlow(String overrideFlow) {
    this.overrideFlow = overrideFlow;
  }

  public String getDcName() {
    return dcName;
  }

  public void setDcName(String dcName) {
    this.dcName = dcName;
  }

  public String getGlobalRenaming() {
    return globalRenaming;
  }

  public void setGlobalRenaming(String globalRenaming) {
    this.globalRenaming = globalRenaming;
  }

  public String getNonZeroIP() {
    return nonZeroIP;
  }

  public void setNonZeroIP(String nonZeroIP) {
    this.nonZeroIP = nonZeroIP;
  }

  public String getSetValuesToSession() {
    return setValuesToSession;
  }

  public void setSetValuesToSession(String setValuesToSession) {
    this.setValuesToSession = setValuesToSession;
  }

  public String getRemoveValuesToSession() {
    return removeValuesToSession;
  }

  public void setRemoveValuesToSession(String removeValuesToSession) {
    this.removeValuesToSession = removeValuesToSession;
  }

  public String getReturnTheseValues() {
    return returnTheseValues;
  }

  public void setReturnTheseValues(String returnTheseValues) {
    this.returnTheseValues = returnTheseValues;
  }

  public String getFilterOption1() {
    return filterOption1;
  }

  public void setFilterOption1(String filterOption1) {
    this.filterOption1 = filterOption1;
  }

  public String getFilterOption2() {
    return filterOption2;
  }

  public void setFilterOption2(String filterOption2) {
    this.filterOption2 = filterOption2;
  }

  public String getFilterOption3() {
    return filterOption3;
  }

  public void setFilterOption3(String filterOption3) {
    this.filterOption3 = filterOption3;
  }

  public String getFilterOption4() {
    return filterOption4;
  }

  public void setFilterOption4(String filterOption4) {
    this.filterOption4 = filterOption4;
  }

  public String getHideIPTiers() {
    return hideIPTiers;
  }

  public void setHideIPTiers(String hideIPTiers) {
    this.hideIPTiers = hideIPTiers;
  }

  public String getReqVecName() {
    return reqVecName;
  }

  public void setReqVecName(String reqVecName) {
    this.reqVecName = reqVecName;
  }

  public String getFlowmapMode() {
    return flowmapMode;
  }

  public void setFlowmapMode(String flowmapMode) {
    this.flowmapMode = flowmapMode;
  }

  public String getShowTier() {
    return showTier;
  }

  public void setShowTier(String showTier) {
    this.showTier = showTier;
  }

  public String getCallsUnit() {
    return callsUnit;
  }

  public void setCallsUnit(String callsUnit) {
    this.callsUnit = callsUnit;
  }

  public String getLabelCharacters() {
    return labelCharacters;
  }

  public void setLabelCharacters(String labelCharacters) {
    this.labelCharacters = labelCharacters;
  }

  public String getIsFullFlowPath() {
    return isFullFlowPath;
  }

  public void setIsFullFlowPath(String isFullFlowPath) {
    this.isFullFlowPath = isFullFlowPath;
  }
}
