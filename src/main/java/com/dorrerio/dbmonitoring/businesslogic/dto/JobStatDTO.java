/*
 * Bundles job-statistics rows with a week array, a start/end pair for a table, a timestamp, an
 * error string and a time-zone id, on top of CommonResponse. Accessors store and return references
 * as they are.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.List;

public class JobStatDTO extends CommonResponse {

	private List<MsSQLJobsStats> sqlJobStats;
	
	/**
	 * Has no initializer, unlike the table range below, so it stays null until setArrWeek is
	 * called and readers must allow for that.
	 */
	private String[] arrWeek;

	private String[] arrStartAndEndTimeForTable = new String[2];
	
	/**
	 * No initializer, so it starts at the long default of 0.
	 */
	private long timeStampForJobStat;
	
	/**
	 * Null until setError is called.
	 */
	private String error;
	
	private String timeZoneId = "Asia/Calcutta";
	
	public List<MsSQLJobsStats> getSqlJobStats() {
		return sqlJobStats;
	}

	public void setSqlJobStats(List<MsSQLJobsStats> sqlJobStats) {
		this.sqlJobStats = sqlJobStats;
	}

	public String[] getArrWeek() {
		return arrWeek;
	}

	public void setArrWeek(String[] arrWeek) {
		this.arrWeek = arrWeek;
	}

	public String[] getArrStartAndEndTimeForTable() {
		return arrStartAndEndTimeForTable;
	}

	public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
		this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
	}

	public long getTimeStampForJobStat() {
		return timeStampForJobStat;
	}

	public void setTimeStampForJobStat(long timeStampForJobStat) {
		this.timeStampForJobStat = timeStampForJobStat;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
