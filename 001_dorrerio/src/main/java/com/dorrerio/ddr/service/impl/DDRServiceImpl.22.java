package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.PageDumpDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DataMapDTO;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.NetCloudData;
import pac1.Bean.PageDumpParser;
import pac1.Bean.PageDumpUtils;
import pac1.Bean.ScriptFlowPageMap;
import pac1.Bean.SessionIDDTO;

public class DDRServiceImpl implements DDRService {
   
    @Override
    public String getPageDumpData(HashMap<String, String> pagedumpdata) {

		String testRun = pagedumpdata.get("testRun") == null ? "" : pagedumpdata.get("testRun");
		long startVar = System.currentTimeMillis();
		String varTR = testRunNo(testRun);
		String jsonData = "";
		String keys = "";
		DDRUtils objDDrUtils = new DDRUtils();
		MultivaluedMap<String, String> multivaluedPagedumpDataParam = new MultivaluedHashMap<>();
		for (Map.Entry<String, String> entry : pagedumpdata.entrySet()) {
			multivaluedPagedumpDataParam.add(entry.getKey(), entry.getValue());
		}
		if (validateFieldforNs(varTR)) {
			TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(multivaluedPagedumpDataParam);
			keys = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(keys, 17, varTR);
		}
		if (null != jsonData && !isEmptyString(jsonData)) {
			return jsonData;
		}
		HashMap finalMap = new HashMap();

		String strCmdArgs = "";
		testRun = testRunNo(testRun);
		String radRunPhase = pagedumpdata.get("radRunPhase") == null ? "" : pagedumpdata.get("radRunPhase");
		String rptRunTime = pagedumpdata.get("rptRunTime") == null ? "" : pagedumpdata.get("rptRunTime");
		String startTime = pagedumpdata.get("startTime") == null ? "" : pagedumpdata.get("startTime");
		String limit = pagedumpdata.get("limit") == null ? "" : pagedumpdata.get("limit");
		String offset = pagedumpdata.get("offset") == null ? "" : pagedumpdata.get("offset");
		String showCount = pagedumpdata.get("showCount") == null ? "" : pagedumpdata.get("showCount");
		String strFailedPage = pagedumpdata.get("strFailedPage") == null ? "" : pagedumpdata.get("strFailedPage");
		String strOtherFailedPage = pagedumpdata.get("strOtherFailedPage") == null ? "": pagedumpdata.get("strOtherFailedPage");
		String strFailedSession = pagedumpdata.get("strFailedSession") == null ? "": pagedumpdata.get("strFailedSession");
		String strOtherFailedSession = pagedumpdata.get("strOtherFailedSession") == null ? "": pagedumpdata.get("strOtherFailedSession");
		String strPageName = pagedumpdata.get("strPageName") == null ? "" : pagedumpdata.get("strPageName");
		String strScriptName = pagedumpdata.get("strScriptName") == null ? "" : pagedumpdata.get("strScriptName");
		String flagOfDrillDown = pagedumpdata.get("flagOfDrillDown") == null ? "": pagedumpdata.get("flagOfDrillDown");
		String flowPathInstance = pagedumpdata.get("flowPathInstance") == null ? "NA": pagedumpdata.get("flowPathInstance");
		String sessionIndex = pagedumpdata.get("sessionIndex") == null ? "NA": pagedumpdata.get("sessionIndex");
		String childIndex = pagedumpdata.get("childIndex") == null ? "NA": pagedumpdata.get("childIndex");
		String pageName = pagedumpdata.get("pageName") == null ? "" : pagedumpdata.get("pageName");
		String paramFilter = pagedumpdata.get("paramFilter") == null ? "" : pagedumpdata.get("paramFilter");
		String genName = pagedumpdata.get("strGeneratorName") == null ? "" : pagedumpdata.get("strGeneratorName");
		String[][] arrResult = null;
		String userName = "netuser";
		String strCmdName = "nsi_db_get_pagedump_data";
		HashMap<String, String> sessionIdxMap = new HashMap<>();
		HashMap<String, String> pageIdxMap = new HashMap<>();

		String userindex = pagedumpdata.get("userindex");
		String sessioninstance = pagedumpdata.get("sessioninstance");
		String childindex = pagedumpdata.get("childindex");
		String groupBy = pagedumpdata.get("groupBy") != null ? pagedumpdata.get("groupBy") : "session";

		String timeType = pagedumpdata.get("timeType");
		boolean isFirstTime = true;
		CmdExec cmdExec = new CmdExec();
		strCmdArgs = " --testrun " + testRun + " --object ";
		if (!Boolean.parseBoolean(showCount)) {
			finalMap.put("scriptNames", parseQuery(userName, strCmdArgs + "3", "session", sessionIdxMap));
			finalMap.put("pageName", parseQuery(userName, strCmdArgs + "1","page", pageIdxMap));
		}

		boolean isNDEMode;
		if (0 < getControllerMode()) {
			isNDEMode = true;
		} else {
			isNDEMode = false;
		}

		strCmdArgs = " --testrun " + testRun;
		if (validateFieldforNs(flagOfDrillDown) && flagOfDrillDown.equals("no")) {
			if (null != userindex && !userindex.equals("")) {
				strCmdArgs += " --userindex " + userindex;
			}
			if (null != sessioninstance && !sessioninstance.equals("")) {
				strCmdArgs += " --session_instance " + sessioninstance;
			}
			if (null != childindex && !childindex.equals("")) {
				strCmdArgs += " --child " + childindex;
			}
			if (!strFailedPage.equals("")) {
				if (strFailedPage.equals("3")) {
					strCmdArgs += " --page_status " + strOtherFailedPage;
				} else {
					strCmdArgs += " --page_status " + strFailedPage;
				}
			} else {
				strCmdArgs += " --page_status -2";
			}
			if (!strFailedSession.equals("")) {
				if (strFailedSession.equals("3")) {
					strCmdArgs += " --session_status " + strOtherFailedSession;
				} else {
					strCmdArgs += " --session_status " + strFailedSession;
				}
			} else {
				strCmdArgs += " --session_status -2";
			}
			if (!strPageName.trim().equals("")) {
				String pageIdx = "";
				if(null != pageIdxMap)
				  pageIdx = pageIdxMap.get(strScriptName.trim()+":"+strPageName.trim());
				if (null != pageIdx && !pageIdx.equals("")) {
					strCmdArgs += " --pageidx " + pageIdx + " ";
				} else {
					strCmdArgs += " --page " + strPageName + " ";
				}
			}
			if (!strScriptName.trim().equals("")) {
				String sessionIdx = "";
				if(null != sessionIdxMap)
					sessionIdx = sessionIdxMap.get(strScriptName.trim());
				if (null != sessionIdx && !sessionIdx.equals("")) {
					strCmdArgs += " --sessionidx " + sessionIdx;
				} else {
					strCmdArgs += " --script " + strScriptName;
				}
			}

			if ((timeType == null || timeType.equals("")) && pagedumpdata.get("strStartTime") != null && !pagedumpdata.get("strStartTime").equals("")) {
				timeType = "Specified Time";
			}
			if (timeType != null && !timeType.equals("")) {
				String strStartTime = pagedumpdata.get("strStartTime");
				String strEndTime = pagedumpdata.get("strEndTime");
				if (timeType.equals("Specified Time")) {
					long startTimeMs = Long.parseLong(strStartTime);
					long endTimeMs = Long.parseLong(strEndTime);
					strCmdArgs += " --abs_starttime " + startTimeMs + " --abs_endtime " + endTimeMs;
				}
				if (timeType.equals("Relative Time")) {
					strCmdArgs += " --starttime " + getRelativeTime(strStartTime) + " --endtime " + getRelativeTime(strEndTime);
				}
			}
			if (flowPathInstance != null && !flowPathInstance.equals("NA") && !flowPathInstance.equals("0")) {
				strCmdArgs += " --fpinstance " + flowPathInstance;
			}
			if (!sessionIndex.equals("NA")) {
				strCmdArgs += " --session_instance " + sessionIndex;
			}
			if (!childIndex.equals("NA")) {
				strCmdArgs += " --child " + childIndex;
			}
			if (!pageName.trim().equals("")) {
				String pageIdx = "";
				if(null != pageIdxMap)
				  pageIdx = pageIdxMap.get(strScriptName.trim()+":"+pageName.trim());
				if (null != pageIdx && !pageIdx.equals("")) {
					strCmdArgs += " --pageidx " + pageIdx + " ";
				} else {
					strCmdArgs += " --page " + pageName + " ";
				}
			}
			if (!genName.trim().equals("")) {
				strCmdArgs += " --generatorname " + genName + " ";
			}
		} else {
			strCmdArgs = strCmdArgs + " --session_status -2 --page_status -2";
			if (flowPathInstance != null && !flowPathInstance.equals("NA") && !flowPathInstance.equals("0")) {
				strCmdArgs += " --fpinstance " + flowPathInstance;
			}
			if (!sessionIndex.equals("NA")) {
				strCmdArgs += " --session_instance " + sessionIndex;
			}
			if (!childIndex.equals("NA")) {
				strCmdArgs += " --child " + childIndex;
			}
			String strStartTime = pagedumpdata.get("strStartTime");
			String strEndTime = pagedumpdata.get("strEndTime");
			if (strStartTime != null && strEndTime != null) {
				strCmdArgs += " --abs_starttime " + strStartTime + " --abs_endtime " + strEndTime;
			}
			String sessionIdx = "";
			if(null != sessionIdxMap)
				sessionIdx = sessionIdxMap.get(strScriptName.trim());
			 if (null != sessionIdx && !sessionIdx.equals("")) 
			    {
				 strCmdArgs += " --sessionidx " + sessionIdx;
			    } 
			 else 
			   {
				 strCmdArgs += " --script " + strScriptName;
			   }
			if (!pageName.trim().equals("")) {
				String pageIdx = "";
				if(null != pageIdxMap)
				  pageIdx = pageIdxMap.get(strScriptName.trim()+":"+pageName.trim());
				if (null != pageIdx && !pageIdx.equals("")) {
					strCmdArgs += " --pageidx " + pageIdx + " ";
				} else {
					strCmdArgs += " --page " + pageName + " ";
				}
			}
			if (!genName.trim().equals("")) {
				strCmdArgs += " --generatorname " + genName + " ";
			}

		}
		if (validateFieldforNs(paramFilter)) {
			strCmdArgs += " --param_filter " + paramFilter + "=";
		}
		if (new Boolean(showCount)) {
			Vector vecCountOutput = new Vector();
			String err = "";
			String Count = "0";
			boolean countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
			if (!countResult) {
				for (int i = 0; i < vecCountOutput.size(); i++) {
					err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			if (vecCountOutput != null && vecCountOutput.size() > 1) {
				Count = vecCountOutput.get(1).toString();
			}
			finalMap.put("totalCount", Count);
			Gson gson = new Gson();
			String jString = gson.toJson(finalMap);
			return jString;
		}

		strCmdArgs = strCmdArgs + " --limit " + limit + " --offset " + offset;

		Vector vecCmdOutput = new Vector();
		cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
		HashMap<String, Integer> hm = new HashMap<String, Integer>();

		ArrayList<Object> pageDumpDTOList = null;
		ArrayList<Object> sessionList = null;
		ArrayList<Object> userIDList = null;
		HashMap<String, Object> dataKey = null;
		Object obj[] = null;
		DataMapDTO dataIdDTO = null;
		SessionIDDTO sessionIDDTO = null;
		ArrayList<String> pageDumpDetailsList = null;
		ArrayList<String> pageDumpRecordedURLList = null;
		HashMap<String, String> hmapWithGeneratorIDandName = new HashMap<String, String>();
		HashMap<String, String> hmapWithGeneratorIdAsKey = new HashMap<String, String>();
		String userId = "";
		String sessionId = "";
		String nextUserID = "-1";
		String nextSessionID = "-1";
		boolean isNCTest = false;
		boolean isNewFormat = true;
		ScriptFlowPageMap scriptFlowPageMap = null;
		arrResult = new String[vecCmdOutput.size()][];
		for (int k = 0; k < vecCmdOutput.size(); k++) {
			arrResult[k] = vecCmdOutput.get(k).toString().split(",");
		}
		if (null == pageDumpDetailsList || null == pageDumpRecordedURLList) {
			pageDumpDetailsList = new ArrayList<String>();
			pageDumpRecordedURLList = new ArrayList<String>();
		}
		Vector<String> vecNCData = NetCloudData.getNetCloudData(Integer.parseInt(testRun));
		ArrayList<String> generatorsList = new ArrayList<String>();
		if (null == vecNCData) {
			isNCTest = false;
		}
		else 
		{
			isNCTest = true;
			LinkedHashMap<String, ArrayList<String>> hmapWithGeneratorKeys = NetCloudData.getGeneratorDetailsWithTR(vecNCData, Integer.parseInt(testRun));
			for (Map.Entry<String, ArrayList<String>> entry : hmapWithGeneratorKeys.entrySet()) 
			{
				String key = entry.getKey();
				String generatorName = hmapWithGeneratorKeys.get(key).get(1);
				hmapWithGeneratorIDandName.put(generatorName, key);
				hmapWithGeneratorIdAsKey.put(key, generatorName);
				if(generatorName.equals("Controller"))
				   continue;
				generatorsList.add(generatorName);
			}
			Collections.sort(generatorsList);
		}
		scriptFlowPageMap = new ScriptFlowPageMap();
		scriptFlowPageMap.setTestRun(testRun);
		if (!PageDumpUtils.checkPartition(testRun))
			scriptFlowPageMap.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun + "/");
		else
			scriptFlowPageMap.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun + "/common_files/");
		if (arrResult[0].length >= 20 && arrResult.length > 1)
			isNewFormat = true;
		PageDumpParser pageDumpParser = new PageDumpParser();
		pageDumpParser.setNDEMode(isNDEMode);
		pageDumpParser.setTestRun(testRun);
		pageDumpParser.setHmapWithGenIdAsKey(hmapWithGeneratorIdAsKey);
		pageDumpParser.setScriptFlowPageMap(scriptFlowPageMap);
		pageDumpParser.setPageDumpDetailsList(pageDumpDetailsList);
		pageDumpParser.setPageDumpRecordedURLList(pageDumpRecordedURLList);
		String[][] tempArrResult = null;
		tempArrResult = pageDumpParser.getParsedData(arrResult);
		ArrayList<PageDumpDTO> downloadReport = new ArrayList<>();
		HashMap<String, ArrayList<Object>> pageMap = new HashMap<String, ArrayList<Object>>();
		String headers[] = tempArrResult[0];
		for (int i = 0; i < headers.length; i++) {
			hm.put(headers[i].trim(), i);
		}
		boolean isFlowPath = false;
		for (int i = 1; i < tempArrResult.length; i++) {
			String[] row = tempArrResult[i];
			PageDumpDTO pageDumpObj = new PageDumpDTO(row, hm, isNDEMode);
			if (validateFieldforNs(paramFilter)) {
				String paramName = pageDumpObj.getParameterSubstitution();
				if (null != paramName && paramName.length() > 0 && !paramName.equals("-")) {
					pageDumpObj.setParameterSubstitution(getPageParameter(paramName, paramFilter));
				}
				DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", " pageDumpObj.getParameterSubstitution()= " + pageDumpObj.getParameterSubstitution());
			}
			downloadReport.add(pageDumpObj);
			userId = pageDumpObj.getUserID().trim();
			sessionId = pageDumpObj.getSessionInstance().trim();
		    String pageNameFrmPageDumpObj = pageDumpObj.getPageName();
			String nextPageName = "";
			if (!isFlowPath) {
				String flowPathInstances = pageDumpObj.getFlowpathInstance();
				if (!flowPathInstances.equals("-")) {
					isFlowPath = true;
				}
			}
			if (i < tempArrResult.length - 1) {
				nextUserID = tempArrResult[i + 1][2].trim();
				nextSessionID = tempArrResult[i + 1][1].trim();
				nextPageName = tempArrResult[i + 1][6].trim();
			} else {
				nextUserID = "-1";
				nextSessionID = "-1";
			}
			
			// keep collecting rows while the next row belongs to the same group
			if ((groupBy.equals("session") && userId.equals(nextUserID) && sessionId.equals(nextSessionID))|| 
					(groupBy.equals("user") && userId.equals(nextUserID)) || (groupBy.equals("page") && pageMap.get(pageNameFrmPageDumpObj) != null)) {

				if (null == pageDumpDTOList) {

					pageDumpDTOList = new ArrayList<>();
				}
				if (groupBy.equals("page")) {
					pageDumpDTOList = pageMap.get(pageNameFrmPageDumpObj);
					pageDumpDTOList.add(pageDumpObj);
					pageMap.put(pageNameFrmPageDumpObj, pageDumpDTOList);
				}

				else 
				{
					pageDumpDTOList.add(pageDumpObj);
				}
			} 
			else 
			{
				if (null == pageDumpDTOList) {
					pageDumpDTOList = new ArrayList<>();
				}
				if (groupBy.equals("page")) {
					pageDumpDTOList = pageMap.get(pageNameFrmPageDumpObj);
					if(null == pageDumpDTOList) {
						pageDumpDTOList = new ArrayList<>();
					}
					pageDumpDTOList.add(pageDumpObj);
					pageMap.put(pageNameFrmPageDumpObj, pageDumpDTOList);
				}

				else {

					pageDumpDTOList.add(pageDumpObj);
				}
				if (null == dataKey) {
					dataKey = new HashMap<String, Object>();
				}
				dataKey.put("key", pageDumpDTOList);
				dataKey.put("label", "");
				if (null == obj) {
					obj = new Object[1];
				}
				obj[0] = dataKey;
				if (null == sessionList) {
					sessionList = new ArrayList<>();
				}

				if (groupBy.equals("session")) {
					sessionIDDTO = new SessionIDDTO(sessionId, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), obj, groupBy);
				} else if (groupBy.equals("page")) {
					sessionIDDTO = new SessionIDDTO(pageNameFrmPageDumpObj, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), obj, groupBy);
				} else if (groupBy.equals("user")) {
					sessionIDDTO = new SessionIDDTO(userId, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), obj, groupBy);
				}
				sessionList.add(sessionIDDTO);
				if (groupBy.equals("session")) {
					dataIdDTO = new DataMapDTO(userId, sessionList, isFirstTime);
				}
				if (null == userIDList) {
					userIDList = new ArrayList<>();
				}
				if (groupBy.equals("session")) {
					userIDList.add(dataIdDTO);
				} else {
					userIDList.add(sessionIDDTO);
				}
				if (userIDList.size() > 4) {
					isFirstTime = false;
				}
				pageDumpDTOList = null;
				sessionList = null;
				obj = null;
				dataKey = null;
			}
		}
		finalMap.put("finalData", userIDList);
		finalMap.put("isNDMode", isNDEMode);
		finalMap.put("isFlowPathInstance", isFlowPath);
		finalMap.put("downloadJson", downloadReport);
		finalMap.put("generators", generatorsList);
		Gson gson = new Gson();
		jsonData = gson.toJson(finalMap);
		sessionIdxMap.clear();
		pageIdxMap.clear();
		if (validateFieldforNs(varTR)) {
			CachingManager.saveDataIntoFile(keys.hashCode(), jsonData, 17, varTR);
			DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Data fetched from DB for Page Dump Report....time " + (System.currentTimeMillis() - startVar) + "ms.");
		}
		return jsonData;
	}

}
