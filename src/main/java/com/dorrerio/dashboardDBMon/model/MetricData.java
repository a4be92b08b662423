/*
 * Pairs a metric name with a list of value rows, each row itself a list of objects.
 */
package com.dorrerio.dashboardDBMon.model;

import java.util.List;

public class MetricData {

	private String metric;
	private List<List<Object>> avg;

	public MetricData(String metric, List<List<Object>> avg) {
		this.metric = metric;
		this.avg = avg;
	}

	public String getMetric() {
		return metric;
	}

	public List<List<Object>> getAvg() {
		return avg;
	}

}
