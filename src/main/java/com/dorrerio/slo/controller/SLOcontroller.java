/*
 * Exposes SLO operations as POST endpoints under /sloService, each handing its input to one
 * SLOservice held in a field and turning the service's result into a JSON response via
 * ServiceUtils.convertTOJSON. getSLOdetail, summary, delete and deleteall take bodies the
 * framework binds to DTOs, while add and edit take the raw body string and parse it themselves
 * with json-simple. Only add and edit catch errors, mapping them to 400 or 500 with a fixed JSON
 * body. summary is the only endpoint that takes its HTTP status from the status carried in the
 * service's result.
 */
package com.dorrerio.slo.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.slo.dto.SloConfigDTO;
import com.dorrerio.slo.service.SLOservice;
import com.dorrerio.tsdb.dto.SLO.SLOSummaryRequestDTO;
import com.dorrerio.tsdb.dto.SLO.SLOSummaryResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

@Path("/sloService")
public class SLOcontroller
{
  /**
   * Created once with the controller object and shared by every endpoint method of that instance;
   * the controller itself keeps no per-request state.
   */
  private final SLOservice sloService = new SLOservice();

  @POST
  @Path("/getSLOdetail")
 @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response getSLO(SloConfigDTO sloConfigDTO)
  {
    // The SLO found by id is serialized as-is into the response body.
    SloConfigDTO data = sloService.getSLOdetail(sloConfigDTO);
    // The reply is 200 whatever the service returns, since no status is derived from the result
    // here, unlike summary.
    String resJson = ServiceUtils.convertTOJSON(data);
    return Response.ok(resJson, MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/summary")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response summaryCall(SLOSummaryRequestDTO sloSummaryReqDto) {
    // Wall-clock time converted from milliseconds, so the last three digits are always zero; for
    // example 1,700 ms becomes 1,700,000 µs.
    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    
    SLOSummaryResponseDTO resJson = sloService.getSLOSummary(sloSummaryReqDto);
    // The result's own status code is mapped to the HTTP status applied at the end, replacing the
    // 200 that Response.ok sets.
    int status = StatusUtils.convertHTTPStatusCodeFromCode(resJson.getStatus());
    
    // Runs before serialization, so whatever this call records on resJson is part of the JSON
    // body.
    CommonUtility.setTomcatResponseTime(startTime, resJson);
    
    return Response.ok(ServiceUtils.convertTOJSON(resJson), MediaType.APPLICATION_JSON).status(status).build();
  }

  @POST
  @Path("/add")
  @Compress
  @Consumes({MediaType.APPLICATION_JSON})
  @Produces({MediaType.APPLICATION_JSON})
  public Response add(String jsonStr) {
    try {
      // Parse the JSON string into a JSONObject using simple.json
      JSONParser parser = new JSONParser();
      // The cast assumes an object at the top level; a body such as a JSON array parses fine but
      // fails the cast, and the ClassCastException lands in the generic handler below as a 500.
      JSONObject jsonObject = (JSONObject) parser.parse(jsonStr);

      // Call the add method in sloService and pass the parsed JSONObject
      return Response.ok(ServiceUtils.convertTOJSON(sloService.add(jsonObject)), MediaType.APPLICATION_JSON).build();

    } catch (ParseException e) {
      e.printStackTrace();  // Log the exception
      // Malformed JSON is treated as the client's error, so it maps to 400 with a fixed error
      // body.
      return Response.status(Response.Status.BAD_REQUEST)
              .entity("{\"error\":\"Invalid JSON format.\"}")
              .type(MediaType.APPLICATION_JSON)
              .build();
    } catch (Exception e) {
      // Catches anything else, including the cast above and failures inside sloService.add; it
      // must stay after the ParseException catch, because a superclass catch placed first makes
      // the later subclass catch unreachable and the code would not compile.
      e.printStackTrace();  // Log other exceptions
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
              .entity("{\"error\":\"Internal Server Error.\"}")
              .type(MediaType.APPLICATION_JSON)
              .build();
    }
  }

  @POST
  @Path("/edit")
  @Compress
  @Consumes({MediaType.APPLICATION_JSON})
  @Produces({MediaType.APPLICATION_JSON})
  public Response edit(String jsonStr) {
    try {
      // Parse the JSON string into a JSONObject using simple.json
      JSONParser parser = new JSONParser();
      // Same parse and cast as add, so a non-object top-level value also ends in the 500 branch.
      JSONObject jsonObject = (JSONObject) parser.parse(jsonStr);

      // Call the edit method in sloService and pass the parsed JSONObject
      return Response.ok(ServiceUtils.convertTOJSON(sloService.edit(jsonObject)), MediaType.APPLICATION_JSON).build();

    } catch (ParseException e) {
      e.printStackTrace();  // Log the exception
      return Response.status(Response.Status.BAD_REQUEST)
              .entity("{\"error\":\"Invalid JSON format.\"}")
              .type(MediaType.APPLICATION_JSON)
              .build();
    } catch (Exception e) {
      e.printStackTrace();  // Log other exceptions
      return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
              .entity("{\"error\":\"Internal Server Error.\"}")
              .type(MediaType.APPLICATION_JSON)
              .build();
    }
  }

  @POST
  @Path("/delete")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response delete(SloConfigDTO sloConfigDTO) {
    // No try block here, so exceptions thrown by sloService.delete leave this method and are
    // handled by the framework.
    return Response.ok(ServiceUtils.convertTOJSON(sloService.delete(sloConfigDTO)),MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/deleteall")
  @Compress
  @Produces({MediaType.APPLICATION_JSON})
  public Response deleteAll(List<SloConfigDTO> list) {
    // The whole list goes to the service in one call; as with delete, nothing here catches
    // exceptions.
    return Response.ok(ServiceUtils.convertTOJSON(sloService.deleteAll(list)),MediaType.APPLICATION_JSON).build();
  }

}
