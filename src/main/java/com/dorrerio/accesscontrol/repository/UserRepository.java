package com.dorrerio.accesscontrol.repository;

import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

/**
 * The user documents of the config DB.
 */
public class UserRepository {

  public static final String COLLECTION = "users";

  private final CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();

  public long countUsers() {
    JSONObject result = repository.count(COLLECTION, null);
    if (!Boolean.TRUE.equals(result.get("status"))) {
      throw new IllegalStateException(String.valueOf(result.get("msg")));
    }
    return ((Number) result.get("documentCount")).longValue();
  }

  public void deleteAndDropUserCollection() {
    JSONObject result = repository.delete(COLLECTION, null);
    if (!Boolean.TRUE.equals(result.get("status"))) {
      throw new IllegalStateException(String.valueOf(result.get("msg")));
    }
  }

  /** Sets the field (e.g. "rIds" or "gIds") of the user with the given id to the ids. */
  @SuppressWarnings("unchecked")
  public void manageAssociation(String id, String field, List<String> ids) {
    JSONArray values = new JSONArray();
    values.addAll(ids);
    JSONObject properties = new JSONObject();
    properties.put(field, values);
    JSONObject result = repository.updatePropertiesById(COLLECTION, null, id, properties.toJSONString());
    if (!Boolean.TRUE.equals(result.get("status"))) {
      throw new IllegalStateException(String.valueOf(result.get("msg")));
    }
  }
}
