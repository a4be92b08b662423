/*
 * Carries a numeric series as a double array together with summary values: min, max, avg, standard
 * deviation, last sample and sample count. It also holds display settings, flags, an error holder,
 * and lists of field, geo-map and alert-overlay entries. Every member is a plain getter and setter
 * pair with no checks, so values come back exactly as they were set, nulls included. Arrays and
 * lists are stored and returned by reference, so the setter's caller and every reader share one
 * object. toString renders every field and expands arrays element by element.
 */
package com.dorrerio.web.service.dto.dashboard.data;

import com.dorrerio.gui.server.webdashboard.dto.GeoMapGraphInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphFieldInfoDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardError;

import java.util.ArrayList;
import java.util.Arrays;

public class DashboardDataGraphs {
  private String name;
  /**
   * Null until setData is called. The array passed in is kept by reference, not copied, so later
   * writes by the caller show up in getData and toString.
   */
  private double[] data = null;
  /**
   * The values from min through sampleCount start at 0 and are never computed here. An unset
   * statistic reads the same as a real zero, so this object alone cannot tell them apart.
   */
  private double min = 0;
  private double max = 0;
  private double avg = 0;
  private double stdDev = 0;
  private double lastSample = 0;
  /**
   * Held as a double, so toString prints a count of 12 as 12.0.
   */
  private double sampleCount = 0;
  private String ggv;
  private String graphColor;
  /**
   * Null by default. toString shows null as "null" and shows an array as its elements in brackets,
   * so {"a","b"} prints as [a, b].
   */
  private String[] slabName = null;
  /**
   * Holds whatever DashboardError the caller sets. Nothing here checks or clears it, and it is
   * null unless set.
   */
  private DashboardError error;
  private double weightedScaleValue;
  private double scaleInterval;
  private String mapKey;
  private String percentChange;
  private boolean visible;
  private boolean selected;
  private boolean derived;
  /**
   * A byte, so it covers -128 to 127, and toString prints the number rather than a name.
   */
  private byte graphStatType;
  private double pctFailure;
  /**
   * Null by default rather than empty, so callers iterating getGraphFieldInfo must handle null.
   */
  private ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo = null;
  private int dataSourceType;
  /**
   * Like graphFieldInfo, it starts null, and the list is shared by reference with whoever set it.
   */
  private ArrayList<GeoMapGraphInfoDTO> geoMapGraphInfoDTOs = null;
  private double scaleFactor;
  private double graphMaxValueForScaling;
  private String derivedArithmeticMultiDcProperty;
  private boolean baselineGraph;
  private boolean compareBaselineGraph;
  /**
   * Null unless set. toString appends it via String.valueOf, so an unset value prints as null.
   */
  private WebDashboardGraphStatsDataDTO webGraph = null;
  /**
   * A list of lists in which each inner list groups overlay entries. Either level may be null or
   * empty, since nothing here builds or checks them.
   */
  private ArrayList<ArrayList<DashboardDataAlertOverlay>> alertHistoryDataDTOForOverlay;
  private String dialGraphExp;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Returns the stored array itself, so modifying the result changes this object's data.
   */
  public double[] getData() {
    return data;
  }

  public void setData(double[] data) {
    this.data = data;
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

  public double getAvg() {
    return avg;
  }

  public void setAvg(double avg) {
    this.avg = avg;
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

  public String getGgv() {
    return ggv;
  }

  public void setGgv(String ggv) {
    this.ggv = ggv;
  }

  public String getGraphColor() {
    return graphColor;
  }

  public void setGraphColor(String graphColor) {
    this.graphColor = graphColor;
  }

  public String[] getSlabName() {
    return slabName;
  }

  public void setSlabName(String[] slabName) {
    this.slabName = slabName;
  }

  public DashboardError getError() {
    return error;
  }

  public void setError(DashboardError error) {
    this.error = error;
  }

  public double getWeightedScaleValue() {
    return weightedScaleValue;
  }

  public void setWeightedScaleValue(double weightedScaleValue) {
    this.weightedScaleValue = weightedScaleValue;
  }

  public double getScaleInterval() {
    return scaleInterval;
  }

  public void setScaleInterval(double scaleInterval) {
    this.scaleInterval = scaleInterval;
  }

  public String getMapKey() {
    return mapKey;
  }

  public void setMapKey(String mapKey) {
    this.mapKey = mapKey;
  }

  public String getPercentChange() {
    return percentChange;
  }

  public void setPercentChange(String percentChange) {
    this.percentChange = percentChange;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isDerived() {
    return derived;
  }

  public void setDerived(boolean derived) {
    this.derived = derived;
  }

  public byte getGraphStatType() {
    return graphStatType;
  }

  public void setGraphStatType(byte graphStatType) {
    this.graphStatType = graphStatType;
  }

  public double getPctFailure() {
    return pctFailure;
  }

  public void setPctFailure(double pctFailure) {
    this.pctFailure = pctFailure;
  }

  /**
   * Returns the stored list itself, not a copy, so adding to it changes this object.
   */
  public ArrayList<PanelGraphFieldInfoDTO> getGraphFieldInfo() {
    return graphFieldInfo;
  }

  public void setGraphFieldInfo(ArrayList<PanelGraphFieldInfoDTO> graphFieldInfo) {
    this.graphFieldInfo = graphFieldInfo;
  }

  public int getDataSourceType() {
    return dataSourceType;
  }

  public void setDataSourceType(int dataSourceType) {
    this.dataSourceType = dataSourceType;
  }

  public ArrayList<GeoMapGraphInfoDTO> getGeoMapGraphInfoDTOs() {
    return geoMapGraphInfoDTOs;
  }

  public void setGeoMapGraphInfoDTOs(ArrayList<GeoMapGraphInfoDTO> geoMapGraphInfoDTOs) {
    this.geoMapGraphInfoDTOs = geoMapGraphInfoDTOs;
  }

  public double getScaleFactor() {
    return scaleFactor;
  }

  public void setScaleFactor(double scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public double getGraphMaxValueForScaling() {
    return graphMaxValueForScaling;
  }

  public void setGraphMaxValueForScaling(double graphMaxValueForScaling) {
    this.graphMaxValueForScaling = graphMaxValueForScaling;
  }

  public String getDerivedArithmeticMultiDcProperty() {
    return derivedArithmeticMultiDcProperty;
  }

  public void setDerivedArithmeticMultiDcProperty(String derivedArithmeticMultiDcProperty) {
    this.derivedArithmeticMultiDcProperty = derivedArithmeticMultiDcProperty;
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

  public WebDashboardGraphStatsDataDTO getWebGraph() {
    return webGraph;
  }

  public void setWebGraph(WebDashboardGraphStatsDataDTO webGraph) {
    this.webGraph = webGraph;
  }

  /**
   * Returns the stored outer list, and the inner lists can be reached and changed through it too.
   */
  public ArrayList<ArrayList<DashboardDataAlertOverlay>> getAlertHistoryDataDTOForOverlay() {
    return alertHistoryDataDTOForOverlay;
  }

  public void setAlertHistoryDataDTOForOverlay(ArrayList<ArrayList<DashboardDataAlertOverlay>> alertHistoryDataDTOForOverlay) {
    this.alertHistoryDataDTOForOverlay = alertHistoryDataDTOForOverlay;
  }

  public String getDialGraphExp() {
    return dialGraphExp;
  }

  public void setDialGraphExp(String dialGraphExp) {
    this.dialGraphExp = dialGraphExp;
  }

  /**
   * Builds one line naming every field in declaration order. Arrays go through Arrays.toString so
   * their elements are listed, lists and objects rely on their own toString, and null fields print
   * as "null".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardDataGraphs [name=");
    builder.append(name);
    builder.append(", data=");
    // Arrays.toString prints "null" for a null array, so this does not throw when data was never
    // set.
    builder.append(Arrays.toString(data));
    builder.append(", min=");
    builder.append(min);
    builder.append(", max=");
    builder.append(max);
    builder.append(", avg=");
    builder.append(avg);
    builder.append(", stdDev=");
    builder.append(stdDev);
    builder.append(", lastSample=");
    builder.append(lastSample);
    builder.append(", sampleCount=");
    builder.append(sampleCount);
    builder.append(", ggv=");
    builder.append(ggv);
    builder.append(", graphColor=");
    builder.append(graphColor);
    builder.append(", slabName=");
    builder.append(Arrays.toString(slabName));
    builder.append(", error=");
    builder.append(error);
    builder.append(", weightedScaleValue=");
    builder.append(weightedScaleValue);
    builder.append(", scaleInterval=");
    builder.append(scaleInterval);
    builder.append(", mapKey=");
    builder.append(mapKey);
    builder.append(", percentChange=");
    builder.append(percentChange);
    builder.append(", visible=");
    builder.append(visible);
    builder.append(", selected=");
    builder.append(selected);
    builder.append(", derived=");
    builder.append(derived);
    builder.append(", graphStatType=");
    builder.append(graphStatType);
    builder.append(", pctFailure=");
    builder.append(pctFailure);
    builder.append(", graphFieldInfo=");
    builder.append(graphFieldInfo);
    builder.append(", dataSourceType=");
    builder.append(dataSourceType);
    builder.append(", geoMapGraphInfoDTOs=");
    builder.append(geoMapGraphInfoDTOs);
    builder.append(", scaleFactor=");
    builder.append(scaleFactor);
    builder.append(", graphMaxValueForScaling=");
    builder.append(graphMaxValueForScaling);
    builder.append(", derivedArithmeticMultiDcProperty=");
    builder.append(derivedArithmeticMultiDcProperty);
    builder.append(", baselineGraph=");
    builder.append(baselineGraph);
    builder.append(", compareBaselineGraph=");
    builder.append(compareBaselineGraph);
    builder.append(", webGraph=");
    builder.append(webGraph);
    builder.append(", alertHistoryDataDTOForOverlay=");
    // The nested list prints as bracketed inner lists, for example [[a], [b, c]] for two inner
    // lists, with each element shown by its own toString.
    builder.append(alertHistoryDataDTOForOverlay);
    builder.append(", dialGraphExp=");
    builder.append(dialGraphExp);
    builder.append("]");
    return builder.toString();
  }
}
