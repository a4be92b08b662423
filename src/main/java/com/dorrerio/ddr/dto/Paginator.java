/*
 * Holds paging values first and rows plus a list of rows-per-page options.
 */
package com.dorrerio.ddr.dto;

import java.util.List;

public class Paginator
{
	private long first;
	private long rows;
	private List<Long> rowsPerPageOptions;
	
	/**
	 * Copies first and rows by value, but the new paginator shares the same rowsPerPageOptions
	 * list, so changing that list affects both.
	 */
	public Paginator copy()
	{
		Paginator paginator = new Paginator();
		paginator.setFirst(this.first);
		paginator.setRows(this.rows);
		paginator.setRowsPerPageOptions(this.rowsPerPageOptions);
		return paginator;
	}
	
	public long getFirst() {
		return first;
	}
	public void setFirst(long first) {
		this.first = first;
	}
	public long getRows() {
		return rows;
	}
	public void setRows(long rows) {
		this.rows = rows;
	}
	public List<Long> getRowsPerPageOptions() {
		return rowsPerPageOptions;
	}
	public void setRowsPerPageOptions(List<Long> rowsPerPageOptions) {
		this.rowsPerPageOptions = rowsPerPageOptions;
	}
	
	
	
}
