/*
 * Field positions and keys for group and graph records, plus the directory that holds them. The
 * fields are not final, so any reassignment is seen by every reader.
 */
package com.dorrerio.monitors.constants;

import pac1.Bean.Config;

public class GDFConstants {
	
	public static String GROUP_KEY = "Group";
	public static int GROUP_INDEX = 0;
	
	public static int GROUP_NAME_INDEX = 1;
	public static int GROUP_ID_INDEX = 2;
	public static int GROUP_DESC_INDEX = 8;
	
	public static int GROUP_METADATA_INDEX = 7;
	public static int GROUP_METRIC_INDEX = 6;
	
	public static String GRAPH_KEY = "Graph";
	public static int GRAPH_INDEX = 0;
	
	public static int GRAPH_NAME_INDEX = 1;
	public static int GRAPH_DESC_INDEX =13;
	public static int GRAPH_STATE_INDEX =8;
	public static String INACTIVE_KEY = "I";
	
	
	/**
	 * Built once at class load from Config.getWorkPath(), ending in /sys/.
	 */
	public static String GDF_FILE_PATH = Config.getWorkPath() + "/sys/";
	
}
