package com.dorrerio.tsdb.dto.common;

import com.dorrerio.tsdb.dto.data.Cctx;
import java.util.HashMap;

/**
 * Fields every response carries: status, client context, per-step response times (micro
 * seconds, keyed by step id), the request attributes echoed back and the transaction name.
 */
public class BaseResponse {
	private Status status;
	private Cctx cctx;
	private HashMap<Short, Long> rsTime;
	private RequestAttribute requestAttribute;
	private String txName;

	/**
	 * Drops the recorded response times; a null map stays null.
	 */
	public void clearRsTime() {
		if (rsTime != null)
			rsTime.clear();
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public Cctx getCctx() {
		return cctx;
	}

	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}

	public HashMap<Short, Long> getRsTime() {
		return rsTime;
	}

	public void setRsTime(HashMap<Short, Long> rsTime) {
		this.rsTime = rsTime;
	}

	public RequestAttribute getRequestAttribute() {
		return requestAttribute;
	}

	public void setRequestAttribute(RequestAttribute requestAttribute) {
		this.requestAttribute = requestAttribute;
	}

	public String getTxName() {
		return txName;
	}

	public void setTxName(String txName) {
		this.txName = txName;
	}
}
