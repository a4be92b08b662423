/*
 * Carries paging values with defaults of first 1 and rows 33, while rowsPerPageOptions stays null
 * until a list is supplied; the setters take any int, zero or negative included.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.ArrayList;

public class SplunkPaginatorDTO {
	private int first = 1;
	private int rows = 33;
	private ArrayList<Integer> rowsPerPageOptions;

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public ArrayList<Integer> getRowsPerPageOptions() {
		return rowsPerPageOptions;
	}

	public void setRowsPerPageOptions(ArrayList<Integer> rowsPerPageOptions) {
		this.rowsPerPageOptions = rowsPerPageOptions;
	}

	/**
	 * A fresh instance prints "SplunkPaginatorDTO [first=1, rows=33, rowsPerPageOptions=null]",
	 * and a set list prints through ArrayList's formatting, e.g. "[10, 20]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SplunkPaginatorDTO [first=");
		builder.append(first);
		builder.append(", rows=");
		builder.append(rows);
		builder.append(", rowsPerPageOptions=");
		builder.append(rowsPerPageOptions);
		builder.append("]");
		return builder.toString();
	}
	
}
