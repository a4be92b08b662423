package com.dorrerio.accesscontrol.config;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

/**
 * Gives the config-DB repository of one database.
 */
public class MongoDBConnectorFactory {

  private final String dbName;

  public MongoDBConnectorFactory(String dbName) {
    this.dbName = dbName;
  }

  public CrudRepository getRepository() {
    return DBManagerFactory.getDBManagerInstance(dbName).getRepository();
  }
}
