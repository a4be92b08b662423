package com.dorrerio.common.constant;

/**
 * Where metric data comes from: the product's own time-series store, or a cloud monitoring
 * service reached through a MetricDataService.
 */
public enum DataSourceType {
  TSDB, AWS, AZURE
}
