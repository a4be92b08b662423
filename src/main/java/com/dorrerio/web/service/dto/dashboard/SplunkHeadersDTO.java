/*
 * Holds one list of SplunkColsDTO, and toString prints it as "SplunkHeadersDTO [cols=...]" using
 * ArrayList's own formatting, or "cols=null" when never set.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.ArrayList;

public class SplunkHeadersDTO {
	private ArrayList<SplunkColsDTO> cols;

	public ArrayList<SplunkColsDTO> getCols() {
		return cols;
	}

	public void setCols(ArrayList<SplunkColsDTO> cols) {
		this.cols = cols;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SplunkHeadersDTO [cols=");
		builder.append(cols);
		builder.append("]");
		return builder.toString();
	}
	
}
