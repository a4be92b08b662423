package com.dorrerio.accesscontrol.service.impl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.dto.GroupDTO;
import com.dorrerio.accesscontrol.model.Role;
import com.dorrerio.accesscontrol.service.GroupService;

/**
 * Groups in the config DB: a group names its roles (rIds) and its environments (envs).
 */
public class GroupServiceImpl implements GroupService {

  private static final Logger logger = LogManager.getLogger(GroupServiceImpl.class);

  private final AccessControlStore store = new AccessControlStore();

  @Override
  public JSONObject createGroup(GroupDTO group) {
    if (group.getrIds() == null) {
      group.setrIds(new ArrayList<String>());
    }
    JSONObject result = store.insert(AccessControlStore.GROUPS, group);
    logger.debug("Group {} created: {}", group.getName(), result.get("status"));
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void addOrUpdateGroupEnvironments(String groupName, List<String> environments) {
    JSONArray groups = store.repository.findByFilter(AccessControlStore.GROUPS, AccessControlStore.filter("name", groupName), null);
    if (groups == null || groups.isEmpty()) {
      logger.error("Group {} not found; environments {} not added", groupName, environments);
      return;
    }
    JSONObject group = (JSONObject) groups.get(0);
    List<String> envs = AccessControlStore.strings(group.get("envs"));
    for (String environment : environments) {
      if (!envs.contains(environment)) {
        envs.add(environment);
      }
    }
    JSONArray array = new JSONArray();
    array.addAll(envs);
    JSONObject properties = new JSONObject();
    properties.put("envs", array);
    store.repository.updatePropertiesById(AccessControlStore.GROUPS, null, AccessControlStore.id(group), properties.toJSONString());
  }

  @Override
  public Set<String> extractLDAPUserGroupNames(ArrayList<String> ldapGroups, String userName) {
    Set<String> names = new LinkedHashSet<String>();
    for (String entry : ldapGroups) {
      String name = entry.trim();
      for (String part : entry.split(",")) {
        String[] pair = part.split("=", 2);
        if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("cn")) {
          name = pair[1].trim();
          break;
        }
      }
      if (!name.isEmpty()) {
        names.add(name);
      }
    }
    logger.debug("LDAP groups of {}: {}", userName, names);
    return names;
  }

  @Override
  public List<Role> getAllRolesByGroupNames(Set<String> groupNames) {
    JSONArray groups = store.repository.findByFilter(AccessControlStore.GROUPS, AccessControlStore.inFilter("name", groupNames), null);
    return groups == null ? new ArrayList<Role>() : store.rolesOfGroups(groups);
  }
}
