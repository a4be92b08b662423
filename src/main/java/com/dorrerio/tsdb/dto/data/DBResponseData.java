package com.dorrerio.tsdb.dto.data;

import java.util.List;
import java.util.Map;

public class DBResponseData {
	private List<Map<String, String>> dbData;

	public List<Map<String, String>> getDbData() {
		return dbData;
	}

	public void setDbData(List<Map<String, String>> dbData) {
		this.dbData = dbData;
	}
}
