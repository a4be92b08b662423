/*
 * Argument flags, configuration keys and paths for command monitors; fields are public static and
 * not final.
 */
package com.dorrerio.monitors.constants;

import pac1.Bean.Config;

public class MonCmdConstant 
{

	/**
	 * Flags end with a space so a value can be appended straight after, e.g. MON_TYPE_ARG +
	 * CMD_TYPE gives "-t cmd".
	 */
	public static String MON_TYPE_ARG = "-t ";
	public static String CMD_TYPE = "cmd";
	public static String OUTPUT_TYPE_ARG = "-o ";
	public static String TIER_ARG = "-T ";
	public static String SERVER_ARG = "-S ";
	public static String ACTION_STR = "actionStr";
	public static String IS_SCRIPT = "isScript";
	public static String INPUT_OBJ = "input";
	public static String OUTPUT_OBJ = "output";
	public static String DELIMITER = "delimiter";
	public static String SKIP_LINE = "skipline";
	public static String VECTOR_CONF = "vecConf";
	public static String HEADER_LINE = "header";
	public static String REPLACE_CHAR = "repl";
	public static String VECTORS = "vectors";
	public static String SEPARATOR = "sep";
	public static String VECTOR_META_DATA = "metadata";
	public static String DEF_VAL = "defVal";
	public static String FILTER = "filter";
	public static String FILTER_TYPE = "type";
	public static String FILTER_VALUE = "val";
	public static String KEY_INDEX = "key";
	public static String METRIC_CONF = "metricConf";
	public static String INPUT_TYPE_SCRIPT = "script";
	public static String SCRIPT_NAME = "RunScript_";
	/**
	 * Must stay after SCRIPT_NAME: static fields initialise in order, and if SCRIPT_NAME came
	 * later it would still be null here, putting "null" into the path.
	 */
	public static String SCRIPT_PATH_ON_LOCAL_SERVER = Config.getWorkPath() + "/"+SCRIPT_NAME;
	/**
	 * Stays -1 until assigned elsewhere; it is separate from MonCustContants.ndcPort.
	 */
	public static int ndcPort=-1;
	public static String CMD_MON_GDF_PREFIX = "cm_cav_cmd_";
	public static String FREQUENCY = "frequency";
}
