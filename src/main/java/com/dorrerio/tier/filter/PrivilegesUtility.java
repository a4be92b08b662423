package com.dorrerio.tier.filter;

import com.dorrerio.accesscontrol.dto.UserSessionDTO;
import com.dorrerio.accesscontrol.service.impl.RedissonCacheServiceImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tier permissions of each logged-in session, keyed by product key, taken from the session
 * cache at login and dropped at logout.
 */
public class PrivilegesUtility {

  private static final ConcurrentHashMap<String, Map<String, Object>> tierCapabilities = new ConcurrentHashMap<String, Map<String, Object>>();

  public static void setCapabilityByUser(String productKey) {
    if (productKey == null) {
      return;
    }
    UserSessionDTO session = new RedissonCacheServiceImpl().getUserSession(productKey);
    if (session != null && session.getTierPermissions() != null) {
      tierCapabilities.put(productKey, session.getTierPermissions());
    }
  }

  public static void clearCapability(String productKey) {
    if (productKey != null) {
      tierCapabilities.remove(productKey);
    }
  }
}
