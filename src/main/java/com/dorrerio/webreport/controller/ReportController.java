/*
 * Exposes report, chart, template-favourite, CI/CD and code-coverage operations as JAX-RS
 * endpoints under /report, each handing its input straight to a service and wrapping the result in
 * a Response. Most POST endpoints take a request DTO and call reportService, testSuiteService or a
 * fresh CavTSDBBridge. They serialise the returned DTO with ServiceUtils.convertTOJSON and replace
 * the default 200 with the HTTP status that StatusUtils derives from the DTO's own status code.
 * The /application and /coverageReport endpoints instead pass the service result as the entity
 * unchanged and answer 200 whenever the service returns.
 */
package com.dorrerio.webreport.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.webreport.dto.SaveCoverageDataDTO;
import com.dorrerio.webreport.dto.request.CoverageReportRequest;
import com.dorrerio.webreport.dto.request.HtmlReportRequestDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.ReportRequestDTO;
import com.dorrerio.webreport.dto.response.CommonReportDataDTO;
import com.dorrerio.webreport.dto.response.HtmlReportResponseDTO;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.dorrerio.webreport.dto.response.ReportResponseDTO;
import com.dorrerio.webreport.service.HTMLReportService;
import com.dorrerio.webreport.service.ReportService;
import com.dorrerio.webreport.service.impl.ReportServiceImpl;
import com.dorrerio.webreport.service.impl.TestSuiteServiceImpl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/report")
public class ReportController {
  
  /**
   * Both services are constructed along with the controller, not injected; reportService backs
   * every endpoint except /data and /generateCICDReport.
   */
  ReportService reportService = new ReportServiceImpl();
  /**
   * Declared as the HTMLReportService interface but built as TestSuiteServiceImpl; only
   * /generateCICDReport uses it.
   */
  HTMLReportService testSuiteService = new TestSuiteServiceImpl();

  @POST
  @Compress
  @Path("/generateReport")
  public Response generateReport(ReportGenerationRequestDTO rptGenInput) {
    
    // generateReport and generateChart take the same request type and response type and differ
    // only in which service method they call.
    ReportGenerationResponseDTO resDTO = reportService.generateReport(rptGenInput);

    // ok(...) first sets 200, then status(...) overrides it with the code mapped from the DTO's
    // status, so a failure reported by the service still carries its JSON body but with the mapped
    // HTTP status; the other DTO endpoints follow this pattern.
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/generateChart")
  public Response generateChart(ReportGenerationRequestDTO rptGenInput) {
    
    ReportGenerationResponseDTO resDTO = reportService.generateChart(rptGenInput);

    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  
  
  @POST
  @Compress
  @Path("/getAvailableReports")
  public Response getAvailableReports(ReportRequestDTO rptGenInput) {
    
    // getAvailableReports, getCompareEditModeInfo and deleteReport all accept ReportRequestDTO and
    // answer with ReportResponseDTO.
    ReportResponseDTO resDTO = reportService.getAvailableReports(rptGenInput);

    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/getCompareEditModeInfo")
  public Response getCompareEditModeInfo(ReportRequestDTO rptGenInput) {
    
    ReportResponseDTO resDTO = reportService.getCompareEditModeInfo(rptGenInput);

    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/deleteReport")
  public Response deleteReport(ReportRequestDTO rptGenInput) {
    ReportResponseDTO resDTO = reportService.deleteReport(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @POST
  @Path("/data")
  public Response data(DataContextRequestDTO tsdbCtx) {
    // Unlike the other endpoints, the data query goes to a CavTSDBBridge created for this call
    // alone, and the request context is passed through unchanged.
    CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
    DataResponseDTO responseObj = cavTSDBBridge.getDataDTO(tsdbCtx);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }
  
  @POST
  @Path("/getTemplateFavList")
  public Response getTemplateFavList(ReportRequestDTO rptGenInput) {
    // This takes the lighter ReportRequestDTO, while the neighbouring endpoints take
    // ReportGenerationRequestDTO.
    ReportResponseDTO responseObj = reportService.getTemplateFavList(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }
  
  @POST
  @Path("/getParsedMetricSource")
  public Response getParsedMetricSource(ReportGenerationRequestDTO rptGenInput) {
    ReportResponseDTO responseObj = reportService.getParsedMetricSource(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }
  
  @POST
  @Path("/getChartAndReportData")
  public Response getChartAndReportData(ReportGenerationRequestDTO rptGenInput) {
    ReportResponseDTO responseObj = reportService.getChartAndReportData(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }

  @POST
  @Path("/createChartAndReport")
  public Response createChartAndReport(ReportGenerationRequestDTO rptGenInput) {
    // Although it takes the same request type as getChartAndReportData, this endpoint answers with
    // a ReportGenerationResponseDTO rather than a ReportResponseDTO.
    ReportGenerationResponseDTO responseObj = reportService.createChartAndReport(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }
  
  @POST
  @Consumes({MediaType.APPLICATION_JSON})
  @Path("/generateCICDReport")
  public Response generateCICDReport(HtmlReportRequestDTO requestDTO) {
    // Routes to testSuiteService instead of reportService, and the @Consumes declaration restricts
    // the body to JSON.
    HtmlReportResponseDTO responseObj = testSuiteService.generateCICDReport(requestDTO);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }
  
  @POST
  @Path("/getReportDataForTabs")
  public Response getReportDataPages(ReportGenerationRequestDTO rptGenInput) {
    // Clients call this as /getReportDataForTabs; the Java method name and the service method
    // getReportPagesData both differ from the path, so trace requests by the path.
    CommonReportDataDTO responseObj = reportService.getReportPagesData(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }
  
  @POST
  @Path("/setReportNoteData")
  public Response setNoteData(ReportGenerationRequestDTO rptGenInput) {
    ReportResponseDTO responseObj = reportService.setNoteData(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(responseObj.getStatus())).build();
  }
  
  @POST
  @Compress
  @Path("/generateReportFromDash")
  public Response generateReportFromDashBoard(ReportGenerationRequestDTO rptGenInput) throws IOException {
    ReportGenerationResponseDTO resDTO = reportService.generateReportFromDashBoard(rptGenInput);
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }

  @POST
  @Compress
  @Path("/downloadPdfReport")
  public Response downloadPdfReport(ReportGenerationRequestDTO rptGenInput) throws IOException {
    ReportGenerationResponseDTO resDTO = null;
    // The format string picks the service call case-insensitively, so "PDF" or "pdf" goes to
    // downloadPdfReport and "Word" goes to downloadWordReport; any other value leaves resDTO null.
    if(rptGenInput.getBasic().getDownloadreportFormate().equalsIgnoreCase("pdf")) {
      resDTO = reportService.downloadPdfReport(rptGenInput);
    }
    else if(rptGenInput.getBasic().getDownloadreportFormate().equalsIgnoreCase("word")) {
      resDTO = reportService.downloadWordReport(rptGenInput);
    }
    // A null resDTO, whether from an unsupported format such as "xlsx" or from a service returning
    // null, becomes a bare 400 with no body, before getStatus() would be called on it.
    if (resDTO == null) {
      return Response.status(Response.Status.BAD_REQUEST).build();
    }
    return Response.ok(ServiceUtils.convertTOJSON(resDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(resDTO.getStatus())).build();
  }
  
  @GET
  @Path("/application/list")
  @Produces({MediaType.APPLICATION_JSON})
  public Response getApplicationList() {
    // The GET endpoints here return the service's object as the entity and leave its JSON
    // conversion to the runtime's message body writer, so the status is 200 regardless of the
    // content.
    return Response.ok(reportService.getApplicationList(), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/application/newlist")
  @Produces({MediaType.APPLICATION_JSON})
  public Response getNewApplicationList() {
    return Response.ok(reportService.getNewApplicationList(), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/coverageReport/history")
  @Produces({MediaType.APPLICATION_JSON})
  public Response getCoverageReportHistory() {
    return Response.ok(reportService.getCoverageReportHistory(), MediaType.APPLICATION_JSON).build();

  }

  @POST
  @Path("/coverageReport/start")
  @Produces({MediaType.APPLICATION_JSON})
  public Response startCoverageReportRunner(CoverageReportRequest.StartStopCoverageReport request) {
    // The body binds to the nested CoverageReportRequest.StartStopCoverageReport type, and only
    // its report value reaches the service; start and stop share this request shape.
    return Response.ok(reportService.startCoverageReportRunner(request.getReport()), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/stop")
  @Produces({MediaType.APPLICATION_JSON})
  public Response stopCoverageReportRunner(CoverageReportRequest.StartStopCoverageReport request) {
    return Response.ok(reportService.stopCoverageReportRunner(request.getReport()), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/delete")
  @Produces({MediaType.APPLICATION_JSON})
  @Consumes({MediaType.APPLICATION_JSON})
  public Response deleteCoverageReportRunner(Map<String, List<String>> request) {
    // The JSON body is read as a map of string lists, so {"report":["id1","id2"]} yields [id1,
    // id2]; other keys are ignored, and a body without "report" passes null to the service.
    List<String> reportIds = request.get("report");
    return Response.ok(reportService.deleteCoverageReportRunner(reportIds), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/saveNewConfig")
  @Produces({MediaType.APPLICATION_JSON})
  public Response saveCoverageData(SaveCoverageDataDTO newConfigData) {
    // saveNewConfig, fetchSaveData, updateCoverageData, deleteCoverageData, codecovAnalyzer,
    // updateCoverageNotes and getLogsByUuid all take the same SaveCoverageDataDTO and differ only
    // in which service method receives it.
    return Response.ok(reportService.saveCoverageData(newConfigData), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/coverageReport/fetchSaveData")
  @Produces({MediaType.APPLICATION_JSON})
  public Response getCoverageDataByApplicationName(SaveCoverageDataDTO request) {
    return Response.ok(reportService.getCoverageDataByApplicationName(request), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/updateCoverageData")
  @Produces({MediaType.APPLICATION_JSON})
  public Response updateCoverageData(SaveCoverageDataDTO newConfigData) {
    return Response.ok(reportService.updateCoverageData(newConfigData), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/deleteCoverageData")
  @Produces({MediaType.APPLICATION_JSON})
  public Response deleteCoverageData(SaveCoverageDataDTO newConfigData) {
    return Response.ok(reportService.deleteCoverageData(newConfigData), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/codecovAnalyzer")
  @Produces({MediaType.APPLICATION_JSON})
  public Response codecovAnalyzer(SaveCoverageDataDTO newConfigData) {
    return Response.ok(reportService.codecovAnalyzer(newConfigData), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/coverageReport/codeCovStart")
  @Produces({MediaType.APPLICATION_JSON})
  public Response startCoverageByAppName(@QueryParam("appName") String appName) {
    // appName comes from the query string, so ?appName=shop passes "shop"; an absent parameter
    // arrives as null.
    return Response.ok(reportService.startCoverageByApplicationName(appName), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/coverageReport/codeCovStop")
  @Produces({MediaType.APPLICATION_JSON})
  public Response stopCoverageByUuid(@QueryParam("uuid") String uuid, @QueryParam("appName") String appName) {
    // Stopping needs both the run's uuid and the application name; both are read from the query
    // string and arrive as null when absent.
    return Response.ok(reportService.stopCoverageByUuid(uuid, appName), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/updateCoverageNotes")
  @Produces({MediaType.APPLICATION_JSON})
  public Response updateCoverageNotes(SaveCoverageDataDTO newConfigData) {
    return Response.ok(reportService.updateCoverageNotes(newConfigData), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/coverageReport/getLogsByUuid")
  @Produces({MediaType.APPLICATION_JSON})
  public Response getLogsByUuid(SaveCoverageDataDTO newConfigData) {
    
    return Response.ok(reportService.getLogsByUuid(newConfigData), MediaType.APPLICATION_JSON).build();
  }
}
