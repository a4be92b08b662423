/*
 * Exposes non-business-hour operations as JSON endpoints under /nonbusinesshour: load, all, list,
 * add, update, delete, enable, disable and schedule. Each handler logs its input at debug level
 * and passes it to one service object, which the controller creates itself rather than receiving.
 * It converts the service result to JSON with ServiceUtils.convertTOJSON and sets the HTTP status
 * from the status code the result carries. Apart from the logger and that service object, the
 * handlers share no state and can be called in any order.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.nbh.dto.NonBusinessHourQueryParam;
import com.dorrerio.nbh.dto.NonBusinessHourRequest;
import com.dorrerio.nbh.dto.NonBusinessHourResponse;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.alert.TableData;
import com.dorrerio.web.service.impl.nonbusinesshour.NonBusinessHourServiceImpl;
import com.dorrerio.web.service.nonbusinesshour.NonBusinessHourService;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Non Business Hour Controller
 */
@Path("/nonbusinesshour")
public class NonBusinessHourController {
    
    /** The logger. */
    private static final Logger logger = LogManager.getLogger(NonBusinessHourController.class);
    
    /** The non business hour service. */
    private final NonBusinessHourService nonBusinessHourService = new NonBusinessHourServiceImpl();
    
    /**
     * Unlike the other handlers, this one returns TableData, a table-shaped result, rather than
     * NonBusinessHourResponse.
     */
    @GET
    @Path("/load")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response loadNonBusinessHour(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        // The returned TableData supplies both the body and, through getStatus, the HTTP status,
        // so a null result would fail at the return statement.
        TableData tableData = nonBusinessHourService.loadNonBusinessHourTable(request);
        // ok() sets 200, then status() replaces it with the code mapped from the service result,
        // so a failed load still carries its body. This endpoint maps status through
        // com.dorrerio.utils.StatusUtils, unlike the others.
        return Response.ok(ServiceUtils.convertTOJSON(tableData), MediaType.APPLICATION_JSON)
                .status(StatusUtils.convertHTTPStatusCodeFromCode(tableData.getStatus())).build();
    }
    
    @GET
    @Path("/all")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response getAllNonBusinessHour(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        // Only this handler passes a second argument to the service, and it is always null here.
        NonBusinessHourResponse response = nonBusinessHourService.allNonBusinessHour(request, null);
        // This and every endpoint below map status through com.dorrerio.common.utils.StatusUtils,
        // so changing that mapping leaves /load untouched.
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
    /**
     * The add, update, delete, enable and disable handlers below share one shape: read a JSON
     * body, call the service method of the same name, and echo its response.
     */
    @POST
    @Path("/add")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response addNonBusinessHour(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        // Any validation of the request is left to the service; the controller forwards the body
        // unchanged.
        NonBusinessHourResponse response = nonBusinessHourService.addNonBusinessHour(request);
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
    
    @POST
    @Path("/update")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response updateNonBusinessHour(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        // A failure reported by the service still returns its JSON body, with the status swapped
        // by the status() call on the next line.
        NonBusinessHourResponse response = nonBusinessHourService.updateNonBusinessHour(request);
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
    
    @POST
    @Path("/delete")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response deleteNonBusinessHour(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        NonBusinessHourResponse response = nonBusinessHourService.deleteNonBusinessHour(request);
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
    
    @POST
    @Path("/enable")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response enableNonBusinessHour(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        // Enable and disable differ only in the service method called; the request shape and
        // response mapping are identical.
        NonBusinessHourResponse response = nonBusinessHourService.enableNonBusinessHour(request);
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
    
    @POST
    @Path("/disable")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response disableNonBusinessHour(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        NonBusinessHourResponse response = nonBusinessHourService.disableNonBusinessHour(request);
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
    
    /**
     * This handler differs from /all only in calling getNonBusinessHourList without a second
     * argument.
     */
    @GET
    @Path("/list")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response getNonBusinessHourList(NonBusinessHourRequest request) {
        logger.debug("request payload: {}", request);
        NonBusinessHourResponse response = nonBusinessHourService.getNonBusinessHourList(request);
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
    
    /**
     * The window, zone, id, preview flag and counter come from query parameters, while a
     * NonBusinessHourRequest is still read from the body and passed alongside.
     */
    @POST
    @Path("/schedule")
    @Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes("application/json")
    public Response getScheduleNonBusinessHour(@QueryParam("st") Long st, @QueryParam("et") Long et, @QueryParam("zoneId") String zoneId, @QueryParam("id") String id,
            @QueryParam("preview") Boolean preview, @QueryParam("counter") Integer counter, NonBusinessHourRequest requestSchedule) {
        // The query parameters use boxed types, so any that the caller omits arrive as null and
        // are copied as null; no defaults or range checks are applied here.
        NonBusinessHourQueryParam request = new NonBusinessHourQueryParam();
        request.setSt(st);
        request.setEt(et);
        request.setZoneId(zoneId);
        request.setId(id);
        request.setPreview(preview);
        request.setCounter(counter);
        
        // Only the query-parameter object is logged; the body passed as requestSchedule is not.
        logger.debug("request payload: {}", request);
        // The service receives the query parameters and the body as two separate arguments, in
        // that order.
        NonBusinessHourResponse response = nonBusinessHourService.getScheduleNonBusinessHour(request, requestSchedule);
        return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON)
                .status(com.dorrerio.common.utils.StatusUtils.getHttpStatusCode(response.getStatus())).build();
    }
    
}
