package com.dorrerio.tsdb.dto.common;

import java.util.List;

public class SubjectContext {
	private List<SubjectTags> tags;

	public SubjectContext() {
	}

	public SubjectContext(List<SubjectTags> tags) {
		this.tags = tags;
	}

	public List<SubjectTags> getTags() {
		return tags;
	}

	public void setTags(List<SubjectTags> tags) {
		this.tags = tags;
	}
}
