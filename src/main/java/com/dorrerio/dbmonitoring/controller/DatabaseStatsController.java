/*
 * POST endpoints under /database return database statistics and graph data. Each handler passes
 * the request and an empty DTO to DBMonUtility.isValid; if that check fails, the DTO is sent back
 * with status 404. Otherwise the service result is checked for data: a missing result is sent with
 * status 500, and a usable one gets its response time set and is sent with 200. There is no
 * try/catch, so exceptions from the service or validation reach the container.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.dto.DataBaseStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.DataBaseGraphDataDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.DatabaseStatsService;
import com.dorrerio.dbmonitoring.service.impl.DatabaseStatServiceImpl;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/database")
public class DatabaseStatsController {
	DatabaseStatsService databaseStatsService = new DatabaseStatServiceImpl();
	private static final Logger logger = LogManager.getLogger(DatabaseStatsController.class);
	
	@POST
	@Path("/databaseStats")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getsqlDataBaseData(CommonParams commonParams) {
		// Created before validation so the same object can go to isValid and serve as the 404
		// body. After validation it is replaced by the service result.
		DataBaseStatDTO dataBaseStatDTO = new DataBaseStatDTO();
		long startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, dataBaseStatDTO)) {
			logger.error("Error in Getting Query Paramaters for login Stats..");
			return Response.ok(ServiceUtils.convertTOJSON(dataBaseStatDTO), MediaType.APPLICATION_JSON).status(404)
					.build();
		}
		dataBaseStatDTO = databaseStatsService.getsqlDataBaseData(commonParams);
		// A null or empty status list counts as no data, and that path skips setting the response
		// time.
		if (dataBaseStatDTO.getSqlDBStatusDataDTO() == null || dataBaseStatDTO.getSqlDBStatusDataDTO().size() < 1) {
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(dataBaseStatDTO), MediaType.APPLICATION_JSON).status(500)
					.build();
		}
		CommonUtility.setTomcatResponseTime(startTime, dataBaseStatDTO);
		// Logs the user, the test run, the elapsed milliseconds since the request started
		// (validation included) and the data-source name.
		logger.info(
				"User Name = {},Test Run = {}, <serviceName>databaseStats</serviceName>" + "<Execution> {} ms </Execution> <dbName> {} </dbName>",
				commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime), commonParams.getDataSourceName());
		return Response.ok(ServiceUtils.convertTOJSON(dataBaseStatDTO), MediaType.APPLICATION_JSON).build();

	}
	@POST
	@Path(value = "/databaseGraphData")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getDataBaseGraphData(CommonParams commonParams) {
		DataBaseGraphDataDTO dataBaseGraphDataDTO = new DataBaseGraphDataDTO();
		long startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, dataBaseGraphDataDTO)) {
			logger.error("Error in Getting Query Paramaters for login Stats..");
			return Response.ok(ServiceUtils.convertTOJSON(dataBaseGraphDataDTO), MediaType.APPLICATION_JSON).status(404)
					.build();
		}
		dataBaseGraphDataDTO = databaseStatsService.getDataBaseGraphData(commonParams);
		// Only a null timestamp array counts as missing data; an empty array still goes out with
		// 200.
		if (dataBaseGraphDataDTO.getArrTimeStamp() == null) {
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(dataBaseGraphDataDTO), MediaType.APPLICATION_JSON).status(500)
					.build();
		}
		CommonUtility.setTomcatResponseTime(startTime, dataBaseGraphDataDTO);
		logger.info(
				"User Name = {},Test Run = {}, <serviceName>databaseGraphData</serviceName>" + "<Execution> {} ms </Execution> <dbName> {} </dbName>",
				commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime), commonParams.getDataSourceName());
		return Response.ok(ServiceUtils.convertTOJSON(dataBaseGraphDataDTO), MediaType.APPLICATION_JSON).build();
	}
}
