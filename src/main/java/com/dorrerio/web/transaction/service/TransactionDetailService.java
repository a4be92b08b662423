/*
 * Declares the transaction-detail operations that the web layer calls. Most take a
 * TransactionDetailReq and return a DTO for transaction, compare-table, error-chart or graph data.
 * downloadData takes a raw string and returns a Status, and the two ResponseStatusCountDTO methods
 * return a json-simple JSONArray.
 */
package com.dorrerio.web.transaction.service;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.web.transaction.dto.CompareTableDataDTO;
import com.dorrerio.web.transaction.dto.ResponseStatusCountDTO;
import com.dorrerio.web.transaction.dto.TransDetailWinDataDTO;
import com.dorrerio.web.transaction.dto.TransErrorDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionsDataDTO;

import org.json.simple.JSONArray;

public interface TransactionDetailService {
    
  public TransactionsDataDTO getTransactionData(TransactionDetailReq transBeanParamObj);
  
  public TransactionsDataDTO checkTransactionStatsIsAval(TransactionDetailReq transBeanParamObj);
  
  public CompareTableDataDTO checkForTwoMeasurementsFromSameTRSession(TransactionDetailReq transBeanParamObj);
  
  public CompareTableDataDTO getNetCloudTransactionCompareData(TransactionDetailReq transBeanParamObj);
  
  public CompareTableDataDTO getTransactionDataWhenWebDashboardInCompareMode(TransactionDetailReq transBeanParamObj); 
  
  public TransDetailWinDataDTO getTxGraphTimeOptionData(TransactionDetailReq transBeanParamObj);
  
  public TransErrorDataDTO getErrorsDataForChartCreation(TransactionDetailReq tdBeanParamObj);
  
  public TransactionsDataDTO getErrorDataDto(TransactionDetailReq transBeanParamObj);
  
  /**
   * In the implementation, the string is parsed as a JSON object that must hold the keys
   * downloadType, filteredColDefs, filteredRowData and filteredLastRowData.
   */
  public Status downloadData(String downloadParams);
  
  public DataResponseDTO getGraphData(TransactionDetailReq transBeanParamObj);
  
  public JSONArray getReponseStatusCounts(ResponseStatusCountDTO data);

  public JSONArray getGraphDataBasedOnGroupAndGraphId(ResponseStatusCountDTO data);

}
