/*
 * Bundles one page of table output: a Paginator, a list of GeoMapTableHeaders and a list of
 * E2EGridEntryDataDTO rows, each stored and returned by reference with no checks, so each stays
 * null until set.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class E2ETableViewDTO {
	
	private Paginator paginator;
	private List<GeoMapTableHeaders> headers;
	private List<E2EGridEntryDataDTO> data;

	
	public List<E2EGridEntryDataDTO> getData() {
		return data;
	}
	public void setData(List<E2EGridEntryDataDTO> data) {
		this.data = data;
	}
	public List<GeoMapTableHeaders> getHeaders() {
		return headers;
	}
	public void setHeaders(List<GeoMapTableHeaders> headers) {
		this.headers = headers;
	}
	public Paginator getPaginator() {
		return paginator;
	}
	public void setPaginator(Paginator paginator) {
		this.paginator = paginator;
	}
}
