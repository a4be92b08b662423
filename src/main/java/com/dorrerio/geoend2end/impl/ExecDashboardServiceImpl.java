/*
 * Serves executive-dashboard requests. getTierInfo turns query parameters and an optional request
 * body into one EDReqDTO, then picks a branch by view type or request type: network topology, the
 * main tier map, server and instance detail, an instance flow map, top transactions, per-tier
 * time-series charts or per-tier health donuts. Each branch fetches its data through
 * End2EndService and reshapes it here. Without a body, setTimePeriods must run before
 * generateDuration, because it writes the instance field graphTimeLabel that generateDuration
 * reads. getConfigurableMetric and getDependentTierList read JSON files under the work path
 * instead.
 */
package com.dorrerio.geoend2end.impl;

import com.dorrerio.commons.execDashboard.dto.EDHighChart;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.geoend2end.dto.EDDataNetworkTopology;
import com.dorrerio.geoend2end.dto.data.TierDTO;
import com.dorrerio.geoend2end.dto.data.TierE2EInfoDataHolder;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.geoend2end.service.End2EndService;
import com.dorrerio.geoend2end.service.ExecDashboardService;
import com.dorrerio.saas.dto.Status;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.KPI.bean.KPIRequestDTO;
import pac1.Bean.KPI.constants.KPIConstants;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.execDashboard.EDTierNodeBTDTO;
import pac1.Bean.execDashboard.EDTierNodeBTJSONData;
import pac1.Bean.execDashboard.ExtendedTierInfoJSONGenerator;
import pac1.Bean.execDashboard.ExtendedTierJSONData;
import pac1.Bean.execDashboard.JSONGraphData;
import pac1.Bean.execDashboard.TierCallData;
import pac1.Bean.execDashboard.TierNodeInfo;
import pac1.Bean.rptUtilsBean;

public class ExecDashboardServiceImpl implements ExecDashboardService {

  private static final Logger logger = LogManager.getLogger(ExecDashboardServiceImpl.class);

  /**
   * Created once per instance and used by most fetch helpers; fetchMainData builds its own
   * End2EndServiceImpl instead.
   */
  End2EndService end2endService = new End2EndServiceImpl();

  /**
   * Written by setTimePeriods from the graph time key and read by generateDuration to choose the
   * time bar preset; it stays at its previous value when a request carries a body, since neither
   * method runs then.
   */
  String graphTimeLabel = "";
  /**
   * Narrowed to short in getTierInfo and sent as every request's operation type; viewBy goes both
   * into the Duration and into the preset lookup.
   */
  private byte opType = 11;
  private int viewBy = 0;

  /**
   * NETWORKMAP is compared with the body's view type ignoring case; the other request-type names
   * are compared exactly with the requestType query parameter.
   */
  public static final String INSTANCEFLOWMAP = "instanceFlowMap";
  public static final String NETWORKMAP = "networkMap";
  private static final String SERVERINSTANCE = "serverInstance";
  private static final String BT_TABLE_DATA = "BTTableData";
  private static final String CHART_DATA = "chartData";
  private static final String DONUT_CHART_DATA = "donutChartData";

  @Override
  public Object getTierInfo(UriInfo uri, EDReqDTO edDto) {
    try {
      // Copies the query parameters into a mutable map so setTimePeriods can replace the graph
      // time key without touching the UriInfo's own map.
      MultivaluedHashMap<String, String> map = new MultivaluedHashMap(uri.getQueryParameters());
      logger.debug("param map>>> ----: {}", map);
      KPIRequestDTO kpiReqDTO = new KPIRequestDTO();
      kpiReqDTO.setParamHashMap(map);

      // Read only after setTimePeriods has rewritten the key, and left null when a body is
      // present.
      String graphTimeKey = null;
      if (edDto == null) {
        this.setTimePeriods(kpiReqDTO);
        graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
      }

      String productKey = map.getFirst("productKey");
      String transType = map.getFirst("transType");

      String requestType = kpiReqDTO.getParameter(KPIConstants.REQUEST_TYPE);
      String resolution = kpiReqDTO.getParameter(KPIConstants.RESOLUTION);
      String userName = kpiReqDTO.getParameter(KPIConstants.USERNAME);
      String flowMapName = kpiReqDTO.getParameter(KPIConstants.FLOWMAP_NAME);
      String valueType = kpiReqDTO.getParameter(KPIConstants.GRAPH_VALUE_TYPE);
      String tierName = kpiReqDTO.getParameter(KPIConstants.TIER_NAME);
      String reqVecName = kpiReqDTO.getParameter(KPIConstants.REQ_VEC_NAME);
      String arrBTTier = kpiReqDTO.getParameter("arrBTTier");
      String instanceName = kpiReqDTO.getParameter("instanceName");
      String arrBTActualTier = kpiReqDTO.getParameter("arrBTActualTier");
      // True whenever the parameter is present at all, so "isMainCall=false" still counts as a
      // main call.
      boolean isMainCall = kpiReqDTO.getParameter("isMainCall") != null;
      boolean running = Boolean.parseBoolean(kpiReqDTO.getParameter("running"));
      boolean running1 = Boolean.parseBoolean(kpiReqDTO.getParameter("running1"));
      boolean cmt = Boolean.parseBoolean(kpiReqDTO.getParameter("cmt"));
      String zoneId = kpiReqDTO.getParameter("zoneId");
      // Absent values default to 0; non-numeric text throws NumberFormatException, which the outer
      // catch turns into a null result.
      long testDuration = kpiReqDTO.getParameter("testDuration") == null ? 0 : Long.parseLong(kpiReqDTO.getParameter("testDuration"));
      long st = kpiReqDTO.getParameter("st") == null ? 0 : Long.parseLong(kpiReqDTO.getParameter("st"));
      String prodType = kpiReqDTO.getParameter("prodType");
      // Both flags default to true when the parameter is absent; any present value other than
      // "true" in any case gives false.
      Boolean isMappingShared = kpiReqDTO.getParameter(KPIConstants.GLOBAL_RENAMING) == null ? true : Boolean.parseBoolean(kpiReqDTO.getParameter(KPIConstants.GLOBAL_RENAMING));
      Boolean nonZeroIP = kpiReqDTO.getParameter(KPIConstants.NON_ZERO_IP) == null ? true : Boolean.parseBoolean(kpiReqDTO.getParameter(KPIConstants.NON_ZERO_IP));
      valueType = kpiReqDTO.getParameter(KPIConstants.GRAPH_VALUE_TYPE);

      // True only when the parameter equals "All" ignoring case; absent or any other value gives
      // false.
      boolean isAll = kpiReqDTO.getParameter(KPIConstants.IS_ALL) == null ? false : kpiReqDTO.getParameter(KPIConstants.IS_ALL).equalsIgnoreCase("All");
      String inputStore = kpiReqDTO.getParameter("storeName");

      String severityType = kpiReqDTO.getParameter("alertSevType") == null ? "" : kpiReqDTO.getParameter("alertSevType");

      Duration duration = null;

      EDReqDTO edReqObj = new EDReqDTO();
      // Starts with all seven filter indices; the json branch later narrows this to index 6 alone.
      int[] dataFilter = {0, 1, 2, 3, 4, 5, 6};
      edReqObj.setDataFilter(dataFilter);
      edReqObj.setOpType((short) this.opType);
      edReqObj.setUser(userName);
      edReqObj.setPk(productKey);
      edReqObj.setAll(isAll);
      edReqObj.setFlowMapName(flowMapName);
      edReqObj.setNonZeroIP(nonZeroIP);
      edReqObj.setTransType(transType);
      edReqObj.setAlertSevType(severityType);
      edReqObj.setReqVecName(reqVecName);
      edReqObj.setResolution(resolution);
      edReqObj.setReqType(requestType);
      edReqObj.setGRAPH_KEY(graphTimeKey);
      edReqObj.setValueType(valueType);

      edReqObj.setArrBTActualTier(arrBTActualTier);
      edReqObj.setInstanceName(instanceName);
      edReqObj.setMainCall(isMainCall);
      edReqObj.setRunning(running);
      edReqObj.setRunning1(running1);
      edReqObj.setCmt(cmt);
      edReqObj.setSt(st);
      edReqObj.setTestDuration(testDuration);
      edReqObj.setZoneId(zoneId);
      edReqObj.setProdType(prodType);

      // Falls back to arrBTTier when no tier name parameter is given, and that value may be a
      // comma-separated list used by the chart branches.
      if (tierName == null)
        edReqObj.setTierName(arrBTTier);
      else
        edReqObj.setTierName(tierName);

      // View type is only ever set from the body, so the network-map branch can only be reached by
      // a request that carries one.
      if (edDto != null) {
        edReqObj.setViewType(edDto.getViewType());
        edReqObj.setTagsValueForE2e(edDto.getTagsValueForE2e());
        edReqObj.setSubjectFilterValue(edDto.getSubjectFilterValue());
        edReqObj.setE2eConfigurableMetrics(edDto.getE2eConfigurableMetrics());
        edReqObj.setConnectionlinkThreshold(edDto.getConnectionlinkThreshold());
        edReqObj.setTr(edDto.getTr());
        edReqObj.setDc(edDto.getDc());
        edReqObj.setDuration(edDto.getDuration());
        duration = edDto.getDuration();
        edReqObj.setCctx(edDto.getCctx());
        edReqObj.setTransactionCount(edDto.getTransactionCount());
      } else {
        // Without a body, the test run, duration and request context come from the query parameters.
        int testRun = kpiReqDTO.getParameter(KPIConstants.TR_NUM) == null ? 0 : Integer.parseInt(kpiReqDTO.getParameter(KPIConstants.TR_NUM));
        edReqObj.setTr(testRun);
        // Built from the query flags plus the graphTimeLabel that setTimePeriods stored a few
        // lines earlier.
        duration = generateDuration(running, running1, cmt, zoneId, st, testDuration, testRun, prodType);
        edReqObj.setDuration(duration);
        edReqObj.setCctx(generateCCTX(userName, productKey, prodType));
      }
      edReqObj.setGlobalRenaming(isMappingShared); //false for Dc level mappings ,true for global level mapping

      // Checked before the request type, so a network-map view wins whatever requestType says.
      if ((edReqObj.getViewType() != null) && edReqObj.getViewType().equalsIgnoreCase(NETWORKMAP)) {
        ExtendedTierJSONData fetchNetworkData = EDDataNetworkTopology.GenerateExtendedTierJsonData(edReqObj);
        fetchNetworkData.setDcName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
        return fetchNetworkData;
      }
      // A null, empty or "json" request type all return the main tier map, fetched with only data
      // filter 6.
      if ((requestType == null) || requestType.length() == 0 || requestType.equals("json")) {
        edReqObj.setDataFilter(new int[]{6});
        ExtendedTierJSONData extendedTierJSONData = fetchMainData(edReqObj);
        // A non-empty storeName narrows the map to one store tier and its backends before the
        // timestamps are added.
        if (inputStore != null && inputStore.length() > 0) {
          storeTierStatus(inputStore, extendedTierJSONData);
        }
        extendedTierJSONData.setDcName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
        // If a body supplies no duration, getSt throws here and the catch returns null.
        extendedTierJSONData.setStartTimeStamp(duration.getSt());
        extendedTierJSONData.setEndTimeStamp(duration.getEt());
        return extendedTierJSONData;
      } else if ((requestType != null) && requestType.equals(SERVERINSTANCE)) {
        TierE2EInfoDataHolder extendedTierJSONData = fetchServerInstance(edReqObj);
        // Audit entries use the user and product key from the request context, which comes from
        // the body or from generateCCTX.
        CavAuditLogger.log(3, edReqObj.getCctx().getU(), edReqObj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ED", "Show tier info of selected node"), " Show tier info activity", "Show server and instance of selected node: " + edReqObj.getTierName());
        return extendedTierJSONData.getTierInfo();

      } else if ((requestType != null) && requestType.equals(INSTANCEFLOWMAP)) {
        ExtendedTierJSONData extendedTierJSONData = fetchInstanceFlowMap(edReqObj);
        extendedTierJSONData.setDcName(kpiReqDTO.getParameter(KPIConstants.DC_NAME));
        extendedTierJSONData.setStartTimeStamp(duration.getSt());
        extendedTierJSONData.setEndTimeStamp(duration.getEt());
        CavAuditLogger.log(3, edReqObj.getCctx().getU(), edReqObj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ED", "Top 10 transaction"), " Top 10 transaction activity", "User perform top 10 transaction operation on node :" + edReqObj.getTierName());
        return extendedTierJSONData;
      } else if ((requestType != null) && requestType.equals(BT_TABLE_DATA)) {
        EDTierNodeBTJSONData edTierNodeBTJSONData = fetchTopTransactions(edReqObj);
        CavAuditLogger.log(3, edReqObj.getCctx().getU(), edReqObj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ED", "Top 10 transaction"), " Top 10 transaction activity", "User perform top 10 transaction operation on node :" + edReqObj.getTierName());
        return edTierNodeBTJSONData;
      } else if ((requestType != null) && requestType.equals(CHART_DATA)) {
        // The main data fetch result is discarded. The comma-separated tier names are then set one
        // at a time on the shared request, so each fetchShowDashboardData call sees a single tier.
        // For example, "A,B" appends A's charts and then B's to one list, and edReqObj keeps "B"
        // afterwards.
        ArrayList<JSONGraphData> chartJSONData = new ArrayList<JSONGraphData>();
        fetchMainData(edReqObj);
        String[] tierArray = edReqObj.getTierName().split(",");
        for (String tier : tierArray) {
          edReqObj.setTierName(tier);
          fetchShowDashboardData(edReqObj, chartJSONData);
        }
        return chartJSONData;
      } else if ((requestType != null) && requestType.equals(DONUT_CHART_DATA)) {
        ArrayList<ExtendedTierInfoJSONGenerator.MainDonut> donutChartData = new ArrayList<ExtendedTierInfoJSONGenerator.MainDonut>();
        genDonutChartData(edReqObj, donutChartData);
        CavAuditLogger.log(3, edReqObj.getCctx().getU(), edReqObj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ED", "Show tier info of every node"), " Show tier info activity", "User show donut chart of server health and TPS,response time and CPU utilization on node:  " + edReqObj.getTierName());

        return donutChartData;
      }
    } catch (Exception e) {
      // Any exception is logged and falls through to null, which is also returned for a request
      // type that matches no branch.
      logger.error("Exception in tierInfo : {}", e);
    }
    return null;
  }

  /**
   * Keeps only the first call-data entry whose actual tier name contains storeName, then keeps
   * node info only for that tier and its backends. For example, storeName "S12" matches "S12-Web",
   * and the nodes kept are those whose actual tier name is "S12-Web" or one of its backends'
   * actual names. If nothing matches, a freshly built TierCallData replaces the list. Because the
   * catch only logs, a failure after the clear leaves the lists partly filtered.
   */
  private void storeTierStatus(String inputStore, ExtendedTierJSONData extendedTierJSONData) {
    try {
      TierCallData storeTierCallData = new TierCallData();
      for (TierCallData tierCallData : extendedTierJSONData.getCallData()) {
        if (tierCallData.getActualTierName().contains(inputStore)) {
          storeTierCallData = tierCallData;
          break;
        }
      }
      extendedTierJSONData.getCallData().clear();
      extendedTierJSONData.getCallData().add(storeTierCallData);

      ArrayList<String> nameList = new ArrayList<>();
      //adding the father tier to list
      nameList.add(storeTierCallData.getActualTierName());
      storeTierCallData.getBackEndList().forEach(k -> nameList.add(k.getActualTierName()));

      ArrayList<TierNodeInfo> storeTierNodeInfoList = new ArrayList<>();
      for (TierNodeInfo tierNodeInfo : extendedTierJSONData.getNodeInfo()) {
        // Matches by actual tier name with exact list membership, unlike the substring match used
        // to find the store entry.
        if (nameList.contains(tierNodeInfo.getActualTierName())) {
          storeTierNodeInfoList.add(tierNodeInfo);
        }
      }
      extendedTierJSONData.getNodeInfo().clear();
      extendedTierJSONData.getNodeInfo().addAll(storeTierNodeInfoList);
    } catch (Exception e) {
      logger.error("exception occurred : ", e);
    }
  }

  /**
   * Fetches the main map with a blank request type, then switches to "chartData" for the per-tier
   * chart fetches below. For each comma-separated tier, the loop keeps going, so the last node
   * info whose name matches ignoring case supplies the colour split and entity type.
   */
  private void genDonutChartData(EDReqDTO edReqObj, ArrayList<ExtendedTierInfoJSONGenerator.MainDonut> arrMainDonuts) {
    edReqObj.setReqType("");
    ExtendedTierJSONData extendedTierJSONData = fetchMainData(edReqObj);
    edReqObj.setReqType("chartData");
    String tierArray[] = edReqObj.getTierName().split(",");
    for (String tierName : tierArray) {
      ExtendedTierInfoJSONGenerator.MainDonut mainDonut = new ExtendedTierInfoJSONGenerator.MainDonut();
      ArrayList<ArrayList<Object>> donut = new ArrayList<>();
      edReqObj.setTierName(tierName);
      TierNodeInfo.ColorPct serverColorPct = null;
      for (TierNodeInfo tierNodeInfo : extendedTierJSONData.getNodeInfo()) {
        if (!(tierNodeInfo.getName().equalsIgnoreCase(tierName))) continue;
        serverColorPct = tierNodeInfo.getServerColorPct();
        int entityType = tierNodeInfo.getEntityType();
        mainDonut.setEntityType(entityType);
      }
      // Defaults to 100/0/0 when no node matches or it has no colour split; when both major and
      // critical are zero, normal is forced to 100.
      double normal = 100.0;
      double major = 0.0;
      double critical = 0.0;
      if (serverColorPct != null) {
        normal = serverColorPct.getNormal();
        major = serverColorPct.getMajor();
        critical = serverColorPct.getCritical();
      }
      if (major == 0.0 && critical == 0.0) normal = 100.0;

      ArrayList<Double> list = new ArrayList<>();
      list.add(normal);
      list.add(major);
      list.add(critical);
      // Sorted ascending, then each value is labelled by comparing it in turn with normal, major
      // and critical. Unboxing makes == a numeric comparison, and the flags stop a label from
      // being used twice. For example, 60/30/10 gives Critical, Major, Normal, while 100/0/0 gives
      // Major 0, Critical 0, Normal 100.
      Collections.sort(list);
      // Applying Check for only first Instance of Normal, Major & Critical
      boolean normalFlag = true;
      boolean majorFlag = true;
      boolean criticalFlag = true;
      // Holds flat label and hex colour pairs, in the same order as the donut slices.
      ArrayList<String> colorCode = new ArrayList<>();

      for (int i = 0; i < list.size(); i++) {
        System.out.println(list.get(i));
        ArrayList<Object> arrayList = new ArrayList<>();
        if ((list.get(i)) == normal && normalFlag) {
          arrayList.add("Normal");
          arrayList.add(normal);
          colorCode.add("Normal");
          colorCode.add("#6FC388");
          normalFlag = false;
        } else if ((list.get(i)) == major && majorFlag) {
          arrayList.add("Major");
          arrayList.add(major);
          colorCode.add("Major");
          colorCode.add("#FFB565");
          majorFlag = false;
        } else if ((list.get(i)) == critical && criticalFlag) {
          arrayList.add("Critical");
          arrayList.add(critical);
          colorCode.add("Critical");
          colorCode.add("#FF6262");
          criticalFlag = false;
        }
        donut.add(arrayList);
      }
      ArrayList<JSONGraphData> chartDataList = new ArrayList<JSONGraphData>();
      // Uses the tier name set at the top of this iteration, so each donut carries only its own
      // tier's TPS, response and CPU series.
      fetchShowDashboardData(edReqObj, chartDataList);
      mainDonut.setGraphInfo(chartDataList);
      mainDonut.setName(tierName);
      mainDonut.setDonut(donut);
      mainDonut.setColorCode(colorCode);
      arrMainDonuts.add(mainDonut);
    }
  }

  /**
   * Copies each transaction row from the service into a table row, keeping the service's order,
   * and wraps them all in a single EDTierNode.
   */
  private EDTierNodeBTJSONData fetchTopTransactions(EDReqDTO edReqObj) {

    TopTransactionsDTO dataDTO = end2endService.getTopTenTransaction(edReqObj);

    List<TopTransactionsDTO.Data> dataList = dataDTO.getData();

    EDTierNodeBTJSONData top10Data = new EDTierNodeBTJSONData();
    ArrayList<EDTierNodeBTJSONData.EDTierNode> edTierNodeList = new ArrayList<EDTierNodeBTJSONData.EDTierNode>();
    ArrayList<EDTierNodeBTDTO.TierBTTableData> btDataList = new ArrayList<EDTierNodeBTDTO.TierBTTableData>();

    for (TopTransactionsDTO.Data data : dataList) {
      EDTierNodeBTDTO.TierBTTableData btData = new EDTierNodeBTDTO.TierBTTableData();

      btData.setBtName(data.getTransaction());
      btData.setTPS(data.getTps());
      btData.setRES(data.getRes());
      btData.setCount(data.getCount());
      btData.setAvg(data.getAvg());
      btData.setMax(data.getMax());
      btData.setMin(data.getMin());

      btDataList.add(btData);
    }
    EDTierNodeBTJSONData.EDTierNode edTierNodeObj = new EDTierNodeBTJSONData.EDTierNode();
    edTierNodeObj.setData(btDataList);
    edTierNodeList.add(edTierNodeObj);
    top10Data.setEdTierNodeList(edTierNodeList);
    return top10Data;
  }

  /**
   * Any failure is logged and returns null; the caller's setDcName then throws and getTierInfo
   * returns null.
   */
  private ExtendedTierJSONData fetchInstanceFlowMap(EDReqDTO edReqObj) {
    try {

      TierInfoDataDTO dataDTO = end2endService.getInstanceFlowmapData(edReqObj);

      return dataDTO.getExtTierJSONData();
    } catch (Exception e) {
      logger.error("Failed to fetch instance flow map data", e);
      return null;
    }
  }

  private TierE2EInfoDataHolder fetchServerInstance(EDReqDTO edReqObj) {

    return end2endService.generateAndGetTierEndToEndData(edReqObj);
  }

  /**
   * Removes two kinds of node from nodeInfo: any node named after a backend's actual tier name
   * when that differs from the backend's display name, and every node with entity type 1. For
   * example, a backend shown as "db-alias" with actual tier "TierX" removes the node named
   * "TierX". Removal compares node names, not actual tier names, and duplicates in the removal
   * list are harmless.
   */
  private ExtendedTierJSONData fetchMainData(EDReqDTO edReqObj) {
    End2EndService impl = new End2EndServiceImpl();
    TierInfoDataDTO dataDTO = impl.getMainData(edReqObj);

    List<String> nodesToBeRemoved = new ArrayList<>();
    // Get backend nodes with actual tier name and name equality check from callData
    ArrayList<TierCallData> callData = dataDTO.getExtTierJSONData().getCallData();
    for (TierCallData tierCallData : callData) {
      ArrayList<TierCallData.BackEnd> backEndList = tierCallData.getBackEndList();
      for (TierCallData.BackEnd backendObj : backEndList) {
        String name = backendObj.getName();
        String actualTierName = backendObj.getActualTierName();
        if (!name.equals(actualTierName)) {
          nodesToBeRemoved.add(actualTierName);
        }
      }
    }

    // Get parent nodes with entity type == 1 from nodeInfo
    ArrayList<TierNodeInfo> nodeInfo = dataDTO.getExtTierJSONData().getNodeInfo();
    for (TierNodeInfo nodeObj : nodeInfo) {
      if (nodeObj.getEntityType() == 1) {
        // Get Name of Node
        String nodeName = nodeObj.getName();
        nodesToBeRemoved.add(nodeName);
      }
    }
    // Filter Final Node 
    ArrayList<TierNodeInfo> finalNodeArray = new ArrayList<>();
    for (TierNodeInfo tierNodeInfo : nodeInfo) {
      String nodeName = tierNodeInfo.getName();
      if (!nodesToBeRemoved.contains(nodeName)) {
        finalNodeArray.add(tierNodeInfo);
      }
    }
    logger.info("Removed Node List ===> {}", nodesToBeRemoved);
    dataDTO.getExtTierJSONData().setNodeInfo(finalNodeArray);

    return dataDTO.getExtTierJSONData();
  }

  /**
   * Parses JSON with the Jackson 1 ObjectMapper into the given class, printing the stack trace and
   * returning null instead of throwing on failure.
   */
  public static <T> T mapJsonToObj(String data, Class<T> className) {
    try {
      ObjectMapper objectMapper = new ObjectMapper();
      return objectMapper.readValue(data, className);
    } catch (JsonParseException jsonParseException) {
      jsonParseException.printStackTrace();
    } catch (JsonMappingException jsonMappingException) {
      jsonMappingException.printStackTrace();
    } catch (IOException ioException) {
      ioException.printStackTrace();
    }
    return null;
  }

  private void fetchShowDashboardData(EDReqDTO edReqObj, ArrayList<JSONGraphData> chartDataList) {
    try {

      ArrayList<JSONGraphData.Series> seriesList = null;
      ArrayList<JSONGraphData.Series.Data> dataList = null;
      JSONGraphData chartData = null;
      JSONGraphData.Series series = null;
      ExtendedTierData tierData = new ExtendedTierData();
      TimeStampDetails tsDetails = new TimeStampDetails();
      // Getting highcharts with all the required chart details
      EDHighChart chart = (EDHighChart) end2endService.getShowDashboard(edReqObj, null, tierData, tsDetails);
      logger.debug("ExtendedTierData : {}", tierData.getGraphsData());

      List<EDHighChart> chartList = chart.getCharts();
      for (EDHighChart highChart : chartList) {
        double[] data = null;
        // Charts without a series are skipped; only the first series is used, and its data must be
        // a double array.
        if (highChart.getHighchart().getSeries() == null || highChart.getHighchart().getSeries().size() == 0)
          continue;
        else
          data = (double[]) highChart.getHighchart().getSeries().get(0).getData();

        dataList = new ArrayList<JSONGraphData.Series.Data>();
        series = new JSONGraphData.Series();
        seriesList = new ArrayList<JSONGraphData.Series>();
        chartData = new JSONGraphData();
        long x = tsDetails.getSt();
        int freq = tsDetails.getFrequency();

        // Values below -1.0 become 0, while -1.0 itself is kept. x is advanced before each point,
        // so the first point falls one interval after the start; for example, st 1,000,000 ms and
        // frequency 60 give x values 1,060,000 then 1,120,000.
        for (double d : data) {
          JSONGraphData.Series.Data seriesData = new JSONGraphData.Series.Data();
          if (d < -1.0) seriesData.setY(0.0);
          else seriesData.setY(d);
          x = x + (freq * 1000);
          seriesData.setX(x);
          logger.debug("TimeStamp :{} ", x);
          dataList.add(seriesData);
        }
        series.setData(dataList);
        series.setName(edReqObj.getTierName());

        seriesList.add(series);
        chartData.setSeries(seriesList);

        // The chart title picks the name and the graph-data-map key: 1 for TPS, 2 for response
        // time, and 18 for any other title, which is labelled CPU. A missing key throws, and the
        // catch drops the rest of this tier's charts.
        if ("Transactions Per Sec".equals(highChart.getTitle())) {
          chartData.setName("TPS");
          chartData.setCount((int) tierData.getGraphDataMap().get(1).getGraphStats().getCount());
          chartData.setAvg((long) tierData.getGraphDataMap().get(1).getGraphStats().getAvgData());
          chartData.setSum((long) tierData.getGraphDataMap().get(1).getGraphStats().getAvgData());
        } else if ("Response Time(ms)".equals(highChart.getTitle())) {
          chartData.setName("RES");
          chartData.setCount((int) tierData.getGraphDataMap().get(2).getGraphStats().getCount());
          chartData.setAvg((long) tierData.getGraphDataMap().get(2).getGraphStats().getAvgData());
          chartData.setSum((long) tierData.getGraphDataMap().get(2).getGraphStats().getAvgData());
        } else {
          chartData.setName("CPU");
          chartData.setCount((int) tierData.getGraphDataMap().get(18).getGraphStats().getCount());
          chartData.setAvg((long) tierData.getGraphDataMap().get(18).getGraphStats().getAvgData());
          chartData.setSum((long) tierData.getGraphDataMap().get(18).getGraphStats().getAvgData());
        }
        // Uses the JVM's default time zone, not the zoneId from the request.
        chartData.setTimeZone(TimeZone.getDefault().getID());
        chartData.setDcName(edReqObj.getDc());

        chartDataList.add(chartData);

      }

    } catch (Exception e) {
      logger.error("Exception in fetchShowDashboardData : {}", e);
    }
  }

  /**
   * The preset comes from graphTimeLabel, passed as both label arguments, and viewBy. Index 1 of
   * the returned time bar is used as the start time and index 2 as the end time.
   */
  private Duration generateDuration(boolean running, boolean running1, boolean cmt, String zoneId, long st, long duration, int testRun, String prodType) {
    Duration result = new Duration();
    result.setViewBy(viewBy);
    result.setPreset(com.dorrerio.web.utils.GlobalTimebarUtils.getGraphTimeKeyID(graphTimeLabel, graphTimeLabel, viewBy));
    long[] timeBar = GlobalTimebarUtils.getTimeForGlobalTimebar(result.getPreset(), false, running, 0, 0, 0, testRun, running1, prodType, st, duration, cmt, zoneId, 0, null);
    result.setSt(timeBar[1]);//st
    result.setEt(timeBar[2]);//et
    return result;
  }

  private Cctx generateCCTX(String userName, String productKey, String prodType) {
    Cctx cctx = new Cctx();
    cctx.setPk(productKey);
    cctx.setProdType(prodType);
    cctx.setU(userName);
    // Context key is always "Default" for requests built from query parameters.
    cctx.setCck("Default");

    return cctx;
  }

  /**
   * When an applied time period is present, "undefined" start, end and event-day values become
   * null, blank ones are skipped, and the rest are parsed as MM/dd/yyyy HH:mm:ss. The derived key
   * replaces GRAPH_TIME_KEY in the map that getTierInfo reads. The label, however, is built from
   * the key as it was before that replacement.
   */
  private void setTimePeriods(KPIRequestDTO kpiReqDTO) {
    MultivaluedHashMap<String, String> paramHashMap = kpiReqDTO.getParamHashMap();
    String timePeriod = kpiReqDTO.getParameter(KPIConstants.APPLIED_TIME_PERIOD);
    String startTime = kpiReqDTO.getParameter(KPIConstants.APPLIED_START_TIME);
    String endTime = kpiReqDTO.getParameter(KPIConstants.APPLIED_END_TIME);
    String eventDay = kpiReqDTO.getParameter(KPIConstants.APPLIED_EVENT_DAY);
    String graphTimeKey = kpiReqDTO.getParameter(KPIConstants.GRAPH_TIME_KEY);
    Date strStartDate = null;
    Date strEndDate = null;
    if (timePeriod != null) {
      if (startTime != null && startTime.trim().equalsIgnoreCase("undefined"))
        startTime = null;

      if (endTime != null && endTime.trim().equalsIgnoreCase("undefined"))
        endTime = null;

      if (eventDay != null && eventDay.trim().equalsIgnoreCase("undefined"))
        eventDay = null;

      if (startTime != null && !startTime.equals(" ") && !startTime.isEmpty()) {
        strStartDate = GraphTimeWindowUtils.getDateObject(startTime.trim(), "MM/dd/yyyy HH:mm:ss");
      } else {
        logger.debug("startTime is not correct ");
      }

      if (endTime != null && !endTime.equals(" ") && !endTime.isEmpty()) {
        strEndDate = GraphTimeWindowUtils.getDateObject(endTime.trim(), "MM/dd/yyyy HH:mm:ss");
      } else {
        logger.debug("endTime is not correct ");
      }

      String tempGraphTimeKey = GraphTimeWindowUtils.getTBTRDGraphTimeKey(timePeriod, strStartDate, strEndDate);
      logger.debug("tempGraphTimeKey = {}", tempGraphTimeKey);
      paramHashMap.remove(KPIConstants.GRAPH_TIME_KEY);
      paramHashMap.add(KPIConstants.GRAPH_TIME_KEY, tempGraphTimeKey);

      logger.debug("graphTimeKey = {}", graphTimeKey);

      // Falls back to Last_60_Minutes only inside the time-period branch; with no time period and
      // no key, the trim below throws and getTierInfo returns null.
      if (graphTimeKey == null) {
        logger.error("GraphTimeKey time key is null.");
        graphTimeKey = "Last_60_Minutes";
      }
    }

    // Keys starting with "today" or "last_day" in any case are tested first, so "Last_Day" keys
    // never reach the minute parser. "Last" and "SPECIFIED" are case-sensitive checks, and
    // anything unmatched is labelled through GraphTimeWindowUtils with the event day.
    if (graphTimeKey.trim().toLowerCase().startsWith("today") || graphTimeKey.trim().toLowerCase().startsWith("last_day")) {
      logger.debug("debug node in today case graphTimeKey {}", graphTimeKey);
      graphTimeLabel = "Today";
    } else if (graphTimeKey.trim().startsWith("Last")) {
      graphTimeLabel = getTimeFromGraphKey(graphTimeKey);
    } else if (graphTimeKey.trim().toLowerCase().startsWith("yesterday")) {
      logger.debug("debug node in yesterday case graphTimeKey {}", graphTimeKey);
      graphTimeLabel = "Yesterday";
    } else if (graphTimeKey.trim().startsWith("SPECIFIED")) {
      graphTimeLabel = graphTimeKey;
    } else {
      graphTimeLabel = GraphTimeWindowUtils.getGraphTimeLabel(graphTimeKey, eventDay);
    }
  }

  private String getTimeFromGraphKey(String graphTimeKey) {
    // Whole hours by integer division: 15 minutes gives "Last 15 Minutes", 60 and 90 both give
    // "Last 1 Hour", and 240 gives "Last 4 Hours".
    int hr = (getNMinuteFromKey(graphTimeKey) / 60);
    if (hr < 1)
      return "Last " + getNMinuteFromKey(graphTimeKey) + " Minutes";
    else if (hr == 1)
      return "Last " + hr + " Hour";
    else
      return "Last " + hr + " Hours";
  }

  /**
   * Returns the second underscore-separated token as an int, so "Last_60_Minutes" gives 60; a key
   * without that token or with non-numeric text is logged and gives 0.
   */
  public int getNMinuteFromKey(String key) {
    try {
      String parts[] = key.split("_");
      return Integer.parseInt(parts[1].trim());
    } catch (Exception e) {
      logger.error(e);
    }
    return 0;
  }

  // fetch the E2E configurable metrics
  @Override
  public Object getConfigurableMetric(UriInfo uri) {
    // Reads the metric configuration from sys/KPI under the work path into Gson's generic maps and
    // lists; a missing file or a read error gives null.
    String fileName = "E2EMetricConfigurable.json";
    String filePath = Config.getWorkPath() + "/webapps/sys/KPI/" + fileName;
    File file = new File(filePath);
    Gson gson = new Gson();

    if (file.exists()) {
      try (JsonReader jsonReader = new JsonReader(new FileReader(file))) {
        return gson.fromJson(jsonReader, Object.class);

      } catch (IOException e) {
        logger.info("E2EMetricConfigurable.json file does not exists");
        return null;
      }
    }
    return null;
  }

  @Override
  public TierDTO getDependentTierList(String source) {
    TierDTO response = new TierDTO();
    // The test run number comes from the shared DCInfoDTO instance and selects the TR directory
    // read below.
    String tr = DCInfoDTO.getInstance().getTestRun();
    List<String> parentTierList = new ArrayList<>();
    List<String> childTierList = new ArrayList<>();

    try {
      String fileName = "ndIntegrationPoint.conf";
      String filePath = Config.getWorkPath() + "/webapps/logs/TR" + tr + "/topology/" + fileName;
      File file = new File(filePath);

      if (!file.exists()) {
        response.setStatus(new Status(404, "FILE_NOT_FOUND", "ndIntegrationPoint.conf not found"));
        return response;
      }

      // Decodes the file with the platform default charset.
      String json = new String(Files.readAllBytes(file.toPath()));
      JsonParser parser = new JsonParser();
      JsonObject jsonObj = parser.parse(json).getAsJsonObject();

      // If "backendNamesMappings" is absent this is null, the loop throws, and the catch reports
      // status 500.
      JsonArray mappingsArray = jsonObj.getAsJsonArray("backendNamesMappings");
      boolean tierFound = false;

      for (JsonElement element : mappingsArray) {
        JsonObject mapping = element.getAsJsonObject();
        String srcTier = mapping.get("srcTier").getAsString();
        JsonArray backendData = mapping.getAsJsonArray("backendData");

        // ✅ Child logic
        if (srcTier.equalsIgnoreCase(source)) {
          tierFound = true;

          for (JsonElement backendElement : backendData) {
            String destTier = backendElement.getAsJsonObject().get("destTier").getAsString();
            if (!source.equalsIgnoreCase(destTier)) {
              childTierList.add(destTier);
            }
          }
        }

        // ✅ Parent logic
        for (JsonElement backendElement : backendData) {
          String destTier = backendElement.getAsJsonObject().get("destTier").getAsString();
          if (destTier.equalsIgnoreCase(source)) {
            // The source tier is not its own parent
            if (!srcTier.equalsIgnoreCase(source)) {
              parentTierList.add(srcTier);
            }
            // Stops after the first match so a mapping adds its source at most once, even if it
            // lists the tier twice.
            break;
          }
        }
      }

      // A tier that has no mapping of its own and that no other tier calls is reported with status
      // 400.
      if (!tierFound && parentTierList.isEmpty()) {
        response.setStatus(new Status(400, "SOURCE_NOT_FOUND", "No tier found for: " + source));
        return response;
      }

      // ✅ Prepare response map
      Map<String, Object> tierMap = new HashMap<>();
      tierMap.put("parentTier", parentTierList);
      tierMap.put("childTier", childTierList);

      response.setStatus(new Status(200, "SUCCESS", "Tiers fetched successfully"));
      response.setData(tierMap);
      return response;

    } catch (Exception e) {
      logger.error("Error reading tier list", e);
      response.setStatus(new Status(500, "ERROR", e.getMessage()));
      return response;
    }
  }
}
