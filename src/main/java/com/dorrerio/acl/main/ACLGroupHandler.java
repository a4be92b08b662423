package com.dorrerio.acl.main;

import com.dorrerio.acl.dao.UserHandler;
import com.dorrerio.acl.dto.ACLStatusDTO;

/**
 * Lists the ACL store's users, groups and capabilities for the admin page.
 */
public class ACLGroupHandler {

  public ACLStatusDTO getAllGroupsFromDB() throws Exception {
    ACLStatusDTO status = new ACLStatusDTO();
    status.setData(new UserHandler().getAllUserFromDB(null));
    return status;
  }
}
