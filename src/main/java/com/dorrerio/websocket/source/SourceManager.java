/*
 * Supplies a static, name-keyed map of three built-in data source configurations: two of type
 * POSTGRESQL and one of type MONGODB. The map is built on the first call to getDBSourceConfigMap,
 * and later calls return the same instance.
 */
package com.dorrerio.websocket.source;

import com.dorrerio.tsdb.dto.db.DBSourceConfig;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SourceManager
{
  private static final Logger logger = LogManager.getLogger(SourceManager.class);
  /**
   * Public and mutable, so assigning it directly replaces what the getter returns; null means the
   * map is not built yet.
   */
  public static Map<String, DBSourceConfig> dbSourceConfigMap = null; 
  
  public static Map<String, DBSourceConfig> getDBSourceConfigMap() 
  {
    try 
    {
      // If a setter throws midway, the map keeps the entries already added and stays non-null, so
      // later calls return it without rebuilding.
      if (dbSourceConfigMap == null) 
      {
        dbSourceConfigMap = new HashMap<>();
        
        DBSourceConfig dbSourceConfig = new DBSourceConfig();
        dbSourceConfig.setName("CavAlertDBSource");
        dbSourceConfig.setType("POSTGRESQL");
        dbSourceConfig.setConnectionURL("127.0.0.1:5432/alert_work?username=dbuser&password=''");
        // Each key equals the config's name, so lookups by name find the matching entry.
        dbSourceConfigMap.put("CavAlertDBSource", dbSourceConfig);
        
        DBSourceConfig dbSourceConfigMongo = new DBSourceConfig();
        dbSourceConfigMongo.setName("CavDBSourceMongo");
        dbSourceConfigMongo.setType("MONGODB");
        dbSourceConfigMongo.setHost("127.0.0.1");
        dbSourceConfigMongo.setPort(27017);
        dbSourceConfigMongo.setUsername("dbuser");
        dbSourceConfigMongo.setPassword("<PASSWORD>");
        dbSourceConfigMongo.setDatabaseName("config_db");
        dbSourceConfigMap.put("CavDBSourceMongo", dbSourceConfigMongo);
        
        DBSourceConfig dbSourceConfigPostgres = new DBSourceConfig();
        dbSourceConfigPostgres.setName("CavDBSourcePostgres");
        dbSourceConfigPostgres.setType("POSTGRESQL");
        dbSourceConfigPostgres.setConnectionURL("127.0.0.1:5432/test?username=dbuser&password=''");
        dbSourceConfigMap.put("CavDBSourcePostgres", dbSourceConfigPostgres);
      }
    } 
    catch (Exception e) 
    {
      logger.error("Exception in getting DBSourceConfigList: ", e);
    }
    return dbSourceConfigMap;
  }
  
}
