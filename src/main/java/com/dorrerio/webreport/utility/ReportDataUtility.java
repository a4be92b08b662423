/*
 * Turns time-series query results into report data: chart JSON and images for the performance
 * summary tabs, table JSON files for pages, transactions, sessions, errors, HTTP codes, hosts,
 * engine health and KPIs, and summary statistics for single metrics. Most builders read a metric
 * list with loadMetricConfig, resolve a graph context with getGctxUsingGroupGraphId, query through
 * getTsdbResponseDataForHTML or its compare variant, and pass the responses to createDTOForHtml,
 * which builds chart and table DTOs through createDTOForNormalGraph. The instance methods
 * generateDataFromTSDB* run their queries in parallel on a pool created per call and gather the
 * results in a synchronized map. Group metadata is cached per instance after the first lookup,
 * while arrTimeStamp and decimalValFormKeyword are static and so shared by every call. Scenario
 * files of a test run are read to describe the schedule, page think time and session pacing as
 * text.
 */
package com.dorrerio.webreport.utility;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.ChartOption;
import com.dorrerio.webreport.dto.CommonOption;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Reports.ReportUtils;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import java.util.LinkedHashMap;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.BucketConfig;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DataSourceCtx;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettings;
import com.dorrerio.web.utils.DataUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import pac1.Bean.DashboardConfigProperties;
import com.dorrerio.tsdb.dto.data.MetricDataFilter;
import java.util.Objects;
import pac1.Bean.Scenario;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.dto.dashboard.PolicyDTO;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.TimeBasedDataUtils;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import java.util.regex.Matcher;
import pac1.Bean.ReportData;
import java.util.Vector;
import pac1.Bean.rptUtilsBean;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import pac1.Bean.FileBean;
import pac1.Bean.Config;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import java.util.Collections;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.schedule.schedule.CavSchedulePreview;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import com.dorrerio.gui.server.generator.util.GenUtil;
import com.dorrerio.token.dto.CavTokenRequest;
import com.dorrerio.token.implementation.ProcessRequest;
import com.dorrerio.tsdb.dto.common.GTag;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import java.util.stream.Collectors;
import org.codehaus.jackson.type.TypeReference;

/*
 * Builds report data maps from tables, reads files, and formats think time and
 * session pacing settings for the performance summary.
 */


public class ReportDataUtility {

    /**
     * Column-wise view of the metric config list: index i of every array and of the list describes
     * the i-th object of the JSON file, so all four have the same length and callers index them in
     * parallel with one loop counter. The arrays are stored as passed in, and nothing here checks
     * their lengths.
     */
    public static class MetricConfigArrays {
        private final int[] groupIdArr;
        private final int[] graphIdArr;
        private final List<String> dataTypeList;
        private final String[] reportSetNameArr;

        // Constructor
        public MetricConfigArrays(int[] graphIdArr, int[] groupIdArr, List<String> dataTypeList, String[] reportSetNameArr) {
            // The constructor takes graph ids first and group ids second; loadMetricConfig passes
            // them in that order, so swapping the arguments would silently swap the two columns.
            this.graphIdArr = graphIdArr;
            this.groupIdArr = groupIdArr;
            this.dataTypeList = dataTypeList;
            this.reportSetNameArr = reportSetNameArr;
        }

        // Getters
        public String[] getReportSetNameArr() { return reportSetNameArr; }
        public int[] getGraphIdArr() { return graphIdArr; }
        public int[] getGroupIdArr() { return groupIdArr; }
        public List<String> getDataTypeList() { return dataTypeList; }
    }

    /**
     * One logger for the whole class, shared by the static and the instance methods.
     */
    private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
  
  /**
   * Static, so it is shared by every caller and thread. createDTOForNormalGraph sets it to null
   * and refills it from the first graph's timestamp details, as epoch milliseconds shifted by the
   * report zone offset. createDTOForHtml then stores it on the request, so it is only meaningful
   * right after a chart has been built.
   */
  private static long[] arrTimeStamp;//for json file
  /**
   * This map and the one by name on the next line are built together by createGroupInformationMap.
   * Null means not yet loaded, so each getter loads them lazily, once per instance.
   */
  private HashMap<Integer, GroupDescriptionCtx> metaDataAccGroupId = null;
  private HashMap<String, GroupDescriptionCtx> metaDataAccGroupName = null;
    private Map<Integer, GraphResponseDTO> metricInfoMapByMetricId = null;
    private Map<String, GraphResponseDTO> metricInfoMapByMetricName = null;
    private Map<String, GraphResponseDTO> derivedMetricInfoMapByMetricName = null;
    /**
     * Set only by createGraphNames, from ReportData for one test run; it stays null until that
     * method succeeds.
     */
    private GraphNames graphName = null;
  
  /**
   * Used only to render request DTOs in debug logs when the debug level is above 3; a new Gson is
   * created from it for every such log line.
   */
  private GsonBuilder gsonBuilder = new GsonBuilder();
    /**
     * Derived groups keyed by group name, filled by createDerivedInfoMap with op type 16. The map
     * is created before the fetch result is checked, so a failed fetch leaves an empty map that
     * getDerivedGrpCtx returns from then on without asking again.
     */
    private HashMap<String, GroupDescriptionCtx> derivedGroupInfoMap = null;
    HashMap<String, DataResponseDTO> dataResponse = new HashMap<>();
    HashMap<String, DataResponseDTO> dataResponsePercentile = new HashMap<>();
    
    double transactionVal = Double.NaN; 

  /**
   * Static default of 3 decimals, overwritten from the numberOfDecimal keyword by the pages,
   * transaction and session builders; every report built in the same JVM sees the last value
   * written.
   */
  private static int decimalValFormKeyword = 3;
   	/**
   	 * Compiled once at class load into p on the next line; isReportEmptyORNaNSample runs it with
   	 * find() against the decimal text of a double. A compiled Pattern may be shared across
   	 * threads, and a new Matcher is made per call.
   	 */
   	static String reqPattern = "/[-+]?[0-9]*\\.?[0-9]+([eE][-+]?[0-9]+)/";
	static Pattern p =Pattern.compile(reqPattern);	
    
    /**
     * Writes one chart per metric listed in the config file for the summary type, for a single
     * run. For each entry it builds chart options, queries once with no vector to learn the first
     * vector name reported for that graph id, queries again limited to that vector, and passes the
     * result to createDTOForHtml with vector index -1. Only the first group response is used; any
     * exception stops the remaining entries and is logged.
     */
    public static void createRptTmpObjDataForPerSummForOverView(List<GroupResponseDTO> groupResponseDTOList,ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath,String summType,String metricJsonPath){
    	try {    		
    		// Network, Error and Session each append their own config file name; any other
    		// summType leaves metricJsonPath untouched, so it must already name a readable JSON
    		// file or loadMetricConfig throws into the catch below.
    		if ("Network".equals(summType)) {
    			metricJsonPath = metricJsonPath + "/networkChartMetric.json";
    		}else if ("Error".equals(summType)) {
    			metricJsonPath = metricJsonPath + "/errorChartMetric.json";
    		}else if ("Session".equals(summType)) {
    			metricJsonPath = metricJsonPath + "/sessionChartMetric.json";
    		}
    		    		
    		MetricConfigArrays metricConfig = loadMetricConfig(metricJsonPath);
    		int graphIdArr[] = metricConfig.getGraphIdArr();
    		int groupIdArr[] = metricConfig.getGroupIdArr();
    		String reportSetName[] = metricConfig.reportSetNameArr;
    		
    		
    		GroupResponseDTO groupResponseDTO = null;
    		ReportSetParsedInfo perChartInfo = new ReportSetParsedInfo();
    		DataResponseDTO dataResponseDTO =null;
    		DataResponseDTO dataResponseDTO1 =null;
    		// One pass per config entry; groupIdArr, graphIdArr and reportSetName are indexed with
    		// the same i, so the config file decides both the chart order and the chart names.
    		for (int i = 0; i < groupIdArr.length; i++) {
    			List<DataResponseDTO> dataResponseDTOList = new ArrayList<>();
    			List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();    			
				// A single-run report has one group response; every entry reuses index 0 for the
				// group metadata.
				groupResponseDTO = groupResponseDTOList.get(0);
				perChartInfo = new ReportSetParsedInfo();
				ChartOption chartOpt = new ChartOption();
				chartOpt.setLegendPosition("center");
				chartOpt.setShwLegend(true);
				perChartInfo.setChartOpt(chartOpt);
				
				CommonOption comOpt = new CommonOption();
				comOpt.setcType(ReportUtils.NORMAL_PERCENTILE_LINE);
				// The filter array becomes fType; createDTOForNormalGraph passes each fType value
				// as gsType to genSummaryDataAccFormulaType, and 6 selects the branch that
				// summarizes the min, max and avg arrays directly, giving one series per vector.
				int[] filter = {6};
				// This context is stored on the chart options only; the data queries below rebuild
				// their own contexts through getTsdbResponseDataForHTML.
				GraphContext[] gctx = getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration(), groupIdArr[i], graphIdArr[i], groupResponseDTO, null, null);
				comOpt.setfType(filter);
				comOpt.setgCtx(gctx);
				comOpt.setgType(0);
				comOpt.setName(reportSetName[i]);
				perChartInfo.setComOpt(comOpt);
				
				perChartInfoList.add(perChartInfo);
    			// Fetch data response
    			dataResponseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO,groupIdArr[i],graphIdArr[i],0,groupResponseDTO,null,null);   
    			// get vector Name
    			String vecNames = null;
    			// Filled from the first frequency block only; later blocks, if any, are not
    			// searched for the vector name.
    			List<ResponseMetricData> resData = null;
    			// When the first query returns no data, vecNames stays null and the second query
    			// repeats the first one, with every tag in "All" mode 2 from makeSubjectHtml.
    			if(dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null){
    				resData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData();
    				
    				// The first row whose metric id equals the configured graph id wins; only its
    				// first tag's sName is taken, a full path such as "A>B" that makeSubjectHtml
    				// later splits on ">".
    				for (int j = 0; j < resData.size(); j++) {
    					if(resData.get(j).getMeasure().getMetricId() == graphIdArr[i]){
    						vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
    						break;
    					}
    				}
    			}
				// With a vector name, makeSubjectHtml switches every tag to mode 1 and takes the
				// value level by level from the split path, so the response is limited to that
				// single vector.
				dataResponseDTO1 = getTsdbResponseDataByGroupGraph(rptGenReqDTO,groupIdArr[i],graphIdArr[i],0,groupResponseDTO,null,vecNames);
    				
				dataResponseDTOList.add(dataResponseDTO1);    				
				// The chart is written only when the vector-limited response carries frequency
				// data; otherwise both the ids and the response are logged and the entry is
				// skipped.
				if(dataResponseDTO1 != null && dataResponseDTO1.getGrpData() != null && dataResponseDTO1.getGrpData().getMFrequency() != null){
	    			createDTOForHtml(groupResponseDTO,rptGenReqDTO,perChartInfoList,dataResponseDTOList,jsonFilePath,summType,i,-1);
	    		}else{
	    			logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ",groupIdArr[i],graphIdArr[i]);
	    			logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}",dataResponseDTO1);
	    		}	    		
			}
    	} catch (Exception e) {
    		// The catch is outside the loop, so a failure while loading the config or building one
    		// chart ends all remaining charts for this summary type.
    		logger.error("Error in making charts for performance tabs",e);				
    	}
    }
         
	/**
	 * Compare version of the tab charts: for each metric in the config it queries every compare
	 * measurement with that measurement's test run and duration, collects one response per
	 * measurement, and writes a single chart for the metric. The group response list must hold at
	 * least one entry per measurement, since entry g-1 is used for measurement g.
	 */
	public static void createCompareChartsForPrformanceTabs(List<GroupResponseDTO> groupResponseDTOList, ReportGenerationRequestDTO rptGenReqDTO, String jsonFilePath, String summType, String metricJsonPath) {
		try {

			if ("Network".equals(summType)) {
				metricJsonPath = metricJsonPath + "/networkChartMetric.json";
			}else if ("Error".equals(summType)) {
    			metricJsonPath = metricJsonPath + "/errorChartMetric.json";
    		}else if ("Session".equals(summType)) {
    			metricJsonPath = metricJsonPath + "/sessionChartMetric.json";
    		}
			
			MetricConfigArrays metricConfig = loadMetricConfig(metricJsonPath);
			int graphIdArr[] = metricConfig.getGraphIdArr();
			int groupIdArr[] = metricConfig.getGroupIdArr();
			String reportSetName[] = metricConfig.reportSetNameArr;

			GroupResponseDTO groupResponseDTO = null;
			ReportSetParsedInfo perChartInfo = new ReportSetParsedInfo();
			DataResponseDTO dataResponseDTO = null;
			DataResponseDTO dataResponseDTO1 = null;

			// Starts from the report's own test run; inside the loop a measurement with tr -1
			// keeps whatever value the previous measurement left, starting from this one.
			int tr = rptGenReqDTO.getBasic().getTr();
			Duration dur = null;
			CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();

			for (int i = 0; i < groupIdArr.length; i++) {
				List<DataResponseDTO> dataResponseDTOList = new ArrayList<>();
				List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();
				// g runs from 1 so that g-1 indexes both the measurement array and the group
				// response list.
				for (int g = 1; g <= arrCompareMsrInfo.length; g++) {

					// A tr of -1 means the measurement does not name a test run, so the current
					// value is kept.
					if(arrCompareMsrInfo[g-1].getTr() != -1) {
						tr = arrCompareMsrInfo[g-1].getTr();
	                }
					// Each measurement supplies its own duration; the compare query below applies
					// no non-business hours.
					dur = arrCompareMsrInfo[g-1].getDuration();
					groupResponseDTO = groupResponseDTOList.get(g - 1);
					perChartInfo = new ReportSetParsedInfo();
					ChartOption chartOpt = new ChartOption();
					chartOpt.setLegendPosition("center");
					chartOpt.setShwLegend(true);
					perChartInfo.setChartOpt(chartOpt);

					CommonOption comOpt = new CommonOption();
					comOpt.setcType(ReportUtils.NORMAL_PERCENTILE_LINE);
					int[] filter = { 6 };
					GraphContext[] gctx = getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), tr, dur, groupIdArr[i], graphIdArr[i], groupResponseDTO, null, null);
					comOpt.setfType(filter);
					comOpt.setgCtx(gctx);
					comOpt.setgType(0);
					comOpt.setName(reportSetName[i]);
					perChartInfo.setComOpt(comOpt);

					perChartInfoList.add(perChartInfo);
					// Fetch data response
					dataResponseDTO = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, null,null,tr,dur,rptGenReqDTO.getCctx());

					// get vector Name
					String vecNames = null;
					// Same vector discovery as the single-run builder: first row whose metric id
					// equals the graph id, first tag only.
					List<ResponseMetricData> resData = null;
					if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null) {
						resData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData();

						for (int j = 0; j < resData.size(); j++) {
							if (resData.get(j).getMeasure().getMetricId() == graphIdArr[i]) {
								vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
								break;
							}
						}
					}
					
					dataResponseDTO1 = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, null, vecNames,tr,dur,rptGenReqDTO.getCctx());

					// The response is added even when empty so that list position d matches
					// measurement d, which createDTOForNormalGraph uses to pick the measurement
					// name for its series.
					dataResponseDTOList.add(dataResponseDTO1);
					if (dataResponseDTO1 == null || dataResponseDTO1.getGrpData() == null || dataResponseDTO1.getGrpData().getMFrequency() == null) {
						logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ", groupIdArr[i], graphIdArr[i]);
						logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO1);
					}
				}
				
				// Runs once per metric after all measurements; groupResponseDTO here is the last
				// measurement's entry, and chart type and name come from perChartInfoList entry 0.
				createDTOForHtml(groupResponseDTO, rptGenReqDTO, perChartInfoList, dataResponseDTOList, jsonFilePath, summType, i, -1);
			}

		} catch (Exception e) {
			logger.error("Error in making compare charts for performance tabs", e);
		}
	}
	
	/**
	 * Transaction chart builder for a single run: for every metric in the transaction config it
	 * fetches one response per transaction vector and writes them all into one chart, so each
	 * transaction becomes its own series. The hierarchical component of the transaction stats
	 * group overrides the tag levels used for every query.
	 */
	public static void createChartJsonForTransaction(List<GroupResponseDTO> groupResponseDTOList,ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath,String summType,String metricJsonPath){
    	try {    		
    		// Only the Transaction type appends the file name; any other summType must already
    		// point at a JSON file.
    		if ("Transaction".equals(summType)) {
    			metricJsonPath = metricJsonPath + "/transactionChartMetric.json";
    		}
    		
    		MetricConfigArrays metricConfig = loadMetricConfig(metricJsonPath);
    		int graphIdArr[] = metricConfig.getGraphIdArr();
    		int groupIdArr[] = metricConfig.getGroupIdArr();
    		String reportSetName[] = metricConfig.reportSetNameArr;
    		    		
    		GroupResponseDTO groupResponseDTO = null;
    		ReportSetParsedInfo perChartInfo = new ReportSetParsedInfo();
    		DataResponseDTO dataResponseDTO =null;
    		DataResponseDTO dataResponseDTO1 =null;
    		GroupDescriptionCtx groupDescriptionCtx = null;
    		groupResponseDTO = groupResponseDTOList.get(0);
    		// Scans the first group response for the transaction stats group; the loop stops at
    		// the first match, and when none is found the metadata stays null.
    		for(int g=0; g<groupResponseDTO.getGroup().size(); g++){
    			if(groupResponseDTO.getGroup().get(g).getMgId() == ReportUtils.TRANSACTION_STATS_GROUP_ID){
    				groupDescriptionCtx=groupResponseDTO.getGroup().get(g);
    				break;
    			}
    		}
    			// Passed as specificMetaData to makeSubjectHtml, which then splits this string
    			// instead of the group's own component; null leaves the group's component in use.
    			String hirerchicalMetaData = null;
    			
    			if(groupDescriptionCtx!=null && groupDescriptionCtx.getHierarchicalComponent()!=null) {
    				hirerchicalMetaData = groupDescriptionCtx.getHierarchicalComponent();
    			}
    			for (int i = 0; i < groupIdArr.length; i++) {
        			List<DataResponseDTO> dataResponseDTOList = new ArrayList<>();
        			List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();    			
    				groupResponseDTO = groupResponseDTOList.get(0);
    				
    				perChartInfo = new ReportSetParsedInfo();
    				ChartOption chartOpt = new ChartOption();
    				chartOpt.setLegendPosition("center");
    				chartOpt.setShwLegend(true);
    				perChartInfo.setChartOpt(chartOpt);
    				
    				CommonOption comOpt = new CommonOption();
    				comOpt.setcType(ReportUtils.NORMAL_PERCENTILE_LINE);
    				int[] filter = {6};
    				GraphContext[] gctx = getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration(), groupIdArr[i], graphIdArr[i], groupResponseDTO, null, null);
    				comOpt.setfType(filter);
    				comOpt.setgCtx(gctx);
    				comOpt.setgType(0);
    				comOpt.setName(reportSetName[i]);
    				perChartInfo.setComOpt(comOpt);
    				
    				perChartInfoList.add(perChartInfo);
        			// Fetch data response
        			dataResponseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO,groupIdArr[i],graphIdArr[i],0,groupResponseDTO,hirerchicalMetaData,null);   
        			// get vector Name
        			String vecNames = null;
        			List<ResponseMetricData> resData = null;
        			if(dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null){
        				resData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData();
        				
        				for (int j = 0; j < resData.size(); j++) {
        						// Both branches run the same steps, so rows whose name contains
        						// "Overall" are handled exactly like the rest; every row adds one
        						// more response to the list.
        						if(resData.get(j).getSubject().getTags().get(0).getsName().contains("Overall")){
        							vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
        							dataResponseDTO1 = getTsdbResponseDataByGroupGraph(rptGenReqDTO,groupIdArr[i],graphIdArr[i],0,groupResponseDTO,hirerchicalMetaData,vecNames);	
        							dataResponseDTOList.add(dataResponseDTO1);
        						}else{
        							vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
        							dataResponseDTO1 = getTsdbResponseDataByGroupGraph(rptGenReqDTO,groupIdArr[i],graphIdArr[i],0,groupResponseDTO,hirerchicalMetaData,vecNames);
        							dataResponseDTOList.add(dataResponseDTO1);
        						}
        				}
        			}
        				
    				// The check looks at the most recently fetched response only, while the list
    				// may hold several; createDTOForHtml receives the whole list.
    				if(dataResponseDTO1 != null && dataResponseDTO1.getGrpData() != null && dataResponseDTO1.getGrpData().getMFrequency() != null){
    	    			createDTOForHtml(groupResponseDTO,rptGenReqDTO,perChartInfoList,dataResponseDTOList,jsonFilePath,summType,i,-1);
    	    		}else{
    	    			logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ",groupIdArr[i],graphIdArr[i]);
    	    			logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}",dataResponseDTO1);
    	    		}	    		
    			}    		
    	} catch (Exception e) {
    		logger.error("Error in making charts for performance tabs",e);				
    	}
    }


    /**
     * Compare transaction charts: for each metric and each measurement it lists the transaction
     * vectors, fetches each vector, and groups the responses by vector name. It then writes one
     * chart per vector, each holding one response per measurement that reported it, with vecIndex
     * telling the charts apart.
     */
    public static void createCompareChartJsonForTransaction(List<GroupResponseDTO> groupResponseDTOList, ReportGenerationRequestDTO rptGenReqDTO, String jsonFilePath, String summType, String metricJsonPath) {
        try {
            //  Decide the correct metricJsonPath based on summType
            if ("Transaction".equals(summType)) metricJsonPath = metricJsonPath + "/transactionChartMetric.json";

            //  Load metric config from JSON file
            MetricConfigArrays metricConfig = loadMetricConfig(metricJsonPath);
            int[] graphIdArr = metricConfig.getGraphIdArr();
            int[] groupIdArr = metricConfig.getGroupIdArr();
            String[] reportSetName = metricConfig.getReportSetNameArr();

            GroupResponseDTO groupResponseDTO = null;
            ReportSetParsedInfo perChartInfo = new ReportSetParsedInfo();
            DataResponseDTO dataResponseDTO1 = null;
            GroupDescriptionCtx groupDescriptionCtx = null; //  Used to extract the hierarchical metadata
            // LinkedHashMap keeps vectors in first-seen order: if measurement 1 returns A and B
            // and measurement 2 returns B and C, the map becomes A→[r1], B→[r1, r2], C→[r2], and
            // the charts get vecIndex 0, 1 and 2.
            Map<String, ArrayList<DataResponseDTO>> subMapWithDataList = new LinkedHashMap<>();

            groupResponseDTO = groupResponseDTOList.get(0); //  As same group is common for all test runs so no loop required
            // Find the transaction stats group to extract its hierarchical metadata
            for (int i = 0; i < groupResponseDTO.getGroup().size(); i++) {
                if (groupResponseDTO.getGroup().get(i).getMgId() == ReportUtils.TRANSACTION_STATS_GROUP_ID) {
                    groupDescriptionCtx = groupResponseDTO.getGroup().get(i);
                    break;
                }

            }
            String hirerchicalMetaData = null;
            if (groupDescriptionCtx != null && groupDescriptionCtx.getHierarchicalComponent() != null) {
                hirerchicalMetaData = groupDescriptionCtx.getHierarchicalComponent();
            }

            // Begins at the report's test run; a measurement with tr -1 keeps the value set by the
            // previous measurement.
            int tr = rptGenReqDTO.getBasic().getTr();
            Duration dur = null;
            CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();

            for (int i = 0; i < groupIdArr.length; i++) {
                DataResponseDTO dataResponseDTO = null;
                List<ResponseMetricData> resData = new ArrayList<>();
                List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();
                // g is 1-based so that g-1 indexes the measurement array and the group response
                // list together.
                for (int g = 1; g <= arrCompareMsrInfo.length; g++) {
                    if (arrCompareMsrInfo[g - 1].getTr() != -1) {
                        tr = arrCompareMsrInfo[g - 1].getTr();
                    }
                    dur = arrCompareMsrInfo[g - 1].getDuration();

                    groupResponseDTO = groupResponseDTOList.get(g - 1);
                    perChartInfo = new ReportSetParsedInfo();
                    ChartOption chartOpt = new ChartOption();
                    chartOpt.setLegendPosition("center");
                    chartOpt.setShwLegend(true);

                    perChartInfo.setChartOpt(chartOpt);
                    CommonOption comOpt = new CommonOption();
                    comOpt.setcType(ReportUtils.NORMAL_PERCENTILE_LINE);
                    int[] filter = {6};
                    GraphContext[] gctx = getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), tr, dur, groupIdArr[i], graphIdArr[i], groupResponseDTO, null, null);

                    comOpt.setfType(filter);
                    comOpt.setgCtx(gctx);
                    comOpt.setgType(0);
                    comOpt.setName(reportSetName[i]);
                    perChartInfo.setComOpt(comOpt);
                    perChartInfoList.add(perChartInfo);

                    // No vector, so the response lists every transaction vector of this metric for
                    // this measurement.
                    dataResponseDTO = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, hirerchicalMetaData, null, tr, dur, rptGenReqDTO.getCctx());
                    String vecNames = null;
                    if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null) {

                        // Get data for each vectorName and store in the map
                        resData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData();
                        // Every row, whether or not its name contains "Overall", is fetched again
                        // with its own vector and appended to that vector's list.
                        for (int j = 0; j < resData.size(); j++) {
                            if (resData.get(j).getSubject().getTags().get(0).getsName().contains("Overall")) {
                                vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
                                dataResponseDTO1 = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, hirerchicalMetaData, vecNames, tr, dur, rptGenReqDTO.getCctx());
                                // Get or create the list of DataResponseDTOs for the current vectorName
                                ArrayList<DataResponseDTO> dataResponseDTOs = subMapWithDataList.get(vecNames);
                                if (dataResponseDTOs == null) {
                                    dataResponseDTOs = new ArrayList<>();
                                    subMapWithDataList.put(vecNames, dataResponseDTOs);  // Add the new vectorName to the map
                                }
                                dataResponseDTOs.add(dataResponseDTO1);  // Add the DataResponseDTO to the list for this vectorName
                            } else {
                                vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
                                dataResponseDTO1 = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, hirerchicalMetaData, vecNames, tr, dur, rptGenReqDTO.getCctx());
                                // Get or create the list of DataResponseDTOs for the current vectorName
                                ArrayList<DataResponseDTO> dataResponseDTOs = subMapWithDataList.get(vecNames);
                                if (dataResponseDTOs == null) {
                                    dataResponseDTOs = new ArrayList<>();
                                    subMapWithDataList.put(vecNames, dataResponseDTOs);  // Add the new vectorName to the map
                                }
                                dataResponseDTOs.add(dataResponseDTO1);  // Add the DataResponseDTO to the list for this vectorName
                            }
                        }
                    }
                    // Reduces to: no response, no graph data, or no frequency list; only the last
                    // response fetched in this measurement is checked.
                    if (dataResponseDTO1 == null || (dataResponseDTO1 != null && dataResponseDTO1.getGrpData() == null) || (dataResponseDTO1 != null && dataResponseDTO1.getGrpData().getMFrequency() == null)) {
                        logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ", groupIdArr[i], graphIdArr[i]);
                        logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO1);
                    }
                }
                // Counts vectors in map order starting at 0, so the chart for each vector gets a
                // distinct index; single-vector callers pass -1 instead.
                int vecIndex = 0;  // Initialize a counter to keep track of the vectorName index

                // Iterate over each vectorName in the subMap
                for (Map.Entry<String, ArrayList<DataResponseDTO>> entry : subMapWithDataList.entrySet()) {
                    ArrayList<DataResponseDTO> dataResponseDTOList = entry.getValue();  // Get the corresponding list of DataResponseDTOs

                    // Send the corresponding dataResponseDTOList and vecIndex to createDTOForHtml
                    createDTOForHtml(groupResponseDTO, rptGenReqDTO, perChartInfoList, dataResponseDTOList, jsonFilePath, summType, i, vecIndex);
                    vecIndex++;  // Increment vectorName index for the next iteration
                }

                // The map is reused across metrics, so it is emptied before the next config entry
                // starts collecting vectors.
                subMapWithDataList.clear();  // Clear the map for the next metric
            }
        } catch (Exception e) {
            logger.error("Error in making compare charts for performance tabs", e);
        }
    }

  /**
   * Builds the engine health or KPI table and, when enabled, the matching charts for one run. Each
   * config entry names a group, a graph and which summary value to report; the value is read from
   * the first row of the vector-limited response and written as one JSON node. All nodes go to
   * kpiData.json or engineHealthData.json at the end.
   */
  public static void getDataForEngineHealth(List<GroupResponseDTO> groupResponseDTOList, ReportGenerationRequestDTO rptGenReqDTO,
      String jsonFilePath, String summType, String metricJsonPath, boolean isChartEnabled) {
    try {

      //  Decide the correct metricJsonPath based on summType
      if (summType.equals("kpiMetric")) metricJsonPath = metricJsonPath + "/KPIMetric.json";
      else metricJsonPath = metricJsonPath + "/engineHealthMetric.json";

      MetricConfigArrays metricConfig = loadMetricConfig(metricJsonPath);
      int[] graphIdArr = metricConfig.getGraphIdArr();
      int[] groupIdArr = metricConfig.getGroupIdArr(); 
      // Each entry's dataType picks the summary field: avg, min, max, count or last; any other
      // text produces no node for that entry.
      List<String> dataTypeList = metricConfig.getDataTypeList();
 
      GroupResponseDTO groupResponseDTO = null;
      ReportSetParsedInfo perChartInfo = new ReportSetParsedInfo();
      ObjectMapper mapper = new ObjectMapper();
      DataResponseDTO dataResponseDTO1 = null;
      List<ObjectNode> jsonNodes = new ArrayList<>();

      for (int i = 0; i < groupIdArr.length; i++) {
        DataResponseDTO dataResponseDTO = null;
        List<ResponseMetricData> resData = new ArrayList<>();
        List<DataResponseDTO> dataResponseDTOList = new ArrayList<>();
        List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();

        // Engine health always uses the first group response, whatever the number of runs.
        groupResponseDTO = groupResponseDTOList.get(0); //  As same group is common for all test runs so no loop required

        perChartInfo = new ReportSetParsedInfo();
        ChartOption chartOpt = new ChartOption();

        chartOpt.setLegendPosition("center");
        chartOpt.setShwLegend(true);

        perChartInfo.setChartOpt(chartOpt);
        CommonOption comOpt = new CommonOption();
        comOpt.setcType(ReportUtils.NORMAL_PERCENTILE_LINE);
        // Filter {6} makes createDTOForNormalGraph summarize the chart series with gsType 6, the
        // min, max and avg branch.
        int filter[] = {6};
        GraphContext[] gctx = getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getTr(),
            rptGenReqDTO.getPreset().getDuration(), groupIdArr[i], graphIdArr[i], groupResponseDTO, null, null);
        comOpt.setfType(filter);
        comOpt.setgCtx(gctx);
        comOpt.setgType(0);
        perChartInfo.setComOpt(comOpt);
        perChartInfoList.add(perChartInfo);

        dataResponseDTO =
            getTsdbResponseDataByGroupGraph(rptGenReqDTO, groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, null, null);
        String vecNames = null;

        if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null
            && dataResponseDTO.getGrpData().getMFrequency() != null) {
          resData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData();
          // Catches failures inside one entry only, so a bad response is logged and the loop goes
          // on to the chart step and the next entry.
          try {
            for (int j = 0; j < resData.size(); j++) {
              // Takes the first row whose metric id equals the configured graph id, then the first
              // tag's full name as the vector path.
              if (resData.get(j).getMeasure().getMetricId() == graphIdArr[i]) {

                vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
                break;
              }
            }

            dataResponseDTO1 =
                getTsdbResponseDataByGroupGraph(rptGenReqDTO, groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, null, vecNames);
            if (dataResponseDTO1 == null
                || (dataResponseDTO1 != null && dataResponseDTO1.getGrpData() == null)
                || (dataResponseDTO1 != null && dataResponseDTO1.getGrpData().getMFrequency() == null)) {
              logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ", groupIdArr[i], graphIdArr[i]);
              logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO1);
              // An entry without data is skipped entirely, including its chart.
              continue;
            } else {

              dataResponseDTOList.add(dataResponseDTO1);
              ObjectNode node = null;
              Map<String, Object> enginHealthDataMap = new LinkedHashMap<>();
              // The map holds at most one entry, keyed by the data type, so each config entry
              // yields at most one node.
              if (dataTypeList.get(i).equals("avg")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("avg",
                    dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0)
                        .getSummary().getAvg());
              } else if (dataTypeList.get(i).equals("min")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("min",
                    dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0)
                        .getSummary().getMin());
              } else if (dataTypeList.get(i).equals("max")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("max",
                    dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0)
                        .getSummary().getMax());
              } else if (dataTypeList.get(i).equals("count")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("count",
                    dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0)
                        .getSummary().getCount());
              } else if (dataTypeList.get(i).equals("last")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("last",
                    dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0)
                        .getSummary().getLastSample());
              }

              // Metric name and value both come from row 0 of the first frequency block, so the
              // vector query must return the wanted metric first.
              String metricName =
                  dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0)
                      .getMeasure().getMetric();
              for (Map.Entry<String, Object> entry : enginHealthDataMap.entrySet()) {
                node = mapper.createObjectNode();
                node.put("val", mapper.valueToTree(entry.getValue()));
                node.put("comment", "Add Comment");
                node.put("rowGroup", metricName);
                // index is the list size before adding, so nodes are numbered 0, 1, 2 in the order
                // they are created; entries that produce no node leave no gap.
                node.put("index", jsonNodes.size());
                node.put("name", metricName);
                jsonNodes.add(node);
              }
            }
          } catch (Exception e) {
            logger.error("Error in making kpi data", e);
          }
        } else {
          logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO);
        }

        //  No need to make chart data for report if chart is not enabled
        if (isChartEnabled) createDTOForHtml(groupResponseDTO, rptGenReqDTO, perChartInfoList, dataResponseDTOList, jsonFilePath, summType, i, -1);
      }

      String fileName = null;
      // The output name follows summType with the same rule as the config choice at the top.
      if (summType.equals("kpiMetric")) {
        fileName = "kpiData.json";
        writeJsonToFile(jsonFilePath, fileName, jsonNodes);
      } else {
        fileName = "engineHealthData.json";
        writeJsonToFile(jsonFilePath, fileName, jsonNodes);
      }
        
    } catch (Exception e) {
      logger.error("Error in making data and chart for engine and kpi tab", e);
    }
  }
   /**
    * Compare engine health and KPI table: for each config entry and each measurement it reads one
    * summary value and stores it on a node shared by metric name, under a per-measurement key.
    * With two measurements reporting avg 10 and 12 for metric CPU, the node is {comment, rowGroup:
    * CPU, index: 0, msrName: [m1, m2], name: CPU, val1: 10, val2: 12}.
    */
   public static void getCompareDataForEngineHealth(List<GroupResponseDTO> groupResponseDTOList,ReportGenerationRequestDTO rptGenReqDTO, String jsonFilePath,String summType, String metricJsonPath, boolean isChartEnable) {
        try {
        		
        		// Same rule as the single-run version: only kpiMetric selects KPIMetric.json.
        		if(summType.equals("kpiMetric")){

        			metricJsonPath = metricJsonPath + "/KPIMetric.json";

        		}else{

        			metricJsonPath = metricJsonPath + "/engineHealthMetric.json";

        		}
            MetricConfigArrays metricConfig = loadMetricConfig(metricJsonPath);
            int[] graphIdArr = metricConfig.getGraphIdArr();
            int[] groupIdArr = metricConfig.getGroupIdArr();
            List<String> dataTypeList = metricConfig.getDataTypeList();
            GroupResponseDTO groupResponseDTO = null;
            ReportSetParsedInfo perChartInfo = new ReportSetParsedInfo();
            ObjectMapper mapper = new ObjectMapper();   
            DataResponseDTO dataResponseDTO1 = null;
            List<ObjectNode> jsonNodes = new ArrayList<>(); 
            List<String> msrNames = new ArrayList<>();
            String metricName = null;
            CompareMsrInfoDTO[]  arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();
            // The list of measurement names, in measurement order, is stored on every node so the
            // table can label val1, val2 and so on.
            for(int g = 1; g <= arrCompareMsrInfo.length; g++){
                    msrNames.add(rptGenReqDTO.getCompare().getMsrInfo()[g - 1].getMsrName());
            }
            int tr = rptGenReqDTO.getBasic().getTr();
            Duration dur = null;
            // Keyed by metric name across all config entries, so two entries that resolve to the
            // same metric name write into one node, a later value replacing an earlier one under
            // the same val key.
            Map<String, ObjectNode> rowGroupMap = new LinkedHashMap<>();
            for (int i = 0; i < groupIdArr.length; i++) {
                    List<DataResponseDTO> dataResponseDTOList = new ArrayList<DataResponseDTO>();
                    List<ReportSetParsedInfo> perChartInfoList = new ArrayList<ReportSetParsedInfo>();
                    for (int g = 1; g <= arrCompareMsrInfo.length; g++) {                        
                    	// tr -1 keeps the test run left by the previous measurement, starting from
                    	// the report's own.
                    	if(arrCompareMsrInfo[g - 1].getTr() != -1){
		                       tr = arrCompareMsrInfo[g - 1].getTr();
                    	}
                        dur = arrCompareMsrInfo[g - 1].getDuration();
                        groupResponseDTO = groupResponseDTOList.get(g-1);
                        perChartInfo = new ReportSetParsedInfo();
                        ChartOption chartOpt = new ChartOption();
                        chartOpt.setLegendPosition("center");
                        chartOpt.setShwLegend(true);
                        perChartInfo.setChartOpt(chartOpt);
                        CommonOption comOpt = new CommonOption();
                        comOpt.setcType(ReportUtils.NORMAL_PERCENTILE_LINE);
                        int[] filter ={6};
                        GraphContext[] gctx = ReportDataUtility.getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), tr, dur, groupIdArr[i], graphIdArr[i], groupResponseDTO, null, null);
                        comOpt.setfType(filter);
                        comOpt.setgCtx(gctx);
                        comOpt.setgType(0);
                        perChartInfo.setComOpt(comOpt);
                        perChartInfoList.add(perChartInfo);
                        DataResponseDTO dataResponseDTO = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i],0, groupResponseDTO,null, null,tr,dur, rptGenReqDTO.getCctx());
                        String vecNames = null;
                        List<ResponseMetricData>resData = null;
                        if(dataResponseDTO!=null && dataResponseDTO.getGrpData()!= null && dataResponseDTO.getGrpData().getMFrequency()!=null){
                        	resData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData();
	                        try{
	                        	for(int j = 0; j < resData.size(); j++){
	                                // Vector discovery as elsewhere: first row whose metric id
	                                // equals the graph id, first tag name only.
	                                if(resData.get(j).getMeasure().getMetricId() == graphIdArr[i]){
	                                        vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
	                                break;
	                                }
	                                }
                          	dataResponseDTO1 = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i],0, groupResponseDTO,null, vecNames,tr,dur, rptGenReqDTO.getCctx());
                            if(dataResponseDTO1!= null && dataResponseDTO1.getGrpData()!= null && dataResponseDTO1.getGrpData().getMFrequency()!=null){                           	
                            	dataResponseDTOList.add(dataResponseDTO1);
                            	Map<String, Object> enginHealthDataMap = new LinkedHashMap<String, Object>();
	                            if(dataTypeList.get(i).equals("avg")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("avg", dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0).getSummary().getAvg());
	                            }else if(dataTypeList.get(i).equals("min")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("min", dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0).getSummary().getMin());
	                            }else if(dataTypeList.get(i).equals("max")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("max",dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0).getSummary().getMax());
	                            }else if(dataTypeList.get(i).equals("count")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("count",dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0).getSummary().getCount());
	                            }else if(dataTypeList.get(i).equals("last")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("last", dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0).getSummary().getLastSample());
	                            }
		
		                            metricName = dataResponseDTO1.getGrpData().getMFrequency().get(0).getData().get(0).getMeasure().getMetric();
		                            for( Map.Entry<String, Object> entry : enginHealthDataMap.entrySet()) {
		                                ObjectNode node = rowGroupMap.get(metricName);
		                                // A node is created the first time its metric appears, in
		                                // any measurement; if measurement 1 has no data, the node
		                                // starts at measurement 2 and carries only val2.
		                                if(node == null){
		                                        node = mapper.createObjectNode();
		                                node.put("comment", "Add Comment");
		                                node.put("rowGroup", metricName);
		                                        node.put("index", jsonNodes.size());
		                                        node.put("msrName", mapper.valueToTree(msrNames));
		                                        node.put("name", metricName);
		                                rowGroupMap.put(metricName, node);                 
		                                jsonNodes.add(node);
		                                }
		                                // g is 1-based, so the keys read val1, val2 and so on,
		                                // matching the order of msrName.
		                                node.put("val"+g, mapper.valueToTree(entry.getValue()));
		                                
		                            }    
                            }else{
                            	logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ",groupIdArr[i],graphIdArr[i]);
                              	logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO1);
                            }
	                        }catch (Exception e) {		
								logger.error("Error in making compare data for kpi",e);
	                        }
				  }else{
						logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO);
				  }
                    }
                    // The chart for each entry is built after all measurements, with the last
                    // measurement's group response and config index i.
                    if(isChartEnable){
                    	createDTOForHtml(groupResponseDTO, rptGenReqDTO, perChartInfoList, dataResponseDTOList, jsonFilePath, summType,i,-1); // i is passed as idx
                    }
		}
                String fileName = null;
                if(summType.equals("kpiMetric")){
	                fileName = "kpiData.json";
	                writeJsonToFile(jsonFilePath, fileName, jsonNodes);
		}else{
			fileName = "engineHealthData.json";
	                writeJsonToFile(jsonFilePath, fileName, jsonNodes);
		}
       } catch (Exception e) {        	
                logger.error("Error in making comapre chart and data for kpi and engine health",e);
       }
}
                	     
	 /**
	  * Runs one TSDB query per parsed report set in parallel and returns the responses keyed by
	  * report set name and index. Each set gets a filter, an optional non-business-hours bucket
	  * and a data type list, and a request context; then a task on a pool sized to the number of
	  * sets fetches either NF widget data or TSDB data, clears NaN summaries and stores the
	  * result. Sets that were skipped or failed are missing from the map.
	  */
	 public HashMap<String, DataResponseDTO> generateDataFromTSDB(ReportParsedMetricOptionDTO rptParMetOptDTO, Cctx cctx, Filter filter, Duration dur,int tr,int rType, String nonBusinessHoursId, String zoneId)
	 {
		
		 try
		 {
			 // Pool size equals the number of report sets; an empty list makes newFixedThreadPool
			 // throw, which the outer catch turns into a null result.
			 ExecutorService executor = Executors.newFixedThreadPool(rptParMetOptDTO.getReportSetParsedInfoList().size());		 
			 CompletableFuture<?>[] cfs = new CompletableFuture[rptParMetOptDTO.getReportSetParsedInfoList().size()];
			 
			 final HashMap<String, DataResponseDTO> responseObjMap = new HashMap<String, DataResponseDTO>();
			 for(int i = 0; i < rptParMetOptDTO.getReportSetParsedInfoList().size(); i++)
			 {
				 final ReportSetParsedInfo reportSetInfoDTO = rptParMetOptDTO.getReportSetParsedInfoList().get(i);
				 // Sets without a graph context get a completed future below instead of a task, so
				 // every slot of cfs is filled before allOf.
				 if(reportSetInfoDTO != null && reportSetInfoDTO.getComOpt().getgCtx() != null)
				 {
					 //Filter
					 Filter filterRptSetWise = null;
					 // Filter precedence: the explicit argument, then the parsed option's filter,
					 // then the widget's data context filter; when none applies the filter stays
					 // null.
					 if(filter != null){
						 filterRptSetWise = filter;
					 }else if(rptParMetOptDTO.getFt() != null){
						 filterRptSetWise = rptParMetOptDTO.getFt();
					 }else if(reportSetInfoDTO.getWidgetOpt() != null){
						 filterRptSetWise = reportSetInfoDTO.getWidgetOpt().getDataCtx().getFt();
					 }
					 
					 DataContext dctx = null;
					 BucketConfig nonBusinessHours = null;
					 // The bucket is rebuilt for every report set from the same arguments; a null
					 // result means no non-business window applies and no type 15 is requested.
					 if(nonBusinessHoursId != null){
						 nonBusinessHours = getNonBusinessHoursBasedOnId(dur, nonBusinessHoursId, zoneId);
				   		 logger.debug("nonBusinessHours for time series : {}  ",nonBusinessHours);
					 }

					 if(reportSetInfoDTO.getWidgetOpt() != null){
       
	   					 dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, reportSetInfoDTO.getWidgetOpt().getDataCtx().getMetricDataFilter(), nonBusinessHours);
        
					 }else{
			
						 dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, null, nonBusinessHours);
       
					 }

		   			 // An end time of 0 or below means a preset was chosen, so start and end are
		   			 // taken from entries 1 and 2 of the global timebar array. dur is shared by
		   			 // all report sets, so the first set fixes it and later sets see a positive
		   			 // end time.
		   			 if(dur.getEt() <= 0){
		   				 long[]  arr = GlobalTimebarUtils.getTimeForGlobalTimebar(dur.getPreset());
		   				 logger.debug("Duration for Performance Stats {} ",dur);
		   				 logger.debug("End Time is 0 in duration hence getting time for selected preset new st and et is {} ",Arrays.toString(arr));
		   				 dur.setSt(arr[1]);
		   				 dur.setEt(arr[2]);
		   			}
       
					 //set dataType
		   			 int [] dataType = null;
		   			 // Hierarchical reports always ask for type 0 data, whatever the report set's
		   			 // graph type; getDtypeArr still adds 11 and 15 when a filter type or a bucket
		   			 // is present.
		   			 if (rType == ReportUtils.HIERARCHICAL_REPORT)
		   				 dataType = getDtypeArr(0, filterRptSetWise, nonBusinessHours);
		   			 else
		   				 dataType = getDtypeArr(reportSetInfoDTO.getComOpt().getgType(), filterRptSetWise, nonBusinessHours);

					 DataContextRequestDTO tsdbCtx = createDataContextRequestDTO(cctx, dur, dataType, tr, dctx);
		   	 		
		   			// A zero unit mask in the HTTP header info means none was sent, so the
		   			// RES_TIME_UNIT keyword decides: sec gives 1, msec or ms gives 2, and the
		   			// default auto gives 0. Otherwise CommonUtility.setUnitMask sets the mask on
		   			// the request.
		   			if(HTTPHeaderInfo.getUnitMask() == 0){

		   				String resTimeUnit = DashboardConfigProperties.getKeyWordValue("RES_TIME_UNIT", "auto");
		   				getUnitMaskInShortLabel(getUnitMaskInShort(resTimeUnit));
		   				tsdbCtx.setUnitMask(getUnitMaskInShort(resTimeUnit));
		   				
		   			}else{
			    						                     
		   				getUnitMaskInShortLabel(tsdbCtx.getUnitMask());
		   				CommonUtility.setUnitMask(tsdbCtx);
		   			}
					 
					 // The task captures final references to the set and its request context; it
					 // runs on the local pool, not the common pool.
					 cfs[i] = CompletableFuture.supplyAsync(()-> {
						 // Marks the TSDB path; only the NF path records response time through
						 // CommonUtility afterwards.
						 boolean fromReport = false;
  				   		 try {
  				   			 
  				   			 // Start time in microseconds, read by
  				   			 // CommonUtility.setTomcatResponseTime for the NF path.
  				   			 final long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
  				   			 DashboardWidgetSettings settings = null;
  				   			 if(reportSetInfoDTO.getWidgetOpt() != null){
         
  				   				 settings = reportSetInfoDTO.getWidgetOpt().getSettings();
  				   			 }
  				   			 DataResponseDTO responseObj = null; 
  				   			// A widget with a non-empty NF query is served from the NF data source
  				   			// instead of the TSDB; the same request context travels with it.
  				   			if(settings != null && settings.getNfWidgetQuery() != null && !settings.getNfWidgetQuery().isEmpty()){
						   		 DataSourceCtx dataSourceCtx = new DataSourceCtx();
						   		 dataSourceCtx.setNfIndexPattern(settings.getNfIndexPattern());
						   		 dataSourceCtx.setNfWidgetQuery(settings.getNfWidgetQuery());
						   		 dataSourceCtx.setQueryHostPortValue(settings.getQueryHostPortValue());
						   		 DashboardDataRequestDTO ddReqDTO = new DashboardDataRequestDTO();
						   		 ddReqDTO.setTsdbCtx(tsdbCtx);
						   		 ddReqDTO.setDataSourceCtx(dataSourceCtx);
						   		 WebDashboardPanelIDataDTO webDashboardPanelDataDTO = DataUtils.getNFWebDashboard(ddReqDTO);
						   		 responseObj = DataUtils.fillNFReportData(webDashboardPanelDataDTO, ddReqDTO);					
						   	}else{
						   		 fromReport = true;
						   		 CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
						   	     Gson gs = new Gson();
						   	     System.out.println("printing the tsdbCtx Object ---- " + gs.toJson(tsdbCtx));
						   		 responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);
						   		 // Called on the TSDB response before the NaN cleanup and before
						   		 // it is stored; a null response throws here and is logged by the
						   		 // catch below.
						   		 responseObj.clearRsTime();
						   	}
  				   				if(ReportUtility.debugLevel > 3) 
  				   				{
  				   					logger.debug("tsdbCtx for report set {} is {} ",reportSetInfoDTO.getComOpt().getName(), gsonBuilder.create().toJson(tsdbCtx));
  				   					logger.debug("tsdb status for report set {} is {} ",reportSetInfoDTO.getComOpt().getName(), responseObj.getStatus());
  				   					logger.debug("Data Response DTO for report set {} is {} ",reportSetInfoDTO.getComOpt().getName(), responseObj);
  				                 }
  				   			 	// NaN value handling from tsdb response data
  				   				removeNaNFromTsdbResponseData(responseObj);
  				   				// the map is filled from several worker threads
  				   				synchronized (responseObjMap) {
  				   			 		// The key is name plus "_" plus idx, so two report sets with
  				   			 		// equal name and idx leave only the response of whichever
  				   			 		// finished last.
  				   			 		synchronized (responseObjMap) { responseObjMap.put(reportSetInfoDTO.getComOpt().getName() + "_" + reportSetInfoDTO.getComOpt().getIdx(), responseObj); }
  				   				}
  				   			 	if(!fromReport){
	  				   				 CommonUtility.setTomcatResponseTime(startTime, responseObj);
	  				   			}
  				   		} catch (Exception e1) {
  				   			logger.error("Error in getting data response from TSDB  " , e1);
  				   		}
  				   		// The task returns true even after a logged failure; exceptionally maps
  				   		// only errors thrown outside the try to false, so allOf completes normally
  				   		// in both cases.
  				   		return true;
  				   	 }, executor).exceptionally(exception -> false);  
				 }else{
	   				logger.error("reportSetInfoDTO is null");
	   				// skipped report sets still need a completed future for allOf
	   				cfs[i] = CompletableFuture.completedFuture(false);
				 }				 			 				  		
			 }
			 
			 // allOf completes once every slot, task or completed future, has finished.
			 CompletableFuture<Void> completableFuture = CompletableFuture.allOf(cfs);
			 try {
				 // wait until all the threads are execution is complete
				 completableFuture.get();
			 	}catch (ExecutionException e) {
				 logger.error("Error in getting data from completable future object: ", e);
				 // An execution failure still returns whatever the map holds at this point.
				 return responseObjMap;
			 }catch(InterruptedException e) {
				 // An interrupt becomes an IOException, which the outer catch logs before
				 // returning null.
				 throw new IOException(e.getMessage());
			 }finally {
				 // The pool is shut down on every path out of the wait, so its threads end once
				 // the tasks are done.
				 executor.shutdown();
			 }

			 return responseObjMap;
		 }
		 catch(Exception e)
		 {
			 logger.error("Error in generate data from TSDB ",e);
		 }
		 return null;
	 }
	 
  
  // maps the configured response time unit to its unit mask (0 when not recognized)
  private short getUnitMaskInShort(String resTimeUnit) {

      // equalsIgnoreCase also accepts SEC or MS; a null unit throws, but the caller always passes
      // a value with a default.
      short defultTimeUnitMask = 0;
      if (resTimeUnit.equalsIgnoreCase("sec"))
        defultTimeUnitMask = 1;
      else if (resTimeUnit.equalsIgnoreCase("msec") || resTimeUnit.equalsIgnoreCase("ms"))
        defultTimeUnitMask = 2;
      return defultTimeUnitMask;
    }
  
  /**
   * Compare version of the parallel fetch: one task per report set per measurement, each with that
   * measurement's duration and test run, results keyed by measurement name, report set name and
   * index. totalThread must equal the number of report sets that pass the null check across all
   * measurements: a smaller value overflows cfs, and a larger one leaves null slots that allOf
   * rejects; both end in the outer catch and a null result.
   */
  public HashMap<String, DataResponseDTO> generateDataFromTSDBForCompare(int totalThread, Cctx cctx, Filter filter, int testRun, CompareMsrInfoDTO[] arrCompareMsrInfo, String nonBusinessHoursId, String zoneId) 
  {
    CompletableFuture<?>[] cfs;
    ExecutorService executor = null;
    try 
    {
      executor = Executors.newFixedThreadPool(totalThread);
      cfs = new CompletableFuture<?>[totalThread];
      final HashMap<String, DataResponseDTO> responseObjMap = new HashMap<String, DataResponseDTO>();
      // index counts only submitted report sets, unlike generateDataFromTSDB, which also fills
      // slots for skipped sets.
      int index = 0;
      for (CompareMsrInfoDTO compareRequestInfo : arrCompareMsrInfo) 
      {
        final ReportParsedMetricOptionDTO rptParMetOptDTO = compareRequestInfo.getRptParMetOptDTO();
        for (ReportSetParsedInfo reportSetInfoDTO : rptParMetOptDTO.getReportSetParsedInfoList()) 
        {
          if (reportSetInfoDTO == null || reportSetInfoDTO.getComOpt().getgCtx() == null) 
          {
            logger.error("reportSetInfoDTO is null");
          }
          else
          {
            final Filter filterRptSetWise;
            // Same precedence as the single-run fetch: argument, then the parsed option's filter,
            // then the widget filter, else null.
            if (filter != null) {
              filterRptSetWise = filter;
            } 
            else if (rptParMetOptDTO.getFt() != null) {
              filterRptSetWise = rptParMetOptDTO.getFt();
            } 
            else if (reportSetInfoDTO.getWidgetOpt() != null) {
              filterRptSetWise = reportSetInfoDTO.getWidgetOpt().getDataCtx().getFt();
            } 
            else {
              filterRptSetWise = null;
            }

            BucketConfig nonBusinessHours = null;
            if (nonBusinessHoursId != null) 
            {
             nonBusinessHours = getNonBusinessHoursBasedOnId(compareRequestInfo.getDuration(), nonBusinessHoursId, zoneId);
             if(nonBusinessHours == null) {
               logger.error("nonBusinessHours is ", nonBusinessHours);
             }
            }
            final DataContext dctx;
            if (reportSetInfoDTO.getWidgetOpt() != null) {
              dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, reportSetInfoDTO.getWidgetOpt().getDataCtx().getMetricDataFilter(), nonBusinessHours);
            } 
            else {
              dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, null, nonBusinessHours);
            }
            
            // Unlike the chart builders, -1 falls back to the report's testRun argument for every
            // such measurement rather than to the previous measurement's value.
            int tr = compareRequestInfo.getTr();
            //if TR is -1 then use the TR of the run
            if(tr == -1) {
              tr = testRun;
            }

            //If end time is 0 then set the start and end time according to duration preset
            if(compareRequestInfo.getDuration().getEt() <= 0)
            {
              long arr[] = GlobalTimebarUtils.getTimeForGlobalTimebar(compareRequestInfo.getDuration().getPreset());
              logger.debug("Duration for Compare {} ", compareRequestInfo.getDuration() );
              logger.debug("End Time is 0 in duration hence getting time for selected preset new st and et is {} ", Arrays.toString(arr) );
              compareRequestInfo.getDuration().setSt(arr[1]);
              compareRequestInfo.getDuration().setEt(arr[2]);
            }

            // The data types follow the report set's graph type, plus 11 for a filter type and 15
            // for a bucket.
            final DataContextRequestDTO tsdbCtx = createDataContextRequestDTO(cctx, compareRequestInfo.getDuration(), getDtypeArr(reportSetInfoDTO.getComOpt().getgType(), filterRptSetWise, nonBusinessHours), tr, dctx);
            cfs[index] = CompletableFuture.supplyAsync(() -> 
            {
              try
              {
                CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
                DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);
                responseObj.clearRsTime();
                if(ReportUtility.debugLevel > 3) 
                {
                  logger.debug("tsdbCtx for msr {} report set {} is {} ",compareRequestInfo.getMsrName(),reportSetInfoDTO.getComOpt().getName(),gsonBuilder.create().toJson(tsdbCtx));
                  logger.debug("Status for msr {} report set {} is {} ",compareRequestInfo.getMsrName(),reportSetInfoDTO.getComOpt().getName(),responseObj.getStatus());
                  logger.debug("Data Response DTO for msr {} report set {} is {} ",compareRequestInfo.getMsrName(),reportSetInfoDTO.getComOpt().getName(),responseObj);
                }
                
                //Set the Aggregation Time
                if(responseObj != null && responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null && (responseObj.getGrpData().getMFrequency().get(0).getTsDetail() != null))
                  compareRequestInfo.getDuration().setViewBy(responseObj.getGrpData().getMFrequency().get(0).getTsDetail().getFrequency());
                
                //remove the NAN values
                removeNaNFromTsdbResponseData(responseObj);

                //key made of msr name, report set name and index to tell the results apart
                String key = compareRequestInfo.getMsrName() + "_" + reportSetInfoDTO.getComOpt().getName() + "_" + reportSetInfoDTO.getComOpt().getIdx();
                synchronized (responseObjMap) { responseObjMap.put(key, responseObj); } // the report sets' tasks put from several threads
              } 
              catch (Exception e1)
              {
                logger.error("Error in getting data response from TSDB  ", e1);
              }
              return true;
            }, executor).exceptionally(exception -> false);
            
            index++;
          }
        }
      }

      // Waits for every submitted task; an execution failure is ignored, so the map is returned
      // with whatever was stored.
      CompletableFuture<Void> completableFuture = CompletableFuture.allOf(cfs);
      try
      {
        completableFuture.get();
      }
      catch (ExecutionException ee)
      {

      }
      catch (InterruptedException e)
      {
        throw new IOException(e.getMessage());
      }

      // The pool is created per call and shut down once every query has completed, or in the
      // handler below when setup or the wait fails.
      executor.shutdown();
      // The key for measurement run2, set Hits, index 0 is run2_Hits_0.
      return responseObjMap;
    } 
    catch (Exception e) 
    {
      logger.error("Error in generate data from TSDB ", e);
      if (executor != null)
        executor.shutdown();
    }
    return null;
  }

  /**
   * Bundles graph contexts, filter, metric data filter and bucket into one data context; any
   * argument may be null and is stored as given.
   */
  public static DataContext createDataContext(GraphContext[] graphContext, Filter ft, List<MetricDataFilter> metricDataFilter, BucketConfig nonBusinessHours) 
  {
    try 
    {
      DataContext dctx = new DataContext();
      dctx.setFt(ft);
      dctx.setMetricDataFilter(metricDataFilter);
      dctx.setgCtx(graphContext);
      dctx.setBuketConf(nonBusinessHours);
      return dctx;
    } 
    catch (Exception e) 
    {
      logger.error("Exception:- ", e);
    }
    return null;
  }

  /**
   * Builds a TSDB data request with op type 11, the report client id as both client and app id,
   * and average count and counter set to 0. The unit mask is not set here; generateDataFromTSDB
   * sets it afterwards for its requests.
   */
  public DataContextRequestDTO createDataContextRequestDTO(Cctx cctx, Duration dur, int[] dataFilter, int tr, DataContext dctx) 
  {
    try 
    {
      DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
      tsdbCtx.setClientId(ReportUtils.APP_CLIENT_ID);
      tsdbCtx.setAppId(ReportUtils.APP_CLIENT_ID);
      tsdbCtx.setCctx(cctx);
      tsdbCtx.setDuration(dur);
      tsdbCtx.setDataCtx(dctx);
      tsdbCtx.setDataFilter(dataFilter);
      tsdbCtx.setTr(tr);
      tsdbCtx.setOpType((short) 11);

      tsdbCtx.setAvgCount(0L);
      tsdbCtx.setAvgCounter(0L);

      return tsdbCtx;
    } 
    catch (Exception e) 
    {
      logger.error("Exception:- ", e);
    }

    return null;
  }

  /**
   * Excel fetch: one TSDB query per data filter key, each holding all graph contexts grouped under
   * that key, run in parallel and keyed by the filter as text, so (byte) 7 becomes "7". The map
   * fills as tasks finish, so its order is completion order rather than key order.
   */
  public LinkedHashMap<String, DataResponseDTO> generateDataFromTSDBForExcel(LinkedHashMap<Byte, ArrayList<GraphContext>> dataFilterWiseGctx, Cctx cctx, Duration dur, int tr , String nonBusinessHoursId, String zoneId) 
  {
    CompletableFuture<?>[] cfs;
    ExecutorService executor = null;

    try 
    {
      LinkedHashMap<String, DataResponseDTO> dataResDTOMap = new LinkedHashMap<String, DataResponseDTO>();
      // The pool and future array are sized by the number of keys; an empty map makes
      // newFixedThreadPool throw, and the method returns null.
      executor = Executors.newFixedThreadPool(dataFilterWiseGctx.size());
      cfs = new CompletableFuture<?>[dataFilterWiseGctx.size()];
      int index = 0;
      // Computed once for all filters, since every query shares the same duration.
      BucketConfig nonBusinessHours = null;
      if(nonBusinessHoursId != null) {
        nonBusinessHours =  getNonBusinessHoursBasedOnId(dur, nonBusinessHoursId, zoneId);
      }

      for (Byte dataFilter : dataFilterWiseGctx.keySet()) 
      {
        ArrayList<GraphContext> grpCtxList = dataFilterWiseGctx.get(dataFilter);

        // A key with no contexts gets no task and leaves its slot in cfs empty.
        if (grpCtxList != null && grpCtxList.size() > 0)
        {
          //convert ArrayList to array Graph Context
          GraphContext[] graphContextArr = grpCtxList.toArray(new GraphContext[grpCtxList.size()]);

          DataContext dctx = createDataContext(graphContextArr, null, null, nonBusinessHours);
          // The byte key is widened to int: 1 or 7 asks for type 7, 2 or 8 for type 8, and any
          // other value for types 0 to 6, with 15 added when a bucket exists.
          DataContextRequestDTO tsdbCtx = createDataContextRequestDTO(cctx, dur, getDtypeArr(dataFilter, null, nonBusinessHours), tr, dctx);

          cfs[index] = CompletableFuture.supplyAsync(() -> 
          {
            try 
            {
              CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
              DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);
              responseObj.clearRsTime();
              
              if(ReportUtility.debugLevel > 3)
              {
                logger.debug("tsdbCtx for dataFilter {} is {} ",dataFilter,gsonBuilder.create().toJson(tsdbCtx));
                logger.debug("Data Response DTO for dataFilter {} is {} " ,dataFilter,responseObj);
                logger.debug("Data Response Status for dataFilter {} is {} ",dataFilter,responseObj.getStatus());
              }
              
              //remove the NAN values
              removeNaNFromTsdbResponseData(responseObj);
              
              // Several tasks put into the map concurrently, so the put is synchronized on the map
              // itself.
              synchronized (dataResDTOMap) { dataResDTOMap.put(dataFilter+"", responseObj); }
            } 
            catch (Exception e) {
              logger.error("Error in getting data response from TSDB  ", e);
            }
            return true;
          }, executor).exceptionally(exception -> false);

          index++;
        }
        else
        {
          logger.error("grpCtxList is null for dataFilter {} ", dataFilter);
        }
      }

      // skipped data filters leave empty slots in cfs
      CompletableFuture<Void> completableFuture = CompletableFuture.allOf(Arrays.stream(cfs).filter(Objects::nonNull).toArray(CompletableFuture[]::new));
      try {
        completableFuture.get();
      }
      catch (ExecutionException ee)
      {

      }
      catch (InterruptedException e)
      {
        // An interrupt becomes an IOException, logged by the outer catch, which shuts the pool and
        // returns null.
        throw new IOException(e.getMessage());
      }

      executor.shutdown();
      return dataResDTOMap;
    } 
    catch (Exception e) 
    {
      logger.error("Exception:- ", e);
      if (executor != null)
        executor.shutdown();
    }
    return null;
  }

  /**
   * Builds the list of data types requested from the TSDB. Graph type 1 or 7 asks for 7, type 2 or
   * 8 asks for 8, a filter with a type string asks for 0 to 5, and otherwise 0 to 6 is asked for.
   * Then 11 is added for a filter type and 15 for a bucket: type 0 with both gives
   * {0,1,2,3,4,5,11,15}, and type 7 with a bucket gives {7,15}.
   */
  public int[] getDtypeArr(int type, Filter filterRptSetWise, BucketConfig nonBusinessHours)
  {
    try {
      int[] baseArray;
      boolean isPercentile = type == 1 || type == 7;
      boolean isSlabCount = type == 2 || type == 8;

      boolean hasFilterTyp = filterRptSetWise != null && filterRptSetWise.getTyp() != null && !filterRptSetWise.getTyp().isEmpty();
      boolean hasNonBusinessHours = nonBusinessHours != null;

      if (isPercentile)
        baseArray = new int[]{7};
      else if (isSlabCount)
        baseArray = new int[]{8};
      else if (hasFilterTyp)
        baseArray = new int[]{0, 1, 2, 3, 4, 5};
      else
        baseArray = new int[]{0, 1, 2, 3, 4, 5, 6};

      List<Integer> dtypeList = new ArrayList<>();
      for (int val : baseArray) 
      {
        dtypeList.add(val);
      }

      // Add data type 11 if filter type is present
      if (hasFilterTyp)
        dtypeList.add(11);
      
      // Add data type 15 for non-business hours bucket config
      if (hasNonBusinessHours)
        dtypeList.add(15);
      
      return dtypeList.stream().mapToInt(Integer::intValue).toArray();
    }
    catch (Exception e)
    {
      logger.error("Exception-",e);
    }
    // Reached only if building the list throws; {6} alone is then requested.
    return new int[]{6};
  }

  /**
   * Chooses the aggregation interval in seconds for a report window. With no aggregation given: at
   * least one day gives 3600, between 600000 ms and one day gives 600, otherwise the scenario
   * progress interval divided by 1000. With an aggregation: minute units are honoured above the
   * short range, otherwise the same fixed values apply. The result is raised to at least 60
   * seconds and stored in entry 2 as text, while entries 0 and 1 come from
   * ReportUtility.createViewByToShow.
   */
  public String[] setViewByAndViewByValue(int numTestRun, long stime, long etime, String viewByToShow, int viewByValueToShow, int aggTimeValue, String aggTimeUnit)
  {
    try
    {
      int progressInterval = Scenario.getProgressInterval(numTestRun);
      long dur = (etime - stime);
      if(ReportUtility.debugLevel > 3) 
      {
        logger.debug("numTestRun {},  stime {},  etime {},  viewByToShow {},  viewByValueToShow {},  aggTimeValue {},  aggTimeUnit {}",numTestRun,stime,etime,viewByToShow,viewByValueToShow,aggTimeValue,aggTimeUnit);
        logger.debug("progressInterval {},dur {}",progressInterval,dur);
      }
      
      // Example: a 2 hour window (7,200,000 ms) with no aggregation gives 600; a 5 minute window
      // with a 10,000 ms progress interval gives 10, which the floor below lifts to 60.
      if (aggTimeValue <= 0)
      {
        if (dur >= ReportUtils.ONE_DAY_TIME_IN_MILLIES)
        {
          //Dur >= 1 Day agg 1 Hour
          viewByValueToShow = 3600;
        }
        else if (dur < ReportUtils.ONE_DAY_TIME_IN_MILLIES && dur > 600000)
        {
          //Dur < 1 Day agg 10 Minutes
          viewByValueToShow = 10 * 60;
        }
        else
        {
          viewByValueToShow = progressInterval/1000;
        }
      }
      else 
      {
        if (dur >= ReportUtils.ONE_DAY_TIME_IN_MILLIES)
        {
          // For windows of a day or more only minute units are honoured: 5 Minute(s) gives 300,
          // while any other unit gives 3600.
          if (aggTimeUnit.equalsIgnoreCase("Minute(s)") || aggTimeUnit.equalsIgnoreCase("Minute"))
            viewByValueToShow = aggTimeValue * 60;
          else
            viewByValueToShow = 3600;
        }
        else if (dur < ReportUtils.ONE_DAY_TIME_IN_MILLIES && dur  >= 600000)
        {
          // Minute(s) is honoured at any value, but plain Minute only below 10: 15 Minute(s) gives
          // 900, while 15 Minute gives 600.
          if (aggTimeUnit.equalsIgnoreCase("Minute(s)") || (aggTimeUnit.equalsIgnoreCase("Minute") && aggTimeValue < 10))
            viewByValueToShow = aggTimeValue * 60;
          else
            viewByValueToShow = 10 * 60;
        }
        else
        {
          viewByValueToShow = progressInterval/1000;
        }
      }
      
      // Any interval under a minute, including 0 from a short progress interval, becomes 60
      // seconds.
      if (viewByValueToShow < 60)
      {
        viewByValueToShow = 60;
      }
      
      String[] viewByAndValue = new String[3];
      viewByAndValue[2] = viewByValueToShow + "";
      ReportUtility reportUtility = new ReportUtility();
      String[] arr = reportUtility.createViewByToShow(viewByValueToShow, viewByToShow);
      viewByAndValue[0] = arr[0];
      viewByAndValue[1] = arr[1];
      
      if(ReportUtility.debugLevel > 3) {
        logger.debug("viewByValueToShow {} viewByToShow {}  viewByValueInMin {} ",viewByAndValue[0], viewByAndValue[1],viewByAndValue[2]);
      }
      return viewByAndValue;
    } 
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
    }
    return null;
  }

  //Find metric data as per GCTX object
  public ResponseMetricData getMetricDataAccToGctxForExcel(DataResponseDTO response, GraphContext grpContex)
  {
    // Searches every frequency block in order and returns the first row that getResponseMetricData
    // matches against the graph context; null when none matches or the response is empty.
    try 
    {
      if (response == null || response.getGrpData() == null) 
      {
        logger.error("response is null {} ", response);
        return null;
      }
      List<ResponseGraphData> responseGraphDataList = response.getGrpData().getMFrequency();

      for (int i = 0; i < responseGraphDataList.size(); i++)
      {
        ResponseGraphData responseGraphData = responseGraphDataList.get(i);
        List<ResponseMetricData> responseMetricDataList = responseGraphData.getData();

        ResponseMetricData responseMetricData = getResponseMetricData(responseMetricDataList, grpContex);
        if(responseMetricData != null)
          return responseMetricData;
      }
    } 
    catch (Exception e)
    {
      logger.error(" ", e);
      return null;
    }
    return null;
  }

  /**
   * Finds the row for a graph context. Derived contexts match on a formula text rebuilt from the
   * row; others match on group and metric ids, or, failing that, on group and metric names, and
   * both of those also need isVectorMatched to agree. The first matching row is returned, null
   * otherwise.
   */
  public static ResponseMetricData getResponseMetricData(List<ResponseMetricData> responseMetricDataList, GraphContext grpContex) 
  {
    try 
    {
      for (int j = 0; j < responseMetricDataList.size(); j++) 
      {
        ResponseMetricData responseMetricData = responseMetricDataList.get(j);

        if (grpContex.getDerivedFormula() != null) 
        {
          // Example: group Tier Stats, metric Req/s and vector T1>S1 give "Tier
          // Stats.Req/s.[T1>S1]"; a null or NA vector leaves just "Tier Stats.Req/s".
          String formula = responseMetricData.getMeasure().getMg() + "." + responseMetricData.getMeasure().getMetric();
          
          if(responseMetricData.getSubject().getTags().get(0).getsName() != null && !responseMetricData.getSubject().getTags().get(0).getsName().equals("NA"))
            formula = formula + ".[" + responseMetricData.getSubject().getTags().get(0).getsName() + "]";
          
          if (grpContex.getDerivedFormula().equals(formula)) 
          {
            return responseMetricData;
          }
        }
        else if (responseMetricData.getMeasure().getMgId() == grpContex.getMeasure().getMgId() && responseMetricData.getMeasure().getMetricId() == grpContex.getMeasure().getMetricId()) 
        {
          if (isVectorMatched(grpContex.getSubject().getTags(), responseMetricData.getSubject().getTags())) 
          {
            return responseMetricData;
          }
        } 
        else if(responseMetricData.getMeasure().getMg().equals(grpContex.getMeasure().getMg()) && responseMetricData.getMeasure().getMetric().equals(grpContex.getMeasure().getMetric()))
        {
          if (isVectorMatched(grpContex.getSubject().getTags(), responseMetricData.getSubject().getTags())) 
          {
            return responseMetricData;
          }
        }
      }
    }
    catch (Exception e)
    {
      logger.error("Exception:- ", e);
      return null;
    }
    return null;
  }

  /**
   * Compares the vector of a graph context with the first tag of a response row. When both sides
   * are null they match; when each side has one tag, the sNames are compared. Otherwise the input
   * tag values, minus any equal to the client id, are joined with ">" and compared with the
   * output's first sName, so input values [A, B] match output A>B. Exceptions, such as only one
   * side being null, give false.
   */
  public static boolean isVectorMatched(List<SubjectTags> subTagListInput, List<SubjectTags> subTagListOutPut) 
  {
    try
    {
      if(subTagListInput == null  && subTagListOutPut == null)
        return true;
      
      //If vector Size is 1 e.g. Page
      if(subTagListInput.size() == 1 && subTagListOutPut.size() == 1)
      {
        if(subTagListOutPut.get(0).getsName().equals(subTagListInput.get(0).getsName()))
        {
          return true;
        }
      }

      String vecName = null;

      for(int k=0; k<subTagListInput.size(); k++)
      {
        // Values equal to the client id are left out of the joined path; if every value is,
        // vecName stays null and the equals call below throws, giving false.
        if(!subTagListInput.get(k).getValue().equals(ReportUtils.APP_CLIENT_ID))
        {
          if(vecName == null)
            vecName = subTagListInput.get(k).getValue();
          else
            vecName = vecName + ">" + subTagListInput.get(k).getValue();
        }
      }

      if(vecName.equals(subTagListOutPut.get(0).getsName()))
      {
        return true;
      }

    }
    catch(Exception e)
    {
      logger.error(" ",e);
      return false;
    }
      return false;
  }
  
  /**
   * Convenience overload that reads through the local TSDB adapter rather than a cluster URL.
   */
  public Map<String, GroupDescriptionCtx> getGroupInformationByGroupName(int testRun, Cctx cctx, Duration dur) 
  {
    return getGroupInformationByGroupName(testRun, cctx, dur, null);
  }

  public Map<Integer, GroupDescriptionCtx> getGroupInformation(int testRun, Cctx cctx, Duration dur) 
  {

    return getGroupInformation(testRun, cctx, dur, null);
  }

  /**
   * Builds the cache on first use; after that the stored map is returned for any test run, context
   * or duration, since the cache belongs to the instance and not to the run.
   */
  public Map<Integer, GroupDescriptionCtx> getGroupInformation(int testRun, Cctx cctx, Duration dur, String clusterURL) 
  {
    if (metaDataAccGroupId == null) 
    {
      // The context and duration are needed only to build the cache, so they are checked only when
      // it is empty.
      if (cctx == null || dur == null) 
      {
        logger.error("getGroupInformation No cctx and dur {} , {} ", cctx, dur);
        return null;
      }
      createGroupInformationMap(testRun, cctx, dur, clusterURL);
    }
    return metaDataAccGroupId;
  }

  /**
   * Same lazy cache as getGroupInformation; either getter builds both maps.
   */
  public Map<String, GroupDescriptionCtx> getGroupInformationByGroupName(int testRun, Cctx cctx, Duration dur, String clusterURL)
  {
    if (metaDataAccGroupName == null) 
    {
      if (cctx == null || dur == null) 
      {
        logger.error("getGroupInformationByGroupName No cctx and dur {} , {} ", cctx, dur);
        return null;
      }
      createGroupInformationMap(testRun, cctx, dur, clusterURL);
    }
    return metaDataAccGroupName;
  }

  public void createGroupInformationMap(int testRun, Cctx cctx, Duration dur) 
  {
    createGroupInformationMap(testRun, cctx, dur,null);
  }
	
  /**
   * Fetches group metadata with op type 4, from a cluster endpoint when clusterURL is given, else
   * from the local TSDB adapter, and indexes it by name and by id. Both maps are replaced with
   * empty ones before the fetch, so a failed fetch leaves empty maps that the lazy getters return
   * without retrying.
   */
  public void createGroupInformationMap(int testRun, Cctx cctx, Duration dur, String clusterURL) {
		try {
			metaDataAccGroupId = new HashMap<Integer, GroupDescriptionCtx>();
			metaDataAccGroupName = new HashMap<String, GroupDescriptionCtx>();

			GroupResponseDTO resDTO = null;
			if (clusterURL != null) {
				// The cluster path posts the group request as JSON and parses the reply with Gson
				// into the same DTO the adapter returns.
				String getGroupCallURL = clusterURL + "/node/ALL/DashboardServer/v2/web/metrictree/group";
				
				GroupRequestDTO reqDTO = getGroupReq(cctx, testRun, 4, dur);
				String finalResult = postRequest(getGroupCallURL, ServiceUtils.convertTOJSON(reqDTO), null);
				Gson gson = new Gson();
				resDTO = gson.fromJson(finalResult, GroupResponseDTO.class);
			} else
				resDTO = getGroupResponseDTO(cctx, testRun, dur, (byte) 4);
			if (resDTO == null || resDTO.getGroup() == null || resDTO.getGroup().size() < 1) {
				logger.error("GroupResponseDTO is null  test run {} ", testRun);
				return;
			}
			for (int i = 0; i < resDTO.getGroup().size(); i++) {
				GroupDescriptionCtx groupDescriptionCtx = resDTO.getGroup().get(i);

				// The business transactions group is renamed on the shared DTO itself before being
				// indexed, so the by-name map holds it under the stats name only.
				if (groupDescriptionCtx.getGroupName().equals(ReportUtils.BUSINESS_TRANSACTIONS))
					groupDescriptionCtx.setGroupName(ReportUtils.BUSINESS_TRANSACTIONS_STATS);

				// Duplicate names or ids keep the last group listed.
				metaDataAccGroupName.put(groupDescriptionCtx.getGroupName(), groupDescriptionCtx);
				metaDataAccGroupId.put(groupDescriptionCtx.getMgId(), groupDescriptionCtx);
			}
		} catch (Exception e) {
			logger.error("Error in getting hirearchical component - ", e);
		}
	}

    /**
     * Returns the metric id of the first graph whose name equals metricName, or -1 when none does.
     * A null metricName or graph list throws inside the try and also gives -1.
     */
    public int getMetricId(int groupId, String groupName, String metricName, List<GraphDescriptionCtx> graphList) {

		int id = -1;
		try {

			for (int i = 0; i < graphList.size(); i++) {
				GraphDescriptionCtx grahInfo = graphList.get(i);
				if (metricName.equals(grahInfo.getName())) {
					return grahInfo.getMetricId();

				}
			}
			return id;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return id;
		}
	}

	/**
	 * Reverse of getMetricId: name of the first graph with this metric id, or an empty string when
	 * none has it or the list is null.
	 */
	public String getMetricName(int groupId, String groupName, int metricId, List<GraphDescriptionCtx> graphList) {
		String metricName = "";
		try {
			for (int i = 0; i < graphList.size(); i++) {
				GraphDescriptionCtx grahInfo = graphList.get(i);
				if (metricId == grahInfo.getMetricId()) {

					return grahInfo.getName();

				}
			}
			return metricName;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return metricName;
		}
	}

	/**
	 * Same lookup as getMetricId, applied to derived graph lists: first name match, else -1.
	 */
	public int getDerivedMetricId(int groupId, String groupName, String metricName, List<GraphDescriptionCtx> graphList) {

		int id = -1;
		try {

			for (int i = 0; i < graphList.size(); i++) {
				GraphDescriptionCtx grahInfo = graphList.get(i);
				if (metricName.equals(grahInfo.getName())) {
					return grahInfo.getMetricId();

				}
			}
			return id;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return id;
		}
	}

	/**
	 * Instance shortcut using op type 5 and global group id "-1".
	 */
	public GraphResponseDTO getGraphInformation(int testRun, Cctx cctx, Duration dur, int groupId, String groupName) {
		return getGraphInformation(testRun, cctx, dur, groupId, groupName, (byte) 5, "-1");
	}
	/**
	 * Fetches the graph list of one group through the TSDB adapter. A null, graph-less or empty
	 * response returns null, and so does any exception; with debug above 3 a null response fails
	 * inside the log call and also ends as null.
	 */
	public static GraphResponseDTO getGraphInformation(int testRun, Cctx cctx, Duration dur, int groupId, String groupName, byte opcode, String glbMgId) {
		try {
			GraphRequestDTO reqDTO = new GraphRequestDTO();
			reqDTO.setCctx(cctx);
			reqDTO.setTr(testRun);
			reqDTO.setOpType((short) opcode);
			reqDTO.setDuration(dur);
			reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
			reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
			reqDTO.setGrpName(groupName);
			reqDTO.setMgId(groupId);
			reqDTO.setGlbMgId(glbMgId);

			TSDBAdapter tsdbAdapter = new TSDBAdapter();
			GraphResponseDTO resDTO = tsdbAdapter.getGraphDTO(reqDTO);
			
			if (ReportUtility.debugLevel > 3)
				logger.debug("GraphRequestDTO is {} and GraphResponseDTO  is {} ", reqDTO.toString(), resDTO.toString());
			
			if (resDTO == null || resDTO.getGraph() == null || resDTO.getGraph().size() < 1) {
				logger.error("GraphResponseDTO is null  test run {} ", testRun);
				return null;
			}
			return resDTO;
		} catch (Exception e) {
			logger.error("Error in getting graph information - ", e);
		}
		return null;
	}

	/**
	 * Picks the sample array a chart series shows: MIN, MAX and COUNT map to their arrays, 4 to
	 * sumCount, and every other value, including 0 and 6, to avg. The array held by the response
	 * row is returned, and null on failure.
	 */
	public static double[] genSampleDataArray(ResponseMetricData responseMetricData, int gsType) {
		try {

			if (gsType == ReportUtils.MIN)
				return responseMetricData.getMin();
			else if (gsType == ReportUtils.MAX)
				return responseMetricData.getMax();
			else if (gsType == ReportUtils.COUNT)
				return responseMetricData.getCount();
			else if (gsType == 4)
				return responseMetricData.getSumCount();
			else
				return responseMetricData.getAvg();

		} catch (Exception e) {
			logger.error("Exception - ", e);
			return null;
		}

	}

	/**
	 * Same as the four-argument form with NaN-sample handling flagged on.
	 */
	public static SummaryData genSummaryDataAccFormulaType(ResponseMetricData responseMetricData, int gsType, TimeStampDetails tsDetails) {
		return genSummaryDataAccFormulaType(responseMetricData, gsType, true, tsDetails);
	}
	
	public static SummaryData genSummaryDataAccFormulaType(ResponseMetricData responseMetricData, int gsType) {
		return genSummaryDataAccFormulaType(responseMetricData, gsType, true, null);
	}

  /**
   * Reduces one metric row to min, max, avg, count, stdDev, last and sum. For the AVG type, and
   * for any type not listed, the server summary is used when present and the sample arrays
   * otherwise; MIN, MAX, COUNT, 4 and 6 always compute from the arrays they name. Example with
   * gsType 6, min [5,3,NaN], max [9,7,NaN], avg [6,4,NaN] and count [2,1,0]: min 3, max 9, avg
   * 16/3 = 5.333, count 3, last 4, sum 10. Values are then cleaned to 0 as below.
   */
  public static SummaryData genSummaryDataAccFormulaType(ResponseMetricData responseMetricData, int gsType, boolean isapplyNaNSample, TimeStampDetails tsDetails) {

		try {
			double minData = 0.0;
			double maxData = 0.0;
			double avgData = 0.0;
			double totalCountData = 0.0;
			double stdDevData = 0.0;
			double lastValueData = 0.0;
			double sumData = 0.0;

			if (gsType == ReportUtils.AVG) {
        if (responseMetricData.getSummary() != null) {
				  minData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMin(), 0);
					maxData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMax(), 0);
					avgData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getAvg(), 0);				
					stdDevData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getStdDev(), 0);
					lastValueData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getLastSample(), 0);
					totalCountData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getCount(), 0);
					sumData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getSum(), 0);
				} else {
					// With no server summary, each figure is computed from the arrays;
					// calculateStdDevValue also receives the server sum of squares here, which the
					// typed branches below do not pass.
					minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
					maxData = calculateMaxValue(responseMetricData.getMax());
					avgData = calculateAvgValue(responseMetricData.getAvg(), responseMetricData.getCount());
					stdDevData = calculateStdDevValue(responseMetricData.getAvg(), responseMetricData.getCount(), responseMetricData.getDataType(), responseMetricData.getSumSquare());
					lastValueData = calculateLastValue(responseMetricData.getAvg());
					totalCountData = getTotalCount(responseMetricData.getCount());
					sumData = getTotalCount(responseMetricData.getAvg());
				}
			} else if (gsType == ReportUtils.MIN) {
				minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
				// In the MIN branch every figure is taken over the min array, so max is the
				// largest of the per-sample minimums and sum adds the minimums.
				maxData = calculateMaxValue(responseMetricData.getMin());
				avgData = calculateAvgValue(responseMetricData.getMin(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getMin(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getMin());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getMin());
				
			} else if (gsType == ReportUtils.MAX) {
				minData = calculateMinValue(responseMetricData.getMax(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getMax());
				avgData = calculateAvgValue(responseMetricData.getMax(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getMax(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getMax());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getMax());
			} else if (gsType == ReportUtils.COUNT) {
				// The count array serves as both values and weights, so avg is the sum of count
				// squared divided by the total count.
				minData = calculateMinValue(responseMetricData.getCount(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getCount());
				avgData = calculateAvgValue(responseMetricData.getCount(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getCount(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getCount());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getCount());

			} else if (gsType == 4) {
				minData = calculateMinValue(responseMetricData.getSumCount(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getSumCount());
				avgData = calculateAvgValue(responseMetricData.getSumCount(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getSumCount(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getSumCount());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getSumCount());

			} else if (gsType == 6) {
				minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getMax());
				avgData = calculateAvgValue(responseMetricData.getAvg(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getAvg(), responseMetricData.getCount(), responseMetricData.getDataType(), null);
				lastValueData = calculateLastValue(responseMetricData.getAvg());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getAvg());

			}

			else {
        if(responseMetricData.getSummary() !=null){
          minData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMin(), 0);
          maxData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getMax(), 0);
          avgData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getAvg(), 0);       
          stdDevData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getStdDev(), 0);
          lastValueData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getLastSample(), 0);
          totalCountData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getCount(), 0);
          sumData = GraphNameUtils.getFormattedDoubleValue(responseMetricData.getSummary().getSum(), 0);
      }else{
				minData = calculateMinValue(responseMetricData.getMin(), responseMetricData.getCount());
				maxData = calculateMaxValue(responseMetricData.getMax());
				avgData = calculateAvgValue(responseMetricData.getAvg(), responseMetricData.getCount());
				stdDevData = calculateStdDevValue(responseMetricData.getAvg(), responseMetricData.getCount(), responseMetricData.getDataType(), responseMetricData.getSumSquare());
				lastValueData = calculateLastValue(responseMetricData.getAvg());
				totalCountData = getTotalCount(responseMetricData.getCount());
				sumData = getTotalCount(responseMetricData.getAvg());
      }
			}
			
			/**
			 * Each value of -1.0 is taken as 0.0
			 */
			if (minData == -1.0)
				minData = 0.0;
			if (maxData == -1.0)
				maxData = 0.0;
			if (avgData == -1.0)
				avgData = 0.0;
			if (totalCountData == -1.0)
				totalCountData = 0.0;
			if (sumData == -1.0)
				sumData = 0.0;
			
			/**
			 * Here summary data can have NaN or empty sample values
			 */
			if (TimeBasedDataUtils.isEmptyORNaNSample(minData) || minData == -1.23456789E08 || isReportEmptyORNaNSample(minData))
				minData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(maxData) || maxData == -1.23456789E08 || isReportEmptyORNaNSample(maxData))
				maxData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(avgData) || avgData == -1.23456789E08 || isReportEmptyORNaNSample(avgData))
				avgData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(stdDevData) || stdDevData == -1.23456789E08 || isReportEmptyORNaNSample(stdDevData))
				stdDevData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(totalCountData) || totalCountData == -1.23456789E08 || isReportEmptyORNaNSample(totalCountData))
				totalCountData = 0;
			if (TimeBasedDataUtils.isEmptyORNaNSample(sumData) || sumData == -1.23456789E08 || isReportEmptyORNaNSample(sumData))
				sumData = 0;
			
			if(ReportUtility.debugLevel > 3)
				logger.debug("min {} max {} avg {} count {} stdDev {} lastValue {} sum {}", minData, maxData, avgData, totalCountData, stdDevData, lastValueData, sumData);
			
			// The seventh argument is passed as 0.0; its meaning is set by the SummaryData
			// constructor.
			return new SummaryData(minData, maxData, avgData, totalCountData, stdDevData, lastValueData, 0.0, sumData);

		} catch (Exception e) {
			logger.error("Exception - ", e);
			return null;
		}
	}

	/**
	 * Prepares a row for charting: the row is deep-cloned first, so the count-zero and NaN
	 * policies change only the copy, and the original keeps feeding the table summaries. When
	 * non-business hours are active, both policies are skipped and the empty samples stay as they
	 * are.
	 */
	public static ResponseMetricData responseMetricDataForChartData(ResponseMetricData responseMetricData, TimeStampDetails tsDetails, PolicyDTO nanPolicy, boolean restrictNanHandelingNBH) {
		// nanImplementation
		ResponseMetricData rptMetricData = ReportUtility.getDeepCloneResponseMetricData(responseMetricData);
		
		if(!restrictNanHandelingNBH) {
			//Handles count zero handling based on policy
			countZeroPolicyHandler(rptMetricData, nanPolicy);
			//Handles nan sample count logic based on policy or config
			nanSampleHandler(rptMetricData, tsDetails, nanPolicy);
		}
		
		return rptMetricData;
	}

	/**
	 * Applies the count-zero policy to every array of one row, in place. The policy comes from the
	 * widget when COUNT_NAN_POLICY_ON_ALL_WIDGET is 0 and the widget has one, else from
	 * COUNT_ZERO_POLICY, which defaults to 0; a policy of 1 or more uses the no-data marker as
	 * fill value, and 0 uses 0. A keyword that is not an integer throws, is logged, and leaves the
	 * arrays untouched.
	 */
	public static void countZeroPolicyHandler(ResponseMetricData responseMetricData, PolicyDTO nanPolicy) {
		try {
			/**
			 * define variables
			 */
			double defaultValue = 0;
			int countZeroPolicy = 0;
			int appliedPoliciesOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1"));
			if(appliedPoliciesOnAllWidgets == 0 && nanPolicy != null) {
				countZeroPolicy = nanPolicy.getCountZeroPolicy();
				if(countZeroPolicy >= 1)
					defaultValue = -1.23456789E08;
			} else {
				if(Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_ZERO_POLICY", "0")) >= 1) {
					defaultValue = -1.23456789E08;
					countZeroPolicy = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_ZERO_POLICY", "0"));
				}
			}

			/**
			 * To get count array and data array
			 */
			double[] countArr = responseMetricData.getCount();
			double[] avgArr = responseMetricData.getAvg();
			double[] maxArr = responseMetricData.getMax();
			double[] minArr = responseMetricData.getMin();
			double[] sumSquareArr = responseMetricData.getSumSquare();
			double[] sumCountArr = responseMetricData.getSumCount();

			// Example with count [3,0,NaN] and avg [4,2,NaN]: policy 0 gives avg [4,0,NaN],
			// filling only where the count is a real zero, while policy 1 gives [4,M,M] with M the
			// marker.
			if (countArr != null && countArr.length > 0) {
				/**
				 * In this loop if we find count zero then set empty sample to all data array or keep data array point as it is based on policy
				 */
				for (int k = 0; k < countArr.length; k++) {
					double count = countArr[k];
					if (count == 0 || TimeBasedDataUtils.isEmptyORNaNSample(count) || count == -1.23456789E08 || isReportEmptyORNaNSample(count)) {
						// Policy 0 touches only samples whose count is a genuine 0; samples whose
						// count is itself empty are left for the NaN handler.
						if(countZeroPolicy == 0 && !TimeBasedDataUtils.isEmptyORNaNSample(count) && count != -1.23456789E08 && !isReportEmptyORNaNSample(count)) {
						  avgArr[k] = defaultValue;
						  maxArr[k] = defaultValue;
						  minArr[k] = defaultValue;
						  sumSquareArr[k] = defaultValue;
					    // sumCount is overwritten only when it currently holds a real value, so an
					    // empty sumCount stays empty under policy 0.
					    if (!TimeBasedDataUtils.isEmptyORNaNSample(sumCountArr[k]) && sumCountArr[k] != -1.23456789E08 && !isReportEmptyORNaNSample(sumCountArr[k])) {
								sumCountArr[k] = defaultValue;								
							}
						} else if(countZeroPolicy >= 1) {
							avgArr[k] = defaultValue;
							maxArr[k] = defaultValue;
							minArr[k] = defaultValue;
              sumSquareArr[k] = defaultValue;
              sumCountArr[k] = defaultValue;
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("countZeroPolicyHandler Exception : ", e);
		}
	}

	// To handle Nan Implementation on all data arrays of responseMetricData
	public static void nanSampleHandler(ResponseMetricData responseMetricData, TimeStampDetails tsDetails, PolicyDTO nanPolicy) {

		try {
			// Defaults: policy 3 (carry forward) with a limit of 3 samples, both from the
			// dashboard keywords.
			int nanHandlingValue = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("nanHandling", "3"));
      int appliedPoliciesOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1"));
      int nanHandlingSampleCount = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("NANHandlingSampleCount", "3"));
      // With a widget policy in force, its handling value is always used, and its sample count
      // only when the row's native frequency is known and differs from the response frequency.
      // Under the global settings a differing frequency sets the limit to 0, which the handler
      // treats as carry forward with no limit.
      if(appliedPoliciesOnAllWidgets == 0 && nanPolicy != null) {
        if(tsDetails != null && responseMetricData.getNativeFreq() != -1 && responseMetricData.getNativeFreq() != tsDetails.getFrequency())
          nanHandlingSampleCount = nanPolicy.getNanHandlingSampleCount();
        nanHandlingValue = nanPolicy.getNanHandlingValue();
      } else {
        if(tsDetails != null && responseMetricData.getNativeFreq() != -1 && responseMetricData.getNativeFreq() != tsDetails.getFrequency()) {
          nanHandlingSampleCount = 0;
        }
      }

			// All six sample arrays go through the same handler with the same settings; a null
			// array is left alone.
			nanSampleHandlerBasedOnAttr(responseMetricData.getAvg(), nanHandlingSampleCount, nanHandlingValue);
			nanSampleHandlerBasedOnAttr(responseMetricData.getMin(), nanHandlingSampleCount, nanHandlingValue);
			nanSampleHandlerBasedOnAttr(responseMetricData.getMax(), nanHandlingSampleCount, nanHandlingValue);
			nanSampleHandlerBasedOnAttr(responseMetricData.getCount(), nanHandlingSampleCount, nanHandlingValue);
      nanSampleHandlerBasedOnAttr(responseMetricData.getSumCount(), nanHandlingSampleCount, nanHandlingValue);
      nanSampleHandlerBasedOnAttr(responseMetricData.getSumSquare(), nanHandlingSampleCount, nanHandlingValue);
		} catch (Exception e) {
			logger.error("nanSampleHandler Exception : ", e);
		}
	}

  /**
   * Fills empty samples of one array, in place. Policies 1, 2 and 3 fill with the no-data marker,
   * others with 0.0; policy 3 first tries to carry the last valid sample forward. With limit 2,
   * [5,E,E,E,7,E] becomes [5,5,5,M,7,7]: two empties copy 5, the third gets the marker M and
   * resets the carry, and 7 starts a new carry.
   */
  public static void nanSampleHandlerBasedOnAttr(double[] sourceDataArr, int nanSampleCount, int nanHandlingValue)
  {
    try
    {
      int nanPolicyNum = nanHandlingValue;
      int nanHandlingSampleCount = nanSampleCount;
      // Index of the last valid sample; -1 means nothing to carry, so leading empties get the fill
      // value.
      int sampleIndex = -1;
      // Starts at -1 so the first empty after a valid sample makes it 0; the limit is reached
      // after that many empties have already been carried.
      int consecutiveCount = -1;
      double defaultValue = 0.0d;

      // policies 1, 2 and 3 use the no-data marker (-1.23456789E08) as default value
      if(nanPolicyNum == 1 || nanPolicyNum == 2 || nanPolicyNum == 3)
        defaultValue = -1.23456789E08;

      if(sourceDataArr == null || !(sourceDataArr.length > 0))
        return;

      for(int k=0; k<sourceDataArr.length; k++)
      {
        // policy 3 carries the last valid sample forward over empty samples
        if(nanPolicyNum == 3)
        {
          if(TimeBasedDataUtils.isEmptyORNaNSample(sourceDataArr[k]) || sourceDataArr[k] == -1.23456789E08 || isReportEmptyORNaNSample(sourceDataArr[k]))
          {
            consecutiveCount++;

            // A limit of 0 or less never triggers here, so carrying then continues across any run
            // of empties.
            if(nanHandlingSampleCount > 0 && consecutiveCount == nanHandlingSampleCount && sampleIndex != -1)
            {
              //reset the count and sampleindex since after carry fwd limit has reached
              consecutiveCount = -1;
              sampleIndex = -1;
              sourceDataArr[k] = defaultValue;
            }
            else 
            {
              if(sampleIndex == -1)
                sourceDataArr[k] = defaultValue;
              else
                sourceDataArr[k] = sourceDataArr[sampleIndex];
            }
          }
          else
          {
            // Each valid sample becomes the new source for carrying and restarts the count.
            sampleIndex = k;
            consecutiveCount = -1;
          }
        }
        else
          sourceDataArr[k] = changeDataValueBasedOnDefaultValue(sourceDataArr[k], defaultValue);
      }
    }
    catch(Exception e)
    {
      logger.error("nanSampleHandlerBasedOnAttr Exception : ", e);
    }
  }

  /**
   * Returns defaultValue for an empty or NaN sample, for the no-data marker and for any negative
   * value, and the sample itself otherwise.
   */
  public static double changeDataValueBasedOnDefaultValue(double graphData, double defaultValue)
  {
    double data = graphData;
    
    if(TimeBasedDataUtils.isEmptyORNaNSample(data) || isReportEmptyORNaNSample(data) || data == -1.23456789E08)
      data = defaultValue;    

    return data;
  }
  
  /**
   * Smallest valid sample, skipping samples whose value or count is empty, the marker, negative or
   * zero; the first valid sample seeds the result. When no sample is valid, min[0] is returned as
   * it stands, and a NaN there becomes -1.0. Positive results are rounded to 3 decimals, so
   * 2.34567 gives 2.346. count must be at least as long as min, else the exception gives 0.
   */
  private static double calculateMinValue(double[] min, double[] count) {
    try {
      if (min == null || min.length == 0) {
        return -1.0;
      }
      double minData = min[0];
      int index = -1;
      for (int i = 0; i < min.length; i++) {
          if (TimeBasedDataUtils.isEmptyORNaNSample(min[i]) || min[i] == -1.23456789E08 ||
              isReportEmptyORNaNSample(min[i]) || TimeBasedDataUtils.isEmptyORNaNSample(count[i]) || count[i] == -1.23456789E08 || (count[i] == 0) || isReportEmptyORNaNSample(count[i])) {
          } else {
            if(index == -1){
              minData = min[i];
              index++;
            }
            if(!TimeBasedDataUtils.isEmptyORNaNSample(minData) && minData != -1.23456789E08 && !isReportEmptyORNaNSample(minData))
            {
              if(min[i] < minData)
                minData = min[i];
            }
            else
              minData = min[i];
          }   
      }
      if (TimeBasedDataUtils.isEmptyORNaNSample(minData)) {
        minData = -1.0;
      } else {
        if (minData > 0) {
          double data = Math.round(minData * 1000);
          minData = data / 1000;
        }
      }
      return minData;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Largest sample, starting from 0, so an array that is all negative, all marker or all NaN gives
   * 0, since comparisons with NaN are false. An empty array gives -1.0; positive results are
   * rounded to 3 decimals.
   */
  private static double calculateMaxValue(double[] max) {
    try {
      if (max == null || max.length == 0) {
        return -1.0;
      }
      double maxData = 0d;
      for (int i = 0; i < max.length; i++) {
        if (max[i] > maxData) {
          maxData = max[i];
        }
      }
      if (maxData > 0) {
        double data = Math.round(maxData * 1000);
        maxData = data / 1000;
      }
      return maxData;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Count-weighted mean: the sum of avg[i] times count[i] over valid pairs, divided by
   * getTotalCount(count). The divisor adds every non-empty count, including those of samples whose
   * avg was skipped. Example: avg [6,4,NaN] with count [2,1,0] gives 16/3 = 5.333. A total of 0 or
   * below gives 0, and empty input gives -1.0.
   */
  private static double calculateAvgValue(double[] avg, double[] count) {
    try {
      double total = 0d;
      if (avg == null || count == null || avg.length == 0 || count.length == 0) {
        return -1.0;
      }
      for (int i = 0; i < avg.length; i++) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(avg[i]) && avg[i] != -1.23456789E08  && !TimeBasedDataUtils.isEmptyORNaNSample(count[i]) && count[i] != -1.23456789E08 && !isReportEmptyORNaNSample(avg[i]) && !isReportEmptyORNaNSample(count[i])) {
          total += avg[i] * count[i];
        }
      }
      double totalCount = getTotalCount(count);
      if (totalCount <= 0) {
        return 0d;
      } else {
        double avgValue = total / totalCount;
        if (avgValue > 0) {
          double data = Math.round(avgValue * 1000);
          avgValue = data / 1000;
        }
        return avgValue;
      }
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Standard deviation as the square root of |sum of squares - sum × mean| / (total count - 1),
   * with sum and mean weighted by count. With no sum-of-squares array, one is built by squaring
   * each valid sample, leaving 0 in empty slots. For data type 4 the running total is divided by
   * 1000 each time an entry is added. A single-sample array gives 0, and positive results are
   * rounded to 3 decimals.
   */
  private static double calculateStdDevValue(double[] arrSampleData, double[] count, int dataType, double[] sumSquare) {
    try {
      if (arrSampleData == null || arrSampleData.length == 0) {
        return 0d;
      }
      double totalSumSqr = 0.0d;
      double sum = 0d;
      double avg = 0d;
      double stdValue = 0d;
      double totalCount = getTotalCount(count);
      for (int i = 0; i < arrSampleData.length; i++) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !TimeBasedDataUtils.isEmptyORNaNSample(count[i]) && count[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i]) && !isReportEmptyORNaNSample(count[i])) {
         sum += arrSampleData[i]*count[i];
        } 
      }
      
      if(totalCount != 0)
        avg = sum/totalCount;
     
      if(sumSquare == null)
      {
        sumSquare = new double[arrSampleData.length];
        
        for(int i=0;i<arrSampleData.length; i++)
        {
          if(!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i]))
          {
            sumSquare[i] = arrSampleData[i] * arrSampleData[i];
          }
        }
      }
      
      for(int i=0;i<sumSquare.length; i++){
        if (!TimeBasedDataUtils.isEmptyORNaNSample(sumSquare[i]) && sumSquare[i] != -1.23456789E08 && !isReportEmptyORNaNSample(sumSquare[i]))
        {
          totalSumSqr += sumSquare[i];
         
          if(dataType == 4)
            totalSumSqr = (totalSumSqr/1000);
        }
      }

      // With only one sample there is no spread to compute, so stdValue stays 0.
      if (arrSampleData.length > 1)
      {
        stdValue = Math.sqrt(Math.abs(totalSumSqr - (sum * avg)) / (totalCount - 1));
      }
      
      if (stdValue > 0) {
        double data = Math.round(stdValue * 1000);
        stdValue = data / 1000;
      }
      
      return stdValue;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0d;
    }
  }
  
  /**
   * Scans backwards and returns the latest sample that is not empty, NaN, the marker or negative;
   * 0 when there is none.
   */
  private static double calculateLastValue(double[] arrSampleData) {
    try {
      if (arrSampleData == null || arrSampleData.length == 0) {
        return 0d;
      }
      double lastSampleValue = 0d;
      for (int i = arrSampleData.length - 1; i >= 0; i--) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i])) {
          lastSampleValue = arrSampleData[i];
          break;
        }
      }
      
      return lastSampleValue;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0D;
    }
  }
  
  /**
   * Adds every valid sample; empty, NaN, marker and negative entries are skipped, and an empty
   * array gives 0.
   */
  private static double getTotalCount(double[] arrSampleData) {
    try {
      double total = 0d;
      if (arrSampleData == null || arrSampleData.length == 0) {
        return 0d;
      }
      for (int i = 0; i < arrSampleData.length; i++) {
        if (!TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[i]) && arrSampleData[i] != -1.23456789E08 && !isReportEmptyORNaNSample(arrSampleData[i])) {
          total += arrSampleData[i];
        }
      }
      return total;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return 0d;
    }
  }
  
  /**
   * Loads graph names for a test run through ReportData; on failure the error is logged and
   * graphName keeps its old value.
   */
  private void createGraphNames(int numTestRun) {
    try {
      logger.debug("Creating Graph name for test run {} " , numTestRun);
      ReportData reportData = new ReportData(numTestRun);
      this.graphName = reportData.createGraphNamesObj();
    } catch (Exception e) {
      logger.error("Exception - " , e);
    }
  }
  /**
   * Treats as empty any NaN, detected by self-inequality, any infinity, any negative value, which
   * covers both -1.0 and the no-data marker, and any value whose decimal text the pattern p finds
   * a match in. Zero counts as a real value.
   */
  public static boolean isReportEmptyORNaNSample(double graphData) {
    try {
      Matcher matcher = p.matcher(graphData+"");
      if (graphData != graphData // NaN
              || Double.isInfinite(graphData)
              || graphData < 0
              || matcher.find()){
        return true;
      }
      return false;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return false;
    }
  }

  /**
   * Shortcut that reads derived groups through the local TSDB adapter.
   */
  public Map<String, GroupDescriptionCtx> getDerivedGrpCtx(Cctx cctx, int testRun, Duration dur) {
    return getDerivedGrpCtx(cctx, testRun, dur, null);
  }

  /**
   * Returns the derived group cache, building it once per instance; after one build, even an empty
   * one, the stored map is returned without another fetch.
   */
  public Map<String, GroupDescriptionCtx> getDerivedGrpCtx(Cctx cctx, int testRun, Duration dur, String clusterURL) {
    try {
      if (cctx == null || dur == null) {
        logger.error("getDerivedGrpCtx No cctx and dur {} , {} ", cctx, dur);
        return null;
      }
      if (derivedGroupInfoMap == null) {
        createDerivedInfoMap(cctx, testRun, dur, clusterURL);
      }
      if (derivedGroupInfoMap == null) {
        logger.error("No derived group in TSDB for cctx {} and dur {} ", cctx, dur);
        return null;
      } else {
        return derivedGroupInfoMap;
      }
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * Fetches derived groups with op type 16, from the cluster when clusterURL is given, else
   * locally, and adds each named group to the cache. Null entries and entries without a name are
   * logged and skipped; duplicate names keep the last.
   */
  private void createDerivedInfoMap(Cctx cctx, int testRun, Duration dur, String clusterURL) {
    try {
      GroupResponseDTO resDTO = null;
      Gson gson = new Gson();

      if (clusterURL != null) {
        String getGroupCallURL = clusterURL + "/node/ALL/DashboardServer/v2/web/metrictree/group";

        GroupRequestDTO reqDTO = getGroupReq(cctx, testRun, 16, dur);
        //sending post request to get response from the cluster
        String finalResult = postRequest(getGroupCallURL, ServiceUtils.convertTOJSON(reqDTO), null);  
        resDTO = gson.fromJson(finalResult, GroupResponseDTO.class);
      }
      else
      {
        resDTO = getGroupResponseDTO(cctx, testRun,dur,(byte) 16);
      }
      
  if (derivedGroupInfoMap == null) {
        derivedGroupInfoMap = new HashMap<String, GroupDescriptionCtx>();
      }
      if (resDTO == null || resDTO.getGroup() == null || !(resDTO.getGroup().size() >= 1)) {
        logger.error("GroupResponseDTO is null  test run {} ", testRun);
        return;
      }
      for (int i = 0; i < resDTO.getGroup().size(); i++) {
        GroupDescriptionCtx groupDescriptionCtx = resDTO.getGroup().get(i);
        if (groupDescriptionCtx == null) {
          logger.error("GroupDescriptionCtx is null at index {} for test run {}", i, testRun);
        } else {
          if (groupDescriptionCtx.getGroupName() == null) {
            logger.error("groupDescriptionCtx.getGroupName() is null at index {} for test run {}", i, testRun);
          } else {
            derivedGroupInfoMap.put(groupDescriptionCtx.getGroupName(), groupDescriptionCtx);
          }
        }
      }
    } catch (Exception e) {
      logger.error("Exception - " , e);
    }
  }
  
  /**
   * Local group request: the opcode is widened to short, metrics are requested with flag 1, and no
   * vector is selected. Returns null on failure.
   */
  private GroupResponseDTO getGroupResponseDTO(Cctx cctx, int testRun, Duration dur, byte opcode){
    try {
      GroupRequestDTO reqDTO = new GroupRequestDTO();
      reqDTO.setCctx(cctx);
      reqDTO.setTr(testRun);
      reqDTO.setOpType((short) opcode);
      reqDTO.setDuration(dur);
      reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setReqMetrics((byte)1);
      reqDTO.setSelVector(null);
      TSDBAdapter tsdbAdapter = new TSDBAdapter();
      GroupResponseDTO resDTO = tsdbAdapter.getGroupDTO(reqDTO);
      
      if(ReportUtility.debugLevel > 3){
        logger.debug("getGroupResponseDTO with dto {} ", reqDTO);
        logger.debug("GroupResponseDTO is  {} ", resDTO);
      }
      return resDTO;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * Replaces empty, NaN, marker and negative values in every summary of the response with 0, in
   * place, and returns the same object. Sample arrays are not touched, only the summaries. A
   * response without frequency data is returned unchanged.
   */
  public static DataResponseDTO removeNaNFromTsdbResponseData(DataResponseDTO responseObj)
  {
    try {
      if(responseObj == null || responseObj.getGrpData() == null || responseObj.getGrpData().getMFrequency() == null)
      {
        logger.error("removeNaNFromTsdbResponseData responseObj is {} ", responseObj);
        return responseObj;
      }
      
      List<ResponseGraphData> grpData = responseObj.getGrpData().getMFrequency();
      
      if(grpData != null){
        logger.error("removeNaNFromTsdbResponseData getMFrequency is available");
      }
      
      if(grpData.size() > 0)
      {
        //graph
        for(int i=0;i<grpData.size();i++)
        {
          List<ResponseMetricData> metricsData = grpData.get(i).getData();
          
          if(grpData.size() > 0)
          {
            //single or multi metrics
            for(int j=0;j<metricsData.size();j++)
            {
              SummaryData summ = metricsData.get(j).getSummary(); 
              if(summ != null)
              {
                summ.setMin(removeNanChangeToZero(summ.getMin()));
                summ.setMax(removeNanChangeToZero(summ.getMax()));
                summ.setAvg(removeNanChangeToZero(summ.getAvg()));
                summ.setCount(removeNanChangeToZero(summ.getCount()));
                summ.setStdDev(removeNanChangeToZero(summ.getStdDev()));
                summ.setDiff(removeNanChangeToZero(summ.getDiff()));
                summ.setLastSample(removeNanChangeToZero(summ.getLastSample()));
                summ.setSum(removeNanChangeToZero(summ.getSum()));
              }
            }
          }
        }
      }
      
      return responseObj;
    } catch(Exception e) {
      logger.error("Exception:- ", e);
    }
    return responseObj;
  }
  
  /**
   * Any value isReportEmptyORNaNSample rejects is replaced, so -5 becomes 0 just like NaN.
   */
  public static double removeNanChangeToZero(double val)
  {
    if(TimeBasedDataUtils.isEmptyORNaNSample(val) || val == -1.23456789E08 || isReportEmptyORNaNSample(val))
      val = 0.0;
    
    return val;
  }

  /**
   * Same as getGroupResponseDTO except that reqMetrics is not set, so the request carries whatever
   * default the DTO has.
   */
  public GroupResponseDTO getGroupResponseDTOHtml(Cctx cctx, int testRun, Duration dur, byte opcode){
    try {
      GroupRequestDTO reqDTO = new GroupRequestDTO();
      reqDTO.setCctx(cctx);
      reqDTO.setTr(testRun);
      reqDTO.setOpType((short) opcode);
      reqDTO.setDuration(dur);
      reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
      reqDTO.setSelVector(null);
      TSDBAdapter tsdbAdapter = new TSDBAdapter();
      GroupResponseDTO resDTO = tsdbAdapter.getGroupDTO(reqDTO);
      if(ReportUtility.debugLevel > 3){
        logger.debug("getGroupResponseDTO with dto {} ", reqDTO);
        logger.debug("GroupResponseDTO is  {} ", resDTO);
      }
      return resDTO;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * Builds a one-element graph context for a group and graph id. It finds the first group with
   * that id, fetches its graphs with op type 5 and the group's global id, and fills measure and
   * subject from the matching graph. Returns null when the group list is empty or the group is
   * absent; when the group exists but not the graph, it returns an array whose only element is
   * null.
   */
  public static GraphContext[] getGctxUsingGroupGraphId(Cctx cctx, int testRun, Duration dur, int groupId, int graphId, GroupResponseDTO resDTO, String metaData, String vector) {
    GraphContext gctx[] = null;
    try {
      if (resDTO == null || resDTO.getGroup() == null || !(resDTO.getGroup().size() >= 1)) {
        logger.error("GroupResponseDTO is null  test run {} ", testRun);
        return gctx;
      }
      for (int i = 0; i < resDTO.getGroup().size(); i++) {
        GroupDescriptionCtx groupDescriptionCtx = resDTO.getGroup().get(i);
        if (groupId == resDTO.getGroup().get(i).getMgId()) {
          // The array is created before the graph search, which is why a missing graph yields
          // [null] rather than null.
          gctx = new GraphContext[1];
          GraphResponseDTO graphResponseDTO = getGraphInformation(testRun, cctx, dur, groupDescriptionCtx.getMgId(), groupDescriptionCtx.getGroupName(), (byte) 5, groupDescriptionCtx.getGlbMgId());
          // When the graph list cannot be fetched, the loop moves on to the next group, so another
          // group with the same id could still supply the context.
          if (graphResponseDTO != null && graphResponseDTO.getGraph().size() >= 1) {
            for (int j = 0; j < graphResponseDTO.getGraph().size(); j++) {
              if ((short)graphId == graphResponseDTO.getGraph().get(j).getMetricId()){
                MeasureCtx measure = new MeasureCtx();
                
                measure.setMgType(groupDescriptionCtx.getMetricTypeName());
                measure.setMgTypeId(-1);
                measure.setMg(groupDescriptionCtx.getGroupName());
                measure.setMgId(groupDescriptionCtx.getMgId());
                measure.setMetric(graphResponseDTO.getGraph().get(j).getName());
                measure.setMetricId(graphId);
                measure.setShowTogether((short)0);
                
                GraphContext graphContext = new GraphContext();
                // metaData and vector here decide the tag values: null for both gives every level
                // "All" in mode 2.
                graphContext.setSubject(makeSubjectHtml(groupDescriptionCtx.getHierarchicalComponent(), metaData, vector));
                graphContext.setGlbMetricId(groupDescriptionCtx.getGlbMgId());
                graphContext.setMeasure(measure);
                gctx[0] = graphContext;
                return gctx;
              }
            }
            return gctx;
          }
          logger.error("graphResponseDTO is not correct  for group {} ", groupDescriptionCtx.getGroupName());
        }
      }
      return gctx;
    } catch (Exception e) {
      logger.error("Exception - " , e);
      return null;
    }
  }
  
  /**
   * Turns a hierarchy such as "Tier>Server" into one subject tag per level. Without a vector each
   * tag has value "All" and mode 2; with vector "T1>S1" the tags become Tier=T1 and Server=S1 in
   * mode 1. specificMetaData replaces the hierarchy entirely. A vector with fewer levels than the
   * hierarchy, or a null hierarchy, throws and returns the subject without tags.
   */
  public static SubjectContext makeSubjectHtml(String metadata, String specificMetaData, String specificVector) {
    SubjectContext subject = new SubjectContext();
    try {
      ArrayList<SubjectTags> tags = new ArrayList<SubjectTags>();
      logger.debug(" metadta: {}", metadata);
      String value = "All";
      short mode = 2;
      String arrMeta[] = metadata.split(">");
      String arrVector[] = null;
      
      if(specificMetaData != null)
        arrMeta = specificMetaData.split(">");
        
      if(specificVector != null) {
        arrVector = specificVector.split(">");
        mode = 1;
      }

      for (int i = 0; i < arrMeta.length; i++) {
        SubjectTags sub = new SubjectTags();
        sub.setsMeta(arrMeta[i]);
        sub.setKey(arrMeta[i]);
        
        if(specificVector != null) 
          value = arrVector[i];
        
        sub.setValue(value);
        sub.setsName(value);
        sub.setMode(mode);
        tags.add(sub);
      }
      subject.setTags(tags);
      return subject;
    } catch (Exception e) {
      logger.error("Exception {} ", e);
      return subject;
    }
  }

    /**
     * Builds and sends a TSDB data request for one group and graph of a single-run report, using
     * the request's test run, duration and context. Types 0 to 6 are asked for by default and 7
     * when df is 1, with 15 added when a non-business bucket exists. Average count and counter are
     * -1 here. There is no try block, so failures reach the caller, and NaN summaries are left for
     * getTsdbResponseDataByGroupGraph to clear.
     */
    public static DataResponseDTO getTsdbResponseDataForHTML(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int df, GroupResponseDTO groupResponseDTO, String metaData, String vector) {
        DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
        GraphContext[] gctx = getGctxUsingGroupGraphId(rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration(), groupId, graphId, groupResponseDTO, metaData, vector);

        BucketConfig nonBusinessHours = null;
        if (rptGenReqDTO.getBasic() != null && rptGenReqDTO.getBasic().getNonBusinessHoursId() != null) {
            nonBusinessHours = getNonBusinessHoursBasedOnId(rptGenReqDTO.getPreset().getDuration(), rptGenReqDTO.getBasic().getNonBusinessHoursId(), rptGenReqDTO.getBasic().getZoneId());
        }
        int[] dataFilter;
        // by default pass filters 0 to 6
        dataFilter = new int[]{0, 1, 2, 3, 4, 5, 6};

        //handle if non business hours are configured
        if (nonBusinessHours != null) {
            dataFilter = new int[]{0, 1, 2, 3, 4, 5, 6, 15};
            if (df == 1) {
                dataFilter = new int[]{7, 15};
            }
        } else {
            if (df == 1) {
                dataFilter = new int[]{7};
            }
        }

        DataContext dctx = createDataContext(gctx, null, null, nonBusinessHours);

        tsdbCtx.setDataFilter(dataFilter);
        tsdbCtx.setAppId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setAvgCount(-1);
        tsdbCtx.setAvgCounter(-1);
        tsdbCtx.setCctx(rptGenReqDTO.getCctx());
        tsdbCtx.setClientId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setDuration(rptGenReqDTO.getPreset().getDuration());
        tsdbCtx.setOpType((short) 11);
        tsdbCtx.setTr(rptGenReqDTO.getBasic().getTr());
        tsdbCtx.setDataCtx(dctx);

        CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
        return cavTSDBBridge.getDataDTO(tsdbCtx);
    }

    /**
     * Compare version: the caller supplies test run, duration and context for one measurement, and
     * no non-business bucket is applied. df 1 asks for type 7, any other value for 0 to 6. NaN
     * summaries are not cleared here.
     */
    public static DataResponseDTO getTsdbResponseDataForHTMLForCompare(int groupId, int graphId, int df, GroupResponseDTO groupResponseDTO, String metaData, String vector, int tr, Duration dur, Cctx cctx) {
        GraphContext[] gctx = getGctxUsingGroupGraphId(cctx, tr, dur, groupId, graphId, groupResponseDTO, metaData, vector);

        DataContext dctx = createDataContext(gctx, null, null, null);
        DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();

        // by default pass filters 0 to 6
        int[] dataFilter = {0, 1, 2, 3, 4, 5, 6};
        if (df == 1) {
            dataFilter = new int[]{7};
        }
        tsdbCtx.setDataFilter(dataFilter);
        tsdbCtx.setAppId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setAvgCount(-1);
        tsdbCtx.setAvgCounter(-1);
        tsdbCtx.setCctx(cctx);
        tsdbCtx.setClientId(ReportUtils.APP_CLIENT_ID);
        tsdbCtx.setDuration(dur);
        tsdbCtx.setOpType((short) 11);
        tsdbCtx.setTr(tr);
        tsdbCtx.setDataCtx(dctx);

        CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
        return cavTSDBBridge.getDataDTO(tsdbCtx);
    }
    
    /**
     * Zeroes empty values in every summary of the response, in place, and returns the summary of
     * the last row of the last frequency block. A row without a summary ends the scan and returns
     * null; a response without data returns a fresh empty SummaryData.
     */
    public static SummaryData summaryDataGraphStats(DataResponseDTO responseObj){
       SummaryData summ = new SummaryData();
       try{
        if(responseObj != null && responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null ){
               List<ResponseGraphData> grpData = responseObj.getGrpData().getMFrequency();
                if (grpData != null) {
                    logger.error("summaryDataGraphStats getMFrequency is {} ",grpData);
                }
                if(grpData.size() > 0){
                    for (int i = 0; i < grpData.size(); i++) {
                        List<ResponseMetricData> metricsData = grpData.get(i).getData();
                   
                        if(grpData.size() > 0){
                            for (int j = 0; j < metricsData.size(); j++) {
                                summ = metricsData.get(j).getSummary();
                                if(summ == null){
                                    return summ;
                                }
                                //handle if data is NaN
                                summ.setMin(removeNanChangeToZero(summ.getMin()));
                                summ.setMax(removeNanChangeToZero(summ.getMax()));
                                summ.setAvg(removeNanChangeToZero(summ.getAvg()));
                                summ.setCount(removeNanChangeToZero(summ.getCount()));
                                summ.setStdDev(removeNanChangeToZero(summ.getStdDev()));
                                summ.setDiff(removeNanChangeToZero(summ.getDiff()));
                                summ.setLastSample(removeNanChangeToZero(summ.getLastSample()));
                                summ.setSum(removeNanChangeToZero(summ.getSum()));
                            }
                        }
                    }
            }
        }else{
            logger.error("summaryDataGraphStats responseObj is {} ",responseObj);
        }
        }catch(Exception e){
           logger.error("Exception:- ",e);
        }
       return summ;
    }
    
     /**
      * Returns the percentile array of the last row that has one; rows without percentiles are
      * logged. Null when the response is empty or no row has percentiles.
      */
     public static double[] summaryDataGraphStatsPercentile(DataResponseDTO responseObj){
       double[] percentileDataArr = null;
       try{
        if(responseObj != null && responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null ){
               List<ResponseGraphData> grpData = responseObj.getGrpData().getMFrequency();
                if (grpData != null) {
                    logger.error("summaryDataGraphStatsPercentile getMFrequency is {} ",grpData);
                }
                if(grpData.size() > 0){
                    for (int i = 0; i < grpData.size(); i++) {
                        List<ResponseMetricData> metricsData = grpData.get(i).getData();
                   
                        if(grpData.size() > 0){
                            for (int j = 0; j < metricsData.size(); j++) {
                                if(metricsData.get(j).getPercentile() != null){
                                    percentileDataArr = metricsData.get(j).getPercentile();
                                }else{
                                    logger.error("summaryDataGraphStatsPercentile of percentileDataArr is null");
                                }
                            }
                        }
                    }
            }
        }else{
            logger.error("summaryDataGraphStatsPercentile responseObj is {} ",responseObj);
        }
        }catch(Exception e){
           logger.error("Exception:- ",e);
        }
       return percentileDataArr;
    }

  /*
   * Aggregates per-page rows into overview, bandwidth and network timing tables
   * and writes the result as a JSON file.
   */
  public static void getPagesDataForPerformanceSummary(List<Vector<String>> vecCmdOut_productList,
        int arrayPer, List<Long> durationList, boolean isForOverView, String jsonFilePath,
        ReportGenerationRequestDTO rptGenReqDto) {
    // Holds one list per table, each list having one entry per run, before they are flattened into
    // finalDataMap.
    Map<String, Object> newpPagesTablesData = new HashMap<>();

    List<Map<String, Object>> processedOverViewData = null;
    List<Object> processedOverViewDataList = new ArrayList<>();

    List<Map<String, Object>> processedBandwidthData = null;
    List<Object> processedBandwidthDataList = new ArrayList<>();

    List<Map<String, Object>> processedNetworkTimingData = null;
    List<Object> processedNetworkTimingDataList = new ArrayList<>();
    List<String> noteDataList = new ArrayList<String>();

    //for multiple runs
    String msrName = null;
    try {
      String txTimeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String noOfDec = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
      int decimalPoint = Integer.parseInt(noOfDec);
      // Overwrites the static decimal setting used by other builders.
      ReportDataUtility.decimalValFormKeyword = decimalPoint;
      Vector<String> vecCmdOut_product = null;
      // One pass per run. Each vector holds comma-separated lines: a header of column names, then
      // one line per page. durationList and, for compare reports, the measurement list are indexed
      // with the same d, so the three lists must line up.
      for (int d = 0; d < vecCmdOut_productList.size(); d++) {//run
        vecCmdOut_product = vecCmdOut_productList.get(d);
        if(rptGenReqDto.getCompare() != null && rptGenReqDto.getCompare().getMsrInfo() != null) {
          msrName = rptGenReqDto.getCompare().getMsrInfo()[d].getMsrName();
        }

        // With 5 percentiles the overview row has 25 cells; fillOverViewData reads up to index 23.
        String[][] overViewData = new String[vecCmdOut_product.size()][12 + arrayPer + 8];

        //Overview-only report keeps the full width so every column read later exists
        if (isForOverView) {
          overViewData = new String[vecCmdOut_product.size()][12 + arrayPer + 8];
        }

        String[][] bandwidthData = new String[vecCmdOut_product.size()][18];

        String[][] networkTimingData = new String[vecCmdOut_product.size()][23];

        String[] columnNameArray = null;

        // Run duration in seconds, the divisor for every per-second rate below.
        double reportDuration = Double.parseDouble(rptUtilsBean.convertMilliSecToSecs(durationList.get(d)));
        //index from where data in overviewData 2d array is filled upto length of the column
        int columnLenForOverview = 9 + arrayPer + 4;//+4 fo'total', 'sec', 'hr','day' columns in 'Overview' section
        if (isForOverView) {
          columnLenForOverview = 9 + arrayPer;
        }
        //index from where data in bandwidthData 2d array is filled upto length of the column
        int columnLenForBandwidth = columnLenForOverview + 8;//+8 fo'sec', 'hr', 'day' columns for both bytes sent and recieved in 'Bandwidth' section

        double totalOfCountTotal = 0;
        double totalOfCountPerSec = 0;
        double totalOfCountPerHour = 0;
        double totalOfCountPerDay = 0;
        double totalErrorCount = 0;
        double totalOfRuntimeAvg = 0;
        double totalOfRuntimeMin = Double.MAX_VALUE;
        double totalOfRuntimeMax = Double.MIN_VALUE;
        //Store stdDev data of a column as per row and send column data to calculate its standard deviation
        String stdDevArray[] = new String[vecCmdOut_product.size() - 1];
        HashMap<String, double[]> percentileTotal = new HashMap<String, double[]>();
        HashMap<String, Double> segmentationTotal = new HashMap<String, Double>();

        double totalOfByteSentTotal = 0;
        double totalOfByteSentPerSec = 0;
        double totalOfByteSentPerMin = 0;
        double totalOfByteSentPerHour = 0;
        double totalOfByteSentPerDay = 0;
        double totalOfByteSentAvg = 0;
        double totalOfByteSentMin = Double.MAX_VALUE;
        double totalOfByteSentMax = Double.MIN_VALUE;
        double totalOfByteReceviedTotal = 0;
        double totalOfByteReceviedPerSec = 0;
        double totalOfByteReceviedPerMin = 0;
        double totalOfByteReceviedPerHour = 0;
        double totalOfByteReceviedPerDay = 0;
        double totalOfByteReceviedAvg = 0;
        double totalOfByteReceviedMin = Double.MAX_VALUE;
        double totalOfByteReceviedMax = Double.MIN_VALUE;

        double totalOfDnsTimeTotal = 0;
        double totalOfDnsTimeAvg = 0;
        double totalOfDnsTimeMin = Double.MAX_VALUE;
        double totalOfDnsTimeMax = Double.MIN_VALUE;

        double totalOfConnTimeTotal = 0;
        double totalOfConnTimeAvg = 0;
        double totalOfConnTimeMin = Double.MAX_VALUE;
        double totalOfConnTimeMax = Double.MIN_VALUE;

        double totalOfSendTimeTotal = 0;
        double totalOfSendTimeAvg = 0;
        double totalOfSendTimeMin = Double.MAX_VALUE;
        double totalOfSendTimeMax = Double.MIN_VALUE;

        double totalOfServerBusyTimeTotal = 0;
        double totalOfServerBusyTimeAvg = 0;
        double totalOfServerBusyTimeMin = Double.MAX_VALUE;
        double totalOfServerBusyTimeMax = Double.MIN_VALUE;

        double totalOfRecTimeTotal = 0;
        double totalOfRecTimeAvg = 0;
        double totalOfRecTimeMin = Double.MAX_VALUE;
        double totalOfRecTimeMax = Double.MIN_VALUE;

        double totalOfTimeOfFirstTotal = 0;
        double totalOfTimeOfFirstAvg = 0;
        double totalOfTimeToFirstMin = Double.MAX_VALUE;
        double totalOfTimeToFirstMax = Double.MIN_VALUE;

        double totalOfTimeToLastTotal = 0;
        double totalOfTimeToLastAvg = 0;
        double totalOfTimeToLastMin = Double.MAX_VALUE;
        double totalOfTimeToLastMax = Double.MIN_VALUE;

        // This return is inside the run loop, so a run with only a header, or none, ends the whole
        // method and no pagesData.json is written.
        if (vecCmdOut_product == null || vecCmdOut_product.size() <= 1)//nothing beyond the header row
        {
          return;
        }

        // Page rows r are stored at index r-1, and the extra pass with row equal to the size
        // writes the Total row into the last index. With a header and 2 pages, the pages go to 0
        // and 1 and Total to 2.
        for (int row = 0; row <= vecCmdOut_product.size(); row++)//row index has been increased to fill the last row containing 'Total'
        {
          // colCount is the output cell, apart from the input column col. The synthetic rate cells
          // are written with col-- so the same input column is read again while colCount moves on:
          // input 1 goes to cell 1, input 2 to cell 2, cells 3 to 5 are rates, and input 3 lands
          // in cell 6.
          int colCount = 0;
          double perSec = -1, perMin = -1, perHour = -1;
          double totalValForOverview = -1;

          double tot_dns_dur = 0;
          double tot_conn_dur = 0;
          double tot_send_time = 0;
          double tot_server_busy_time = 0;
          double tot_rcv_time = 0;

          double total_time_to_first_bytes = 0;
          double total_time_to_last_bytes = 0;

          if (row == 0)//first row holds the column names
          {
            columnNameArray = rptUtilsBean.split(vecCmdOut_product.get(row), ",");
            // A header with one column or none ends the whole method without output.
            if (columnNameArray.length <= 1) {
              return;
            }
          }
          else//retrieves rows data
          {
            String updatedSecval = null;
            String rowDataArray[] = null;

            for (int col = 0; col < columnNameArray.length; col++)//retrieves data from each column
            {
              String columnName = columnNameArray[col].trim();

              if (row == vecCmdOut_product.size())//row contains 'Total'
              {
                if (columnName.equals("pagename")) {
                  // A header plus 1 page gives "Total (1 entry)"; a header plus 3 pages gives
                  // "Total (3 entries)".
                  String text = "Total (" + (vecCmdOut_product.size() - 1);
                  if (vecCmdOut_product.size() == 2) {
                    text = text + " entry)";
                  }
                  else {
                    text = text + " entries)";
                  }
                  overViewData[row - 1][0] = text;
                  bandwidthData[row - 1][0] = text;
                  networkTimingData[row - 1][0] = text;
                }
                else if (col > 0 && col < columnLenForOverview) //will fill data in total column excluding 'Key' column first column in overViewData 2d array
                {
                  // Cells 3, 4 and 5 of the Total row carry the summed per-second, per-hour and
                  // per-day hit rates.
                  if (colCount == 3) {
                    overViewData[row - 1][colCount] = totalOfCountPerSec + "";
                    col--;
                  }
                  else if (colCount == 4) {
                    overViewData[row - 1][colCount] = totalOfCountPerHour + "";
                    col--;
                  }
                  else if (colCount == 5) {
                    overViewData[row - 1][colCount] = totalOfCountPerDay + "";
                    col--;
                  }
                  else {
                    if (!columnName.equals("top_url_lists")) {
                      overViewData[row - 1][colCount] = "-";
                    }

                    if (columnName.equals("urlhits")) {
                      overViewData[row - 1][colCount] = totalOfCountTotal + "";
                    }
                    else if (columnName.equals("errorcounts")) {
                      overViewData[row - 1][colCount] = totalErrorCount + "";
                    }
                    else if (columnName.equals("error_percentage")) {
                      // Total error percentage is total errors over total hits; 5 errors in 200
                      // hits gives 2.5.
                      overViewData[row - 1][colCount] = (totalErrorCount / totalOfCountTotal) * 100 + "";
                    }
                    else if (columnName.equals("run_time_mean")) {
                      // Hit-weighted mean: each page's mean times its hits, summed and divided by
                      // total hits.
                      overViewData[row - 1][colCount] = ((totalOfRuntimeAvg / totalOfCountTotal)) + "";
                    }
                    else if (columnName.equals("run_time_min")) {
                      overViewData[row - 1][colCount] = (totalOfRuntimeMin) + "";
                    }
                    else if (columnName.equals("run_time_max")) {
                      overViewData[row - 1][colCount] = totalOfRuntimeMax + "";
                    }
                    else if (columnName.equals("run_time_stddev")) {
                      overViewData[row - 1][colCount] = (ReportUtils.calculateStdDev(stdDevArray)) + "";
                    }
                    else if (columnName.startsWith("RUNTIME_PERCENTILES")) {
                      // The percentile is parsed from the column name, so RUNTIME_PERCENTILES_P90
                      // computes the 90th percentile over the page values collected for that
                      // column.
                      overViewData[row - 1][colCount] = (ReportUtils.calculatePercentile(percentileTotal.get(columnName), Double.parseDouble(columnName.replace("RUNTIME_PERCENTILES_P", "")))) + "";
                    }
                    else if (columnName.startsWith("RUNTIME_SEGMENTATION")) {
                      // Segmentation fills two cells: in the Total row, the share of all hits as a
                      // percentage and then as a fraction; in page rows, the input percentage and
                      // then the matching hit count.
                      double valueWithoutPer = segmentationTotal.get(columnName) / totalOfCountTotal;
                      overViewData[row - 1][colCount] = (valueWithoutPer) * 100 + "";
                      colCount++;
                      overViewData[row - 1][colCount] = valueWithoutPer + "";
                    }
                    else {
                      overViewData[row - 1][colCount] = "-";
                    }
                  }
                  // colCount drops back to 0 at the end of the section and the increment below
                  // makes it 1, so the next table starts at cell 1, with cell 0 holding the page
                  // name.
                  if (col == columnLenForOverview - 1) {
                    colCount = 0;
                  }
                }
                else if (col >= columnLenForOverview && col < columnLenForBandwidth && !isForOverView)//will fill data in total column for each column excluding 'BYTES' column first column in bandwidthData 2d array
                {
                  // Bandwidth cell 2 is a placeholder, cells 3 to 6 are the sent-byte rates per
                  // second, minute, hour and day, and cells 11 to 14 are the received-byte rates.
                  if (colCount == 2) {
                    bandwidthData[row - 1][colCount] = "-";
                    col--;
                  }
                  else if (colCount == 3) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerSec + "";
                    col--;
                  }
                  else if (colCount == 4) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerMin + "";
                    col--;
                  }
                  else if (colCount == 5) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerHour + "";
                    col--;
                  }
                  else if (colCount == 6) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerDay + "";
                    col--;
                  }
                  else if (colCount == 11) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerSec + "";
                    col--;
                  }
                  else if (colCount == 12) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerMin + "";
                    col--;
                  }
                  else if (colCount == 13) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerHour + "";
                    col--;
                  }
                  else if (colCount == 14) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerDay + "";
                    col--;
                  }
                  else if (columnName.equals("tot_bytes_sent")) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentTotal + "";
                  }
                  else if (columnName.equals("avg_bytes_sent")) {
                    // Averages in the Total row are the sums of avg × total divided by the summed
                    // totals, weighted like the runtime mean.
                    bandwidthData[row - 1][colCount] = ((totalOfByteSentAvg / totalOfByteSentTotal)) + "";
                  }
                  else if (columnName.equals("min_bytes_sent")) {
                    bandwidthData[row - 1][colCount] = (totalOfByteSentMin) + "";
                  }
                  else if (columnName.equals("max_bytes_sent")) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentMax + "";
                  }
                  else if (columnName.equals("tot_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedTotal + "";
                  }
                  else if (columnName.equals("avg_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = (totalOfByteReceviedAvg / totalOfByteReceviedTotal) + "";
                  }
                  else if (columnName.equals("min_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = (totalOfByteReceviedMin) + "";
                  }
                  else if (columnName.equals("max_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedMax + "";
                  }
                  if (col == columnLenForBandwidth - 1) {
                    colCount = 0;
                  }
                }
                else if (col >= columnLenForBandwidth && !isForOverView)//will fill data in total column for each column of filled network timing
                {
                  // Network timing cell 2 is a placeholder; every named column below takes the
                  // next cell.
                  if (colCount == 2) {
                    networkTimingData[row - 1][colCount] = "-";
                    col--;
                  }
                  else if (columnName.equals("avg_dns_dur")) {
                    networkTimingData[row - 1][colCount] = (totalOfDnsTimeAvg / totalOfDnsTimeTotal) + "";
                  }
                  else if (columnName.equals("min_dns_dur")) {
                    networkTimingData[row - 1][colCount] = (totalOfDnsTimeMin) + "";
                  }
                  else if (columnName.equals("max_dns_dur")) {
                    networkTimingData[row - 1][colCount] = totalOfDnsTimeMax + "";
                  }
                  else if (columnName.equals("avg_conn_dur")) {
                    networkTimingData[row - 1][colCount] = (totalOfConnTimeAvg / totalOfConnTimeTotal) + "";
                  }
                  else if (columnName.equals("min_conn_dur")) {
                    networkTimingData[row - 1][colCount] = totalOfConnTimeMin + "";
                  }
                  else if (columnName.equals("max_conn_dur")) {
                    networkTimingData[row - 1][colCount] = totalOfConnTimeMax + "";
                  }
                  else if (columnName.equals("avg_send_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfSendTimeAvg / totalOfSendTimeTotal) + "";
                  }
                  else if (columnName.equals("min_send_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfSendTimeMin) + "";
                  }
                  else if (columnName.equals("max_send_time")) {
                    networkTimingData[row - 1][colCount] = totalOfSendTimeMax + "";
                  }
                  else if (columnName.equals("avg_server_busy_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfServerBusyTimeAvg / totalOfServerBusyTimeTotal) + "";
                  }
                  else if (columnName.equals("min_server_busy_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfServerBusyTimeMin) + "";
                  }
                  else if (columnName.equals("max_server_busy_time")) {
                    networkTimingData[row - 1][colCount] = totalOfServerBusyTimeMax + "";
                  }
                  else if (columnName.equals("avg_rcv_time")) {
                    networkTimingData[row - 1][colCount] = ((totalOfRecTimeAvg / totalOfRecTimeTotal)) + "";
                  }
                  else if (columnName.equals("min_rcv_time")) {
                    networkTimingData[row - 1][colCount] = totalOfRecTimeMin + "";
                  }
                  else if (columnName.equals("max_rcv_time")) {
                    networkTimingData[row - 1][colCount] = totalOfRecTimeMax + "";
                  }
                  else if (columnName.equals("avg_time_to_first_bytes")) {
                    networkTimingData[row - 1][colCount] = ((totalOfTimeOfFirstAvg / totalOfTimeOfFirstTotal)) + "";
                  }
                  else if (columnName.equals("min_time_to_first_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToFirstMin + "";
                  }
                  else if (columnName.equals("max_time_to_first_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToFirstMax + "";
                  }
                  else if (columnName.equals("avg_time_to_last_bytes")) {
                    networkTimingData[row - 1][colCount] = ((totalOfTimeToLastAvg / totalOfTimeToLastTotal)) + "";
                  }
                  else if (columnName.equals("min_time_to_last_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToLastMin + "";
                  }
                  else if (columnName.equals("max_time_to_last_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToLastMax + "";
                  }
                  else {
                    //columns not shown in the table do not advance colCount
                    continue;
                  }
                }
              }
              else//data row
              {
                // Each page line is split once, on the first column that needs it.
                if (rowDataArray == null) {
                  rowDataArray = rptUtilsBean.split(vecCmdOut_product.get(row), ",");
                }

                //replacing value having starting with '-' by 0
                if (rowDataArray[col] != null) {
                  // Values that look like negative numbers, such as -3.5, are replaced by 0 before
                  // any parsing.
                  if (Pattern.matches("^-[0-9]*(.[0-9]+)?$", rowDataArray[col])) {
                    rowDataArray[col] = "0";

                  }
                }

                if(columnName.equals("pagename")) {
                  if (msrName != null) {
                    // Compare reports suffix the page name with the measurement, so Login in run2
                    // becomes "Login run2" in all three tables.
                    overViewData[row - 1][col] = rowDataArray[col] + " " + msrName;
                    bandwidthData[row - 1][col] = rowDataArray[col] + " " + msrName;
                    networkTimingData[row - 1][col] = rowDataArray[col] + " " + msrName;
                  } else {
                    overViewData[row - 1][col] = rowDataArray[col];
                    bandwidthData[row - 1][col] = rowDataArray[col];
                    networkTimingData[row - 1][col] = rowDataArray[col];
                  }
                }
                else if (col > 0 && col < columnLenForOverview) {
                  if (colCount == 3) {
                    // Hits over seconds: 600 hits in 300 s gives 2 per second, then 7200 per hour
                    // and 172800 per day.
                    perSec = Double.parseDouble(overViewData[row - 1][1]) / reportDuration;
                    totalOfCountPerSec += perSec;
                    overViewData[row - 1][colCount] = perSec + "";
                    col--;
                  } else if (colCount == 4) {
                    perHour = perSec * 60 * 60;
                    totalOfCountPerHour += perHour;
                    overViewData[row - 1][colCount] = perHour + "";
                    col--;
                  } else if (colCount == 5) {
                    totalOfCountPerDay += perHour * 24;
                    overViewData[row - 1][colCount] = perHour * 24 + "";
                    col--;
                  } else {
                    double valueDouble = 0;
                    if (!columnName.equals("top_url_lists")) {
                      // The URL list column is text, so it is copied without parsing and counts as
                      // 0.
                      valueDouble = Double.parseDouble(rowDataArray[col].trim());
                    }

                    if (columnName.equals("urlhits")) {
                      totalOfCountTotal = totalOfCountTotal + valueDouble;//calculated total
                      //Save value to calculate total and 'RUNTIME_SEGMENTATION_',like columnName
                      totalValForOverview = valueDouble;
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    } else if (columnName.equals("errorcounts")) {
                      totalErrorCount = totalErrorCount + valueDouble;
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    } else if (columnName.equals("run_time_mean")) {
                      //convert value as per the user selected time unit
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                      // Input column 1 is read as the page's hits to weight the mean, so the CSV
                      // must have urlhits second.
                      totalOfRuntimeAvg += (valueDouble * (Double.parseDouble(rowDataArray[1].trim())));
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                    } else if (columnName.equals("run_time_min")) {
                      //convert value as per the user selected time unit
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                      totalOfRuntimeMin = ((totalOfRuntimeMin > valueDouble) ? valueDouble : totalOfRuntimeMin);
                    } else if (columnName.equals("run_time_max")) {
                      //convert value as per the user selected time unit
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                      totalOfRuntimeMax = totalOfRuntimeMax > valueDouble ? totalOfRuntimeMax : valueDouble;
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                    } else if (columnName.equals("run_time_stddev")) {
                      //Store stdDev value of a row in a string array
                      stdDevArray[row - 1] = rowDataArray[col].trim();
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    } else if (columnName.startsWith("RUNTIME_PERCENTILES")) {
                      if (percentileTotal.get(columnName) != null) {
                        //convert value as per the user selected time unit
                        valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                        double value[] = percentileTotal.get(columnName);
                        value[row - 1] = valueDouble;
                        percentileTotal.put(columnName, value);
                      } else {
                        //convert value as per the user selected time unit
                        valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                        double valueArray[] = new double[vecCmdOut_product.size() - 1];
                        valueArray[row - 1] = valueDouble;
                        percentileTotal.put(columnName, valueArray);
                      }
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                    } else if (columnName.startsWith("RUNTIME_SEGMENTATION")) {
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                      colCount++;
                      //Calculate the column value
                      double titleValue = ((totalValForOverview) * valueDouble) / 100;
                      overViewData[row - 1][colCount] = titleValue + "";
                      if (segmentationTotal.get(columnName) != null) {
                        double value = segmentationTotal.get(columnName);
                        segmentationTotal.put(columnName, value + titleValue);
                      } else {
                        segmentationTotal.put(columnName, titleValue);
                      }
                    } else {
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    }
                  }

                  if (col == columnLenForOverview - 1) {
                    colCount = 0;
                  }
                }
                else if (col >= columnLenForOverview && col < columnLenForBandwidth && !isForOverView){
                  if (colCount == 2) {
                    // The placeholder cell copies input column 2 whatever the current column is,
                    // then col-- repeats the current column.
                    bandwidthData[row - 1][colCount] = rowDataArray[2].trim();
                    col--;
                  }
                  else if (colCount == 3) {
                    // Sent bytes in cell 1 over the run seconds: 3,000,000 bytes in 300 s gives
                    // 10,000 per second.
                    perSec = Double.parseDouble(bandwidthData[row - 1][1]) / reportDuration;
                    totalOfByteSentPerSec += perSec;
                    bandwidthData[row - 1][colCount] = perSec + "";
                    col--;
                  }
                  else if (colCount == 4) {
                    perMin = perSec * 60;
                    totalOfByteSentPerMin += perMin;
                    bandwidthData[row - 1][colCount] = perMin + "";
                    col--;
                  }
                  else if (colCount == 5) {
                    perHour = perMin * 60;
                    totalOfByteSentPerHour += perHour;
                    bandwidthData[row - 1][colCount] = perHour + "";
                    col--;
                  }
                  else if (colCount == 6) {
                    totalOfByteSentPerDay += perHour * 24;
                    bandwidthData[row - 1][colCount] = perHour * 24 + "";
                    col--;
                  }
                  else if (colCount == 11) {
                    // updatedSecval is the raw bytes-received value captured at cell 10 earlier in
                    // this row. When it is absent, the already-written cell 10 is read instead. The
                    // received rates in cells 11 to 14 follow the same sec, min, hour, day chain
                    // as the sent rates in cells 3 to 6.
                    if (updatedSecval != null) {
                      perSec = Double.parseDouble(updatedSecval) / reportDuration;
                    }
                    else {
                      perSec = Double.parseDouble(bandwidthData[row - 1][10]) / reportDuration;
                    }
                    totalOfByteReceviedPerSec += perSec;
                    bandwidthData[row - 1][colCount] = perSec + "";
                    col--;
                  }
                  else if (colCount == 12) {
                    perMin = perSec * 60;
                    totalOfByteReceviedPerMin += perMin;
                    bandwidthData[row - 1][colCount] = perMin + "";
                    col--;
                  }
                  else if (colCount == 13) {
                    perHour = perMin * 60;
                    totalOfByteReceviedPerHour += perHour;
                    bandwidthData[row - 1][colCount] = perHour + "";
                    col--;
                  }
                  else if (colCount == 14) {
                    totalOfByteReceviedPerDay += perHour * 24;
                    bandwidthData[row - 1][colCount] = perHour * 24 + "";
                    col--;
                  }
                  else {
                    double valueDouble = Double.parseDouble(rowDataArray[col].trim());

                    if (columnName.equals("tot_bytes_sent")) {
                      totalOfByteSentTotal += valueDouble;
                    }
                    else if (columnName.equals("avg_bytes_sent")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteSentAvg += (Double.parseDouble(bandwidthData[row - 1][1]) * valueDouble);
                    }
                    else if (columnName.equals("min_bytes_sent")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteSentMin = (totalOfByteSentMin > valueDouble) ? valueDouble : totalOfByteSentMin;
                    }
                    else if (columnName.equals("max_bytes_sent")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteSentMax = totalOfByteSentMax > valueDouble ? totalOfByteSentMax : valueDouble;
                    }
                    else if (columnName.equals("tot_bytes_rcd")) {
                      totalOfByteReceviedTotal += valueDouble;
                    }
                    else if (columnName.equals("avg_bytes_rcd")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      // Received-byte averages are weighted by cell 10, the page's total received
                      // bytes.
                      totalOfByteReceviedAvg += (Double.parseDouble(bandwidthData[row - 1][10].trim()) * valueDouble);
                    }
                    else if (columnName.equals("min_bytes_rcd")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteReceviedMin = (totalOfByteReceviedMin > valueDouble) ? valueDouble : totalOfByteReceviedMin;
                    }
                    else if (columnName.equals("max_bytes_rcd")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteReceviedMax = totalOfByteReceviedMax > valueDouble ? totalOfByteReceviedMax : valueDouble;
                    }

                    if (colCount == 10) {
                      //keep the raw bytes received value for the per-second calculation
                      updatedSecval = rowDataArray[col].trim();
                    }

                    bandwidthData[row - 1][colCount] = String.valueOf(valueDouble);
                  }

                  if (col == columnLenForBandwidth - 1) {
                    colCount = 0;
                  }
                }
                else {
                  // Total columns are consumed without taking an output cell (continue skips
                  // colCount++); their value weights the avg column of the same kind, so in the
                  // CSV each tot_ column must come before its avg_ column.
                  if (columnName.equals("tot_dns_dur") && !isForOverView) {
                    tot_dns_dur = Double.parseDouble(rowDataArray[col].trim());
                    totalOfDnsTimeTotal += tot_dns_dur;
                    continue;
                  }
                  else if (columnName.equals("tot_conn_dur") && !isForOverView) {
                    tot_conn_dur = Double.parseDouble(rowDataArray[col].trim());
                    totalOfConnTimeTotal += tot_conn_dur;
                    continue;
                  }
                  else if (columnName.equals("tot_send_time") && !isForOverView) {
                    tot_send_time = Double.parseDouble(rowDataArray[col].trim());
                    totalOfSendTimeTotal += tot_send_time;
                    continue;
                  }
                  else if (columnName.equals("tot_server_busy_time") && !isForOverView) {
                    tot_server_busy_time = Double.parseDouble(rowDataArray[col].trim());
                    totalOfServerBusyTimeTotal += tot_server_busy_time;
                    continue;
                  }
                  else if (columnName.equals("tot_rcv_time") && !isForOverView) {
                    tot_rcv_time = Double.parseDouble(rowDataArray[col].trim());
                    totalOfRecTimeTotal += tot_rcv_time;
                    continue;
                  }
                  else if (columnName.equals("total_time_to_first_bytes") && !isForOverView) {
                    total_time_to_first_bytes = Double.parseDouble(rowDataArray[col].trim());
                    totalOfTimeOfFirstTotal += total_time_to_first_bytes;
                    continue;
                  }
                  else if (columnName.equals("total_time_to_last_bytes") && !isForOverView) {
                    total_time_to_last_bytes = Double.parseDouble(rowDataArray[col].trim());
                    totalOfTimeToLastTotal += total_time_to_last_bytes;
                    continue;
                  }
                  else if (col >= columnLenForBandwidth && !isForOverView) {

                    double valueDouble = Double.parseDouble(rowDataArray[col].trim());

                    if (columnName.equals("avg_dns_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      // Example: avg 20 ms over 50 ms of total DNS time adds 1000, later divided
                      // by the summed DNS time.
                      totalOfDnsTimeAvg += (valueDouble * tot_dns_dur);
                    }
                    else if (columnName.equals("min_dns_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfDnsTimeMin = (totalOfDnsTimeMin > valueDouble) ? valueDouble : totalOfDnsTimeMin;
                    }
                    else if (columnName.equals("max_dns_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfDnsTimeMax = totalOfDnsTimeMax > valueDouble ? totalOfDnsTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_conn_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfConnTimeAvg += (valueDouble * tot_conn_dur);
                    }
                    else if (columnName.equals("min_conn_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfConnTimeMin = (totalOfConnTimeMin > valueDouble) ? valueDouble : totalOfConnTimeMin;
                    }
                    else if (columnName.equals("max_conn_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfConnTimeMax = totalOfConnTimeMax > valueDouble ? totalOfConnTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_send_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfSendTimeAvg += (valueDouble * tot_send_time);
                    }
                    else if (columnName.equals("min_send_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfSendTimeMin = (totalOfSendTimeMin > valueDouble) ? valueDouble : totalOfSendTimeMin;
                    }
                    else if (columnName.equals("max_send_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfSendTimeMax = totalOfSendTimeMax > valueDouble ? totalOfSendTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_server_busy_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfServerBusyTimeAvg += (valueDouble * tot_server_busy_time);
                    }
                    else if (columnName.equals("min_server_busy_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit
                      totalOfServerBusyTimeMin = (totalOfServerBusyTimeMin > valueDouble) ? valueDouble : totalOfServerBusyTimeMin;
                    }
                    else if (columnName.equals("max_server_busy_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfServerBusyTimeMax = totalOfServerBusyTimeMax > valueDouble ? totalOfServerBusyTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_rcv_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfRecTimeAvg += (valueDouble * tot_rcv_time);
                    }
                    else if (columnName.equals("min_rcv_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfRecTimeMin = (totalOfRecTimeMin > valueDouble) ? valueDouble : totalOfRecTimeMin;
                    }
                    else if (columnName.equals("max_rcv_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfRecTimeMax = totalOfRecTimeMax > valueDouble ? totalOfRecTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_time_to_first_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeOfFirstAvg += (valueDouble * total_time_to_first_bytes);
                    }
                    else if (columnName.equals("min_time_to_first_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToFirstMin = (totalOfTimeToFirstMin > valueDouble) ? valueDouble : totalOfTimeToFirstMin;
                    }
                    else if (columnName.equals("max_time_to_first_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToFirstMax = totalOfTimeToFirstMax > valueDouble ? totalOfTimeToFirstMax : valueDouble;
                    }
                    else if (columnName.equals("avg_time_to_last_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToLastAvg += (valueDouble * total_time_to_last_bytes);
                    }
                    else if (columnName.equals("min_time_to_last_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToLastMin = (totalOfTimeToLastMin > valueDouble) ? valueDouble : totalOfTimeToLastMin;
                    }
                    else if (columnName.equals("max_time_to_last_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToLastMax = totalOfTimeToLastMax > valueDouble ? totalOfTimeToLastMax : valueDouble;
                    }

                    // As in bandwidth, cell 2 copies input column 2 and the current column is read
                    // again.
                    if (colCount == 2) {
                      networkTimingData[row - 1][colCount] = rowDataArray[2].trim();
                      col--;
                    }
                    else {
                      networkTimingData[row - 1][colCount] = String.valueOf(valueDouble);
                    }
                  }
                }
              }
              colCount++;
            }
          }
        }

        // The fill methods turn rows into maps and drop the Total rows, so the totals computed
        // above are not written.
        processedOverViewData = fillOverViewData(overViewData);
        processedOverViewDataList.add(processedOverViewData);

        processedBandwidthData = fillBandwidthData(bandwidthData);
        processedBandwidthDataList.add(processedBandwidthData);

        processedNetworkTimingData = fillNetworkTimingData(networkTimingData);
        processedNetworkTimingDataList.add(processedNetworkTimingData);

      }

      newpPagesTablesData.put("overviewData", processedOverViewDataList);
      newpPagesTablesData.put("bandwidthData", processedBandwidthDataList);
      newpPagesTablesData.put("networkTimingData", processedNetworkTimingDataList);

      // Flattens the per-run lists into one list per table, keeping run order, so a compare report
      // lists all pages of run 1 first.
      List<Map<String, Object>> overViewmergedList = new ArrayList<>();
      Map<String, Object> finalDataMap = new LinkedHashMap<>();

      // Merge overviewData
      Object overviewObj = newpPagesTablesData.get("overviewData");
      if (overviewObj instanceof List) {
        for (Object obj : (List<?>) overviewObj) {
          for (Object innerObj : (List<?>) obj) {
            if (innerObj instanceof Map) {
              overViewmergedList.add((Map<String, Object>) innerObj);
            }
          }
        }
      }
      finalDataMap.put("overviewData", overViewmergedList);


      List<Map<String, Object>> bandWidthMergedList = new ArrayList<>();

      // Merge bandwidthData
      Object bandWidthObj = newpPagesTablesData.get("bandwidthData");
      if (bandWidthObj instanceof List) {
        for (Object obj : (List<?>) bandWidthObj) {
          for (Object innerObj : (List<?>) obj) {
            if (innerObj instanceof Map) {
              bandWidthMergedList.add((Map<String, Object>) innerObj);
            }
          }
        }
      }
      finalDataMap.put("bandwidthData", bandWidthMergedList);

      List<Map<String, Object>> networkTimingMergedList = new ArrayList<>();

      // Merge networkTimingData
      Object networkTimingObj = newpPagesTablesData.get("networkTimingData");
      if (networkTimingObj instanceof List) {
        for (Object obj : (List<?>) networkTimingObj) {
          for (Object innerObj : (List<?>) obj) {
            if (innerObj instanceof Map) {
              networkTimingMergedList.add((Map<String, Object>) innerObj);
            }
          }
        }
      }
      finalDataMap.put("networkTimingData", networkTimingMergedList);

      // Adding noteDataList
      if(rptGenReqDto.getCompare() != null && rptGenReqDto.getCompare().getMsrInfo() != null) {
        for (int m=0; m < rptGenReqDto.getCompare().getMsrInfo().length; m++) {
          String transactionMsg = ServiceUtils.getConfiguredDDRPctInScenario(rptGenReqDto.getCompare().getMsrInfo()[m].getTr());
          noteDataList.add("Note : " + transactionMsg);
        }
      }else {
        String transactionMsg = ServiceUtils.getConfiguredDDRPctInScenario(rptGenReqDto.getBasic().getTr());
        noteDataList.add("Note : " + transactionMsg);
      }            
      finalDataMap.put("noteData", noteDataList);
      // Write the final merged map to a JSON file
      String fileName = "pagesData.json";
      // The output directory is created if needed, and an existing pagesData.json is overwritten.
      writeJsonToFile(jsonFilePath, fileName, finalDataMap);
    } catch (Exception e) {
      logger.error("Error coming to make pages data", e);
    }
  }

  /**
   * Converts network timing rows into maps, skipping "Total" rows.
   * @param data
   * @return List<Map<String, Object>>
   */
  private static List<Map<String, Object>> fillNetworkTimingData(String data[][]) {
    // Cell 2 is the placeholder and is not written; cells 1, 3 and 4 and then every following cell
    // map to fixed keys, so the column layout above must not change without this list.
    List<Map<String, Object>> tmpNetData = new ArrayList<Map<String, Object>>();
    for (String row[] : data) {
      if (row[0] != null && row[0].startsWith("Total")) {
        continue;
      }
      Map<String, Object> pageNetTimeData = new HashMap<String, Object>();
      pageNetTimeData.put("pageName", row[0]);
      pageNetTimeData.put("avg", row[1]);
      pageNetTimeData.put("min", row[3]);
      pageNetTimeData.put("max", row[4]);
      pageNetTimeData.put("ctAvg", row[5]);
      pageNetTimeData.put("ctMin", row[6]);
      pageNetTimeData.put("ctMax", row[7]);
      pageNetTimeData.put("stAvg", row[8]);
      pageNetTimeData.put("stMin", row[9]);
      pageNetTimeData.put("stMax", row[10]);
      pageNetTimeData.put("rbtAvg", row[11]);
      pageNetTimeData.put("rbtMin", row[12]);
      pageNetTimeData.put("rbtMax", row[13]);
      pageNetTimeData.put("rtAvg", row[14]);
      pageNetTimeData.put("rtMin", row[15]);
      pageNetTimeData.put("rtMax", row[16]);
      pageNetTimeData.put("tfAvg", row[17]);
      pageNetTimeData.put("tfMin", row[18]);
      pageNetTimeData.put("tfMax", row[19]);
      pageNetTimeData.put("tlAvg", row[20]);
      pageNetTimeData.put("tlMin", row[21]);
      pageNetTimeData.put("tlMax", row[22]);
      tmpNetData.add(pageNetTimeData);
    }
    return tmpNetData;
  }

  /**
   * Converts bandwidth rows into maps, skipping "Total" rows.
   * @param data
   * @return List<Map<String, Object>>
   */
  private static List<Map<String, Object>> fillBandwidthData(String data[][]) {
    // Cell 2 is the placeholder and is skipped; cells 10 to 17 hold the received-byte figures.
    List<Map<String, Object>> tmpBandWidth = new ArrayList<Map<String, Object>>();
    for (String row[] : data) {
      if (row[0] != null && row[0].startsWith("Total")) {
        continue;
      }
      Map<String, Object> pageBandWidth = new HashMap<String, Object>();
      pageBandWidth.put("pageName", row[0]);
      pageBandWidth.put("total", row[1]);
      pageBandWidth.put("oneS", row[3]);
      pageBandWidth.put("oneMin", row[4]);
      pageBandWidth.put("oneH", row[5]);
      pageBandWidth.put("oneD", row[6]);
      pageBandWidth.put("avg", row[7]);
      pageBandWidth.put("min", row[8]);
      pageBandWidth.put("max", row[9]);

      pageBandWidth.put("totalRec", row[10]);
      pageBandWidth.put("oneSRec", row[11]);
      pageBandWidth.put("oneMinRec", row[12]);
      pageBandWidth.put("oneHRec", row[13]);
      pageBandWidth.put("oneDRec", row[14]);
      pageBandWidth.put("avgRec", row[15]);
      pageBandWidth.put("minRec", row[16]);
      pageBandWidth.put("maxRec", row[17]);

      tmpBandWidth.add(pageBandWidth);
    }
    return tmpBandWidth;
  }

  /**
   * Converts overview rows into maps, skipping "Total" rows.
   * @param data
   * @return List<Map<String, Object>>
   */
  private static List<Map<String, Object>> fillOverViewData(String data[][]) {
    // Cell 2 is skipped, and five percentile cells at 12 to 16 are assumed. Segmentation reads
    // cells 17, 19, 21 and 23, the percentage cell of each pair, and skips the count cells in
    // between.
    List<Map<String, Object>> tmpOverViewData = new ArrayList<Map<String, Object>>();
    for (String row[] : data) {
      if (row[0] != null && row[0].startsWith("Total")) {
        continue;
      }
      Map<String, Object> pageOverViewData = new HashMap<String, Object>();
      pageOverViewData.put("pageName", row[0]);
      pageOverViewData.put("total", row[1]);
      pageOverViewData.put("oneS", row[3]);
      pageOverViewData.put("oneH", row[4]);
      pageOverViewData.put("oneD", row[5]);

      pageOverViewData.put("totalError", row[6]);
      pageOverViewData.put("percentage", row[7]);
      pageOverViewData.put("avg", row[8]);
      pageOverViewData.put("min", row[9]);
      pageOverViewData.put("max", row[10]);
      pageOverViewData.put("stdDev", row[0].contains("Total") ? "-" : row[11]);
      pageOverViewData.put("p50", row[0].contains("Total") ? "-" : row[12]);
      pageOverViewData.put("p80", row[0].contains("Total") ? "-" : row[13]);
      pageOverViewData.put("p90", row[0].contains("Total") ? "-" : row[14]);
      pageOverViewData.put("p95", row[0].contains("Total") ? "-" : row[15]);
      pageOverViewData.put("p99", row[0].contains("Total") ? "-" : row[16]);

      pageOverViewData.put("less1k", row[17]);
      pageOverViewData.put("less3k", row[19]);
      pageOverViewData.put("less5k", row[21]);
      pageOverViewData.put("grt5k", row[23]);
      tmpOverViewData.add(pageOverViewData);
    }
    return tmpOverViewData;
  }

  /**
   * Reads a text file into a list of lines using the platform default charset. Returns null when
   * the file does not exist or the read fails before the list is created, and an empty list for an
   * empty file.
   */
  public static ArrayList<String> getContentFromFile(String path) {
    ArrayList<String> contentArr = null;
    File file = null;
    FileReader fileread = null;
    BufferedReader buffread = null;
    String line = null;
    try {
      if (ReportUtility.debugLevel > 0) logger.debug("getContentFromFile path = " + path);
      file = new File(path);
      if (file.exists()) {
        contentArr = new ArrayList<String>();
        fileread = new FileReader(path);
        buffread = new BufferedReader(fileread);

        while ((line = buffread.readLine()) != null) {
          contentArr.add(line);
        }
        if (contentArr.isEmpty()) {
          logger.error("getContentFromFile file is empty and size of contentArr is -" + contentArr.size());
        }
      } else {
        logger.error("getContentFromFile path - " + path + " is not exists");
      }
    } catch (Exception e) {
      logger.error("getContentFromFile Exception -" + e);
    } finally {
      try {
        // Closing the buffered reader also closes the file reader under it, so only one is closed.
        if (buffread != null) buffread.close();
        else if (fileread != null) fileread.close();
      } catch (Exception e) {
        logger.error("getContentFromFile Exception -" + e);
      }
      file = null;
      fileread = null;
      buffread = null;
      line = null;
    }

    return contentArr;

  }

  /**
   * This method get schedule DURATION in format Time
   * @param testRunNumber
   * @param userName
   * @return
   */
  public static String getDurationPhaseTime(int testRunNumber, String userName) {

    // Finds the DURATION phase of the test run's schedule. TIME returns the HH:MM:SS text as
    // written; SESSIONS below 60, for example 5, returns "00:05:00", and a larger count returns
    // null. The scenario is opened in mode 2 from the test run folder, and phases are the
    // "|"-separated entries of SCHEDULE.
    Properties p = new Properties();
    String scenarioName = Scenario.getScenarioName(testRunNumber);
    String s[] = scenarioName.split("/");
    String scenName = "TestRun/" + testRunNumber + "/" + s[s.length - 1];
    StringBuffer errMsg = new StringBuffer();
    FileBean fileBean = new FileBean("2", userName, 156);
    scenName = openScenByMode(fileBean, "2", scenName, String.valueOf(testRunNumber));
    p = fileBean.getKeyValues(scenName, errMsg);

    String scheduleStr = p.getProperty("SCHEDULE");
    String[] scheduleArr = scheduleStr.split("\\|");
    String time = null;
    for (int i = 0; i < scheduleArr.length; i++) {
      String[] schArr = scheduleArr[i].trim().split(" ");
      // Tokens are split on single spaces; token 2 is the phase type, token 3 its mode and token 4
      // its value.
      if (schArr[2].equals("DURATION")) {
        if (schArr[3].equals("TIME")) {
          time = schArr[4];
          break;
        } else if (schArr[3].equals("SESSIONS")) {
          int session = Integer.parseInt(schArr[4]);
          if (session % 60 == session) {
            time = "00:" + (session >= 10 ? session : ("0" + session)) + ":00";
          }
          break;

        }

      }

    }
    return time;

  }

  /**
   * Reads the test run's scenario settings and returns text tables for the overview: STYPE,
   * SCHEDULE rows with group details and session pacing, the phase texts keyed by group name or
   * ALL for advanced schedules, and PAGE_THINK_TIME sentences. Returns null on any failure.
   */
  public static HashMap<String, String[][]> getOverviewDataForPerformanceSummary(int testRunNumber, String userName) {
    Properties p = new Properties();
    try {
      String scenarioName = Scenario.getScenarioName(testRunNumber);
      String s[] = scenarioName.split("/");
      String scenName = "TestRun/" + testRunNumber + "/" + s[s.length - 1];
      StringBuffer errMsg = new StringBuffer();
      FileBean fileBean = new FileBean("2", userName, 156);
      scenName = openScenByMode(fileBean, "2", scenName, String.valueOf(testRunNumber));
      p = fileBean.getKeyValues(scenName, errMsg);

      HashMap<String, String[][]> reportData = new HashMap<String, String[][]>();

      String STYPE[][] = new String[1][1];
      STYPE[0][0] = p.getProperty("STYPE");
      reportData.put("STYPE", STYPE);

      String StypeForMixedMode = STYPE[0][0];
      int columnStype = 0;
      // Mixed mode adds a group type column, shifting every later column by one.
      if (StypeForMixedMode.equals("MIXED_MODE"))
        columnStype = 1;
      //for simple schedule type 
      if (p.getProperty("SCHEDULE_TYPE").equals("SIMPLE")) {
        String sgrpString = p.getProperty("SGRP");
        String[] sgrpStringArr = sgrpString.split("\\|");

        String[][] scheduleArr = new String[sgrpStringArr.length][];
        for (int j = 0; j < sgrpStringArr.length; j++) {
          // Simple schedule rows have 12 cells plus the type column: group info up to cell 5,
          // phase texts from cell 6, and session pacing in the last cell.
          String[] schInnerArr = new String[12 + columnStype];
          String sgrpDataArr[] = sgrpStringArr[j].split(" ");

          groupInfoArr(schInnerArr, sgrpDataArr, p, sgrpStringArr);

          String[] phaseDataArr = new String[sgrpDataArr.length];
          // Scheduled by group, each group has its own phases; otherwise every group shows the ALL
          // phases.
          if (p.getProperty("SCHEDULE_BY").equals("GROUP")) {
            phaseDataArr = getPhaseData(schInnerArr[0], p);
          } else {
            phaseDataArr = getPhaseData("ALL", p);
          }

          for (int k = 0; k < phaseDataArr.length; k++) {
            schInnerArr[6 + columnStype + k] = phaseDataArr[k];
          }

          schInnerArr[(schInnerArr.length - 1)] = getGroupWiseSessionPacing(sgrpDataArr, p);

          scheduleArr[j] = schInnerArr;

        }

        reportData.put("SCHEDULE", scheduleArr);

      } else if (p.getProperty("SCHEDULE_TYPE").equals("ADVANCED")) {
        String sgrpString = p.getProperty("SGRP");
        String[] sgrpStringArr = sgrpString.split("\\|");

        String[][] scheduleArr = new String[sgrpStringArr.length][];

        HashMap<String, String[]> phaseData = new HashMap<String, String[]>();
        boolean isGroup = false;
        if (p.getProperty("SCHEDULE_BY").equals("GROUP"))
          isGroup = true;
        for (int i = 0; i < sgrpStringArr.length; i++) {
          // Advanced rows have 7 cells plus the type column, with no phases; the phases go under
          // separate keys below.
          String[] schInnerArr = new String[7 + columnStype];
          String sgrpDataArr[] = sgrpStringArr[i].split(" ");

          groupInfoArr(schInnerArr, sgrpDataArr, p, sgrpStringArr);
          schInnerArr[(schInnerArr.length - 1)] = getGroupWiseSessionPacing(sgrpDataArr, p);
          scheduleArr[i] = schInnerArr;
          if (isGroup)
            phaseData.put(schInnerArr[0], getPhaseData(schInnerArr[0], p));
        }
        // Scheduled by scenario, a single ALL entry holds the phases for every group.
        if (!isGroup)
          phaseData.put("ALL", getPhaseData("ALL", p));
        reportData.put("SCHEDULE", scheduleArr);

        Set<String> keys = phaseData.keySet();
        Iterator itr = keys.iterator();

        String key;
        while (itr.hasNext()) {
          key = (String) itr.next();
          // Each phase list is wrapped as a one-row table under its key, next to STYPE and
          // SCHEDULE in the same map.
          String phase2DArr[][] = { phaseData.get(key) };
          reportData.put(key, phase2DArr);
        }

      }

      //For page think time and override think time

      String pageThinkTime = p.getProperty("G_PAGE_THINK_TIME");
      String pageOverrideThinkTime = p.getProperty("G_OVERRIDE_RECORDED_THINK_TIME");

      // Entries read "group page mode value [to]" with values in milliseconds.
      ArrayList<String> pageThinkTimeList = strArrtoArrayList(pageThinkTime.split("\\|"));
      ArrayList<String> pageOverrideThinkTimeList = strArrtoArrayList(pageOverrideThinkTime.split("\\|"));

      for (int i = 0; i < pageThinkTimeList.size(); i++) {
        String[] thinkTimeTmpArr = pageThinkTimeList.get(i).split(" ");
        float fromPageThinkTime = 0;
        float toPageThinkTime = 0;
        // Modes 1 and 2 convert one value to seconds and mode 3 a range: "G1 P1 2 3000" becomes
        // "G1 P1 2 3.0".
        if (thinkTimeTmpArr[2].equals("1") || thinkTimeTmpArr[2].equals("2")) {
          fromPageThinkTime = Float.parseFloat(thinkTimeTmpArr[3]) / 1000;

          thinkTimeTmpArr[3] = String.valueOf(fromPageThinkTime);
        } else if (thinkTimeTmpArr[2].equals("3")) {
          fromPageThinkTime = Float.parseFloat(thinkTimeTmpArr[3]) / 1000;
          toPageThinkTime = Float.parseFloat(thinkTimeTmpArr[4]) / 1000;
          thinkTimeTmpArr[3] = String.valueOf(fromPageThinkTime);
          thinkTimeTmpArr[4] = String.valueOf(toPageThinkTime);
        }
        pageThinkTimeList.set(i, rptUtilsBean.strArrayToStr(thinkTimeTmpArr, " "));

        // Drops the first override entry for the same group and page when the page sets its own
        // think time, or when it has none and the override is mode 0 or 1, so the page's own
        // setting is what gets reported.
        for (int j = 0; j < pageOverrideThinkTimeList.size(); j++) {

          String[] overrideThinkTimeTmpArr = pageOverrideThinkTimeList.get(j).split(" ");
          if ((thinkTimeTmpArr[0].equals(overrideThinkTimeTmpArr[0]) && thinkTimeTmpArr[1].equals(overrideThinkTimeTmpArr[1])
              && !thinkTimeTmpArr[2].equals("0"))
              || ((thinkTimeTmpArr[0].equals(overrideThinkTimeTmpArr[0]) && thinkTimeTmpArr[1].equals(overrideThinkTimeTmpArr[1])
                  && thinkTimeTmpArr[2].equals("0")
                  && ((overrideThinkTimeTmpArr[2].equals("0") || overrideThinkTimeTmpArr[2].equals("1")))))) {
            pageOverrideThinkTimeList.remove(j);
            break;

          }
        }
      }

      //Made pageThinkTime in sentence
      for (int k = 0; k < pageThinkTimeList.size(); k++) {
        // Example: "G1 P1 2 3.0" becomes "G1 P1 Constant think time of 3.0 seconds". Entries with
        // more than 4 tokens are treated as mode 3 ranges.
        String[] tmpArr = pageThinkTimeList.get(k).split(" ");
        String parseStr = tmpArr[0] + " " + tmpArr[1] + " ";
        if (tmpArr.length <= 4) {
          if (tmpArr[2].equals("0")) {
            parseStr += "No page think time";
          } else if (tmpArr[2].equals("1")) {
            parseStr += "Random (Internet type distribution) think time with median of " + tmpArr[3] + " seconds";
          } else if (tmpArr[2].equals("2")) {
            parseStr += "Constant think time of " + tmpArr[3] + " seconds";
          } else if (tmpArr[2].equals("4")) {
            parseStr += "Custom think time returned by C method " + tmpArr[3];
          }
        } else {
          if (tmpArr[2].equals("3")) {
            parseStr += "Random (Uniform distribution) think time from " + tmpArr[3] + " to " + tmpArr[4] + " seconds";
          }
        }

        pageThinkTimeList.set(k, parseStr);
      }

      //set page overrideThinktime in sentence
      for (int index = 0; index < pageOverrideThinkTimeList.size(); index++) {
        String[] tmpOverArr = pageOverrideThinkTimeList.get(index).split(" ");
        String parseOverStr = tmpOverArr[0] + " " + tmpOverArr[1] + " ";

        // Override modes: 0 for the recorded time, 2 for a multiplier, and 3 for a percentage
        // range; entries with only group and page also mean the recorded time.
        if (tmpOverArr.length <= 4) {
          if (tmpOverArr.length > 2) {

            if (tmpOverArr[2].equals("0")) {
              parseOverStr += "Use recorded think time";
            } else if (tmpOverArr[2].equals("2")) {
              parseOverStr += "Use recorded think time multiplied by " + tmpOverArr[3];
            }
          } else {
            parseOverStr += "Use recorded think time";
          }
        } else {
          if (tmpOverArr[2].equals("3")) {
            parseOverStr += "Used random percentage of recorded think time from minimum " + tmpOverArr[3] + "% to " + tmpOverArr[4] + "%";
          }
        }
        pageOverrideThinkTimeList.set(index, parseOverStr);

      }

      // Remaining overrides follow the think time sentences, and each sentence is split back into
      // words, so every output row is an array of words the page has to rejoin.
      pageThinkTimeList.addAll(pageOverrideThinkTimeList);
      String pageThinkTimeTmpArr[] = rptUtilsBean.convertArrayListToStrArray(pageThinkTimeList);

      String pageThinkTimeInnerArr[] = null;
      String pageThinkTimeArr[][] = new String[pageThinkTimeTmpArr.length][];

      for (int i = 0; i < pageThinkTimeArr.length; i++) {
        pageThinkTimeInnerArr = pageThinkTimeTmpArr[i].split(" ");
        pageThinkTimeArr[i] = pageThinkTimeInnerArr;
      }
      reportData.put("PAGE_THINK_TIME", pageThinkTimeArr);

      return reportData;
    } catch (Exception e) {
      logger.error("Exception-", e);
    }
    return null;
  }

  /**
   * This method display groups wise session pacing on performance summary sub-page
   * @param sgrpDataArr
   * @param p
   * @return String
   */
  public static String getGroupWiseSessionPacing(String sgrpDataArr[], Properties p) {
    // Describes session pacing for one group from G_SESSION_PACING entries "group mode type value
    // [to]". An ALL entry applies until an entry for the group itself is found, which ends the
    // scan; later entries are not read. Values are whole seconds by integer division: "G1 1 2 1000
    // 5000" becomes "After the previous session ends with a random (Uniform  distribution) delay
    // of 1 to 5 seconds", and 2500 ms shows as 2.
    String sesPacingStr = p.getProperty("G_SESSION_PACING");
    String[] sesPacingArr = sesPacingStr.split("\\|");

    String result = "";

    for (int i = 0; i < sesPacingArr.length; i++) {
      String[] dataArr = sesPacingArr[i].split(" ");
      // Returns an empty string when no entry matches the group or ALL.
      if (dataArr[0].equals(sgrpDataArr[0]) || dataArr[0].equals("ALL")) {
        if (dataArr[1].equals("0")) {
          result = "As soon as previous session ends";
        }

        else if (dataArr[1].equals("1")) {
          result = "After the previous session ends ";
          int time;
          if (dataArr[2].equals("0")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "with fixed delay of " + time + " seconds";
          } else if (dataArr[2].equals("1")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "with a random (Internet type distribution) average delay of " + time + " seconds";
          } else if (dataArr[2].equals("2")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            int toTime = Integer.parseInt(dataArr[4]) / 1000;
            result += "with a random (Uniform  distribution) delay of " + time + " to " + toTime + " seconds";
          }

        }

        else if (dataArr[1].equals("2")) {
          result = "Once every interval ";
          int time;
          if (dataArr[2].equals("0")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "at fixed intervals of " + time + " seconds";
          } else if (dataArr[2].equals("1")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            result += "at random (Internet type distribution) average intervals of " + time + " seconds";
          } else if (dataArr[2].equals("2")) {
            time = Integer.parseInt(dataArr[3]) / 1000;
            int toTime = Integer.parseInt(dataArr[4]) / 1000;
            result += "at random (Uniform distribution) intervals of " + time + " to " + toTime + " seconds";
          }

        }

        if (dataArr[0].equals(sgrpDataArr[0]))
          break;
      }

    }
    return result;

  }

  public static ArrayList<String> strArrtoArrayList(String arr[]) {
    ArrayList<String> arrList = new ArrayList<String>();
    for (int i = 0; i < arr.length; i++) {
      arrList.add(arr[i]);
    }
    return arrList;
  }
	/**
	 * Fills the group columns of a schedule row from SGRP tokens: name, optional type, tokens 3
	 * and 5, user or session figure, percentage, and target. The type column is added when token 2
	 * is not NA. In percentage mode token 6 is a percentage of a total; otherwise it is a count
	 * and its share of all groups is computed. Returns the same array, or null on failure.
	 */
	public static String[] groupInfoArr(String[] schInnerArr, String[] sgrpDataArr, Properties p, String[] sgrpStringArr) {
		try {
			String StypeinMixedMode = "";
			int columnStypeIndex = 0;
			if (!sgrpDataArr[2].equals("NA")) {
				if (sgrpDataArr[2].equals("FIX_CONCURRENT_USERS")) {
					StypeinMixedMode = " user";
					// The plural follows token 6 itself, so a group at 25 percent reads "users"
					// even when the derived count is 1.
					if ((int) Double.parseDouble(sgrpDataArr[6]) > 1)
						StypeinMixedMode = " users";
				} else if (sgrpDataArr[2].equals("FIX_SESSION_RATE")) {
					StypeinMixedMode = " session";
					if ((int) Double.parseDouble(sgrpDataArr[6]) > 1)
						StypeinMixedMode = " sessions";
				} else {
					StypeinMixedMode = "";
				}
				columnStypeIndex = 1;
			}
			schInnerArr[0] = sgrpDataArr[0]; // group name
			if (columnStypeIndex == 1)
				schInnerArr[columnStypeIndex] = sgrpDataArr[2]; // group type
			schInnerArr[1 + columnStypeIndex] = sgrpDataArr[3];
			schInnerArr[2 + columnStypeIndex] = sgrpDataArr[5];

			// fill "Number of User" in HTML Report
			int targetUser = -1;
			if (p.getProperty("PROF_PCT_MODE") != null) {
				if (!p.getProperty("PROF_PCT_MODE").equals("NUM") && !p.getProperty("PROF_PCT_MODE").equals("NUM_AUTO")) {
					int numUser = 0;
					// For advanced schedules the total is the sum of the RAMP_UP counts of every
					// phase; for simple ones it is TARGET_RATE under a fixed session rate, else
					// NUM_USERS.
					if (p.getProperty("SCHEDULE_TYPE").equals("ADVANCED")) {
						String schString = p.getProperty("SCHEDULE");
						String[] schStringArr = schString.split("\\|");
						for (int i = 0; i < schStringArr.length; i++) {
							String[] phaseDataArr = schStringArr[i].split(" ");
							if (phaseDataArr[2].equals("RAMP_UP")) {
								numUser = numUser + Integer.parseInt(phaseDataArr[3]);
							}
						}
					} else {
						if (p.getProperty("STYPE").equals("FIX_SESSION_RATE")) {
							numUser = Integer.parseInt(p.getProperty("TARGET_RATE"));
							targetUser = numUser;
						} else {
							numUser = Integer.parseInt(p.getProperty("NUM_USERS"));
						}
					}
					// Example: token 6 "25" with 200 users gives 50, the truncated result of
					// calNumUser.
					schInnerArr[3 + columnStypeIndex] = calNumUser(sgrpDataArr[6], numUser) + StypeinMixedMode;
					schInnerArr[4 + columnStypeIndex] = ReportUtils.getTrimValueDouble(Double.parseDouble(sgrpDataArr[6]), 2) + "%";
				} else {
					// Count modes: groups of 30 and 10 give 75 percent and 25 percent.
					float percent = calPercentage(sgrpDataArr[6], sgrpStringArr);
					schInnerArr[3 + columnStypeIndex] = sgrpDataArr[6]+ StypeinMixedMode;
					schInnerArr[4 + columnStypeIndex] = ReportUtils.getTrimValueDouble(percent,2) + "%";
				}

			} else
			{
				float percentInCaseScript = calPercentage(sgrpDataArr[6], sgrpStringArr);
				schInnerArr[3 + columnStypeIndex] = sgrpDataArr[6]+ StypeinMixedMode;
				schInnerArr[4 + columnStypeIndex] = ReportUtils.getTrimValueDouble(percentInCaseScript,2) + "%";
			}
			// add target user only in case of Fix Session Rate
			if (targetUser >= 0)
				schInnerArr[5 + columnStypeIndex] = String.valueOf(targetUser);
			else
				schInnerArr[5 + columnStypeIndex] = "-";

			return schInnerArr;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return null;
		}

	}

	/**
	 * Opens the scenario so that FileBean can read its keys. Mode 3 copies a saved profile over a
	 * default scenario file and opens that; any other mode opens the test run's own copy when
	 * testRun is set, else the scenario by name. Returns the name to read from, or null on
	 * failure.
	 */
	private static String openScenByMode(FileBean fileBean, String scenMode, String scenName, String testRun) {
		try {
			StringBuffer errMsg = new StringBuffer("");
			if (scenMode.equals("3")) {
				String scenarioName = scenName.substring(scenName.lastIndexOf("/") + 1, scenName.length());
				String defaultScenSetting = "/default/default/." + scenarioName;
				String scenarioProfileFilePath = Config.getValue("scenarioProfilePath");
				scenarioProfileFilePath = Config.getWorkPath() + "/" + scenarioProfileFilePath;
				String strSrcFile = scenarioProfileFilePath + "/" + scenName + ".ssp";
				String strDestFile = Config.getValueWithPath("scenarioPath") + defaultScenSetting;

				// From the scen directory delete the same file
				File fileDestScen = new File(strDestFile + ".conf");
				// The destination file is deleted and recreated empty before the profile is copied
				// into it.
				fileDestScen.delete();
				fileDestScen.createNewFile();
				// copy the profile file into the scenario directory
				rptUtilsBean.copyToFile(strSrcFile, strDestFile + ".conf");
				fileBean.openScenFile(defaultScenSetting, false, errMsg, true, scenName, "dorrerio");
				scenName = defaultScenSetting;
			} else {
				if (testRun.equals("") || testRun.equals("-1"))
					fileBean.openScenFile(scenName, false, errMsg);
				else {
					fileBean.openTestRunScenFile(scenName, errMsg);
				}
			}

			return scenName;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return null;
		}
	}

	/**
	 * Builds readable phase texts for one group, or ALL, from SCHEDULE. A simple schedule gives
	 * one text per phase, prefixed with its type; an advanced schedule gives one line per phase of
	 * type, token 1 and text, with brackets and commas removed. Returns null on failure.
	 */
	public static String[] getPhaseData(String grpName, Properties p) {
		try {

			ArrayList<String> phaseData = new ArrayList<String>();
			String schString = p.getProperty("SCHEDULE");
			String[] schStringArr = schString.split("\\|"); // parsing the schedule data, one phase per entry
			ArrayList<String> phaseDataAdv = new ArrayList<String>();
			boolean isAdvance = false;
			if (p.getProperty("SCHEDULE_TYPE").equals("ADVANCED")) {
				isAdvance = true;
			}
			for (int i = 0; i < schStringArr.length; i++) {
				// startsWith only prefilters; the exact token check below keeps G1 from matching
				// G10.
				if (schStringArr[i].startsWith(grpName)) {
					String[] phaseDataArr = schStringArr[i].split(" ");
					if (phaseDataArr[0].equals(grpName)) {
						// In advanced mode the phase type and token 1 go first, so the joined line
						// reads like "RAMP_UP P2 10 user in 00:01:00(HH:MM:SS) (Linearly)".
						if (isAdvance) {
							phaseData.add(phaseDataArr[2]);
							phaseData.add(phaseDataArr[1]);
						}
						if (phaseDataArr[2].equals("START")) {

							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";
							if (phaseDataArr[3] != null) {
								if (phaseDataArr[3].equals("IMMEDIATELY")) {
									str = str + "IMMEDIATELY";
								} else if (phaseDataArr[3].equals("AFTER") && phaseDataArr[4].equals("TIME")) {
									str = str + "After " + phaseDataArr[5] + " (HH:MM:SS)";
								} else if (phaseDataArr[3].equals("AFTER") && phaseDataArr[4].equals("GROUP")) {
									if (phaseDataArr.length > 6)
										str = str + "After group " + phaseDataArr[5] + " in " + phaseDataArr[6] + "(HH:MM:SS)";
									else
										str = str + "After group " + phaseDataArr[5] + " finishes";
								}
							}
							phaseData.add(str);
						} else if (phaseDataArr[2].equals("RAMP_UP")) {

							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";
							if (phaseDataArr[4].equals("IMMEDIATELY")) {
								str = str + phaseDataArr[4];
							} else if (phaseDataArr[4].equals("STEP")) {
								str = str + "Ramp up " + phaseDataArr[3] + " user " + phaseDataArr[5] + " user in every " + phaseDataArr[6] + " (HH:MM:SS)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("LINEARLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + "(HH:MM:SS) (Linearly)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("RANDOMLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + "(HH:MM:SS) (Randomly)";
							} else if (phaseDataArr[4].equals("RATE") && phaseDataArr[7].equals("LINEARLY")) {
								// Rate units: M means minute, H means hour, and anything else
								// second.
								String time = "second";
								if (phaseDataArr[6].equals("M"))
									time = "minute";
								else if (phaseDataArr[6].equals("H"))
									time = "hour";

								str = str + phaseDataArr[5] + " user per " + time + "(Lineraly)";
							} else if (phaseDataArr[4].equals("RATE") && phaseDataArr[7].equals("RANDOMLY")) {
								String time = "second";
								if (phaseDataArr[6].equals("M"))
									time = "minute";
								else if (phaseDataArr[6].equals("H"))
									time = "hour";

								str = str + phaseDataArr[5] + " user per " + time + "(RANDOMLY)";
							} else if (phaseDataArr[4].equals("TIME_SESSIONS")) {
								String stepStr = "";
								if (phaseDataArr[6].equals("1"))
									stepStr = " duration using steps of " + phaseDataArr[7] + " seconds";
								else if (phaseDataArr[6].equals("2"))
									stepStr = " duration using " + phaseDataArr[7] + " steps";

								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS)" + stepStr;
							}

							phaseData.add(str);
						} else if (phaseDataArr[2].equals("STABILIZATION")) {
							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";

							if (phaseDataArr[3].equals("TIME")) {
								String Stabalize = phaseDataArr[4];
								// A stabilization time written as 0 shows as 00:00:00.
								if (Stabalize.equals("0"))
									Stabalize = "00:00:00";

								str = str + "Stabilize for " + Stabalize + " (HH:MM:SS)";
							}
							phaseData.add(str);
						} else if (phaseDataArr[2].equals("DURATION")) {
							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";

							if (phaseDataArr[3].equals("TIME")) {
								str = str + phaseDataArr[4] + "(HH:MM:SS)";
							} else if (phaseDataArr[3].equals("INDEFINITE"))
								str = str + "Indefinite";
							else if (phaseDataArr[3].equals("SESSIONS")) {
								String perUserSessionStr = ".";

								// A sixth token of 1 marks sessions run per user; otherwise the
								// text ends with a period.
								if (phaseDataArr.length > 5 && phaseDataArr[5].equals("1"))
									perUserSessionStr = " (Run Per User Session)";

								str = str + phaseDataArr[4] + " sessions" + perUserSessionStr;
							}
							phaseData.add(str);
						} else if (phaseDataArr[2].equals("RAMP_DOWN")) {
							String str = "";
							if (!isAdvance)
								str = phaseDataArr[2] + " ";
							if (phaseDataArr[4].equals("IMMEDIATELY")) {
								str = str + "Immediately";
							} else if (phaseDataArr[4].equals("STEP")) {
								str = str + "Ramp down " + phaseDataArr[3] + " user " + phaseDataArr[5] + " user in every " + phaseDataArr[6] + " (HH:MM:SS)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("LINEARLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS) duration (Linearly)";
							} else if (phaseDataArr[4].equals("TIME") && phaseDataArr[6].equals("RANDOMLY")) {
								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS) duration (Randomly)";
							} else if (phaseDataArr[4].equals("TIME_SESSIONS")) {
								String stepStr = "";
								if (phaseDataArr[6].equals("1"))
									stepStr = " duration using steps of " + phaseDataArr[7] + " seconds";
								else if (phaseDataArr[6].equals("2"))
									stepStr = " duration using " + phaseDataArr[7] + " steps";

								str = str + phaseDataArr[3] + " user in " + phaseDataArr[5] + " (HH:MM:SS)" + stepStr;
							}
							phaseData.add(str);
						}
					}
					if (isAdvance) {
						// toString gives "[A, B, C]"; removing the brackets and commas leaves "A B
						// C". Commas inside the phase text are removed as well.
						String phaseStr = phaseData.toString();
						phaseStr = phaseStr.replace("[", "");
						phaseStr = phaseStr.replace("]", "");
						phaseStr = phaseStr.replace(",", "");
						phaseDataAdv.add(phaseStr);
						phaseData.clear();
					}
				}
			}

			Object[] objArr = null;
			if (isAdvance) {
				objArr = phaseDataAdv.toArray();
			} else
				objArr = phaseData.toArray();

			// Copies the collected texts into a String array of the same length.
			return Arrays.copyOf(objArr, objArr.length, String[].class);
		} catch (Exception e) {
			logger.error("Exception-", e);
			return null;
		}
	}

	/**
	 * Share of one group in the sum of token 6 over all groups: 30 of 30 + 10 gives 75.0. A
	 * failure to parse gives 0; an all-zero sum divides by zero in float and gives NaN or
	 * infinity.
	 */
	public static float calPercentage(String userORSessNum, String[] sgrpStringArr) {
		try {
			float userORSessSum = (float) 0.0;
			for (int i = 0; i < sgrpStringArr.length; i++) {
				String[] sgrpDataArr = sgrpStringArr[i].split(" ");
				userORSessSum += Float.parseFloat(sgrpDataArr[6]);
			}
			return (Float.parseFloat(userORSessNum) / userORSessSum) * 100;
		} catch (Exception e) {
			logger.error("Exception-", e);
			return 0.0f;
		}
	}

	/**
	 * Percentage of a total, truncated toward zero: "33.3" of 10 gives 3.
	 */
	public static int calNumUser(String percent, int totalUser) {
		try {
			return (int) (Float.parseFloat(percent) / 100.0F * totalUser);
		} catch (Exception e) {
			logger.error("Exception-", e);
			return 0;
		}
	}

	/**
	 * Single-run summary of one group and graph, using the first group response; the summary is
	 * that of the last row, after empty values are zeroed. Null when the query fails.
	 */
	public static SummaryData getSummaryDataByGroupGraph(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int dataFilter, List<GroupResponseDTO> groupResponseDTOList) {
		SummaryData summaryData = null;
		try {
			GroupResponseDTO groupResponseDTO = null;
			try {
				groupResponseDTO = groupResponseDTOList.get(0);	
				DataResponseDTO responseObj = getTsdbResponseDataForHTML(rptGenReqDTO, groupId, graphId, dataFilter, groupResponseDTO, null, null);
				summaryData = summaryDataGraphStats(responseObj);
			} catch (Exception e) {
				logger.error("Error in getSummaryDataByGroupGraph - ", e);
			}
			return summaryData;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return summaryData;
		}	
	}
	
	/**
	 * Compare version: the caller passes the measurement's group response, test run, duration and
	 * context; null on failure.
	 */
	public static SummaryData getSummaryDataByGroupGraphForCompare(int groupId, int graphId, int dataFilter, GroupResponseDTO groupResponseDTO, int tr, Duration dur, Cctx cctx) {
		SummaryData summaryData = null;
		try {
			try {
				DataResponseDTO responseObj = getTsdbResponseDataForHTMLForCompare(groupId, graphId, dataFilter, groupResponseDTO, null, null, tr, dur, cctx);
				summaryData = summaryDataGraphStats(responseObj);
			} catch (Exception e) {
				logger.error("Error in getSummaryDataByGroupGraphForComapre - ", e);
			}
			return summaryData;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return summaryData;
		}	
	}
	
	/**
	 * Percentile array of the last row that has one, for a single run; pass dataFilter 1 to ask
	 * for percentile data.
	 */
	public static double[] getPercentileDataByGroupGraph(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int dataFilter, GroupResponseDTO groupResponseDTO) {
		double [] percentialData = null;
		try {
			try {
				DataResponseDTO responseObj = getTsdbResponseDataForHTML(rptGenReqDTO, groupId, graphId, dataFilter, groupResponseDTO, null, null);
				percentialData = summaryDataGraphStatsPercentile(responseObj);
			} catch (Exception e) {
				logger.error("Error in getPercentileDataByGroupGraph - ", e);
			}
			return percentialData;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return percentialData;
		}	
	}	
	/**
	 * Queries one group and graph for a single run and zeroes empty summary values before
	 * returning; null when the query throws.
	 */
	public static DataResponseDTO getTsdbResponseDataByGroupGraph(ReportGenerationRequestDTO rptGenReqDTO, int groupId, int graphId, int dataFilter, GroupResponseDTO groupResponseDTO, String metaData, String vector) {
		DataResponseDTO responseObj = null;
		try {
			try {
				responseObj = getTsdbResponseDataForHTML(rptGenReqDTO, groupId, graphId, dataFilter, groupResponseDTO, metaData, vector);
				removeNaNFromTsdbResponseData(responseObj);
			} catch (Exception e) {
				logger.error("Error in getTsdbResponseDataByGroupGraph - ", e);
			}
			return responseObj;
		} catch (Exception e) {
			logger.error("Exception e :", e);
			return responseObj;
		}	
	}
	
	/**
	 * Builds the HTTP response code table or, for any other table name, the host table, and writes
	 * it to httpHostData.json; both tables use that same file name. Each row's count is the last
	 * value of its summary, and its percentage is that count over the sum across rows: counts 30
	 * and 10 give 75 and 25. Always returns null.
	 */
	public static String[][] createDataForHostAndHTTPTable(String tableName, List<GroupResponseDTO> groupResponseDTOList, ReportGenerationRequestDTO rptGenReqDTO, long reportDuration, String jsonFilePath) {
		try {
			double totalCount=0;
			int groupId = -1;
			int graphId =1;
			ArrayList<String[]> tableData = new ArrayList<>(); //empty list to store table records
			List<Map<String, String>> jsonFormattedData = new ArrayList<>();
			String[][] httpHostData = new String[tableData.size()+1][3];
			
			GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
			if(tableName.equalsIgnoreCase("HTTP Response Codes")) {  
				// Group 25 is preferred, then 110, then the default response code group, whichever
				// the run has.
				groupId = 25;
				// fall back to group 110, then to the default HTTP response code group
				if(!groupIdExist(25, groupResponseDTO)) {
					if(!groupIdExist(110, groupResponseDTO))
						groupId = ReportUtils.HTTP_RESPONSE_CODE_GROUP_ID;
					else
						groupId = 110;
				}
				if(ReportUtility.debugLevel > 3) {
					logger.debug("createDataForHostAndHTTPTable HTTP response code group id is: " +groupId);
				}
			} else {
				groupId = ReportUtils.SERVER_IP_STATS_GROUP_ID;
			}				
			
			DataResponseDTO responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, groupId, graphId, 0, groupResponseDTO, null, null);
			if(responseDTO != null && responseDTO.getGrpData() != null && responseDTO.getGrpData().getMFrequency() != null) {
				List<ResponseMetricData> responseGraphData = responseDTO.getGrpData().getMFrequency().get(0).getData();
				
				//calculate total count
				for(int i= 0 ; i < responseGraphData.size(); i++) {
					SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i),0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());
					// The last summary value, not the sample count, is used as the row's count.
					double count = sum.getLastSample();
					totalCount = totalCount + count;
				}
				for(int i= 0 ; i < responseGraphData.size(); i++) {
					String[] rowData = new String[3];
					String arrOfGraphNames = null ; 
					if(responseGraphData.get(i).getMeasure().getMgId() == 25) {
						arrOfGraphNames = responseGraphData.get(i).getMeasure().getMetric();
					} else {
						List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();
						String vecArr[] = rptUtilsBean.split(vecList.get(0).getsName(), ">");					
						arrOfGraphNames = vecArr[vecArr.length-1];
					}
					rowData[0] = arrOfGraphNames;
					
					// calculate count percentage
					SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i),0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());
					double count = sum.getLastSample();
					double percentage = (count / totalCount) * 100;
					
					// Rows with no count are left out of both the table and the JSON.
					if (count <= 0 && percentage <= 0) { //don't put if count and percentage is zero
						continue;
					}							
					String count_comma_sperated =  count+ "";
					rowData[1] = count_comma_sperated;
					
					String percentage_comma_sperated = percentage + "";
					rowData[2] = percentage_comma_sperated;
						
					tableData.add(rowData);
					
					// Prepare JSON row
					if (rowData[0] != null) {
						Map<String, String> jsonRow = new LinkedHashMap<>();
						jsonRow.put("Metric", rowData[0]);
						jsonRow.put("Count", rowData[1]);
						jsonRow.put("Percentage", rowData[2]);
						jsonFormattedData.add(jsonRow);
					}					
				}
				
				String fileName = "httpHostData.json";
				writeJsonToFile(jsonFilePath, fileName, jsonFormattedData);
			} else {
				logger.error("createDataForHostAndHTTPTable graphs are not present for group id "+ groupId + "  for table name "+tableName);
			}
			return null;
		} catch (Exception e) {
			logger.error("createDataForHostAndHTTPTable Exception-", e);
			return null;
		}
	} 

  /**
   * Loop through graph names for the group id and within that compute the summary data,
   * then write the rows of all measurements to httpHostData.json
   * 
   * @param tableName
   * @param groupResponseDTOList
   * @param rptGenReqDTO
   * @param reportDuration
   * @param jsonFilePath
   * @return always null
   */
  public static String[][] createCompareDataForHostAndHTTPTable(String tableName, List<GroupResponseDTO> groupResponseDTOList, ReportGenerationRequestDTO rptGenReqDTO, long reportDuration,String jsonFilePath) 
  {
    try {
      double totalCount = 0.0;
      int groupId = -1, graphId = 1;
      List<Map<String, String>> jsonFormattedData = new ArrayList<Map<String, String>>();  // Store data as list of maps for JSON

      ArrayList<String[]> tableData = new ArrayList<String[]>();
      String[][] httpHostData = null;
      
      String msrName = null;
      CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();
      int tr = rptGenReqDTO.getBasic().getTr();
      Duration dur = null;
      
      for(int g = 1; g <= arrCompareMsrInfo.length; g++){
        
        httpHostData = new String[tableData.size()][3];
        // The total restarts for each measurement, so percentages add up to 100 within a
        // measurement.
        totalCount = 0.0;
        
        // tr -1 keeps the test run left by the previous measurement.
        if(arrCompareMsrInfo[g-1].getTr() != -1 )
        {
          tr = arrCompareMsrInfo[g-1].getTr();
        }
        
        dur = arrCompareMsrInfo[g-1].getDuration();
          
        GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
        
        msrName = rptGenReqDTO.getCompare().getMsrInfo()[g-1].getMsrName();
        // get group id for report type
        if(tableName.equalsIgnoreCase("HTTP Response Codes")) {

          groupId = 25;
          // check whether group id is available in db
          if(!groupIdExist(25, groupResponseDTO))
          {
            // fall back to group id 110, else to the default HTTP response code group
            if(!groupIdExist(110, groupResponseDTO))
            {
              groupId = ReportUtils.HTTP_RESPONSE_CODE_GROUP_ID;
            }
            else
              groupId = 110;
          }
          
          if(ReportUtility.debugLevel > 3)
            logger.debug("createDataForHostAndHTTPTable HTTP response code group id is: " + groupId);
        } else {
          groupId = ReportUtils.SERVER_IP_STATS_GROUP_ID;
        }
        
        // get response object
        DataResponseDTO responseDTO = com.dorrerio.webreport.utility.ReportDataUtility.getTsdbResponseDataForHTMLForCompare(groupId, graphId, 0, groupResponseDTO, null, null, tr, dur, rptGenReqDTO.getCctx());
        
        if(responseDTO == null || responseDTO.getGrpData() == null || responseDTO.getGrpData().getMFrequency() == null)
        {
          logger.error("createDataForHostAndHTTPTable graphs are not present for group id " + groupId + "  for table name " + tableName);
          return null;
        }
        
        // get data of metric data
        List<ResponseMetricData> responseGraphData = responseDTO.getGrpData().getMFrequency().get(0).getData();

        // loop for data to get Count
        for(int i = 0; i < responseGraphData.size(); i++)
        {
          SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());
  
          double count = sum.getLastSample();
          
          totalCount += count;
        }
  
        // loop for getting percentage
        for(int i = 0; i < responseGraphData.size(); i++)
        {
          String[] rowData = new String[3];
          
          String arrOfGraphNames = null;
          
          if(responseGraphData.get(i).getMeasure().getMgId() == 25)
          {
            arrOfGraphNames = responseGraphData.get(i).getMeasure().getMetric();
          }
          else
          {
            List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();
            String []vecArr = rptUtilsBean.split(vecList.get(0).getsName(),">");
  
            // Getting last element from array as it is the jsl name
            arrOfGraphNames = vecArr[vecArr.length - 1];
          }
          
          rowData[0] = arrOfGraphNames;

          SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());
          
          double count = sum.getLastSample();
          double percentage = (count / totalCount) * 100;
          
          if (!(count <= 0 && percentage <= 0)) {
            String count_comma_sperated = count + "";
            rowData[1] = count_comma_sperated;
  
            String percentage_comma_sperated = percentage + "";
            rowData[2] = percentage_comma_sperated;
  
            tableData.add(rowData);
            
            if (rowData[0]!= null) {
              Map<String, String> jsonRow = new LinkedHashMap<String, String>();
              jsonRow.put("Metric", rowData[0]+ " " + msrName);
              jsonRow.put("Count", rowData[1]);
              jsonRow.put("Percentage", rowData[2]);
    
              // Add to the list
              jsonFormattedData.add(jsonRow);
            }
          }
        }
      }
      
      String fileName = "httpHostData.json";
      // Call the method to write JSON
      writeJsonToFile(jsonFilePath, fileName, jsonFormattedData);
      return null;
      
    } catch (Exception e) {
      
      logger.error("createDataForHostAndHTTPTable Exception-", e);
      return null;
    }
  } 
   
  /**
   * Checks whether the group id exists in the group response
   * 
   * @param groupId
   * @param groupResponseDTO
   * @return
   */
  public static boolean  groupIdExist(int groupId, GroupResponseDTO groupResponseDTO) {

    List<GroupDescriptionCtx> groupList = groupResponseDTO.getGroup();
    
    boolean checkGroupIdExist = false;
    
    if(groupList != null && groupList.size() > 0)
    {
      for(int i = 0; i < groupList.size(); i++)
      {
        if(groupId == groupList.get(i).getMgId())
        {
          checkGroupIdExist =true;
          break;
        }
      }
    }
    return checkGroupIdExist;
  }
  
 
  /**
   * Create data for Error graphs and write it to errorData.json
   * 
   * @param groupResponseDTOList
   * @param rptGenReqDTO
   * @param jsonFilePath
   */
   public static void createDataTableForURLSessionTransactionAndPages(List<GroupResponseDTO> groupResponseDTOList, 
       ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath) 
   {
     try 
     {
       SummaryData graphStats = null;
       
       List<Map<String, Object>> jsonDataList = new ArrayList<>();

       String realName = "unknownKey"; String parentName = "Unknown Error";
      
       // groupArray and graphArray are read with the same index, so both must list the four groups
       // in the same order.
       int[] groupArray = {ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID};
       int[] graphArray = {ReportUtils.HTTP_FAILURES_GRAPH_ID, ReportUtils.PAGE_FAILURES_GRAPH_ID, ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, ReportUtils.SESSION_FAILURES_GRAPH_ID};

       Map<Integer, Map<Integer, String[]>> groupGraphNameMap = new LinkedHashMap<>();

       Map<Integer, String[]> httpFailureMap = new HashMap<>();
       httpFailureMap.put(ReportUtils.HTTP_FAILURES_GRAPH_ID, new String[] { "rowGroup", "URL Errors" });
       groupGraphNameMap.put(ReportUtils.HTTP_FAILURES_GROUP_ID, httpFailureMap);

       Map<Integer, String[]> pageFailureMap = new HashMap<>();
       pageFailureMap.put(ReportUtils.PAGE_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Page Errors" });
       groupGraphNameMap.put(ReportUtils.PAGE_FAILURES_GROUP_ID, pageFailureMap);

       Map<Integer, String[]> sessionFailureMap = new HashMap<>();
       sessionFailureMap.put(ReportUtils.SESSION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Session Errors" });
       groupGraphNameMap.put(ReportUtils.SESSION_FAILURES_GROUP_ID, sessionFailureMap);

       Map<Integer, String[]> transactionFailureMap = new HashMap<>();
       transactionFailureMap.put(ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Transaction Errors" });
       groupGraphNameMap.put(ReportUtils.TRANSACTION_FAILURES_GROUP_ID, transactionFailureMap);

       // get group response object
       GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
     
       for(int groupNum = 0; groupNum< groupArray.length; groupNum++) 
        {
        
         // get response according to the request for particular group and graph id
         DataResponseDTO responseDTO = com.dorrerio.webreport.utility.ReportDataUtility.getTsdbResponseDataByGroupGraph(rptGenReqDTO, groupArray[groupNum], graphArray[groupNum], 0, groupResponseDTO,null,null);

         if(responseDTO == null || responseDTO.getGrpData() == null || responseDTO.getGrpData().getMFrequency() == null) 
         {
           logger.error("getErrorsDataForPerformanceSummary vecNames is null for index" + groupNum + ", test run not having any groups for Group Id:" + groupArray[groupNum]);
         } 
         else 
         {
           // get all graph names
           List<ResponseMetricData> responseGraphData = responseDTO.getGrpData().getMFrequency().get(0).getData();

           // getting names of graphs present in the group
           String vecNames = null;

           int loopToIterate = responseGraphData.size();

           double totalCount = 0.0;

           List<Map<String, String>> tableData = new ArrayList<>();  // Store table rows in JSON-friendly format

           for (int i = 0; i < loopToIterate; i++) 
           {
             // get the vector list from tag of subject
             List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();

             String []vecArr = rptUtilsBean.split(vecList.get(0).getsName(),">");

             vecNames = vecList.get(0).getsName() ;

             // "PerfTest>A>B" becomes "A>B" here, and the last-segment removal below leaves "A".
             vecNames = vecNames.replaceFirst("^PerfTest>?", ""); // Remove "PerfTest" at the start
             String arrOfGraphNames = vecArr[vecArr.length - 1];

             vecNames = vecNames.replaceAll(">[^>]*$", ""); // Remove last part

             // Compute summary data over the duration
             graphStats = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());

             if (graphStats == null) 
             {
               logger.error("vecNamesForError graphStats is null for index: {} ", i);
             } 
             else 
             {
               // The summary count becomes the row's count, while the denominator below is the
               // summary's last value.
               double sum = graphStats.getCount();

               if (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getSum())) 
               {
                 // Rows with no count are skipped. When a group has several rows, the row named
                 // All is skipped and each other row uses its own last value as denominator: count
                 // 12 with last value 40 gives "30.00".
                 if (graphStats.getCount() <= 0) 
                   continue;

                 // If there is only 1 graph then do not compute total error
                 if (loopToIterate == 1)
                   totalCount = graphStats.getLastSample();
                 else 
                 {
                   // Below condition is to handle for All graphName And individual graphName total error compute
                   if (!arrOfGraphNames.equalsIgnoreCase("All")) 
                   {
                     totalCount = graphStats.getLastSample();
                   } else {
                     continue;
                   }
                 }
               }

               // Create a row (JSON object-friendly Map)
               Map<String, String> row = new LinkedHashMap<>();
               row.put("name", arrOfGraphNames);
               row.put("count", String.valueOf(sum));
               row.put("child", vecNames);

               // Calculate percentage
               String percentageValue = "0.00"; 

               // A zero denominator gives "0.00" instead of a division.
               if (totalCount == 0) 
               {
                 percentageValue = "0.00"; // Handle divide by zero by setting percentage as 0
               } 
               else 
               {
                 // Formatting the percentage to two decimal places using String.format
                 percentageValue = String.format("%.2f", (sum / totalCount) * 100);
               }

               row.put("percentage",percentageValue );

               // Add the row to the table data
               tableData.add(row);
             }
           }

           // Check if the map contains the required keys before accessing them
           if (groupGraphNameMap.containsKey(groupArray[groupNum])) 
           {
             Map<Integer, String[]> graphMap = groupGraphNameMap.get(groupArray[groupNum]);

             // Ensure the graphArray[groupNum] key exists in the nested map
             if (graphMap.containsKey(graphArray[groupNum])) 
             {
               realName = graphMap.get(graphArray[groupNum])[0];
               parentName = graphMap.get(graphArray[groupNum])[1];
             }
           }

           // Prepare final rows for the JSON output
           List<Map<String, Object>> flattenedDataList = new ArrayList<>();
           for (Map<String, String> row : tableData) 
           {
             Map<String, Object> flattenedRow = new LinkedHashMap<>(row);
             flattenedRow.put("comment", "Add Comment");
             flattenedRow.put("rowGroup", parentName);
             flattenedDataList.add(flattenedRow);
           }
           jsonDataList.addAll(flattenedDataList); 
           
         }
        } 
       
       String fileName = "errorData.json";
       writeJsonToFile(jsonFilePath,fileName, jsonDataList); 
       
     } 
     catch (Exception e) 
     {
       logger.error("createDataTableForURLSessionTransactionAndPages Exception - ", e);
     }
   }
   
   
   /**
    * Compare version of the error table: for each failure group and each measurement it queries
    * with the measurement's test run and duration, adds the measurement name to each row name, and
    * puts it in child1. Every query uses group response 0, and tr -1 keeps the previous
    * measurement's test run. Writes errorData.json and always returns null.
    */
   public static String[][][] createCompareErrorDataForURLSessionTransactionAndPages(List<GroupResponseDTO> groupResponseDTOList, 
       ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath) 
   {
     try 
     {
       SummaryData graphStats = null;
       
       List<Map<String, Object>> jsonDataList = new ArrayList<>(); 

       String realName = "unknownKey"; String parentName = "Unknown Error";

       int[] groupArray = {ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID};
       int[] graphArray = {ReportUtils.HTTP_FAILURES_GRAPH_ID, ReportUtils.PAGE_FAILURES_GRAPH_ID, ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, ReportUtils.SESSION_FAILURES_GRAPH_ID};

       Map<Integer, Map<Integer, String[]>> groupGraphNameMap = new LinkedHashMap<>();

       Map<Integer, String[]> httpFailureMap = new HashMap<>();
       httpFailureMap.put(ReportUtils.HTTP_FAILURES_GRAPH_ID, new String[] { "rowGroup", "URL Errors" });
       groupGraphNameMap.put(ReportUtils.HTTP_FAILURES_GROUP_ID, httpFailureMap);

       Map<Integer, String[]> pageFailureMap = new HashMap<>();
       pageFailureMap.put(ReportUtils.PAGE_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Page Errors" });
       groupGraphNameMap.put(ReportUtils.PAGE_FAILURES_GROUP_ID, pageFailureMap);

       Map<Integer, String[]> sessionFailureMap = new HashMap<>();
       sessionFailureMap.put(ReportUtils.SESSION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Session Errors" });
       groupGraphNameMap.put(ReportUtils.SESSION_FAILURES_GROUP_ID, sessionFailureMap);

       Map<Integer, String[]> transactionFailureMap = new HashMap<>();
       transactionFailureMap.put(ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Transaction Errors" });
       groupGraphNameMap.put(ReportUtils.TRANSACTION_FAILURES_GROUP_ID, transactionFailureMap);

       String msrName = null;
       int tr = rptGenReqDTO.getBasic().getTr();
       Duration dur = null;
       
       // get group response object
       GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
     
       for(int groupNum = 0; groupNum< groupArray.length; groupNum++) 
       {
         
         CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();

         for(int g = 1; g <= arrCompareMsrInfo.length; g++)
         {
           msrName = rptGenReqDTO.getCompare().getMsrInfo()[g-1].getMsrName();

           if(arrCompareMsrInfo[g-1].getTr() != -1 )
           {
             tr = arrCompareMsrInfo[g-1].getTr();
           }

           dur = arrCompareMsrInfo[g-1].getDuration();

           // get response according to the request for particular group and graph id
           DataResponseDTO responseDTO = com.dorrerio.webreport.utility.ReportDataUtility.getTsdbResponseDataForHTMLForCompare(groupArray[groupNum], graphArray[groupNum], 0, groupResponseDTO, null, null, tr, dur, rptGenReqDTO.getCctx());

           if(responseDTO == null || responseDTO.getGrpData() == null || responseDTO.getGrpData().getMFrequency() == null) 
           {
             logger.error("getErrorsDataForPerformanceSummary vecNames is null for index" + groupNum + ", test run not having any groups for Group Id:" + groupArray[groupNum]);
           } 
           else 
           {
             // get all graph names
             List<ResponseMetricData> responseGraphData = responseDTO.getGrpData().getMFrequency().get(0).getData();

             // getting names of graphs present in the group
             String vecNames = null;

             // Overwritten at once with the real row count, which decides whether a single row
             // uses its own last value as denominator.
             int loopToIterate = 1;

             loopToIterate = responseGraphData.size(); 

             double totalCount = 0.0;

             List<Map<String, String>> tableData = new ArrayList<>();  // Store table rows in JSON-friendly format

             for (int i = 0; i < loopToIterate; i++) 
             {
               // get the vector list from tag of subject
               List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();

               String []vecArr = rptUtilsBean.split(vecList.get(0).getsName(),">");

               vecNames = vecList.get(0).getsName() ;
               
               vecNames = vecNames.replaceFirst("^PerfTest>?", ""); // Remove "PerfTest" at the start

               String arrOfGraphNames = vecArr[vecArr.length - 1];

               vecNames = vecNames.replaceAll(">[^>]*$", ""); // Remove last part

               // Compute summary data over the duration
               graphStats = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());

               if (graphStats == null) 
               {
                 logger.error("vecNamesForError graphStats is null for index: {} ", i);
               } 
               else 
               {
                 double sum = graphStats.getCount(); 

                 if (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getSum())) 
                 {
                   if (graphStats.getCount() <= 0) 
                     continue;

                   // If there is only 1 graph then do not compute total error
                   if (loopToIterate == 1)
                     totalCount = graphStats.getLastSample();
                   else 
                   {
                     // Below condition is to handle for All graphName And individual graphName total error compute
                     if (!arrOfGraphNames.equalsIgnoreCase("All")) 
                     {
                       totalCount = graphStats.getLastSample();
                     } else {
                       continue;
                     }
                   }
                 }

                 // Create a row (JSON object-friendly Map)
                 Map<String, String> row = new LinkedHashMap<>();
                 row.put("name", arrOfGraphNames + " "+ msrName);

                 row.put("child1", msrName);
                 row.put("count", String.valueOf(sum));
                 row.put("child", vecNames);


                 // Calculate percentage
                 String percentageValue = "0.00"; 

                 if (totalCount == 0) 
                 {
                   percentageValue = "0.00"; // Handle divide by zero by setting percentage as 0
                 } 
                 else 
                 {
                   // Formatting the percentage to two decimal places using String.format
                   percentageValue = String.format("%.2f", (sum / totalCount) * 100);
                 }

                 row.put("percentage",percentageValue );


                 // Add the row to the table data
                 tableData.add(row);
               }
             }

             // Check if the map contains the required keys before accessing them
             if (groupGraphNameMap.containsKey(groupArray[groupNum])) 
             {
               Map<Integer, String[]> graphMap = groupGraphNameMap.get(groupArray[groupNum]);

               // Ensure the graphArray[groupNum] key exists in the nested map
               if (graphMap.containsKey(graphArray[groupNum])) 
               {
                 realName = graphMap.get(graphArray[groupNum])[0];
                 parentName = graphMap.get(graphArray[groupNum])[1];
               }
             }

             // Prepare final rows for the JSON output
             List<Map<String, Object>> flattenedDataList = new ArrayList<>();
             for (Map<String, String> row : tableData) 
             {
               Map<String, Object> flattenedRow = new LinkedHashMap<>(row);
               flattenedRow.put("comment", "Add Comment");
               flattenedRow.put("rowGroup", parentName);
               flattenedDataList.add(flattenedRow);
             }

             jsonDataList.addAll(flattenedDataList); 
           }
         }
       } 
       
       String fileName = "errorData.json";
       writeJsonToFile(jsonFilePath,fileName, jsonDataList); 
       
     } 
     catch (Exception e) 
     {
       logger.error("createDataTableForURLSessionTransactionAndPages Exception - ", e);
       return null;
     } return null;
   }

  // creating this method to get data of trsansaction stats group for performance summary
  public static void getCompareTransactionDataForPerformanceSummary(ReportGenerationRequestDTO rptGenReqDTO, List<GroupResponseDTO> groupResponseDTOList, String jsonFilePath) {
    try {
      if (ReportUtility.debugLevel > 0) {
        logger.debug("getTransactionDataForPerformanceSummary Method Called.");
      }
      String txTimeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String noOfDec = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
      String percentileValues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");
      String[] arrPer = rptUtilsBean.split(percentileValues, ",");
      int decimalPoint = Integer.parseInt(noOfDec);
      decimalValFormKeyword = decimalPoint;
      DataResponseDTO responseDTO = null;
      Vector<String> vecData = null;
      String seperator = "|";
      String[][] transData = null;

      // the group metadata is taken from the first group response
      GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);

      GroupDescriptionCtx groupDescriptionCtx = null;
      for (int i = 0; i < groupResponseDTO.getGroup().size(); i++) {
        if (groupResponseDTO.getGroup().get(i).getMgId() == ReportUtils.TRANSACTION_STATS_GROUP_ID) {
          groupDescriptionCtx = groupResponseDTO.getGroup().get(i);
          break;
        }
      }

      String hirerchicalMetaData = null;
      if (groupDescriptionCtx != null) {
        if (groupDescriptionCtx.getHierarchicalComponent() != null) {
          hirerchicalMetaData = groupDescriptionCtx.getHierarchicalComponent();
        }
      }
      List<String> vecNames = new ArrayList<String>();
      List<ResponseMetricData> resData = null;
      int tr = rptGenReqDTO.getBasic().getTr();
      Duration dur = null;
      CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();
      vecNames = new ArrayList<String>();

      // first we need to get all transaction names which are present in graph, for each measurement

      for (int g = 1; g <= arrCompareMsrInfo.length; g++) {
        if (arrCompareMsrInfo[g - 1].getTr() != -1) {
          tr = arrCompareMsrInfo[g - 1].getTr();
        }
        dur = arrCompareMsrInfo[g - 1].getDuration();

        // here we are setting null for vector because we want data for atuall group with vetor null
        // in this way in responsedata we get transaction names.
        responseDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO, hirerchicalMetaData, null, tr, dur, rptGenReqDTO.getCctx());
        if (responseDTO != null && responseDTO.getGrpData() != null && responseDTO.getGrpData().getMFrequency() != null) {
          // data is present so take resData
          resData = responseDTO.getGrpData().getMFrequency().get(0).getData();
          // we are taking vector name here from the first subject tag of each metric
          for (int i = 0; i < resData.size(); i++) {
            if (resData.get(i).getSubject().getTags().get(0).getsName().contains("Overall")) {
              if (!vecNames.contains(resData.get(i).getSubject().getTags().get(0).getsName()))
                vecNames.add(resData.get(i).getSubject().getTags().get(0).getsName());
            } else {
              if (!vecNames.contains(resData.get(i).getSubject().getTags().get(0).getsName()))
                vecNames.add(resData.get(i).getSubject().getTags().get(0).getsName());
            }
          }
          if (!groupIdExist(ReportUtils.TRANSACTION_STATS_GROUP_ID, groupResponseDTO)) {
            logger.error("getTransactionDataForPerformanceSummary test run not having any transaction stats group.");
          } else if (vecNames == null || vecNames.size() == 0) {
            logger.error("getTransactionDataForPerformanceSummary vecNames is null ,test run not having any transaction.");
          }
        } else {
          logger.error("getTransactionDataForPerformanceSummary test run not having any transaction stats group.");
        }
      }

      int[] arrayPer = rptUtilsBean.strArrayToIntArray(arrPer);
      Arrays.sort(arrayPer);
      String vecName;
      double min, avg, max, completed, stdDev, completedPerSec, success, failurePct;
      SummaryData graphStats = null;
      DataResponseDTO resDTO = null;
      String msrName = null;
      String[] totalPerIndiSum = null;
      StringBuilder strBuilder = new StringBuilder();
      //for per second and average time
      double minTotal = Double.MAX_VALUE;
      double maxTotal = Double.MIN_VALUE;
      double failurePctTotal = 0;
      double completedPerSecTotal = 0;
      double perHour, perDay;
      double completedTotal = 0;
      double failureCount = 0;
      double totalTransactionSumfailure = 0;
      double perDayTotal = 0;
      double perHourTotal = 0;
      double avgTotalForTraRpt = 0;
      double totalCompletedTransaction = 0;

      for (int i = 0; i < vecNames.size(); i++) {
        // Phase two: totals are reset for every transaction and measurement pair, so each row
        // stands alone.
        for (int g = 0; g < arrCompareMsrInfo.length; g++) {
          minTotal = Double.MAX_VALUE;
          maxTotal = Double.MIN_VALUE;
          failurePctTotal = 0;
          completedPerSecTotal = 0;
          perHour = 0;
          perDay = 0;
          perDayTotal = 0;
          perHourTotal = 0;
          completedTotal = 0;
          min = 0;
          avg = 0;
          max = 0;
          stdDev = 0;
          success = 0;
          failurePct = 0;
          completedPerSec = 0;
          completed = 0;
          failureCount = 0;
          totalTransactionSumfailure = 0;
          totalCompletedTransaction = 0;
          int count = 0;
          resDTO = null;
          avgTotalForTraRpt = 0;
          msrName = arrCompareMsrInfo[g].getMsrName();

          // here if tr is -1 then we keep the current tr else tr of compare
          if (arrCompareMsrInfo[g].getTr() != -1) {
            tr = arrCompareMsrInfo[g].getTr();
          }

          dur = arrCompareMsrInfo[g].getDuration();
          vecName = vecNames.get(i);
          String percentileData = "";
          if (ReportUtility.debugLevel > 1) {
            logger.debug("getTransactionDataForPerformanceSummary vecName = " + vecName);
          }

          //here we get completed data
          resDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO, hirerchicalMetaData, vecName, tr, dur, rptGenReqDTO.getCctx());
          // The count of the time graph's summary is taken as the number of completed
          // transactions.
          graphStats = getSummaryDataForTransaction(resDTO);
          if (graphStats != null) {
            completed = graphStats.getCount();
            totalCompletedTransaction = graphStats.getCount();
          }
          // here we get completion per sec data
          resDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID, 0, groupResponseDTO, hirerchicalMetaData, vecName, tr, dur, rptGenReqDTO.getCctx());
          graphStats = getSummaryDataForTransaction(resDTO);

          if (graphStats != null) {
            completedPerSec = graphStats.getAvg();
            // Per second to per hour and per day: 2 per second gives 7200 per hour and 172800 per
            // day.
            perHour = completedPerSec * 3600;
            perDay = perHour * 24;
            completedPerSecTotal += completedPerSec;
            completedTotal += completed;
            perHourTotal += perHour;
            perDayTotal += perDay;
          }
          //here get success data
          resDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_SUCC_TIME, 0, groupResponseDTO, hirerchicalMetaData, vecName, tr, dur, rptGenReqDTO.getCctx());
          graphStats = getSummaryDataForTransaction(resDTO);

          if (graphStats != null) {
            success = graphStats.getCount();
            // Failures are completed minus successful: 200 completed and 190 successful give 10
            // failures and 5 percent. With 0 completed the percentage is NaN.
            double subtractRes = (totalCompletedTransaction - success) / totalCompletedTransaction;
            failurePct = subtractRes * 100;
            failureCount = totalCompletedTransaction - success;
            totalTransactionSumfailure += failureCount;
            failurePctTotal += failurePct;
          }

          // below query is for to get average time value
          resDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO, hirerchicalMetaData, vecName, tr, dur, rptGenReqDTO.getCctx());
          graphStats = getSummaryDataForTransaction(resDTO);
          if (graphStats != null) {
            // With any unit other than Milliseconds, stdDev is multiplied by 1000.
            if (txTimeUnit.equals("Milliseconds")) {
              if (ReportUtility.debugLevel > 2) {
                logger.debug("getTransactionDataForPerformanceSummary metric is already in ms");
              }
              avg = GraphNameUtils.getFormattedDoubleValue(graphStats.getAvg(), decimalPoint);
              min = GraphNameUtils.getFormattedDoubleValue(graphStats.getMin(), decimalPoint);
              max = GraphNameUtils.getFormattedDoubleValue(graphStats.getMax(), decimalPoint);
              stdDev = graphStats.getStdDev();
            } else {
              avg = GraphNameUtils.getFormattedDoubleValue(graphStats.getAvg(), decimalPoint);
              min = GraphNameUtils.getFormattedDoubleValue(graphStats.getMin(), decimalPoint);
              max = GraphNameUtils.getFormattedDoubleValue(graphStats.getMax(), decimalPoint);
              stdDev = graphStats.getStdDev() * 1000;
            }
            avgTotalForTraRpt += avg * completed;
            minTotal = (minTotal > min) ? min : minTotal;
            maxTotal = (maxTotal < max) ? max : maxTotal;
          }

          // here we get percentile data
          resDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 1, groupResponseDTO, hirerchicalMetaData, vecName, tr, dur, rptGenReqDTO.getCctx());
          double graphData;
          double[] percentileGraphData;
          int percentileNumber;
          percentileGraphData = getPercentileDataForTransaction(resDTO);
          if (totalPerIndiSum == null) {
            totalPerIndiSum = new String[arrPer.length];
            if (resDTO != null && percentileGraphData != null) {
              for (int j = 0; j < arrayPer.length; j++) {
                graphData = 0;
                if (ReportUtility.debugLevel > 2) {
                  logger.debug("getTransactionDataForPerformanceSummary metric is already in ms for overall percentile data in Milliseconds");
                }
                // Percentile p is read from array index p-1, so P90 is entry 89 and the array must
                // reach the largest configured percentile.
                graphData = percentileGraphData[arrayPer[j] - 1];
                graphData = GraphNameUtils.getFormattedDoubleValue(graphData, decimalPoint);
                // if values is empty then we make it 0
                if (TimeBasedDataUtils.isEmptyORNaNSample(graphData) || graphData == -1.23456789E08 || isReportEmptyORNaNSample(graphData)) {
                  graphData = 0;
                }
                totalPerIndiSum[j] = graphData + "";
              }
            }
          }
          if (percentileGraphData != null) {
            for (int j = 0; j < arrayPer.length; j++) {
              percentileNumber = arrayPer[j];
              if (percentileGraphData != null) {
                graphData = 0;
                if (ReportUtility.debugLevel > 2) {
                  logger.error("getTransactionDataForPerformanceSummary metric is already in ms for percentile data for tarnsaction " + vecName);
                }
                // The same p-1 indexing fills the row's percentile cells, separated by "|", with
                // no separator after the last.
                graphData = percentileGraphData[percentileNumber - 1];
                graphData = GraphNameUtils.getFormattedDoubleValue(graphData, decimalPoint);
                // if values is empty then we make it 0
                if (TimeBasedDataUtils.isEmptyORNaNSample(graphData) || graphData == -1.23456789E08 || isReportEmptyORNaNSample(graphData)) {
                  graphData = 0;
                }
                if (j == arrayPer.length - 1) {
                  percentileData = percentileData + graphData;
                } else {
                  percentileData = percentileData + graphData + seperator;
                }
              } else {
                if (j == arrayPer.length - 1) {
                  percentileData = percentileData + "-";
                } else {
                  percentileData = percentileData + "-" + seperator;
                }
              }
            }
          } else {
            for (int j = 0; j < arrayPer.length; j++) {
              if (j == arrayPer.length - 1) {
                percentileData = percentileData + "-";
              } else {
                percentileData = percentileData + "-" + seperator;
              }
            }
          }
          if (vecName != null) {
            // Removes the common path prefix of overall transactions from the name shown.
            vecName = vecName.replace("PerfTest>Controller>Overall>", "");
          }
          //now append all data in string builder
          strBuilder.append(vecName + " " + msrName + seperator + completed + seperator + completedPerSec + seperator + perHour + seperator + perDay + seperator);
          strBuilder.append(failureCount + seperator + failurePct + seperator + avg + seperator + min + seperator + max + seperator + stdDev);
          strBuilder.append(seperator + percentileData);
          strBuilder.append("\n");
          count++;
        }
      }

      vecData = ReportGraphUtils.convertStringBuilderToVector(strBuilder);
      // Rows shorter than 11 plus the percentile count are padded with empty strings.
      transData = new String[vecData.size()][11 + arrPer.length];
      for (int i = 0; i < vecData.size(); i++) {
        String[] columnName = rptUtilsBean.strToArrayData(vecData.elementAt(i).toString(), "|");
        for (int j = 0; j < transData[0].length; j++) {
          if (j < columnName.length) {
            String data = columnName[j];
            transData[i][j] = data;
          } else {
            transData[i][j] = "";
          }
        }
      }


      String fileName = "transactionData.json";
      // Keys follow the row layout, with P50, P80 and so on appended in the order the percentile
      // setting lists them.
      String[] columnKeys = new String[]{"trans", "compl", "cps", "ph", "pd", "fc", "fpct", "avgT", "minT", "maxT", "stdDev"};

      // Add dynamic keys for percentile data (e.g., "P50", "P80")
      for (String percentile : arrPer) {
        columnKeys = Arrays.copyOf(columnKeys, columnKeys.length + 1);
        columnKeys[columnKeys.length - 1] = "P" + percentile;
      }

      // Convert the table data to JSON
      List<Map<String, String>> jsonData = new ArrayList<>();
      Map<String, Integer> baseTransIndexMap = new HashMap<>();
      int currentIndex = 0;
      for (int i = 0; i < transData.length; i++) {
        String[] row = transData[i];
        if (row.length > 0 && row[0] != null && row[0].startsWith("Total")) {
          continue;
        }
        Map<String, String> rowData = new LinkedHashMap<>();
        for (int j = 0; j < row.length; j++) {
          rowData.put(columnKeys[j], row[j]);
        }
        // Extract base transaction name (up to last '>' and first word after '>')
        String trans = row[0];
        String baseTrans = trans;
        int lastGt = trans.lastIndexOf('>');
        String after = trans.substring(lastGt + 1).trim();
        String[] afterParts = after.split("\\s+");
        if (afterParts.length > 0) {
          baseTrans = trans.substring(0, lastGt + 1) + afterParts[0];
        }
        int rowIndex;
        if (baseTransIndexMap.containsKey(baseTrans)) {
          rowIndex = baseTransIndexMap.get(baseTrans);
        } else {
          rowIndex = currentIndex;
          baseTransIndexMap.put(baseTrans, currentIndex);
          currentIndex++;
        }
        rowData.put("rowIndex", String.valueOf(rowIndex));
        jsonData.add(rowData);
      }
      writeJsonToFile(jsonFilePath, fileName, jsonData);
    } catch (Exception e) {
      logger.error("getTransactionDataForPerformanceSummaryException - ", e);
    }
  }

	/**
	 * Single-run transaction table: lists the transaction vectors, then reads for each the
	 * completed count, completions per second, success count, time statistics and percentiles, and
	 * writes transactionData.json. It returns early without a file when the run has no transaction
	 * stats group or no transactions. Unlike the compare version, vecNames keeps duplicates, and
	 * rowIndex is simply the row position.
	 */
	public static void getTransactionDataForPerformanceSummary(ReportGenerationRequestDTO rptGenReqDTO, List<GroupResponseDTO> groupResponseDTOList, String jsonFilePath) {
		try {
			if (ReportUtility.debugLevel > 0)
				logger.debug("getTransactionDataForPerformanceSummary Method Called.");
			// Milliseconds leaves stdDev as returned; any other value multiplies it by 1000 below.
			String txTimeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");// Milliseconds
																																					// or
																																					// Seconds
			String noOfDec = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
			String percentileValues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");
			String arrPer[] = rptUtilsBean.split(percentileValues, ",");
			int decimalPoint = Integer.parseInt(noOfDec);
			decimalValFormKeyword = decimalPoint;
			GroupDescriptionCtx groupDescriptionCtx = null;
			String transData[][] = null;
			DataResponseDTO responseDTO;
			GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
			// get TRANSACTION_STATS_GROUP_ID group description
			for (int i = 0; i < groupResponseDTO.getGroup().size(); i++) {
				if (groupResponseDTO.getGroup().get(i).getMgId() == ReportUtils.TRANSACTION_STATS_GROUP_ID) {
					groupDescriptionCtx = groupResponseDTO.getGroup().get(i);
					break;
				}
			}
			String hirerchicalMetaData = null;
			if (groupDescriptionCtx != null && groupDescriptionCtx.getHierarchicalComponent() != null)
				hirerchicalMetaData = groupDescriptionCtx.getHierarchicalComponent();
			List<String> vecNames = null;
			List<ResponseMetricData> resData = null;
			// collect transaction names from the response
			responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO, hirerchicalMetaData, null);
			if (responseDTO != null && responseDTO.getGrpData() != null && responseDTO.getGrpData().getMFrequency() != null) {
				resData = responseDTO.getGrpData().getMFrequency().get(0).getData();
				vecNames = new ArrayList<String>();
				for (int i = 0; i < resData.size(); i++) {
					if (resData.get(i).getSubject().getTags().get(0).getsName().contains("Overall")) {
						vecNames.add(resData.get(i).getSubject().getTags().get(0).getsName());
					} else {

						vecNames.add(resData.get(i).getSubject().getTags().get(0).getsName());
					}
				}
			}
			// first set null
			Vector<String> vecData = null;
			// check, test run having transaction group or not
			if (groupIdExist(ReportUtils.TRANSACTION_STATS_GROUP_ID, groupResponseDTO) == false) {
				logger.error("getTransactionDataForPerformanceSummary test run not having any transaction stats group.");
				return;
			}

			if ((vecNames == null || vecNames.size() == 0)) {
				logger.error("getTransactionDataForPerformanceSummary vecNames is null ,test run not having any transaction.");
				return;
			}

			int arrayPer[] = rptUtilsBean.strArrayToIntArray(arrPer);
			Arrays.sort(arrayPer);
			String seperator = "|";
			String[] totalPerIndiSum = null;
			StringBuilder strBuilder = new StringBuilder();
			SummaryData graphStats = null;
			String vecName = "";
			for (int i = 0; i < vecNames.size(); i++) {
				double minTotal = Double.MAX_VALUE;
				double maxTotal = Double.MIN_VALUE;
				double failurePctTotal = 0;
				double completedPerSecTotal = 0.0;
				double completedTotal = 0.0;
				double min = 0.0;
				double avg = 0.0;
				double max = 0.0;
				double stdDev = 0.0;
				double success = 0;
				double failurePct = 0.0;
				double completedPerSec = 0.0;
				double completed = 0.0;
				int count = 0;
				double totalTransactionSumfailure = 0.0;
				double perDayTotal = 0;
				double perHourTotal = 0.0;
				String percentileData = "";
				double avgTotalForTraRpt = 0.0;

				vecName = vecNames.get(i);
				double totalCompletedTransaction = 0;
				if (ReportUtility.debugLevel > 1)
					logger.debug("getTransactionDataForPerformanceSummary vecName = " + vecName);
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);
				// A transaction with no completed summary gets no row.
				if (graphStats == null) {
					logger.error("getTransactionDataForPerformanceSummary no summary data for transaction " + vecName);
					continue;
				}
				completed = graphStats.getCount();
				totalCompletedTransaction = graphStats.getCount();
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);

				// A missing completions summary counts as 0 per second, so the hourly and daily
				// rates are 0 too.
				completedPerSec = graphStats == null ? 0 : graphStats.getAvg();
				double perHour = completedPerSec * 3600;
				double perDay = perHour * 24;
				completedPerSecTotal += completedPerSec;
				completedTotal += completed;
				perHourTotal += perHour;
				perDayTotal += perDay;
				// calculate failureCount from successful transactions
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_SUCC_TIME, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);
				// Without a successful-time summary no failure is counted, as in the compare table.
				success = graphStats == null ? totalCompletedTransaction : graphStats.getCount();
				// 0 completed gives NaN here, since a zero divisor in double arithmetic does not
				// throw.
				double subtractRes = (totalCompletedTransaction - success) / totalCompletedTransaction;
				failurePct = subtractRes * 100;
				
				double failureCount = totalCompletedTransaction - success;
				totalTransactionSumfailure+=failureCount;
				failurePctTotal += failurePct;


				// min, max and avg response time
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO,
						hirerchicalMetaData, vecName);
				graphStats = getSummaryDataForTransaction(responseDTO);

				if (txTimeUnit.equals("Milliseconds")) {
					if (ReportUtility.debugLevel > 2)
						logger.debug("getTransactionDataForPerformanceSummary metric is already in ms");
					avg = GraphNameUtils.getFormattedDoubleValue(graphStats.getAvg(), decimalPoint);
					min = GraphNameUtils.getFormattedDoubleValue(graphStats.getMin(), decimalPoint);
					max = GraphNameUtils.getFormattedDoubleValue(graphStats.getMax(), decimalPoint);
					stdDev = graphStats.getStdDev();
				} else {
					avg = GraphNameUtils.getFormattedDoubleValue(graphStats.getAvg(), decimalPoint);
					min = GraphNameUtils.getFormattedDoubleValue(graphStats.getMin(), decimalPoint);
					max = GraphNameUtils.getFormattedDoubleValue(graphStats.getMax(), decimalPoint);
					stdDev = graphStats.getStdDev() * 1000;
				}

				avgTotalForTraRpt += (avg * completed);

				minTotal = minTotal > min ? min : minTotal;
				maxTotal = maxTotal < max ? max : maxTotal;
				// set percentilePer column for indiviual vector
				responseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 1, groupResponseDTO,
						hirerchicalMetaData, vecName);
				double[] percentileGraphData = getPercentileDataForTransaction(responseDTO);

				// total % wise percentile data calculate
				if (totalPerIndiSum == null) {
					totalPerIndiSum = new String[arrPer.length];

					if (responseDTO != null & percentileGraphData != null) {
						for (int j = 0; j < arrayPer.length; j++) {
							double graphData = 0;
							if (ReportUtility.debugLevel > 2)
								logger.debug("getTransactionDataForPerformanceSummary metric is already in ms for overall percentile data in Milliseconds");
							// Percentile p is at index p-1, as in the compare table.
							graphData = percentileGraphData[arrayPer[j] - 1];
							graphData = GraphNameUtils.getFormattedDoubleValue(graphData, decimalPoint);
							// check for -NaN, if total value is -NaN or gaphData value is -NaN then fill 0 in that place
							if (TimeBasedDataUtils.isEmptyORNaNSample(graphData) || graphData == -123456789 || isReportEmptyORNaNSample(graphData))
								graphData = 0;
							totalPerIndiSum[j] = graphData + "";
						}

					}
				}
				if (percentileGraphData != null) {
					for (int j = 0; j < arrayPer.length; j++) {
						int percentileNumber = arrayPer[j];
						double graphData = 0;

						if (percentileGraphData != null) {
							if (ReportUtility.debugLevel > 2)
								logger.error("getTransactionDataForPerformanceSummary metric is already in ms for percentile data for tarnsaction " + vecName);
							graphData = percentileGraphData[percentileNumber - 1];
							graphData = GraphNameUtils.getFormattedDoubleValue(graphData, decimalPoint);

							// check for -NaN, if total value is -NaN or gaphData value is -NaN then fill 0 in that place
							if (TimeBasedDataUtils.isEmptyORNaNSample(graphData) || graphData == -123456789 || isReportEmptyORNaNSample(graphData))
								graphData = 0;
							if (j == arrayPer.length - 1)
								percentileData += graphData;
							else
								percentileData += graphData + seperator;
						} else {
							if (j == arrayPer.length - 1)
								percentileData += "-";
							else
								percentileData += "-" + seperator;
						}
					}
				} else {
					for (int j = 0; j < arrayPer.length; j++) {
						if (j == arrayPer.length - 1)
							percentileData += "-";
						else
							percentileData += "-" + seperator;
					}
				}
				if (vecName != null) {
					vecName = vecName.replace("PerfTest>Controller>Overall>", "");
				}

				// Same column order as the compare table, without the measurement name.
				strBuilder.append(vecName + seperator + completed + seperator + completedPerSec + seperator + perHour + seperator + perDay + seperator);
				strBuilder.append(failureCount + seperator + failurePct + seperator + avg + seperator + min + seperator + max + seperator + stdDev);
				strBuilder.append(seperator + percentileData);
				strBuilder.append("\n");
				count++;
			}

			vecData = ReportGraphUtils.convertStringBuilderToVector(strBuilder);
			transData = new String[vecData.size()][11 + arrPer.length];
			for (int i = 0; i < vecData.size(); i++) {
				String columnName[] = rptUtilsBean.strToArrayData(vecData.elementAt(i).toString(), "|");
				for (int j = 0; j < transData[0].length; j++) {
					if (j < columnName.length) {
						String data = columnName[j];
						transData[i][j] = data;
					} else {
						transData[i][j] = "";
					}
				}
			}
			String fileName = "transactionData.json";
			 // Define the fixed columns
				String[] columnKeys = { "trans", "compl", "cps", "ph", "pd", "fc", "fpct", "avgT", "minT", "maxT", "stdDev" };

				// Add dynamic percentile columns (P50, P90, P99, etc.)
				for (String percentile : arrPer) {
				    columnKeys = Arrays.copyOf(columnKeys, columnKeys.length + 1);
				    columnKeys[columnKeys.length - 1] = "P" + percentile;
				}

				// Initialize a list to hold JSON data
				List<Map<String, String>> jsonData = new ArrayList<>();
				// Loop over the transData and exclude rows starting with "Total"
				for (int i = 0; i < transData.length; i++) {
				    String[] row = transData[i];

				    // Skip rows where the first column (trans name) starts with "Total"
				    if (row.length > 0 && row[0] != null && row[0].startsWith("Total")) {
				        continue; // Skip this iteration and move to the next row
				    }

				    // Create a Map to hold key-value pairs for each row
				    Map<String, String> rowData = new LinkedHashMap<>();

				    // Loop over columns and add the corresponding value
				    for (int j = 0; j < row.length; j++) {
				        rowData.put(columnKeys[j], row[j]);
				    }

				    // Add a row index for later reference if needed
				    rowData.put("rowIndex", i + "");

				    // Add the row data to the JSON structure (as a list of maps)
				    jsonData.add(rowData);
				}

				// Convert the list of rows into a final JSON structure and save to a file
				// Here, `jsonData` is passed as the root object of the JSON
				writeJsonToFile(jsonFilePath, fileName, jsonData);
		} catch (Exception e) {
			logger.error("getTransactionDataForPerformanceSummaryException - ", e);
		}
	}
	// get summary data from response for individual transaction

	public static SummaryData getSummaryDataForTransaction(DataResponseDTO dataResponseDTO) {
		SummaryData summaryData = null;
		if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null) {
			summaryData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData().get(0).getSummary();
		}
		return summaryData;
	}

	// get percentile data from response for individual transaction
	public static double[] getPercentileDataForTransaction(DataResponseDTO dataResponseDTO) {
		double[] percentileData = null;
		if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null) {
			percentileData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData().get(0).getPercentile();
		}
		return percentileData;
	}

	/**
	 * Collects session statistics and percentiles and writes them as sessionData.json.
	 *
	 * @param rptGenReqDTO
	 *            the rpt gen req DTO
	 * @param groupResponseDTOList
	 *            the group response DTO list
	 * @param jsonFilePath
	 *            the directory of the JSON file
	 */

  public static void getSessionsDataForPerformanceSummary(ReportGenerationRequestDTO rptGenReqDTO, List<GroupResponseDTO> groupResponseDTOList, String jsonFilePath) {
    // Session table for a single run or a compare report, written to sessionData.json. For each
    // measurement it reads session response time, completions per minute and failure counts, and
    // pairs rows by position across the three responses. Overall vectors become a row named
    // Overall, and every other session uses its vector path. It returns early, without a file,
    // when any group response lacks the session group.
    try {
      if (ReportUtility.debugLevel>0) 
        logger.error("getSessionsDataForPerformanceSummary method called...");
      
      DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      int decimalPoint = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));
      decimalValFormKeyword = decimalPoint;
      List<String> vecNames = new ArrayList<>();

      // every group has to contain the session group
      for (GroupResponseDTO groupResponse : groupResponseDTOList) {
        if (!groupIdExist(ReportUtils.SESSION_GROUP_ID, groupResponse)) {
          logger.error("getSessionsDataForPerformanceSummary test run not having any session group.");
          return;
        }
      }

      if (vecNames.isEmpty())
        logger.error("getSessionsDataForPerformanceSummary vecNames is null, test run not having any session going for overall session.");

      String[] arrPer = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ","); // default percentile
      int[] arrayPer = rptUtilsBean.strArrayToIntArray(arrPer);
      Arrays.sort(arrayPer);

      Vector<String> vecData = null;

      String separator = "|";

      double minTotal = Double.MAX_VALUE;
      double maxTotal = Double.MIN_VALUE;

      double completed = 0;
      double completedPerSec = 0;


      double completedPerSecTotal = 0.0;
      double completedTotal = 0.0;
      double totalTransactionSumfailure = 0;


      double perDayTotal = 0;
      double perHourTotal = 0;


      double avgTotalForTraRpt = 0.0;
      double avg = 0.0;
      double min = 0.0;
      double max = 0.0;
      double stdDev = 0;

      int count = 0;

      String vecName = null;
      String totalPerIndiSum = null;

      StringBuilder strBuilder = new StringBuilder();
      StringBuilder percentileDataStr = new StringBuilder();


      String msrname = null;
      // vecNames is never filled in this method, so the loop runs once; the real session names
      // come from the data rows inside it.
      int looToItre = vecNames.isEmpty() ? 1 : vecNames.size();

      int tr = rptGenReqDTO.getBasic().getTr();
      Duration dur = null;

      // The three graphs share their row order: row ind of each response is taken to be the same
      // session.
      int[] graphIds = {	ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, 
        ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, 
        ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID};

      for (int i = 0; i < looToItre; i++) { // for vector

        GroupResponseDTO groupResponse = groupResponseDTOList.get(0);
        vecName = (looToItre == 1) ? "NA" : vecNames.get(i);

        completed = 0;
        completedPerSec = 0;
        double perDay = 0;
        double perHour = 0;
        double failureCount = 0;
        double failurePct = 0;

        String percentileData = "";
        percentileDataStr = new StringBuilder();

        DataResponseDTO resDTOs[] = new DataResponseDTO[graphIds.length];      
        SummaryData graphStatsArr[] = new SummaryData[graphIds.length]; 
        List<ResponseMetricData> dataList;


        if(rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().getMsrInfo() != null) {
          CompareMsrInfoDTO arrCompareMsrInfo[] = rptGenReqDTO.getCompare().getMsrInfo();
          for(int j = 1; j <= arrCompareMsrInfo.length; j++) { // For Measurement

            msrname = arrCompareMsrInfo[j - 1].getMsrName();

            // tr -1 keeps the previous measurement's test run, starting from the report's own.
            if(arrCompareMsrInfo[j - 1].getTr() != -1) 
              tr = arrCompareMsrInfo[j - 1].getTr();

            dur = arrCompareMsrInfo[j - 1].getDuration();

            for (int k = 0; k < graphIds.length; k++) {

              resDTOs[k] = getTsdbResponseDataForHTMLForCompare(ReportUtils.SESSION_GROUP_ID, graphIds[k], 0, groupResponse, null, null, tr, dur, rptGenReqDTO.getCctx());

            }// For Graph End

            if(resDTOs[0] != null && resDTOs[1] != null && resDTOs[2] != null && resDTOs[0].getGrpData() != null && resDTOs[1].getGrpData() != null && resDTOs[2].getGrpData() != null) {  

                dataList = resDTOs[0].getGrpData().getMFrequency().get(0).getData();
                for (int ind = 0; ind < dataList.size(); ind++) {
                  vecName = dataList.get(ind).getSubject().getTags().get(0).getsName();

                  avg = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getAvg(), decimalPoint);
                  min = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMin(), decimalPoint);
                  max = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMax(), decimalPoint);
                  stdDev = dataList.get(ind).getSummary().getStdDev();
                  completed  = dataList.get(ind).getSummary().getCount();
                  // The graph is per minute: an avg of 120 gives 2 per second, 7200 per hour and
                  // 172800 per day.
                  completedPerSec  = resDTOs[1].getGrpData().getMFrequency().get(0).getData().get(ind).getSummary().getAvg()/60;
                  perHour = resDTOs[1].getGrpData().getMFrequency().get(0).getData().get(ind).getSummary().getAvg() * 60;
                  perDay = perHour * 24;
                  failureCount = resDTOs[2].getGrpData().getMFrequency().get(0).getData().get(ind).getSummary().getCount();
                  // Failure percent is failures over completed: 3 of 60 gives 5.
                  failurePct = (failureCount/completed)*100;
                  ///CODE FOR PERCENTILE 
                  DataResponseDTO percentileResDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, 1, groupResponse, null, null, tr,dur,rptGenReqDTO.getCctx());
                  if(percentileResDTO != null && percentileResDTO.getGrpData() != null) {
                    double percentileGraphData[]  = percentileResDTO.getGrpData().getMFrequency().get(0).getData().get(ind).getPercentile();            
                    percentileDataStr = new StringBuilder();
                    if(percentileGraphData != null) {
                      for(int p : arrayPer) {
                        double graphData  = GraphNameUtils.getFormattedDoubleValue(percentileGraphData[p-1], decimalPoint);
                        graphData = (!TimeBasedDataUtils.isEmptyORNaNSample(graphData) && graphData != -1.23456789E08 && !isReportEmptyORNaNSample(graphData)) ? graphData : 0;
                        percentileDataStr.append(graphData).append(separator);
                      }
                    }else {
                      percentileDataStr.append(String.join(separator, Collections.nCopies(arrayPer.length, "-"))).append(separator);
                    }  
                    // Remove last '|' 
                    if (percentileDataStr.length() > 0 && percentileDataStr.charAt(percentileDataStr.length() - 1) == '|') 
                      percentileDataStr.setLength(percentileDataStr.length() - 1);
                  }

                  // These five path forms all mean the overall session, so they share the single
                  // label Overall.
                  if (vecName.equals("NA") || vecName.equalsIgnoreCase("PerfTest>Controller>Overall") || vecName.equalsIgnoreCase("PerfTest>Overall") || vecName.equalsIgnoreCase("PerfTest") || vecName.equalsIgnoreCase("PerfTest>Controller>Overall>Overall")) {
                    // Here we are adding overall row
                    strBuilder.append("Overall" + " " + msrname).append(separator).append(completed).append(separator).append(completedPerSec).append(separator)
                    .append(perHour).append(separator).append(perDay).append(separator).append(failureCount).append(separator).append(failurePct).append(separator)
                    .append(avg).append(separator).append(min).append(separator).append(max).append(separator).append(stdDev).append(separator).append(percentileDataStr).append("\n");

                    avgTotalForTraRpt += avg * completed;
                    minTotal = Math.min(minTotal, min);
                    maxTotal = Math.max(maxTotal, max);

                    completedTotal = completed;
                    completedPerSecTotal = completedPerSec;
                    perHourTotal = perHour;
                    perDayTotal = perDay;
                    totalTransactionSumfailure = failureCount;
                    totalPerIndiSum = percentileData;
                  } else {
                    strBuilder.append(vecName + " " + msrname).append(separator).append(completed).append(separator).append(completedPerSec).append(separator)
                    .append(perHour).append(separator).append(perDay).append(separator).append(failureCount).append(separator).append(failurePct).append(separator)
                    .append(avg).append(separator).append(min).append(separator).append(max).append(separator).append(stdDev).append(separator).append(percentileDataStr).append("\n");
                    avgTotalForTraRpt += avg * completed;
                    minTotal = Math.min(minTotal, min);
                    maxTotal = Math.max(maxTotal, max);
                    count++;
                  }

                }//SessionList for loop End
              }

          }
        }else {
          // Single run: the three graphs are queried once, and each session row is then read by
          // position.
          for (int k = 0; k < graphIds.length; k++) { //To data for the graph types, for the vectors of same graph type
      
            resDTOs[k] = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.SESSION_GROUP_ID, graphIds[k], 0, groupResponse, null, null);
            graphStatsArr[k] = getSummaryDataForTransaction(resDTOs[k]);
          }

          if (resDTOs.length > 0 && resDTOs[0] != null && resDTOs[1] != null && resDTOs[2] != null && resDTOs[0].getGrpData() != null && resDTOs[1].getGrpData() != null && resDTOs[2].getGrpData() != null) {
            

              dataList = resDTOs[0].getGrpData().getMFrequency().get(0).getData();

              for (int ind = 0; ind < dataList.size(); ind++) { // For Session

                vecName = dataList.get(ind).getSubject().getTags().get(0).getsName();
                avg = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getAvg(), decimalPoint);
                min = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMin(), decimalPoint);
                max = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMax(), decimalPoint);
                stdDev = dataList.get(ind).getSummary().getStdDev();
                completed  = dataList.get(ind).getSummary().getCount();
                completedPerSec  = resDTOs[1].getGrpData().getMFrequency().get(0).getData().get(ind).getSummary().getAvg()/60;
                perHour = resDTOs[1].getGrpData().getMFrequency().get(0).getData().get(ind).getSummary().getAvg() * 60;
                perDay = perHour * 24;
                failureCount = resDTOs[2].getGrpData().getMFrequency().get(0).getData().get(ind).getSummary().getCount();
                failurePct = (failureCount/completed)*100;

                //// CODE TO CALCULATE THE PERCENTILE FOR A GRAPH

                double percentileGraphData[] = null;

                DataResponseDTO percentileResDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, 1, groupResponse, null, null);//for percentile we need data 

                if(percentileResDTO != null && percentileResDTO.getGrpData() != null && percentileResDTO.getGrpData().getMFrequency() != null 
                    && percentileResDTO.getGrpData() != null) {
                  percentileGraphData  = percentileResDTO.getGrpData().getMFrequency().get(0).getData().get(ind).getPercentile(); // Stores the Percentile Value Corresponding to This Vector for Single Report 
                  
                }

                percentileDataStr = new StringBuilder();
                if(percentileGraphData != null) {
                  for(int p : arrayPer) {
                    double graphData  = GraphNameUtils.getFormattedDoubleValue(percentileGraphData[p-1], decimalPoint);
                    graphData = (!TimeBasedDataUtils.isEmptyORNaNSample(graphData) && graphData != -1.23456789E08 && !isReportEmptyORNaNSample(graphData)) ? graphData : 0;

                    percentileDataStr.append(graphData).append(separator);
                  }}else {
                    percentileDataStr.append(String.join(separator, Collections.nCopies(arrayPer.length, "-"))).append(separator);
                  }  

                // Remove last '|' 
                if (percentileDataStr.length() > 0 && percentileDataStr.charAt(percentileDataStr.length() - 1) == '|') 
                  percentileDataStr.setLength(percentileDataStr.length() - 1);

                if (vecName.equals("NA") || vecName.equalsIgnoreCase("PerfTest>Controller>Overall") || vecName.equalsIgnoreCase("PerfTest>Overall") || vecName.equalsIgnoreCase("PerfTest") || vecName.equalsIgnoreCase("PerfTest>Controller>Overall>Overall")) {
                  // Here we are adding overall row
                  strBuilder.append("Overall").append(separator).append(completed).append(separator).append(completedPerSec).append(separator).append(perHour).append(separator)
                  .append(perDay).append(separator).append(failureCount).append(separator).append(failurePct).append(separator).append(avg).append(separator)
                  .append(min).append(separator).append(max).append(separator).append(stdDev).append(separator).append(percentileDataStr).append("\n");

                  avgTotalForTraRpt += avg * completed;
                  minTotal = Math.min(minTotal, min);
                  maxTotal = Math.max(maxTotal, max);

                  completedTotal = completed;
                  completedPerSecTotal = completedPerSec;
                  perHourTotal = perHour;
                  perDayTotal = perDay;
                  totalTransactionSumfailure = failureCount;
                  totalPerIndiSum = percentileData;
                } else {
                  strBuilder.append(vecName).append(separator).append(completed).append(separator).append(completedPerSec).append(separator).append(perHour).append(separator)
                  .append(perDay).append(separator).append(failureCount).append(separator).append(failurePct).append(separator).append(avg).append(separator)
                  .append(min).append(separator).append(max).append(separator).append(stdDev).append(separator).append(percentileDataStr).append("\n");
                  avgTotalForTraRpt += avg * completed;
                  minTotal = Math.min(minTotal, min);
                  maxTotal = Math.max(maxTotal, max);
                  count++;
                }
              }//SessionList for loop End
            }

          } // end of else for Compare Report

      }

      // Each built line becomes one row; short rows are padded with empty strings to 11 plus the
      // percentile count.
      vecData = ReportGraphUtils.convertStringBuilderToVector(strBuilder);
      String[][] transData = null;

      int columnLength = 11;
      columnLength = columnLength + arrPer.length;

      transData = new String[vecData.size()][columnLength];

      for (int i = 0; i < vecData.size(); i++) {
        String[] columnName = rptUtilsBean.strToArrayData(vecData.elementAt(i), "|");
        for (int j = 0; j < transData[0].length; j++)
          transData[i][j] = j < columnName.length ? columnName[j] : "";
      }

      String[] columnKeys = {"sName", "total", "CPS", "PH", "PD", "FC", "FP", "Avg", "Min", "Max", "StdDev"};

      // vecName is at least NA after the loop, so the Per<p> keys are always appended.
      if(vecName != null)
        for (int percentile : arrayPer) {
          columnKeys = Arrays.copyOf(columnKeys, columnKeys.length + 1);
          columnKeys[columnKeys.length - 1] = "Per" + percentile;
        }

      List<Map<String, String>> structuredData = new ArrayList<>();

      for (String[] arr : transData) {
        if(arr.length > 0 && arr[0] != null && arr[0].startsWith("Total"))
          continue;
        Map<String, String> rowMap = new LinkedHashMap<>();
        for (int i = 0; i < arr.length; i++) {
          // Strips a leading PerfTest segment from every cell that starts with it, names and
          // numbers alike.
          rowMap.put(columnKeys[i], arr[i].replaceFirst("^PerfTest>?", ""));  // Map each column to the corresponding key
        }
        structuredData.add(rowMap); 
      }

      String fileName = "sessionData.json";

      writeJsonToFile(jsonFilePath, fileName, structuredData);

    } catch (Exception e) {
      logger.error("getSessionsDataForPerformanceSummary Exception - ", e);
    }
  }

  //For HTML Export
  //Post processing of service calls
  public static void createDTOForHtml(GroupResponseDTO groupResponseDTO, ReportGenerationRequestDTO rptGenReqDTO,
          List<ReportSetParsedInfo> perChartInfoList, List<DataResponseDTO> responseDataDTOList, String jsonFilePath,
          String sumType, int index, int vectorIdx) {
    // Builds one chart and its table from a list of responses and passes them to
    // ReportHighChartUtility to write JSON and images. Chart type, graph type and name come from
    // the first chart info, and only graph type 0 fills series and table through
    // createDTOForNormalGraph. A non-business-hours window turns off NaN policy handling for chart
    // values and, in single-run reports, is attached as shaded schedules.
    try {
      ArrayList<ReportLowerPaneDataDTO> arraListLPD = new ArrayList<ReportLowerPaneDataDTO>();
      ArrayList<ReportChartDataDTO> arraListCD = null;
      ArrayList<ReportChartDataDTO.SeriesData> objSeriesArrFinal = null;
      ArrayList<CavSchedulePreview> nonBussinessHoursList = null;
      boolean restrictNanHandelingNBH = false;

      //for non business hours NBH
      if (rptGenReqDTO.getBasic() != null && rptGenReqDTO.getBasic().getNonBusinessHoursId() != null) {
        nonBussinessHoursList = ReportUtility.getNonBusinessHourList(rptGenReqDTO.getPreset().getDuration(), rptGenReqDTO.getBasic().getNonBusinessHoursId(), rptGenReqDTO.getBasic().getZoneId());
      }

      // A non-empty window list makes chart empties show as gaps instead of going through the NaN
      // policies.
      if (nonBussinessHoursList != null && !nonBussinessHoursList.isEmpty()) {
        restrictNanHandelingNBH = true;
      }

      DataResponseDTO dataResponseDTO = null;
      ReportSetParsedInfo reportPerChartInfo = null;

      int graphType = 0;
      ReportLowerPaneDataDTO reportLowerPaneData = new ReportLowerPaneDataDTO();
      ReportChartDataDTO reportChartDataDTO = new ReportChartDataDTO();

      arraListCD = new ArrayList<ReportChartDataDTO>();
      objSeriesArrFinal = new ArrayList<ReportChartDataDTO.SeriesData>();

      reportPerChartInfo = perChartInfoList.get(0);
      dataResponseDTO = responseDataDTOList.get(0);

      if (reportPerChartInfo == null) {

        logger.error("reportPerChartInfo is null for report set {}", reportPerChartInfo.getComOpt().getName());
      }

      graphType = reportPerChartInfo.getComOpt().getgType();
      int chartType = reportPerChartInfo.getComOpt().getcType();

      reportChartDataDTO = new ReportChartDataDTO();
      reportChartDataDTO.setGraphType(graphType);
      reportChartDataDTO.setChartType(chartType);
      reportChartDataDTO.setReportSetName(reportPerChartInfo.getComOpt().getName());

      reportChartDataDTO.setLegend(true);
      reportChartDataDTO.setLegendPosition("center");

      reportLowerPaneData.setGraphType(graphType);
      reportLowerPaneData.setChartType(chartType);
      reportLowerPaneData.setReportSetName(reportPerChartInfo.getComOpt().getName());

      if (dataResponseDTO == null || dataResponseDTO.getGrpData() == null) {

        logger.error("dataResponseDTO {} for report set  {} is null", dataResponseDTO, reportPerChartInfo.getComOpt().getName());
      }

      // Only graph type 0 gets a table header and data; the builders in this class always set type
      // 0.
      if (dataResponseDTO.getGrpData() != null && graphType == 0) {
        String[] otherData = {"Metrics Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples"};

        reportLowerPaneData.setArrayHeaderName(otherData);

        createDTOForNormalGraph(rptGenReqDTO, responseDataDTOList, reportLowerPaneData, reportChartDataDTO, perChartInfoList
                , restrictNanHandelingNBH, objSeriesArrFinal, reportPerChartInfo.getComOpt().getfType());
      }

      arraListLPD.add(reportLowerPaneData);

      if (reportChartDataDTO != null) {
        //add Non business Schedules in dto
        ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> nonBusinessList = new ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart>();
        ReportChartDataDTO.NonBusinessScheduleForChart innerDto = null;
        //setting non business hours for chart compare false
        if (nonBussinessHoursList != null && rptGenReqDTO.getCompare() == null) {
          for (int j = 0; j < nonBussinessHoursList.size(); j++) {
            ReportChartDataDTO dto = new ReportChartDataDTO();
            innerDto = dto.new NonBusinessScheduleForChart();
            innerDto.setSt(nonBussinessHoursList.get(j).getSt());
            innerDto.setEt(nonBussinessHoursList.get(j).getEt());
            nonBusinessList.add(innerDto);
          }

          reportChartDataDTO.setNonBusinessScheduleData(nonBusinessList);

          if (rptGenReqDTO.getBasic().getNonBusinessHoursId() != null) {
            reportChartDataDTO.setNonBusinessHourEnable(true);
          }
        }

        arraListCD.add(reportChartDataDTO);
      }

      // arrTimeStamp was filled by createDTOForNormalGraph during this call; if that did not run,
      // it holds whatever the previous call left.
      rptGenReqDTO.setArrayTimeStamp(arrTimeStamp);

      ReportChartDataDTO arrCD[] = null;
      ReportLowerPaneDataDTO arrLPD[] = null;

      arrLPD = arraListLPD.toArray(new ReportLowerPaneDataDTO[arraListLPD.size()]);
      if (arraListCD != null) {
        arrCD = arraListCD.toArray(new ReportChartDataDTO[arraListCD.size()]);
      }

      ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();

      // Trend compare passes the measurement names so each series can be labelled by measurement;
      // other reports use the shorter overload.
      if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().isTrend()) {

        String[] msrNameArray = new String[rptGenReqDTO.getCompare().getMsrInfo().length];

        for (int i = 0; i < msrNameArray.length; i++) {
          String name = rptGenReqDTO.getCompare().getMsrInfo()[i].getMsrName();
          msrNameArray[i] = name;
        }

        reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, msrNameArray, false, sumType, index, vectorIdx);
      } else {
        reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, sumType, index, vectorIdx);
      }
    } catch (Exception e) {
      logger.error("Error in postProcessing - ", e);
    }
  }

  //For HTML
  private static void createDTOForNormalGraph(ReportGenerationRequestDTO rptGenReqDTO, List<DataResponseDTO> dataResponseDTOList, ReportLowerPaneDataDTO reportLowerPaneData, ReportChartDataDTO reportChartDataDTO, List<ReportSetParsedInfo> reportPerChartInfoList, boolean restrictNanHandelingNBH, ArrayList<ReportChartDataDTO.SeriesData> objSeriesArrFinal, int[] frmType) {

    // Fills chart series and table rows for graph type 0. Timestamps are built once from the first
    // frequency block and shifted into the report zone. Every row becomes one series, named by
    // metric and vector and suffixed with the measurement in non-trend compare reports, and one
    // table row with min, max, avg, stdDev, last and count. Table rows and series are then sorted
    // by average.
    try {
      ArrayList<ReportLowerPaneDataDTO.GraphDataObject> allGraphInfo = new ArrayList<ReportLowerPaneDataDTO.GraphDataObject>();
      ReportLowerPaneDataDTO.GraphDataObject tableData = null;

      HashMap<String, ReportChartDataDTO.SeriesData> mapSeriesData = null;
      ArrayList<ReportChartDataDTO.SeriesData> objSeriesArr = null;
      ReportChartDataDTO.SeriesData seriesData = null;

      if (reportChartDataDTO != null) {
        objSeriesArr = new ArrayList<ReportChartDataDTO.SeriesData>();
      }

      double totalValue = 0.0; //for pie graph 

      // Policy 0 turns empty and negative chart values into 0, while 1, 2 and 3 leave them out as
      // nulls.
      int nanPolicyNum = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("nanHandling", "3"));

      long timeDiffOffset = 0;
      long ServertimeDiffOffset = 0;
      String msrName = null;

      if (rptGenReqDTO != null && rptGenReqDTO.getBasic() != null) {
        if (rptGenReqDTO.getBasic().getZoneId() != null) {
          // Offset from server time to report zone time, with both zones' DST offsets taken at the
          // current date: a report zone of UTC+5:30 and a server on UTC add 19,800,000 ms to every
          // timestamp.
          TimeZone timeZone = TimeZone.getTimeZone(rptGenReqDTO.getBasic().getZoneId());
          timeDiffOffset = timeZone.getRawOffset();
          ServertimeDiffOffset = TimeZone.getDefault().getRawOffset();

          Calendar calendar = new GregorianCalendar();
          {
            if (timeZone.observesDaylightTime()) {
              calendar.setTimeZone(timeZone);
              timeDiffOffset += calendar.get(Calendar.DST_OFFSET);
            }

            if (TimeZone.getDefault().observesDaylightTime()) {
              calendar.setTimeZone(TimeZone.getDefault());
              ServertimeDiffOffset += calendar.get(Calendar.DST_OFFSET);
            }

            timeDiffOffset = timeDiffOffset - ServertimeDiffOffset;
          }
        }
      }

      // Reset so that the first block of this call rebuilds the shared timestamp array.
      arrTimeStamp = null;
      for (int d = 0; d < dataResponseDTOList.size(); d++) {
        DataResponseDTO dataResponseDTO = dataResponseDTOList.get(d);
        ReportSetParsedInfo reportPerChartInfo = reportPerChartInfoList.get(0);

        //For comparezone
        if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().getMsrInfo() != null) {
          // Response d is labelled with measurement d, so the callers keep the response list in
          // measurement order.
          msrName = rptGenReqDTO.getCompare().getMsrInfo()[d].getMsrName();
        }

        List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
        for (int i = 0; i < listResponseGraphData.size(); i++) {
          ResponseGraphData responseGraphData = listResponseGraphData.get(i);

          if (responseGraphData == null) {

            logger.error("responseGraphData is null for report set {} ", reportLowerPaneData.getReportSetName());
          } else {
            List<ResponseMetricData> responseMetricDataList = responseGraphData.getData();

            if (objSeriesArr != null && arrTimeStamp == null) {
              // One timestamp per sample: start plus frequency × 1000 ms per step, each shifted by
              // the zone offset. A count of 0 makes the write to slot 0 fail and ends the method
              // through the catch.
              arrTimeStamp = new long[listResponseGraphData.get(i).getTsDetail().getCount()];

              long st = listResponseGraphData.get(i).getTsDetail().getSt();
              arrTimeStamp[0] = st + timeDiffOffset;
              for (int k = 1; k < arrTimeStamp.length; k++) {
                st += (listResponseGraphData.get(i).getTsDetail().getFrequency() * 1000);
                arrTimeStamp[k] = st + timeDiffOffset;
              }
            }

            if (responseGraphData.getTsDetail() != null && responseGraphData.getTsDetail().getFrequency() > 0) {
              // When the response frequency differs from the requested view, viewBy is marked
              // automatic and set to the frequency actually returned.
              if (rptGenReqDTO.getPreset().getDuration().getViewBy() != listResponseGraphData.get(i).getTsDetail().getFrequency()) {
                rptGenReqDTO.getPreset().setViewByAuto(true);
              }
              rptGenReqDTO.getPreset().getDuration().setViewBy(listResponseGraphData.get(i).getTsDetail().getFrequency());
            }

            for (int j = 0; j < responseMetricDataList.size(); j++) {

              ResponseMetricData responseMetricData = responseMetricDataList.get(j);
              String graphName = responseMetricData.getMeasure().getMetric();

              if (graphName == null) {
                logger.error("graphName is null for frequency {} , i {} , j {} , report set {} ", listResponseGraphData.get(i).getTsDetail().getFrequency(), i, j, reportLowerPaneData.getReportSetName());
              } else {
                String vecName = responseMetricData.getSubject().getTags().get(0).getsName();
                String grpNameWithVec = graphName;
                if (vecName == null) {
                  if (ReportUtility.debugLevel > 3) {
                    logger.debug("vecName is null for frequency {} , i {} , j {} , report set {} ", listResponseGraphData.get(i).getTsDetail().getFrequency(), i, j, reportLowerPaneData.getReportSetName());
                  }
                } else {
                  //check vecName is NA or not 
                  if (!vecName.equals("NA")) {
                    // Example: metric Hits with vector T1>S1 gives "Hits - T1>S1"; an NA or null
                    // vector leaves just Hits.
                    grpNameWithVec = grpNameWithVec + " - " + vecName;
                  }
                }

                if (responseMetricData.getgTags() != null) {
                  grpNameWithVec = gTagName(grpNameWithVec, responseMetricData.getgTags());
                }

                int mgID = responseMetricData.getMeasure().getMgId();

                // Rows without vector tags, or from group 0 or group ids of 100000 and up, get a
                // single series using type 0 and a name formatted by graph stat type.
                if (mgID == 0 || mgID >= 100000 || responseMetricData.getSubject().getTags() == null || responseMetricData.getSubject().getTags().size() == 0) {
                  String metricName = null;

                  if (msrName != null && !rptGenReqDTO.getCompare().isTrend()) {
                    metricName = ReportUtils.getGraphNameByGraphStatType((byte) 0, grpNameWithVec) + " " + msrName;
                  } else {
                    metricName = ReportUtils.getGraphNameByGraphStatType((byte) 0, grpNameWithVec);
                  }

                  SummaryData summaryData = genSummaryDataAccFormulaType(responseMetricData, 0, listResponseGraphData.get(i).getTsDetail());

                  if (objSeriesArr != null) {

                    seriesData = reportChartDataDTO.new SeriesData();

                    String dataValue[] = null;
                    double data[] = null;

                    if (reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART && reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART) {

                      // Chart values come from a policy-handled copy of the row, while the table
                      // summary above uses the untouched row.
                      data = genSampleDataArray(responseMetricDataForChartData(responseMetricData, listResponseGraphData.get(i).getTsDetail(), reportPerChartInfo.getComOpt().getCountAndNanPolicy(), restrictNanHandelingNBH), 0);
                      dataValue = new String[data.length];
                    } else {
                      // Pie and donut charts show one value per series, the summary average, added
                      // into the legend total.
                      dataValue = new String[1];
                      data = new double[1];

                      data[0] = summaryData.getAvg();
                    }

                    for (int l = 0; l < dataValue.length; l++) {
                      //This is only for non business hours
                      if (restrictNanHandelingNBH) {
                        // With non-business hours on, every empty, marker or negative value
                        // becomes a gap.
                        if (TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) {
                          dataValue[l] = null;
                        } else {
                          dataValue[l] = String.valueOf(data[l]);
                        }
                      } else //This is for non business hours disable on schedule 
                        if ((TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) && (nanPolicyNum == 1 || nanPolicyNum == 2 || nanPolicyNum == 3)) {
                          dataValue[l] = null;
                        } else {
                          dataValue[l] = String.valueOf(data[l]);
                          // Under policy 0 a negative or empty value that survived the policy
                          // handlers is shown as 0.
                          if (isReportEmptyORNaNSample(data[l]) && nanPolicyNum == 0) {
                            data[l] = 0;
                            dataValue[l] = String.valueOf(data[l]);
                          }

                          if (reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
                            totalValue = totalValue + data[l];
                          }
                        }
                    }

                    seriesData.setSeriesName(metricName);
                    seriesData.setyAxisData(dataValue);
                    objSeriesArr.add(seriesData);

                    if (mapSeriesData == null) {
                      mapSeriesData = new HashMap<String, ReportChartDataDTO.SeriesData>();
                    }
                    // Series are keyed by name for the sort below, so two series with the same
                    // name keep only the later one there.
                    mapSeriesData.put(metricName, seriesData);
                  }

                  //GraphDataObject
                  tableData = reportLowerPaneData.new GraphDataObject();

                  String[] otherData = new String[6];

                  tableData.setMetricsName(metricName);
                  otherData[0] = ReportUtility.getCommaSepratedData(summaryData.getMin());
                  otherData[1] = ReportUtility.getCommaSepratedData(summaryData.getMax());
                  otherData[2] = ReportUtility.getCommaSepratedData(summaryData.getAvg());
                  otherData[3] = ReportUtility.getCommaSepratedData(summaryData.getStdDev());
                  otherData[4] = ReportUtility.getCommaSepratedData(summaryData.getLastSample());
                  // The sample count is rounded to a whole number before formatting.
                  otherData[5] = ReportUtility.getCommaSepratedData(Math.round(summaryData.getCount()));

                  tableData.setGraphData(otherData);
                  allGraphInfo.add(tableData);

                } else {
                  //For vector Series    			
                  for (int k = 0; k < frmType.length; k++) {

                    String metricName = null;

                    if (msrName != null && !rptGenReqDTO.getCompare().isTrend()) {
                      metricName = grpNameWithVec + " " + msrName;
                    } else {
                      metricName = grpNameWithVec;
                    }

                    SummaryData summaryData = genSummaryDataAccFormulaType(responseMetricData, frmType[k], listResponseGraphData.get(i).getTsDetail());

                    if (objSeriesArr != null) {

                      seriesData = reportChartDataDTO.new SeriesData();

                      String dataValue[] = null;
                      double data[] = null;

                      // Trend compare reports plot one average value per series instead of the
                      // time series.
                      if (reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART && reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART && (rptGenReqDTO.getCompare() == null || !rptGenReqDTO.getCompare().isTrend())) {
                        data = genSampleDataArray(responseMetricDataForChartData(responseMetricData, listResponseGraphData.get(i).getTsDetail(), reportPerChartInfo.getComOpt().getCountAndNanPolicy(), restrictNanHandelingNBH), frmType[k]);
                        dataValue = new String[data.length];
                      } else {
                        dataValue = new String[1];
                        data = new double[1];

                        data[0] = summaryData.getAvg();
                      }

                      for (int l = 0; l < dataValue.length; l++) {
                        //This is only for non business hours
                        if (restrictNanHandelingNBH) {
                          if (TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) {
                            dataValue[l] = null;
                          } else {
                            dataValue[l] = String.valueOf(data[l]);
                          }
                        } else //This is for non business hours disable on schedule 
                          if ((TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) && (nanPolicyNum == 1 || nanPolicyNum == 2 || nanPolicyNum == 3)) {
                            dataValue[l] = null;
                          } else {
                            dataValue[l] = String.valueOf(data[l]);
                            if (isReportEmptyORNaNSample(data[l]) && nanPolicyNum == 0) {
                              data[l] = 0;
                              dataValue[l] = String.valueOf(data[l]);
                            }

                            if (reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
                              totalValue = totalValue + data[l];
                            }
                          }
                      }

                      seriesData.setSeriesName(metricName);
                      seriesData.setyAxisData(dataValue);
                      objSeriesArr.add(seriesData);

                      if (mapSeriesData == null) {
                        mapSeriesData = new HashMap<String, ReportChartDataDTO.SeriesData>();
                      }
                      mapSeriesData.put(metricName, seriesData);
                    }

                    //GraphDataObject
                    tableData = reportLowerPaneData.new GraphDataObject();
                    String[] otherData = new String[6];
                    tableData.setMetricsName(metricName);

                    otherData[0] = ReportUtility.getCommaSepratedData(summaryData.getMin());
                    otherData[1] = ReportUtility.getCommaSepratedData(summaryData.getMax());
                    otherData[2] = ReportUtility.getCommaSepratedData(summaryData.getAvg());
                    otherData[3] = ReportUtility.getCommaSepratedData(summaryData.getStdDev());
                    otherData[4] = ReportUtility.getCommaSepratedData(summaryData.getLastSample());
                    otherData[5] = ReportUtility.getCommaSepratedData(Math.round(summaryData.getCount()));

                    tableData.setGraphData(otherData);
                    allGraphInfo.add(tableData);
                  }
                }
              }
            }
          }
        }
      }

      ReportUtility utili = new ReportUtility();
      utili.sortNormalGraphDataByAvgForReportTable(allGraphInfo);
      reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allGraphInfo.size()]));

      if (objSeriesArr != null) {
        // The sorted series list is rebuilt from the name map in the order of the sorted table
        // rows.
        objSeriesArr = utili.sortNormalGraphDataByAvgForReportChart(mapSeriesData, allGraphInfo);
        objSeriesArrFinal = objSeriesArr;
        reportChartDataDTO.setTotalDataForPieLegend(totalValue);
        reportChartDataDTO.setArraySeriesData(objSeriesArrFinal.toArray(new ReportChartDataDTO.SeriesData[objSeriesArrFinal.size()]));
      }
    } catch (Exception e) {
      logger.error("report set name {} and widget type {} ", reportLowerPaneData.getReportSetName(), reportLowerPaneData.getWidgetType());
      logger.error("Exception ", e);
    }
  }

    /**
     * Maps a unit mask to its label: 1 gives Second and anything else Millisecond.
     */
    private String getUnitMaskInShortLabel(short resTimeUnit) {
        String defultTimeUnitMask = "Millisecond";
        if (resTimeUnit == 1) {
            defultTimeUnitMask = "Second";
        } else if (resTimeUnit == 2) {
            defultTimeUnitMask = "Millisecond";
        }
        return defultTimeUnitMask;
    }

    /**
     * Appends grouping tags to a graph name: each inner list begins with ";" and its pairs are
     * joined by ", ", so [[k1=v1, k2=v2], [k3=v3]] turns Hits into "Hits;k1=v1, k2=v2;k3=v3". A
     * null tag context throws and returns an empty string.
     */
    public static String gTagName(String graphName, GTagsContext gTags) {
        String vector = "";
        String seperator = ";";
        String operator = "=";
        String internalSep = ", ";
        try {
            if (gTags.getgTag() != null && gTags.getgTag().size() > 0) {
                for (List<GTag> gTagsList : gTags.getgTag()) {
                    if (gTagsList != null && gTagsList.size() > 0) {
                        for (int i = 0; i < gTagsList.size(); i++) {
                            if (i == 0) {
                                vector += seperator + gTagsList.get(i).getKey() + operator
                                        + gTagsList.get(i).getValue();
                            } else {
                                vector += internalSep + gTagsList.get(i).getKey() + operator
                                        + gTagsList.get(i).getValue();
                            }
                        }
                    }
                }
            }
            vector = graphName + vector;
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return vector;
    }

    /**
     * Posts a JSON body through ProcessRequest and returns the response as text, "null" for a null
     * response. On an exception it returns the JSON form of a null group response.
     */
    public static String postRequest(String urls, String jsonBody, StringBuffer headerFields) throws IOException {
        GroupResponseDTO res = null;
        try {
            CavTokenRequest req = new CavTokenRequest();
            req.setUrl(urls);
            req.setPayload(jsonBody);
            Object response = new ProcessRequest().processPostRequest(req, null);
            return String.valueOf(response);
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return GenUtil.getJson(res);

    }

    /**
     * GET counterpart of postRequest, with the same string conversion and the same failure value.
     */
    public static String getRequest(String urls) throws IOException {
        GroupResponseDTO res = null;
        try {
            CavTokenRequest req = new CavTokenRequest();
            req.setUrl(urls);
            Object response = new ProcessRequest().processGetRequest(req, null);
            return String.valueOf(response);
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return GenUtil.getJson(res);

    }

    /**
     * Builds a group request for the cluster path. The op type passes through a byte cast, so only
     * -128 to 127 survive unchanged: 200 would become -56.
     */
    public static GroupRequestDTO getGroupReq(Cctx cctx, int testRun, int opType, Duration dur) {
        try {
            GroupRequestDTO reqDTO = new GroupRequestDTO();
            reqDTO.setCctx(cctx);
            reqDTO.setTr(testRun);
            reqDTO.setOpType((short) (byte) opType);
            reqDTO.setDuration(dur);
            reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setReqMetrics((byte) 1);
            reqDTO.setSelVector(null);
            return reqDTO;
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return null;
    }

    /**
     * Graph request counterpart of getGroupReq, with the same byte narrowing of opType.
     */
    public static GraphRequestDTO getGraphReq(Cctx cctx, int testRun, int opType, Duration dur, int groupId,
            String groupName, String glbMgId) {
        try {
            GraphRequestDTO reqDTO = new GraphRequestDTO();
            reqDTO.setCctx(cctx);
            reqDTO.setTr(testRun);
            reqDTO.setOpType((short) (byte) opType);
            reqDTO.setDuration(dur);
            reqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
            reqDTO.setGrpName(groupName);
            reqDTO.setMgId(groupId);
            reqDTO.setGlbMgId(glbMgId);
            return reqDTO;
        } catch (Exception e) {
            logger.error("Exception ", e);
        }
        return null;
    }

    /**
     * Turns the non-business schedule for a duration into parallel start and end arrays for a
     * bucket config, entry i of each belonging to window i. Returns null when there are no windows
     * or on failure.
     */
    private static BucketConfig getNonBusinessHoursBasedOnId(Duration dur, String nonBusinessHoursId, String timeZone) {
        try {
            logger.debug("getNonBusinessHoursBasedOnId dur is {}", dur);
            logger.debug("getNonBusinessHoursBasedOnId nonBusinessHoursId is {}", nonBusinessHoursId);
            ArrayList<CavSchedulePreview> nonBussinessHoursList = ReportUtility.getNonBusinessHourList(dur,
                    nonBusinessHoursId, timeZone);
            logger.debug("getNonBusinessHoursBasedOnId nonBussinessHoursList is {}", nonBussinessHoursList);
            if (nonBussinessHoursList == null || nonBussinessHoursList.isEmpty()) {
                logger.error("Error getNonBusinessHoursBasedOnId nonBussinessHoursList is {}", nonBussinessHoursList);
                return null;
            }

            long arrStartTimeStamp[] = new long[nonBussinessHoursList.size()];
            long arrEndTimeStamp[] = new long[nonBussinessHoursList.size()];
            for (int i = 0; i < nonBussinessHoursList.size(); i++) {
                arrStartTimeStamp[i] = nonBussinessHoursList.get(i).getSt();
                arrEndTimeStamp[i] = nonBussinessHoursList.get(i).getEt();
            }
            return new BucketConfig(arrStartTimeStamp, arrEndTimeStamp);
        } catch (Exception e) {
            logger.error("Exception getNonBusinessHoursBasedOnId :" + e);
            return null;
        }
    }

    /**
     * Builds a hierarchical request with op type 9 for a group and a number of levels; the subject
     * is set only when given, and no client context is set.
     */
    public static HierarchicalRequestDTO getHirerchicalRequestDTO(int level, String glbMgId, int gpId,
            SubjectContext subject, int testRun, Duration duration) {
        try {
            HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
            hierarchicalReqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
            hierarchicalReqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
            hierarchicalReqDTO.setDuration(duration);
            hierarchicalReqDTO.setMgId(gpId);
            hierarchicalReqDTO.setLevels((byte) level);
            hierarchicalReqDTO.setOpType((short) 9);
            hierarchicalReqDTO.setTr(testRun);
            if (subject != null) {
                hierarchicalReqDTO.setSubject(subject);
            }
            return hierarchicalReqDTO;
        } catch (Exception e) {
            logger.error("Exception : {}", e);
        }
        return null;
    }

    /**
     * Writes any object as JSON with Jackson to directory plus file name, adding a separator and
     * creating missing directories. An existing file is overwritten. Only IOException is caught,
     * so a null directory path throws to the caller.
     */
    public static void writeJsonToFile(String jsonFilePath, String fileName, Object jsonData) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            if (!jsonFilePath.endsWith("/") && !jsonFilePath.endsWith(File.separator)) {
                jsonFilePath = jsonFilePath + File.separator;
            }
            File directory = new File(jsonFilePath);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            String fullJsonFilePath = jsonFilePath + fileName;

            mapper.writeValue(new File(fullJsonFilePath), jsonData);

            logger.info("JSON written successfully to {}", fullJsonFilePath);
        } catch (IOException e) {
            logger.error("Error writing JSON to file: {}", jsonFilePath + fileName, e);
        }
    }

    /**
     * Jackson binding for one entry of a metric config file: the keys graphId, groupId, dataType
     * and reportSetName. Missing keys leave 0 or null.
     */
    public static class MetricConfig {
        private int graphId;
        private int groupId;
        private String dataType;
        private String reportSetName;

        public String getReportSetName() {
            return reportSetName;
        }

        public void setReportSetName(String reportSetName) {
            this.reportSetName = reportSetName;
        }

        public int getGraphId() {
            return graphId;
        }

        public void setGraphId(int graphId) {
            this.graphId = graphId;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
    }

    /**
     * Reads a JSON array of metric entries and splits it into parallel columns:
     * [{"groupId":10,"graphId":1,"dataType":"avg","reportSetName":"CPU"}] gives group ids [10],
     * graph ids [1], types [avg] and names [CPU]. A missing or malformed file throws to the
     * caller, and the property names are checked by Jackson's defaults.
     */
    public static MetricConfigArrays loadMetricConfig(String jsonFilePath) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        List<MetricConfig> configList = mapper.readValue(new File(jsonFilePath),
                new TypeReference<List<MetricConfig>>() {
                });
        int[] graphIdArr = configList.stream().mapToInt(MetricConfig::getGraphId).toArray();
        int[] groupIdArr = configList.stream().mapToInt(MetricConfig::getGroupId).toArray();
        List<String> dataTypeList = configList.stream().map(MetricConfig::getDataType).collect(Collectors.toList());
        String[] reportSetName = configList.stream().map(MetricConfig::getReportSetName).toArray(String[]::new);
        return new MetricConfigArrays(graphIdArr, groupIdArr, dataTypeList, reportSetName);
    }
}
