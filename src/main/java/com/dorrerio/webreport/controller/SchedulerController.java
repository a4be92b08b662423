/*
 * Exposes scheduler operations under /scheduler: building a report from a scheduler request,
 * reporting whether TSDB and the scheduler are enabled, and turning a scheduler request into a
 * report generation request. Every endpoint delegates to one SchedulerService created in the
 * constructor. The Response-returning endpoints serialise the DTO with ServiceUtils.convertTOJSON
 * and take their HTTP status from it, while getRptGenDTO returns its object directly.
 */
package com.dorrerio.webreport.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.webreport.dto.request.SchedulerRequestDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.SchedulerResponseDTO;
import com.dorrerio.webreport.service.SchedulerService;
import com.dorrerio.webreport.service.impl.SchedulerServiceImpl;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Path("/scheduler")
public class SchedulerController {
  private SchedulerService schedulerService;
  /**
   * The logger is named after SchedulerServiceImpl, so messages from this controller appear under
   * the service implementation's logger name, not SchedulerController's.
   */
  private static final Logger logger = LogManager.getLogger(SchedulerServiceImpl.class);
  
  public SchedulerController() {
    // Built once here, so every endpoint on this controller instance shares the same service
    // object.
    schedulerService = new SchedulerServiceImpl();
  }
  
  /**
   * Generates a report from a scheduler request; returns 500 Internal Server Error if an exception occurs.
   */
  @POST
  @Compress
  @Consumes({MediaType.APPLICATION_JSON})
  @Path("/generateReportFromScheduler")
  public Response generateReportFromScheduler(SchedulerRequestDTO schedulerRequestDTO) {    
    // Any failure, including a null DTO from the service, is logged and becomes a
    // 500 Internal Server Error response.
    try {
      logger.debug("generateReportFromScheduler method from controller service");
      SchedulerResponseDTO resDTO = schedulerService.generateReportFromScheduler(schedulerRequestDTO);
      return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
     
    }catch (Exception e) {
      logger.error("Exception- ", e);
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR).build();
    }
  }
  
  /**
   * Tells whether TSDB is enabled.
   */
  @POST
  @Compress  
  @Path("/getIsTSDBEnable")
  public Response getIsTSDBEnable() {
    // Unlike generateReportFromScheduler, this method has no catch, so a service exception
    // propagates to the JAX-RS runtime instead of becoming a 500 built here.
    SchedulerResponseDTO resDTO = schedulerService.getIsTSDBEnable();
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  /**
   * Tells whether the scheduler is enabled.
   */
  @POST
  @Compress 
  @Path("/getIsSchedulerEnable")
  public Response getIsSchedulerEnable() {
    SchedulerResponseDTO resDTO = schedulerService.getIsSchedulerEnable();
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  /**
   * Returns the report generation DTO built from a scheduler request.
   */
  @POST
  @Compress 
  @Produces({MediaType.APPLICATION_JSON})
  @Path("/getRptGenDTO")
  public ReportGenerationRequestDTO getRptGenDTO(SchedulerRequestDTO schedulerRequestDTO) {
    // The DTO itself is the entity; the runtime's JSON writer serialises it and the status is 200,
    // not a status taken from the DTO.
    return schedulerService.getRptGenDTO(schedulerRequestDTO);
  }
}
