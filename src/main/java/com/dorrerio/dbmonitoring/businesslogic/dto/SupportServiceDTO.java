/*
 * Bundles service-status rows with a per-name map of timed entries, an ordered set of names, a
 * timestamp, a start/end array, a time-zone id and an error string, on top of CommonResponse. The
 * name map and the name set are separate fields, and no code here keeps them in step.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLMonitorServices;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class SupportServiceDTO extends CommonResponse {
	
	private List<MsSQLMonitorServices> serviceStatusDTO;
	
	/**
	 * String keys in insertion order; each value is a list of ordered maps from a long key to a
	 * string, e.g. "a" -> [{1 -> "x"}, {2 -> "y"}]. Null until set.
	 */
	private LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceNameWithTime;
	
	/**
	 * Starts as an empty set, not null, so callers can add names without calling the setter.
	 * Duplicate names are dropped and first-insertion order is kept.
	 */
	private LinkedHashSet<String> arrServiceNameList = new LinkedHashSet<>();
	
	private long timeStampForServiceStat = 0;
	
	/**
	 * Null until set; there is no initializer.
	 */
	private String[] arrStartAndEndTimeForDB;
	
	private String timeZoneId = "Asia/Calcutta";
	
	private String error;
	
	public List<MsSQLMonitorServices> getServiceStatusDTO() {
		return serviceStatusDTO;
	}

	public void setServiceStatusDTO(List<MsSQLMonitorServices> serviceStatusDTO) {
		this.serviceStatusDTO = serviceStatusDTO;
	}

	public LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> getServiceNameWithTime() {
		return serviceNameWithTime;
	}

	public void setServiceNameWithTime(LinkedHashMap<String, ArrayList<LinkedHashMap<Long, String>>> serviceNameWithTime) {
		this.serviceNameWithTime = serviceNameWithTime;
	}

	public LinkedHashSet<String> getArrServiceNameList() {
		return arrServiceNameList;
	}

	public void setArrServiceNameList(LinkedHashSet<String> arrServiceNameList) {
		this.arrServiceNameList = arrServiceNameList;
	}

	public long getTimeStampForServiceStat() {
		return timeStampForServiceStat;
	}

	public void setTimeStampForServiceStat(long timeStampForServiceStat) {
		this.timeStampForServiceStat = timeStampForServiceStat;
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
