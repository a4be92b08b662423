package com.dorrerio.configdb.dbManagerFactory;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;

/**
 * Gives the repository of one config database.
 */
public class DBManager {

  private final CrudRepository repository;

  DBManager(String dbName) {
    this.repository = new MongoCrudRepository(dbName);
  }

  public CrudRepository getRepository() {
    return repository;
  }
}
