package com.dorrerio.gui.server.webMultiDcReports.dto;

/** Tabular (lower pane) data of one report set: headers, one GraphDataObject per row and the filter settings. */
public class ReportLowerPaneDataDTO {
  private String reportSetName;
  private int reportSetIndex;
  private String[] arrayHeaderName;
  private GraphDataObject[] arrayGraphDataObject;
  private long[] arrayMaxSampleTime;
  private int chartType;
  private int graphType;
  private int widgetType;
  private String layoutObject;
  private String formulaType;
  private boolean chartPerIndices;
  private Double filterValue;
  private int filterValueOperator;
  private int filterValueBy;

  public String getReportSetName() {
    return reportSetName;
  }

  public void setReportSetName(String reportSetName) {
    this.reportSetName = reportSetName;
  }

  public int getReportSetIndex() {
    return reportSetIndex;
  }

  public void setReportSetIndex(int reportSetIndex) {
    this.reportSetIndex = reportSetIndex;
  }

  public String[] getArrayHeaderName() {
    return arrayHeaderName;
  }

  public void setArrayHeaderName(String[] arrayHeaderName) {
    this.arrayHeaderName = arrayHeaderName;
  }

  public GraphDataObject[] getArrayGraphDataObject() {
    return arrayGraphDataObject;
  }

  public void setArrayGraphDataObject(GraphDataObject[] arrayGraphDataObject) {
    this.arrayGraphDataObject = arrayGraphDataObject;
  }

  public long[] getArrayMaxSampleTime() {
    return arrayMaxSampleTime;
  }

  public void setArrayMaxSampleTime(long[] arrayMaxSampleTime) {
    this.arrayMaxSampleTime = arrayMaxSampleTime;
  }

  public int getChartType() {
    return chartType;
  }

  public void setChartType(int chartType) {
    this.chartType = chartType;
  }

  public int getGraphType() {
    return graphType;
  }

  public void setGraphType(int graphType) {
    this.graphType = graphType;
  }

  public int getWidgetType() {
    return widgetType;
  }

  public void setWidgetType(int widgetType) {
    this.widgetType = widgetType;
  }

  public String getLayoutObject() {
    return layoutObject;
  }

  public void setLayoutObject(String layoutObject) {
    this.layoutObject = layoutObject;
  }

  public String getFormulaType() {
    return formulaType;
  }

  public void setFormulaType(String formulaType) {
    this.formulaType = formulaType;
  }

  public boolean isChartPerIndices() {
    return chartPerIndices;
  }

  public void setChartPerIndices(boolean chartPerIndices) {
    this.chartPerIndices = chartPerIndices;
  }

  public Double getFilterValue() {
    return filterValue;
  }

  public void setFilterValue(Double filterValue) {
    this.filterValue = filterValue;
  }

  public int getFilterValueOperator() {
    return filterValueOperator;
  }

  public void setFilterValueOperator(int filterValueOperator) {
    this.filterValueOperator = filterValueOperator;
  }

  public int getFilterValueBy() {
    return filterValueBy;
  }

  public void setFilterValueBy(int filterValueBy) {
    this.filterValueBy = filterValueBy;
  }

  private boolean enableFilter;

  public boolean getEnableFilter() {
    return enableFilter;
  }

  public void setEnableFilter(boolean enableFilter) {
    this.enableFilter = enableFilter;
  }

  public class GraphDataObject {
    private String metricsName;
    private String metaData;
    private String[] graphData;
    private int[] rollUp;

    public String getMetricsName() {
      return metricsName;
    }

    public void setMetricsName(String metricsName) {
      this.metricsName = metricsName;
    }

    public String getMetaData() {
      return metaData;
    }

    public void setMetaData(String metaData) {
      this.metaData = metaData;
    }

    public String[] getGraphData() {
      return graphData;
    }

    public void setGraphData(String[] graphData) {
      this.graphData = graphData;
    }

    public int[] getRollUp() {
      return rollUp;
    }

    public void setRollUp(int[] rollUp) {
      this.rollUp = rollUp;
    }

  }

}
