/*
 * Turns query definitions into SQL text: QueryHandlerFactory picks a group-by or simple builder
 * for each QueryDTO, and that builder renders it. One overload builds from a DB source context;
 * the other builds one query per graph context with explicit start and end times.
 */
package com.dorrerio.dashboardDBMon.service;

import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.db.DBSourceCtxTSDB;
import com.dorrerio.tsdb.dto.db.QueryDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class QueryService {


	private static final Logger logger = LogManager.getLogger(QueryService.class);
	
	// Builds the query string for the given DB source context.
	public String createQueryList(DBSourceCtxTSDB dbSourceCtx, String tr, long unixEpochTime) {

		try {
			QueryDTO query = dbSourceCtx.getQuery();

			QueryBuilderHandler queryClass = QueryHandlerFactory.getQueryHandlerClass(query, tr, unixEpochTime);

			return queryClass.buildCustomQuery(dbSourceCtx);
		} catch (Exception e) {
			logger.error("Exception in createQueryList method ", e);

			// Any failure, such as a null context or query, reaches callers as this exception; the
			// cause is only logged.
			throw new IllegalArgumentException("Invalid QueryDTO");
		}

	}

	public List<String> createQueryList(GraphContext[] gCtx, String tr, long startTime, long endTime, long unixEpochTime) {

		List<String> allQuery = new ArrayList<>();

		for (GraphContext subGCtx : gCtx) {

			// One invalid entry aborts the whole batch, discarding queries already built for
			// earlier entries.
			if (subGCtx.getDbSourceCtx() == null || subGCtx.getDbSourceCtx().getQuery() == null) {
				throw new IllegalArgumentException("Invalid QueryDTO");
			}
			QueryDTO query = subGCtx.getDbSourceCtx().getQuery();

			QueryBuilderHandler queryClass = QueryHandlerFactory.getQueryHandlerClass(query, tr, unixEpochTime);

			allQuery.add(queryClass.buildCustomQuery(query, startTime, endTime));
		}
		return allQuery;
	}

}
