package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.impl.DashboardServiceImpl;
import com.dorrerio.web.transaction.dto.CompareTableDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.rptUtilsBean;

/**
 * Builds transaction table data from dashboard responses. The percentile helpers only add keys to
 * a map that already holds entries, and they log and return instead of throwing.
 */
public class TransactionsDataReqHandler {

  static private final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);

  TransactionsDataUtils tdUtils = new TransactionsDataUtils();

  /**
   * The last-transaction percentile methods read these three fields. filterGphListForPct must be
   * set before they run, or the loop throws and the catch only traces it.
   */
  private boolean isPercentileEnable = false;
  private ArrayList<GraphContext> filterGphListForPct= null;
  private int[] arrPctNum = null;

  /**
   * Returns null if building the request or calling the dashboard service throws. Callers must
   * handle a null response.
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
      // The array is sized to the list, and each entry passes through tdUtils.copyGraphContext
      // before it is put in the request.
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

      // Unlike the non-compare variant, this also checks getGrpData for null before reading the
      // frequency list.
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
        // With no metric data for the graph, a 100-slot array stands in so the index lookup below
        // stays in range. The compare variant still writes "-" rather than these zeros.
        percentileGraphData = new double[100];
        for (int i = 0; i < percentileGraphData.length; i++) {
          percentileGraphData[i] = 0.0;
        }
      } else {
        percentileGraphData = percentileInfo.getPercentile();
        if (percentileGraphData == null) {
          log.debug("percentileGraphData is null for graphCtx-{}", graphCtx);
          // Metric data without a percentile array adds no keys at all, not even "-".
          return;
        }
      }

      // create percentile entries in transDataMap
      for (int j = 0; j < arrOfPctFromConfig.length; j++) {
        if (percentileInfo == null) {
          transDataMap.put(tdUtils.getPercentileSuffix(arrOfPctFromConfig[j]) + "_" + measurementName, "-");
        } else {
          // Percentile N is read from index N-1, so 95 reads slot 94. A configured value outside
          // 1..100 throws here, and the keys after it are not written.
          transDataMap.put(tdUtils.getPercentileSuffix(arrOfPctFromConfig[j]) + "_" + measurementName, tdUtils.getTrimValue(percentileGraphData[(arrOfPctFromConfig[j] - 1)], 3));
        }
      }

    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  private void putTransPercentileInMapByGUKDTO(GraphContext graphCtx, String transactionName, int[] arrOfPctFromConfig, DataResponseDTO percentileDashboardData, LinkedHashMap<String, Object> transDataMap) {
    putTransPercentileInMapByGUKDTO(graphCtx, transactionName, arrOfPctFromConfig, percentileDashboardData, transDataMap, null);
  }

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
        // When metric data is missing, the percentile keys get zero values rather than "-".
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
        // Keys look like the percentile suffix plus "_" plus the tab name, or the bare suffix when
        // tabNameKeys is null.
        transDataMap.put(txPCT, tdUtils.getTrimValue(percentileGraphData[(arrOfPctFromConfig[j] - 1)], 3));
      }

    } catch (Exception ex) {
      log.trace("Exception = {}", ex);
    }
  }

  private void putTransPercentileInMapByGUKDTO(ResponseMetricData percentileInfo, String transactionName, int[] arrOfPctFromConfig, DataResponseDTO percentileDashboardData, LinkedHashMap<String, Object> transDataMap, String tabNameKeys) {
    // Defaults assume values arrive in "ms" and are shown in "Seconds" with 3 decimals.
    putTransPercentileInMapByGUKDTO(percentileInfo, transactionName, arrOfPctFromConfig, percentileDashboardData, transDataMap, tabNameKeys, "ms", "Seconds", 3);
  }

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

        // Conversion example: unit "ms" with "Seconds" turns 2500 into 2.5, and any other unit
        // with "Milliseconds" turns 1.2 into 1200. A txTimeUnit matching neither string is stored
        // as read, without formatting. A null unit throws and ends the loop.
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

      // Only the first graph in list order that passes the mgId and vector-name test writes
      // percentiles, because the method returns right after it.
      for (int i = 0; i < filterGphListForPct.size(); i++) {
        GraphContext graphContext = filterGphListForPct.get(i);

        if (graphContext == null) {
          log.debug("transactionDataDTO is null.So continuing..");
        } else {
          String netCloudGenName = "NA";
          // A tab key such as "NC_gen1" gives "Controller>gen1" for the name match. Without "_",
          // the name stays "NA".
          if (tabNameAskey.contains("_")) {
            netCloudGenName = tabNameAskey.substring(tabNameAskey.indexOf("_") + 1, tabNameAskey.length());
            netCloudGenName = "Controller>" + netCloudGenName;
          }
          // Every alternative requires mgId 6. The vector name must then be "NA", contain the tab
          // key, be "Overall", or equal the controller name ignoring case.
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
          // Unlike the compare variant, this matches "PerfTest" rather than "Overall" or a
          // controller name. The keys it writes carry no tab-name suffix.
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

      // Here the response itself is scanned instead of filterGphListForPct, and only the first
      // tag's sName is tested.
      if (percentileDashboardData != null && percentileDashboardData.getGrpData() != null) {
        for (ResponseGraphData responseGraphData : percentileDashboardData.getGrpData().getMFrequency()) {
          for (ResponseMetricData responseMetricData : responseGraphData.getData()) {
            if ((((responseMetricData.getMeasure().getMgId() == 6)) && ((SubjectTags) responseMetricData.getSubject().getTags().get(0)).getsName().equals("NA")) || (((responseMetricData.getMeasure().getMgId() == 6)) && ((SubjectTags) responseMetricData.getSubject().getTags().get(0)).getsName().contains(tabNameAskey)) || (((responseMetricData.getMeasure().getMgId() == 6)) && ((SubjectTags) responseMetricData.getSubject().getTags().get(0)).getsName().contains("Overall")) || (((responseMetricData.getMeasure().getMgId() == 6)) && ((SubjectTags) responseMetricData.getSubject().getTags().get(0)).getsName().equals("PerfTest"))) {
              putTransPercentileInMapByGUKDTO(responseMetricData, "All Transactions", arrOfPctFromConfig, percentileDashboardData, transDataMap, null, unit, txTimeUnit, numberOfDecimal);
              // The break leaves only the inner loop. A match in a later frequency group writes
              // the same keys again and overwrites the earlier values.
              break;
            }
          }
        }
      } else {
        // Without response data, each percentile in arrPctNum gets "-" so the columns still
        // appear. arrPctNum must be set whenever isPercentileEnable is true.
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
        compData.setErrorCode(506);
        return compData;
      }

      // A non-empty string can still split to no names, so the result is checked again and
      // rejected with the same 506.
      String selGenNameArr[] = rptUtilsBean.split(selectedGensWithComaSep, ",");
      if (selGenNameArr == null || selGenNameArr.length == 0) {
        log.error("selGenNameArr is null or empty. So not able to create tx Compare Data.");
        compData = new CompareTableDataDTO();
        // error code for invalid input
        compData.setErrorCode(506);
        return compData;
      }
      arrOfSelectedGen = new String[selGenNameArr.length];
      for (int i = 0; i < selGenNameArr.length; i++) {
        arrOfSelectedGen[i] = selGenNameArr[i];
      }

      // When no columns are chosen, arrOfSelectedCols stays null, which selects the default
      // columns named in the log message.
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

          // Unless the filter mode is "all", the Success, Failure(%) and NetCache Hits(%) columns
          // are dropped. Their slots stay null at the same index, so "Avg,Success,TPS" becomes
          // [Avg, null, TPS]. A null filter mode throws here and yields error 500.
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
      // Any exception during validation or creation returns a DTO with error code 500 instead of
      // null.
      compData = new CompareTableDataDTO();
      compData.setErrorCode(500);
      log.trace("Exception = {}", ex);
    }

    return compData;
  }

}
