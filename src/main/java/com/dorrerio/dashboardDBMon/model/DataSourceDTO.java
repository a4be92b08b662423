/*
 * Read-only description of one database source: its id, name and instance list, all fixed at
 * construction with no setters.
 */
package com.dorrerio.dashboardDBMon.model;

import java.util.List;

public class DataSourceDTO {

	private int dbId;
	private String dbName;
	/**
	 * The list is stored and returned as given, so a caller's changes to it show through this
	 * object.
	 */
	private List<InstanceDTO> instances;

	public DataSourceDTO(int dbId, String dbName, List<InstanceDTO> instances) {
		this.dbId = dbId;
		this.dbName = dbName;
		this.instances = instances;
	}

	public int getDbId() {
		return dbId;
	}

	public List<InstanceDTO> getInstances() {
		return instances;
	}

	public String getDbName() {
		return dbName;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DataSourceDTO [dbId=");
		builder.append(dbId);
		builder.append(", dbName=");
		builder.append(dbName);
		builder.append(", instances=");
		builder.append(instances);
		builder.append("]");
		return builder.toString();
	}

}
