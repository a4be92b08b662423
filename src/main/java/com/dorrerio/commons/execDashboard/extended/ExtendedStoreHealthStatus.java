/*
 * Builds the dashboard data for a store view from an EDExtended snapshot: store markers with geo
 * position, KPIs and alert severity, per-app rollups, good or bad store lists, one store's apps,
 * and the set of store-tier keys for an app. Every public method walks the extended tier map,
 * whose keys are "store!tier" strings, and keeps only tiers that are the front tier of some app.
 * It relies on state inherited from StoreHealthStatus: the store location map, app tier map,
 * active alert holder, alert type and DC name. setBtDataInStore is the shared step that copies
 * graph statistics into a StoreInfo, an AppInfo, or both.
 */
package com.dorrerio.commons.execDashboard.extended;

import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.web.dto.alert.event.ActiveEventEDDTO;
import com.dorrerio.web.dto.alert.event.EventCounts;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.service.alert.EventService;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.GraphStats;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.execDashboard.AppInfo;
import pac1.Bean.execDashboard.AppTierDetails;
import pac1.Bean.execDashboard.ExecDashboardConstants;
import pac1.Bean.execDashboard.ExtendedOneToOneTierInfo;
import pac1.Bean.execDashboard.GeoMapStoreLocationInfo;
import pac1.Bean.execDashboard.GeoStoreDTO;
import pac1.Bean.execDashboard.StoreHealthStatus;
import pac1.Bean.execDashboard.StoreInfo;
import pac1.Bean.execDashboard.TierGraphInfo;
import pac1.Bean.rptUtilsBean;

/**
 * This Class is used for Store Health Status Data management for particular Store from Store- Dashboard- ED(Extended)
 *
 */
public class ExtendedStoreHealthStatus extends StoreHealthStatus {

  /**
   * Source of the tier map and per-group tier data; each public method returns null when it is
   * null.
   */
  private EDExtended edExtended;
  private static final Logger logger = LogManager.getLogger(ExtendedStoreHealthStatus.class);
  Gson gson = new Gson();

  /**
   * Flags go to the superclass unchanged; edExtended is kept as passed and may be null, which the
   * public methods check.
   */
  public ExtendedStoreHealthStatus(EDExtended edExtended, boolean isOnline, byte alertType, String dcName, boolean isAll) {
    super(isOnline, alertType, dcName, isAll);
    this.edExtended = edExtended;
  }

  /**
   * Builds store and app data with geo location and alert severity for the selected app.
   * @param selectedAppName
   * @return
   */
  public GeoStoreDTO generateStoreGeoData(String selectedAppName) {
    GeoStoreDTO geoStoreDto = new GeoStoreDTO();
    try {
      // Missing inputs return null, while an exception later returns an empty GeoStoreDTO, so
      // callers must handle both results.
      if (edExtended == null) {
        logger.error("EDExtended is null");
        return null;
      }
      HashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = edExtended.getExtendedTierMap();
      if(extendedTierMap == null || extendedTierMap.size() == 0) {
    	  logger.error("extendedTierMap is null");
    	  return null;
      }
      
      // The location map is inherited; if it is null or empty, the method returns null even when
      // tier data exists.
      if(storeLoacationInfoMap == null || storeLoacationInfoMap.size() == 0) {
    	  logger.error("storeLoacationInfoMap is null");
    	  return null;
      }
      
      EventService eventService = new EventServiceImpl();
      // The list starts as a copy of all keys, but the loop clears and refills it, so each event
      // query carries just the current store-tier key.
      ArrayList<String> tierList = new ArrayList<>(extendedTierMap.keySet());
      // One request object is reused for every query; only its store list is replaced before each
      // call.
      ActiveEventEDDTO activeAlertEDObj  = new ActiveEventEDDTO();

      ArrayList<StoreInfo> storeInfoList = new ArrayList<>();
      ArrayList<AppInfo> appInfoList = new ArrayList<>();

      geoStoreDto.setDcName(dcName);
      // strList records each store seen in tier data so the location-only stores can be found
      // after the loop; tList gathers distinct tier names.
      HashSet<String> strList = new HashSet<String>();
      HashSet<String> tList = new HashSet<String>();
      geoStoreDto.setTierList(tList);
      for (Iterator<String> tiersIterator = extendedTierMap.keySet().iterator(); tiersIterator.hasNext();) {
    	//example value of storeTierName = store1!POCApp or store_name!POCApp
        String storeTierName = tiersIterator.next();
        String storetier = storeTierName;
        // A key without "!" gets the default tier, so "store7" becomes store "store7" with tier
        // "POCApp".
        if(!storeTierName.contains("!")){
        	storetier = storetier + "!POCApp";
        }      
        //store_name!POCApp
        String[] storeTierArr = storetier.split("!");
        // split keeps only the first two parts, so "a!b!c" gives store "a" and tier "b".
        String storeName = storeTierArr[0];
        String tierName = storeTierArr[1];
        tList.add(tierName);
        strList.add(storeName);
        logger.debug("storeTierName = {}", storeTierName);

        // The store and tier are already recorded above, so a store whose tier is no app's front
        // tier is skipped here but still excluded from the location-only pass.
        String appName = getAppNameBaseOnFrontTier(tierName);
        if(appName == null) { 
        	continue;
        }

        
        //contains extended tier information of particular tier 
        //TODO: there may be condition of multi dc store mapping. 
        //now contains group wise storetier(key) and tier group Num no other dc group. 
        ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(storeTierName);
        HashMap<String,TierGraphInfo>  tierGraphDTOMap = extendedOneToOneTierInfo.getTierGraphDTOMap();
        // Data is looked up first by the tier's group ID, then by the full key; a missing group
        // throws, and the outer catch returns an empty DTO.
        ExtendedTierData eTierData = edExtended.getGroupData().get(extendedOneToOneTierInfo.getGroupID()).get(storeTierName);

        StoreInfo storeInfo = new StoreInfo();
        AppInfo appInfo = new AppInfo();
        // Each pass sets at most one of these to 1; they become this app entry's good and bad
        // store counts before grouping.
        int badCount = 0, goodCount = 0;
        appInfo.setAppName(appName);
        appInfo.setTierName(tierName);
        // Fills TPS, response time, counts and error rate on both objects from the tier's graph
        // stats.
        setBtDataInStore(tierGraphDTOMap, appInfo, storeInfo, eTierData);

        storeInfo.setStoreName(storeName);
        storeInfo.setTierName(tierName);
        storeInfo.setDc(dcName);

        //store/geo data
        GeoMapStoreLocationInfo geoMapStoreLocationInfo = storeLoacationInfoMap.get(storeName);
        if(geoMapStoreLocationInfo != null) {
        	storeInfo.setLat(geoMapStoreLocationInfo.getLat());
            storeInfo.setLon(geoMapStoreLocationInfo.getLog());
            storeInfo.setCityName(geoMapStoreLocationInfo.getCity());
            storeInfo.setStateName(geoMapStoreLocationInfo.getState());
        }
       
        EventResponse alertResponse = null;
        boolean alertFetchFailed = false;
        // The key list is replaced with the raw key, not the normalized one, so the query matches
        // keys as stored in the map.
        tierList.clear();
        tierList.add(storeTierName);      
        activeAlertEDObj.setStoreName(tierList);
        try {
        	alertResponse= eventService.getActiveEventsForED(activeAlertEDObj);
		} catch (Exception e) {
			// A failed fetch leaves alertResponse null, and the store is then counted as neither good nor bad.
			alertFetchFailed = true;
			logger.error("error occured fetching alerts. exception = {}",e);
		}
        logger.debug("severity = {}, storeTierName = {}", alertResponse, storeTierName);
        // With events present, severities are copied from the response counters; any nonzero
        // critical, major or minor count makes the store bad.
        if (alertResponse != null && alertResponse.getEvents().size() > 0) {
        	// For a specific app, only that app's front tier is scored; other tiers with events
        	// get no severity and count as neither good nor bad.
        	if(selectedAppName != null && !selectedAppName.equalsIgnoreCase("All")){
        		boolean isFrontTier = isFrontTierOfSpecifiedApp(selectedAppName, tierName);
        		if(isFrontTier){ 
     			  updateServerityByAlertCounter(storeInfo, appInfo, alertResponse);
     			  if((storeInfo.getCritical() == 0) && (storeInfo.getMajor() == 0) && (storeInfo.getMinor() == 0))
     				  goodCount++;
     			  else
     				  badCount++;
     		  }
        	}else{
        		updateServerityByAlertCounter(storeInfo, appInfo, alertResponse);
        		if((storeInfo.getCritical() == 0) && (storeInfo.getMajor() == 0) && (storeInfo.getMinor() == 0))
      				goodCount++;
      			else
      				badCount++;
        	}
        }else if (!alertFetchFailed) {
           // A null response or an empty event list counts the store as good.
           goodCount++;
        }
	
        appInfo.setBadStore(badCount);
        appInfo.setGoodStore(goodCount);

        //group
        int storIndex = storeInfoList.indexOf(storeInfo);
        if(storIndex < 0) {
           storeInfoList.add(storeInfo);
        } else {
          storeInfoList.get(storIndex).group(storeInfo);
        }

        int appIndex = appInfoList.indexOf(appInfo);
        if(appIndex < 0) {
          appInfoList.add(appInfo);
        } else {
          appInfoList.get(appIndex).group(appInfo);     
        }
      }
      logger.debug("Stores in ExtInfo = {}",strList);
      // stores having location info but no tier data
      Set<String> strGeoList = new HashSet<String>();
      strGeoList.addAll(storeLoacationInfoMap.keySet());
      strGeoList.removeAll(strList);
      logger.debug("Stores in strGeoList = {}",strList);
      for (Iterator<String> storeIterator = strGeoList.iterator(); storeIterator.hasNext();) {
        String storeName = storeIterator.next();

        GeoMapStoreLocationInfo geoMapStoreLocationInfo = storeLoacationInfoMap.get(storeName);
        StoreInfo storeInfo = new StoreInfo();
        // An entry with an empty store name or no location object is skipped.
        if ((geoMapStoreLocationInfo != null) && !storeName.equals("")){
          storeInfo.setStoreName(storeName);	
          storeInfo.setLat(geoMapStoreLocationInfo.getLat());
          storeInfo.setLon(geoMapStoreLocationInfo.getLog());
          storeInfo.setCityName(geoMapStoreLocationInfo.getCity());
          storeInfo.setStateName(geoMapStoreLocationInfo.getState());
          storeInfo.setCritical(0);
          storeInfo.setMajor(0);
          storeInfo.setMinor(0);
          storeInfo.setDc("");
          //not good to hardcode DC here
          storeInfo.setTierName("");
          storeInfoList.add(storeInfo);
        }
      }
      // Post-processing runs after the full store list is set, and the app list is processed only
      // after the app tier map is attached.
      geoStoreDto.setStoreInfoList(storeInfoList);
      geoStoreDto.postProcessStoreInfoList();
      geoStoreDto.setAppTierMap(appTierMap);
      geoStoreDto.setAppInfoList(appInfoList);
      geoStoreDto.postProcessAppInfoList();

      return geoStoreDto;
    } catch (Exception e) {
      logger.error("printStackTrace -> ",e);	
    }
    return new GeoStoreDTO();
  }
  
  /**
   * Copies the response's severity counters onto both objects; each matching name overwrites the
   * field rather than adding to it.
   */
  private void updateServerityByAlertCounter(StoreInfo storeInfo, AppInfo appInfo, EventResponse alertResponse){
	  
	  List<EventCounts> alertCounterList = alertResponse.getCounter();
	  for(EventCounts alertCounter : alertCounterList){
		  // Only the exact names "Critical", "Major" and "Minor" are used; other counter names are
		  // ignored, and counts are narrowed to int.
		  switch(alertCounter.getName()){
		  case "Critical":
			  storeInfo.setCritical((int)alertCounter.getCount());
			  appInfo.setCritical((int)alertCounter.getCount());
			  break;
		  case "Major":
			  storeInfo.setMajor((int)alertCounter.getCount());
			  appInfo.setMajor((int)alertCounter.getCount());
			  break;
		  case "Minor":
			  storeInfo.setMinor((int)alertCounter.getCount());
			  appInfo.setMinor((int)alertCounter.getCount());
			  break;
		  }
	  }
  }

  /**
   * Fills KPI fields from the tier's graph stats into whichever of appInfo or storeInfo is
   * non-null; callers pass null for the one they do not need. Any exception is logged and
   * swallowed, so fields set before the failure stay set.
   */
  private void setBtDataInStore(HashMap<String,TierGraphInfo> tierGraphDTOMap, 
      AppInfo appInfo, StoreInfo storeInfo, ExtendedTierData extendedTierData) {
    try{
      logger.debug("method called. appInfo = {} , storeInfo = {}", appInfo, storeInfo );
      GraphStats graphStats =new GraphStats();
      // The total is the sum of the normal, very slow, slow and error counts; it is the
      // denominator for the error rate below.
      long totalCount = getTotlCount(extendedTierData, tierGraphDTOMap, new String[] {ExecDashboardConstants.STR_TIER_NORMAL, ExecDashboardConstants.STR_TIER_VERYSLOW, ExecDashboardConstants.STR_TIER_SLOW, ExecDashboardConstants.STR_TIER_ERRORS});
      // These literals are the keys looked up in the graph map, while the branches compare against
      // ExecDashboardConstants values; a key matching no constant only logs an error.
      String[] strTiers = {"pvs" , "res" , "count" , "Errors" , "scan" , "orders"};
      double value ;
      for(int i=0; i<strTiers.length; i++) {
        TierGraphInfo tierGraphInfo = tierGraphDTOMap.get(strTiers[i]);
        if(tierGraphInfo != null){
          // Graph data is found by the tier graph ID; a missing entry throws, which ends the loop
          // and leaves the remaining KPIs unset.
          graphStats = extendedTierData.getGraphDataMap().get(tierGraphInfo.getTierGraphId()).getGraphStats(); 
          if(graphStats != null){
            if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_PVS)) {
              value = graphStats.getAvgData();
              // An empty or NaN average is treated as 0 so no NaN reaches the DTOs.
              if(TimeBasedDataUtils.isEmptyORNaNSample(value)) {
                value = 0.0;
              }
              if(storeInfo != null) {
                storeInfo.setTps(value);
              }

              if(appInfo != null) {
                appInfo.setTps(value);
              }              
            }else if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_SCAN)){
              value = graphStats.getAvgData();
              if(TimeBasedDataUtils.isEmptyORNaNSample(value)) {
                value = 0.0;
              }
              if(appInfo != null) {
            	  // Scan and orders averages are scaled by 60, so an average of 2.5 is stored as
            	  // 150.
            	  appInfo.setScan(value * 60);

              }
            }else if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_ORDERS)){
              value = graphStats.getAvgData(); 
              if(TimeBasedDataUtils.isEmptyORNaNSample(value)) {
                value = 0.0;
              }
              if(appInfo != null) {
            	  appInfo.setOrder(value * 60);
              }
            }else if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_RES)){
              // avg resp time
              value = graphStats.getAvgData();
              if(TimeBasedDataUtils.isEmptyORNaNSample(value)) {
                value = 0.0;
              }
              if(storeInfo != null) {
                storeInfo.setRes(value);
              }
              if(appInfo != null) {
                appInfo.setRes(value);
              }
            }else if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_COUNT)){
              // total count
              value= graphStats.getCount();
              // Count KPIs use the sample count, not the average, and are cast to int when stored.
              if(TimeBasedDataUtils.isEmptyORNaNSample(value)) {
                value = 0.0;
              }
              if(storeInfo != null) {
                storeInfo.setCount((int)value);        
              }
              if(appInfo != null) {
                appInfo.setCount((int)value);
              }
            }else if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_ERRORS)){                
              value= graphStats.getCount();
              if(TimeBasedDataUtils.isEmptyORNaNSample(value)) {
                value = 0.0;
              }
              if(storeInfo != null) {
                storeInfo.setErrCount((int)value); 
                storeInfo.setTotErrCount(totalCount); 
              }

              if(appInfo != null) {
            	  appInfo.setErrCount((int)value);  
            	  appInfo.setTotErrCount(totalCount); 
              }

              // The error rate is errors divided by the total, times 100; for example, 5 errors
              // out of 200 gives 2.5. A zero total gives 0 instead of dividing.
              if(totalCount != 0) {
                if(storeInfo != null) {
                  storeInfo.setEps((value/totalCount)*100);
                }
                if(appInfo != null) {
                  appInfo.setEps((value/totalCount)*100);
                }
              } else {
                if(storeInfo != null) {
                  storeInfo.setEps(0d);
                }
                if(appInfo != null) {
                  appInfo.setEps(0d);
                }
              }             
            }else{
              logger.error("some different KPI info{}", i);        
            }
          }else{
            logger.error("graphStats is null{}", graphStats);
          }
        }else{
          logger.error("teirInfo is null{} for {}",tierGraphInfo,strTiers[i]);
        }
      }
    }catch(Exception e ){
    	logger.error("printStackTrace -> ",e);
    }
  }
  /**
   * Adds up the sample counts of the named KPIs that exist for the tier; KPIs missing from the
   * tier map are skipped.
   */
  private long getTotlCount(ExtendedTierData extendedTierData, HashMap<String,TierGraphInfo> tierGraphDTOMap, String[] args){
    long totalCount = 0;
    try{
      GraphStats graphStats = new GraphStats();
      for(int j = 0; j<args.length; j++) {
        TierGraphInfo tierGraphInfo = tierGraphDTOMap.get(args[j]);
        if(tierGraphInfo != null){
          graphStats = extendedTierData.getGraphDataMap().get(tierGraphInfo.getTierGraphId()).getGraphStats(); 
          if(graphStats != null){
            totalCount = totalCount + graphStats.getCount();
          }
        }
      }    
    }catch(Exception e){
      // Any failure resets the sum to 0, which later makes the error rate 0.
      totalCount = 0;
      logger.error("Exception in calculating total count",e);
    }
    return totalCount;
  }


  /**
   * Returns the stores on front tiers that are bad (any nonzero severity) or good (no severity
   * entry, or all zeros), depending on isGoodStore. Severity comes from the inherited active alert
   * maps, not from the event service.
   */
  public GeoStoreDTO generateGoodBadStoreData(String inputApp, boolean isGoodStore) {
    GeoStoreDTO geoStoreDto = new GeoStoreDTO();
    try {
      logger.debug("method called , inputApp = {} , isGoodStore = {}", inputApp, isGoodStore);
      if (edExtended == null) {
        logger.error("edExtended is null or empty");
        return null;
      }

      HashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = edExtended.getExtendedTierMap();
      if (extendedTierMap == null || extendedTierMap.size() == 0) {
        logger.error("extendedTierMap is null or empty");
        return null;
      }
      //map will contains the count of 0-Critical, 1-Major, 2-Minor 
      HashMap<String, Integer[]> activeAlertMap = null;
      List<String> frontEndTierList = new ArrayList<String>();
      // The front-tier list is built only when inputApp is null or "All"; for a named app, the
      // app's own front tier is looked up per key.
      if((inputApp == null) || inputApp.equalsIgnoreCase("All")) {
    	  if (appTierMap != null){
    		Iterator<Map.Entry<String, AppTierDetails>> iterator = appTierMap.entrySet().iterator();	
    		while(iterator.hasNext()){
    			Map.Entry<String, AppTierDetails> entry = iterator.next();
    			AppTierDetails appTierDetails = entry.getValue();
    			frontEndTierList.add(appTierDetails.getFrontTier());
    		}
    	  }
      }
      // Alert type 0 selects the BT alert map and any other value the infra map; when the holder
      // is null, no severity is found, so every store counts as good.
      if(activeAlert != null) { 
        if(alertType == 0) {
          activeAlertMap = activeAlert.getBtAlertMapClone();        
        } else {
          activeAlertMap = activeAlert.getInfraStrAlertMapClone();        
        }
      }else {
        logger.error("activeAlert alert object is null");
      }
      Iterator<String> tiersIterator = extendedTierMap.keySet().iterator();

      ArrayList<StoreInfo> storeInfoList = new ArrayList<StoreInfo>();             
      while (tiersIterator.hasNext()) {
        //example value of storeTierName = store1!POCApp or store_name!POCApp
        String storeTierName = tiersIterator.next();
        String storetier = storeTierName;
        if(!storeTierName.contains("!")){
        	storetier = storetier + "!POCApp";
        }   
        //example value of storetier = store_name!POCApp
        String[] storeTierArr = storetier.split("!");
        String storeName = storeTierArr[0];
        String tierName = storeTierArr[1];
        
        logger.debug("storeTierName = {}", storeTierName);
        String appName = getAppNameBaseOnFrontTier(tierName);
        if(appName == null) {
          continue;
        }
        
        Integer[] severity = null;
        // For a named app, only keys whose tier equals that app's front tier, ignoring case, are
        // kept.
        if((inputApp != null) && !inputApp.equalsIgnoreCase("All")) {
          String frontTierName = getFrontTierByAppName(inputApp);
          if((frontTierName == null) || !tierName.equalsIgnoreCase(frontTierName)) {
            continue;
          } 
          if((tierName.equalsIgnoreCase(frontTierName)) && (activeAlertMap != null)){
            severity = activeAlertMap.get(storeTierName);
          }
        }//all
        else {
          // For "All", a tier must appear in the front-tier list; an empty list skips every key,
          // so the result is an empty store list.
          if(frontEndTierList.size()>0){
              int tierIdx = frontEndTierList.indexOf(tierName);
              if(tierIdx == -1){
            	logger.error("tierIdx = {}",tierIdx);
            	continue;
              }
        	  if((tierIdx > -1) && (activeAlertMap != null)){
                  severity = activeAlertMap.get(storeTierName);
                }
          }else{
        	logger.error("FrontEndTierList is found empty for the selected app is ALL. frontEndTierList = {}", frontEndTierList);
        	continue;
          }
        }
        StoreInfo storeInfo = new StoreInfo();
        logger.debug("severity = {}", Arrays.toString(severity));
        if(isGoodStore == false) {//bad
          // A bad store needs a severity array with at least one nonzero entry; for example, [0,
          // 2, 0] is kept with major 2.
          if(severity == null || ((severity[0] == 0) && (severity[1] == 0) && (severity[2] == 0))) {
           continue;
          }
          storeInfo.setCritical(severity[0]);
          storeInfo.setMajor(severity[1]);
          storeInfo.setMinor(severity[2]);
        } else {//good
          // A good store has no severity array or one of all zeros, such as [0, 0, 0]; its
          // severity fields are left at their defaults.
          if(severity!= null && ((severity[0] != 0) || (severity[1] != 0) || (severity[2] != 0))){    
        	continue;
          }
        } 

        //check performance data
        //contains extended tier information of particular tier in a hashMap for respected groups
        ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(storeTierName);
        HashMap<String,TierGraphInfo>  tierGraphDTOMap = extendedOneToOneTierInfo.getTierGraphDTOMap();

        ExtendedTierData eTierData = edExtended.getGroupData().get(extendedOneToOneTierInfo.getGroupID()).get(storeTierName);

        // Only store KPIs are filled here; a null appInfo makes setBtDataInStore skip all app
        // fields.
        setBtDataInStore(tierGraphDTOMap, null, storeInfo, eTierData );

        storeInfo.setStoreName(storeName);
        storeInfo.setTierName(tierName);
        storeInfo.setDc(dcName);

        //store/geo data
        GeoMapStoreLocationInfo geoMapStoreLocationInfo = storeLoacationInfoMap.get(storeName);
        if(geoMapStoreLocationInfo != null) {
        	storeInfo.setLat(geoMapStoreLocationInfo.getLat());
        	storeInfo.setLon(geoMapStoreLocationInfo.getLog());
        	storeInfo.setCityName(geoMapStoreLocationInfo.getCity());
        	storeInfo.setStateName(geoMapStoreLocationInfo.getState());
        }
        //group
        int storIndex = storeInfoList.indexOf(storeInfo);
        if(storIndex < 0) {
          storeInfoList.add(storeInfo);
        } else {
          storeInfoList.get(storIndex).group(storeInfo);        
        }
      }
      geoStoreDto.setStoreInfoList(storeInfoList);
    } catch (Exception e) {
      logger.error("print Stack Trace->",e);
      // Any exception, including a null location map or a missing group, yields an empty DTO
      // instead of null.
      return new GeoStoreDTO();
    } 
    return geoStoreDto;
  }

  /**
   * this data is coming for selecte store all tiers data
   * @param inputStore
   * @param inputApp
   * @return
   */
  public GeoStoreDTO generateAppData(String inputStore, String inputApp) {
    GeoStoreDTO geoStoreDto = new GeoStoreDTO();
    try {
      logger.debug("method called , inputStore = {}, inputApp = {}",inputStore, inputApp);
      // The store and DC names are set before the checks, so the empty-result return below still
      // carries them.
      geoStoreDto.setStoreName(inputStore);
      geoStoreDto.setDcName(dcName);
      if (edExtended == null) {
        logger.error("extInfo is null or empty");
        return null;
      }
      //contains extended tier information of particular tier 
      HashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = edExtended.getExtendedTierMap();

      if(extendedTierMap == null || extendedTierMap.size() == 0) {
        logger.error("extendedTierMap is null or empty");
        return null;
      }

      HashMap<String, Integer[]> activeAlertMap = null;

      if(activeAlert != null) {      
        if(alertType == 0) {
          activeAlertMap = activeAlert.getBtAlertMapClone();        
        } else  {
          activeAlertMap = activeAlert.getInfraStrAlertMapClone();        
        }        

      }else {
        logger.error("activeAlert alert object is null");
      }
      ArrayList<AppInfo> appInfoList = new ArrayList<AppInfo>();
      AppInfo appInfo;

      //example value of storetier = store1!POCApp
      Iterator<String> tiersIterator = extendedTierMap.keySet().iterator();
      while (tiersIterator.hasNext()) {
    	//example value of storeTierName = store1!POCApp or store_name!POCApp
        String storeTierName = tiersIterator.next();
        String storetier = storeTierName;
        logger.debug("processing for {}",storeTierName);

        if(!storeTierName.contains("!")){
       	   	storetier = storetier + "!POCApp";
        }
       
        String[] storeTierArr = storetier.split("!");
        String store = storeTierArr[0];
        String tier = storeTierArr[1];

        // The store must match inputStore exactly, case included.
        if(!store.equals(inputStore)) {
          continue;
        }
        appInfo = new AppInfo();
        String appName = null;
        // When the app tier map is null, every tier of the store is kept under the name
        // "defaultApp", and inputApp is not checked.
        if(appTierMap != null){
          appName = getAppNameBaseOnFrontTier(tier);
          if(appName == null) {
            continue;
          }
          // The empty body means a match: "All" in any case, or a trimmed equal app name. inputApp
          // must be non-null here, or the call throws and the catch returns an empty DTO.
          if( inputApp.equalsIgnoreCase("All") || inputApp.trim().equals(appName.trim())) {
          }else {
            logger.debug("inputApp = {}, appName = {}",inputApp, appName);
            continue;
          }
        }else {
          appName = "defaultApp";
        }
        appInfo.setAppName(appName);
        appInfo.setTierName(tier);

        // The severity array is read as [critical, major, minor]; tiers without an entry keep
        // default severity.
        if((activeAlertMap != null) && activeAlertMap.size() > 0) {
          //map will contains the count of 0-Critical, 1-Major, 2-Minor 
          Integer[] severity = activeAlertMap.get(storeTierName);
          if(severity != null) {
            appInfo.setCritical(severity[0]);
            appInfo.setMajor(severity[1]);
            appInfo.setMinor(severity[2]);
	      }
        }       
        //check performance data
        //contains extended tier information of particular tier 
        ExtendedOneToOneTierInfo extendedOneToOneTierInfo = extendedTierMap.get(storeTierName);
        //contains group wise storetier(key) and tier group Num no other dc group. 
        HashMap<String,TierGraphInfo>  tierGraphDTOMap = extendedOneToOneTierInfo.getTierGraphDTOMap();
        ExtendedTierData eTierData = edExtended.getGroupData().get(extendedOneToOneTierInfo.getGroupID()).get(storeTierName);

        // Only app KPIs are filled; storeInfo is null because this view lists apps within a single
        // store.
        setBtDataInStore(tierGraphDTOMap, appInfo, null, eTierData);
        //group
        int appIndex = appInfoList.indexOf(appInfo);
        if(appIndex < 0) {
          appInfoList.add(appInfo);
        } else {
          appInfoList.get(appIndex).group(appInfo);     
        }     
      }//while loop
      // With no matching tiers, the DTO is returned without an app list.
      if((appInfoList == null) || (appInfoList.size() == 0)){
        return geoStoreDto;
      }

      // Each grouped app entry is post-processed once, after all tiers have been merged into it.
      for(int i=0;i<appInfoList.size();i++){
        AppInfo appInfoObj=appInfoList.get(i);
        appInfoObj.postProcess();
      }

      geoStoreDto.setAppInfoList(appInfoList);

    }catch(Exception e) {
      logger.error("print Stack Trace->",e);
      return new GeoStoreDTO();      
    }
    return geoStoreDto;
  }

  /**
   * Collects the store-tier keys whose tier is the front tier of inputApp, or of any app for null
   * or "All", into a set keyed by this DC name. It returns null when nothing matches or on
   * failure.
   */
  public Map<String , Set<String>> genStoreTierList(String inputApp) {
    logger.debug("method called. input APP = {}", inputApp);
    Map<String , Set<String>> dcGrpInfoData = null;
    String groupInfodata = null;
    try {
      if (edExtended == null) {
        logger.error("ExtendedTierInfo is null");
        return null;
      }
      HashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = edExtended.getExtendedTierMap();
      if(extendedTierMap == null || extendedTierMap.size() == 0) {
        logger.error("extendedTierMap is null");
        return null;
      }
      Iterator<String> tiersIterator = extendedTierMap.keySet().iterator();
      List<String> frontEndTierList = null;
      // For "All", the list of every app's front tier is used; otherwise the list stays null and
      // the per-app branch below applies.
      if((inputApp == null) || inputApp.equalsIgnoreCase("All")){
    	  frontEndTierList = getFronTierListForAll();
      }
      StringBuffer sb = new StringBuffer();
      // The text is built as "app:key1,key2", and everything after the first colon is taken out
      // again below.
      if(inputApp == null){
        sb.append("All" + ":");      
      }else{
        sb.append(inputApp + ":");        
      }
      while (tiersIterator.hasNext()) {
    	//example value of storeTierName = store1!POCApp or store_name!POCApp
        String storeTierName = tiersIterator.next();
        String storetier = storeTierName;
        if(!storeTierName.contains("!")){
         	storetier = storetier + "!POCApp";
        }      
        //example value of storetier = store_name!POCApp
        String[] storeTierArr = storetier.split("!");

        String tierName = storeTierArr[1];
        logger.debug("storeTierName = {} , frontEndTierList = {}", storeTierName, frontEndTierList);

        // Raw keys are appended, so keys without "!" are returned as they are, not with the
        // "!POCApp" suffix.
        if(frontEndTierList != null && frontEndTierList.size() > 0){
            int tierIdx = frontEndTierList.indexOf(tierName);
            if(tierIdx > -1){
            	sb.append(storeTierName);
            	sb.append(",");
            }
        }else{
        	String frontTierName = getFrontTierByAppName(inputApp);
            if((frontTierName == null) || !frontTierName.equalsIgnoreCase(tierName)) {
              continue;
            }else{
              sb.append(storeTierName);
              sb.append(",");
            }
        }
      }
      groupInfodata = sb.toString();
      // Removes the trailing comma, so "All:s1!t1,s2!t1," becomes "All:s1!t1,s2!t1".
      if(!groupInfodata.equals("")){
        //removes last , from data
        int idx = groupInfodata.lastIndexOf(",");    
        if(idx > -1) {
          groupInfodata  = groupInfodata.substring(0, idx);
        }
      }
      logger.debug("groupInfodata = {}",groupInfodata);
      // With no matches, the text is just "All:", which splits into one part, so the method
      // returns null instead of an empty set.
      if ((groupInfodata != null) && groupInfodata.split(":").length > 1)
    {
      String[] tiers = rptUtilsBean.split(groupInfodata.split(":")[1], ",");//CAUTION: make sure no other part has : there. like tool service name has contains port
	  Set<String> tierSet = new HashSet<String>(Arrays.asList(tiers));
      dcGrpInfoData = new HashMap<>();
      logger.debug("dcName = {}",dcName);
      // A null or empty DC name stores the set under a null key.
      if(dcName != null && !dcName.equals("")){
        dcGrpInfoData.put(dcName, tierSet);
      }
      else{
    	// for non DC Group dcLocName is null
      	dcGrpInfoData.put(null, tierSet);
      }      
    }	  
 } catch (Exception e) {
      logger.error("Exception is = ",e);       
    }
    return dcGrpInfoData;  
  }
}
