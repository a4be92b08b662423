package com.dorrerio.acl.dto;

import java.util.ArrayList;

/**
 * Paging settings with defaults of first = 1 and rows = 33.
 */
public class AuditLogPaginatorDTO {

	/**
	 * Nothing here checks first or rows, so zero or negative values pass through unchanged.
	 */
	private int first = 1;
	private int rows = 33;
	/**
	 * rowsPerPageOptions starts null. rows is not checked against it, so the default 33 need not
	 * be one of the options.
	 */
	private ArrayList<Integer> rowsPerPageOptions;

	/**
	 * @return the first
	 */
	public int getFirst() {
		return first;
	}

	/**
	 * @param first
	 *          the first to set
	 */
	public void setFirst(int first) {
		this.first = first;
	}

	/**
	 * @return the rows
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * @param rows
	 *          the rows to set
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * @return the rowsPerPageOptions
	 */
	public ArrayList<Integer> getRowsPerPageOptions() {
		return rowsPerPageOptions;
	}

	/**
	 * @param rowsPerPageOptions
	 *          the rowsPerPageOptions to set
	 */
	public void setRowsPerPageOptions(ArrayList<Integer> rowsPerPageOptions) {
		this.rowsPerPageOptions = rowsPerPageOptions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AuditLogPaginatorDTO [first=");
		builder.append(first);
		builder.append(", rows=");
		builder.append(rows);
		builder.append(", rowsPerPageOptions=");
		builder.append(rowsPerPageOptions);
		builder.append("]");
		return builder.toString();
	}

}
