package com.dorrerio.tsdb.dto.common;

import java.util.List;

public class GTagsContext {
	private List<List<GTag>> gTag;

	public List<List<GTag>> getgTag() {
		return gTag;
	}

	public void setgTag(List<List<GTag>> gTag) {
		this.gTag = gTag;
	}
}
