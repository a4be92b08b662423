/*
 * Builds the data behind a transaction detail view from test-run settings, tree-service
 * descriptions and generator lines. cashTransactionGraphInformation caches the group and graph
 * descriptions for groups 102 and 6 in instance fields, and every GraphContext builder reads those
 * caches, so they must be filled first. generateMapForTRAndGenGraphs then narrows graphIDArr and
 * fills nvVecDataMap before calling getGctxForTransactionsStat, which returns graph contexts keyed
 * by tab (a test run number, Overall or a generator name). Other methods build grid column
 * definitions, compute and validate time windows, pool standard deviations and counts from metric
 * summaries, and turn error rows into top-N chart slices. Most methods catch Exception, log it at
 * trace level and return a default such as false, 0, an empty collection or null, and instance
 * state carries over between calls on the same object.
 */
package com.dorrerio.web.transaction.utils;

import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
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
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.web.transaction.dto.TableColumnDTO;
import com.dorrerio.web.transaction.dto.TransDDRInfoDTO;
import com.dorrerio.web.transaction.dto.TransDetailWinDataDTO;
import com.dorrerio.web.transaction.dto.TransErrorDataDTO;
import com.dorrerio.web.transaction.dto.TransErrorsInfo;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.dto.UnExecutedTransDataDTO;
import com.dorrerio.webdashboard.graphtime.SelectedPresetWinData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfig;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.NetCloudData;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TestRunDataUtils;
import pac1.Bean.TestRunPhaseInfo;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.TransErrorBreakdown;
import pac1.Bean.rptUtilsBean;

/**
 * Apart from the logger, every field belongs to the instance and is overwritten by the methods
 * that fill it, so results depend on which of those ran earlier on the same object. A few methods
 * also write static fields of other classes, TestRunDataUtils.CONTROLLER_TAB_NAME and
 * NetCloudData.errMsg, which every instance sees.
 */
public class TransactionsDataUtils {
  private final static Logger log = LogManager.getLogger(TransactionsDataUtils.class);
  
  /**
   * Group id used by the two-list getAllGctxForTransactionsStat and logged by
   * getAndFillGeneratorControllerGctxDTO. The lookup helpers below only test for 102, so any other
   * id is served from the group 6 cache.
   */
  public final short groupId = 102;
  /**
   * Default metric ids for group 102. generateMapForTRAndGenGraphs replaces this array with the
   * metric ids listed in graphsForGroup102 when that cache is filled and non-empty, and
   * getGraphIDArray hands out whatever array is current.
   */
  private short graphIDArr[] = { 1, 2, 3, 4, 5, 7, 8, 11 };
  /**
   * Maps transaction name to group name and is filled line by line by checkIsTGPExistAndCreateMap.
   * It is never cleared, so a second call adds to it, and a transaction listed in two groups keeps
   * the group from the later line.
   */
  HashMap<String, String> transGroupInfoMap = new HashMap<>();
  
  /**
   * Codes put on TransErrorDataDTO by getTransErrorDataDTOByAppliedArgs. This one is used when no
   * error data exists at all or when neither chart could be built, the next when the selected
   * transaction has none, and the last when the all-transactions chart is empty.
   */
  short TRANSACTION_ERROR_DATA_NOT_AVAL = 511;
  short SEL_TRANS_ERROR_DATA_NOT_AVAL = 512;
  short ALL_TRANS_ERROR_DATA_NOT_AVAL = 513;
  
  
  /**
   * Public metric ids within group 102; the default graphIDArr also contains 7, 8 and 11.
   */
  public static final short TX_THINK_TIME_GRAPH_ID = 11;
	public static final short TX_SUCCESS_TIME_GRAPH_ID = 7;
	public static final short TX_FAILURE_TIME_GRAPH_ID = 8;
  
  /**
   * Graph descriptions for groups 102 and 6. They stay null until cashTransactionGraphInformation
   * (both) or cashTransactionGraphInformationof102 (102 only) runs. setMetricGroupInformation and
   * getMeasureInformationBasedOnGroupAndGraph read them without null checks, so every GraphContext
   * builder needs them filled first.
   */
  GraphResponseDTO graphsForGroup102 = null;
	GraphResponseDTO graphsForGroup6 = null;
	
	private boolean isNCMode = false;
	/**
	 * Rate unit set by callers. getArrayListOfTableColumns builds TPM headings only for the exact
	 * text "Per Minute" and TPS headings for anything else, including this empty default.
	 */
	public String txRateUnit = "";
	/**
	 * Generator names found by getGeneratorListFromHierarchyData (trimmed vector names), each
	 * mapped to true; getGenListFromNCData keeps only generators present here. While it is still
	 * null that lookup throws, and getGenListFromNCData returns a map holding only Overall.
	 */
	public HashMap<String, Boolean> nvVecDataMap = null;

  /*** 
   * This method is used in Transaction Detail only to check if DDR Link is enable or not 
   * @param testRun
   * @param isOnline
   * @return
   */
  public boolean isDDRLinkEnable(int testRun, boolean isOnline) {
    // Starts false and stays false on any exception, so a failed read of summary.top or of the
    // scenario keyword turns the link off instead of failing the request.
    boolean isDDTLinkEnable = false;
    try {    	
    	if(log.isDebugEnabled())
    		log.debug("testRun = {}, isOnline = {}",testRun,isOnline);
    	
      // Offline runs need only reporting level 2, while a running test also needs READER_RUN_MODE
      // 1. So with level 2 and reader mode 0 the link is on after the run ends but off while it
      // runs.
      if(!isOnline) { // offline
        if(isReportingLevelEnable(testRun)) { // Reporting Level Condition can apply to both ReadRun Mode and Server Memory Mode
          isDDTLinkEnable = true;
        }
      } else { // Online
        if(isReportingLevelEnable(testRun)) { // If Reporting Level is true and isReadRunMode is also true, then can enable
          if(isReadRunMode(testRun)) {
            isDDTLinkEnable = true;
          }
        }
      }
    } catch(Exception e) {
      log.trace("Exception - {}", e);
    }
    return isDDTLinkEnable;
  }
  
  /***
   * Checks whether the reporting level in summary.top is 2.
   * @param testRun
   * @return
   */
  public boolean isReportingLevelEnable(int testRun) {
    // Returns true only for reporting level exactly 2, read from the summary.top line of the test
    // run. A null or empty line, any other level, or any exception gives false.
    boolean isReportingLevelEnable = false;
    try {
    	if(log.isDebugEnabled())
    		log.debug("testRun = {}",testRun);
    	
      String summary_top_line = TestRunDataUtils.getTestRunSummary_Top(testRun);
      if(summary_top_line == null || summary_top_line.equals("")) {
        log.debug("summary.top file is not exist.");
        return false;
      }
      int reportLevel = TestRunDataUtils.getReportingLevel(summary_top_line);
      if(reportLevel == 2 ) {
        isReportingLevelEnable = true;
      }
    } catch(Exception e) {
      log.trace("Exception - {}", e);
    }
    return isReportingLevelEnable;
  }
  
  /***
   * To Check the ReadRunMode is either 0 or 1. If ReadRunMode is 1 it means it will read data form disk itself and it will work like attach mode.
   * and should be plot transaction Detail link as enable. If ReadRunMode is 0 it means it will read data form server memory and link should be disable.
   * @param testRun
   * @return true or false. true(1) means ReadRunMode is 1 and hence linl is enable and false(0) means ReadRunMode is 0 and hence link is Disable
   */
  public boolean isReadRunMode(int testRun) {
    boolean isReadRunMode = false;
    try {    	
    	// Only the first value of the READER_RUN_MODE keyword counts. A missing keyword returns
    	// false before parsing, and a value that is not an integer throws NumberFormatException,
    	// which the catch turns into false.
    	String [] arrKeyWordValues = Scenario.getKeywordValues("READER_RUN_MODE", testRun);
			if(arrKeyWordValues == null || arrKeyWordValues.length == 0) {
			  return isReadRunMode;
			}
			int readerRunMode = Integer.parseInt(arrKeyWordValues[0].trim());
			if(readerRunMode == 1) { // Reader Run Mode is true(1). Means it will read data from disk. It will work like attach mode.
				isReadRunMode = true; // So set isReadRunMode flag = true;
			}
      
    } catch(Exception e) {
      log.trace("Exception = {}", e);
    }
    return isReadRunMode;
  }
  
  /**
   * Reads the first value of the SHOW_INITIATED keyword and returns true only for 1. A missing
   * keyword, another number, or a non-integer value (caught below) gives false.
   */
  public boolean isShowInitiatedEnable(int testRun) {
    boolean isShowInitiatedEnable = false;
    try {    	
    	String [] arrKeyWordValues = Scenario.getKeywordValues("SHOW_INITIATED", testRun);
			if(arrKeyWordValues == null || arrKeyWordValues.length == 0) {
			  return isShowInitiatedEnable;
			}
			int showInitiated = Integer.parseInt(arrKeyWordValues[0].trim());
			if(showInitiated == 1) { 
			  isShowInitiatedEnable = true; //If [ShowInitiated] is true(1) then we have to show initiated column otherwise not 
			}
      
    } catch(Exception e) {
      log.trace("Exception = {}", e);
    }
    return isShowInitiatedEnable;
  }
  
  /**
   * Unlike the other keyword checks, this reads the second value of G_ENABLE_NETWORK_CACHE_STATS,
   * and any integer of 1 or more enables it. A keyword with a single value makes index 1 throw,
   * which the catch turns into false.
   */
  public boolean isNetCacheEnable(int testRun) {
    boolean isNetCacheEnable = false;
    try {
      String[] arrKeyWordValues = Scenario.getKeywordValues("G_ENABLE_NETWORK_CACHE_STATS", testRun);
      if(arrKeyWordValues == null || arrKeyWordValues.length == 0) {
        return isNetCacheEnable;
      }
      int netCache = Integer.parseInt(arrKeyWordValues[1].trim());
      if(netCache >= 1) {
        isNetCacheEnable = true; 
      }
      
    } catch(Exception e) {
      log.trace("Exception = ", e);
    }
    return isNetCacheEnable;
  }
  
  public boolean isNCMode(){
  	return this.isNCMode;
  }
  
  /**
   * Builds a new DashboardConfig on every call and returns its transaction percentile numbers. It
   * returns null when construction or the read throws, and getArrayListOfTableColumns adds no
   * percentile columns for a null or empty array.
   */
  public int[] getPecentileValuesFromConfig() {
    int[] pctVal = null;
    try {
      DashboardConfig config = new DashboardConfig();
      pctVal = config.getTxPercentileNumbers();
    } catch (Exception e) {
      log.trace("Exception - {}", e);
    }
    return pctVal;
  }

  /**
   * Returns the percentile refresh interval from a new DashboardConfig, or 0 on failure.
   * getTDTimeWinDataDTO multiplies it by 60*1000 for online runs, so 5 becomes 300000 ms and a
   * failure becomes 0 ms.
   */
  public int getTransactionDetailRefreshInterval() {
    int refreshInterval = 0;
    try{
      DashboardConfig dashboardConfig  = new DashboardConfig();
      refreshInterval = dashboardConfig.getPercentileGraphRefreshInterval(); // Value is in minutes
      if(log.isDebugEnabled()) {
         log.debug("Refresh interval for transaction gui is -{} min.", refreshInterval);
      }
    }catch(Exception e){
       log.trace("Exception = ", e);
    }
    return refreshInterval;
  }
  
  /**
   * Flattens every root of the group hierarchy into one SubjectContext per leaf path through
   * addRestTagInformation and keeps only the paths that contain a selected transaction. It then
   * emits one GraphContext per kept path and per id in graphIDArr. Group and graph descriptions
   * come from the cached fields, so cashTransactionGraphInformation must run first. The groupId
   * and graphIDArr parameters shadow the fields of the same names.
   */
  public ArrayList<GraphContext> getAllGctxForTransactionsStat(String selTransaction, List<HierarchicalNodeDTO> vectorNamesforGlobalGId, short groupId, short[] graphIDArr) {
    ArrayList<GraphContext> gctxList = new ArrayList<>();
    try {
      List<SubjectContext> subjectCtxList = new ArrayList<>();
      // Each root contributes its own metadata and vector as the first tag with mode 1; its
      // subjects then extend that tag list level by level.
      for(HierarchicalNodeDTO hierarchicalNode: vectorNamesforGlobalGId) {
        List<SubjectTags> tags = new ArrayList<>();
        SubjectTags tag = new SubjectTags();
        tag.setKey(hierarchicalNode.getMetadata());
        tag.setValue(hierarchicalNode.getVector());
        tag.setMode((short)1);
        tags.add(tag);
        addRestTagInformation(subjectCtxList, tags, hierarchicalNode.getSubjects());
      }
      
      // Filter Data for selected Transactions
      String[] transactions = selTransaction.split(",");
      // Names are taken exactly as split on commas, without trimming, so in "Login, Search" the
      // second name is " Search" with a leading space and matches no tag value.
      List<String> transactionsList = Arrays.asList(transactions);
      // A path is kept when any of its tags, not only the last, has a value equal to a selected
      // name, so a name equal to an ancestor's value keeps every leaf under it. Example: selecting
      // "Login" with paths [Overall, Login] and [Overall, Cart] keeps only the first.
      subjectCtxList = subjectCtxList.stream()
              .filter(s -> {
                return s.getTags()
                          .stream()
                          .anyMatch(t->(transactionsList.indexOf(t.getValue())>-1));
              })
              .collect(Collectors.toCollection(ArrayList::new));
      
      // Output is grouped by subject: 3 kept paths and 8 graph ids give 24 contexts, with the 8
      // for the first path first.
      for(SubjectContext subject: subjectCtxList) {
        for(int graphIdx = 0; graphIdx < graphIDArr.length; graphIdx++) {
          GraphContext gctx = new GraphContext();
          // When an id is not in the cached group, the lookup returns null and the next line
          // throws; the catch below then returns the contexts built so far.
          GraphDescriptionCtx graph = getMeasureInformationBasedOnGroupAndGraph(groupId, graphIDArr[graphIdx]);
          MeasureCtx measure = new MeasureCtx();
          measure.setMetric(graph.getName());
          measure.setMetricId(graph.getMetricId());
          measure.setShowTogether((short)0);
          setMetricGroupInformation(measure, groupId);

          gctx.setMeasure(measure);
          gctx.setSubject(subject);
          gctxList.add(gctx); // Add Each Transaction
        }
      }
    } catch(Exception e) {
      log.error("Exception - {}",e);
    }
    return gctxList;
  }
  
  /***
   * This method is used to get All Graphs of Group 102(Transaction Stats) and Group 6 as per current Testrun Graph Ids also if 
   * NC Data is available then Filter all graph ids for all Generator. It contains all generator tabs along with Overall Tab too. 
   * This list is used when we are using Transaction Level Percentile.  
   * @param txReq
   * @param vecNetCloudData
   * @return
   */
  public LinkedHashMap<String, TransactionGraphContextDTO> getGctxForTransactionsStat(TransactionDetailReq txReq, Vector<String> vecNetCloudData) {
		log.debug("inside getGctxForTransactionsStat = {}");
		LinkedHashMap<String, TransactionGraphContextDTO> contGenMap = new LinkedHashMap<>();
    // One list collects contexts for both groups and, when generator data exists, for the single
    // selected tab. The holder stored for that tab therefore ends up with the group 102 contexts
    // followed by the group 6 ones.
    ArrayList<GraphContext> gctxList = new ArrayList<>();
    try {
    	
    	// Asks the tree service for the group list and keeps the hierarchical component text of
    	// groups 102 and 6. Each text is split on ">" below to give one tag key per level, e.g.
    	// "A>B>C" gives keys A, B and C.
    	GroupResponseDTO groupRespDTO = getTransactionGroupInformation(txReq);
			String hierarchalStrForGroup102 = "";
			String hierarchalStrForGroup6 = "";
			int tr = txReq.getTr();
			for(GroupDescriptionCtx graph : groupRespDTO.getGroup()) {
				String hierarchalStr = graph.getHierarchicalComponent();
				if(graph.getMgId() == 102)
					hierarchalStrForGroup102 = hierarchalStr;
				else if(graph.getMgId() == 6)
					hierarchalStrForGroup6 = hierarchalStr;
				// Scanning stops once both texts are found. If a group is absent its text stays
				// empty, and "".split(">") yields one empty string, so that group gets a single
				// tag with an empty key.
				if( hierarchalStrForGroup6.length() > 0 && hierarchalStrForGroup102.length() > 0) {
					break;
				}
			}
			// Used only by the branch without generator data, where the map gets one entry keyed
			// by the test run number as text.
			TransactionGraphContextDTO graphCtx = new TransactionGraphContextDTO();
			graphCtx.setTrNum(txReq.getTr());
			
      /***
       * Iterate 2 times for Group 102 and group 6.
       * For first iteration for filling graphs of  Group 102.
       * For second iteration for filling graph of Group 6.
       * 
       */
      for(int j = 0 ; j < 2 ; j++){  
      	String[] hierarchyArr = null;
      	if(j == 0)
      		hierarchyArr = hierarchalStrForGroup102.split(">");
      	else
      		hierarchyArr = hierarchalStrForGroup6.split(">");
      	
      	// With generator data, each entry from getGenListFromNCData (Overall plus the generators
      	// present in nvVecDataMap) becomes a tab. Only the selected tab gets graphs; the others
      	// get empty holders so the tab names still reach the client.
      	if(vecNetCloudData != null && vecNetCloudData.size() != 0){
      		HashMap<String, Integer>genTRNameMap = getGenListFromNCData(vecNetCloudData, txReq.getTr());
        	// getGenListFromNCData returns a HashMap, so tabs are visited in no fixed order;
        	// sortByKey reorders the map before it is returned.
        	for(Map.Entry<String, Integer>entry : genTRNameMap.entrySet()){ //iterate for all the GenName fill graphs for all these
        		
            //For Only Assign graphs for the GenSelected in the Tab in case of Generator Level Percentile.
					  
        		String selectedTabName = txReq.getSelectedTabName();
						// A tab name that parses to a positive integer is treated as Overall. So
						// "1234" selects Overall, while "GenA", "0" or "-1" are compared as they
						// are.
						try{
							if(Integer.parseInt(selectedTabName) > 0)
								selectedTabName = "Overall";
						}catch(NumberFormatException e){
							log.trace("Exception in - getGctxForTransactionsStat{}", e);
						}
            // Tabs other than the selected one get a fresh empty holder with no test run number or
            // graphs. The group 6 pass simply replaces it with another empty holder.
            if(!selectedTabName.equals(entry.getKey()) ){
          	  contGenMap.put(entry.getKey(), new TransactionGraphContextDTO());
          	  continue;
            }
					 
            // Builds one tag per hierarchy level. The level keyed "Generator" gets the tab name
            // with mode 1, and every other level gets "*" with mode 2; for the Overall tab the
            // generator value is "Overall".
            List<SubjectTags> tags = new ArrayList<>();
            for(int i = 0; i < hierarchyArr.length;i++){
            	String metaData = hierarchyArr[i];
            	log.debug("metaData= {}", metaData);
            	SubjectTags tag = new SubjectTags();
    					tag.setKey(metaData);
    					if(metaData.equals("Generator")){
    						tag.setValue(entry.getKey());
    						tag.setMode((short)1);
    					}else{
    						tag.setValue("*");
    						tag.setMode((short)2);
    					}
    					tags.add(tag);
            }

					  SubjectContext sub = new SubjectContext();
					  sub.setTags(tags);
					  if(j == 0){
					  	// Group 102 uses graphIDArr as already narrowed by
					  	// generateMapForTRAndGenGraphs. Each call also stores the shared list
					  	// under the tab name together with the tab's test run number.
					  	getGctxListForGraph(gctxList, sub, graphIDArr, Short.valueOf("102"), true, contGenMap, entry.getValue(), entry.getKey());
					  }else{
					  	// Group 6 always uses these four metric ids, whatever the test run lists,
					  	// and the branch without generator data uses the same set.
					  	short gId[] = {11,10,6,3};
					  	getGctxListForGraph(gctxList, sub, gId, Short.valueOf("6"), true, contGenMap, entry.getValue(), entry.getKey());
					  }
        		
					}
      	}else{

        	// Without generator data every level gets "*" with mode 2, giving a single subject for
        	// all transactions.
        	List<SubjectTags> tags = new ArrayList<>();
        	for(int i = 0; i < hierarchyArr.length;i++){
        		String metaData = hierarchyArr[i];
        		SubjectTags tag = new SubjectTags();
        		tag.setKey(metaData);
        		tag.setValue("*");
        		tag.setMode((short)2);
        		tags.add(tag);
        	}
        	SubjectContext sub = new SubjectContext();
        	sub.setTags(tags);

		    	if(j == 0){
		    		getGctxListForGraph(gctxList, sub, graphIDArr, Short.valueOf("102"), false, null, -1, "");
		    	}else{
		    		short gId[] = {11,10,6,3};
          	getGctxListForGraph(gctxList, sub, gId, Short.valueOf("6"), false, null, -1, "");
		    	}

					// The same holder and list are stored under the same key once per pass, so
					// after the group 6 pass the entry holds both groups' contexts.
					graphCtx.setGraphContext(gctxList);
					contGenMap.put(tr+"", graphCtx);
        }
      }
    } catch(Exception e) {
      log.trace("Exception in - getGctxForTransactionsStat{}",e);
    }
    
    // Only the generator map is reordered (Overall first, then the other tab names in ascending
    // order); the single-entry map is returned as built.
    if(vecNetCloudData != null && vecNetCloudData.size() != 0){
    	//Sort the Map for generator ascending order.
    	return sortByKey(contGenMap);
  	}
    return contGenMap;
  }

	/**
	 * Appends one GraphContext per id to the caller's list, all sharing the same SubjectContext
	 * object, and returns that list. contGenMap is only touched when isGen is true, so callers
	 * without generator data may pass null.
	 */
	public ArrayList<GraphContext> getGctxListForGraph(ArrayList<GraphContext> gctxList,SubjectContext subject, short[] graphIDArr, short groupId,boolean isGen, LinkedHashMap<String, TransactionGraphContextDTO> contGenMap, int genTR ,String generatorName) {
		log.debug("inside getGctxListForGraph = {}");
	  try{
			for(int graphIdx = 0; graphIdx < graphIDArr.length; graphIdx++) {
			GraphContext gctx = new GraphContext();
			GraphDescriptionCtx graph = getMeasureInformationBasedOnGroupAndGraph(groupId, graphIDArr[graphIdx]);
			MeasureCtx measure = new MeasureCtx();
			measure.setMetric(graph.getName());
			measure.setMetricId(graph.getMetricId());
			measure.setShowTogether((short)0);
			setMetricGroupInformation(measure, groupId);

			gctx.setMeasure(measure);
			gctx.setSubject(subject);
			gctxList.add(gctx); // Add Each Transaction
			}
			// The new holder receives the caller's list object through setGraphContext and
			// replaces any holder already stored under generatorName.
			if(isGen){
				TransactionGraphContextDTO graphCtx = new TransactionGraphContextDTO();
				graphCtx.setTrNum(genTR);
				graphCtx.setGraphContext(gctxList);
				contGenMap.put(generatorName, graphCtx);
			}
	  }catch(Exception e) {
		  log.trace("Exception in getGctxListForGraph - {}", e);
		}
		return gctxList;
	}
	
	/***
	 * This method is used to get All Graphs List of Group 102 along with the Group 6 graph
	 * @param vectorNamesforGlobalGId
	 * @param vectorNamesforG6
	 * @return
	 */
	public ArrayList<GraphContext> getAllGctxForTransactionsStat(List<HierarchicalNodeDTO> vectorNamesforGlobalGId, List<HierarchicalNodeDTO> vectorNamesforG6) {
	  // Flattens the hierarchy like the filtered overload but keeps every leaf path and uses the
	  // groupId and graphIDArr fields. Afterwards it appends group 6 metric 3 contexts. Both
	  // caches must be filled by cashTransactionGraphInformation.
	  ArrayList<GraphContext> gctxList = new ArrayList<>();
	  try {
	    List<SubjectContext> subjectCtxList = new ArrayList<>();
	    for(HierarchicalNodeDTO hierarchicalNode: vectorNamesforGlobalGId) {
	      List<SubjectTags> tags = new ArrayList<>();
	      SubjectTags tag = new SubjectTags();
	      tag.setKey(hierarchicalNode.getMetadata());
	      tag.setValue(hierarchicalNode.getVector());
	      tag.setMode((short)1);
	      tags.add(tag);
	      addRestTagInformation(subjectCtxList, tags, hierarchicalNode.getSubjects());
	    }
	    
	    // Contexts are grouped by path, one per id of the field graphIDArr, so narrowing that
	    // array beforehand changes how many are built.
	    for(SubjectContext subject: subjectCtxList) {
	      for(int graphIdx = 0; graphIdx < graphIDArr.length; graphIdx++) {
	        GraphContext gctx = new GraphContext();
	        GraphDescriptionCtx graph = getMeasureInformationBasedOnGroupAndGraph(groupId, graphIDArr[graphIdx]);
	        
	        MeasureCtx measure = new MeasureCtx();
	        measure.setMetric(graph.getName());
	        measure.setMetricId(graph.getMetricId());
          measure.setShowTogether((short)0);
	        setMetricGroupInformation(measure, groupId);

	        gctx.setMeasure(measure);
	        gctx.setSubject(subject);
	        gctxList.add(gctx); // Add Each Transaction
	      }
	    }
	    // Without a group 6 hierarchy, a single group 6 metric 3 context is added whose subject is
	    // the one tag Default=Default with mode 1.
	    if(vectorNamesforG6 == null || vectorNamesforG6.size() == 0){
	      GraphContext gctx = new GraphContext();
	      GraphDescriptionCtx graph = getMeasureInformationBasedOnGroupAndGraph((short)6, (short)3);
	      MeasureCtx measure = new MeasureCtx();
	      measure.setMetric(graph.getName());
	      measure.setMetricId(graph.getMetricId());
	      measure.setShowTogether((short)0);
	      setMetricGroupInformation(measure, (short)6);

	      gctx.setMeasure(measure);
	      SubjectContext sub = new SubjectContext();
	      List<SubjectTags> tags = new ArrayList<>();
	      
	      SubjectTags tag = new SubjectTags();
	      tag.setKey("Default");
	      tag.setValue("Default");
	      tag.setMode((short)1);
	      tags.add(tag);
	      sub.setTags(tags);
	      gctx.setSubject(sub);
	      gctxList.add(gctx);
	    }else{
	      // Only the first group 6 node is examined. Only when its metadata is exactly
	      // "TestMetrics" does it yield one metric 3 context per vector in its vector list; any
	      // other metadata adds nothing for group 6.
	      if(nodeContainsStringG6(vectorNamesforG6.get(0), "TestMetrics")){
	        for(String vector : vectorNamesforG6.get(0).getVectorList()){
	          GraphContext gctx = new GraphContext();
	          GraphDescriptionCtx graph = getMeasureInformationBasedOnGroupAndGraph((short)6, (short)3);
	          MeasureCtx measure = new MeasureCtx();
	          measure.setMetric(graph.getName());
	          measure.setMetricId(graph.getMetricId());
	          measure.setShowTogether((short)0);
	          setMetricGroupInformation(measure, (short)6);

	          gctx.setMeasure(measure);
	          SubjectContext sub = new SubjectContext();
	          List<SubjectTags> tags = new ArrayList<>();
	          
	          SubjectTags tag = new SubjectTags();
	          tag.setKey(vectorNamesforG6.get(0).getMetadata());
	          tag.setValue(vector);
	          tag.setMode((short)1);
	          tags.add(tag);
	          sub.setTags(tags);
	          gctx.setSubject(sub);
	          gctxList.add(gctx);
	        }
	      }
	    }
	    if(log.isDebugEnabled()) {
	      log.debug("List of Graphs of Transaction Stats Group = {}", gctxList);
	    }
	  } catch(Exception e) {
	    log.trace("Exception - {}",e);
	  }
	  return gctxList;
	}

  /**
   * Copies the group id and group name from the group 102 cache when groupId2 is 102, and from the
   * group 6 cache for any other value. The group type is always set to "NA".
   */
  private void setMetricGroupInformation(MeasureCtx measure, short groupId2) {
    if(groupId2 == 102){
      measure.setMgId(graphsForGroup102.getMgId());
      measure.setMg(graphsForGroup102.getGroupName());
    }else{
      measure.setMgId(graphsForGroup6.getMgId());
      measure.setMg(graphsForGroup6.getGroupName());
    }
    measure.setMgType("NA");
  }

  /**
   * Linear search of the cached group's graphs for metric id s. It returns null when nothing
   * matches, and every caller reads the result at once.
   */
  private GraphDescriptionCtx getMeasureInformationBasedOnGroupAndGraph(short groupId2, short s) {
    if(groupId2 == 102){
      for(GraphDescriptionCtx graph: graphsForGroup102.getGraph()) {
        if(s == graph.getMetricId()) {
          return graph;
        }
      }
    }else{
      for(GraphDescriptionCtx graph: graphsForGroup6.getGraph()) {
        if(s == graph.getMetricId()) {
          return graph;
        }
      }
    }
    return null;
  }
  
  public void getGeneratorListFromHierarchyData(HierarchicalResponseDTO hierarchicalRes){
  	// The map is replaced before anything is read. So when the hierarchy is empty or shallower
  	// than three levels, the index error is caught and the instance keeps an empty map rather than
  	// the previous one.
  	nvVecDataMap = new HashMap<>();
  	try { 	
  		// Reads the children of the first child of the first root. Example: root, then child, then
  		// Overall, GenA and GenB gives {GenA=true, GenB=true}.
  		List<HierarchicalNodeDTO> genHierarchyData = hierarchicalRes.getHierarchy().get(0).getSubjects().get(0).getSubjects();
  		for(HierarchicalNodeDTO hierarchyData : genHierarchyData){
  			// Overall is skipped by exact match before trimming. The stored key is the trimmed
  			// vector name, which is the form getGenListFromNCData looks up.
  			if(hierarchyData.getVector() != null && hierarchyData.getVector().equals("Overall")){
  				continue;
  			}
  			if(hierarchyData.getVector() != null){
  		  	nvVecDataMap.put(hierarchyData.getVector().trim(), true);
  			}
  		}
  		log.debug("nvVecDataMap = {}" ,ServiceUtils.convertTOJSON(nvVecDataMap));
  	} catch (Exception e) {
  		log.error("Exception = {}" ,e);
		}	
  }
  
  /***
   * This method is used for generating Map for Generator List with its TestRun Number and GraphIds.
   * Based on GraphIds we can show Percentile on GUI for a particular generator.
   *  
   * @param tdReq
   * @return
   */
  public LinkedHashMap<String, TransactionGraphContextDTO> generateMapForTRAndGenGraphs(TransactionDetailReq tdReq) {
    // Order matters here: graphIDArr is narrowed first, nvVecDataMap is filled when generator data
    // exists, and only then does getGctxForTransactionsStat read both.
    LinkedHashMap<String,TransactionGraphContextDTO> controllerGeneratorMap = new LinkedHashMap<String,TransactionGraphContextDTO>();
    try {
      if(log.isDebugEnabled()) {
        log.debug("tdReq = {}",tdReq);
      }
      // Replaces the field with the group 102 metric ids of this test run when graphsForGroup102
      // is filled; otherwise the previous array stays. The ids are run specific only when
      // cashTransactionGraphInformation ran before this call.
      graphIDArr = filterGraphIdListByCurrentTestRun(tdReq, graphIDArr); // Filter graphs based on CurrentTestRun
      // Generator lines of this test run. Null or empty means there are no generators, which makes
      // getGctxForTransactionsStat build its single-entry form.
      Vector<String> vecNetCloudData = NetCloudData.getNetCloudData(tdReq.getTr());
      
      if(vecNetCloudData != null && vecNetCloudData.size() != 0){
      	HierarchicalResponseDTO hierarchicalRes = getHierarchicalBasedOnGroupId(tdReq);
      	getGeneratorListFromHierarchyData(hierarchicalRes);
  			
  		}
      if(log.isDebugEnabled()) {
        log.debug("graphIDArr-{},getNetCloudData-{}",Arrays.toString(graphIDArr), vecNetCloudData);
      }
      controllerGeneratorMap = getGctxForTransactionsStat(tdReq, vecNetCloudData); 
      
      if(log.isDebugEnabled()) {
      	log.debug("controllerGeneratorMap = {}" ,ServiceUtils.convertTOJSON(controllerGeneratorMap));
      }
      
     
    } catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return controllerGeneratorMap;
  }
  
  /**
   * Builds the tab map from generator data, fills it with group 102 contexts from the group
   * hierarchy, and then adds group 6 contexts. It returns null when generator data or the group
   * hierarchy is missing, or when anything throws.
   */
  private LinkedHashMap<String, TransactionGraphContextDTO> getAndFillGeneratorControllerGctxDTO(Vector<String> vecNetCloudData, TransactionDetailReq tdReq, HierarchicalResponseDTO hierarchicalResForGlobalGroupID, HierarchicalResponseDTO hierarchicalResForG6) {
    if(log.isDebugEnabled()) {
      log.debug("Group ID = {}",groupId);
    }
    try {
      
      // Both guards return null, which the caller gets as the whole result.
      if(vecNetCloudData == null || vecNetCloudData.size() == 0) { 
        log.error("Net Cloud Data is not available.");
        return null;
      }
      
      if(hierarchicalResForGlobalGroupID.getHierarchy() == null || hierarchicalResForGlobalGroupID.getHierarchy().size() == 0) {
        log.error("No Vector is available for Group ID = {}"+groupId);
        return null;
      }
      
      // The controller tab name is the vector at hierarchy[0].subjects[0].subjects[0].
      // getGeneratorAndControllerNameWithTR rejects null, "-" and "NA" by returning null.
      String controllerTabName = hierarchicalResForGlobalGroupID.getHierarchy().get(0).getSubjects().get(0).getSubjects().get(0).getVector(); // It will be self controller
      
      LinkedHashMap<String,TransactionGraphContextDTO> generatorControllerGraphsMap = getGeneratorAndControllerNameWithTR(vecNetCloudData, tdReq.getTr(), controllerTabName);
      fillControllerGeneratorMap(hierarchicalResForGlobalGroupID.getHierarchy(), generatorControllerGraphsMap, groupId, graphIDArr);
      
      // Without a group 6 hierarchy, the map is returned with only group 102 contexts, and the
      // message goes into the static NetCloudData.errMsg, a field shared by every caller.
      if(hierarchicalResForG6.getHierarchy() == null || hierarchicalResForG6.getHierarchy().size() == 0){
        log.error("No Vector is available for Group ID = 6.");
        NetCloudData.errMsg = "No Vector is available for Group ID = 6";
        if(log.isDebugEnabled()) {
          log.debug("Generator-Controller Map = {}"+generatorControllerGraphsMap);
        }
        return generatorControllerGraphsMap;
      }
      List<HierarchicalNodeDTO> HierarchicalList = new ArrayList<>();
      if(metaDataContains(hierarchicalResForG6, "Group")){
      	log.debug("hierarchiCalComp is Group, So filtering VectorNames");
  			for(HierarchicalNodeDTO vectorName : hierarchicalResForG6.getHierarchy()){ //For hierarchiCalComp is Group.
  					HierarchicalNodeDTO n1 = new HierarchicalNodeDTO();
  					n1.setMetadata(vectorName.getMetadata());
  					n1.setVector(vectorName.getVector());
  					List<HierarchicalNodeDTO> n2l = new ArrayList<>();
  					for(HierarchicalNodeDTO node2 : vectorName.getSubjects()) {
  						HierarchicalNodeDTO n2 = new HierarchicalNodeDTO();
  						n2.setMetadata(vectorName.getMetadata());
  						n2.setVector(vectorName.getVector());
  						n2l.add(n2);
  						for(HierarchicalNodeDTO node3 : node2.getSubjects()){
  							if(node3.getVector().equals("Overall")){
  								n2.setSubjects(node2.getSubjects());
  								n1.getSubjects().add(n2);
  								HierarchicalList.add(n1);
  								break;
  							}
  						}
  					}
  				}
  		}
      log.debug("HierarchicalList - {}", HierarchicalList);	
      
      fillControllerGeneratorMap(HierarchicalList, generatorControllerGraphsMap, (short)6, new short[]{3});
      if(log.isDebugEnabled()) {
        log.debug("Generator-Controller Map = "+generatorControllerGraphsMap);
      }
      return generatorControllerGraphsMap;
    } catch(Exception e) {
      log.trace("Exception - {}", e);
    }
    return null;
  }
  
  private boolean metaDataContains(HierarchicalResponseDTO hierarchicalResForG6, String string) {
  	for (HierarchicalNodeDTO node : hierarchicalResForG6.getHierarchy()) {
  		if(node.getMetadata().equals(string)){
  			return true;
  		}else
				return nodeContainsString(node.getSubjects(), string);
  	}
		return false;
	}

	private boolean nodeContainsString(List<HierarchicalNodeDTO> subjects, String string) {
		for (HierarchicalNodeDTO node : subjects) {
			if(node.getMetadata().equals(string)){
    		return true;
    	}else{
    		return nodeContainsString(node.getSubjects(), string);
    	}
  	}
  	return false;
	}
	
	/**
	 * Compares only this node's own metadata, case-sensitively; its children are not searched.
	 */
	private boolean nodeContainsStringG6(HierarchicalNodeDTO vectorList, String string) {
				if(vectorList.getMetadata().equals(string)){
    		return true;
    	}else{
    		return false;
    	}
	}

  
  /**
   * Ignores tdReq. When graphsForGroup102 has graphs it returns their metric ids in response
   * order, e.g. graphs 1, 2, 3 and 5 give {1, 2, 3, 5}. A null cache or an empty graph list
   * returns arrGraphId unchanged.
   */
  private short[] filterGraphIdListByCurrentTestRun(TransactionDetailReq tdReq, short[] arrGraphId) {
    try {    	
      /***
       * Use the graph ids available for group 102 in the current test run
       */
      short[] arrTxGraphId = null;
      
      GraphResponseDTO graphRes = graphsForGroup102;
      if(graphRes == null || graphRes.getGraph().size() <= 0){
      	return arrGraphId;
      }
      arrTxGraphId = new short[graphRes.getGraph().size()];
      
      int ctr = 0;
      for(GraphDescriptionCtx graphs : graphRes.getGraph()) {
        arrTxGraphId[ctr++] = graphs.getMetricId();
      }
      if(arrTxGraphId != null) {
        return arrTxGraphId;
      }
    } catch(Exception e) {
      log.trace("Exception - {}", e);
    }
    return arrGraphId;
  }
  
  /***
   * This method fill the Generator Controller Map With Session/GenName and its data.
   * @param vectorNames
   * @param generatorControllerGraphsMap
   * @param groupID
   * @param graphID
   */
  public void fillControllerGeneratorMap(List<HierarchicalNodeDTO> vectorNames, LinkedHashMap<String, TransactionGraphContextDTO> generatorControllerGraphsMap, int groupID, short[] graphID){
    // Flattens the hierarchy into leaf paths and appends one context per id in graphID to the
    // holder whose tab name equals the path's third tag value. Paths naming no tab in the map are
    // skipped with an error log.
    try{
			List<SubjectContext> subjectCtxList = new ArrayList<>();
			for(HierarchicalNodeDTO hierarchicalNode: vectorNames) {
			  List<SubjectTags> tags = new ArrayList<>();
			  SubjectTags tag = new SubjectTags();
			  tag.setKey(hierarchicalNode.getMetadata());
			  tag.setValue(hierarchicalNode.getVector());
			  tag.setMode((short)1);
			  tags.add(tag);
			  addRestTagInformation(subjectCtxList, tags, hierarchicalNode.getSubjects());
			}
			
			for(SubjectContext subject: subjectCtxList) {
        if(log.isDebugEnabled()) {
          log.debug("Subject Name = "+subject);
        }
    
        // The third tag (index 2) is taken as the tab name, e.g. path [A, B, GenA, Login] goes to
        // tab GenA. A path with fewer than three tags throws here, and the catch ends the whole
        // fill.
        if(generatorControllerGraphsMap.get(subject.getTags().get(2).getValue()) == null) {  
          log.error("Generator Name is not present in Map. So not adding.");
          continue;
        }
					for(int graphIdx = 0; graphIdx < graphID.length; graphIdx++) {
            if(log.isDebugEnabled()) {
              log.debug("Graph ID = "+graphID[graphIdx]);
            }
              GraphContext gctx = new GraphContext();
              GraphDescriptionCtx graph = getMeasureInformationBasedOnGroupAndGraph((short)102, graphID[graphIdx]);
                
                MeasureCtx measure = new MeasureCtx();
                measure.setMetric(graph.getName());
                measure.setMetricId(graph.getMetricId());
                measure.setShowTogether((short)0);
                setMetricGroupInformation(measure, (short)102);
                gctx.setMeasure(measure);
                gctx.setSubject(subject);
                
                TransactionGraphContextDTO tgco = generatorControllerGraphsMap.get(subject.getTags().get(2).getValue());
                // The new context is appended to the list the tab's holder already has, so
                // repeated calls for the same tab add to it rather than replace it.
                ArrayList<GraphContext> gctxs = tgco.getGraphContext();
                gctxs.add(gctx);
                
                generatorControllerGraphsMap.put(subject.getTags().get(2).getValue(), tgco);
        }
			}
      log.debug("generatorControllerGraphsMap={}",generatorControllerGraphsMap);
		}catch(Exception e){
		  log.trace("Exception = ", e);
		}
  }
  
  /**
   * Depth-first walk that turns a tree into one SubjectContext per leaf. Each child copies the
   * parent's tags, appends its own metadata and vector with mode 1, and then either becomes a path
   * (no children) or recurses. Example: root A with children B (leaf) and C (with leaf D) gives
   * [A, B] and [A, C, D]. An empty subject list adds nothing, so a root without children yields no
   * path.
   */
  public void addRestTagInformation(List<SubjectContext> subjectCtxList, List<SubjectTags> tags, List<HierarchicalNodeDTO> subjects) {
    for(HierarchicalNodeDTO node: subjects) {
      // Copying first keeps sibling branches from sharing one list, so C's tags never appear in
      // B's path.
      ArrayList<SubjectTags> oldTags = copyOldTags(tags);
      SubjectTags tag = new SubjectTags();
      tag.setKey(node.getMetadata());
      tag.setValue(node.getVector());
      tag.setMode((short)1);
      oldTags.add(tag);
      if(node.getSubjects().size() == 0) {
        SubjectContext sub = new SubjectContext();
        sub.setTags(oldTags);
        subjectCtxList.add(sub);
      } else {
        addRestTagInformation(subjectCtxList, oldTags, node.getSubjects());
      }
    }
  }

  /**
   * Same walk as addRestTagInformation, except that every level added here gets "*" with mode 2
   * instead of its vector; tags passed in by the caller keep their own values.
   */
  public void addRestTagInformationMode2(List<SubjectContext> subjectCtxList, List<SubjectTags> tags, List<HierarchicalNodeDTO> subjects) {
    for(HierarchicalNodeDTO node: subjects) {
      ArrayList<SubjectTags> oldTags = copyOldTags(tags);
      SubjectTags tag = new SubjectTags();
      tag.setKey(node.getMetadata());
      tag.setValue("*");
      tag.setMode((short)2);
      oldTags.add(tag);
      if(node.getSubjects().size() == 0) {
        SubjectContext sub = new SubjectContext();
        sub.setTags(oldTags);
        subjectCtxList.add(sub);
      } else {
        addRestTagInformationMode2(subjectCtxList, oldTags, node.getSubjects());
      }
    }
  }
  
  /**
   * Builds new SubjectTags objects field by field, so changing a copied tag's key, value or mode
   * leaves the source tags untouched; the field values themselves are the same references.
   */
  private ArrayList<SubjectTags> copyOldTags(List<SubjectTags> tags) {
    ArrayList<SubjectTags> t = new ArrayList<>();
    for(SubjectTags tt: tags) {
      SubjectTags p = new SubjectTags();
      p.setAppName(tt.getAppName());
      p.setKey(tt.getKey());
      p.setMode(tt.getMode());
      p.setsMeta(tt.getsMeta());
      p.setsName(tt.getsName());
      p.setValue(tt.getValue());
      t.add(p);
    }
    return t;
  }
  
  /***
   * This method may be called for generating tab names for Unique generator along with Controller. In return
   * of this method we got TestRun Number/Controller side and Generator side in Map and using this we can collect 
   * Percentile data in Controller Side or Generator Side and plot on GUI. 
   * @param vecNetCloudData
   * @param testRun
   * @param controllerTabName
   * @return
   */
  public LinkedHashMap<String, TransactionGraphContextDTO> getGeneratorAndControllerNameWithTR(Vector<String> vecNetCloudData, int testRun, String controllerTabName){
    // Returns the controller tab plus one tab per generator line, each holder carrying its test
    // run number, in the order produced by sortByKey. It returns null when generator data is
    // missing or the controller name is unusable.
    if(log.isDebugEnabled()) {
      log.debug("Net Cloud Data = {}, controllerTabName = {}",vecNetCloudData, controllerTabName);
    }
    if(vecNetCloudData == null || vecNetCloudData.size() == 0){
      log.error("Net Cloud Data is not available.");
      return null;
    }
    // A controller name of "-" or "NA" (NA in any case) is rejected like null.
    if(controllerTabName == null || controllerTabName.equals("-") || controllerTabName.equalsIgnoreCase("NA")) {
      log.error("controllerTabName = {} is incorrect.",controllerTabName);
      return null;
    }
    
    LinkedHashMap<String, TransactionGraphContextDTO> generatorControllerGraphsMap = new LinkedHashMap<String,TransactionGraphContextDTO>(); 
      
    LinkedHashMap<String, TransactionGraphContextDTO> sortedMap = null;
    try {
      TransactionGraphContextDTO graphsCtxDTO = new TransactionGraphContextDTO();
      graphsCtxDTO.setTrNum(testRun);
      // Writes a static field, so every instance and request sees the controller name set last
      // here.
      TestRunDataUtils.CONTROLLER_TAB_NAME  = controllerTabName;
      generatorControllerGraphsMap.put(controllerTabName, graphsCtxDTO);
            
      String generatorName = "";
      int generatorTRNum = 0;  
      String dataLine = "";
      for(int i = 0; i < vecNetCloudData.size(); i++) {
        dataLine = vecNetCloudData.get(i);
          // Blank lines and lines starting with # are skipped.
          if(dataLine.trim().equals("") || dataLine.trim().startsWith("#"))
            continue;
          // Each line is split on "|". Field 1 is the generator name, and field 0 is split on
          // single spaces, with its second token read as the generator's test run number. Example:
          // "X 5678|GenA" maps GenA to a holder with test run 5678.
          String[] dataLineArr = dataLine.split("\\|");
          if(dataLineArr.length >= 1) {
            generatorName = dataLineArr[1];
            String[] trNumGenName = dataLineArr[0].split(" ");
            if(trNumGenName.length >= 1) {
              try {
                // A non-numeric number skips just that line. A generator name that appears twice
                // keeps the later line's number.
                generatorTRNum = Integer.parseInt(trNumGenName[1]);
                TransactionGraphContextDTO graphsCtxDTOGen = new TransactionGraphContextDTO();
                graphsCtxDTOGen.setTrNum(generatorTRNum);
                generatorControllerGraphsMap.put(generatorName, graphsCtxDTOGen);
              } catch(NumberFormatException e) {
                log.trace("Exception - {}", e);
              }
            }
          }
        }
        // For Sort the Map of Generator Name in Ascending Order.
        sortedMap = sortByKey(generatorControllerGraphsMap);
    } catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    if(log.isDebugEnabled()) {
      log.debug("Generator-Controller Map = {}",sortedMap);
    }
    return sortedMap;
  }
  
  /***
   * This method is used to generate generator List along with its TR num, This method is used to filter the generator name in the Transaction Percentile.
   * Only generators present in nvVecDataMap are added, along with Overall.
   * @param vecNetCloudData
   * @param trNum
   * @return
   */
  public HashMap<String, Integer> getGenListFromNCData(Vector<String> vecNetCloudData, int trNum){
  	// Returns Overall mapped to trNum, plus every generator line whose trimmed name is in
  	// nvVecDataMap, parsed with the same line format as getGeneratorAndControllerNameWithTR.
  	// Example: nvVecDataMap {GenA} with lines "X 11|GenA" and "X 12|GenB" gives {Overall=trNum,
  	// GenA=11}. The result is a HashMap, so its order is not fixed.
  	log.debug("inside getGenListFromNCData = {}");
  	HashMap<String, Integer> genTRNameMap = new HashMap<>();
		
  	try {
  		genTRNameMap.put("Overall", trNum);
		
			String generatorName = "";
			int generatorTRNum = 0;  
			String dataLine = "";
			for(int i = 0; i < vecNetCloudData.size(); i++) {
				dataLine = vecNetCloudData.get(i);
			  	if(dataLine.trim().equals("") || dataLine.trim().startsWith("#"))
			  		continue;
			    String[] dataLineArr = dataLine.split("\\|");
			    if(dataLineArr.length >= 1) {
			      generatorName = dataLineArr[1];
			      String[] trNumGenName = dataLineArr[0].split(" ");
			      if(trNumGenName.length >= 1) {
			        try {
			          generatorTRNum = Integer.parseInt(trNumGenName[1]);
			          // The lookup uses the trimmed name while the stored key is the name as read,
			          // so " GenA" passes the filter and is stored with its leading space.
			          if(nvVecDataMap.get(generatorName.trim()) != null){
				          genTRNameMap.put(generatorName, generatorTRNum);
				        }
			        } catch(NumberFormatException e) {
			          log.trace("Exception - {}", e);
			        }
			      }
			    }
			}
		} catch(Exception e){
				log.trace("Exception in getGenListFromNCData - {}", e);
		}
		return genTRNameMap;
	}

	
  /**
   * Collects every key except any spelling of "overall" and sorts them in natural String order,
   * which is case-sensitive, so "Zeta" comes before "alpha". "Overall" is then put first. Example:
   * GenB, Overall, GenA gives Overall, GenA, GenB. The result always has an "Overall" key, whose
   * value is null if the input had none.
   */
  private LinkedHashMap<String, TransactionGraphContextDTO> sortByKey(LinkedHashMap<String, TransactionGraphContextDTO> generatorControllerGraphsMap) {
    LinkedHashMap<String, TransactionGraphContextDTO> sortedMap = new LinkedHashMap<String, TransactionGraphContextDTO>();
    try {
      Iterator<String> itr = generatorControllerGraphsMap.keySet().iterator();
      ArrayList<String> list = new ArrayList<String>();
      String str = "";
      while(itr.hasNext()) {
        str = itr.next();
        if(!str.equalsIgnoreCase("overall")) { // If tab name is "Overall" we will not add it into ArrayList because we have to keep this in first position so we did not sort Overall Controller tab name.
          list.add(str);
        }
      }
      Collections.sort(list); // Sort Generator Names
      list.add(0, "Overall");
      for(int idx = 0; idx < list.size(); idx++) {
        sortedMap.put(list.get(idx), generatorControllerGraphsMap.get(list.get(idx)));
      }
    } catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return sortedMap;
  }
  
  
  /***
   * Collects the graph contexts of all tabs of the controller/generator map into one list.
   * @param controllerGeneratorMap
   * @return
   */
  public ArrayList<GraphContext> getAllGraphUniqueKeyDTOForTransStats(LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap){
    // Concatenates the graph lists of all tabs, in map order, into one new list. A null or empty
    // map gives an empty list, and tabs whose list is null or empty, such as the holders made for
    // unselected tabs, add nothing.
    ArrayList<GraphContext> list = new ArrayList<GraphContext>();
    try {
      if(controllerGeneratorMap == null || controllerGeneratorMap.size() == 0) {
        log.error("controllerGeneratorMap is NUll or empty");
        return list;
      }
      Iterator<String> controllerGeneratorMapItr = controllerGeneratorMap.keySet().iterator();
      while(controllerGeneratorMapItr.hasNext()) {
        String key = controllerGeneratorMapItr.next();
        if(log.isDebugEnabled()) {
          log.debug("Tab Name = {}",key);
        }
        ArrayList<GraphContext> graphListByTab = controllerGeneratorMap.get(key).getGraphContext();
        if(log.isDebugEnabled()) {
          log.debug("For Tab - {}, Graphs List is ={}",key,graphListByTab);
        }
        if(graphListByTab == null || graphListByTab.size() == 0){
          log.error("GraphCtx is either null or empty.");
          continue;
        }
        for(int i = 0 ; i < graphListByTab.size(); i++){
        	list.add(graphListByTab.get(i));
        }
      }
      if(log.isDebugEnabled()) {
        log.debug("All Graphs used for Transaction Detail = {}",list.toString());
      }
    } catch(Exception e) {
      log.trace("Exception = {}",e);
    }
    return list;
  }

  
  /**
   * Formats value to upTo decimals with rptUtilsBean.convertTodecimal and parses it back. NaN,
   * negative results and any parse failure all give 0.0, so -1.5 returns 0.0.
   */
  public double getTrimValue(double value, int upTo) {
    try{
      String tmpValue = "0.000";
      tmpValue = rptUtilsBean.convertTodecimal(value, upTo);
      double doubleValue = Double.parseDouble(tmpValue);
      if(Double.isNaN(doubleValue)) {
        return 0.0;
      }
      if(doubleValue < 0) {
        return 0.0;
      } else {
        return doubleValue;
      }
    }catch(Exception e){
      return 0.0;
    }
  }
  
  /**
   * Rejects only the text NaN in any case, plus null through the caught exception; every other
   * string, numeric or not, returns true.
   */
  public boolean isDouble(String value) {
    try{
      if(value.equalsIgnoreCase("NaN")) {
        return false;
      }
      return true;
    }catch(Exception e){
      return false;
    }
  }

  
  /***
   * Calculates the standard deviation of transaction time (group 102, metric 1) over the given graphs.
   * @param completeDashboardData
   * @param transGctxDTOList
   * @param graphId
   * @return
   */
  public double getStanderdDeviationByGraphStat(DataResponseDTO completeDashboardData, ArrayList<GraphContext> transGctxDTOList, int graphId) {
    // Pools transaction-time statistics across the given contexts, looking up only group 102
    // metric 1 contexts in completeDashboardData through getGraphDataBasedOnGraphCtx. Each summary
    // adds its sum to the sum of squares, avg*count*avg to the squared-mean term and count to the
    // total. Any part that is NaN or empty is left out of its own total only.
    try{
      if(completeDashboardData == null) {
        return 0;
      }
      
      double totalSumSqare = 0;
      double totalSum = 0;
      double totalCount = 0;
      
      for(int i = 0 ; i < transGctxDTOList.size(); i++){
        GraphContext graphCtx = transGctxDTOList.get(i);
        log.debug("graphCtx-{}", ServiceUtils.convertTOJSON(graphCtx));
        if( graphCtx == null){
          continue;
        }
        // Contexts for any other group or metric, and contexts without matching data, add nothing.
        if(graphCtx.getMeasure().getMgId() == 102 && graphCtx.getMeasure().getMetricId() == 1){ // For transaction Stat
          ResponseMetricData metricData = getGraphDataBasedOnGraphCtx(graphCtx,completeDashboardData);
          if(metricData == null){
            log.error(" Graph is not exist graphCtx = {}", graphCtx);
            continue;
          }
          
          // The summary's sum is used as the sum of squared samples, the first term of the formula
          // at the end.
          double sumSqaure= metricData.getSummary().getSum();
          if(!TimeBasedDataUtils.isEmptyORNaNSample(sumSqaure)) {
            totalSumSqare = totalSumSqare + sumSqaure;
          } 
          
          double average = metricData.getSummary().getAvg();
          double count = metricData.getSummary().getCount();
          
          if(!TimeBasedDataUtils.isEmptyORNaNSample(average) && !TimeBasedDataUtils.isEmptyORNaNSample(count)) {
            // avg*count*avg is count times the squared mean, which is subtracted from the sum of
            // squares.
            totalSum = totalSum + (average*count*average);
          } 
          
          if(!TimeBasedDataUtils.isEmptyORNaNSample(count)) {
            totalCount += count;
          }
        }
      }
      
      // Example with one graph holding samples 2 and 4: the sum of squares is 20, avg is 3 and
      // count is 2, so (20 - 18) / (2 - 1) = 2 and the result is about 1.414. A total count of 1
      // or less gives 0, and a negative difference makes sqrt return NaN.
      if(totalCount <= 1) {
        return 0;
      }
      // Dividing by totalCount - 1 gives the sample form of the variance before the square root.
      return Math.sqrt((totalSumSqare - totalSum) / (totalCount-1));
    }catch(Exception e){
      log.trace("Exception - {}",e);
      return 0;
    }
  }
  
  /***
   * Calculates the standard deviation of transaction time for a single dashboard data response.
   * @param dashboardData
   * @param graphId
   * @return
   */
  public double getStanderdDeviationByGraphStat(DataResponseDTO dashboardData, int graphId) {
    // Wraps the one response in a list and reuses the list overload, so that overload's rules
    // apply, not those of the GraphContext overload.
    ArrayList<DataResponseDTO> completeDashboardDataList = new ArrayList<DataResponseDTO>();
  	completeDashboardDataList.add(dashboardData);
  	return getStanderdDeviationByGraphStat(completeDashboardDataList, graphId);
  }
  
  /***
   * Calculates the standard deviation of transaction time (group 102, metric 1) over all dashboard data responses.
   * @param completeDashboardDataList
   * @param graphId
   * @return
   */
  public double getStanderdDeviationByGraphStat(ArrayList<DataResponseDTO> completeDashboardDataList, int graphId) {
    // Pools the same way as the GraphContext overload, but over every group 102 metric 1 entry of
    // every response, matched by measure rather than subject, and it takes the absolute value of
    // the difference. Example: one graph with samples 1 and 3 (sum 10, avg 2, count 2) and one
    // with sample 5 (25, 5, 1) give (35 - 33) / 2 = 1, so the result is 1.0.
    try{
      if(completeDashboardDataList == null) {
        return 0;
      }
      
      double totalSumSqare = 0;
      double totalSum = 0;
      double totalCount = 0;
      
      for(DataResponseDTO dashboardData : completeDashboardDataList){
      	List<ResponseGraphData> data = dashboardData.getGrpData().getMFrequency();
      		for(ResponseGraphData responseGraphData : data) {
	        ArrayList<ResponseMetricData> metricData = responseGraphData.getData();
	        for(ResponseMetricData responseMetricData: metricData) {
	          if(responseMetricData.getMeasure().getMgId() == 102 && responseMetricData.getMeasure().getMetricId() == 1) {
              if(responseMetricData == null){
                continue;
              }
	            double sumSqaure= responseMetricData.getSummary().getSum();
	            if(!TimeBasedDataUtils.isEmptyORNaNSample(sumSqaure)) {
	              totalSumSqare = totalSumSqare + sumSqaure;
	            } 
	            
	            double average = responseMetricData.getSummary().getAvg();
	            double count = responseMetricData.getSummary().getCount();
	            
	            if(!TimeBasedDataUtils.isEmptyORNaNSample(average) && !TimeBasedDataUtils.isEmptyORNaNSample(count)) {
	              totalSum = totalSum + (average*count*average);
	            } 
	            
	            if(!TimeBasedDataUtils.isEmptyORNaNSample(count)) {
	              totalCount += count;
	            }
	          }
	        }
	      }	
      }
      
      return Math.sqrt( Math.abs((totalSumSqare - totalSum)) / (totalCount-1));
    }catch(Exception e){
      log.trace("Exception - {}",e);
      return 0;
    }
  }
  
  /**
   * Returns the summary stdDev of the first group 6 entry, across all responses, whose metric
   * matches filterMode after lowercasing and trimming: 3 for "all", 10 for "success", 11 for
   * "failure". Any other mode, or no match, gives 0.
   */
  public double getStanderdDeviationByGraphStat(ArrayList<DataResponseDTO> completeDashboardDataList, String filterMode) {
    try{
      if(completeDashboardDataList == null) {
        return 0;
      }
      
      for(DataResponseDTO dashboardData : completeDashboardDataList){
      	List<ResponseGraphData> data = dashboardData.getGrpData().getMFrequency();
      		for(ResponseGraphData responseGraphData : data) {
	        ArrayList<ResponseMetricData> metricData = responseGraphData.getData();
	        for(ResponseMetricData responseMetricData: metricData) {
	          if(responseMetricData.getMeasure().getMgId() == 6 && ((responseMetricData.getMeasure().getMetricId() == 3 && filterMode.toLowerCase().trim().equals("all"))|| (responseMetricData.getMeasure().getMetricId() == 10 && filterMode.toLowerCase().trim().equals("success")) || (responseMetricData.getMeasure().getMetricId() == 11 && filterMode.toLowerCase().trim().equals("failure")))) {
              if(responseMetricData == null){
                continue;
              }
	            return responseMetricData.getSummary().getStdDev(); //for Overall
	          }
	        }
	      }	
      }
      return 0;
    }catch(Exception e){
      log.trace("Exception - {}",e);
      return 0;
    }
  }
  

  
  /**
   * Rebuilds a count from per-sample data: each sample adds avg[i] * count[i] * getNativeFreq(),
   * and the total is rounded up. Example: avg {0.25, 0.3}, count {1, 1} and native frequency 10
   * give 2.5 + 3 = 5.5, returned as 6.0. A null metricData or null gctx returns 0.
   */
  public double getSuccessCountByTxSucessPerSecGraph(ResponseMetricData metricData, GraphContext gctx) {
  	double success = 0;
    try {
      if(metricData == null) { 
        return 0;
      }
      int piInSec = metricData.getNativeFreq();
      
      if(log.isDebugEnabled()){
      	log.debug("piInSec = {}, graph = ", piInSec,gctx);
      }
      if(gctx != null) {
        int dataItemCount = metricData.getAvg().length;
        if(metricData.getAvg() != null){
          for(int i = 0; i < dataItemCount; i++) {
            success = success + ((metricData.getAvg()[i])*(metricData.getCount()[i])*(piInSec));
          }
          success = (Math.ceil(success));
        } else {
          log.error("timeBasedDTO should not be null for graph {}", gctx);
        }
      }
      return success;
    } catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return 0;
  }
  
  /**
   * Same computation as the overload above, without the GraphContext argument or its null check.
   */
  public double getSuccessCountByTxSucessPerSecGraph(ResponseMetricData metricData) {
  	double success = 0;
    try {
      if(metricData == null) { 
        return 0;
      }
      int piInSec = metricData.getNativeFreq();
      
      if(log.isDebugEnabled()){
      	log.debug("piInSec = {}",piInSec);
      }
      int dataItemCount = metricData.getAvg().length;
      if(metricData.getAvg() != null){
        for(int i = 0; i < dataItemCount; i++) {
          success = success + ((metricData.getAvg()[i])*(metricData.getCount()[i])*(piInSec));
        }
        success = (Math.ceil(success));
      }
      return success;
    } catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return 0;
  }
  
  /***
   * Returns the number with its ordinal suffix followed by " (%)", e.g. "95th (%)".
   * @param number
   * @return
   */
  public String getOrdinalSuffixOf(int number) {
    // Picks the suffix from the last digit, with 11, 12 and 13 forced to "th": 1 gives "1st (%)",
    // 22 gives "22nd (%)", 11 gives "11th (%)" and 95 gives "95th (%)".
    int j = number % 10;
    if (j == 1 && number!=11) 
      return number+"st (%)";

    if (j == 2 && number!=12) 
      return number+"nd (%)";

    if (j == 3 && number!=13) 
      return number+"rd (%)";
    
    return number+"th (%)";
  }
  
  /**
   * Returns "P" plus the number for 1 to 99, e.g. 95 gives "P95". 0, 100 and anything else outside
   * that range give an empty string, which getArrayListOfTableColumns then uses as field and
   * display name.
   */
  public String getPercentileSuffix(int number) {
    if(number > 0 && number < 100){
      return "P"+number;
    }
    return "";
  }
  
  /***
   * Method used to create tableColumns before sending  the tdwinrequest data.
   * This function created list of table columns , till now created columns is successpct,failurepct,netcacheHitspct,thinktime
   * @param isShowInitiated
   * @param isNetCacheHits
   * @param arrPctNum
   * @param isTransGroupProfileExist
   * @param isThinkTimeGraphAvail
   * @param txFilterMode
   * @return
   */
  public ArrayList<TableColumnDTO> getArrayListOfTableColumns(boolean isShowInitiated, boolean isNetCacheHits, int[] arrPctNum, boolean isTransGroupProfileExist, boolean isThinkTimeGraphAvail,String txFilterMode) {
    // Builds grid column definitions in display order: an optional Group column, then one column
    // per header heading that survives the show flags, then, in "all" mode only, one column per
    // percentile. Every column except Transaction Name gets a width computed from the character
    // count of the header text and the number of percentiles.
    ArrayList<TableColumnDTO> arrTableColumns = new ArrayList<TableColumnDTO>();
    try{
      log.debug("isShowInitiated = {}, isNetCacheHits = {},isThinkTimeGraphAvail = {}, arrPctNum = {}",isShowInitiated,isNetCacheHits,isThinkTimeGraphAvail,arrPctNum);
      String header = "";
      // TPM headings are used only when txRateUnit is exactly "Per Minute". Both headers have the
      // same length, so the widths do not depend on the unit.
      if(txRateUnit.equals("Per Minute")){
    	  header  = "Transaction Name|Min|Avg|Max|Std Dev|Initiated|Completed|Success|Failure (%)|TPM|TPM (%)|NetCache Hits (%)|Think Time";
      }else{
    	  header  = "Transaction Name|Min|Avg|Max|Std Dev|Initiated|Completed|Success|Failure (%)|TPS|TPS (%)|NetCache Hits (%)|Think Time";
      }
      
      // Success and failure modes replace the header with eight headings, with no Initiated,
      // Success, Failure, NetCache or Think Time column. Any mode other than these two and "all"
      // keeps the full header but gets no percentile columns.
      if(txFilterMode.toLowerCase().trim().equals("success") || txFilterMode.toLowerCase().trim().equals("failure")){
      	if(txRateUnit.equals("Per Minute")){
      		header  = "Transaction Name|Min|Avg|Max|Std Dev|Completed|TPM|TPM (%)";
      	}else{
      		header  = "Transaction Name|Min|Avg|Max|Std Dev|Completed|TPS|TPS (%)";
      	}
      }
      
      
      String headerLine[] = rptUtilsBean.split(header, "|");
      // totalLen counts characters of the header string, not columns. Example: the full header is
      // 117 characters, so with NetCache hits and 4 percentiles totalLen is 117 + 4 - 1 = 120,
      // while the eight-heading header is 58 characters.
      int totalLen = 0;
      if(arrPctNum==null || arrPctNum.length==0){
      	if(!isNetCacheHits){
      		totalLen = header.length() - 2 ;
      	}else{
      		totalLen = header.length() - 1 ;
      	}
      }else{	
      	if(!isNetCacheHits){
      		totalLen = header.length() + arrPctNum.length - 2 ;
      	}else{
      		totalLen = header.length() + arrPctNum.length - 1 ;
      	}
      }
      
      // The Group column counts as one more.
      if(isTransGroupProfileExist)
      	totalLen = totalLen + 1;
      
      double remColWidth = 0;
     
      String remainColWidth = "*";
      String transnamewidth = "23%";
      // Only when totalLen exceeds 102 do the columns get a computed percentage; otherwise they
      // share the remaining space as "*". totalLen*77/100 is integer arithmetic: for 120 it gives
      // 92, then 92 / 119 * 10 is about 7.731, written with all its digits and a trailing %.
      if(totalLen > 102){
      	remColWidth = totalLen*77/100;
        
        remColWidth = remColWidth/((double)totalLen-1);
        remColWidth = remColWidth*10;
        remainColWidth = remColWidth+"%";
      }
   
      log.debug("transnamewidth = {}, remainColWidth = {}, totalLen ={}", transnamewidth,remainColWidth,totalLen);
      
     
      // The Group column comes first, with grouping priority 0, filtering on and the computed
      // width.
      if(isTransGroupProfileExist){
      	TableColumnDTO tableColumn = new TableColumnDTO();
      	tableColumn.setField("txGroup");
      	tableColumn.setDisplayName("Group");
      	HashMap<String, Integer>Grupmap = new HashMap<>();
      	Grupmap.put("groupPriority", 0);
      	tableColumn.setGrouping(Grupmap);
      	tableColumn.setCellClass("text-center");
      	tableColumn.setWidth(remainColWidth);
      	tableColumn.setEnableFiltering(true);
      	tableColumn.setHeaderTooltip("Defining group Of transactions");
      	arrTableColumns.add(tableColumn);
        
      }
      
			// A heading is dropped when its flag is off: Initiated by exact name, NetCache and
			// Think Time by substring, all compared in lower case.
			for(int i = 0; i < headerLine.length; i++) {
			
        if(headerLine[i].toLowerCase().equals("initiated") && !isShowInitiated) {
          continue;
        }else if(headerLine[i].toLowerCase().contains("netcache") && !isNetCacheHits){
          continue;
        }else if(headerLine[i].toLowerCase().contains("think") && !isThinkTimeGraphAvail){
          continue;
        }

        TableColumnDTO tableColumn = new TableColumnDTO();
				// Each column starts with an empty filter list; the branches below replace it with
				// a pair of lower and upper filter maps for numeric columns.
				tableColumn.setFilters(new ArrayList<>());
        tableColumn.setDisplayName(headerLine[i]);
        
				// Each filter map holds a grid condition name and a placeholder string for the
				// client. Failure (%) and the percentile columns use the or-equal lower condition,
				// and the others use the plain one.
				if(headerLine[i].equalsIgnoreCase("Avg")) {
				  tableColumn.setField("avg");
          tableColumn.setEnableFiltering(true);
					tableColumn.setHeaderTooltip("Average transaction time");
          ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
          LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
          map.put("condition", "uiGridConstants.filter.GREATER_THAN");
          map.put("placeholder", ">=");
          filter.add(map);
          
          LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
          map1.put("condition", "uiGridConstants.filter.LESS_THAN");
          map1.put("placeholder", "<=");
          filter.add(map1);
          tableColumn.setFilters(filter);
				}else if(headerLine[i].equals("Failure (%)")){
				  tableColumn.setField("failurepct");
          tableColumn.setEnableFiltering(true);
					tableColumn.setHeaderTooltip("Failure (%)");
          ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
          LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
          map.put("condition", "uiGridConstants.filter.GREATER_THAN_OR_EQUAL");
          map.put("placeholder", ">=");
          filter.add(map);
          
          LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
          map1.put("condition", "uiGridConstants.filter.LESS_THAN");
          map1.put("placeholder", "<=");
          filter.add(map1);
          tableColumn.setFilters(filter);
				}else if(headerLine[i].equalsIgnoreCase("TPS") || headerLine[i].equalsIgnoreCase("TPM")){
				  // TPS and TPM share the field "tps", and both percentage headings share
				  // "tpspct", so the row data keys stay the same whatever the rate unit.
				  tableColumn.setField("tps");
					tableColumn.setEnableFiltering(true);
					if(headerLine[i].equalsIgnoreCase("TPS")){
						tableColumn.setHeaderTooltip("Transactions completed per second");
					}else{
						tableColumn.setHeaderTooltip("Transactions completed per minute");
					}
          ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
          LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
          map.put("condition", "uiGridConstants.filter.GREATER_THAN");
          map.put("placeholder", ">=");
          filter.add(map);
          
          LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
          map1.put("condition", "uiGridConstants.filter.LESS_THAN");
          map1.put("placeholder", "<=");
          filter.add(map1);
          tableColumn.setFilters(filter);
          
				}else if(headerLine[i].equals("TPS (%)") || headerLine[i].equals("TPM (%)")){
				  tableColumn.setField("tpspct");
					tableColumn.setEnableFiltering(true);
					tableColumn.setHeaderTooltip("TPS (%)");
          ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
          LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
          map.put("condition", "uiGridConstants.filter.GREATER_THAN");
          map.put("placeholder", ">=");
          filter.add(map);
          
          LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
          map1.put("condition", "uiGridConstants.filter.LESS_THAN");
          map1.put("placeholder", "<=");
          filter.add(map1);
          tableColumn.setFilters(filter);
				}else if(headerLine[i].equals("NetCache Hits (%)")){
				  tableColumn.setField("netcachehitspct");
          tableColumn.setEnableFiltering(true);
					tableColumn.setHeaderTooltip("NetCache Hits (%)");
					ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
          LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
          map.put("condition", "uiGridConstants.filter.GREATER_THAN");
          map.put("placeholder", ">=");
          filter.add(map);
          
          LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
          map1.put("condition", "uiGridConstants.filter.LESS_THAN");
          map1.put("placeholder", "<=");
          filter.add(map1);
          tableColumn.setFilters(filter);
				}else if(headerLine[i].equals("Think Time")){
				  tableColumn.setField("thinktime");
          tableColumn.setEnableFiltering(true);
					tableColumn.setHeaderTooltip("Think Time");
          ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
          LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
          map.put("condition", "uiGridConstants.filter.GREATER_THAN");
          map.put("placeholder", ">=");
          filter.add(map);

          LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
          map1.put("condition", "uiGridConstants.filter.LESS_THAN");
          map1.put("placeholder", "<=");
          filter.add(map1);
          tableColumn.setFilters(filter);
				}else{
				  // Other headings get their lower-cased text without spaces as field: "Std Dev"
				  // becomes "stddev", "Transaction Name" becomes "transactionname" and "Initiated"
				  // becomes "initiated". Of these, only min, max, fields containing std, completed
				  // and success get filters.
				  tableColumn.setField(headerLine[i].toLowerCase().replaceAll(" ", ""));
				  if(tableColumn.getField().equalsIgnoreCase("min")){
					 tableColumn.setHeaderTooltip("Minimum transaction time");
					 tableColumn.setEnableFiltering(true);
	         ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
	         LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
	         map.put("condition", "uiGridConstants.filter.GREATER_THAN");
	         map.put("placeholder", ">=");
	         filter.add(map);
	          
	         LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
	         map1.put("condition", "uiGridConstants.filter.LESS_THAN");
	         map1.put("placeholder", "<=");
	         filter.add(map1);
	         tableColumn.setFilters(filter);
				  }else if(tableColumn.getField().equalsIgnoreCase("max")){
					 tableColumn.setHeaderTooltip("Maximum transaction time");
					 tableColumn.setEnableFiltering(true);
	         ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
	         LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
	         map.put("condition", "uiGridConstants.filter.GREATER_THAN");
	         map.put("placeholder", ">=");
	         filter.add(map);
	          
	         LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
	         map1.put("condition", "uiGridConstants.filter.LESS_THAN");
	         map1.put("placeholder", "<=");
	         filter.add(map1);
	         tableColumn.setFilters(filter);
				  }else if(tableColumn.getField().contains("std")){
				    tableColumn.setHeaderTooltip("Std Dev");
					  tableColumn.setEnableFiltering(true);
					  tableColumn.setHeaderTooltip("Stddev transaction time");
					  
   	         ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
   	         LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
   	         map.put("condition", "uiGridConstants.filter.GREATER_THAN");
   	         map.put("placeholder", ">=");
   	         filter.add(map);
   	          
   	         LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
   	         map1.put("condition", "uiGridConstants.filter.LESS_THAN");
   	         map1.put("placeholder", "<=");
   	         filter.add(map1);
   	         tableColumn.setFilters(filter);
				  }else if(tableColumn.getField().equalsIgnoreCase("completed")){
            tableColumn.setHeaderTooltip("Completed");
            tableColumn.setEnableFiltering(true);
            ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("condition", "uiGridConstants.filter.GREATER_THAN");
            map.put("placeholder", ">=");
            filter.add(map);
             
            LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
            map1.put("condition", "uiGridConstants.filter.LESS_THAN");
            map1.put("placeholder", "<=");
            filter.add(map1);
            tableColumn.setFilters(filter);
          }else if(tableColumn.getField().equalsIgnoreCase("success")){
            tableColumn.setHeaderTooltip("Success");
            tableColumn.setEnableFiltering(true);
            ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("condition", "uiGridConstants.filter.GREATER_THAN");
            map.put("placeholder", ">=");
            filter.add(map);
             
            LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
            map1.put("condition", "uiGridConstants.filter.LESS_THAN");
            map1.put("placeholder", "<=");
            filter.add(map1);
            tableColumn.setFilters(filter);
          }
				}
        
        // Transaction Name keeps a fixed 23% width and a minimum width of 25 whatever totalLen is;
        // every other column gets the computed width or "*".
        if(headerLine[i].equalsIgnoreCase("Transaction Name")) {
          tableColumn.setCellClass("text-left");
          tableColumn.setMinWidth("25");
          tableColumn.setWidth(transnamewidth);
          tableColumn.setHeaderTooltip("Transaction Name");
        }else{
          tableColumn.setWidth(remainColWidth);
        }
				// Every header column gets an empty grouping map; only the Group column above has
				// a priority.
				tableColumn.setGrouping(new HashMap<>());
        arrTableColumns.add(tableColumn);
      }
		// Percentile columns use "P<n>" as field and display name and the ordinal text as tooltip,
		// e.g. 95 gives field "P95" and tooltip "95th (%) Percentile".
		if(txFilterMode.toLowerCase().trim().equals("all")){
			if(arrPctNum != null && arrPctNum.length != 0) {
				for(int i = 0; i < arrPctNum.length; i++) {
	        TableColumnDTO tableColumn = new TableColumnDTO();
	        String filVal = getPercentileSuffix(arrPctNum[i]);
	        String headerVal = getOrdinalSuffixOf(arrPctNum[i]);
	        tableColumn.setField(filVal);
	        tableColumn.setHeaderTooltip(headerVal+" Percentile");
	        tableColumn.setEnableFiltering(true);
	        ArrayList<LinkedHashMap<String, String>> filter = new ArrayList<LinkedHashMap<String,String>>();
	        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
	        map.put("condition", "uiGridConstants.filter.GREATER_THAN_OR_EQUAL");
	        map.put("placeholder", ">=");
	        filter.add(map);
	         
	        LinkedHashMap<String, String> map1 = new LinkedHashMap<String, String>();
	        map1.put("condition", "uiGridConstants.filter.LESS_THAN");
	        map1.put("placeholder", "<=");
	        filter.add(map1);
	        
	        tableColumn.setFilters(filter);
	        
					tableColumn.setGrouping(new HashMap<>());
	        tableColumn.setWidth(remainColWidth);
	        tableColumn.setDisplayName(filVal);
	          arrTableColumns.add(tableColumn);
	        }
    	}
    }  
	    
	}catch(Exception e){
		  log.trace("Exception -{} ",e);
		}
		
		return arrTableColumns;
  }
  
  
  /**
   * Keeps only group 102 metric 1 and group 6 metric 3 contexts, skips null entries, and returns
   * copies so the caller can change them without touching the input. Duplicates are detected by
   * equal toString() text, and the first one wins. A null or empty input gives an empty list.
   */
  public ArrayList<GraphContext> filterGraphsForPercentile(ArrayList<GraphContext> allTransGraphList){
    ArrayList<GraphContext> filterGraphList = new ArrayList<GraphContext>();
    try {
      if(allTransGraphList == null || allTransGraphList.size() == 0) {
        log.error("allTransGraphList is either null or empty. So retuning..");
        return filterGraphList;
      }
      HashMap<String, Boolean> map = new HashMap<String, Boolean>();
      for(int i = 0 ; i < allTransGraphList.size() ; i++ ) {
        GraphContext graphCtx = allTransGraphList.get(i);
        if(graphCtx == null) {
          continue;
        }
        
        if((graphCtx.getMeasure().getMgId() ==  102 && graphCtx.getMeasure().getMetricId() == 1)
        || (graphCtx.getMeasure().getMgId() ==  6 && graphCtx.getMeasure().getMetricId() == 3))  { // Only consider data for Group 102 metric id 1 and Group 6 metric id 3
          if(map.get(graphCtx.toString()) == null){
            filterGraphList.add(copyGraphContext(graphCtx));
            map.put(graphCtx.toString(), true);
          }
        }
      }
      if(log.isDebugEnabled()) {
        log.debug("filterGraphList = {}",filterGraphList);
      }
    } catch(Exception e) {
      log.trace("Exception = {}",e);
    }
    return filterGraphList;
  }
  
  /**
   * Builds a new MeasureCtx and a new SubjectContext with copied tags, so edits to the copy's
   * measure or tags do not reach the source. Data center, derived formula and global metric id are
   * assigned as they are.
   */
  public GraphContext copyGraphContext(GraphContext graphCtx) {
    GraphContext gctx = new GraphContext();
    
    gctx.setDataCenter(graphCtx.getDataCenter());
    gctx.setDerivedFormula(graphCtx.getDerivedFormula());
    gctx.setGlbMetricId(graphCtx.getGlbMetricId());
    MeasureCtx measure = new MeasureCtx();
    measure.setMgType(graphCtx.getMeasure().getMgType());
    measure.setMgTypeId(graphCtx.getMeasure().getMgTypeId());
    measure.setMetric(graphCtx.getMeasure().getMetric());
    measure.setMetricId(graphCtx.getMeasure().getMetricId());
    measure.setShowTogether(graphCtx.getMeasure().getShowTogether());
    measure.setMgId(graphCtx.getMeasure().getMgId());
    measure.setMg(graphCtx.getMeasure().getMg());
    
    gctx.setMeasure(measure);
    SubjectContext subject = new SubjectContext(); 
    ArrayList<SubjectTags> tags = copyOldTags(graphCtx.getSubject().getTags());          
    subject.setTags(tags);
    gctx.setSubject(subject);
    return gctx;
  }

  /**
   * Returns a LinkedHashMap of the entries in ascending value order, e.g. {a=3, b=1} gives {b=1,
   * a=3}; the sort is stable, so equal values keep the source map's iteration order. Values must
   * be non-null and comparable with each other, otherwise compare throws and the method returns
   * null.
   */
  public HashMap sortByValues(HashMap map) {
    LinkedHashMap sortedHashMap = null;
    try {
      List list = new LinkedList(map.entrySet());
      // Sort entries by value in ascending order
      Collections.sort(list, new Comparator() {
        public int compare(Object o1, Object o2) {
          return ((Comparable) ((Map.Entry) (o1)).getValue()).compareTo(((Map.Entry) (o2)).getValue());
        }
      });
      
      sortedHashMap = new LinkedHashMap();
      for(Iterator it = list.iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();
        sortedHashMap.put(entry.getKey(), entry.getValue());
      }
    } catch(Exception e) {
      log.trace("Exception = ", e);
    }
    return sortedHashMap;
  }
  
  /**
   * Fills the time-window DTO for the transaction detail view. It checks the preset and product
   * name, fills preset options, then gets start and end from
   * getArrOfTimeBySelectedPresetAndTimeFormat in one of two layouts. Products other than the two
   * names tested below get event day and year options and dated HH:mm times, while those two get
   * phase and time-format options with elapsed or absolute times. Validation failures set error
   * code 500 and return early; later failures only leave fields unset.
   */
  public TransDetailWinDataDTO getTDTimeWinDataDTO(String selectedPreset, String selectedPhase, String selectedEventDay, String selectedEventYear, boolean isOnline, long testDuration, String testStartTime, int partitionType, long progressInterval, String productName, int testRun, long defaultTBTRDAbsTimeStamp, String selectedTimeFormat) {
    TransDetailWinDataDTO tdTimeWinDataDTO = new TransDetailWinDataDTO();
    try{
      log.debug("selectedPreset = {}, selectedPhase = {},selectedEventDay ={}, selectedEventYear = {}, isOnline ={}, testDuration = {}, teststartTime ={}, progressInterval = {}, productName = {}, defaultTBTRDAbsTimeStamp = {}, selectedTimeFormat = {}, partitionType = {}",selectedPreset,selectedPhase,selectedEventDay,selectedEventYear,isOnline,testDuration,testStartTime,progressInterval,productName,defaultTBTRDAbsTimeStamp,selectedTimeFormat,partitionType);
      if(selectedPreset == null || selectedPreset.equals("")) {
        log.debug("selectedPreset is either null or empty. So returning..");
        tdTimeWinDataDTO.setErrorCode(500);
        tdTimeWinDataDTO.setErrorMessage("Selected Preset is either empty or null.");
        return tdTimeWinDataDTO;
      }
      
      if(productName == null || productName.equals("")) {
        log.debug("selectedPreset is either null or empty. So returning..");
        tdTimeWinDataDTO.setErrorCode(500);
        tdTimeWinDataDTO.setErrorMessage("productName is either null or empty.");
        return tdTimeWinDataDTO;
      }
      
      // Preset options come from ViewByUtils for the product and progress interval. The selected
      // preset is stored as given, without checking that it is one of those options.
      tdTimeWinDataDTO.setPresetOption(ViewByUtils.getPresetOptionList(productName, progressInterval));
      tdTimeWinDataDTO.setSelectedPreset(selectedPreset);
      
      // The product check ignores case; any other product name, including an unknown one, takes
      // the event-day branch.
      if(!productName.equalsIgnoreCase("netstorm") && !productName.equalsIgnoreCase("netcloud")) { // Product Component
        tdTimeWinDataDTO.setEventDayOption(ViewByUtils.getEventDayOptionList());
        tdTimeWinDataDTO.setEventYearOption(ViewByUtils.getEventYearOptionList());
        if(selectedEventDay != null && !selectedEventDay.equals("")) {
          tdTimeWinDataDTO.setEventDay(selectedEventDay);
        } else {
          // Without a selection the first option is used.
          tdTimeWinDataDTO.setEventDay(tdTimeWinDataDTO.getEventDayOption().get(0));
        }
        if(selectedEventYear != null && !selectedEventYear.equals("")) {
          tdTimeWinDataDTO.setEventYear(selectedEventYear);
        } else {
          tdTimeWinDataDTO.setEventYear(tdTimeWinDataDTO.getEventYearOption().get(0));
        }
        String[] timeArr = getArrOfTimeBySelectedPresetAndTimeFormat(tdTimeWinDataDTO.getSelectedPreset(), null, tdTimeWinDataDTO.getEventDay(), productName, testDuration, testStartTime, testRun, partitionType, progressInterval,selectedEventYear, isOnline, defaultTBTRDAbsTimeStamp);
        // All four parts are needed. When they are missing, the DTO is still returned, without
        // dates or times.
        if(timeArr == null || timeArr.length < 4) {
          log.error("Continuous Mode timeArr is null");
        } else {
          if(log.isDebugEnabled()) {
            log.debug("Continuous Mode absolute StartAndEndDateTime = {}, for selectedPreset ="+Arrays.asList(timeArr),selectedPreset);
          }
          // Keeps hours and minutes only, so "14:05:30" becomes "14:05".
          String[] starttimeInHHMM = rptUtilsBean.split(timeArr[1], ":");
          tdTimeWinDataDTO.setStartDate(timeArr[0]); 
          tdTimeWinDataDTO.setStartTime(starttimeInHHMM[0]+":"+starttimeInHHMM[1]);
          tdTimeWinDataDTO.setEndDate(timeArr[2]); 
          String[] endtimeInHHMM = rptUtilsBean.split(timeArr[3], ":");
          tdTimeWinDataDTO.setEndTime(endtimeInHHMM[0]+":"+endtimeInHHMM[1]);
        }
      } else { // Netstorm and Netcloud 
        // Phase names of the run, also the source of the default phase when none is chosen.
        LinkedList<String> phaseNameList = ViewByUtils.getPhaseNameListByTestRun(testRun, progressInterval);
        tdTimeWinDataDTO.setPhaseOption(phaseNameList);
        // Phase and time-format options are filled only for a specified-phase preset (text
        // containing both "Specified" and "Phase") or for Custom. Other presets go to the absolute
        // branch below with no time format or phase set.
        if((tdTimeWinDataDTO.getSelectedPreset().contains("Specified") && tdTimeWinDataDTO.getSelectedPreset().contains("Phase")) || selectedPreset.equals("Custom")) {
          if((tdTimeWinDataDTO.getSelectedPreset().contains("Specified") && tdTimeWinDataDTO.getSelectedPreset().contains("Phase"))) { // get phase name list for Netstorm
            if(log.isDebugEnabled()) {
              log.debug("phaseNameList = "+tdTimeWinDataDTO.getPhaseOption()+", selectedPhase = "+selectedPhase);
            }
            // A null, empty or "undefined" phase falls back to the first phase of the test run.
            if(selectedPhase != null && !selectedPhase.equals("") && !selectedPhase.toLowerCase().equals("undefined")) {
              tdTimeWinDataDTO.setSelectedPhase(selectedPhase);
            } else {
              tdTimeWinDataDTO.setSelectedPhase(tdTimeWinDataDTO.getPhaseOption().get(0));         
            }
          }
          LinkedList<String> timeFormatOptionList = new LinkedList<String>();
          timeFormatOptionList.add("Elapsed");
          timeFormatOptionList.add("Absolute");
          tdTimeWinDataDTO.setTimeFormatOption(timeFormatOptionList);
          // Elapsed is the default time format when none is given, or when the value is empty or
          // "undefined".
          if(selectedTimeFormat != null && !selectedTimeFormat.equals("") && !selectedTimeFormat.toLowerCase().equals("undefined")) {
            tdTimeWinDataDTO.setSelectedTimeFormat(selectedTimeFormat);
          } else {
            tdTimeWinDataDTO.setSelectedTimeFormat(timeFormatOptionList.get(0));
          } 
          String[] timeArr = null;
          // Elapsed times fill only the start and end time; absolute times fill all four fields.
          if(tdTimeWinDataDTO.getSelectedTimeFormat().toLowerCase().equals("elapsed")) {
            timeArr = getArrOfTimeBySelectedPresetAndTimeFormat(tdTimeWinDataDTO.getSelectedPreset(), tdTimeWinDataDTO.getSelectedTimeFormat(), tdTimeWinDataDTO.getSelectedPhase(), productName, testDuration, testStartTime, testRun, partitionType, progressInterval,null, isOnline, defaultTBTRDAbsTimeStamp);
            if(timeArr == null || timeArr[0] == null || timeArr[1] == null) {
              log.error("elapse timeArr is null");
            } else {
              if(log.isDebugEnabled()) {
                log.debug("Non Continuous Mode elapse StartAndEndDateTime = {}, for selectedPreset ="+Arrays.asList(timeArr),selectedPreset);
              }
              tdTimeWinDataDTO.setStartTime(timeArr[0]);
              tdTimeWinDataDTO.setEndTime(timeArr[1]);
            }
          } else {
            timeArr = getArrOfTimeBySelectedPresetAndTimeFormat(tdTimeWinDataDTO.getSelectedPreset(), tdTimeWinDataDTO.getSelectedTimeFormat(), tdTimeWinDataDTO.getSelectedPhase(), productName, testDuration, testStartTime, testRun, partitionType, progressInterval,null, isOnline, defaultTBTRDAbsTimeStamp);
            if(timeArr == null || timeArr[0] == null || timeArr[1] == null || timeArr[2] == null || timeArr[3] == null) {
              log.error("Non Continuous Mode absolute timeArr is null");
            } else {
              if(log.isDebugEnabled()) {
                log.debug("Non Continuous Mode absolute StartAndEndDateTime = {}, for selectedPreset = {}",Arrays.asList(timeArr),selectedPreset);
              }
              tdTimeWinDataDTO.setStartDate(timeArr[0]);
              tdTimeWinDataDTO.setStartTime(timeArr[1]);
              tdTimeWinDataDTO.setEndDate(timeArr[2]);
              tdTimeWinDataDTO.setEndTime(timeArr[3]);
            }
          } 
        } else { //In case of not Specific Phase Name and not Custom Preset (Based on minute)
          String[] timeArr = getArrOfTimeBySelectedPresetAndTimeFormat(tdTimeWinDataDTO.getSelectedPreset(), tdTimeWinDataDTO.getSelectedTimeFormat(), tdTimeWinDataDTO.getSelectedPhase(), productName, testDuration, testStartTime, testRun, partitionType, progressInterval,null, isOnline, defaultTBTRDAbsTimeStamp);
          if(timeArr == null || timeArr[0] == null || timeArr[1] == null || timeArr[2] == null || timeArr[3] == null) {
            log.error("Non Continuous Mode absolute timeArr is null when selected Preset other than Specified Phase or time");
          } else {
            if(log.isDebugEnabled()) {
              log.debug("Non Continuous Mode absolute StartAndEndDateTime = {}, for selectedPreset = "+Arrays.asList(timeArr),selectedPreset);
            }
            tdTimeWinDataDTO.setStartDate(timeArr[0]);
            tdTimeWinDataDTO.setStartTime(timeArr[1]);
            tdTimeWinDataDTO.setEndDate(timeArr[2]);
            tdTimeWinDataDTO.setEndTime(timeArr[3]);
          }
        }
      }
      
      // The last-updated text is the default time-based data timestamp when it is non-zero,
      // otherwise test start plus duration; the start is parsed here with a two-digit year
      // pattern. Example: a duration of 3600000 ms puts the end one hour after the start.
      long trstartTimeInMill = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      long endTimeStamp = 0;
      if(defaultTBTRDAbsTimeStamp != 0) {
        endTimeStamp = defaultTBTRDAbsTimeStamp;
      } else {
        endTimeStamp = trstartTimeInMill + testDuration;
      }
      
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      tdTimeWinDataDTO.setLastUpdated(endTime);
      // Only running tests get a refresh interval, converted from minutes to milliseconds.
      if(isOnline) {
        tdTimeWinDataDTO.setTransDetailRefreshInterval(getTransactionDetailRefreshInterval()*60*1000); //after get interval in min then convert it in milli sec
      }
    }catch(Exception e){
      log.trace("Exception = {}",e);
    }
    
    return tdTimeWinDataDTO;
  }

/***
   * This method return start and end date time on the basis of selected preset day and phase
   * @param selectedPreset
   * @param selectedTimeFormat
   * @param selectedPhaseorEventDay
   * @param productName
   * @param testDuration
   * @param testStartTime
   * @param progressInterval
   * @return
   */
  public String[] getArrOfTimeBySelectedPresetAndTimeFormat(String selectedPreset, String selectedTimeFormat, String selectedPhaseorEventDay, String productName, long testDuration, String testStartTime, int testRun, int partitionType, long progressInterval, String selectedEventYear, boolean isOnline, long defaultTBTRDAbsTimeStamp) {
    // Absolute windows fill the slots as start date, start time, end date and end time, while
    // elapsed windows put the elapsed start and end in the first two slots. Slots that are not set
    // stay null, and an exception returns whatever was filled so far.
    String[] arrOfDateTime = new String[4];
    try {
      if(log.isDebugEnabled()) {
        log.debug("selectedPreset = {} , selectedTimeFormat = {} , productName = {}, selectedPhaseorEventDay ={}, testStartTime = {}, testDuration = {}, partitionType ="+selectedPreset, selectedTimeFormat, productName, selectedPhaseorEventDay, testStartTime, testDuration, partitionType);
      }
      
      // Parses the test start with a four-digit year pattern; the custom and phase branches add
      // offsets to this value.
      long trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
      
      if(!productName.equalsIgnoreCase("netstorm") && !productName.equalsIgnoreCase("netcloud")) { // Use case for Product Component Server
        if(selectedPreset.toLowerCase().equals("custom")) {
          // The start date and start time come from splitting the test start text with
          // rptUtilsBean.split.
          String[] startDT = rptUtilsBean.split((testStartTime), "\t \t\b");
          if(startDT == null || startDT.length == 0) {
            log.error("startDT is null for Custom Time absolute time format.");
          } else {
            arrOfDateTime[0] = startDT[0];
            arrOfDateTime[1] = startDT[1];
          }
          
          long endTimeStamp = 0;
          // 4 * 60 * 60 * 1000 = 14400000 ms.
          long fourHourInMsec = 4*60*60*1000;
          
          if(defaultTBTRDAbsTimeStamp != 0) {
            endTimeStamp = defaultTBTRDAbsTimeStamp;
          } else {
            endTimeStamp = trStartTime + testDuration;
          }
          
          // Custom windows for these products cover at most the last four hours: a six-hour run
          // starts the window two hours after test start, while a three-hour run keeps the test
          // start.
          if(endTimeStamp - trStartTime > fourHourInMsec) { // if duration is greater than 4 hour then we take last 4 hour duration only otherwise we take testrun start time and its end time
            long startTimeInMsec = endTimeStamp - fourHourInMsec;
            String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(startTimeInMsec, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
            String[] start1DT = rptUtilsBean.split((startTime), "\t \t\b");
            if(start1DT == null || start1DT.length == 0) {
              log.error("endDT is null for Custom Time absolute time format.");
            } else {
              arrOfDateTime[0] = start1DT[0];
              arrOfDateTime[1] = start1DT[1];
            }
          }
          String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
          String[] endDT = rptUtilsBean.split((endTime), "\t \t\b");
          if(endDT == null || endDT.length == 0) {
            log.error("endDT is null for Custom Time absolute time format.");
          } else {
            arrOfDateTime[2] = endDT[0];
            arrOfDateTime[3] = endDT[1];
          }
          if(log.isDebugEnabled()) {
            log.debug("Continuous Mode Custom Preset StartAndEndDateTime = "+Arrays.asList(arrOfDateTime));
          }
        } else {
          // Other presets are resolved by SelectedPresetWinData, whose four parts fill the slots.
          SelectedPresetWinData selWinData = new SelectedPresetWinData(selectedPreset, false, false, selectedPhaseorEventDay, selectedEventYear, isOnline, testDuration, testStartTime, partitionType, progressInterval, productName, testRun,true);
          arrOfDateTime[0] =  selWinData.getStartDate();
          arrOfDateTime[1] =  selWinData.getStartTime();
          arrOfDateTime[2] = selWinData.getEndDate();
          arrOfDateTime[3] = selWinData.getEndTime();
          if(log.isDebugEnabled()) {
            log.debug(" StartAndEndDateTime = "+Arrays.asList(arrOfDateTime));
          }
        }
      } else { //Netstorm and Netcloud
        if(log.isDebugEnabled()) {
          log.debug("for selectedPhase = {}, selectedPreset = {}",selectedPhaseorEventDay, selectedPreset);
        }
        // A phase preset looks up the phases of the run's scenario and partition and uses the
        // first one whose name matches the selection, ignoring case and surrounding spaces. No
        // match leaves every slot null.
        if(selectedPreset.toLowerCase().contains("specified") && selectedPreset.toLowerCase().contains("phase")) { // Specified Phase Name
          String scenarionName = Scenario.getScenarioName(testRun);
          ArrayList<TestRunPhaseInfo.Phases> phaseList = ViewByUtils.getPhaseList(testRun, scenarionName, partitionType);
          if(log.isDebugEnabled()) {
            log.debug("selectedPhase = {}, phaseList = {}", selectedPhaseorEventDay, phaseList);
          }
          if(phaseList != null && phaseList.size() != 0){
            for(int i = 0; i < phaseList.size() ; i++) {
              TestRunPhaseInfo.Phases phases = phaseList.get(i);
              if(phases == null) {
                log.debug("phases is null So continuing..");
                continue;
              }
              if(phases.getphaseName().equalsIgnoreCase(selectedPhaseorEventDay.trim())) {
                if(selectedTimeFormat.toLowerCase().equals("absolute")) {
                  // The absolute phase start is test start plus the phase's start offset, so
                  // "00:10:00" adds 600000 ms.
                  long apStartTimeStamp = trStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(phases.getstartTime().trim(), ":");
                  long apEndTimeStamp = 0;
                  // An end of "NA" means the run's end (start plus duration) for a phase whose
                  // name starts with "duration", for a lone ramp-up phase and for any ramp-down
                  // phase; other phases use their end offset.
                  if(phases.getphaseName().toLowerCase().startsWith("duration") && phases.getendTime().equals("NA")) { // If selectedPhase = Duration and endTime is NA then set Testrun end time
                    apEndTimeStamp = trStartTime + testDuration;
                  } else if(phaseList.size() == 1 && phases.getphaseName().toLowerCase().startsWith("ramp") && phases.getphaseName().toLowerCase().contains("up") && phases.getendTime().equals("NA")) { //If only phase name is only rampup and endTime is NA 
                    apEndTimeStamp = trStartTime + testDuration;
                  } else if(phases.getphaseName().toLowerCase().startsWith("ramp") && phases.getphaseName().toLowerCase().contains("down") && phases.getendTime().equals("NA")) {
                    apEndTimeStamp = trStartTime + testDuration;
                  } else {
                    apEndTimeStamp = trStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(phases.getendTime().trim(), ":");
                  }
                  String applyStartTm = ExecutionDateTime.convertDateTimeStampToFormattedString(apStartTimeStamp, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
                  String applyEndTm = ExecutionDateTime.convertDateTimeStampToFormattedString(apEndTimeStamp, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
                  if(log.isDebugEnabled()) {
                    log.debug("applyStartTm = {}, applyEndTm = ",applyStartTm, applyEndTm);
                  }
                  // The formatted text is split on its one space into date and time.
                  arrOfDateTime[0] = applyStartTm.split(" ")[0]; // StartDate
                  arrOfDateTime[1] = applyStartTm.split(" ")[1]; // StartTime
                  
                  arrOfDateTime[2] = applyEndTm.split(" ")[0]; // EndDate
                  arrOfDateTime[3] = applyEndTm.split(" ")[1]; // EndTime
                  break;
                } else { // elapsed
                  // A null or "NA" phase start leaves slot 0 null.
                  if(phases.getstartTime() == null || phases.getstartTime().equals("NA")) {
                    // DO Nothing 
                  } else {
                    arrOfDateTime[0] = phases.getstartTime();
                  }
                  // When the phase has no end, slot 1 becomes a duration text for duration, lone
                  // ramp-up and ramp-down phases; any other phase leaves it null and only logs.
                  if(phases.getendTime() == null || phases.getendTime().equals("NA")) {
                    if(defaultTBTRDAbsTimeStamp != 0){
                      isOnline = false;
                    }
                    if(phases.getphaseName().toLowerCase().startsWith("duration") && phases.getendTime().equals("NA") && defaultTBTRDAbsTimeStamp != 0) { // If selectedPhase = Duration and endTime is NA then set Testrun end time
                      if(isOnline) {
                        arrOfDateTime[1] = ExecutionDateTime.convertTimeToFormattedString(defaultTBTRDAbsTimeStamp - trStartTime, ":");
                      } else {
                        arrOfDateTime[1] = rptUtilsBean.convMilliSecToStr(testDuration);
                      }
                    } else if(phaseList.size() == 1 && phases.getphaseName().toLowerCase().startsWith("ramp") && phases.getphaseName().toLowerCase().contains("up") && phases.getendTime().equals("NA")) { //If only phase name is only rampup and endTime is NA 
                      arrOfDateTime[1] = rptUtilsBean.convMilliSecToStr(testDuration);
                    } else if(phases.getphaseName().toLowerCase().startsWith("duration") && phases.getendTime().equals("NA")) { // If selectedPhase = Duration and endTime is NA then set Testrun end time
                      arrOfDateTime[1] = rptUtilsBean.convMilliSecToStr(testDuration);
                    } else if(phases.getphaseName().toLowerCase().startsWith("ramp") && phases.getphaseName().toLowerCase().contains("down") && phases.getendTime().equals("NA")) {
                      arrOfDateTime[1] = rptUtilsBean.convMilliSecToStr(testDuration);
                    } else {
                      log.error("phase endTime = {}", phases.getendTime());
                    }
                  } else {
                    // A known phase end is passed on as its own text.
                    arrOfDateTime[1] = phases.getendTime();
                  }
                  if(log.isDebugEnabled()) {
                    log.debug("applyStartTm = {}, applyEndTm = ",arrOfDateTime[0], arrOfDateTime[1]);
                  }
                  break;
                }
              }
            }
          }
        } else if(selectedPreset.toLowerCase().trim().equals("custom")){
           // Custom elapsed windows run from "00:00:00" to the whole duration as text. Custom
           // absolute windows run from test start to the default timestamp, or to start plus
           // duration, with no four-hour cap.
           if(selectedTimeFormat.equalsIgnoreCase("elapsed")) {
             String elapsedTime = rptUtilsBean.convMilliSecToStr(testDuration);
             if(log.isDebugEnabled()) {
               log.debug("applyStartTm ={} , applyEndTm = {}", "00:00:00" , elapsedTime);   
             }
             arrOfDateTime[0] = "00:00:00";
             arrOfDateTime[1] = elapsedTime;
           } else { // absolute
             String[] startDT = rptUtilsBean.split((testStartTime), "\t \t\b");
             if(startDT == null || startDT.length == 0) {
               log.error("startDT is null for Custom Time absolute time format.");
             } else {
               arrOfDateTime[0] = startDT[0];
               arrOfDateTime[1] = startDT[1];
             }
             long endTimeStamp = 0;
             if(defaultTBTRDAbsTimeStamp != 0) {
               endTimeStamp = defaultTBTRDAbsTimeStamp;
             } else {
               endTimeStamp = trStartTime + testDuration;
             }
             String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
             String[] endDT = rptUtilsBean.split((endTime), "\t \t\b");
             if(endDT == null || endDT.length == 0) {
               log.error("endDT is null for Custom Time absolute time format.");
             } else {
               arrOfDateTime[2] = endDT[0];
               arrOfDateTime[3] = endDT[1];
             }
             if(log.isDebugEnabled()) {
               log.debug(" Non Continuous Mode Custom Preset absolute StartAndEndDateTime = "+Arrays.asList(arrOfDateTime));
             }
           }
        } else { // In case of not Specific Phase Name(Based on minute)
          // Other presets are resolved by SelectedPresetWinData, as in the branch for other
          // products.
          SelectedPresetWinData selWinData = new SelectedPresetWinData(selectedPreset, false, false, selectedPhaseorEventDay, selectedEventYear, isOnline, testDuration, testStartTime, partitionType, progressInterval, productName, testRun,true);
          arrOfDateTime[0] =  selWinData.getStartDate();
          arrOfDateTime[1] =  selWinData.getStartTime();
          arrOfDateTime[2] = selWinData.getEndDate();
          arrOfDateTime[3] = selWinData.getEndTime();
          if(log.isDebugEnabled()) {
            log.debug(" StartAndEndDateTime = ",Arrays.asList(arrOfDateTime));
          }
        }
      }
      if(log.isDebugEnabled()) {
        log.debug(" Method End. StartAndEndDateTime = "+Arrays.asList(arrOfDateTime));
      }
    }catch(Exception e){
      log.trace("Exception = " , e);
    }
    return arrOfDateTime;
  }
  
  /**
   * Maps a preset and its dates to a TestRunDataType, choosing one constructor form: elapsed
   * times, whole scenario, last N on a running test, calendar-moving presets on a running test, or
   * a fixed absolute window. Any exception, or a null result, gives the fallback object built at
   * the end.
   */
  public TestRunDataType getTestRunDataTypeBySelectedGraphTime(String selectedGraphTime, String startDate, String startTime, String endDate, String endTime, int viewbyValueInSec, String ViewByString, boolean isIncludeCurrentData, boolean isRunning, String selectedTimeFormat, String productName) {
    TestRunDataType testRunDataTypeObj = null;
    try{
      if(log.isDebugEnabled()) {
        log.debug("selectedGraphTime = {}, ViewByString = {}, viewbyValueInSec ={}, startDate = {}, startTime = {}, endDate ={}, endTime ={}"+selectedGraphTime,ViewByString,viewbyValueInSec,startDate,startTime,endDate,endTime);
      }
      // Moving presets are exactly Today, This Week, This Month and This Year, compared ignoring
      // case.
      boolean isMovingTypePreset = (selectedGraphTime.equalsIgnoreCase("Today") || selectedGraphTime.equalsIgnoreCase("This Week") || selectedGraphTime.equalsIgnoreCase("This Month") || selectedGraphTime.equalsIgnoreCase("This Year"))? true : false;
      boolean isLastNDayPreset = (selectedGraphTime.toLowerCase().contains("days"))? true : false;
      int presetInMinutes = ViewByUtils.convertselectedPresetToMinutesForKey(selectedGraphTime); // convert last key to minutes
      // False whenever the preset converts to 0 minutes. Otherwise it is true for presets with
      // "Last" and "Hour" or "Minutes", or for any preset containing "days"; "Last 4 Hours" is
      // true when the converter returns a non-zero count.
      boolean isLastNHourOrDays = (presetInMinutes == 0) ? false : ((selectedGraphTime.contains("Last") && (selectedGraphTime.contains("Hour") || selectedGraphTime.contains("Hours") || selectedGraphTime.contains("Minutes"))) || isLastNDayPreset);
      boolean isCondtion = (selectedGraphTime.equals("Custom")   ||  selectedGraphTime.equals("Last Month")    ||   selectedGraphTime.equals("Last Week") || selectedGraphTime.equals("Last Year")) ?  true : false;
      
      long startTimeInHHMMSS = 0;
      long endTimeInHHMMSS = 0;
      
      // Elapsed start and end must be whole milliseconds as text, e.g. "600000". Missing values
      // give the default object, and text like "00:10:00" throws NumberFormatException, which
      // leads to the fallback object.
      if(selectedTimeFormat != null && selectedTimeFormat.equalsIgnoreCase("Elapsed")) {
        if(startTime == null || startTime.isEmpty() ||  endTime == null || endTime.isEmpty()) {
          log.error("start/end time is either null or empty. startTime = {}, endTime ={}, So creating default testRunDataType",startTime, endTime);
          testRunDataTypeObj = new TestRunDataType(0, viewbyValueInSec, -1, "NA", "NA", false, false);
          return testRunDataTypeObj;
        }
        
        // Elapsed windows use the text itself both in the constructor and, parsed, in the
        // millisecond fields.
        testRunDataTypeObj = new TestRunDataType(2, viewbyValueInSec, -1, startTime , endTime , false, false);
        testRunDataTypeObj.setIncludeCurrentData(isIncludeCurrentData);
        testRunDataTypeObj.setRunning(isRunning);
        testRunDataTypeObj.setResolutionString(ViewByString);
        testRunDataTypeObj.setSelectedPreset(selectedGraphTime);
        testRunDataTypeObj.setStartTimeInMillis(Long.parseLong(startTime));
        testRunDataTypeObj.setEndTimeInMillis(Long.parseLong(endTime));
        return testRunDataTypeObj;
      }
      
      // Null, empty or "NA" parts leave the matching timestamp at 0. Valid parts are joined with a
      // space and parsed as MM/dd/yyyy HH:mm:ss.
      boolean isStartDateTimeNotValid = (startDate == null || startDate.isEmpty() || startDate.equals("NA") || startTime == null || startTime.isEmpty() || startTime.equals("NA")) ? true : false;
      boolean isEndDateTimeNotValid = (endDate == null || endDate.isEmpty() || endDate.equals("NA") || endTime == null || endTime.isEmpty() || endTime.equals("NA")) ? true : false ;
      
      if(!isStartDateTimeNotValid){
        startTimeInHHMMSS = ExecutionDateTime.convertFormattedDateToMilliscond((startDate.trim()+" "+startTime.trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
      }
      if(!isEndDateTimeNotValid){
        endTimeInHHMMSS = ExecutionDateTime.convertFormattedDateToMilliscond((endDate.trim()+" "+endTime.trim()), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
      }
  
      if(log.isDebugEnabled()) {
        log.debug("presetInMinutes = {}, isCondition = {}, isLastNDayPreset = {}",presetInMinutes,isCondtion,isLastNDayPreset);
      }
      // Checked first, so a whole scenario preset wins even on a running test.
      if(selectedGraphTime.trim().contains("Whole") && selectedGraphTime.trim().contains("Scenario")) {
        if(log.isDebugEnabled()){
          log.debug("Whole Scenario key");
        }
        testRunDataTypeObj = new TestRunDataType(0, viewbyValueInSec, -1, "NA", "NA", false, false);
        testRunDataTypeObj.setIncludeCurrentData(isIncludeCurrentData);
        testRunDataTypeObj.setRunning(isRunning);
        testRunDataTypeObj.setResolutionString(ViewByString);
        testRunDataTypeObj.setSelectedPreset(selectedGraphTime);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInHHMMSS);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInHHMMSS);
      }else if(isLastNHourOrDays && isRunning) {
        // Last N presets pass the converted minutes instead of start and end text, and only while
        // the test runs; on a finished test they fall through to the fixed window.
        testRunDataTypeObj = new TestRunDataType(1, viewbyValueInSec, presetInMinutes, "NA", "NA", false, false);
        testRunDataTypeObj.setIncludeCurrentData(isIncludeCurrentData);
        testRunDataTypeObj.setRunning(isRunning);
        testRunDataTypeObj.setResolutionString(ViewByString);
        testRunDataTypeObj.setSelectedPreset(selectedGraphTime);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInHHMMSS);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInHHMMSS);
      }else if(isMovingTypePreset && isRunning) {
        if(log.isDebugEnabled()) {
          log.debug("Apply Granularity with Moving Specified Time, StartTime = {}, endDateTime={}",startTimeInHHMMSS,endTimeInHHMMSS);
        }
        // Moving presets pass the start and end milliseconds as text.
        testRunDataTypeObj = new TestRunDataType(4, viewbyValueInSec, -1, (startTimeInHHMMSS+""), (endTimeInHHMMSS+""), false, false); 
        testRunDataTypeObj.setIncludeCurrentData(isIncludeCurrentData);
        testRunDataTypeObj.setRunning(isRunning);
        testRunDataTypeObj.setResolutionString(ViewByString);
        testRunDataTypeObj.setSelectedPreset(selectedGraphTime);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInHHMMSS);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInHHMMSS);
      } else {
        // Everything else, including Custom, Last Week, Last Month and Last Year, becomes a fixed
        // window from the parsed start to the parsed end.
        testRunDataTypeObj = new TestRunDataType(2, viewbyValueInSec, -1, (startTimeInHHMMSS+""), (endTimeInHHMMSS+""), false, false);
        testRunDataTypeObj.setIncludeCurrentData(isIncludeCurrentData);
        testRunDataTypeObj.setRunning(isRunning);
        testRunDataTypeObj.setResolutionString(ViewByString);
        testRunDataTypeObj.setSelectedPreset(selectedGraphTime);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInHHMMSS);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInHHMMSS);
      }
      
    }catch(Exception e){
      log.trace("Exception = {}",e);
      // Fallback object used when anything above throws.
      testRunDataTypeObj = new TestRunDataType(1, -1, 60, "NA", "NA", false, false);
      return testRunDataTypeObj;
    }
    
    if(testRunDataTypeObj == null) {
      testRunDataTypeObj = new TestRunDataType(1, -1, 60, "NA", "NA", false, false);
    }
    
    return testRunDataTypeObj;
  }

  /***
   * To get un-exceuted Transactions Map DTO for showing on Transaction Detail Page
   * @param unExeDataMapList
   * @return
   */
  public UnExecutedTransDataDTO getUnExecutedTransDataDTO(ArrayList<LinkedHashMap<String, String>> unExeDataMapList) {
    // An empty or null list returns a DTO with no column list and no rows. Otherwise the rows go
    // through unchanged with a single transactionname column, so that is the key the client reads
    // from each row map.
    UnExecutedTransDataDTO unExecutedTransDataDTO = new UnExecutedTransDataDTO();
    try{
      if(unExeDataMapList == null || unExeDataMapList.size() == 0) {
        log.debug("unExeDataMapList is either Null or empty. May be there is no un-exceuted Transactions.");
        return unExecutedTransDataDTO;
      }
      
      ArrayList<TableColumnDTO> unExeColumnList = new ArrayList<TableColumnDTO>();
      TableColumnDTO tableColumn1 = new TableColumnDTO();
      tableColumn1.setField("transactionname");
      tableColumn1.setDisplayName("Transaction Name");
      tableColumn1.setCellClass("text-left");
      tableColumn1.setHeaderTooltip("Transaction Name");
      tableColumn1.setFilters(new ArrayList<>());
      unExeColumnList.add(tableColumn1);
      if(log.isDebugEnabled()) {
        log.debug("unExeDataMapList = "+unExeDataMapList);
      }
      unExecutedTransDataDTO.setColumnList(unExeColumnList);
      unExecutedTransDataDTO.setUnExTransDataMapList(unExeDataMapList);
    }catch(Exception e){
      log.trace("Exception",e );
    }
    return unExecutedTransDataDTO;
  }
  
  /***
   * To create chart compare table header 
   * @param genOrMeasurementList
   * @param selectedTableColList
   * @param isShowInitiated
   * @param isNetCacheHits
   * @param arrPctNum
   * @param isTransGroupProfileExist
   * @param isThinkTimeGraphAvail
   * @return
   */
  public LinkedList<LinkedHashMap<String, String>> createCompareTableHeader(LinkedList<String> genOrMeasurementList , LinkedList<String> selectedTableColList, boolean isShowInitiated, boolean isNetCacheHits, int[] arrPctNum, boolean isTransGroupProfileExist, boolean isThinkTimeGraphAvail){
    // Builds compare-view column maps, one per pair of selected column and generator or
    // measurement name, with the names varying fastest within each column. Fields end with the
    // name after replaceDotToDashInGenName, and the display name is the name itself.
    LinkedList<LinkedHashMap<String, String>> compTableColLIst = new LinkedList<LinkedHashMap<String, String>>();
    try{
    	log.debug("genOrMeasurementList = {}, selectedTableColList = {}, isShowInitiated = {}, isNetCacheHits = {}, arrPctNum = {}, isTransGroupProfileExist ={} ,isThinkTimeGraphAvail = {}",genOrMeasurementList, selectedTableColList, isShowInitiated, isNetCacheHits, arrPctNum, isTransGroupProfileExist, isThinkTimeGraphAvail);

    	// totalLen is (columns - 2) * names, plus 1 when NetCache hits are shown and another 1 for
    	// the Group column. Example: 6 columns, 3 names and NetCache on give 13.
    	int totalLen = 0;
    	if(selectedTableColList == null || selectedTableColList.size() == 0 ||  genOrMeasurementList == null ||  genOrMeasurementList.size() == 0){
    		totalLen = 0;
    	}else{
    		if(!isNetCacheHits){
    			totalLen = ((selectedTableColList.size() -2) *  genOrMeasurementList.size()) - 1 + 1;
    		}else{
    			totalLen = ((selectedTableColList.size() -2) *  genOrMeasurementList.size()) + 1;
    		}
    		if(isTransGroupProfileExist)
    			totalLen = totalLen + 1;
    	}
    	String remainColWidth = "*";
    	String transnamewidth = "*";
    	// Above 11, the name column takes 28% and the rest share the remainder. For 13, 13*72/100
    	// is 9 in integer arithmetic, and 9 / 12 * 10 = 7.5, so each width is "7.5%". At 11 or
    	// less, the name column takes 23% and the rest get "*".
    	if(totalLen > 11){
    		transnamewidth = "28%";
    		double ColWidth = totalLen*72/100;
    		ColWidth = ColWidth/((double)totalLen-1);
    		ColWidth = ColWidth*10;
    		remainColWidth = ColWidth+"%";
    	}else{
    		transnamewidth = "23%";
    	}
    	log.debug("transnamewidth = {}, remainColWidth = {}, totalLen = {}", transnamewidth, remainColWidth, totalLen );
    	
    	// The Group column has an empty display name and a fixed grouping text of priority 0.
    	if(isTransGroupProfileExist){
    		LinkedHashMap<String, String> colGroupMap = new LinkedHashMap<String, String>();
    		colGroupMap.put("field", "txGroup");
    		colGroupMap.put("displayName", "");
    		colGroupMap.put("grouping", "{groupPriority:0}");
    		colGroupMap.put("cellClass", "text-center");
    		colGroupMap.put("cellTemplate", "<div class=\"textColor\" title = \"{{COL_FIELD}}\" tooltip-placement=\"bottom\"  border-bottom-color=\"grey\">{{ COL_FIELD }}</div>");
    		colGroupMap.put("enableColumnResizing", "true");
    		colGroupMap.put("headerCellClass", "text-center");
    		colGroupMap.put("minWidth", "7");
    		colGroupMap.put("width", remainColWidth);
    		colGroupMap.put("headerTooltip", "defining the group of transactions");
    		colGroupMap.put("treeAggregationType", null);
    		colGroupMap.put("customTreeAggregationFinalizerFn", null);
    		colGroupMap.put("category", "Group");
    		compTableColLIst.add(colGroupMap);
    	}
     
    	for(int j = 0; j < selectedTableColList.size() ; j++){
    		for(int i = 0 ; i < genOrMeasurementList.size() ; i++){
    			LinkedHashMap<String, String> colMap = new LinkedHashMap<String, String>();
    			colMap.put("treeAggregationType", null);
    			colMap.put("customTreeAggregationFinalizerFn", null);
    			// Columns whose heading contains "Group" are skipped here, because the Group
    			// column is added once above.
    			if(!selectedTableColList.get(j).contains("Group")){
      
    				// Transaction Name does not depend on the name being iterated, so every
    				// iteration builds an equal map, and the contains check below keeps only the
    				// first.
    				if(selectedTableColList.get(j).contains("Transaction Name")){
    					colMap.put("field", "transactionname");
    					colMap.put("displayName", "");
    					colMap.put("headerTooltip", "Transaction Name");
    				}
    				else if(selectedTableColList.get(j).equals("Failure (%)")){
    					// A name with dots such as "gen.1" gives field "failurepct_gen-1".
    					colMap.put("field", "failurepct_"+replaceDotToDashInGenName(genOrMeasurementList.get(i)));
    					colMap.put("displayName", genOrMeasurementList.get(i));
    					colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Failure (%)");
    				}else if(selectedTableColList.get(j).equals("TPS (%)")){
    					colMap.put("field", "tpspct_"+replaceDotToDashInGenName(genOrMeasurementList.get(i)));
    					colMap.put("displayName", genOrMeasurementList.get(i));
    					colMap.put("headerTooltip", genOrMeasurementList.get(i)+" TPS (%)");
    				}else if(selectedTableColList.get(j).equals("NetCache Hits (%)")){
    					colMap.put("field", "netcachehitspct_"+replaceDotToDashInGenName(genOrMeasurementList.get(i)));
    					colMap.put("displayName", genOrMeasurementList.get(i));
    					colMap.put("headerTooltip", genOrMeasurementList.get(i)+" NetCache Hits (%)");
    				}else if(selectedTableColList.get(j).equals("Think Time")){
    					colMap.put("field", "thinktime_"+replaceDotToDashInGenName(genOrMeasurementList.get(i)));
    					colMap.put("displayName", genOrMeasurementList.get(i));
    					colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Think Time");
    				}else{
    					// Other headings are lower-cased without removing spaces, e.g. "Avg" with
    					// "GenA" gives "avg_GenA". The tooltip comes from the first of avg, min,
    					// max, std, completed, success and tps found in the field.
    					colMap.put("field", selectedTableColList.get(j).toLowerCase() + "_"+replaceDotToDashInGenName(genOrMeasurementList.get(i)));
    					colMap.put("displayName", genOrMeasurementList.get(i));
    					if(colMap.get("field").contains("avg")){
    						colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Average transaction time");
    					}else if(colMap.get("field").contains("min")){
    						colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Minimum transaction time");
    					}else if(colMap.get("field").contains("max")){
    						colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Maximum transaction time");
    					}else if(colMap.get("field").contains("std")){
    						colMap.put("headerTooltip", genOrMeasurementList.get(i)+ " Std Dev");
    					}else if(colMap.get("field").contains("completed")){
    						colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Completed");
    					}else if(colMap.get("field").contains("success")){
    						colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Success");
    					}else if(colMap.get("field").contains("tps")){
    						colMap.put("headerTooltip", genOrMeasurementList.get(i)+" Transactions completed per second");
    					}
    				}
          
    				// Fields containing "tpspct" are grouped under "transactionPerSec"; every
    				// other column uses its heading as category.
    				if(colMap.get("field").contains("tpspct")){
    					colMap.put("category", "transactionPerSec");
    				}else{
    					colMap.put("category", selectedTableColList.get(j));
    				}
          
    				colMap.put("cellClass", "text");
    				colMap.put("cellTemplate", "<div class=\"textColor\" title = \"{{COL_FIELD}}\" tooltip-placement=\"bottom\"  border-bottom-color=\"grey\">{{ COL_FIELD }}</div>");
    				colMap.put("enableColumnResizing", "true");
    				if(selectedTableColList.get(j).equals("Transaction Name")){
    					colMap.put("cellClass", "text-left");
    					colMap.put("headerCellClass", "text-center");
    					colMap.put("minWidth", "25");
    					colMap.put("width", transnamewidth);
    				}else{
    					colMap.put("headerCellClass", "text-center");
    					colMap.put("minWidth", "7");
    					colMap.put("width", remainColWidth);
    				}
    				// LinkedHashMap.equals compares contents, so a map identical to one already in
    				// the list is not added again.
    				if(!compTableColLIst.contains(colMap))
    					compTableColLIst.add(colMap);
    			}
    		}
    	}
    }catch(Exception e){
      log.trace("Exception = {}", e);
    }
    
    return compTableColLIst;
  }

  /***
	 * This method is used to check tgp file exist for current test run only. if tgp file is available for current test run and its
	 * contains  it means the transaction group profile. So set transGroupInfoMap Object HashMap.
	 * Key = Transaction name and value = Group name.
	 * 
	 */
	public boolean checkIsTGPExistAndCreateMap(int testRunNum) {
		// Reads the grouping file named by TX_GROUPING into transGroupInfoMap. Each non-comment
		// line must have the form "Group|Tx1,Tx2". The first malformed line returns false, but
		// entries from earlier lines stay in the map.
		boolean isExist = true;
		try { 
			log.debug("for TestrunNum = {}", testRunNum);
      
      String groupingFilePath = getTx_GroupingFileNameAndPathFromScenario(testRunNum);
      // getTx_GroupingFileNameAndPathFromScenario returns null without the keyword, and otherwise
      // a path ending in .tgp.
      if(groupingFilePath == null || groupingFilePath.equals("") || !groupingFilePath.endsWith(".tgp")) {
        log.error("tgp file not available with name = {}", groupingFilePath);
        return false;
      }
      
      File fileObj = new File(groupingFilePath);
      // A missing or zero-byte file returns false before anything is read.
      if(!fileObj.exists() || fileObj.length() == 0) {
        log.error("tgp file is not available or empty.  groupingFilePath = {}", groupingFilePath);
        return false;
      }
      
      // try-with-resources closes the reader on every return inside the loop as well as at its
      // end.
      try(BufferedReader br = new BufferedReader(new FileReader(fileObj))) {
        String lineInfo;
        while((lineInfo = br.readLine()) != null) {
          // Empty lines and lines starting with # are skipped; a line of only spaces is not empty
          // and is checked like data.
          if(lineInfo.length() == 0 || lineInfo.startsWith("#"))
            continue;
          /**
           * Line format: GroupName|Tx1,Tx2,Tx3
           */
          if(!lineInfo.contains("|")) {
            isExist = false;
            log.error("file is not correct format. lineInfo = {}", lineInfo);
            return isExist;
          }
          
          String[] arrOfTG = rptUtilsBean.split(lineInfo, "|");
          // Example: "Checkout|Pay,Confirm" maps Pay and Confirm to Checkout. Names are not
          // trimmed, so "Pay, Confirm" stores " Confirm" with its space.
          if(arrOfTG != null && arrOfTG.length != 0 && arrOfTG.length == 2) {
            String txGroupName = arrOfTG[0];
            String[] arrOfTrans = arrOfTG[1].split(",");
            if(arrOfTrans == null || arrOfTrans.length == 0){
              isExist = false;
              log.error("file is not correct format. arrOfTrans is either null or empty. ");
              return isExist;
            }
              
            for(int i =  0 ; i < arrOfTrans.length ; i++){
              transGroupInfoMap.put(arrOfTrans[i], txGroupName);
            }
          } else {
            isExist = false;
            log.error("file is not correct format. arrOfTG is either null or empty or conatins multiple pipe (|). arrOfTG = {}", arrOfTG[0]);
            return isExist;
          }
        }
      }
      return isExist;
		} catch (Exception e) {
			log.trace("Exception = {}", e);
		}
		return isExist;
	}
  
  /**
   * Returns the path of the *.tgp file named by the TX_GROUPING keyword of the given TestRunNum.
   * @param testRunNum
   * @return
   */
  public String getTx_GroupingFileNameAndPathFromScenario(int testRunNum) {
    // Builds Config.pathToSys() + "tx_grouping/" + first keyword value + ".tgp", so a value grp1
    // gives "<sys path>tx_grouping/grp1.tgp". No keyword, or any exception, gives null.
    String txGroupFilePath = null;
    try {
      String[] arrOfKey = Scenario.getKeywordValues("TX_GROUPING", testRunNum);
      if(arrOfKey == null || arrOfKey.length == 0){
        log.error("arrOfKey is null. May be TX_GROUPING keyword is not available in scenario ");
        return txGroupFilePath;
      }
      
      String txGroupFileName = arrOfKey[0] ;
      txGroupFilePath = Config.pathToSys()+ "tx_grouping/"+txGroupFileName+".tgp";
    }catch(Exception e){
      log.trace("Exception = {}",e);
    }
    return txGroupFilePath;
  }
  
  public HashMap<String, String> getTransGroupInfoMap() {
    return transGroupInfoMap;
  }
  
  /**
   * This function return TDTimeWinDataDTO contaning the error code and error message while applying start and end time
   * @param isOnline
   * @param trStartTime
   * @param testDuration
   * @param applyingStartDate
   * @param applyingStartTime
   * @param applyingEndDate
   * @param applyingEndTime
   * @param progressInterval
   * @return
   */
  public TransDetailWinDataDTO validateApplyingGraphTime(boolean isOnline, boolean isContinuousMode, String trStartTime, long testDuration, String applyingStartDate, String applyingStartTime, String applyingEndDate, String applyingEndTime, String productname, String selectedTimeFromat, long progressInterval) {
    // Checks a user-entered window and returns a DTO with code 0 and message "Success", or code
    // 500 with the message of the first check that failed. In elapsed format the times are checked
    // as offsets from test start; otherwise dates plus times are checked against the test run's
    // bounds.
    TransDetailWinDataDTO tdObj  = new TransDetailWinDataDTO();
    try{
      // All four values are required even for elapsed windows, which read only the two times.
      if(applyingStartDate == null || applyingStartTime == null || applyingEndDate == null || applyingEndTime == null ) {
        String msg = "Start/End Date Time coming null";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(msg);
        return tdObj;
      }
      String message = "Success";
      // Test start is parsed with a two-digit year pattern; it anchors both the elapsed offsets
      // and the absolute bounds.
      long tRStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      // Error texts show HH:mm:ss for the two product names tested here and HH:mm for others.
      String messageStr = "HH:mm";
      if(productname != null && (productname.equalsIgnoreCase("netstorm") || productname.equalsIgnoreCase("netcloud"))) {
    	  messageStr = "HH:mm:ss";
      }
      //If selectedTimeFromat is Elapsed
      if(selectedTimeFromat != null && selectedTimeFromat.equalsIgnoreCase("Elapsed")) {
    	  boolean isStartValidHHMMSS = ViewByUtils.isTimeString(applyingStartTime);
          boolean isEndValidHHMMSS = ViewByUtils.isTimeString(applyingEndTime);
          
    	  // Empty and "undefined" values are rejected here; null cannot reach this branch, because
    	  // the first check already returned.
    	  if((applyingStartTime == null || applyingStartTime.equals("") || applyingStartTime.equalsIgnoreCase("undefined")) && (applyingEndTime == null || applyingEndTime.equals("") || applyingEndTime.equalsIgnoreCase("undefined"))) { // start/end time validation
              message = "Please enter start/end time in "+messageStr+" format.";
              tdObj.setErrorCode(500);
              tdObj.setErrorMessage(message);
              return tdObj;
            } else if(applyingStartTime == null || applyingStartTime.equals("") || applyingStartTime.equalsIgnoreCase("undefined")) {
              message = "Please enter start time in "+messageStr+" format.";
              tdObj.setErrorCode(500);
              tdObj.setErrorMessage(message);
              return tdObj;
            } else if(applyingEndTime == null || applyingEndTime.equals("") || applyingEndTime.equalsIgnoreCase("undefined")) {
              message = "Please enter end time in "+messageStr+" format.";
              tdObj.setErrorCode(500);
              tdObj.setErrorMessage(message);
              return tdObj;
            } else if(!validateTimeFormat(applyingStartTime.trim()) || !isStartValidHHMMSS) {
              message = "The Format of Start Time is not correct. Start Time format should be HH:MM:SS";
              tdObj.setErrorCode(500);
              tdObj.setErrorMessage(message);
              return tdObj;
            } else if(!validateTimeFormat(applyingEndTime.trim()) || !isEndValidHHMMSS) {
              message = "The Format of End Time is not correct. End Time format should be HH:MM:SS";
              tdObj.setErrorCode(500);
              tdObj.setErrorMessage(message);
              return tdObj;
            } else {
              // Offsets become timestamps: a start of "00:10:00" with an end of "00:05:00" puts
              // the start after the end and is rejected, as are equal times.
              long tmpStartTimeStamp = tRStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(applyingStartTime.trim(), ":");
              long tmpEndTimeStamp = tRStartTime + ExecutionDateTime.convertFormattedTimeToMillisecond(applyingEndTime.trim(), ":");
              
              if(tmpStartTimeStamp >= tmpEndTimeStamp) {
                message = "Start Time should be less than End Time ";
                tdObj.setErrorCode(500);
                tdObj.setErrorMessage(message);
                return tdObj;
              }
              
	            // For a finished run the end offset must not exceed the duration: with 3600000 ms,
	            // an end of "01:30:00" (5400000 ms) is rejected.
	            if(!isOnline){// For an offline test run applyingEndTime should be less than testDuration
	              if(testDuration < ExecutionDateTime.convertFormattedTimeToMillisecond(applyingEndTime, ":")){
	                message = "applying end time should be less than test run duration ";
	                tdObj.setErrorCode(500);
	                tdObj.setErrorMessage(message);
	                return tdObj;
	              }
	            }
	            
	            // The window must be at least one progress interval long: with 60000 ms,
	            // "00:10:00" to "00:10:30" (30000 ms) is rejected.
	            if(progressInterval > (tmpEndTimeStamp - tmpStartTimeStamp)) { // End time or Start time difference should be greater than the progress interval 
                 message = "Please enter start/end time whose difference is greater than progress interval = "+(progressInterval/1000)+" sec.";
                 tdObj.setErrorCode(500);
                 tdObj.setErrorMessage(message);
                 return tdObj;
              }
              
              tdObj.setErrorCode(0);
              tdObj.setErrorMessage(message);
              return tdObj;
            }
    	  }
      // Three separate time checks and two date checks are combined below, and start and end must
      // each pass all of them.
      boolean isValidStartTimeFormat = ExecutionDateTime.isTimeString(applyingStartTime); // if return false applyingStartTime is not in correct format
      boolean isValidEndTimeFormat = ExecutionDateTime.isTimeString(applyingEndTime); 
      
      boolean isStartValidHHorMMorSS = ViewByUtils.isTimeString(applyingStartTime);
      boolean isEndValidHHorMMorSS = ViewByUtils.isTimeString(applyingEndTime);
      
      boolean isValidStartTime = ExecutionDateTime.isValidTimeInHHMMSSFormat(applyingStartTime);
      boolean isValidEndTime = ExecutionDateTime.isValidTimeInHHMMSSFormat(applyingEndTime);
      
      boolean isValidStartDate = ExecutionDateTime.isValidDate(applyingStartDate, "MM/dd/yyyy");
      boolean isValidEndDate = ExecutionDateTime.isValidDate(applyingEndDate, "MM/dd/yyyy");
      
      // Two bad dates give one combined message; a single bad date is reported below in the order
      // start date, start time, end date, end time.
      if(!isValidStartDate  && !isValidEndDate){
        message = "Please enter start and end date in MM/dd/yyyy format.";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(message);
        return tdObj;
      }
      
      log.debug("isValidStartTimeFormat = {}, isValidEndTimeFormat = {}, isValidStartTime = {}, isValidEndTime = {}, isStartValidHHorMMorSS ={}",isValidStartTimeFormat,isValidEndTimeFormat,isValidStartTime,isValidEndTime,isStartValidHHorMMorSS);
      
      // This combined message fires only when both times fail the same check; a single bad time is
      // reported by the branches after it.
      if((!isValidStartTimeFormat && !isValidEndTimeFormat) || (!isValidStartTime && !isValidEndTime)) { //either time format is invalid or not numeric
        message = "Please enter start and end time in "+messageStr+" format and should be numeric.";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(message);
        return tdObj;
      } else if(!isValidStartDate) { //start date is not valid
        message = "Please enter start date in MM/dd/yyyy format ";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(message);
        return tdObj;
      } else if(!isValidStartTimeFormat || !isValidStartTime || !isStartValidHHorMMorSS) {
        message = "Please enter start time in "+messageStr+" format and should be numeric";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(message);
        return tdObj;
      } else if(!isValidEndDate) {
        message = "Please enter end date in MM/dd/yyyy format ";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(message);
        return tdObj;
      } else if(!isValidEndTimeFormat || !isValidEndTime || !isEndValidHHorMMorSS) {
        message = "Please enter end time in "+messageStr+" format and should be numeric.";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(message);
        return tdObj;
      } 
      

      // Dates and times are joined with a space and parsed with the MM/dd/yy HH:mm:ss pattern.
      long startTimeVal = ExecutionDateTime.convertFormattedDateToMilliscond((applyingStartDate.trim()+" "+applyingStartTime.trim()), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      long endTimeVal = ExecutionDateTime.convertFormattedDateToMilliscond((applyingEndDate.trim()+" "+applyingEndTime.trim()), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      
      // Equal start and end pass here and are caught by the equality checks that follow.
      if(endTimeVal < startTimeVal) {
        message = "Please correct end date time. End date time should be greater than start date time.";
        tdObj.setErrorCode(500);
        tdObj.setErrorMessage(message);
        return tdObj;
      }
      
      // A finished run bounds the window on both sides: the start must be at or after test start,
      // and the end at or before start plus duration. A window overhanging both ends gets the
      // combined "between" message.
      if(!isOnline) {
        long tREndTime = tRStartTime + testDuration;
        if(startTimeVal < tRStartTime && endTimeVal > tREndTime) {
          message = "Please enter time between "+ExecutionDateTime.convertDateTimeStampToFormattedString(tRStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+" to "+ExecutionDateTime.convertDateTimeStampToFormattedString(tREndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        } 
        
        if(startTimeVal < tRStartTime) {
          message = "Please enter time greater than the test run start time "+ExecutionDateTime.convertDateTimeStampToFormattedString(tRStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        } 
        
        if(endTimeVal > tREndTime) {
          message = "Please enter time lower than the test run end time "+ExecutionDateTime.convertDateTimeStampToFormattedString(tREndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        }
        
        if(startTimeVal == endTimeVal) { 
          message = "Please enter time between "+ExecutionDateTime.convertDateTimeStampToFormattedString(tRStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+" to "+ExecutionDateTime.convertDateTimeStampToFormattedString(tREndTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        }
        
        if(progressInterval > (endTimeVal - startTimeVal)) { // End time or Start time difference should be greater than the progress interval 
          message = "Please enter start/end time whose difference is greater than progress interval = "+(progressInterval/1000)+" sec.";
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        }
      } else { // For Online
        // A running test has no end bound; only the start bound, equality and the progress
        // interval are checked.
        if(startTimeVal < tRStartTime) {
          message = "Please enter start time greater than the test run start time "+ExecutionDateTime.convertDateTimeStampToFormattedString(tRStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        }
        
        if(startTimeVal == endTimeVal) {
          message = "Please enter start time greater than the test run start time "+ExecutionDateTime.convertDateTimeStampToFormattedString(tRStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+" to last sample time";
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        } 
        
        if(progressInterval > (endTimeVal - startTimeVal)) { // End time or Start time difference should be greater than the progress interval 
          message = "Please enter start/end time whose difference is greater than progress interval = "+(progressInterval/1000)+" sec.";
          tdObj.setErrorCode(500);
          tdObj.setErrorMessage(message);
          return tdObj;
        }
      }
      
      // message is still "Success" whenever no check returned earlier.
      if(message.equals("Success")){
        tdObj.setErrorCode(0);
        tdObj.setErrorMessage(message);
      }
      return tdObj;
    }catch(Exception e){
      tdObj.setErrorCode(500);
      tdObj.setErrorMessage("Exception in validating Custom time");
      log.trace("Exception = {}", e);
    }
    return tdObj;
  }
   
  /**
   * Requires exactly three colon-separated parts of one or more digits: "1:2:3" and "100:00:00"
   * pass, "10:00" and "10:0a:00" fail. Values are not range-checked, so "00:99:00" passes, and
   * null returns false.
   */
  public boolean validateTimeFormat(String time) {
    try{
      String[] strTime = time.split(":");
      if(strTime.length!=3){
        return false;
      }
      for(int i = 0; i < strTime.length; i++){
        String tmp = strTime[i];
        if(!tmp.matches("[0-9]+")){
          return false;
        }
      }
      return true;
    }catch(Exception e){
      return false;
    }
   }
  
  
  /**
   * Compare mode uses the same contexts as the normal view.
   */
  public ArrayList<GraphContext> getAllGctxForTransactionsStatInCompareMode(List<HierarchicalNodeDTO> vectorNamesforGlobalGId, List<HierarchicalNodeDTO> vectorNamesforG6) {
    return getAllGctxForTransactionsStat(vectorNamesforGlobalGId, vectorNamesforG6);
  }
  
  /***
   * This method used to get TDDR info after applying start-end time
   * @param tbtrd
   * @return
   */
  public TransDDRInfoDTO getTransctionDDRInfoDTOByAppliedArgs(TransactionDetailReq tbtrd) {
    // Copies the request's start and end times as text, plus the partition type and WAN
    // environment of the test run. Any failure sets code 500 and the message.
    TransDDRInfoDTO tddrInfo = new TransDDRInfoDTO();
    try {
      tddrInfo.setDdrStartTime(String.valueOf(tbtrd.getDuration().getSt()));
      tddrInfo.setDdrEndTime(String.valueOf(tbtrd.getDuration().getEt()));
      tddrInfo.setPartitionType(TestRunDataType.getTestRunPartitionType(tbtrd.getTr()));
      tddrInfo.setWan_Env(getWanEnv(tbtrd.getTr()));
    } catch(Exception e) {
      tddrInfo.setErrorCode(500);
      tddrInfo.setErrorMessage("Time based data not available.");
      log.trace("Exception = {}", e);
    }
    return tddrInfo;
  }
  
 
  
  /**
   * Reads the WAN setting from the run's summary.top line. There is no catch here, so errors reach
   * the caller, whose catch sets the error code.
   */
  private int getWanEnv(int testNum) {
    String summary_top_line = TestRunDataUtils.getTestRunSummary_Top(testNum);
    return TestRunDataUtils.getWanEnv(summary_top_line);
  } 
  
  /***
   * This method is used to get Milisecond value of selected Graph time Preset.
   * Preset may be last or custom.
   * @param graphTimeKey
   * @return
   */
  public long getMilliSecFromGraphTimeKey(String graphTimeKey) {
    // Takes the second "_" token as minutes, so "Last_60" gives 60 * 60 * 1000 = 3600000 ms. A key
    // without a second token, or with a non-numeric one such as in "WholeScenario", gives 0.
    long time = 0;
    try {
      String [] st = graphTimeKey.trim().split("_");
      time = Long.parseLong(st[1]);
      time = time*60*1000;//Convert minutes to milliseconds
      return time;
    } catch(Exception e) {
      log.trace("Exception = {}", e);
      return 0;
    }
  }
  
  /***
   * This method return all those transaction graphs list which are not in memory for current graph time. So these graphs data can be available from shell.
   * @param timeBasedTestRunData
   * @param transGraphsList
   * @return
   */
  public ArrayList<GraphUniqueKeyDTO> checkAllTransactionGraphsAvalability(TimeBasedTestRunData timeBasedTestRunData, ArrayList<GraphUniqueKeyDTO> transGraphsList) {
    // Returns the graphs that are not in memory for the current time window. Null means either
    // empty input or that every graph is in memory, so callers read null as nothing to request. An
    // exception returns whatever was collected so far.
    ArrayList<GraphUniqueKeyDTO> toRequestGraphs = new ArrayList<GraphUniqueKeyDTO>();
    try {
      if(transGraphsList == null || transGraphsList.size() == 0) {
        log.error("transGraphsList is either empty or null.");
        return null;
      }
      for(int i = 0 ; i < transGraphsList.size(); i++) {
        if(!timeBasedTestRunData.isGraphExistInMemory(transGraphsList.get(i))) {
          toRequestGraphs.add(transGraphsList.get(i));
        }
      }
      
      if(toRequestGraphs.size() != 0) {
        return toRequestGraphs;
      }
    } catch(Exception e) {
      log.trace("Exception-{}",e);
      return toRequestGraphs;
    }
    return null;
  }
  
  /**
   * Online, the duration is the default time-based data's timestamp minus the test start stamp;
   * offline, it is the stored duration text converted from colon time, with negative values
   * clamped to 0. A result of 0 in either case falls back to the online formula.
   */
  public long getTestRunDuration(boolean isOnline, TimeBasedTestRunData tbtrd) {
    long trDuration = 0;
    try {
      TimeBasedTestRunData timeBasedTestRunData = tbtrd.getTestRunDataObj().getDefaultTimeBasedTestRunData();
      if(isOnline) {
        if(timeBasedTestRunData != null) {
          trDuration = timeBasedTestRunData.getAbsTimeStamp() - tbtrd.getTestRunDataObj().trStartTimeStamp;
        }
      } else {
        trDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(tbtrd.getTestRunDataObj().testDuration, ":");
        if(trDuration < 0) {
          trDuration = 0;
        }
      }
      if(trDuration == 0){
      	trDuration = timeBasedTestRunData.getAbsTimeStamp() - tbtrd.getTestRunDataObj().trStartTimeStamp;
      }
    } catch(Exception e) {
      log.trace("Exception = {}", e);
    }
    return trDuration;
  }
  
  // Calculates absolute start/end timestamps for percentile from the applied graph time key
  @Deprecated
  public String[] getAbsStartTimeForPercentile(TimeBasedTestRunData timeBasedTestRunData, boolean isOnline) {
    String [] absTimeForPercentile = new String[2];
    try {
      if(log.isDebugEnabled()) {
        log.debug("isOnline = {}, graphTimeKey = {}"+isOnline,timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
      }
      // The window end is the last sample time of the default time-based data, or this object's
      // absolute timestamp when online; without samples the last sample time stays 0.
      TimeBasedTestRunData defaultTBTRD = timeBasedTestRunData.getTestRunDataObj().getDefaultTimeBasedTestRunData();
      long currentSampleTimeStemp = 0;
      
      if(defaultTBTRD.getDataItemCount() != 0) {
        currentSampleTimeStemp = defaultTBTRD.arrTimeStamp[defaultTBTRD.getDataItemCount() - 1];
      }
      long testRunDuration = 0;
      if(!isOnline) { // Not currently running
        testRunDuration = ExecutionDateTime.convertFormattedTimeToMillisecond(timeBasedTestRunData.getTestRunDataObj().testDuration, ":");
      }else { // currently running
        testRunDuration = defaultTBTRD.getAbsTimeStamp() - timeBasedTestRunData.getTestRunDataObj().trStartTimeStamp;
      }
      if(testRunDuration <= 0) {
        testRunDuration = defaultTBTRD.getAbsTimeStamp()-timeBasedTestRunData.getTestRunDataObj().trStartTimeStamp;
      }
      long testStartTimeLong = ExecutionDateTime.convertFormattedDateToMilliscond(timeBasedTestRunData.getTestRunDataObj().trStartTime, "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
      long testEndTimeLong = testStartTimeLong + testRunDuration;

      // Window length from the graph time key, e.g. "Last_60" gives 3600000 ms; other keys give 0.
      long appliedTime = getMilliSecFromGraphTimeKey(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
      // Online, the window is [current sample - applied, current sample], except that it starts at
      // test start while the run is shorter than the window. For example, 30 minutes into a run,
      // "Last_60" starts at test start.
      if(isOnline) { // for current run
        currentSampleTimeStemp = timeBasedTestRunData.getAbsTimeStamp();
        if(log.isDebugEnabled()) {
          log.debug("currentSampleTimeStemp = {}, appliedTime = {}", currentSampleTimeStemp,appliedTime);
        }
        long duration = currentSampleTimeStemp - testStartTimeLong;
        if(log.isDebugEnabled()) {
          log.debug(" duration = {}, appliedTime = {}",duration,appliedTime);
        }
        absTimeForPercentile[0] = (testStartTimeLong)+"";
        if(duration >= appliedTime) {
          absTimeForPercentile[0] = (currentSampleTimeStemp - appliedTime)+"";
        }
        absTimeForPercentile[1] = currentSampleTimeStemp+"";
      } else {
        // Offline, the start is the end minus the window when the run is longer than the window,
        // and test start otherwise; a two-hour run with "Last_60" starts one hour before its end.
        // Both results are milliseconds as text.
        long duration = testStartTimeLong;
        if(testEndTimeLong > appliedTime + timeBasedTestRunData.getTestRunDataObj().trStartTimeStamp) {
          duration = testEndTimeLong - appliedTime;
        } 
          absTimeForPercentile[0] = duration+"";
          absTimeForPercentile[1] = testEndTimeLong+"";
      }
      
    }catch(Exception e ){
      log.trace("Exception - {}",e);
    }
    return absTimeForPercentile;
  }
  
  /**
   * Checks avg against optional inclusive bounds given as text. With both bounds, start <= avg <=
   * end must hold; with one bound only that side is checked; with no bounds the result is false.
   * Example: "1.0" and "2.5" accept 2.0, and an end alone of "2.5" rejects 3.0. Non-numeric bounds
   * throw and return false.
   */
  public boolean checkTransactionForResponseTime(String avgStartRespTime, String avgEndRespTime, double avg){
    try{
      DecimalFormat df = new DecimalFormat("#,##,###0.000");
			avg = Double.parseDouble(df.format(avg));
			if(avgStartRespTime != null && avgEndRespTime != null) {
        if(!(Double.parseDouble(avgStartRespTime) <= avg && Double.parseDouble(avgEndRespTime) >= avg)) {
          return false;
        }
      } else if(avgStartRespTime == null && avgEndRespTime != null) {
        if(!(Double.parseDouble(avgEndRespTime) >= avg)) {
          return false;
        }
      } else if(avgStartRespTime != null && avgEndRespTime == null) {
        if(!(Double.parseDouble(avgStartRespTime) <= avg)) {
          return false;
        }
      } else {
        return false;
      } 
      
      return true;
    }catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return false;
  }
  
  /**
   * True when the filter text, parsed as a number, is at most failurePct, so filter "5" passes 7.5
   * and rejects 3. A null or non-numeric filter gives false.
   */
  public boolean checkTransactionForFailure(String failureValue, double failurePct){
    try{
      if(failureValue == null || !(Double.parseDouble(failureValue) <= failurePct)){
        return false;
      }
      return true;
    }catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return false;
  }
  
  /**
   * True when percentileValue, parsed as a number, is at least percentileColFilterValue, so "250"
   * passes 200 and fails 300. Null or non-numeric text gives false.
   */
  public boolean checkTransactionForPercentile(String percentileValue, double percentileColFilterValue){
    try{
	    if(percentileValue == null || !(Double.parseDouble(percentileValue) >= percentileColFilterValue)){
	      return false;
	    }
      return true;
    }catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return false;
  }

  /**
   * Same inclusive bound rules as checkTransactionForResponseTime, applied to completedPerSec:
   * bounds "10" and "20" accept 15, a start alone of "10" rejects 8, and no bounds returns false.
   */
  public boolean checkTransactionForTPS(String tpsStartValue, String tpsEndValue, double completedPerSec) {
    try{
      if(tpsStartValue != null && tpsEndValue != null) {
        if(!(Double.parseDouble(tpsStartValue) <= completedPerSec && Double.parseDouble(tpsEndValue) >= completedPerSec)) {
          return false;
        }
      } else if(tpsStartValue == null && tpsEndValue != null) {
        if(!(Double.parseDouble(tpsEndValue) >= completedPerSec)) {
          return false;
        }
      } else if(tpsStartValue != null && tpsEndValue == null) {
        if(!(Double.parseDouble(tpsStartValue) <= completedPerSec)) {
          return false;
        }
      } else {
        return false;
      } 
      
      return true;
    }catch(Exception e) {
      log.trace("Exception - {}",e);
    }
    return false;
  }
  
  /**
   * The character class makes the dot literal, so every dot is replaced: "gen.a.b" becomes
   * "gen-a-b". Null is returned as null.
   */
  public String replaceDotToDashInGenName(String genName)
	{
  	String newGenName = "";
  	try{
  		if(genName != null && genName.contains(".")){
  			newGenName = genName.replaceAll("[.]", "-");
  		}else{
  			newGenName = genName;
  		}
		}catch(Exception e){
			log.trace("Exception = {}" , e);
		}
		return newGenName;
	}
  
  /**
   * Null generator data gives an empty list. Otherwise the generator names are sorted ignoring
   * case and "Overall" is put first, e.g. genB, GenA gives Overall, GenA, genB. On an exception
   * the method returns null or the list built so far.
   */
  public ArrayList<String> getAllGensListByTR(int testRun) {
    ArrayList<String> generatorsList = null;
    try {
      Vector<String> vecNetCloudData = NetCloudData.getNetCloudData(testRun);
      if(vecNetCloudData != null) {
        generatorsList = new ArrayList<String>();
        Vector<String> list = NetCloudData.getGeneratorsList(vecNetCloudData);
        for(int i = 0; i < list.size(); i++) {
          generatorsList.add(list.get(i));
        }
        Collections.sort(generatorsList, new Comparator<String>() {
          @Override
          public int compare(String s1, String s2) {
            return s1.compareToIgnoreCase(s2);
          }
        });
        generatorsList.add(0, "Overall");
      } else {
        generatorsList = new ArrayList<String>();
      }
    } catch(Exception e) {
      log.trace("Exception = {}",e);
    }
    return generatorsList;
  }
  
  /**
   * Turns error rows into pie data by summing counts per error name, skipping rows with code "0".
   * With topN -1, errors at or below 5% of the total go to Others; otherwise names are sorted by
   * count, largest first, the first topN are kept and the rest go to Others. Others is appended
   * last, and only when its share floored to two decimals is above 0. Null or empty input returns
   * null.
   */
  public ArrayList<TransErrorsInfo> getErrorsDataByTransactionErrorInfo(ArrayList<TransErrorBreakdown.TransactionErrorInfo> arrListtransErrorInfo, int topN) {
    ArrayList<TransErrorsInfo> txErrorInfoList = new ArrayList<TransErrorsInfo>();
    try {
      if(log.isDebugEnabled()) {
        log.debug("topN = {}", topN);
      }
      double totalErrCount = 0.0;
      double others = 0.0;
      HashMap objHMapForData = new HashMap();
      if(log.isDebugEnabled()) {
        log.debug("arrListtransErrorInfo = {}",arrListtransErrorInfo);
      }
      if(arrListtransErrorInfo == null || arrListtransErrorInfo.size() == 0) {
        log.error("arrListtransErrorInfo not available");
        return null;
      }
      
      // Example: A=90, B=6 and C=4 give slices A and B plus Others=4 with topN -1, since C is 4%.
      // With topN 2 the same three slices come out in count order.
      for(int i = 0; i < arrListtransErrorInfo.size(); i++) {
        TransErrorBreakdown.TransactionErrorInfo transErrorInfo = arrListtransErrorInfo.get(i);
        String errorName = transErrorInfo.getErrorName();
        double errorCount = Double.parseDouble(transErrorInfo.getErrorCount());
        String errorCode = transErrorInfo.getErrorCode();
        // Counts are parsed as doubles; an unparsable count throws, and the outer catch returns
        // the list, which is still empty at that point.
        if(errorCode.trim().equals("0")) { // Skipping Case of Success
          if(log.isDebugEnabled()) {
            log.debug(" Skipping Success");
          }
          continue;
        } else {
          // totalErrCount covers only rows with non-zero codes, so every percentage below is a
          // share of failures, not of all rows.
          totalErrCount = totalErrCount + Double.parseDouble(transErrorInfo.getErrorCount());
        }
        if(objHMapForData.containsKey(errorName)) {
          Object valueSucc = objHMapForData.get(errorName);
          objHMapForData.put(errorName, (Double.parseDouble(valueSucc.toString()) + errorCount));
        } else {
          objHMapForData.put(errorName, errorCount);
        }
      }
      // If sorting yields nothing, the unsorted map is kept, and topN still applies in its
      // iteration order.
      if(topN != -1){
        HashMap sortedMap = sortMapbyTopNErrors(objHMapForData, topN);
        if(sortedMap == null || sortedMap.size() == 0) {
          log.error("sortedMap is either null or empty, So creating chart Data without TopN");
        } else {
          objHMapForData = sortedMap;
        }
      }
      
      if(log.isDebugEnabled()) {
        log.debug("objHMapForData = "+objHMapForData);
      }
      // With topN -1 the slices follow HashMap order, which is not fixed.
      int otherIndex = 0;
      Set keyset = objHMapForData.keySet();
      Iterator itr = keyset.iterator();
      while(itr.hasNext()) {
        otherIndex++;
        Object key = itr.next();
        Object value = objHMapForData.get(key);
        double errorPct = (Double.parseDouble(value.toString()) /totalErrCount) * 100.0; 
        if(topN != -1){
          if(otherIndex > topN){
            others = others + Double.parseDouble(value.toString());
          }else{
            TransErrorsInfo txErrorInfo = new TransErrorsInfo();
            txErrorInfo.setTxErrorName(key.toString());
            txErrorInfo.setGraphData(new Double(value.toString()));
            txErrorInfoList.add(txErrorInfo);
          }
        } else {
          if(errorPct <= 5.0){
            others = others + Double.parseDouble(value.toString());
          }else{
            TransErrorsInfo txErrorInfo = new TransErrorsInfo();
            txErrorInfo.setTxErrorName(key.toString());
            txErrorInfo.setGraphData(new Double(value.toString()));
            txErrorInfoList.add(txErrorInfo);
          }
        }
        
        if(otherIndex == objHMapForData.size()){
          errorPct = (others /totalErrCount) * 100.0; 
          DecimalFormat  format=new DecimalFormat("#.##");
          format.setRoundingMode(RoundingMode.FLOOR);
          String s = format.format(errorPct);
          errorPct = Double.parseDouble(s);
          // Example: Others=4 out of a total of 100000 is 0.004%, floored to 0.0, so no Others
          // slice is added although 4 errors are left out of the chart.
          if(errorPct > Double.parseDouble("0.0")){
            TransErrorsInfo othersTxErrorInfo = new TransErrorsInfo();
            othersTxErrorInfo.setTxErrorName("Others");
            othersTxErrorInfo.setGraphData(others);
            txErrorInfoList.add(othersTxErrorInfo);
          }
        }
      }  
      
    }catch(Exception e){
      log.trace("Exception = {}",e);
    }
    if(log.isDebugEnabled()) {
      log.debug("txErrorInfo = "+txErrorInfoList);
    }
    return txErrorInfoList;
  }
  
  
  
  private HashMap sortMapbyTopNErrors(HashMap objHMapForData, int pieForTopN) {
    // Sorts the entries ascending by value and inserts them from the end, so the map iterates
    // largest first; equal values come out in reverse of their source order. Null or empty input
    // returns null.
    LinkedHashMap sortedHashMap = new LinkedHashMap();
    try{
      if(objHMapForData == null || objHMapForData.size() == 0) {
        log.error("objHMapForData is either null or empty.");
        return null;
      }
      if(log.isDebugEnabled()) {
        log.debug("Before Sort objHMapForData = {}, pieForTopN ={}", objHMapForData,pieForTopN);
      }
      List list = new LinkedList(objHMapForData.entrySet());
      // Sort entries by value in ascending order
      Collections.sort(list, new Comparator() {
        public int compare(Object o1, Object o2) {
          return ((Comparable) ((Map.Entry) (o1)).getValue()).compareTo(((Map.Entry) (o2)).getValue());
        }
      });
      //DESCENDING
      for(int i = list.size()-1; i >= 0 ; i--) {
        Map.Entry entry = (Map.Entry) list.get(i);
        sortedHashMap.put(entry.getKey(), entry.getValue());
      }
      if(log.isDebugEnabled()) {
        log.debug("After Sort sortedHashMap = "+sortedHashMap);
      }
    }catch(Exception e){
      log.trace("Exception = {}",e);
    }
    return sortedHashMap;
  }
  
  /**
   * Runs the error breakdown shell for the request's run and time range, then builds up to two
   * charts: "All Transactions" from key "ALL", and the selected transaction looked up by its
   * trimmed name. Each missing chart overwrites the code set before it: all missing alone gives
   * 513, a missing selection gives 512, and both missing give 511.
   */
  public TransErrorDataDTO getTransErrorDataDTOByAppliedArgs(TransactionDetailReq tdReq, String txName, int topN) {
    TransErrorDataDTO transErrorDataDTO = new TransErrorDataDTO();
    long startTime = System.currentTimeMillis();
    try {
      if(log.isDebugEnabled()) {
        log.debug("testRun = {}, txName = {}, topN = ",tdReq.getTr(), txName, topN);
      }
      transErrorDataDTO.setTopNVal(topN);
      TransErrorBreakdown errBrkDown = new TransErrorBreakdown();
      long stTmForExeShell = System.currentTimeMillis();
		  // The shell receives the start and end times of the request's duration as text.
		  boolean isErrorsDataAval = errBrkDown.getTransErrorsDataThroughShell(String.valueOf(tdReq.getTr()), true, String.valueOf(tdReq.getDuration().getSt()), String.valueOf(tdReq.getDuration().getEt()));
		  log.debug("Total Time Taken by shell to create trans error data  = {}"+((System.currentTimeMillis() - stTmForExeShell)) + " ms." );
      if(isErrorsDataAval) {
        LinkedHashMap<String, ArrayList<TransErrorsInfo>> chartDataMap = new LinkedHashMap<String, ArrayList<TransErrorsInfo>>();
        transErrorDataDTO.setChartDataMap(chartDataMap);
        // All Transaction Data ChartData = (All Transaction)
        ArrayList<TransErrorsInfo> allTxErrorsInfo = getErrorsDataByTransactionErrorInfo(errBrkDown.hashMapFailedTransactions.get("ALL"), topN);
        if(allTxErrorsInfo == null || allTxErrorsInfo.size() == 0) {
          transErrorDataDTO.setErrorCode(ALL_TRANS_ERROR_DATA_NOT_AVAL);
        } else {
          chartDataMap.put("All Transactions", allTxErrorsInfo);
        }
        
        // Selected Transaction Data ChartData = (All Transaction, Selected Transaction) data
        ArrayList<TransErrorsInfo> selTxErrorsInfo = getErrorsDataByTransactionErrorInfo(errBrkDown.hashMapFailedTransactions.get(txName.trim()), topN);
        if(selTxErrorsInfo == null || selTxErrorsInfo.size() == 0) {
          transErrorDataDTO.setErrorCode(SEL_TRANS_ERROR_DATA_NOT_AVAL);
        } else {
          chartDataMap.put(txName, selTxErrorsInfo);
        }
        
        if(chartDataMap == null || chartDataMap.size() == 0) { // If both Transactions errors data not available
          log.error("chartDataMap is either null of empty.");
          transErrorDataDTO.setErrorCode(TRANSACTION_ERROR_DATA_NOT_AVAL);
        }
      } else { // If trans error data is not available 
        log.error("trans error data is not available");
        transErrorDataDTO.setErrorCode(TRANSACTION_ERROR_DATA_NOT_AVAL);
      }
    } catch(Exception e) {
      log.trace("Exception = {}", e);
    }
    long endTime = System.currentTimeMillis();
    log.debug("Total Time Taken to create trans error data = {} ms.", (endTime - startTime));
    return transErrorDataDTO;
  }
  
  /**
   * This method returns the epoch time of the testrun
   * @param testRun
   * @return
   */
  public long getEpochTimeStamp(String testRun) {
    try {
      // The value from rptUtilsBean is returned as it is. When it is 0, the keyword-based time in
      // milliseconds is divided by 1000 to give seconds. A non-numeric testRun gives 0.
      long epochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));
      if(epochTime == 0){
        epochTime = getEpocTime(null, testRun);
        epochTime = epochTime/1000; //To return seconds
      }
      return epochTime;
    } catch(Exception e) {
      log.trace("Exception - {}", e);
    }
    return 0;
  }
  
  /**
   * This function get testRun number and return epoc time for current testrun
   * if object come null then it gets epoc time by testrun
   * @param testRun
   * @return
   */
  public long getEpocTime(TestRunData testRunData, String testRun) {
    long epochTime = 0;
    try {
      // Without a TestRunData, the first value of CAV_EPOCH_YEAR is turned into a timestamp in
      // UTC; a missing keyword throws, and the method returns 0.
      if(testRunData == null) {
        String[] arrKeywordResult = Scenario.getKeywordValues("CAV_EPOCH_YEAR",Integer.parseInt(testRun));
        String epochYear = arrKeywordResult[0];
        epochTime = ExecutionDateTime.getEpochTimeStamp(epochYear, TimeZone.getTimeZone("UTC"));
      } else {
        epochTime = testRunData.getEpochTimeStamp();
      }
    } catch(Exception e) {
      log.trace("Exception - {}", e);
      return 0;
    }
    
    return epochTime;
  }
  
  /**
   * Converts a graph time key into seconds. There is no catch here, so a null key or a malformed
   * number reaches the caller. Example: "WholeScenario" gives testDuration / 1000, "Last_30" gives
   * 1800, and an unknown key gives 0.
   */
  public long getDurationInSec(String graphTimeKey , long testDuration) {
    long DurationInSec = 0;
    if(graphTimeKey.contains("WholeScenario")) {
      DurationInSec = testDuration;
    } else if(graphTimeKey.startsWith("Last_")) {
      String[] arrValues = rptUtilsBean.split(graphTimeKey, "_");
      int lastNMinutes = Integer.parseInt(arrValues[1]);
      // 60L keeps the multiplication in long arithmetic.
      DurationInSec = lastNMinutes*60L*1000;
    } else if(graphTimeKey.startsWith("SPECIFIED_TIME_")) {
      // The key has the shape SPECIFIED_TIME_<start>_<end>, so splitting on "_" puts the start at
      // index 2 and the end at index 3.
      String [] values = rptUtilsBean.split(graphTimeKey, "_");
      String strStartTime = values[2]; // startTime e.g- 00:10:00 or 00:10:00.534
      String strEndTime = values[3]; //endTime
      // Numeric parts are milliseconds, so 600000 and 1200000 give 600 s. Otherwise they are colon
      // times, and "00:10:00" to "00:20:00" also gives 600 s. Only the start is tested for being
      // numeric.
      if(PartitionInfoUtils.isNumeric(strStartTime)) {
        DurationInSec = Long.parseLong(strEndTime) - Long.parseLong(strStartTime);
      } else {
        DurationInSec = ExecutionDateTime.convertFormattedTimeToMillisecond(strEndTime, ":") - ExecutionDateTime.convertFormattedTimeToMillisecond(strStartTime, ":");
      }
    }
    return (DurationInSec/1000L);
  }
  
  public int getNetcloudTRNumByTab(int testRun, String tabName) {
    try {
      // Returns the test run number of the generator line whose name matches tabName, ignoring
      // case; with duplicate names the last line wins. It returns -1 when testRun is -1, data is
      // missing or nothing matches. Example: "X 5678|GenA" with tab "gena" gives 5678.
      if(testRun == -1) {
        return -1;
      }
      int netCloudTNum = -1;
      Vector<String> vecNetCloudData  = NetCloudData.getNetCloudData(testRun);
      if(vecNetCloudData == null || vecNetCloudData.size() == 0) {
        return netCloudTNum;
      } else {
        for(int i =0 ; i < vecNetCloudData.size() ; i++) {
          String[] vec = vecNetCloudData.get(i).split("\\|");
          if(tabName.equalsIgnoreCase(vec[1])) {
            String[] Net = vec[0].split(" ");
            netCloudTNum = Integer.parseInt(Net[1]);
          }
        }
      }
      return netCloudTNum;
    } catch(Exception e) {
      log.trace("Exception - {}", e);
    }
    return -1;
  }

	public GroupResponseDTO getTransactionGroupInformation(TransactionDetailReq tdReq) {
    // The request copies context, duration, test run, client and app from tdReq, and a new
    // TreeServiceImpl is created for each call.
    GroupRequestDTO graphReqDTO = new GroupRequestDTO();
    graphReqDTO.setOpType((short)4);
    graphReqDTO.setCctx(tdReq.getCctx());
    graphReqDTO.setDuration(tdReq.getDuration());
    graphReqDTO.setTr(tdReq.getTr());
    graphReqDTO.setClientId(tdReq.getClientId());
    graphReqDTO.setAppId(tdReq.getAppId());
    graphReqDTO.setSelVector(null);
    
    return new TreeServiceImpl().getGroup(graphReqDTO);
  }
	
	/**
	 * Fills both caches that every GraphContext builder in this class reads. Call it before those
	 * builders, and again when tdReq names another test run.
	 */
	public void cashTransactionGraphInformation(TransactionDetailReq tdReq) {
		graphsForGroup102 = getTransactionGraphInformation(tdReq, 102);
		graphsForGroup6 = getTransactionGraphInformation(tdReq, 6);
	}
	
	/**
	 * Refreshes only the group 102 cache. The group 6 cache keeps whatever it held, which is null
	 * if cashTransactionGraphInformation never ran, so group 6 builders still need that method.
	 */
	public void cashTransactionGraphInformationof102(TransactionDetailReq tdReq) {
		graphsForGroup102 = getTransactionGraphInformation(tdReq, 102);
	}
	
  /**
   * Requests the graph descriptions of one group for the run and time range in tdReq.
   */
  public GraphResponseDTO getTransactionGraphInformation(TransactionDetailReq tdReq, int groupId) {
    GraphRequestDTO graphReqDTO = new GraphRequestDTO();
    graphReqDTO.setOpType((short)5);
    graphReqDTO.setCctx(tdReq.getCctx());
    graphReqDTO.setDuration(tdReq.getDuration());
    graphReqDTO.setTr(tdReq.getTr());
    graphReqDTO.setClientId(tdReq.getClientId());
    graphReqDTO.setAppId(tdReq.getAppId());
    graphReqDTO.setMgId(groupId);

    if(log.isDebugEnabled())
    	log.debug("graphReqDTO -{}", ServiceUtils.convertTOJSON(graphReqDTO));
    
    GraphResponseDTO graphResponse = new TreeServiceImpl().getGraph(graphReqDTO);
    if(log.isDebugEnabled())
    	log.debug("graphResponse -{}", ServiceUtils.convertTOJSON(graphResponse));
    
    return graphResponse;
  }
  
  /**
   * Defaults to group 102.
   */
  public HierarchicalResponseDTO getHierarchicalBasedOnGroupId(TransactionDetailReq tdReq) {
  	return getHierarchicalBasedOnGroupId(tdReq, 102);
  }
  
  /**
   * Requests the hierarchy of groupId with levels set to -1; getGeneratorListFromHierarchyData
   * reads its third level.
   */
  public HierarchicalResponseDTO getHierarchicalBasedOnGroupId(TransactionDetailReq tdReq, int groupId) {
    HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
    hierarchicalReqDTO.setOpType((short)9);
    hierarchicalReqDTO.setCctx(tdReq.getCctx());
    hierarchicalReqDTO.setDuration(tdReq.getDuration());
    hierarchicalReqDTO.setTr(tdReq.getTr());
    hierarchicalReqDTO.setClientId(tdReq.getClientId());
    hierarchicalReqDTO.setAppId(tdReq.getAppId());
    hierarchicalReqDTO.setMgId(groupId);
    hierarchicalReqDTO.setLevels((byte) -1);
    if(log.isDebugEnabled())
     log.debug("hierarchicalReqDTO -{}"+ServiceUtils.convertTOJSON(hierarchicalReqDTO));

    HierarchicalResponseDTO hierarchicalResponse = new TreeServiceImpl().getHierarchical(hierarchicalReqDTO);
    if(log.isDebugEnabled()) 
      log.debug("hierarchicalResponse -{}",ServiceUtils.convertTOJSON(hierarchicalResponse));
    
    return hierarchicalResponse;
  }
  
  /**
   * Returns the array itself, so a caller that changes it also changes the ids later builders use.
   */
  public short[] getGraphIDArray() {
    return graphIDArr;
  }
  
  /**
   * Matches an optional minus, digits and an optional fraction: "12" and "-3.5" match, while "+1",
   * ".5", "1." and "1e3" do not. Null throws.
   */
  public boolean isNumeric(String str) {
    return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
  }
  
  /***
   * Finds the metric data whose subject and measure match the given graph context.
   * @param graphCtx
   * @param completeDashboardData
   * @return
   */
  public ResponseMetricData getGraphDataBasedOnGraphCtx(GraphContext graphCtx,  DataResponseDTO completeDashboardData) {
  	// A metric matches when the vector name built from the context's tags equals the sName of the
  	// metric's first tag, and both group and metric ids agree. The first match is returned, or
  	// null when none matches. An exception while comparing one metric skips that metric.
  	String subjectName = getVectorName(graphCtx.getSubject());
  	log.debug("subjectName-{}", subjectName);
  	
  	for(ResponseGraphData responseGraphData : completeDashboardData.getGrpData().getMFrequency()) {
      ArrayList<ResponseMetricData> metricData = responseGraphData.getData();
      for(ResponseMetricData responseMetricData: metricData) {
      	log.debug("responseMetricData subjectName-{}",  responseMetricData.getSubject().getTags().get(0).getsName());
        try{
        	if(subjectName.equals(responseMetricData.getSubject().getTags().get(0).getsName()) && responseMetricData.getMeasure().getMgId() == graphCtx.getMeasure().getMgId() && responseMetricData.getMeasure().getMetricId() == graphCtx.getMeasure().getMetricId()) {
        		log.debug("matched data -{}", ServiceUtils.convertTOJSON(responseMetricData));
            return responseMetricData;
          }
        }catch(Exception e){
        	log.trace("Exception - {}",e);
        }
      }
  	}
  return null;
  } 
  
  
  /**
   * Joins tag values with ">", so Overall, GenA, Login give "Overall>GenA>Login"; no tags give an
   * empty string.
   */
  public String getVectorName(SubjectContext subject) {
		StringBuilder builder = new StringBuilder();
		for(SubjectTags tags : subject.getTags()) {
			if (builder.length() == 0) {
				builder.append(tags.getValue());
			}else{
				builder.append(">").append(tags.getValue());
			}
		}
		return builder.toString();
	}
  
  /**
   * Returns the value of the first tag whose key is exactly "Generator", or null when no tag has
   * that key.
   */
  public String getGenName(SubjectContext subject){
		String genName = null;
		for(SubjectTags tags : subject.getTags()) {
			if(tags.getKey().equals("Generator")) {
				genName = tags.getValue();
				break;
			}
		}
		return genName;
	}
  
  public boolean isEmptyORNaNSample(double data) {
    try {
      // data != data holds only for NaN, so NaN and both infinities give true, and every finite
      // value, including 0, gives false.
      if(data != data || Double.isInfinite(data)) {
        return true;
      } else {
        return false;
      }
    } catch(Exception e) {
      log.trace("Exception on checking empty graph sample availability = {}", e);
    }
    return false;
  }
  
}
