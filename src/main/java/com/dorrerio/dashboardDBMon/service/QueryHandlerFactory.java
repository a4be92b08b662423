package com.dorrerio.dashboardDBMon.service;

import com.dorrerio.dashboardDBMon.service.impl.BuildGroupByQuery;
import com.dorrerio.dashboardDBMon.service.impl.BuildSimpleQuery;
import com.dorrerio.tsdb.dto.db.QueryDTO;

/**
 * Factory to return the appropriate QueryBuilderHandler based on features in
 * QueryDTO.
 */
public class QueryHandlerFactory {

	/**
	 * Selects the proper query builder instance (BuildGroupByQuery or
	 * BuildSimpleQuery) based on whether QueryDTO has groupby fields.
	 *
	 * @param queryDTO      The query structure.
	 * @param tr            The test run.
	 * @param unixEpochTime The unix epoch time passed to the builder.
	 * @return An appropriate QueryBuilderHandler implementation.
	 */
	public static QueryBuilderHandler getQueryHandlerClass(QueryDTO queryDTO, String tr, long unixEpochTime) {
		if (queryDTO.getGroupby() != null && !queryDTO.getGroupby().isEmpty()) {
			return new BuildGroupByQuery(tr, unixEpochTime);
		} else {
			return new BuildSimpleQuery(tr, unixEpochTime);
		}
	}

}
