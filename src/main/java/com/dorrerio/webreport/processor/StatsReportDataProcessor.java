/*
 * Turns parsed report-set definitions and time-series query results into table and chart DTOs for
 * stats-style reports. A caller runs parsing() to build the parsed metric options, then getData()
 * to query the time-series store into a map keyed by report-set name and index, then createDTO()
 * to walk each report set. For each set, createDTO() fills one lower-pane table DTO and, when
 * charts are wanted, one chart DTO. It dispatches on graph type 0, 1 or 2 to a normal, percentile
 * or slab-count builder, and each builder has a sample-wise variant for stats reports that show
 * all data samples. The builders share instance state: the percentile header set and column map,
 * the chart timestamp array, the series-gap setting and the status map. They also write the
 * observed sample frequency back into the request's view-by.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO.NonBusinessScheduleForChart;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO.SeriesData;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO.GraphDataObject;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.schedule.schedule.CavSchedulePreview;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.webreport.dto.CommonOption;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.StatsOptionDTO;
import com.dorrerio.webreport.dto.response.ReportTSDBStatusDTO;
import com.dorrerio.webreport.parser.ReportMetricOptionParser;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.service.impl.ReportPreProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.PatternUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Overrides the three phase methods of ReportPreProcessorServiceImpl. Results go back through
 * setters this class calls but does not declare (setResponseObjMap, setStatusMap,
 * setReportLowerPaneDataDTO, setReportChartDataDTO), and the final arrays are also kept in arCD
 * and arrLPD.
 */
public class StatsReportDataProcessor extends ReportPreProcessorServiceImpl  {

	private final static Logger logger = LogManager.getLogger(StatsReportDataProcessor.class);
	
	/**
	 * Request this processor works on. The phases both read options from it and write results into
	 * it: the stats total column, the view-by and auto view-by flag, and the chart timestamp
	 * array.
	 */
	private ReportGenerationRequestDTO rptGenReqDTO = null;
	
	/**
	 * Parsed metric options holding the report-set list. It is set by parsing(), or replaced in
	 * createDTO() by the parser carried in the request when running in multi-cluster mode.
	 */
	private ReportParsedMetricOptionDTO rptParMetOptDTO = null;
	
	//After getData() this map will be populated
	private HashMap<String, DataResponseDTO> responseObjMap = null;
	
	/**
	 * Final chart DTOs, one per report set that produced a chart, in report-set order. It stays
	 * null when chart creation is off for this request.
	 */
	private ReportChartDataDTO arCD[] = null;
	/**
	 * Final table DTOs in report-set order. Sets that were skipped for missing name, context or
	 * data are absent, so indexes need not match the report-set list.
	 */
	private ReportLowerPaneDataDTO arrLPD[] = null;
	private ReportDataUtility reportDataUtility = null;
	
	/**
	 * Sorted, distinct percentile numbers requested by all percentile report sets, filled by
	 * genPercentileHeader(). It stays null when no set has graph type 1.
	 */
	private TreeSet<Integer> percentileHeaderSet = null;
	/**
	 * Maps a percentile number to its 1-based column in perHeader, where column 0 is the "Graph
	 * Name" column. Built together with perHeader.
	 */
	private HashMap<Integer,Integer> perNumberIdxMap = null;
	/**
	 * Stats-report percentile header shared by all percentile tables. It is built once and then
	 * returned unchanged by every later call.
	 */
	private String perHeader[] = null;
	
	/**
	 * Chart x-axis timestamps in milliseconds, shifted to the report zone. Only the first
	 * normal-graph set that builds a chart fills it; later sets reuse it, and createDTO() copies
	 * it onto the request.
	 */
	private long arrayTimeStamp[] = null;
	/**
	 * Value of the handleSeriesGapBy config key (default "0"), read only when charts are created.
	 * The percentile and slab-count chart loops use it to decide whether a missing sample is shown
	 * as a zero string or as null.
	 */
	private String handleSeriesGapBy = null;
	/**
	 * TSDB response time and transaction name per report set, keyed by set name. Insertion order
	 * is kept; a repeated name keeps its first position but ends up with the last values.
	 */
	private LinkedHashMap<String,ReportTSDBStatusDTO> statusMap = new LinkedHashMap<String, ReportTSDBStatusDTO>();
	
	public StatsReportDataProcessor(ReportGenerationRequestDTO rptGenReqDTO) {
		super(rptGenReqDTO);
		this.rptGenReqDTO = rptGenReqDTO;
	}

	/**
	 * Builds rptParMetOptDTO. Outside cluster mode, a ReportMetricOptionParser is built with the
	 * whole request and given the stats port and protocol (when stats options exist) and the user
	 * from the client context. In cluster mode, the parser object already stored in the metric
	 * options is used as is. A missing result, a missing report-set list, or any exception ends
	 * the phase with status 500 and the parsing error message.
	 */
	@Override
	public Status parsing() {
		try {
			logger.debug("parsing method called with {}",rptGenReqDTO.getMetric().toString());
			if(!rptGenReqDTO.getBasic().isClusterFlag())
			{
				ReportMetricOptionParser reportMetricOptionParser = new ReportMetricOptionParser(rptGenReqDTO.getBasic(), rptGenReqDTO.getMetric());
				if(rptGenReqDTO != null)
				{
					reportMetricOptionParser = new ReportMetricOptionParser(rptGenReqDTO.getBasic(), rptGenReqDTO.getMetric(), rptGenReqDTO);
				}
				if(rptGenReqDTO.getStats() != null)
				{
					reportMetricOptionParser.setPort(rptGenReqDTO.getStats().getPort());
					reportMetricOptionParser.setProtocol(rptGenReqDTO.getStats().getProtocol());
				}
				reportMetricOptionParser.setuName(rptGenReqDTO.getCctx().getU());
				rptParMetOptDTO = reportMetricOptionParser.createParsedMetricOptionDTO();
			}
			else
				rptParMetOptDTO = rptGenReqDTO.getMetric().getParser();
			
			// Custom PDF reports carry the parsed total-column value on the request's stats
			// options. A stats block is created on demand when the request has none.
			if (rptGenReqDTO.getBasic().getrType() ==  ReportUtils.CUSTOM_PDF_REPORT) {
				StatsOptionDTO stats = rptGenReqDTO.getStats();
				if(stats == null)
					stats = new StatsOptionDTO();
				stats.setTotalCol(rptParMetOptDTO.getTotalCol());
				rptGenReqDTO.setStats(stats);
			
			}
			
			// Checked after the custom PDF step. Both a missing parse result and a missing set
			// list end the phase with status 500.
			if(rptParMetOptDTO == null || rptParMetOptDTO.getReportSetParsedInfoList() == null){
				logger.error("rptParMetOptDTO is not created succesfully");
				return new Status(500, ReportUtility.PARSING_ERROR_MSG);
			}
		} catch (Exception e) {
			logger.error("Error in preProcessing - ",e);
			return new Status(500, ReportUtility.PARSING_ERROR_MSG);
		}
		
		return new Status(200, "OK");
	}

	/**
	 * Queries the time-series store once for all parsed report sets. It passes the filter,
	 * duration, time range, report type, non-business-hours id and zone, and hands the resulting
	 * map to the superclass. A null or empty map, or any exception, yields status 500 with the
	 * get-data message.
	 */
	@Override
	public Status getData() {
		try {
			
			// Hierarchical reports query with view-by 0. createDTO() likewise forces their graph
			// type to 0, so they always take the normal-graph path.
			if(rptGenReqDTO.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT)
				rptGenReqDTO.getPreset().getDuration().setViewBy(0);
			responseObjMap = new HashMap<String, DataResponseDTO>();
			reportDataUtility = new ReportDataUtility();
			responseObjMap = reportDataUtility.generateDataFromTSDB(rptParMetOptDTO,rptGenReqDTO.getCctx(),rptGenReqDTO.getBasic().getFt(),rptGenReqDTO.getPreset().getDuration(),rptGenReqDTO.getBasic().getTr(),rptGenReqDTO.getBasic().getrType(),rptGenReqDTO.getBasic().getNonBusinessHoursId(),rptGenReqDTO.getBasic().getZoneId());
			
			if(responseObjMap == null || responseObjMap.isEmpty()) {
				logger.error("responseObjMap is null");
				return new Status(500, ReportUtility.GET_DATA_ERROR_MSG);
			}
			
			setResponseObjMap(responseObjMap);
		} catch (Exception e) {
			logger.error("Error in generateData - ",e);
			return new Status(500, ReportUtility.GET_DATA_ERROR_MSG);
		} 
		return new Status(200, "OK");
	}

	/**
	 * Walks every report set in order, builds its table DTO and optional chart DTO, then publishes
	 * the status map, the chart timestamp array and both DTO arrays. Any exception, including one
	 * from a bad bucket count, returns status 150 with the DTO error message rather than the 500
	 * used by the other phases.
	 */
	@Override
	public Status createDTO() {
		try {
			boolean isMultiClusterMode = false;
			// Multi-cluster mode applies when the request already carries a parser and a rendered
			// response map. Both replace what parsing() and getData() would have produced, so this
			// phase can run on its own. The flag later turns on filter saving and sorting for
			// normal graphs.
			if(rptGenReqDTO.getMetric().getParser() != null && rptGenReqDTO.getRender() != null && rptGenReqDTO.getRender().getResponseObjMap() != null) {
				reportDataUtility = new ReportDataUtility(); 
				rptParMetOptDTO = rptGenReqDTO.getMetric().getParser();
				responseObjMap = rptGenReqDTO.getRender().getResponseObjMap();
				
				// Same custom PDF total-column step as in parsing(). It is repeated here because
				// in this mode the parser comes from the request instead.
				if (rptGenReqDTO.getBasic().getrType() == ReportUtils.CUSTOM_PDF_REPORT) {
					StatsOptionDTO stats = rptGenReqDTO.getStats();
					if(stats == null)
						stats = new StatsOptionDTO();
					stats.setTotalCol(rptParMetOptDTO.getTotalCol());
					rptGenReqDTO.setStats(stats);
				
				}
				
				isMultiClusterMode = true;
			}
			
			ArrayList<ReportSetParsedInfo> reportPerChartInfoList = rptParMetOptDTO.getReportSetParsedInfoList();
			ArrayList<ReportLowerPaneDataDTO> arraListLPD = new ArrayList<ReportLowerPaneDataDTO>();
			ArrayList<ReportChartDataDTO> arraListCD = null; 
			GsonBuilder gson = new GsonBuilder();
			
			// Chart creation starts from the metric's in-chart flag. A stats report that shows all
			// data samples turns it off, and a custom PDF report turns it on. A scheduled report
			// that adds images to the mail body turns it on last, overriding the stats case.
			boolean createChartDTO = rptGenReqDTO.getMetric().isInChart();
			// Must run before any percentile builder, since getPercentileHeader() and
			// fillPercentileDataArrray() read percentileHeaderSet.
			genPercentileHeader();
			if(rptGenReqDTO.getBasic().getrType() == ReportUtils.STATS_REPORT && rptGenReqDTO.getStats() != null && rptGenReqDTO.getStats().isShwAllDataSam())
				createChartDTO = false;
			else if(rptGenReqDTO.getBasic().getrType() == ReportUtils.CUSTOM_PDF_REPORT)
				createChartDTO = true;	
			if(rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum() && (rptGenReqDTO.getScheduler() != null && rptGenReqDTO.getScheduler().isAddImgMailBdy()))
				createChartDTO = true;
			
			// A non-null arraListCD is the signal used below to create a chart DTO for each report
			// set. The series-gap setting is loaded only in this case, and only chart code reads
			// it.
			if(createChartDTO) {
				arraListCD = new ArrayList<ReportChartDataDTO>();
				handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy", "0");
			}
			else
				logger.debug("createChartDTO flag is false hence not creating arrCD object");
			
			// Checked after genPercentileHeader(), which already returns false for an empty list.
			// An empty or missing list fails this phase with status 500.
			if(reportPerChartInfoList == null || reportPerChartInfoList.size() == 0)
				return new Status(500, ReportUtility.DTO_ERROR_MSG);
			 
			// Non-business-hour windows are computed once for the report duration, schedule id and
			// zone, and are shared by every chart in this run.
			ArrayList<CavSchedulePreview> nonBussinessHoursList = null;
			if(rptGenReqDTO.getBasic() != null  && rptGenReqDTO.getBasic().getNonBusinessHoursId() != null)
			nonBussinessHoursList = ReportUtility.getNonBusinessHourList(rptGenReqDTO.getPreset().getDuration(),rptGenReqDTO.getBasic().getNonBusinessHoursId(),rptGenReqDTO.getBasic().getZoneId());
			// When at least one window exists, the normal-graph builder shows every empty or NaN
			// sample as null instead of applying the configured NaN policy.
			boolean restrictNanHandelingNBH = false;
			if(nonBussinessHoursList != null && nonBussinessHoursList.size() > 0)
				restrictNanHandelingNBH = true;
				
			for (int i = 0; i < reportPerChartInfoList.size(); i++) {
			    ReportSetParsedInfo reportPerChartInfo = reportPerChartInfoList.get(i);
			    
			    if(reportPerChartInfo == null){
			    	logger.error("reportPerChartInfo is null for report set {}",i);
			    	continue;
			    }
			    
			    // Custom PDF sets bypass the name and graph-context checks, so layout-only widgets
			    // still reach the output.
			    if(rptGenReqDTO.getBasic().getrType() != ReportUtils.CUSTOM_PDF_REPORT){
			    if(reportPerChartInfo.getComOpt().getName() == null){
				logger.error("name  is null for report set {}",i);
			    	continue;
				}
			    
			    // A null graph-context array passes this check. Only an array that is present but
			    // empty skips the set.
			    if(reportPerChartInfo.getComOpt().getgCtx() != null && reportPerChartInfo.getComOpt().getgCtx().length == 0){
				logger.error("No graph context present  is null for report set {}",i);
			    	continue;
				}
			    }
			    
			    // Response data is looked up by name, an underscore and the set's index; for
			    // example, name "cpu" with idx 2 looks up "cpu_2". The result may be null here and
			    // is only required further down.
			    DataResponseDTO dataResponseDTO = responseObjMap.get(reportPerChartInfo.getComOpt().getName()+"_"+reportPerChartInfo.getComOpt().getIdx());
			    int graphType = reportPerChartInfo.getComOpt().getgType();
			    int chartType = reportPerChartInfo.getComOpt().getcType();
			    if(rptGenReqDTO.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT)
			    	graphType = 0; 
			    ReportLowerPaneDataDTO reportLowerPaneData = new ReportLowerPaneDataDTO();
			    ReportChartDataDTO reportChartDataDTO = null;
			    if(arraListCD != null) {
			    	reportChartDataDTO = new ReportChartDataDTO();	    	
			    	reportChartDataDTO.setGraphType(graphType);
			    	reportChartDataDTO.setChartType(chartType);
			    	reportChartDataDTO.setReportSetName((reportPerChartInfo.getComOpt().getName()));	
			    	if(reportPerChartInfo.getChartOpt() != null) {
			    		reportChartDataDTO.setLegend(reportPerChartInfo.getChartOpt().isShwLegend());
			    		// Total buckets arrives as a string and is parsed to an int. Non-numeric
			    		// text throws and ends the whole phase with status 150.
			    		if(reportPerChartInfo.getChartOpt().getTotalBuckets() != null)
				    		reportChartDataDTO.setTotalBuckets(Integer.parseInt(reportPerChartInfo.getChartOpt().getTotalBuckets()));
			    	}
			    }
			    
			    reportLowerPaneData.setGraphType(graphType);
			    reportLowerPaneData.setChartType(chartType);
			    reportLowerPaneData.setReportSetName((reportPerChartInfo.getComOpt().getName())); // Report Table name
			    
			    // Favorite-graph reports resolve the widget type through ReportUtility and copy
			    // the widget index onto the table DTO, and onto the chart DTO when one exists.
			    if(rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT) {
				    ReportUtility rptUtili = new ReportUtility();
				    int widgetType = rptUtili.getWidgetType((reportPerChartInfo.getWidgetOpt().getType()));
				    reportLowerPaneData.setWidgetType(widgetType);
				    if(reportPerChartInfo != null && reportPerChartInfo.getWidgetOpt() != null)
				    {	
				    	reportLowerPaneData.setReportSetIndex(reportPerChartInfo.getWidgetOpt().getWidgetIndex());
				    	if(reportChartDataDTO != null)
						reportChartDataDTO.setReportSetIndex(reportPerChartInfo.getWidgetOpt().getWidgetIndex());
				    }
			    
			    // Custom PDF sets store their widget options as JSON via Gson in the layout
			    // object. Text, static image, page-break and file-table widgets are emitted
			    // without data, and so are data widgets whose response or group data is missing.
			    // The chart list always exists here because chart creation is forced on for custom
			    // PDF reports.
			    if(rptGenReqDTO.getBasic().getrType() == ReportUtils.CUSTOM_PDF_REPORT) {
			    	reportLowerPaneData.setReportSetIndex(reportPerChartInfo.getWidgetOpt().getWidgetIndex());
			    	
			    	reportLowerPaneData.setLayoutObject(gson.create().toJson(reportPerChartInfo.getWidgetOpt()));
			    	
			    	if(widgetType == ReportUtils.TEXT_TYPE_WIDGET_SECTION || widgetType == ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION || widgetType == ReportUtils.PAGE_BREAK_LINE_SPERATOR || widgetType == ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION)
			    	{
			    		arraListLPD.add(reportLowerPaneData);
			    				    		
			    		arraListCD.add(reportChartDataDTO);
			    		
			    		continue;
			    	}
			    	else
			    	{
			    		if(dataResponseDTO == null || dataResponseDTO.getGrpData() == null)
			    		{
			    			arraListLPD.add(reportLowerPaneData);
				    	
			    			arraListCD.add(reportChartDataDTO);
			    			
				    		continue;
			    		}
			    	}
			    }
			   }

			    // Count-zero and NaN-handling policy values from the set's common options are
			    // copied onto the chart DTO only.
			    if(reportChartDataDTO != null && reportPerChartInfo != null && reportPerChartInfo.getComOpt() != null && reportPerChartInfo.getComOpt().getCountAndNanPolicy() != null){
			    	reportChartDataDTO.setCountZeroPolicy(reportPerChartInfo.getComOpt().getCountAndNanPolicy().getCountZeroPolicy());
			    	reportChartDataDTO.setNanHandlingSampleCount(reportPerChartInfo.getComOpt().getCountAndNanPolicy().getNanHandlingSampleCount());
			    	reportChartDataDTO.setNanHandlingValue(reportPerChartInfo.getComOpt().getCountAndNanPolicy().getNanHandlingValue());
			    }
			    // Template options set chart-per-indices on both DTOs; the critical, major and
			    // minor thresholds go to the chart DTO only.
			    if(reportPerChartInfo.getTmpOpt() != null) {
			    	if(reportChartDataDTO != null){
					    reportChartDataDTO.setChartPerIndicesEnable(reportPerChartInfo.getTmpOpt().isCpi());
					    if(reportPerChartInfo.getTmpOpt().getThreshold() != null ) {
						    reportChartDataDTO.setCriticalValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getCri());
						    reportChartDataDTO.setMaxValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getMaj());
						    reportChartDataDTO.setMinValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getMin());
					    }
			    	}
				    reportLowerPaneData.setChartPerIndices(reportPerChartInfo.getTmpOpt().isCpi());
			    }
			    
			    // With chart-per-indices enabled, a multi-layout, correlated or multi-axis chart
			    // falls back to a line chart on both DTOs.
			    if(reportLowerPaneData.isChartPerIndices() && (chartType == ReportUtils.MULTILAYOUT_CHART || chartType == ReportUtils.CORRELATED_CHART || chartType == ReportUtils.MultiAxis_CHART)) {
			    	reportLowerPaneData.setChartType(ReportUtils.LINE_CHART);
			    	if(reportChartDataDTO != null)
			    		reportChartDataDTO.setChartType(ReportUtils.LINE_CHART);
			    }
			    // Only sets with response group data produce output past this point. Sets without
			    // it are logged and left out of both arrays.
			    if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null) {
				
			    	ReportTSDBStatusDTO reportTSDBStatusDTO = new ReportTSDBStatusDTO();
			    	reportTSDBStatusDTO.setRsTime(dataResponseDTO.getRsTime());
			    	reportTSDBStatusDTO.setTxName(dataResponseDTO.getTxName());
			    	statusMap.put(reportPerChartInfo.getComOpt().getName(), reportTSDBStatusDTO);
			    	if(graphType == 0){ //Normal
				    	// Stats reports that show all data samples get one table column per sample
				    	// time. Every other case gets a summary table, plus a chart when one is
				    	// being built.
				    	if(rptGenReqDTO.getStats() != null && rptGenReqDTO.getStats().isShwAllDataSam() && rptGenReqDTO.getBasic().getrType() == ReportUtils.STATS_REPORT)
				    	    genStatsDataSampleWiseForNormalGraphs(dataResponseDTO, reportLowerPaneData,reportPerChartInfo.getComOpt().getfType(),reportPerChartInfo.getComOpt());
				    	else {
				    		// Custom PDF headers add a Sum column, matching the seven values
				    		// createDTOForNormalGraph() writes for that report type; other report
				    		// types get six values after the name.
				    		if(rptGenReqDTO.getBasic().getrType() == ReportUtils.CUSTOM_PDF_REPORT) {
				    			 String otherData[] = { "Graph Name","Minimum", "Maximum", "Average", "Std-Dev", "Last","Samples","Sum"};
								 reportLowerPaneData.setArrayHeaderName(otherData);
				    		}
				    		else {
				    			  String otherDataNormal[] = { "Graph Name","Min", "Max", "Avg", "Std-Dev", "Last","Samples"};
							      reportLowerPaneData.setArrayHeaderName(otherDataNormal);			    
							}
				    		
					    	createDTOForNormalGraph(dataResponseDTO, reportLowerPaneData,reportChartDataDTO,reportPerChartInfo.getComOpt().getfType(),reportPerChartInfo.getComOpt(),restrictNanHandelingNBH);
				    	}
				    	// In multi-cluster mode the report filter is saved on the table DTO,
				    	// together with the widget filter for favorite graphs. When that enables
				    	// filtering and there are rows, the chart and table rows are sorted
				    	// together.
				    	if(isMultiClusterMode)
				    	{
				    		if(rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT)
				    			ReportUtility.saveFilterInMultiCluster(rptGenReqDTO.getBasic().getFt(),reportPerChartInfo.getWidgetOpt().getSettings().getWidgetFilter(),reportLowerPaneData);
				    		else
				    			ReportUtility.saveFilterInMultiCluster(rptGenReqDTO.getBasic().getFt(),null,reportLowerPaneData);
				    		
 				    	if(reportLowerPaneData != null && reportLowerPaneData.getArrayGraphDataObject() != null && reportLowerPaneData.getArrayGraphDataObject().length > 0 && (reportLowerPaneData.getEnableFilter()))
							{
								ReportsCommonUtility.sortValuesInOneRptSet(reportChartDataDTO,reportLowerPaneData);
							}  
				    	}
			    	}else if(graphType == 1){ //Percentile
			    	    if(rptGenReqDTO.getStats() != null && rptGenReqDTO.getStats().isShwAllDataSam() && rptGenReqDTO.getBasic().getrType() == ReportUtils.STATS_REPORT)
			    		genStatsDataSampleWiseForPercentileGraph(dataResponseDTO, reportLowerPaneData);
			    	    else 
			    	    	createDTOForPercentileGraph(dataResponseDTO, reportLowerPaneData, reportPerChartInfo.getComOpt().getPct(),reportChartDataDTO,reportPerChartInfo.getComOpt().getBasedOn());
			    	}else if(graphType == 2) { //Slab-count
			    	    if(rptGenReqDTO.getStats() != null && rptGenReqDTO.getStats().isShwAllDataSam() && rptGenReqDTO.getBasic().getrType() == ReportUtils.STATS_REPORT)
				    	    genStatsDataSampleWiseForSlabCountGraph(dataResponseDTO, reportLowerPaneData);
			    	    else
			    	    	createDTOForSlabCountGraph(dataResponseDTO, reportLowerPaneData, reportChartDataDTO,reportPerChartInfo.getComOpt().getBasedOn());
			    	}
	
			    	// The table DTO is added even when its builder failed, because every builder
			    	// catches and logs its own exceptions.
			    	arraListLPD.add(reportLowerPaneData);
			    	if(reportChartDataDTO != null) {
			    		// Each window's start and end are copied into a
			    		// NonBusinessScheduleForChart. Because that type is an inner class, it
			    		// needs an enclosing ReportChartDataDTO, so a throwaway one is created for
			    		// each entry.
			    		ArrayList<NonBusinessScheduleForChart> nonBusinessList = new ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart>();
			    		ArrayList<CavSchedulePreview> nonBussinessHoursList1 = nonBussinessHoursList;
			    		NonBusinessScheduleForChart innerDto  = null;
			    		if(nonBussinessHoursList1 != null){
			    			for(int j = 0; j < nonBussinessHoursList1.size();j++){
			    				ReportChartDataDTO dto = new ReportChartDataDTO();
			    				innerDto = dto.new NonBusinessScheduleForChart();
			    				innerDto.setSt(nonBussinessHoursList1.get(j).getSt());
			    				innerDto.setEt(nonBussinessHoursList1.get(j).getEt());

			    				nonBusinessList.add(innerDto);

			    			}
			    			reportChartDataDTO.setNonBusinessScheduleData(nonBusinessList);
			    			// The non-business flag is set only when a schedule id was given and
			    			// the window list exists; an empty list still sets it.
			    			if(rptGenReqDTO.getBasic().getNonBusinessHoursId() != null)
			    				reportChartDataDTO.setNonBusinessHourEnable(true);
			    		}
			    		arraListCD.add(reportChartDataDTO);
			    	}
			    }else{
			    	logger.error("dataResponseDTO {} for report set  {} is null",dataResponseDTO,reportPerChartInfo.getComOpt().getName());
			    }
			}
			// Published after the loop. arrayTimeStamp may still be null if no normal graph built
			// a chart.
			setStatusMap(statusMap);
			rptGenReqDTO.setArrayTimeStamp(arrayTimeStamp);
			arrLPD = arraListLPD.toArray(new ReportLowerPaneDataDTO[arraListLPD.size()]);			
			setReportLowerPaneDataDTO(arrLPD);
			if(arraListCD != null) {
				arCD = arraListCD.toArray(new ReportChartDataDTO[arraListCD.size()]) ;
				setReportChartDataDTO(arCD);
			}
		}catch (Exception e) {
			logger.error("Error in postProcessing - ",e);
			return new Status(150, ReportUtility.DTO_ERROR_MSG);
		}
		return new Status(200, "OK");
	}

		//Collects the distinct percentiles requested by all percentile report sets
		private boolean genPercentileHeader() {
			try{
			    // Only graph-type-1 sets contribute. The TreeSet sorts and removes duplicates, so
			    // sets asking for {90, 50} and {50, 99} give 50, 90, 99. The method returns true
			    // whenever the list is non-empty, even if no percentile set exists and the set
			    // stays null.
			    ArrayList<ReportSetParsedInfo> reportPerChartInfoList = rptParMetOptDTO.getReportSetParsedInfoList();
				
			    if(reportPerChartInfoList == null || reportPerChartInfoList.size() == 0)
			    	return false;
				
			    for (int i = 0; i < reportPerChartInfoList.size(); i++) {
			    	ReportSetParsedInfo reportTemplateGraphInfo = reportPerChartInfoList.get(i);
			    	if(reportTemplateGraphInfo == null || reportTemplateGraphInfo.getComOpt().getgType() != 1)
			    		continue;
					
			    	if(percentileHeaderSet == null) {
			    		percentileHeaderSet = new TreeSet<Integer>();
				    }
					
			    	int arrPercentile[] = reportTemplateGraphInfo.getComOpt().getPct();
					
			    	for (int j = 0; j < arrPercentile.length; j++) {
			    		percentileHeaderSet.add(arrPercentile[j]);
					}
			    }
			    
			   return true; 
			}catch (Exception e) {
				logger.error("Exception ",e);
			}
			return false;
		}
		
		/**
		 * Builds a stats table with one row per metric and formula type and one column per sample
		 * time. Each frequency block's times start at its st and step by frequency × 1000; for
		 * example, st 0, frequency 60 and count 3 give 0, 60000 and 120000, each formatted with
		 * ReportUtils.DATE_FORMATE.
		 */
		private void genStatsDataSampleWiseForNormalGraphs(DataResponseDTO dataResponseDTO,ReportLowerPaneDataDTO reportLowerPaneData, int frmType[],CommonOption comOpt) {
			try {
				ArrayList<GraphDataObject> allGraphInfo = new ArrayList<GraphDataObject>();
				ResponseGraphData responseGraphData = null;
				List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
				if(listResponseGraphData == null){
					logger.error("genStatsDataSampleWiseForNormalGraphs listResponseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
					return;
				}
			
				List<ResponseMetricData> responseMetricDataList = null;
				GraphDataObject tableData = null;
				double[] data = null;
			
				String timeStampArr[] = null;
			       
				int decimalCount = -1;
				for (int i = 0; i < listResponseGraphData.size(); i++) {
					responseGraphData = listResponseGraphData.get(i);
					responseMetricDataList = responseGraphData.getData();
					// Allocated once, sized by the first block's count. Each later block rewrites
					// from index 0, so the header ends up holding the last block's times.
					if(timeStampArr == null)
						timeStampArr = new String[responseGraphData.getTsDetail().getCount()];
					
					long timeStamp = responseGraphData.getTsDetail().getSt();
					String headerName = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp,ReportUtils.DATE_FORMATE,null);
					timeStampArr[0] = headerName;
					for (int j = 1; j < responseGraphData.getTsDetail().getCount(); j++) {
						timeStamp = timeStamp + (responseGraphData.getTsDetail().getFrequency() * 1000);
						headerName = ExecutionDateTime.convertDateTimeStampToFormattedString(timeStamp,ReportUtils.DATE_FORMATE,null);
						timeStampArr[j] = headerName;
					}
					// The request's view-by follows the frequency the store actually returned.
					if(listResponseGraphData != null && listResponseGraphData.get(i) != null && listResponseGraphData.get(i).getTsDetail() != null && listResponseGraphData.get(i).getTsDetail().getFrequency() > 0)
						rptGenReqDTO.getPreset().getDuration().setViewBy(listResponseGraphData.get(i).getTsDetail().getFrequency());
					
					for (int j = 0; j < responseMetricDataList.size(); j++) {
						ResponseMetricData responseMetricData = responseMetricDataList.get(j);
			    
						String graphName = responseMetricData.getMeasure().getMetric();
						// The vector name comes from the first subject tag. "NA" adds no suffix;
						// any other name is joined with "-" and no spaces, unlike the summary
						// builders, which use " - ".
						String vectorName = responseMetricData.getSubject().getTags().get(0).getsName();
						String grpNameWithVec = graphName;
					
						if(vectorName != null && !vectorName.equals("NA"))
							grpNameWithVec = grpNameWithVec + "-" + vectorName;
					
						if(responseMetricData.getgTags() != null)
							grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec,responseMetricData.getgTags());						

						// A roll-up list in the metric's graph context replaces frmType. The
						// replacement stays in effect for the following metrics in this call until
						// another roll-up list replaces it.
						if(comOpt.getgCtx() != null && responseMetricData.getGctxIndex() > -1 && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec() != null && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy() != null && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy().length > 0) {
							frmType = ReportUtility.getModifiedformularTypeFromMetricOps(comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy());
						}
						
						if(comOpt.getgCtx() != null && responseMetricData.getGctxIndex() > -1 && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec() != null && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getDecimalPlaces() != -1)
							decimalCount = comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getDecimalPlaces();
						
						// Writes one row per formula type. Empty or NaN samples and samples equal
						// to -1.23456789E8 become "0"; other samples keep Java's default double
						// text.
						for (int k = 0; k < frmType.length; k++) {
							tableData = reportLowerPaneData.new GraphDataObject();
							data = ReportDataUtility.genSampleDataArray(responseMetricData,frmType[k]);
							String grpNam = ReportUtils.getGraphNameByGraphStatType((byte)frmType[k],grpNameWithVec);
							tableData.setMetricsName(grpNam);
							String otherData[] = new String[data.length];
						
							for (int l = 0; l < otherData.length; l++) {
								if(TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8)
									otherData[l] = "0";
								else 
									otherData[l] = data[l]+"";
							}
							tableData.setGraphData(otherData);
							allGraphInfo.add(tableData);
						}
					}  
				}
			
				reportLowerPaneData.setArrayHeaderName(timeStampArr);
				reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new GraphDataObject[allGraphInfo.size()]));
			} catch (Exception e) {
				logger.error("Exception ",e);
			}
		}
		
		/**
		 * For each metric, builds summary rows (min, max, avg, std-dev, last and rounded count,
		 * plus sum for custom PDF) and, when a chart DTO is given, one series per row. At the end,
		 * rows are sorted by average, and chart series are reordered to match unless the request
		 * is an alert report.
		 */
		private void createDTOForNormalGraph(DataResponseDTO dataResponseDTO,ReportLowerPaneDataDTO reportLowerPaneData,ReportChartDataDTO reportChartDataDTO,int frmType[],CommonOption comOpt,boolean restrictNanHandelingNBH) {
			try {
				ArrayList<GraphDataObject> allGraphInfo = new ArrayList<GraphDataObject>();
				GraphDataObject tableData = null;
				SummaryData summaryData = null;
				
				HashMap<String, SeriesData> mapSeriesData = null;
				ArrayList<SeriesData> objSeriesArr = null;
				SeriesData seriesData = null;
				if(reportChartDataDTO != null) {
					objSeriesArr = new ArrayList<SeriesData>();
				}
				double totalValue = 0d;
				
				int decimalCount = -1;
				
			// Works out how far the report zone is ahead of the server zone. Each side is its raw
			// offset plus its DST offset at the first block's start. For example, a zone at +05:30
			// without DST against a server at UTC adds 19800000 ms to every chart timestamp.
			long timeDiffOffset = 0l;
			long ServertimeDiffOffset = 0l;
			if(rptGenReqDTO != null && rptGenReqDTO.getBasic() != null && rptGenReqDTO.getBasic().getZoneId() != null){
				TimeZone tz = TimeZone.getTimeZone(rptGenReqDTO.getBasic().getZoneId());
				timeDiffOffset = tz.getRawOffset();
				ServertimeDiffOffset = TimeZone.getDefault().getRawOffset();
				Calendar cal = new GregorianCalendar();
				List<ResponseGraphData> periodGraphData = dataResponseDTO.getGrpData().getMFrequency();
				if(periodGraphData != null && !periodGraphData.isEmpty() && periodGraphData.get(0) != null && periodGraphData.get(0).getTsDetail() != null)
					cal.setTimeInMillis(periodGraphData.get(0).getTsDetail().getSt());
				// check for day light time
				if (tz.observesDaylightTime()) 
				{
					cal.setTimeZone(tz);
					// The calendar holds the report period's start, so the DST part reflects DST
					// at that time, not at each sample's time.
					timeDiffOffset = timeDiffOffset + cal.get(Calendar.DST_OFFSET);
	
				}   
	
				// check for day light time
				if (TimeZone.getDefault().observesDaylightTime()) 
				{
					cal.setTimeZone(TimeZone.getDefault());
					ServertimeDiffOffset = ServertimeDiffOffset + cal.get(Calendar.DST_OFFSET);
				}
				// A negative result, for a zone behind the server, shifts chart timestamps
				// earlier.
				timeDiffOffset = timeDiffOffset - ServertimeDiffOffset;
			}
			
				
				List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
				if(listResponseGraphData == null){
					logger.error("createDTOForNormalGraph listResponseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
					return;
				}
				// The NaN policy comes from the config key nanHandling (default 3). When
				// COUNT_NAN_POLICY_ON_ALL_WIDGET is 0 and the set has its own policy, that set
				// value overrides it from the first metric onward.
				int nanPolicyNum = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("nanHandling", "3"));
				int appliedPoliciesOnAllWidgets = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("COUNT_NAN_POLICY_ON_ALL_WIDGET", "1")); 
				for (int i = 0; i < listResponseGraphData.size(); i++) {
					ResponseGraphData responseGraphData = listResponseGraphData.get(i);
	
					if(responseGraphData == null) {
						logger.error("responseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
						continue;
					}
					List<ResponseMetricData> responseMetricDataList = responseGraphData.getData();
					// Filled only by the first block of the first chart-producing normal set,
					// since the field persists across report sets. For example, st 1000, frequency
					// 60 and count 3 give 1000, 61000 and 121000, each plus the zone offset.
					if(objSeriesArr != null && arrayTimeStamp == null){
						arrayTimeStamp = new long[responseGraphData.getTsDetail().getCount()];
						long timeStamp = responseGraphData.getTsDetail().getSt();
						arrayTimeStamp[0] = timeStamp+timeDiffOffset;
						for(int k=1; k<arrayTimeStamp.length; k++){
							timeStamp = timeStamp+(responseGraphData.getTsDetail().getFrequency()*1000);
							arrayTimeStamp[k] = timeStamp+timeDiffOffset;
						}
					}
		
				
					// When the store returned a frequency different from the requested view-by,
					// the preset is marked auto view-by before the view-by is replaced.
					if(responseGraphData.getTsDetail() != null && responseGraphData.getTsDetail().getFrequency() > 0) {
						if(rptGenReqDTO.getPreset().getDuration().getViewBy() != responseGraphData.getTsDetail().getFrequency())
							rptGenReqDTO.getPreset().setViewByAuto(true);
						rptGenReqDTO.getPreset().getDuration().setViewBy(responseGraphData.getTsDetail().getFrequency());
					}
		    
					for (int j = 0; j < responseMetricDataList.size(); j++) {
						ResponseMetricData responseMetricData = responseMetricDataList.get(j);
		    
						String graphName = responseMetricData.getMeasure().getMetric();
						if(graphName == null) {
							logger.error("graphName is null for frequency {} , i {} , j {} , report set {} ",responseGraphData.getTsDetail().getFrequency(),i,j,reportLowerPaneData.getReportSetName());
							continue; 
						}
	
						// The vector name comes from the first subject tag. A null name or "NA"
						// leaves the metric name alone; anything else is appended after " - ".
						String vecName = responseMetricData.getSubject().getTags().get(0).getsName();
						String grpNameWithVec = graphName;
	
						if(vecName == null) {
							if(ReportUtility.debugLevel > 3)
								logger.debug("vecName is null for frequency {} , i {} , j {} , report set {} ",responseGraphData.getTsDetail().getFrequency(),i,j,reportLowerPaneData.getReportSetName());
						}else if(!vecName.equals("NA")){
							grpNameWithVec = grpNameWithVec+" - "+vecName;
						}
	
						if(responseMetricData.getgTags() != null)
							grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec,responseMetricData.getgTags());						

						if(appliedPoliciesOnAllWidgets == 0 && comOpt != null && comOpt.getCountAndNanPolicy() != null) {
							nanPolicyNum = comOpt.getCountAndNanPolicy().getNanHandlingValue();
						}
						
						int mgID = responseMetricData.getMeasure().getMgId();
						boolean isScriptMetricGroup = false;
						// Metrics with a nonzero group id below 1000000 and at least one subject
						// tag are expanded by formula type, with optional roll-up replacement. All
						// other metrics get a single row using formula type 0.
						if((mgID != 0) && (mgID < 1000000) && (responseMetricData.getSubject().getTags() != null) && (responseMetricData.getSubject().getTags().size() != 0))
						{
							isScriptMetricGroup = true;
						}
						
						if(isScriptMetricGroup)
						{
							if(comOpt.getgCtx() != null && responseMetricData.getGctxIndex() > -1 && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec() != null && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy() != null && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy().length > 0) {
								frmType = ReportUtility.getModifiedformularTypeFromMetricOps(comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy());
							}
							
							if(comOpt.getgCtx() != null && responseMetricData.getGctxIndex() > -1 && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec() != null && comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getDecimalPlaces() != -1)
								decimalCount = comOpt.getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getDecimalPlaces();
							
							for (int k = 0; k < frmType.length; k++) {
								String metricName = null;
								metricName = ReportUtils.getGraphNameByGraphStatType((byte)frmType[k],grpNameWithVec);
								
								// Summaries with a count of 0 are skipped, so that formula type
								// gets neither a table row nor a chart series.
								summaryData = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData,frmType[k],listResponseGraphData.get(i).getTsDetail());
			
								if(summaryData != null && summaryData.getCount() == 0) {
									logger.debug("report data having no valid Data and count is 0");
									continue;
								}
			
								if(objSeriesArr != null) {
									seriesData = reportChartDataDTO.new SeriesData();	    
										String dataValue[] = null;
										double data[] = null;
										// Pie and donut charts take one value, the summary
										// average. Other charts take the full sample array
										// produced by responseMetricDataForChartData, which
										// applies the set's count/NaN policy and the
										// non-business-hour flag.
										if(reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART && reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART){
											data = ReportDataUtility.genSampleDataArray(ReportDataUtility.responseMetricDataForChartData(responseMetricData,listResponseGraphData.get(i).getTsDetail(), comOpt.getCountAndNanPolicy(),restrictNanHandelingNBH),frmType[k]);
											dataValue = new String[data.length];
										}
										else{
											dataValue = new String[1];
											data = new double[1];
											data[0] = summaryData.getAvg();
										}
										for (int l = 0; l < dataValue.length; l++) {
											// With non-business windows, any empty, NaN,
											// report-empty or -1.23456789E8 sample becomes null.
											// Otherwise a valid sample keeps its text, as does any
											// sample when the policy is not 1, 2 or 3; under
											// policy 0 a report-empty sample becomes 0.0;
											// everything else becomes null. Pie and donut totals
											// add only the values that were kept.
											if(restrictNanHandelingNBH){
												 if(TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || (data[l] == -1.23456789E8) || (ReportDataUtility.isReportEmptyORNaNSample(data[l])))
												       dataValue[l] = null;
				         								else 
				         									dataValue[l] = String.valueOf(data[l]);
											}
											else{
				         						if(!(TimeBasedDataUtils.isEmptyORNaNSample(data[l])) && !(data[l] == -1.23456789E8) && !(ReportDataUtility.isReportEmptyORNaNSample(data[l])) || nanPolicyNum != 1 && nanPolicyNum != 2 && nanPolicyNum != 3 ) {
				         							dataValue[l] = String.valueOf(data[l]);
				         						
				         							if(ReportDataUtility.isReportEmptyORNaNSample(data[l]) && nanPolicyNum == 0) {
				         								data[l] = 0.0;
				         								dataValue[l] = String.valueOf(data[l]);
				         							}
				         							if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)
				         								totalValue +=	data[l];
				         						}
				         						else{
				         							dataValue[l] = null;
				         						}
											}
				         					}
				         				seriesData.setSeriesName(metricName);
				         				seriesData.setyAxisData(dataValue);
				         				objSeriesArr.add(seriesData);
				         				if(mapSeriesData == null)
				         					mapSeriesData = new HashMap<String, SeriesData>();
				         				
				         				// The map lets the series be reordered to follow the
				         				// table's sort later. A repeated metric name keeps only
				         				// its last series in the map.
				         				mapSeriesData.put(metricName, seriesData); 
								}
			
								tableData = reportLowerPaneData.new GraphDataObject();
								String otherData[] = new String[6];
								String otherDatatabularwidget[] = new String[7];
								tableData.setMetricsName(metricName);
								// Custom PDF rows get seven values, with the sum last; other rows
								// get six. The count is rounded to a whole number in both.
								if(rptGenReqDTO.getBasic().getrType() == ReportUtils.CUSTOM_PDF_REPORT) {
									otherDatatabularwidget[0] = summaryData.getMin()+"";
									otherDatatabularwidget[1] = summaryData.getMax()+"";
									otherDatatabularwidget[2] = summaryData.getAvg()+"";
									otherDatatabularwidget[3] = summaryData.getStdDev()+"";
									otherDatatabularwidget[4] = summaryData.getLastSample()+"";
									otherDatatabularwidget[5] = Math.round(summaryData.getCount())+"";
									otherDatatabularwidget[6] = summaryData.getSum()+"";
									tableData.setGraphData(otherDatatabularwidget);
								}
								else {
					    		    otherData[0] = summaryData.getMin()+"";
					    		    otherData[1] = summaryData.getMax()+"";
					    		    otherData[2] = summaryData.getAvg()+"";
									otherData[3] = summaryData.getStdDev()+"";
									otherData[4] = summaryData.getLastSample()+"";
									otherData[5] = Math.round(summaryData.getCount())+"";
									tableData.setGraphData(otherData);
					    		}
								// Records the formula type that produced this row, as a
								// one-element roll-up array.
								int rollupvalue[] = new int[1];
								rollupvalue[0] = frmType[k];
								tableData.setRollUp(rollupvalue);
								// Hierarchical reports attach the first subject tag's metadata to
								// each row.
								if(rptGenReqDTO.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT)
									tableData.setMetaData(responseMetricData.getSubject().getTags().get(0).getsMeta());
					    
					    
								allGraphInfo.add(tableData);
								}
						}
						else
						{
							// Formula type 0 only. The same skip, sample and pie rules as the
							// expanded branch apply, but no roll-up is recorded on the row.
							String metricName = null;
							 metricName = ReportUtils.getGraphNameByGraphStatType((byte)0,grpNameWithVec);	
							
							summaryData = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData,0,listResponseGraphData.get(i).getTsDetail());
	
							if(summaryData != null && summaryData.getCount() == 0) {
								logger.debug("report data having no valid Data and count is 0");
								continue;
							}
	
							if(objSeriesArr != null) {
								seriesData = reportChartDataDTO.new SeriesData();	    
									String dataValue[] = null;
									double data[] = null;
									if(reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART && reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART) {
										data = ReportDataUtility.genSampleDataArray(ReportDataUtility.responseMetricDataForChartData(responseMetricData,listResponseGraphData.get(i).getTsDetail(), comOpt.getCountAndNanPolicy(),restrictNanHandelingNBH),0);
										dataValue = new String[data.length];
									}
									else {
										dataValue = new String[1];
										data = new double[1];
										data[0] = summaryData.getAvg();
									}
									for (int l = 0; l < dataValue.length; l++) {
										if(restrictNanHandelingNBH){
											 if(TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || (data[l] == -1.23456789E8) || (ReportDataUtility.isReportEmptyORNaNSample(data[l])))
												   dataValue[l] = null;
				     								else 
				     									dataValue[l] = String.valueOf(data[l]);
										}
										else{
			     						if(!(TimeBasedDataUtils.isEmptyORNaNSample(data[l])) && !(data[l] == -1.23456789E8) && !(ReportDataUtility.isReportEmptyORNaNSample(data[l])) || nanPolicyNum != 1 && nanPolicyNum != 2 && nanPolicyNum != 3 ) {
			     							dataValue[l] = String.valueOf(data[l]);
			     						
			     							if(ReportDataUtility.isReportEmptyORNaNSample(data[l]) && nanPolicyNum == 0) {
			     								data[l] = 0;
			     								dataValue[l] = String.valueOf(data[l]);
			     							}
			     							if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)
			     								totalValue +=	data[l];
			     						}
			     						else{
			     							dataValue[l] = null;
			     						}
										}
			     					}
			     				seriesData.setSeriesName(metricName);
			     				seriesData.setyAxisData(dataValue);
			     				objSeriesArr.add(seriesData);
			     				if(mapSeriesData == null)
			     					mapSeriesData = new HashMap<String, SeriesData>();
			     					
			     				mapSeriesData.put(metricName, seriesData); 
							}
	
							tableData = reportLowerPaneData.new GraphDataObject();
							// The array length decides whether the sum column is written: seven
							// for custom PDF reports, six otherwise.
							String otherData[] = new String[rptGenReqDTO.getBasic().getrType() == ReportUtils.CUSTOM_PDF_REPORT ? 7 : 6];
							tableData.setMetricsName(metricName);
							otherData[0] = summaryData.getMin()+"";
							otherData[1] = summaryData.getMax()+"";
							otherData[2] = summaryData.getAvg()+"";
							otherData[3] = summaryData.getStdDev()+"";
							otherData[4] = summaryData.getLastSample()+"";
							otherData[5] = Math.round(summaryData.getCount())+"";
							if(otherData.length > 6)
								otherData[6] = summaryData.getSum()+"";
							tableData.setGraphData(otherData);
							if(rptGenReqDTO.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT)
								tableData.setMetaData(responseMetricData.getSubject().getTags().get(0).getsMeta());
					    
					    
							allGraphInfo.add(tableData);
						}
					}	
				}
				// The table is sorted by average first; the chart reorder then reads the sorted
				// rows through mapSeriesData.
				ReportUtility utili = new ReportUtility();
				utili.sortNormalGraphDataByAvgForReportTable(allGraphInfo);
				reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new GraphDataObject[allGraphInfo.size()]));
				
				if(objSeriesArr != null) {
					//Sort the chart series by average unless this is an alert report
					if(rptGenReqDTO.getReportAlertDto() == null) // is not an alert report
						objSeriesArr = utili.sortNormalGraphDataByAvgForReportChart(mapSeriesData,allGraphInfo);
					// The pie legend total is the sum of the kept values across all series of this
					// set.
					reportChartDataDTO.setTotalDataForPieLegend(totalValue);
					reportChartDataDTO.setArraySeriesData(objSeriesArr.toArray(new SeriesData[objSeriesArr.size()]));
				}
				
			} catch (Exception e) {
				logger.error("report set name {} and widget type {} ",reportLowerPaneData.getReportSetName(),reportLowerPaneData.getWidgetType());
				logger.error("Exception ",e);
			}
		}
		
		
		/**
		 * Stats sample-wise percentile table, built from the first frequency block only. Headers
		 * are "1" to "100". Each metric gets 100 values from its percentile array: empty, NaN and
		 * -1.23456789E8 show as "0", and others are trimmed to 3 places.
		 */
		private void genStatsDataSampleWiseForPercentileGraph(DataResponseDTO dataResponseDTO,
				ReportLowerPaneDataDTO reportLowerPaneData) {
			try {
				List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
				if(listResponseGraphData == null){
					logger.error("genStatsDataSampleWiseForPercentileGraph listResponseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
					return;
				}
				
				List<ResponseMetricData> graphInfoList = listResponseGraphData.get(0).getData();
				if(listResponseGraphData != null && listResponseGraphData.get(0) != null && listResponseGraphData.get(0).getTsDetail() != null && listResponseGraphData.get(0).getTsDetail().getFrequency() > 0)
					rptGenReqDTO.getPreset().getDuration().setViewBy(listResponseGraphData.get(0).getTsDetail().getFrequency());
				
				ResponseMetricData graphInformation = null;
				GraphDataObject tableData = null;
				double percentileGraphData[] = null;
				ArrayList<GraphDataObject> allGraphInfo = new ArrayList<GraphDataObject>();
			
				String graphName = null;
				String vecName = null;
				String grpNameWithVec = null;
				String perHeder[] = new String[100];
				for(int i=0; i<perHeder.length; i++)
				{
					int per = i+1;
					perHeder[i] = per+"";
				}
				
				reportLowerPaneData.setArrayHeaderName(perHeder);
				for (int graphNum = 0; graphNum < graphInfoList.size(); graphNum++) {	
					tableData = reportLowerPaneData.new GraphDataObject();
					graphInformation = graphInfoList.get(graphNum);
					graphName = graphInformation.getMeasure().getMetric();
					vecName = graphInformation.getSubject().getTags().get(0).getsName();
					// Here the name always gets " - " plus the vector name, with no "NA" check. It
					// is built before the empty-name skip below.
					grpNameWithVec =  graphName + " - " +vecName;
					
					if(graphName == null || graphName.length() == 0) 
						continue;
					
					if(graphInformation.getgTags() != null)
						grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec,graphInformation.getgTags());						
					
					percentileGraphData = graphInformation.getPercentile();
					String[] graphData = new String[100];
					// Reads exactly 100 entries, where index k holds percentile k+1.
					for (int k = 0; k < graphData.length; k++) {
						double data = percentileGraphData[k];
						if(TimeBasedDataUtils.isEmptyORNaNSample(data) || data == -1.23456789E8)
							graphData[k] = "0";
						else 
							graphData[k] = ReportUtils.getTrimValue(data, 3);
					}
					
					tableData.setGraphData(graphData);
				
					tableData.setMetricsName(grpNameWithVec);
					
					allGraphInfo.add(tableData);
				}
				
				reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new GraphDataObject[allGraphInfo.size()]));
				} catch (Exception e) {
				    logger.error("Exception ",e);
				} 
		}
		
		/**
		 * Builds percentile chart series and table rows for one report set. percenHeader lists the
		 * requested percentiles, and percentile p is read at index p-1, so {50, 95} reads indices
		 * 49 and 94. basedOn picks the single percentile used by pie and donut charts.
		 */
		private void createDTOForPercentileGraph(DataResponseDTO dataResponseDTO,ReportLowerPaneDataDTO reportLowerPaneData,int percenHeader[],ReportChartDataDTO reportChartDataDTO,int basedOn) {
			try {
				ResponseGraphData responseGraphData = null;
				ResponseMetricData responseMetricData = null;
				ArrayList<GraphDataObject> allGraphInfo = new ArrayList<GraphDataObject>();
				GraphDataObject tableData = null;
				double percentileGraphData[] = null;
				
				ArrayList<SeriesData> objSeriesArr = null;
				SeriesData seriesData = null;
				String perHeaderStr[] = null;
				if(reportChartDataDTO != null) {
					objSeriesArr = new ArrayList<SeriesData>();
				}
				double totalValue = 0d;
			
				List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
				if(listResponseGraphData == null){
					logger.error("createDTOForPercentileGraph listResponseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
					return;
				}
				for (int i = 0; i < listResponseGraphData.size(); i++) {
					responseGraphData = listResponseGraphData.get(i);
			    
					if(responseGraphData == null) {
						logger.error("responseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
						continue;
					}
					List<ResponseMetricData> responseMetricDataList = responseGraphData.getData();
				
					if(responseGraphData.getTsDetail() != null && responseGraphData.getTsDetail().getFrequency() > 0)
						rptGenReqDTO.getPreset().getDuration().setViewBy(responseGraphData.getTsDetail().getFrequency());
				
					for (int j = 0; j < responseMetricDataList.size(); j++) {
						responseMetricData = responseMetricDataList.get(j);
					
						String graphName = responseMetricData.getMeasure().getMetric();
						if(graphName == null) {
							logger.error("graphName is null for frequency {} , i {} , j {} ,report set {} ",listResponseGraphData.get(i).getTsDetail().getFrequency(),i,j,reportLowerPaneData.getReportSetName());
							continue; 
						}
						String vecName = responseMetricData.getSubject().getTags().get(0).getsName();
						String grpNameWithVec = graphName;
				
						if(vecName == null) {
							if(ReportUtility.debugLevel > 3)
								logger.debug("vecName is null for frequency {} , i {} , j {} , report set {} ",listResponseGraphData.get(i).getTsDetail().getFrequency(),i,j,reportLowerPaneData.getReportSetName());
						}else if(!vecName.equals("NA")){
							grpNameWithVec = grpNameWithVec+" - "+vecName;
						}
					
						if(responseMetricData.getgTags() != null)
							grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec,responseMetricData.getgTags());						
					
						if(objSeriesArr != null) {
							seriesData = reportChartDataDTO.new SeriesData();
						
							String dataValue[] = null;
							double data[] = null;
							// Pie and donut charts show one slice value per metric, the percentile
							// chosen by basedOn, read at index basedOn-1.
							if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
								dataValue = new String[1];
								data = new double[1];
								data[0] = responseMetricData.getPercentile()[basedOn-1];
							}
							else {
								data = responseMetricData.getPercentile();
								// Bar and stacked bar charts size their values to the requested
								// percentiles. Other charts skip metrics with no percentile array
								// and fall back to the full array length when no percentile list
								// is given.
								if(reportChartDataDTO.getChartType() == ReportUtils.BAR_CHART || reportChartDataDTO.getChartType() == ReportUtils.STACKED_BAR_CHART) {
									dataValue = new String[percenHeader.length];
								}
								else {
									if(data == null) {
										logger.error("Percentile data is null for frequency {} , i {} , j {} ,report set {} ",listResponseGraphData.get(i).getTsDetail().getFrequency(),i,j,reportLowerPaneData.getReportSetName());
										continue;
									}
									if(percenHeader != null) {
										dataValue = new String[percenHeader.length];
									}
									else {
										dataValue = new String[data.length];
									}
								}
							}
							
							// Axis labels are sized from the first series. A 100-value series is
							// labelled "1" to "100"; otherwise the labels are the requested
							// percentile numbers.
							for (int k = 0; k < dataValue.length; k++) {
								if(perHeaderStr == null)
									perHeaderStr = new String[dataValue.length];
							
								// The chart's label array is assigned only after all series are
								// built, so it is still null here and every series in this call
								// rewrites the same labels.
								if(reportChartDataDTO.getArrayTimeStampForPercentileAndSlabCount() == null){
									if(dataValue.length == 100)
										perHeaderStr[k] = String.valueOf(k+1);
									else
										perHeaderStr[k] = String.valueOf(percenHeader[k]);
								}
								// Non-pie charts, and any chart when basedOn is -1, read
								// percentile p at index p-1. Pie and donut charts with basedOn set
								// read their single value at index k.
								double val = 0.0;
								if(basedOn == -1)
									val = data[percenHeader[k]-1];
								else {
									if(reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART || reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART)
										val = data[k];
									else
										val = data[percenHeader[k]-1];
								}
								
                                // A valid value keeps its text, or "0.000" if it is report-empty.
                                // When handleSeriesGapBy is "0", an empty or NaN value shows as
                                // "0" and a -1.23456789E8 value shows as "0.000". When the setting
                                // is anything else, every invalid value becomes null.
                                if(!(TimeBasedDataUtils.isEmptyORNaNSample(val)) && !(val == -1.23456789E8) || handleSeriesGapBy.equals("0")){
                                	if(!(TimeBasedDataUtils.isEmptyORNaNSample(val) && handleSeriesGapBy.equals("0"))){
                                		if(!(TimeBasedDataUtils.isEmptyORNaNSample(val)) && !(val == -1.23456789E8) && !(ReportDataUtility.isReportEmptyORNaNSample(val)))
									dataValue[k] = String.valueOf(val);
								else 
										dataValue[k] = "0.000";
                                		
									if(!(TimeBasedDataUtils.isEmptyORNaNSample(val)) && !(val == -1.23456789E8) && !(ReportDataUtility.isReportEmptyORNaNSample(val))){
										if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)
											totalValue +=	data[k];
									}
									else{
										if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)
											totalValue +=	0.0;
									}

									}
                                	else{
										dataValue[k] = "0";
									}
                                }
                                else{
                                	dataValue[k] = null;
								}
							}
							
							seriesData.setSeriesName(grpNameWithVec);
							seriesData.setyAxisData(dataValue);
							objSeriesArr.add(seriesData);
						}
						
						tableData = reportLowerPaneData.new GraphDataObject();
				
						percentileGraphData = responseMetricData.getPercentile();
						// The header is set once per table, on its first row.
						if(reportLowerPaneData.getArrayHeaderName() == null) {
							// Stats reports use the header shared across all percentile sets and
							// place each value in its column via getPercentileData(). Other
							// reports get a header with only this set's percentiles, written with
							// ordinal suffixes.
							if(rptGenReqDTO.getBasic().getrType() == ReportUtils.STATS_REPORT)
								reportLowerPaneData.setArrayHeaderName(getPercentileHeader());
							else
							{
								String perH[] = new String[percenHeader.length+1];
								perH[0] = "Graph Name";
								for(int k=0; k<percenHeader.length; k++)
									perH[k+1] = PatternUtils.getOrdinalSuffixOf(percenHeader[k]);
								reportLowerPaneData.setArrayHeaderName(perH);
							}
						}
					
						tableData.setMetricsName(grpNameWithVec);
						if(rptGenReqDTO.getBasic().getrType() == ReportUtils.STATS_REPORT)
							tableData.setGraphData(getPercentileData(percenHeader,percentileGraphData));
						else {
							// Non-stats rows hold the requested percentiles in order. Empty, NaN,
							// report-empty and -1.23456789E8 values are shown as 0, and every
							// value is trimmed to 3 places.
							String[] graphData = new String[percenHeader.length];
							for (int k = 0; k < graphData.length; k++) {
								int index = percenHeader[k];
								double data = percentileGraphData[index-1];
								if(TimeBasedDataUtils.isEmptyORNaNSample(data) || data == -1.23456789E8 || (ReportDataUtility.isReportEmptyORNaNSample(data)))
									data = 0;
								graphData[k] = ReportUtils.getTrimValue(data, 3);
							}
							tableData.setGraphData(graphData);
						}
				
						if(rptGenReqDTO.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT)
							tableData.setMetaData(responseMetricData.getSubject().getTags().get(0).getsMeta());
					
						allGraphInfo.add(tableData);
					}
				}
			
				reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new GraphDataObject[allGraphInfo.size()]));
				if(objSeriesArr != null) {
					reportChartDataDTO.setTotalDataForPieLegend(totalValue);
					reportChartDataDTO.setArraySeriesData(objSeriesArr.toArray(new SeriesData[objSeriesArr.size()]));
					// Pie total, series and percentile labels are published together after all
					// blocks are processed.
					reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(perHeaderStr);
				}
				} catch (Exception e) {
				    logger.error("Exception ",e);
				} 
		} 
		
		/**
		 * Stats sample-wise slab-count table, built from the first frequency block only. The first
		 * metric's slab names set both the table header and the padded header that sizes every
		 * row.
		 */
		private void genStatsDataSampleWiseForSlabCountGraph(DataResponseDTO dataResponseDTO,
				ReportLowerPaneDataDTO reportLowerPaneData) {
			try {
				List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
				if(listResponseGraphData == null){
					logger.error("genStatsDataSampleWiseForSlabCountGraph listResponseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
					return;
				}
				
				List<ResponseMetricData> graphInfoList = listResponseGraphData.get(0).getData();
				if(listResponseGraphData != null && listResponseGraphData.get(0) != null && listResponseGraphData.get(0).getTsDetail() != null && listResponseGraphData.get(0).getTsDetail().getFrequency() > 0)
					rptGenReqDTO.getPreset().getDuration().setViewBy(listResponseGraphData.get(0).getTsDetail().getFrequency());
				
				ResponseMetricData graphInformation = null;
				GraphDataObject tableData = null;
				double slabGraphData[] = null;
				String slabInfoArr[] = null;
				String slabHeader[] = null;
				ArrayList<GraphDataObject> allGraphInfo = new ArrayList<GraphDataObject>();
				
				String graphName = null;
				String vecName = null;
				String grpNameWithVec = null;
				
				for (int graphNum = 0; graphNum < graphInfoList.size(); graphNum++) {
					tableData = reportLowerPaneData.new GraphDataObject();
					graphInformation = graphInfoList.get(graphNum);
					graphName = graphInformation.getMeasure().getMetric();
					vecName = graphInformation.getSubject().getTags().get(0).getsName();
					grpNameWithVec =  graphName + " - " +vecName;
					
					if(graphName == null || graphName.length() == 0) 
						continue;
					
					if(graphInformation.getgTags() != null)
						grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec,graphInformation.getgTags());						
					
					slabGraphData = graphInformation.getSlabCount();
					
					
					if(slabHeader == null)
					{
						slabInfoArr = graphInformation.getSlabName();
						slabHeader = getSlabInfoHeader(slabInfoArr);
						// The table header is the raw slab names with no "Graph Name" column,
						// while row sizing uses the padded header.
						reportLowerPaneData.setArrayHeaderName(slabInfoArr);
					}	
					
					tableData.setMetricsName(grpNameWithVec);
					
					tableData.setGraphData(getSlabCountData(slabHeader,slabGraphData));
					
					allGraphInfo.add(tableData);
				}
				
				reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new GraphDataObject[allGraphInfo.size()]));
				
			} catch (Exception e) {
				logger.error("Exception ",e);

			}
		}
		
		/**
		 * Builds slab-count chart series and table rows for one report set. Stats reports use
		 * comma-formatted whole counts from getSlabCountData(); other reports trim each count to 3
		 * places. basedOn picks the single slab used by pie and donut charts.
		 */
		private void createDTOForSlabCountGraph(DataResponseDTO dataResponseDTO,ReportLowerPaneDataDTO reportLowerPaneData,ReportChartDataDTO reportChartDataDTO,int basedOn) {
			try {
				String slabHeader[] = null;
				String slabHeaderForChart[] = null;
				ArrayList<GraphDataObject> allGraphInfo = new ArrayList<GraphDataObject>();
				ResponseGraphData responseGraphData = null;
				GraphDataObject tableData = null;
				double slabData[] = null;
				
				ArrayList<SeriesData> objSeriesArr = null;
				SeriesData seriesData = null;
				if(reportChartDataDTO != null) {
					objSeriesArr = new ArrayList<SeriesData>();
				}
				double totalValue = 0d;
				
				List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
				if(listResponseGraphData == null){
					logger.error("createDTOForSlabCountGraph listResponseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
					return;
				}
				
				for (int i = 0; i < listResponseGraphData.size(); i++) {
					responseGraphData = listResponseGraphData.get(i);
					
					if(responseGraphData == null) {
	    				logger.error("responseGraphData is null for report set {} ",reportLowerPaneData.getReportSetName());
	    				continue;
					}
					
					List<ResponseMetricData> responseMetricDataList = responseGraphData.getData();
				
					if(responseGraphData.getTsDetail() != null && responseGraphData.getTsDetail().getFrequency() > 0)
						rptGenReqDTO.getPreset().getDuration().setViewBy(responseGraphData.getTsDetail().getFrequency());
					
					for (int j = 0; j < responseMetricDataList.size(); j++) {
						ResponseMetricData responseMetricData = responseMetricDataList.get(j);
					
						String graphName = responseMetricData.getMeasure().getMetric();
				    	if(graphName == null) {
				    		logger.error("graphName is null for frequency {} , i {} , j {} , report set {} ",listResponseGraphData.get(i).getTsDetail().getFrequency(),i,j,reportLowerPaneData.getReportSetName());
				    		continue; 
				    	}
				    	
				    	String vecName = responseMetricData.getSubject().getTags().get(0).getsName();
						String grpNameWithVec = graphName;
						
						if(vecName == null) {
				 			if(ReportUtility.debugLevel > 3)
				    			logger.debug("vecName is null for frequency {} , i {} , j {} ,report set {} ",listResponseGraphData.get(i).getTsDetail().getFrequency(),i,j,reportLowerPaneData.getReportSetName());
				 		}else if(!vecName.equals("NA")){
				    		grpNameWithVec = grpNameWithVec+" - "+vecName;
				 		}
						
						if(responseMetricData.getgTags() != null)
							grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec,responseMetricData.getgTags());						
						
						tableData = reportLowerPaneData.new GraphDataObject();
						slabData = responseMetricData.getSlabCount();
						// The slab header comes from the first metric that has slab names. Metrics
						// without names that come before it are skipped.
						if(slabHeader == null)
						{
							if(responseMetricData.getSlabName() == null){
								logger.error("slabName array is null for report set {} ",reportLowerPaneData.getReportSetName());
								continue;
								}
							slabHeader = getSlabInfoHeader(responseMetricData.getSlabName());
						}	
						if(objSeriesArr != null) {
							// Chart labels are the first charted metric's slab names, without the
							// name column.
							if(slabHeaderForChart == null)
								slabHeaderForChart = responseMetricData.getSlabName();
							
							seriesData = reportChartDataDTO.new SeriesData();
							String dataValue[] = null;
							double data[] = null;
							if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
								dataValue = new String[1];
								data = new double[1];
								// Pie and donut charts read slab basedOn at index basedOn-1.
								data[0] = slabData[basedOn-1];
							}
							else {
								dataValue = new String[slabData.length];
								data = slabData;
							}
						
							for (int k = 0; k < dataValue.length; k++) {
								// A valid count keeps its text and adds to the pie total. A
								// missing one (empty, NaN or -1.23456789E8) becomes "0" when
								// handleSeriesGapBy is "0", and null otherwise.
								if(!(TimeBasedDataUtils.isEmptyORNaNSample(data[k])) && !(data[k] == -1.23456789E8) || handleSeriesGapBy.equals("0")){
									if(!(TimeBasedDataUtils.isEmptyORNaNSample(data[k])) && !(data[k] == -1.23456789E8) || !handleSeriesGapBy.equals("0")){
										dataValue[k] = String.valueOf(data[k]);
										if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)
											totalValue +=	data[k];
									}
									else{
										dataValue[k] = "0";
									}
								}
								else{
									dataValue[k] = null;
								}
							}
							
							seriesData.setSeriesName(grpNameWithVec);
							seriesData.setyAxisData(dataValue);
							objSeriesArr.add(seriesData);
						}
						
					   	tableData.setMetricsName(grpNameWithVec);
					   	if(ReportUtils.STATS_REPORT == rptGenReqDTO.getBasic().getrType()) {
						    tableData.setGraphData(getSlabCountData(slabHeader,slabData));
						    }
						else {

							String[] graphData = new String[slabData.length];
							for(int k=0; k < graphData.length; k++) {
								double data = slabData[k];
								graphData[k] = ReportUtils.getTrimValue(data, 3);
							}
							
							tableData.setGraphData(graphData);
						
						}
						 
					   	if(rptGenReqDTO.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT)
					   		tableData.setMetaData(responseMetricData.getSubject().getTags().get(0).getsMeta());
					    
					   	allGraphInfo.add(tableData);
					 }
				}
				
				reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new GraphDataObject[allGraphInfo.size()]));
				// Set after the loop, so the table header is the padded header with "Graph Name"
				// first, or null if no metric had slab names.
				reportLowerPaneData.setArrayHeaderName(slabHeader);
				
				if(objSeriesArr != null) {
	    			reportChartDataDTO.setTotalDataForPieLegend(totalValue);
	    			reportChartDataDTO.setArraySeriesData(objSeriesArr.toArray(new SeriesData[objSeriesArr.size()]));
	    			reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(slabHeaderForChart);
	    		}
			} catch (Exception e) {
				logger.error("Exception ",e);
			}
			
			
		}
		
		/**
		 * Prepends a "Graph Name" column, so {"a", "b"} becomes {"Graph Name", "a", "b"}.
		 */
		private String[] getSlabInfoHeader(String[] slabInfoArr) {
			try {
				String slabHeader[] = new String[slabInfoArr.length+1];
				slabHeader[0] = "Graph Name";
				for (int i = 1; i < slabHeader.length; i++) {
					slabHeader[i] = slabInfoArr[i-1];
				}
				return slabHeader;
			} catch (Exception e) {
				logger.error("Exception ",e);
			}
			return null;
		}
		
		/**
		 * Produces one cell per slab, which is the header length minus the name column. Cells with
		 * no matching count show "-". Empty, NaN and -1.23456789E8 show "0". Other counts are
		 * truncated to int and passed to rptUtilsBean.convertNumberToCommaSeparate. For example,
		 * three slabs with counts {12.7, NaN} give the formatted 12, then "0", then "-".
		 */
		private String[] getSlabCountData(String[] slabHeader,double[] slabGraphData) {
			try {
				String slabData[] = new String[slabHeader.length-1];
				int count = 0;
				for (int i = 0; i < slabData.length; i++) {
					if(slabGraphData.length <= count) {
						slabData[i] = "-";
					}else {
						if(TimeBasedDataUtils.isEmptyORNaNSample(slabGraphData[count]) || slabGraphData[count] == -1.23456789E8)
							slabData[i] = "0";
						else
							slabData[i] = rptUtilsBean.convertNumberToCommaSeparate((int)slabGraphData[count]+"");
					}
					count++;
				}
				return slabData;
			}catch (Exception e) {
				logger.error("Exception ",e);
			}
			return null;
		} 
		
		/**
		 * Built once from percentileHeaderSet and then cached. For the set {50, 90, 99}, the
		 * header is "Graph Name" followed by the ordinal forms of 50, 90 and 99, and the map
		 * becomes 50→1, 90→2, 99→3.
		 */
		private String[] getPercentileHeader() {
			try {
				if(perHeader != null)
					return perHeader;
				
				if(perNumberIdxMap == null)
					perNumberIdxMap = new HashMap<Integer, Integer>();
				
				perHeader = new String[percentileHeaderSet.size()+1];
				
				perHeader[0] = "Graph Name"; 
				
				Iterator<Integer> itr = percentileHeaderSet.iterator();
				int count = 1;
				while (itr.hasNext()) {
					int key = itr.next();
					perNumberIdxMap.put(key, count);
					perHeader[count] = PatternUtils.getOrdinalSuffixOf(key);
					count++;
				}
				
				return perHeader;
			}catch (Exception e) {
				logger.error("Exception ",e);
			}
			return null;
		}
		
		/**
		 * Places a set's requested percentiles into the shared columns. This relies on
		 * perNumberIdxMap, which getPercentileHeader() builds on the first row of each table. With
		 * columns {50, 90, 99} and a request for {90}, cell 1 gets percentileGraphData[89] trimmed
		 * to 3 places, and cells 0 and 2 stay "-".
		 */
		private String[] getPercentileData(int[] arrPercentile, double[] percentileGraphData) {
			try {
				String[] percentileData = fillPercentileDataArrray();
				for (int i = 0; i < arrPercentile.length; i++) {
					int index = perNumberIdxMap.get(arrPercentile[i]);
					double data = percentileGraphData[arrPercentile[i]-1];
					if(TimeBasedDataUtils.isEmptyORNaNSample(data) || data == -1.23456789E8 || (ReportDataUtility.isReportEmptyORNaNSample(data)))
						data = 0;
					percentileData[index-1] = ReportUtils.getTrimValue(data, 3);
				}
				
				return percentileData;
			}catch (Exception e) {
				logger.error("Exception ",e);
			}
			return null;
		}
		
		/**
		 * Makes one "-" cell per distinct percentile across all sets, so columns a set did not ask
		 * for stay "-".
		 */
		private String[] fillPercentileDataArrray() {
			try {
				String percentileData[] = null;
				if(percentileHeaderSet != null && percentileHeaderSet.size() > 0)
					percentileData = new String[percentileHeaderSet.size()];
				
				for (int i = 0; i < percentileData.length; i++) {
					percentileData[i] = "-";
				}
				
				return percentileData;
			}catch (Exception e) {
				logger.error("Exception ",e);
			}
			return null;
		} 

	/**
	 * Null until createDTO() finishes with chart creation on.
	 */
	public ReportChartDataDTO[] getArCD() {
		return arCD;
	}

	/**
	 * Null until createDTO() finishes without an exception.
	 */
	public ReportLowerPaneDataDTO[] getArrLPD() {
		return arrLPD;
	} 	
}
