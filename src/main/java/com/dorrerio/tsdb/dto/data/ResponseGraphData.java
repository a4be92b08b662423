package com.dorrerio.tsdb.dto.data;

import com.dorrerio.geoend2end.dto.data.E2EMainData;
import java.util.ArrayList;
import java.util.List;

/**
 * One frequency's data: the time axis (tsDetail) and one ResponseMetricData per graph.
 */
public class ResponseGraphData {
	private TimeStampDetails tsDetail;
	private ArrayList<ResponseMetricData> data;
	private List<HoneycombData> honeyData;
	private long avgCount;
	private long avgcounter;
	private float[] arrTimestampBuckets;
	private E2EMainData endToEndMainData;

	public ResponseGraphData() {
	}

	public ResponseGraphData(TimeStampDetails tsDetail, long avgCount, long avgcounter, float[] arrTimestampBuckets, List<ResponseMetricData> data) {
		this.tsDetail = tsDetail;
		this.avgCount = avgCount;
		this.avgcounter = avgcounter;
		this.arrTimestampBuckets = arrTimestampBuckets;
		setData(data);
	}

	/**
	 * An ArrayList is kept as given; any other list is copied into one.
	 */
	public void setData(List<ResponseMetricData> data) {
		this.data = (data == null || data instanceof ArrayList) ? (ArrayList<ResponseMetricData>) data : new ArrayList<>(data);
	}

	public TimeStampDetails getTsDetail() {
		return tsDetail;
	}

	public void setTsDetail(TimeStampDetails tsDetail) {
		this.tsDetail = tsDetail;
	}

	public ArrayList<ResponseMetricData> getData() {
		return data;
	}

	public List<HoneycombData> getHoneyData() {
		return honeyData;
	}

	public void setHoneyData(List<HoneycombData> honeyData) {
		this.honeyData = honeyData;
	}

	public long getAvgCount() {
		return avgCount;
	}

	public void setAvgCount(long avgCount) {
		this.avgCount = avgCount;
	}

	public long getAvgcounter() {
		return avgcounter;
	}

	public void setAvgcounter(long avgcounter) {
		this.avgcounter = avgcounter;
	}

	public float[] getArrTimestampBuckets() {
		return arrTimestampBuckets;
	}

	public void setArrTimestampBuckets(float[] arrTimestampBuckets) {
		this.arrTimestampBuckets = arrTimestampBuckets;
	}

	public E2EMainData getEndToEndMainData() {
		return endToEndMainData;
	}

	public void setEndToEndMainData(E2EMainData endToEndMainData) {
		this.endToEndMainData = endToEndMainData;
	}
}
