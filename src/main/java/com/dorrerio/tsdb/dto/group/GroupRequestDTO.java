package com.dorrerio.tsdb.dto.group;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class GroupRequestDTO extends BaseRequest {
	private byte reqMetrics;
	private String selVector;

	public byte getReqMetrics() {
		return reqMetrics;
	}

	public void setReqMetrics(byte reqMetrics) {
		this.reqMetrics = reqMetrics;
	}

	public String getSelVector() {
		return selVector;
	}

	public void setSelVector(String selVector) {
		this.selVector = selVector;
	}
}
