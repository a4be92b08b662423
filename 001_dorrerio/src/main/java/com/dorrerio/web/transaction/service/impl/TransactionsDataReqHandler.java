package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.transaction.dto.ChartDDRDTO;
import com.dorrerio.web.transaction.dto.TransErrorDataDTO;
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

/**
 * Fields carry state between the steps of one request. Helper methods read the flags set in
 * createTransactionDataByAppliedArgs, so those flags must be assigned before the helpers run.
 */
public class TransactionsDataReqHandler {

private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

TransactionsDataUtils tdUtils = new TransactionsDataUtils();

private boolean isShowInitiated = false;
private boolean isNetCacheApplied = false;
private boolean isPercentileEnable = false;
private boolean isTxGroupingEnable = false;

private boolean isErrorMode = false;
private ArrayList<GraphContext> filterGphListForPct = null;
TestRunDataType testRunDataTypeError = null;
ArrayList<LinkedHashMap<String, String>> unExTransDataMapList = new ArrayList<>();
HashMap<String, String> transGroupInfoMap = new HashMap<>();

LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap = null;

private int[] arrPctNum = null;
private String failTxName = null;
private String selectedErrorCode = null;
private ChartDDRDTO chartDDRInfo = new ChartDDRDTO();
/**
 * Read once, when the handler is constructed.
 */
private boolean isNde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();

private boolean isThinkTimeGraphAvail = false;  //by default think time graph is not available
private boolean isTXSuccessTimeGrphAval = false;
private boolean isTXfailureTimeGrphAval = false;

    /**
     * Any exception while reading the request or building data yields a DTO carrying only error
     * code 500.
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
            transactionsData.setErrorCode(500);
            log.trace("Exception = {}", e);

        }
        return transactionsData;
    }

    /**
     * Errors after the DTO is created are logged, and the partly filled DTO is returned without an
     * error code, except for the empty-graph case.
     */
    public TransactionsDataDTO createTransactionDataByAppliedArgs(TransactionDetailReq tdReq, int testRun, boolean isOnline, String tabName, int topN, String selTxForChart, String txFilterMode) {
        long startTimeOfExe = System.currentTimeMillis();
        TransactionsDataDTO transData = new TransactionsDataDTO();
        try {
            if (log.isDebugEnabled()) {
                log.debug("TestRun = {}, isOnline ={}, tabName = {}, txfiltermode={}", testRun, isOnline, tabName, txFilterMode);
            }

            boolean isDDRLinkEnable = tdUtils.isDDRLinkEnable(testRun, isOnline);

            isShowInitiated = tdUtils.isShowInitiatedEnable(testRun);
            isNetCacheApplied = tdUtils.isNetCacheEnable(testRun);
            isTxGroupingEnable = tdUtils.checkIsTGPExistAndCreateMap(testRun);
            transGroupInfoMap = tdUtils.getTransGroupInfoMap();

            if (log.isDebugEnabled()) {
                log.debug("isDDRLinkEnable = {}, isShowInitiated = {}, isNetCacheApplied ={}, isTxGroupingEnable ={}", isDDRLinkEnable, isShowInitiated, isNetCacheApplied, isTxGroupingEnable);
            }

            transData.setIsDDRLinkEnable(isDDRLinkEnable);
            retrieveAndUpdateTxGraphsInCache(tdReq);
            ArrayList<GraphContext> transGrapCtxDTOList = null;

            if (controllerGeneratorMap != null && controllerGeneratorMap.size() > 1) {
                // A numeric tab name equal to the test run selects the "Overall" entry. For
                // example, test run 1234 with tab "1234" reads "Overall". The isNumeric check
                // keeps parseInt from throwing on named tabs.
                if (tdUtils.isNumeric(tabName) && testRun == Integer.parseInt(tabName)) {
                    transGrapCtxDTOList = controllerGeneratorMap.get("Overall").getGraphContext();
                    // The tab name is rewritten so the later tab matching compares against the
                    // "Overall" key rather than the run number.
                    tabName = "Overall";
                } else {
                    transGrapCtxDTOList = controllerGeneratorMap.get(tabName).getGraphContext();
                }
            } else {
                transGrapCtxDTOList = tdUtils.getAllGraphUniqueKeyDTOForTransStats(controllerGeneratorMap);
            }

            // 501 marks "no transaction graphs", kept apart from the 500 set when the whole
            // request fails.
            if (transGrapCtxDTOList == null || transGrapCtxDTOList.size() == 0) {
                log.error("transGrapDTOList is null or empty, For Transaction stat.");
                transData.setErrorCode(501);
                return transData;
            }

            //Check if think time and Success and Failure time available in transction stat group
            isThinkTimeGraphAvail = isGraphAvailInTransctionStatGroup((short) 11);
            isTXSuccessTimeGrphAval = isGraphAvailInTransctionStatGroup((short) 7);
            isTXfailureTimeGrphAval = isGraphAvailInTransctionStatGroup((short) 8);
            // Reset on every call so percentiles from an earlier request on this instance are not
            // reused.
            arrPctNum = null;
            if (tdReq.getGlobalConf() != null && tdReq.getGlobalConf().isAllowPectData()) { //if percentile data is allowed then fetch the arrPctNum
                arrPctNum = tdReq.getGlobalConf().getAppliedPercentiles();

            }
            // An empty percentile array counts as percentiles being off.
            if (arrPctNum != null && arrPctNum.length != 0) {

                isPercentileEnable = true;
            }
            transData.setIsPercentileEnable(isPercentileEnable);
            // Filtering needs both the success and the failure time graphs. If either is missing,
            // the filter flag is left unset.
            if (isTXSuccessTimeGrphAval && isTXfailureTimeGrphAval) { //if both Success and Failure graphs are available

                transData.setFilterEnable(true);
            }

            //get Graph List for Percentile Data
            if (isPercentileEnable) {
                log.debug("filterGphListForPct Before-{}", filterGphListForPct);
                // Refreshed only when percentiles are on; otherwise the list from an earlier call
                // is kept.
                filterGphListForPct = tdUtils.filterGraphsForPercentile(transGrapCtxDTOList);
                log.debug("filterGphListForPct After-{}", filterGphListForPct);
            }

            // Runs after the flags and percentile list above are set, since the tab builders read
            // them from fields.
            transData.setDataTabMap(getTransactionMapForAllAvailTabs(tdReq, controllerGeneratorMap, testRun, tabName, selTxForChart, txFilterMode));
            transData.setTdDDRInfo(tdUtils.getTransctionDDRInfoDTOByAppliedArgs(tdReq));
            transData.setIsGroupingEnable(isTxGroupingEnable);
            transData.setUnExecutedTransDataDTO(tdUtils.getUnExecutedTransDataDTO(unExTransDataMapList));
            
            transData.setFailTxName(failTxName);
            if(log.isDebugEnabled())
            log.debug("client requesting chart data for txName = {}, first failTxName = {}" + selTxForChart, failTxName);
            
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

            // Null or empty returns null rather than an empty map, so the caller stores a null tab
            // map.
            if (controllerGeneratorMap == null || controllerGeneratorMap.size() == 0) {
                log.error("controllerGeneratorMap is NUll or empty");
                return null;
            }

            Iterator<String> controllerGeneratorMapItr = controllerGeneratorMap.keySet().iterator();
            while (controllerGeneratorMapItr.hasNext()) {
                //compare tabName with each key prepare dto accordingly
                String tabNameAskey = controllerGeneratorMapItr.next();
                if (isErrorMode) {  //isErrorMode true means httpError Mode.
                    if (log.isDebugEnabled()) {
                        log.debug("reqTabName = {}, tabNameAskey = {}, ishttpErrorData-{}", reqTabName, tabNameAskey, ishttpErrorData);
                    }
                    // Tab names are matched ignoring case.
                    if (reqTabName.toLowerCase().equals(tabNameAskey.toLowerCase())) {
                        createTransactionErrorDataDTO(tdReq, ishttpErrorData, testRun);
                        // In error mode the requested tab gets no dataMap entry. Its error data is
                        // built here and then dropped, and the first call gets false while later
                        // calls get true.
                        ishttpErrorData = true; //after the requested tab is handled the ishttpErrorData becomes true
                    } else {
                        dataMap.put(tabNameAskey, new TransactionsTableDataDTO());
                    }
                    continue;
                }
                // With two or more tabs, only the requested tab gets real data. Every other key
                // gets an empty DTO, so all tab keys stay in the map in map order. With a single
                // tab, that tab is always filled, whatever its name.
                if (!reqTabName.toLowerCase().equals(tabNameAskey.toLowerCase()) && controllerGeneratorMap.size() >= 2) {
                    dataMap.put(tabNameAskey, new TransactionsTableDataDTO());
                    continue;
                }

                ArrayList<GraphContext> transGrapDTOList = controllerGeneratorMap.get(tabNameAskey).getGraphContext(); //get Each GraphContext Object
                dataMap.put(tabNameAskey, createTransactionTableDataDTO(tdReq, transGrapDTOList, tabNameAskey, selTxForChart, txFilterMode));
            }

            // Unlike the loop, this match on "httpError" is case-sensitive. When another tab was
            // requested, true is passed for the error data.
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
            // split takes a regex; ">" has no special meaning there, so it splits on the literal
            // character. Trailing empty segments are dropped.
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
     * Rounds through DecimalFormat, which uses HALF_EVEN by default. For example, 2 decimals turns
     * 3.14159 into 3.14 and 0.125 into 0.12. Any count other than 1, 2 or 3 returns the value
     * unchanged.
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

}
