/*
 * Shared constants for drill-down code: separator characters, platform names, call-out type
 * labels, a template directory and a command option string.
 */
package com.dorrerio.ddr.utils;

public class DDRMacros {

	public static final String CHAR_LEFT_PARANTHESIS = "(";
	public static final String CHAR_RIGHT_PARANTHESIS = ")";
	public static final String CHAR_SEMI_COLON  = ";";
	/**
	 * Comma exists here as a char and below as a String, so either form is available where that
	 * type is needed.
	 */
	public static final char CHAR_COMMA = ',';
	public static final String STR_COMMA = ",";
	public static final String STR_NA = "NA";
	public static final String STR_NODE_JS = "nodejs";
	
	public static final String STR_CALL_OUT_ERROR = "_error"; 
	public static final String ASYNC_INIT = "Async Call Start";
	public static final String ASYNC_EXIT = "Async Call End";
	public static final String STR_CALL_OUT_THREAD = "Asynchronous Thread Call New";
	public static final String STR_CALL_OUT_THREAD_OLD = "Asynchronous Thread Call Old";
	public static final String STR_CALL_OUT_JMS = "JMS Call"; 
	public static final String STR_HIPHEN = "-";
	public static final String STR_ENTRY = "0";
	public static final int MAX_FIELDS_METHOD_CALL_TREE = 38 ;
	public static final char CHAR_UNDERSCORE = '_';
	public static final String STR_DOT_NET = "dotnet";
	public static final String STR_CALL_OUT_HTTP = "HTTP Call" ;
	public static final String STR_CALL_OUT_LDAP = " Call" ;
	public static final String STR_CALL_OUT_SOCKET = "SOCKET Call";
	public static final String STR_CALL_OUT_JDBC = "JDBC Call";
	public static final String STR_CALL_OUT_REDIS = "Redis Call";
	public static final String STR_CALL_OUT_DYNAMO = "Dynamo Call";
	public static final String STR_CALL_OUT_ADO_NET = "DB Call";
	/**
	 * This label and the Memcache, Cassandra and ADO.NET ones end in a space that belongs to the
	 * value, so exact comparisons must include it.
	 */
	public static final String STR_CALL_OUT_MONGO_DB = "Mongo DB Call ";
	public static final String STR_CALL_OUT_EXCP_CALL = "Exception :";
	public static final String STR_CALL_ASYNC = "Async Id";
	public static final String STR_CALL_OUT_MEMCACHE = "MEMCACHE Call ";
	public static final String STR_CALL_OUT_CASSANDRA = "Cassandra Call ";
	public static final String STR_ADO_NET  = "ADO.NET Call ";
	/**
	 * Starts with a slash and has no trailing one, so a file name appended to it needs its own
	 * separator.
	 */
	public static final String JDBQ_VELOCITY_TEMP_PATH = "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
	/**
	 * A space on each side keeps this option apart from the surrounding text when concatenated.
	 */
	public static final String ONLY_QUERY_TYPE = " --only_query 1 ";
	

}
