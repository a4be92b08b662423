package com.dorrerio.configdb.dbManagerFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.dorrerio.configdb.crudImpl.MongoCrudRepository;

/**
 * One DBManager per config database name; without a name the default database is used.
 */
public class DBManagerFactory {

  private static final Map<String, DBManager> managers = new ConcurrentHashMap<String, DBManager>();

  private DBManagerFactory() {
  }

  public static DBManager getDBManagerInstance() {
    return getDBManagerInstance(MongoCrudRepository.DEFAULT_DB_NAME);
  }

  public static DBManager getDBManagerInstance(String dbName) {
    return managers.computeIfAbsent(dbName, DBManager::new);
  }
}
