package com.dorrerio.gui.server.webMultiDcReports.dto;

import java.util.ArrayList;

/** Chart data of one report set: its series and the drawing options of the chart. */
public class ReportChartDataDTO {
  private SeriesData[] arraySeriesData;
  private String[] arrayTimeStampForPercentileAndSlabCount;
  private int chartType;
  private int graphType;
  private int reportSetIndex = -1;
  private String reportSetName;
  private int totalBuckets;
  private double totalDataForPieLegend;
  private int countZeroPolicy;
  private int nanHandlingSampleCount;
  private int nanHandlingValue;
  private double criticalValueThreshold;
  private double maxValueThreshold;
  private double minValueThreshold;
  private boolean legend;
  private String legendPosition;
  private boolean chartPerIndicesEnable;
  private long alertSt;
  private long alertEt;
  private boolean nonBusinessHourEnable;
  private ArrayList<NonBusinessScheduleForChart> nonBusinessScheduleData;

  public SeriesData[] getArraySeriesData() {
    return arraySeriesData;
  }

  public void setArraySeriesData(SeriesData[] arraySeriesData) {
    this.arraySeriesData = arraySeriesData;
  }

  public String[] getArrayTimeStampForPercentileAndSlabCount() {
    return arrayTimeStampForPercentileAndSlabCount;
  }

  public void setArrayTimeStampForPercentileAndSlabCount(String[] arrayTimeStampForPercentileAndSlabCount) {
    this.arrayTimeStampForPercentileAndSlabCount = arrayTimeStampForPercentileAndSlabCount;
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

  public int getReportSetIndex() {
    return reportSetIndex;
  }

  public void setReportSetIndex(int reportSetIndex) {
    this.reportSetIndex = reportSetIndex;
  }

  public String getReportSetName() {
    return reportSetName;
  }

  public void setReportSetName(String reportSetName) {
    this.reportSetName = reportSetName;
  }

  public int getTotalBuckets() {
    return totalBuckets;
  }

  public void setTotalBuckets(int totalBuckets) {
    this.totalBuckets = totalBuckets;
  }

  public double getTotalDataForPieLegend() {
    return totalDataForPieLegend;
  }

  public void setTotalDataForPieLegend(double totalDataForPieLegend) {
    this.totalDataForPieLegend = totalDataForPieLegend;
  }

  public int getCountZeroPolicy() {
    return countZeroPolicy;
  }

  public void setCountZeroPolicy(int countZeroPolicy) {
    this.countZeroPolicy = countZeroPolicy;
  }

  public int getNanHandlingSampleCount() {
    return nanHandlingSampleCount;
  }

  public void setNanHandlingSampleCount(int nanHandlingSampleCount) {
    this.nanHandlingSampleCount = nanHandlingSampleCount;
  }

  public int getNanHandlingValue() {
    return nanHandlingValue;
  }

  public void setNanHandlingValue(int nanHandlingValue) {
    this.nanHandlingValue = nanHandlingValue;
  }

  public double getCriticalValueThreshold() {
    return criticalValueThreshold;
  }

  public void setCriticalValueThreshold(double criticalValueThreshold) {
    this.criticalValueThreshold = criticalValueThreshold;
  }

  public double getMaxValueThreshold() {
    return maxValueThreshold;
  }

  public void setMaxValueThreshold(double maxValueThreshold) {
    this.maxValueThreshold = maxValueThreshold;
  }

  public double getMinValueThreshold() {
    return minValueThreshold;
  }

  public void setMinValueThreshold(double minValueThreshold) {
    this.minValueThreshold = minValueThreshold;
  }

  public boolean isLegend() {
    return legend;
  }

  public void setLegend(boolean legend) {
    this.legend = legend;
  }

  public String getLegendPosition() {
    return legendPosition;
  }

  public void setLegendPosition(String legendPosition) {
    this.legendPosition = legendPosition;
  }

  public boolean isChartPerIndicesEnable() {
    return chartPerIndicesEnable;
  }

  public void setChartPerIndicesEnable(boolean chartPerIndicesEnable) {
    this.chartPerIndicesEnable = chartPerIndicesEnable;
  }

  public long getAlertSt() {
    return alertSt;
  }

  public void setAlertSt(long alertSt) {
    this.alertSt = alertSt;
  }

  public long getAlertEt() {
    return alertEt;
  }

  public void setAlertEt(long alertEt) {
    this.alertEt = alertEt;
  }

  public boolean isNonBusinessHourEnable() {
    return nonBusinessHourEnable;
  }

  public void setNonBusinessHourEnable(boolean nonBusinessHourEnable) {
    this.nonBusinessHourEnable = nonBusinessHourEnable;
  }

  public ArrayList<NonBusinessScheduleForChart> getNonBusinessScheduleData() {
    return nonBusinessScheduleData;
  }

  public void setNonBusinessScheduleData(ArrayList<NonBusinessScheduleForChart> nonBusinessScheduleData) {
    this.nonBusinessScheduleData = nonBusinessScheduleData;
  }

  public class SeriesData {
    private String seriesName;
    private String[] yAxisData;
    private Long[] arrayTimeStampMSR;

    public String getSeriesName() {
      return seriesName;
    }

    public void setSeriesName(String seriesName) {
      this.seriesName = seriesName;
    }

    public String[] getyAxisData() {
      return yAxisData;
    }

    public void setyAxisData(String[] yAxisData) {
      this.yAxisData = yAxisData;
    }

    public Long[] getArrayTimeStampMSR() {
      return arrayTimeStampMSR;
    }

    public void setArrayTimeStampMSR(Long[] arrayTimeStampMSR) {
      this.arrayTimeStampMSR = arrayTimeStampMSR;
    }

  }

  public class NonBusinessScheduleForChart {
    private long st;
    private long et;

    public long getSt() {
      return st;
    }

    public void setSt(long st) {
      this.st = st;
    }

    public long getEt() {
      return et;
    }

    public void setEt(long et) {
      this.et = et;
    }

  }

}
