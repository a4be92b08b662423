/*
 * Exposes JAX-RS endpoints under /common that mostly hand the request to CommonServices or
 * GlobalTimeServices and return the result as JSON, often taking the HTTP status from the DTO's
 * own Status. Most endpoints that write to the audit log first read the user and product key from
 * the query string, then replace them with values parsed from the "cctx" request header. Other
 * endpoints update the shared DCInfoDTO singleton, read table-layout JSON files from a fixed
 * config folder, or pause, resume and stop a test run. Stopping a run calls the external
 * nsu_stop_test command with shell-quoted arguments and a role taken from the cached user session.
 */
package com.dorrerio.web.controller;

import com.dorrerio.accesscontrol.dto.UserSessionDTO;
import com.dorrerio.accesscontrol.service.impl.RedissonCacheServiceImpl;
import com.dorrerio.gui.server.webdashboard.dto.DcInformationDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.tsdb.dto.common.CustomEventsDTO;
import com.dorrerio.tsdb.dto.common.CustomEventsReqDTO;
import com.dorrerio.tsdb.dto.common.CustomEventsResDTO;
import com.dorrerio.tsdb.dto.common.DynamicCompareSubjectsSettingsResDTO;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.PhaseListReqDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.CommonStatusResponse;
import com.dorrerio.web.dto.DcInfo;
import com.dorrerio.web.dto.GlobalTimeGetTimeReq;
import com.dorrerio.web.dto.MonitorRequestDTO;
import com.dorrerio.web.dto.MonitorResponseDTO;
import com.dorrerio.web.dto.MonitorStatusDTO;
import com.dorrerio.web.dto.NodeConfiguration;
import com.dorrerio.web.dto.TestRunStartStopDTO;
import com.dorrerio.web.dto.cavtable.TableData;
import com.dorrerio.web.dto.cavtoken.CavTokenResponse;
import com.dorrerio.web.service.CommonServices;
import com.dorrerio.web.service.GlobalTimeServices;
import com.dorrerio.web.service.impl.CommonServicesImpl;
import com.dorrerio.web.service.impl.GlobalTimeServicesImpl;
import com.dorrerio.web.utils.AccessControlMigrationHandler;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.rptUtilsBean;

@Path("/common")
public class CommonController {

	/**
	 * Injected by the JAX-RS runtime; the save, update and apply endpoints read "u" and "pk" from
	 * its query parameters because they do not declare them as parameters.
	 */
	@Context
    UriInfo ui;
	/**
	 * Injected request that supplies the "cctx" header used by several endpoints to override the
	 * user and product key.
	 */
	@Context
	HttpServletRequest requestContext;

	/**
	 * Service instances are built per controller instance, not injected, so each endpoint calls
	 * these concrete implementations directly.
	 */
	private final CommonServices commonServices = new CommonServicesImpl();
	private final GlobalTimeServices globalTimeServices = new GlobalTimeServicesImpl();
	private static final Logger logger = LogManager.getLogger(CommonController.class);

	@GET
	@Path("/monitor")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String getMonitorsUpDownStatus() {
		MonitorStatusDTO obj1 = commonServices.getMonitorsUpDownStatus();
		return ServiceUtils.convertTOJSON(obj1);
	}

	/**
	 * @Description this method return all monitor status
	 * @return
	 */
	@POST
	@Path("/allmonitors")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getAllMonitorsUpDownStatus(MonitorRequestDTO reqDto) {
		// Wall-clock time in microseconds (milliseconds times 1000), passed later to
		// setTomcatResponseTime to measure how long this request took.
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());

		MonitorResponseDTO monitorallResponse = commonServices.getAllMonitorsUpDownStatus(reqDto);
		// A null result is logged to the audit log as an error and answered with a bare 500 that
		// has no body. The cctx on the request DTO must be non-null here and on the success path.
		if(monitorallResponse == null) {
			CavAuditLogger.log(3, reqDto.getCctx().getU(), reqDto.getCctx().getPk(),
					rptUtilsBean.getModuleNameForAuditLog(null, "Monitor", "Monitor View All"),
					ActivityName.MONITOR_VIEW_ALL_ERROR.getActivityName(), "Error in refreshing Monitor View All data.");
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).type(MediaType.APPLICATION_JSON).build();
		}else {
			CavAuditLogger.log(3, reqDto.getCctx().getU(), reqDto.getCctx().getPk(),
					rptUtilsBean.getModuleNameForAuditLog(null, "Monitor", "Monitor View All"),
					ActivityName.MONITOR_VIEW_ALL_LOAD.getActivityName(), "Data of Monitor View All GUI refreshed successfully.");
		}
		// Timing is stamped only on the success path, because the null branch has already
		// returned.
		CommonUtility.setTomcatResponseTime(startTime, monitorallResponse);
		// The HTTP status follows the Status inside the DTO, so a DTO that reports an error is
		// sent with a matching error code even though the builder starts with ok().
		return  Response.ok(ServiceUtils.convertTOJSON(monitorallResponse)).type(MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(monitorallResponse.getStatus())).build();
	}

	@GET
	@Path("/global-timebar")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getGlobalTimeBar(@QueryParam("u") String u, @QueryParam("pk") String pk,
			@QueryParam("tr") int tr, @QueryParam("running") boolean running, 
			@QueryParam("prodType") String prodType,@QueryParam("st") long st, @QueryParam("duration") long duration,
		 	@QueryParam("cmt") boolean isCMT, @QueryParam("zoneId") String zoneId) {
		// The u and pk query values are accepted but not passed to the service; only the
		// time-window parameters reach getGlobalTime.
		return Response.ok(ServiceUtils.convertTOJSON(globalTimeServices.getGlobalTime(tr,running,prodType, st, duration,isCMT,zoneId)))
				.type(MediaType.APPLICATION_JSON).build();
	}

	@GET
	@Path("/testRunDetails")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTestRunDetails(@QueryParam("tr") int tr) {
		return Response.ok(ServiceUtils.convertTOJSON(globalTimeServices.getTestRunDetail(tr)))
				.type(MediaType.APPLICATION_JSON).build();
	}
	
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/generateToken")
	public Response generateToken(@QueryParam("u") String u, @QueryParam("pk") String pk, @QueryParam("validityPeriod") String validityPeriod, @QueryParam("restCall") boolean restCall) {
		// When the header parses, both query values are replaced with the header's values, even
		// with null if a key is absent. This differs from the node-config endpoints, which replace
		// only keys that are present.
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(cctx != null) {
    		u = cctx.get("u");
			pk = cctx.get("pk");
    	}
		CavAuditLogger.log(3,u, pk, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Genearte Token"), "Generate Token", "generate token succcessfully.");
		// The token is built from the resolved user name. The audit entry is written before
		// generation, so it is recorded whatever generateToken returns.
		return Response.ok(ServiceUtils.convertTOJSON(CommonUtility.generateToken(u, validityPeriod, restCall)), MediaType.APPLICATION_JSON).build();
	}
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/generateNewToken")
	public Response generateTokenRestCall(@QueryParam("validityPeriod") String validityPeriod) {
			// The token is derived from the request itself rather than from query credentials. The
			// response status comes from the returned Status.
			CavTokenResponse completeRes = CommonUtility.generateNewToken(validityPeriod,requestContext);
			return Response.ok(ServiceUtils.convertTOJSON(completeRes),MediaType.APPLICATION_JSON)
					.status(StatusUtils.convertHTTPStatusCodeFromCode(completeRes.getStatus()))
					.build();
	}

	@GET
	@Path("/global-timebar/time")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getTimeForAppliedPreset(@BeanParam GlobalTimeGetTimeReq requestDto) {
		// @BeanParam fills GlobalTimeGetTimeReq from the request's query and header parameters
		// rather than from a JSON body.
		return Response.ok(ServiceUtils.convertTOJSON(globalTimeServices.getAppliedPresetTimes(requestDto)))
				.type(MediaType.APPLICATION_JSON).build();
	}

    @Path("/getPhaseList")
    @POST
    @Compress
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response getPhaseList(PhaseListReqDTO phaseListReqDTO) {
    
    	// Same microsecond timing as the monitor endpoint; the phase-list DTO carries the measured
    	// time back to the caller.
    	long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    	GlobalTimeperiodItem responseDTO = globalTimeServices.getPhaseList(phaseListReqDTO);
    	CommonUtility.setTomcatResponseTime(startTime,responseDTO);
    	String responsJson = ServiceUtils.convertTOJSON(responseDTO);
    	// The transaction name is also sent as a "tx_name" header, so responseDTO must not be null
    	// here.
    	return  Response.ok(responsJson).type(MediaType.APPLICATION_JSON).
    	header("tx_name",responseDTO.getTxName())
    	.build();
    }
	
	
	@GET
	@Compress
	@Path("/node-config")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getNodeConfiguration(@QueryParam("u") String u, @QueryParam("pk") String pk) {
		// Header values override the query values per key and only when non-null. For example, a
		// header with "u" but no "pk" keeps the query pk.
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(cctx != null) {
    	  if(cctx.get("u") != null)
    		  u = cctx.get("u");
    	  if(cctx.get("pk") != null)
    		  pk = cctx.get("pk");
    	}
		CavAuditLogger.log(3, u, pk, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "multinode"), ActivityName.MULTI_NODE_APPLY.getActivityName(), "Node Configuration window load succcessfully.");
		// The service result is sent as-is with a JSON media type, without passing through
		// convertTOJSON.
		return Response.ok(commonServices.getNodeConfiguration(), MediaType.APPLICATION_JSON).build();
	}

	@GET
	@Compress
	@Path("/rule-config")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getRuleConfiguration(@QueryParam("u") String u, @QueryParam("pk") String pk) {
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(cctx != null) {
    	  if(cctx.get("u") != null)
    		  u = cctx.get("u");
    	  if(cctx.get("pk") != null)
    		  pk = cctx.get("pk");
    	}
		CavAuditLogger.log(3, u, pk, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "multinode"), ActivityName.MULTI_NODE_APPLY.getActivityName(), "Node Configuration window load succcessfully.");
		// Uses the same audit module and activity as node-config, but returns the rule
		// configuration.
		return Response.ok(commonServices.getRuleConfiguration(), MediaType.APPLICATION_JSON).build();
	}

	@POST
	@Compress
	@Path("/save-node-config")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response saveNodeConfiguration(NodeConfiguration nodeConfiguration) {
		// The user and product key come from the raw query map because the JSON body occupies the
		// method parameter.
		MultivaluedMap<String, String> queryParams = ui.getQueryParameters();
		String u = queryParams.getFirst("u");
		String pk = queryParams.getFirst("pk");
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(cctx != null) {
    	  if(cctx.get("u") != null)
    		  u = cctx.get("u");
    	  if(cctx.get("pk") != null)
    		  pk = cctx.get("pk");
    	}
		CommonStatusResponse response = commonServices.saveNodeConfiguration(nodeConfiguration);
		// An audit entry is written for any status other than 500, so 4xx outcomes are still
		// recorded as saved.
		if(response.getStatus().getHttpCode() != 500)
			CavAuditLogger.log(3, u, pk, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "MultiNode"), ActivityName.MULTI_NODE_SAVE.getActivityName(), "Node Configuration saved succcessfully.");
		// The body is the full CommonStatusResponse, and the HTTP status is mapped from its
		// Status.
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(response.getStatus())).build();
	}

	@POST
	@Compress
	@Path("/update-rule-config")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response updateRuleConfiguration(DcInfo[] dcInfos) {
		MultivaluedMap<String, String> queryParams = ui.getQueryParameters();
		String u = queryParams.getFirst("u");
		String pk = queryParams.getFirst("pk");
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(cctx != null) {
    	  if(cctx.get("u") != null)
    		  u = cctx.get("u");
    	  if(cctx.get("pk") != null)
    		  pk = cctx.get("pk");
    	}
		// DcInfo entries arrive as a JSON array. Auditing and the response mirror
		// saveNodeConfiguration, including skipping the audit only on 500.
		CommonStatusResponse response = commonServices.updateRuleConfiguration(dcInfos);
		if(response.getStatus().getHttpCode() != 500)
			CavAuditLogger.log(3, u, pk, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "MultiNode"), ActivityName.MULTI_NODE_SAVE.getActivityName(), "Node Configuration saved succcessfully.");
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(response.getStatus())).build();
	}

	@POST
	@Compress
	@Path("/apply-node-config")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response applyNodeConfiguration(DcInformationDTO dcInformationDTO) {
		MultivaluedMap<String, String> queryParams = ui.getQueryParameters();
		String u = queryParams.getFirst("u");
		String pk = queryParams.getFirst("pk");
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
    	if(cctx != null) {
    	  if(cctx.get("u") != null)
    		  u = cctx.get("u");
    	  if(cctx.get("pk") != null)
    		  pk = cctx.get("pk");
    	}
		// Audited as an apply rather than a save whenever the service does not report 500.
		CommonStatusResponse response = commonServices.applyNodeConfiguration(dcInformationDTO);
		if(response.getStatus().getHttpCode() != 500)
			CavAuditLogger.log(3, u, pk, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "MultiNode"), ActivityName.MULTI_NODE_APPLY.getActivityName(), "Node Configuration applied succcessfully.");
		return Response.ok(ServiceUtils.convertTOJSON(response), MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(response.getStatus())).build();
	}
	
	@GET
	@Path("/getNodeHealthStatus")
	@Produces("text/plain")
	public Response getNodeHealthStatus(@QueryParam("nodeName") String nodeName, @QueryParam("master") String isMaster) {
		 // The singleton's node name is written only when a name is supplied and differs from the
		 // stored one; a null stored name counts as different.
		 if(nodeName != null && (DCInfoDTO.getInstance().getNodeName() == null || !DCInfoDTO.getInstance().getNodeName().equals(nodeName)) )
			 DCInfoDTO.getInstance().setNodeName(nodeName);
		 
		 // Converts the stored boolean to "true" or "false" so it can be compared with the query
		 // string.
		 String master = DCInfoDTO.getInstance().isMaster() + ""; 
		 // A missing or "undefined" flag leaves the master setting untouched. Any value other than
		 // a case-insensitive "true" sets it to false.
		 if(isMaster != null && !"undefined".equals(isMaster) && !master.equals(isMaster))
			 DCInfoDTO.getInstance().setMaster(Boolean.parseBoolean(isMaster));
		
		 
		 // Always answers "OK", so callers learn only that the node is reachable.
		 return Response.ok("OK", "text/plain").build();
	}
	
	@GET
	@Path("/getTableInfo")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getTableInfo(@QueryParam("relativeFile") String relativeFile){
		// Status 404 or 200 from getTableheaderInfo becomes the HTTP status of the response.
		TableData tableData = getTableheaderInfo(relativeFile);
		return  Response.ok(ServiceUtils.convertTOJSON(tableData)).type(MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(tableData.getStatus())).build();
	}
	
	/**
	 * Public and non-endpoint, so other code can load the same table header data without going
	 * through HTTP.
	 */
	public TableData getTableheaderInfo(String relativeFile){
		TableData tableData = new TableData();
		// Every table file must live under this folder inside the work path.
		String baseDir = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/cav-table/";
		String fileName = baseDir + relativeFile;
		File file = new File(fileName);
		// A path that resolves outside the folder is rejected with the same 404 as a missing file,
		// so callers cannot tell the two cases apart.
		if(!isInsideFolder(baseDir, fileName) || !file.exists()) {
			tableData.setStatus(new Status(404, DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found." , "Json File Not Found. for file " + fileName));
		} else {
			// readJsonFileAndMapToClass returns the object that receives the 200 status. Its
			// result replaces the blank TableData.
			tableData = CommonUtility.readJsonFileAndMapToClass(tableData, fileName);
			tableData.setStatus(new Status(200, "Successfully get the table information."));
		} 
		return tableData;
	}

	/**
	 * Checks whether fileName, after resolving to an absolute path and collapsing "." and "..",
	 * lies strictly below baseDir.
	 */
	private static boolean isInsideFolder(String baseDir, String fileName) {
		try {
			// normalize removes ".." segments before comparing. For example,
			// "cav-table/../secret.json" becomes a path beside cav-table, not inside it.
			java.nio.file.Path base = java.nio.file.Paths.get(baseDir).toAbsolutePath().normalize();
			java.nio.file.Path target = java.nio.file.Paths.get(fileName).toAbsolutePath().normalize();
			// Path.startsWith compares whole name components, so a sibling "cav-table2/x.json"
			// fails. An empty relativeFile resolves to the folder itself, which the equals test
			// rejects.
			return target.startsWith(base) && !target.equals(base);
		} catch (java.nio.file.InvalidPathException e) {
			// A path string the file system cannot parse is treated as outside the folder.
			return false;
		}
	}
	
	@GET
	@Compress
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/pauseResumeTest")
    public Response pauseResumeTest(@BeanParam WebDashboardPanelParams webDashboardParamDTO) {
		// Each of pk, u and cck is copied from the header into the params only when present;
		// otherwise the bound query value stays.
		HashMap<String, String> cctx = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
		if(cctx != null && cctx.get("pk") != null)
			webDashboardParamDTO.setProductKey(cctx.get("pk"));
		if(cctx != null && cctx.get("u") != null)
			webDashboardParamDTO.setUserName(cctx.get("u"));
		if(cctx != null && cctx.get("cck") != null)
			webDashboardParamDTO.setClient_connection_key(cctx.get("cck"));
		// The handler's text reply is returned to the caller unparsed, wrapped as the "data"
		// property.
		String responseForPause = new WebDashboardDataRequestHandler().makeTestRunPauseAndResume(webDashboardParamDTO);
		logger.info("Response of command is: {}",  responseForPause);
		JsonObject json = new JsonObject();
		json.addProperty("data", responseForPause);
		
		boolean pause = webDashboardParamDTO.isPause();
		// Pause or resume is chosen for the audit from the request flag, not from the command's
		// reply, so a failed command is still logged as paused or resumed.
		if(pause)
			CavAuditLogger.log(3, webDashboardParamDTO.getUserName(), webDashboardParamDTO.getProductKey(),
					rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Test Pause/Resume"), ActivityName.TESTRUN_PAUSE.getActivityName(), "Test run paused.");
		else
			CavAuditLogger.log(3, webDashboardParamDTO.getUserName(), webDashboardParamDTO.getProductKey(),
					rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Test Pause/Resume"), ActivityName.TESTRUN_RESUME.getActivityName(), "Test run resumed.");
		
		// The Gson JsonObject is passed through convertTOJSON like the DTOs.
		return Response.ok(ServiceUtils.convertTOJSON(json)).type(MediaType.APPLICATION_JSON).build();
    }
	
	@POST
	@Path("/getCustomEvent")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getCustomEvent(CustomEventsDTO customEventReqDTO) {
		// The service's DTO is both the body and the source of the HTTP status; getCustomPhase and
		// the dynamic-compare list follow the same pattern.
		CustomEventsDTO response = commonServices.getCustomEvent(customEventReqDTO);
		return  Response.ok(ServiceUtils.convertTOJSON(response)).type(MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(response.getStatus())).build();
	}
	@POST
	@Path("/customPhase")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getCustomPhase(CustomEventsReqDTO customEventReqDTO) {
		CustomEventsResDTO response = commonServices.getCustomPhase(customEventReqDTO);
		return  Response.ok(ServiceUtils.convertTOJSON(response)).type(MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(response.getStatus())).build();
	}
	
	@POST
	@Path("/getDynamicCompareSubjectsSettingsList")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public Response getDynamicCompareSubjectsSettingsList() {
		DynamicCompareSubjectsSettingsResDTO response = commonServices.getDynamicCompareSubjectsSettingsList();
		return  Response.ok(ServiceUtils.convertTOJSON(response)).type(MediaType.APPLICATION_JSON).
				status(StatusUtils.convertHTTPStatusCodeFromCode(response.getStatus())).build();
	}
	
	@GET
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/stopTestRun")
	public String stopTestRun(@BeanParam TestRunStartStopDTO testRunStartStopDTO) {

		// Every outcome is reported inside this JSON object as a string. Errors use an "Error"
		// property instead of an HTTP error status.
		JsonObject output = new JsonObject();
		try {
			// Fallback user when the header has no "u"; the same name is passed to the command and
			// to the status check.
			String userName = "netstorm";
			HashMap<String, String> userInfo = FetchCctxFromHeader.getCCTX(requestContext.getHeader("cctx"));
			if (userInfo != null && userInfo.get("u") != null) {
				userName = userInfo.get("u");
			}
			String strStatus = "";
			// The null check comes before any use of the DTO, so a missing bean yields a JSON
			// error rather than an exception.
			if (testRunStartStopDTO == null) {
				output.addProperty("Error", "testRunStartStopParm is null.");
				return output.toString();
			}

			CmdExec cmdExec = new CmdExec();
			String cmd = "nsu_stop_test";
			// The stop type is added only when non-empty. A null stop type or tr makes isEmpty or
			// quote fail, and the catch below turns that into the generic error. For example, type
			// "-s" and tr "1234" with user "bob" gives "'-s' '1234' -u 'bob'".
			String args = (testRunStartStopDTO.getStopType().isEmpty() ? "" : quote(testRunStartStopDTO.getStopType())) + " " + quote(testRunStartStopDTO.getTr()) + " -u " + quote(userName);
                        // The level is mapped to a role: 0–4 gives guest, 5–6 gives normal, and 7
                        // or more gives admin. A user with no session gets level 0 and runs as
                        // guest.
                        int permission = sessionPermission(userInfo);
                        if(permission<=4)
                            args = args + " -r guest";
                        else if(permission>4 && permission<7)
                            args = args + " -r normal";
                        else
                            args = args + " -r admin ";
			@SuppressWarnings("rawtypes")
			Vector vecCmdOut = cmdExec.getResultByCommand(cmd, args, 0, userName, null);
			if (vecCmdOut == null || vecCmdOut.isEmpty()) {
				output.addProperty("Error", "output is not coming");
				return output.toString();
			}
			output.addProperty("testOutPut", vecCmdOut.toString());
			CommonUtils commonUtils = new CommonUtils();
			String tr = testRunStartStopDTO.getTr();
			boolean status = commonUtils.checkstatusNetstorm(userName, tr);
			output.addProperty("netstormStatus", status);
			// Only the last output line decides the outcome: any line not starting with "ERROR"
			// means the stop was accepted and is still running.
			if (!((String) vecCmdOut.lastElement()).startsWith("ERROR")) {
				strStatus = "stopInProgress";
				output.addProperty("TestStopped", strStatus);
				return output.toString();
			} else {
				// On an ERROR line the exit value separates the cases: 1 means the run had already
				// stopped, and anything else is reported as errorInStop.
				int exitValue = cmdExec.getExitValue(vecCmdOut);

				if (exitValue == 1) {
					strStatus = "stopped"; // test stopped.
					output.addProperty("TestStopped", strStatus);
					return output.toString();
				} else { // Error in stop
					strStatus = "errorInStop";
					output.addProperty("TestStopped", strStatus);
					return output.toString();
				}
			}
		} catch (Exception e) {
			// Any exception, including one thrown while building the arguments, is reduced to this
			// fixed message without details.
			output.addProperty("Error", "Exception is coming");
			return output.toString();
		}
	}

	/** One single-quoted word of the tool's arguments. */
	private static String quote(String value) {
		// Closes the quote, adds an escaped quote, then reopens the quote for each embedded quote.
		// For example, a'b becomes 'a'\''b'. A null value becomes the word 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * The permission of the session of the cctx header, as the stop tool's role reads it: 7 for a user with
	 * an Admin role, else the widest level of the user's projects (6 read and write, 4 read, 0 none).
	 */
	private static int sessionPermission(HashMap<String, String> userInfo) {
		// With no header the session lookup gets a null key, which is expected to yield no session
		// and therefore level 0.
		UserSessionDTO session = new RedissonCacheServiceImpl().getUserSession(userInfo == null ? null : userInfo.get("pk"));
		int permission = 0;
		if (session == null)
			return permission;
		// Either admin role short-circuits to 7 without looking at project levels.
		if (session.getRoles() != null && (session.getRoles().contains(AccessControlMigrationHandler.ADMIN) || session.getRoles().contains("SaasAdmin")))
			return 7;
		// The highest level across all projects wins. For example, levels 4 and 6 on two projects
		// give 6, which maps to the normal role.
		if (session.getProjectPermissions() != null)
			for (Map<String, Integer> levels : session.getProjectPermissions().values())
				for (Integer level : levels.values())
					permission = Math.max(permission, level);
		return permission;
	}

	@GET
	@Path("/getBaseUrl")
	@Produces("text/plain")
	public Response getbaseUrl() {
		String baseUrl = null; 
		baseUrl = DCInfoDTO.getInstance().getBaseUrl();
		 // A missing base URL is sent as an empty body rather than the text "null".
		 if(baseUrl == null) {
			 baseUrl = "";
		 }
		return Response.ok(baseUrl, "text/plain").build();
	}



}
