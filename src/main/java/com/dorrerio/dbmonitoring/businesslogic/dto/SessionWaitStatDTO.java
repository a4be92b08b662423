/*
 * Bundles session-wait rows with an insertion-ordered map of string keys to arbitrary values, a
 * timestamp, a start/end array, a time-zone id and an error string, on top of CommonResponse.
 * Accessors share references with callers.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.LinkedHashMap;
import java.util.List;

public class SessionWaitStatDTO extends CommonResponse{

	private List<MsSQLSessionWaitStats> sessionWaitStats;
	
	/**
	 * Declared as LinkedHashMap, so iteration follows insertion order. Values are Object, so
	 * readers must cast to whatever type the caller stored. Null until set.
	 */
	private LinkedHashMap<String, Object> waitTimeWithTime;
	
	/**
	 * Starts at 0 until set.
	 */
	private long timeStampForSessionWaitStats = 0;
	
	/**
	 * Has no initializer, unlike the table and graph range arrays of other DTOs, so it is null
	 * until set.
	 */
	private String[] arrStartAndEndTimeForDB;
	
	private String timeZoneId = "Asia/Calcutta";

	private String error;
	
	public List<MsSQLSessionWaitStats> getSessionWaitStats() {
		return sessionWaitStats;
	}

	public void setSessionWaitStats(List<MsSQLSessionWaitStats> sessionWaitStats) {
		this.sessionWaitStats = sessionWaitStats;
	}

	public LinkedHashMap<String, Object> getWaitTimeWithTime() {
		return waitTimeWithTime;
	}

	public void setWaitTimeWithTime(LinkedHashMap<String, Object> waitTimeWithTime) {
		this.waitTimeWithTime = waitTimeWithTime;
	}

	public long getTimeStampForSessionWaitStats() {
		return timeStampForSessionWaitStats;
	}

	public void setTimeStampForSessionWaitStats(long timeStampForSessionWaitStats) {
		this.timeStampForSessionWaitStats = timeStampForSessionWaitStats;
	}

	public String[] getArrStartAndEndTimeForDB() {
		return arrStartAndEndTimeForDB;
	}

	public void setArrStartAndEndTimeForDB(String[] arrStartAndEndTimeForDB) {
		this.arrStartAndEndTimeForDB = arrStartAndEndTimeForDB;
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
