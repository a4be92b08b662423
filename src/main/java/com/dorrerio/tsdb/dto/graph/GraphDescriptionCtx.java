package com.dorrerio.tsdb.dto.graph;

public class GraphDescriptionCtx {
	private short metricId;
	private String name;

	public short getMetricId() {
		return metricId;
	}

	public void setMetricId(short metricId) {
		this.metricId = metricId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
