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

public class ReportDataUtility {

    /**
     * Holds the per-chart metric settings as parallel collections; entry i of each describes one
     * chart, and the loops below index all of them by the position in the group ID array.
     */
    public static class MetricConfigArrays {
        private final int[] groupIdArr;
        private final int[] graphIdArr;
        private final List<String> dataTypeList;
        private final String[] reportSetNameArr;

        // Constructor
        public MetricConfigArrays(int[] graphIdArr, int[] groupIdArr, List<String> dataTypeList, String[] reportSetNameArr) {
            // Arguments come in the order graph IDs, then group IDs, unlike the field order. The
            // arrays are stored as given and returned by the getters without a copy.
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

    private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
    private static long[] arrTimeStamp ;
    private HashMap<Integer,GroupDescriptionCtx> metaDataAccGroupId = null;
    private HashMap<String,GroupDescriptionCtx> metaDataAccGroupName = null;
    private Map<Integer, GraphResponseDTO> metricInfoMapByMetricId = null;
    private Map<String, GraphResponseDTO> metricInfoMapByMetricName = null;
    private Map<String, GraphResponseDTO> derivedMetricInfoMapByMetricName = null;
    private GraphNames graphName = null;
    private GsonBuilder  gsonBuilder = new GsonBuilder();
    private HashMap<String, GroupDescriptionCtx> derivedGroupInfoMap = null;
    HashMap<String, DataResponseDTO> dataResponse = new HashMap<>();
    HashMap<String, DataResponseDTO> dataResponsePercentile = new HashMap<>();
    
    double transactionVal = Double.NaN; 
    private static int decimalValFormKeyword=3;
   	static String reqPattern = "/[-+]?[0-9]*\\.?[0-9]+([eE][-+]?[0-9]+)/";
	static Pattern p =Pattern.compile(reqPattern);	
    
    /**
     * Builds one chart per configured metric for the Network, Error or Session summary, using only
     * the first group response. Any exception is logged and stops the remaining charts.
     */
    public static void createRptTmpObjDataForPerSummForOverView(List<GroupResponseDTO> groupResponseDTOList,ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath,String summType,String metricJsonPath){
    	try {    		
    		// For any other summary type the path is passed on unchanged, so it must already name
    		// the metric file.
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
    		// The graph ID and report set name arrays must be at least as long as the group ID
    		// array, or indexing throws and the remaining charts are skipped.
    		for (int i = 0; i < groupIdArr.length; i++) {
    			List<DataResponseDTO> dataResponseDTOList = new ArrayList<>();
    			List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();    			
				// Always the first entry, so an empty list throws before any chart is built.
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
    			dataResponseDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO,groupIdArr[i],graphIdArr[i],0,groupResponseDTO,null,null);   
    			// get vector Name
    			String vecNames = null;
    			List<ResponseMetricData> resData = null;
    			// Only the first frequency entry is scanned. The first series whose metric ID
    			// matches the graph ID supplies the vector name, taken from its first tag.
    			if(dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null){
    				resData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData();
    				
    				for (int j = 0; j < resData.size(); j++) {
    					if(resData.get(j).getMeasure().getMetricId() == graphIdArr[i]){
    						vecNames = resData.get(j).getSubject().getTags().get(0).getsName();
    						break;
    					}
    				}
    			}
				// Second fetch narrowed to that vector. If no series matched, the vector name
				// stays null and this repeats the first query.
				dataResponseDTO1 = getTsdbResponseDataByGroupGraph(rptGenReqDTO,groupIdArr[i],graphIdArr[i],0,groupResponseDTO,null,vecNames);
    				
				dataResponseDTOList.add(dataResponseDTO1);    				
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
	 * Builds one chart per configured metric, with one series per compared measurement, in
	 * measurement order.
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

			// Starts from the request's own time range. An entry with -1 keeps the value from the
			// previous entry, because the value is not reset per entry or per metric.
			int tr = rptGenReqDTO.getBasic().getTr();
			Duration dur = null;
			CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();

			for (int i = 0; i < groupIdArr.length; i++) {
				List<DataResponseDTO> dataResponseDTOList = new ArrayList<>();
				List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();
				// The group response list must have at least as many entries as the measurement
				// info array.
				for (int g = 1; g <= arrCompareMsrInfo.length; g++) {

					if(arrCompareMsrInfo[g-1].getTr() != -1) {
						tr = arrCompareMsrInfo[g-1].getTr();
	                }
					// The duration always comes from the measurement entry, never from the preset.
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

					// Failed responses are still added, so series positions stay aligned with
					// measurements. They are only logged here.
					dataResponseDTOList.add(dataResponseDTO1);
					if (dataResponseDTO1 == null || dataResponseDTO1.getGrpData() == null || dataResponseDTO1.getGrpData().getMFrequency() == null) {
						logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ", groupIdArr[i], graphIdArr[i]);
						logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO1);
					}
				}
				
				// Runs for every metric, even when some fetches failed, and passes the group
				// response of the last measurement.
				createDTOForHtml(groupResponseDTO, rptGenReqDTO, perChartInfoList, dataResponseDTOList, jsonFilePath, summType, i, -1);
			}

		} catch (Exception e) {
			logger.error("Error in making compare charts for performance tabs", e);
		}
	}
	
	/**
	 * Builds transaction charts. It fetches every vector returned for each metric and draws them
	 * together in one chart.
	 */
	public static void createChartJsonForTransaction(List<GroupResponseDTO> groupResponseDTOList,ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath,String summType,String metricJsonPath){
    	try {    		
    		// For any other summary type the path is passed on unchanged.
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
    		// Looks up the transaction stats group in the first response. If it is absent, the
    		// hierarchy stays null and the fetches run without it.
    		for(int g=0; g<groupResponseDTO.getGroup().size(); g++){
    			if(groupResponseDTO.getGroup().get(g).getMgId() == ReportUtils.TRANSACTION_STATS_GROUP_ID){
    				groupDescriptionCtx=groupResponseDTO.getGroup().get(g);
    				break;
    			}
    		}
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
        				
        				// Both branches fetch the series by its own vector name, so each returned
        				// series adds one response to the chart.
        				for (int j = 0; j < resData.size(); j++) {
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
        				
    				// Only the last fetched response is checked. That variable is declared outside
    				// the metric loop, so when the first fetch returns no frequency data it still
    				// holds the response from an earlier metric.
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

}
