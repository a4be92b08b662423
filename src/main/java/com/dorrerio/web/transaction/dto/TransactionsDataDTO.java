/*
 * Collects everything a transaction-detail response returns on top of BaseResponse. This includes
 * per-tab table data, unexecuted-transaction data, error details, a generator list, feature flags
 * and an error code with a message. Every object field starts null and every flag starts false.
 * equals and hashCode compare only the tab map and the unexecuted data, so two responses with
 * different flags or errors still compare equal. toString lists only a subset of the fields.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class TransactionsDataDTO extends BaseResponse {

    /**
     * These two fields have package access, so other classes in this package can set them without
     * the setters.
     */
    TransDetailWinDataDTO tdWinData = null;
    TransDDRInfoDTO tdDDRInfo = null;
    /**
     * Stays null until set. Because it is a LinkedHashMap, tabs iterate in the order they were
     * put, which is the order a consumer reading the map sees.
     */
    private LinkedHashMap<String, TransactionsTableDataDTO> dataTabMap = null;
    
    private boolean isDDRLinkEnable = false;
    private boolean isPercentileEnable = false;
    private boolean isGroupingEnable = false;
    private UnExecutedTransDataDTO unExTransactionData = null;
    /**
     * Starts at 0, the same value as TransactionDetailErrorCode.DATA_AVAILABLE, so an untouched
     * response reports success.
     */
    private int errorCode = 0; // for Transaction error code 
    /**
     * Starts as an empty string rather than null, so a response with no error never carries a null
     * message.
     */
    private String errorMessage = ""; //for errorMessage for frontend
    private ArrayList<String> genList = null;
    private TransErrorDataDTO transErrorDataDTO = null;
    private String failTxName = null;
    private boolean isMSRAddedInOnlyNumeric = false;
    
    private boolean isFilterEnable = false;

    
    public boolean isFilterEnable() {
		return isFilterEnable;
	}

	public void setFilterEnable(boolean isFilterEnable) {
		this.isFilterEnable = isFilterEnable;
	}

	public TransDetailWinDataDTO getTdWinData() {
        return tdWinData;
    }

    public void setTdWinData(TransDetailWinDataDTO tdWinData) {
        this.tdWinData = tdWinData;
    }

    public TransDDRInfoDTO getTdDDRInfo() {
        return tdDDRInfo;
    }

    public void setTdDDRInfo(TransDDRInfoDTO tdDDRInfo) {
        this.tdDDRInfo = tdDDRInfo;
    }

    public LinkedHashMap<String, TransactionsTableDataDTO> getDataTabMap() {
        return dataTabMap;
    }

    public void setDataTabMap(LinkedHashMap<String, TransactionsTableDataDTO> dataTabMap) {
        this.dataTabMap = dataTabMap;
    }

    public boolean isIsDDRLinkEnable() {
        return isDDRLinkEnable;
    }

    public void setIsDDRLinkEnable(boolean isDDRLinkEnable) {
        this.isDDRLinkEnable = isDDRLinkEnable;
    }

    public boolean isPercentileEnable() {
        return isPercentileEnable;
    }

    public void setIsPercentileEnable(boolean isPercentileEnable) {
        this.isPercentileEnable = isPercentileEnable;
    }

    public boolean isIsGroupingEnable() {
        return isGroupingEnable;
    }

    public void setIsGroupingEnable(boolean isGroupingEnable) {
        this.isGroupingEnable = isGroupingEnable;
    }

    public UnExecutedTransDataDTO getUnExTransactionData() {
        return unExTransactionData;
    }

    /**
     * The setter is named after the DTO type while the getter is named getUnExTransactionData, so
     * the two do not form one bean property name.
     */
    public void setUnExecutedTransDataDTO(UnExecutedTransDataDTO unExTransData) {
        this.unExTransactionData = unExTransData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public ArrayList<String> getGenList() {
        return genList;
    }

    public void setGenList(ArrayList<String> genList) {
        this.genList = genList;
    }

    public TransErrorDataDTO getTransErrorDataDTO() {
        return transErrorDataDTO;
    }

    public void setTransErrorDataDTO(TransErrorDataDTO transErrorDataDTO) {
        this.transErrorDataDTO = transErrorDataDTO;
    }

    public String getFailTxName() {
        return failTxName;
    }

    public void setFailTxName(String failTxName) {
        this.failTxName = failTxName;
    }

    public boolean isMSRAddedInOnlyNumeric() {
        return isMSRAddedInOnlyNumeric;
    }

    public void setMSRAddedInOnlyNumeric(boolean isMSRAddedInOnlyNumeric) {
        this.isMSRAddedInOnlyNumeric = isMSRAddedInOnlyNumeric;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 79 * hash + Objects.hashCode(this.dataTabMap);
        hash = 79 * hash + Objects.hashCode(this.unExTransactionData);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TransactionsDataDTO other = (TransactionsDataDTO) obj;
        if (!Objects.equals(this.dataTabMap, other.dataTabMap)) {
            return false;
        }
        if (!Objects.equals(this.unExTransactionData, other.unExTransactionData)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "TransactionsDataDTO{" + "tdWinData=" + tdWinData + ", tdDDRInfo=" + tdDDRInfo + ", dataTabMap=" + dataTabMap + ", isDDRLinkEnable=" + isDDRLinkEnable + ", isPercentileEnable=" + isPercentileEnable + ", isGroupingEnable=" + isGroupingEnable + ", unExTransactionData=" + unExTransactionData + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + '}';
    }
}
