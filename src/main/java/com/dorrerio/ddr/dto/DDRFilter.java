/*
 * Holds a single filter string as a plain property.
 */
package com.dorrerio.ddr.dto;

public class DDRFilter {
	String filter;

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
}
