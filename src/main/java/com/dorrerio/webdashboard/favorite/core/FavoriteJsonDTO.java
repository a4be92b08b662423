package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.webdashboard.compare.dto.ComparedJSONDTO;
import java.util.ArrayList;

/**
 * A dashboard favorite as stored in its JSON file.
 */
public class FavoriteJsonDTO {

  private String favName;
  private String favDesc;
  private String favRelPath;
  private String updateBy;
  private boolean isPublic;
  private int layoutId;
  private LayoutInfo layoutInfo;
  private int numOfPanels;
  private ArrayList<Integer> pageInfo;
  private PanelJsonInfo[] panelArr;
  private String graphTime;
  private String graphTimeLabel;
  private byte graphTimeMode;
  private String preset;
  private String viewBy;
  private String strResolution;
  private String timeFormat;
  private byte ruleType;
  private RuleInfo globalRuleInfo;
  private ComparedJSONDTO compareJsonDTO;
  private boolean running;
  private boolean includeCurrentData;
  private boolean showDiscontinuedGraphs;
  private boolean backToHealthWidget;
  private boolean enableAlertOverlay;
  private boolean parameteriazationMode;

  public String getFavName() {
    return favName;
  }

  public void setFavName(String favName) {
    this.favName = favName;
  }

  public String getFavDesc() {
    return favDesc;
  }

  public void setFavDesc(String favDesc) {
    this.favDesc = favDesc;
  }

  public String getFavRelPath() {
    return favRelPath;
  }

  public void setFavRelPath(String favRelPath) {
    this.favRelPath = favRelPath;
  }

  public String getUpdateBy() {
    return updateBy;
  }

  public void setUpdateBy(String updateBy) {
    this.updateBy = updateBy;
  }

  public boolean getIsPublic() {
    return isPublic;
  }

  public void setIsPublic(boolean isPublic) {
    this.isPublic = isPublic;
  }

  public int getLayoutId() {
    return layoutId;
  }

  public void setLayoutId(int layoutId) {
    this.layoutId = layoutId;
  }

  public LayoutInfo getLayoutInfo() {
    return layoutInfo;
  }

  public void setLayoutInfo(LayoutInfo layoutInfo) {
    this.layoutInfo = layoutInfo;
  }

  public int getNumOfPanels() {
    return numOfPanels;
  }

  public void setNumOfPanels(int numOfPanels) {
    this.numOfPanels = numOfPanels;
  }

  public ArrayList<Integer> getPageInfo() {
    return pageInfo;
  }

  public void setPageInfo(ArrayList<Integer> pageInfo) {
    this.pageInfo = pageInfo;
  }

  public PanelJsonInfo[] getPanelArr() {
    return panelArr;
  }

  public void setPanelArr(PanelJsonInfo[] panelArr) {
    this.panelArr = panelArr;
  }

  public String getGraphTime() {
    return graphTime;
  }

  public void setGraphTime(String graphTime) {
    this.graphTime = graphTime;
  }

  public String getGraphTimeLabel() {
    return graphTimeLabel;
  }

  public void setGraphTimeLabel(String graphTimeLabel) {
    this.graphTimeLabel = graphTimeLabel;
  }

  public byte getGraphTimeMode() {
    return graphTimeMode;
  }

  public void setGraphTimeMode(byte graphTimeMode) {
    this.graphTimeMode = graphTimeMode;
  }

  public String getPreset() {
    return preset;
  }

  public void setPreset(String preset) {
    this.preset = preset;
  }

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public String getStrResolution() {
    return strResolution;
  }

  public void setStrResolution(String strResolution) {
    this.strResolution = strResolution;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public byte getRuleType() {
    return ruleType;
  }

  public void setRuleType(byte ruleType) {
    this.ruleType = ruleType;
  }

  public RuleInfo getGlobalRuleInfo() {
    return globalRuleInfo;
  }

  public void setGlobalRuleInfo(RuleInfo globalRuleInfo) {
    this.globalRuleInfo = globalRuleInfo;
  }

  public ComparedJSONDTO getCompareJsonDTO() {
    return compareJsonDTO;
  }

  public void setCompareJsonDTO(ComparedJSONDTO compareJsonDTO) {
    this.compareJsonDTO = compareJsonDTO;
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public boolean isIncludeCurrentData() {
    return includeCurrentData;
  }

  public void setIncludeCurrentData(boolean includeCurrentData) {
    this.includeCurrentData = includeCurrentData;
  }

  public boolean isShowDiscontinuedGraphs() {
    return showDiscontinuedGraphs;
  }

  public void setShowDiscontinuedGraphs(boolean showDiscontinuedGraphs) {
    this.showDiscontinuedGraphs = showDiscontinuedGraphs;
  }

  public boolean isBackToHealthWidget() {
    return backToHealthWidget;
  }

  public void setBackToHealthWidget(boolean backToHealthWidget) {
    this.backToHealthWidget = backToHealthWidget;
  }

  public boolean isEnableAlertOverlay() {
    return enableAlertOverlay;
  }

  public void setEnableAlertOverlay(boolean enableAlertOverlay) {
    this.enableAlertOverlay = enableAlertOverlay;
  }

  public boolean isParameteriazationMode() {
    return parameteriazationMode;
  }

  public void setParameteriazationMode(boolean parameteriazationMode) {
    this.parameteriazationMode = parameteriazationMode;
  }
}
