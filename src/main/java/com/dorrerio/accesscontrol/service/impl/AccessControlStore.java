package com.dorrerio.accesscontrol.service.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.model.Role;
import com.dorrerio.accesscontrol.repository.RoleRepository;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.google.gson.Gson;

/**
 * Reads and writes the user, group and role documents shared by the access-control services.
 */
class AccessControlStore {

  static final String USERS = "users";
  static final String GROUPS = "groups";
  static final String ROLES = RoleRepository.COLLECTION;

  final CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();

  /** Inserts a document and answers {"status", "msg", "data": {"_id"}}. */
  @SuppressWarnings("unchecked")
  JSONObject insert(String collection, Object dto) {
    JSONObject result = repository.insert(collection, new Gson().toJson(dto), null);
    if (Boolean.TRUE.equals(result.get("status"))) {
      JSONObject data = new JSONObject();
      data.put("_id", result.get("_id"));
      result.put("data", data);
      result.put("msg", "success");
    }
    return result;
  }

  static String id(JSONObject document) {
    Object id = document.get("_id");
    return id instanceof Map ? String.valueOf(((Map<?, ?>) id).get("$oid")) : String.valueOf(id);
  }

  @SuppressWarnings("unchecked")
  static String filter(String key, Object value) {
    JSONObject filter = new JSONObject();
    filter.put(key, value);
    return filter.toJSONString();
  }

  @SuppressWarnings("unchecked")
  static String inFilter(String key, Collection<?> values) {
    JSONArray array = new JSONArray();
    array.addAll(values);
    JSONObject in = new JSONObject();
    in.put("$in", array);
    JSONObject filter = new JSONObject();
    filter.put(key, in);
    return filter.toJSONString();
  }

  /** The documents whose _id is one of ids. */
  @SuppressWarnings("unchecked")
  JSONArray findByIds(String collection, Collection<String> ids) {
    JSONArray found = new JSONArray();
    for (String id : ids) {
      JSONObject document = repository.findById(collection, id, null);
      if (document != null) {
        found.add(document);
      }
    }
    return found;
  }

  @SuppressWarnings("unchecked")
  static List<String> strings(Object list) {
    List<String> strings = new ArrayList<String>();
    if (list instanceof List) {
      for (Object item : (List<Object>) list) {
        if (item != null) {
          strings.add(item.toString());
        }
      }
    }
    return strings;
  }

  /** The roles named by the rIds of the given groups, each once. */
  @SuppressWarnings("unchecked")
  List<Role> rolesOfGroups(JSONArray groups) {
    List<String> roleIds = new ArrayList<String>();
    for (Object group : groups) {
      for (String roleId : strings(((JSONObject) group).get("rIds"))) {
        if (!roleIds.contains(roleId)) {
          roleIds.add(roleId);
        }
      }
    }
    List<Role> roles = new ArrayList<Role>();
    Gson gson = new Gson();
    for (Object role : findByIds(ROLES, roleIds)) {
      JSONObject document = (JSONObject) role;
      document.put("id", id(document));
      document.remove("_id");
      roles.add(gson.fromJson(document.toJSONString(), Role.class));
    }
    return roles;
  }
}
