/*
 * Wraps the list of MethodTimingHeaderCols columns; the setter keeps the given list reference, and
 * the list starts null.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class MethodTimingTableHeader {
	
	private List<MethodTimingHeaderCols> cols;

	public List<MethodTimingHeaderCols> getCols() {
		return cols;
	}

	public void setCols(List<MethodTimingHeaderCols> cols) {
		this.cols = cols;
	}
	
}
