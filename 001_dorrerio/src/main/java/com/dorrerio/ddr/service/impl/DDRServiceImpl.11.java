package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RestResourceProcessor;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.URLReportDTO;
import pac1.Bean.rptUtilsBean;

public class DDRServiceImpl implements DDRService {
	
	
	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	
	String userName = "ddruser";
	String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
	
	@Override
	public String getnsUrlReport(String varTR, UriInfo info) {
		
		DDRUtils ddrUtil = new DDRUtils();
    	varTR = ddrUtil.testRunNo(varTR);
    	long startVar = System.currentTimeMillis();
		
		String jsonData = "";
		String key = "";
		String errorData = "";
		
		MultivaluedMap<String, String> param = info.getQueryParameters();
		TreeMap<String, String> inputCmdMap = null;
		
		if (ddrUtil.validateField(varTR)) {
			inputCmdMap = ddrUtil.generateMapOfInputs(param);
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 701, varTR);
		}
		
		if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
			return jsonData;
		}
		String genratorId = "";
		String scriptName = "";
		String strCmdName = "";
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String nsError = param.getFirst("nsErrorName");
		String statusCode = param.getFirst("statusCode");
		String showCount = param.getFirst("showCount");
		
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String urlidx = param.getFirst("urlidx");
		String url = param.getFirst("url");
		String urlInstance = param.getFirst("urlInstance");
		String pageInstance = param.getFirst("pageInstance");
		String sessionid = param.getFirst("sessionid");
		String childidx = param.getFirst("childidx");
		String userindex = param.getFirst("userindex");
		
		if(ddrUtil.validateField(generatorName)) {
			genratorId = ddrUtil.getGeneratorId(generatorName, testRun);
		}
		if(ddrUtil.validateField(groupName)) {
			scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}
		
		String reportType = param.getFirst("reportType");
		String pagination = " --limit "+ param.getFirst("limit") + " --offset "+ param.getFirst("offset");
		logger.debug("Pagination: {}", pagination);
		
		String statusName = param.getFirst("strSatusName");
		
		String strCmdArgs="";
		
		if(ddrUtil.validateField(statusName)){			
			strCmdArgs = strCmdArgs + " --status " + statusCode;
		} else if(ddrUtil.validateField(nsError) && !"all".equalsIgnoreCase(nsError)) {
			strCmdArgs = strCmdArgs + " --status " + ddrUtil.getNSErrorCode("0",nsError);
		} else if(ddrUtil.validateField(statusCode)) {
			strCmdArgs = strCmdArgs + " --status " + statusCode;
		}
		
		strCmdArgs = strCmdArgs + RestResourceProcessor.getCmdArgsFromUrlParam(param);
		
		if(ddrUtil.validateField(genratorId))
			strCmdArgs = strCmdArgs + " --generatorid " + genratorId;
		
		if(ddrUtil.validateField(scriptName))
			strCmdArgs = strCmdArgs + " --script " + scriptName;
		if(ddrUtil.validateField(urlidx))
			strCmdArgs = strCmdArgs + " --urlidx " + urlidx;
		else if(ddrUtil.validateField(url)) 
			strCmdArgs = strCmdArgs + " --url " + url.replaceAll("=", "\\\\=\\\\").replaceAll("&", "\\\\&\\\\");
		
		if(ddrUtil.validateField(urlInstance))
			strCmdArgs = strCmdArgs + " --urlinstance " + urlInstance;
		if(ddrUtil.validateField(pageInstance))
			strCmdArgs = strCmdArgs + " --pageinstance " + pageInstance;
		if(ddrUtil.validateField(sessionid))
			strCmdArgs = strCmdArgs + " --sessionid " + sessionid;
		if(ddrUtil.validateField(childidx))
			strCmdArgs = strCmdArgs + " --childindex " + childidx;
		if(ddrUtil.validateField(userindex))
			strCmdArgs = strCmdArgs + " --userindex " + userindex;

		logger.debug("reportType: {}", reportType);
		if (reportType.equals("summary")) {
			strCmdName = "nsi_db_get_obj_data";
		}else if (reportType.equals("instance")) {
			strCmdName = "nsi_db_get_obj_instance_data";
		}else if (reportType.equals("urldetails")) {
			strCmdName = "nsi_db_get_url_comp_data";
		}else if (reportType.equals("failure")) {
			strCmdName = "nsi_db_get_failure_data";
		}
		
		Vector vecCmdOutput = new Vector();
		
		ArrayList<URLReportDTO> arrListOfurlReport = new ArrayList<URLReportDTO>();
		
		CmdExec cmdExec = new CmdExec();
		
		//HashMap Stores index of a particular header name as its value
		HashMap<String, Integer> hm = new HashMap<>();
		
		HashMap map = new HashMap();
		
		boolean bolRsltFlag = false;
		boolean countResult = false;
		
		String err = "";
		
		if (showCount.equals("false")) {
			
			if ("1".equals(enableJavaQuery)) {

		    	Vector<String> queryVector = new Vector<String>();
		    	bolRsltFlag = cmdExec.getResultByCommand(queryVector,strCmdName, strCmdArgs + pagination + " --only_query 1", 0, userName, null);
		    	if(!bolRsltFlag){
		    		for(int i = 0; i < queryVector.size(); i++) {
		    			err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
					}
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
		    	}
		    	if(null != queryVector && queryVector.size() > 0) {
		    		StringBuilder queryString = new StringBuilder();
		    		queryString.setLength(0);
		    		for (String string : queryVector) {
		    			queryString.append(string);
		    			queryString.append("\n");
					}
		    		logger.debug("Query is: {}", queryString.toString());
		    		bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "nsUrlReport Query");
		    		logger.trace("Query Output is: {}", vecCmdOutput.toString());
		    	}
		    }
			else {
				bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput,strCmdName, strCmdArgs + pagination, 0, userName, null);
			}
			
			String[] headers = vecCmdOutput.get(0).toString().split("\\|");
			logger.debug("Headers: {}", headers);
			
			//Adding the headers to the hashmap
			for(int i = 0 ; i < headers.length; i++ ) {
				hm.put(headers[i], i);
			}
			
			
			if(!bolRsltFlag){
				errorData = getErrorData(vecCmdOutput);
	            JSONObject jsonResponse = new JSONObject();
	            jsonResponse.put("Status", err);
	            jsonResponse.put("errorData", errorData);
	            jsonResponse.put("data", "");
	            return jsonResponse.toString();
	        }			
			
			for (int i = 1; i < vecCmdOutput.size(); i++) {

				String vecOut = vecCmdOutput.get(i).toString();
				String[] var = vecOut.split("\\|");
				URLReportDTO urlReportDTO = new URLReportDTO(var, hm, reportType);
				if (reportType.equalsIgnoreCase("summary")) {
					
					String errorname = "";
					String status = urlReportDTO.getStatus();
					if (!status.equals("-")) {
						if(DDRUtils.UrlErrorCodeMap == null) {
							ddrUtil.getErrorCodeMap("0");
						}
						if(DDRUtils.UrlErrorCodeMap != null) {
							errorname = (String)DDRUtils.UrlErrorCodeMap.get(status);
							urlReportDTO.setErrorname(errorname);
						}
					}
					String min = urlReportDTO.getMin();
					String average = urlReportDTO.getAverage();
					String max = urlReportDTO.getMax();
					String median = urlReportDTO.getMedian();
					String eighty  = urlReportDTO.getEighty();
					String ninety = urlReportDTO.getNinety();
					String ninetyFive = urlReportDTO.getNinetyFive();
					String ninetyNine = urlReportDTO.getNinetyNine(); 

					if (!min.equals("-")) {
						min = rptUtilsBean.timeInMilliSecToString(min, 0.0);
						urlReportDTO.setAvgmin(min);
					}
					if (!average.equals("-")) {
						average = rptUtilsBean.timeInMilliSecToString(average, 0.0);
						urlReportDTO.setAvgaverage(average);
					}
					if (!max.equals("-")) {
						max = rptUtilsBean.timeInMilliSecToString(max, 0.0);
						urlReportDTO.setAvgmax(max);
					}
					
					if (!median.equals("-")) {
						median = rptUtilsBean.timeInMilliSecToString(median, 0.0);
						urlReportDTO.setAvgmedian(median);
					}
					
					if (!eighty.equals("-")) {
						eighty = rptUtilsBean.timeInMilliSecToString(eighty, 0.0);
						urlReportDTO.setAvgeighty(eighty);
					}

					if (!ninety.equals("-")) {
						ninety = rptUtilsBean.timeInMilliSecToString(ninety, 0.0);
						urlReportDTO.setAvgninety(ninety);
					}
					if (!ninetyFive.equals("-")) {
						ninetyFive = rptUtilsBean.timeInMilliSecToString(ninetyFive, 0.0);
						urlReportDTO.setAvgninetyFive(ninetyFive);
					}
					if (!ninetyNine.equals("-")) {
						ninetyNine = rptUtilsBean.timeInMilliSecToString(ninetyNine, 0.0);
						urlReportDTO.setAvgninetyNine(ninetyNine);
					}	
			}
				
			if (reportType.equalsIgnoreCase("instance")) {

				String avgstartTime = urlReportDTO.getStartTime();
				String avgresponsetime = urlReportDTO.getResponseTime();

				if (!avgstartTime.equals("-")) {
					avgstartTime = rptUtilsBean.timeInMilliSecToString(avgstartTime, 0.0);
					urlReportDTO.setAvgstartTime(avgstartTime);
				}

				if (!avgresponsetime.equals("-")) {
					avgresponsetime = rptUtilsBean.timeInMilliSecToString(avgresponsetime, 0.0);
					urlReportDTO.setAvgresponseTime(avgresponsetime);
				}
			}

			if (reportType.equalsIgnoreCase("urldetails")) {
				
				String avgdnsLookUp = urlReportDTO.getDnsLookUp();
				String avgconnectionTime = urlReportDTO.getConnectionTime();
				String avgsslHandshake = urlReportDTO.getSslHandshake();
				String avgrequestSendTime = urlReportDTO.getRequestSendTime();
				String avgfirstByteReceivedTime = urlReportDTO.getFirstByteReceivedTime();
				String avgcontentDownloadTime = urlReportDTO.getContentDownloadTime();
				
				int totalTime = 0;
				
				if (!avgdnsLookUp.equals("-")) {
					totalTime += Integer.parseInt(avgdnsLookUp);
					avgdnsLookUp = rptUtilsBean.timeInMilliSecToString(avgdnsLookUp, 0.0);
					urlReportDTO.setDnsLookUpAvg(avgdnsLookUp);
					
				}
				if (!avgconnectionTime.equals("-")) {
					totalTime += Integer.parseInt(avgconnectionTime);
					avgconnectionTime = rptUtilsBean.timeInMilliSecToString(avgconnectionTime, 0.0);
					urlReportDTO.setConnectionTimeAvg(avgconnectionTime);

				}
				if (!avgsslHandshake.equals("-")) {
					totalTime += Integer.parseInt(avgsslHandshake);
					avgsslHandshake = rptUtilsBean.timeInMilliSecToString(avgsslHandshake, 0.0);
					urlReportDTO.setSslHandshakeAvg(avgsslHandshake);

				}
				if (!avgrequestSendTime.equals("-")) {
					totalTime += Integer.parseInt(avgrequestSendTime);
					avgrequestSendTime = rptUtilsBean.timeInMilliSecToString(avgrequestSendTime, 0.0);
					urlReportDTO.setRequestSendTimeAvg(avgrequestSendTime);

				}
				if (!avgfirstByteReceivedTime.equals("-")) {
					totalTime += Integer.parseInt(avgfirstByteReceivedTime);
					avgfirstByteReceivedTime = rptUtilsBean.timeInMilliSecToString(avgfirstByteReceivedTime, 0.0);
					urlReportDTO.setFirstByteReceivedTimeAvg(avgfirstByteReceivedTime);

				}
				if (!avgcontentDownloadTime.equals("-")) {

					totalTime += Integer.parseInt(avgcontentDownloadTime);
					avgcontentDownloadTime = rptUtilsBean.timeInMilliSecToString(avgcontentDownloadTime, 0.0);
					urlReportDTO.setContentDownloadTimeAvg(avgcontentDownloadTime);
				}
				
				urlReportDTO.setDnsLookUpPct(rptUtilsBean.calPct(urlReportDTO.getDnsLookUp(), totalTime + ""));
				urlReportDTO.setConnectionTimePct(rptUtilsBean.calPct(urlReportDTO.getConnectionTime(), totalTime + ""));
				urlReportDTO.setSslHandshakePct(rptUtilsBean.calPct(urlReportDTO.getSslHandshake(), totalTime + ""));
				urlReportDTO.setRequestSendTimePct(rptUtilsBean.calPct(urlReportDTO.getRequestSendTime(), totalTime + ""));
				urlReportDTO.setFirstByteReceivedTimePct(rptUtilsBean.calPct(urlReportDTO.getFirstByteReceivedTime(), totalTime + ""));
				urlReportDTO.setContentDownloadTimePct(rptUtilsBean.calPct(urlReportDTO.getContentDownloadTime(), totalTime + ""));
				
			}
			if(reportType.equalsIgnoreCase("failure")){
				if(DDRUtils.UrlErrorCodeMap == null) {
					ddrUtil.getErrorCodeMap("0");
				}
				String errorName = "";
				if(DDRUtils.UrlErrorCodeMap != null) {
					String error = urlReportDTO.getFailuretype();
					errorName = (String)DDRUtils.UrlErrorCodeMap.get(error);
					urlReportDTO.setErrorname(errorName);
				}
			}
			
				arrListOfurlReport.add(urlReportDTO);
			}
			
			String startTimeInDateFormat = "";
			String endTimeInDateFormat = "";
			
			String startTime = param.getFirst("startTime");
			String endTime = param.getFirst("endTime");
			
			if (ddrUtil.validateField(startTime))
				startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			if (ddrUtil.validateField(endTime))
				endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			
			map.put("starttime", startTimeInDateFormat);
			map.put("endtime", endTimeInDateFormat);
			
			map.put("data", arrListOfurlReport);
			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 701, varTR);
				logger.debug("Data fetched from DB for NS URL {} Report....time {} ms.", reportType, (System.currentTimeMillis() - startVar));
			}
		}
		
		else{
			
			Vector vecCountOutput = new Vector();
			String Count = "0";
			try {
				
				if ("1".equals(enableJavaQuery)) {
					Vector<String> queryVector = new Vector<String>();
			    	countResult = cmdExec.getResultByCommand(queryVector,strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
			    	if(!countResult){
			    		for(int i = 0; i < queryVector.size(); i++) {
			    			err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			    	}
			    	if(!countResult){
			    		for(int i = 0; i < vecCountOutput.size(); i++) {
			    			err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			    	}
			    	if(null != queryVector && queryVector.size() > 0) {
			    		StringBuilder queryString = new StringBuilder();
			    		queryString.setLength(0);
			    		for (String string : queryVector) {
			    			queryString.append(string);
			    			queryString.append("\n");
						}
			    		logger.debug("Query is: {}", queryString.toString());
			    		countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "nsUrlReport Count Query");
			    		logger.trace("Query output is: {}", vecCountOutput.toString());
			    	}
			    }
				else {
					countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
				}
				if(!countResult){
	        		errorData = getErrorData(vecCountOutput);
	                JSONObject jsonResponse = new JSONObject();
	                jsonResponse.put("Status", err);
	                jsonResponse.put("errorData", errorData);
	                jsonResponse.put("data", "");
	                jsonResponse.put("count", "0");
	                return jsonResponse.toString();
	            }
				if(vecCountOutput != null && vecCountOutput.size() > 1){
					Count = vecCountOutput.get(1).toString();
				}
				map.put("totalCount", Count);
				
			}
			
			catch (Exception e) {
				e.printStackTrace();
				logger.error("Exception: {}", e);
			}
			
			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 701, varTR);
				logger.debug("Data fetched from DB for NS URL {} Report....time {} ms.", reportType, (System.currentTimeMillis() - startVar));
			}
		}
		
		return jsonData;
	}

}
