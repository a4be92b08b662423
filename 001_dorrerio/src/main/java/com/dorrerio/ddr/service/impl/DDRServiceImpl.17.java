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
import pac1.Bean.NDMetaData;
import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.PageSummaryDTO;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.TestRunDataUtils;

public class DDRServiceImpl implements DDRService {

	String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
	private final static Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	String userName = "appuser";
	NDTestRunMetaData ndTRMetaData = null;
	
	/**
	 * @param varTR  this is testRunNo
	 * Get the page summary data
	 */
	@Override
	public String getSummary(HttpServletRequest req, String varTR, UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		logger.debug("Page Summary Case ", " get Data From DB ... ");
		varTR =  ddrUtil.testRunNo(varTR);
		long startVar = System.currentTimeMillis();
		String jsonData="";
		String key = "";
		String errorData = "";
		MultivaluedMap<String,String> param = info.getQueryParameters();
		if(ddrUtil.validateField(varTR)){
			TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);	
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 710,varTR);
		}
		if(null != jsonData && !DDRUtils.isEmptyString(jsonData)) {	
			return jsonData;
		}
		String testRun      = param.getFirst("testRun");
		testRun             = ddrUtil.testRunNo(testRun);
		String startTime    = param.getFirst("startTime");
		String endTime      = param.getFirst("endTime");
		String object = param.getFirst("object");
		String status    = param.getFirst("status");
		String field    = param.getFirst("field");
		String limit    = param.getFirst("limit");
		String offset    = param.getFirst("offset");
		String  showCount = param.getFirst("showCount");
		String pageName = param.getFirst("pageName");
		String pageIndex = param.getFirst("pageIndex");
		String summaryByStatusFlag = param.getFirst("summaryByStatusFlag");
		String summaryToSessionSummaryFlag = param.getFirst("summaryToSessionSummaryFlag");
		String startTimeInDateFormat = "";
		String endTimeInDateFormat = "";
		
		String trans     = param.getFirst("transactionName");
		String transidx		= param.getFirst("transidx");
		String scriptidx		= param.getFirst("scriptidx");
		String script		= param.getFirst("script");
		String location		= param.getFirst("location");
		String browser		= param.getFirst("browser");
		String access		= param.getFirst("access");
		String group		= param.getFirst("group");
		String order		= param.getFirst("order");
		String resptimeqmode	= param.getFirst("resptimeqmode");
		String responsetime 	= param.getFirst("responsetime");
		String phaseidx		= param.getFirst("phaseidx");
		String errorName = param.getFirst("nsErrorName");
		String generatorName    = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String scriptName = "";
		String generatorId = "";
	    String queryId = param.getFirst("queryId");
	    String sessionId = req.getSession().getId();
    
		if(ddrUtil.validateField(generatorName)){
	    	  generatorId = ddrUtil.getGeneratorId(generatorName , testRun);
	    }

		if(ddrUtil.validateField(groupName)){
			scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		 }

		String strCmdName = "nsi_db_get_obj_data";
		String strCmdArgs = "";
		
		if(ddrUtil.validateField(testRun))
			strCmdArgs = strCmdArgs + " --testrun " + testRun;
		if(ddrUtil.validateField(startTime)){
			strCmdArgs = strCmdArgs + " --abs_starttime " + startTime;
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if(ddrUtil.validateField(endTime)){
			strCmdArgs = strCmdArgs + " --abs_endtime " + endTime;
			endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if(ddrUtil.validateField(trans))  
			strCmdArgs = strCmdArgs + " --trans " + trans;
		if(ddrUtil.validateField(transidx))  
			strCmdArgs = strCmdArgs + " --transidx " + transidx;
		if(ddrUtil.validateField(script))  
			strCmdArgs = strCmdArgs + " --script " + script;
		if(ddrUtil.validateField(scriptidx))  
			strCmdArgs = strCmdArgs + " --scriptidx " + scriptidx;
		if(ddrUtil.validateField(pageName))  
			strCmdArgs = strCmdArgs + " --page " + pageName;
		if(ddrUtil.validateField(pageIndex))  
			strCmdArgs = strCmdArgs + " --pageidx " + pageIndex;
		if(ddrUtil.validateField(location))  
			strCmdArgs = strCmdArgs + " --location " + location;
		if(ddrUtil.validateField(browser))  
			strCmdArgs = strCmdArgs + " --browser " + browser;
		if(ddrUtil.validateField(access))  
			strCmdArgs = strCmdArgs + " --access " + access;
		if(ddrUtil.validateField(resptimeqmode))  
			strCmdArgs = strCmdArgs + " --resptimeqmode " + resptimeqmode;
		if(ddrUtil.validateField(responsetime))  
			strCmdArgs = strCmdArgs + " --responsetime " + responsetime;
		if(ddrUtil.validateField(group))  
			strCmdArgs = strCmdArgs + " --group " + group;
		if(ddrUtil.validateField(order))  
			strCmdArgs = strCmdArgs + " --order " + order;
		if(ddrUtil.validateField(phaseidx))  
			strCmdArgs = strCmdArgs + " --phaseidx " + phaseidx;
		if(ddrUtil.validateField(generatorId))  
			strCmdArgs = strCmdArgs + " --generatorid " + generatorId;
		if(ddrUtil.validateField(scriptName))  
			strCmdArgs = strCmdArgs + " --script " + scriptName;
		if(ddrUtil.validateField(errorName) && !("all".equalsIgnoreCase(errorName))){
			strCmdArgs = strCmdArgs + " --status " + ddrUtil.getNSErrorCode("1", errorName);
		}else
			strCmdArgs = strCmdArgs + " --status " + status;


		strCmdArgs = strCmdArgs + " --object " + object + " --fields " + field;

		logger.debug("strCmdArgs = {}",strCmdArgs);
		
		logger.debug("strCmdArgs are = {}", strCmdArgs);
		boolean rsltFlag = false;
		boolean countFlag = false;
		Vector  vecCmdOutput = new Vector();
		Vector  vecCountOutput = new Vector();
		CmdExec cmdExec =new CmdExec();
		HashMap jsonMap = new HashMap();
        String err="";

		ArrayList<PageSummaryDTO> pageSummaryList = new ArrayList<PageSummaryDTO>();
		try {
			if (showCount.equals("false")) {
				if(null == DDRUtils.PageErrorCodeMap){
				ddrUtil.getErrorCodeMap("1");
				}
				if("1".equals(enableJavaQuery)){
				   Vector<String> queryVector = new Vector<>();
				   rsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --limit " + limit + " --offset " + offset+ " --only_query 1", 0,
						userName, null);
							
					if(!rsltFlag){
						for(int i=0; i<queryVector.size(); i++)
						err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
					}
					if(null != queryVector && queryVector.size()>0){
						StringBuilder queryString = new StringBuilder();
					    queryString.setLength(0);
					    for(String string : queryVector){
						queryString.append(string);
						queryString.append("\n");	
					    }
					    logger.debug("getPageSummary", "Query is: " + queryString.toString());
					    rsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "PageSummary Query", queryId, sessionId);
					    logger.debug("getPageSummary", "Query output is: " + vecCmdOutput.toString());
					}
				 } else{
					rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + " --limit " + limit + " --offset " + offset, 0, userName,
						null);
				     logger.debug("executing nsi_db_get_obj_data query ={}","boolean result Flag  = " + rsltFlag);
				     }
				if(!rsltFlag){
					JSONObject jsonResponse = new JSONObject();
					errorData = getErrorData(vecCmdOutput);
					jsonResponse.put("Status", err);
					jsonResponse.put("errorData", errorData);
					jsonResponse.put("data","");
					return jsonResponse.toString();
				}
				if (null == vecCmdOutput) {
					logger.debug("executed nsi_db_get_obj_data","No results from query. Where command args are = : " + strCmdArgs);
					err="No results from query";
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
				}
			
				HashMap<String, Integer> hm = new HashMap<String, Integer>();
				String[] headers = vecCmdOutput.get(0).toString().split("\\|");

				for(int i=0; i<headers.length; i++){
					hm.put(headers[i],i);
				}
				
				for (int j = 1; j < vecCmdOutput.size(); j++){
					String vecOut = vecCmdOutput.get(j).toString();

					String[] var = vecOut.split("\\|",-1);
					PageSummaryDTO psDto = new PageSummaryDTO(var, hm, summaryByStatusFlag, summaryToSessionSummaryFlag, ddrUtil.getErrorCodeMap("1"));
					pageSummaryList.add(psDto);
				}
				jsonMap.put("data", pageSummaryList);
				jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
				jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)) {
					CachingManager.saveDataIntoFile(key.hashCode(),jsonData,710,  varTR);
					logger.debug("Data fetched from DB for Page Summary Report....time ", System.currentTimeMillis() - startVar + "ms.");
				}
				return jsonData;
			} else {
				String count = "";
					if("1".equals(enableJavaQuery)){
						Vector<String> queryVector = new Vector<>();
						countFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
						if(!countFlag){
							for(int i=0; i<queryVector.size(); i++)
							err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
							return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
						}
						if(null != queryVector && queryVector.size() > 0) {
							StringBuilder queryString = new StringBuilder();
						    queryString.setLength(0);
						    for(String string : queryVector){
							queryString.append(string);
							queryString.append("\n");	
						    }
						    logger.debug("getpageSummary","Query string is: " + queryString.toString());
						    countFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "PageSummary Count Query");
						    logger.debug("getpageSummary", "Query Output is: " + vecCountOutput.toString() );
						} 
					   } else{
						  countFlag = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
						  logger.debug("boolean count Flag: {}", countFlag);
						  }
					if(!countFlag){
						JSONObject jsonResponse = new JSONObject();
						errorData = getErrorData(vecCountOutput);
						jsonResponse.put("Status", err);
						jsonResponse.put("errorData", errorData);
						jsonResponse.put("data", "");
						jsonResponse.put("count","0");
						return jsonResponse.toString();
					}
					if (null != vecCountOutput && vecCountOutput.size() > 1) {
						count = vecCountOutput.get(1).toString();
				}
				jsonMap.put("count", count);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)) {
					CachingManager.saveDataIntoFile(key.hashCode(),jsonData,710,  varTR);
					logger.debug("Data fetched from DB for Page Summary Report....time ", System.currentTimeMillis() - startVar + "ms.");
				}
				return jsonData;
			}
		} catch (Exception ex) {
			logger.error("Exception - ", ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}
	}

	
	@Override
	public String getMultiDCSideBar(String testRun)
	{
		DDRUtils ddrUtil = new DDRUtils();
		testRun = ddrUtil.testRunNo(testRun);
		return getMultiDCInfo(testRun);
	}
	
	public String getMultiDCInfo(String testRun) {
		NDTestRunMetaData ndTRMetaData;
		DDRUtils ddrUtil = new DDRUtils();
		new NDMetaData();
		try
		{
			testRun = ddrUtil.testRunNo(testRun);
			ndTRMetaData = NDMetaData.addTestRunEntryIntoMap(Integer.parseInt(testRun));
			String ndeInfoData = ndTRMetaData.getNDEInfos();
			return ndeInfoData;
		} catch (Exception e) {
			logger.error("Exception:" , e);
			return "NA";
		}
	}
	
	@Override
	public String getWanEnv(String testRun)
	{
		DDRUtils ddrUtil = new DDRUtils();
		new TestRunDataUtils();
		testRun = ddrUtil.testRunNo(testRun);
		try
		{			
		String summary_top_line = 	TestRunDataUtils.getTestRunSummary_Top(Integer.parseInt(testRun));
		return TestRunDataUtils.getWanEnv(summary_top_line) + "";
		} catch (Exception e) {
			logger.error("Exception" , e);
			return "0";
		}
	}

	@Override
	public String getTestRunMode(String testRun)
	{
		DDRUtils ddrUtil = new DDRUtils();
		try
		{
			testRun = ddrUtil.testRunNo(testRun);
			boolean status = ddrUtil.getNDKeyValue(testRun);

			if(!status){
				return "false"; 
			}
			return "true";
		}catch(Exception e){
			logger.debug("Exception:" , e);
			return "false";
		}
	}
}
