package com.dorrerio.gui.server.webdashboard.dto;

import java.util.ArrayList;

/**
 * The data of a graph of a panel: its name and metric, samples (graphData) with the per-sample
 * count, sum, sum of squares, min and max arrays, statistics (avg, min, max, std dev, last, count),
 * scaling, color, the data source, its overlays and fields, and flags for how it is drawn.
 */
public class PanelGraphDataDTO {

  private String graphName;
  private String metricName;
  private double[] graphData;
  private double[] countArr;
  private double[] sumCountArr;
  private double[] sumSquareArr;
  private double[] minArr;
  private double[] maxArr;
  private double avg;
  private double min;
  private double max;
  private double stdDev;
  private double lastSample;
  private double sampleCount;
  private double pctFailure;
  private String percentChange;
  private double graphMaxValueForScaling;
  private Double scaleFactor;
  private double scaleInterval;
  private double weightedScaleValue;
  private String graphColor;
  private int dataSourceType;
  private String derivedArithmeticMultiDcProperty;
  private String dialGraphExp;
  private String gGV;
  private String mapKey;
  private String[] slabName;
  private byte graphStatType;
  private ArrayList<GeoMapGraphInfoDTO> geoMapGraphInfoDTOs;
  private ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo;
  private AlertHistoryDataDTO alertHistoryDataDTOForOverlay;
  private WebDashboardGraphStatsDataDTO webGraphDTO;
  private int errorCode;
  private boolean baselineGraph;
  private boolean compareBaselineGraph;
  private boolean derived;
  private boolean selected;
  private boolean visible;
  private boolean tavgSet;

  public String getGraphName() {
    return graphName;
  }

  public void setGraphName(String graphName) {
    this.graphName = graphName;
  }

  public String getMetricName() {
    return metricName;
  }

  public void setMetricName(String metricName) {
    this.metricName = metricName;
  }

  public double[] getGraphData() {
    return graphData;
  }

  public void setGraphData(double[] graphData) {
    this.graphData = graphData;
  }

  public double[] getCountArr() {
    return countArr;
  }

  public void setCountArr(double[] countArr) {
    this.countArr = countArr;
  }

  public double[] getSumCountArr() {
    return sumCountArr;
  }

  public void setSumCountArr(double[] sumCountArr) {
    this.sumCountArr = sumCountArr;
  }

  public double[] getSumSquareArr() {
    return sumSquareArr;
  }

  public void setSumSquareArr(double[] sumSquareArr) {
    this.sumSquareArr = sumSquareArr;
  }

  public double[] getMinArr() {
    return minArr;
  }

  public void setMinArr(double[] minArr) {
    this.minArr = minArr;
  }

  public double[] getMaxArr() {
    return maxArr;
  }

  public void setMaxArr(double[] maxArr) {
    this.maxArr = maxArr;
  }

  public double getAvg() {
    return avg;
  }

  public void setAvg(double avg) {
    this.avg = avg;
  }

  public double getMin() {
    return min;
  }

  public void setMin(double min) {
    this.min = min;
  }

  public double getMax() {
    return max;
  }

  public void setMax(double max) {
    this.max = max;
  }

  public double getStdDev() {
    return stdDev;
  }

  public void setStdDev(double stdDev) {
    this.stdDev = stdDev;
  }

  public double getLastSample() {
    return lastSample;
  }

  public void setLastSample(double lastSample) {
    this.lastSample = lastSample;
  }

  public double getSampleCount() {
    return sampleCount;
  }

  public void setSampleCount(double sampleCount) {
    this.sampleCount = sampleCount;
  }

  public double getPctFailure() {
    return pctFailure;
  }

  public void setPctFailure(double pctFailure) {
    this.pctFailure = pctFailure;
  }

  public String getPercentChange() {
    return percentChange;
  }

  public void setPercentChange(String percentChange) {
    this.percentChange = percentChange;
  }

  public double getGraphMaxValueForScaling() {
    return graphMaxValueForScaling;
  }

  public void setGraphMaxValueForScaling(double graphMaxValueForScaling) {
    this.graphMaxValueForScaling = graphMaxValueForScaling;
  }

  public Double getScaleFactor() {
    return scaleFactor;
  }

  public void setScaleFactor(Double scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public double getScaleInterval() {
    return scaleInterval;
  }

  public void setScaleInterval(double scaleInterval) {
    this.scaleInterval = scaleInterval;
  }

  public double getWeightedScaleValue() {
    return weightedScaleValue;
  }

  public void setWeightedScaleValue(double weightedScaleValue) {
    this.weightedScaleValue = weightedScaleValue;
  }

  public String getGraphColor() {
    return graphColor;
  }

  public void setGraphColor(String graphColor) {
    this.graphColor = graphColor;
  }

  public int getDataSourceType() {
    return dataSourceType;
  }

  public void setDataSourceType(int dataSourceType) {
    this.dataSourceType = dataSourceType;
  }

  public String getDerivedArithmeticMultiDcProperty() {
    return derivedArithmeticMultiDcProperty;
  }

  public void setDerivedArithmeticMultiDcProperty(String derivedArithmeticMultiDcProperty) {
    this.derivedArithmeticMultiDcProperty = derivedArithmeticMultiDcProperty;
  }

  public String getDialGraphExp() {
    return dialGraphExp;
  }

  public void setDialGraphExp(String dialGraphExp) {
    this.dialGraphExp = dialGraphExp;
  }

  public String getGGV() {
    return gGV;
  }

  public void setGGV(String gGV) {
    this.gGV = gGV;
  }

  public String getMapKey() {
    return mapKey;
  }

  public void setMapKey(String mapKey) {
    this.mapKey = mapKey;
  }

  public String[] getSlabName() {
    return slabName;
  }

  public void setSlabName(String[] slabName) {
    this.slabName = slabName;
  }

  public byte getGraphStatType() {
    return graphStatType;
  }

  public void setGraphStatType(byte graphStatType) {
    this.graphStatType = graphStatType;
  }

  public ArrayList<GeoMapGraphInfoDTO> getGeoMapGraphInfoDTOs() {
    return geoMapGraphInfoDTOs;
  }

  public void setGeoMapGraphInfoDTOs(ArrayList<GeoMapGraphInfoDTO> geoMapGraphInfoDTOs) {
    this.geoMapGraphInfoDTOs = geoMapGraphInfoDTOs;
  }

  public ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInfo() {
    return graphFieldInfo;
  }

  public void setGraphFieldInfo(ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo) {
    this.graphFieldInfo = graphFieldInfo;
  }

  public AlertHistoryDataDTO getAlertHistoryDataDTOForOverlay() {
    return alertHistoryDataDTOForOverlay;
  }

  public void setAlertHistoryDataDTOForOverlay(AlertHistoryDataDTO alertHistoryDataDTOForOverlay) {
    this.alertHistoryDataDTOForOverlay = alertHistoryDataDTOForOverlay;
  }

  public WebDashboardGraphStatsDataDTO getWebGraphDTO() {
    return webGraphDTO;
  }

  public void setWebGraphDTO(WebDashboardGraphStatsDataDTO webGraphDTO) {
    this.webGraphDTO = webGraphDTO;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public boolean isBaselineGraph() {
    return baselineGraph;
  }

  public void setBaselineGraph(boolean baselineGraph) {
    this.baselineGraph = baselineGraph;
  }

  public boolean isCompareBaselineGraph() {
    return compareBaselineGraph;
  }

  public void setCompareBaselineGraph(boolean compareBaselineGraph) {
    this.compareBaselineGraph = compareBaselineGraph;
  }

  public boolean isDerived() {
    return derived;
  }

  public void setDerived(boolean derived) {
    this.derived = derived;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isTavgSet() {
    return tavgSet;
  }

  public void setTavgSet(boolean tavgSet) {
    this.tavgSet = tavgSet;
  }

}
