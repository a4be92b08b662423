package com.dorrerio.accesscontrol.service;

import java.util.List;

import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.dto.UserDTO;
import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;

/**
 * Users of the config DB.
 */
public interface UserService {

  /**
   * Stores a user; with passwordHashed false its pwh holds the plain password and is hashed first.
   * Answers {"status", "msg", "data": {"_id"}}.
   */
  JSONObject createUser(UserDTO user, boolean passwordHashed);

  String hashPassword(String password);

  boolean isNativeUserPasswordMatching(UserRoleMappingDTO userRoleMapping, String password);

  /** True when a user other than the one with id userId has this name. */
  boolean isUserNameConflict(String userId, String userName);

  /** The user with the roles of all its groups, or null when there is no such user. */
  UserRoleMappingDTO getUserRolesByUserName(String userName);

  void deleteUserGroupRoleDataByAccountId(int accountId);

  /** The environments of the user's groups. */
  List<String> fetchUserEnvironments(String userName, int accountId);
}
