package com.dorrerio.web.dto;

/**
 * A saved metric catalogue: its name, description, chart, metric and series type, percentile or slab
 * values, the metrics it holds (targetData), who made it and when, and its file.
 */
public class CatalogueList {

  private String name;
  private String description;
  private String chartType;
  private String metricType;
  private String seriesType;
  private int[] arrPercentileOrSlabValues;
  private targetData[] targetData;
  private String createdBy;
  private String creationDate;
  private String catalogueFilePath;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getChartType() {
    return chartType;
  }

  public void setChartType(String chartType) {
    this.chartType = chartType;
  }

  public String getMetricType() {
    return metricType;
  }

  public void setMetricType(String metricType) {
    this.metricType = metricType;
  }

  public String getSeriesType() {
    return seriesType;
  }

  public void setSeriesType(String seriesType) {
    this.seriesType = seriesType;
  }

  public int[] getArrPercentileOrSlabValues() {
    return arrPercentileOrSlabValues;
  }

  public void setArrPercentileOrSlabValues(int[] arrPercentileOrSlabValues) {
    this.arrPercentileOrSlabValues = arrPercentileOrSlabValues;
  }

  public targetData[] getTargetData() {
    return targetData;
  }

  public void setTargetData(targetData[] targetData) {
    this.targetData = targetData;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public String getCatalogueFilePath() {
    return catalogueFilePath;
  }

  public void setCatalogueFilePath(String catalogueFilePath) {
    this.catalogueFilePath = catalogueFilePath;
  }

}
