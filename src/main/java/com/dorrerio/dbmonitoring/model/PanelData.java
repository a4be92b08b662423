/*
 * Mutable bean for one chart panel: its index, caption, chart type, legend and time settings, the
 * per-graph PanelGraphData array, a shared timestamp array and a DataResponseDTO. Every setter
 * stores the reference it is given, so the arrays and the DTO are shared with the caller and later
 * changes on either side show through. No method validates or derives any field; numOfGraphs,
 * panelGraphArr and arrTimestamp are set separately and nothing here keeps them consistent.
 */
package com.dorrerio.dbmonitoring.model;

import com.dorrerio.tsdb.dto.data.DataResponseDTO;

import java.util.Arrays;

public class PanelData {

  /**
   * Defaults to -1, below any array index, until setPanelIndex is called.
   */
  private int panelIndex = -1;
  private String panelCaption = null;
  private byte chartType;
  private boolean isShowLegen = false;
  /**
   * Defaults to 0 and is not tied to panelGraphArr.length; for example, setting three graphs here
   * leaves a null array unchanged.
   */
  private int numOfGraphs;
  /**
   * Package-private, so classes in com.dorrerio.dbmonitoring.model can read or replace it without
   * the setter.
   */
  PanelGraphData panelGraphArr[] = null;
  private boolean showLegendOnWidget = false;
  private String graphTime = null;
  private String viewBy = null;
  private String preset = null;
  private String graphTimeLabel = null;
  private boolean running = false;
  private String timeFormat = null;
  private int errorCode = 0;

  /**
   * Stays null until setArrTimestamp is called; toString then prints it as the text null.
   */
  private long[] arrTimestamp = null;

  private boolean refreshPanelGraphs = false;

  /**
   * Package-private like panelGraphArr, and left out of toString.
   */
  DataResponseDTO dataResponseDTO = null;

  public boolean isRefreshPanelGraphs() {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

  /**
   * Returns the stored array itself, not a copy, so writes through it change this panel's data.
   */
  public long[] getArrTimestamp() {
    return arrTimestamp;
  }

  public void setArrTimestamp(long[] arrTimestamp) {
    this.arrTimestamp = arrTimestamp;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public int getPanelIndex() {
    return panelIndex;
  }

  public void setPanelIndex(int panelIndex) {
    this.panelIndex = panelIndex;
  }

  public String getPanelCaption() {
    return panelCaption;
  }

  public void setPanelCaption(String panelCaption) {
    this.panelCaption = panelCaption;
  }

  public byte getChartType() {
    return chartType;
  }

  public void setChartType(byte chartType) {
    this.chartType = chartType;
  }

  public boolean isShowLegen() {
    return isShowLegen;
  }

  public void setShowLegen(boolean isShowLegen) {
    this.isShowLegen = isShowLegen;
  }

  public int getNumOfGraphs() {
    return numOfGraphs;
  }

  public void setNumOfGraphs(int numOfGraphs) {
    this.numOfGraphs = numOfGraphs;
  }

  public PanelGraphData[] getPanelGraphArr() {
    return panelGraphArr;
  }

  /**
   * Replaces the array reference only; numOfGraphs keeps its old value.
   */
  public void setPanelGraphArr(PanelGraphData[] panelGraphArr) {
    this.panelGraphArr = panelGraphArr;
  }

  public boolean isShowLegendOnWidget() {
    return showLegendOnWidget;
  }

  public void setShowLegendOnWidget(boolean showLegendOnWidget) {
    this.showLegendOnWidget = showLegendOnWidget;
  }

  public String getGraphTime() {
    return graphTime;
  }

  public void setGraphTime(String graphTime) {
    this.graphTime = graphTime;
  }

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public String getPreset() {
    return preset;
  }

  public void setPreset(String preset) {
    this.preset = preset;
  }

  public String getGraphTimeLabel() {
    return graphTimeLabel;
  }

  public void setGraphTimeLabel(String graphTimeLabel) {
    this.graphTimeLabel = graphTimeLabel;
  }

  public boolean isRunning() {
    return running;
  }

  public void setRunning(boolean running) {
    this.running = running;
  }

  public String getTimeFormat() {
    return timeFormat;
  }

  public void setTimeFormat(String timeFormat) {
    this.timeFormat = timeFormat;
  }

  public DataResponseDTO getDataResponseDTO() {
    return dataResponseDTO;
  }

  public void setDataResponseDTO(DataResponseDTO dataResponseDTO) {
    this.dataResponseDTO = dataResponseDTO;
  }

  /**
   * Arrays.toString renders panelGraphArr through each PanelGraphData.toString, so the text
   * includes every graph's samples and can be long.
   */
  @Override
  public String toString() {
    return "PanelData [panelIndex=" + panelIndex + ", panelCaption=" + panelCaption + ", chartType=" + chartType + ", isShowLegen=" + isShowLegen + ", numOfGraphs=" + numOfGraphs + ", panelGraphArr=" + Arrays.toString(panelGraphArr) + ", showLegendOnWidget=" + showLegendOnWidget + ", graphTime=" + graphTime + ", viewBy=" + viewBy + ", preset=" + preset + ", graphTimeLabel=" + graphTimeLabel + ", running=" + running + ", timeFormat=" + timeFormat + ", errorCode=" + errorCode + ", arrTimestamp=" + Arrays.toString(arrTimestamp) + ", refreshPanelGraphs=" + refreshPanelGraphs + "]";
  }

}
