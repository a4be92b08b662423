/*
 * A JAX-RS resource under "data" with two POST endpoints. Each one hands the request body DTO to
 * the work-profile service and returns the result as JSON with a fixed "respTime" header of 0. The
 * two endpoints react to errors differently: setData answers HTTP 500, while getProfileList still
 * answers 200, and both send the body "Error".
 */
package com.dorrerio.workprofile.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.workprofile.dto.WorkProfileDataReqDTO;
import com.dorrerio.workprofile.dto.WorkProfileListReqDTO;
import com.dorrerio.workprofile.service.WorkProfileService;
import com.dorrerio.workprofile.service.impl.WorkProfileServiceImpl;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("data")
public class WorkProfileController {

  @Context
  UriInfo ui;

  /**
   * The service is built with the resource object itself, so no injection is involved.
   */
  WorkProfileService workProfService = new WorkProfileServiceImpl();


  @Path("/setData")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public Response setData(WorkProfileDataReqDTO req) {
    try {
      return Response.ok(workProfService.setData(req), MediaType.APPLICATION_JSON).header("respTime", 0).build();
    } catch (Exception e) {
      e.printStackTrace();
      // Failures here become HTTP 500 with the literal body "Error" after the stack trace is
      // printed.
      return Response.serverError().entity("Error").type(MediaType.APPLICATION_JSON).header("respTime", 0).build();
    }
  }

  @Path("/getProfileList")
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Compress
  public Response getProfileList(WorkProfileListReqDTO req) {
    try {
      return Response.ok(workProfService.getProfileList(req), MediaType.APPLICATION_JSON).header("respTime", 0).build();
    } catch (Exception e) {
      // Unlike setData, an exception here still gives status 200 and prints no trace, so callers
      // only see "Error" in the body.
      return Response.ok("Error", MediaType.APPLICATION_JSON).header("respTime", 0).build();
    }
  }



}
