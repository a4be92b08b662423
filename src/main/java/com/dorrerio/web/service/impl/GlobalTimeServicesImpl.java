/*
 * Builds the global time bar configuration for the UI and answers related time queries.
 * getGlobalTime loads the menu JSON and, for non-CMT runs, forces a default preset. It then
 * expands the "Events" period into per-year entries through setEvents and getEventYearObj, which
 * edit the loaded item tree in place, and finally fills the preset's times from
 * GlobalTimebarUtils. Other methods hand preset lookups to GlobalTimebarUtils and phase lists to
 * TSDBAdapter, and read test-run details from the output of an external command. No state is kept
 * between calls, so every call rereads the configuration file.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.PhaseListReqDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.GlobalTimeGetTimeReq;
import com.dorrerio.web.service.GlobalTimeServices;
import com.dorrerio.web.service.dto.GlobalTimebarConfiguration;
import com.dorrerio.web.service.dto.dashboard.DashboardError;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.web.utils.PresetMapping;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.ws.rs.BeanParam;

import org.apache.commons.lang.SerializationUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class GlobalTimeServicesImpl implements GlobalTimeServices {

  /**
   * logger
   */
  private static final Logger logger = LogManager.getLogger(GlobalTimeServicesImpl.class);

  @Override
  public GlobalTimebarConfiguration getGlobalTime(int tr , boolean running, String prodType, long st, long duration, boolean isCMT, String zoneId) {
    GlobalTimebarConfiguration gtbconfig = new GlobalTimebarConfiguration();        
    // A null product type falls back to "netdiagnostics", which is then used both for event times
    // and for the final preset times.
    if (prodType == null)
      prodType = "netdiagnostics";      
    
    
    // The fresh instance only supplies the target class; a null result is treated below as a load
    // failure with code 501.
    gtbconfig = CommonUtility.readJsonFileAndMapToClass(gtbconfig, ConfigFileNames.GLOBAL_TIME_MENU.getAbsolutePath()); 

    // Even on failure, times are still set at the end, using whatever preset the empty
    // configuration holds.
    if(gtbconfig == null){
      gtbconfig = new GlobalTimebarConfiguration();

      DashboardError error = new DashboardError();
      error.setCode("501");
      error.setMsg("There is an issue in loading global timebar configuration");
      gtbconfig.setError(error);      
    }
    else{
      gtbconfig.setError(null);
      
      // Non-CMT runs always start on preset "WS" with view-by "0", overriding the file; CMT runs
      // keep the file's selection.
      if (isCMT == false) {
        gtbconfig.setSelectedPreset("WS");
        gtbconfig.setSelectedViewBy("0");
      }
      
      if(gtbconfig.getTimePeriod() != null){
        for (GlobalTimeperiodItem items : gtbconfig.getTimePeriod()) {
          if (items.getLabel().equals("Events")) {
            // Only the first item labelled "Events" is expanded, and the break stops any later
            // match. isCMT is passed as true here whatever the caller's flag is.
            setEvents(items,tr,running,prodType,st,duration,true,zoneId); 
            break;
          }
        }        
      }
    }
    
    // This must run after the preset override above, because the times are computed for whichever
    // preset is selected at this point.
    gtbconfig.setTimes(GlobalTimebarUtils.getTimeForGlobalTimebar(gtbconfig.getSelectedPreset(), tr, running, prodType, st, duration, isCMT, zoneId));       
    return gtbconfig;
  }

  /**
   * Replaces the sub items of each known event with one entry per year
   * (current, previous and two years back) that falls in the allowed window.
   */
  private GlobalTimeperiodItem setEvents(GlobalTimeperiodItem globalTimeperiodItem, int tr, boolean running, String prodType, long st, long duration,boolean isCMT,String zoneId) {
    GlobalTimeperiodItem currentYearEventObj;
    
    Calendar  currentCal = Calendar.getInstance();
    // With no zone id the calendar uses the server's default zone; otherwise "now" and the event
    // years are taken in the requested zone.
    if(zoneId == null){   //get the server time and set the time via time zone
      
      TimeZone time_zone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
      currentCal.setTimeZone(time_zone);
    }
    else{
      TimeZone time_zone = TimeZone.getTimeZone(zoneId);
      currentCal.setTimeZone(time_zone);
    }
    
    long currentYearEventTime=0L;
    long previousYearEventTime=0L;
    long previousTwoYearEventTime=0L;
    long pastFifteenMonthTime=0L;
    
    // The three candidate years are derived from the zoned year, e.g. 2024 gives 2023 and 2022.
    int  currentYear = currentCal.get(Calendar.YEAR);
    int  previousYear = currentYear -1;
    int  previousTwoYear = currentYear-2;

    // "Now" is captured before the same calendar is moved back 15 months, so this order matters.
    // For example, 10 March 2024 gives a window starting 10 December 2022.
    long currentTime = currentCal.getTimeInMillis();
    
    currentCal.add(Calendar.MONTH, - 15);
    pastFifteenMonthTime = currentCal.getTimeInMillis();
    
    String event ="";
    
    // Each sub item is an event whose label picks the Event_Days helper. Reassigning currentCal
    // inside the branches is harmless because currentTime and the window start have already been
    // read.
    for(int i=0;i < globalTimeperiodItem.getItems().size();i++) {
      
      event = globalTimeperiodItem.getItems().get(i).getLabel();
      if(event != null){
        ArrayList<GlobalTimeperiodItem> eventList = new ArrayList<GlobalTimeperiodItem>();
        
        if (event.equals(PresetMapping.BLACK_FRIDAY.value())) {
          
          currentCal = Event_Days.BlackFriday(currentYear,zoneId);
          currentYearEventTime = currentCal.getTimeInMillis();  
          currentCal = Event_Days.BlackFriday(previousYear,zoneId);
          previousYearEventTime = currentCal.getTimeInMillis();
          currentCal = Event_Days.BlackFriday(previousTwoYear,zoneId);
          previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else if (event.equals(PresetMapping.CHRISTMAS_DAY.value())) {
          
           currentCal= Event_Days.ChristmasDay(currentYear,zoneId);
           currentYearEventTime = currentCal.getTimeInMillis();  
           currentCal = Event_Days.ChristmasDay(previousYear,zoneId);
           previousYearEventTime = currentCal.getTimeInMillis();
           currentCal = Event_Days.ChristmasDay(previousTwoYear,zoneId);
           previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else if (event.equals(PresetMapping.CYBER_MONDAY.value())) {
          
           currentCal= Event_Days.CyberMonday(currentYear,zoneId);
           currentYearEventTime = currentCal.getTimeInMillis();  
           currentCal = Event_Days.CyberMonday(previousYear,zoneId);
           previousYearEventTime = currentCal.getTimeInMillis();
           currentCal = Event_Days.CyberMonday(previousTwoYear,zoneId);
           previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else if (event.equals(PresetMapping.GOOD_FRIDAY.value())) {
          
           currentCal= Event_Days.GoodFridayObserved(currentYear,zoneId);
           currentYearEventTime = currentCal.getTimeInMillis();  
           currentCal = Event_Days.GoodFridayObserved(previousYear,zoneId);
           previousYearEventTime = currentCal.getTimeInMillis();
           currentCal = Event_Days.GoodFridayObserved(previousTwoYear,zoneId);
           previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else if (event.equals(PresetMapping.NEW_YEARS_DAY.value())) {
          
           currentCal= Event_Days.NewYearsDay(currentYear,zoneId);
           currentYearEventTime = currentCal.getTimeInMillis();  
           currentCal = Event_Days.NewYearsDay(previousYear,zoneId);
           previousYearEventTime = currentCal.getTimeInMillis();
           currentCal = Event_Days.NewYearsDay(previousTwoYear,zoneId);
           previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else if (event.equals(PresetMapping.PRESIDENTS_DAY.value())) {
          
           currentCal= Event_Days.WashingtonsBirthday(currentYear,zoneId);
           currentYearEventTime = currentCal.getTimeInMillis();  
           currentCal = Event_Days.WashingtonsBirthday(previousYear,zoneId);
           previousYearEventTime = currentCal.getTimeInMillis();
           currentCal = Event_Days.WashingtonsBirthday(previousTwoYear,zoneId);
           previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else if (event.equals(PresetMapping.THANKS_GIVING_DAY.value())) {
          
           currentCal= Event_Days.ThanksgivingDay(currentYear,zoneId);
           currentYearEventTime = currentCal.getTimeInMillis();  
           currentCal = Event_Days.ThanksgivingDay(previousYear,zoneId);
           previousYearEventTime = currentCal.getTimeInMillis();
           currentCal = Event_Days.ThanksgivingDay(previousTwoYear,zoneId);
           previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else if (event.equals(PresetMapping.VALENTINES_DAY.value())) {
          
           currentCal= Event_Days.ValentinesDay(currentYear,zoneId);
           currentYearEventTime = currentCal.getTimeInMillis();  
           currentCal = Event_Days.ValentinesDay(previousYear,zoneId);
           previousYearEventTime = currentCal.getTimeInMillis();
           currentCal = Event_Days.ValentinesDay(previousTwoYear,zoneId);
           previousTwoYearEventTime = currentCal.getTimeInMillis();
        }
        else {
          // Labels that match no known event are skipped and keep their original sub items
          // unchanged.
          logger.debug("Event not present global_time_menu.json, Event Name :-", event);
          continue;
      }
        
     /* Add the current year's event only if it has already occurred;
        add the previous years' events only if they fall within the past 15 months.
   */   
        
        if(currentYearEventTime <= currentTime){
          currentYearEventObj = null;
          // Each year's entry is built from the event's first sub item as a template. Example with
          // now on 10 March 2024: Christmas 2024 is still ahead and is skipped, while 2023 and
          // 2022 (25 Dec 2022 is after 10 Dec 2022) are both added, in that order.
          currentYearEventObj = getEventYearObj(globalTimeperiodItem.getItems().get(i).getItems().get(0),event,currentYear,tr,running,prodType,st,duration,isCMT,zoneId);
          eventList.add(currentYearEventObj);
        }
          
        if(previousYearEventTime >= pastFifteenMonthTime){
          GlobalTimeperiodItem previousYearEventObj = new GlobalTimeperiodItem();
          previousYearEventObj = getEventYearObj(globalTimeperiodItem.getItems().get(i).getItems().get(0),event,previousYear,tr,running,prodType,st,duration,isCMT,zoneId);
          eventList.add(previousYearEventObj);
        }
        
        if(previousTwoYearEventTime >= pastFifteenMonthTime){
          GlobalTimeperiodItem previousTwoYearEventObj = new GlobalTimeperiodItem();
          previousTwoYearEventObj = getEventYearObj(globalTimeperiodItem.getItems().get(i).getItems().get(0),event,previousTwoYear,tr,running,prodType,st,duration,isCMT,zoneId);
          eventList.add(previousTwoYearEventObj);
        }
        
        // The event's sub items are replaced by the new list, so an event with no qualifying year
        // ends up with an empty list.
        globalTimeperiodItem.getItems().get(i).setItems(new ArrayList<GlobalTimeperiodItem>());
        globalTimeperiodItem.getItems().get(i).setItems(eventList);   
    }
   }
    // The same object is returned after being edited in place; getGlobalTime relies on that
    // mutation, not on the return value.
    return globalTimeperiodItem;
  }

   /**
    * 
    * @param globalTimeperiodItem : sub event obj which get from json
    * @param event : current Event Lable
    * @param year : year like 2018,2017,2016
    * @param tr : test run
    * @param running : true means test run is running false test run is completed
    * @param prodType : product type (netdiagnostics)
    * @param st : start time
    * @param duration : Time Duration
    * @param isCMT : continuous monitoring test
    * @param zoneId : time zone id
    * @return event obj for the given year with its start and end time
    */
  
  private GlobalTimeperiodItem getEventYearObj(GlobalTimeperiodItem globalTimeperiodItem, String event,int year, int tr, boolean running, String prodType, long st, long duration,boolean isCMT,String zoneId) {
    long[] timeArray = new long[3];
    String eventID="";
    GlobalTimeperiodItem eventObj = new GlobalTimeperiodItem();
    // The template is deep-copied through Java serialization, so it stays untouched and can be
    // reused for every year. This requires GlobalTimeperiodItem to be Serializable.
    eventObj = (GlobalTimeperiodItem) SerializationUtils.clone(globalTimeperiodItem);//Clone Obj Of Sub Event
    // A trailing "_digits" is stripped and the underscore kept, e.g. "BF_2018" becomes "BF_" and
    // then "BF_2023". An id without that suffix simply gets the year appended, e.g. "BF2023".
    eventID=eventObj.getId().replaceAll("_(\\d+)$", "_");
    eventObj.setId(null);
    eventObj.setLabel(null);
    eventObj.setId(eventID+year);
    eventObj.setLabel(event+" "+year);
    // The new year-specific id is used as the preset key. From the returned array, element 1
    // becomes the start and element 2 the end; element 0 is not used here.
    timeArray = GlobalTimebarUtils.getTimeForGlobalTimebar(eventObj.getId(), tr, running, prodType, st, duration,isCMT,zoneId);
    eventObj.setSt(timeArray[1]);
    eventObj.setEt(timeArray[2]);
    return eventObj;
  }

  @Override
  public long[] getAppliedPresetTimes(@BeanParam GlobalTimeGetTimeReq requestDto) {
    // All Boolean fields of the request are unboxed with booleanValue, so each of them must be
    // non-null or a NullPointerException is thrown.
    return GlobalTimebarUtils.getTimeForGlobalTimebar(requestDto.getSp(), requestDto.getIncludeCurrentData().booleanValue(), requestDto.getRunning().booleanValue(), requestDto.getpStart(), requestDto.getpEnd(), requestDto.getTimeBack(), requestDto.getTr(), requestDto.getRunning1().booleanValue(), requestDto.getProdType(), requestDto.getSt(), requestDto.getDuration(),requestDto.getCmt().booleanValue(),requestDto.getZoneId(),requestDto.getN(),requestDto.getUnit());
  }
  
  @Override
  public GlobalTimeperiodItem getPhaseList(PhaseListReqDTO phaseListReqDTO){   
    logger.info("PhaseListReqDTO = {}", phaseListReqDTO);
    GlobalTimeperiodItem responseObj = null;
    
    logger.info("request served by TSDB..",phaseListReqDTO);
    // The unit mask is set on the request before it reaches the adapter, which is created anew for
    // every call.
    CommonUtility.setUnitMask(phaseListReqDTO);
    TSDBAdapter tsdbAdapter = new TSDBAdapter();
    responseObj = tsdbAdapter.getPhaseList(phaseListReqDTO);
    logger.debug("Phase List response DTO ={}", responseObj);
    return responseObj;    
  }
  
  /**
   * Maps the JSON file onto the runtime class of obj, so obj must be non-null. On any error it
   * logs and returns obj unchanged, and try-with-resources closes the reader.
   */
  public <T> T readJsonFileAndMapToClass(T obj, String filePath) {

    try (JsonReader reader = new JsonReader(new FileReader(filePath))) {
      Gson gson = new Gson();
      obj = (T) gson.fromJson(reader, obj.getClass());
    } catch (Exception e) {
      logger.error("Exeption coming in method readJsonFileAndMapToClass", e);
      e.printStackTrace();
    }
    return obj;
  }
  
  @Override
  public Map<String, Object> getTestRunDetail(int tr){
    Map<String, Object> timeDurations = new HashMap<>();
    
    Vector vecCmdOut = new Vector();
    
    // The test run number is appended as the argument of the -t flag.
    String strCmdName = "nsu_show_test_logs", strCmdArgs = " -r -l -g -O -t " +tr;

    CmdExec cmdExec = new CmdExec();

    vecCmdOut = cmdExec.getResultByCommand( strCmdName, strCmdArgs , 0, "netstorm" , null);
    
    if(vecCmdOut != null){
      // Row 0 of the command output is skipped. Every later valid row overwrites the same keys, so
      // the last valid row wins.
      for (int i = 1; i < vecCmdOut.size(); i++) {
        String[] arrDataValues = rptUtilsBean.split(vecCmdOut.get(i) + "", "|");
        // Rows are split on "|" and need more than 23 columns. Column 20 is the start in seconds,
        // 6 the duration as HH:MM:SS, 16 the status ("RU" means running), 0, 1 and 4 are joined
        // with "/" into the scenario, and 2 is the id.
        if (arrDataValues != null && arrDataValues.length > 23) { // validating minimum column count
          String stInSec = (arrDataValues[20] == null) ? "0" : arrDataValues[20];
          String durationInSec = (arrDataValues[6] == null) ? "00:00:00" : arrDataValues[6];
          boolean running = (arrDataValues[16] == null) ? false : "RU".equals(arrDataValues[16]);
          String scenarioName = (arrDataValues[0] != null && arrDataValues[1] != null && arrDataValues[4] != null) ? (arrDataValues[0] + "/" + arrDataValues[1] + "/" + arrDataValues[4]) : null;
          String id = (arrDataValues[2] == null) ? "-1" : arrDataValues[2];

          try {
            // Seconds are turned into milliseconds, e.g. 1700000000 becomes 1700000000000.
            timeDurations.put("st", Long.parseLong(stInSec) * 1000);
            
            long durationInMS = ExecutionDateTime.convertFormattedTimeToMillisecond(durationInSec, ":");
            timeDurations.put("duration", durationInMS);
            timeDurations.put("scenario", scenarioName);
            timeDurations.put("running",  running);
            timeDurations.put("id", id);
          } catch (Exception e) {
            // If parsing fails, all five keys are reset to defaults, which also overwrites any
            // "st" already put for this row.
            timeDurations.put("st", 0l);
            timeDurations.put("duration", 0l);
            timeDurations.put("scenario", null);
            timeDurations.put("running",  false);
            timeDurations.put("id", "-1");
          }
        }
      }
    }
    
    
    // The map stays empty when the command returns null or no row has enough columns.
    return timeDurations;
  }

}
