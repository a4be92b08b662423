/*
 * Holds one header entry as a list of GeoMapTableCols, null until set.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class GeoMapTableHeaders {

	private List<GeoMapTableCols> cols;

	public List<GeoMapTableCols> getCols() {
		return cols;
	}

	public void setCols(List<GeoMapTableCols> cols) {
		this.cols = cols;
	}	
}
