package com.dorrerio.dashboardDBMon.repository;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.RunJavaQueryForDDR;

public class DatabaseRepository {

	private static final Logger logger = LogManager.getLogger(DatabaseRepository.class);

	/**
	 * Executes a SQL query for a given user and returns a list of rows, where each
	 * row
	 * is represented as a map of column names to values.
	 *
	 * <p>
	 * This method delegates query execution to RunJavaQueryForDDR.runGenericQuery
	 * and
	 * returns the raw result set as a list of maps. Each map corresponds to a row
	 * in the result set.
	 * </p>
	 *
	 * @param query the SQL query to execute
	 * @param user  the username to execute the query under
	 * @return a List of rows (each row as a Map<String, String>),
	 *         or null if an error occurs
	 */
	public List<Map<String, String>> executeQueryAndGetData(String query, String user) {

		try {
			logger.debug("Executing query: {} for user: {} ", query, user);
			return RunJavaQueryForDDR.runGenericQuery(query, user);
		} catch (Exception e) {
			logger.error("Error in executing query: {} for user: {} output {} ", query, user, e);
		}

		return null;

	}

}
