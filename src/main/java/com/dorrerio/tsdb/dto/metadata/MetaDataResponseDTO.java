package com.dorrerio.tsdb.dto.metadata;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;

public class MetaDataResponseDTO extends BaseResponse {
	private String etag;
	private List<GroupMetaDataCtx> grpMetaData;

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

	public List<GroupMetaDataCtx> getGrpMetaData() {
		return grpMetaData;
	}

	public void setGrpMetaData(List<GroupMetaDataCtx> grpMetaData) {
		this.grpMetaData = grpMetaData;
	}
}
