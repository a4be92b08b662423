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
import pac1.Bean.NSPageInstanceDTO;
import pac1.Bean.PageFailureDTO;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService {
	
	String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	String userName = "appuser";
	

	@Override
	public String getInstance(HttpServletRequest request,String varTR,UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		logger.debug("Page Instance Case = {}", "get Data From DB ... ");
		varTR = ddrUtil.testRunNo(varTR);
		long startVar = System.currentTimeMillis();
		String jsonData = "";
		String key = "";
	    String  errorData = "";
		MultivaluedMap<String, String> param = info.getQueryParameters();
		
		if(ddrUtil.validateField(varTR)){
		 TreeMap<String,String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
		  key = CachingManager.getKeyForCaching(inputCmdMap);
		  jsonData = CachingManager.InitCache(key, 713, varTR);
		}
		if((null != jsonData) && !DDRUtils.isEmptyString(jsonData)){
		     return jsonData;
		}
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String startTime =	param.getFirst("startTime");
		String endTime =	param.getFirst("endTime");
		String object =	param.getFirst("object");
		String status =	param.getFirst("status"); 
		String wanenv =	param.getFirst("wanenv");
		String limit = 	param.getFirst("limit");
		String offset = param.getFirst("offset");
		String showCount = param.getFirst("showCount");
		String pageName = param.getFirst("pageName");
		String pageIndex = param.getFirst("pageIndex");
		String scriptName = param.getFirst("scriptName");
		String scriptidx = param.getFirst("scriptidx");
		String pagesummaryToInstFlag = param.getFirst("pageSummaryToInstFlag");
		String trans = param.getFirst("transactionName");
		String location = param.getFirst("location");
		String browser = param.getFirst("browser");
		String access = param.getFirst("access");
		String order = param.getFirst("order");
		String group = param.getFirst("group");
		String resptimeqmode = param.getFirst("resptimeqmode");
		String responsetime = param.getFirst("responsetime");
		String phaseidx = param.getFirst("phaseidx");
		String errorName = param.getFirst("nsErrorName");
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String script ="";
		String generatorId="";

		// For Query Id
		String queryId = param.getFirst("queryId");
	    String sessionId = request.getSession().getId();
		if(ddrUtil.validateField(generatorName)){
		generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
		}
		if(ddrUtil.validateField(groupName)){
		script = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}
		String strCmdName = "nsi_db_get_obj_instance_data";
		StringBuilder strCmdArgs = new StringBuilder();	
		String startTimeInDateFormat = "";
		String endTimeInDateFormat  = "";
		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs,startTime, " --abs_starttime");
		validateField(strCmdArgs,endTime," --abs_endtime");
		validateField(strCmdArgs,pageName, " --page");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs,scriptidx," --scriptidx");
		if(ddrUtil.validateField(errorName) && 
				!"all".equalsIgnoreCase(errorName))
			validateField(strCmdArgs, ddrUtil.getNSErrorCode("1",errorName), " --status");
		else
		validateField(strCmdArgs,status, " --status");
		validateField(strCmdArgs,object, " --object");
		validateField(strCmdArgs, wanenv, " --wanenv");
		validateField(strCmdArgs, pageIndex, " --pageidx");
		validateField(strCmdArgs, trans, " --trans");
		validateField(strCmdArgs, location, " --location");
		validateField(strCmdArgs, browser, " --browser");
		validateField(strCmdArgs, access, " --access");
		validateField(strCmdArgs, order, " --order");
		validateField(strCmdArgs, group, " --group");
		validateField(strCmdArgs, responsetime, " --responsetime");
		validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
		validateField(strCmdArgs, phaseidx, " --phaseidx");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script ");
		//convert Dates In String Format			
		if(ddrUtil.validateField(startTime))
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		if(ddrUtil.validateField(endTime))
			endTimeInDateFormat =  ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		logger.debug("getInstanceData", "strCmdArgs are = "+strCmdArgs );
		boolean rsltFlag = false;
		boolean countFlag = false;
		Vector vecCmdOutput = new Vector();
		Vector vecCountOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		HashMap jsonMap = new HashMap();
		String err = "";
		ArrayList<NSPageInstanceDTO> pageInstanceList = new ArrayList<NSPageInstanceDTO>();

		try {				
			if (showCount.equals("false")) {
				if("1".equals(enableJavaQuery)){
					Vector<String> queryVector = new Vector<String>();
					rsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --limit " + limit + " --offset " + offset + " --only_query 1", 0, userName,null);
					if(!rsltFlag){
						for(int i=0; i<queryVector.size(); i++)
						{
							err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
					}
					if ((null != queryVector) && (queryVector.size() > 0)) {
						StringBuilder queryString = new StringBuilder();
						queryString.setLength(0);
						for (String string : queryVector) {
							queryString.append(string);
							queryString.append("\n");
						}
						logger.debug("getPgaeInstance", "Query is: " + queryString.toString());
						rsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput,
								"PageInstance Query", queryId, sessionId);
						logger.debug("getPageInstance", "Query output is: " + vecCmdOutput.toString());
					}
				}else {
					rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString() + " --limit " + limit + " --offset " + offset, 0, userName,null);
					logger.debug("boolean result Flag: {}", rsltFlag);
				}
				if(!rsltFlag){
			  		 JSONObject jsonResponse = new JSONObject();
					 errorData = getErrorData(vecCmdOutput);
					 jsonResponse.put("Status", err);
					 jsonResponse.put("errorData", errorData);
					 jsonResponse.put("data", "");
			  		 return jsonResponse.toString();
			  	}
				if (null == vecCmdOutput) {
					logger.debug("executed nsi_db_get_obj_instance_data", "No results from query. Where command args are = : "+ strCmdArgs);
					err = "No results from query";
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
				}
				
					HashMap<String, Integer> hm = new HashMap<String, Integer>();
					String[] headers = vecCmdOutput.get(0).toString().split("\\|");
					for (int i = 0; i < headers.length; i++) {
						hm.put(headers[i], i);
					}

					for (int j = 1; j < vecCmdOutput.size(); j++) {
						String vecOut = vecCmdOutput.get(j).toString();
						String[] var = vecOut.split("\\|", -1);
						NSPageInstanceDTO pgInstDto = new NSPageInstanceDTO(var,hm,pagesummaryToInstFlag);
						pageInstanceList.add(pgInstDto);
					}

				jsonMap.put("data", pageInstanceList);
				jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
				jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)){
					CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 713, varTR);
					logger.debug("Data fetched from DB for Page Instance Report....time ", System.currentTimeMillis()- startVar + "ms.");
				}
				return jsonData;				
			} else {
				String count = "";
				if("1".equals(enableJavaQuery)){
					Vector<String> queryVector = new Vector<String>();
					countFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);
					if(!countFlag){
						for(int i=0; i<queryVector.size(); i++)
						{
							err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
					}
					if ((null != queryVector) && (queryVector.size() > 0)) {
						StringBuilder queryString = new StringBuilder();
						queryString.setLength(0);
						for (String string : queryVector) {
							queryString.append(string);
							queryString.append("\n");
						}
						logger.debug("PageInstance", "Query string is: " + queryString.toString());
						countFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput,
								"PageInstance Count Query");
						logger.debug("PageInstance", "Query Output is: " + vecCountOutput.toString());
					}
				}else {
					countFlag = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName,null);
					logger.debug("boolean count Flag: {}", countFlag);
				}
				if(!countFlag){
			  		 JSONObject jsonResponse = new JSONObject();
					 errorData = getErrorData(vecCountOutput);
					 jsonResponse.put("Status", err);
					 jsonResponse.put("errorData", errorData);
					 jsonResponse.put("data", "");
					 jsonResponse.put("count", "0");
			  		 return jsonResponse.toString();
			  	 }
				if ((null != vecCountOutput) && (vecCountOutput.size() > 1)) {
					count = vecCountOutput.get(1).toString();
				}
				jsonMap.put("count", count);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)){
					CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 713, varTR);
					logger.debug("Data fetched from DB for Page Instance Report....time ", System.currentTimeMillis()- startVar + "ms.");
				}
				return jsonData;
			}
		} catch (Exception ex) {
			logger.error("Exception - ", ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}		
	
	}
	
	@Override
	public String getFailureData(HttpServletRequest request,String varTR,UriInfo info) {
			DDRUtils ddrUtil = new DDRUtils();
			logger.debug("Page Failure Case ", " get Data From DB ... ");
			varTR = ddrUtil.testRunNo(varTR);
			long startVar = System.currentTimeMillis();
			String jsonData = "";
			String key = "";
			String errorData = "";
			MultivaluedMap<String, String> param = info.getQueryParameters();
			
			if(ddrUtil.validateField(varTR)){
			 TreeMap<String,String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
			  key = CachingManager.getKeyForCaching(inputCmdMap);
			  jsonData = CachingManager.InitCache(key, 712, varTR);
			}
			if((null != jsonData) && !DDRUtils.isEmptyString(jsonData)){
			     return jsonData;
			}
				String testRun = param.getFirst("testRun");
				testRun = ddrUtil.testRunNo(testRun);
				String object = param.getFirst("object");
				String status = param.getFirst("status");
				String objectId = param.getFirst("objectId");
				String pageName = param.getFirst("pageName");
				String startTime = param.getFirst("startTime");
				String endTime = param.getFirst("endTime");
				String scriptName = param.getFirst("scriptName");			
				String phaseidx = param.getFirst("phaseidx");
				String location = param.getFirst("location");
				String browser = param.getFirst("browser");
				String access = param.getFirst("access");
				String trans = param.getFirst("trans");
				String url = param.getFirst("url");
				String resptimeqmode = param.getFirst("resptimeqmode");
				String generatorName = param.getFirst("generatorName");
				String groupName = param.getFirst("groupName");
				String errorName = param.getFirst("nsErrorName");
				String script ="";
				String generatorId="";
				// For Query Id
				String queryId = param.getFirst("queryId");
			    String sessionId = request.getSession().getId();
				if(ddrUtil.validateField(generatorName)){
				generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
				}	
				if(ddrUtil.validateField(groupName)){
				script = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
			}
				String strCmdName = "nsi_db_get_failure_data";
				StringBuilder strCmdArgs = new StringBuilder();
				String startTimeInDateFormat = "";
				String endTimeInDateFormat  = "";
				validateField(strCmdArgs, testRun, " --testrun");
				validateField(strCmdArgs, startTime, " --abs_starttime");
				validateField(strCmdArgs, endTime, " --abs_endtime");
				validateField(strCmdArgs, pageName, " --page");
				validateField(strCmdArgs, objectId," --object_id");
				validateField(strCmdArgs, scriptName, " --script");
				validateField(strCmdArgs, object, " --object");
				validateField(strCmdArgs, generatorId, " --generatorid ");
				validateField(strCmdArgs, script, " --script ");
				validateField(strCmdArgs, phaseidx, " --phaseidx");
				validateField(strCmdArgs, location, " --location");
				validateField(strCmdArgs, browser, " --browser");
				validateField(strCmdArgs, access, " --access");
				validateField(strCmdArgs, url, " --url");
				validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
				validateField(strCmdArgs, trans, " --trans");
				if(ddrUtil.validateField(errorName) && 
						!"all".equalsIgnoreCase(errorName))
					validateField(strCmdArgs, ddrUtil.getNSErrorCode("1",errorName), " --status");				
				else
				if(ddrUtil.validateField(status))
					strCmdArgs.append(" --status "+status);
				else
					strCmdArgs.append(" --status -1");

				if(ddrUtil.validateField(startTime))
					startTimeInDateFormat =	ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

				if(ddrUtil.validateField(endTime))
					endTimeInDateFormat =  ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					
				
				boolean rsltFlag = false;
				Vector vecCmdOutput = new Vector();
				CmdExec cmdExec = new CmdExec();
				HashMap jsonMap = new HashMap();
				String err = "";
				int totalFailure = 0;
				ArrayList<PageFailureDTO> pageFailureList = new ArrayList<PageFailureDTO>();
		try {
			if(null == DDRUtils.PageErrorCodeMap){
				ddrUtil.getErrorCodeMap("1");
			}
			if("1".equals(enableJavaQuery)){
				Vector<String> queryVector = new Vector<String>();
				rsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName,null);
				if(!rsltFlag){
					for(int i=0; i<queryVector.size(); i++)
					{
						err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
					}
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
				}
				if ((null != queryVector) && (queryVector.size() > 0)) {
					StringBuilder queryString = new StringBuilder();
					queryString.setLength(0);
					for (String string : queryVector) {
						queryString.append(string);
						queryString.append("\n");
					}
					logger.debug("getFailureData", "Query is: " + queryString.toString());
					rsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput,
							" PageFailureData Query", queryId, sessionId);
					logger.debug("getFailureData", "Query output is: " + vecCmdOutput.toString());
				}
			}else {
				rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0,userName, null);
				logger.debug("executing nsi_db_get_failure_data query"," boolean result Flag  = " + rsltFlag);
			}
			if(!rsltFlag){
		  		 JSONObject jsonResponse = new JSONObject();
				 errorData = getErrorData(vecCmdOutput);
				 jsonResponse.put("Status", err);
				 jsonResponse.put("errorData", errorData);
				 jsonResponse.put("data", "");
		  		 return jsonResponse.toString();
		  	 }
			
			if(null == vecCmdOutput ){			
				 logger.debug("executed nsi_db_get_failure_data", "No results from query. Where command args are = : "+ strCmdArgs);
				 err = "No results from query";
				 return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}

				HashMap<String, Integer> hm = new HashMap<String, Integer>();
				String[] headers = vecCmdOutput.get(0).toString().split("\\|");
				for (int i = 0; i < headers.length; i++) {
					hm.put(headers[i], i);
				}

				for (int j = 1; j < vecCmdOutput.size(); j++) {
					String vecOut = vecCmdOutput.get(j).toString();
					String[] var = vecOut.split("\\|", -1);
					PageFailureDTO pgInstDto = new PageFailureDTO(var,hm,ddrUtil.getErrorCodeMap("1"));
					totalFailure = totalFailure + Integer.parseInt(pgInstDto.getNoOfFailures());
					pageFailureList.add(pgInstDto);
				}

			jsonMap.put("data", pageFailureList);
			jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
			jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
			jsonMap.put("totalFailure", totalFailure);
			Gson gson = new Gson();
			jsonData = gson.toJson(jsonMap);
			if(ddrUtil.validateField(varTR)){
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 712, varTR);
				logger.debug("Data fetched from DB for NS Page Failure Report....time ", System.currentTimeMillis() - startVar + "ms.");
			}

		} catch (Exception ex) {
			logger.error("Exception - ", ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}
		
		return jsonData;
	}
	
}
