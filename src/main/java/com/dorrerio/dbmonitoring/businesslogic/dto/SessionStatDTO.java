package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.List;

/**
 * Response payload for session statistics: the session rows and the formatted time range they
 * cover.
 */
public class SessionStatDTO extends CommonResponse {

	private List<MSSQLSessionStats> session;
	private String startDateTime;
	private String endDateTime;

	public List<MSSQLSessionStats> getSession() {
		return session;
	}

	public void setSession(List<MSSQLSessionStats> session) {
		this.session = session;
	}

	public String getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}
}
