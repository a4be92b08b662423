package com.dorrerio.spi.adapter;

import com.dorrerio.CloudDataSource;
import com.dorrerio.DataSource;
import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.spi.service.MetricDataService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Finds the MetricDataService of a cloud data source. The service of a type is the class
 * com.dorrerio.spi.service.&lt;Type&gt;MetricDataService (e.g. AwsMetricDataService) when it is on
 * the class path; saved accounts are the documents {"accountName", "dataSourceType", ...} of the
 * config DB collection "cloudDataSource". Null when there is no such account or service.
 */
public class DataServiceAdapter {

  private static final Logger logger = LogManager.getLogger(DataServiceAdapter.class);
  private static final String ACCOUNT_COLLECTION = "cloudDataSource";

  public static MetricDataService getMetricDataService(String accountName) {
    if (accountName == null || accountName.isEmpty())
      return null;
    try {
      JSONObject filter = new JSONObject();
      filter.put("accountName", accountName);
      JSONArray accounts = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter(ACCOUNT_COLLECTION, filter.toJSONString(), null);
      if (accounts == null || accounts.isEmpty())
        return null;
      Object type = ((JSONObject) accounts.get(0)).get("dataSourceType");
      return type == null ? null : getService(DataSourceType.valueOf(type.toString()));
    } catch (Exception e) {
      logger.error("Error while finding the data source of account {}", accountName, e);
      return null;
    }
  }

  public static MetricDataService getMetricDataService(CloudDataSource<DataSource> cloudDataSource) {
    return getService(cloudDataSource.getDataSourceType());
  }

  private static MetricDataService getService(DataSourceType type) {
    if (type == null || type == DataSourceType.TSDB)
      return null;
    String name = type.name().charAt(0) + type.name().substring(1).toLowerCase();
    try {
      Class<?> serviceClass = Class.forName("com.dorrerio.spi.service." + name + "MetricDataService");
      return (MetricDataService) serviceClass.getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      logger.error("No metric data service for data source type {}", type);
      return null;
    } catch (Exception e) {
      logger.error("Error while creating the metric data service for {}", type, e);
      return null;
    }
  }
}
