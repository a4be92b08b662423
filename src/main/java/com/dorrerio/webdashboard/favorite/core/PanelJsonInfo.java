package com.dorrerio.webdashboard.favorite.core;

import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import java.util.ArrayList;
import pac1.Bean.GraphUniqueKeyDTO;

/**
 * One panel (widget) of a dashboard favorite.
 */
public class PanelJsonInfo {

  private int curPanelIndex;
  private String panelCaption;
  private boolean captionOverridden;
  private String panelFavName;
  private String panelFavRelativePath;
  private String selectedFavLevel;
  private byte chartType;
  private String dataSourceType;
  private String graphStatsType;
  private int numOfGraphs;
  private PanelGraphJsonInfo[] panelGraphArr;
  private GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTOs;
  private ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTOs;
  private ArrayList<GraphSampleFilterDTO> arrGraphSampleFilterDTO;
  private FilterByValue filterByValue;
  private RuleInfo widgetRuleInfo;
  private NFQueryParam nfQueryParam;
  private WidgetInfo widget;
  private String graphTime;
  private String graphTimeLabel;
  private String preset;
  private String strResolution;
  private String timeFormat;
  private String viewBy;
  private ArrayList<String> viewByList;
  private int selectedPanelTimeDelay;
  private boolean includeCurrentData;
  private String btSplitInfo;
  private String dial_Meter_Exp;
  private int multiDialCount;
  private boolean enableMultiDial;
  private int pctOrSlabValue;
  private int scaleMode;
  private String scaleBySelectedGraph;
  private String primaryYAxisLabel;
  private String secondaryYAxisLabel;
  private String showLegendPosition;
  private boolean showLegen;
  private boolean showLegendOnWidget;
  private boolean showChartValue;
  private boolean showPieData;
  private boolean showRankAndScore;
  private boolean checkWidget;
  private String trendMode;
  private boolean compareBaselineEnable;
  private double bCritical;
  private double bMajor;
  private double bMinor;
  private String mapData;
  private String mapKey;
  private String geoMapThreshold;
  private int colorOptionForGeoMap;
  private boolean geoByUSA;
  private Object geoMapExtendedFilterDTO;
  private boolean colorBandRedToGreen;
  private boolean monochronicColorBandHighToLow;
  private String panelWiseMonochromaticTheme;
  private boolean isMinMaxGraph;
  private Object panelGraphAlertOverlayInfo;
  private int validGraphCountForFilters;

  public int getCurPanelIndex() {
    return curPanelIndex;
  }

  public void setCurPanelIndex(int curPanelIndex) {
    this.curPanelIndex = curPanelIndex;
  }

  public String getPanelCaption() {
    return panelCaption;
  }

  public void setPanelCaption(String panelCaption) {
    this.panelCaption = panelCaption;
  }

  public boolean isCaptionOverridden() {
    return captionOverridden;
  }

  public void setIsCaptionOverridden(boolean captionOverridden) {
    this.captionOverridden = captionOverridden;
  }

  public String getPanelFavName() {
    return panelFavName;
  }

  public void setPanelFavName(String panelFavName) {
    this.panelFavName = panelFavName;
  }

  public String getPanelFavRelativePath() {
    return panelFavRelativePath;
  }

  public void setPanelFavRelativePath(String panelFavRelativePath) {
    this.panelFavRelativePath = panelFavRelativePath;
  }

  public String getSelectedFavLevel() {
    return selectedFavLevel;
  }

  public void setSelectedFavLevel(String selectedFavLevel) {
    this.selectedFavLevel = selectedFavLevel;
  }

  public byte getChartType() {
    return chartType;
  }

  public void setChartType(byte chartType) {
    this.chartType = chartType;
  }

  public String getDataSourceType() {
    return dataSourceType;
  }

  public void setDataSourceType(String dataSourceType) {
    this.dataSourceType = dataSourceType;
  }

  public String getGraphStatsType() {
    return graphStatsType;
  }

  public void setGraphStatsType(String graphStatsType) {
    this.graphStatsType = graphStatsType;
  }

  public int getNumOfGraphs() {
    return numOfGraphs;
  }

  public void setNumOfGraphs(int numOfGraphs) {
    this.numOfGraphs = numOfGraphs;
  }

  public PanelGraphJsonInfo[] getPanelGraphArr() {
    return panelGraphArr;
  }

  public void setPanelGraphArr(PanelGraphJsonInfo[] panelGraphArr) {
    this.panelGraphArr = panelGraphArr;
  }

  public GraphUniqueKeyDTO[] getArrOfGraphUniqueKeyDTOs() {
    return arrOfGraphUniqueKeyDTOs;
  }

  public void setArrOfGraphUniqueKeyDTOs(GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTOs) {
    this.arrOfGraphUniqueKeyDTOs = arrOfGraphUniqueKeyDTOs;
  }

  public ArrayList<GraphUniqueKeyDTO> getListOfGraphUniqueKeyDTOs() {
    return listOfGraphUniqueKeyDTOs;
  }

  public void setListOfGraphUniqueKeyDTOs(ArrayList<GraphUniqueKeyDTO> listOfGraphUniqueKeyDTOs) {
    this.listOfGraphUniqueKeyDTOs = listOfGraphUniqueKeyDTOs;
  }

  public ArrayList<GraphSampleFilterDTO> getArrGraphSampleFilterDTO() {
    return arrGraphSampleFilterDTO;
  }

  public void setArrGraphSampleFilterDTO(ArrayList<GraphSampleFilterDTO> arrGraphSampleFilterDTO) {
    this.arrGraphSampleFilterDTO = arrGraphSampleFilterDTO;
  }

  public FilterByValue getFilterByValue() {
    return filterByValue;
  }

  public void setFilterByValue(FilterByValue filterByValue) {
    this.filterByValue = filterByValue;
  }

  public RuleInfo getWidgetRuleInfo() {
    return widgetRuleInfo;
  }

  public void setWidgetRuleInfo(RuleInfo widgetRuleInfo) {
    this.widgetRuleInfo = widgetRuleInfo;
  }

  public NFQueryParam getNfQueryParam() {
    return nfQueryParam;
  }

  public void setNfQueryParam(NFQueryParam nfQueryParam) {
    this.nfQueryParam = nfQueryParam;
  }

  public WidgetInfo getWidget() {
    return widget;
  }

  public void setWidget(WidgetInfo widget) {
    this.widget = widget;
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

  public String getPreset() {
    return preset;
  }

  public void setPreset(String preset) {
    this.preset = preset;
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

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public ArrayList<String> getViewByList() {
    return viewByList;
  }

  public void setViewByList(ArrayList<String> viewByList) {
    this.viewByList = viewByList;
  }

  public int getSelectedPanelTimeDelay() {
    return selectedPanelTimeDelay;
  }

  public void setSelectedPanelTimeDelay(int selectedPanelTimeDelay) {
    this.selectedPanelTimeDelay = selectedPanelTimeDelay;
  }

  public boolean isIncludeCurrentData() {
    return includeCurrentData;
  }

  public void setIncludeCurrentData(boolean includeCurrentData) {
    this.includeCurrentData = includeCurrentData;
  }

  public String getBtSplitInfo() {
    return btSplitInfo;
  }

  public void setBtSplitInfo(String btSplitInfo) {
    this.btSplitInfo = btSplitInfo;
  }

  public String getDial_Meter_Exp() {
    return dial_Meter_Exp;
  }

  public void setDial_Meter_Exp(String dial_Meter_Exp) {
    this.dial_Meter_Exp = dial_Meter_Exp;
  }

  public int getMultiDialCount() {
    return multiDialCount;
  }

  public void setMultiDialCount(int multiDialCount) {
    this.multiDialCount = multiDialCount;
  }

  public boolean isEnableMultiDial() {
    return enableMultiDial;
  }

  public void setEnableMultiDial(boolean enableMultiDial) {
    this.enableMultiDial = enableMultiDial;
  }

  public int getPctOrSlabValue() {
    return pctOrSlabValue;
  }

  public void setPctOrSlabValue(int pctOrSlabValue) {
    this.pctOrSlabValue = pctOrSlabValue;
  }

  public int getScaleMode() {
    return scaleMode;
  }

  public void setScaleMode(int scaleMode) {
    this.scaleMode = scaleMode;
  }

  public String getScaleBySelectedGraph() {
    return scaleBySelectedGraph;
  }

  public void setScaleBySelectedGraph(String scaleBySelectedGraph) {
    this.scaleBySelectedGraph = scaleBySelectedGraph;
  }

  public String getPrimaryYAxisLabel() {
    return primaryYAxisLabel;
  }

  public void setPrimaryYAxisLabel(String primaryYAxisLabel) {
    this.primaryYAxisLabel = primaryYAxisLabel;
  }

  public String getSecondaryYAxisLabel() {
    return secondaryYAxisLabel;
  }

  public void setSecondaryYAxisLabel(String secondaryYAxisLabel) {
    this.secondaryYAxisLabel = secondaryYAxisLabel;
  }

  public String getShowLegendPosition() {
    return showLegendPosition;
  }

  public void setShowLegendPosition(String showLegendPosition) {
    this.showLegendPosition = showLegendPosition;
  }

  public boolean isShowLegen() {
    return showLegen;
  }

  public void setShowLegen(boolean showLegen) {
    this.showLegen = showLegen;
  }

  public boolean isShowLegendOnWidget() {
    return showLegendOnWidget;
  }

  public void setShowLegendOnWidget(boolean showLegendOnWidget) {
    this.showLegendOnWidget = showLegendOnWidget;
  }

  public boolean isShowChartValue() {
    return showChartValue;
  }

  public void setShowChartValue(boolean showChartValue) {
    this.showChartValue = showChartValue;
  }

  public boolean isShowPieData() {
    return showPieData;
  }

  public void setShowPieData(boolean showPieData) {
    this.showPieData = showPieData;
  }

  public boolean isShowRankAndScore() {
    return showRankAndScore;
  }

  public void setShowRankAndScore(boolean showRankAndScore) {
    this.showRankAndScore = showRankAndScore;
  }

  public boolean isCheckWidget() {
    return checkWidget;
  }

  public void setCheckWidget(boolean checkWidget) {
    this.checkWidget = checkWidget;
  }

  public String getTrendMode() {
    return trendMode;
  }

  public void setTrendMode(String trendMode) {
    this.trendMode = trendMode;
  }

  public boolean isCompareBaselineEnable() {
    return compareBaselineEnable;
  }

  public void setCompareBaselineEnable(boolean compareBaselineEnable) {
    this.compareBaselineEnable = compareBaselineEnable;
  }

  public double getbCritical() {
    return bCritical;
  }

  public void setbCritical(double bCritical) {
    this.bCritical = bCritical;
  }

  public double getbMajor() {
    return bMajor;
  }

  public void setbMajor(double bMajor) {
    this.bMajor = bMajor;
  }

  public double getbMinor() {
    return bMinor;
  }

  public void setbMinor(double bMinor) {
    this.bMinor = bMinor;
  }

  public String getMapData() {
    return mapData;
  }

  public void setMapData(String mapData) {
    this.mapData = mapData;
  }

  public String getMapKey() {
    return mapKey;
  }

  public void setMapKey(String mapKey) {
    this.mapKey = mapKey;
  }

  public String getGeoMapThreshold() {
    return geoMapThreshold;
  }

  public void setGeoMapThreshold(String geoMapThreshold) {
    this.geoMapThreshold = geoMapThreshold;
  }

  public int getColorOptionForGeoMap() {
    return colorOptionForGeoMap;
  }

  public void setColorOptionForGeoMap(int colorOptionForGeoMap) {
    this.colorOptionForGeoMap = colorOptionForGeoMap;
  }

  public boolean isGeoByUSA() {
    return geoByUSA;
  }

  public void setIsGeoByUSA(boolean geoByUSA) {
    this.geoByUSA = geoByUSA;
  }

  public Object getGeoMapExtendedFilterDTO() {
    return geoMapExtendedFilterDTO;
  }

  public void setGeoMapExtendedFilterDTO(Object geoMapExtendedFilterDTO) {
    this.geoMapExtendedFilterDTO = geoMapExtendedFilterDTO;
  }

  public boolean isColorBandRedToGreen() {
    return colorBandRedToGreen;
  }

  public void setColorBandRedToGreen(boolean colorBandRedToGreen) {
    this.colorBandRedToGreen = colorBandRedToGreen;
  }

  public boolean isMonochronicColorBandHighToLow() {
    return monochronicColorBandHighToLow;
  }

  public void setMonochronicColorBandHighToLow(boolean monochronicColorBandHighToLow) {
    this.monochronicColorBandHighToLow = monochronicColorBandHighToLow;
  }

  public String getPanelWiseMonochromaticTheme() {
    return panelWiseMonochromaticTheme;
  }

  public void setPanelWiseMonochromaticTheme(String panelWiseMonochromaticTheme) {
    this.panelWiseMonochromaticTheme = panelWiseMonochromaticTheme;
  }

  public boolean getIsMinMaxGraph() {
    return isMinMaxGraph;
  }

  public void setIsMinMaxGraph(boolean isMinMaxGraph) {
    this.isMinMaxGraph = isMinMaxGraph;
  }

  public Object getPanelGraphAlertOverlayInfo() {
    return panelGraphAlertOverlayInfo;
  }

  public void setPanelGraphAlertOverlayInfo(Object panelGraphAlertOverlayInfo) {
    this.panelGraphAlertOverlayInfo = panelGraphAlertOverlayInfo;
  }

  public int getValidGraphCountForFilters() {
    return validGraphCountForFilters;
  }

  public void setValidGraphCountForFilters(int validGraphCountForFilters) {
    this.validGraphCountForFilters = validGraphCountForFilters;
  }
}
