package com.dorrerio.webdashboard.favorite.core;

/**
 * The log query of a log widget: environment, index pattern, query, the metric and group
 * aggregation fields, and whether it is a log search widget.
 */
public class NFQueryParam {

  private String environment;
  private String indexPattern;
  private String query;
  private String metricAggregationField;
  private String groupAggregationFields;
  private boolean netforestWidget;

  public String getEnvironment() {
    return environment;
  }

  public void setEnvironment(String environment) {
    this.environment = environment;
  }

  public String getIndexPattern() {
    return indexPattern;
  }

  public void setIndexPattern(String indexPattern) {
    this.indexPattern = indexPattern;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public String getMetricAggregationField() {
    return metricAggregationField;
  }

  public void setMetricAggregationField(String metricAggregationField) {
    this.metricAggregationField = metricAggregationField;
  }

  public String getGroupAggregationFields() {
    return groupAggregationFields;
  }

  public void setGroupAggregationFields(String groupAggregationFields) {
    this.groupAggregationFields = groupAggregationFields;
  }

  public boolean isNetforestWidget() {
    return netforestWidget;
  }

  public void setNetforestWidget(boolean netforestWidget) {
    this.netforestWidget = netforestWidget;
  }

}
