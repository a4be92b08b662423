/*
 * Bundles tempdb statistics rows with an array of panel objects, start/end pairs for a table and a
 * graph, a timestamp, a time-zone id and an error string, on top of CommonResponse. Getters return
 * the stored objects and setters store the given ones unchanged.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlTempDBDataDTO;
import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.ArrayList;

public class TempDBStatDTO extends CommonResponse{

	/**
	 * Declared as ArrayList rather than List, so the setter accepts only an ArrayList or a
	 * subclass of it.
	 */
	private ArrayList<MsSqlTempDBDataDTO> sqlDBStatusDataDTO;
	
	/**
	 * Null until set; its length is whatever the caller supplies.
	 */
	private PanelData[] panelData;

	/**
	 * Both range arrays start as two null slots and are distinct objects.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];
	
	private String[] arrStartAndEndTimeForGraph = new String[2];
	
	private long timeStampForTempDBStat = 0;
	
	private String timeZoneId = "Asia/Calcutta";
	
	private String error;
	
	public ArrayList<MsSqlTempDBDataDTO> getSqlDBStatusDataDTO() {
		return sqlDBStatusDataDTO;
	}

	public void setSqlDBStatusDataDTO(ArrayList<MsSqlTempDBDataDTO> sqlDBStatusDataDTO) {
		this.sqlDBStatusDataDTO = sqlDBStatusDataDTO;
	}

	public PanelData[] getPanelData() {
		return panelData;
	}

	public void setPanelData(PanelData[] panelData) {
		this.panelData = panelData;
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

	public long getTimeStampForTempDBStat() {
		return timeStampForTempDBStat;
	}

	public void setTimeStampForTempDBStat(long timeStampForTempDBStat) {
		this.timeStampForTempDBStat = timeStampForTempDBStat;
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
