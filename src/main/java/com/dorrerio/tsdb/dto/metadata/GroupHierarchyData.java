package com.dorrerio.tsdb.dto.metadata;

import com.dorrerio.tsdb.dto.common.GTagsContext;
import java.util.List;

public class GroupHierarchyData {
	private String key;
	private String name;
	private List<GroupHierarchyData> value;
	private GTagsContext gTags;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<GroupHierarchyData> getValue() {
		return value;
	}

	public void setValue(List<GroupHierarchyData> value) {
		this.value = value;
	}

	public GTagsContext getgTags() {
		return gTags;
	}

	public void setgTags(GTagsContext gTags) {
		this.gTags = gTags;
	}
}
