/*
 * Loads the database servers monitored for a test run from the run's monitor.json, merges later
 * monitor.json.diff changes into DBMonitoringCache, and caches the servers keyed by data source.
 * readCavWmonProperties parses the full file and aggregates every tier. updateCavWmonProperties
 * reads the diff and either fills an empty cache through fillDataForTR or merges it tier by tier
 * through modifyTRData. New or changed servers are run through MsSqlCallable, either on a fixed
 * pool or on one thread per server, and each is waited on for up to 20 seconds. Filling, and
 * merging a non-empty diff, both end in CacheObjectwithHashMap, which hands the static
 * hmTierNameWithCavWmonPropertiesOBJ to the cache as its tier map.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.main.MsSqlCallable;
import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.model.CavWmonProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ModuleDebugLevel;

public class DBMonitorPropertiesHandler {

  public static CavWmonProperties cavWmonPropertiesOBJ = new CavWmonProperties();
  /**
   * Per-run aggregated servers, mapping a run number to the map built by
   * CavWmonUtils.getCavWmonAggregated. modifyTRData rebuilds a run's entry from every cached tier,
   * and addTierInTR adds to it. The methods with a parameter of the same name use that parameter,
   * not this field.
   */
  public static LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmCavWmonPropertiesOBJ = new LinkedHashMap<>();
  /**
   * Replaced as a whole by a successful readCavWmonProperties or by the tiers of a diff that fills
   * an empty cache. CacheObjectwithHashMap hands this field, not its argument, to the cache.
   */
  public static Map<String, CavWmonProperties> hmTierNameWithCavWmonPropertiesOBJ = new LinkedHashMap<>();
  
  private final static Logger logger = LogManager.getLogger(DBMonitorPropertiesHandler.class);

  /**
   * Flattens the run's servers into one map keyed by data source and stores it as the run's entry
   * of msSqlCacheDAO.getMapServerInfo(). Nothing is done when the map or its entry for the run is
   * null. With a null cache the map is built but not stored.
   */
  public static void CacheObjectwithHashMap(LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmCavWmonPropertiesOBJ, int testRun, DBMonitoringCache msSqlCacheDAO) {
    
    logger.debug("Method Called. hmCavWmonPropertiesOBJ = {} testRun = {}", hmCavWmonPropertiesOBJ, testRun);
    
    LinkedHashMap<String, CavWmon> mapServerInfo = new LinkedHashMap<>();
    
    if (hmCavWmonPropertiesOBJ != null && hmCavWmonPropertiesOBJ.get(testRun) != null) {

      // Fields of one CavWmon may hold several servers joined by this separator, which is read
      // from configuration with the shown default.
      String separator = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.nsuServerAdminSeparator", "_@@##@@_");
      for (HashMap<String, CavWmon> cavMonMapObj : hmCavWmonPropertiesOBJ.get(testRun).values()) {
        for (CavWmon cavWmon : cavMonMapObj.values()) {
          // Database addresses take precedence: the agent address is checked only when they hold
          // no separator, and an entry with neither is stored as it is.
          if (cavWmon.getDatabase_ipAddress().contains(separator)) {
            // Address i pairs with part i of every other field. Port, data source and host name
            // are indexed without a length check, so they must split into at least as many parts
            // as the address.
            String[] databaseIpAddress = cavWmon.getDatabase_ipAddress().split(separator, -1);
            String[] databasePort = cavWmon.getDatabase_port().split(separator, -1);
            String[] dbUsername = cavWmon.getDatabase_userName().split(separator, -1);
            String[] dbPassword = cavWmon.getDatabase_password().split(separator, -1);
            String[] authenticationMode = cavWmon.getDb_connection_mode().split(separator, -1);
            String[] sourceDBOption = cavWmon.getSourceDBOption().split(separator, -1);
            String[] dataSource = cavWmon.getDataSource().split(separator, -1);
            String[] hostName = cavWmon.getHostname().split(separator, -1);
            String[] dbName = cavWmon.getDbName().split(separator, -1);
            String[] sid = cavWmon.getSid().split(separator, -1);
            String[] tier = cavWmon.getTier().split(separator, -1);
            String[] server = cavWmon.getServer().split(separator, -1);

            CavWmon updatedCavWmon = new CavWmon();

            // Split the combined entry into one CavWmon per database address.
            for (int i = 0; i < databaseIpAddress.length ; i++) {

              try {
                // Each server starts as a fresh clone of the combined entry, so any field that is
                // not overwritten below keeps the combined entry's value.
                updatedCavWmon = cavWmon.clone();
              } catch (CloneNotSupportedException e) {
                logger.error("Exception - ", e);
              }
              
              updatedCavWmon.setDatabase_ipAddress(databaseIpAddress[i]);
              updatedCavWmon.setDatabase_port(databasePort[i]);
              // Every field is joined with its empty parts, and the split keeps them.
              updatedCavWmon.setDatabase_userName(dbUsername.length > i ? dbUsername[i] : "");
              updatedCavWmon.setDatabase_password(dbPassword.length > i ? dbPassword[i] : "");

              // A field with fewer parts than addresses leaves later servers with the cloned
              // combined value. For example, with three addresses and tier "T1_@@##@@_T2", server
              // 0 gets T1, server 1 gets T2, and server 2 keeps the whole joined string.
              if (dbName.length > i) {
                updatedCavWmon.setDbName(dbName[i]);
              }
              if (sid.length > i) {
                updatedCavWmon.setSid(sid[i]);
              }
              if (tier.length > i) {
                updatedCavWmon.setTier(tier[i]);
              }
              if (server.length > i) {
                updatedCavWmon.setServer(server[i]);
              }

              if (authenticationMode.length > i) {
                updatedCavWmon.setDb_connection_mode(authenticationMode[i]);
              }
              if (sourceDBOption.length > i) {
                updatedCavWmon.setSourceDBOption(sourceDBOption[i]);
              }
              
              updatedCavWmon.setDataSource(dataSource[i]);
              updatedCavWmon.setHostname(hostName[i]);

              // Only servers with a usable data source are stored; null, empty and "NaN" are
              // logged and dropped. Two servers with the same data source collapse to the last one
              // put.
              if (updatedCavWmon.getDataSource() != null && !updatedCavWmon.getDataSource().isEmpty() && !updatedCavWmon.getDataSource().equals("NaN")) {
                mapServerInfo.put(updatedCavWmon.getDataSource(), updatedCavWmon);
              } else {
                logger.info("Caching not done as updatedCavWmon.getDataSource() = {}", updatedCavWmon.getDataSource());
              }
            }
          } else if (cavWmon.getCavWmon_ipAddress().contains(separator)) {
            // This split has no limit, so trailing empty parts are dropped. Data source and host
            // name must still have as many parts as the agent address.
            String[] agentIpAddress = cavWmon.getCavWmon_ipAddress().split(separator);
            String[] dataSource = cavWmon.getDataSource().split(separator);
            String[] hostName = cavWmon.getHostname().split(separator);

            CavWmon updatedCavWmon = new CavWmon();
            for (int i = 0; i < agentIpAddress.length ; i++) {
              try {
                updatedCavWmon = cavWmon.clone();
              } catch (CloneNotSupportedException e) {
                logger.error("Exception - ", e);
              }
              updatedCavWmon.setCavWmon_ipAddress(agentIpAddress[i]);
              updatedCavWmon.setDataSource(dataSource[i]);
              updatedCavWmon.setHostname(hostName[i]);

              if (updatedCavWmon.getDataSource() != null && !updatedCavWmon.getDataSource().isEmpty() && !updatedCavWmon.getDataSource().equals("NaN")) {
                mapServerInfo.put(updatedCavWmon.getDataSource(), updatedCavWmon);
              } else {
                logger.info("Caching not done as updatedCavWmon.getDataSource() = {}", updatedCavWmon.getDataSource());
              }
            }
          } else {
            if (cavWmon.getDataSource() != null && !cavWmon.getDataSource().isEmpty() && !cavWmon.getDataSource().equals("NaN")) {
              mapServerInfo.put(cavWmon.getDataSource(), cavWmon);
            } else {
              logger.info("Caching not done as cavWmon.getDataSource() = {}", cavWmon.getDataSource());
            }
          }
        }
      }
      
      if (msSqlCacheDAO != null) {
        // An empty result leaves the run's cached servers as they were, but the tier map below is
        // still replaced.
        if (mapServerInfo.size() > 0) {
          if (msSqlCacheDAO.getMapServerInfo().get(testRun) != null && msSqlCacheDAO.getMapServerInfo().get(testRun).size() > 0) {
            // The cached servers are copied over the new ones, so for a data source present in
            // both, the cached CavWmon is kept.
            mapServerInfo.putAll(msSqlCacheDAO.getMapServerInfo().get(testRun));
          }
          msSqlCacheDAO.getMapServerInfo().put(testRun, mapServerInfo);
        }
        // Runs even when no server was stored. In modifyTRData this follows that method's own
        // setHmTierNameWithProperties call.
        msSqlCacheDAO.setHmTierNameWithProperties(hmTierNameWithCavWmonPropertiesOBJ);
      }
    }
    logger.debug("MapServerInfo = {}", msSqlCacheDAO != null ? msSqlCacheDAO.getMapServerInfo() : null);
  }

  /**
   * Returns a map whose only key is the run number, mapped to the servers of every tier aggregated
   * together. It returns null for run -1, when the file yields no tiers, or on any exception, and
   * in those cases hmTierNameWithCavWmonPropertiesOBJ is left unchanged.
   */
  public static LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> readCavWmonProperties(int testRun) {
    logger.debug("Method Called. testRun = {}", testRun);
    if (testRun == -1) {
      return null;
    }
    LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmTRWithCavWmonProp = new LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>>();
    // For example, run 12 reads <work path>/webapps/logs/TR12/common_files/ns_files/monitor.json.
    String monitorJsonPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/common_files/ns_files/monitor.json";
    logger.debug("monitorJsonPath = {}", monitorJsonPath);
    
    try {
      Map<String, CavWmonProperties> hmTierNameWithProperties = CavWmonUtils.readJson_for_specificServer(monitorJsonPath);
      
      if (hmTierNameWithProperties != null) {
        
        logger.debug("Size of hmTierNameWithProperties = {}", hmTierNameWithProperties.size());
        
        HashMap<String, HashMap<String, CavWmon>> arrCavWmonProperties = new HashMap<>();
        for (Map.Entry<String, CavWmonProperties> entry : hmTierNameWithProperties.entrySet()) {

          String tierName = entry.getKey();
          CavWmonProperties cavWmonProp = hmTierNameWithProperties.get(tierName);

          logger.trace("tierName = {}, cavWmonProp = {}", tierName, cavWmonProp);

          Set<CavWmon> tempList = cavWmonProp.getCavWmonSet();
          logger.trace("tierName = {}, Size of tempList = {}", tierName, tempList.size());
          // The aggregate is threaded through the loop: each call gets the map built so far and
          // returns the map used for the next tier.
          arrCavWmonProperties = CavWmonUtils.getCavWmonAggregated(arrCavWmonProperties, tempList);
        }

        logger.debug("Size of arrCavWmonProperties = {}", arrCavWmonProperties.size());
        hmTRWithCavWmonProp.put(testRun, arrCavWmonProperties);
        hmTierNameWithCavWmonPropertiesOBJ = hmTierNameWithProperties;

        return hmTRWithCavWmonProp;
        
      } else {
        logger.debug("No monitors configured for DB Monitoring");
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return null;
  }

  /**
   * Every exception, including the NullPointerException that fillDataForTR throws for a missing
   * diff, is logged and swallowed here, so callers get no sign of failure.
   */
  public static void updateCavWmonProperties(int testRun) {
    logger.debug("Method Called. testRun = {}", testRun);
    // Run -1 is only logged; processing goes on with a TR-1 path.
    if (testRun == -1) {
      logger.error("Test Run Number is not valid.");
    }

    DBMonitoringCache msSqlCacheDAO = DBMonitoringCache.getInstance();
    Map<String, CavWmonProperties> hmTierNameWithPropertiesFromCache = msSqlCacheDAO.getHmTierNameWithProperties();
      
    String monitorDiffJsonPath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/common_files/ns_files/monitor.json.diff";
    logger.debug("monitorDiffJsonPath = {}", monitorDiffJsonPath);

    try {
      Map<String, CavWmonProperties> hmTierNameWithProperties = CavWmonUtils.readJson_for_specificServer(monitorDiffJsonPath);
      
      if (ModuleDebugLevel.msSqlLogs > 3 && hmTierNameWithPropertiesFromCache != null) {
        for (Map.Entry<String, CavWmonProperties> entry : hmTierNameWithPropertiesFromCache.entrySet()) {
          logger.trace("Key ======= {}", entry.getKey());
          CavWmonProperties cavWmonProperties = hmTierNameWithPropertiesFromCache.get(entry.getKey());
          for (int i = 0; i < cavWmonProperties.getArrCavWmonList().size(); i++) {
            logger.trace("Value ======={} ", cavWmonProperties.getArrCavWmonList().get(i));
          }
        }
      }

      if (hmTierNameWithPropertiesFromCache == null || hmTierNameWithPropertiesFromCache.size() < 1) {
        // Tier Info is not in the Cache. Need to fill the Cache.
        fillDataForTR(hmTierNameWithProperties, testRun , msSqlCacheDAO);

      } else { 
        modifyTRData(hmTierNameWithProperties, testRun, msSqlCacheDAO, hmTierNameWithPropertiesFromCache);
      }
      
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }  
  

  /**
   * Applies a non-empty diff to the cached tier map in place, then rebuilds the run's aggregated
   * servers from every cached tier and caches them again. Tiers absent from the diff keep their
   * cached data. An ExecutionException or InterruptedException from a server query stops the
   * merge, and tiers already handled stay changed.
   */
  private static void modifyTRData(Map<String, CavWmonProperties> hmTierNameWithProperties, int testRun, DBMonitoringCache msSqlCacheDAO, Map<String, CavWmonProperties> hmTierNameWithPropertiesFromCache) 
          throws InterruptedException, ExecutionException, TimeoutException {
    
    logger.debug("Method Called. ");
          
    // Tier Info is in the Cache. Check For the Changes.
    if (hmTierNameWithProperties != null && hmTierNameWithProperties.size() >= 1) {
      // Change is present. Compare with the existing Cache,
      HashMap<String, HashMap<String, CavWmon>> tempCavWmonList = new HashMap<>();
      for (Map.Entry<String, CavWmonProperties> entry : hmTierNameWithProperties.entrySet()) {

        String tierName = entry.getKey();

        if (hmTierNameWithPropertiesFromCache.containsKey(tierName)) {
          // Tier Name Present in Cache, now check for the MsSql Servers.
          addOrUpdateOrRemoveTierInfo(tierName, hmTierNameWithPropertiesFromCache, hmTierNameWithProperties, testRun);
        } else {
          // New Tier is added. No Need to remove servers and Tiers from Cache.
          // Need to check for Status of every MsSql server.
          addTierInTR(tierName, hmTierNameWithProperties.get(tierName), hmTierNameWithPropertiesFromCache, msSqlCacheDAO, testRun);
        }
      }
      
      // The cached map was changed in place by the calls above. It is set back so the rebuild
      // below reads the merged tiers.
      msSqlCacheDAO.setHmTierNameWithProperties(hmTierNameWithPropertiesFromCache);

      // Now need to fill the data in the MapServerInfo and LinkedHashMap again for the new Servers.
      // Cz the old one has been modifed. Tiers are removed/added.
      for (Map.Entry<String, CavWmonProperties> entry : msSqlCacheDAO.getHmTierNameWithProperties().entrySet()) {
        CavWmonProperties cavWmonProperties = msSqlCacheDAO.getHmTierNameWithProperties().get(entry.getKey());

        Set<CavWmon> setOfCavWmon = cavWmonProperties.getCavWmonSet();
        tempCavWmonList = CavWmonUtils.getCavWmonAggregated(tempCavWmonList, setOfCavWmon);
      }

      // Stored in the static field because the next call is given that field, and addTierInTR adds
      // to it on a later diff.
      hmCavWmonPropertiesOBJ.put(testRun, tempCavWmonList);

      // This removal has to come first: CacheObjectwithHashMap copies the run's cached servers
      // over the new ones. Without it, a disabled or removed server would stay cached, and changed
      // fields would revert to their cached values.
      msSqlCacheDAO.getMapServerInfo().remove(testRun);
      CacheObjectwithHashMap(hmCavWmonPropertiesOBJ, testRun, msSqlCacheDAO);
    } else {
      logger.debug("No changes are there for MsSql in diff file.");
    }
  }

  /**
   * Queries every server of a tier that is not yet cached, adds the tier's servers to the run's
   * aggregated map, caches the run again, and records the tier in the cached tier map. Query
   * results are not read; only completion is waited for.
   */
  private static void addTierInTR(String tierName, CavWmonProperties cavWmonProperties, Map<String, CavWmonProperties> hmTierNameWithPropertiesFromCache, DBMonitoringCache msSqlCacheDAO, int testRun) {
    
    logger.debug("Method Called. tierName = {} , testRun = {}", tierName, testRun);
    
    // The pool size is the tier's server count, halved above 20: 12 servers get 12 threads, 30 get
    // 15. A tier with no servers gives a size of 0, for which newFixedThreadPool throws
    // IllegalArgumentException, and that ends the whole diff in updateCavWmonProperties.
    int numberOfThreads = cavWmonProperties.getCavWmonSet().size();
    if (numberOfThreads > 20) {
      numberOfThreads = numberOfThreads / 2;
    }
    
    ExecutorService executorService = Executors.newFixedThreadPool(numberOfThreads);
    List<Future<CavWmon>> arrFutureList = new ArrayList<Future<CavWmon>>();

    // Run MsSqlCallable for every server of the new tier.
    for (CavWmon cavWmonObj : cavWmonProperties.getCavWmonSet()) {
      MsSqlCallable callableMsSql = new MsSqlCallable(cavWmonObj, testRun + "");
      Future<CavWmon> future = executorService.submit(callableMsSql);
      arrFutureList.add(future);
    }
    
    // The futures are waited on one after another, each for up to 20 seconds, so slow servers can
    // hold this thread for up to 20 seconds per server. A timeout or task failure is logged, and
    // the next future is still awaited.
    for (Future<CavWmon> fut : arrFutureList) {
      try {
        // Waiting for the future to comeplete.
        fut.get(20, TimeUnit.SECONDS);
      } catch (Exception e) {
        logger.warn("Exception - ", e);
      }
    }
    
    if (executorService != null && !executorService.isShutdown()) {
      // shutdown lets tasks still running after a timeout finish; it does not interrupt them.
      executorService.shutdown();
      executorService = null;
      logger.debug("Future Tasks object get shutdown signal....");
    }
    
    // New Tier is added. Implying fill the values in hmCavWmonProperiesOBJ
    CavWmonUtils.getCavWmonAggregated(hmCavWmonPropertiesOBJ.get(testRun), cavWmonProperties.getCavWmonSet()); 
    // The map returned by the aggregation call above is discarded. Only changes made to the run's
    // entry in hmCavWmonPropertiesOBJ reach this call.
    CacheObjectwithHashMap(hmCavWmonPropertiesOBJ, testRun, msSqlCacheDAO);
    
    // Put after caching; modifyTRData reads this map after its loop to rebuild the run.
    hmTierNameWithPropertiesFromCache.put(tierName, cavWmonProperties);
  }

  /**
   * A server is identified by agent address, database address and standard monitor name together.
   * Each diff server first removes every cached match. A disabled server stops there. An enabled
   * one is queried and added back unless an equal CavWmon is still in the list.
   */
  private static void addOrUpdateOrRemoveTierInfo(String tierName, Map<String, CavWmonProperties> hmTierNameWithPropertiesFromCache, Map<String, CavWmonProperties> hmTierNameWithProperties, int testRun)
          throws InterruptedException, ExecutionException, TimeoutException {
    
    logger.debug("Method Called. tierName = {}", tierName);

    // Now get the data for the the new servers and do the caching again.
    CavWmonProperties cavWmonPropertiesFromCache = hmTierNameWithPropertiesFromCache.get(tierName);
    CavWmonProperties cavWmonProperties = hmTierNameWithProperties.get(tierName);
    
    List<CavWmon> arrCavWmonListFromCache = cavWmonPropertiesFromCache.getArrCavWmonList();
    List<CavWmon> arrCavWmonList = cavWmonProperties.getArrCavWmonList();

    for (int i = 0; i < arrCavWmonList.size(); i++) {
      
      CavWmon cavWmon = arrCavWmonList.get(i);
      logger.debug("cavWmon = {}", cavWmon);
      
      if (!cavWmon.isEnabled) {
        // Cuurent Server is made disabled.
        for (int j = 0; j < arrCavWmonListFromCache.size(); j++) {
          CavWmon cavWmonCache = arrCavWmonListFromCache.get(j);
          logger.debug("Not enabled cavWmonCache = {}", cavWmonCache);
          
          if (cavWmonCache.getCavWmon_ipAddress().equals(cavWmon.getCavWmon_ipAddress()) && cavWmonCache.getDatabase_ipAddress().equals(cavWmon.getDatabase_ipAddress()) && cavWmonCache.getStdMonitorName().equals(cavWmon.getStdMonitorName())) {
            // Need to remove this server from the Cache. Cz it is made disabled.
            arrCavWmonListFromCache.remove(cavWmonCache);
            // Stepping back after a removal keeps the index on the element that shifted into
            // place. With cached [X, Y] and X matching, j goes from 0 to -1, and the loop's j++
            // reads Y at 0; without this step Y would be skipped.
            j--;
          }
        }
      } else {
      
        for (int j = 0; j < arrCavWmonListFromCache.size(); j++) {
          CavWmon cavWmonCache = arrCavWmonListFromCache.get(j);
          logger.debug("cavWmonCache = {}", cavWmonCache);
          
          if (cavWmonCache.getCavWmon_ipAddress().equals(cavWmon.getCavWmon_ipAddress()) && cavWmonCache.getDatabase_ipAddress().equals(cavWmon.getDatabase_ipAddress()) && cavWmonCache.getStdMonitorName().equals(cavWmon.getStdMonitorName())) {
            // Need to remove this server from the Cache. Cz it might be possible that its/its field's value is modified.
            arrCavWmonListFromCache.remove(cavWmonCache);
            j--;
          }
        }

        // Check whether the Server is already present in the filtered Arraylist. If present it is useless to querying again.
        if (arrCavWmonListFromCache.contains(cavWmon)) {
          // Reached when contains, which uses CavWmon.equals, still finds an entry equal to the
          // diff server after the removals above; no query is run.
          logger.debug("CavWmon {} is already available.", cavWmon);
          // No need to Query the Server Again and again. Its already present in the Cache.
        } else {
          // Query the new or modified server.
          MsSqlCallable callableMsSql = new MsSqlCallable(cavWmon, testRun + "");
          // Servers are queried one at a time, each on a new thread. Only TimeoutException is
          // caught below; an ExecutionException or InterruptedException leaves the method.
          FutureTask<CavWmon> future = new FutureTask<>(callableMsSql);
          Thread t = new Thread(future);
          t.start();

          // A TimeoutException is logged and the server is kept as given in the diff, so the later
          // servers of this diff are still handled. The started thread keeps running.
          CavWmon modifiedCavWmon;
          try {
            modifiedCavWmon = future.get(20, TimeUnit.SECONDS);
          } catch (TimeoutException e) {
            logger.warn("Exception - ", e);
            modifiedCavWmon = cavWmon;
          }
          arrCavWmonListFromCache.add(modifiedCavWmon);
        }
      }

      // Now need to set the new data for this tier.
      CavWmonProperties cavWmonPropertiesNew = hmTierNameWithProperties.get(tierName);

      // This runs after every diff server, not once per tier. The cached tier's list, already
      // changed in place, becomes the diff object's list. The set is rebuilt from that list, so
      // entries equal under CavWmon.equals and hashCode collapse, and the aggregate is built from
      // the set.
      cavWmonPropertiesNew.setArrCavWmonList(arrCavWmonListFromCache);
      cavWmonPropertiesNew.setCavWmonSet(new HashSet<>(arrCavWmonListFromCache));
      cavWmonPropertiesNew.setCavWmonAggregatedSet(CavWmonUtils.getCavWmonAggregated(null, cavWmonPropertiesNew.getCavWmonSet()));

      // The diff's properties object replaces the cached one for this tier.
      hmTierNameWithPropertiesFromCache.put(tierName, cavWmonPropertiesNew);
    }
  }

  /**
   * Runs MsSqlCallable for every server of the run, using one fixed pool per inner map. Each pool
   * is sized by that map's server count and halved above 20. Each result is waited on for up to 20
   * seconds and then ignored. An empty inner map gives a pool size of 0, and the resulting
   * IllegalArgumentException is logged by the outer catch, so the remaining maps are skipped.
   */
  public static void setHostNamesForCavMonProperties(LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmCavWmonPropertiesOBJ, int testRun) {
    ExecutorService executorService = null;
    try {
      if (hmCavWmonPropertiesOBJ != null && hmCavWmonPropertiesOBJ.get(testRun) != null && hmCavWmonPropertiesOBJ.get(testRun).size() >= 1) {
        for (HashMap<String, CavWmon> cMonMap : hmCavWmonPropertiesOBJ.get(testRun).values()) {
          int numOfThreads = cMonMap.values().size();
          if(numOfThreads > 20 ) numOfThreads = numOfThreads/2;
          executorService = Executors.newFixedThreadPool(numOfThreads);
          List<Future<CavWmon>> arrFutureList = new ArrayList<Future<CavWmon>>();
          for (CavWmon cavWmonObj : cMonMap.values()) {
           MsSqlCallable callableMsSql = new MsSqlCallable(cavWmonObj, testRun + "");
           Future<CavWmon> future = executorService.submit(callableMsSql);
           arrFutureList.add(future);
          }
          for (Future<CavWmon> fut : arrFutureList) {
           try {
             // Waiting for the future to comeplete.
             fut.get(20, TimeUnit.SECONDS);

           } catch (Exception e) {
             logger.warn("Exception - ", e);
           }
          }
      
          if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
            executorService = null;
            logger.debug("Future Tasks object get shutdown signal....");
          }
        }
        
      } else {
        logger.error("hmCavWmonPropertiesOBJ is null or does not contain testRun {}", testRun);
      }
      
    } catch (Exception e) {
      logger.error("Exception - ", e);
    } finally {
      // Shutting down the executor Service gracefully.
      if (executorService != null && !executorService.isShutdown()) {
        executorService.shutdown();
        executorService = null;
        logger.debug("Future Tasks object get shutdown signal....");
      }
    }
  }

  /**
   * First fill for a run: aggregates all tiers, queries every server, then caches. A null map
   * throws NullPointerException at the first log line. The diff's tiers become
   * hmTierNameWithCavWmonPropertiesOBJ, the tier map handed to the cache, so later diffs are merged.
   */
  private static void fillDataForTR(Map<String, CavWmonProperties> hmTierNameWithProperties, int testRun , DBMonitoringCache msSqlCacheDAO) {
    
    logger.debug("Method Called. Size of hmTierNameWithProperties = {}", hmTierNameWithProperties.size());

    LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> hmTRWithCavWmonProp = new LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>>();
    HashMap<String, HashMap<String, CavWmon>> arrCavWmonProperties = new HashMap<>();
    for (Map.Entry<String, CavWmonProperties> entry : hmTierNameWithProperties.entrySet()) {
      String tierName = entry.getKey();

      CavWmonProperties cavWmonProp = hmTierNameWithProperties.get(tierName);

      arrCavWmonProperties = CavWmonUtils.getCavWmonAggregated(arrCavWmonProperties, cavWmonProp.getCavWmonSet());
    }

    logger.debug("Size of arrCavWmonProperties = {}", arrCavWmonProperties.size());
    hmTRWithCavWmonProp.put(testRun, arrCavWmonProperties);

    setHostNamesForCavMonProperties(hmTRWithCavWmonProp, testRun);

    hmTierNameWithCavWmonPropertiesOBJ = hmTierNameWithProperties;
    // The run's map goes directly to caching; the static hmCavWmonPropertiesOBJ is not written on
    // this path.
    CacheObjectwithHashMap(hmTRWithCavWmonProp, testRun, msSqlCacheDAO);
  }
}
