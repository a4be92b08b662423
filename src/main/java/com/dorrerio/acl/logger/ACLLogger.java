package com.dorrerio.acl.logger;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * Log of the ACL code. Levels: 10000 debug, 20000 info, 30000 warn, 40000 and above error.
 */
public class ACLLogger {

  private ACLLogger() {
  }

  public static void log(int level, String className, String methodName, String message) {
    Level logLevel = level >= 40000 ? Level.ERROR : level >= 30000 ? Level.WARN : level >= 20000 ? Level.INFO : Level.DEBUG;
    LogManager.getLogger(className).log(logLevel, "{}: {}", methodName, message);
  }
}
