/*
 * Turns one EDExtended snapshot of dashboard metrics into the flow-map payload: call rows for each
 * tier-to-backend link, and node rows for each tier and each backend. generateJSON returns empty
 * lists unless the business-transaction or IP-stats group is present. Otherwise it runs
 * generateBackendData before generateLayoutData, because the first fills the uniqueBackends map
 * that the second turns into backend nodes. Backend rows merge each backend's metric values and
 * weight response time by call count. Tier nodes combine hierarchy counts, event-alert counts, KPI
 * alert colours, icons and tier metrics, and the instance fields are rebuilt on every layout pass
 * for later helpers to read.
 */
package com.dorrerio.commons.execDashboard.extended;

import com.dorrerio.commons.execDashboard.dto.ConfigurableMetric;
import com.dorrerio.commons.execDashboard.dto.EDAlertData;
import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.monitors.dto.InstanceDTO;
import com.dorrerio.monitors.dto.ServerDTO;
import com.dorrerio.monitors.dto.TierDTO;
import com.dorrerio.topology.bean.TopologyUtils;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.EDDataUtil;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.alert.event.AlertCountPerIndicesDTO;
import com.dorrerio.web.dto.alert.event.EventLastIndicesSeverityCouter;
import com.dorrerio.web.dto.alert.event.EventPerTagSeverityCounter;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.Entity.TopologyEntity;
import pac1.Bean.GraphStats;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.execDashboard.Consumer;
import pac1.Bean.execDashboard.ExecDashboardConstants;
import pac1.Bean.execDashboard.ExtendedOneToOneTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfoJSONGenerator;
import pac1.Bean.execDashboard.ExtendedTierJSONData;
import pac1.Bean.execDashboard.KPIAlertMapProcessor;
import pac1.Bean.execDashboard.NonNDTierNodeInfo;
import pac1.Bean.execDashboard.Producer;
import pac1.Bean.execDashboard.TierBackendInfo;
import pac1.Bean.execDashboard.TierCallData;
import pac1.Bean.execDashboard.TierGraphInfo;
import pac1.Bean.execDashboard.TierNodeInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Relies on inherited helpers such as getSrcTierMappedName, getColorPct, setPvsResCpu, getIcon,
 * the zero-calls backend map and the store and app-tier filters. The instance fields below hold
 * per-request state, so one instance should serve one request at a time.
 */
public class E2EJsonGenerator extends ExtendedTierInfoJSONGenerator {

  /**
   * Needed because the class is serializable through its superclass chain.
   */
  private static final long serialVersionUID = 1L;
  private static final Logger logger = LogManager.getLogger(E2EJsonGenerator.class);

  /**
   * Listing of the dashboard images directory. It stays null until generateLayoutData or
   * addBackendsNodeInNodeInfo assigns it, and each of those passes replaces it.
   */
  Set<String> dirSet = null;
  /**
   * Image listing read from the same images directory; generateLayoutData replaces it on each
   * pass, and the tier and backend icon lookups take it as an argument.
   */
  HashMap<String, String> dirListMap = new HashMap<String, String>();
  /**
   * Maps a tier name, or an instance name for instance flow maps, to its display type. It becomes
   * null if getTierInstanceTypeMap fails, because that method returns null on any exception.
   */
  HashMap<String, String> tierTechTypeMap = new HashMap<String, String>();
  
  /**
   * Maps tier name to server name to the set of instance names. generateLayoutData reloads it on
   * each pass and replaces a null result with an empty map, so the per-tier lookup never
   * dereferences null.
   */
  Map<String, Map<String, Set<String>>> tierServerInstanceMap = new HashMap<>();
  
  /**
   * Server and instance entries with this vector name are left out of the hierarchy counts, and
   * backend display groups with this name get no call row.
   */
  public static final String CONST_OVERALL = "Overall";
  
  /**
   * Joins source tier and backend actual name into the ipConnectionHealth key; for example, tier
   * "T1" and backend "b1" give "T1>b1".
   */
  private static final String SEPARATOR = ">";
 
  /**
   * Builds a fresh ExtendedTierInfo from the test run number alone; the other constructors take an
   * existing one.
   */
  public E2EJsonGenerator(int testrun, String userName, String flowMapName, boolean isSaveFlowMap, boolean isMappingShared) {
    super(new ExtendedTierInfo(testrun), userName, flowMapName, isSaveFlowMap, isMappingShared);
  }

  public E2EJsonGenerator(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap, boolean isMappingShared) {
    super(extendedTierInfo, userName, flowMapName, isSaveFlowMap, isMappingShared);
  }

  /**
   * Omits isMappingShared, leaving its handling to the four-argument superclass constructor.
   */
  public E2EJsonGenerator(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap) {
    super(extendedTierInfo, userName, flowMapName, isSaveFlowMap);
  }

  /**
   * Function to generate the JSON Data for NODEINFO and CALLDATA Main:: APIs
   *
   * returns object of type ExtendedTierJSONData in JOSN format
   */
  public ExtendedTierJSONData generateJSON(EDExtended edExtended, boolean isGetObject, EDReqDTO edReqDTO) {
    // Returns an object whose node and call lists are always set: empty when the relevant group
    // data is absent, and otherwise whatever the two builders managed to add before any exception.
    logger.trace("generateJSON() called");
    ExtendedTierJSONData extendedTierJSONData = new ExtendedTierJSONData();
    // create JSON only if group 10245 or 10242 data is present, otherwise create empty json
    if (!isRelevantBusinessTransactionDataPresent(edExtended.getGroupData())) {
      // group data not present so not creating JSON data, only creating empty nodeInfo and callData
      ArrayList<TierNodeInfo> emptyNodeInfoList = new ArrayList<>();
      // Empty lists rather than nulls, so the serialized payload still carries both arrays when
      // there is nothing to show.
      ArrayList<TierCallData> emptyCallDataList = new ArrayList<>();
      extendedTierJSONData.setNodeInfo(emptyNodeInfoList);
      extendedTierJSONData.setCallData(emptyCallDataList);
      return extendedTierJSONData;
    }
    // Any exception from here on is only logged, and the partly filled result is still returned to
    // the caller.
    try {
      long startTimeMS = System.currentTimeMillis();
      // The inherited zero-calls map gets a list per actual tier name, and generateBackendsForTier
      // appends to it. Clearing it first keeps backends from an earlier call out of this run.
      getZeroClsBackEndsMap().clear();

      // Key = actual backend node name
      // Value = ArrayList<TierBackendInfo> for that backend
      HashMap<String, ArrayList<TierBackendInfo>> uniqueBackends = new HashMap<String, ArrayList<TierBackendInfo>>();

      // generating backend JSON Data
      long startTime = System.currentTimeMillis();
      // Must come before generateLayoutData: it fills uniqueBackends, which
      // addBackendsNodeInNodeInfo at the end of the layout pass reads to create backend nodes.
      generateBackendData(edExtended, uniqueBackends, extendedTierJSONData, edReqDTO);
      logger.debug("Time taken by generateBackendData Method |widget/end2end/main: "
              + (System.currentTimeMillis() - startTime) / 1000 + " seconds, " + (System.currentTimeMillis() - startTime) + " milliseconds");

      startTime = System.currentTimeMillis();
      // Generate Node Info JSON
      generateLayoutData(edExtended, uniqueBackends, extendedTierJSONData, edReqDTO);
      logger.debug("Time taken by generateLayoutData Method |widget/end2end/main:" + (System.currentTimeMillis() - startTime) / 1000 + " seconds, "
              + (System.currentTimeMillis() - startTime) + " milliseconds");

      // Both timestamps are fixed at 0 in this method and are copied into the result as they are.
      long startTimeStamp = 0;
      long endTimeStamp = 0;
      logger.debug("startTimeStamp = {}, endTimeStamp = {} | widget/end2end/main:", startTimeStamp, endTimeStamp);

      // The boolean is sent as the string "true" or "false".
      extendedTierJSONData.setRunning(this.isRunning() + ""); // setting boolean value as string
      extendedTierJSONData.setDcName(this.getDcName());
      extendedTierJSONData.setStartTimeStamp(startTimeStamp);
      extendedTierJSONData.setEndTimeStamp(endTimeStamp);
      // Post-processing runs only after both builders have added every node and call row.
      extendedTierJSONData.postProcessNodeInfo();
      extendedTierJSONData.postProcessCallData();

      // Non-ND tier nodes are built only when the inherited isNonNDInfo flag is set, and they are
      // added after the post-processing steps above.
      if (isNonNDInfo()) {
        setNonNdTierInfo(extendedTierJSONData, edExtended);
      }

      logger.debug("Total Time taken = {}", System.currentTimeMillis() - startTimeMS);
    } catch (Exception e) {
      logger.error("Exception {}", e);
    }
    return extendedTierJSONData;
  }

  /**
   * Checks whether group 10245 or group 10242 data is present
   *
   * @param groupDataMap
   * @return
   */
  public boolean isRelevantBusinessTransactionDataPresent(HashMap<Integer, HashMap<String, ExtendedTierData>> groupDataMap) {
    try {

      // True when either group id is a key of the map. A null map raises an exception that is
      // printed, and the method then returns false, which makes generateJSON return empty lists.
      return (groupDataMap.containsKey(EDDataUtil.BUSINESS_TRANSACTIONS_GROUP_ID) || groupDataMap.containsKey(EDDataUtil.IP_STATS_GROUP_ID));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Function to parse the reports and fill the backends TierCallInfo
   *
   *
   * @param edExtended - reference of Business transaction extended tier info
   * @param uniqueBackends - should filled by this function
   * @param extendedTierJSONData - receives the generated tier call data
   */
  private void generateBackendData(EDExtended edExtended, HashMap<String, ArrayList<TierBackendInfo>> uniqueBackends, ExtendedTierJSONData extendedTierJSONData, EDReqDTO edReqDTO) {
    // Adds one TierCallData to the result for each tier that passes the store filter and has at
    // least one backend. Any exception ends the loop for all remaining tiers and is only logged.
    logger.debug("Method called.");
    try {
      if (edExtended == null) {
        logger.error("extendedTierData is null");
        return;
      }
      // Keyed by tier name; each value carries the tier's group id, backend map and graph
      // definitions.
      HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = edExtended.getExtendedTierMap();

      // Keyed by "sourceTier>backendActualName" (see SEPARATOR); the value list is copied onto
      // both the sync and async rows of that link.
      Map<String, ArrayList<String>> ipConnectionHealth = edExtended.getIpConnectionHealth();
      
      if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
        logger.error("extOneToOneMap coming empty");
        return;
      }

      // JMS producer and consumer entries are merged for every known IP before any rows are built,
      // so the backend maps read below already reflect the merge.
      HashSet<String> ipList = edExtended.getAllIPList();
      for (String item : ipList) {
        mergeJMSProducerConsumer(item);
      }
      String tierName = null;
      // Read once per call; only the exact value "1" turns geo map mode on.
      boolean geoMapEnabled = "1".equals( Config.getValue("enableGeoMapMode"));
      ExtendedOneToOneTierInfo oneToOneObj;
      for (Map.Entry<String, ExtendedOneToOneTierInfo> oneToOneObj_iterator : extOneToOneMap.entrySet()) {
        oneToOneObj = oneToOneObj_iterator.getValue();
        tierName = oneToOneObj_iterator.getKey();
        // Risk - groupMap could return null
        ExtendedTierData tierData = edExtended.getGroupData().get(oneToOneObj.getGroupID()).get(tierName);

        logger.debug("TierName Processing = {}", tierName);
        // The store filter runs only when a store name is set. A tier name without "!" is treated
        // as "name!POCApp", so "T1" has store "T1" and app "POCApp", while "S1!A1" has store "S1"
        // and app "A1". The tier is kept only if its store matches, and if a non-empty app tier
        // list exists, the app part must be in it.
        if(getStoreName() != null)
        {
          String storeTierName = tierName;
          if(!tierName.contains("!"))
            storeTierName = tierName+"!POCApp";
          String[] storeTierArr = storeTierName.split("!");
          if (!getStoreName().equals(storeTierArr[0])) //only add those tier which belongs to selected store
            continue;
          
          logger.debug("storeTierArr[1] = {},appTierList= {}",storeTierArr[1],getAppTierList());

          if(getAppTierList() != null && getAppTierList().size() > 0 && getAppTierList().indexOf(storeTierArr[1]) < 0) //add only those tiers which are present in app tier list
            continue;
        }
        TierCallData tierCallData = new TierCallData();
        HashMap<String, TierBackendInfo> backendTiersMap = oneToOneObj.getBackendTiers();
        // A tier with no backends gets no call row at all, so it also adds nothing to
        // uniqueBackends.
        if (backendTiersMap == null || backendTiersMap.size() == 0) {
          continue;
        }
        tierCallData.setName(tierName); //name accroding to root flow geo map mode
        tierCallData.setActualTierName(tierName); //Like geo!chart1
        
        // In geo map mode only the part after the first "!" is shown, so "geo!chart1" is displayed
        // as "chart1" while the actual name keeps the full form.
        if(tierName.contains("!") && geoMapEnabled)   //if geomaap mode is on , then get only name , like geo!chart1
          tierCallData.setName(tierName.split("!")[1]);
          
        // Backend Data Here
        generateBackendsForTier(oneToOneObj_iterator.getValue(), tierData.getBackends(), uniqueBackends, tierCallData, ipConnectionHealth, edReqDTO);

        // Filling the Backend data (Set calls to callData and add it to JSON Array)
        extendedTierJSONData.addTierCallData(tierCallData);
      }
    } catch (Exception e) {
      logger.error("Exception {}", e);
    }
  }

  /**
   * 
   * @param extInfo - object of type ExtendedOneToOneTierInfo
   * @param uniqueBackends - should filled by this function
   * @param tierCallData - to be filled by this function
   */
  private void generateBackendsForTier(ExtendedOneToOneTierInfo extInfo, HashMap<String, ArrayList<EDMetricInfo>> backendsRawData,
          HashMap<String, ArrayList<TierBackendInfo>> uniqueBackends, TierCallData tierCallData, Map<String, ArrayList<String>> ipConnectionHealth, EDReqDTO edReqDTO) {
    // Appends to tierCallData one BackEnd per actual backend, each with a sync and an async data
    // row. Each backend is also recorded in the shared uniqueBackends map.
    logger.debug("Method called.");
    try {
      // The full actual tier name, not the geo display name, is used for display-name mapping, the
      // zero-calls key and the health lookup key.
      String srcTier = tierCallData.getActualTierName();
      int testRunNum = getExtendedTierInfo().getTestRunNum();
      String requestType = edReqDTO.getReqType();
      // Taken from tierCallData and filled in place, so the caller's TierCallData sees the added
      // BackEnds without any return value.
      ArrayList<TierCallData.BackEnd> tierBackendList = tierCallData.getBackEndList();
      logger.debug("tierBackendList Size = {}", tierBackendList.size());
      if (extInfo == null) {
        return;
      }

      HashMap<String, TierBackendInfo> backendTiersMap = extInfo.getBackendTiers();
      if (backendTiersMap == null || backendTiersMap.size() == 0) {
        return;
      }
      logger.debug("backend tiers = {}", backendTiersMap.keySet());

      // Key = Display Name, Value = Actual Name
      HashMap<String, ArrayList<TierBackendInfo>> filteredBackendTiers = new HashMap<>();
      String backEndName = null;
      String displayName = null;
      ArrayList<TierBackendInfo> tmpList = null;

      for (Map.Entry<String, TierBackendInfo> backendItem : backendTiersMap.entrySet()) {
        backEndName = backendItem.getKey();
        // How the display name is chosen depends on the request type; see getDisplayName.
        displayName = getDisplayName(srcTier, backEndName, testRunNum, requestType);
        
        tmpList = filteredBackendTiers.get(displayName);
        if (tmpList == null) {
          tmpList = new ArrayList<TierBackendInfo>();
        }
        TierBackendInfo tierBackendInfo = backendItem.getValue(); // as we need to store backendname also so adding node Name in backendInfo
        // Writes the map key into the shared TierBackendInfo itself, and the merge and
        // uniqueBackends code later matches on that name.
        tierBackendInfo.setAcutalNodeName(backEndName);
        tmpList.add(tierBackendInfo);

        filteredBackendTiers.put(displayName, tmpList);
      }

      logger.debug("filtered display list backend tiers = {}", filteredBackendTiers.keySet());

      ArrayList<String> zeroCallsBackEnds = null; // List contains the backend name for which zero calls found
      // One zero-calls list per actual tier name, kept in the inherited map and created on first
      // use. The sync merge adds every backend whose call count is zero or less.
      zeroCallsBackEnds = getZeroClsBackEndsMap().get(tierCallData.getActualTierName());
      if (zeroCallsBackEnds == null) {
        zeroCallsBackEnds = new ArrayList<String>();
        getZeroClsBackEndsMap().put(tierCallData.getActualTierName(), zeroCallsBackEnds);
      }
      logger.debug("zeroClsBackEndsMap = {}", getZeroClsBackEndsMap().keySet());

      for (Map.Entry<String, ArrayList<TierBackendInfo>> backends : filteredBackendTiers.entrySet()) {
        if (CONST_OVERALL.equals(backends.getKey())) {
          continue;
        }
        displayName = backends.getKey();
        ArrayList<TierBackendInfo> list = backends.getValue();

        // Every backend in a display group is merged against the whole group list, so
        // getBackendMergedData picks out the entries whose actual name matches this backend.
        for (int i = 0; i < list.size(); i++) {
          //BackEnd(Syncronous(S) & Asyncronous(A))
          TierCallData.BackEnd backEnd = new TierCallData.BackEnd();
          backEnd.setName(displayName);
          // A fresh Producer or Consumer stands in when the BackEnd has none, so the sync merge
          // always receives non-null accumulators for its JMS totals.
          Producer producer = backEnd.getProducer();
          if (producer == null) {
            producer = new Producer();
          }
          Consumer consumer = backEnd.getConsumer();
          if (consumer == null) {
            consumer = new Consumer();
          }
          logger.debug("Got MergedBackEnds = {}, for displayName = {}", list.get(i).getAcutalNodeName(), displayName);

          backEnd.setActualTierName(list.get(i).getAcutalNodeName());
          String actualTierName = backEnd.getActualTierName();
          ArrayList<TierCallData.BackEndData> backEndDataList = backEnd.getDataList();
          TierCallData.BackEndData syncObj = new TierCallData.BackEndData();
          logger.debug("backendsRawData: {}", backendsRawData);
          if (backendsRawData != null) {// raw data may be null
            // The first merge passes true together with the zero-calls list, producer and
            // consumer. The second merge below passes false and none of them, so zero-call
            // recording and JMS totals happen once per backend.
            getBackendMergedData(true, list, backendsRawData, syncObj, zeroCallsBackEnds, producer, consumer,
                    extInfo, actualTierName, edReqDTO);
          }
          // Rounds to three decimals, so 12.34567 becomes 12.346. The value -1, which the merge
          // uses for "no calls graph", passes through unchanged and is not treated as zero by the
          // filter below.
          syncObj.setCalls(Math.round(syncObj.getCalls() * 1000.0) / 1000.0);

          // when non zero IP filtering is on, backends with zero calls are skipped
          if (isNonZeroIP() && syncObj.getCalls() == 0.0) {
            continue;
          }

          // The merge reports a missing metric as -1. Errors and response time are turned into 0
          // for display, while calls, call count, total errors and error percentage keep their -1.
          if (syncObj.getErrors() == -1) {
            syncObj.setErrors(0);
          }
          if (syncObj.getResCalls() == -1) {
            syncObj.setResCalls(0.0);
          }
          backEndDataList.add(syncObj);

          // The async row is built the same way but is always kept, even when it has zero calls.
          TierCallData.BackEndData asyncObj = new TierCallData.BackEndData();
          if (backendsRawData != null) {
            getBackendMergedData(false, list, backendsRawData, asyncObj, extInfo, actualTierName, edReqDTO);
          }
          asyncObj.setCalls(Math.round(asyncObj.getCalls() * 1000.0) / 1000.0);
          if (asyncObj.getErrors() == -1) {
            asyncObj.setErrors(0);
          }
          if (asyncObj.getResCalls() == -1) {
            asyncObj.setResCalls(0.0);
          }
          backEndDataList.add(asyncObj);
          
          // Health values apply only when the exact "tier>backend" key has a non-empty list. The
          // same list object is set on both rows.
          if (ipConnectionHealth != null) {
            String uniqueKey = srcTier + SEPARATOR + backEnd.getActualTierName();
            
            ArrayList<String> linkHealthValList = ipConnectionHealth.get(uniqueKey);
            
            if (linkHealthValList != null && !linkHealthValList.isEmpty()) {
            
              syncObj.setPercentageData(linkHealthValList);
              asyncObj.setPercentageData(linkHealthValList);
            }
          }

          {
            // The BackEnd is added only after both rows are built. A sync row with zero calls
            // skipped by the non-zero filter means the BackEnd is never added.
            tierBackendList.add(backEnd);

            // uniqueBackends is keyed by actual backend name. The first time a name is seen, the
            // whole display-group list itself is stored; later times, the group's entries are
            // appended to the stored list, so the same entries can appear more than once.
            if (!uniqueBackends.containsKey(list.get(i).getAcutalNodeName())) {
              uniqueBackends.put(list.get(i).getAcutalNodeName(), list);
            } else {
              ArrayList<TierBackendInfo> listGraphs = uniqueBackends.get(list.get(i).getAcutalNodeName());
              listGraphs.addAll(list);
            }
          }
      }
      }
    } catch (Exception e) {
      logger.error("Exception {}", e);
    }

  }
  
  /**
   * With a non-empty request type, "instanceFlowMap" (any case) returns the backend name unchanged
   * and any other type returns "". With a null or empty type, the inherited source-tier mapping
   * decides the name.
   */
  public String getDisplayName(String srcTier, String backEndName, int testRunNum, String requestType){
    String displayName = "";
    if(requestType != null && !requestType.isEmpty()){
      if(requestType.equalsIgnoreCase("instanceFlowMap")){
        displayName = backEndName;
      }
    }else {
      displayName = getSrcTierMappedName(srcTier, backEndName, testRunNum);
    }    
    return displayName;
  }

  private void getBackendMergedData(boolean asycnData, ArrayList<TierBackendInfo> list, HashMap<String, ArrayList<EDMetricInfo>> backendsRawData, TierCallData.BackEndData backEndDataObj,
          ExtendedOneToOneTierInfo extInfo, String BackendName, EDReqDTO edReqDTO) {

    // Passes null for the zero-calls list, producer and consumer, so this pass records no
    // zero-call backends and touches no JMS totals.
    getBackendMergedData(asycnData, list, backendsRawData, backEndDataObj, null, null, null, extInfo, BackendName, edReqDTO);

  }

  private void getBackendMergedData(boolean asycnData, ArrayList<TierBackendInfo> list, HashMap<String, ArrayList<EDMetricInfo>> backendsRawData, TierCallData.BackEndData backEndDataObj,
          ArrayList<String> zeroClsBackEndList, Producer producer, Consumer consumer, ExtendedOneToOneTierInfo extInfo, String BackendName, EDReqDTO edReqDTO) {
    // Number of fraction digits used when rounding the producer and consumer call totals.
    final int fractionDigit = 3;
    String mergedBackendNames = "";
    double totalCalls = 0;
    double totalCallCount = 0;
    double totalResTime = 0;
    double totalErrorsPerSec = 0;
    double totalErrors = 0;
    double totalErrosPer = 0;
    // Each flag records whether any graph of that kind was read. An unset flag makes the matching
    // output field -1 instead of 0, so the caller can tell "absent" apart from "zero".
    boolean isCallsPresent = false;
    boolean isCallCountPresent = false;
    boolean isResTimePresent = false;
    boolean isErrorsPerSecPresent = false;
    boolean isErrorsPresent = false;
    boolean isErrorPerPresent = false;
    GraphStats graphStats = new GraphStats();

    // Must not be null: it is compared with "average" below, and an exception there is caught by
    // this method's handler, which ends the whole merge.
    String valueType = edReqDTO.getValueType();

    try {
      logger.debug("Backend List Size = {}", list.size());
      // BackendName may hold several names joined by commas; "b1,b2" is processed as "b1" and then
      // "b2", and names without raw data are skipped.
      String[] ipName = BackendName.split(",");

      for (String name : ipName) {
        ArrayList<EDMetricInfo> rawData = backendsRawData.get(name);
        if (rawData == null) {
          continue;
        }

        for (int i = 0; i < list.size(); i++) {

          TierBackendInfo tierBackendInfo = list.get(i);
          // Matches list entries to the raw-data name ignoring case; list entries for other names
          // contribute nothing in this pass.
          if (list.get(i).getAcutalNodeName().equalsIgnoreCase(name)) {

            if (tierBackendInfo == null) {
              continue;
            }

            ArrayList<TierGraphInfo> tierGraphDTOList = tierBackendInfo.getTierGraphDTOList();

            logger.debug("TierGraphInfo List Size = {}", tierGraphDTOList.size());

            if (tierGraphDTOList == null || tierGraphDTOList.size() == 0) {
              continue;
            }

            // The comma separator is left off only when the match is the last element of the list.
            if (i < list.size() - 1) {
              mergedBackendNames += tierBackendInfo.getAcutalNodeName() + ",";
            } else {
              mergedBackendNames += tierBackendInfo.getAcutalNodeName();
            }

            double calls = 0.0;
            double callCount = 0.0;
            double resTime = 0.0;
            double errors = 0.0;
            double totalerrors = 0.0;
            double errorsPer = 0.0;

            // Indexes this backend's raw metrics by metric id. If two entries share an id, the
            // later one wins.
            HashMap<Integer, EDMetricInfo> rawDataMap = new HashMap<>();
            for (EDMetricInfo temp : rawData) {
              rawDataMap.put(temp.getMetricId(), temp);
            }

            logger.debug("Processing backendName = {}", tierBackendInfo.getAcutalNodeName());

            for (int j = 0; j < tierGraphDTOList.size(); j++) {

              TierGraphInfo tierGraphInfo = tierGraphDTOList.get(j);
              if (tierGraphInfo == null || rawDataMap == null) {
                continue;
              }

              // The graph name selects the raw metric id: totalCalls, callCount and resCalls use
              // 3; totalErrors uses 4; errors uses 7; calls uses 2; and errorPer uses 11. Any
              // other name keeps id 0.
              int key = 0; // default value
              if (tierGraphInfo.getTierGraphName().equalsIgnoreCase("totalCalls") || tierGraphInfo.getTierGraphName().equalsIgnoreCase("callCount")
                      || tierGraphInfo.getTierGraphName().equalsIgnoreCase("resCalls")) {

                key = 3; // default
              } else if (tierGraphInfo.getTierGraphName().equalsIgnoreCase("totalErrors")) {
                key = 4;
              } else if (tierGraphInfo.getTierGraphName().equalsIgnoreCase("errors")) {
                key = 7;
              } else if (tierGraphInfo.getTierGraphName().equalsIgnoreCase("calls")) {
                key = 2;
              } else if (tierGraphInfo.getTierGraphName().equalsIgnoreCase("errorPer")) {
                key = 11;
              }

              // Starting at NaN means a graph whose value is never set ends as 0 after the
              // empty-or-NaN check below.
              double value = Double.NaN;

              // A graph whose metric id is missing from the raw data is skipped completely, so it
              // sets no presence flag.
              if (rawDataMap.get(key) == null) {
                logger.debug("graph not present for actualNodeName = {} , graphName = {} , graphID = {}", tierBackendInfo.getAcutalNodeName(),
                        tierGraphInfo.getTierGraphName(), key);
              } else {

                // Graphs of type "S" take a static value from the graph and backend definitions
                // instead of the raw statistics.
                if ("S".equals(tierGraphInfo.getType())) {
                  value = getStaticGraphValue(tierGraphInfo,tierBackendInfo , extInfo);
                } else {
                  if (tierGraphInfo.isDerivedGraph()) {
                    graphStats = rawDataMap.get(key).getGraphStats();
                  } else {
                    graphStats = rawDataMap.get(key).getGraphStats();
                    // Without statistics the graph is skipped entirely and sets no presence flag.
                    if (graphStats == null) {
                      logger.error("graphStats coming null for tierGraphInfo = {}", tierGraphInfo);
                      continue;
                    }

                    if (tierGraphInfo.getTierGraphName().equals("callCount")) {
                      // Call count uses the sample count, and total errors use the sum. All other
                      // graphs use the average when valueType is "average" and the last sample for
                      // any other value.
                      value = graphStats.getCount();
                      
                      // Only the sync pass supplies a list, so a backend is recorded as zero-call
                      // only once per tier.
                      if(value<=0 && zeroClsBackEndList!=null){
                        zeroClsBackEndList.add(tierBackendInfo.getAcutalNodeName());
                      }
                    } else if (tierGraphInfo.getTierGraphName().equals("totalErrors")) {
                      value = graphStats.getSum();
                    } else {
                      if(valueType.equals("average")){
                        value = graphStats.getAvgData();
                      }else{
                        value = graphStats.getLastSample();
                      }                          
                    }
                  }
                  
                  // Only version 1 tier definitions apply the optional derived-graph formula, and
                  // the formula is applied to the value already chosen above.
                  if (extInfo.getVer() == 1) 
                  {
                    logger.debug("graph value = {}for node:{} backend={} entity={}", value, extInfo.getAcutalNodeName(), tierBackendInfo.getAcutalNodeName(), tierGraphInfo.getEntity());
                    
                    String formula = tierGraphInfo.getAddStrToDerivedFrmula();
                    if(formula != null)
                    {
                      value = getValueUsingFormula(formula, tierGraphInfo.getEntity(), value);
                      logger.debug("setting graph value as = {}after apaplying formaula = {} for node:{} backend={} entity={}",value,formula, extInfo.getAcutalNodeName(), tierBackendInfo.getAcutalNodeName(),tierGraphInfo.getEntity()); 
                    }                    
                  }
                }

                // Empty or NaN samples count as 0 while the presence flag is still set, so such a
                // metric reports 0 rather than -1.
                if (TimeBasedDataUtils.isEmptyORNaNSample(value)) {
                  value = 0;
                }

                if (tierGraphInfo.getTierGraphName().equals("calls")) {
                  calls = value;
                  isCallsPresent = true;
                } else if (tierGraphInfo.getTierGraphName().equals("resCalls")) {
                  resTime = value;
                  isResTimePresent = true;
                } else if (tierGraphInfo.getTierGraphName().equals("callCount")) {
                  callCount = value;
                  isCallCountPresent = true;
                } else if (tierGraphInfo.getTierGraphName().equals("errors")) {
                  errors = value;
                  isErrorsPerSecPresent = true;
                } else if (tierGraphInfo.getTierGraphName().equals("totalErrors")) {
                  totalerrors = value;
                  isErrorsPresent = true;
                } else if (tierGraphInfo.getTierGraphName().equals("errorPer")) {
                  errorsPer = value;
                  isErrorPerPresent = true;
                } else {
                  logger.error("Unknown derivedGraphName type occured name = {}", tierGraphInfo.getEntity());
                }
              }

            }
            logger.debug("\t\tcalls = {}, callCount = {}, resTime = {}, errors = {}", calls, callCount, resTime, errors);

            // Only backends whose actual name starts with "JMSP" add to the producer totals.
            // Response time is stored weighted by call count so that it can be turned back into a
            // mean at the end.
            if (tierBackendInfo.getAcutalNodeName().startsWith("JMSP") && producer != null) {
              Producer.ProducerData pData = producer.getData();

              // updating total of each etities like of node is jmsp its values are added in producerData and so on
              pData.setTotalCalls(pData.getTotalCalls() + calls);
              pData.setTotalCallCount(pData.getTotalCallCount() + callCount);
              pData.setTotalErrorsPerSec(pData.getTotalErrorsPerSec() + errors);
              pData.setTotalErrors(pData.getTotalErrors() + totalerrors);
              if (callCount == 0) {
                pData.setTotalResTime(pData.getTotalResTime() + resTime);
              } else {
                pData.setTotalResTime(pData.getTotalResTime() + (resTime * callCount));
              }
            }

            // Same accumulation for consumers, selected by the "JMSC" prefix.
            if (tierBackendInfo.getAcutalNodeName().startsWith("JMSC") && consumer != null) {
              Consumer.ConsumerData cData = consumer.getData();

              // updating total of each etities like of node is jmsc its values are added in consumerData and so on
              cData.setTotalCalls(cData.getTotalCalls() + calls);
              cData.setTotalCallCount(cData.getTotalCallCount() + callCount);
              cData.setTotalErrorsPerSec(cData.getTotalErrorsPerSec() + errors);
              cData.setTotalErrors(cData.getTotalErrors() + totalerrors);
              if (callCount == 0) {
                cData.setTotalResTime(cData.getTotalResTime() + resTime);
              } else {
                cData.setTotalResTime(cData.getTotalResTime() + (resTime * callCount));
              }
            }

            // Values are summed across all matched backends. A backend with call count 0 adds its
            // response time unweighted, so it adds to totalResTime but not to the divisor used
            // later.
            totalCalls += calls;
            totalCallCount += callCount;
            totalErrorsPerSec += errors;
            totalErrors += totalerrors;
            totalErrosPer += errorsPer;

            // Weighting example: backend A with 100 ms over 10 calls and backend B with 200 ms
            // over 30 calls add 1000 + 6000 = 7000, and the result below becomes 7000 / 40 = 175
            // ms.
            if (callCount == 0) {
              totalResTime += resTime;
            } else {
              totalResTime += (resTime * callCount);
            }
           }
          }
        }

      logger.debug("*************Total******************");

      // Stores the boolean exactly as the caller passed it.
      backEndDataObj.setAsync(asycnData);
      if (isCallsPresent) {
        // Rounded to three decimals; -1 means no calls graph was found for any matched backend.
        backEndDataObj.setCalls(Math.round(totalCalls * 1000.0) / 1000.0);
      } else {
        backEndDataObj.setCalls(-1);
      }
      if (isResTimePresent) {
        // With no calls counted, the summed response time is reported as it is instead of dividing
        // by zero.
        if (totalCallCount != 0) {
          backEndDataObj.setResCalls(totalResTime / totalCallCount);
        } else {
          backEndDataObj.setResCalls(totalResTime);
        }
      } else {
        backEndDataObj.setResCalls(-1);
      }
      if (isCallCountPresent) {
        // The int casts truncate, so a total of 2.9 is reported as 2.
        backEndDataObj.setCallCount((int) totalCallCount);
      } else {
        backEndDataObj.setCallCount(-1);
      }
      if (isErrorsPerSecPresent) {
        backEndDataObj.setErrors((int) totalErrorsPerSec);
      } else {
        backEndDataObj.setErrors(-1);
      }
      if (isErrorsPresent) {
        backEndDataObj.setTotalErrors((int) totalErrors);
      } else {
        backEndDataObj.setTotalErrors(-1);
      }
      if (isErrorPerPresent) {
        backEndDataObj.setErrorPer(totalErrosPer);
      } else {
        backEndDataObj.setErrorPer(-1);
      }

      // Producer and consumer totals are finalized here: response time is divided back to a mean
      // (when the call count is non-zero), counts are truncated to whole numbers, and calls are
      // rounded via roundUp. This relies on each producer or consumer being passed to only one
      // merge.
      if (producer != null) {

        // rounding off results of producer
        Producer.ProducerData pData = producer.getData();
        if (pData.getTotalCallCount() != 0) {
          pData.setTotalResTime(pData.getTotalResTime() / pData.getTotalCallCount());
        }

        pData.setTotalErrors((int) pData.getTotalErrors());
        pData.setTotalCallCount((int) (pData.getTotalCallCount()));
        pData.setTotalErrorsPerSec((int)pData.getTotalErrorsPerSec());
        pData.setTotalCalls(roundUp(pData.getTotalCalls(),fractionDigit));
      }

      if (consumer != null) {

        // rounding off results of consumer
        Consumer.ConsumerData cData = consumer.getData();
        if (cData.getTotalCallCount() != 0) {
          cData.setTotalResTime(cData.getTotalResTime() / cData.getTotalCallCount());
        }

        cData.setTotalErrors((int) cData.getTotalErrors());
        cData.setTotalCallCount((int) (cData.getTotalCallCount()));
        cData.setTotalErrorsPerSec((int)(cData.getTotalErrorsPerSec()));
        cData.setTotalCalls(roundUp(cData.getTotalCalls(),fractionDigit));

      }
      logger.debug("totalCalls = {}, totalCallCount = {}, totalResTime = {}, totalErrorsPerSec = {}", totalCalls, totalCallCount, totalResTime, totalErrorsPerSec);

    } catch (Exception e) {
      logger.error("Exception {}", e);
    }
  }

  /**
   * Derives min, max, count, average and last sample from the per-interval arrays of
   * ResponseMetricData and writes them into graphStats. The min, max and count arrays must be
   * non-empty, and dataItemCount (the avg array length) must not exceed their lengths, or this
   * method throws.
   */
  public void generateCallGraphData(GraphStats graphStats, EDMetricInfo edMetricInfo) {
    ResponseMetricData responseMetricData = edMetricInfo.getResponseMetricData();
    int dataItemCount = responseMetricData.getAvg().length;

    double minData = 0, maxData = 0, average = 0, lastSampleData = 0;
    byte graphDataType = 0;
    long totalCount = 0;

    graphDataType = (byte) responseMetricData.getDataType();

    // min data
    double[] arrMinData = responseMetricData.getMin();
    // The last min element is compared with the minimum found across the range, and only a valid,
    // smaller value replaces it.
    double lastMinData = responseMetricData.getMin()[responseMetricData.getMin().length - 1];
    minData = getMinValueFromArray(arrMinData, dataItemCount);
    if (!TimeBasedDataUtils.isEmptyORNaNSample(lastMinData) && minData > lastMinData) {
      minData = lastMinData;
    }
    if (TimeBasedDataUtils.isEmptyORNaNSample(minData)) {
      minData = 0;
    }

    // max data
    double[] arrMaxData = responseMetricData.getMax();
    double lastMaxData = responseMetricData.getMax()[responseMetricData.getMax().length - 1];
    maxData = getMaxValueFromArray(arrMaxData, dataItemCount);
    // Double.MAX_VALUE in the last slot is ignored, as are empty or NaN samples.
    if ((Double.MAX_VALUE != lastMaxData) && !TimeBasedDataUtils.isEmptyORNaNSample(lastMaxData) && (maxData < lastMaxData)) {
      maxData = lastMaxData;
    }

    // total count
    totalCount = (long) getCount(responseMetricData.getCount(), dataItemCount);
    long lastCountData = (long) responseMetricData.getCount()[responseMetricData.getCount().length - 1];
    if (!TimeBasedDataUtils.isEmptyORNaNSample(lastCountData) && lastCountData >= 0) {
      totalCount += lastCountData;
    }

    // average from the count-weighted sum of the sample averages, divided by the sum of the sample counts
    double avgsum = getSum(responseMetricData.getAvg(), responseMetricData.getCount(), dataItemCount);
    double countSum = getCount(responseMetricData.getCount(), dataItemCount);
    if (countSum > 0) {
      average = avgsum / countSum;
    }
    // The last sample comes from the summary data when present, and it is clamped to 0 when empty,
    // NaN or negative.
    if(edMetricInfo.gettSDBSummaryData() != null) {
      lastSampleData = edMetricInfo.gettSDBSummaryData().getLastSample();
    }
    if (TimeBasedDataUtils.isEmptyORNaNSample(lastSampleData) || lastSampleData < 0) {
      lastSampleData = 0;
    }
    if (TimeBasedDataUtils.isEmptyORNaNSample(minData) || minData < 0) {
      minData = 0;
    }
    graphStats.setMinData(minData);
    graphStats.setMaxData(maxData);
    graphStats.setCount(totalCount);
    graphStats.setAvgData(average);
    graphStats.setGraphDataType(graphDataType);
    graphStats.setLastSample(lastSampleData);

  }

  /**
   * Ignores empty, NaN and negative samples, and the running maximum starts at 0, so the result is
   * never negative. For example, [NaN, -2, 7, 3] gives 7; a null array or all-invalid samples give
   * 0. An index past the end is caught and also yields 0.
   */
  public static double getMaxValueFromArray(double[] arrData, int sizeToIterate) {
    try {
      if (arrData == null) {
        return 0;
      }
      double maxData = 0;
      for (int i = 0; i < sizeToIterate; i++) {
        if (TimeBasedDataUtils.isEmptyORNaNSample(arrData[i]) || arrData[i] < 0) {
          continue;
        }
        if (arrData[i] > maxData) {
          maxData = arrData[i];
        }
      }
      return maxData;
    } catch (Exception e) {
      logger.error("Exception {}", e);
    }

    return 0;
  }

  /**
   * Sums only valid, non-negative entries in the first sizeToIterate slots; [2, NaN, -1, 5] gives
   * 7, and a null array gives 0.
   */
  public double getCount(double[] arrData, int sizeToIterate) {
    double total = 0;
    if (arrData == null) {
      return 0;
    }
    for (int i = 0; i < sizeToIterate; i++) {
      if (TimeBasedDataUtils.isEmptyORNaNSample(arrData[i]) || arrData[i] < 0) {
        continue;
      }
      total += arrData[i];
    }
    return total;
  }

  /**
   * Sum of data × count over positions where both values are valid and non-negative; this is the
   * numerator of the weighted average in generateCallGraphData.
   */
  public double getSum(double[] arrData, double[] arrCounts, int sizeToIterate) {
    double total = 0;
    if (arrData == null || arrCounts == null) {
      return 0;
    }
    for (int i = 0; i < sizeToIterate; i++) {
      if (TimeBasedDataUtils.isEmptyORNaNSample(arrData[i]) || arrData[i] < 0 || TimeBasedDataUtils.isEmptyORNaNSample(arrCounts[i]) || arrCounts[i] < 0) {
        continue;
      }
      total += arrData[i] * arrCounts[i];
    }
    return total;
  }

  /**
   * Starts from the first element and skips invalid or negative samples, replacing the seed when
   * the seed itself is empty or NaN. For example, [NaN, 5, 3] gives 3. An empty array throws on
   * the seed, which is caught and gives 0.
   */
  public static double getMinValueFromArray(double[] arrData, int sizeToIterate) {
    try {
      if (arrData == null) {
        return 0;
      }
      double minData = arrData[0];
      for (int i = 0; i < sizeToIterate; i++) {
        if (TimeBasedDataUtils.isEmptyORNaNSample(arrData[i]) || arrData[i] < 0) {
          continue;
        }

        if (TimeBasedDataUtils.isEmptyORNaNSample(minData)) {
          minData = arrData[i];
        } else if (arrData[i] < minData) {
          minData = arrData[i];
        }
      }
      return minData;
    } catch (Exception e) {
      logger.error("Exception {}", e);
    }

    return 0;
  }

  /**
   * 
   * @param edExtended - reference of Business transaction extended tier info
   * @param uniqueBackends - should filled by this function
   */
  private void generateLayoutData(EDExtended edExtended, HashMap<String, ArrayList<TierBackendInfo>> uniqueBackends, ExtendedTierJSONData extendedTierJSONData, EDReqDTO edReqDTO) {
    // Builds one TierNodeInfo per tier in the extended tier map that passes the store filter, then
    // calls addBackendsNodeInNodeInfo for the backends gathered earlier. The method reloads the
    // shared instance fields first, and any exception stops the remaining tiers and the backend
    // nodes.
    logger.debug("Method called.");
    try {
      if (edExtended == null) {
        logger.error("edExtended was null");
        return;
      }
      HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = edExtended.getExtendedTierMap();
      logger.debug("Creating JSON data with tiers = {}", extOneToOneMap.keySet());
      if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
        logger.error("extOneToOneMap coming empty");
        return;
      }
      
      // Event-alert counts per tier and per child for the request's time range, fetched once for
      // all tiers.
      EDAlertData alertData = getEDAlertData(edReqDTO);      
      List<EventLastIndicesSeverityCouter> listMonData = alertData.getMonData();
      String tierName = null;
      GraphStats graphStats = new GraphStats();
      
      // Both image listings are reloaded on every call and later feed the icon lookups for tiers
      // and backends.
      dirSet = getDirectoryListings(Config.getWorkPath() + "/webapps/dashboard/images/");
      dirListMap = getDirectoryListingsFromServer(Config.getWorkPath() + "/webapps/dashboard/images/");
      // tier/instance name vs instance type
      tierTechTypeMap = getTierInstanceTypeMap(edReqDTO.getTr(), edReqDTO.getReqVecName(), edReqDTO.getReqType());
      //retrieveTierServerInstanceInformation API call for tier count, server counts and instance counts
      tierServerInstanceMap = retrieveTierServerInstanceInformation(edReqDTO.getTr(), edReqDTO.getDuration(), edReqDTO.getCctx());
      if (tierServerInstanceMap == null) {
        tierServerInstanceMap = new HashMap<>();
      }
      
      HashMap<Integer, String[]> hMapGrpIdVsVectrNames = new HashMap<Integer, String[]>();

     ExtendedOneToOneTierInfo extendedOneToOneTierInfo;
      for(Map.Entry<String, ExtendedOneToOneTierInfo> oneToOneTierInfoEntry : extOneToOneMap.entrySet()) {
        extendedOneToOneTierInfo = oneToOneTierInfoEntry.getValue();     
       
        tierName = oneToOneTierInfoEntry.getKey();
        
        //Prepare the counts for tier from tierServerInstanceMap, serverCount, instanceCount
        Map<String, Set<String>> serverInstanceMap = tierServerInstanceMap.get(tierName);
        
        // Example: {s1: {i1, i2}, s2: {i3}} gives 2 servers and 3 instances. A null instance set
        // counts as 0, and a tier missing from the map gets 0 for both.
        int totalServers = serverInstanceMap != null ? serverInstanceMap.size() : 0;
        int totalInstances = 0;
        if (serverInstanceMap != null) {
            for (Set<String> instances : serverInstanceMap.values()) {
                totalInstances += (instances != null ? instances.size() : 0);
            }
        }
        
        //Updating the tier event alert counts from alert service
        int tierCritical =0, tierMajor =0, tierMinor=0;
        int totalCriticalServer = 0;
        int totalMajorServer = 0;
        int totalMinorServer = 0;
        
        // For the alert entry whose name equals the tier, the "Overall" child gives the tier
        // totals and a "Level_2" child gives counts that are subtracted from them. Any other child
        // is a server, counted once under its highest severity: critical, then major, then minor.
        if (listMonData != null) {
          for (EventLastIndicesSeverityCouter eventAlertCounter: listMonData) {
            String alertTierName = eventAlertCounter.getName();
            
            if(tierName.equals(alertTierName)) {
              boolean isLevel = false;
              int levelCritical =0, levelMajor =0, levelMinor=0;
              ArrayList<EventLastIndicesSeverityCouter> childList = eventAlertCounter.getChild();
              for(int i = 0; i < childList.size(); i++) {
                EventLastIndicesSeverityCouter indicesSeverityCouter = childList.get(i);
                String indicesServerName = indicesSeverityCouter.getName();//Level_1, Level_2
                if(!indicesServerName.equalsIgnoreCase("Overall")) {
                  if(!indicesServerName.equalsIgnoreCase("Level_2")) {
                    EventPerTagSeverityCounter eventData = indicesSeverityCouter.getData();
                    if(eventData.getCritical() > 0) {
                      totalCriticalServer++;
                    }else if(eventData.getMajor() > 0) {
                      totalMajorServer++;
                    } else if(eventData.getMinor() > 0){
                      totalMinorServer++;
                    }
                  } else {
                    EventPerTagSeverityCounter eventLevelData = indicesSeverityCouter.getData();
                    levelCritical = eventLevelData.getCritical();
                    levelMajor = eventLevelData.getMajor();
                    levelMinor = eventLevelData.getMinor();
                    isLevel = true;
                  }
                } else {
                  EventPerTagSeverityCounter data = indicesSeverityCouter.getData();
                  tierCritical = data.getCritical();
                  tierMajor = data.getMajor();
                  tierMinor = data.getMinor();
                }
                // The subtraction uses the tier totals read so far, so it only has an effect when
                // the Overall child comes before Level_2. For example, Overall critical 5 and
                // Level_2 critical 2 leave 3.
                if(isLevel) {
                  tierCritical = tierCritical-levelCritical;
                  tierMajor = tierMajor-levelMajor;
                  tierMinor = tierMinor-levelMinor;
                }
                isLevel= false;
              }
            }
          }
        }
        
        // The tier's metric data, looked up by group id and then tier name. It is dereferenced for
        // availability and the graph values below, so this lookup must succeed for every tier.
        ExtendedTierData extendedTierData = edExtended.getGroupData().get(extendedOneToOneTierInfo.getGroupID()).get(tierName);
        logger.debug("CHECK TierName Processing = {}", tierName);
        
        // filter data of select store
        if(getStoreName() != null)
        {
          String storeTierName = tierName;
          if(!tierName.contains("!"))
            storeTierName = tierName+"!POCApp";
          String[] storeTierArr = storeTierName.split("!");
          if (!getStoreName().equals(storeTierArr[0])) //only add those tier which belongs to selected store
            continue;

          if(getAppTierList() != null && getAppTierList().size() > 0 && getAppTierList().indexOf(storeTierArr[1]) < 0) //add only those tiers which are present in app tier list
            continue;
        }
        
        extendedOneToOneTierInfo = oneToOneTierInfoEntry.getValue();
        HashMap<String, TierBackendInfo> backendTiersMap = extendedOneToOneTierInfo.getBackendTiers();
        logger.debug("backendTiersMap Tiers= {}", backendTiersMap.keySet());
        
        // Key = Display Name, Value = Actual BackendName
        HashMap<String, ArrayList<String>> filteredBackendTiers = new HashMap<>();
        Iterator<String> backendTierIterator = backendTiersMap.keySet().iterator();
        String backEndName = null;
        String displayName = null;
        
        int tr = getExtendedTierInfo().getTestRunNum();
        while (backendTierIterator.hasNext()) {
          backEndName =backendTierIterator.next();
            displayName = getSrcTierMappedName(tierName, backEndName, tr);
          logger.debug("backEndName= {}, displayName= {}", backEndName, displayName);
          if((!extOneToOneMap.containsKey(displayName) && !edExtended.getSysStatusTierMap().containsKey(displayName))){
            if(!filteredBackendTiers.containsKey(displayName)) {
              ArrayList<String> list = new ArrayList<>();
              list.add(backEndName);
              filteredBackendTiers.put(displayName, list);
            } else {
              ArrayList<String> list = filteredBackendTiers.get(displayName);
              list.add(backEndName);
            }
          }
        }
        
        TierNodeInfo tierNodeInfo = new TierNodeInfo();
        int serverInstanceCount[] = new int[] { 0, 0 };
        
        logger.debug("hMapGrpIdVsVectrNames SIze - {}", hMapGrpIdVsVectrNames.size());
        
        // The actual name keeps the full "store!app" form, while the display name may be shortened
        // below in geo map mode.
        tierNodeInfo.setActualTierName(tierName); //Actual Tier name like geo!chart1
        tierNodeInfo.setDc(this.getDcName());
        tierNodeInfo.setName(tierName);
        
        if(tierName.contains("!") &&  "1".equals( Config.getValue("enableGeoMapMode"))) {  // if geomaap mode is on then get only name like geo
          tierNodeInfo.setName(tierName.split("!")[1]);
        }
        
        tierNodeInfo.setType(getEntityType(tierName, tierTechTypeMap));
        // Counts come from the hierarchy map; the KPI branch below may overwrite server and
        // instances with alert list sizes, but srvCnt and instanceCnt keep the hierarchy values.
        tierNodeInfo.setServer(totalServers);
        tierNodeInfo.setSrvCnt(totalServers);
        tierNodeInfo.setTiers(1);
        tierNodeInfo.setInstances(totalInstances);
        tierNodeInfo.setInstanceCnt(totalInstances);
        tierNodeInfo.setEntityType(extendedOneToOneTierInfo.getEntityType());
        tierNodeInfo.setAvailable(extendedTierData.getIpActive());
        
        // Key under which the KPI alert processor stores this tier's alert data.
        EntityDataKey entityDataKey = getEntityDataKey(tierName, extendedTierData.getTierMetaKey());
        
        logger.debug("CHECK ExtendedAlertInfo entityDataKey = {}", entityDataKey);
        
        // The colour holders are attached before they are filled, because getColorPct fills them
        // in place afterwards.
        TierNodeInfo.ColorPct tiercolorPct = new TierNodeInfo.ColorPct();
        tierNodeInfo.setTierColorPct(tiercolorPct);

        TierNodeInfo.ColorPct servercolorPct = new TierNodeInfo.ColorPct();
        tierNodeInfo.setServerColorPct(servercolorPct);
        
        TierNodeInfo.ColorPct instancecolorPct = new TierNodeInfo.ColorPct();
        tierNodeInfo.setInstanceColorPct(instancecolorPct);

        TierNodeInfo.ColorPct integrationPointPCT = new TierNodeInfo.ColorPct();
        tierNodeInfo.setIntegrationPointPCT(integrationPointPCT);

        KPIAlertMapProcessor kpiMapProObj= getExtendedTierInfo().getKpiAlertMapProObj();

        if (kpiMapProObj != null && kpiMapProObj.getTierAlert().get(entityDataKey) != null) {
          logger.debug("CHECK ExtendedAlertInfo KpiDataGenerator comming something for entityDataKey = {}", entityDataKey);

          ArrayList<TopologyEntity> serversList = new ArrayList<TopologyEntity>();
          ArrayList<TopologyEntity> instanceList = new ArrayList<TopologyEntity>();
          ArrayList<TopologyEntity> backendList = new ArrayList<TopologyEntity>();

          KPIAlertMapProcessor.KPITierAlert kpiTierAlert = kpiMapProObj.getTierAlert().get(entityDataKey);

          serversList = kpiTierAlert.getServersList();
          instanceList = kpiTierAlert.getInstancesList();
          backendList = kpiTierAlert.getBackendsList();

          logger.trace("serversList = {}, instanceList = {}, backendList = {}", serversList, instanceList, backendList);
         
          //Set count according to the kpi alert processor
          tierNodeInfo.setServer(serversList.size());
          tierNodeInfo.setInstances(instanceList.size());
          
          int[] serverData = getAlertColorPCT(serversList);
          int[] instanceData = getAlertColorPCT(instanceList);

          TopologyEntity tierEntity = kpiTierAlert.getTierAlert();

          // Index 0 stands for G, 1 for Y and 2 for R; exactly one slot is set to 1 when the tier
          // entity has one of those colours, and all stay 0 otherwise.
          int[] tierData = { 0, 0, 0, 0, 0, 0 };
          if (tierEntity != null) {
            if (tierEntity.getEntityColor().equalsIgnoreCase("R")) {
              tierData[2] = 1;
            } else if (tierEntity.getEntityColor().equalsIgnoreCase("Y")) {
              tierData[1] = 1;
            } else if (tierEntity.getEntityColor().equalsIgnoreCase("G")) {
              tierData[0] = 1;
            }
          }
          
          logger.debug("CHECK ExtendedAlertInfo serverData = {}, instanceData = {}, Tier = {}, key = {}", rptUtilsBean.intArrayToList(serverData), rptUtilsBean.intArrayToList(instanceData), tierName, entityDataKey);

          getColorPct(tierData, tiercolorPct);

          getColorPct(serverData, servercolorPct);
          
          getColorPct(instanceData, instancecolorPct);
  
            // INTEGRATION point color pct i.e 'no. of backends(integration points) with critical/major'
            int[] integrationPointData = new int[6];
            // Counts integration points by alert colour, one display group at a time, and size
            // ends up as the number of display groups.
            Iterator<String> itrDispalyName = filteredBackendTiers.keySet().iterator();
            int c = 0, m = 0, mi = 0,size = 0;
            while (itrDispalyName.hasNext()) {
              String dispalyName = itrDispalyName.next();
              ArrayList<String> list = filteredBackendTiers.get(dispalyName);
              // In a group of several backends, hlt tracks the most severe colour seen so far (R
              // over Y over G). m or c is incremented only on iterations that fall through the
              // continue chain, which happens when a backend has no colour or its colour does not
              // change hlt.
              if (list.size() > 1) {
                String hlt = null;
                for (String backend : list) {
                  String temp = null;
                  TopologyEntity backEnd = kpiTierAlert.getBackEndMap().get(new EntityDataKey(backend, "Integration Points"));
                  if (backEnd != null)
                    temp = backEnd.getEntityColor();
                  if (temp != null) {
                    if (hlt == null) {
                      hlt = temp;
                      continue;
                    } else if (temp.equals("R")) {
                      hlt = temp;
                      continue;
                    } else if (temp.equals("Y") && !hlt.equals("R")) {
                      hlt = "Y";
                      continue;
                    } else if (temp.equals("G") && !hlt.equals("R") && !hlt.equals("Y")) {
                      hlt = "G";
                      continue;
                    }
                  }
                  if (hlt != null) {
                    if (hlt.equals("Y")) {
                      m++;
                    }
                    if (hlt.equals("R")) {
                      c++;
                    }
                  }
                }
              } else {
                // A single-backend group adds one major for Y or one critical for R; G and missing
                // colours add nothing.
                for (String backend : list) {
                  String temp = null;
                  TopologyEntity backEnd = kpiTierAlert.getBackEndMap().get(new EntityDataKey(backend, "Integration Points"));
                  if (backEnd != null) {
                    temp = backEnd.getEntityColor();
                  }
                  if (temp != null) {
                    if (temp.equals("Y")) {
                      m++;
                    }
                    if (temp.equals("R")) {
                      c++;
                    }
                  }
                }
              }
              size++;
            }
            // Slots 0, 1 and 2 hold minor, major and critical counts; minor stays 0 because mi is
            // never incremented.
            integrationPointData[0] = mi;
            integrationPointData[1] = m;
            integrationPointData[2] = c;
            tierNodeInfo.setIntegration(size);
            getColorPct(integrationPointData, integrationPointPCT);
  
          }

        else {
          // Without KPI data, colours come from the name-based getColorPct. The normal values of
          // servers and integration points are zeroed, and the integration count is the number of
          // display groups.
          getColorPct(tierName, tiercolorPct);
          getColorPct(tierName, servercolorPct);
          servercolorPct.setPropNormal(0);
          servercolorPct.setNormal(0);
          
          getColorPct(tierName, instancecolorPct);
          
          getColorPct(tierName, integrationPointPCT);
          integrationPointPCT.setPropNormal(0);
          integrationPointPCT.setNormal(0);
          tierNodeInfo.setIntegration(filteredBackendTiers.size());
        }
          
        // The tier's minor event count is stored in the normal field.
        TierNodeInfo.ColorPct eventAlerts = new TierNodeInfo.ColorPct();
        eventAlerts.setCritical(tierCritical);
        eventAlerts.setMajor(tierMajor);
        eventAlerts.setNormal(tierMinor);
        tierNodeInfo.setEventAlerts(eventAlerts);
        
        // calculate percentage of alerts on servers
        servercolorPct = tierNodeInfo.getServerColorPct();
        double serverCriticalAlert = 0, serverMajorAlert = 0, serverMinorAlert = 0;
        
        // For instance flow maps, the server and instance totals are zeroed before the percentage
        // step, so server percentages come out as 0, 0 and 100.
        if(edReqDTO.getReqType() !=null && edReqDTO.getReqType().equals("instanceFlowMap")) {
          totalServers = 0;
          totalInstances= 0;
        }
        // Example: 4 servers with 1 critical and 1 major give 25 %, 25 % and 50 %. The int casts
        // below truncate, and normal takes whatever is left, so 3 servers with 1 critical give 33,
        // 0 and 67, always adding up to 100.
        if (totalServers > 0) {
          serverCriticalAlert = ((double) totalCriticalServer / (double) totalServers) * 100;
          serverMajorAlert = ((double) totalMajorServer / (double) totalServers) * 100;
          serverMinorAlert = 100 - ((serverCriticalAlert) + (serverMajorAlert));
        }
        
        //Server color pct percentage
        int serverCriticalAlertValue = (int)(serverCriticalAlert);
        int serverMajorAlertValue = (int)(serverMajorAlert);
        int serverMinorAlertValue = 100- serverCriticalAlertValue- serverMajorAlertValue;
        
        servercolorPct.setCritical(serverCriticalAlertValue);
        servercolorPct.setMajor(serverMajorAlertValue);
        servercolorPct.setNormal(serverMinorAlertValue);
        
        tierNodeInfo.setServerColorPct(servercolorPct);
        
        //set icons through extendedonetooneTierInfo when available
        String iconStr = null;
        // Only version 1 tier definitions carry their own icon; a blank or missing icon falls back
        // to the image-directory lookup by tier name and type.
        if (extendedOneToOneTierInfo.getVer() == 1) {
          iconStr = extendedOneToOneTierInfo.getIcon();
        }

        if (iconStr != null && iconStr.trim().length() > 0) {
          tierNodeInfo.setIcon(iconStr);
        } else {
          tierNodeInfo.setIcon(getIcon(tierName, getEntityTypeByEntityName(tierName, tierName), dirListMap, tierTechTypeMap));
        }
        
        // get the x,y cordinate for this block and set it
        tierNodeInfo.setCordinate(getTierCordinates(tierName));

          if (extendedOneToOneTierInfo == null) {
            logger.error("extendedOneToOneTierInfo was null so setting");
            tierNodeInfo.setPvs(DEFAULT_BTVALUE);
            tierNodeInfo.setRes(DEFAULT_BTVALUE);
            tierNodeInfo.setCpu(DEFAULT_BTVALUE);
            tierNodeInfo.setCount(DEFAULT_BTVALUE);
            tierNodeInfo.setExceptionRate(DEFAULT_BTVALUE);

            extendedTierJSONData.addTierNodeInfo(tierNodeInfo);

            // Execution to be continue so if data not present for last interval for one tier then also data should be
            // set for other tier
            continue;
          }

        // Graph definitions keyed by metric name; their graph ids index the tier's graph data map.
        HashMap<String, TierGraphInfo> tierGraphDTOMap = extendedOneToOneTierInfo.getTierGraphDTOMap();
        logger.debug("tierGraphDTOMap = {}", tierGraphDTOMap.keySet());
        
        //Get all tier data here for both old and new flowmap
        if (extendedOneToOneTierInfo.getVer() == 1)
        {
          TierGraphInfo tierGraphInfo = null;
          String entity = null;
          for (Map.Entry<String, TierGraphInfo> entry : tierGraphDTOMap.entrySet())
          {
            tierGraphInfo = entry.getValue();
            if (tierGraphInfo == null)
            {
              logger.error("generateLayoutData tierGraphInfo is NULL  for node = {}", extendedOneToOneTierInfo.getAcutalNodeName());
              continue;
            }
            
            entity = tierGraphInfo.getEntity();
            
            graphStats = extendedTierData.getGraphDataMap().get(tierGraphInfo.getTierGraphId()).getGraphStats();
            if (graphStats == null) 
            {
              setPvsResCpu(tierNodeInfo, entity, 0);
              logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", tierName, entity, tierGraphInfo, null);
              continue;              
            }
            double value = getTierGraphValue(entity, graphStats);
            logger.debug("graph value = {}for node:{} entity={}", value, tierName, entity);
            String formula = tierGraphInfo.getAddStrToDerivedFrmula();
            if(formula != null)
            {
              value = getValueUsingFormula(formula, entity, value);
              logger.debug("setting graph value after applying formula as = {}for node:{} entity={}",value, tierName, entity);
            }
            setPvsResCpu(tierNodeInfo, entity, value);
          }
        }
        else {
          // Without configurable metrics, five fixed metrics are read, floored and stored. A
          // missing definition or missing statistics store 0.
          String[] strTiers = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_COUNT, ExecDashboardConstants.STR_TIER_EXCEPTION };
          
          
          // When the request carries configurable metrics, they replace the five fixed ones, and
          // the node gets a list of "displayName@value" strings instead.
          ConfigurableMetric[] e2eConfigurableMetrics = edReqDTO.getE2eConfigurableMetrics();
          if(e2eConfigurableMetrics == null) {
            double value = 0;    
            for (int i = 0; i < strTiers.length; i++) {
              TierGraphInfo teirInfo = tierGraphDTOMap.get(strTiers[i]);
              if (teirInfo == null) {
                logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}", tierName, strTiers[i], teirInfo);
                setPvsResCpu(tierNodeInfo, strTiers[i], 0);
                continue;
              }
  
              graphStats = extendedTierData.getGraphDataMap().get(teirInfo.getTierGraphId()).getGraphStats();
              if (graphStats == null) {
                setPvsResCpu(tierNodeInfo, strTiers[i], 0);
                logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", tierName, strTiers[i], teirInfo, null);
                continue;
              }
              logger.debug("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats avg = {}, lastSample = {}", tierName, strTiers[i], teirInfo,
                      graphStats.getAvgData(), graphStats.getLastSample());
              String valueType = edReqDTO.getValueType();
              // The value is floored before it is stored, so 12.9 becomes 12.
              value = Math.floor(getTierGraphValuePvsResCpu(strTiers[i], graphStats, valueType));
  
              if (i == 0) {
                setPvsResCpu(tierNodeInfo, strTiers[i] , value);
              }
              if (i == 1) {
                setPvsResCpu(tierNodeInfo, strTiers[i] , value);
              }
              if (i == 2) {
                setPvsResCpu(tierNodeInfo, strTiers[i], value);
              }
              if (i == 3) {
                setPvsResCpu(tierNodeInfo, strTiers[i]  , value);
              }
              if (i == 4) {
                // The exception rate is floored first and then multiplied by 60, so 2.7 becomes 2
                // and then 120.
                value = value * 60;
                setPvsResCpu(tierNodeInfo, strTiers[i]  , value);
              }
            }
          }else {
            HashMap<Integer, HashMap<String, ExtendedTierData>> groupData = edExtended.getGroupData();
            List<String> configValueList = new ArrayList<>();
            for(ConfigurableMetric metric: e2eConfigurableMetrics) {
              
              // A metric with this group name has its mgID overwritten with the CPU load group id,
              // changing the request's own metric object.
              if(metric.getGroupName().equalsIgnoreCase("CpuLoadStats Windows Extended by Tier")){
                metric.setMgID(EDDataUtil.CPU_LOAD_GROUP_ID);
              }
              
              HashMap<String, ExtendedTierData> exTierDataMap = groupData.get(metric.getMgID());
              ExtendedTierData exTierData = null;
              if(exTierDataMap != null) {
                exTierData = exTierDataMap.get(tierName);
               if(exTierData !=null) { 
                for(EDMetricInfo graphData: exTierData.getGraphsData()) {
                  int metricID =metric.getMetricID();
                  metricID++;
                  // A graph matches when the group ids agree and its metric id equals the
                  // configured id plus one; configured id 0 matches graph metric id 1. Only the
                  // first match is used.
                  if(metric.getMgID() == graphData.getMgId() && metricID == graphData.getMetricId()) {
                    graphStats = graphData.getGraphStats();
                    if (graphStats == null) {
                      setPvsResCpu(tierNodeInfo, " ", 0);
                      logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", tierName, graphData, null);
                      continue;
                    }
                    String valueType = edReqDTO.getValueType();
                    double value = getTierGraphValuePvsResCpu(" ",graphStats, valueType);
                    
                    String metricDisplayName = metric.getDisplayName();
                    configValueList.add(metricDisplayName+"@"+value);
                    break;
                  }
                }
               }
              }
            }
            boolean IsValueInConfigList = false;
            for(ConfigurableMetric metric: e2eConfigurableMetrics) {
              String disName = metric.getDisplayName();
              for(String value: configValueList) {
                String[] splitValue = value.split("@");
                if(disName.equalsIgnoreCase(splitValue[0])) {
                  IsValueInConfigList = true;
                  break;
                }else {
                  IsValueInConfigList = false;
                }
              }
              if(!IsValueInConfigList) {
                configValueList.add(disName+"@"+0.0);
              }
            }
            tierNodeInfo.setConfigValueList(configValueList);
          }
        }

        // Sums the counts of graph ids 5 to 8, which the log messages name as the normal, slow,
        // very slow and error response-time graphs. isANaN turns its one special value into 0
        // before adding.
        long count = 0;
        if (extendedTierData.getGraphDataMap().get(5) != null) {
          count += isANaN(extendedTierData.getGraphDataMap().get(5).getGraphStats().getCount());
        } else {
          logger.error("Normal Response Time (ms) graph with graphid 5 not availablle");
        }
        if (extendedTierData.getGraphDataMap().get(6) != null) {
          count += isANaN(extendedTierData.getGraphDataMap().get(6).getGraphStats().getCount());
        } else {
          logger.error("Slow Response Time (ms) graph with graphid 6 not availablle");
        }
        if (extendedTierData.getGraphDataMap().get(7) != null) {
          count += isANaN(extendedTierData.getGraphDataMap().get(7).getGraphStats().getCount());
        } else {
          logger.error("Very Slow Response Time (ms) graph with graphid 7 not availablle");
        }
        if (extendedTierData.getGraphDataMap().get(8) != null) {
          count += isANaN(extendedTierData.getGraphDataMap().get(8).getGraphStats().getCount());
        } else {
          logger.error("Error Response Time (ms) graph with graphid 8 not availablle");
        }
        tierNodeInfo.setCount((int) count);

        // entity type 0 = tier
        if (extendedOneToOneTierInfo.getEntityType() == 0) {

          TierNodeInfo.TransactionScorecard transCard = new TierNodeInfo.TransactionScorecard();
          tierNodeInfo.setTransactionScorecard(transCard);
          // Must run after setCount, because the scorecard reads the node's count as its total.
          genTransactionScoreCardJSON(tierGraphDTOMap, extendedTierData, tierNodeInfo);
        }
        extendedTierJSONData.addTierNodeInfo(tierNodeInfo);
      }
      // Runs once, after all tiers, and receives the last tier name the loop processed. That one
      // name drives the display-name mapping for every backend.
      addBackendsNodeInNodeInfo(extendedTierJSONData, edExtended, uniqueBackends, tierName, edReqDTO);
    }
    catch (Exception e) {
      logger.error("Exception {}", e);
      }
  }

  /**
   * 
   * @param edReqDTO
   * @return
   */
  public static EDAlertData getEDAlertData(EDReqDTO edReqDTO) {
    // Asks the event service for new-event counts at leaf level with indices level 2, category 0
    // and onRule 0, over the request's start and end times. The map result is serialized to JSON
    // and parsed back with Gson to get a typed EDAlertData.
    EventServiceImpl eventServiceImpl = new EventServiceImpl();
    AlertCountPerIndicesDTO perIndicesDTO = new AlertCountPerIndicesDTO();
    
    Duration duration = edReqDTO.getDuration();
    perIndicesDTO.setTrNumber(edReqDTO.getTr());
    perIndicesDTO.setStartTimeLong(duration.getSt());
    perIndicesDTO.setEndTimeLong(duration.getEt());
    perIndicesDTO.setIndicesLevel((byte) 2);
    perIndicesDTO.setCategory((byte) 0);
    perIndicesDTO.setOnRule((byte) 0);
    perIndicesDTO.setCallFromED(true);
   
    Map<String, Object> leafNode = eventServiceImpl.getNewEventsCountAtLeafNode(perIndicesDTO);
    String tojson = ServiceUtils.convertTOJSON(leafNode);
    return new Gson().fromJson(tojson, EDAlertData.class);
  }

  /**
   * Returns a name-to-display-type map: with a null request type it covers all tiers of the test
   * run, and for "instanceFlowMap" it covers the instances of one server. Any other type gives an
   * empty map, and any exception gives null.
   */
  public HashMap<String, String> getTierInstanceTypeMap(int testRunNum, String vectorName, String reqType) {
    try {
      HashMap<String, String> tierTypeMap = new HashMap<>();
      // Passed to the topology calls as an extra argument; its contents are not read afterwards.
      StringBuffer stringBuffer = new StringBuffer();

      TopologyUtils topologyUtils = new TopologyUtils();
      if (reqType == null) {// for tier flow map
        ArrayList<TierDTO> tierListFromNDC = topologyUtils.getTierListFromNDC(Integer.toString(testRunNum), "default", stringBuffer);
        for (TierDTO tier : tierListFromNDC) {
          String tierName = tier.gettName();
          String instanceType = TopologyUtils.getInstanceDisplayTypeByBitMask(tier.getiType());
          tierTypeMap.put(tierName, instanceType);
        }
      } else if (reqType.equalsIgnoreCase("instanceFlowMap")) {
        // vectorName must hold "tier>server", such as "T1>S1"; without ">" the index access throws
        // and the method returns null.
        String[] splitValue = vectorName.split(">");
        String tierName = splitValue[0];
        String serverName = splitValue[1];

        ArrayList<ServerDTO> serverListFromNDC = topologyUtils.getServerListFromNDC(Integer.toString(testRunNum), "default", tierName, stringBuffer);

        // Only the first server whose name matches, ignoring case, is used, and the method returns
        // as soon as its instances are mapped.
        for (ServerDTO server: serverListFromNDC) {
          if (!server.getsName().equalsIgnoreCase(serverName)) {
            continue;
          }
          ArrayList<InstanceDTO> instList = server.getInstances();
          for (InstanceDTO instance: instList) {
            String instanceName = instance.getiName();
            String instanceType = TopologyUtils.getInstanceDisplayTypeByBitMask(instance.getiType());
            tierTypeMap.put(instanceName, instanceType);
          }
          return tierTypeMap;
        }
      }

      return tierTypeMap;
    } catch (Exception e) {
      logger.error("Exception in getting tier and instance list from NDC", e);
    }
    return null;
  }

  /**
   * Queries the hierarchy with op type 9 and three levels, then nests the result as tier, server
   * and instance names. Servers and instances named "Overall" are left out, and any exception
   * (including a null metadata or vector) gives null.
   */
  public  Map<String, Map<String, Set<String>>> retrieveTierServerInstanceInformation(int testRunNum, Duration duration, Cctx cctx) {
    try {
      HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
      hierarchicalReqDTO.setOpType((short) 9);
      hierarchicalReqDTO.setCctx(cctx);
      hierarchicalReqDTO.setDuration(duration);
      hierarchicalReqDTO.setTr(testRunNum);
      hierarchicalReqDTO.setClientId("Default");
      hierarchicalReqDTO.setAppId("Default");
      hierarchicalReqDTO.setLevels((byte)3);
      
      HierarchicalResponseDTO hierarchicalResDTO = new HierarchicalResponseDTO();
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      long startTime = System.currentTimeMillis();
      hierarchicalResDTO = cavTSDBBridge.getHierarchicalDTO(hierarchicalReqDTO);
      logger.debug("Time taken by hierarchical call in widget/end2end/main: {} seconds ({} milliseconds)",
          ((System.currentTimeMillis() - startTime) / 1000), (System.currentTimeMillis() - startTime));
      // A tier that appears more than once keeps only its last entry, because put replaces the
      // earlier server map.
      Map<String, Map<String, Set<String>>> tierServerInstanceMap = new HashMap<>();

      // Parsing the response to populate the maps
      if (hierarchicalResDTO != null && hierarchicalResDTO.getHierarchy() != null && !hierarchicalResDTO.getHierarchy().isEmpty()) {
        for (HierarchicalNodeDTO tierNode : hierarchicalResDTO.getHierarchy()) {
          if (tierNode.getMetadata().equalsIgnoreCase("Tier")) {
            String tierName = tierNode.getVector();
            Map<String, Set<String>> serverInstanceMap = new HashMap<>();
            // A tier with no subjects still gets an empty server map, so it counts as 0 servers
            // rather than being absent.
            if (!tierNode.getSubjects().isEmpty()) {
              for (HierarchicalNodeDTO serverNode : tierNode.getSubjects()) {
                if (serverNode.getMetadata().equalsIgnoreCase("Server") && !serverNode.getVector().equalsIgnoreCase(CONST_OVERALL)) {
                  String serverName = serverNode.getVector();
                  Set<String> instanceSet = new HashSet<>();
                  if (!serverNode.getSubjects().isEmpty()) {
                    for (HierarchicalNodeDTO instanceNode : serverNode.getSubjects()) {
                      if (instanceNode.getMetadata().equalsIgnoreCase("Instance") && !instanceNode.getVector().equalsIgnoreCase(CONST_OVERALL)) {
                        String instanceName = instanceNode.getVector();
                        instanceSet.add(instanceName);
                      }
                    }
                  }
                  serverInstanceMap.put(serverName, instanceSet);
                }
              }
            }

            tierServerInstanceMap.put(tierName, serverInstanceMap);
          }
        }
      }
      return tierServerInstanceMap;
    } catch (Exception e) {
      logger.error("Exception while sending hierarchical rest call", e);
    }
    return null;
  }

  
  /**
   * Function to generate the TransactionScoreCard Data
   *
   * @param tierGraphDTOMap
   * @param extendedTierData
   * @param tierNodeInfo
   */
  public static void genTransactionScoreCardJSON(HashMap<String, TierGraphInfo> tierGraphDTOMap, ExtendedTierData extendedTierData, TierNodeInfo tierNodeInfo) {
    // Fills the scorecard already attached to tierNodeInfo, one alert entry per inherited
    // business-transaction graph name, with the colour at the same index. The node count must
    // already be set, since it is used as the total.
    logger.debug("tierGraphDTOMap = {}", tierGraphDTOMap.keySet());
    try  {
        long totalCount = tierNodeInfo.getCount(); 
        logger.debug("totalCount = {}", totalCount);
        TierNodeInfo.TransactionScorecard transCard = tierNodeInfo.getTransactionScorecard();
        // set data in trans card after getting graph stats for each btgraph
        TierGraphInfo graphInfo;
          for (int j = 0; j < arrBTGraphNames.length; j++) {
            graphInfo = tierGraphDTOMap.get(arrBTGraphNames[j]);
              TierNodeInfo.Alerts alerts = new TierNodeInfo.Alerts();
              // A graph name without a definition still gets an entry, built from null statistics
              // and the same total.
              if (graphInfo == null) {
                getTransInfoObject(null, totalCount, arrBTColors[j], alerts);
                setBTTransCardData(transCard, arrBTGraphNames[j], alerts);
              } else {
                GraphStats graphStats = extendedTierData.getGraphDataMap().get(graphInfo.getTierGraphId()).getGraphStats();
                getTransInfoObject(graphStats, totalCount, arrBTColors[j], alerts);
                setBTTransCardData(transCard, arrBTGraphNames[j], alerts);
              }
          }

          // Stalls
          TierNodeInfo.Alerts alerts = new TierNodeInfo.Alerts();
          getTransInfoObject(null, totalCount, "#E32525", alerts);
          setBTTransCardData(transCard, "Stalls", alerts);
        }catch(Exception e){
          logger.error("Exception {}", e);
        } 
      }

  /**
   * Adds one node per display group of the backends collected in uniqueBackends, except groups
   * whose name is already shown as a tier. Each node gets its type, colours, icon, coordinates
   * and, where the name is a tier or sys-status tier, its metrics.
   */
  private void addBackendsNodeInNodeInfo(ExtendedTierJSONData extendedTierJSONData, EDExtended edExtended, HashMap<String, ArrayList<TierBackendInfo>> uniqueBackends, String tierName, EDReqDTO edReqDTO) {
    try {
      HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = edExtended.getExtendedTierMap();
      GraphStats graphStats = new GraphStats();
      String requestType = edReqDTO.getReqType();
      if (extOneToOneMap == null || extOneToOneMap.size() == 0) {
        logger.error("extOneToOneMap coming empty");
        return;
      }
      logger.debug("CHECK extOneToOneMap coming backends = {}", uniqueBackends.keySet());
      Iterator<String> uniqueBackendIterator = uniqueBackends.keySet().iterator();
      String uniqueBackendName = null;
      
      HashMap<String, HashSet<String>> uniqueBackendList = new HashMap<String, HashSet<String>>();

      int tr = getExtendedTierInfo().getTestRunNum();
      while (uniqueBackendIterator.hasNext()) {
        uniqueBackendName = uniqueBackendIterator.next();
        String displayBackendName = null;
        // Every backend is mapped against the one tier name passed in, not the tier it was called
        // from.
        displayBackendName = getDisplayName(tierName, uniqueBackendName, tr, requestType);

        if (!uniqueBackendList.containsKey(displayBackendName)) {
          HashSet<String> backendlist = new HashSet<String>();

          // Keys may hold comma-joined names; every part is added to a set per display name, so
          // duplicates collapse.
          String[] arrTmpBackend = uniqueBackendName.split(",");

          for (int i = 0; i < arrTmpBackend.length; i++) {
            backendlist.add(arrTmpBackend[i]);
          }

          uniqueBackendList.put(displayBackendName, backendlist);
        } else {
          HashSet<String> backendlist = uniqueBackendList.get(displayBackendName);
          String[] arrTmpBackend = uniqueBackendName.split(",");
          for (int i = 0; i < arrTmpBackend.length; i++) {
            backendlist.add(arrTmpBackend[i]);
          }
        }
      }
      
      String backendName = null;
      
      dirSet = getDirectoryListings(Config.getWorkPath() + "/webapps/dashboard/images/");

      for (Map.Entry<String, HashSet<String>> entryHM : uniqueBackendList.entrySet()) {
        // The set's text form "[b1, b2]" becomes "b1,b2". The order follows HashSet iteration, so
        // it can differ from the order in which names were added.
        backendName = entryHM.getValue().toString().replace("[", "").replace("]", "").replaceAll(" ", "");
        String renamedName = entryHM.getKey().toString();
        if ((backendName.split(",").length > 1 && backendName == renamedName)) {
          continue;
        }
        String backEndMappedName = entryHM.getKey().replace("[", "").replace("]", "").replaceAll(" ", "");
        logger.debug("backEndMappedName = {}", backEndMappedName);

        // Skipped when the first name matches a tier's own mapped name, since that tier already
        // has a node.
        if (checkDisplayNameWithTierMapDisplayName(backEndMappedName, edExtended)) {
          // this condition is added to prevent a node from getting twice on flowpath
          continue;
        }

        TierNodeInfo tierNodeInfo = new TierNodeInfo();

        tierNodeInfo.setDc(this.getDcName());
        tierNodeInfo.setActualTierName(backendName);
        tierNodeInfo.setName(backEndMappedName);
        tierNodeInfo.setType(getEntityType(backEndMappedName, getExtendedTierInfo().getTierTypeMap()));
        tierNodeInfo.setServer(0);
        tierNodeInfo.setSrvCnt(0);
        tierNodeInfo.setTiers(1);
        tierNodeInfo.setInstances(0);
        tierNodeInfo.setInstanceCnt(0);
        
        // Looked up by the joined name, so the type is found only when that exact string is a key
        // of uniqueBackends; otherwise the type stays null.
        ArrayList<TierBackendInfo> backendInfoList = uniqueBackends.get(backendName);
        String type = null;
        if (backendInfoList != null && backendInfoList.get(0) != null)
          type = backendInfoList.get(0).getType();

        // entity types: 1 = sys status IP, 2 = IP, 3 = JMS, 4 = static IP
        if (type != null && type.equals("static")) {
          tierNodeInfo.setEntityType(4);
        } else {
          tierNodeInfo.setEntityType((edExtended.getSysStatusTierMap().containsKey(backEndMappedName)) ? 1 : 2);
        }

        // Entity type 2 becomes 3 when the joined name starts with "JMS". Otherwise, a prefix
        // match against the DB name list marks the IP type as DB.
        if (tierNodeInfo.getEntityType() == 2 && backendName.startsWith("JMS")) {
          tierNodeInfo.setEntityType(3);
        }
        if (tierNodeInfo.getEntityType() == 2) {
          logger.debug("DB names = {}", dbIPNamesList);
          if (null != dbIPNamesList) {
            for (String dbName : dbIPNamesList) {
              if (backendName.startsWith(dbName)) {
                logger.debug("setting ip type as DB for backend= {}", backendName);
                tierNodeInfo.setIpType("DB");
                break;
              }
            }
          }
        }

        // Backends have no availability value of their own, so they get the marker "-1".
        tierNodeInfo.setAvailable("-1");

        try {

          TierNodeInfo.ColorPct tiercolorPct = new TierNodeInfo.ColorPct();
          tierNodeInfo.setTierColorPct(tiercolorPct);

          TierNodeInfo.ColorPct servercolorPct = new TierNodeInfo.ColorPct();
          tierNodeInfo.setServerColorPct(servercolorPct);

          TierNodeInfo.ColorPct instancecolorPct = new TierNodeInfo.ColorPct();
          tierNodeInfo.setInstanceColorPct(instancecolorPct);

          TierNodeInfo.ColorPct integrationPointPCT = new TierNodeInfo.ColorPct();
          tierNodeInfo.setIntegrationPointPCT(integrationPointPCT);

          TierNodeInfo.ColorPct eventAlerts = new TierNodeInfo.ColorPct();
          tierNodeInfo.setEventAlerts(eventAlerts);
          // checked null then only compute on backendEDatacmap
          HashMap<EntityDataKey, TopologyEntity> backendEDataCMap = (getExtendedTierInfo().getKpiAlertMapProObj() == null ? null : getExtendedTierInfo().getKpiAlertMapProObj().getBackendEDataCMap());
  
          // For a plain IP with KPI data, the event counters of every comma part are summed, with
          // negative counters treated as 0. The first R marks the integration point critical and
          // freezes the colour; otherwise Y, or an earlier major, sets major; anything else sets
          // propNormal.
          if (tierNodeInfo.getEntityType() == 2 && backendEDataCMap!=null) {  
            
            tierNodeInfo.setIntegration(1);
            
            int critical =0 , major=0 , normal=0; //for event alerts
            String[] arrBackEnds = backendName.split(",");
            
            for(int i= 0; i< arrBackEnds.length; i++)
            {
              EntityDataKey entityDataKey = getEntityDataKey(arrBackEnds[i], "Integration Points"); 
              TopologyEntity backEndTopoObj = backendEDataCMap.get(entityDataKey);
              if(backEndTopoObj != null)
              {
               critical += backEndTopoObj.getCriticalAlertCounter() < 0 ? 0 : backEndTopoObj.getCriticalAlertCounter();
               major += backEndTopoObj.getMajorAlertCounter() < 0 ? 0 : backEndTopoObj.getMajorAlertCounter() ;
               normal += backEndTopoObj.getMinorAlertCounter() < 0 ? 0 : backEndTopoObj.getMinorAlertCounter() ;
              
               if (integrationPointPCT.getCritical() != 1) {
                if (backEndTopoObj.getEntityColor().equals("R")) {
                  integrationPointPCT.setCritical(1);
                }
                else if (backEndTopoObj.getEntityColor().equals("Y") || integrationPointPCT.getMajor() == 1) {
                  integrationPointPCT.setMajor(1);
                }
                else
                {
                  integrationPointPCT.setPropNormal(1);
                }
              }
              } 
            }
                
            logger.debug("critical= {}, major= {}, normal= {}",critical, major ,normal);
            eventAlerts.setCritical(critical);
            eventAlerts.setMajor(major);
            eventAlerts.setNormal(normal);
          } 
          else {
            getColorPct(backEndMappedName, tiercolorPct);
            getColorPct(backEndMappedName, servercolorPct);
            servercolorPct.setPropNormal(0);
            servercolorPct.setNormal(0);
            getColorPct(backEndMappedName, instancecolorPct);
            getColorPct(backEndMappedName, integrationPointPCT);
          }
        }catch(Exception e) {
          logger.error("Exception {}",e);
        }
  
       
        // if multiple backends merged with different icons then set default image
        String[] arrBackEnds = backendName.split(",");
        int len = arrBackEnds.length;
        String icon = null;
        if (len > 1) {
          int entityType;
          for (int i = 0; i < len; i++) {
            String backEndName = arrBackEnds[i];
            String name = null;
            
            entityType = getEntityTypeForBE(backEndName, backEndMappedName);
            if (entityType == 2 || entityType == 3) {
              name = backEndName;
            } 
            else
              name = backEndMappedName;
            String icon1 = getIcon(name, entityType, dirListMap, tierTechTypeMap);
            if (icon == null) {
              icon = icon1;
            } else if (!icon1.equals(icon)) {
              icon = "Default__Image.png";
              break;
            }
          }
        } else {
          int entityType = getEntityTypeForBE(backendName, backEndMappedName);
          if (entityType == 2 || entityType == 3) {
            icon = getIcon(backendName, entityType, dirListMap, tierTechTypeMap);
          } else {
            icon = getIcon(backEndMappedName, entityType, dirListMap, tierTechTypeMap);
          }
  
        }
        tierNodeInfo.setIcon(icon);
  
        // get the x,y cordinate for this block and set it
        tierNodeInfo.setCordinate(getTierCordinates(backendName));
       
        
        // A backend that is neither a tier nor a sys-status tier gets default metric values and is
        // added without reading any graph data.
        if (!extOneToOneMap.containsKey(backEndMappedName) && !edExtended.getSysStatusTierMap().containsKey(backEndMappedName)) {
          tierNodeInfo.setPvs(DEFAULT_BTVALUE);
          tierNodeInfo.setRes(DEFAULT_BTVALUE);
          tierNodeInfo.setCpu(DEFAULT_BTVALUE);
          tierNodeInfo.setCount(DEFAULT_BTVALUE);
          tierNodeInfo.setExceptionRate(DEFAULT_BTVALUE);

          extendedTierJSONData.addTierNodeInfo(tierNodeInfo);

          // Execution to be continue so if data not present for last interval for one tier then also data should be
          // set for other tier
          continue;
        }

        ExtendedOneToOneTierInfo extenInfo = extOneToOneMap.get(backEndMappedName);

        // Version 1 reads every listed graph from the IP data map, first by group id and then by
        // graph id; missing statistics store 0.
        if (extenInfo.getVer() == 1) 
        {
          ArrayList<TierGraphInfo> tierGraphObjList = extenInfo.getTierGraphList();
          TierGraphInfo tierGraphInfo = null;
          String entity = null;
          for (int i = 0; i < tierGraphObjList.size(); i++) 
          {
            tierGraphInfo = tierGraphObjList.get(i);
            if (tierGraphInfo == null)
            {
              logger.error(" tierGraphInfo is NULL  for node = {}", extenInfo.getAcutalNodeName());
              continue;
            }
            
            entity = tierGraphInfo.getEntity();
            
            graphStats = (edExtended.getGroupIPDataMap().get(tierGraphInfo.getTierGroupId())).get(tierGraphInfo.getTierGraphId()).getGraphStats();
            if (graphStats == null) 
            {
              setPvsResCpu(tierNodeInfo, entity, 0);
              logger.error(" tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", backEndMappedName, entity, tierGraphInfo, null);
              continue;              
            }
            
            double value = getTierGraphValue(entity, graphStats);
            setPvsResCpu(tierNodeInfo, entity, value); 
          }
        }
        else
        {
          String[] strTiers = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_COUNT };
          // A name that is a sys-status tier but not in the extended tier map falls back to the
          // sys-status entry.
          if (!extOneToOneMap.containsKey(backEndMappedName) && edExtended.getSysStatusTierMap().containsKey(backEndMappedName)) {
            extenInfo = edExtended.getSysStatusTierMap().get(backEndMappedName);
          }
          HashMap<String, TierGraphInfo> tierGraphDTOMap = extenInfo.getTierGraphDTOMap();
  
          for (int i = 0; i < strTiers.length; i++) {
            TierGraphInfo teirInfo = tierGraphDTOMap.get(strTiers[i]);
            // The count metric is read from the response-time graph definition. A missing
            // definition stores -1, while missing statistics store 0.
            if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_COUNT)){
              teirInfo = tierGraphDTOMap.get(ExecDashboardConstants.STR_TIER_RES);
            }
  
            if (teirInfo == null) {
              logger.error("addBackendsNodeInNodeInfo tierName = {}, graphType = {}, teirInfo = {}", backEndMappedName, strTiers[i], teirInfo);
              setPvsResCpu(tierNodeInfo, strTiers[i], -1);
              continue;
            }
  
            graphStats = (edExtended.getGroupIPDataMap().get(teirInfo.getTierGroupId())).get(teirInfo.getTierGraphId()).getGraphStats();
            if (graphStats == null) {
              setPvsResCpu(tierNodeInfo, strTiers[i], 0);
              logger.error("addBackendsNodeInNodeInfo tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", backEndMappedName, strTiers[i], teirInfo, null);
              continue;
            }
            logger.debug("addBackendsNodeInNodeInfo tierName = {}, graphType = {}, teirInfo = {}, graphStats avg = {}, lastSample = {}", backEndMappedName, strTiers[i], teirInfo,
                    graphStats.getAvgData(), graphStats.getLastSample());
            double value = getTierGraphValue(strTiers[i], graphStats);
  
            setPvsResCpu(tierNodeInfo, strTiers[i], value);
          }
        }

        extendedTierJSONData.addTierNodeInfo(tierNodeInfo);
        }
    } catch (Exception e) {
      logger.error("Exception {}", e);
      }
  }

  /**
   * function to check that if the displayName(of backendtier) is same as displayingName(of exttierinfo)
   *
   * @param displayName-name of backendTier
   * @param edExtended
   * @return
   */
  public boolean checkDisplayNameWithTierMapDisplayName(String displayName, EDExtended edExtended) {
    // True when the inherited mapping, called with the given name as source and each tier name as
    // backend, returns the given name unchanged. Only the first of several comma-joined names is
    // checked, and any exception gives false.
    logger.debug("Method called.displayName - {}", displayName);
    try {
      HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = edExtended.getExtendedTierMap();
      Iterator<String> tiersIterator = extOneToOneMap.keySet().iterator();
      if (displayName.contains(",")) // if displayname contains multiple BackendName
      {
        displayName = displayName.split(",")[0]; // get the first IP
      }
      while (tiersIterator.hasNext()) {
        String tierName = tiersIterator.next();
        int tr = getExtendedTierInfo().getTestRunNum();
        String tierDisplayName = getSrcTierMappedName(displayName, tierName, tr);
        if (tierDisplayName.equals(displayName)) {
          return true;
        }
      }
    } catch (Exception e) {
      logger.error("Exception {}", e);
    }
    return false;
  }

  /**
   * Use the vector names of the group to find server and instance count for tier
   *
   * @param groupId
   * @param tierName
   * @param edExtended
   * @return
   */
  public int[] getServerAndInstanceCountByGroupIdAndTierName(int groupId, String tierName, EDExtended edExtended) {
    // With no meta info for the group it returns {1, 1}; otherwise it delegates the group's vector
    // names to the extended tier info, and any exception gives null.
    try {
      logger.debug("Group Id = {}, tierName = {}", groupId, tierName);
      if (edExtended.getGroupMetaInfo().get(groupId) == null) {
        return new int[] { 1, 1 };
      }
      String allVectorNames[] = edExtended.getGroupMetaInfo().get(groupId).toArray(new String[0]);
      return getExtendedTierInfo().getServerAndInstanceCountByGroupIdAndTierName(allVectorNames, tierName);
    } catch (Exception e) {
      logger.error("Exception {}", e);
    }
    return null;
  }

  // add backend data in node info for non-ND tier Ip
  private void setNonNdTierInfo(ExtendedTierJSONData extendedTierJSONData, EDExtended edExtended) {
    // Builds one NonNDTierNodeInfo per name in the non-ND list, looking it up in the extended tier
    // map first and the sys-status map second. One exception ends the whole list, so later names
    // get no entry.
    logger.debug("Method called.");
    try {
      ArrayList<String> nonNdList = edExtended.getNonNDETiersList();
      logger.debug("Method called for tiersList = {}", nonNdList);

      for (int ii = 0; ii < nonNdList.size(); ii++) {

        String backEndMappedName = nonNdList.get(ii);

        HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = edExtended.getExtendedTierMap();
        NonNDTierNodeInfo nodNdTierNodeInfo = new NonNDTierNodeInfo();
        GraphStats graphStats = new GraphStats();
        String[] strTiers = { ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU, ExecDashboardConstants.STR_TIER_COUNT };
        ExtendedOneToOneTierInfo extenInfo = extOneToOneMap.get(backEndMappedName);
        if (!extOneToOneMap.containsKey(backEndMappedName) && edExtended.getSysStatusTierMap().containsKey(backEndMappedName)) {
          extenInfo = edExtended.getSysStatusTierMap().get(backEndMappedName);
        }
        HashMap<String, TierGraphInfo> tierGraphDTOMap = extenInfo.getTierGraphDTOMap();
        logger.debug("strTiers = {}tierGraphDTOMap = {}", strTiers.length, tierGraphDTOMap.keySet());
        for (int i = 0; i < strTiers.length; i++) {
          TierGraphInfo teirInfo;
          // The count metric again uses the response-time graph definition. A missing definition
          // stores -1, and the node name is set only when at least one metric resolves.
          if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_COUNT)){
            teirInfo = tierGraphDTOMap.get(ExecDashboardConstants.STR_TIER_RES);
          }else {
            teirInfo = tierGraphDTOMap.get(strTiers[i]);
          }
          if (teirInfo == null) {
            logger.error("setNonNdTierInfo tierName = {}, graphType = {}, teirInfo = {}", backEndMappedName, strTiers[i], teirInfo);
            setPvsResCpu(nodNdTierNodeInfo, strTiers[i], -1);
            continue;
          }
          
          graphStats = edExtended.getGroupData().get(extenInfo.getGroupID()).get(backEndMappedName).getGraphDataMap().get(teirInfo.getTierGraphId()).getGraphStats();
          double value = getTierGraphValue(strTiers[i], graphStats);

          setPvsResCpu(nodNdTierNodeInfo, strTiers[i], value);
          nodNdTierNodeInfo.setName(backEndMappedName);
        }
        extendedTierJSONData.addNonNdTierInfo(nodNdTierNodeInfo);
      }
    } catch (Exception e) {

      logger.error("Exception {}", e);
    }
  }

  /**
   * Returns 0 when the count equals this one special value and the count unchanged otherwise, so
   * that value never reaches the summed node count.
   */
  private long isANaN(long count) {
    if (count == -123456789) {
      return 0;
    } else {
      return count;
    }

  }

}
