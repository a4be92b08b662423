/*
 * Exposes the drill-down reporting endpoints under /ddr as a JAX-RS resource: each handler passes
 * its request body, query or path parameters, and where needed the injected servlet request or URI
 * info, to one call on the shared DDRService, then wraps what comes back in a Response. One group
 * of POST handlers serializes the service result with ServiceUtils.convertTOJSON, and many of them
 * first write an audit entry through CavAuditLogger. The remaining handlers pass the service
 * result to Response.ok unchanged. Only /flowpathreport inspects the result, turning a string
 * containing ERROR into a 500. No handler catches exceptions, so a failure in the service or in
 * serialization reaches the JAX-RS runtime as is.
 */
package com.dorrerio.ddr.controller;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.ddr.dto.ActualTrackPointsDTO;
import com.dorrerio.ddr.dto.AgentInfoDTO;
import com.dorrerio.ddr.dto.AggExceptionReqDTO;
import com.dorrerio.ddr.dto.BTCallOutInfo;
import com.dorrerio.ddr.dto.BackendIDDTO;
import com.dorrerio.ddr.dto.BackendNameForHotSpotDTO;
import com.dorrerio.ddr.dto.BtCallOutReqDTO;
import com.dorrerio.ddr.dto.CancelQueryDTO;
import com.dorrerio.ddr.dto.CompareFlowPathDTO;
import com.dorrerio.ddr.dto.DBParamDTO;
import com.dorrerio.ddr.dto.DDRFilter;
import com.dorrerio.ddr.dto.DbQueriesReqDTO;
import com.dorrerio.ddr.dto.DeleteCacheDTO;
import com.dorrerio.ddr.dto.DrillDownMenuReq;
import com.dorrerio.ddr.dto.ExcepReportReqDTO;
import com.dorrerio.ddr.dto.ExcepStackDataReqDto;
import com.dorrerio.ddr.dto.ExcepVarArgsReqDto;
import com.dorrerio.ddr.dto.ExceptionReportDTO;
import com.dorrerio.ddr.dto.FPAnalyzerDTO;
import com.dorrerio.ddr.dto.FPCallOutDTO;
import com.dorrerio.ddr.dto.FlowPathAnalyzerDTO;
import com.dorrerio.ddr.dto.FlowPathReportDTO;
import com.dorrerio.ddr.dto.FlowPathTypeDto;
import com.dorrerio.ddr.dto.FlowpathReqDTO;
import com.dorrerio.ddr.dto.FlowpathqueryExDTO;
import com.dorrerio.ddr.dto.FpReportForFPAnalyzerReqDTO;
import com.dorrerio.ddr.dto.FpToDBReqDTO;
import com.dorrerio.ddr.dto.FptoDBRepDTO;
import com.dorrerio.ddr.dto.GetVariableArgumentsDTO;
import com.dorrerio.ddr.dto.GraphKeyDTO;
import com.dorrerio.ddr.dto.GroupExceptionDTO;
import com.dorrerio.ddr.dto.GroupFrameDataDTO;
import com.dorrerio.ddr.dto.HotspotDTO;
import com.dorrerio.ddr.dto.HotspotReqDTO;
import com.dorrerio.ddr.dto.HttpReqDTO;
import com.dorrerio.ddr.dto.HttpReqResDTO;
import com.dorrerio.ddr.dto.MergeThreadHotSpotDataDTO;
import com.dorrerio.ddr.dto.MetaDataReqDto;
import com.dorrerio.ddr.dto.MethodCallingReqDTO;
import com.dorrerio.ddr.dto.MethodTimingDTO;
import com.dorrerio.ddr.dto.MethodTimingReqDTO;
import com.dorrerio.ddr.dto.NoGroupingDataDTO;
import com.dorrerio.ddr.dto.ReadMethodBodyDTO;
import com.dorrerio.ddr.dto.ReadSourceCodeDTO;
import com.dorrerio.ddr.dto.ResouceMetaDataDTO;
import com.dorrerio.ddr.dto.ResponseMsgDTO;
import com.dorrerio.ddr.dto.SampleReqDTO;
import com.dorrerio.ddr.dto.ServerInstanceDTO;
import com.dorrerio.ddr.dto.ServiceMethodTimingReportDTO;
import com.dorrerio.ddr.dto.SessionInfoDTO;
import com.dorrerio.ddr.dto.StackTraceDataDTO;
import com.dorrerio.ddr.dto.TestInfoMultiDCDTO;
import com.dorrerio.ddr.dto.TestRunStatusDTO;
import com.dorrerio.ddr.dto.TierServerAppDto;
import com.dorrerio.ddr.dto.TransactionFlowMapReqDTO;
import com.dorrerio.ddr.dto.TransactionFlowQueryMetaDataDTO;
import com.dorrerio.ddr.dto.TrxFlowMapDTO;
import com.dorrerio.ddr.dto.TrxFlowMapRootFpCheckDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.service.impl.DDRServiceImpl;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.utils.ServiceUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.rptUtilsBean;

@Path("/ddr")
public class DDRController {
  
  /**
   * Created once per controller instance and shared by every handler below. Under the default
   * per-request lifecycle of JAX-RS root resources, each HTTP request therefore gets its own
   * DDRServiceImpl, and instance fields of the service do not carry over from one request to the
   * next.
   */
  private final DDRService ddrService = new DDRServiceImpl();  
  
  /**
   * Injected by the runtime for the current call and forwarded to the service methods that take a
   * servlet request; no handler reads it directly.
   */
  @Context
  HttpServletRequest requestContext;
  @Context 
  HttpServletResponse responseContext;
  /**
   * Holds the request URI and all of its query parameters. The GET report handlers extract only
   * cacheId themselves, so any other query parameter reaches the service only through this object.
   */
  @Context
  UriInfo info;
  
  @POST
  @Path("/flowpath")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadFlowpath(FlowpathReqDTO loadFlowpathReqDto) {
    // The audit entry is written before the report is built, so it records a successful load even
    // when the service call on the next line then throws. If getCctx() yields null, this line
    // throws a NullPointerException before any data is fetched.
    CavAuditLogger.log(3, loadFlowpathReqDto.getCctx().getU(), loadFlowpathReqDto.getCctx().getPk(), 
    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Flowpath Report"), ActivityName.DDR_REPORTS.getActivityName(),
    		"Flowpath Report is loaded successfully");
    // ServiceUtils.convertTOJSON turns the service result object into the JSON body. The explicit
    // APPLICATION_JSON type agrees with the @Produces above.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getFlowpath(loadFlowpathReqDto)), MediaType.APPLICATION_JSON).build();
  }
  
  
  @POST
  @Path("/methodTiming")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadMethodTiming(MethodTimingReqDTO loadMethodTimingReqDto) {
    // Uses the same getU and getPk values and the same activity as the flowpath audit entry; only
    // the module name and message identify this report.
    CavAuditLogger.log(3, loadMethodTimingReqDto.getCctx().getU(), loadMethodTimingReqDto.getCctx().getPk(), 
    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Method Timing  Report"), ActivityName.DDR_REPORTS.getActivityName(),
    		"Method Timing Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getMethodTimingData(loadMethodTimingReqDto)), MediaType.APPLICATION_JSON).build();
  }
  
  
  /**
   * Distinct from /dbRequestEx further down, which takes a FptoDBRepDTO and returns its service
   * result without JSON conversion; this path converts the result of getFpToDBData.
   */
  @POST
  @Path("/dbRequestExx")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadFpToDB(FpToDBReqDTO loadFpToDBReqDto) {
	  // The audit entry comes before the data call, as on the other audited reports, so the
	  // request body needs a context object for the user and key to be read.
	  CavAuditLogger.log(3, loadFpToDBReqDto.getCctx().getU(), loadFpToDBReqDto.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "DB Queries Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"DB Queries Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getFpToDBData(loadFpToDBReqDto)), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/flowpathqueryExs")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)

  public Response loadDBQuery(DbQueriesReqDTO loadDbQueriesReqDto) {
    // No audit entry is written here, unlike the DB Queries report at /dbRequestExx.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getDBQueriesData(loadDbQueriesReqDto)),
        MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/httpReport")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadHttpReq(HttpReqDTO loadHttpReqDTO) {
	  // Audited as the HTTP Report before the request and response data are loaded.
	  CavAuditLogger.log(3, loadHttpReqDTO.getCctx().getU(), loadHttpReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "HTTP Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"HTTP Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getHttpReqRespData(loadHttpReqDTO)), MediaType.APPLICATION_JSON).build();
  }
  
  //for exception gui detail report
  @POST
  @Path("/exceptionReports")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadExceptionReport(ExcepReportReqDTO loadExcepReportReqDTO) {
    // Differs from /exceptionReport (no trailing s), which takes an ExceptionReportDTO plus the
    // servlet request and returns the service result unconverted.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getExcepReportData(loadExcepReportReqDTO)),
        MediaType.APPLICATION_JSON).build();
  }
  
  //for exception gui aggregate report
  @POST
  @Path("/aggExceptionData")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadAggExceptionReport(AggExceptionReqDTO loadAggExceptionReqDTO) {
	  // The aggregate view is audited as the Exception Report, while the detail view at
	  // /exceptionReports writes no entry.
	  CavAuditLogger.log(3, loadAggExceptionReqDTO.getCctx().getU(), loadAggExceptionReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Exception Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Exception Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getAggExcepReportData(loadAggExceptionReqDTO)),
        MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/hotspotdata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadHotspot(HotspotReqDTO loadHotspotReqDTO) {
	  CavAuditLogger.log(3, loadHotspotReqDTO.getCctx().getU(), loadHotspotReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Hotspot Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Hotspot Report is loaded successfully");
    // Only this hotspot handler writes an audit entry; /hotspotbackenddata, /stacktracedata and
    // /mergestacktracedata take the same request type and skip it.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getHotspotData(loadHotspotReqDTO)), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/stacktracedata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadStackTrace(HotspotReqDTO loadHotspotReqDTO) {
    // Takes the same HotspotReqDTO as /hotspotdata but asks the service for stack trace data
    // instead of hotspots.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getStackTraceData(loadHotspotReqDTO)), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/aggbtcallout")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadAggBtCallout(BtCallOutReqDTO loadAggBtReqDTO) {
	  // Both the aggregate and the individual callout handlers log under the IP Summary Report
	  // name and message, so audit entries alone cannot tell the two requests apart.
	  CavAuditLogger.log(3, loadAggBtReqDTO.getCctx().getU(), loadAggBtReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "IP Summary Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"IP Summary Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getAggBTCallOuts(loadAggBtReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/indbtcallout")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadIndBtCallout(BtCallOutReqDTO loadAggBtReqDTO) {
	  // Same request type and audit text as /aggbtcallout; only the service method,
	  // getIndBTCallOuts, differs.
	  CavAuditLogger.log(3, loadAggBtReqDTO.getCctx().getU(), loadAggBtReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "IP Summary Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"IP Summary Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getIndBTCallOuts(loadAggBtReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }
 
  @POST
  @Path("/iphealth")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadIpHealth(EDReqDTO loadEDReqDTO) {
	  // Takes its request type from the commons execDashboard package rather than the ddr DTOs,
	  // and is audited as the Transaction Trend Report.
	  CavAuditLogger.log(3, loadEDReqDTO.getCctx().getU(), loadEDReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Transaction Trend Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Transaction Trend Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getIpHealthData(loadEDReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }
  
  @POST()
  @Path("/ddrmenu")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadDrillDownMenu(DrillDownMenuReq loadDrillDownMenuReqDTO){
	  // Builds the drill-down menu response with no audit entry.
	  return Response.ok(ServiceUtils.convertTOJSON(ddrService.getDrillDownMenu(loadDrillDownMenuReqDTO))
	                  , MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/mct")
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadMethodCallDetails(MethodCallingReqDTO loadMethodCallingReqDTO) {
	  // Audit entry for the method call details report; /mctchildflowpath writes an identical
	  // entry.
	  CavAuditLogger.log(3, loadMethodCallingReqDTO.getCctx().getU(), loadMethodCallingReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Method Call Details Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Method Call Details Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getMethodCallDetails(loadMethodCallingReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/trxnflowmap")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadTransactionFlowMap(TransactionFlowMapReqDTO loadTransactionFlowMapReqDTO) {
	  CavAuditLogger.log(3, loadTransactionFlowMapReqDTO.getCctx().getU(), loadTransactionFlowMapReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Transaction Flowmap Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Transaction Flowmap Report is loaded successfully");
    // The flow map load is audited, while the companion query, aggregate and metadata-query
    // endpoints are not.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getTransactionFlowMapData(loadTransactionFlowMapReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/trxnflowquerydata")
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadTransactionFlowQueryData(TransactionFlowMapReqDTO loadTransactionFlowMapReqDTO) {
    // Same request type as /trxnflowmap, but calls getTransactionFlowQuery and logs nothing.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getTransactionFlowQuery(loadTransactionFlowMapReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }
    
  @POST
  @Path("/readmethodbody")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadExceptionStackData(ExcepStackDataReqDto ExcepStackDataReqDto) {
    // This lowercase path serves exception stack data, whereas /readMethodBody further down
    // returns a method body through ReadMethodBodyDTO.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getExceptionStackData(ExcepStackDataReqDto))
        , MediaType.APPLICATION_JSON).build();
  }
  
 

  @POST
  @Path("/TrxFlowmapDataToDraw")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadAggregateTransactionFlowMap(TransactionFlowMapReqDTO loadAggregateTransactionFMReqDTO) {
    // One of the few JSON-converted handlers that also hands the servlet request to the service.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getAggregateTransactionFlowMap(loadAggregateTransactionFMReqDTO,requestContext))
        , MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/servicemethodtiming")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadServiceMethodTiming(MethodTimingReqDTO loadMethodTimingReqDto) {
    // Distinct from /serviceMethodTiming, which takes a ServiceMethodTimingReportDTO and returns
    // the service result unconverted.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getServicetMethodTimingData(loadMethodTimingReqDto,requestContext))
        , MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/hotspotbackenddata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadHotspotBackendName(HotspotReqDTO loadHotspotBNReqDTO) {
    // Reuses HotspotReqDTO to look up backend names, with no audit entry.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getHotspotBackendName(loadHotspotBNReqDTO)), 
        MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/fpanalyzerdata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadFPAnalyser(FPAnalyzerDTO fpAnalyzerDTO) {
	  // Audit entry for the Flowpath Analyzer report, written before the analysis runs.
	  CavAuditLogger.log(3, fpAnalyzerDTO.getCctx().getU(), fpAnalyzerDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Flowpath Analyzer Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Flowpath Analyzer Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getFPAnalyserData(fpAnalyzerDTO)), 
        MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/multidcdata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadMultiDC(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
    // Multi-DC data is requested with the flow map request type and converted to JSON.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getMultiDCData(trxnFlowMapReqDTO)), 
        MediaType.APPLICATION_JSON).build();
  }
  
  
  @POST
  @Path("/compareflowpath")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadCompareFlowpath(FlowpathReqDTO loadFlowpathReqDto) {
	  // Logged with the same module name and message as /flowpath, so audit entries do not
	  // distinguish a comparison from a plain flowpath load.
	  CavAuditLogger.log(3, loadFlowpathReqDto.getCctx().getU(), loadFlowpathReqDto.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Flowpath Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Flowpath Report is loaded successfully");
    // The same FlowpathReqDTO as /flowpath is handed to getCompareFlowpath instead.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getCompareFlowpath(loadFlowpathReqDto)), MediaType.APPLICATION_JSON).build();
  }
  
  
  @POST
  @Path("/mergestacktracedata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadMergeStackTrace(HotspotReqDTO loadHotspotReqDTO) {
    // Merged stack traces come from the same HotspotReqDTO as the single-trace endpoint.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getMergeStackTraceData(loadHotspotReqDTO)), MediaType.APPLICATION_JSON).build();
  }
  
  
  @POST
  @Path("/metadata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadMetaData(MetaDataReqDto metaDataReqDto) {
    // Metadata lookup with no audit entry.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getMetaData(metaDataReqDto)), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/mctchildflowpath")
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadMethodCallChildFP(MethodCallingReqDTO loadMethodCallingReqDTO) {
	  // Identical audit text to /mct, so child-flowpath loads appear in the audit log as method
	  // call detail loads.
	  CavAuditLogger.log(3, loadMethodCallingReqDTO.getCctx().getU(), loadMethodCallingReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Method Call Details Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Method Call Details Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getMethodCallChildFP(loadMethodCallingReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }
  
  
  @POST
  @Path("/trxnflowmapmetadata")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadTransactionFlowMapMetaData(TransactionFlowMapReqDTO loadTransactionFlowMapReqDTO) {
	  // The metadata load is audited under the Transaction Flowmap Report name, the same as the
	  // map itself.
	  CavAuditLogger.log(3, loadTransactionFlowMapReqDTO.getCctx().getU(), loadTransactionFlowMapReqDTO.getCctx().getPk(), 
	    		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Transaction Flowmap Report"), ActivityName.DDR_REPORTS.getActivityName(),
	    		"Transaction Flowmap Report is loaded successfully");
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getTransactionFlowMapMetaData(loadTransactionFlowMapReqDTO))
        , MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/readjson")
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadSampleData(SampleReqDTO reqDTO){
	  // No @Compress here; the sample JSON is converted and returned as is.
	  return Response.ok(ServiceUtils.convertTOJSON(ddrService.getSampleJSONData(reqDTO))
	                  , MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getvariableargs")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response loadVariableArgs(ExcepVarArgsReqDto varArgsReqDto) {
    // /getvariableargs and /downloadsourcecode take the same ExcepVarArgsReqDto; only the service
    // method differs.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getVariableArgs(varArgsReqDto))
        , MediaType.APPLICATION_JSON).build();
  }
  
  
  @POST
  @Path("/downloadsourcecode")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response downloadSourceCode(ExcepVarArgsReqDto varArgsReqDto) {
    // Returns the converted result of getDownloadSourceCode for the same request type as
    // /getvariableargs.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getDownloadSourceCode(varArgsReqDto))
        , MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/nsUrlReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getnsUrlReport(@QueryParam("cacheId") String cacheId) {
    // A missing cacheId query parameter reaches the service as null, since JAX-RS injects null for
    // an absent String @QueryParam. The service result goes into the body without JSON conversion.
    return Response.ok(ddrService.getnsUrlReport(cacheId, info), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/nsUrlReportCount")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getnsUrlReportCount(@QueryParam("cacheId") String cacheId) {
    // Makes the same service call with the same arguments as /nsUrlReport. The URL path, visible
    // to the service through info, is the only difference it can see.
    return Response.ok(ddrService.getnsUrlReport(cacheId, info), MediaType.APPLICATION_JSON).build();
  }

  @GET
  @Path("/nsUserSessionReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getnsUserSessionsReport(@QueryParam("cacheId") String cacheId) {
    // The servlet request is passed along with cacheId and the URI info.
    return Response.ok(ddrService.getnsUserSessionsReport(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/nsUserSessionReportCount")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getnsUserSessionsReportCount(@QueryParam("cacheId") String cacheId) {
    // Same call as /nsUserSessionReport; the count and list paths reach the service identically
    // apart from the path in info.
    return Response.ok(ddrService.getnsUserSessionsReport(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/sessionTime")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionTimeDetailData(@QueryParam("cacheId") String cacheId) {
    // Unlike its neighbours, this report is not given the servlet request.
    return Response.ok(ddrService.getSessionTimeDetailData(cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/NSTransactionReports")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getNSTransactionInstanceData(@QueryParam("cacheId") String cacheId) {
    // Instance data for transactions, keyed by cacheId.
    return Response.ok(ddrService.getNSTransactionInstanceData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/NSTransactionReportsCount")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getNSTransactionInstanceDataCount(@QueryParam("cacheId") String cacheId) {
    // Same service call as /NSTransactionReports with identical arguments.
    return Response.ok(ddrService.getNSTransactionInstanceData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/TransactionDetailsReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTransactionDetailsData(@QueryParam("cacheId") String cacheId) {
    // Transaction details use the same request, cacheId and info triple as the other GET reports.
    return Response.ok(ddrService.getTransactionDetailsData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/pageComponentDetail")
	@Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getComponentDetailData(@QueryParam("cacheId") String cacheId) {
    // Page component details keyed by cacheId.
    return Response.ok(ddrService.getComponentDetailData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/sessionSummary")
  @Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionSummaryData(@QueryParam("cacheId") String cacheId) {
    // Session summary; /sessionSummaryCount makes the same call.
    return Response.ok(ddrService.getSessionSummaryData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/sessionSummaryCount")
  @Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionSummaryDataCount(@QueryParam("cacheId") String cacheId) {
    // Identical call to /sessionSummary.
    return Response.ok(ddrService.getSessionSummaryData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/sessionInstance")
  @Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionInstanceData(@QueryParam("cacheId") String cacheId) {
    // Session instances; /sessionInstanceCount makes the same call.
    return Response.ok(ddrService.getSessionInstanceData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/sessionInstanceCount")
  @Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionInstanceDataCount(@QueryParam("cacheId") String cacheId) {
    // Identical call to /sessionInstance.
    return Response.ok(ddrService.getSessionInstanceData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/sessionFailure")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionFailureData(@QueryParam("cacheId") String cacheId) {
    // Session failures keyed by cacheId.
    return Response.ok(ddrService.getSessionFailureData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/sessionDetail")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionDetailData(@QueryParam("cacheId") String cacheId) {
    // Session detail keyed by cacheId.
    return Response.ok(ddrService.getSessionDetailData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/pageSummary")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSummary(@QueryParam("cacheId") String cacheId) {
    // Page summary; /pageSummaryCount makes the same call.
    return Response.ok(ddrService.getSummary(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/pageSummaryCount")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSummaryCount(@QueryParam("cacheId") String cacheId) {
    // Identical call to /pageSummary.
    return Response.ok(ddrService.getSummary(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/multiDCForSidebar")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getMultiDCSideBar(TestInfoMultiDCDTO testInfoMultiDCDTO) {
    // Only the test run value is read from the body; the rest of the DTO is not passed on.
    return Response.ok(ddrService.getMultiDCSideBar(testInfoMultiDCDTO.getTestRun()), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/getWanEnv")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getWanEnv(@QueryParam("testRun") String testRun) {
    // testRun arrives as a query parameter here and is null when omitted.
    return Response.ok(ddrService.getWanEnv(testRun), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getTestRunMode")
  @Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTestRunMode(TestInfoMultiDCDTO testInfoMultiDCDTO) {
    // Same body type and field as /multiDCForSidebar, but it asks for the test run mode.
    return Response.ok(ddrService.getTestRunMode(testInfoMultiDCDTO.getTestRun()), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/pageInstance")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getInstance(@QueryParam("cacheId") String cacheId) {
    // Page instances; /pageInstanceCount makes the same call.
    return Response.ok(ddrService.getInstance(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/pageInstanceCount")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getInstanceCount(@QueryParam("cacheId") String cacheId) {
    // Identical call to /pageInstance.
    return Response.ok(ddrService.getInstance(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/pageFailure")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getFailureData(@QueryParam("cacheId") String cacheId) {
    // Page failures keyed by cacheId.
    return Response.ok(ddrService.getFailureData(requestContext, cacheId, info), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/downloadAngularReport")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response downloadAngularReport(String downloadData) {
    // The raw request body string is handed to the service unparsed.
    return Response.ok(ddrService.downloadForAngularReport(downloadData), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/getCorrelationIDData")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getCorrelationIDData() {
    // Takes no parameters of its own; all input reaches the service through the servlet request
    // and the URI info. The response type is TEXT_PLAIN, matching @Produces.
    return Response.ok(ddrService.getCorrelationIDData(requestContext,info), MediaType.TEXT_PLAIN).build();
  }
  
  @GET
  @Path("/getDataFromCorrelationID")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getDataFromCorrelationID() {
    // Like /getCorrelationIDData, all input comes from the servlet request and the URI info.
    return Response.ok(ddrService.getDataFromCorrelationID(requestContext, info), MediaType.TEXT_PLAIN).build();
  }
  
  @GET
  @Path("/pageDumpErrorCode")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getpageDumpErrorCode() {
    // Error-code lookup driven entirely by the servlet request and the URI info.
    return Response.ok(ddrService.getpageDumpErrorCode(requestContext, info), MediaType.TEXT_PLAIN).build();
  }
  
  @POST
  @Path("/pageParameter")
  @Compress 
  @Produces("text/plain;charset=utf-8")
  public Response getPageParameters(DDRFilter parameter) {
      // Only the filter value from the body is used, and @Produces declares UTF-8 plain text for
      // this path.
      return Response.ok(ddrService.getPageParameters(parameter.getFilter()), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/getNetworkLogsPageData")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getNetworkLogsPageData() {
    // Network log page data, read from the request and the URI info.
    return Response.ok(ddrService.getNetworkLogsPageData(requestContext, info), MediaType.TEXT_PLAIN).build();
  }
  
  @GET
  @Path("/getPageList")
	@Compress 
  @Produces(MediaType.TEXT_PLAIN)
  public Response getPageList() {
    // The result is converted to JSON text but sent with TEXT_PLAIN as its media type.
    return Response.ok(ServiceUtils.convertTOJSON(ddrService.getPageList(requestContext, info)), MediaType.TEXT_PLAIN).build();
  }
  
  @POST
  @Path("/pageDumpSnapShot")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getPageDumpSnapshot(HashMap<String, String> queryParam , @QueryParam("cacheId") String cacheId) {
    // Combines a JSON object body, bound to a String map, with a cacheId taken from the query
    // string.
    return Response.ok(ddrService.getPageDumpSnapshot(queryParam,cacheId), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getExceptionClassList")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getExceptionClassList(TestRunStatusDTO testRunStatusDTO) {
    // Reads only the test run value from the status DTO.
    return Response.ok(ddrService.getExceptionClassList(testRunStatusDTO.getTestRun()), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/pagedump")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getPageDumpData(HashMap<String, String> pagedumpdata) {
    // The whole body map is passed through to the service.
    return Response.ok(ddrService.getPageDumpData(pagedumpdata), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/flowpathreport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getFlowpathData(FlowPathReportDTO flowPathReportDTO) {
    // Passes the command arguments and the test run both as separate values and inside the full
    // DTO.
    String result = ddrService.getFlowpathData(flowPathReportDTO.getCmdArgs(), requestContext, flowPathReportDTO.getTestRun(),flowPathReportDTO);
    // A result containing ERROR anywhere is sent with status 500; status() overrides the 200 that
    // Response.ok set, while the body and type stay the same. For example, a result of "ERROR: no
    // data" yields a 500, and any other text yields a 200. A null result makes contains throw a
    // NullPointerException.
    if (result.contains("ERROR"))
      return Response.ok(result, MediaType.APPLICATION_JSON).status(500).build();
    else
      return Response.ok(result, MediaType.APPLICATION_JSON).build();
  }
  
  // get fp data for FP analyzer
  @POST
  @Path("/flowpathreportForFPAnalyserEX")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response  getFlowpathDataForFPAnalyserEX(FpReportForFPAnalyzerReqDTO loadFpReportForFPAnalyzerReqDTO ){
    // The analyzer variant returns the service result without the ERROR check used by
    // /flowpathreport.
    return Response.ok(ddrService.getFlowpathDataForFPAnalyserEX(loadFpReportForFPAnalyzerReqDTO), MediaType.APPLICATION_JSON).build();
        
  }
  
  // for method timing report
  @POST
  @Path("/methodTimingReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getMethodTimingReportData(MethodTimingDTO methodTimingDTO) {
    // The method timing report result is returned as is.
    return Response.ok(ddrService.getMethodTimingReportData(methodTimingDTO), MediaType.APPLICATION_JSON).build();
  }
  
  // reads the source code of a method
  @POST
  @Path("/readSourceCode")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSourceCode(ReadSourceCodeDTO readSourceCodeDTO)
  {    
    // Five separate fields of the DTO are unpacked into positional arguments, so their order must
    // match the service signature.
    return Response.ok(ddrService.getSourceCode(readSourceCodeDTO.getFqm(), readSourceCodeDTO.getTierName(),readSourceCodeDTO.getServerName(), readSourceCodeDTO.getInstanceName(),readSourceCodeDTO.getTestRun()), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getTestRunStatus")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTestRunStatus(TestRunStatusDTO testRunStatusDTO)
  {
    // The whole status DTO goes to the service.
    return Response.ok(ddrService.getTestRunStatus(testRunStatusDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/deleteCacheFile")
  @Produces(MediaType.TEXT_PLAIN)
  public Response deleteCacheFile(DeleteCacheDTO deleteCacheDTO) 
  {
     // Deletion is keyed by report id and test run together.
     return Response.ok(ddrService.deleteCacheFile(deleteCacheDTO.getReportId(), deleteCacheDTO.getTestRun()), MediaType.APPLICATION_JSON).build();
  }
  
  // fetch the erroneous fp data
  @POST
  @Path("/erroneousflowpath")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getErroneousflowpath(FlowPathTypeDto flowPathTypeDto){
      // Only the flowpath type field of the body is used.
      return Response.ok(ddrService.getErroneousflowpath(flowPathTypeDto.getFlowpathtype()), MediaType.APPLICATION_JSON).build();
  }
  // query for enabling view source code
  @GET
  @Path("/enableViewSourceCode")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getenableViewSourceCode(@QueryParam("strCmdArgs") String  strCmdArgs) {
    
    // strCmdArgs comes from the query string and is null when absent.
    return  Response.ok(ddrService.getenableViewSourceCode(strCmdArgs), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/cancelQuery")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getCancelQuery(CancelQueryDTO  cancelQueryDTO) {    
    // Cancellation also receives the servlet request.
    return  Response.ok(ddrService.getCancelQuery(cancelQueryDTO,requestContext), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/actualTrackPoints")
  @Produces(MediaType.TEXT_PLAIN)
  public Response actualTrackPoints(ActualTrackPointsDTO actualTrackPointsDTO)
  {
     // The whole track points DTO is passed on.
     return Response.ok(ddrService.actualTrackPoints(actualTrackPointsDTO), MediaType.APPLICATION_JSON).build();
  }

   // for http request/response report
  @POST
  @Path("/httpReqRes")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getHttpReportData(HttpReqResDTO httpReqResDTO)
  {
    
    // The test run is passed both separately and inside the DTO, together with the servlet
    // request.
    return Response.ok(ddrService.getHttpReportData(requestContext,httpReqResDTO.getTestRun(),httpReqResDTO), MediaType.APPLICATION_JSON).build();
  }
    
  @POST
  @Path("/getResponseMsg")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getResponseMsg(ResponseMsgDTO responseMsgDTO)
  {
    // Four fields of the body are unpacked in order: fully qualified class, then tier, server and
    // instance names.
    return Response.ok(ddrService.getResponseMsg(responseMsgDTO.getFqc(), responseMsgDTO.getTierName(), responseMsgDTO.getServerName(), responseMsgDTO.getInstanceName()), MediaType.APPLICATION_JSON).build();
  }
  
  // for server instance dropdown
  @POST
  @Path("/getServerInstance")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getServerInstance(ServerInstanceDTO serverInstanceDTO)
  {
    // Fills the server instance dropdown from the whole DTO.
    return Response.ok(ddrService.getServerInstance(serverInstanceDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/fpDetailsMCT")
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.TEXT_PLAIN)
  public Response getMCT(HashMap<String, Object> mctPayload) {
    // The JSON body is bound to a generic map instead of a DTO, so key names and value types are
    // checked only by the service.
    return Response.ok(ddrService.getMCTData(mctPayload), MediaType.APPLICATION_JSON).build();
  }

  /**
   * Without a leading slash this still resolves to /ddr/getChildFlowpath, since JAX-RS treats both
   * forms the same.
   */
  @POST
  @Path("getChildFlowpath")
  @Compress
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.TEXT_PLAIN)
  public Response getCallOutDetailsForBT(HashMap<String, Object> childFpPayload) {
    // Shares its Java name with the /BTCalloutInfo/{var} handler; the two overloads are told apart
    // by path and parameter types.
    return Response.ok(ddrService.getCalloutDetailsForBT(childFpPayload, requestContext), MediaType.APPLICATION_JSON).build();
  }
  // filter call out APIs
  @POST
  @Path("/backendId")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getBackendId(BackendIDDTO backendIDDTO)
  {
    // Resolves a backend id from test run and backend name.
    return Response.ok(ddrService.getBackendId(backendIDDTO.getTestRun(), backendIDDTO.getBackendName()), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getAgent")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getAgentType(AgentInfoDTO agentInfoDTO)
  {
    // Agent type is looked up from the whole info DTO.
    return Response.ok(ddrService.getAgentType(agentInfoDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/serviceMethodTiming")
  @Compress
  @Produces(MediaType.APPLICATION_JSON)
  public Response getServiceMethodTiming(ServiceMethodTimingReportDTO methodTimingDTO) {
    // Distinct from /servicemethodtiming; this one passes the servlet request and returns the
    // result without JSON conversion.
    return Response.ok(ddrService.fetchServiceMethodTiming(requestContext,methodTimingDTO,methodTimingDTO.getTestRun()), MediaType.APPLICATION_JSON).build();
  }
  // FP analyzer
  @POST
  @Path("/fpAnalyzerEx")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response  getFPAnalyzer(FlowPathAnalyzerDTO flowPathAnalyzerDTO ){
    // Test run is passed both separately and inside the analyzer DTO.
    return Response.ok(ddrService.getFpAnalyserData(flowPathAnalyzerDTO,flowPathAnalyzerDTO.getTestRun()), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/flowpathqueryEx")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getFlowpathQueryEx(@Context HttpServletRequest request,FlowpathqueryExDTO flowpathqueryExDTO) {
    // The servlet request is injected as a method parameter here instead of the field; both refer
    // to the request being served.
    return Response.ok(ddrService.getFlowpathQueryEx(request,  flowpathqueryExDTO), MediaType.APPLICATION_JSON).build();
  }

  // transaction flow map
  @POST
  @Path("/trxFlowMap/data")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTransactionFlowQueryData(TrxFlowMapDTO trxFlowMapDTO) 
  {
    // Transaction flow map query data from the whole DTO.
    return Response.ok(ddrService.getTransactionFlowQueryData(trxFlowMapDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("trxFlowMap/rootFPCheck")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTransactionFlowRootFPData(TrxFlowMapRootFpCheckDTO trxFlowMapRootFpCheckDTO)
  {
    // Root flowpath check for the transaction flow map.
    return Response.ok(ddrService.getTransactionFlowRootFPData(trxFlowMapRootFpCheckDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/seqDiagram")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSeqDiagramData(String obj)
  {
    // The raw body string and the URI info together drive the sequence diagram.
    return Response.ok(ddrService.createSequenceDiagram(obj, info), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/sessionInfo")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getSessionID(SessionInfoDTO sessionInfoDTO)
  {
    // The session id is derived from the servlet request alone.
    return Response.ok(ddrService.getSessionId(requestContext), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/callOutFP")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getFPCallout(FPCallOutDTO fpCallOutDTO)
  {
    // Only the command arguments from the body reach the service.
    return Response.ok(ddrService.getFpCallout(fpCallOutDTO.getCmdArgs()), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/dbRequestEx")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getDBReqExData(FptoDBRepDTO fpToDBRepDTO) {
    // Also passes the servlet request, unlike /dbRequestExx.
    return Response.ok(ddrService.getDBReqExData(fpToDBRepDTO,requestContext), MediaType.APPLICATION_JSON).build();
  }

  @POST
  @Path("/getDbParam")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getdbParamData(DBParamDTO dbParamDTO) {
    // Test run is given separately and within the DTO.
    return Response.ok(ddrService.getdbParamData(dbParamDTO.getTestRun(), dbParamDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/groupExceptionData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getGroupedExceptionData(GroupExceptionDTO groupExceptionDTO)
  {
    // Grouped exception data also takes the servlet request.
    return Response.ok(ddrService.getGroupedExceptionData(requestContext, groupExceptionDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/exceptionReport")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getExceptionData(ExceptionReportDTO exceptionReportDTO)
  {
    // Exception data also takes the servlet request.
    return Response.ok(ddrService.getExceptionData(requestContext, exceptionReportDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/readMethodBody")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getMethodBody(ReadMethodBodyDTO readMethodBody)
  {
    // Returns a method body from the whole DTO.
    return Response.ok(ddrService.getMethodBody(readMethodBody), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getVariableAndArguments")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getVariableAndArguments(GetVariableArgumentsDTO getVariableArgumentsDTO)
  {
    // Variable and argument lookup from the whole DTO.
    return Response.ok(ddrService.getVariableAndArguments(getVariableArgumentsDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/hotspotDataEx")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getHotspotDataEx(HotspotDTO hotspotDTO)
  {
    // Test run is given separately and within the hotspot DTO.
    return Response.ok(ddrService.getHotspotDataEx(hotspotDTO.getTestRun(), hotspotDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/stackData")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getASStackTraceData(StackTraceDataDTO stackTraceDataDTO)
  {
    // Same pattern as /hotspotDataEx for stack data.
    return Response.ok(ddrService.getASStackTraceData(stackTraceDataDTO.getTestRun(), stackTraceDataDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/backendNameForHotspot")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getBackendData(BackendNameForHotSpotDTO backendNameForHotSpotDTO)
  {
    // Unpacks a long positional list from the DTO and then passes the DTO itself, so argument
    // order must match the service signature exactly.
    return Response.ok(ddrService.getBackendData(backendNameForHotSpotDTO.getTestRun(), backendNameForHotSpotDTO.getTierId(), backendNameForHotSpotDTO.getServerId(), backendNameForHotSpotDTO.getAppId(), backendNameForHotSpotDTO.getThreadId(), backendNameForHotSpotDTO.getStartTime(), backendNameForHotSpotDTO.getHsDuration(),backendNameForHotSpotDTO.getFlowpathInstance(),backendNameForHotSpotDTO.getStrStartTime(),backendNameForHotSpotDTO.getStrEndTime(),backendNameForHotSpotDTO.getTestRun(),backendNameForHotSpotDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/hotspotMergeData")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getMergeThreadHotspotData(MergeThreadHotSpotDataDTO mergeThreadHotSpotDataDTO)
  {
    // Seven DTO fields are passed positionally, with the servlet request fourth, followed by the
    // DTO itself.
    return Response.ok(ddrService.getMergeThreadHotspotData(mergeThreadHotSpotDataDTO.getStrCmdArgs(), mergeThreadHotSpotDataDTO.getHsStartTime(), mergeThreadHotSpotDataDTO.getHsDuration(), requestContext, mergeThreadHotSpotDataDTO.getAgentType(), mergeThreadHotSpotDataDTO.getAppName(), mergeThreadHotSpotDataDTO.getTESTRUN(), mergeThreadHotSpotDataDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/getTimeStamp")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTimeStampForDDR(@QueryParam("graphTimeKey") String graphTimeKey, @QueryParam("testRun") String testRun) 
  {
    // Both values come from query parameters and are null when omitted.
    return Response.ok(ddrService.getTimeStampForDDR(graphTimeKey, testRun, info), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/NoGroupingData")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getASNoGroupingData(NoGroupingDataDTO noGroupingDataDTO)
  {
    // The whole no-grouping DTO is passed on.
    return Response.ok(ddrService.getASNoGroupingData(noGroupingDataDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/GroupFrameData")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getASGroupFrameData(GroupFrameDataDTO groupFrameDataDTO)
  {
    // The whole group frame DTO is passed on.
    return Response.ok(ddrService.getASGroupFrameData(groupFrameDataDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getGraphKey")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getGraphKey(GraphKeyDTO graphKeyDTO)
  {
    // Graph key lookup from the whole DTO.
    return Response.ok(ddrService.getGraphKey(graphKeyDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/enableAggView")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getAggView()
  {
    // Takes no input at all.
    return Response.ok(ddrService.getAggView(), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/lastIndexOfAgg")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getlastIndexOfAgg()
  {
    // Takes no input at all.
    return Response.ok(ddrService.getlastIndexOfAgg(), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/TrxFlowMapDataToDraw")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTrxFlowmapDataInfoToDraw(TransactionFlowMapReqDTO aggTrxFlowReqDto)
  {
    // Case-distinct from /TrxFlowmapDataToDraw; this one passes both request and info and skips
    // JSON conversion.
    return Response.ok(ddrService.getTrxFlowmapDataInfoToDraw(requestContext, info, aggTrxFlowReqDto), MediaType.APPLICATION_JSON).build();
  }
  
    @POST
  @Path("/BTCalloutInfo/{var}")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response getCallOutDetailsForBT(@PathParam("var") String type, BTCallOutInfo  btCallOutInfo) {
    // The path segment after /BTCalloutInfo/ becomes type, so POST /ddr/BTCalloutInfo/abc passes
    // "abc". Command args and test run are also unpacked from the body.
    return Response.ok(ddrService.getCallOutDetailsForBT(btCallOutInfo.getCmdArgs(),requestContext, type, btCallOutInfo.getTestRun(), btCallOutInfo), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("trxFlowMap/metadata/{pathParam}")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTransactionFlowQueryMetaData(@PathParam("pathParam") String subType, TransactionFlowQueryMetaDataDTO transactionFlowQueryMetaDataDTO)
  {
    // The segment after metadata/ becomes subType and is passed ahead of the DTO.
    return Response.ok(ddrService.getTransactionFlowQueryMetaData(subType, transactionFlowQueryMetaDataDTO), MediaType.APPLICATION_JSON).build();
  }
  @POST
  @Path("trxFlowMap/resourcemetadata")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getResouceMetaData(ResouceMetaDataDTO resouceMetaDataDTO)
  {
    // Resource metadata for the flow map from the whole DTO.
    return Response.ok(ddrService.getResouceMetaData(resouceMetaDataDTO), MediaType.APPLICATION_JSON).build();
  }
 
  
  @GET
  @Path("config/{pathParam}")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getConfigKeywordValues(@PathParam("pathParam") String configKeyword) 
  {
    // The path segment after config/ is passed to the service as the keyword to look up.
    return Response.ok(ddrService.getConfigKeywordValues(configKeyword), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/compareFPMethods")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response compareFlowpathMethod(CompareFlowPathDTO compareFlowPathDTO) {
    // Method comparison; /compareFPQueries sends the same DTO fields to a different service
    // method.
    return Response.ok(ddrService.getCompareFPMethod(compareFlowPathDTO.getCmdArgs(), compareFlowPathDTO.getCacheId(),compareFlowPathDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/compareFPQueries")
  @Compress
  @Produces(MediaType.TEXT_PLAIN)
  public Response compareFlowpathQueries(CompareFlowPathDTO compareFlowPathDTO) {
    // Query comparison using cmd args, cache id and the whole DTO.
    return Response.ok(ddrService.getCompareFPQueries(compareFlowPathDTO.getCmdArgs(), compareFlowPathDTO.getCacheId(),compareFlowPathDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @POST
  @Path("/getTierServerAppId")
  @Produces(MediaType.TEXT_PLAIN)
  public Response getTierServerAppId(TierServerAppDto TSAReqDTO)
  {
      // Tier, server and app id lookup from the whole DTO.
      return Response.ok(ddrService.getTierServerAppId(TSAReqDTO), MediaType.APPLICATION_JSON).build();
  }
  
  @GET
  @Path("/getFile")
  @Produces(MediaType.TEXT_PLAIN+";charset=utf-8")
  public Response getRespFile() {
    
    // File data is selected purely from the URI info, so the query parameters decide what is
    // returned.
    return  Response.ok(ddrService.getFileData(info), MediaType.APPLICATION_JSON).build();
  }

  
}
