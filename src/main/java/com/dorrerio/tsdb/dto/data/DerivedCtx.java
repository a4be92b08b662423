package com.dorrerio.tsdb.dto.data;

import java.util.List;

public class DerivedCtx {
	private Details details;
	private int gdf_mg_id;
	private List<MetricExpression> metricExpression;

	public Details getDetails() {
		return details;
	}

	public void setDetails(Details details) {
		this.details = details;
	}

	public int getGdf_mg_id() {
		return gdf_mg_id;
	}

	public void setGdf_mg_id(int gdf_mg_id) {
		this.gdf_mg_id = gdf_mg_id;
	}

	public List<MetricExpression> getMetricExpression() {
		return metricExpression;
	}

	public void setMetricExpression(List<MetricExpression> metricExpression) {
		this.metricExpression = metricExpression;
	}
}
