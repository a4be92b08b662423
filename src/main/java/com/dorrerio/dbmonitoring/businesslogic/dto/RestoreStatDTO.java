/*
 * Bundles restore rows with a timestamp, a start/end pair for a table and an error string, on top
 * of CommonResponse. It has no time-zone or panel field, unlike most of the other DTOs here.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBRestoreData;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.List;

public class RestoreStatDTO extends CommonResponse {
	
	private List<DBRestoreData> dbRestoreData;
	
	/**
	 * Starts at 0 until its setter is called.
	 */
	private long timeStampForRestoreStatData = 0;
	
	/**
	 * Created with two null slots that can be filled in place; the setter may replace the whole
	 * array.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];
	
	private String error;

	public List<DBRestoreData> getDbRestoreData() {
		return dbRestoreData;
	}

	public void setDbRestoreData(List<DBRestoreData> dbRestoreData) {
		this.dbRestoreData = dbRestoreData;
	}

	public long getTimeStampForRestoreStatData() {
		return timeStampForRestoreStatData;
	}

	public void setTimeStampForRestoreStatData(long timeStampForRestoreStatData) {
		this.timeStampForRestoreStatData = timeStampForRestoreStatData;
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
