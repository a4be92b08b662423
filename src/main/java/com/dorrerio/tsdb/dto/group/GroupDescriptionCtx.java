package com.dorrerio.tsdb.dto.group;

import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import java.util.List;

/**
 * A metric group: ids, name, metric type, its hierarchy ("Tier>Server>Instance"), whether it
 * has vectors, its graphs and attributes.
 */
public class GroupDescriptionCtx {
	private int mgId;
	private String glbMgId;
	private String groupName;
	private String metricTypeName;
	private String hierarchicalComponent;
	private boolean vectorType;
	private List<GraphDescriptionCtx> graph;
	private List<MAttrCtx> mAttr;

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

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getMetricTypeName() {
		return metricTypeName;
	}

	public void setMetricTypeName(String metricTypeName) {
		this.metricTypeName = metricTypeName;
	}

	public String getHierarchicalComponent() {
		return hierarchicalComponent;
	}

	public void setHierarchicalComponent(String hierarchicalComponent) {
		this.hierarchicalComponent = hierarchicalComponent;
	}

	public boolean isVectorType() {
		return vectorType;
	}

	public void setVectorType(boolean vectorType) {
		this.vectorType = vectorType;
	}

	public List<GraphDescriptionCtx> getGraph() {
		return graph;
	}

	public void setGraph(List<GraphDescriptionCtx> graph) {
		this.graph = graph;
	}

	public List<MAttrCtx> getmAttr() {
		return mAttr;
	}

	public void setmAttr(List<MAttrCtx> mAttr) {
		this.mAttr = mAttr;
	}
}
