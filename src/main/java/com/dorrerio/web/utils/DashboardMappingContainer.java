/*
 * Holds a list of DashboardMapping entries so that a whole mapping file can be read into one
 * object, as UDCache does before it walks getMapping().
 */
package com.dorrerio.web.utils;

import java.util.ArrayList;

public class DashboardMappingContainer {
	public ArrayList<DashboardMapping> mapping;

	public ArrayList<DashboardMapping> getMapping() {
		return mapping;
	}

	public void setMapping(ArrayList<DashboardMapping> mapping) {
		this.mapping = mapping;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DashboardMappingContainer [mapping=");
		builder.append(mapping);
		builder.append("]");
		return builder.toString();
	}

}
