package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.dto.SessionWaitStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.WaitStatsService;
import com.dorrerio.dbmonitoring.service.impl.WaitStatsServiceImpl;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.http.HttpStatus;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p> MS-SQL Wait Statsistics API's :</p> 
 * <ol>
 * <li>  POST : /waits/waitStats    : Collect Query Wait Statistics Data.</li>
 * <li>  POST : /waits/sessionWaitStats    : Collect Session Wait Statistics Data.</li>
 * </ol>
 */

@Path(value = "/waits")
public class WaitStatsController {
  
  private static final Logger logger = LogManager.getLogger(WaitStatsController.class);

  /**
   * Per-request service instance under the default JAX-RS scope; both wait endpoints use it.
   */
  WaitStatsService waitStatsService = new WaitStatsServiceImpl();
 

  /**
   * This API takes the common request parameters, and returns the Query Waits Statisctics Data. Returns HttpStatus
   * 404 if the parameter values are not passed correctly and returns 500 if
   * the Data is not available in the database.
   * 
   * @return response holding the {@link WaitStatDTO} as JSON
   */
  @POST
  @Path(value = "/waitStats")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  public Response getQueryWaitStats(CommonParams commonParams) {
    // Serialized as the 404 body if isValid rejects the parameters.
    WaitStatDTO waitStatDTO = new WaitStatDTO();
    // The start time precedes validation, so the reported time includes it.
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, waitStatDTO)) {
      logger.error("Error in Getting Query Paramaters for Query Support Service.");
      return Response.ok(ServiceUtils.convertTOJSON(waitStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND)
          .build();
    }
    // The result replaces the empty DTO; only its MS-SQL wait list decides success.
    waitStatDTO = waitStatsService.getQueryWaitStats(commonParams);
    // A null or empty list is reported as 500, not as an empty 200 response.
    if (waitStatDTO.getMsSqlWaitStatsDTO() == null || waitStatDTO.getMsSqlWaitStatsDTO().size() < 1) {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(waitStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_INTERNAL_SERVER_ERROR)
          .build();
    }

   
    // Runs only after the data check passes, so error bodies never carry a response time.
    CommonUtility.setTomcatResponseTime(startTime,waitStatDTO);
   //for logging
    logger.info("User Name= {}, Test Run = {},<serviceName>waitStats</serviceName><Execution> {} ms </Execution> <dbName>NA</dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime));
    return Response.ok(ServiceUtils.convertTOJSON(waitStatDTO), MediaType.APPLICATION_JSON).build();
  }
 
  /**
   * This API takes the common request parameters, and returns the Session Waits Statisctics Data. Returns HttpStatus
   * 404 if the parameter values are not passed correctly and returns 500 if
   * the Data is not available in the database.
   * 
   * @return response holding the {@link SessionWaitStatDTO} as JSON
   */
  @POST
  @Path(value = "/sessionWaitStats")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  public Response getSessionWaitStats(CommonParams commonParams) {
    SessionWaitStatDTO sessionWaitStatDTO = new SessionWaitStatDTO();
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, sessionWaitStatDTO)) {
      logger.error("Error in Getting Query Paramaters for Query Support Service.");
      return Response.ok(ServiceUtils.convertTOJSON(sessionWaitStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND)
          .build();
    }
    // Same flow as waitStats, but success depends on the session wait list instead.
    sessionWaitStatDTO = waitStatsService.getSessionWaitStats(commonParams);
    // A null or empty session list gives 500, with the service's DTO as the body.
    if (sessionWaitStatDTO.getSessionWaitStats() == null || sessionWaitStatDTO.getSessionWaitStats().size() < 1) {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(sessionWaitStatDTO), MediaType.APPLICATION_JSON)
          .status(HttpStatus.SC_INTERNAL_SERVER_ERROR).build();
    }

   
    // The response time is set before the log call, which reads the clock again for its own
    // figure; for example, a start at 5000 ms and logging at 5012 ms logs 12 ms.
    CommonUtility.setTomcatResponseTime(startTime,sessionWaitStatDTO);
    //for logging
    logger.info("User Name= {}, Test Run = {},<serviceName>sessionWaitStats</serviceName><Execution> {} ms </Execution> <dbName>NA</dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime));    
    return Response.ok(ServiceUtils.convertTOJSON(sessionWaitStatDTO), MediaType.APPLICATION_JSON).build();
  }

}
