/*
 * Keeps the JSON keys for custom SNMP monitor definitions and the working directories for MIB
 * files. The three paths are built once, at class initialization, from Config.getWorkPath(), and
 * each ends in a slash so a file name can be appended directly.
 */
package com.dorrerio.monitors.constants;

import pac1.Bean.Config;

public class MonGenericSnmpConstant 
{
    /**
     * Equals the lower-case MonDrivenConstants.CUSTOM_SNMP_MON_TECH, not CUSTOM_SNMP.
     */
    public static String SNMP_TYPE = "customsnmp";
    public static String SNMP_MON_GDF_PREFIX = "cm_cav_snmp_";
    
    public static String NAME_KEY = "name";
    public static String DISPLAY_NAME = "dname";
    public static String OID_KEY = "OID";
    public static String DEF_VAL = "defVal";
    public static String INDEX_KEY = "index";
    public static String TYPE_KEY = "type";
    public static String VALUE_KEY = "value";
    public static String UPDATED_VALUE = "updatedValue";
    public static String P_VALUE = "pValue";
    public static String MIB_KEY = "MIBS";
    public static String TABLE = "table";
    public static String SUBJECT = "subjects";
    public static String TAG = "tags";
    public static String METRIC_KEY = "metrics";
    public static String SYNTAX = "syntax";
    public static String PATTERN_DATA_MAPPING ="patternDataMapping";
    public static String PATTERN_MAPPING_LIST ="patternMappingList";
    public static String MODE_KEY = "mode";
    
    public static String MIB_FILE_PATH = Config.getWorkPath() + "/"+"snmp/mibs/";
    /**
     * Points to a subdirectory of MIB_FILE_PATH's directory but is built separately, so
     * reassigning MIB_FILE_PATH does not move it.
     */
    public static String TEMP_MIB_FILE_PATH = Config.getWorkPath() + "/"+"snmp/mibs/.temp_mibs/";
    public static String MIB_TREE_FILE_PATH = Config.getWorkPath() + "/"+"snmp/tmp/";
}
