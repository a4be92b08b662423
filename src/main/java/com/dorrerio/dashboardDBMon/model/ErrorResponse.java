package com.dorrerio.dashboardDBMon.model;

/**
 * Body of an error answer: a message and the detail it concerns (a table name, an id or an
 * exception message), which may be null.
 */
public class ErrorResponse {

	private String message;
	private String details;

	public ErrorResponse(String message, String details) {
		this.message = message;
		this.details = details;
	}

	public String getMessage() {
		return message;
	}

	public String getDetails() {
		return details;
	}

}
