/*
 * Serves executive dashboard tier and metric data under /ExecDashbaord. It delegates each call to
 * one ExecDashboardService and, for most endpoints, serializes the result with ServiceUtils. The
 * GET and POST forms of /tierInfo make the same service call and differ only in the filter they
 * pass.
 */
package com.dorrerio.geoend2end.controller;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.dto.data.TierDTO;
import com.dorrerio.geoend2end.impl.ExecDashboardServiceImpl;
import com.dorrerio.geoend2end.service.ExecDashboardService;
import com.dorrerio.utils.ServiceUtils;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("/ExecDashbaord")
public class ExecDashbaordController {
	
	/**
	 * Injected by JAX-RS and handed to the service, so the service can read request details
	 * itself.
	 */
	@Context
    UriInfo uri;
	ExecDashboardService execDashboardService = new ExecDashboardServiceImpl();

    @GET
    @Path("/tierInfo")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getTierInfo() {
        // GET passes a null filter; the POST form below passes the request body instead.
        return Response.ok(ServiceUtils.convertTOJSON(execDashboardService.getTierInfo(uri,null)), MediaType.APPLICATION_JSON).build();
    }
    
    @POST
    @Path("/tierInfo")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getFilterTierInfo(EDReqDTO edReqDto) {	
    	return Response.ok(ServiceUtils.convertTOJSON(execDashboardService.getTierInfo(uri,edReqDto)), MediaType.APPLICATION_JSON).build();
    }
    
    @GET
    @Path("/configurableMetric")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getConfigurableMetric() {
        return Response.ok(ServiceUtils.convertTOJSON(execDashboardService.getConfigurableMetric(uri)), MediaType.APPLICATION_JSON).build();
    }
    
    @GET
    @Path("/getDependentTierList")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getDependentTierList(@QueryParam("source") String source) {
        TierDTO response = execDashboardService.getDependentTierList(source);
			// Only this endpoint hands its DTO straight to JAX-RS for serialization instead of
			// converting it with ServiceUtils first.
			return Response.ok(response).build();
    }
}
