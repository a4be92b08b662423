/*
 * Carries per-login connection rows on top of CommonResponse, together with a real-time timestamp,
 * a start/end time pair for a table and an error message.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.List;

public class ConnectionDetailDTO  extends CommonResponse{
	
	private List<MSSQLConnectionStats> connectionLoginDetailList;
	/**
	 * Has no initializer, but as a long field it still starts at 0.
	 */
	private long timeStampForRealTimeData;
	/**
	 * Starts as two null slots. The setter keeps the caller's array reference rather than copying
	 * it.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];
	private String error;
	public List<MSSQLConnectionStats> getConnectionLoginDetailList() {
		return connectionLoginDetailList;
	}
	public void setConnectionLoginDetailList(List<MSSQLConnectionStats> connectionLoginDetailList) {
		this.connectionLoginDetailList = connectionLoginDetailList;
	}
	public long getTimeStampForRealTimeData() {
		return timeStampForRealTimeData;
	}
	public void setTimeStampForRealTimeData(long timeStampForRealTimeData) {
		this.timeStampForRealTimeData = timeStampForRealTimeData;
	}
	public String[] getArrStartAndEndTimeForTable() {
		return arrStartAndEndTimeForTable;
	}
	public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
		this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	
}
