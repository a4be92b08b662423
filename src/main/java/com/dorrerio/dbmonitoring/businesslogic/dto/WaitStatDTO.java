/*
 * Bundles wait-statistics rows with an insertion-ordered map of string keys to arbitrary values, a
 * start/end array, a timestamp and a time-zone id, on top of CommonResponse. Accessors share
 * references rather than copying.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlWaitStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class WaitStatDTO extends CommonResponse{

	private List<MsSqlWaitStats> msSqlWaitStatsDTO;
	
	/**
	 * Iteration follows insertion order. Values are Object, so readers must cast to whatever was
	 * put in. Null until set.
	 */
	private LinkedHashMap<String, Object> waitTimeWithTime;
	
	/**
	 * No initializer, so it stays null until its setter is called.
	 */
	private String[] arrStartAndEndTimeForDB;
	
	/**
	 * Starts at 0 until set.
	 */
	private long timeStampForWaitStat = 0;
	
	private String timeZoneId = "Asia/Calcutta";

	public List<MsSqlWaitStats> getMsSqlWaitStatsDTO() {
		return msSqlWaitStatsDTO;
	}

	public void setMsSqlWaitStatsDTO(List<MsSqlWaitStats> msSqlWaitStatsDTO) {
		this.msSqlWaitStatsDTO = msSqlWaitStatsDTO;
	}

	public LinkedHashMap<String, Object> getWaitTimeWithTime() {
		return waitTimeWithTime;
	}

	public void setWaitTimeWithTime(LinkedHashMap<String, Object> waitTimeWithTime) {
		this.waitTimeWithTime = waitTimeWithTime;
	}

	public String[] getArrStartAndEndTimeForDB() {
		return arrStartAndEndTimeForDB;
	}

	public void setArrStartAndEndTimeForDB(String[] arrStartAndEndTimeForDB) {
		this.arrStartAndEndTimeForDB = arrStartAndEndTimeForDB;
	}

	public long getTimeStampForWaitStat() {
		return timeStampForWaitStat;
	}

	public void setTimeStampForWaitStat(long timeStampForWaitStat) {
		this.timeStampForWaitStat = timeStampForWaitStat;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	
}
