/*
 * Holds the column definitions, as KPITableFields, for one header entry of OrderRevenueTable; null
 * until set.
 */
package com.dorrerio.kpiweb.dto;

import java.util.ArrayList;

public class OrderRevenueHeaders {
	private ArrayList<KPITableFields> cols;

	public ArrayList<KPITableFields> getCols() {
		return cols;
	}

	public void setCols(ArrayList<KPITableFields> cols) {
		this.cols = cols;
	}

}
