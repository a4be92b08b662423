package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.businesslogic.dto.Category;

import java.util.List;

/**
 * The MSSQL monitoring section of waitTypeCategories.json: the wait categories and their wait
 * types.
 */
public class MSSQLMonitoring {

	private List<Category> categories;

	public List<Category> getCategories() {
		return categories;
	}

	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}
}
