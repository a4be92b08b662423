package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

/**
 * One row of the pg_stat_activity grouping: the number of sessions (stateCount) in one state of
 * one application on one database.
 */
public class ApplicationMapsPostgress {

	private String applicationName;
	private String databaseName;
	private int stateCount;
	private String state;

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public int getStateCount() {
		return stateCount;
	}

	public void setStateCount(int stateCount) {
		this.stateCount = stateCount;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
