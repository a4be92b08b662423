/*
 * Each method creates a new handler, delegates one ACL operation to it, and turns any exception
 * into a fallback result. Lookups fall back to null, and saves fall back to a map whose status is
 * "Fail". getAllUsers returns the group data loaded by ACLGroupHandler. The only state shared
 * between methods is the constant logger tag.
 */
package com.dorrerio.acl.service.impl;

import com.dorrerio.acl.dao.UserHandler;
import com.dorrerio.acl.dto.ACLGroupDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.ACLUserDTO;
import com.dorrerio.acl.dto.ACLUserGroupMapContainer;
import com.dorrerio.acl.logger.ACLLogger;
import com.dorrerio.acl.main.ACLGroupHandler;
import com.dorrerio.acl.main.ACLUserHandler;
import com.dorrerio.acl.service.ACLUserOperationsService;

import java.util.HashMap;
import java.util.Map;

import pac1.Bean.acl.dto.UserSessionInfo;

public class ACLUserOperationsImpl implements ACLUserOperationsService {
	/**
	 * Tag passed to ACLLogger as the class name.
	 */
	private static final String className = "ACLUserOperationsImpl";
	@Override
	public ACLStatusDTO getAllUsers(UserSessionInfo uniqueUsersession) {
		// Stays null if the handler throws, because the exception message is only printed and the
		// method still returns the container.
		ACLStatusDTO container = null;
		ACLGroupHandler aclGroupHandler = new ACLGroupHandler();
		try {
			container = aclGroupHandler.getAllGroupsFromDB();
		} catch (Exception e1) {
			System.out.println("in exceoptio of acluser opeartion impl"+e1.getMessage());
		}
		return container;
	}

	@Override
	public Map<String, Object> saveAclUser(ACLUserDTO aclUserDTO,String shaFunction) {
		Map<String, Object> map = new HashMap<>();
		try {
			UserHandler userHandler = new UserHandler();
			String status = userHandler.saveUser(aclUserDTO,shaFunction);
			// The map holds a single "status" key, set to whatever string the handler returns; a
			// thrown exception makes it "Fail" instead.
			map.put("status", status);
		} catch (Exception e) {
			map.put("status", "Fail");
		}
		return map;
	}

	@Override
	public Map<String, String> saveGroup(ACLGroupDTO aclGroupDTO) {
		Map<String, String> map = new HashMap<>();
		String status = null;
		try {
			UserHandler userHandler = new UserHandler();
			status = userHandler.saveGroup(aclGroupDTO);
			map.put("status", status);
		} catch (Exception e) {
			e.printStackTrace();
			map.put("status", "Fail");
		}
		return map;
	}

	@Override
	public ACLUserGroupMapContainer getUserInfoById(UserSessionInfo uniqueUsersession) {
		Object aclUser = null;
		ACLUserGroupMapContainer aclUserGroupMapContainer = new ACLUserGroupMapContainer();
		try {
			ACLUserHandler aclUserHandler = new ACLUserHandler();
			// This replaces the empty container built above, so a null from the handler is
			// returned as null and only printed.
			aclUserGroupMapContainer = aclUserHandler.getAllUserFromDB(uniqueUsersession);
			if (aclUserGroupMapContainer == null) {
				System.out.println("user info list nulll coming . . . .");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A failed lookup returns null rather than an empty container.
			return null;
		}
		return aclUserGroupMapContainer;
	}

	@Override
	public Object getGroupInfoById(int id) {
		Object aclUser = null;
		try {
			UserHandler userHandler = new UserHandler();
			if (aclUser == null) {
				// The log entry records the requested id under the className tag.
				ACLLogger.log(10000, className, "getGroupInfoById", "method called to get group complete info of group id " + id);

			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return aclUser;
	}
}
