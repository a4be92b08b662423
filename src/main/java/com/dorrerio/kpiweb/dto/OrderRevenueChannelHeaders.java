/*
 * Holds a list of KPITableFields; OrderRevenueChannelInfo uses this type for both its headers and
 * its data entries.
 */
package com.dorrerio.kpiweb.dto;

import java.util.List;

public class OrderRevenueChannelHeaders {
	private List<KPITableFields> cols;

	public List<KPITableFields> getCols() {
		return cols;
	}

	public void setCols(List<KPITableFields> cols) {
		this.cols = cols;
	}
}
