package com.dorrerio.tsdb.dto.ingestion;

import com.dorrerio.tsdb.dto.common.BaseResponse;

/**
 * What the store holds for a test run: metric groups, series, samples and the time of the first
 * and last sample (epoch millis, 0 without samples).
 */
public class TsdbIngestionResponseDto extends BaseResponse {
	private int groupCount;
	private long seriesCount;
	private long sampleCount;
	private long firstSampleTime;
	private long lastSampleTime;

	public int getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}

	public long getSeriesCount() {
		return seriesCount;
	}

	public void setSeriesCount(long seriesCount) {
		this.seriesCount = seriesCount;
	}

	public long getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(long sampleCount) {
		this.sampleCount = sampleCount;
	}

	public long getFirstSampleTime() {
		return firstSampleTime;
	}

	public void setFirstSampleTime(long firstSampleTime) {
		this.firstSampleTime = firstSampleTime;
	}

	public long getLastSampleTime() {
		return lastSampleTime;
	}

	public void setLastSampleTime(long lastSampleTime) {
		this.lastSampleTime = lastSampleTime;
	}
}
