package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.ddr.dto.FptoDBRepDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.ddr.utils.NDGenerateSequenceDiagram;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DBRequestReportDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.rptUtilsBean;

public class DDRServiceImpl implements DDRService {
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
  String userName = "dorrerio";

@Override
  public String createSequenceDiagram (String obj, UriInfo info ) {
    DDRUtils ddrUtils = new DDRUtils();
    String strCmdArgs = null;
    String imageName = null;
    int filterGreaterThan = 0;
    int classWidth = 0;
    int highLightWallTime = 0;
    int filterTop = 0;
    String filters = null;
    String testRun = null;
    String ignoreFilterCallOuts = null;
    String negativeMethods=null;
    String varTR=null;
    String startTimeInDateFormat="";
     String endTimeInDateFormat="";
    long startVar = System.currentTimeMillis();
    String jsonData="";
    String key="";
    
    if (!obj.isEmpty()) {
      try {
        JSONParser parser = new JSONParser();
        JSONObject parsedJson = (JSONObject)parser.parse(obj);
        
        strCmdArgs = parsedJson.get("cmdArgs").toString();
        imageName = parsedJson.get("imageName").toString();
        filterGreaterThan = Integer.parseInt(parsedJson.get("filterGreaterThan").toString()) - 1;
        classWidth = Integer.parseInt(parsedJson.get("classWidth").toString());
        highLightWallTime = Integer.parseInt(parsedJson.get("highLightWallTime").toString());
        filterTop = Integer.parseInt(parsedJson.get("filterTop").toString());
        filters = parsedJson.get("filters").toString();
        
        testRun = parsedJson.get("testRun").toString();
        testRun = ddrUtils.testRunNo(testRun);
        ignoreFilterCallOuts = parsedJson.get("ignoreFilterCallOuts").toString();
        negativeMethods=parsedJson.get("selectedNegativeMethod").toString();
        String startTimeMS = parsedJson.get("startTimeINMS").toString();
        String endTimeMS = parsedJson.get("endTimeINMS").toString();
        if(parsedJson.get("cacheId")!=null){varTR=parsedJson.get("cacheId").toString();}         
        if (ddrUtils.validateField(startTimeMS)) {
	        startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTimeMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
         } 
        if (ddrUtils.validateField(endTimeMS)) {
          endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTimeMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
         } 
			} catch(Exception ex) {
        logger.debug("Exception ----- : {}",ex);
      }
    }
    
     //Check if the output of this service is already in cache. If yes, return the data from there.
    TreeMap<String, String>inputCmdMap= ddrUtils.jsonToMap(obj);
     if(ddrUtils.validateField(varTR)) {
	      key = CachingManager.getKeyForCaching(inputCmdMap);
          jsonData= CachingManager.InitCache(key,5,varTR)  ; 
      }
     if ((null != jsonData) && (!DDRUtils.isEmptyString(jsonData)))
        return jsonData;
    
    
    String strCmdName = "ndi_db_get_fp_data";
    String[][] arrResult = null;
    Vector vecCmdOutput = new Vector();
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
    logger.debug("executing ndi_get_fp_data Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
    if(!bolRsltFlag) {
      logger.debug("getSeqDiagramData getMCT case for error case.... cmdargs: {}", strCmdArgs);
      String err="";
      for(int i=0;  i<vecCmdOutput.size(); i++)
        err=err.concat(vecCmdOutput.get(i).toString().trim().replace("'"," "));
      return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
    }
    int colsize;
    colsize = rptUtilsBean.split(vecCmdOutput.get(0).toString(),"|").length;
    
    arrResult = new String[vecCmdOutput.size()][colsize];
    try {
      for(int i = 0 ; i < vecCmdOutput.size(); i++) {
        String result = vecCmdOutput.get(i).toString();
        String[] arrCsv = result.split("\\|", -1);
        arrResult[i] = arrCsv.clone();
      }
    } catch(Exception e) {
      logger.error("ndi_get_fp_data", "", "", "Exception: {}",e);
    } 
    
    NDGenerateSequenceDiagram nDGenerateSequenceDiagram = new NDGenerateSequenceDiagram(testRun);
    nDGenerateSequenceDiagram.setFilterTop(filterTop);
    nDGenerateSequenceDiagram.setFilterGreaterThan(filterGreaterThan);
    nDGenerateSequenceDiagram.setHightlightWallTime(highLightWallTime);
    nDGenerateSequenceDiagram.setWidthOfBox(classWidth);
    StringBuffer msg = new StringBuffer();
    HashMap returnMap = new HashMap();
    String[] arrOfNegativeMethods=null;
    String[] arrOfSelectedList=null;
    if(ddrUtils.validateField(filters) || ddrUtils.validateField(negativeMethods)) {
      if(ddrUtils.validateField(filters)) {
        arrOfSelectedList= filters.split(",");
        returnMap.put("filters", arrOfSelectedList);
      }
       if(ddrUtils.validateField(negativeMethods))
         arrOfNegativeMethods=negativeMethods.split(",");
         
        arrResult =  nDGenerateSequenceDiagram.getArrayBasedOnFilterOnlyIfPckg(arrResult, arrOfSelectedList, msg, arrOfNegativeMethods);
    }
    nDGenerateSequenceDiagram.createSequenceDiagram(arrResult, imageName, msg, ignoreFilterCallOuts);
    try {
      if(msg.length() > 0) {
        logger.debug("executing ndi_get_fp_data msg length is greater than 0 hence returning..: {}", msg.toString());     
        returnMap.put("errorMsg", msg.toString());
      } else {
        String fullImageName;
        logger.debug("executing ndi_get_fp_data returning image name with ip and port..: {}");
        fullImageName = "/common/" + imageName;
        String hostName = info.getRequestUri().getScheme();
        returnMap.put("img", fullImageName);
      }
      returnMap.put("filterForTop", filterTop);
      returnMap.put("filterGreaterThan", filterGreaterThan);
      returnMap.put("highLightWallTime", highLightWallTime);
      returnMap.put("classWidth", classWidth);
      returnMap.put("startTimeInDateFormat", startTimeInDateFormat);
      returnMap.put("endTimeInDateFormat", endTimeInDateFormat);
      returnMap.put("coordinates", nDGenerateSequenceDiagram.getCoordinatesArrayList());
      returnMap.put("uniqueMethods", nDGenerateSequenceDiagram.getUniqueSignatureForFilter(arrResult));
      Gson gson = new GsonBuilder().create();
      jsonData=gson.toJson(returnMap);
      if(ddrUtils.validateField(varTR)) {
    	  CachingManager.saveDataIntoFile(key.hashCode(),jsonData,5,varTR);
         logger.debug("Data fetched from DB for Sequence Diagram....time: {} ms." ,(System.currentTimeMillis()-startVar));
      }
      return jsonData;
    } catch (Exception e) {
      logger.error("ndi_db_get_fp_data ","", "", "Exception: {}",e);
    }
    return "[]";
  }
@Override
  public String getDBReqExData(FptoDBRepDTO fpToDBRepDTO, HttpServletRequest request) {	
		 try {
			    DDRUtils ddrUtils = new DDRUtils();
			 	logger.debug("getDBReqData DB REQ CASE STARTED ....: {}");
			 	String varTR = ddrUtils.testRunNo(fpToDBRepDTO.getTestRun());
				long startVar = System.currentTimeMillis();
				String result="";
			    String key="";
			    //Check if the output of this service is already in cache. If yes, return the data from there.
			    if(ddrUtils.validateField(varTR)) {
				    	TreeMap<String, String> inputCmdMap= DDRUtils.generateMapsOfInputs(fpToDBRepDTO);
					    key = CachingManager.getKeyForCaching(inputCmdMap);
					    result = CachingManager.InitCache(key,6,varTR)  ; 
				 }
			    if ((null != result) && (!DDRUtils.isEmptyString(result)))
			        return result;
			    String sessionId = request.getSession().getId();
			    result=getDBReqExDataJSON(fpToDBRepDTO, sessionId);
			    if(ddrUtils.validateField(varTR)) {
			         CachingManager.saveDataIntoFile(key.hashCode(),result,6,varTR);
			         logger.debug("Data fetched from DB for DBReq Report....time: {} ms",(System.currentTimeMillis()-startVar));
			    }
			    return result;
		   }
		    catch(Exception e)
		    {
		    logger.error("Exception: {}",e);
		    return "NA";
		    }
  	}
    /**
     * This method is used to get DB request report data
     * @param fpToDBRepDTO
     * @param sessionId
     * @return jsonData
     */
    public String getDBReqExDataJSON(FptoDBRepDTO fpToDBRepDTO, String sessionId) {     
        new DDRUtils();
        long startTime = System.currentTimeMillis();
        logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
        String jsonData = "";
        long endTime = 0;
        Gson gson = null;
        try {
          HashMap<String, Object> FpToDBdata = getFpToDBReport(fpToDBRepDTO, sessionId);
           gson = new Gson();
           if(FpToDBdata == null) { 
             jsonData=gson.toJson("[]");
          } else {
        	  jsonData=gson.toJson(FpToDBdata);
          }
          endTime = System.currentTimeMillis();      
          logger.debug("JSON Creation completed. Total time taken : {} ms.",(endTime - startTime));          
        } catch(Exception e) {
          logger.error("getDBReqDataCount Exception: {}",e);
          gson = new Gson();
          jsonData=gson.toJson(getErrorData(e.getLocalizedMessage()));
        }
        return jsonData;
    }
        
    public HashMap<String, Object> getFpToDBReport(FptoDBRepDTO fpToDBRepDTO, String sessionId) {
    String strCmdName = "ndi_db_get_sql_timing";
    DDRUtils ddrUtils = new DDRUtils();
    String cmdArgs = fpToDBRepDTO.getCmdArgs();
    String testRun = fpToDBRepDTO.getTestRun();
    testRun = ddrUtils.testRunNo(testRun);
    String strStartTime = fpToDBRepDTO.getStrStartTime();
    String strEndTime = fpToDBRepDTO.getStrEndTime();
    String urlIndex = fpToDBRepDTO.getUrlIndex();
    String tierId = fpToDBRepDTO.getTierId();
    String serverId = fpToDBRepDTO.getServerId();
    String appId = fpToDBRepDTO.getAppId();
    String flowpathInstance = fpToDBRepDTO.getFlowpathInstance();
    String showCount = fpToDBRepDTO.getShowCount();
    String statusCode = fpToDBRepDTO.getStatusCode();
    String object = fpToDBRepDTO.getObject();
    String btCategory = fpToDBRepDTO.getBtCategory();
    String queryTypeStr = fpToDBRepDTO.getQueryTypeStr();
    String nsUrlIndex = fpToDBRepDTO.getNsUrlIndex();
    String page  = fpToDBRepDTO.getPage();
    String pageIndex  = fpToDBRepDTO.getPageIndex();
    String script = fpToDBRepDTO.getScript();
    String transaction = fpToDBRepDTO.getTransaction();
    String location = fpToDBRepDTO.getLocation();
    String browser = fpToDBRepDTO.getBrowser();
    String access = fpToDBRepDTO.getAccess();
    String sqlIndex = fpToDBRepDTO.getSqlIndex();
    String queryId = fpToDBRepDTO.getQueryId();
    String pagination = " --limit " + fpToDBRepDTO.getLimit() + " --offset " + fpToDBRepDTO.getOffset();
    String strCmdArgs = "";
    if (cmdArgs != null) {
    	strCmdArgs = cmdArgs;
    }else {
    	// CMD ARGS
        StringBuilder cmdArgsBuilder = new StringBuilder();
        if(ddrUtils.validateField(testRun)) {	
        	cmdArgsBuilder.append(" --testrun ").append(testRun);
        }
        if(ddrUtils.validateField(object)) {
        	cmdArgsBuilder.append(" --object ").append(object);
        }
        if(ddrUtils.validateField(tierId)) {
        	cmdArgsBuilder.append(" --tierid ").append(tierId);
        }
        if(ddrUtils.validateField(serverId)) {
        	cmdArgsBuilder.append(" --serverid ").append(serverId);
        }
        if(ddrUtils.validateField(appId)) {
        	cmdArgsBuilder.append(" --appid ").append(appId);
        }
        if(ddrUtils.validateField(statusCode)) {
        	cmdArgsBuilder.append(" --status ").append(statusCode);
        }
        if(ddrUtils.validateField(urlIndex)) {
        	cmdArgsBuilder.append(" --urlidx ").append(fpToDBRepDTO.getUrlIndex());
        }
        if(ddrUtils.validateField(flowpathInstance)) {
        	cmdArgsBuilder.append(" --fpinstance ").append(flowpathInstance);
        }
        if(ddrUtils.validateField(btCategory)) {        
        	cmdArgsBuilder.append(" --btcategory ").append(btCategory);
        }
        if (ddrUtils.validateField(nsUrlIndex)) {
        	cmdArgsBuilder.append(" --nsurlidx ").append(nsUrlIndex);
        }
        if(ddrUtils.validateField(pageIndex)) { 
          cmdArgsBuilder.append(" --pageidx ").append(pageIndex);
        } else if(ddrUtils.validateField(page)) {
          cmdArgsBuilder.append(" --page ").append(page);
        }
        if(ddrUtils.validateField(script)) {
        	cmdArgsBuilder.append(" --script ").append(script);
        }
        if(ddrUtils.validateField(transaction)) {
        	cmdArgsBuilder.append(" --trans ").append(transaction);
        }
        if(ddrUtils.validateField(access)) {
        	cmdArgsBuilder.append(" --access ").append(access);
        }
        if(ddrUtils.validateField(browser)) {
        	cmdArgsBuilder.append(" --browser ").append(browser);
        }
        if(ddrUtils.validateField(location)) {
        	cmdArgsBuilder.append(" --location ").append(location);
        }
        if(ddrUtils.validateField(queryTypeStr)) {
        	cmdArgsBuilder.append(" --querytype ").append(queryTypeStr);
        }
        if(ddrUtils.validateField(sqlIndex)) { 
          cmdArgsBuilder.append(" --sqlindex ").append(sqlIndex);
        }
        strCmdArgs = cmdArgsBuilder.toString();
        // END: CMD ARGS
    }
    HashMap jsonMap = new HashMap();
    
    TransactionTracingExecuteQuery transactionTracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
    ArrayList<DBRequestReportDTO> list = new ArrayList<DBRequestReportDTO>();
    Vector vecCmdOutput = new Vector();
    Vector vecCountOutput = new Vector();
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag = false;
    boolean countResult = false;
    boolean isAvgTotalZero = true;
    String err = "";
    String CountArr[] = {"0", "0", "0"};
    
    String arrQueryType[] = {"Unknown", "Select", "Insert", "Update", "Delete", "Create", "Drop", "Call", "XA Transaction","CONNECTION"};
    
    String startTimeInDateFormat = "";
    String endTimeInDateFormat = "";
    
    int queryCount = 0;
    if (ddrUtils.validateField(strStartTime) )
      strCmdArgs += " --abs_starttime " + (Long.parseLong(strStartTime) - 300000);
    if(ddrUtils.validateField(strEndTime) )
      strCmdArgs += " --abs_endtime " + (Long.parseLong(strEndTime) + 300000);
    
    if (showCount.equals("false")) {
      
      if("1".equals(enableJavaQuery)){
        Vector<String> queryVector = new Vector<String>();
        bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + pagination + " --only_query 1" , 0, userName, null);
        if (!bolRsltFlag) {
          for(int i=0;  i<queryVector.size(); i++)
            err=err.concat(queryVector.get(i).toString().trim().replace("'"," "));
          return ddrUtils.getErrorData(err);
        }
        if (null != queryVector && queryVector.size() > 0) {
          StringBuilder queryString = new StringBuilder();
          queryString.setLength(0);
          for (String string : queryVector) {
            queryString.append(string);
            queryString.append("\n");
          }
            DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getDBReqExData", "DBReqExData Query is: " + queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "DBReqExData Query", queryId,sessionId);
            DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getDBReqExData", "DBReqExData Query output is: " + vecCmdOutput.toString());
        } 
      } else {
        bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + pagination , 0, userName, null);
      }
      
    
      if(!bolRsltFlag) {
        logger.debug("getDBReqData getDBReqData for error case hence returning .... cmdargs: {}", strCmdArgs);
        for(int i=0;  i<vecCmdOutput.size(); i++)
          err=err.concat(vecCmdOutput.get(i).toString().trim().replace("'"," "));
        return ddrUtils.getErrorData(err);
      }
      

      try {
        HashMap  <String, Integer>hm = new HashMap<String, Integer>();
        String[] headers = vecCmdOutput.get(0).toString().split("\\|");
        for(int i=0; i<headers.length; i++)
          hm.put(headers[i],i);

        for (int i=1; i< vecCmdOutput.size(); i++) {
          String vecOut= vecCmdOutput.get(i).toString();
          String var[] = vecOut.split("\\|", headers.length);
          DBRequestReportDTO obj = new DBRequestReportDTO(var,hm,arrQueryType,i);
          queryCount +=  obj.getCount();
          list.add(obj);
        }
        for(int i=0; i<list.size(); i++) {
          double avgValue = list.get(i).getAvg();
          logger.debug("inside total avg loop value is: {} ",avgValue);
          if (avgValue > 0 )
          {
            logger.debug("non zero case at: {}",i);
            isAvgTotalZero=false;
            break;
          }
        }
        if (ddrUtils.validateField(strStartTime) ) {
          startTimeInDateFormat =   strStartTime;
        }
        if (ddrUtils.validateField(strEndTime) ) {
          endTimeInDateFormat =   strEndTime;
        }
  
        jsonMap.put("data", list);
        jsonMap.put("startTime",startTimeInDateFormat);
        jsonMap.put("endTime",endTimeInDateFormat);
        jsonMap.put("queryCount",queryCount);
        jsonMap.put("isAvgTotalZero",isAvgTotalZero);
      }catch(Exception e) {
        logger.error("getDBReqData Exception: {}",e);
        return ddrUtils.getErrorData(e.getLocalizedMessage());
      }
    } else {      
      if("1".equals(enableJavaQuery)){
        Vector<String> queryVector = new Vector<String>();
         countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1" , 0, userName, null);
         if (!countResult) {
          for(int i=0;  i<queryVector.size(); i++)
            err=err.concat(queryVector.get(i).toString().trim().replace("'"," "));
          return ddrUtils.getErrorData(err);
        }
        if (null != queryVector && queryVector.size() > 0) {
          StringBuilder queryString = new StringBuilder();
          queryString.setLength(0);
          for (String string : queryVector) {
            queryString.append(string);
            queryString.append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getDBReqExData", " Query is: " + queryString.toString());
         countResult=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "DBReqExData Count Query");
          DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getDBReqExData", " Query output is: " + vecCountOutput.toString());
        }
      } else {
        countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1" , 0, userName, null);
        
      }
      if(!countResult) {
        for(int i=0;  i<vecCountOutput.size(); i++)
          err=err.concat(vecCountOutput.get(i).toString().trim().replace("'"," "));
        return ddrUtils.getErrorData(err);
      }
      
      try {
      if(vecCountOutput != null && vecCountOutput.size() > 1) {
          CountArr = vecCountOutput.get(1).toString().split("\\|");
        }
      jsonMap.put("totalCount", CountArr[0]);
      }catch(Exception e) {
        logger.error("getDBReqDataCount Exception: {}",e);
        return ddrUtils.getErrorData(e.getLocalizedMessage());
      }
    }
    return jsonMap;
  }
  }
