/*
 * Builds transaction statistics tables: a per-tab detail table, a compare table with one column
 * set per controller or generator tab, HTTP and transaction error tables, and response-status
 * counts. Public entry points unpack a TransactionDetailReq, fill controllerGeneratorMap through
 * retrieveAndUpdateTxGraphsInCache and set the instance flags. They then fetch summary data per
 * graph context through getDashboardData and fold the metric rows into one map per transaction
 * plus a closing "All Transactions" row. Fields such as failTxName, chartDDRInfo,
 * selectedErrorCode, arrPctNum and the availability flags are written by one call and read by
 * later ones. Error tables come from template queries that return pipe-separated rows, with the
 * first row skipped as a header.
 */
package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.transaction.dto.ChartDDRDTO;
import com.dorrerio.web.transaction.dto.TransErrorDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailErrorCode;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.dto.TransactionsDataDTO;
import com.dorrerio.web.transaction.dto.TransactionsTableDataDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.TestRunDataType;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import java.text.NumberFormat;
import java.util.Map;
import pac1.Bean.ModuleDebugLevel;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.impl.DashboardServiceImpl;
import com.dorrerio.web.transaction.dto.CompareTableDataDTO;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.web.transaction.dto.CategoryDTO;
import java.util.LinkedList;
import com.dorrerio.web.transaction.dto.TransDetailWinDataDTO;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pac1.Bean.Config;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.web.transaction.dto.TableColumnDTO;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import jdbq.velocity.VTArgsModelForTransactionErrorCode;
import jdbq.velocity.VTStart;
import pac1.Bean.NetCloudData;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.web.transaction.dto.ResponseStatusCountDTO;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.CmdExec;
import pac1.Bean.PageDumpErrorDTO;








/**
 * Instances carry state between calls. Table builders read the flags and lists left by the entry
 * point that ran before them. The error-data paths read failTxName, chartDDRInfo and
 * selectedErrorCode set by earlier calls. Sharing one instance across concurrent requests would
 * therefore mix their state.
 */
public class TransactionsDataReqHandler {

private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

  /**
   * Helper used for feature checks, graph caching and value trimming for a test run. Its
   * txRateUnit field is overwritten by each detail-table build. This handler reads
   * getTransGroupInfoMap only right after checkIsTGPExistAndCreateMap has run on the same helper.
   */
  TransactionsDataUtils tdUtils = new TransactionsDataUtils ();

/**
 * Both are set per test run by the detail and compare entry points and passed to the column
 * builders. isNetCacheApplied also decides whether metric 5 rows produce a net-cache column and a
 * net-cache total.
 */
private boolean isShowInitiated = false;
private boolean isNetCacheApplied = false;

  /**
   * Raised when the request's global configuration allows percentile data and supplies a non-empty
   * percentile list. The table builders then fetch percentile responses and add one column per
   * entry of arrPctNum. No method here sets it back to false.
   */
  private boolean isPercentileEnable = false;
/**
 * True when the test run has transaction groups. Rows then carry a txGroup value looked up in
 * transGroupInfoMap, and the lists are sorted by that group.
 */
private boolean isTxGroupingEnable = false;

/**
 * Switched on by createErrorDatabyArgs and not switched off anywhere in this class. While it is
 * true, getTransactionMapForAllAvailTabs builds error tables instead of statistics tables.
 */
private boolean isErrorMode = false;
  /**
   * Graph contexts kept from the current tab's list for percentile fetching, refreshed whenever
   * percentiles are enabled. The list is walked both to issue percentile requests and to find the
   * context used for the "All Transactions" percentile row.
   */
  private  ArrayList<GraphContext> filterGphListForPct = null;
TestRunDataType testRunDataTypeError = null;
/**
 * Holds the names of transactions seen with a zero or negative completed count, one single-entry
 * map each. Entries are appended by the table builders and are not cleared in this class, so they
 * accumulate across calls on one instance.
 */
ArrayList<LinkedHashMap<String, String>> unExTransDataMapList = new ArrayList<>();
/**
 * Maps transaction name to group name and is refreshed from tdUtils whenever grouping is checked.
 * getTxGroupNameFromTransGroupInfoMap falls back to "Unknown" for any name it lacks.
 */
HashMap<String, String> transGroupInfoMap = new HashMap<>();
  
  /**
   * Maps each tab name to that tab's graph contexts and is rebuilt by
   * retrieveAndUpdateTxGraphsInCache. Insertion order becomes the tab order of the output. A
   * numeric tab name equal to the test run is mapped to the "Overall" key.
   */
  LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap = null;

/**
 * Percentiles requested in the global configuration. Each value p is read from a percentile array
 * at index p - 1, so 95 reads index 94, and values must lie between 1 and the array length.
 */
private int[] arrPctNum = null;
  /**
   * Transaction shown first in the error chart: the first one found with a non-zero failure
   * percentage, or the transaction the client selected when it appears.
   * createErrorsDataByAppliedArgs substitutes it for the placeholder name FIRST_FAIL_TX_NAME.
   */
  private String failTxName = null;
/**
 * Error filter for the error tables. It is set from the request, chosen from names containing "xx"
 * when empty, and replaced by the comma-joined error names whenever the overall failure table is
 * built.
 */
private String selectedErrorCode = null;
/**
 * Completed, success and failure counts for the chart. The selected-transaction values are set
 * alongside failTxName. The all-transactions values are set when the overall failure percentage is
 * non-zero. The entry points attach this object to the error DTOs they build.
 */
private ChartDDRDTO chartDDRInfo = new ChartDDRDTO();
  /**
   * Read once when the instance is created and passed to the custom time validation.
   */
  private boolean isNde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();

/**
 * Track whether the think time (11), success time (7) and failure time (8) graphs exist in the
 * transaction stat group. Success and failure together enable the client's filter. Success time
 * changes how success counts are derived.
 */
private boolean isThinkTimeGraphAvail = false;  //by default think time graph is not available
private boolean isTXSuccessTimeGrphAval = false;
private boolean isTXfailureTimeGrphAval = false;

    /**
     * Entry point for the detail view. It reads test run, online flag, top N, selected
     * transaction, filter mode and tab from the request and delegates. Any exception, including
     * one from a null request, yields a DTO carrying ERROR_IN_CREATING_TRANSACTION_DATA instead of
     * a thrown error.
     */
    public TransactionsDataDTO getTransactionDataByValidatingInputs(TransactionDetailReq tdReq) {
        TransactionsDataDTO transactionsData = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug("transBeanParamObj ={}" + tdReq);
            }

            int testRun = tdReq.getTr();
            boolean isOnline = tdReq.isOnline();
            int topN = tdReq.getTopN();
            String selTxForChart = tdReq.getSelTransaction();
            String txFilterMode = tdReq.getFilterMode();
            String tabName = tdReq.getSelectedTabName();

            transactionsData = createTransactionDataByAppliedArgs(tdReq, testRun, isOnline, tabName, topN, selTxForChart, txFilterMode);

        } catch (Exception e) {
            transactionsData = new TransactionsDataDTO();
            transactionsData.setErrorCode(TransactionDetailErrorCode.ERROR_IN_CREATING_TRANSACTION_DATA);
            log.trace("Exception = {}", e);

        }
        return transactionsData;
    }

    /**
     * Builds the detail response for one tab, in a fixed order. Feature flags and the group map
     * are refreshed first, then the graph cache and controllerGeneratorMap are rebuilt and the
     * tab's graph list is chosen. Availability and percentile settings are computed next, and only
     * then are the table maps built, because those builders read every one of these fields.
     */
    public TransactionsDataDTO createTransactionDataByAppliedArgs(TransactionDetailReq tdReq, int testRun, boolean isOnline, String tabName, int topN, String selTxForChart, String txFilterMode) {
        long startTimeOfExe = System.currentTimeMillis();
        TransactionsDataDTO transData = new TransactionsDataDTO();
        try {
            if (log.isDebugEnabled()) {
                log.debug("TestRun = {}, isOnline ={}, tabName = {}, txfiltermode={}", testRun, isOnline, tabName, txFilterMode);
            }

            // Computed per call and only copied into the response; unlike the other checks it is
            // not kept in a field.
            boolean isDDRLinkEnable = tdUtils.isDDRLinkEnable(testRun, isOnline);

            isShowInitiated = tdUtils.isShowInitiatedEnable(testRun);
            isNetCacheApplied = tdUtils.isNetCacheEnable(testRun);
            isTxGroupingEnable = tdUtils.checkIsTGPExistAndCreateMap(testRun);
            // Read right after checkIsTGPExistAndCreateMap for the same run, the same pairing the
            // compare path uses.
            transGroupInfoMap = tdUtils.getTransGroupInfoMap();

            if (log.isDebugEnabled()) {
                log.debug("isDDRLinkEnable = {}, isShowInitiated = {}, isNetCacheApplied ={}, isTxGroupingEnable ={}", isDDRLinkEnable, isShowInitiated, isNetCacheApplied, isTxGroupingEnable);
            }

            transData.setIsDDRLinkEnable(isDDRLinkEnable);
            // Must run before controllerGeneratorMap is read below; if it throws, it logs and
            // leaves the previous map in place.
            retrieveAndUpdateTxGraphsInCache(tdReq);
            ArrayList<GraphContext> transGrapCtxDTOList = null;

            // With several tabs the requested tab is looked up by name. A numeric tab equal to the
            // test run, for example tab "1234" with test run 1234, means the overall tab and is
            // renamed "Overall" for the rest of the call. With one tab or none, tdUtils collects
            // the transaction stat graphs from the whole map. A name missing from the map makes
            // the lookup return null, and the resulting exception is caught below.
            if (controllerGeneratorMap != null && controllerGeneratorMap.size() > 1) {
                if (tdUtils.isNumeric(tabName) && testRun == Integer.parseInt(tabName)) {
                    transGrapCtxDTOList = controllerGeneratorMap.get("Overall").getGraphContext();
                    tabName = "Overall";
                } else {
                    transGrapCtxDTOList = controllerGeneratorMap.get(tabName).getGraphContext();
                }
            } else {
                transGrapCtxDTOList = tdUtils.getAllGraphUniqueKeyDTOForTransStats(controllerGeneratorMap);
            }

            // No graphs means no table: the error code is set and the remaining flags are not
            // refreshed for this call.
            if (transGrapCtxDTOList == null || transGrapCtxDTOList.size() == 0) {
                log.error("transGrapDTOList is null or empty, For Transaction stat.");
                transData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_GRAPH_NOT_AVAL);
                return transData;
            }

            //Check if think time and Success and Failure time available in transction stat group
            isThinkTimeGraphAvail = isGraphAvailInTransctionStatGroup((short) 11);
            isTXSuccessTimeGrphAval = isGraphAvailInTransctionStatGroup((short) 7);
            isTXfailureTimeGrphAval = isGraphAvailInTransctionStatGroup((short) 8);
            // Reset on every call so that only this request's configuration applies; a missing
            // global configuration, or one that disallows percentile data, leaves it null.
            arrPctNum = null;
            if (tdReq.getGlobalConf() != null && tdReq.getGlobalConf().isAllowPectData()) { //if percentile data is allowed then fetch the arrPctNum
                arrPctNum = tdReq.getGlobalConf().getAppliedPercentiles();

            }
            if (arrPctNum != null && arrPctNum.length != 0) {

                isPercentileEnable = true;
            }
            transData.setIsPercentileEnable(isPercentileEnable);
            // The client's filter between all, success and failure modes is offered only when both
            // the success time and failure time graphs exist.
            if (isTXSuccessTimeGrphAval && isTXfailureTimeGrphAval) { //if both Success and Failure graphs are available

                transData.setFilterEnable(true);
            }

            //get Graph List for Percentile Data
            if (isPercentileEnable) {
                log.debug("filterGphListForPct Before-{}", filterGphListForPct);
                // Reduced from the tab's full graph list by tdUtils; the table builder then issues
                // one percentile request per context in this list.
                filterGphListForPct = tdUtils.filterGraphsForPercentile(transGrapCtxDTOList);
                log.debug("filterGphListForPct After-{}", filterGphListForPct);
            }

            // Builds every tab's entry. Building the requested tab's table also sets failTxName
            // and chartDDRInfo, which are read immediately after.
            transData.setDataTabMap(getTransactionMapForAllAvailTabs(tdReq, controllerGeneratorMap, testRun, tabName, selTxForChart, txFilterMode));
            // DDR info is built from the request alone, independently of the table data.
            transData.setTdDDRInfo(tdUtils.getTransctionDDRInfoDTOByAppliedArgs(tdReq));
            transData.setIsGroupingEnable(isTxGroupingEnable);
            // Includes transactions recorded with no completions by this call and by any earlier
            // call on the instance.
            transData.setUnExecutedTransDataDTO(tdUtils.getUnExecutedTransDataDTO(unExTransDataMapList));
            
            transData.setFailTxName(failTxName);
            if(log.isDebugEnabled())
            log.debug("client requesting chart data for txName = {}, first failTxName = {}" + selTxForChart, failTxName);
            
            // A fresh error DTO that carries only the chart counts gathered during the table
            // build; the error rows themselves are fetched by a separate request.
            TransErrorDataDTO transErrorDataDTO = new TransErrorDataDTO();
            transErrorDataDTO.setChartDDRInfo(chartDDRInfo);
            transData.setTransErrorDataDTO(transErrorDataDTO);
            long endTimeOfExe = System.currentTimeMillis();
            log.debug("Total Time Taken To Create Transaction Data  = {}ms.", (endTimeOfExe - startTimeOfExe));
        } catch (Exception e) {
            log.trace("Exception - {}", e);
        }
        return transData;
    }

    /**
     * Builds the table data for each tab in controllerGeneratorMap; only the requested tab
     * (or every tab when there is just one) gets filled data, and in error mode the
     * "httpError" entry is added.
     */
    private LinkedHashMap<String, TransactionsTableDataDTO> getTransactionMapForAllAvailTabs(TransactionDetailReq tdReq, LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap, int testRun, String reqTabName, String selTxForChart, String txFilterMode) {
        long startTimeOfExe = System.currentTimeMillis();
        LinkedHashMap<String, TransactionsTableDataDTO> dataMap = new LinkedHashMap<>();
        try {

            boolean ishttpErrorData = false;

            if (log.isDebugEnabled()) {
                log.debug("controllerGeneratorMap = {}, reqTabName-{}, selTxForChart = {}, isErrorMode-{}", controllerGeneratorMap.size(), reqTabName, selTxForChart, isErrorMode);
            }

            // A null or empty map returns null rather than an empty map, so the caller stores null
            // as the tab map.
            if (controllerGeneratorMap == null || controllerGeneratorMap.size() == 0) {
                log.error("controllerGeneratorMap is NUll or empty");
                return null;
            }

            // Keys come in the map's insertion order, so the output tabs keep the order they had
            // in controllerGeneratorMap.
            Iterator<String> controllerGeneratorMapItr = controllerGeneratorMap.keySet().iterator();
            while (controllerGeneratorMapItr.hasNext()) {
                //compare tabName with each key prepare dto accordingly
                String tabNameAskey = controllerGeneratorMapItr.next();
                // In error mode no statistics tables are built. The requested tab, matched
                // ignoring case, triggers a failure-table build whose return value is not stored;
                // what persists is its update to selectedErrorCode. The flag is then raised so
                // that the "httpError" entry added after the loop is built as HTTP error data.
                // Every other tab gets an empty placeholder.
                if (isErrorMode) {  //isErrorMode true means httpError Mode.
                    if (log.isDebugEnabled()) {
                        log.debug("reqTabName = {}, tabNameAskey = {}, ishttpErrorData-{}", reqTabName, tabNameAskey, ishttpErrorData);
                    }
                    if (reqTabName.toLowerCase().equals(tabNameAskey.toLowerCase())) {
                        createTransactionErrorDataDTO(tdReq, ishttpErrorData, testRun);
                        ishttpErrorData = true; //after the requested tab is handled the ishttpErrorData becomes true
                    } else {
                        dataMap.put(tabNameAskey, new TransactionsTableDataDTO());
                    }
                    continue;
                }
                // With two or more tabs, each tab other than the requested one gets an empty
                // placeholder, so the client learns every tab name without its data being fetched.
                // With a single tab, that tab's table is built whatever name was requested.
                if (!reqTabName.toLowerCase().equals(tabNameAskey.toLowerCase()) && controllerGeneratorMap.size() >= 2) {
                    dataMap.put(tabNameAskey, new TransactionsTableDataDTO());
                    continue;
                }

                // Builds the full table for this tab. When there are several tabs, only the
                // requested one gets here.
                ArrayList<GraphContext> transGrapDTOList = controllerGeneratorMap.get(tabNameAskey).getGraphContext(); //get Each GraphContext Object
                dataMap.put(tabNameAskey, createTransactionTableDataDTO(tdReq, transGrapDTOList, tabNameAskey, selTxForChart, txFilterMode));
            }

            // Error mode adds an "httpError" entry. If the client asked for another tab, the entry
            // is built as HTTP error data directly. If it asked for "httpError" itself, the flag
            // records whether a map key matched that name during the loop; without such a key the
            // entry falls back to the failure table.
            if (isErrorMode && !reqTabName.equals("httpError")) {
                dataMap.put("httpError", createTransactionErrorDataDTO(tdReq, true, testRun));
            } else if (isErrorMode && reqTabName.equals("httpError")) {
                dataMap.put("httpError", createTransactionErrorDataDTO(tdReq, ishttpErrorData, testRun));

            }

        } catch (Exception e) {
            log.trace("Exception = {}", e);
        }
        long endTimeOfExe = System.currentTimeMillis();
        if (log.isDebugEnabled()) {
            log.debug("Total Time Taken To Create Transaction Data Map = {}ms.", (endTimeOfExe - startTimeOfExe));
        }
        return dataMap;
    }

    /**
     * Picks the transaction name out of a subject tag by position. The meta string and the name
     * are both split on ">", and the name segment at the index where meta says "Transaction" is
     * returned. With meta "Controller>Generator>Transaction" and name "ctrl>gen1>Login", the index
     * is 2 and the result is "Login". When meta lacks "Transaction", the index stays -1, the array
     * access throws, and the empty string is returned; callers skip rows that yield it.
     */
    public String getTransNameFromSubject(SubjectTags tag) {
        if (log.isDebugEnabled()) {
            log.debug("tag = {}", ServiceUtils.convertTOJSON(tag));
        }

        String transName = "";
        try {
            String metaStr = tag.getsMeta();
            String name = tag.getsName();
            if (log.isDebugEnabled()) {
                log.debug("metaStr = {}, name = {}", metaStr, name);
            }
            String[] metaStrArr = metaStr.split(">");
            int transStrIndex = -1;
            for (int i = 0; i < metaStrArr.length; i++) {
                if (metaStrArr[i].equals("Transaction")) {
                    transStrIndex = i;
                    break;
                }
            }
            //the transaction name sits in the name at the position of "Transaction" in the meta
            String[] nameArr = name.split(">");
            transName = nameArr[transStrIndex];
            return transName;
        } catch (Exception e) {
            log.trace("Exception in getTransNameFromSubject = {} ", e);
        }
        return transName;
    }

    /**
     * Rounds to one, two or three decimals by formatting with a DecimalFormat pattern and parsing
     * the text back; any other count returns the value unchanged. DecimalFormat rounds half-even
     * by default, so with two decimals 0.125 becomes 0.12 while 12.3456 becomes 12.35. The
     * patterns drop a leading zero, giving ".5" for 0.5, which parseDouble still reads.
     */
    public double formatDoubleInDecimal(int numberOfDecimal, double strToFormat) {
        if (numberOfDecimal == 1) {
            DecimalFormat numberFormat = new DecimalFormat("#.0");
            strToFormat = Double.parseDouble(numberFormat.format(strToFormat));
        }
        if (numberOfDecimal == 2) {
            DecimalFormat numberFormat = new DecimalFormat("#.00");
            strToFormat = Double.parseDouble(numberFormat.format(strToFormat));
        }
        if (numberOfDecimal == 3) {
            DecimalFormat numberFormat = new DecimalFormat("#.000");
            strToFormat = Double.parseDouble(numberFormat.format(strToFormat));
        }

        return strToFormat;
    }


  /**
   * Builds one tab's detail table. Each graph context is fetched on its own with data filter {0,
   * 6}, and each percentile context with {7}. The metric rows are folded into one map per
   * transaction name and totals are accumulated. An "All Transactions" row is then appended, and
   * each row's share of completions is set as tpspct. The method reads the instance flags,
   * arrPctNum and filterGphListForPct, and writes failTxName, chartDDRInfo and
   * unExTransDataMapList.
   */
  private TransactionsTableDataDTO createTransactionTableDataDTO(TransactionDetailReq tdReq, ArrayList<GraphContext> transGrapCtxDTOList, String tabNameAskey, String selTxForChart, String txFilterMode) {

    long startTimeOfExe = System.currentTimeMillis();

    TransactionsTableDataDTO tableData = new TransactionsTableDataDTO();

    try {

      String txRateUnit = tdReq.getGlobalConf().getTxRateUnit();
      String txTimeUnit = tdReq.getGlobalConf().getTxTimeUnit();
      int numberOfDecimal = tdReq.getGlobalConf().getNumberOfDecimal();
      // The helper keeps the rate unit in a field, so its value reflects the most recent table
      // build.
      tdUtils.txRateUnit = txRateUnit;
      if (log.isInfoEnabled()) {
        log.info("selTxName For chart ={}, tabNameAskey ={} ,txFilterMode =  {} ", selTxForChart, tabNameAskey, txFilterMode);
      }

      // Per-row working values, reset before each metric row below; the totals declared next
      // persist across the whole tab.
      double min = 0.0, avg = 0, max = 0, stdDev = 0, failurePct = 0, tps = 0, tpsForSuccesCal = 0.0, tpsPct = 0, completed = 0, success = 0, netCacheStats = 0, thinkTime = 0;
      @SuppressWarnings("unused")
      NumberFormat formatter = NumberFormat.getInstance();
      // minTotal starts at the largest double and maxTotal at Double.MIN_VALUE, the smallest
      // positive double, so the first real sample replaces each. A tab with no samples reports min
      // 0, because the sentinel is swapped for 0 after the loop.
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

      // Both fetch loops share one try block. An exception in the percentile loop keeps the
      // responses already collected, while one in the first loop also skips every percentile
      // request. Responses are appended in context order, and the last one fetched stays in
      // completeDashboardData and percentileDashboardData after the loops.
      try {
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

      // When no responses were collected, the table is returned without columns or rows.
      if (completeDashboardDataList.size() == 0 && percentileDashboardDataList.size() == 0) {
        log.error("Dashboard Data not available for above request");
        return tableData;
      }

      if (log.isDebugEnabled())
        log.debug("Formating the table content....");

      ResponseMetricData rp = new ResponseMetricData();
      // Whole seconds of the requested window, by long division: st 0 and et 90500 give 90. This
      // is the denominator for the per-second rate, so a window shorter than one second gives 0
      // and an infinite rate.
      durationInSec = (tdReq.getDuration().getEt() - tdReq.getDuration().getSt()) / 1000;

      // The column list depends only on the flags, the percentile list and the filter mode, so it
      // is set even when no rows follow.
      tableData.setColumnList(tdUtils.getArrayListOfTableColumns(isShowInitiated, isNetCacheApplied, arrPctNum, isTxGroupingEnable, isThinkTimeGraphAvail, txFilterMode));

      // Keyed by transaction name in first-seen order. Every later metric row of a transaction
      // updates the same map object. The success, net cache and think time rows read completed
      // from the stored map, so their row values are written only after that transaction's metric
      // 1 row has been stored.
      LinkedHashMap<String, LinkedHashMap<String, Object>> transDataMapList = new LinkedHashMap<>();
      for(DataResponseDTO dashboardData: completeDashboardDataList){
      for (ResponseGraphData responseGraphData : dashboardData.getGrpData().getMFrequency()) {
    	  for (ResponseMetricData responseMetricData : responseGraphData.getData()) {

  			// skip generator data that does not belong to the selected tab
  			if( ( responseMetricData.getSubject().getTags().get(0).getsMeta().contains("Generator") && 
				!responseMetricData.getSubject().getTags().get(0).getsName().contains(tabNameAskey) ) ) {
  			        	continue;
  			        }

              LinkedHashMap<String, Object> transactionDataMap = null;
              
              // "msec" is tested before "sec" because every metric name containing "msec" also
              // contains "sec"; a name with neither keeps the default "ms".
              String unit = "ms";
              if (responseMetricData.getMeasure().getMetric().contains("msec"))
      				unit = "ms";
                else if (responseMetricData.getMeasure().getMetric().contains("sec"))
      				unit = "sec";

              // Rows whose tag does not name a transaction yield "" and are skipped.
              String transName = getTransNameFromSubject(responseMetricData.getSubject().getTags().get(0));
              
              if(transName.equals("")) {
            	  continue;
              }

              // For a new name this is a fresh map not yet in transDataMapList; it is stored at
              // the end of the iteration if it passes the filters.
              transactionDataMap = transDataMapList.getOrDefault(transName, new LinkedHashMap<>());
                  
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

              // Pre-check on the metric 1 row: a transaction with no positive count is recorded as
              // unexecuted and skipped. For a positive count, completed is zeroed again so that
              // only the mode-specific branch below sets it. In "success" or "failure" mode a
              // metric 1 row matches no branch and is skipped.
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

              // Chooses which graph supplies min, max, avg, std dev and count: metric 1 in "all"
              // mode, metric 7 in "success" mode and metric 8 in "failure" mode. The mode is
              // lower-cased and trimmed before comparison, so " All " matches.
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
                // Rate is count over the window: 450 completions in 90 seconds give 5.0 per
                // second, or 300.0 when the rate unit is "Per Minute".
                tps = completed / durationInSec;

                if (txRateUnit.equals("Per Minute")) {
                  tps = tps * 60.0;
                }

                tps = tdUtils.getTrimValue(tps, 3);

                // Totals for the closing row are built here. Min and max are taken across
                // transactions, and avg is weighted by completions. For example, 100 ms over 10
                // completions and 200 ms over 30 give 7000 / 40 = 175 ms after the division
                // further down. The stdDevTotal sum is later replaced by a value computed from all
                // responses.
                stdDevTotal += stdDev;
                tpsTotal += tps;
                minTotal = (minTotal > min) ? min : minTotal;
                maxTotal = (maxTotal < max) ? max : maxTotal;
                avgTotal += (avg * completed);
                completedTotal += completed;

                // Raw, unrounded values are kept alongside the formatted columns, with 0 when the
                // helper reports an empty or NaN sample; the sum is stored under the key
                // txsumsquare.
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
                // With the success time graph, success is that graph's count and completed comes
                // from the transaction's stored row. The failure percentage is (completed -
                // success) / completed * 100, so 200 completed and 190 successes give 5.0. Without
                // a stored row, completed is 0 and the percentage is 0.
                if (responseMetricData.getMeasure().getMetricId() == 7 && isTXSuccessTimeGrphAval) //Successful Transaction Time
                {
                  if (log.isDebugEnabled())
                    log.debug("Calculating success by Successful Transaction Time and failure for trasnaction = {}", transName);
                  success = tdUtils.getTrimValue(responseMetricData.getSummary().getCount(), 3);
                  if (transDataMapList.containsKey(transName)) {
                    completed = (double) transDataMapList.get(transName).get("completed");
                  }
                  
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

                    if (transDataMapList.containsKey(transName)) {
                      completed = (double) transDataMapList.get(transName).get("completed");
                    }
                    // The metric 4 average is divided by the per-second completion rate. For
                    // example, 900 completions over 90 seconds give 10 per second, and an average
                    // of 0.5 gives a failure percentage of 5.0. A zero rate yields 0.
                    tpsForSuccesCal = completed / durationInSec;
                    failurePct = (tpsForSuccesCal == 0) ? 0 : tdUtils.getTrimValue((responseMetricData.getSummary().getAvg() / tpsForSuccesCal) * 100.0, 3);
                    if (ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0) {
                      if (transDataMapList.containsKey(transName)) {
                        completed = (double) transDataMapList.get(transName).get("completed");
                      }
                      // Success is completions minus failures, taking the positive difference and
                      // truncating to an int. With 900 completions and 5.0 percent, 45 - 900 is
                      // negative, so 900 - 45 = 855 is used.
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

              // Rows that found no completions write nothing to the row. This includes metric rows
              // for a transaction whose metric 1 row has not been stored yet.
              if (completed == 0)
                continue;

              // Time columns are converted to the requested unit and rounded. In the seconds case
              // the conversion runs only while this transaction's map is not yet stored. Once the
              // map is stored, later rows carry zeros here and take the stored, already converted
              // values in the merge below.
              if (unit.equals("ms"))
              {
                if (txTimeUnit.equals("Milliseconds")) {
                  min = formatDoubleInDecimal(numberOfDecimal, min);
                  max = formatDoubleInDecimal(numberOfDecimal, max);
                  avg = formatDoubleInDecimal(numberOfDecimal, avg);
                  stdDev =  formatDoubleInDecimal(numberOfDecimal, stdDev);
                  
                } else if (txTimeUnit.equals("Seconds")) {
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
              // Merge rule for every column: a non-zero value from this row wins, otherwise a
              // positive value already in the map is kept. A success time row has min 0, so a
              // stored min of 12.5 survives. A row that produced 0 for a column never stored
              // before writes 0.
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

              // When tdUtils.isDouble rejects the text form of success, it is written as 0.
              if (!tdUtils.isDouble(success + ""))
                success = 0;

              // Success and failure columns exist only in "all" mode, matching the column list.
              if (txFilterMode.toLowerCase().trim().equals("all")) {
                success = (success != 0) ? success : (transactionDataMap.containsKey("success") && (Double.parseDouble(transactionDataMap.get("success").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("success").toString())) : success;
                transactionDataMap.put("success", success);

                failurePct = (failurePct != 0) ? failurePct : (transactionDataMap.containsKey("failurepct") && (Double.parseDouble(transactionDataMap.get("failurepct").toString())) > 0) ? (Double.parseDouble(transactionDataMap.get("failurepct").toString())) : failurePct;
                transactionDataMap.put("failurepct", failurePct);
              }

              tps = (tps != 0.0) ? tps : (transactionDataMap.containsKey("tps") && Double.parseDouble(transactionDataMap.get("tps").toString()) > 0) ? Double.parseDouble(transactionDataMap.get("tps").toString()) : tps;
              transactionDataMap.put("tps", tps);

              // Placeholder; the real share is set once the totals are known.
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
              // Stored the first time only; later rows of the same transaction modify the same map
              // object in place.
              if (transactionDataMap.size() != 0 && !transDataMapList.containsKey(transactionDataMap.get("transactionname").toString()))
                transDataMapList.put(transactionDataMap.get("transactionname").toString(), transactionDataMap);

            }
          }
        }

      if (log.isDebugEnabled())
        log.debug("transDataMapList = {} ", ServiceUtils.convertTOJSON(transDataMapList));

      // Second pass, over the percentile responses. Each metric 1 row is matched to an already
      // stored transaction, using the same generator filter as the first pass, and its percentile
      // values are added in the requested unit. Transactions without a stored row are skipped.
      if (isPercentileEnable && percentileDashboardDataList != null && percentileDashboardDataList.size() != 0) {
    	
        for (DataResponseDTO percentileData : percentileDashboardDataList) {
          if (percentileData == null || percentileData.getGrpData() == null)
            continue;
          for (ResponseGraphData responseGraphData : percentileData.getGrpData().getMFrequency()) {
            for (ResponseMetricData responseMetricData : responseGraphData.getData()) {
            	if( ( responseMetricData.getSubject().getTags().get(0).getsMeta().contains("Generator") && 
    					!responseMetricData.getSubject().getTags().get(0).getsName().contains(tabNameAskey) ) ) {
            	       	continue;
            	    }

                String unit = "ms";
                 if (responseMetricData.getMeasure().getMetric().contains("msec"))
					unit = "ms";
                 else if (responseMetricData.getMeasure().getMetric().contains("sec"))
					unit = "sec";

                LinkedHashMap<String, Object> transactionDataMap = null;
                String transName = getTransNameFromSubject(responseMetricData.getSubject().getTags().get(0));
                transactionDataMap = transDataMapList.get(transName);
                if (transactionDataMap == null)
                  continue;

                if (txFilterMode.toLowerCase().trim().equals("all") && (responseMetricData.getMeasure().getMetricId() == 1)) {
                  // The row carries the percentile values; the last fetched percentile response is
                  // passed only for its non-empty check.
                  putTransPercentileInMapByGUKDTO(responseMetricData, transName, arrPctNum, percentileDashboardData, transactionDataMap, null, unit, txTimeUnit, numberOfDecimal);
                }
                if (transactionDataMap.size() != 0 && !transDataMapList.containsKey(transactionDataMap.get("transactionname").toString()))
                  transDataMapList.put(transactionDataMap.get("transactionname").toString(), transactionDataMap);
            }
          }
        }

      } else if (isPercentileEnable && (percentileDashboardDataList == null || percentileDashboardDataList.size() == 0)) {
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

      // Completion-weighted mean; with no completions the division is 0 / 0 and yields NaN.
      avgTotal = (avgTotal / completedTotal);

      netCacheStatsTotal = (netCacheStatsTotal / (double) transDataMapList.size());

      // Overall failure share: 1000 completions and 950 successes give 5.0. The all-transactions
      // chart counts are updated only when this value is non-zero.
      failurePctTotal = ((completedTotal - sucessTotal) * 100 / completedTotal);
      if (failurePctTotal != 0) {
        chartDDRInfo.setAllTxCompleted(completedTotal);
        chartDDRInfo.setAllTxSuccess(sucessTotal);
        chartDDRInfo.setAllTxFailure(completedTotal - sucessTotal);
      }

      thinkTimeTotal = thinkTimeTotal / completedTotal;

      LinkedHashMap<String, Object> mapForLastTransaction = new LinkedHashMap<>();
      mapForLastTransaction.put("transactionname", "All Transactions");

      minTotal = (minTotal == Double.MAX_VALUE) ? 0 : minTotal;

      // The closing row's std dev comes from the helper over all complete responses for the
      // current filter mode, replacing the per-row sum collected above.
      stdDevTotal = tdUtils.getTrimValue(tdUtils.getStanderdDeviationByGraphStat(completeDashboardDataList, txFilterMode), 3);

      // The unit for the closing row is taken from the first metric of the last response fetched,
      // and it applies to all totals.
      String unit = "ms";
      if (completeDashboardData.getGrpData().getMFrequency().get(0).getData().get(0).getMeasure().getMetric().contains("msec"))
		unit = "ms";
       else if (completeDashboardData.getGrpData().getMFrequency().get(0).getData().get(0).getMeasure().getMetric().contains("sec"))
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

      // After unit formatting, min, avg and max are trimmed again to the configured decimal count.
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

      // Total rate is the sum of the per-transaction rates; its share is 100 unless that sum is 0.
      mapForLastTransaction.put("tps", tdUtils.getTrimValue(tpsTotal, 3));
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

        // Percentile columns of the closing row come from the last percentile response, matched by
        // the rules of putPercentileInMapForLastTransaction2.
        if (isPercentileEnable) {
          putPercentileInMapForLastTransaction2(arrPctNum, mapForLastTransaction, percentileDashboardData, tabNameAskey, unit, txTimeUnit, numberOfDecimal);
        }
      }

      // set tpsPct %
      Iterator<Map.Entry<String, LinkedHashMap<String, Object>>> itr1 = transDataMapList.entrySet().iterator();
      // Each row's share of all completions: 300 of 1200 gives 25.0. This runs before the closing
      // row is stored, so that row keeps the share set above.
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
      // Stored last so that it follows every transaction in insertion order.
      transDataMapList.put(mapForLastTransaction.get("transactionname").toString(), mapForLastTransaction);

      // Copied into a list in map order for the response.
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

  /**
   * Sends one dashboard request for the given contexts. The test run, duration and client context
   * come from the request, the app and client ids are "Default", the operation type is 11, and the
   * data filter is the one passed in. Each context is copied through tdUtils.copyGraphContext
   * before going into the array. Returns null when building or sending the request throws.
   */
  private DataResponseDTO getDashboardData(TransactionDetailReq tdReq, ArrayList<GraphContext> transGrapCtxDTOList, int[] datafilter) {
    DashboardService dashboardService = new DashboardServiceImpl();
    DataResponseDTO dashboardData = null;
    try {
      if (log.isDebugEnabled()) {
        log.debug("GrapCtx-{}", transGrapCtxDTOList);
      }

      DashboardDataRequestDTO dashboardDataNewReqDTO = new DashboardDataRequestDTO();

      DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
      tsdbCtx.setCctx(tdReq.getCctx());
      tsdbCtx.setAppId("Default");
      tsdbCtx.setClientId("Default");
      tsdbCtx.setDuration(tdReq.getDuration());
      tsdbCtx.setOpType((short) 11);
      tsdbCtx.setTr(tdReq.getTr());

      DataContext dataCtx = new DataContext();
      GraphContext[] gctx = new GraphContext[transGrapCtxDTOList.size()];
      int i = 0;
      for (GraphContext gc : transGrapCtxDTOList) {
        gctx[i++] = tdUtils.copyGraphContext(gc);
      }

      dataCtx.setgCtx(gctx);

      tsdbCtx.setDataCtx(dataCtx);
      tsdbCtx.setDataFilter(datafilter);
      dashboardDataNewReqDTO.setTsdbCtx(tsdbCtx);

      if (log.isDebugEnabled()) {
        log.debug("dashboardDataNewReqDTO -{}", ServiceUtils.convertTOJSON(dashboardDataNewReqDTO));
      }

      dashboardData = dashboardService.dashboardData(dashboardDataNewReqDTO);

      if (log.isDebugEnabled()) {
        log.debug("dashboardData -{}", ServiceUtils.convertTOJSON(dashboardData));
      }
    }catch(Exception e){
      log.trace("Exception-{}",e);
    }
    return dashboardData;
  }

  /**
   * Adds one percentile entry per configured percentile to a compare row, keyed as the suffix plus
   * "_" plus measurementName. It returns early when any input is missing or the percentile
   * response is empty. When the helper finds no row for the context, every entry is "-"; when it
   * finds a row without a percentile array, nothing is written.
   */
  private void putTransPercentileInMapByGUKDTOForCompare(GraphContext graphCtx, String transactionName, int[] arrOfPctFromConfig, DataResponseDTO percentileDashboardData, LinkedHashMap<String, Object> transDataMap, String measurementName) {
    try {
      if (graphCtx == null) {
        log.error("graphCtx is null. So returning..");
        return;
      }

      if (arrOfPctFromConfig == null || arrOfPctFromConfig.length == 0) {
        log.error("arrOfPctFromConfig is either null or empty. So returning..");
        return;
      }

      if (percentileDashboardData == null || percentileDashboardData.getGrpData() == null || percentileDashboardData.getGrpData().getMFrequency().size() <= 0) {
        log.error("timeBasedTestRunData is null. So returning..");
        return;
      }

      if (transDataMap == null || transDataMap.size() == 0) {
        log.error("transDataMap is null. So returning..");
        return;
      }

      ResponseMetricData percentileInfo = tdUtils.getGraphDataBasedOnGraphCtx(graphCtx, percentileDashboardData);

      double[] percentileGraphData = null;
      if ((percentileInfo == null)) {
        log.error ("percentileInfo is not available");
        // The zero-filled array is not read in this case, since the loop below writes "-" whenever
        // percentileInfo is null.
        percentileGraphData = new double[100];
        for (int i = 0; i < percentileGraphData.length; i++) {
          percentileGraphData[i] = 0.0;
        }
      } else {
        percentileGraphData = percentileInfo.getPercentile();
        if (percentileGraphData == null) {
          log.debug("percentileGraphData is null for graphCtx-{}", graphCtx);
          return;
        }
      }

      // create percentile entries in transDataMap
      for (int j = 0; j < arrOfPctFromConfig.length; j++) {
        if (percentileInfo == null) {
          transDataMap.put(tdUtils.getPercentileSuffix(arrOfPctFromConfig[j]) + "_" + measurementName, "-");
        } else {
          // The value for percentile p sits at index p - 1, for example the 90th at index 89, and
          // is trimmed to three decimals.
          transDataMap.put(tdUtils.getPercentileSuffix(arrOfPctFromConfig[j]) + "_" + measurementName, tdUtils.getTrimValue(percentileGraphData[(arrOfPctFromConfig[j] - 1)], 3));
        }
      }

    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  /**
   * Shortcut that writes percentile keys without a tab suffix.
   */
  private void putTransPercentileInMapByGUKDTO(GraphContext graphCtx, String transactionName, int[] arrOfPctFromConfig, DataResponseDTO percentileDashboardData, LinkedHashMap<String, Object> transDataMap) {
    putTransPercentileInMapByGUKDTO(graphCtx, transactionName, arrOfPctFromConfig, percentileDashboardData, transDataMap, null);
  }

  /**
   * Same lookup as the compare variant, with two differences: a missing row writes 0 values
   * instead of "-", and the key gets "_" plus tabNameKeys only when that name is given. Values are
   * trimmed to three decimals without unit conversion.
   */
  private void putTransPercentileInMapByGUKDTO(GraphContext graphCtx, String transactionName, int[] arrOfPctFromConfig, DataResponseDTO percentileDashboardData, LinkedHashMap<String, Object> transDataMap, String tabNameKeys) {
    try {
      if (graphCtx == null) {
        log.error("graphCtx is null. So returning..");
        return;
      }

      if (arrOfPctFromConfig == null || arrOfPctFromConfig.length == 0) {
        log.error("arrOfPctFromConfig is either null or empty. So returning..");
        return;
      }

      if (percentileDashboardData == null || percentileDashboardData.getGrpData().getMFrequency().size() <= 0) {
        log.error("percentileDashboardData is null. So returning..");
        return;
      }

      if (transDataMap == null || transDataMap.size() == 0) {
        log.error("transDataMap is null. So returning..");
        return;
      }

      ResponseMetricData percentileInfo = tdUtils.getGraphDataBasedOnGraphCtx(graphCtx, percentileDashboardData);

      double[] percentileGraphData = null;
      
     if ((percentileInfo == null)) {
        log.error ("percentileInfo is not available");
        percentileGraphData = new double[100];
        for (int i = 0; i < percentileGraphData.length; i++) {
          percentileGraphData[i] = 0.0;
        }
      } else {
        percentileGraphData = percentileInfo.getPercentile();
        if (percentileGraphData == null) {
          return;
        }
      }

      // create percentile entries in transDataMap, keyed with the tab name when one is given
      for (int j = 0; j < arrOfPctFromConfig.length; j++) {
        String txPCT = tdUtils.getPercentileSuffix(arrOfPctFromConfig[j]);
        if (tabNameKeys != null) {
          txPCT = txPCT + "_" + tabNameKeys;
        }
        transDataMap.put(txPCT, tdUtils.getTrimValue(percentileGraphData[(arrOfPctFromConfig[j] - 1)], 3));
      }

    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  /**
   * Shortcut that treats values as milliseconds shown in seconds with three decimals.
   */
  private void putTransPercentileInMapByGUKDTO(ResponseMetricData percentileInfo, String transactionName, int[] arrOfPctFromConfig, DataResponseDTO percentileDashboardData, LinkedHashMap<String, Object> transDataMap, String tabNameKeys) {
    putTransPercentileInMapByGUKDTO(percentileInfo, transactionName, arrOfPctFromConfig, percentileDashboardData, transDataMap, tabNameKeys, "ms", "Seconds", 3);
  }

  /**
   * Writes percentiles from an already located metric row, converting units the same way as the
   * table columns. With unit "ms", "Seconds" and three decimals, 1234.5678 becomes 1.2345678 and
   * then 1.235. A null row writes zeros, and a row without a percentile array writes nothing.
   */
  private void putTransPercentileInMapByGUKDTO(ResponseMetricData percentileInfo, String transactionName, int[] arrOfPctFromConfig, DataResponseDTO percentileDashboardData, LinkedHashMap<String, Object> transDataMap, String tabNameKeys, String unit, String txTimeUnit, int numberOfDecimal) {
    try {
      if (arrOfPctFromConfig == null || arrOfPctFromConfig.length == 0) {
        log.error("arrOfPctFromConfig is either null or empty. So returning..");
        return;
      }

      if (percentileDashboardData == null || percentileDashboardData.getGrpData().getMFrequency().size() <= 0) {
        log.error("percentileDashboardData is null. So returning..");
        return;
      }

      if (transDataMap == null || transDataMap.size() == 0) {
        log.error("transDataMap is null. So returning..");
        return;
      }

      double[] percentileGraphData = null;
      if ((percentileInfo == null)) {
        log.error ("percentileInfo is not available");
        percentileGraphData = new double[100];
        for (int i = 0; i < percentileGraphData.length; i++) {
          percentileGraphData[i] = 0.0;
        }
      } else {
        percentileGraphData = percentileInfo.getPercentile();
        if (percentileGraphData == null) {
          return;
        }
      }

      // create percentile entries in transDataMap, converted to the requested time unit
      for (int j = 0; j < arrOfPctFromConfig.length; j++) {
        String txPCT = tdUtils.getPercentileSuffix(arrOfPctFromConfig[j]);
        if (tabNameKeys != null) {
          txPCT = txPCT + "_" + tabNameKeys;
        }
        double percentileValue = percentileGraphData[(arrOfPctFromConfig[j] - 1)];

        if (unit.equals("ms")) {
          if (txTimeUnit.equals("Milliseconds")) {
            percentileValue = formatDoubleInDecimal(numberOfDecimal, percentileValue);
          } else if (txTimeUnit.equals("Seconds")) {
            percentileValue = formatDoubleInDecimal(numberOfDecimal, percentileValue / 1000);
          }
        } else {
          if (txTimeUnit.equals("Milliseconds")) {
            percentileValue = formatDoubleInDecimal(numberOfDecimal, percentileValue * 1000);
          } else if (txTimeUnit.equals("Seconds")) {
            percentileValue = formatDoubleInDecimal(numberOfDecimal, percentileValue);
          }
        }
        transDataMap.put(txPCT, percentileValue);
      }

    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  /**
   * Fills the percentile columns of a compare closing row from the first context in
   * filterGphListForPct that has group id 6 and a matching vector name. The name matches if it is
   * "NA", contains the tab name, equals "Overall", or equals, ignoring case, "Controller>" plus
   * the text after the tab name's first underscore ("gen_east" gives "Controller>east"). Without a
   * match the row is left unchanged.
   */
  private void putPercentileInMapForLastTransactionForCompare(int[] arrOfPctFromConfig, LinkedHashMap<String, Object> transDataMap, DataResponseDTO percentileDashboardData, String tabNameAskey) {
    try {
      if (arrOfPctFromConfig == null || arrOfPctFromConfig.length == 0) {
        log.error("arrOfPctFromConfig is either null or empty. So returning..");
        return;
      }

      if (transDataMap == null || transDataMap.size() == 0) {
        log.error("transDataMap is either null or empty. So returning..");
        return;
      }

      for (int i = 0; i < filterGphListForPct.size(); i++) {
        GraphContext graphContext = filterGphListForPct.get(i);

        if (graphContext == null) {
          log.debug("transactionDataDTO is null.So continuing..");
        } else {
          String netCloudGenName = "NA";
          if (tabNameAskey.contains("_")) {
            netCloudGenName = tabNameAskey.substring(tabNameAskey.indexOf("_") + 1, tabNameAskey.length());
            netCloudGenName = "Controller>" + netCloudGenName;
          }
          if (((graphContext.getMeasure().getMgId() == 6) && tdUtils.getVectorName(graphContext.getSubject()).equals("NA")) || ((graphContext.getMeasure().getMgId() == 6) && tdUtils.getVectorName(graphContext.getSubject()).contains(tabNameAskey)) || ((graphContext.getMeasure().getMgId() == 6) && tdUtils.getVectorName(graphContext.getSubject()).equals("Overall"))||((graphContext.getMeasure().getMgId() == 6) && tdUtils.getVectorName(graphContext.getSubject()).equalsIgnoreCase(netCloudGenName))) {
            putTransPercentileInMapByGUKDTO(graphContext, "All Transactions", arrOfPctFromConfig, percentileDashboardData, transDataMap, tabNameAskey);
            return;
          }

        }
      }

    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  /**
   * Detail-table counterpart: matches group id 6 contexts whose vector name is "NA", contains the
   * tab name or equals "PerfTest". It writes plain percentile keys for the first match and stops.
   */
  private void putPercentileInMapForLastTransaction(int[] arrOfPctFromConfig, LinkedHashMap<String, Object> transDataMap, DataResponseDTO percentileDashboardData, String tabNameAskey) {
    try {
      if (arrOfPctFromConfig == null || arrOfPctFromConfig.length == 0) {
        log.error("arrOfPctFromConfig is either null or empty. So returning..");
        return;
      }

      if (transDataMap == null || transDataMap.size() == 0) {
        log.error("transDataMap is either null or empty. So returning..");
        return;
      }

      for (int i = 0; i < filterGphListForPct.size(); i++) {
        GraphContext graphCtx = filterGphListForPct.get(i);
        if (graphCtx == null) {
          log.error("transactionDataDTO is null.So continuing..");
        } else {
          if ((((graphCtx.getMeasure().getMgId() == 6)) && tdUtils.getVectorName(graphCtx.getSubject()).equals("NA")) || (((graphCtx.getMeasure().getMgId() == 6)) && tdUtils.getVectorName(graphCtx.getSubject()).contains(tabNameAskey)) || (((graphCtx.getMeasure().getMgId() == 6)) && tdUtils.getVectorName(graphCtx.getSubject()).equals("PerfTest"))) {
            putTransPercentileInMapByGUKDTO(graphCtx, "All Transactions",  arrOfPctFromConfig, percentileDashboardData, transDataMap);
            return;
          }
        }
      }
    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  /**
   * Matches rows of the percentile response directly, by group id 6 and a tag name that equals
   * "NA", contains the tab name, contains "Overall" or equals "PerfTest". The break leaves only
   * the inner loop, so a match in a later frequency block writes again and replaces the values.
   * Without percentile data, "-" is written for every entry of the instance's arrPctNum.
   */
  private void putPercentileInMapForLastTransaction2(int[] arrOfPctFromConfig, LinkedHashMap<String, Object> transDataMap, DataResponseDTO percentileDashboardData, String tabNameAskey, String unit, String txTimeUnit, int numberOfDecimal) {
    try {
      if (arrOfPctFromConfig == null || arrOfPctFromConfig.length == 0) {
        log.error("arrOfPctFromConfig is either null or empty. So returning..");
        return;
      }

      if (transDataMap == null || transDataMap.size() == 0) {
        log.error("transDataMap is either null or empty. So returning..");
        return;
      }

      if (percentileDashboardData != null && percentileDashboardData.getGrpData() != null) {
        for (ResponseGraphData responseGraphData : percentileDashboardData.getGrpData().getMFrequency()) {
          for (ResponseMetricData responseMetricData : responseGraphData.getData()) {
            if ((((responseMetricData.getMeasure().getMgId() == 6)) && responseMetricData.getSubject().getTags().get(0).getsName().equals("NA")) || (((responseMetricData.getMeasure().getMgId() == 6)) && responseMetricData.getSubject().getTags().get(0).getsName().contains(tabNameAskey)) || (((responseMetricData.getMeasure().getMgId() == 6)) && responseMetricData.getSubject().getTags().get(0).getsName().contains("Overall")) || (((responseMetricData.getMeasure().getMgId() == 6)) && responseMetricData.getSubject().getTags().get(0).getsName().equals("PerfTest"))) {
              putTransPercentileInMapByGUKDTO(responseMetricData, "All Transactions", arrOfPctFromConfig, percentileDashboardData, transDataMap, null, unit, txTimeUnit, numberOfDecimal);
              break;
            }
          }
        }
      } else {
        if (isPercentileEnable) {
          if (percentileDashboardData == null || percentileDashboardData.getGrpData() == null) {
            String transactionName = "All Transactions";
            for (int j = 0; j < arrPctNum.length; j++) {
              String txPCT = tdUtils.getPercentileSuffix(arrPctNum[j]);
              transDataMap.put(txPCT, "-");
            }
          }
        }
      }
    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  /**
   * Method to create tx CompareData By validating inputs
   *
   * @param  transReq TransactionDetailReq Contain all info.
   * @return The CompareTableDataDTO with the compare data, or with an error code if creation failed
   */
  public CompareTableDataDTO createNCCompareDataByValidatingInputs(TransactionDetailReq transReq) {
    CompareTableDataDTO compData = null;
    try {
      log.debug("TransactionDetailReq = {}" + transReq);

      int testRun = transReq.getTr();
      transReq.getCctx().getU();
      boolean isOnline = transReq.isOnline();
      // get filter mode
      String txFilterMode = transReq.getFilterMode();
      String[] arrOfSelectedGen = null;
      String[] arrOfSelectedCols = null;
      // getting selectedGen from transactionDetailReq
      String selectedGensWithComaSep = transReq.getSelectedGensWithComaSep();
      String selectedColsWithComaSep = transReq.getSelectedColsWithComaSep();
      // validate selectedGensWithComaSep
      if (selectedGensWithComaSep == null || selectedGensWithComaSep.length() == 0) {
        log.error("selectedGensWithComaSep is null or empty. So not able to create tx Compare Data.");
        compData = new CompareTableDataDTO();
        // error code for invalid input
        compData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL);
        return compData;
      }

      // Generators are required. A string that splits into nothing returns
      // TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL before any data is fetched, as does an empty
      // string above.
      String selGenNameArr[] = rptUtilsBean.split(selectedGensWithComaSep, ",");
      if (selGenNameArr == null || selGenNameArr.length == 0) {
        log.error("selGenNameArr is null or empty. So not able to create tx Compare Data.");
        compData = new CompareTableDataDTO();
        // error code for invalid input
        compData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL);
        return compData;
      }
      arrOfSelectedGen = new String[selGenNameArr.length];
      for (int i = 0; i < selGenNameArr.length; i++) {
        arrOfSelectedGen[i] = selGenNameArr[i];
      }

      // Missing columns are allowed; arrOfSelectedCols then stays null and the builder picks the
      // default columns.
      if (selectedColsWithComaSep == null || selectedColsWithComaSep.length() == 0) {
        log.debug("selectedColsWithComaSep is null or empty. So We create transaction Compare Data for default "
                + "selectedColumns (Avg , Failure(%), TPS).");
      } else {
        String selColsNameArr[] = rptUtilsBean.split(selectedColsWithComaSep, ",");

        if (selColsNameArr == null || selColsNameArr.length == 0) {
          log.error("selColsNameArr is null or empty. So We create transaction Compare Data for default "
                  + "selectedColumns (Avg , Failure(%), TPS).");

        } else {
          arrOfSelectedCols = new String[selColsNameArr.length];

          // Outside "all" mode, Success, Failure(%) and NetCache Hits(%) are dropped, leaving null
          // slots at their positions. For example, mode "success" with "Avg,Success,TPS" gives
          // Avg, null, TPS. The builder skips the null slots.
          for (int i = 0; i < selColsNameArr.length; i++) {
            if (txFilterMode.toLowerCase().equals("all") || (!selColsNameArr[i].equals("Success") && !selColsNameArr[i].equals("Failure(%)") && !selColsNameArr[i].equals("NetCache Hits(%)"))) {
              arrOfSelectedCols[i] = selColsNameArr[i];
            }
          }
        }
      }

      // create the compare table data for the selected generators and columns
      compData = createNetCloudCompareTableDataByAppliedArgs(transReq, testRun, isOnline, arrOfSelectedGen, arrOfSelectedCols, txFilterMode);

    } catch (Exception ex) {
      // Any exception, including one from a request without a client context, yields a DTO
      // carrying ERROR_IN_CREATING_TRANSACTION_DATA.
      compData = new CompareTableDataDTO();
      compData.setErrorCode(TransactionDetailErrorCode.ERROR_IN_CREATING_TRANSACTION_DATA);
      log.trace("Exception = {}", ex);
    }

    return compData;
  }

  /**
   * This method is used to create data for Compare transaction table.
   * @param tdReq
   * @param csvTestRun
   * @param isOnline
   * @param arrOfGenOrMeasuremnts
   * @param arrOfSelectedCols
   * @param txFilterMode
   * @return CompareTableDataDTO
   */
  private CompareTableDataDTO createNetCloudCompareTableDataByAppliedArgs(TransactionDetailReq tdReq, int csvTestRun, boolean isOnline, String[] arrOfGenOrMeasuremnts, String arrOfSelectedCols[], String txFilterMode) {
    CompareTableDataDTO compareTableData = new CompareTableDataDTO();
    long startTimeOfExe = System.currentTimeMillis();
    
    try {
      if (arrOfGenOrMeasuremnts == null || arrOfGenOrMeasuremnts.length == 0) { //Compare request must contain atleast one measurement. if arrOfGenOrMeasuremnts is null or zero
        log.error("createNetCloudCompareTableDataByAppliedArgs", "", "",
            "arrOfGenOrMeasuremnts is either null or empty..");
        compareTableData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL);
        return compareTableData;
      }

      String[] arrDefselectedCols = arrOfSelectedCols;

      // Defaults apply only when the array is null or empty: "all" mode gets Avg, Failure(%) and
      // TPS, other modes get Avg and TPS. An array whose slots were all nulled by the filter is
      // not empty, so it adds no selected columns.
      if (arrDefselectedCols == null || arrDefselectedCols.length == 0) {
        log.error("arrDefselectedCols is either null or empty."
            + " May be User haven't selected any table column."
            + " So default column : Avg, Failure(%), TPS will be taking as selected.");
        arrDefselectedCols = null;

        if (txFilterMode.toLowerCase().equals("all")) {
          arrDefselectedCols = new String[3];
        } else {
          arrDefselectedCols = new String[2];
        }
        
        arrDefselectedCols[0] = "Avg";
        if (txFilterMode.toLowerCase().equals("all")) {
          arrDefselectedCols[1] = "Failure(%)";
          arrDefselectedCols[2] = "TPS";
        } else {
          arrDefselectedCols[1] = "TPS";
        }
      }
      
      // Categories start with Group when grouping is on, then Transaction Name, then the selected
      // columns in order. TPS(%) maps to the field transactionPerSec. A category that
      // CategoryDTO.equals reports as already present is not added twice.
      LinkedList<CategoryDTO> categoryList = new LinkedList<CategoryDTO>();
      LinkedList<String> genOrMeasurementList = new LinkedList<String>();
      for (int i = 0; i < arrOfGenOrMeasuremnts.length; i++) {
        genOrMeasurementList.add(arrOfGenOrMeasuremnts[i]);
      }
      LinkedList<String> selectedColumnList = new LinkedList<String>();

      isTxGroupingEnable = tdUtils.checkIsTGPExistAndCreateMap(csvTestRun);
      transGroupInfoMap = tdUtils.getTransGroupInfoMap();

      //Categ for Group
      if (isTxGroupingEnable) {
        CategoryDTO category = new CategoryDTO();
        category.setName("Group");
        category.setCateField("Group");
        categoryList.add(category);

        selectedColumnList.add("Group");
      }

      //Categ for Name
      CategoryDTO category = new CategoryDTO();
      category.setName("Transaction Name");
      category.setCateField("Transaction Name");
      categoryList.add(category);

      selectedColumnList.add("Transaction Name");

      for(int i = 0; i < arrDefselectedCols.length; i++) {
        if (arrDefselectedCols[i] != null) {
          selectedColumnList.add(arrDefselectedCols[i]);
          category = new CategoryDTO();

          if ( arrDefselectedCols[i].trim().equals("TPS(%)") ) {
            category.setCateField("transactionPerSec");
          } else {
            category.setCateField(arrDefselectedCols[i]);
          }

          category.setName(arrDefselectedCols[i]);

          if (!categoryList.contains(category)) {
            categoryList.add(category);
          }
        }
      }

      compareTableData.setCategory(categoryList);

      if (log.isDebugEnabled()) { 
        log.debug("genOrMeasurementList = {},  selectedColumnList ={}", genOrMeasurementList, selectedColumnList); 
      }

      /*
       * Create Table Column Header according to measurements.
       */
      boolean isDDRLinkEnable = tdUtils.isDDRLinkEnable(csvTestRun, isOnline);
      // Refreshed from the compare run, so a later detail call on the same instance sees these
      // values until it refreshes them itself.
      isShowInitiated = tdUtils.isShowInitiatedEnable(csvTestRun);
      isNetCacheApplied = tdUtils.isNetCacheEnable(csvTestRun);
      
      // A local null that shadows the field, so the column header is built without percentile
      // columns. The field itself is refreshed further down for the data.
      int arrPctNum[] = null;

      log.debug("isDDRLinkEnable = {}, isShowInitiated = {}, isNetCacheApplied = {}", isDDRLinkEnable, isShowInitiated, isNetCacheApplied);
      isThinkTimeGraphAvail = isGraphAvailInTransctionStatGroup((short) 11) ;
      compareTableData.setColumnDef(tdUtils.createCompareTableHeader(genOrMeasurementList, selectedColumnList, isShowInitiated, isNetCacheApplied, arrPctNum, isTxGroupingEnable, isThinkTimeGraphAvail));
      
      // The preset name of the requested duration is copied into the response.
      compareTableData.setSelectedGraphTime(tdReq.getDuration().getPreset());
      
      //Now get graph list available in transaction and save it into cache
      retrieveAndUpdateTxGraphsInCache(tdReq);

      // Create GraphCtxDTOList for transaction stats.
      ArrayList<GraphContext> transGrapCtxDTOList = tdUtils.getAllGraphUniqueKeyDTOForTransStats(controllerGeneratorMap);
      // Without transaction stat graphs, TRANSACTION_GRAPH_NOT_AVAL is returned with the header
      // already set.
      if(transGrapCtxDTOList == null || transGrapCtxDTOList.size() == 0)
      {
        log.error("transGrapDTOList is null or empty, For Transaction stat.");
        compareTableData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_GRAPH_NOT_AVAL);
        return compareTableData;
      }
      
      // Percentile settings are read from the request's configuration after the header is built.
      // They drive both the percentile context list and the per-row percentile columns.
      this.arrPctNum = null;
      if(tdReq.getGlobalConf() != null && tdReq.getGlobalConf().isAllowPectData())
        this.arrPctNum = tdReq.getGlobalConf().getAppliedPercentiles();

      if(this.arrPctNum != null && this.arrPctNum.length != 0) {
        isPercentileEnable = true;
      }

      if (isPercentileEnable)
        filterGphListForPct = tdUtils.filterGraphsForPercentile(transGrapCtxDTOList);

      // Rows hold one column set per tab; the sort changes the order only when grouping is on.
      ArrayList<LinkedHashMap<String, Object>> compDataMapList = createNetCloudCompareDataMapList(tdReq, controllerGeneratorMap, this.arrPctNum, txFilterMode);
      /*Sort transactions according to group name and then substransaction*/
      sortTransMapDataList(compDataMapList, isTxGroupingEnable);
      compareTableData.setCompDataMapList(compDataMapList);
      compareTableData.setIsGroupingEnable(isTxGroupingEnable);
    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
    
    long endTimeOfExe = System.currentTimeMillis();
    log.debug("Total Time Taken to create compareData = {}ms.", (endTimeOfExe - startTimeOfExe));
    
    return compareTableData;
  }

  // Builds one comparison data map per transaction, with the values of every controller/generator tab
  private ArrayList<LinkedHashMap<String, Object>> createNetCloudCompareDataMapList(TransactionDetailReq tdReq,
                                                                        LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap,
                                                                        int arrPctNum[], String txFilterMode)
  {
    // For each tab, fetches the complete ({0, 6}) and percentile ({7}) responses for all its
    // contexts, one request each, then walks the contexts in order. Values are written under keys
    // suffixed with the tab name, with dots replaced by dashes. After each tab,
    // calculateLastTransactionValForCompare adds or updates that tab's columns in the "All
    // Transactions" row.
    ArrayList<LinkedHashMap<String, Object>> compDataMapList = new ArrayList<LinkedHashMap<String, Object>>();
    long startTimeOfExe = System.currentTimeMillis();

    try
    {
      String txRateUnit = tdReq.getGlobalConf().getTxRateUnit();
      String txTimeUnit = tdReq.getGlobalConf().getTxTimeUnit();
      int numberOfDecimal = tdReq.getGlobalConf().getNumberOfDecimal();

      // A null or empty map returns the empty list.
      if(controllerGeneratorMap == null || controllerGeneratorMap.size() == 0)
      {
        log.error("controllerGeneratorMap is either empty or null. So returning..");        
        return compDataMapList;
      }

      LinkedHashMap<String, Object> compareDataMap = null;      
      Iterator<String> controllerGeneratorMapItr = controllerGeneratorMap.keySet().iterator();

      while(controllerGeneratorMapItr.hasNext())
      {
        // Declared per tab, not per context, so within a tab a value set by one graph context
        // stays until another context overwrites it. This is how the metric 1 count reaches the
        // later success and failure contexts of the same transaction.
        double min = 0, avg = 0, max = 0, stdDev = 0, failurePct = 0, tps = 0, tpsPct = 0, completed = 0, success = 0, tpsForSuccesCal = 0;
        double netCacheStats = 0, thinkTime = 0;
        short txSuccessTimeGraphID = 7;
        // The same lookup runs for every tab; it depends only on the helper's graph id array.
        boolean isTXSuccessTimeGrphAval = isGraphAvailInTransctionStatGroup(txSuccessTimeGraphID);
        long durationInSec = (tdReq.getDuration().getEt() - tdReq.getDuration().getSt()) / 1000;

        String tabNameAskey = controllerGeneratorMapItr.next();
        ArrayList<GraphContext> transGrapCtxDTOList = controllerGeneratorMap.get(tabNameAskey).getGraphContext();
        // Two requests per tab, one for summaries and one for percentiles, each covering every
        // context of the tab.
        DataResponseDTO completeDashboardData = getDashboardData(tdReq, transGrapCtxDTOList, new int[]{0,6});
        DataResponseDTO percentileDashboardData = getDashboardData(tdReq, transGrapCtxDTOList, new int[]{7});
          
        if(transGrapCtxDTOList != null && transGrapCtxDTOList.size() != 0)
        {
          // Tab names are used in keys with dots turned into dashes by the helper.
          tabNameAskey = tdUtils.replaceDotToDashInGenName(tabNameAskey);
            
          for(int i=0;i<transGrapCtxDTOList.size();i++)
          {
            GraphContext graphCtx = transGrapCtxDTOList.get(i);
            if(graphCtx == null)
            {
              log.error("graphUniqueKeyDTO is null. So continuing..");
              continue;
            }
              
            String unit = "ms";//default value
            if(graphCtx.getMeasure().getMetric().contains("sec"))
              unit = "sec";
            
            // Finds the existing row for this transaction by trimmed name and stops at the first
            // match; when no row matches, compareDataMap is a fresh map. With several tabs the
            // name is cut to its last ">" segment, so "ctrl>gen1>Login" becomes "Login" and rows
            // from different tabs merge.
            if(compDataMapList.size() != 0)
            {
              for(int j=0;j<compDataMapList.size();j++)
              {
                String transName = tdUtils.getVectorName(graphCtx.getSubject());
                
                //this is the code to put the hierarchical transaction name, when agent
                //configuration is applied.
                if(controllerGeneratorMap.size() > 1)
                {
                  String arrTName[] = transName.split(">");
                  transName = arrTName[arrTName.length - 1].trim();
                }

                if(compDataMapList.get(j) != null && compDataMapList.get(j).get("transactionname") != null && compDataMapList.get(j).get("transactionname").toString().trim().equals(transName))
                {
                  compareDataMap = compDataMapList.get(j);
                  break;
                }
                else
                  compareDataMap = new LinkedHashMap<String, Object>();                
              }
            }
            else
              compareDataMap = new LinkedHashMap<String, Object>();
              
            String transName = null;

            // Contexts without data in the complete response are skipped entirely.
            ResponseMetricData graphStats = tdUtils.getGraphDataBasedOnGraphCtx(graphCtx, completeDashboardData);     
            if(graphStats != null)
            {
              transName = tdUtils.getVectorName(graphCtx.getSubject());
              
              //this is the code to put the hierarchical transaction name, when agent
              //configuration is applied.
              if(controllerGeneratorMap.size() > 1)
              {
                String arrTName[] = transName.split(">");
                transName = arrTName[arrTName.length - 1].trim();
              }
              
              // A metric 1 context with no positive count ends processing of that context.
              // Otherwise completed is zeroed so that only the mode branch below sets it.
              if(graphCtx.getMeasure().getMetricId() == 1)
              {
                completed = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);

                if(completed <= 0 || completed <= 0) //forcefully completed value is 0
                {
                  stdDev = tps = 0;
                  continue;
                }
                completed = 0;
              }

              // The mode is lower-cased but not trimmed here, unlike in the detail table.
              if((txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 1) //avg_time
                || (txFilterMode.toLowerCase().equals("success") && graphCtx.getMeasure().getMetricId() == 7) //success_time
                || (txFilterMode.toLowerCase().equals("failure") && graphCtx.getMeasure().getMetricId() == 8))//failure_time
              {
                min = tdUtils.getTrimValue(graphStats.getSummary().getMin(), 3);
                max = tdUtils.getTrimValue(graphStats.getSummary().getMax(), 3);
                avg = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
                stdDev = tdUtils.getTrimValue(tdUtils.isDouble(graphStats.getSummary().getStdDev()+"") ? graphStats.getSummary().getStdDev() : 0, 3);
                
                // Source seconds shown in milliseconds are scaled up first. The blocks below then
                // round, dividing by 1000 only for ms shown in seconds. A decimal count outside 1
                // to 3 leaves the values unrounded.
                if(unit.equals("sec") && txTimeUnit.equals("Milliseconds"))
                {
                  min *= 1000;
                  max *= 1000;
                  avg *= 1000;
                  stdDev *=1000;
                }

                if(unit.equals("ms"))
                {
                  if(txTimeUnit.equals("Milliseconds"))
                  {
                    DecimalFormat numberFormat = null;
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
                    }
                  }
                  if(txTimeUnit.equals("Seconds"))
                  {
                    DecimalFormat numberFormat = null;
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0"); 
                      min = Double.parseDouble(numberFormat.format(min / 1000));
                      max = Double.parseDouble(numberFormat.format(max / 1000));
                      avg = Double.parseDouble(numberFormat.format(avg / 1000));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");
                      min = Double.parseDouble(numberFormat.format(min / 1000));
                      max = Double.parseDouble(numberFormat.format(max / 1000));
                      avg = Double.parseDouble(numberFormat.format(avg / 1000));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      min = Double.parseDouble(numberFormat.format(min / 1000));
                      max = Double.parseDouble(numberFormat.format(max / 1000));
                      avg = Double.parseDouble(numberFormat.format(avg / 1000));
                      stdDev = Double.parseDouble(numberFormat.format(stdDev / 1000));
                    }
                  }
                }
                else
                {
                  DecimalFormat numberFormat = null;                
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
                  }
                }

                completed = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);

                if(completed <= 0 || completed <= 0) //forcefully completed value is 0
                {
                  tps = 0;
                  continue;
                }

                /*set it for endavg_*/
                if(!txFilterMode.toLowerCase().equals("all"))
                {
                  if(txRateUnit.equals("Per Minute"))
                  {
                    tps = completed / durationInSec;
                    tps *= 60;
                    tps = tdUtils.getTrimValue(tps, 3);
                  }
                  else
                    tps = tdUtils.getTrimValue(completed / durationInSec, 3);
                }

                // Raw values are kept, with 0 for empty or NaN samples, as in the detail table.
                if(!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getAvg()))
                  compareDataMap.put("txaverage", graphStats.getSummary().getAvg());
                else
                  compareDataMap.put("txaverage", 0);
                if(!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getSum()))
                  compareDataMap.put("txsumsquare", graphStats.getSumSquare());
                else
                  compareDataMap.put("txsumsquare", 0);
                if(!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getCount()))
                  compareDataMap.put("txcount", graphStats.getCount());
                else
                  compareDataMap.put("txcount", 0);
              }
              else if(txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 2)
              {
                if(txRateUnit.equals("Per Minute"))
                {
                  tps = graphStats.getSummary().getAvg();
                  tps *= 60;
                  tps = tdUtils.getTrimValue(tps, 3);
                }
                else
                  tps = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);

                if(tps <= 0)
                {
                  continue;
                }

                tpsForSuccesCal = graphStats.getSummary().getAvg();
              }
              else if((txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 7)//SUCCESS_TIME
                      || graphCtx.getMeasure().getMetricId() == 3//SUCC
                      || graphCtx.getMeasure().getMetricId() == 4)//FAIL
              {
                if(log.isDebugEnabled()) 
                  log.debug("ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, graphCtx = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec, graphCtx);

                //Below condition will check for average graph data if
                //success transaction time graph is available, then only we can calculate success, failure, successpct, failurepct.
                if(graphCtx.getMeasure().getMetricId() == 7 && isTXSuccessTimeGrphAval)//SUCCESS_TIME
                {
                  if(log.isDebugEnabled()) 
                    log.debug("Calculating success by Successful Transaction Time and failure for trasnaction = {}", transName);

                  //success value calculation for ALL
                  //Success will be summary.num
                  success = tdUtils.getTrimValue(graphStats.getSummary().getCount(), 3);
                  // completed still holds this tab's metric 1 count for the same transaction when
                  // the contexts arrive in that order. For example, 400 completed and 380
                  // successes give 5.0.
                  failurePct = tdUtils.getTrimValue(((completed- success) / completed) * 100, 3);//take care of completed we will take aggregated completed
                }
                else if(!isTXSuccessTimeGrphAval)//txSuccessTimeAvg is not available 
                {
                  if(graphCtx.getMeasure().getMgId() == 102 && graphCtx.getMeasure().getMetricId() == 3)//SUCC
                  {
                    log.debug("Caluclating Success by Transaction Successful/Sec graph, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec);
                    if(ModuleDebugLevel.txSuccessNotBySuccessPerSec <= 0)
                    {
                      success = tdUtils.getSuccessCountByTxSucessPerSecGraph(graphStats, graphCtx);
                    }
                  }
                  else if(graphCtx.getMeasure().getMetricId() == 4)
                  {
                    log.debug("Caluclating failure, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, transactioname = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec, transName);
                    //below code is for calculating the ALL transaction success tran/sec
                    failurePct = tdUtils.getTrimValue((graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100, 3);

                    if(ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0)
                    {
                      // Success is derived from the failure share: 400 completed at 5.0 percent
                      // gives |20 - 400| = 380, truncated to an int. A preset starting with
                      // "WholeScenario" uses the unrounded percentage; other presets use the
                      // trimmed one.
                      if(tdReq.getDuration().getPreset().startsWith("WholeScenario"))
                      {
                        double tempFailure = (graphStats.getSummary().getAvg()/tpsForSuccesCal) * 100;
                        success = tdUtils.getTrimValue(Math.abs(completed*tempFailure/100 - completed), 3);
                        success = (int)success;
                      }
                      else
                        success = (int)tdUtils.getTrimValue(Math.abs(completed*failurePct/100 - completed), 3);
                    }
                  }
                }
              }
              else if(txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 5 && isNetCacheApplied)
              {
                netCacheStats = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
              }
              else if(txFilterMode.toLowerCase().equals("all") && graphCtx.getMeasure().getMetricId() == 11 && isThinkTimeGraphAvail)
              {
                thinkTime = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);//[need to check aggregated think time]

                // Think time is scaled and rounded the same way as the time columns above.
                if(unit.equals("sec") && txTimeUnit.equals("Milliseconds"))
                  thinkTime *= 1000;

                if(unit.equals("ms"))
                {
                  if(txTimeUnit.equals("Milliseconds"))
                  {
                    DecimalFormat numberFormat = null;                    
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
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
                    }
                  }
                  if(txTimeUnit.equals("Seconds"))
                  {
                    DecimalFormat numberFormat = null;                    
                    if(numberOfDecimal == 1)
                    {
                      numberFormat = new DecimalFormat("#.0");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000));
                    }
                    if(numberOfDecimal == 2)
                    {
                      numberFormat = new DecimalFormat("#.00");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000));
                    }
                    if(numberOfDecimal == 3)
                    {
                      numberFormat = new DecimalFormat("#.000");
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime / 1000));
                    }
                  }
                }
                else
                {
                  DecimalFormat numberFormat = null;                  
                  if(numberOfDecimal == 1)
                  {
                    numberFormat = new DecimalFormat("#.0");
                    thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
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
                  }
                }
              }

              // Row values are written for every context except the last one in the tab's list.
              // The percentile and list updates below still run for that last context.
              if(i < transGrapCtxDTOList.size() - 1)
              {
                //do not add the transaction in report where they have 0 completed and 0 tps
                if(completed == 0 || (tps == 0 && min == 0 && max == 0 && avg == 0 && stdDev == 0))
                {
                  // These "-" entries mark the transaction as having no data in this tab while
                  // keeping its row.
                  compareDataMap.put("transactionname", transName);
                  compareDataMap.put("min_" + tabNameAskey, "-");
                  compareDataMap.put("avg_" + tabNameAskey, "-");
                  compareDataMap.put("max_" + tabNameAskey, "-");
                  compareDataMap.put("std dev_" + tabNameAskey, "-");
                  compareDataMap.put("completed_" + tabNameAskey, "-");
                  compareDataMap.put("tps_" + tabNameAskey, "-");
                  compareDataMap.put("tpspct_" + tabNameAskey, "-");
                  continue;
                }
                else
                {
                  if(isTxGroupingEnable)
                  {
                    String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
                    if(txGroupName != null && !txGroupName.equals(""))
                      compareDataMap.put("txGroup", txGroupName);
                  }

                  // tpsPct is 0 here; calculateLastTransactionValForCompare replaces it with the
                  // share of completions.
                  compareDataMap.put("transactionname", transName);
                  compareDataMap.put("min_" + tabNameAskey, min);
                  compareDataMap.put("avg_" + tabNameAskey, avg);
                  compareDataMap.put("max_" + tabNameAskey, max);
                  compareDataMap.put("std dev_" + tabNameAskey, stdDev);
                  compareDataMap.put("completed_" + tabNameAskey, completed);

                  if(txFilterMode.toLowerCase().equals("all"))
                  {
                    if(!tdUtils.isDouble(success+""))
                      success = 0;
                    compareDataMap.put("success_" + tabNameAskey, success);
                    compareDataMap.put("failurepct_" + tabNameAskey, failurePct);
                  }
                  compareDataMap.put("tps_" + tabNameAskey, tps);
                  compareDataMap.put("tpspct_" + tabNameAskey, tpsPct);
                  if(txFilterMode.toLowerCase().equals("all"))
                  {
                    if(isNetCacheApplied)
                      compareDataMap.put("netcachehitspct_" + tabNameAskey, netCacheStats);
                    if(isThinkTimeGraphAvail)                      
                      compareDataMap.put("thinktime_" + tabNameAskey, thinkTime);
                  }
                } 
              }

              // Percentiles are attached on the metric 1 context of each transaction.
              if(graphCtx.getMeasure().getMetricId() == 1  && isPercentileEnable)
              {
                putTransPercentileInMapByGUKDTOForCompare(graphCtx, transName, this.arrPctNum, percentileDashboardData, compareDataMap, tabNameAskey);            
              }

              // List.contains compares maps by content, so a fresh map with the same entries as an
              // existing row also counts as present.
              if(compareDataMap.size() != 0 && !compDataMapList.contains(compareDataMap))
                compDataMapList.add(compareDataMap);
            }
          }

          // Totals for this tab are computed after all its contexts, using the dash-converted tab
          // key.
          calculateLastTransactionValForCompare(numberOfDecimal, txTimeUnit, txRateUnit, compDataMapList, transGrapCtxDTOList, arrPctNum, completeDashboardData, percentileDashboardData, tabNameAskey, txFilterMode);
        }
        else
        {
          log.error("transGrapDTOList is null or empty for key ={} ", tabNameAskey);
        }
      }
    } 
    catch (Exception e)
    {
      log.trace("Exception = ", e);
    }
    
    long endTimeOfExe = System.currentTimeMillis();
    log.debug("Total Time Taken to create compareData = {}ms.", (endTimeOfExe - startTimeOfExe));
    return compDataMapList;
  }

	/**
	 * Builds or updates the "All Transactions" columns for one tab or measurement key. Each other
	 * row's values under that key are parsed, skipping "-", and summed into totals; rows with no
	 * min are left out. The closing row is moved to, or created at, the end of the list and
	 * filled. Every other row gets its share of completions as tpspct.
	 */
	private ArrayList<LinkedHashMap<String, Object>> calculateLastTransactionValForCompare(
			int numberOfDecimal, String txTimeUnit, String txRateUnit,
			ArrayList<LinkedHashMap<String, Object>> transDataMapList,
			ArrayList<GraphContext> transGrapCtxDTOList,
			int[] arrPctNumFromConfig,
			DataResponseDTO completeDashboardData,
			DataResponseDTO percentileDashboardData,
			String tabNameAskey, String txFilterMode) {

		long startTimeOfExe = System.currentTimeMillis();

		try {
			String unit = "ms";
			// The unit for the totals is read from the first context's metric name.
			if (transGrapCtxDTOList.get(0).getMeasure().getMetric().contains("sec")) {
				unit = "sec";
			}

			if ((transDataMapList == null) || (transDataMapList.size() == 0)) {
				log.error("transDataDTOList is either null or empty. So returning ...");
				return transDataMapList;
			}

			LinkedHashMap<String, Object> transDataMap;

			// Counts rows with a numeric std dev; this is the divisor for the averaged std dev
			// outside "all" mode.
			int count=0;
			
			double minTotal = Double.MAX_VALUE;
			double avgTotal = 0,maxTotal = Double.MIN_VALUE,
				    stdDevTotal = 0,failurePctTotal = 0,tpsTotal = 0,tpsPctTotal = 0,completedTotal = 0,sucessTotal = 0;
			double netCacheStatsTotal = 0,thinkTimeTotal = 0;

			for (int i = 0; i < transDataMapList.size(); i++) {
				transDataMap = transDataMapList.get(i);
				if ((transDataMap == null) || (transDataMap.size() == 0)) {
					log.error("transDataMap is either null or empty. So continuing..");
					continue;
				}

				if (((transDataMap.get("transactionname")) != null)&& (transDataMap.get("transactionname").equals("All Transactions"))){
					continue;
				}

				double min = 0.0, max = 0.0, avg = 0.0, completed = 0.0, tps = 0.0, success = 0.0, failurePct = 0.0, netCacheStats = 0.0,
						thinkTime = 0.0, stdDev = 0.0;

				// Scans every key of the row and parses the ones for this tab; a missing key
				// leaves the value at 0.
				for (Iterator<String> dataMapItr = transDataMap.keySet().iterator(); dataMapItr.hasNext();) {
					String key = dataMapItr.next();
					log.debug("Tab Name = " + key);

					if(key.equals("min_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						min = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("max_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						max = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("avg_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						avg = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("completed_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						completed = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("tps_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						tps = Double.parseDouble("" + transDataMap.get(key));
					}
					if(key.equals("std dev_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
						stdDev = Double.parseDouble("" + transDataMap.get(key));
						count++;
					}
					if (txFilterMode.toLowerCase().equals("all")) { //These data are not available in case of both mode.
						if(key.equals("success_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							success = Double.parseDouble("" + transDataMap.get(key));
						}
						if(key.equals("failurepct_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							failurePct = Double.parseDouble("" + transDataMap.get(key));
						}
						if(key.equals("netcachehitspct_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							netCacheStats = Double.parseDouble("" + transDataMap.get(key));
						}
						if(key.equals("thinktime_" + tabNameAskey) && !(transDataMap.get(key).equals("-"))) {
							thinkTime = Double.parseDouble("" + transDataMap.get(key));
						}
					}
				}

				// Rows whose min is 0 and whose min entry is absent or "-" contribute nothing to
				// the totals.
				if ((min == 0.0) && (transDataMap.get("min_"+tabNameAskey) == null || (transDataMap.get("min_"+tabNameAskey).equals("-")))) {
					continue;
				}

				stdDevTotal += stdDev;

				minTotal = minTotal > min ? min : minTotal; 
				maxTotal = maxTotal < max ? max : maxTotal; 
				completedTotal += completed;
				tpsTotal += tps;

				if (txFilterMode.toLowerCase().equals("all")) { //These data are not available in case of both mode.
					sucessTotal += success;
					netCacheStatsTotal += netCacheStats;
					thinkTimeTotal += thinkTime * completed;
				}

				// Completion-weighted, as in the detail table.
				avgTotal += avg * completed;
			}

			avgTotal = avgTotal / completedTotal;

			if (txFilterMode.toLowerCase().equals("all")) {
				failurePctTotal  = (((completedTotal - sucessTotal)*100)/completedTotal);
				thinkTimeTotal = thinkTimeTotal / completedTotal;
			}

			// Move the "All Transactions" row to the end of the list
			LinkedHashMap<String, Object> mapForLastTransaction = null;
			// A closing row built for an earlier tab is moved to the end and reused, so the
			// columns of earlier tabs in it survive.
			for (int j = 0; j < transDataMapList.size(); j++) {
				if ((transDataMapList.get(j) != null) && (transDataMapList.get(j).get("transactionname") != null)) {
					if (transDataMapList.get(j).get("transactionname").toString().trim().equals("All Transactions")) {
						mapForLastTransaction = transDataMapList.get(j);
						transDataMapList.remove(j);
						transDataMapList.add(mapForLastTransaction);
					}
				}
			}

			if (mapForLastTransaction == null) {
				mapForLastTransaction = new LinkedHashMap<String, Object>();
				transDataMapList.add(mapForLastTransaction);
			}

			mapForLastTransaction.put("transactionname", "All Transactions");

			if (minTotal == Double.MAX_VALUE) {
				minTotal = 0.0;
			}
			// Trimmed to three decimals regardless of the configured decimal count.
			mapForLastTransaction.put("min_" + tabNameAskey, tdUtils.getTrimValue(minTotal, 3));
			mapForLastTransaction.put("avg_" + tabNameAskey, tdUtils.getTrimValue(avgTotal, 3));
			mapForLastTransaction.put("max_" + tabNameAskey, tdUtils.getTrimValue(maxTotal, 3));

			// In "all" mode, std dev comes from the helper over the tab's complete response. Other
			// modes average the per-row std devs, so 10, 20 and 30 give 20.
			if (txFilterMode.toLowerCase().equals("all")) {
				stdDevTotal = tdUtils.getTrimValue(tdUtils.getStanderdDeviationByGraphStat(completeDashboardData, transGrapCtxDTOList, 1), 3);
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
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 2) {
							DecimalFormat numberFormat = new DecimalFormat("#.00");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 3) {
							DecimalFormat numberFormat = new DecimalFormat("#.000");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
					}
				} else { // sec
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
			} else {// average of the per-transaction std dev values
				stdDevTotal = tdUtils.getTrimValue(stdDevTotal/count, 3);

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
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 2) {
							DecimalFormat numberFormat = new DecimalFormat("#.00");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
						if (numberOfDecimal == 3) {
							DecimalFormat numberFormat = new DecimalFormat("#.000");
							stdDevTotal = Double.parseDouble(numberFormat.format(stdDevTotal / 1000));
						}
					}
				} else { // sec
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
			}

			if (!tdUtils.isDouble(stdDevTotal + "")){
				stdDevTotal = 0.0;
			}

			mapForLastTransaction.put("std dev_" + tabNameAskey, stdDevTotal);
			mapForLastTransaction.put("completed_" + tabNameAskey, completedTotal);

			if (!tdUtils.isDouble("" + sucessTotal)){
				sucessTotal = 0.0;
			}
			if (txFilterMode.toLowerCase().equals("all")) { //This data is not available for both mode.
				mapForLastTransaction.put("success_" + tabNameAskey, sucessTotal);
				mapForLastTransaction.put("failurepct_" + tabNameAskey, tdUtils.getTrimValue(failurePctTotal,3));
			}
			mapForLastTransaction.put("tps_" + tabNameAskey, tdUtils.getTrimValue(tpsTotal,3));
			// In compare tables the closing row's share is set to 100.
			mapForLastTransaction.put("tpspct_" + tabNameAskey, 100);
			if (txFilterMode.toLowerCase().equals("all")) { //This data is not available for both mode.
				if (isNetCacheApplied) {
					mapForLastTransaction.put("netcachehitspct_" + tabNameAskey, tdUtils.getTrimValue(netCacheStatsTotal,3));
				}
				if (isThinkTimeGraphAvail) {
					mapForLastTransaction.put("thinktime_" + tabNameAskey, tdUtils.getTrimValue(thinkTimeTotal,3));
				}
				if(isPercentileEnable) {
					putPercentileInMapForLastTransactionForCompare(arrPctNumFromConfig, mapForLastTransaction, percentileDashboardData, tabNameAskey);
				}				
			}

			// Only the closing row's counts are turned into text, using the default locale's
			// grouping, so 12345.0 becomes "12,345" in an English locale. This step is skipped
			// when grouping is on.
			NumberFormat numFormat = NumberFormat.getInstance();
			for (int i = 0; i < transDataMapList.size(); i++) {
				if (i == transDataMapList.size() - 1) {// last row: format counts instead of computing tps percentage
					if (!isTxGroupingEnable) {
						HashMap<String, Object> map = transDataMapList.get(i);

						double completed = Double.parseDouble("" + map.get("completed_" + tabNameAskey));
						map.put("completed_" + tabNameAskey, numFormat.format(completed));

						double s = Double.parseDouble("" + map.get("success_" + tabNameAskey));
						map.put("success_" + tabNameAskey, numFormat.format(s));
					}

					continue;
				}

				double tpsPct = 0.0;

				HashMap<String, Object> map = transDataMapList.get(i);
				if ((map == null) || (map.size() == 0)) {
					continue;
				}

				double completed = 0.0;
				if (map.get("completed_" + tabNameAskey) != null && !(map.get("completed_" + tabNameAskey)).equals("-")) {
					completed = Double.parseDouble("" + map.get("completed_" + tabNameAskey));
				} 
				// Share of this tab's completions: 50 of 400 gives 12.5, and rows with "-" count
				// as 0.
				tpsPct = (completed * 100 / completedTotal);
				map.put("tpspct_" + tabNameAskey, tdUtils.getTrimValue(tpsPct,3));

			}
		} catch (Exception e) {
			log.trace("Exception = {}", e);
		}
		long endTimeOfExe = System.currentTimeMillis();
		log.debug("Total Time Taken to create compareData = {}ms.", (endTimeOfExe - startTimeOfExe));
		return transDataMapList;
	}

	/**
	 * Returns the group stored for the name, or "Unknown" when the map is null, empty or lacks the
	 * name.
	 */
	public String getTxGroupNameFromTransGroupInfoMap(String transactionName) {
		String txGroup = "Unknown";
		try {
			if ((transGroupInfoMap == null) || (transGroupInfoMap.size() == 0)) {
				log.debug("transGroupInfoMap is either null or empty." + "for transactionName = {}", transactionName);
				return txGroup;
			}
			if (transGroupInfoMap.containsKey(transactionName)) {
				txGroup = transGroupInfoMap.get(transactionName);
			} else {
				log.error("transactionName {} is not available in transGroupInfoMap", transactionName);
			}
		} catch (Exception e) {
			log.trace("Exception = {}", e);
		}
		return txGroup;
	}

  /**
   * Builds a detail table for one measurement key from one complete request and one percentile
   * request covering all contexts. Rows use plain keys and filter mode "all", and contexts without
   * stats get "-" placeholder rows. An "All Transactions" row and the tpspct shares are added
   * before the grouped sort.
   */
  private TransactionsTableDataDTO createTransactionTableDataDTOForMeasurement(TransactionDetailReq tdReq, int numberOfDecimal, String txTimeUnit, String txRateUnit, ArrayList<GraphContext> transGrapCtxDTOList, String productName, String tabNameAskey, String selGenerator, String selTxForChart) {

    long startTimeOfExe = System.currentTimeMillis();
    TransactionsTableDataDTO tableData = new TransactionsTableDataDTO();
    try {
      // Working values are declared once for the whole list, so a value set by one context is
      // still present when later contexts build their rows.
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
      double minTotal = Double.MAX_VALUE;
      double avgTotal = 0;
      double maxTotal = Double.MIN_VALUE;
      double stdDevTotal = 0;
      double failurePctTotal = 0;
      double tpsTotal = 0;
      double tpsPctTotal = 0;
      double completedTotal = 0;
      double sucessTotal = 0;
      double netCacheStatsTotal = 0;
      double thinkTimeTotal = 0;
      short txSuccessTimeGraphID = 7;
      boolean isTXSuccessTimeGrphAval = isGraphAvailInTransctionStatGroup(txSuccessTimeGraphID);
      String txfiltermode = "all";
      tableData.setColumnList(tdUtils.getArrayListOfTableColumns(isShowInitiated, isNetCacheApplied, arrPctNum, isTxGroupingEnable, isThinkTimeGraphAvail, txfiltermode));

      // Summaries and percentiles are fetched once each for the whole context list.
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

        if (graphCtx.getMeasure().getMetric().contains("sec")) {
          unit = "sec";
        }

        // Looks for an existing row by name. Here the name is cut to its last ">" segment when the
        // context list has more than one entry, while transName below is cut when there is more
        // than one tab.
        if (transDataMapList.size() != 0) {

          for (int j = 0; j < transDataMapList.size(); j++) {

            String transName = tdUtils.getVectorName(graphCtx.getSubject());
            if (transGrapCtxDTOList.size() > 1) {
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
        if (controllerGeneratorMap.size() > 1) {

          String[] arrTName = vectorNameOfTx.split(">");
          transName = arrTName[arrTName.length - 1].trim();

        } else {
          transName = vectorNameOfTx;
        }

        // No stats for the context: except for the last context, the row is filled with "-" values
        // and a group of "Unknown" or "-", and it is added to the list before moving on.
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

          if (transactionDataMap.size() != 0 && !transDataMapList.contains(transactionDataMap)) {
            transDataMapList.add(transactionDataMap);
          }

          continue;
        }

        if (graphCtx.getMeasure().getMetricId() == 1) {
          min = tdUtils.getTrimValue(graphStats.getSummary().getMin(), 3);
          max = tdUtils.getTrimValue(graphStats.getSummary().getMax(), 3);
          avg = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
          stdDev = tdUtils.getTrimValue(tdUtils.isDouble(graphStats.getSummary().getStdDev() + "") ? graphStats.getSummary().getStdDev() : 0.0, 3);
          if (unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
            min = min * 1000;
            max = max * 1000;
            avg = avg * 1000;
            stdDev = stdDev * 1000;
          }

          if (unit.equals("ms")) {
            if (txTimeUnit.equals("Milliseconds")) {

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
          // Positive counts feed the totals and the raw values. A zero count records the
          // transaction as unexecuted and skips its row.
          if (completed > 0 || completed > 0) {
            minTotal = minTotal > min ? min : minTotal;
            maxTotal = maxTotal < max ? max : maxTotal;
            avgTotal = avgTotal + (avg * completed);
            completedTotal = completedTotal + completed;
            if (!tdUtils.isEmptyORNaNSample(graphStats.getSummary().getAvg())) {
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
            tps = tps * 60;
          }
          tps = tdUtils.getTrimValue(tps, 3);
          if (tps > 0) {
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

            // Uses completed from the most recent metric 1 context: 400 and 380 give 5.0.
            failurePct = tdUtils.getTrimValue(((completed - success) / completed) * 100, 3);
            if ((failurePct != 0 && failTxName == null) || (selTxForChart != null && selTxForChart.equals(transName))) {
              failTxName = transName.trim();
              chartDDRInfo.setSelTxCompleted(completed);
              chartDDRInfo.setSelTxSuccess(success);
              chartDDRInfo.setSelTxFailure(completed - success);
            }
            sucessTotal = sucessTotal + success;

          } else if (!isTXSuccessTimeGrphAval) {

            if (graphCtx.getMeasure().getMgId() == 102 && graphCtx.getMeasure().getMetricId() == 3) {
              log.debug("Caluclating Success by Transaction Successful/Sec graph, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}", ModuleDebugLevel.txSuccessNotBySuccessPerSec);
              if (ModuleDebugLevel.txSuccessNotBySuccessPerSec <= 0) {
                success = tdUtils.getSuccessCountByTxSucessPerSecGraph(graphStats, graphCtx);
                sucessTotal = sucessTotal + success;
              }
            } else if (graphCtx.getMeasure().getMetricId() == 4) {

              log.debug("Caluclating failure, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, transactioname ={}", ModuleDebugLevel.txSuccessNotBySuccessPerSec, transName);

              // Failure percentage from the metric 4 average over the per-second rate kept from
              // metric 2.
              failurePct = tdUtils.getTrimValue((graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100, 3);

              if (ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0) {
                double tempFailure = 0;
                if (tdReq.getDuration().getPreset().startsWith("WholeScenario")) {
                  tempFailure = (graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100;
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
          thinkTimeTotal = thinkTimeTotal + (thinkTime * completed);
        }

        // The last context in the list writes no row values, and contexts with every value 0 skip
        // their row.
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
          success = tdUtils.isDouble(success + "") ? success : 0;
          transactionDataMap.put("success", success);
          transactionDataMap.put("failurepct", failurePct);
          transactionDataMap.put("tps", tps);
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
      // Totals: avg and think time are completion-weighted. Net cache is a mean over every row in
      // the list, placeholder rows included. The failure share comes from completions and
      // successes.
      avgTotal = avgTotal / completedTotal;
      netCacheStatsTotal = (netCacheStatsTotal / (transDataMapList.size()));
      failurePctTotal = ((completedTotal - sucessTotal) * 100) / completedTotal;

      thinkTimeTotal = thinkTimeTotal / completedTotal;

      LinkedHashMap<String, Object> mapForLastTransaction = new LinkedHashMap<>();
      // Added before it is filled; the later puts update the same object already in the list.
      transDataMapList.add(mapForLastTransaction);

      mapForLastTransaction.put("transactionname", "All Transactions");

      minTotal = minTotal == Double.MAX_VALUE ? 0 : minTotal;
      mapForLastTransaction.put("min", tdUtils.getTrimValue(minTotal, 3));
      mapForLastTransaction.put("avg", tdUtils.getTrimValue(avgTotal, 3));
      mapForLastTransaction.put("max", tdUtils.getTrimValue(maxTotal, 3));
      // Std dev for the closing row comes from the helper over the complete response and is
      // converted using the unit of the first context.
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

      if (txRateUnit.equals("Per Minute")) {
        mapForLastTransaction.put("tps", tdUtils.getTrimValue(tpsTotal, 3));
      } else {
        mapForLastTransaction.put("tps", tdUtils.getTrimValue(tpsTotal, 3));
      }

      mapForLastTransaction.put("tpspct", 100);

      if (isNetCacheApplied) {
        mapForLastTransaction.put("netcachehitspct", tdUtils.getTrimValue(netCacheStatsTotal, 3));
      }

      if (isThinkTimeGraphAvail) {
        thinkTimeTotal = tdUtils.isDouble(thinkTimeTotal + "") ? thinkTimeTotal : 0;
        mapForLastTransaction.put("thinktime", tdUtils.getTrimValue(thinkTimeTotal, 3));
      }

      // With several tabs, the percentile context is matched by the selected generator instead of
      // the tab key.
      if (isPercentileEnable) {

        if (controllerGeneratorMap.size() > 1) {
          tabNameAskey = selGenerator;
        }
        // Put percentile for the All Transactions (last) row
        putPercentileInMapForLastTransaction(arrPctNum, mapForLastTransaction, percentileDashboardData, tabNameAskey);
      }

      // Every row except the closing one gets its share of completions.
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
      sortTransMapDataList(transDataMapList, isTxGroupingEnable);
      tableData.setTransDataMapList(transDataMapList);
      long endTimeOfExe = System.currentTimeMillis();
      log.debug("Total Time Taken To Create Transaction Table Data = {} ms.", (endTimeOfExe - startTimeOfExe));

    } catch (Exception e) {
      log.trace("Exception - {}", e);
    }
    return tableData;
  }

  /**
   * Returns a DTO carrying ERROR_IN_CREATING_TRANSACTION_DATA for every request; the request
   * itself is not read.
   */
  public CompareTableDataDTO createCompTableDataInCompModeByValidatingInputs(TransactionDetailReq tdReq) {
    CompareTableDataDTO dataDTO = null;

    dataDTO = new CompareTableDataDTO();
    dataDTO.setErrorCode(TransactionDetailErrorCode.ERROR_IN_CREATING_TRANSACTION_DATA);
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
   * Fills compare rows for one measurement from the given complete and percentile responses. Each
   * context's row is found by trimmed name or created, and values are written under keys ending in
   * "_" plus msrmentName. Missing stats give "-" values. calculateLastTransactionValForCompare
   * then adds the closing row in "all" mode. Working values carry over between contexts, as in the
   * other builders.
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
        if((graphCtx.getMeasure().getMetricId() != 6) || (graphCtx.getMeasure().getMetricId() != 3))
        {  
          // Cut to the last ">" segment when there is more than one tab, so rows merge by plain
          // transaction name.
          String transName = tdUtils.getVectorName(graphCtx.getSubject());
          if(controllerGeneratorMap.size() > 1)
          {
            String[] arrTName = transName.split(">");
            transName = arrTName[arrTName.length - 1].trim();
          }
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
            if(graphCtx.getMeasure().getMetricId() == 1){
              min = tdUtils.getTrimValue(graphStats.getSummary().getMin(),3);
              max = tdUtils.getTrimValue(graphStats.getSummary().getMax(),3);
              avg = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
              stdDev = tdUtils.getTrimValue(tdUtils.isDouble(graphStats.getSummary().getStdDev()+"")?graphStats.getSummary().getStdDev():0, 3);
              if(unit.equals("sec") && txTimeUnit.equals("Milliseconds")) {
                min = min * 1000;
                max = max * 1000;
                avg = avg * 1000; 
                stdDev = stdDev * 1000; 
              }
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
              completed = tdUtils.getTrimValue(graphStats.getSummary().getCount(),3);
              // A metric 1 context without completions ends here.
              if(completed <= 0)
                continue;
            }
            else if(graphCtx.getMeasure().getMetricId() == 2){
              // Rate from the metric 2 average, scaled by 60 for per-minute output; a non-positive
              // rate ends the context.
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
                failurePct = tdUtils.getTrimValue((((completed - success) / completed) * 100), 3);
              }
              else if(!isTXSuccessTimeGrphAval){
                if((graphCtx.getMeasure().getMgId() == 102) && (graphCtx.getMeasure().getMetricId() == 3))
                {
                  log.debug("Caluclating Success by Transaction Successful/Sec graph, ModuleDebugLevel.txSuccessNotBySuccessPerSec ={} " + ModuleDebugLevel.txSuccessNotBySuccessPerSec);
                  if(ModuleDebugLevel.txSuccessNotBySuccessPerSec <= 0){
                    success = tdUtils.getSuccessCountByTxSucessPerSecGraph(graphStats,graphCtx); 
                  }
                }
                else if(graphCtx.getMeasure().getMetricId() == 4){
                  log.debug("Caluclating failure, ModuleDebugLevel.txSuccessNotBySuccessPerSec = {}, transactioname =" + ModuleDebugLevel.txSuccessNotBySuccessPerSec,transName);
                  failurePct = tdUtils.getTrimValue(((graphStats.getSummary().getAvg() / tpsForSuccesCal) * 100), 3);
                  if(ModuleDebugLevel.txSuccessNotBySuccessPerSec > 0)
                  {
                    if(tdReq.getDuration().getPreset().startsWith("WholeScenario")){
                      double temp = (((graphStats.getSummary().getAvg()) / tpsForSuccesCal) * 100);
                      success = tdUtils.getTrimValue(Math.abs(((((completed * temp) / 100)) - completed)), 3);
                      success = (int)success;
                    }
                    else{
                      success = tdUtils.getTrimValue(Math.abs(((((completed * failurePct) / 100)) - completed)), 3);
                      success = (int)success;
                    }
                  }
                }
              }
            }
            else if(graphCtx.getMeasure().getMetricId() == 5){
              if(isNetCacheApplied)
                netCacheStats = tdUtils.getTrimValue(graphStats.getSummary().getAvg(), 3);
            }
            else if(graphCtx.getMeasure().getMetricId() == 11){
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
                      thinkTime = Double.parseDouble(numberFormat.format(thinkTime));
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
            // The last context writes no row values. A row that already holds avg for this
            // measurement keeps its first-written values.
            if(i < transGrapDTOList.size()-1){
              if((tps == 0) && (min == 0) && (max == 0) && (avg == 0) && (stdDev == 0) && (completed == 0)){
                continue;
              }
              if(isTxGroupingEnable){
                String txGroupName = getTxGroupNameFromTransGroupInfoMap(transName);
                if(txGroupName!= null && !txGroupName.equals("")) {
                  compareDataMap.put("txGroup",txGroupName);
                }
                else {
                  compareDataMap.put("txGroup", "Unknown");
                }
              }
              if((compareDataMap.size() > 0) && (compareDataMap.containsKey("avg_"+msrmentName))){
                continue;
              }
              compareDataMap.put("transactionname", transName);
              compareDataMap.put("min_"+msrmentName, min);
              compareDataMap.put("avg_"+msrmentName, avg);
              compareDataMap.put("max_"+msrmentName, max);
              compareDataMap.put("std dev_"+msrmentName, stdDev);
              compareDataMap.put("completed_"+msrmentName, completed);
              if(!tdUtils.isDouble(""+success))
                success = 0;

              compareDataMap.put("success_"+msrmentName, success);
              compareDataMap.put("failurepct_"+msrmentName, failurePct);
              compareDataMap.put("tps_"+msrmentName, tps);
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
            // No stats for the context: except for the last context, the row gets "-" under every
            // column of this measurement.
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

          // Added once; List.contains compares the maps by content.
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
      log.trace("Exception = {}",e);
    }
  }

  /**
   * Returns the window data of the first entry when all entries share the same graph time key, otherwise null.
   */
  private TransDetailWinDataDTO checkAndGetSamePresetForAllMSR(ArrayList<TimeBasedCompareData> lisOfTBCD, String productName, int baseMSRTR) {
    TransDetailWinDataDTO tdWinDataDTO = null;
    try {
      String graphTimeKey = null;
      // A byte counter: each entry matching the first entry's key adds one, and each other entry
      // subtracts one, so the result equals the list size only when every key matches. Past 127
      // the byte wraps. An empty list gives 0 == 0 and returns the still null DTO.
      byte matchCount = 0;
      for (TimeBasedCompareData timeBasedCompareData : lisOfTBCD) {
        if (graphTimeKey == null) {
          // adding baseline object
          graphTimeKey = timeBasedCompareData.getTestRunDataTypeObj().getHMapKey();

          // Creating transaction detail window object
          tdWinDataDTO = new TransDetailWinDataDTO();
          tdWinDataDTO.setSelectedPreset(timeBasedCompareData.getPreset());
          tdWinDataDTO.setPresetOption(ViewByUtils.getPresetOptionList(productName, 10000L));
          
          // The two product names checked here get phase and time format options; every other
          // product gets event day and year options instead.
          if(!productName.toLowerCase().equals("netstorm") && !productName.toLowerCase().equals("netcloud")) {
            tdWinDataDTO.setEventDayOption(ViewByUtils.getEventDayOptionList());
            tdWinDataDTO.setEventYearOption(ViewByUtils.getEventYearOptionList());
            tdWinDataDTO.setEventDay(timeBasedCompareData.getEventDay());
            tdWinDataDTO.setEventYear(timeBasedCompareData.getEventYear());
          }
          
          else {
            // Getting phase list and selected phase
            tdWinDataDTO.setPhaseOption(ViewByUtils.getPhaseNameListByTestRun(timeBasedCompareData.getTestRun(), 60000L));
            tdWinDataDTO.setSelectedPhase(timeBasedCompareData.getPhaseName());
            // Creating TimeFormat Option List
            LinkedList<String> timeFormatOptionList = new LinkedList<String>();
            timeFormatOptionList.add("Elapsed");
            timeFormatOptionList.add("Absolute");
            tdWinDataDTO.setTimeFormatOption(timeFormatOptionList);
            tdWinDataDTO.setSelectedTimeFormat(timeBasedCompareData.getTimeFormat());
          }
          
          tdWinDataDTO.setStartDate(timeBasedCompareData.getStrStartDate());
          tdWinDataDTO.setStartTime(timeBasedCompareData.getStrStartTime());
          tdWinDataDTO.setEndDate(timeBasedCompareData.getStrEndDate());
          tdWinDataDTO.setEndTime(timeBasedCompareData.getStrEndTime());
          matchCount++;
        } else if(timeBasedCompareData.getTestRunDataTypeObj().getHMapKey().equals(graphTimeKey)){
          matchCount++;
        } else {
          matchCount--;
        }
      }
      if (matchCount != lisOfTBCD.size()) {
        return null;
      }
    } catch (Exception e) {
      log.trace("Exception = {}", e);
      return null;
    }
    return tdWinDataDTO;
  }

  /**
   * Rebuilds a TestRunDataType from the key prefix of the compare entry, passing granularity -1 in
   * every case. WholeScenario passes 0 as the first constructor argument with "NA" times.
   * SPECIFIED_TIME_ passes 2 and MOVING_TIME_ passes 4. Last_ passes 1 along with the last-N
   * minutes value. Each case copies the entry's start, end and preset; any other prefix returns
   * null.
   */
  private TestRunDataType getTestRunDataTypeByTimeBasedCompareData(TimeBasedCompareData timeBasedCompareData) {
    TestRunDataType testRunDataTypeObj = null;
    try {
      String dataKey = timeBasedCompareData.getTestRunDataTypeObj().getHMapKey();
      int passedGranularity = -1;
      long startTimeInMillies = timeBasedCompareData.getTestRunDataTypeObj().getStartTimeInMillis();
      long endTimeInMilles = timeBasedCompareData.getTestRunDataTypeObj().getEndTimeInMillis();
      log.debug(" dataKey = {}, startTimeInMillies = {}, endTimeInMilles = {}", dataKey, startTimeInMillies, endTimeInMilles);
      if (dataKey.trim().startsWith("WholeScenario")) {
        testRunDataTypeObj = new TestRunDataType(0, passedGranularity, -1, "NA", "NA", false, false);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInMillies);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInMilles);
        testRunDataTypeObj.setSelectedPreset(timeBasedCompareData.getTestRunDataTypeObj().getSelectedPreset());
      } else if (dataKey.trim().startsWith("SPECIFIED_TIME_")) {
        testRunDataTypeObj = new TestRunDataType(2, passedGranularity, -1, "" + startTimeInMillies, "" + endTimeInMilles, false, false);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInMillies);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInMilles);
        testRunDataTypeObj.setSelectedPreset(timeBasedCompareData.getTestRunDataTypeObj().getSelectedPreset());
      } else if (dataKey.trim().startsWith("MOVING_TIME_")) {
        testRunDataTypeObj = new TestRunDataType(4, passedGranularity, -1, "" + startTimeInMillies, "" + endTimeInMilles, false, false);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInMillies);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInMilles);
        testRunDataTypeObj.setSelectedPreset(timeBasedCompareData.getTestRunDataTypeObj().getSelectedPreset());
      } else if (dataKey.trim().startsWith("Last_")) {
        testRunDataTypeObj = new TestRunDataType(1, passedGranularity, timeBasedCompareData.getTestRunDataTypeObj().getLastNMinutesValue(), "" + startTimeInMillies, "" + endTimeInMilles, false, false);
        testRunDataTypeObj.setStartTimeInMillis(startTimeInMillies);
        testRunDataTypeObj.setEndTimeInMillis(endTimeInMilles);
        testRunDataTypeObj.setSelectedPreset(timeBasedCompareData.getTestRunDataTypeObj().getSelectedPreset());
      }
    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
    return testRunDataTypeObj;
  }

  private TestRunDataType getCustomTimeTestRunDataTypeForMeasurement(int baseTestRun, String baseMsrName, TimeBasedCompareData timeBasedCompareData, boolean isOnline, TransDetailWinDataDTO tdWinDataDTO, String productName) {
    return null;
  }

  /**
   * True only when every baseline transaction has a group in the other map equal to its own,
   * ignoring case. A name missing from the other map throws inside the try and yields false, and a
   * null map yields false. An empty baseline yields true, since 0 matches equals size 0.
   */
  private boolean isAllTransactionAndGroupMatched(HashMap<String, String> transGrpInfoBaselineMap, HashMap<String, String> transGroupMap) {
    boolean ismatched = false;
    try {
      if (transGrpInfoBaselineMap != null && transGroupMap != null) {
        int matchedcount = 0;
        Iterator<String> transGrpBaseItr = transGrpInfoBaselineMap.keySet().iterator();
        while (transGrpBaseItr.hasNext()) {
          String txName = transGrpBaseItr.next();
          if (transGrpInfoBaselineMap.get(txName).toLowerCase().equals(transGroupMap.get(txName).toLowerCase())) {
            matchedcount++;
          }
        }
        if (matchedcount == transGrpInfoBaselineMap.size()) {
          ismatched = true;
        }
      }
    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
    return ismatched;
  }

  /**
   * With grouping on, sorts rows by their txGroup text, treating a missing group as "".
   * Collections.sort is stable, so rows of one group keep their order. Any comparison involving
   * the "All Transactions" row returns 0. With grouping off the list is left as it is.
   */
  private void sortTransMapDataList(ArrayList<LinkedHashMap<String, Object>> transMapDataList, boolean isTxGrouping) {
    try {

      if (isTxGrouping) {
        Collections.sort(transMapDataList, new Comparator<LinkedHashMap<String, Object>>() {
          @Override
          public int compare(LinkedHashMap<String, Object> map1, LinkedHashMap<String, Object> map2) {
            String s1 = "";
            String s2 = "";

            if (map1.get("txGroup") != null) {
              s1 = map1.get("txGroup").toString();
            }

            if (map2.get("txGroup") != null) {
              s2 = map2.get("txGroup").toString();
            }

            String s3 = map1.get("transactionname").toString();
            String s4 = map2.get("transactionname").toString();

            if ((s3 != null && s3.equals("All Transactions")) || (s4 != null && s4.equals("All Transactions"))) {
              return 0;
            }

            return s1.compareTo(s2);
          }
        });
      }
    } catch (Exception e) {
      log.trace("Exception-{}", e);
    }
  }

  /**
   * Fetches error rows for one transaction. The name FIRST_FAIL_TX_NAME stands for the failTxName
   * left by an earlier table build on this instance. A null result from the helper becomes a DTO
   * with TRANSACTION_ERROR_DATA_NOT_AVAL; otherwise the chart counts are attached. An exception,
   * such as one from a null txName, returns null.
   */
  public TransErrorDataDTO createErrorsDataByAppliedArgs(TransactionDetailReq tdReq, String txName, int topN, boolean isOnline) {
    TransErrorDataDTO transErrorDataDTO = null;
    long startTime = System.currentTimeMillis();
    try {
      log.debug("tdReq = {}", tdReq);
      String selTxName = txName.trim();
      if (selTxName.equals("FIRST_FAIL_TX_NAME")) {
        log.debug(" applied txName is null may be this is the first time request, so considering first failed transaction = {}", failTxName);
        selTxName = failTxName;
      }
      transErrorDataDTO = tdUtils.getTransErrorDataDTOByAppliedArgs(tdReq, selTxName, topN);
      if (transErrorDataDTO == null) {
        transErrorDataDTO = new TransErrorDataDTO();
        transErrorDataDTO.setErrorCode(TransactionDetailErrorCode.TRANSACTION_ERROR_DATA_NOT_AVAL);
      } else {
        transErrorDataDTO.setChartDDRInfo(chartDDRInfo);
      }

    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
    log.debug("Total Time Taken to create errors data  = {}ms.", (System.currentTimeMillis() - startTime));
    return transErrorDataDTO;
  }

  /**
   * Adds seconds to the start and end times before validation. For a null product, or one of the
   * two product names checked, the times pass through as given. For any other product the start
   * gets ":00", so "10:15" becomes "10:15:00".
   */
  public TransDetailWinDataDTO validateCustomTime(String testStartTime, long testDuration, long progressInterval, String productName, String selectedTimeFromat, String startDate, String startTime, String endDate, String endTime, boolean isOnline) {
    TransDetailWinDataDTO tdWinOBj = null;
    try {
      if ((productName != null) && (!productName.equalsIgnoreCase("netstorm") && !productName.equalsIgnoreCase("netcloud"))) {
        String startTimeApply = startTime + ":" + "00";
        String endTimeApply = endTime;
        String endTimeForApply = null;
        if (endTimeApply != null) {
          String[] tempArr = endTimeApply.split(":");
          // An end value such as "10:59" contains characters outside A to Z, so the first pattern
          // finds one and ":00" is appended, giving "10:59:00".
          Pattern p = Pattern.compile("[^A-Za-z]");
          Matcher m = p.matcher(endTimeApply.trim());
          Pattern p1 = Pattern.compile("[-!$%^&*()+|~=`{}:/<>?,.@# ]");
          Matcher m1 = p1.matcher(endTimeApply.trim());

          if (!m.find() && !m1.find()) {

            int val = Integer.parseInt(tempArr[1]);

            if (val == 59) {
              endTimeForApply = endTimeApply + ":" + "59";
            } else {
              endTimeForApply = endTimeApply.trim() + ":" + "00";
            }

          } else {
            endTimeForApply = endTimeApply.trim() + ":" + "00";
          }

        }
        startTime = startTimeApply;
        endTime = endTimeForApply;

      }
      if (selectedTimeFromat != null && selectedTimeFromat.equalsIgnoreCase("Elapsed")) {
        tdWinOBj = tdUtils.validateApplyingGraphTime(isOnline, isNde_Continuous_Mode, testStartTime, testDuration, startDate, startTime, endDate, endTime, productName, selectedTimeFromat, progressInterval);
      }

      else {
        tdWinOBj = tdUtils.validateApplyingGraphTime(isOnline, isNde_Continuous_Mode, testStartTime, testDuration, startDate, startTime, endDate, endTime, productName, selectedTimeFromat, progressInterval);
      }

    } catch (Exception e) {
      // Exceptions give a DTO carrying EXCEPTION_IN_CLASS.
      tdWinOBj = new TransDetailWinDataDTO();
      tdWinOBj.setErrorCode(TransactionDetailErrorCode.EXCEPTION_IN_CLASS);
      log.trace("Exception = {}", e);
    }
    return tdWinOBj;
  }

  /**
   * Caches the transaction graphs for the request, then rebuilds controllerGeneratorMap from them;
   * callers run this before reading the map. If either step throws, the previous map stays.
   */
  private void retrieveAndUpdateTxGraphsInCache(TransactionDetailReq transReq) {
    long startTime = System.currentTimeMillis();
    try {
      if (log.isDebugEnabled()) {
        log.debug("transReq = {}", transReq);
      }
      // Caching transaction graph information and building the controller/generator map
      tdUtils.cashTransactionGraphInformation(transReq);
      controllerGeneratorMap = tdUtils.generateMapForTRAndGenGraphs(transReq);
      if (log.isDebugEnabled()) {
        log.debug("Total Time Taken to get transaction graphs info = {}ms", (System.currentTimeMillis() - startTime));
      }
    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
  }

  /**
   * Linear search of the helper's graph id array; a null or empty array gives false.
   */
  private boolean isGraphAvailInTransctionStatGroup(short graphId) {
    boolean isGraphAvail = false;
    try {
      log.debug("graphId = {}", graphId);
      short graphIdArr[] = tdUtils.getGraphIDArray();
      if (graphIdArr == null || graphIdArr.length == 0) {
        log.debug("graphIdArr is not available. So returing false");
        return isGraphAvail;
      }

      for (int i = 0; i < graphIdArr.length; i++) {
        if (graphIdArr[i] == graphId) {
          isGraphAvail = true;
          break;
        }
      }
    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
    return isGraphAvail;
  }

  /**
   * Entry point for error mode. It sets selectedErrorCode from the request, rebuilds the graph map
   * and swaps in the tab's own test run when the helper reports a positive one. It then turns on
   * isErrorMode and builds the tab map, which therefore holds error tables. A null selected error
   * code throws, and the empty DTO is returned.
   */
  public TransactionsDataDTO createErrorDatabyArgs(TransactionDetailReq tdReq) {
    long startTimeOfExe = System.currentTimeMillis();
    long endTimeOfExe = 0L;
    TransactionsDataDTO transData = new TransactionsDataDTO();
    try {
      log.debug("transBeanParamObj =" + tdReq);
      int testRun = tdReq.getTr();
      tdReq.getCctx().getU();
      tdReq.isOnline();
      tdReq.isCompareCall();
      tdReq.getTopN();
      String selTxForChart = tdReq.getSelTransaction(); // selected transaction
      String txFilterMode = tdReq.getFilterMode();
      selectedErrorCode = tdReq.getSelectedErrorCode().trim();
      String tabName = tdReq.getSelectedTabName();
      // checking and getting transaction and their graphs in cache
      retrieveAndUpdateTxGraphsInCache(tdReq);
      // A positive value from the helper replaces the test run used by the error queries.
      int netCloudTR = tdUtils.getNetcloudTRNumByTab(testRun, tabName);
      if (netCloudTR > 0) {
        testRun = netCloudTR;
      }
      // Set before building the map so that every tab is handled as error data; it stays set on
      // the instance.
      isErrorMode = true;
      transData.setDataTabMap(getTransactionMapForAllAvailTabs(tdReq, controllerGeneratorMap, testRun, tabName, selTxForChart, txFilterMode));
      transData.setTdDDRInfo(tdUtils.getTransctionDDRInfoDTOByAppliedArgs(tdReq));
      transData.setUnExecutedTransDataDTO(tdUtils.getUnExecutedTransDataDTO(unExTransDataMapList));
      transData.setFailTxName(failTxName);
      if (log.isDebugEnabled()) {
        log.debug("client requesting chart data for failTxName ={}", failTxName);
      }
      // Setting error drill down chart information
      TransErrorDataDTO transErrorDataDTO = new TransErrorDataDTO();
      transErrorDataDTO.setChartDDRInfo(chartDDRInfo);
      transData.setTransErrorDataDTO(transErrorDataDTO);

      endTimeOfExe = System.currentTimeMillis();
      log.debug("Total Time Taken To Create Transaction Data  = {} ms.", (endTimeOfExe - startTimeOfExe));
    } catch (Exception e) {
      log.trace("Exception - {}", e);
    }
    return transData;
  }

  /**
   * Builds an error table. Times are made relative to the test run start by subtracting the epoch
   * value in seconds times 1000: an epoch of 5000 and an st of 5060000 ms give a query start of
   * 60000. Without the HTTP flag the failure table is built. With it, a selection made only of
   * spaces returns an empty table. An empty selection builds the failure table first and then the
   * HTTP table.
   */
  private TransactionsTableDataDTO createTransactionErrorDataDTO(TransactionDetailReq tdReq, boolean ishttpErrorData, int testRunNum) {
    TransactionsTableDataDTO tableData = new TransactionsTableDataDTO();
    try {
      log.debug("ishttpErrorData = {}, testRunNum = {}, startTime-{}, endTime-{}, selectedErrorCode-{}", ishttpErrorData, testRunNum, tdReq.getDuration().getSt(), tdReq.getDuration().getEt(), selectedErrorCode);

      String testRun = Integer.toString(testRunNum);

      ArrayList<String> errorNames = new ArrayList<String>();
      ArrayList<String> errorCodes = new ArrayList<String>();

      // Making the times relative to the test run epoch timestamp (seconds, converted to milliseconds)
      long startDateTime = tdReq.getDuration().getSt() - (tdUtils.getEpochTimeStamp(testRun) * 1000L);
      long endDateTime = tdReq.getDuration().getEt() - (tdUtils.getEpochTimeStamp(testRun) * 1000L);

      if (log.isDebugEnabled())
        log.debug("startDateTime = {}, endDateTime = {}, ", startDateTime, endDateTime);

      // Templates are read from a fixed folder under the configured work path.
      String transactionErrorTemplatePath = Config.getWorkPath() + "/webapps/netstorm/analyze/reports/jdbq_templates";

      if (!ishttpErrorData) { 
        createTransactionFailureData(transactionErrorTemplatePath, errorNames, errorCodes, testRun, tableData, startDateTime, endDateTime);
        return tableData;
      }

      if (selectedErrorCode != null && selectedErrorCode.trim().equals("") && selectedErrorCode.length() != 0) {
        return tableData;
      }

      // The failure table build replaces selectedErrorCode with the joined error names, and that
      // value is what the HTTP query below receives. Both builds write into the same tableData, so
      // the HTTP table replaces columns and rows when its query returns data.
      if (selectedErrorCode.trim().equals("")) {
        createTransactionFailureData(transactionErrorTemplatePath, errorNames, errorCodes, testRun, tableData, startDateTime, endDateTime);
      }

      createHttpErrorData(transactionErrorTemplatePath, testRun, selectedErrorCode, tableData, startDateTime, endDateTime);
    } catch (Exception e) {
      log.trace("Exception - {}", e);
    }
    return tableData;
  }
	
	/**
	 * Two queries. HTTPRESPONSECODELIST lists the detailed names for the selected HTTP error,
	 * skipping the header row, and they are joined with commas: rows "A" and "B" give "A,B".
	 * DETAILEDERRORCODE then returns one row per transaction with a count per name. fillErrorData
	 * turns those into rows and totals, and an "All Transactions" row carries the totals. Fewer
	 * than two output rows from the first query leave tableData untouched.
	 */
	private void createHttpErrorData(String transactionErrorTemplatePath, String testRun, String httpErrorName, TransactionsTableDataDTO tableData,
			long startDateTime, long endDateTime) {
		try {
			String isSuccessStatusRequired = "0";
			String strCmdArgs = "testrun=" + testRun + "|object=" + 2 + "|httpResCodeName=" + httpErrorName + "|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
			new VTStart("dorrerio");
			String detailedErrorCodeName = "";
			ArrayList<String> errorNames = new ArrayList<>();
			Vector<String> vecCmdOut = getQueryData(strCmdArgs, transactionErrorTemplatePath, "HTTPRESPONSECODELIST");
			
			if(vecCmdOut == null || vecCmdOut.size() <= 1) {
				log.error("Output is coming null for getting Detailed Error code name for preset = {}",httpErrorName);
				return;
			}
			
			for(int i=1; i<vecCmdOut.size(); i++) {
				errorNames.add(vecCmdOut.get(i).trim());
				if(detailedErrorCodeName.equals("")) {
					detailedErrorCodeName = vecCmdOut.get(i).trim();
				}else {
					detailedErrorCodeName += ","+ vecCmdOut.get(i).trim();
				}
			}
			// Columns get no status codes here, since only the names are known.
			tableData.setColumnList(getArrayListOfTableColumns(errorNames, null));

			ArrayList<LinkedHashMap<String, Object>> transDataMapList = new ArrayList<>();
			LinkedHashMap<String, Object> AlltransactionMap = new LinkedHashMap<>();
			AlltransactionMap.put("transactionname", "All Transactions");
			if(vecCmdOut != null) {
				// create error data in table 
				int[] totalErrorCountArr = new int[errorNames.size() + 1];
				String strCmdArg = "testrun=" + testRun + "|object=" + 2 + "|detailedErrorCodeName=" + detailedErrorCodeName +
						"|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
				Vector<String> vecCmdOutput = getQueryData(strCmdArg, transactionErrorTemplatePath, "DETAILEDERRORCODE");
				fillErrorData(vecCmdOutput, transDataMapList, totalErrorCountArr, errorNames);
				for(int i=0;i<errorNames.size(); i++) {
					AlltransactionMap.put(errorNames.get(i), totalErrorCountArr[i]);
				}
			}
			transDataMapList.add(AlltransactionMap);
			if(transDataMapList!= null ) {
				tableData.setTransDataMapList(transDataMapList);
			}
		}catch (Exception e) {
			log.trace("Exception - {}", e);
		}
		
	}
	
	/**
	 * Turns query rows of the form "name|count1|count2..." into maps, skipping the first row.
	 * Counts are kept as text in each map and summed per column as ints: rows "T1|3|0" and
	 * "T2|1|2" give totals 4 and 2. Rows without "|" or with a single field are skipped. A row
	 * with fewer counts than names throws, and the remaining rows are not processed.
	 */
	private void fillErrorData(Vector<String> vecCmdOutput, ArrayList<LinkedHashMap<String, Object>> transDataMapList, int[] totalErrorCountArr, ArrayList<String> errorNames) {
		try {
			log.debug("vecCmdOutput-{}, vecCmdOutput={}, errorNames-{}, totalErrorCountArr-{}", vecCmdOutput, vecCmdOutput, errorNames, Arrays.toString(totalErrorCountArr));
			String[] arrOutput;
			if(vecCmdOutput != null && vecCmdOutput.size() > 1) {
				if(vecCmdOutput != null) {
					for( int j= 1; j < vecCmdOutput.size(); j++) {
						String output = vecCmdOutput.get(j);
						if(output.contains("|")) {
							arrOutput = rptUtilsBean.split(output, "|");
							if(arrOutput != null && arrOutput.length > 1) {
								LinkedHashMap<String, Object> transactionErrorMap = new LinkedHashMap<>();
								transactionErrorMap.put("transactionname", arrOutput[0]);
								for(int i = 1; i<=errorNames.size(); i++) {
									transactionErrorMap.put(errorNames.get(i-1), arrOutput[i]);
									if (j == 1){
										totalErrorCountArr[i - 1] = Integer.parseInt(arrOutput[i]);
									}else{
										totalErrorCountArr[i - 1] += Integer.parseInt(arrOutput[i]);
									}
								}
								transDataMapList.add(transactionErrorMap);
							}
						}
					}
				}
				
			}else {
				log.error("Output is coming null for getting Detailed Error code name for HttpErrorCode = {}",errorNames);
			}
		} catch (Exception e) {
			log.trace("Exception - {}", e);
		}
	}

	/**
	 * Builds the overall transaction failure table. The first query lists error codes and names,
	 * the filter is updated, and columns are set with status codes. Names and codes are joined
	 * with commas, and a second query returns per-transaction counts that are summed into the "All
	 * Transactions" row. Before the queries it sets the shared static ModuleDebugLevel.reportLogs
	 * to 2.
	 */
	private void createTransactionFailureData(String transactionErrorTemplatePath, ArrayList<String> errorNames, ArrayList<String> errorCodes, String testRun, TransactionsTableDataDTO tableData,
			long startDateTime, long endDateTime) {
		try {
			log.debug("transactionErrorTemplatePath = {}, testRun = {} ," +
					"startDateTime = {},endDateTime = {}, errorNames-{}", transactionErrorTemplatePath, testRun, startDateTime,
					endDateTime, errorNames);
			ModuleDebugLevel.reportLogs = 2;
			String isSuccessStatusRequired = "0";
			String strCmdArgs = "testrun=" + testRun + "|object=" + 2 + "|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
			String templateName = "OVERALLTRANSACTIONERRORCODELIST";
			String overAllErrorCodeName = "";
			String overAllErrorCodeId = "";
			new VTStart("dorrerio");
			ArrayList<LinkedHashMap<String, Object>> transDataMapList;
			int[] totalErrorCountArr;
			int totalErrorCount = 0;
			Vector<String> vecCmdOut = getQueryData(strCmdArgs, transactionErrorTemplatePath, templateName);
			
			createErrorNameAndCode(vecCmdOut, errorNames, errorCodes, testRun);
			
			totalErrorCountArr = new int[errorNames.size() + 1];
			
			updateSelectedFilter(errorNames);
			
			// Columns carry the error codes as status codes, index by index.
			tableData.setColumnList(getArrayListOfTableColumns(errorNames, errorCodes));
			String strCmdArg = "";
			
			transDataMapList = new ArrayList<>();
			LinkedHashMap<String, Object> AlltransactionMap = new LinkedHashMap<>();
			AlltransactionMap.put("transactionname", "All Transactions");
			for (int i = 0; i < errorNames.size(); i++) {
				if (overAllErrorCodeName.equals("")) {
					overAllErrorCodeName = errorNames.get(i).trim();
					overAllErrorCodeId = errorCodes.get(i).trim();

				} else {
					overAllErrorCodeName += ","+ errorNames.get(i).trim();
					overAllErrorCodeId += ","+ errorCodes.get(i).trim();
				}
				
			}
			totalErrorCount=0;
			// Overwrites the choice made by updateSelectedFilter with every name, comma-joined.
			selectedErrorCode = overAllErrorCodeName;
			strCmdArg = "testrun=" + testRun + "|" + "object=" + 2 + "|errorCodeId=" + overAllErrorCodeId + "|errorCodeName=" + overAllErrorCodeName
											+ "|absStartTime=" + startDateTime + "|absEndTime=" + endDateTime + "|isSuccessStatusRequired=" + isSuccessStatusRequired;
			Vector<String> vecCmdOutput = getQueryData(strCmdArg, transactionErrorTemplatePath, "OVERALLTRANSACTIONERRORTABLE");
			fillErrorData(vecCmdOutput, transDataMapList, totalErrorCountArr, errorNames);
			for(int i=0;i<errorNames.size(); i++) {
				AlltransactionMap.put(errorNames.get(i), totalErrorCountArr[i]);
			}
			transDataMapList.add(AlltransactionMap);
			if(transDataMapList != null) {
				tableData.setTransDataMapList(transDataMapList);
			}
		} catch (Exception ex) {
			log.trace("Exception -{} ", ex);
		}
	}
	
	/**
	 * Keeps selectedErrorCode when it equals one of the names; otherwise picks the first name
	 * containing "xx", or null when none does. For names "E1" and "E2xx" with selection "E9", the
	 * result is "E2xx".
	 */
	private void updateSelectedFilter(ArrayList<String> errorNames) {
		try {
			boolean isUpdate = true;
			String filterToUpdate = null;
			for(int i = 0; i < errorNames.size(); i++) {
				if(errorNames.get(i).equals(selectedErrorCode)) {
					isUpdate = false;
				}
			}
			if(isUpdate) {
				for(int i = 0 ; i < errorNames.size(); i++) {
					if(errorNames.get(i).contains("xx")) {
						filterToUpdate = errorNames.get(i);
						break;
					}
				}
				selectedErrorCode = filterToUpdate;
			}
		}catch (Exception e) {
			log.trace("Exception - {}", e);
		}
		
	}
	
	/**
	 * Reads rows of the form "code|name|..." after the header, skipping names equal to "success"
	 * or "errorname" in any case. Codes are appended as given and names trimmed, at matching
	 * positions. When no error is selected, the first kept name containing "xx" becomes the
	 * selection. A null output returns with the lists unchanged.
	 */
	private void createErrorNameAndCode(Vector<String> vecCmdOut, ArrayList<String> errorNames, ArrayList<String> errorCodes, String testRun) {
		try {
			log.debug("testRun = {}, vecCmdOut = {}", testRun, vecCmdOut);
			
			if (vecCmdOut == null) {
				log.error("Output is coming null");
				return;
			}
			
			for (int i = 1; i < vecCmdOut.size(); i++) {
				String output = vecCmdOut.get(i);
				if (output != null) {
					String[] errOutput = rptUtilsBean.split(output, "|");
					if(errOutput != null && errOutput.length > 1) {
						String errName = errOutput[1].trim();
						if(!errName.equalsIgnoreCase("success") && !errName.equalsIgnoreCase("errorname")) {
							
							errorCodes.add(errOutput[0]);
							errorNames.add(errName);
							
							if((selectedErrorCode == null || selectedErrorCode.equals("")) && errName.contains("xx")) {
								selectedErrorCode = errName;
							}
						}
					}
				}
			}
			return ;
		}catch (Exception e) {
			log.trace("Exception - {}", e);
			return;
		}
	}

	/**
	 * Runs the named template query with pipe-separated key=value arguments through VTStart and
	 * returns its output vector; callers treat element 0 as a header. Any exception returns null.
	 */
	private Vector<String> getQueryData(String cmdArgs, String templatePath, String templateName) {
		try {
			log.debug("cmdArgs = {} , Transaction Error code Template path ={}, templateName = {}", cmdArgs, templatePath, templateName);
			long startTime = System.currentTimeMillis();
			Vector<String> vecCmdOut = null;
			VTStart vtStartObj = new VTStart("dorrerio");
			VTArgsModelForTransactionErrorCode vtArgsModelObj = vtStartObj.getQueryDataInVectorForTransactionErrorCode(cmdArgs, templateName, templatePath);
			vecCmdOut = vtArgsModelObj.getResult();
			long endTime = System.currentTimeMillis();
			log.debug("Total time taken by the query = {}", (endTime - startTime));
			return vecCmdOut;
		}catch (Exception e) {
			log.trace("Exception - {}", e);
			return null;
		}
	}

	/**
	 * The Transaction Name column comes first, then one column per error name, with the name as
	 * both field and label. When codes are given, the code at the same index becomes the status
	 * code, so the code list must be at least as long as the name list.
	 */
	public ArrayList<TableColumnDTO> getArrayListOfTableColumns(ArrayList<String> errorName, ArrayList<String> errorCode){
		ArrayList<TableColumnDTO> arrTableColumns = new ArrayList<>();
		try {
			log.debug("errorName = {}", errorName);
			TableColumnDTO tableColumn1 = new TableColumnDTO();
			tableColumn1.setDisplayName("Transaction Name");
			tableColumn1.setField("transactionname");
			arrTableColumns.add(tableColumn1);

			for(int i=0; i< errorName.size(); i++) {
				TableColumnDTO tableColumn = new TableColumnDTO();
				tableColumn.setField(errorName.get(i));
				tableColumn.setDisplayName(errorName.get(i));
				if(errorCode!=null)
					tableColumn.setStatusCode(errorCode.get(i));
				arrTableColumns.add(tableColumn);
			}
		}catch (Exception e) {
			log.trace("Exception - {}", e);
		}
		return arrTableColumns;
	}

	/**
	 * @return the tdUtils
	 */
	public TransactionsDataUtils getTdUtils() {
		return tdUtils;
	}

	/**
	 * Fetches raw summary data, with data filter {0}, for the selected transactions using graph
	 * ids 1, 2 and 6 of group 102. When the run's generator lookup returns data, a tab map is
	 * built from the hierarchy and the selected tab's contexts are filtered by transaction.
	 * Otherwise the helper picks contexts straight from the hierarchy. Exceptions give a DTO with
	 * status 501 "Transactions graph not available".
	 */
	public DataResponseDTO getGraphData(TransactionDetailReq tdReq){
		DataResponseDTO data;

		try {
			Vector<String> vecNetCloudData = NetCloudData.getNetCloudData(tdReq.getTr());
			tdUtils.cashTransactionGraphInformationof102(tdReq);
			HierarchicalResponseDTO hierarchicalResForGlobalGroupID = tdUtils.getHierarchicalBasedOnGroupId(tdReq);
			log.debug("vecNetCloudData-{}", vecNetCloudData);
			ArrayList<GraphContext> transGrapCtxDTOList = null;
			short[] graphIDArr = {1,2,6};
			if (vecNetCloudData != null && vecNetCloudData.size() > 0) {
				// Needs a hierarchy whose first node has a subject with a nested subject;
				// otherwise the exception handler returns the 501 status.
				String controllerTabName = hierarchicalResForGlobalGroupID.getHierarchy().get(0).getSubjects().get(0).getSubjects().get(0).getVector();
				log.debug("controllerTabName-{} ",controllerTabName);
				LinkedHashMap<String, TransactionGraphContextDTO> generatorControllerGraphsMap = tdUtils.getGeneratorAndControllerNameWithTR(vecNetCloudData, tdReq.getTr(), controllerTabName);
				tdUtils.fillControllerGeneratorMap(hierarchicalResForGlobalGroupID.getHierarchy(), generatorControllerGraphsMap, 102, graphIDArr);
				// The selected tab name must be a key of the built map.
				TransactionGraphContextDTO graphs = generatorControllerGraphsMap.get(tdReq.getSelectedTabName());
				transGrapCtxDTOList = filterGraphs(tdReq.getSelTransaction(), graphs);
				log.debug("datafilter-{} ",graphs);
			} else {
				transGrapCtxDTOList  = tdUtils.getAllGctxForTransactionsStat(tdReq.getSelTransaction(), hierarchicalResForGlobalGroupID.getHierarchy(), (short) 102, graphIDArr);
			}
			log.debug("transGrapCtxDTOList-{}", transGrapCtxDTOList);
			

			int[] datafilter = {0};
			// A new instance sends the request, so this instance's fields and helper take no part
			// in it.
			data = new TransactionsDataReqHandler().getDashboardData(tdReq, transGrapCtxDTOList, datafilter);
		} catch (Exception e) {
			log.trace("Exception-{}", e);
			data = new DataResponseDTO();
			data.setStatus(new Status(501, "Transactions graph not available"));
		}
		return data;
	}

	/**
	 * Keeps contexts that have any tag value exactly equal to one of the comma-separated names:
	 * "Login,Search" keeps a context tagged "Login". Names are not trimmed, so "Login, Search"
	 * looks for " Search".
	 */
	private ArrayList<GraphContext> filterGraphs(String selTransaction, TransactionGraphContextDTO graphs) {
		log.debug("selTransaction-{}, graphs-{} " , selTransaction, graphs);
		ArrayList<GraphContext> transGrapCtxDTOList  = new ArrayList<>();
		String [] transactions = selTransaction.split(",");
		List<String> transactionsList  = Arrays.asList(transactions);
		transGrapCtxDTOList = graphs.getGraphContext().stream().filter(g->g.getSubject().getTags().stream().anyMatch(t -> transactionsList.indexOf(t.getValue()) > -1)).collect(Collectors.toCollection(ArrayList::new));
		return transGrapCtxDTOList;
	}

    /**
     * @description This method fetches response status counts from page error data graph and page success data 
     * @param dataParam
     * @return JSONArray of response status count
     */
    @SuppressWarnings("unchecked")
    public JSONArray getResponseStatusCounts(ResponseStatusCountDTO dataParam) {

        JSONArray jarr = new JSONArray();
        try {
            // Two fetches on the same parameter object: group 8 with graph 2, then group 4 with
            // graph 6. The data filter is set once and stays in place for the second call.
            dataParam.setGroupIdForGraph(8);
            dataParam.setGraphId(new short[]{2});
            dataParam.setDataFilter(new int[]{6});
            DataResponseDTO pageErrorData = getGraphData(dataParam);
            dataParam.setGroupIdForGraph(4);
            dataParam.setGraphId(new short[]{6});
            DataResponseDTO pageSuccessData = getGraphData(dataParam);

            if(log.isDebugEnabled()){
                log.debug("Error Dashboard Data = {}", ServiceUtils.convertTOJSON(pageErrorData));
                log.debug("Success Dashboard Data = {}", ServiceUtils.convertTOJSON(pageSuccessData));
            }
            List<ResponseMetricData> pageDataList = pageErrorData.getGrpData().getMFrequency().get(0).getData();
            // Success rows are appended into the error response's own list.
            pageDataList.addAll(pageSuccessData.getGrpData().getMFrequency().get(0).getData());
            if(log.isDebugEnabled()){
                log.debug("Page Data List = {}", ServiceUtils.convertTOJSON(pageDataList));
            }

            int totalStatusCount = 0;
            HashMap<String, Integer> statusMap = new HashMap<String, Integer>();
            for (ResponseMetricData pageData : pageDataList) {
                log.debug("ResponseMetricData = {}", pageData);
                SubjectTags tags = pageData.getSubject().getTags().get(0);
                MeasureCtx measure = pageData.getMeasure();
                int value = 0;
                String status = "";
                String sName = tags.getsName();
                // Looked up again for each row. When the lookup returns data, only rows under
                // "Controller>Overall" are used.
                Vector<String> vecNetCloudData          = NetCloudData.getNetCloudData(Integer.parseInt(dataParam.getTestRun()));

                if(vecNetCloudData != null && vecNetCloudData.size() > 0 && sName.indexOf("Controller>Overall") == -1) {
                    log.debug("Skipping generator data");
                    continue;
                }

                // Names ending in "All" are skipped, as are grouped success rows other than
                // "Overall" and grouped error rows outside ">Overall>".
                if(tags.getsName().endsWith("All")){
                    continue;
                }

                SummaryData summaryData = pageData.getSummary();

                if ( (measure.getMgId() == 4 && !tags.getsName().endsWith("Overall") && tags.getsMeta().contains(">Group")) ||
                        (measure.getMgId() == 8 && tags.getsMeta().contains(">Group") && tags.getsName().indexOf(">Overall>") == -1) ) {
                    continue;
                }


                // Group 8 rows use the last ">" segment of the name as the status and the rounded
                // sum as the count. Group 4 rows count as "Success" with the rounded max. Every
                // value joins the total, but error statuses below 1 stay out of the map. A
                // repeated status replaces the earlier count in the map, while both counts stay in
                // the total.
                if(measure.getMgId() == 8){ // Page Error
                    status = sName.substring(sName.lastIndexOf(">")+1);
                    value = Double.valueOf(Math.round(summaryData.getSum())).intValue();
                }else if(measure.getMgId() == 4){ // Page Success
                    status = "Success";
                    value = Double.valueOf(Math.round(summaryData.getMax())).intValue();
                }
                totalStatusCount += value;
                if(!status.equals("Success") && value < 1) {
                    continue;
                }
                statusMap.put(status, value);
            }

            ArrayList<PageDumpErrorDTO> pageDumpErrorList = getPageDumpErrorCodeFromDb(dataParam.getTestRun());
            for(Map.Entry<String, Integer> entry: statusMap.entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                JSONObject statusObj = new JSONObject();
                statusObj.put("count", value);
                // Percentage of the total with up to two decimals: 25 of 80 gives "31.25".
                float perc = ((float)value/totalStatusCount)*100;
                statusObj.put("perc", new DecimalFormat("#.##").format(perc));
                statusObj.put("isSelected", false);
                statusObj.put("status", key);

                // The first page dump entry whose label equals the status supplies "value".
                for(PageDumpErrorDTO errorDto : pageDumpErrorList) {
                    if(errorDto.getLabel().equals(key)){
                        statusObj.put("value", errorDto.getValue());
                        break;
                    }
                }

                jarr.add(statusObj);
            }

            return jarr;
        } catch (Exception e) {
            // Any failure, including a missing response, returns an empty array.
            log.error("Exception = {}", e);
            return new JSONArray();
        }
    }

    /**
     * @description This method fetches page error codes of a test run
     * @param testRun
     * @return ArrayList of PageDumpErrorDTO
     */
    public ArrayList<PageDumpErrorDTO> getPageDumpErrorCodeFromDb(String testRun) {
        Vector<String> vecCmdOut = new Vector<String>();
        CmdExec cmdExec = new CmdExec();
        ArrayList<PageDumpErrorDTO> outputList = new ArrayList<PageDumpErrorDTO>();


        int testRunNum;
        try {
            testRunNum = Integer.parseInt(testRun);
        } catch (NumberFormatException e) {
            log.error("Invalid test run = {}", testRun);
            return outputList;
        }

        vecCmdOut = cmdExec.getResultByCommand("nsi_db_get_tr_error_codes", " --testrun "+testRunNum+" --object 1", 0, "appuser", null);
        String[] error = null;
        try{
            for(int ctr = 1; ctr < vecCmdOut.size(); ctr++) {
                error = vecCmdOut.get(ctr).toString().split("\\|");
                PageDumpErrorDTO pageDumpErrorDTO = new PageDumpErrorDTO(error[1], error[2]);
                outputList.add(pageDumpErrorDTO);
            }
            return outputList;
        }catch(Exception e) {
            return new ArrayList<PageDumpErrorDTO>();
        }
    }

    /**
     * @description This method fetches graph data based on group and graph id
     * @param dataParam
     * @return JSONArray of graph data
     */
    public JSONArray getGraphDataBasedOnGroupAndGraphId(ResponseStatusCountDTO dataParam) {
        JSONArray jarr = new JSONArray();
        try {
            String[] summaryDataToFetch = dataParam.getSummaryDataArr();
            DataResponseDTO dashboardData = getGraphData(dataParam);
            if(log.isDebugEnabled()){
                log.debug("Dashboard Data = {}", ServiceUtils.convertTOJSON(dashboardData));
            }
            List<ResponseMetricData> dataList = dashboardData.getGrpData().getMFrequency().get(0).getData();
            if(log.isDebugEnabled()){
                log.debug("Data List = {}", ServiceUtils.convertTOJSON(dataList));
            }
            for (ResponseMetricData pageData : dataList) {
                SubjectTags tags = pageData.getSubject().getTags().get(0);
                MeasureCtx measure = pageData.getMeasure();
                String sName = tags.getsName();
                Vector<String> vecNetCloudData          = NetCloudData.getNetCloudData(Integer.parseInt(dataParam.getTestRun()));

                if(vecNetCloudData != null && vecNetCloudData.size() > 0 && sName.indexOf("Controller>Overall") == -1) {
                    log.debug("Skipping generator data");
                    continue;
                }
                JSONObject jobj = new JSONObject();
                jobj.put("mgId", measure.getMgId());
                jobj.put("mg", measure.getMg());
                jobj.put("metricId", measure.getMetricId());
                jobj.put("metric", measure.getMetric());

                for(int i=0; i<summaryDataToFetch.length; i++) {
                    SummaryData summaryData = pageData.getSummary();
                    switch(summaryDataToFetch[i]) {
                        case "count":
                            jobj.put(summaryDataToFetch[i], summaryData.getCount());
                            break;
                        case "max":
                            jobj.put(summaryDataToFetch[i], summaryData.getMax());
                            break;
                        case "avg":
                            jobj.put(summaryDataToFetch[i], summaryData.getAvg());
                            break;
                        case "min":
                            jobj.put(summaryDataToFetch[i], summaryData.getMin());
                            break;
                        case "last":
                            jobj.put(summaryDataToFetch[i], summaryData.getLastSample());
                            break;
                    }
                }
                jarr.add(jobj);
            }
            return jarr;
        } catch (Exception e) {
            log.error("Exception = {}", e);
            return null;
        }
    }

    /**
     * @description This method fetches graph data based on data parameter
     * @param dataParam
     * @return DataResponseDTO
     */
    public DataResponseDTO getGraphData(ResponseStatusCountDTO dataParam) {
        try{
        String testRun                          = dataParam.getTestRun();
        Duration duration                       = dataParam.getDuration();
        Cctx cctx                               = dataParam.getCctx();
        int clientId                            = dataParam.getClientId();
        int appId                               = dataParam.getAppId();
        Vector<String> vecNetCloudData          = NetCloudData.getNetCloudData(Integer.parseInt(testRun));

        short[] graphID         = dataParam.getGraphId() == null? new short[] {2}: dataParam.getGraphId();
        int groupIdForGraph     = dataParam.getGroupIdForGraph() != -1 ? dataParam.getGroupIdForGraph() : 8;

        GraphRequestDTO graphReqDTO = new GraphRequestDTO();

        graphReqDTO.setOpType((short)5);
        graphReqDTO.setCctx(cctx);
        graphReqDTO.setDuration(duration);
        graphReqDTO.setTr(Integer.parseInt(testRun));
        graphReqDTO.setClientId(clientId+"");
        graphReqDTO.setAppId(appId+"");
        graphReqDTO.setMgId(groupIdForGraph);

        GraphResponseDTO graphResponse = new TreeServiceImpl().getGraph(graphReqDTO);

        if(log.isDebugEnabled())
            log.debug("Graph Response = {}", ServiceUtils.convertTOJSON(graphResponse));

        HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
        hierarchicalReqDTO.setOpType((short)9);          
        hierarchicalReqDTO.setCctx(cctx);
        hierarchicalReqDTO.setDuration(duration);
        hierarchicalReqDTO.setTr(Integer.parseInt(testRun));
        hierarchicalReqDTO.setClientId("Default");
        hierarchicalReqDTO.setAppId("Default");
        hierarchicalReqDTO.setMgId(groupIdForGraph);
        hierarchicalReqDTO.setLevels((byte)-1);

        HierarchicalResponseDTO hierarchicalResponse = new TreeServiceImpl().getHierarchical(hierarchicalReqDTO);
        if(log.isDebugEnabled())
            log.debug("hierarchicalResponse = {}", ServiceUtils.convertTOJSON(hierarchicalResponse));

        ArrayList<GraphContext> graphCtxDTOList             = new ArrayList<GraphContext>();

    
        // With generator data, each hierarchy node starts a wildcard tag (value "*", mode 2) that
        // the helper extends with the node's subjects. A node without subjects becomes a subject
        // on its own.
        if(vecNetCloudData != null && vecNetCloudData.size() > 0) {

            List<SubjectContext> subjectCtxList             = new ArrayList<SubjectContext>();
            for(HierarchicalNodeDTO hierarchicalNode : hierarchicalResponse.getHierarchy()) {
                List<SubjectTags> tags                      = new ArrayList<SubjectTags>();
                SubjectTags tag                             = new SubjectTags();
                tag.setKey(hierarchicalNode.getMetadata());
                tag.setValue("*");
                tag.setMode((short)2);
                tags.add(tag);
    
                if(hierarchicalNode.getSubjects().size() == 0) {
                    SubjectContext sub = new SubjectContext();
                    sub.setTags(tags);
                    subjectCtxList.add(sub);
                    continue;
                }
    
                tdUtils.addRestTagInformationMode2(subjectCtxList, tags, hierarchicalNode.getSubjects());
            }
    
    
            for(SubjectContext subject : subjectCtxList) {
                for(int graphIdx = 0; graphIdx < graphID.length; graphIdx++) {
                    if(log.isDebugEnabled())
                        log.debug("Graph ID = " + graphID[graphIdx]);
                    // One GraphContext per graph id, added once for each graph description with
                    // that metric id.
                    GraphContext gctx = new GraphContext();
                    for(GraphDescriptionCtx graph : graphResponse.getGraph()) {
                        if(graphID[graphIdx] == graph.getMetricId()) {
                            MeasureCtx measure = new MeasureCtx();
                            measure.setMetric(graph.getName());
                            measure.setMetricId(graph.getMetricId());
                            measure.setShowTogether((short)0);
                            measure.setMgId(graphResponse.getMgId());
                            measure.setMg(graphResponse.getGroupName());
                            measure.setMgType("NA");
                            gctx.setMeasure(measure);
                            gctx.setSubject(subject);
                            graphCtxDTOList.add(gctx);
                        }
                    }
                }
            }
        }
        else {         
            graphCtxDTOList                         = getAllGctxForTransactionsStat(hierarchicalResponse.getHierarchy(), graphID, graphResponse); 
        }

        if(log.isDebugEnabled())
            log.debug("graphCtxDTOList = {}", ServiceUtils.convertTOJSON(graphCtxDTOList));

        ArrayList<String> uniqueGraphContext                = new ArrayList<String>();
        ArrayList<GraphContext> uniqueGraphContextList      = new ArrayList<GraphContext>();

        // Pattern contexts with the same group, metric and tag keys are kept only once
        for (GraphContext graphCtx : graphCtxDTOList) {
            boolean isPattern = false;

            // The key is built from group, metric and tag keys, for example "8_2_Key1>Key2>". A
            // context with a mode 2 tag counts as a pattern and is dropped when its key was
            // already seen. Contexts without a pattern tag are kept every time.
            String subjCtxInfoStr = graphCtx.getMeasure().getMgId() + "_" + graphCtx.getMeasure().getMetricId() + "_";
            ArrayList<SubjectTags> tags = (ArrayList<SubjectTags>)graphCtx.getSubject().getTags();

            for (SubjectTags tag : tags) {
                subjCtxInfoStr = subjCtxInfoStr + tag.getKey() + ">";

                if (!isPattern && tag.getMode() == 2) {
                    isPattern = true;
                }
            }
            subjCtxInfoStr.substring(0, subjCtxInfoStr.length()-1);

            if (uniqueGraphContext.size() == 0 || !uniqueGraphContext.contains(subjCtxInfoStr) || !isPattern) {
                uniqueGraphContextList.add(graphCtx);
                uniqueGraphContext.add(subjCtxInfoStr);
            }
        }
        log.debug("uniqueGraphContextList = {}", ServiceUtils.convertTOJSON(uniqueGraphContextList));


        int [] datafilter = dataParam.getDataFilter() == null ? new int [] {6} : dataParam.getDataFilter();

        DashboardService dashboardService = new DashboardServiceImpl();
        DataResponseDTO dashboardData = null;

        DashboardDataRequestDTO dashboardDataNewReqDTO = new DashboardDataRequestDTO();

        DataContextRequestDTO tsdbCtx   =   new DataContextRequestDTO();

        tsdbCtx.setCctx(cctx);
        tsdbCtx.setAppId("Default");
        tsdbCtx.setClientId("Default");
        tsdbCtx.setDuration(duration);
        tsdbCtx.setOpType((short)11);
        tsdbCtx.setTr(Integer.parseInt(testRun));

        DataContext dataCtx             =   new DataContext();

        GraphContext[] gctx             =   new GraphContext[uniqueGraphContextList.size()];
        

        int i=0;
        for(GraphContext gc : uniqueGraphContextList){
            gctx[i++] = tdUtils.copyGraphContext(gc);
        }

        dataCtx.setgCtx(gctx);
        tsdbCtx.setDataCtx(dataCtx);
        tsdbCtx.setDataFilter(datafilter);

        dashboardDataNewReqDTO.setTsdbCtx(tsdbCtx);

        if(log.isDebugEnabled())
            log.debug("dashboardDataNewReqDTO -{}",ServiceUtils.convertTOJSON(dashboardDataNewReqDTO)); 

        dashboardData = dashboardService.dashboardData(dashboardDataNewReqDTO);
        if(log.isDebugEnabled())
            log.debug("dashboardData -{}",ServiceUtils.convertTOJSON(dashboardData));    
        
        return dashboardData;    
        }catch(Exception e){
            log.error("Exception = {}", e);
            return null;
        }
    }

    /**
     * @description This method fetches all graph context for transactions statistics
     * @param vectorNamesforGlobalGId
     * @param graphIDArr
     * @param graphResponse
     * @return ArrayList of GraphContext
     */
    public ArrayList<GraphContext> getAllGctxForTransactionsStat(List<HierarchicalNodeDTO> vectorNamesforGlobalGId, short[] graphIDArr, GraphResponseDTO graphResponse)
    {
        ArrayList<GraphContext> gctxList                    = new ArrayList<GraphContext>();

        try{
            List<SubjectContext> subjectCtxList             = new ArrayList<SubjectContext>();
            for(HierarchicalNodeDTO hierarchicalNode : vectorNamesforGlobalGId) {
                List<SubjectTags> tags                      = new ArrayList<SubjectTags>();
                SubjectTags tag                             = new SubjectTags();
                tag.setKey(hierarchicalNode.getMetadata());
                tag.setValue("*");
                tag.setMode((short)2);
                tags.add(tag);

                if(hierarchicalNode.getSubjects().size() == 0) {
                    SubjectContext sub = new SubjectContext();
                    sub.setTags(tags);
                    subjectCtxList.add(sub);
                    continue;
                }

                tdUtils.addRestTagInformationMode2(subjectCtxList, tags, hierarchicalNode.getSubjects());
            }


            for(SubjectContext subject : subjectCtxList)
            {
                for(int graphIdx = 0; graphIdx < graphIDArr.length; graphIdx++) 
                {
                    GraphContext gctx = new GraphContext();
                    for(GraphDescriptionCtx graph : graphResponse.getGraph()) 
                    {
                        if(graphIDArr[graphIdx] == graph.getMetricId())
                        {
                            MeasureCtx measure = new MeasureCtx();
                            measure.setMetric(graph.getName());
                            measure.setMetricId(graph.getMetricId());
                            measure.setShowTogether((short)0);
                            measure.setMgId(graphResponse.getMgId());
                            measure.setMg(graphResponse.getGroupName());
                            measure.setMgType("NA");
                            gctx.setMeasure(measure);
                            gctx.setSubject(subject);
                            gctxList.add(gctx);
                        }
                    }
                }

                if(gctxList.size()==1)
                    break;
            }
        }catch(Exception e){
            log.error("Exception = {}", e);
        }
        return gctxList;
    }

    public static void main(String[] args) {
    
    }    
}
