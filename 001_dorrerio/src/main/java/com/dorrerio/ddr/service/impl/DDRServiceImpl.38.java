package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.ASGroupDTO;
import com.dorrerio.ddr.dto.ASNoGroupingDTO;
import com.dorrerio.ddr.dto.GraphKeyDTO;
import com.dorrerio.ddr.dto.GroupFrameDataDTO;
import com.dorrerio.ddr.dto.NoGroupingDataDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.ReportData;
import pac1.Bean.RestResourceProcessor;

public class DDRServiceImpl implements DDRService {

    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

    String userName = "svcuser";

    @Override
    public String getASNoGroupingData(NoGroupingDataDTO noGroupingDataDTO) {

        DDRUtils ddrUtils = new DDRUtils();

        String testRunNumber = ddrUtils.testRunNo(noGroupingDataDTO.getTestRun());
        long startMillis = System.currentTimeMillis();
        RestResourceProcessor restProcessor = new RestResourceProcessor();
        String jsonData = "";

        String key = "";
        if (ddrUtils.validateField(testRunNumber)) {

            TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(noGroupingDataDTO);
            key = CachingManager.getKeyForCaching(inputCmdMap);

            jsonData = CachingManager.InitCache(key, 8, testRunNumber);
        }

        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {

            return jsonData;
        }

        String strCmdName = "ndi_db_get_thread_hotspot_data_ex";
        String strCmdArgs = "";

        String testRun = noGroupingDataDTO.getTestRun();
        testRun = ddrUtils.testRunNo(testRun);

        String tierName = noGroupingDataDTO.getTierName();
        String serverName = noGroupingDataDTO.getServerName();
        String appName = noGroupingDataDTO.getAppName();
        String strStartTime = noGroupingDataDTO.getStrStartTime();
        String strEndTime = noGroupingDataDTO.getStrEndTime();
        String searchKeyVal = noGroupingDataDTO.getSearchKeyVal();
        String depth = noGroupingDataDTO.getDepth();
        String stSignature = noGroupingDataDTO.getStSignature();
        String compst = noGroupingDataDTO.getCompst();
        String hsDuration = noGroupingDataDTO.getHsDuration();

        String graphId = noGroupingDataDTO.getGraphId();
        String threadState = getThreadState(graphId);

        String hsLimit = noGroupingDataDTO.getHsLimit();
        String hsOffset = noGroupingDataDTO.getHsOffset();

        String pagination = "";


        if (ddrUtils.validateField(testRun)) {
            strCmdArgs = " --testrun " + testRun;
        }
        if (ddrUtils.validateField(tierName)) {
            strCmdArgs += " --tiername " + tierName;
        }
        if (ddrUtils.validateField(serverName)) {
            if (!serverName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --servername " + serverName;
            }
        }
        if (ddrUtils.validateField(appName)) {
            // For all serverNames and all appNames
            if (!appName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --appname " + appName;
            }
        }
        if (ddrUtils.validateField(strStartTime)) {
            strCmdArgs += " --StartTime " + strStartTime;
        }
        if (ddrUtils.validateField(strEndTime)) {
            strCmdArgs += " --EndTime " + strEndTime;
        }
        if (ddrUtils.validateField(stSignature)) {
            strCmdArgs += " --stsignature " + stSignature;
        }
        if (ddrUtils.validateField(compst)) {
            strCmdArgs += " --compst " + compst;
        }

        if (ddrUtils.validateField(searchKeyVal)) {
            strCmdArgs += " --stackTraceFilter " + searchKeyVal;
        }
        if (ddrUtils.validateField(depth)) {
            strCmdArgs += " --depth " + depth;
        }
        if (ddrUtils.validateField(hsDuration)) {
            strCmdArgs += " --comp_duration " + hsDuration;
        }
         if (ddrUtils.validateField(threadState)) {
            strCmdArgs += " --threadstate " + threadState;
        }

        if (ddrUtils.validateField(hsOffset)) {
            pagination +=  " --offset " + hsOffset;
        }
        if (ddrUtils.validateField(hsLimit)) {
            pagination +=  " --limit " + hsLimit;
        }
        logger.debug("Final strCmdArgs are ---- : {} ", strCmdArgs);

        if (ddrUtils.validateField(strStartTime) && ddrUtils.validateField(strEndTime)) {
            // We receive start time and end time in milliseconds
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        ArrayList<ASNoGroupingDTO> arrListOfASNoGroup = new ArrayList<ASNoGroupingDTO>();

        Vector vecCmdOutput = new Vector();
        Vector vecCountOutput = new Vector();
        String[][] arrResult = null;
        CmdExec cmdExec = new CmdExec();
        boolean bolCountResult = false;
        boolean bolRsltFlag = false;

        HashMap<String, Object> map = new HashMap<String, Object>();
        String err = "";

        bolCountResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);

        if (!bolCountResult) {
            for (int i = 0; i < vecCountOutput.size(); i++) {
                err += ((vecCountOutput.get(i).toString().trim().replace("'", " ")));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        String TotalCount = "0";

        if (vecCountOutput != null && vecCountOutput.size() > 1) {
            TotalCount = vecCountOutput.get(1).toString();
        }

        map.put("TotalCount", TotalCount);
          /*   AS thread data */

        bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + pagination, 0, userName, null);
        logger.debug("executing ndi_db_get_thread_hotspot_data_ex~ Checking Commnad executed successfully or not. bolRsltFlag: {} ", bolRsltFlag);

        if (!bolRsltFlag) {

            logger.debug("getAutoSensorData case for error case.... and cmdargs: {}", strCmdArgs);

            for (int i = 0; i < vecCmdOutput.size(); i++) {
                err += ((vecCmdOutput.get(i).toString().trim().replace("'", " ")));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\",\"startTime\":\"" + strStartTime + "\" ,\"endTime\":\"" + strEndTime + "\"}";
         }

        try {
            HashMap<String, Integer> headerIndex = new HashMap<String, Integer>();

            new ReportData(Integer.parseInt(testRun));
            long cavEpochDiff = restProcessor.getCavEpochDiff(Integer.parseInt(testRun));

            /* Populate the headers and position */
            String[] headers = vecCmdOutput.get(0).toString().split("\\,");
            for (int i = 0; i < headers.length; i++) {
                headerIndex.put(headers[i], i);
            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String rowText = vecCmdOutput.get(i).toString();
                String[] fields = rowText.split("\\,");
                ASNoGroupingDTO asNoGroupingDTO = new ASNoGroupingDTO(fields, headerIndex, testRun, cavEpochDiff);
                arrListOfASNoGroup.add(asNoGroupingDTO);
            }

            map.put("startTime", strStartTime);
            map.put("endTime", strEndTime);
            map.put("data", arrListOfASNoGroup);

            Gson gson = new Gson();
            jsonData = gson.toJson(map);

            if (ddrUtils.validateField(testRunNumber)) {
                CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 8, testRunNumber);
                logger.debug("Data fetched from DB for ASNoGroupingData Report....time: {} ms. ", (System.currentTimeMillis() - startMillis));
            }
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex ~ Exception: {} ", e);
            return "[]";
        }
        return jsonData;

    }

    private String getThreadState(String graphId) {
        String threadState ="";
        if (null != graphId) {
            switch (graphId) {
                case "6":
                    threadState = "BLOCKED";
                    break;
                case "7":
                    threadState = "RUNNABLE";
                    break;
                case "8":
                    threadState = "TIMED_WAITING";
                    break;
                case "9":
                    threadState = "WAITING";
                    break;
                case "10":
                    threadState = "TERMINATED";
                    break;
                default:
                    threadState ="NA";
                    break;
            }
        }
        return threadState;
    }

    @Override
    public String getASGroupFrameData(GroupFrameDataDTO groupFrameDataDTO) {

        DDRUtils ddrUtils = new DDRUtils();
        String strCmdName = "ndi_db_get_thread_hotspot_data_ex";

        String testRun = groupFrameDataDTO.getTestRun();
        testRun = ddrUtils.testRunNo(testRun);

        String tierName = groupFrameDataDTO.getTierName();
        String serverName = groupFrameDataDTO.getServerName();
        String appName = groupFrameDataDTO.getAppName();
        String strStartTime = groupFrameDataDTO.getStrStartTime();
        String strEndTime = groupFrameDataDTO.getStrEndTime();
        String searchKeyVal = groupFrameDataDTO.getSearchKeyVal();
        String depth = groupFrameDataDTO.getDepth();
        String avgDuration = groupFrameDataDTO.getAvgDuration();
        String hsLimit = groupFrameDataDTO.getHsLimit();
        String hsOffset = groupFrameDataDTO.getHsOffset();

        String strCmdArgs = " --group stsignature ";

        if (ddrUtils.validateField(testRun)) {
            strCmdArgs += " --testrun " + testRun;
        }

        if (ddrUtils.validateField(tierName)) {
            strCmdArgs += " --tiername " + tierName;
        }

        if (ddrUtils.validateField(serverName)) {
            if (!serverName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --servername " + serverName;
            }
        }

        if (ddrUtils.validateField(appName)) {
            // For all serverNames and all appNames
            if (!appName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --appname " + appName;
            }
        }

        if (ddrUtils.validateField(searchKeyVal)) {
            strCmdArgs += " --stackTraceFilter " + searchKeyVal;
        }

        if (ddrUtils.validateField(depth)) {
            strCmdArgs += " --depth " + depth;
        }

        if (ddrUtils.validateField(avgDuration)) {
            strCmdArgs += " --comp_avgduration " + avgDuration;
        }

        if (ddrUtils.validateField(strStartTime)) {
            strCmdArgs += " --StartTime " + strStartTime;
        }

        if (ddrUtils.validateField(strEndTime)) {
            strCmdArgs += " --EndTime " + strEndTime;
        }

        if (ddrUtils.validateField(hsOffset)) {
            strCmdArgs += " --offset " + hsOffset;
        }

        if (ddrUtils.validateField(hsLimit)) {
            strCmdArgs += " --limit " + hsLimit;
        }

        logger.debug("Final CMD in case of all frame: {} ", strCmdArgs);

        Vector vecCmdOutput = new Vector();
        String[][] arrResult = null;
        CmdExec cmdExec = new CmdExec();
        boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

        logger.debug("executing ndi_db_get_thread_hotspot_data_ex Checking Commnad executed successfully or not. bolRsltFlag: {} ", bolRsltFlag);

        if (!bolRsltFlag) {

            logger.debug("getAutoSensorDataerror case.... cmdargs: {} ", strCmdArgs);
            String err = "";
            for (int i = 0; i < vecCmdOutput.size(); i++) {
                err += ((vecCmdOutput.get(i).toString().trim().replace("'", " ")));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        ArrayList<ASGroupDTO> arrListOfASGroup = new ArrayList<ASGroupDTO>();
        try {

            HashMap<String, Integer> headerIndex = new HashMap<String, Integer>();

            /* Populate the headers and position */
            String[] headers = vecCmdOutput.get(0).toString().split("\\,");
            for (int i = 0; i < headers.length; i++) {
                headerIndex.put(headers[i], i);
            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String rowText = vecCmdOutput.get(i).toString();
                String[] fields = rowText.split("\\,");
                ASGroupDTO asGroupDTO = new ASGroupDTO(fields, headerIndex);
                arrListOfASGroup.add(asGroupDTO);

            }
            
            if (ddrUtils.validateField(strStartTime) && ddrUtils.validateField(strEndTime)) {
                // We receive start time and end time in milliseconds
                strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            }

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("startTime", strStartTime);
            map.put("endTime", strEndTime);
            map.put("data", arrListOfASGroup);

            Gson gson = new Gson();
            String jsonData = gson.toJson(map);

            return jsonData;
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex ~ Exception: {} ", e);
            return "[]";
        }

    }

    @Override
    public String getGraphKey(GraphKeyDTO graphKeyDTO) {

        HashMap<String, String> jsonMap = new HashMap<String, String>();
        String graphTime = graphKeyDTO.getGraphTime();
        String startTime = graphKeyDTO.getStartTime();
        String endTime = graphKeyDTO.getEndTime();
        String strGraphKey = "";
        Date startDateObj = null, endDateObj = null;
        logger.debug("startDate: {}, endData: {}",startTime,endTime);
        if ((!startTime.equals("") && !endTime.equals("")) || (!startTime.equals(null) && !endTime.equals(""))) {
            startDateObj = new Date(startTime);
            endDateObj = new Date(endTime);
        }

        strGraphKey = GraphTimeWindowUtils.getTBTRDGraphTimeKey(graphTime, startDateObj, endDateObj);
        jsonMap.put("graphKey", strGraphKey);
        Gson gson = new Gson();
        String jsonData = gson.toJson(jsonMap);
        return jsonData;
    }

    @Override
    public String getAggView() {
        try {
            HashMap<String, Integer> jsonMap = new HashMap<String, Integer>();
            jsonMap.put("enableAggView",Config.getIntValue("enableAggView", "0"));
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            return "NA";
        }
    }

    @Override
    public String getlastIndexOfAgg() {
        try {
            HashMap<String, Integer> jsonMap = new HashMap<String, Integer>();
            jsonMap.put("lastIndexOfAgg",Config.getIntValue("lastIndexOfAgg", "100"));
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            return "";
        }
    }

    public HashMap<String, String[]> getMapFromDCInfo(String dcInfo) {
        HashMap<String, String[]> remoteDCs = new HashMap<String, String[]>();

        // Each DC entry starts with {" ; entries of the current DC are skipped
        String[] allFields = dcInfo.split("\\{\"");
        DDRUtils ddrUtils = new DDRUtils();

        for (String each : allFields) {
            try {
                String currDCLine = each.replaceAll("\"", "").replaceAll("\\}", "").trim();
                String[] allProps = currDCLine.split(",");
                if (allProps.length >= 3) {
                    String isCurrentNDE = allProps[7].toString().split(":")[1].toString();
                    if (!isCurrentNDE.equals("1")) {
                        String dcProps[] = new String[7];
                        dcProps[0] = allProps[2].toString().split(":")[1].toString();
                        dcProps[1] = allProps[3].toString().split(":")[1].toString();
                        dcProps[2] = allProps[8].toString().split(":")[1].toString();
                        dcProps[3] = allProps[7].toString().split(":")[1].toString();
                        dcProps[4] = allProps[1].toString().split(":")[1].toString();
                        dcProps[5] = allProps[0].toString().split(":")[1].toString();
                        dcProps[6] = allProps[9].toString().split(":")[1].toString();
                        dcProps[6] = ddrUtils.testRunNo(dcProps[6]);

                        remoteDCs.put(dcProps[0], dcProps);
                        logger.debug(" Is current DC: {}, line: {} ", isCurrentNDE, currDCLine);
                    }
                }
            } catch (Exception e) {
                logger.error("Exception: {}", e);
            }
        }
        return remoteDCs;
    }

}
