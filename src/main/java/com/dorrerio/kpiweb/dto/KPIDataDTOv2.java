/*
 * Response body of the KPI data endpoint. It holds statistics rows, per-application details, and
 * the date and dcName the data belongs to. Both maps start empty, and their setters replace them
 * whole.
 */
package com.dorrerio.kpiweb.dto;

import java.util.HashMap;

public class KPIDataDTOv2
{
	/**
	 * Two-level map: the outer key selects a map of rows, and the inner key selects one
	 * CommonStatsDataDTOv2.
	 */
	HashMap<String, HashMap<String, CommonStatsDataDTOv2>> tableStats = new HashMap<String, HashMap<String, CommonStatsDataDTOv2>>();
	HashMap<String, KPIAppDataDetails> appData = new HashMap<String, KPIAppDataDetails>();
	private String date;
	private String dcName;
	
	public HashMap<String, HashMap<String, CommonStatsDataDTOv2>> getTableStats()
	{
		return tableStats;
	}
	public void setTableStats(HashMap<String, HashMap<String, CommonStatsDataDTOv2>> tableStats)
	{
		this.tableStats = tableStats;
	}
	public HashMap<String, KPIAppDataDetails> getAppData()
	{
		return appData;
	}
	public void setAppData(HashMap<String, KPIAppDataDetails> appData)
	{
		this.appData = appData;
	}
	public String getDate()
	{
		return date;
	}
	public void setDate(String date)
	{
		this.date = date;
	}
	public String getDcName()
	{
		return dcName;
	}
	public void setDcName(String dcName)
	{
		this.dcName = dcName;
	}
	
	
}
