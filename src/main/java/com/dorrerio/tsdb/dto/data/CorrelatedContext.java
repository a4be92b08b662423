package com.dorrerio.tsdb.dto.data;

public class CorrelatedContext {
	private double minValue;
	private double maxValue;
	private int totalBucket;
	private int baseLineGraphIndex;

	public double getMinValue() {
		return minValue;
	}

	public void setMinValue(double minValue) {
		this.minValue = minValue;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
	}

	public int getTotalBucket() {
		return totalBucket;
	}

	public void setTotalBucket(int totalBucket) {
		this.totalBucket = totalBucket;
	}

	public int getBaseLineGraphIndex() {
		return baseLineGraphIndex;
	}

	public void setBaseLineGraphIndex(int baseLineGraphIndex) {
		this.baseLineGraphIndex = baseLineGraphIndex;
	}
}
