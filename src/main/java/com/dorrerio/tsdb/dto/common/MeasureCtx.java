package com.dorrerio.tsdb.dto.common;

/**
 * Metric of a graph: metric group (type, name, id) and metric (name, id). metricIds/metrics
 * carry several metrics of one group.
 */
public class MeasureCtx {
	private String mgType;
	private int mgTypeId = -1;
	private String mg;
	private int mgId = -1;
	private String metric;
	private int metricId = -1;
	private short showTogether;
	private int[] metricIds;
	private String[] metrics;

	public String getMgType() {
		return mgType;
	}

	public void setMgType(String mgType) {
		this.mgType = mgType;
	}

	public int getMgTypeId() {
		return mgTypeId;
	}

	public void setMgTypeId(int mgTypeId) {
		this.mgTypeId = mgTypeId;
	}

	public String getMg() {
		return mg;
	}

	public void setMg(String mg) {
		this.mg = mg;
	}

	public int getMgId() {
		return mgId;
	}

	public void setMgId(int mgId) {
		this.mgId = mgId;
	}

	public String getMetric() {
		return metric;
	}

	public void setMetric(String metric) {
		this.metric = metric;
	}

	public int getMetricId() {
		return metricId;
	}

	public void setMetricId(int metricId) {
		this.metricId = metricId;
	}

	public short getShowTogether() {
		return showTogether;
	}

	public void setShowTogether(short showTogether) {
		this.showTogether = showTogether;
	}

	public int[] getMetricIds() {
		return metricIds;
	}

	public void setMetricIds(int[] metricIds) {
		this.metricIds = metricIds;
	}

	public String[] getMetrics() {
		return metrics;
	}

	public void setMetrics(String[] metrics) {
		this.metrics = metrics;
	}
}
