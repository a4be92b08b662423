/*
 * Exposes POST endpoints under /externalCall that pass each request body to one
 * ExternalCallService and turn its result into the HTTP reply. The checkGraphData variants
 * serialize with ServiceUtils and take the HTTP status from the result's own status field. The
 * fetch endpoint maps status through the service and answers 500 on failure. fetchData and
 * transInfo return DTOs directly and absorb exceptions, and the group lookup returns the service
 * string.
 */
package com.dorrerio.external.controller;

import com.dorrerio.gui.server.external.dto.CheckGraphDataRequestDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRespV3;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.GroupInfoDTO;
import com.dorrerio.gui.server.external.services.ExternalCallService;
import com.dorrerio.gui.server.external.services.impl.ExternalCallServiceImpl;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

@Path("/externalCall")
public class ExternalCallController {
  /**
   * Created along with the controller instance, so each resource instance uses its own
   * ExternalCallServiceImpl.
   */
  private final ExternalCallService callService = new ExternalCallServiceImpl();
  /**
   * Injected by JAX-RS for the request; read only to pull the SID query parameter.
   */
  @Context
  private UriInfo context;
  
  @POST
  @Path("/checkGraphData")
  @Produces(MediaType.APPLICATION_JSON)
  public Response checkGraphData(CheckGraphDataRequestDTO restReqDTO) {
    // getFirst returns the first SID value in the query string, or null when it is absent, and
    // this overwrites any SID sent in the body.
    restReqDTO.setSID(context.getQueryParameters().getFirst("SID"));
    CheckGraphDataResponseDTO resDTO = callService.getCheckGraphData(restReqDTO);
    // The status is not left at 200: Response.ok sets it, then status replaces it with the code
    // StatusUtils derives from the DTO's status.
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }

  @POST
  @Path("/checkGraphDatav2")
  @Produces(MediaType.APPLICATION_JSON)
  public Response checkGraphDatav2(DataContextRequestDTO restReqDTO) {
    // Unlike the other two checkGraphData endpoints, this one copies no SID from the query string.
    CheckGraphDataResponseDTO resCloudSource = callService.getCheckGraphDatav2(restReqDTO);
    System.out.println("API RESPONSE resCloudSource: " + resCloudSource);
    return Response.ok(ServiceUtils.convertTOJSON(resCloudSource), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resCloudSource.getStatus())).build();
  }

  @POST
  @Path("/checkGraphDatav3")
  @Produces(MediaType.APPLICATION_JSON)
  public Response checkGraphDatav3(CheckGraphDataRequestDTO restReqDTO) {
    restReqDTO.setSID(context.getQueryParameters().getFirst("SID"));
    CheckGraphDataRespV3 resDTO = callService.getCheckGraphDatav3(restReqDTO);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @POST
  @Path("/fetchData")
  @Produces(MediaType.APPLICATION_JSON)
  public GraphQueryResponseDTO fetchGraphData(QueryInputDTO queryParam){
    try {
      GraphQueryResponseDTO fetchOutput = new GraphQueryResponseDTO();
      // The freshly built DTO is discarded; whatever the service returns is what gets sent.
      fetchOutput = callService.getFetchDataResponse(queryParam);
      return fetchOutput;
    } catch (Exception e) {
      // Any exception becomes an ordinary body with errMsg set, so the caller gets a normal reply
      // rather than an error status.
      GraphQueryResponseDTO response = new GraphQueryResponseDTO();
      response.setErrMsg("Error while fetching graph data based on input query. Error = "+e.getMessage());
      return response;
    }
  }
  
  @POST
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  @Path("/fetch")
  public Response fetchNDMetricsData(FetchQueryInputDTO fetchQueryInputDTO){
    try {
      // -1 means no test run was given. A non-numeric value makes parseInt throw, which lands in
      // the catch and gives 500, while "1234" passes 1234 to the service.
      int testRun = -1;
      if(fetchQueryInputDTO.getTestRun() != null)
        testRun = Integer.parseInt(fetchQueryInputDTO.getTestRun());
      
      DevFetchQueryOutputDTO devFetchQueryoutputDTO = callService.getNDMetricsData(fetchQueryInputDTO, testRun);
      // The HTTP status comes from the service's mapping of the output DTO's own status.
      int status = callService.getStatusCode(devFetchQueryoutputDTO.getStatus());
      return Response.ok(devFetchQueryoutputDTO , MediaType.APPLICATION_JSON).status(status).build();
      
    } catch (Exception e) {
      DevFetchQueryOutputDTO fetchData = new DevFetchQueryOutputDTO();
      fetchData.setErrorMsg("Error while fetching ND Metrics. Error = " + e.getMessage());
      return Response.ok(fetchData , MediaType.APPLICATION_JSON).status(500).build();
    }
  }
  
  @POST
  @Path("/transInfo")
  @Produces(MediaType.APPLICATION_JSON)
  public TransInfoJSONDataDTO getTransInfoData(TransInfoQueryParam queryParam){
    try {
      TransInfoJSONDataDTO fetchOutput = new TransInfoJSONDataDTO();
      fetchOutput = callService.getTransInfoResponse(queryParam);
      return fetchOutput;
    } catch (Exception e) {
      // On failure an empty DTO is returned, with no message saying what went wrong.
      return new TransInfoJSONDataDTO();
    }
  }

  @POST
  @Path("/getGroupIdGraphIdFromName")
  @Produces(MediaType.APPLICATION_JSON)
  public String getGroupIdAndGraphId(GroupInfoDTO queryParam){
    String response = "";
    // The service's string is written out as the body unchanged.
    response = callService.getMetricInfo(queryParam);
    return response;
  }
}
