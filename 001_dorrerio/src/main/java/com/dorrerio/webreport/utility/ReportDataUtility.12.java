package com.dorrerio.webreport.utility;

import com.dorrerio.gui.server.webreports.utils.ReportGraphUtils;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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
  private static int decimalValFormKeyword = 3;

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
      // A non-integer "numberOfDecimal" throws here, and the catch at the end logs it and writes
      // no file.
      int decimalPoint = Integer.parseInt(noOfDec);
      // This overwrites a static field shared by every caller, so the last call's decimal setting
      // wins.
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
        // A tr of -1 keeps the tr used for the previous entry, not the basic request's tr.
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
              vecNames.add(resData.get(i).getSubject().getTags().get(0).getsName());
            } else {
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
      // Only the int copy is sorted, so percentile values are written in ascending order while
      // arrPer keeps the configured order.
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

      // Transactions are the outer loop, so each transaction's rows for all measurements sit next
      // to each other.
      for (int i = 0; i < vecNames.size(); i++) {
        for (int g = 0; g < arrCompareMsrInfo.length; g++) {
          // Every statistic is reset per measurement so no row carries values from the previous
          // one.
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
          // When no summary comes back, completed stays 0 for this row.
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
            // Rates scale the average per-second value, e.g. 2.5/s gives 9000 per hour and 216000
            // per day.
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
            // Failure percent is (completed - success) / completed * 100, e.g. 200 completed and
            // 190 successful give 5.0. With 0 completed this is double division, so it yields NaN
            // or infinity rather than throwing.
            double subtractRes = (totalCompletedTransaction - success) / totalCompletedTransaction;
            failurePct = subtractRes * 100;
            failureCount = totalCompletedTransaction - success;
            totalTransactionSumfailure += failureCount;
            failurePctTotal += failurePct;
          }

          // below query is for to get average time value
          resDTO = getTsdbResponseDataForHTMLForCompare(ReportUtils.TRANSACTION_STATS_GROUP_ID, ReportUtils.TRANSACTION_TIME_GRAPH_ID, 0, groupResponseDTO, hirerchicalMetaData, vecName, tr, dur, rptGenReqDTO.getCctx());
          // This repeats the completed-count query and reads min, avg, max and stdDev from it.
          graphStats = getSummaryDataForTransaction(resDTO);
          if (graphStats != null) {
            // Both branches format avg, min and max the same way; only stdDev is multiplied by
            // 1000 when the unit is not milliseconds.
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
                // The percentile array is indexed by percentile minus one, so percentile 50 reads
                // index 49; every configured percentile must lie between 1 and the array length,
                // or the outer catch ends the report.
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
            // One "-" is written per percentile when there is no data, so every row keeps the same
            // column count.
            for (int j = 0; j < arrayPer.length; j++) {
              if (j == arrayPer.length - 1) {
                percentileData = percentileData + "-";
              } else {
                percentileData = percentileData + "-" + seperator;
              }
            }
          }
          if (vecName != null) {
            // The shared prefix is removed so the report shows the shorter transaction name.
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
      // The table has a fixed width, and rows with fewer fields are padded with empty strings.
      transData = new String[vecData.size()][11 + arrPer.length];
      for (int i = 0; i < vecData.size(); i++) {
        // Splitting is on "|", so a name containing "|" would shift every later column.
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
      // These keys pair with the row fields by position.
      String[] columnKeys = new String[]{"trans", "compl", "cps", "ph", "pd", "fc", "fpct", "avgT", "minT", "maxT", "stdDev"};

      // Add dynamic keys for percentile data (e.g., "P50", "P80")
      for (String percentile : arrPer) {
        // One key per configured percentile, e.g. "95" becomes "P95", in configured order.
        columnKeys = Arrays.copyOf(columnKeys, columnKeys.length + 1);
        columnKeys[columnKeys.length - 1] = "P" + percentile;
      }

      // Convert the table data to JSON
      List<Map<String, String>> jsonData = new ArrayList<>();
      Map<String, Integer> baseTransIndexMap = new HashMap<>();
      int currentIndex = 0;
      for (int i = 0; i < transData.length; i++) {
        String[] row = transData[i];
        // Rows whose name starts with "Total" are left out of the JSON.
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
        // rowIndex is handed out from 0 in first-seen order, so all measurement rows of one
        // transaction carry the same index.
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
}
