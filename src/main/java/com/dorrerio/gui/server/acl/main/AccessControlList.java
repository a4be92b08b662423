package com.dorrerio.gui.server.acl.main;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.acl.model.ACLAccessRights;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.web.utils.AccessControlMigrationHandler;

/**
 * The privileges of every user of the ACL store: what the access rights of the capabilities of
 * the user's groups grant. Read on first use and again by updateAndSyncPrivileges().
 */
public class AccessControlList {

  private static final Logger logger = LogManager.getLogger(AccessControlList.class);

  private Map<String, AccessPrivileges> privilegesByUser;

  public synchronized AccessPrivileges getAccessPrivilegesForUser(String userName) {
    if (privilegesByUser == null) {
      updateAndSyncPrivileges();
    }
    return privilegesByUser.get(userName);
  }

  /** Reads the users, groups and access rights of the ACL store again. */
  public synchronized void updateAndSyncPrivileges() {
    Map<String, AccessPrivileges> privileges = new HashMap<String, AccessPrivileges>();
    try {
      for (ACLUser user : ACLQueries.getAllUsers()) {
        AccessPrivileges userPrivileges = new AccessPrivileges();
        for (ACLGroup group : user.getGroupsList()) {
          for (ACLCapability capability : group.getListCapabilities()) {
            List<ACLAccessRights> rights = capability.getListAccessRights();
            if (rights == null) {
              continue;
            }
            for (ACLAccessRights right : rights) {
              int level = AccessControlMigrationHandler.PERMISSION_MAP.getOrDefault(right.getAccessType(), AccessControlMigrationHandler.NO_PERMISSION_VALUE);
              if (right.getComponent() == null || right.getFeatureList() == null) {
                continue;
              }
              for (String feature : right.getFeatureList()) {
                if (feature != null && !feature.trim().isEmpty()) {
                  userPrivileges.grant(right.getComponent().trim(), feature.trim(), level);
                }
              }
            }
          }
        }
        privileges.put(user.getUserName(), userPrivileges);
      }
    } catch (Exception e) {
      logger.error("Privileges could not be read from the ACL store", e);
    }
    privilegesByUser = privileges;
  }
}
