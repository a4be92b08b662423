package com.dorrerio.webreport.utility;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.BucketConfig;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DataSourceCtx;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettings;
import com.dorrerio.web.utils.DataUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.ChartOption;
import com.dorrerio.webreport.dto.CommonOption;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.Reports.ReportUtils;

public class ReportDataUtility {

  private final static Logger logger = LogManager.getLogger(ReportDataUtility.class);
  
  /**
   * Used only for debug logging of the request context, which is why generateDataFromTSDB is an
   * instance method.
   */
  private GsonBuilder gsonBuilder = new GsonBuilder();

  /**
   * Holds parallel per-metric settings, where the same index across the arrays and the list
   * describes one metric. The constructor stores the arrays as given and the getters return those
   * same instances.
   */
  public static class MetricConfigArrays 
  {
      private final int[] graphIdArr;
      private final int[] groupIdArr;
      private final List<String> dataTypeList;
      private final String[] reportSetNameArr;

      public MetricConfigArrays(int[] graphIdArr, int[] groupIdArr, List<String> dataTypeList,String[] reportSetNameArr) {
          this.graphIdArr = graphIdArr;
          this.groupIdArr = groupIdArr;
          this.dataTypeList = dataTypeList;
          this.reportSetNameArr =reportSetNameArr;
      }
      public String[] getReportSetNameArr() {
  		return reportSetNameArr;
  	}
      public int[] getGraphIdArr() {
          return graphIdArr;
      }

      public int[] getGroupIdArr() {
          return groupIdArr;
      }

      public List<String> getDataTypeList() {
          return dataTypeList;
      }
  }
   /**
    * Builds compare rows for KPI or engine health metrics, one value column per compare
    * measurement, and writes them to kpiData.json or engineHealthData.json under jsonFilePath.
    * When isChartEnable is set, it also builds one chart per metric. Errors are logged, never
    * thrown.
    */
   public static void getCompareDataForEngineHealth(List<GroupResponseDTO> groupResponseDTOList,ReportGenerationRequestDTO rptGenReqDTO, String jsonFilePath,String summType, String metricJsonPath, boolean isChartEnable) {
        try {
        		
        		// summType must not be null. "kpiMetric" selects the KPI config and output file,
        		// and any other value selects engine health.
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
            // The loop counter g is 1-based so that it can also number the value columns written
            // below.
            for(int g = 1; g <= arrCompareMsrInfo.length; g++){
                    msrNames.add(rptGenReqDTO.getCompare().getMsrInfo()[g - 1].getMsrName());
            }
            int tr = rptGenReqDTO.getBasic().getTr();
            Duration dur = null;
            Map<String, ObjectNode> rowGroupMap = new LinkedHashMap<>();
            // graphIdArr, groupIdArr and dataTypeList are read with the same index i, so the last
            // two must be at least as long as groupIdArr.
            for (int i = 0; i < groupIdArr.length; i++) {
                    List<DataResponseDTO> dataResponseDTOList = new ArrayList<DataResponseDTO>();
                    List<ReportSetParsedInfo> perChartInfoList = new ArrayList<ReportSetParsedInfo>();
                    for (int g = 1; g <= arrCompareMsrInfo.length; g++) {                        
                    	// A tr of -1 keeps whatever tr the previous measurement used, starting
                    	// from the basic tr, because tr is not reset inside this loop.
                    	if(arrCompareMsrInfo[g - 1].getTr() != -1){
		                       tr = arrCompareMsrInfo[g - 1].getTr();
                    	}
                        dur = arrCompareMsrInfo[g - 1].getDuration();
                        // groupResponseDTOList is indexed in parallel with the compare
                        // measurements and must have at least as many entries.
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
                        	// Only the first frequency entry of the response is used.
                        	resData = ((ResponseGraphData)dataResponseDTO.getGrpData().getMFrequency().get(0)).getData();
	                        try{
	                        	for(int j = 0; j < resData.size(); j++){
	                                if(resData.get(j).getMeasure().getMetricId() == graphIdArr[i]){
	                                        vecNames = ((SubjectTags)resData.get(j).getSubject().getTags().get(0)).getsName();
	                                break;
	                                }
	                                }
                          	// This is the second fetch, filtered to the vector found above. If no
                          	// data entry matched the graph ID, vecNames stays null and this
                          	// repeats the first request.
                          	dataResponseDTO1 = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i],0, groupResponseDTO,null, vecNames,tr,dur, rptGenReqDTO.getCctx());
                            if(dataResponseDTO1!= null && dataResponseDTO1.getGrpData()!= null && dataResponseDTO1.getGrpData().getMFrequency()!=null){                           	
                            	dataResponseDTOList.add(dataResponseDTO1);
                            	Map<String, Object> enginHealthDataMap = new LinkedHashMap<String, Object>();
	                            // Only avg, min, max, count and last are recognised. Any other
	                            // data type leaves the map empty, so no row or value is written
	                            // for this metric.
	                            if(dataTypeList.get(i).equals("avg")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("avg", ((ResponseMetricData)((ResponseGraphData)dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0)).getSummary().getAvg());
	                            }else if(dataTypeList.get(i).equals("min")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("min", ((ResponseMetricData)((ResponseGraphData)dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0)).getSummary().getMin());
	                            }else if(dataTypeList.get(i).equals("max")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("max",((ResponseMetricData)((ResponseGraphData)dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0)).getSummary().getMax());
	                            }else if(dataTypeList.get(i).equals("count")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("count",((ResponseMetricData)((ResponseGraphData)dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0)).getSummary().getCount());
	                            }else if(dataTypeList.get(i).equals("last")){
		                                enginHealthDataMap = new LinkedHashMap<String, Object>();
		                                enginHealthDataMap.put("last", ((ResponseMetricData)((ResponseGraphData)dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0)).getSummary().getLastSample());
	                            }
		
		                            // The row name comes from the first data entry of the filtered
		                            // response.
		                            metricName = ((ResponseMetricData)((ResponseGraphData)dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0)).getMeasure().getMetric();
		                            for( Map.Entry<String, Object> entry : enginHealthDataMap.entrySet()) {
		                                // Rows are keyed by metric name, so the same metric from
		                                // different measurements is merged into one row. Index is
		                                // the row's position in jsonNodes when it was first
		                                // created.
		                                ObjectNode node = rowGroupMap.get(metricName);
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
		                                // Values go into columns val1, val2, ... in measurement
		                                // order, matching the positions in msrName. A measurement
		                                // that yields nothing leaves its column absent from the
		                                // row.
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
                    if(isChartEnable){
                    	// groupResponseDTO here is the one from the last measurement of the inner
                    	// loop.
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
	  * Fetches data for every parsed report set in parallel and returns the responses keyed by
	  * name and index. Returns null if setup fails or the wait is interrupted.
	  */
	 public HashMap<String, DataResponseDTO> generateDataFromTSDB(ReportParsedMetricOptionDTO rptParMetOptDTO, Cctx cctx, Filter filter, Duration dur,int tr,int rType, String nonBusinessHoursId, String zoneId)
	 {
		
		 try
		 {
			 // The pool has one thread per report set. An empty list makes newFixedThreadPool
			 // throw, and the outer catch then returns null.
			 ExecutorService executor = Executors.newFixedThreadPool(rptParMetOptDTO.getReportSetParsedInfoList().size());		 
			 CompletableFuture<?>[] cfs = new CompletableFuture[rptParMetOptDTO.getReportSetParsedInfoList().size()];
			 
			 final HashMap<String, DataResponseDTO> responseObjMap = new HashMap<String, DataResponseDTO>();
			 for(int i = 0; i < rptParMetOptDTO.getReportSetParsedInfoList().size(); i++)
			 {
				 final ReportSetParsedInfo reportSetInfoDTO = (ReportSetParsedInfo) rptParMetOptDTO.getReportSetParsedInfoList().get(i);
				 if(reportSetInfoDTO != null && reportSetInfoDTO.getComOpt().getgCtx() != null)
				 {
					 //Filter
					 Filter filterRptSetWise = null;
					 // Filter precedence is the argument first, then the parsed option's filter,
					 // then the widget's data context filter.
					 if(filter != null){
						 filterRptSetWise = filter;
					 }else if(rptParMetOptDTO.getFt() != null){
						 filterRptSetWise = rptParMetOptDTO.getFt();
					 }else if(reportSetInfoDTO.getWidgetOpt() != null){
						 filterRptSetWise = reportSetInfoDTO.getWidgetOpt().getDataCtx().getFt();
					 }
					 
					 DataContext dctx = null;
					 BucketConfig nonBusinessHours = null;
					 // The non-business hours bucket is computed again for each report set from
					 // the same inputs.
					 if(nonBusinessHoursId != null){
						 nonBusinessHours = getNonBusinessHoursBasedOnId(dur, nonBusinessHoursId, zoneId);
				   		 logger.debug("nonBusinessHours for time series : {}  ",nonBusinessHours);
					 }

					 if(reportSetInfoDTO.getWidgetOpt() != null){
       
	   					 dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, reportSetInfoDTO.getWidgetOpt().getDataCtx().getMetricDataFilter(), nonBusinessHours);
        
					 }else{
			
						 dctx = createDataContext(reportSetInfoDTO.getComOpt().getgCtx(), filterRptSetWise, null, nonBusinessHours);
       
					 }

		   			 // dur is shared by every report set and changed in place. The first set that
		   			 // sees a non-positive end time resolves start and end from the preset, and
		   			 // later sets reuse those values.
		   			 if(dur.getEt() <= 0){
		   				 long[]  arr = GlobalTimebarUtils.getTimeForGlobalTimebar(dur.getPreset());
		   				 logger.debug("Duration for Performance Stats {} ",dur);
		   				 logger.debug("End Time is 0 in duration hence getting time for selected preset new st and et is {} ",Arrays.toString(arr));
		   				 dur.setSt(arr[1]);
		   				 dur.setEt(arr[2]);
		   			}
       
					 //set dataType
		   			 int [] dataType = null;
		   			 // Hierarchical reports always request data type 0, whatever the report set's
		   			 // gType is.
		   			 if (rType == ReportUtils.HIERARCHICAL_REPORT)
		   				 dataType = getDtypeArr(0, filterRptSetWise, nonBusinessHours);
		   			 else
		   				 dataType = getDtypeArr(reportSetInfoDTO.getComOpt().getgType(), filterRptSetWise, nonBusinessHours);

					 DataContextRequestDTO tsdbCtx = createDataContextRequestDTO(cctx, dur, dataType, tr, dctx);
		   	 		
		   			// A unit mask of 0 means the header carries none, so the RES_TIME_UNIT keyword
		   			// is used instead. Its default "auto" maps to mask 0.
		   			if(HTTPHeaderInfo.getUnitMask() == 0){

		   				String resTimeUnit = DashboardConfigProperties.getKeyWordValue("RES_TIME_UNIT", "auto");
		   				getUnitMaskInShortLabel(getUnitMaskInShort(resTimeUnit));
		   				tsdbCtx.setUnitMask(getUnitMaskInShort(resTimeUnit));
		   				
		   			}else{
			    						                     
		   				getUnitMaskInShortLabel(tsdbCtx.getUnitMask());
		   				CommonUtility.setUnitMask(tsdbCtx);
		   			}
					 
					 cfs[i] = CompletableFuture.supplyAsync(()-> {
						 boolean fromReport = false;
  				   		 try {
  				   			 
  				   			 final long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
  				   			 DashboardWidgetSettings settings = null;
  				   			 if(reportSetInfoDTO.getWidgetOpt() != null){
         
  				   				 settings = reportSetInfoDTO.getWidgetOpt().getSettings();
  				   			 }
  				   			 DataResponseDTO responseObj = null; 
  				   			// A non-empty NF widget query is served through the NF path.
  				   			// Everything else goes to TSDB and marks fromReport.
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
  				   			 		// The key is the report set name and index joined by an
  				   			 		// underscore, for example "CPU_3". The same name and index
  				   			 		// overwrite an earlier entry.
  				   			 		responseObjMap.put(reportSetInfoDTO.getComOpt().getName() + "_" + reportSetInfoDTO.getComOpt().getIdx(), responseObj);
  				   				}
  				   			 	// Tomcat response time is recorded only for the NF path. The TSDB
  				   			 	// path clears its response time instead.
  				   			 	if(!fromReport){
	  				   				 CommonUtility.setTomcatResponseTime(startTime, responseObj);
	  				   			}
  				   		} catch (Exception e1) {
  				   			logger.error("Error in getting data response from TSDB  " , e1);
  				   		}
  				   		// Failures inside the task are logged and still return true. A failed
  				   		// report set therefore shows up only as a missing key in the returned map.
  				   		return true;
  				   	 }, executor).exceptionally(exception -> false);  
				 }else{
	   				logger.error("reportSetInfoDTO is null");
	   				// skipped report sets still need a completed future for allOf
	   				cfs[i] = CompletableFuture.completedFuture(false);
				 }				 			 				  		
			 }
			 
			 CompletableFuture<Void> completableFuture = CompletableFuture.allOf(cfs);
			 try {
				 // wait until all the threads are execution is complete
				 completableFuture.get();
			 	}catch (ExecutionException e) {
				 logger.error("Error in getting data from completable future object: ", e);
				 return responseObjMap;
			 }catch(InterruptedException e) {
				 // The IOException is caught by the outer catch below, so an interrupted wait
				 // makes the method return null after the finally block shuts the pool down.
				 throw new IOException(e.getMessage());
			 }finally {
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

      short defultTimeUnitMask = 0;
      if (resTimeUnit.equalsIgnoreCase("sec"))
        defultTimeUnitMask = 1;
      else if (resTimeUnit.equalsIgnoreCase("msec") || resTimeUnit.equalsIgnoreCase("ms"))
        defultTimeUnitMask = 2;
      return defultTimeUnitMask;
    }
}
