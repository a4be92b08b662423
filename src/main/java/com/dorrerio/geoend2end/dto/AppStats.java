/*
 * Table payload for per-application statistics: a list of column headers plus one
 * AppStatsTableDataFields row per entry, both null until set.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class AppStats {

	
	private List<GeoMapTableHeaders> headers;
	private List<AppStatsTableDataFields> data;
	
	public List<GeoMapTableHeaders> getHeaders() {
		return headers;
	}
	public void setHeaders(List<GeoMapTableHeaders> headers) {
		this.headers = headers;
	}
	public List<AppStatsTableDataFields> getData() {
		return data;
	}
	public void setData(List<AppStatsTableDataFields> data) {
		this.data = data;
	}
	
	
}
