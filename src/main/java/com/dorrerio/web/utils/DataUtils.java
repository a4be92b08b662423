package com.dorrerio.web.utils;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardCompareDataRequestHandler;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.Sorting;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboarFilterGraph;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.CommonParamInput;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.db.DBDataUtils;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.main.MultiSeriesChartGenerator;
import java.util.TimeZone;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.dashboard.data.db.DBDataContainer;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import java.util.Calendar;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import com.dorrerio.web.dto.GlobalFavCtx;
import com.dorrerio.webdashboard.color.main.WDColor;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import pac1.Bean.NSColor;
import pac1.Bean.Reports.ReportUtils;
import com.dorrerio.gui.server.webdashboard.main.WebFavoriteRequestHandler;
import com.dorrerio.webdashboard.favorite.core.TimeSettings;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import java.util.HashSet;
import pac1.Bean.DeepCopy;
import pac1.Bean.DerivedDataDTO;
import pac1.Bean.Favorite.DAO.AutoActiveHandler;
import com.dorrerio.acl.main.AccessPrivileges;
import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;
import com.dorrerio.webdashboard.tree.main.TreeOperationRequestProcessor;
import com.dorrerio.dashboardDBMon.service.QueryService;
import com.dorrerio.tsdb.dto.data.DBResponseData;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.web.httpclient.TomactRequestTaskHttpClient;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;
import pac1.Bean.RunJavaQueryForDDR;
import com.dorrerio.runcommand.utils.DBConnectionManager;
import com.google.gson.JsonPrimitive;
import java.io.BufferedReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import com.dorrerio.web.dto.DebugDataRequestDTO;
import java.nio.ByteBuffer;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;


/**
 * Static helpers that build chart sample arrays, colours and panel data for the web dashboard.
 */


public class DataUtils {
	
	/**
	 * Shared by every request handled here. getPanelDataFromSample creates it when null and then
	 * replaces it with the graph names of each loaded data set, and the key-building, rule,
	 * baseline and data-context code below reads whatever value was set last, so it must be set
	 * before getDataForFavoritePanel builds graph keys.
	 */
	public static GraphNames graphNames;
  public static boolean isMultiDc = false;
	
	String producName = null;
	/**
	 * Count of graphs that passed the most recent value filter, -1 until a filter runs.
	 * getFilterDataForOperator sets it to the size of the group it moves to the front, the Top and
	 * Bottom branches set it to the filter value, and getFilteredPanelGraphArr caps it at the
	 * array length and copies it onto the panel info. Being static, it holds whatever the last
	 * filtered panel left.
	 */
	public static int validGraphCount = -1;
	/**
	 * Name of the collection the two debug save methods insert into and the two debug lookup
	 * methods query, all through ddcrudRepository.
	 */
	public static String DEBUG_DUMP_COLLECTION_NAME = "DebugDump";
	/**
	 * Port used by the request-level getNoSqlDataFromShell when the connection URL names no port
	 * or its port text does not parse as an integer.
	 */
	public static int MONGODB_PORT = 27017;
	
        private static final Logger logger = LogManager.getLogger(DataUtils.class);
        /**
         * Fetched once when the class is loaded; every debug dump insert and lookup in this class
         * goes through this one repository instance.
         */
        public static CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
	
	/**
	 * Turns a filled panel into the response sent to the client: one ResponseGraphData with shared
	 * timestamp details and one ResponseMetricData per panel graph. For baseline, KPI and plain
	 * graphs the ggv is split on '-' into group id, graph id and vector, so "10-3-host1" gives
	 * mgId 10, metricId 3 and vector "host1"; derived graphs take their names from the request's
	 * graph context instead. Exceptions are logged and the partly filled response is returned, so
	 * the caller never gets null.
	 */
	public static DataResponseDTO fillDashboardData(WebDashboardPanelIDataDTO wdPanelDataDTO, DashboardDataRequestDTO dataDataReqDto)

	{
            // Captured in microseconds before any work and handed to
            // CommonUtility.setTomcatResponseTime once the response is complete.
            long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
                   
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
                    // Only the graph loop sets this to true, and that loop runs after the
                    // timestamp branch below, so the timestamp branch always sees false.
                    boolean kpiFlag = false;
			// Frame data to update UI
			ArrayList<ResponseGraphData> mFrequecy = new ArrayList<ResponseGraphData>();
			ResponseData grpData = new ResponseData();
			TimeStampDetails tsDetail = new TimeStampDetails();
			ResponseGraphData mf = null;
                          
                        logger.info("Data Request TSDB context = {}", dataDataReqDto.getTsdbCtx());
                      
			
			// With neither graphs nor timestamps the response carries just the client context and
			// a status built from the panel's error code and caption.
			if(wdPanelDataDTO.getPanelGraphs() != null || wdPanelDataDTO.getArrTimeStamp() != null)
                        {
				// Setting the TS Detail
				double[] metricData = null;
				List<long[]> timestamp = new ArrayList<long[]>();
				ArrayList<ResponseMetricData> data = new ArrayList<ResponseMetricData>();
				timestamp = Arrays.asList(new long[][] { wdPanelDataDTO.getArrTimeStamp() });
                                
                                // getPanelDataFromSample sets 107 when the requested start is at
                                // or after the newest sample time and 110 when no packets are new;
                                // in both cases the next start is the requested start plus the
                                // panel refresh interval and the frequency is fixed at 60.
                                if((wdPanelDataDTO.getErrorCode() == 107) || wdPanelDataDTO.getErrorCode() == 110)
                                    {
                                         tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
                                         tsDetail.setFrequency(60);
                                    }
                                else
                                    { 
                                                // An online update (start set, end 0) is treated
                                                // like the codes above. Otherwise the frequency is
                                                // the requested viewBy and the start is the first
                                                // panel timestamp, falling back to the panel's last
                                                // sample time when that first entry is 0; for
                                                // example timestamps [0, 60000] with last sample
                                                // time 120000 give start 120000.
                                                if (dataDataReqDto.getTsdbCtx().getDuration().getSt() > 0 && dataDataReqDto.getTsdbCtx().getDuration().getEt() == 0) {
                                                    tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
                                                    tsDetail.setFrequency(60);
                                                } else if (!kpiFlag) {
                                                    tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
                                                    if (wdPanelDataDTO.getArrTimeStamp()[0] == 0) {
                                                        tsDetail.setSt(wdPanelDataDTO.getLastSampleTime());
                                                    }
                                                    else
                                                        tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);

                                                } else {
                                                    tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
                                                    tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
                                                }
                                    }
				
				// Count is the panel's totalSamples, which the fill step sets to the number of new
				// packets, or to the full data count when a value filter or correlated chart
				// resends the whole range.
				tsDetail.setCount(wdPanelDataDTO.getTotalSamples());
				// Index i walks the panel graphs, the widget graphs and the request's graph
				// contexts together, so those arrays must line up for plain graphs. Baseline
				// copies appended after the originals take the first branch below, which reads
				// neither widget graphs nor graph contexts.
				for (int i = 0; i < wdPanelDataDTO.getNumGraphs(); i++) {
					// A SummaryData is created for every graph but filled from the panel graph
					// only when the first data-filter entry is Summary_Data; otherwise the empty
					// object is still attached to the metric.
					SummaryData summaryData = new SummaryData();
					// Summary Data
					if(dataDataReqDto.getTsdbCtx().getDataFilter()[0] == DTypeConstant.Summary_Data.value())
					{
					// Setting the summary values in SummaryData
					summaryData.setMin(wdPanelDataDTO.getPanelGraphs()[i].getMin());
					summaryData.setMax(wdPanelDataDTO.getPanelGraphs()[i].getMax());
					summaryData.setAvg(wdPanelDataDTO.getPanelGraphs()[i].getAvg());
					summaryData.setStdDev(wdPanelDataDTO.getPanelGraphs()[i].getStdDev());
					summaryData.setLastSample(wdPanelDataDTO.getPanelGraphs()[i].getLastSample());
					summaryData.setCount(wdPanelDataDTO.getPanelGraphs()[i].getSampleCount());
					}
	
					// metricData is the panel graph's sample array; the data-filter branch below
					// decides which constructor slot receives it.
					metricData = wdPanelDataDTO.getPanelGraphs()[i].getGraphData();
                                        
                                        PanelGraphDataDTO paneljson = wdPanelDataDTO.getPanelGraphs()[i];

                                        String ggv = wdPanelDataDTO.getPanelGraphs()[i].getGGV();
                                   
                                        String vecName = null;
                                        String hierarchy = null;
                                        SubjectContext subjectCtx = new SubjectContext();
                                        ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
                                        SubjectTags subjectTag = null;
                                        MeasureCtx measure = new MeasureCtx();
                                        String[] arrOfstr1 = ggv.split("-");
                                        // Baseline copies are named "Baseline - " plus the
                                        // original name, so splitting on '-' and rejoining the
                                        // first two parts keeps the prefix and the first segment
                                        // of the original. "Baseline - Hits" stays "Baseline -
                                        // Hits", while "Baseline - Hits - Total" becomes "Baseline
                                        // - Hits " because later segments are dropped. The vector
                                        // is the third ggv part, and mg and mgType stay empty.
                                        if(wdPanelDataDTO.getPanelGraphs()[i].getGraphName().startsWith("Baseline"))
                                        {   
                                           vecName = arrOfstr1[2];
                                           String graphName = wdPanelDataDTO.getPanelGraphs()[i].getGraphName();
                                           String metric[] = graphName.split("-");
                                           hierarchy = graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(arrOfstr1[0]));
                                           measure.setMgId(Integer.parseInt(arrOfstr1[0]));
                                           measure.setMetricId(Integer.parseInt(arrOfstr1[1]));
                                           String metric1 = metric[0] + "-";
                                           measure.setMetric(metric1.concat(metric[1]));
                                           measure.setMg("");
                                           measure.setMgType("");
                                        }
                                        else
                                        {
                                             // A derived formula marks the widget graph as derived
                                             // on the request object itself, so any later reader
                                             // of the same request sees the flag as well.
                                             if(dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getDerFormula() != null)
                                                dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].setDerived(true);

                                             if(dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].isDerived())
                                               {
                                                   // For derived graphs the vector name is the graph
                                                   // context's metric while the measure's metric and mg
                                                   // both take the context's mg; group and graph ids
                                                   // are -1 and the hierarchy is the widget graph's
                                                   // metadata text.
                                                   vecName = dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMetric();
                                                   hierarchy = dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getMetaDataInfo();
                                                   measure.setMgId(-1);
                                                   measure.setMetricId(-1);
                                                   measure.setMetric(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                                   measure.setMg(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                                   measure.setMgType(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgType());
                                               }
                                             // Group 19999 holds the KPI graphs
                                             else if(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgId() == KPIGraphConstraints.PLANNED_GROUP_ID || dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].isDerived())
                                            {
                                                // KPI graphs read their vector from the widget graph
                                                // and their ids from the ggv, while metric, mg and
                                                // mgType come from the graph context.
                                                vecName = dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getVecName();
                                                kpiFlag = true;
                                                String vecName1[] = null;
                                                // A vector name of exactly "NA" skips the graph with
                                                // continue, so no metric is added for it and the
                                                // metric list ends up shorter than the panel graph
                                                // array.
                                                if ("NA".equals(vecName))
                                                    continue;
                                                vecName1 = vecName.split(">");
                                                measure.setMgId(Integer.parseInt(arrOfstr1[0]));
                                                measure.setMetricId(Integer.parseInt(arrOfstr1[1]));
                                                measure.setMetric(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMetric());
                                                measure.setMg(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                                measure.setMgType(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgType()); 
                                              // The hierarchy depends only on how many
                                              // '>'-separated levels the vector has: it joins
                                              // entry 0 of PLANNED_GROUP_META_DATA with the entry
                                              // at level count minus one, so "a>b>c" uses entries
                                              // 0 and 2. Each pass of the loop assigns the same
                                              // value.
                                              for (int k = 0; k < vecName1.length; k++) 
                                                 {
                                                     hierarchy = KPIGraphConstraints.PLANNED_GROUP_META_DATA[0] + ">" + KPIGraphConstraints.PLANNED_GROUP_META_DATA[vecName1.length - 1];
                                                  }
                                            }

                                             else
                                          {
                                               // Plain graphs look the hierarchy up in the static
                                               // graphNames by group id, so graphNames must already
                                               // be set; getPanelDataFromSample assigns it before
                                               // any fill.
                                               vecName = dataDataReqDto.getWidget().getGraphs().getWidgetGraphs()[i].getVecName();
                                               hierarchy = graphNames.getHirarchicalComponentByGroupId(Integer.parseInt(arrOfstr1[0]));
                                               measure.setMgId(Integer.parseInt(arrOfstr1[0]));
                                               measure.setMetricId(Integer.parseInt(arrOfstr1[1]));
                                               measure.setMetric(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMetric());
                                               measure.setMg(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMg());
                                               measure.setMgType(dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()[i].getMeasure().getMgType());
                                               }
                                       }
					
                                                    
                                            // One tag per graph carrying the hierarchy and the
                                            // vector name; the other constructor values are fixed,
                                            // with "NA" in the last slot.
                                            subjectTag = new SubjectTags(null, null, (short) 0,
					hierarchy, vecName, "NA" );
                                            tagList.add(subjectTag);
                                            subjectCtx.setTags(tagList);
                                            measure.setMgTypeId(-1); 
                                            ResponseMetricData data1 = null;
                                            String dcName = null;
                                            // getDTypeBaseChartType collapses the requested filter
                                            // list into one code, and each branch below puts
                                            // metricData in a different constructor slot: a
                                            // percentile slot, a slab slot next to the slab names,
                                            // the average slot beside min, max, count, sum-count
                                            // and sum-square arrays, or the average slot alone for
                                            // correlated and category data.
                                            byte dataFilter = DataUtils.getDTypeBaseChartType(dataDataReqDto.getTsdbCtx().getDataFilter());
                                            if (dataFilter == DTypeConstant.Percentile.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), null, null, null, null, null, null, summaryData, metricData, null, null, dcName, false, null); 
                                            else if (dataFilter == DTypeConstant.SlabCount.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), null, null, null, null, null, null, summaryData, null, wdPanelDataDTO.getPanelGraphs()[i].getSlabName(), metricData, dcName, false, null);
                                            else if(dataFilter == DTypeConstant.Avg_Data.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, wdPanelDataDTO.getPanelGraphs()[i].getMinArr(), wdPanelDataDTO.getPanelGraphs()[i].getMaxArr(), wdPanelDataDTO.getPanelGraphs()[i].getCountArr(), wdPanelDataDTO.getPanelGraphs()[i].getSumCountArr(), wdPanelDataDTO.getPanelGraphs()[i].getSumSquareArr(), summaryData, null, null, null, dcName, false, null);
                                            else if (dataFilter == DTypeConstant.Correlated.value() || dataFilter == DTypeConstant.Category.value())
                                            data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, null, null, null, null, null, summaryData, null, null, null, dcName, false, null); 
                                            
                                             if(wdPanelDataDTO.getPanelGraphs()[i].isCompareBaselineGraph())
                                             data1.setBaselineGraph(wdPanelDataDTO.getPanelGraphs()[i].isCompareBaselineGraph());
                                            else
                                                data1.setBaselineGraph(false);

                                            data.add(data1);
				}
	
				// All graphs share one ResponseGraphData and one TimeStampDetails, so the response
				// always has a single frequency entry for this panel.
				mf = new ResponseGraphData(tsDetail,wdPanelDataDTO.getAvgCount() , wdPanelDataDTO.getAvgCounter(), wdPanelDataDTO.getArrTimestampBuckets(), data);
				mFrequecy.add(mf);
				grpData.setMFrequency(mFrequecy);
			}
                        
			responseObj.setCctx(dataDataReqDto.getTsdbCtx().getCctx());
			responseObj.setGrpData(grpData);
			// The panel's error code and caption become the response status, so captions set
			// during the fill, such as "success" or "New Sample not available.", reach the client
			// as the status message.
			responseObj.setStatus(DataUtils.getStatusObject(wdPanelDataDTO.getErrorCode(), wdPanelDataDTO.getPanelCaption()));
			
                        CommonUtility.setTomcatResponseTime(startTime, responseObj);
		} catch (Exception e) {
			logger.error("Exception in fillDashboardData-", e);
		}

		return responseObj;

	}

	private static Map<Short, Integer> getResponseTime(Short key, int startTime) {
		Map<Short, Integer> rsMap = new HashMap<Short, Integer>();
		try {
			rsMap.put(key, (int) (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
                    logger.error("Exception in getResponseTime-", e);
		}
		return rsMap;
	}

	/* Build the status from the error code and message */

	public static Status getStatusObject(int oldCode, String oldMsg) {
		return new Status(oldCode, oldMsg);
	}

        
                
        /**
         * Entry point for refreshing one widget. It derives update parameters from the request,
         * then takes panel data either from the compare handler or from getPanelDataFromSample.
         * Every path inside the try returns a panel object: 111 when parameters are missing, 115
         * when the widget index is -1 or lower, 102 when the data step yields null and 103 on an
         * exception.
         */
        public static WebDashboardPanelIDataDTO getWebDashboard(DashboardDataRequestDTO dataDataReqDto)
        {
            WebDashboardPanelIDataDTO webDashboardPanelDataDTO = null;
                
            WebUpdateReqParamDTO webUpdateReqParamDTO = DataUtils.getWebUpdateReqParamDTO(dataDataReqDto);

            try {
                if (webUpdateReqParamDTO == null) {
                    logger.error("Error in Getting Query Paramaters for Web Dashboard so Returning..");
                    webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                    webDashboardPanelDataDTO.setErrorCode(111);
                    return webDashboardPanelDataDTO;
                }

                // The panel number is the widget index, or -1 when the request carries no widget,
                // so a widget-less request stops here with 115.
                if (webUpdateReqParamDTO.getPanelNumber() <= -1) {
                    logger.error("widget Index is null or -1 so Returning..");
                    webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                    webDashboardPanelDataDTO.setErrorCode(115); // index not found
                    return webDashboardPanelDataDTO;
                }
                
                    // With a compare bean the compare handler builds the whole panel and
                    // getPanelDataFromSample is not called.
                    if (webUpdateReqParamDTO.getCompareBean() != null) 
                   {
                      webDashboardPanelDataDTO = new WebDashboardCompareDataRequestHandler().getComparePanelData(webUpdateReqParamDTO.getCompareBean(), webUpdateReqParamDTO.getPanelNumber(), null);
                   } else {
                     webDashboardPanelDataDTO = DataUtils.getPanelDataFromSample(webUpdateReqParamDTO, dataDataReqDto);
                   }

                if (webDashboardPanelDataDTO == null) {
                    webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                    webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
                    webDashboardPanelDataDTO.setErrorCode(102); // no sample available
                }
            } catch (Exception e) {
                // Parameters are built before the try, so an exception from
                // getWebUpdateReqParamDTO reaches the caller instead of this block; here
                // webUpdateReqParamDTO is always set.
                logger.error("Exception in getWebDashboard-", e);
                webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
                webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
                webDashboardPanelDataDTO.setErrorCode(103); // error sample
            }
            return webDashboardPanelDataDTO;
        }
        
	
	/**
	 * Produces one panel's data for a normal or online update. It validates the widget index (123
	 * when negative), makes sure graphNames exists, copies widget display settings, loads
	 * time-based data (101 when nothing loads), flags 107 when the requested start is not before
	 * the newest sample, counts new packets (110 when none), prepares percentile or slab data,
	 * fills time settings and finally fills the graphs and applies the sample filter. Exceptions
	 * are logged and the partly filled panel is returned.
	 */
	private static WebDashboardPanelIDataDTO getPanelDataFromSample(WebUpdateReqParamDTO dataPacketDTO, DashboardDataRequestDTO ddReqDTO) 
	{
		WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
		WebDashboardPanelIDataDTO webdashboardPanelDataDto = new WebDashboardPanelIDataDTO();
		try {
			int panelNumber = ddReqDTO.getWidget().getWidgetIndex();
      if(panelNumber < 0) 
      {
      	webdashboardPanelDataDto.setErrorCode(123);
      	return webdashboardPanelDataDto;
      }
      
      int dataIndex = 0, numberOfPacketsToUpdate = 0;
      TimeBasedTestRunData timeBasedTestRunData = null;
      
      // Both keys are built from the same preset and viewBy and are only used to create graphNames
      // below when no earlier request has done so.
      String graphTime = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      String clientGraphTime = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());

      // Created here only when no request has set it yet; the data load below needs it to index
      // vector names, and it is replaced by the loaded data's graph names right after.
      if(graphNames == null)
      {
      		logger.error("Graph Name is null so making new graph Name object ..");
          graphNames = new LoadDashboardUtils().getGraphNameObj(ddReqDTO.getTsdbCtx().getTr(), graphTime, false, clientGraphTime);
      }
      
      // Must run before the data load: for a rule-based widget it replaces the request's widget
      // graphs and data context, and getDataForFavoritePanel reads those graphs to decide what to
      // load.
      PanelJsonInfo panelJsonInfo = getPanelJsonInfoFromWidget(ddReqDTO);
        
      webdashboardPanelDataDto.setEnableMultiDial(panelJsonInfo.isEnableMultiDial());

      webdashboardPanelDataDto.setMultiDialCount(panelJsonInfo.getMultiDialCount());
      webdashboardPanelDataDto.setTrendMode(panelJsonInfo.getTrendMode());
      webdashboardPanelDataDto.setCompareBaselineEnable(panelJsonInfo.isCompareBaselineEnable());
      webdashboardPanelDataDto.setPanelNumber(panelNumber);
      webdashboardPanelDataDto.setChartType(panelJsonInfo.getChartType());
      webdashboardPanelDataDto.setColorBandRedToGreen(panelJsonInfo.isColorBandRedToGreen());
      webdashboardPanelDataDto.setWidgetMonoColor(panelJsonInfo.getPanelWiseMonochromaticTheme());

      timeBasedTestRunData = getDataForFavoritePanel(webDashboardDTO, panelNumber, ddReqDTO);
      // A null result or an empty data set stops the refresh with 101, leaving only the display
      // settings on the panel.
      if(timeBasedTestRunData == null || timeBasedTestRunData.getDataItemCount() <= 0) 
      {
      	logger.error("Data Item count is less than 0 so returning...");
      	webdashboardPanelDataDto.setErrorCode(101);
      	return webdashboardPanelDataDto;
      }  
      // Asking for samples from a time at or after the newest sample means nothing is new; 107 is
      // recorded but processing continues so the panel still receives timestamps, settings and
      // stats.
      if (ddReqDTO.getTsdbCtx().getDuration().getSt() >= timeBasedTestRunData.getAbsTimeStamp()) {
          	webdashboardPanelDataDto.setErrorCode(107);
      }
      
      // From here on the static graphNames holds the graph names of the data just loaded, which
      // the fill and baseline steps read.
      graphNames = timeBasedTestRunData.getGraphNamesObj();
      int IS_UPADTE_PANEL_GRAPH = handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel( webdashboardPanelDataDto, timeBasedTestRunData, panelNumber, false, ddReqDTO);

      if(IS_UPADTE_PANEL_GRAPH > 0)  
      {
      	webdashboardPanelDataDto.setRefreshPanelGraphs(true);
      }
      // In multi-DC mode a panel without graphs never asks the client to rebuild its graph list.
      if(isMultiDc == true && (panelJsonInfo.getPanelGraphArr() == null || panelJsonInfo.getPanelGraphArr().length == 0))
      {
         webdashboardPanelDataDto.setRefreshPanelGraphs(false);
      }
      
      //Finding number of Sample To update
      if(ddReqDTO.getTsdbCtx().getDuration().getSt()> 0 && ddReqDTO.getTsdbCtx().getDuration().getEt() == 0)
      {
      	new WebDashboardDataRequestHandler();
      	// Online update (start set, no end): the data is loaded again so the index search sees the
      	// newest samples, and only samples at or after the requested start are sent.
      	timeBasedTestRunData = getDataForFavoritePanel(webDashboardDTO, panelNumber, ddReqDTO);
        // Returns the first index whose timestamp is at or after the requested start; timestamps
        // [100, 160, 220, 280] with start 200 give index 2.
        dataIndex = getDataIndexFromLastSampleTime(timeBasedTestRunData.arrTimeStamp, timeBasedTestRunData.getDataItemCount(), ddReqDTO.getTsdbCtx().getDuration().getSt(), webDashboardDTO);

        logger.info( "Data Index in sample update call = {}, dataItemCount = {}", dataIndex, timeBasedTestRunData.getDataItemCount());
        // An index of -1 means no match, so nothing is sent. With 4 samples and index 2, the
        // update carries 2 packets.
        if(dataIndex >= 0)
        {
         	numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount() - dataIndex;
         	logger.info("numberOfPacketsToUpdate = {}", numberOfPacketsToUpdate);
        }
        else
        {
         	dataIndex = 0;
         	numberOfPacketsToUpdate = 0;
        }
      }
      else
      {
      	// A full load sends every sample, starting at index 0.
      	numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
      	logger.info("numberOfPacketsToUpdate go here for all sample= {}", numberOfPacketsToUpdate);
      }
      
      // Zero new packets sets 110; the graph fill can later replace it with 200 or 107.
      if(numberOfPacketsToUpdate <= 0)
      {
      	webdashboardPanelDataDto.setErrorCode(110);
      }
      
			WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils();
			byte dataFilter = getDTypeBaseChartType(ddReqDTO.getTsdbCtx().getDataFilter());

			// Percentile and slab data are prepared whenever either the chart type or the
			// requested data filter asks for them, and before the graph fill, which later reads
			// the percentile map from the same timeBasedTestRunData.
			if( webDashbardChartUtils.isPercentileGraph(panelJsonInfo.getChartType()) || 
					webDashbardChartUtils.isSlabCountGraph(panelJsonInfo.getChartType()) ||
					dataFilter == DTypeConstant.Percentile.value() ||  dataFilter == DTypeConstant.SlabCount.value())
			{/* percentile and slab count data is prepared separately from normal data*/
				DashboardPercentileUtils webPercDataReqHandler = new DashboardPercentileUtils();

				/********** Set timebasedtestrundata for execution of formula and other data->others Data  **************/
				webPercDataReqHandler.setTbtrdUsedForOtherData(timeBasedTestRunData);
				webPercDataReqHandler.getPercentileDataForWebDashboard(ddReqDTO, timeBasedTestRunData, graphNames, graphNames.getTestRun(), false,panelNumber);
			}

			//setting commonDataDto
			webdashboardPanelDataDto.setGraphTime(timeBasedTestRunData.getTestRunDataTypeObj().getHMapKey());
			webdashboardPanelDataDto.setMaxSample(timeBasedTestRunData.getMaxSampleInGraph());

			// These totals can be set again by the fill step, which uses the full data count when
			// a value filter or correlated chart resends the whole range.
			webdashboardPanelDataDto.setTotalSamples(numberOfPacketsToUpdate);
			webdashboardPanelDataDto.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp()); 

			// for fill panel graph start time
			fillPanelGraphTimeSettings(webdashboardPanelDataDto, panelJsonInfo, timeBasedTestRunData.getGraphNamesObj().getTestRun(),timeBasedTestRunData.getTestRunDataTypeObj(), timeBasedTestRunData.getGraphNamesObj().getInterval(), ddReqDTO);
			
			/********** Gradient ***************/
			ColorManager colorManager = null;
			
			boolean updateRequired = false;
      		// dataIndex and numberOfPacketsToUpdate decide the slice copied per graph: with 10
      		// samples and index 7, samples 7 to 9 are sent as 3 packets.
      		createAndFillPanelDataDTOForNewDataPacket( webdashboardPanelDataDto, dataIndex, numberOfPacketsToUpdate, timeBasedTestRunData, webDashboardDTO, colorManager, graphNames, updateRequired, ddReqDTO);
			
	      // Applied after the fill, so the sample filter works on the finished graph arrays.
	      new CommonUtils().applyGraphSampleFilterOnPanelData(panelJsonInfo, webdashboardPanelDataDto);	
			
			webdashboardPanelDataDto.setWidget(panelJsonInfo.getWidget());
		}catch (Exception e) {
	      logger.error("Exception in getPanelDataFromSample-",e);
		}
    return webdashboardPanelDataDto;
	}
	
	 
	/**
	 * Linear scan over the first totalSample timestamps for the first one at or after
	 * lastTimeStamp; with ascending timestamps this is where the new samples begin. For [100, 160,
	 * 220], 220 gives 2 and 300 gives -1. Codes go on the passed DTO, not the panel: 101 when
	 * totalSample is 0 or less, 107 when nothing matches and web dashboard logging is above 1, and
	 * 103 when the scan throws, for example when totalSample exceeds the array length.
	 */
	public static int getDataIndexFromLastSampleTime(long[] arrTimeStamp, int totalSample, long lastTimeStamp, WebDashboardDataDTO webDashboardDataDTO)
  {
    try
    {
      if(totalSample <= 0)
      {
      	webDashboardDataDTO.setErrorCode(101);
      	return -1;
      }
      
      for(int i = 0; i < totalSample; i++)
      {
       	if(arrTimeStamp[i] >= lastTimeStamp)
      	{
       		//i can be zero also that i have to take care in calling function as -1 is retuned as error...
       		return i;
      	}
      }
      if(ModuleDebugLevel.webDashboardLogs > 1) {
      	webDashboardDataDTO.setErrorCode(107);
      }
      return -1;
    
    }catch(Exception e)
    { 
    	webDashboardDataDTO.setErrorCode(103);
      return -1;
    }
  }
	
	 /************************* DB GRAPHS DATA **********************************/
	/**
	 * Updates the DB graphs data of the given test run data when required.
	 *
	 * @return always 0, the panel graphs need no refresh
	 */
	private static int handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel(WebDashboardPanelIDataDTO webdashboardPanelDataDto, TimeBasedTestRunData timeBasedTestRunData, int selPanelIndex, boolean isNeedToUpdateGraphsInFavorite, DashboardDataRequestDTO ddReqDTO) 
	{
		int NO_NEED_TO_REFRESH = 0;
		try
		{
			// DB graph data is refreshed only when web dashboard logging is above 1; at lower
			// levels the method does nothing and returns 0.
			if(ModuleDebugLevel.webDashboardLogs > 1)
			{
				if(timeBasedTestRunData.getDbGraphsDataProcessor() != null)
				{
					boolean updateDBGraph = timeBasedTestRunData.getDbGraphsDataProcessor().checkToUpdateDBGraphs();
					MetaDataOutput[] dbMetaDataInfoDAO = null;
					try
					{
						// Metadata covers the start and end time derived from the test run and
						// graph-time type; if fetching it fails the stack trace is printed and the
						// update below still runs with null metadata.
						long[] arrStartAndEndTime = DBDataUtils.getStartAndEndTimeByGraphTimeKey(ddReqDTO.getTsdbCtx().getTr(), timeBasedTestRunData.getTestRunDataTypeObj());
						CommonParamInput commonParamInput = new CommonParamInput();
						commonParamInput.setStartTime(arrStartAndEndTime[0]);
						commonParamInput.setEndTime(arrStartAndEndTime[1]);
						commonParamInput.setTestRun(ddReqDTO.getTsdbCtx().getTr());

						dbMetaDataInfoDAO = BTInfoUtils.getBTMetaData(commonParamInput);
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
					// The update runs only when the processor reports that its DB graphs need
					// refreshing.
					if(updateDBGraph)
						timeBasedTestRunData.getDbGraphsDataProcessor().updateDBGraphsData(timeBasedTestRunData, String.valueOf(ddReqDTO.getTsdbCtx().getTr()), dbMetaDataInfoDAO);
				}
			}	
		}catch(Exception e) {
	    logger.error("Exception in handlesDBGraphsAndDynamicWDDataOnDataPacketForSelectedPanel-",e);
		}
		return NO_NEED_TO_REFRESH;
	}
	
	
	/**
	 * Used to set the favorite panel Graph Array based on the the filter Criteria 
	 * in selected panel
	 */
	public static PanelGraphJsonInfo[] getFilteredPanelGraphArr(PanelJsonInfo panelJsonInfo,TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames,FilterByValue objFilterByValue)
	{
		WebDashboarFilterGraph webDashboarFilterGraph = new WebDashboarFilterGraph();
		PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
		// One score per panel graph; the sorting and operator steps index this array and the graph
		// array together, so both must have the same length.
		double[] data = new double[panelGraphJsonInfo.length];
		byte chartType = panelJsonInfo.getChartType();
		try
		{
			WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils();
			// Percentile and slab charts are scored by the percentile/slab helper, all other
			// charts by the normal-data helper.
			if(webDashbardChartUtils.isPercentileGraph(chartType) || webDashbardChartUtils.isSlabCountGraph(chartType))
			{	
				data = webDashboarFilterGraph.getPctSlabGraphDataBasedOnCriteria(panelJsonInfo, panelJsonInfo.getPanelGraphArr(), timeBasedTestRunData, objFilterByValue, graphNames);	
			}else{
				data = webDashboarFilterGraph.getNormalGraphDataBasedOnCriteria(panelJsonInfo.getPanelGraphArr(), timeBasedTestRunData, objFilterByValue,graphNames);
			}
			// Bottom and Top, matched ignoring case, reorder the graphs through the Sorting helper
			// and treat the first filter-value graphs as valid; the filter value is truncated to
			// int, so 3.9 keeps 3. Any other operator goes through getFilterDataForOperator.
			Sorting  sorting = new Sorting();
			
			// Sort the data Value in ascending Order
			if(objFilterByValue.getFilterOperator().equalsIgnoreCase("Bottom"))
			{
				panelGraphJsonInfo =  sorting.insertionSortInAscendingOrder(panelGraphJsonInfo, data);
				validGraphCount = (int)objFilterByValue.getFilterValue();
			}// Sort the data Value in descending Order
			else if(objFilterByValue.getFilterOperator().equalsIgnoreCase("Top"))
			{
				panelGraphJsonInfo = sorting.insertionSortInDescendingOrder(panelGraphJsonInfo, data);
				validGraphCount = (int)objFilterByValue.getFilterValue();
			}// Select the filtered data based on the Operator
			else
			{
				panelGraphJsonInfo = getFilterDataForOperator(objFilterByValue, panelGraphJsonInfo, data, sorting);
			}
			// A Top 10 filter on a panel of 4 graphs reports 4 valid graphs.
			if(validGraphCount > panelGraphJsonInfo.length)
				validGraphCount = panelGraphJsonInfo.length;
			
			panelJsonInfo.setValidGraphCountForFilters(validGraphCount);
			return panelGraphJsonInfo;
		}catch(Exception e)
		{
			// On an exception the array is returned as it stands and the valid count is not copied
			// to the panel info.
			return panelGraphJsonInfo;
		}
	}
	
	/**
	 *  Used to get the Filter data for Operator set by the user in selected panel
	 * 
	 * @param objFilterByValue
	 * @param panelGraphJsonInfo
	 * @param arrGraphValue
	 * @param sorting
	 * @return
	 */
	public static PanelGraphJsonInfo [] getFilterDataForOperator(FilterByValue objFilterByValue,PanelGraphJsonInfo [] panelGraphJsonInfo,double[] arrGraphValue,Sorting sorting)
	{
		try{
			ArrayList<PanelGraphJsonInfo> validListForPanelGraph = new ArrayList<PanelGraphJsonInfo>();
			ArrayList<PanelGraphJsonInfo> inValidListForPanelGraph =  new ArrayList<PanelGraphJsonInfo>();
			ArrayList<PanelGraphJsonInfo> nanValueList =  new ArrayList<PanelGraphJsonInfo>();

			// Both bounds come from the filter; only In-Between reads the second one.
			double data  =  objFilterByValue.getFilterValue();
			double secondData = objFilterByValue.getFilterSecondValue();
			for(int i=0;i<arrGraphValue.length;i++)
			{
				boolean followCriteria = false;
				// NaN and infinite values skip the operator test and go to a third list that is
				// always placed last, whatever the include setting.
				if(!Double.isNaN(arrGraphValue[i]) && !Double.isInfinite(arrGraphValue[i]))
				{
					// Operators are matched exactly, and an unlisted operator leaves
					// followCriteria false, so every finite graph is treated as not matching. Each
					// value is passed through rptUtilsBean.convNumberTo3DigitDecimal before the
					// comparison.
					switch(objFilterByValue.getFilterOperator())
					{
					case "<":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) < data)
							followCriteria = true;
						break;

					case "<=":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) <= data)
							followCriteria = true;
						break;

					case "=":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) == data)
							followCriteria = true;
						break;

					case ">=":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) >= data)
							followCriteria = true;
						break;

					case ">":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) > data)
							followCriteria = true;
						break;

					// Both ends are exclusive: with bounds 10 and 20, values 10 and 20 fail and 15
					// passes.
					case "In-Between":
						if(rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) > data && rptUtilsBean.convNumberTo3DigitDecimal(arrGraphValue[i]) < secondData)
							followCriteria = true;
						break;
					}
					if(followCriteria)
						validListForPanelGraph.add(panelGraphJsonInfo[i]);
					else
						inValidListForPanelGraph.add(panelGraphJsonInfo[i]);
				}	
				else
				{
					nanValueList.add(panelGraphJsonInfo[i]);	
				}
			}
			ArrayList<PanelGraphJsonInfo> tmpPanelGraphJsonInfo = new ArrayList<PanelGraphJsonInfo>();

			// Include puts matching graphs first and counts them, exclude puts non-matching graphs
			// first and counts those. Values [5, 12, NaN, 30] with '>' 10 give [12, 30, 5, NaN]
			// and count 2 when including, and [5, 12, 30, NaN] and count 1 when excluding.
			if(objFilterByValue.getIsInclude())
			{
				tmpPanelGraphJsonInfo.addAll(validListForPanelGraph);
				tmpPanelGraphJsonInfo.addAll(inValidListForPanelGraph);
				validGraphCount = validListForPanelGraph.size();
			}
			else
			{
				tmpPanelGraphJsonInfo.addAll(inValidListForPanelGraph);
				tmpPanelGraphJsonInfo.addAll(validListForPanelGraph);
				validGraphCount = inValidListForPanelGraph.size();
			}
			tmpPanelGraphJsonInfo.addAll(nanValueList);
			// The merged list holds one entry per value, so with matching lengths toArray refills
			// the caller's array in place and that same array object is returned.
			tmpPanelGraphJsonInfo.toArray(panelGraphJsonInfo);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return panelGraphJsonInfo;
	}
    /**
     * Fills one PanelGraphDataDTO per graph context with the samples from dataIndex onward. It
     * applies an optional value filter, sets up the multi-series generator for correlated data and
     * chart types 85, 86 and 87, then either hands the panel to the log-query fill or loops over
     * the graphs, choosing per graph between derived, multi-DC, percentile/slab and plain
     * handling. Copies map source index j to j - dataIndex and write -1.23456789E08 for NaN
     * samples. Afterwards it adds historical or online baseline graphs and the timestamp slice.
     */
    private static void createAndFillPanelDataDTOForNewDataPacket(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int dataIndex, int numberOfPacketsToUpdate, TimeBasedTestRunData timeBasedTestRunData, WebDashboardDataDTO webDashboardDTO, ColorManager colorManager, GraphNames graphNames, boolean update, DashboardDataRequestDTO ddReqDTO) {
        try {
            long arrTimeStampKPIGlobal[] = null;
            WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();

            int numGraphs = 0;
            // The graph count comes from the request's graph contexts, not from the widget graph
            // list, and a value filter below may lower it.
            if (ddReqDTO.getTsdbCtx().getDataCtx().getgCtx() != null) {
                numGraphs = ddReqDTO.getTsdbCtx().getDataCtx().getgCtx().length;
            }
            // A negative index is treated as 0, so the whole range is copied.
            if (dataIndex < 0) {
                dataIndex = 0;
            }

            ddReqDTO.getTsdbCtx().getTr();
            WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils();
            webDashboardPanelIDataDTO.setIsMovingGraph(timeBasedTestRunData.isMovingGraph());
            webDashboardPanelIDataDTO.setGdfVersion(graphNames.getGdfVersion());
            webDashboardPanelIDataDTO.setActivePartitionName(graphNames.getPartitionDirName());
            webDashboardPanelIDataDTO.setLastSampleTime(timeBasedTestRunData.getAbsTimeStamp());

            // totalSamples starts as the new-packet count; the filter and correlated steps below
            // may raise it to the full data count.
            webDashboardPanelIDataDTO.setTotalSamples(numberOfPacketsToUpdate);
            double overallMaxVal = 0.0;
            new HashMap<>();
            WDConfigurationDTO webDashboardConfigDTO = null;

            // Without graph contexts the panel is marked 206 and left with only the header fields
            // set above.
            if (ddReqDTO.getTsdbCtx().getDataCtx().getgCtx() == null) {
                webDashboardPanelIDataDTO.setErrorCode(206);
                return;
            }

            byte chartType = ddReqDTO.getWidget().getSettings().getChartType();
            PanelJsonInfo panelJsonInfo = getPanelJsonInfoFromWidget(ddReqDTO);
            PanelGraphJsonInfo[] panelGraphJsonInfoTemp = null;
            panelGraphJsonInfoTemp = panelJsonInfo.getPanelGraphArr();

            FilterByValue filterObj = null;
            // A filter on the data context is converted to a FilterByValue: typ becomes the
            // criteria text, opt the operator, val1 and val2 the two bounds, and isIn chooses
            // include or exclude.
            if (ddReqDTO.getTsdbCtx().getDataCtx().getFt() != null) {
                filterObj = new FilterByValue();
                filterObj.setEnableFilter(true);
                filterObj.setFilterByCriteria(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getTyp() + "");
                filterObj.setFilterOperator(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getOpt());
                filterObj.setFilterValue(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getVal1());
                filterObj.setFilterSecondValue(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getVal2());
                filterObj.setIsInclude(ddReqDTO.getTsdbCtx().getDataCtx().getFt().isIn());
            }

            if (filterObj != null) {
                WebDashboarFilterGraph webDashboarFilterGraph = new WebDashboarFilterGraph();

                PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();

                panelGraphJsonInfo = getFilteredPanelGraphArr(panelJsonInfo, timeBasedTestRunData, graphNames, filterObj);

                if (panelGraphJsonInfo == null) {
                  panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
                }
                // A value filter always resends the full range, so dataIndex returns to 0 and
                // totalSamples becomes the full data count.
                dataIndex = 0;
                webDashboardPanelIDataDTO.setTotalSamples(timeBasedTestRunData.getDataItemCount());

                // numGraphs is replaced by the helper's valid count only when that count lies
                // between 0 and the panel's graph count.
                if (webDashboarFilterGraph.getValidGraphCount() > -1 && webDashboarFilterGraph.getValidGraphCount() <= panelJsonInfo.getNumOfGraphs()) {
                    numGraphs = webDashboarFilterGraph.getValidGraphCount();
                    webDashboardPanelIDataDTO.setNumGraphs(numGraphs);
                }

                // Unless the caption is overridden, the filter is appended to it. Bounds are
                // truncated to int for the check, so caption "CPU" with operator '>' and bounds 10
                // and -1 becomes "CPU (> x)", where x is getValidCaptionFilter(10); when both
                // bounds are 0 or more, both formatted values appear, separated by a comma.
                if (panelJsonInfo.isCaptionOverridden() == false) {
                    String caption = panelJsonInfo.getPanelCaption();
                    if (((int) filterObj.getFilterValue() > -1) && ((int) filterObj.getFilterSecondValue() > -1)) {
                        caption = caption + " (" + filterObj.getFilterOperator() + " " + wddrh.getValidCaptionFilter(filterObj.getFilterValue()) + "," + wddrh.getValidCaptionFilter(filterObj.getFilterSecondValue()) + ")";
                    } else if ((int) filterObj.getFilterValue() > -1) {
                        caption = caption + " (" + filterObj.getFilterOperator() + " " + wddrh.getValidCaptionFilter(filterObj.getFilterValue()) + ")";
                    }
                    webDashboardPanelIDataDTO.setPanelCaption(caption);
                }
            }

            webDashboardPanelIDataDTO.setNumGraphs(numGraphs);

            // With no graphs to fill, the panel keeps no graph array and no timestamp slice.
            if (numGraphs == 0) {
                return;
            }

            PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[numGraphs];
            webDashboardPanelIDataDTO.setPanelGraphs(panelGraphs);
            logger.info("Data Filter = {}",ddReqDTO.getTsdbCtx().getDataFilter());
            byte dataFilter = getDTypeBaseChartType(ddReqDTO.getTsdbCtx().getDataFilter());
            MultiSeriesChartGenerator multiSeriesChartGenerator = null;

            // Correlated data and chart types 85, 86 and 87 are bucketed by the multi-series
            // generator. Its baseline is the fourth '_'-separated field of the dial-meter
            // expression, so "a_b_c_2" gives 2, while min, max and bucket count come from the
            // correlated context.
            if (dataFilter == DTypeConstant.Correlated.value() || chartType == 85 || chartType == 87 || chartType == 86) {
              String[] properties = rptUtilsBean.split(panelJsonInfo.getDial_Meter_Exp(), "_");
              float[] bucketData = null;
              //processing after getting min,max,increment,baseline and total bucket
              float min = (float) ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getMinValue();
              float max = (float) ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getMaxValue();
              int totalBucket = ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getTotalBucket();
              int baseLine = Integer.parseInt(properties[3]);

              //creating object of multiSeriesChartGenerator
              multiSeriesChartGenerator = new MultiSeriesChartGenerator(min, max, totalBucket, baseLine, timeBasedTestRunData, graphNames);
              //call method for creating bucket array to send client
              bucketData = multiSeriesChartGenerator.creatingBucketArray();
              //creating chart data
              multiSeriesChartGenerator.processAndGenerateMultiSeriesChartData(panelJsonInfo);

              //set bucketData array in webDashboardPanelDTO
              webDashboardPanelIDataDTO.setArrTimestampBuckets(bucketData);
              // These charts send every sample, so the totals on both the shared DTO and the panel
              // are reset to the full data count.
              numberOfPacketsToUpdate = timeBasedTestRunData.getDataItemCount();
              webDashboardDTO.setTotalSamples(numberOfPacketsToUpdate);
              webDashboardPanelIDataDTO.setTotalSamples(numberOfPacketsToUpdate);
            }

            //check Panel contain NF query or not  
            if (panelJsonInfo.getNfQueryParam() != null) {
                // Panels with a log query take all graph data from the remote end point instead of
                // the loaded samples, and the graph loop below is skipped.
                logger.info("Going for the NF Query param code");
                fillPanelWiseWebDashboardPanelNFDataDTO(panelJsonInfo, webDashboardPanelIDataDTO, webDashboardDTO, timeBasedTestRunData, graphNames, webDashboardConfigDTO, ddReqDTO);
            } else {
                // Fixed 24-slot timestamp buffer handed to getKPIPlannedData; it becomes the panel
                // timestamps only when KPI graphs were seen and the regular slice is empty.
                arrTimeStampKPIGlobal = new long[24];
                boolean kpiFlag = false;
                boolean derivedGraph = false;
                // The loop runs over the graph contexts but reads widget graphs from
                // panelGraphJsonInfoTemp by the same index, so both must have at least as many
                // entries as there are contexts.
                for (int k = 0; k < ddReqDTO.getTsdbCtx().getDataCtx().getgCtx().length; k++) {
                    PanelGraphJsonInfo panelGraphJsonInfo = panelGraphJsonInfoTemp[k];
                    panelGraphs[k] = new PanelGraphDataDTO();
                    //adding for Business Transcation
                    panelGraphs[k].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));

                    // set dial_meter_exp in PanelGraphDataDTO
                    panelGraphs[k].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
                    panelGraphs[k].setVisible(panelGraphJsonInfo.isVisible());
                    panelGraphs[k].setSelected(panelGraphJsonInfo.isSelected());
                    panelGraphs[k].setScaleFactor(panelGraphJsonInfo.getScaleFactor());
                    if (panelGraphJsonInfo.getDerFormula() != null) {
                      panelGraphJsonInfo.setDerived(true);
                    }

                    // Derived graphs outside multi-DC: percentile or slab requests go through
                    // fillPercentileData, a filtered full-range request recomputes every derived
                    // sample, and all other requests copy from dataIndex for the new packets.
                    if (panelGraphJsonInfo.isDerived() && !ddReqDTO.isMultiDc()) {
                        if (dataFilter == DTypeConstant.Percentile.value() || dataFilter == DTypeConstant.SlabCount.value() || webDashbardChartUtils.isPercentileGraph(chartType) || webDashbardChartUtils.isSlabCountGraph(chartType)) {
                            byte percGrahType;
                            webDashboardPanelIDataDTO.setPctOrSlabValue(webDashboardPanelIDataDTO.getPctOrSlabValue());
                            // percGrahType 0 selects percentile data and 1 slab count data for
                            // fillPercentileData.
                            if ((dataFilter == DTypeConstant.Percentile.value() || webDashbardChartUtils.isPercentileGraph(chartType))) {
                                percGrahType = 0;
                            } else {
                                percGrahType = 1;
                                wddrh.fillPercentileData(timeBasedTestRunData, null, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, true);
                            }
                          wddrh.fillPercentileData(timeBasedTestRunData, null, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, true);
                          // The scaling maximum is computed from whatever series
                          // fillPercentileData placed on the graph.
                          double maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(panelGraphs[k].getGraphData());
                          panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                      } else if (filterObj != null && dataIndex == 0) {
                          // for Filter 
                          panelGraphs[k] = fillDerivedDataInPanelGraphDataDTO(panelGraphs[k], panelGraphJsonInfo, timeBasedTestRunData, 0, timeBasedTestRunData.getDataItemCount(), chartType, graphNames);
                      } else {
                          panelGraphs[k] = fillDerivedDataInPanelGraphDataDTO(panelGraphs[k], panelGraphJsonInfo, timeBasedTestRunData, dataIndex, numberOfPacketsToUpdate, chartType, graphNames);
                          // For correlated charts the derived series is then replaced by this
                          // graph's bucket values from the generator, when it returns any.
                          if (dataFilter == DTypeConstant.Correlated.value() || chartType == 85 || chartType == 87 || chartType == 86) {
                            double[] arrSampleData = multiSeriesChartGenerator.fillPanelJsonInfo(k);
                            if(arrSampleData != null){
                                 panelGraphs[k].setGraphData(arrSampleData);
                            }
                          }
                        }
                        // Derived graphs get a ggv of group name, report name and graph number,
                        // for example "GrpA-Rep1-5", and are flagged derived, so fillDashboardData
                        // reads their names from the graph context instead of splitting this ggv.
                        String ggv = panelGraphJsonInfo.getDerGroupName() + "-" + panelGraphJsonInfo.getDerReportName() + "-" + panelGraphJsonInfo.getDerGraphNumber();
                        panelGraphs[k].setGGV(ggv);
                        panelGraphs[k].setDerived(true);
                        if(panelGraphJsonInfo.getDerGraphName() != null){
                            panelGraphs[k].setGraphName(panelGraphJsonInfo.getDerGraphName());
                        }else{
                            // Without a derived graph name, the panel caption names the series.
                            panelGraphs[k].setGraphName(panelJsonInfo.getPanelCaption());
                        }
                        //derived graph needs to set on DTO
                        WebDashboardGraphStatsDataDTO webGraphDTO = new WebDashboardGraphStatsDataDTO();
                        // The formula, report name, description, group name and group-by settings
                        // travel with the graph on its stats DTO.
                        webGraphDTO.setOriginalFormula(panelGraphJsonInfo.getOriginalFormula());
                        webGraphDTO.setOriginalReportName(panelGraphJsonInfo.getDerReportName());
                        webGraphDTO.setDerivedGroupDesc(panelGraphJsonInfo.getDerGraphDesc());
                        webGraphDTO.setDerivedGroupName(panelGraphJsonInfo.getDerGroupName());
                        webGraphDTO.setGroupBy(panelGraphJsonInfo.isGroupBy());
                        webGraphDTO.setGroupByLevel(panelGraphJsonInfo.getGroupByMetaData());
                        panelGraphs[k].setWebGraphDTO(webGraphDTO);
                    } else {

                        // Plain graphs use group id, graph id and vector, for example
                        // "10-3-host1", which fillDashboardData splits on '-' to recover the ids.
                        String ggv = panelGraphJsonInfo.getGroupId() + "-" + panelGraphJsonInfo.getGraphId() + "-" + panelGraphJsonInfo.getVecName();
                        // Once one graph in group 19999 is seen, kpiFlag stays true for the rest
                        // of the loop. Only graphs of that group go through the KPI branch.
                        boolean isKpiGraph = panelGraphJsonInfo.getGroupId() == KPIGraphConstraints.PLANNED_GROUP_ID;
                        if (isKpiGraph) {
                            kpiFlag = true;
                        }
                        // The key carries group, graph, vector and stat type. Its data source type
                        // comes from graphNames and is forced to 1 when business-transaction field
                        // info is attached, which routes the graph to the DB-data branches below.
                        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short) panelGraphJsonInfo.getGraphId(), panelGraphJsonInfo.getVecName(), panelGraphJsonInfo.getGraphStatsType(), graphNames);
                        byte dataSourceType = graphNames.getGraphDataSourceByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
                        graphUniqueKeyDTO.setDataSourceType(dataSourceType);
                        //adding for Business Transcation
                        if (panelGraphJsonInfo.getArrPanelGraphFieldInfo() != null) {
                            graphUniqueKeyDTO.setGraphFieldInfo(BTInfoUtils.getGraphFieldInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));
                            graphUniqueKeyDTO.setDataSourceType((byte) 1);
                        }
                        if (derivedGraph && ddReqDTO.isMultiDc()) {
                            panelGraphs[k].setDerived(true);
                            colorManager.setMultiDcEnv(true);
                            panelGraphs[k].setDerivedArithmeticMultiDcProperty(panelGraphJsonInfo.getDerivedArithmeticMultiDcProperty());
                            panelGraphs[k].setTavgSet(panelGraphJsonInfo.getTavgSet());
                        }
                        panelGraphs[k].setGGV(ggv);
                        // The display name is resolved from graphNames and then adjusted for stat
                        // type and for data source type, in that order.
                        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                        graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
                        graphName = BTInfoUtils.getGraphNameByDataSourceType(graphName, panelGraphJsonInfo);
                        panelGraphs[k].setGraphName(graphName);
                        // When the widget has no caption, the first resolved graph name becomes
                        // the caption of both the panel info and the panel.
                        if (panelJsonInfo.getPanelCaption() == null) {
                            panelJsonInfo.setPanelCaption(graphName);
                            webDashboardPanelIDataDTO.setPanelCaption(graphName);
                        }

                        // The stat type comes from the widget graph's own stored key, not from the
                        // key rebuilt above.
                        panelGraphs[k].setGraphStatType(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphStatsType());

                        TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
                        // Missing time-based data marks only this graph with 206; the remaining
                        // graphs are still filled.
                        if (timeBasedDTO == null) {
                            panelGraphs[k].setErrorCode(206);
                        } else if (ddReqDTO.isMultiDc()) {
                            // Multi-DC percentile or slab panels, for graphs not flagged derived,
                            // read from the percentile map only when it has entries.
                            if ((webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType()) && !panelGraphs[k].isDerived()) || (webDashbardChartUtils.isSlabCountGraph(webDashboardPanelIDataDTO.getChartType()) && !panelGraphs[k].isDerived())) {
                                HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
                                if (percentileDataMap != null && percentileDataMap.size() != 0) {
                                    byte percGrahType;
                                    if (webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType())) {
                                        percGrahType = 0;
                                    } else {
                                        percGrahType = 1;
                                        wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                    }
                                    wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                    double maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(panelGraphs[k].getGraphData());
                                    panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                                }
                            } else {
                                // Data source 1 takes summary stats from the DB graph container
                                // and other graphs from GraphStats. NaN stats are skipped so the
                                // DTO keeps its defaults, and the DB container offers no standard
                                // deviation.
                                if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                    DBDataContainer dBDataContainer = timeBasedTestRunData.getDbGraphsDataProcessor().getHmDBGraphsData().get(graphUniqueKeyDTO);
                                    if (!Double.isNaN(dBDataContainer.getAvg())) {
                                        panelGraphs[k].setAvg(dBDataContainer.getAvg());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getMin())) {
                                        panelGraphs[k].setMin(dBDataContainer.getMin());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getMax())) {
                                        panelGraphs[k].setMax(dBDataContainer.getMax());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getLast())) {
                                        panelGraphs[k].setLastSample(dBDataContainer.getLast());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getCount())) {
                                        panelGraphs[k].setSampleCount(dBDataContainer.getCount());
                                    }
                                } else {
                                    GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                                    if (!Double.isNaN(graphStats.getAvgData())) {
                                        panelGraphs[k].setAvg(graphStats.getAvgData());
                                    }
                                    if (!Double.isNaN(graphStats.getMinData())) {
                                        panelGraphs[k].setMin(graphStats.getMinData());
                                    }
                                    if (!Double.isNaN(graphStats.getMaxData())) {
                                        panelGraphs[k].setMax(graphStats.getMaxData());
                                    }
                                    if (!Double.isNaN(graphStats.getStdDev())) {
                                        panelGraphs[k].setStdDev(graphStats.getStdDev());
                                    }
                                    if (!Double.isNaN(graphStats.getLastSample())) {
                                        panelGraphs[k].setLastSample(graphStats.getLastSample());
                                    }
                                    if (!Double.isNaN(graphStats.getCount())) {
                                        panelGraphs[k].setSampleCount(graphStats.getCount());
                                    }
                                }

                                if (panelJsonInfo.getNfQueryParam() != null) {
                                    webDashboardPanelIDataDTO.setNfQueryParam(panelJsonInfo.getNfQueryParam());
                                }
                                webDashboardPanelIDataDTO.setDataSourceType(panelJsonInfo.getDataSourceType());
                                // No new packets sets 110 on the panel, though the stats above
                                // stay on the graph.
                                if (numberOfPacketsToUpdate <= 0) {
                                    webDashboardPanelIDataDTO.setErrorCode(110);
                                }
                                else {
                                  // Output arrays are sized to the new packets; with 10 samples
                                  // and dataIndex 7 each holds 3 entries.
                                  double[] arrSampleData = new double[numberOfPacketsToUpdate];
                                  double[] minArrData = new double[numberOfPacketsToUpdate];
                                  double[] maxArrData = new double[numberOfPacketsToUpdate];
                                  double[] countArrData = new double[numberOfPacketsToUpdate];
                                  double[] sumCountArrData = new double[numberOfPacketsToUpdate];
                                  double[] sumSqaureData   = new double[numberOfPacketsToUpdate];

                                  if (chartType == 85 || chartType == 87 || chartType == 86) {
                                    arrSampleData = multiSeriesChartGenerator.fillPanelJsonInfo(k);
                                    if (arrSampleData != null) {
                                        panelGraphs[k].setGraphData(arrSampleData);
                                    }
                                  } else {

                                    // A filtered full-range request resizes every output array to
                                    // the full data count.
                                    if (filterObj != null && dataIndex == 0) {
                                      arrSampleData = new double[timeBasedTestRunData.getDataItemCount()];
                                      minArrData = new double[arrSampleData.length];
                                      maxArrData = new double[arrSampleData.length];
                                      countArrData = new double[arrSampleData.length];
                                      sumCountArrData = new double[arrSampleData.length];
                                      sumSqaureData = new double[arrSampleData.length];
                                    }
                                    if (derivedGraph) {

                                      arrSampleData = new double[timeBasedTestRunData.getDataItemCount()];  
                                    }

                                    double arrSamples[] = null;
                                    double maxValueForScale = 0.0;
                                    double minArr[] = null;
                                    double maxArr[] = null;
                                    double countArr[] = null;
                                    double sumCountArr[] = null;
                                    double sumSqaureArr[] = null;
                                    
                                    // DB-sourced graphs take the stored sample array as is. Other
                                    // graphs fetch average, min, max and count series, the running
                                    // count and the sum of squares, but only for Avg_Data or
                                    // Category filters.
                                    if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                        arrSamples = timeBasedDTO.getArrGraphSamplesData();
                                    } else {
                                      if (dataFilter == DTypeConstant.Avg_Data.value() || dataFilter == DTypeConstant.Category.value()) {
                                          minArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Min_Data.value());
                                          maxArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Max_Data.value());
                                          countArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Count_Data.value());
                                          sumCountArr = getDerivedSampleDataArrayForSumCount(countArr);
                                          sumSqaureArr = timeBasedDTO.getArrSumSqrData();
                                          arrSamples = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Avg_Data.value());
                                      }
                                    }
                                    
                                     maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);
                                      // Stat type 4 copies from index 0 across the full data count
                                      // into an array as long as the source, ignoring dataIndex.
                                      if(panelGraphJsonInfo.getGraphStatsType() == 4) {
                                        arrSampleData = new double[arrSamples.length];
                                        for(int j = 0; j < timeBasedTestRunData.getDataItemCount() ; j++)
                                        {
                                            if(!Double.isNaN(arrSamples[j]))
                                            {
                                               arrSampleData[j] = arrSamples[j];
                                            }
                                            else
                                            {
                                                arrSampleData[j] = -1.23456789E08;
                                            }
                                        }
                                      }else if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                        // DB-sourced graphs copy every stored sample, whatever
                                        // dataIndex is, and recompute the scaling maximum from the
                                        // same samples.
                                        int arraySize = arrSamples.length;
                                        arrSampleData = new double[arraySize];
                                        for(int j = 0; j < arraySize ; j++)
                                        {
                                            if(!Double.isNaN(arrSamples[j]))
                                            {
                                               arrSampleData[j] = arrSamples[j];
                                            }
                                            else
                                            {
                                                arrSampleData[j] = -1.23456789E08;
                                            }
                                        }
                                        maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);
                                    } else {

                                        // Copies only the new packets: with dataIndex 3 and 5 data
                                        // items, source indexes 3 and 4 land at output positions 0
                                        // and 1. Each companion array is copied only when it was
                                        // fetched and is not empty; otherwise its output stays
                                        // zero-filled.
                                        for (int j = dataIndex; j < timeBasedTestRunData.getDataItemCount(); j++) {

                                            if (!Double.isNaN(arrSamples[j])) {
                                                arrSampleData[j - dataIndex] = arrSamples[j];
                                            } else {
                                                arrSampleData[j - dataIndex] = -1.23456789E08;
                                            }
                                            if (minArr != null && minArr.length > 0) {
                                                if (!Double.isNaN(minArr[j])) {
                                                    minArrData[j - dataIndex] = minArr[j];
                                                } else {
                                                    minArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }

                                            if (maxArr != null && maxArr.length > 0) {
                                                if (!Double.isNaN(maxArr[j])) {
                                                    maxArrData[j - dataIndex] = maxArr[j];
                                                } else {
                                                    maxArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }

                                            if (countArr != null && countArr.length > 0) {
                                                if (!Double.isNaN(countArr[j])) {
                                                    countArrData[j - dataIndex] = countArr[j];
                                                } else {
                                                    countArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }

                                            if (sumCountArr != null && sumCountArr.length > 0) {
                                                if (!Double.isNaN(sumCountArr[j])) {
                                                    sumCountArrData[j - dataIndex] = sumCountArr[j];
                                                } else {
                                                    sumCountArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }
                                            
                                            if (sumSqaureArr != null && sumSqaureArr.length > 0) {
                                                if (!Double.isNaN(sumSqaureArr[j])) {
                                                    sumSqaureData[j - dataIndex] = sumSqaureArr[j];
                                                } else {
                                                    sumSqaureData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }
                                        }
                                    }
                                    
                                    // Derived graphs in this branch recopy every sample from index
                                    // 0, take min and max arrays from the time-based DTO after
                                    // getArrDataForNanValues, and set every count to 1.0.
                                    if(panelGraphJsonInfo.isDerived()){
                                      int index = 0;
                                        for(int j = index ; j< timeBasedTestRunData.getDataItemCount();j++){
                                            if(!Double.isNaN(arrSamples[j])){
                                                arrSampleData[j-index] = arrSamples[j];
                                            }else{
                                                arrSampleData[j-index] = -1.23456789E08;
                                            }
                                        }

                                        WebDashboardGraphStatsDataDTO webGraphDTO = new WebDashboardGraphStatsDataDTO();

                                        double[] arrMinData = timeBasedDTO.getArrMinData();
                                        arrMinData = WebDashboardDataRequestHandler.getArrDataForNanValues(arrMinData);
                                        double[] arrMaxData = timeBasedDTO.getArrMaxData();
                                        arrMaxData = WebDashboardDataRequestHandler.getArrDataForNanValues(arrMaxData);
                                        timeBasedDTO.getArrCountData();
                                        webGraphDTO.setMaxData(arrMaxData);
                                        panelGraphs[k].setMaxArr(webGraphDTO.getMaxData());
                                        webGraphDTO.setMinData(arrMinData);
                                        panelGraphs[k].setMinArr(webGraphDTO.getMinData());
                                        for (int i = 0; i < timeBasedTestRunData.getDataItemCount(); i++) {
                                            countArrData[i] = 1.00;
                                        }
                                        panelGraphs[k].setGraphData(arrSampleData);
                                        panelGraphs[k].setCountArr(countArrData);
                                        panelGraphs[k].setSumCountArr(sumCountArrData);
                                        panelGraphs[k].setSumSquareArr(sumSqaureData);
                                        webGraphDTO.setOriginalFormula(panelGraphJsonInfo.getOriginalFormula());
                                        webGraphDTO.setOriginalReportName(panelGraphJsonInfo.getDerReportName());
                                        webGraphDTO.setDerivedGroupDesc(panelGraphJsonInfo.getDerGroupDesc());
                                        webGraphDTO.setDerivedGroupName(panelGraphJsonInfo.getDerGroupName());
                                        panelGraphs[k].setGraphData(arrSampleData);
                                        panelGraphs[k].setWebGraphDTO(webGraphDTO);
                                    } else {
                                        panelGraphs[k].setGraphData(arrSampleData);
                                        panelGraphs[k].setMinArr(minArrData);
                                        panelGraphs[k].setMaxArr(maxArrData);
                                        panelGraphs[k].setCountArr(countArrData);
                                        panelGraphs[k].setSumCountArr(sumCountArrData);
                                        panelGraphs[k].setSumSquareArr(sumSqaureData);
                                    }
                                    panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                                  }
                                }
                            }
                        } else if (dataFilter == DTypeConstant.Percentile.value() || dataFilter == DTypeConstant.SlabCount.value() || webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType()) || webDashbardChartUtils.isSlabCountGraph(webDashboardPanelIDataDTO.getChartType())) {

                            // Percentile or slab panels outside multi-DC read the percentile map;
                            // when it is null or empty the graph keeps only its name, ggv and stat
                            // type.
                            HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = timeBasedTestRunData.getPercentileDataMap();

                            logger.debug("enter here for percentile data Point  ={}",percentileDataMap);
                            if (percentileDataMap != null && percentileDataMap.size() != 0) {
                                byte percGrahType;

                                if ((dataFilter == DTypeConstant.Percentile.value() || webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType()))) {
                                    //percentile graph
                                    logger.info("checking percentile graph is present or not");
                                    percGrahType = 0;
                                } else {
                                        percGrahType = 1;
                                    wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                }
                                wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                    logger.debug("Percentile Data ={}",Arrays.toString(panelGraphs[k].getGraphData()));
                                double maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(panelGraphs[k].getGraphData());
                                panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);

                            }
                        } else {
                            // Same stats rule as in the multi-DC branch: data source 1 reads the
                            // DB container, other graphs read GraphStats, and NaN values are
                            // skipped.
                            if (graphUniqueKeyDTO.getDataSourceType() == 1) {

                                DBDataContainer dBDataContainer = timeBasedTestRunData.getDbGraphsDataProcessor().getHmDBGraphsData().get(graphUniqueKeyDTO);
                                if (!Double.isNaN(dBDataContainer.getAvg())) {
                                    panelGraphs[k].setAvg(dBDataContainer.getAvg());
                                }
                                if (!Double.isNaN(dBDataContainer.getMin())) {
                                    panelGraphs[k].setMin(dBDataContainer.getMin());
                                }
                                if (!Double.isNaN(dBDataContainer.getMax())) {
                                    panelGraphs[k].setMax(dBDataContainer.getMax());
                                }
                                if (!Double.isNaN(dBDataContainer.getLast())) {
                                    panelGraphs[k].setLastSample(dBDataContainer.getLast());
                                }
                                if (!Double.isNaN(dBDataContainer.getCount())) {
                                    panelGraphs[k].setSampleCount(dBDataContainer.getCount());
                                }
                            } else {
                                GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                                logger.info("enter here for exact data.....");
                                if (!Double.isNaN(graphStats.getAvgData())) {
                                    panelGraphs[k].setAvg(graphStats.getAvgData());
                                }
                                if (!Double.isNaN(graphStats.getMinData())) {
                                    panelGraphs[k].setMin(graphStats.getMinData());
                                }
                                if (!Double.isNaN(graphStats.getMaxData())) {
                                    panelGraphs[k].setMax(graphStats.getMaxData());
                                }
                                if (!Double.isNaN(graphStats.getStdDev())) {
                                    panelGraphs[k].setStdDev(graphStats.getStdDev());
                                }
                                if (!Double.isNaN(graphStats.getLastSample())) {
                                    panelGraphs[k].setLastSample(graphStats.getLastSample());
                                }
                                if (!Double.isNaN(graphStats.getCount())) {
                                    panelGraphs[k].setSampleCount(graphStats.getCount());
                                }

                            }

                                // Unlike the multi-DC branch, which sets 110, this branch sets 107
                                // and overwrites the caption, and fillDashboardData sends that
                                // caption as the status message.
                                if (numberOfPacketsToUpdate <= 0) {
                                    webDashboardPanelIDataDTO.setErrorCode(107); // new sample not available
                                    webDashboardPanelIDataDTO.setPanelCaption("New Sample not available.");

                                } else {

                                    double[] arrSampleData = new double[numberOfPacketsToUpdate];
                                    double[] minArrData = new double[numberOfPacketsToUpdate];
                                    double[] maxArrData = new double[numberOfPacketsToUpdate];
                                    double[] countArrData = new double[numberOfPacketsToUpdate];
                                    double[] sumCountArrData = new double[numberOfPacketsToUpdate];
                                    double[] sumSqaureData   = new double[numberOfPacketsToUpdate];
                                    
                                    double[] arrSamples = null;
                                    double[] minArr = null;
                                    double[] maxArr = null;
                                    double[] countArr = null;
                                    double[] sumCountArr = null;
                                    double[] sumSqaureArr = null;
                                    
                                    double maxValueForScale = 0.0;

                                    // Correlated data and the multi-series chart types take this
                                    // graph's bucket values from the generator; when it returns
                                    // null the output stays zero-filled.
                                    if (dataFilter == DTypeConstant.Correlated.value() || chartType == 85 || chartType == 87 || chartType == 86) {
                                        arrSampleData = multiSeriesChartGenerator.fillPanelJsonInfo(k);
                                        if (arrSampleData != null) {
                                            panelGraphs[k].setGraphData(arrSampleData);
                                        }
                                    } else {

                                        // A filtered full-range request resizes the outputs to the
                                        // full data count, matching the dataIndex of 0 set by the
                                        // filter step.
                                        if (filterObj != null && dataIndex == 0) {
                                            arrSampleData = new double[timeBasedTestRunData.getDataItemCount()];
                                            minArrData = new double[arrSampleData.length];
                                            maxArrData = new double[arrSampleData.length];
                                            countArrData = new double[arrSampleData.length];
                                            sumCountArrData = new double[arrSampleData.length];
                                            sumSqaureData = new double[arrSampleData.length];
                                        }
                                        if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                            arrSamples = timeBasedDTO.getArrGraphSamplesData();
                                        } else {
                                          if (dataFilter == DTypeConstant.Avg_Data.value() || dataFilter == DTypeConstant.Category.value()) {
                                              minArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Min_Data.value());
                                              maxArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Max_Data.value());
                                              countArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Count_Data.value());
                                              sumCountArr = getDerivedSampleDataArrayForSumCount(countArr);
                                              sumSqaureArr = timeBasedDTO.getArrSumSqrData();
                                              arrSamples = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Avg_Data.value());
                                          }    
                                        }
                                        maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);

                                        // DB-sourced graphs copy the whole stored sample array,
                                        // whatever dataIndex is.
                                        if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                            int arraySize = arrSamples.length;
                                            arrSampleData = new double[arraySize];
                                            for(int j = 0; j < arraySize ; j++)
                                            {
                                                if(!Double.isNaN(arrSamples[j]))
                                                {
                                                   arrSampleData[j] = arrSamples[j];
                                                }
                                                else
                                                {   
                                                    arrSampleData[j] = -1.23456789E08;
                                                }
                                            }
                                            maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);
                                        } else {
                                            // This path is taken for KPI graphs only. Planned data
                                            // is fetched only for preset PAST1 or LIVE10 (case
                                            // ignored) with viewBy 3600. Otherwise the arrays stay
                                            // zero-filled.
                                            if (isKpiGraph) {

                                               panelGraphs[k].setGGV(ggv);

                                                    if(((ddReqDTO.getTsdbCtx().getDuration().getPreset().equalsIgnoreCase("PAST1")) || (ddReqDTO.getTsdbCtx().getDuration().getPreset().equalsIgnoreCase("LIVE10")))&& ddReqDTO.getTsdbCtx().getDuration().getViewBy() == 3600){
                                                            // getKPIPlannedData also receives the shared 24-slot
                                                            // timestamp buffer. The length of the array it
                                                            // returns sets the size of every companion array,
                                                            // and every count is set to 1.0.
                                                            arrSampleData = wddrh.getKPIPlannedData(panelGraphJsonInfo, panelGraphs, numberOfPacketsToUpdate, timeBasedTestRunData, k, ggv, arrTimeStampKPIGlobal);

                                                       minArrData = new double[arrSampleData.length];
                                                       maxArrData = new double[arrSampleData.length];
                                                       countArrData = new double[arrSampleData.length];
                                                       sumCountArrData  = new double[arrSampleData.length];
                                                       sumSqaureData    = new double[arrSampleData.length];

                                                       for (int i = 0; i < arrSampleData.length; i++) {
                                                           countArrData[i] = 1.00;

                                                       }

                                                }
                                            } else {
                                              // Copies the new packets for plain graphs; a series
                                              // that was not fetched or is empty leaves its output
                                              // at zero, and NaN samples become -1.23456789E08.
                                              for (int j = dataIndex; j < timeBasedTestRunData.getDataItemCount(); j++) {

                                                    if ( arrSamples != null && arrSamples.length > 0) {
                                                        if (!Double.isNaN(arrSamples[j])) {
                                                            arrSampleData[j - dataIndex] = arrSamples[j];
                                                        } else {
                                                            arrSampleData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }
                                                    if (minArr !=null &&minArr.length > 0) {
                                                        if (!Double.isNaN(minArr[j])) {
                                                            minArrData[j - dataIndex] = minArr[j];
                                                        } else {
                                                            minArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }

                                                    if (maxArr != null && maxArr.length > 0 ) {
                                                        if (!Double.isNaN(maxArr[j])) {
                                                            maxArrData[j - dataIndex] = maxArr[j];
                                                        } else {
                                                            maxArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }

                                                    if (countArr != null && countArr.length > 0) {
                                                        if (!Double.isNaN(countArr[j])) {
                                                            countArrData[j - dataIndex] = countArr[j];
                                                        } else {
                                                            countArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }

                                                    if (sumCountArr != null && sumCountArr.length > 0) {
                                                        if (!Double.isNaN(sumCountArr[j])) {
                                                            sumCountArrData[j - dataIndex] = sumCountArr[j];
                                                        } else {
                                                            sumCountArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }
                                                    
                                                    if (sumSqaureArr != null && sumSqaureArr.length > 0) {
                                                        if (!Double.isNaN(sumSqaureArr[j])) {
                                                            sumSqaureData[j - dataIndex] = sumSqaureArr[j];
                                                        } else {
                                                            sumSqaureData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    // A successful fill marks the whole panel 200 with caption
                                    // "success", replacing any 107 or 110 set by
                                    // getPanelDataFromSample, so fillDashboardData no longer takes
                                    // its error-code timestamp branch.
                                    webDashboardPanelIDataDTO.setErrorCode(200);
                                    webDashboardPanelIDataDTO.setPanelCaption("success");
                                    panelGraphs[k].setGraphData(arrSampleData);
                                    panelGraphs[k].setMinArr(minArrData);
                                    panelGraphs[k].setMaxArr(maxArrData);
                                    panelGraphs[k].setCountArr(countArrData);
                                    panelGraphs[k].setSumCountArr(sumCountArrData);
                                    panelGraphs[k].setSumSquareArr(sumSqaureData);
                                    // The scaling maximum is the one computed from the fetched
                                    // series, or 0.0 for correlated and multi-series charts.
                                    panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                                }
                            }
                    }
                }

                //Fill DTO for baseline line
                if (ddReqDTO.getWidget().getSettings().getBaselineCompare() != null && ddReqDTO.getWidget().getSettings().getBaselineCompare().isEnabled() && ddReqDTO.getTsdbCtx().getDuration().getEt() != 0) {
                    // Historical baseline graphs are added only when baseline compare is enabled
                    // and the request has an end time; online updates get theirs further down
                    // through handleBaselineDataInOnlineUpdate.
                    fillDTOForBaselineData(webDashboardPanelIDataDTO, graphNames.getTestRun(), panelJsonInfo, timeBasedTestRunData.getTestRunDataTypeObj(), panelJsonInfo.getListOfGraphUniqueKeyDTOs(), timeBasedTestRunData.getAbsStartTimeStamp());
                }

                // The timestamp slice matches the copied samples: 5 data items and dataIndex 3
                // give 2 timestamps.
                long[] arrTimeStamp = new long[timeBasedTestRunData.getDataItemCount() - dataIndex];
                
                for (int j = dataIndex; j < timeBasedTestRunData.getDataItemCount(); j++) {
                    arrTimeStamp[j-dataIndex] = timeBasedTestRunData.arrTimeStamp[j];
                }
                webDashboardPanelIDataDTO.setArrTimeStamp(arrTimeStamp);
                // KPI panels fall back to the planned-data timestamp buffer only when the regular
                // slice is empty.
                if (kpiFlag && (arrTimeStampKPIGlobal.length > 0) && (webDashboardPanelIDataDTO.getArrTimeStamp() == null || webDashboardPanelIDataDTO.getArrTimeStamp().length == 0)) {
                    webDashboardPanelIDataDTO.setArrTimeStamp(arrTimeStampKPIGlobal);
                }

            }

            // Time zone and interval go on the shared WebDashboardDataDTO rather than on the
            // panel.
            webDashboardDTO.setTimeZoneId(TimeZone.getDefault().getID());
            webDashboardDTO.setInterval(graphNames.getInterval());
            
            // Baseline data for an online update (start time set, no end time)
            if(ddReqDTO.getTsdbCtx().getDuration().getSt() > 0 && ddReqDTO.getTsdbCtx().getDuration().getEt() == 0){
                // Online updates pass dataIndex, so baseline samples are sliced from the same
                // position as the new packets.
                handleBaselineDataInOnlineUpdate(webDashboardPanelIDataDTO,graphNames.getTestRun(),panelJsonInfo,timeBasedTestRunData.getTestRunDataTypeObj(), panelJsonInfo.getListOfGraphUniqueKeyDTOs(),dataIndex,ddReqDTO);
            }
          
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Exception in createAndFillPanelDataDTOForNewDataPacket-", e);
        }
    }

    
    /**
     * Adds baseline graphs during an online update from stored time-back data rather than from a
     * queried range. Trend mode "2" only copies the critical, major and minor thresholds and
     * returns. Other modes need graph-time type 1 and look back 1440 minutes, or 10080 in trend
     * mode "1"; a missing or empty data set adds nothing, and exceptions only print their stack
     * trace.
     */
    public static void handleBaselineDataInOnlineUpdate(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int testRun, PanelJsonInfo paneljsonInfo, TestRunDataType testRunDataTypeObj, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, int index, DashboardDataRequestDTO ddReqDTO) {

        try {
            if (ModuleDebugLevel.webDashboardLogs > 0) {
            }

            // Baseline settings are copied onto the panel before any check, so they reach the
            // client even when no baseline data is added.
            webDashboardPanelIDataDTO.setCompareBaselineEnable(paneljsonInfo.isCompareBaselineEnable());
            webDashboardPanelIDataDTO.setTrendMode(paneljsonInfo.getTrendMode());
            if (paneljsonInfo.getTrendMode().equals("2")) {
                webDashboardPanelIDataDTO.setbCritical(paneljsonInfo.getbCritical());
                webDashboardPanelIDataDTO.setbMajor(paneljsonInfo.getbMajor());
                webDashboardPanelIDataDTO.setbMinor(paneljsonInfo.getbMinor());
                return;
            }

            //Baseline can only be handled for Last N Minutes graph timing type.
            if (testRunDataTypeObj.getType() != 1) {
                return;
            }
            
            // The lookup type is built with type 5 and the original granularity and last-N-minutes
            // value; the time-back value, duration and index set below complete the same object
            // whose key is used for the lookup.
            TestRunDataType testRunDataTypeObjForBaseline = new TestRunDataType(5, testRunDataTypeObj.getGranularity(), testRunDataTypeObj.getLastNMinutesValue(), "NA", "NA", true, false);
            // minutes per day, multiplied by seven for the weekly trend mode
            int timeBackVal = 1440;
            if (paneljsonInfo.getTrendMode().equals("1")) {
                timeBackVal = timeBackVal * 7;
            }

            testRunDataTypeObjForBaseline.setnTimeBackVal(timeBackVal + "");
            testRunDataTypeObjForBaseline.setTbDuration(testRunDataTypeObj.getLastNMinutesValue() + "");
            testRunDataTypeObjForBaseline.setTimeBackIndex(1);

            // The time-back data is found by the lookup type's hash-map key for this test run
            // through DashboardServerStartup.webDashboard; nothing is added when it is absent.
            TimeBasedTestRunData timeBasedTestRunData = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(testRunDataTypeObjForBaseline.getHMapKey(), testRun);
            if (timeBasedTestRunData == null) {
                return;
            }
            
            if (timeBasedTestRunData.getDataItemCount() <= 0) {
                return;
            }
            
                // index is the online update's dataIndex, so only baseline samples from that
                // position on are added.
                fillPanelDataForBaselineGraphs(webDashboardPanelIDataDTO, paneljsonInfo, graphUniqueKeyDTOList, timeBasedTestRunData, index);
            

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
     
    /**
     * Copies a derived graph's stats and dataItemCount samples starting at startIndex into the
     * DTO. It returns null when the data or DTO is null or on an exception, the DTO with 206 when
     * no stats exist for the derived graph number, with 210 when no derived info exists, and with
     * stats only when dataItemCount is 0 or less. The min, max and sum-square arrays all reuse the
     * sample array, and the sum-count array is the running total of the counts.
     */
    public static PanelGraphDataDTO fillDerivedDataInPanelGraphDataDTO(PanelGraphDataDTO panelGraphDataDTO, PanelGraphJsonInfo panelGraphJsonInfo, TimeBasedTestRunData timeBasedTestRunData, int startIndex, int dataItemCount, int chartType, GraphNames graphNames) {

        double graphMaxValueForScaling = Double.NaN;
        try {
            if (timeBasedTestRunData == null) {
                return null;
            }
            
            if (panelGraphDataDTO == null) {
                return null;
            }
            
            String deriGroupName = panelGraphJsonInfo.getDerGroupName();
            String deriGroupDesc = panelGraphJsonInfo.getDerGroupDesc();
            String deriGraphName = panelGraphJsonInfo.getDerGraphName();
            int derivedGraphNum = panelGraphJsonInfo.getDerGraphNumber();
            String derGraphDesc = panelGraphJsonInfo.getDerGraphDesc();
            
            String derivedFormula = panelGraphJsonInfo.getOriginalFormula();
            String pattern = panelGraphJsonInfo.getPattern();
            if(pattern != null)
               derivedFormula = panelGraphJsonInfo.getDerFormula();
            String patternFormula = panelGraphJsonInfo.getPatternFormula();

            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short) panelGraphJsonInfo.getGraphId(),panelGraphJsonInfo.getVecName(), panelGraphJsonInfo.getGraphStatsType(), graphNames);
            TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

            String derInfoLine = "deriGroupName = " + deriGroupName + ", deriGroupDesc = " + deriGroupDesc + ", deriGraphName = " + deriGraphName + ", derGraphDesc = " + derGraphDesc + ", derivedGraphNum = " + derivedGraphNum + ", derivedFormula = " + derivedFormula + ", Pattern  =" + pattern + ", PatternFormula = " + patternFormula;


            // Stats are keyed by derived graph number, not by the group and graph key built above.
            GraphStats graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNum);

            if (graphStats == null) {
                panelGraphDataDTO.setErrorCode(206);
                return panelGraphDataDTO;
            }


            if (!Double.isNaN(graphStats.getAvgData())) {
                panelGraphDataDTO.setAvg(graphStats.getAvgData());
            }

            if (!Double.isNaN(graphStats.getMinData())) {
                panelGraphDataDTO.setMin(graphStats.getMinData());
            }

            if (!Double.isNaN(graphStats.getMaxData())) {
                panelGraphDataDTO.setMax(graphStats.getMaxData());
            }

            if (!Double.isNaN(graphStats.getStdDev())) {
                panelGraphDataDTO.setStdDev(graphStats.getStdDev());
            }

            if (!Double.isNaN(graphStats.getLastSample())) {
                panelGraphDataDTO.setLastSample(graphStats.getLastSample());
            }

            if (!Double.isNaN(graphStats.getCount())) {
                panelGraphDataDTO.setSampleCount(graphStats.getCount());
            }

            panelGraphDataDTO.setGraphName(deriGraphName);
            
            // A count of 0 or less returns after stats and name, with no sample arrays attached.
            if (dataItemCount <= 0) {
                return panelGraphDataDTO;
            }
            
            DerivedGraphInfo derivedGraphInfo = timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNum);

            if (derivedGraphInfo == null) {
                panelGraphDataDTO.setErrorCode(210);
                return panelGraphDataDTO;
            }

            double arrDerivedSampleData[] = derivedGraphInfo.getArrDerivedSampleData();

            CommonUtils commonUtils = new CommonUtils();

            // The scaling maximum covers the full derived series, not only the slice copied below.
            graphMaxValueForScaling = commonUtils.getmaxValueForGraphScaling(arrDerivedSampleData);

            panelGraphDataDTO.setGraphMaxValueForScaling(graphMaxValueForScaling);

            boolean isSampleDiff = false;
            // Only the first derived graph type is checked; a sample-difference graph gets its
            // first point replaced below.
            if (derivedGraphInfo.getDerivedGraphType().size() > 0 && derivedGraphInfo.getDerivedGraphType().get(0) == DerivedGraphInfo.DERIVED_SAMPLE_DIFF_TYPE_GRAPH) {
                isSampleDiff = true;
            }
            
            double arrSampleData[] = new double[dataItemCount];
            double arrCountData[]  = new double[dataItemCount];

            double minArr[] = new double[dataItemCount];
            double maxArr[] = new double[dataItemCount];
            double[] sumCountArr = new double[dataItemCount];
            WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
            
            // i walks the source from startIndex while j fills the output from 0, so startIndex
            // plus dataItemCount must not exceed the derived series length. Empty or NaN source
            // points leave both sample and count at 0.0 rather than the -1.23456789E08 marker used
            // elsewhere.
            for (int i = startIndex, j = 0; j < dataItemCount; i++, j++) {

                /**
                 * Initial sample difference might be a very high value at some
                 * times, so ignore first sample-difference.
                 */
                if (isSampleDiff && i == 0 && j == 0) {
                    arrSampleData[j] = -1.23456789E08;
                } else if (!TimeBasedDataUtils.isEmptyORNaNSample(arrDerivedSampleData[i])) {
                    arrSampleData[j] = arrDerivedSampleData[i];
                    arrCountData[j]  = derivedGraphInfo.getArrDerivedCountData()[i];
                }
                
            }
            
            panelGraphDataDTO.setGraphData(arrSampleData);
            panelGraphDataDTO.setCountArr(arrCountData);
            panelGraphDataDTO.setMinArr(arrSampleData);
            panelGraphDataDTO.setMaxArr(arrSampleData);
            // Running count over the copied counts: counts [2, 1, 3] give [2, 3, 6].
            sumCountArr = getDerivedSampleDataArrayForSumCount(arrCountData);
            panelGraphDataDTO.setSumCountArr(sumCountArr);
            panelGraphDataDTO.setSumSquareArr(arrSampleData);
            
            return panelGraphDataDTO;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }
    

 

    //it is for baseline comparision feature
    private static void fillDTOForBaselineData(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int testRun, PanelJsonInfo paneljsonInfo, TestRunDataType testRunDataTypeObj, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, long startPktTS) {

        // Adds historical baseline graphs for a request with an end time: the same window shifted
        // back one day, or seven days in trend mode "1". Any null argument, an empty key list, a
        // first-packet time of 0, an unknown graph-time type or an empty result adds nothing;
        // trend mode "2" only copies the thresholds.
        try {
            if (webDashboardPanelIDataDTO == null) {
                return;
            }
            if (paneljsonInfo == null) {
                return;
            }
            if (graphUniqueKeyDTOList == null) {
                return;
            }

            if (graphUniqueKeyDTOList == null || graphUniqueKeyDTOList.isEmpty()) {
                return;
            }
            
            webDashboardPanelIDataDTO.setCompareBaselineEnable(paneljsonInfo.isCompareBaselineEnable());
            webDashboardPanelIDataDTO.setTrendMode(paneljsonInfo.getTrendMode());
            if (paneljsonInfo.getTrendMode().equals("2")) {
                webDashboardPanelIDataDTO.setbCritical(paneljsonInfo.getbCritical());
                webDashboardPanelIDataDTO.setbMajor(paneljsonInfo.getbMajor());
                webDashboardPanelIDataDTO.setbMinor(paneljsonInfo.getbMinor());
                return;
            }
            
            if (startPktTS == 0) {
                return;
            }
            if (testRunDataTypeObj == null) {
                return;
            }
            long startTimeInMillis = 0, endTimeInMillis = 0;
            // For graph-time type 1 the window starts one resolution before the first packet and
            // spans the preset minutes: first packet 1,000,000 ms, resolution 60 s and 30 minutes
            // give 940,000 to 2,740,000 ms. Type 2 parses the stored start and end strings as
            // milliseconds; any other type returns.
            int resolution = testRunDataTypeObj.getGranularity();
            TestRunDataType testRunDataTypeObjForBaseline = null;
            if (testRunDataTypeObj.getType() == 1) {
                if (resolution > 0) {
                    startTimeInMillis = startPktTS - (resolution * 1000);
                }

                int presetInMins = testRunDataTypeObj.getLastNMinutesValue();
                //converting inputs minutes to milliseconds
                long presetInMillis = presetInMins * 60000L;

                endTimeInMillis = startTimeInMillis + presetInMillis;
            } else if (testRunDataTypeObj.getType() == 2) {
                startTimeInMillis = Long.parseLong(testRunDataTypeObj.getStartDateTime());
                endTimeInMillis = Long.parseLong(testRunDataTypeObj.getEndDateTime());
            } else {
                return;
            }

            //startTs minus 24 hours(default case)
            Calendar calendar = Calendar.getInstance();
            // Both ends move back by calendar days in the default time zone, one day or seven in
            // trend mode "1", so the shifted window keeps its wall-clock times across
            // daylight-saving changes.
            calendar.setTimeInMillis(startTimeInMillis);
            if (paneljsonInfo.getTrendMode().equals("1")) {
                calendar.add(Calendar.DATE, -7);
            } else {
                calendar.add(Calendar.DATE, -1);
            }
            long startDateTimeForBaseline = calendar.getTimeInMillis();

            //endTs minus 24 hours(default case)
            calendar.setTimeInMillis(endTimeInMillis);
            if (paneljsonInfo.getTrendMode().equals("1")) {
                calendar.add(Calendar.DATE, -7);
            } else {
                calendar.add(Calendar.DATE, -1);
            }
            long endDateTimeForBaseline = calendar.getTimeInMillis();

            // Type 1 windows become a type 5 time-back request with 1440 or 10080 minutes back;
            // type 2 windows stay type 2 with the shifted bounds.
            if (testRunDataTypeObj.getType() == 1) {
                testRunDataTypeObjForBaseline = new TestRunDataType(5, resolution, testRunDataTypeObj.getLastNMinutesValue(), startDateTimeForBaseline + "", endDateTimeForBaseline + "", true, false);
                int timeBackVal = 1440;
                if (paneljsonInfo.getTrendMode().equals("1")) {
                    timeBackVal = timeBackVal * 7;
                }

                testRunDataTypeObjForBaseline.setnTimeBackVal(timeBackVal + "");
                testRunDataTypeObjForBaseline.setTbDuration(testRunDataTypeObj.getLastNMinutesValue() + "");
             
                testRunDataTypeObjForBaseline.setTimeBackIndex(1);
            } else {
                testRunDataTypeObjForBaseline = new TestRunDataType(2, resolution, testRunDataTypeObj.getLastNMinutesValue(), startDateTimeForBaseline + "", endDateTimeForBaseline + "", true, false);
            }
            testRunDataTypeObjForBaseline.setStartTimeInMillis(startDateTimeForBaseline);
            testRunDataTypeObjForBaseline.setEndTimeInMillis(endDateTimeForBaseline);
            testRunDataTypeObjForBaseline.setResolutionString(testRunDataTypeObj.getResolutionString());

            WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
            // The shifted range is loaded through WebGraphTimeReqHandler with a throwaway
            // WebDashboardDataDTO and no derived graphs, so derived graphs get no baseline data.
            TimeBasedTestRunData timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataTypeObjForBaseline, testRun, graphUniqueKeyDTOList, null);

            if (timeBasedTestRunData == null) {
                return;
            }

            if (timeBasedTestRunData.getDataItemCount() <= 0) {
                return;
            }
       
                // Index 0 copies the whole baseline range.
                fillPanelDataForBaselineGraphs(webDashboardPanelIDataDTO, paneljsonInfo, graphUniqueKeyDTOList, timeBasedTestRunData, 0);
            
        } catch (Exception e) {
            logger.error("Exception in fillDTOForBaselineData-",e);
        }

    }
  
    /**
     * Builds one baseline copy per existing panel graph and appends the copies, so 3 graphs become
     * 6: originals at 0 to 2 and baselines at 3 to 5, with numGraphs doubled. The k-th copy uses
     * the k-th key of graphUniqueKeyDTOList, so that list must follow the panel graph order.
     * Samples are copied from index onward with NaN replaced by -1.23456789E08; graphs with data
     * source type 1 get only the name and flags.
     */
    private static void fillPanelDataForBaselineGraphs(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, PanelJsonInfo paneljsonInfo, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, TimeBasedTestRunData timeBasedTestRunData, int index) {
        
        try {

            if (graphUniqueKeyDTOList == null) {
                return;
            }
            // The panel must already hold its normal graphs; their count decides how many
            // baselines are built.
            PanelGraphDataDTO panelGraphsNormal[] = webDashboardPanelIDataDTO.getPanelGraphs();
            PanelGraphDataDTO panelGraphs[] = new PanelGraphDataDTO[panelGraphsNormal.length];
            int graphsIncludingbaselines = 2*panelGraphsNormal.length;
            PanelGraphDataDTO allPanelGraphs[] = new PanelGraphDataDTO[graphsIncludingbaselines];
            int dataItemCount = timeBasedTestRunData.getDataItemCount();

            for (int k = 0; k < panelGraphsNormal.length; k++) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOList.get(k);
                GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                panelGraphs[k] = new PanelGraphDataDTO();
                panelGraphs[k].setCompareBaselineGraph(paneljsonInfo.isCompareBaselineEnable());
                // The "Baseline - " prefix is what fillDashboardData tests with startsWith to
                // choose its baseline branch.
                panelGraphs[k].setGraphName("Baseline - "+panelGraphsNormal[k].getGraphName());
            
                logger.info("enter here for baseline Graph----");
                TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
                if (paneljsonInfo.isEnableMultiDial() && (panelGraphs[k].getDialGraphExp() == null ||  panelGraphs[k].getDialGraphExp().equals("")) ) {
                        panelGraphs[k].setDialGraphExp(paneljsonInfo.getDial_Meter_Exp());
                }
                
                if (timeBasedDTO == null) {
                    panelGraphs[k].setErrorCode(206);
                } else {
                    if(graphUniqueKeyDTO.getDataSourceType() != 1) {
                        if (!Double.isNaN(graphStats.getAvgData())) {
                            panelGraphs[k].setAvg(graphStats.getAvgData());
                        }

                        if (!Double.isNaN(graphStats.getMinData())) {
                            panelGraphs[k].setMin(graphStats.getMinData());
                        }

                        if (!Double.isNaN(graphStats.getMaxData())) {
                            panelGraphs[k].setMax(graphStats.getMaxData());
                        }

                        if (!Double.isNaN(graphStats.getStdDev())) {
                            panelGraphs[k].setStdDev(graphStats.getStdDev());
                        }

                        if (!Double.isNaN(graphStats.getLastSample())) {
                            panelGraphs[k].setLastSample(graphStats.getLastSample());
                        }

                        if (!Double.isNaN(graphStats.getCount())) {
                            panelGraphs[k].setSampleCount(graphStats.getCount());
                        }
                        
                        
                        // The main series comes from WebDashboardChartUtils.getArrSamples, while
                        // min, max and count use this class's getArrSamples with explicit stat
                        // types and the static graphNames.
                        double arrSamples[] = WebDashboardChartUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO, dataItemCount, timeBasedTestRunData.getGraphNamesObj(), panelGraphs[k]);
                        double arrSampleData[] = new double[dataItemCount-index];
                        double minArr[] = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Min_Data.value());
                        double minArrData[] = new double[dataItemCount-index];
                        double maxArr[] = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Max_Data.value());
                        double maxArrData[] = new double[dataItemCount-index];
                        double countArr[] = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Count_Data.value());
                        double countArrData[] = new double[dataItemCount-index];
                        countArr= getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Count_Data.value());
                        double sumCountArr[] = getDerivedSampleDataArrayForSumCount(countArr);
                        double sumCountArrData[] = new double[dataItemCount-index];
                        double sumSqaureArr[] =timeBasedDTO.getArrSumSqrData();
                        double sumSqaureArrData[] = new double[dataItemCount-index];
                        // Source index i lands at i - index: with 8 baseline items and index 5,
                        // positions 0 to 2 are filled.
                        for (int i = index; i < dataItemCount; i++) {
                            if (!Double.isNaN(arrSamples[i])) {
                                arrSampleData[i-index] = arrSamples[i];
                                logger.debug("Size of the arrSamples ={}, And value at index = {} , is = {}",arrSamples.length,i,arrSamples[i]);
                            } else {
                                arrSampleData[i-index] = -1.23456789E08;
                                logger.debug("Size of the arrSamples ={}, And value at index = {} , is = {}",arrSamples.length,i,arrSamples[i]);
                            }
                            if(minArr != null && minArr.length > 0){
                               if (!Double.isNaN(minArr[i])) {
                                        minArrData[i-index] = minArr[i];
                                } else {
                                        minArrData[i-index] = -1.23456789E08;
                                }
                            }
                            if(maxArr != null && maxArr.length > 0){
                                if (!Double.isNaN(maxArr[i])) {
                                        maxArrData[i-index] = maxArr[i];
                                } else {
                                        maxArrData[i-index] = -1.23456789E08;
                                }
                            }
                            if(countArr != null && countArr.length > 0){
                                if (!Double.isNaN(countArr[i])) {
                                     countArrData[i-index] = countArr[i];
                               } else {
                                     countArrData[i-index] = -1.23456789E08;
                              }
                            }
                            if(sumCountArr != null && sumCountArr.length > 0){
                                if (!Double.isNaN(sumCountArr[i])) {
                                    sumCountArrData[i-index] = sumCountArr[i];
                                } else {
                                     sumCountArrData[i-index] = -1.23456789E08;
                              }
                            }
                            if(sumSqaureArr != null && sumSqaureArr.length > 0){
                                if (!Double.isNaN(sumSqaureArr[i])) {
                                    sumSqaureArrData[i-index] = sumSqaureArr[i];
                                } else {
                                    sumSqaureArrData[i-index] = -1.23456789E08;
                                }
                            }
                        }
                        panelGraphs[k].setGraphData(arrSampleData);
                        panelGraphs[k].setMaxArr(maxArrData);
                        panelGraphs[k].setMinArr(minArrData);
                        panelGraphs[k].setCountArr(countArrData);
                        panelGraphs[k].setSumCountArr(sumCountArrData);
                        panelGraphs[k].setSumSquareArr(sumSqaureArrData);
                        // The copy keeps the original's ggv, so both resolve to the same group and
                        // graph ids in the response.
                        panelGraphs[k].setGGV(panelGraphsNormal[k].getGGV());
                    }
                }
            }
            // Originals are copied first and baselines after, keeping each baseline at its
            // original's position plus the original count.
            int i=0;
            for(PanelGraphDataDTO panelGraphDataDTO:panelGraphsNormal)
            {   allPanelGraphs[i]=panelGraphDataDTO;
                i++;
            }
            for(PanelGraphDataDTO panelGraphDataDTO:panelGraphs)
            {   allPanelGraphs[i]=panelGraphDataDTO;
                i++;
            }
            
            webDashboardPanelIDataDTO.setNumGraphs(graphsIncludingbaselines);
            logger.debug("Panel Graph Length = {}",allPanelGraphs.length);
            webDashboardPanelIDataDTO.setPanelGraphs(allPanelGraphs);
            
        } catch (Exception e) {
            logger.error("Exception in fillPanelDataForBaselineGraphs-",e);
        }
    }

  /**
   * Returns one series for a stat type: 4 gives sum counts, 1 filtered minimums, 2 maximums, 3
   * counts, anything else the stored averages. For type 3 with graph formula 5 or 6 it instead
   * returns a running total of average times count times a per-interval multiplier. Returns null
   * on an exception.
   */
  public static double[] getArrSamples(TimeBasedDTO timeBasedDTO, GraphUniqueKeyDTO gDTO, int dataItemCount, GraphNames graphNames, PanelGraphDataDTO panelGraphDataDTO, byte graphStatsType) {
    try {
      double arrSampleData[] = null;
      if (graphStatsType == 4) {
        arrSampleData = timeBasedDTO.getArrSumCountData(dataItemCount);
      } else if (graphStatsType == 1) {
        arrSampleData = timeBasedDTO.getFilteredMinDataArray();
      } else if (graphStatsType == 2) {
        arrSampleData = timeBasedDTO.getArrMaxData();
      } else if (graphStatsType == 3) {
        if (gDTO.getGraphFormula() == 5 || gDTO.getGraphFormula() == 6) {
          // Cumulative count built from the average samples and their counts
          long[] arrCountData = timeBasedDTO.getArrCountData();
          double[] arrGraphSampleData = timeBasedDTO.getArrGraphSamplesData();
          arrSampleData = new double[arrGraphSampleData.length];
          try {
            // The multiplier is the interval in minutes, times 60 for formula 6: with a 10,000 ms
            // interval it is about 0.1667, or 10, so a point with average 3 and count 4 adds 2.0,
            // or 120, to the running total.
            double multiplier = graphNames.getInterval() / 60000.0; // Converting to Minute from millisecond
            if (gDTO.getGraphFormula() == 6) {
              multiplier *= 60.0;
            }
            for (int index1 = 0; index1 < arrGraphSampleData.length; index1++) {
              if (index1 == 0) { // If this is the first point, then data of current index is data of current point
                arrSampleData[index1] = arrGraphSampleData[index1] * arrCountData[index1] * multiplier;
              } else { // This is not first point, check for the previous sample
                if (TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[index1 - 1])) { // In this case, we are not considering previous data, its restart point
                  arrSampleData[index1] = arrGraphSampleData[index1] * arrCountData[index1] * multiplier;
                } else { // previous sample is not empty or NaN
                  arrSampleData[index1] = arrSampleData[index1 - 1] + (arrGraphSampleData[index1] * arrCountData[index1] * multiplier);
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        else {
          // Counts are widened from long to double one by one.
          long[] obj = timeBasedDTO.getArrCountData();
          arrSampleData = new double[obj.length];
          for (int i = 0; i < obj.length; i++) {
            arrSampleData[i] = obj[i];
          }
        }
      } else {
        arrSampleData = timeBasedDTO.getArrGraphSamplesData();
      }
      return arrSampleData;
    } catch (Exception e) {
      logger.error("Exception in getArrSamples-", e);
    }
    return null;
  }

  public static double[] fillPanelJsonInfo(int k, DashboardDataRequestDTO ddReqDTO) {
    try {
      LinkedHashMap<Integer, MultiSeriesChartGenerator.GraphSampleData[]> graphSampleBucketdata = new LinkedHashMap<Integer, MultiSeriesChartGenerator.GraphSampleData[]>();
      double[] arrData = new double[ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getTotalBucket()];
      int totalBucket = ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getTotalBucket();
      // The correlated context's baseline graph gets an all-zero array of totalBucket entries.
      if (k == ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getBaseLineGraphIndex()) {
        for (int j = 0; j < totalBucket; j++) {
          arrData[j] = 0;
        }
      } else {
        MultiSeriesChartGenerator.GraphSampleData[] arrGraphSampleData = graphSampleBucketdata.get(k);
        for (int j = 0; j < totalBucket; j++) {
          MultiSeriesChartGenerator.GraphSampleData graphSampleData = arrGraphSampleData[j];
          if (graphSampleData != null) {
            double data = graphSampleData.getGraphSampleData() / graphSampleData.getCounts();
            arrData[j] = ReportUtils.getTrimValueDouble(data, 1);
          } else {
            arrData[j] = 0;
          }
        }
      }
      return arrData;
    } catch (Exception e) {
      logger.error("Exception-", e);
    }
    return null;
  }

  /**
   * Folds the requested filter codes into one chart code: 0 for the basic types (avg, min, max,
   * count, sum-count, sum-square, summary), 7 for Percentile, 8 for SlabCount, 9 for Category and
   * 10 for Correlated. Percentile or SlabCount stops the scan at once; otherwise the last
   * recognised code wins, so [Category, Avg] gives 0 and [Avg, Correlated] gives 10. Unrecognised
   * codes keep the previous value, and an empty or null array gives 0.
   */
  public static byte getDTypeBaseChartType(int[] arr) {
    byte dataFilter = 0;
    try {
      for (int i = 0; i < arr.length; i++) {
        if (arr[i] == DTypeConstant.Avg_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Min_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Max_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Count_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.SumCount.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.SumSquare.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Percentile.value()) {
          dataFilter = 7;
          break;
        } else if (arr[i] == DTypeConstant.SlabCount.value()) {
          dataFilter = 8;
          break;
        } else if (arr[i] == DTypeConstant.Category.value()) {
          dataFilter = 9;
        } else if (arr[i] == DTypeConstant.Correlated.value()) {
          dataFilter = 10;
        } else if (arr[i] == DTypeConstant.Summary_Data.value()) {
          dataFilter = 0;
        }
      }
      return dataFilter;
    } catch (Exception e) {
      logger.error("Exception in getDTypeBaseChartType-", e);
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Picks one graph colour. With a panel-wise monochromatic theme it builds a mono palette, from
   * the mapped current theme when the theme is "auto", and takes entry k; otherwise it loads the
   * hex colour list and asks ColorManager for a colour keyed by the graph and chart type. Returns
   * null on an exception.
   */
  public static String getColorForGraph(PanelGraphJsonInfo panelGraphJsonInfo, byte chartType, boolean monochromaticColorEnable, WDColor wdColor, PanelJsonInfo panelJsonInfo, GlobalFavCtx globalFavCtx, int k) {
    String currentTheme = null;
    String graphColor = null;
    try {
      ColorManager color = new ColorManager();

      if (panelJsonInfo.getPanelWiseMonochromaticTheme() != null && (monochromaticColorEnable || panelJsonInfo.getPanelWiseMonochromaticTheme() != null)) {
        if (panelJsonInfo.getPanelWiseMonochromaticTheme().equals("auto")) {
          color.getListMonoColors(color.getMappedColor(currentTheme, wdColor), wdColor);
          panelJsonInfo.setPanelWiseMonochromaticTheme("auto");
        }
        else {
          color.getListMonoColors(panelJsonInfo.getPanelWiseMonochromaticTheme(), wdColor);
        }
        graphColor = color.getMonoChromaticColor(color.getHexColorList(), k);
      } else {
        color.setHexColorList(wdColor, currentTheme);
        graphColor = color.getMetricsColorBasedOnKey(panelGraphJsonInfo, null, chartType);
      }
      return graphColor;
    } catch (Exception e) {
      logger.error("Exception in getColorForGraph-", e);
    }
    return null;
  }

  private static void fillPanelWiseWebDashboardPanelNFDataDTO(PanelJsonInfo panelJsonInfo, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, WebDashboardDataDTO webDashboardDTO, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, WDConfigurationDTO webDashboardConfigDTO, DashboardDataRequestDTO ddReqDTO) {

    try {
      WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();
      String testRun = String.valueOf(graphNames.getTestRun());
      WebDashboardChartUtils wddaf = new WebDashboardChartUtils();
      webDashboardPanelIDataDTO.setBtSplitInfo(panelJsonInfo.getBtSplitInfo());
      // totalSamples here is the full loaded data count, since the remote reply replaces the whole
      // series.
      webDashboardPanelIDataDTO.setTotalSamples(timeBasedTestRunData.getDataItemCount());

      GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = panelJsonInfo.getArrOfGraphUniqueKeyDTOs();
      NFQueryParam nfQueryParam = panelJsonInfo.getNfQueryParam();
      String environment = nfQueryParam.getEnvironment();
      String indexPattern = nfQueryParam.getIndexPattern();
      String query = nfQueryParam.getQuery();
      String metricAggregationField = nfQueryParam.getMetricAggregationField();
      boolean isNetforestWidget = nfQueryParam.isNetforestWidget();
      String grpAggFields = nfQueryParam.getGroupAggregationFields();
      String timeZone = java.util.TimeZone.getDefault().getID();
      int numGraphs = panelJsonInfo.getNumOfGraphs();
      double overallMaxVal = 0.0;
      HashMap hashMap = new HashMap();
      webDashboardPanelIDataDTO.setChartType(panelJsonInfo.getChartType());
      webDashboardPanelIDataDTO.setPanelCaption(panelJsonInfo.getPanelCaption());
      webDashboardPanelIDataDTO.setShowLegends(false);
      webDashboardPanelIDataDTO.setNumGraphs(numGraphs);
      webDashboardPanelIDataDTO.setIsMinMaxGraph(panelJsonInfo.getIsMinMaxGraph());
      webDashboardPanelIDataDTO.setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
      webDashboardPanelIDataDTO.setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
      webDashboardPanelIDataDTO.setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
      webDashboardPanelIDataDTO.setGraphStatsType(panelJsonInfo.getGraphStatsType());
      webDashboardPanelIDataDTO.setShowPieDataValues(panelJsonInfo.isShowPieData());
      webDashboardPanelIDataDTO.setPanelFavName(panelJsonInfo.getPanelFavName());
      webDashboardPanelIDataDTO.setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
      webDashboardPanelIDataDTO.setPanelCaptionOveridden(panelJsonInfo.isCaptionOverridden());
      webDashboardPanelIDataDTO.setNfQueryParam(panelJsonInfo.getNfQueryParam());
      webDashboardPanelIDataDTO.setDataSourceType(panelJsonInfo.getDataSourceType());

      int graphID = 1;
      int groupID = 1;
      long[] arrTimeStamp = new long[0];
      double[] data = new double[0];
      String panelCaption = "";
      String graphName = "";
      double max = 0.0;
      double min = 0.0;
      double avg = 0.0;
      double stdDev = 0.0;
      double lastSample = 0.0;
      double sampleCount = 0.0;
      String ggv;
      JsonElement jsonElement2 = null;
      HttpURLConnection httpURLConnection;
      long startTime = 0;
      long endTime = 0;

      // Without loaded data both time bounds stay 0.
      if (timeBasedTestRunData != null) {
        startTime = timeBasedTestRunData.arrTimeStamp[0];
        endTime = timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.arrTimeStamp.length - 1];
        logger.debug("in loading st time is= {}, and End time ={} ", startTime, endTime);
      }
      String graphStatstype = panelJsonInfo.getGraphStatsType();
      JsonArray metricAggregation = new JsonArray();
      int metricIDCounter = 1;
      // Metric aggregations get ids 1, 2, ... in stat-type order and the bucket aggregations
      // continue the count as strings: "avg,max" gives metric ids 1 and 2, timestamp bucket "3"
      // and group bucket "4".
      if (!graphStatstype.equals("NA")) {
        int nfGraphStatsType = wddrh.getNFGraphStatsType(graphStatstype);
        String statsTypeArray[] = graphStatstype.split(",");
        for (String statsTypeValue : statsTypeArray) {
          JsonObject jsonObjMetric = new JsonObject();
          jsonObjMetric.addProperty("id", metricIDCounter);
          jsonObjMetric.addProperty("aggType", wddrh.getNFGraphStatsType(statsTypeValue));
          jsonObjMetric.addProperty("field", metricAggregationField);
          metricAggregation.add(jsonObjMetric);
          metricIDCounter++;
        }
      } else {
        JsonObject jsonObjMetric = new JsonObject();
        jsonObjMetric.addProperty("id", metricIDCounter);
        jsonObjMetric.addProperty("aggType", "avg");
        jsonObjMetric.addProperty("field", metricAggregationField);
        metricAggregation.add(jsonObjMetric);
        metricIDCounter++;

      }
      /*for buckets agg array*/
      JsonObject jsonObjBucket = new JsonObject();
      jsonObjBucket.addProperty("id", Integer.toString(metricIDCounter));
      jsonObjBucket.addProperty("aggType", "terms");
      jsonObjBucket.addProperty("field", "@timestamp");
      metricIDCounter++;

      JsonArray bucketAggregation = new JsonArray();
      bucketAggregation.add(jsonObjBucket);

      if (!"".equals(grpAggFields) && grpAggFields != null) {
        JsonObject jsonaggBucket = new JsonObject();
        jsonaggBucket.addProperty("id", Integer.toString(metricIDCounter));
        jsonaggBucket.addProperty("aggType", "terms");
        jsonaggBucket.addProperty("field", grpAggFields);
        metricIDCounter++;
        bucketAggregation.add(jsonaggBucket);
      }

      String portValue = "";
      // Without a configuration the host prefix comes from the configured query end point.
      if (webDashboardConfigDTO != null) {
        portValue = webDashboardConfigDTO.getQueryHostPortValue();
      } else {
        portValue = CommonServiceUtils.getNFConfEndPoint();
      }
      // The request goes to the unified_vis_data path of the chosen host prefix with the web
      // dashboard flag set in the query string.
      String urlString = portValue + "/unified_vis_data?isWebDashboard=true";
      String reqURL = urlString;
      URL url = new URL(reqURL);
      httpURLConnection = (HttpURLConnection) url.openConnection();
      httpURLConnection.setRequestMethod("POST");
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("kbn-xsrf", "xyz");
      // setDoOutput must be true before getOutputStream is called, otherwise the JSON body cannot
      // be written.
      httpURLConnection.setDoOutput(true);

      JsonObject object = new JsonObject();
      object.addProperty("gte", startTime);
      object.addProperty("lte", endTime);
      object.addProperty("interval", ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      object.addProperty("env", environment);
      object.addProperty("query", query);
      object.addProperty("indexPattern", indexPattern);
      object.add("metricAggregation", metricAggregation);
      object.add("bucketAggregation", bucketAggregation);
      object.addProperty("timeZone", timeZone);
      Gson gson = new Gson();
      String body = gson.toJson(object);
      OutputStream os = httpURLConnection.getOutputStream();
      // The body is encoded with the platform default charset.
      os.write(body.getBytes());

      os.flush();
      os.close();

      // Any status other than 200 disconnects and throws, so the panel keeps only the settings
      // copied so far.
      if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        int responseCode = httpURLConnection.getResponseCode();
        httpURLConnection.disconnect();
        throw new RuntimeException("Failed : HTTP error code : "
                + responseCode);
      }

      JsonParser jsonParser = new JsonParser();
      InputStreamReader inputStreamReader = new InputStreamReader((httpURLConnection.getInputStream()));
      JsonElement jsonElement;
      // The reader and connection are closed in finally even when parsing fails.
      try {
        jsonElement = jsonParser.parse(inputStreamReader);
      } finally {
        inputStreamReader.close();
        httpURLConnection.disconnect();
      }

      // A reply array's first element supplies the visualization name, timestamps and per-graph
      // data; any other reply leaves the defaults.
      if (jsonElement.isJsonArray()) {
        JsonArray array = jsonElement.getAsJsonArray();
        panelCaption = array.get(0).getAsJsonObject().get("visualizationName").getAsString();
        JsonArray jsonArray = array.get(0).getAsJsonObject().get("arrTimeStamp").getAsJsonArray();
        arrTimeStamp = new long[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
          arrTimeStamp[i] = jsonArray.get(i).getAsLong();
        }
        jsonElement2 = array.get(0).getAsJsonObject().get("visualizationData");
      }

      PanelGraphJsonInfo[] panelGraphArr1 = panelJsonInfo.getPanelGraphArr();
      // Every panel graph gets group and graph id 1 here; the ids from the reply only go into each
      // graph's ggv below.
      for (int i = 0; i < numGraphs; i++) {
        panelGraphArr1[i].setGraphId(graphID);
        panelGraphArr1[i].setGroupId(groupID);
      }

      int chartType = panelJsonInfo.getChartType();
      int numcolumn = 0;
      String panelHeader = null;
      PanelGraphJsonInfo[] panelGraphJsonInfoTemp = null;

      if (panelJsonInfo.getPanelGraphArr() != null) {
        numcolumn = 1;

      }

      panelGraphJsonInfoTemp = panelJsonInfo.getPanelGraphArr();

      webDashboardPanelIDataDTO.setNumGraphs(numGraphs);
      PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[numGraphs];
      webDashboardPanelIDataDTO.setPanelGraphs(panelGraphs);
      webDashboardPanelIDataDTO.setNfQueryParam(panelJsonInfo.getNfQueryParam());
      webDashboardPanelIDataDTO.setArrTimeStamp(arrTimeStamp);

      String caption = panelJsonInfo.getPanelCaption();
      // The widget caption wins when it is non-empty; otherwise the visualization name from the
      // reply is used.
      if (!"".equals(caption) && caption != null) {
        webDashboardPanelIDataDTO.setPanelCaption(caption);
      } else {
        webDashboardPanelIDataDTO.setPanelCaption(panelCaption);
      }

      for (int k = 0; k < numGraphs; k++) {
        PanelGraphJsonInfo panelGraphJsonInfo = panelGraphJsonInfoTemp[k];
        panelGraphs[k] = new PanelGraphDataDTO();
        panelGraphs[k].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));
        panelGraphs[k].setVisible(panelGraphJsonInfo.isVisible());
        panelGraphs[k].setGraphName(graphName);
        String hexGraphColor = null;
        if (webDashboardConfigDTO == null || webDashboardConfigDTO.isMonochromaticColorEnable() == false) {
          hexGraphColor = String.format("#%06x", NSColor.lineColor(k).getRGB() & 0x00ffffff);
        } else {
          System.out.println("json element 2 is :" + jsonElement2 + "and k is " + k);
        }

        // Each visualizationData entry must carry data, vectorName, max, min, avg, stdDev,
        // lastSample, sampleCount, graphID and groupID, and the reply needs at least numGraphs
        // entries; ggv combines the reply's group and graph ids with the widget graph's vector.
        JsonArray jsonArrayData = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("data").getAsJsonArray();
        graphName = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
        max = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
        min = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
        avg = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
        stdDev = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
        lastSample = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
        sampleCount = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsDouble();
        graphID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("graphID").getAsInt();
        groupID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("groupID").getAsInt();
        ggv = groupID + "-" + graphID + "-" + panelGraphJsonInfo.getVecName();
        data = new double[jsonArrayData.size()];
        for (int i = 0; i < jsonArrayData.size(); i++) {
          data[i] = jsonArrayData.get(i).getAsDouble();
        }

        panelGraphs[k].setGGV(ggv);
        panelGraphs[k].setGraphData(data);
        panelGraphs[k].setMin(min);
        panelGraphs[k].setMax(max);
        panelGraphs[k].setAvg(avg);
        panelGraphs[k].setStdDev(stdDev);
        panelGraphs[k].setLastSample(lastSample);
        panelGraphs[k].setSampleCount(sampleCount);
        panelGraphs[k].setGraphName(graphName);
      }
      // Timestamps go on the shared WebDashboardDataDTO as well as the panel, and
      // refreshPanelGraphs is cleared there.
      webDashboardDTO.setArrTimestamp(arrTimeStamp);
      webDashboardDTO.setRefreshPanelGraphs(false);
      webDashboardDTO.setTimeZoneId(java.util.TimeZone.getDefault().getID());
    } catch (Exception e) {
      logger.error("Exception in fillPanelWiseWebDashboardPanelNFDataDTO-", e);
    }
  }
  /**
   * Sets view-by label, graph-time label and graph-time key on the panel from the request
   * duration, and fills a missing preset or viewBy on the panel info. The two short product codes
   * are first mapped to their long names, which mark non-continuous mode; there an elapsed time
   * format, or otherwise a preset found in the preset options, takes the key from the request, and
   * any other case stores a computed graph-time label on the panel info.
   */
  private static void fillPanelGraphTimeSettings(WebDashboardPanelIDataDTO webdashboardPanelDataDto, PanelJsonInfo panelJsonInfoObj, int testRun, TestRunDataType testRunDataTypeObj, int interval, DashboardDataRequestDTO ddReqDTO)
  {
    try {
      String graphTimeForCurView = null;
      String producName = null;
      if (producName == null) {
        producName = WebFavoriteUtils.getProductName();
      }

      if (producName != null && producName.equalsIgnoreCase("NS")) {
        producName = "netstorm";
      } else if (producName != null && producName.equalsIgnoreCase("NC")) {
        producName = "netcloud";
      }

      boolean isNonContinuousMode = producName.equals("netcloud") || producName.equals("netstorm");
      String panelPreset = panelJsonInfoObj.getPreset();
      if (panelJsonInfoObj.getPreset() == null) {
        panelJsonInfoObj.setPreset(GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy()));
      }
      if (panelJsonInfoObj.getViewBy() == null) {
        panelJsonInfoObj.setViewBy(GlobalTimebarUtils.getViewByLabel(ddReqDTO.getTsdbCtx().getDuration().getViewBy()));

      }
      // Presets starting with "Specified" are replaced by the request's preset before checking the
      // preset options.
      if (panelJsonInfoObj.getPreset() != null && panelJsonInfoObj.getPreset().startsWith("Specified")) {
        panelPreset = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      }
      boolean isPresetAvailInPresetOpt = ViewByUtils.isSelectedPresetPresentInPresetOpt(panelPreset, producName, interval);
      //this condition is for non continuous mode with elapsed time format
      if (isNonContinuousMode && panelJsonInfoObj.getTimeFormat() != null && panelJsonInfoObj.getTimeFormat().toLowerCase().equals("elapsed")) {
        graphTimeForCurView = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      } else if (ddReqDTO.getTsdbCtx().getDuration() != null && isPresetAvailInPresetOpt) {
        /*
         * The current panel preset is present in the preset options, so the graph time key is built from it
         */
        graphTimeForCurView = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      } else {
        graphTimeForCurView = new CommonUtils().getGraphTimeLabel(testRun, testRunDataTypeObj).trim();
        panelJsonInfoObj.setGraphTimeLabel(graphTimeForCurView);
      }

      if (ddReqDTO.getTsdbCtx().getDuration() != null) {
        webdashboardPanelDataDto.setViewByLabel(GlobalTimebarUtils.getViewByLabel(ddReqDTO.getTsdbCtx().getDuration().getViewBy()));
      } else {
        webdashboardPanelDataDto.setViewByLabel("Auto");
      }
      // The final labels and key always come from the request duration, whichever branch ran
      // above.
      webdashboardPanelDataDto.setGraphTimeLabel(GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset()));
      webdashboardPanelDataDto.setGraphTime(GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy()));

    } catch (Exception e) {
      
      logger.error("Exception in fillPanelGraphTimeSettings-", e);
    }
  }
  
  /**
   * Copies request fields into a new parameter object, so it never returns null. The product type
   * and graph-time mode "1" are fixed, the panel number is -1 without a widget, and log-query
   * fields are copied only when a data source context exists.
   */
  public static WebUpdateReqParamDTO getWebUpdateReqParamDTO(DashboardDataRequestDTO ddReqDTO) {
    WebUpdateReqParamDTO webDashboardParamDTO = new WebUpdateReqParamDTO();
    webDashboardParamDTO.setPanelNumber(ddReqDTO.getWidget() == null ? -1 : ddReqDTO.getWidget().getWidgetIndex());
    webDashboardParamDTO.setTestRun(String.valueOf(ddReqDTO.getTsdbCtx().getTr()));
    webDashboardParamDTO.setClientConnectionKey(ddReqDTO.getTsdbCtx().getCctx().getCck());
    webDashboardParamDTO.setUserName(ddReqDTO.getTsdbCtx().getCctx().getU());
    webDashboardParamDTO.setProdType("NetDiagnostics");
    webDashboardParamDTO.setGraphTimeKey(GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy())); //graphTimeKey is formed using preset and viewby
    webDashboardParamDTO.setAvgCount(String.valueOf(ddReqDTO.getTsdbCtx().getAvgCount()));
    webDashboardParamDTO.setAvgCounter(String.valueOf(ddReqDTO.getTsdbCtx().getAvgCounter()));
    webDashboardParamDTO.setMultiDc(ddReqDTO.isMultiDc());
    webDashboardParamDTO.setGraphTimeMode(String.valueOf(1));
    if(ddReqDTO.getDataSourceCtx() != null) {
      webDashboardParamDTO.setNfWidgetQuery(ddReqDTO.getDataSourceCtx().getNfWidgetQuery());
      webDashboardParamDTO.setNfIndexPattern(ddReqDTO.getDataSourceCtx().getNfIndexPattern());
      webDashboardParamDTO.setQueryHostPortValue(ddReqDTO.getDataSourceCtx().getQueryHostPortValue());
      webDashboardParamDTO.setTabularWidget(ddReqDTO.getDataSourceCtx().isTabularWidget());
    }
    return webDashboardParamDTO;
  }
  
  /**
   * Resolves the graph-time type from the request's time settings and loads data for the widget's
   * graph keys and derived graphs. Online updates (start set, no end) and non-moving presets look
   * the type up by data key, moving presets by preset. Returns null when no type is found or on an
   * exception, which getPanelDataFromSample reports as 101.
   */
  public static TimeBasedTestRunData getDataForFavoritePanel(WebDashboardDataDTO webDashboardDTO, int panelNumber, DashboardDataRequestDTO ddReqDTO) {
    TimeBasedTestRunData timeBasedTestRunData = null;

    try {
      TimeSettings timeSettings = getTimeSettingForPanel(ddReqDTO);
      WebFavoriteRequestHandler webFavReqHandlerObj = new WebFavoriteRequestHandler();
      TestRunDataType testRunDataTypeObj = null;
      if (ddReqDTO.getTsdbCtx().getDuration().getSt() > 0 && ddReqDTO.getTsdbCtx().getDuration().getEt() == 0) {
        testRunDataTypeObj = webFavReqHandlerObj.getTestRunDataTypeForGranularityByDataKey(timeSettings.getGraphTimeKey(), timeSettings.getViewByInSec());
      } else {

        if (webFavReqHandlerObj.isMovingTestRunDataType(timeSettings.getPreset())) {
          testRunDataTypeObj = webFavReqHandlerObj.getTestRunDataTypeForGranularityByPreset(timeSettings.getGraphTimeKey(), timeSettings.getViewByInSec(), timeSettings.getPreset());
        } else {
          testRunDataTypeObj = webFavReqHandlerObj.getTestRunDataTypeForGranularityByDataKey(timeSettings.getGraphTimeKey(), timeSettings.getViewByInSec());
        }
      }

      if (testRunDataTypeObj == null) {
        return timeBasedTestRunData;
      }

      // A non-empty viewBy text overrides the resolution text of the looked-up type.
      if (timeSettings.getViewByString() != null && !timeSettings.getViewByString().equals("")) {
        testRunDataTypeObj.setResolutionString(timeSettings.getViewByString());
      }

      // Graph keys need the static graphNames to assign vector indexes, so it must be set before
      // this call.
      ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTO = getGraphUniqueKeyDTOForNewDashboard((byte) ModuleDebugLevel.webDashboardLogs, graphNames, panelNumber, ddReqDTO.getWidget().getGraphs().getWidgetGraphs());
      DerivedDataDTO derivedDataDTO = getDTOForDerivedGraphsForNewDashboard((byte) ModuleDebugLevel.webDashboardLogs, ddReqDTO.getWidget().getGraphs().getWidgetGraphs(), panelNumber);
      WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
      timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, testRunDataTypeObj, ddReqDTO.getTsdbCtx().getTr(), arrGraphUniqueKeyDTO, derivedDataDTO);

    } catch (Exception e) {
      
      logger.error("Exception in getDataForFavoritePanel-", e);
    }
    return timeBasedTestRunData;
  }

  /**
   * Collects the distinct graph keys a widget needs: for a derived graph outside multi-DC the keys
   * named in its formula, otherwise the graph's own key. Duplicates collapse in a HashSet, so the
   * list order does not follow the widget order. The result passes through DeepCopy.copy, and null
   * is returned for a null graph array or on an exception.
   */
  public static ArrayList<GraphUniqueKeyDTO> getGraphUniqueKeyDTOForNewDashboard(int i, GraphNames graphNameObject, int panelNumber, PanelGraphJsonInfo[] panelGraphJsonInfos) {
    try {
      HashSet<GraphUniqueKeyDTO> allAvalGraphDTOList = new HashSet<GraphUniqueKeyDTO>();
      PanelGraphJsonInfo arrPanelGraphJsonInfo[] = panelGraphJsonInfos;
      if (arrPanelGraphJsonInfo == null) {
        return null;
      }

      for (int j = 0; j < arrPanelGraphJsonInfo.length; j++) {
        PanelGraphJsonInfo panelGraphJsonInfo = arrPanelGraphJsonInfo[j];
        if (panelGraphJsonInfo != null) {
          String derivedGraphName;


          if (panelGraphJsonInfo.getDerFormula() != null) {
            panelGraphJsonInfo.setDerived(true);
          }
          if (panelGraphJsonInfo.isDerived() && !isMultiDc) {
            derivedGraphName = panelGraphJsonInfo.getDerGraphName();
            String derivedFormula = panelGraphJsonInfo.getDerFormula();
            ArrayList<GraphUniqueKeyDTO> derGraphKeyDTOList = AutoActiveHandler.getExpressionGraphNumbers(derivedFormula, graphNameObject);
            if (derGraphKeyDTOList != null) {
              for (int k = 0; k < derGraphKeyDTOList.size(); k++) {
                allAvalGraphDTOList.add(derGraphKeyDTOList.get(k));//HashSet avoids duplicates
              }
            }
          } else {

            GraphUniqueKeyDTO graphUniqueKeyDTO = panelGraphJsonInfo.getGraphUniqueKeyDTO();
            // Only data source type 0 keys with a vector index of 0 or less are indexed. A known
            // vector name reuses its mapped index; an unseen one takes the current counter value
            // and addVectorMapCounter is called, so the next unseen name gets a new value.
            if (graphNameObject != null && graphUniqueKeyDTO.getDataSourceType() == 0 && graphUniqueKeyDTO.getVectorNameIdx() <= 0) {
              Integer vectorNameIdx = graphNameObject.getVectorMappingIndxMap().get(graphUniqueKeyDTO.getVectorName());
              if (vectorNameIdx == null) {
                vectorNameIdx = graphNameObject.getVectorMapCounter();
                //Now increase the vector map counter
                graphNameObject.addVectorMapCounter();
              }

              //Set the vector map index
              graphUniqueKeyDTO.setVectorNameIdx(vectorNameIdx);
              // Formula and data type index are set only after the vector index, using the key's
              // graph data index.
              TimeBasedDataUtils.setGraphDataFormulaAndDataTypeIndex(graphNameObject, graphUniqueKeyDTO, graphUniqueKeyDTO.getGraphDataIndex());

            }
            // The key is stored back on the widget graph, so later steps see the same key object
            // that was indexed.
            panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO);
            allAvalGraphDTOList.add(graphUniqueKeyDTO);
          }
        }
      }
      ArrayList<GraphUniqueKeyDTO> arrList = new ArrayList<GraphUniqueKeyDTO>(allAvalGraphDTOList);
      return (ArrayList<GraphUniqueKeyDTO>) DeepCopy.copy(arrList, "GraphDTOList");
    } catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Gathers number, name, formula, pattern formula and pattern of every derived graph outside
   * multi-DC into parallel arrays, so position i in each array describes the same graph. A null
   * graph array gives a DTO with no arrays set, and an exception gives null.
   */
  public static DerivedDataDTO getDTOForDerivedGraphsForNewDashboard(byte debugLevel, PanelGraphJsonInfo[] widgetGraphs, int panelNumber) {
    try {
      DerivedDataDTO derivedDataDTOObj = new DerivedDataDTO();
      ArrayList<Integer> arrDerivedGraphNumbers = new ArrayList();
      ArrayList<String> arrDerivedGraphName = new ArrayList();
      ArrayList<String> arrDerivedGraphFormula = new ArrayList();
      ArrayList<String> arrPatternFormula = new ArrayList();
      ArrayList<String> arrPattern = new ArrayList();
      ArrayList<Integer> arrGroupId = new ArrayList();
      ArrayList<Integer> arrGraphId = new ArrayList();


      if (widgetGraphs != null) {
        PanelGraphJsonInfo[] arrGraphJsonInfo = widgetGraphs;
        if (arrGraphJsonInfo == null) {
          return null;
        }


        for (int k = 0; k < arrGraphJsonInfo.length; k++) {
          if (arrGraphJsonInfo[k] != null) {
            if (arrGraphJsonInfo[k].getDerFormula() != null) {
              arrGraphJsonInfo[k].setDerived(true);
            }
            if (arrGraphJsonInfo[k].isDerived() && !isMultiDc) {
              int derivedGraphNum = arrGraphJsonInfo[k].getDerGraphNumber();
              String derivedGraphName = arrGraphJsonInfo[k].getDerGraphName();
              String derivedFormula = arrGraphJsonInfo[k].getDerFormula();
              String patternFormula = arrGraphJsonInfo[k].getPatternFormula();
              String pattern = arrGraphJsonInfo[k].getPattern();
              int groupId = arrGraphJsonInfo[k].getGroupId();
              int graphId = arrGraphJsonInfo[k].getGraphId();
              arrDerivedGraphNumbers.add(derivedGraphNum);
              arrDerivedGraphName.add(derivedGraphName);
              arrDerivedGraphFormula.add(derivedFormula);
              arrPatternFormula.add(patternFormula);
              arrPattern.add(pattern);
              arrGroupId.add(groupId);
              arrGraphId.add(graphId);
            }
          }
        }
        derivedDataDTOObj.setArrDerivedGraphNumber(rptUtilsBean.convertArrayListToIntArray(arrDerivedGraphNumbers));
        derivedDataDTOObj.setArrDerivedGraphFormula(arrDerivedGraphFormula.toArray(new String[arrDerivedGraphFormula.size()]));
        derivedDataDTOObj.setArrDerivedGraphName(arrDerivedGraphName.toArray(new String[arrDerivedGraphName.size()]));
        derivedDataDTOObj.setArrPatternFormula(arrPatternFormula.toArray(new String[arrPatternFormula.size()]));
        derivedDataDTOObj.setArrPattern(arrPattern.toArray(new String[arrPattern.size()]));
      }
      return (DerivedDataDTO) DeepCopy.copy(derivedDataDTOObj, "DerivedDataDTO");
    } catch (Exception e) {
      return null;
    }
  }
  
  /**
   * Builds TimeSettings from the request duration: graph-time key, viewBy in seconds and as text,
   * preset label and graph-time label, with time format null. A null preset label is derived from
   * the graph-time label: labels starting with start, ramp, stab or duration become "Specified
   * Phase", keys not starting with SPECIFIED_ take the label itself, and the rest become "Custom".
   */
  private static TimeSettings getTimeSettingForPanel(DashboardDataRequestDTO ddReqDTO)
  {
    try {
      CommonUtils webFavReqHandlerObj = new CommonUtils();
      String graphTime = "";
      int viewByInSec = -1;
      String viewByString = "";
      String graphTimeLabel = "";
      String selectedPreset = "";
      String timeFormat = "";
      TimeSettings favGlobalTimeSettings = new TimeSettings();

      // Without a duration all fields keep their empty defaults and viewBy stays -1; since the
      // preset is then empty rather than null, no label is derived below.
      if (ddReqDTO.getTsdbCtx().getDuration() != null) {
        graphTime = GlobalTimebarUtils.graphTimeKey(ddReqDTO.getTsdbCtx().getDuration().getPreset(), ddReqDTO.getTsdbCtx().getDuration().getViewBy());
        viewByInSec = ddReqDTO.getTsdbCtx().getDuration().getViewBy();
        viewByString = GlobalTimebarUtils.getViewByUsingId(ddReqDTO.getTsdbCtx().getDuration().getViewBy());
        selectedPreset = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset());
        graphTimeLabel = GlobalTimebarUtils.selectedPresetBasedOnID(ddReqDTO.getTsdbCtx().getDuration().getPreset());
        timeFormat = null;
        favGlobalTimeSettings.setAllArgs(graphTime, viewByInSec, viewByString, selectedPreset, graphTimeLabel, timeFormat);
      }

      try {
        if (selectedPreset == null) {
          if (graphTimeLabel == null || graphTimeLabel.length() == 0) {
            graphTimeLabel = webFavReqHandlerObj.getGraphTimeLabel(ddReqDTO.getTsdbCtx().getTr(), webFavReqHandlerObj.getTestRunDataTypeForGranularityByDataKey(graphTime, -1));
          }
          if (graphTimeLabel != null && (graphTimeLabel.toLowerCase().startsWith("start") || graphTimeLabel.toLowerCase().startsWith("ramp") ||
                  graphTimeLabel.toLowerCase().startsWith("stab") || graphTimeLabel.toLowerCase().startsWith("duration"))) {

            selectedPreset = "Specified Phase";
          } else if (!graphTime.startsWith("SPECIFIED_")) {
            selectedPreset = graphTimeLabel;
          } else {
            selectedPreset = "Custom";
          }

        }
        favGlobalTimeSettings.setAllArgs(graphTime, viewByInSec, viewByString, selectedPreset, graphTimeLabel, timeFormat);
        return favGlobalTimeSettings;
      } catch (Exception e)
      {
      }
      return favGlobalTimeSettings;
    } catch (Exception e) {
      logger.error("Exception in getTimeSettingForPanel-", e);
      return null;
    }
  }

	/**
	 * this method initialize PanelJsonInfo object from Widget info which is comming from GUI.
	 * 
	 * @param ddReqDTO
	 * @return
	 */
	public static PanelJsonInfo getPanelJsonInfoFromWidget(DashboardDataRequestDTO ddReqDTO) {
		PanelJsonInfo panelJsonInfo = new PanelJsonInfo();
		try{
			panelJsonInfo.setChartType(ddReqDTO.getWidget().getSettings().getChartType());
			if(ddReqDTO.getWidget().getSettings().getTypes().getGraph() != null){
				panelJsonInfo.setDial_Meter_Exp(ddReqDTO.getWidget().getSettings().getTypes().getGraph().getDialMeterExp());
				panelJsonInfo.setShowLegendOnWidget(ddReqDTO.getWidget().getSettings().getTypes().getGraph().isShowLegendOnWidget());
				panelJsonInfo.setShowLegen(ddReqDTO.getWidget().getSettings().getTypes().getGraph().isShowLegends());
				panelJsonInfo.setShowLegendPosition(ddReqDTO.getWidget().getSettings().getTypes().getGraph().getLegendAlignmentOnWidget());
				panelJsonInfo.setPctOrSlabValue(ddReqDTO.getWidget().getSettings().getTypes().getGraph().getPctOrSlabValue());
			}
			// The graph count comes from the widget graphs when present; a rule-based widget may
			// replace both graphs and count below.
			if(ddReqDTO.getWidget().getGraphs().getWidgetGraphs() != null){
				panelJsonInfo.setNumOfGraphs(ddReqDTO.getWidget().getGraphs().getWidgetGraphs().length);
			}
			panelJsonInfo.setPanelCaption(ddReqDTO.getWidget().getSettings().getCaption().getCaption());
			panelJsonInfo.setIsCaptionOverridden(ddReqDTO.getWidget().getSettings().getCaption().isOverriden());
			panelJsonInfo.setDataSourceType(ddReqDTO.getWidget().getSettings().getDataSourceType());
			if(ddReqDTO.getWidget().getSettings().getBaselineCompare() != null){
				panelJsonInfo.setCompareBaselineEnable(ddReqDTO.getWidget().getSettings().getBaselineCompare().isEnabled());
				panelJsonInfo.setTrendMode(ddReqDTO.getWidget().getSettings().getBaselineCompare().getTrendMode());
			}else {
				panelJsonInfo.setCompareBaselineEnable(false);
			}
			panelJsonInfo.setGraphStatsType(ddReqDTO.getWidget().getSettings().getGraphStatsType());
			
			panelJsonInfo.setPanelGraphArr(ddReqDTO.getWidget().getGraphs().getWidgetGraphs());
			//rule based widget: resolve its graphs from the rule.
			if(ddReqDTO.getWidget().getGraphs().getWidgetRule() != null){
				PanelGraphJsonInfo[] panelGraphJsonInfo = getPanelGraphJsonInfoForWidgetRule(ddReqDTO, panelJsonInfo);
				// Only a non-empty rule result is used. The request is changed in place, so the
				// data load and graph loop that follow work on the rule's graphs and the rebuilt
				// data context.
				if(panelGraphJsonInfo != null && panelGraphJsonInfo.length > 0){
					panelJsonInfo.setPanelGraphArr(panelGraphJsonInfo);
					ddReqDTO.getWidget().getGraphs().setWidgetGraphs(panelGraphJsonInfo);
					panelJsonInfo.setNumOfGraphs(panelGraphJsonInfo.length);
					
					// build the dataContext for the data provider code.
					DataContext dataContext = new LoadDashboardUtils().getDataContext(panelJsonInfo, graphNames);
					// The rebuilt context is stored on both the TSDB context and the widget, so
					// either lookup finds it.
					ddReqDTO.getTsdbCtx().setDataCtx(dataContext);
					ddReqDTO.getWidget().setDataCtx(dataContext);
				}
			}
			
		}catch (Exception e) {
			logger.error("Exception in getPanelJsonInfoFromWidget "+ " method-", e);
		}
		return panelJsonInfo;
	}
	
	/**
	 * this method get Rule info from widget and get all the graphs which are satisfied by that rule.
	 * 
	 * @param dashboardDataReqDTO
	 * @param panelJsonInfo
	 * @return graphs of the first panel, or null if none
	 */
	private static PanelGraphJsonInfo[] getPanelGraphJsonInfoForWidgetRule(DashboardDataRequestDTO dashboardDataReqDTO, PanelJsonInfo panelJsonInfo){
		try{
			
			RuleInfo widgetRuleInfo = dashboardDataReqDTO.getWidget().getGraphs().getWidgetRule();
			int widgetIndex = dashboardDataReqDTO.getWidget().getWidgetIndex();
			int testRun = dashboardDataReqDTO.getTsdbCtx().getTr();
			String userName = dashboardDataReqDTO.getTsdbCtx().getCctx().getU();
			boolean showDiscontinued = false;//discontinued graphs are not included.
			PanelGraphJsonInfo[] panelGraphJsonInfo = dashboardDataReqDTO.getWidget().getGraphs().getWidgetGraphs();
			
			TreeOperationDTO treeOperationDTO = new TreeOperationDTO();
			treeOperationDTO.setActivePanelNo(widgetIndex);
			treeOperationDTO.setGroupId(widgetRuleInfo.getGroupId());
			treeOperationDTO.setGraphId(widgetRuleInfo.getGraphId());
			treeOperationDTO.setVectorName(widgetRuleInfo.getVectorName());
			treeOperationDTO.setMetaDataInfoList(widgetRuleInfo.getMetaDataInfoList());
			
			treeOperationDTO.setOperationType(widgetRuleInfo.getOperationType());
			treeOperationDTO.setIsLeafNode(widgetRuleInfo.getIsLeafNode());
			treeOperationDTO.setOpenMemberScalarGroup(widgetRuleInfo.isOpenMemberScalarGroup());
			treeOperationDTO.setGraphShowTogether(widgetRuleInfo.isGraphShowTogether());
			treeOperationDTO.setExcOverallMetric(widgetRuleInfo.isExcOverallMetric());
			treeOperationDTO.setOpenWithNewLayout(false);
			treeOperationDTO.setTestRun(testRun);
			//set graph stat type in case of click to stat type change
			if(panelGraphJsonInfo != null  && panelGraphJsonInfo.length > 0 && panelGraphJsonInfo[0] != null){
				treeOperationDTO.setGraphStatsType(panelGraphJsonInfo[0].getGraphStatsType());
			}
			//set filter by value for N/A handling
			treeOperationDTO.setFilterByValue(widgetRuleInfo.getFilterByValue());
			treeOperationDTO.setGraphStatsType(widgetRuleInfo.getGraphStatsType());
			TreeOperationRequestProcessor treeOperationRequestProcessor = null;
			// Privileges for the WebDashboard OpenMerge pair are passed to the tree processor only
			// when an access list exists and has an entry for the user; otherwise null is passed.
			AccessControlList acl = DashboardServerStartup.accessControlList;
			if(acl != null){
				AccessPrivileges accessPrivileges = acl.getAccessPrivilegesForUser(userName);
				if(accessPrivileges != null){
					HashMap<String, Integer> privilages = accessPrivileges.getPrivileges("WebDashboard", "OpenMerge");
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames, privilages);
				}else{
					treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames, null);
				}
			}else{
				treeOperationRequestProcessor = new TreeOperationRequestProcessor(treeOperationDTO, graphNames, null);
			}
			//panelcaptionList only use in not caption overriden case.
			ArrayList<String> panelcaptionList = new ArrayList<String>();
			// The caption list goes to the tree processor with the request; the next step reads it
			// by panel index when the caption is not overridden, so it needs one entry per
			// returned graph list.
			ArrayList<ArrayList<GraphUniqueKeyDTO>> panelWiseGraphDTOList = treeOperationRequestProcessor.processRequestAndGetDTOList(panelcaptionList);
			if(panelWiseGraphDTOList != null && panelWiseGraphDTOList.size() > 0){
				PanelJsonInfo[] newPanelJsonInfo = getArrayOfPanelJsonInfoByWidgetRuleInfo(panelWiseGraphDTOList, panelcaptionList, panelJsonInfo,showDiscontinued);
				if(newPanelJsonInfo != null && newPanelJsonInfo.length > 0){
					//only the first panel is used.
					return newPanelJsonInfo[0].getPanelGraphArr();
				}
			}
		}catch (Exception e) {
			logger.error("Exception in getPanelGraphJsonInfoForWidgetRule "+ " method-", e);
		}
		return null;
	}
	
	/**
	 * this method for make the panelJsonInfoArray with graphUniqueKeyDTO that satisfied by widget rule and along with make specific panel
	 * all info of panelJsonInfo like(chart type , scale factor and scale mode etc..) for that coming from GUI. 
	 * 
	 * @param widgetGraphList
	 * @param panelCaptionList
	 * @param panelJsonInfo
	 * @param showDiscontinued
	 * @return
	 */
	private static PanelJsonInfo[] getArrayOfPanelJsonInfoByWidgetRuleInfo(ArrayList<ArrayList<GraphUniqueKeyDTO>> widgetGraphList, ArrayList<String> panelCaptionList, PanelJsonInfo panelJsonInfo, boolean showDiscontinued){
		PanelJsonInfo[] arrOfPanelJsonInfo = new PanelJsonInfo[widgetGraphList.size()];
		try{
			for (int i = 0; i < widgetGraphList.size(); i++) {
					arrOfPanelJsonInfo[i] = new PanelJsonInfo();
					ArrayList<GraphUniqueKeyDTO> graphList = widgetGraphList.get(i);
					PanelGraphJsonInfo[] arrOfPanelGraphJsonInfo = new PanelGraphJsonInfo[graphList.size()];
					arrOfPanelJsonInfo[i].setPanelGraphArr(arrOfPanelGraphJsonInfo);
					
					HashMap<GraphUniqueKeyDTO, Double> uniqueGraphInfoMap = null;
					if(panelJsonInfo != null){
						// Scale factors are looked up from the source panel's graphs by key.
						uniqueGraphInfoMap = fillGraphInfoMapByAvailGraphs(panelJsonInfo.getArrOfGraphUniqueKeyDTOs(), panelJsonInfo.getPanelGraphArr());
						arrOfPanelJsonInfo[i].setChartType(panelJsonInfo.getChartType());
						arrOfPanelJsonInfo[i].setGraphStatsType(panelJsonInfo.getGraphStatsType());
						arrOfPanelJsonInfo[i].setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
						arrOfPanelJsonInfo[i].setShowLegendPosition(panelJsonInfo.getShowLegendPosition());
						arrOfPanelJsonInfo[i].setShowLegen(panelJsonInfo.isShowLegen());
						arrOfPanelJsonInfo[i].setShowRankAndScore(panelJsonInfo.isShowRankAndScore());
						arrOfPanelJsonInfo[i].setColorBandRedToGreen(panelJsonInfo.isColorBandRedToGreen());
						arrOfPanelJsonInfo[i].setColorOptionForGeoMap(panelJsonInfo.getColorOptionForGeoMap());
						arrOfPanelJsonInfo[i].setMonochronicColorBandHighToLow(panelJsonInfo.isMonochronicColorBandHighToLow());//Set monochronic color band high to low
						arrOfPanelJsonInfo[i].setIsGeoByUSA(panelJsonInfo.isGeoByUSA());
						arrOfPanelJsonInfo[i].setMapKey(panelJsonInfo.getMapKey());
						arrOfPanelJsonInfo[i].setGeoMapThreshold(panelJsonInfo.getGeoMapThreshold());
						arrOfPanelJsonInfo[i].setMapData(panelJsonInfo.getMapData());
						arrOfPanelJsonInfo[i].setShowPieData(panelJsonInfo.isShowPieData());
						arrOfPanelJsonInfo[i].setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
						arrOfPanelJsonInfo[i].setPanelFavName(panelJsonInfo.getPanelFavName());//Set panel fav name
						arrOfPanelJsonInfo[i].setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());//Set panel fav path
						arrOfPanelJsonInfo[i].setDial_Meter_Exp(panelJsonInfo.getDial_Meter_Exp());
						arrOfPanelJsonInfo[i].setFilterByValue(panelJsonInfo.getFilterByValue());
						arrOfPanelJsonInfo[i].setShowChartValue(panelJsonInfo.isShowChartValue());
						arrOfPanelJsonInfo[i].setEnableMultiDial(panelJsonInfo.isEnableMultiDial());
						arrOfPanelJsonInfo[i].setMultiDialCount(panelJsonInfo.getMultiDialCount());
						arrOfPanelJsonInfo[i].setPrimaryYAxisLabel(panelJsonInfo.getPrimaryYAxisLabel());
						arrOfPanelJsonInfo[i].setSecondaryYAxisLabel(panelJsonInfo.getSecondaryYAxisLabel());
						
						arrOfPanelJsonInfo[i].setSelectedFavLevel(panelJsonInfo.getSelectedFavLevel());
						arrOfPanelJsonInfo[i].setSelectedPanelTimeDelay(panelJsonInfo.getSelectedPanelTimeDelay());
						arrOfPanelJsonInfo[i].setScaleMode(panelJsonInfo.getScaleMode());
						arrOfPanelJsonInfo[i].setScaleBySelectedGraph(panelJsonInfo.getScaleBySelectedGraph());
						if(panelJsonInfo.isCaptionOverridden()){
							arrOfPanelJsonInfo[i].setIsCaptionOverridden(true);
							arrOfPanelJsonInfo[i].setPanelCaption(panelJsonInfo.getPanelCaption());
						}else{
							//take it from rule.
							arrOfPanelJsonInfo[i].setPanelCaption(panelCaptionList.get(i));
						}
						
						if(panelJsonInfo.getPanelWiseMonochromaticTheme() != null){
							arrOfPanelJsonInfo[i].setPanelWiseMonochromaticTheme(panelJsonInfo.getPanelWiseMonochromaticTheme());//set monochromatic theme for panel
						}
						//set panel wise alert overly info
						if(panelJsonInfo.getPanelGraphAlertOverlayInfo() != null){
							arrOfPanelJsonInfo[i].setPanelGraphAlertOverlayInfo(panelJsonInfo.getPanelGraphAlertOverlayInfo());
						}
					}else{
						arrOfPanelJsonInfo[i].setChartType((byte)0);
						//this is default case.
						arrOfPanelJsonInfo[i].setPanelCaption(panelCaptionList.get(i));
					}
				
				
				String[] arrGraphStatType = null;
				// A comma-separated stat type list expands each graph into one entry per stat
				// type, graph by graph: two graphs with "0,2" give graph1/0, graph1/2, graph2/0,
				// graph2/2. "NA" keeps one entry per graph with the key's own stat type.
				if(!arrOfPanelJsonInfo[i].getGraphStatsType().equals("NA")){
					arrGraphStatType = rptUtilsBean.split(arrOfPanelJsonInfo[i].getGraphStatsType(), ",");
				}
				
				ArrayList<PanelGraphJsonInfo> panelGraphList = new ArrayList<PanelGraphJsonInfo>();
				
				for (int j = 0; j < graphList.size(); j++) {
					arrOfPanelGraphJsonInfo[j] = new PanelGraphJsonInfo();
					GraphUniqueKeyDTO graphUniqueKeyDTO = graphList.get(j);
					if (graphUniqueKeyDTO != null) {
						int graphDataIndex = graphNames.getGraphDataIndexByGraphUniqueKeyDTO(graphUniqueKeyDTO);
						
						/**
						 * if showDiscontinued is false then we add a graph only if it is available in graphNames
						 * or its dataSourceType is 2.
						 * if showDiscontinued is true then we also add discontinued graphs along with the others.
						**/
						if (showDiscontinued || (graphDataIndex != -1) || (graphUniqueKeyDTO.getDataSourceType() == 2)) {
							arrOfPanelGraphJsonInfo[j].setGraphUniqueKeyDTO(graphUniqueKeyDTO);
							
							try {
								// Visibility, selection and colour are copied by position from the
								// source panel's j-th graph, so they match only if the rule
								// returns graphs in the same order; a graph with no scale factor
								// in the map keeps its default visibility and selection but still
								// takes the colour.
								PanelGraphJsonInfo[] arrPanelGraphInfo = panelJsonInfo.getPanelGraphArr();
								
								if (arrPanelGraphInfo != null) {
									if(arrPanelGraphInfo.length > j){
										
										Double scalefactor = uniqueGraphInfoMap.get(graphUniqueKeyDTO);
										if(scalefactor != null){//null for discontinued graph.
											arrOfPanelGraphJsonInfo[j].setScaleFactor(scalefactor);
											if(arrPanelGraphInfo[j].isVisible() == false){
												arrOfPanelGraphJsonInfo[j].setVisible(arrPanelGraphInfo[j].isVisible());
											}else{
												arrOfPanelGraphJsonInfo[j].setVisible(true);
											}
											if(arrPanelGraphInfo[j].isSelected() == true){
												arrOfPanelGraphJsonInfo[j].setSelected(arrPanelGraphInfo[j].isSelected());
											}else{
												arrOfPanelGraphJsonInfo[j].setSelected(false);
											}
										}
										arrOfPanelGraphJsonInfo[j].setColor(panelJsonInfo.getPanelGraphArr()[j].getColor());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Any failure while copying these settings abandons the whole
								// result and returns null for every panel.
								return null;
							}
							
							if(arrGraphStatType != null ){
									
								GraphUniqueKeyDTO graphUniqueKeyDTO2 = arrOfPanelGraphJsonInfo[j].getGraphUniqueKeyDTO();
								for(int k=0; k < arrGraphStatType.length; k++){
									
									PanelGraphJsonInfo panelGraphJsonInfo = new PanelGraphJsonInfo();
									panelGraphJsonInfo.setGraphUniqueKeyDTO(graphUniqueKeyDTO2);
									panelGraphJsonInfo.setColor(arrOfPanelGraphJsonInfo[j].getColor());
									panelGraphJsonInfo.setVisible(arrOfPanelGraphJsonInfo[j].isVisible());
									panelGraphJsonInfo.setSelected(arrOfPanelGraphJsonInfo[j].isSelected());
									panelGraphJsonInfo.setGraphStatsType(Byte.parseByte(arrGraphStatType[k]));
									panelGraphJsonInfo.setScaleFactor(arrOfPanelGraphJsonInfo[j].getScaleFactor());
									panelGraphList.add(panelGraphJsonInfo);
								}
								
							}else{
								
								arrOfPanelGraphJsonInfo[j].setGraphStatsType(graphUniqueKeyDTO.getGraphStatsType());
								panelGraphList.add(arrOfPanelGraphJsonInfo[j]);
								
							}
							
						}
					}
				}
				
				// The array is attached first and then filled by toArray, which writes into it in
				// place because it has exactly the list's size.
				PanelGraphJsonInfo[] arrOfGraphs = new PanelGraphJsonInfo[panelGraphList.size()];
				
				arrOfPanelJsonInfo[i].setPanelGraphArr(arrOfGraphs);
				panelGraphList.toArray(arrOfGraphs);
				arrOfPanelJsonInfo[i].setNumOfGraphs(arrOfGraphs.length);
				// Baseline compare settings and thresholds are copied from the source panel once
				// its graph list is built.
				arrOfPanelJsonInfo[i].setCompareBaselineEnable(panelJsonInfo.isCompareBaselineEnable());
				arrOfPanelJsonInfo[i].setTrendMode(panelJsonInfo.getTrendMode());
				arrOfPanelJsonInfo[i].setbCritical(panelJsonInfo.getbCritical());
				arrOfPanelJsonInfo[i].setbMajor(panelJsonInfo.getbMajor());
				arrOfPanelJsonInfo[i].setbMinor(panelJsonInfo.getbMinor());
				arrOfPanelJsonInfo[i].setWidget(panelJsonInfo.getWidget());
				
			}
		}catch (Exception e) {
					logger.error("Exception in getArrayOfPanelJsonInfoByWidgetRuleInfo "+ " method-", e);
		}
		return arrOfPanelJsonInfo;
	}

	/**
	 * this method fills a map from graphUniqueKeyDTO to scale factor with the existing graphs in the panel.
	 * @param arrOfGraphUniqueKeyDTO
	 * @param arrPanelGraphInfo
	 * @return
	 */
	private static HashMap<GraphUniqueKeyDTO, Double> fillGraphInfoMapByAvailGraphs(GraphUniqueKeyDTO[] arrOfGraphUniqueKeyDTO, PanelGraphJsonInfo[] arrPanelGraphInfo){
		HashMap<GraphUniqueKeyDTO, Double> uniqueGraphInfoMap = new HashMap<GraphUniqueKeyDTO,Double>();
		try{
			if(arrOfGraphUniqueKeyDTO == null || arrPanelGraphInfo == null || arrPanelGraphInfo.length == 0){
				return uniqueGraphInfoMap;
			}
			
			// Map entries exist only for keys that got a scale factor; a key at an unmatched
			// position gets none, which the caller treats like a discontinued graph.
			boolean isSameLen = arrOfGraphUniqueKeyDTO.length == arrPanelGraphInfo.length;
			for (int i = 0; i < arrOfGraphUniqueKeyDTO.length; i++) {
				GraphUniqueKeyDTO graph = arrOfGraphUniqueKeyDTO[i];
				if(graph != null){
					//same length: take the scale factor only from the matching graph at the same position.
					if(isSameLen && (arrPanelGraphInfo[i] != null)){
						if(arrPanelGraphInfo[i].getGroupId() == graph.getGroupId() && arrPanelGraphInfo[i].getGraphId() == graph.getGraphId()
								&& arrPanelGraphInfo[i].getVecName().equals(graph.getVectorName())){
							uniqueGraphInfoMap.put(graph, arrPanelGraphInfo[i].getScaleFactor());
						}
					}else{
						// With unequal lengths no position check is made and every non-null key
						// maps to 0.0.
						uniqueGraphInfoMap.put(graph, (double)0);
					}
					
				}
			}
		}catch (Exception e) {
			logger.error("Exception in fillGraphInfoMapByAvailGraphs "+ " method-",e);
		}
		return uniqueGraphInfoMap;
	}
	
	/**
	 * this method returns the running total of the counts; empty or NaN samples keep the previous total.
	 * @param countArr
	 * @return
	 */
	public static double[] getDerivedSampleDataArrayForSumCount(double[] countArr){
		try{
			double[]sampleDataArray = new double[countArr.length];
			// A leading empty or NaN count starts the total at 0, so counts [NaN, 2, NaN, 3] give
			// [0, 2, 2, 5]. An empty input throws on index 0 and the input array itself is
			// returned.
			if(TimeBasedDataUtils.isEmptyORNaNSample(countArr[0])){
				sampleDataArray[0]  = 0d;
			}else{
				sampleDataArray[0] = countArr[0];
			}
			for(int i=1;i<countArr.length;i++){
				if(TimeBasedDataUtils.isEmptyORNaNSample(countArr[i])){
					sampleDataArray[i] = sampleDataArray[i-1];
				}else{
					sampleDataArray[i] =  sampleDataArray[i-1]+countArr[i];
				}
			}
			return sampleDataArray;
		}catch (Exception e) {
			logger.error("Exception in getDerivedSampleDataArrayForSumCount "+ " method-",e);
			return countArr;
		}
	}

	/**
	 * This method return Web Dashboard object after preparing the update
	 * parameters for the log monitoring panel
	 * 
	 * @param dataDataReqDto
	 * @return
	 */
	public static WebDashboardPanelIDataDTO getNFWebDashboard(DashboardDataRequestDTO dataDataReqDto) {
		// Error codes follow getWebDashboard: 111 without parameters, 102 for a null panel and 103
		// on an exception.
		WebDashboardPanelIDataDTO webDashboardPanelDataDTO = null;

		// prepare Paramater for Web Update request
		WebUpdateReqParamDTO webUpdateReqParamDTO = getWebUpdateReqParamDTO(dataDataReqDto);

		try {
			if (webUpdateReqParamDTO == null) {
				logger.error("Error in Getting Query Paramaters for Web Dashboard so Returning..");
				// Create Web Dashboard Panel Data Object to return
				webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardPanelDataDTO.setErrorCode(111);
				return webDashboardPanelDataDTO;
			}

			// Query the log monitoring end point and build the panel data
			webDashboardPanelDataDTO = getNFPanelDataFromSample(webUpdateReqParamDTO, dataDataReqDto);
			if (webDashboardPanelDataDTO == null) {
				webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
				webDashboardPanelDataDTO.setErrorCode(102);
			}
		} catch (Exception e) {
			logger.error("Exception in getWebDashboard-", e);
			// Create Web Dashboard Panel Data Object to return
			webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
			webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
			webDashboardPanelDataDTO.setErrorCode(103);
		}

		return webDashboardPanelDataDTO;

	}

	/**
	 * Sends the widget query to the log monitoring end point, parses the Json
	 * response and fills the Web Dashboard Panel Data
	 * 
	 * @param dataPacketDTO
	 * @param ddReqDTO
	 * @return
	 */
	private static WebDashboardPanelIDataDTO getNFPanelDataFromSample(WebUpdateReqParamDTO dataPacketDTO, DashboardDataRequestDTO ddReqDTO) {
		int graphID = 1;
		int groupID = 1;
		String panelCaption = "";
		long[] arrTimeStamp = new long[0];
		double[] data = new double[0];
		JsonElement jsonElement2 = null;
		JsonArray logTableData = new JsonArray();
		String graphName= "";
		String metricName = "";
		double max = 0.0;
		double min = 0.0;
		double avg = 0.0;
		double stdDev = 0.0;
		double lastSample = 0.0;
		double sampleCount = 0.0;

		WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
		WebDashboardPanelIDataDTO webdashboardPanelDataDto = new WebDashboardPanelIDataDTO();

		try {
			String query = dataPacketDTO.getNfWidgetQuery();
			String indexPattern = dataPacketDTO.getNfIndexPattern();
			long startTime = ddReqDTO.getTsdbCtx().getDuration().getSt();
			long endTime = ddReqDTO.getTsdbCtx().getDuration().getEt();
			
			
			// An open range ends now. A viewBy of 0 is computed with calViewBy and written back
			// into the request, so the response built later uses the same interval as the query.
			if(endTime == 0){
				endTime = System.currentTimeMillis();
			}
			int viewBy = ddReqDTO.getTsdbCtx().getDuration().getViewBy();
			if(viewBy == 0){
				viewBy = calViewBy(startTime, endTime);
				ddReqDTO.getTsdbCtx().getDuration().setViewBy(viewBy);
			}
			String timeZone = TimeZone.getDefault().getID();
			//get log monitoring end point
			String queryHostPortValue = CommonServiceUtils.getNFConfEndPoint();
			// Without a configured end point the panel returns 103 with a caption telling the user
			// where to configure it.
			if (queryHostPortValue == null || queryHostPortValue.equals("")) {
				webdashboardPanelDataDto.setPanelCaption("Log monitoring end point is not configured. Configure it from Configuration -> Settings -> Dashboard -> Query Settings. You must Apply changes to be effective.");
				webdashboardPanelDataDto.setErrorCode(103);
				return webdashboardPanelDataDto;
			}
			boolean isTabularWidget = dataPacketDTO.isTabularWidget();
			
			String urlString = queryHostPortValue + "/unified_vis_data?isWebDashboard=true";
			String reqURL = urlString;
			
			JsonObject object  = new JsonObject();
			
			object.addProperty("gte",startTime);
			object.addProperty("lte",endTime);
			// The interval is sent as seconds with an 's' suffix, so 60 becomes "60s", unlike the
			// panel-wise log fill, which sends the bare number.
			object.addProperty("interval",viewBy+"s");
			object.addProperty("query",query); 
			object.addProperty("indexPattern", indexPattern);
			object.addProperty("timeZone", timeZone);
			object.addProperty("isTabularWidget", isTabularWidget);
			
			Gson gson = new Gson();
			String body = gson.toJson(object);
			
			TomactRequestTaskHttpClient httpClient = new TomactRequestTaskHttpClient(body, reqURL, null);

			String response = null;
			try
			{
				// A null response or a failed post returns 103 with an explanatory caption instead
				// of throwing.
				response = httpClient.postHttpsReqGetRes();
				
				if (response == null) {
					webdashboardPanelDataDto.setPanelCaption("Log query response is null.");
					webdashboardPanelDataDto.setErrorCode(103);
					return webdashboardPanelDataDto;
				}
			}
			catch (Exception e) {
				logger.error("Exception in running log query using {} exception is {}", urlString, e.getMessage());
				webdashboardPanelDataDto.setPanelCaption("Exception in running log query using  " + urlString);
				webdashboardPanelDataDto.setErrorCode(103);
				return webdashboardPanelDataDto;
			}
			
			
			JsonParser jsonParser = new JsonParser();

			//parsing response to json
			JsonElement jsonElement = jsonParser.parse(response);
			// An array reply supplies the caption, timestamps, table rows and per-graph data from
			// its first element. Any other reply is read as an object with an error field that
			// becomes the caption with code 130; jsonElement2 then stays null, the size lookup
			// below throws, and the catch block returns the panel still carrying that code and
			// text.
			if(jsonElement.isJsonArray())
			{
				JsonArray array = jsonElement.getAsJsonArray();
				panelCaption = array.get(0).getAsJsonObject().get("visualizationName").getAsString();
				JsonArray jsonArray = array.get(0).getAsJsonObject().get("arrTimeStamp").getAsJsonArray();
				logTableData = array.get(0).getAsJsonObject().get("tableData").getAsJsonArray();
				arrTimeStamp = new long[jsonArray.size()];
				for(int i=0; i < jsonArray.size(); i++){
					arrTimeStamp[i] = jsonArray.get(i).getAsLong();
				}
				jsonElement2 = array.get(0).getAsJsonObject().get("visualizationData");
			}
			else
			{
				String errMsg = jsonElement.getAsJsonObject().get("error").getAsString();
				if(errMsg != null){
					webdashboardPanelDataDto.setPanelCaption(errMsg);
					webdashboardPanelDataDto.setErrorCode(130);
				}
			}
			int size = jsonElement2.getAsJsonArray().size();
			PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[size];
			for(int k = 0; k < size; k++){
				panelGraphs[k] = new PanelGraphDataDTO();
				JsonArray jsonArrayData = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("data").getAsJsonArray();
				graphName = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
				metricName = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("metricName").getAsString();
				max = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
				min = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
				avg = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
				stdDev = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
				lastSample = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
				sampleCount = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsDouble();
				graphID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("graphID").getAsInt();
				groupID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("groupID").getAsInt();
				
				data = new double[jsonArrayData.size()];
				for(int i=0; i < jsonArrayData.size(); i++){
					data[i] = jsonArrayData.get(i).getAsDouble();
				}
				
				// Here ggv ends with the reply's vector name, unlike the panel-wise log fill,
				// which uses the widget graph's vector.
				String ggv = groupID + "-" + graphID + "-" + graphName;
				panelGraphs[k].setGGV(ggv);
				panelGraphs[k].setGraphData(data);
				panelGraphs[k].setMin(min);
				panelGraphs[k].setMax(max);
				panelGraphs[k].setAvg(avg);
				panelGraphs[k].setStdDev(stdDev);
				panelGraphs[k].setLastSample(lastSample);
				panelGraphs[k].setSampleCount(sampleCount);
				panelGraphs[k].setGraphName(graphName);
				panelGraphs[k].setMetricName(metricName);
			}
			
			ArrayList<Map<String, Object>> tableDataList = new ArrayList<>();
			// Each table entry becomes a map from field name to its string value.
			for (JsonElement element : logTableData) {
		        JsonObject tableEntry = element.getAsJsonObject();
		        
		        Map<String, Object> dataMap = new HashMap<>();
		        for (Map.Entry<String, JsonElement> entry : tableEntry.entrySet()) {
		            dataMap.put(entry.getKey(), entry.getValue().getAsString()); // Convert value to String
		        }
		        tableDataList.add(dataMap);
		    }			
			
			webdashboardPanelDataDto.setPanelGraphs(panelGraphs);
			webdashboardPanelDataDto.setArrTimeStamp(arrTimeStamp);
			webdashboardPanelDataDto.setNumGraphs(size);
			webdashboardPanelDataDto.setPanelCaption(panelCaption);
			webdashboardPanelDataDto.setLogTableData(tableDataList);
			
			
			return webdashboardPanelDataDto;
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return webdashboardPanelDataDto;
	}


	
	/**
	 * Failures are logged and an empty list is returned, which parseAndSetDbData turns into a
	 * graph entry with no metrics and a count of 0.
	 */
	private static List<Map<String, String>> executePSQLQueryAndGetData(String query,String user){
	    try {
			return RunJavaQueryForDDR.runGenericQuery(query,user);

		} catch (Exception e) {
			logger.error("Exception in executePSQLQueryAndGetData: {}", e.getMessage(), e);
		}
		return Collections.emptyList();
	}
	
	/**
	 * Builds one query per graph context with the test run's epoch value, runs them concurrently
	 * on a pool with one thread per query and collects the results in submission order, waiting up
	 * to five minutes for each. A query that throws inside its task still yields an empty
	 * ResponseGraphData, while a timeout or execution error drops that entry, so positions match
	 * graph contexts only when every query finishes in time.
	 */
	public static DataResponseDTO fillDBDashboardData(DashboardDataRequestDTO dataDataReqDto) {
		logger.debug("Method Called {} ", dataDataReqDto);
		TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
			List<String> queryList = new ArrayList<>();
			GraphContext[] gCtx = retrieveGCtx(dataDataReqDto);
			
			QueryService	queryService =	new QueryService();
			queryList = queryService.createQueryList(gCtx, dataDataReqDto.getTsdbCtx().getTr()+"", dataDataReqDto.getTsdbCtx().getDuration().getSt(), dataDataReqDto.getTsdbCtx().getDuration().getEt(),getEpochValue(dataDataReqDto.getTsdbCtx().getTr()));
			logger.debug("Query Build {} ",queryList);
			// An empty query list makes the pool constructor throw, and the response is returned
			// without graph data.
			ExecutorService executor = Executors.newFixedThreadPool(queryList.size());
			List<Future<ResponseGraphData>> futures = new ArrayList<>();
			ResponseData grpData = new ResponseData();
			
		    for (int i = 0; i < queryList.size(); i++) {
		        String query = queryList.get(i);
		        // index is an effectively final copy of i, so each task knows which graph context
		        // it serves.
		        int index = i;
		        Future<ResponseGraphData> future = executor.submit(() -> {
		            try {
		                List<Map<String, String>> queryResult = executePSQLQueryAndGetData(query, "dorrerio");
		                return parseAndSetDbData(dataDataReqDto, queryResult,index);
		            } catch (Exception e1) {
		                logger.error("Error executing query: {}", query, e1);
		                return new ResponseGraphData();  // Return empty result on error
		            }
		        });
		        futures.add(future);
		    }

		    ArrayList<ResponseGraphData> al = new ArrayList<>();
		    for (Future<ResponseGraphData> future : futures) {
		        try {
		            // Each get waits up to five minutes from when it is called; the remaining
		            // queries keep running while an earlier one is awaited.
		            ResponseGraphData result = future.get(5, TimeUnit.MINUTES); // Timeout to prevent hanging
		            if (result != null) {
		                al.add(result);
		            }
		        } catch (TimeoutException e) {
		            logger.error("Query execution timed out!", e);
		        } catch (ExecutionException e) {
		            logger.error("Execution error: {}", e.getCause().getMessage(), e);
		        } catch (InterruptedException e) {
		            logger.error("Thread was interrupted!", e);
		            Thread.currentThread().interrupt(); // Restore interrupt flag
		        }
		    }
		    // Release the pool threads once all queries are collected
		    executor.shutdown();
		    
		    grpData.setMFrequency(al);
		    responseObj.setGrpData(grpData);
		} catch (Exception e) {
			logger.error("Exception in fillDBDashboardData-", e);
		}

		return responseObj;
	}
	
	
	/**
	 * Null-safe lookup of the request's graph contexts; returns null when any link of the chain is
	 * missing.
	 */
	public static GraphContext[] retrieveGCtx(DashboardDataRequestDTO dataReqDto) {

		GraphContext[] gCtx = null;

		if (dataReqDto.getTsdbCtx() != null && dataReqDto.getTsdbCtx().getDataCtx() != null
				&& dataReqDto.getTsdbCtx().getDataCtx().getgCtx() != null) {
			gCtx = dataReqDto.getTsdbCtx().getDataCtx().getgCtx();
		}
		return gCtx;
	}

	/*
	 * Check Database Source context is present or not
	 */
	public static Boolean isDbSourceCtxPresentFun(GraphContext[] gCtx) {
		// True when at least one non-null graph context has a DB source context; null entries are
		// skipped.
		if (gCtx != null && gCtx.length > 0 && Arrays.stream(gCtx).anyMatch(g -> g != null && g.getDbSourceCtx() != null)) {
			return true;
		}

		return false;
	}

	/*
	 * Add the test run's epoch value to the timestamp (in seconds) and
	 * multiply the result by 1000
	 */
	public static long addEpochInTimestamp(int testRun , long timestamp) {
		long unixEpochTime = getEpochValue(testRun);

		// With epoch 1,600,000,000 and timestamp 120 the result is 1,600,000,120,000.
		return (timestamp + unixEpochTime)  * 1000L;
	}

	private static long getEpochValue(int testRun) {
		// When the test run has no stored epoch (0), the value from CommonUtils.getEpocTime is
		// divided by 1000 instead.
		long unixEpochTime = rptUtilsBean.getCavEpochTime(testRun);

		if (unixEpochTime == 0)
			unixEpochTime = CommonUtils.getEpocTime(null, String.valueOf(testRun)) / 1000;
		return unixEpochTime;

	}
	
	
	/**
	 * Groups database rows into one metric per subject. The first key of the first row is the time
	 * column and its last key the value column; every other column's values joined with '>' form
	 * the subject and their names joined the same way its metadata. Columns ts, host, region, val
	 * with values 60.9, a, x, 5 give subject "a>x", meta "host>region", timestamp 60000 and value
	 * 5. Rows whose numbers do not parse are logged and skipped.
	 */
	public static ResponseGraphData parseAndSetDbData(DashboardDataRequestDTO dataReqDto, List<Map<String, String>> dbData, int index) {

		logger.debug("Method Called: Data to convert UI Data {} ", dbData);
		Map<String, List<Long>> subjectToTimestamps = new LinkedHashMap<>();
		Map<String, List<Double>> subjectToDataValues = new LinkedHashMap<>();
		Map<String, String> subjectToMeta = new LinkedHashMap<>();

		try {
			String dataKey = null;
			String timeKey = null;
			GraphContext[] gCtx = retrieveGCtx(dataReqDto);
			// first column is the time, last column is the value
			if (dbData.size() > 0) {
				// Column roles depend on the key order of the first row's map, so the query must
				// list the time column first and the value column last.
				Set<String> keys = dbData.get(0).keySet();
				for (String key : keys) {
					if (timeKey == null) {
						timeKey = key;
					}
					dataKey = key;
				}
			}

			for (Map<String, String> row : dbData) {
				try {
					long timestamp = (long) Double.parseDouble(row.get(timeKey));
					double dataValue = Double.parseDouble(row.get(dataKey));

					long epochAddTimestamp = timestamp * 1000; // Converting to milliseconds

					String timeKeyF = timeKey;
					String dataKeyF = dataKey;

					logger.debug("Time = {}, value = {}, Epoc = {} ", timestamp, dataValue, epochAddTimestamp);

					String subject = row.entrySet().stream().filter(e -> !e.getKey().equals(timeKeyF) && !e.getKey().equals(dataKeyF))
							.map(Map.Entry::getValue).collect(Collectors.joining(">"));
					
					String subjectMeta = row.entrySet().stream().filter(e -> !e.getKey().equals(timeKeyF) && !e.getKey().equals(dataKeyF))
							.map(Map.Entry::getKey).collect(Collectors.joining(">"));
					
					subjectToMeta.computeIfAbsent(subject, k -> subjectMeta);

					// LinkedHashMaps keep subjects in first-seen order, and each subject's
					// timestamps and values stay parallel.
					subjectToTimestamps.computeIfAbsent(subject, k -> new ArrayList<>()).add(epochAddTimestamp);
					subjectToDataValues.computeIfAbsent(subject, k -> new ArrayList<>()).add(dataValue);

				} catch (NumberFormatException e) {
					logger.error("Invalid number format in row: " + row + " -> " + e.getMessage());
				} catch (Exception e) {
					logger.error("Error processing row: " + row + " -> " + e.getMessage());
				}
			}

			logger.debug("subjectToTimestamps {} ", subjectToTimestamps);

			List<ResponseMetricData> data = subjectToTimestamps.keySet().stream().map(subject -> {
				List<Long> tsList = subjectToTimestamps.get(subject);
				List<Double> dvList = subjectToDataValues.get(subject);

				ResponseMetricData metric = new ResponseMetricData();
				metric.setTsData(tsList.stream().mapToLong(Long::longValue).toArray());
				double[] dvArray = dvList.stream().mapToDouble(Double::doubleValue).toArray();
				// Each row holds one value, so avg, min and max all point to the same array.
				metric.setAvg(dvArray);
				metric.setMin(dvArray);
				metric.setMax(dvArray);

				SubjectTags subjectTags = new SubjectTags();
				
				subjectTags.setsMeta(subjectToMeta.get(subject));
				subjectTags.setsName(subject);
				subjectTags.setAppName(subject);

				SubjectContext subjectContext = new SubjectContext();
				subjectContext.setTags(Collections.singletonList(subjectTags));
				metric.setSubject(subjectContext);

				MeasureCtx measure = new MeasureCtx();
				// Measure ids are fixed values; the metric name is copied only when this query's
				// graph context has a DB source query.
				measure.setMgId(12345);
				// Set metric name only when dbSourceCtx and its query are present
				if (gCtx != null && index >= 0 && index < gCtx.length && 
					gCtx[index].getDbSourceCtx() != null && 
					gCtx[index].getDbSourceCtx().getQuery() != null) {
					measure.setMetric(gCtx[index].getDbSourceCtx().getQuery().getName());
				}
				measure.setMg("Database Query");
				measure.setMetricId(1);
				metric.setMeasure(measure);

				return metric;

			}).collect(Collectors.toList());

			ResponseGraphData resGrpData = new ResponseGraphData();
			resGrpData.setData(data);
			TimeStampDetails tsDetail = new TimeStampDetails();
			tsDetail.setSt(dataReqDto.getTsdbCtx().getDuration().getSt());
			// Count is the total number of rows across all subjects, not per subject.
			tsDetail.setCount(dbData.size());
			// Set frequency only when dbSourceCtx and its query are present
			if (gCtx != null && index >= 0 && index < gCtx.length && 
				gCtx[index].getDbSourceCtx() != null && 
				gCtx[index].getDbSourceCtx().getQuery() != null) {
				// The frequency is the rollup alignment parsed as an integer; non-numeric text
				// throws and the method returns an empty ResponseGraphData.
				tsDetail.setFrequency(Integer.parseInt(gCtx[index].getDbSourceCtx().getQuery().getRollup().getAlignment()));
			}
			resGrpData.setTsDetail(tsDetail);
			
			ResponseData grpData = new ResponseData();
			grpData.setMFrequency(Collections.singletonList(resGrpData));

			logger.debug("grpData {} ", grpData);
			

			return resGrpData;

		} catch (Exception e) {
			logger.error("Unexpected error while parsing dbData: ", e);
			return new ResponseGraphData();
		}
	}
	
	
	/**
	 * Method to Fill Dashboard Data for External DB
	 * 
	 */
	public static DataResponseDTO fillDBDashboardDataFromExternalDB(DashboardDataRequestDTO dataDataReqDto) {
		TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
			DBResponseData dbResponseData = new DBResponseData();
			ArrayList<HashMap<String, String>> dbData = new ArrayList<>();
			String uQuery = dataDataReqDto.getDbSourceCtx().getDatabaseQuery();
			String connectionUrl = dataDataReqDto.getDbSourceCtx().getConnectionUrl();
			System.out.println(uQuery);
			// runGenericQuery returns null on failure, in which case the response carries null DB
			// data rather than an error status.
			ArrayList<Map<String, String>> al =(ArrayList<Map<String, String>>) runGenericQuery(uQuery,connectionUrl);
			HashMap h = new HashMap<>();
			h.put("key1", "value1");
			dbData.add(h);
			dbResponseData.setDbData(al);
			responseObj.setDbData(dbResponseData);
			return responseObj;

		} catch (Exception e) {
			logger.error("Exception in fillDBDashboardDataFromExternal-", e);
		}

		return responseObj;
	}

  /**
   * Runs mongo_connect.sh with the connection details and the encoded query as separate arguments
   * and returns one flattened map per output line shaped like a JSON object. A line containing
   * "exception" or "error" in any case ends the run with an empty list, as does any other failure.
   */
  public static List<Map<String, String>> getNoSqlDataFromShell(String host, int port, String username, String password, String dbName, String mongoQuery)
  {
    try
    {
      //run the mongo shell script and collect every JSON output line as a flattened map
      ArrayList<Map<String, String>> list = new ArrayList<>();
      // URL encoding turns spaces into '+' and quotes and braces into %-escapes, so the query
      // reaches the script as one argument.
      String encodedQuery = java.net.URLEncoder.encode(mongoQuery, StandardCharsets.UTF_8.toString());
      Process p = Runtime.getRuntime().exec(new String[] {"mongo_connect.sh", host, String.valueOf(port), username, password, dbName, encodedQuery});
      BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String s;
      while ((s = br.readLine()) != null)
      {
        // Only lines that start with '{' and end with '}' after trimming are parsed; other output
        // lines are ignored unless they mention an exception or error.
        if (s.trim().startsWith("{") && s.trim().endsWith("}"))
        {
          JsonElement jsonElement = new JsonParser().parse(s);
          HashMap<String, String> flattenedJson = flatten(jsonElement);
          list.add(flattenedJson);
        }
        else if (s.toLowerCase().contains("exception") || s.toLowerCase().contains("error"))
        {
          br.close();
          p.destroy();
          throw new RuntimeException(s);
        }
      }
      br.close();
      // The exit status is awaited only after all output has been read.
      p.waitFor();
      p.destroy();
      return list;
    }
    catch (Exception e)
    {
      logger.error("Exception in get data from MongoDb connection");
      return Collections.emptyList();
    }
  }

  /**
   * Request-level variant: takes the connection URL, database and query text from the request,
   * fills in the time range, runs the same script and returns the rows with status 200, or status
   * 500 with the exception message.
   */
  public static DataResponseDTO getNoSqlDataFromShell(DashboardDataRequestDTO dataDataReqDto)
  {
    DataResponseDTO responseObj = new DataResponseDTO();
    try
    {
      //run the mongo shell script and collect every JSON output line as a flattened map
      DBResponseData dbResponseData = new DBResponseData();
      int port = MONGODB_PORT;
      String dbName = dataDataReqDto.getDbSourceCtx().getSelectedDatabase();
      String connURL = dataDataReqDto.getDbSourceCtx().getConnectionUrl();
      String mongoQuery = dataDataReqDto.getDbSourceCtx().getTextQuery();
      long startTime= dataDataReqDto.getTsdbCtx().getDuration().getSt();
      long endTime = dataDataReqDto.getTsdbCtx().getDuration().getEt();
      // $STARTTIME$ and $ENDTIME$ become Date constructors over the millisecond bounds, so a start
      // of 5000 gives new Date(5000); replace is literal, so the '$' signs need no escaping.
      mongoQuery =  mongoQuery.replace("$STARTTIME$", "new Date("+startTime+")").replace("$ENDTIME$", "new Date("+endTime+")");
      System.out.println("MONGODB QUERY AFTER REPLACE ::"+mongoQuery);
      String userpass = connURL.split("//")[1].split("@")[0];
      String hostportdb = connURL.split("//")[1].split("@")[1];
      String host = hostportdb.split("/")[0].split(":")[0];
      try
      {
        port = Integer.parseInt(hostportdb.split("/")[0].split(":")[1]);
      }
      catch (Exception e)
      {
        logger.error("Exception while getting mongodb port -", e);
      }
      String username = userpass.split(":")[0];
      String password = userpass.split(":")[1];
      ArrayList<Map<String, String>> list = new ArrayList<>();
      String encodedQuery = java.net.URLEncoder.encode(mongoQuery, StandardCharsets.UTF_8.toString());
      logger.info("Monogdb query is::" + encodedQuery);
      System.out.println("Monogdb query is::" + encodedQuery);
      Process p = Runtime.getRuntime().exec(new String[] {"mongo_connect.sh", host, String.valueOf(port), username, password, dbName, encodedQuery});
      BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String s;
      while ((s = br.readLine()) != null)
      {
        if (s.trim().startsWith("{") && s.trim().endsWith("}"))
        {
          JsonElement jsonElement = new JsonParser().parse(s);
          HashMap<String, String> flattenedJson = flatten(jsonElement);
          list.add(flattenedJson);
        }
        else if (s.toLowerCase().contains("exception") || s.toLowerCase().contains("error"))
        {
          throw new RuntimeException(s);
        }
      }
      dbResponseData.setDbData(list);
      responseObj.setDbData(dbResponseData);
      br.close();
      p.waitFor();
      p.destroy();
    }
    catch (Exception e)
    {
      logger.error("Exception in get data from MongoDb connection" + e);
      responseObj.setStatus(getStatusObject(500, e.getMessage()));
      return responseObj;
    }
    responseObj.setStatus(getStatusObject(200, "Success"));
    return responseObj;
  }

  //flattens nested JSON into a map with dotted keys (array items keyed by index)
  private static HashMap<String, String> flatten(JsonElement jsonElement)
  {
    HashMap<String, String> result = new HashMap<String, String>();
    flatten("", jsonElement, result);
    return result;
  }

  /**
   * Walks the tree depth-first, building dotted keys: {"a":{"b":1},"c":[5,{"d":"x"}]} gives a.b=1,
   * c.0=5 and c.1.d=x. JSON nulls add no entry, and a top-level primitive is stored under the
   * empty key.
   */
  private static void flatten(String currentKey, JsonElement jsonElement, HashMap<String, String> result)
  {
    if (jsonElement.isJsonObject())
    {
      JsonObject jsonObject = jsonElement.getAsJsonObject();
      for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
      {
        String key = entry.getKey();
        JsonElement value = entry.getValue();
        if (currentKey.equals(""))
        {
          flatten(currentKey + key, value, result);
        }
        else
        {
          flatten(currentKey + "." + key, value, result);
        }
      }
    }
    else if (jsonElement.isJsonArray())
    {
      JsonArray jsonArray = jsonElement.getAsJsonArray();
      for (int i = 0; i < jsonArray.size(); i++)
      {
        if(currentKey.equals("")) {
        flatten(currentKey + i, jsonArray.get(i), result) ;
        } else {
          flatten(currentKey + "." + i, jsonArray.get(i), result) ;
        }
      }
    }
    else if (jsonElement.isJsonPrimitive())
    {
      JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
      result.put(currentKey, jsonPrimitive.getAsString());
    }
  }

  public static List<Map<String, String>> runGenericQuery(String query, String url)
  {
    ResultSet rs = null;
    PreparedStatement preparedStatement = null;
    Connection con = null;
    try
    {
      String connectionUrl = url.split("[?]")[0];

      String[] params = url.split("[?]")[1].split("[&]");

      String username = "";
      String password = "";
      for (int i = 0; i < params.length; i++)
      {
        // A value containing '=' is cut at its second '=', so "password=a=b" yields "a".
        if (params[i].split("[=]")[0].equals("username"))
        {
          username = params[i].split("[=]")[1];
        }

        if (params[i].split("[=]")[0].equals("password"))
        {
          password = params[i].split("[=]")[1];
        }
      }


      con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
      System.out.println(query);
      preparedStatement = con.prepareStatement(query);

      rs = preparedStatement.executeQuery();

      List<Map<String, String>> list = new ArrayList<>();
      ResultSetMetaData meta = rs.getMetaData();
      while (rs.next()) {
        Map map = new LinkedHashMap<>();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
          // Values are read by column name; if two columns share a name, both reads return the
          // first column and the map keeps a single key.
          String key = meta.getColumnName(i);
          String value = rs.getString(key);
          map.put(key, value);
        }
        list.add(map);
      }
      return list;
    }
    catch (Exception e)
    {
      logger.error("Exception in create external connection");
      return null;
    }
    finally
    {
      try
      {
        // Statement, result set and connection are each closed only if they were opened; a failure
        // while closing is logged.
        if (preparedStatement != null)
        {
          preparedStatement.close();
        }
        if (rs != null)
        {
          rs.close();
        }
        if (con != null)
        {
          con.close();
        }
      }
      catch (Exception e)
      {
        logger.error("Exception in create external connection");
      }
    }

  }

  //Builds the dashboard panel response from the panel data
  public static DataResponseDTO fillNFDashboardData(WebDashboardPanelIDataDTO wdPanelDataDTO, DashboardDataRequestDTO dataDataReqDto) {

    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()); //start of the measured response time
    DataResponseDTO responseObj = new DataResponseDTO();
    try {
      boolean kpiFlag = false;

      ArrayList<ResponseGraphData> mFrequecy = new ArrayList<ResponseGraphData>();
      ResponseData grpData = new ResponseData();
      TimeStampDetails tsDetail = new TimeStampDetails();
      ResponseGraphData mf = null;
      logger.info("Data Request TSDB context = {}", dataDataReqDto.getTsdbCtx());

      // Like fillDashboardData, but every graph is handled the same way: ggv parts give the ids,
      // the graph name gives the subject, and the series fills every array slot. Log table data is
      // passed through only by this variant.
      if (wdPanelDataDTO.getPanelGraphs() != null || wdPanelDataDTO.getArrTimeStamp() != null) {
        double metricData[] = null;
        List<long[]> timestamp = new ArrayList<long[]>();

        ArrayList<ResponseMetricData> data = new ArrayList<ResponseMetricData>();
        // Arrays.asList on a long[] gives a one-element list holding the array itself, which is
        // why get(0) below returns the whole timestamp array.
        timestamp = Arrays.asList(wdPanelDataDTO.getArrTimeStamp());

        if (wdPanelDataDTO.getErrorCode() == 107 || wdPanelDataDTO.getErrorCode() == 110) {
          //error codes 107 and 110: start time moved by the panel refresh interval, fixed frequency
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else if (dataDataReqDto.getTsdbCtx().getDuration().getSt() > 0 && dataDataReqDto.getTsdbCtx().getDuration().getEt() == 0) {
          //start time without end time: add panel refresh interval to start time to get data of next interval
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else {
          if (!kpiFlag) { //false means normal graph, true means kpi indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            // Unlike fillDashboardData, an empty timestamp array falls back to the last sample
            // time instead of reading index 0.
            if (wdPanelDataDTO.getArrTimeStamp().length != 0 && wdPanelDataDTO.getArrTimeStamp()[0] != 0) //checking the time stamp array exist or not
              tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
            else
              tsDetail.setSt(wdPanelDataDTO.getLastSampleTime());
          } else { //means KPI indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
          }
        }

        tsDetail.setCount(wdPanelDataDTO.getTotalSamples());

        double minArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double maxArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double avgArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double countArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        for (int i = 0; i < wdPanelDataDTO.getNumGraphs(); i++) {
          SummaryData summaryData = new SummaryData();
          double min = wdPanelDataDTO.getPanelGraphs()[i].getMin();
          double max = wdPanelDataDTO.getPanelGraphs()[i].getMax();
          double avg = wdPanelDataDTO.getPanelGraphs()[i].getAvg();
          double count = wdPanelDataDTO.getPanelGraphs()[i].getSampleCount();

          minArr[i] = min;
          maxArr[i] = max;
          avgArr[i] = avg;
          countArr[i] = count;

          metricData = wdPanelDataDTO.getPanelGraphs()[i].getGraphData();
          PanelGraphDataDTO paneljson = wdPanelDataDTO.getPanelGraphs()[i];
          String ggv = wdPanelDataDTO.getPanelGraphs()[i].getGGV();
          String vecName = null;
          SubjectContext subjectCtx = new SubjectContext();
          ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
          SubjectTags subjectTag = null;

          MeasureCtx measure = new MeasureCtx();
          // ggv must start with two integers separated by '-', as the log-query fill builds it
          // from the reply's group and graph ids.
          String[] arrOfstr1 = ggv.split("-");

          vecName = arrOfstr1[2];
          String graphName = wdPanelDataDTO.getPanelGraphs()[i].getGraphName();
          String metricName = wdPanelDataDTO.getPanelGraphs()[i].getMetricName();
          String metric[] = graphName.split("-");

          measure.setMgId(Integer.parseInt(arrOfstr1[0]));
          measure.setMetricId(Integer.parseInt(arrOfstr1[1]));

          String metric1 = metric[0] + "-";
          measure.setMetric(metricName);
          measure.setMg("");
          measure.setMgType("");

          // The tag carries the graph name in both name slots and no hierarchy; the measure's
          // metric is the panel graph's metric name.
          subjectTag = new SubjectTags(null, null, (short) 0, null, graphName, graphName);
          tagList.add(subjectTag);
          subjectCtx.setTags(tagList);
          measure.setMgTypeId(-1);

          ResponseMetricData data1 = null;
          String dcName = null;

          byte chartType = DataUtils.getDTypeBaseChartType(dataDataReqDto.getTsdbCtx().getDataFilter());

          // The one series goes into the average, min, max, count, sum-count, sum-square and
          // percentile slots, and each metric gets the panel timestamps.
          data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, metricData, metricData, metricData, metricData, metricData, summaryData, metricData, null, null, dcName, false, null);
          data1.setTsData(timestamp.get(0));
          data.add(data1);
        }

        mf = new ResponseGraphData(tsDetail, wdPanelDataDTO.getAvgCount(), wdPanelDataDTO.getAvgCounter(), wdPanelDataDTO.getArrTimestampBuckets(), data);
        mFrequecy.add(mf);
        grpData.setMFrequency(mFrequecy);

      }

      //store result in response object
      responseObj.setCctx(dataDataReqDto.getTsdbCtx().getCctx());
      responseObj.setGrpData(grpData);
      // Log table rows collected by getNFPanelDataFromSample reach the client only through this
      // variant.
      responseObj.setLogTableData(wdPanelDataDTO.getLogTableData());
      responseObj.setStatus(getStatusObject(wdPanelDataDTO.getErrorCode(), wdPanelDataDTO.getPanelCaption()));
      CommonUtility.setTomcatResponseTime(startTime, responseObj);

    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception in fillDashboardData-", e);
    }
    return responseObj;
  }

  //Builds the report response from the panel data
  public static DataResponseDTO fillNFReportData(WebDashboardPanelIDataDTO wdPanelDataDTO, DashboardDataRequestDTO dataDataReqDto) {

    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()); //start of the measured response time
    DataResponseDTO responseObj = new DataResponseDTO();
    try {
      boolean kpiFlag = false;

      ArrayList<ResponseGraphData> mFrequecy = new ArrayList<ResponseGraphData>();
      ResponseData grpData = new ResponseData();
      TimeStampDetails tsDetail = new TimeStampDetails();
      ResponseGraphData mf = null;
      logger.info("Data Request TSDB context = {}", dataDataReqDto.getTsdbCtx());

      // Same steps as fillNFDashboardData for reports, except the count comes from the graphs'
      // sample counts, metrics get no summary data or timestamps of their own, and log table rows
      // are not passed on.
      if (wdPanelDataDTO.getPanelGraphs() != null || wdPanelDataDTO.getArrTimeStamp() != null) {
        double metricData[] = null;
        List<long[]> timestamp = new ArrayList<long[]>();

        ArrayList<ResponseMetricData> data = new ArrayList<ResponseMetricData>();
        timestamp = Arrays.asList(wdPanelDataDTO.getArrTimeStamp());

        if (wdPanelDataDTO.getErrorCode() == 107 || wdPanelDataDTO.getErrorCode() == 110) {
          //error codes 107 and 110: start time moved by the panel refresh interval, fixed frequency
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else if (dataDataReqDto.getTsdbCtx().getDuration().getSt() > 0 && dataDataReqDto.getTsdbCtx().getDuration().getEt() == 0) {
          //start time without end time: add panel refresh interval to start time to get data of next interval
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else {
          if (!kpiFlag) { //false means normal graph, true means kpi indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            // Empty timestamps or a first entry of 0 fall back to the last sample time.
            if (wdPanelDataDTO.getArrTimeStamp().length == 0 || wdPanelDataDTO.getArrTimeStamp()[0] == 0)
              tsDetail.setSt(wdPanelDataDTO.getLastSampleTime());
            else
              tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
          } else { //means KPI indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
          }
        }

        double minArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double maxArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double avgArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double countArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        for (int i = 0; i < wdPanelDataDTO.getNumGraphs(); i++) {
          SummaryData summaryData = new SummaryData();
          double min = wdPanelDataDTO.getPanelGraphs()[i].getMin();
          double max = wdPanelDataDTO.getPanelGraphs()[i].getMax();
          double avg = wdPanelDataDTO.getPanelGraphs()[i].getAvg();
          double count = wdPanelDataDTO.getPanelGraphs()[i].getSampleCount();
          // tsDetail is shared by all graphs, so the count ends as the last graph's sample count
          // truncated to int; counts 12.0 and 30.5 leave 30.
          int totalSample = (int) count;
          //set total samples
          tsDetail.setCount(totalSample);

          minArr[i] = min;
          maxArr[i] = max;
          avgArr[i] = avg;
          countArr[i] = count;

          metricData = wdPanelDataDTO.getPanelGraphs()[i].getGraphData();
          PanelGraphDataDTO paneljson = wdPanelDataDTO.getPanelGraphs()[i];
          String ggv = wdPanelDataDTO.getPanelGraphs()[i].getGGV();
          String vecName = null;
          SubjectContext subjectCtx = new SubjectContext();
          ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
          SubjectTags subjectTag = null;

          MeasureCtx measure = new MeasureCtx();
          String[] arrOfstr1 = ggv.split("-");

          vecName = arrOfstr1[2];
          String graphName = wdPanelDataDTO.getPanelGraphs()[i].getGraphName();
          String metric[] = graphName.split("-");

          measure.setMgId(Integer.parseInt(arrOfstr1[0]));
          measure.setMetricId(Integer.parseInt(arrOfstr1[1]));

          String metric1 = metric[0] + "-";
          // The metric name is the graph name itself rather than a separate metric name.
          measure.setMetric(graphName);
          measure.setMg("");
          measure.setMgType("");

          subjectTag = new SubjectTags(null, null, (short) 0, null, graphName, graphName);
          tagList.add(subjectTag);
          subjectCtx.setTags(tagList);
          measure.setMgTypeId(-1);

          ResponseMetricData data1 = null;
          String dcName = null;

          byte chartType = DataUtils.getDTypeBaseChartType(dataDataReqDto.getTsdbCtx().getDataFilter());

          data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, metricData, metricData, metricData, metricData, metricData, null, null, null, null, dcName, false, null);
          data.add(data1);
        }

        mf = new ResponseGraphData(tsDetail, wdPanelDataDTO.getAvgCount(), wdPanelDataDTO.getAvgCounter(), wdPanelDataDTO.getArrTimestampBuckets(), data);
        mFrequecy.add(mf);
        grpData.setMFrequency(mFrequecy);

      }

      //store result in response object
      responseObj.setCctx(dataDataReqDto.getTsdbCtx().getCctx());
      responseObj.setGrpData(grpData);
      responseObj.setStatus(getStatusObject(wdPanelDataDTO.getErrorCode(), wdPanelDataDTO.getPanelCaption()));
      CommonUtility.setTomcatResponseTime(startTime, responseObj);

    } catch (Exception e) {
      logger.error("Exception in fillDashboardData-", e);
    }
    return responseObj;
  }

  /**
   * Picks a viewBy in seconds from the range length: up to 5 minutes 1, up to 1 hour 10, up to 4
   * hours 60, up to 2 days 600, up to 14 days 3600, up to 45 days 14400, longer 86400.
   * Milliseconds are truncated to whole seconds and each bound belongs to the lower band, so
   * 3,600,999 ms gives 10 and 3,601,000 ms gives 60; a negative range gives 1.
   */
  public static int calViewBy(long startTime, long endTime)
  {
    long timeDuration = endTime - startTime;
    long seconds = timeDuration / 1000;
    int viewBy = 0;

    if (seconds <= 300) //up to 5 min
    {
      viewBy = 1;
    }
    else if (seconds > 300 && seconds <= 3600) //5 min to 1hr
    {
      viewBy = 10;
    }
    else if (seconds > 3600 && seconds <= 14400) //1hr to4h
    {
      viewBy = 60;
    }
    else if (seconds > 14400 && seconds <= 172800) //4h to 2days
    {
      viewBy = 10 * 60;
    }
    else if (seconds > 172800 && seconds <= 1209600) //2 days to 14 days
    {
      viewBy = 60 * 60;
    }
    else if (seconds > 1209600 && seconds <= 3888000) //14 days to 45 days
    {
      viewBy = 4 * 60 * 60;
    }
    else
    {
      viewBy = 24 * 60 * 60;
    }
    return viewBy;
  }

    /**
     * Stores one debug record per call. The field names, including requestHitTiming and
     * ResponseGetTimming, are the ones getDebugDumpData reads back, so both sides must change
     * together.
     */
    public static void saveReqRespForDebugUI(String favoriteName,String widgetID,long requestID,long timestamp,String reqJson,String respJson,String componentName,String componentType,long requestHitTime,long responseGetTime){

        JsonObject reqRespData = new JsonObject();
        reqRespData.addProperty("widgetId", widgetID);
        reqRespData.addProperty("requestId" , requestID);
        reqRespData.addProperty("favoriteName" , favoriteName);
        reqRespData.addProperty("timestamp",timestamp );
        reqRespData.addProperty("reqJson", reqJson);
        reqRespData.addProperty("respJson", respJson);
        reqRespData.addProperty("componentName", componentName );
        reqRespData.addProperty("componentType", componentType);
        reqRespData.addProperty("requestHitTiming", requestHitTime);
        reqRespData.addProperty("ResponseGetTimming", responseGetTime);
        ddcrudRepository.insert(DEBUG_DUMP_COLLECTION_NAME, reqRespData.toString(), null);
    }

    /**
     * Same record built from byte buffers. Each buffer must expose a backing array, since array()
     * throws otherwise, and the whole array is decoded with the platform default charset, ignoring
     * position and limit.
     */
    public static void saveReqRespForDebugUI(String favoriteName,String widgetID,long requestID,long timestamp,ByteBuffer reqJson,ByteBuffer respJson,String componentName,String componentType,long requestHitTime,long responseGetTime){

        JsonObject reqRespData = new JsonObject();
        reqRespData.addProperty("widgetId", widgetID);
        reqRespData.addProperty("requestId" , requestID);
        reqRespData.addProperty("favoriteName" , favoriteName);
        reqRespData.addProperty("timestamp",timestamp );
        reqRespData.addProperty("componentName",componentName );
        reqRespData.addProperty("componentType", componentType);
        byte [] reqBufferArray = reqJson.array();
        byte [] respBufferArray = respJson.array();
        reqRespData.addProperty("reqJson", new String(reqBufferArray));
        reqRespData.addProperty("respJson", new String (respBufferArray));

        reqRespData.addProperty("requestHitTiming", requestHitTime);
        reqRespData.addProperty("ResponseGetTimming", responseGetTime);
        ddcrudRepository.insert(DEBUG_DUMP_COLLECTION_NAME, reqRespData.toString(), null);
    }

    /**
     * Returns summaries of the newest records for a widget whose component is "nodeJs": timestamp,
     * request and response timing, and the request id as text. The store is queried newest first
     * with 10 as its limit, and the requested limit is cut to the number of records returned, so a
     * limit of 20 with 7 records gives 7.
     */
    public static ArrayList getDebugDumpData(DebugDataRequestDTO debugDataReqDTO){
        JSONObject filterObj = new JSONObject();

        String widgetId =  debugDataReqDTO.getReqRespCtx().getWidgetId();

        filterObj.put("widgetId",widgetId);
        filterObj.put("componentName", "nodeJs");
        //sort by in decreasing order by timestamp

        String encodeFilter = filterObj.toJSONString();
        JSONArray debugData =  ddcrudRepository.findByFilterSortLimit(DEBUG_DUMP_COLLECTION_NAME, encodeFilter, "timestamp", "desc", 10,null);

        ArrayList al = new ArrayList();
        int limit = debugDataReqDTO.getReqRespCtx().getLimit();
        int  size = debugData.size();

        if(size < limit)
         limit = size;

        for(int i = 0 ; i< limit;i++){

            JSONObject debugDataObj = new JSONObject();
            JSONObject obj = (JSONObject)debugData.get(i);
            debugDataObj.put("timestamp",obj.get("timestamp"));
            debugDataObj.put("requestTime",obj.get("requestHitTiming"));
            debugDataObj.put("responseTime", obj.get("ResponseGetTimming"));
            // requestId must come back as a Long, matching the long written by the save methods;
            // any other numeric type makes this cast throw.
            long requestId = (Long)obj.get("requestId");
            debugDataObj.put("requestId", Long.toString(requestId));
            al.add(debugDataObj);
        }
        return al;
    }

    public static JSONArray getDataByRequsetId(DebugDataRequestDTO debugDataReqDTO){

        String componentName = debugDataReqDTO.getReqRespCtx().getComponentName();
        String componentType = debugDataReqDTO.getReqRespCtx().getComponentType();
        String reqId =  debugDataReqDTO.getReqRespCtx().getRequestId();
        // The id is parsed to a long so it matches the numeric requestId stored by the save
        // methods; a non-numeric id throws NumberFormatException to the caller. Component name and
        // type join the filter only when non-empty.
        long requestId = Long.parseLong(reqId);
        JSONObject filterObj = new JSONObject();
        if(componentName!= null && !componentName.equals(""))
        filterObj.put("componentName", componentName);
        if(componentType != null && !componentType.equals(""))
        filterObj.put("componentType", componentType);
        filterObj.put("requestId",requestId);
        String encodeFilter = filterObj.toJSONString();
        System.out.println("filter object is:-"+encodeFilter);

       return  ddcrudRepository.findByFilter(DEBUG_DUMP_COLLECTION_NAME, encodeFilter, null);
    }
}
