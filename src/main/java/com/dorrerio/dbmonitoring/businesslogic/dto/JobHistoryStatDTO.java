/*
 * Bundles job-history rows with a single panel object, one start/end string pair and a time-zone
 * id, on top of CommonResponse. Accessors share references with callers rather than copying them.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;
import com.dorrerio.dbmonitoring.model.PanelData;

import java.util.List;

public class JobHistoryStatDTO extends CommonResponse{

	private List<MsSQLJobHistoryStats> sqlJobHistoryStats;
	private PanelData panelData;
	/**
	 * Pre-sized to two null slots so callers can fill index 0 and 1 without allocating; the setter
	 * may swap in any array.
	 */
	private String[] arrStartAndEndTime = new String[2];
	private String timeZoneId = "Asia/Calcutta";

	public List<MsSQLJobHistoryStats> getSqlJobHistoryStats() {
		return sqlJobHistoryStats;
	}

	public void setSqlJobHistoryStats(List<MsSQLJobHistoryStats> sqlJobHistoryStats) {
		this.sqlJobHistoryStats = sqlJobHistoryStats;
	}

	public PanelData getPanelData() {
		return panelData;
	}

	public void setPanelData(PanelData panelData) {
		this.panelData = panelData;
	}

	public String[] getArrStartAndEndTime() {
		return arrStartAndEndTime;
	}

	public void setArrStartAndEndTime(String[] arrStartAndEndTime) {
		this.arrStartAndEndTime = arrStartAndEndTime;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	
}
