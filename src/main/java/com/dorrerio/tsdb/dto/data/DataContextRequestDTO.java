package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class DataContextRequestDTO extends BaseRequest {
	private DataContext dataCtx;
	private long avgCount;
	private long avgCounter;
	private int[] dataFilter;
	private String debugDump;
	private boolean notMergedData;
	private HoneycombRequestDTO honeycomb;
	private String requestJson;

	public DataContext getDataCtx() {
		return dataCtx;
	}

	public void setDataCtx(DataContext dataCtx) {
		this.dataCtx = dataCtx;
	}

	public long getAvgCount() {
		return avgCount;
	}

	public void setAvgCount(long avgCount) {
		this.avgCount = avgCount;
	}

	public long getAvgCounter() {
		return avgCounter;
	}

	public void setAvgCounter(long avgCounter) {
		this.avgCounter = avgCounter;
	}

	public int[] getDataFilter() {
		return dataFilter;
	}

	public void setDataFilter(int[] dataFilter) {
		this.dataFilter = dataFilter;
	}

	public String getDebugDump() {
		return debugDump;
	}

	public void setDebugDump(String debugDump) {
		this.debugDump = debugDump;
	}

	public boolean isNotMergedData() {
		return notMergedData;
	}

	public void setNotMergedData(boolean notMergedData) {
		this.notMergedData = notMergedData;
	}

	public HoneycombRequestDTO getHoneycomb() {
		return honeycomb;
	}

	public void setHoneycomb(HoneycombRequestDTO honeycomb) {
		this.honeycomb = honeycomb;
	}

	public String getRequestJson() {
		return requestJson;
	}

	public void setRequesJson(String requestJson) {
		this.requestJson = requestJson;
	}
}
