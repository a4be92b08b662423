package com.dorrerio.tsdb.dto.data;

/**
 * Time axis of a frequency: start (epoch millis), sample interval in seconds, number of samples
 * (count), logical count (mtCount) and whether the last sample is partial.
 */
public class TimeStampDetails {
	private long st;
	private int frequency;
	private int count;
	private int mtCount;
	private boolean partial;

	public TimeStampDetails() {
	}

	public TimeStampDetails(long st, int count, int frequency) {
		this.st = st;
		this.count = count;
		this.frequency = frequency;
	}

	public long getSt() {
		return st;
	}

	public void setSt(long st) {
		this.st = st;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getMtCount() {
		return mtCount;
	}

	public void setMtCount(int mtCount) {
		this.mtCount = mtCount;
	}

	public boolean isPartial() {
		return partial;
	}

	public void setPartial(boolean partial) {
		this.partial = partial;
	}
}
