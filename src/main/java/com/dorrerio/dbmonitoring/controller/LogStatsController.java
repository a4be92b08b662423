/*
 * POST endpoints under /logs return service and query log entries from LogStatsServiceImpl and log
 * how long each call took. Neither endpoint declares @Consumes or catches exceptions, so service
 * failures propagate and the service's list is returned unchanged.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.QueriesLogs;
import com.dorrerio.dbmonitoring.model.ServicesLogs;
import com.dorrerio.dbmonitoring.service.LogStatsService;
import com.dorrerio.dbmonitoring.service.impl.LogStatsServiceImpl;
import com.dorrerio.interceptors.Compress;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * consist of log details of services and queries
 */
@Path("/logs")
public class LogStatsController {
	private static final Logger logger = LogManager.getLogger(LogStatsController.class);
	LogStatsService logStatsService = new LogStatsServiceImpl();

	@POST
	@Path("/servicesLogs")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public List<ServicesLogs> getServiceLogs(CommonParams commonParams) {
		// The timing covers only the service call, not serialising the response.
		long startTime = System.currentTimeMillis();
		List<ServicesLogs> servicesList = logStatsService.getServicesLogs(commonParams);
		long endTime = System.currentTimeMillis();      
		logger.info("<serviceName>servicesLogs</serviceName>" + "<Execution> {} ms</Execution>", (endTime - startTime));
		return servicesList;
	}
	
	@POST
	@Path("/queryLogs")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public List<QueriesLogs> getQueriesLogs(CommonParams commonParams) {
		long startTime = System.currentTimeMillis();
		List<QueriesLogs> queriesList = logStatsService.getQueriesLogs(commonParams);
		long endTime = System.currentTimeMillis();
		logger.info("<serviceName>queryLogs</serviceName>" + "<Execution> {} ms</Execution>", (endTime - startTime));
		return queriesList;
	}

	

}
