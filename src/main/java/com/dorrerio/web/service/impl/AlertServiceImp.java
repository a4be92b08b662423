/*
 * Builds alert and event data for the dashboard from EventService and from active multi-condition
 * alerts. setEventsInfo sorts all events newest first and files at most ten of them into per-date
 * entries of the caller's list. getAlertTimeBar turns the events between a start and an end
 * timestamp into labelled timebar points. getEventAll loads a response template from a JSON file,
 * then fills it with the active alerts whose time falls in the global timebar window, giving each
 * row a color chosen by its severity prefix. Errors are logged and lead to an empty result or an
 * error Status, not to a thrown exception.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertDataDTO;
import com.dorrerio.gui.server.webdashboard.main.alert.AlertMultiConditionReqHandler;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.AlertUtils;
import com.dorrerio.web.dto.EventAllDataDTO;
import com.dorrerio.web.dto.EventRequestDTO;
import com.dorrerio.web.dto.EventResponseDTO;
import com.dorrerio.web.dto.alert.event.ActiveEvent;
import com.dorrerio.web.dto.alert.event.EventRequest;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.service.AlertService;
import com.dorrerio.web.service.alert.EventService;
import com.dorrerio.web.service.dto.EventDataDTO;
import com.dorrerio.web.service.dto.EventInfo;
import com.dorrerio.web.service.dto.EventTimeStamp;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.GlobalTimebarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.multiConditionAlert.ActiveAlerts;

public class AlertServiceImp implements AlertService {
    /**
     * These prefixes are matched with startsWith against alert severity text in getEventAll to
     * pick the row color.
     */
    private static final String MINOR = "Min";
    private static final String MAJOR = "Maj";
    private static final String CRITICAL = "Cri";
    private static final String MINOR_SEVERITY = "1";
    private static final String MAJOR_SEVERITY = "2";
    private static final String CRITICAL_SEVERITY = "3";
    private static final Logger logger = LogManager.getLogger(AlertServiceImp.class);
    private static final String ALL_SEVERITY = "4";
    /**
     * This pattern parses alert time strings into milliseconds so that getEventAll can filter them
     * by the timebar window.
     */
    private static final String DATETIMEFORMAT = "MM/dd/yy HH:mm:ss";
    /**
     * A single EventServiceImpl serves every call on this instance.
     */
    private final EventService eveService = new EventServiceImpl();

    @Override
    public void setEventsInfo(ArrayList<EventDataDTO> events) {
       
        try {
            // get all events
            
            EventRequest eveReq = new EventRequest();
            EventResponse eveRes = eveService.allEvents(eveReq, 0, false);
            
            // Sorting in place newest first (descending getSt) makes the ten-event cap below keep
            // the most recent events.
            sortEventsData((ArrayList<ActiveEvent>) eveRes.getEvents());
            // At most ten events are taken
            int count = 0;
            int index = -1;
            for (ActiveEvent evw : eveRes.getEvents()) {

                // Once ten events are added, the method returns; for example, the eleventh event
                // stops the loop, and the entries already added stay in the caller's list.
                if (count > 9)
                    return;
               
                // Create new day if not exist in list

                EventDataDTO eventDataDTO = new EventDataDTO();
                eventDataDTO.setDate(evw.getSt());
                // The probe has only its date set, and indexOf finds a matching entry through
                // EventDataDTO.equals; on a match the event is added to that entry, otherwise the
                // probe becomes a new entry.
                index = events.indexOf(eventDataDTO);

                if (index >= 0) {
                    eventDataDTO = events.get(index);
                } else {
                    events.add(eventDataDTO);
                }

                EventInfo eventInfo = new EventInfo();
                eventInfo.setId(evw.getActiveId() + "");
                // For severity 4 the event's message is shown; for any other severity its tag info
                // is shown.
                if(evw.getSeverity() != 4)    
                {
                  eventInfo.setMsg(evw.getTagInfo());  
                }else{
                   eventInfo.setMsg(evw.getMsg()); 
                }
                eventInfo.setSeverity(AlertUtils.getSeverity(evw.getSeverity()));
                
                eventDataDTO.getEvents().add(eventInfo);
                count++;
            }
        } catch (Exception e) {
            logger.error("Exception - ", e);
        }
    }
    
   /**
    * Sorts by alert time descending (newest first); comparing with < and > gives the sign without
    * subtracting longs, and Collections.sort is stable, so equal times keep their order.
    */
   public void sortAlertData(ArrayList<ActiveAlerts> activeAlerts){
       Collections.sort(activeAlerts, new Comparator<ActiveAlerts>() {

           @Override
           public int compare(ActiveAlerts o1, ActiveAlerts o2) {

               if (o1.getAlertTimeLong() < o2.getAlertTimeLong()) {
                   return 1;
               } else if (o1.getAlertTimeLong() > o2.getAlertTimeLong()) {
                   return -1;
               } else {
                   return 0;
               }
           }
       });
   }

   /**
    * Sorts events newest first by start time, in the same way as sortAlertData; setEventsInfo
    * relies on this order.
    */
   public void sortEventsData(ArrayList<ActiveEvent> evw) {
    
    
    Collections.sort(evw, new Comparator<ActiveEvent>() {

        @Override
        public int compare(ActiveEvent o1, ActiveEvent o2) {

            if (o1.getSt() < o2.getSt()) {
                return 1;
            } else if (o1.getSt() > o2.getSt()) {
                return -1;
            } else
                return 0;
        }
    });
}

   @Override
   public ArrayList<EventTimeStamp> getAlertTimeBar(String startTimeStamp, String endTimeStamp, String trNum) {

       ArrayList<EventTimeStamp> activeAlertHistory = new ArrayList<>();
       EventTimeStamp eventTimeStamp;
       String mcAlertValue;
       long tmpTimeStamp;
       try {
           EventRequest eventReq = new EventRequest();
           // Non-numeric trNum or timestamps throw NumberFormatException, which is caught, so an
           // empty list is returned.
           eventReq.setTr(Integer.parseInt(trNum));
           EventResponse eveRes = eveService.allEventsBoundedStEt(eventReq, Long.parseLong(startTimeStamp),Long.parseLong(endTimeStamp));
           
           if(eveRes==null)
               return activeAlertHistory;
           for (ActiveEvent evw : eveRes.getEvents()) {
               // New entry for each event
               eventTimeStamp = new EventTimeStamp();

               tmpTimeStamp = evw.getSt();
               
               // Assign MultiConditionAlert value
               mcAlertValue = evw.getCurrentValue();
               // The current value is preferred over the message; "%2C" becomes a comma and "%09"
               // becomes a "<br/>" line break, so "a%2Cb%09c" gives "a,b<br/>c".
               if (mcAlertValue != null && !mcAlertValue.isEmpty()){
                   eventTimeStamp.setLabel(mcAlertValue.replaceAll("%2C", ",").replaceAll("%09", "<br/>"));
               }else
                eventTimeStamp.setLabel(evw.getMsg());
               eventTimeStamp.setSev(AlertUtils.getSeverity(evw.getSeverity()));
               eventTimeStamp.setTimeStamp(tmpTimeStamp);

               activeAlertHistory.add(eventTimeStamp);
           }

       } catch (Exception e) {
           logger.error("Exception - {}", e);
       }
       // After an exception, the points built before it are still returned.
       return activeAlertHistory;
   }
   
   @Override
   public EventResponseDTO getEventAll(EventRequestDTO reqDto) {

       EventResponseDTO eventRes = new EventResponseDTO();

       try {

           String fileName = ConfigFileNames.EVENT_ALL.getAbsolutePath();
           File file = new File(fileName);

           eventRes.setCctx(reqDto.getCctx());
           // A missing template file returns at once with a not-found status; cctx is already set,
           // so the caller can match the reply.
           if (!file.exists()) {
               eventRes.setStatus(new Status(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found."));
               return eventRes;
           }
           
           // The loaded object replaces the one created above, so cctx must be set again after a
           // successful read, as the next lines do.
           eventRes = DDRUtils.readJsonFileAndMapToClass(eventRes, fileName);
           
           if (eventRes == null) {
               eventRes = new EventResponseDTO();
               eventRes.setStatus(new Status(DashboardErrorCodes.EXCEPTION_WHILE_READING_JSON_CODE, "Exception While Reading JSON File."));
               return eventRes;
           }
             eventRes.setCctx(reqDto.getCctx());
             // Severity is parsed with Byte.parseByte, so it must be a number in -128..127; bad tr
             // or severity text throws and ends in the exception status.
             AlertDataDTO alert = new AlertMultiConditionReqHandler().getActiveAlerts(Integer.parseInt(reqDto.getTr()), reqDto.getType(), Byte.parseByte(reqDto.getSeverity()));
             ArrayList<ActiveAlertsDTO> activeAlerts = alert.getAlertData();
             ArrayList<EventAllDataDTO> eventDto = new ArrayList<EventAllDataDTO>();  
             
            // Indices 1 and 2 of this array are used below as the inclusive start and end of the
            // window in milliseconds.
            long [] timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(reqDto.getSp());

            if ((activeAlerts == null)||(activeAlerts.isEmpty()))
            {
                eventRes.setStatus(new Status(DashboardErrorCodes.FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_CODE, "Data Not Available In Given Time Period."));
                return eventRes;
            }

             for(ActiveAlertsDTO alertObj : activeAlerts) 
             {
                 // The alert time text is read with the "MM/dd/yy HH:mm:ss" pattern.
                 long alertTime = ExecutionDateTime.convertFormattedDateToMilliscond(alertObj.getAlertTime(), DATETIMEFORMAT, null);
                 
                 if(alertTime >= timeArray[1] && alertTime <= timeArray[2]) 
                 {
                 EventAllDataDTO dto = new EventAllDataDTO();
                 dto.setId((int)alertObj.getAlertID());
                 dto.setSource(alertObj.getSourceIP());
                 dto.setType(alertObj.getAlertType());
                 dto.setSev(alertObj.getSeverity());
                 dto.setTime(alertObj.getAlertTime());
                 dto.setTimeAgo(alertObj.getTimeAgo());
                 dto.setrName(alertObj.getRuleName());
                 dto.setMessage(alertObj.getAlertMsg());
                 dto.setIndices(alertObj.getVectorName());
                 dto.setValue(alertObj.getAlertValueStr());
                 dto.setcExpression(alertObj.getConditionExpression());
                 dto.setcInfo(alertObj.getConditionInformation());
                 // The prefixes are checked in the order Cri, Maj, Min; for example, "Critical"
                 // takes the first branch, and any severity without one of these prefixes gets the
                 // fallback color.
                 if(alertObj.getSeverity().startsWith(CRITICAL)) {
                     dto.setSeverityColor("#FF8484");
                 }else if(alertObj.getSeverity().startsWith(MAJOR)) {
                     dto.setSeverityColor("#FFB5B5");
                 }else if(alertObj.getSeverity().startsWith(MINOR)) {
                     dto.setSeverityColor("#FFDBDB");
                 }else {
                     dto.setSeverityColor("#b7d8b7");
                 }
                 // Every row gets the same blink, read and background settings; only the severity
                 // color differs.
                 dto.setBilnk(true);
                 dto.setRead(true);
                 dto.setRowBgColor("#ff848424");
                 
                 eventDto.add(dto);
                 }
             }
             eventRes.setData(eventDto);
                       
               // The list is stored even when empty; an empty list means no alert fell inside the
               // window, so the no-data status is set, and otherwise status 0 "OK".
               if(eventRes.getData().size() == 0)                  
                 eventRes.setStatus(new Status(DashboardErrorCodes.FOR_GIVEN_TIME_PERIOD_DATA_NOT_AVAILABLE_CODE, "Data Not Available In Given Time Period."));
               else
                   eventRes.setStatus(new Status(0, "OK"));
       } catch (Exception e) {
           logger.error("Exception - {}", e);
           eventRes.setStatus(new Status(DashboardErrorCodes.EXCEPTION_OCCURRED_CODE, "Exception Occurred"));
           // cctx is set again because eventRes may be the object loaded from JSON and not the one
           // that got cctx at first.
           eventRes.setCctx(reqDto.getCctx());
       }
       return eventRes;

   }
    
}
