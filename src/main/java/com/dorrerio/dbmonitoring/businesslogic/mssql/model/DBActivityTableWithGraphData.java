package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.Arrays;
import java.util.List;

/**
 * class which has information related to  for data base activity used at contents level for set the information for the same.
 * 
 *
 */
public class DBActivityTableWithGraphData {
	
	//variable for using last time anf sending again this time for data to server for fetch new data.
	private long timeStampForLockStat = 0;
	/**
	 * The lock and IO file stats each keep their own last-fetch timestamp, so one can advance
	 * without the other. Both start at 0.
	 */
	private long timeStampForIOFileStat = 0 ;
	/**
	 * There is separate panel data for each stat, and both are null until set.
	 */
	private PanelData  panelDataForLockStat = null;
	private PanelData panelDataForIOStat = null;

	/**
	 * The row lists stay null until set, so readers must handle null as well as empty.
	 */
	private List<MsSQLLockStats> msSqlLockStats;
	private List<MsSQLIOByFileStats> msSqlIOFileStats;

	/**
	 * This zone id is used unless a caller replaces it.
	 */
	private String timeZoneId = "Asia/Calcutta";
	private int errorcode=0; //0 if no errror

	//Variable for start and end time of the data available in mssql , for show in web page
	private String[] arrStartAndEndTimeForTable = new String[2];
	/**
	 * Graph start and end are kept apart from the table pair. Each array has two slots, start then
	 * end, and both are null until filled.
	 */
	private String[] arrStartAndEndTimeForGraph = new String[2];
	
	// to keep time stamp for last sample for aggregation and to keep previous graph data for avoid refilling of whole grpah on client side
	private long lastSampleTime =0;
	//keep average count for aggregation of data
	private long avgCount = 1;
	//counter for average
	private long avgCounter = 1;
	//time stamp of the last averaged sample
	private long lastAvgSampleTime = 0;
	//temp variable for maintain actual graph time of transaction or page or session stat graph
	private String graphTime = null;
	
	//boolean flag to check
	private boolean enableRewind = true;
	/**
	 * Rewind starts enabled and forward disabled.
	 */
	private boolean enableForward = false;
	
	public long getTimeStampForIOFileStat() {
		return timeStampForIOFileStat;
	}
	public void setTimeStampForIOFileStat(long timeStampForIOFileStat) {
		this.timeStampForIOFileStat = timeStampForIOFileStat;
	}
	
	public List<MsSQLIOByFileStats> getMsSqlIOFileStats() {
		return msSqlIOFileStats;
	}
	public void setMsSqlIOFileStats(List<MsSQLIOByFileStats> msSqlIOFileStats) {
		this.msSqlIOFileStats = msSqlIOFileStats;
	}
	public List<MsSQLLockStats> getMsSqlLockStats() {
		return msSqlLockStats;
	}
	public void setMsSqlLockStats(List<MsSQLLockStats> msSqlLockStats) {
		this.msSqlLockStats = msSqlLockStats;
	}
	
	public String getGraphTime() {
		return graphTime;
	}
	public void setGraphTime(String graphTime) {
		this.graphTime = graphTime;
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
	
	public PanelData getPanelDataForLockStat() {
		return panelDataForLockStat;
	}
	public void setPanelDataForLockStat(PanelData panelDataForLockStat) {
		this.panelDataForLockStat = panelDataForLockStat;
	}
	public PanelData getPanelDataForIOStat() {
		return panelDataForIOStat;
	}
	public void setPanelDataForIOStat(PanelData panelDataForIOStat) {
		this.panelDataForIOStat = panelDataForIOStat;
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
	public int getErrorcode() {
		return errorcode;
	}
	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}
	public String getTimeZoneId() {
		return timeZoneId;
	}
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	public long getTimeStampForLockStat() {
		return timeStampForLockStat;
	}
	public void setTimeStampForLockStat(long timeStampForLockStat) {
		this.timeStampForLockStat = timeStampForLockStat;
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
	@Override
	public String toString() {
		// Prints both row lists and both panel objects in full, so the output grows with the
		// number of rows.
		return "DBActivityTableWithGraphData [timeStampForLockStat=" + timeStampForLockStat
				+ ", timeStampForIOFileStat=" + timeStampForIOFileStat + ", panelDataForLockStat="
				+ panelDataForLockStat + ", panelDataForIOStat=" + panelDataForIOStat + ", msSqlLockStats="
				+ msSqlLockStats + ", msSqlIOFileStats=" + msSqlIOFileStats + ", timeZoneId=" + timeZoneId
				+ ", errorcode=" + errorcode + ", arrStartAndEndTimeForTable="
				+ Arrays.toString(arrStartAndEndTimeForTable) + ", arrStartAndEndTimeForGraph="
				+ Arrays.toString(arrStartAndEndTimeForGraph) + ", lastSampleTime=" + lastSampleTime + ", avgCount="
				+ avgCount + ", avgCounter=" + avgCounter + ", lastAvgSampleTime=" + lastAvgSampleTime + ", graphTime="
				+ graphTime + ", enableRewind=" + enableRewind + ", enableForward=" + enableForward + "]";
	}
	
	
}
