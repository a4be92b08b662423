package com.dorrerio.tsdb.dto.data;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;
import java.util.Map;

public class DataResponseDTO extends BaseResponse {
	private ResponseData grpData;
	private DBResponseData dbData;
	private String responseJson;
	private List<Map<String, Object>> logTableData;

	public ResponseData getGrpData() {
		return grpData;
	}

	public void setGrpData(ResponseData grpData) {
		this.grpData = grpData;
	}

	public DBResponseData getDbData() {
		return dbData;
	}

	public void setDbData(DBResponseData dbData) {
		this.dbData = dbData;
	}

	public String getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(String responseJson) {
		this.responseJson = responseJson;
	}

	public List<Map<String, Object>> getLogTableData() {
		return logTableData;
	}

	public void setLogTableData(List<Map<String, Object>> logTableData) {
		this.logTableData = logTableData;
	}
}
