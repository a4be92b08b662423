/*
 * Collects the JSON key names, URL tokens and default strings for generic REST monitor
 * configuration. The fields are public static but not final, so any code can reassign them at run
 * time, and every reader in the same class loader then sees the new value. Nothing here guards
 * against such a reassignment.
 */
package com.dorrerio.monitors.constants;

public class MonGenericRestConstant
{
  public static String REST_TYPE = "rest";
  public static String REST_MON_GDF_PREFIX = "cm_cav_rest_";
  public static String DYNAMIC_TYPE = "dynamic";
  
  public static String TYPE_KEY = "type";
  public static String SEPARATOR_KEY = "separator";
  public static String DEFAULT_UNDERSCORE_SEPARATOR = "_";
  
  public static String COMMON_REPLACE_CHARACTERS_KEY = "commonReplaceChars"; //Common replace characters key in GlobalSection
  public static String COMMON_URL_HEADERS_KEY = "commonURLHeaders"; // Common url header for all URL
  public static String COMMON_REQUEST_BODY_KEY = "commonRequestBody"; // Common request body
  
  public static String GLOBAL_SETTINGS_KEY = "GlobalSettings";
  public static String MONITOR_NAME = "mon-name";
  public static String URL_KEY = "URL";
  public static String BASE_URL = "BASE_URL"; // Base URL key
  public static String BASE_URL_KEY = "$BaseURL/"; // Base URL to replace in URL string
  public static String VECTORS_KEY = "vectors";
  public static String URL_SETTING_KEY = "URLSetting";
  public static String REQUEST_TYPE_KEY = "requestType";
  public static String BODY_KEY = "body";
  public static String HEADER_KEY = "header";
  public static String USERNAME_KEY = "userName";
  public static String PASSWORD_KEY = "password";
  public static String TOKEN_KEY = "token";
  public static String URL_ID_KEY = "urlId";
  public static String DEPENDENT_URL_IDS_KEY = "depURLIds";
  public static String URL_PATH = "URL_PATH";
  public static String AUTH_MODE = "authMode";
  
  /**
   * PATH_KEY and PATH, SPLIT_CHAR_KEY and SPLITCHAR, and PICK_INDEX_KEY and PICKINDEX are pairs
   * that hold the same string, so either name of a pair denotes the same JSON key.
   */
  public static String PATH_KEY = "path";
  public static String IS_PART_OF_HIERARCHY_KEY = "isPartOfHierarchy";
  public static String DEFNAME_KEY = "defName";
  public static String REPLACE_VECTOR_KEY = "replaceVectorKey";
  public static String QUERY_KEY = "query";
  public static String SPLIT_CHAR_KEY = "splitChar";
  public static String PICK_INDEX_KEY = "pickIndex";
  /**
   * The value is the plural "metrics", the same string as MonGenericSnmpConstant.METRIC_KEY.
   */
  public static String METRIC = "metrics";
  public static String METRIC_PATH_KEY = "mPath";
  public static String JOUTPUT_PATH_KEY = "jOutputPath";
  public static String OPERATION_KEY = "operation";
  public static String ATTRIBUTE_KEY = "attribute";
  public static String REPLACEPARAM = "replaceParams";
  public static String PARAM = "param";
  public static String PATH = "path";
  public static String SPLITCHAR = "splitChar";
  public static String PICKINDEX = "pickIndex";
  public static String ID = "id";
  public static String NAME_KEY = "name";
  public static String DATA_FROM_PATTERN_KEY = "dataFromPattern";
  public static String VALUE_KEY = "value";
  public static String PATTERN_KEY = "pattern";
  public static String PVALUE_KEY = "pValue";
  public static String UPDATEDVALUE_KEY = "updatedValue";
  public static String USE_AS_REGEX_KEY = "useAsRegex";
  public static String INDEX_KEY = "index";
  public static String DEFAULT_VALUE_KEY = "defValue";
  public static String CONVERT_TO_KEY = "convertTo";
  public static String CONVERT_FROM_KEY = "convertFrom";
  public static String USER_MAPPED_PATH_QUERY_KEY = "useMappedPathQuery";
  public static String MAPPED_PATH_KEY = "mMappedPath";
  public static String FINAL_URL = "finalURL";
  public static String MODE = "mode";
}
