package com.dorrerio.tsdb.dto.logs;

import com.dorrerio.tsdb.dto.common.Duration;

/**
 * A log query of the query-handler WebSocket, passed on as JSON to the log-query service at
 * "<endpoint>/<requestType>": the window, the aggregations, the query and the index pattern.
 */
public class LogSourceCtx {
	private Duration duration;
	private MetricAggregation[] metricAggregation;
	private String requestType;
	private String nfWidgetQuery;
	private String nfIndexPattern;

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
