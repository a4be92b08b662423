package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.ddr.dto.BTCallOutInfo;
import com.dorrerio.ddr.dto.ResouceMetaDataDTO;
import com.dorrerio.ddr.dto.TransactionFlowMapReqDTO;
import com.dorrerio.ddr.dto.TransactionFlowQueryMetaDataDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.LZString;
import pac1.Bean.RestResource;
import pac1.Bean.RestResourceProcessor;
import pac1.Bean.TrxFlowmapDataInfo;

/**
 * Service methods that fetch and build transaction flow map data, call-out details
 * and metadata for the DDR service.
 */
public class DDRServiceImpl implements DDRService {

	String enableJavaQuery = pac1.Bean.Config.getIntValue("nd.ddr.enableJavaQuery", "1");

	  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

	  boolean CacheAgg=true;
	  String userName="ddruser";
	  String checkNodeMultiDC="-";
	  TransactionTracingExecuteQuery tracingExecuteQuery = null;

	  /**
	   * Returns transaction flow data to draw the flow map, from cache when available.
	   * @param request
	   * @param info
	   * @param obj
	   * @return Transaction Flow Data to draw Flow Map
	   */
	  @Override
	  public String getTrxFlowmapDataInfoToDraw(HttpServletRequest request,UriInfo info, TransactionFlowMapReqDTO obj) {
	    CacheAgg = true;
	    int reportID = 41;// 41 - uncompressed, 42 - compressed
	    
	    DDRUtils ddrUtils = new DDRUtils();
	    MultivaluedMap<String, String> param = DDRUtils.convertDTOToMultivaluedMap(obj);
	    
	    String varTR= param.getFirst("testRun");
	    String headerCctx = request.getHeader("cctx");
	    String nodeInfo =request.getHeader("NodeInfo");
	    
	    String isComp = String.valueOf(obj.getIsCompress());
	    
	    String isRefresh = obj.getRefresh();
	    String displayName = obj.getDisplayName();
	    String customQueryParam = obj.getCustomQueryParam();
	    String testRun =ddrUtils.testRunNo(obj.getTestRun());
	    String isMultiDC =String.valueOf(obj.getIsMDC());
	    String isSourceDC =String.valueOf(obj.getIsSDC());
	    String rootFpsMDC = obj.getRootFpsMDC(); 
	    
	    
	    reportID = null!=isComp && isComp.equals("1")?42:41;
	    long  startVar =System.currentTimeMillis();
	    
	    TreeMap<String, String> inputCmdMap = ddrUtils.generateMapOfInputs(param);
	    String key=CachingManager.getKeyForCaching(inputCmdMap);
	    logger.debug("Generated AGG_TRX key: {}, hashcode: {}, reportId: {} ", key,key.hashCode(),reportID);
	    String resultJson = CachingManager.getDataFromFile(key.hashCode(),reportID,varTR);
	    if((null!=resultJson) && Integer.parseInt(isRefresh)==0)
	    {
	    logger.debug("Data fetched from cache for AGG_TRX_MODEL....time: {} ms. ",(System.currentTimeMillis()-startVar));
	    return resultJson;
	    }
	    logger.debug("Data not available in cache for AGG_TRX_MODEL, fetching from db.");
	     if(null==isSourceDC)
	      isSourceDC="0";
	    if(isMultiDC !=null && !isMultiDC.equals("1"))
	      isMultiDC="0";
	    
	    
	    try{
	      long startTime =System.currentTimeMillis();
	      String strCmdName="ndi_db_get_flowpath_data";//command executed to fetch the flowpath data
	      StringBuilder strCmdArgs =new StringBuilder();
	      
	      String tierId = obj.getTierId();
	      String urlIndex =obj.getUrlIndex();
	      String startPoint =String.valueOf(obj.getStart());
	      String endPoint =String.valueOf(obj.getEnd());
	      String btCategory =obj.getBtCategory();
	      String BTNAME = param.getFirst("btName");
	      String TIERNAME = param.getFirst("tierName");
	      String abs_starttime =param.getFirst("strStartTime");
	      String abs_endtime =param.getFirst("strEndTime");
	      boolean enableIps=false;
	      try{
	      enableIps = Boolean.parseBoolean(param.getFirst("enableIps"));
	      }catch(Exception e){
	    	logger.error("Exception is coming {}",e);
	      }  

	      if(ddrUtils.validateField(BTNAME) && (!ddrUtils.validateField(urlIndex))) {
	        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
	        urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), BTNAME);
	      }

	      if(ddrUtils.validateField(TIERNAME) && (!ddrUtils.validateField(tierId))) {
	        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
	        tierId = tracingExecuteQuery.getTierIndexFromTierName(Integer.parseInt(testRun), TIERNAME);
	      }
	      validateField(strCmdArgs,testRun," --testrun ");
	      validateField(strCmdArgs,tierId," --tierid ");
	      validateField(strCmdArgs,obj.getServerId()," --serverid ");
	      validateField(strCmdArgs,obj.getAppId()," --appid ");
	      validateField(strCmdArgs,urlIndex," --urlidx ");
	      validateField(strCmdArgs,abs_starttime," --abs_starttime ");
	      validateField(strCmdArgs,abs_endtime," --abs_endtime ");
	      validateField(strCmdArgs,btCategory," --btcategory ");

	      strCmdArgs.append(" --status -2 ");//only for get all flowpaths for all status code it should have value -2
	      strCmdArgs.append(" --thread_fp 2 ");

	      logger.debug("Totsl time taken yet: {} ms. , and Collecting all flowpaths ****Executing Shell -> ndi_db_get_flowpath_data: {} ",(System.currentTimeMillis()-startTime),strCmdArgs);

	     
	      Vector<String> vecCmdOutput = new Vector<>();
	      String sesLoginName = "ddruser";

	      CmdExec cmdExec = new CmdExec();
	      DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));
	      boolean bolRsltFlag=isSourceDC.equals("1")?cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(),0,sesLoginName,null):true;
	      logger.debug("Flowpaths collected. Count: {}, time taken: {} ms.",vecCmdOutput.size(),(System.currentTimeMillis()-startTime));
	      TrxFlowmapDataInfo trxFlowmapDataInfo = new TrxFlowmapDataInfo();
	      int start = Integer.decode(startPoint);
	      int end = Integer.decode(endPoint);
	      boolean isR=isRefresh.equals("1")?true:false;
	      if(null!=displayName)
	      {
	        displayName = displayName+"/";
	     	checkNodeMultiDC=displayName;
	      }  
	      else
	    	displayName="-/";
	      resultJson =trxFlowmapDataInfo.getAggModelOfTrxFlow(info.getBaseUri().toString()+displayName,vecCmdOutput,testRun,BTNAME,start,end,key.hashCode(),isR,abs_starttime,abs_endtime,isMultiDC,rootFpsMDC,enableIps,customQueryParam);
	      logger.debug("Length of Result: {}",resultJson.length());
	      String[] dataAndRootFps = resultJson.split("%%%");
	      resultJson=dataAndRootFps[0];
	      if(dataAndRootFps.length>1 && isSourceDC.equals("1")){
	        logger.debug("Getting data from remote connected datacenters.");
	        resultJson = "["+resultJson;
	        resultJson=resultJson+handleMDCChildrensToDraw(dataAndRootFps[1],info.getRequestUri().toString(),varTR,enableIps,customQueryParam,isRefresh,headerCctx,nodeInfo)+"]";
	       } 
	      

	      if(isSourceDC.equals("1")&&resultJson.charAt(0)!='[')
	        resultJson="["+resultJson+"]";
	      if(ddrUtils.validateJson(resultJson))//not caching if json is invalid
	      {
	        if (reportID == 42){
	          String comp = LZString.compressToEncodedURIComponent(resultJson);
	          CachingManager.saveDataIntoFile(key.hashCode(), comp, reportID,varTR);
	          logger.debug("All processing completed, AGG_TRX_MODEL....time: {} ms. ",(System.currentTimeMillis()-startVar));
	          return comp;

	        }  
	        else
	        CachingManager.saveDataIntoFile(key.hashCode(), resultJson, 41,varTR);
	      }
	    }
	    catch(Exception er)
	    {
	      logger.error("Exception: {}", er);
	    }
	    logger.debug("All processing completed, AGG_TRX_MODEL....time: {} ms.",(System.currentTimeMillis()-startVar));
	    
	    return resultJson;
	    
	  }

	  /**
	   * Fetches flow map data from the connected child data centers and returns it
	   * as a comma-prefixed list of JSON entries.
	   */
	  public String handleMDCChildrensToDraw(String rootFPs,String URLline,String tr,boolean enableIps,String customQueryParam,String isRefresh,String cctx,String nodeInfo)
	  {
	    StringBuilder resultSB =new StringBuilder();
	    try {
	      DDRUtils ddrUtils = new DDRUtils();
	      String target="";
	      if(URLline.contains("Dash")){
	         target=URLline.substring(URLline.indexOf("Dash"));
	      }
	      else
	        target=URLline.substring(URLline.indexOf("net"));
	      String targetChildDCURL=target.substring(0,target.indexOf("&isSDC"));
	      String postFixURL = targetChildDCURL;

	      if(postFixURL.contains("&btName=")){
	      String[] removeBT=postFixURL.split("&btName=");
	      postFixURL=removeBT[0]+removeBT[1].substring(removeBT[1].indexOf("&"));
	      logger.debug("handleMDCChildrens called ~ Child URL: {}", postFixURL);
	      }  
	      logger.debug("Child URL after removing btname: {} ", postFixURL);

	      if(postFixURL.contains("&tierName=")){
	      String[] removeTierName=postFixURL.split("&tierName=");
	      postFixURL=removeTierName[0]+removeTierName[1].substring(removeTierName[1].indexOf("&"));
	      }
	      logger.debug("Child URL after removing TierName: {} ", postFixURL);
	      String allDCInfo = ddrUtils.getDDRDCInfo(tr);
	      HashMap<String, String[]> dcInfoMap = getMapFromDCInfo(allDCInfo);

	      for (Map.Entry<String, String[]> entry : dcInfoMap.entrySet()) {
	        String[] props=entry.getValue();

	        try {
	          logger.debug("current DC: {} ", entry.getKey());
	          String url="";
	          String ip = props[0].toString().trim();
	          String protocol = props[2].toString().trim().replaceAll("\\]","");
	          String port = props[1].toString().trim();
	          logger.debug("Properties : IP: {}, port: {}, protocol: {}, customQueryParam: {} ", ip,port,protocol,customQueryParam);
	          String returnVal="";
	          
	          String displayName = props[5].toString().trim();
	          String childTestRun = DDRUtils.getNodeTestRun(displayName,nodeInfo);
	          postFixURL=postFixURL.replaceAll(tr, childTestRun);
	          String[] rootFPArr = rootFPs.split(",");
	          postFixURL=postFixURL.replace("TrxFlowMapDataToDraw/", "TrxFlowMapChildDataToDraw/");
	          // large root flowpath lists are sent by POST instead of in the URL
	          if(protocol.equalsIgnoreCase("https")){
	            if(rootFPArr.length>300){
	             logger.debug("HTTPS protocol ~ POST case");
	              postFixURL=postFixURL.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
	              String param=postFixURL.substring(postFixURL.indexOf("?"));
	              param=param.replace("?", "&");
	              url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL;
	              String urlParameters=param+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	              returnVal = ddrUtils.callHTTPSURLPOST(url,ip,urlParameters,cctx,nodeInfo);
	            }
	         else{
	           logger.debug("HTTPS protocol ~ GET case");
	          url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	          returnVal = ddrUtils.callHTTPSURL(url,ip,cctx,nodeInfo);
	        }}
	          else{
	            if(rootFPArr.length>300){
	              logger.debug("HTTP protocol ~ POST case");
	              postFixURL=postFixURL.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
	              String param=postFixURL.substring(postFixURL.indexOf("?"));
	              param=param.replace("?", "&");
	              url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL;
	              String urlParameters=param+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	              returnVal = ddrUtils.callURLPOST(url,ip,urlParameters,cctx,nodeInfo);
	            }
	         else{
	           url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	          returnVal = ddrUtils.callURL(url,ip,cctx,nodeInfo);
	        }}

	          if(null==returnVal || returnVal.length()==0 || returnVal.startsWith("{\"ERROR:"))
	            CacheAgg=false;
	          if(returnVal!=null && !returnVal.isEmpty())
	          {
	            resultSB.append(",");
	            resultSB.append(returnVal);
	          }
	        } catch (Exception e2) {
	          logger.error("Exception Occuerred: {}",e2);
	          resultSB.append(",{\"Error in retriving data for \" : \""+props[0]+"\"}");
	        }
	      }
	    } catch (Exception e1) {
	      logger.error("Exception Occuerred: {}",e1);
	    }
	    return resultSB.toString();
	  }

	  /**
	   * Returns BT IP Summary Report (BT Call Out Report)
	   * @param strCmdArgs
	   * @param request
	   * @param type
	   * @param varTR
	   * @param calloutObj
	   * @return BT IP Summary Report (BT Call Out Report)
	   */
	  @Override
	  public String getCallOutDetailsForBT(String strCmdArgs,HttpServletRequest request,String type,String varTR,BTCallOutInfo calloutObj)
	  {
	    logger.debug("going to register client with strCmdArgs:{}",strCmdArgs);
	    try{
	      DDRUtils ddrUtils = new DDRUtils();
	      RestResource restresource = new RestResource();
	        varTR = restresource.testRunNo(varTR);
	        long startVar =System.currentTimeMillis();
	        String result = "";
	        String key="";
	        if(ddrUtils.validateField(varTR))
	        {
	          TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(calloutObj);
	          key=CachingManager.getKeyForCaching(inputCmdMap);
	          result = CachingManager.InitCache(key,11,varTR);
	        }

	        if( null!=result && !DDRUtils.isEmptyString(result)){
	          return result;
	        }

	        String qType=type;
	        
	        
	        String queryId=calloutObj.getQueryId();
	        String sessionId = request.getSession().getId();
	        RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
	        if(qType.equals("AGG")) {
	          logger.debug("Going to fetch aggregate data...");
	          
	          MultivaluedMap<String, String> param = DDRUtils.convertDTOToMultivaluedMap(calloutObj);
	          result = restResourceProcessor.getAllBTAndCalloutInfoJSON(param, strCmdArgs, "ndi_db_get_flowpath_data",enableJavaQuery,queryId,sessionId);
	          
	        }
	        else {
	          logger.debug("Going to fetch individual data...");
	          
	          MultivaluedMap<String, String> param = DDRUtils.convertDTOToMultivaluedMap(calloutObj);
	          
	          result = restResourceProcessor.getBTIPSummaryJSONNew(param, strCmdArgs, "ndi_db_get_flowpath_data",enableJavaQuery,queryId,sessionId);
	        }

	        logger.debug("Rest Call Completed for fetching calloutinfo for BT. Total Time Taken :{} ms.",(System.currentTimeMillis()-startVar));

	        if(ddrUtils.validateField(varTR))
	        {
	          CachingManager.saveDataIntoFile(key.hashCode(), result,11,varTR);
	          logger.debug("Data fetched from DB for BT IP Summary Report....time :{} ms.",(System.currentTimeMillis()-startVar));

	        }
	     return result;
	    }
	    catch(Exception e)
	    {
	      logger.error("Exception:{}",e);
	      return "NA";
	    }
	  }

	  /**
	   * This function returns transaction flow query meta data
	   * @param subType
	   * @param objTxFlwQryMetaData
	   * @return String
	   */
	  @Override
	  public String getTransactionFlowQueryMetaData(String subType,TransactionFlowQueryMetaDataDTO objTxFlwQryMetaData){
		  String testRunNum = objTxFlwQryMetaData.getTestRun();
		  String sqlIndexes = objTxFlwQryMetaData.getSqlID();
		  String entityID =objTxFlwQryMetaData.getEntityID();
	    try {
	      logger.debug("getTransactionFlowQueryData methodMETA DATA CASE STARTED ....");
	      DDRUtils ddrUtil = new DDRUtils();
	      if(null ==subType)
	    	  return "[]";
	      testRunNum  =ddrUtil.testRunNo(testRunNum);
	      TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRunNum);

	      if(subType.equals("entity")) {
	        return "METADATA Started ...WITH SUBTYPE ENTITY "+entityID;

	      } else if(subType.equals("sql")) {
	        //Array of Sql query's
	        if(null ==sqlIndexes)
	          return "[]";
	        return tracingExecuteQuery.getSQLIDString(sqlIndexes);


	      } else {
	        //Wrong sub type
	        return "[]";
	      }

	    } catch (Exception e) {
	      logger.error("Exception : {} ",e);
	      return "[]";
	    }
	  }

	  /**
	   * This function returns resouce meta data
	   * @param obj
	   * @return String
	   */
	  @Override
	  public String getResouceMetaData(ResouceMetaDataDTO obj){
		  String testrun = obj.getTestrun();
		  String resourceids = obj.getResourceid();
	    
	    testrun=testRunNo(testrun);
	    
	    String cmdArgs = " --testrun " + testrun+" --resouceidx "+resourceids;

	    String templateName="ResourceMetadata";
	    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
	    Vector vecCmdOutput = new Vector();
	    HashMap<String,String> hmMetaData = new HashMap<String,String>();
	    VTStart vtStartObj = new VTStart(userName);
	    VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(cmdArgs, templateName, templatePath);
	    vecCmdOutput = vtArgsModelObj.getResult();
	    // first row is skipped; each remaining row is "id|value"
	    for (int i = 1; i < vecCmdOutput.size(); i++) {
	      String vecOut = vecCmdOutput.get(i).toString();
	      String[] var = vecOut.split("\\|");
	      hmMetaData.put(var[0], var[1]);
	    }
	    Gson gson = new Gson();
	    String jsonData = gson.toJson(hmMetaData);
	    return (jsonData);
	  }


	  /**
	   * This function returns config keyword value 
	   * @param configKeyword
	   * @return String
	   */
	  @Override
	  public String getConfigKeywordValues(String configKeyword) {
	    HashMap<String,String> jsonMap = new HashMap<>();
	    String configKeywordValue;
	    try {
	      if (configKeyword.equals("NetDiagnosticsQueryTimeVariance"))
	        configKeywordValue = Config.getIntValue(configKeyword, "900");
	      else if (configKeyword.equals("ddrSourceType"))
	        configKeywordValue = Config.getIntValue(configKeyword, "1");
	      else
	        configKeywordValue = Config.getIntValue(configKeyword, "NA").toString();
	      
	      jsonMap.put("value", configKeywordValue);
	    } catch (Exception e) {
	      logger.error("Exception:{}",e);
	      jsonMap.put("value", "NA");
	    }
	    return new Gson().toJson(jsonMap);
	  }


	}
