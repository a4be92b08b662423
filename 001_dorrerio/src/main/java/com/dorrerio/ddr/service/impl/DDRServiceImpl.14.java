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
import pac1.Bean.PageCompDetailDTO;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.TransactionDetailsDTO;
import pac1.Bean.rptUtilsBean;

public class DDRServiceImpl implements DDRService {
	String enableJavaQuery=Config.getIntValue("nd.ddr.enableJavaQuery", "1");
	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	String userName = "appuser";

	@Override
	public String getTransactionDetailsData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil=new DDRUtils();
		long startVar = System.currentTimeMillis();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		String key = "";
		String errorData = "";

		MultivaluedMap<String, String> param = info.getQueryParameters();
        if(ddrUtil.validateField(varTR)) {
        	TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
    		key = CachingManager.getKeyForCaching(inputCmdMap);
    		jsonData = CachingManager.InitCache(key, 702, varTR);
    	}
    	if(null != jsonData && !DDRUtils.isEmptyString(jsonData))
    		return jsonData;
		StringBuilder strCmdArgs = new StringBuilder();

		//getting all request parameters
		String testRun = param.getFirst("testRun");
		testRun=ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("strStartTime");
		String endTime = param.getFirst("strEndTime");
		String object = param.getFirst("object");
		String statusCode = param.getFirst("statusCode");
		String location = param.getFirst("location");
		String access = param.getFirst("access");
		String script = param.getFirst("script");
		String trans = param.getFirst("transactionName");
		String transidx = param.getFirst("transidx");
		String resptimeqmode = param.getFirst("resptimeqmode");
		String phaseidx = param.getFirst("phaseidx");
		String browser = param.getFirst("browser");
		String generatorName=param.getFirst("generatorName");
		String groupName=param.getFirst("groupName");
		String queryId = param.getFirst("queryId");
		String sessionId = request.getSession().getId();
		String scriptName="";
		String generatorId="";
		//getting generatorId if generatorname is not null
		if(ddrUtil.validateField(generatorName))
		    generatorId=ddrUtil.getGeneratorId(generatorName,testRun);
		//getting script from groupName if that is exists
		if(ddrUtil.validateField(groupName))
		    scriptName=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));

		String startTimeInDateFormat = "";
		String endTimeInDateFormat   = "";
		String strCmdName = "nsi_db_get_tx_sess_data";
		String thinkCmdName = "nsi_db_get_think_time_data";
		ArrayList<TransactionDetailsDTO> arrListOfTransaction = new ArrayList<>();
		Vector vecCmdOutput=new Vector();
		Vector vecThinkOutput=new Vector();
		String arrResult[][] = null;
		CmdExec cmdExec = new CmdExec();

		validateField(strCmdArgs, testRun, " --testrun ");
		validateField(strCmdArgs, object, " --object ");
		validateField(strCmdArgs, statusCode, " --status ");
		validateField(strCmdArgs, location, " --location ");
		validateField(strCmdArgs, access, " --access ");
		validateField(strCmdArgs, script, " --script ");
		validateField(strCmdArgs, trans, " --trans ");
		validateField(strCmdArgs, transidx, " --transidx ");
		validateField(strCmdArgs, resptimeqmode, " --resptimeqmode ");
		validateField(strCmdArgs, phaseidx, " --phaseidx ");
		validateField(strCmdArgs, browser, " --browser ");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, scriptName, " --script ");

		if(ddrUtil.validateField(startTime))
		{
			strCmdArgs.append(" --abs_starttime ");
			strCmdArgs.append(startTime);
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if(ddrUtil.validateField(endTime))
		{
			strCmdArgs.append(" --abs_endtime ");
			strCmdArgs.append(endTime);
			endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());;
		}
		logger.debug("strCmdName  in TransactionDetailsReports is----{},  *****and ThinktimeCmdName {}, Final strCmdArgs in TransactionDetailsReports is---- {}", strCmdName, thinkCmdName, strCmdArgs);
		HashMap jsonMap = new HashMap();
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		boolean bolRsltFlag = false;
		boolean thinkRsltFlag = false;
		String err = "";
		
		if("1".equals(enableJavaQuery))
		{
			Vector<String> queryVector = new Vector<>();
			bolRsltFlag=cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if(!bolRsltFlag)
			{
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			if (null != queryVector && queryVector.size() > 0) 
			{
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("Query is: {}", queryString.toString());

				bolRsltFlag=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "TransactionDetailsData Query", queryId, sessionId);
				logger.debug("Query output is: {}", vecCmdOutput.toString());

			}
		}
		else
		{
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput,strCmdName, strCmdArgs.toString(), 0, userName, null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
		}
		//for think time
		if("1".equals(enableJavaQuery))
		{
			Vector<String> queryVector = new Vector<>();
			thinkRsltFlag=cmdExec.getResultByCommand(queryVector, thinkCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if(!thinkRsltFlag)
			{
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			if (null != queryVector && queryVector.size() > 0) 
			{
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("Query is: {}", queryString.toString());
				
				thinkRsltFlag=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecThinkOutput, "Think Time Query");
				logger.debug("Query output is: {}", vecThinkOutput.toString());
			}
		}
		else
		{
			thinkRsltFlag = cmdExec.getResultByCommand(vecThinkOutput,thinkCmdName,strCmdArgs.toString(),0,userName, null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}",thinkRsltFlag);
		}
		try
		{
		if(!bolRsltFlag || !thinkRsltFlag)
		{	
            logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}",strCmdArgs);
            JSONObject jsonResponse = new JSONObject();
            if(!bolRsltFlag)
                errorData = getErrorData(vecCmdOutput);
            else if(!thinkRsltFlag)
                errorData = getErrorData(vecThinkOutput);
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            return jsonResponse.toString();
		}
		String[] headers = vecCmdOutput.get(0).toString().split("\\|");
		logger.debug("Headers: {}",headers);
		for (int n = 0; n < headers.length; n++) {
			hm.put(headers[n], n);
		}
		String thinkTime = "";
		if(vecThinkOutput!=null && vecThinkOutput.size()>1)
		  thinkTime = vecThinkOutput.get(1).toString().split("\\|")[0];

		int totalTime= 0;
		for(int i=1; i< vecCmdOutput.size(); i++)
		{
			totalTime += Integer.parseInt(vecCmdOutput.get(i).toString().split("\\|")[3]);
		}
		totalTime += Integer.parseInt(thinkTime);
		String percentThink = rptUtilsBean.calPct(thinkTime, totalTime+"");
		logger.debug("Total for pct: {}", totalTime);

		for( int j=1; j< vecCmdOutput.size(); j++) 
		{
			String[] var = vecCmdOutput.get(j).toString().split("\\|");
			String percentData = rptUtilsBean.calPct(var[3], totalTime + "");
			TransactionDetailsDTO transactionDetailsReportDTO = new TransactionDetailsDTO(var, hm, percentData);
			arrListOfTransaction.add(transactionDetailsReportDTO);
		}
		jsonMap.put("data", arrListOfTransaction);
		jsonMap.put("thinkTime",thinkTime);
		jsonMap.put("percentThink", percentThink);
		jsonMap.put("startTime", startTimeInDateFormat);
		jsonMap.put("endTime", endTimeInDateFormat);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		if(ddrUtil.validateField(varTR)) {
			CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 702, varTR);
			logger.debug("Data fetched from DB for Transaction Details Report....time {} ms.", (System.currentTimeMillis() - startVar));
		}
		return jsonData;
	}
		catch(Exception e)
		{
			logger.error("Exception - {}", e);
			return "[]";
		}
	}

	@Override
	public String getComponentDetailData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil =new DDRUtils();
		logger.debug("get Data From DB ... ");
		long startVar = System.currentTimeMillis();
		String jsonData = "";
		String key = "";
		String errorData = "";

		MultivaluedMap<String, String> param = info.getQueryParameters();
        if(ddrUtil.validateField(varTR)) {
        	TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
    		key = CachingManager.getKeyForCaching(inputCmdMap);
    		jsonData = CachingManager.InitCache(key, 711, varTR);
    	}
    	if(null != jsonData  && !DDRUtils.isEmptyString(jsonData))
    		return jsonData; 
    	//getting all request parameters
		String testRun = param.getFirst("testRun");
		testRun=ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("startTime");
		String endTime = param.getFirst("endTime");
		String object = param.getFirst("object");
		String status= param.getFirst("status");;
		String pageIndex = param.getFirst("pageIndex");
		String scriptName = param.getFirst("scriptName");
		String trans = param.getFirst("trans");
		String script = param.getFirst("script");
		String page = param.getFirst("page");
		String url = param.getFirst("url");
		String access = param.getFirst("access");
		String location = param.getFirst("location");
		String browser = param.getFirst("browser");
		StringBuilder strCmdArgs =new StringBuilder();
		String startTimeInDateFormat = "";
		String endTimeInDateFormat   = "";
		String generatorName=param.getFirst("generatorName");
		String groupName=param.getFirst("groupName");
		String generatorId="";
		String queryId = param.getFirst("queryId");
		String sessionId = request.getSession().getId();
		//getting generatorId if generatorname is not null
		if(ddrUtil.validateField(generatorName))
		    generatorId=ddrUtil.getGeneratorId(generatorName,testRun);
		//getting script from groupName if that is exists
		if(!ddrUtil.validateField(script) && ddrUtil.validateField(groupName))
		    script=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		
		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, startTime, " --abs_starttime");
		validateField(strCmdArgs, endTime, " --abs_endtime");
		validateField(strCmdArgs, object, " --object");
		validateField(strCmdArgs, status, " --status");
		validateField(strCmdArgs, pageIndex, " --pageidx");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs, trans, " --trans");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script");
		validateField(strCmdArgs, page, " --page");
		validateField(strCmdArgs, url, " --url");
		validateField(strCmdArgs, access, " --access");
		validateField(strCmdArgs, location, " --location");
		validateField(strCmdArgs, browser, " --browser");

		if(ddrUtil.validateField(startTime))
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		if(ddrUtil.validateField(endTime))
			endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		logger.debug("strCmdArgs = {}",strCmdArgs);
		boolean rsltFlag = false;
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		String strCmdName = "nsi_db_get_pg_comp_data";
		HashMap jsonMap = new HashMap();
		String err = "";
		int sumAvgDownloadTime=0;
		ArrayList<PageCompDetailDTO> pageCompDetailList = new ArrayList<>();
        try{
        	if("1".equals(enableJavaQuery))
        	{
        		Vector<String> queryVector = new Vector<>();
        		rsltFlag=cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
        		if(!rsltFlag)
        		{
        			for (int i = 0; i < queryVector.size(); i++) {
        				err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
        			}
        			return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        		}
        		if (null != queryVector && queryVector.size() > 0) 
        		{
        			StringBuilder queryString = new StringBuilder();
        			queryString.setLength(0);
        			for (String string : queryVector) {
        				queryString.append(string);
        				queryString.append("\n");
        			}
        			logger.debug("Query is: {}", queryString.toString());

        			rsltFlag=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "ComponentDetailData Query", queryId, sessionId);
        			logger.debug("Query output is: {}", vecCmdOutput.toString());

        		}
        	}
        	else
        	{
			rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
			logger.debug(" boolean result Flag: {}", rsltFlag );
        	}
			if(!rsltFlag) {
				JSONObject jsonResponse = new JSONObject();
				errorData = getErrorData(vecCmdOutput);
				jsonResponse.put("Status", err);
				jsonResponse.put("errorData", errorData);
				jsonResponse.put("data", "");
				return jsonResponse.toString();
			}
			if (null ==vecCmdOutput){
				logger.debug("No results from query. Where command args are = : {}", strCmdArgs.toString());
				err = "No results from query";
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			HashMap<String, Integer> hm = new HashMap<String, Integer>();
			String[] headers = vecCmdOutput.get(0).toString().split("\\|");
			for (int i = 0; i < headers.length; i++) {
				hm.put(headers[i], i);
				logger.debug(" hashmap headers = {}", hm);
			}
			for(int j=1; j<vecCmdOutput.size(); j++) {
				String vecOut = vecCmdOutput.get(j).toString();
				String[] var = vecOut.split("\\|",-1);
				PageCompDetailDTO pgCompDetailDto = new PageCompDetailDTO(var,hm);
				sumAvgDownloadTime +=  Integer.parseInt(pgCompDetailDto.getAvgDownloadTime());
				pageCompDetailList.add(pgCompDetailDto);
			}
			logger.debug("sumAvgDownloadTime = {}",sumAvgDownloadTime);

			for (int k=0; k < pageCompDetailList.size(); k++) {
				double percent = Double.parseDouble(pageCompDetailList.get(k).getAvgDownloadTime())*100/Double.parseDouble(Integer.toString(sumAvgDownloadTime));
				logger.debug("percent = {}", percent);
				pageCompDetailList.get(k).setPageRespTimePercent(percent);
			}
			jsonMap.put("data", pageCompDetailList);
			jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
			jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
			Gson gson = new Gson();
			jsonData = gson.toJson(jsonMap);
			if(ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 711, varTR);
				logger.debug("Data fetched from DB for page Component Detail Report....time {} ms.", (System.currentTimeMillis() - startVar));		    
			}
			return jsonData;
		}catch (Exception ex) {
			logger.error("Exception = {}",ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}
	}

}
