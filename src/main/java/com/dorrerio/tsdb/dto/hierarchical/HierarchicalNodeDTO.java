package com.dorrerio.tsdb.dto.hierarchical;

import java.util.List;

/**
 * One node of a subject hierarchy: level name (metadata), value (vector), the child nodes and,
 * where asked for, the flat list of values.
 */
public class HierarchicalNodeDTO {
	private String metadata;
	private String vector;
	private List<HierarchicalNodeDTO> subjects;
	private List<String> vectorList;

	public String getMetadata() {
		return metadata;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	public String getVector() {
		return vector;
	}

	public void setVector(String vector) {
		this.vector = vector;
	}

	public List<HierarchicalNodeDTO> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<HierarchicalNodeDTO> subjects) {
		this.subjects = subjects;
	}

	public List<String> getVectorList() {
		return vectorList;
	}

	public void setVectorList(List<String> vectorList) {
		this.vectorList = vectorList;
	}
}
