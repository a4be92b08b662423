/*
 * Reads SaaS settings from a properties file and a list of blocked email domains, both found under
 * a work directory plus a fixed subfolder, and exposes them through static getters. The work
 * directory is resolved once, from the NS_WDIR system property, then the NS_WDIR environment
 * variable, then an OS-based default, and is then cached. Properties load lazily on the first
 * getValue call into a shared volatile field. The domain set loads on first request while it is
 * empty. String getters default to an empty string, while three numeric getters parse the value
 * with no fallback.
 */
package com.dorrerio.saas.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SaasConfigUtility {

  /**
   * Null until the first load. The volatile keyword makes the reference swapped in by
   * loadConfigFile visible to other threads.
   */
  private static volatile Properties properties = null;
  private static final String SAAS_FILE_PATH = "/webapps/sys/saas/";
  private static final String BLOCKED_EMAIL_FILE = "blocked_email_domains.txt";

  private static final String PROPERTIES_FILE = "Saasconfig.properties";

  /**
   * Set by getWorkPath and, once non-null, never recomputed.
   */
  private static String workPath = null;

  // Keys for the properties
  private static final String PROCESS_TIMEOUT = "PROCESS_TIMEOUT";
  private static final String POD_INACTIVITY_THRESHOLD = "POD_INACTIVITY_THRESHOLD";
  private static final String SERVICE_INPROGRESS_MESSAGE = "SERVICE_INPROGRESS_MESSAGE";
  private static final String SERVICE_INPROGRESS_DETAIL_MESSAGE = "SERVICE_INPROGRESS_DETAIL_MESSAGE";
  private static final String SERVICE_COMPLETED_MESSAGE = "SERVICE_COMPLETED_MESSAGE";
  private static final String SERVICE_COMPLETED_DETAIL_MESSAGE = "SERVICE_COMPLETED_DETAIL_MESSAGE";
  private static final String MAIL_HEADER_MESSAGE = "MAIL_HEADER_MESSAGE";
  private static final String MAIL_DETAIL_MESSAGE = "MAIL_DETAIL_MESSAGE";
  private static final String MAIL_ALREADY_HEADER_MESSAGE = "MAIL_ALREADY_HEADER_MESSAGE";
  private static final String MAIL_ALREADY_DETAIL_MESSAGE = "MAIL_ALREADY_DETAIL_MESSAGE";
  private static final String SERVICE_FAILED_MESSAGE = "SERVICE_FAILED_MESSAGE";
  private static final String SERVICE_FAILED_DETAIL_MESSAGE = "SERVICE_FAILED_DETAIL_MESSAGE";
  private static final String FREE_TRIAL_MESSAGE = "FREE_TRIAL_MESSAGE";
  private static final String SESSION_EXPIRED_MESSAGE = "SESSION_EXPIRED_MESSAGE";
  private static final String SIGNUP_SESSION_EXPIRED_HOUR = "SIGNUP_SESSION_EXPIRED_HOUR";
  private static final String SUPPORT_EMAILS = "SUPPORT_EMAILS";
  private static final String FREE_NODE_POOL_SIZE = "FREE_NODE_POOL_SIZE";

  /**
   * Filled from the file and handed out directly by getBlockedEmailDomains, so every caller shares
   * this same set.
   */
  private static final Set<String> blockedDomains = new HashSet<>();


  private static final Logger logger = LogManager.getLogger(SaasConfigUtility.class);

  public static void loadConfigFile() {

    // Keys are loaded into a fresh local object and published only at the end, so readers never
    // see a half-filled properties field.
    Properties loaded = new Properties();
    try {
      // For example, with NS_WDIR=/opt/work this reads
      // /opt/work/webapps/sys/saas/Saasconfig.properties.
      String confFilePath = getPath() + SAAS_FILE_PATH + PROPERTIES_FILE;
      // Initialize Properties object and load file
      File conf = new File(confFilePath);
      try (FileInputStream in = new FileInputStream(conf)) {
        loaded.load(in);
      }

    } catch (Exception e) {
      logger.error("Exception in loadConfigFile: {}", e.getMessage());
    }
    // This runs even after a failure, caching an empty Properties. Later getValue calls then find
    // no keys and return defaults without retrying, unless loadConfigFile is called again.
    properties = loaded;
  }

  private static void loadBlockedEmailDomains() {
    String filePath = getPath() + SAAS_FILE_PATH + BLOCKED_EMAIL_FILE;

    File file = new File(filePath);
    if (!file.exists()) {
      logger.error("Blocked domains file not found: {}", filePath);
      // Returning leaves the set empty, so the next getBlockedEmailDomains call tries the load
      // again.
      return;
    }

    try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
      String line;
      while ((line = br.readLine()) != null) {
        // Each line is trimmed and added as is, so a blank line adds an empty string, and
        // duplicate lines collapse into one entry.
        blockedDomains.add(line.trim());
      }
    } catch (Exception e) {
      logger.error("Exception in loadConfigFile: {}", e.getMessage());
    }
  }

  public static synchronized Set<String> getBlockedEmailDomains()
  {
    // An empty set is treated as not loaded. Synchronization keeps two callers from filling it at
    // the same time.
    if (blockedDomains.isEmpty()) {
      loadBlockedEmailDomains();
    }
    return blockedDomains;
  }

  // Fetching value with default handling and whitespace trimming
  private static String getValue(String key, String defaultValue) {

    if (properties == null) {
      loadConfigFile();
    }

    String value = properties.getProperty(key);
    // Only found values are trimmed; defaultValue is returned unchanged.
    return value != null ? value.trim() : defaultValue;
  }

  // Returns the process timeout in seconds
  public static int getProcessTimeout() {
    String timeout = getValue(PROCESS_TIMEOUT, "");
    // When the key is absent, the default "" reaches parseInt, which throws NumberFormatException.
    // The pool size and signup expiry getters behave the same way.
    return Integer.parseInt(timeout);
  }

  public static int getFreeNodePoolSize() {
    String poolSize = getValue(FREE_NODE_POOL_SIZE, "");
    return Integer.parseInt(poolSize);
  }
  // Returns the pod inactivity threshold with a default value if not set
  public static long getPodInactivityThreshold () {
    String timeout = getValue(POD_INACTIVITY_THRESHOLD, "");
    try {
      // For example, "900000" returns 900000, while a missing (empty) or non-numeric value falls
      // through to the fallback.
      return Long.parseLong(timeout);
    } catch (NumberFormatException e) {
      return 3600000L; // Default: 1 hour
    }
  }

  // Returns the signup session expiry in hours
  public static int getSignupSessionTimeout () {
    String signupSessionTime = getValue(SIGNUP_SESSION_EXPIRED_HOUR, "");
      return Integer.parseInt(signupSessionTime);
  }

  // Service in-progress message
  public static String getServiceInProgressMessage() {
    return getValue(SERVICE_INPROGRESS_MESSAGE, "");
  }

  public static String getServiceInProgressDetailMessage() {
    return getValue(SERVICE_INPROGRESS_DETAIL_MESSAGE, "");
  }

  // Service completed message
  public static String getServiceCompletedMessage() {
    return getValue(SERVICE_COMPLETED_MESSAGE, "");
  }

  public static String getServiceCompletedDetailMessage() {
    return getValue(SERVICE_COMPLETED_DETAIL_MESSAGE, "");
  }

  // Mail header and detail messages
  public static String getMailHeaderMessage() {
    return getValue(MAIL_HEADER_MESSAGE, "");
  }

  public static String getMailDetailMessage() {
    return getValue(MAIL_DETAIL_MESSAGE, "");
  }

  public static String getMailAlreadyHeaderMessage() {
    return getValue(MAIL_ALREADY_HEADER_MESSAGE, "");
  }

  public static String getMailAlreadyDetailMessage() {
    return getValue(MAIL_ALREADY_DETAIL_MESSAGE, "");
  }

  // Service failed message
  public static String getServiceFailedMessage() {
    return getValue(SERVICE_FAILED_MESSAGE, "");
  }

  public static String getServiceFailedDetailMessage() {
    return getValue(SERVICE_FAILED_DETAIL_MESSAGE, "");
  }

  // Free trial message
  public static String getFreeTrialMessage() {
    return getValue(FREE_TRIAL_MESSAGE, "");
  }

  public static String getSessionExpiredMessage() {
    return getValue(SESSION_EXPIRED_MESSAGE, "");
  }

  public static String getDeploymentMessage(String key) {
    // Looks up any caller-supplied key and returns "" when it is absent.
    return getValue(key, "");
  }

  // List of support emails from a comma-separated value
  public static List<String> getSupportEmailList () {
    String emails = getValue(SUPPORT_EMAILS, "");
    if (!emails.isEmpty()) {
      return Arrays.asList(emails.split("\\s*,\\s*")); // Splits by comma and removes spaces around it
    }
    return Collections.singletonList("support@vendor.example"); // Default fallback email
  }

  /**
   * Directory of the self-service host's scripts: the setting dashboard.selfService.path (env
   * DASHBOARD_SELF_SERVICE_PATH), else the given directory.
   */
  public static String getSelfServicePath(String defaultPath) {
    // Passing the environment value as the default lets the system property take precedence.
    String path = System.getProperty("dashboard.selfService.path", System.getenv("DASHBOARD_SELF_SERVICE_PATH"));
    return path == null ? defaultPath : path;
  }

  private static String getPath() {
    // This is an unsynchronized fast path; only early lookups enter the synchronized getWorkPath,
    // which checks again.
    if (workPath != null)
      return workPath;

    return getWorkPath();
  }

  private synchronized static String getWorkPath() {
    try {
      if (workPath != null)
        return workPath;

      String osname = System.getProperty("os.name").trim().toLowerCase();
      // Get work dir
      workPath = System.getProperty("NS_WDIR");
      if (workPath == null) {
        workPath = System.getenv("NS_WDIR");

        if (workPath != null)
          return workPath;

        // The fallback picks a Windows or Unix path from the lowercased os.name.
        if (osname.startsWith("win")) {
          workPath = "C:/home/netstorm/work";
        } else {
          workPath = "/home/netstorm/work";
        }
      }
      return workPath;
    } catch (Exception e) {
    }

    // Reached only when an exception is thrown, returning whatever workPath held at that point.
    return workPath;
  }

}
