package com.dorrerio.tsdb.dto.derivedViewExpression;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class DerivedViewExpressionReqDTO extends BaseRequest {
	private String metricGroupId;
	private short metricId;
	private String metricName;
	private String mgName;
	private byte type;

	public String getMetricGroupId() {
		return metricGroupId;
	}

	public void setMetricGroupId(String metricGroupId) {
		this.metricGroupId = metricGroupId;
	}

	public short getMetricId() {
		return metricId;
	}

	public void setMetricId(short metricId) {
		this.metricId = metricId;
	}

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public String getMgName() {
		return mgName;
	}

	public void setMgName(String mgName) {
		this.mgName = mgName;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}
}
