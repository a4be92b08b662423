package com.dorrerio.web.service.alert;

import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.Events;
import com.dorrerio.web.dto.alert.TableData;
import com.dorrerio.web.dto.alert.TabularWidgetSeverityInfo;
import com.dorrerio.web.dto.alert.event.ActiveEventEDDTO;
import com.dorrerio.web.dto.alert.event.AlertCountPerIndicesDTO;
import com.dorrerio.web.dto.alert.event.EventRequest;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.dto.alert.history.EventHistoryRequest;
import com.dorrerio.web.dto.alert.history.actionHistory.ActionHistoryRequest;
import com.dorrerio.web.dto.alert.history.actionHistory.ActionHistoryResponse;
import com.dorrerio.web.dto.alert.overlay.OverlayRequest;
import com.dorrerio.web.dto.alert.overlay.OverlayResponse;

import java.util.Map;

/**
 * This class deals with Event Requests.
 *
 */
public interface EventService {
  /**
   * This method calls all the events whenever event bucket is opened.
   *
   * @param mEventReq the m event req
   * @param level the grouping level (-1 for no grouping)
   * @param isGrpingNeed whether the load is audited as a grouped load
   * @return the event response
   */
  public EventResponse allEvents(EventRequest mEventReq, int level, boolean isGrpingNeed);

  /**
   * This method calls all the events between start time and end time.
   *
   * @param evtRqst the evt rqst
   * @param startingTime the starting time
   * @param endingTime the ending time
   * @return the event response
   */
  public EventResponse allEventsBoundedStEt(EventRequest evtRqst, long startingTime, long endingTime);

  /**
   * This method is used when event bucket is refreshed, it is use to only count the number of events and not the all the events.
   *
   * @param evtRqst the evt rqst
   * @return the event response
   */
  public EventResponse allEventsCount(EventRequest evtRqst);

  /**
   * This method is used to get summary of events.
   *
   * @param eventReq the event req
   * @return the summary
   */
  public Events getSummery(EventRequest eventReq);

  /**
   * This method is used to get event as per severity.
   *
   * @param evtRqst the evt rqst
   * @param severity the severity
   * @param level the grouping level
   * @return the event response
   */
  public EventResponse eventsBySeverity(EventRequest evtRqst, int severity, int level);

  /**
   * This method is used to get count of events as per severity.
   *
   * @param evtRqst the evt rqst
   * @param severity the severity
   * @return the event response
   */
  public EventResponse eventsCountBySeverity(EventRequest evtRqst, int severity);

  /**
   * This method is used to force clear any event.
   *
   * @param eve the eve
   * @return the event response
   */
  public EventResponse forceClearEvents(EventRequest eve);

  /**
   * This method is used to get any event for other purpose.
   *
   * @param tr the test run
   * @param activeId the active id of the event
   * @param ruleId the rule id
   * @param et the end time
   * @return the event response
   */
  public EventResponse anyEvent(int tr, long activeId, int ruleId, long et);; 
  
  /**
   * This method is used to generate events.
   *
   * @param evntR the event request
   * @return the event response
   */
  public EventResponse generateEvents(EventRequest evntR);

  /**
   * This method is used to update any event.
   *
   * @param evntR the event request
   * @return the event response
   */
  public EventResponse updateEvents(EventRequest evntR);
  
  /**
   * This method calls all the events whenever event bucket is opened.
   *
   * @param mEventReq the m event req
   * @return the event table data
   */
  public TableData getEventTableData(EventRequest mEventReq);
  
  /**
   * This method gets the events matching the given history query.
   *
   * @param evtRqst the evt rqst
   * @param level the grouping level (-1 for no grouping)
   * @return the event response
   */
  public EventResponse getEventsByQuery(EventHistoryRequest evtRqst, int level);

  /**
   * This method gets the event table data matching the given history query.
   *
   * @param hisevtRqst the his evt rqst
   * @return the event table data by query
   */
  public TableData getEventTableDataByQuery(EventHistoryRequest hisevtRqst);
  
  
  /**
   * This method is used to get history of events.
   *
   * @param evtRqst the evt rqst
   * @param level the grouping level the events are sorted by
   * @return the event response
   */
  public EventResponse allHistoryEvents(EventHistoryRequest evtRqst, int level);  
  
  /**
   * This method is used to get Action History of events.
   *
   * @param actHisRqst the act his rqst
   * @return the action history response
   */
  public ActionHistoryResponse allActionHistoryEvents(ActionHistoryRequest actHisRqst); 


  
 /**
  * This methid is used to load the action history table.
  *
  * @param actHisRqst the act his rqst
  * @return the act his table data
  */
 //For Action history package
  public TableData getActHisTableData(ActionHistoryRequest actHisRqst);
 
 /**
  * This method is used to get filtered action hisotry.
  *
  * @param actHisRqst the act his rqst
  * @return the action history response
  */
 public ActionHistoryResponse filteredActHisEvents(ActionHistoryRequest actHisRqst);  
  
 /**
  * This method is used to delete action history.
  *
  * @param actHisRqst the act his rqst
  * @return the action history response
  */
 public ActionHistoryResponse deleteActHisEvents(ActionHistoryRequest actHisRqst);

 /**
  * This method gets number of active events at the leaf node
  * Also, filters out and checks number events between start and end time.
  *
  * @param countRequest the count request
  * @return the new events count at leaf node
  */
 public Map<String, Object> getNewEventsCountAtLeafNode(AlertCountPerIndicesDTO countRequest);
 
 /**
  * This method gets number of active events at the leaf node
  * Also, filters out and checks number events between start and end time.
  *
  * @param countRequest the count request
  * @return the new event count per subject
  */
 public Map<String, Object> newEventCountPerSubject(AlertCountPerIndicesDTO countRequest);

	/**
	 * This method is used to call the Active Event Details as per bucket, dashboard, subject and action table.
	 * 
	 * @param activeEvtRqst the active event request
	 * @return the event response
	 */
	public EventResponse getActiveEventsForED(ActiveEventEDDTO activeEvtRqst);
	
	/**
	 * This method gets the data to display events as a vertical line on graph.
	 * 
	 * @param overlayRequest the overlay request
	 * @return the overlay response
	 */
	public OverlayResponse getOverlayData(OverlayRequest overlayRequest);

	/**
	 * This method is used to get tabular widget severities info.
	 * 
	 * @param reqDTO the dashboard data request
	 * @return the tabular widget severity info
	 */
	public TabularWidgetSeverityInfo getTabularWidgetSeveritiesInfo(DashboardDataRequestDTO reqDTO);
}
