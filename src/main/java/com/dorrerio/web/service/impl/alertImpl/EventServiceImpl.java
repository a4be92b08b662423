/*
 * Forwards alert-event, history and overlay requests to the Alert Manager service, maps the JSON
 * replies into response objects, and turns active events into severity counters. Each remote
 * method builds a path with CommonUtility.perModuleReqUrl and hands the request to
 * createThreadForAnyRequest with a one-slot FutureTask array. It then waits on slot 0 and maps the
 * returned string. Every remote method maps InterruptedException, ExecutionException and
 * CancellationException to failure statuses 1056, 1057 and 1058, and anything else to 1059. The
 * counter methods fetch events through allEvents, filter them by reason, time window and rule tag,
 * and fold them into trees of named nodes, found or inserted with list indexOf. The tabular-widget
 * method reduces active events to metric and tag keys and keeps those that match the dashboard
 * request's graph contexts.
 */
package com.dorrerio.web.service.impl.alertImpl;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.alert.AlertCommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.Events;
import com.dorrerio.web.dto.alert.SeverityObject;
import com.dorrerio.web.dto.alert.TableData;
import com.dorrerio.web.dto.alert.TabularWidgetSeverityInfo;
import com.dorrerio.web.dto.alert.event.ActiveEvent;
import com.dorrerio.web.dto.alert.event.ActiveEventEDDTO;
import com.dorrerio.web.dto.alert.event.AlertCountPerIndicesDTO;
import com.dorrerio.web.dto.alert.event.EventCounts;
import com.dorrerio.web.dto.alert.event.EventIndicesSeverityCouter;
import com.dorrerio.web.dto.alert.event.EventLastIndicesSeverityCouter;
import com.dorrerio.web.dto.alert.event.EventPerTagSeverityCounter;
import com.dorrerio.web.dto.alert.event.EventRequest;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.dto.alert.event.FilteredEventsWithTag;
import com.dorrerio.web.dto.alert.event.Metric;
import com.dorrerio.web.dto.alert.history.EventHistoryRequest;
import com.dorrerio.web.dto.alert.history.actionHistory.ActionHistoryRequest;
import com.dorrerio.web.dto.alert.history.actionHistory.ActionHistoryResponse;
import com.dorrerio.web.dto.alert.overlay.OverlayRequest;
import com.dorrerio.web.dto.alert.overlay.OverlayResponse;
import com.dorrerio.web.dto.alert.rule.CommonEventInfo;
import com.dorrerio.web.dto.alert.rule.HierarchyInfo;
import com.dorrerio.web.service.alert.EventService;
import com.dorrerio.web.utils.ConfigFileNames;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no instance state beyond the static logger, so a call through a freshly created instance,
 * as getTabularWidgetSeveritiesInfo makes, behaves the same as a call through this one.
 */
public class EventServiceImpl implements EventService {
	
	private static final Logger log = LogManager.getLogger(EventServiceImpl.class);

	/**
	 * Fetches active events from the event "all" path. With isGrpingNeed true it audits the start,
	 * sorts the reply and audits the outcome: success only on HTTP code 200, otherwise the reply's
	 * message. With false it returns the mapped reply untouched, with no audit and no sorting. The
	 * counter methods below call it with level -1 and false.
	 */
	@Override
	public EventResponse allEvents(EventRequest eventReq, int level, boolean isGrpingNeed) {
		
		if (isGrpingNeed) {
			// Only -1 gets the 'No Grouping' text; every other level, -2 included, is named
			// through AlertCommonUtility.getLevel.
			if (level == -1) {
				
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event is going to load with 'No Grouping'");
			} else {
				
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event is going to load with Grouping by subject at '"+AlertCommonUtility.getLevel(level)+"'");
			}
		}

		EventResponse eventRes = null;
		// createThreadForAnyRequest is given index 0 and the code below reads slot 0, so the array
		// size and that index must stay in step.
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/all");

		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			
			// The wait limit comes from ALERT_MANAGER_TIME_OUT_IN_SEC. A missing or non-numeric
			// value falls back to 20 seconds; for example "abc" makes parseLong throw and the
			// catch restores 20.
			long timeoutInSec = 20;
			try {
				String timeOut = Config.getIntValue("ALERT_MANAGER_TIME_OUT_IN_SEC", "20");
				timeoutInSec = Long.parseLong(timeOut);
			} catch (Exception e) {
				timeoutInSec = 20;
			}
			
			// Of the methods here, only this one bounds the wait. When the limit passes, get
			// throws TimeoutException, which none of the specific catches match, so it ends in the
			// final catch with code 1059.
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(timeoutInSec, TimeUnit.SECONDS), EventResponse.class);
			if(isGrpingNeed) {
			// Level -2 groups the reply into incidents with flag "1" and no time range; any other
			// level, including -1, goes through sortOnEventList.
			if(level == -2) {
				AlertCommonUtility.sortOnIncidentList(eventRes, "1", null, null);
			}else {
				AlertCommonUtility.sortOnEventList(eventRes, level);
			}
						
			// A null mapped reply, or an exception while sorting, throws before or at this status
			// check and ends in the generic catch as a 1059 failure.
			if(eventRes.getStatus().getHttpCode() == 200)
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event is loaded successfully");
			else
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event load with exception '"+eventRes.getStatus().getMsg()+"'");
			}
		} catch (InterruptedException e) {
			
			// Each catch discards any partial reply and returns a fresh response that carries only
			// a failure Status with the exception message as detail. It also audits that message
			// and logs the exception.
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1056, "Alert manager refuse connections", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event load with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event load with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event load with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event load with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		}

		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}
	
	/**
	 * Looks up one event through the history "any" path, sending as the request body an
	 * ActiveEvent built from the four arguments. It waits without a time limit and never returns
	 * null, because a null mapping result is replaced with a 1059 'No Data Available' status.
	 */
	@Override
	public EventResponse anyEvent(int tr, long activeId, int ruleId, long et) {
		
		EventResponse eventRes = null;
		ActiveEvent activeEvent = new ActiveEvent();
		
		activeEvent.setTr(tr);
		activeEvent.setActiveId(activeId);
		activeEvent.setRuleId(ruleId);
		activeEvent.setEt(et);
		
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "history", "/any");
				
		CommonUtility.createThreadForAnyRequest(activeEvent, reqPath, eventOperationTasks, 0);

		try {
			// With no time limit, a stalled call holds the calling thread until the task finishes,
			// fails or is cancelled.
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
		} catch (InterruptedException e) {
			
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1056, "Alert manager refuse connections", e.getMessage()));
			
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			
			
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			
			
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", e.getMessage()));
			
			
			log.error("Exception e == {}", e);
		}
		
		// Reachable only when mapJsonToObj returns null without throwing, since every catch
		// assigns a response.
		if(eventRes == null) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", "No Data Available"));
			
		}

		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Fetches events for a time range from the event "allstet" path. st and et travel as query
	 * parameters, not in the body. Failure statuses use 0 as the first Status argument where
	 * allEvents uses 500. There is no null check after mapping, so a null mapping result is
	 * returned as it is.
	 */
	@Override
	public EventResponse allEventsBoundedStEt(EventRequest eventReq, long st, long et) {
		
		EventResponse eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/allstet");

		// Example: st 1000 and et 2000 append "?st=1000&et=2000" to the path built above. Both
		// values are longs, so they need no URL encoding.
		reqPath = reqPath + "?st=" + st + "&et=" + et;
		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
		} catch (InterruptedException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Requests event counters from the event "counter" path with the whole request as body. Like
	 * anyEvent, it replaces a null mapping result with a 1059 'No Data Available' status, so
	 * callers can read getStatus without a null check.
	 */
	@Override
	public EventResponse allEventsCount(EventRequest eventReq) {
		
		EventResponse eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/counter");

		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
		} catch (InterruptedException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1056, "Alert manager refuse connections", e.getMessage()));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", e.getMessage()));
			log.error("Exception e == {}", e);
		}
		
		if(eventRes == null) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", "No Data Available"));
			
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Follows the same steps as allEventsCount but targets the event "summery" path and maps into
	 * Events rather than EventResponse, so its failure objects are Events carrying only a Status.
	 */
	@Override
	public Events getSummery(EventRequest eventReq) {
		Events eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/summery");

		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), Events.class);
		} catch (InterruptedException e) {
			eventRes = new Events();
			eventRes.setStatus(new Status(500, 1056, "Alert manager refuse connections", e.getMessage()));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new Events();
			eventRes.setStatus(new Status(500, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new Events();
			eventRes.setStatus(new Status(500, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new Events();
			eventRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", e.getMessage()));
			log.error("Exception e == {}", e);
		}
		
		if(eventRes == null) {
			eventRes = new Events();
			eventRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", "No Data Available"));
			
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Loads event history from the history "filter" path. It audits the filter start with the
	 * grouping level, then sorts only when the reply's HTTP code is 200. Level -2 groups the reply
	 * into incidents with flag "0" and the query's st and et as text; any other level sorts the
	 * event list. A non-200 reply is audited as a failure and returned unsorted, and the wait has
	 * no time limit.
	 */
	@Override
	public EventResponse getEventsByQuery(EventHistoryRequest eveHisReq, int level) {
		
		if(level == -1) {
			
			CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_FILTER.getActivityName(), "Event History is going to load with 'No Grouping'");
		
		}else {
		
			CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_FILTER.getActivityName(), "Event History is going to load with Grouping by subject at '"+AlertCommonUtility.getLevel(level)+"'");
		}
		
		FutureTask eventOperationTasks[] = new FutureTask[1];
		
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "history", "/filter");
		
		CommonUtility.createThreadForAnyRequest(eveHisReq, reqPath, eventOperationTasks, 0);
		// The initial object is never returned, because every path below reassigns the variable,
		// either from the mapped reply or in a catch.
		EventResponse eventHisRes = new EventResponse();
		try {
			eventHisRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
			
			if(eventHisRes.getStatus().getHttpCode() == 200) {
				
				if(level == -2) {
					// SimpleDateFormat formats in the JVM default time zone, so the text handed to
					// sortOnIncidentList depends on the server's zone. Creating the formatter per
					// call also avoids sharing it, since SimpleDateFormat is not thread-safe.
					DateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String startTime = simple.format(new Date(eveHisReq.getEventQuery().getSt()));
					String endTime = simple.format(new Date(eveHisReq.getEventQuery().getEt()));
					AlertCommonUtility.sortOnIncidentList(eventHisRes, "0", startTime, endTime);
				}else {
					AlertCommonUtility.sortOnEventList(eventHisRes, level);
				}
				
				CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History is loaded successfully");

			}else {
				
				CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+eventHisRes.getStatus().getMsg()+"'");
			}
			
			log.debug("res - {}", eventHisRes);
			
		} catch (InterruptedException e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(500, 1056, "Alert manager refuse connections", e.getMessage()));
			
			
			CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(500, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			
			
			CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(500, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			
			CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(500, 1059, "Exception occured due to some server side error", e.getMessage()));
			
			CavAuditLogger.log(3, eveHisReq.getCctx().getU(), eveHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventHisRes);
		return eventHisRes;
	}
	
	/**
	 * Fetches active events of one severity by appending the severity to the "data" path; for
	 * example, severity 3 gives a path ending in "/3". The start is audited under
	 * ACTIVE_EVENT_LOAD with the level and severity names, and the outcome under
	 * EVENT_HISTORY_LOAD. The reply is sorted by level only on HTTP 200.
	 */
	@Override
	public EventResponse eventsBySeverity(EventRequest eventReq, int severity, int level) {

		CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
				rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
				ActivityName.ACTIVE_EVENT_LOAD.getActivityName(), "Active Event is going to load for level '"+AlertCommonUtility.getLevel(level)+"' and severity '"+AlertCommonUtility.getSeverity(severity)+"'");
		
		EventResponse eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/data");

		reqPath = reqPath + "/" + severity; // severity based data
		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
			
			if(eventRes.getStatus().getHttpCode() == 200) {
				
				AlertCommonUtility.sortOnEventList(eventRes, level);
				
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History is loaded successfully");

			}else {
				
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+eventRes.getStatus().getMsg()+"'");
			}
		} catch (InterruptedException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
			
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.EVENT_HISTORY_LOAD.getActivityName(), "Event History load failed with exception '"+e.getMessage()+"'");
			
			
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Counter variant of eventsBySeverity: it appends the severity to the "counter" path and
	 * returns the mapped reply with no sorting or audit. Its failure statuses carry an empty
	 * detail string, so the exception text appears only in the error log.
	 */
	@Override
	public EventResponse eventsCountBySeverity(EventRequest eventReq, int severity) {
		EventResponse eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/counter");

		reqPath = reqPath + "/" + severity; // severity based data
		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
		} catch (InterruptedException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", ""));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", ""));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					""));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", ""));
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Posts the request to the event "generate" path and returns the mapped reply. There is no
	 * audit, and each failure status has empty detail.
	 */
	@Override
	public EventResponse generateEvents(EventRequest eveReq) {
		EventResponse eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/generate");

		CommonUtility.createThreadForAnyRequest(eveReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
			log.debug("res - {}", eventRes);
		} catch (InterruptedException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", ""));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", ""));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					""));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", ""));
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Builds the active-event table: the layout is read from the ACTIVE_ALERT_TABLE JSON file, and
	 * createEventTableData fills in data, hierarchy depth and status from allEvents. On an
	 * exception it still returns a table: the empty one if reading the file failed, or the partly
	 * filled template if filling failed.
	 */
	@Override
	public TableData getEventTableData(EventRequest eventReq) {
		TableData eventData = new TableData();

		try {
			String fileName = ConfigFileNames.ACTIVE_ALERT_TABLE.getAbsolutePath();
			eventData = CommonUtility.readJsonFileAndMapToClass(eventData.getClass(), fileName);
			createEventTableData(eventReq, eventData, null);

			return eventData;
		} catch (Exception e) {

			e.printStackTrace();
			return eventData;
		}
	}

	/**
	 * History counterpart of getEventTableData, built on the ACTIVE_HISTORY_TABLE template.
	 * Passing a null EventRequest sends createEventTableData down the history path, which also
	 * copies the counters. The ML host is set only when filling succeeds.
	 */
	@Override
	public TableData getEventTableDataByQuery(EventHistoryRequest evenHistReq) {
		

		TableData eventData = new TableData();

		try {
			String fileName = ConfigFileNames.ACTIVE_HISTORY_TABLE.getAbsolutePath();
			eventData = CommonUtility.readJsonFileAndMapToClass(eventData.getClass(), fileName);
			createEventTableData(null, eventData, evenHistReq);
			
			eventData.setMlHost(CommonUtility.getMlHost());
			return eventData;
		} catch (Exception e) {

			e.printStackTrace();
			return eventData;
		}
	}

	/**
	 * The source is chosen by which argument is present. A null history request means active
	 * events through allEvents with level -1 and grouping on, so that call audits and sorts.
	 * Otherwise the source is getEventsByQuery with level -1. Counters are copied only when
	 * eventReq is null, which in this class is the history path. Data and status are copied even
	 * from a failure reply, whose catch-built object has only its status set.
	 */
	public void createEventTableData(EventRequest eventReq, TableData eventData, EventHistoryRequest evenHistReq) {
		EventResponse eventRes;
		if (evenHistReq == null)
			eventRes = allEvents(eventReq, -1, true);
		else
			eventRes = getEventsByQuery(evenHistReq, -1);

		List<FilteredEventsWithTag> filterdEvents = eventRes.getFilterdEvents();

		eventData.setData(filterdEvents);
		if (eventReq == null)
			eventData.setCounter(eventRes.getCounter());
		eventData.setMaxHierarchy(eventRes.getMaxHierarchy());
		eventData.setStatus(eventRes.getStatus());
	}

	/**
	 * Asks Alert Manager to clear the given active events through the event "clear" path.
	 * ACTIVE_EVENT_CLEARED audits come before the call and after it, and the outcome counts as
	 * success only on HTTP code 200.
	 */
	@Override
	public EventResponse forceClearEvents(EventRequest eventReq) {
		
		
		CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
				rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
				ActivityName.ACTIVE_EVENT_CLEARED.getActivityName(), "Active Event is going to clear");
		
		EventResponse eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/clear");

		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
			
			if(eventRes.getStatus().getHttpCode() == 200)
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_CLEARED.getActivityName(), "Active Event cleared successfully");
			else
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_CLEARED.getActivityName(), "Active Event can not clear due to exception '"+eventRes.getStatus().getMsg()+"'");
			
			log.debug("res - {}", eventRes);
		} catch (InterruptedException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_CLEARED.getActivityName(), "Active Event can not clear due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_CLEARED.getActivityName(), "Active Event can not clear due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_CLEARED.getActivityName(), "Active Event can not clear due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_CLEARED.getActivityName(), "Active Event can not clear due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Acknowledgement counterpart of forceClearEvents: it sends the request to the event "update"
	 * path and audits under ACTIVE_EVENT_ACK before and after, treating only HTTP 200 as success.
	 */
	@Override
	public EventResponse updateEvents(EventRequest eventReq) {
		
		CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
				rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
				ActivityName.ACTIVE_EVENT_ACK.getActivityName(), "Active Event is going to acknowladge");
		
		EventResponse eventRes = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "event", "/update");
		CommonUtility.createThreadForAnyRequest(eventReq, reqPath, eventOperationTasks, 0);

		try {
			eventRes = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), EventResponse.class);
			
			if(eventRes.getStatus().getHttpCode() == 200)
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_ACK.getActivityName(), "Active Event acknowladged successfully");
			else
				CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
						ActivityName.ACTIVE_EVENT_ACK.getActivityName(), "Active Event can not acknowladge due to exception '"+eventRes.getStatus().getMsg()+"'");
			
			log.debug("res - {}", eventRes);
		} catch (InterruptedException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_ACK.getActivityName(), "Active Event can not acknowladge due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_ACK.getActivityName(), "Active Event can not acknowladge due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_ACK.getActivityName(), "Active Event can not acknowladge due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventRes = new EventResponse();
			eventRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
			
			CavAuditLogger.log(3, eventReq.getCctx().getU(), eventReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Event"),
					ActivityName.ACTIVE_EVENT_ACK.getActivityName(), "Active Event can not acknowladge due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventRes);
		return eventRes;
	}

	/**
	 * Fetches all history events and sorts them by level without first checking the reply status.
	 * A null reply or a sort failure falls into the generic catch and becomes a 1059 status with
	 * empty detail.
	 */
	@Override
	public EventResponse allHistoryEvents(EventHistoryRequest eveHisReq, int level) {
		EventResponse eventHisRes = new EventResponse();
		FutureTask eventHisOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "history", "/all");

		CommonUtility.createThreadForAnyRequest(eveHisReq, reqPath, eventHisOperationTasks, 0);

		try {
			eventHisRes = CommonUtility.mapJsonToObj((String) eventHisOperationTasks[0].get(), EventResponse.class);
			AlertCommonUtility.sortOnEventList(eventHisRes, level);
		} catch (InterruptedException e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", ""));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", ""));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					""));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventHisRes = new EventResponse();
			eventHisRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", ""));
			log.error("Exception e == {}", e);
		}
		log.trace("eventRes == {}", eventHisRes);
		return eventHisRes;
	}

	/**
	 * Returns the unfiltered action history from the action-history "all" path. There is no audit,
	 * and failure statuses keep the exception message as detail.
	 */
	@Override
	public ActionHistoryResponse allActionHistoryEvents(ActionHistoryRequest eveActionHisReq) {
		ActionHistoryResponse eventActionHisRes = new ActionHistoryResponse();
		FutureTask eventActHisOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "history/action", "/all");

		CommonUtility.createThreadForAnyRequest(eveActionHisReq, reqPath, eventActHisOperationTasks, 0);

		try {
			eventActionHisRes = CommonUtility.mapJsonToObj((String) eventActHisOperationTasks[0].get(), ActionHistoryResponse.class);
		} catch (InterruptedException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
			log.error("Exception e == {}", e);
		}

		return eventActionHisRes;
	}

	/**
	 * Loads the ALERT_ACTION_HISTORY_TABLE template and fills it through the ActionHistoryRequest
	 * overload of createEventTableData. Unlike the event-table methods, any exception here makes
	 * it return null, so callers must be ready for a null table.
	 */
	@Override
	public TableData getActHisTableData(ActionHistoryRequest eveActionHisReq) {
		try {
			TableData eventData = new TableData();
			String fileName = ConfigFileNames.ALERT_ACTION_HISTORY_TABLE.getAbsolutePath();
			eventData = CommonUtility.readJsonFileAndMapToClass(eventData.getClass(), fileName);
			return createEventTableData(eveActionHisReq, eventData);
		} catch (Exception e) {
			log.error("Exception e: {}", e);
		}
		return null;
	}

	/**
	 * Filters action history through the action-history "filter" path and audits only the outcome,
	 * under the 'Action History' module, counting HTTP 200 as success. It supplies the rows for
	 * the action-history table.
	 */
	@Override
	public ActionHistoryResponse filteredActHisEvents(ActionHistoryRequest eveActionHisReq) {
		
		ActionHistoryResponse eventActionHisRes = new ActionHistoryResponse();
		FutureTask eventActHisOperationTasks[] = new FutureTask[1];
		
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "history/action", "/filter");

		CommonUtility.createThreadForAnyRequest(eveActionHisReq, reqPath, eventActHisOperationTasks, 0);

		try {
			eventActionHisRes = CommonUtility.mapJsonToObj((String) eventActHisOperationTasks[0].get(), ActionHistoryResponse.class);
			
			if(eventActionHisRes.getStatus().getHttpCode() == 200)
				CavAuditLogger.log(3, eveActionHisReq.getCctx().getU(), eveActionHisReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action History"),
						ActivityName.ALERT_ACTION_HISTORY_LOAD.getActivityName(), "Alert Action History filtered successfully");
					
			else
				CavAuditLogger.log(3, eveActionHisReq.getCctx().getU(), eveActionHisReq.getCctx().getPk(), 
						rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action History"),
						ActivityName.ALERT_ACTION_HISTORY_LOAD.getActivityName(), "Alert Action History filter failed due to exception '"+eventActionHisRes.getStatus().getMsg()+"'");
			
		} catch (InterruptedException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", e.getMessage()));
			
			CavAuditLogger.log(3, eveActionHisReq.getCctx().getU(), eveActionHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action History"),
					ActivityName.ALERT_ACTION_HISTORY_LOAD.getActivityName(), "Alert Action History filter failed due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", e.getMessage()));
			
			CavAuditLogger.log(3, eveActionHisReq.getCctx().getU(), eveActionHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action History"),
					ActivityName.ALERT_ACTION_HISTORY_LOAD.getActivityName(), "Alert Action History filter failed due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					e.getMessage()));
			
			CavAuditLogger.log(3, eveActionHisReq.getCctx().getU(), eveActionHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action History"),
					ActivityName.ALERT_ACTION_HISTORY_LOAD.getActivityName(), "Alert Action History filter failed due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", e.getMessage()));
			
			CavAuditLogger.log(3, eveActionHisReq.getCctx().getU(), eveActionHisReq.getCctx().getPk(), 
					rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Action History"),
					ActivityName.ALERT_ACTION_HISTORY_LOAD.getActivityName(), "Alert Action History filter failed due to exception '"+e.getMessage()+"'");
			
			log.error("Exception e == {}", e);
		}
		return eventActionHisRes;
	}

	/**
	 * Sends a delete request to the action-history "delete" path and returns the mapped reply.
	 * There is no audit, and failure statuses carry empty detail.
	 */
	@Override
	public ActionHistoryResponse deleteActHisEvents(ActionHistoryRequest eveActionHisReq) {
		ActionHistoryResponse eventActionHisRes = new ActionHistoryResponse();
		FutureTask eventActHisOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "history/action", "/delete");

		CommonUtility.createThreadForAnyRequest(eveActionHisReq, reqPath, eventActHisOperationTasks, 0);

		try {
			eventActionHisRes = CommonUtility.mapJsonToObj((String) eventActHisOperationTasks[0].get(), ActionHistoryResponse.class);
		} catch (InterruptedException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1056, "Alert manager refuse connections", ""));
			log.error("Exception e == {}", e);

		} catch (ExecutionException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", ""));
			log.error("Exception e == {}", e);
		} catch (CancellationException e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					""));
			log.error("Exception e == {}", e);
		} catch (Exception e) {
			eventActionHisRes = new ActionHistoryResponse();
			eventActionHisRes.setStatus(new Status(0, 1059, "Exception occured due to some server side error", ""));
			log.error("Exception e == {}", e);
		}
		return eventActionHisRes;
	}
	
	/**
	 * Counts new active events per subject-tag hierarchy for the DTO's time window and category.
	 * Every active event for the DTO's tr is fetched without grouping, and the counters are stored
	 * under a key set by the category: 1 gives "Infra", 2 gives "Business", and 3 gives both. Any
	 * other category is merged into the top-level map. Every outcome carries a "message" entry,
	 * and errors add "Error".
	 */
	@Override
	public Map<String, Object> newEventCountPerSubject(AlertCountPerIndicesDTO countPerIndicesDTO) {
		
		Map<String, Object> data = new HashMap<>();

		try {
			// Only tr is set on this request; the time window and category filtering happen
			// locally in updateNewAlertCounter.
			EventRequest req = new EventRequest();
			req.setTr(countPerIndicesDTO.getTrNumber());

			EventResponse eventRes = allEvents(req, -1, false);
			// A Status code above 0 means failure. allEvents' own failure statuses all use codes
			// 1056 to 1059, so any of them stops processing here.
			if (eventRes.getStatus().getCode() > 0) {
				data.put("message", "ERROR: unable to get active events from AM.");
				data.put("Error", eventRes.getStatus().getDetailedMsg());
				return data;
			}
			/* update counter on Infra */
			Map<String, Object> onIndicesOutputData = null;
			if (countPerIndicesDTO.getCategory() == 1) {
				onIndicesOutputData = new HashMap<String, Object>();
				updateCategoryNewAlertCounter(countPerIndicesDTO, onIndicesOutputData, eventRes.getEvents());
				data.put("Infra", onIndicesOutputData);

			}/* update counter on Business */ 
			else if (countPerIndicesDTO.getCategory() == 2) {
				onIndicesOutputData = new HashMap<String, Object>();
				updateCategoryNewAlertCounter(countPerIndicesDTO, onIndicesOutputData, eventRes.getEvents());
				data.put("Business", onIndicesOutputData);
			}/* update counter on Both(Infra/Business) category */ 
			else if (countPerIndicesDTO.getCategory() == 3) {
				onIndicesOutputData = new HashMap<String, Object>();
				// Category 3 runs the counter twice, switching the DTO's category to 1 and then to
				// 2 so that the tag filter picks infra rules and then business rules. The caller's
				// DTO is left with category 2.
				countPerIndicesDTO.setCategory((byte) 1);
				updateCategoryNewAlertCounter(countPerIndicesDTO, onIndicesOutputData, eventRes.getEvents());
				data.put("Infra", onIndicesOutputData);
				onIndicesOutputData = new HashMap<>();
				countPerIndicesDTO.setCategory((byte) 2);
				updateCategoryNewAlertCounter(countPerIndicesDTO, onIndicesOutputData, eventRes.getEvents());
				data.put("Business", onIndicesOutputData);

			}else {
				onIndicesOutputData = new HashMap<String, Object>();
				updateCategoryNewAlertCounter(countPerIndicesDTO, onIndicesOutputData, eventRes.getEvents());
				// For any other category the counter skips the rule-tag check, and its single
				// "data" entry lands directly in the result map next to "message".
				data.putAll(onIndicesOutputData);
			}

			data.put("message", "SUCCESS: Alert counter is successfully calculated.");

		} catch (Exception e) {

			log.error("Exception in Update Counter:", e);
			data.put("message", "ERROR: unable to process alert data.");
			data.put("Error", e.getMessage());

		}

		return data;
	}

	/**
	 * Allocates only the list that matches onRule: per-rule groups when onRule is 1, flat per-tag
	 * counters otherwise. The other list stays null, which is safe only because
	 * updateNewAlertCounter, branching on the same onRule value, never touches it. The filled list
	 * is stored under "data".
	 */
	private void updateCategoryNewAlertCounter(AlertCountPerIndicesDTO countPerIndicesDTO,
			Map<String, Object> onIndicesOutputData, List<ActiveEvent> events) {
		ArrayList<EventPerTagSeverityCounter> onIndicesData = null;
		ArrayList<EventIndicesSeverityCouter> outputDataOnRuleList = null;
		if(countPerIndicesDTO.getOnRule()==1) {
			outputDataOnRuleList = new ArrayList<EventIndicesSeverityCouter>();
		}else {
			onIndicesData = new ArrayList<>();
		}
		updateNewAlertCounter(countPerIndicesDTO,outputDataOnRuleList, onIndicesData,  events);
		if(countPerIndicesDTO.getOnRule()==1) {
			onIndicesOutputData.put("data", outputDataOnRuleList);
		}else {
			onIndicesOutputData.put("data", onIndicesData);
		}

	}

	/**
	 * Filters events and folds each one into the counter structure. An event is kept if its reason
	 * is 1 and its end time lies within the window with both ends inclusive: with start 100 and
	 * end 200, et 100 and et 200 pass, while 99 and 201 do not. Category 1 also needs a rule tag
	 * with id 1 and category 2 one with id 2; other categories skip the tag check. With onRule 1
	 * events are grouped by rule name, each group holding its own per-tag tree.
	 */
	private void updateNewAlertCounter(AlertCountPerIndicesDTO countPerIndicesDTO,
			ArrayList<EventIndicesSeverityCouter> outputDataOnRuleList,
			ArrayList<EventPerTagSeverityCounter> onIndicesDataList, List<ActiveEvent> events) {
		int index = 0;
		EventIndicesSeverityCouter onRulePvsCounter;
		EventIndicesSeverityCouter parentOnRulePvsCounterObj  = null;
		for (ActiveEvent evw : events) {

			if(evw.getReason() != 1 || evw.getEt() < countPerIndicesDTO.getStartTimeLong() || evw.getEt() > countPerIndicesDTO.getEndTimeLong() )
				continue;
				
			if (countPerIndicesDTO.getCategory() == 1) {
				/* its infra category if tag id found 1 */
				boolean isInfraRule = false;
				for(CommonEventInfo rTag: evw.getrTags() ) {
					if(rTag.getId()==1) {
						isInfraRule = true;
						break;
					}
				}
				if(!isInfraRule)
					continue;
			}else if (countPerIndicesDTO.getCategory() == 2) {
				/* its business category if tag id found 2 */
				boolean isBusinessRule = false;
				for(CommonEventInfo rTag: evw.getrTags() ) {
					if(rTag.getId()==2) {
						isBusinessRule = true;
						break;
					}
				}
				if(!isBusinessRule)
					continue;
			}
			
			/* manage state of each alert at rule level */
			
			if (index == 0 && countPerIndicesDTO.getOnRule()==1) {
				ArrayList<EventPerTagSeverityCounter> outputDataOnIndicesList = new ArrayList<EventPerTagSeverityCounter>();
				getAlertPerVectorSeverityCounterList(countPerIndicesDTO, outputDataOnIndicesList, evw);
				onRulePvsCounter = new EventIndicesSeverityCouter();
				onRulePvsCounter.setRuleName(evw.getRuleName());
				onRulePvsCounter.setData(outputDataOnIndicesList);
				// Groups are matched through indexOf, that is, through the group type's equals.
				// The probe carries only a rule name, so events of one rule share a group only if
				// equals compares names.
				onRulePvsCounter = getCurrentAndParentObjectRefOnRule(outputDataOnRuleList, onRulePvsCounter);
				parentOnRulePvsCounterObj = onRulePvsCounter;
			} else if (countPerIndicesDTO.getOnRule()==1) {
				EventIndicesSeverityCouter onRuleTmpPvsCounter = new EventIndicesSeverityCouter();
				onRuleTmpPvsCounter.setRuleName(evw.getRuleName());
				parentOnRulePvsCounterObj = getCurrentAndParentObjectRefOnRule(outputDataOnRuleList, onRuleTmpPvsCounter);
				// A group already found from an earlier event has a list; this allocation covers a
				// group that the probe itself just created.
				if (parentOnRulePvsCounterObj.getData() == null) {
					parentOnRulePvsCounterObj.setData(new ArrayList<EventPerTagSeverityCounter>());
			    }
				getAlertPerVectorSeverityCounterList(countPerIndicesDTO, parentOnRulePvsCounterObj.getData(), evw);
			} 
			/* manage state of each alert for all rules */
			else {
				// Without onRule, every kept event goes into the single shared tree in
				// onIndicesDataList.
				getAlertPerVectorSeverityCounterList(countPerIndicesDTO, onIndicesDataList, evw);
			}
			
			index++;
		}
	
	}

	/**
	 * Same find-or-insert as getCurrentAndParentObjectRef, applied to rule groups; callers
	 * continue with the returned reference.
	 */
	private EventIndicesSeverityCouter getCurrentAndParentObjectRefOnRule(
			ArrayList<EventIndicesSeverityCouter> outputDataOnRuleList, EventIndicesSeverityCouter onRulePvsCounter) {
		int index;
		index = outputDataOnRuleList.indexOf(onRulePvsCounter);
		if (index < 0) {
			outputDataOnRuleList.add(onRulePvsCounter);
		}else {
			onRulePvsCounter = outputDataOnRuleList.get(index);
		}
		return onRulePvsCounter;
	}

	/**
	 * Adds one event to a per-tag tree indicesLevel levels deep, incrementing the event's severity
	 * on every node of its path and on a parallel chain of "Overall" nodes. Example with
	 * indicesLevel 2, tags [A, B] and severity 3: the list gets A (critical 1) with child B
	 * (critical 1), and Overall (critical 1) with child Overall (critical 1). A second such event
	 * raises all four to 2. Events with fewer tags than indicesLevel add nothing, and indicesLevel
	 * 0 adds nothing.
	 */
	private void getAlertPerVectorSeverityCounterList(AlertCountPerIndicesDTO countPerIndicesDTO,
			ArrayList<EventPerTagSeverityCounter> outputDataOnIndicesList, ActiveEvent evw) {
		EventPerTagSeverityCounter pvsCounter;
		EventPerTagSeverityCounter parentPvsCounterObj = null;
		EventPerTagSeverityCounter parentOverallObj = null;

		EventPerTagSeverityCounter Overall;
		EventPerTagSeverityCounter tmpOverallCounter;
		EventPerTagSeverityCounter tmpPvsCounter;
		ArrayList<HierarchyInfo> tags = evw.getCommonSubject().getTags();

		if (countPerIndicesDTO.getIndicesLevel() <= tags.size()) {
			for (int i = 0; i < countPerIndicesDTO.getIndicesLevel(); i++) {
				pvsCounter = new EventPerTagSeverityCounter();
				Overall = new EventPerTagSeverityCounter();

				// Level 0 works on the list passed in. Deeper levels descend into the child lists
				// of the nodes found one level up, which parentPvsCounterObj and parentOverallObj
				// carry between iterations.
				if (i == 0) {
					pvsCounter.setName(tags.get(i).getValue());
					pvsCounter = getCurrentAndParentObjectRef(outputDataOnIndicesList, pvsCounter);
					incrementCounter(pvsCounter, evw.getSeverity());

					/* update overall counter */
					Overall.setName("Overall");
					Overall = getCurrentAndParentObjectRef(outputDataOnIndicesList, Overall);
					incrementCounter(Overall, evw.getSeverity());
					parentPvsCounterObj = pvsCounter;
					parentOverallObj = Overall;

				} else {
					tmpPvsCounter = new EventPerTagSeverityCounter();
					tmpOverallCounter = new EventPerTagSeverityCounter();
					tmpPvsCounter.setName(tags.get(i).getValue());

					// Child lists are created lazily, so a node has none until a deeper level
					// first needs one.
					if (parentPvsCounterObj.getChild() == null) {
						parentPvsCounterObj.setChild(new ArrayList<EventPerTagSeverityCounter>());
					}

					if (parentOverallObj.getChild() == null) {
						parentOverallObj.setChild(new ArrayList<EventPerTagSeverityCounter>());
					}

					// parentPvsCounterObj moves down to the node found or added at this level, so
					// the next level searches that node's children.
					parentPvsCounterObj = getCurrentAndParentObjectRef(parentPvsCounterObj.getChild(), tmpPvsCounter);
					incrementCounter(parentPvsCounterObj, evw.getSeverity());

					tmpOverallCounter.setName("Overall");
					parentOverallObj = getCurrentAndParentObjectRef(parentOverallObj.getChild(), tmpOverallCounter);
					incrementCounter(parentOverallObj, evw.getSeverity());
				}

			}// end iteration on indices
		}
	}

	/**
	 * Find-or-insert by equals: returns the stored node that equals the probe, or adds the probe
	 * and returns it. Callers must use the returned reference, because when a match exists the
	 * probe is dropped and counts must go to the stored node.
	 */
	private EventPerTagSeverityCounter getCurrentAndParentObjectRef(
			ArrayList<EventPerTagSeverityCounter> outputDataOnIndicesList, EventPerTagSeverityCounter overall) {
		int index;
		index = outputDataOnIndicesList.indexOf(overall);
		if (index < 0) {
			outputDataOnIndicesList.add(overall);
		}else {
			overall = outputDataOnIndicesList.get(index);
		}
		return overall;
	}
	
	/**
	 * Builds the leaf-node counter tree and returns it under "monData". When the DTO marks an ED
	 * call, the request sets trBasedAlert and the later filter skips the reason and time checks;
	 * otherwise only reason-1 events inside the window count. Error handling and the "message" and
	 * "Error" entries match newEventCountPerSubject.
	 */
	@Override
	public Map<String, Object> getNewEventsCountAtLeafNode(AlertCountPerIndicesDTO countPerIndicesDTO) {
		Map<String, Object> data = new HashMap<>();

		try {
			EventRequest req = new EventRequest();
			req.setTr(countPerIndicesDTO.getTrNumber());
			if(countPerIndicesDTO.isCallFromED()) {
				/*in this case we convert tr based as active and get all events*/
				req.setTrBasedAlert(true);
			}
			EventResponse eventRes = allEvents(req, -1, false);
			// Same failure test as newEventCountPerSubject: a Status code above 0 returns the
			// error map before any counting.
			if (eventRes.getStatus().getCode() > 0) {
				data.put("message", "ERROR: unable to get active events from AM.");
				data.put("Error", eventRes.getStatus().getDetailedMsg());
				return data;
			}
			updateNewEventsCountAtLeafNode(countPerIndicesDTO, data, eventRes.getEvents());
			

			data.put("message", "SUCCESS: Alert counter is successfully calculated.");

		} catch (Exception e) {

			log.error("Exception in Update Counter:", e);
			data.put("message", "ERROR: unable to process alert data.");
			data.put("Error", e.getMessage());

		}
		return data;
	}	
		/**
		 * Counts into a fresh top-level list on each call, so nothing carries over between calls,
		 * and stores that list under "monData".
		 */
		private void updateNewEventsCountAtLeafNode(AlertCountPerIndicesDTO countPerIndicesDTO, Map<String, Object> data,
				List<ActiveEvent> events) {ArrayList<EventLastIndicesSeverityCouter> onLastTagData = new ArrayList<EventLastIndicesSeverityCouter>();
		long currentUpdatedTS = 0 ;
		// Lowers the window start by 10 on the DTO itself, which the caller then keeps. Because
		// the filter below treats the start as exclusive, start 1000 admits end times above 990;
		// for example, et 995 passes while 990 does not.
		countPerIndicesDTO.setStartTimeLong(countPerIndicesDTO.getStartTimeLong()-10); // reducing 10 from start time
		currentUpdatedTS = updateEventCountAtLeafNode(countPerIndicesDTO, onLastTagData, events, currentUpdatedTS);
		data.put("monData", onLastTagData);
	}

	/**
	 * Walks each kept event down indicesLevel levels of its subject tags, creating nodes as
	 * needed, and hands the last node to getSeverityCouterCategoryOrRuleAtLeafNode for counting;
	 * intermediate nodes get no counts. It returns the largest end time among kept events, or the
	 * passed-in value when none is larger.
	 */
	private long updateEventCountAtLeafNode(AlertCountPerIndicesDTO countPerIndicesDTO,
			ArrayList<EventLastIndicesSeverityCouter> onLastTagData, List<ActiveEvent> events,
			long currentUpdatedTS) {
		int noOfEvent = 0;
		for (ActiveEvent evw : events) {

			// Here the start bound is exclusive and the end inclusive, whereas
			// updateNewAlertCounter includes both bounds.
			if (!countPerIndicesDTO.isCallFromED()
					&& (evw.getReason() != 1 || evw.getEt() <= countPerIndicesDTO.getStartTimeLong()
							|| evw.getEt() > countPerIndicesDTO.getEndTimeLong()))
				continue;
			/**
			 * its infra category if tag id found 1
			 */
			if (countPerIndicesDTO.getCategory() == 1) {
				boolean isInfraRule = false;
				for (CommonEventInfo rTag : evw.getrTags()) {
					if (rTag.getId() == 1) {
						isInfraRule = true;
						break;
					}
				}
				if (!isInfraRule)
					continue;
			} 
			/**
			 * its business category if tag id found 2
			 */
			else if (countPerIndicesDTO.getCategory() == 2) {
				boolean isBusinessRule = false;
				for (CommonEventInfo rTag : evw.getrTags()) {
					if (rTag.getId() == 2) {
						isBusinessRule = true;
						break;
					}
				}
				if (!isBusinessRule)
					continue;
			}
			/* manage state of each alert for overall alert */
			EventLastIndicesSeverityCouter pvsCounter;
			EventLastIndicesSeverityCouter parentPvsCounterObj = null;
			EventLastIndicesSeverityCouter parentOverallObj = null;

			EventLastIndicesSeverityCouter Overall;

			EventLastIndicesSeverityCouter alertLastSevCounterOveral2;
			EventLastIndicesSeverityCouter alertLastSevCounterOverall = null;
			EventLastIndicesSeverityCouter tmpPvsCounter;
			EventLastIndicesSeverityCouter tmpOverallPvsCounter;
			// Level 0 reads tags.get(0), so an event whose subject has no tags throws, and
			// getNewEventsCountAtLeafNode turns that into its error map.
			ArrayList<HierarchyInfo> tags = evw.getCommonSubject().getTags();

			// ctr records how deep the per-subtree "Overall" chain has gone. From level 2 on, each
			// level first steps one child deeper into that chain before attaching it to the
			// current node's children.
			int ctr = 1;
			for (int idx = 0; idx < countPerIndicesDTO.getIndicesLevel(); idx++) {
				if (idx == 0) {
					pvsCounter = new EventLastIndicesSeverityCouter();
					pvsCounter.setName(tags.get(idx).getValue());
					pvsCounter = getCurrentAndParentObjectRefAtLeafNode(onLastTagData, pvsCounter);

					/* update ed */
					Overall = new EventLastIndicesSeverityCouter();
					// For ED calls an "Overall" node sits beside the level-0 tag nodes.
					// parentOverallObj then follows that node's "Overall" children level by level,
					// giving a total across all subjects.
					if (countPerIndicesDTO.isCallFromED()) {
						Overall.setName("Overall");
						Overall = getCurrentAndParentObjectRefAtLeafNode(onLastTagData, Overall);
						parentOverallObj = Overall;
					}
					parentPvsCounterObj = pvsCounter;
					
			
					// With indicesLevel 1 the level-0 node is itself the leaf, so counting happens
					// here and the else branch never runs.
					if(countPerIndicesDTO.getIndicesLevel()-1 == idx) {
						getSeverityCouterCategoryOrRuleAtLeafNode(pvsCounter, countPerIndicesDTO, evw,true);		
						/* update ed */
						if (countPerIndicesDTO.isCallFromED()) {
							getSeverityCouterCategoryOrRuleAtLeafNode(Overall, countPerIndicesDTO, evw, false);
						}
					}

				} else {
					tmpPvsCounter = new EventLastIndicesSeverityCouter();
					/* there is no tag value at last level, put level name instead of tag */
					if (idx < tags.size()) {
						tmpPvsCounter.setName(tags.get(idx).getValue());
					} else {
						// Example: indicesLevel 3 with tags [S1, S2] gives the path S1, S2,
						// Level_3, and the event is counted at Level_3.
						tmpPvsCounter.setName("Level_" + (idx+1)); /* level will start from 1 */
					}

					if (parentPvsCounterObj.getChild() == null) {
						parentPvsCounterObj.setChild(new ArrayList<EventLastIndicesSeverityCouter>());
					}
					/* update Overall ED */
					if (countPerIndicesDTO.isCallFromED()) {
						// alertLastSevCounterOverall starts as a new node at level 1 and is found
						// or inserted under the name "Overall" among the current node's children,
						// giving each subtree an aggregate beside its named children.
						if (alertLastSevCounterOverall == null) {
							alertLastSevCounterOverall = new EventLastIndicesSeverityCouter();
						}
						if(idx >= ctr+1) {
							if (alertLastSevCounterOverall.getChild() == null) {
								alertLastSevCounterOverall.setChild(new ArrayList<EventLastIndicesSeverityCouter>());
							}
							alertLastSevCounterOveral2 = new EventLastIndicesSeverityCouter();
							alertLastSevCounterOveral2.setName("Overall");
							alertLastSevCounterOverall = getCurrentAndParentObjectRefAtLeafNode(alertLastSevCounterOverall.getChild(),
									alertLastSevCounterOveral2);
							ctr++;
						}
						alertLastSevCounterOverall.setName("Overall");
						alertLastSevCounterOverall = getCurrentAndParentObjectRefAtLeafNode(parentPvsCounterObj.getChild(),
								alertLastSevCounterOverall);
					}
					// The named path descends only after the aggregate has been attached, so that
					// aggregate sits among the children of the previous level's node.
					parentPvsCounterObj = getCurrentAndParentObjectRefAtLeafNode(parentPvsCounterObj.getChild(),
							tmpPvsCounter);

					/* update Overall ED */
					if (countPerIndicesDTO.isCallFromED()) {
						tmpOverallPvsCounter = new EventLastIndicesSeverityCouter();
						tmpOverallPvsCounter.setName("Overall");
						if (parentOverallObj.getChild() == null) {
							parentOverallObj.setChild(new ArrayList<EventLastIndicesSeverityCouter>());
						}
						// The top-level chain's "Overall" child is matched against the existing
						// child list, so all events share one chain of totals.
						parentOverallObj = getCurrentAndParentObjectRefAtLeafNode(parentOverallObj.getChild(),
								tmpOverallPvsCounter);
					}

					// At the leaf, the named node also counts per rule (flag true), while the ED
					// aggregate nodes count only their "Overall" totals (flag false).
					if(countPerIndicesDTO.getIndicesLevel()-1 == idx) {
						getSeverityCouterCategoryOrRuleAtLeafNode(parentPvsCounterObj, countPerIndicesDTO, evw,true);
						/* update ed */
						if (countPerIndicesDTO.isCallFromED()) {
							getSeverityCouterCategoryOrRuleAtLeafNode(parentOverallObj, countPerIndicesDTO, evw, false);
							getSeverityCouterCategoryOrRuleAtLeafNode(alertLastSevCounterOverall, countPerIndicesDTO, evw, false);
						}
					}

				}
			}
			
			// Keeps the newest end time among counted events; it starts from the caller's value,
			// which is 0 here.
			if(currentUpdatedTS < evw.getEt()) {
				currentUpdatedTS = evw.getEt();
			}
			noOfEvent++;
		}
		log.debug("overAll active alerts: {} but monitor get active alerts: {}",events.size(),noOfEvent);
		return currentUpdatedTS;
	}

	/**
	 * Find-or-insert for leaf-node counters, as in getCurrentAndParentObjectRef; the returned
	 * reference, not the probe, must be used afterwards.
	 */
	private EventLastIndicesSeverityCouter getCurrentAndParentObjectRefAtLeafNode(
			ArrayList<EventLastIndicesSeverityCouter> onLastTagData, EventLastIndicesSeverityCouter pvsCounter) {
		int index;
		index = onLastTagData.indexOf(pvsCounter);
		if (index < 0) {
			onLastTagData.add(pvsCounter);
		}else {
			pvsCounter = onLastTagData.get(index); 
		}
		return pvsCounter;
	}

	/**
	 * For categories 1, 2 and 3 the count goes under a child named "Infra" or "Business" instead
	 * of on the node itself. Category 1 always uses Infra and category 2 Business. Category 3 uses
	 * Business when any rule tag has id 2, and Infra otherwise. Other categories count directly on
	 * the node, and withoutOverall is passed through unchanged.
	 */
	private void getSeverityCouterCategoryOrRuleAtLeafNode(EventLastIndicesSeverityCouter pvsCounter,
			AlertCountPerIndicesDTO countPerIndicesDTO, ActiveEvent evw, boolean withoutOverall) {
		if (countPerIndicesDTO.getCategory() == 1
				|| countPerIndicesDTO.getCategory() == 2
				|| countPerIndicesDTO.getCategory() == 3) {
			
			if (pvsCounter.getChild() == null) {
				pvsCounter.setChild(new ArrayList<EventLastIndicesSeverityCouter>());
			}
			
			EventLastIndicesSeverityCouter eventLastIndicesSeverityCouter = new EventLastIndicesSeverityCouter();
			
			if (countPerIndicesDTO.getCategory() == 1) {
				eventLastIndicesSeverityCouter.setName("Infra");
			}
			
			if (countPerIndicesDTO.getCategory() == 2) {
				eventLastIndicesSeverityCouter.setName("Business");
			}
			
			else if (countPerIndicesDTO.getCategory() == 3) {
				boolean isBusinessLevel = false;
				for(CommonEventInfo rTag: evw.getrTags() ) {
					if(rTag.getId()==2) {
						eventLastIndicesSeverityCouter.setName("Business");
						// Flips false to true; the break stops a second id-2 tag from flipping it
						// back.
						isBusinessLevel = !isBusinessLevel;
						break;
					}
				}
				if(!isBusinessLevel) {
					eventLastIndicesSeverityCouter.setName("Infra");
				}
			}
			
			eventLastIndicesSeverityCouter = getCurrentAndParentObjectRefAtLeafNode(
					pvsCounter.getChild(), eventLastIndicesSeverityCouter);
			
			getSeverityCouterAtLeafNode(eventLastIndicesSeverityCouter, countPerIndicesDTO, evw, withoutOverall);
		} else {
			getSeverityCouterAtLeafNode(pvsCounter, countPerIndicesDTO, evw, withoutOverall);
		}
	}

	/**
	 * With onRule 1 the event is counted in an "Overall" child and, when withoutOverall is true,
	 * also in a child named after its rule. Otherwise the node's own data counter is incremented.
	 * Child lists and counter objects are created on first use.
	 */
	private void getSeverityCouterAtLeafNode(EventLastIndicesSeverityCouter pvsCounter,
			AlertCountPerIndicesDTO countPerIndicesDTO, ActiveEvent evw, boolean withoutOverall) {
		EventLastIndicesSeverityCouter alertLastSevCounterPerRule;
		EventLastIndicesSeverityCouter alertLastSevCounterOverall;
		if(countPerIndicesDTO.getOnRule() == 1) {
			if (pvsCounter.getChild() == null) {
				pvsCounter.setChild(new ArrayList<EventLastIndicesSeverityCouter>());
			}
			alertLastSevCounterOverall = new EventLastIndicesSeverityCouter();
			alertLastSevCounterOverall.setName("Overall");
			alertLastSevCounterOverall = getCurrentAndParentObjectRefAtLeafNode(pvsCounter.getChild(), alertLastSevCounterOverall);
			if(alertLastSevCounterOverall.getData()==null) {
				alertLastSevCounterOverall.setData(new EventPerTagSeverityCounter());
			}
			incrementCounter(alertLastSevCounterOverall.getData(), evw.getSeverity());
			if (withoutOverall){
				alertLastSevCounterPerRule = new EventLastIndicesSeverityCouter();
				alertLastSevCounterPerRule.setName(evw.getRuleName());
				alertLastSevCounterPerRule = getCurrentAndParentObjectRefAtLeafNode(pvsCounter.getChild(), alertLastSevCounterPerRule);
				if(alertLastSevCounterPerRule.getData()==null) {
					alertLastSevCounterPerRule.setData(new EventPerTagSeverityCounter());
				}
				incrementCounter(alertLastSevCounterPerRule.getData(), evw.getSeverity());
			}
		}else {
			if (pvsCounter.getData() == null) {
				pvsCounter.setData(new EventPerTagSeverityCounter());
			}
			incrementCounter(pvsCounter.getData(), evw.getSeverity());
		}
		
	}


	/**
	 * Maps severity 3 to critical, 2 to major and 1 to minor. Any other value, 0 included, changes
	 * nothing, so such events still create tree nodes but add no counts.
	 */
	private void incrementCounter(EventPerTagSeverityCounter data, byte severity) {
		if (severity == 3) {
			data.incCritical();
		} else if (severity == 2) {
			data.incMajor();
		} else if (severity == 1) {
			data.incMinor();
		}
	}

	/**
	 * Returns the active events whose subject's first tag equals one of the requested store names,
	 * with counters recomputed for that subset. Events are fetched through allEvents with an empty
	 * request and no grouping.
	 */
	@Override
	public EventResponse getActiveEventsForED(ActiveEventEDDTO activeAlertEDObj) {
		/*get all active events*/
		EventResponse eventRes = allEvents(new EventRequest(), -1, false);
		// A failure reply from allEvents is returned as it is, without store filtering.
		if (eventRes.getStatus().getCode() > 0) {
			return eventRes;
		}
		/*filter based on store name*/
		List<ActiveEvent> filterEventsWraper = new ArrayList<>(0);
		for(ActiveEvent evw : eventRes.getEvents()) {
			// An event is added once per matching name, so a store name listed twice adds its
			// events twice. get(0) needs every event's subject to have at least one tag; otherwise
			// the exception leaves this method.
			for (String storeName : activeAlertEDObj.getStoreName()) {
					if(storeName.equals(evw.getCommonSubject().getTags().get(0).getValue())) {
						filterEventsWraper.add(evw);
					}
			}
		}
		/*get event count based on severity*/
		List<EventCounts> countList = AlertCommonUtility.getEventCounts(filterEventsWraper);
		/*update counter and event list*/
		eventRes.setEvents(filterEventsWraper);
		// Counters are rebuilt from the filtered list, so they agree with the returned events
		// rather than with everything allEvents fetched.
		eventRes.setCounter(countList);
		
		return eventRes;
	}

	/**
	 * Fills an action-history table from filteredActHisEvents, which also audits. Tagging falls
	 * back to "Default" when the reply has none, and it is copied to the table only if history
	 * rows exist and the template left tagging null. Status is always copied, so a failure still
	 * reaches the caller through the table.
	 */
	public TableData createEventTableData(ActionHistoryRequest eveActionHisReq, TableData eventData) {
		ActionHistoryResponse eveActHisRes = filteredActHisEvents(eveActionHisReq);

		if (eveActHisRes.getTagging() == null)
			eveActHisRes.setTagging("Default");

		if (eveActHisRes.getActionsHistory() != null) {
			eventData.setData(eveActHisRes.getActionsHistory());

			if (eventData.getTagging() == null)
				eventData.setTagging(eveActHisRes.getTagging());
		}

		eventData.setStatus(eveActHisRes.getStatus());

		return eventData;
	}

	/**
	 * @return tabularWidgetSeverityInfo Object
	 * @param dashboardDataNewReqDTO
	 * 
	 *                               This method is used to get severties from active
	 *                               alerts and user tag value to integrate alerts
	 *                               with dashboard tabular reports
	 */
	@Override
	public TabularWidgetSeverityInfo getTabularWidgetSeveritiesInfo(DashboardDataRequestDTO dashboardDataNewReqDTO) {
		// Only the client context and tr come from the dashboard request, so every active event
		// for that tr is considered; matching against the dashboard's graphs happens in the second
		// pass.
		EventRequest eventRequest = new EventRequest();
		eventRequest.setCctx(dashboardDataNewReqDTO.getTsdbCtx().getCctx());
		eventRequest.setTr(dashboardDataNewReqDTO.getTsdbCtx().getTr());
		EventResponse eventResponse = new EventServiceImpl().allEvents(eventRequest, -1, false);
		TabularWidgetSeverityInfo tabularWidgetSeverityInfo = new TabularWidgetSeverityInfo();
		Map<String, SeverityObject> severitiesMap = new HashMap<>();
		for (int index = 0; index < eventResponse.getEvents().size(); index++) {
			ActiveEvent activeEvent = eventResponse.getEvents().get(index);

			SeverityObject severity = new SeverityObject();
			// One SeverityObject per event is shared by all the keys built from that event's
			// metrics.
			severity.setSeverity(activeEvent.getSeverity());
			for (int metricIndex = 0; metricIndex < activeEvent.getMetrics().size(); metricIndex++) {
				Metric metric = activeEvent.getMetrics().get(metricIndex);
				// Keys are the metric, then "&#&", then the subject tag values joined by ">". For
				// example, metric cpu with tags [host1, core0] gives "cpu&#&host1>core0". The tags
				// of several subjects in one metric are appended one after another into the same
				// key.
				String key = metric.getMeasure().getMetric() + "&#&";
				for (int subjectIndex = 0; subjectIndex < metric.getSubject().size(); subjectIndex++) {
					ArrayList<HierarchyInfo> tags = metric.getSubject().get(subjectIndex).getTags();
					for (int tagIndex = 0; tagIndex < tags.size(); tagIndex++) {
						if (tagIndex == 0) {
							key += tags.get(tagIndex).getValue();
						} else {
							key += ">" + tags.get(tagIndex).getValue();
						}
					}
				}
				// The highest severity byte wins for each key; on equal severities the entry seen
				// first stays.
				if (severitiesMap.containsKey(key)) {
					if (severitiesMap.get(key).getSeverity().byteValue() < severity.getSeverity().byteValue()) {
						severitiesMap.put(key, severity);
					}
				} else {
					severitiesMap.put(key, severity);
				}
			}

		}
		// Second pass: a key is kept if its metric equals some graph context's metric and every
		// compared tag matches. A key matched by several graph contexts is put again with the same
		// value.
		GraphContext[] graphContexts = dashboardDataNewReqDTO.getTsdbCtx().getDataCtx().getgCtx();
		Map<String, SeverityObject> filteredSeverties = new HashMap<>();
		for (int index = 0; index < graphContexts.length; index++) {
			Set<String> severityMapKeys = severitiesMap.keySet();
			for (String severityMapKey : severityMapKeys) {
				// Limit -1 keeps a trailing empty part, so a key with no tags still splits into
				// two parts and index 1 exists.
				String[] metricSubjectInfo = severityMapKey.split("&#&", -1);
				String metric = metricSubjectInfo[0];
				// flag resets for every key. It stays false when the metric differs or no tag is
				// compared, for example when the graph subject has no tags.
				Boolean flag = false;
				if (metric.equals(graphContexts[index].getMeasure().getMetric())) {

					String[] tags = metricSubjectInfo[1].split(">");
					// Only as many tags as the shorter list holds are compared: with request tags
					// [host1] and alert tags host1>core0, only host1 is checked and the key is
					// kept.
					for (int tagIndex = 0; tagIndex < Math.min(graphContexts[index].getSubject().getTags().size(),
							tags.length); tagIndex++) {
						SubjectTags tag = graphContexts[index].getSubject().getTags().get(tagIndex);
						String requestTagValue = "", alertTagValue = tags[tagIndex];
						// modes 130 and 2 match any value, modes 132 and 4 match a pattern
						if (tag.getMode() == 130
								|| tag.getMode() == 2)
							requestTagValue = alertTagValue;
						else if (tag.getMode() == 132
								|| tag.getMode() == 4) {
							if (isValidPattern(alertTagValue, tag.getValue()))
								requestTagValue = alertTagValue;
						} else
							requestTagValue = tag.getValue();
						// A wildcard mode copies the alert value, so this test passes. A failed
						// pattern leaves the empty string, which fails unless the alert value is
						// itself empty. Any other mode needs an exact match with the request
						// value.
						if (!alertTagValue.equals(requestTagValue)) {
							flag = false;
							break;
						} else
							flag = true;
					}
				}
				if (flag) {
					filteredSeverties.put(severityMapKey, severitiesMap.get(severityMapKey));
				}
			}
		}
		tabularWidgetSeverityInfo.setAlertSeverity(filteredSeverties);
		return tabularWidgetSeverityInfo;
	}

	/**
	 * @return boolean
	 * @param base,pattern
	 * 
	 *               This method is used to match pattern for pattern tag mode
	 */
	private boolean isValidPattern(String base, String pattern) {
		// Turns a '*' glob into a regex: runs of '*' collapse to one, and the pieces between them
		// are quoted literally and joined with ".*". Example: pattern "web*01" yields quoted
		// "web", then ".*", then quoted "01", and base "prodweb-01x" matches because find searches
		// anywhere in the base instead of requiring a whole-string match. Limit -1 keeps empty
		// pieces at the ends, so "*x" still gets a leading ".*".
		String[] parts = pattern.replaceAll("\\*+", "*").split("\\*", -1);
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				regex.append(".*");
			if (!parts[i].isEmpty())
				regex.append(Pattern.quote(parts[i]));
		}

		// A pattern of only '*' becomes ".*", and an empty pattern becomes an empty regex; find
		// succeeds for either on any base.
		Matcher mtchr = Pattern.compile(regex.toString()).matcher(base);

		if (mtchr.find())
			return true;
		else
			return false;

	}

	/**
	 * Runs newEventCountPerSubject on a sample DTO with a 900000 ms window, two index levels and
	 * category 2, printing the DTO first; the returned map is not printed.
	 */
	public static void main(String[] args) {
		AlertCountPerIndicesDTO eveCount = new AlertCountPerIndicesDTO();
		eveCount.setStartTimeLong(1626331088000L);
		eveCount.setIndicesLevel((byte)2);
		eveCount.setEndTimeLong(1626331988000L);
		eveCount.setCategory((byte)2);
		System.out.println("eveCount == "+eveCount);
		new EventServiceImpl().newEventCountPerSubject(eveCount);
		
	}

	/**
	 * Fetches overlay data from the overlay "data" path under alert/, using the same
	 * exception-to-status mapping as the other calls. It writes no audit or log entry, and failure
	 * statuses carry empty detail. A null mapping result is returned as it is.
	 */
	@Override
	public OverlayResponse getOverlayData(OverlayRequest overlayReq) {
		
		
		OverlayResponse response = null;
		FutureTask eventOperationTasks[] = new FutureTask[1];
		String reqPath = CommonUtility.perModuleReqUrl("alert/", "/overlay", "/data");

		CommonUtility.createThreadForAnyRequest(overlayReq, reqPath, eventOperationTasks, 0);

		try {

			response = CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), OverlayResponse.class);
			
		} catch (InterruptedException e) {

			response = new OverlayResponse();
			response.setStatus(new Status(0, 1056, "Alert manager refuse connections", ""));

		} catch (ExecutionException e) {
			response = new OverlayResponse();
			response.setStatus(new Status(0, 1057, "We're having trouble connecting to the Alert Manager service at the moment. It seems to be down", ""));

		} catch (CancellationException e) {
			response = new OverlayResponse();
			response.setStatus(new Status(0, 1058, "Alert manager couldnot complete the request",
					""));

		} catch (Exception e) {
			response = new OverlayResponse();
			response.setStatus(new Status(0, 1059, "Exception occured due to some server side error", ""));

		}
		return response;

	}
}
