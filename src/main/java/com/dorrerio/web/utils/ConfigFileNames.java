/*
 * Each constant maps to a stored relative name: a JSON file, a subpath, a directory, a base name,
 * an extension or a collection name. The methods build paths by joining fixed directory prefixes
 * onto that name, or onto nothing. Absolute paths call Config.getWorkPath() on every call, so they
 * follow its current value rather than a cached one. Several path methods ignore the constant, so
 * they return the same directory whichever constant they are called on.
 */
package com.dorrerio.web.utils;

import pac1.Bean.Config;

/**
 * Stored strings need not be unique: DEFAULT_NDE_FAVORITE_NAME and DEFAULT_FAVORITE_NAME both hold
 * "NDEDefault.json", and DEFAULT_DASHBOARD_DIR_ROOT_NAME and DASHBOARD_COLLECTION_NAME both hold
 * "dashboards". The string therefore cannot identify a constant, and the built-in valueOf matches
 * constant names, not stored strings.
 */
public enum ConfigFileNames {

  /***********************************************************************************
   * Alert config file names
   *********************************************************************************/
  ALERT_MAINTENACE_TABLE("alert/alert_maintanance.json"),
  /**
   * With getAbsolutePath this gives the work path plus
   * "/webapps/sys/unifiedConfig/alert/alert_rule.json".
   */
  ALERT_RULE_TABLE("alert/alert_rule.json"),
  ACTIVE_ALERT_TABLE("alert/alert_active.json"),
  ACTIVE_HISTORY_TABLE("alert/alert_history.json"),
  ALERT_ACTION_TABLE("alert/alert_action.json"),
  NON_BUSINESS_HOUR_TABLE("nonbusinesshour/nonbusinesshour.json"),
  /**
   * The stored name holds two directory levels, so any method that appends it resolves into the
   * remediation subfolder.
   */
  ALERT_ACTION_REMEDIATION("alert/remediation/remediationScript.json"),
  ALERT_ACTION_HISTORY_TABLE("alert/alert_action_history.json"),
  ALERT_EXTENSIONS_CONFIG_FILE("alertExtensionsConfig.json"),

  /*****************************************************
   * AI Ops File name
   *************************************************/

  AIOPS_CONFIG_SETTING_FILE("aiops/configSettings.json"),
  AIOPS_DEBUG_MODE_CONFIG_FILE("aiops/DebugModeConfig.json"),
  AIOPS_IMAGE_SUGGESTION_FILE("aiops/imageSuggestion.json"),
  AIOPS_MACHINE_CREDENTIALS_FILE("aiops/MachineCredentials.json"),
  AIOPS_LOGIN_FILE("aiops/login.json"),

  /******************************
   * Global Time Menu file name
   *****************************/
  GLOBAL_TIME_MENU("global_time_menu.json"),
  GLOBAL_TIME_MENU_NS("global_time_menu_NS.json"),
  USER_MENU("user_menu.json"), THEME_MENU("theme_menu.json"), CHILD_DASHBOARD_MAPPING("child_dashboard_mapping.json"),

  /************************************
   * Default Favorite file name
   *********************************/
  DEFAULT_NETCLOUD_GROUP_FAVORITE_NAME("NCDefaultForGroupBased.json"), DEFAULT_NETCLOUD_FAVORITE_NAME("NCDefault.json"),
      DEFAULT_NDE_GROUP_FAVORITE_NAME("NDEDefaultForGroupBased.json"), DEFAULT_NDE_FAVORITE_NAME("NDEDefault.json"),
      DEFAULT_FAVORITE_NAME("NDEDefault.json"), DEFAULT_LOAD_FAV_FOR_MOCK("demo_fav.json"),
      /**
       * This stored name has no extension, unlike most names here.
       */
      DEFAULT_LOAD_DATA_FOR_MOCK("demo_data"), /* Mock data file name */

  /************************************
   * Default Life cycle file name
   *********************************/
  EVENT_ALL("event.json"), MONITOR_ALL("monitor.json"), AUDIT_LOG("audit_log.json"),

  /************************************
   * Third Party File Names
   ********************************/
  SPLUNK_CREDENTIAL_LOG_FILE_NAME("splunk_credential_log.json"), NF_CREDENTIAL_LOG_FILE_NAME("nf_credential_log.json"),

  /********************************
   * Envelop settings file name
   * ******************************/
  ENVELOP_NS_CONFIGURATION("envelopConf.json"),

  /********************************
   * Splunk Protocol Settings
   * ****************************/
  SPLUNK_HEADER_LOG_FILE_NAME("splunk_header_log.json"), NF_HEADER_LOG_FILE_NAME("nf_header_log.json"),

  /******************************
   * Unified Dashboard File Name
   *****************************/

  DEFAULT_DASHBOARD_DIR_ROOT_NAME("dashboards"),
  /**
   * The trailing slash lets a file name be appended directly, for example "custom/" + "a.json"
   * gives "custom/a.json".
   */
  DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME("custom/"), TIMEZONE_LIST("timezone_list.json"),
  WIDGETSETTING_DEFAULTS("widgetsetting_defaults.json"), DASHBOARD_MAPPING("dashboardMapping.json"),
  SYSTEM_FAVORITE_LIST("systemFavList.json"),
  /********************************
   * Default Favorite file name NS PRODUCT
   ************************************/
  DEFAULT_NS_GROUP_FAVORITE_NAME("NSDefaultForGroupBased.json"), DEFAULT_NS_FAVORITE_NAME("NSDefault.json"),
  NS_FAVORITE_NAME("netstorm.json"), COMPARE_DATA("compareData"),

  /******************************
   * Tree menu file name
   *****************************/
  TREE_MENU("TreeMenu.json"), DERIVED_MENU("DerivedMenu.json"),

  /************************************
   * Default Favorite file name NV product
   ********************************/
  DEFAULT_NV_FAVORITE_NAME("netvision.json"), PROP_FILE_EXTN(".prop"), SYSTEM_PROP_FILE("System_unified"),
  DEFAULT_NO_FAVORITE_NAME("NODefault.json"), DEFAULT_NCH_FAVORITE_NAME("NCHDefault.json"),

  /*****************************
   * Default Profile Name
   ****************************/
  DEFAULT_PROFILE_NAME("default"), DEFAULT_SYSTEM_DIR_ROOT_PATH("/dashboards/system/"),
  DEFAULT_DASHBOARD_LAYOUT_DIR_ROOT_NAME("default/"), Catalogue_Mangement("catalogueMangement"),
  CUSTOM_EVENTS("CustomEvent.json"), Catalogue("catalogue"),

  /******************************
   * Config DB collection names
   *****************************/
  DASHBOARD_COLLECTION_NAME("dashboards"), SYSTEM_SETTINGS("system_settings"), USER_CONF_SETTINGS("user_settings"),

  /******************************
   * Geo map country list file name
   *****************************/
  GEO_MAP_JSON_DATA_FILE_NAME("geoMapJsonData.json");
  
  /**
   * This field is set only by the constructor. Every part of the program shares each constant, so
   * a change here would affect all callers.
   */
  private String type;

  private ConfigFileNames(String type) {
    this.type = type;
  }
  
  public String fileName() {
    return type;
  }
  
  /**
   * This path carries no work-path prefix, and its suffix matches what getAbsolutePath appends.
   */
  public String relativePathFromControllerWithFileName() {
    return "/webapps/sys/unifiedConfig/" + type;
  }
  
  public String getAbsolutePath() {
    return (Config.getWorkPath() + "/webapps/sys/unifiedConfig/" + type);
  }
  
  /**
   * Joins the name directly under "/webapps/sys/", skipping the unifiedConfig folder.
   */
  public String getCatalogueOldUiPath() {
    return (Config.getWorkPath() + "/webapps/sys/" + type);
  }

  /**
   * Ignores the constant and returns the same directory as the static getDashboardFavPath.
   */
  public String getDashboardPath() {
    return (Config.getWorkPath() + "/webapps/sys/webdashboard");
  }

  public static String getDashboardFavPath() {
    return (Config.getWorkPath() + "/webapps/sys/webdashboard");
  }
  
  public String getUnifiedDashboardPath() {
    return (Config.getWorkPath() + "/webapps/UnifiedDashboard/config");
  }
  
  /**
   * This path ends with a slash, unlike getDashboardPath, so callers append names without adding a
   * separator.
   */
  public String getDashboardCustomLayoutPath() {
    return (Config.getWorkPath() + "/webapps/sys/webdashboard/dashboardLayouts/");
  }

  public String getPropFilePath() {
    return (Config.getWorkPath() + "/webapps/sys/properties/");
  }

  /**
   * For GEO_MAP_JSON_DATA_FILE_NAME this returns the work path plus
   * "/webapps/sys/unifiedConfig/geomap/geoMapJsonData.json".
   */
  public String getGeoMapJSONDataPath() {
    return (Config.getWorkPath() + "/webapps/sys/unifiedConfig/geomap/" + type);
  }

  /**
   * This builds the same string as getAbsolutePath for the same constant.
   */
  public String getSplunkConfPath() {
    return (Config.getWorkPath() + "/webapps/sys/unifiedConfig/" + type);
  }
}
