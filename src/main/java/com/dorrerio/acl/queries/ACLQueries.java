package com.dorrerio.acl.queries;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.MetadataLicenseGroup;
import com.dorrerio.acl.model.Project;

/**
 * Read queries on the ACL store. They run in the calling thread's ACL session (the one a DAO's
 * begin() opened, else a new one).
 */
public class ACLQueries extends AclDAO {

  private static final ACLQueries dao = new ACLQueries();

  private ACLQueries() {
  }

  private static Session session() {
    return dao.getSession();
  }

  @SuppressWarnings("unchecked")
  private static <T> List<T> list(String hql, Object... parameters) {
    Query query = session().createQuery(hql);
    for (int i = 0; i < parameters.length; i++) {
      query.setParameter(i, parameters[i]);
    }
    return query.list();
  }

  private static <T> T first(String hql, Object... parameters) {
    List<T> found = list(hql, parameters);
    return found.isEmpty() ? null : found.get(0);
  }

  /** Rows of user id, type, distinguished name and name. */
  public static List<Object[]> getAclUsers() {
    return list("select u.userId, u.userType, u.userdN, u.userName from ACLUser u");
  }

  /** Rows of group id, name, type and description. */
  public static List<Object[]> getAclGroups() {
    return list("select g.groupId, g.groupName, g.groupType, g.groupDesc from ACLGroup g");
  }

  /** Rows of capability id, name, type and description. */
  public static List<Object[]> getAclCapabilities() {
    return list("select c.capabilityId, c.capabilityName, c.capabilityType, c.capabilityDesc from ACLCapability c");
  }

  public static List<ACLUser> getAllUsers() {
    return list("from ACLUser");
  }

  public static List<ACLGroup> getAllGroups() {
    return list("from ACLGroup");
  }

  public static List<ACLCapability> getAllCapabilities() {
    return list("from ACLCapability");
  }

  public static ACLGroup getGroupByGroupName(String groupName) {
    return first("from ACLGroup g where g.groupName = ?", groupName);
  }

  public static ArrayList<MetadataLicenseGroup> getLicenseGroups() {
    return new ArrayList<MetadataLicenseGroup>(ACLQueries.<MetadataLicenseGroup>list("from MetadataLicenseGroup"));
  }

  public static Project getProjectByID(int projectId) {
    return first("from Project p where p.projectId = ?", projectId);
  }

  public static Project getProjectByName(String projectName) {
    return first("from Project p where p.projectName = ?", projectName);
  }

  public static Account getAccountByAccountID(int accountId) {
    return first("from Account a where a.accountId = ?", accountId);
  }

  public static Account getAccountByAccountName(String accountName) {
    return first("from Account a where a.accountName = ?", accountName);
  }
}
