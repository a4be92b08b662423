package com.dorrerio.tsdb.dto.metadata;

import java.util.List;

public class GroupMetaDataCtx {
	private String grpKey;
	private String title;
	private List<MetaDataCtx> mdata;

	public String getGrpKey() {
		return grpKey;
	}

	public void setGrpKey(String grpKey) {
		this.grpKey = grpKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<MetaDataCtx> getMdata() {
		return mdata;
	}

	public void setMdata(List<MetaDataCtx> mdata) {
		this.mdata = mdata;
	}
}
