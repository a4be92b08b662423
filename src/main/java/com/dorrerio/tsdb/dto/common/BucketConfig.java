package com.dorrerio.tsdb.dto.common;

/**
 * Time buckets (start and end epoch millis, pairwise) that data is limited to.
 */
public class BucketConfig {
	private long[] st;
	private long[] et;

	public BucketConfig() {
	}

	public BucketConfig(long[] st, long[] et) {
		this.st = st;
		this.et = et;
	}

	public long[] getSt() {
		return st;
	}

	public void setSt(long[] st) {
		this.st = st;
	}

	public long[] getEt() {
		return et;
	}

	public void setEt(long[] et) {
		this.et = et;
	}
}
