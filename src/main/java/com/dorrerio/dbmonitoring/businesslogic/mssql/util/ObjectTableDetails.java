package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

/**
 * Attributes of the Object element of a plan operator: the table or index it reads.
 */
public class ObjectTableDetails {
	private String tableName;
	private String alias;
	private String schema;
	private String database;
	private String storage;
	private String indexKind;
	private String index;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	public String getIndexKind() {
		return indexKind;
	}

	public void setIndexKind(String indexKind) {
		this.indexKind = indexKind;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}
}
