package com.dorrerio.web.transaction.service.impl;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.web.transaction.dto.CategoryDTO;
import com.dorrerio.web.transaction.dto.CompareTableDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionGraphContextDTO;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each call rewrites the instance fields, so they hold the values from the last request handled.
 */
public class TransactionsDataReqHandler {
  private static final Logger log = LogManager.getLogger(TransactionsDataReqHandler.class);
  
  TransactionsDataUtils tdUtils = new TransactionsDataUtils();
  private boolean isShowInitiated = false;
  private boolean isNetCacheApplied = false;
  private boolean isPercentileEnable = false;
  private boolean isTxGroupingEnable = false;
  private ArrayList<GraphContext> filterGphListForPct = null;
  HashMap<String, String> transGroupInfoMap = new HashMap<String, String>();
  LinkedHashMap<String, TransactionGraphContextDTO> controllerGeneratorMap = null;
  private int arrPctNum[] = null;
  private boolean isThinkTimeGraphAvail = false;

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
      // Error code 506 means no measurement was given, and nothing else is built.
      if (arrOfGenOrMeasuremnts == null || arrOfGenOrMeasuremnts.length == 0) { //Compare request must contain atleast one measurement. if arrOfGenOrMeasuremnts is null or zero
        log.error("createNetCloudCompareTableDataByAppliedArgs", "", "",
            "arrOfGenOrMeasuremnts is either null or empty..");
        compareTableData.setErrorCode(506);
        return compareTableData;
      }

      String[] arrDefselectedCols = arrOfSelectedCols;

      if (arrDefselectedCols == null || arrDefselectedCols.length == 0) {
        log.error("arrDefselectedCols is either null or empty."
            + " May be User haven't selected any table column."
            + " So default column : Avg, Failure(%), TPS will be taking as selected.");
        arrDefselectedCols = null;

        // Filter mode "all" gets three default columns, including Failure(%). Any other mode gets
        // only Avg and TPS.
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
      
      LinkedList<CategoryDTO> categoryList = new LinkedList<CategoryDTO>();
      LinkedList<String> genOrMeasurementList = new LinkedList<String>();
      for (int i = 0; i < arrOfGenOrMeasuremnts.length; i++) {
        genOrMeasurementList.add(arrOfGenOrMeasuremnts[i]);
      }
      LinkedList<String> selectedColumnList = new LinkedList<String>();

      // Called before getTransGroupInfoMap so that the map matches this test run.
      isTxGroupingEnable = tdUtils.checkIsTGPExistAndCreateMap(csvTestRun);
      transGroupInfoMap = tdUtils.getTransGroupInfoMap();

      //Categ for Group
      if (isTxGroupingEnable) {
        // Group is added first so it comes before Transaction Name when grouping is on.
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

          // "TPS(%)" keeps its label as the name but maps to the transactionPerSec field. Trim is
          // used only for this comparison.
          if ( arrDefselectedCols[i].trim().equals("TPS(%)") ) {
            category.setCateField("transactionPerSec");
          } else {
            category.setCateField(arrDefselectedCols[i]);
          }

          category.setName(arrDefselectedCols[i]);

          // Whether a duplicate is skipped depends on CategoryDTO equality. selectedColumnList
          // still gets every non-null entry.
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
      isShowInitiated = tdUtils.isShowInitiatedEnable(csvTestRun);
      isNetCacheApplied = tdUtils.isNetCacheEnable(csvTestRun);
      
      // This local array stays null, so the header is built without percentile columns; the field
      // arrPctNum is read from the request only later.
      int arrPctNum[] = null;

      log.debug("isDDRLinkEnable = {}, isShowInitiated = {}, isNetCacheApplied = {}", isDDRLinkEnable, isShowInitiated, isNetCacheApplied);
      isThinkTimeGraphAvail = isGraphAvailInTransctionStatGroup((short) 11) ;
      compareTableData.setColumnDef(tdUtils.createCompareTableHeader(genOrMeasurementList, selectedColumnList, isShowInitiated, isNetCacheApplied, arrPctNum, isTxGroupingEnable, isThinkTimeGraphAvail));
      
      compareTableData.setSelectedGraphTime(tdReq.getDuration().getPreset());
      
      //Now get graph list available in transaction and save it into cache
      retrieveAndUpdateTxGraphsInCache(tdReq);

      // Create GraphCtxDTOList for transaction stats.
      ArrayList<GraphContext> transGrapCtxDTOList = tdUtils.getAllGraphUniqueKeyDTOForTransStats(controllerGeneratorMap);
      // Error code 501 means there are no transaction stat graphs. The category list is already
      // set on the DTO.
      if(transGrapCtxDTOList == null || transGrapCtxDTOList.size() == 0)
      {
        log.error("transGrapDTOList is null or empty, For Transaction stat.");
        compareTableData.setErrorCode(501);
        return compareTableData;
      }
      
      // Reset before reading the request so percentile numbers from an earlier call on this
      // instance do not carry over.
      this.arrPctNum = null;
      if(tdReq.getGlobalConf() != null && tdReq.getGlobalConf().isAllowPectData())
        this.arrPctNum = tdReq.getGlobalConf().getAppliedPercentiles();

      if(this.arrPctNum != null && this.arrPctNum.length != 0) {
        isPercentileEnable = true;
      }

      // The percentile graph filter runs only when at least one percentile is applied.
      if (isPercentileEnable)
        filterGphListForPct = tdUtils.filterGraphsForPercentile(transGrapCtxDTOList);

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
  
}
