/*
 * Declares user and group operations: listing all users, fetching one user's user-group info from
 * session info, saving a user for a given user name, saving a group, and looking a group up by
 * numeric id.
 */
package com.dorrerio.acl.service;

import com.dorrerio.acl.dto.ACLGroupDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;

import java.util.Map;

import pac1.Bean.acl.dto.UserSessionInfo;

public interface ACLUserOperationsService {

  public ACLStatusDTO getAllUsers(UserSessionInfo userSessionInfo);
  
  public  Map<String, Object> saveAclUser(ACLUserDTO aclUserDto, String userName);
    
  public Map<String, String> saveGroup(ACLGroupDTO groupDto); 
  
  public ACLUserGroupMapContainer getUserInfoById(UserSessionInfo userSessionInfo);
  
  public Object getGroupInfoById(int groupId);
}
