/*
 * Extends the base SLO config with two MetricInfo blocks, one describing good events and one
 * describing total events.
 */
package com.dorrerio.slo.dto;

public class MetricSloConfigDTO extends SloConfigDTO {
  /**
   * Both blocks are null until set.
   */
  private MetricInfo good_event_metric;
  private MetricInfo total_event_metric;

  public MetricInfo getGood_event_metric() {
    return good_event_metric;
  }

  public void setGood_event_metric(MetricInfo good_event_metric) {
    this.good_event_metric = good_event_metric;
  }

  public MetricInfo getTotal_event_metric() {
    return total_event_metric;
  }

  public void setTotal_event_metric(MetricInfo total_event_metric) {
    this.total_event_metric = total_event_metric;
  }
}
