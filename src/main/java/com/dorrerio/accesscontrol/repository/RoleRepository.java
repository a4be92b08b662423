package com.dorrerio.accesscontrol.repository;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

/**
 * The role documents of the config DB.
 */
public class RoleRepository {

  public static final String COLLECTION = "roles";

  private final CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();

  public long countRoles() {
    JSONObject result = repository.count(COLLECTION, null);
    if (!Boolean.TRUE.equals(result.get("status"))) {
      throw new IllegalStateException(String.valueOf(result.get("msg")));
    }
    return ((Number) result.get("documentCount")).longValue();
  }

  public void deleteAndDropRoleCollection() {
    JSONObject result = repository.delete(COLLECTION, null);
    if (!Boolean.TRUE.equals(result.get("status"))) {
      throw new IllegalStateException(String.valueOf(result.get("msg")));
    }
  }

  public JSONArray findRoleByName(JSONObject filter) {
    return repository.findByFilter(COLLECTION, filter.toJSONString(), null);
  }
}
