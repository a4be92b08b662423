/*
 * Handles POST /temp/tempDBStats: it checks the request's common parameters, asks the TempDB stats
 * service for data, and returns the DTO as JSON. A fresh TempDBStatDTO goes to
 * DBMonUtility.isValid first, and that same object is what gets serialized if validation fails; on
 * success the service's DTO replaces it. Status is 404 on bad parameters, 500 when no data came
 * back, and 200 otherwise.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.dto.TempDBStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.TempDBStatsService;
import com.dorrerio.dbmonitoring.service.impl.TempDBStatsServiceImpl;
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

import org.apache.http.HttpStatus;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/temp")
public class TempDBStatsController
{
  TempDBStatsService tempDBStatsservice = new TempDBStatsServiceImpl();
  private static final Logger logger = LogManager.getLogger(TempDBStatsController.class);


  @POST
  @Path("/tempDBStats")
  @Compress
  @Produces( { MediaType.APPLICATION_JSON })
  @Consumes({ MediaType.APPLICATION_JSON })
  public Response getTempDBData(CommonParams commonParams)
  {
    TempDBStatDTO tempDBStatDTO = new TempDBStatDTO();
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, tempDBStatDTO))
    {
      logger.error("Error in Getting Query Paramaters for login Stats..");
      // Response.ok starts the builder at 200, and the later status call overrides it to 404 while
      // keeping the JSON body.
      return Response.ok(ServiceUtils.convertTOJSON(tempDBStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND).build();
    }

    tempDBStatDTO = tempDBStatsservice.getTempDBData(commonParams);
    // Data counts as missing only when the status list is null or empty and the panel data is also
    // null, so a DTO with panel data but zero rows still returns 200.
    if ((tempDBStatDTO.getSqlDBStatusDataDTO() == null || tempDBStatDTO.getSqlDBStatusDataDTO().size() < 1) && tempDBStatDTO.getPanelData()== null)
    {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(tempDBStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_INTERNAL_SERVER_ERROR).build();
    }

    
    // Reached only on the success path, so the 404 and 500 responses skip this response-time call.
    CommonUtility.setTomcatResponseTime(startTime,tempDBStatDTO);
  //for logging
    logger.info("User Name = {},Test Run = {},<serviceName>tempDBStats</serviceName><Execution> {} ms </Execution> <dbName>{}</dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime), commonParams.getDataSourceName());
    
    return Response.ok(ServiceUtils.convertTOJSON(tempDBStatDTO), MediaType.APPLICATION_JSON).build();
  }  
}
