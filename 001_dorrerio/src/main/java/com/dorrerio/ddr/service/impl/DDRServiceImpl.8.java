package com.dorrerio.ddr.service.impl;

import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.ddr.dto.ExcepStackDataReqDto;
import com.dorrerio.ddr.dto.MethodTimingReqDTO;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.dto.ServiceMethodTimingData;
import com.dorrerio.ddr.dto.ServiceMethodTimingTable;
import com.dorrerio.ddr.dto.TableData;
import com.dorrerio.ddr.dto.TransactionFlowMapReqDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RestResource;
import pac1.Bean.RestResourceProcessor;
import pac1.Bean.Scenario;
import pac1.Bean.TrxFlowmapDataInfo;

public class DDRServiceImpl implements DDRService {

  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
  boolean CacheAgg = true;
  String userName = "ddruser";
  String checkNodeMultiDC = "-";
  private static String methodBodyStr = "";
  TransactionTracingExecuteQuery tracingExecuteQuery = null;

  public List<Panels> getTxnFlowQueryMetaData(TransactionFlowMapReqDTO trxnFlowMapReqDTO, List<Panels> panelList) {
    long startTime = System.currentTimeMillis();
    HashMap metaMap = new HashMap();
    DDRUtils objDDrUtils = new DDRUtils();
    MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapMetaParams(trxnFlowMapReqDTO);
    try {
      String testRun = param.getFirst("testRun");
      String entityID = param.getFirst("entityID");
      String sqlIDs = param.getFirst("sqlIDs");
      String subType = param.getFirst("subType");
      RestResource restResource = new RestResource();
      metaMap = restResource.getTransactionFlowQueryMetaDataMap(subType, testRun, entityID, sqlIDs);
      logger.debug("Rest Call Completed for fetching Data. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
      for (Panels panel : panelList) {
        panel.setData(metaMap);
      }
      return panelList;
    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception is coming {}", e);
    }
    return panelList;
  }

  public String getCmndArgs(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {

    DDRUtils objDDrUtils = new DDRUtils();
    MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapParams(trxnFlowMapReqDTO);
    StringBuilder strCmdArgs = new StringBuilder();

    String testRun = param.getFirst("testRun");
    String object = param.getFirst("object");
    String status = param.getFirst("status");
    String fpInstance = param.getFirst("fpInstance");

    String startTime = param.getFirst("startTime");
    String endTime = param.getFirst("endTime");
    String enableNewSQB = param.getFirst("enableNewSQB");
    String enableDDRDebug = param.getFirst("enableDDRDebug");

    validateField(strCmdArgs, testRun, "--testrun");
    validateField(strCmdArgs, object, " --object ");
    validateField(strCmdArgs, status, "  --status ");
    validateField(strCmdArgs, fpInstance, " --getchildflowpath");

    validateField(strCmdArgs, startTime, " --abs_starttime");
    validateField(strCmdArgs, endTime, " --abs_endtime");
    validateField(strCmdArgs, enableNewSQB, "--enableNewSQB");
    validateField(strCmdArgs, enableDDRDebug, " --enableDDRDebug");

    String cmdArgs = strCmdArgs + "";
    return cmdArgs;

  }

  @Override
  public String getExceptionStackData(ExcepStackDataReqDto excpSatckDataReqDTO) {
    String result = "";
    result = getExcepStackData(excpSatckDataReqDTO);
    return result;
  }

  public String getExcepStackData(ExcepStackDataReqDto excpSatckDataReqDTO) {
    String result = "";
    String key = "";
    Gson gson = new Gson();
    DDRUtils objDDrUtils = new DDRUtils();

    MultivaluedMap<String, String> param = objDDrUtils.getExcpStackDataParams(excpSatckDataReqDTO);
    try {
      if (objDDrUtils.inputparamValidations(excpSatckDataReqDTO.getCacheId())) {
        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        String cacheResult = CachingManager.InitCache(key, 13, excpSatckDataReqDTO.getCacheId());
        if (cacheResult != null && cacheResult.length() > 0) {
          result = (String) cacheResult;
        }
      }

      String fqm = excpSatckDataReqDTO.getFqm();
      String packageName = "";
      String sourceFile = "";
      String methodName = "";
      String lineNum = "", sLlineNum = "", eLlineNum = "";
      long startTime = System.currentTimeMillis();
      if (objDDrUtils.inputparamValidations(fqm)) {
        lineNum = fqm.substring(fqm.indexOf(":") + 1, fqm.indexOf(")"));
        sLlineNum = "/*SL:" + lineNum + "*/";
        eLlineNum = "/*EL:" + lineNum + "*/";

        int bracketIndex = fqm.indexOf("(");
        int lastIndexOfSrc = fqm.indexOf(":");
        sourceFile = fqm.substring(bracketIndex + 1, lastIndexOfSrc);
        String pcmStr = fqm.substring(0, bracketIndex);
        int indexMethod = pcmStr.lastIndexOf(".");
        String packClassStr = pcmStr.substring(0, indexMethod);
        int indexPkg = packClassStr.lastIndexOf(".");
        packageName = packClassStr.substring(0, indexPkg);
        methodName = pcmStr.substring(indexMethod + 1, pcmStr.length());
      }
        RestResource restResource = new RestResource();
        String methodBody = restResource.readMethodBody(fqm, excpSatckDataReqDTO.getJ_uid(), excpSatckDataReqDTO.getTierName(), excpSatckDataReqDTO.getServerName(), excpSatckDataReqDTO.getInstanceName(), excpSatckDataReqDTO.getTestRun(),
                sLlineNum, eLlineNum, packageName, sourceFile, methodName);
        methodBodyStr = methodBody.trim();
        result = methodBody;
        logger.debug("Rest Call Completed for fetching data. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));

        if (objDDrUtils.inputparamValidations(excpSatckDataReqDTO.getCacheId())) {

          CachingManager.saveDataIntoFile(key.hashCode(), result, 13, excpSatckDataReqDTO.getCacheId());
        }
        return result;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }
  }

  @Override
  public TableData getAggregateTransactionFlowMap(TransactionFlowMapReqDTO aggreTrxnFMReqDTO, HttpServletRequest request) {
    TableData aggreTrxnFlowMap = new TableData();
    aggreTrxnFlowMap = getAggreTrxnFlowMapDataFromJsonFile();
    List<Panels> panelsList = aggreTrxnFlowMap.getPanels();
    List<Panels> newpanelsList = getAggregateTrxnFlowMapData(aggreTrxnFMReqDTO, panelsList, request);
    aggreTrxnFlowMap.setPanels(newpanelsList);
    return aggreTrxnFlowMap;
  }

  public TableData getAggreTrxnFlowMapDataFromJsonFile() {
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.AGGR_TRXN_FLOW_MAP_JSON.getAbsolutePath()));
      TableData objTabledata = gson.fromJson(reader, TableData.class);
      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }

  }

  public List<Panels> getAggregateTrxnFlowMapData(TransactionFlowMapReqDTO trxnFlowMapReqDTO, List<Panels> panelList, HttpServletRequest request) {
    try {
      String result = "";
      String key = "";
      Gson gson = new Gson();
      int reportID = 41;
      DDRUtils objDDrUtils = new DDRUtils();
      MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapParams(trxnFlowMapReqDTO);
      String isRefresh = trxnFlowMapReqDTO.getRefresh();
      String isComp = String.valueOf(trxnFlowMapReqDTO.getIsCompress());
      String displayName = trxnFlowMapReqDTO.getDisplayName();

      String tierId = param.getFirst("tierId");
      String urlIndex = trxnFlowMapReqDTO.getUrlIndex();
      if (objDDrUtils.inputparamValidations(trxnFlowMapReqDTO.getCacheId())) {

        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);

        reportID = (null != isComp && isComp.equals("1")) ? 42 : 41;

        String cacheResult = CachingManager.InitCache(key, reportID, trxnFlowMapReqDTO.getCacheId());
        if ((cacheResult != null && cacheResult.length() > 0) && (Integer.parseInt(isRefresh) == 0))
          result = (String) gson.fromJson(cacheResult, result.getClass());
      }

      long startTime = System.currentTimeMillis();
      String strCmdName = "ndi_db_get_flowpath_data";
      StringBuilder strCmdArgs = new StringBuilder();

      boolean enableIps = false;
      try{ 
          enableIps = Boolean.parseBoolean(param.getFirst("enableIps"));
      }catch(Exception e){
    	  logger.error("Exception is coming {}", e);
      }

      if (objDDrUtils.inputparamValidations(trxnFlowMapReqDTO.getBtName()) && !objDDrUtils.inputparamValidations(urlIndex)) {
        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(trxnFlowMapReqDTO.getTestRun());
        urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(trxnFlowMapReqDTO.getTestRun()), trxnFlowMapReqDTO.getBtName());
      }
      if (objDDrUtils.inputparamValidations(trxnFlowMapReqDTO.getTierName()) && !objDDrUtils.inputparamValidations(tierId)) {
        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(trxnFlowMapReqDTO.getTestRun());
        tierId = tracingExecuteQuery.getTierIndexFromTierName(Integer.parseInt(trxnFlowMapReqDTO.getTestRun()), trxnFlowMapReqDTO.getTierName());
      }

      validateField(strCmdArgs, trxnFlowMapReqDTO.getTestRun(), " --testrun ");
      validateField(strCmdArgs, tierId, " --tierid ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getServerId(), " --serverid ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getAppId(), " --appid ");
      validateField(strCmdArgs, urlIndex, " --urlidx ");

      validateField(strCmdArgs, trxnFlowMapReqDTO.getStartTime(), " --abs_starttime ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getEndTime(), " --abs_endtime ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getBtCategory(), " --btcategory ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getStatus(), " --status");

      strCmdArgs.append("  --thread_fp 2 ");

      Vector<String> vecCmdOutput = new Vector<String>();
      CmdExec cmdExec = new CmdExec();

      String trStartTimeStr = Scenario.getTestRunStartTime(Integer.parseInt(trxnFlowMapReqDTO.getTestRun()));
      RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTimeStr, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      boolean bolRsltFlag = (trxnFlowMapReqDTO.getIsSDC() == 1) ? cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null) : true;

      boolean isR = isRefresh.equals("1") ? true : false;
      
	   //Appending displayName to the URL passed for the flow map
	   if (null != displayName) {
		   displayName = displayName + "/";
		   checkNodeMultiDC = displayName;
	   } else {
		  displayName = "-/";
	   }

      TrxFlowmapDataInfo trxFlowmapDataInfo = new TrxFlowmapDataInfo();
      result = trxFlowmapDataInfo.getAggModelOfTrxFlow(trxnFlowMapReqDTO.getUrl() + displayName, vecCmdOutput,
          trxnFlowMapReqDTO.getTestRun(), trxnFlowMapReqDTO.getBtName(),
          trxnFlowMapReqDTO.getStart(), trxnFlowMapReqDTO.getEnd(), key.hashCode(), isR,
          trxnFlowMapReqDTO.getStartTime(), trxnFlowMapReqDTO.getEndTime(), String.valueOf(trxnFlowMapReqDTO.getIsMDC()), trxnFlowMapReqDTO.getRootFpsMDC(), enableIps, trxnFlowMapReqDTO.getCustomQueryParam());

      if (result == null) {
        return null;
      }
      logger.debug("Length of Result--", result.length());
      String[] data = result.split("%%%");
      result = data[0];

      String url = request.getRequestURL().toString();

      if (data.length > 1 && trxnFlowMapReqDTO.getIsSDC() == 1) {
        strCmdArgs = new StringBuilder();
        objDDrUtils.validateParam(strCmdArgs, "testRun", trxnFlowMapReqDTO.getTestRun());
        objDDrUtils.validateParam(strCmdArgs, "strStartTime", trxnFlowMapReqDTO.getStartTime());
        objDDrUtils.validateParam(strCmdArgs, "strEndTime", trxnFlowMapReqDTO.getEndTime());
        objDDrUtils.validateParam(strCmdArgs, "statusCode", trxnFlowMapReqDTO.getStatus());
        objDDrUtils.validateParam(strCmdArgs, "tierName", trxnFlowMapReqDTO.getTierName());
        objDDrUtils.validateParam(strCmdArgs, "btName", trxnFlowMapReqDTO.getBtName());
        objDDrUtils.validateParam(strCmdArgs, "start", String.valueOf(trxnFlowMapReqDTO.getStart()));
        objDDrUtils.validateParam(strCmdArgs, "end", String.valueOf(trxnFlowMapReqDTO.getEnd()));
        objDDrUtils.validateParam(strCmdArgs, "btCategory", trxnFlowMapReqDTO.getBtCategory());
        objDDrUtils.validateParam(strCmdArgs, "refresh", isRefresh);
        objDDrUtils.validateParam(strCmdArgs, "isCompress", isComp);
        objDDrUtils.validateParam(strCmdArgs, "isMDC", String.valueOf(trxnFlowMapReqDTO.getIsMDC()));
        objDDrUtils.validateParam(strCmdArgs, "isSDC", String.valueOf(trxnFlowMapReqDTO.getIsSDC()));
        objDDrUtils.validateParam(strCmdArgs, "enableIps", String.valueOf(enableIps));
        objDDrUtils.validateParam(strCmdArgs, "displayName", trxnFlowMapReqDTO.getDisplayName());
        url = url + "/" + trxnFlowMapReqDTO.getTestRun() + "?" + strCmdArgs;

        RestResource restResource = new RestResource();
        result = result + restResource.handleMDCChildrensToDraw(data[1], url, trxnFlowMapReqDTO.getCacheId(), enableIps, trxnFlowMapReqDTO.getCustomQueryParam(), isRefresh, request.getHeader("cctx"),request.getHeader("NodeInfo"));
      }

      Map<String, Object> btTrendMap = new Gson().fromJson(result, (Type) new TypeToken<HashMap<String, Object>>() {
      }.getType());

      logger.debug("Rest Call Completed for fetching AGG Transaction FlowMap. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));

      if (reportID == 42)
        CachingManager.saveDataIntoFile(key.hashCode(), result, reportID, trxnFlowMapReqDTO.getCacheId());
      else
        CachingManager.saveDataIntoFile(key.hashCode(), result, 41, trxnFlowMapReqDTO.getCacheId());

      for (Panels panel : panelList) {
        panel.setData(btTrendMap);
      }
      return panelList;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }
  }

  @Override
  public HashMap<String, Object> getMultiDCData(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
    HashMap<String, Object> result = new HashMap<>();
    DDRUtils objDDrUtils = new DDRUtils();
    String url = "DashboardServer/v2/ddr/trxnflowquerydata";
    String tr = "1250";
    MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapMultiDCParams(trxnFlowMapReqDTO);
    result = handleMDCData(url, tr, param);
    return result;
  }

  public HashMap<String, Object> handleMDCData(String Url, String tr, MultivaluedMap<String, String> param) {
    RestResource restResource = new RestResource();
    StringBuilder resultSB = new StringBuilder();
    DDRUtils objDDrUtils = new DDRUtils();
    Gson gson = new Gson();
    String postFixURL = Url;
    String allDCInfo = restResource.getDDRDCInfo(tr);
    HashMap<String, String[]> dcInfoMap = restResource.getMapFromDCInfo(allDCInfo);
    HashMap<String, Object> retMap = new HashMap<String, Object>();

    for (Map.Entry<String, String[]> entry : dcInfoMap.entrySet()) {
      String[] props = entry.getValue();
      String dcName = entry.getKey();
      try {
        logger.debug("Current DC -> " + entry.getKey());
        String url = "";

        String ip = props[0].toString().trim();
        String protocol = props[2].toString().trim().replaceAll("\\]", "");
        String port = props[1].toString().trim();
        logger.debug("Properties : IP " + ip + "  , port : " + port + " , protocol : " + protocol);

        String childTestRun = props[6].toString().trim().replaceAll("\\]", "");
        resultSB.append(",");
        String returnVal = "";

        if (protocol.equalsIgnoreCase("https")) { // Make a HTTPS post call
          logger.debug("Inside POST Case");
          url = protocol + "://" + ip + ":" + props[1] + "/" + postFixURL;

          param.remove("testRun");
          param.add("testRun", childTestRun);
          String urlParameters = gson.toJson(param);
          urlParameters = urlParameters.replace("[", "").replace("]", "");
          returnVal = DDRUtils.callHTTPSURLPOST(url, ip, urlParameters);

        } else if (protocol.equalsIgnoreCase("http")) {

          logger.debug("Inside POST Case");
          url = protocol + "://" + ip + ":" + props[1] + "/" + postFixURL;

          param.remove("testRun");
          param.add("testRun", childTestRun);
          String urlParameters = gson.toJson(param);
          urlParameters = urlParameters.replace("[", "").replace("]", "");
          returnVal = DDRUtils.callHTTPURLPOST(url, ip, urlParameters);
        }
        if (null == returnVal || returnVal.length() == 0 || returnVal.startsWith("{\"ERROR:")) {
          CacheAgg = false;
        }

        HashMap<String, Object> returnMap = new Gson().fromJson(returnVal, (Type) new TypeToken<HashMap<String, Object>>() {
        }.getType());
        retMap.put(dcName, returnMap);

      } catch (Exception e) {
        logger.error("Exception is coming {}", e);
        resultSB.append("{\"Error in retriving data for \": \"" + props[0] + "\"}");
      }

    }
    return retMap;
  }

  @Override
  public ServiceMethodTimingData getServicetMethodTimingData(MethodTimingReqDTO serviceMethodTimingReqDTO, HttpServletRequest request) {
    ServiceMethodTimingData smtData = new ServiceMethodTimingData();
    ServiceMethodTimingTable smtTable = new ServiceMethodTimingTable();
    smtData = getServicetMTDataFromJsonFile();
    smtData.getSmtData().setData(getServicetMTTableData(serviceMethodTimingReqDTO, request));
    return smtData;
  }

  private ServiceMethodTimingData getServicetMTDataFromJsonFile() {
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.SERVICE_METHOD_TIMING_JSON.getAbsolutePath()));
      ServiceMethodTimingData objTabledata = gson.fromJson(reader, ServiceMethodTimingData.class);
      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }
  }

}
