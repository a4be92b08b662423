/*
 * Bundles DB configuration rows with a timestamp, one panel object, a time-zone id, separate
 * start/end pairs for a table and a graph, and an error string, on top of CommonResponse. Every
 * getter returns the stored reference and every setter stores the given one, with no copying or
 * checks. The error string and all object fields stay null until their setters run.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DBConfigData;
import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.List;

public class MemoryStatDTO extends CommonResponse {
	
	private List<DBConfigData> dbConfigData;
	
	/**
	 * Starts at 0 and changes only through its setter.
	 */
	private long timeStampFordbDBConfigData = 0;
	
	private PanelData panelDataForMemoryStats;
	
	private String timeZoneId = "Asia/Calcutta";
	
	/**
	 * Created with two null slots; the setter can replace it with an array of any length. The
	 * table and graph arrays stay separate objects unless a caller passes the same one to both
	 * setters.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];
	
	private String[] arrStartAndEndTimeForGraph = new String[2];
	
	private String error;
	
	public List<DBConfigData> getDbConfigData() {
		return dbConfigData;
	}

	public void setDbConfigData(List<DBConfigData> dbConfigData) {
		this.dbConfigData = dbConfigData;
	}
	
	public long getTimeStampFordbDBConfigData() {
		return timeStampFordbDBConfigData;
	}

	public void setTimeStampFordbDBConfigData(long timeStampFordbDBConfigData) {
		this.timeStampFordbDBConfigData = timeStampFordbDBConfigData;
	}

	public PanelData getPanelDataForMemoryStats() {
		return panelDataForMemoryStats;
	}

	public void setPanelDataForMemoryStats(PanelData panelDataForMemoryStats) {
		this.panelDataForMemoryStats = panelDataForMemoryStats;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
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

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
	
}
