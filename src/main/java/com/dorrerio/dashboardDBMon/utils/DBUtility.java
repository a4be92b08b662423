/*
 * Builds the FROM clause of a monitoring query from a QueryDTO and fills placeholders in the
 * finished SQL. Table names carry the literal placeholder "$TRNUM", which queryReplaceValues
 * replaces together with $START and $END once the query text is complete. mapColumn qualifies a
 * column with its table alias and, as a side effect, sets per-thread flags that make
 * buildFromClasue add the parent, source-meta and query-meta joins, so columns must be mapped on
 * the same thread before the FROM clause is built. This class only ever sets the flags to true, so
 * they persist on a thread until something resets them.
 */
package com.dorrerio.dashboardDBMon.utils;

import com.dorrerio.tsdb.dto.db.QueryDTO;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBUtility {

    private static final Logger logger = LoggerFactory.getLogger(DBUtility.class);
    private static final int EXECUTOR_TERMINATION_TIMEOUT = 30;
    /**
     * Per-thread, so concurrent requests sharing one DBUtility don't see each other's join needs;
     * each starts false on a new thread.
     */
    public ThreadLocal<Boolean> isParentReq = ThreadLocal.withInitial(() -> false);
    public ThreadLocal<Boolean> isQueryMetaReq = ThreadLocal.withInitial(() -> false);

	// Map of database IDs to database type names
	private final Map<Integer, String> dbNameMap;

	public DBUtility() {
		Map<Integer, String> dbTypeMap = new HashMap<>();
        dbTypeMap.put(0, "mssql");
        dbTypeMap.put(1, "postgres");
        dbTypeMap.put(2, "mysql");
        dbTypeMap.put(3, "oracle");
        dbTypeMap.put(4, "mongodb");
        this.dbNameMap = Collections.unmodifiableMap(dbTypeMap);
        
        logger.debug("JsonToSqlQuery initialized with database mappings: {}", dbTypeMap);
	}
	
	public Map<Integer, String> getDbNameMap() {
        return this.dbNameMap;
    }
	
	/**
	 * Validates first that the table name consists only of word characters (letters, digits,
	 * underscore), since it is concatenated into SQL, and then that the dbId is a known key. A
	 * null search or table throws IllegalArgumentException.
	 */
	public String buildFromClasue(QueryDTO request) {
		if(request.getSearch() != null && request.getSearch().getTable() != null) {
			 logger.trace("Building FROM clause for table: {}", request.getSearch().getTable());
	            String screenType = request.getSearch().getTable();
	            
	            if (!screenType.matches("\\w+")) {
	                logger.error("Invalid table name: {}", screenType);
	                throw new IllegalArgumentException("Invalid table name: " + screenType);
	            }
	            
	            // Validate database ID
	            if (!getDbNameMap().containsKey(request.getDbId())) {
	                logger.error("Invalid database ID: {}", request.getDbId());
	                throw new IllegalArgumentException("Invalid database ID: " + request.getDbId());
	            }
	            
	            StringBuilder fromClause = new StringBuilder("FROM ")
	                .append(getDbWiseTable(request.getDbId(), screenType));
	            
	            // A query-meta request also gets the parent and source joins, giving the order
	            // child, parent, source, qmeta. For table "lockstat", dbId 0 and isParentReq set:
	            // "FROM mssqllockstat_$TRNUM as child INNER JOIN parentlockstat_$TRNUM as parent
	            // USING (serialno, timestamp) INNER JOIN dbsourcemeta_$TRNUM as source USING
	            // (globalid) ".
	            if (isParentReq.get() || isQueryMetaReq.get()) {
	                fromClause.append(getParentTable(screenType));
	                fromClause.append(getSourceMetaTable());
	                logger.debug("Added parent and source meta tables to FROM clause");
	            }
	            
	            if (isQueryMetaReq.get()) {
	                fromClause.append(getQueryMetaTable());
	                logger.debug("Added query meta table to FROM clause");
	            }
	            
	            logger.trace("Built FROM clause: {}", fromClause);
	            return fromClause.toString();
			} else {
	            logger.error("Missing table information for FROM clause");
	            throw new IllegalArgumentException("Table information is required for FROM clause");
	        }
    }
	
	// Helper methods for query building
    private String getParentTable(String screenType) {
    	logger.trace("Getting parent table for screen type: {}", screenType);
        // Each fragment ends in a space so the fragments can be appended one after another without
        // separators.
        return "INNER JOIN parent"+screenType+"_$TRNUM as parent USING (serialno, timestamp) ";
    }
    
    private String getSourceMetaTable() {
    	logger.trace("Adding source meta table to query");
        return "INNER JOIN dbsourcemeta_$TRNUM as source USING (globalid) ";
    }
    
    private String getQueryMetaTable() {
    	logger.trace("Adding query meta table to query");
        return"INNER JOIN querymeta_$TRNUM as qmeta USING (sqlid) ";
    }
    
    /**
     * The screen type here is already a table name: postgres iobyfilestat becomes ioactivitystat,
     * mysql jobstat becomes eventstat and oracle tempdbstat becomes tempfilestat; any other pair
     * gives prefix plus screen type, as with 0 and "lockstat" giving "mssqllockstat_$TRNUM as
     * child ".
     */
    public String getDbWiseTable(int dbid, String screenType) {
    	logger.trace("Getting DB-specific table for dbid: {} and screen type: {}", dbid, screenType);
    	// Validate database ID
        if (!getDbNameMap().containsKey(dbid)) {
        	logger.error("Invalid database ID: {}", dbid);
            throw new IllegalArgumentException("Invalid database ID: " + dbid);
        }
        
        String tableName;
        // Special case for Postgres ioactivitystat
        if (dbid == 1 && screenType.equals("iobyfilestat")) {
            tableName = dbNameMap.get(dbid)+"ioactivitystat_$TRNUM as child ";
            logger.debug("Using special table name for iobyfilestat: {}", tableName);
        } 
        // Special case for MySQL eventstat
        else if (dbid == 2 && screenType.equals("jobstat")) {
            tableName = dbNameMap.get(dbid)+"eventstat_$TRNUM as child ";
            logger.debug("Using special table name for jobstat: {}", tableName);
        }
        // Special case for Oracle tempfilestat
        else if (dbid == 3 && screenType.equals("tempdbstat")) {
            tableName = dbNameMap.get(dbid)+"tempfilestat_$TRNUM as child ";
            logger.debug("Using special table name for tempdbstat: {}", tableName);
        }
        // Default case
        else {
            tableName = dbNameMap.get(dbid)+screenType+"_$TRNUM as child ";
            logger.debug("Using standard table name: {}", tableName);
        }
        
        return tableName;
    }
    
    /*
     * Qualify a column with its table alias and flag the joins it needs
     */
    public String mapColumn(String column) {
    	logger.trace("Mapping column: {}", column);
    	if (column == null || column.trim().isEmpty()) {
    		logger.error("Null or empty column name provided for mapping");
            throw new IllegalArgumentException("Column name cannot be null or empty");
        }
        
        // Matches exactly and is case-sensitive: "servername" becomes "source.servername" and sets
        // isParentReq, while "ServerName" falls through to "child.ServerName".
        if ("servername".equals(column) || "dbmsid".equals(column) || "globalid".equals(column)) {
        	isParentReq.set(true);
        	logger.debug("Column {} mapped to source table, setting isParentReq flag", column);
            return aliasOfColumn(column, "source");
        }
        if("query".equals(column)) {
        	isQueryMetaReq.set(true);
        	logger.debug("Column {} mapped to qmeta table, setting isQueryMetaReq flag", column);
            return aliasOfColumn(column, "qmeta");
        }
        logger.debug("Column {} mapped to child table", column);
        return aliasOfColumn(column, "child");
    }
    
    /*
     * Make table.column name
     */
    public String aliasOfColumn(String column, String alias) {
        return alias+"."+column;
    }
    
	
	/**
	 * Replaces every occurrence of each placeholder with the constants below, so the result
	 * depends only on the query text and not on the request.
	 */
	public String queryReplaceValues(QueryDTO request, String query) {
		logger.trace("Replacing placeholder values in query");
		String finalQuery = query.replace("$TRNUM", String.valueOf(1661));
		finalQuery = finalQuery.replace("$START", String.valueOf(10));
		finalQuery = finalQuery.replace("$END", String.valueOf(300));
		logger.debug("Replaced placeholder values in query");
		return finalQuery;
	}
}
