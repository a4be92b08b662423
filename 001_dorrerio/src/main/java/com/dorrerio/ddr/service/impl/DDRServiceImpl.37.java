package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.MergeThreadHotSpotDataDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;
import javax.ws.rs.core.UriInfo;

import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.HotSpotStrackTraceTreeStructure;
import pac1.Bean.HotspotStackTraceJson;
import pac1.Bean.HotspotTreeNode;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.StackTraceDTO;
import pac1.Bean.TestRunDataType;
import pac1.Bean.execDashboard.EDChangeIcon;

public class DDRServiceImpl implements DDRService {
	private final static Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	String userName= "appuser";
	
	public HashMap getMergeThreadHotspotMap(String strCmdArgs, String hsStartTime, String hsDuration, String agentType, String appName, String TESTRUN, MergeThreadHotSpotDataDTO mergeThreadHotSpotDataDTO) {
		DDRUtils ddrUtils = new DDRUtils();
    	TESTRUN = ddrUtils.testRunNo(TESTRUN);
    	String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
    	String strCmdArgsQuery = strCmdArgs;
		try {
			if(!agentType.equals("nodejs")){
				EDChangeIcon edChangeIcon = new EDChangeIcon(Integer.parseInt(TESTRUN), 0);
				HashMap<String,String> instanceTypeMap = edChangeIcon.getInstanceTypeMap();
				if(null != instanceTypeMap && instanceTypeMap.containsKey(appName)) { 
					 agentType = instanceTypeMap.get(appName).toLowerCase();
				}
			}
		} catch(Exception agentNameEx) {
			agentType = "NA";
			logger.error("AgentName Exception: {} ",agentNameEx);
		}
		try {
			HashMap jsonMap = new HashMap();
			ArrayList<HotSpotStrackTraceTreeStructure> stackTraceData = new ArrayList<>();
			ArrayList<StackTraceDTO> downloadJSON = new ArrayList<>();
		String templateName = mergeThreadHotSpotDataDTO.getTemplateName();
		String templatePath = VTQueryUtils.getWorkPath()+"/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
		if (ddrUtils.validateField(templateName) && ddrUtils.validateField(templatePath)) {
			String[][] arrResult = null;
			HotspotTreeNode tree = new HotspotTreeNode("root");

			logger.debug("getMergeThreadHotspotData CASE STARTED .... cmdargs: {} ",strCmdArgs);
			String[] hotSpotStartTime = hsStartTime.split(",");
			String[] hotSpotDuration = hsDuration.split(",");
			Vector<String[]> vecData = new Vector<String[]>();
			Vector vecCmdOutput = new Vector();
			
			VTStart vtStartObj = new VTStart(userName);
			for (int hotspotTrace = 0; hotspotTrace < hotSpotStartTime.length; hotspotTrace++) {
				String startTime = hotSpotStartTime[hotspotTrace];
				String endTime = hotSpotDuration[hotspotTrace];
				Long calCulatedStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				long calculatedEndTime = calCulatedStartTime+Long.decode(endTime);
				startTime = (calCulatedStartTime - 5 * 60 * 1000) + "";
				endTime = (calculatedEndTime + 5 * 60 * 1000) + "";
				strCmdArgs = strCmdArgsQuery + " --abs_startTime " + startTime + " --abs_endTime " + endTime;
				VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs,templateName,templatePath);
				vecCmdOutput = vtArgsModelObj.getResult(); 
				if (null == vecCmdOutput) {
					String err = "";
					for (int i = 0; i < vecCmdOutput.size(); i++) {
						err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
					}
					return ddrUtils.getErrorData(err);
				}
				mergeTree(tree, vecCmdOutput.get(1).toString(), calCulatedStartTime + "",hotSpotDuration[hotspotTrace]);
			}
			getParsedData(tree, 0, vecData); //go for detail tree structure parsing
			arrResult = new String[vecData.size()][11];
			for (int i = 0; i < vecData.size(); i++) {
				arrResult[i] = (String[]) vecData.get(i);
			}
			logger.debug("Returning Array of Length: {} ",arrResult.length);
			jsonMap.put("stackData", arrResult);
			return jsonMap;
		}
		String[][] arrResult = null;
		HotspotTreeNode tree = new HotspotTreeNode("root");
		String[][] variableArr = null;
		HotspotTreeNode variableTree = new HotspotTreeNode("root");
		logger.debug("getMergeThreadHotspotData CASE STARTED .... cmdargs: {} ",strCmdArgs);
		String strCmdName = "ndi_db_get_thread_hotspot_thread_dump";
		String[] hotSpotStartTime = hsStartTime.split(",");
		String[] hotSpotDuration = hsDuration.split(",");
		Vector<String[]> vecData = new Vector<String[]>();
		Vector<String[]> varibaleVecData = new Vector<String[]>();
		Vector vecCmdOutput = new Vector();
		
		CmdExec cmdExec = new CmdExec();//Create Object of CmdExec to get Command base output.
		ArrayList<String> varibleStackTrace = new ArrayList<>();
		for (int hotspotTrace = 0; hotspotTrace < hotSpotStartTime.length; hotspotTrace++) {
			String startTime = hotSpotStartTime[hotspotTrace];
			String endTime = hotSpotDuration[hotspotTrace];

			String hotspotStartTime = hotSpotStartTime[hotspotTrace];
			String hotspotDuration = hotSpotDuration[hotspotTrace];
			Long hsStartTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(hotspotStartTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			Long calCulatedStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			Long calculatedEndTime = calCulatedStartTime+Long.decode(endTime);
			startTime = (calCulatedStartTime - 5 * 60 * 1000) + "";
			endTime = (calculatedEndTime + 5 * 60 * 1000) + "";

			if (agentType.equals("nodejs")) {
				strCmdArgs = strCmdArgsQuery + " --abs_startTime " + calCulatedStartTime + " --abs_endTime " + calculatedEndTime;
				if(0!=hsStartTimeInMs) {
					strCmdArgs= strCmdArgs + " --hotspotStartTimestamp " + hsStartTimeInMs;	
				}
				if(ddrUtils.validateField(hotspotDuration)) {
					strCmdArgs= strCmdArgs + " --hotspotDuration " + hotspotDuration;	
				}
			} else {
				strCmdArgs = strCmdArgsQuery + " --abs_startTime " + startTime + " --abs_endTime " + endTime;
				if(0!=hsStartTimeInMs) {
					strCmdArgs= strCmdArgs + " --hotspotStartTimestamp " + hsStartTimeInMs;	
				}
				if(ddrUtils.validateField(hsDuration)) {
					strCmdArgs= strCmdArgs + " --hotspotDuration " + hotspotDuration;	
				}
			}
			
			vecCmdOutput = new Vector();
			boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

			logger.debug("execute_nsi_db_get_flowpath_thread_dump_data ~ Checking Commnad executed successfully or not: {} ",bolRsltFlag);
			//if command failed, collect its output as the error message
			if (!bolRsltFlag) {
				logger.debug("getMergeThreadHotspotData ~  error case hence returning ....cmdargs: {}", strCmdArgs);
				String err = "";
				for (int i = 0; i < vecCmdOutput.size(); i++) {
					err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
				}
				return ddrUtils.getErrorData(err);
			}
			StringBuilder rsltBuff = new StringBuilder();
			String resultStr = "";
			filterNDMethods(vecCmdOutput.get(1).toString(), rsltBuff);
			resultStr = rsltBuff.toString();
			resultStr = resultStr.substring(0, resultStr.length() - 1);
			String[] threadStack = new String[0];
			String normalStack = "";
			if("0".equals(disableVariableStackData)) {
				normalStack = resultStr;
			} else {
				threadStack = resultStr.split("%20");
				normalStack = threadStack[0];
			}
			String variableStack="";
			if(threadStack.length>1) {
				variableStack=threadStack[1];
				boolean notExist=true;
				if((null!=varibleStackTrace && varibleStackTrace.size()>0)) {
					notExist=isExistsVaribleStackTrace(varibleStackTrace,threadStack[1]);
				}
				if(notExist)
				varibleStackTrace.add(updateVaribleStackCount(threadStack[1]));
			}
			mergeTree(tree, normalStack, calCulatedStartTime + "",hotSpotDuration[hotspotTrace]);
		}
		HotspotStackTraceJson stackDto = new HotspotStackTraceJson();
		stackTraceData.addAll(stackDto.parseMergeStaticData(tree, agentType));
		stackTraceData.addAll(stackDto.parseMergeVaribleData(varibleStackTrace, agentType ,stackTraceData.size()));
		downloadJSON = stackDto.getdownloadJSON();
		jsonMap.put("treedata", stackTraceData);
		jsonMap.put("downloadJSON", downloadJSON);
		return jsonMap;
		} catch (Exception e) {
			logger.error("ndi_db_get_thread_hotspot_thread_dump ~ Exception: {} ", e);
			return null;
		}
	}
	private void mergeTree(HotspotTreeNode hotspotTreeNode, String stackTrace, String startTime, String duration) {
		HotspotTreeNode treeNode = hotspotTreeNode;
		String nodeStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss.SSS", ExecutionDateTime.getSystemTimeZone());
		String[] arrStack = stackTrace.split("\\|");//split stackTrace.
		for (int i = arrStack.length - 1; i >= 0; i--) {
			String entry = arrStack[i];
			HotspotTreeNode node = new HotspotTreeNode(entry);
			if (treeNode.getChild(entry) != null && node.equals(treeNode.getChild(entry))) {
				node = treeNode.getChild(entry);
				node.incrementCounter();
				node.addStartTimeAndDuration(nodeStartTime + "," + duration);//add StartTime and duration;
				treeNode.getTime();
				node.setDuration(Long.parseLong(duration));// addDuration
			} else {
				node.addStartTimeAndDuration(nodeStartTime + "," + duration);//add StartTime and duration; 
				treeNode.addChild(node);// addStackTrace
				treeNode.setDuration(Long.parseLong(duration));// addDuration
			}
		}
	}
	public void getParsedData(HotspotTreeNode tree, int level, Vector<String[]> vectParsedData) {
		try {
			level = ++level;
			for (HotspotTreeNode node : tree.getChildren().values()) {
				String[] arrData = new String[8];
				/*
				 * # 0 : Class Name
				 * 1 : Method Name
				 * 2 : Line Number
				 * 3 : Source File Name
				 * 4 : Level
				 * 5 : InstanceCount
				 * 6 : StartTime and Duration
				 * 7 : Duration  
				 * */
				String sourceFile = "";
				String methodName = "";
				String classNameToShow = "";
				String lineNumber = "-";
				String stackLine = node.getEntry();

				int index = stackLine.indexOf("(");//checking for className and method info required for json from sample stack line.
				int nodejsIndex = stackLine.indexOf(".js:");//checking node js method info format like modulesdb.js:34 //.js format
				
				String tempLineToParse = "";
				
				if (index == -1) { //if ( is not present
					tempLineToParse = stackLine;
					if (nodejsIndex == -1 && stackLine.indexOf(":") != -1) { //then check first for : then goto next node
						getParsedData(node, level, vectParsedData); //call child node
						return;
					}
					//nodejs context
				} else {
					sourceFile = stackLine.substring(index + 1, stackLine.length() - 1);//get source file name
					tempLineToParse = stackLine.substring(0, index);//get class name without sourcefile;
					if (sourceFile.equals("Native Method")) {//if sourceFile equals to native 
						sourceFile = "-";
						lineNumber = "-";
					} else {
						int lineNumberIndex = sourceFile.indexOf(":");
						if (lineNumberIndex != -1) { //check if line number is available
							lineNumber = sourceFile.substring(lineNumberIndex + 1, sourceFile.length());//get lineNumber
							sourceFile = sourceFile.substring(0, lineNumberIndex);//get source File name
						} else {
							lineNumber = "-";//get lineNumber
							if (sourceFile.trim().equals("")) {
								sourceFile = "-";// get sourcefilename
							}
						}
					}
				}
				
				int indexMethod = tempLineToParse.lastIndexOf(".");//find last method class name format like a.b.TomcatThread.run or modulesdb
				if (nodejsIndex != -1 && index == -1) {
					classNameToShow = stackLine;// get ClassName
				} else if (nodejsIndex != -1 && indexMethod == -1) {//if format like modulesdb whole shoul be className 
					classNameToShow = stackLine;//get whole stackLine as ClassName
				} else if (nodejsIndex != -1) {
					classNameToShow = stackLine;//get whole stackLine as ClassName
				} else if (indexMethod == -1) {
					getParsedData(node, level, vectParsedData); //call the next stack trace
					return;
				} else {
					methodName = tempLineToParse.substring(indexMethod + 1, tempLineToParse.length());//get method name
					classNameToShow = tempLineToParse.substring(0, indexMethod) + "." + methodName;// get ClassName
				}
				/*
				 # 0 : Class Name
				 # 1 : Method Name
				 # 2 : Line Number
				 # 3 : Source File Name
				 # 4 : Level
				 # 5 : InstanceCount
				 # 6 : StartTime and Duration combine.
				 # 7 : Duration
				 */
				arrData[0] = classNameToShow; // get className
				arrData[1] = methodName;//method name
				arrData[2] = lineNumber;// line number
				arrData[3] = sourceFile;//source File
				arrData[4] = level + "";//level
				arrData[5] = node.getCounter() + "";//instance count
				String startTimeAndEndTime = "";
				for (int i = 0; i < node.getStartTimeAndDurationList().size(); i++) {
					if ("".equals(startTimeAndEndTime))
						startTimeAndEndTime = (String) node.getStartTimeAndDurationList().get(i);
					else
						startTimeAndEndTime = startTimeAndEndTime + "|" + node.getStartTimeAndDurationList().get(i);
				}
				arrData[6] = startTimeAndEndTime;//combine entries to send to UI in one string joined with "|".
				arrData[7] = node.getDuration() + "";//duration
				vectParsedData.add(arrData);
				getParsedData(node, level, vectParsedData); //call the next stack trace
			}
		} catch (Exception ex) {
			logger.error("getParsedData~ Exception: {} ", ex);
		}
	}
	
	private String updateVaribleStackCount(String varibleST) {
		try {
			String[] arr = varibleST.split("#");
			int count=1;
			if(arr.length>=3)
			count=Integer.parseInt(arr[2]);
			return arr[0]+"#" + arr[1]+ "#"+ ++count;
		} catch(Exception e) {
			logger.error("Exception: {}",e);
		}
		return varibleST;
	}
	
	private  boolean isExistsVaribleStackTrace(ArrayList<String> hotspotTreeNode, String variableStack) {
		try {
			boolean check=true;
			String[] splittedValue = new String[0];
			for(String arr: hotspotTreeNode) {
				splittedValue=arr.split("\\|");
				if(arr.equals(splittedValue[0]+"#"+splittedValue[1])){
					check=false;
					break;
				}
			}
			return check;
		}catch(Exception e) {
			logger.error("Exception: {}",e);
		}
		return false;
	}
	
	@Override
	public String getTimeStampForDDR(String graphTimeKey, String testRun,UriInfo info) {
		DDRUtils ddrUtils = new DDRUtils();
		logger.debug("inside getTimeStamp");
		String jsonData="";
		int testRunNum = Integer.decode(ddrUtils.testRunNo(testRun));
		try {
			
			HashMap<String, String> hm=new HashMap<String, String>();
			long  testRunStartDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRunNum), "MM/dd/yy HH:mm:ss", null);
			
			PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
			long duration = partitionInfoUtils.getTestRunDurationByTestRun(testRunNum,TestRunDataType.getTestRunPartitionType(testRunNum));
			long testRunEndDateTime = testRunStartDateTime + duration;

			long startTime = 0;
			long endTime = 0;

			if(graphTimeKey.startsWith("Whole")){
				logger.debug("getTimeStampForDDR ~ Whole Scenario .... ~  graphTimeKey: {} ", graphTimeKey);
				startTime = testRunStartDateTime;
				endTime = testRunEndDateTime ;
			} else {	
				logger.debug("getTimeStampForDDR ~ LastNMinutes .... ~  graphTimeKey: {} ", graphTimeKey);
				
				long lastNMinutesVal = Integer.parseInt(graphTimeKey)* 60 * 1000;
				
				if (duration >= lastNMinutesVal) {
					startTime = testRunEndDateTime - lastNMinutesVal;
					endTime = testRunEndDateTime;
				} else {
					startTime = testRunStartDateTime;
					endTime = testRunEndDateTime;
				}
			}

			String startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
			String endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
			//startTime_endTime format
			hm.put("ddrStartTime", String.valueOf(startTime));
			hm.put("ddrEndTime", String.valueOf(endTime));
			hm.put("trDuration", String.valueOf(duration));
			hm.put("ddrStartTimeInDateFormat", startTimeInDateFormat);
			hm.put("ddrEndTimeInDateFormat", endTimeInDateFormat);
			logger.debug("DDRServiceImpl","","","","hm---" + hm);
			Gson gson = new GsonBuilder().create();	
			jsonData = gson.toJson(hm);
		} catch (Exception e) {
			logger.error("getTransactionFlowQueryData ~ Exception: {}", e);
			jsonData= "[]";
		}
		return jsonData;
	}
}
