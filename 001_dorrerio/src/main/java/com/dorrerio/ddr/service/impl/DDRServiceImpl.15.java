package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.SessionInstanceDTO;
import pac1.Bean.SessionSummaryDTO;

public class DDRServiceImpl implements DDRService {
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
    String userName = "ddruser";

    @Override
    public String getSessionSummaryData(HttpServletRequest request, String varTR, UriInfo info) {
        DDRUtils ddrUtil = new DDRUtils();
        try {
            varTR = ddrUtil.testRunNo(varTR);
            long startVar;
            startVar = (System.currentTimeMillis());
            String jsonData = "";
            String key = "";
            String errorData = "";
            MultivaluedMap<String, String> param = info.getQueryParameters();
            if (ddrUtil.validateField(varTR)) {
                TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
                key = CachingManager.getKeyForCaching(inputCmdMap);
                jsonData = CachingManager.InitCache(key, 705, varTR);
            }
            if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
                return jsonData;
            }

            Vector vecCmdOutput = new Vector();
            HashMap<String, Integer> hm = new HashMap<String, Integer>();
            ArrayList<SessionSummaryDTO> sessionSummaryDTOList = new ArrayList<>();
            String strCmdName = "nsi_db_get_obj_data";
            StringBuilder strCmdArgs = new StringBuilder();
            String testRun = (String) param.getFirst("testRun");
            testRun = ddrUtil.testRunNo(testRun);

            String startTime = (String) param.getFirst("startTime");
            String endTime = (String) param.getFirst("endTime");
            String vectorName = (String) param.getFirst("vectorName");
            String vectorMetaData = (String) param.getFirst("vectorMetaData");
            String groupId = (String) param.getFirst("groupId");
            String graphId = (String) param.getFirst("graphId");
            String graphName = (String) param.getFirst("graphName");
            String strGroupBy = (String) param.getFirst("strGroupBy");
            String script = (String) param.getFirst("script");
            String scriptidx = (String) param.getFirst("scriptidx");
            String status = (String) param.getFirst("status");
            String location = (String) param.getFirst("location");
            String browser = (String) param.getFirst("browser");
            String access = (String) param.getFirst("access");
            String order = (String) param.getFirst("order");
            String resptimeqmode = (String) param.getFirst("resptimeqmode");
            String responsetime = (String) param.getFirst("responsetime");
            String phaseidx = (String) param.getFirst("phaseidx");
            String errorName = (String) param.getFirst("nsErrorName");
            String generatorName = (String) param.getFirst("generatorName");
            String groupName = (String) param.getFirst("groupName");
            String statusNameFrmCqm = (String) param.getFirst("statusName");
            String scriptName = "";
            String generatorId = "";
            String queryId = (String) param.getFirst("queryId");
            String sessionId = request.getSession().getId();

            if (ddrUtil.validateField(generatorName)) {
                generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
            }
            if (ddrUtil.validateField(groupName)) {
                scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
            }

            validateField(strCmdArgs, testRun, " --testrun");
            String object = "3";
            strCmdArgs.append(" --object " + object);

            String fields = "4095";
            strCmdArgs.append(" --fields " + fields);

            if (ddrUtil.validateField(statusNameFrmCqm)) {
                validateField(strCmdArgs, status, " --status");
            } else if (ddrUtil.validateField(errorName) && !"all".equalsIgnoreCase(errorName)) {
                String errorVal = ddrUtil.getNSErrorCode(object, errorName);
                validateField(strCmdArgs, errorVal, " --status");
            } else {
                validateField(strCmdArgs, status, " --status");
            }

            validateField(strCmdArgs, startTime, " --abs_starttime");
            validateField(strCmdArgs, endTime, " --abs_endtime");
            validateField(strCmdArgs, strGroupBy, " --group");
            validateField(strCmdArgs, order, " --order");
            validateField(strCmdArgs, script, " --script");
            validateField(strCmdArgs, scriptidx, " --scriptidx");
            validateField(strCmdArgs, location, " --location");
            validateField(strCmdArgs, browser, " --browser");
            validateField(strCmdArgs, access, " --access");
            validateField(strCmdArgs, responsetime, " --responsetime");
            validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
            validateField(strCmdArgs, phaseidx, " --phaseidx");
            validateField(strCmdArgs, generatorId, " --generatorid ");
            validateField(strCmdArgs, scriptName, " --script ");
            String strEndTime = "";
            String strStartTime = "";

            if (ddrUtil.validateField(startTime)) {
                strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
                        "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            }
            if (ddrUtil.validateField(endTime)) {
                strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
                        "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            }

            CmdExec cmdExec = new CmdExec();
            boolean bolRsltFlag = false;
            String err = "";
            if ("1".equals(enableJavaQuery)) {
                Vector<String> queryVector = new Vector<String>();
                bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
                if (bolRsltFlag == false) {
                    for (int i = 0; i < queryVector.size(); i++) {
                        err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                    }
                    return "{\"Status\":\"" + err + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":\"\"}";
                }

                if (null != queryVector && queryVector.size() > 0) {
                    StringBuilder queryString = new StringBuilder();
                    queryString.setLength(0);
                    for (String string : queryVector) {
                        queryString.append(string).append("\n");
                    }
                    logger.debug("Query is: {}", queryString.toString());
                    bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionSummaryData Query", queryId, sessionId);
                    logger.debug("Query output is: {}", vecCmdOutput.toString());
                }
            } else {
                bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
                logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
            }

            if (bolRsltFlag == false) {
                errorData = getErrorData(vecCmdOutput);
                JSONObject jsonResponse = new JSONObject();
                jsonResponse.put("Status", err);
                jsonResponse.put("errorData", errorData);
                jsonResponse.put("data", "");
                return jsonResponse.toString();
            } else {
                try {
                    String summaryHeader = "";
                    boolean summaryByStatus = ddrUtil.validateField(strGroupBy);
                    if (DDRUtils.SeessionErrorCodeMap == null) {
                        ddrUtil.getErrorCodeMap(object);
                    }
                    // The first output line holds the column headers
                    String[] headers = vecCmdOutput.get(0).toString().split("\\|");
                    int k = 0;
                    for (String header : headers) {
                        hm.put(header, k);
                        k++;
                    }
                    logger.debug("hm: {}", hm);
                    for (int i = 1; i < vecCmdOutput.size(); i++) {
                        String vecOut = vecCmdOutput.get(i).toString();
                        logger.debug("vecOut: {}", vecOut);
                        String var[] = vecOut.split("\\|");
                        String statusName = "";
                        if (DDRUtils.SeessionErrorCodeMap != null) {
                            statusName = DDRUtils.SeessionErrorCodeMap.get((var[2].trim()));
                        }
                        SessionSummaryDTO sessionSummarydtobj = new SessionSummaryDTO(var, hm, statusName, summaryByStatus);
                        logger.debug("toStringtoString: {}", sessionSummarydtobj.toString());
                        sessionSummaryDTOList.add(sessionSummarydtobj);
                    }
                } catch (Exception e) {
                    logger.error("Exception = {}", e);
                    return "{\"Status\":\"" + e.getLocalizedMessage() + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":[]}";
                }
                HashMap map = new HashMap<>();
                Gson gson = new Gson();
                logger.debug("sessionSummaryDTOList: {}", sessionSummaryDTOList.size());

                map.put("data", sessionSummaryDTOList);
                map.put("totalCount", sessionSummaryDTOList.size());

                map.put("strStartTime", strStartTime);
                map.put("strEndTime", strEndTime);
                jsonData = gson.toJson(map);
                if (ddrUtil.validateField(varTR)) {
                    CachingManager.saveDataIntoFile((key).hashCode(), jsonData, 705, (varTR));
                    logger.debug("Data fetched from DB for Session Summary Report....time {} ms.", System.currentTimeMillis() - startVar);
                }
                return jsonData;
            }
        } catch (Exception e) {
            logger.error("Exception - {}", e);
            return e.getMessage();
        }
    }

    @Override
    public String getSessionInstanceData(HttpServletRequest request, String varTR, UriInfo info) {
        DDRUtils ddrUtil = new DDRUtils();
        varTR = ddrUtil.testRunNo(varTR);
        long startVar;
        startVar = (System.currentTimeMillis());

        String jsonData = "";
        String key = "";
        String errorData = "";
        MultivaluedMap<String, String> param = info.getQueryParameters();
        if (ddrUtil.validateField(varTR)) {
            TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            jsonData = CachingManager.InitCache(key, 707, varTR);

        }
        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }
        Vector vecCmdOutput = new Vector();
        Vector vecCountOutput = new Vector();
        HashMap map = new HashMap<>();
        HashMap<String, Integer> hm = new HashMap<String, Integer>();
        ArrayList<SessionInstanceDTO> sessionInstanceDTOList = new ArrayList<>();
        String strCmdName = "nsi_db_get_obj_instance_data";
        StringBuilder strCmdArgs = new StringBuilder();
        String testRun = (String) param.getFirst("testRun");
        testRun = ddrUtil.testRunNo(testRun);

        String startTime = (String) param.getFirst("startTime");
        String endTime = (String) param.getFirst("endTime");
        String vectorName = (String) param.getFirst("vectorName");
        String vectorMetaData = (String) param.getFirst("vectorMetaData");
        String groupId = (String) param.getFirst("groupId");
        String graphId = (String) param.getFirst("graphId");
        String graphName = (String) param.getFirst("graphName");
        String graphTimeKey = (String) param.getFirst("graphTimeKey");
        String wanEnv = (String) param.getFirst("wanEnv");
        String scriptName = (String) param.getFirst("scriptName");
        String strStatus = (String) param.getFirst("strStatus");
        String limit = (String) param.getFirst("limit");
        String offSet = (String) param.getFirst("offset");
        String showCount = (String) param.getFirst("showCount");
        String script = (String) param.getFirst("script");
        String location = (String) param.getFirst("location");
        String browser = (String) param.getFirst("browser");
        String access = (String) param.getFirst("access");
        String order = (String) param.getFirst("order");
        String resptimeqmode = (String) param.getFirst("resptimeqmode");
        String responsetime = (String) param.getFirst("responsetime");
        String errorName = (String) param.getFirst("nsErrorName");
        String generatorName = (String) param.getFirst("generatorName");
        String groupName = (String) param.getFirst("groupName");
        String statusName = (String) param.getFirst("statusName");
        String queryId = (String) param.getFirst("queryId");
        String sessionId = request.getSession().getId();
        String scriptGroup = "";
        String generatorId = "";
        if (ddrUtil.validateField(generatorName)) {
            generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
        }

        if (ddrUtil.validateField(groupName)) {
            scriptGroup = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
        }
        String strStartTime = "";
        String strEndTime = "";

        String phaseidx = (String) param.getFirst("phaseidx");
        String scriptidx = (String) param.getFirst("scriptidx");

        validateField(strCmdArgs, testRun, " --testrun");
        String object = "3";
        strCmdArgs.append(" --object " + object);

        if (ddrUtil.validateField(statusName)) {
            strCmdArgs.append(" --status " + strStatus);
        } else if (ddrUtil.validateField(errorName) && !"all".equalsIgnoreCase(errorName)) {
            String errorVal = ddrUtil.getNSErrorCode(object, errorName);
            validateField(strCmdArgs, errorVal, " --status");
        } else if (ddrUtil.validateField(strStatus)) {
            strCmdArgs.append(" --status " + strStatus);
        } else {
            strCmdArgs.append(" --status -2");
        }
        validateField(strCmdArgs, startTime, " --abs_starttime");
        validateField(strCmdArgs, endTime, " --abs_endtime");
        validateField(strCmdArgs, scriptName, " --script");
        validateField(strCmdArgs, order, " --order");
        validateField(strCmdArgs, responsetime, " --responsetime");
        validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
        if (ddrUtil.validateField(wanEnv)) {
            strCmdArgs.append(" --wanenv " + wanEnv);
        } else if (wanEnv != null && wanEnv.trim().equals("NA")) {
            strCmdArgs.append(" --wanenv " + wanEnv);
        }

        if (ddrUtil.validateField(startTime)) {
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
                    "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (ddrUtil.validateField(endTime)) {
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
                    "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        validateField(strCmdArgs, script, " --script");
        validateField(strCmdArgs, location, " --location");
        validateField(strCmdArgs, browser, " --browser");
        validateField(strCmdArgs, access, " --access");
        validateField(strCmdArgs, phaseidx, " --phaseidx");
        validateField(strCmdArgs, scriptidx, " --scriptidx");
        validateField(strCmdArgs, generatorId, " --generatorid ");
        validateField(strCmdArgs, scriptGroup, " --script ");

        CmdExec cmdExec = new CmdExec();
        boolean countResult = true;
        boolean bolRsltFlag = false;
        String err = "";
        if (ddrUtil.validateField(showCount)) {
            if ("1".equals(enableJavaQuery)) {
                Vector<String> queryVector = new Vector<String>();
                countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
                if (countResult == false) {
                    for (int i = 0; i < queryVector.size(); i++) {
                        err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                    }
                    return "{\"Status\":\"" + err + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":\"\"}";
                }

                if (null != queryVector && queryVector.size() > 0) {
                    StringBuilder queryString = new StringBuilder();
                    queryString.setLength(0);
                    for (String string : queryVector) {
                        queryString.append(string).append("\n");
                    }
                    logger.debug("Query is: {}", queryString.toString());
                    countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "SessionInstanceData Query");
                    logger.debug("Query output is: {}", vecCountOutput.toString());
                }
            } else {
                countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
            }
        }
        validateField(strCmdArgs, limit, " --limit");
        validateField(strCmdArgs, offSet, " --offset");
        if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<String>();
            bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
            if (bolRsltFlag == false) {
                for (int i = 0; i < queryVector.size(); i++) {
                    err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                }
                return "{\"Status\":\"" + err + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":\"\"}";
            }

            if (null != queryVector && queryVector.size() > 0) {
                StringBuilder queryString = new StringBuilder();
                queryString.setLength(0);
                for (String string : queryVector) {
                    queryString.append(string).append("\n");
                }
                logger.debug("Query is: {}", queryString.toString());
                bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionInstanceData Query", queryId, sessionId);
                logger.debug("Query output is: {}", vecCmdOutput.toString());
            }
        } else {
            bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
            logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
        }
        if (bolRsltFlag == false || countResult == false) {
            JSONObject jsonResponse = new JSONObject();
            logger.debug("getSessionInstanceData for error case hence returning .... cmdargs: {}", strCmdArgs);
            if (ddrUtil.validateField(showCount)) {
                errorData = getErrorData(vecCountOutput);
            } else {
                errorData = getErrorData(vecCmdOutput);
            }
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            if (ddrUtil.validateField(showCount)) {
                jsonResponse.put("count", "0");
            }
            return jsonResponse.toString();
        } else {
            try {
                String instanceHeader = "scriptName|location|access|browser|userid|sessionid|childindex|starttime|absstarttime|duration|status";
                String[] headers = instanceHeader.split("\\|", -1);
                int k = 0;
                for (String header : headers) {
                    hm.put(header, k);
                    k++;
                }
                for (int i = 1; i < vecCmdOutput.size(); i++) {
                    String vecOut = vecCmdOutput.get(i).toString();
                    String var[] = vecOut.split("\\|");
                    SessionInstanceDTO sessionInstancedtobj = new SessionInstanceDTO(var, hm);
                    sessionInstanceDTOList.add(sessionInstancedtobj);
                }

                String count = "0";
                if (vecCountOutput != null && vecCountOutput.size() > 1) {
                    count = vecCountOutput.get(1).toString();
                }
                if (ddrUtil.validateField(showCount)) {

                    map.put("count", count);

                }
                map.put("data", sessionInstanceDTOList);
            } catch (Exception e) {
                logger.error("Exception - {}", e);
                return "{\"Status\":\"" + e.getLocalizedMessage() + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":[]}";
            }

            map.put("strStartTime", strStartTime);
            map.put("strEndTime", strEndTime);
            Gson gson = new Gson();

            jsonData = gson.toJson(map);
            if (ddrUtil.validateField(varTR)) {
                CachingManager.saveDataIntoFile((key).hashCode(), jsonData, 707, (varTR));
                logger.debug("Data fetched from DB for Session Instance Report....time {} ms.", System.currentTimeMillis() - startVar);
            }
            return jsonData;
        }

    }

}
