package com.dorrerio.tsdb.bufferresponse.dto.data;

/**
 * Statistics of one graph over the requested window.
 */
public class SummaryData {
	private double min;
	private double max;
	private double avg;
	private double count;
	private double stdDev;
	private double lastSample;
	private double diff;
	private double sum;

	public SummaryData() {
	}

	public SummaryData(double min, double max, double avg, double count, double stdDev, double lastSample, double diff, double sum) {
		this.min = min;
		this.max = max;
		this.avg = avg;
		this.count = count;
		this.stdDev = stdDev;
		this.lastSample = lastSample;
		this.diff = diff;
		this.sum = sum;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getAvg() {
		return avg;
	}

	public void setAvg(double avg) {
		this.avg = avg;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getStdDev() {
		return stdDev;
	}

	public void setStdDev(double stdDev) {
		this.stdDev = stdDev;
	}

	public double getLastSample() {
		return lastSample;
	}

	public void setLastSample(double lastSample) {
		this.lastSample = lastSample;
	}

	public double getDiff() {
		return diff;
	}

	public void setDiff(double diff) {
		this.diff = diff;
	}

	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}
}
