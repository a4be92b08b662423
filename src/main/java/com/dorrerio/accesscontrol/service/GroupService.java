package com.dorrerio.accesscontrol.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.dto.GroupDTO;
import com.dorrerio.accesscontrol.model.Role;

/**
 * Groups of the config DB.
 */
public interface GroupService {

  /** Stores a group; answers {"status", "msg", "data": {"_id"}}. */
  JSONObject createGroup(GroupDTO group);

  void addOrUpdateGroupEnvironments(String groupName, List<String> environments);

  /** The group names in the LDAP group entries of a user (the CN of a distinguished name). */
  Set<String> extractLDAPUserGroupNames(ArrayList<String> ldapGroups, String userName);

  List<Role> getAllRolesByGroupNames(Set<String> groupNames);
}
