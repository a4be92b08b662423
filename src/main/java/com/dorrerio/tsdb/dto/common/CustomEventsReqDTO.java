package com.dorrerio.tsdb.dto.common;

public class CustomEventsReqDTO extends BaseRequest {
	private String operation;
	private String eventName;
	private String dbId;
	private long st;
	private long et;
	private boolean cmt;

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getDbId() {
		return dbId;
	}

	public void setDbId(String dbId) {
		this.dbId = dbId;
	}

	public long getSt() {
		return st;
	}

	public void setSt(long st) {
		this.st = st;
	}

	public long getEt() {
		return et;
	}

	public void setEt(long et) {
		this.et = et;
	}

	public boolean isCmt() {
		return cmt;
	}

	public void setCmt(boolean cmt) {
		this.cmt = cmt;
	}
}
