/*
 * Wraps a list of ChildDashboardMapping entries behind a getter and setter and prints it through
 * toString.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.ArrayList;

public class ChildDashboardMappingConfig {

	private ArrayList<ChildDashboardMapping> dashboardMappings;

	/**
	 * @return the dashboardMappings
	 */
	public ArrayList<ChildDashboardMapping> getDashboardMappings() {
		// Returns the stored list itself, so changes the caller makes show up in this object.
		return dashboardMappings;
	}

	/**
	 * @param dashboardMappings
	 *          the dashboardMappings to set
	 */
	public void setDashboardMappings(ArrayList<ChildDashboardMapping> dashboardMappings) {
		// Keeps the caller's list reference as is, including null.
		this.dashboardMappings = dashboardMappings;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ChildDashboardMappingConfig [dashboardMappings=");
		// A null list is printed as the text null.
		builder.append(dashboardMappings);
		builder.append("]");
		return builder.toString();
	}

}
