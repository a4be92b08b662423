package com.dorrerio.tsdb.dto.data;

import java.util.List;

public class ResponseData {
	private List<ResponseGraphData> mFrequency;
	private DerivedResponseCtx derivedResCtx;

	public List<ResponseGraphData> getMFrequency() {
		return mFrequency;
	}

	public void setMFrequency(List<ResponseGraphData> mFrequency) {
		this.mFrequency = mFrequency;
	}

	public DerivedResponseCtx getDerivedResCtx() {
		return derivedResCtx;
	}

	public void setDerivedResCtx(DerivedResponseCtx derivedResCtx) {
		this.derivedResCtx = derivedResCtx;
	}
}
