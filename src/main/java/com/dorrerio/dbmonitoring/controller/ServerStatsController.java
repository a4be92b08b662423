/*
 * Serves three POST endpoints under /serverStats that read memory and configuration data,
 * connection statistics or connection login detail through one ServerStatsService and return the
 * resulting DTO as compressed JSON. Every endpoint runs the same sequence: create an empty DTO,
 * validate the request parameters with DBMonUtility.isValid, call the service, optionally reject
 * an empty result, stamp the elapsed time into the DTO, log and respond. A failed validation gives
 * 404 and an empty result gives 500, and both responses still carry the DTO as their JSON body.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionDetailDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.ConnectionStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.MemoryStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.ServerStatsService;
import com.dorrerio.dbmonitoring.service.impl.ServerStatsServiceImpl;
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

@Path("/serverStats")
public class ServerStatsController {

	/**
	 * A single service instance is created with the controller and shared by all three endpoints.
	 */
	ServerStatsService serverStatService = new ServerStatsServiceImpl(); 
	private static final Logger logger = LogManager.getLogger(ServerStatsController.class); 
	
	@POST
	@Path("/memoryStats")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getMemoryStatsAndConfig(CommonParams commonParams){
		// This empty DTO is only the body of the 404 response; on the normal path it is replaced
		// by the object the service returns.
		MemoryStatDTO memoryStatDTO = new MemoryStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, memoryStatDTO)) {
			logger.error("Error in Getting Query Paramaters for MemoryStatsAndConfig.");
			// Response.ok sets the entity with status 200, and the later status(404) replaces only
			// the code, so the client still gets the DTO JSON.
			return Response.ok(ServiceUtils.convertTOJSON(memoryStatDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		memoryStatDTO = serverStatService.getMemoryStatsAndConfig(commonParams);
		// Only the config data list decides emptiness: a null or zero-size list gives 500 whatever
		// else the service filled in.
		if(memoryStatDTO.getDbConfigData() == null || memoryStatDTO.getDbConfigData().size() < 1){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(memoryStatDTO), MediaType.APPLICATION_JSON).status(500).build();
		}
		// The time is stamped only after the emptiness check, so a 500 response carries no
		// response time.
		CommonUtility.setTomcatResponseTime(startTime, memoryStatDTO);
		// The elapsed time is read from the clock again here, so the logged value can be slightly
		// larger than the one stamped into the DTO.
		logger.info("User Name= {}, Test Run = {},<serviceName>memoryStats</serviceName><Execution> {} ms </Execution> <dbName>NA</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), System.currentTimeMillis() - startTime);
		return Response.ok(ServiceUtils.convertTOJSON(memoryStatDTO), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/connectionStats")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getConnectionStats(CommonParams commonParams){
		ConnectionStatDTO connectionStatDTO = new ConnectionStatDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, connectionStatDTO)) {
			logger.error("Error in Getting Query Paramaters for login Stats..");
			return Response.ok(ServiceUtils.convertTOJSON(connectionStatDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		// No emptiness check follows, so any result from the service is sent with status 200.
		connectionStatDTO = serverStatService.getConnectionStats(commonParams);
		CommonUtility.setTomcatResponseTime(startTime, connectionStatDTO);
		logger.info("User Name= {}, Test Run = {}, <serviceName>connectionStats</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(),  (System.currentTimeMillis() - startTime),commonParams.getDataSourceName());
		return Response.ok(ServiceUtils.convertTOJSON(connectionStatDTO), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/connectionDetail")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getConnectionDetail(CommonParams commonParams){
		ConnectionDetailDTO connectionDetailDTO = new ConnectionDetailDTO();
		long  startTime = System.currentTimeMillis();
		if (!DBMonUtility.isValid(commonParams, connectionDetailDTO)) {
			logger.error("Error in Getting Query Paramaters for login Detail.");
			return Response.ok(ServiceUtils.convertTOJSON(connectionDetailDTO), MediaType.APPLICATION_JSON).status(404).build();
		}

		connectionDetailDTO = serverStatService.getConnectionDetail(commonParams);
		// A null or empty login detail list gives 500 with the partly filled DTO as the body.
		if(connectionDetailDTO.getConnectionLoginDetailList() == null || connectionDetailDTO.getConnectionLoginDetailList().size() <1){
			logger.error("Data Not Available.");
			return Response.ok(ServiceUtils.convertTOJSON(connectionDetailDTO), MediaType.APPLICATION_JSON).status(500).build();
		}
		CommonUtility.setTomcatResponseTime(startTime, connectionDetailDTO);
		logger.info("User Name = {}, Test Run = {}, <serviceName>connectionDetail</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime),commonParams.getDataSourceName());
		return Response.ok(ServiceUtils.convertTOJSON(connectionDetailDTO), MediaType.APPLICATION_JSON).build();
	}
}
