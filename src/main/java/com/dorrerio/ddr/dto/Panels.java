/*
 * Bundles what one display panel carries: a label and its value, layout flags, table headers with
 * a Paginator, a list of HighChart charts, and three untyped Object slots for data, averages and
 * remaining row values. Every field is set and read only through its own accessor pair, with no
 * checks or copying.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.utils.graphs.HighChart;

import java.util.List;

public class Panels 
{
	private String label;
	private String valueOfLabel;
	/**
	 * collapsed and tableFilter default to false until their setters are called.
	 */
	private boolean collapsed; 
	private List<TableHeaders> headers;
	/**
	 * Stored by reference, so panels given the same Paginator share first and rows; Paginator.copy
	 * gives a separate one, though its options list is still shared.
	 */
	private Paginator paginator;
	private boolean tableFilter;
	private String severityBgColorField;
	private List<HighChart> charts;
	/**
	 * data, avgData and restData are plain Object, so whoever reads them must know and cast the
	 * type that was stored.
	 */
	private Object data;
	private Object avgData;
	private Object restData; //object to hold other remaining values of rows
	
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isCollapsed() {
		return collapsed;
	}
	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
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

	public boolean isTableFilter() {
		return tableFilter;
	}
	public void setTableFilter(boolean tableFilter) {
		this.tableFilter = tableFilter;
	}
	public String getSeverityBgColorField() {
		return severityBgColorField;
	}
	public void setSeverityBgColorField(String severityBgColorField) {
		this.severityBgColorField = severityBgColorField;
	}
	public List<HighChart> getCharts() {
		return charts;
	}
	public void setCharts(List<HighChart> charts) {
		this.charts = charts;
	}
	
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}

	public String getValueOfLabel() {
		return valueOfLabel;
	}

	public void setValueOfLabel(String valueOfLabel) {
		this.valueOfLabel = valueOfLabel;
	}

  public Object getAvgData()
  {
    return avgData;
  }

  public void setAvgData(Object avgData)
  {
    this.avgData = avgData;
  }

	public Object getRestData() {
		return restData;
	}

	public void setRestData(Object restData) {
		this.restData = restData;
	}
}
