package com.dorrerio.acl.utils;

import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;

import com.dorrerio.acl.main.LDAPConfiguration;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.service.impl.CapabilityServiceImpl;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Helpers of the ACL code.
 */
public class ACLCommonUtils {

  private static final Logger logger = LogManager.getLogger(ACLCommonUtils.class);

  private ACLCommonUtils() {
  }

  /** True when the ACL database answers. */
  public static boolean dbstatus() {
    Session session = null;
    try {
      session = ACLHibernateUtils.getSessionFactory().openSession();
      session.createSQLQuery("select 1").list();
      return true;
    } catch (Exception e) {
      logger.error("ACL database is not reachable", e);
      return false;
    } finally {
      if (session != null && session.isOpen()) {
        session.close();
      }
    }
  }

  /**
   * Gson that leaves out an account's project list, which points back at the account (a project
   * is written with its account, without the account's projects), and a cluster node's cluster and
   * a pod's node (a cluster is written with its nodes and their pods).
   */
  public static Gson getGsonWithExclude() {
    return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
      @Override
      public boolean shouldSkipField(FieldAttributes field) {
        return field.getDeclaringClass() == Account.class && "projects".equals(field.getName())
            || field.getDeclaringClass() == K8sClusterNode.class && "k8sCluster".equals(field.getName())
            || field.getDeclaringClass() == K8sClusterPod.class && "k8sClusterNode".equals(field.getName());
      }

      @Override
      public boolean shouldSkipClass(Class<?> clazz) {
        return false;
      }
    }).create();
  }

  /** The configured LDAP server, null when none is configured. */
  public static LDAPConfiguration getLDAPConfInstance() {
    HashMap<String, String> ldapData = new CapabilityServiceImpl().getLDAPData();
    String host = ldapData.get("hostName");
    if (host == null || host.trim().isEmpty()) {
      return null;
    }
    String hostUrl = host.contains("://") ? host.trim() : "ldap://" + host.trim();
    return new LDAPConfiguration(hostUrl, ldapData.get("domainName"), ldapData.get("bindDomainName"), ldapData.get("bindPwd"));
  }
}
