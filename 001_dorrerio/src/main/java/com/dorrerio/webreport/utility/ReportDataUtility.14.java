package com.dorrerio.webreport.utility;
import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class ReportDataUtility {

  private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);

  /** The decimal val form keyword. */
	private static int decimalValFormKeyword = 3;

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
    try {
      if (ReportUtility.debugLevel>0) 
        logger.error("getSessionsDataForPerformanceSummary method called...");
      
      DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      // A non-numeric value throws here and is handled by the catch at the end, so no file is
      // written.
      int decimalPoint = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0"));
      // Stored in a static field, so each call overwrites the precision seen by every other user
      // of this class.
      decimalValFormKeyword = decimalPoint;
      List<String> vecNames = new ArrayList<>();

      // every group has to contain the session group
      for (GroupResponseDTO groupResponse : groupResponseDTOList) {
        // If any group lacks the session group, the method returns before writing
        // sessionData.json.
        if (!groupIdExist(ReportUtils.SESSION_GROUP_ID, groupResponse)) {
          logger.error("getSessionsDataForPerformanceSummary test run not having any session group.");
          return;
        }
      }

      if (vecNames.isEmpty())
        logger.error("getSessionsDataForPerformanceSummary vecNames is null, test run not having any session going for overall session.");

      // The percentile list comes from configuration as comma-separated integers and defaults to
      // 50, 80, 90, 95 and 99.
      String[] arrPer = rptUtilsBean.split(Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99"), ","); // default percentile
      int[] arrayPer = rptUtilsBean.strArrayToIntArray(arrPer);
      // Sorting keeps the Per columns in ascending order and in the same order as the values
      // appended to each row.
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
      // An empty vecNames still runs the loop once, with vecName set to "NA".
      int looToItre = vecNames.isEmpty() ? 1 : vecNames.size();

      int tr = rptGenReqDTO.getBasic().getTr();
      Duration dur = null;

      int[] graphIds = {	ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, 
        ReportUtils.SESSION_COMPLETED_PER_MINTUE_GRAPH_ID, 
        ReportUtils.SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID};

      for (int i = 0; i < looToItre; i++) { // for vector

        // Only the first group response is queried, whatever the size of the list.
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

            // A tr of -1 keeps the current value. An override carries over to later measurements
            // whose tr is -1, because tr is not reset per measurement.
            if(arrCompareMsrInfo[j - 1].getTr() != -1) 
              tr = (int)arrCompareMsrInfo[j - 1].getTr();

            dur = arrCompareMsrInfo[j - 1].getDuration();

            for (int k = 0; k < graphIds.length; k++) {

              resDTOs[k] = getTsdbResponseDataForHTMLForCompare(ReportUtils.SESSION_GROUP_ID, graphIds[k], 0, groupResponse, null, null, tr, dur, rptGenReqDTO.getCctx());

            }// For Graph End

            if(resDTOs[0].getGrpData() != null || resDTOs[1].getGrpData() != null || resDTOs[2].getGrpData() != null) {  

                dataList = ((ResponseGraphData)resDTOs[0].getGrpData().getMFrequency().get(0)).getData();
                for (int ind = 0; ind < dataList.size(); ind++) {
                  // Rows from the three graphs are matched only by position ind, so every response
                  // must list its subjects in the same order.
                  vecName = ((SubjectTags)dataList.get(ind).getSubject().getTags().get(0)).getsName();

                  avg = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getAvg(), decimalPoint);
                  min = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMin(), decimalPoint);
                  max = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMax(), decimalPoint);
                  stdDev = dataList.get(ind).getSummary().getStdDev();
                  completed  = dataList.get(ind).getSummary().getCount();
                  // The middle graph reports a per-minute average. Dividing by 60 gives per second
                  // and multiplying by 60 gives per hour, so 120 per minute becomes 2 per second,
                  // 7200 per hour and 172800 per day.
                  completedPerSec  = ((ResponseMetricData) ((ResponseGraphData)resDTOs[1].getGrpData().getMFrequency().get(0)).getData().get(ind)).getSummary().getAvg()/60;
                  perHour = ((ResponseMetricData)((ResponseGraphData)resDTOs[1].getGrpData().getMFrequency().get(0)).getData().get(ind)).getSummary().getAvg() * 60;
                  perDay = perHour * 24;
                  failureCount = ((ResponseMetricData)((ResponseGraphData)resDTOs[2].getGrpData().getMFrequency().get(0)).getData().get(ind)).getSummary().getCount();
                  // With completed at 0 this double division gives NaN or Infinity rather than
                  // throwing. For example, 5 failures out of 200 gives 2.5.
                  failurePct = (failureCount/completed)*100;
                  ///CODE FOR PERCENTILE 
                  DataResponseDTO percentileResDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, 1, groupResponse, null, null, tr,dur,rptGenReqDTO.getCctx());
                  if(percentileResDTO != null && percentileResDTO.getGrpData() != null) {
                    double percentileGraphData[]  = ((ResponseMetricData)((ResponseGraphData)percentileResDTO.getGrpData().getMFrequency().get(0)).getData().get(ind)).getPercentile();            
                    percentileDataStr = new StringBuilder();
                    if(percentileGraphData != null) {
                      for(int p : arrayPer) {
                        // Percentile p is read from index p - 1, so the default 99 reads index 98.
                        // A configured value of 0, or one above the array length, throws and ends
                        // the method through the catch below without writing the file.
                        double graphData  = GraphNameUtils.getFormattedDoubleValue(percentileGraphData[p-1], decimalPoint);
                        // Empty or NaN samples, and this exact value, are written as 0 so each
                        // percentile column still holds a number.
                        graphData = (!TimeBasedDataUtils.isEmptyORNaNSample(graphData) && graphData != -1.23456789E08 && !isReportEmptyORNaNSample(graphData)) ? graphData : 0;
                        percentileDataStr.append(graphData).append(separator);
                      }
                    }else {
                      // With no percentile array, each percentile column gets "-". For five
                      // percentiles this is "-|-|-|-|-" plus a trailing separator that the next
                      // check removes.
                      percentileDataStr.append(String.join(separator, Collections.nCopies(arrayPer.length, "-"))).append(separator);
                    }  
                    // Remove last '|' 
                    if (percentileDataStr.length() > 0 && percentileDataStr.charAt(percentileDataStr.length() - 1) == '|') 
                      percentileDataStr.setLength(percentileDataStr.length() - 1);
                  }

                  // Any of these subject names is written as the overall row, labelled "Overall"
                  // plus the measurement name, and it is not added to count.
                  if (vecName.equals("NA") || vecName.equalsIgnoreCase("PerfTest>Controller>Overall") || vecName.equalsIgnoreCase("PerfTest>Overall") || vecName.equalsIgnoreCase("PerfTest") || vecName.equalsIgnoreCase("PerfTest>Controller>Overall>Overall")) {
                    // Here we are adding overall row
                    strBuilder.append("Overall" + " " + msrname).append(separator).append(completed).append(separator).append(completedPerSec).append(separator)
                    .append(perHour).append(separator).append(perDay).append(separator).append(failureCount).append(separator).append(failurePct).append(separator)
                    .append(avg).append(separator).append(min).append(separator).append(max).append(separator).append(stdDev).append(separator).append(percentileDataStr).append("\n");

                    // Average weighted by completed count, so larger subjects count for more in
                    // avgTotalForTraRpt.
                    avgTotalForTraRpt += avg * completed;
                    minTotal = Math.min(minTotal, min);
                    maxTotal = Math.max(maxTotal, max);

                    // The overall totals are assigned, not summed, so when several overall rows
                    // appear the last one wins.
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
          for (int k = 0; k < graphIds.length; k++) { //To data for the graph types, for the vectors of same graph type
      
            resDTOs[k] = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.SESSION_GROUP_ID, graphIds[k], 0, groupResponse, null, null);
            graphStatsArr[k] = getSummaryDataForTransaction(resDTOs[k]);
          }

          // All three responses must be present before any row is read, because each row takes
          // values from all of them.
          if (resDTOs.length > 0 && resDTOs[0] != null && resDTOs[1] != null && resDTOs[2] != null && resDTOs[0].getGrpData() != null && resDTOs[1].getGrpData() != null && resDTOs[2].getGrpData() != null) {
            

              dataList = ((ResponseGraphData)resDTOs[0].getGrpData().getMFrequency().get(0)).getData();

              for (int ind = 0; ind < dataList.size(); ind++) { // For Session

                vecName = ((SubjectTags)dataList.get(ind).getSubject().getTags().get(0)).getsName();
                avg = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getAvg(), decimalPoint);
                min = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMin(), decimalPoint);
                max = GraphNameUtils.getFormattedDoubleValue(dataList.get(ind).getSummary().getMax(), decimalPoint);
                stdDev = dataList.get(ind).getSummary().getStdDev();
                completed  = dataList.get(ind).getSummary().getCount();
                completedPerSec  = ((ResponseMetricData) ((ResponseGraphData)resDTOs[1].getGrpData().getMFrequency().get(0)).getData().get(ind)).getSummary().getAvg()/60;
                perHour = ((ResponseMetricData)((ResponseGraphData)resDTOs[1].getGrpData().getMFrequency().get(0)).getData().get(ind)).getSummary().getAvg() * 60;
                perDay = perHour * 24;
                failureCount = ((ResponseMetricData)((ResponseGraphData)resDTOs[2].getGrpData().getMFrequency().get(0)).getData().get(ind)).getSummary().getCount();
                failurePct = (failureCount/completed)*100;

                //// CODE TO CALCULATE THE PERCENTILE FOR A GRAPH

                double percentileGraphData[] = null;

                DataResponseDTO percentileResDTO = getTsdbResponseDataByGroupGraph(rptGenReqDTO, ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_RESPONSE_TIME_SECS_GRAPH_ID, 1, groupResponse, null, null);//for percentile we need data 

                if(percentileResDTO != null && percentileResDTO.getGrpData() != null && percentileResDTO.getGrpData().getMFrequency() != null 
                    && percentileResDTO.getGrpData() != null) {
                  percentileGraphData  = ((ResponseMetricData)((ResponseGraphData)percentileResDTO.getGrpData().getMFrequency().get(0)).getData().get(ind)).getPercentile(); // Stores the Percentile Value Corresponding to This Vector for Single Report 
                  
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

                // In a non-compare report the overall row is labelled only "Overall", with no
                // measurement name.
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

      vecData = ReportGraphUtils.convertStringBuilderToVector(strBuilder);
      String[][] transData = null;

      // Eleven fixed columns plus one per percentile, so five percentiles give 16 columns.
      int columnLength = 11;
      columnLength = columnLength + arrPer.length;

      transData = new String[vecData.size()][columnLength];

      for (int i = 0; i < vecData.size(); i++) {
        String[] columnName = rptUtilsBean.strToArrayData(vecData.elementAt(i), "|");
        // Rows with fewer cells than columns are padded with empty strings, so no cell is null.
        for (int j = 0; j < transData[0].length; j++)
          transData[i][j] = j < columnName.length ? columnName[j] : "";
      }

      String[] columnKeys = {"sName", "total", "CPS", "PH", "PD", "FC", "FP", "Avg", "Min", "Max", "StdDev"};

      // vecName is set before this point on every run of the loop, so a Per column key is added
      // for each percentile.
      if(vecName != null)
        for (int percentile : arrayPer) {
          columnKeys = Arrays.copyOf(columnKeys, columnKeys.length + 1);
          columnKeys[columnKeys.length - 1] = "Per" + percentile;
        }

      List<Map<String, String>> structuredData = new ArrayList<>();

      for (String[] arr : transData) {
        // Rows whose first cell starts with "Total" are left out of the JSON.
        if(arr.length > 0 && arr[0] != null && arr[0].startsWith("Total"))
          continue;
        Map<String, String> rowMap = new LinkedHashMap<>();
        for (int i = 0; i < arr.length; i++) {
          // Removes a leading "PerfTest" and one following ">" from every cell, so
          // "PerfTest>Login" becomes "Login". columnKeys and the rows have the same width because
          // both use 11 plus the number of percentiles.
          rowMap.put(columnKeys[i], arr[i].replaceFirst("^PerfTest>?", ""));  // Map each column to the corresponding key
        }
        structuredData.add(rowMap); 
      }

      String fileName = "sessionData.json";

      writeJsonToFile(jsonFilePath, fileName, structuredData);

    } catch (Exception e) {
      // Every failure is only logged, so the caller gets no sign that the file was not written.
      logger.error("getSessionsDataForPerformanceSummary Exception - ", e);
    }
  }



}
