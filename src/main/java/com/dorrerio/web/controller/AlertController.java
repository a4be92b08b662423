package com.dorrerio.web.controller;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.EventRequestDTO;
import com.dorrerio.web.dto.EventResponseDTO;
import com.dorrerio.web.dto.Events;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.dto.alert.TableData;
import com.dorrerio.web.dto.alert.TabularWidgetSeverityInfo;
import com.dorrerio.web.dto.alert.action.ActionRequest;
import com.dorrerio.web.dto.alert.action.ActionResponse;
import com.dorrerio.web.dto.alert.config.ConfigRequest;
import com.dorrerio.web.dto.alert.config.ConfigResponse;
import com.dorrerio.web.dto.alert.config.GenericExtensionConfig;
import com.dorrerio.web.dto.alert.config.MailSMSConfigRequest;
import com.dorrerio.web.dto.alert.event.ActiveEventEDDTO;
import com.dorrerio.web.dto.alert.event.AlertCountPerIndicesDTO;
import com.dorrerio.web.dto.alert.event.EventRequest;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.dto.alert.history.EventHistoryRequest;
import com.dorrerio.web.dto.alert.history.actionHistory.ActionHistoryRequest;
import com.dorrerio.web.dto.alert.history.actionHistory.ActionHistoryResponse;
import com.dorrerio.web.dto.alert.overlay.OverlayRequest;
import com.dorrerio.web.dto.alert.overlay.OverlayResponse;
import com.dorrerio.web.dto.alert.rule.RuleRequest;
import com.dorrerio.web.dto.alert.rule.RuleResponse;
import com.dorrerio.web.service.AlertService;
import com.dorrerio.web.service.alert.ActionService;
import com.dorrerio.web.service.alert.ConfigService;
import com.dorrerio.web.service.alert.DashboardGraphService;
import com.dorrerio.web.service.alert.EventService;
import com.dorrerio.web.service.alert.MaintenanceService;
import com.dorrerio.web.service.alert.RuleService;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.impl.AlertServiceImp;
import com.dorrerio.web.service.impl.alertImpl.ActionServiceImpl;
import com.dorrerio.web.service.impl.alertImpl.ConfigServiceImpl;
import com.dorrerio.web.service.impl.alertImpl.DashboardGraphServiceImpl;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import com.dorrerio.web.service.impl.alertImpl.MaintenanceServiceImpl;
import com.dorrerio.web.service.impl.alertImpl.RuleServiceImpl;
import com.dorrerio.web.utils.ConfigFileNames;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.BeanParam;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.rptUtilsBean;

@Path("/alert")
public class AlertController {
	private static final Logger logger = LogManager.getLogger(AlertController.class);
	private final AlertService alertService = new AlertServiceImp();
	private final RuleService ruleService = new RuleServiceImpl();
	private final MaintenanceService maintenanceService = new MaintenanceServiceImpl();
	private final EventService eveService = new EventServiceImpl();
	private final ConfigService configService = new ConfigServiceImpl();
	private final ActionService actionService = new ActionServiceImpl();
	private final DashboardGraphService dashGraphService = new DashboardGraphServiceImpl();

	/**
	 * It will give severity info for the tabular widget.
	 */
	@Path("/getTabularWidgetSeverities")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public TabularWidgetSeverityInfo getTabularWidgetSeverities(DashboardDataRequestDTO dashboardDataNewReqDTO) {
		return eveService.getTabularWidgetSeveritiesInfo(dashboardDataNewReqDTO);
	}

	/**
	 * It will give overlay info data.
	 */
	@Path("/overlay")
	@POST
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	public String getOverlayEvent(OverlayRequest overlayReq) {

		OverlayResponse response = eveService.getOverlayData(overlayReq);
		return ServiceUtils.convertTOJSON(response);
	}

	/**
	 * Gives the event summary of a test run.
	 */
	@Path("/events")
	@GET
	@Compress
	@Produces("application/json")
	public Response getEvents(@QueryParam("tr") String testRun) {
		logger.info("going to get event data for {}", testRun);
		Events events = new Events();
		EventRequest eventReq = new EventRequest();
		eventReq.setTr(Integer.parseInt(testRun));
		String baseUrl = HTTPHeaderInfo.getBaseUrl();

		try
		{
			/*Store the changed base url in the SystemInfo collection*/
			if(baseUrl != null)
			{
				 if((DCInfoDTO.getInstance().getBaseUrl() == null || !DCInfoDTO.getInstance().getBaseUrl().equals(baseUrl)) && !CommonUtility.checkForLocalHost(baseUrl))
				 {
					DCInfoDTO.getInstance().setBaseUrl(baseUrl);
					
					CrudRepository crud = new MongoCrudRepository();
					JSONArray systemInfoDbData = crud.find("SystemInfo", null);
					if(systemInfoDbData.size() > 0)
					{
						JSONObject systemInfoJsonObj = (JSONObject) systemInfoDbData.get(0);
						if(systemInfoJsonObj.get("msg") != null && !(boolean) systemInfoJsonObj.get("status"))
						{
							logger.error("Error comes while getting the colleaction SystemInfo ", systemInfoJsonObj.get("msg"));/*No need to send response*/
						}
						else
						{
							String id = CommonUtility.getOID(systemInfoJsonObj);
							if(!id.equals("-1"))
							{
								systemInfoJsonObj.put("baseUrl", baseUrl);
								Gson gson = new Gson();
								crud.update("SystemInfo", id, gson.toJson(systemInfoJsonObj), null);
							}else
								logger.error("Collection SystemInfo does not have the _id = ", id); /*just need to log error*/
						}
					}
				}
			}
		}catch(Exception e)
		{
			logger.error("Exception occur while Setting base url = ", e);/**Despite of error its normal work we have to do*/
		}
		
		events = eveService.getSummery(eventReq);
		return Response.ok(ServiceUtils.convertTOJSON(events), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(events.getStatus())).build();
	}

	@Path("/alertData")
	@GET
	@Compress
	@Produces("application/json")
	public String alertData(@QueryParam("st") String startTime, @QueryParam("et") String endTime,
			@QueryParam("tr") String testRun) {
		logger.info("going to get event data for st={},et={},tr={}", startTime, endTime, testRun);
		return ServiceUtils.convertTOJSON(alertService.getAlertTimeBar(startTime, endTime, testRun));
	}

	/** This API is used for All EventView.
	 * @param eventDto
	 * @return
	 */
	@POST
	@Path("/allevents")
	@Compress
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes("application/json")
	public Response getEventAllData(EventRequestDTO eventDto) {
		/** calculate start time of query execution*/
		long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());

		EventResponseDTO eventallResponse = alertService.getEventAll(eventDto);

		if (eventallResponse == null) {
			CavAuditLogger.log(3, eventDto.getCctx().getU(), eventDto.getCctx().getPk(),
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event View All"),
					ActivityName.EVENT_VIEW_ALL_ERROR.getActivityName(), "Error in loading Event View All screen.");
			eventallResponse = new EventResponseDTO();
			eventallResponse.setStatus(new Status(DashboardErrorCodes.DATA_NOT_AVAILABLE, "Data Not Available."));
		} else {
			CavAuditLogger.log(3, eventDto.getCctx().getU(), eventDto.getCctx().getPk(),
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event View All"),
					ActivityName.EVENT_VIEW_ALL_LOAD.getActivityName(),
					"Data of Event View All GUI refreshed successfully.");
		}

		/** set tomcat response time in the response */
		CommonUtility.setTomcatResponseTime(startTime, eventallResponse);
		return Response.ok(ServiceUtils.convertTOJSON(eventallResponse), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventallResponse.getStatus())).build();
	}

	/**
	 * This API is used for Loading Rule Page.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/load")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response loadRule(RuleRequest ruleReq) {
		TableData ruleTableData = new TableData();
		RuleResponse ruleRes = new RuleResponse();

		/**
		 * Check File Exist or Not
		 */
		String fileName = ConfigFileNames.ALERT_RULE_TABLE.getAbsolutePath();
		File file = new File(fileName);
		if (!file.exists()) {
			ruleTableData.setStatus(new Status(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found."));
		} else {

			ruleTableData = CommonUtility.readJsonFileAndMapToClass(ruleTableData, fileName);
			ruleRes = ruleService.allRule(ruleReq);

			if (ruleRes != null) {
				ruleTableData.setData(ruleRes.getRules());
				ruleTableData.setStatus(ruleRes.getStatus());
				ruleTableData.setExtensions(CommonUtility.getExtensionList(ruleReq.getCctx()));
			} else {
				ruleTableData.setStatus(new Status(DashboardErrorCodes.DATA_NOT_AVAILABLE, "Data Not Available."));
			}
		}
		return Response.ok(ServiceUtils.convertTOJSON(ruleTableData), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleTableData.getStatus())).build();
	}

	/**
	 * This API is used to add new Rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/add")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response addRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.addRule(ruleReq);
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Update Rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/update")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response updateRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.updateRule(ruleReq);
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Get All Rules.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/all")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response allRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.allRule(ruleReq);
		ruleRes.setExtensions(CommonUtility.getExtensionList(ruleReq.getCctx()));
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Get just Selected rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/any")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response anyRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.anyRule(ruleReq);
		ruleRes.setExtensions(CommonUtility.getExtensionList(ruleReq.getCctx()));
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Delete specific Rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/delete")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response deleteRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.deleteRule(ruleReq);
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Enable Rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/enable")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response enbleRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.enableRule(ruleReq);
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Disable specific Rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/disable")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response disableRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.disableRule(ruleReq);
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Import Rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/import")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response importRule(RuleRequest ruleReq, @QueryParam("file") String file) {
		RuleResponse ruleRes = ruleService.importRule(ruleReq, file);
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Export Rule.
	 * 
	 * @param ruleReq
	 * @return
	 */
	@POST
	@Path("/rule/export")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response exportRule(RuleRequest ruleReq) {
		RuleResponse ruleRes = ruleService.exportRule(ruleReq);
		return Response.ok(ServiceUtils.convertTOJSON(ruleRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(ruleRes.getStatus())).build();
	}

	/**
	 * This API is used to Get Schedule Map.
	 * 
	 * @param scheduleIds
	 * @return
	 */
	@GET
	@Path("/maintenance/map")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response getScheduleMap(@QueryParam("scheduleIds") String scheduleIds) {
		return Response.ok(maintenanceService.getScheduleMap(scheduleIds), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * This API is used to Get Events Counter.
	 * 
	 * @param eventReq
	 * @return
	 */
	@POST
	@Path("/event/counter")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response allEventsCounter(EventRequest eventReq) {
		EventResponse eventRes = eveService.allEventsCount(eventReq);
		return Response.ok(ServiceUtils.convertTOJSON(eventRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventRes.getStatus())).build();
	}

	/**
	 * This API is used to Get All Events.
	 * 
	 * @param eventReq
	 * @param level
	 * @return
	 */
	@POST
	@Path("/event/all")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response allEvents(EventRequest eventReq, @QueryParam("level") int level) {
		EventResponse eventRes = eveService.allEvents(eventReq, level, true);
		return Response.ok(ServiceUtils.convertTOJSON(eventRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventRes.getStatus())).build();
	}

	/**
	 * This API is used to Get History of event.
	 * 
	 * @param tr
	 * @param activeId
	 * @param ruleId
	 * @param et
	 * @return
	 */
	@GET
	@Path("/history/any")
	@Compress
	@Produces("application/json")
	public Response anyEvent(@QueryParam("tr") int tr, @QueryParam("activeId") long activeId,
			@QueryParam("ruleId") int ruleId, @QueryParam("et") long et) {
		EventResponse eventRes = eveService.anyEvent(tr, activeId, ruleId, et);
		return Response.ok(ServiceUtils.convertTOJSON(eventRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventRes.getStatus())).build();
	}

	/**
	 * This API is used to Force Clear Events.
	 * 
	 * @param eventReq
	 * @return
	 */
	@POST
	@Path("/event/clear")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response forceClearEvents(EventRequest eventReq) {
		EventResponse forceClearRes = eveService.forceClearEvents(eventReq);
		return Response.ok(ServiceUtils.convertTOJSON(forceClearRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(forceClearRes.getStatus())).build();
	}

	/**
	 * generate internal API for Evvents.
	 * 
	 * @param eventReq
	 * @return
	 */
	@POST
	@Path("/event/generate")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response generateEvents(EventRequest eventReq) {
		EventResponse forceClearRes = eveService.generateEvents(eventReq);
		return Response.ok(ServiceUtils.convertTOJSON(forceClearRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(forceClearRes.getStatus())).build();
	}

	/**
	 * update Events internal API.
	 * 
	 * @param eventReq
	 * @return
	 */
	@POST
	@Path("/event/update")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response updateEvents(EventRequest eventReq) {
		EventResponse forceClearRes = eveService.updateEvents(eventReq);
		return Response.ok(ServiceUtils.convertTOJSON(forceClearRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(forceClearRes.getStatus())).build();
	}

	/**
	 * Just get the number of events based on severity.
	 * 
	 * @param eventReq
	 * @param severity
	 * @return
	 */
	@POST
	@Path("/event/count")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response severityEventsCount(EventRequest eventReq, @QueryParam("severity") int severity) {
		EventResponse forceClearRes = eveService.eventsCountBySeverity(eventReq, severity);
		return Response.ok(ServiceUtils.convertTOJSON(forceClearRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(forceClearRes.getStatus())).build();
	}

	/**
	 * Filter History Events
	 * 
	 * @param eventHisReq
	 * @param level
	 * @return
	 */
	@POST
	@Path("/history/filter")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response queryHisEvents(EventHistoryRequest eventHisReq, @QueryParam("level") int level) {
		EventResponse eventsHisRes = eveService.getEventsByQuery(eventHisReq, level);
		return Response.ok(ServiceUtils.convertTOJSON(eventsHisRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventsHisRes.getStatus())).build();
	}

	/**
	 * This API is used to Get History of all events.
	 * 
	 * @param eventHisReq
	 * @param level
	 * @return
	 */
	@POST
	@Path("/history/all")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response allHisEvents(EventHistoryRequest eventHisReq, @QueryParam("level") int level) {
		EventResponse eventsHisRes = eveService.allHistoryEvents(eventHisReq, level);
		return Response.ok(ServiceUtils.convertTOJSON(eventsHisRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventsHisRes.getStatus())).build();
	}

	/**
	 * This API is used to Get Action History for All events
	 * 
	 * @param eveActionHisReq
	 * @return
	 */
	@POST
	@Path("/action/history/all")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response allActHisEvents(ActionHistoryRequest eveActionHisReq) {
		ActionHistoryResponse eventsHisRes = eveService.allActionHistoryEvents(eveActionHisReq);
		return Response.ok(ServiceUtils.convertTOJSON(eventsHisRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventsHisRes.getStatus())).build();
	}

	/**
	 * This API is used to load the Action History table data
	 * 
	 * @param eveActionHisReq
	 * @return
	 */
	@POST
	@Path("/action/history/load")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response loadActHisEvents(ActionHistoryRequest eveActionHisReq) {
		TableData eventsHisRes = eveService.getActHisTableData(eveActionHisReq);
		return Response.ok(ServiceUtils.convertTOJSON(eventsHisRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventsHisRes.getStatus())).build();
	}

	/**
	 * filter Action historyEvents for All events which match Filter
	 * 
	 * @param eveActionHisReq
	 * @return
	 */
	@POST
	@Path("/action/history/filter")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response filteredActHisEvents(ActionHistoryRequest eveActionHisReq) {
		ActionHistoryResponse eventsHisRes = eveService.filteredActHisEvents(eveActionHisReq);
		return Response.ok(ServiceUtils.convertTOJSON(eventsHisRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventsHisRes.getStatus())).build();
	}

	/**
	 * This API is used to delete Action History for All events
	 * 
	 * @param eveActionHisReq
	 * @return
	 */
	@POST
	@Path("/action/history/delete")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response deleteActHisEvents(ActionHistoryRequest eveActionHisReq) {
		ActionHistoryResponse eventsHisRes = eveService.deleteActHisEvents(eveActionHisReq);
		return Response.ok(ServiceUtils.convertTOJSON(eventsHisRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventsHisRes.getStatus())).build();
	}

	/**
	 * This API is used to Get Events based on severity.
	 * 
	 * @param eventReq
	 * @param severity
	 * @param level
	 * @return
	 */
	@POST
	@Path("/event/data")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response severityEvents(EventRequest eventReq, @QueryParam("severity") int severity,
			@QueryParam("level") int level) {
		EventResponse eventRes = eveService.eventsBySeverity(eventReq, severity, level);
		return Response.ok(ServiceUtils.convertTOJSON(eventRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(eventRes.getStatus())).build();
	}

	/**
	 * load Events in events Page Internal API
	 * 
	 * @param eventReq
	 * @return
	 */
	@POST
	@Path("/event/load")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response loadAllEvents(EventRequest eventReq) {
		TableData tableData = eveService.getEventTableData(eventReq);
		return Response.ok(ServiceUtils.convertTOJSON(tableData), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(tableData.getStatus())).build();
	}

	/**
	 * load History filter Events in events Page Internal API
	 * 
	 * @param eventHisReq
	 * @return
	 */
	@POST
	@Path("/history/load")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response loadAllEvents(EventHistoryRequest eventHisReq) {
		return Response.ok(ServiceUtils.convertTOJSON(eveService.getEventTableDataByQuery(eventHisReq)),
				MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Load All Alert Config Data Internal API
	 * 
	 * @param configRequest
	 * @return
	 */
	@POST
	@Path("/config/all")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response loadConfig(ConfigRequest configRequest) {
		return Response.ok(ServiceUtils.convertTOJSON(configService.getConfig(configRequest)),
				MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Extension Test for url,ip and port.
	 * 
	 * @param extension
	 * @return
	 */
	@POST
	@Path("/config/extension/test")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response testExtension(Map<String,GenericExtensionConfig> extension) {
		return Response.ok(ServiceUtils.convertTOJSON(configService.extensionTest(extension)),
				MediaType.APPLICATION_JSON).build();
	}

	/**
	 * Update Config.
	 * 
	 * @param configRequest
	 * @return
	 */
	@POST
	@Path("/config/update")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response updateConfig(ConfigRequest configRequest) {
		ConfigResponse configRes = configService.updateConfig(configRequest);
		return Response.ok(ServiceUtils.convertTOJSON(configRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(configRes.getStatus())).build();
	}

	/**
	 * Import Config.
	 * 
	 * @param configRequest
	 * @return
	 */
	@POST
	@Path("/config/import")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response importConfig(ConfigRequest configRequest, @QueryParam("file") String file) {
		ConfigResponse configRes = configService.importAction(configRequest, file);
		return Response.ok(ServiceUtils.convertTOJSON(configRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(configRes.getStatus())).build();
	}

	/**
	 * Export Config.
	 * 
	 * @param configRequest
	 * @return
	 */
	@POST
	@Path("/config/export")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response exportConfig(ConfigRequest configRequest) {
		return Response.ok(ServiceUtils.convertTOJSON(configService.exportAction(configRequest)),
				MediaType.APPLICATION_JSON).build();
	}

	/**
	 * API is used for loading Mail SMS Config Page.
	 * 
	 * @param mailSMSConfigReqDTO
	 * @return
	 */
	@POST
	@Path("/mailserver/config/all")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response loadMailSMSConfig(MailSMSConfigRequest mailSMSConfigReqDTO) {
		return Response.ok(ServiceUtils.convertTOJSON(configService.getMailSMSConfig(mailSMSConfigReqDTO)),
				MediaType.APPLICATION_JSON).build();
	}

	/**
	 * API is used for Updating All Mail SMS Config Page.
	 * 
	 * @param mailSMSConfigRequest
	 * @return
	 */
	@POST
	@Path("/mailserver/config/update")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response allMailSMSConfig(MailSMSConfigRequest mailSMSConfigRequest) {
		return Response.ok(ServiceUtils.convertTOJSON(configService.updateMailSMSConfig(mailSMSConfigRequest)),
				MediaType.APPLICATION_JSON).build();
	}

	/**
	 * API is used for Get Configuration Test Mail SMS.
	 * 
	 * @param mailSMSConfigRequest
	 * @param msconfig
	 * @return
	 */
	@POST
	@Path("/mailserver/config/testMailSMS")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response configTestMailSMS(MailSMSConfigRequest mailSMSConfigRequest,
			@QueryParam("msconfig") boolean msconfig) {
		if (msconfig) {
			Map<String, Object> config = CommonUtility.mapJsonToObj(ServiceUtils.convertTOJSON(mailSMSConfigRequest.getConfig()), HashMap.class);
			config.put("controllerName", CommonUtility.getControllerName());
			return Response.ok(ServiceUtils.convertTOJSON(MailSender.processRequest(config,false)), MediaType.APPLICATION_JSON).build();
		} else
			return Response.ok(ServiceUtils.convertTOJSON(configService.configTestMailSMS(mailSMSConfigRequest,false)),
				MediaType.APPLICATION_JSON).build();
	}

	/**
	 * 
	 * This api will be used to load basic information of all the available actions
	 */
	@POST
	@Path("/action/load")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response loadActions(ActionRequest actionReq) {
		TableData actionTableData = actionService.loadActionTable(actionReq);
		actionTableData.setRemediationList(actionService.getRemediationList());
		actionTableData.setExtensions(CommonUtility.getExtensionList(actionReq.getCctx()));
		return Response.ok(ServiceUtils.convertTOJSON(actionTableData), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * 
	 * This API will be used to load all information of available actions
	 */

	@POST
	@Path("/action/all")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response allAction(ActionRequest actionReq) {
		ActionResponse actionRes = actionService.allAction(actionReq);
		actionRes.setRemediationList(actionService.getRemediationList());
		actionRes.setExtensions(CommonUtility.getExtensionList(actionReq.getCctx()));
		return Response.ok(ServiceUtils.convertTOJSON(actionRes), MediaType.APPLICATION_JSON).build();
	}

	/**
	 * 
	 * This API will be used to add a new action
	 */

	@POST
	@Path("/action/add")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")

	public Response addAction(ActionRequest actionReq) {
		ActionResponse actionRes = actionService.addAction(actionReq);
		return Response.ok(ServiceUtils.convertTOJSON(actionRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(actionRes.getStatus())).build();
	}

	/**
	 * 
	 * This API will be used to update an existing action
	 */

	@POST
	@Path("/action/update")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response updateAction(ActionRequest actionReq) {
		ActionResponse actionRes = actionService.updateAction(actionReq);
		return Response.ok(ServiceUtils.convertTOJSON(actionRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(actionRes.getStatus())).build();
	}

	/**
	 * 
	 * This API will be used to delete an action
	 */

	@POST
	@Path("/action/delete")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response deleteAction(ActionRequest actionReq) {
		ActionResponse actionRes = actionService.deleteAction(actionReq);
		return Response.ok(ServiceUtils.convertTOJSON(actionRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(actionRes.getStatus())).build();
	}

	/**
	 * 
	 * This API will be used to export an action
	 */

	@POST
	@Path("/action/export")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response exportAction(ActionRequest actionReq) {
		ActionResponse actionRes = actionService.exportAction(actionReq);
		return Response.ok(ServiceUtils.convertTOJSON(actionRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(actionRes.getStatus())).build();
	}

	/**
	 * 
	 * This API will be used to import an action
	 */

	@POST
	@Path("/action/import")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response importAction(ActionRequest actionReq, @QueryParam("file") String file) {
		ActionResponse actionRes = actionService.importAction(actionReq, file);
		return Response.ok(ServiceUtils.convertTOJSON(actionRes), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(actionRes.getStatus())).build();
	}

	/**
	 * 
	 * This API will be used to do regex test
	 * 
	 * @param body
	 *            containing the base string and pattern string
	 */

	@POST
	@Path("/testPattern")
	@Produces(MediaType.TEXT_PLAIN)
	@Consumes(MediaType.APPLICATION_JSON)
	public String testPattern(Map<String, String> body) {

		return actionService.testPattern(body.get("baseString"), body.get("patternString"));
	}

	/** for loading Graphs on Dashboard. */
	@POST
	@Path("/event/graph/load")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response openGraphCrossToEvent(@QueryParam("isCallFromED") boolean isCallFromED, DashboardLoadRequestDTO loadDashboardReqDto) {
		loadDashboardReqDto.setCallFromED(isCallFromED);
		DashboardLoadResponseDTO dashResDto = dashGraphService.openGraphOnDashboard(loadDashboardReqDto);
		return Response.ok(ServiceUtils.convertTOJSON(dashResDto), MediaType.APPLICATION_JSON)
				.status(StatusUtils.convertHTTPStatusCodeFromCode(dashResDto.getStatus())).build();
	}

	/**
	 * Event Director
	 * 
	 * @param productKey
     * @param activeAlertEDObj
     * @return
     */
    @Path("/getActiveEventsForED")
    @POST
    @Compress
    @Produces({ MediaType.APPLICATION_JSON })
    public Response getActiveEventsForED(@QueryParam("productKey") String productKey, ActiveEventEDDTO activeAlertEDObj) {
	logger.debug("Method called.{}", activeAlertEDObj);
	return Response.ok(ServiceUtils.convertTOJSON(eveService.getActiveEventsForED(activeAlertEDObj)), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(new Status(0, HttpServletResponse.SC_OK, "", ""))).build();
    }
	
	/**
	 * Event Director
	 * This api returns the new event count of alerts for each subject present in tree.
     *
     * @param countPerIndicesDTO
     * @return
     */
    @Path("/newEventCounter")
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    public Response newEventCountPerSubject(@BeanParam AlertCountPerIndicesDTO countPerIndicesDTO) {
	logger.debug("Method called.{}",countPerIndicesDTO);
	return Response.ok(ServiceUtils.convertTOJSON(eveService.newEventCountPerSubject(countPerIndicesDTO)), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(new Status(0, HttpServletResponse.SC_OK, "", ""))).build();
    }

	/**
	 * Event Director
	 * This api returns the new event count of alerts at leaf node present in tree.
     *
     * @param httpRequest
     * @param countPerIndicesDTO
     * @return
     */
    @Path("/leafNodeEventsCount")
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.APPLICATION_JSON })
    public Response getNewEventsCountAtLeafNode(@Context HttpServletRequest httpRequest, @BeanParam AlertCountPerIndicesDTO countPerIndicesDTO) {
    	/* Append tr and indicesLevel to the source name, or to the remote host ip when no source is given */
    	if(countPerIndicesDTO.getSource() == null) {
			countPerIndicesDTO.setSource(httpRequest.getRemoteAddr() + '_' + countPerIndicesDTO.getTrNumber() + '_' + countPerIndicesDTO.getIndicesLevel());
    	} else {
			countPerIndicesDTO.setSource(countPerIndicesDTO.getSource() + '_' + countPerIndicesDTO.getTrNumber() + '_' + countPerIndicesDTO.getIndicesLevel());
		}
		logger.debug("countPerIndicesDTO: {}", countPerIndicesDTO);
    	return Response.ok(ServiceUtils.convertTOJSON(eveService.getNewEventsCountAtLeafNode(countPerIndicesDTO)), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(new Status(0, HttpServletResponse.SC_OK, "", ""))).build();
    }

	/**This method is use to send graphs on Net Havoc
	 * */

	@POST
	@Path("/event/graph/graphload")
	@Compress
	@Produces("application/json")
	@Consumes("application/json")
	public Response openGraphForNetHavoc(NethavocGraphReq loadDashboardReqDto) {
		
		DashboardLoadResponseDTO dashResDto = dashGraphService.openGraphOnDashboardforNH(loadDashboardReqDto);
		return Response.ok(ServiceUtils.convertTOJSON(dashResDto), MediaType.APPLICATION_JSON)
		.status(StatusUtils.convertHTTPStatusCodeFromCode(dashResDto.getStatus())).build();
	}
}
