/*
 * Implements the transaction-detail service by creating a TransactionsDataReqHandler or
 * TransactionsDataUtils per call and passing the request bean through. A null result or a caught
 * exception becomes a DTO whose error code comes from TransactionDetailErrorCode or a literal. The
 * two data-fetch methods that audit, getTransactionData and getErrorDataDto, write an entry only
 * on success, built from the request's user, its pk and its duration formatted as a time period.
 * downloadData checks and parses a JSON string and answers with a Status code. The last three
 * methods delegate straight to the handler with no error mapping.
 */
package com.dorrerio.web.transaction.service.impl;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.web.transaction.dto.CompareTableDataDTO;
import com.dorrerio.web.transaction.dto.ResponseStatusCountDTO;
import com.dorrerio.web.transaction.dto.TransDetailWinDataDTO;
import com.dorrerio.web.transaction.dto.TransErrorDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailErrorCode;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionsDataDTO;
import com.dorrerio.web.transaction.service.TransactionDetailService;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;
import org.json.simple.JSONArray;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

/**
 * A fresh TransactionsDataReqHandler is built on every call, so this service keeps no request
 * state. Most methods catch all exceptions, log them, and return a DTO carrying an error code
 * rather than null.
 */
public class TransactionDetailServiceImpl implements TransactionDetailService {
    private static final Logger log = LogManager.getLogger(TransactionDetailServiceImpl.class);
    
    /**
     * Delegates fetching and validation to the handler, and only a non-null result gets an audit
     * entry. The period text joins both formatted times with " To ". The filter suffix is chosen
     * case-insensitively, so a filterMode of "SUCCESS" appends " for Success Transactions".
     */
    @Override
    public TransactionsDataDTO getTransactionData(TransactionDetailReq transBeanParamObj) {
        TransactionsDataDTO transactionsData = null;
        if(log.isDebugEnabled()) {
            log.debug("transBeanParamObj ={}", transBeanParamObj);
        }
        try{
            // Start and end times are formatted before the data fetch and are only used in the
            // audit text. A missing duration therefore ends the call with code 504 before any data is
            // requested.
            String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(transBeanParamObj.getDuration().getSt(), "MM-dd-yyyy HH:mm", null);
            String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(transBeanParamObj.getDuration().getEt(), "MM-dd-yyyy HH:mm", null);
            String timePeriod = startTime + " To " + endTime;
            TransactionsDataReqHandler webTxDataReqHandler = new TransactionsDataReqHandler();
            transactionsData = webTxDataReqHandler.getTransactionDataByValidatingInputs(transBeanParamObj);
            // No audit entry is written for a null result, and the caller gets a fresh DTO that
            // holds only the error code.
            if(transactionsData == null) {
                transactionsData = new TransactionsDataDTO();
                transactionsData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_DATA_NOT_AVAL);
            } else {
                String filterMode = transBeanParamObj.getFilterMode();
                String filterMsg = "";
                // Any filter mode other than success or failure, null included, leaves the suffix
                // empty.
                if("success".equalsIgnoreCase(filterMode)){
                    filterMsg = " for Success Transactions";
                } else if("failure".equalsIgnoreCase(filterMode)){
                    filterMsg = " for Failure Transactions";
                }
                CavAuditLogger.log(3, transBeanParamObj.getCctx().getU(), transBeanParamObj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Transaction Details"), ActivityName.TRANSACTION_DETAILS.getActivityName(), "Time period '"+ timePeriod+"'"+ " is applied successfully for Transaction Details"+filterMsg);
            }
        }catch(Exception ex){
            log.error("getTransactionData Exception = {}", ex);
            // This check keeps data that was fetched before a later failure. If the audit call
            // throws, for example on a null cctx, the caller still gets the fetched DTO, without
            // an error code.
            if(transactionsData == null) {
                transactionsData = new TransactionsDataDTO();
                transactionsData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_DATA_NOT_AVAL);
            }
        }
        return transactionsData;
    }
    
    /**
     * Looks up the test run's groups through TransactionsDataUtils and matches the name
     * "Transaction Stats" exactly and case-sensitively. The outcome is carried only in the error
     * code, never in data fields.
     */
    @Override
    public TransactionsDataDTO checkTransactionStatsIsAval(TransactionDetailReq transBeanParamObj) {
        // No error code is set at the start. 503 means the group lookup returned null or failed, and 508
        // means the Transaction Stats group was found. A DTO with neither code means the lookup
        // worked but the group is absent.
        TransactionsDataDTO transactionsDataDTO =  new TransactionsDataDTO();
        try{
            TransactionsDataUtils tdUtils = new TransactionsDataUtils();
            GroupResponseDTO groupResponseDTO = tdUtils.getTransactionGroupInformation(transBeanParamObj);
            if(groupResponseDTO == null){
                log.error("graphResponseDTO is null. So returning..");
                transactionsDataDTO.setErrorCode(503);
                return transactionsDataDTO;
            } else {
                if(checkGroupAvailableByName(groupResponseDTO, "Transaction Stats")){
                    transactionsDataDTO.setErrorCode(508); //code for group having transactionStats is found
                }
            }
        }catch(Exception e){
            log.error("Exception ={} ", e);
            transactionsDataDTO.setErrorCode(503);
        }
        return transactionsDataDTO;               
    }
    
    /**
     * Scans the group list in order and stops at the first exact, case-sensitive name match. A
     * null list or a group with a null name throws NullPointerException, which the caller's catch
     * turns into 503.
     */
    private boolean checkGroupAvailableByName(GroupResponseDTO groupResponseDTO, String gropuName) {
        for(GroupDescriptionCtx groupCtx : groupResponseDTO.getGroup()) {
            if(groupCtx.getGroupName().equals(gropuName)) return true;
        }
        return false;
    }

    /**
     * Only checks that a comma-separated measurement list is present; tr, user and the online flag
     * are read just for the debug log. A null or empty string, or a split with no parts, returns
     * TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL. A list such as "m1,m2" returns the DTO created at
     * the start, with no error code set.
     */
    @Override
    public CompareTableDataDTO checkForTwoMeasurementsFromSameTRSession(TransactionDetailReq transBeanParamObj) {
        CompareTableDataDTO compDataDTO = new CompareTableDataDTO();
        try{
            int testRun = transBeanParamObj.getTr();
            String userName = transBeanParamObj.getCctx().getU();
            boolean isOnline = transBeanParamObj.isOnline();
            if(log.isDebugEnabled()) {
                log.debug("testRun = {}, isOnline = {}, userName = {}", testRun, isOnline, userName);
            }
            String selectedGensWithComaSep = transBeanParamObj.getSelectedGensWithComaSep();
            String[] selMSRNameArr = null;
            if(selectedGensWithComaSep == null || selectedGensWithComaSep.length() == 0){
                log.error("selectedGensWithComaSep is null or empty. So not able to create tx Compare Data.");
                compDataDTO = new CompareTableDataDTO();
                compDataDTO.setErrorCode(TransactionDetailErrorCode.TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL); //code for no selected measurements found
                return compDataDTO;
            }
            // split selected measurements and get list of measurements in an array
            selMSRNameArr = rptUtilsBean.split(selectedGensWithComaSep, ","); 
            if(selMSRNameArr == null || selMSRNameArr.length == 0){
                log.error("selGenNameArr is null or empty. So not able to create tx Compare Data.");
                compDataDTO = new CompareTableDataDTO();
                compDataDTO.setErrorCode(TransactionDetailErrorCode.TRANSACTION_GEN_OR_MEASUREMENT_NOT_AVAL); //code for no selected measurements found
                return compDataDTO;
            }
        }catch(Exception e){
            // A null request or cctx throws above and is logged only at trace level. The caller
            // then gets the initial DTO with no error code, the same result as for a valid list.
            log.trace("Exception = {}", e);
        }
        return compDataDTO;
    }
    
    /**
     * Validation of the request is left entirely to the handler; this method adds only the
     * null-to-error mapping.
     */
    @Override
    public CompareTableDataDTO getNetCloudTransactionCompareData(TransactionDetailReq transBeanParamObj) {
        // Null from the handler maps to 504, and so does an exception from the handler.
        CompareTableDataDTO compareTableData = null;
        if(log.isDebugEnabled()) {
            log.debug("transBeanParamObj ={}"+transBeanParamObj);
        }
        try{
            compareTableData = new TransactionsDataReqHandler().createNCCompareDataByValidatingInputs(transBeanParamObj);
            if(compareTableData == null) {
                compareTableData = new CompareTableDataDTO();
                compareTableData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_DATA_NOT_AVAL);
            }
        }catch(Exception ex){
            log.error("Exception = {}", ex);
            if(compareTableData == null) {
                compareTableData = new CompareTableDataDTO();
                compareTableData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_DATA_NOT_AVAL);
            }
        }
       return compareTableData;
    }

    /**
     * Same shape as getNetCloudTransactionCompareData, but uses the handler's compare-mode builder
     * and logs the request at debug level without an isDebugEnabled guard.
     */
    @Override
    public CompareTableDataDTO getTransactionDataWhenWebDashboardInCompareMode(TransactionDetailReq transBeanParamObj) {
        CompareTableDataDTO compareTableData = null;
        log.debug("transBeanParamObj ={}", transBeanParamObj);
        try{
            TransactionsDataReqHandler webTransactionsDataReqHandler = new TransactionsDataReqHandler();
            compareTableData = webTransactionsDataReqHandler.createCompTableDataInCompModeByValidatingInputs(transBeanParamObj);
            // Same rule as the other compare call: a null result or an exception becomes 504.
            if(compareTableData == null) {
                log.error("compareTableData is null. So cann't create Compare Data ");
                compareTableData = new CompareTableDataDTO();
                compareTableData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_DATA_NOT_AVAL);
            }            
        }catch(Exception ex){
            log.error("Exception = {}", ex);
            if(compareTableData == null) {
                compareTableData = new CompareTableDataDTO();
                compareTableData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_DATA_NOT_AVAL);
            }
        }
       return compareTableData;
    }

    /**
     * Reads tr, the online flag, the compare flag and the tab name, then returns a new DTO
     * carrying TRANSACTION_DATA_NOT_AVAL, since the local is still null at the check. If reading
     * the request throws, as with a null request, the exception is traced and null is returned.
     */
    @Override
    public TransDetailWinDataDTO getTxGraphTimeOptionData(TransactionDetailReq transBeanParamObj) {
        TransDetailWinDataDTO transDetailWinDataDTO = null;
        log.debug("transBeanParamObj ={}"+transBeanParamObj);
        try{
            int testRun = transBeanParamObj.getTr();
            boolean isOnline = transBeanParamObj.isOnline();
            boolean compareFlage = transBeanParamObj.isCompareCall();
            String selectTabName = transBeanParamObj.getSelectedTabName();
            
            if(transDetailWinDataDTO == null) {
                transDetailWinDataDTO =  new TransDetailWinDataDTO();
                transDetailWinDataDTO.setErrorCode(TransactionDetailErrorCode.TRANSACTION_DATA_NOT_AVAL);
            }
        }catch(Exception ex){
            log.trace("Exception = ", ex);
        }
       return transDetailWinDataDTO;
    }

    /**
     * Reads the online flag and topN from the request and passes them to
     * createErrorsDataByAppliedArgs, together with the request and its selected transaction.
     */
    @Override
    public TransErrorDataDTO getErrorsDataForChartCreation(TransactionDetailReq tdBeanParamOBJ) {
       TransErrorDataDTO transErrorDataDTO = null;
        try {
            log.debug("tdBeanParamOBJ = {}"+ tdBeanParamOBJ);
            // A null request throws here while transErrorDataDTO is still null, so the catch
            // returns the error-data-not-available DTO.
            boolean isOnline = tdBeanParamOBJ.isOnline();
            int topN = tdBeanParamOBJ.getTopN();
            TransactionsDataReqHandler transactionsDataReqHandler = new TransactionsDataReqHandler();
            // A null error-chart result or an exception maps to 511.
            transErrorDataDTO = 
                    transactionsDataReqHandler.createErrorsDataByAppliedArgs(tdBeanParamOBJ, tdBeanParamOBJ.getSelTransaction(), topN, isOnline);
            if(transErrorDataDTO == null) {
               log.error("transErrorDataDTO is null");
               transErrorDataDTO = new TransErrorDataDTO();
               transErrorDataDTO.setErrorCode(TransactionDetailErrorCode.TRANSACTION_ERROR_DATA_NOT_AVAL); //code for transErrorData Null
               return transErrorDataDTO;                
            }
        } catch (Exception e) {
            log.error("Exception = ", e);
            if(transErrorDataDTO == null) {
                transErrorDataDTO = new TransErrorDataDTO();
                transErrorDataDTO.setErrorCode(TransactionDetailErrorCode.TRANSACTION_ERROR_DATA_NOT_AVAL); //code for transErrorData Null
            }
        }
       return transErrorDataDTO;
    }
     
    /**
     * Mirrors getTransactionData for error data, but formats the duration only after a non-null
     * fetch. A missing duration therefore throws after the data exists, and the catch returns that
     * data with no error code and no audit entry.
     */
    @Override
    public TransactionsDataDTO getErrorDataDto(TransactionDetailReq transBeanParamObj){
    TransactionsDataDTO transactionsData = null;
      if(log.isDebugEnabled()) {
          log.debug("transBeanParamObj = {}", transBeanParamObj);
      }
      try{
            TransactionsDataReqHandler txDataReqHandler = new TransactionsDataReqHandler();
            transactionsData = txDataReqHandler.createErrorDatabyArgs(transBeanParamObj);
            if(transactionsData == null) {
                transactionsData = new TransactionsDataDTO();
                transactionsData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_ERROR_DATA_NOT_AVAL);
            } else {
                String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(transBeanParamObj.getDuration().getSt(), "MM-dd-yyyy HH:mm", null);
                String endTime = ExecutionDateTime.convertDateTimeStampToFormattedString(transBeanParamObj.getDuration().getEt(), "MM-dd-yyyy HH:mm", null);
                String timePeriod = startTime + " To " + endTime;
                CavAuditLogger.log(3, transBeanParamObj.getCctx().getU(), transBeanParamObj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Transaction Details"), ActivityName.TRANSACTION_ERROR.getActivityName(), "Time period '"+ timePeriod+"'"+ " is applied successfully for Transaction Errors");
            }
        }catch(Exception ex){
            log.error("Exception = ", ex);
            if(transactionsData == null) {
                transactionsData = new TransactionsDataDTO();
                transactionsData.setErrorCode(TransactionDetailErrorCode.TRANSACTION_ERROR_DATA_NOT_AVAL);
            }
        }
        return transactionsData;
 
    }

    /**
     * Returns a Status code instead of throwing. It gives 111 for a blank string or missing keys,
     * 103 for any exception such as malformed JSON, and 102 for a request that passes both checks.
     */
    @Override
    public Status downloadData(String downloadParams) {
        Status status = null;
        
        try{
            if(downloadParams == null || downloadParams.length() == 0) {
                log.error("Error in Getting Query Paramaters for Web Dashboard.");
                status = new Status();
                status.setCode(111);
                return status;
            }

            // A string that is not a JSON object throws JSONException here, which gives code 103.
            JSONObject downLoadDataParam = new JSONObject(downloadParams);
            
            // opt returns null only for an absent key. A key whose value is JSON null holds
            // JSONObject.NULL and passes this check.
            if(downLoadDataParam == null || downLoadDataParam.opt("downloadType") == null || downLoadDataParam.opt("filteredColDefs") == null
                    || downLoadDataParam.opt("filteredRowData") == null || downLoadDataParam.opt("filteredLastRowData") == null){
                log.error("downLoadDataParam is either null or empty.");
                status = new Status();
                status.setCode(111);
                return status;
            }
            
            // status is still null on every path that reaches this point, so each request that
            // passes the key checks returns 102 here.
            if(status == null) {
                status = new Status();
                status.setCode(102); //not able to create data
                return status;
            }
            status.setCode(152); //File Saved Successfully
            
            if(log.isDebugEnabled()) {
                log.debug("final webDashboardStatusDTO=" + status);
            }
        } catch(Exception e) {
            // The exception is logged only at trace level, and the caller sees just code 103.
            log.trace("Exception - ", e);
            status = new Status();
            status.setCode(103); //Error in Downloading File
            return status;
        }
        return status;
    }
    
    /**
     * Plain delegation with no try/catch. Unlike the methods above, any exception from the handler
     * reaches the caller, and a null result is returned as is.
     */
    @Override
    public DataResponseDTO getGraphData(TransactionDetailReq transBeanParamObj) {
        return new TransactionsDataReqHandler().getGraphData(transBeanParamObj);
    }
    
    /**
     * Also unguarded: the handler's result or exception passes straight to the caller.
     */
    @Override
    public JSONArray getReponseStatusCounts(ResponseStatusCountDTO data) {
        return new TransactionsDataReqHandler().getResponseStatusCounts(data);
    }

    /**
     * Unguarded delegation like the two above, taking the same ResponseStatusCountDTO.
     */
    @Override
    public JSONArray getGraphDataBasedOnGroupAndGraphId(ResponseStatusCountDTO data) {
      return new TransactionsDataReqHandler().getGraphDataBasedOnGroupAndGraphId(data);
    }
}
