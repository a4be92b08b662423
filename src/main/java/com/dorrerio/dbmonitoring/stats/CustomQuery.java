/*
 * Declares the contract for user-defined queries against a monitored database, plus the
 * configuration keys that control them. For each of MSSQL, Oracle, Postgres and MySQL it names
 * four property keys: query name, restricted query mode, admin timeout and query timeout. Each key
 * has a string default, so a lookup that finds no value can fall back to the matching DEFAULT_
 * constant. Both methods take the same CommonParams: one returns the query data as a
 * CustomQueryModel, the other returns the query list as a String.
 */
package com.dorrerio.dbmonitoring.stats;

import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.CustomQueryModel;

public interface CustomQuery
{
	/**
	 * Fields of an interface are implicitly public static final, so every constant here is a
	 * shared compile-time string, readable without an instance.
	 */
	public static String className = "CustomQuery";
    
    static String QUERY_NAME_MSSQL = "netstorm.mssql.queryName";
    static String RESTRICTED_QUERY_MODE_MSSQL = "netstorm.mssql.queryMode";
    /**
     * This is the same key string as CommonConstants.MSSQL_TIMEOUT, with the same default of 10,
     * so both names read one setting.
     */
    static String NSU_SERVER_ADMIN_TIMEOUT_MSSQL = "netstorm.mssql.timeOut"; 
    static String QUERY_TIMEOUT_MSSQL = "netstorm.mssql.query.queryTimeOut";
	
	/**
	 * The keywords are comma-separated with no spaces, so splitting on "," gives six entries,
	 * ALTER through DROP, with no trimming needed. All four databases use this identical default
	 * list.
	 */
	static String DEFAULT_RESTRICTED_QUERY_MODE_MSSQL = "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	/**
	 * Timeouts are kept as strings, like every default here, so a caller must parse them before
	 * doing arithmetic.
	 */
	static String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_MSSQL = "10";
	static String DEFAULT_QUERY_TIMEOUT_MSSQL = "30";
	static String DEFAULT_QUERY_NAME_MSSQL = "NA";

	static String QUERY_NAME_ORACLE = "netstorm.oracle.queryName";
    static String RESTRICTED_QUERY_MODE_ORACLE = "netstorm.oracle.queryMode";
    static String NSU_SERVER_ADMIN_TIMEOUT_ORACLE = "netstorm.oracle.timeOut"; 
    static String QUERY_TIMEOUT_ORACLE = "netstorm.oracle.query.queryTimeOut";
	
	static String DEFAULT_RESTRICTED_QUERY_MODE_ORACLE = "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	static String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_ORACLE = "10";
	static String DEFAULT_QUERY_TIMEOUT_ORACLE = "30";
	static String DEFAULT_QUERY_NAME_ORACLE = "NA";

	static String QUERY_NAME_POSTGRES = "netstorm.postgres.queryName";
    static String RESTRICTED_QUERY_MODE_POSTGRES = "netstorm.postgres.queryMode";
    static String NSU_SERVER_ADMIN_TIMEOUT_POSTGRES = "netstorm.postgres.timeOut"; 
    static String QUERY_TIMEOUT_POSTGRES = "netstorm.postgres.query.queryTimeOut";
	
	static String DEFAULT_RESTRICTED_QUERY_MODE_POSTGRES = "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	static String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_POSTGRES = "10";
	static String DEFAULT_QUERY_TIMEOUT_POSTGRES = "30";
	static String DEFAULT_QUERY_NAME_POSTGRES = "NA";

	static String QUERY_NAME_MYSQL = "netstorm.mysql.queryName";
    static String RESTRICTED_QUERY_MODE_MYSQL = "netstorm.mysql.queryMode";
    static String NSU_SERVER_ADMIN_TIMEOUT_MYSQL = "netstorm.mysql.timeOut"; 
    static String QUERY_TIMEOUT_MYSQL = "netstorm.mysql.query.queryTimeOut";
	
	static String DEFAULT_RESTRICTED_QUERY_MODE_MYSQL = "ALTER,INSERT,UPDATE,DELETE,TRUNCATE,DROP";
	static String DEFAULT_NSU_SERVER_ADMIN_TIMEOUT_MYSQL = "10";
	static String DEFAULT_QUERY_TIMEOUT_MYSQL = "30";
	static String DEFAULT_QUERY_NAME_MYSQL = "NA";

	CustomQueryModel getDataForCustomQueries(CommonParams model);

	String getCustomQueryList(CommonParams model);
}
