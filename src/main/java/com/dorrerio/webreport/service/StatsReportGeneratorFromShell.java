/*
 * Generates a stats report for one test run from command-line arguments and can mail a link to it.
 * The constructor reads the run's auto-report keyword values from the scenario. generateAutoReport
 * then looks up the run's start time, duration and flags in the scenario test run list, works out
 * the report time window from the preset code in those values, fills the request DTOs and hands
 * them to ReportServiceImpl. When mail is enabled and the service answers with code 200,
 * generateMailtemplate builds the subject and HTML body from Base64 templates by substituting
 * placeholders, and MailSender sends them. After a report, the process ends through System.exit
 * with 0 or 1 depending on the report status.
 */
package com.dorrerio.webreport.service;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.GlobalTimeperiodItem;
import com.dorrerio.tsdb.dto.common.PhaseListReqDTO;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.web.controller.MailSender;
import com.dorrerio.web.service.impl.GlobalTimeServicesImpl;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.request.BasicOptionDTO;
import com.dorrerio.webreport.dto.request.MetricOptionDTO;
import com.dorrerio.webreport.dto.request.PresetOptionDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.ReportSettingOptionDTO;
import com.dorrerio.webreport.dto.request.StatsOptionDTO;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.dorrerio.webreport.service.impl.ReportServiceImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunPhaseInfo;

public class StatsReportGeneratorFromShell 
{
  /**
   * Class label passed to every log call in this class.
   */
  public static String className = "StatsReportGeneratorFromShell";
  /**
   * Most debug messages are written only when this level is above 2, and one of them when it is
   * above 1.
   */
  private static byte reportDebugLvl = (byte) ModuleDebugLevel.reportLogs; //Report debug level.
  /**
   * Expects at least 13 positional arguments, in order: test run number, user name, port,
   * protocol, IP, mail flag, to list, cc list, Base64 subject, Base64 body, dashboard name, report
   * name and scenario name. Each argument is trimmed. The mail flag is true for "1" or for "true"
   * in any case. Too few arguments, or a non-numeric run number, throw here before the constructor
   * runs.
   */
  public static void main(String arg[])
  {
    new StatsReportGeneratorFromShell(Integer.parseInt(arg[0].trim()), arg[1].trim(), arg[2].trim(), arg[3].trim(),
    		arg[4].trim(), (arg[5].trim().equals("1") || arg[5].trim().equalsIgnoreCase("true"))? true: false, arg[6].trim(), arg[7].trim(), arg[8].trim(),arg[9].trim(), arg[10].trim(), arg[11].trim(), arg[12].trim());
  }

  /**
   * Does all of the work. Any exception is logged and swallowed, so a failure here does not reach
   * main.
   */
  public StatsReportGeneratorFromShell(int testRunNumber, String userName, String port, String protocol, String ip, boolean isMailEnable, String toList, String ccList, String Subject, String body, String dashName, String repName, String scenName)
  {
    try
    {
      String[] parametersArr = getCompareParam(testRunNumber);
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "StatsReportGeneratorFromShell", "", "", "parametersArr : " + Arrays.toString(parametersArr));

      // Null means the keyword lookup found nothing or failed, and then no report is generated.
      if (parametersArr != null)
      {
        generateAutoReport(testRunNumber, parametersArr, userName, port, protocol, ip, isMailEnable ,toList, ccList, Subject, body, dashName, repName, scenName );
      }
      else
        Log.errorLog(className, "generateAutoReport", "", "", "ParametersArr is : " + parametersArr);
        Log.debugLogAlways(className, "StatsReportGeneratorFromShell:Constructor", "", "", "Constructor called. Report Debug Level = " + reportDebugLvl);
    }
    catch (Exception e)
    {
      Log.errorLog(className, "StatsReportGeneratorFromShell", "", "", "Exception : " + e);
    }
  }
  
  /**
   * Yields the HTML report type code as a decimal string. generateAutoReport parses it back to an
   * int for the request and for the include-chart check.
   */
  public static String getReportType(String reportType1) {
    String reportType = "";
    
      reportType = ReportUtils.HTML_REPORT + "";
    
    return reportType;
  }
  
  /**
   * Maps the numeric preset code: 1 gives the default label, 3 the custom label, and any other
   * value (for example 2 or 0) the duration label. For example, code 3 makes generateAutoReport
   * take explicit clock times from keyword fields 5 and 6.
   */
  public static String getPreset(int presetValue) {
    String preset = "";
    if (presetValue == 1)
      preset = ReportUtils.DEFAULT_PRESET_LABEL;
    else if (presetValue == 3)
      preset = ReportUtils.CUSTOM_PRESET_LABEL;
    else
    	preset = ReportUtils.DURATION_PRESET_LABEL;
    
    return preset;
  }
  
  /**
   * Builds and sends one report request. The run is found in the scenario list, the window is
   * resolved from the preset, the DTOs are filled, the service is called, a mail is sent if asked
   * for, and the process exits.
   */
  public void generateAutoReport(int tr, String[] parametersArr, String userName, String port, String protocol, String ip, boolean isMailEnable, String toList, String ccList, String Subject, String body, String dashName, String repName, String scenName)
  {
	  
    try
    {
    String reportType = "";
    String templateName = "";
    String preset = "";
    String reportName = "";
    String selectedThresholdTemp = "";
    String thresholdTemplatesPath = "";
    // Environment name in host:port form, which is set on the basic options.
    String envName = ip + ":" + port;
    String sDate = null;
    String sTime = null;
    String eDate = null;
    String eTime = null;
    long stMilli = 0;
    long etMilli = 0;
    // Stays 0, so the custom branch reads keyword fields 5 and 6.
    int countHtml = 0;
    boolean cmt = false;
    boolean running = false;
    long st = 0;
    long trDuration = 0;
    String phaseId = null;
    String[] startEndTimeArr = null;
    
    ReportGenerationRequestDTO reqDto = new ReportGenerationRequestDTO();
    Cctx cctx = new Cctx();
    PresetOptionDTO presetOptionDTO = new PresetOptionDTO();
    BasicOptionDTO basicOptionDTO = new BasicOptionDTO();
    MetricOptionDTO metricOptionDTO = new MetricOptionDTO();
    StatsOptionDTO statsOptionDTO = new StatsOptionDTO();
    // Removes any parentheses from the system time zone text before it becomes the zone unit.
    String timeZoneUnit = ExecutionDateTime.getSystemTimeZoneInStr().replaceAll("[()]", "");
  
    Duration duration = new Duration();
    
    // The same context object is sent with the phase-list request and with the report request.
    cctx.setCck(ReportUtils.DEFAULT_CCK);
    cctx.setPk(ReportUtils.DEFAULT_PK);
    cctx.setU(ReportUtils.DEFAULT_USER);
    cctx.setProdType(ReportUtils.PROD_TYPE);
    
    reportType = getReportType("1");
    
    templateName = dashName;
    reportName = repName;
      
    // Field 4 must parse as an int. Otherwise NumberFormatException reaches the outer catch and no
    // report is made.
    int presetValue = Integer.parseInt(parametersArr[4]);
    preset = getPreset(presetValue);
    
    boolean checkNC = false;
    
    if (templateName.startsWith(ReportUtils.DEFAULT_TEMPLATE_NAME))
      checkNC = true;
    
    
    long[] timeStamp = null;

    
    // Scans every scenario's run list for an entry whose id parses to tr. The break ends only the
    // inner loop, so the remaining scenarios are still scanned. If nothing matches, the flags, st
    // and trDuration keep their initial values and timeStamp stays null.
    ArrayList<ScenarioTestRunInfo> scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();

    if (scenTrInfo != null && scenTrInfo.size() > 0)
    {
    	for (int i = 0; i < scenTrInfo.size(); i++)
    	{
    		ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
    		
    		if (testTrList != null && testTrList.size() > 0)
    		{
    			for (int j = 0; j < testTrList.size(); j++)
    			{
    				if (tr == Integer.parseInt(testTrList.get(j).getId()))
    				{
    					cmt = testTrList.get(j).isCmt();
    					running = testTrList.get(j).isRunning();
    					st = testTrList.get(j).getSt();
    					trDuration = testTrList.get(j).getDuration();
    					// Index 1 and index 2 of this array are later used as the window start and
    					// end for the default-style presets.
    					timeStamp = GlobalTimebarUtils.getTimeForGlobalTimebar(ReportUtils.DEFAULT_PRESET_ID, tr, testTrList.get(j).isRunning(), ReportUtils.PROD_TYPE, testTrList.get(j).getSt(), testTrList.get(j).getDuration(), testTrList.get(j).isCmt());
    					
    					if (!testTrList.get(j).getGeneratorInfo().equals(ReportUtils.GENERATER_INFO_ERROR_NC))
    					{
    						if (testTrList.get(j).getGeneratorInfo().startsWith(ReportUtils.GENERATER_INFO_DEFAULT_GROUP) && testTrList.get(j).isGroupBased());
    						if (!testTrList.get(j).getGeneratorInfo().startsWith(ReportUtils.GENERATER_INFO_DEFAULT_GROUP));
    					}
    					
    					break;
    				}
    			}
    		}
    	}
    }
    
    
    boolean isInclude = false;
    
    // True for HTML or Word reports and passed as the include-chart flag.
    if (Integer.parseInt(reportType) == ReportUtils.HTML_REPORT || Integer.parseInt(reportType) == ReportUtils.WORD_REPORT)
      isInclude = true;
    
  	
    // These three labels take the window straight from the global timebar stamps, with a preset
    // key from getGraphTimeKeyID and view-by 0. Preset code 1 lands here.
    if (preset.equals(ReportUtils.TESTRUN_LABEL) || preset.equals(ReportUtils.DEFAULT_PRESET_LABEL) || preset.equals(ReportUtils.DEFAULT_OLD_PRESET_LABEL)){
    	    	
        duration.setPreset(GlobalTimebarUtils.getGraphTimeKeyID(null, preset, 0));//view by is 0
        duration.setViewBy(0);
        duration.setSt(timeStamp[1]);
        duration.setEt(timeStamp[2]);

    }else {

    // Non-custom presets other than those above, such as duration, use phase data. The phase list
    // is requested with op type 301 under the app client id.
    if (!preset.equals(ReportUtils.CUSTOM_PRESET_LABEL)){
      GlobalTimeServicesImpl globalTimeServicesImpl = new GlobalTimeServicesImpl();
      PhaseListReqDTO phaseListReqDTO = new PhaseListReqDTO();
      
      phaseListReqDTO.setCctx(cctx);
      phaseListReqDTO.setTr(tr);
      phaseListReqDTO.setOpType((short) 301);
      phaseListReqDTO.setAppId(ReportUtils.APP_CLIENT_ID);
      phaseListReqDTO.setClientId(ReportUtils.APP_CLIENT_ID);
      // Fetch the phase list of the test run
      GlobalTimeperiodItem phaseResponse = globalTimeServicesImpl.getPhaseList(phaseListReqDTO);
      if (phaseResponse != null) {
        @SuppressWarnings("unchecked")
        ArrayList<GlobalTimeperiodItem> phaseList = phaseResponse.getItems();
        if (phaseList != null) {
          // The first item labelled "duration phase", in any case, supplies the preset id. If
          // there is none, phaseId stays null and a synthetic id is built after the window is
          // known.
          for (GlobalTimeperiodItem phaseObject : phaseList) {
            // Use the id of the first phase labelled "duration phase"
            if (phaseObject.getLabel() != null && phaseObject.getLabel().equalsIgnoreCase("duration phase")) {
               phaseId = phaseObject.getId();
               break;
            }
          }
        }
      }

      // Loads the run's phases, each with a name and elapsed start and end times.
      String scenarioName = Scenario.getScenarioName(tr);
      TestRunPhaseInfo testRunPhaseInfo = new TestRunPhaseInfo(tr, scenarioName, -1L);
      ArrayList<TestRunPhaseInfo.Phases> arrListPhasesObj = testRunPhaseInfo.getPhaseList();
      
      // Translates the preset label into the config phase name so it can be compared,
      // case-sensitively, with phaseName below.
      if (preset.equalsIgnoreCase(ReportUtils.PRESET_START))
         preset = ReportUtils.CONFIG_PRESET_START;
      else if (preset.equalsIgnoreCase(ReportUtils.PRESET_RAMP_UP))
         preset = ReportUtils.CONFIG_RAMP_UP;
      else if (preset.equalsIgnoreCase(ReportUtils.PRESET_RAMP_DOWN))
         preset = ReportUtils.CONFIG_RAMP_DOWN;
      else if (preset.equalsIgnoreCase(ReportUtils.PRESET_DURATION))
         preset = ReportUtils.CONFIG_DURATION;
      else if (preset.equalsIgnoreCase(ReportUtils.PRESET_STABILIZATION))
         preset = ReportUtils.CONFIG_STABILIZATION;
      

      String startTime = "";
      String endTime = "";
      String phaseName = "";
      // The first phase whose name equals the preset gives the window. Its elapsed offsets are
      // turned into absolute times from the run start st. If no phase matches, startEndTimeArr
      // stays null.
      for (int i = 0; i < arrListPhasesObj.size(); i++)
      {
        phaseName = arrListPhasesObj.get(i).getphaseName();
        startTime = arrListPhasesObj.get(i).getstartTime();
        endTime = arrListPhasesObj.get(i).getendTime();

        if (preset.equals(phaseName)) {
          startEndTimeArr = calaculateTimeForAutoReport(tr, startTime, endTime, st);
          break;
        }  
      }

      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "StatsReportGeneratorFromShell_Custom", "", "", "testRunNumber : " + tr + ", reportType : " + reportType + ", templateName = " + templateName + ", preset : " + preset + ", sDate : " + sDate +
                                                                                                     ", sTime : " + stMilli + ", eDate : " + eDate + ", eTime : " + etMilli );
    }else {
      // Custom preset: fields 5 and 6 are clock times that are placed on the run's start date.
      startEndTimeArr = calaculateTimeForAutoReportForCustom(parametersArr[5 + countHtml], parametersArr[6 + countHtml], st, timeStamp);

      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "StatsReportGeneratorFromShell_Custom", "", "", "testRunNumber : " + tr + ", reportType : " + reportType + ", templateName = " + templateName + ", preset : " + preset + ", sDate : " + sDate +
                                                                                                     ", sTime : " + sTime + ", eDate : " + eDate + ", eTime : " + eTime );
    }
    
    // Array layout: [0] start date, [1] start time, [2] end date, [3] end time, [4] start epoch
    // ms, [5] end epoch ms.
    sDate = startEndTimeArr[0];
    sTime = startEndTimeArr[1];
    eDate = startEndTimeArr[2];
    eTime = startEndTimeArr[3];
    stMilli = Long.parseLong(startEndTimeArr[4]);
    etMilli = Long.parseLong(startEndTimeArr[5]);
    if (reportDebugLvl > 2)
      Log.reportDebugLog(className, "StatsReportGeneratorFromShell_Custom", "", "", "final time testRunNumber : " + tr + ", reportType : " + reportType + ", templateName = " + templateName + ", preset : " + preset + ", sDate : " + sDate +
                                                                                                   ", sTime : " + stMilli + ", eDate : " + eDate + ", eTime : " + etMilli);
    
    // Synthetic preset id made of the custom-specified label, the start ms, "_" and the end ms.
    // For example, start 1000 and end 61000 give the label followed by "1000_61000".
    if(phaseId == null){
      phaseId = ReportUtils.CUSTOM_SPECIFIED_PRESET_LABEL+stMilli+"_"+etMilli;
    }
    duration.setPreset(phaseId);
    duration.setViewBy(0);
    duration.setSt(stMilli);
    duration.setEt(etMilli);
    }
    
    presetOptionDTO.setDuration(duration);
    // Continuous mode and online mode both follow the running flag of the matched run.
    presetOptionDTO.setcMode(running);
    presetOptionDTO.setOnline(running);
    basicOptionDTO.setTr(tr);
    basicOptionDTO.setrType(Integer.parseInt(reportType));
    basicOptionDTO.setrName(reportName);
    basicOptionDTO.setDuration(trDuration);
    basicOptionDTO.setSt(st);
    basicOptionDTO.setCmt(cmt);
    basicOptionDTO.setRunning1(running);
    basicOptionDTO.setRptSource(ReportSourceEnum.REPORT_FROM_UI.getReportSourceEnum());
    basicOptionDTO.setEnvName(envName);
    basicOptionDTO.setZoneUnit(timeZoneUnit);
    
    metricOptionDTO.setmOpt(ReportUtils.Favorite_GRAPH_REPORT);
    metricOptionDTO.settName(templateName);
    metricOptionDTO.setInChart(isInclude);
    
    ReportSettingOptionDTO reportSettingOptionDTO = new ReportSettingOptionDTO();
    // Turns on every report section.
    reportSettingOptionDTO.setAnalysisSummaryEnabled(true);
    reportSettingOptionDTO.setErrorsEnabled(true);
    reportSettingOptionDTO.setMetricsChartsEnabled(true);
    reportSettingOptionDTO.setMetricsSummaryEnabled(true);
    reportSettingOptionDTO.setNetworkEnabled(true);
    reportSettingOptionDTO.setOverviewEnabled(true);
    reportSettingOptionDTO.setPagesEnabled(true);
    reportSettingOptionDTO.setPerformanceSummaryEnable(true);
    reportSettingOptionDTO.setSessionsEnabled(true);
    reportSettingOptionDTO.setTransactionsEnabled(true);
    
    statsOptionDTO.setRptSet(reportSettingOptionDTO);
    statsOptionDTO.setShwAllDataSam(false);
    // Execution summary and conclusion are sent as empty strings.
    statsOptionDTO.setExeSum("");
    statsOptionDTO.setCon("");
    
    reqDto.setCctx(cctx);
    reqDto.setBasic(basicOptionDTO);
    reqDto.setPreset(presetOptionDTO);
    reqDto.setMetric(metricOptionDTO);
    reqDto.setStats(statsOptionDTO);

    if (reportDebugLvl > 2)
      Log.reportDebugLog(className, "StatsReportGeneratorFromShell_Duration", "testRunNumber : " + tr, "reportType : " + reportType, "report from shell req dto :" + reqDto.toString());
   
    ReportServiceImpl rsi = new ReportServiceImpl();
    ReportGenerationResponseDTO response = rsi.generateReport(reqDto);
    
    // Mail is sent only when it is enabled and the service status code is 200. The map from
    // generateMailtemplate carries the recipients, the subject and the HTML text.
    if (isMailEnable && response.getStatus().getCode() == 200)
    {
    	// This empty map is replaced at once by the one generateMailtemplate returns.
    	Map<String, Object> mailObj = new LinkedHashMap<>();
    	mailObj = generateMailtemplate(tr, ip, protocol, port, templateName, reportName, Subject, body, toList, scenName, duration, preset, ccList);
        MailSender.processRequest(mailObj, false);
    }
 
    if (reportDebugLvl > 2)
      Log.reportDebugLog(className, "StatsReportGeneratorFromShell_Duration", "testRunNumber : " + tr, "reportType : " + reportType, "report from shell response dto :" + response.toString());
      // On success, the process waits 300000*2 = 600000 ms, which is ten minutes, then exits with
      // 0. Otherwise it exits with 1. Both exits sit inside the try, so the catch below sees only
      // exceptions thrown earlier.
      if(response.isReportGenStatus())
      {
        Thread.sleep(300000*2);
        System.exit(0);             // zero here  reflect Normal process termination 
      }
      else
      {
        System.exit(1);
      }
    
  } 
  catch (Exception e)
  {
    Log.errorLog(className, "generateAutoReport", "", "", "Exception : " + e);
    }
  }
  
  /**
   * Get Parameters from scenarioTestRun for Report Generation.
   * @param testRunNumber
   * @return
   */  
  private String[] getCompareParam(int testRunNumber)
  {
    // Returns the run's auto-report keyword values, or null when the keyword is absent or the
    // lookup throws. Callers use index 4 as the preset code and indexes 5 and 6 as custom clock
    // times.
    String methodName = "getCompareParam";
    String[] compareScenarioParamArr = null;
    try 
    {
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, methodName, "", "", "method called. testRunNumber = " + testRunNumber);
      
      compareScenarioParamArr = Scenario.getKeywordValues(ReportUtils.SCEN_KEY_FOR_AUTO_REPORT_GENERATION, testRunNumber); 
    
      if (compareScenarioParamArr == null)
      {
        Log.errorLog(className, "getCompareParam", "", "", "ParametersArr is : " + compareScenarioParamArr);
        return compareScenarioParamArr;
      }
      
      // Each value is logged without a debug-level check.
      for (int i = 0; i < compareScenarioParamArr.length ; i++)
        Log.reportDebugLog(className, methodName, "", "", "compareScenarioParamArr[" + i + "] = " + compareScenarioParamArr[i]);
    }
    catch (Exception e)
    {
      Log.errorLog(className, methodName, "", "", "Exception : " + e);
    }
    return compareScenarioParamArr;
  } 
  
  
  /**
   * This method will calculate actual global time based on phase start time/end time and test run start time.
   * @param testRun
   * @param elapseStartTime
   * @param elapseEndTime
   * @param trStartDateTime
   * @return
   */
  public static String[] calaculateTimeForAutoReport(int testRun, String elapseStartTime, String elapseEndTime, long trStartDateTime)
  {
    try
    {
      // Formatting and re-parsing the run start drops any precision that ReportUtils.DATE_FORMATE
      // does not carry, so the phase window starts from that resolution.
      String trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trStartDateTime, ReportUtils.DATE_FORMATE, TimeZone.getDefault());
      String[] timeArr = new String[6];

      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "TR Start Time = " + trStartTime);

    long testStartTimeMillis = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTime, ReportUtils.DATE_FORMATE, TimeZone.getDefault());  // get test startTime in millis.
    // Elapsed offsets are colon-separated times measured from the run start. Example: a run starts
    // at 10:00:00 and a phase runs from 00:05:00 to 00:25:00. The start becomes 10:05:00, the
    // duration 20 minutes, and the end 10:25:00.
    long phaseStartTimeInMillis = ExecutionDateTime.convertFormattedTimeToMillisecond(elapseStartTime, ":");   //Phase start time in millis from test start time.
    long appliedStartTimeMillis = testStartTimeMillis + phaseStartTimeInMillis;

      long duration = ExecutionDateTime.convertFormattedTimeToMillisecond(elapseEndTime, ":") - phaseStartTimeInMillis;
      trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(appliedStartTimeMillis, ReportUtils.DATE_FORMATE, TimeZone.getDefault());

      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "Phase Start Time = " + trStartTime);
      
      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "Phase Start Time = " + trStartTime);
      
      // The formatted stamp is split on spaces into date and time, so [0] is the date part and [1]
      // the time part.
      String[] startDateTimeArr = trStartTime.split(" ");
      
      long appliedEndTimeInMillis = appliedStartTimeMillis + duration;
      String trEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(appliedEndTimeInMillis, ReportUtils.DATE_FORMATE, TimeZone.getDefault());

      if (reportDebugLvl > 2)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "Phase End Time = " + trEndTime);
      
      String[] endDateTimeArr = trEndTime.split(" ");

      timeArr[0] = startDateTimeArr[0];
      timeArr[1] = startDateTimeArr[1];
      timeArr[2] = endDateTimeArr[0];
      timeArr[3] = endDateTimeArr[1];
      timeArr[4] = appliedStartTimeMillis + "";
      timeArr[5] = appliedEndTimeInMillis + "";
      
      if (reportDebugLvl > 1)
        Log.reportDebugLog(className, "calaculateTimeForAutoReport", "", "", "Phase Start Time appliedStartTimeMillis = " + appliedStartTimeMillis + ", Phase End TIme appliedEndTimeMillis = " + appliedEndTimeInMillis);
      
      return timeArr;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "calaculateTimeForAutoReport", "", "", "Exception : " + e);
      // Null on any failure. The caller reads the array without a null check.
      return null;
    }
  } 

  /**
   * Uses the run's start date for both ends. For example, start 10:00:00 and end 11:30:00 on that
   * date give a 90-minute window. An end time earlier than the start stays on the same date, so
   * the end ms is then smaller than the start ms.
   */
  public static String[] calaculateTimeForAutoReportForCustom(String elapseStartTime, String elapseEndTime, long trStartDateTime, long[] timeStamp)
  {
    String methodName = "calaculateTimeForAutoReportForCustom";
    try
    {
      String[] timeArr = new String[6];
      String startDateTime = "";
      String endDateTime = "";
      String trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(trStartDateTime, "MM/dd/yyyy", TimeZone.getDefault());
      startDateTime = trStartTime + " " + elapseStartTime;
      endDateTime = trStartTime + " " + elapseEndTime;

      timeArr[0] = trStartTime;
      timeArr[1] = elapseStartTime;
      timeArr[2] = trStartTime;
      timeArr[3] = elapseEndTime;
      timeArr[4] = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, ReportUtils.DATE_FORMATE, null) + "";
      timeArr[5] = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, ReportUtils.DATE_FORMATE, null) + "";        

      return timeArr;
    }
    catch (Exception e)
    {
      Log.errorLog(className, methodName, "", "", "Exception : " + e);
      return null;
    }
  }

  public static Map<String, Object> generateMailtemplate(int trNumber, String ip, String protocol, String port, String dashName, String repName, String subject, String body, String toList, String scenName, Duration duration , String preset, String ccList)
  {
    Map<String, Object> mailObj = new LinkedHashMap<>();
    String decodedStr = "";
    // Uses http only when the protocol is "http" in any case after trimming. Any other value, null
    // included, gives https.
    String baseUrl = (protocol != null && protocol.trim().equalsIgnoreCase("http") ? "http://" : "https://") + ip + ":" + port;
    String path = Config.getWorkPath();
    // The controller name is the last path segment. String.split drops trailing empty strings, so
    // a path ending in "/ctrl1/" still gives "ctrl1".
    String[] parts = path.split("/");
    String controllerName = parts[parts.length - 1];
    String startTime = ExecutionDateTime.convertDateTimeStampToFormattedString(duration.getSt(), "MM/dd/yyyy HH:mm:ss", TimeZone.getDefault());
    // Window length in ms, turned into words by formatDuration. A negative length gives an empty
    // string.
    String totalDur = formatDuration(duration.getEt() - duration.getSt());
    boolean enableChart = true;
    // Share link to the report. The report name is percent-encoded so spaces and reserved
    // characters survive in the query.
    String rptUrl = baseUrl + "/UnifiedDashboard/share.html?open=report&reportName=" + encodeQueryParam(repName) + "&chartenabled=" + enableChart + "&testRun=" + trNumber;

    // Body and subject are Base64-decoded with the platform default charset. Invalid Base64 throws
    // IllegalArgumentException, which propagates to the caller's catch.
    byte[] decodedBytes = Base64.getDecoder().decode(body);
    decodedStr = new String(decodedBytes);
    byte[] decodedSubBytes = Base64.getDecoder().decode(subject);
    String subjectStr = new String(decodedSubBytes);
    // Each placeholder is replaced literally at every occurrence. The body uses the same set of
    // placeholders.
    subjectStr = subjectStr.replace("{reportName}", repName).replace("{dashBoardName}", dashName).replace("{preset}", preset)
        .replace("{testRunNumber}", String.valueOf(trNumber)).replace("{machineIP}", ip).replace("{startTime}", startTime)
        .replace("{duration}", totalDur).replace("{controllerName}", controllerName).replace("{testName}", scenName);

    StringBuilder emailBody = new StringBuilder();
    // A body that is empty or only whitespace after decoding switches to the built-in HTML
    // template below.
    if (decodedStr != null && !decodedStr.trim().isEmpty())
    {
      decodedStr = decodedStr.replace("{reportName}", repName).replace("{dashBoardName}", dashName).replace("{preset}", preset)
          .replace("{testRunNumber}", String.valueOf(trNumber)).replace("{machineIP}", ip).replace("{startTime}", startTime)
          .replace("{duration}", totalDur).replace("{controllerName}", controllerName).replace("{testName}", scenName);
      String reportLinkHtml = "<div style=\"text-align:center; margin: 20px 0;\"><a href=\"" + rptUrl
          + "\" style=\"display:inline-block;padding:10px 20px;font-size:14px;font-weight:bold;color:#ffffff;background-color:#80a8d4;text-decoration:none;border-radius:5px;\">View Report</a></div><br>";
      // The button is placed just before the first paragraph that begins with "regards" or
      // "thanks", ignoring case. If the word appears but not in such a paragraph, replaceFirst
      // matches nothing and the body has no button. If the word is absent, the button is appended
      // at the end.
      if (decodedStr.toLowerCase().contains("regards") || decodedStr.toLowerCase().contains("thanks"))
      {
        decodedStr = decodedStr.replaceFirst("(?i)(<p>\\s*(regards|thanks).*?</p>)", reportLinkHtml + "$1");
      }
      else
      {
        decodedStr = decodedStr + "<br>" + reportLinkHtml;
      }
      emailBody.append(decodedStr);

    }
    else
    {
      emailBody.append("Hi Team,<br><br>").append("The email has been generated by acme, for dashboard <b>").append(dashName)
          .append("</b> for preset <b>").append(preset).append("</b>, following are the details of the completed test execution:<br><br>")
          .append("<ul style=\"font-size:15px;\">").append("<li><b>Test Run Number:</b> ").append(trNumber).append("</li>")
          .append("<li><b>Machine Name/IP:</b> ").append(ip).append("</li>").append("<li><b>Controller Name:</b> ").append(controllerName)
          .append("</li>").append("<li><b>Scenario Name:</b> ").append(scenName).append("</li>").append("<li><b>Start Time:</b> ")
          .append(startTime).append("</li>").append("<li><b>Duration:</b> ").append(totalDur).append("</li>").append("</ul><br>")

          .append("<div style=\"text-align:center; margin: 20px 0;\">").append("<a href=\"").append(rptUrl)
          .append("\" style=\"display:inline-block;padding:10px 20px;font-size:14px;font-weight:bold;color:#ffffff;background-color:#80a8d4;text-decoration:none;border-radius:5px;\">View Report</a>")
          .append("</div><br>").append("Regards,<br>").append("Acme Team.");
    }

    mailObj.put("controllerName", controllerName);
    mailObj.put("sendTo", toList);
    // The cc entry is left out when the list is null or equals one fixed placeholder address.
    if(ccList != null && !ccList.equals("xyz@mail.example"))
      mailObj.put("sendToCC", ccList);
    mailObj.put("subject", subjectStr);
    mailObj.put("text", emailBody.toString());
    return mailObj;
  }

  /**
   * URLEncoder turns spaces into "+", which is then rewritten to "%20". For example, "Daily
   * Report" becomes "Daily%20Report". UTF-8 is a standard charset, so the fallback that returns
   * the raw value is not expected to be taken.
   */
  private static String encodeQueryParam(String value)
  {
    try
    {
      return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
    catch (UnsupportedEncodingException e)
    {
      return value;
    }
  }

  /**
   * Truncates to whole seconds and joins the non-zero hours, minutes and seconds, in singular or
   * plural. Example: 3725000 ms is 3725 s, which gives "1 hour 2 minutes 5 seconds". 3600000 ms
   * gives "1 hour" after the trim. A negative value, zero, or anything under 1000 ms gives an
   * empty string.
   */
  public static String formatDuration(long ms)
  {
    if (ms < 0)
    {
      return "";
    }
    long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(ms);
    long hours = totalSeconds / 3600;
    long minutes = (totalSeconds % 3600) / 60;
    long seconds = totalSeconds % 60;
    StringBuilder duration = new StringBuilder();
    if (hours > 0)
    {
      duration.append(hours).append(hours == 1 ? " hour " : " hours ");
    }

    if (minutes > 0)
    {
      duration.append(minutes).append(minutes == 1 ? " minute " : " minutes ");
    }

    if (seconds > 0)
    {
      duration.append(seconds).append(seconds == 1 ? " second" : " seconds");
    }
    return duration.toString().trim();
  }
}
