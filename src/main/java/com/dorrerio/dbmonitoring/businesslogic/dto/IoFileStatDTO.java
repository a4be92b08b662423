/*
 * Bundles per-file I/O statistics rows with one panel object, a timestamp, separate start/end
 * pairs for a table and a graph, two sample-time markers and a time-zone id, on top of whatever
 * CommonResponse holds. Each getter returns the stored reference and each setter stores the given
 * one without copying or checks. A caller that changes a returned list or array therefore changes
 * this object's state.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.List;

public class IoFileStatDTO extends CommonResponse {

	private List<MsSQLIOByFileStats> sqlIOFileStats;

	private PanelData panelDataForIOStat;
	
	/**
	 * Starts at 0 and changes only when its setter is called.
	 */
	private long timeStampForIOFileStat = 0;
	
	/**
	 * Created with two slots, both null, so index 0 and 1 can be filled in place. The setter can
	 * replace it with an array of any length, since nothing checks the size.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];
	
	private String[] arrStartAndEndTimeForGraph = new String[2];
	
	/**
	 * Both sample-time fields start at 0 and change only through their own setters.
	 */
	private long lastSampleTime = 0;

	private long lastAvgSampleTime = 0;
	
	/**
	 * Default zone is a tz database name that java.time accepts; any other zone must be set
	 * explicitly through setTimeZoneId.
	 */
	private String timeZoneId = "Asia/Calcutta";

	public List<MsSQLIOByFileStats> getSqlIOFileStats() {
		return sqlIOFileStats;
	}

	public void setSqlIOFileStats(List<MsSQLIOByFileStats> sqlIOFileStats) {
		this.sqlIOFileStats = sqlIOFileStats;
	}

	public PanelData getPanelDataForIOStat() {
		return panelDataForIOStat;
	}

	public void setPanelDataForIOStat(PanelData panelDataForIOStat) {
		this.panelDataForIOStat = panelDataForIOStat;
	}

	public long getTimeStampForIOFileStat() {
		return timeStampForIOFileStat;
	}

	public void setTimeStampForIOFileStat(long timeStampForIOFileStat) {
		this.timeStampForIOFileStat = timeStampForIOFileStat;
	}

	public String[] getArrStartAndEndTimeForTable() {
		return arrStartAndEndTimeForTable;
	}

	public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
		this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
	}

	public String[] getArrStartAndEndTimeForGraph() {
		return arrStartAndEndTimeForGraph;
	}

	public void setArrStartAndEndTimeForGraph(String[] arrStartAndEndTimeForGraph) {
		this.arrStartAndEndTimeForGraph = arrStartAndEndTimeForGraph;
	}

	public long getLastSampleTime() {
		return lastSampleTime;
	}

	public void setLastSampleTime(long lastSampleTime) {
		this.lastSampleTime = lastSampleTime;
	}

	public long getLastAvgSampleTime() {
		return lastAvgSampleTime;
	}

	public void setLastAvgSampleTime(long lastAvgSampleTime) {
		this.lastAvgSampleTime = lastAvgSampleTime;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	
}
