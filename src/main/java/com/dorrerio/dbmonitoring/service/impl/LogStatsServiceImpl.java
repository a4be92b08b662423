/*
 * Exposes the service and query entries gathered by ParsingDebugLogs and never hands callers a
 * null list: a null result or any exception from the parser becomes a new empty ArrayList.
 */
package com.dorrerio.dbmonitoring.service.impl;

import com.dorrerio.dbmonitoring.businesslogic.ParsingDebugLogs;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.QueriesLogs;
import com.dorrerio.dbmonitoring.model.ServicesLogs;
import com.dorrerio.dbmonitoring.service.LogStatsService;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LogStatsServiceImpl implements LogStatsService {

	private static final Logger logger = LogManager.getLogger(LogStatsServiceImpl.class);

	@Override
	public List<ServicesLogs> getServicesLogs(CommonParams commonParams) {
		List<ServicesLogs> seervicesList = null;
		try {
			// commonParams is only logged, and the returned list does not depend on it.
			logger.debug("Method Called. commonParams = {}", commonParams);
			seervicesList = ParsingDebugLogs.getServicesLogs();
			if (seervicesList != null)
				return seervicesList;
			else
				return new ArrayList<ServicesLogs>();
		} catch (Exception e) {
			logger.error("error while fetching data ", e);
			// An empty list here looks the same as a parse that found no entries; the cause
			// appears only in the error log.
			return new ArrayList<ServicesLogs>();
		}
	}

	@Override
	public List<QueriesLogs> getQueriesLogs(CommonParams commonParams) {
		List<QueriesLogs> queriesList = null;
		try {
			logger.debug("Method Called. commonParams = {}", commonParams);
			// Same null-to-empty handling as getServicesLogs.
			queriesList = ParsingDebugLogs.getQueriesLogs();
			if (queriesList != null)
				return queriesList;
			else
				return new ArrayList<QueriesLogs>();
		} catch (Exception e) {
			logger.error("error while fetching data", e);
			return new ArrayList<QueriesLogs>();
		}
	}

}
