package com.dorrerio.tsdb.dto.logs;

import com.dorrerio.tsdb.dto.common.Duration;

public class LogSourceCtx {
	private Duration duration;
	private MetricAggregation[] metricAggregation;

	public static class MetricAggregation {
		private String id;
		private String aggType;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAggType() {
			return aggType;
		}

		public void setAggType(String aggType) {
			this.aggType = aggType;
		}
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public MetricAggregation[] getMetricAggregation() {
		return metricAggregation;
	}

	public void setMetricAggregation(MetricAggregation[] metricAggregation) {
		this.metricAggregation = metricAggregation;
	}
}
