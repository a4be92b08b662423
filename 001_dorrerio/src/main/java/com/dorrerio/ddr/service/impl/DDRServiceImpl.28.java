package com.dorrerio.ddr.service.impl;

import TransactionTracingEX.jdbc.DBConnectionManager;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.ddr.dto.AgentInfoDTO;
import com.dorrerio.ddr.dto.ServiceMethodTimingReportDTO;
import com.dorrerio.ddr.dto.ServiceMethodTimingResData;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;

import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.ConcurrentLruCache;
import pac1.Bean.Config;
import pac1.Bean.DrillDownConfig;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GetTierServerAppId;
import pac1.Bean.NDMetaData;
import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.RestResourceHandler;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService {

	String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");

	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

	String userName = "dorrerio";

	TransactionTracingExecuteQuery tracingExecuteQuery = null;

	NDTestRunMetaData ndTRMetaData = null;

	/**
	 * This method filter/merged logic when max merged depthlevel is not entered
	 */
	public void fiteredNonMergedCase(ArrayList<String[]> mergedTreeData, String[][] arrResut, String filterLevel, String entryResponseTime, String showCallouts) {
		DDRUtils ddrUtils = new DDRUtils();
		try {
			String parentRespTime = null;
			float percentage = 0;
			for (int i = 0; i < arrResut.length; i++) {
				String currentDuration = "";
				String[] currentRow = arrResut[i];
				String instanceType = currentRow[24];
				currentDuration = currentRow[1];

				if (currentDuration != null && currentDuration.equals("< 1")) {
					currentDuration = "0";
				}

				if (parentRespTime == null) {
					parentRespTime = currentRow[1];
				}

				if (parentRespTime != null && parentRespTime.equals("< 1")) {
					parentRespTime = "0";
				}

				if (instanceType != null && (instanceType.equalsIgnoreCase("nodejs") || instanceType.equalsIgnoreCase("dotnet"))) {
					if (entryResponseTime.equals("0") || entryResponseTime.equals("0.0")) {
						currentRow[25] = String.valueOf("0");
					} else {
						if (currentDuration != null && !currentDuration.equals("-")) {
							percentage = (Float.parseFloat(currentDuration) / Float.parseFloat(entryResponseTime)) * 100;
							if (String.valueOf(percentage).equals("NaN") || String.valueOf(percentage).equals("Infinity")) {
								currentRow[25] = String.valueOf("0");
							} else {
								currentRow[25] = String.valueOf(percentage + "");
							}

						} else {
							currentRow[25] = String.valueOf("-");
						}
					}

				} else if (instanceType != null) {
					//java

					if (entryResponseTime.equals("0") || entryResponseTime.equals("0.0")) {
						currentRow[25] = String.valueOf("0");
					} else
					{
						if (currentDuration != null && !currentDuration.equals("-")) {
							percentage = (Float.parseFloat(currentDuration) / Float.parseFloat(entryResponseTime)) * 100;

							if (String.valueOf(percentage).equals("NaN") || String.valueOf(percentage).equals("Infinity")) {
								currentRow[25] = String.valueOf("0");
							} else {
								currentRow[25] = String.valueOf(percentage + "");
							}
						} else {
							currentRow[25] = String.valueOf("-");
						}
					}
				}

				if (null != currentRow[0]) {
					//if callout type is received from request and current row type matches corresponding call type then set mark
					//it true and later it will not be filter out
					if (ddrUtils.getCallOutTypeforLevel(currentRow[0], showCallouts)) {
						currentRow[30] = "true";
					} //check level filtered and depth level of current call
					else if (Integer.parseInt(filterLevel) < Integer.parseInt(currentRow[2])) {
						currentRow[30] = "false";
					}
					mergedTreeData.add(currentRow);
				}
			}
		} catch (Exception e) {
			logger.error(" Exception:{} ", e);
		}
	}

	/**
	 * Get fp callout details for BT.
	 */
	@Override
	public String getCalloutDetailsForBT(HashMap<String, Object> childFpPayload, HttpServletRequest request) {
		try {
			DDRUtils ddrUtils = new DDRUtils();

			String jsonData = "";
			long startTime = System.currentTimeMillis();
			String url = request.getRequestURL().toString();
			Gson gson = new Gson();

			if (childFpPayload.containsKey("resetAllConfigParams")) {
				DrillDownConfig.destroy();
			}
			DrillDownConfig.init();

			logger.debug("Rest Call Occured for fetching Callouts. Requested URL:{},Requested URL's Parameters:{},All Configured keywords from config.ini are :{}", url, "", DrillDownConfig.showAllConfigParams());

			MultivaluedMap<String, String> param = ddrUtils.convertToMultivaluedMap(childFpPayload);
			HashMap result = this.getCallOutDetailsForBTMap(param);
			jsonData = gson.toJson(result);

			logger.debug("Rest Call Completed for fetching calloutinfo for BT. Total Time Taken :{} ms.", (System.currentTimeMillis() - startTime));

			return jsonData;
		} catch (Exception e) {
			logger.error(" Exception: {}", e);
		}
		return "{\"Status\":\"Exception is coming\"}";
	}

	public HashMap getCallOutDetailsForBTMap(MultivaluedMap<String, String> param) {
		HashMap result = new HashMap<>();
		DDRUtils ddrUtils = new DDRUtils();
		RestResourceHandler restResourceHandler = new RestResourceHandler();
		try {
			int testRun = Integer.decode(ddrUtils.testRunNo(param.getFirst("testRun")));
			NDTestRunMetaData ndTRMetaData = new NDTestRunMetaData(testRun);
			TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(Integer.toString(testRun));
			
			result = RestResourceHandler.getChildResultJson(param, ddrUtils.testRunNo(param.getFirst("testRun")), ndTRMetaData, tracingExecuteQuery);
			return result;
		} catch (Exception e) {
			logger.error(" Exception: {}", e);
			return result;
		}
	}

	@Override
	public String getBackendId(String testRun, String backendName) {
		DDRUtils ddrUtils = new DDRUtils();
		NDMetaData meta = new NDMetaData();
		String jsonData = "";
		String result = "";
		HashMap<String, String> jsonMap = new HashMap<String, String>();

		testRun = ddrUtils.testRunNo(testRun);
		if (!ddrUtils.validateField(testRun)) {
			result = "Error : invalid Test Run";
		} else if (!ddrUtils.validateField(backendName)) {
			result = "Error : invalid backend name found";
		}
		int tRun = Integer.decode(testRun);
		ConcurrentHashMap<Integer, String> metaDataMap = null;
		if (NDMetaData.testRunDataMetaDataMap == null) {
			NDMetaData.testRunDataMetaDataMap = new ConcurrentLruCache(10);
		}
		NDTestRunMetaData ndTRMetaData = (NDTestRunMetaData) NDMetaData.testRunDataMetaDataMap.get(tRun);
		//testRun meta map not found in Map
		if (ndTRMetaData == null) {
			//then create object of NDTestRunMeta and put in Map
			ndTRMetaData = NDMetaData.addTestRunEntryIntoMap(tRun);
		}
		metaDataMap = ndTRMetaData.getEntityMap();
		if (null != metaDataMap) {
			result = this.getbackendIdFromMap(metaDataMap, backendName);
		} else {
			result = "Error: backend id not available";
		}
		jsonMap.put("data", result);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);

		return jsonData;
	}

	public String getbackendIdFromMap(ConcurrentHashMap<Integer, String> metaDataMap, String backendName) {
		DDRUtils ddrUtils = new DDRUtils();
		String backendId = "Error: backend id not available";
		logger.debug(" Method  getbackendIdFromMap() backendName: {}", backendName);
		String[] bName = backendName.split(",");
		StringBuilder bId = new StringBuilder();
		for (int i = 0; i < bName.length; i++) {
			backendName = DDRUtils.escapeHTMLForBackend(bName[i]);
			logger.debug(" Method getbackendIdFromMap() backendName: {} ", backendName);
			if(backendName.equalsIgnoreCase("overall"))
				return "-1";
			for (Map.Entry<Integer, String> entry : metaDataMap.entrySet()) {
				String value = entry.getValue().toString();
				if (backendName.equals(value)) {
					if (bName.length == 1) {
						backendId = entry.getKey() + "";
						return backendId;
					} else {
						if (i < bName.length - 1) {
							bId.append(entry.getKey()).append(",");
						} else {
							bId.append(entry.getKey());
						}
						if (i == bName.length - 1) {
							backendId = String.valueOf(bId);
							return backendId;
						}
					}
				}
			}
		}
		return backendId;

	}


	@Override
	public String getAgentType(AgentInfoDTO agentInfoDTO) {
		DDRUtils ddrUtils = new DDRUtils();
		String agentType = "";
		String jsonData = "";

		String result = "";
		HashMap<String, String> jsonMap = new HashMap<String, String>();
		Connection con = null;

		String testRun = ddrUtils.testRunNo(agentInfoDTO.getTestRun());
		try {
			String query = "select instance_type from ndappInstance_" + testRun + " where tierid = ? and serverid = ? and appid = ?";

			logger.debug("getAgentType Method called. query is : {}", query);

			try {
				con = DBConnectionManager.getConnection(userName);
				PreparedStatement prepareStatement = con.prepareStatement(query);
				prepareStatement.setInt(1, Integer.parseInt(String.valueOf(agentInfoDTO.getTierId()).trim()));
				prepareStatement.setInt(2, Integer.parseInt(String.valueOf(agentInfoDTO.getServerId()).trim()));
				prepareStatement.setInt(3, Integer.parseInt(String.valueOf(agentInfoDTO.getAppId()).trim()));
				ResultSet rs = prepareStatement.executeQuery();

				while (rs.next()) {
					agentType = rs.getString("instance_type");
				}
			} catch (Exception e) {
				logger.error("get Agent Type Exception: {}", e);
			} finally {
				if (con != null && !con.isClosed()) {
					con.close();
				}
			}

		} catch (Exception e) {
			logger.error("get Agent Type Exception: {}", e);
		}
		jsonMap.put("agentType", agentType);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		return jsonData;
	}

	@Override
	public String fetchServiceMethodTiming(HttpServletRequest request, ServiceMethodTimingReportDTO methodTimingDTO, String varTR)
	{
	     DDRUtils ddrUtils = new DDRUtils();
	     varTR = ddrUtils.testRunNo(varTR);
	     long startVar = System.currentTimeMillis();
		 String result = "";
		 String key = "";
		 String sessionId = request.getSession().getId();

	     if(ddrUtils.validateField(varTR))
	     {
	         //This method generate the map by the payload of request...
            TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(methodTimingDTO);
            //To get key after generating the map of request
            key = CachingManager.getKeyForCaching(inputCmdMap);
	         result = CachingManager.InitCache(key,91, varTR);
	     }
             //If Data not found in cache
            if ((null==result) || (DDRUtils.isEmptyString(result)))
            {
            //To fetch data of Service Method Timing result
                result = this.getServiceMethodTimingJSON(methodTimingDTO, sessionId);

                if(ddrUtils.validateField(varTR))
                {
	                  //Inserting result of timings json
	                  CachingManager.saveDataIntoFile(key.hashCode(),result, 91, varTR);

	                  logger.debug("Data fetched from DB for Service MethodTiming Report....time:  {} ms.", System.currentTimeMillis() - startVar);
                }
            }
	     return result;
	}

	public String getServiceMethodTimingJSON(ServiceMethodTimingReportDTO methodTimingDTO, String sessionId)
	{
		DDRUtils ddrUtils = new DDRUtils();
		logger.debug("Service Method Timing Json Started...: {}");
		Gson gson = new Gson();
		String jsonData = "";

		try
		{
			HashMap<String, Object> serviceMethodTimingData = this.getServiceMethodTimingData(DDRUtils.convertDTOToMultivaluedMap(methodTimingDTO), sessionId);

			if(serviceMethodTimingData == null) {
				jsonData = gson.toJson("[]");
			} else {
				jsonData = gson.toJson(serviceMethodTimingData);
			}
		} catch(Exception e)
		{
			e.printStackTrace();
			logger.debug("Exception while processing JSON:  {}", e.getMessage());
			return gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
		}
		return jsonData;
	}

	public HashMap<String, Object> getServiceMethodTimingData(MultivaluedMap<String, String> param, String sessionId) {
		DDRUtils ddrUtils = new DDRUtils();
		try
		{
		        String strCmdName = "ndi_db_get_service_method_timing";
		        HashMap jsonMap = new HashMap();
		        ArrayList<ServiceMethodTimingResData> list = new ArrayList();
		        Vector vecCmdOutput = new Vector();
		        Vector vecCountOutput = new Vector();
		        StringBuilder strCmdArgs = new StringBuilder();

		        String testRun = (String) param.getFirst("testRun");
		        testRun = ddrUtils.testRunNo(testRun);

				String tierName = (String) param.getFirst("tierName");
				String serverName = (String) param.getFirst("serverName");
				String appName = (String) param.getFirst("appName");
		        String tierId = (String) param.getFirst("tierId");
		        String serverId = (String) param.getFirst("serverId");
		        String appId = (String) param.getFirst("appId");
		        String methodId = (String) param.getFirst("methodId");
		        String fpInstance = (String) param.getFirst("fpInstance");
		        String urlIndex = (String) param.getFirst("urlIndex");
		        String absStartTime = (String) param.getFirst("absStartTime");
		        String absEndtime = (String) param.getFirst("absEndtime");
		        String strLimit = (String) param.getFirst("limit");
		        String strOffset = (String) param.getFirst("offset");
		        String customFlag = (String) param.getFirst("customFlag");
		        String Duration = (String) param.getFirst("Duration");
				String startTimeinDF = (String) param.getFirst("startTimeinDF");
		        String queryId = (String) param.getFirst("queryId");

				if (!ddrUtils.validateField(tierId) && !ddrUtils.validateField(serverId) && !ddrUtils.validateField(appId)) {
					GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
					String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
					if (TSAIds != null && !TSAIds.isEmpty()) {
						String tsaArr[] = TSAIds.split(":");
						if (tsaArr.length > 0) {
							tierId = tsaArr[0];
							serverId = tsaArr[1];
							appId = tsaArr[2];
						}
					}
				}

		        if(ddrUtils.validateField(customFlag) && customFlag.equals("true"))
		        {
		        	if(ddrUtils.validateField(absStartTime))
		        	{
		        		absStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(absStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+"";
		        	}
		        	if(ddrUtils.validateField(absEndtime))
		        	{
		        		absEndtime = ExecutionDateTime.convertFormattedDateToMilliscond(absEndtime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+"";
		        	}
		        }
				if(ddrUtils.validateField(startTimeinDF) && ddrUtils.validateField(Duration))
				{
					absStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+"";
					absEndtime = (Long.decode(absStartTime)+Long.decode(Duration))+"";
				}
		        validateField(strCmdArgs, testRun, " --testrun");
		        validateField(strCmdArgs, tierId, " --tierid");
		        validateField(strCmdArgs, serverId, " --serverid");
		        validateField(strCmdArgs, appId, " --appid");
		        validateField(strCmdArgs, methodId, " --methodid");
		        validateField(strCmdArgs, fpInstance, " --fpinstance");
		        validateField(strCmdArgs, urlIndex, " --urlidx");
		        validateField(strCmdArgs, absStartTime, " --abs_starttime");
		        validateField(strCmdArgs, absEndtime, " --abs_endtime");
		        String countArgs = strCmdArgs.toString();
		        validateField(strCmdArgs, strLimit, " --limit");
		        validateField(strCmdArgs, strOffset, " --offset");
		        if(ddrUtils.validateField(absStartTime))
		        {
		    		absStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		        }
		        if(ddrUtils.validateField(absEndtime))
		        {
		        	absEndtime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		        }
				
				CmdExec cmdExec = new CmdExec();
				boolean bolRsltFlag = false, countResult = false;
				String err = "";
				
				if("1".equals(enableJavaQuery)) {
		    	  Vector<String> queryVector = new Vector<String>();
				  bolRsltFlag = cmdExec.getResultByCommand(queryVector,strCmdName, strCmdArgs.toString()+" --only_query 1", 0, userName,null);
				  if(!bolRsltFlag) {
			  	     for(int i = 0; i < queryVector.size(); i++) 
			   		 err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));

			    	 return ddrUtils.getErrorData(err);
		    	  } else {
		    		  StringBuilder queryString = null;
		    		  if (null != queryVector && queryVector.size() > 0) {
		    			  queryString = new StringBuilder();
		    			  queryString.setLength(0);
		    			  for (String string : queryVector) {
		    				  queryString.append(string);
		    				  queryString.append("\n");
		    			  }
		    			  DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query is: " + queryString.toString());
		    			  bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "ServiceMethodTiming Query", queryId, sessionId);
		    			  DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query Output is: "	+ vecCmdOutput.toString());
		    		  }
		    	  }
				} else {
				  bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput,strCmdName, strCmdArgs.toString(), 0, userName,null);
				}

				if("1".equals(enableJavaQuery)) {
		    	  Vector<String> queryVector = new Vector<String>();
		          countResult = cmdExec.getResultByCommand(queryVector, strCmdName, countArgs+" --only_query 1 --get_count 1", 0, userName,null);
				  if(!countResult) {
			  	     for(int i = 0; i < queryVector.size(); i++) 
			   		 err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));

			    	 return ddrUtils.getErrorData(err);
		    	  } else {
		    		  StringBuilder queryString = null;
		    		  if (null != queryVector && queryVector.size() > 0) {
		    			  queryString = new StringBuilder();
		    			  queryString.setLength(0);
		    			  for (String string : queryVector) {
		    				  queryString.append(string);
		    				  queryString.append("\n");
		    			  }
		    			  DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query is: " + queryString.toString());
		    			  countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "ServiceMethodTiming Count Query");
		    			  DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query Output is: "	+ vecCountOutput.toString());
		    		  }
		    	  }
				} else {
		          countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName,countArgs+" --get_count 1", 0, userName, null);
				}

		        if(!bolRsltFlag || !countResult)
		        {
		        	if(!bolRsltFlag) {
   				   for(int i = 0; i < vecCmdOutput.size(); i++) {
   				   	err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
   				   }

	   			   return ddrUtils.getErrorData(err);
		        	} else {
   				   for(int i = 0; i < vecCountOutput.size(); i++) {
   				   	err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
   				   }

	   			   return ddrUtils.getErrorData(err);
		        	}
		        } else {
	                    try {
	                            HashMap<String,Integer> hm = new HashMap<String,Integer>();
	                            int i = 0;
	                            String[] headers = vecCmdOutput.get(0).toString().split("\\|");
	                            for(i=0;i<headers.length;i++){
	                                    hm.put(headers[i],i);
	                            }

	                            for(i = 1; i < vecCmdOutput.size(); i++) {
	                                String vecOut = vecCmdOutput.get(i).toString();
	                                String[] var = vecOut.split("\\|");
	                                ServiceMethodTimingResData obj = new ServiceMethodTimingResData(var, hm);
	                                list.add(obj);
	                            }

	                            String count = "0";
	                            if (vecCountOutput != null && vecCountOutput.size() > 1) {
	                                    count = vecCountOutput.get(1).toString();
	                            }

	                            jsonMap.put("totalCount", count);
	                            jsonMap.put("data", list);
	                            jsonMap.put("strStartTime", absStartTime);
	                            jsonMap.put("strEndTime", absEndtime);
	                    } catch (Exception e) {
	                            logger.error("Exception:{}", e);
	                    }

	                    return jsonMap;
		      }   
		}
		catch (Exception e) {
		    return ddrUtils.getErrorData(e.getLocalizedMessage());
		}
	}	
}
