package com.dorrerio;

import java.util.Map;

/**
 * The credentials and settings of a cloud data source account, kept as the names and values that
 * the account's service reads.
 */
public class DataSource {

  private Map<String, String> properties;

  public Map<String, String> getProperties() {
    return properties;
  }

  public void setProperties(Map<String, String> properties) {
    this.properties = properties;
  }
}
