package com.dorrerio.tsdb.dto.common;

import java.util.List;

public class DynamicCompareSubjectsSettingsResDTO extends BaseResponse {
	private List<DynamicCompareSubjectsSettings> list;

	public List<DynamicCompareSubjectsSettings> getList() {
		return list;
	}

	public void setList(List<DynamicCompareSubjectsSettings> list) {
		this.list = list;
	}
}
