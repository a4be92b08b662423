package com.dorrerio.dashboardDBMon.model;

import java.util.List;

public class QueryObject {

	private SearchObject search;
	private ComputeObject compute;
	private List<FilterObject> filter;

	public SearchObject getSearch() {
		return search;
	}

	public void setSearch(SearchObject search) {
		this.search = search;
	}

	public ComputeObject getCompute() {
		return compute;
	}

	public void setCompute(ComputeObject compute) {
		this.compute = compute;
	}

	public List<FilterObject> getFilter() {
		return filter;
	}

	public void setFilter(List<FilterObject> filter) {
		this.filter = filter;
	}

}
