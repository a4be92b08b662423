package com.dorrerio.gui.server.acl.main;

import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Config;

/**
 * Counts failed logins per user. A user whose count reaches the setting "maxLoginAttempts"
 * (default 3) is locked until a successful login resets the count.
 */
public class ACLUtility {

  private static final ConcurrentHashMap<String, Integer> failedLogins = new ConcurrentHashMap<String, Integer>();

  private static int maxAttempts() {
    try {
      return Integer.parseInt(Config.getIntValue("maxLoginAttempts", "3").trim());
    } catch (Exception e) {
      return 3;
    }
  }

  public static boolean isUserLocked(String userName) {
    return checkCounter(userName);
  }

  public static void updateCounter(String userName) {
    if (userName != null) {
      failedLogins.merge(userName, 1, Integer::sum);
    }
  }

  /** True when the user's failed logins have reached the limit. */
  public static boolean checkCounter(String userName) {
    return userName != null && failedLogins.getOrDefault(userName, 0) >= maxAttempts();
  }

  public static void resetCounter(String userName) {
    if (userName != null) {
      failedLogins.remove(userName);
    }
  }
}
