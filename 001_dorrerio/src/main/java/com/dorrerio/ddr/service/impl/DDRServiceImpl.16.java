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
import pac1.Bean.SessionDetailDTO;
import pac1.Bean.SessionFailureDTO;
import pac1.Bean.rptUtilsBean;

public class DDRServiceImpl implements DDRService {

	String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery","1");
	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

	String userName = "dorrerio";

	@Override
	public String getSessionFailureData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		long startVar = System.currentTimeMillis();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		String key = "";
		String errorData = "";
		MultivaluedMap<String, String> param = info.getQueryParameters();
		if (ddrUtil.validateField(varTR)) {
			TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 706, varTR);
		}
		if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
			return jsonData;
		}
		Vector vecCmdOutput = new Vector();
		HashMap map = new HashMap();
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		ArrayList<SessionFailureDTO> sessionFailureDTOList = new ArrayList<SessionFailureDTO>();

		String strCmdName = "nsi_db_get_failure_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("startTime");
		String endTime = param.getFirst("endTime");
		String objectType = param.getFirst("objectType");
		String status = param.getFirst("status");
		String statusName = param.getFirst("statusName");
		String scriptName = param.getFirst("scriptName");
		String objectId = param.getFirst("objectId");
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String errorName = param.getFirst("nsErrorName");
		String queryId= param.getFirst("queryId");
		String sessionId=request.getSession().getId();
		String script = "";
		String generatorId = "";
		if (ddrUtil.validateField(generatorName))
			generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
		if(ddrUtil.validateField(groupName)) {
			script=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}

		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, startTime, " --abs_starttime");
		validateField(strCmdArgs, endTime, " --abs_endtime");
		validateField(strCmdArgs, objectType, " --object");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs, objectId, " --object_id");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script ");

		// To make the filter on the basis of status code or filtered value code
		if (ddrUtil.validateField(statusName)) {
			validateField(strCmdArgs, status, " --status");
		} else if (ddrUtil.validateField(errorName) && !"all".equalsIgnoreCase(errorName)) {
			validateField(strCmdArgs, ddrUtil.getNSErrorCode("3", errorName), " --status");
		} else
			validateField(strCmdArgs, status, " --status");

		String strStartTime = "";
		String strEndTime = "";
		if (ddrUtil.validateField(startTime)) {
			strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if (ddrUtil.validateField(endTime)) {
			strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}

		boolean bolRsltFlag = false;
		String err ="";
		CmdExec cmdExec = new CmdExec();
		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector();
			bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if (!bolRsltFlag) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\""+ "" + "\"}";
			}
			if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("Query is: {}" , queryString.toString());
				bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionFailureData Query", queryId,sessionId);
				logger.debug("Query output is: {}" , vecCmdOutput.toString());
			}
		} else {
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName,	null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
		}
		if (!bolRsltFlag) {
			logger.debug("getSessionFailure for error case hence returning ....cmdargs: {}", strCmdArgs);
			errorData=getErrorData(vecCmdOutput);
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("Status", err);
			jsonResponse.put("errorData", errorData);
			jsonResponse.put("data", "");
			return jsonResponse.toString();
		} else {
			try {
				if (ddrUtil.SeessionErrorCodeMap == null) {
					ddrUtil.getErrorCodeMap("3");
				}
				String queryHeader = "failureType|numberOfFailure|status|scriptName";
				String[] headers = queryHeader.split("\\" + "|", -1);
				int k = 0;
				for (String string : headers) {
					hm.put(string, k);
					k++;
				}

				for (int i = 1; i < vecCmdOutput.size(); i++) {
					String vecOut = vecCmdOutput.get(i).toString();
					String[] fields = new String[4];
					fields[0] = vecOut.split("\\|")[0];
					fields[1] = vecOut.split("\\|")[1];
					if (ddrUtil.SeessionErrorCodeMap != null) {
						fields[2] = ddrUtil.SeessionErrorCodeMap.get(fields[0].trim());
					}
					fields[3] = scriptName;
					SessionFailureDTO sessionFailuredtobj = new SessionFailureDTO(fields, hm);
					sessionFailureDTOList.add(sessionFailuredtobj);
				}
				map.put("data", sessionFailureDTOList);

			} catch (Exception e) {
				logger.error("Exception = {}" , e);
				return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"data\":[]}";
			}

			map.put("starStartTime", strStartTime);
			map.put("strEndTime", strEndTime);

			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 706, varTR);
				logger.debug("Data fetched from DB for Session Failure Report....time {} ms." , System.currentTimeMillis()-startVar );
			}
			return jsonData;
		}
	}

	@Override
	public String getSessionDetailData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		long startVar = System.currentTimeMillis();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		String key = "";
		String errorData="";
		MultivaluedMap<String, String> param = info.getQueryParameters();
		if (ddrUtil.validateField(varTR)) {
			TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 708, varTR);
		}
		if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
			return jsonData;
		}
		Vector vecCmdOutput = new Vector();
		Vector vecThinkOutput = new Vector();
		HashMap map = new HashMap();
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		ArrayList<SessionDetailDTO> sessionDetailDTOList = new ArrayList<SessionDetailDTO>();

		String strCmdName = "nsi_db_get_tx_sess_data";
		String thinkCmdName = "nsi_db_get_think_time_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("startTime");
		String endTime = param.getFirst("endTime");
		String objectType = param.getFirst("objectType");
		String status = param.getFirst("status");
		String scriptName = param.getFirst("scriptName");
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String queryId = param.getFirst("queryId");
		String sessionId=request.getSession().getId();
		String strStartTime = "";
		String strEndTime = "";
		String script = "";
		String generatorId = "";
		if (ddrUtil.validateField(generatorName))
			generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
		if(ddrUtil.validateField(groupName)) {
			script=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}
		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, startTime, " --abs_starttime");
		validateField(strCmdArgs, endTime, " --abs_endtime");
		validateField(strCmdArgs, objectType, " --object");
		validateField(strCmdArgs, status, " --status");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script ");
		if (ddrUtil.validateField(startTime)) {
			strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if (ddrUtil.validateField(endTime)) {
			strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		boolean bolRsltFlag = false;
		boolean thinkRsltFlag = false;
		String err ="";
		CmdExec cmdExec = new CmdExec();
		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector();
			bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if (!bolRsltFlag) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\""+ "" + "\"}";
			}
			if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("SessionDetailData Query is: " + queryString.toString());
				bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionDetailData Query", queryId,sessionId);
				logger.debug("SessionDetailData Query output is: " + vecCmdOutput.toString());
			}
		} else {
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName,	null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
		}

		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector();
			thinkRsltFlag = cmdExec.getResultByCommand(queryVector, thinkCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if (!thinkRsltFlag) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\""+ "" + "\"}";
			}
			if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug(" Query is: " + queryString.toString());
				thinkRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecThinkOutput, "thinktime Query");
				logger.debug(" think time output is: " + vecThinkOutput.toString());
			}
		} else {
			thinkRsltFlag = cmdExec.getResultByCommand(vecThinkOutput, thinkCmdName, strCmdArgs.toString(), 0, userName,	null);
			logger.debug("Checking Commnad executed successfully or not. thinkRsltFlag: {}", thinkRsltFlag);
		}
		if (bolRsltFlag && thinkRsltFlag) {

			try {
				String queryHeader = "pageName|pageIndex|total|avgPageResp|";
				String[] headers = queryHeader.split("\\" + "|");
				int k = 0;
				for (String string : headers) {
					hm.put(string, k);
					k++;
				}
				String thinkTime = "";
				if (vecThinkOutput != null && vecThinkOutput.size() > 1) {
					thinkTime = vecThinkOutput.get(1).toString().split("\\" + "|")[0];
				}
				int totalTime = 0;
				for (int i = 1; i < vecCmdOutput.size(); i++) {
					totalTime = totalTime + Integer.parseInt(vecCmdOutput.get(i).toString().split("\\" + "|")[3]);
				}
				totalTime = totalTime + Integer.parseInt(thinkTime);

				String percentThink = rptUtilsBean.calPct(thinkTime, totalTime + "");
				logger.debug("Total for pct ", totalTime);
				for (int j = 1; j < vecCmdOutput.size(); j++) {
					String[] fields = vecCmdOutput.get(j).toString().split("\\" + "|");
					String percentData = rptUtilsBean.calPct(fields[3], totalTime + "");
					SessionDetailDTO sessionDetaildtobj = new SessionDetailDTO(fields, hm, percentData);
					sessionDetailDTOList.add(sessionDetaildtobj);
				}
				map.put("data", sessionDetailDTOList);
				map.put("thinkTime", thinkTime);
				map.put("percentThink", percentThink);
			} catch (Exception e) {
				logger.error("Exception - ", e);
				return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"thinkTime\":\"0\",\"data\":[]}";
			}
			map.put("strStartTime", strStartTime);
			map.put("strEndTime", strEndTime);
			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 708, varTR);
				logger.debug("Data fetched from DB for Session details Report....time ", (System.currentTimeMillis() - startVar) + "ms.");
			}
			return jsonData;
		} else {
			logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}", strCmdArgs);
			JSONObject jsonResponse = new JSONObject();
			if (!bolRsltFlag) {
				errorData=getErrorData(vecCmdOutput);
			} else if (!thinkRsltFlag) {
				errorData=getErrorData(vecThinkOutput);
			}
			jsonResponse.put("Status", err);
			jsonResponse.put("errorData", errorData);
			jsonResponse.put("data", "");
			return jsonResponse.toString();
		}
	}

}
