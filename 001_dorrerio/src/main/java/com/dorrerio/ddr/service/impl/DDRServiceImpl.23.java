package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.ddr.dto.FlowPathReportDTO;
import com.dorrerio.ddr.dto.FpReportForFPAnalyzerReqDTO;
import com.dorrerio.ddr.dto.MethodTimingDTO;
import com.dorrerio.ddr.dto.PageScriptDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.FlowPathCompDTO;
import pac1.Bean.RestResourceProcessor;

public class DDRServiceImpl implements DDRService {
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
    String userName = "dorrerio";
    TransactionTracingExecuteQuery tracingExecuteQuery = null;

    ArrayList<PageScriptDTO> parseQuery(String userName, String strCmdArgs, String type, HashMap<String, String> indexMap) {
        Vector<String> vecCmdOut = new Vector<String>();
        CmdExec cmdExec = new CmdExec();
        ArrayList<PageScriptDTO> pageScriptOutputList = new ArrayList<PageScriptDTO>();
        vecCmdOut = cmdExec.getResultByCommand("nsi_db_get_obj_name_ids", strCmdArgs, 0, userName, null);
        String[] pageScript = null;
        for (int ctr = 1; ctr < vecCmdOut.size(); ctr++) {
            pageScript = vecCmdOut.get(ctr).toString().split("\\:");
            PageScriptDTO pageObj = null;
            if (type.equals("session")) {
                indexMap.put(pageScript[1].trim(), pageScript[0]);
                pageObj = new PageScriptDTO(pageScript[0], pageScript[1]);
            } else {
                indexMap.put(pageScript[1].trim() + ":" + pageScript[2].trim(), pageScript[0]);
                pageObj = new PageScriptDTO(pageScript[0], pageScript[1], pageScript[2]);
            }

            pageScriptOutputList.add(pageObj);
        }
        return pageScriptOutputList;
    }

    public String testRunNo(String TRarg)
    {
        System.out.println("TRarg: " + TRarg + " HTTPHeaderInfo.getTR() : " + HTTPHeaderInfo.getTR());
        if(HTTPHeaderInfo.getTR() != -1)
            return String.valueOf(HTTPHeaderInfo.getTR());
        else
             return TRarg;
    }

    public int getControllerMode() {
        String strCmdName = "nsi_show_config";
        String strCmdArgs = "-n";
        String sessServerCheck = "0";
        CmdExec cmdExecBean = new CmdExec();
        try {
            Vector vecCmdOut = cmdExecBean.getResultByCommand(strCmdName, strCmdArgs, 0, "netstorm", null);
            sessServerCheck = vecCmdOut.elementAt(0).toString().trim();
            return Integer.decode(sessServerCheck);
        } catch (Exception e) {
            DrillDownLogger.logExceptionLog("DDRServiceImpl", "getControllerMode", "", "", "Exception - ", e);
        }
        return Integer.decode(sessServerCheck);
    }

    /**
     * @param timeStamp time in HH:MM:SS form
     * @return the time in milliseconds, or 0 if it cannot be parsed
     */
    public long getRelativeTime(String timeStamp) {
        try {
            long milliseconds = 0;
            String[] timeStampArray = timeStamp.split(":");
            if (timeStampArray.length == 3) {
                milliseconds = (Integer.parseInt(timeStampArray[0])) * 3600000 + (Integer.parseInt(timeStampArray[1])) * 60000 + (Integer.parseInt(timeStampArray[2])) * 1000;
            }
            return milliseconds;
        } catch (Exception ex) {
            DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", ex.toString());
            DrillDownLogger.logExceptionLog("DDRServiceImpl", "", "", "", "Exception:", ex);
        }
        return 0;
    }

    private static boolean isInsideDirectory(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isInsideTestRunDir(String testRun, String subDir, String path) {
        String logsDir = Config.getWorkPath() + "/logs";
        String baseDir = logsDir + "/TR" + testRun + "/nd/" + subDir;
        return isInsideDirectory(logsDir, baseDir) && isInsideDirectory(baseDir, path);
    }

   private static boolean validateFieldforNs(String validateParam) {

        if (validateParam == null)
            return false;
        if (validateParam.equals("null"))
            return false;
        if (validateParam.trim().equals("undefined"))
            return false;
        if (validateParam.trim().equals("NA"))
            return false;
        if (validateParam.trim().equals(""))
            return false;
        if (validateParam.trim().equals("NaN"))
            return false;
        if (validateParam.trim().equals("-"))
            return false;
        return true;
    }

    @Override
    public String getFlowpathData(String strCmdArgs, HttpServletRequest request, String varTR, FlowPathReportDTO flowPathReportDTO) {
        try {
            DDRUtils ddrUtil = new DDRUtils();
            varTR = ddrUtil.testRunNo(varTR);
            long startVar = System.currentTimeMillis();
            String result = "";
            String key = "";
            if (ddrUtil.validateField(varTR)) {
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(flowPathReportDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);
                result = CachingManager.InitCache(key, 2,varTR);
            }

            if (null != result && !DDRUtils.isEmptyString(result)) {
                return result;
            }

            long startTime = System.currentTimeMillis();
            String url = request.getRequestURL().toString();
            String query = request.getQueryString();
            String queryId = flowPathReportDTO.getQueryId();
            String sessionId = request.getSession().getId();
            logger.debug("Rest Call Occured for fetching flowpaths. Requested URL :{} and Requested URL's Parameters :{}", url, query);
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            result = restResourceProcessor.getFlowPathReportJSON(DDRUtils.convertDTOToMultivaluedMap(flowPathReportDTO), strCmdArgs, enableJavaQuery, queryId, sessionId);
            logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
            if (ddrUtil.validateField(varTR)) {
                CachingManager.saveDataIntoFile(key.hashCode(), result, 2, varTR);
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));

            }
            return result;
        } catch (Exception e) {
            logger.error("Exception: {}",e);
        }

        return "NA";
    }
    
    @Override
    public String getFlowpathDataForFPAnalyserEX(FpReportForFPAnalyzerReqDTO flowpathData) {
       DDRUtils ddrUtil = new DDRUtils();
       long strFromTime = System.currentTimeMillis();
       String strCmdArgs = flowpathData.getCmdArgs();
       String testRun = ddrUtil.testRunNo(flowpathData.getTestRun());
       String btName = flowpathData.getBtName();
       String fileName = null;
       String strPagination = flowpathData.getPagination();
       int fpCount = (flowpathData.getFpCount() != 0) ? ((int) flowpathData.getFpCount()) : 0;
       Long strStartTime = null;
       Long strEndTime = null;
       String fileName2 = flowpathData.getFileName();
         if(ddrUtil.validateField(strCmdArgs)){
         fileName2 = btName + "_" + System.currentTimeMillis() + ".json";
         fileName = Config.getWorkPath() + "/logs/TR" + testRun + "/nd/copylink/" + fileName2;
         
            try {
		if (!isInsideTestRunDir(testRun, "copylink", fileName)) {
			throw new IOException("Invalid file name: " + fileName2);
		}
		File f = new File(fileName);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		if (!f.exists()) {
			f.createNewFile();
		}
                
                FileWriter fileWriter = new FileWriter(fileName);
                BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
		String[] str = strCmdArgs.split("--");
                JSONObject obj = new JSONObject();
                for (int i = 1;i<str.length;i++){
                    String[] arr = str[i].split("\\s+");
                    obj.put(arr[0], arr[1]);
                }
                bufferWriter.write(obj.toJSONString());
                bufferWriter.close();
            } catch (Exception e) {
                 logger.error("Exception: {}",e);
            }
            
            
    }
       
        StringBuilder cmdArgsBuilder = new StringBuilder();
       JSONParser jsonParser = new JSONParser();
       Object obj;
       if(ddrUtil.validateField(fileName2)){
           fileName  = Config.getWorkPath() + "/logs/TR" + testRun + "/nd/copylink/" + fileName2;
       try {
                fileName = fileName.replace("%2F", "/");
                logger.debug("FileName2 in Read area: {}", fileName2);
                logger.debug("FileName in Read area: {}", fileName);
                if (!isInsideTestRunDir(testRun, "copylink", fileName)) {
                    throw new FileNotFoundException("Invalid file name: " + fileName2);
                }
                FileReader reader = new FileReader(fileName);
                logger.debug("unxpected error: {}", reader);
                obj = jsonParser.parse(reader);
                JSONObject jsonObject = (JSONObject) obj;
                if (jsonObject.get("testrun") != null) {
                    cmdArgsBuilder.append(" --testrun ").append(ddrUtil.testRunNo(jsonObject.get("testrun").toString())).append("  ");
                }
                if (jsonObject.get("tierid") != null) {
                    cmdArgsBuilder.append(" --tierid ").append(jsonObject.get("tierid")).append("  ");
                }
                String fpi = "";
                if (jsonObject.get("fpinstance") != null) {
                    fpi = jsonObject.get("fpinstance").toString();
                }
                if (fpCount == 0 && fpi != null) {
                    fpCount = fpi.split(",").length;
                }
                // Large flowpath instance lists are passed through a file instead of the command line
                if (fpCount >= 7000) {
                    fileName2 = btName + "_" + System.currentTimeMillis() + ".json";
                    fileName = Config.getWorkPath() + "/logs/TR" + testRun + "/nd/fpInstance/" + fileName2;
                    if (!isInsideTestRunDir(testRun, "fpInstance", fileName)) {
                        throw new IOException("Invalid file name: " + fileName2);
                    }
                    try {
                        File f = new File(fileName);
                        if (!f.getParentFile().exists()) {
                            f.getParentFile().mkdirs();
                        }
                        if (!f.exists()) {
                            f.createNewFile();
                        }

                        FileWriter fileWriter = new FileWriter(fileName);
                        BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
                        bufferWriter.write(fpi);
                        bufferWriter.close();
                    } catch (Exception e) {
                        logger.error("Exception: {}", e);
                    }
                    cmdArgsBuilder.append(" --fp_list ").append(fileName);
                } else if (fpi != null) {
                    cmdArgsBuilder.append(" --fpinstance ").append(fpi).append("  ");
                }

                if ((jsonObject.get("abs_starttime") != null) && (!"NA".equals(jsonObject.get("abs_starttime")))) {
                    cmdArgsBuilder.append(" --abs_starttime ").append(jsonObject.get("abs_starttime")).append(" ");
                }
                if (jsonObject.get("abs_endtime") != null && !"NA".equals(jsonObject.get("abs_endtime"))) {
                    cmdArgsBuilder.append(" --abs_endtime ").append(jsonObject.get("abs_endtime")).append(" ");
                }
                if (jsonObject.get("status") != null) {
                    cmdArgsBuilder.append(" --status ").append(jsonObject.get("status")).append(" ");
                }

                strCmdArgs = cmdArgsBuilder.toString();
                 
            }
            
                
          catch (FileNotFoundException e) {
                logger.error("Exception: {}",e);
            } catch (IOException e) {
                logger.error("Exception: {}",e);
            } catch (Exception e) {
                logger.error("Exception: {}",e);
            }
       }

        if (flowpathData.getStartTime() != null && (!flowpathData.getStartTime().equals("NA"))) {
            strStartTime = Long.parseLong(flowpathData.getStartTime());
        }

        if (flowpathData.getEndTime() != null && (!flowpathData.getEndTime().equals("NA"))) {
            strEndTime = Long.parseLong(flowpathData.getEndTime());
        }

        String startTimeInDateFormat = "";
        String endTimeInDateFormat = "";
        if (strStartTime != null && !strStartTime.equals("NA")) {
            startTimeInDateFormat = strStartTime.toString();
        }
        if (strEndTime != null && !strEndTime.equals("NA")) {
            endTimeInDateFormat = strEndTime.toString();
        }

        
        logger.debug("CommandArgs:{}, ---\n: {}, -\n: {}, -\n: {}, -\n: {}, -\n: {} ",strCmdArgs,testRun,btName,strPagination,strStartTime,strEndTime);

        ArrayList<FlowPathCompDTO> flowPathList = new ArrayList<FlowPathCompDTO>();

        logger.debug("Started. Command Arguments: {}", strCmdArgs);
        String strCmdName = "ndi_db_get_flowpath_data";
        if (ddrUtil.validateField(btName) && !btName.equals("AllTransactions")) {
            try {
                if(null == tracingExecuteQuery){
                  tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
                }
                strCmdArgs += " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), btName);
            } catch (Exception e) {
                logger.error("Exception: {}",e);
            }
        }
        Vector vecCmdOutput = new Vector();
        Vector vecCountOutput = new Vector();
        HashMap jsonMap = new HashMap();
        CmdExec cmdExec = new CmdExec();
        logger.debug(" test run starttime: {}",DDRUtils.getCavEpochDiff(Integer.parseInt(testRun)));
        boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + strPagination, 0, userName, null);
        boolean countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
        logger.debug("Vector size: {}", vecCmdOutput.size());

        if (bolRsltFlag && countResult) {
            try {


                HashMap<String, Integer> hm = new HashMap<String, Integer>();
                String[] headers = vecCmdOutput.get(0).toString().split("\\|");
                int Excount = 0;
                for (int i = 0; i < headers.length; i++) {
                    hm.put(headers[i], i);
                }

                for (int i = 1; i < vecCmdOutput.size(); i++) {
                    String vecOut = vecCmdOutput.get(i).toString();
                    String[] var = vecOut.split("\\|", -1);
                    FlowPathCompDTO flowPathCompDTO = null;
                    flowPathCompDTO = new FlowPathCompDTO(var, hm, i);
                    flowPathList.add(flowPathCompDTO);
                }
                String Count = "0";
                if (vecCountOutput != null && vecCountOutput.size() > 1) {
                    Count = vecCountOutput.get(1).toString();
                }

                jsonMap.put("totalCount", Count);
                jsonMap.put("data", flowPathList);
                jsonMap.put("strStartTime", startTimeInDateFormat);
                jsonMap.put("strEndTime", endTimeInDateFormat);
                jsonMap.put("fileName", fileName2);
            } catch (Exception e) {
                logger.error("getFlowpathData Exception: {}",e);
                return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":\"\"}";
            }

            if (null == vecCmdOutput) {

                logger.error("executed ndi_db_get_fp_signature_ex No results from query. Where command : {}",strCmdArgs);
                String err = "No results from query";
                return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
            }

            Gson gson = new Gson();
            String jsonData = gson.toJson(jsonMap);
                            logger.debug("Using C Query: End Time in Ms : {}", System.currentTimeMillis());
            if(fpCount >= 7000 && isInsideTestRunDir(testRun, "", fileName)){
            File file = new File(fileName);
              if(file.exists()) {
                if(file.delete()) {
                logger.debug("File deleted successfully: {}", System.currentTimeMillis());
                } else {
                logger.debug("Failed to delete file: {}", System.currentTimeMillis());
                 }
               }
            }
            return jsonData;

        } else {
            logger.debug("getFlowpathData getFlowpathData for error case hence returning  cmdargs: {}",strCmdArgs);

            String err = "";
            if(bolRsltFlag == false){
            for(int i = 0; i < vecCmdOutput.size(); i++ )
            {
                err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\""+err+"\",\"totalCount\":\"0\",\"data\":\"\"}";
            }

            for(int i = 0; i < vecCountOutput.size(); i++ )
            {
                err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
            }

            return "{\"Status\":\""+err+"\",\"totalCount\":\"0\",\"data\":\"\"}";

        }
    }
    
    @Override
     public String getMethodTimingReportData(MethodTimingDTO methodTimingReqDTO) {
        try {
            DDRUtils ddrUtil = new DDRUtils();
            String varTR = ddrUtil.testRunNo(methodTimingReqDTO.getTestRun());
            long startVar = System.currentTimeMillis();
            String result = "";
            String key ="";
            if (ddrUtil.validateField(varTR)){
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(methodTimingReqDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);
                result=CachingManager.InitCache(key,9,varTR);
            }
            if (null != result && !DDRUtils.isEmptyString(result))
                return result;
            
            result = getMethodTimingReportJSON(methodTimingReqDTO);
            if(ddrUtil.validateField(varTR)){
            CachingManager.saveDataIntoFile(key.hashCode(), result, 9, varTR);
            DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Data fetched from DB for MethodTiming Report....time " + (System.currentTimeMillis() - startVar) + "ms.");
            }
            return result;
        } catch (Exception e) {
            DrillDownLogger.logExceptionLog("DDRServiceImpl", "", "", "", "Exception:", e);
        }
        return "NA";        
    }
     
    public String getMethodTimingReportJSON(MethodTimingDTO methodTimingDTO) {
        long strStartTimeSec = System.currentTimeMillis();
        logger.debug("Method Timing Json Started *************************************************");
        String jsonData = "";
        long sumDuration = 0l;
        double percent = 0.0;
        Gson gson = null;
        try {

            HashMap<String, Object> methodTimingData = getMethodTimingReport(methodTimingDTO);
            gson = new Gson();

            if (methodTimingData == null) {
                jsonData = gson.toJson("[]");
                
            } else {
                jsonData = gson.toJson(methodTimingData);
            }

            return jsonData;
        } catch (Exception e) {
            DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "json>>>>>>>>" + jsonData);
            gson = new Gson();
            jsonData = gson.toJson(getErrorData(e.getLocalizedMessage()));
 return jsonData;

        }
      
    }
    
}
