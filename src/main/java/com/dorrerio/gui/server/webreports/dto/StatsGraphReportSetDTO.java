package com.dorrerio.gui.server.webreports.dto;

import java.util.ArrayList;

/** Headers and rows of one stats report set. */
public class StatsGraphReportSetDTO {
  private String[] pctHeader;
  private String[] slabHeader;
  private String[] otherHeader;
  private ArrayList<StatsGraphDataDTO> statsGraphDataDTOList;

  public String[] getPctHeader() {
    return pctHeader;
  }

  public void setPctHeader(String[] pctHeader) {
    this.pctHeader = pctHeader;
  }

  public String[] getSlabHeader() {
    return slabHeader;
  }

  public void setSlabHeader(String[] slabHeader) {
    this.slabHeader = slabHeader;
  }

  public String[] getOtherHeader() {
    return otherHeader;
  }

  public void setOtherHeader(String[] otherHeader) {
    this.otherHeader = otherHeader;
  }

  public ArrayList<StatsGraphDataDTO> getStatsGraphDataDTOList() {
    return statsGraphDataDTOList;
  }

  public void setStatsGraphDataDTOList(ArrayList<StatsGraphDataDTO> statsGraphDataDTOList) {
    this.statsGraphDataDTOList = statsGraphDataDTOList;
  }

  private String reportSetName;
  private String graphViewType;
  private int widgetIdx;
  private boolean chartPerIndicesEnable;

  public String getReportSetName() {
    return reportSetName;
  }

  public void setReportSetName(String reportSetName) {
    this.reportSetName = reportSetName;
  }

  public String getGraphViewType() {
    return graphViewType;
  }

  public void setGraphViewType(String graphViewType) {
    this.graphViewType = graphViewType;
  }

  public int getWidgetIdx() {
    return widgetIdx;
  }

  public void setWidgetIdx(int widgetIdx) {
    this.widgetIdx = widgetIdx;
  }

  public boolean isChartPerIndicesEnable() {
    return chartPerIndicesEnable;
  }

  public void setChartPerIndicesEnable(boolean chartPerIndicesEnable) {
    this.chartPerIndicesEnable = chartPerIndicesEnable;
  }

}
