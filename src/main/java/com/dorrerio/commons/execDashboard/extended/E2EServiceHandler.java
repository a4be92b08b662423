/*
 * Builds pieces of an end-to-end dashboard response from one request DTO and the extended tier
 * data passed in with it. The constructor copies the request's parameters into fields and
 * configures a JSON generator. Callers then call one or more gen methods, and each one writes its
 * result into the shared dataDTO, or into lists the caller supplies. getResponse returns dataDTO
 * stamped with the request's DC and test run number. Several methods treat the data as online only
 * when the listener's primary running test run equals the requested one. Exceptions are logged and
 * not rethrown.
 */
package com.dorrerio.commons.execDashboard.extended;

import com.dorrerio.commons.execDashboard.constants.TableFields;
import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.commons.execDashboard.dto.VectorComponent;
import com.dorrerio.commons.execDashboard.util.EDSubProcessor;
import com.dorrerio.geoend2end.dto.ConfigureAppData;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.geoend2end.util.TopTransactions;
import com.dorrerio.gui.server.kpi.service.TierInfoServiceHandler;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.execDashboard.AppTierDetails;
import pac1.Bean.execDashboard.ExtendedOneToOneTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfoEntity;
import pac1.Bean.execDashboard.GeoMapStoreUtility;

/**
 * Holds state for a single request; the fields below are filled once by processRequest, which the
 * constructor runs, and are then read by the gen methods.
 */
public class E2EServiceHandler extends TierInfoServiceHandler {

  private static final Logger logger = LogManager.getLogger(E2EServiceHandler.class);

  /**
   * Source data for every gen method; it is passed to the JSON generator and to each
   * ExtendedStoreHealthStatus built here.
   */
  EDExtended edExtended = null;
  EDReqDTO edReqDTO = null;

  /**
   * Created in processRequest and filled by whichever gen methods are called; it stays null if
   * processRequest fails before creating it.
   */
  public TierInfoDataDTO dataDTO = null;

  E2EJsonGenerator jsonGenerator = null;

  Gson gson = new Gson();
  /**
   * Copies of request values, so the gen methods do not read edReqDTO again (genServerInstance is
   * an exception).
   */
  String timePeriod;
  String startTime;
  String endTime;
  Date strStartDate = null;
  Date strEndDate = null;
  String graphTimeKey;
  String graphDataType;
  String requestType;
  String reqVecName;
  String tierName;
  String dcName;
  String userName;
  String flowMapName;
  String inputStore;
  String inputApp;
  String severityType;
  String resolution;
  int reqTRNum;
  byte alertType;
  boolean isMappingShared;
  boolean nonZeroIP;
  boolean isAll;
  boolean isTestRunning;
  boolean isSaveFlowMap;
  /**
   * Kept as the raw string from the request; genGoodBadStoreOnAlertBasis compares it with "1".
   */
  String isGoodStore;

  public E2EServiceHandler(EDReqDTO reqDTO, EDExtended data) {
    // The parent is given null; this class keeps its own request in edReqDTO instead.
    super(null);
    edReqDTO = reqDTO;
    edExtended = data;

    // Running here means dataDTO and jsonGenerator exist as soon as the constructor returns,
    // unless the request is incomplete.
    processRequest();
  }

  /**
   * A null request or duration throws before dataDTO is created at the step below, so dataDTO
   * stays null and getResponse will try this method again.
   */
  public void processRequest() {
    try {
      logger.debug("Requested Parameters = {}", edReqDTO);

      timePeriod = edReqDTO.getDuration().getPreset();
      startTime = String.valueOf(edReqDTO.getDuration().getSt());
      endTime = String.valueOf(edReqDTO.getDuration().getEt());

      // Reset on each call because getResponse may run this method a second time on the same
      // instance.
      strStartDate = null;
      strEndDate = null;

      dataDTO = new TierInfoDataDTO();
      dataDTO.setCctx(edReqDTO.getCctx());
      resolution = edReqDTO.getResolution();
      userName = edReqDTO.getCctx().getU();
      flowMapName = edReqDTO.getFlowMapName();
      graphDataType = edReqDTO.getValueType();

      requestType = edReqDTO.getReqType();
      tierName = edReqDTO.getTierName();
      reqVecName = edReqDTO.getReqVecName();
      // Both graphTimeKey and timePeriod hold the duration preset.
      graphTimeKey = edReqDTO.getDuration().getPreset();
      dcName = edReqDTO.getDc();
      isMappingShared = edReqDTO.getGlobalRenaming();
      nonZeroIP = edReqDTO.getNonZeroIP();
      isAll = edReqDTO.getIsAll();
      reqTRNum = edReqDTO.getTr();
      isTestRunning = isTestRunning(reqTRNum);
      // True whenever a name is present, including an empty one.
      isSaveFlowMap = (flowMapName != null);
      alertType = edReqDTO.getStoreAlertType();
      inputStore = edReqDTO.getStoreName();
      inputApp = edReqDTO.getAppName();
      isGoodStore = edReqDTO.isGoodStore();
      severityType = edReqDTO.getAlertSevType();

			/*initialize E2EJsonGenerator with basic parameters*/
      jsonGenerator = new E2EJsonGenerator(reqTRNum, userName, flowMapName, isSaveFlowMap, isMappingShared);
      // Some constructor arguments are set again here, along with settings the constructor does
      // not take; graphDataType (the value type), not requestType, is what goes to setRequestType.
      jsonGenerator.setUserName(userName);
      jsonGenerator.setRequestType(graphDataType);
      jsonGenerator.setFlowMapName(flowMapName);
      jsonGenerator.setSaveFlowMap(isSaveFlowMap);
      jsonGenerator.setDcName(dcName);
      jsonGenerator.setNonNDInfo(isAll);
      jsonGenerator.setNonZeroIP(nonZeroIP);
      jsonGenerator.setAppName(inputApp);
      jsonGenerator.setStoreName(inputStore);
      jsonGenerator.setRunning(isTestRunning);
    } catch (Exception e) {
      logger.error("Exception in processRequest() -> ", e);
      e.printStackTrace();
    }
  }

  @Override
  public TierInfoDataDTO getResponse() {
    if (dataDTO == null) {
      System.out.println("Alex: dataDTO is null");
      processRequest();
    }
    if (dataDTO != null) {
      dataDTO.setDCName(edReqDTO.getDc());
      dataDTO.setTRNum(String.valueOf(edReqDTO.getTr()));
    }

    return dataDTO;
  }

  /**
   * Needs dataDTO and jsonGenerator from processRequest; if either is null the exception is only
   * logged and no JSON is set.
   */
  public void genMainJSON() {
    try {
      logger.debug("Method Called.");
      dataDTO.setExtTierJSONData(jsonGenerator.generateJSON(edExtended, true, edReqDTO));
    }catch(Exception e) {
      logger.error("Exception:{}", e);
      e.printStackTrace();
    }
  }
  
  public void genGeoMapJson() {
    try {
      boolean isOnline = false;
      // Online only when a listener exists and its primary running test run equals reqTRNum; with
      // no listener the data is treated as offline.
      if (DashboardServerStartup.nsListener != null) {
        if (DashboardServerStartup.nsListener.getPrimaryRunningTR() == reqTRNum) {
          isOnline = true;
        }
      }
      // Passes the request's alert type, DC and isAll so the store data is built for the same
      // scope as the request.
      ExtendedStoreHealthStatus extendedStoreHealthStatus = new ExtendedStoreHealthStatus(edExtended, isOnline, alertType, dcName, isAll);
      dataDTO.setGeoStoreDTO(extendedStoreHealthStatus.generateStoreGeoData(inputApp));
    } catch (Exception e) {
      logger.error("printStackTrace -> ", e);
    }
  }
  
  /**
   * Uses the same online check as genGeoMapJson, but asks for either the good or the bad stores,
   * depending on isGoodStore.
   */
  public void genGoodBadStoreOnAlertBasis() {
    try {
      logger.debug("Inside genGoodBadStoreOnAlertBasis method call");
      boolean isOnline = false;
      if (DashboardServerStartup.nsListener != null) {
        if (DashboardServerStartup.nsListener.getPrimaryRunningTR() == reqTRNum) {
          isOnline = true;
        }
      }
      ExtendedStoreHealthStatus extendedStoreHealthStatus = new ExtendedStoreHealthStatus(edExtended, isOnline, alertType, dcName, isAll);
      boolean isBadStore = false;
      // Only the exact string "1" sets isBadStore, so generateGoodBadStoreData receives false;
      // null, "0" or any other value makes it receive true.
      if (isGoodStore != null && isGoodStore.equals("1"))
    	  isBadStore = true;
      dataDTO.setGeoStoreDTO(extendedStoreHealthStatus.generateGoodBadStoreData(inputApp, !isBadStore));
    } catch (Exception e) {
      logger.error("printStackTrace -> ", e);
    }
  }
  
  /**
   * Same online check and status object as genGeoMapJson, but the data is built for the requested
   * store and app together.
   */
  public void genAppInfoJson() {
    try {
      boolean isOnline = false;
      if (DashboardServerStartup.nsListener != null) {
        if (DashboardServerStartup.nsListener.getPrimaryRunningTR() == reqTRNum) {
          isOnline = true;
        }
      }
      ExtendedStoreHealthStatus extendedStoreHealthStatus = new ExtendedStoreHealthStatus(edExtended, isOnline, alertType, dcName, isAll);
      dataDTO.setGeoStoreDTO(extendedStoreHealthStatus.generateAppData(inputStore, inputApp));
    } catch (Exception e) {
      logger.error("printStackTrace -> ", e);
    }
  }
  
  /**
   * Output goes into the two caller-supplied lists, which are appended to and never cleared. When
   * the tier map is null or empty, both lists are left untouched.
   */
  public void genAppConfigurationData(List<ConfigureAppData.TableData.AppData> appListOrig, List<ConfigureAppData.Values.Tier> tierListOrig) {
    try {
    HashSet<String> tierList = new HashSet<>();
    HashMap<String, ExtendedOneToOneTierInfo> extendedTierMap = edExtended.getExtendedTierMap();
    if (extendedTierMap == null || extendedTierMap.size() == 0) {
      logger.error("extendedTierMap is null or empty");
      return;
    }
    // Only keys containing "!" take part, and the second segment is the tier name; for example
    // "S1!TierA!x" yields "TierA". A key holding only "S1!" has no second segment, so it throws
    // and stops the method.
    extendedTierMap.keySet().stream().filter((store) -> (store.toString().contains("!"))).forEach((store) -> {
      String[] splitData = store.split("!");
      String tierName = splitData[1];
      // The set removes duplicates before trimming, so "A" and "A " both survive here and both
      // later add a tier named "A". The order of the tiers is not defined.
      tierList.add(tierName);
    });
    
    tierList.forEach((tier) -> {
      String name = tier.trim();
      ConfigureAppData.Values.Tier tierObj = new ConfigureAppData.Values.Tier(name, name);
      tierListOrig.add(tierObj);
    });

    // Takes the app-to-tier mapping from GeoMapStoreUtility with the same isAll flag as the
    // request, independent of extendedTierMap.
    Map<String, AppTierDetails> appTierMap = GeoMapStoreUtility.retriveAppTierMap(isAll);

    appTierMap.keySet().forEach((appName) -> {
      String appNm = appName;
      // Turns the tier list's string form into a comma-separated value by removing the brackets;
      // for example [T1, T2] becomes "T1, T2".
      String tierNms = appTierMap.get(appName).getTierList().toString().replace("[", "").replace("]", "");
      String fronTier = appTierMap.get(appName).getFrontTier();
      ConfigureAppData.TableData.AppData appData = new ConfigureAppData.TableData.AppData(appNm, tierNms, fronTier);
      appListOrig.add(appData);
    });
    } catch(Exception e) {
      logger.error("printStackTrace -> ", e);
    }
  }

  /**
   * The drilldown and the vector lookup use the request stored in the field, while
   * getTierMetaInfoJSON gets the reqDTO argument.
   */
  public void genServerInstance(String dcName, String tierName, String flowMapName, String valueType, ExtendedTierData tierData, EDReqDTO reqDTO) {
    try {
      logger.debug("Method called");
      E2ETierInfoDrilldown tierInfoDrilldown = new E2ETierInfoDrilldown(flowMapName, edReqDTO);
      tierInfoDrilldown.setRequestType(valueType);
      tierInfoDrilldown.setDcName(dcName);

      // This must run before createTierInfoEntityMap, because generateTopologyEntity walks
      // tierData's vector component to find servers and instances.
      tierData.setVectorComponent(new EDSubProcessor(edReqDTO).getVectorComponentForTier(tierData.getMgId(), tierData.getTierName(), null));
      tierData.setBtTierInfoMap(createTierInfoEntityMap(tierData));
      logger.debug("BtTierInfoMap: {}", new Gson().toJson(tierData.getBtTierInfoMap()));

      dataDTO.setTierMetaInfo(tierInfoDrilldown.getTierMetaInfoJSON(tierName, tierData, reqDTO));
    } catch (Exception e) {
      // Logs the underlying cause when there is one; otherwise it logs the exception itself.
      logger.error("Exception:{}",( e.getCause()== null) ? e : e.getCause());
    }
  }

  /**
   * Returns a map with one entry, keyed by tier name and tier meta key. Only the business
   * transaction group and the ND backend call group get a server/instance topology; for any other
   * group the entity is stored without a topology map.
   */
  private HashMap<EntityDataKey, ExtendedTierInfoEntity> createTierInfoEntityMap(ExtendedTierData tierData) {
    HashMap<EntityDataKey, ExtendedTierInfoEntity> entityMap = new HashMap<>();

    try {
      EntityDataKey dataKey = new EntityDataKey(tierData.getTierName(), tierData.getTierMetaKey());
      ExtendedTierInfoEntity tierInfoEntity = new ExtendedTierInfoEntity(tierData.getTierName(), tierData.getTierMetaKey());

      if (tierData.getMgId() == ExtendedTierInfo.BUSINESS_TRANS_GROUPID || tierData.getMgId() == ExtendedTierInfo.ND_BACKEND_CALL_GROUP_ID) {
        String vecName = tierData.getTierMetaKey() + ">Server>instance";
        String[] arrVectorName = {tierData.getTierMetaKey(), "Server", "Instance"};

        LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> srvrInfoEntityMap = generateTopologyEntity(tierData, vecName, arrVectorName);
        tierInfoEntity.setTopologyEntityMap(srvrInfoEntityMap);
        logger.debug("tierInfoEntity: {}", new Gson().toJson(tierInfoEntity));
      } else if (ExtendedTierInfo.enableNonNDETiers) {
      }

      entityMap.put(dataKey, tierInfoEntity);
    } catch (Exception e) {
      logger.error("Exception in getTreeDTOFromTSDB()", (e.getCause() == null) ? e : e.getCause());
    }

    return entityMap;
  }

  /**
   * Walks two levels of the tier's vector component, servers and then their instances. The
   * LinkedHashMap keeps their order. An exception ends the walk and returns the servers added so
   * far.
   */
  private LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> generateTopologyEntity(ExtendedTierData tierData, String metaString, String[] arrVectorName) {
    LinkedHashMap<EntityDataKey, ExtendedTierInfoEntity> entityMap = new LinkedHashMap<>();

    try {

      for (VectorComponent serverComponent : tierData.getVectorComponent().getChildComponent()) {
        EntityDataKey serverDataKey = new EntityDataKey(serverComponent.getMetaValue(), serverComponent.getMetaKey().toString());
        ExtendedTierInfoEntity serverTierInfoEntity = new ExtendedTierInfoEntity(serverComponent.getMetaValue(), serverComponent.getMetaKey().toString());

        String vecName = tierData.getTierMetaKey() + ">Server";
        String[] arrServerVectorName = {tierData.getTierMetaKey(), "Server"};
        String[] arrServerEntityInfo = {tierData.getTierName(), serverComponent.getMetaValue()};
        // For tier name "TierA" and server "S1", the flow path name is "TierA>S1>", with a
        // trailing '>' because "Server" is not "Instance".
        serverTierInfoEntity.initFlowPathGraphDTOS(getVectorNameByMetaInfo(arrServerEntityInfo, arrServerVectorName, vecName, tierData.getMgId()), null, null);
        // The entity values go to getBTOverallVectorName's first parameter and the level names to
        // its second. This gives "TierA>S1", or "TierA>AllTransactions" when the tier has no
        // business-normal graph data.
        serverTierInfoEntity.initBusinessTransactionGraphDTOS(getBTOverallVectorName(arrServerEntityInfo, arrServerVectorName, tierData, true), null, null);

        if (serverComponent.getChildComponent().size() > 0) {
          for (VectorComponent instanceComponent : serverComponent.getChildComponent()) {
            // Instances without a meta value or meta key are skipped. Servers get no such check,
            // so a null server meta key throws and ends the walk.
            if (instanceComponent.getMetaValue() == null || instanceComponent.getMetaKey() == null) {
              continue;
            }
            EntityDataKey instanceKey = new EntityDataKey(instanceComponent.getMetaValue(), instanceComponent.getMetaKey().toString());
            ExtendedTierInfoEntity instanceTierInfoEntity = new ExtendedTierInfoEntity(instanceComponent.getMetaValue(), instanceComponent.getMetaKey().toString());
            vecName = tierData.getTierMetaKey() + ">Server>Instance";
            String[] arrInstanceVectorName = {tierData.getTierMetaKey(), "Server", "Instance"};
            String[] arrInstanceEntityInfo = {tierData.getTierName(), serverComponent.getMetaValue(), instanceComponent.getMetaValue()};
            // For instance "I1" under "S1" the name is "TierA>S1>I1", since the walk stops at
            // "Instance" and adds no separator after it.
            instanceTierInfoEntity.initFlowPathGraphDTOS(getVectorNameByMetaInfo(arrInstanceEntityInfo, arrInstanceVectorName, vecName, tierData.getMgId()), null, null);
            instanceTierInfoEntity.initBusinessTransactionGraphDTOS(getBTOverallVectorName(arrInstanceEntityInfo, arrInstanceVectorName, tierData, true), null, null);

            // Created lazily, so a server whose instances were all skipped keeps a null topology
            // map.
            if (serverTierInfoEntity.getTopologyEntityMap() == null) {
              serverTierInfoEntity.setTopologyEntityMap(new LinkedHashMap<>());
            }

            serverTierInfoEntity.getTopologyEntityMap().put(instanceKey, instanceTierInfoEntity);
          }
        }

        entityMap.put(serverDataKey, serverTierInfoEntity);
      }

    } catch (Exception e) {
      logger.error("Exception in getTreeDTOFromTSDB()", (e.getCause() == null) ? e : e.getCause());
    }

    return entityMap;
  }

  /**
   * Concatenates the entity values in step with the level names. Each value gets a trailing '>'
   * until the level named "Instance", which ends the name without one. If the entity array is
   * shorter, or a name is null, the exception is caught and vecName is returned instead.
   */
  public String getVectorNameByMetaInfo(String arrEntityInfoTemp[], String arrMetaDataNames[], String vecName, int groupId) {
    try {
      logger.info("arrMetaDataNames: {}", new Gson().toJson(arrMetaDataNames));
      String str = "";

      for (int i = 0; i < arrMetaDataNames.length; i++) {
          if (arrMetaDataNames[i].equals("Instance")) {
            str = str + arrEntityInfoTemp[i];
            return str;
          } else {
            str = str + arrEntityInfoTemp[i] + ">";
          }
      }

      return str;
    } catch (Exception e) {
      logger.error("Exception = ", e);
      return vecName;
    }
  }

  /**
   * Joins the first value with the rest separated by '>'. When useVecName is false, every value
   * after the first becomes "Overall", for example "TierA>Overall". The length of arrMetaInfo
   * decides how many values are used.
   */
  public String getBTOverallVectorName(String[] arrVectorName, String[] arrMetaInfo, ExtendedTierData tierData, boolean useVecName) {
    String str = "";
    try {
      str = arrVectorName[0] + ">";
      for (int i = 1; i < arrMetaInfo.length; i++) {
        if (i < (arrMetaInfo.length - 1)) {
          if (!useVecName) {
            str = str + "Overall>";
          } else {
            str = str + arrVectorName[i] + ">";
          }
        } else {
          if (!useVecName) {
            str = str + "Overall";
          } else {
            str = str + arrVectorName[i];
          }
        }
      }

      // When the business-normal graph is missing or has a zero count, the last segment is
      // replaced. "TierA>S1>I1" becomes "TierA>S1>AllTransactions", and a one-level "TierA>"
      // becomes "TierA>AllTransactions".
      if ((tierData.getGraphDataMap().get(ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID) != null)
              && (tierData.getGraphDataMap().get(ExtendedTierInfo.BUSINESS_NORMAL_GRAPHID).getGraphStats().getCount() != 0)) {
        return str;
      } else {
        return str.substring(0, str.lastIndexOf('>')) + ">" + "AllTransactions";
      }

    } catch (Exception e) {
      // For example, with no graph data map, the name built so far is returned without the
      // AllTransactions rule applied.
      logger.error("Exception = ", e);
    }
    return str;
  }
  
  /**
   * Gathers the app's tiers for the requested DC and takes the top ten transactions by TPS for
   * each tier. It merges these, keeping the highest TPS for each transaction name, and returns the
   * ten highest overall. It returns null and clears the business transaction table when no tier
   * set is found.
   */
  public TopTransactionsDTO genTopTenTransByRes() {
    TopTransactionsDTO topTransDto = null;
    try {

      boolean isOnline = false;
      if (DashboardServerStartup.nsListener != null) {
        if (DashboardServerStartup.nsListener.getPrimaryRunningTR() == reqTRNum) {
          isOnline = true;
        }
      }

      ExtendedStoreHealthStatus extendedStoreHealthStatus = new ExtendedStoreHealthStatus(edExtended, isOnline, alertType, dcName, isAll);
      Map<String, Set<String>> tierGrpData = extendedStoreHealthStatus.genStoreTierList(inputApp);
      
      if (tierGrpData == null) {
        logger.error("tierGrpData is null.");
        dataDTO.setBtTableData(null);
        return topTransDto;
      }

      // The null key is used when no DC is requested. A non-empty dcName selects that DC's tier
      // set instead.
      Set<String> perDcTierGrpData = tierGrpData.get(null);
      if (dcName != null && !(dcName.equals(""))) {
        perDcTierGrpData = tierGrpData.get(dcName);
      }

      if (perDcTierGrpData == null) {
        logger.error("perDcTierGrpData is coming null.");
        dataDTO.setBtTableData(null);
        return topTransDto;
      }

      String tierList = extendedStoreHealthStatus.join(perDcTierGrpData, ",");
      
      TableFields[] fields = new TableFields[] {TableFields.TRANSACTION, TableFields.TPS, TableFields.RES};

      Map<String, TopTransactionsDTO.Data> transactionDataMap = new HashMap<>();
      
      TopTransactions topTransactions = new TopTransactions();

      for (String tierName : tierList.split(",")) {
        ExtendedTierData tierData = edExtended.getExtendedTierDataByTierName(tierName);
        List<TopTransactionsDTO.Data> topTransList = new ArrayList<>();
        
        if (topTransDto == null) {
          // The first tier's result object is kept as the container that is returned. Its entries
          // are copied out and then cleared, so they are not counted twice.
          topTransDto = topTransactions.getTopTransactions(tierData, fields, TableFields.TPS, 10);
          topTransList.addAll(topTransDto.getData());
          topTransDto.getData().clear();
        } else {
          TopTransactionsDTO topTransDto1 = topTransactions.getTopTransactions(tierData, fields, TableFields.TPS, 10);
          topTransList.addAll(topTransDto1.getData());
        }
       
        for (TopTransactionsDTO.Data dataObjNew : topTransList) {
          // Entries are merged by transaction name; for example T1 with TPS 5 in tier A and TPS 8
          // in tier B leaves only the TPS 8 entry.
          TopTransactionsDTO.Data dataObjExisting = transactionDataMap.get(dataObjNew.getTransaction());
          
          if (dataObjExisting != null) {
            if (dataObjNew.getTps() > dataObjExisting.getTps()) {
              transactionDataMap.put(dataObjNew.getTransaction(), dataObjNew);
            }
          } else {
            transactionDataMap.put(dataObjNew.getTransaction(), dataObjNew);
          }
        }
      }
      
      // The merged entries are ordered by TPS from highest to lowest, with equal TPS kept in
      // transaction name order, so the final ten are the ten with the highest TPS.
      TreeMap<String, TopTransactionsDTO.Data> sortedTransactionMap = new TreeMap<>();
      sortedTransactionMap.putAll(transactionDataMap);
      
      List<TopTransactionsDTO.Data> transactionDataList = new ArrayList<>(sortedTransactionMap.values());
      transactionDataList.sort((a, b) -> Double.compare(b.getTps(), a.getTps()));
      
      
      // Replaces the container's list, so only the merged top entries are returned. At most ten
      // are added, fewer if fewer distinct transactions exist.
      topTransDto.setData(new ArrayList<>());
      // Adding top max 10 transactions in topTransDto
      for (int i = 0; i < 10 && transactionDataList.size() > i; i++) 
        topTransDto.getData().add(transactionDataList.get(i));
      
    } catch (Exception e) {
      logger.error("printStackTrace -> ", e);
    }
    return topTransDto;
  }
}
