/*
 * Serves the dashboard REST API: loading, listing and managing saved dashboards and layouts,
 * fetching widget, metadata and derived-metric data, handling file upload and download, and
 * writing audit entries. Most handlers pass the bound request DTO to a DashboardService and
 * serialise the result with ServiceUtils.convertTOJSON, replying with HTTP 200 whatever the result
 * holds. The data handlers instead take a start time in microseconds, hand it to
 * CommonUtility.setTomcatResponseTime with the response, and map the response's own status to the
 * HTTP code through StatusUtils. User name and product key can come from a 'cctx' header parsed by
 * FetchCctxFromHeader, which takes precedence over query parameters. Each controller instance
 * holds its own service objects and the per-request UriInfo and servlet request.
 */
package com.dorrerio.web.controller;

import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.geoend2end.impl.End2EndServiceImpl;
import com.dorrerio.geoend2end.service.End2EndService;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.Store;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardWidgetUtils;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.spi.adapter.DataServiceAdapter;
import com.dorrerio.spi.service.MetricDataService;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.DerivedResponseCtx;
import com.dorrerio.tsdb.dto.deleteDerived.DeleteDerivedReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionResDTO;
import com.dorrerio.tsdb.dto.derivedsubject.DerivedSubjectReqDTO;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionRequestDto;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataRequest;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.CompareRequest;
import com.dorrerio.web.dto.DashboardConfigRequest;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DashboardDatabaseReqDTO;
import com.dorrerio.web.dto.DashboardLayoutRequestDTO;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.DebugDataRequestDTO;
import com.dorrerio.web.dto.DownloadDashboardDTO;
import com.dorrerio.web.dto.NoserviceRequest;
import com.dorrerio.web.dto.PageDasboardAttrResponseDTO;
import com.dorrerio.web.dto.SaveCatalogueRequest;
import com.dorrerio.web.dto.SplunkDataReqDTO;
import com.dorrerio.web.dto.TestRunStatusInfoReqDTO;
import com.dorrerio.web.dto.UpdateDashboardReqDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.TreeService;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeFileConfig;
import com.dorrerio.web.service.impl.DashboardServiceImpl;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.web.utils.UpdateSequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.rptUtilsBean;

/**
 * Root resource for the 'dashboard' path; each handler reads query parameters, headers or a JSON
 * body, delegates to a service, and wraps the outcome in a JAX-RS Response.
 */
@Path("dashboard")
public class DashboardController {

	/**
	 * Shared by all handlers; the JSON timing lines are guarded by isDebugEnabled, so their
	 * arguments are only logged when debug logging is on.
	 */
	private static final Logger logger = LogManager.getLogger(DashboardController.class);
	/**
	 * Passed as the class label to DrillDownLogger when writing an audit entry fails in
	 * setCavAuditLog.
	 */
	private final String className = "DashboardController";

	/**
	 * Used only by getListBasedOnAttribute, which reads groups through this adapter rather than
	 * through dashboardService.
	 */
	private TSDBAdapter tsdbAdapter = new TSDBAdapter();

	/**
	 * Filled in by the JAX-RS runtime for the current request; handlers read optional or required
	 * query parameters such as tr, multiNode, debug, gtkId and viewBy from it.
	 */
	@Context
	UriInfo ui;

	/**
	 * Created with each controller instance; every delegating handler uses this one object, while
	 * end2endService below serves only the end-to-end widget call.
	 */
	DashboardService dashboardService = new DashboardServiceImpl();
	End2EndService end2endService = new End2EndServiceImpl();

	/**
	 * Servlet request injected by the runtime; listDashboard and setCavAuditLog read the 'cctx'
	 * header from it, whereas getMainData reads that header from a ContainerRequestContext
	 * parameter.
	 */
	@Context
	HttpServletRequest requestContext;

	@Path("/list")
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response listDashboard() {
		// Query parameters u, tr and pk give the starting values; tr must be present and numeric,
		// because Integer.parseInt below throws NumberFormatException for null or non-numeric
		// text.
		MultivaluedMap<String, String> queryParams = ui.getQueryParameters();
		String userName = queryParams.getFirst("u");
		String testRun = queryParams.getFirst("tr");
		String pk = queryParams.getFirst("pk");

		// When the header parses to a map, its u and pk entries replace the query values outright;
		// a key missing from the map sets the value to null, whereas setCavAuditLog keeps the
		// query value in that case.
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		if (cctx != null) {
			userName = cctx.get("u");
			pk = cctx.get("pk");
		}

		int trNumber = Integer.parseInt(testRun);
		// The audit entry is written before getDashboardList runs, so it is recorded even if
		// fetching the list then throws.
		CavAuditLogger.log(3, userName, pk, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite List"), ActivityName.FAV_LIST.getActivityName(), "Dashboard List is loaded successfully");
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDashboardList(userName, trNumber)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/getDefaultTestRun")
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDefaultTestRun() {
		// No input is read; choosing the default test run is left to the service, and the reply is
		// always HTTP 200.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDefaultTestRun()), MediaType.APPLICATION_JSON).build();
	}

	@Path("/getNonCmtTestRunDetails")
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getNonCmtTestRunDetails() {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getNonCmtTestRunDetails()), MediaType.APPLICATION_JSON).build();
	}

	@Path("/getHealthFromAlert")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getHealthFromAlert(DashboardDataRequestDTO dashboardDataNewReqDTO) {
		// Body and result pass straight through; the HTTP status stays 200 whatever health status
		// the service puts in the result.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getHealthFromAlert(dashboardDataNewReqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/load")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response loadDashboard(DashboardLoadRequestDTO loadDashboardReqDto) {

		// The audit text reads the user and product key from the body's cctx and the dashboard
		// name through getFavCtx().getFavNameCtx(), so the body must carry all of them; the entry
		// is logged before getDashboard is called.
		CavAuditLogger.log(3, loadDashboardReqDto.getCctx().getU(), loadDashboardReqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Favorite"), ActivityName.FAV_LOAD.getActivityName(), "Dashboard '" + loadDashboardReqDto.getFavCtx().getFavNameCtx().getName() + "' is loaded successfully");

		MultivaluedMap<String, String> queryParams = ui.getQueryParameters();
		// multiNode is optional: absent gives false, and Boolean.parseBoolean accepts only a
		// case-insensitive 'true', so values such as 'yes' or '1' also give false.
		boolean node = false;
		if (queryParams.getFirst("multiNode") != null) {
			node = Boolean.parseBoolean(queryParams.getFirst("multiNode"));
		}

		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDashboard(loadDashboardReqDto, node)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/load/dc")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response loadDashboardForDc(DashboardLoadRequestDTO loadDashboardReqDto) {
		// The service result goes into the Response without convertTOJSON, so how it is written
		// out depends on the type loadDashboardForDc returns and on the runtime's message writers.
		return Response.ok(dashboardService.loadDashboardForDc(loadDashboardReqDto), MediaType.APPLICATION_JSON).build();
	}

	@Path("/update")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response updateDashboard(UpdateDashboardReqDTO updateDashboardReqDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.updateAndGetDashboard(updateDashboardReqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/compareData")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response saveCompareData(CompareRequest compareRequest) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.saveAndUpdateCompareData(compareRequest)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/tabular/score")
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response ggScore() {
		// Takes no input; the service computes the group graph scores and the reply is HTTP 200.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getGroupGraphScore()), MediaType.APPLICATION_JSON).build();
	}

	@GET
	@Path("/getGeoMapJsonMap")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getGeoMapJsonMap() {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getGeoMapJsonData()), MediaType.APPLICATION_JSON).build();
	}
	
	@GET
	@Path("/getGeoMapStoreInfo")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getGeoMapStoreInfo() {
		// Store data comes from the storeInfoProcessor of the static webDashboard set up at server
		// startup, not from dashboardService; regions come from the service, and both go into one
		// map under 'stores' and 'regions'.
		WebDashboard webDashboard = DashboardServerStartup.webDashboard;
		try {
			List<Store> stores = webDashboard.storeInfoProcessor.getStores();
			List<Map<String, String>> regions = dashboardService.getRegionInformation();
			Map<String, Object> responseObject = new HashMap<>();
			responseObject.put("stores", stores);
			responseObject.put("regions", regions);
			return Response.ok(ServiceUtils.convertTOJSON(responseObject), MediaType.APPLICATION_JSON).build();
		} catch (Exception e) {
			// Any failure in either lookup ends here, including a NullPointerException when the
			// static webDashboard is null, and the reply is still HTTP 200 with only an 'error'
			// key in the body.
			e.printStackTrace();
			// Handle error and return appropriate response
			return Response.ok(ServiceUtils.convertTOJSON(Collections.singletonMap("error", "Unable to fetch store and region information")), MediaType.APPLICATION_JSON).build();
		}
	}

	@Path("/catalogueManagement")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response saveCatalogueInfo(SaveCatalogueRequest saveCatalogueRequest) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.saveAndUpdateCatalogue(saveCatalogueRequest)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/cavTableData")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getNoService(NoserviceRequest noserviceRequest) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getNoData(noserviceRequest)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/querybuilder/getDatabaseLists")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDatabaseList(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		// The three query-builder calls share one request DTO type and differ only in which
		// service list method they call: databases, tables or columns.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDbListResp(dashboardDatabaseReqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/querybuilder/getTableLists")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTableList(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getTableListResp(dashboardDatabaseReqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/querybuilder/getColumnLists")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getColumnList(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getColumnListResp(dashboardDatabaseReqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/debugui/getRequestList")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDebugRequestList(DebugDataRequestDTO debugDataReqDTO) {
		// The two debug calls share DebugDataRequestDTO: one lists requests, the other returns the
		// data for one request id.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDebugDataList(debugDataReqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/debugui/getDataByReqId")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDebugDataByReqId(DebugDataRequestDTO debugDataReqDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDataByReqId(debugDataReqDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/dbQuery")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDbQueryData(DashboardDataRequestDTO dbRequest) {
		// Start time in microseconds, derived from the millisecond clock, so it keeps millisecond
		// resolution only: 1,234 ms becomes 1,234,000 µs. setTomcatResponseTime receives this
		// start value together with the response.
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DataResponseDTO response = dashboardService.getDbQueryData(dbRequest);
		CommonUtility.setTomcatResponseTime(startTime, response);
		// Unlike most handlers here, the HTTP code follows the response's own status through
		// StatusUtils rather than staying at 200.
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(response.getStatus())).build();
	}

	@POST
	@Path("widget/load")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response dashboardWidgetData(DashboardDataRequestDTO dashboardDataNewReqDTO) {
		MultivaluedMap<String, String> queryParams = ui.getQueryParameters();

		// The debug flag defaults to the text 'NA' when absent and is copied onto both the request
		// and its tsdbCtx below, so both layers see the same value.
		String isDebugDump = "NA";
		if (queryParams.getFirst("debug") != null) {
			isDebugDump = queryParams.getFirst("debug");
		}

		// Read before the DTO is changed and applied only when the response is serialised at the
		// end of the method.
		int maxDecimalPlaces = ServiceUtils.getMaxDecimalPlacesAfterDigit(dashboardDataNewReqDTO);
		dashboardDataNewReqDTO.setDebugDump(isDebugDump);
		dashboardDataNewReqDTO.getTsdbCtx().setDebugDump(isDebugDump);
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		 DataResponseDTO dashboardData = new DataResponseDTO();
		// The data source name is upper-cased before Enum.valueOf, so any letter case of a known
		// name works; an unknown name throws IllegalArgumentException and a null one throws
		// NullPointerException before any data is fetched.
		DataSourceType dataSourceType = DataSourceType.valueOf(dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getDataSourceType().toUpperCase());
		// TSDB requests go to dashboardService; every other source is served by a
		// MetricDataService chosen by the account name.
		if(dataSourceType == DataSourceType.TSDB) {
			 dashboardData = dashboardService.dashboardData(dashboardDataNewReqDTO);
		} else {
			MetricDataService service = DataServiceAdapter.getMetricDataService(dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getAccountName());
			if (service != null) {
				// Each group context whose namespace list is null, empty or contains an empty
				// string gets the full namespace list from the tree service before the metric
				// call; a list such as ['', 'ns1'] is replaced as a whole, not merely cleaned.
				for (int i =0 ; i < dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getgCtx().length;i++){
					if(dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getgCtx()[i].getNamespace() == null || dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getgCtx()[i].getNamespace().isEmpty() || dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getgCtx()[i].getNamespace().contains("")){
						// A new TreeServiceImpl is created, and the namespace list fetched again,
						// for each group that needs filling.
						TreeService treeService = new TreeServiceImpl();
						List<String> nameSpaceList = treeService.getCloudDataRegionsOrNameSpace("namespace");
						dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getgCtx()[i].setNamespace(nameSpaceList);
					}
				}
				dashboardData = service.getMetricsData(dashboardDataNewReqDTO.getTsdbCtx());
			} else {
				// With no service for the account, the empty DataResponseDTO created above is what
				// gets serialised, so its status alone decides the HTTP code below.
				logger.error("MetricDataService not found for datasource type: {}", dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getDataSourceType());
			}
		}
		// An audit entry is written only when the caller set an action; that action text becomes
		// the entry's description.
		if (dashboardDataNewReqDTO.getActionForAuditLog() != null) {
			CavAuditLogger.log(3, dashboardDataNewReqDTO.getTsdbCtx().getCctx().getU(), dashboardDataNewReqDTO.getTsdbCtx().getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Widget wise Time Period"), "Widget wise Time Period", dashboardDataNewReqDTO.getActionForAuditLog());
		}
		// The status is mapped before the response time is stamped and before JSON conversion.
		int status = StatusUtils.convertHTTPStatusCodeFromCode(dashboardData.getStatus());
		CommonUtility.setTomcatResponseTime(startTime, dashboardData);
		// Conversion time is measured around serialisation alone; because the body is already a
		// string once it ends, the value can only be sent back in the jsonConversionTime header.
		long jsonStartTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		// Serialised with the decimal-place limit read at the start of the method.
		String resJson = ServiceUtils.convertTOJSON(dashboardData, maxDecimalPlaces);
		long jsonEndTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		long jsonTimeDiff = (jsonEndTime - jsonStartTime);
		if (logger.isDebugEnabled()) {
			logger.debug("Json Convertion Time in Load Call:{}", jsonTimeDiff);
		}

		String txName = dashboardData.getTxName();
		// A missing or empty transaction name is replaced by a fixed marker, so the tx_name header
		// is always sent.
		if ((txName == null) || (txName.isEmpty())) {
			txName = "dataCall_txName_is_not_present_in_tsdb";
		}
		return Response.ok(resJson, MediaType.APPLICATION_JSON).status(status).header("tx_name", txName).header("jsonConversionTime", jsonTimeDiff).build();
	}

	@POST
	@Path("/widget/end2end/main")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getMainData(EDReqDTO reqDTO, @Context ContainerRequestContext crc) {
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		// User context comes from the cctx header on the ContainerRequestContext; without that
		// header the product key set on the request is null.
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(crc.getHeaderString("cctx"));
		String productKey = (cctx != null) ? cctx.get("pk") : null;
		reqDTO.setPk(productKey);

		// Query parameters are copied into a new MultivaluedHashMap; requestType may be null and
		// is set as it is, while a missing clusterNodeName becomes 'NA'.
		MultivaluedHashMap<String, String> queryParamMap = new MultivaluedHashMap<String, String>(ui.getQueryParameters());

		String requestType = queryParamMap.getFirst("requestType");
		String dcName = queryParamMap.getFirst("clusterNodeName");

		reqDTO.setReqType(requestType);
		if (dcName != null) {
			reqDTO.setDc(dcName);
		} else {
			reqDTO.setDc("NA");
		}

		// The nodeinfo header is passed on as raw text, and the service also receives crc itself.
		String encodeNodeInfo = crc.getHeaderString("nodeinfo");
		reqDTO.setEncodeNodeInfo(encodeNodeInfo);

		DataResponseDTO dashboardData = end2endService.getWidgetE2EData(reqDTO, crc);

		// Same post-processing as widget/load, except that no decimal-place limit is applied when
		// serialising.
		int status = StatusUtils.convertHTTPStatusCodeFromCode(dashboardData.getStatus());
		CommonUtility.setTomcatResponseTime(startTime, dashboardData);
		long jsonStartTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		String resJson = ServiceUtils.convertTOJSON(dashboardData);
		long jsonEndTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		long jsonTimeDiff = (jsonEndTime - jsonStartTime);
		if (logger.isDebugEnabled()) {
			logger.debug("Json Convertion Time in end2end widget main Call:{}", jsonTimeDiff);
		}

		String txName = dashboardData.getTxName();
		if ((txName == null) || (txName.isEmpty())) {
			txName = "dataCall_txName_is_not_present_in_tsdb";
		}
		return Response.ok(resJson, MediaType.APPLICATION_JSON).status(status).header("tx_name", txName).header("jsonConversionTime", jsonTimeDiff).build();
	}

	@Path("/graphtimekey")
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getGraphTimeKey() {
		MultivaluedMap<String, String> queryParams = ui.getQueryParameters();
		// gtkId may be null and is passed on as it is, but viewBy must be present and numeric:
		// Integer.valueOf throws NumberFormatException otherwise.
		String selectedPresetId = queryParams.getFirst("gtkId");
		String viewByStr = queryParams.getFirst("viewBy");
		int viewBy = Integer.valueOf(viewByStr);
		String graphTime = dashboardService.getGraphTimeKey(selectedPresetId, viewBy);
		logger.debug("selectedPresetId = {}, viewBy={}, graphTime = {}", selectedPresetId, viewBy, graphTime);
		Map<String, String> dataMap = new HashMap<String, String>(1);
		dataMap.put("gtk", graphTime);
		// The status entry is the text of a Status built from the dashboard OK code mapped into
		// TSDB codes, so the reply map holds just the keys gtk and status, both as strings.
		dataMap.put("status", new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.OK_CODE), "OK") + "");
		return Response.ok(ServiceUtils.convertTOJSON(dataMap), MediaType.APPLICATION_JSON).build();
	}
	
	@Path("/groupMetaData")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getGroupMetaData(GroupMetaDataRequest groupMetaDataReq) {
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		GroupMetaDataResponse metaDataResponse = dashboardService.getGroupMetaDataResponse(groupMetaDataReq);
		
		// Any status code other than 200 gets an httpCode of 500 before the status is mapped to
		// the HTTP code below; for example a code of 404 is given httpCode 500. A null status is
		// left unchanged.
		if(metaDataResponse.getStatus() != null && metaDataResponse.getStatus().getCode() != 200) {
			metaDataResponse.getStatus().setHttpCode(500);
		}
		
		CommonUtility.setTomcatResponseTime(startTime, metaDataResponse);
		String resJson = ServiceUtils.convertTOJSON(metaDataResponse);
		
		// tx_name is taken from the response as it is, without the fixed fallback the widget
		// handlers use.
		return Response.ok(resJson, MediaType.APPLICATION_JSON).header("tx_name", metaDataResponse.getTxName()).status(StatusUtils.convertHTTPStatusCodeFromCode(metaDataResponse.getStatus())).build();
	}
	
	@POST
	@Path("/mapdata")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response mapOldDataInNewFormat(WebDashboardPanelIDataDTO wdpdataDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.mapOldDataInNewFormat(wdpdataDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/metaData")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getMetaData(MetaDataRequestDTO metaDataReqDTO) {
		// Timed and stamped like the other data calls, but the HTTP status stays 200 whatever
		// status the metadata response holds.
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		MetaDataResponseDTO metaDataResponse = dashboardService.getMetaData(metaDataReqDTO);
		CommonUtility.setTomcatResponseTime(startTime, metaDataResponse);
		String responsJson = ServiceUtils.convertTOJSON(metaDataResponse);
		return Response.ok(responsJson, MediaType.APPLICATION_JSON).header("tx_name", metaDataResponse.getTxName()).build();
	}
	
	@Path("/available")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response chkDashboardIsAlReadyAvail(DashboardLoadRequestDTO loadDashboardReqDto) {
		// The whole DTO is written at debug level through its toString before the availability
		// check.
		logger.debug(" loadDahboard DTO:{} ", loadDashboardReqDto);
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.chkDashboardIsAlReadyAvail(loadDashboardReqDto)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/operations")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response performDashboardManagementOpeations(DashboardLoadRequestDTO updatedDashboardDTO) {
		logger.debug(" loadDahboard DTO:{} ", updatedDashboardDTO);
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.performDashboardManagementOpeations(updatedDashboardDTO)), MediaType.APPLICATION_JSON).build();

	}

	@POST
	@Path("/dashboardMappingEntry")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response dashboardMappingEntry(DashboardLoadRequestDTO updatedDashboardDTO) {
		// Uses the same performDashboardManagementOpeations call as /operations; the only
		// difference is that this path does not log the DTO first.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.performDashboardManagementOpeations(updatedDashboardDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/layout/operations")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response performCustomLayoutOperations(DashboardLayoutRequestDTO updatedDashboardDTO) {
		// Layout create and update operations and the layout load, list and availability calls
		// each hand DashboardLayoutRequestDTO to their own service method.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.performCustomLayoutOperations(updatedDashboardDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/layout/load")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response loadCustomLayout(DashboardLayoutRequestDTO updatedDashboardDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.loadCustomLayout(updatedDashboardDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/generateDerivedGraph")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response generateDerivedGraph(DataContextRequestDTO tsdbCxt) {
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DataResponseDTO derivedDataResponse = dashboardService.generateDerivedGraph(tsdbCxt);
		CommonUtility.setTomcatResponseTime(startTime, derivedDataResponse);
		// An audit entry is written only when the response, its group data and its derived context
		// are all present; otherwise the response is returned without one.
		if (derivedDataResponse != null && derivedDataResponse.getGrpData() != null && derivedDataResponse.getGrpData().getDerivedResCtx() != null) {
			String msg = "";
			DerivedResponseCtx derivedResCtx = derivedDataResponse.getGrpData().getDerivedResCtx();
			// Type 1 is worded as a virtual metric and any other type as a custom metric; both
			// messages name the metric, its group and its hierarchy path.
			if (derivedResCtx.getType() == 1)
				msg = "virtual metric '" + derivedResCtx.getMetricName() + "' is successfully added in group '" + derivedResCtx.getMetricGName() + "' at '" + derivedResCtx.getDerivedMtricPath() + "' hierarchy.";
			else
				msg = "custom metric '" + derivedResCtx.getMetricName() + "' is successfully added in group '" + derivedResCtx.getMetricGName() + "' at '" + derivedResCtx.getDerivedMtricPath() + "' hierarchy.";
			// The description is 'Derived ' followed by that message, e.g. "Derived virtual metric
			// 'm1' is successfully added in group 'g1' at 'a>b' hierarchy."
			CavAuditLogger.log(3, tsdbCxt.getCctx().getU(), tsdbCxt.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Derived"), ActivityName.DERIVED_GRAPH_CREATION.getActivityName(), "Derived " + msg);
		}
		return Response.ok(ServiceUtils.convertTOJSON(derivedDataResponse), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/setUserOrProjDefault")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response setUserOrProjDefault(DashboardLoadRequestDTO updatedDashboardDTO) {
		// Setting and removing the user or project default dashboard use separate service methods
		// with the same request DTO.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.setUserOrProjDefault(updatedDashboardDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/removeUserOrProjDefault")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response removeUserOrProjDefault(DashboardLoadRequestDTO updatedDashboardDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.removeUserOrProjDefault(updatedDashboardDTO)), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Path("/layout/list")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getCustomLayoutList(DashboardLayoutRequestDTO updatedDashboardDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getCustomLayoutList(updatedDashboardDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/generateDerivedSubjectList")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response generateDerivedSubjectList(DerivedSubjectReqDTO tsdbCxt) {
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		// Only the timing is added here; the reply is HTTP 200 whatever the hierarchical response
		// holds.
		HierarchicalResponseDTO derivedDataResponse = dashboardService.generateDerivedSubjectList(tsdbCxt);
		CommonUtility.setTomcatResponseTime(startTime, derivedDataResponse);
		return Response.ok(ServiceUtils.convertTOJSON(derivedDataResponse), MediaType.APPLICATION_JSON).build();
	}
	
	@Path("/layout/available")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response chkLayoutIsAlReadyAvail(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.chkLayoutIsAlReadyAvail(updatedDashboardLayoutDTO)), MediaType.APPLICATION_JSON).build();
	}

	@Path("/getconfigurationsettings")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getConfigurationData(DashboardConfigRequest configRequest) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getConfigurationSettings(configRequest)), MediaType.APPLICATION_JSON).build();
	}
	@Path("/setconfigurationsettings")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response setConfigurationData(String configSetting,@QueryParam("cck") String cck) {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.updateConfigurationSettings(configSetting, cck)), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/fileImport")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response readFileImportFile(DashboardWidgetTypeFileConfig fileRequestDTO) {
		 // The import configuration is handed to the service, and its result is returned with HTTP
		 // 200.
		 return Response.ok(ServiceUtils.convertTOJSON(dashboardService.readFileImportFile(fileRequestDTO)), MediaType.APPLICATION_JSON).build();
	}
	
	
	@POST
	@Path("/uploadFile")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	@Compress
	public Response uploadFile(@QueryParam("userName") String userName,@Context HttpServletRequest httpServletRequest, @Context HttpServletResponse httpServletResponse) {
		
		try {
			// A new WebDashboardWidgetUtils reads the multipart content from the raw servlet
			// request and response and builds the Response itself.
			WebDashboardWidgetUtils widgetUtils = new WebDashboardWidgetUtils();
			return widgetUtils.uploadFile(httpServletRequest, httpServletResponse, userName);
		} catch (Exception e) {
			// Any exception is logged and turned into an HTTP 200 carrying a fixed message instead
			// of the utility's response.
			logger.error("Error in Uploading File", e);
			return Response.ok("Error in Uploading File", MediaType.APPLICATION_JSON).build();
		}
	}
	
	
	@Path("/deleteDerived")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteDerived(DeleteDerivedReqDTO tsdbCxt) {
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		// Timed like the other derived calls, but the HTTP status stays 200 whatever the delete
		// result reports.
		BaseResponse deleteDerivedDataResponse = dashboardService.deleteDerived(tsdbCxt);
		CommonUtility.setTomcatResponseTime(startTime, deleteDerivedDataResponse);
		return Response.ok(ServiceUtils.convertTOJSON(deleteDerivedDataResponse), MediaType.APPLICATION_JSON).build();
	}

	@Path("/getDerivedExp")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDerivedExp(DerivedViewExpressionReqDTO tsdbCxt) {
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DerivedViewExpressionResDTO derivedViewExpDataRes = dashboardService.getDerivedExp(tsdbCxt);
		CommonUtility.setTomcatResponseTime(startTime, derivedViewExpDataRes);
		// Here the HTTP code follows the status inside the derived-expression response.
		return Response.ok(ServiceUtils.convertTOJSON(derivedViewExpDataRes), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(derivedViewExpDataRes.getStatus())).build();
	}

	@POST
	@Path("/getListBasedOnAttribute")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getListBasedOnAttribute(GroupRequestDTO pageDashboardAttrReq) {
		logger.debug("request GETLIST:{}", pageDashboardAttrReq);
		// Groups are fetched straight from the TSDB adapter, and only the first group's attributes
		// are used; with no groups the reply is an empty PageDasboardAttrResponseDTO.
		GroupResponseDTO response = tsdbAdapter.getGroupDTO(pageDashboardAttrReq);
		PageDasboardAttrResponseDTO responseObj = new PageDasboardAttrResponseDTO();
		if (response.getGroup().size() > 0) {
			GroupDescriptionCtx group = response.getGroup().get(0);
			List<MAttrCtx> mAttr = new ArrayList<>();
			mAttr = group.getmAttr();
			responseObj = dashboardService.getListBasedOnAttributes(mAttr);
			logger.debug("attribute list :{}", mAttr);
		}
		return Response.ok(ServiceUtils.convertTOJSON(responseObj), MediaType.APPLICATION_JSON).build();
	}
	
	@Path("/getHealthRuleCount")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDataWidgetHealthRuleCount(DashboardDataRequestDTO dashboardDataNewReqDTO) {
		// The health-rule count comes from the service; the reply is HTTP 200 whatever it holds.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDataWidgetHealthRuleCount(dashboardDataNewReqDTO)), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("widget/infra/load")
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response dashboardInfraWidgetData(DashboardDataRequestDTO dashboardDataNewReqDTO) {
		// Same shape as widget/load but without the debug flag, the data-source choice or the
		// decimal limit; all requests go to the honeycomb health-rule service method.
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DataResponseDTO dashboardData = dashboardService.getGraphWidgetHoneyCombHealthRule(dashboardDataNewReqDTO);
		
		if (dashboardDataNewReqDTO.getActionForAuditLog() != null) {
			// Here the action text serves as feature, as activity and, with ' is applied
			// successfully' appended, as the description.
			CavAuditLogger.log(3, dashboardDataNewReqDTO.getTsdbCtx().getCctx().getU(), dashboardDataNewReqDTO.getTsdbCtx().getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", dashboardDataNewReqDTO.getActionForAuditLog()), dashboardDataNewReqDTO.getActionForAuditLog(), dashboardDataNewReqDTO.getActionForAuditLog() + " is applied successfully");
		}
		int status = StatusUtils.convertHTTPStatusCodeFromCode(dashboardData.getStatus());
		CommonUtility.setTomcatResponseTime(startTime, dashboardData);

		long jsonStartTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		String resJson = ServiceUtils.convertTOJSON(dashboardData);
		long jsonEndTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		long jsonTimeDiff = (jsonEndTime - jsonStartTime);
		if (logger.isDebugEnabled()) {
			logger.debug("Json Convertion Time in Load Call:{}", jsonTimeDiff);
		}

		String txName = dashboardData.getTxName();
		if ((txName == null) || (txName.isEmpty())) {
			txName = "dataCall_txName_is_not_present_in_tsdb";
		}
		return Response.ok(resJson, MediaType.APPLICATION_JSON).status(status).header("tx_name", txName).header("jsonConversionTime", jsonTimeDiff).build();
	}
	
	@Path("/tabSequence")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response updateSequence(UpdateSequence sequence) {
		// The tab sequence object goes to the service unchanged and its result is returned with
		// HTTP 200.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.updateSequence(sequence)), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Stand-alone entry point not called by any handler: it concatenates fixed parts and prints "
	 * baseurl:aaaa graphname:'samplegraph'" to standard output.
	 */
	public static void main(String[] args) {
		StringBuilder sb = new StringBuilder();
		sb.append(" baseurl:");
		sb.append("aaaa");
		sb.append(" graphname:");
		sb.append("'");
		sb.append("samplegraph");
		sb.append("'");

		System.out.println(sb.toString());
	}
	
	
	@Path("/getSplunkData") 
	@POST 
	@Compress 
	@Produces(MediaType.APPLICATION_JSON) 
	public Response getSplunkData(SplunkDataReqDTO splunkDataReqDTO) { 

		// The log mode defaults to 2 and stays 2 if reading or parsing the LogMode setting throws.
		int logMode = 2;
		try{
			logMode = Integer.parseInt(Config.getIntValue("LogMode","2"));
		} catch(Exception e) {
			e.printStackTrace();
		}
		splunkDataReqDTO.setMode(logMode);
		// Mode 1 sets the request flag to true and calls the first service method; any other
		// value, such as 0 or 3, clears the flag and calls getNFData.
		if(logMode == 1) {
			splunkDataReqDTO.setSplunkRequest(true);
			return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getSplunkData(splunkDataReqDTO)), MediaType.APPLICATION_JSON).build(); 		
		} else {
			splunkDataReqDTO.setSplunkRequest(false);
			return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getNFData(splunkDataReqDTO)), MediaType.APPLICATION_JSON).build(); 		
		}
 	}

	/**
	 * Treats a value as usable unless it is null or a placeholder; only 'null' is compared
	 * untrimmed, so ' null' passes, while ' NA ', '   ' and '-' fail.
	 */
	private static boolean validateField(String validateParam) 
	{
		if (validateParam == null)    return false;
		if (validateParam.equals("null"))             return false;
		if (validateParam.trim().equals("undefined")) return false;
		if (validateParam.trim().equals("NA"))        return false;
		if (validateParam.trim().equals(""))          return false;
		if (validateParam.trim().equals("NaN"))       return false;
		if (validateParam.trim().equals("-"))         return false;
		return true;
	}
	@GET
	@Path("/setCavAuditLog")
	@Produces("text/plain")
	public String setCavAuditLog() {
		MultivaluedMap<String, String> param = ui.getQueryParameters();
		String userName = param.getFirst("userName");
		String productKey  = param.getFirst("productKey");
		String activity  = param.getFirst("action"); 
		String module  = param.getFirst("module"); 
		String feature  = param.getFirst("feature"); 
		String aggModule = param.getFirst("monitorName");
		String description = param.getFirst("description");
		
	 	// When monitorName is unusable, the activity is reworded, a missing description is built
	 	// from it, and the module falls back to 'App Monitoring'; action must then be non-null,
	 	// since startsWith is called on it.
	 	if (!validateField(aggModule)) {
			// move a leading "Open " prefix to the end of the activity name
			if (activity.startsWith("Open ")) {     
				activity = activity.substring(5).trim() + " Open";
			}
			if (!validateField(description)) {
				// For example an action of 'Open Alerts' becomes 'Alerts Open', and with no usable
				// description the text is 'Alerts Open Successfully'.
				description = activity + " " + "Successfully";
			}
			aggModule = "App Monitoring";
		}
		 
		// The final module name is built from the aggregate module together with module and
		// feature, whichever branch set the aggregate module.
		aggModule = rptUtilsBean.getModuleNameForAuditLog(aggModule, module, feature);
		// Header values override the query only when non-null, so a cctx without pk keeps the
		// productKey taken from the query.
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		if (cctx != null) {
			if(cctx.get("u")!= null) {
				userName = cctx.get("u");
			}
			if(cctx.get("pk") != null) {
				productKey = cctx.get("pk");
			} 
		}
		
		// Any exception from the audit logger is recorded through DrillDownLogger and reported in
		// the plain-text reply instead of failing the request.
		try {
			CavAuditLogger.log(3, userName, productKey, aggModule, activity , description);  
			return "Cav Audit Logged Successfully";
		} catch (Exception e) {
			DrillDownLogger.logExceptionLog(className, "", "", "", "Exception:", e);
			return "error while logging CAV AUDIT " + e.getMessage();
		} 
	}

	@Path("/testRunStatusInfo")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTestRunStatusInfo(TestRunStatusInfoReqDTO testRunStatusInfoReqDTO) {
		// Test run status details come from the service, and the reply is HTTP 200.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getTestRunStatusInfo(testRunStatusInfoReqDTO)), MediaType.APPLICATION_JSON).build();
	}
	
	@Path("/getDefaultTestRunForSaas")
	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDefaultTestRunForSaas() {
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getDefaultTestRunForSaas()), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/uploadfileDashboard")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	public Response uploadDashboard(@QueryParam("destination") String destiPath, @Context HttpServletRequest httpServletRequest, @Context HttpServletResponse httpServletResponse) {
		// The destination path comes from the query, and the raw servlet request and response go
		// to the service, which reads the multipart body.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.uploadFile(destiPath,httpServletRequest, httpServletResponse)), MediaType.APPLICATION_JSON).build();
	}
	
	@POST
	@Path("/downloadDashboard")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response downloadFile(DownloadDashboardDTO fileDTO) {
		// Only the favourite name is taken from the body; the rest of DownloadDashboardDTO is
		// ignored here.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.downloadFile(fileDTO.getFavName())), MediaType.APPLICATION_JSON).build();
	}
    	
	@Path("/ingestion")
	@POST
	@Compress
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response  getTsdbIngestionData(TsdbIngestionRequestDto reqDto) { 
		// The ingestion request is passed straight to the service, and its result is returned with
		// HTTP 200.
		return Response.ok(ServiceUtils.convertTOJSON(dashboardService.getTsdbIngestionData(reqDto)), MediaType.APPLICATION_JSON).build(); 		
	}

		
}
