package com.dorrerio.tsdb.dto.common;

public class EventsListDTO {
	private String eventName;
	private long st;
	private long et;
	private String format;
	private int viewBy;

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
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

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public int getViewBy() {
		return viewBy;
	}

	public void setViewBy(int viewBy) {
		this.viewBy = viewBy;
	}
}
