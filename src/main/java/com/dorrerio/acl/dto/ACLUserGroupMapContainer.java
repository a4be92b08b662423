package com.dorrerio.acl.dto;

import java.util.Map;

/**
 * The ACL store's users, groups and capabilities, under "userList", "groupList" and
 * "capabilityList".
 */
public class ACLUserGroupMapContainer {
  private Map<String, Object> aclComponentList;

  public Map<String, Object> getAclComponentList() {
    return aclComponentList;
  }

  public void setAclComponentList(Map<String, Object> aclComponentList) {
    this.aclComponentList = aclComponentList;
  }
}
