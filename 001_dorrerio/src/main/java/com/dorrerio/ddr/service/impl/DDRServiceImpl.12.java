package com.dorrerio.ddr.service.impl;

import com.dorrerio.ddr.dto.SessionTimingTreeTableDTO;
import com.dorrerio.ddr.dto.SessionTimingTreeTableDataDTO;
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
import pac1.Bean.DrillDownBreadCrumb;
import pac1.Bean.DrillDownObjDetailTime;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.SessionTimingBarDTO;
import pac1.Bean.SessionTimingTableDTO;
import pac1.Bean.UserSessionsDTO;
import pac1.Bean.rptUtilsBean;

public class DDRServiceImpl implements DDRService {

    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");//(1/0) 1 For java based commands/query else for .nd file commands/query
    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
    String userName = "dorrerio";

    @Override
    public String getnsUserSessionsReport(HttpServletRequest request, String varTR, UriInfo info) {

        DDRUtils ddrUtil = new DDRUtils();
        long startVar = System.currentTimeMillis();
        varTR = ddrUtil.testRunNo(varTR);// Correcting the TR format

        String jsonData = "";
        String key = "";
        String errorData = "";
        MultivaluedMap<String, String> param = info.getQueryParameters();

        if (ddrUtil.validateField(varTR)) {
            TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param); //Making Map of Input Added by USER.
            key = CachingManager.getKeyForCaching(inputCmdMap); //getting Hashed key from Cache Manager
            jsonData = CachingManager.InitCache(key, 709, varTR);
        }

        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }

        String strCmdName = "nsi_db_get_user_session_data";

        String testRun = (String) param.getFirst("testRun");
        testRun = ddrUtil.testRunNo(testRun);// Correcting to appropriate TestRun.

        String object = (String) param.getFirst("object");
        String startTime = (String) param.getFirst("startTime");
        String endTime = (String) param.getFirst("endTime");
        String child = (String) param.getFirst("child");
        String user = (String) param.getFirst("user");
        String script = (String) param.getFirst("script");
        String page = (String) param.getFirst("page");
        String urlidx = (String) param.getFirst("urlidx");
        String limit = (String) param.getFirst("limit");
        String offset = (String) param.getFirst("offset");
        String location = (String) param.getFirst("location");
        String access = (String) param.getFirst("access");
        String trans = (String) param.getFirst("trans");
        String showCount = (String) param.getFirst("showCount");
        String wanenv = (String) param.getFirst("wanenv");
        String errorName = (String) param.getFirst("errorName");
        StringBuilder strCmdArgs = new StringBuilder();
        String strStartTime = "";
        String strEndTime = "";
        String queryId = (String) param.getFirst("queryId");
        String sessionId = request.getSession().getId();

        //Storing arguments for query.
        validateField(strCmdArgs, testRun, " --testrun ");
        validateField(strCmdArgs, object, " --object ");
        validateField(strCmdArgs, startTime, " --abs_starttime ");
        validateField(strCmdArgs, endTime, " --abs_endtime ");
        validateField(strCmdArgs, urlidx, " --urlidx ");
        validateField(strCmdArgs, child, " --child ");
        validateField(strCmdArgs, user, " --user ");
        validateField(strCmdArgs, script, " --script ");
        validateField(strCmdArgs, page, " --page ");
        validateField(strCmdArgs, limit, " --limit ");
        validateField(strCmdArgs, offset, " --offset ");
        validateField(strCmdArgs, location, " --location ");
        validateField(strCmdArgs, access, " --access ");
        validateField(strCmdArgs, trans, " --trans ");
        if (null != wanenv && !wanenv.equals("undefined") && !wanenv.equals("")) {
            strCmdArgs.append(" --wanenv " + wanenv);
        }
        //Converting the timestamp
        if (ddrUtil.validateField(startTime)) {
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (ddrUtil.validateField(endTime)) {
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        //Validating for Error Name
        if (ddrUtil.validateField(errorName)) {
            if (!"all".equalsIgnoreCase(errorName)) //No status filter is added for "all"
            {
                validateField(strCmdArgs, ddrUtil.getNSErrorCode(object, errorName), " --status");
            }
        } else {
            validateField(strCmdArgs, "-2", " --status ");  //if no error name is selected then by default the status code will be -2
        }

        Vector vecCmdOutput = new Vector();
        ArrayList<UserSessionsDTO> arrListOfUserSessions = new ArrayList<>();
        HashMap<String, String> errorCodeMap = null;
        CmdExec cmdExec = new CmdExec();
        HashMap jsonMap = new HashMap();
        boolean bolRsltFlag = false;
        boolean countResult = false;
        String err = ""; //this is the error message from java query or from nd file commands

        if (showCount.equals("false")) {

            if ("1".equals(enableJavaQuery)) { // enableJavaQuery==1 for Java based queries
                Vector<String> queryVector = new Vector();
                bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);

                if (!bolRsltFlag) {
                    for (int i = 0; i < queryVector.size(); i++) {
                        err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                    }
                    return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
                }

                if (null != queryVector && queryVector.size() > 0) {
                    StringBuilder queryString = new StringBuilder();
                    queryString.setLength(0);

                    for (String string : queryVector) {
                        queryString.append(string);
                        queryString.append("\n");
                    }
                    logger.debug("Query is: {}", queryString.toString());
                    bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "nsUserSessionsReport Query", queryId, sessionId);
                    logger.debug("Query output is: {}", vecCmdOutput.toString());
                }
            } else // enableJavaQuery==0 for .nd file based queries
            {
                bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
            }

            if (!bolRsltFlag) {
                JSONObject jsonResponse = new JSONObject();
                errorData = getErrorData(vecCmdOutput);
                jsonResponse.put("Status", err);
                jsonResponse.put("errorData", errorData);
                jsonResponse.put("data", "");

                return jsonResponse.toString();
            }

            HashMap<String, Integer> hm = new HashMap<>();
            try {
                String[] headers = vecCmdOutput.get(0).toString().split("\\|");
                if (ddrUtil.validateField(object)) {
                    errorCodeMap = ddrUtil.getErrorCodeMap(object);
                }
                logger.debug("Headers = {}", headers.toString());
                String[] var;
                for (int i = 0; i < headers.length; i++) {
                    hm.put(headers[i], i);
                }

                for (int i = 1; i < vecCmdOutput.size(); i++) {

                    String vecOut = vecCmdOutput.get(i).toString();
                    var = vecOut.split("\\|");
                    String statusName = "";
                    if (errorCodeMap != null) {
                        statusName = errorCodeMap.get(var[9]);
                    }

                    UserSessionsDTO usrerSessionDtoObj = new UserSessionsDTO(var, hm, statusName);
                    arrListOfUserSessions.add(usrerSessionDtoObj);
                }
            } catch (Exception e) {
                logger.error("Exception = {}", e);
            }
            jsonMap.put("data", arrListOfUserSessions);
            jsonMap.put("strStartTime", strStartTime);
            jsonMap.put("strEndTime", strEndTime);
            Gson gson = new Gson();
            jsonData = gson.toJson(jsonMap);
            if (ddrUtil.validateField(varTR))//Saving into cache
            {
                CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 709, varTR);

                logger.debug("Data fetched from DB for ns User Session Report....time {} ms.", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
        } else {
            Vector vecCountOutput = new Vector();
            String Count = "0";
            try {

                if ("1".equals(enableJavaQuery)) { // enableJavaQuery==1 for Java based queries
                    Vector<String> queryVector = new Vector();
                    countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);

                    if (!countResult) {
                        for (int i = 0; i < queryVector.size(); i++) {
                            err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                        }
                        return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";

                    }

                    if (null != queryVector && queryVector.size() > 0) {
                        StringBuilder queryString = new StringBuilder();
                        queryString.setLength(0);

                        for (String string : queryVector) {
                            queryString.append(string);
                            queryString.append("\n");
                        }
                        logger.debug("Query is: {}", queryString.toString());
                        countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "nsUserSessionsReport Count Query");
                        logger.debug("Query output is: {}", vecCountOutput.toString());
                    }
                } else // enableJavaQuery==0 for .nd file based queries
                {
                    countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
                }

                if (!countResult) {
                    JSONObject jsonResponse = new JSONObject();
                    errorData = getErrorData(vecCountOutput);
                    jsonResponse.put("Status", err);
                    jsonResponse.put("errorData", errorData);
                    jsonResponse.put("data", "");
                    jsonResponse.put("count", "0");
                    return jsonResponse.toString();
                }
                if (vecCountOutput != null && vecCountOutput.size() > 1) {
                    Count = vecCountOutput.get(1).toString();
                }
                jsonMap.put("totalCount", Count);
                Gson gson = new Gson();
                jsonData = gson.toJson(jsonMap);
                if (ddrUtil.validateField(varTR))//Saving into cache
                {
                    CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 709, varTR);
                    logger.debug("Data fetched from DB for ns User Session Report....time {} ms.", (System.currentTimeMillis() - startVar));
                }

                return jsonData;
            } catch (Exception e) {
                logger.error("Exception = {}", e);
                return "[]";
            }
        }
    }

    @Override
    public String getSessionTimeDetailData(String varTR, UriInfo info) {
        DDRUtils ddrUtil = new DDRUtils();
        long startVar = System.currentTimeMillis();
        varTR = ddrUtil.testRunNo(varTR);// Correcting the TR format

        String jsonData = "";
        String key = "";
        MultivaluedMap<String, String> param = info.getQueryParameters();

        if (ddrUtil.validateField(varTR)) {
            TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param); //Making Map of Input Added by USER.
            key = CachingManager.getKeyForCaching(inputCmdMap); //getting Hashed key from Cache Manager
            jsonData = CachingManager.InitCache(key, 704, varTR);
        }

        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }

        HashMap map = new HashMap();
        HashMap<String, Integer> hmTable = new HashMap<>();
        HashMap<String, Integer> hmBarChart = new HashMap<>();
        ArrayList<SessionTimingTableDTO> sessionTimingTableDTOList = new ArrayList<>();
        ArrayList<SessionTimingBarDTO> sessionTimingBarDTOList = new ArrayList<>();
        ArrayList<String> urlNameList = new ArrayList<>();

        //Create object of session timing treetabledata dto
        String strDDRError = "";
        SessionTimingTreeTableDTO sessTimingTreeTableData = new SessionTimingTreeTableDTO();
        StringBuilder strCmdArgs = new StringBuilder();

        String testRun = (String) param.getFirst("testRun");
        testRun = ddrUtil.testRunNo(testRun);// Correcting to appropriate TestRun.
        String childidx = (String) param.getFirst("childidx");
        String objectType = (String) param.getFirst("objectType");
        String sessioninst = (String) param.getFirst("sessioninst");
        String pageInstance = (String) param.getFirst("pageInstance");
        String txinst = (String) param.getFirst("txinst");
        String starttime = (String) param.getFirst("starttime");
        String urlidx = (String) param.getFirst("urlidx");
        String generatorName = (String) param.getFirst("generatorName");
        String groupName = (String) param.getFirst("groupName");
        String scriptName = "";
        String generatorId = "";
        //to display data for tree table
        String treeTableMainObjName = param.getFirst("treeTableMainObjName") == null ? "TxName/SessionName/PageName" : (String) param.getFirst("treeTableMainObjName");
        String treeTableMainObjDuration = param.getFirst("treeTableMainObjDuration") == null ? "0" : (String) param.getFirst("treeTableMainObjDuration");
        boolean isFromNetworkLogs = Boolean.parseBoolean((String) param.getFirst("isFromNetworkLogs"));

        String endTime = (String) param.getFirst("strEndTime");
        String startTime = (String) param.getFirst("strStartTime");
        String strStartTime = "";
        String strEndTime = "";
        if (ddrUtil.validateField(generatorName)) {
            generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
        }
        if (ddrUtil.validateField(groupName)) {
            scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
        }

        validateField(strCmdArgs, testRun, " --testrun");
        validateField(strCmdArgs, objectType, " --object");
        validateField(strCmdArgs, childidx, " --childidx");
        validateField(strCmdArgs, sessioninst, " --sessioninst");
        validateField(strCmdArgs, pageInstance, " --pageinst");
        validateField(strCmdArgs, txinst, " --txinst");
        validateField(strCmdArgs, starttime, " --starttime");
        validateField(strCmdArgs, urlidx, " --urlidx");
        validateField(strCmdArgs, generatorId, " --generatorid ");
        validateField(strCmdArgs, scriptName, " --script ");
        validateField(strCmdArgs, strStartTime, " --stime ");
        validateField(strCmdArgs, strEndTime, " --etime ");
        //Converting the timestamp
        if (ddrUtil.validateField(startTime)) {
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (ddrUtil.validateField(endTime)) {
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        try {
            StringBuffer strColSortBuf = new StringBuffer();
            StringBuffer strColSortDefaultBuf = new StringBuffer();
            DrillDownBreadCrumb breadCrumb = null;
            String[][] arrDataValuesOfTable;
            String[][] arrDataValuesOfBar;
            String[] getDNSLookupData = null;
            String strTotalNoOfBytes = "";

            DrillDownObjDetailTime drillDownObjDetailTimeObj = new DrillDownObjDetailTime(testRun, userName, ddrUtil.getNDKeyValue(testRun), Integer.parseInt(objectType), ddrUtil.getControllerMode());

            //Fetching the object timing detail
            strDDRError = drillDownObjDetailTimeObj.execute_get_obj_timing_detail(strCmdArgs.toString(), Integer.parseInt(objectType), strColSortBuf, strColSortDefaultBuf, breadCrumb);

            //getting data for table
            arrDataValuesOfTable = drillDownObjDetailTimeObj.getDataForTable();
            getDNSLookupData = drillDownObjDetailTimeObj.getDnsLookupData();
            //getting data for Bar
            arrDataValuesOfBar = drillDownObjDetailTimeObj.getDataForBar();
            strTotalNoOfBytes = rptUtilsBean.convertNumberToCommaSeparate(drillDownObjDetailTimeObj.getTotalByte());
            String[] scaleData = drillDownObjDetailTimeObj.getScaleForBar();

            String tableHeader = "objName|status|httpCode|connReused|sslReused|startTime|totalTime|connectTime|sslTime|reqTime|firstByte|contentDownload|totalBytes|flowpath|fpSignature|instance|object|dnsLookup|urlInstance|urlType|method|protocol|hostId|absoluteStartTime";
            String barHeader = "objName|startPix|intvalPix|intvalSec|connecPix|connectSec|sslPix|sslSec|writePix|writeSec|firstPix|firstSec|contentPix|contentSec|instance|object|dnsLookupPix|dnsLookupSec|urlInstance";
            String[] tabHeader = tableHeader.split("\\|");
            String[] headerBar = barHeader.split("\\|");
            String pageName = "";

            int k = 0, j = 0;
            for (String header : tabHeader) {
                hmTable.put(header, k);
                k++;
            }

            for (String header : headerBar) {
                hmBarChart.put(header, j);
                j++;
            }

            SessionTimingTreeTableDataDTO mainData = sessTimingTreeTableData.getData();
            mainData.setName(treeTableMainObjName);
            mainData.setDuration(treeTableMainObjDuration);
            boolean firstPage = false;
            int pageCounter = 0;
            boolean isRedirectUrl = false;
            for (int i = 1; i < arrDataValuesOfTable.length; i++) {
                SessionTimingTableDTO sessionTimingTabledtobj = null;

                if (arrDataValuesOfTable[i][15].startsWith("Page")) {
                    isRedirectUrl = false;
                    pageName = arrDataValuesOfTable[i][16];
                    sessionTimingTabledtobj = new SessionTimingTableDTO(arrDataValuesOfTable[i], hmTable, getDNSLookupData[i], pageName);
                    try {
                        if (!firstPage) {
                            firstPage = true;
                            ddrUtil.setSessionTimingTreeTableData(mainData, sessionTimingTabledtobj);
                            sessTimingTreeTableData.setExpanded(true);
                            //add pages in session timing tree table
                            ddrUtil.addPageInSessionTimingTreeTable(sessTimingTreeTableData, sessionTimingTabledtobj, new ArrayList<SessionTimingTreeTableDTO>(), true);
                        } else { //add pages in session timing tree table
                            pageCounter++;
                            ddrUtil.addPageInSessionTimingTreeTable(sessTimingTreeTableData, sessionTimingTabledtobj, sessTimingTreeTableData.getChildren(), false);
                        }
                    } catch (Exception e) {
                        logger.error("Exception = {}", e);
                    }
                } else {
                    sessionTimingTabledtobj = new SessionTimingTableDTO(arrDataValuesOfTable[i], hmTable, getDNSLookupData[i], pageName);
                    try {
                        ArrayList<SessionTimingTreeTableDTO> urlList = sessTimingTreeTableData.getChildren().get(pageCounter).getChildren();
                        if (!isRedirectUrl) {
                            isRedirectUrl = urlList.size() == 0 ? false : urlList.get(urlList.size() - 1).getData().isRedirect;
                        }
                        ddrUtil.setSessionTimingInlineObjects(urlList, sessionTimingTabledtobj, isRedirectUrl);
                    } catch (Exception e) {
                        logger.error("Exception = {}", e);
                    }
                }

                sessionTimingTableDTOList.add(sessionTimingTabledtobj);
                if (isFromNetworkLogs) { //if request is from network logs then we will use url list
                    String urlName = sessionTimingTabledtobj.object + "#####" + sessionTimingTabledtobj.urlInstance + "_" + sessionTimingTabledtobj.urlType;
                    urlNameList.add(urlName);
                }
            }

            for (int p = 1; p < arrDataValuesOfBar.length; p++) {
                SessionTimingBarDTO sessionTimingBardtobj = new SessionTimingBarDTO(arrDataValuesOfBar[p], hmBarChart);
                sessionTimingBarDTOList.add(sessionTimingBardtobj);
            }

            if (isFromNetworkLogs) {
                map.put("urlList", urlNameList);
            }
            ArrayList<SessionTimingTreeTableDTO> sessTimingTreeTableDataList = new ArrayList<>();
            sessTimingTreeTableDataList.add(sessTimingTreeTableData);
            map.put("tableTreeData", sessTimingTreeTableDataList);
            map.put("tableData", sessionTimingTableDTOList);
            map.put("barData", sessionTimingBarDTOList);
            map.put("scaleData", scaleData);
            map.put("totalBytes", strTotalNoOfBytes);
            map.put("ndKeyValue", ddrUtil.getNDKeyValue(testRun));
            map.put("pdKeyValue", ddrUtil.getPDKeyValue(testRun));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Exception = {}", e);
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("Status", e.getLocalizedMessage());
            jsonResponse.put("errorData", strDDRError);
            jsonResponse.put("data", "");

            return jsonResponse.toString();
        }
        map.put("strStartTime", strStartTime);
        map.put("strEndTime", strEndTime);
        Gson gson = new Gson();
        jsonData = gson.toJson(map);
        if (ddrUtil.validateField(varTR))//Saving into cache
        {
            CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 704, varTR);
            logger.debug("Data fetched from DB for Session Timing Report....time {} ms.", (System.currentTimeMillis() - startVar));
        }

        return jsonData;
    }

}
