/*
 * Gathers the numeric ids and display strings for MSSQL and PostgreSQL monitoring: stat-type
 * codes, metric group ids with per-group graph ids, graph and drop-down captions, and query-basis
 * keywords. Graph ids restart at 1 inside several groups, so a graph is identified only by its
 * group id and graph id together. Several numbers repeat across names, so code that compares only
 * the number cannot tell those names apart.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

public class MsSqlConstants {

	/**
	 * Stat-type codes, continued below by JOB_STAT, JOB_HISTORY_STAT, LOCK_STAT, IO_FILE_STAT and
	 * MIRRORING_STAT; together they take 0 to 7 and 9 to 11.
	 */
	public final static int SQL_EXECUTION = 0;
	public final static int WAIT_STATS = 1;
	public final static int BLOCKING_STATS = 2;
	public final static int DATABASES = 3;
	public final static int SERVICE_STATUS = 4;
	public final static int SESSION_WAIT_STATS = 7;
	
	/**
	 * The graph ids 1 to 8 that follow recur in other groups, such as memory graphs 1 to 6, so
	 * they need a group id beside them.
	 */
	public final static int MS_SQL_GROUP_ID = 35421;
	
	/**
	 * Listed in the same order as the MSSQL_DATABASE_*_METRIC_NAME strings further down, from file
	 * state to recovery model.
	 */
	public final static int FILE_STATE_GRAPH = 1;
	public final static int FILE_SIZE_GRAPH = 2;
	public final static int GROWTH_STATUS_GRAPH = 3;
	public final static int DATA_USED_GRAPH = 4;
	public final static int DATA_FREE_GRAPH = 5;
	public final static int PCT_OF_DB_USED_GRAPH = 6;
	public final static int GROWTH_GRAPH = 7;
	public final static int RECOVERY_GRAPH = 8;
	
	public static final String MSSQL_LOCK_WAITS_PER_SEC_GRAPH_NAME = "MSSQL Lock Waits/Sec";
	public static final String MSSQL_LOCK_TIMEOUTS_PER_SEC_GRAPH_NAME = "MSSQL Lock Timeouts/Sec";
	public static final String MSSQL_LOCK_REQUEST_PER_SECOND_GRAPH_NAME = "MSSQL Lock Requests/Sec";
	public static final String MSSQL_LATCH_WAITS_PER_SEC_GRAPH_NAME = "MSSQL Latch Waits/Sec";
	public static final String MSSQL_LATCH_WAIT_MS_PER_SEC_GRAPH_NAME = "MSSQL Latch Wait Time (ms)/Sec";
	
	//TEMP DB Graph Id
	public final static int MSSQL_TEMP_DB_STATS_GROUP_ID = 35424;
	public final static int FREE_SPACE_TEMP_DB = 1;
	public final static int INTERNAL_OBJECTS_SPACE = 2;
	public final static int USER_OBJECTS_SPACE = 3;
	public final static int VERSION_OBJECTS_SPACE = 4;
	/**
	 * TEMP_DB equals VERSION_OBJECTS_SPACE and SERVICE_STATUS, all 4, so a lookup by value alone
	 * cannot tell which name was meant.
	 */
	public final static int TEMP_DB = 4;
	/**
	 * A finite number rather than Double.NaN, so unlike NaN it compares equal to itself with ==
	 * and can be tested directly.
	 */
	public final static double NAN_VAL = -123456789.0;
	
	public final static int LOCK_STAT = 9;
	public final static int SQL_LOCK_LATCH_GROUP_ID = 35425;
	/**
	 * These graph ids are not consecutive; AVG_LATCH_WAIT_TIME_GRAPH_ID is 7, the same number as
	 * GROWTH_GRAPH and SESSION_WAIT_STATS, so it means something only together with its group id.
	 */
	public final static int LATCH_WAIT_PER_SEC_GRAPH_ID = 54;
	public final static int TOTAL_LATCH_WAIT_TIME_GRAPH_ID = 139;
	public final static int LOCk_WAIT_PER_SEC_GRAPH_ID = 70;
	public final static int LOCk_REQUEST_PER_SEC_GRAPH_ID = 66;
	public final static int LOCk_TIMEOUT_PER_SEC_GRAPH_ID = 68;
	public final static int AVG_LATCH_WAIT_TIME_GRAPH_ID = 7;

	//job stat
	public final static int JOB_STAT = 5;
	public final static int JOB_HISTORY_STAT = 6;
	
	//IO file
	public final static int IO_FILE_STAT = 10;
	
	
	//DataFile Graphs
	public final static String WAIT_PER_IO = "Wait per I/O";
	public final static String TOTAL_IO_RATE = "Total I/O Rate";
	public final static String READ_RATE = "Read Rate";
	public final static String WRITE_RATE = "Write Rate";
	public final static String TOTAL_IO = "Total I/O";
	public final static String TOTAL_WAIT_TIME = "Total Wait Time";
	public final static String CURR_WAIT_TIME = "Current Wait Time";

	
	//mirror file StatType
	public final static int MIRRORING_STAT = 11;
	
	//MS SQL Connections
	public final static int MSSQL_CONNECTION_GROUP_ID = 35429;
	/**
	 * Sole graph id declared for MSSQL_CONNECTION_GROUP_ID.
	 */
	public final static int MSSQL_CONNECTION_GRAPH_ID = 1;
	
	//MSSQL Stats drop down captions
	public final static String MEMORY_STATS_CAPTION = "Memory Stats";
	public final static String CONNECTION_STATS_CAPTION = "Active Connections";
	public final static String DEADLOCK_STATS_CAPTION = "Deadlock Stats";
	public final static String TEMP_FILES_COUNT_CAPTION = "Temp Files Count";
	public final static String TEMP_FILES_SIZE_CAPTION = "Temp Files Size";
	
	//MS SQL Memory Stats
	public final static String MSSQL_Total_Server_Memory = "Total Server Memory (MB)" ;
	public final static String MSSQL_Used_Server_Memory = "Used Server Memory (MB)";
	public final static String MSSQL_Free_Server_Memory = "Free Server Memory (MB)";
	public final static String MSSQL_Used_Memory = "MSSQL Used Memory (MB)";
	
	public final static int SQL_MEMORY_STAT_GROUP_ID = 35428 ;
	/**
	 * Memory graph ids 1 to 6 within SQL_MEMORY_STAT_GROUP_ID.
	 */
	public final static int TOTAL_SERVER_MEMORY_GRAPH_ID = 1 ;
	public final static int TOTAL_USED_SERVER_MEMORY_GRAPH_ID = 2 ;
	public final static int TOTAL_FREE_SERVER_MEMORY_GRAPH_ID = 3 ;
	public final static int SQL_USED_SERVER_MEMORY_GRAPH_ID = 4 ;
	public final static int SQL_USED_SERVER_MEMORY_PCT_GRAPH_ID = 5 ;
	public final static int TOTAL_USED_SERVER_MEMORY_PCT_GRAPH_ID = 6 ;
	
	//PostgreSQL TEMP DB Stats
	public final static int POSTRESQL_TEMP_DB_STATS_GROUP_ID = 10979;
	/**
	 * PostgreSQL temp-file graph ids, again restarting at 1, within
	 * POSTRESQL_TEMP_DB_STATS_GROUP_ID.
	 */
	public final static int TEMP_FILES_COUNT_GRAPH_ID = 1;
	public final static int TEMP_FILES_SIZE_GRAPH_ID = 2;
	
	/**
	 * I/O and IO are distinct strings, so an equals check on one spelling does not match the
	 * other.
	 */
	public final static String DBQUERY_BASIS_CPU = "CPU";
	public final static String DBQUERY_BASIS_IO = "I/O";
	public final static String DBQUERY_BASIS_IOF = "IO";
	public final static String DBQUERY_BASIS_ALL = "ALL";

	public final static int SYSTEM_SESSIONID_THRESHOLD = 50;
	public final static int ALL_SYSTEM_SESSIONID = 0;
	
	
	public final static String MSSQL_METRIC_GROUP_TYPE_NAME = "MSSQL Metrics";
	public final static String MSSQL_MEMORY_STAT_METRIC_GROUP_NAME = "MSSQL Memory Utilization";
	public final static String MSSQL_CONNECTION_STAT_METRIC_NAME = "MSSQL Connections";
	public final static String MSSQL_CONNECTION_STAT_METRIC_GROUP_NAME = "MSSQL Database Connection Stats";
	
	public final static String POSTGRES_METRIC_GROUP_TYPE_NAME = "PostgreSQL Metrics";
	public final static String POSTGRES_TEMPDB_STAT_METRIC_GROUP_NAME = "PostgreSQL Temporary File";
	
	public final static String MSSQL_TEMPDB_STAT_METRIC_GROUP_NAME = "MSSQL Temp DB Stats";
	public final static String MSSQL_TEMPDB_FREE_SPACE = "MSSQL Free Space (MB)";
	public final static String MSSQL_TEMPDB_INTERNAL_OBJECT_SPACE = "MSSQL Internal Objects Space (MB)";
	public final static String MSSQL_TEMPDB_USER_OBJECT_SPACE = "MSSQL User Objects Space (MB)";
	public final static String MSSQL_TEMPDB_VERSION_STORE_SPACE = "MSSQL Version Store Space (MB)";
	public final static String MSSQL_TEMPDB_SPACE_USED_STAT_CAPTION = "Temp DB Space Used";
	public final static String MSSQL_TEMPDB_VERSION_STORE_SIZE_CHANGE_CAPTION = "Version Store Size Change";
	
	public final static String MSSQL_SERVER_STAT_METRIC_GROUP_NAME = "MSSQL Server Stats";
	/**
	 * Shares 35425 with SQL_LOCK_LATCH_GROUP_ID, so version-rate graphs 149 and 151 sit in the
	 * same numeric group as the lock and latch graph ids.
	 */
	public final static int MSSQL_SERVER_STATS_GROUP_ID = 35425;
	public final static int VERSION_CLEANUP_RATE = 149;
	public final static int VERSION_GENERATION_RATE = 151;
	public final static String MSSQL_SERVER_STAT_VERSION_CLEANUP_RATE = "MSSQL Version Cleanup Rate (KB/Sec)";
	public final static String MSSQL_SERVER_STAT_VERSION_GENERATION_RATE = "MSSQL Version Generation Rate (KB/Sec)";
	
	
	public final static String MSSQL_DATABASE_STAT_METRIC_GROUP_NAME = "MSSQL File Stats";
	public final static String MSSQL_DATABASE_FILE_STATE_METRIC_NAME = "MSSQL File State";
	public final static String MSSQL_DATABASE_FILE_SIZE_METRIC_NAME = "MSSQL File Size (MB)";
	public final static String MSSQL_DATABASE_GROWTH_STATUS_METRIC_NAME = "MSSQL File Growth Status";
	public final static String MSSQL_DATABASE_DATA_USED_METRIC_NAME = "MSSQL File Used (MB)";
	public final static String MSSQL_DATABASE_DATA_FREE_METRIC_NAME = "MSSQL File Free (MB)";
	/**
	 * The value ends with a space, so exact string comparisons against this metric name must
	 * include it.
	 */
	public final static String MSSQL_DATABASE_PCT_OF_DB_USED_METRIC_NAME = "MSSQL File Used (%) ";
	public final static String MSSQL_DATABASE_GROWTH_METRIC_NAME = "MSSQL File Growth";
	public final static String MSSQL_DATABASE_RECOVERY_METRIC_NAME = "MSSQL File Recovery Model";
	
	public static final String POSTGRES_TEMPDB_FILE_COUNT_METRIC_NAME = "PostgreSQL Temporary File Count";
	public static final String POSTGRES_TEMPDB_FILE_SIZE_METRIC_NAME = "PostgreSQL Temporary File Size (MB)";
	
	public final static String MSSQL_DEADLOCK_STAT_METRIC_NAME = "MSSQL Deadlocks";
	/**
	 * Deadlock graph 94 also sits in group 35425, and its group name equals
	 * MSSQL_SERVER_STAT_METRIC_GROUP_NAME.
	 */
	public final static int MSSQL_DEADLOCK_GROUP_ID = 35425;
	public final static int MSSQL_DEADLOCK_GRAPH_ID = 94;
	public final static String MSSQL_DEADLOCK_STAT_METRIC_GROUP_NAME = "MSSQL Server Stats";
	/**
	 * Only static constants live here, so the private constructor keeps the class from being
	 * instantiated outside itself.
	 */
	private MsSqlConstants() {

	}
}
