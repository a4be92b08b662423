package com.dorrerio.tsdb.dto.common;

import com.dorrerio.tsdb.dto.data.Cctx;

/**
 * Fields every request to the time-series store carries: client context, test run, application
 * and client ids, time window, operation type, unit mask and request id.
 */
public class BaseRequest {
	private Cctx cctx;
	private int tr;
	private String appId;
	private String clientId;
	private Duration duration;
	private short opType;
	private short unitMask;
	private String requestId;

	public Cctx getCctx() {
		return cctx;
	}

	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}

	public int getTr() {
		return tr;
	}

	public void setTr(int tr) {
		this.tr = tr;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public short getOpType() {
		return opType;
	}

	public void setOpType(short opType) {
		this.opType = opType;
	}

	public short getUnitMask() {
		return unitMask;
	}

	public void setUnitMask(short unitMask) {
		this.unitMask = unitMask;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
