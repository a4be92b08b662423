/*
 * Exposes three POST endpoints under "adminUI" that hand their input to one AdminUIServiceImpl and
 * return its ResponseWithStatusDTO as JSON. Each handler takes a start time before the service
 * call and passes it to CommonUtility.setTomcatResponseTime after the call, so the elapsed time
 * recorded on the DTO covers the service work. Serialization happens only after that, so the
 * timing is part of the body. Response.ok always gives HTTP 200, so a failure reported by the
 * service appears only in the DTO's status inside the body.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.ResponseWithStatusDTO;
import com.dorrerio.web.service.impl.AdminUIServiceImpl;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.versionControl.VersionControlDTO;

@Path("adminUI")
public class AdminUIController 
{  
  @Context 
  UriInfo ui;
  private static final Logger logger = LogManager.getLogger(AdminUIController.class);
  
  /**
   * Created with the controller object; under the default per-request lifecycle of a root resource
   * class, each request gets its own service instance.
   */
  AdminUIServiceImpl adminUIService = new AdminUIServiceImpl();
  
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/getGitConfiguration")
  public Response getGitConfiguration () 
  { 
    // The start time is converted from milliseconds to microseconds, so it keeps millisecond
    // precision: 1700 ms becomes 1,700,000 µs, and the last three digits are always zero.
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    
    ResponseWithStatusDTO response = adminUIService.getGitConfiguration();
    
    CommonUtility.setTomcatResponseTime(startTime, response);
    
    return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/setGitConfiguration")
  public Response setGitConfiguration (HashMap<String,String> gitConfigurationParameters) 
  { 
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    
    ResponseWithStatusDTO response = adminUIService.setGitConfiguration(gitConfigurationParameters);
    
    CommonUtility.setTomcatResponseTime(startTime, response);
    
    return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/versionControl/{var}")
  public Response getVersionControlData (VersionControlDTO versionDto, @PathParam("var") String reqType) 
  {
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    
    ResponseWithStatusDTO response = adminUIService.getVersionControlData(versionDto, reqType);
    
    CommonUtility.setTomcatResponseTime(startTime, response);
    
    return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).build();
  }
  
}
