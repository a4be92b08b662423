package com.dorrerio.acl.main;

import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.acl.dao.UserHandler;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;

import java.util.HashMap;

import pac1.Bean.acl.dto.UserSessionInfo;

/**
 * User operations for the session controller: the user listing of the ACL store and the password
 * change of a native user, whose account lives in the config DB.
 */
public class ACLUserHandler {

  public ACLUserGroupMapContainer getAllUserFromDB(UserSessionInfo userSessionInfo) throws Exception {
    ACLUserGroupMapContainer container = new ACLUserGroupMapContainer();
    container.setAclComponentList(new UserHandler().getAllUserFromDB(userSessionInfo));
    return container;
  }

  /**
   * Changes the password when the old one matches. "errorCode" is 0 on success, 1 when the old
   * password does not match or the user is unknown.
   */
  public HashMap<String, Object> changePasswordforNativeUser(String userName, String newPassword, String oldPassword, String shaHashingFunction, String productKey) {
    HashMap<String, Object> result = new HashMap<String, Object>();
    boolean changed = new UserServiceImpl().changePassword(userName, oldPassword, newPassword, shaHashingFunction);
    result.put("errorCode", changed ? 0 : 1);
    return result;
  }
}
