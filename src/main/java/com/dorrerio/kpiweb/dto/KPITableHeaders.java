/*
 * Wraps a list of KPITableFields as the column set of a KPI table header; the list stays null
 * until set.
 */
package com.dorrerio.kpiweb.dto;

import java.util.List;

public class KPITableHeaders {
	private List<KPITableFields> cols;

	public List<KPITableFields> getCols() {
		return cols;
	}

	public void setCols(List<KPITableFields> cols) {
		this.cols = cols;
	}
	
}
