package com.dorrerio.tsdb.dto.tags;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

public class TagKeysResDTO extends BaseResponse {
	private List<String> keysList;

	public List<String> getKeysList() {
		return keysList;
	}

	public void setKeysList(List<String> keysList) {
		this.keysList = keysList;
	}
}
