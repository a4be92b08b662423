package com.dorrerio.tsdb.dto.data;

import java.util.List;

public class ResponseData {
	private List<ResponseGraphData> mFrequency;

	public List<ResponseGraphData> getMFrequency() {
		return mFrequency;
	}

	public void setMFrequency(List<ResponseGraphData> mFrequency) {
		this.mFrequency = mFrequency;
	}
}
