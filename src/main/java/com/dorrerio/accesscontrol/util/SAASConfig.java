package com.dorrerio.accesscontrol.util;

/**
 * SAAS settings. Each is read from the system property of its key, else from the environment
 * variable of that name; an unset flag is "0" (SAAS off).
 */
public class SAASConfig {

  private SAASConfig() {
  }

  public static String getValue(String key) {
    String value = System.getProperty(key, System.getenv(key));
    return value == null ? "" : value.trim();
  }

  private static String flag(String key) {
    String value = getValue(key);
    return value.isEmpty() ? "0" : value;
  }

  /** "1" when the controller runs as SAAS controller. */
  public static String saasFlag() {
    return flag("SAAS_FLAG");
  }

  public static boolean isSAASMODE() {
    return "1".equals(saasFlag());
  }

  /** A controller whose users are kept by the SAAS controller (SAAS_NDE_MODE=1). */
  public static boolean isSAASNDEMode() {
    return "1".equals(flag("SAAS_NDE_MODE"));
  }

  public static String selfServiceEnabled() {
    return flag("SELF_SERVICE_ENABLED");
  }

  public static String deploymentType() {
    return getValue("DEPLOYMENT_TYPE");
  }

  public static String saasControllerDomain() {
    return getValue("SAAS_CONTROLLER_DOMAIN");
  }

  public static String saasControllerURL() {
    return getValue("SAAS_CONTROLLER_URL");
  }

  public static String saasDomain() {
    return getValue("SAAS_DOMAIN");
  }

  public static String saasBasePath() {
    return getValue("SAAS_BASE_PATH");
  }

  public static String saasCrProtocol() {
    return getValue("SAAS_CR_PROTOCOL");
  }

  public static String saasCrIp() {
    return getValue("SAAS_CR_IP");
  }

  public static String saasCrPort() {
    return getValue("SAAS_CR_PORT");
  }

  public static String saasFeedFrequency() {
    return getValue("SAAS_FEED_FREQUENCY");
  }

  public static String getProfileType() {
    return getValue("PROFILE_TYPE");
  }

  public static String getNcCRIp() {
    return getValue("NC_CR_IP");
  }
}
