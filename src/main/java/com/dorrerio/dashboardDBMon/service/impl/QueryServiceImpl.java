/*
 * Builds SQL fragments for the per-test-run stats tables and serves data-source, table-list and
 * column metadata for database monitoring. When the class loads, one table-info JSON array is read
 * from the dbmonitoring config directory into a shared list, and getTableList indexes that list by
 * database ID. Each instance holds two fixed lookups: screen type to parent table, and numeric
 * DBMS ID to name prefix. getDataSourceData either returns one placeholder source for non-database
 * types or reads the dbsourcemeta table for the test run and groups its rows by DBMS.
 * getTableColumnInfo reads a per-table JSON file named by DBMS prefix plus table name and returns
 * its columns as maps.
 */
package com.dorrerio.dashboardDBMon.service.impl;

import com.dorrerio.dashboardDBMon.model.ComputeObject;
import com.dorrerio.dashboardDBMon.model.DataSourceDTO;
import com.dorrerio.dashboardDBMon.model.DatabaseResponse;
import com.dorrerio.dashboardDBMon.model.DbCommonParams;
import com.dorrerio.dashboardDBMon.model.FilterObject;
import com.dorrerio.dashboardDBMon.model.InstanceDTO;
import com.dorrerio.dashboardDBMon.model.QueryObject;
import com.dorrerio.dashboardDBMon.repository.DatabaseRepository;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;

public class QueryServiceImpl {
	
	private static final Logger logger = LogManager.getLogger(QueryServiceImpl.class);
    /**
     * Screen type key to parent table prefix; buildJoinClause adds "_" and the test run number to
     * the value.
     */
    private final Map<String, String> parentTableMap;
    /**
     * DBMS ID to name, used both as a table-name prefix (1 gives "postgres...") and as the display
     * name of each DataSourceDTO; IDs outside 0 to 4 give null.
     */
    private final Map<Integer, String> dbNameMap;
    /**
     * Shared by all instances and filled once by the static block; the position of each object is
     * the database ID that getTableList looks up. If loading fails the list stays empty or partly
     * filled.
     */
    private static List<JSONObject> databaseList = new ArrayList<>();;
    private static JSONParser parser = new JSONParser();
    private static final String BASE_PATH = Config.getWorkPath() + "/webapps/netstorm/config/dbmonitoring/";

    private DatabaseRepository databaseRepository = new DatabaseRepository();
    
    
    /*
     * Load database JSON list once when the class is loaded
     */
    static
    {   
	    // Static initialisers run in source order, so databaseList, parser and BASE_PATH above are
	    // already set when this runs; moving the block above those declarations would leave them
	    // null during the load.
	    loadDatabaseJson();
    }
    
	
    public QueryServiceImpl() {
        Map<String, String> statsTypeMap = new HashMap<>();
        statsTypeMap.put("querystats", "parentexecutionstat");
        statsTypeMap.put("blockingstats", "parentblockingstat");
        statsTypeMap.put("lockstat", "parentlockstat");
        statsTypeMap.put("sessionstat", "parentsessionstat");
        statsTypeMap.put("iostat", "parentiobyfilestat");
        statsTypeMap.put("sessionwaitstat", "parentsessionwaitstat");
        statsTypeMap.put("deadlockstat", "parentdeadlockstat");
        statsTypeMap.put("connectionstat", "parentconnectionstat");
        statsTypeMap.put("tempdbstat", "parenttempdbstat");
        statsTypeMap.put("jobstat", "parentjobstat");
        statsTypeMap.put("jobhistorystat", "parentjobhistorystat");
        statsTypeMap.put("servicestat", "parentservicestat");
        this.parentTableMap = Collections.unmodifiableMap(statsTypeMap);

        Map<Integer, String> dbTypeMap = new HashMap<>();
        dbTypeMap.put(0, "mssql");
        dbTypeMap.put(1, "postgres");
        dbTypeMap.put(2, "mysql");
        dbTypeMap.put(3, "oracle");
        dbTypeMap.put(4, "mongodb");
        this.dbNameMap = Collections.unmodifiableMap(dbTypeMap);
    }

    // Getters for maps
    public Map<String, String> getParentTableMap() {
        return this.parentTableMap;
    }

    public Map<Integer, String> getDbNameMap() {
        return this.dbNameMap;
    }
     
    /**
     * Appends " WHERE " only when at least one filter is present, so a null or empty filter list
     * leaves the keyword out.
     */
    private void buildWhereClause(StringBuilder sqlBuilder, QueryObject queryObj) {
        if (queryObj.getFilter() != null && queryObj.getFilter().size() > 0) {
            sqlBuilder.append(" WHERE ");
            for (FilterObject object : queryObj.getFilter()) {
            }
        }
    }

    /**
     * Joins the parent table for the same test run on the shared serialno and timestamp columns;
     * dbmtype "lockstat" with testRun 42 gives " JOIN (parentlockstat_42) AS parent USING
     * (serialno, timestamp)". An unknown dbmtype is written into the name as "null".
     */
    private void buildJoinClause(StringBuilder sqlBuilder, QueryObject queryObj, long testRun) {
        sqlBuilder.append(" JOIN ");
        sqlBuilder.append("(")
                  .append(parentTableMap.get(queryObj.getSearch().getDbmtype()))
                  .append("_")
                  .append(testRun)
                  .append(") AS parent USING (serialno, timestamp)");
    }

    /**
     * Writes "SELECT " and then either aggregation(metric) AS aggregation_metric or the bare
     * metric; "avg" and "cpu" give "SELECT avg(cpu) AS avg_cpu". With no compute object or no
     * metric, only "SELECT " is written.
     */
    private void buildSelectClause(StringBuilder sqlBuilder, QueryObject queryObj) {
        sqlBuilder.append("SELECT ");
        if (queryObj.getCompute() != null) {
            ComputeObject selectObj = queryObj.getCompute();
            String aggregation = selectObj.getAggregation();
            String col = selectObj.getMetric();
            if (col != null) {
                if (aggregation != null) {
                    sqlBuilder.append(aggregation).append("(").append(col).append(") AS ").append(aggregation + "_" + col);
                } else {
                    sqlBuilder.append(col);
                }
            }
        }
    }

    /**
     * The table name is DBMS prefix, DB-specific table type, "_" and test run; dbmsid 1, dbmtype
     * "iostat", run 42 give " FROM (postgresioactivitystat_42) AS child". An unknown dbmsid or a
     * null dbmtype leaves only " FROM ".
     */
    private void buildFromClause(StringBuilder sqlBuilder, QueryObject queryObj, long testRun) {
        sqlBuilder.append(" FROM ");
        byte dbid = queryObj.getSearch().getDbmsid();
        // The byte is cast to int so it boxes to an Integer matching the map keys; a boxed Byte
        // would never equal an Integer key and every lookup would return null.
        String dbType = dbNameMap.get((int) dbid);
        String tableType = queryObj.getSearch().getDbmtype();
        if (dbType != null && tableType != null) {
            sqlBuilder.append("(")
                      .append(dbType)
                      .append(getTableType(tableType, dbid))
                      .append("_")
                      .append(testRun)
                      .append(") AS child");
        }
    }
    
    /**
     * Maps a screen type, ignoring case, to its table suffix; three depend on the DBMS: iostat
     * under postgres (1), tempdbstat under oracle (3) and jobstat under mysql (2). An unknown type
     * returns null, and a null screentype throws, which buildFromClause avoids by checking it
     * first.
     */
    private String getTableType(String screentype, byte dbid) {
		switch(screentype.toLowerCase()) {
			case "querystats":
				return "executionstat";
			case "blockingstats":
				return "blockingstat";
			case "lockstat":
				return "lockstat";
			case "sessionstat":
				return "sessionstat";
			case "iostat":
				if(dbid == 1)
					return "ioactivitystat";
				else
					return "iobyfilestat";
			case "sessionwaitstat":
				return "sessionwaitstat";
			case "deadlockstat":
				return "deadlockstat";
			case "connectionstat":
				return "connectionstat";
			case "tempdbstat":
				if(dbid == 3)
					return "tempfilestat";
				else
					return "tempdbstat";
			case "jobstat":
				if(dbid == 2)
					return "eventstat";
				else
					return "jobstat";
			case "jobhistorystat":
				return "jobhistorystat";
			case "servicestat":
				return "servicestat";
			default:
				return null;
		}
	}
	
	 /**
	  * Only a null type or "database" reaches the SQL path. "loadtest", "rum" and "cloudcosting"
	  * each return one source with a placeholder instance (null names, id -1); any other
	  * non-database type returns 200 with an empty list.
	  */
	 public DatabaseResponse getDataSourceData(DbCommonParams commonParams){
        if(commonParams.getType() != null && !commonParams.getType().equals("database")){
            List<DataSourceDTO> sourceList = new ArrayList<>();
            InstanceDTO inst = new InstanceDTO(null, -1, null);
            if(commonParams.getType().equals("loadtest")){
                sourceList.add(new DataSourceDTO(5, "Load Test", Collections.singletonList(inst)));
            } else if (commonParams.getType().equals("rum")){
                sourceList.add(new DataSourceDTO(6, "RUM", Collections.singletonList(inst)));
            } else if (commonParams.getType().equals("cloudcosting")){
                sourceList.add(new DataSourceDTO(7, "Cloud Costing", Collections.singletonList(inst)));
            }

            return new DatabaseResponse<>(200, "OK", sourceList);
        }
        StringBuilder query = new StringBuilder();
        // The test run number is part of the table name, so each run reads its own dbsourcemeta
        // table.
        query.append("SELECT globalid, servername, dbmsid, tiername FROM dbsourcemeta_");
        query.append(commonParams.getTr());
        logger.debug("Going to execute query {}", query.toString());
        List<Map<String, String>> dataSourceList = databaseRepository.executeQueryAndGetData(query.toString(), commonParams.getCctx().getU());
        // A null result and an empty result are treated alike and return 400 with no data.
        if (dataSourceList != null && !dataSourceList.isEmpty()) {
            List<DataSourceDTO> sourceList = processDataSourceQueryResult(dataSourceList);
            logger.debug("List of Sources for TR {} and  data {} ", commonParams.getTr(), sourceList);
            return new DatabaseResponse<>(200, "OK", sourceList);
        } else {
            logger.debug("Source List is Empty for TR = {}", commonParams.getTr());
            return new DatabaseResponse<>(400, "Source List is Empty", null);
        }
    }


    /**
     * Groups rows by dbmsid into one DataSourceDTO per DBMS holding all its instances; rows (1,
     * A), (1, B), (0, C) give postgres [A, B] and mssql [C], in HashMap order rather than row
     * order. A missing or non-numeric dbmsid or globalid makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    private List<DataSourceDTO> processDataSourceQueryResult(List<Map<String, String>> dataSourceList) {
        logger.debug("Formating Data {}", dataSourceList);
        Map<Integer, List<InstanceDTO>> groupedData = new HashMap<>();
        for (Map<String, String> dataSource : dataSourceList) {
            int dbid = Integer.parseInt(dataSource.get("dbmsid"));
            String servername = dataSource.get("servername");
            String tiername = dataSource.get("tiername");
            int globalid = Integer.parseInt(dataSource.get("globalid"));
            groupedData.computeIfAbsent(dbid, k -> new ArrayList<>())
                    .add(new InstanceDTO(servername, globalid, tiername));
        }

        List<DataSourceDTO> sourceList = groupedData.entrySet().stream()
                .map(entry -> new DataSourceDTO(entry.getKey(), dbNameMap.get(entry.getKey()), entry.getValue()))
                .collect(Collectors.toList());
        
        if(sourceList == null) {
        	logger.debug("Source List is Empty after processing");
        	sourceList = new ArrayList<>();
        }
        return sourceList;
    }
    
	/**
	 * Returns 404 when the database entry has no or an empty "tables" array, and keeps only the
	 * elements that are JSON objects. An ID outside the loaded list throws inside the try and
	 * becomes a 500 response.
	 */
	public DatabaseResponse<JSONObject> getTableList(DbCommonParams commonParams) {
		int dbId = commonParams.getDbId();
		try {
			JSONObject databaseObject = databaseList.get(dbId);
			JSONArray tablesArray = (JSONArray) databaseObject.get("tables");
			if (tablesArray == null || tablesArray.isEmpty()) {
				return new DatabaseResponse<>(404, "No tables found for the given database ID.", null);
			}

			List<JSONObject> dbData = new ArrayList<>();
			for (Object tableObj : tablesArray) {
				if (tableObj instanceof JSONObject) {
					dbData.add((JSONObject) tableObj);
				}
			}

			return new DatabaseResponse<>(200, "OK", dbData);

		} catch (Exception e) {
			logger.error("Error while parsing table list: ", e);
			return new DatabaseResponse<>(500, "Failed to retrieve table list", null);
		}
	}
    
    /**
     * Expects a top-level JSON array of objects and appends each to databaseList. Any failure is
     * printed and swallowed; an element that is not an object stops the loop, keeping only the
     * objects before it.
     */
    private static synchronized void loadDatabaseJson() {
        try {
            String content = new String(Files.readAllBytes(Paths.get(BASE_PATH + "dbmon_tableinfo" + ".json")));
            JSONArray jsonArray = (JSONArray) parser.parse(content);
            for (Object obj : jsonArray) {
            	databaseList.add((JSONObject) obj);
            }
            System.out.println("Database JSON loaded successfully. + databaseList === "+databaseList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The file name is DBMS prefix plus table name; dbId 0 and table "lockstat" read BASE_PATH +
     * "mssqllockstat.json", and an unknown dbId gives the prefix "null".
     */
    public DatabaseResponse<?> getTableColumnInfo(DbCommonParams commonParams) {
    	String tableName = this.dbNameMap.get(commonParams.getDbId())+commonParams.getTableName();
         String filePath = BASE_PATH + tableName + ".json";
         
 		try {
 			 Path basePath = Paths.get(BASE_PATH).toAbsolutePath().normalize();
 			 Path resolvedPath = Paths.get(filePath).toAbsolutePath().normalize();
 			 // Both paths are made absolute and normalised first, so a table name with ".."
 			 // segments that resolves outside the config directory is rejected here.
 			 if (!resolvedPath.startsWith(basePath)) {
 				 throw new IllegalArgumentException("Invalid table name: " + commonParams.getTableName());
 			 }
 			 String content = new String(Files.readAllBytes(resolvedPath));

            JSONParser parser = new JSONParser();
            JSONObject jsonObject = (JSONObject) parser.parse(content);
            // A missing "columns" key makes the loop below throw, and like every other failure
            // here it is rethrown by the catch.
            JSONArray columnsArray = (JSONArray) jsonObject.get("columns");
            List<Map<String, Object>> columnsList = new ArrayList<>();

            for (Object obj : columnsArray) {
                JSONObject columnObject = (JSONObject) obj;
                // Each column object is copied key by key into a plain HashMap, so callers get
                // ordinary maps rather than JSON objects.
                Map<String, Object> map = new HashMap<>();
                for (Object key : columnObject.keySet()) {
                    map.put((String) key, columnObject.get(key));
                }
                columnsList.add(map);
            }
            return new DatabaseResponse<>(200, "OK", columnsList);
         } catch (Exception e) {
             e.printStackTrace();
             // Unlike getTableList, failures are rethrown as RuntimeException instead of being
             // returned as an error response.
             throw new RuntimeException("Error: " + e.getMessage(), e);
         }
         
     }
}
