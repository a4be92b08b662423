package com.dorrerio.tsdb.dto.graph;

import com.dorrerio.tsdb.dto.common.BaseRequest;

public class GraphRequestDTO extends BaseRequest {
	private int mgId;
	private String glbMgId;
	private String grpName;

	public int getMgId() {
		return mgId;
	}

	public void setMgId(int mgId) {
		this.mgId = mgId;
	}

	public String getGlbMgId() {
		return glbMgId;
	}

	public void setGlbMgId(String glbMgId) {
		this.glbMgId = glbMgId;
	}

	public String getGrpName() {
		return grpName;
	}

	public void setGrpName(String grpName) {
		this.grpName = grpName;
	}
}
