/*
 * Holds four independent strings, cavDatabaseName, dbSourceName, dbExternalUrl and dbName, with no
 * defaults, checks, equality or toString; each is null until its setter runs, and the setters
 * store any value, empty or null, as given.
 */
package com.dorrerio.web.service.dto.dashboard;

public class WidgetTextQueryData {

	private String cavDatabaseName;
	private String dbSourceName;
	private String dbExternalUrl;
	private String dbName;
	
	public String getCavDatabaseName() {
		return cavDatabaseName;
	}
	public void setCavDatabaseName(String cavDatabaseName) {
		this.cavDatabaseName = cavDatabaseName;
	}
	public String getDbSourceName() {
		return dbSourceName;
	}
	public void setDbSourceName(String dbSourceName) {
		this.dbSourceName = dbSourceName;
	}
	public String getDbExternalUrl() {
		return dbExternalUrl;
	}
	public void setDbExternalUrl(String dbExternalUrl) {
		this.dbExternalUrl = dbExternalUrl;
	}
	public String getDbName() {
		return dbName;
	}
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
}
