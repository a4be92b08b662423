package com.dorrerio.tsdb.dto.metadata;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

public class GroupMetaDataResponse extends BaseResponse {
	private List<GroupMetaData> groups;

	public List<GroupMetaData> getGroups() {
		return groups;
	}

	public void setGroups(List<GroupMetaData> groups) {
		this.groups = groups;
	}
}
