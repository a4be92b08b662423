package com.dorrerio.ddr.service.impl;

import TransactionTracingEX.dto.BackendCalloutData;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import TransactionTracingEX.operationBean.TransactionTracing;
import com.dorrerio.ddr.dto.MergeThreadHotSpotDataDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.ddr.utils.ParseFlowPathSeqments;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.BackendHotSpotDTO;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DrillDownConfig;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.RunJavaQueryForDDR;

public class DDRServiceImpl implements DDRService {

	String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	String userName = "svcuser";

	@Override
	public String getMergeThreadHotspotData(String strCmdArgs, String hsStartTime, String hsDuration, HttpServletRequest request, 
			String agentType, String appName, String TESTRUN, MergeThreadHotSpotDataDTO mergeThreadHotSpotDataDTO) {
		
		DDRUtils ddrUtil = new DDRUtils();
		TESTRUN = ddrUtil.testRunNo(TESTRUN);
		
		long startTimeLog = System.currentTimeMillis();
		String jsonData = "";
		String url = request.getRequestURL().toString();
		String query = request.getQueryString();
		if (query != null && query.indexOf("resetAllConfigParams") != -1)
			DrillDownConfig.destroy();

		DrillDownConfig.init();
		
		logger.debug("Rest Call Occured for fetching hotspot stack trace. Requested URL :{}  and Requested URL's Parameters :{}", url, query);
		logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());

		try {
			HashMap mergeStackData = new HashMap();
			mergeStackData = this.getMergeThreadHotspotMap(strCmdArgs, hsStartTime, hsDuration, agentType, appName, TESTRUN, mergeThreadHotSpotDataDTO);
			Gson gson = new Gson();
			
			if (mergeStackData == null)
				jsonData = gson.toJson("[]");
			else
				jsonData = gson.toJson(mergeStackData);
			logger.debug("Rest Call Completed for fetching hotspot stack trace. Total Time Taken :{} ms. and Response JSON is :{} ", System.currentTimeMillis() - startTimeLog, jsonData);

			return jsonData;
		} catch (Exception e) {
			logger.error("Exception: {} " ,e);
		}
		
		return "[]";
	}

	public HashMap<String, Object> getHotspotBackendData(String testRun, String tierId,
			String serverId, String appId, String threadId, String startTime,
			String hsDuration, String flowpathInstance, String strStartTime, String strEndTime , String varTR) {
		DDRUtils ddrUtil = new DDRUtils();
		
		long hsStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		long hsEndTime = hsStartTime + Long.parseLong(hsDuration);
		long hsEndTimeForQuery = hsEndTime + 15*60*1000;   // 15 min
		startTime = Long.toString(hsStartTime);
	  String endTime = Long.toString(hsEndTimeForQuery);
		long trStartTime = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));
		double fpStartTime = 0, mFpStartTime = 0;
		String strCmdArgs = "";
		String fpInst = "";
		if (ddrUtil.validateField(testRun)) {
			strCmdArgs += " --testrun " + testRun;
		}
		if (ddrUtil.validateField(tierId)) {
			strCmdArgs += " --tierid " + tierId;
		}
		if (ddrUtil.validateField(serverId)) {
			strCmdArgs += " --serverid " + serverId;
		}
		if (ddrUtil.validateField(appId)) {
			strCmdArgs += " --appid " + appId;
		}
		if (ddrUtil.validateField(threadId)) {
			strCmdArgs += " --threadid " + threadId;
		}
		if (ddrUtil.validateField(startTime)) {
			strCmdArgs += " --abs_starttime " + startTime;
		}
		if (ddrUtil.validateField(endTime)) {
			strCmdArgs += " --abs_endtime " + endTime;
		}
		if (ddrUtil.validateField(flowpathInstance)) {
			strCmdArgs += " --fpinstance " + flowpathInstance;
      if (ddrUtil.validateField(strStartTime)) 
				fpStartTime = Double.parseDouble(Long.toString(ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())));
			mFpStartTime = fpStartTime;
			fpInst = flowpathInstance;
		}
		strCmdArgs += " --get_seqbolb 1 ";
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		String strCmdName = "ndi_db_get_flowpath_data";
		boolean bolRsltFlag = false;
		String err = "";
		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector<String>();
			bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1", 0, userName, null);
			if (bolRsltFlag == false) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return ddrUtil.getErrorData(err);
			} else if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);

				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}

				bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput,
						"BackendData Query");
			}
		} else {
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
		}
		ArrayList<BackendHotSpotDTO> backendInfoList = new ArrayList<BackendHotSpotDTO>();
		Set<Integer> uniqueBackendIdSet = new HashSet<Integer>();
		Set<Integer> backendSubTypeSet = new HashSet<Integer>();
		HashMap<Integer, String> renamebackendNameMap = new HashMap<Integer, String>();
		HashMap<Integer, String> actualBackendNameMap = new HashMap<Integer, String>();
		HashMap<Integer, String> backendSubTypeNameMap = new HashMap<Integer, String>();
		List<String> backendInsList =new ArrayList<String>();
		HashMap backendMap = new HashMap();
		String fpSeqBlob = "";
		String appid= "";
		 ParseFlowPathSeqments pfs = new ParseFlowPathSeqments(testRun);

		if (!bolRsltFlag) {
			logger.debug("getFlowpathData for error case hence returning .... cmdargs: {}", strCmdArgs);
		} else {
			try {
				String headers = vecCmdOutput.get(0).toString();
				String[] headrarr = headers.split("\\|");
				List<String> headerlist = Arrays.asList(headrarr);
				int sttindex = headerlist.indexOf("StartTime");
				int appidindex = headerlist.indexOf("Appid");
				int fpidindex = headerlist.indexOf("FlowPathInstance");
				int seqblobindex = headerlist.indexOf("flowpathsequenceblob");
				for (int k = 1; k < vecCmdOutput.size(); k++) {
					String vecOut = vecCmdOutput.get(k).toString();
					String[] arr = vecOut.split("\\|");
					fpStartTime = (((Double.parseDouble(arr[sttindex])) / 1000) + Double.parseDouble(trStartTime+ "")) * 1000;
					int compareStart = Double.compare(fpStartTime, Double.parseDouble(hsEndTime + ""));
					fpSeqBlob = arr[seqblobindex];
					logger.debug("Sequence blob value: {}",fpSeqBlob);
					appid = arr[appidindex];
					String fp = arr[fpidindex];
          logger.debug("fp: {}, seq: {}, appid: {}, tr: {} ", fp, fpSeqBlob, appId, testRun);
					
					if (null != fpSeqBlob && fpSeqBlob.startsWith("C"))
						handleNewFormatSeqB(pfs, testRun, appId, fpSeqBlob, fp, uniqueBackendIdSet, backendSubTypeSet);
					else if (compareStart <= 0) {
            mFpStartTime = fpStartTime;
						fpInst = fpInst + "," + fp;
						int coherenceCallOutIndex = -1;
						if ((fpSeqBlob == null) || fpSeqBlob.equals("")) {
							continue;
						}
						String[] strSeqBlob = null;
						String partitionNumber = "";
						long offset;
						int length = 0;
						if (fpSeqBlob.startsWith("B")) {
							strSeqBlob = fpSeqBlob.split(":");
							partitionNumber = strSeqBlob[1];
							offset = Long.parseLong(strSeqBlob[2]);
							length = Integer.parseInt(strSeqBlob[3]);
							String filePath = Config.getWorkPath()+"/logs/TR" + testRun
									+ "/" + partitionNumber + "/nd/sqb/" + appid;
							logger.debug("File Path for decompress File: {} " , filePath);
							fpSeqBlob = (DDRUtils.decompressFile(filePath, offset, length)).trim();
              
						}
						if (fpSeqBlob.startsWith("A")) {
							strSeqBlob = fpSeqBlob.split(":");
							partitionNumber = strSeqBlob[1];
							offset = Long.parseLong(strSeqBlob[2]);
							length = Integer.parseInt(strSeqBlob[3]);
							String filePath = Config.getWorkPath()+"/logs/TR" + testRun
									+ "/" + partitionNumber + "/nd/sqb/" + appid;
							logger.debug("File Path for compress File: {} " , filePath);
							fpSeqBlob = DDRUtils.getDataFromFile(filePath, offset, length);
						}

						String[] arrSeqBlob = fpSeqBlob.split("_");
						for (String str : arrSeqBlob) {
							int backendId = 0;
							int backendSubType = 0;
							double bkndEndTimeInMS=0;
							double bkndStartTimeInMS=0;
							double bStarttimeInTRecord = 0.0;
							String backendStartTime = "";
							if (str.startsWith("T") || str.startsWith("E")) {
								BackendHotSpotDTO backendDTOObj = new BackendHotSpotDTO();
								String[] arrBackendInfo = str.split(":");
								if(arrBackendInfo.length >= 6)
									bStarttimeInTRecord = Double.parseDouble(arrBackendInfo[5]);
								
								bStarttimeInTRecord = bStarttimeInTRecord * 1000;
								bkndStartTimeInMS = mFpStartTime + bStarttimeInTRecord;
		            backendStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) bkndStartTimeInMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		            bkndEndTimeInMS = bkndStartTimeInMS + Double.parseDouble(arrBackendInfo[2]);
		            double MBST = bkndStartTimeInMS;
		            String modifiedBackendStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) (MBST), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		            int compare1 = Double.compare(MBST, Double.parseDouble(hsEndTime + ""));
		            int compare2 = Double.compare(bkndEndTimeInMS, Double.parseDouble(hsStartTime + ""));
								
								if ((arrBackendInfo.length < 6) || ((compare1 <= 0) && (compare2 >= 0))){
									backendId = Integer.parseInt(arrBackendInfo[1]);
									backendSubType = Integer.parseInt(arrBackendInfo[4]);
									if (backendSubType != -1)
										backendSubTypeSet.add(backendSubType);
									if ((-1 != backendId)) {
										uniqueBackendIdSet.add(backendId);
									}
									backendDTOObj.setBackendId(backendId);
									backendDTOObj.setBackendDuration(Float
											.parseFloat(arrBackendInfo[2]));
									backendDTOObj.setBackendType(Integer
											.parseInt(arrBackendInfo[3]));
									backendDTOObj.setBackendSubType(backendSubType);
									backendDTOObj.setBackendStartTime(backendStartTime);
									backendDTOObj.setModifiedBackendStartTime(modifiedBackendStartTime);
									backendDTOObj.setStarttimeInMs((float)bkndStartTimeInMS);
									backendDTOObj.setFpInstance(arr[9]);
									backendDTOObj.setSeqNumber((arrBackendInfo[0].substring(1)));
									if(str.startsWith("E") && (arrBackendInfo.length >= 9) && (Integer.parseInt(arrBackendInfo[3]) == 1)){
										backendDTOObj.setNetworkreq(arrBackendInfo[8]);
										backendDTOObj.setNetworkres(arrBackendInfo[9]);
									}
									if(str.startsWith("T") && (arrBackendInfo.length >= 8) && (Integer.parseInt(arrBackendInfo[3]) == 1)){
										backendDTOObj.setNetworkreq(arrBackendInfo[7]);
										backendDTOObj.setNetworkres(arrBackendInfo[8]);
									}
									if(str.startsWith("E")){
										backendDTOObj.setErrorCount(true);
									}
									backendInfoList.add(backendDTOObj);
								}
							} else if (str.startsWith("c") || str.startsWith("C")) {
								String[] arrCllOutType = str.split(":");
								if(arrCllOutType.length == 6)
									bStarttimeInTRecord = Double.parseDouble(arrCllOutType[5]);
								
								bStarttimeInTRecord = bStarttimeInTRecord * 1000;
								bkndStartTimeInMS = mFpStartTime + bStarttimeInTRecord;
		            backendStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) bkndStartTimeInMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
								if (coherenceCallOutIndex == -1) {
									BackendHotSpotDTO backendDTOObj = new BackendHotSpotDTO();
									backendDTOObj.setBackendId(Integer.parseInt(arrCllOutType[1]));
									backendDTOObj.setBackendDuration(Float
											.parseFloat(arrCllOutType[2]));
									backendDTOObj.setBackendType(Integer
											.parseInt(arrCllOutType[3]));
									backendDTOObj.setBackendSubType(Integer
											.parseInt(arrCllOutType[4]));
									backendDTOObj.setBackendStartTime(backendStartTime);
									backendDTOObj.setStarttimeInMs((float)bkndStartTimeInMS);
									uniqueBackendIdSet.add(Integer
											.parseInt(arrCllOutType[1]));
									coherenceCallOutIndex = backendInfoList.size();//Starting index
									ArrayList coherenceCallOutList = new ArrayList();
									backendDTOObj
											.setCoherenceCallOuts(coherenceCallOutList);
									backendInfoList.add(backendDTOObj);
								} else {
									BackendHotSpotDTO backendDTOObj = (BackendHotSpotDTO) backendInfoList
											.get(coherenceCallOutIndex);
									ArrayList coherenceCallOutList = backendDTOObj
											.getCoherenceCallOuts();
									if(arrCllOutType.length < 5) {
										logger.debug("WARNING :  Invalid format: {} ",arrCllOutType);
										BackendCalloutData backendCalloutData  = new BackendCalloutData();
										coherenceCallOutList.add(backendCalloutData);
									}else {
			              // callout subtype, count and timing stats
									  BackendCalloutData backendCalloutData  = new BackendCalloutData();
									  backendCalloutData.setBackendSubType(Integer.parseInt(arrCllOutType[2]));//subType
			              backendCalloutData.setCount(Integer.parseInt(arrCllOutType[3]));//count
										backendCalloutData.setMin(Float.parseFloat(arrCllOutType[4]));
									  backendCalloutData.setMax(Float.parseFloat(arrCllOutType[5]));
									  backendCalloutData.setCumAvg(Double.parseDouble(arrCllOutType[6]));
										coherenceCallOutList.add(backendCalloutData);
									}
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				logger.debug("Exception in getting Query Result: {} ", ex);
			}
		}
		if(fpInst.startsWith(",")) {
			fpInst = fpInst.substring(1,fpInst.length());
		}
		TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
		ConcurrentHashMap<Integer, String> metadataMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRun),
				uniqueBackendIdSet.toString().replace("[", "").replace("]", ""));
		for (int backendSubTypeId : backendSubTypeSet) {
			String backendSubTypeName = tracingExecuteQuery.getBackendSubTypeName(backendSubTypeId);
			backendSubTypeNameMap.put(backendSubTypeId, backendSubTypeName);
		}
		for (int backendid : uniqueBackendIdSet) {
			try {
				String backendname = metadataMap.get(backendid);
				actualBackendNameMap.put(backendid, backendname);
				String readedbackendName = TransactionTracing.getNameFromPropertiesFile(backendname);
				renamebackendNameMap.put(backendid, readedbackendName);
			}catch (Exception e) {}
		}
		backendMap.put("actualBackendNameMap", actualBackendNameMap);
		backendMap.put("renamebackendNameMap", renamebackendNameMap);
		backendMap.put("aggDataForBackends",pfs.getAggMapForAllBackends());
		backendMap.put("backendInfoList", backendInfoList);
		backendMap.put("backendSubTypeNameMap", backendSubTypeNameMap);
		backendMap.put("fpInst", fpInst);
		return backendMap;
	}
	
	private String handleNewFormatSeqB(ParseFlowPathSeqments pfs, String testRun, String appid,
			String fpSeqBlob, String fp, Set<Integer> uniqueBackendIdSet, Set<Integer> backendSubTypeSet) {
		try {
			pfs.getAggAllCalloutsEx(fpSeqBlob, fp, appid, uniqueBackendIdSet, backendSubTypeSet);
			logger.debug("Completed Handling new formatted SQB for : {}, size: {}", fp, pfs.getAggMapForAllBackends().size());
		}catch (Exception e) {
			logger.error("Exception: {}", e);
		}
		return "";
	}	
}
