/*
 * Carries SQL execution statistics on top of CommonResponse: a start/end time window, an error
 * code and message, rewind and forward flags, a list of SqlExecutorDTO rows, and an ordered map of
 * further ExecutionStatDTO instances keyed by MsSqlExecutorKeyDTO.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlExecutorKeyDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SqlExecutorDTO;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class ExecutionStatDTO extends CommonResponse{

	/**
	 * The time strings and errorMsg start empty, errorCode starts at 0, rewind starts on and
	 * forward starts off.
	 */
	private String startDateTime = "";
	private String endDateTime = "";
	private int errorCode = 0;
	private String errorMsg = "";
	private boolean enableForward = false;
	private List<SqlExecutorDTO> sqlExecutorList;
	/**
	 * Nests instances of this same class, so one result can hold a tree of sub-results. Because it
	 * is a LinkedHashMap, it iterates in insertion order, and lookups depend on the key type's
	 * equals and hashCode. It starts as an empty map, though the setter can replace it with null.
	 */
	private LinkedHashMap<MsSqlExecutorKeyDTO, ExecutionStatDTO> hmSqlExecutionData = new LinkedHashMap<>();
	private boolean enableRewind = true;
	public String getStartDateTime() {
		return startDateTime;
	}
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}
	public String getEndDateTime() {
		return endDateTime;
	}
	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
	public LinkedHashMap<MsSqlExecutorKeyDTO, ExecutionStatDTO> getHmSqlExecutionData() {
		return hmSqlExecutionData;
	}
	public void setHmSqlExecutionData(LinkedHashMap<MsSqlExecutorKeyDTO, ExecutionStatDTO> hmSqlExecutionData) {
		this.hmSqlExecutionData = hmSqlExecutionData;
	}
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public boolean isEnableRewind() {
		return enableRewind;
	}
	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}
	public boolean isEnableForward() {
		return enableForward;
	}
	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}
	
	public List<SqlExecutorDTO> getSqlExecutorList() {
		return sqlExecutorList;
	}
	public void setSqlExecutorList(List<SqlExecutorDTO> sqlExecutorList) {
		this.sqlExecutorList = sqlExecutorList;
	}
	/**
	 * The output is labelled SqlExecutorResult and leaves out sqlExecutorList. Printing the map
	 * calls toString on every nested key and value.
	 */
	@Override
	public String toString() {
		return "SqlExecutorResult [startDateTime=" + startDateTime + ", endDateTime=" + endDateTime + ", errorCode="
				+ errorCode + ", errorMsg=" + errorMsg + ", enableForward=" + enableForward + ", hmSqlExecutionData="
				+ hmSqlExecutionData + ", enableRewind=" + enableRewind + "]";
	}
	
	
}
