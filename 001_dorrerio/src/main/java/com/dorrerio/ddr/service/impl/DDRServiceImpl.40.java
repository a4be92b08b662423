package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.CompareFlowPathDTO;
import com.dorrerio.ddr.dto.TierServerAppDto;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.ddr.utils.NDCompareReportProcessor;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.GetTierServerAppId;

public class DDRServiceImpl implements DDRService {
  
  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
 
  // Default user name
  String userName = "appuser";
  
  /**
   * This method is used to get the compared FP methods
   */
  @Override
  public String getCompareFPMethod(String strCmdArgs, String varTR, CompareFlowPathDTO compareFlowPathDTO) {
    String jsonData = "";
    DDRUtils ddrUtils = new DDRUtils();
    try {
      logger.debug("CompareFP methods started.... cmdargs: {} ", strCmdArgs);
      
      // Changing testrun no to required format	
      varTR = ddrUtils.testRunNo(varTR);
      long startVar = System.currentTimeMillis();

      // Cache Storage Implementation Start
      String key = "";

      // Initialising Command Map with all necessary variables
      if (ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(compareFlowPathDTO);

        // Generating Key
        key = CachingManager.getKeyForCaching(inputCmdMap);

        // First Look if data is saved in the cache file.
        jsonData = CachingManager.InitCache(key, 92, varTR);
      }

      if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
        return jsonData;
      }

      // Command Name
      String strCmdName = "ndi_get_entity_time_ex";
      
      // Declare and init vector for storing results of command
      Vector vecCmdOutput = new Vector();
      
      // Creating object before loop to avoid object creation in every iteration inside loop 
      CmdExec cmdExec = new CmdExec();

      // Splitting command from parameter with delimiter ,%%%,
      String[] allCommands = strCmdArgs.split(",%%%,");
      
      int numOfQueries = allCommands.length;
      NDCompareReportProcessor processObj = new NDCompareReportProcessor();
      processObj.setNumOfQueries(numOfQueries);
      
      for (int currQueryIndex = 0; currQueryIndex < numOfQueries; currQueryIndex++) {

        // Splitting each of the parameter to get field values	
        String[] cmdArgsArray = allCommands[currQueryIndex].split(",", -1);

        // Declaring all field variables; a missing field becomes NA
        String testRun = "", tierid = "", serverid = "", appid = "", currUrlIdx = "", startTime = "", endTime = "", fpInstance = "";

        // Getting field values and validating the existence of field
        try {
          testRun = cmdArgsArray[0];
          testRun = ddrUtils.testRunNo(testRun);
        } catch (Exception e) {
          testRun = "NA";
        }

        try {
          startTime = cmdArgsArray[1];
        } catch (Exception e) {
          startTime = "NA";
        }

        try {
          endTime = cmdArgsArray[2];
        } catch (Exception e) {
          endTime = "NA";
        }

        try {
          tierid = cmdArgsArray[4];
          if (tierid.contains("$")) {
            tierid = tierid.replace("$", ",");
          }
        } catch (Exception e) {
          tierid = "NA";
        }

        try {
          serverid = cmdArgsArray[5];
          if (serverid.contains("$")) {
            serverid = serverid.replace("$", ",");
          }
        } catch (Exception e) {
          serverid = "NA";
        }

        try {
          appid = cmdArgsArray[6];
          if (appid.contains("$")) {
            appid = appid.replace("$", ",");
          }
        } catch (Exception e) {
          appid = "NA";
        }
        
        try {
          currUrlIdx = cmdArgsArray[3].toString().trim();
          if(currUrlIdx.contains("$")) {
            currUrlIdx = currUrlIdx.replace("$", ",");
          }
        } catch (Exception e) {
          currUrlIdx = "NA";
        }

        try {
          fpInstance = cmdArgsArray[7];
        } catch (Exception e) {
          fpInstance = "NA";
        }

        // Generating query command from field value
        StringBuilder currQueryCmd = new StringBuilder();
        if (ddrUtils.validateField(testRun)) {
          currQueryCmd.append(" --testrun ").append(testRun);
        }
        
        if (ddrUtils.validateField(tierid)) {
          currQueryCmd.append(" --tierid ").append(tierid);
        }

        if (ddrUtils.validateField(serverid)) {
          currQueryCmd.append(" --serverid ").append(serverid);
        }

        if (ddrUtils.validateField(appid)) {
          currQueryCmd.append(" --appid ").append(appid);
        }

        if (ddrUtils.validateField(startTime)) {
          currQueryCmd.append(" --abs_starttime ").append(startTime);
        }

        if (ddrUtils.validateField(endTime)) {
          currQueryCmd.append(" --abs_endtime ").append(endTime);
        }

        if (ddrUtils.validateField(currUrlIdx) && !"addBT".equalsIgnoreCase(currUrlIdx)) {
          currQueryCmd.append(" --urlidx ").append(currUrlIdx);
        }

        if (ddrUtils.validateField(fpInstance) && !"addBT".equalsIgnoreCase(fpInstance)) {
          currQueryCmd.append(" --fpinstance ").append(fpInstance);
        }

        // Adding last parameter for FP Table
        currQueryCmd.append(" --entity 0");

        logger.debug("Created query command for query index: {}, command: {}", currQueryIndex, currQueryCmd.toString());
        
        // Get command result
        cmdExec.getResultByCommand(vecCmdOutput, strCmdName, currQueryCmd.toString(), 0, userName, null);
        
        // Process result
        processObj.processQueryResult(vecCmdOutput, (byte) 1, currQueryIndex, 0);

        // Clearing the vector			
        vecCmdOutput.clear();
      }
      
      // After every time process query is done, get JSON Data using that Process Object from DB
      jsonData = processObj.getCompareResultJSON();
      
      if (ddrUtils.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 92, varTR);
        logger.debug("Data fetched from DB for Compare MethodTiming Report....time: {} ms. ", (System.currentTimeMillis() - startVar));
      }    
    } catch (Exception e) {
      logger.error("getComparedJSONForMethodsException: {} ", e);
      return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }
    
    // Returning jsonData result
    return jsonData;
  }
  
  /**
   * This method is used to get the compared FP queries 
   */
  @Override
  public String getCompareFPQueries(String strCmdArgs, String varTR, CompareFlowPathDTO compareFlowPathDTO) {
    DDRUtils ddrUtils = new DDRUtils();
    String jsonData = "";
    try {
      logger.debug("comapreFP Queries cmdargs: {}", strCmdArgs);
      
      // Changing testrun no to required format
      varTR = ddrUtils.testRunNo(varTR);
      long startVar = System.currentTimeMillis();

      // Cache Storage Implementation Start
      String key = "";

      // Initialising Command Map with all necessary variables
      if (ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(compareFlowPathDTO);

        // Generating Key
        key = CachingManager.getKeyForCaching(inputCmdMap);

        // First Look if data is saved in the cache file.
        jsonData = CachingManager.InitCache(key, 62, varTR);
      }

      if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
        return jsonData;
      } // If cache data doesn't exist
      
      // Command Name
      String strCmdName = "ndi_db_get_sql_timing";
      
      // Declare and init vector for storing results of command
      Vector vecCmdOutput = new Vector();
      
      // Creating object before loop to avoid object creation in every iteration inside loop 
      CmdExec cmdExec = new CmdExec();

      // Splitting command from parameter with delimiter ,%%%,
      String[] allCommands = strCmdArgs.split(",%%%,");
      
      int numOfQueries = allCommands.length;
      NDCompareReportProcessor processObj = new NDCompareReportProcessor();
      processObj.setNumOfQueries(numOfQueries);
      
      for (int currQueryIndex = 0; currQueryIndex < numOfQueries; currQueryIndex++) {
        // Splitting each of the parameter to get field values
        String[] cmdArgsArray = allCommands[currQueryIndex].split(",");
        
        /* Set to 2 when an actual urlIdx is given in the field parameters,
         * by default value is 0;
         * */        
        int queryindexChanged = 0;
        
        // Declaring all field variables; a missing field becomes NA
        String testRun = "", tierid = "", serverid = "", appid = "", currUrlIdx = "", startTime = "", endTime = "", fpInstance = "";
        
        // Getting field values and validating the existence of field
        try {
          testRun = cmdArgsArray[0];
          testRun = ddrUtils.testRunNo(testRun);
        } catch (Exception e) {
          testRun = "NA";
        }
        
        try {
          startTime = cmdArgsArray[1];
        } catch (Exception e) {
          startTime = "NA";
        }
        
        try {
          endTime = cmdArgsArray[2];
        } catch (Exception e) {
          endTime = "NA";
        }
        
        try {
          tierid = cmdArgsArray[4];
          if(tierid.contains("$")) {
            tierid = tierid.replace("$", ",");
          }
        } catch (Exception e) {
          tierid = "NA";
        }
        
        try {
          serverid = cmdArgsArray[5];
          if(serverid.contains("$")) {
            serverid = serverid.replace("$", ",");
          }
        } catch (Exception e) {
          serverid = "NA";
        }
        
        try {
          appid = cmdArgsArray[6];
          if(appid.contains("$")) {
            appid = appid.replace("$", ",");
          }
        } catch (Exception e) {
          appid = "NA";
        }
        
        try {
          currUrlIdx = cmdArgsArray[3].toString().trim();
          if(currUrlIdx.contains("$")) {
            currUrlIdx = currUrlIdx.replace("$", ",");
          }
        } catch (Exception e) {
          currUrlIdx = "NA";
        }
        
        try {
          fpInstance = cmdArgsArray[7];
        } catch (Exception e) {
          fpInstance = "NA";
        }
        
        // Generating query command from field value
        StringBuilder currQueryCmd = new StringBuilder();
        
        if (ddrUtils.validateField(testRun)) {
          currQueryCmd.append(" --testrun ").append(testRun);
        }

        if (ddrUtils.validateField(tierid)) {
          currQueryCmd.append(" --tierid ").append(tierid);
        }

        if (ddrUtils.validateField(serverid)) {
          currQueryCmd.append(" --serverid ").append(serverid);
        }

        if (ddrUtils.validateField(appid)) {
          currQueryCmd.append(" --appid ").append(appid);
        }

        if (ddrUtils.validateField(startTime)) {
          currQueryCmd.append(" --abs_starttime ").append(startTime);
        }

        if (ddrUtils.validateField(endTime)) {
          currQueryCmd.append(" --abs_endtime ").append(endTime);
        }

        if (ddrUtils.validateField(currUrlIdx) && !"addBT".equalsIgnoreCase(currUrlIdx)) {
            currQueryCmd.append(" --urlidx ").append(currUrlIdx);
            
            queryindexChanged = 2;
        }

        if (ddrUtils.validateField(fpInstance) && !"addBT".equalsIgnoreCase(fpInstance)) {
          currQueryCmd.append(" --fpinstance ").append(fpInstance);
        }
        
        logger.debug("Created query commad for query index: {}, command: {} ", currQueryIndex, currQueryCmd.toString());
        
        // Get command result
        cmdExec.getResultByCommand(vecCmdOutput, strCmdName, currQueryCmd.toString(), 0, userName, null);
        
        // Process result
        processObj.processQueryResult(vecCmdOutput, (byte) 2, currQueryIndex, queryindexChanged);
        
        // Clearing the vector			
        vecCmdOutput.clear();
      }
      
      // After every time process query is done, get JSON Data using that Process Object from DB
      jsonData = processObj.getCompareResultJSONForDB();
      
      if (ddrUtils.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 62, varTR);
        logger.debug("Data fetched from DB for Compare DB Queries Report....time: {} ms. ", (System.currentTimeMillis() - startVar));
      }
        
    } catch (Exception e) {
      logger.error("getComparedJSONForQueries Exception: {} ", e);
      return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }

    // Returning jsonData result
    return jsonData;
  }
  
  /**
   * This method is used to get the tier, server and app ids as JSON
   */
  @Override
  public String getTierServerAppId(TierServerAppDto TSAReqDto) {
    Map<String, String> jsonMap = new HashMap<String, String>();
    String tierId = "NA";
    String serverId = "NA";
    String appId = "NA";
    try {
      GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
      String TSAIds = getTierServerAppId.getTierServerAppId(TSAReqDto.getTestRun(), TSAReqDto.getTierName(),TSAReqDto.getServerName(),TSAReqDto.getAppName());
      if(TSAIds != null && !TSAIds.isEmpty()){
        String[] tsaArr = TSAIds.split(":");
        if(tsaArr.length >= 3){
          tierId = tsaArr[0];
          serverId = tsaArr[1];
          appId = tsaArr[2];
        }
      }
      jsonMap.put("tierId", tierId);  
      jsonMap.put("serverId", serverId);
      jsonMap.put("appId", appId);
    } catch (Exception e) {
      logger.error("Exception: {}", e);
      jsonMap.put("value", "NA");   
    }
    return new Gson().toJson(jsonMap);
  }
}
