package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import TransactionTracingEX.operationBean.TransactionTracing;
import com.dorrerio.ddr.dto.ServerInstanceDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.ddr.utils.MethodCallingTreeJson;
import com.dorrerio.ddr.utils.NDMethodCallTreeHandler;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.core.MultivaluedMap;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.DDR_NDCConnection;
import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.rptUtilsBean;

public class DDRServiceImpl implements DDRService {
  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
  String userName = "dorrerio";

  // 1st query
  private String makeQueryForHttpReport(String testRun, String fpInstance, String startTime, String endtime) {
    logger.debug("makeQueryForHttpReport method called: ");
    StringBuilder strQuery = new StringBuilder();
    new DDRUtils();
    try {
      long cavepocDiffTime = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));

      long stTime = Long.parseLong(startTime);
      long edTime = Long.parseLong(endtime);
      // Milliseconds are turned into seconds and then made relative to the test run's epoch;
      // 1000000 ms with a difference of 600 gives 1000 - 600 = 400.
      long relativeStartTime = (stTime / 1000) - cavepocDiffTime;
      long relativeEndTime = (edTime / 1000) - cavepocDiffTime;

      strQuery.append("select FlowPath_").append(testRun).append(".flowpathsequenceblob,\n");
      strQuery.append("NDTier_").append(testRun).append(".TierName,\n");
      strQuery.append("NDAppServer_").append(testRun).append(".ServerName,\n");
      strQuery.append("NDAppInstance_").append(testRun).append(".AppName,\n");
      strQuery.append("NDAppInstance_").append(testRun).append(".AppId,\n");
      strQuery.append("FlowPath_").append(testRun).append(".urlqueryparmstr,\n");
      strQuery.append("FlowPath_").append(testRun).append(".statuscode\n");
      strQuery.append("from\n");
      strQuery.append("FlowPath_").append(testRun).append(",\n");
      strQuery.append("NDAppInstance_").append(testRun).append(",\n");
      strQuery.append("NDAppServer_").append(testRun).append(",\n");
      strQuery.append("NDTier_").append(testRun).append("\n");
      strQuery.append("where\n");
      // fpInstance is parsed as a long, so a non-numeric value ends in the catch below.
      strQuery.append("FlowPath_").append(testRun).append(".flowpathinstance =")
          .append(Long.parseLong(fpInstance.trim())).append("\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".AppIndex = NDAppInstance_").append(testRun).append(
          " .Appid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".ServerIndex = NDAppInstance_").append(testRun).append(
          " .Serverid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".ServerIndex = NDAppServer_").append(testRun).append(
          " .Serverid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".TierIndex = NDAppInstance_").append(testRun).append(
          " .Tierid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".TierIndex = NDAppServer_").append(testRun).append(
          " .Tierid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".TierIndex = NDTier_").append(testRun).append(
          " .Tierid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".flowpathendtimestamp >= ").append(relativeStartTime)
          .append("\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".flowpathendtimestamp <= ").append(relativeEndTime)
          .append("\n");
      logger.debug("Constructed Query is : {}", strQuery.toString());
    } catch (Exception e) {
      // A non-numeric testRun, time or instance returns an empty query string.
      logger.error("makeQueryForHttpReport Exception: {}", e);
      return "";
    }
    return strQuery.toString();
  }

  @Override
  public String getResponseMsg(String fqc, String tierName, String serverName, String instanceName) {
    String result = "";


    DDR_NDCConnection connection = new DDR_NDCConnection();
    connection.makeNewConnection();
    String resMsg = DDR_NDCConnection.makeHeaderAndSendResp(tierName, serverName, instanceName, fqc);

    logger.debug("RestResource", "getResponseMsg", "-", "-", "calling closed connection");
    // The socket opened above is closed only after the response string has been obtained.
    connection.closeSocket();

    result = resMsg;

    return result;

  }

  @Override
  public String getServerInstance(ServerInstanceDTO serverInstanceDTO) {

    try {
      DDRUtils ddrUtils = new DDRUtils();
      String testRun = ddrUtils.testRunNo(serverInstanceDTO.getTestRun());
      String tier = serverInstanceDTO.getTierName();

      String strCmdName = "ndi_db_get_tsa_metadata";
      String strCmdArgs = " --testrun " + testRun + " --object 11";
      String userName = "dorrerio";

      CmdExec cmdExec = new CmdExec();

      Vector vecCmdOutput = new Vector();

      ArrayList<String> serverAppList = new ArrayList<>();

      boolean bolRsltFlag;
      bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

      // A failed command and null output get distinct status strings, each with an empty data
      // field.
      if (!bolRsltFlag) {
        return "{\"Status\":\"error in query execution\",\"data\":\"\"}";
      }
      if (vecCmdOutput == null) {
        return "{\"Status\":\"no data from query\",\"data\":\"\"}";
      }

      // The first output line is skipped; the others are split into at most four fields, so any
      // colons after the third stay in the last field.
      for (int i = 1; i < vecCmdOutput.size(); i++) {
        String vecOut = vecCmdOutput.get(i).toString();
        String var[] = vecOut.split(":", 4);
        // A line without a colon fails here; the exception message is then returned in place of
        // JSON.
        if (var[1].equals(tier)) {
          logger.debug("inside if condition var[0]: {}, var[1]: {}, var[2]: {}, var[3]: {}", var[0], var[1], var[2],
              var[3]);
          // Each match is stored as field 2 and field 3 joined by a colon, e.g. "srv1:app1".
          serverAppList.add(var[2] + ":" + var[3]);
        }
      }
      Gson gson = new Gson();
      return gson.toJson(serverAppList);

    } catch (Exception e) {
      logger.error("Exception: {}", e);
      return e.getMessage();
    }

  }

  @Override
  public String getMCTData(HashMap<String, Object> mctPayload) {
    try {

      DDRUtils ddrUtils = new DDRUtils();      
      String cacheId="";
      if(mctPayload.get("cacheId")!=null){
       cacheId = ddrUtils.testRunNo(mctPayload.get("cacheId").toString());
      }
      long startVar = System.currentTimeMillis();
      String result = "";
      //get key from input map
      String key = "";

      MultivaluedMap<String, String> param = ddrUtils.convertToMultivaluedMap(mctPayload);

      // Caching is used only when validateField accepts the cacheId; otherwise key stays empty and
      // the data is always queried.
      if (ddrUtils.validateField(cacheId)) {
        TreeMap<String, String> inputCmdMap = ddrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        result = CachingManager.InitCache(key, 3,cacheId);
      }
      // A null or empty cached result falls through to a fresh query.
      if (null != result && !result.isEmpty()) {
        return result;
      } else {
        // Integer.decode also accepts a 0x prefix and reads a leading 0 as octal.
        int testRun = Integer.decode(ddrUtils.testRunNo(param.getFirst("testRun")));
        String FromAngular =param.getFirst("FromAngular");
        if(null == FromAngular || FromAngular.equals("undefined") || FromAngular.equals("NA"))FromAngular="";
        
        // Both objects are built on the first call from that call's test run and then reused by
        // every later call on this instance.
        if (null == ndTRMetaData) ndTRMetaData = new NDTestRunMetaData(testRun);
        if(null==tracingExecuteQuery)tracingExecuteQuery = new TransactionTracingExecuteQuery(Integer.toString(testRun));
        result = getResultJSON(param, testRun,ndTRMetaData, tracingExecuteQuery,FromAngular);
        if (ddrUtils.validateField(cacheId)) {
          // The file is saved under the hash of the key, while the lookup above passes the key
          // itself.
          CachingManager.saveDataIntoFile(key.hashCode(), result, 3,cacheId);
          logger.debug("Data fetched from DB for MCT....time: {} ms.", (System.currentTimeMillis() - startVar));
        }
        return result;
      }
    } catch (Exception e) {
      // Any failure, including a missing testRun, yields an empty JSON array.
      logger.error("ndi_db_get_fp_data --outputmode 3 Exception: {}", e);
      return "[]";
    }

  }
  
  TransactionTracingExecuteQuery tracingExecuteQuery = null;
  NDTestRunMetaData ndTRMetaData = null;

  public String getResultJSON(MultivaluedMap<String, String> param, int TR,NDTestRunMetaData metadataObj, TransactionTracingExecuteQuery tteqObj,String FromAngular) {
    logger.debug(" getResultJSON Method Called: ");
    String jsonData = "";
    try {
      long startTime = System.currentTimeMillis();
      
      // When getResultMap returns null, Gson writes the string "null" instead of "[]".
      HashMap returnMap = getResultMap(param,TR,metadataObj,tteqObj,FromAngular);

      Gson gson = new Gson();
      jsonData = gson.toJson(returnMap);

      logger.debug(" Total time taken to fetch Data is: {}", (System.currentTimeMillis() - startTime));

      return jsonData;
    } catch (Exception e) {
      logger.error("Exception: {}", e);
      return "[]";
    }

  }   
  
  public HashMap getResultMap(MultivaluedMap<String, String> param, int TR,NDTestRunMetaData metadataObj,TransactionTracingExecuteQuery tteqObj, String FromAngular) {
    try { 
      HashMap result = new HashMap<>();

      String negativeFilterMethods = param.getFirst("negativeMethodsFilter");

      String fpInstance = param.getFirst("flowPathInstance");

      String startTime = param.getFirst("strStartTime");
      String endTime = param.getFirst("strEndTime");

      String showCallOuts = param.getFirst("ignoreFilterCallouts");
      String packages = param.getFirst("packageList");
      String methods = param.getFirst("methodList");
      String classes = param.getFirst("classList");

      String entryResponseTime = param.getFirst("entryResponseTime");
      String lineNo = param.getFirst("lineNumber");
      String filterWallTime = param.getFirst("filterGreaterThan");
        // The sentinels "undefined" and "NA" are treated the same as an absent value.
        if (filterWallTime == null || filterWallTime.equals("undefined") || filterWallTime.equals("NA")) {
          filterWallTime = "";
        }
      String filterSelfTime = param.getFirst("filterSelfTime");
        if (filterSelfTime == null || filterSelfTime.equals("undefined") || filterSelfTime.equals("NA")) {
          filterSelfTime = "";
        }
      String filterMethodCount = param.getFirst("filterTop");
        if (filterMethodCount == null || filterMethodCount.equals("undefined") || filterMethodCount.equals("NA")) {
          filterMethodCount = "";
        }

      String thresholdWallTime = param.getFirst("thresholdWallTime");
        if (thresholdWallTime == null || thresholdWallTime.equals("undefined") || thresholdWallTime.equals("NA")) {
          thresholdWallTime = "";
        }
      int methodCount = 50000;
      try {
        methodCount = Integer.parseInt(param.getFirst("methodCount"));
      } catch (Exception e) {
        methodCount = 50000;
      }
      // Above 5000 methods the "jackson" converter is chosen; a missing or non-numeric methodCount
      // falls back to 50000, so "jackson" is the default.
      String jsonConverterType = methodCount > 5000 ? "jackson" : "gson";

      boolean filterMethods = Boolean.valueOf(param.getFirst("filterMethods"));

      String highlightElapsedTime = param.getFirst("thresholdDiffElapsedTime");

      // The window is widened by 300000 ms on each side; a start of 1000000 becomes 700000 and an
      // end of 2000000 becomes 2300000.
      int tolerance = Integer.parseInt("300000");
      String modifiedStartTime = "";
      // A missing, empty, "NA" or "NaN" bound is passed as an empty argument instead of a number.
      if (startTime != null && !startTime.isEmpty() 
              && !startTime.equals("NA") && !startTime.equals("NaN")) {
        modifiedStartTime = Long.decode(startTime) - tolerance + "";
      }
      String modifiedEndTime = "";
      if (endTime != null && !endTime.isEmpty() && !endTime.equals("NA")
              && !endTime.equals("NaN")) {
        modifiedEndTime = Long.decode(endTime) + tolerance + "";
      }

      String templateName = "SingleFPDetails";
      StringBuilder cmdArgs = new StringBuilder();
      // A null fpInstance fails here, and the method then returns null.
      cmdArgs.append(" --testrun ").append(TR).append(" --abs_startTime ").append(modifiedStartTime)
              .append(" --abs_endTime ").append(modifiedEndTime).append(" --fpinstance ")
              .append(Long.parseLong(fpInstance.trim()));
      
        String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netdiagnostics/analyze/drill_down_queries/" + "jdbq_templates/"; 
        VTStart vtStartObj = new VTStart(userName);
      Vector vecCmdOutput1 = new Vector();
      TransactionTracing.setAPIInfoForPattern();

      logger.debug(" strCmdArgs value before template :{} ", cmdArgs);
      VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(cmdArgs.toString(), templateName, templatePath);
      vecCmdOutput1 = vtArgsModelObj.getResult();
      logger.debug(" Data in vecCmdOutput1 is : {} ", vecCmdOutput1);
      
        // Only the second row of the template result is read, and | must be escaped because split
        // takes a regex.
        String[] allFieldsOfCurrFP = vecCmdOutput1.get(1).toString().trim().split("\\|");
        result = handleCurrSingleFPData(TR, allFieldsOfCurrFP, filterWallTime, filterSelfTime, filterMethodCount,
                packages, classes, methods,metadataObj,tteqObj, entryResponseTime,FromAngular,thresholdWallTime,showCallOuts,negativeFilterMethods,jsonConverterType,filterMethods,highlightElapsedTime, lineNo);
      return result;
    } catch (Exception e) {
      logger.error(" Exception: {}", e);
    }
    return null;
    }
    
    private HashMap handleCurrSingleFPData(int trNum,
                                                String[] firstQueryOutPut2dArray, String walltime, String selfTime, String methodcount,
                                                String pkgs, String clss, String methods,NDTestRunMetaData mObj,TransactionTracingExecuteQuery tteqObj, String entryResponseTime,String FromAngular,String thresholdWallTime,String showCallouts,String negativeFilterMethods,String jsonConverterType,boolean filterMethods,String hghlghtDiffElapsedTime, String lineNo) {
     logger.debug("single case ");
      try {
        ArrayList<String> filteredList = new ArrayList<>();
        TreeMap<String, String[]> fpsInfo = new TreeMap<>();
        String segmentSequenceNumber = "";
        NDMethodCallTreeHandler mctHoBJ = new NDMethodCallTreeHandler();
        // These parses throw on an empty or non-numeric value, and the method then returns null.
        mctHoBJ.setFilterGreaterThan(Float.parseFloat(walltime));
        mctHoBJ.setFilterTop(Integer.parseInt(methodcount));
        mctHoBJ.setFilterSelfTime(Float.parseFloat(selfTime));
        String[][] secondQueryOutput2DArray = handlesecondQueryOutput(trNum,
            firstQueryOutPut2dArray, mctHoBJ, pkgs, clss, methods, mObj,tteqObj,showCallouts,negativeFilterMethods,entryResponseTime);

        // The unique signatures are taken from the query rows as returned, before
        // fiteredNonMergedCase fills mergedTreeData.
        filteredList.addAll(mctHoBJ.getUniqueSignatureForFilterTree(secondQueryOutput2DArray));

        // Field 8 becomes the key of fpsInfo and field 7 the flowpath instance; the line number is
        // always "1".
        segmentSequenceNumber = firstQueryOutPut2dArray[8];
        //get fpAndLineNum
        String fpAndLineNum[] = new String[2];

        fpAndLineNum[0] = firstQueryOutPut2dArray[7]; //fpinstance
        fpAndLineNum[1] = "1"; // lineNumber
        fpsInfo.put(segmentSequenceNumber, fpAndLineNum);
        ArrayList<String[]> mergedTreeData = new ArrayList<>();
        HashMap returnMap = new HashMap<>();
        fiteredNonMergedCase(mergedTreeData, secondQueryOutput2DArray, methodcount,entryResponseTime,showCallouts);
        // "1" and "2" choose two JSON builders, and only "1" also receives lineNo; any other value
        // returns the raw tree, unique methods and fpsInfo under three keys.
        if(FromAngular.equals("1")) return returnMap = MethodCallingTreeJson.createParentChildMCTJson( mergedTreeData,thresholdWallTime,filteredList,fpsInfo,jsonConverterType,filterMethods,hghlghtDiffElapsedTime, lineNo);
        else if(FromAngular.equals("2")) return returnMap = MethodCallingTreeJson.createParentChildMCTJsonEx1( mergedTreeData,thresholdWallTime,filteredList,fpsInfo,jsonConverterType,filterMethods,hghlghtDiffElapsedTime);
        else {
        returnMap.put("data",mergedTreeData);
        returnMap.put("uniqueMethods",filteredList);
        returnMap.put("fpsInfo",fpsInfo);
        return returnMap;
        }
      } catch (Exception e) {
        logger.error("DDRServiceImpl Exception:{}", e);
      }
    return null;
  }
  
  private String[][] handlesecondQueryOutput(int trNum,String[] firstQueryOutPut2dArray, NDMethodCallTreeHandler mctHoBJ, String packageList, String classList, String methodList,NDTestRunMetaData mObj,TransactionTracingExecuteQuery tteqObj,String showCallouts,String negativeFilterMethods,String entryRespTime) {
    new DDRUtils();
    logger.debug("executing ndi_db_get_fp_data... ");
    try {
      String strCmdName = "ndi_db_get_fp_data";
      // The window passed on uses fields 12 and 13 of the first row, with entryRespTime passed in
      // as well.
      String endTimeInMs = DDRUtils.getEndTime(firstQueryOutPut2dArray[13], trNum, firstQueryOutPut2dArray[12],entryRespTime);
      String startTimeInMs = DDRUtils.getStartTime(firstQueryOutPut2dArray[12], trNum);
      StringBuilder strCmdArgsBuilder = new StringBuilder();
      strCmdArgsBuilder.append(" --testrun ").append(trNum).append(" --tierid ")
              .append(firstQueryOutPut2dArray[0]).append(" --serverid ").append(firstQueryOutPut2dArray[2])
              .append(" --appid ").append(firstQueryOutPut2dArray[4]).append(" --fpinstance ")
              .append(firstQueryOutPut2dArray[7]).append(" --abs_starttime ").append(startTimeInMs)
              .append(" --abs_endtime ").append(endTimeInMs).append(" --outputmode 3").append(" --get_fp_seg_bsn 1");
      logger.debug("CommandArgs value:{}", strCmdArgsBuilder.toString());

      String agentType = "";
      try {
        // Field 14 may be absent; the index error is caught and "java" is used instead.
        agentType = firstQueryOutPut2dArray[14];
      } catch (Exception e) {
        // the record may have no agent type field
        agentType = "java";
      }


      String err = "";
      Vector vecCmdOutput = new Vector();

      CmdExec cmdExec = new CmdExec();

      boolean bolRsltFlag = false;
      bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgsBuilder.toString(), 0, userName, null);

      // On failure null is returned, and the caller then hands a null array to the tree handler.
      if (!bolRsltFlag) {
        err = "Unable to get Data From Database.";
        for (int i = 0; i < vecCmdOutput.size(); i++) {
          err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", "\"") + "\\n");
        }
        return null;
      }

      int colsize = rptUtilsBean.split(vecCmdOutput.get(0).toString(), ",").length + 5;
      String[][] secondQueryOutput2DArray = new String[vecCmdOutput.size()][colsize];
      String[] asynchMethod = null;
      StringBuilder seqNumbers = new StringBuilder();
      // Row 0 is split like the others but is never checked for "t" or "e" markers.
      secondQueryOutput2DArray[0] = vecCmdOutput.get(0).toString().trim().split("\\,", -1);
      for (int i = 1; i < vecCmdOutput.size(); i++) {
        // The -1 limit keeps trailing empty fields, so indexes 9 and 10 still exist when those
        // columns are blank.
        secondQueryOutput2DArray[i] = vecCmdOutput.get(i).toString().trim().split("\\,", -1);

        // A "t" record gets its level (field 4) raised by one and is swapped with the row after
        // it, so it follows that row; i is then advanced so the moved record is not examined
        // again.
        if (secondQueryOutput2DArray[i][9].equals("t")) {
          if (i < vecCmdOutput.size() - 1) {
            int aslev = Integer.parseInt(secondQueryOutput2DArray[i][4]);
            secondQueryOutput2DArray[i][4] = (++aslev) + "";
            asynchMethod = secondQueryOutput2DArray[i];
            secondQueryOutput2DArray[i] = vecCmdOutput.get(i + 1).toString().split("\\,", -1);
            secondQueryOutput2DArray[i + 1] = asynchMethod;
            i++;
          } else {
            logger.debug("In case of t record is coming in the last of flowpath");
          }
        } else if ((!secondQueryOutput2DArray[i][10].equals("-")) && secondQueryOutput2DArray[i][9].equals("e")) {
          String seqVal = secondQueryOutput2DArray[i][10];
          seqNumbers.append(",").append(seqVal.substring(seqVal.lastIndexOf(".") + 1));
        }
      }

      // The list is built with a comma before every entry, so the first one is dropped: ",7,9"
      // becomes "7,9".
      if (seqNumbers.length() > 0 && seqNumbers.charAt(0) == ',') {
        seqNumbers = new StringBuilder(seqNumbers.substring(1));
      }

      return mctHoBJ.getArrayForTreeBasedSequenceDiagram(secondQueryOutput2DArray, packageList, classList, methodList,
          trNum, firstQueryOutPut2dArray, seqNumbers.toString(), agentType, startTimeInMs, endTimeInMs, mObj,tteqObj,showCallouts,negativeFilterMethods);

    } catch (Exception e) {
      logger.error(" Exception:{}", e);
    }
   return null;
  }

      
}
