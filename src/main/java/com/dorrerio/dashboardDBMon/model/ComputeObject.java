/*
 * Mutable bean pairing an aggregation name with the metric it applies to; both fields stay null
 * until set.
 */
package com.dorrerio.dashboardDBMon.model;

public class ComputeObject {

	private String aggregation;
	private String metric;

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		this.aggregation = aggregation;
	}

	public String getMetric() {
		return metric;
	}

	public void setMetric(String metric) {
		this.metric = metric;
	}

}
