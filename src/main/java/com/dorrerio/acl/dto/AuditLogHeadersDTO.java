package com.dorrerio.acl.dto;

import java.util.ArrayList;

/**
 * Wraps the ordered column settings. cols starts null until set, and the list is stored and
 * returned without copying.
 */
public class AuditLogHeadersDTO {

	private ArrayList<AuditLogColsDTO> cols;

	/**
	 * @return the cols
	 */
	public ArrayList<AuditLogColsDTO> getCols() {
		return cols;
	}

	/**
	 * @param cols
	 *          the cols to set
	 */
	public void setCols(ArrayList<AuditLogColsDTO> cols) {
		this.cols = cols;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AuditLogHeadersDTO [cols=");
		builder.append(cols);
		builder.append("]");
		return builder.toString();
	}

}
