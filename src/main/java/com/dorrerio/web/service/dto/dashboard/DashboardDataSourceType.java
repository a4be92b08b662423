/*
 * Enumerates dashboard data source kinds, each paired with a string returned by type().
 */
package com.dorrerio.web.service.dto.dashboard;

public enum DashboardDataSourceType {

	METRIC("METRIC"), LOG("LOG"), UNDEFINED("");

	private String type;

	DashboardDataSourceType(String type) {
		this.type = type;
	}

	public String type() {
		return type;
	}
}
