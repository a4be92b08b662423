/*
 * Shared strings, numbers and paths for custom monitors: placeholders, separators, file locations
 * and GDF prefixes. Fields are public static and not final, and the paths built from
 * Config.getWorkPath() are fixed when the class loads.
 */
package com.dorrerio.monitors.constants;

import pac1.Bean.Config;

public class MonCustContants {

  public static int MHP_VALUE_1 = 1;
  /**
   * SEPARATOR_IN_ARGS and SPACE_SEPARATOR are both a single space.
   */
  public static String SEPARATOR_IN_ARGS = " ";
  /**
   * Literal tokens, kept with the dollar sign and braces.
   */
  public static String REMOTE_HIERARCHY_TIER = "${Tier}";
  public static String REMOTE_HIERARCHY_SERVER = "${Server}";
  public static String NAME = "name";
  public static String DATA = "data";
  public static String IS_SECURE = "insec";
  public static String CONFIGURATION = "config";
  public static String DERIVED_FORMULA_REPLACE_BY_G = "G";
  public static String DERIVED_FORMULA_METRIC = "Metric";
  public static String CMON = "CMON";
  public static String JAVA = "java";
  public static String LOCAL = "local";
  public static String NO_CONNECTION_ERROR_MSG = "Connection with Server does not exists";
  public static String VIEW_COLON_SEPARATOR = ": ";
  public static int MHP_VALUE_0 = 0;
  public static String CONST_OTHER = "Other";
  public static String SPACE_SEPARATOR = " ";
  public static String TIER = "Tier>";
  public static String INSTANCE_KEY = "instance";
  public static String ACTUAL_META_DATA = "actual-metaData";
  public static String NDC_CONF_FILE_PATH = Config.getWorkPath() + "/ndc/conf/ndc.conf";
  public static String TOPOLOGY_PATH = Config.getWorkPath() + "/topology/";
  /**
   * A numeric type code, distinct from MonDbConstant.DB_MON_TYPE (14).
   */
  public static int JMX_MON_TYPE = 15;
  public static String JMX_MON_GDF_PREFIX = "cm_cav_jmx_";
  public static String JMX_DIR = "jmx/";
  /**
   * An absolute path, not derived from the work path like the other paths here.
   */
  public static String NDC_MBEAN_DUMP_FILE_PATH = "/home/acme/netdiagnostics/logs/";
  public static String TMP_DIRECTORY_PATH = "/tmp/";
  /**
   * Stays -1 until assigned elsewhere; it is independent of MonCmdConstant.ndcPort.
   */
  public static int ndcPort = -1;
  public static String MON_NAME_SEPERATOR = "_@@_";
  public static String SNMP_MON = "snmp";
  public static String SNMP_INP_FILE_PATH = Config.getWorkPath() + "/snmp/inp/";
  public static String SNMP_INPUT_FILE_EXT = ".inp";
  public static String SNMP_GDF_PREFIX = "cm_cav_snmp_";
  public static String SNMP_PROGRAM_NAME = "cm_snmp_mib";
  public static String INPUT_OPT_UI_ARG = "--inputOptUI";
}
