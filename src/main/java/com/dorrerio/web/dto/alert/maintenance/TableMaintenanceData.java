/*
 * Carries one page of maintenance entries for a table view. The page rows are held next to the
 * search, sort, header, paginator and filter settings that produced them. Only the row list starts
 * initialised; the other settings remain null until set.
 */
package com.dorrerio.web.dto.alert.maintenance;

import com.dorrerio.web.dto.alert.Paginator;
import com.dorrerio.web.dto.alert.SearchInTable;
import com.dorrerio.web.dto.alert.SortInTable;
import com.dorrerio.web.dto.alert.TableFilters;
import com.dorrerio.web.dto.alert.TableHeaders;

import java.util.ArrayList;
import java.util.List;

public class TableMaintenanceData {

	/**
	 * This field and the four after it default to null, so code that reads them must handle a
	 * table that was never configured.
	 */
	private SearchInTable search;

	private SortInTable sort;

	private List<TableHeaders> headers;

	private Paginator paginator;

	private TableFilters tableFilter;

	/**
	 * Starts as an empty list, so a table with no rows serializes an empty array rather than null,
	 * unless setData is given null.
	 */
	private ArrayList<Maintenance> data = new ArrayList<>();

	public SearchInTable getSearch() {
		return search;
	}

	public void setSearch(SearchInTable search) {
		this.search = search;
	}

	public SortInTable getSort() {
		return sort;
	}

	public void setSort(SortInTable sort) {
		this.sort = sort;
	}

	public List<TableHeaders> getHeaders() {
		return headers;
	}

	public void setHeaders(List<TableHeaders> headers) {
		this.headers = headers;
	}

	public Paginator getPaginator() {
		return paginator;
	}

	public void setPaginator(Paginator paginator) {
		this.paginator = paginator;
	}

	public TableFilters getTableFilter() {
		return tableFilter;
	}

	public void setTableFilter(TableFilters tableFilter) {
		this.tableFilter = tableFilter;
	}

	/**
	 * Returns the stored list itself, so rows a caller adds or removes change this object
	 * directly.
	 */
	public ArrayList<Maintenance> getData() {
		return data;
	}

	/**
	 * Replaces the whole row list; the list passed in is stored as given and is not copied.
	 */
	public void setData(ArrayList<Maintenance> data) {
		this.data = data;
	}

	/**
	 * Appends every row in data by its own toString, so the output grows with the size of the
	 * page.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TableMaintenanceData [search=");
		builder.append(search);
		builder.append(", sort=");
		builder.append(sort);
		builder.append(", headers=");
		builder.append(headers);
		builder.append(", paginator=");
		builder.append(paginator);
		builder.append(", tableFilter=");
		builder.append(tableFilter);
		builder.append(", data=");
		builder.append(data);
		builder.append("]");
		return builder.toString();
	}

}
