package com.dorrerio.dashboardDBMon.service;

import com.dorrerio.tsdb.dto.db.DBSourceCtxTSDB;
import com.dorrerio.tsdb.dto.db.QueryDTO;

/**
 * An interface that defines how to build a database query from QueryDTO.
 * Implementations of this interface take a QueryDTO and start/end time
 * values, or a DB source context, to generate a SQL query string.
 */
public interface QueryBuilderHandler {
	public String buildCustomQuery(QueryDTO queryDTO, long startTime, long endTime);

	public String buildCustomQuery(DBSourceCtxTSDB dbSourceCtx);
}
