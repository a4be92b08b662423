/*
 * Two POST endpoints under /customQuery pass the request to CustomQueryServiceImpl. One returns
 * the service's custom-query list as a string; the other returns a CustomQueryModel. Each times
 * the call and turns any exception into an error result instead of letting it propagate.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.CustomQueryModel;
import com.dorrerio.dbmonitoring.service.CustomQueryService;
import com.dorrerio.dbmonitoring.service.impl.CustomQueryServiceImpl;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.CommonUtility;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/customQuery")
public class CustomQueryController {
	private static final Logger logger = LogManager.getLogger(CustomQueryController.class);
	CustomQueryService customQueryService = new CustomQueryServiceImpl();

	@POST
	@Path("/queryName")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String getMsSqlQuery(CommonParams commonParams) {
		String result = "";
		try {
			long startTime = System.currentTimeMillis();
			result = customQueryService.getCustomQueryList(commonParams);
			logger.info("<serviceName>queryName</serviceName><Execution> {} ms </Execution> <dbName>NA</dbName>",
					(System.currentTimeMillis()) - startTime);
		} catch (Exception e) {
			logger.error("error while fetching data -", e);
			// On failure the reply is the plain text ErrorCode:405, even though the endpoint
			// declares JSON output.
			result = "ErrorCode:405";
		}
		return result;
	}

	@POST
	@Path("/queryInfo")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public CustomQueryModel getMsSqlQueryInfo(CommonParams commonParams) {
		// If the service throws, this fresh model is what gets returned, marked with error 405.
		CustomQueryModel customQueryModel = new CustomQueryModel();
		try {
			long startTime = System.currentTimeMillis();
			customQueryModel = customQueryService.getDataForCustomQueries(commonParams);
			logger.info("<serviceName>queryInfo</serviceName>" + "<Execution> {} ms</Execution>",
					(System.currentTimeMillis()) - startTime);
			// The response time is set only when the service call succeeds.
			CommonUtility.setTomcatResponseTime(startTime, customQueryModel);
		} catch (Exception e) {
			logger.error("error while fetching data -", e);
			customQueryModel.setError(405, "Exception Occurred");
		}
		return customQueryModel;
	}
}
