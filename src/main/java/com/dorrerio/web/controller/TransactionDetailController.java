/*
 * Exposes REST endpoints under the transaction path for transaction details, comparisons, graph
 * data, error data, downloads and response-status counts. Most POST handlers pass the request body
 * straight to the service held in tdService, trace-log the result, serialize it with
 * ServiceUtils.convertTOJSON, and set the HTTP status from the status carried by the result, so a
 * failed service call can still return a body with a non-200 code. The getTxnDetail and getTxnData
 * handlers instead work through a new TrancsactionDetail per call and map any exception to a bare
 * 500 response, while the status-count and graph endpoints answer 200 whenever the service
 * returns.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.transaction.dto.CompareTableDataDTO;
import com.dorrerio.web.transaction.dto.FileDataDTO;
import com.dorrerio.web.transaction.dto.RequestDataDTO;
import com.dorrerio.web.transaction.dto.ResponseStatusCountDTO;
import com.dorrerio.web.transaction.dto.SessionDataDTO;
import com.dorrerio.web.transaction.dto.TransDetailWinDataDTO;
import com.dorrerio.web.transaction.dto.TransErrorDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDetailReq;
import com.dorrerio.web.transaction.dto.TransactionsDataDTO;
import com.dorrerio.web.transaction.service.TransactionDetailService;
import com.dorrerio.web.transaction.service.impl.TransactionDetailServiceImpl;
import com.dorrerio.web.transaction.utils.TrancsactionDetail;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;

@Path("transaction")
public class TransactionDetailController {

  private static final Logger logger = LogManager.getLogger(TransactionDetailController.class);
  /**
   * Package-private field holding the service used by every service-backed handler; it is created
   * with the controller rather than injected.
   */
  TransactionDetailService tdService = new TransactionDetailServiceImpl();

  @POST
  @Compress
  @Path("/statsaval")
  @Produces(MediaType.APPLICATION_JSON)
  public Response checkTransactionStatsIsAval(TransactionDetailReq tdReq) {
    TransactionsDataDTO transactionDataRes = tdService.checkTransactionStatsIsAval(tdReq);
    logger.trace("transactionDataRes-{}", transactionDataRes);

    // The HTTP status comes from the DTO's own status through StatusUtils, not a fixed 200; the
    // handlers that follow repeat this pattern with their own result types.
    return Response.ok(ServiceUtils.convertTOJSON(transactionDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(transactionDataRes.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/chktwomsrfromsamesession")
  @Produces(MediaType.APPLICATION_JSON)
  public Response checkForTwoMeasurementsFromSameTRSession(TransactionDetailReq tdReq) {
    CompareTableDataDTO compareTableDataRes = tdService.checkForTwoMeasurementsFromSameTRSession(tdReq);
    logger.trace("transactionDataRes-{}", compareTableDataRes);

    return Response.ok(ServiceUtils.convertTOJSON(compareTableDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(compareTableDataRes.getStatus())).build();
  }  

  @POST
  @Compress
  @Path("/data")
  @Produces(MediaType.APPLICATION_JSON)
  public Response generateReport(TransactionDetailReq tdReq) {
    TransactionsDataDTO transactionDataRes = tdService.getTransactionData(tdReq);
    logger.trace("transactionDataRes-{}", transactionDataRes);

    return Response.ok(ServiceUtils.convertTOJSON(transactionDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(transactionDataRes.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/netcloudcomparedata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getNetCloudTransactionCompareData(TransactionDetailReq tdReq) {
    CompareTableDataDTO compareTableDataRes = tdService.getNetCloudTransactionCompareData(tdReq);
    logger.trace("transactionDataRes-{}", compareTableDataRes);

    return Response.ok(ServiceUtils.convertTOJSON(compareTableDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(compareTableDataRes.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/comparemodedata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTransactionDataWhenWebDashboardInCompareMode(TransactionDetailReq tdReq) {
    CompareTableDataDTO compareTableDataRes = tdService.getTransactionDataWhenWebDashboardInCompareMode(tdReq);
    logger.trace("transactionDataRes-{}", compareTableDataRes);

    return Response.ok(ServiceUtils.convertTOJSON(compareTableDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(compareTableDataRes.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/graphoptiondata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTxGraphTimeOptionData(TransactionDetailReq tdReq) {
    TransDetailWinDataDTO winDataRes = tdService.getTxGraphTimeOptionData(tdReq);
    logger.trace("transactionDataRes-{}", winDataRes);

    return Response.ok(ServiceUtils.convertTOJSON(winDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(winDataRes.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/chartdata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getErrorsDataForChartCreation(TransactionDetailReq tdReq) {
    TransErrorDataDTO TransErrorDataRes = tdService.getErrorsDataForChartCreation(tdReq);
    logger.trace("transactionDataRes-{}", TransErrorDataRes);

    return Response.ok(ServiceUtils.convertTOJSON(TransErrorDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(TransErrorDataRes.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/graphdata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getGraphData(TransactionDetailReq tdReq) {
    DataResponseDTO tsdbDataResponse = tdService.getGraphData(tdReq);
    logger.trace("tsdbDataResponse-{}", tsdbDataResponse);

    return Response.ok(ServiceUtils.convertTOJSON(tsdbDataResponse), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(tsdbDataResponse.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/txerrordata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getErrorDataDto(TransactionDetailReq tdReq) {
    TransactionsDataDTO transactionDataRes = tdService.getErrorDataDto(tdReq);
    logger.trace("transactionDataRes-{}", transactionDataRes);

    return Response.ok(ServiceUtils.convertTOJSON(transactionDataRes), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(transactionDataRes.getStatus())).build();
  }
  
  @GET
  @Path("getTxnDetail")
  @Produces(MediaType.APPLICATION_JSON)
  public Response gettxnDetail(@QueryParam("testRun") String testRun) {
    // Initialised before the try and replaced inside it; on any exception the method returns
    // before this list is used.
    ArrayList<SessionDataDTO> arrlist = new ArrayList<>();

    try {
      TrancsactionDetail t = new TrancsactionDetail();

      // Session data keyed by a Long; only the values are sent, so the keys are not part of the
      // JSON array.
      HashMap<Long, SessionDataDTO> map = t.getTransactionData(testRun);

      arrlist = new ArrayList<>(map.values());
    }
    catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception = {}", e);
      // Any exception from the lookup yields an empty 500 response rather than an error body.
      return Response.serverError().build();
    }
    return Response.ok(ServiceUtils.convertTOJSON(arrlist), MediaType.APPLICATION_JSON).status(200).build();
  }

  @POST
  @Path("getTxnData")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTxnData(RequestDataDTO requestDataDTO) {
    // Returned as the response body; pid and log suffix are copied from the request first and may
    // be looked up below.
    FileDataDTO fileDataDTO = new FileDataDTO();
    try {      
      String testRun = requestDataDTO.getTestRun();
      fileDataDTO.setLogFileSfx(requestDataDTO.getLogFileSfx());
      fileDataDTO.setPid(requestDataDTO.getPid());
      TrancsactionDetail t = new TrancsactionDetail();
      // When either the log file suffix or the pid is an empty string, both are resolved from the
      // session instance, page instance and child index before reading the file; a null in either
      // field throws a NullPointerException here, which the catch turns into a 500.
      if (fileDataDTO.getLogFileSfx().equals("") || fileDataDTO.getPid().equals("")) {

        String sessionIntance = requestDataDTO.getSsnInstance();
        String pageIntance = requestDataDTO.getPgInstance();
        String childidx = requestDataDTO.getChildidx();
           
        t.getPidAndLogSfx(fileDataDTO, testRun, sessionIntance, pageIntance, childidx);
      }
      String isFor = requestDataDTO.getIsFor();

      // Runs after the optional lookup so it sees the resolved pid and suffix; fileDataDTO is the
      // same object serialized below, so anything getFileData sets on it reaches the response.
      t.getFileData(fileDataDTO, testRun, isFor);
    }
    catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception = ", e);
      return Response.serverError().build();
    }
    return Response.ok(ServiceUtils.convertTOJSON(fileDataDTO), MediaType.APPLICATION_JSON).status(200).build();
  }
  
  @POST
  @Compress
  @Path("/download")
  @Produces(MediaType.APPLICATION_JSON)
  public Response downloadTransactionData(String downloadParams) {
    // The body is taken as a raw string and handed to the service unparsed; the returned Status is
    // both the body and, via StatusUtils, the source of the HTTP code.
    Status status = tdService.downloadData(downloadParams);
    logger.trace("transactionDataRes-{}", status);

    return Response.ok(ServiceUtils.convertTOJSON(status), MediaType.APPLICATION_JSON)
        .status(StatusUtils.convertHTTPStatusCodeFromCode(status)).build();
  }
  
  @GET
  @Path("/transectionPct")
  @Produces(MediaType.APPLICATION_JSON)
  public Response getTransectionPct(@QueryParam("tr") int testRun){
    String transactionMsg = ServiceUtils.getConfiguredDDRPctInScenario(testRun);
    logger.trace("downloadTransactionDataPct-{}", transactionMsg);
    // The JSON is built by string concatenation with the message placed between quotes as-is, e.g.
    // a message of 10% gives {"msg":"10%"}.
    return Response.ok("{\"msg\":\"" + transactionMsg + "\"}", MediaType.APPLICATION_JSON).status(200).build();
  }
  
  @POST
  @Path("/getResponseStatusCounts")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getResponseStatusCounts(ResponseStatusCountDTO resCountDTO) {
    // Unlike the DTO-based handlers, this result carries no status, so the response is always 200
    // when the call returns; an exception from the service is not caught here.
    JSONArray statusCountData = tdService.getReponseStatusCounts(resCountDTO);
    logger.trace("getResponseStatusCounts-{}", statusCountData);
    return Response.ok(ServiceUtils.convertTOJSON(statusCountData), MediaType.APPLICATION_JSON).status(200).build();
  }
  
  @POST
  @Path("/getGraphDataBasedOnGroupAndGraphId")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getGraphDataBasedOnGroupAndGraphId(ResponseStatusCountDTO resCountDTO) {
    // Same shape as the status-count handler: the same ResponseStatusCountDTO request type, a
    // JSONArray result and a fixed 200.
    JSONArray graphData = tdService.getGraphDataBasedOnGroupAndGraphId(resCountDTO);
    logger.trace("getGraphData-{}", graphData);
    return Response.ok(ServiceUtils.convertTOJSON(graphData), MediaType.APPLICATION_JSON).status(200).build();
  }
}
