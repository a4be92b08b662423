/*
 * Carries one table of store rows together with its Paginator, header list and TableFilterFields
 * list; every reference is stored and returned as given.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class GoodBadStoreTable {

	private Paginator paginator;
	private List<GeoMapTableHeaders> headers;
	private List<TableFilterFields> filters;
	/**
	 * Defaults to false and is set apart from filters, so a non-empty filters list can sit beside
	 * a false tableFilter.
	 */
	private boolean tableFilter;
	private List<GoodBadStoreTableDataFields> data;

	public Paginator getPaginator() {
		return paginator;
	}
	public void setPaginator(Paginator paginator) {
		this.paginator = paginator;
	}
	public List<GeoMapTableHeaders> getHeaders() {
		return headers;
	}
	public void setHeaders(List<GeoMapTableHeaders> headers) {
		this.headers = headers;
	}
	public List<TableFilterFields> getFilters() {
		return filters;
	}
	public void setFilters(List<TableFilterFields> filters) {
		this.filters = filters;
	}
	public boolean isTableFilter() {
		return tableFilter;
	}
	public void setTableFilter(boolean tableFilter) {
		this.tableFilter = tableFilter;
	}
	public List<GoodBadStoreTableDataFields> getData() {
		return data;
	}
	public void setData(List<GoodBadStoreTableDataFields> data) {
		this.data = data;
	}
}
