package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import TransactionTracingEX.operationBean.TransactionTracing;
import com.dorrerio.ddr.dto.ExceptionReportDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExceptionReportDto;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GetTierServerAppId;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService {

  //nd.ddr.enableJavaQuery config: "1" runs queries through the Java based executor
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery","1");

  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
  String userName="ddruser";

  @Override
  public String getExceptionData( HttpServletRequest request, ExceptionReportDTO exceptionReportDTO) {
    logger.debug("getExceptionData DB REQ CASE STARTED ....: {}");
    try{
      DDRUtils ddrUtils = new DDRUtils();
      String varTR = ddrUtils.testRunNo(exceptionReportDTO.getTestRun());
      long startVar = System.currentTimeMillis();
      String result = "";
      String key= "";
      //caching of exception data
      if (ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(exceptionReportDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        result = CachingManager.InitCache(key, 7, varTR);
      }
      if (null != result && !DDRUtils.isEmptyString(result)) {
        return result;
      }
      String sessionId = request.getSession().getId();
      result = this.getExceptionReportJSON(exceptionReportDTO,sessionId);
      if (ddrUtils.validateField(varTR)) //cache data
      {
        CachingManager.saveDataIntoFile(key.hashCode(),result,7,varTR);
        logger.debug("Data  fetched from DB for Exception Report whlie velocity off ....time:{} ms.",(System.currentTimeMillis()-startVar));
      }

      return result;
    } catch (Exception e) {
      logger.error("getExceptionData Exception: {}", e);
    }
    return "NA";
  }
  
  public String getExceptionReportJSON(ExceptionReportDTO exceptionReportDTO, String sessionId) {
    long startTime = System.currentTimeMillis();
    DDRUtils ddrUtils = new DDRUtils();
    logger.debug("Exception Report Json Started *************************************************");
    String jsonData="";
    long endTime = 0;
    Gson gson = null;
    try {
      //Converting data to Json
      HashMap<String, Object> getExceptionReportData  = this.getExceptionReport(exceptionReportDTO, sessionId);
      gson = new Gson();
      if (getExceptionReportData == null) {
        jsonData = gson.toJson("[]");
      } else {
        jsonData = gson.toJson(getExceptionReportData);
      }
      endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.",(endTime - startTime));
      return jsonData;
    } catch (Exception e) {
      logger.error("getExceptionData Exception: {}", e);
      gson = new Gson();
      jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
    }
    return jsonData;
  }
  
  public HashMap<String, Object> getExceptionReport(ExceptionReportDTO exceptionReportDTO, String sessionId)
  {
	  DDRUtils ddrUtils = new DDRUtils();
	    String strCmdName = "ndi_db_get_exception_data";
	    String strCmdArgs = "";
	    String testRun = exceptionReportDTO.getTestRun();
	    testRun = ddrUtils.testRunNo(testRun);
	    String fpInstance = exceptionReportDTO.getFlowPathInstance();
	    String tierId = exceptionReportDTO.getTierId();
	    String serverId = exceptionReportDTO.getServerId();
	    String appId = exceptionReportDTO.getAppId();
	    //names used to look up tier, server and application ids
	    String tierName = exceptionReportDTO.getTierName();
	    String serverName = exceptionReportDTO.getServerName();
	    String appName = exceptionReportDTO.getAppName();

	    String strStartTime = exceptionReportDTO.getStrStartTime();
	    String strEndTime = exceptionReportDTO.getStrEndTime();
	    String failedQuery = exceptionReportDTO.getFailedQuery();
	    String backendId = exceptionReportDTO.getBackendId();
	    String backendName = exceptionReportDTO.getBackendName(); //used to fetch backendId by backendName when backendId is not passed
	    String backendSubType = exceptionReportDTO.getBackendSubType();
	    String exceptionClassId = exceptionReportDTO.getExceptionClassId();
	    String throwingClassId = exceptionReportDTO.getThrowingClassId();
	    String throwingMethodId = exceptionReportDTO.getThrowingMethodId();
	    String excMsgId = exceptionReportDTO.getExcMsgId();
	    String excCauseId = exceptionReportDTO.getExcCauseId();
	    String excStackTraceId = exceptionReportDTO.getExcStackTraceId();
	    String excStackTraceName = exceptionReportDTO.getExcStackTraceName();
	    String templateName = exceptionReportDTO.getTemplateName();
	    String pagination = exceptionReportDTO.getPagination();
	    String showCount = exceptionReportDTO.getShowCount();
	    String seqno = exceptionReportDTO.getSeqno();
	    String errorCount = exceptionReportDTO.getErrorCount(); //for showing only error case
	    String urlIdx = exceptionReportDTO.getUrlIdx();

	    String cmdArgs = exceptionReportDTO.getCmdArgs();
	    String nsUrlIndex = exceptionReportDTO.getNsUrlIndex();
	    String page = exceptionReportDTO.getPage();
	    String pageIndex = exceptionReportDTO.getPageIndex();
	    String script = exceptionReportDTO.getScript();
	    String transaction = exceptionReportDTO.getTransaction();
	    String location = exceptionReportDTO.getLocation();
	    String browser = exceptionReportDTO.getBrowser();
	    String access = exceptionReportDTO.getAccess();
	    String queryId = exceptionReportDTO.getQueryId();
	 	  String apiOnly = exceptionReportDTO.getApiOnly();
	 	//resolve tier, server and application ids from names when tierId is not passed
	    if(!ddrUtils.validateField(tierId))
	    {
	      GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
	      String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
	      if(TSAIds != null && !TSAIds.equals(""))
	      {
	        String[] tsaArr = TSAIds.split(":");
	        if(tsaArr.length > 0)
	        {
	          tierId = tsaArr[0];
	          serverId = tsaArr[1];
	          appId = tsaArr[2];
	        }
	      }
	    }

	    HashMap jsonMap = new HashMap(); //json model for exception report
	    ArrayList<ExceptionReportDto> list = new ArrayList<>();
	    Vector vecCmdOutput = new Vector();
	    Vector vecCountOutput = new Vector();
	    String count = "0";
	    CmdExec cmdExec = new CmdExec();
	    String startTimeInDateFormat = "";
	    String endTimeInDateFormat = "";
	    if (ddrUtils.validateField(testRun)) {

	      strCmdArgs = " --testrun " + testRun + " --object 15 --status -2";
	    }

	    if (ddrUtils.validateField(fpInstance)) {

	      strCmdArgs  += " --fpinstance " + fpInstance;
	    }
	    if (ddrUtils.validateField(tierId)) {

	      strCmdArgs  += " --tierid " + tierId;
	    }	    
	    if (ddrUtils.validateField(serverId)) {

	      strCmdArgs  += " --serverid " + serverId;
	    } 
	    if (ddrUtils.validateField(appId)) {

	      strCmdArgs  += " --appid " + appId;
	    } 
	    if (ddrUtils.validateField(strStartTime)) {

	      strCmdArgs  += " --abs_starttime " + strStartTime;
	      //convert the time long value into string i.e format : MM/dd/yy HH:mm:ss
	      startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss",TimeZone.getDefault());
	    } 

	    if (ddrUtils.validateField(strEndTime)) {

	      strCmdArgs  += " --abs_endtime " + strEndTime;
	      //convert the time long value into string i.e format : MM/dd/yy HH:mm:ss
	      endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

	    } 
	    if (ddrUtils.validateField(failedQuery)) {

	      strCmdArgs  += " --error_callout " + failedQuery;
	    } 
	    if (ddrUtils.validateField(backendId)) 
	    {
	      strCmdArgs  += " --backendid " + backendId;
	    }
	    else if(ddrUtils.validateField(backendName)) //backendId not passed, fetch backendId by backend name
	    {
	      backendId = getBackendID(testRun, backendName);
	      if(ddrUtils.validateField(backendId))
	        strCmdArgs  += " --backendid " + backendId;
	    } 
	    if (ddrUtils.validateField(backendSubType)) {

	      strCmdArgs  += " --backend_subtype " + backendSubType;
	    }
	    if(!ddrUtils.validateField(backendId) && ddrUtils.validateField(backendName))
	    {
	      //encode separator and special characters in the backend name
	      backendName = backendName.replace(",", "&#044;").replace("|", "&#124;").replace(":", "&#58;").replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\", "&#092;").replace("\n", "&#010;");
	      strCmdArgs += " --backendname \""+backendName + "\"";
	    }
	    if (ddrUtils.validateField(exceptionClassId)) {

	      strCmdArgs  += " --excclsid " + exceptionClassId;
	    }
	    if (ddrUtils.validateField(throwingClassId)) {

	      strCmdArgs  += " --excthrclsid " + throwingClassId;
	    }
	    if (ddrUtils.validateField(throwingMethodId)) {

	      strCmdArgs  += " --excthrmtdid " + throwingMethodId;
	    }
	    if (ddrUtils.validateField(seqno)) {

	      strCmdArgs  += " --seqnum " + seqno;
	    } 
	    if (ddrUtils.validateField(urlIdx)) {

	      strCmdArgs  += " --urlidx " + urlIdx;
	    }
	    if (ddrUtils.validateField(excMsgId)) {

	      strCmdArgs  += " --excmsgid " + excMsgId;
	    }  
	    if (ddrUtils.validateField(excCauseId)) {

	      strCmdArgs  += " --exccauseid " + excCauseId;
	    } 
	    if (ddrUtils.validateField(excStackTraceId)) {

	      strCmdArgs  += " --excstktrcid " + excStackTraceId;
	    }
	    else if (ddrUtils.validateField(excStackTraceName)) { //stacktrace by name

	      strCmdArgs  += " --excstacktrace " + excStackTraceName;
	    }
	    if (ddrUtils.validateField(nsUrlIndex)) {

	      strCmdArgs  += " --nsurlidx " + nsUrlIndex;
	    } 
	    if (ddrUtils.validateField(page)) {

	      strCmdArgs  += " --page " + page;
	    } 
	    if (ddrUtils.validateField(pageIndex)) {

	      strCmdArgs  += " --pageidx " + pageIndex;
	    } 
	    if (ddrUtils.validateField(script)) {

	      strCmdArgs  += " --script " + script;
	    } 
	    if (ddrUtils.validateField(transaction)) {

	      strCmdArgs  += " --trans " + transaction;
	    } 
	    if (ddrUtils.validateField(access)) {

	      strCmdArgs  += " --access " + access;
	    } 
	    if (ddrUtils.validateField(browser)) {

	      strCmdArgs  += " --browser " + browser;
	    } 
	    if (ddrUtils.validateField(location)) {

	      strCmdArgs  += " --location " + location;
	    } 
	    if (ddrUtils.validateField(errorCount) && errorCount.equals("true")) {

	      strCmdArgs  += " --error_callout 1";
	    }
	    if (ddrUtils.validateField(apiOnly) && apiOnly.equals("1")) {
	      strCmdArgs  += " --fp_excp_join 1";
	    }

	    if(null != cmdArgs)
	    {
	      strCmdArgs = cmdArgs; //explicitly passed command arguments replace the built ones
	    }

	    if(null == pagination)
	    {
	      pagination="";
	    }

	    TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
	    String isVelocity = Config.getIntValue("isVelocity","0");
	    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates"; 
	    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed: {}",strCmdArgs);

	    if(isVelocity.equals("1") && null != templateName && null != templatePath )
	    {
	      logger.debug("going to get query data using velocity..............................................");
	      VTStart vtStartObj = new VTStart(userName);

	      VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs+pagination, templateName, templatePath);
	      vecCmdOutput = vtArgsModelObj.getResult();
	      vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs+pagination, templateName, templatePath, "countQuery");
	      count = vtArgsModelObj.getCount();
	      logger.debug("total count:{}",count);
	      try {
	        HashMap<String, Integer> hm = new HashMap<>();
	        String[] headers = vecCmdOutput.get(0).toString().split("\\|");
	        //backend ids found in the rows, resolved to names afterwards
          Set<Integer> uniqueBackendIdSet = new HashSet<Integer>();
	        for (int i = 0 ; i < headers.length; i++) {
	          hm.put(headers[i], i);
	        }
	        for (int i = 1; i < vecCmdOutput.size(); i++) {
	          String vecOut = vecCmdOutput.get(i).toString();
	          String[] var = vecOut.split("\\|",-1);
	          ExceptionReportDto obj = new ExceptionReportDto(var,hm);
	          if(!obj.getBackendId().equals("-1") && !obj.getBackendId().equals("-"))
	            uniqueBackendIdSet.add(Integer.parseInt(obj.getBackendId()));
	          list.add(obj);
	        }
	        if(uniqueBackendIdSet.size() > 0)
	        {
	          ConcurrentHashMap<Integer, String> metadataMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRun), uniqueBackendIdSet.toString().replace("[", "").replace("]", ""));
	          HashMap<Integer, String> map = new HashMap<>();
	          for (int backendid : uniqueBackendIdSet) {
	            String backendname = metadataMap.get(backendid);
	            map.put(backendid, backendname);
	            String readedbackendName = TransactionTracing.getNameFromPropertiesFile(backendname);
	            if(! readedbackendName.equals(map.get(backendid)))
	              map.put(backendid, readedbackendName);
	          }
	          //adding backendidandName hashmap in jsonMap
	          jsonMap.put("backendidandName", map);
	        }
	        if (null == vecCmdOutput) {//Vector is null
	          logger.error("getExceptionData No results from query. Where command : {}",strCmdArgs);
	          String err = "No result from query";
	          return ddrUtils.getErrorData(err);
	        }
	        jsonMap.put("totalCount", count); 
	        jsonMap.put("data", list);
	        jsonMap.put("startTime", startTimeInDateFormat); 
	        jsonMap.put("endTime", endTimeInDateFormat);
	        return jsonMap;
	      }catch (Exception e) {
	        logger.error("getExceptionData Exception: {}", e);
	        return ddrUtils.getErrorData(e.getLocalizedMessage());
	      }
	    }

	    boolean bolRsltFlag = false;
	    boolean countResult = false;
	    String err = "";
	    String[] CountArr = {"0" , "0" , "0"}; 
	    if(showCount.equals("false")) {
	      if("1".equals(enableJavaQuery)) {

	        //Java based query execution: fetch the query text first, then run it
	        Vector<String> queryVector = new Vector();
	        bolRsltFlag  =  cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + pagination + " --only_query 1", 0, userName, null);
	        if (!bolRsltFlag) {
	          //if fail to run Jquery then take error from queryVector
	          for (int i = 0 ; i < queryVector.size(); i++) {//Vector contain Error data
	            err = err.concat(queryVector.get(i).toString().trim().replace("'"," "));
	          }
	          return ddrUtils.getErrorData(err);
	        }
	        else if (null != queryVector && queryVector.size() > 0) {

	          StringBuilder queryString = new StringBuilder();
	          queryString.setLength(0);
	          for (String string : queryVector) {
	            queryString.append(string);
	            queryString.append("\n");
	          }
	          DDRQueryLogger.log(10000,testRun, "DDRServiceImpl","getExceptionData", " Query is: " + queryString.toString());
	          //Passing sessionId in executeJavaBasedQuery ...
	          bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString() ,userName,vecCmdOutput,"ExceptionData Query", queryId, sessionId);
	          DDRQueryLogger.log(5000,testRun, "DDRServiceImpl","getExceptionData", " Query Output is: " + vecCmdOutput.toString());
	        }
	      }
	      else {

	        bolRsltFlag  =  cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + pagination, 0, userName, null);
	      }
	      if (!bolRsltFlag) {//for error case 
	        logger.debug("getExceptionData for error case hence returning ....:{}",strCmdArgs );
	        for (int i = 0 ; i < vecCmdOutput.size(); i++) {//Vector contain Error data
	          err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'"," "));
	        }
	        return ddrUtils.getErrorData(err); 
	      }

	      try {
	        HashMap<String, Integer> hm = new HashMap<>();
	        String[] headers = vecCmdOutput.get(0).toString().split("\\|");
	        //backend ids found in the rows, resolved to names afterwards
          Set<Integer> uniqueBackendIdSet = new HashSet<Integer>();
	        for (int i = 0 ; i < headers.length; i++) {
	          hm.put(headers[i], i);
	        }
	        for (int i = 1; i < vecCmdOutput.size(); i++) {
	          String vecOut = vecCmdOutput.get(i).toString();
	          String[] var = vecOut.split("\\|",-1);
	          ExceptionReportDto obj = new ExceptionReportDto(var,hm);
	          if(!obj.getBackendId().equals("-1") && !obj.getBackendId().equals("-"))
	            uniqueBackendIdSet.add(Integer.parseInt(obj.getBackendId()));
	          list.add(obj);
	        }
	        if(uniqueBackendIdSet.size() > 0)
	        {
	          ConcurrentHashMap<Integer, String> metadataMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRun), uniqueBackendIdSet.toString().replace("[", "").replace("]", ""));
	          HashMap<Integer, String> map = new HashMap<>();
	          for (int backendid : uniqueBackendIdSet) {
	            String backendname = metadataMap.get(backendid);
	            map.put(backendid, backendname);
	            String readedbackendName = TransactionTracing.getNameFromPropertiesFile(backendname);
	            if(! readedbackendName.equals(map.get(backendid)))
	              map.put(backendid, readedbackendName);
	          }
	          //adding backendidandName hashmap in jsonMap
	          jsonMap.put("backendidandName", map);
	        }
	        jsonMap.put("data", list);
	        jsonMap.put("startTime", startTimeInDateFormat); 
	        jsonMap.put("endTime", endTimeInDateFormat);
	        jsonMap.put("timeZoneOffset", new Date().getTimezoneOffset());
	        return jsonMap;
	      }catch (Exception e) {
	        logger.error("getExceptionData Exception: {}", e);
	        return ddrUtils.getErrorData(e.getLocalizedMessage());
	      }
	    }
	    else 
	    {
	      if("1".equals(enableJavaQuery)) {

	        //Java based query execution: fetch the count query text first, then run it
	        Vector<String> queryVector = new Vector();
	        countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
	        if (!countResult) {//if fail to run Jquery

	          //then take error from queryVector
	          for (int i = 0 ; i < queryVector.size(); i++) {
	            err = err.concat(queryVector.get(i).toString().trim().replace("'"," "));
	          }
	          return ddrUtils.getErrorData(err);
	        }
	        else if (null != queryVector && queryVector.size() > 0) {

	          StringBuilder queryString = new StringBuilder();
	          queryString.setLength(0);
	          for (String string : queryVector) {
	            queryString.append(string);
	            queryString.append("\n");
	          }

	          DDRQueryLogger.log(10000,testRun, "DDRServiceImpl","getExceptionData", " Query is: " + queryString.toString());
	          countResult   = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString() ,userName,vecCountOutput, "Exception Count Query");
	          DDRQueryLogger.log(5000,testRun, "DDRServiceImpl","getExceptionData", " Query Output is: " + vecCountOutput.toString());
	        }
	      }
	      else {
	        countResult  =  cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
	      }

	      if (!countResult) {
	        logger.debug("getExceptionDataCount getExceptionData for error case hence returning .... cmdargs: {}",strCmdArgs );
	        for (int i = 0 ; i < vecCountOutput.size(); i++) {//Vector contain Error data
	          err = err.concat(vecCountOutput.get(i).toString().trim().replace("'"," "));
	        }
	        return ddrUtils.getErrorData(err);
	      }

	      try {
	        //get count of records
	        if (null != vecCountOutput && vecCountOutput.size() > 1) {

	          CountArr = vecCountOutput.get(1).toString().split("\\|");
	        }

	        count = CountArr[0];
	        jsonMap.put("totalCount", count);
	        return jsonMap;
	      }catch (Exception e) {
	        logger.error("getExceptionData Exception: {}", e);
	        return ddrUtils.getErrorData(e.getLocalizedMessage());
	      }
	    }
	  
  }

}
