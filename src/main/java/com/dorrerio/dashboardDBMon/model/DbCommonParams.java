package com.dorrerio.dashboardDBMon.model;

import com.dorrerio.tsdb.dto.common.BaseRequest;

/**
 * Request body of the dbMonMetric services: the test run and client context come from
 * BaseRequest; type is "database" or another source type (loadtest, rum, cloudcosting).
 */
public class DbCommonParams extends BaseRequest {

	private String tableName;
	private int dbId;
	private String type;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getDbId() {
		return dbId;
	}

	public void setDbId(int dbId) {
		this.dbId = dbId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
