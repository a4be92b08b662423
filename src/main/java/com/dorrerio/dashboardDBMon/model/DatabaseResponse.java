/*
 * Generic response envelope carrying a status code, a message and a list of T rows. The no-arg
 * constructor and setters allow bean-style filling, leaving status 0 and the rest null until set.
 */
package com.dorrerio.dashboardDBMon.model;

import java.util.List;

public class DatabaseResponse<T> {

	private int status;
	private String message;
	private List<T> dbData;

	public DatabaseResponse() {
		super();
	}

	public DatabaseResponse(int status, String message, List<T> dbData) {
		this.status = status;
		this.message = message;
		this.dbData = dbData;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<T> getDbData() {
		return dbData;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDbData(List<T> dbData) {
		this.dbData = dbData;
	}

}
