package com.dorrerio.webreport.utility;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.ChartOption;
import com.dorrerio.webreport.dto.CommonOption;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import pac1.Bean.Reports.ReportUtils;

public class ReportDataUtility {
    private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);

    /**
     * Holds arrays from the metric config in which entries at the same index describe one metric.
     * The getters return the held arrays and list themselves.
     */
    public static class MetricConfigArrays {
        private final int[] graphIdArr;
        private final int[] groupIdArr;
        private final List<String> dataTypeList;
        private final String[] reportSetNameArr;

        public MetricConfigArrays(int[] graphIdArr, int[] groupIdArr, List<String> dataTypeList, String[] reportSetNameArr) {
            this.graphIdArr = graphIdArr;
            this.groupIdArr = groupIdArr;
            this.dataTypeList = dataTypeList;
            this.reportSetNameArr = reportSetNameArr;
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
     * Builds one compare chart per configured metric and vector name, with one series per compare
     * measurement. Only "Transaction" gets the metric file name appended; any other summType uses
     * metricJsonPath as given.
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
            Map<String, ArrayList<DataResponseDTO>> subMapWithDataList = new LinkedHashMap<>();

            // Only the first entry's groups are searched. An empty list throws here, and the outer
            // catch logs it and produces nothing.
            groupResponseDTO = groupResponseDTOList.get(0); //  As same group is common for all test runs so no loop required
            // Find the transaction stats group to extract its hierarchical metadata
            for (int i = 0; i < groupResponseDTO.getGroup().size(); i++) {
                // The first group with the transaction stats id wins. If none has it,
                // hirerchicalMetaData stays null for every query below.
                if (((GroupDescriptionCtx) groupResponseDTO.getGroup().get(i)).getMgId() == ReportUtils.TRANSACTION_STATS_GROUP_ID) {
                    groupDescriptionCtx = (GroupDescriptionCtx) groupResponseDTO.getGroup().get(i);
                    break;
                }

            }
            String hirerchicalMetaData = null;
            if (groupDescriptionCtx != null && groupDescriptionCtx.getHierarchicalComponent() != null) {
                hirerchicalMetaData = groupDescriptionCtx.getHierarchicalComponent();
            }

            int tr = rptGenReqDTO.getBasic().getTr();
            Duration dur = null;
            CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();

            // graphIdArr and reportSetName are read at the same index i as groupIdArr, so they
            // must be at least as long.
            for (int i = 0; i < groupIdArr.length; i++) {
                DataResponseDTO dataResponseDTO = null;
                List<ResponseMetricData> resData = new ArrayList<>();
                List<ReportSetParsedInfo> perChartInfoList = new ArrayList<>();
                // g runs from 1 and indexes with g - 1. groupResponseDTOList needs at least as
                // many entries as msrInfo, or the outer catch ends all remaining metrics.
                for (int g = 1; g <= arrCompareMsrInfo.length; g++) {
                    // A tr of -1 keeps the value from the previous measurement, not the basic one,
                    // so a -1 after an entry with its own tr reuses that entry's tr.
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

                    dataResponseDTO = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, hirerchicalMetaData, null, tr, dur, rptGenReqDTO.getCctx());
                    String vecNames = null;
                    if (dataResponseDTO != null && dataResponseDTO.getGrpData() != null && dataResponseDTO.getGrpData().getMFrequency() != null) {

                        // Get data for each vectorName and store in the map
                        resData = ((ResponseGraphData) dataResponseDTO.getGrpData().getMFrequency().get(0)).getData();
                        for (int j = 0; j < resData.size(); j++) {
                            // Names containing "Overall" and all other names follow the same
                            // steps: each gets its own query by that name, appended to its list.
                            if (((SubjectTags) resData.get(j).getSubject().getTags().get(0)).getsName().contains("Overall")) {
                                vecNames = ((SubjectTags) resData.get(j).getSubject().getTags().get(0)).getsName();
                                dataResponseDTO1 = getTsdbResponseDataForHTMLForCompare(groupIdArr[i], graphIdArr[i], 0, groupResponseDTO, hirerchicalMetaData, vecNames, tr, dur, rptGenReqDTO.getCctx());
                                // Get or create the list of DataResponseDTOs for the current vectorName
                                ArrayList<DataResponseDTO> dataResponseDTOs = subMapWithDataList.get(vecNames);
                                if (dataResponseDTOs == null) {
                                    dataResponseDTOs = new ArrayList<>();
                                    subMapWithDataList.put(vecNames, dataResponseDTOs);  // Add the new vectorName to the map
                                }
                                dataResponseDTOs.add(dataResponseDTO1);  // Add the DataResponseDTO to the list for this vectorName
                            } else {
                                vecNames = ((SubjectTags) resData.get(j).getSubject().getTags().get(0)).getsName();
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
                    if (dataResponseDTO1 == null || (dataResponseDTO1 != null && dataResponseDTO1.getGrpData() == null) || (dataResponseDTO1 != null && dataResponseDTO1.getGrpData().getMFrequency() == null)) {
                        logger.error("createRptTmpObjDataForPerSummForOverView group : {} , graph ID : {} ", groupIdArr[i], graphIdArr[i]);
                        logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO1);
                    }
                }
                int vecIndex = 0;  // Initialize a counter to keep track of the vectorName index

                // Iterate over each vectorName in the subMap
                for (Map.Entry<String, ArrayList<DataResponseDTO>> entry : subMapWithDataList.entrySet()) {
                    ArrayList<DataResponseDTO> dataResponseDTOList = entry.getValue();  // Get the corresponding list of DataResponseDTOs

                    // Send the corresponding dataResponseDTOList and vecIndex to createDTOForHtml
                    createDTOForHtml(groupResponseDTO, rptGenReqDTO, perChartInfoList, dataResponseDTOList, jsonFilePath, summType, i, vecIndex);
                    vecIndex++;  // Increment vectorName index for the next iteration
                }

                // The map is shared by all metrics, so it must be emptied or the next metric would
                // chart this metric's series again.
                subMapWithDataList.clear();  // Clear the map for the next metric
            }
        } catch (Exception e) {
            logger.error("Error in making compare charts for performance tabs", e);
        }
    }

  /**
   * "kpiMetric" selects KPIMetric.json and kpiData.json; any other summType selects the engine
   * health files. A null summType throws and is only logged.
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

        // Always uses the first group response, since this tab has no compare measurements.
        groupResponseDTO = groupResponseDTOList.get(0); //  As same group is common for all test runs so no loop required

        perChartInfo = new ReportSetParsedInfo();
        ChartOption chartOpt = new ChartOption();

        chartOpt.setLegendPosition("center");
        chartOpt.setShwLegend(true);

        perChartInfo.setChartOpt(chartOpt);
        CommonOption comOpt = new CommonOption();
        comOpt.setcType(ReportUtils.NORMAL_PERCENTILE_LINE);
        int filter[] = {6};
        // Uses the basic tr and preset duration, unlike the compare path, which takes them from
        // each measurement.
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
          resData = ((ResponseGraphData) dataResponseDTO.getGrpData().getMFrequency().get(0)).getData();
          try {
            for (int j = 0; j < resData.size(); j++) {
              // Takes the first series whose metric id equals the graph id. If none matches,
              // vecNames stays null and the next query runs without a vector name.
              if (resData.get(j).getMeasure().getMetricId() == graphIdArr[i]) {

                vecNames = ((SubjectTags) resData.get(j).getSubject().getTags().get(0)).getsName();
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
              // This continue moves on to the next metric, so no chart is built for this metric
              // even when isChartEnabled is true.
              continue;
            } else {

              dataResponseDTOList.add(dataResponseDTO1);
              ObjectNode node = null;
              Map<String, Object> enginHealthDataMap = new LinkedHashMap<>();
              // dataTypeList is indexed in step with groupIdArr. A type other than these five
              // leaves the map empty, so no row is written for this metric, but its chart is still
              // built.
              if (dataTypeList.get(i).equals("avg")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("avg",
                    ((ResponseMetricData) ((ResponseGraphData) dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0))
                        .getSummary().getAvg());
              } else if (dataTypeList.get(i).equals("min")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("min",
                    ((ResponseMetricData) ((ResponseGraphData) dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0))
                        .getSummary().getMin());
              } else if (dataTypeList.get(i).equals("max")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("max",
                    ((ResponseMetricData) ((ResponseGraphData) dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0))
                        .getSummary().getMax());
              } else if (dataTypeList.get(i).equals("count")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("count",
                    ((ResponseMetricData) ((ResponseGraphData) dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0))
                        .getSummary().getCount());
              } else if (dataTypeList.get(i).equals("last")) {
                enginHealthDataMap = new LinkedHashMap<>();
                enginHealthDataMap.put("last",
                    ((ResponseMetricData) ((ResponseGraphData) dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0))
                        .getSummary().getLastSample());
              }

              String metricName =
                  ((ResponseMetricData) ((ResponseGraphData) dataResponseDTO1.getGrpData().getMFrequency().get(0)).getData().get(0))
                      .getMeasure().getMetric();
              for (Map.Entry<String, Object> entry : enginHealthDataMap.entrySet()) {
                node = mapper.createObjectNode();
                node.put("val", mapper.valueToTree(entry.getValue()));
                node.put("comment", "Add Comment");
                node.put("rowGroup", metricName);
                // index is the node's position in jsonNodes, so it counts from 0 across all
                // metrics; the third row written gets index 2.
                node.put("index", jsonNodes.size());
                node.put("name", metricName);
                jsonNodes.add(node);
              }
            }
          } catch (Exception e) {
            logger.error("Error in making kpi data", e);
          }
        } else {
          // When the first query returns nothing, no row is written, but the chart below is still
          // built with an empty list.
          logger.error("createRptTmpObjDataForPerSummForOverView graph data and mFrequency : {}", dataResponseDTO);
        }

        //  No need to make chart data for report if chart is not enabled
        if (isChartEnabled) createDTOForHtml(groupResponseDTO, rptGenReqDTO, perChartInfoList, dataResponseDTOList, jsonFilePath, summType, i, -1);
      }

      // The file is written once, after all metrics. An exception before this point means no file
      // is written at all.
      String fileName = null;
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

} // end of the class
