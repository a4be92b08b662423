package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.web.transaction.dto.ChartDDRDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.dto.TransactionsTableDataDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.ModuleDebugLevel;

public class TransactionsDataReqHandler {

  private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);
  TransactionsDataUtils tdUtils = new TransactionsDataUtils();
  private boolean isShowInitiated = false;
  private boolean isNetCacheApplied = false;
  private boolean isPercentileEnable = false;
  private boolean isTxGroupingEnable = false;
  /**
   * Only ever appended to here and never cleared, so names collect across calls on the same
   * instance.
   */
  ArrayList<LinkedHashMap<String, String>> unExTransDataMapList = new ArrayList<>();
  LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap = null;
  private int[] arrPctNum = null;
  /**
   * Not reset by the table builder, so a value from an earlier call blocks the first-failure
   * choice in later calls.
   */
  private String failTxName = null;
  private ChartDDRDTO chartDDRInfo = new ChartDDRDTO();
  private boolean isThinkTimeGraphAvail = false;
  private boolean isTXSuccessTimeGrphAval = false;

  /**
   * Builds the transaction table: one row per transaction name, then a final "All Transactions"
   * summary row. Each graph context carries one metric of one transaction, and several contexts
   * fill the same row. On any exception the partly filled tableData is still returned.
   */
  private TransactionsTableDataDTO createTransactionTableDataDTOForMeasurement(TransactionDetailReq tdReq, int numberOfDecimal, String txTimeUnit, String txRateUnit, ArrayList<GraphContext> transGrapCtxDTOList, String productName, String tabNameAskey, String selGenerator, String selTxForChart) {

    long startTimeOfExe = System.currentTimeMillis();
    TransactionsTableDataDTO tableData = new TransactionsTableDataDTO();
    try {
      double min = 0;
      double avg = 0;
      double max = 0;
      double stdDev = 0;
      double failurePct = 0;
      double tps = 0;
      double tpsForSuccesCal = 0;
      double tpsPct = 0;
      double completed = 0;
      double success = 0;
      double netCacheStats = 0;
      double thinkTime = 0;
      NumberFormat formatter = NumberFormat.getInstance();
      // Starts at the largest double so the first real minimum replaces it. It is reset to 0 later
      // if nothing replaced it.
      double minTotal = Double.MAX_VALUE;
      double avgTotal = 0;
      // Double.MIN_VALUE is the smallest positive double, so any positive maximum replaces it.
      double maxTotal = Double.MIN_VALUE;
      double stdDevTotal = 0;
      double failurePctTotal = 0;
      double tpsTotal = 0;
      double tpsPctTotal = 0;
      double completedTotal = 0;
      double sucessTotal = 0;
      double netCacheStatsTotal = 0;
      double thinkTimeTotal = 0;
      // Whether this graph is available decides where success comes from: the metric 7 count, or
      // the metric 3 and metric 4 path. This local hides the field of the same name.
      short txSuccessTimeGraphID = 7;
      boolean isTXSuccessTimeGrphAval = isGraphAvailInTransctionStatGroup(txSuccessTimeGraphID);
      String txfiltermode = "all";
      // The filter mode is fixed, so the column list is always built for all transactions.
      tableData.setColumnList(tdUtils.getArrayListOfTableColumns(isShowInitiated, isNetCacheApplied, arrPctNum, isTxGroupingEnable, isThinkTimeGraphAvail, txfiltermode));

      // Percentile data is fetched separately and read only when percentiles are enabled.
      DataResponseDTO completeDashboardData = getDashboardData(tdReq, transGrapCtxDTOList, new int[]{0, 6});
      DataResponseDTO percentileDashboardData = getDashboardData(tdReq, transGrapCtxDTOList, new int[]{7});
      ResponseMetricData graphStats = null;

      ArrayList<LinkedHashMap<String, Object>> transDataMapList = new ArrayList<>();
      for (int i = 0; i < transGrapCtxDTOList.size(); i++) {
        LinkedHashMap<String, Object> transactionDataMap = null;
        GraphContext graphCtx = transGrapCtxDTOList.get(i);
        if (graphCtx == null) {
          log.error("GraphContext is null. so continuing.");
          continue;
        }

        String unit = "ms";

        // A metric name containing "sec" means the source values are in seconds. Any other name is
        // treated as milliseconds.
        if (graphCtx.getMeasure().getMetric().contains("sec")) {
          unit = "sec";
        }

        // Reuses the row already built for the same transaction name, so that different metrics of
        // one transaction land in one map. If no name matches, the loop ends with a fresh empty
        // map.
        if (transDataMapList.size() != 0) {

          for (int j = 0; j < transDataMapList.size(); j++) {

            String transName = tdUtils.getVectorName(graphCtx.getSubject());
            if (transGrapCtxDTOList.size() > 1) {
              // With more than one context, only the last '>' segment is compared. Example:
              // "a>b>Login" becomes "Login".
              String[] arrTName = transName.split(">");
              transName = arrTName[arrTName.length - 1].trim();
            }
            if (transDataMapList.get(j) != null && transDataMapList.get(j).get("transactionname") != null && transDataMapList.get(j).get("transactionname").toString().trim().equals(transName)) {
              transactionDataMap = transDataMapList.get(j);
              break;
            } else {
              transactionDataMap = new LinkedHashMap<>();
              continue;
            }
          }
        } else {
          transactionDataMap = new LinkedHashMap<>();
        }

        String transName = null;
        graphStats = tdUtils.getGraphDataBasedOnGraphCtx(graphCtx, completeDashboardData);
        String vectorNameOfTx = tdUtils.getVectorName(graphCtx.getSubject());
        // Naming depends on the generator map, which must be non-null here. More than one
        // generator keeps only the last '>' segment.
        if (controllerGeneratorMap.size() > 1) {

          String[] arrTName = vectorNameOfTx.split(">");
          transName = arrTName[arrTName.length - 1].trim();

        } else {
          transName = vectorNameOfTx;
        }

        // Without summary stats the transaction gets a placeholder row of "-" under tab-suffixed
        // keys, except for the last context. It then adds nothing to any total.
        if (graphStats == null || graphStats.getSummary() == null) {

          log.debug("graphStats not available for Graph = {}", graphCtx);
          if (i < transGrapCtxDTOList.size() - 1) {

            if (isTxGroupingEnable) {

              String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
              if (txGroupName == null || txGroupName.equals("")) {
                transactionDataMap.put("txGroup", "Unknown");
              } else {
                transactionDataMap.put("txGroup", txGroupName);
              }
            } else {
              transactionDataMap.put("txGroup", "-");
            }
            transactionDataMap.put("transactionname", transName);
            transactionDataMap.put("min_" + tabNameAskey, "-");
            transactionDataMap.put("avg_" + tabNameAskey, "-");
            transactionDataMap.put("max_" + tabNameAskey, "-");
            transactionDataMap.put("std dev_" + tabNameAskey, "-");
            transactionDataMap.put("completed_" + tabNameAskey, "-");
            transactionDataMap.put("success_" + tabNameAskey, "-");
            transactionDataMap.put("failurepct_" + tabNameAskey, "-");
            transactionDataMap.put("tps_" + tabNameAskey, "-");
            transactionDataMap.put("tpspct_" + tabNameAskey, "-");
            if (isNetCacheApplied) {
              transactionDataMap.put("netcachehitspct_" + tabNameAskey, "-");
            }
            if (isThinkTimeGraphAvail) {
              transactionDataMap.put("thinktime_" + tabNameAskey, "-");
            }
          }

          // contains compares map contents, so a map equal to one already in the list is not added
          // again.
          if (transactionDataMap.size() != 0 && !transDataMapList.contains(transactionDataMap)) {
            transDataMapList.add(transactionDataMap);
          }

          continue;
        }

        if (graphCtx.getMeasure().getMetricId() == 1) {
          min = tdUtils.getTrimValue(graphStats.getSummary().getMin(), 3);
          max = tdUtils.getTrimValue(graphStats.getSummary().getMax(), 3);
          avg = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
          // A stdDev whose text form is not a valid double becomes 0 before trimming.
          stdDev = tdUtils.getTrimValue(tdUtils.isDouble(graphStats.getSummary().getStdDev() + "") ? graphStats.getSummary().getStdDev() : 0.0, 3);
          // Seconds shown as milliseconds: 0.25 s becomes 250. Seconds shown as seconds are only
          // rounded in the else branch below.
          if (unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
            min = min * 1000;
            max = max * 1000;
            avg = avg * 1000;
            stdDev = stdDev * 1000;
          }

          if (unit.equals("ms")) {
            if (txTimeUnit.equals("Milliseconds")) {

              // Only 1, 2 or 3 decimals trigger rounding; any other value keeps the 3-decimal
              // trim. DecimalFormat rounds half-even, so 0.125 with "#.00" gives 0.12.
              if (numberOfDecimal == 1) {
                DecimalFormat numberFormat = new DecimalFormat("#.0");
                min = Double.parseDouble(numberFormat.format(min));
                max = Double.parseDouble(numberFormat.format(max));
                avg = Double.parseDouble(numberFormat.format(avg));
                stdDev = Double.parseDouble(numberFormat.format(stdDev));
              }
              if (numberOfDecimal == 2) {
                DecimalFormat numberFormat = new DecimalFormat("#.00");
                min = Double.parseDouble(numberFormat.format(min));
                max = Double.parseDouble(numberFormat.format(max));
                avg = Double.parseDouble(numberFormat.format(avg));
                stdDev = Double.parseDouble(numberFormat.format(stdDev));
              }
              if (numberOfDecimal == 3) {
                DecimalFormat numberFormat = new DecimalFormat("#.000");
                min = Double.parseDouble(numberFormat.format(min));
                max = Double.parseDouble(numberFormat.format(max));
                avg = Double.parseDouble(numberFormat.format(avg));
                stdDev = Double.parseDouble(numberFormat.format(stdDev));
              }
            }

            // Divides before rounding. Example: 1234 ms with 2 decimals gives 1.23.
            if (txTimeUnit.equals("Seconds")) {

              if (numberOfDecimal == 1) {
                DecimalFormat numberFormat = new DecimalFormat("#.0");
                min = Double.parseDouble(numberFormat.format(min / 1000.0));
                max = Double.parseDouble(numberFormat.format(max / 1000.0));
                avg = Double.parseDouble(numberFormat.format(avg / 1000.0));
                stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000.0));
              }
              if (numberOfDecimal == 2) {
                DecimalFormat numberFormat = new DecimalFormat("#.00");
                min = Double.parseDouble(numberFormat.format(min / 1000.0));
                max = Double.parseDouble(numberFormat.format(max / 1000.0));
                avg = Double.parseDouble(numberFormat.format(avg / 1000.0));
                stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000.0));
              }
              if (numberOfDecimal == 3) {
                DecimalFormat numberFormat = new DecimalFormat("#.000");
                min = Double.parseDouble(numberFormat.format(min / 1000.0));
                max = Double.parseDouble(numberFormat.format(max / 1000.0));
                avg = Double.parseDouble(numberFormat.format(avg / 1000.0));
                stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000.0));
              }
            }
          } else {

            if (numberOfDecimal == 1) {
              DecimalFormat numberFormat = new DecimalFormat("#.0");
              min = Double.parseDouble(numberFormat.format(min));
              max = Double.parseDouble(numberFormat.format(max));
              avg = Double.parseDouble(numberFormat.format(avg));
              stdDev = Double.parseDouble(numberFormat.format(stdDev));
            }

            if (numberOfDecimal == 2) {
              DecimalFormat numberFormat = new DecimalFormat("#.00");
              min = Double.parseDouble(numberFormat.format(min));
              max = Double.parseDouble(numberFormat.format(max));
              avg = Double.parseDouble(numberFormat.format(avg));
              stdDev = Double.parseDouble(numberFormat.format(stdDev));
            }

            if (numberOfDecimal == 3) {
              DecimalFormat numberFormat = new DecimalFormat("#.000");
              min = Double.parseDouble(numberFormat.format(min));
              max = Double.parseDouble(numberFormat.format(max));
              avg = Double.parseDouble(numberFormat.format(avg));
              stdDev = Double.parseDouble(numberFormat.format(stdDev));
            }
          }

          completed = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);
          // A transaction with no completed samples is recorded only by name in
          // unExTransDataMapList and skipped. It contributes to no total.
          if (completed > 0 || completed > 0) {
            minTotal = minTotal > min ? min : minTotal;
            maxTotal = maxTotal < max ? max : maxTotal;
            // Weighting by count gives the overall average. Example: 100 ms x 3 and 200 ms x 1
            // give (300+200)/4 = 125 ms.
            avgTotal = avgTotal + (avg * completed);
            completedTotal = completedTotal + completed;
            if (!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getAvg())) {
              // The unconverted, unrounded source values are stored alongside the display values.
              transactionDataMap.put("txaverage", graphStats.getSummary().getAvg());
            } else {
              transactionDataMap.put("txaverage", 0);
            }
            if (!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getSum())) {
              transactionDataMap.put("txsumsquare", graphStats.getSummary().getSum());
            } else {
              transactionDataMap.put("txsumsquare", 0);
            }
            if (!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getCount())) {
              transactionDataMap.put("txcount", graphStats.getCount());
            } else {
              transactionDataMap.put("txcount", 0);
            }
          } else {
            LinkedHashMap<String, String> unExTransDataMap = new LinkedHashMap<>();
            unExTransDataMap.put("transactionname", transName);
            unExTransDataMapList.add(unExTransDataMap);
            continue;
          }
        } else if (graphCtx.getMeasure().getMetricId() == 2) {
          tps = graphStats.getSummary().getAvg();
          if (txRateUnit.equals("Per Minute")) {
            // Scales to per minute before summing, so tpsTotal is already in the chosen unit.
            // Example: 2.5/s becomes 150/min.
            tps = tps * 60;
          }
          tps = tdUtils.getTrimValue(tps, 3);
          if (tps > 0) {
            // Keeps the per-second value before the per-minute scaling, because the failure ratio
            // in the metric 4 branch divides by it.
            tpsForSuccesCal = graphStats.getSummary().getAvg();
            tpsTotal = tpsTotal + (tps);
          } else {
            continue;
          }
        } else if (graphCtx.getMeasure().getMetricId() == 7 || graphCtx.getMeasure().getMetricId() == 3
                || graphCtx.getMeasure().getMetricId() == 4) {

          log.debug("ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec);
          if (graphCtx.getMeasure().getMetricId() == 7 && isTXSuccessTimeGrphAval) {

            log.debug("Calculating success by Successful Transaction Time and failure for trasnaction = {}", transName);
            success = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);

            // Uses the completed count left by this transaction's metric 1 context, so that
            // context must come first. Example: completed 200, success 190 gives (10/200)*100 = 5.
            failurePct = tdUtils.getTrimValue(((completed - success) / completed) * 100, 3);
            // The first transaction with a nonzero failure percentage feeds the chart DDR info. A
            // transaction named by selTxForChart overwrites it every time it is seen, even after
            // failTxName is set.
            if ((failurePct != 0 && failTxName == null) || (selTxForChart != null && selTxForChart.equals(transName))) {
              failTxName = transName.trim();
              chartDDRInfo.setSelTxCompleted(completed);
              chartDDRInfo.setSelTxSuccess(success);
              chartDDRInfo.setSelTxFailure(completed - success);
            }
            sucessTotal = sucessTotal + success;

          } else if (!isTXSuccessTimeGrphAval) {

            // Success from the successful/sec graph is used only while the debug level flag is 0
            // or below. Above 0, the metric 4 branch derives it instead.
            if (graphCtx.getMeasure().getMgId() == 102 && graphCtx.getMeasure().getMetricId() == 3) {
              log.debug("Caluclating Success by Transaction Successful/Sec graph, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec);
              if (ModuleDebugLevel.txSuccessNotBySuccessPerSec <= 0) {
                success = tdUtils.getSuccessCountByTxSucessPerSecGraph(graphStats, graphCtx);
                sucessTotal = sucessTotal + success;
              }
            } else if (graphCtx.getMeasure().getMetricId() == 4) {

              log.debug("Caluclating failure, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, transactioname ={}", ModuleDebugLevel.txSuccessNotBySuccessPerSec, transName);

              // The failure rate divided by the unconverted per-second rate from metric 2 gives
              // the failure percentage. Example: 0.5 failures/s against 10 tx/s gives 5.
              failurePct = tdUtils.getTrimValue((graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100, 3);

              if (ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0) {
                double tempFailure = 0;
                if (tdReq.getDuration().getPreset().startsWith("WholeScenario")) {
                  tempFailure = (graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100;
                  // Success is completed minus the failed share, truncated to a whole count.
                  // Example: completed 200 at 5% gives |10 - 200| = 190. WholeScenario uses the
                  // untrimmed percentage here.
                  success = tdUtils.getTrimValue(Math.abs((completed * tempFailure / 100) - completed), 3);
                  success = (int) success;
                } else {
                  success = (int) tdUtils.getTrimValue(Math.abs((completed * failurePct / 100) - completed), 3);
                }
                sucessTotal = sucessTotal + success;
              }

              if ((failurePct != 0 && failTxName == null) || (selTxForChart != null && selTxForChart.equals(transName))) {
                failTxName = transName.trim();
                chartDDRInfo.setSelTxCompleted(completed);
                chartDDRInfo.setSelTxSuccess(success);
                chartDDRInfo.setSelTxFailure(completed - success);
              }
            }
          }
        } else if (graphCtx.getMeasure().getMetricId() == 5 && isNetCacheApplied) {
          netCacheStats = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
          netCacheStatsTotal = netCacheStatsTotal + (netCacheStats);
        } else if (graphCtx.getMeasure().getMetricId() == 11 && isThinkTimeGraphAvail) {
          thinkTime = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
          if (unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
            thinkTime = thinkTime * 1000;
          }

          if (unit.equals("ms")) {
            if (txTimeUnit.equals("Milliseconds")) {
              if (numberOfDecimal == 1) {
                DecimalFormat numberFormat = new DecimalFormat("#.0");
                thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
              }
              if (numberOfDecimal == 2) {
                DecimalFormat numberFormat = new DecimalFormat("#.00");
                thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
              }
              if (numberOfDecimal == 3) {
                DecimalFormat numberFormat = new DecimalFormat("#.000");
                thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
              }
            }

            if (txTimeUnit.equals("Seconds")) {
              if (numberOfDecimal == 1) {
                DecimalFormat numberFormat = new DecimalFormat("#.0");
                thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000.0));
              }
              if (numberOfDecimal == 2) {
                DecimalFormat numberFormat = new DecimalFormat("#.00");
                thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000.0));
              }
              if (numberOfDecimal == 3) {
                DecimalFormat numberFormat = new DecimalFormat("#.000");
                thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000.0));
              }
            }
          } else {
            if (numberOfDecimal == 1) {
              DecimalFormat numberFormat = new DecimalFormat("#.0");
              thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
            }
            if (numberOfDecimal == 2) {
              DecimalFormat numberFormat = new DecimalFormat("#.00");
              thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
            }
            if (numberOfDecimal == 3) {
              DecimalFormat numberFormat = new DecimalFormat("#.000");
              thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
            }
          }
          // Think time is weighted by the completed count of the same transaction, matching the
          // weighted overall average.
          thinkTimeTotal = thinkTimeTotal + (thinkTime * completed);
        }

        // The last graph context never writes row values. A row is also skipped while every core
        // value is zero. These locals are not reset between iterations, so a row holds the latest
        // value seen for each metric.
        if (i < transGrapCtxDTOList.size() - 1) {
          if (tps == 0 && min == 0 && max == 0 && avg == 0 && stdDev == 0 && completed == 0) {
            continue;
          }
          if (isTxGroupingEnable) {
            String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
            if (txGroupName != null && !txGroupName.equals("")) {
              transactionDataMap.put("txGroup", txGroupName);
            }
          }
          transactionDataMap.put("transactionname", transName);
          transactionDataMap.put("min", min);
          transactionDataMap.put("avg", avg);
          transactionDataMap.put("max", max);
          transactionDataMap.put("stddev", stdDev);
          transactionDataMap.put("completed", completed);
          // A success value whose text form is not a valid double is stored as 0.
          success = tdUtils.isDouble(success + "") ? success : 0;
          transactionDataMap.put("success", success);
          transactionDataMap.put("failurepct", failurePct);
          transactionDataMap.put("tps", tps);
          // Placeholder; the final loop replaces it with the transaction's share of completed
          // samples.
          transactionDataMap.put("tpspct", 0.0);
          if (isNetCacheApplied) {
            transactionDataMap.put("netcachehitspct", netCacheStats);
          }
          if (isThinkTimeGraphAvail) {
            transactionDataMap.put("thinktime", thinkTime);
          }
        }
        if (graphCtx.getMeasure().getMetricId() == 1 && isPercentileEnable) {
          putTransPercentileInMapByGUKDTO(graphCtx, transName, arrPctNum, percentileDashboardData, transactionDataMap);
        }

        if (transactionDataMap.size() != 0 && !transDataMapList.contains(transactionDataMap)) {
          transDataMapList.add(transactionDataMap);
        }

      }
      // Double division does not throw: a completedTotal of 0 yields NaN or infinity here.
      avgTotal = avgTotal / completedTotal;
      // Averaged over the transaction rows only; the summary row is appended afterwards, so it is
      // not counted.
      netCacheStatsTotal = (netCacheStatsTotal / (transDataMapList.size()));
      failurePctTotal = ((completedTotal - sucessTotal) * 100) / completedTotal;

      thinkTimeTotal = thinkTimeTotal / completedTotal;

      LinkedHashMap<String, Object> mapForLastTransaction = new LinkedHashMap<>();
      // The summary row is added last. The share loop below relies on its position to skip it.
      transDataMapList.add(mapForLastTransaction);

      mapForLastTransaction.put("transactionname", "All Transactions");

      minTotal = minTotal == Double.MAX_VALUE ? 0 : minTotal;
      mapForLastTransaction.put("min", tdUtils.getTrimValue(minTotal, 3));
      mapForLastTransaction.put("avg", tdUtils.getTrimValue(avgTotal, 3));
      mapForLastTransaction.put("max", tdUtils.getTrimValue(maxTotal, 3));
      // The overall standard deviation comes from all graphs for metric id 1. It is converted
      // using the unit of the first context only, so all contexts are expected to share one unit.
      stdDevTotal = tdUtils.getTrimValue(tdUtils.getStanderdDeviationByGraphStat(completeDashboardData, transGrapCtxDTOList, 1), 3);

      GraphContext localGraphCtx = transGrapCtxDTOList.get(0);
      if (localGraphCtx == null) {
        log.error("graphUniqueKeyDTO is null. so continuing.");
      }
      String unit = "ms";

      if (localGraphCtx.getMeasure().getMetric().contains("sec")) {
        unit = "sec";
      }

      if (unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
        stdDevTotal = stdDevTotal * 1000;
      }

      if (unit.equals("ms")) {
        if (txTimeUnit.equals("Milliseconds")) {
          if (numberOfDecimal == 1) {
            DecimalFormat numberFormat = new DecimalFormat("#.0");
            stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
          }
          if (numberOfDecimal == 2) {
            DecimalFormat numberFormat = new DecimalFormat("#.00");

            stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
          }
          if (numberOfDecimal == 3) {
            DecimalFormat numberFormat = new DecimalFormat("#.000");
            stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
          }
        } else if (txTimeUnit.equals("Seconds")) {
          if (numberOfDecimal == 1) {
            DecimalFormat numberFormat = new DecimalFormat("#.0");
            stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000.0));
          }
          if (numberOfDecimal == 2) {
            DecimalFormat numberFormat = new DecimalFormat("#.00");
            stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000.0));
          }
          if (numberOfDecimal == 3) {
            DecimalFormat numberFormat = new DecimalFormat("#.000");
            stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000.0));
          }
        }
      } else {
        if (numberOfDecimal == 1) {
          DecimalFormat numberFormat = new DecimalFormat("#.0");
          stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
        }
        if (numberOfDecimal == 2) {
          DecimalFormat numberFormat = new DecimalFormat("#.00");
          stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
        }
        if (numberOfDecimal == 3) {
          DecimalFormat numberFormat = new DecimalFormat("#.000");
          stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal));
        }
      }
      stdDevTotal = tdUtils.isDouble(stdDevTotal + "") ? stdDevTotal : 0;
      mapForLastTransaction.put("stddev", stdDevTotal);

      mapForLastTransaction.put("completed", completedTotal);
      sucessTotal = tdUtils.isDouble(sucessTotal + "") ? sucessTotal : 0;
      mapForLastTransaction.put("success", sucessTotal);
      mapForLastTransaction.put("failurepct", tdUtils.getTrimValue(failurePctTotal, 3));

      // Both branches store the same value because each tps was scaled before being added.
      if (txRateUnit.equals("Per Minute")) {
        mapForLastTransaction.put("tps", tdUtils.getTrimValue(tpsTotal, 3));
      } else {
        mapForLastTransaction.put("tps", tdUtils.getTrimValue(tpsTotal, 3));
      }

      // The summary row stands for all completed samples, so its share is always 100.
      mapForLastTransaction.put("tpspct", 100);

      if (isNetCacheApplied) {
        mapForLastTransaction.put("netcachehitspct", tdUtils.getTrimValue(netCacheStatsTotal, 3));
      }

      if (isThinkTimeGraphAvail) {
        thinkTimeTotal = tdUtils.isDouble(thinkTimeTotal + "") ? thinkTimeTotal : 0;
        mapForLastTransaction.put("thinktime", tdUtils.getTrimValue(thinkTimeTotal, 3));
      }

      if (isPercentileEnable) {

        // With several generators, the percentile keys of the summary row use the selected
        // generator instead of the tab name.
        if (controllerGeneratorMap.size() > 1) {
          tabNameAskey = selGenerator;
        }
        // Put percentile for the All Transactions (last) row
        putPercentileInMapForLastTransaction(arrPctNum, mapForLastTransaction, percentileDashboardData, tabNameAskey);
      }

      // Each row's share is its completed count over the total. Example: 30 of 120 gives 25. Empty
      // maps are left as they are.
      for (int i = 0; i < transDataMapList.size(); i++) {

        if (i != transDataMapList.size() - 1) {
          double tpsPctTrans = 0.0;
          double completedTrans = 0.0;
          HashMap<String, Object> map = transDataMapList.get(i);
          if (map != null && map.size() != 0) {
            completedTrans = Double.parseDouble(map.get("completed") + "");
            tpsPctTrans = completedTrans * 100 / completedTotal;
            map.put("tpspct", tdUtils.getTrimValue(tpsPctTrans, 3));
          }
        }
      }
      // Sorting happens after the shares are set, so the index-based skip of the summary row above
      // is not affected.
      sortTransMapDataList(transDataMapList, isTxGroupingEnable);
      tableData.setTransDataMapList(transDataMapList);
      long endTimeOfExe = System.currentTimeMillis();
      log.debug("Total Time Taken To Create Transaction Table Data = {} ms.", (endTimeOfExe - startTimeOfExe));

    } catch (Exception e) {
      // Failures are logged only at trace level. The caller receives whatever columns and rows
      // were set before the exception.
      log.trace("Exception - {}", e);
    }
    return tableData;
  }

}
