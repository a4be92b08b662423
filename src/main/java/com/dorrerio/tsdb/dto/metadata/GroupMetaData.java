package com.dorrerio.tsdb.dto.metadata;

import java.util.List;

public class GroupMetaData {
	private int mgId;
	private List<GroupHierarchyData> data;

	public int getMgId() {
		return mgId;
	}

	public void setMgId(int mgId) {
		this.mgId = mgId;
	}

	public List<GroupHierarchyData> getData() {
		return data;
	}

	public void setData(List<GroupHierarchyData> data) {
		this.data = data;
	}
}
