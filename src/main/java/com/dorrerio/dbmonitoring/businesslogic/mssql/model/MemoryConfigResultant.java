/*
 * Wraps one MemoryConfig as queryData on top of CommonResponse; queryData is null until set, and
 * toString prints only queryData.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

public class MemoryConfigResultant extends CommonResponse {

	private MemoryConfig queryData = null;

	public MemoryConfig getQueryData() {
		return queryData;
	}

	public void setQueryData(MemoryConfig queryData) {
		this.queryData = queryData;
	}

	@Override
	public String toString() {
		return "MemoryConfigResultant [queryData=" + queryData + "]";
	}

}
