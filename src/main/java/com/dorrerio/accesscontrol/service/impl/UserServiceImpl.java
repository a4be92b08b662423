package com.dorrerio.accesscontrol.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.dto.UserDTO;
import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.acl.main.ACLSecurePassword;

/**
 * Users in the config DB: a user names its groups (gIds), a group its roles (rIds).
 */
public class UserServiceImpl implements UserService {

  private static final Logger logger = LogManager.getLogger(UserServiceImpl.class);

  private static final String HASH_FUNCTION = "SHA-256";

  private final AccessControlStore store = new AccessControlStore();

  @Override
  public JSONObject createUser(UserDTO user, boolean passwordHashed) {
    if (!passwordHashed && user.getPwh() != null) {
      user.setPwh(hashPassword(user.getPwh()));
    }
    if (user.getgIds() == null) {
      user.setgIds(new ArrayList<String>());
    }
    JSONObject result = store.insert(AccessControlStore.USERS, user);
    logger.debug("User {} created: {}", user.getName(), result.get("status"));
    return result;
  }

  @Override
  public String hashPassword(String password) {
    return new ACLSecurePassword(password, HASH_FUNCTION).getHashedPassword(null);
  }

  @Override
  public boolean isNativeUserPasswordMatching(UserRoleMappingDTO userRoleMapping, String password) {
    String pwh = userRoleMapping.getPwh();
    if (pwh == null || password == null) {
      return false;
    }
    String[] parts = pwh.split("\\$");
    if (parts.length != 4) {
      return false;
    }
    byte[] salt = ACLSecurePassword.hexStringToByteArray(parts[2]);
    return pwh.equals(new ACLSecurePassword(password, parts[1]).getHashedPassword(salt));
  }

  /**
   * Stores the hash of newPassword when the user exists and oldPassword matches its stored hash.
   */
  @SuppressWarnings("unchecked")
  public boolean changePassword(String userName, String oldPassword, String newPassword, String shaHashingFunction) {
    JSONObject user = findUser(userName);
    if (user == null) {
      return false;
    }
    UserRoleMappingDTO mapping = new UserRoleMappingDTO();
    mapping.setPwh((String) user.get("pwh"));
    if (!isNativeUserPasswordMatching(mapping, oldPassword)) {
      return false;
    }
    JSONObject properties = new JSONObject();
    properties.put("pwh", new ACLSecurePassword(newPassword, shaHashingFunction).getHashedPassword(null));
    properties.put("mon", System.currentTimeMillis());
    JSONObject result = store.repository.updatePropertiesById(AccessControlStore.USERS, null, AccessControlStore.id(user), properties.toJSONString());
    return Boolean.TRUE.equals(result.get("status"));
  }

  @Override
  public boolean isUserNameConflict(String userId, String userName) {
    JSONArray users = store.repository.findByFilter(AccessControlStore.USERS, AccessControlStore.filter("name", userName), null);
    if (users == null) {
      throw new IllegalStateException("Users could not be read from the config DB");
    }
    for (Object user : users) {
      if (userId == null || !userId.equals(AccessControlStore.id((JSONObject) user))) {
        return true;
      }
    }
    return false;
  }

  private JSONObject findUser(String userName) {
    JSONArray users = store.repository.findByFilter(AccessControlStore.USERS, AccessControlStore.filter("name", userName), null);
    return users == null || users.isEmpty() ? null : (JSONObject) users.get(0);
  }

  private JSONArray groupsOf(JSONObject user) {
    return store.findByIds(AccessControlStore.GROUPS, AccessControlStore.strings(user.get("gIds")));
  }

  @Override
  public UserRoleMappingDTO getUserRolesByUserName(String userName) {
    JSONObject user = findUser(userName);
    if (user == null) {
      return null;
    }
    UserRoleMappingDTO mapping = new UserRoleMappingDTO();
    mapping.setName(userName);
    mapping.setPwh((String) user.get("pwh"));
    Object accId = user.get("accId");
    mapping.setAccId(accId instanceof Number ? ((Number) accId).intValue() : 0);
    mapping.setRoles(store.rolesOfGroups(groupsOf(user)));
    return mapping;
  }

  @Override
  public void deleteUserGroupRoleDataByAccountId(int accountId) {
    String filter = AccessControlStore.filter("accId", accountId);
    store.repository.deleteByFilter(AccessControlStore.USERS, filter, null);
    store.repository.deleteByFilter(AccessControlStore.GROUPS, filter, null);
    store.repository.deleteByFilter(AccessControlStore.ROLES, filter, null);
    logger.info("Users, groups and roles of account {} deleted", accountId);
  }

  @Override
  public List<String> fetchUserEnvironments(String userName, int accountId) {
    List<String> environments = new ArrayList<String>();
    JSONObject user = findUser(userName);
    if (user == null) {
      return environments;
    }
    for (Object group : groupsOf(user)) {
      Object accId = ((JSONObject) group).get("accId");
      if (accId instanceof Number && ((Number) accId).intValue() != accountId) {
        continue;
      }
      for (String environment : AccessControlStore.strings(((JSONObject) group).get("envs"))) {
        if (!environments.contains(environment)) {
          environments.add(environment);
        }
      }
    }
    return environments;
  }
}
