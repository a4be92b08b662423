/*
 * Bundles the parts of one overall response: table info, a timestamp array, graph data, pie chart
 * counts, a set of parent ids and a fault response string. Each field starts as a new empty
 * object, and the getters return the stored references themselves, so a caller that changes a
 * returned object changes this response.
 */
package com.dorrerio.nethavoc.dto;

import java.util.HashSet;

public class OverallResponse {	
	
	private TableInfo tableInfo = new TableInfo();
	
	/**
	 * Defaults to a zero-length array, so callers can loop over the timestamps without a null
	 * check.
	 */
	private long[] timestamp = new long[0];
	
	private GraphData graphData = new GraphData();
	
	private PieChart pieChart = new PieChart();
	
	/**
	 * A HashSet drops duplicate ids and keeps no particular order.
	 */
	private HashSet<String> paraentIds = new HashSet<String> ();
	/** Store fault response
	 * */
	private String faultResponse = "";
	
	public String getFaultResponse() {
		return faultResponse;
	}
	public void setFaultResponse(String faultResponse) {
		this.faultResponse = faultResponse;
	}
	public TableInfo getTableInfo() {
		return tableInfo;
	}
	public void setTableInfo(TableInfo tableInfo) {
		this.tableInfo = tableInfo;
	}
	public long[] getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long[] timestamp) {
		this.timestamp = timestamp;
	}
	public GraphData getGraphData() {
		return graphData;
	}
	public void setGraphData(GraphData graphData) {
		this.graphData = graphData;
	}
	public PieChart getPieChart() {
		return pieChart;
	}
	public void setPieChart(PieChart pieChart) {
		this.pieChart = pieChart;
	}
	public HashSet<String> getParaentIds() {
		return paraentIds;
	}
	public void setParaentIds(HashSet<String> paraentIds) {
		this.paraentIds = paraentIds;
	}
	
}
