package com.dorrerio.tsdb.dto.hierarchical;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

public class HierarchicalResponseDTO extends BaseResponse {
	private List<HierarchicalNodeDTO> hierarchy;

	public List<HierarchicalNodeDTO> getHierarchy() {
		return hierarchy;
	}

	public void setHierarchy(List<HierarchicalNodeDTO> hierarchy) {
		this.hierarchy = hierarchy;
	}
}
