/*
 * Gathers helpers for the web layer: monitor up/down status for a time window, grouping of test
 * runs by scenario, and the query host and port from the dashboard configuration. The no-argument
 * status method asks for today's window and, when the returned data list is null, repeats the
 * request for the whole previous calendar day; the overload takes its window, test run and context
 * from a request DTO. Test runs are grouped under the key "project/subProject/scenario", keeping
 * the order in which scenarios first appear.
 */
package com.dorrerio.web.utils;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebCommonReqHandler;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.MonitorRequestDTO;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorsUpDownStatusDataDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import com.dorrerio.acl.dto.TestRunDetailsDTO;

public class CommonServiceUtils {
  /**
   * Used as the class tag passed to Log.stackTraceLog.
   */
  static String className = "CommonServiceUtils";
  private static final Logger logger = LogManager.getLogger(CommonServiceUtils.class);


  public static MonitorsUpDownStatusDataDTO getMonitorsUpDownStatus() {
    MonitorsUpDownStatusDataDTO newMonitor = null;
    try {
      long startTime = 0;
      long endTime = 0;
      // The "Today" preset returns start and end as text in "MM/dd/yyyy HH:mm:ss", which are
      // parsed to milliseconds.
      String arrTime[] = new ViewByUtils().getStartAndEndDateByPreset("Today");
      startTime = ExecutionDateTime.convertFormattedDateToMilliscond(arrTime[0], "MM/dd/yyyy HH:mm:ss", null);
      endTime = ExecutionDateTime.convertFormattedDateToMilliscond(arrTime[1], "MM/dd/yyyy HH:mm:ss", null);
      WebCommonReqHandler webCommon = new WebCommonReqHandler();
      newMonitor = webCommon.getMonitorsUpDownStatusData(startTime, endTime, "-1", "");
      if(newMonitor.getDataList() != null){
        return  newMonitor;
      }else{
        // No data for today, fall back to yesterday's full day
        Calendar startcalendar = Calendar.getInstance();
        startcalendar.set(Calendar.HOUR_OF_DAY, 0);
        startcalendar.set(Calendar.MINUTE, 0);
        startcalendar.set(Calendar.SECOND, 0);
        startcalendar.set(Calendar.MILLISECOND, 0);
        // Time fields are cleared to midnight and then one day is subtracted; a call at 10:15 on
        // day 5 gives 00:00:00.000 on day 4.
        startcalendar.add(Calendar.DAY_OF_MONTH, -1);
        startcalendar.setTimeZone(TimeZone.getDefault());
        // The start is formatted to the same text pattern as the preset and parsed back to
        // milliseconds below, so both windows go through the same conversion.
        String startTimeYesterday = ExecutionDateTime.convertDateTimeStampToFormattedString(startcalendar.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", startcalendar.getTimeZone());

        Calendar endcalendar = Calendar.getInstance();
        // The end is 23:59:59.000 of the previous day, giving a full-day window when paired with
        // the start above.
        endcalendar.set(Calendar.HOUR_OF_DAY, 23);
        endcalendar.set(Calendar.MINUTE, 59);
        endcalendar.set(Calendar.SECOND, 59);
        endcalendar.set(Calendar.MILLISECOND, 0);
        endcalendar.add(Calendar.DAY_OF_MONTH, -1);
        endcalendar.setTimeZone(TimeZone.getDefault());
        String endTimeYesterday = ExecutionDateTime.convertDateTimeStampToFormattedString(endcalendar.getTimeInMillis(), "MM/dd/yyyy HH:mm:ss", endcalendar.getTimeZone());

        startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeYesterday, "MM/dd/yyyy HH:mm:ss", null);
        endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endTimeYesterday, "MM/dd/yyyy HH:mm:ss", null);

        WebCommonReqHandler webCommonvar = new WebCommonReqHandler();
        newMonitor = webCommonvar.getMonitorsUpDownStatusData(startTime, endTime, "-1", "");
    return newMonitor; 

      }
     
    } catch (Exception e) {
      Log.stackTraceLog(className, "", "", "", "Exception = ", e);
    }
    return newMonitor;
  }

  /**
   * The window is elements 1 and 2 of the time bar array built from reqDto.getSp(); the test run
   * number is passed as a string with the context's cck value. A null result from the handler
   * becomes a DTO with error code 100, while an exception leaves the result null.
   */
  public static MonitorsUpDownStatusDataDTO getMonitorsUpDownStatus(MonitorRequestDTO reqDto) {
    MonitorsUpDownStatusDataDTO monitorStatus = null;
    try {
      long timeArray[] = GlobalTimebarUtils.getTimeForGlobalTimebar(reqDto.getSp());
      WebCommonReqHandler webCommon = new WebCommonReqHandler();
      monitorStatus = webCommon.getMonitorsUpDownStatusData(timeArray[1], timeArray[2], String.valueOf(reqDto.getTr()), reqDto.getCctx().getCck());
      if(monitorStatus != null){
        return  monitorStatus;
      }else{
        monitorStatus = new MonitorsUpDownStatusDataDTO();
        monitorStatus.setErrorCode(100);
        return  monitorStatus;

      }
    } catch (Exception e) {
      logger.error("Exception - {}", e);
    }
    return  monitorStatus;
  }

  /**
   * Each test run is added under the entry whose scenario key matches it, or starts a new entry;
   * because an entry is only created when none matches, each key appears once. On an exception the
   * list built so far is returned.
   */
  public static ArrayList<ScenarioTestRunInfo> getScenarioTestRunInfoList() {
    logger.info("init method is called");
    ArrayList<ScenarioTestRunInfo> ScenarioTestRunInfoList = new ArrayList<ScenarioTestRunInfo>();
    try {
      ArrayList<TestRunDetailsDTO> filterArrayListOfTestRundeails = CommonUtility.getfilterArrayListOfTestRundeails();
      for (TestRunDetailsDTO testRunDetailsDTO : filterArrayListOfTestRundeails) {
        //First object add to ArrayList
        if (ScenarioTestRunInfoList.size() == 0) {
          ScenarioTestRunInfoList.add(getScenarioTestRunInfo(testRunDetailsDTO));
        } else {
          ScenarioTestRunInfo refTestRunInfo = null;
          //Check ScnearioTestRunInfo is present in ArrayList or not
          for (ScenarioTestRunInfo sTestRunInfo : ScenarioTestRunInfoList) {
            // The key is the three parts joined by "/"; project "P", subProject "S" and scenario
            // "Sc" give "P/S/Sc", the same form getScenarioTestRunInfo sets.
            if (sTestRunInfo.getScenario().equals(testRunDetailsDTO.getProject() + "/" + testRunDetailsDTO.getSubProject() + "/" + testRunDetailsDTO.getScenarioName())) {
              refTestRunInfo = sTestRunInfo;
            }
          }
          //If ScnearioTestRunInfo is present then add TestRunInfoObject
          if (refTestRunInfo != null) {
            refTestRunInfo.getTrList().add(getTestRunInfo(testRunDetailsDTO));
          }
          //if not present then create a object of ScnearioTestRunInfo and add TestRunInfoObject
          else {
            ScenarioTestRunInfoList.add(getScenarioTestRunInfo(testRunDetailsDTO));
          }
        }
      }
    } catch (Exception e) {
      logger.error("Exception is in getting continuous mode or executing nsu_show_test_logs: {}", e);
    }
    return ScenarioTestRunInfoList;

  }

  private static ScenarioTestRunInfo getScenarioTestRunInfo(TestRunDetailsDTO testRunDetailsDTO) {
    ScenarioTestRunInfo scenarioTestRunInfo = new ScenarioTestRunInfo();
    scenarioTestRunInfo.setScenario(testRunDetailsDTO.getProject() + "/" + testRunDetailsDTO.getSubProject() + "/" + testRunDetailsDTO.getScenarioName());
    if (scenarioTestRunInfo.getTrList() == null) {
      // The anonymous ArrayList subclass is filled with this test run when created; later runs of
      // the same scenario are appended to it by getScenarioTestRunInfoList.
      scenarioTestRunInfo.setTrList(new ArrayList<LoginTestRunInfo>() {
        {
          add(getTestRunInfo(testRunDetailsDTO));
        }
      });
    }
    return scenarioTestRunInfo;

  }

  /**
   * Copies the run's id, start time, duration, name, group flag, generator info and DDR detail;
   * the run counts as running only when its test mode is "ru", compared ignoring case.
   */
  private static LoginTestRunInfo getTestRunInfo(TestRunDetailsDTO testRunDetailsDTO) {

    LoginTestRunInfo trInfo = new LoginTestRunInfo();

    trInfo.setId(testRunDetailsDTO.getTestRun());
    trInfo.setSt(testRunDetailsDTO.getStartTimeInMS());
    trInfo.setDuration(testRunDetailsDTO.getRunTimeInMS());
    trInfo.setName(testRunDetailsDTO.getTestName());
    trInfo.setGroupBased(testRunDetailsDTO.isGroupBased());
    trInfo.setGeneratorInfo(testRunDetailsDTO.getGeneratorInfo());
    trInfo.setDdrPCTDetail(testRunDetailsDTO.getDdrPCTDetail());
    // This isRunning flag will tell if the test run is running or not based on the test mode
    if (testRunDetailsDTO.getTestMode().equalsIgnoreCase("ru"))
      trInfo.setRunning(true);
    else
      trInfo.setRunning(false);
    return trInfo;
  }
  
   public static String getNFConfEndPoint() {
     // Read through the static dashboard startup object; a null configuration object gives null.
     WDConfigurationDTO dashboardConfigDto = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
     if(dashboardConfigDto != null)
      return dashboardConfigDto.getQueryHostPortValue();
     else 
       return null;
  }
}
