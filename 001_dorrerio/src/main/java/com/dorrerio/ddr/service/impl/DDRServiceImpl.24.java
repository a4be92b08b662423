package com.dorrerio.ddr.service.impl;

import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.ddr.dto.MethodTimingDTO;
import com.dorrerio.ddr.dto.TestRunStatusDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GetTierServerAppId;
import pac1.Bean.MethodTimingDto;
import pac1.Bean.RestResource;
import pac1.Bean.TRInfoDTO;

public class DDRServiceImpl implements DDRService {

	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	private static DecimalFormat df = new DecimalFormat();


	String userName = "appuser";
	TransactionTracingExecuteQuery tracingExecuteQuery = null;

	/** for method timing angular **/
	public HashMap<String, Object> getMethodTimingReport(MethodTimingDTO methodTimingDTO) {
		try {

			String strCmdName = "ndi_get_entity_time_ex";
			long sumDuration  = 0;
			double percent    = 0;
			DDRUtils ddrUtil = new DDRUtils();

			ArrayList<MethodTimingDto> mtdList = new ArrayList<MethodTimingDto>();
			Vector vecCmdOutput = new Vector();
			CmdExec cmdExec = new CmdExec();
			StringBuilder strCmdArgs2 = new StringBuilder();

			// get value from dto
			String testRun            = methodTimingDTO.getTestRun();
			testRun                   = ddrUtil.testRunNo(testRun);
			String tierName           = methodTimingDTO.getTierName();
			String serverName         = methodTimingDTO.getServerName();
			String appName            = methodTimingDTO.getAppName();
			String strStartTime       = methodTimingDTO.getStrStartTime();
			String strEndTime         = methodTimingDTO.getStrEndTime();
			String tierId             = methodTimingDTO.getTierId();
			String serverId           = methodTimingDTO.getServerId();
			String appId              = methodTimingDTO.getAppId();
			String type               = methodTimingDTO.getType();
			String entity             = methodTimingDTO.getEntity();
			String urlName            = methodTimingDTO.getUrlName();
			String urlIndex = "";
			String flowpathInstance   = methodTimingDTO.getFlowpathInstance();
			String urlIdx             = methodTimingDTO.getUrlIndex();
			String btCatagory         = methodTimingDTO.getBtCatagory();
			String limit              = methodTimingDTO.getLimit();
			String offset             = methodTimingDTO.getOffset();
			String signature          = methodTimingDTO.getSignature();
			String customFlag         = methodTimingDTO.getCustomFlag();
			String Duration           = methodTimingDTO.getDuration();
			String startTimeinDF 	  = methodTimingDTO.getStartTimeinDF(); 
			String nsUrlIdx           = methodTimingDTO.getNsUrlIdx();
			String page               = methodTimingDTO.getPage();
			String script             = methodTimingDTO.getScript();
			String transaction        = methodTimingDTO.getTransaction();
			String location           = methodTimingDTO.getLocation();
			String access             = methodTimingDTO.getAccess();
			String browser            = methodTimingDTO.getBrowser();
			String tags               = methodTimingDTO.getTags();
			if(tags!=null)tags = tags.replaceAll("\\%27", "'");
			
			System.out.println("Inside the getFirst new tags " + tags);
			String min_methods        = methodTimingDTO.getMin_methods(); 			
			if(tags!=null)	tags= tags.replaceAll("\\%27", "'");
						
			// gettng tier server app
			if (ddrUtil.validateField(tierId) == false) {
				GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
				String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName,appName);
				if (TSAIds != null && !TSAIds.equals("")) {
					String[] tsaArr = TSAIds.split(":");
					if (tsaArr.length > 0) {
						tierId = tsaArr[0];
						serverId = tsaArr[1];
						appId = tsaArr[2];
					}
				}
			}

			// resolve the transaction index from its name
			if(null == tracingExecuteQuery){
				tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
			}

			if(ddrUtil.validateField(urlName) && !urlName.trim().equals("AllTransactions")) {

				urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),urlName);

			}

			if (ddrUtil.validateField(customFlag)) {
				   if (customFlag.equals("true")) {

						if (ddrUtil.validateField(strStartTime)) {
							strStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime,
									"MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
						}
						if (ddrUtil.validateField(strEndTime)) {
							strEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, "MM/dd/yy HH:mm:ss",
									TimeZone.getDefault()) + "";
						}
				   }
			}
		
			if (ddrUtil.validateField(startTimeinDF) && ddrUtil.validateField(Duration)) {
					strStartTime =  ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF,"MM/dd/yy HH:mm:ss",TimeZone.getDefault()) + "";
					strEndTime   =  Long.decode(strStartTime) + Long.decode(Duration) + "";
			}
			//Building argument for command
			validateField(strCmdArgs2, testRun, " --testrun ");		
			validateField(strCmdArgs2, tierId, " --tierid ");
			validateField(strCmdArgs2, serverId, " --serverid ");
			validateField(strCmdArgs2, appId, " --appid ");	
			validateField(strCmdArgs2, urlIdx, " --urlidx ");
			validateField(strCmdArgs2, btCatagory, " --btcategory ");
			validateField(strCmdArgs2, strStartTime, " --abs_starttime ");
			validateField(strCmdArgs2, strEndTime, " --abs_endtime ");
			validateField(strCmdArgs2, urlIndex, " --urlidx ");
			validateField(strCmdArgs2, entity, " --entity ");
			validateField(strCmdArgs2, signature, " --signature ");
			validateField(strCmdArgs2, min_methods, " --min_methods ");
			validateField(strCmdArgs2, limit, " --limit ");
			validateField(strCmdArgs2, offset, " --offset ");
			if (ddrUtil.validateField(flowpathInstance)) {
			validateField(strCmdArgs2, flowpathInstance, " --fpinstance ");
			} else {

			validateField(strCmdArgs2, nsUrlIdx, " --nsurlidx ");
			validateField(strCmdArgs2, page, " --page ");
			validateField(strCmdArgs2, script, " --script ");
			validateField(strCmdArgs2, transaction, " --trans ");
			}
			validateField(strCmdArgs2, location, " --location ");
			validateField(strCmdArgs2, access, " --access ");
			validateField(strCmdArgs2, browser, " --browser ");
			validateField(strCmdArgs2, tags, " --tags ");	 
			strCmdArgs2.append(" --status -2 ");
			DrillDownLogger.logDebugLog("DDRServiceImpl","",  "", "" ,"Final strCmdArgs in method timing angular report is----  " + strCmdArgs2);

						
			boolean bolRsltFlag = false;
			String err = "";

			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs2.toString(), 0, userName,null);
			DrillDownLogger.logDebugLog("DDRServiceImpl","executing ndi_get_entity_time_ex",  "", "" ,"Checking Commnad executed successfully or not. bolRsltFlag= "+bolRsltFlag);

			if (ddrUtil.validateField(strStartTime)) {
			}
			if (ddrUtil.validateField(strEndTime)) {
			}

			if (bolRsltFlag == false) {
				// fill error JSON
				DrillDownLogger.logDebugLog("DDRServiceImpl","getMethodTimingData",  "", "" ,"getMethodTimingData for error case hence returning ....cmdargs "+strCmdArgs2);
				for (int i = 0; i < vecCmdOutput.size(); i++) {
					err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
				}
				return getErrorData2(err, strStartTime, strEndTime);
			}
			try {
			for (int i = 1; i < vecCmdOutput.size(); i++) {
				MethodTimingDto mtdobj;
				String vecOut = vecCmdOutput.get(i).toString();
				String[] var = vecOut.split("\\|");
				if(var[2].contains("cav_run")){
					DrillDownLogger.logDebugLog("DDRServiceImpl","executing ndi_get_entity_time_ex",  "", "" ,
							" Method contains cav_run, omitted method is = "+var[2]);
					continue;
				}
				mtdobj = new MethodTimingDto(var, type);

				sumDuration = sumDuration + mtdobj.getST();
				mtdList.add(mtdobj);
			}
			// populate percetage of run time
			for (int i = 0; i < mtdList.size(); i++) {
				try {
					percent = Double.parseDouble(df.format(mtdList.get(i).getST() * 100.0 / sumDuration));
					mtdList.get(i).setPercentage(percent);
				} catch (Exception e) {
					DrillDownLogger.logDebugLog("DDRServiceImpl","",  "", "" ,
							" Total duration is zero hence exception....");
				}
			}
		}catch (Exception e) {
				DrillDownLogger.logExceptionLog("DDRServiceImpl","getMethodTimingData",  "", "" ,
						"Exception - ", e);
				return getErrorData(e.getLocalizedMessage());
			}

			HashMap map = new HashMap();
			Gson gson = new Gson();
			map.put("data", mtdList);
			map.put("strStartTime", strStartTime);
			map.put("strEndTime", strEndTime);
		
		return map;
		} catch (Exception e) {
			return getErrorData(e.getLocalizedMessage());
		}
	}
	
	private HashMap<String, Object> getErrorData(String msg) {
		HashMap<String, Object> msgMap = new HashMap<String, Object>();
		msgMap.put("status", msg);
		msgMap.put("totalCount", "0");
		msgMap.put("data", "");
		return msgMap;
	}
	
	private HashMap<String, Object> getErrorData2(String msg, String strStartTime, String strEndTime) {
		HashMap<String, Object> msgMap = new HashMap<String, Object>();
		msgMap.put("status", msg);
		msgMap.put("totalCount", "0");
		msgMap.put("data", "");
		msgMap.put("strStartTime", strStartTime);
		msgMap.put("strEndTime", strEndTime);
		return msgMap;
	}
	
	@Override
	public String getTestRunStatus(TestRunStatusDTO testRunStatusDTO)
	{
		DDRUtils ddrUtil = new DDRUtils();
		logger.debug("getTestRunStatus Method Called...");
		String strCmdName  = "nsu_show_netstorm";
		String testRun = testRunStatusDTO.getTestRun();
		testRun = ddrUtil.testRunNo(testRun);
		boolean rsltFlag = false;
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		HashMap <String, ArrayList<TRInfoDTO>> jsonMap = new HashMap<String,ArrayList<TRInfoDTO>>();
		ArrayList<TRInfoDTO> arrList = new ArrayList<TRInfoDTO>();
		String jsonData = "";
		HashMap<String, Integer> hm;
		try
		{
			rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, "", 0, userName,null);
			if(rsltFlag && vecCmdOutput.size()>=2)
			{
				hm = new HashMap<String, Integer>();
				String headers[] = vecCmdOutput.get(0).toString().replaceAll("\\s+", " ").split(" ");
				for(int i = 0; i<headers.length; i++)
				{
					hm.put(headers[i], i);
				}
				for(int i=1; i<vecCmdOutput.size(); i++)
				{
					String output = vecCmdOutput.get(i).toString();
					String strArr[] = output.replaceAll("\\s+", " ").split(" ");
					TRInfoDTO trInfoDto = new TRInfoDTO(strArr, hm);
					if(trInfoDto.getTrNo().equals(testRun))
						arrList.add(trInfoDto);
				}
			}
		}
		catch(Exception ex)
		{
			logger.error("Exception: {}",ex);
		}
		jsonMap.put("data", arrList);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		return jsonData;
	}
	@Override
	public String deleteCacheFile(String REPORT_ID,String varTR) {
		DDRUtils ddrUtil = new DDRUtils();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		HashMap <String, Boolean> jsonMap = new HashMap<String,Boolean>();
		boolean result = CachingManager.clearDataFromCache(REPORT_ID,varTR);
		jsonMap.put("status", result);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		return jsonData;
	}

	@Override
	public String getErroneousflowpath(String flowpathtype) {
		DDRUtils ddrUtil = new DDRUtils();
		String jsonData = "";
		HashMap <String, String> jsonMap = new HashMap<String,String>();
		if(ddrUtil.validateField(flowpathtype)) {
			int fptype = Integer.parseInt(flowpathtype);
			String result = myResultCalcu(fptype);
			jsonMap.put("bitValue", result);
			Gson gson = new Gson();
			jsonData = gson.toJson(jsonMap);
			return jsonData;
		}
		else
			return "";
		}


	private String myResultCalcu(int fptype){
		String maxAmpStr = Integer.toBinaryString(fptype);
		logger.debug("Entered number is : {}",fptype);
		logger.debug("In Binary : {}",maxAmpStr);

		int i = maxAmpStr.length();
		int j = 1;
		String result = "";
		for (; i != 0; i--) {
			char c = maxAmpStr.charAt(i-1);
			if(c=='1') {
				result += j+",";
			}
			j++;
		}
		// no bit set, nothing to trim
		if (result.isEmpty()) {
			return result;
		}
		return (result.substring(0, result.length()-1));
	}

	@Override
	public String getenableViewSourceCode(String strCmdArgs) {
		HashMap <String, String> jsonMap = new HashMap<String,String>();
		try {

			 String viewSourceCode= Config.getIntValue("enableViewSourceCode", "0");
		     jsonMap.put("viewSourceCode", viewSourceCode);
			 
		}catch (Exception e) {
			e.printStackTrace();
			return "NA";
		}
		
		  Gson gson = new Gson();
		  return gson.toJson(jsonMap);
		  
	}

	@Override
	public String getSourceCode(String fqm, String tierName, String serverName, String instanceName,
			String testRun) {
		DDRUtils ddrUtils = new DDRUtils();
		testRun      = ddrUtils.testRunNo(testRun);
		int bracketIndex = fqm.indexOf("(");
		String pcmStr = fqm.substring(0, bracketIndex);		
		int indexMethod = pcmStr.lastIndexOf(".");
		String fqc = pcmStr.substring(0, indexMethod);		
		int indexPkg = fqc.lastIndexOf(".");
		String fqp = fqc.substring(0, indexPkg);		
		String sourceBase = Config.getWorkPath() + "/.netdiagnostics";
		if (!isInsideFolder(sourceBase, sourceBase + "/" + fqp + "/" + fqc + ".java")) {
			return invalidClassNameJson();
		}
		String msg = getSourceFile(fqc,tierName,serverName,instanceName,fqp);
		String sourceCode = msg;
		if(msg.equalsIgnoreCase("OK")) {
			sourceCode = "Unable to parse method content.";
		}
		    StringBuilder filePath = new StringBuilder(Config.getWorkPath()).append("/.netdiagnostics/").append(fqp).append("/").append(fqc).append(".java");
		    logger.debug("File Path is: {}",filePath.toString());
		    return readJavaCode(sourceCode, filePath.toString(), fqc);
	}
	
	public String getSourceFile(String fqc, String tierName, String serverName, String instanceName, String fqp) {
			 
	       String msg = "";
	       String filePath = Config.getWorkPath()+"/.netdiagnostics/" + fqp + "/" + fqc;
	       String sourceBase = Config.getWorkPath() + "/.netdiagnostics";
	       if (!isInsideFolder(sourceBase, filePath + ".java") || !isInsideFolder(sourceBase, filePath + ".class")) {
	    	   return invalidClassNameJson();
	       }
	       try {
	    	   File javaFilePath = new File(filePath +".java");	    	   
		       /* delete previously fetched source and class files */
				if(javaFilePath.exists() && javaFilePath.delete()) { 
					logger.debug("File deleted successfully:  {}", System.currentTimeMillis());
				}				
				
				File javaClassFilePath = new File(filePath +".class");
				if(javaClassFilePath.exists() && javaClassFilePath.delete()) { 
				    logger.debug("File deleted successfully:  {}", System.currentTimeMillis());
				}						 
				logger.debug("Checking for class in .netdiagnostics/FQC folder, if not present in that folder ,going to request for class to NDC: {}",System.currentTimeMillis());
				
				msg = getClassFromNDC(tierName, serverName, instanceName, fqc);
				logger.debug("Message return from NDC is: {}",msg);
				if(!msg.equals("OK")) {
					HashMap<String, String> jsonObject = new HashMap<String, String>();
					jsonObject.put("error", msg);
					Gson gson = new Gson();
					return gson.toJson(jsonObject);
				}
				decompileClassUsingJD(Config.getWorkPath()+"/.netdiagnostics/" + fqp, filePath+".class");
			   
		   }catch (Exception e) {
				logger.error("error in running command: {}", e);
		   }
		    return msg;
	}
	
	private static boolean isInsideFolder(String baseDir, String path) {
		try {
			String basePath = new File(baseDir).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			logger.error("Unable to resolve path: {}", e);
			return false;
		}
	}

	private static String invalidClassNameJson() {
		HashMap<String, String> jsonObject = new HashMap<String, String>();
		jsonObject.put("error", "Invalid class name");
		return new Gson().toJson(jsonObject);
	}

	public String getClassFromNDC(String tierName, String serverName, String instanceName, String fqc) {
				logger.debug("getJarFromNDC getJarFromNDC method called...");
				try {
					String msg = "OK";
					String ndcIp = "127.0.0.1";
					String ndcPort = "7892";
					
			        /* 
			         * There can be three formats of ndcPortNo.
			         * 1.) 7891
			         * 2.) :7891:
			         * 3.) 10.138.10.12:7891
			         */
			        RestResource resource = new RestResource();                                                                                              
			        String ndcPortfromMethod = resource.getNDCPort();          
			        if(ndcPortfromMethod.indexOf(":") != -1) {                 
			          if(ndcPortfromMethod.startsWith(":") || ndcPortfromMethod.endsWith(":")) {                                                
			        	  ndcPort = ndcPortfromMethod.replaceAll(":", "");                          
			          }                                                                                                                        
			          else {
			        	  String[] strArr = ndcPortfromMethod.split(":");
			        	  ndcIp = strArr[0];
			        	  ndcPort = strArr[1];
			          }            
			        } else   {           
			          ndcPort = ndcPortfromMethod;                                                                
			        } 
			        
					String strCmdName = "ndi_send_msg_ex";
					Vector vecCmdOutput = new Vector();
					StringBuilder strCmdArgsBuilder = new StringBuilder().append(" "+ ndcIp +" " + ndcPort +" 'nd_control_req:action=send_classContent;");
					
					DDRUtils ddrUtils = new DDRUtils();					
					if(ddrUtils.validateField(tierName)) {
						strCmdArgsBuilder.append("Tier=" + tierName +";");
					}else {
						strCmdArgsBuilder.append("Tier=ALL;");
					}	
					if(ddrUtils.validateField(serverName)) {
						strCmdArgsBuilder.append("Server=" + serverName +";");
					}else {
						strCmdArgsBuilder.append("Server=ALL;");
					}
					if(ddrUtils.validateField(instanceName)) {
						strCmdArgsBuilder.append("Instance=" + instanceName +";");
					}else {
						strCmdArgsBuilder.append("Instance=ALL;");
					}
					if(ddrUtils.validateField(fqc)) {
						strCmdArgsBuilder.append("FQC=" + fqc +";");
					}					

					strCmdArgsBuilder.append("\n").append("'");	
					
					logger.debug("getClassFromNDC() ~ strCmdArgs: {}",strCmdArgsBuilder);
					
					CmdExec cmdExec = new CmdExec();
					boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgsBuilder.toString(), 0,userName,null);
					logger.debug("getClassFromNDC() ~ bolRsltFlag: {} and vecCmdOutput: {}", bolRsltFlag, vecCmdOutput.toString());								
					
					try {
						if(bolRsltFlag == false) {
							msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
						}
						if(vecCmdOutput.toString().contains("ERROR") || vecCmdOutput.toString().contains("Error") || vecCmdOutput.toString().contains("Connection closed by NDCollector") || vecCmdOutput.toString().contains("Error")) {
							
									
						msg = "Unable to fetch source code due to " + vecCmdOutput.toString().substring(vecCmdOutput.toString().lastIndexOf("Message=")+8, vecCmdOutput.toString().length()-1);
						msg = msg.replaceAll("=", "-");//replace special character only 
						}
						return msg;
						
					} catch (Exception ex) {
						logger.error("getJarFromNDC() Exception: {}",ex);
						return "Error: Unable to execute command 'ndi_send_msg_ex'";
					}				
				} catch (Exception e) {
					logger.error("Exception: {}",e);
					return "Error: Unable to execute command 'ndi_send_msg_ex'";
				}				
	}
		
}
