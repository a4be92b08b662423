/*
 * Holds the shared JSON keys, component type names, separators and one base path for the
 * configuration of data-driven monitor groups and their UI components. Every field is implicitly
 * public, static and final because it is declared in an interface, so code reads the values
 * through the interface name or by implementing it. All fields except DATA_DRIVEN_FILE_PATH are
 * compile-time constants, which Java copies into each class that uses them. Changing one of them
 * therefore takes effect only after those using classes are recompiled, not just this interface.
 */
package com.dorrerio.monitors.constants;

import pac1.Bean.Config;

public interface MonDrivenConstants 
{
  String NEW_LINE = "newline";
  /**
   * A constant false boolean, so any block guarded by it in a using class is compiled as dead
   * code, and flipping it has no effect until those classes are rebuilt.
   */
  boolean CALLED_FROM_FILE = false;
  String MONITOR_CONFIGURATION_EXTENSION = ".json";
  /**
   * Not a compile-time constant: it is evaluated once, when the interface is first initialized,
   * from Config.getWorkPath(), and a later change to the work path is not seen here. It ends in a
   * slash, so a file name plus MONITOR_CONFIGURATION_EXTENSION can be appended directly.
   */
  String DATA_DRIVEN_FILE_PATH = Config.getWorkPath() + "/webapps/sys/new_generic_ui_config/";
  String DRIVEN = "driven"; 
  
  //Constants for Monitor groups having D_DRIVEN key in it.
  String D_DRIVEN = "driven"; 
  /**
   * The D_ keys share values with other keys in this interface: D_DRIVEN equals DRIVEN, D_TYPE
   * equals TYPE and D_LABEL equals LABEL, so either name of a pair denotes the same JSON key.
   */
  String D_MONINFO = "monInfo";
  String D_MONGROUP = "mongroup";
  String D_MONNAME = "name";
  String D_LABEL = "label";
  String D_TYPE = "type";
  String D_STD = "std";
  String D_CUST = "cust";
  String D_MSG = "msg";
  String D_INSTANCE = "instance";
  String D_ENABLED = "enable";
  
  //Constants used in individual json of monitors groups
  String COMPONENTS = "components";
  /**
   * OPTION and OPTIONS_KEY both hold "options", so the two names denote the same key.
   */
  String OPTION = "options";
  String TYPE = "type";
  String LABEL = "label";
  String VALUE = "value";
  String DEFAULT_VALUE = "defVal";
  String ARGUMENT = "args";
  String TOOLTIP = "toolTip";
  String WIDTH =  "width";
  String VALFORMAT = "valFormat";
  String VALIDATION = "validation";
  String INPUT_TYPE_VAL = "input";
  String MINIMUM_VAL = "min";
  String MAXIMUM_VAL = "max";
  String START_WITH_VAL = "startWith";
  String MAX_LENGTH_VAL = "maxLength";
  String MIN_LENGTH_VAL = "minLength";
  String PATTERN_VAL = "pattern";
  String REQUIRED_VAL = "required";
  String URL_ENCODE_VAL = "isURLEncode";
  String STYLE = "style";
  String PLACE_HOLDER_VAL = "placeholder";
  String LIST_COMP = "list";
  String RADIO_ITEM = "items";
  String TABLE_COLUMN_DATA = "columnData";
  String DEPENDENT_COMP = "dependentComp";
  /**
   * The component type names from here to CHECKBOX_TYPE start with a capital letter, unlike the
   * lower camel-case keys above, so no type name equals any of those keys.
   */
  String RADIO_GROUP_TYPE = "RadioButtonGroup";
  String FIELD_SET_TYPE = "FieldSet";
  String TEXTAREA_TYPE = "TextArea";
  String ACCORDION_TYPE = "Accordion";
  String NOTE_TYPE = "Note";
  String TABLE_TYPE = "Table";
  String CHECKBOX_TYPE = "Checkbox";
  String APP_NAME_TYPE = "appName";
  String JAVA_HOME_TYPE = "javaHome";
  String JAVA_CLASS_TYPE = "classPath";
  String EXCLUDE_APP_NAME_TYPE = "excludeAppName";
  String TIER_FOR_ANY_SERVER_TYPE = "tierName";
  String TIER_GROUP_FOR_ANY_SERVER_TYPE = "tierGroup";
  /**
   * These two keys use hyphens while TIER_FOR_ANY_SERVER_TYPE and TIER_GROUP_FOR_ANY_SERVER_TYPE
   * use camel case, so the two pairs are different strings.
   */
  String TIER_FOR_ANY_SERVER_KEY = "tier-for-any-server";
  String TIER_GROUP_FOR_ANY_SERVER_KEY = "tiergroup-for-any-server";
  String RUN_AS_PROCESS_KEY = "run-as-process";
  String INSTANCE_TYPE_KEY = "instanceName";
  
  
  String IS_PROCESS = "isProcess";
  
  // Separators
  String VIEW_SEPARATOR = "=";
  String SPACE_SEPARATOR = " ";
  String COMMA_SEPARATOR = ",";
  String PASSWORD_SEPERATOR = "cav_e";
  
  String AGENT_TYPE_KEY = "agentType";
  String USE_AS_OPTION = "useAsOption";
  String DROPDOWN_TYPE = "Dropdown";
  
  String ADVANCE_TABLE_TYPE = "TableSingleArg";
  String COLUMN_SEPERATOR = "columnSeperator";
  String KEYVALUES_SEPERATOR = "keyValuesSeperator";
  String ROW_SEPERATOR = "rowSeperator";
  String LABEL_STYLE = "labelStyle";
  /**
   * "NewLine" differs only in case from NEW_LINE's "newline", and String.equals treats them as
   * different.
   */
  String NEWLINE_SEPERATOR = "NewLine";
  String IS_QUOTE_REQUIRED = "isQuoteRequired";
  String PWD_ENCRYPT_VAL = "isPwdEncrypt";
  String VALIDATE_METHOD_VAL = "method";
  
  String STATE = "state";
  String DISABLED = "disabled";
  String HIDDEN = "hidden";
  
  String CLASS = "class";
  String KEY = "key";
  String HAS_CHECK_BOX = "hasCheckbox";
  
  /**
   * The hyphenated keys from here on differ in style from the camel-case component keys.
   * ENABLE_KEY is "enabled" while D_ENABLED is "enable", and INSTANCE_KEY repeats D_INSTANCE's
   * value "instance".
   */
  String PROGRAM_NAME = "program-name";
  String OPTIONS_KEY = "options";
  String CUSTOM_MON_NAME = "custom-mon-name";
  String CATEGORY = "category";
  String META_DATA = "metaData";
  String GDF_NAME_KEY = "gdf-name";
  String CONFIG_FILE_PATH_KEY = "cfg";
  String DVM_KEY = "mhp";
  String APP_NAME_KEY= "app-name";
  String JAVA_HOME_KEY= "java-home";
  String JAVA_CLASSPATH_KEY = "java-classpath";
  String AGENT_TYPE = "agent-type";
  String PROGRAM_TYPE = "pgm-type";
  String ENABLE_KEY = "enabled";
  String MON_OPTIONS_KEY="mon-options";
  String USE_AGENT_KEY = "use-agent";
  String INSTANCE_KEY = "instance";
  
  String ACTUAL_META_DATA = "actual-metaData";
  
  /**
   * Each monitor kind below comes as a camel-case name and a hyphenated type string, for example
   * LOG_DATA_MON_NAME "logData" with LOG_DATA_MON_TYPE "log-data-mon".
   */
  String LOG_MON_NAME = "log-mon-name";
  String LOG_DATA_MON_NAME = "logData";
  String LOG_DATA_MON_TYPE = "log-data-mon";
  
  String GET_LOG_FILE_NAME = "getLogFile";
  String GET_LOG_FILE_TYPE = "get-log-file";
  
  String LOG_PATTERN_MON_TYPE_NAME = "logPattern";
  String LOG_PATTERN_MON_TYPE = "log-pattern-mon";

  String LOG_MON_TECH = "logMon";

  String BATCH_JOB = "batchJob";
  String BATCH_JOB_TYPE = "batch-job";
  String BATCH_JOB_NAME = "batch-job-mon";

  String CHECK_MON = "checkMon";
  String CHECK_MON_TYPE = "check-monitor";
  String CHECK_MON_NAME = "check-mon-name";
  
  String SERVER_SIGNATURE = "serverSignature";
  String SERVER_SIGNATURE_TYPE = "server-signature";
  String SERVER_SIGNATURE_NAME = "signature-name";
  String FREQUENCY_KEY = "frequency";
  String SUPPORTED_TAG_KEY = "supported";
  String VALUE_DEFAULT_KEY = "valueDefault";
  
  // Tech names
  String LOG_DATA_MON_TECH = "logDataMon";
  String LOG_PATTERN_MON_TECH = "logPatternMon";
  String GENERIC_REST_MON_TECH = "CustomGenRest";
  String CUSTOM_STATSD_MON_TECH = "CustomStatsD";
  /**
   * SNMP, CUSTOM_SNMP and CUSTOM_SNMP_MON_TECH differ in prefix or case, so "CustomSNMP" and
   * "customsnmp" are different strings under String.equals.
   */
  String SNMP = "snmp";
  String CUSTOM_SNMP = "CustomSNMP";  
  String CUSTOM_SNMP_MON_TECH = "customsnmp";
  String CUSTOM_LOG_METRIC_TECH = "CustomLogMetric";
}
