package com.dorrerio.ddr.service.impl;

import com.dorrerio.ddr.dto.BackendNameForHotSpotDTO;
import com.dorrerio.ddr.dto.StackTraceDataDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.HotSpotStrackTraceTreeStructure;
import pac1.Bean.HotspotStackTraceJson;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.StackTraceDTO;

public class DDRServiceImpl implements DDRService {
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");

    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
    String userName = "appuser";
    public HashMap<String, Object> getStacktraceData(StackTraceDataDTO stackTraceDataDTO) {
        HashMap jsonMap = new HashMap<String, Object>();
        DDRUtils ddrUtil = new DDRUtils();
        String strCmdArgs = "";
        String testRun = stackTraceDataDTO.getTestRun();
        testRun = ddrUtil.testRunNo(testRun);
        String tierId = stackTraceDataDTO.getTierId();
        String serverId = stackTraceDataDTO.getServerId();
        String appId = stackTraceDataDTO.getAppId();
        String threadId = stackTraceDataDTO.getThreadId();
        String hsStartTime = stackTraceDataDTO.getHsStartTime();
        String hsDuration = stackTraceDataDTO.getHotSpotDuration();
        String strStartTime = stackTraceDataDTO.getStrStartTime();
        String strEndTime = stackTraceDataDTO.getStrEndTime();
        String stSignature = stackTraceDataDTO.getStSignature();
        String depth = stackTraceDataDTO.getDepth();
        String minDepth = stackTraceDataDTO.getMinDepth();
        String maxDepth = stackTraceDataDTO.getMaxDepth();
        String fpInstance = stackTraceDataDTO.getFpInstance();
        String instanceType = stackTraceDataDTO.getInstanceType();
        String strCmdName = "ndi_db_get_thread_hotspot_thread_dump";
        ArrayList<HotSpotStrackTraceTreeStructure> stackTraceData = new ArrayList<HotSpotStrackTraceTreeStructure>();
        ArrayList<StackTraceDTO> downloadJSON = new ArrayList<StackTraceDTO>();
        Vector vecCmdOutput = new Vector();
        String[][] arrResult = null;
        CmdExec cmdExec = new CmdExec();

        if (ddrUtil.validateField(testRun)) {
            strCmdArgs += "" + " --testrun " + testRun;
        }

        if (ddrUtil.validateField(tierId)) {
            strCmdArgs += "" + " --TierID " + tierId;
        }

        if (ddrUtil.validateField(serverId)) {
            strCmdArgs += "" + " --ServerID " + serverId;
        }
        if (ddrUtil.validateField(appId)) {
            strCmdArgs += "" + " --AppID " + appId;
        }
        if (ddrUtil.validateField(threadId)) {
            strCmdArgs += "" + " --ThreadId  " + threadId;
        }
        if (ddrUtil.validateField(hsStartTime)) {
            strCmdArgs += "" + " --hotspotStartTimestamp " + hsStartTime;
        }
        if (ddrUtil.validateField(stSignature)) {
            strCmdArgs += "" + " --stsignature " + stSignature;
        }

        if (ddrUtil.validateField(depth)) {
            strCmdArgs += "" + " --depth " + depth;
        }

        if (ddrUtil.validateField(minDepth)) {
            strCmdArgs += "" + " --min_depth " + minDepth;
        }

        if (ddrUtil.validateField(maxDepth)) {
            strCmdArgs += "" + " --max_depth " + maxDepth;
        }

        if (ddrUtil.validateField(hsDuration)) {
            strCmdArgs += "" + " --hotspotDuration " + hsDuration;
        }
        if (ddrUtil.validateField(strStartTime)) {
            strCmdArgs += "" + " --abs_startTime " + strStartTime;
        }

        if (ddrUtil.validateField(strEndTime)) {
            strCmdArgs += "" + " --abs_endTime " + strEndTime;
        }

        if (ddrUtil.validateField(fpInstance) && ddrUtil.validateField(instanceType) && instanceType.equals("NodeJS")) {
            strCmdArgs += "" + " --fpinstance " + fpInstance;
        }

        vecCmdOutput = new Vector();
        boolean bolRsltFlag = false;
        String err = "";
        String enableJavaQueryForASStackTrace = Config.getIntValue("nd.ddr.enableJavaQueryForASStackTrace", "0");
        if("1".equals(enableJavaQuery) && "100".equals(enableJavaQueryForASStackTrace)) //Fetch the query, then run it through Java
        {
          Vector<String> queryVector = new Vector<>();
          bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString()+ " --only_query 1", 0, userName, null);
           if(!bolRsltFlag)
            {
              for(int i = 0; i < queryVector.size(); i++)
              {
                err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
              }

              return ddrUtil.getErrorData(err);
            }
          
          if(null != queryVector && queryVector.size() > 0){
            StringBuilder queryString = new StringBuilder();
            queryString.setLength(0);
            for (String string : queryVector) {
                queryString.append(string);
                queryString.append("\n");
            }

            logger.debug("query: {}",queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, (Vector<String>) vecCmdOutput, "getASStackTraceData Query");
            if (!bolRsltFlag) {
                for(int i = 0; i < vecCmdOutput.size(); i++)
                {
                  err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
                }

                return ddrUtil.getErrorData(err);
            }
          }

          //For call ndu_get_seq_blob_tool
          if(null != vecCmdOutput && vecCmdOutput.size() > 1){
            String sequence_blob_information = vecCmdOutput.get(1).toString();
            vecCmdOutput.clear();

            String strSqbCmdName = "ndu_get_seq_blob_tool";
            boolean bolSqbRsltFlag = false;
            String strSqbCmdArgs = "";

            if (ddrUtil.validateField(testRun)) {
                strSqbCmdArgs += "" + " --testrun " + testRun;
            }
            if (ddrUtil.validateField(appId)) {
                strSqbCmdArgs += "" + " --appindex " + appId;
            }

            if (ddrUtil.validateField(sequence_blob_information)) {
                strSqbCmdArgs += "" + " --sequence_blob_information " + sequence_blob_information;
            }
            strSqbCmdArgs += " --file_directory_type \"hs\" ";

            bolSqbRsltFlag = cmdExec.getResultByCommand((Vector<String>) vecCmdOutput, strSqbCmdName, strSqbCmdArgs, 0, userName, null);
            if (!bolSqbRsltFlag)//True  for error case.
            {
                logger.debug("getMergeThreadHotspotData for error case hence returning .... cmdargs: {} ",strSqbCmdArgs);
                for(int i = 0; i < vecCmdOutput.size(); i++)
                {
                  err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
                }
                return ddrUtil.getErrorData(err);
            }
          }
        }
        else
          bolRsltFlag = cmdExec.getResultByCommand((Vector<String>) vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

        if (!bolRsltFlag) {
            logger.debug("getMergeThreadHotspotData for error case hence returning ....cmdArgs: {}",strCmdArgs);
            for(int i = 0; i < vecCmdOutput.size(); i++)
            {
              err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            }
            return ddrUtil.getErrorData(err);
        }
        try {
            int index = 0;
            if(vecCmdOutput.size() > 1)index = 1;
            for (int i = index; i < vecCmdOutput.size(); i++) {
                String vecOut = vecCmdOutput.get(i).toString();
                String resultStr = "";
                StringBuilder rsltBuff = new StringBuilder();
                filterNDMethods(vecOut, rsltBuff);
                resultStr = rsltBuff.toString();
                resultStr = resultStr.substring(0, resultStr.length()-1);
                HotspotStackTraceJson stackTraceJson = new HotspotStackTraceJson();
                stackTraceData = stackTraceJson.parseData(resultStr, instanceType,hsDuration);
                downloadJSON = stackTraceJson.getdownloadJSON();

            }
            logger.debug("download json---: {} ",downloadJSON);
            jsonMap.put("treedata", stackTraceData);
            jsonMap.put("downloadJSON", downloadJSON);
            return jsonMap;
        } catch (Exception e) {
            logger.error("execute_nsi_db_get_flowpath_thread_dump_data Exception: {} ", e);
            return ddrUtil.getErrorData(e.getLocalizedMessage());
        }
    }

    private static void filterNDMethods(String allLines, StringBuilder rsltBuff) {

        String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
    	String[] splittedArr = new String[]{};
    	String[] stack = new String[]{};
    	
    	if("0".equals(disableVariableStackData)){
    		stack = allLines.split("\\|");
    	}else {
    		splittedArr = allLines.split("%20"); 
    		stack = splittedArr[0].split("\\|");
    	}
      
        String filteredStr = "";
        StringBuilder stackBuilder = new StringBuilder();
        boolean checkValue = false;
        logger.debug("stack length: {}", stack.length);
        for(int i = 0;i < stack.length; i++){
             stackBuilder.append(stack[i]);
            stackBuilder.append("|");
        }
        filteredStr = stackBuilder.toString();
        StringBuilder filteredBuilder = new StringBuilder(filteredStr);
        if(splittedArr.length > 1 && !checkValue) //Process variable data and append it to response
        {
        	 String[] variable = splittedArr[1].split("&");
        	 if(variable.length > 0){
        		 filteredBuilder.append("%20");
                 for(int j = 0; j < variable.length; j++){
                	 String[] pair = variable[j].split("#");
                	 if(pair.length > 1){
                		        String[] stackParts = pair[1].split("\\|");                          
                           StringBuilder variableBuilder = new StringBuilder();
                                for(int k = 0; k < stackParts.length; k++){
                                        variableBuilder.append(stackParts[k]);
                                        variableBuilder.append("|");
                                        if (stackParts[k].startsWith("com.dorrerio.nd")) {
                                            variableBuilder = new StringBuilder();
                                        }
                              }
                           if(!variableBuilder.toString().equals("")){
                                filteredBuilder.append(pair[0]).append("#");
                                filteredBuilder.append(variableBuilder.substring(0, variableBuilder.length()-1));
                           }
                           if(j <(variable.length -1) && !variableBuilder.toString().equals("")){
                              filteredBuilder.append("&");
                           }
                        }
                      }
                  filteredStr = filteredBuilder.toString();
               }
        }
        rsltBuff.append(filteredStr);
    }
    
  @Override
  public String getBackendData(String testRun,String tierId, String serverId, String appId, String threadId, String startTime, String hsDuration,String flowpathInstance,String strStartTime,String strEndTime,String varTR, BackendNameForHotSpotDTO backendNameForHotSpotDTO)
  {
      DDRUtils ddrUtil = new DDRUtils();
      varTR = ddrUtil.testRunNo(varTR);
      testRun = ddrUtil.testRunNo(testRun);
      long startVar = System.currentTimeMillis();

      String result = "";
      String key = ""; 
        //Initializing cache only when varTR is set
        if(ddrUtil.validateField(varTR))
        {
          TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(backendNameForHotSpotDTO);
          key = CachingManager.getKeyForCaching(inputCmdMap);
          
          //Initializing cache
          result = CachingManager.InitCache(key, 82, varTR);
        }

        if(null != result && !DDRUtils.isEmptyString(result))
          return result;
        result = getHotspotBackendDataJSON(testRun,tierId, serverId, appId, threadId, startTime, hsDuration,flowpathInstance,strStartTime,strEndTime,varTR );


      //Save data into cache if varTR is set
      if(ddrUtil.validateField(varTR))
      {
        CachingManager.saveDataIntoFile(key.hashCode(), result, 82, varTR);
        logger.debug("Data fetched from DB for Hotspot BackendName....time: {} ms.",(System.currentTimeMillis() - startVar));
      }

      return result;
  }
  
  public String getHotspotBackendDataJSON(String testRun, String tierId, String serverId, String appId, String threadId, String startTime, String hsDuration,String flowpathInstance,String strStartTime,String strEndTime,String varTR )
  {
     DDRUtils ddrUtil = new DDRUtils();
    logger.debug("Hotspot Backened Data Json Started ************************");
        String jsonData="";
        Gson gson = null;
        try
        {
            HashMap<String, Object> hotspotBackendData=getHotspotBackendData( testRun,tierId, serverId, appId, threadId, startTime, hsDuration,flowpathInstance, strStartTime, strEndTime, varTR );
            gson= new Gson();
            if(hotspotBackendData==null)
            {
                jsonData = gson.toJson("[]");
            }
            else
            {
                jsonData = gson.toJson(hotspotBackendData);
            }
            return jsonData;
        }
        catch (Exception e) 
        {
            logger.debug("json: {}", jsonData);
            gson= new Gson();
            jsonData = gson.toJson(ddrUtil.getErrorData(e.getLocalizedMessage()));
            return jsonData;
        }
    }

}
