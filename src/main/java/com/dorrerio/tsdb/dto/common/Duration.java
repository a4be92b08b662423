package com.dorrerio.tsdb.dto.common;

/**
 * Time window of a request: start and end in epoch milliseconds, the preset it came from and the
 * sample interval in seconds.
 */
public class Duration {
	private long st;
	private long et;
	private String preset;
	private int viewBy;

	@Override
	public String toString() {
		return "Duration [st=" + st + ", et=" + et + ", preset=" + preset + ", viewBy=" + viewBy + "]";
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

	public String getPreset() {
		return preset;
	}

	public void setPreset(String preset) {
		this.preset = preset;
	}

	public int getViewBy() {
		return viewBy;
	}

	public void setViewBy(int viewBy) {
		this.viewBy = viewBy;
	}
}
