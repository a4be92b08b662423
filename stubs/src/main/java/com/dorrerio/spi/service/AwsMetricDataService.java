/*
 * Stand-in for the product's AWS CloudWatch metric data service of the cloud data sources of type AWS, which
 * com.dorrerio.spi.adapter.DataServiceAdapter finds by this name: it answers from the cloud metrics file of the
 * stand-in stubs.cloud.CloudMetricService.
 */
package com.dorrerio.spi.service;

import com.dorrerio.common.constant.DataSourceType;
import stubs.cloud.CloudMetricService;

public class AwsMetricDataService extends CloudMetricService {

  public AwsMetricDataService() {
    super(DataSourceType.AWS);
  }
}
