package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.transaction.dto.ChartDDRDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionsTableDataDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.ModuleDebugLevel;

/**
 * Builds the transaction table: one row per transaction plus an All Transactions summary row.
 * Fields set outside this method choose the optional columns. Some fields carry state across calls
 * on the same instance: unExTransDataMapList is only appended to, and failTxName, once set,
 * changes only for the transaction selected in the chart.
 */
public class TransactionsDataReqHandler {
  private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

  TransactionsDataUtils tdUtils = new TransactionsDataUtils ();

  private boolean isShowInitiated = false;
  private boolean isNetCacheApplied = false;
  private boolean isPercentileEnable = false;
  private boolean isTxGroupingEnable = false;
  private  ArrayList<GraphContext> filterGphListForPct = null;
  ArrayList<LinkedHashMap<String, String>> unExTransDataMapList = new ArrayList<>();
  
  private int[] arrPctNum = null;
 
  private String failTxName=null; //failure trans name for selected chart for failure auto cheking .  
  private ChartDDRDTO chartDDRInfo = new ChartDDRDTO();
  private boolean isThinkTimeGraphAvail = false;
  private  boolean isTXSuccessTimeGrphAval=false;

  /**
   * Fetches dashboard data one graph context at a time, merges metrics by transaction name into
   * rows and appends the summary row. Any exception is logged and tableData is returned as filled
   * so far.
   */
  private TransactionsTableDataDTO createTransactionTableDataDTO(TransactionDetailReq tdReq, ArrayList<GraphContext> transGrapCtxDTOList, String tabNameAskey, String selTxForChart, String txFilterMode) {

    long startTimeOfExe = System.currentTimeMillis();

    TransactionsTableDataDTO tableData = new TransactionsTableDataDTO();

    try {

      String txRateUnit = tdReq.getGlobalConf().getTxRateUnit();
      String txTimeUnit = tdReq.getGlobalConf().getTxTimeUnit();
      int numberOfDecimal = tdReq.getGlobalConf().getNumberOfDecimal();
      tdUtils.txRateUnit = txRateUnit;
      if (log.isInfoEnabled()) {
        log.info("selTxName For chart ={}, tabNameAskey ={} ,txFilterMode =  {} ", selTxForChart, tabNameAskey, txFilterMode);
      }

      double min = 0.0, avg = 0, max = 0, stdDev = 0, failurePct = 0, tps = 0, tpsForSuccesCal = 0.0, tpsPct = 0, completed = 0, success = 0, netCacheStats = 0, thinkTime = 0;
      @SuppressWarnings("unused")
      NumberFormat formatter = NumberFormat.getInstance();
      // minTotal starts at the largest double so the first real min replaces it.
      double minTotal = Double.MAX_VALUE, avgTotal = 0, maxTotal = Double.MIN_VALUE, stdDevTotal = 0, failurePctTotal = 0,
              tpsTotal = 0, tpsPctTotal = 0, completedTotal = 0, sucessTotal = 0, netCacheStatsTotal = 0, thinkTimeTotal = 0;
      long durationInSec = 0;

      if (log.isDebugEnabled()) {
        log.debug("Going to get getDashboardData....");
        log.debug("transGrapCtxDTOList BEFORE DATA CALL-->{}", ServiceUtils.convertTOJSON(transGrapCtxDTOList));
      }

      DataResponseDTO completeDashboardData = null;
      DataResponseDTO percentileDashboardData = null;
      ArrayList<DataResponseDTO> completeDashboardDataList = new ArrayList<>();
      ArrayList<DataResponseDTO> percentileDashboardDataList = new ArrayList<>();

      try {
        // Contexts are queried one per call. An exception stops the remaining fetches but keeps
        // the responses already collected, and processing continues with them.
        for (int ctxIndex = 0; ctxIndex < transGrapCtxDTOList.size(); ctxIndex++) {
          ArrayList<GraphContext> individualGrphCtxList = new ArrayList<>();
          individualGrphCtxList.add(transGrapCtxDTOList.get(ctxIndex));
          int[] dataUsedMetrics = {0, 6};
          completeDashboardData = new DataResponseDTO();
          completeDashboardData = getDashboardData(tdReq, individualGrphCtxList, dataUsedMetrics);
          completeDashboardDataList.add(completeDashboardData);

          if (log.isDebugEnabled()) {
            log.debug("completeDashboardData- {}", ServiceUtils.convertTOJSON(completeDashboardData));
          }
        }
        for (int ctxIndex = 0; ctxIndex < filterGphListForPct.size(); ctxIndex++) {
          ArrayList<GraphContext> individualGrphCtxList = new ArrayList<>();
          individualGrphCtxList.add(filterGphListForPct.get(ctxIndex));

          int[] dataUsedMetrics = {7};
          percentileDashboardData = new DataResponseDTO();
          percentileDashboardData = getDashboardData(tdReq, individualGrphCtxList, dataUsedMetrics);
          percentileDashboardDataList.add(percentileDashboardData);

          if (log.isDebugEnabled()) {
            log.debug("percentileDashboardData- {}", ServiceUtils.convertTOJSON(percentileDashboardData));
          }

        }
      } catch (Exception e) {
        log.error("Exception = {}", e);
      }

      // Returns before the column list is set, so the result carries neither columns nor rows.
      if (completeDashboardDataList.size() == 0 && percentileDashboardDataList.size() == 0) {
        log.error("Dashboard Data not available for above request");
        return tableData;
      }

      if (log.isDebugEnabled())
        log.debug("Formating the table content....");

      ResponseMetricData rp = new ResponseMetricData();
      // Whole seconds, because the millisecond difference is divided with integer division: 90500
      // ms gives 90.
      durationInSec = (tdReq.getDuration().getEt() - tdReq.getDuration().getSt()) / 1000;

      tableData.setColumnList(tdUtils.getArrayListOfTableColumns(isShowInitiated, isNetCacheApplied, arrPctNum, isTxGroupingEnable, isThinkTimeGraphAvail, txFilterMode));

      LinkedHashMap<String, LinkedHashMap<String, Object>> transDataMapList = new LinkedHashMap<>();
      for(DataResponseDTO dashboardData: completeDashboardDataList){
      for (ResponseGraphData responseGraphData : dashboardData.getGrpData().getMFrequency()) {
    	  for (ResponseMetricData responseMetricData : responseGraphData.getData()) {

  			// skip generator data that does not belong to the selected tab
  			if( ( ((SubjectTags)responseMetricData.getSubject().getTags().get(0)).getsMeta().contains("Generator") && 
				!((SubjectTags)responseMetricData.getSubject().getTags().get(0)).getsName().contains(tabNameAskey) ) ) {
  			        	continue;
  			        }

              LinkedHashMap<String, Object> transactionDataMap = null;
              
              // msec is tested before sec because "msec" also contains "sec". A metric name with
              // neither is treated as milliseconds.
              String unit = "ms";
              if (responseMetricData.getMeasure().getMetric().contains("msec"))
      				unit = "ms";
                else if (responseMetricData.getMeasure().getMetric().contains("sec"))
      				unit = "sec";

              String transName = getTransNameFromSubject((SubjectTags)responseMetricData.getSubject().getTags().get(0));
              
              if(transName.equals("")) {
            	  continue;
              }

              // The default map is not stored yet. It is added at the end of this iteration only
              // if the row is written, and later metrics for the same name then update that stored
              // map in place.
              transactionDataMap = transDataMapList.getOrDefault(transName, new LinkedHashMap<>());
                  
              // Reset for each metric so that values from the previous metric cannot carry into
              // this transaction's row.
              min = 0.0;
              avg = 0.0;
              max = 0.0;
              completed = 0.0;
              failurePct = 0.0;
              stdDev = 0.0;
              tps = 0.0;
              tpsForSuccesCal = 0.0;
              success = 0.0;
              tpsPct = 0.0;
              netCacheStats = 0.0;
              thinkTime = 0.0;

              // A transaction whose metric 1 count is zero is listed in unExTransDataMapList and
              // gets no row from this metric.
              if (responseMetricData.getMeasure().getMetricId() == 1) {
                completed = tdUtils.getTrimValue(responseMetricData.getSummary().getCount(), 3);
                if (completed <= 0 || completed == 0.0) {
                	LinkedHashMap<String, String> unExTransDataMap = new LinkedHashMap<>();
                    unExTransDataMap.put("transactionname", transName);
                    unExTransDataMapList.add(unExTransDataMap);
                  tps = 0.0;
                  stdDev = 0.0;
                  continue;
                }
                completed = 0;
              }

              // The filter mode, compared trimmed and case-insensitively, selects which metric
              // supplies the timing columns and the count: all uses metric 1, success uses metric
              // 7 and failure uses metric 8.
              if ((txFilterMode.toLowerCase().trim().equals("all") && (responseMetricData.getMeasure().getMetricId() == 1))
                      || (txFilterMode.toLowerCase().trim().equals("success") && (responseMetricData.getMeasure().getMetricId() == 7))
                      || (txFilterMode.toLowerCase().trim().equals("failure") && (responseMetricData.getMeasure().getMetricId() == 8))) {

                min = tdUtils.getTrimValue(responseMetricData.getSummary().getMin(), 3);
                max = tdUtils.getTrimValue(responseMetricData.getSummary().getMax(), 3);
                avg = tdUtils.getTrimValue(responseMetricData.getSummary().getAvg(), 3);
                stdDev = tdUtils.getTrimValue(tdUtils.isDouble(responseMetricData.getSummary().getStdDev() + "") ? responseMetricData.getSummary().getStdDev() : 0.0, 3);
                completed = tdUtils.getTrimValue(responseMetricData.getSummary().getCount(), 3);
                if (completed <= 0 || completed == 0.0) {
                  tps = 0.0;
                  continue;
                }
                // Rate over the whole requested window: 1200 completed over 600 s is 2.0 per
                // second, or 120.0 per minute below.
                tps = completed / durationInSec;

                if (txRateUnit.equals("Per Minute")) {
                  tps = tps * 60.0;
                }

                tps = tdUtils.getTrimValue(tps, 3);

                stdDevTotal += stdDev;
                tpsTotal += tps;
                minTotal = (minTotal > min) ? min : minTotal;
                maxTotal = (maxTotal < max) ? max : maxTotal;
                // Weighted by count so that avgTotal / completedTotal below gives the mean over
                // all samples: avg 100 over 10 and avg 200 over 30 give 7000 / 40 = 175.
                avgTotal += (avg * completed);
                completedTotal += completed;

                // Raw summary values are stored alongside the formatted columns, with 0 where the
                // sample is empty or NaN.
                if (!tdUtils.isEmptyORNaNSample(responseMetricData.getSummary().getAvg()))
                  transactionDataMap.put("txaverage", responseMetricData.getSummary().getAvg());
                else
                  transactionDataMap.put("txaverage", 0);

                if (!tdUtils.isEmptyORNaNSample(responseMetricData.getSummary().getSum()))
                  transactionDataMap.put("txsumsquare", responseMetricData.getSummary().getSum());
                else
                  transactionDataMap.put("txsumsquare", 0);

                if (!tdUtils.isEmptyORNaNSample(responseMetricData.getSummary().getCount()))
                  transactionDataMap.put("txcount", responseMetricData.getSummary().getCount());
                else
                  transactionDataMap.put("txcount", 0);
              } else if (txFilterMode.toLowerCase().trim().equals("all") && (responseMetricData.getMeasure().getMetricId() == 7 || responseMetricData.getMeasure().getMetricId() == 3 || responseMetricData.getMeasure().getMetricId() == 4)) {
                if (log.isDebugEnabled())
                  log.debug("ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec);
                if (responseMetricData.getMeasure().getMetricId() == 7 && isTXSuccessTimeGrphAval) //Successful Transaction Time
                {
                  if (log.isDebugEnabled())
                    log.debug("Calculating success by Successful Transaction Time and failure for trasnaction = {}", transName);
                  success = tdUtils.getTrimValue(responseMetricData.getSummary().getCount(), 3);
                  if (transDataMapList.containsKey(transName)) {
                    completed = (double) transDataMapList.get(transName).get("completed");
                  }
                  
                  // Failure share of completed: 200 completed with 190 successful gives 5.0.
                  // completed comes from the row stored by metric 1 of this transaction; if that
                  // row is not stored yet, completed is 0 and failurePct stays 0.
                  failurePct = (completed == 0) ? 0 : tdUtils.getTrimValue(((completed - success) / completed * 100), 3);

                  // saving the transaction name for failure transaction from selected chart. 
                  if ((failurePct != 0 && failTxName == null) || ((selTxForChart != null) && selTxForChart.equals(transName))) {
                    failTxName = transName.trim();
                    chartDDRInfo.setSelTxCompleted(completed);
                    chartDDRInfo.setSelTxSuccess(success);
                    chartDDRInfo.setSelTxFailure(completed - success);
                  }
                  sucessTotal += success;

                } else if (isTXSuccessTimeGrphAval == false) { // TX Success per sec

                  if (responseMetricData.getMeasure().getMgId() == 102 && responseMetricData.getMeasure().getMetricId() == 3) {
                    if (ModuleDebugLevel.txSuccessNotBySuccessPerSec <= 0) {
                      success = tdUtils.getSuccessCountByTxSucessPerSecGraph(responseMetricData);
                      if (!tdUtils.isDouble(success + ""))
                        success = 0;

                      sucessTotal += success;
                    }

                  } else if (responseMetricData.getMeasure().getMetricId() == 4) { // Success %

                    failurePct = (tpsForSuccesCal == 0) ? 0 : tdUtils.getTrimValue((responseMetricData.getSummary().getAvg() / tpsForSuccesCal) * 100.0, 3);
                    if (ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0) {
                      if (transDataMapList.containsKey(transName)) {
                        completed = (double) transDataMapList.get(transName).get("completed");
                      }
                      // Success count as the distance between completed and completed * failurePct
                      // / 100, truncated to an integer: 200 completed at 5 gives |10 - 200| = 190.
                      success = (int) tdUtils.getTrimValue((((completed * failurePct / 100.0) - completed) > 0) ? ((completed * failurePct / 100.0) - completed) : ((completed - (completed * failurePct / 100.0))), 3);
                      sucessTotal += success;
                    }
                    if ((failurePct != 0 && failTxName == null) || ((selTxForChart != null) && selTxForChart.equals(transName))) {
                      failTxName = transName.trim();
                      chartDDRInfo.setSelTxCompleted(completed);
                      chartDDRInfo.setSelTxSuccess(success);
                      chartDDRInfo.setSelTxFailure(completed - success);
                    }
                  }

                }
              } else if (txFilterMode.toLowerCase().trim().equals("all") && (responseMetricData.getMeasure().getMetricId() == 5 && isNetCacheApplied)) {//For Net Cache Hit %

                if (transDataMapList.containsKey(transName)) {
                  completed = (double) transDataMapList.get(transName).get("completed");
                }
                netCacheStats = tdUtils.getTrimValue(responseMetricData.getSummary().getAvg(), 3);
                netCacheStatsTotal += netCacheStats;
              } else if (txFilterMode.toLowerCase().trim().equals("all") && (responseMetricData.getMeasure().getMetricId() == 11) && isThinkTimeGraphAvail) {// Think Time Graph

                thinkTime = tdUtils.getTrimValue(responseMetricData.getSummary().getAvg(), 3);
                // Think time is converted to the display unit here, before the weighting below;
                // for example, 2500 ms shown in seconds is 2.5.
                if (unit.equals("ms")) {
                  if (txTimeUnit.equals("Milliseconds")) {
                    thinkTime = formatDoubleInDecimal(numberOfDecimal, thinkTime);
                  } else if (txTimeUnit.equals("Seconds")) {
                    thinkTime = formatDoubleInDecimal(numberOfDecimal, (thinkTime / 1000));
                  }
                } else {
                  if (txTimeUnit.equals("Milliseconds")) {
                    thinkTime = formatDoubleInDecimal(numberOfDecimal, thinkTime * 1000);
                  } else {
                    thinkTime = formatDoubleInDecimal(numberOfDecimal, thinkTime);
                  }
                }
                if (transDataMapList.containsKey(transName)) {
                  completed = (double) transDataMapList.get(transName).get("completed");
                }

                thinkTimeTotal += thinkTime * completed;

              } else {
                continue;
              }

              // Only metrics that set completed reach the row. In all mode, metrics 7, 5 and 11
              // read completed from an existing row, so they add to a row only after metric 1 of
              // the same transaction has stored it. The metric 3 branch leaves completed at zero,
              // so its success reaches sucessTotal alone.
              if (completed == 0)
                continue;

              if (unit.equals("ms"))
              {
                if (txTimeUnit.equals("Milliseconds")) {
                  min = formatDoubleInDecimal(numberOfDecimal, min);
                  max = formatDoubleInDecimal(numberOfDecimal, max);
                  avg = formatDoubleInDecimal(numberOfDecimal, avg);
                  stdDev =  formatDoubleInDecimal(numberOfDecimal, stdDev);
                  
                } else if (txTimeUnit.equals("Seconds")) {
              	  // The Seconds conversion runs only while this map is not yet stored in
              	  // transDataMapList, that is, on the row's first write. Later metrics for the
              	  // same transaction keep the already converted values through the fallbacks
              	  // below. Example: 1500 ms becomes 1.5.
              	  if(transactionDataMap.get("transactionname") == null || (transactionDataMap.size() != 0 && !transDataMapList.containsKey(transactionDataMap.get("transactionname").toString() ))) { 
              	  min = formatDoubleInDecimal(numberOfDecimal, (min / 1000));
                  max = formatDoubleInDecimal(numberOfDecimal, (max / 1000));
                  avg = formatDoubleInDecimal(numberOfDecimal, (avg / 1000));
                  stdDev = formatDoubleInDecimal(numberOfDecimal, (stdDev / 1000));
              	  } 
                }

              } else {

                if (txTimeUnit.equals("Milliseconds")) {
                  min = formatDoubleInDecimal(numberOfDecimal, min * 1000);
                  max = formatDoubleInDecimal(numberOfDecimal, max * 1000);
                  avg = formatDoubleInDecimal(numberOfDecimal, avg * 1000);
                  stdDev =  formatDoubleInDecimal(numberOfDecimal, stdDev * 1000);
                } else if (txTimeUnit.equals("Seconds")) {
              	  if(transactionDataMap.get("transactionname") == null || (transactionDataMap.size() != 0 &&  !transDataMapList.containsKey(transactionDataMap.get("transactionname").toString())))
              	  {
  	                min = formatDoubleInDecimal(numberOfDecimal, min);
  	                max = formatDoubleInDecimal(numberOfDecimal, max);
  	                avg = formatDoubleInDecimal(numberOfDecimal, avg);
  	                stdDev = formatDoubleInDecimal(numberOfDecimal, stdDev);
              	  }
                }
              }

              if (isTxGroupingEnable) {
                String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
                if (txGroupName != null && !txGroupName.equals("")) {
                  transactionDataMap.put("txGroup", txGroupName);
                }
              }

              transactionDataMap.put("transactionname", transName);
              // Each field keeps this metric's value when it is non-zero, or else the positive
              // value already in the row. Rows are merged from several metrics in any order, so a
              // metric that does not carry a field must not zero what another metric wrote. A true
              // zero never overwrites a positive stored value.
              min = (min != 0.0) ? min : (transactionDataMap.containsKey("min") && Double.parseDouble(transactionDataMap.get("min").toString()) > 0) ? Double.parseDouble(transactionDataMap.get("min").toString()) : min;
              transactionDataMap.put("min", min);

              avg = (avg != 0.0) ? avg : (transactionDataMap.containsKey("avg") && Double.parseDouble(transactionDataMap.get("avg").toString()) > 0) ? Double.parseDouble(transactionDataMap.get("avg").toString()) : avg;
              transactionDataMap.put("avg", avg);

              max = (max != 0.0) ? max : (transactionDataMap.containsKey("max") && (Double.parseDouble(transactionDataMap.get("max").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("max").toString())) : max;
              transactionDataMap.put("max", max);

              stdDev = (stdDev != 0.0) ? stdDev : (transactionDataMap.containsKey("stddev") && (Double.parseDouble(transactionDataMap.get("stddev").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("stddev").toString())) : stdDev;
              transactionDataMap.put("stddev", stdDev);
              transactionDataMap.put("dataUnit", unit);

              completed = (completed != 0) ? completed : (transactionDataMap.containsKey("completed") && (Double.parseDouble(transactionDataMap.get("completed").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("completed").toString())) : completed;
              transactionDataMap.put("completed", completed);

              if (!tdUtils.isDouble(success + ""))
                success = 0;

              if (txFilterMode.toLowerCase().trim().equals("all")) {
                success = (success != 0) ? success : (transactionDataMap.containsKey("success") && (Double.parseDouble(transactionDataMap.get("success").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("success").toString())) : success;
                transactionDataMap.put("success", success);

                failurePct = (failurePct != 0) ? failurePct : (transactionDataMap.containsKey("failurepct") && (Double.parseDouble(transactionDataMap.get("failurepct").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("failurepct").toString())) : failurePct;
                transactionDataMap.put("failurepct", failurePct);
              }

              tps = (tps != 0.0) ? tps : (transactionDataMap.containsKey("tps") && Double.parseDouble(transactionDataMap.get("tps").toString()) > 0) ? Double.parseDouble(transactionDataMap.get("tps").toString()) : tps;
              transactionDataMap.put("tps", tps);

              // Placeholder; the share of completed transactions is filled in after all rows are
              // built.
              transactionDataMap.put("tpspct", 0.0);

              if (txFilterMode.toLowerCase().trim().equals("all")) {
                if (isNetCacheApplied) {
                  netCacheStats = (netCacheStats != 0.0) ? netCacheStats : (transactionDataMap.containsKey("netcachehitspct") && (Double.parseDouble(transactionDataMap.get("netcachehitspct").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("netcachehitspct").toString())) : netCacheStats;
                  transactionDataMap.put("netcachehitspct", netCacheStats);
                }

                if (isThinkTimeGraphAvail) {
                  thinkTime = (thinkTime != 0) ? thinkTime : (transactionDataMap.containsKey("thinktime") && Double.parseDouble(transactionDataMap.get("thinktime").toString()) > 0) ? Double.parseDouble(transactionDataMap.get("thinktime").toString()) : thinkTime;
                  transactionDataMap.put("thinktime", thinkTime);
                }
              }
              // Stores the map on its first write only; after that it is changed in place through
              // the reference taken above.
              if (transactionDataMap.size() != 0 && !transDataMapList.containsKey(transactionDataMap.get("transactionname").toString()))
                transDataMapList.put(transactionDataMap.get("transactionname").toString(), transactionDataMap);

            }
          }
        }

      if (log.isDebugEnabled())
        log.debug("transDataMapList = {} ", ServiceUtils.convertTOJSON(transDataMapList));

      // Percentile columns are added only to transactions that already have a row, so percentile
      // metrics never create a row. Only metric 1 is used, and only in all mode.
      if (isPercentileEnable && percentileDashboardDataList != null && percentileDashboardDataList.size() != 0) {
    	
        for (DataResponseDTO percentileData : percentileDashboardDataList) {
          if (percentileData == null || percentileData.getGrpData() == null)
            continue;
          for (ResponseGraphData responseGraphData : percentileData.getGrpData().getMFrequency()) {
            for (ResponseMetricData responseMetricData : responseGraphData.getData()) {
            	if( ( ((SubjectTags)responseMetricData.getSubject().getTags().get(0)).getsMeta().contains("Generator") && 
    					!((SubjectTags)responseMetricData.getSubject().getTags().get(0)).getsName().contains(tabNameAskey) ) ) {
            	       	continue;
            	    }

                String unit = "ms";
                 if (responseMetricData.getMeasure().getMetric().contains("msec"))
					unit = "ms";
                 else if (responseMetricData.getMeasure().getMetric().contains("sec"))
					unit = "sec";

                LinkedHashMap<String, Object> transactionDataMap = null;
                String transName = getTransNameFromSubject((SubjectTags)responseMetricData.getSubject().getTags().get(0));
                transactionDataMap = transDataMapList.get(transName);
                if (transactionDataMap == null)
                  continue;

                if (txFilterMode.toLowerCase().trim().equals("all") && (responseMetricData.getMeasure().getMetricId() == 1)) {
                  putTransPercentileInMapByGUKDTO(responseMetricData, transName, arrPctNum, percentileDashboardData, transactionDataMap, null, unit, txTimeUnit, numberOfDecimal);
                }
                if (transactionDataMap.size() != 0 && !transDataMapList.containsKey(transactionDataMap.get("transactionname").toString()))
                  transDataMapList.put(transactionDataMap.get("transactionname").toString(), transactionDataMap);
            }
          }
        }

      } else if (isPercentileEnable && (percentileDashboardDataList == null || percentileDashboardDataList.size() == 0)) {
        // With percentiles on but no percentile data, every row still gets one column per
        // requested percentile, filled with "-". This keeps the rows matching the column list.
        // arrPctNum must be non-null here.
        Iterator<Map.Entry<String, LinkedHashMap<String, Object>>> itr = transDataMapList.entrySet().iterator();
        while (itr.hasNext()) {
          Map.Entry<String, LinkedHashMap<String, Object>> entr = itr.next();
          LinkedHashMap<String, Object> transMap = entr.getValue();
          String transactionName = "";
          if (transMap != null) {
            transactionName = transMap.get("transactionname").toString();
          } else {
            continue;
          }

          for (int j = 0; j < arrPctNum.length; j++) {
            String txPCT = tdUtils.getPercentileSuffix(arrPctNum[j]);
            transMap.put(txPCT, "-");
          }
        }

      }

      avgTotal = (avgTotal / completedTotal);

      // Mean over transaction rows. It runs before the summary row is added, so the divisor counts
      // real transactions only.
      netCacheStatsTotal = (netCacheStatsTotal / (double) transDataMapList.size());

      // Overall failure share: 400 completed with 380 successful gives 5.0. chartDDRInfo gets the
      // all-transaction counts only when that share is non-zero.
      failurePctTotal = ((completedTotal - sucessTotal) * 100 / completedTotal);
      if (failurePctTotal != 0) {
        chartDDRInfo.setAllTxCompleted(completedTotal);
        chartDDRInfo.setAllTxSuccess(sucessTotal);
        chartDDRInfo.setAllTxFailure(completedTotal - sucessTotal);
      }

      // thinkTimeTotal was summed as think time times completed, so this gives the count-weighted
      // mean.
      thinkTimeTotal = thinkTimeTotal / completedTotal;

      LinkedHashMap<String, Object> mapForLastTransaction = new LinkedHashMap<>();
      mapForLastTransaction.put("transactionname", "All Transactions");

      // MAX_VALUE is the start value of the running minimum. If no metric fed it, the summary
      // shows 0.
      minTotal = (minTotal == Double.MAX_VALUE) ? 0 : minTotal;

      // Replaces the per-metric sum from the loop with a value computed from all fetched responses
      // for the current filter mode.
      stdDevTotal = tdUtils.getTrimValue(tdUtils.getStanderdDeviationByGraphStat(completeDashboardDataList, txFilterMode), 3);

      // The summary row's unit comes from the first metric of the last response fetched in the
      // first loop.
      String unit = "ms";
      if (((ResponseMetricData) ((ResponseGraphData) completeDashboardData.getGrpData().getMFrequency().get(0)).getData().get(0)).getMeasure().getMetric().contains("msec"))
		unit = "ms";
       else if (((ResponseMetricData) ((ResponseGraphData) completeDashboardData.getGrpData().getMFrequency().get(0)).getData().get(0)).getMeasure().getMetric().contains("sec"))
		unit = "sec";

      if (!tdUtils.isDouble(stdDevTotal + ""))
        stdDevTotal = 0;

      if (unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
        stdDevTotal *= 1000;
      }

      if (unit.equals("ms"))
      {
        if (txTimeUnit.equals("Milliseconds")) {

          minTotal = formatDoubleInDecimal(numberOfDecimal, minTotal);
          avgTotal = formatDoubleInDecimal(numberOfDecimal, avgTotal);
          maxTotal = formatDoubleInDecimal(numberOfDecimal, maxTotal);
          stdDevTotal = formatDoubleInDecimal(numberOfDecimal, stdDevTotal);
        } else if (txTimeUnit.equals("Seconds")) {

          minTotal = formatDoubleInDecimal(numberOfDecimal, (minTotal / 1000));
          avgTotal = formatDoubleInDecimal(numberOfDecimal, (avgTotal / 1000));
          maxTotal = formatDoubleInDecimal(numberOfDecimal, (maxTotal / 1000));
          stdDevTotal = formatDoubleInDecimal(numberOfDecimal, (stdDevTotal / 1000));

        }

      } else {
        if (txTimeUnit.equals("Milliseconds")) {
          minTotal = formatDoubleInDecimal(numberOfDecimal, minTotal * 1000);
          avgTotal = formatDoubleInDecimal(numberOfDecimal, avgTotal * 1000);
          maxTotal = formatDoubleInDecimal(numberOfDecimal, maxTotal * 1000);
          stdDevTotal = formatDoubleInDecimal(numberOfDecimal, stdDevTotal * 1000);

        } else if (txTimeUnit.equals("Seconds")) {
          minTotal = formatDoubleInDecimal(numberOfDecimal, minTotal);
          avgTotal = formatDoubleInDecimal(numberOfDecimal, avgTotal);
          maxTotal = formatDoubleInDecimal(numberOfDecimal, maxTotal);
          stdDevTotal = formatDoubleInDecimal(numberOfDecimal, stdDevTotal);

        }
      }

      mapForLastTransaction.put("min", tdUtils.getTrimValue(minTotal, numberOfDecimal));
      mapForLastTransaction.put("avg", tdUtils.getTrimValue(avgTotal, numberOfDecimal));
      mapForLastTransaction.put("max", tdUtils.getTrimValue(maxTotal, numberOfDecimal));
      mapForLastTransaction.put("stddev", stdDevTotal);
      mapForLastTransaction.put("completed", completedTotal);

      if (txFilterMode.toLowerCase().trim().equals("all")) {
        if (!tdUtils.isDouble(sucessTotal + ""))
          sucessTotal = 0;

        mapForLastTransaction.put("success", sucessTotal);
        mapForLastTransaction.put("failurepct", tdUtils.getTrimValue(failurePctTotal, 3));
      }

      mapForLastTransaction.put("tps", tdUtils.getTrimValue(tpsTotal, 3));
      // The summary row's share is 100 whenever any rate was counted.
      if (tpsTotal == 0)
        mapForLastTransaction.put("tpspct", 0);
      else
        mapForLastTransaction.put("tpspct", 100);

      if (txFilterMode.toLowerCase().trim().equals("all")) {
        if (isNetCacheApplied) {
          mapForLastTransaction.put("netcachehitspct", tdUtils.getTrimValue(netCacheStatsTotal, 3));
        }

        if (isThinkTimeGraphAvail) {
          if (!tdUtils.isDouble(thinkTimeTotal + ""))
            thinkTimeTotal = 0;
          mapForLastTransaction.put("thinktime", tdUtils.getTrimValue(thinkTimeTotal, 3));
        }

        if (isPercentileEnable) {
          putPercentileInMapForLastTransaction2(arrPctNum, mapForLastTransaction, percentileDashboardData, tabNameAskey, unit, txTimeUnit, numberOfDecimal);
        }
      }

      // set tpsPct %
      Iterator<Map.Entry<String, LinkedHashMap<String, Object>>> itr1 = transDataMapList.entrySet().iterator();
      while (itr1.hasNext()) {
        Map.Entry<String, LinkedHashMap<String, Object>> map = itr1.next();
        double tpsPctTrans = 0, completedTrans = 0.0;
        if (map != null && map.getValue().size() != 0) {
          LinkedHashMap<String, Object> newMap = map.getValue();
          completedTrans = Double.parseDouble(map.getValue().get("completed") + "");
          tpsPctTrans = (completedTrans * 100) / completedTotal;
          newMap.put("tpspct", tdUtils.getTrimValue(tpsPctTrans, 3));
        }
      }
      // LinkedHashMap keeps insertion order, so the summary row comes last. If a transaction
      // already uses this name, that entry is replaced in its original position.
      transDataMapList.put(mapForLastTransaction.get("transactionname").toString(), mapForLastTransaction);

      ArrayList<LinkedHashMap<String, Object>> transList = new ArrayList<>();
      for (String key : transDataMapList.keySet()) {
        transList.add(transDataMapList.get(key));
      }
      tableData.setTransDataMapList(transList);

      if (log.isDebugEnabled())
        log.debug("after dashboard and percentile data parsing transDataMapList = {} ", ServiceUtils.convertTOJSON(transDataMapList));

      if (log.isDebugEnabled())
        log.debug("tableData = {} ", ServiceUtils.convertTOJSON(tableData));

      long endTimeOfExe = System.currentTimeMillis();
      log.debug("Total Time Taken To Create Transaction Table Data = {}ms.", (endTimeOfExe - startTimeOfExe));

    } catch (Exception e) {
      log.error("Exception - {}", e);
    }

    return tableData;
  }

}
