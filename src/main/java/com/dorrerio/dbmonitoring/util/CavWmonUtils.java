/*
 * Parses a monitor JSON file, either a full configuration or a diff that carries a runtime array,
 * into an insertion-ordered map from tier name to CavWmonProperties. readJson_for_specificServer
 * reads the file and hands its Tier data to fetchDataFromMonitorJson, or its runtime data to
 * fetchDataFromMonitorDiff. Both of those use the same options parsing and classification steps.
 * Each parsed gdf entry becomes a CavWmon. Its database type comes from whichever of the five
 * static monitor maps holds its std-mon-name, and that map's value is replaced by it.
 * getCavWmonAggregated takes a set of these objects and joins the ones that share a database type
 * and server address into a single entry.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.model.CavWmonProperties;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Every member is static, so the monitor maps below are process-wide state. Every call to
 * readJson_for_specificServer writes into them, and nothing here resets them between calls.
 */
public class CavWmonUtils {

	private static final Logger logger =
      			 						LogManager.getLogger(CavWmonUtils.class);	
	
	/*
	 * msSql_monitors_confured_Map - Map which holds MsSql monitors, with monitor name
	 * as key and the configured CavWmon as value
	 */
	public static Map<String, CavWmon> msSql_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	/**
	 * The PostgreSQL, MySQL, Oracle and MongoDB maps follow the same rule as the MsSql map. Being
	 * LinkedHashMaps, they keep the order in which the static block below seeds their keys.
	 */
	public static Map<String, CavWmon> postgres_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	public static Map<String, CavWmon> mysql_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	public static Map<String, CavWmon> oracle_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	public static Map<String, CavWmon> mongodb_monitors_confured_Map = new LinkedHashMap<String, CavWmon>();
	
		
// #############  monitor lists  ###############
	static
	{
		// mssql monitors
		msSql_monitors_confured_Map.put("MSSQLServerStatsV2", null);
		// Only names seeded as keys in these maps are classified by the parsers. A null value
		// marks a known monitor for which no parse has yet stored a CavWmon. A gdf entry whose
		// std-mon-name is missing from all five maps gets no database type and is added to no tier
		// set or list.
		msSql_monitors_confured_Map.put("MSSQLSessionStats", null);
		msSql_monitors_confured_Map.put("MSSQLServiceStats", null);
		msSql_monitors_confured_Map.put("MSSQLJobStats", null);
		msSql_monitors_confured_Map.put("MSSQLReportStats", null);
		msSql_monitors_confured_Map.put("MSSQLIOByFileStats", null);
		msSql_monitors_confured_Map.put("MSSQLWaitStats", null);
		msSql_monitors_confured_Map.put("MSSQLPerfStatsV2", null);
		msSql_monitors_confured_Map.put("MSSQLPerfStats", null);
		msSql_monitors_confured_Map.put("MSSQLDeadLockStat", null);
		msSql_monitors_confured_Map.put("MSSQLMirroringStats", null);
		msSql_monitors_confured_Map.put("MSSQLJobHistoryStats", null);
		msSql_monitors_confured_Map.put("MSSQLLocksStats", null);
		msSql_monitors_confured_Map.put("MSSQLSpaceStats", null);
		msSql_monitors_confured_Map.put("MSSQLBlockingStats", null);
		msSql_monitors_confured_Map.put("MSSQLTempDBStats", null);
		msSql_monitors_confured_Map.put("MSSQLTempStats", null);
		msSql_monitors_confured_Map.put("MSSQLDBServiceStats", null);
		msSql_monitors_confured_Map.put("MSSQLIOStats", null);
		msSql_monitors_confured_Map.put("MSSQLIOStatsV2", null);
		msSql_monitors_confured_Map.put("MSSQLDBConnectionStats", null);
		msSql_monitors_confured_Map.put("MSSQLMemUtlization", null);
		msSql_monitors_confured_Map.put("MSSQLConnectionStats", null);
		msSql_monitors_confured_Map.put("MSSQLActualExecutionPlan", null);
		
		// postgres monitors
		postgres_monitors_confured_Map.put("PostgreSQLLocksStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLExecutionStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLConnectionStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLSessionStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLTempDBStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLBlockingStats", null);
		postgres_monitors_confured_Map.put("PostgreSQLDetailIOActivityStats", null);
		
		// mySql monitors
		mysql_monitors_confured_Map.put("MySqlExecutionStats", null);
		mysql_monitors_confured_Map.put("MySqlCacheStats", null);
		mysql_monitors_confured_Map.put("MySqlOverallConnStats", null);
		mysql_monitors_confured_Map.put("MySqlConnectionStats", null);
		mysql_monitors_confured_Map.put("MySqlEventStats", null);
		mysql_monitors_confured_Map.put("MySqlSessionStats", null);
		mysql_monitors_confured_Map.put("MySqlBlockingStats", null);
		
		// oracle monitors
		oracle_monitors_confured_Map.put("OracleExecutionStats", null);
		oracle_monitors_confured_Map.put("OracleEstimatedExecutionPlan", null);
		oracle_monitors_confured_Map.put("OracleSessionStats", null);
		oracle_monitors_confured_Map.put("OracleServiceStats", null);
		oracle_monitors_confured_Map.put("OracleJobStats", null);
		oracle_monitors_confured_Map.put("OracleJobHistoryStats", null);
		oracle_monitors_confured_Map.put("OracleIOByFileStats", null);
		oracle_monitors_confured_Map.put("OracleLocksStats", null);
		oracle_monitors_confured_Map.put("OracleBlockingStats", null);
		oracle_monitors_confured_Map.put("OracleTempDBStats", null);
		oracle_monitors_confured_Map.put("OracleTempFilesStats", null);
		oracle_monitors_confured_Map.put("OracleSessionWaitStats", null);
		
		// mongodb monitors
		mongodb_monitors_confured_Map.put("MongoDBCollectionStatsEx", null);
		mongodb_monitors_confured_Map.put("MongoDBReplicaStatsEx", null);
		mongodb_monitors_confured_Map.put("MongoDBSessionStats", null);
		mongodb_monitors_confured_Map.put("MongoDBDatabaseStatsEx", null);
		mongodb_monitors_confured_Map.put("MongoDBExecutionStats", null);
	}

	
	//Reading the json file and building the tier name to properties map.
	public static Map<String, CavWmonProperties> readJson_for_specificServer(String jsonPath) {
		// Returns null if the file does not exist or if any step throws. Otherwise it returns a
		// LinkedHashMap keyed by tier name in file order, filled by one of the two fetch methods
		// according to whether a runtime array is present.
		logger.info("Method Called. jsonPath = {}", jsonPath);
		
		File file = null;
		JSONParser parser = null;
		JSONObject jsonObj = null;
		JSONArray tierArr = null;
		JSONArray runtimeArr = null;
		Map<String, CavWmonProperties> hmTierNameWithProperties = null;
		Object obj = null;
		
		try {
	
			file = new File(jsonPath);
			// A missing file gives the same null as a parse failure, so a caller cannot tell the
			// two cases apart from the result alone.
			if (!file.exists()) return null;
		
			parser = new JSONParser();
			// Try-with-resources closes the reader even when parsing throws, and that exception
			// still reaches the outer catch.
			try (FileReader reader = new FileReader(file)) {
				obj = parser.parse(reader);
			}
			
			// The top level must be a JSON object. Any other top-level value makes this cast
			// throw, and the method then returns null.
			jsonObj = (JSONObject) obj;
			runtimeArr = (JSONArray) jsonObj.get("runtime");
			hmTierNameWithProperties = new LinkedHashMap<String, CavWmonProperties>(); // this is the final hashmap
				
			//no runtime array means a full monitor json, otherwise it is a monitor.json.diff
			if(runtimeArr == null) {
				
				// A full file with no top-level Tier array passes null here, and the loop's size()
				// call in fetchDataFromMonitorJson then throws, so the method returns null.
				tierArr = (JSONArray) jsonObj.get("Tier");
				fetchDataFromMonitorJson(tierArr, hmTierNameWithProperties);
			}
			else {
				
				fetchDataFromMonitorDiff(runtimeArr, hmTierNameWithProperties);	
			}
		}catch(Exception e) {
			// Every exception ends here, including malformed JSON, failed casts and a missing type
			// or enabled field. Any CavWmon values already written into the static monitor maps
			// before the failure stay there, because nothing rolls them back.
			logger.error("Exception - ",e);
			return null;
		}
	
		return hmTierNameWithProperties;
	}
	
	/**
	 * Walks runtime entries, then their tiers, then each tier's gdf entries. Each gdf entry is
	 * built into its own one-monitor CavWmonProperties and then merged into the tier's entry in
	 * the result map. A tier named in several runtime entries therefore ends with monitors from
	 * all of them, in file order in the list.
	 */
	private static void fetchDataFromMonitorDiff(JSONArray runtimeArr, Map<String, CavWmonProperties> hmTierNameWithProperties) {
		JSONArray tierArr;
		JSONArray appArr;
		JSONArray gdfArr;
		
		CavWmon cavWmonObj = null;

		for(int runtimeIdx=0 ; runtimeIdx < runtimeArr.size() ; runtimeIdx++) {
		
			JSONObject runtimeJsonObj = (JSONObject) runtimeArr.get(runtimeIdx);
			// An empty runtime object has no type or Tier, so it contributes nothing.
			if(runtimeJsonObj.isEmpty()) continue;  // if the object of that index position is empty then go for next
			
			
			tierArr = (JSONArray) runtimeJsonObj.get("Tier");
			
			// A runtime entry without a Tier array is skipped, and the loop moves on to the next
			// runtime entry.
			if(tierArr == null) {
				continue;
			}

			for (int i = 0; i < tierArr.size(); i++) {
				// The add or delete type belongs to the runtime entry, so every tier under it gets
				// the same value.
				String typeOfAddDelete = (String) runtimeJsonObj.get("type");
				
				CavWmonProperties cavWmonProperties = new CavWmonProperties();
				Set<CavWmon> arrCavWMonSet = new HashSet<CavWmon>();
				List<CavWmon> arrCavWmonList = new ArrayList<CavWmon>();
				 
				JSONObject tierJsonObj = (JSONObject) tierArr.get(i);
				String name = (String) tierJsonObj.get("name");
				
				// A tier without a name is skipped entirely. A tier without a gdf array is skipped
				// on the next line.
				if(name != null) {
					 gdfArr = (JSONArray) tierJsonObj.get("gdf");
					if(gdfArr == null) continue;

					for (int j = 0; j < gdfArr.size(); j++) {
						// Each gdf entry gets a fresh CavWmon and fresh properties, set and list.
						// This keeps each entry's monitor separate until it is merged into the
						// tier. The objects made before this loop are replaced before any use.
						cavWmonObj = new CavWmon(); // making new object for every server
						cavWmonProperties = new CavWmonProperties();
						arrCavWMonSet = new HashSet<CavWmon>();
						arrCavWmonList = new ArrayList<CavWmon>();

						JSONObject object = (JSONObject) gdfArr.get(j);
						 appArr = (JSONArray) object.get("app");

						if (appArr != null) {
						
							// Unlike the full-file path, a null monitor name is not skipped here.
							// The options are still parsed, but the CavWmon matches no map, so the
							// tier receives an empty set and list.
							String monitorName = (String) object.get("std-mon-name");
							
							String cmonIp = (String) object.get("actual-server-name");
							// A blank or absent actual-server-name leaves the CavWmon's server
							// address unset. getCavWmonAggregated later groups monitors by this
							// value.
							if(cmonIp !=null && !cmonIp.trim().equals("")) {
								cavWmonObj.setCavWmon_ipAddress(cmonIp);
							}
							
							boolean enabledFlag = false;
							// Only "added" enables the monitor. "deleted" and any other type
							// value, such as "modified", leave it disabled.
							if(typeOfAddDelete.equals("added")) {
								enabledFlag = true;
							}
							else if(typeOfAddDelete.equals("deleted")) {
								enabledFlag = false;
							}
							
							//getting host,port,username,pwd,instance from options if it is not fetch then empty string will be feed 
							String ipAddress = "";
							String port = ""	;
							String dbUsername = "";;
							String dbPassword = "";;
							String authenticationMode = "";;
							String sourceDBOption = "";
							String optionString = "";
							String tier = "";
							String server = "";
							String dbName = "";
							String sid = "";
							// The loop runs once, for k = 0, so only the first app entry is read.
							// An empty app array makes get(0) throw, and the whole read returns
							// null.
							for (int k = 0; k < 1; k++) {
								JSONObject appName = (JSONObject) appArr.get(k);
								String options = (String) appName.get("options");
								
								 if (appName.get("old-options") != null) {
									 options = (String) appName.get("old-options");
									 }
								 
								 // Only the first entry of the app array is read. When it has
								 // old-options, those replace options, and a value is taken from
								 // the token that follows its flag. For example, "-h -p 1433"
								 // leaves the host empty because "-p" starts with "-", and sets
								 // the port to "1433". A flag given twice keeps its last value.
								 // A trailing "-" token is added, so a flag given last is skipped.
								 String []optionsArray = (options + " -").split("\\s+");
								 
								if (optionsArray !=null) {
									for(int optionsIdx=0;optionsIdx<optionsArray.length;optionsIdx++) {
										
										if(optionsArray[optionsIdx].equals("-h") || optionsArray[optionsIdx].equals("--host")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											ipAddress = optionsArray[optionsIdx+1].trim(); // adding options value in string
										} 
										else if(optionsArray[optionsIdx].equals("-p") || optionsArray[optionsIdx].equals("--port")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											port = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-P") || optionsArray[optionsIdx].equals("--pwd")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											dbPassword = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-U") || optionsArray[optionsIdx].equals("--user")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											dbUsername = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-A") || optionsArray[optionsIdx].equals("--authMode")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											authenticationMode = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-X") || optionsArray[optionsIdx].equals("--vecPrefix")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											sourceDBOption = optionsArray[optionsIdx+1].trim();
										}	
										else if(optionsArray[optionsIdx].equals("-d") || optionsArray[optionsIdx].equals("--dbName")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											dbName = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-t") || optionsArray[optionsIdx].equals("--tier")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											tier = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-H") || optionsArray[optionsIdx].equals("--server")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											server = optionsArray[optionsIdx+1].trim();
										}
										else if (optionsArray[optionsIdx].equals("-e") || optionsArray[optionsIdx].equals("--isEncryptPwd")) {
											// "-e" takes no value. Each occurrence appends " -e",
											// so "-e -e" yields " -e -e", and this is all
											// optionString ever holds.
											optionString = optionString.concat(" " + "-e");
										}							
										else if((optionsArray[optionsIdx].equals("-I") || optionsArray[optionsIdx].equals("--sid"))) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											sid = optionsArray[optionsIdx+1].trim();
										}							
									}
								}
								
								// These setters run inside the single-pass loop, so the CavWmon
								// carries the values from the first app entry only. Options that
								// were not found stay as empty strings.
								cavWmonObj.setEnabled(enabledFlag);
								cavWmonObj.setStdMonitorName(monitorName);
								cavWmonObj.setDatabase_ipAddress(ipAddress);
								cavWmonObj.setDatabase_port(port);
								cavWmonObj.setDatabase_userName(dbUsername);
								cavWmonObj.setDatabase_password(dbPassword);
								cavWmonObj.setDb_connection_mode(authenticationMode);
								cavWmonObj.setSourceDBOption(sourceDBOption);
								cavWmonObj.setOptionString(optionString);
								cavWmonObj.setTier(tier);
								cavWmonObj.setServer(server);
								cavWmonObj.setDbName(dbName);
								cavWmonObj.setSid(sid);
							}

							// The maps are tried in a fixed order: mssql, PostgreSQL, MySQL,
							// MongoDB, Oracle. A matched name also replaces that map's value. If
							// two gdf entries both name MSSQLWaitStats, the map keeps the second
							// one.
							if (monitorName != null && msSql_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("mssql");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								msSql_monitors_confured_Map.put(monitorName, cavWmonObj);
							} else if (monitorName != null && postgres_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("POSTGRESQL");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								postgres_monitors_confured_Map.put(monitorName, cavWmonObj);
							} else if (monitorName != null && mysql_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("MYSQL");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								mysql_monitors_confured_Map.put(monitorName, cavWmonObj);
							} else if (monitorName != null && mongodb_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("MONGODB");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								mongodb_monitors_confured_Map.put(monitorName, cavWmonObj);
							} else if (monitorName != null && oracle_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("ORACLE");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								oracle_monitors_confured_Map.put(monitorName, cavWmonObj);
							}

							// check for monitors of a tier
							logger.info("Size of arrCavWMonSet === {} , Size of arrCavWmonList === {}", arrCavWMonSet.size(), arrCavWmonList.size());

							// set the monitors for a tier
							cavWmonProperties.setCavWmonSet(arrCavWMonSet);
							cavWmonProperties.setArrCavWmonList(arrCavWmonList);
							
							logger.trace("cavWmonProperties === {}", cavWmonProperties);

							// check for the data in hmTierNameWithProperties map
							if (hmTierNameWithProperties != null && hmTierNameWithProperties.size()>=1 && hmTierNameWithProperties.containsKey(name)) {

								// monitors already collected for this tier
								List<CavWmon> existingCavWmonList = hmTierNameWithProperties.get(name).getArrCavWmonList();

								// set of unique monitors already collected for this tier
								Set<CavWmon> existingCavWmonSet = hmTierNameWithProperties.get(name).getCavWmonSet();

								existingCavWmonList.addAll(cavWmonProperties.getArrCavWmonList());
								hmTierNameWithProperties.get(name).setArrCavWmonList(existingCavWmonList);

								existingCavWmonSet.addAll(cavWmonProperties.getCavWmonSet());
								hmTierNameWithProperties.get(name).setCavWmonSet(existingCavWmonSet);
							} 
							else {
								// The first gdf entry seen for a tier creates the tier's key, even
								// when its set and list are empty because the monitor was
								// unclassified.
								hmTierNameWithProperties.put(name, cavWmonProperties);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds one CavWmonProperties per tier and adds every classified gdf monitor of that tier to
	 * it. Unlike the diff path, entries without a std-mon-name are skipped, and the enabled flag
	 * is read from each gdf entry.
	 */
	private static void fetchDataFromMonitorJson(JSONArray tierArr, Map<String, CavWmonProperties> hmTierNameWithProperties){
		JSONArray appArr1;
		JSONArray gdfArr;
		
		CavWmon cavWmonObj = null;
		
		for (int i = 0; i < tierArr.size(); i++)
		{
			CavWmonProperties cavWmonProperties = new CavWmonProperties();
			Set<CavWmon> arrCavWMonSet = new HashSet<CavWmon>();
			List<CavWmon> arrCavWmonList = new ArrayList<CavWmon>();
			 
			JSONObject tierJsonObj = (JSONObject) tierArr.get(i);
			String name = (String) tierJsonObj.get("name");
				
			if(name != null) {
				 gdfArr = (JSONArray) tierJsonObj.get("gdf");
				// A tier without a gdf array never reaches the put at the end of this block, so it
				// is absent from the result.
				if(gdfArr == null) continue;

				for (int j = 0; j < gdfArr.size(); j++) {
					
					cavWmonObj = new CavWmon(); // making new object for every server
					
					JSONObject object = (JSONObject) gdfArr.get(j);
					 appArr1 = (JSONArray) object.get("app");

					if (appArr1 != null) {
					
						String monitorName = (String) object.get("std-mon-name");
						
						// An entry with no std-mon-name is dropped before any options are parsed,
						// so it adds nothing to the tier.
						if(monitorName != null) {
						
							String cmonIp = (String) object.get("actual-server-name"); //actual server name of the cmon
							if(cmonIp !=null && !cmonIp.trim().equals("")) {
								cavWmonObj.setCavWmon_ipAddress(cmonIp);
							}
							
							// The enabled field is unboxed from a JSON Boolean. If it is absent or
							// not a boolean, this throws, and readJson_for_specificServer returns
							// null for the whole file.
							boolean enabledFlag = (boolean) object.get("enabled");
							
							//getting host,port,username,pwd,instance from options if it is not fetch then empty string will be feed 
							String ipAddress = "";
							String port = ""	;
							String dbUsername = "";;
							String dbPassword = "";;
							String authenticationMode = "";;
							String sourceDBOption = "";
							String optionString = "";
							String tier = "";
							String server = "";
							String dbName = "";	
							String sid = "";
							// Reads only the first app entry, with old-options taking precedence
							// over options, exactly as the diff path does.
							for (int k = 0; k < 1; k++) {
								
								JSONObject appName = (JSONObject) appArr1.get(k);
								
								String options = (String) appName.get("options");
								
								 if (appName.get("old-options") != null) {
		                             options = (String) appName.get("old-options");
								 }
								 
								 // The trailing "-" token guarantees that optionsIdx+1 exists for
								 // any flag, even one given last. Because "-" itself matches no
								 // flag, the loop never reads past the final index.
								 String []optionsArray = (options + " -").split("\\s+");
								 
								 if(optionsArray != null) {
									for(int optionsIdx=0;optionsIdx<optionsArray.length;optionsIdx++) {
										
										if(optionsArray[optionsIdx].equals("-h") || optionsArray[optionsIdx].equals("--host")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											ipAddress = optionsArray[optionsIdx+1].trim(); // adding options value in string
										} 
										else if(optionsArray[optionsIdx].equals("-p") || optionsArray[optionsIdx].equals("--port")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											port = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-P") || optionsArray[optionsIdx].equals("--pwd")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											dbPassword = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-U") || optionsArray[optionsIdx].equals("--user")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											dbUsername = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-A") || optionsArray[optionsIdx].equals("--authMode")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											authenticationMode = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-X") || optionsArray[optionsIdx].equals("--vecPrefix")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											sourceDBOption = optionsArray[optionsIdx+1].trim();
										}	
										else if(optionsArray[optionsIdx].equals("-d") || optionsArray[optionsIdx].equals("--dbName")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											dbName = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-t") || optionsArray[optionsIdx].equals("--tier")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											tier = optionsArray[optionsIdx+1].trim();
										}
										else if(optionsArray[optionsIdx].equals("-H") || optionsArray[optionsIdx].equals("--server")) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											server = optionsArray[optionsIdx+1].trim();
										}
										else if (optionsArray[optionsIdx].equals("-e") || optionsArray[optionsIdx].equals("--isEncryptPwd")) {
											optionString = optionString.concat(" " + "-e");
										}							
										else if((optionsArray[optionsIdx].equals("-I") || optionsArray[optionsIdx].equals("--sid"))) {
											if(optionsArray[optionsIdx+1].trim().startsWith("-")) continue;
											sid = optionsArray[optionsIdx+1].trim();
										}							
									}
								}
									
								cavWmonObj.setEnabled(enabledFlag);
								cavWmonObj.setStdMonitorName(monitorName);
								cavWmonObj.setDatabase_ipAddress(ipAddress);
								cavWmonObj.setDatabase_port(port);
								cavWmonObj.setDatabase_userName(dbUsername);
								cavWmonObj.setDatabase_password(dbPassword);
								cavWmonObj.setDb_connection_mode(authenticationMode);
								cavWmonObj.setSourceDBOption(sourceDBOption);
								cavWmonObj.setOptionString(optionString);
								cavWmonObj.setTier(tier);
								cavWmonObj.setServer(server);
								cavWmonObj.setDbName(dbName);
								cavWmonObj.setSid(sid);
							}
							
							// Classification is the same as in the diff path: the first matching
							// map sets the database type and replaces that map's stored value with
							// this CavWmon.
							if(monitorName != null && msSql_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("mssql");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								msSql_monitors_confured_Map.put(monitorName, cavWmonObj);
							}
							else if(monitorName != null && postgres_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("POSTGRESQL");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								postgres_monitors_confured_Map.put(monitorName, cavWmonObj);
							}
							else if(monitorName != null && mysql_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("MYSQL");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								mysql_monitors_confured_Map.put(monitorName, cavWmonObj);
							}
							else if(monitorName != null && mongodb_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("MONGODB");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								mongodb_monitors_confured_Map.put(monitorName, cavWmonObj);
							}
							else if(monitorName != null && oracle_monitors_confured_Map.containsKey(monitorName)) {
								cavWmonObj.setDatabaseType("ORACLE");
								arrCavWMonSet.add(cavWmonObj);
								arrCavWmonList.add(cavWmonObj);
								oracle_monitors_confured_Map.put(monitorName, cavWmonObj);
							}			
						}
					}
				}
					// check for monitors of a tier
					logger.info("Size of arrCavWMonSet = {} , Size of arrCavWmonList === {}", arrCavWMonSet.size(), arrCavWmonList.size());
					
					// set the monitors for a tier
					cavWmonProperties.setCavWmonSet(arrCavWMonSet);
					// The set and list hold every classified monitor gathered across this tier's
					// gdf entries.
					cavWmonProperties.setArrCavWmonList(arrCavWmonList);
					
					logger.trace("cavWmonProperties = {}", cavWmonProperties);
					
					// If two tiers share a name, this put replaces the earlier entry instead of
					// merging. Only the later tier's monitors stay in the result, while the static
					// maps keep values from both.
					hmTierNameWithProperties.put(name, cavWmonProperties);
			}			
		}
	}
	
	
		/**
		 * Groups the given monitors first by database type and then by server address, adding to
		 * the map passed in, or to a new one when null, and returns it. The first monitor for a
		 * type and address is stored as-is. Each later one is joined field by field into a clone
		 * of the stored entry.
		 */
		public static HashMap<String , HashMap<String , CavWmon>> getCavWmonAggregated( HashMap<String , HashMap<String , CavWmon>> arrCavWmonAggregated , Set<CavWmon> arrCavWMonSet)
	{
		// The separator comes from PropertyReader under this key, with "_@@##@@_" passed as the
		// default.
		String separator = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.nsuServerAdminSeparator", "_@@##@@_");
		if(arrCavWmonAggregated == null) 
		{ 
			arrCavWmonAggregated = new HashMap<String , HashMap<String , CavWmon>>();
		}
		HashMap<String, CavWmon> cmonMap = null;
		//pick one and one
		for(CavWmon cavWmon : arrCavWMonSet)
		{
			// The database type is one of the strings set by the parsers, such as "mssql" or
			// "ORACLE". A monitor that was never classified keeps whatever type CavWmon holds by
			// default.
			if(arrCavWmonAggregated.containsKey(cavWmon.getDatabaseType()))
			{
				cmonMap = arrCavWmonAggregated.get(cavWmon.getDatabaseType());
				// Monitors that share a server address are folded into one CavWmon whose fields
				// are separator-joined lists. With the default separator, ports "1433" then "1434"
				// become "1433_@@##@@_1434".
				if(cmonMap.containsKey(cavWmon.getCavWmon_ipAddress()))
				{
					CavWmon innerCavWmon;
					// A copy is joined into, so the monitors of the given set keep their own fields.
					try {
						// A failed clone is rethrown as an unchecked IllegalStateException, so
						// this method declares no checked exception.
						innerCavWmon = cmonMap.get(cavWmon.getCavWmon_ipAddress()).clone();
					} catch (CloneNotSupportedException e) {
						throw new IllegalStateException(e);
					}
					// Every field is joined, empty ones too, so part i of each field belongs to the
					// same server.
					innerCavWmon .setDatabase_ipAddress(innerCavWmon.getDatabase_ipAddress().concat(separator).concat(cavWmon.getDatabase_ipAddress()));
					
					innerCavWmon .setDatabase_password(innerCavWmon.getDatabase_password().concat(separator).concat(cavWmon.getDatabase_password()));
					
					innerCavWmon .setDatabase_port(innerCavWmon.getDatabase_port().concat(separator).concat(cavWmon.getDatabase_port()));
					
					innerCavWmon .setDatabase_userName(innerCavWmon.getDatabase_userName().concat(separator).concat(cavWmon.getDatabase_userName()));
					
					innerCavWmon .setDb_connection_mode(innerCavWmon.getDb_connection_mode().concat(separator).concat(cavWmon.getDb_connection_mode()));
					
					innerCavWmon .setSourceDBOption(innerCavWmon.getSourceDBOption().concat(separator).concat(cavWmon.getSourceDBOption()));
					
					innerCavWmon .setDataSource(innerCavWmon.getDataSource().concat(separator).concat(cavWmon.getDataSource()));
					
					innerCavWmon .setHostname(innerCavWmon.getHostname().concat(separator).concat(cavWmon.getHostname()));
					
					innerCavWmon .setTier(innerCavWmon.getTier().concat(separator).concat(cavWmon.getTier()));
					
					innerCavWmon .setServer(innerCavWmon.getServer().concat(separator).concat(cavWmon.getServer()));
					
					innerCavWmon .setDbName(innerCavWmon.getDbName().concat(separator).concat(cavWmon.getDbName()));
					
					innerCavWmon .setSid(innerCavWmon.getSid().concat(separator).concat(cavWmon.getSid()));							
					// The joined copy takes the place of the stored entry.
					cmonMap.put(cavWmon.getCavWmon_ipAddress(), innerCavWmon);
				}
				else 
				{
					// The first monitor for an address goes in without a copy, so the stored entry
					// is the same object as the one in the set.
					cmonMap.put(cavWmon.getCavWmon_ipAddress(), cavWmon);
				}
				// cmonMap is the map already stored under this type, so this put only re-stores
				// the same reference.
				arrCavWmonAggregated.put(cavWmon.getDatabaseType(),cmonMap);
			}
			else
			{
				// A type seen for the first time gets a new inner map holding just this monitor.
				cmonMap = new HashMap<String, CavWmon>();
				cmonMap.put(cavWmon.getCavWmon_ipAddress(), cavWmon);
				arrCavWmonAggregated.put(cavWmon.getDatabaseType(),cmonMap);
			}
		}
		// Because arrCavWMonSet is a HashSet, the order of the parts inside each joined field
		// follows the set's iteration order, not the file order.
		return arrCavWmonAggregated;
	}
	
	/**
	 * Runs the parser on one fixed local path and discards the result. Any problem shows up only
	 * in the log.
	 */
	public static void main(String[] args) throws IOException {
		readJson_for_specificServer("C:\\Users\\sampleuser\\Desktop\\monitor.json.diff");
	}
}
