package com.dorrerio.web.transaction.service.impl;

import com.dorrerio.web.transaction.dto.ChartDDRDTO;
import com.dorrerio.web.transaction.dto.TransDetailWinDataDTO;
import com.dorrerio.web.transaction.dto.TransErrorDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.dto.TransactionsDataDTO;
import com.dorrerio.web.transaction.dto.TransactionsTableDataDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.TestRunDataType;

/**
 * Holds state that one call leaves for later calls: selectedErrorCode, controllerGeneratorMap and
 * isErrorMode are set in createErrorDatabyArgs and read by the other methods of the same instance.
 */
public class TransactionsDataReqHandler {

  private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

  TransactionsDataUtils tdUtils = new TransactionsDataUtils();
  private boolean isErrorMode = false;

  ArrayList<LinkedHashMap<String, String>> unExTransDataMapList = new ArrayList<LinkedHashMap<String, String>>();
  LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap = null;
  private String failTxName = null;
  private String selectedErrorCode = null;
  private ChartDDRDTO chartDDRInfo = new ChartDDRDTO();
  /**
   * Read once when the handler is created; a later change of mode is not seen by this instance.
   */
  private boolean isNde_Continuous_Mode = TestRunDataType.isNDE_Continuous_Mode();

  /**
   * Returns the window data of the first entry when all entries share the same graph time key, otherwise null.
   */
  private TransDetailWinDataDTO checkAndGetSamePresetForAllMSR(ArrayList<TimeBasedCompareData> lisOfTBCD, String productName, int baseMSRTR) {
    TransDetailWinDataDTO tdWinDataDTO = null;
    try {
      String graphTimeKey = null;
      byte matchCount = 0;
      for (TimeBasedCompareData timeBasedCompareData : lisOfTBCD) {
        if (graphTimeKey == null) {
          // adding baseline object
          graphTimeKey = timeBasedCompareData.getTestRunDataTypeObj().getHMapKey();

          // Creating transaction detail window object
          tdWinDataDTO = new TransDetailWinDataDTO();
          tdWinDataDTO.setSelectedPreset(timeBasedCompareData.getPreset());
          tdWinDataDTO.setPresetOption(ViewByUtils.getPresetOptionList(productName, 10000L));
          
          // NetStorm and NetCloud get phase and time format options. Other products get event day
          // and year options. A null productName throws here and the method returns null.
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
          // Each mismatch lowers the count, so any entry with a different key keeps the count
          // below the list size. An empty list leaves the DTO null and returns null.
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

  private TestRunDataType getTestRunDataTypeByTimeBasedCompareData(TimeBasedCompareData timeBasedCompareData) {
    TestRunDataType testRunDataTypeObj = null;
    try {
      String dataKey = timeBasedCompareData.getTestRunDataTypeObj().getHMapKey();
      int passedGranularity = -1;
      long startTimeInMillies = timeBasedCompareData.getTestRunDataTypeObj().getStartTimeInMillis();
      long endTimeInMilles = timeBasedCompareData.getTestRunDataTypeObj().getEndTimeInMillis();
      log.debug(" dataKey = {}, startTimeInMillies = {}, endTimeInMilles = {}", dataKey, startTimeInMillies, endTimeInMilles);
      // The key prefix picks the first constructor argument (0, 2, 4 or 1). Only the "Last_" case
      // passes the last N minutes value. A key with none of these prefixes returns null.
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
    TestRunDataType customTimeTRDTypeObj = null;
    return customTimeTRDTypeObj;
  }

  private boolean isAllTransactionAndGroupMatched(HashMap<String, String> transGrpInfoBaselineMap, HashMap<String, String> transGroupMap) {
    boolean ismatched = false;
    try {
      if (transGrpInfoBaselineMap != null && transGroupMap != null) {
        int matchedcount = 0;
        Iterator<String> transGrpBaseItr = transGrpInfoBaselineMap.keySet().iterator();
        while (transGrpBaseItr.hasNext()) {
          String txName = transGrpBaseItr.next();
          // Group names are compared without regard to case. A baseline transaction missing from
          // transGroupMap throws, and the result is false. Extra entries in transGroupMap are
          // ignored. An empty baseline map gives true.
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

  private void sortTransMapDataList(ArrayList<LinkedHashMap<String, Object>> transMapDataList, boolean isTxGrouping) {
    try {

      // The list is left untouched when grouping is off.
      if (isTxGrouping) {
        Collections.sort(transMapDataList, new Comparator<LinkedHashMap<String, Object>>() {
          @Override
          public int compare(LinkedHashMap<String, Object> map1, LinkedHashMap<String, Object> map2) {
            String s1 = "";
            String s2 = "";

            // A missing txGroup sorts as the empty string, before any named group.
            if (map1.get("txGroup") != null) {
              s1 = map1.get("txGroup").toString();
            }

            if (map2.get("txGroup") != null) {
              s2 = map2.get("txGroup").toString();
            }

            String s3 = map1.get("transactionname").toString();
            String s4 = map2.get("transactionname").toString();

            // Any pair involving "All Transactions" compares as equal. Collections.sort is stable,
            // so that row keeps its order against each row it is compared with.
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

  public TransErrorDataDTO createErrorsDataByAppliedArgs(TransactionDetailReq tdReq, String txName, int topN, boolean isOnline) {
    TransErrorDataDTO transErrorDataDTO = null;
    long startTime = System.currentTimeMillis();
    try {
      log.debug("tdReq = {}", tdReq);
      String selTxName = txName.trim();
      // The placeholder name is replaced by the transaction held in failTxName.
      if (selTxName.equals("FIRST_FAIL_TX_NAME")) {
        log.debug(" applied txName is null may be this is the first time request, so considering first failed transaction = {}", failTxName);
        selTxName = failTxName;
      }
      transErrorDataDTO = tdUtils.getTransErrorDataDTOByAppliedArgs(tdReq, selTxName, topN);
      // A null result from the utilities becomes a DTO with error code 511, so callers get an
      // object unless an exception is thrown first.
      if (transErrorDataDTO == null) {
        transErrorDataDTO = new TransErrorDataDTO();
        transErrorDataDTO.setErrorCode(511);
      } else {
        transErrorDataDTO.setChartDDRInfo(chartDDRInfo);
      }

    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
    log.debug("Total Time Taken to create errors data  = {}ms.", (System.currentTimeMillis() - startTime));
    return transErrorDataDTO;
  }

  public TransDetailWinDataDTO validateCustomTime(String testStartTime, long testDuration, long progressInterval, String productName, String selectedTimeFromat, String startDate, String startTime, String endDate, String endTime, boolean isOnline) {
    TransDetailWinDataDTO tdWinOBj = null;
    try {
      if ((productName != null) && (!productName.equalsIgnoreCase("netstorm") && !productName.equalsIgnoreCase("netcloud"))) {
        // Seconds are appended to the minute-level times. For example, start "09:15" becomes
        // "09:15:00", and end "10:30" contains a colon, so it takes the last branch and becomes
        // "10:30:00".
        String startTimeApply = startTime + ":" + "00";
        String endTimeApply = endTime;
        String endTimeForApply = null;
        if (endTimeApply != null) {
          String[] tempArr = endTimeApply.split(":");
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
      // Any failure while validating the time is reported to the caller as error code 310 instead
      // of null.
      tdWinOBj = new TransDetailWinDataDTO();
      tdWinOBj.setErrorCode(310);
      log.trace("Exception = {}", e);
    }
    return tdWinOBj;
  }

  private void retrieveAndUpdateTxGraphsInCache(TransactionDetailReq transReq) {
    long startTime = System.currentTimeMillis();
    try {
      if (log.isDebugEnabled()) {
        log.debug("transReq = {}", transReq);
      }
      // Caching transaction graph information and building the controller/generator map
      tdUtils.cashTransactionGraphInformation(transReq);
      // If this throws, controllerGeneratorMap keeps the value from the previous call.
      controllerGeneratorMap = tdUtils.generateMapForTRAndGenGraphs(transReq);
      if (log.isDebugEnabled()) {
        log.debug("Total Time Taken to get transaction graphs info = {}ms", (System.currentTimeMillis() - startTime));
      }
    } catch (Exception e) {
      log.trace("Exception = {}", e);
    }
  }

  private boolean isGraphAvailInTransctionStatGroup(short graphId) {
    boolean isGraphAvail = false;
    try {
      log.debug("graphId = {}", graphId);
      short graphIdArr[] = tdUtils.getGraphIDArray();
      // With no graph id array, no graph is treated as part of the group.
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
      // Stored for createTransactionErrorDataDTO. A null code throws here, and the method returns
      // transData without tab data.
      selectedErrorCode = tdReq.getSelectedErrorCode().trim();
      String tabName = tdReq.getSelectedTabName();
      // checking and getting transaction and their graphs in cache
      retrieveAndUpdateTxGraphsInCache(tdReq);
      // A positive NetCloud test run number for the selected tab replaces the requested test run
      // for the tab map. The original number is still used elsewhere through tdReq.
      int netCloudTR = tdUtils.getNetcloudTRNumByTab(testRun, tabName);
      if (netCloudTR > 0) {
        testRun = netCloudTR;
      }
      // Set before the tab map is built and never reset in this class, so later use of this
      // instance stays in error mode.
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

      String transactionErrorTemplatePath = Config.getWorkPath() + "/webapps/netstorm/analyze/reports/jdbq_templates";

      // Non-HTTP requests only get transaction failure data, whatever the selected error code.
      if (!ishttpErrorData) { 
        createTransactionFailureData(transactionErrorTemplatePath, errorNames, errorCodes, testRun, tableData, startDateTime, endDateTime);
        return tableData;
      }

      // A code made only of spaces (for example " ") gives an empty table. An empty code adds
      // transaction failure data and then HTTP error data. Any other code adds HTTP error data
      // only.
      if (selectedErrorCode != null && selectedErrorCode.trim().equals("") && selectedErrorCode.length() != 0) {
        return tableData;
      }

      if (selectedErrorCode.trim().equals("")) {
        createTransactionFailureData(transactionErrorTemplatePath, errorNames, errorCodes, testRun, tableData, startDateTime, endDateTime);
      }

      createHttpErrorData(transactionErrorTemplatePath, testRun, selectedErrorCode, tableData, startDateTime, endDateTime);
    } catch (Exception e) {
      log.trace("Exception - {}", e);
    }
    return tableData;
  }


}
