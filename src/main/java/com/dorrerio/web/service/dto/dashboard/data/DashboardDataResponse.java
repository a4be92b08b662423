/*
 * Holds everything a dashboard data response carries: plot band, axis and alert settings, arrays
 * of compare entries and graphs, averaging counters, sample times, scale and view-by choices, an
 * error, and a Status from the time-series package. Each field is private and has a plain getter
 * and setter. These store and return the value as given, with no checks and no derived values.
 * Callers fill the object one field at a time and read it back the same way. toString joins every
 * field, in declaration order, into one line.
 */
package com.dorrerio.web.service.dto.dashboard.data;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.service.dto.dashboard.DashboardError;
import com.dorrerio.web.service.dto.dashboard.DashboardViewBy;

import java.util.Arrays;

/**
 * Fields that are never set keep Java's defaults: null for objects, strings and arrays, 0 for the
 * long and int fields, and false for checkWidget. A reader therefore cannot tell an unset count or
 * time from a real zero.
 */
public class DashboardDataResponse {
  private DashboardDataPlotband plotband;
  private DashboardDataAxis axis;
  private DashboardDataAlert alert;
  /**
   * The brackets follow the name, C style, but this is still a plain DashboardDataCompare array.
   * It stays null until setCompare is called.
   */
  private DashboardDataCompare compare[];
  private long avgCount;
  private long avgCounter;
  private DashboardError error;
  private String externalFilePath;
  private String gdfVersion;
  private String activePartitionName;
  private String dashboardGraphTime;
  private String dashboardGraphTimeLabel;
  private long lastAvgSampleTime;
  private long lastSampleTime;
  private String mapData;
  /**
   * numGraphs is stored on its own. setGraphs does not change it, and nothing here checks it
   * against graphs.length. A caller that sets one must set the other to keep them in step.
   */
  private int numGraphs;
  private DashboardDataGraphs graphs[];
  private long refreshInterval;
  private int pctOrSlabValue;
  private String scaleBySelectedGraph;
  /**
   * Nothing here bounds scaleGraphIndex against the length of graphs. Any range rule is up to
   * whoever sets and reads it.
   */
  private int scaleGraphIndex;
  private int totalSamples;
  /**
   * viewByLabel is an int and viewBy is a DashboardViewBy. Each has its own setter, so changing
   * one leaves the other as it was.
   */
  private int viewByLabel;
  private DashboardViewBy viewBy;
  private boolean checkWidget;
  private String btSplitInfo;
  private Status status;
  public DashboardDataPlotband getPlotband() {
    return plotband;
  }
  public void setPlotband(DashboardDataPlotband plotband) {
    this.plotband = plotband;
  }
  public DashboardDataAxis getAxis() {
    return axis;
  }
  public void setAxis(DashboardDataAxis axis) {
    this.axis = axis;
  }
  public DashboardDataAlert getAlert() {
    return alert;
  }
  public void setAlert(DashboardDataAlert alert) {
    this.alert = alert;
  }
  /**
   * Returns the stored array itself, not a copy. Writing to its elements changes this response.
   */
  public DashboardDataCompare[] getCompare() {
    return compare;
  }
  /**
   * Keeps the caller's array reference. Later changes the caller makes to that array show up here
   * and in toString.
   */
  public void setCompare(DashboardDataCompare[] compare) {
    this.compare = compare;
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
  public DashboardError getError() {
    return error;
  }
  public void setError(DashboardError error) {
    this.error = error;
  }
  public String getExternalFilePath() {
    return externalFilePath;
  }
  public void setExternalFilePath(String externalFilePath) {
    this.externalFilePath = externalFilePath;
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
  public String getDashboardGraphTime() {
    return dashboardGraphTime;
  }
  public void setDashboardGraphTime(String dashboardGraphTime) {
    this.dashboardGraphTime = dashboardGraphTime;
  }
  public String getDashboardGraphTimeLabel() {
    return dashboardGraphTimeLabel;
  }
  public void setDashboardGraphTimeLabel(String dashboardGraphTimeLabel) {
    this.dashboardGraphTimeLabel = dashboardGraphTimeLabel;
  }
  public long getLastAvgSampleTime() {
    return lastAvgSampleTime;
  }
  public void setLastAvgSampleTime(long lastAvgSampleTime) {
    this.lastAvgSampleTime = lastAvgSampleTime;
  }
  public long getLastSampleTime() {
    return lastSampleTime;
  }
  public void setLastSampleTime(long lastSampleTime) {
    this.lastSampleTime = lastSampleTime;
  }
  public String getMapData() {
    return mapData;
  }
  public void setMapData(String mapData) {
    this.mapData = mapData;
  }
  public int getNumGraphs() {
    return numGraphs;
  }
  public void setNumGraphs(int numGraphs) {
    this.numGraphs = numGraphs;
  }
  /**
   * Like getCompare, this hands out the stored array itself, so element writes go straight into
   * this response.
   */
  public DashboardDataGraphs[] getGraphs() {
    return graphs;
  }
  public void setGraphs(DashboardDataGraphs[] graphs) {
    this.graphs = graphs;
  }
  public long getRefreshInterval() {
    return refreshInterval;
  }
  public void setRefreshInterval(long refreshInterval) {
    this.refreshInterval = refreshInterval;
  }
  public int getPctOrSlabValue() {
    return pctOrSlabValue;
  }
  public void setPctOrSlabValue(int pctOrSlabValue) {
    this.pctOrSlabValue = pctOrSlabValue;
  }
  public String getScaleBySelectedGraph() {
    return scaleBySelectedGraph;
  }
  public void setScaleBySelectedGraph(String scaleBySelectedGraph) {
    this.scaleBySelectedGraph = scaleBySelectedGraph;
  }
  public int getScaleGraphIndex() {
    return scaleGraphIndex;
  }
  public void setScaleGraphIndex(int scaleGraphIndex) {
    this.scaleGraphIndex = scaleGraphIndex;
  }
  public int getTotalSamples() {
    return totalSamples;
  }
  public void setTotalSamples(int totalSamples) {
    this.totalSamples = totalSamples;
  }
  public int getViewByLabel() {
    return viewByLabel;
  }
  public void setViewByLabel(int viewByLabel) {
    this.viewByLabel = viewByLabel;
  }
  public DashboardViewBy getViewBy() {
    return viewBy;
  }
  public void setViewBy(DashboardViewBy viewBy) {
    this.viewBy = viewBy;
  }
  /**
   * The boolean getter uses the JavaBeans "is" prefix, so bean-based tools see a property named
   * checkWidget.
   */
  public boolean isCheckWidget() {
    return checkWidget;
  }
  public void setCheckWidget(boolean checkWidget) {
    this.checkWidget = checkWidget;
  }
  public String getBtSplitInfo() {
    return btSplitInfo;
  }
  public void setBtSplitInfo(String btSplitInfo) {
    this.btSplitInfo = btSplitInfo;
  }
  public Status getStatus() {
    return status;
  }
  public void setStatus(Status status) {
    this.status = status;
  }
  /**
   * Appends every field in declaration order between "DashboardDataResponse [" and "]". Nested
   * objects print through their own toString, and null values print as "null", so an empty
   * response still yields a full line.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardDataResponse [plotband=");
    builder.append(plotband);
    builder.append(", axis=");
    builder.append(axis);
    builder.append(", alert=");
    builder.append(alert);
    builder.append(", compare=");
    // Arrays.toString prints each element through its own toString, and prints "null" for a null
    // array. Appending the array directly would show only its type and identity hash.
    builder.append(Arrays.toString(compare));
    builder.append(", avgCount=");
    builder.append(avgCount);
    builder.append(", avgCounter=");
    builder.append(avgCounter);
    builder.append(", error=");
    builder.append(error);
    builder.append(", externalFilePath=");
    builder.append(externalFilePath);
    builder.append(", gdfVersion=");
    builder.append(gdfVersion);
    builder.append(", activePartitionName=");
    builder.append(activePartitionName);
    builder.append(", dashboardGraphTime=");
    builder.append(dashboardGraphTime);
    builder.append(", dashboardGraphTimeLabel=");
    builder.append(dashboardGraphTimeLabel);
    builder.append(", lastAvgSampleTime=");
    builder.append(lastAvgSampleTime);
    builder.append(", lastSampleTime=");
    builder.append(lastSampleTime);
    builder.append(", mapData=");
    builder.append(mapData);
    builder.append(", numGraphs=");
    builder.append(numGraphs);
    builder.append(", graphs=");
    // graphs goes through Arrays.toString for the same reason as compare, so each graph's contents
    // appear in the output.
    builder.append(Arrays.toString(graphs));
    builder.append(", refreshInterval=");
    builder.append(refreshInterval);
    builder.append(", pctOrSlabValue=");
    builder.append(pctOrSlabValue);
    builder.append(", scaleBySelectedGraph=");
    builder.append(scaleBySelectedGraph);
    builder.append(", scaleGraphIndex=");
    builder.append(scaleGraphIndex);
    builder.append(", totalSamples=");
    builder.append(totalSamples);
    builder.append(", viewByLabel=");
    builder.append(viewByLabel);
    builder.append(", viewBy=");
    builder.append(viewBy);
    builder.append(", checkWidget=");
    builder.append(checkWidget);
    builder.append(", btSplitInfo=");
    builder.append(btSplitInfo);
    builder.append(", status=");
    builder.append(status);
    builder.append("]");
    return builder.toString();
  }
  
  
}
