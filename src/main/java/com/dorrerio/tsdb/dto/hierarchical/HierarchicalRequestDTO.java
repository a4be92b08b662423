package com.dorrerio.tsdb.dto.hierarchical;

import com.dorrerio.tsdb.dto.common.BaseRequest;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.SubjectContext;

public class HierarchicalRequestDTO extends BaseRequest {
	private int mgId;
	private String glbMgId;
	private byte levels;
	private SubjectContext subject;
	private GTagsContext gTags;
	private String dataSourceType = "TSDB";
	private String accountName;

	public int getMgId() {
		return mgId;
	}

	public void setMgId(int mgId) {
		this.mgId = mgId;
	}

	public String getGlbMgId() {
		return glbMgId;
	}

	public void setGlbMgId(String glbMgId) {
		this.glbMgId = glbMgId;
	}

	public byte getLevels() {
		return levels;
	}

	public void setLevels(byte levels) {
		this.levels = levels;
	}

	public SubjectContext getSubject() {
		return subject;
	}

	public void setSubject(SubjectContext subject) {
		this.subject = subject;
	}

	public GTagsContext getgTags() {
		return gTags;
	}

	public void setgTags(GTagsContext gTags) {
		this.gTags = gTags;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
