package com.dorrerio.tsdb.dto.deleteDerived;

import com.dorrerio.tsdb.dto.common.BaseRequest;

/**
 * Names the derived metric to delete: its group id and its name.
 */
public class DeleteDerivedReqDTO extends BaseRequest {
	private String metricGroupId;
	private String metricName;

	public String getMetricGroupId() {
		return metricGroupId;
	}

	public void setMetricGroupId(String metricGroupId) {
		this.metricGroupId = metricGroupId;
	}

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}
}
