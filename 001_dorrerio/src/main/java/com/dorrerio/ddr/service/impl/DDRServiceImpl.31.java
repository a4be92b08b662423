package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.DBParamDTO;
import com.dorrerio.ddr.dto.GroupExceptionDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.ArrayList;
import java.util.HashMap;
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
import pac1.Bean.ExceptionSummaryReportDTO;
import pac1.Bean.GetTierServerAppId;
import pac1.Bean.NDMetaData;
import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.RestResourceHandler;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService{
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class); 
  String userName = "dorrerio"; 
  @Override
  public String getdbParamData(String varTR, DBParamDTO dbParamDTO) {
    try {
      DDRUtils ddrUtils=new DDRUtils();
      String result = "";
      String key = "";
      if(ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = ddrUtils.generateMapsOfInputs(dbParamDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);

        result = CachingManager.InitCache(key, 64, varTR);
      }
      if(null != result && !ddrUtils.isEmptyString(result))
      {
        return result;
      }    
      String flowpathInstance = dbParamDTO.getFlowpathInstance();
      String sqlIndex = dbParamDTO.getSqlIndex();
      String testRun = dbParamDTO.getTestRun();
      String strStartTime = dbParamDTO.getStrStartTime();
      String strEndTime = dbParamDTO.getStrEndTime();
      String tierId = dbParamDTO.getTierId();
      String serverId = dbParamDTO.getServerId();
      String appId = dbParamDTO.getAppId();
      HashMap jsonMap = new HashMap();
      Gson gson = new GsonBuilder().create();
      jsonMap.put("data",RestResourceHandler.dbQueryParamConverter(testRun, flowpathInstance, tierId, serverId, appId, sqlIndex, strStartTime, strEndTime));
      return gson.toJson(jsonMap);
    } catch (Exception e) {
      logger.error("Exception:{}",e);
      return "NA";
    }

  }


  @Override
  public String getGroupedExceptionData(HttpServletRequest request, GroupExceptionDTO groupExceptionDTO) {
    
    try {
      DDRUtils ddrUtils = new DDRUtils();
      String varTR = ddrUtils.testRunNo(groupExceptionDTO.getTestRun());
      long startVar = System.currentTimeMillis();
      String result = "";
      String key = "";
      if(ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = ddrUtils.generateMapsOfInputs(groupExceptionDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);

        result = CachingManager.InitCache(key, 71, varTR);
      }
      if(null != result && !ddrUtils.isEmptyString(result))
      {
        return result;
      }    
         
      String sessionId = request.getSession().getId();
      result = getGroupedExceptionJSON(groupExceptionDTO, sessionId);
      
      if(ddrUtils.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), result, 71, varTR);
        logger.debug("Data fetched from DB for Group Exception Report....time: {} ms.", (System.currentTimeMillis() - startVar));
      }
      return result;
    } catch (Exception e) {
      logger.error("Exception: {}",e);
      return "NA";
    }
  }
  
/*
 * For generating grouped Exception data. 
 * @param groupExceptionDTO
 */
 public String getGroupedExceptionJSON(GroupExceptionDTO groupExceptionDTO, String sessionId){
  long startTime=System.currentTimeMillis();
  DDRUtils ddrUtils=new DDRUtils();
  logger.debug("Group Exception Json Started *************************************************");
    String jsonData = "";
    long endTime = 0;
    Gson gson=null;
    try {
      HashMap<String, Object> groupExceptionData = getGroupedExceptionReport(groupExceptionDTO, sessionId);
       gson = new Gson();
      if (groupExceptionData == null) {
        jsonData = gson.toJson("[]");
      } else {
         jsonData = gson.toJson(groupExceptionData);
      }
       endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.",(endTime-startTime));
      return jsonData;
    } catch (Exception e) {
      logger.error("getExceptionSummaryReport Exception: {}",e);
       gson = new Gson();
      jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
      return jsonData;
    }
  }
 
 
 /*
  * The below API will return the backend ID for the given backend name. 
  */
 public String getBackendID(String testRun, String backendName) {
   DDRUtils ddrUtils = new DDRUtils();
   if(!ddrUtils.validateField(backendName)) {
     return "";
   }
   int tRun =  Integer.decode(ddrUtils.testRunNo(testRun));
   ConcurrentHashMap<Integer, String> metaDataMap = null;
   NDTestRunMetaData ndTRMetaData = (NDTestRunMetaData) NDMetaData.testRunDataMetaDataMap.get(tRun);
   if (ndTRMetaData == null) {
     ndTRMetaData = NDMetaData.addTestRunEntryIntoMap(tRun);
   }
   metaDataMap = ndTRMetaData.getEntityMap();
   if(null != metaDataMap) {
     return getbackendIdFromMap(metaDataMap, backendName); 
   }
   return "";
}


public HashMap<String, Object> getGroupedExceptionReport(GroupExceptionDTO groupExceptionDTO, String sessionId) {
    String strCmdName = "ndi_db_get_exception_data";

    DDRUtils ddrUtils = new DDRUtils();
    String testRun = groupExceptionDTO.getTestRun();
    testRun = ddrUtils.testRunNo(testRun);
    String fpInstance = groupExceptionDTO.getFlowPathInstance();
    String tierId = groupExceptionDTO.getTierid();
    String serverId = groupExceptionDTO.getServerid();
    String appId = groupExceptionDTO.getAppid();
    String tierName = groupExceptionDTO.getTierName();
    String serverName = groupExceptionDTO.getServerName();
    String appName = groupExceptionDTO.getAppName();
    String strStartTime = groupExceptionDTO.getStrStartTime();
    String strEndTime = groupExceptionDTO.getStrEndTime();
    String failedQuery = groupExceptionDTO.getFailedQuery();
    String backendId = groupExceptionDTO.getBackendid();
    String backendName = groupExceptionDTO.getBackendName();
    String backendSubType = groupExceptionDTO.getBackendSubType() ;
    String exceptionClassId = groupExceptionDTO.getExceptionClassId();
    String templateName = groupExceptionDTO.getTemplateName();
    logger.debug("exception class id: {} ",exceptionClassId);
    String groupby= groupExceptionDTO.getGroupby();
    String orderby = groupExceptionDTO.getOrderby();
    String btCategory = groupExceptionDTO.getBtCategory();
    String statusCode = groupExceptionDTO.getStatusCode();
    String seqno = groupExceptionDTO.getSeqno();
    String errorCount = groupExceptionDTO.getCalloutError();
    String pagination = " --limit " + groupExceptionDTO.getLimit() + " --offset " + groupExceptionDTO.getOffset();
    
    String excClassId = groupExceptionDTO.getExcClassId();
    String excCauseId = groupExceptionDTO.getExcCauseId();
    String excMsgId = groupExceptionDTO.getExcMsgId(); 
    String excThrowingClassId = groupExceptionDTO.getExcThrowingClassId();
    String excThrowingMethodId = groupExceptionDTO.getExcThrowingMethodId();
    String excStackTraceId = groupExceptionDTO.getExcStackTraceId();
    String excStackTraceName = groupExceptionDTO.getExcStackTraceName(); 

    String excpClassName = groupExceptionDTO.getExcepClsName();
    String queryId = groupExceptionDTO.getQueryId();
    String nsUrlIndex = groupExceptionDTO.getNsUrlIndex();
    String page = groupExceptionDTO.getPage();
    String pageIndex = groupExceptionDTO.getPageIndex();
    String script = groupExceptionDTO.getScript();
    String transaction = groupExceptionDTO.getTransaction();
    
    String location = groupExceptionDTO.getLocation();
    String browser = groupExceptionDTO.getBrowser();
    String access = groupExceptionDTO.getAccess();

    String startTimeInDateFormat = "";
    String endTimeInDateFormat = "";
   
    if (ddrUtils.validateField(excpClassName) && !excpClassName.toLowerCase().equals("overall")) {
      String classID = null;
      
      
      
      if (null==NDMetaData.cachedExceptionMetaData || NDMetaData.cachedExceptionMetaData.isEmpty()) {
        NDMetaData.cachedExceptionMetaData = new ConcurrentHashMap<>();
      } else {
        HashMap<String, String> exceptionMetaData = (HashMap)NDMetaData.cachedExceptionMetaData.get(testRun);
        if (exceptionMetaData != null) {
          classID = exceptionMetaData.get(excpClassName);
        }
      }
      
      if (null == classID) {
        HashMap<String, String> exceptionMetaData = (HashMap)NDMetaData.cachedExceptionMetaData.get(testRun);
        // Single quotes are doubled so the class name cannot end the SQL string literal
        String queryClassId = "select exceptionclassid from NDExceptionClass_" + testRun + 
          " where exceptionclassname ilike \'%" + excpClassName.replace("'", "''") + "%\';";

        Vector<String> vecCmdOutput = new Vector<String>();
        DDRQueryLogger.log(10000,testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query is: "+queryClassId);
        boolean bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryClassId, "dorrerio", vecCmdOutput, "Getting Exception ID from MetaData");
        DDRQueryLogger.log(5000, testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query Output is: "+vecCmdOutput.toString());
        if (bolRsltFlag && null != vecCmdOutput && vecCmdOutput.size() > 1) {
          classID = vecCmdOutput.get(1);
           
          if (null == exceptionMetaData) {
            exceptionMetaData = new HashMap<String, String>();
          }
          exceptionMetaData.put(excpClassName, classID);
          NDMetaData.cachedExceptionMetaData.put(testRun, exceptionMetaData);
        }
      }
      excClassId = classID;
    }
    
    // Resolve tier, server and app ids from their names when no tier id is given.
    if (!ddrUtils.validateField(tierId)) {
      if (ddrUtils.validateField(tierName)) {
        GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
        String TSAIds = getTierServerAppId.getTierServerAppId(testRun,tierName,serverName,appName);
        if (TSAIds != null && !TSAIds.equals("")) {
          String[] tsaArr = TSAIds.split(":");
          if (tsaArr.length > 0) {
            tierId = tsaArr[0];
            serverId = tsaArr[1];
            appId = tsaArr[2];
          }
        }
      }
    } 

    HashMap jsonMap=new HashMap();
    ArrayList<ExceptionSummaryReportDTO> list = new ArrayList<ExceptionSummaryReportDTO>();
    Vector vecCmdOutput = new Vector();
    Vector vecCountOutput = new Vector();
    String count = "0";
    StringBuilder strCmdArgs = new StringBuilder();
    if (ddrUtils.validateField(testRun))
      strCmdArgs.append(" --testrun ").append(testRun).append(" --object 15 ");
    validateField(strCmdArgs, statusCode, " --status");
    validateField(strCmdArgs, fpInstance, " --fpinstance");
    validateField(strCmdArgs, tierId, " --tierid");
    validateField(strCmdArgs, serverId, " --serverid");
    validateField(strCmdArgs, appId, " --appid");
    if(ddrUtils.validateField(strStartTime))
    {
      validateField(strCmdArgs, strStartTime, " --abs_starttime");
       startTimeInDateFormat = strStartTime;
    }     
    if(ddrUtils.validateField(strEndTime))
    {
      validateField(strCmdArgs, strEndTime, " --abs_endtime");
       endTimeInDateFormat = strEndTime;
    }    
    validateField(strCmdArgs, failedQuery, " --error_callout");
    if(ddrUtils.validateField(backendId)) {     
      validateField(strCmdArgs, backendId, " --backendid");
    } else if (ddrUtils.validateField(backendName)) {
        backendId = getBackendID(testRun, backendName);
        if(ddrUtils.validateField(backendId)) {
          validateField(strCmdArgs, backendId, " --backendid");
        }
    }

    if(!ddrUtils.validateField(backendId) && ddrUtils.validateField(backendName)){
      // special characters of the backend name are written as HTML character references
      strCmdArgs.append(" --backendname \"").append((backendName.replace(",", "&#044;").replace("|", "&#124;").replace(":", "&#58;").replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\", "&#092;").replace("\n", "&#010;"))).append("\" ");
     }
     validateField(strCmdArgs, backendSubType, " --backend_subtype");
     validateField(strCmdArgs, groupby, " --group");
     validateField(strCmdArgs, orderby, " --order");
     validateField(strCmdArgs, btCategory, " --btcategory");
     validateField(strCmdArgs, excClassId, " --excclsid");
    
    if (!ddrUtils.validateField(excClassId)) {
      validateField(strCmdArgs, exceptionClassId, " --excclsid");
    }
    
    validateField(strCmdArgs, excMsgId, " --excmsgid"); 
    validateField(strCmdArgs, excCauseId, " --exccauseid");
    validateField(strCmdArgs, excThrowingClassId, " --excthrclsid");
    validateField(strCmdArgs, excThrowingMethodId, " --excthrmtdid");
    validateField(strCmdArgs, excStackTraceId, " --excstktrcid");
    
    if (!ddrUtils.validateField(excStackTraceId)) {
      validateField(strCmdArgs, excStackTraceName, " --excstacktrace");
    }

    validateField(strCmdArgs, nsUrlIndex, " --nsurlidx");
    validateField(strCmdArgs, page, " --page");
    validateField(strCmdArgs, pageIndex, " --pageidx");
    validateField(strCmdArgs, script, " --script");
    validateField(strCmdArgs, transaction, " --trans");
    
    validateField(strCmdArgs, access, " --access");
    validateField(strCmdArgs, browser, " --browser");
    validateField(strCmdArgs, location, " --location");
    
    validateField(strCmdArgs, seqno, " --seqnum");
    
    if (ddrUtils.validateField(errorCount) && "true".equals(errorCount)) {
      strCmdArgs.append(" --error_callout 1");
    }
    boolean bolRsltFlag = false, countResult = false;
    String err = "";

    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed : {}", strCmdArgs);
    
    String isVelocity = Config.getIntValue("isVelocity", "0");
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    if (isVelocity.equals("1") && null != templateName && null != templatePath ) {
        logger.debug("going to get query data using velocity using template:{} ..............................................", templateName);
        VTStart vtStartObj = new VTStart(userName);
        VTArgsModel vtArgsModelObj= vtStartObj.getQueryDataInVector(strCmdArgs.toString() + pagination, templateName, templatePath);
        vecCmdOutput = vtArgsModelObj.getResult();
        vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs.toString() + pagination, templateName, templatePath,"countQuery");
        count = vtArgsModelObj.getCount();
        logger.debug("total count: {}",count);
        if(null==vecCmdOutput) {
          logger.error("No results from query. Where command: {} ", strCmdArgs.toString());
          err = "No result from query";
          return ddrUtils.getErrorData(err); 
        }
      } else {
        logger.debug("going to get query data using SHELL  C query..............................................");
        CmdExec cmdExec=new CmdExec();
        if ("1".equals(enableJavaQuery)) {
          Vector<String> queryVector = new Vector<String>();
          bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + pagination + " --only_query 1", 0, userName, null);
          if (!bolRsltFlag) {
            for (int i=0;i < queryVector.size(); i++) {
              err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
            } 
            return ddrUtils.getErrorData(err);
          }

          if ((null != queryVector) && queryVector.size() > 0) {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength(0);
            for (String string : queryVector) {
              queryString.append(string);
              queryString.append("\n");
            }
            
            DDRQueryLogger.log(10000,testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query is: "+queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "GroupedExceptionData Query", queryId,sessionId);
            DDRQueryLogger.log(5000, testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query Output is: "+vecCmdOutput.toString());
          }
        } else {
          bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString() + pagination, 0, userName, null); 
        }
          if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<String>();
            countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null); 
            if (!countResult) {
              for (int i=0;i < queryVector.size(); i++) {
                err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
              } 
              return ddrUtils.getErrorData(err);
            }

            if ((null != queryVector) && queryVector.size() > 0) {
              StringBuilder queryString = new StringBuilder();
              queryString.setLength(0);
              for (String string : queryVector) {
                queryString.append(string);
                queryString.append("\n");
              }
              DDRQueryLogger.log(10000,testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query is: "+queryString.toString());
              countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "GroupedException Count Query");
              DDRQueryLogger.log(5000, testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query Output is: "+vecCountOutput.toString());
            }              
          } else {
            countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
          }

        if ((!bolRsltFlag)|| !countResult) {
          logger.debug("getExceptionSummaryReport for error case hence returning ....: {}", strCmdArgs.toString());
          if (!bolRsltFlag) {
            for (int i=0;i < vecCmdOutput.size(); i++) {
              err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            } 
            return ddrUtils.getErrorData(err);
          }
          for (int i=0;i < vecCountOutput.size(); i++) {
            err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
          } 
          return ddrUtils.getErrorData(err);
        }

          String[] CountArr = {"0", "0", "0"};
          if ((vecCountOutput != null) && (vecCountOutput.size() > 1)) {
            CountArr = vecCountOutput.get(1).toString().split("\\|");
          }
          count = CountArr[0];
      }   
    try {   
      HashMap<String,Integer> hm = new HashMap<>();
      String [] headers = vecCmdOutput.get(0).toString().split("\\|");
      for(int i=0;i<headers.length;i++){
        hm.put(headers[i], i);
      }
      for (int i=1; i<vecCmdOutput.size(); i++) {
        String vecOut = (String)vecCmdOutput.get(i).toString();
        String[] var=vecOut.split("\\|");
        ExceptionSummaryReportDTO obj=new ExceptionSummaryReportDTO(var,hm);
        list.add(obj);
      }
      
      jsonMap.put("totalCount", count);
      jsonMap.put("data", list);
      jsonMap.put("startTime", startTimeInDateFormat);
      jsonMap.put("endTime", endTimeInDateFormat);
      return jsonMap;
    } catch (Exception e) {     
      logger.error("getExceptionSummaryReport Exception: {}",e);
      return ddrUtils.getErrorData(e.getLocalizedMessage());
    }
  }

}
