package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.TransactionFlowQuery;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.ddr.dto.DataTable;
import com.dorrerio.ddr.dto.DetailedAggBtResp;
import com.dorrerio.ddr.dto.IndBtTableResp;
import com.dorrerio.ddr.dto.Method;
import com.dorrerio.ddr.dto.MethodCallingReqDTO;
import com.dorrerio.ddr.dto.MethodCallingTable;
import com.dorrerio.ddr.dto.MethodCallingTreeDTO;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.dto.TransactionFlowMapReqDTO;
import com.dorrerio.ddr.dto.TransactionTrendTable;
import com.dorrerio.ddr.dto.TreeTable;
import com.dorrerio.ddr.dto.TrxnFlowMapTable;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.geoend2end.dto.IntergrationPointDTO;
import com.dorrerio.geoend2end.dto.TierBusinessTransactionDTO;
import com.dorrerio.geoend2end.impl.End2EndServiceImpl;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AGG_Callout_Model;
import pac1.Bean.BTIPResultDTO;
import pac1.Bean.CachingManager;
import pac1.Bean.Config;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.WebDDRHandler;

public class DDRServiceImpl implements DDRService{
	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	/**
	 * Passed as the user for every TransactionFlowQuery built here.
	 */
	String userName ="appuser";
	private final static String className = "DDRServiceImpl";
	TransactionTracingExecuteQuery tracingExecuteQuery = null;
	NDTestRunMetaData ndTRMetaData=null;  
	// getting detailed aggregate output table
	public DetailedAggBtResp generateDetailedAggtable(String key, AGG_Callout_Model value,HashMap<Integer, String> backendSTNMap,HashMap<Integer, String> actualBNMap,HashMap<Integer, String> renameBNMap){
		Gson gson = new Gson();
		key = key;
		DetailedAggBtResp detailedBtresp = new DetailedAggBtResp();
		DDRUtils util = new DDRUtils();
		try {
			String renamebackendIPname= "";
			String actualbackendIPname="";
			String backendType= "";
			String backendID= "";
			double totalDuration= 0.0;
			double avgDuration= 0.0;
			double avgNWDelay= 0.0;
			int count= 0;
			int errorCount= 0;
			double totalNWDelay= 0.0;
			double maxDuration= 0.0;
			double minDuration= 0.0;
			int mincount= 0;
			int maxcount= 0;
			
		    backendID = value.getBackendID();
			detailedBtresp.setBackendID(backendID);
			renamebackendIPname=renameBNMap.get(Integer.parseInt(detailedBtresp.getBackendID()));
			detailedBtresp.setRenamebackendIPname(renamebackendIPname);
			
			actualbackendIPname = actualBNMap.get(Integer.parseInt(detailedBtresp.getBackendID()));
			actualbackendIPname = util.getDecodedSqlQuery(actualbackendIPname);//#decode(percent_coding) sql query
			detailedBtresp.setActualbackendIPname(actualbackendIPname);
			
			backendType = getBackendTypeName(value.getBackendType());
			detailedBtresp.setBackendType(backendType);
			
			totalDuration= value.getDuration().get(0);
			detailedBtresp.setTotalDuration(totalDuration);

			// The call count includes error calls, so averages are taken over all calls. Both
			// divisions are double, so a zero count gives NaN or Infinity instead of an exception.
			count = value.getCountIndex()+value.getErrorCountIndex();
			detailedBtresp.setCount(count);
			
			avgDuration = totalDuration/count;
			detailedBtresp.setAvgDuration(avgDuration);
			
			errorCount = value.getErrorCountIndex();
			detailedBtresp.setErrorCount(errorCount);
			
			totalNWDelay= value.getSenderNWDelay().get(0) + value.getReceiveNWDelay().get(0);
			detailedBtresp.setTotalNWDelay(totalNWDelay);
			
			avgNWDelay = totalNWDelay/count;
			detailedBtresp.setAvgNWDelay(avgNWDelay);
			
			
			// Index 0 of the duration list holds the total used above; only the elements after it
			// are per-call durations. Example: [30.0, 10.0, 20.0] with 1 normal and 1 error call
			// gives count 2, avg 15, max 20 and min 10.
			ArrayList<Double> duration = value.getDuration();
			duration.remove(0);
			
			maxDuration = duration.stream().mapToDouble(v -> v).max().getAsDouble();
			detailedBtresp.setMaxDuration(maxDuration);
			
			minDuration = value.getDuration().stream().mapToDouble(v -> v).min().getAsDouble();
			detailedBtresp.setMinDuration(minDuration);
			
			mincount = (Integer) Collections.min(value.getAgg_count().values());
			detailedBtresp.setMincount(mincount);
			
			maxcount = (Integer) Collections.max(value.getAgg_count().values());
			detailedBtresp.setMaxcount(maxcount);
	
		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return detailedBtresp;
	}

	/**
	 * Order matters. The "T" checks for specific backend types must come before the bare "T"
	 * check, or they would all report HTTP. Matching is case-sensitive, so "a" and "A" differ.
	 * backendType is read only when callOutType is "T".
	 */
	public static String getCallOutType(String callOutType ,String backendType) {
		if(callOutType.equals("a")) {
			return "Async Init";
		}
		else if(callOutType.equals("A")) {
			return "Async Exit";
		}
		else if(callOutType.equals("x")) {
			return "Asynchronous Thread Call";
		}
		else if((callOutType.equals("T") && backendType.equals("24"))) {
			return "LDAP";
		}
		else if((callOutType.equals("T") && backendType.equals("26"))) {
			return "SOCKET";
		}
		else if(callOutType.equals("T") && (backendType.equals("2")  ||   backendType.equals("10") || backendType.equals("15") || backendType.equals("16") || backendType.equals("25"))) {
			return "DATABASE";
		}
		else if(callOutType.equals("T")) {
			return "HTTP";
		}
		else if(callOutType.equals("E")) {
			return "CallOut Error";
		}else {
			return "OTHERS";
		}

	}
	/**
	 * Codes not listed here, such as "8", return "OTHER". The labels differ from getCallOutType:
	 * here "2" is JDBC and "10" is DB, while there both count as DATABASE. Codes 15, 16 and 25 all
	 * map to DATABASE.
	 */
	public static String getBackendTypeName(String backendType) {
		String backendTypeName = "OTHER";

		if (backendType.equals("1")) {
			return "HTTP";
		} else if (backendType.equals("2")) {
			return "JDBC";
		} else if (backendType.equals("3")) {
			return "COHERENCE";
		} else if (backendType.equals("4")) {
			return "RMI";
		} else if (backendType.equals("5")) {
			return "MemCache";
		} else if (backendType.equals("6")) {
			return "CLOUDANT";
		} else if (backendType.equals("7")) {
			return "HADOOP";
		} else if (backendType.equals("9")) {
			return "CASSANDRA";
		} else if (backendType.equals("10")) {
			return "DB";
		} else if (backendType.equals("14")) {
			return "JMSP";
		} else if (backendType.equals("15") || backendType.equals("25")) {
			return "DATABASE";
		} else if (backendType.equals("16")) {
			return "DATABASE";
		} else if (backendType.equals("24")) {
			return "LDAP";
		} else if (backendType.equals("26")) {
			return "SOCKET";
		}else{
			return backendTypeName;
		}
	}

	private ArrayList<IndBtTableResp> generateIndCallInfo(HashMap<Integer, BTIPResultDTO> iadMapObj, HashMap<Integer, String> actMap) {
		ArrayList<IndBtTableResp> indBtCallList = new ArrayList<IndBtTableResp>(); 
		try {
			for(Map.Entry<Integer, BTIPResultDTO> entry : iadMapObj.entrySet()) {
				BTIPResultDTO res = entry.getValue();
				IndBtTableResp indBtCall = new IndBtTableResp();
				indBtCall.setAverageNetworkDelay(res.getAverageNetworkDelay());
				indBtCall.setAvgResponseTime(res.getAvgResponseTime());
				// The backend name is null when actMap has no entry for the ID. A non-numeric ID
				// throws and ends the loop, returning the rows built so far.
				indBtCall.setBackendName(actMap.get(Integer.parseInt(res.getBackendID())));
				indBtCall.setMaxCount(res.getMaxCount());
				indBtCall.setMinNetworkDelay(res.getMinNetworkDelay());
				indBtCall.setMinRespTime(res.getMinRespTime());	
				indBtCall.setTotalCount(res.getTotalCount());
				indBtCall.setTotalNetworkDelay(res.getTotalNetworkDelay());
				indBtCall.setTotalRespTime(res.getTotalRespTime());
				indBtCallList.add(indBtCall);
			}

		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return indBtCallList;
	}

	public TransactionTrendTable getIpHealthTableData(EDReqDTO loadEDReqDTO, TransactionTrendTable table){
		try{
			long startTime = System.currentTimeMillis();
			TierBusinessTransactionDTO objTierBusinessTransactionDTO = new TierBusinessTransactionDTO();
			String key="";
			Gson gson = new Gson();
			Date date = new Date();

			String customDataOptions = Config.getIntValue("customDataOptions","");
			TimeZone timeZone = TimeZone.getDefault(); 

			startTime = System.currentTimeMillis();
			
			End2EndServiceImpl objEnd2EndServiceImpl= new End2EndServiceImpl();
            IntergrationPointDTO intergrationPointDTO = new IntergrationPointDTO();
    		// Only "intHealth" uses the integration-point data. Every other category uses tier
    		// business-transaction data. Comparisons ignore case, and an unmatched category falls
    		// through to getData().
    		if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
    			intergrationPointDTO = objEnd2EndServiceImpl.getBtTrendIpData(loadEDReqDTO);
            }else {
			    objTierBusinessTransactionDTO = objEnd2EndServiceImpl.getBtTrendData(loadEDReqDTO);
            }
			if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("all")) {
				table.setData(objTierBusinessTransactionDTO.getAllrowdata());
			}else if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("extbt")) {
				table.setData(objTierBusinessTransactionDTO.getExtRowData());
			}else if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
				table.setData(intergrationPointDTO.getExtRowData());
			}else {
				table.setData(objTierBusinessTransactionDTO.getData());
			}
			int serverOffset = ExecutionDateTime.getSystemTimeZoneGMTOffset().getRawOffset();
			// getYear() counts from 1900, so adding 1900 gives the calendar year.
			LinkedHashMap<String, String> eventDays = Event_Days.setEventDays(date.getYear()+1900);
			String eventDaysJson = gson.toJson(eventDays);
			System.out.println("**serverOffset="+serverOffset);
			System.out.println("**eventDays="+eventDays);
			System.out.println("**timeZone="+timeZone.getID());
			table.setTimeZone(timeZone.getID());
			table.setServerOffset(serverOffset);
			table.setEventdaysJson(eventDaysJson);
			table.setCustomDataOptions(customDataOptions);
			// Timestamps come from whichever DTO was actually fetched above, matching the category
			// branch.
			if(!loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
			  table.setStartTimeStamp(objTierBusinessTransactionDTO.getStartTimeStamp());
			  table.setEndTimeStamp(objTierBusinessTransactionDTO.getEndTimeStamp());
			}
			if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
			  table.setStartTimeStamp(intergrationPointDTO.getStartTimeStamp());
			  table.setEndTimeStamp(intergrationPointDTO.getEndTimeStamp());
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
	 }
	 catch(Exception e){
		 logger.error("Exception is coming {}", e);
		 return null;
	 }
	 return table;
   }

   public MethodCallingTable getMethodCallingTableData(MethodCallingReqDTO loadMCReqDTO, MethodCallingTable methodcallingres)  {
	   HashMap result = new HashMap();
	   try {
		   String key="";
		   Gson gson = new Gson();
		   DDRUtils objDDrUtils = new DDRUtils();
		   MultivaluedMap<String, String> param = objDDrUtils.methodCallDetailMap(loadMCReqDTO);
		   if (objDDrUtils.inputparamValidations(loadMCReqDTO.getCacheId())) {
			    TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
			    key = CachingManager.getKeyForCaching(inputCmdMap);
			    String cacheResult = CachingManager.InitCache(key, 3, loadMCReqDTO.getCacheId());
			    if ((cacheResult != null) && (cacheResult.length() > 0)) {
					result = new Gson().fromJson(cacheResult, result.getClass());
			    }

		   }
		   result=getResultMap(param, Integer.parseInt(objDDrUtils.testRunNo(param.getFirst("testRun"))), ndTRMetaData, tracingExecuteQuery, param.getFirst("FromAngular"));
		   // A null result returns the caller's table untouched rather than an empty one.
		   if(result == null) {
			   return methodcallingres;
		   }
		   // Saving uses the same validation that computed the key above. The key saved under is
		   // therefore never the empty default.
		   if (objDDrUtils.inputparamValidations(loadMCReqDTO.getCacheId())) {
				String jsondata = gson.toJson(result);
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 3, loadMCReqDTO.getCacheId());
		   }
		     methodcallingres =getMethodCallingTableRes(param,result, methodcallingres);
	   }catch(Exception e) {
		   logger.error("Exception is coming {}", e);
	   }
	   return methodcallingres;
    }
	public MethodCallingTable getMCallChildFPTableData(MethodCallingReqDTO loadMCReqDTO, MethodCallingTable methodcallingres)  {
		 HashMap result = new HashMap();
		 try {
			   String key="";
			   DDRUtils objDDrUtils = new DDRUtils();
			   MultivaluedMap<String, String> param = objDDrUtils.methodCallChildFPMap(loadMCReqDTO);
			   WebDDRHandler webDDRHandler = new WebDDRHandler();
			   result = webDDRHandler.getCallOutDetailsForBTMap(param);
			   if(result == null) {
				   return methodcallingres;
			   }
			   // Appended so getFirst("FromAngular") has a value, which selects the map branch in
			   // getMethodCallingTableRes. If the map already held a value, that earlier one is
			   // what getFirst returns.
			   param.add("FromAngular","1");
			   methodcallingres =getMethodCallingTableRes(param,result, methodcallingres);
			 
		   }catch(Exception e) {
			   logger.error("Exception is coming {}", e);
		   }
		  return methodcallingres;
	 }
	public MethodCallingTable getMethodCallingTableRes(MultivaluedMap<String, String> param, HashMap result, MethodCallingTable methodcallingres) {
		 TreeTable treeTable = null;
		 DataTable dataTable = null; 
		 ArrayList<MethodCallingTreeDTO> downloadData = null;
		 ArrayList<HashMap<String, String>>  mctDataTable = null;
		 HashMap returnMap =null;
		 try {
			  treeTable = methodcallingres.getTreeTable();
			  dataTable = methodcallingres.getDataTable();
			 // "2" means treedata is a plain list. Any other value means it is a map whose "data"
			 // entry holds the rows. A missing FromAngular throws and leaves the table as filled
			 // so far.
			 if(param.getFirst("FromAngular").equals("2")){
				 ArrayList treeData = (ArrayList)result.get("treedata");
				 treeTable.setData(treeData);
			 }else {
				 HashMap<String, ArrayList<Object>> mergedTreeData = (HashMap<String, ArrayList<Object>>)result.get("treedata");
			     // set data in treetable
				 treeTable.setData(mergedTreeData.get("data"));
			 }
			  downloadData = (ArrayList)result.get("data");
			  Map<String, String[]> fpsInfo = (Map<String, String[]>)result.get("fpsInfo");
			  ArrayList<String> filteredList = (ArrayList<String>)result.get("uniqueMethods");
			  LinkedHashMap<String,ArrayList<MethodCallingTreeDTO>> repeatMap =(LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>>) result.get("repeatMethodsData");
			  LinkedHashMap<String,Integer> repeatMethodCount =(LinkedHashMap<String, Integer>) result.get("repeatMethodsCount");
			  // Unboxing casts; a missing total throws, so the remaining setters are skipped.
			  double totalSelfTime =(double)result.get("totalSelfTime");
			  double totalQueueTime =(double)result.get("totalQueueTime");
			  mctDataTable = getMCTFpsInfo(fpsInfo);
			  returnMap = getUniqueMethodList(filteredList);
			 
			  treeTable.setDownloaddata(downloadData);
			  treeTable.setUniqueMethods(filteredList);
			  treeTable.setPackages((ArrayList)returnMap.get("packages"));
			  treeTable.setClasses((ArrayList)returnMap.get("classes"));
			  treeTable.setMethods((ArrayList)returnMap.get("methods"));
			  dataTable.setFpsInfo(fpsInfo);
			  dataTable.setData(mctDataTable);
			  methodcallingres.setTreeTable(treeTable);
			  methodcallingres.setDataTable(dataTable);
			  methodcallingres.setRepeatMethodsData(repeatMap);
			  methodcallingres.setRepeatMethodsCount(repeatMethodCount);
			  methodcallingres.setTotalSelfTime(totalSelfTime);
			  methodcallingres.setTotalQueueTime(totalQueueTime);
		 }catch(Exception e) {
			 logger.error("Exception is coming {}", e);
		 }
		 return methodcallingres;
	}
  /**
   * Converts each sequence number with its instance and line number into one row for the data
   * table.
   */
  public ArrayList<HashMap<String, String> > getMCTFpsInfo(Map<String, String[]> fpsInfo){
	  ArrayList<HashMap<String, String> > mctFPSlist = new ArrayList<HashMap<String, String> >();
	  try {
	  for (Map.Entry<String, String[]> entry : fpsInfo.entrySet()) {
          String sequenceNo = entry.getKey();
		  // Each value must have at least two elements. A shorter array throws, and only the rows
		  // built so far are returned.
		  String [] fpsData =entry.getValue();  // { instance ,lineno} 0th index,1st index 
		  HashMap<String, String> map = new HashMap<String, String>();
		  map.put("sequenceno", sequenceNo);
		  map.put("instance", fpsData[0]);
		  map.put("lineno", fpsData[1]);
		  mctFPSlist.add(map);
        }

	  }catch(Exception e) {
		  logger.error("Exception is coming {}", e);
	  }
	  return mctFPSlist;
	  
  }
	public HashMap getUniqueMethodList(ArrayList<String> filteredList ){
		  String packageName;
		  String className;
		  String methodName;
		  String temp1;
		  List<com.dorrerio.ddr.dto.Package> packagesList = new ArrayList<com.dorrerio.ddr.dto.Package>();
		  List<com.dorrerio.ddr.dto.Class> clsList=new ArrayList<com.dorrerio.ddr.dto.Class>();
		  List<Method> methodsList =new ArrayList<Method>();
		  HashMap returnMap = new HashMap ();
		  try {
			  // The three lists stay parallel: index i of each comes from entry i. Duplicates are
			  // kept.
			  for(int i=0;i<filteredList.size();i++)
			  {
				  String temp=filteredList.get(i);
				  // Splits "pkg.Class.method" at its last two dots. Example: "com.a.Foo.bar" gives
				  // package "com.a", class "Foo", method "bar". An entry with fewer than two dots
				  // throws here. Since the map is filled only after the loop, the returned map is
				  // then empty.
				  temp1=temp.substring(0, temp.lastIndexOf("."));
				  methodName=temp.substring(temp.lastIndexOf(".")+1, temp.length());
				  packageName=temp1.substring(0, temp1.lastIndexOf("."));
				  className=temp1.substring(temp1.lastIndexOf(".")+1, temp1.length());
				  com.dorrerio.ddr.dto.Package packages = new com.dorrerio.ddr.dto.Package(); 
				  com.dorrerio.ddr.dto.Class classes = new com.dorrerio.ddr.dto.Class();
				  Method methods = new Method();
				  packages.setLabel(packageName);
				  packages.setValue(packageName);
				  classes.setLabel(className);
				  classes.setValue(className);
				  methods.setLabel(methodName);
				  methods.setValue(methodName);
				  packagesList.add(packages);
				  clsList.add(classes);
				  methodsList.add(methods);
	             
			  }
			  returnMap.put("packages", packagesList);
			  returnMap.put("classes", clsList);
			  returnMap.put("methods", methodsList);

		  }catch(Exception e) {
			  logger.error("Exception is coming {}", e);
		  }

		  return returnMap;
	  }
	@Override
	public String getTransactionFlowMapData(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
		try {
			String commandArgs = getCmndArgs(trxnFlowMapReqDTO);
			// No command arguments means nothing to query, so an empty JSON array is returned, the
			// same as on failure.
			if(null == commandArgs) {
				return "[]";
			}
			TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, trxnFlowMapReqDTO.getNdeId(), userName);
			String jsonData = transactionFlowQuery.checkAndProvideInfo(); 
			return jsonData;
		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return "[]";
	}
	@Override
	public TrxnFlowMapTable getTransactionFlowQuery(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
		TrxnFlowMapTable trxnFlowQuery = new TrxnFlowMapTable();;
		trxnFlowQuery = getTrxnFlowMapDataFromJsonFile();
		List<Panels> panelList = trxnFlowQuery.getPanels();
		List<Panels> newpanelList= getTransactionFlowQueryData(trxnFlowMapReqDTO, userName, panelList);
		trxnFlowQuery.setPanels(newpanelList);
		return trxnFlowQuery;

	}

	/**
	 * Returns null when no command arguments can be built or the query fails. The caller then
	 * stores null as its panel list.
	 */
	public List<Panels> getTransactionFlowQueryData(TransactionFlowMapReqDTO trxnFlowMapReqDTO, String userName, List<Panels> panelList) {
		long startTime = System.currentTimeMillis();
		HashMap result = null;
		try {
			String commandArgs = getCmndArgs(trxnFlowMapReqDTO);
			if(null == commandArgs) {
				return null;
			}
			TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, trxnFlowMapReqDTO.getNdeId(), userName);
			result = transactionFlowQuery.getTrxnFlowMapData(trxnFlowMapReqDTO.getNdeId());
			logger.debug("Rest Call Completed for fetching Data. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
			// Every panel receives the same result map instance.
			for(Panels panel :panelList) {
				panel.setData(result);
			}
			return panelList;
		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return null;
	}

	/**
	 * The template is re-read from disk on each call. The reader is closed by try-with-resources,
	 * and any read or parse failure returns null.
	 */
	public TrxnFlowMapTable getTrxnFlowMapDataFromJsonFile() {

		Gson gson;
		TrxnFlowMapTable objTabledata = null;
		try {
			gson = new Gson();
			try (JsonReader reader = new JsonReader(new FileReader(DDRFilePath.TRXN_FLOW_MAP_JSON.getAbsolutePath()))) {
				objTabledata = gson.fromJson(reader, TrxnFlowMapTable.class);
			}
			return objTabledata;
		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
			return null;
		}
	}
	@Override
	public TrxnFlowMapTable getTransactionFlowMapMetaData(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
		TrxnFlowMapTable trxnFlowMetaData = new TrxnFlowMapTable();
		trxnFlowMetaData = getTrxnFlowMapDataFromJsonFile();
		List<Panels> panelList = trxnFlowMetaData.getPanels();
		List<Panels> newpanelList= getTxnFlowQueryMetaData(trxnFlowMapReqDTO, panelList);
		trxnFlowMetaData.setPanels(newpanelList);
		return trxnFlowMetaData;
	}

}
