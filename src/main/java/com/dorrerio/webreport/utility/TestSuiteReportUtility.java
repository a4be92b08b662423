/*
 * Builds the data behind a test-suite report that checks performance rules for one current test
 * run against its baseline, initial, previous and trend runs. readCheckStatusProfile loads run
 * numbers, labels and thresholds from a test case's status file into CheckScriptDTO.
 * evaluateProfileRuleForTestSuite turns each Rule line of a check profile into CheckRuleInstance
 * objects (createCheckRuleArray with replaceExpression, retainCommonGraphValues and
 * replaceExpParsingMap), evaluates them in processRule with exp4j against series that
 * getDataFromTSDBForCICDReport fetches per run, and serializes the results. getDataForLeftPanel
 * builds the transaction and failure-code table through the same fetch path. The expressionData
 * field is shared state: parseExpression appends a token map per rule and processRule reads it
 * back by rule index, so it is cleared before each evaluation.
 */
package com.dorrerio.webreport.utility;

import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.CheckRuleInstance;
import com.dorrerio.webreport.dto.CheckScriptDTO;
import com.dorrerio.webreport.dto.InnerObject;
import com.dorrerio.webreport.dto.InnerObjectNew;
import com.dorrerio.webreport.dto.OuterAttribute;
import com.dorrerio.webreport.dto.ResultValue;
import com.dorrerio.webreport.dto.TestRunDataObject;
import com.dorrerio.webreport.dto.VectExp;
import com.dorrerio.webreport.dto.request.HtmlReportRequestDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.function.Function;
import net.objecthunter.exp4j.operator.Operator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CheckProfileEvaluator;
import pac1.Bean.CheckRuleResultInstance;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestAssetUtility;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TransactionStatus;
import pac1.Bean.rptUtilsBean;

public class TestSuiteReportUtility 
{
	private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
	
	private static long[] arrTimeStamp;
	
	private HashMap<Integer,HashMap<String,String>> metaDataAccGroupId = null;
	private HashMap<String, HashMap<String, String>> metaDataAccGroupName = null;
	private Map<Integer, GraphResponseDTO> metricInfoMapByMetricId = null;
	private Map<String, GraphResponseDTO> metricInfoMapByMetricName = null;
	private GraphNames graphName = null;
	private Map<String, GraphContext> derivedInfoMap = null;

	private GsonBuilder gsonBuilder= new GsonBuilder();
	/**
	 * Positions of the fields in the pipe-split Rule line that createCheckRuleArray reads;
	 * positions 0 and 10 to 14 are not read by this class.
	 */
	private static byte RULE_ID_INDEX = 1;
	private static byte RULE_NAME_INDEX = 2;
	private static byte RULE_TYPE_INDEX = 3;
	private static byte GRAPH_DEFINITION_INDEX = 4;
	private static byte PERCENTAGE_CHANGE_INDEX =5;
	private static byte EXPECTED_RESULT_INDEX =6;
	private static byte STATE_INDEX =7;
	private static byte LAST_UPDATED_BY_INDEX = 8;
	private static byte LAST_UPDATED_ON_INDEX = 9;
	/**
	 * The description sits at position 15, so a Rule line with fewer than 16 fields throws while
	 * its instances are built, and the inner catch in createCheckRuleArray skips the rest of that
	 * line.
	 */
	private static byte RULE_DESC_INDEX = 15;
	/**
	 * Production and stress values are optional trailing fields; createCheckRuleArray parses them
	 * only when the line reaches position 17, otherwise both become 0.0.
	 */
	private static byte PRODUCTION_VALUE_INDEX=16;
	private static byte STRESS_VALUE_INDEX=17;
	
	private ArrayList<GraphContext> gctx = new ArrayList<>();
	private ArrayList<GraphContext> gctxPercentile = new ArrayList<>();
	HashMap<String, DataResponseDTO> dataResponse = new HashMap<>();
	HashMap<String, DataResponseDTO> dataResponsePercentile = new HashMap<>();
	/**
	 * Receives the token map of each rule from parseExpression, in rule order; processRule reads
	 * element i for rule i, so the list has to be cleared before every processRule run and filled
	 * exactly once per rule.
	 */
	private ArrayList<HashMap<String,TestRunDataObject>> expressionData = new ArrayList<>();
	private static final byte AVG_OPERATOR = 1;
	double transactionVal = Double.NaN;
	private static int decimalValFormKeyword = 3;
	/**
	 * Group ids below this bound get the PerfTest vector handling in replaceExpression; ids at or
	 * above it keep the vector exactly as written in the rule.
	 */
	private static long MON_GDF_CM_START_RPT_GRP_ID = 10001;
	// Var for vector groups
	private static Long[] list = new Long[]{7L, 8L, 9L, 10L, 15L, 18L, 21L, 24L, 34L, 37L, 40L, 43L, 50L, 51L, 52L, 53L, 54L, 55L, 101L, 102L, 103L, 106L, 107L, 108L, 109L, 110L};
	/**
	 * Groups listed here keep their written vector beneath a PerfTest level, so Login becomes
	 * PerfTest>Login; other groups below MON_GDF_CM_START_RPT_GRP_ID have the vector replaced by
	 * PerfTest alone. A vector already starting with PerfTest is left unchanged.
	 */
	private static List<Long> Vector_Group_Id_List = Arrays.asList(list);

	
	/**
	 * Builds the left-panel table: one column per run (current, baseline, initial, previous, each
	 * skipped when -1) and rows for Completed, Success and each failure code, shaped by
	 * setTransactionTableData. Any exception, including a null group list or a null data response,
	 * is logged and the method returns null.
	 */
	public HashMap<String, ArrayList<String>> getDataForLeftPanel(int testRun, CheckScriptDTO checkscriptDto, HtmlReportRequestDTO reqDTO )
	{
		HashMap<String, ArrayList<String>> transTableData = new LinkedHashMap<>();


		try
		{
			logger.debug("getDataForLeftPanel Method called.");
			//create graph context for transaction data
			int transGroupId = 6;
			// Group 6 supplies the two transaction series and group 10 the failure-code series;
			// their hierarchy strings are looked up in the current run's group list so the subject
			// can address every level.
			int failureCodegpId = 10;
			
			String metadatafortrans = "";
			String metadataforerrorcode = "";
			
			// Groups are requested for the current run only; the hierarchy strings found there are
			// reused for every compared run.
			List<GroupDescriptionCtx> groupCtx = getGroupInfo(testRun, reqDTO);
			
			for(GroupDescriptionCtx group : groupCtx)
			{
				if(group.getMgId() == transGroupId)
					metadatafortrans = group.getHierarchicalComponent();
				
				if(group.getMgId() == failureCodegpId)
					metadataforerrorcode = group.getHierarchicalComponent();
			}
			logger.debug("metadatafortrans: {}, metadataforerrorcode: {}", metadatafortrans, metadataforerrorcode);
			String vecForTrans = "";
			String vecForFailureCode = "";
	    	
			// One All per hierarchy level: metadata A>B>C yields All>All>All. Empty metadata
			// (group not found) still splits into one element and gives a single All.
			String[] metaArrForTrans = metadatafortrans.split(">");
			
			for(int i =0; i< metaArrForTrans.length; i++)
			{
				if( i == 0)
					vecForTrans = "All";
				else
					vecForTrans += ">All";
			}
			String[] metaArrForFailure = metadataforerrorcode.split(">");
			for(int i =0; i< metaArrForFailure.length; i++)
			{
				if( i == 0)
					vecForFailureCode = "All";
				else
					vecForFailureCode += ">All";
			}
			
	    	logger.debug("vecForTrans: {}, vecForFailureCode: {}",vecForTrans, vecForFailureCode);
			// The transaction context holds graphs 5 and 6 in that order; the response loop labels
			// the first series Completed and the second Success, so reordering this array swaps
			// the labels.
			GraphContext gctxTransComplte = makeGraphContextObj(transGroupId, 5, vecForTrans, metadatafortrans);
			GraphContext gctxTransSuccess = makeGraphContextObj(transGroupId, 6, vecForTrans, metadatafortrans);
			
			GraphContext[] gctxTrans = new GraphContext[2];
			
			gctxTrans[0] = gctxTransComplte;
			gctxTrans[1] = gctxTransSuccess;
			
			GraphContext gctxFailureCode = makeGraphContextObj(failureCodegpId, 2, vecForFailureCode, metadataforerrorcode);
			
			GraphContext[] gctxFailure = new GraphContext[1];
			
			gctxFailure[0] = gctxFailureCode;
			logger.debug("gctxTrans: {}, gctxFailure: {}", gctxTrans, gctxFailure);

			// Data types 0 to 6 are passed unchanged to createDataContextRequestDTO for both
			// fetches.
			int[] dataFilter = { 0, 1, 2, 3, 4, 5,  6 };
			
			// An empty trend map limits the fetch to the four role runs; getTestRunList puts the
			// current run first, which getDataFromTSDBForCICDReport uses to decide whose duration
			// is recorded.
			ArrayList<Integer> testRunList = getTestRunList(testRun, checkscriptDto.getBaseLineTestRunNum(),checkscriptDto.getInitialTestRunNum(),checkscriptDto.getPreviousTestRunNum(),new LinkedHashMap<Integer, String>());
		
			// Both fetches return maps keyed by run number as a string, in testRunList order,
			// without the runs whose request failed; a null return makes the entrySet loops below
			// throw and the method return null.
			HashMap<String, DataResponseDTO> transData = new LinkedHashMap<>();
			
			//getting transaction data from tsdb								
			transData = getDataFromTSDBForCICDReport (dataFilter, gctxTrans, testRunList, checkscriptDto, reqDTO);
			
			HashMap<String, DataResponseDTO> failureData = new LinkedHashMap<>();
			
			failureData = getDataFromTSDBForCICDReport(dataFilter, gctxFailure, testRunList, checkscriptDto, reqDTO);
			
			HashMap<String, LinkedHashMap<String, Double>> leftTableData = new LinkedHashMap<>();
			
			//	iterating data for each tr to create left table	
			for (Map.Entry<String, DataResponseDTO> map : transData.entrySet())
			{
				String tr = map.getKey();
				logger.debug("testRun: {}", tr);
				DataResponseDTO responseDto = map.getValue();
				LinkedHashMap<String, Double> leftpaneldata = new LinkedHashMap<>();

				// A run with no group data, or with data but no series, falls through to the zero
				// defaults below, so every fetched run still gets a column.
				if (responseDto != null && responseDto.getGrpData() != null)
				{
					List<ResponseGraphData> metricdata = responseDto.getGrpData().getMFrequency();

					for (int i = 0; i < metricdata.size(); i++)
					{
						
						List<ResponseMetricData> data = metricdata.get(i).getData();

						for (int j = 0; j < data.size(); j++)
						{
							ResponseMetricData graphdata = data.get(j);
							SummaryData summarydata = graphdata.getSummary();

							// Only the last sample of each series is used; j counts series inside
							// one graph data entry, and series after the second are not labelled.
							if (j == 0)
								leftpaneldata.put("Completed", summarydata.getLastSample());
							else if (j == 1)
								leftpaneldata.put("Success", summarydata.getLastSample());
						}
					}
				}		
				if(leftpaneldata.size() == 0)
				{
					leftpaneldata.put("Completed", 0.0);
					leftpaneldata.put("Success", 0.0);
				}

				leftTableData.put(tr, leftpaneldata);
			}
			
			// Failure codes are merged into the row map created for the same run in the loop
			// above, so each run here is expected to have a transaction row already.
			for (Map.Entry<String, DataResponseDTO> map : failureData.entrySet())
			{
				
				String tr = map.getKey();
				logger.debug("testRun: {}", tr);
				DataResponseDTO responseDto = map.getValue();
				LinkedHashMap<String, Double> leftpaneData = leftTableData.get(tr) ;							

				if (responseDto != null && responseDto.getGrpData() != null)
				{
					List<ResponseGraphData> metricdata = responseDto.getGrpData().getMFrequency();

					for (int i = 0; i < metricdata.size(); i++)
					{
						
						List<ResponseMetricData> data = metricdata.get(i).getData();

						for (int j = 0; j < data.size(); j++)
						{
							ResponseMetricData graphdata = data.get(j);
							SummaryData summarydata = graphdata.getSummary();
							SubjectContext subject = graphdata.getSubject();

							List<SubjectTags> tags = subject.getTags();

							// The row key is the last level of the first tag's vector name, e.g.
							// Tier1>E1 gives E1; a key of All is later left out by
							// setTransactionTableData.
							String vectorName = tags.get(0).getsName();
							String [] vect = vectorName.split(">");
								
							leftpaneData.put(vect[vect.length-1], summarydata.getLastSample());
						}
					}
				}				
			}
			
			// Run numbers go in as strings so setTransactionTableData can compare them with the
			// map keys when it labels the header cells.
			transTableData = setTransactionTableData(leftTableData, Integer.toString(testRun), Integer.toString(checkscriptDto.getBaseLineTestRunNum())
					, Integer.toString(checkscriptDto.getInitialTestRunNum()), Integer.toString(checkscriptDto.getPreviousTestRunNum()),
					 checkscriptDto.getBaselineMSR(),checkscriptDto.getInitialMSR(),checkscriptDto.getPreviousMSR() );
			//left panel completed			
			return transTableData;
		}
		catch(Exception e)
		{
			logger.error("Exception - ", e);
			return null;
		}
	}
	
	/**
	 * Turns per-run value maps into a JSON-ready table: key header holds one label per run, and
	 * every other key is a row name (Completed, Success, then failure codes) mapped to one string
	 * value per run column. The current run must be the first entry of leftTableData, because rows
	 * are chosen while it is scanned and later runs only add codes that were zero in it.
	 * Exceptions yield an empty map.
	 */
	public HashMap<String, ArrayList<String>> setTransactionTableData(HashMap<String, LinkedHashMap<String, Double>> leftTableData, String testRun, String baselineTestRun, String initialTestRun, String previousTestRun, String baselineMSR, String initialMSR, String previousMSR)
	{
		try															
		{
			HashMap<String, ArrayList<HashMap<String, Double>>> tableObject = new LinkedHashMap<>();
		
			ArrayList<String> failureCode = new ArrayList<>();
			int index = 0;
			ArrayList<String> errorCodeWith0Value = new ArrayList<>();
			for (Map.Entry<String, LinkedHashMap<String, Double>> mapdata : leftTableData.entrySet()) 
			{	
				index ++;
				String testName = mapdata.getKey();
				LinkedHashMap<String, Double> transactions = mapdata.getValue();

				ArrayList<HashMap<String, Double>> transactionData = new ArrayList<>();
				
				// For the current run all keys, Completed and Success included, are sorted by
				// value descending and appended to failureCode in that order.
				if(testName.equals(testRun))
				{
					HashMap<String, Double> mapToCompare = new LinkedHashMap<>();
				
					for (Map.Entry<String, Double> mp : transactions.entrySet()) 
					{
						mapToCompare.put(mp.getKey(), mp.getValue());
					}
					
					Set<Entry<String, Double>> entries = mapToCompare.entrySet();
			        List<Entry<String, Double>> listOfEntries = new ArrayList<Entry<String, Double>>(entries);
			        
			        Collections.sort(listOfEntries, new Comparator<Entry<String, Double>>() 
					{
			        	
			            @Override
			            public int compare(Entry<String, Double> o1, Entry<String, Double> o2)
			            {
			            	return o2.getValue().compareTo(o1.getValue());
			            }
			        });
			        HashMap<String, Double> sortedByValue = new LinkedHashMap<String, Double>(listOfEntries.size());
			        
			        for (Entry<String, Double> entry : listOfEntries)
			        {
			            sortedByValue.put(entry.getKey(), entry.getValue());
			            failureCode.add(entry.getKey());	          			
					}
			        
			        HashMap<String, Double> sortedHashMap = new LinkedHashMap<String, Double>();
					int for0ValueCheck = 0;
					for(Map.Entry<String, Double> value : sortedByValue.entrySet())
					{
						sortedHashMap.put(value.getKey(), value.getValue());
						
						// From the first zero value onward every code is moved to
						// errorCodeWith0Value. Example: Completed 100, Success 90, E1 5, E2 0, E3
						// 0 keeps Completed, Success and E1 as rows and parks E2 and E3.
						if(value.getValue() == 0 && for0ValueCheck == 0)
							for0ValueCheck = 1;
						
						if (for0ValueCheck == 1)
						{	
							errorCodeWith0Value.add(value.getKey());
							failureCode.remove(new String (value.getKey()));
						}				
					}
					
					// Completed and Success are forced to the front; their earlier copies stay in
					// the list, but the LinkedHashMap output keeps a key at its first position, so
					// each still appears once and first.
					failureCode.add(0, "Completed");
			        failureCode.add(1, "Success");
			        
					transactionData.add(sortedHashMap);					
				}							
				else
				{
					// A later run revisits only the parked codes: those with a non-zero value
					// there are appended as rows in descending order, the rest stay parked for the
					// next run. Example: parked E2 and E3 with a baseline of E2 3 and E3 0 adds E2
					// as a row and keeps E3 parked.
					if(!errorCodeWith0Value.isEmpty())
					{
						HashMap<String, Double> sort0Value = new LinkedHashMap<>();

						for (int i =0; i< errorCodeWith0Value.size(); i++)
						{
							for (Map.Entry<String, Double> mp : transactions.entrySet()) 						
							{
								if(mp.getKey().equals(errorCodeWith0Value.get(i)))
								{
									sort0Value.put(mp.getKey(), mp.getValue());
								}
							}	
						}
						HashMap<String, Double> mapToCompareForBaseline = new LinkedHashMap<>();
					
						for (Map.Entry<String, Double> mp : sort0Value.entrySet()) 
						{
							mapToCompareForBaseline.put(mp.getKey(), mp.getValue());
						}
						
						Set<Entry<String, Double>> entriesSet = mapToCompareForBaseline.entrySet();
				        List<Entry<String, Double>> listOfEntriesToSort = new ArrayList<Entry<String, Double>>(entriesSet);
				        
				        Collections.sort(listOfEntriesToSort, new Comparator<Entry<String, Double>>() 
						{
				        	
				            @Override
				            public int compare(Entry<String, Double> o1, Entry<String, Double> o2)
				            {
				            	return o2.getValue().compareTo(o1.getValue());
				            }
				        });
				        
				        HashMap<String, Double> sortedByValueForBaseline = new LinkedHashMap<String, Double>(listOfEntriesToSort.size());
				        
				        for (Entry<String, Double> entry : listOfEntriesToSort)
				        {
				            sortedByValueForBaseline.put(entry.getKey(), entry.getValue());
						}
				      
				        // The parked list is rebuilt from this run's entries only, so a parked
				        // code missing from this run's map is dropped and never becomes a row.
				        errorCodeWith0Value = new ArrayList<>();
				        int for0ValueCheck = 0;
						for(Map.Entry<String, Double> value : sortedByValueForBaseline.entrySet())
						{
							if((value.getValue() == 0 || value.getValue() == 0.0) && for0ValueCheck == 0)
								for0ValueCheck = 1;
							
							if (for0ValueCheck == 1)
								errorCodeWith0Value.add(value.getKey());									
							else							
								failureCode.add(value.getKey());																					
						}						
					}				
					
					// Other runs keep their own unsorted map; row values are looked up by key, so
					// order inside it does not matter.
					transactionData.add(transactions);			
				}								
				tableObject.put(testName, transactionData);				
			}				
			HashMap<String, ArrayList<String>> tableJson = new LinkedHashMap<>();
			
			ArrayList<String> header = new ArrayList<>();
			
			// Header cells follow the column order; a run that matches none of the four roles gets
			// no header cell.
			for (Map.Entry<String, ArrayList<HashMap<String, Double>>> entry : tableObject.entrySet()) 
			{
			    if(entry.getKey().equals(testRun))
			    	header.add("Current"+" ( "+testRun+" )");
				if(entry.getKey().equals(baselineTestRun))
					header.add(baselineMSR+" ( "+baselineTestRun+" )");
				if(entry.getKey().equals(initialTestRun))
					header.add(initialMSR+" ( "+initialTestRun+" )");
				if(entry.getKey().equals(previousTestRun))
					header.add(previousMSR+" ( "+previousTestRun+" )");
			}
			
			tableJson.put("header", header);
			
			// Each row gets one cell per run column in tableObject order; a code missing from a
			// run shows 0.0, and present values use Double's string form, e.g. 5.0.
			for(int i=0; i<failureCode.size(); i++)
			{
				String errorCode = failureCode.get(i);
			
				// Codes named All are left out of the table.
				if(!errorCode.equals("All"))
				{
					ArrayList<String> values = new ArrayList<>();
					
					for (Map.Entry<String, ArrayList<HashMap<String, Double>>> entry : tableObject.entrySet())
					{
					
						ArrayList<HashMap<String, Double>> tableData = entry.getValue();
						
						for(int j=0;j<tableData.size();j++)
						{
							HashMap<String, Double> errorCodeData =tableData.get(j);
							
							if(errorCodeData.containsKey(errorCode))
							{
								Double value = errorCodeData.get(errorCode);
								values.add(value+"");
							}
							else
								values.add("0.0");							
						}
					}
					tableJson.put(errorCode, values);
				}																
			}
			return tableJson;		
		}
		catch(Exception e)
		{
			// Any failure here gives an empty map rather than null, unlike getDataForLeftPanel's
			// own failure path.
			logger.error("Exception - "+ e);
			return new HashMap<>();
		}
	}
	
	/**
	 * Resolves the TNAME keyword of the current and baseline runs through
	 * Scenario.getKeywordValues; a run number of -1 or an empty lookup gives an empty name. Both
	 * name parameters are overwritten, and an exception returns whatever values were set by then.
	 */
	public String[] getCurrentAndBaselineNames( String testNameOfCurrentTest, String testNameOfBaseLine, int testRunNum, int baselineTestRunNum)
	{
		try
		{
			String [] arrTestRunValues = null;
			String [] arrBaselineValues= null;
			
			if(testRunNum != -1)
				arrTestRunValues = Scenario.getKeywordValues("TNAME", testRunNum);
	 		
			if(arrTestRunValues != null && arrTestRunValues.length > 0)
				testNameOfCurrentTest = arrTestRunValues[0];
			else
				testNameOfCurrentTest = "";
			
			if(baselineTestRunNum != -1)
				arrBaselineValues = Scenario.getKeywordValues("TNAME", baselineTestRunNum);
			
			if(arrBaselineValues != null && arrBaselineValues.length > 0)
		    	testNameOfBaseLine = arrBaselineValues[0];
			else
				testNameOfBaseLine = "";
		}
		catch(Exception e)
		{
			
		}
		return new String[] {testNameOfCurrentTest, testNameOfBaseLine};
	}
	
	/**
	 * Appends the DESCRIPTION lines of a test case's testcase.conf to the run's trDetail.conf.
	 * checkStatusFile needs project, subproject and test case segments before its last slash; a
	 * shorter path, a path escape or an I/O error is only logged.
	 */
	public void writeTestCaseDescription(String checkStatusFile, String username, String selectedProfile, String testRunNum)
	{
		try
		{
			logger.debug("writeTestCaseDescription Method called. ");
			StringBuffer stringBuffer = new StringBuffer();
			String line="";
			String strDesc = "";
			String usr = "";
			
			// Example: proj/sub/tc1/status.conf gives project proj, subproject sub and test case
			// tc1; the file name itself is not used.
			int indx = checkStatusFile.lastIndexOf("/");
			String projectSubproject = checkStatusFile.substring(0,indx);
			String[] strProject = projectSubproject.split("/");
			String project = strProject[0];
			String subproject = strProject[1];
			String testCaseName = strProject[2];
			
			// One fixed account name is mapped to admin for the test-asset path lookup; every
			// other user keeps its own name.
			if(username.equals("dorrerio")) usr = "admin";
    		else	usr = username;
				
			String testCasesDir = TestAssetUtility.getTAPath(usr, selectedProfile, project, subproject)+"testcases/";
			// checkWithin throws IOException when the test case name would lead outside the
			// testcases directory, which ends the method through the catch.
			File filePath = new File(checkWithin(testCasesDir, testCasesDir + testCaseName +"/testcase.conf"));
			
			if(filePath.exists())
			{	
				FileReader fin = new FileReader(filePath);
				BufferedReader bin = new BufferedReader(fin);
				while((line=bin.readLine()) != null)
				{
					if(line.startsWith("DESCRIPTION"))
					{
						// Keeps the text after the first space; a bare DESCRIPTION line without a
						// space has indexOf -1 and is kept whole.
						line = line.substring(line.indexOf(" ")+1, line.length());
						stringBuffer.append(line);
						stringBuffer.append("\n");
					}	
				}	
				fin.close();	
				strDesc = stringBuffer.toString();
			}
			else
			{
				// A missing testcase.conf still writes a single space.
				strDesc =" ";
			}
			logger.debug("Description to be written in file = {}",strDesc);
			String logsDir = Config.getWorkPath() + "/logs";
			// FileWriter opens trDetail.conf in append mode, so each call adds the description
			// again.
			File fileTrDetails = new File(checkWithin(logsDir, logsDir + "/TR"+testRunNum+"/trDetail.conf"));		
			FileWriter fw = new FileWriter(fileTrDetails,true);	
			BufferedWriter bw=new BufferedWriter(fw);	
			bw.write(strDesc);	
			bw.close();
		}
		catch (Exception e)
		{
			logger.error("Exception - {}", e);
	    }
	}
	
	/*API to Evaluate Rule for Test Suite Report*/
	public ArrayList<CheckRuleResultInstance> evaluateProfileRuleForTestSuite( String profileName, CheckScriptDTO checkscriptDTO, HtmlReportRequestDTO reqDTO, ArrayList<Integer> testRunList, ArrayList<String> gCtxArrayList)
	{
		// Order matters: createCheckRuleArray also appends every Rule line to the run's
		// TestRule.data and adds each graph context as JSON to gCtxArrayList; expressionData is
		// then cleared so processRule's per-rule index starts at zero; only then are results
		// evaluated and written.
		logger.debug("evaluateProfileRuleForTestSuite method called for profileName: {}", profileName);
		
		//Converting Profile Rule to Array of CheckRuleInstance
		ArrayList<CheckRuleInstance> checkRuleInstanceList = this.createCheckRuleArray(profileName,reqDTO.getUsername(), reqDTO.getSelectedProfile(), reqDTO.getTestRun(), reqDTO, gCtxArrayList);
		
		logger.debug("check rule instance: {}", checkRuleInstanceList.toString());
		
		expressionData.clear();	
		
		
		ArrayList<CheckRuleResultInstance> checkRuleResultInstanceList = processRule(checkRuleInstanceList, reqDTO.isNDE(), checkscriptDTO, Integer.parseInt(reqDTO.getTestRun()), testRunList, reqDTO);
	
		logger.debug("check rule result: {}", checkRuleResultInstanceList.toString());
		
		// A profile name like p/s/prof is split into project/subproject p/s and file prof; without
		// a slash the result goes under default/default and the whole name is kept.
		int idx = profileName.lastIndexOf("/");
		String projectSubproject = "default/default";
		if(idx>=0) 
			projectSubproject = profileName.substring(0,idx);

		profileName = profileName.substring(idx+1);
		writeCheckRuleResult(checkRuleResultInstanceList,projectSubproject, profileName,reqDTO.getTestRun());
		
		return checkRuleResultInstanceList;
	}

	/*Creating Check Rule Array*/
	public ArrayList<CheckRuleInstance> createCheckRuleArray( String checkprofileName, String username, String profile, String testRun, HtmlReportRequestDTO reqDTO, ArrayList<String> gCtxArrayList)
	{
		// Reads the check profile file and produces one CheckRuleInstance per graph definition and
		// common vector name. The file resolves under the test-asset checkprofile directory of the
		// project and subproject taken from checkprofileName, or default/default without a slash.
		// A failing rule line is logged and the rest of it skipped; a failure opening the file
		// returns an empty list.
		try
		{

			int idx = checkprofileName.lastIndexOf("/");
			String profilePath;
			String projectSubproject = "default/default";
			if(idx != -1) projectSubproject = checkprofileName.substring(0,idx);
			checkprofileName = checkprofileName.substring(idx + 1);
			String checkProfileDir = getCheckProfilePathWithProjectSubProject(projectSubproject, username, profile);
			profilePath = checkWithin(checkProfileDir, checkProfileDir+"/" +checkprofileName);

			logger.debug("createCheckRuleArray Method called with projectSubproject {} and profileName {} ", projectSubproject, checkprofileName);
			BufferedReader br = new BufferedReader(new FileReader (profilePath));

			String line = "";	
			ArrayList<CheckRuleInstance> arrCheckRuleInstance = new ArrayList<CheckRuleInstance>();

			while((line = br.readLine()) != null)
			{
				// Only lines whose trimmed text starts with Rule are used; comment and blank lines
				// already fail that first test.
				if(!line.trim().startsWith("Rule") || line.startsWith("#") || line.startsWith("//") || line.length() == 0)
					continue;

				// The line is appended to TestRule.data before the state check, so disabled rules
				// are recorded too.
				checkRule(line,testRun);

				String[] arrLineData = CheckProfileEvaluator.convertStringToArrayByPipeSeparator(line);

				// A rule whose state field is exactly No is disabled and produces no instances.
				if(arrLineData[STATE_INDEX].equals("No"))
					continue;

				try
				{
					// The graph-definition field may hold several definitions; each becomes its
					// own set of instances sharing the rule's other fields.
					String arrTempRuleLine[] = CheckProfileEvaluator.convertStringToArray(arrLineData[GRAPH_DEFINITION_INDEX]);

					if(arrTempRuleLine == null || arrTempRuleLine.length == 0)
					{
						logger.debug("arrTempRuleLine is null or zero length for string {} ", arrLineData[GRAPH_DEFINITION_INDEX]);
						continue;
					}

					for(int i =0; i<arrTempRuleLine.length; i++)
					{
						String ruleLine = arrTempRuleLine[i];
						// replaceExpression turns Avg(102.1.Login)>500 into a0>500 with a0 mapped
						// to group 102, graph 1 and vector PerfTest>Login; retainCommonGraphValues
						// then settles the vector names shared by multi-vector references.
						InnerObject innerObject = this.replaceExpression(ruleLine, Integer.parseInt(testRun), reqDTO);
						
						InnerObject innerObjectCommonGraphs = this.retainCommonGraphValues(innerObject);
						String replacedExpression = innerObjectCommonGraphs.getExpression();
						logger.debug("replacedExpression: {}",replacedExpression);
						OuterAttribute outerAttribute = innerObjectCommonGraphs.getOuterAttribute();

						HashMap<String,InnerObjectNew> graphsMap = innerObjectCommonGraphs.getGraphsMap();
						ArrayList<String> commonStrVecName = innerObjectCommonGraphs.getCommonStrVecName();
						Set<String> replace = graphsMap.keySet();
						

						// One instance per common vector: a rule over vectors Login and Logout
						// yields two instances whose expressions each name one vector, and NA
						// yields exactly one.
						for(int j =0; j<commonStrVecName.size(); j++)
						{
							HashMap<String, TestRunDataObject> map = new HashMap<>();
							CheckRuleInstance chkRuleInstance = new CheckRuleInstance();
							VectExp replacedStr = new VectExp();
							Iterator<String> replaceStrings = replace.iterator();

							String exp =  replacedExpression;

							// With an outer attribute, its placeholder key is swapped back to the
							// attribute name and recorded with isOuter true, so it is skipped when
							// graph contexts are built below.
							if(outerAttribute.getAttribute()!=null)
							{
								exp = exp.replaceAll(outerAttribute.getAttributeKey(), outerAttribute.getAttribute());
								TestRunDataObject testRunObj = new TestRunDataObject();
								testRunObj.setAttribute(outerAttribute.getAttribute());
								testRunObj.setOuter(true);
								testRunObj.setOper((byte) 1);
								testRunObj.setExpression(outerAttribute.getAttribute()+"(");
								map.put(outerAttribute.getAttributeKey(), testRunObj);	
							}

							logger.debug("exp {}", exp);
							// Each placeholder is replaced by its Attr(group.graph.vector[,value])
							// text; the TestRunDataObject filled by replaceExpParsingMap carries
							// the ids used for the graph context. The vector and metadata kept for
							// the instance are those of the last placeholder handled.
							while(replaceStrings.hasNext()) 
							{
								TestRunDataObject testRunObj = new TestRunDataObject();
								String replacedExp = replaceStrings.next();
								replacedStr = replaceExpParsingMap(replacedExp, graphsMap, commonStrVecName.get(j), testRunObj);
								logger.debug("vector name: {}",replacedStr.getStrVecName());
								testRunObj.setOper((byte) 0);
								testRunObj.setOuter(false);
								testRunObj.setExpression(replacedStr.getExpression());
								map.put(replacedExp, testRunObj);	
								// Only the first occurrence is replaced, so each key is
								// substituted once: a0>500 becomes Avg(102.1.PerfTest>Login)>500.
								exp = exp.replaceFirst(replacedExp, replacedStr.getExpression());
							}

							chkRuleInstance.setVectorName(replacedStr.getStrVecName());
							chkRuleInstance.setMetadata(replacedStr.getMetadata());
							chkRuleInstance.setGraphDefinition(exp);
							chkRuleInstance.setExpression(innerObject.getExp());

							// Rule id and the numeric fields are parsed per instance; a
							// non-numeric rule id throws and skips the rest of the line, while a
							// bad percentage is logged and leaves 0.
							int ruleId = Integer.parseInt(arrLineData[RULE_ID_INDEX]);
							chkRuleInstance.setRuleId(ruleId);
							String ruleName = arrLineData[RULE_NAME_INDEX];
							chkRuleInstance.setRuleName(ruleName);

							String ruleType = arrLineData[RULE_TYPE_INDEX];
							if(ruleType.equalsIgnoreCase("Check Rules"))
								chkRuleInstance.setRuleType((byte) 0);
							else
								chkRuleInstance.setRuleType((byte) 1);

							int percentChange = 0;
							try{
								percentChange = Integer.parseInt(arrLineData[PERCENTAGE_CHANGE_INDEX]);
							}catch (Exception e){
								logger.error(" Exception percentChange can not calculate as {} not an integer.", arrLineData[PERCENTAGE_CHANGE_INDEX]);
							}

							chkRuleInstance.setPercentChange(percentChange);

							boolean expectedResult = Boolean.parseBoolean(arrLineData[EXPECTED_RESULT_INDEX]);	
							chkRuleInstance.setExpectedResult(expectedResult);

							boolean state = Boolean.parseBoolean(arrLineData[STATE_INDEX]);	
							chkRuleInstance.setState(state);

							String ruleUpdatedBy = arrLineData[LAST_UPDATED_BY_INDEX];	
							chkRuleInstance.setLastUpdatedBy(ruleUpdatedBy);

							String ruleUpdatedOn = arrLineData[LAST_UPDATED_ON_INDEX];	
							chkRuleInstance.setLastUpdatedOn(ruleUpdatedOn);

							String ruleDescription = arrLineData[RULE_DESC_INDEX];	
							chkRuleInstance.setRuleDescription(ruleDescription);
							
							if(arrLineData.length > PRODUCTION_VALUE_INDEX && arrLineData.length > STRESS_VALUE_INDEX)
							{
								double productionValue = Double.parseDouble(arrLineData[PRODUCTION_VALUE_INDEX]);
								chkRuleInstance.setProductionValue(productionValue);
								double stressValue = Double.parseDouble(arrLineData[STRESS_VALUE_INDEX]);
								chkRuleInstance.setStressValue(stressValue);
							}
							else
							{
								chkRuleInstance.setProductionValue(0.00);
								chkRuleInstance.setStressValue(0.00);
							}
							ArrayList<GraphContext> graphContext = new ArrayList<GraphContext>();

							int count =0;

							// Every non-outer entry becomes a GraphContext for the data fetch and
							// its JSON is appended to the caller's gCtxArrayList; any entry with a
							// percent value marks the whole instance as percentile, which switches
							// processRule to data types 6 and 7.
							for (Map.Entry<String, TestRunDataObject> mapobj  : map.entrySet()) 
							{
								if(mapobj.getValue() != null && !mapobj.getValue().isOuter())
								{
									TestRunDataObject value = mapobj.getValue();

									GraphContext gctx = makeGraphContextObj(Integer.parseInt(value.getStrGroupId()), Integer.parseInt(value.getStrGraphId()), value.getStrVecName(), value.getMetaData());	
									graphContext.add(gctx);

									logger.debug("gCtx data in loop : {}", gctx);
									Gson gson = new GsonBuilder().create();
									String gCtx = gson.toJson(gctx);
									gCtxArrayList.add(gCtx);

									if(value.getPercentValue() != null && !value.getPercentValue().isEmpty())
										chkRuleInstance.setPercentile(true);
									count ++;
								}
							}
							GraphContext[] arr = new GraphContext[graphContext.size()];
							arr = graphContext.toArray(arr);
							chkRuleInstance.setGraphcontext(arr);


							arrCheckRuleInstance.add(chkRuleInstance);
						}
					}
				}
				catch(Exception ex)
				{
					// The catch sits inside the line loop, so one bad rule line only loses its
					// remaining instances and reading continues with the next line.
					logger.error("Exception = ", ex);
					continue;
				}
			}

			br.close();
			return arrCheckRuleInstance;
		}
		catch(Exception ex)
		{
			logger.error("Exception = ", ex);
			return new ArrayList<CheckRuleInstance>();
		}

	}
	
	/*Get CheckProfile path For Project and Subproject*/
	public String getCheckProfilePathWithProjectSubProject(String projectSubProject, String username, String selectedProfile)
	{
	    // Expects at least one slash in projectSubProject; the first two segments are project and
	    // subproject, and the result is the test-asset path followed by checkprofile/.
	    String[] arrOfStr = projectSubProject.split("/");
	    String project=arrOfStr[0];
	    String subproject=arrOfStr[1];
	    String usr ="";
		
		if(username.equals("dorrerio")) usr = "admin";
		else usr = username;
		StringBuilder builder = new StringBuilder();
		
		String path ="";
		TestAssetUtility testAssetUtility = new TestAssetUtility();
		path = builder.append(testAssetUtility.getTAPath(usr, selectedProfile, project, subproject)).append("checkprofile/").toString();
		return path;

	}
	/*Replacing Expression and Parsing Group Id, Graph Id and Vector Name */
	public InnerObject replaceExpression(String arrLineData, int testRunNum, HtmlReportRequestDTO reqDTO)
	{
		// Converts one graph definition into a placeholder expression: each attribute call
		// Attr(group.graph.vector[,...][,value]) becomes a key a<counter> in graphsMap, with an
		// InnerObjectNew holding ids, vectors, metadata and an optional trailing number. Tokens
		// come from getParsedExp after encodeSpecialChar masks characters that must not split.
		// Errors inside the loop are logged and the object built so far is returned.
		logger.debug("replaceExpression Method Called with line data {} ", arrLineData);
		HashMap<String, InnerObjectNew> graphsMap = new HashMap<>();
		StringBuffer expBuffer = new StringBuffer();
		int counter =0;
		// Masks < and > inside parentheses and (, ) and / inside braces so getParsedExp does not
		// split hierarchies like Tier>Server; decodeSpecialChar restores them in each token.
		arrLineData = encodeSpecialChar(arrLineData);
		ArrayList<String> parsedDataEncoded = getParsedExp(arrLineData);
		ArrayList<String> parsedData = decodeSpecialChar(parsedDataEncoded);

		OuterAttribute outerAttribute = new OuterAttribute();

		ArrayList<String> expression = new ArrayList<String>();

		try
		{
			int count = 0;
			ArrayList<InnerObjectNew> arrInnerObjects = new ArrayList<InnerObjectNew>();
			for(int r =0; r<parsedData.size(); r++)
			{
				String tempExp = parsedData.get(r).trim();

				// A token starting with a comma keeps the comma in the output and is parsed
				// without it.
				if(tempExp.trim().startsWith(","))
				{
					String operator = tempExp.trim().substring(0,1);
					expBuffer.append(operator);
					tempExp = tempExp.trim().substring(1, tempExp.length()).trim();
				}

				// An attribute token is followed by ( and then its argument, hence the jump of
				// two. If the argument is itself an attribute, the first one becomes the outer
				// attribute (recorded only once) and the real argument lies two tokens further.
				if(getAttributeOperators(tempExp)!=-1)
				{
					InnerObjectNew innerObjectNew = new InnerObjectNew();
					innerObjectNew.setAttributeName(tempExp);
					ArrayList<String> arrVecTemp = new ArrayList<String>();

					String strGroupId = "";
					String strGraphId = "";
					String strVecName = "";

					r = r+2;
					tempExp = parsedData.get(r).trim();

					if(getAttributeOperators(parsedData.get(r).trim())!=-1)
					{
						if(count == 0)
						{
							outerAttribute.setAttribute(parsedData.get(r-2).trim());
							count++;
						}
						innerObjectNew.setAttributeName(tempExp);
						r = r+2;
						tempExp = parsedData.get(r).trim();
					}


					// Arguments are comma-separated group.graph.vector items, optionally ending in
					// a number such as 95 that is stored as the percentile or moving-average value
					// instead of being read as a graph.
					String[] arrSplitWithComma = tempExp.split("\\,");
					
					int length = arrSplitWithComma.length;

					if(isNumeric(arrSplitWithComma[arrSplitWithComma.length-1]))
					{
						innerObjectNew.setPercOrMovAvgValue(arrSplitWithComma[arrSplitWithComma.length-1]);
						length = length-1;
					}

					for(int j = 0; j < length; j++)
					{	
						try
						{
							// The limit of 3 keeps dots inside the vector, so 102.1.a.b gives
							// vector a.b; an item with no dot gets fixed label strings instead of
							// ids.
							String[] arrSplitWithDot = arrSplitWithComma[j].split("\\.",3);

							if(arrSplitWithDot.length == 1)
							{
								strGroupId = "Group Id";
								strGraphId = "Graph Id";
								strVecName = "Vector Name";
							}
							else
							{
								strGroupId = arrSplitWithDot[0];
								strGraphId = arrSplitWithDot[1];
								strVecName = arrSplitWithDot[2];


								logger.debug("strGroupId: {} , strGraphId : {}, strVecName: {} ", strGroupId, strGraphId, strVecName);

								
								//Condition for vector groups
								long grpId = Long.parseLong(strGroupId);
								logger.debug("Group ID : {}",grpId);
								if (grpId < this.MON_GDF_CM_START_RPT_GRP_ID)
								{
									if (!strVecName.startsWith("PerfTest"))
									{
										if (Vector_Group_Id_List.contains(grpId))
										{
											strVecName = "PerfTest" + ">" + strVecName;
										} 
										else 
										{
											strVecName = "PerfTest";
										}
									}
								}
								logger.debug("Modified Vector Name after Condition : {}",strVecName);
								
								// getGroupInfo runs once per argument item, so each item costs one
								// group request; the matching group's hierarchy becomes the
								// metadata. A failure here is swallowed by the empty catch and
								// that item's vector is not recorded.
								List<GroupDescriptionCtx> groupCtx = this.getGroupInfo(testRunNum, reqDTO);
								if(groupCtx.size() > 0)
								{
									for(GroupDescriptionCtx group : groupCtx)
									{
										if(group.getMgId() == Integer.parseInt(strGroupId))
										{
											String hierarch = group.getHierarchicalComponent();

											innerObjectNew.setMetaData(hierarch);

											logger.debug("meta data: {}",hierarch);

										}
									}
								}

								// NA, PATTERN-prefixed and All vectors are kept without the change
								// flag, so retainCommonGraphValues does not intersect them; the
								// PATTERN prefix is cut off (7 characters, or 16 with PerfTest> in
								// front).
								if(strVecName.trim().equals("NA"))
								{
									innerObjectNew.setChangeFlag(false);
									arrVecTemp.add(strVecName);
								}
								else if(strVecName.trim().startsWith("PATTERN"))
								{
									strVecName = strVecName.substring(7);
									innerObjectNew.setChangeFlag(false);
									arrVecTemp.add(strVecName);
								}
								else if(strVecName.trim().startsWith("PerfTest>PATTERN"))
								{
									strVecName = strVecName.substring(16);
									innerObjectNew.setChangeFlag(false);
									arrVecTemp.add(strVecName);
								}
								else if(strVecName.trim().toUpperCase().equals("ALL"))
								{
									arrVecTemp.add(strVecName);
									innerObjectNew.setChangeFlag(false);
								}
								else
								{
									arrVecTemp.add(strVecName);
								}
							}

						}
						catch(Exception e)
						{

						}
					}
					// Keys are a0, a1 and so on in order of appearance; counter also advances for
					// an outer attribute key and for each split vector, so numbers can skip.
					String key = "a"+counter;

					// With an outer attribute and several vectors, each vector gets its own key
					// and InnerObjectNew, and the output reads like aK(aK+1,aK+2) with the outer
					// key first; these entries have the change flag off and are not intersected.
					if(outerAttribute.getAttribute()!=null && count ==1)
					{
						expBuffer.append("a"+counter+"(");

						outerAttribute.setAttributeKey("a"+counter);
						counter ++;
						key = "a"+counter;

						if(arrVecTemp.size()>1)
						{
							for(int i=0; i< arrVecTemp.size(); i++)
							{
								InnerObjectNew obj = new InnerObjectNew();
								obj.setAttributeName(innerObjectNew.getAttributeName());
								obj.setStrGraphId(strGraphId);
								obj.setStrGroupId(strGroupId);
								obj.setPercOrMovAvgValue(innerObjectNew.getPercOrMovAvgValue());
								ArrayList<String> vecname = new ArrayList<>();
								vecname.add(arrVecTemp.get(i));
								obj.setStrVecName(vecname);
								obj.setChangeFlag(false);
								graphsMap.put(key, obj);
								counter++;

								tempExp = key;
								key = "a"+counter;
								arrInnerObjects.add(obj);
								if(i==0)
									expBuffer.append(tempExp);
								else
									expBuffer.append(","+tempExp);

							}

							expression.add(tempExp);
							tempExp = "";
							r++;
						}
						count ++;
					}
					counter = counter+1;

					// In the plain case one key covers the whole item; more than one vector sets
					// the change flag so retainCommonGraphValues intersects the lists. r moves
					// past the closing parenthesis, which is therefore not copied.
					if( (outerAttribute.getAttribute()!=null && arrVecTemp.size()==1) || (outerAttribute.getAttribute()==null))
					{
						innerObjectNew.setStrGraphId(strGraphId);
						innerObjectNew.setStrGroupId(strGroupId);
						innerObjectNew.setStrVecName(arrVecTemp);

						if(arrVecTemp.size()>1)
							innerObjectNew.setChangeFlag(true);

						graphsMap.put(key, innerObjectNew);

						tempExp = key;
						r = r+1;
						arrInnerObjects.add(innerObjectNew);
					}

				}

				// Operators and constants are copied through; a lone ) is kept in the output text
				// but not in the exp token list.
				expBuffer.append(tempExp);
				if(!tempExp.equals(")"))
				{
					expression.add(tempExp);
				}


			}

		}
		catch(Exception e)
		{
			logger.error("Exception {} ", e);
		}
		
		InnerObject innerObject = new InnerObject();
		innerObject.setExpression(expBuffer.toString());
		innerObject.setGraphsMap(graphsMap);
		innerObject.setOuterAttribute(outerAttribute);
		innerObject.setExp(expression);
		
		return innerObject;
	}
	/**
	 * Intersects the vector lists of the graph references that carry more than one vector (change
	 * flag set), giving the vectors for which createCheckRuleArray builds one instance each.
	 * Example: a0 over Login, Search, Logout and a1 over Login, Logout give Login, Logout.
	 * retainAll changes the stored lists themselves. When no list was set, NA is used; an empty
	 * intersection leaves an empty list and the rule yields no instances.
	 */
	public InnerObject retainCommonGraphValues(InnerObject innerObject)
	{
		HashMap<String,InnerObjectNew> graphsMap = innerObject.getGraphsMap();
		
		Iterator<Entry<String, InnerObjectNew>> entries = graphsMap.entrySet().iterator();
		
		ArrayList<ArrayList<String>> allStrVecName = new ArrayList<>();
		
		while (entries.hasNext()) 
		{
			Map.Entry<String, InnerObjectNew> entry = entries.next();
			InnerObjectNew innerObjectNew = entry.getValue();
			
			ArrayList<String> strVecName = innerObjectNew.getStrVecName();
			
			if(innerObjectNew.isChangeFlag())
				allStrVecName.add(strVecName);
		
		}
		
		ArrayList<String> tempArrName = new ArrayList<>();
		
		if(!allStrVecName.isEmpty())
		{	
			tempArrName = allStrVecName.get(0);
		
			for(int i=1; i< allStrVecName.size(); i++)
			{
				allStrVecName.get(i).retainAll(tempArrName);
				tempArrName = allStrVecName.get(i);
			}		
			innerObject.setCommonStrVecName(tempArrName);
		}
		
		if(null == innerObject.getCommonStrVecName())
		{
			tempArrName.add("NA");
			innerObject.setCommonStrVecName(tempArrName);
		}
		
		return innerObject;
	}
	/**
	 * Rebuilds the text of one placeholder key: a0 becomes Avg(102.1.PerfTest>Login), or with
	 * trailing value 95 something like Percentile(10002.3.Login,95). The same ids, vector,
	 * metadata and percent value are written into testRunObj. When the key is not in the map, the
	 * returned expression and vector are empty.
	 */
	public VectExp replaceExpParsingMap(String parsedExp, HashMap<String, InnerObjectNew> graphMap, String commonStrVecName, TestRunDataObject testRunObj)
	{
		String changedExp = new String(parsedExp); 
		String changedExpNew = "";
		
		
		String vecName = "";
		String metadata = "";
		Iterator<Entry<String, InnerObjectNew>> entries = graphMap.entrySet().iterator();
		
		while (entries.hasNext()) 
		{
			Map.Entry<String, InnerObjectNew> entry = entries.next();
	
			InnerObjectNew innerObjectNew = entry.getValue();
			
			if(entry.getKey().equalsIgnoreCase(parsedExp)){
				metadata = innerObjectNew.getMetaData();
				
				String value;
				// A reference with the change flag has several vectors, so it takes the common
				// vector chosen in createCheckRuleArray; otherwise its first vector is used.
				if(innerObjectNew.isChangeFlag())
				{
					value = innerObjectNew.getAttributeName()+"("+innerObjectNew.getStrGroupId()+"."+innerObjectNew.getStrGraphId() + "." + commonStrVecName;
					vecName = commonStrVecName;
				}
				else
				{
					value = innerObjectNew.getAttributeName()+"("+innerObjectNew.getStrGroupId()+"."+innerObjectNew.getStrGraphId();
					
					if(innerObjectNew.getStrVecName() != null && innerObjectNew.getStrVecName().size() >0){
						value= value + "." + innerObjectNew.getStrVecName().get(0);	
						vecName = innerObjectNew.getStrVecName().get(0);
					}
				}
				// A trailing number is appended as a second argument and stored as the percent
				// value, which later selects a percentile element.
				if (innerObjectNew.getPercOrMovAvgValue().equals(""))
				{
					value = value + ")";
					testRunObj.setPercentValue(null);
				}
				else
				{	
					value = value + "," + innerObjectNew.getPercOrMovAvgValue()+")";	
					testRunObj.setPercentValue(innerObjectNew.getPercOrMovAvgValue());
				}
								
				testRunObj.setAttribute(innerObjectNew.getAttributeName());
				testRunObj.setStrGroupId(innerObjectNew.getStrGroupId());
				testRunObj.setStrGraphId(innerObjectNew.getStrGraphId());
				testRunObj.setStrVecName(vecName);
				testRunObj.setMetaData(innerObjectNew.getMetaData());

				changedExpNew = changedExp.replace(entry.getKey(), value);
			}
		}
		VectExp vectExp = new VectExp();
		
		vectExp.setStrVecName(vecName);
		vectExp.setMetadata(metadata);
		vectExp.setExpression(changedExpNew);
		
		return vectExp;
	}
	
	/**
	 * Builds the request context for one graph: a measure with group and graph ids and mg type NA,
	 * global metric id -1, and a subject from makeSubject when metadata is given; null metadata
	 * leaves a subject with no tags set. The transaction stats group gets the metric name
	 * Transaction%20Stats, others an empty name. Exceptions are logged and the partly built
	 * context is returned.
	 */
	public GraphContext makeGraphContextObj(int groupId, int graphId, String vecName, String metadata)
	{
		GraphContext graphcontext = new GraphContext();
		try
		{
			
			SubjectContext subject = new SubjectContext();
			MeasureCtx measure = new MeasureCtx();
			
			if (groupId == ReportUtils.TRANSACTION_STATS_GROUP_ID)
				measure.setMetric("Transaction%20Stats");
		    else 
		    	measure.setMetric("");
		    
			measure.setMetricId(graphId);
		    measure.setMg("");
		    measure.setMgId(groupId);
		    measure.setMgType("NA");
		    
		    	if(metadata != null)
		    	{    		
		    		subject = makeSubject(vecName, metadata);

		    	}   		
		    logger.debug("subject: {}", subject);
		    graphcontext.setMeasure(measure);
			graphcontext.setSubject(subject);
			graphcontext.setGlbMetricId("-1");
			
		}
		catch(Exception e)
		{
			logger.debug("Exception {}", e);
		}
		return graphcontext;
	}
	
	/**
	 * Creates one result template per rule in the same order, so processRule can pair instance i
	 * with template i; only descriptive fields are copied, values come later.
	 */
	private ArrayList<CheckRuleResultInstance> getCheckRuleResultInstanceList(ArrayList<CheckRuleInstance> checkRuleInstanceList)
	{
		ArrayList<CheckRuleResultInstance> arrCheckRuleResultInstance = new ArrayList<CheckRuleResultInstance>();

		for(int i=0; i < checkRuleInstanceList.size(); i++)
		{
			CheckRuleResultInstance checkRuleResultInstance = new CheckRuleResultInstance();
			CheckRuleInstance checkRuleInstance = checkRuleInstanceList.get(i);
			checkRuleResultInstance.setRuleName(checkRuleInstance.getRuleName());
			checkRuleResultInstance.setMessage(checkRuleInstance.getRuleDescription());		
			logger.debug("vector name: {}", checkRuleInstance.getVectorName());
			checkRuleResultInstance.setVectorName(checkRuleInstance.getVectorName());
			checkRuleResultInstance.setMetadata(checkRuleInstance.getMetadata());
			checkRuleResultInstance.setCondition (checkRuleInstance.getGraphDefinition());
			checkRuleResultInstance.setRuleType (checkRuleInstance.getRuleType());
			checkRuleResultInstance.setDisplayName(checkRuleInstance.getRuleDescription());
			checkRuleResultInstance.setProductionVal(checkRuleInstance.getProductionValue());
			checkRuleResultInstance.setStressVal(checkRuleInstance.getStressValue());
			arrCheckRuleResultInstance.add(checkRuleResultInstance);
		}
		return arrCheckRuleResultInstance;
	}
	
	/**
	 * Evaluates each rule instance: rewrites its graph definition into variables with
	 * parseExpression, builds an exp4j Expression, fetches the rule's graphs for every run and
	 * computes values per run. Results are keyed by metadata, vector, group, graph and definition
	 * text; the current run creates entries and the other runs attach values to matching entries.
	 * Only current-run entries are returned, in creation order, so a rule whose expression fails
	 * to build or whose current run has no series contributes nothing.
	 */
	public ArrayList<CheckRuleResultInstance> processRule(ArrayList<CheckRuleInstance> checkRuleInstanceList, boolean isNDE, CheckScriptDTO checkscriptdto, int testRun, ArrayList<Integer> testRunList, HtmlReportRequestDTO reqDTO)
	{
		ArrayList<CheckRuleResultInstance> checkRuleResultInstanceList = getCheckRuleResultInstanceList(checkRuleInstanceList);
		
		LinkedHashMap<String, CheckRuleResultInstance> checkRuleArray = new LinkedHashMap<>();

		for(int i=0; i < checkRuleInstanceList.size(); i++)
		{
			CheckRuleInstance checkRule = checkRuleInstanceList.get(i);
			CheckRuleResultInstance checkRuleResultInstance = checkRuleResultInstanceList.get(i);
			StringBuffer errMsg = new StringBuffer();
			String arrLineData = checkRule.getGraphDefinition();
			logger.debug("arrLineData: {}",arrLineData);
			// parseExpression also appends this rule's token map to expressionData, which
			// expressionData.get(i) below relies on; it has to run once per rule and in rule
			// order.
			StringBuilder exp = parseExpression(arrLineData);
		
			// Derived means the placeholder expression still holds an arithmetic, logical, AVG or
			// SUM operator, e.g. a1+a2>500; such a rule is evaluated once per run over all series
			// instead of once per series.
			if(checkDerivedRule(exp.toString()))
			{
				checkRuleResultInstance.setDerived(true);
			}
			logger.debug("exp: {} errMsg: {}",exp, errMsg);
			Expression expBuild = null;
			try
			{
				// calculateExpValue gives the comparison operator a body that returns its left
				// operand, so evaluate() yields the measured left-hand value rather than true or
				// false; AVG and SUM are registered as custom functions.
				expBuild = new ExpressionBuilder(exp.toString())
						.function(calculateAvgValue("AVG"))
						.function(calculateSum("SUM"))
						.operator(calculateExpValue(exp.toString()))
						.build(); 

			}
			catch(Exception e)
			{
				checkRuleResultInstance.setError(e.toString());
				logger.error("Rule : {} "+ arrLineData);
				logger.error("Exception : {} "+ e);
				continue;
			}
			
			if(exp.toString() != null && errMsg.toString().trim().equals(""))
			{		
				int[] datatype = null;

				// Percentile rules request data types 6 and 7 only; other rules request 0 to 6.
				if(checkRule.isPercentile())
				{
					 datatype = new int[] { 6, 7} ;
				}
				else
				{
					datatype = new int[] { 0, 1, 2, 3, 4, 5, 6};
				}
				//list for key of trend test run
				ArrayList<String> trkey = new ArrayList<>();
				
				ArrayList<String> expression = new ArrayList<String>(Arrays.asList(exp.toString().split("")));
				LinkedHashMap<String, DataResponseDTO> dataResponse = getDataFromTSDBForCICDReport(datatype, checkRule.getGraphcontext(), testRunList, checkscriptdto, reqDTO);

				//rearrange the key of hashmap and give priority to current testrun
				DataResponseDTO value = dataResponse.get(Integer.toString(testRun));
				// The current run is moved to the front, with a null value if it returned nothing,
				// because the other runs can only attach values to entries the current run has
				// already put into checkRuleArray.
				dataResponse.remove(Integer.toString(testRun));
				LinkedHashMap<String, DataResponseDTO> map = (LinkedHashMap) dataResponse.clone();
				dataResponse.clear();
				dataResponse.put(Integer.toString(testRun), value);
				// the rests values
				dataResponse.putAll(map);
				
				for (Map.Entry<String, DataResponseDTO> response : dataResponse.entrySet())
				{
					String tr = response.getKey();
					logger.debug("tr = "+tr +", initial testrun = "+checkscriptdto.getInitialTestRunNum()+", previous test run = "+checkscriptdto.getPreviousTestRunNum());

					DataResponseDTO resp = response.getValue();
					
					
					if(resp != null && resp.getGrpData() != null)
					{		
						
						for(int k=0; k < resp.getGrpData().getMFrequency().size(); k++)
						{
							ResponseGraphData respData = resp.getGrpData().getMFrequency().get(k);
							
							if(respData != null)
							{											
								for(int l=0; l< respData.getData().size(); l++)
								{
									ResponseMetricData metricData = respData.getData().get(l);
									logger.debug("metric data: {}",metricData);
									boolean isInside = false;
									
									if(Integer.parseInt(tr) == testRun)
									{
										isInside = true;
										logger.debug("inside current testrun."+testRun);
										CheckRuleResultInstance checkrule = new CheckRuleResultInstance();
										String key ="";
										if(metricData.getSubject().getTags().size() >0)
										{
											String vecName = metricData.getSubject().getTags().get(0).getsName();
											String metadata = metricData.getSubject().getTags().get(0).getsMeta();
											ResultValue resultValue = null;
											
											if(checkRuleResultInstance.isDerived())
											{
												resultValue = replaceVariable(expression, respData, expressionData.get(i), checkRule.getExpectedResult(),testRun, expBuild, reqDTO);
											}
											else
											{
												resultValue = replaceVariableAndCreateExp(expression, metricData, expressionData.get(i), checkRule.getExpectedResult(),testRun, metadata, vecName, expBuild, reqDTO);	
											}
											// Example key:
											// Tier_PerfTest>Login_102_1_Avg(102.1.PerfTest>Login)>500.
											// Other runs rebuild the key from their own series, so
											// a vector or metadata that differs between runs finds
											// no entry there.
											key =  metadata + "_"+vecName+"_"+metricData.getMeasure().getMgId()+"_"+metricData.getMeasure().getMetricId() +"_"+ arrLineData;
											
											try 
											{
												GraphContext gCtxData = this.makeGraphContextObj(metricData.getMeasure().getMgId(), metricData.getMeasure().getMetricId(), vecName, metadata);
												logger.debug("gCtx data: {}", gCtxData);
												
												Gson gson = new GsonBuilder().create();					
												String gCtx = gson.toJson(gCtxData);
												
												gCtx = "{\"gCtx\":[" + gCtx.trim() + "]}";
												logger.error("GraphContextObject : {}",gCtx);
											
												checkrule.setgCtx(gCtx);
												logger.debug("checkrule gCtx data: {}", checkrule.getgCtx());
											} 
											catch (Exception e) 
											{
												logger.error("error: {}", e);
												e.printStackTrace();
											}
											
											
											
											// Status is true when the rule's expected result
											// equals the result flag returned in ResultValue.
											if((checkRule.getExpectedResult() && resultValue.getResult()) || (!checkRule.getExpectedResult() && !resultValue.getResult()))
											{
												checkrule.setStatus(true);
											}
											else
											{
												checkrule.setStatus(false);
											}
											checkrule.setValue(resultValue.getValue());
											checkrule.setExpressionValue(resultValue.getValueExp());
											checkrule.setTransSuccPct(resultValue.getArrSuccessPct());
											checkrule.setArrTrans(resultValue.getTransExecution());
											checkrule.setGraphDetails(resultValue.getGraphsList());
											checkrule.setGgv(resultValue.getGgv());
											
											// The PerfTest level added in replaceExpression is
											// stripped for display: PerfTest>Login becomes Login,
											// and a bare PerfTest becomes NA.
											String vec = vecName;
											if(vecName.contains("PerfTest>"))
												vec = vecName.replace("PerfTest>", "");
											else if(vecName.contains("PerfTest"))
												vec = vecName.replace("PerfTest", "");
											
											if (vec.equals(""))
												vec = "NA";
											
											checkrule.setVectorName(vec);
											checkrule.setMetadata(metadata);
											checkrule.setRuleName(checkRuleResultInstance.getRuleName());
											checkrule.setMessage(checkRuleResultInstance.getMessage());
											checkrule.setProductionVal(checkRuleResultInstance.getProductionVal());
											checkrule.setStressVal(checkRuleResultInstance.getStressVal());
											checkrule.setRuleType(checkRuleResultInstance.getRuleType());
											checkrule.setDisplayName(checkRuleResultInstance.getDisplayName());
											// For single-graph rules the displayed condition has
											// its vector swapped for the display vector through
											// setCondition; derived rules keep the condition and
											// show vector NA.
											if(!checkRuleResultInstance.isDerived())
											{
												String condition =setCondition(checkRuleResultInstance.getCondition(), vec);
												logger.debug("condition: {}",condition);
												checkrule.setCondition(condition);
												checkrule.setDerived(false);
											
											}
											else
											{
												checkrule.setCondition(checkRuleResultInstance.getCondition());
												checkrule.setDerived(true);
												checkrule.setVectorName("NA");
											}
													
											checkrule.setCount(resultValue.getCount());
										
											checkrule.setError(checkRuleResultInstance.getError());
											
												
										}
										logger.debug("check rule: {}", checkrule.toString());
										// A later current-run series with the same key replaces
										// the earlier entry.
										checkRuleArray.put(key, checkrule);
									
										// A derived rule was evaluated over the whole graph data
										// entry, so the remaining series of that entry are
										// skipped.
										if(checkrule.isDerived())
											break;
									}
									
									// Baseline, initial and previous runs evaluate the same
									// expression on their own series and store the values on the
									// current run's entry with the same key; a key without a
									// current entry is not evaluated.
									if(Integer.parseInt(tr) == checkscriptdto.getBaseLineTestRunNum())
									{
										logger.debug("inside baseline testrun."+tr);
										isInside = true;
										
										if(checkRuleArray.size() >0 && metricData.getSubject().getTags().size() >0)
										{
											String  vec = metricData.getSubject().getTags().get(0).getsName();
											String meta = metricData.getSubject().getTags().get(0).getsMeta();
											logger.debug("vacname11: {}, metadat11a: {}", vec, meta);
											String key = meta +"_"+vec+"_"+metricData.getMeasure().getMgId()+"_"+metricData.getMeasure().getMetricId()+"_"+arrLineData;
											
											CheckRuleResultInstance checkrule = new CheckRuleResultInstance();
											
											logger.debug("key for baseline: {}", key); 
											
											if(checkRuleArray.containsKey(key))
											{
												checkrule = checkRuleArray.get(key);
												ResultValue resultValue = null;
												
												if(checkRuleResultInstance.isDerived())
												{
													resultValue = replaceVariable(expression, respData, expressionData.get(i), checkRule.getExpectedResult(),testRun, expBuild, reqDTO);
												}
												else
												{
													resultValue = replaceVariableAndCreateExp(expression, metricData, expressionData.get(i), checkRule.getExpectedResult(),testRun, meta, vec, expBuild, reqDTO);
												}
												logger.debug("resultvalue: {}, value: {}", resultValue, resultValue.getValue());
										
												checkrule.setBaseLineArr(resultValue.getValue());	
												checkrule.setExpValForbaseLine(resultValue.getValueExp());
												checkrule.setBaseLineTR(Integer.parseInt(tr));
											}
										
											if(checkrule.isDerived())
												break;
										
										
										}
									}
									
									if(Integer.parseInt(tr) == checkscriptdto.getInitialTestRunNum())
									{
										logger.debug("inside initial testrun."+tr);
										isInside = true;
										logger.debug("inside initial test run.");
										
										if(checkRuleArray.size() >0 && metricData.getSubject().getTags().size() >0)
										{
											
											String  vec = metricData.getSubject().getTags().get(0).getsName();
											String meta = metricData.getSubject().getTags().get(0).getsMeta();
											logger.debug("vacname11: {}, metadat11a: {}",vec,meta);
											String key = meta + "_"+vec+"_"+metricData.getMeasure().getMgId()+"_"+metricData.getMeasure().getMetricId()+"_"+arrLineData;
											CheckRuleResultInstance checkrule = new CheckRuleResultInstance();
											logger.debug("key:{}",key);
											if(checkRuleArray.containsKey(key))
											{
												checkrule = checkRuleArray.get(key);
												
												logger.debug("checkrule:{}",checkrule);
												ResultValue resultValue = null;
											
												if(checkRuleResultInstance.isDerived())
												{
													resultValue = replaceVariable(expression, respData, expressionData.get(i), checkRule.getExpectedResult(),testRun, expBuild, reqDTO);
												}
												else
												{
													resultValue = replaceVariableAndCreateExp(expression, metricData, expressionData.get(i), checkRule.getExpectedResult(),testRun, meta, vec, expBuild, reqDTO);
												}
												
												logger.debug("exp value for initial = "+resultValue.getValueExp());								
												checkrule.setInitialTestRunArr(resultValue.getValue());
												checkrule.setExpValForInitialTest(resultValue.getValueExp());
												checkrule.setInitialTR(Integer.parseInt(tr));
												
											}
											if(checkrule.isDerived())
												break;
										}										
									}
									
									if(Integer.parseInt(tr) == checkscriptdto.getPreviousTestRunNum())
									{
										logger.debug("inside previous testrun."+tr);
										isInside = true;
										logger.debug("inside previous test run");
										
										if(checkRuleArray.size() >0 && metricData.getSubject().getTags().size() >0)
										{
												String vec = metricData.getSubject().getTags().get(0).getsName();
												String meta = metricData.getSubject().getTags().get(0).getsMeta();
												logger.debug("vacname11: {}, metadat11a: {}",vec,meta);
												String key = meta + "_"+vec+"_"+metricData.getMeasure().getMgId()+"_"+metricData.getMeasure().getMetricId()+"_"+arrLineData;
												CheckRuleResultInstance checkrule = new CheckRuleResultInstance();
												if(checkRuleArray.containsKey(key))
												{
													checkrule = checkRuleArray.get(key);
													ResultValue resultValue = null;
													
													if(checkRuleResultInstance.isDerived())
													{
														resultValue = replaceVariable(expression, respData, expressionData.get(i), checkRule.getExpectedResult(),testRun, expBuild, reqDTO);
													}
													else
													{
														resultValue = replaceVariableAndCreateExp(expression, metricData, expressionData.get(i), checkRule.getExpectedResult(),testRun, meta, vec, expBuild, reqDTO);
													}
													logger.debug("exp value for previous = "+resultValue.getValueExp());
													checkrule.setPreviousTestRunArr(resultValue.getValue());
													checkrule.setExpValForPreviousTest(resultValue.getValueExp());
												
												}
												if(checkrule.isDerived())
													break;
												
										}
										
									}
									
									// Runs outside the four roles are trend runs; each appends one
									// value list and one expression value to the matching entry's
									// trend lists, in fetch order.
									if(!isInside)
									{
										{
											logger.debug("inside BaseLine testrun."+tr);
											
												if(checkRuleArray.size() >0)
												{
													logger.debug("inside trend check");
													if(metricData.getSubject().getTags().size() >0)
													{
														
														String vec = metricData.getSubject().getTags().get(0).getsName();
														String meta = metricData.getSubject().getTags().get(0).getsMeta();
														
														String key = meta + "_"+vec+"_"+metricData.getMeasure().getMgId()+"_"+metricData.getMeasure().getMetricId()+"_"+arrLineData;
														CheckRuleResultInstance checkrule = new CheckRuleResultInstance();
														if(checkRuleArray.containsKey(key))
														{
														
															checkrule = checkRuleArray.get(key);
															ResultValue resultValue = null;
															
															if(checkRuleResultInstance.isDerived())
															{
																resultValue = replaceVariable(expression, respData, expressionData.get(i), checkRule.getExpectedResult(),testRun, expBuild, reqDTO);
															}
															else
															{
																resultValue = replaceVariableAndCreateExp(expression, metricData, expressionData.get(i), checkRule.getExpectedResult(),testRun, meta, vec, expBuild, reqDTO);
															}
															logger.debug("resulvalue exp: {}",resultValue.getValueExp());
														
															checkrule.getExpValForTrendTest().add(resultValue.getValueExp());
															checkrule.getTrendTestRunArr().add(resultValue.getValue());
														}
														
														
														if(checkrule.isDerived())
															break;
													}
												}
											}
										}									
								}
							}
						}
					}
					else
					{
						if(Integer.parseInt(tr) != testRun && Integer.parseInt(tr) != checkscriptdto.getBaseLineTestRunNum() && Integer.parseInt(tr) != checkscriptdto.getInitialTestRunNum() && Integer.parseInt(tr) != checkscriptdto.getPreviousTestRunNum())
						{
							logger.debug("trkey: {}", trkey);
							for(int l = 0; l < trkey.size(); l++)
							{
								logger.debug("trkey : {}",trkey.get(l));
								
								if(checkRuleArray.containsKey(trkey.get(l)))
								{
								
									
									CheckRuleResultInstance rule = checkRuleArray.get(trkey.get(l));
									logger.debug("rule : {}", rule);
									ArrayList<Double> graphValue = new ArrayList<>();
									
									rule.getExpValForTrendTest().add(0.00);
									rule.getTrendTestRunArr().add(graphValue);
								}
								
							}
						}
					}
				}
			}
		}
		
		logger.debug("check rule array size: {}",checkRuleArray.size());
		
		ArrayList<CheckRuleResultInstance> checkruleList = new ArrayList<>();
		
		 for(Map.Entry<String, CheckRuleResultInstance> map : checkRuleArray.entrySet())
		 {
			logger.debug("map.getvalue(): {}",map.getValue());
			checkruleList.add(map.getValue());
		 }
		
		return checkruleList;
	}
	/**
	 * Rewrites a graph definition such as Avg(102.1.PerfTest>Login)>500 into a1>500 and records a1
	 * as a TestRunDataObject with attribute, ids, vector and optional percentile. Keys restart at
	 * a1 on every call, and the map is appended to expressionData even when empty. An attribute
	 * call gets a key only when its argument token is followed directly by ). An exception returns
	 * null without adding a map.
	 */
	public StringBuilder parseExpression(String expression)
	{
		try
		{
			logger.debug("Method called with expression : {} "+expression);
			HashMap<String, TestRunDataObject> hmTokenMap = new HashMap<>();
			StringTokenizer tokenizer = new StringTokenizer(expression, "()", true);
			int count = 1;
			StringBuilder updatedExpression = new StringBuilder();
			String token = "";
			String key ="";
			while (tokenizer.hasMoreTokens()) 
			{
				token = tokenizer.nextToken();

				String formula = "";			
				// A leading +, -, *, / or comma is copied out first; comparison operators are not
				// stripped and stay inside the following text token.
				if(token.trim().startsWith("+") || token.trim().startsWith("-") || token.trim().startsWith("*") || token.trim().startsWith("/") || token.trim().startsWith(","))
				{
					String tok = token.trim().substring(0,1);
					updatedExpression.append(tok);
					token = token.trim().substring(1, token.length()).trim();
				}
				
				if(IsAttributeOperators(token) !=-1)
				{
					TestRunDataObject tdobj = new TestRunDataObject();
					tdobj.setAttribute(token);
					formula = formula + token ;
					token = (String) tokenizer.nextElement();

					if (token.equals(" "))
					{
						formula = formula + token ;
						token = (String) tokenizer.nextElement();
					}
					if (token.equals("("))
					{
						formula = formula + token ;
						token = (String) tokenizer.nextElement();
					}

					if(token.contains("."))
					{
						// Percentile arguments carry the value after a comma: 102.3.Login,95 gives
						// percent value 95. The ids are set only when the reference splits into
						// exactly three dot parts, so a vector containing a dot leaves them unset.
						if (tdobj.getAttribute().equals("Percentile"))
						{
							String[] percentVal = token.split(",");
							
							if(percentVal.length == 2)
							{
								tdobj.setPercentValue(percentVal[1].trim());
							}
													
							String ggv = percentVal[0];
							String[] ggvValues = ggv.split("\\.");
							
							if(ggvValues.length == 3)
							{
								tdobj.setStrGroupId(ggvValues[0]);
								tdobj.setStrGraphId(ggvValues[1]);
								tdobj.setStrVecName(ggvValues[2]);
							}
						}
						else
						{	
							String[] ggv = token.split("\\.");
						
							if(ggv.length == 3)
							{
								tdobj.setStrGroupId(ggv[0]);
								tdobj.setStrGraphId(ggv[1]);
								tdobj.setStrVecName(ggv[2]);
							}
						}
						
						formula = formula + token ;
						token = (String) tokenizer.nextElement();
					}
					if (token.equals(")"))
					{
						formula = formula + token;
						hmTokenMap.put("a"+count, tdobj);
						tdobj.setExpression(formula);
						updatedExpression.append("a"+count);
						count++;
					}
				}
				else
				{
					updatedExpression.append(token);
				}
			}
			expressionData.add(hmTokenMap);
			return updatedExpression;
		}
		catch (Exception e)
		{
			logger.error("Excpetion : {} "+e);
			return null;
		}
	}
	/**
	 * Fetches the given graphs for each run in parallel, one task per run, and returns the
	 * responses keyed by run number as a string in testRunList order. A run whose request failed
	 * is absent from the result; an interruption or setup error returns null.
	 */
	public LinkedHashMap<String, DataResponseDTO> getDataFromTSDBForCICDReport(int[] dataType, GraphContext[] graphCtx, ArrayList<Integer> testRunList, CheckScriptDTO checkscriptdto, HtmlReportRequestDTO reqDTO) 
	{
		try 
		{
			
			// newFixedThreadPool needs at least one thread, so an empty run list throws here and
			// the method returns null.
			ExecutorService executor = Executors.newFixedThreadPool(testRunList.size());
			
			@SuppressWarnings("rawtypes")
			CompletableFuture[] cfs = new CompletableFuture[testRunList.size()];
			
			Map<String, DataResponseDTO> responseObjMap = Collections.synchronizedMap(new LinkedHashMap<String, DataResponseDTO>());
			
			TSDBAdapter tSDBAdapter = new TSDBAdapter();
			
			for (int i = 0; i < testRunList.size(); i++)
			{	
				int testrun = testRunList.get(i);
				// The first list entry is taken as the current run; getDuration records the
				// duration text on checkscriptdto only for that run.
				int currentTR = testRunList.get(0); 
				logger.debug("tr: {}",testrun);
				DataContext dataCtx = new DataContext();

				// Each run gets its own copy of the graph contexts, so the concurrent requests do
				// not share GraphContext objects; the copy also drops leading customer and
				// application tags.
				GraphContext[] copyGraphCtx = getDeepCopyGraphContext(graphCtx);
				dataCtx.setgCtx(copyGraphCtx);
				
				Duration duration = getDuration(testrun, checkscriptdto, reqDTO, currentTR);		
				
				// When getDuration found no end time (for example no Duration phase, leaving st
				// and et at -1), the window comes from the preset through GlobalTimebarUtils,
				// using elements 1 and 2 as start and end.
				if (duration.getEt() <= 0) {
					try {
						long arr[] = GlobalTimebarUtils.getTimeForGlobalTimebar(duration.getPreset());
						logger.debug("Duration for Performance Stats {} ", duration);
						logger.debug("End Time is 0 in duration hence getting time for selected preset new st and et is {} ",
								Arrays.toString(arr));
						duration.setSt(arr[1]);
						duration.setEt(arr[2]);
					} catch (Exception e) {
						logger.error("Exception in setting duration start and end= {}", e);
					}
				}
				
				Cctx cctx = new Cctx();
				DataContextRequestDTO tsdbCtx = new ReportDataUtility().createDataContextRequestDTO(cctx, duration, dataType, testrun, dataCtx);
					
								
				// Exceptions inside the task are caught and logged, so the task still completes
				// with true; exceptionally only covers failures outside that try.
				cfs[i] = CompletableFuture.supplyAsync(()-> { 
					
					try 
					{
						long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
						CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();

						DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx, 300, 300000L);
						
						CommonUtility.setTomcatResponseTime(startTime, responseObj);

						// The synchronized map accepts concurrent puts, but its order follows
						// completion, which is why the result is rebuilt in testRunList order
						// below.
						responseObjMap.put(Integer.toString(testrun), responseObj);
						logger.debug("testrun: {}, responseobj: {}",testrun, responseObj);
						
						if(responseObj.getStatus() != null)
							logger.debug("status: {}, message: {}", responseObj.getStatus(), responseObj.getStatus().getDetailedMsg());
					} 
					catch (Exception e1) 
					{
						logger.error("Error in getting data response from TSDB  ",e1);
					}
					return true;
				}, executor).exceptionally(e -> false);	

			}
			CompletableFuture<Void> completableFuture = CompletableFuture.allOf(cfs);
			try 
			{
				// Blocks until every task has finished; task errors were already handled inside
				// the tasks, so an ExecutionException is ignored.
				completableFuture.get();
			}
			catch (ExecutionException e)
			{
				
			} 
			catch (InterruptedException e) 
			{
				throw new IOException(e.getMessage());
			}
			executor.shutdown();

			// Duplicate run numbers collapse into one entry, since the map is keyed by the run
			// number string.
			LinkedHashMap<String, DataResponseDTO> responseMapLinked = new LinkedHashMap<String, DataResponseDTO>();
			for (Integer tr : testRunList)
			{
				if (responseObjMap.containsKey(Integer.toString(tr)))
					responseMapLinked.put(Integer.toString(tr), responseObjMap.get(Integer.toString(tr)));
			}
			return responseMapLinked;
		} 
		catch (Exception e) 
		{
			logger.error("Error in generate data from TSDB ",e);
			return null;
		}
	}

	/**
	 * Builds new GraphContext, MeasureCtx, SubjectContext and SubjectTags objects field by field
	 * from the source array. A null array, or an element without measure or subject, throws and
	 * the method returns null.
	 */
	public GraphContext[] getDeepCopyGraphContext(GraphContext[] gCtx)
	{

		try
		{
			logger.info("getDeepCopyGraphContext method called -->{}", Thread.currentThread().getName());
			GraphContext[] clonedGraphContexArr = new GraphContext[gCtx.length];

			for(int j = 0; j< clonedGraphContexArr.length; j++)
			{
				GraphContext graphContext = gCtx[j];

				GraphContext clonedGraphContext = new GraphContext();
				SubjectContext clonedSubCtx;

				clonedGraphContext.setDataCenter(graphContext.getDataCenter());
				clonedGraphContext.setDerivedFormula(graphContext.getDerivedFormula());
				clonedGraphContext.setGlbMetricId(graphContext.getGlbMetricId());

				// gTags are rebuilt only when both the tag context and its tag value exist;
				// otherwise the copy has no gTags.
				if(graphContext.getgTags() != null && graphContext.getgTags().getgTag() != null)
				{
					GTagsContext clonegTag = new GTagsContext();
					clonegTag.setgTag(graphContext.getgTags().getgTag());
					clonedGraphContext.setgTags(clonegTag);
				}

				MeasureCtx clonedMeasureCtx = new MeasureCtx();
				clonedMeasureCtx.setMetric(graphContext.getMeasure().getMetric());
				clonedMeasureCtx.setMetricId(graphContext.getMeasure().getMetricId());
				clonedMeasureCtx.setMetricIds(graphContext.getMeasure().getMetricIds());
				clonedMeasureCtx.setMetrics(graphContext.getMeasure().getMetrics());
				clonedMeasureCtx.setMg(graphContext.getMeasure().getMg());
				clonedMeasureCtx.setMgId(graphContext.getMeasure().getMgId());
				clonedMeasureCtx.setMgType(graphContext.getMeasure().getMgType());
				clonedMeasureCtx.setMgTypeId(graphContext.getMeasure().getMgTypeId());
				clonedMeasureCtx.setShowTogether(graphContext.getMeasure().getShowTogether());
				clonedGraphContext.setMeasure(clonedMeasureCtx);

				clonedSubCtx = new SubjectContext();
				List<SubjectTags> clonedSubTagsList = new ArrayList<>();
				// Tags are copied in order except a customer tag at position 0 and an application
				// tag at position 1; those keys elsewhere in the list are kept.
				for(int k = 0; k <graphContext.getSubject().getTags().size(); k++)
				{
					// skip the leading customer and application tags
					if(k==0 && graphContext.getSubject().getTags().get(k).getKey().equals("customer"));
					else if(k==1 && graphContext.getSubject().getTags().get(k).getKey().equals("application"));
					else
					{
						SubjectTags clonedSubTags = new SubjectTags();
						clonedSubTags.setAppName(graphContext.getSubject().getTags().get(k).getAppName());
						clonedSubTags.setKey(graphContext.getSubject().getTags().get(k).getKey());
						clonedSubTags.setMode(graphContext.getSubject().getTags().get(k).getMode());
						clonedSubTags.setsMeta(graphContext.getSubject().getTags().get(k).getsMeta());
						clonedSubTags.setsName(graphContext.getSubject().getTags().get(k).getsName());
						clonedSubTags.setValue(graphContext.getSubject().getTags().get(k).getValue());
						clonedSubTagsList.add(clonedSubTags);
					}

				}
				clonedSubCtx.setTags(clonedSubTagsList);
				clonedGraphContext.setSubject(clonedSubCtx);
				clonedGraphContexArr[j]=clonedGraphContext;
			}
			logger.debug("new cloned gCtx: {}", new Gson().toJson(clonedGraphContexArr));
			return clonedGraphContexArr; 

		}
		catch(Exception e)
		{
			logger.error("Exception:-", e);
			return null;
		}
	}

	
	/**
	 * Chooses the data window for one run: in duration-phase mode without explicit request times,
	 * the run's Duration phase offsets from its start; with explicit request times, those times;
	 * otherwise the whole run from start plus test duration. Only the current run writes the
	 * formatted duration into checkscriptdto. An exception returns the Duration built so far.
	 */
	public Duration getDuration(int testrun, CheckScriptDTO checkscriptdto, HtmlReportRequestDTO reqDTO, int currentTR)
	{
		Duration duration = new Duration();
		try
		{
			
			logger.debug("TR Send : "+testrun + " , Current TR: "+currentTR);
			long testStartTime = -1;
			long testEndTime = -1;

			if(checkscriptdto.isDurationPhase.equals("1") && reqDTO.getStartTime().equals("NA") && reqDTO.getEndTime().equals("NA"))
			{
				// Summary field 17 is read as seconds and scaled to milliseconds, e.g. 1700000000
				// becomes 1700000000000.
				String curStartTime = Scenario.getValueFromSummaryTopByIdx(testrun, 17);
				logger.debug("Start Time For the Test : "+testrun+ " , TimeStamp: "+curStartTime);
				long startTi =  Long.parseLong(curStartTime) * 1000L;
				logger.debug("Start Time For the Test After Convert : "+testrun+ " TimeStamp: "+startTi);
				String scenarioName = Scenario.getScenarioName(testrun);
				TestRunPhaseInfo testRunPhaseInfo = new TestRunPhaseInfo(testrun, scenarioName, -1L);
				ArrayList<TestRunPhaseInfo.Phases> arrListTestRunPhasesObj = testRunPhaseInfo.getPhaseInfo();

				for (int i = 0; i < arrListTestRunPhasesObj.size(); i++)
				{
					TestRunPhaseInfo.Phases phase = arrListTestRunPhasesObj.get(i);

					// Only the phase named Duration counts, and its start and end are offsets
					// added to the run start. Without such a phase st and et stay -1 and the
					// caller falls back to the preset window.
					if (!phase.getphaseName().trim().equals("Duration"))
						continue;

					String startTime = phase.getstartTime();
					String endTime = phase.getendTime();

					long st = startTi + ExecutionDateTime.convertFormattedTimeToMillisecond(startTime, ":");
					long et = startTi + ExecutionDateTime.convertFormattedTimeToMillisecond(endTime, ":");
					long duratn = et-st;
					if(testrun == currentTR)
						checkscriptdto.setDurationPhaseTime(ExecutionDateTime.convertTimeToFormattedString(duratn, ":"));
					testStartTime = st;
					testEndTime =  et;
					break;
				}
				duration.setPreset("SPECIFIED_PHASE");
				logger.debug("inside if start time: {}, testend time:  {}", testStartTime, testEndTime);
			}
			else if(!reqDTO.getStartTime().equals("NA") && !reqDTO.getEndTime().equals("NA"))
			{
				// Request times are used as given, without checking that end follows start.
				testStartTime = Long.parseLong(reqDTO.getStartTime());
				testEndTime = Long.parseLong(reqDTO.getEndTime());
				long dur = testEndTime - testStartTime;
				duration.setPreset("SPECIFIED_PHASE");
				if(testrun == currentTR)
					checkscriptdto.setDurationPhaseTime(ExecutionDateTime.convertTimeToFormattedString(dur, ":"));
				logger.debug("inside else if start time: {}, testend time:  {}", testStartTime, testEndTime);
			}
			else
			{
				long testStartTimeFromSummaryTop = Long.parseLong(Scenario.getValueFromSummaryTopByIdx(testrun, 17)) * 1000L;
				testStartTime  = testStartTimeFromSummaryTop;
				logger.debug("Start TimeStamp for Test " + testrun + " , TimeStamp : "+testStartTime);

				String testDurationStr = Scenario.getTestDuration(testrun);
				if(testrun == currentTR)
					checkscriptdto.setDurationPhaseTime(testDurationStr);
				
				// End is start plus the formatted test duration converted to milliseconds; preset
				// WS marks this whole-run window.
				long testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr,":");
				testEndTime = testStartTime + testDuration;
				duration.setPreset("WS");

				logger.debug("inside else start time: {}, testend time:  {}, duration:  {}", testStartTime, testEndTime, testDuration);
			}
			
			logger.debug("start time: {}, testend time:  {}", testStartTime, testEndTime);
			
			duration.setSt(testStartTime);
			duration.setEt(testEndTime);
			duration.setViewBy(0);
			
			return duration;
		}
		catch(Exception e)
		{
			logger.error("Exception in getting duration - ", e);
			return duration;
		}
	}
	
	/* Replace the group Id, graph Id and vector with variables and evaluate the resultant expression */
    private ResultValue replaceVariable(ArrayList<String> encodedExp, ResponseGraphData respData, HashMap<String, TestRunDataObject> map, boolean expectedResult, int testRunNum, Expression expBuild, HtmlReportRequestDTO reqDTO)
    {  	
       // Evaluates a derived rule for one run over all series of one graph data entry. Each
       // variable in the token map is matched to series with the same group and graph and either
       // the same vector or, when its vector ends in All, every vector summed once per distinct
       // name. Values are set on expBuild and the expression evaluated; values, display texts and
       // the group 102 count go into the ResultValue. Exceptions are logged and leave valueExp at
       // 0.
       DecimalFormat df = new DecimalFormat("#.000");
       logger.debug("replaceVariable Method start for encodeExp: {} ", encodedExp);
       ResultValue resultValue = new ResultValue();
       
        double value = 0.0;
        boolean result = false;
        ArrayList<Double> graphValue = new ArrayList<Double>();
        ArrayList<TransactionStatus> arrTransStatus = new ArrayList<TransactionStatus>();
        double valueExp = 0.0;
        ArrayList<String> graphsList = new ArrayList<>();
        HashMap<String, TestRunDataObject> deepCopyMap = new HashMap<>();
        String strOrignalExp ="";

        try
        {
            ArrayList<String> replacedVariableList = new ArrayList<>();
            replacedVariableList = encodedExp;
            StringBuilder tmpList = new StringBuilder();
            
            // Works on copies so removing matched entries below does not shrink the map kept in
            // expressionData, which the same rule reuses for its next run.
            for (Map.Entry<String, TestRunDataObject> entry : map.entrySet())
            {
                TestRunDataObject originalObject = entry.getValue();
                TestRunDataObject copiedObject = new TestRunDataObject();
                
                copiedObject.setExpression(originalObject.getExpression());
                copiedObject.setStrGroupId(originalObject.getStrGroupId());
                copiedObject.setStrGraphId(originalObject.getStrGraphId());
                copiedObject.setStrVecName(originalObject.getStrVecName());
                copiedObject.setPercentValue(originalObject.getPercentValue());
                copiedObject.setAttribute(originalObject.getAttribute());
                copiedObject.setMetaData(originalObject.getMetaData());
    
                deepCopyMap.put(entry.getKey(), copiedObject);
            }
            
            logger.debug("Size for replacedVariableList: ",replacedVariableList.size());
           
            if(deepCopyMap.size()>=3)
            {
            	Iterator<String> itr = deepCopyMap.keySet().iterator();
            	
            	while(itr.hasNext())
            	{
            		String key = itr.next();
            		TestRunDataObject trdObj = deepCopyMap.get(key);
            		if(trdObj.isOuter())
            			strOrignalExp = strOrignalExp +trdObj.getExpression();
            	}
            }
            
            Iterator<Entry<String, TestRunDataObject>> entries = deepCopyMap.entrySet().iterator();              
              
            logger.debug("entries size: {}", deepCopyMap.size());
            
            while (entries.hasNext()) 
            {

           	    Map.Entry<String, TestRunDataObject> entry = entries.next();           	    
				String key = entry.getKey();		
				StringBuffer sb = new StringBuffer();

				String groupId = entry.getValue().getStrGroupId();
				String graphId = entry.getValue().getStrGraphId();
				String vec = entry.getValue().getStrVecName();
				String attribute = entry.getValue().getAttribute();
			
				String percentValue = entry.getValue().getPercentValue();

				double aggregateValue =0;
				ArrayList<String> vectorList = new ArrayList<>();

				logger.debug("respdata size: {}", respData.getData().size());

				// A variable with a fixed vector stops at its first match and its entry is
				// removed; a variable still unmatched when the last series is checked is set to 0.
				for (int i = 0; i < respData.getData().size(); i++) 
				{
					ResponseMetricData metricData = respData.getData().get(i);
					logger.debug("metric data: {}", metricData+" index == " +i);


					if(metricData.getSubject().getTags().size() >0)
					{
						String vecName = metricData.getSubject().getTags().get(0).getsName();
						String metadata = metricData.getSubject().getTags().get(0).getsMeta();
						int gpId = metricData.getMeasure().getMgId();
						int gphId = metricData.getMeasure().getMetricId();

						String ggv ="";

						logger.debug("gpId: {}, groupId: {}, gphId: {}, graphId: {}, vec: {}, vecName: {}", gpId, groupId, gphId, graphId, vec, vecName);
						
						// A variable matches on group id, graph id and vector; a vector ending in
						// All matches every series of that group and graph.
						if((gpId == (Integer.parseInt(groupId)) && gphId == (Integer.parseInt(graphId)) && (vec.equals(vecName) || vec.endsWith("All"))))
						{
							String graphExp = groupId+"."+graphId+"."+vec;
							
							if(!ggv.equals(""))
								ggv = ggv + ",";

							ggv = ggv+graphExp;
							
							resultValue.setGgv(ggv);
							logger.debug("graphExp: {} ",graphExp);
							String decodedGraphExp =  getGraphExpression(graphExp, sb,testRunNum, percentValue, reqDTO);
							
							 
							if(percentValue != null)
                                decodedGraphExp = decodedGraphExp + "," +percentValue;
							
							logger.debug("sb: {},  decodedGraphExp: {}", sb,  decodedGraphExp);

							String graph = attribute+"("+ decodedGraphExp+")";
							logger.debug("graph: {} ",graph);
							
							graphsList.add(graph);

							strOrignalExp += graph;
							double valueTemp = 0.0;

							SummaryData summaryData = metricData.getSummary();
							
							double countVal = 0.0;
							// The count is kept only for group 102, and an empty or NaN count
							// becomes 0.
							if(groupId.equals("102")) //for transaction stats
							{
								countVal = summaryData.getCount();
								
								if(TimeBasedDataUtils.isEmptyORNaNSample(countVal))
									countVal = 0;
								
								resultValue.setCount(countVal);
							}
							
							// A percent value indexes the series' percentile array at value minus
							// one, so 95 reads element 94; otherwise the summary field named by
							// the attribute is used, and attributes other than Avg, Min, Max and
							// Count leave 0.
							if(percentValue != null)
							{
								double percentVal[] = metricData.getPercentile();
								int percentile = Integer.parseInt(percentValue.trim());
								valueTemp = percentVal[percentile-1];
							}
							else
							{
								if (summaryData != null)
								{
									if (attribute.equals("Avg"))
										valueTemp = summaryData.getAvg();
									else if (attribute.equals("Min"))
										valueTemp = summaryData.getMin();
									else if (attribute.equals("Max"))
										valueTemp = summaryData.getMax();
									else if (attribute.equals("Count"))
										valueTemp = summaryData.getCount();
								}
							}
							
							if(TimeBasedDataUtils.isEmptyORNaNSample(valueTemp) || valueTemp < 0)
								valueTemp = 0;
							
							// Rounds to three decimals through DecimalFormat, e.g. 12.34567
							// becomes 12.346; negative, empty and NaN samples were already turned
							// into 0.
							value = Double.parseDouble(df.format(valueTemp));
							graphValue.add(value);
							tmpList.append(value);
							logger.debug("value is ==> : {}", value);
							logger.debug("key is ==> : {}", key);
							
							if(!vec.endsWith("All"))
							{
								expBuild.setVariable(key, value);
								logger.debug("map value: {}", deepCopyMap);
								entries.remove();
								break;
							}
							else
							{
								// For All, each distinct vector adds once: values 3 and 4 plus a
								// repeated vector give 7. The sum is set on the expression only
								// when positive.
								if(!vectorList.contains(vecName))
								{
									aggregateValue += value;
									vectorList.add(vecName);
								}

							}
						}
						else if(respData.getData().size()-1 == i)
						{	
							expBuild.setVariable(key, 0.0);

						}
					}
				}
				
				if(aggregateValue > 0)
					expBuild.setVariable(key, aggregateValue);
          	  
            }
            valueExp = expBuild.evaluate();            
     
    		logger.debug("valueExp : {}", valueExp);
        }
        catch (Exception e)
        {
        	logger.error("error: {}", e);
			 e.printStackTrace();
		}
        
        // With three or more map entries (an outer attribute over several inner graphs), the
        // separate graph texts are replaced by one combined string.
        if(deepCopyMap.size()>=3)
        {
        	graphsList.clear();
        	graphsList.add(strOrignalExp);
        }
        
        logger.debug("before setting value: {}",graphValue);
        logger.debug("valueExp: {}",valueExp);
        resultValue.setValue(graphValue);
        resultValue.setResult(result);
        resultValue.setValueExp(valueExp);
        resultValue.setGraphsList(graphsList);
                
        ArrayList<TransactionStatus> list = new ArrayList<>();
        list.addAll(arrTransStatus);
        resultValue.setArrSuccessPct(list);
        arrTransStatus.clear();
        resultValue.setTransExecution(transactionVal);
        
        return resultValue;
    }
	
	/**
	 * Evaluates a single-graph rule for one series: every variable in the token map takes its
	 * value from the given series by its own attribute or percentile, labelled with the vector
	 * name passed in. Values, display texts and the evaluated left-hand value are returned as in
	 * replaceVariable.
	 */
	private ResultValue replaceVariableAndCreateExp(ArrayList<String> encodedExp, ResponseMetricData timeBasedTestRunData, HashMap<String, TestRunDataObject> map, boolean expectedResult, int testRunNum, String metadata, String vecName, Expression expBuild, HtmlReportRequestDTO reqDTO)
    {  	
       DecimalFormat df = new DecimalFormat("#.000");
       logger.debug("replaceVariableAndCreateExp Method start for encodeExp: {} ", encodedExp);
       ResultValue resultValue = new ResultValue();
    
        double value = 0.0;
        boolean result = false;
        ArrayList<Double> graphValue = new ArrayList<Double>();
        ArrayList<TransactionStatus> arrTransStatus = new ArrayList<TransactionStatus>();
        double valueExp = 0.0;
        ArrayList<String> graphsList = new ArrayList<>();
        
        String strOrignalExp ="";

        try
        {
            ArrayList<String> replacedVariableList = new ArrayList<>();
            replacedVariableList = encodedExp;
            StringBuilder tmpList = new StringBuilder();
            
            logger.debug("Size for replacedVariableList: ",replacedVariableList.size());
           
            if(map.size()>=3)
            {
            	Iterator<String> itr = map.keySet().iterator();
            	
            	while(itr.hasNext())
            	{
            		String key = itr.next();
            		TestRunDataObject trdObj = map.get(key);
            		if(trdObj.isOuter())
            			strOrignalExp = strOrignalExp +trdObj.getExpression();
            	}
            }
            
            String ggv ="";
            
            Iterator<Entry<String, TestRunDataObject>> entries = map.entrySet().iterator();              
            
            while (entries.hasNext()) 
            {

           	    Map.Entry<String, TestRunDataObject> entry = entries.next();           	    
				String key = entry.getKey();		
				StringBuffer sb = new StringBuffer();

				String groupId = entry.getValue().getStrGroupId();
				String graphId = entry.getValue().getStrGraphId();
				String attribute = entry.getValue().getAttribute();			
				String percentValue = entry.getValue().getPercentValue();
				
				// The display reference uses the series' vector, not the one written in the rule,
				// so a rule over several vectors shows the vector actually evaluated.
				String graphExp = groupId+"."+graphId+"."+vecName;
				
				if(!ggv.equals(""))
					ggv = ggv + ",";

				ggv = ggv+graphExp;
				
				resultValue.setGgv(ggv);
				logger.debug("graphExp: {} ",graphExp);
				String decodedGraphExp =  getGraphExpression(graphExp, sb,testRunNum, percentValue, reqDTO);
				
				 
				if(percentValue != null)
                    decodedGraphExp = decodedGraphExp + "," +percentValue;
				
				logger.debug("sb: {},  decodedGraphExp: {}", sb,  decodedGraphExp);

				String graph = attribute+"("+ decodedGraphExp+")";
				logger.debug("graph: {} ",graph);
				
				graphsList.add(graph);

				strOrignalExp += graph;
				double valueTemp = 0.0;

				SummaryData summaryData = timeBasedTestRunData.getSummary();
				
				double countVal = 0.0;
				if(groupId.equals("102")) //for transaction stats
				{
					countVal = summaryData.getCount();
					
					if(TimeBasedDataUtils.isEmptyORNaNSample(valueTemp))
						countVal = 0;
					
					resultValue.setCount(countVal);
				}
				
				if(percentValue != null)
				{
					double percentVal[] = timeBasedTestRunData.getPercentile();
					int percentile = Integer.parseInt(percentValue.trim());
					valueTemp = percentVal[percentile-1];
				}
				else
				{
					if (summaryData != null)
					{
						if (attribute.equals("Avg"))
							valueTemp = summaryData.getAvg();
						else if (attribute.equals("Min"))
							valueTemp = summaryData.getMin();
						else if (attribute.equals("Max"))
							valueTemp = summaryData.getMax();
						else if (attribute.equals("Count"))
							valueTemp = summaryData.getCount();
					}
				}
				
				if(TimeBasedDataUtils.isEmptyORNaNSample(valueTemp) || valueTemp < 0)
					valueTemp = 0;
				
				value = Double.parseDouble(df.format(valueTemp));
				graphValue.add(value);
				tmpList.append(value);
				
				// No entries are removed here, so the shared map from expressionData is used
				// directly without a copy.
				expBuild.setVariable(key, value);
          	  
            }
            valueExp = expBuild.evaluate();            
     
    		logger.debug("valueExp : {}", valueExp);
        }
        catch (Exception e)
        {
        	logger.error("error: {}", e);
			 e.printStackTrace();
		}
        
        if(map.size()>=3)
        {
        	graphsList.clear();
        	graphsList.add(strOrignalExp);
        }
        
        logger.debug("before setting value: {}",graphValue);
        logger.debug("valueExp: {}",valueExp);
        resultValue.setValue(graphValue);
        resultValue.setResult(result);
        resultValue.setValueExp(valueExp);
        resultValue.setGraphsList(graphsList);
                
        ArrayList<TransactionStatus> list = new ArrayList<>();
        list.addAll(arrTransStatus);
        resultValue.setArrSuccessPct(list);
        arrTransStatus.clear();
        resultValue.setTransExecution(transactionVal);
        
        return resultValue;
    }

	/**
	 * Reads the status file addressed by four path parts (project/subproject/testcase/file) and
	 * returns every CHECK_STATUS profile name in file order, storing run numbers, labels,
	 * thresholds and other settings in checkScriptDTO. Each value is the second space-separated
	 * token, so RELEASE_VERSION 1.2 beta stores 1.2. A malformed number or short path stops
	 * reading there and returns the names collected so far.
	 */
	public ArrayList<String> readCheckStatusProfile(String checkProfileName, CheckScriptDTO checkScriptDTO, String username, String profile)
	{
		ArrayList<String> arrProfileList = new ArrayList<>();
		try 
		{
			String[] arrOfstr = checkProfileName.split("/");			
			String usr = "";
			if(username.equals("dorrerio")) usr = "admin";
			else usr = username;			
			StringBuilder builder = new StringBuilder();
			TestAssetUtility testAssetUtility = new TestAssetUtility();
			
			String testCasesDir = builder.append(testAssetUtility.getTAPath(usr, profile, arrOfstr[0], arrOfstr[1])).append("testcases/").toString();
			String statusFilePath = checkWithin(testCasesDir, testCasesDir + arrOfstr[2] + "/" + arrOfstr[3]);
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(statusFilePath)));
			String str=null;
			
			while((str=br.readLine())!=null)
			{
				str = str.trim();
				
				// Each prefix includes its trailing space, so a key with no value does not match
				// and is ignored.
				if(str.startsWith("CHECK_STATUS "))
				{
					String[] tmp = str.split(" ");					
					arrProfileList.add(tmp[1]);
				}
				else if(str.startsWith("BASELINE_TESTRUN "))
				{	
					String [] tmp = str.split(" ");
					checkScriptDTO.setBaseLineTestRunNum(Integer.parseInt(tmp[1]));
				}
				else if(str.startsWith("BASELINE_MSR "))
				{	
					String [] tmp = str.split(" ");
					checkScriptDTO.setBaselineMSR(tmp[1]);
				}
				else if(str.startsWith("INITIAL_TESTRUN "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setInitialTestRunNum(Integer.parseInt(tmp[1]));
				}
				else if(str.startsWith("INITIAL_MSR "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setInitialMSR(tmp[1]);
				}
				else if(str.startsWith("PREVIOUS_TESTRUN "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setPreviousTestRunNum(Integer.parseInt(tmp[1]));
				}
				else if(str.startsWith("PREVIOUS_MSR "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setPreviousMSR(tmp[1]);
				}
				else if(str.startsWith("NORMAL_THRESHOLD "))
				{
					String [] tmp = str.split(" ");		
							
					checkScriptDTO.setNormalThreshold(tmp[1]);
				}
				else if(str.startsWith("CRITICAL_THRESHOLD "))
				{
					String [] tmp = str.split(" ");	
					checkScriptDTO.setCriticalThreshold(tmp[1]);
				}
				else if(str.startsWith("FAIL_CRITERIA "))
				{
					String [] tmp = str.split(" ");				
					checkScriptDTO.setFailPercentage(Float.parseFloat(tmp[1]));
				}
				else if(str.startsWith("SLA_VALUE "))
				{
					String [] tmp = str.split(" ");	
					checkScriptDTO.setSlValue(Integer.parseInt(tmp[1]));
				}
				else if(str.startsWith("RANGE "))
				{
					String [] tmp = str.split(" ");	
					checkScriptDTO.setRangeThreshold(Integer.parseInt(tmp[1]));
				}
				else if(str.startsWith("FAIL_VALUE "))
				{
					String [] tmp = str.split(" ");	
					checkScriptDTO.setFailValue(Integer.parseInt(tmp[1]));
				}
				else if(str.startsWith("SUCCESS "))
				{
					String [] tmp = str.split(" ");	
					checkScriptDTO.setSuccessCol(tmp[1]);
				}
				else if(str.startsWith("UNEXECUTED "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setUnexecutedTrans(tmp[1]);					
				}
				else if(str.startsWith("TRANS_COUNT "))
				{
					String [] tmp = str.split(" ");					
					checkScriptDTO.setTransactionCount(tmp[1]);
				}
				else if(str.startsWith("SERVER_PATH "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setServerPath(tmp[1]);
				}
				else if(str.startsWith("SERVER_NAME "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setServerName(tmp[1]);
				}
				else if(str.startsWith("RELEASE_VERSION "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setStrReleaseVersion(tmp[1]);
				}
				else if(str.startsWith("TREND_TR "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setTrendTR(tmp[1]);
				}
				else if(str.startsWith("TREND_DATETIME "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setTrendDateTime(tmp[1]);
				}
				else if(str.startsWith("TREND_ENV_NAME "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setTrendEnvName(tmp[1]);
				}
				else if(str.startsWith("DURATION_PHASE "))
				{
					String [] tmp = str.split(" ");
					checkScriptDTO.setIsDurationPhase(tmp[1]);
				}
			}
			br.close();
		} 
		catch (Exception e) 
		{
			logger.error("Exception = ",e);
		}
		return arrProfileList;
	}
	

    /**
     * Lists the runs to fetch: current, baseline, initial and previous in that order, each left
     * out when -1, then the trend runs in map order. Duplicates are kept here;
     * getDataFromTSDBForCICDReport collapses them by key.
     */
    public ArrayList<Integer> getTestRunList(int testRunNum, int baseLineTestRunNum , int initialTestRunNum, int previousTestRunNum, LinkedHashMap<Integer, String> trensTestRunArr)
    {
        ArrayList<Integer> testRunList = new ArrayList<Integer>();   

        if(testRunNum != -1)
            testRunList.add(testRunNum);

        if(baseLineTestRunNum != -1)
            testRunList.add(baseLineTestRunNum);

        if(initialTestRunNum != -1)
            testRunList.add(initialTestRunNum);

        if(previousTestRunNum != -1)
            testRunList.add(previousTestRunNum);

        if(!trensTestRunArr.keySet().isEmpty())
            testRunList.addAll(trensTestRunArr.keySet());

        return testRunList;
    }
	
    /**
     * Serializes the whole result list with Java object serialization to
     * webapps/logs/TR<run>/checkprofile/<project>/<subproject>/<profile>.result under the work
     * path, replacing any earlier file. A path leaving the checkprofile directory, an unwritable
     * location or a non-serializable element raises an IOException that is only logged.
     */
    public void writeCheckRuleResult(ArrayList<CheckRuleResultInstance> checkRuleResultInstanceList, String projectSubproject, String profileName, String testRun)
    {
    	logger.debug("writeCheckRuleResult Method called with profileName: {}", profileName);
    	try{
    		
            String webLogsDir = Config.getWorkPath()+"/webapps/logs";
            String trCheckProfileDir = checkWithin(webLogsDir, webLogsDir+"/TR"+testRun+"/checkprofile");
            String resultDir = checkWithin(trCheckProfileDir, trCheckProfileDir+"/"+projectSubproject+"/");
            // The result file is checked against the TR checkprofile directory, so a project,
            // subproject or profile name that climbs out of it is refused.
            String resultFile = checkWithin(trCheckProfileDir, trCheckProfileDir+"/"+projectSubproject+"/"+profileName+".result");

            // create the TR checkprofile directory if it does not exist
            File f = new File (resultDir);
             if(!f.exists()){
                 f.mkdirs();
           }

    		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(resultFile));

    		out.writeObject(checkRuleResultInstanceList);
    		out.flush();
    		out.close();
    	}catch(IOException e){
    	      logger.error("Exception: {} ",e);
    	}

    }
    
    /**
     * Replaces the vector of the first graph reference in a condition with the display vector:
     * Avg(102.1.PerfTest>Login)>500 with Login gives Avg(102.1.Login)>500. The old vector is the
     * text between the second and third dot of the first argument and is used as a regular
     * expression by replaceAll. A null or empty condition gives empty text; a condition without (
     * throws to the caller.
     */
    public String setCondition(String condition, String vector)
    {
    	if(condition != null && !condition.equals(""))
		{
			String [] parts;
			String []gGV;
			
			parts = condition.split("\\(");
	    	gGV = parts[1].split("\\)");
	    	String []arrGraphName = gGV[0].trim().split("\\,");
	    	String vec = arrGraphName[0].split("\\.")[2];
	    	
	    	condition = condition.replaceAll(vec, vector);
		}
		else
		{
			condition = "";
		}
    	
    	return condition;
    }
    
	/**
	 * Function for AVG in rule expressions: adds the arguments exp4j passes and divides by their
	 * count.
	 */
	public Function calculateAvgValue(String attribute)
    {
		return new Function(attribute) 
		{
			@Override
			public double apply(double... args)
			{
				double sum = 0;
				for (double arg : args) 
				{
					sum += arg;
				}
				// the size of the args array tells you
				// how many parameters where passed to the
				// function, here we can simply divide the
				// sum by the number of arguments to get
				// the average.
				return sum / args.length;
			}
		};
    }
    
   
	/**
	 * Function for SUM in rule expressions: the plain total of the arguments exp4j passes.
	 */
	public Function calculateSum(String attribute)
    {
		return new Function(attribute) 
		{
			@Override
			public double apply(double... args)
			{
				double sum = 0;
				for (double arg : args) 
				{
					sum += arg;
				}
				return sum;
			}
		};
    }
    /**
     * Returns the attribute's index or -1; trims and compares case-sensitively, and unlike
     * getAttributeOperators also accepts Sum.
     */
    private int IsAttributeOperators(String oper) 
	{
		
		logger.debug("Method called. operator : {} "+oper);
		String[] attributeOperator =  { "Min", "Max", "Avg", "StdDev", "MovAvg", "Percentile", "Median", "Count", "Sum"};
		for (int i = 0; i < attributeOperator.length; i++) 
		{
			if (attributeOperator[i].equals(oper.trim()))
				return i;
		}
		return -1;
	}


	/**
	 * Supplies the one comparison operator the expression uses: > if the text contains >, else <
	 * if it contains <, else ==. Each returns its left operand, so evaluation yields the measured
	 * value. Precedence 499 is below exp4j's additive operators (500), so a1+a2>500 groups as
	 * (a1+a2)>500.
	 */
	private Operator calculateExpValue(String exp)
	{
		try
		{
			Operator op;

			if(exp.contains(">"))
				op = new Operator(">", 2, true, 499) 
					{
				@Override
				public double apply(double[] values)
				{
					return values[0];
				}
					};
					else if(exp.contains("<"))
						op = new Operator("<", 2, true, 499) 
					{
						@Override
						public double apply(double[] values)
						{
						return values[0];
						}
					};

					else
						op = new Operator("==", 2, true, 499) 
						{
						@Override
						public double apply(double[] values)
						{
						return values[0];
						}
						};        
			return op;
		}
		catch(Exception e)
		{
			logger.error("Exception : {} "+e);
			return null;
		}
	}
	
	/**
	 * Builds the display text of a graph reference from group and graph names: 102.1.Login gives
	 * {group name}{graph name}[Login], All stays [All], NA drops the brackets, and several
	 * comma-separated references to one group and graph merge into [Login,Logout]. Names come from
	 * getGroupInfo and getGraphData for the run, and an unknown id leaves a name empty. Problems
	 * are written to sb and null is returned.
	 */
	public String getGraphExpression(String series, StringBuffer sb, int testRun, String isPercentile, HtmlReportRequestDTO reqDTO )
	{
		try
		{
			String percentileValue ="";
			String[] arrSeries =series.split(",");
			if(isPercentile == "true")
				percentileValue = arrSeries[arrSeries.length-1].trim();

			if (isPercentile == "true" && (percentileValue.equals("") || Integer.parseInt(percentileValue) > 101 || Integer.parseInt(percentileValue) < 1))
			{
				sb.append("Percentile value should be numeric. Please enter numeric percentile value.");
				return null;
			}
			String[] arrGGV = null;
			int groupId = -1 ;
			int graphId = -1;
			String vectName = "";
			String tempStr="";
			int previousGrpId = -1;
			int previousGraphId = -1;
			if (arrSeries.length == 1)
			{		
				arrGGV = arrSeries[0].trim().split("\\.",3);
				if(arrGGV.length > 2)
				{
					groupId = Integer.parseInt(arrGGV[0]);
					graphId = Integer.parseInt(arrGGV[1]);
					vectName = arrGGV[2];
					String s = vectName;
					// A vector made only of 0 and 1 characters (spaces ignored) is read as 8-bit
					// codes: 8 characters are parsed in base 2, one separator is skipped, so a
					// length of 9n+8 is expected; e.g. 01000001 is code 65. The decoded text
					// starts with a space.
					if (isBinary(vectName.replace(" ", "")))
					{
						s = " ";
						for (int index = 0; index < vectName.length(); index = index + 9)
						{
							String temp = vectName.substring(index, index + 8);
							int num = Integer.parseInt(temp,2);                     
							char letter = (char)num ;
							s = s+(letter );                    
						}
					}
					String groupName = "";
					String graphName = "";
					String glblMgId = "";
					//Get Group Display name
					List<GroupDescriptionCtx> groupDscCtx = getGroupInfo(testRun, reqDTO);
				
					for (GroupDescriptionCtx group : groupDscCtx)
					{
						if (group.getMgId() == groupId)
						{
							glblMgId = group.getGlbMgId();
							groupName = group.getGroupName();
							break;
						}
					}
				
					//get graph name from graph info
					List<GraphDescriptionCtx> graphObj = getGraphData(groupName,glblMgId,groupId,testRun);
					for (GraphDescriptionCtx graph : graphObj)
					{
						if (graph.getMetricId() == graphId)
						{
							graphName = graph.getName();
							break;
						}
					}
			  
					if(vectName.trim().equals("All"))
					{
						tempStr ="{" + groupName + "}{" + graphName + "}["+vectName+"]";
						return tempStr;
					}	
					else if (!vectName.trim().equals("") && !vectName.trim().equals("NA"))
					{
						tempStr ="{" + groupName + "}{" + graphName + "}[" + s + "]";
						return tempStr;
					}
					else if(vectName.trim().equals("NA"))
					{
						tempStr ="{" + groupName + "}{" + graphName + "}";
						return tempStr;
					}
					else
					{
						sb.append("Error: Invalid token found - "+series + ". Please check expression.");
						return null;
					}
				}
				else
				{
					sb.append("Error: Invalid token found - "+series + ". Please check expression.");
						return null;
				}
			}
			else
			{
				// With several references the first sets names and ids; every later one must use
				// the same group and graph, otherwise an error is reported.
				int len = arrSeries.length;
				if (isPercentile == "true")
					len--;
				for(int ii = 0; ii < len; ii++)
				{
					arrGGV = rptUtilsBean.strToArrayData(arrSeries[ii].trim(), ".");
				
					if(arrGGV.length > 2)
					{
						groupId = Integer.parseInt(arrGGV[0]);
						graphId = Integer.parseInt(arrGGV[1]);
						vectName = arrGGV[2];
						String s = vectName;
						if (isBinary(vectName.replace(" ", "")))
						{
							s = " ";
							for (int index = 0; index < vectName.length(); index = index + 9)
							{
								String temp = vectName.substring(index, index + 8);
								int num = Integer.parseInt(temp,2);                     
								char letter = (char)num ;
								s = s+(letter );                    
							}
						}
					
						if (ii== 0)
						{
							
							String groupName = "";
							String graphName = "";
							String glblMgId = "";
							//Get Group Display name
							List<GroupDescriptionCtx> groupDscCtx = getGroupInfo(testRun, reqDTO);
							
							for (GroupDescriptionCtx group : groupDscCtx)
							{
							    if (group.getMgId() == groupId)
								{
									glblMgId = group.getGlbMgId();
									groupName = group.getGroupName();
									break;
								}
							}
						
							//get graph name from graph info
							List<GraphDescriptionCtx> graphObj = getGraphData(groupName,glblMgId,groupId,testRun);
							for (GraphDescriptionCtx graph : graphObj)
							{
								if (graph.getMetricId() == graphId)
								{
									graphName = graph.getName();
									break;
								}
							}
						
							if (!vectName.trim().equals("") && !vectName.trim().equals("NA"))
							{
								if(vectName.trim().equals("All"))
									tempStr ="{" + groupName + "}{" + graphName + "}["+vectName+"]";
								else
									tempStr ="{" + groupName + "}{" + graphName + "}[" + s + "]";
							}
							else
							{
								tempStr ="{" + groupName + "}{" + graphName + "}";
							}
						
							previousGrpId = groupId;
							previousGraphId = graphId;
						}
						else
						{
							if(previousGrpId != groupId || previousGraphId != graphId)
							{
								sb.append("Error: Different graph's vector found in token  - "+series + ". Please check expression.");
								return null;
							}
							else
							{
								// Later vectors are inserted before the closing bracket; a first
								// reference without brackets (NA vector) cannot take more and is
								// reported as invalid.
								int tempIndex = tempStr.trim().lastIndexOf("]");
								if(tempIndex == -1)
								{
									sb.append("Error: Invalid token found - "+series + ". Please check expression.");
									return null;
								}
								tempStr = tempStr.trim().substring(0,tempIndex);
								tempStr = tempStr+","+ s+"]";
							}	
						}
					}
					else
					{
						sb.append("Invalid expression please remove token " + series);
						return null;
					}
				}
				if (isPercentile.equals("true"))
					tempStr = tempStr+","+percentileValue; 
				return tempStr;
			}
		}
		catch(Exception ex)
		{
			// Any exception, such as a non-numeric id or a failed name lookup, gives this generic
			// message and null.
			sb.append ("Error: Invalid expression. Please check expression.");
			return null;
		}
	}
	
	/**
	 * Requests the graph list of one group for the whole run window (start plus test duration,
	 * view-by 60) with op type 5 through TSDBAdapter. There is no catch here, so a failed request
	 * or null response reaches the caller; getGraphExpression turns it into its generic error.
	 */
	public List<GraphDescriptionCtx> getGraphData(String groupName, String glBlMg, int grpId, int testRun)
	{
		String testStartTimeStr = Scenario.getTestRunStartTime(testRun);
		long testStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTimeStr,"MM/dd/yy HH:mm:ss", null);
		
		String testDurationStr = Scenario.getTestDuration(testRun);
		long testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr,":");
		long testEndTime = testStartTime + testDuration;
		
		MeasureCtx measure = new MeasureCtx();
	
		Duration duration =	new Duration();
		duration.setSt(testStartTime);
		duration.setEt(testEndTime);
		duration.setPreset("WS");
		duration.setViewBy(60);
	
		measure.setMgId(grpId);
		measure.setMg(groupName);
		
		GraphRequestDTO   graphDto = new  GraphRequestDTO();	
		graphDto.setOpType((short) 5);
		graphDto.setAppId("Default");
		graphDto.setClientId("Default");
		
		graphDto.setDuration(duration);
	    graphDto.setGrpName(groupName);
	    graphDto.setGlbMgId(glBlMg);
	    graphDto.setMgId(grpId);
	    graphDto.setTr(testRun);
	    TSDBAdapter tsdbAdaptor = new TSDBAdapter();

	    
		GraphResponseDTO graphRes = tsdbAdaptor.getGraphDTO(graphDto);
		
		return graphRes.getGraph() ;
	}

    /**
     * True only for a non-empty string of 0 and 1 characters (codes 48 and 49); any other
     * character returns false at once.
     */
    public boolean isBinary(String value)
    {
        int binCount = 0;
        int tempB = 0;
        for (int i = 0; i < value.length(); i++)
        {
            tempB = value.charAt(i);
            if(tempB == 48 || tempB == 49)
                binCount++;
            else
            {
                binCount = -1;
                break;
            }
        }
        if (binCount > 0)
            return true;
        else
            return false;
    
    }
    
    /**
     * Checks the placeholder expression from parseExpression for any listed substring. Graph
     * references are already replaced by a-keys, so only operators and constants are seen: a1>500
     * is not derived, while a1+a2>500 and a1>-5 are.
     */
    public boolean checkDerivedRule(String rule)
	{
    	logger.debug("checkDerivedRule Method called. rule = {}",rule);
		String[] derivedOperator = { "+", "-", "*", "/", "&&", "||", "AVG", "SUM"};

		for (int i = 0; i < derivedOperator.length; i++)
		{
			if(rule.trim().contains(derivedOperator[i]))
				return true;
		}
		return false;
	}
    
	/**
	 * Splits a masked graph definition into tokens, keeping each separator as a token: bracket
	 * contents are hidden first, then the text is split on (, ), &&, ||, <=, <, >=, >, == and !=,
	 * dotted references are hidden, + - * / split the rest, and hidden parts are restored with
	 * blank tokens dropped. Example: Avg(102.1.Login) > 500 gives Avg, (, 102.1.Login, ), >, and a
	 * 500 token with its leading space. Returns null on an unexpected exception.
	 */
	private ArrayList<String> getParsedExp(String expression)
    {
        try
        {
            logger.debug("getParsedExp Method called with expression {}", expression);
            StringBuffer expBuffer = new StringBuffer();
            // Text inside square brackets is replaced by a<n>_ keys before any other split, so
            // operators inside brackets stay intact; the closing ] is kept and the text is put
            // back near the end.
            String arrTempSq[] = expression.split("\\[");
            ArrayList<String> arrSplitOpenSquare = new ArrayList<>();
            /*If [ does not exist then put the complete String in arrSplitOpenSquare*/
            if (arrTempSq.length == 1)
            {
                arrSplitOpenSquare.add(expression);
            }
            else
            {
                for (int i = 0; i < arrTempSq.length; i++)
                {
                    arrSplitOpenSquare.add(arrTempSq[i]);
                    if (i != arrTempSq.length - 1)
                    {
                        arrSplitOpenSquare.add("[");
                    }
                }

            }
            HashMap<String, String> variableListValue = new HashMap<>();
            int count = 0;

            for (int i = 0; i < arrSplitOpenSquare.size(); i++)
            {
                String tempRecord = arrSplitOpenSquare.get(i);
                String arrTempRecord[] = tempRecord.split("\\]");
                if (arrTempRecord.length == 1)
                {
                    logger.debug("Not Contain ] Bracket");
                    expBuffer.append(tempRecord);
                }
                else
                {
                    logger.debug("Contain ] Bracket");
                    expBuffer.append("a" + count + "_");
                    variableListValue.put("a" + count + "_", arrTempRecord[0]);
                    count = count + 1;

                    expBuffer.append("]");

                    for (int j = 1; j < arrTempRecord.length; j++)
                    {
                        expBuffer.append(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1)
                        {
                            expBuffer.append("]");

                        }
                    }
                  
                }
            }
            String replacedBrackets = expBuffer.toString();
            String[] arrTemp = null;
            arrTemp = replacedBrackets.split("\\(");
            ArrayList<String> arrSplitOpen = new ArrayList<String>();
            /*If ( does not exist then put the complete expression in arrSplitOpen*/
            if (arrTemp.length == 1)
            {

                arrSplitOpen.add(expression);
            }
            else
            {
                for (int i = 0; i < arrTemp.length; i++)
                {
                    arrSplitOpen.add(arrTemp[i]);
                    if (i != arrTemp.length - 1)
                    {
                        arrSplitOpen.add("(");
                    }
                }

            }
            logger.debug("arrSplitOpen {} ", arrSplitOpen);

            ArrayList<String> arrSplitClose = new ArrayList<>();
            for (int i = 0; i < arrSplitOpen.size(); i++)
            {
                String tempRecord = arrSplitOpen.get(i);
                String[] arrTempRecord = tempRecord.split("\\)");
                if (arrTempRecord.length == 1)
                {
                    arrSplitClose.add(tempRecord);
                }
                else
                {

                    for (int j = 0; j < arrTempRecord.length; j++)
                    {
                        arrSplitClose.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1)
                        {
                            arrSplitClose.add(")");

                        }
                    }
                   
                }
            }
    		logger.debug("arrSplitClose {} ", arrSplitClose);

            ArrayList<String> arrSplitAnd = new ArrayList<>();
            for (int i = 0; i < arrSplitClose.size(); i++)
            {
                String tempRecord = arrSplitClose.get(i);
                String[] arrTempRecord = tempRecord.split("\\&&");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0)
                {
                    arrSplitAnd.add(tempRecord);
                }
                else
                {

                    for (int j = 0; j < arrTempRecord.length; j++)
                    {
                        arrSplitAnd.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1)
                        {
                            arrSplitAnd.add("&&");

                        }
                    }
                   
                }
            }

            ArrayList<String> arrSplitOR = new ArrayList<String>();
            for (int i = 0; i < arrSplitAnd.size(); i++)
            {
                String tempRecord = arrSplitAnd.get(i);
                String[] arrTempRecord = tempRecord.split("\\|\\|");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0)
                {
                    arrSplitOR.add(tempRecord);
                }
                else
                {

                    for (int j = 0; j < arrTempRecord.length; j++)
                    {
                        arrSplitOR.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1)
                        {
                            arrSplitOR.add("||");

                        }
                    }
                   
                }
            }
            // The two-character operators are split first; the single < and > passes skip tokens
            // that are exactly <= or >= so those are not split again.
            ArrayList<String> arrLessThanEqualData = new ArrayList<String>();
            for (int i = 0; i < arrSplitOR.size(); i++) {
				logger.debug("getParsedExp Method called with arrSplitOR {} at i {}",arrSplitOR.get(i),i);
                String tempRecord = arrSplitOR.get(i);
                String[] arrTempRecord = null;
                if (tempRecord.indexOf("<=") != -1) {
                    arrTempRecord = tempRecord.split("\\<=");
                    for (int j = 0; j < arrTempRecord.length; j++) {
                        arrLessThanEqualData.add(arrTempRecord[j]);
                        if(j!= arrTempRecord.length-1){
                            arrLessThanEqualData.add("<=");
                        }
                    }
                } else {
                    arrLessThanEqualData.add(tempRecord);
                }
            }

            ArrayList<String> arrLessThanData = new ArrayList<String>();
            for (int i = 0; i < arrLessThanEqualData.size(); i++) {
				logger.debug("getParsedExp Method called. arrLessThanEqualData {} at i {} ",arrLessThanEqualData.get(i),i);

                String tempRecord = arrLessThanEqualData.get(i);
                String[] arrTempRecord = null;
                if (!tempRecord.trim().equals("<=")) {
                    if (tempRecord.indexOf("<") != -1) {
                        arrTempRecord = tempRecord.split("\\<");
                        for (int j = 0; j < arrTempRecord.length; j++) {
                            arrLessThanData.add(arrTempRecord[j]);
                             if(j!= arrTempRecord.length-1){
                            arrLessThanData.add("<");
                        }
                        }
                        
                        
                    } else {
                        arrLessThanData.add(tempRecord);
                    }
                } else {
                    arrLessThanData.add(tempRecord);
                }
            }

            ArrayList<String> arrGreaterThanEqualData = new ArrayList<String>();
            for (int i = 0; i < arrLessThanData.size(); i++) {
				logger.debug("getParsedExp Method called. arrLessThanData {} at i {} ",arrLessThanData.get(i),i);

                String tempRecord = arrLessThanData.get(i);
                String[] arrTempRecord = null;
                if (tempRecord.indexOf(">=") != -1) {
                    arrTempRecord = tempRecord.split("\\>=");
                    for (int j = 0; j < arrTempRecord.length; j++) 
                    {
                        arrGreaterThanEqualData.add(arrTempRecord[j]);
                        if(j!= arrTempRecord.length-1){
                            arrGreaterThanEqualData.add(">=");
                        }
                    }
                    
                } else {
                    arrGreaterThanEqualData.add(tempRecord);
                }
            }
            
            ArrayList<String> arrGreaterThanData = new ArrayList<String>();
            for (int i = 0; i < arrGreaterThanEqualData.size(); i++) {
				logger.debug("getParsedExp Method called. arrGreaterThanEqualData {} at i {}",arrGreaterThanEqualData.get(i),i);

                String tempRecord = arrGreaterThanEqualData.get(i);
                String[] arrTempRecord = null;
                if (!tempRecord.trim().equals(">=")) {
                    if (tempRecord.indexOf(">") != -1) {
                        arrTempRecord = tempRecord.split("\\>");
                        for (int j = 0; j < arrTempRecord.length; j++) {
                            arrGreaterThanData.add(arrTempRecord[j]);
                            if(j!= arrTempRecord.length-1){
                                arrGreaterThanData.add(">");

                            }
                        }
                    } else {
                        arrGreaterThanData.add(tempRecord);
                    }
                } else {
                    arrGreaterThanData.add(tempRecord);
                }
            }

            ArrayList<String> arrEqualsData = new ArrayList<String>();
            for (int i = 0; i < arrGreaterThanData.size(); i++) {
				logger.debug("getParsedExp Method called. arrGreaterThanData {} at i {} ",arrGreaterThanData.get(i),i);

                String tempRecord = arrGreaterThanData.get(i);
                String arrTempRecord[] = tempRecord.split("\\==");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0) {
                    arrEqualsData.add(tempRecord);
                } else {

                    for (int j = 0; j < arrTempRecord.length; j++) {
                        arrEqualsData.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1) {
                            arrEqualsData.add("==");

                        }
                    }
                   
                }
            }

            ArrayList<String> arrNotEqualsData = new ArrayList<String>();
            for (int i = 0; i < arrEqualsData.size(); i++) {
				logger.debug("getParsedExp Method called. arrEqualsData {} at i {} ",arrEqualsData.get(i),i);

                String tempRecord = arrEqualsData.get(i);
                String arrTempRecord[] = tempRecord.split("\\!=");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0) {
                    arrNotEqualsData.add(tempRecord);
                } else {

                    for (int j = 0; j < arrTempRecord.length; j++) {
                        arrNotEqualsData.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1) {
                            arrNotEqualsData.add("!=");

                        }
                    }
                  
                }
            }
            // Tokens with three or more dot-separated parts (group.graph.vector) are stored under
            // b<n>_ keys so + - * / inside them survive; shorter tokens such as 3.5 pass through.
            ArrayList<String> arrDotData = new ArrayList<String>();
            HashMap<String, String> variableListValueForDecode = new HashMap<>();
            int counter = 0;
            logger.debug("arrNotEqualsData {} arrSplitOR size {}",arrNotEqualsData,arrNotEqualsData.size());
            for (int i = 0; i < arrNotEqualsData.size(); i++) {
            	try{
                StringBuffer dotbuffer = new StringBuffer();
                String tempRecord = arrNotEqualsData.get(i);
                String arrTempRecord[] = tempRecord.split("\\.");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 2) {
                    arrDotData.add(tempRecord);
                } else {
                    dotbuffer.append("b" + counter + "_");
                    variableListValueForDecode.put("b" + counter + "_", tempRecord);
                    counter = counter + 1;
                    arrDotData.add(dotbuffer.toString());
                }
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            }

            ArrayList<String> arrPlusData = new ArrayList<String>();

            for (int i = 0; i < arrDotData.size(); i++) {
                String tempRecord = arrDotData.get(i);
                String arrTempRecord[] = tempRecord.split("\\+");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0) {
                    arrPlusData.add(tempRecord);
                } else {

                    for (int j = 0; j < arrTempRecord.length; j++) {
                        arrPlusData.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1) {
                            arrPlusData.add("+");

                        }
                    }
                  
                }
            }
            logger.debug("arrPlusData  {} " + arrPlusData);

            ArrayList<String> arrMinusData = new ArrayList<String>();
            for (int i = 0; i < arrPlusData.size(); i++) {
                String tempRecord = arrPlusData.get(i);
                String arrTempRecord[] = tempRecord.split("\\-");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0) {
                    arrMinusData.add(tempRecord);
                } else {

                    for (int j = 0; j < arrTempRecord.length; j++) {
                        arrMinusData.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1) {
                            arrMinusData.add("-");

                        }
                    }
                    
                }
            }

            ArrayList<String> arrMultiplyData = new ArrayList<String>();
            for (int i = 0; i < arrMinusData.size(); i++) {
                String tempRecord = arrMinusData.get(i);
                String arrTempRecord[] = tempRecord.split("\\*");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0) {
                    arrMultiplyData.add(tempRecord);
                } else {

                    for (int j = 0; j < arrTempRecord.length; j++) {
                        arrMultiplyData.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1) {
                            arrMultiplyData.add("*");

                        }
                    }
                    
                }
            }

            ArrayList<String> arrDivideData = new ArrayList<String>();
            for (int i = 0; i < arrMultiplyData.size(); i++) {
                String tempRecord = arrMultiplyData.get(i);
                String arrTempRecord[] = tempRecord.split("\\/");
                if (arrTempRecord.length == 1 || arrTempRecord.length == 0) {
                    arrDivideData.add(tempRecord);
                } else {

                    for (int j = 0; j < arrTempRecord.length; j++) {
                        arrDivideData.add(arrTempRecord[j]);
                        if (j != arrTempRecord.length - 1) {
                            arrDivideData.add("/");

                        }
                    }
                   
                }
            }
            logger.debug("arrDivideData size {} arrDivideData Array List {}", arrDivideData.size(), arrDivideData);
            ArrayList<String> resultant = new ArrayList<String>();

            boolean changedExp = false;
            // Restores bracket contents into every token holding a key; a token without any key is
            // copied as is.
            for (int i = 0; i < arrDivideData.size(); i++) {
                try {
                    Iterator it = variableListValue.keySet().iterator();
                    while (it.hasNext()) {
                        try {
                            String s = (String) it.next();
                            if (arrDivideData.get(i).contains(s)) {
                                resultant.add(arrDivideData.get(i).replace(s, variableListValue.get(s) + ""));
                                changedExp = true;
                            }
                        } catch (Exception e) {

                            logger.error("Exception {} ", e);
                        }
                    }
                    if (!changedExp) {
                        resultant.add(arrDivideData.get(i));
                        changedExp = true;
                    }
                    changedExp = false;
                } catch (Exception e) {

                    logger.error("Exception {} ", e);
                }

            }
            // Restores the dotted references; tokens that are empty or whitespace afterwards are
            // dropped, which removes the blanks left around operators.
            ArrayList<String> resultantNew = new ArrayList<String>();

            boolean changedExpNew = false;
            for (int i = 0; i < resultant.size(); i++) {
                try {
                    String strToAdd;
                    Iterator it = variableListValueForDecode.keySet().iterator();
                    while (it.hasNext()) {
                        try {
                            String s = (String) it.next();
                            if (arrDivideData.get(i).contains(s)) {
                                strToAdd = resultant.get(i).replace(s, variableListValueForDecode.get(s) + "");
                                if (strToAdd == null || strToAdd.trim().length() == 0) {
                                } else {
                                    resultantNew.add(strToAdd);
                                }
                                changedExpNew = true;
                            }
                        } catch (Exception e) {

                            logger.error("Exception {} ", e);
                        }
                    }
                    if (!changedExpNew) {
                        strToAdd = resultant.get(i);
                        if (strToAdd == null || strToAdd.trim().length() == 0) {
                        } else {
                            resultantNew.add(strToAdd);
                        }
                        changedExpNew = true;
                    }
                    changedExpNew = false;
                } catch (Exception e) {
                    logger.error("Exception {} ", e);
                }

            }
            
            logger.debug("Final Resultant {} ", resultantNew);
            return resultantNew;
        } catch (Exception ex) {

            logger.error("Exception {} ", ex);
            return null;
        }
    }
	/**
	 * Masks characters getParsedExp would split on: inside each (...) span < and > become % and ^,
	 * inside each {...} span (, ) and / become @, # and $. A span ends at its first closing
	 * character, so nested parentheses end it early, and an unclosed ( or { runs past the array
	 * end and throws, after which createCheckRuleArray skips the rule line.
	 */
	private String encodeSpecialChar(String arrLineData)
    {

        char expCharArray[] = arrLineData.toCharArray();

        for (int replaceChar = 0; replaceChar < expCharArray.length; replaceChar++)
        {

            if (expCharArray[replaceChar] == '(')
            {
                for (; expCharArray[replaceChar] != ')'; replaceChar++)
                {
                    if (  expCharArray[replaceChar] == '<')
                    {
                    	expCharArray[replaceChar] = '%';
                    }

                    if ( expCharArray[replaceChar] == '>')
                    {
                         expCharArray[replaceChar] = '^';
                    }

                }

            }
            if (expCharArray[replaceChar] == '{')
            {

                for (; expCharArray[replaceChar] != '}'; replaceChar++)
                {

                    if ( expCharArray[replaceChar] == '(')
                    {
                         expCharArray[replaceChar] = '@';
                    }

                    if (  expCharArray[replaceChar] == ')')
                    {
                         expCharArray[replaceChar] = '#';
                    }

                    if (  expCharArray[replaceChar] == '/')
                    {
                         expCharArray[replaceChar] = '$';
                    }
                }
            }

        }
        return new String(expCharArray);
    }
	
	/**
	 * Reverses encodeSpecialChar on every token. Every @, #, $, % and ^ is mapped back, including
	 * ones already in the rule text, so such literal characters come back as (, ), /, < and >.
	 */
	private ArrayList<String> decodeSpecialChar(ArrayList<String> parsedDataEncoded) 
	{

        ArrayList<String> parsedData = new ArrayList<>();
        for (int l = 0; l < parsedDataEncoded.size(); l++)
        {
            char parsedDataModifiedChar[] = parsedDataEncoded.get(l).toCharArray();
            for (int undoReplaceChar = 0; undoReplaceChar < parsedDataModifiedChar.length; undoReplaceChar++)
            {
                if (  parsedDataModifiedChar[undoReplaceChar] == '@')
                {
                     parsedDataModifiedChar[undoReplaceChar] = '(';
                }
                if ( parsedDataModifiedChar[undoReplaceChar] == '#')
                {
                     parsedDataModifiedChar[undoReplaceChar] = ')';
                }
                if ( parsedDataModifiedChar[undoReplaceChar] == '$')
                {
                     parsedDataModifiedChar[undoReplaceChar] = '/';
                }
                if ( parsedDataModifiedChar[undoReplaceChar] == '%')
                {
                     parsedDataModifiedChar[undoReplaceChar] = '<';
                }
                if (  parsedDataModifiedChar[undoReplaceChar] == '^')
                {
                     parsedDataModifiedChar[undoReplaceChar] = '>';
                }

            }
            String undoReplaceParsedData = new String(parsedDataModifiedChar);
            parsedData.add(undoReplaceParsedData);

        }
        return parsedData;
    }
	/**
	 * Looks up the group with the given id, stores its hierarchy string as metadata on
	 * innerObjectNew, and for vector-type groups requests the hierarchy through
	 * getHierarchicalData with a subject built from the vector name. Errors such as a non-numeric
	 * group id are logged.
	 */
	public void getVectorList (List<GroupDescriptionCtx> groupDscCtx, ArrayList<String> arrVecTemp, String groupID, String graphId, String vecName, int testRun, InnerObjectNew innerObjectNew)
	{
		
		try 
		{
			
				if(groupDscCtx.size() > 0)
				{
					
					for(GroupDescriptionCtx group : groupDscCtx)
					{
						if(group.getMgId() == Integer.parseInt(groupID))
						{
							String hierarch = group.getHierarchicalComponent();
							String[] hierarchy = hierarch.split(">");
							boolean vectorType = group.isVectorType();
							
							innerObjectNew.setMetaData(hierarch);
						
							if(vectorType)
							{
								SubjectContext subject = makeSubject(vecName, hierarch);
								arrVecTemp = getHierarchicalData(hierarchy.length, group.getGlbMgId(), group.getMgId(), subject, testRun);
							}	
							break;
						}							
					}
				}
			
		} 
		catch (Exception e)
		{
			logger.error("Exception Occurs - ",e);
		}
	}
	
	/**
	 * Builds a hierarchical request for one group over the run's whole window, with as many levels
	 * as its hierarchy, op type 9 and the optional subject, and sends it through the bridge class.
	 * Exceptions return null.
	 */
	public ArrayList<String> getHierarchicalData (int level,  String glbMgId, int gpId, SubjectContext subject, int testRun)
	{
		try
		{
			ArrayList<String> vectorList = new ArrayList<>();
			
			HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
					
			String testStartTimeStr = Scenario.getTestRunStartTime(testRun);

			long testStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTimeStr,"MM/dd/yy HH:mm:ss", null);

			String testDurationStr = Scenario.getTestDuration(testRun);
			
			long testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr,":");
			long testEndTime = testStartTime + testDuration;

			Duration duration =	new Duration();
			duration.setEt(testEndTime);
			duration.setSt(testStartTime);
			duration.setPreset("WS");
			duration.setViewBy(0);
			
			hierarchicalReqDTO.setAppId("Default");
			hierarchicalReqDTO.setClientId("Default");
			hierarchicalReqDTO.setDuration(duration);
			hierarchicalReqDTO.setGlbMgId(glbMgId);
			hierarchicalReqDTO.setMgId(gpId);
			hierarchicalReqDTO.setLevels( (byte) level );
			hierarchicalReqDTO.setOpType((short) 9);
			hierarchicalReqDTO.setTr(testRun);
			
			if(subject != null)
				hierarchicalReqDTO.setSubject(subject);
 		
			HierarchicalResponseDTO responseObj = null;
			CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
			responseObj = cavTSDBBridge.getHierarchicalDTO(hierarchicalReqDTO);

			if(responseObj != null)
			{
				List<HierarchicalNodeDTO> hierarchyList = responseObj.getHierarchy();

				for(int i=0; i< hierarchyList.size(); i++)
				{
					HierarchicalNodeDTO nodedto = hierarchyList.get(i);
					
					String vector = "";
					vector = nodedto.getVector();
					if(nodedto.getSubjects().size() >0)
					{
						
						vector = nodedto.getVector();
					}
				}
			}
			
			return vectorList;
		}
		catch (Exception e)
		{
			logger.error("Exception = " ,e);
			return null;
		}
		
	}
	
		
	/**
	 * Fetches the group descriptions of a run for the report window: the request's start and end
	 * when both are given, otherwise the run's start time plus its test duration. The request uses
	 * op type 4, no selected vector and view-by 60. Exceptions return null; getDataForLeftPanel
	 * then returns null itself, and replaceExpression's empty catch drops the vector being parsed.
	 */
	public List<GroupDescriptionCtx> getGroupInfo(int testRunNum, HtmlReportRequestDTO reqDTO)
	{
		try
		{
			long testStartTime = 0;
			long testDuration = 0;
			long testEndTime = 0;
			
			if(!reqDTO.getStartTime().equals("NA") && !reqDTO.getEndTime().equals("NA"))
			{
				testStartTime = Long.parseLong(reqDTO.getStartTime());
				testEndTime = Long.parseLong(reqDTO.getEndTime());
				testDuration = testEndTime - testStartTime;
				String dur = String.valueOf(testDuration);
	
				testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(dur, ":");
				logger.debug("inside else if of getGroupInfo start time: {}, testend time:  {}", testStartTime, testEndTime);	
			}
			else
			{
				String testStartTimeStr = Scenario.getTestRunStartTime(testRunNum);
				testStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTimeStr,"MM/dd/yy HH:mm:ss", null);
				
				String testDurationStr = Scenario.getTestDuration(testRunNum);
				testDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(testDurationStr,":");
				testEndTime = testStartTime + testDuration;
				
				logger.debug("inside else of getGroupInfo start time: {}, testend time:  {}", testStartTime, testEndTime);
			}
			
			Duration duration =	new Duration();
			duration.setSt(testStartTime);
			duration.setEt(testEndTime);
			duration.setPreset("WS");
			duration.setViewBy(60);
			
			TSDBAdapter tsdbAdaptor = new TSDBAdapter();
			
			GroupRequestDTO groupReq = new GroupRequestDTO();	
			
			groupReq.setAppId("Default");
			groupReq.setClientId("Default");
			groupReq.setOpType((short) 4);
			groupReq.setSelVector(null);
			groupReq.setTr(testRunNum);
			groupReq.setDuration(duration);
			
			GroupResponseDTO groupRes = tsdbAdaptor.getGroupDTO(groupReq, 300, 300000L);

			List<GroupDescriptionCtx> groupDscCtx = groupRes.getGroup();
			logger.debug("groupctx: {}",groupDscCtx.toString());
			logger.debug("status: {}",groupRes.getStatus());
			
			return groupDscCtx;
		}
		catch(Exception e)
		{
			logger.error("Exception = ", e);
			return null;
		}
	}
	
    /**
     * Appends one rule line to logs/TR<run>/TestRule.data under the work path; path and write
     * errors are only logged.
     */
    private void checkRule(String ruleLine, String testRunNum)
    {
    	logger.debug("checkRule Method called with Test Run Num {} ", testRunNum);
        //Append the rule line to the TestRule.data file of the test run
        String logsDir = Config.getWorkPath()+ "/logs";
        try
        {
            File fileHTMLRule = new File(checkWithin(logsDir, logsDir + "/TR" + testRunNum + "/TestRule.data"));
            FileWriter fw = new FileWriter(fileHTMLRule, true);
            BufferedWriter bw = new BufferedWriter(fw);
            {
                bw.write(ruleLine + "\n");
            }
            bw.close();
        }
        catch(Exception e)
        {
            logger.error("Exception - ", e);
        }
    }
    
    /**
     * Finds trend runs for a test case, mapping run number to its label. Without
     * FilterTestRun.conf it lists runs of the current run's scenario through an external command
     * and keeps those below the current run number and, when a baseline is given, above it; with
     * the file it delegates to getTestRunForTrend. Errors are logged and the map built so far is
     * returned.
     */
    public LinkedHashMap<Integer, String> getTestRunNumListBetweenCurrentAndBaseline (String checkStatusFile, String username, String selectedProfile, int testRunNum, int baselineTest)
    {
    	LinkedHashMap<Integer, String> testRunList = new LinkedHashMap<>();
    	
    	try
		{
			int indx = checkStatusFile.lastIndexOf("/");
			String projectSubproject = checkStatusFile.substring(0,indx);
			String[] strProject = projectSubproject.split("/");
			String project = strProject[0];
			String subproject = strProject[1];
			String testCaseName = strProject[2];
			String usr = "";
			
			if(username.equals("dorrerio")) usr = "admin";
    		else	usr = username;

			
			String testCasesDir = TestAssetUtility.getTAPath(usr, selectedProfile, project, subproject)+"testcases/";
			String jsonFilePath = checkWithin(testCasesDir, testCasesDir+testCaseName+"/FilterTestRun.conf");
		    File f = new File(jsonFilePath);
		    if(!f.exists())
			{
				String scenarioName = Scenario.getScenarioName(testRunNum);			
				int idx = scenarioName.lastIndexOf("/");
				
				if (idx > 0)
					scenarioName = scenarioName.substring(idx + 1);
		    	
				String strCmd = "nsu_show_test_logs";
				String strArg = " -c " + scenarioName +" -r";
				CmdExec cmdExec = new CmdExec();		
				Vector vecCmdOutput = cmdExec.getResultByCommand(strCmd,strArg, 0,"netstorm",  "root");
				
				// A null result or a single line (only the header) means there are no earlier
				// runs.
				if (vecCmdOutput == null || vecCmdOutput.size() == 1)
					return testRunList;
				
				String arrDataValues[][] = rptUtilsBean.getRecFlds(vecCmdOutput, "", "", "-");
				
				// Row 0 of the parsed output is the header; column 2 holds the run number and
				// column 3 the label stored with it.
				for (int i = 1; i < arrDataValues.length; i++)
				{
					int tr =  Integer.parseInt(arrDataValues[i][2]);
					
					if(baselineTest == -1)
					{
						if(tr < testRunNum)
							testRunList.put(tr, arrDataValues[i][3]);
					}
					else
					{
						if(tr > baselineTest && tr < testRunNum)
							testRunList.put(tr, arrDataValues[i][3]);
					}
						
				}	
				
				// Runs are ordered by start time: sorted newest first, at most 15 taken, then
				// inserted oldest first; with 20 candidates the 15 newest remain, oldest of them
				// first. Two runs with the same start time share one key here and only one
				// survives.
				LinkedHashMap<Long, Integer> arrTestRunListSort = new LinkedHashMap<Long, Integer>();			
	            List<Integer> testRunKeys = new ArrayList<Integer>(testRunList.keySet());
	            List<Long> sortedTestRunKeys = new ArrayList<Long>();
	            for(int i=0;i<testRunKeys.size();i++)
	            {
	                long testStartTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRunKeys.get(i)),"MM/dd/yy HH:mm:ss", null);
	                arrTestRunListSort.put(testStartTimeInMillies, testRunKeys.get(i));
	                sortedTestRunKeys.add(testStartTimeInMillies); 
	            }
	            Collections.sort(sortedTestRunKeys);
	            Collections.reverse(sortedTestRunKeys);
					           
	            LinkedHashMap<Integer, String> testRunListSorted = new LinkedHashMap<Integer, String>();			
	            int size = 15 < sortedTestRunKeys.size() ? 15 : sortedTestRunKeys.size();
	            for(int i=size-1; i >=0; i--)
				{
					int tr = arrTestRunListSort.get(sortedTestRunKeys.get(i));
					testRunListSorted.put(tr, testRunList.get(tr));
				}
				return testRunListSorted;
			}
		    else
		    {
		    	testRunList = getTestRunForTrend(project, subproject, testCaseName, username);
		    }
		    	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			logger.error("Exception: {}",e);
		}
		
    	return testRunList;
    }
    
    /**
     * Builds the trend list from the Filter object of FilterTestRun.conf: runs from
     * getFilteredTestrunOutput with its last-N, project, subproject, scenario, keyword and
     * duration filters, plus addnewitem entries, minus run numbers in remove. The path uses the
     * user's active work profile. A missing file gives an empty map; a parse or filter error
     * returns null.
     */
    private LinkedHashMap<Integer, String> getTestRunForTrend(String project,String subproject,String testCaseName,  String username)
    {
    	try 
    	{
    		LinkedHashMap<Integer, String> testRunList = new LinkedHashMap<>(); 
    		JsonArray filterJsonArr = new JsonArray();			
        	String usr = "";
			
			if(username.equals("dorrerio")) usr = "admin";
    		else	usr = username;

        	String testCasesDir = TestAssetUtility.getTAPath(usr, TestAssetUtility.getActiveWorkProfile(username), project, subproject)+"testcases/";
        	String jsonFilePath = checkWithin(testCasesDir, testCasesDir+testCaseName+"/FilterTestRun.conf");
        	
        	if(new File(jsonFilePath).exists())
        	{	
        		FileReader reader = new FileReader(jsonFilePath);
    			JsonParser jsonParser = new JsonParser();
    			JsonObject filterJson;

	    		filterJson = (JsonObject) jsonParser.parse(reader);
	    		reader.close();
				// A file without a Filter object leaves filtObj null, the next call throws, and
				// the method returns null.
				JsonObject filtObj = (JsonObject) filterJson.get("Filter");
		        String fltrLastElements ="", fltrProject="", fltrSubProject="", fltrScenario="", fltrKeyword="", fltrStartDuration="", fltrEndDuration="";
		        JsonArray addTestRun = new JsonArray();
		        JsonArray deleteTestRun = new JsonArray();
		        
		        if(filtObj.get("showLastRecord") != null)
					fltrLastElements = filtObj.get("showLastRecord").getAsString();

				if(filtObj.get("project") != null)
					fltrProject = filtObj.get("project").getAsString();

				if(filtObj.get("subProject") != null)
					fltrSubProject = filtObj.get("subProject").getAsString();

				if(filtObj.get("scenario") != null)
					fltrScenario = filtObj.get("scenario").getAsString();

				if(filtObj.get("keyword") != null)
					fltrKeyword = filtObj.get("keyword").getAsString();

				if(filtObj.get("startDuration") != null)
					fltrStartDuration = filtObj.get("startDuration").getAsString();

				if(filtObj.get("endDuration") != null)
					fltrEndDuration = filtObj.get("endDuration").getAsString();

				if(filtObj.get("addnewitem") != null)
					addTestRun = filtObj.get("addnewitem").getAsJsonArray();

                if( filtObj.get("remove") != null)

                        deleteTestRun = filtObj.get("remove").getAsJsonArray();


                // Rows are read from index 1 because row 0 of the filter output is the header;
                // column 2 is the run number and column 3 the label.
                String [][] arrDataValues =  getFilteredTestrunOutput(fltrLastElements, fltrProject, fltrSubProject, fltrScenario, fltrKeyword, fltrStartDuration, fltrEndDuration);


				for(int i =1 ; i < arrDataValues.length ; i++)
				{
					testRunList.put(Integer.parseInt(arrDataValues[i][2]), arrDataValues[i][3]);
				}
				
				// Added entries look like 1234@Nightly, meaning run 1234 with label Nightly, and
				// overwrite a label already listed; removals are matched by integer run number.
				for(int i =0 ; i < addTestRun.size() ; i++)
				{
					String addedTest = addTestRun.get(i).getAsString();
					String newTest[] = addedTest.split("@");
					
					testRunList.put(Integer.parseInt(newTest[0]), newTest[1]);
				}
		       
				for(int i =0 ; i < deleteTestRun.size() ; i++)
				{
                    if(testRunList.containsKey(deleteTestRun.get(i).getAsInt()))
                        testRunList.remove(deleteTestRun.get(i).getAsInt());
				}	

        	}
        	return testRunList;
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    		logger.error("Exception: {}", ex);
    		return null;
    	}

    }

    /**
     * Rejects a path that does not stay inside baseDir once both are made canonical, throwing
     * IOException, and otherwise returns the path unchanged, not its canonical form. The separator
     * appended to the base keeps /w/logs2 from passing for base /w/logs, and /w/logs/TR5/../../etc
     * resolves outside and is rejected.
     */
    private static String checkWithin(String baseDir, String path) throws IOException
    {
    	String base = new File(baseDir).getCanonicalPath();
    	String target = new File(path).getCanonicalPath();
    	String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    	if (!target.equals(base) && !target.startsWith(prefix))
    		throw new IOException("Path " + path + " is outside of " + baseDir);
    	return path;
    }

    /**
     * Builds subject tags for a vector within a hierarchy: both strings are split on >, and each
     * metadata level becomes a tag whose key and meta are the level name and whose value and name
     * are the matching vector part, or All when the vector is shorter. A vector of All fills every
     * level; vector parts beyond the metadata depth are ignored. Example: PerfTest>Login with
     * Tier>Transaction gives Tier=PerfTest and Transaction=Login.
     */
    public SubjectContext makeSubject(String strVecName, String metadata)
    {
    	SubjectContext subject = new SubjectContext();
    	
    	try
    	{
    		ArrayList<SubjectTags> tags = new ArrayList<>();
    		SubjectTags sub;
    		
        	logger.debug("vec name: {}. metadta: {}", strVecName, metadata);
    		String arrVec[] = strVecName.split(">");
    		String arrMeta[] = metadata.split(">");
    		
    		if(strVecName.trim().equals("All"))
    		{
    			arrVec = new String[arrMeta.length];
    			for(int i =0; i< arrMeta.length; i++)
    			{
	    			arrVec[i] = "All";
	    		}	
    		}
    		for(int i =0; i< arrMeta.length; i++)
    		{
    			sub = new SubjectTags();
    			
    			sub.setsMeta(arrMeta[i]);
    			sub.setKey(arrMeta[i]);
    			
    			if(arrVec.length > i)
	    			sub.setValue(arrVec[i]);
	    		else
	    			sub.setValue("All");
				
	    		if(arrVec.length > i)
	    			sub.setsName(arrVec[i]);
	    		else
	    			sub.setsName("All");
				
	    		// Mode is 4 for a part ending in *, 2 for All and for levels the vector does not
	    		// reach, and 1 for a plain name.
	    		if(arrVec.length > i)
				{	
		    		if(arrVec[i].endsWith("*"))
						sub.setMode((short) 4);
		    		else if(arrVec[i].equals("All"))
		    			sub.setMode((short) 2);
		    		else
		    			sub.setMode((short) 1);		
				}
	    		else
	    		{
	    			sub.setMode((short) 2);
	    		}	
    			tags.add(sub);
    		}
    		subject.setTags(tags);
    	}
    	catch(Exception e)
    	{
    		logger.error("Exception {} ", e);
    	}
    	return subject;
    }
    
    /**
     * Runs the external test-log listing command with optional project/subproject, duration and
     * scenario filters and parses its output into rows, row 0 being the header. A keyword keeps
     * only runs whose TR<run>/<column 4>.conf contains it, and a numeric lastElements keeps the
     * header slot plus that many newest runs by start time (column 5). Exceptions return null.
     */
    public String[][] getFilteredTestrunOutput(String lastElements, String project, String subProject, String scenario, String keyword, String startDuration, String endDuration) 
	{
		try 
		{
			String strCmdName = "nsu_show_test_logs";
			String strProjSubP = "", strDuration = "", strScenario = "", strCmdArgs = "";
	
			if (!project.equals(""))
				strProjSubP = " -p " + project + "/" + subProject;
			
			// Durations arrive in minutes and are formatted as times: 30 becomes 30*60*1000 =
			// 1800000 ms. Only a start gives start-NA, only an end gives 00:00:00-end, and neither
			// gives no -d option.
			if(startDuration.trim().equals("NA") && endDuration.trim().equals("NA"))
				strDuration ="NA"; 
			else if (startDuration.trim().equals("NA") && !endDuration.trim().equals("NA"))
			{
				
				endDuration = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(endDuration)*60*1000,":");
				strDuration = "00:00:00-"+endDuration;
			}
			else if(endDuration.trim().equals("NA") && !startDuration.trim().equals("NA"))
			{
				startDuration = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(startDuration)*60*1000,":");
				strDuration = startDuration+"-NA";
			}
			else
			{
				startDuration = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(startDuration)*60*1000,":");
				endDuration = ExecutionDateTime.convertTimeToFormattedString(Long.parseLong(endDuration)*60*1000,":");
				strDuration = startDuration+"-"+endDuration;
			}		
			if (!scenario.equals(""))
				strScenario = " -c " + scenario;
			        
			/*Get the test run list using CmdExec*/
			CmdExec cmdExec = new CmdExec();
			
			if(!strDuration.equals("NA"))
			{					
				strCmdArgs = strProjSubP + " -d \"" + strDuration + "\" " + strScenario
						+ " -r";
			} else
				strCmdArgs = strProjSubP + " " + strScenario + " -r";
			
			Vector vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "root", null);
			String arrDataValues[][] = rptUtilsBean.getRecFlds(vecCmdOut, "", "", "-");
			
			ArrayList<String[]> arrList = new ArrayList<String[]>();
			
			if (!keyword.equals(""))
			{		
				arrList.add(arrDataValues[0]);
				for (int i = 1; i < arrDataValues.length; i++)
				{
					File file = new File(Config.getWorkPath() + "/logs/TR" + Integer.parseInt(arrDataValues[i][2]) + "/" + arrDataValues[i][4] + ".conf");
					if (file.exists() && rptUtilsBean.isKeywordAvailableInFile(file, keyword))
						arrList.add(arrDataValues[i]);
				}
			}
			
			// With a keyword the filtered rows replace the full output; if nothing matched, only
			// the header is left.
			if (!arrList.isEmpty())
				arrDataValues = rptUtilsBean.convertArrayListToArray(arrList);
			
			/*Keep only the latest N records, sorted by start time*/

			if (isNumeric(lastElements))
			{
				// Rows are keyed by start time with the header under 0, so runs with identical
				// start times share a key and only the last is kept.
				LinkedHashMap<Long, String []> arrTestRunList = new LinkedHashMap<Long, String []>();
				for (int i = 0; i < arrDataValues.length; i++)
				{
					if(i==0)
						arrTestRunList.put((long)0, arrDataValues[i]);
					else{
					   long testStartTimeInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(arrDataValues[i][5],"MM/dd/yy HH:mm:ss", null);
					   arrTestRunList.put(testStartTimeInMillies, arrDataValues[i]);
					}
				}
				List<Long> sortedKeys=new ArrayList<Long>(arrTestRunList.keySet());
				// The header key is taken out before sorting and put back at position 0, so the
				// newest-first sort does not move it.
				Long headerKey = sortedKeys.remove(0);
				Collections.sort(sortedKeys);
				Collections.reverse(sortedKeys);
				sortedKeys.add(0, headerKey);
				// One extra slot is kept for the header: lastElements 5 keeps up to 6 rows.
				int lastNElement = Integer.parseInt(lastElements)+1;
				int size = lastNElement < sortedKeys.size() ? lastNElement : sortedKeys.size();
				arrDataValues = new String[size][];

				for (int i =1; i< size; i++)
				{
					arrDataValues[i] = arrTestRunList.get(sortedKeys.get(i));
				}
			}
			return arrDataValues;
		} 
		catch (Exception ex) 
		{
			logger.error("Excetion: {}",ex);
		}
		return null;
	}	
	/**
	 * True when Double.parseDouble accepts the value, which allows surrounding whitespace, a sign
	 * and decimals: 95 and 2.5 are numeric, Login is not, and null gives false. Each failure is
	 * logged at error level.
	 */
	public boolean isNumeric(String value)
	{

		logger.debug("isNumeric Method Called, value {} ", value);
		try
		{
			Double.parseDouble(value);
			logger.debug("value {} ", value);
			return true;
		}
		catch (Exception e)
		{
			logger.error("Excetion: {}",e);
			return false;
		}
	}

	/**
	 * Returns the attribute's index or -1; compares ignoring case without trimming, and Sum is not
	 * in this list, so replaceExpression does not treat Sum(...) as a graph call.
	 */
	private int getAttributeOperators (String oper)
    {
		logger.debug ("getAttributeOperators Method called. operator {} "+oper);
        String attributeOperator [] =  { "Min", "Max", "Avg", "StdDev", "MovAvg", "Percentile", "Median", "Count" };

        for (int i = 0; i < attributeOperator.length; i++)
        {
            if ((attributeOperator[i]).equalsIgnoreCase(oper))
                return i;
        }
        return -1;
    }

	/**
	 * Reads the run number from config key nde.testRunNum: a non-negative integer is returned, an
	 * empty, missing or negative value gives -1, and a non-numeric value fails the parse and also
	 * gives -1.
	 */
	public int getNDETest()
	{
		try
		{
			int numTestRun = -1;
			String testRunNum = Config.getValue("nde.testRunNum");

			if(testRunNum != null && !testRunNum.trim().equals("") && Integer.parseInt(testRunNum) >= 0)
				numTestRun = Integer.parseInt(testRunNum);
			else
				numTestRun = -1;

			logger.debug("numTestRun {} ", numTestRun);
			return numTestRun;
		}

		catch (Exception e)
		{
			logger.error("Exception - ", e);
			return -1;
		}
	}

}
