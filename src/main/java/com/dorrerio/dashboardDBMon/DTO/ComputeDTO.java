/*
 * Holds one computation in a query: the aggregation to apply, the metric it is applied to and a
 * distinct flag, which defaults to false. toString prints all three values.
 */
package com.dorrerio.dashboardDBMon.DTO;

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

  @Override
  public String toString() {
    return "ComputeDTO [aggregation=" + aggregation + ", metric=" + metric + ", distinct=" + distinct + "]";
  }

}
