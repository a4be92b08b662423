package com.dorrerio.webdashboard.compare.dto;

/**
 * The compare data of a panel: times of the samples and of the test run start, sample counts,
 * measurement name, and whether the graphs move and are to be refreshed.
 */
public class CompareDataDTO {

  private long[] arrZoomedTimeStamp;
  private long avgCount;
  private long avgCounter;
  private long lastAvgSampleTime;
  private long lastSampleTime;
  private long trStartTime;
  private String measurementName;
  private boolean movingGraph;
  private boolean refreshPanelGraphs;

  public long[] getArrZoomedTimeStamp() {
    return arrZoomedTimeStamp;
  }

  public void setArrZoomedTimeStamp(long[] arrZoomedTimeStamp) {
    this.arrZoomedTimeStamp = arrZoomedTimeStamp;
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

  public long getLastSampleTime() {
    return lastSampleTime;
  }

  public void setLastSampleTime(long lastSampleTime) {
    this.lastSampleTime = lastSampleTime;
  }

  public long getTrStartTime() {
    return trStartTime;
  }

  public void setTrStartTime(long trStartTime) {
    this.trStartTime = trStartTime;
  }

  public String getMeasurementName() {
    return measurementName;
  }

  public void setMeasurementName(String measurementName) {
    this.measurementName = measurementName;
  }

  public boolean isMovingGraph() {
    return movingGraph;
  }

  public void setMovingGraph(boolean movingGraph) {
    this.movingGraph = movingGraph;
  }

  public boolean isRefreshPanelGraphs() {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

}
