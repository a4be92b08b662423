/*
 * Exposes two POST endpoints under /VSS, backup and restore, that share one VSSStatsService field
 * and follow the same sequence: validate the common parameters against a fresh DTO, fetch data
 * from the service, then answer 404 on bad parameters, 500 on an empty result, or 200 with the
 * JSON DTO. Each success path calls the response-time helper and logs the user, test run, elapsed
 * milliseconds and data source name; the log lines tag the two calls as databaseStats and
 * databaseGraphData.
 */
package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.dto.BackupStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.RestoreStatDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.VSSStatsService;
import com.dorrerio.dbmonitoring.service.impl.VSSStatServiceImpl;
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

@Path("/VSS")
public class VSSController
{
  /**
   * Each controller instance builds its own VSSStatServiceImpl directly, and both endpoints call
   * through this one field.
   */
  VSSStatsService vssStatsService = new VSSStatServiceImpl();

  private static final Logger  logger = LogManager.getLogger(VSSController.class);

  /**
   * Returns backup statistics from getsqlBackupStatData, serialized as JSON.
   */
  @POST
  @Path("/backup")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  @Consumes({ MediaType.APPLICATION_JSON })
  public Response getsqlDataBaseData(CommonParams commonParams)
  {
    BackupStatDTO backupStatDTO = new BackupStatDTO();
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, backupStatDTO))
    {
      logger.error("Error in Getting Query Paramaters for login Stats..");
      return Response.ok(ServiceUtils.convertTOJSON(backupStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND).build();
    }

    backupStatDTO = vssStatsService.getsqlBackupStatData(commonParams);
    // A null or empty backup list yields 500, with whatever the service put in the DTO as the
    // body.
    if (backupStatDTO.getDbBackupData() == null || backupStatDTO.getDbBackupData().size() < 1)
    {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(backupStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_INTERNAL_SERVER_ERROR).build();
    }

    // The elapsed time in the log below comes from a separate System.currentTimeMillis reading
    // taken after this call.
    CommonUtility.setTomcatResponseTime(startTime, backupStatDTO);
    //for logging
    logger.info("User Name = {},Test Run = {}, <serviceName>databaseStats</serviceName><Execution> {} ms </Execution> <dbName> {} </dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime), commonParams.getDataSourceName());
    
    return Response.ok(ServiceUtils.convertTOJSON(backupStatDTO), MediaType.APPLICATION_JSON).build();

  }

  /**
   * Returns restore statistics from getsqlRestoreStatData, with the same 404, 500 and 200 rules as
   * the backup endpoint.
   */
  @POST
  @Path("/restore")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  @Consumes({ MediaType.APPLICATION_JSON })
  public Response getDataBaseGraphData(CommonParams commonParams)
  {
    RestoreStatDTO restoreStatDTO = new RestoreStatDTO();
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, restoreStatDTO))
    {
      logger.error("Error in Getting Query Paramaters for login Stats..");
      return Response.ok(ServiceUtils.convertTOJSON(restoreStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND).build();
    }

    restoreStatDTO = vssStatsService.getsqlRestoreStatData(commonParams);
    // Only the restore list is checked here; a null or empty list gives 500.
    if (restoreStatDTO.getDbRestoreData() == null || restoreStatDTO.getDbRestoreData().size() < 1)
    {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(restoreStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_INTERNAL_SERVER_ERROR).build();
    }

    CommonUtility.setTomcatResponseTime(startTime, restoreStatDTO);
    //for logging
    logger.info("User Name = {},Test Run = {}, <serviceName>databaseGraphData</serviceName><Execution> {} ms </Execution> <dbName> {} </dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime), commonParams.getDataSourceName());

    return Response.ok(ServiceUtils.convertTOJSON(restoreStatDTO), MediaType.APPLICATION_JSON).build();
  }
}
