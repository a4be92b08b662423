/*
 * Holds the state of one connection and login statistics view: the graph panel, a nested table
 * result, error fields, a time-zone ID, display time pairs for the table and the graph,
 * sample-time and averaging counters, and rewind and forward flags. It has no logic of its own;
 * each field goes through a plain getter and setter, so keeping the counters consistent is up to
 * callers. It does not override toString, so ConnectionLoginStatDto.toString prints only this
 * class's name and a hash code.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.PanelData;

/**
 * holds the data related for panel data of connection and login stat and sets the attribute for the same.
 * 
 *
 */
public class ConnectionLoginStat {
	// Instance variable which hols connection related information from MSSQL DB
	private PanelData panelData = null;
	/**
	 * Primitive, so an unset value reads as 0, not null.
	 */
	private long timeStampForRealTimeData;
	
	/**
	 * Starts null; the nested result keeps its own error code, message, flags and time pair,
	 * separate from the ones in this class.
	 */
	private ConnectionDetailResultant connectionDetailResultant = null;
	
	private int errorCode;
	/**
	 * Starts as null, unlike the empty message in ConnectionDetailResultant, so code that prints
	 * or compares it must allow for null.
	 */
	private String errorMessage;
	/**
	 * Zone ID a new instance reports until setTimeZoneId replaces it.
	 */
	private String timeZoneId = "Asia/Calcutta";
	
	//Variable for start and end time of the data available in mssql , for show in web page
	private String[] arrStartAndEndTimeForTable = new String[2];
	/**
	 * Like the table pair, starts as two null slots and is shared by reference through its getter
	 * and setter.
	 */
	private String[] arrStartAndEndTimeForGraph = new String[2];

	// For average logic
	private long lastSampleTime = 0;
	/**
	 * Both averaging counters start at 1 while the two sample times start at 0, so a fresh
	 * instance reports a count of 1 and no prior sample.
	 */
	private long avgCount = 1;
	private long avgCounter = 1;
	private long lastAvgSampleTime = 0;

	private String graphTime = null;

	private boolean enableRewind = true;
	/**
	 * Same starting flags as ConnectionDetailResultant, rewind on and forward off, but the two
	 * objects hold separate copies, so setting one leaves the other unchanged.
	 */
	private boolean enableForward = false;
	
	public PanelData getPanelData() {
		return panelData;
	}

	public void setPanelData(PanelData panelData) {
		this.panelData = panelData;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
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

	public long getLastSampleTime() {
		return lastSampleTime;
	}

	public void setLastSampleTime(long lastSampleTime) {
		this.lastSampleTime = lastSampleTime;
	}

	public long getAvgCount() {
		return avgCount;
	}

	public void setAvgCount(long avgCount) {
		this.avgCount = avgCount;
	}

	public long getAvgCounter() {
		return avgCounter;
	}

	public void setAvgCounter(long avgCounter) {
		this.avgCounter = avgCounter;
	}

	public long getLastAvgSampleTime() {
		return lastAvgSampleTime;
	}

	public void setLastAvgSampleTime(long lastAvgSampleTime) {
		this.lastAvgSampleTime = lastAvgSampleTime;
	}

	public String getGraphTime() {
		return graphTime;
	}

	public void setGraphTime(String graphTime) {
		this.graphTime = graphTime;
	}

	public boolean isEnableRewind() {
		return enableRewind;
	}

	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}

	public boolean isEnableForward() {
		return enableForward;
	}

	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}

	public long getTimeStampForRealTimeData() {
		return timeStampForRealTimeData;
	}

	public void setTimeStampForRealTimeData(long timeStampForRealTimeData) {
		this.timeStampForRealTimeData = timeStampForRealTimeData;
	}

	public ConnectionDetailResultant getConnectionDetailResultant() {
		return connectionDetailResultant;
	}

	public void setConnectionDetailResultant(ConnectionDetailResultant connectionDetailResultant) {
		// Stores the reference as given, so later changes to that result show through this object.
		this.connectionDetailResultant = connectionDetailResultant;
	}

}
