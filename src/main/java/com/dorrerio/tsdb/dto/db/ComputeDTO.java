package com.dorrerio.tsdb.dto.db;

/**
 * The aggregation applied to a metric column, optionally over distinct values.
 */
public class ComputeDTO {
  private String aggregation;
  private String metric;
  private boolean distinct;

  public String getAggregation() {
    return aggregation;
  }

  public void setAggregation(String aggregation) {
    this.aggregation = aggregation;
  }

  public String getMetric() {
    return metric;
  }

  public void setMetric(String metric) {
    this.metric = metric;
  }

  public boolean isDistinct() {
    return distinct;
  }

  public void setDistinct(boolean distinct) {
    this.distinct = distinct;
  }
}
