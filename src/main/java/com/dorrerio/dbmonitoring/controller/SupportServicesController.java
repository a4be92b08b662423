package com.dorrerio.dbmonitoring.controller;

import com.dorrerio.dbmonitoring.businesslogic.dto.JobHistoryStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.JobStatDTO;
import com.dorrerio.dbmonitoring.businesslogic.dto.SupportServiceDTO;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.service.SupportServicesService;
import com.dorrerio.dbmonitoring.service.impl.SupportServicesServiceImpl;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.http.HttpStatus;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p> MS-SQL Query Support Service API's :</p> 
 * <ol>
 * <li>  POST : /supportServices/serviceStats    : Collect Query Service Status Data.</li>
 * <li>  POST : /supportServices/batchJobs      : Collect Batch Job Queue Data.</li>
 * <li>  POST : /supportServices/batchHistory/{jobId}/{historyIntervalInDays}     : Collect Batch Work History Data .</li>
 * </ol>
 * 
 */

@Path(value = "/supportServices")
public class SupportServicesController
{
  private static final Logger logger = LogManager.getLogger(SupportServicesController.class);
  /**
   * Created with the controller; under the default JAX-RS per-request scope each request gets its
   * own service instance.
   */
  SupportServicesService supportServicesService = new SupportServicesServiceImpl();

  /**
   * This API takes the common request parameters, and returns the Service : Status Data information.
   * Returns HttpStatus 404 if the parameter values are not passed correctly and
   * returns 500 if the Data is not available in the database.
   * 
   * @return response holding the {@link SupportServiceDTO} as JSON
   */
  @POST
  @Path(value = "/serviceStats")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  public Response getQuerySupportServices(CommonParams commonParams)
  {
    // Created before validation so a failed check can still answer with a JSON body of the
    // expected type; isValid receives this DTO and it becomes the 404 body.
    SupportServiceDTO supportServiceDTO = new SupportServiceDTO();
    // Taken before validation so the recorded response time covers the whole handler, including
    // the database call.
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, supportServiceDTO))
    {
      logger.error("Error in Getting Query Paramaters for Query Support Service.");
      // ok() sets status 200 with the entity; the following status() call replaces it with 404 and
      // keeps the JSON body.
      return Response.ok(ServiceUtils.convertTOJSON(supportServiceDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND).build();
    }
    // The service result replaces the empty DTO, so nothing set on it by isValid carries into the
    // success response.
    supportServiceDTO = supportServicesService.getQuerySupportServices(commonParams);
    // A null or empty list is treated as missing data and answered with 500, never as a 200 with
    // an empty list.
    if (supportServiceDTO.getServiceStatusDTO() == null || supportServiceDTO.getServiceStatusDTO().size() < 1)
    {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(supportServiceDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_INTERNAL_SERVER_ERROR).build();
    }

   
    // Only successful responses carry the response time, because both error paths return before
    // this point.
    CommonUtility.setTomcatResponseTime(startTime,supportServiceDTO);
    //for logging
    logger.info("User Name= {}, Test Run = {},<serviceName>serviceStats</serviceName><Execution> {} ms </Execution> <dbName>NA</dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime));
    return Response.ok(ServiceUtils.convertTOJSON(supportServiceDTO), MediaType.APPLICATION_JSON).build();
  }
  
  /**
   * This API takes the common request parameters, and returns the Batch Jobs information. Returns HttpStatus
   * 404 if the parameter values are not passed correctly and returns 500 if
   * the Data is not available in the database.
   * 
   * @return response holding the {@link JobStatDTO} as JSON
   */
  @POST
  @Path(value = "/batchJobs")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  public Response getBatchJobsData(CommonParams commonParams)
  {
    JobStatDTO jobStatDTO = new JobStatDTO();
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, jobStatDTO))
    {
      logger.error("Error in Getting Query Paramaters for Batch Jobs.");
      return Response.ok(ServiceUtils.convertTOJSON(jobStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND).build();
    }

    jobStatDTO = supportServicesService.getBatchJobsData(commonParams);
    // Same rule as the service stats endpoint: a null or empty job list gives 500.
    if (jobStatDTO.getSqlJobStats() == null || jobStatDTO.getSqlJobStats().size() < 1)
    {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(jobStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_INTERNAL_SERVER_ERROR).build();
    }

    
    CommonUtility.setTomcatResponseTime(startTime,jobStatDTO);
    //for logging
    logger.info("User Name= {}, Test Run = {},<serviceName>batchJobs</serviceName><Execution> {} ms </Execution> <dbName>NA</dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime));
    return Response.ok(ServiceUtils.convertTOJSON(jobStatDTO), MediaType.APPLICATION_JSON).build();
  }

  /**
   * This API takes the common request parameters, a job id and a history interval in days, and returns
   * the Batch Job History information. Returns HttpStatus 404 if the parameter values are not passed
   * correctly and returns 500 if the Data is not available in the database.
   * 
   * @return response holding the {@link JobHistoryStatDTO} as JSON
   */
  @POST
  @Path(value = "/batchHistory/{jobId}/{historyIntervalInDays}")
  @Compress
  @Produces({ MediaType.APPLICATION_JSON })
  public Response getBatchHistoryJobsData(CommonParams commonParams,@PathParam(value = "jobId") String jobId,@PathParam(value = "historyIntervalInDays") String historyIntervalInDays)
  {
    JobHistoryStatDTO jobHistoryStatDTO = new JobHistoryStatDTO();
    long startTime = System.currentTimeMillis();

    if (!DBMonUtility.isValid(commonParams, jobHistoryStatDTO))
    {
      logger.error("Error in Getting Query Paramaters for Batch Jobs.");
      return Response.ok(ServiceUtils.convertTOJSON(jobHistoryStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_NOT_FOUND).build();
    }

    // jobId and historyIntervalInDays reach the service as raw path strings; isValid sees neither
    // of them, and this controller makes no check on them.
    jobHistoryStatDTO = supportServicesService.getBatchJobHistoryData(commonParams,jobId,historyIntervalInDays);
    if (jobHistoryStatDTO.getSqlJobHistoryStats() == null || jobHistoryStatDTO.getSqlJobHistoryStats().size() < 1)
    {
      logger.error("Data Not Available.");
      return Response.ok(ServiceUtils.convertTOJSON(jobHistoryStatDTO), MediaType.APPLICATION_JSON).status(HttpStatus.SC_INTERNAL_SERVER_ERROR).build();
    }

    CommonUtility.setTomcatResponseTime(startTime, jobHistoryStatDTO);
    //for logging
    logger.info("User Name= {}, Test Run = {},<serviceName>batchHistory</serviceName><Execution> {} ms </Execution> <dbName>NA</dbName>",
        commonParams.getCctx().getU(), commonParams.getTr(), (System.currentTimeMillis() - startTime));
    return Response.ok(ServiceUtils.convertTOJSON(jobHistoryStatDTO), MediaType.APPLICATION_JSON).build();
  }

  

}
