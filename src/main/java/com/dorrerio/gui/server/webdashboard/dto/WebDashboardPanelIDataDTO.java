package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.compare.dto.CompareDataDTO;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.dorrerio.webdashboard.favorite.core.WidgetInfo;
import java.util.ArrayList;
import java.util.Map;

/**
 * The data of one dashboard panel for the UI: its graphs' samples and the panel's settings.
 */
public class WebDashboardPanelIDataDTO {

  private int maxSample;
  private boolean isMovingGraph;
  private NFQueryParam nfQueryParam;
  private int panelNumber;
  private String panelCaption;
  private boolean panelCaptionOveridden;
  private String selectedFavLevel;
  private WidgetInfo widget;
  private boolean checkWidget;
  private byte chartType;
  private String dataSourceType;
  private String graphStatsType;
  private String gdfVersion;
  private String activePartitionName;
  private String externalFilePath;
  private int numGraphs;
  private PanelGraphDataDTO[] panelGraphs;
  private boolean refreshPanelGraphs;
  private long[] arrTimeStamp;
  private float[] arrTimestampBuckets;
  private int totalSamples;
  private long lastSampleTime;
  private long lastAvgSampleTime;
  private long avgCount;
  private long avgCounter;
  private long panelRefreshInterval;
  private String graphTime;
  private String graphTimeLabel;
  private String viewByLabel;
  private ArrayList<String> viewByList;
  private boolean include;
  private String btSplitInfo;
  private String mapData;
  private int multiDialCount;
  private boolean enableMultiDial;
  private int pctOrSlabValue;
  private int scaleMode;
  private int scaleGraphIndex;
  private String scaleBySelectedGraph;
  private String primaryYAxisLabel;
  private String secondaryYAxisLabel;
  private String legendAlignmentOnWidget;
  private boolean showLegends;
  private boolean showLegendOnWidget;
  private boolean showChartValue;
  private String trendMode;
  private boolean compareBaselineEnable;
  private double bCritical;
  private double bMajor;
  private double bMinor;
  private CompareDataDTO[] compareDataDTO;
  private boolean filterEnable;
  private String filterCriteria;
  private String filterOperator;
  private double firstFilterValue;
  private double secondFilterValue;
  private int alertSTime;
  private int alertETime;
  private ArrayList<Map<String, Object>> logTableData;
  private int errorCode;
  private String panelFavName;
  private String panelFavRelativePath;
  private boolean colorBandRedToGreen;
  private boolean isMinMaxGraph;
  private boolean showPieDataValues;
  private String widgetMonoColor;

  public int getPanelNumber() {
    return panelNumber;
  }

  public void setPanelNumber(int panelNumber) {
    this.panelNumber = panelNumber;
  }

  public String getPanelCaption() {
    return panelCaption;
  }

  public void setPanelCaption(String panelCaption) {
    this.panelCaption = panelCaption;
  }

  public boolean isPanelCaptionOveridden() {
    return panelCaptionOveridden;
  }

  public void setPanelCaptionOveridden(boolean panelCaptionOveridden) {
    this.panelCaptionOveridden = panelCaptionOveridden;
  }

  public String getSelectedFavLevel() {
    return selectedFavLevel;
  }

  public void setSelectedFavLevel(String selectedFavLevel) {
    this.selectedFavLevel = selectedFavLevel;
  }

  public WidgetInfo getWidget() {
    return widget;
  }

  public void setWidget(WidgetInfo widget) {
    this.widget = widget;
  }

  public boolean isCheckWidget() {
    return checkWidget;
  }

  public void setCheckWidget(boolean checkWidget) {
    this.checkWidget = checkWidget;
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

  public String getGdfVersion() {
    return gdfVersion;
  }

  public void setGdfVersion(String gdfVersion) {
    this.gdfVersion = gdfVersion;
  }

  public String getActivePartitionName() {
    return activePartitionName;
  }

  public void setActivePartitionName(String activePartitionName) {
    this.activePartitionName = activePartitionName;
  }

  public String getExternalFilePath() {
    return externalFilePath;
  }

  public void setExternalFilePath(String externalFilePath) {
    this.externalFilePath = externalFilePath;
  }

  public int getNumGraphs() {
    return numGraphs;
  }

  public void setNumGraphs(int numGraphs) {
    this.numGraphs = numGraphs;
  }

  public PanelGraphDataDTO[] getPanelGraphs() {
    return panelGraphs;
  }

  public void setPanelGraphs(PanelGraphDataDTO[] panelGraphs) {
    this.panelGraphs = panelGraphs;
  }

  public boolean isRefreshPanelGraphs() {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

  public long[] getArrTimeStamp() {
    return arrTimeStamp;
  }

  public void setArrTimeStamp(long[] arrTimeStamp) {
    this.arrTimeStamp = arrTimeStamp;
  }

  public float[] getArrTimestampBuckets() {
    return arrTimestampBuckets;
  }

  public void setArrTimestampBuckets(float[] arrTimestampBuckets) {
    this.arrTimestampBuckets = arrTimestampBuckets;
  }

  public int getTotalSamples() {
    return totalSamples;
  }

  public void setTotalSamples(int totalSamples) {
    this.totalSamples = totalSamples;
  }

  public long getLastSampleTime() {
    return lastSampleTime;
  }

  public void setLastSampleTime(long lastSampleTime) {
    this.lastSampleTime = lastSampleTime;
  }

  public long getLastAvgSampleTime() {
    return lastAvgSampleTime;
  }

  public void setLastAvgSampleTime(long lastAvgSampleTime) {
    this.lastAvgSampleTime = lastAvgSampleTime;
  }

  public long getAvgCount() {
    return avgCount;
  }

  public void setAvgCount(long avgCount) {
    this.avgCount = avgCount;
  }

  public long getAvgCounter() {
    return avgCounter;
  }

  public void setAvgCounter(long avgCounter) {
    this.avgCounter = avgCounter;
  }

  public long getPanelRefreshInterval() {
    return panelRefreshInterval;
  }

  public void setPanelRefreshInterval(long panelRefreshInterval) {
    this.panelRefreshInterval = panelRefreshInterval;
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

  public String getViewByLabel() {
    return viewByLabel;
  }

  public void setViewByLabel(String viewByLabel) {
    this.viewByLabel = viewByLabel;
  }

  public ArrayList<String> getViewByList() {
    return viewByList;
  }

  public void setViewByList(ArrayList<String> viewByList) {
    this.viewByList = viewByList;
  }

  public boolean isInclude() {
    return include;
  }

  public void setInclude(boolean include) {
    this.include = include;
  }

  public String getBtSplitInfo() {
    return btSplitInfo;
  }

  public void setBtSplitInfo(String btSplitInfo) {
    this.btSplitInfo = btSplitInfo;
  }

  public String getMapData() {
    return mapData;
  }

  public void setMapData(String mapData) {
    this.mapData = mapData;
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

  public int getScaleGraphIndex() {
    return scaleGraphIndex;
  }

  public void setScaleGraphIndex(int scaleGraphIndex) {
    this.scaleGraphIndex = scaleGraphIndex;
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

  public String getLegendAlignmentOnWidget() {
    return legendAlignmentOnWidget;
  }

  public void setLegendAlignmentOnWidget(String legendAlignmentOnWidget) {
    this.legendAlignmentOnWidget = legendAlignmentOnWidget;
  }

  public boolean isShowLegends() {
    return showLegends;
  }

  public void setShowLegends(boolean showLegends) {
    this.showLegends = showLegends;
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

  public CompareDataDTO[] getCompareDataDTO() {
    return compareDataDTO;
  }

  public void setCompareDataDTO(CompareDataDTO[] compareDataDTO) {
    this.compareDataDTO = compareDataDTO;
  }

  public boolean isFilterEnable() {
    return filterEnable;
  }

  public void setFilterEnable(boolean filterEnable) {
    this.filterEnable = filterEnable;
  }

  public String getFilterCriteria() {
    return filterCriteria;
  }

  public void setFilterCriteria(String filterCriteria) {
    this.filterCriteria = filterCriteria;
  }

  public String getFilterOperator() {
    return filterOperator;
  }

  public void setFilterOperator(String filterOperator) {
    this.filterOperator = filterOperator;
  }

  public double getFirstFilterValue() {
    return firstFilterValue;
  }

  public void setFirstFilterValue(double firstFilterValue) {
    this.firstFilterValue = firstFilterValue;
  }

  public double getSecondFilterValue() {
    return secondFilterValue;
  }

  public void setSecondFilterValue(double secondFilterValue) {
    this.secondFilterValue = secondFilterValue;
  }

  public int getAlertSTime() {
    return alertSTime;
  }

  public void setAlertSTime(int alertSTime) {
    this.alertSTime = alertSTime;
  }

  public int getAlertETime() {
    return alertETime;
  }

  public void setAlertETime(int alertETime) {
    this.alertETime = alertETime;
  }

  public ArrayList<Map<String, Object>> getLogTableData() {
    return logTableData;
  }

  public void setLogTableData(ArrayList<Map<String, Object>> logTableData) {
    this.logTableData = logTableData;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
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

  public boolean isColorBandRedToGreen() {
    return colorBandRedToGreen;
  }

  public void setColorBandRedToGreen(boolean colorBandRedToGreen) {
    this.colorBandRedToGreen = colorBandRedToGreen;
  }

  public boolean getIsMinMaxGraph() {
    return isMinMaxGraph;
  }

  public void setIsMinMaxGraph(boolean isMinMaxGraph) {
    this.isMinMaxGraph = isMinMaxGraph;
  }

  public boolean isShowPieDataValues() {
    return showPieDataValues;
  }

  public void setShowPieDataValues(boolean showPieDataValues) {
    this.showPieDataValues = showPieDataValues;
  }

  public String getWidgetMonoColor() {
    return widgetMonoColor;
  }

  public void setWidgetMonoColor(String widgetMonoColor) {
    this.widgetMonoColor = widgetMonoColor;
  }

  public NFQueryParam getNfQueryParam() {
    return nfQueryParam;
  }

  public void setNfQueryParam(NFQueryParam nfQueryParam) {
    this.nfQueryParam = nfQueryParam;
  }

  public boolean getIsMovingGraph() {
    return isMovingGraph;
  }

  public void setIsMovingGraph(boolean isMovingGraph) {
    this.isMovingGraph = isMovingGraph;
  }

  public int getMaxSample() {
    return maxSample;
  }

  public void setMaxSample(int maxSample) {
    this.maxSample = maxSample;
  }
}
