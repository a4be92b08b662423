/*
 * String keys, command-line flags, display labels and file paths used for health checks. Fields
 * are public static and not final, so a reassignment affects every reader. Several names share one
 * value, which matters wherever keys are compared by value.
 */
package com.dorrerio.monitors.constants;

import pac1.Bean.Config;

public class HealthCheckConstants {

	/**
	 * Same value as APPLIED_CHANGES; likewise HC_PROPERTIES matches PROPERTIES and
	 * HC_CONFIGURATION matches CONFIGURATIONS.
	 */
	public static String HC_LAST_APPLY_CHANGES = "appliedChanges";
	public static String HC_PROPERTIES = "prop";
	public static String HC_PING = "ping";
	public static String HC_PKT = "pkt";
	public static String HC_INTERVAL = "i";
	public static String HC_HTTP = "http";
	public static String HC_PROXY = "proxy";
	public static String HC_URL = "url";
	public static String HC_USER = "user";
	public static String HC_PWD = "pwd";
	public static String HC_THREAD_POOL = "tp";
	/**
	 * HC_SUCCESS_CODE and HC_STATUS_CODE are both "sc", and HC_TIMEOUT and HC_CONNECTION_TIMOUT
	 * are both "cto", so either name gives the same key.
	 */
	public static String HC_SUCCESS_CODE = "sc";
	public static String HC_SOCKET = "socket";
	public static String HC_TIMEOUT = "cto";
	public static String HC_CONFIGURATION = "cfg";
	public static String HC_ACTIVE = "active";
	//Nd/ns topology
	public static String HC_SERVER = "servers";
	public static String HC_TIER = "tier";
	public static String HC_DISPLAY_NAME = "dn";
	public static String HC_INSTANCE_NAME = "in";
	public static String HC_TYPE = "t";
	public static String HC_HOST = "host";
	public static String HC_STATUS_CODE = "sc";
	public static String HC_CONNECTION_TIMOUT = "cto";
	public static String HC_RESPONSE_TIMEOUT = "rto";
	
	/**
	 * These lowercase protocol keys repeat HC_PING, HC_SOCKET and HC_HTTP; the *_UI constants
	 * below hold the capitalised labels.
	 */
	public static String HC_PING_NAME = "ping";
	public static String HC_SOCKET_NAME = "socket";
	public static String HC_HTTP_NAME = "http";
	public static String HC_PORT = "port";
	public static String HTTP_NAME_UI = "Http";
	public static String SOCKET_UI = "Socket";
	public static String PING_UI = "Ping";
	public static String HC_TIERNAME = "Acme";
	public static String HC_SERVERNAME_ND = "NDAppliance";
	public static String HC_SERVERNAME_NS = "NSAppliance";
	public static String HC_PRODUCTMODE_ND = "netdiagnostics";
	public static String OVERALL_INSTANCE = "Overall";
	public static String HC_SERVER_HEALTH_EXTENDED = "ServerHealthExtendedV2Stats";
	public static String HC_OVERALL_SERVER_HEALTH_EXTENDED = "OverallServerHealthExtendedV2Stats";
	public static String HC_SEARCH_TYPE = "searchType";
	public static String HC_SEARCH_STRING = "searchString";
	public static String HC_IS_AVAIL_ON_NOT_MATCH = "isNegativeSearchString";
	public static String HC_POST_BODY = "postBody";
	public static String HC_METHOD = "method";
	public static String HC_HEADER = "Header";
	public static String HC_IS_CERT = "isCert";
	public static String HC_KEY_STORE_FILE = "keystoreFile";
	public static String HC_KEY_STORE_PWD = "keystorePassword";
	public static String HC_TRUST_STORE_FILE = "truststoreFile";
	public static String HC_TRUST_STORE_PWD = "truststorePassword";
	
	/**
	 * Ends with a space so a file name can be appended directly; HC_FILE_PATH uses the same
	 * prefix.
	 */
	public static String HC_FILE_NAME = "-f ";
	public static String HC_SERVER_HEALTH_EXTENDED_V2 = "ServerHealth";
	public static String HC_OVERALL_SERVER_HEALTH_EXTENDED_V2 = "OverallServerHealth";
	
	public static String APPLIED_CHANGES = "appliedChanges";
	public static String PROPERTIES = "prop";
	public static String CONFIGURATIONS = "cfg";
	public static String MAINTAINENCE_URL = "mUrl";
	public static String INTERVAL = "interval";
	public static String PATTERN_URL = "URL";
	/**
	 * The ${Server} placeholder sits inside angle brackets; the https variant differs only in
	 * scheme.
	 */
	public static String URL_VAL = "http://<${Server}>";
	public static String URL_VAL_HTTPS = "https://<${Server}>";
	public static String IS_PATTERN_ENABLED = "isPatternEnable";
	public static String ALL_TIERS = "All Tiers";
	
	public static String SPACE_SEPARATOR = " ";
	/**
	 * These long-form arguments carry no trailing space, unlike HC_FILE_NAME.
	 */
	public static String LONG_FORMAT_HC_FILE_PATH = "--configFile";
	public static String LONG_FORMAT_TOPOLOGY_FILE_ARG = "--topologyFile";
	public static String LONG_FORMAT_PROTOCOL_ARG = "--protocol";
	public static String LONG_FORMAT_HOST_ARG = "--host";
	public static String LONG_FORMAT_PORT_ARG = "--port";
	/**
	 * Static initialisers run in order at class load, so HC_FILE_PATH copies this value at that
	 * point; reassigning MONITOR_CONFIGURATION_PATH later does not change HC_FILE_PATH.
	 */
	public static String MONITOR_CONFIGURATION_PATH = Config.getWorkPath() + "/mprof/";
	/**
	 * For example, a work path of /w gives "-f /w/mprof/".
	 */
	public static String HC_FILE_PATH = "-f " + MONITOR_CONFIGURATION_PATH ;
	public static String TOPOLOGY_PATH = Config.getWorkPath() + "/topology/";
	public static String SEPARATOR_IN_ARGS = " ";
	public static String MONITOR_CONFIGURATION_PATH_FOR_JSON = "/json/";
	/**
	 * File names only; no directory is prepended here.
	 */
	public static String GDF_OVERALL = "cm_overall_server_health_status_v2.gdf";
	public static String GDF_INDIVIDUAL = "cm_server_health_status_v2.gdf";
}
