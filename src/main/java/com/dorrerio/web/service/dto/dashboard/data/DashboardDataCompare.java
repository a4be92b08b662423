/*
 * Holds timing, counter and flag values behind plain getters and setters, with no validation or
 * derived logic: sample times, an average count and counter, two booleans and an array of zoomed
 * timestamps. Callers set and read each value directly. Nothing here ties one field to another or
 * requires an order of calls. toString prints all ten fields and lists the array's elements.
 */
package com.dorrerio.web.service.dto.dashboard.data;

import java.util.Arrays;

public class DashboardDataCompare {
  private String measurementName;
  /**
   * Defaults to 0, as do the other long fields, so an unset time reads as 0 instead of failing.
   */
  private long lastSampleTime;
  private String dashboardGraphTime;
  private long avgCount;
  private long avgCounter;
  private long lastAvgSampleTime;
  /**
   * Both booleans start false until their setters are called.
   */
  private boolean refreshPanelGraphs;
  private boolean movingGraph;
  /**
   * Null until set. The setter stores the caller's array and the getter returns that same array,
   * so no copy is made and both sides share it.
   */
  private long[] arrZoomedTimeStamp;
  private long trStartTime;

  public String getMeasurementName() {
    return measurementName;
  }

  public void setMeasurementName(String measurementName) {
    this.measurementName = measurementName;
  }

  public long getLastSampleTime() {
    return lastSampleTime;
  }

  public void setLastSampleTime(long lastSampleTime) {
    this.lastSampleTime = lastSampleTime;
  }

  public String getDashboardGraphTime() {
    return dashboardGraphTime;
  }

  public void setDashboardGraphTime(String dashboardGraphTime) {
    this.dashboardGraphTime = dashboardGraphTime;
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

  public long getLastAvgSampleTime() {
    return lastAvgSampleTime;
  }

  public void setLastAvgSampleTime(long lastAvgSampleTime) {
    this.lastAvgSampleTime = lastAvgSampleTime;
  }

  public boolean isRefreshPanelGraphs() {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

  public boolean isMovingGraph() {
    return movingGraph;
  }

  public void setMovingGraph(boolean movingGraph) {
    this.movingGraph = movingGraph;
  }

  public long[] getArrZoomedTimeStamp() {
    return arrZoomedTimeStamp;
  }

  public void setArrZoomedTimeStamp(long[] arrZoomedTimeStamp) {
    this.arrZoomedTimeStamp = arrZoomedTimeStamp;
  }

  public long getTrStartTime() {
    return trStartTime;
  }

  public void setTrStartTime(long trStartTime) {
    this.trStartTime = trStartTime;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardDataCompare [measurementName=");
    builder.append(measurementName);
    builder.append(", lastSampleTime=");
    builder.append(lastSampleTime);
    builder.append(", dashboardGraphTime=");
    builder.append(dashboardGraphTime);
    builder.append(", avgCount=");
    builder.append(avgCount);
    builder.append(", avgCounter=");
    builder.append(avgCounter);
    builder.append(", lastAvgSampleTime=");
    builder.append(lastAvgSampleTime);
    builder.append(", refreshPanelGraphs=");
    builder.append(refreshPanelGraphs);
    builder.append(", movingGraph=");
    builder.append(movingGraph);
    builder.append(", arrZoomedTimeStamp=");
    // Arrays.toString prints the elements, for example [100, 200], or "null" when the array was
    // never set.
    builder.append(Arrays.toString(arrZoomedTimeStamp));
    builder.append(", trStartTime=");
    builder.append(trStartTime);
    builder.append("]");
    return builder.toString();
  }

}
