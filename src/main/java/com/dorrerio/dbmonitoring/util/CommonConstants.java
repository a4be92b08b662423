/*
 * Holds the shared string and number constants for the monitoring code: database type names and
 * ids, screen-type keys, configuration property keys with their defaults, graph and panel labels,
 * stats names, filter and mode codes, and config file names. Nothing is computed here. Each caller
 * matches these values by exact, case-sensitive comparison, so the string value matters more than
 * the constant's name. The private constructor keeps the class from being instantiated.
 */
package com.dorrerio.dbmonitoring.util;

public class CommonConstants {

    /**
     * Type names are all upper case. Note that the Postgres entry is "POSTGRES", while
     * DATABASE_NAME_POSTGRES below is "POSTGRESQL".
     */
    public static final String DATABASE_TYPE_NAME_MSSQL = "MSSQL";
    public static final String DATABASE_TYPE_NAME_MYSQL = "MYSQL";
    public static final String DATABASE_TYPE_NAME_POSTGRES = "POSTGRES";
    public static final String DATABASE_TYPE_NAME_ORACLE = "ORACLE";
    public static final String DATABASE_TYPE_NAME_MONGODB = "MONGODB";

    /**
     * These are not interchangeable with the type names above: MSSQL here is lower-case "mssql",
     * and Postgres is spelled "POSTGRESQL".
     */
    public static final String DATABASE_NAME_MSSQL = "mssql";
    public static final String DATABASE_NAME_POSTGRES = "POSTGRESQL";
    public static final String DATABASE_NAME_MYSQL = "MYSQL";
    public static final String DATABASE_NAME_ORACLE = "ORACLE";
    public static final String DATABASE_NAME_MONGODB = "MONGODB";

    /**
     * The numeric ids are 0, 1, 2 and 4. The value 3 is not assigned among them, and there is no
     * Oracle id in this set.
     */
    public static final int DBMS_ID_MSSQL = 0;
    public static final int DBMS_ID_POSTGRES = 1;
    public static final int DBMS_ID_MYSQL = 2;
    public static final int DBMS_ID_MONGODB = 4;

    /**
     * The screen-type values do not always follow their constant names, so always compare against
     * the value.
     */
    public static final String SCREEN_TYPE_QUERY = "query";
    public static final String SCREEN_TYPE_LOCK_STATS = "locks_stats";
    public static final String SCREEN_TYPE_LOCK_STATS_V2 = "locks_stats_v2";
    public static final String SCREEN_TYPE_IO_FILE_V2 = "io_by_file_v2";
    /**
     * Here SCREEN_TYPE_IO_FILE is "file_stats", while its V2 form above is "io_by_file_v2", not
     * "file_stats_v2".
     */
    public static final String SCREEN_TYPE_IO_FILE = "file_stats";
    public static final String SCREEN_TYPE_SERVER_STATS = "serverStats";
    public static final String SCREEN_TYPE_SERVER_NAME = "servername";
    public static final String SCREEN_TYPE_SQL_CONFIGURATION_STATS = "sql_configuration_stats";
    public static final String SCREEN_TYPE_CONFIG_STATS = "config_stats";
    /**
     * Backup, restore, deadlock and wait screen values carry a "_v2" suffix even though their
     * constant names do not.
     */
    public static final String SCREEN_TYPE_BACKUP_STATS = "db_backup_stats_v2";
    public static final String SCREEN_TYPE_RESTORE_STATS = "db_restore_stats_v2";
    public static final String SCREEN_TYPE_SERVER_CONFIGURATION_STATS = "server_configuration_stats";
    public static final String SCREEN_TYPE_AGENT_JOB_STATS = "agent_job_stats";
    public static final String SCREEN_TYPE_AGENT_JOB_STATS_V2 = "agent_job_stats_v2";
    public static final String SCREEN_TYPE_JOB_STATS = "job_stats";
    public static final String SCREEN_TYPE_EVENT_STATS = "event_stats";
    public static final String SCREEN_TYPE_DEADLOCK_STATS = "deadlock_stats_v2";
    public static final String SCREEN_TYPE_MIRRORING_STATS = "mirroring_stats";
    public static final String SCREEN_TYPE_BLOCKING_STATS_V2 = "blocking_stats_v2";
    public static final String SCREEN_TYPE_BLOCKING_STATS = "blocking_stats";
    public static final String SCREEN_TYPE_WAIT_STATS = "wait_stats_v2";
    public static final String SCREEN_TYPE_SERVICE_STATS_V2 = "service_stats_v2";
    public static final String SCREEN_TYPE_SERVICE_STATS = "service_stats";
    public static final String SCREEN_TYPE_LOG_SPACE_STATS = "log_space_stats";
    public static final String SCREEN_TYPE_TEMPDB_STATS = "tempdb_stats";
    public static final String SCREEN_TYPE_TEMPDB_STATS_V2 = "tempdb_stats_v2";
    public static final String SCREEN_TYPE_TEMPFILES_STATS = "tempfiles_stats";
    public static final String SCREEN_TYPE_TEMPDB_STATS_MON = "tempdb_stats_mon";
    public static final String SCREEN_TYPE_SESSION_STATS = "session_stats";
    public static final String SCREEN_TYPE_SESSION_STATS_V2 = "session_stats_v2";
    public static final String SCREEN_TYPE_SESSION_WAIT_STATS_V2 = "session_wait_stats_v2";
    public static final String SCREEN_TYPE_SESSION_WAIT_STATS = "session_wait_stats";
    public static final String SCREEN_TYPE_CONNECTION_STATS = "sql_db_connection_stats";
    public static final String SCREEN_TYPE_MSSQL_CONNECTION_DETAIL_STATS = "db_connection_stats_v2";
    public static final String SCREEN_TYPE_CONNECTION_DETAIL_STATS = "connection_stats";

    /**
     * These are bare file names with no directory part, so the caller decides where to look for
     * them.
     */
    public static final String MSSQL_CONFIG_FILE_NAME = "dbMonitoringConfig.properties";
    public static final String HIBERNATE_CONFIG_FILE_NAME = "dbMonHibernate.cfg.xml";

    /**
     * Per-second rates end in "/sec" and the matching totals drop it, so "Lock Waits/sec" and
     * "Lock Waits" are separate labels. The time labels carry "(ms)".
     */
    public static final String GRAPH_NAME_LOCK_WAITS = "Lock Waits/sec";
    public static final String GRAPH_NAME_LATCH_WAITS = "Latch Waits/sec";
    public static final String GRAPH_NAME_TOTAL_LOCK_WAITS = "Lock Waits";
    public static final String GRAPH_NAME_TOTAL_LATCH_WAITS = "Latch Waits";
    public static final String GRAPH_NAME_TOTAL_LATCH_WAIT_TIME = "Total Latch Wait Time (ms)";
    public static final String GRAPH_NAME_AVERAGE_LATCH_WAITS = "Average Latch Wait Time (ms)";
    public static final String GRAPH_NAME_LOCK_TIMEOUTS = "Lock Timeouts/sec";
    public static final String GRAPH_NAME_LOCK_REQUESTS = "Lock Requests/sec";
    public static final String GRAPH_NAME_TOTAL_LOCK_TIMEOUTS = "Lock Timeouts";
    public static final String GRAPH_NAME_TOTAL_LOCK_REQUESTS = "Lock Requests";

    public static final String PANEL_CAPTION_LOCK_TYPES = "Lock Types";
    public static final String PANEL_CAPTION_LATCHES = "Latches";

    /**
     * Same key and default as DatabaseStats.QUERY_PROGRESS_INTERVAL_MSSQL.
     */
    public static final String MSSQL_PROGRESS_INTERVAL = "netstorm.mssql.query.progressInterval";
    public static final String DEFAULT_MSSQL_PROGRESS_INTERVAL = "60";
    public static final String THRESHOLD_TIME = "netstorm.mssql.query.thresholdTime";
    public static final String DEFAULT_THRESHOLD_TIME = "60";
    /**
     * Same key and default of 10 as CustomQuery.NSU_SERVER_ADMIN_TIMEOUT_MSSQL.
     */
    public static final String MSSQL_TIMEOUT = "netstorm.mssql.timeOut";
    public static final String DEFAULT_MSSQL_TIMEOUT = "10";

    public static final String NSU_SERVER_ADMIN_PORT = "netstorm.agentPort";
    public static final String DEFAULT_NSU_SERVER_ADMIN_PORT = "7891";

    public static final String NSU_SERVER_ADMIN_NDC_HOST = "netstorm.ndcHost";
    public static final String DEFAULT_NSU_SERVER_ADMIN_NDC_HOST = "NA";

    public static final String NSU_SERVER_ADMIN_NDC_PORT = "netstorm.ndcPort";
    /**
     * The default "-1" lies outside the valid TCP port range of 0 to 65535, and like the other
     * defaults it is a string that must be parsed.
     */
    public static final String DEFAULT_NSU_SERVER_ADMIN_NDC_PORT = "-1";

    public static final String NSU_SERVER_ADMIN_SEPARATOR = "netstorm.mssql.nsuServerAdminSeparator";
    public static final String DEFAULT_NSU_SERVER_ADMIN_SEPARATOR = "_@@##@@_";

    /**
     * Like the separator, this marker has no regex metacharacters, so String.replaceAll matches it
     * literally.
     */
    public static final String TR_NUM_REPLACEMENT = "@@TR@@";

    /**
     * Stats names are case-sensitive identifiers used to tell result kinds apart.
     */
    public static final String STATS_NAME_DB_SOURCE_LIST = "DBSourceList";
    public static final String STATS_NAME_QUERY_STATS = "QueryStats";
    public static final String STATS_NAME_QUERY_STATS_AGGREGATED = "QueryStatsAggregated";
    public static final String STATS_NAME_QUERY_STATS_FOR_QUERY = "QueryStatsForQuery";
    public static final String STATS_NAME_ACTUAL_QUERY_PLAN = "ActualQueryPlan";
    public static final String STATS_NAME_QUERY_PLAN = "QueryPlan";
    public static final String STATS_NAME_LOCK_STATS = "LockStats";
    public static final String STATS_NAME_LOCK_STATS_DRILLDOWN = "LockStatsDrillDown";
    public static final String STATS_NAME_IO_FILE_STATS = "IOStats";
    public static final String STATS_NAME_IO_FILE_STATS_DRILLDOWN = "IOStatsDrillDown";
    public static final String STATS_NAME_DATABASE_STATS = "DatabaseStats";

    public static final String STATS_NAME_BATCH_JOB_STATS = "BatchJobStats";
    public static final String STATS_NAME_BATCH_JOB_STATS_DRILLDOWN = "BatchJobStatsDrillDown";
    public static final String STATS_NAME_BATCH_JOB_HISTORY_STATS = "BatchJobHistoryStats";
    public static final String STATS_NAME_DEADLOCK_STATS = "DeadlockStats";
    public static final String STATS_NAME_MIRRORING_STATS = "MirroringStats";
    public static final String STATS_NAME_BLOCK_STATS = "BlockStats";
    public static final String STATS_NAME_WAIT_STATS = "WaitStats";
    public static final String STATS_NAME_WAIT_STATS_DRILLDOWN = "WaitStatsDrillDown";
    /**
     * The value is "SupportServiceStats", not "ServiceStats", so the constant and its value
     * differ.
     */
    public static final String STATS_NAME_SERVICE_STATS = "SupportServiceStats";
    public static final String STATS_NAME_SERVICE_STATS_DRILLDOWN = "SupportServiceStatsDrillDown";
    public static final String STATS_NAME_TEMPDB_STATS = "TempDBStats";
    public static final String STATS_NAME_TEMPDB_STATS_DRILLDOWN = "TempDBStatsDrillDown";
    public static final String STATS_NAME_SESSION_WAIT_STATS = "SessionWaitStats";
    public static final String STATS_NAME_SESSION_WAIT_STATS_DRILLDOWN = "SessionWaitStatsDrillDown";
    public static final String STATS_NAME_SESSION_WAIT_STATS_WAIT_CATEGORY_DRILLDOWN = "SessionWaitStatsWaitCategoryDrillDown";
    public static final String STATS_NAME_SESSION_STATS = "SessionStats";
    public static final String STATS_NAME_SESSION_STATS_DRILLDOWN = "SessionStatsDrillDown";
    public static final String STATS_NAME_SESSION_STATS_AGGREGATED = "SessionStatsAggregated";
    public static final String STATS_NAME_SESSION_STATS_AGGREGATED_DRILLDOWN = "SessionStatsAggregatedDrillDown";
    /**
     * This value is spelled "SessionDrilldown" with a lower-case d, while the other drilldown
     * names use "DrillDown", so exact comparisons treat them as different.
     */
    public static final String STATS_NAME_SESSION_DRILLDOWN = "SessionDrilldown";
    public static final String STATS_NAME_SESSION_AGGREGATED_DRILLDOWN = "SessionAggregatedDrillDown";
    public static final String STATS_NAME_SESSION_STATS_QUERY = "SessionStatsQuery";
    public static final String STATS_NAME_SESSION_STATS_PLAN = "SessionStatsPlan";
    public static final String STATS_NAME_MEMORY_STATS = "MemoryStats";
    public static final String STATS_NAME_CONNECTION_STATS = "ConnectionStats";
    public static final String STATS_NAME_CONNECTION_STATS_DRILLDOWN = "ConnectionStatsDrillDown";

    /**
     * The flag is read as the string "0" or "1" from this key, so compare it with TSDB_FLAG_OFF or
     * TSDB_FLAG_ON rather than parsing it to a boolean.
     */
    public static final String TSDB_FLAG = "netstorm.execution.tsdb";
    public static final String TSDB_FLAG_OFF = "0";
    public static final String TSDB_FLAG_ON = "1";
    /**
     * Stored as a byte, so it fits a single-byte field without a cast.
     */
    public static final byte TSDB_DATACALL_SUBJECT_MEASURE_OPTYPE = 11;

    public static final String TIER = "Tier";
    public static final String SERVER = "Server";
    /**
     * SOURCE and DATA_SOURCE both hold "DataSource", and DB_NAME and DATABASE_NAME both hold
     * "Database". Each pair is equal by value.
     */
    public static final String SOURCE = "DataSource";

    public static final String ALL = "All";
    public static final String DATA_SOURCE = "DataSource";
    public static final String DB_NAME = "Database";
    public static final String LOGIN_NAME = "LoginName";

    /**
     * Mode codes are shorts, so assigning one to an int widens it implicitly.
     */
    public static final short SAME_MODE = 1;
    public static final short ALL_MODE = 2;

    /**
     * Filter codes are plain ints, 0 and 6. Only these two values are named here.
     */
    public static final int FILTER_AVG = 0;
    public static final int FILTER_SUMMARY = 6;

    public static final String DATABASE_NAME = "Database";
    public static final String FILE_TYPE = "FileType";
    public static final String MONGO_MODULE_NAME = "dbmonitoring";
    /**
     * This is -123456789.0, a finite double, not Double.NaN, so it compares equal to itself with
     * ==, which NaN never does.
     */
    public static final double WEB_DASHBOARD_NAN_VAL = -1.23456789E8;

    /**
     * The error code and message are meant to be reported together as a pair.
     */
    public static final int ERROR_IN_GETTING_QUERY_PARAMETERS_CODE = 111;
    public static final String ERROR_IN_GETTING_QUERY_PARAMETERS_MSG = "Invlid Query parameters";

    /**
     * Every config JSON name ends in ".json.enc", so a lookup must use the full name including
     * both extensions.
     */
    public static final String MSSQL_CONFIG_DATABASE_STAT_JSON_NAME = "MSSQLFileStatsV1.json.enc";
    public static final String MSSQL_CONFIG_STAT_JSON_NAME = "MSSQLConfigStatsV1.json.enc";
    public static final String POSTGRES_CONFIG_STAT_JSON_NAME = "PostgresSQLConfigStats.json.enc";
    public static final String MYSQL_CONFIG_STAT_JSON_NAME = "MySQLConfigStats.json.enc";
    public static final String ORACLE_CONFIG_STAT_JSON_NAME = "OracleConfigStats.json.enc";
    public static final String MSSQL_BACKUP_STAT_JSON_NAME = "MSSQLBackupStatsV1.json.enc";
    public static final String MSSQL_RESTORE_STAT_JSON_NAME = "MSSQLRestoreStatsV1.json.enc";

    /**
     * Private and empty, so the class cannot be instantiated from outside and serves only to hold
     * constants.
     */
    private CommonConstants() {
    }
}
