/*
 * Holds both settings and fixed names for the log metric monitor: connection values, URL paths,
 * property names, request body keys and placeholders. The lower-case nf fields are public static,
 * non-final values that start empty or at defaults, and they act as process-wide state. Every
 * reader in the same class loader sees whatever value was last assigned.
 */
package com.dorrerio.monitors.constants;

public class MonLogMetricConstant {
  public static String nfHost = "";
  /**
   * The port defaults to 443, the standard HTTPS port.
   */
  public static int nfPort = 443;
  public static String nfEnv = "";
  public static String nfIndexPattern = "";
  public static String nfProxyHost = "";
  /**
   * Starts at -1, which is not a valid TCP port.
   */
  public static int nfProxyPort = -1;
  public static String nfUser = "";
  public static String nfPwd = "";
  public static String nfProtocol = "";

  public static String nfQueryURL = "/unified_vis_data";
  public static String nfGetEnvIdxURL = "/getIndexPatternList";
  public static String nfGetSaveQueryURL = "/getSavedQuery";
  public static String nfGetSaveQueryContentURL = "/getSavedContentUrl";

  public static String NF_MON_VALUE = "nf";
  public static String NF_GDF_PREFIX = "cm_cav_nf_";
  public static String NF_MON_TYPEE = "NF";
  public static String NF_DIR = "nf/";
  public static String NF_MONITOR = "Log Metric Monitor";

  public static String MONITOR_NF_PREFIX = "monitor.nf.";
  /**
   * Each MONITOR_NF_ key is built from MONITOR_NF_PREFIX once, at class initialization; for
   * example, MONITOR_NF_HOST becomes "monitor.nf.host". Reassigning the prefix afterwards does not
   * change these keys.
   */
  public static String MONITOR_NF_HOST = MONITOR_NF_PREFIX + "host";
  public static String MONITOR_NF_PORT = MONITOR_NF_PREFIX + "port";
  public static String MONITOR_NF_SECURE = MONITOR_NF_PREFIX + "secure";
  public static String MONITOR_NF_ENV = MONITOR_NF_PREFIX + "env";
  public static String MONITOR_NF_INDEX_PATTERN = MONITOR_NF_PREFIX + "indexPattern";
  public static String MONITOR_NF_PROXY_HOST = MONITOR_NF_PREFIX + "proxyHost";
  public static String MONITOR_NF_PROXY_PORT = MONITOR_NF_PREFIX + "proxyPort";
  public static String MONITOR_NF_PROXY_USER = MONITOR_NF_PREFIX + "proxyUsername";
  public static String MONITOR_NF_PROXY_PWD = MONITOR_NF_PREFIX + "proxyPwd";
  public static String MONITOR_NF_QUERY_URL = MONITOR_NF_PREFIX + "queryURL";
  public static String MONITOR_NF_GET_ENV_IDX_URL = MONITOR_NF_PREFIX + "getEnvIdxURL";
  public static String MONITOR_NF_GET_SAVE_QUERY_URL = MONITOR_NF_PREFIX + "getSaveQueryURL";
  public static String MONITOR_NF_GET_SAVE_QUERY_CONTENT_URL = MONITOR_NF_PREFIX + "getSaveQueryContentURL";
  
  public static String nfBaseUrl = "";
  

  public static String NF_BODY_START_TIME_KEY = "gte";
  /**
   * The values in braces are placeholder text, not real times. The interval value keeps a literal
   * "ms" after its placeholder.
   */
  public static String NF_BODY_START_TIME_VALUE_ = "{$start_time}";
  public static String NF_BODY_END_TIME_KEY = "lt";
  public static String NF_BODY_END_TIME_VALUE = "{$end_time}";
  public static String NF_BODY_INTERVAL_KEY = "interval";
  public static String NF_BODY_INTERVAL_VALUE = "{$INTERVAL}ms";
  public static String NF_TIMEZONE = "{$ZONE}";
  public static String NF_TIMEZONE_KEY = "timeZone";
  public static String NF_BODY_ENV_KEY = "env";
  public static String NF_BODY_QUERY_KEY = "query";
  public static String NF_BODY_INDEX_PATTERN_KEY = "indexPattern";
  public static String NF_BODY_METRIC_AGG_KEY = "metricAggregation";
  public static String NF_BODY_BUCKET_AGG_KEY = "bucketAggregation";
  
  /**
   * Holds the same string as MonLongConstant.LONG_FORMAT_REQUEST_BODY.
   */
  public static String NF_REQUEST_BODY_OPT = "--reqBody";
  
  /**
   * It is written out in full rather than built from MONITOR_NF_PREFIX, so it stays
   * "monitor.nf.baseUrl" even if the prefix is reassigned.
   */
  public static String MONITOR_NF_MAIN_BASE_URL = "monitor.nf.baseUrl";
}
