package com.dorrerio.common.factory;

import com.dorrerio.CloudDataSource;
import com.dorrerio.DataSource;
import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.common.constant.OperationType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds a cloud data source from the JSON that the client sends: "accountName",
 * "operationType" (TEST when absent) and the other string fields as the data source settings.
 */
public class CloudConnectionFactory {

  public static CloudDataSource<DataSource> getDataSourceDTO(DataSourceType dataSourceType, String payload) {
    if (dataSourceType == null || dataSourceType == DataSourceType.TSDB)
      throw new IllegalArgumentException("Not a cloud data source type: " + dataSourceType);
    JSONObject json = new JSONObject(payload);
    CloudDataSource<DataSource> cloudDataSource = new CloudDataSource<DataSource>();
    cloudDataSource.setDataSourceType(dataSourceType);
    cloudDataSource.setAccountName(json.getString("accountName"));
    cloudDataSource.setOperationType(OperationType.valueOf(json.optString("operationType", OperationType.TEST.name())));
    Map<String, String> properties = new HashMap<String, String>();
    for (Iterator<String> keys = json.keys(); keys.hasNext();) {
      String key = keys.next();
      if (!key.equals("accountName") && !key.equals("operationType"))
        properties.put(key, String.valueOf(json.get(key)));
    }
    DataSource dataSource = new DataSource();
    dataSource.setProperties(properties);
    cloudDataSource.setDataSource(dataSource);
    return cloudDataSource;
  }
}
