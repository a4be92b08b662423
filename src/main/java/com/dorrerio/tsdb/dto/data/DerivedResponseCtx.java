package com.dorrerio.tsdb.dto.data;

public class DerivedResponseCtx {
	private int type;
	private String metricName;
	private String metricGName;
	private String derivedMtricPath;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public String getMetricGName() {
		return metricGName;
	}

	public void setMetricGName(String metricGName) {
		this.metricGName = metricGName;
	}

	public String getDerivedMtricPath() {
		return derivedMtricPath;
	}

	public void setDerivedMtricPath(String derivedMtricPath) {
		this.derivedMtricPath = derivedMtricPath;
	}
}
