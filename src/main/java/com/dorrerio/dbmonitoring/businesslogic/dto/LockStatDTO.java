/*
 * Bundles lock-statistics rows with a single panel object and, separately, an array of panel
 * objects, plus a timestamp, separate start/end pairs for a table and a graph, and a time-zone id.
 * The single panel and the panel array are independent fields, so setting one leaves the other
 * untouched. Getters hand out the stored references, so changes made through them show up here.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.List;

public class LockStatDTO extends CommonResponse{

	private List<MsSQLLockStats> lockStats;
	
	private PanelData panelDataForLockStat;
	
	/**
	 * Null until set; its length is whatever the caller supplies.
	 */
	private PanelData[] arrayPanelDataForLockStat;
	
	private long timeStampForLockStat = 0;
	
	/**
	 * The table and graph ranges are separate two-slot arrays, so either can change without
	 * affecting the other unless a caller passes the same array to both setters.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];
	
	private String[] arrStartAndEndTimeForGraph = new String[2];
	
	private String timeZoneId = "Asia/Calcutta";

	public List<MsSQLLockStats> getLockStats() {
		return lockStats;
	}

	public void setLockStats(List<MsSQLLockStats> lockStats) {
		this.lockStats = lockStats;
	}

	public PanelData getPanelDataForLockStat() {
		return panelDataForLockStat;
	}

	public void setPanelDataForLockStat(PanelData panelDataForLockStat) {
		this.panelDataForLockStat = panelDataForLockStat;
	}

	public PanelData[] getArrayPanelDataForLockStat() {
		return arrayPanelDataForLockStat;
	}

	public void setArrayPanelDataForLockStat(PanelData[] arrayPanelDataForLockStat) {
		this.arrayPanelDataForLockStat = arrayPanelDataForLockStat;
	}

	public long getTimeStampForLockStat() {
		return timeStampForLockStat;
	}

	public void setTimeStampForLockStat(long timeStampForLockStat) {
		this.timeStampForLockStat = timeStampForLockStat;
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

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	
}
