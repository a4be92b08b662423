package com.dorrerio.tsdb.dto.graph;

public class GraphDescriptionCtx {
	private int metricId;
	private String name;

	public int getMetricId() {
		return metricId;
	}

	public void setMetricId(int metricId) {
		this.metricId = metricId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
