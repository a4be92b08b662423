/*
 * Carries backup statistics on top of CommonResponse: a list of DBBackupData rows, a numeric
 * timestamp, a start/end time pair for a table and an error message, with no logic of its own.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBBackupData;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.List;

public class BackupStatDTO extends CommonResponse{
	
	private List<DBBackupData> dbBackupData;
	/**
	 * Holds 0 until a setter runs.
	 */
	private long timeStampForBackupStatData = 0;
	/**
	 * Starts as two null slots, so the getter returns an array, not null, until someone sets null.
	 * The setter stores the caller's array reference, so that array is shared, not copied.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];
	private String error;
	
	public List<DBBackupData> getDbBackupData() {
		return dbBackupData;
	}
	public void setDbBackupData(List<DBBackupData> dbBackupData) {
		this.dbBackupData = dbBackupData;
	}
	public long getTimeStampForBackupStatData() {
		return timeStampForBackupStatData;
	}
	public void setTimeStampForBackupStatData(long timeStampForBackupStatData) {
		this.timeStampForBackupStatData = timeStampForBackupStatData;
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
