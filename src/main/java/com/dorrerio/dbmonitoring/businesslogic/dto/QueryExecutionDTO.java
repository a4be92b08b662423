package com.dorrerio.dbmonitoring.businesslogic.dto;

/**
 * One activity procedure offered to the user: its name (op) and a description (title).
 */
public class QueryExecutionDTO {

	private String op;
	private String title;

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
