/*
 * Holds the Properties returned by DBMonitoringConfigProperties.getConfigProp() at construction
 * and answers key lookups, falling back to a default value.
 */
package com.dorrerio.dbmonitoring.util;

import java.io.Serializable;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBMonitoringConfig implements Serializable {
  
  private static final long serialVersionUID = 1L;

  private final static Logger logger = LogManager.getLogger(DBMonitoringConfig.class);

  public  DBMonitoringConfig() {
    dbMonitoringConfigPropMap = DBMonitoringConfigProperties.getConfigProp();
  }

  /**
   * A missing key, an empty value or a null map yields the default. The result is trimmed, so a
   * null default with no stored value throws NullPointerException.
   */
  public String getKeyWordValue(String key, String DefaultValue) {
    if (dbMonitoringConfigPropMap == null) {
      logger.debug("msSqlConfigPropMap is null so,it can not load keyword from DashboardConfigProperties");
    }

    String value = dbMonitoringConfigPropMap != null ? dbMonitoringConfigPropMap.getProperty(key) : null;
    if (value == null || value.equals(""))
      value = DefaultValue;

    return value.trim();
  }

  /**
   * Field initializers run before the constructor body, so this null does not undo the
   * constructor's assignment.
   */
  private Properties dbMonitoringConfigPropMap = null;

  public Properties getDbMonitoringConfigPropMap() {
    return dbMonitoringConfigPropMap;
  }

  public void setDbMonitoringConfigPropMap(Properties dbMonitoringConfigPropMap) {
    this.dbMonitoringConfigPropMap = dbMonitoringConfigPropMap;
  }
}
