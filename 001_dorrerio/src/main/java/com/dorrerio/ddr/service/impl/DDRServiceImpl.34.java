package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.ASNoGroupingDTO;
import com.dorrerio.ddr.dto.CalloutFpDTO;
import com.dorrerio.ddr.dto.GetVariableArgumentsDTO;
import com.dorrerio.ddr.dto.HotspotDTO;
import com.dorrerio.ddr.dto.StackTraceDataDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.GetLocalClassMethodArgsVal;
import pac1.Bean.GetTierServerAppId;
import pac1.Bean.ReportData;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService {

    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  
    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
    String userName = "dorrerio";
    private static String methodBodyStr = "";


    public static String getNDCPort() {

        logger.debug("getNDCPort method called...");
        File ndcConfFile;
        String line;
        String[] str;
        String ndcPort = "";

        ndcConfFile = new File(Config.getWorkPath() + "/" + "ndc" + "/" + "conf" + "/" + "ndc" + ".conf");
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        DataInputStream dis = null;
        try {

            fis = new FileInputStream(ndcConfFile);

            bis = new BufferedInputStream(fis);
            dis = new DataInputStream(bis);
            // Read the ndc.conf file line by line and fetch the PORT info
            while (dis.available() != 0) {
                line = dis.readLine();
                if (!(line.contains("#"))) {
                    if (line.toString().trim().startsWith("PORT")) {
                        str = line.toString().trim().split(" ");
                        ndcPort = str[1];
                        logger.debug("NDC PORT IS: {} ", ndcPort);
                    }
                }
            }
        } catch (IOException e) {
            logger.error("Exception: {}", e);
        } finally {
            try {
                //First check if Object is not null then close it
                if (fis != null) {
                    fis.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException ex) {
                logger.error("getNDCPort ~ Exception: {} ", ex);
            }
        }

        return ndcPort;
    }

    @Override
    public String getVariableAndArguments(GetVariableArgumentsDTO getVariableArgumentsDTO) {
        logger.debug("getVariableAndArguments CASE STARTED .... stackTrace: {} ", getVariableArgumentsDTO.getStackTrace());
        try {

            GetLocalClassMethodArgsVal argsVal = new GetLocalClassMethodArgsVal();

            HashMap<String, HashMap> varArgumentsMap = argsVal.getValues(getVariableArgumentsDTO.getStackTrace(), methodBodyStr);

            HashMap<String, String> typeVarValMap = assignTypeVarValue(varArgumentsMap);
            Gson gson = new GsonBuilder().create();
            String jsonData = gson.toJson(typeVarValMap);
            return jsonData;
        } catch (Exception e) {
            logger.error("getVariableAndArguments ~ Exception: {} ", e);
        }
        return "";
    }

    public static HashMap<String, String> assignTypeVarValue(HashMap<String, HashMap> varArgumentsMap) {
        HashMap<String, String> typeVarVal = new HashMap<String, String>();
        try {
            for (Map.Entry<String, HashMap> set : varArgumentsMap.entrySet()) {
                typeVarVal.put(set.getKey(), createTypeVarValue(set.getValue()));
            }
        } catch (Exception e) {
            logger.error("Exception: {}", e);
        }
        return typeVarVal;
    }

    public static String createTypeVarValue(HashMap<String, ArrayList<String>> typeVarMap) {
        StringBuilder value = new StringBuilder();
        if (typeVarMap.containsKey("nLogsList")) {
            ArrayList<String> logsArray = typeVarMap.get("nLogsList");
            for (int i = 0; i < logsArray.size(); i++) {
                value.append(logsArray.get(i)).append("\n");
            }
            return value.toString();
        } else {
            ArrayList<String> typeArr = typeVarMap.get("type");
            ArrayList<String> varArr = typeVarMap.get("var");
            ArrayList<String> valueArr = typeVarMap.get("value");
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < typeArr.size(); i++) {
                value.append(typeArr.size() > i ? typeArr.get(i) : " ")
                        .append(" ").append(varArr.size() > i ? varArr.get(i) : " ")
                        .append(" = ").append(valueArr.size() > i ? valueArr.get(i) : " ")
                        .append("\n");
            }
            return value.toString();
        }
    }

    @Override
    public String getSessionId(HttpServletRequest req) {
        HashMap<String, String> jsonMap = new HashMap<>();
        try {
            HttpSession session = req.getSession();
            session.invalidate();
            req.getSession(true);
            String sessionId = session.getId();
            jsonMap.put("id", sessionId);
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            return "";
        }
    }

    @Override
    public String getFpCallout(String strCmdArgs) {
        HashMap jsonMap = new HashMap<>();
        ArrayList<CalloutFpDTO> list = new ArrayList<CalloutFpDTO>();

        DDRUtils ddrUtils = new DDRUtils();
        try {
            logger.debug("getFPCallout CASE STARTED .... cmdargs : {}", strCmdArgs);

            String strCmdName = "ndi_db_get_fpi_from_prev_fpi";
            Vector vecCmdOutput = new Vector();
            String sesLoginName = "netstorm";

            String testRunVal = "";

            String testRunKey = "--testrun";

            int testRunKeyIdx = strCmdArgs.indexOf(testRunKey);

            if (testRunKeyIdx != -1) {
                int startIdx = testRunKeyIdx + testRunKey.length() + 1;
                int endIdx = strCmdArgs.indexOf(" ", startIdx);

                if (endIdx == -1) {
                    endIdx = strCmdArgs.length();
                }

                testRunVal = strCmdArgs.substring(startIdx, endIdx);
            }

            long cavEpochDiff = DDRUtils.getCavEpochDiff(Integer.parseInt(testRunVal));

            CmdExec cmdExec = new CmdExec();

            vecCmdOutput = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, sesLoginName, null);

            if (null == vecCmdOutput) {
                logger.debug("executed ndi_db_get_url_details_from_fpi ~ No results from query. Where command : {} ", strCmdArgs);
                // No output to collect an error message from
                String err = "";
                return "{\"Status\":\"" + err + "\",\"data\":[]}";
            }
            HashMap<String, Integer> hm = new HashMap();
            String[] headers = vecCmdOutput.get(0).toString().split("\\|");
            for (int i = 0; i < headers.length; i++) {

                hm.put(headers[i], i);

            }
            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String vecOut = vecCmdOutput.get(i).toString();
                String[] var = vecOut.split("\\|");

                CalloutFpDTO obj = new CalloutFpDTO(var, hm, cavEpochDiff);
                list.add(obj);

            }
            jsonMap.put("data", list);
        } catch (Exception e) {
            logger.error("ndi_db_get_service_method_timing ~ Exception: {} ", e);
        }
        Gson gson = new Gson();
        String jsonData = gson.toJson(jsonMap);
        return jsonData;

    }

    @Override
    public String getHotspotDataEx(String varTR, HotspotDTO hotspotDTO) {
        DDRUtils ddrUtils = new DDRUtils();
        try {
            varTR = ddrUtils.testRunNo(varTR);
            long startVar = System.currentTimeMillis();
            String result = "";
            String key = "";

            /* using cache manager get the result if present */
            if (ddrUtils.validateField(varTR)) {
                //Get Maps of Fields
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(hotspotDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);

                result = CachingManager.InitCache(key, 8, varTR);
            }

            if (null != result && !DDRUtils.isEmptyString(result)) {
                return result;
            } else {
                result = getHotspotDataExJSON(hotspotDTO);

                if (ddrUtils.validateField(varTR)) {
                    /* Saving data into file cache */
                    CachingManager.saveDataIntoFile(key.hashCode(), result, 8, varTR);

                    logger.debug("Data fetched from DB for Hotspot Report" + "....time: {} ms.", (System.currentTimeMillis() - startVar));
                }
            }
            return result;
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex ~ Exception: {} ", e);
        }
        return "NA";
    }

    public String getHotspotDataExJSON(HotspotDTO hotspotDTO) {

        long startTime = System.currentTimeMillis();
        DDRUtils ddrUtils = new DDRUtils();
        logger.debug("Group Exception Json Started *************************************************");

        String jsonData = "";
        long endTime = 0;
        Gson gson = null;
        try {
            HashMap<String, Object> hotSpotData = getHotspotData(hotspotDTO);

            gson = new Gson();

            if (hotSpotData == null) {
                jsonData = gson.toJson("[]");
            } else {
                jsonData = gson.toJson(hotSpotData);

            }
            endTime = System.currentTimeMillis();
            logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
            return jsonData;
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            gson = new Gson();
            jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
            return jsonData;
        }
    }

    public HashMap<String, Object> getHotspotData(HotspotDTO hotspotDTO) {

        HashMap map = new HashMap<>();
        String strCmdName = "ndi_db_get_thread_hotspot_data";
        DDRUtils ddrUtil = new DDRUtils();
        StringBuilder strCmdArgs = new StringBuilder();
        String testRun = hotspotDTO.getTestRun();
        testRun = ddrUtil.testRunNo(testRun);
        String tierId = hotspotDTO.getTierId();
        String serverId = hotspotDTO.getServerId();
        String appId = hotspotDTO.getAppId();
        String strStartTime = hotspotDTO.getStrStartTime();
        String strEndTime = hotspotDTO.getStrEndTime();
        String btCategory = hotspotDTO.getBtCategory();
        String fpInstance = hotspotDTO.getFpInstance();
        String threadId = hotspotDTO.getThreadId();
        String tierName = hotspotDTO.getTierName();
        String serverName = hotspotDTO.getServerName();
        String appName = hotspotDTO.getAppName();
        String instanceType = hotspotDTO.getInstanceType();

        String startTimeForQuery = "NA";
        String endTimeForQuery = "NA";

        if (ddrUtil.validateField(strStartTime)) {
            startTimeForQuery = (Long.parseLong(strStartTime) - 5 * 60 * 1000l) + ""; //If start time is given then decrease time by 5 min for query
        }
        if (ddrUtil.validateField(strEndTime)) {
            endTimeForQuery = (Long.parseLong(strEndTime) + 5 * 60 * 1000l) + ""; //If end time is given then increase time by 5 min for query
        }

        if ((!ddrUtil.validateField(tierId))) {
            GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
            String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
            if (TSAIds != null && !TSAIds.equals("")) {
                String tsaArr[] = TSAIds.split(":");
                if (tsaArr.length > 0) {
                    tierId = tsaArr[0];
                    serverId = tsaArr[1];
                    appId = tsaArr[2];
                }
            }

        }

        //Args for hotspot query
        validateField(strCmdArgs, testRun, " --testrun ");
        validateField(strCmdArgs, tierId, " --tierid ");
        validateField(strCmdArgs, serverId, " --serverid ");
        validateField(strCmdArgs, appId, " --appid ");
        validateField(strCmdArgs, startTimeForQuery, " --abs_startTime ");
        validateField(strCmdArgs, endTimeForQuery, " --abs_endTime ");
        validateField(strCmdArgs, threadId, " --threadid ");

        if (ddrUtil.validateField(instanceType) && instanceType.equals("NodeJS")) {
            validateField(strCmdArgs, fpInstance, " --fpinstance ");
        }

        logger.debug("Final strCmdArgs are: {}  ", strCmdArgs);
        int WAITING = 0;
        int RUNNABLE = 0;
        int BLOCKED = 0;
        int TIMED_WAITING = 0;
        int TERMINATED = 0;
        HashMap<String, Integer> threadStateInfoMap = new HashMap();
        ArrayList threadStateInfoList = new ArrayList();

        ArrayList<ASNoGroupingDTO> arrListOfASNoGroup = new ArrayList<>();
        HashMap<Integer, Integer> stackDepthMap = new HashMap();

        Vector vecCmdOutput = new Vector();
        String[][] arrResult = (String[][]) null;

        CmdExec cmdExec = new CmdExec();

        boolean bolRsltFlag = false;
        String err = ""; // For Handling exception cae

        if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<>();
            bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);

            if (!bolRsltFlag) {
                for (int i = 0; i < queryVector.size(); i++) {
                    err = err.concat((queryVector.get(i).toString().trim()).replace("'", " "));
                }
                return ddrUtil.getErrorData(err);
            }
            if (null != queryVector && queryVector.size() > 0) {
                StringBuilder queryString = new StringBuilder();
                queryString.setLength(0);
                for (String string : queryVector) {
                    queryString.append(string);
                    queryString.append("\n");
                }

                bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "HotspotDataEx Query");
            }

        } else {
            bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
        }

        logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);

        if (!bolRsltFlag) {
            logger.debug("error case.... and cmdargs: {}", strCmdArgs);
            logger.debug("getMCT case for error case........ and cmdargs: {}", strCmdArgs);
            if (!bolRsltFlag) {
                for (int i = 0; i < vecCmdOutput.size(); i++) {
                    err = err.concat((vecCmdOutput.get(i).toString().trim()).replace("'", " "));
                }
                return ddrUtil.getErrorData(err);
            }
            return null;
        }
        try {
            HashMap<String, Integer> hm = new HashMap();

            new ReportData(Integer.parseInt(testRun));
            long cav_epoch_diff = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));

            String[] headers = vecCmdOutput.get(0).toString().split("\\|");
            for (int i = 0; i < headers.length; i++) {

                hm.put(headers[i], i);

            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String vecOut = vecCmdOutput.get(i).toString();
                String[] var = vecOut.split("\\|");
                if ((ddrUtil.validateField(var[5])) && (ddrUtil.validateField(var[6]))) {  //Checking if hotspot entry time and duration fields are valid or not
                    long hsstarttime = Long.parseLong(var[5]);
                    long hsendtime = Long.parseLong(var[5]) + Long.parseLong(var[6]);

                    if ((hsstarttime <= Long.parseLong(strEndTime)) && (hsendtime >= Long.parseLong(strStartTime))) {

                        ASNoGroupingDTO asNoGroupingDTO = new ASNoGroupingDTO(var, hm, testRun, cav_epoch_diff, "FPToHS");

                        arrListOfASNoGroup.add(asNoGroupingDTO);
                        String threadstate = asNoGroupingDTO.getThreadState();
                        String threadstackdepth = asNoGroupingDTO.getthreadstackdepth();
                        try {
                            int Currentdepth = Integer.parseInt(threadstackdepth);
                            if (stackDepthMap.get(Currentdepth) == null) {
                                stackDepthMap.put(Currentdepth, 1);
                            } else {
                                int count = stackDepthMap.get(Currentdepth);
                                count = count + 1;
                                stackDepthMap.put(Currentdepth, count);
                            }
                        } catch (Exception e) {
                            logger.error(" Exception during parsing stack depth : {}", e);
                        }

                        if ((ddrUtil.validateField(threadstate))) {

                            if (threadStateInfoMap.get(threadstate) != null) {
                                int count = threadStateInfoMap.get(threadstate);
                                count = count + 1;
                                threadStateInfoMap.put(threadstate, count);

                            } else {
                                threadStateInfoMap.put(threadstate, 1);
                            }
                        }
                    } else {
                        logger.debug("here hotspot excluded ", hsstarttime, hsendtime);

                    }

                } else {
                    logger.debug("Invalid hsentry time or duration ", var[5], var[6]);
                }
            }
            threadStateInfoList.add(threadStateInfoMap);
            if ((ddrUtil.validateField(strStartTime))) {
                map.put("startTime", strStartTime);
            }
            if ((ddrUtil.validateField(strEndTime))) {
                map.put("endTime", strEndTime);
            }
            map.put("data", arrListOfASNoGroup);
            map.put("threadStateCount", threadStateInfoList);
            map.put("stackDepthCount", stackDepthMap);
            return map;
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex  ~ Exception: {} ", e);
            return ddrUtil.getErrorData(e.getLocalizedMessage());
        }

    }

    @Override
    public String getASStackTraceData(String varTR, StackTraceDataDTO stackTraceDataDTO) {

        try {
            DDRUtils ddrUtil = new DDRUtils();
            varTR = ddrUtil.testRunNo(varTR);
            long startVar = System.currentTimeMillis();
            String result = "";
            String key = "";

            /* using cache manager get the result if present */
            if (ddrUtil.validateField(varTR)) {
                //Get Maps of Fields
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(stackTraceDataDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);

                result = CachingManager.InitCache(key, 81, varTR);
            }

            if (null != result && !DDRUtils.isEmptyString(result)) {
                return result;
            } else {
                result = getASStackTraceDataJSON(stackTraceDataDTO);

                if (ddrUtil.validateField(varTR)) {
                    /* Saving data into file cache */
                    CachingManager.saveDataIntoFile(key.hashCode(), result, 81, varTR);

                    logger.debug("Data fetched from DB for Hotspot stack Trace Data Report" + "....time : {} ms ", (System.currentTimeMillis() - startVar));
                }
            }
            return result;
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_thread_dump ~ Exception: {} ", e);
        }
        return "NA";
    }

    public String getASStackTraceDataJSON(StackTraceDataDTO stackTraceDataDTO) {
        long startTime = System.currentTimeMillis();
        DDRUtils ddrUtil = new DDRUtils();
        logger.debug("StackTrace Json Started *************************************************");

        String jsonData = "";
        long endTime = 0;
        Gson gson = null;
        try {
            HashMap<String, Object> stacktraceData = getStacktraceData(stackTraceDataDTO);

            gson = new Gson();

            if (stacktraceData == null) {
                jsonData = gson.toJson("[]");
            } else {
                jsonData = gson.toJson(stacktraceData);

            }
            endTime = System.currentTimeMillis();
            logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
            return jsonData;
        } catch (Exception e) {
            logger.error("Exception: {} ", e);
            gson = new Gson();

            jsonData = gson.toJson(ddrUtil.getErrorData(e.getLocalizedMessage()));
            return jsonData;
        }
    }

}
