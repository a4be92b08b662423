/*
 * Carries connection statistics on top of CommonResponse: panel data, per-login connection rows, a
 * real-time timestamp, separate start/end time arrays for the table and the graph, and an error
 * message. It holds only getters and setters.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.List;

public class ConnectionStatDTO  extends CommonResponse{
	
	private PanelData panelData;
	private List<MSSQLConnectionStats> connectionLoginDetailList;
	private long timeStampForRealTimeData;
	/**
	 * Both time arrays start null, unlike ConnectionDetailDTO, which pre-sizes its table array to
	 * two slots. Code that reads them before a setter runs must handle null.
	 */
	private String[] arrStartAndEndTimeForTable;
	/**
	 * Kept separate from the table array, so the graph and table windows can differ.
	 */
	private String[] arrStartAndEndTimeForGraph;
	private String error;
	public PanelData getPanelData() {
		return panelData;
	}
	public void setPanelData(PanelData panelData) {
		this.panelData = panelData;
	}

	public List<MSSQLConnectionStats> getConnectionLoginDetailList() {
		return connectionLoginDetailList;
	}
	public void setConnectionLoginDetailList(List<MSSQLConnectionStats> connectionLoginDetailList) {
		this.connectionLoginDetailList = connectionLoginDetailList;
	}
	public long getTimeStampForRealTimeData() {
		return timeStampForRealTimeData;
	}
	public void setTimeStampForRealTimeData(long timeStampForRealTimeData) {
		this.timeStampForRealTimeData = timeStampForRealTimeData;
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
