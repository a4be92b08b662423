package com.dorrerio.tsdb.dto.metadata;

import com.dorrerio.tsdb.dto.common.BaseRequest;
import java.util.List;

public class GroupMetaDataRequest extends BaseRequest {
	private String etag;
	private List<SubjectMeasureCtx> grpQuery;

	public String getEtag() {
		return etag;
	}

	public void setEtag(String etag) {
		this.etag = etag;
	}

	public List<SubjectMeasureCtx> getGrpQuery() {
		return grpQuery;
	}

	public void setGrpQuery(List<SubjectMeasureCtx> grpQuery) {
		this.grpQuery = grpQuery;
	}
}
