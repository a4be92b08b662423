package com.dorrerio.tsdb.dto.tags;

import com.dorrerio.tsdb.dto.common.BaseRequest;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import java.util.List;

public class TagKeysReqDTO extends BaseRequest {
	private String dataSourceType = "TSDB";
	private String accountName;
	private String services;
	private List<MAttrCtx> mAttr;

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

	public String getServices() {
		return services;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public List<MAttrCtx> getmAttr() {
		return mAttr;
	}

	public void setmAttr(List<MAttrCtx> mAttr) {
		this.mAttr = mAttr;
	}
}
