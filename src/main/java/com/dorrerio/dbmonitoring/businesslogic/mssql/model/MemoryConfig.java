/*
 * Holds mutable state made of configuration rows and the time they were taken, an array of panel
 * data, a time zone id and an error code. It also keeps start and end times for a table and a
 * graph, sample times, two averaging counters, a graph time string and two navigation flags. It
 * has no logic of its own: every field is read and written through a plain getter and setter, and
 * toString prints all of them.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.Arrays;
import java.util.List;

public class MemoryConfig {

	/**
	 * Null until set; toString prints it through the list's own toString, or as null when unset.
	 */
	private List<DBConfigData> dbConfigData = null;
	
	/**
	 * Plain long starting at 0. setDbConfigData does not update it, so it changes only when a
	 * caller sets it explicitly.
	 */
	private long timeStampFordbDBConfigData = 0L;
	
	private PanelData[] panelDataForMemoryStats = null;

	/**
	 * Defaults to the region id Asia/Calcutta. It is stored as a plain string and is not checked
	 * against known zone ids here.
	 */
	private String timeZoneId = "Asia/Calcutta";
	private int errorCode = 0;
	/**
	 * Both arrays start with two null entries. The setters store whatever array is passed, of any
	 * length, and the getters return that same array, so a caller that writes into it changes this
	 * object.
	 */
	private String arrStartAndEndTimeForTable[] = new String[2];
	private String arrStartAndEndTimeForGraph[] = new String[2];
	private long lastSampleTime = 0L;
	/**
	 * avgCount and avgCounter both start at 1, while the sample times start at 0.
	 */
	private long avgCount = 1;
	private long avgCounter = 1;
	private long lastAvgSampleTime = 0L;
	private String graphTime = null;
	/**
	 * Initial navigation state is rewind on and forward off.
	 */
	private boolean enableRewind = true;
	private boolean enableForward = false;

	public List<DBConfigData> getDbConfigData() {
		return dbConfigData;
	}

	public void setDbConfigData(List<DBConfigData> dbConfigData) {
		this.dbConfigData = dbConfigData;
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

	public long getTimeStampFordbDBConfigData() {
		return timeStampFordbDBConfigData;
	}

	public void setTimeStampFordbDBConfigData(long timeStampFordbDBConfigData) {
		this.timeStampFordbDBConfigData = timeStampFordbDBConfigData;
	}

	public PanelData[] getPanelDataForMemoryStats() {
		return panelDataForMemoryStats;
	}

	public void setPanelDataForMemoryStats(PanelData[] panelDataForMemoryStats) {
		this.panelDataForMemoryStats = panelDataForMemoryStats;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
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

	@Override
	public String toString() {
		// Arrays are printed with Arrays.toString so their contents appear rather than the array
		// identity; a null array prints as null.
		return "MemoryConfig [dbConfigData=" + dbConfigData + ", timeStampFordbDBConfigData="
				+ timeStampFordbDBConfigData + ", panelDataForMemoryStats=" + Arrays.toString(panelDataForMemoryStats)
				+ ", timeZoneId=" + timeZoneId + ", errorCode=" + errorCode + ", arrStartAndEndTimeForTable="
				+ Arrays.toString(arrStartAndEndTimeForTable) + ", arrStartAndEndTimeForGraph="
				+ Arrays.toString(arrStartAndEndTimeForGraph) + ", lastSampleTime=" + lastSampleTime + ", avgCount="
				+ avgCount + ", avgCounter=" + avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", graphTime="
				+ graphTime + ", enableRewind=" + enableRewind + ", enableForward=" + enableForward + "]";
	}

}
