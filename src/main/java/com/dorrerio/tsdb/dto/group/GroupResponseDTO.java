package com.dorrerio.tsdb.dto.group;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

public class GroupResponseDTO extends BaseResponse {
	private List<GroupDescriptionCtx> group;

	public List<GroupDescriptionCtx> getGroup() {
		return group;
	}

	public void setGroup(List<GroupDescriptionCtx> group) {
		this.group = group;
	}
}
