package com.dorrerio.accesscontrol.service.impl;

import com.dorrerio.accesscontrol.dto.RoleDTO;

import org.json.simple.JSONObject;

/**
 * Creates roles in the config DB.
 */
public class RoleServiceImpl {

  private final AccessControlStore store = new AccessControlStore();

  /** Inserts the role and answers {"status", "msg", "data": {"_id"}}. */
  public JSONObject createRole(RoleDTO role) {
    return store.insert(AccessControlStore.ROLES, role);
  }
}
