package com.dorrerio.tsdb.dto.graph;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

public class GraphResponseDTO extends BaseResponse {
	private int mgId;
	private String groupName;
	private List<GraphDescriptionCtx> graph;

	public int getMgId() {
		return mgId;
	}

	public void setMgId(int mgId) {
		this.mgId = mgId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public List<GraphDescriptionCtx> getGraph() {
		return graph;
	}

	public void setGraph(List<GraphDescriptionCtx> graph) {
		this.graph = graph;
	}
}
