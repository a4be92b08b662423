/*
 * Wraps a list of items of type T, set once at construction.
 */
package com.dorrerio.dashboardDBMon.model;

import java.util.List;

public class DbData<T> {

	private List<T> dbData;

	public DbData(List<T> dbData) {
		this.dbData = dbData;
	}

	public List<T> getDbData() {
		return dbData;
	}

}
