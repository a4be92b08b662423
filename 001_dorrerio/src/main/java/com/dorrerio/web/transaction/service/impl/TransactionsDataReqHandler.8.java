package com.dorrerio.web.transaction.service.impl;

import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.web.transaction.dto.CompareTableDataDTO;
import com.dorrerio.web.transaction.dto.TransDetailWinDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;

/**
 * Builds transaction compare-mode table rows from dashboard graph data. The flag fields decide
 * which optional columns (net cache, think time, tx group, percentiles) each row gets.
 */
public class TransactionsDataReqHandler {
  private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

  TransactionsDataUtils tdUtils = new TransactionsDataUtils();
  private boolean isNetCacheApplied = false;
  private boolean isPercentileEnable = false;
  private boolean isTxGroupingEnable = false;
  LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap = null;
  private int[] arrPctNum = null;
  private boolean isThinkTimeGraphAvail = false;
  private boolean isTXSuccessTimeGrphAval = false;

  public CompareTableDataDTO createCompTableDataInCompModeByValidatingInputs(TransactionDetailReq tdReq) {
    CompareTableDataDTO dataDTO = null;

    dataDTO = new CompareTableDataDTO();
    dataDTO.setErrorCode(500);
    return dataDTO;

  }
  private CompareTableDataDTO createCompareTxDataInCompModeByAppliedArgs(int numberOfDecimals, String txTimeUnit,
          String txRateUnit, int baseLineTestRun, String client_con_key, boolean isOnline, String productName, String selectedGraphTime, String startDate, String startTime, String endDate, String endTime, String selectedEventDayOrPhase, String selectedEventYear, String selectedTimeFormat, LinkedList<String> genOrMeasurementList, String[] arrOfSelectedCols, ArrayList<TimeBasedCompareData> listOfTimeBasedCompareData, String[] arrOfSelGen, String[] selMSRNameArr, String selectedColsWithComaSep1) {

    CompareTableDataDTO compareTableDataData = new CompareTableDataDTO();

    long startTimeOfExe = System.currentTimeMillis();
    selectedColsWithComaSep1.split(",");
    long endTimeOfExe = System.currentTimeMillis();
    log.debug("Total Time Taken to create Transaction Data in compare mode = {}ms." , (endTimeOfExe - startTimeOfExe));
    return compareTableDataData;
  }
  private ArrayList<LinkedHashMap<String, Object>> createCompareDataMapListForCompareMode(int numberOfDecimals, String txTimeUnit, String txRateUnit, String[] selectedColsWithComaSep, TestRunDataType testRunDataTypeObj, String productName, ArrayList<GraphContext> transGrapDTOList, ArrayList<DataResponseDTO> listOfTimeBasedCompareData, String[] arrOfSelGen, TransDetailWinDataDTO tdWinDataDTO, int baseMSRTR, boolean isOnline)
  {  
    ArrayList<LinkedHashMap<String, Object>> compDataMapList = new ArrayList<>();

    long startTimeOfExe = System.currentTimeMillis();
    long endTimeOfExe = System.currentTimeMillis();
    log.debug("Total Time Taken to create compareData = {}ms." + (endTimeOfExe - startTimeOfExe));
    return compDataMapList;
  }
  /**
   * Fills one row per transaction name into compDataMapList, with columns suffixed by msrmentName
   * so several measurements can share a row. Summary values carry over from one graph to the next,
   * so the graph order matters. Metric id 1 must come before 7 and 4 because they read completed.
   * Metric id 2 must come before 4 because it reads tpsForSuccesCal.
   */
  private void fillDataInCompDataMapList(TransactionDetailReq tdReq, int numberOfDecimal, String txTimeUnit, String txRateUnit, String[] selectedColsWithComaSep, ArrayList<GraphContext> transGrapDTOList, String productName, ArrayList<LinkedHashMap<String, Object>> compDataMapList, String msrmentName, DataResponseDTO completeDashboardData, DataResponseDTO percentileDashboardData)
  {
    try{
      DecimalFormat numberFormat = null;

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
      short txSuccessTimeGraphID = 7;
      // This local value shadows the field of the same name for the rest of this method.
      boolean isTXSuccessTimeGrphAval = isGraphAvailInTransctionStatGroup(txSuccessTimeGraphID);
      String txFilterMode = "all";
      LinkedHashMap<String, Object> compareDataMap = null;
      log.debug("MeasurementName = {}", msrmentName);
      for(int i = 0 ; i < transGrapDTOList.size(); i++){
        GraphContext graphCtx = transGrapDTOList.get(i);
        String unit = "ms";
        if(graphCtx.getMeasure().getMetric().contains("sec"))
        {  
          unit = "sec";
        }
        // Every graph whose metric id passes this test gets a row lookup and may be written below.
        if((graphCtx.getMeasure().getMetricId() != 6) || (graphCtx.getMeasure().getMetricId() != 3))
        {  
          String transName = tdUtils.getVectorName(graphCtx.getSubject());
          // With more than one entry in controllerGeneratorMap, only the text after the last ">"
          // is kept, trimmed. For example, "Gen1>Login" becomes "Login", so the same transaction
          // from different generators shares one row.
          if(controllerGeneratorMap.size() > 1)
          {
            String[] arrTName = transName.split(">");
            transName = arrTName[arrTName.length - 1].trim();
          }
          // Reuses the existing row whose "transactionname" matches. If no row matches,
          // compareDataMap ends as a fresh map, because every non-matching pass replaces it.
          if((compDataMapList.size() != 0)) {
            for (int j = 0; j < compDataMapList.size(); j++) {
              if ((compDataMapList.get(j) != null)
                      && (compDataMapList.get(j)).get("transactionname") != null
                      && (compDataMapList.get(j)).get("transactionname").toString().trim()
                      .equals(transName)) {
                compareDataMap = compDataMapList.get(j);
                break;
              }
              compareDataMap = new LinkedHashMap<>();
            }
          }
          else {
            compareDataMap = new LinkedHashMap<>(); 
          }
          ResponseMetricData graphStats = tdUtils.getGraphDataBasedOnGraphCtx(graphCtx, completeDashboardData);
          if((graphStats != null) && (graphStats.getSummary() != null)){
            // Metric id 1 carries min/avg/max/std dev and the completed count. All four statistics
            // are first trimmed to 3 decimals.
            if(graphCtx.getMeasure().getMetricId() == 1){
              min = tdUtils.getTrimValue(graphStats.getSummary().getMin(),3);
              max = tdUtils.getTrimValue(graphStats.getSummary().getMax(),3);
              avg = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
              // The std dev falls back to 0 when its string form fails tdUtils.isDouble.
              stdDev = tdUtils.getTrimValue(tdUtils.isDouble(graphStats.getSummary().getStdDev()+"")?graphStats.getSummary().getStdDev():0, 3);
              // A source unit of sec shown in Milliseconds is scaled up, e.g. 1.25 becomes 1250.
              // It then goes through the rounding-only branch below, because unit stays "sec".
              if(unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
                min = min * 1000;
                max = max * 1000;
                avg = avg * 1000; 
                stdDev = stdDev * 1000; 
              }
              // A source unit of ms is only rounded for Milliseconds and is divided by 1000 for
              // Seconds. For example, 1234.5678 with 2 decimals gives 1.23. A numberOfDecimal
              // outside 1 to 3 keeps the 3-decimal trim.
              if(unit.equals("ms")){
                if(txTimeUnit.equals("Milliseconds")) {
                  if(numberOfDecimal == 1)
                  {
                    numberFormat = new DecimalFormat("#.0");
                    min = Double.parseDouble(numberFormat.format(min));
                    max = Double.parseDouble(numberFormat.format(max));
                    avg = Double.parseDouble(numberFormat.format(avg));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev));
                  }
                  if(numberOfDecimal == 2)
                  {
                    numberFormat = new DecimalFormat("#.00");
                    min = Double.parseDouble(numberFormat.format(min));
                    max = Double.parseDouble(numberFormat.format(max));
                    avg = Double.parseDouble(numberFormat.format(avg));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev));
                  }
                  if(numberOfDecimal == 3)
                  {
                    numberFormat = new DecimalFormat("#.000");
                    min = Double.parseDouble(numberFormat.format(min));
                    max = Double.parseDouble(numberFormat.format(max));
                    avg = Double.parseDouble(numberFormat.format(avg));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev));
                  } }
                if(txTimeUnit.equals("Seconds")) {
                  if(numberOfDecimal == 1)
                  {
                    numberFormat = new DecimalFormat("#.0");
                    min = Double.parseDouble(numberFormat.format(min/1000));
                    max = Double.parseDouble(numberFormat.format(max/1000));
                    avg = Double.parseDouble(numberFormat.format(avg/1000));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev/1000));

                  }
                  if(numberOfDecimal == 2)
                  {
                    numberFormat = new DecimalFormat("#.00");
                    min = Double.parseDouble(numberFormat.format(min/1000));
                    max = Double.parseDouble(numberFormat.format(max/1000));
                    avg = Double.parseDouble(numberFormat.format(avg/1000));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev/1000));
                  }
                  if(numberOfDecimal == 3)
                  {
                    numberFormat = new DecimalFormat("#.000");
                    min = Double.parseDouble(numberFormat.format(min/1000));
                    max = Double.parseDouble(numberFormat.format(max/1000));
                    avg = Double.parseDouble(numberFormat.format(avg/1000));
                    stdDev = Double.parseDouble(numberFormat.format(stdDev/1000));
                  } }
              }
              else {
                if(numberOfDecimal == 1)
                {
                  numberFormat = new DecimalFormat("#.0");
                  min = Double.parseDouble(numberFormat.format(min));
                  max = Double.parseDouble(numberFormat.format(max));
                  avg = Double.parseDouble(numberFormat.format(avg));
                  stdDev = Double.parseDouble(numberFormat.format(stdDev));
                }
                if(numberOfDecimal == 2)
                {
                  numberFormat = new DecimalFormat("#.00");
                  min = Double.parseDouble(numberFormat.format(min));
                  max = Double.parseDouble(numberFormat.format(max));
                  avg = Double.parseDouble(numberFormat.format(avg));
                  stdDev = Double.parseDouble(numberFormat.format(stdDev));
                }
                if(numberOfDecimal == 3)
                {
                  numberFormat = new DecimalFormat("#.000");
                  min = Double.parseDouble(numberFormat.format(min));
                  max = Double.parseDouble(numberFormat.format(max));
                  avg = Double.parseDouble(numberFormat.format(avg));
                  stdDev = Double.parseDouble(numberFormat.format(stdDev));
                } }
              // A transaction with no completed count gets no row from this graph. continue also
              // skips the percentile fill and the list add.
              completed = tdUtils.getTrimValue(graphStats.getSummary().getCount(),3);
              if(completed <= 0)
                continue;
            }
            else if(graphCtx.getMeasure().getMetricId() == 2){
              // Per Minute scales the per-second avg by 60, e.g. 2.5 becomes 150.
              if(txRateUnit.equals("Per Minute")) {
                tps = graphStats.getSummary().getAvg();
                if(txRateUnit.equals("Per Minute")){
                  tps = tps * 60;
                } 
                tps = tdUtils.getTrimValue(tps,3);
              }
              else{ 
                tps = tdUtils.getTrimValue(graphStats.getSummary().getAvg(),3);
              } 
              // A zero or negative rate skips the graph without writing a row.
              if(tps > 0)
              { 
                tpsForSuccesCal = graphStats.getSummary().getAvg();
              }
              else
                continue;
            }
            else if((graphCtx.getMeasure().getMetricId() == 7) || (graphCtx.getMeasure().getMetricId() == 3) || (graphCtx.getMeasure().getMetricId() == 4)) {
              log.debug("ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec);
              if((graphCtx.getMeasure().getMetricId() == 7) && isTXSuccessTimeGrphAval)
              {
                log.debug("Calculating success by Successful Transaction Time and failure for trasnaction = {}", transName);
                success = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);  
                // Failure share of the completed count. For example, completed 200 and success 190
                // give 5.0. This relies on completed set by an earlier metric id 1 graph, where
                // zero or less was skipped.
                failurePct = tdUtils.getTrimValue((((double)(completed - success) / (double)completed) * 100), 3);
              }
              else if(!isTXSuccessTimeGrphAval){
                if((graphCtx.getMeasure().getMgId() == 102) && (graphCtx.getMeasure().getMetricId() == 3))
                {
                  log.debug("Caluclating Success by Transaction Successful/Sec graph, ModuleDebugLevel.txSuccessNotBySuccessPerSec ={} " + ModuleDebugLevel.txSuccessNotBySuccessPerSec);
                  // Success is taken from the Transaction Successful/Sec graph only when the debug
                  // level is zero or less. Otherwise it comes from the failure calculation under
                  // metric id 4.
                  if(ModuleDebugLevel.txSuccessNotBySuccessPerSec <= 0){
                    success = tdUtils.getSuccessCountByTxSucessPerSecGraph(graphStats,graphCtx); 
                  }
                }
                else if(graphCtx.getMeasure().getMetricId() == 4){
                  log.debug("Caluclating failure, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, transactioname =" + ModuleDebugLevel.txSuccessNotBySuccessPerSec,transName);
                  // Failure rate over the success-calculation rate. For example, an avg of 0.5
                  // with tpsForSuccesCal 10 gives 5.0. tpsForSuccesCal keeps the raw per-second
                  // avg even when tps was scaled to per minute.
                  failurePct = tdUtils.getTrimValue(((graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100), 3);
                  if(ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0)
                  {
                    if(tdReq.getDuration().getPreset().startsWith("WholeScenario")){
                      double temp = (((graphStats.getSummary().getAvg()) / tpsForSuccesCal) * 100);
                      // success = |completed * temp / 100 - completed|, which is completed * (1 -
                      // temp / 100). For example, completed 200 and temp 5 give 190. The int cast
                      // then truncates any fraction.
                      success = tdUtils.getTrimValue(Math.abs(((((double)(completed * temp) / 100)) - (double)completed)), 3);
                      success = (int)success;
                    }
                    else{
                      success = tdUtils.getTrimValue(Math.abs(((((double)(completed * failurePct) / 100)) - (double)completed)), 3);
                      success = (int)success;
                    }
                  }
                }
              }
            }
            else if(graphCtx.getMeasure().getMetricId() == 5){
              // The net cache value is only read when that option is applied, so the column stays
              // absent otherwise.
              if(isNetCacheApplied)
                netCacheStats = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
            }
            else if(graphCtx.getMeasure().getMetricId() == 11){
              // Think time is read only when that graph is available. The same sec-to-ms scaling
              // as metric id 1 applies.
              if(isThinkTimeGraphAvail){
                thinkTime = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
                if(unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
                  thinkTime = thinkTime * 1000;
                }
                if(unit.equals("ms")){
                  if(txTimeUnit.equals("Milliseconds")) {
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime/1000));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                    } }
                  if(txTimeUnit.equals("Seconds")) {
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime/1000));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime/1000));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime/1000));
                    } }
                }
                else {
                  if(numberOfDecimal == 1)
                  {
                    numberFormat = new DecimalFormat("#.0");
                    thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                  }
                  if(numberOfDecimal == 2)
                  {
                    numberFormat = new DecimalFormat("#.00");
                    thinkTime= Double.parseDouble(numberFormat.format(thinkTime));
                  }
                  if(numberOfDecimal == 3)
                  {
                    numberFormat = new DecimalFormat("#.000");
                    thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
                  } }
              }
            }
            // The last graph in transGrapDTOList is never written here.
            // calculateLastTransactionValForCompare fills it after the loop, so the row for the
            // final transaction depends on that call.
            if(i < transGrapDTOList.size()-1){
              // An all-zero summary adds no row for this transaction at this graph.
              if((tps == 0) && (min == 0) && (max == 0) && (avg == 0) && (stdDev == 0) && (completed == 0)){
                continue;
              }
              if(isTxGroupingEnable){
                // A transaction with a null or empty group name is shown under "Unknown".
                String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
                if(txGroupName!= null && !txGroupName.equals("")) {
                  compareDataMap.put("txGroup",txGroupName);
                }
                else {
                  compareDataMap.put("txGroup", "Unknown");
                }
              }
              // The first complete set of values for a measurement wins. A row that already holds
              // avg_<msrmentName>, including a "-" placeholder, is not overwritten by later graphs
              // of the same transaction.
              if((compareDataMap.size() > 0) && (compareDataMap.containsKey("avg_"+msrmentName))){
                continue;
              }
              compareDataMap.put("transactionname", transName);
              compareDataMap.put("min_"+msrmentName, min);
              compareDataMap.put("avg_"+msrmentName, avg);
              compareDataMap.put("max_"+msrmentName, max);
              compareDataMap.put("std dev_"+msrmentName, stdDev);
              compareDataMap.put("completed_"+msrmentName, completed);
              // A success value whose string form fails isDouble is stored as 0.
              if(!tdUtils.isDouble(""+success))
                success = 0;

              compareDataMap.put("success_"+msrmentName, success);
              compareDataMap.put("failurepct_"+msrmentName, failurePct);
              compareDataMap.put("tps_"+msrmentName, tps);
              // The tps percentage is always written as 0.0 here.
              compareDataMap.put("tpspct_"+msrmentName, 0.0);
              if(isNetCacheApplied)
              {
                compareDataMap.put("netcachehitspct_"+msrmentName, netCacheStats);
              }
              if(isThinkTimeGraphAvail) 
                compareDataMap.put("thinktime_"+msrmentName,thinkTime);
            }
          } 
          else{
            // Missing statistics still produce a row, filled with "-" in every column. Those
            // placeholders then block later values for the same measurement.
            log.error("Time Based Data not available for Graph = {}", graphCtx);
            if(i < transGrapDTOList.size()-1){
              if(isTxGroupingEnable){
                String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
                if(txGroupName!= null && !txGroupName.equals("")) {
                  compareDataMap.put("txGroup",txGroupName);
                }
                else {
                  compareDataMap.put("txGroup", "Unknown");
                }
              }
              compareDataMap.put("transactionname", transName);
              compareDataMap.put("min_"+msrmentName, "-");
              compareDataMap.put("avg_"+msrmentName, "-");
              compareDataMap.put("max_"+msrmentName, "-");
              compareDataMap.put("std dev_"+msrmentName, "-");
              compareDataMap.put("completed_"+msrmentName, "-");
              compareDataMap.put("success_"+msrmentName, "-");
              compareDataMap.put("failurepct_"+msrmentName, "-");
              compareDataMap.put("tps_"+msrmentName, "-");
              compareDataMap.put("tpspct_"+msrmentName, "-");
              if(isNetCacheApplied)
              {
                compareDataMap.put("netcachehitspct_"+msrmentName, "-");
              }
              if(isThinkTimeGraphAvail) 
                compareDataMap.put("thinktime_"+msrmentName, "-");
            }   
          }
          //filling percentile data
          if((graphCtx.getMeasure().getMetricId() == 1) && isPercentileEnable)
          {
            putTransPercentileInMapByGUKDTOForCompare(graphCtx, transName, arrPctNum, percentileDashboardData,compareDataMap, msrmentName);
          }

          // LinkedHashMap equality compares contents, so a reused row is not added twice. A new
          // map equal in content to an existing row is also treated as already present.
          if(!compDataMapList.contains(compareDataMap))
          {
            compDataMapList.add(compareDataMap);
          } 
        } 
      }
      calculateLastTransactionValForCompare(numberOfDecimal, txTimeUnit, txRateUnit, compDataMapList,transGrapDTOList, arrPctNum, completeDashboardData, percentileDashboardData, msrmentName, txFilterMode);
    }
    catch(Exception e)
    {
      // Any exception ends the fill. Rows already added to compDataMapList stay, and the error is
      // logged only at trace level.
      log.trace("Exception = {}",e);
    }
  }

}
