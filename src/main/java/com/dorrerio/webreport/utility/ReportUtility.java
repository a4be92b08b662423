/*
 * Shared helpers for report generation. Path helpers build report directories under the work
 * path's webapps/logs/TR<n>/reports tree and reject names that resolve outside their type
 * directory. The listing readers turn processInfo.json and availableInfo.json into ReportInfoDTO
 * rows, and compare-report settings are written to and read back from compareEditMode.json and
 * msrinfo.log. A scheduler request becomes a ReportGenerationRequestDTO, and other helpers format,
 * sort and Top/Bottom-filter metric data. Most methods catch every exception, log it and return
 * null, -1, a default or their input, so callers must check for those results.
 */
package com.dorrerio.webreport.utility;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.acl.service.impl.LoginServiceImpl;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webreports.utils.SortedRowData;
import com.dorrerio.schedule.schedule.CavSchedulePreview;
import com.dorrerio.schedule.schedule.CavSchedulePreviewRes;
import com.dorrerio.schedule.schedule.CavScheduleQueryParam;
import com.dorrerio.schedule.service.CavScheduleService;
import com.dorrerio.schedule.service.impl.CavScheduleServiceImpl;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetFilterConfig;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.ReportInfoDTO;
import com.dorrerio.webreport.dto.json.ReportSetInfoDTO;
import com.dorrerio.webreport.dto.request.BasicOptionDTO;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.CompareOptionDTO;
import com.dorrerio.webreport.dto.request.ExcelOptionDTO;
import com.dorrerio.webreport.dto.request.MetricOptionDTO;
import com.dorrerio.webreport.dto.request.PresetOptionDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.ReportSettingOptionDTO;
import com.dorrerio.webreport.dto.request.SchedulerOptionDTO;
import com.dorrerio.webreport.dto.request.SchedulerRequestDTO;
import com.dorrerio.webreport.dto.request.StatsOptionDTO;
import com.dorrerio.webreport.dto.response.CompareEditModeDTO;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.dorrerio.webreport.dto.response.SchedulerResponseDTO;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.multiConditionAlert.AlertUtility;
import pac1.Bean.rptUtilsBean;

/**
 * Holds no instance fields; instance methods keep no state between calls, and only the public
 * static fields are shared.
 */
public class ReportUtility {
  
   
  /**
   * Debug logging in this class runs only when this value is above 3; it is public and mutable, so
   * changing it affects every caller at once.
   */
  public static byte debugLevel = (byte) ModuleDebugLevel.reportLogs;
  private static final Logger logger = LogManager.getLogger(ReportUtility.class);
  
  //below messages are used at error label of generation
  public static String PARSING_ERROR_MSG = "Error in parsing";
  public static String GET_DATA_ERROR_MSG = "Error in getting data from TSDB";
  public static String DTO_ERROR_MSG= "Error in creating chart and lower pane data dto";
  public static String CHART_ERROR_MSG = "Error in creating charts";
  public static String RENDERING_ERROR_MSG = "Error in rendering report";
  public static String GETTING_METRIC_SOURCE_ERROR = "Error in geting metric source";
 
  
  /**
   * Public byte flags, 0 for single-cluster and 1 for multi-cluster mode, read by callers
   * elsewhere.
   */
  public static byte SINGAL_CLUSTER_MODE = 0;
  public static byte MULTI_CLUSTER_MODE = 1;
  
  /**
   * this method is used for call shell in data center
   */

   public Vector<String> runCommands(String shell_name, String cmdArgs) {
     // Returns the command's output lines from CmdExec run with the fixed arguments below, or null
     // when an exception is thrown; callers must treat null apart from an empty result.
     CmdExec cmd = null;
     Vector<String> vecData = null;
     try {
         cmd = new CmdExec();
         // The Vector from CmdExec is returned as is, so a null from getResultByCommand also
         // reaches the caller unchanged.
         vecData = cmd.getResultByCommand(shell_name, cmdArgs,0,null,"root");
       return vecData;

     } catch (Exception e) {
       logger.error(" ", e);
       return null;
     }
   }
   
   /**
    * 
    * @param isFromAlert
    * @param numTestRun
    * @param reportType
    * @param reportName
    * @return
    */
   public String createReportTypeDirectory(boolean isFromAlert, int numTestRun, int reportType, String reportName) { 
     try {
       // Builds <workPath>/webapps/logs/TR<n>/reports/<typeDir>/<name>, or
       // TR<n>/alert/reports/<typeDir>/<name> for alert reports; for test run 1234 and an HTML
       // report named daily the result ends in TR1234/reports/htmlReports/daily.
       StringBuilder genRptPath = new StringBuilder();
       String reportTypeDirName = getReportTypeDir(reportType);
       genRptPath.append(Config.getWorkPath());
       genRptPath.append("/webapps/logs/TR"+numTestRun);
       if (isFromAlert)
         genRptPath.append("/alert/reports/"+reportTypeDirName);
       else
         genRptPath.append("/reports/"+reportTypeDirName);
       // The base is captured before the report name is appended, so containment is checked
       // against the type directory rather than the test run root.
       String baseDir = genRptPath.toString();
       // Alert report names pass through AlertUtility.getReplacesCharsByASCIIValue before being
       // appended; other names are appended exactly as given.
       if (isFromAlert)
         genRptPath.append("/"+AlertUtility.getReplacesCharsByASCIIValue(reportName));
       else
         genRptPath.append("/"+reportName);
       // A name such as ../../x canonicalises outside the type directory, so null is returned;
       // vaildateRptInputForRestAPI turns that null into its invalid-name message.
       if (!isInsideDir(baseDir, genRptPath.toString())) {
         logger.error("Report name {} resolves outside of report directory {}", reportName, baseDir);
         return null;
       }
     return genRptPath.toString();
     } catch (Exception e) {
       logger.error(" ", e);
       return null;
     }
   }
   
   /**
    * Checks that the given path resolves to the base directory or a location below it.
    */
   private static boolean isInsideDir(String baseDir, String path) throws IOException {
     // getCanonicalPath resolves ., .. and symbolic links, so both sides are compared as absolute,
     // normalised paths.
     String base = new File(baseDir).getCanonicalPath();
     String target = new File(path).getCanonicalPath();
     // Appending the separator stops a sibling such as htmlReportsX from matching a base of
     // htmlReports; a target equal to the base directory itself is accepted.
     return target.equals(base) || target.startsWith(base + File.separator);
   }
   
   
   /**
    * Method for getting type of the report
    * @param reportType
    * @return
    */
   public String getReportTypeDir(int reportType) {
     // Stays null only if the chain below throws, which the catch turns into a logged null return.
     String reportTypeDir=null;
     try{
     // Constants are compared in order, and any value that matches none of the listed ReportUtils
     // constants ends in statsReports.
     if (reportType == ReportUtils.WORD_REPORT)
       reportTypeDir = "wordReports";
     else if (reportType == ReportUtils.HTML_REPORT)
       reportTypeDir = "htmlReports";
     else if (reportType == ReportUtils.CUSTOM_PDF_REPORT)
       reportTypeDir = "customPdfReport";
     else if (reportType == ReportUtils.COMPARE_REPORT)
       reportTypeDir = "compareReports";
     else if(reportType == ReportUtils.Cmp_WORD_Report)
       reportTypeDir = "compareWordReports";
     else if(reportType == ReportUtils.Cmp_HTML_Report)
       reportTypeDir = "compareHTMLReports";
     else if(reportType == ReportUtils.HIERARCHICAL_REPORT)
       reportTypeDir = "hierarchicalReports";
     else if (reportType == ReportUtils.EXCEL_REPORT)
       reportTypeDir = "excelReports";
     else if (reportType == ReportUtils.SUMMARY_REPORT)
       reportTypeDir = "summaryReports";
     else 
       reportTypeDir = "statsReports";
     }
     catch(Exception e)
     {
       logger.error("Exception:-",e);
     }
     return reportTypeDir;
   }
   
   /**
    * method to get view by value and unit
    * @param viewByValueToShow
    * @param viewByToShow
    * @return
    */
 public String[]  createViewByToShow(int viewByValueToShow,String viewByToShow) {
    // Converts a view-by interval in seconds into {count, unit}; the incoming viewByToShow is
    // ignored and overwritten.
    try {
      if (debugLevel > 3)  logger.debug("createViewByToShow method called with viewByValueToShow {} and viewByToShow {}", viewByValueToShow, viewByToShow);
      // arr[0] receives the count as a string and arr[1] the unit name.
      String[] arr = new String[2];

      // Thresholds run from largest to smallest, with a month fixed at 30 days (2,592,000 s);
      // integer division drops the remainder, so 5400 s gives {"1","Hour"}, 7200 s gives
      // {"2","Hour"} and 90 s gives {"1","Minute"}.
      if (viewByValueToShow >= 60 * 60 * 24 * 30) {
        viewByToShow = "Month";
        viewByValueToShow /= (60 * 60 * 24 * 30);
      } else if (viewByValueToShow >= 60 * 60 * 24) {
        viewByToShow = "Day";
        viewByValueToShow /= (60 * 60 * 24);
      } else if (viewByValueToShow >= 60 * 60) {
        viewByToShow = "Hour";
        viewByValueToShow /= 60 * 60;
      } else if (viewByValueToShow >= 60) {
        viewByToShow = "Minute";
        viewByValueToShow /= 60;
      } else {
        // Anything under 60, including 0 or a negative value, is kept unchanged as a count of
        // seconds.
        viewByToShow = "Second";

      }
      arr[0]=String.valueOf(viewByValueToShow);
      arr[1]=viewByToShow;
      if (debugLevel > 3) logger.debug("createViewByToShow ended with viewByValueToShow {} and viewByToShow {}", viewByValueToShow, viewByToShow);
      return arr;
    } catch (Exception e) {
      logger.error("Exception :- ", e);
      return null;
    }
  }
  
  /**
   * method to get the widget type
   * @param strWidgetType
   * @return
   */
  public int getWidgetType(String strWidgetType){
    try
    {
      // The -1 start value is always replaced, because the switch has a default branch.
      int widgetType=-1;; 
      // A null strWidgetType throws NullPointerException in the string switch, which the catch
      // turns into GRAPH_TYPE_WIDGET_SECTION.
      switch (strWidgetType) {
      case "GRAPH":
          widgetType = ReportUtils.GRAPH_TYPE_WIDGET_SECTION;
          break;
      case "DATA":
          widgetType = ReportUtils.DATA_TYPE_WIDGET_SECTION;
          break;
      case "TABULAR":
          widgetType = ReportUtils.TABULAR_TYPE_WIDGET_SECTION;
          break;
      case "SYSTEM_HEALTH":
          widgetType = ReportUtils.HEALTH_TYPE_WIDGET_SECTION;
          break;
      case "LABEL":
          widgetType = ReportUtils.TEXT_TYPE_WIDGET_SECTION;
          break;
      case "IMAGE":
          widgetType = ReportUtils.STATIC_IMAGE_TYPE_WIDGET_SECTION;
          break;
      case "FILE":
          widgetType = ReportUtils.TABULAR_DATA_FROM_FILE_WIDGET_SECTION;
          break;
      // Any label not listed above is treated as a page break or separator section rather than
      // rejected.
      default:
          widgetType = ReportUtils.PAGE_BREAK_LINE_SPERATOR;

      }
      if(debugLevel > 3) 
        logger.debug("widget type str {} and widget type int {} ",strWidgetType,widgetType);
      return widgetType;
    }
    catch(Exception e)
    {
      logger.error("Exception :- ", e);
      // On failure the caller gets the graph section type, not -1, so a bad label cannot be told
      // apart from GRAPH.
      return ReportUtils.GRAPH_TYPE_WIDGET_SECTION;
    }
     
  }
  
  /**
   * method for getting test run duration
   * @param numTestRun
   * @return
   */
  public String getTestRunDuration(int numTestRun) {
    // Partition type is fixed at 1 here, whereas getTestRunEndDateTime asks TestRunDataType for
    // the run's own partition type; the duration in milliseconds is then formatted by
    // rptUtilsBean.
    PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
    long testRunDurationLong = partitionInfoUtils.getTestRunDurationByTestRun(numTestRun, 1);
    return rptUtilsBean.convMilliSecToStr(testRunDurationLong);
  }
  
  /**
   * This method is used to get the test run durartion from the time stamp in long
   * @param duration
   * @return
   */
  public String getTestRunDurationTimeStampToStr(long duration) {
    // The value is read as milliseconds; for example 5,400,000 is formatted as a 90-minute span.
    return rptUtilsBean.convMilliSecToStr(duration);
  }
  
  /*
   * Method to get test run end date time
   */
  public String getTestRunEndDateTime(int numTestRun){
    // End time is the stored start time parsed as MM/dd/yy HH:mm:ss plus the run duration; a start
    // of 10:00:00 with a duration of 5,400,000 ms formats as 11:30:00 on the same day.
    long startDate = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(numTestRun), "MM/dd/yy HH:mm:ss", null);
    PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
    long testDuration = partitionInfoUtils.getTestRunDurationByTestRun(numTestRun, TestRunDataType.getTestRunPartitionType(numTestRun));
    long totalduration = startDate + testDuration;
    return ExecutionDateTime.convertDateTimeStampToFormattedString(totalduration, "MM/dd/yy HH:mm:ss", null);
  }
  

/**
 * method for getting date and time in required format received from scenario_testrun_shr
 * @param numTestRun
 * @return
 */
public String getTestRunStartDateTime(int numTestRun)
{
  // Parsing and re-formatting with the same pattern and null zone normalises the stored start
  // string into MM/dd/yy HH:mm:ss form.
  long trStartDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(numTestRun), "MM/dd/yy HH:mm:ss", null);
  return ExecutionDateTime.convertDateTimeStampToFormattedString(trStartDateTime, "MM/dd/yy HH:mm:ss", null);
}
  
 public String getReportSPath(int testRunNum, boolean isMultiDc) {
   try
   {
     String reportsPath = null;
     // Root directory for a test run's reports; processInfo.json and availableInfo.json are read
     // from here by the listing methods.
     reportsPath = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/reports";
  
     return reportsPath;
   }
   catch(Exception e)
   {
     logger.error("Exception :- ", e);
     return null;
   }
 }
 
 public String getGeneratedReportPath(int testRunNum, boolean isMultiDc, String rtpType, String rtpName) {
   try
   {
     String reportsPath = null;
     // rtpType is a type directory name, for example from getReportTypeDir(String), and forms part
     // of the checked base, so only rtpName is confined by the containment check.
     String baseDir = Config.getWorkPath() + "/webapps/logs/TR" + testRunNum + "/reports/" + rtpType;
     reportsPath = baseDir + "/" + rtpName;
     // This uses the same containment rule as createReportTypeDirectory. A name that leaves
     // TR<n>/reports/<type> yields null instead of a path.
     if (!isInsideDir(baseDir, reportsPath)) {
       logger.error("Report name {} resolves outside of report directory {}", rtpName, baseDir);
       return null;
     }
  
     return reportsPath;
   }
   catch(Exception e)
   {
     logger.error("Exception :- ", e);
     return null;
   }
 }
 
 /**
  * 
  * @param dir
  * @return
  */
 public boolean deleteDir(File dir) {
   try
   {
     // Children are deleted depth-first, because File.delete cannot remove a directory that still
     // has entries.
     if (dir.isDirectory()) 
     {
       // list() returns null on an I/O error; the loop then throws NullPointerException and the
       // method returns false.
       String[] children = dir.list();
       for (int i = 0; i < children.length; i++) 
       {
         deleteDir(new File(dir, children[i]));
       }
     }
     // The delete result is only logged, so true means that no exception was thrown, not that the
     // file or directory is gone.
     boolean status = dir.delete();
     if(debugLevel > 3) logger.debug("File is delete {} status is {} ",dir.getAbsoluteFile(),status);
     return true;
   }
   catch(Exception e)
   {
     logger.error("Exception :- ", e);
     return false;
   }
 }
 
 public ArrayList<ReportInfoDTO> getDataFromProcessJson(int testRunNum, boolean isMultiDc, ArrayList<ReportInfoDTO> reportSummaryList)
 {
   try
   {
     // Entries created before this server's startup time count as stale: they are left out of the
     // listing and the file is rewritten without them, while newer entries are listed with bR set
     // to true.
     long dashboardStartUpTime = DashboardServerStartup.startupTime;
     //check file is store
     String filePath = getReportSPath(testRunNum, isMultiDc) + "/processInfo.json"; 
     File fileProcess = new File(filePath);
     JsonParser parser = new JsonParser();
     ReportInfoDTO reportInfoDTO = null;
     // A missing file is not an error; the list comes back exactly as passed in.
     if(!fileProcess.exists())
     {
       logger.debug("File is not present on path {} ",filePath);
       return reportSummaryList;
     }
     FileReader fileReader = new FileReader(fileProcess);
     Object obj = null;
     try
     {
       // The reader is closed in the finally block whether or not parsing succeeds.
       obj = parser.parse(fileReader);
     }
     finally
     {
       fileReader.close();
     }
     if(obj == null)
     {
       logger.debug("Data is not present in file on path {} ",filePath);
       return reportSummaryList;
     }
     // A top-level value that is not an array throws ClassCastException here; the catch then
     // returns the list unchanged.
     JsonArray jsonArray = (JsonArray)obj;
     if(jsonArray.size() < 0)
     {
       logger.debug("Data is not present in file on path {} ",filePath);
       return reportSummaryList;
     }
     JsonArray newJsonArray = new JsonArray();
     boolean needToUpdate = false;
     for(int i = 0 ; i < jsonArray.size(); i++)
     {
       JsonObject rptDetail = jsonArray.get(i).getAsJsonObject();
       // Each array element is an object with a single key whose value holds the _CDATE, _RN,
       // _TEMPN, _RTP_TYPE and _CBY fields; only the first entry of that object is read.
       JsonObject values = rptDetail.entrySet().iterator().next().getValue().getAsJsonObject();
       String time = values.get("_CDATE").getAsString();
       String reportName = values.get("_RN").getAsString();
       String templateName = values.get("_TEMPN").getAsString();
       String[] templateNameArr = null;
       // The template name is split at its last dot, so trend.xls becomes {"trend", ".xls"}, and
       // the extension part is later appended to rNSuffix.
       if(templateName.indexOf(".") > -1)
       {
         templateNameArr = new String[2];
         int lastIdx = templateName.lastIndexOf(".");
         String name = templateName.substring(0, lastIdx );
         templateNameArr[0] = name;
         templateNameArr[1] = templateName.substring(lastIdx,templateName.length());
       }
         
       
       // _CDATE is parsed with the MM/dd/yy HH:mm:ss pattern and a null zone, and the result is
       // compared in milliseconds against the server startup time.
       long creationTime = ExecutionDateTime.convertFormattedDateToMilliscond(time, "MM/dd/yy HH:mm:ss" , null);
       if(creationTime < dashboardStartUpTime)
       {
         needToUpdate = true;
       }
       else
       {
         newJsonArray.add(rptDetail);
         reportInfoDTO = new ReportInfoDTO();
         reportInfoDTO.setbR(true);
         // cD holds the creation time in milliseconds as a decimal string, parsed the same way as
         // the value used for the staleness check.
         String timeProcessJson = values.get("_CDATE").getAsString();
         long creationTimeProcessJson = ExecutionDateTime.convertFormattedDateToMilliscond(timeProcessJson, "MM/dd/yy HH:mm:ss" , null);
         String cdValueProcessJson = String.valueOf(creationTimeProcessJson);
         reportInfoDTO.setcD(cdValueProcessJson);
         reportInfoDTO.setrT(getReportTypeLabelForAvailableReportUI(values.get("_RTP_TYPE").getAsString()));
         // The @^@ marker splits a name into the shown name and a suffix; Daily@^@3 with template
         // trend.xls gives rN Daily, rS Yes and rNSuffix @^@3.xls.
         int index = reportName.indexOf("@^@");
         if(index > -1)
         {
           reportInfoDTO.setrS("Yes");
           reportInfoDTO.setrN(reportName.substring(0, index));
           if(templateNameArr != null)
           {
             reportInfoDTO.setmO(templateNameArr[0]);
             reportInfoDTO.setrNSuffix(reportName.substring(index) + templateNameArr[1]);
           }
           else
           {
             reportInfoDTO.setmO(templateName);
             reportInfoDTO.setrNSuffix(reportName.substring(index));
           }
           
         }
         else
         {
           reportInfoDTO.setrS("No");
           reportInfoDTO.setrN(reportName);
           if(templateNameArr != null)
           {
             reportInfoDTO.setmO(templateNameArr[0]);
             reportInfoDTO.setrNSuffix(templateNameArr[1]);
           }
           else
           {
             reportInfoDTO.setmO(templateName);
           }
         }
         
         // A JSON null or a missing _CBY throws here; the catch then stops processing the
         // remaining entries and skips the rewrite, so the list holds only the rows added before
         // it.
         reportInfoDTO.setuN(values.get("_CBY").getAsString());
         reportSummaryList.add(reportInfoDTO);
       }
     }
     fileReader.close();
     // The file is rewritten only when at least one stale entry was found, and it then keeps just
     // the entries that were listed.
     if(needToUpdate)
     {
       saveFileToSpecificPath(filePath,newJsonArray.toString());
     }
   }
   catch(Exception e)
   {
     logger.error("Exception :- ", e);
   }
   return reportSummaryList;
 }
 
   public ArrayList<ReportInfoDTO> getDataFromAvailableJson(int testRunNum, boolean isMultiDc, ArrayList<ReportInfoDTO> reportSummaryList)
   {
     try
     {
       //check file is store
       String filePath = getReportSPath(testRunNum, isMultiDc) + "/availableInfo.json"; 
       File fileProcess = new File(filePath);
       JsonParser parser = new JsonParser();
       ReportInfoDTO reportInfoDTO = null;
       if(!fileProcess.exists())
       {
         logger.debug("File is not present on path {} ",filePath);
         return reportSummaryList;
       }
       FileReader fileReader = new FileReader(fileProcess);
       Object obj = null;
       try
       {
       obj = parser.parse(fileReader);
       // Returning inside the try still runs the finally block, so the reader is closed on this
       // path as well.
       if(obj == null)
       {
         logger.debug("Data is not present in file on path {} ",filePath);
         return reportSummaryList;
       }
       }
       catch(Exception e)
       {
         // When the file is truncated, its content is recovered through
         // ReportUtils.handleUnexpectedTokenException and parsed again; any other parse error
         // leaves obj null, and the size call below then throws into the outer catch.
         if (e.toString().startsWith("Unexpected token END OF FILE")) {
           String data = ReportUtils.handleUnexpectedTokenException(filePath,fileProcess);
           obj = parser.parse(data);
         }
       }
       finally
       {
         fileReader.close();
       }
       JsonArray jsonArray = (JsonArray)obj;
       if(jsonArray.size() < 0)
       {
         logger.debug("Data is not present in file on path {} ",filePath);
         return reportSummaryList;
       }
       for(int i = 0 ; i < jsonArray.size(); i++)
       {
         JsonObject rptDetail = jsonArray.get(i).getAsJsonObject();
         JsonObject values =  rptDetail.entrySet().iterator().next().getValue().getAsJsonObject();
         reportInfoDTO = new ReportInfoDTO();
         reportInfoDTO.setbR(false);
         String time = values.get("_CDATE").getAsString();
         long creationTime = ExecutionDateTime.convertFormattedDateToMilliscond(time, "MM/dd/yy HH:mm:ss" , null);
         String cdValue = String.valueOf(creationTime); //For view -> entityID will be report creation time
         reportInfoDTO.setcD(cdValue);
         reportInfoDTO.setrT(getReportTypeLabelForAvailableReportUI(values.get("_RTP_TYPE").getAsString()));
         String templateName = values.get("_TEMPN").getAsString();
         String reportName = values.get("_RN").getAsString();
         String[] templateNameArr = null;
         
         // rT is the UI label from getReportTypeLabelForAvailableReportUI, and only Excel and
         // Alert Digest reports have their template extension split off.
         String rT = reportInfoDTO.getrT();
         if(templateName.indexOf(".") > -1 && (rT.equals("Excel") || rT.equals("Alert Digest")))
         {
           templateNameArr = new String[2];
           int lastIdx = templateName.lastIndexOf(".");
           String name = templateName.substring(0, lastIdx );
           templateNameArr[0] = name;
           templateNameArr[1] = templateName.substring(lastIdx,templateName.length());
         } 
         else
         {
           // For other report types the template keeps only the first token of a split on '*', so
           // a name like Dash*Fav becomes Dash.
           if(templateName.indexOf("*") > -1){
           templateName = rptUtilsBean.split(templateName, "*")[0].trim();
         }
           // A path-like template a/b/Dash is shown as Dash{a/b}: the last segment comes first,
           // followed by the folder path in braces.
           if(templateName.indexOf("/") > -1)
           {
             String [] arr = rptUtilsBean.split(templateName, "/");
             templateName = arr[arr.length -1];
             String path = "{";
             for(int j=0; j < arr.length -1; j++) {
               if (j == 0)   	
                 path += arr[j];
               else
                 path += "/" + arr[j];
             }
             templateName += path + "}";
           }
         }
         // Same @^@ handling as for processInfo.json; the suffix set first is replaced by one that
         // also carries the template extension when there is one.
         int index = reportName.indexOf("@^@");
         if(index > -1)
         {
           reportInfoDTO.setrS("Yes");
           reportInfoDTO.setrN(reportName.substring(0, index));
           reportInfoDTO.setrNSuffix(reportName.substring(index));
           
           if(templateNameArr != null)
           {
             reportInfoDTO.setmO(templateNameArr[0]);
             reportInfoDTO.setrNSuffix(reportName.substring(index) + templateNameArr[1]);
           }
           else
           {
             reportInfoDTO.setmO(templateName);
             reportInfoDTO.setrNSuffix(reportName.substring(index));
           }
           
           
         }
         else
         {
           reportInfoDTO.setrS("No");
          
           int rptFrmWidget = reportName.indexOf("!");          // "!" separator found: name and suffix are split there
           if(rptFrmWidget > -1){
             reportInfoDTO.setrN(reportName.substring(0, rptFrmWidget));
             reportInfoDTO.setrNSuffix(reportName.substring(rptFrmWidget));
             
           }
           else
            reportInfoDTO.setrN(reportName);
           
           // When there is a template extension it replaces rNSuffix, including any suffix set
           // from a '!' split above.
           if(templateNameArr != null)
           {
             reportInfoDTO.setmO(templateNameArr[0]);
             reportInfoDTO.setrNSuffix(templateNameArr[1]);
           }
           else
           {
             reportInfoDTO.setmO(templateName);
           }
         }
         
         // Only an explicit JSON null is shown as "-"; a missing _CBY key makes get() return Java
         // null, and getAsString then throws into the outer catch, which ends the loop.
         if(values.get("_CBY") == JsonNull.INSTANCE)
         {
           logger.error("User name is null for report {} generated at {} ",reportInfoDTO.getrN(),reportInfoDTO.getcD());
           reportInfoDTO.setuN("-");
         }
         else
           reportInfoDTO.setuN(values.get("_CBY").getAsString());
         reportSummaryList.add(reportInfoDTO);
       }
       fileReader.close();
       return reportSummaryList;
     }
     catch(Exception e)
     {
       logger.error("Exception :- ", e);
       return reportSummaryList;
     }
   }
   
   /**
    * 
    * @param filePath
    * @param data
    */
   public void saveFileToSpecificPath(String filePath,String data)
   {
     try
     {
       // The existing file is deleted before writing, so if the write then fails the old content
       // is already gone and the error is only logged.
       File fileProcess = new File(filePath);
       if(fileProcess.exists())
       {
         logger.debug("Going to delete previously created file on path {} ",filePath);
         fileProcess.delete();
       }
       OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(fileProcess));
       // PrintWriter uses the platform default charset, and closing it also closes the underlying
       // buffered stream.
       PrintWriter printWriter = new PrintWriter(outputStream);
       printWriter.print(data);
       printWriter.flush();
       printWriter.close();
       outputStream.flush();
       outputStream.close();
     }
     catch(Exception e)
     {
       logger.error("Exception :- ", e);
     }
   }
   
   /*
    * utility to map different report type supported in report comparison
    */
   public String getReportTypeDir(String rptType)
   {
     try
     {
       // Maps UI report labels to directory names; the Performance Stats and Metric labels for the
       // same format share a directory, and an unknown label falls back to statsReports.
       String rptTypeDir = null;
       switch(rptType)
       {
         case "Performance Stats (Tabular)":
           rptTypeDir = "statsReports";
           break;
         case "Performance Stats (HTML)":
           rptTypeDir = "htmlReports";
           break;
         case "Performance Stats (WORD)":
           rptTypeDir = "wordReports";
           break;
         case "Performance Stats (PDF)":
           rptTypeDir = "customPdfReport";
           break;
         case "Metric (Tabular)":
           rptTypeDir = "statsReports";
           break;
         case "Metric (HTML)":
           rptTypeDir = "htmlReports";
           break;
         case "Metric (WORD)":
           rptTypeDir = "wordReports";
           break;
         case "Metric (PDF)":
           rptTypeDir = "customPdfReport";
           break;
         
         case "Compare (Tabular)":
           rptTypeDir = "compareReports";
           break;
         case "Compare (HTML)":
           rptTypeDir = "compareHTMLReports";
           break;
         case "Compare (WORD)":
           rptTypeDir = "compareWordReports";
           break;
         case "Excel":
           rptTypeDir = "excelReports";
           break;
         case "Summary":
           rptTypeDir = "summaryReports";
           break;
         case "Hierarchical": 
           rptTypeDir = "hierarchicalReports";
           break;
         case "Alert Digest":
           rptTypeDir = "alertDigestReports";
           break;
         default:
           rptTypeDir = "statsReports";
           break;
       }
       // A null rptType throws NullPointerException in the switch, and the catch then returns
       // rptType itself, which is null.
       return rptTypeDir;
     }
     catch(Exception e)
     {
       logger.error("Exception :- ", e);
       return rptType;
     }
   }
   
   /*
    * utility to map different report type supported in report comparison
    * This was created basically for compare report, for compare report report type stored in compare processing and available json is different
    * with process, available json stored metric option only, and compare metric name used
    */
   public String getReportTypeLabelForAvailableReportUI(String rptType)
   {
     try
     {
       // Maps the type tokens stored in the info JSON files to UI labels, for example Html to
       // Metric (HTML), which getReportTypeDir(String) then maps to htmlReports; an unknown token
       // gives Stats.
       String rptTypeLabel = null;
       switch(rptType)
       {
         case "Stats":
           rptTypeLabel = "Metric (Tabular)";
           break;
         case "Html":
           rptTypeLabel = "Metric (HTML)";
           break;
         case "Word":
           rptTypeLabel = "Metric (WORD)";
           break;
         case "CustomPdf":
           rptTypeLabel = "Metric (PDF)";
           break;
         case "Compare":
           rptTypeLabel = "Compare (Tabular)";
           break;
         case "CompareHtml":
           rptTypeLabel = "Compare (HTML)";
           break;
         case "CompareWORD":
           rptTypeLabel = "Compare (WORD)";
           break;
         case "Excel":
           rptTypeLabel = "Excel";
           break;
         case "Summary":
           rptTypeLabel = "Summary";
           break;
         case "Hierarchical":
           rptTypeLabel = "Hierarchical";
           break;
         case "Alert Digest Report":
           rptTypeLabel = "Alert Digest";
           break;
         default:
           rptTypeLabel = "Stats";
           break;
       }
       return rptTypeLabel;
     }
     catch(Exception e)
     {
       logger.error("Exception :- ", e);
       return rptType;
     }
   }   
   
   
 /*
  * utility to map different report type supported in report comparison
  * This was created basically for compare report, for compare report report type stored in compare processing and available json is different
  * with process, available json stored metric option only, and compare metric name used
  */
   public String getrptTypAccAvailableInfoJsonFile(String rptType)
   {
     try
     {
       // Maps UI labels back to the type tokens stored in the info JSON files; the Performance
       // Stats and Metric labels of one format give the same token, so both tabular labels give
       // Stats.
       String rptTypeLabel = null;
       switch(rptType)
       {
         case "Performance Stats (Tabular)":
           rptTypeLabel = "Stats";
           break;
         case "Performance Stats (HTML)":
           rptTypeLabel = "Html";
           break;
         case "Performance Stats (WORD)":
           rptTypeLabel = "Word";
           break;
         case "Performance Stats (PDF)":
           rptTypeLabel = "CustomPdf";
           break;
         case "Metric (Tabular)":
           rptTypeLabel = "Stats";
           break;
         case "Metric (HTML)":
           rptTypeLabel = "Html";
           break;
         case "Metric (WORD)":
           rptTypeLabel = "Word";
           break;
         case "Metric (PDF)":
           rptTypeLabel = "CustomPdf";
           break;
         case "Compare (Tabular)":
           rptTypeLabel = "Compare";
           break;
         case "Compare (HTML)":
           rptTypeLabel = "CompareHtml";
           break;
         case "Compare (WORD)":
           rptTypeLabel = "CompareWORD";
           break;
         case "Excel":
           rptTypeLabel = "Excel";
           break;
         case "Summary":
           rptTypeLabel = "Summary";
           break;
         case "Hierarchical":
           rptTypeLabel = "Hierarchical";
           break;
         case "Alert Digest":
           rptTypeLabel = "Alert";
           break;
         default:
           rptTypeLabel = "Metric (Tabular)";
           break;
       }
       return rptTypeLabel;
     }
     catch(Exception e)
     {
       logger.error("Exception :- ", e);
       return rptType;
     }
   }  
   
   
   public int getViewByInSec(String viewBy){
	   try {
	     // Keys have the form Unit_count, so Minute_10 gives 600 and Hour_4 gives 14400; both Auto
	     // keys give 0, any other key gives 60, and a null key gives -1 through the catch.
	     int viewByInSec = 0;
	     switch (viewBy) {
	       case "Sec_1":
	         viewByInSec = 1;
	         break;
	       case "Sec_10":
	         viewByInSec = 10;
	         break;
	       case "Minute_1":
	         viewByInSec = 60;
	         break;
	       case "Minute_10":
	         viewByInSec = 600;
	         break;
	       case "Hour_1":
	         viewByInSec = 3600;
	         break;
	       case "Hour_4":
	         viewByInSec = 14400;
	         break;
	       case "Day_1":
	         viewByInSec = 86400;
	         break;
	       case "undefined_Auto":
		     viewByInSec = 0;
		     break;
	       case "Auto":
	         viewByInSec = 0;
	         break;
	       default:
	         viewByInSec = 60;
	         break;
	     }
	
	     return viewByInSec;
	   } catch (Exception e) {
	     logger.error("Exception :- ", e);
	     return -1;
	   } 
   }
   /*
    * utility to create compare Edit mode JSON
    * compare edit is DTO, which is used to create JSON for resetting edit mode, we are saving setting-information of compare report at the time of creating report
    */
   public void createCompareEditModeJsonFile(String reportDirPath, CompareOptionDTO compare) {
     try {
       // Only the duration, measurement name and test run of each measurement are copied, onto new
       // DTOs, together with the trend flag.
       CompareEditModeDTO compareEditModeDTO = new CompareEditModeDTO();
       compareEditModeDTO.setTrend(compare.isTrend());
       CompareMsrInfoDTO[] arrCompareMsrInfoDTO = compare.getMsrInfo();
       // A null measurement array throws here, before any file is opened, so compareEditMode.json
       // is not written.
       CompareMsrInfoDTO[] arrNewCompareMsrInfoDTO = new CompareMsrInfoDTO[arrCompareMsrInfoDTO.length];
       for (int i = 0; i < arrCompareMsrInfoDTO.length; i++) {
         CompareMsrInfoDTO compareMsrInfoDTO = new CompareMsrInfoDTO();
         compareMsrInfoDTO.setDuration(arrCompareMsrInfoDTO[i].getDuration());
         compareMsrInfoDTO.setMsrName(arrCompareMsrInfoDTO[i].getMsrName());
         compareMsrInfoDTO.setTr(arrCompareMsrInfoDTO[i].getTr());
         arrNewCompareMsrInfoDTO[i] = compareMsrInfoDTO;
       }
       compareEditModeDTO.setMsrInfo(arrNewCompareMsrInfoDTO);
       // Overwrites any existing compareEditMode.json in the report directory with pretty-printed
       // JSON.
       FileWriter file = new FileWriter(reportDirPath + "/compareEditMode.json");
       Gson gson = new GsonBuilder().setPrettyPrinting().create();
       gson.toJson(compareEditModeDTO, file);
       file.flush();
       file.close();
     } catch (Exception e) {
       logger.error("Exception :- ", e);
     }
   }
   
   /**
    * utility for creating msrinfo for compare report, this file is used for getting old Compare report - getOldRptByGroup for compare report
    */
  public void createMsrInfoFile(String reportDirPath, CompareOptionDTO compare, int tr) {
     try {
       // msrinfo.log holds a first line isTrend =<bool> and a second line of comma-separated
       // measurements, each written as
       // name|tr|preset|Absolute|startDate|startTime|endDate|endTime.
       File reportFile = new File(reportDirPath + "/msrinfo.log");
       OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(reportFile));
       PrintWriter printWriter = new PrintWriter(outputStream);
       printWriter.write("isTrend =" + compare.isTrend() + "\n"); // this is done for being similar to old report file
       String str = null;
       for (int i = 0; i < compare.getMsrInfo().length; i++) {
         CompareMsrInfoDTO msrInfo = compare.getMsrInfo()[i];
         // Start and end are formatted in the system time zone, and splitting on the space yields
         // the date and time fields separately.
         String startTime = ExecutionDateTime
             .convertDateTimeStampToFormattedString(compare.getMsrInfo()[i].getDuration().getSt(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
         String endTime = ExecutionDateTime
             .convertDateTimeStampToFormattedString(compare.getMsrInfo()[i].getDuration().getEt(), "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
         String[] stArr = rptUtilsBean.split(startTime, " ");
         String[] etArr = rptUtilsBean.split(endTime, " ");
         // A measurement test run of -1 takes the current value of tr, and tr is reassigned on
         // each explicit run, so with tr 10 and measurement runs {-1, 12, -1} the written runs are
         // 10, 12 and 12.
         if (msrInfo.getTr() != -1)
           tr = msrInfo.getTr();

         // The first measurement starts the string and later ones are appended after a comma, so
         // the whole list is written on a single line.
         if (i == 0)
           str =
               msrInfo.getMsrName() + "|" + tr + "|" + msrInfo.getDuration().getPreset() + "|" + "Absolute" + "|" + stArr[0] + "|" + stArr[1] + "|"
                   + etArr[0] + "|" + etArr[1];
         else {
           str =
               str + "," + msrInfo.getMsrName() + "|" + tr + "|" + msrInfo.getDuration().getPreset() + "|" + "Absolute" + "|" + stArr[0] + "|" + stArr[1]
                   + "|" + etArr[0] + "|" + etArr[1];
         }
       }
       printWriter.write(str);
       printWriter.flush();
       printWriter.close();
     } catch (Exception e) {
       logger.error("Exception :- ", e);
     }
   }
   
   /*
    * utility used to create compare Edit mode JSON
    * compare edit is DTO, which is used to create JSON for resetting edit mode
    * we have used this utility for creating edit-mode JSON for sa report of compare
    */
   public CompareEditModeDTO createCmpEditDTOFromMsrInfo(String path) {
     // Reads the msrinfo.log written by createMsrInfoFile, rebuilds the compare edit DTO, saves it
     // as compareEditMode.json and returns it, or returns null on any error.
     try {
       CompareEditModeDTO compareEditModeDTO = new CompareEditModeDTO();
       FileInputStream fis = new FileInputStream(path + "/msrinfo.log");
       BufferedReader br = new BufferedReader(new InputStreamReader(fis));
       String line = null;
       while ((line = br.readLine()) != null) {
         // The trend flag is the text after '=', so isTrend =true gives true; Boolean.parseBoolean
         // turns any value other than true, ignoring case, into false.
         if (line.startsWith("trend") || line.startsWith("isTrend")) {
           compareEditModeDTO.setTrend(Boolean.parseBoolean(line.split("=")[1]));
         } else 
         {
         // Each non-trend line replaces the whole measurement array, so if there are several such
         // lines only the last one is kept.
         String[] msrInfo = rptUtilsBean.split(line, ",");

         CompareMsrInfoDTO[] arrCompareMsrInfoDTO = new CompareMsrInfoDTO[msrInfo.length];

         for (int j = 0; j < arrCompareMsrInfoDTO.length; j++) {
           // Fields are read by position: 0 is the name, 1 the test run, 2 the preset and 4 to 7
           // the start and end date and time; field 3 is skipped, and a measurement with fewer
           // than eight fields throws, which makes the method return null.
           String[] msr = rptUtilsBean.split(msrInfo[j], "|");

           CompareMsrInfoDTO compareMsrInfoDTO = new CompareMsrInfoDTO();

           String startTime = msr[4] + " " + msr[5];
           String endTime = msr[6] + " " + msr[7];
           Duration dur = new Duration();
           dur.setPreset(conOldPreLabelToNewPreLabel(msr[2]));
           // Times are parsed in the system time zone, the same zone createMsrInfoFile uses when
           // writing them.
           dur.setSt(ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone()));
           dur.setEt(ExecutionDateTime.convertFormattedDateToMilliscond(endTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone()));
           compareMsrInfoDTO.setDuration(dur);

           compareMsrInfoDTO.setMsrName(msr[0].trim());
           compareMsrInfoDTO.setTr(Integer.parseInt(msr[1].trim()));

           arrCompareMsrInfoDTO[j] = compareMsrInfoDTO;
         }
         compareEditModeDTO.setMsrInfo(arrCompareMsrInfoDTO);
         }

       }
       br.close();

       // The rebuilt DTO is written beside msrinfo.log before it is returned, so the file and the
       // return value match.
       FileWriter file = new FileWriter(path + "/compareEditMode.json");
       Gson gson = new GsonBuilder().setPrettyPrinting().create();
       gson.toJson(compareEditModeDTO, file);
       file.flush();
       file.close();
       return compareEditModeDTO;
     } catch (Exception e) {
       logger.error("Exception :- ", e);
       return null;
     }
   }
   

/**
 * This method used to sort the Fav list in ascending order
 * @param tempFavList
 * @return
 */
public ArrayList<HashMap<String, String>> sortFavTemList(ArrayList<HashMap<String, String>> tempFavList) {
  try {
   // Sorts the list in place by label in ascending String.compareTo order, which is
   // case-sensitive; a null label throws, and the list is then returned as it stands.
   Collections.sort(tempFavList, new Comparator<HashMap<String, String>>() {
      @Override
      public int compare(HashMap<String, String> s1, HashMap<String, String> s2) {
        return s1.get("label").compareTo(s2.get("label"));
      }
    });
  } catch (Exception e) {
    logger.error("Exception :- ", e);
  }
  return tempFavList;
}
   
  public String conNewPreLabelToOldPreLabel(String newPresetLabel) {
    return null;
  }
  
  public String conOldPreLabelToNewPreLabel(String oldPresetLabel) {
    return null;
  }
  
  public String vaildateRptInputForRestAPI(int reportType,int tr,String reportName,CompareOptionDTO compare,Duration dur,ReportSetInfoDTO[] selMtrData){
	  // Returns null when the input is valid, otherwise a message for the user.
	  String msg=null;
	  try{
		    
		  // Reuses the containment check of createReportTypeDirectory, so a null here means the
		  // name escapes its type directory or the path could not be built.
		  String name=createReportTypeDirectory(false,tr, reportType, reportName); 
		  if(name == null){
			  msg="Report name is not valid. Please generate Report with different name";
			  return msg;
		  }
		  File file=new File(name);  
		  // The name _SummaryReport passes even when its directory already exists; any other
		  // existing name is rejected.
		  if(file.exists() && !reportName.equals("_SummaryReport")){
			  msg="Report name is already present. Please generate Report with different name";
			  return msg;
		  }
		  else {
		    // For the three compare report types, measurement names must be unique, and the first
		    // duplicate found is reported.
		    if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report) {
		      CompareMsrInfoDTO[] msrArray = compare.getMsrInfo();
		      HashSet<String> hasSet = new HashSet<String>();
		      for (int i = 0; i < msrArray.length; i++) {
		        String msrName = msrArray[i].getMsrName();
		        
		        if (hasSet.contains(msrName)) {
		          return msrName + " is already present ,use different measurement name";
		        }else{
		          hasSet.add(msrName);
		        }
		        
		        // The preset is resolved only when a measurement lacks an explicit start or end
		        // time; arr[1] and arr[2] are the start and end in milliseconds, and viewBy is
		        // converted from seconds to milliseconds.
		        if (msrArray[i].getDuration().getEt() <= 0 || msrArray[i].getDuration().getSt() <= 0) {
		          
		          long[] arr = GlobalTimebarUtils.getTimeForGlobalTimebar(msrArray[i].getDuration().getPreset());
		          long reportDur = arr[2] - arr[1];
		          long viewBy = msrArray[i].getDuration().getViewBy();
		          viewBy = viewBy * 1000;
		  
		          // For example, a preset spanning one hour (3,600,000 ms) with a view-by of 7200
		          // s (7,200,000 ms) is rejected.
		          if (viewBy > reportDur) {
		            return "View By is greater than preset for measurement " + msrName;
		          }
		  
		        }
		  
		      }
		  
		    } else if (reportType != ReportUtils.SUMMARY_REPORT) {
		      // Non-compare, non-summary reports get the same view-by check against their single
		      // duration.
		      if (dur.getEt() <= 0 || dur.getSt() <= 0) {
		        
		        long[] arr = GlobalTimebarUtils.getTimeForGlobalTimebar(dur.getPreset());
		        long reportDur = arr[2] - arr[1];
		        long viewBy = dur.getViewBy();
		        viewBy = viewBy * 1000;
		        if (viewBy > reportDur) {
		          return "View By is greater than preset";
		        }
		      }
		      
		    }
		  }
		  // Report can't contain duplicate report set names
		  if(selMtrData != null){
			  // Report set names must be unique, and the check stops at the first repeated name.
			  ArrayList<String> arrList = new ArrayList<String>();
			  for(int i=0;i<selMtrData.length;i++)
			   {
			    String metricName = selMtrData[i].getRsName();
			    if(arrList.contains(metricName))
			    {
			     msg = "Report contains duplicate report sets. Please add Report set having unique name";
			     return msg;
			    }
			    arrList.add(metricName);
			   }
		  	}
		    // Compare reports return here, because their durations are per measurement and were
		    // checked above.
		    if (reportType == ReportUtils.COMPARE_REPORT || reportType == ReportUtils.Cmp_HTML_Report || reportType == ReportUtils.Cmp_WORD_Report)
		    {
		      return null;
		    }
		    
	    	if (dur == null)
		    {
		      return null;
		    }
	    	
		    // Specified-time presets need a strictly positive start and end time; other presets
		    // accept 0.
		    if (dur.getPreset().contains("SPECIFIED_TIME_")) 
		    {
		      if (dur.getSt() <= 0 || dur.getEt() <= 0 ) 
		      {
		        msg = "Time should be greater than 0";
		        return msg;
		      }
		    }else {
		      if (dur.getSt() < 0 || dur.getEt() < 0 ) 
		      {
		        msg = "Time should be greater than or equal to 0";
		        return msg;
		      }
		    }
	    
	    	// A start later than the end is rejected, while equal start and end times pass.
	    	if (dur.getSt() > dur.getEt()) {
		      msg = "End date time should be greater than start date time. Please correct start/end date time. ";
		      return msg;
		    }
	    	
	    }catch(Exception e){
		  logger.error("Exception :- " , e);
		  return null;
		}
	    return msg;  
  }
    
    /**
     * Method used to collect all graph data in map a order.
     * @param graphDataObject
     * @return
     */
    public static Map<String,ArrayList<Integer>> getGraphOrderInReportSet(ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject)
    {
      try
      {
        // LinkedHashMap keeps graph names in first-seen order, and each value lists the array
        // indexes that belong to that graph.
        Map<String,ArrayList<Integer>> graphMap = new LinkedHashMap<String,ArrayList<Integer>>();
        if(graphDataObject == null)
        {
          logger.error("Array of graphDataObject is null");
          return graphMap;
        }
        for (int i=0; i< graphDataObject.length; i++)
        {
          if(graphDataObject[i] == null)
          {
            logger.error("GraphDataObject is null");
            continue;
          }
          String metricName = graphDataObject[i].getMetricsName();
          if(metricName == null || metricName.equalsIgnoreCase(""))
          {
            logger.error("metricName is null or empty {} ",metricName);
            continue;
          }
          String graphName = null;
          // A leading aggregation word is dropped, so Max Hits-T1 is handled as Hits-T1.
          if (metricName.startsWith("Max ") || metricName.startsWith("Min ") ||  metricName.startsWith("Count ") ||  metricName.startsWith("SumCount ")
            || metricName.startsWith("Last ") || metricName.startsWith("Sum ") )
          {
            try {
              graphName = metricName.split(" ",2)[1].trim();
            }
            catch (Exception e) {
              logger.error("Error in splitting the metricName : {} ",metricName);
              graphName = metricName;
            }

          }
          else
            graphName = metricName;
          // The part from a '-' onward is cut: Hits-T1 and Hits-T1>S1-x both give Hits, while
          // A-B-C>D, where '>' follows the last '-', gives A-B.
          if(graphName.indexOf("-") > -1)
          {
          int grapVecInx = graphName.indexOf(">");	
          int grapInx = graphName.lastIndexOf("-");
          if(grapVecInx < grapInx) // cut at the first '-' unless a '>' follows the last '-'
            graphName = graphName.substring(0, graphName.indexOf("-"));
          else 
            graphName = graphName.substring(0, graphName.lastIndexOf("-"));
          }
          // Index 0 for Max Hits-T1 and index 1 for Min Hits-T2 give the single entry {Hits: [0,
          // 1]}.
          if(graphMap.get(graphName) != null && graphMap.get(graphName).size()>0)
          {
            graphMap.get(graphName).add(i);
          }
          else
          {
            ArrayList<Integer> arrList = new ArrayList<Integer>();
            arrList.add(i);
          graphMap.put(graphName,arrList);
        }
      }
      return graphMap;
      }
      catch(Exception e) 
      {
        logger.error("Exception:- ", e);
      }
      // An exception returns null, whereas a null input array returns an empty map.
      return null;
    }
    
    /**
     * sorting for report table
     * @param grpDataObjectArr
     */
  public void sortNormalGraphDataByAvgForReportTable(ArrayList<ReportLowerPaneDataDTO.GraphDataObject> grpDataObjectArr)
  {
    try 
    {
      // Sorts the list in place by the average in graphData[2], with commas removed before
      // parsing, so 1,234.5 is compared as 1234.5.
      Collections.sort(grpDataObjectArr, new Comparator<ReportLowerPaneDataDTO.GraphDataObject>() {
        public int compare(ReportLowerPaneDataDTO.GraphDataObject s1, ReportLowerPaneDataDTO.GraphDataObject s2) {

          String[] dataS1 = s1.getGraphData();
          String[] dataS2 = s2.getGraphData();
          double avgS1 = 0.0;
          double avgS2 = 0.0;
          if (dataS1[2].indexOf(",") > -1) {
            String[] arr = rptUtilsBean.split(dataS1[2], ",");
            avgS1 = Double.parseDouble(String.join("", arr));
          } else {
            avgS1 = Double.parseDouble(dataS1[2]);
          }
          if (dataS2[2].indexOf(",") > -1) {
            String[] arr = rptUtilsBean.split(dataS2[2], ",");
            avgS2 = Double.parseDouble(String.join("", arr));
          } else
            avgS2 = Double.parseDouble(dataS2[2]);

          int cmp = 0;
          // Returning 1 when s2 is larger puts higher averages first; equal averages keep their
          // relative order because Collections.sort is stable.
          if (avgS2 > avgS1) {
            cmp = 1;
          } else if (avgS2 < avgS1) {
            cmp = -1;
          }
          return cmp;

        }

      });

    } catch (Exception e) {
      logger.error("Exception:- ", e);
    }
  }
  
  /**
   * sorting for report chart
   * @param seriesDataObjectMap
   * @param grpDataObjectList
   * @return
   */
  public ArrayList<ReportChartDataDTO.SeriesData> sortNormalGraphDataByAvgForReportChart(HashMap<String, ReportChartDataDTO.SeriesData> seriesDataObjectMap, ArrayList<ReportLowerPaneDataDTO.GraphDataObject> grpDataObjectList)
  {
    try
    {
      // Reorders chart series to match the table order by looking up each metric name, so it
      // belongs after sortNormalGraphDataByAvgForReportTable; a name missing from the map adds a
      // null entry.
      ArrayList<ReportChartDataDTO.SeriesData> newSeriesDataObject = new ArrayList<ReportChartDataDTO.SeriesData>();
      for(ReportLowerPaneDataDTO.GraphDataObject obj : grpDataObjectList)
      {
        newSeriesDataObject.add(seriesDataObjectMap.get(obj.getMetricsName()));
    }
      return newSeriesDataObject;
    }
    catch(Exception e)
    {
      logger.error("Exception:- ", e);
    }
    return null;
  }
  
  /**
   * This method is used to convert CreateReportQuery to off line method DTO
   * @param schedulerRequestDTO
   * @return
   */
  public ReportGenerationRequestDTO convertCRQToGenReqDTO(SchedulerRequestDTO schedulerRequestDTO)
  {
    try
    {
      logger.debug("convertCRQToGenReqDTO method called");
      
      // The request is filled in sections: context, basic options, preset duration, metric, Excel
      // and scheduler options; null is returned on any exception or when a -1 test run cannot be
      // resolved.
      ReportGenerationRequestDTO reportGenerationRequestDTO = new ReportGenerationRequestDTO();
      
      ExcelOptionDTO excelOptionDTO = new ExcelOptionDTO();
      
      //set cctx
      Cctx cctx = new Cctx();
      // The cck value is copied only when a product type is given; otherwise a default product
      // type is set.
      if (schedulerRequestDTO.getCrq().getProdType() != null) {
        cctx.setProdType(schedulerRequestDTO.getCrq().getProdType());
        cctx.setCck(schedulerRequestDTO.getCrq().getCck());
      }else{
        cctx.setProdType("netdiagnostics"); // request without a product type
      }
        
      cctx.setPk(schedulerRequestDTO.getCrq().getProductKey());
      cctx.setU(schedulerRequestDTO.getCrq().getUserName());
      reportGenerationRequestDTO.setCctx(cctx);
      
      //set basic options
      BasicOptionDTO basicOptionDTO = new BasicOptionDTO();
      //test run -1: take the current test run, only generated for cmt
      if(schedulerRequestDTO.getCrq().getTestRun().equals("-1")) {
        // A -1 test run is replaced by the current run from the login service, and null is
        // returned when that run is not in cmt mode or has id -1.
        LoginServiceImpl loginImpl = new LoginServiceImpl();
        LoginTestRunInfo testRunInfo = loginImpl.getLoginTestRunInfo();
        if(!testRunInfo.isCmt() || testRunInfo.getId().equals("-1")){
        logger.debug("Bundle report is not generated for non cmt isCmt {} and TR is {}" , testRunInfo.isCmt() , testRunInfo.getId());
        return null;
        }else{ 
        logger.debug("Going to generate Auto scheduling report for cmt : {} TR : {} Running : {}" , testRunInfo.isCmt() , testRunInfo.getId(), testRunInfo.isRunning());
        // These setters change the caller's schedulerRequestDTO, so everything read from crq
        // afterwards, and the caller itself, sees the resolved run.
        schedulerRequestDTO.getCrq().setTestRun(testRunInfo.getId());
        schedulerRequestDTO.getCrq().setCmt(testRunInfo.isCmt());
        schedulerRequestDTO.getCrq().setSt(testRunInfo.getSt());
        schedulerRequestDTO.getCrq().setRunning(testRunInfo.isRunning());
        schedulerRequestDTO.getCrq().setDuration(testRunInfo.getDuration());
        String baseUrl = DCInfoDTO.getInstance().getBaseUrl();
        logger.debug("Base URL for bundle report : {}",baseUrl);
        // With no base URL the cluster flag is turned off and the port set to an empty string,
        // which the cluster URL check further down then skips.
        if(baseUrl == null){
          schedulerRequestDTO.getCrq().setMultiDCPort("");
          schedulerRequestDTO.getCrq().setClusterFlag(false);
        }else{
          schedulerRequestDTO.getCrq().setMultiDCPort(baseUrl);
          }
        }
      }
      // The test run must be an integer string; otherwise NumberFormatException sends the method
      // to its null return.
      basicOptionDTO.setTr(Integer.parseInt(schedulerRequestDTO.getCrq().getTestRun()));
      basicOptionDTO.setExecutiveSumm(schedulerRequestDTO.getCrq().getExeSum());
      basicOptionDTO.setConclusionSumm(schedulerRequestDTO.getCrq().getConSum());
      basicOptionDTO.setAuthName(schedulerRequestDTO.getCrq().getAuthName());
      basicOptionDTO.setServerSignatureApplied(schedulerRequestDTO.getCrq().isServerSignatureApplied());
    
      String reportType = null;
      // The report type from crq takes precedence, and the task type is used only when crq has
      // none.
      if (schedulerRequestDTO.getCrq() != null && schedulerRequestDTO.getCrq().getReportType() != null) {
        reportType = schedulerRequestDTO.getCrq().getReportType();
        setReportType(schedulerRequestDTO.getCrq().getReportType(), basicOptionDTO);
      } else {
        reportType = schedulerRequestDTO.getTaskType();
        setReportType(schedulerRequestDTO.getTaskType(), basicOptionDTO);
      }
      
      // Only HTML and compare HTML reports get a stats section, with every section toggle copied
      // from the request; other types leave stats unset.
      if(reportType.equals("Html Report") || reportType.equals("Cmp_HTML_Report")) {
        StatsOptionDTO stats = new StatsOptionDTO(); 
        ReportSettingOptionDTO rSODTO = new ReportSettingOptionDTO();
        stats.setRptSet(rSODTO);
        reportGenerationRequestDTO.setStats(stats);
        reportGenerationRequestDTO.getStats().getRptSet().setAnalysisSummaryEnabled(schedulerRequestDTO.getCrq().isAnalysisSummaryEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setPerformanceSummaryEnable(schedulerRequestDTO.getCrq().isPerformanceSummaryEnable());
        reportGenerationRequestDTO.getStats().getRptSet().setOverviewEnabled(schedulerRequestDTO.getCrq().isOverviewEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setSessionsEnabled(schedulerRequestDTO.getCrq().isSessionsEnabled());
       
        reportGenerationRequestDTO.getStats().getRptSet().setTransactionsEnabled(schedulerRequestDTO.getCrq().isTransactionsEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setPagesEnabled(schedulerRequestDTO.getCrq().isPagesEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setNetworkEnabled(schedulerRequestDTO.getCrq().isNetworkEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setErrorsEnabled(schedulerRequestDTO.getCrq().isErrorsEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setMetricsSummaryEnabled(schedulerRequestDTO.getCrq().isMetricsSummaryEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setMetricsChartsEnabled(schedulerRequestDTO.getCrq().isMetricsChartsEnabled());
        reportGenerationRequestDTO.getStats().getRptSet().setEngineHealthEnabled(schedulerRequestDTO.getCrq().isEngineHealthEnabled());
      }
      basicOptionDTO.setrName(schedulerRequestDTO.getCrq().getName());
      basicOptionDTO.setCmt(schedulerRequestDTO.getCrq().isCmt());
      basicOptionDTO.setRunning1(schedulerRequestDTO.getCrq().isRunning());
      basicOptionDTO.setSt(schedulerRequestDTO.getCrq().getSt());
      basicOptionDTO.setDuration(schedulerRequestDTO.getCrq().getDuration());
      // Marks the request as coming from the scheduler.
      basicOptionDTO.setRptSource(ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum());
      
      String timeZoneLabel = null;
      // The zone id is stored on the basic options and also used below as the zone for parsing
      // custom start and end times; when absent, null is passed on.
      if (schedulerRequestDTO.getCrq() != null && schedulerRequestDTO.getCrq().getZoneId() != null) {
        timeZoneLabel = schedulerRequestDTO.getCrq().getZoneId();
        basicOptionDTO.setZoneId(schedulerRequestDTO.getCrq().getZoneId());
        if (schedulerRequestDTO.getCrq().getZoneUnit() != null)
          basicOptionDTO.setZoneUnit(schedulerRequestDTO.getCrq().getZoneUnit());
      }
      
      //cluster url, non business hours and compare settings
      String clusterURL = schedulerRequestDTO.getCrq().getMultiDCPort();
      if(clusterURL != null && clusterURL.length() > 0) 
        basicOptionDTO.setClusterURL(clusterURL);
      
      basicOptionDTO.setClusterFlag(schedulerRequestDTO.getCrq().isClusterFlag());
      basicOptionDTO.setNonBusinessHoursId(schedulerRequestDTO.getCrq().getNonBusinessHoursId());
      basicOptionDTO.setNbhLabel(schedulerRequestDTO.getCrq().getNbhLabel());
      
      basicOptionDTO.setCompareDTOForSchedulerObject(schedulerRequestDTO.getCrq().getCompareDTOForScheduler());
      reportGenerationRequestDTO.setBasic(basicOptionDTO);
      
      
      
      //set preset
      PresetOptionDTO presetOptionDTO = new PresetOptionDTO();
      Duration duration = new Duration();
      long StrtTimeInMili = 0;

      // Custom times given as HH:mm are padded with seconds: start 10:00 becomes 10:00:00, end
      // 10:59 becomes 10:59:59 and end 11:00 becomes 11:00:00; the preset then becomes
      // SPECIFIED_TIME_<st>_<et>.
      if (schedulerRequestDTO.getCrq().getLastTime().equals("Custom")) {
        String appendedStrtTime = null;
        String[] strStrtArr = schedulerRequestDTO.getCrq().getStartTime().split(":");
        if (strStrtArr.length == 2)
          appendedStrtTime = schedulerRequestDTO.getCrq().getStartTime() + ":00";
        else
          appendedStrtTime = schedulerRequestDTO.getCrq().getStartTime();
        String appendedEndTime = null;
        String[] strEndArr = schedulerRequestDTO.getCrq().getEndTime().split(":");
        if (strEndArr.length == 2) {
          if (strEndArr[1].equals("59"))
            appendedEndTime = schedulerRequestDTO.getCrq().getEndTime() + ":59";
          else
            appendedEndTime = schedulerRequestDTO.getCrq().getEndTime() + ":00";
        } else
          appendedEndTime = schedulerRequestDTO.getCrq().getEndTime();

        String startTimeStr = schedulerRequestDTO.getCrq().getStartDate() + " " + appendedStrtTime;
        String endTimeStr = schedulerRequestDTO.getCrq().getEndDate() + " " + appendedEndTime;
        StrtTimeInMili = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(startTimeStr, "MM/dd/yy HH:mm:ss", timeZoneLabel);
        long EndTimeInMili = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(endTimeStr, "MM/dd/yy HH:mm:ss", timeZoneLabel);
        
        duration.setSt(StrtTimeInMili);
        duration.setEt(EndTimeInMili);
        duration.setViewBy(getViewByInSec(schedulerRequestDTO.getCrq().getViewBy()));
        duration.setPreset("SPECIFIED_TIME_" + StrtTimeInMili + "_" + EndTimeInMili);

      } else {
        String presetId = null;
        // A phase preset uses the specified phase id and an Event Days preset uses the event id;
        // any other label is resolved to a preset key, with WS used when that fails.
        if(schedulerRequestDTO.getCrq().getLastTime().contains("Phase") && schedulerRequestDTO.getCrq().getSpecifiedPhaseId() != null) {
          presetId = schedulerRequestDTO.getCrq().getSpecifiedPhaseId();
        }else if(schedulerRequestDTO.getCrq().getLastTime().startsWith("Event Days")) {
          presetId = schedulerRequestDTO.getCrq().getEventId();
        }else{
          presetId = GlobalTimebarUtils.getGraphTimeKeyID(null, schedulerRequestDTO.getCrq().getLastTime(), -1); //to handle for old preset label
        }
        
        if(presetId == null) {
          logger.error("time preset not coming correct convertCRQToGenReqDTO preset is null" , presetId);
          presetId = "WS";
        }
        
        //get tr object from scenario test run and get all field from there
         LoginTestRunInfo loginTestRunInfo = getTestRunObjFrmScenarioTest(Integer.parseInt(schedulerRequestDTO.getCrq().getTestRun()));
         if(loginTestRunInfo != null){
           long[] arr = GlobalTimebarUtils.getTimeForGlobalTimebar(presetId, Integer.parseInt(loginTestRunInfo.getId()), loginTestRunInfo.isRunning(), schedulerRequestDTO.getCrq().getProdType(), loginTestRunInfo.getSt(), loginTestRunInfo.getDuration(), loginTestRunInfo.isCmt());
           duration.setSt(arr[1]);
           duration.setEt(arr[2]);
           duration.setViewBy(getViewByInSec(schedulerRequestDTO.getCrq().getViewBy()));
           duration.setPreset(presetId);
         }
      }
      
      //if the tr is online (checked with shell <nsu_show_netstorm>), shift "Last ..." presets back by the offset (in minutes) stored in the request
      boolean isOnline = false; 
      String presetOption=schedulerRequestDTO.getCrq().getLastTime();
      CmdExec cmdExec = new CmdExec();
      // The run counts as online when the first output line of the shell command is Active,
      // ignoring case.
      Vector<String>vecCmdOut = cmdExec.getResultByCommand("nsu_show_netstorm", String.valueOf(basicOptionDTO.getTr()),0,"dorrerio","root");
      String testRunViewMode = (vecCmdOut != null && vecCmdOut.size() > 0) ? vecCmdOut.get(0) : "";
      if(testRunViewMode.equalsIgnoreCase("Active")){
        isOnline = true;
      }
      
      // The offset applies only to Last presets ending in Minutes, Hour or Hours or containing
      // Phase, and only when isAddOSInPreTime is false; an offset of 5 moves both start and end
      // back by 300,000 ms.
      if(isOnline && presetOption.startsWith("Last") && (presetOption.endsWith("Minutes")||presetOption.endsWith("Hour")||presetOption.endsWith("Hours")||presetOption.contains("Phase")) && !schedulerRequestDTO.getCrq().isAddOSInPreTime() ){
        String offSetValue = schedulerRequestDTO.getCrq().getOffSetValue();
        if(offSetValue != null){
          int value = Integer.parseInt(offSetValue);
          if(value > 0){
      	  long miliSec = value * 60 * 1000;
          duration.setSt(duration.getSt() - miliSec);
          duration.setEt(duration.getEt() - miliSec);
          }
        }
      }
      
      presetOptionDTO.setDuration(duration);
      // Continuous mode and the online flag are taken separately, the online flag from
      // CommonUtils.isTestRunning rather than from the shell check above.
      Boolean isContinous=TestRunDataType.isNDE_Continuous_Mode();
      presetOptionDTO.setcMode(isContinous);
      CommonUtils commonUtils=new CommonUtils();
      presetOptionDTO.setOnline(commonUtils.isTestRunning(Integer.parseInt(schedulerRequestDTO.getCrq().getTestRun())));
      reportGenerationRequestDTO.setPreset(presetOptionDTO);
      
      //metric options
      MetricOptionDTO metricOptionDTO = new MetricOptionDTO();
      // The metric option string is parsed as an int and narrowed to a byte.
      metricOptionDTO.setmOpt((byte)Integer.parseInt(schedulerRequestDTO.getCrq().getMetricOption()));
      String templateName = schedulerRequestDTO.getCrq().getTemplateName();
      // Only the two default template names are replaced. Generator info starting 0:0 changes the
      // template only for group-based runs; any other generator info picks an NC template,
      // group-based or not, and the dashboard variant is chosen when the metric option is 4.
      if(templateName != null && (templateName.equalsIgnoreCase("summaryreporttemplate") || templateName.equalsIgnoreCase("nsdefault"))){
      LoginTestRunInfo loginTestRunInfo = getTestRunObjFrmScenarioTest(Integer.parseInt(schedulerRequestDTO.getCrq().getTestRun()));
      boolean enableDashboard = false;
      if(schedulerRequestDTO.getCrq().getMetricOption().equals("4")) {      //metric option 4 means dashboard is enabled for this report
        enableDashboard = true;
        }
      if(loginTestRunInfo != null && !loginTestRunInfo.getGeneratorInfo().equals("undefined:undefined"))
      {
        if(loginTestRunInfo.getGeneratorInfo().startsWith("0:0")){
          if(loginTestRunInfo.isGroupBased()){
            if(enableDashboard)
              templateName = "NDEDefaultForGroupBased";     
            else
              templateName = "SummaryReportTemplate_Group";
          }
            
         }
         if(!loginTestRunInfo.getGeneratorInfo().startsWith("0:0"))
         {
           
           if(loginTestRunInfo.isGroupBased()) {
             if(enableDashboard)
               templateName = "NCDefaultForGroupBased"; 
             else
               templateName = "SummaryReportTemplate_NC_Group";
           }else{
             if(enableDashboard)  
               templateName = "NCDefault";
             else
               templateName = "SummaryReportTemplate_NC";
           }
         }
       }
      }
      // Any other template name passes through unchanged.
      metricOptionDTO.settName(templateName);
      metricOptionDTO.setInChart(schedulerRequestDTO.getCrq().isIncludeChart());
      metricOptionDTO.setGlbCT(null);
      if(schedulerRequestDTO.getCrq().getGroupMetaDataRes() != null){
        metricOptionDTO.setGroupMetaDataRes(CommonUtility.mapJsonToObj(schedulerRequestDTO.getCrq().getGroupMetaDataRes().toString(), GroupMetaDataResponse.class));
      }
      
      reportGenerationRequestDTO.setMetric(metricOptionDTO);
      
      //excel options
      excelOptionDTO.setTimeFrTem(schedulerRequestDTO.getCrq().isReadFromTemplate());
      // aggEntireRpt holds value, unit and flag separated by spaces; 2 Hour false sets aggregation
      // to 2 Hour, a flag of true leaves it unset, and fewer than three tokens throw, so the
      // method returns null.
      String[] aggArr = schedulerRequestDTO.getCrq().getAggEntireRpt().split(" ");
      if(aggArr[2].equals("false")) //it means dont aggregate
      {
        excelOptionDTO.setAggVal(Integer.parseInt(aggArr[0]));
        excelOptionDTO.setAggUnit(aggArr[1]);
      }
      
      int rptView=0;
      // Only columnView selects column-wise output; any other value selects tab-wise output.
      if(schedulerRequestDTO.getCrq().getReportView().equals("columnView"))
        rptView=ReportUtils.COLUMN_WISE;
      else
        rptView=ReportUtils.TAB_WISE;
      excelOptionDTO.setRptView(rptView);
      excelOptionDTO.setLastWkDataDayWise(schedulerRequestDTO.getCrq().isShwLstData());
      reportGenerationRequestDTO.setExcel(excelOptionDTO);
      
      //for Scheduler options
      SchedulerOptionDTO schedulerOptionDTO = new SchedulerOptionDTO();
      schedulerOptionDTO.setAddImgMailBdy(schedulerRequestDTO.getCrq().isAddGraphImageInSchMailBody());
      // The image count must be an integer string, or the whole conversion returns null.
      schedulerOptionDTO.setNumImgMailBdy(Integer.parseInt(schedulerRequestDTO.getCrq().getNumAddGraphImageInSchMailBody()));   
      reportGenerationRequestDTO.setScheduler(schedulerOptionDTO);   
      
      return reportGenerationRequestDTO;
    }
    catch(Exception e)
    { 
      logger.error("Exception:- ", e);
    }
    return null;
    
  }
  
  public LoginTestRunInfo getTestRunObjFrmScenarioTest(int testRun) {
    // Scans every scenario's test run list; a later match overwrites an earlier one, and null
    // comes back when nothing matches or an id is not numeric.
    LoginTestRunInfo testObj=null;
    try {
      ArrayList<ScenarioTestRunInfo> scenTrInfo=CommonServiceUtils.getScenarioTestRunInfoList();
      if(scenTrInfo != null && scenTrInfo.size() > 0) {
        for(ScenarioTestRunInfo scenarioTestRunInfo : scenTrInfo) {
          ArrayList<LoginTestRunInfo> testTrList = scenarioTestRunInfo.getTrList();
          if(testTrList != null && testTrList.size() > 0){
            for(LoginTestRunInfo loginTestRunInfo : testTrList) {
              if(testRun == Integer.parseInt(loginTestRunInfo.getId())){
                testObj = loginTestRunInfo;
              }
            }
          }
        }
      }
      return testObj;
    } catch (Exception e) {
      logger.error("Exception:- ", e);
    }
    return testObj;
  }

  /**
   * This method is ued to create scheduler Response DTO
   * @param reportGenerationResponseDTO
   * @param rptGenInput
   * @param status
   * @return
   */
  public SchedulerResponseDTO createSchedulerResDTO(ReportGenerationResponseDTO reportGenerationResponseDTO, ReportGenerationRequestDTO rptGenInput, Status status) {
    // The DTO is returned even when an exception occurs, carrying whatever fields were set before
    // the failure.
    SchedulerResponseDTO schedulerResponseDTO = new SchedulerResponseDTO();
    try {
      String zoneUnit = null;

      schedulerResponseDTO.setReportName(rptGenInput.getBasic().getrName());
      schedulerResponseDTO.setTrNumber(rptGenInput.getBasic().getTr());
      schedulerResponseDTO.setEnableChart(rptGenInput.getMetric().isInChart());
      schedulerResponseDTO.setZoneId(rptGenInput.getBasic().getZoneId());
      schedulerResponseDTO.setZoneUnit(rptGenInput.getBasic().getZoneUnit());
      
      schedulerResponseDTO.setAuthorName(rptGenInput.getBasic().getAuthName());
      // The *Fav marker is removed from the template name that is shown as the dashboard name.
      schedulerResponseDTO.setDashBName(rptGenInput.getMetric().gettName().replace("*Fav", ""));

      schedulerResponseDTO.setStatusCode(status.getCode()+"");
      
      Long startDateTime = rptGenInput.getPreset().getDuration().getSt();
      Long endDateTime = rptGenInput.getPreset().getDuration().getEt();
      String preset = rptGenInput.getPreset().getDuration().getPreset();
      String timeZoneLabel = rptGenInput.getBasic().getZoneId();
      schedulerResponseDTO.setAppliedPreset(preset);
      // Without a zone unit on the request, the system time zone string labels the times.
      if (rptGenInput.getBasic().getZoneUnit() != null)
        zoneUnit = rptGenInput.getBasic().getZoneUnit();
      else {
        zoneUnit = ExecutionDateTime.getSystemTimeZoneInStr();
      }
      //report start and end time
      String reportStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(startDateTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      // Times are formatted in the request's zone id and labelled as <time> (<zone unit>).
      schedulerResponseDTO.setStartTime(reportStartTime + " (" + zoneUnit + ")");
      String reportEndTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(endDateTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      schedulerResponseDTO.setEndTime(reportEndTime + " (" + zoneUnit + ")");

        // start reporting time
        long StartProcessTime = System.currentTimeMillis();
            // The generation time is the clock at this call, formatted in the same zone as the
            // report times.
            String dateString = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(StartProcessTime,ReportUtils.DATE_FORMATE, timeZoneLabel);
            String reportCreationTime = dateString + " " + "(" + zoneUnit + ")";
         
            schedulerResponseDTO.setGenerationData(reportCreationTime);
          
        }catch (Exception e) {
            logger.error("Exception:- ", e);
        }
        return schedulerResponseDTO;
  }
  
 public static String getCommaSepratedData(long data){
   String strData="";
   // Empty or NaN samples and the value 4294967295 print as 0.000; other values get comma grouping
   // from rptUtilsBean.
   if (!TimeBasedDataUtils.isEmptyORNaNSample(data) && data != 4294967295L)
  	 strData = rptUtilsBean.convertNumberToCommaSeparate(data+"");
   else
  	 return "0.000";
  	 
   return strData;
 }
 
 public static String getCommaSepratedData(double data){
   try
   {
     String strData="";
     // The value is first fixed to three decimals by fmtDouble, so 1234.5 is passed on for
     // grouping as 1234.500; an exception returns an empty string rather than 0.000.
     if (TimeBasedDataUtils.isEmptyORNaNSample(data) || data == 4294967295L)
    	 return "0.000";
     
     strData=rptUtilsBean.convertNumberToCommaSeparate(fmtDouble(data)+"");
     return strData;
   }
   catch(Exception e)
   {
     logger.error("Exception:- ", e);
   }
   return "";
 }
 
 public static String fmtDouble(double val) {
   // Always three fraction digits, with DecimalFormat's default HALF_EVEN rounding and the default
   // locale's symbols, so 2.34567 gives 2.346.
   String fmt = "##0.000";
   DecimalFormat frmt = new DecimalFormat(fmt);
   return frmt.format(val);
 }
 
 public static String getCommaSepratedData(double data , int demicalCount){
   try
   {
     String strData="";
     // Same rules as the one-argument double version, with the number of decimals taken from
     // demicalCount.
     if (TimeBasedDataUtils.isEmptyORNaNSample(data) || data == 4294967295L)
    	 return "0.000";
     
     strData=rptUtilsBean.convertNumberToCommaSeparate(fmtDouble(data,demicalCount)+"");
     return strData;
   }
   catch(Exception e)
   {
     logger.error("Exception:- ", e);
   }
   return "";
 }
 
 
 public static String fmtDouble(double val,int demicalCount) {
   String fmt = "##0.000";
   // A count of -1 keeps three decimals; otherwise one 0 is appended per decimal, so a count of 2
   // gives ##0.00 and 3.14159 becomes 3.14.
   if(demicalCount != -1){
      fmt = "##0.";
      for(int i=0;i<demicalCount;i++)  {
        fmt  += "0";
      }
   }

   DecimalFormat frmt = new DecimalFormat(fmt);
   return frmt.format(val);
 }
 
  /**
  * 
  * @param filter
  * @param dashboardWidgetFilterConfigFt
  * @param reportLowerPaneData
  */
 public static void saveFilterInMultiCluster(Filter filter,DashboardWidgetFilterConfig dashboardWidgetFilterConfigFt , ReportLowerPaneDataDTO reportLowerPaneData) {	
	  
		  try {
			  
			  // A request filter takes precedence over the widget filter, and only the Top and
			  // Bottom operators are applied; if neither source qualifies, reportLowerPaneData is
			  // left untouched.
			  if(filter != null && (filter.getOpt().equals("Top") || filter.getOpt().equals("Bottom"))) {	  
				  reportLowerPaneData.setEnableFilter(true);
				  reportLowerPaneData.setFilterValue(filter.getVal1());
				  
				  if(filter.getOpt().equals("Top"))
					  reportLowerPaneData.setFilterValueOperator(ReportUtils.TOP);
				  else if(filter.getOpt().equals("Bottom"))
					  reportLowerPaneData.setFilterValueOperator(ReportUtils.BOTTOM);
				  
				  // The first criterion constant of the request filter is copied as it is, with no
				  // mapping.
				  reportLowerPaneData.setFilterValueBy(filter.getTyp().get(0));
				  
			  } else if(dashboardWidgetFilterConfigFt != null && (dashboardWidgetFilterConfigFt.getOperator().equals("Top") 
					  || dashboardWidgetFilterConfigFt.getOperator().equals("Bottom"))) {
				  // The widget's enabled flag is copied as is, so the filter can be recorded yet
				  // disabled; its criterion name is mapped to a constant, and an unknown name
				  // gives AVG.
				  reportLowerPaneData.setEnableFilter(dashboardWidgetFilterConfigFt.isEnabled());
				  reportLowerPaneData.setFilterValue(dashboardWidgetFilterConfigFt.getFirstValue());
				  
				  if(dashboardWidgetFilterConfigFt.getOperator().equals("Top"))
					  reportLowerPaneData.setFilterValueOperator(ReportUtils.TOP);
				  else if(dashboardWidgetFilterConfigFt.getOperator().equals("Bottom"))
					  reportLowerPaneData.setFilterValueOperator(ReportUtils.BOTTOM);
				  
				  if(dashboardWidgetFilterConfigFt.getCriteria().equals("Avg"))
					  reportLowerPaneData.setFilterValueBy(ReportUtils.AVG);
				  else if(dashboardWidgetFilterConfigFt.getCriteria().equals("Min"))
					  reportLowerPaneData.setFilterValueBy(ReportUtils.MIN);
				  else if(dashboardWidgetFilterConfigFt.getCriteria().equals("Max"))
					  reportLowerPaneData.setFilterValueBy(ReportUtils.MAX);
				  else if(dashboardWidgetFilterConfigFt.getCriteria().equals("Count"))
					  reportLowerPaneData.setFilterValueBy(ReportUtils.COUNT);
				  else
					  reportLowerPaneData.setFilterValueBy(ReportUtils.AVG);
				  
			  }
		  } catch (Exception e) {
			  logger.error("Exception:- ", e);
		  }
	  }
 /**
  * This method is used to convert filter criteria constant to string
  * @param constant
  * @return
  */
 public static String filterCriConstantToString(int constant){
   try{
     // Inverse of filterCriStringToConstant; any constant other than MIN, MAX or COUNT reads as
     // Avg.
     if(constant == ReportUtils.MIN)
       return "Min";
     else if(constant == ReportUtils.MAX)
       return "Max";
     else if(constant == ReportUtils.COUNT)
       return "Count";
     else
       return "Avg";
   }
   catch(Exception e){
     logger.error("Exception:- ", e);
   }
   return "Avg";
 }  
 
 /**
  * This method is used to convert filter criteria string to constant
  * @param val
  * @return
  */
 public static int filterCriStringToConstant(String val){
   try{
     // A null value throws NullPointerException, which the catch turns into AVG, the same result
     // as an unknown name.
     if(val.equals("Min"))
       return ReportUtils.MIN;
     else if(val.equals("Max"))
       return ReportUtils.MAX;
     else if(val.equals("Count"))
       return ReportUtils.COUNT;
     else
       return ReportUtils.AVG;
   }
   catch(Exception e){
     logger.error("Exception:- ", e);
   }
   return ReportUtils.AVG;
 }
  
  
  /**
   * This method is used to get the filter data after applying Top and  Bottom
   * @param widgetFilter
   * @param ft
   * @param responseMetricDataList
   * @param tsDetails
   * @return
   */
  public static List<ResponseMetricData> applyTopBottomFilter(DashboardWidgetFilterConfig widgetFilter,Filter ft,List<ResponseMetricData>responseMetricDataList,TimeStampDetails tsDetails) {
    try
    {
      String op = null;
      int cri = -1;
      double val1 = 0;

      // A request filter takes precedence, and a widget filter is used only when enabled; with
      // neither, the list is returned unchanged.
      if(ft != null){
        op = ft.getOpt();
        cri = ft.getTyp().get(0);
        val1 = ft.getVal1();
      }
      else if(widgetFilter != null && widgetFilter.isEnabled()){
        op = widgetFilter.getOperator();
        cri = filterCriStringToConstant(widgetFilter.getCriteria());
        val1 = widgetFilter.getFirstValue();
      }
      else {
        return responseMetricDataList;
      }
      
      // Any operator other than Top or Bottom leaves the list untouched.
      if(op == null || (!op.equals("Top") && !op.equals("Bottom")))
      {
        return responseMetricDataList;
      }
      
      new ReportDataUtility();
      boolean isAscending = false;
      // Bottom sets the ascending flag on every row and Top leaves it false, and SortedRowData
      // uses that flag when the rows are sorted.
      if(op.equals("Bottom"))
        isAscending = true;
      if(debugLevel > 3) 
        logger.debug("Apply Top/Bottom Filter on response of all dc {} {} {}",op,cri,val1);

      ArrayList<SortedRowData> sortedRowDataList = new ArrayList<SortedRowData>();
      for(int i = 0 ; i < responseMetricDataList.size() ; i++)
      {
        ResponseMetricData responseMetricData = responseMetricDataList.get(i);
        if(responseMetricData != null){
          SortedRowData sortRowData = new SortedRowData();
          double[] data = new double[2];

          // The summary is always built with the AVG formula type and the criterion then picks
          // Max, Min, Count or Avg from it; each input item also has its summary replaced by this
          // one.
          SummaryData summaryData = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData, ReportUtils.AVG, tsDetails);
          double dataStrFormat = 0;
          if(cri == ReportUtils.MAX)
            dataStrFormat = summaryData.getMax();
          else if(cri == ReportUtils.MIN)
            dataStrFormat = summaryData.getMin();
          else if(cri == ReportUtils.COUNT)
            dataStrFormat = summaryData.getCount(); 
          else
            dataStrFormat = summaryData.getAvg();

          data[0] = dataStrFormat;
          // The original list position is stored as a double in data[1], so after sorting each row
          // can be mapped back to its input item.
          data[1] = i;
          sortRowData.setAscending(isAscending);
          sortRowData.setDataValues(data);
          sortedRowDataList.add(sortRowData);

          responseMetricData.setSummary(summaryData);
        }

      }
      Collections.sort(sortedRowDataList);
      new GsonBuilder();
      List<ResponseMetricData>responseMetricDataListFiltered = new ArrayList<ResponseMetricData>();
      int sortedIndex = 0;
      // Keeps the first val1 sorted rows: a val1 of 3.5 keeps rows 0 to 3, four in all, and a val1
      // of 0 or less yields an empty list.
      for(int i = 0 ; i < val1 && i < sortedRowDataList.size() ; i++)
      {
        sortedIndex = (int)sortedRowDataList.get(i).getDataValues()[1];
        if(responseMetricDataList != null && sortedIndex < responseMetricDataList.size())
          responseMetricDataListFiltered.add(responseMetricDataList.get(sortedIndex));
      }
      return responseMetricDataListFiltered;
    }
    catch(Exception e)
    {
      logger.error("Exception:- ", e);
    }
    // Any exception returns the original, unfiltered list.
    return responseMetricDataList;
    
  }

  public String getIpPortUrl() {
  	String url="NA";
    try {
      	// Combines the local host address with the last field of the script's first output line
      	// when that line has exactly three space-separated fields, so <type> <host> 8443 gives
      	// <localIp>:8443.
      	String ip = InetAddress.getLocalHost().getHostAddress();
      	CmdExec cmdExec = new CmdExec();
      	String machineName = "NA";
      	Vector<String> vecCmdOut = cmdExec.getResultByCommand("neu_get_tomcat_ip_port.sh", " -d", 0, "netstorm", "root");
      	if (vecCmdOut != null && vecCmdOut.size() > 0) {
      		machineName = vecCmdOut.get(0).trim();
      	}
      	// Output starting with ERROR, or a line without exactly three fields, leaves the result as
      	// NA.
      	if(machineName.startsWith("ERROR")) {
      		return url;
      	} else {
      		String[] machineDetail = machineName.split(" ");
      		if(machineDetail.length == 3) {
      			url=ip+":"+machineDetail[machineDetail.length-1];
      		}
      	}
    } catch (Exception e) {
      logger.error("Exception :" + e);
    }
    return url;
  }
  
  
  
  public String getMAchineIPAndPort() {
  	String url="NA";
    try {
    	
      	CmdExec cmdExec = new CmdExec();
      	String machineName = "NA";
      	Vector<String> vecCmdOut = cmdExec.getResultByCommand("neu_get_tomcat_ip_port.sh", " -d", 0, "netstorm", "root");
      	
      	if (vecCmdOut != null && vecCmdOut.size() > 0) {
      		machineName = vecCmdOut.get(0).trim();
      	}
      	if(machineName.startsWith("ERROR")) {
      		return url;
      	} else {
      		String[] machineDetail = machineName.split(" ");
      		
      		// prefer the IP reported by nsi_gen_rep_tomcat_ip.sh, else take it from the tomcat details
      		vecCmdOut = cmdExec.getResultByCommand("nsi_gen_rep_tomcat_ip.sh", "", 0, "", "");
      		String IP = "NA";
      		if(vecCmdOut != null && vecCmdOut.size() > 0)
      		{
	        	// The IP is the first token of the second script's output when that script returns
	        	// lines; otherwise it is the second-to-last field of the first script's line.
	        	IP = vecCmdOut.get(0).split(" ")[0].trim();
      		}
	        else{
	        	IP = machineDetail[machineDetail.length-2];
	        }	
      		if(machineDetail.length == 3) {
      			url=machineDetail[0] + "://"+IP+":"+machineDetail[machineDetail.length-1];
      		}
      	}
    } catch (Exception e) {
      logger.error("Exception :" + e);
    }
    return url;
  }


  public static String getReportPresetLabel(String presetKey){
    // Keys starting with SPECIFIED_ are labelled Custom; other keys are resolved by
    // GlobalTimebarUtils, and a null key also ends as Custom through the catch.
    String presetLabel = "Custom";
    try
    {
      if(!(presetKey.startsWith("SPECIFIED_"))){
        new GlobalTimebarUtils();
        presetLabel = GlobalTimebarUtils.getGraphTimeLabel(presetKey);
      }
    }
    catch(Exception e)
    {
      logger.error("Exception :" + e);
    }
    return presetLabel;
  }
  
  /**
   * Return the deep clone object of ResponseMetricData object
   * @param responseMetricData
   * @return
   */
  public static ResponseMetricData getDeepCloneResponseMetricData(ResponseMetricData responseMetricData)
  {
    // Deep copy through a Gson JSON round trip, so only fields Gson serialises are carried over; a
    // null input gives null.
    Gson gson = new Gson();
    return gson.fromJson(gson.toJson(responseMetricData), ResponseMetricData.class);
  }
  
  public static int[] getModifiedformularTypeFromMetricOps(short[] rollUpType)
  {
    // Maps roll-up codes to formula types, so {0, 4, 1} becomes {0, 1, 6}, and any code not listed
    // becomes 0.
    int[] modifiedFormulaType = new int[rollUpType.length];
    if(rollUpType != null && rollUpType.length > 0)
    {
      for(int i = 0; i < rollUpType.length; i++)
      {
        if(rollUpType[i] == 0) //AVERAGE
          modifiedFormulaType[i] = 0;
        else if(rollUpType[i] == 4) //COUNT
          modifiedFormulaType[i] = 1;
        else if(rollUpType[i] == 5) //SUM
          modifiedFormulaType[i] = 2;
        else if(rollUpType[i] == 3) //VARIANCE
          modifiedFormulaType[i] = 5;
        else if(rollUpType[i] == 2) //MIN
          modifiedFormulaType[i] = 3;
        else if(rollUpType[i] == 1) //MAX
          modifiedFormulaType[i] = 6;
        else if(rollUpType[i] == 7) //PASS PERCENT
          modifiedFormulaType[i] = 4;
        else if(rollUpType[i] == 6) //FAIL PERCENT
          modifiedFormulaType[i] = 7;
        else //ANY OTHER THAN DEFAULT
          modifiedFormulaType[i] = 0;
      }
    }
    return modifiedFormulaType;
  }
  /**
   * Method to get the non business hours from CavScheduleService.
   * @param dur
   * @param nonBusinessHoursId
   * @param zoneId
   * @return
   */
  public static ArrayList<CavSchedulePreview> getNonBusinessHourList(Duration dur, String nonBusinessHoursId,String zoneId) {
    // Asks the schedule service for preview entries of the non-business-hours schedule between the
    // duration's start and end times, and returns null when the call throws.
    List<CavSchedulePreview> listOfSchedule = null;
    try {

      CavScheduleService cavScheduleService = new CavScheduleServiceImpl();
      CavScheduleQueryParam cavScheduleQueryparam = new CavScheduleQueryParam();
      cavScheduleQueryparam.setSt(dur.getSt());
      cavScheduleQueryparam.setEt(dur.getEt());
      cavScheduleQueryparam.setId(nonBusinessHoursId); 
      CavSchedulePreviewRes cavSchedulePrevResponse = cavScheduleService.getPreviewList(cavScheduleQueryparam, null);
      listOfSchedule = cavSchedulePrevResponse.getSchedule();
    } catch (Exception e) {
      logger.error("Exception :" + e);
    }
    return (ArrayList<CavSchedulePreview>) listOfSchedule;
  }
  
  public static String commaSeperationFormatDouble(double val) {
    // Groups digits in threes and keeps up to three decimals without trailing zeros, so 1234567.5
    // gives 1,234,567.5.
    String fmt = ",###.###";
    DecimalFormat frmt = new DecimalFormat(fmt);
    return frmt.format(val);
  }
  
  public void setReportType(String reportType, BasicOptionDTO basicOptionDTO){
    // Maps scheduler report labels to ReportUtils type constants; a label not listed here leaves
    // rType as it was.
    if (reportType.equals("Excel Report"))
      basicOptionDTO.setrType(ReportUtils.EXCEL_REPORT);
    else if(reportType.equals("Word Report"))
      basicOptionDTO.setrType(ReportUtils.WORD_REPORT);
    else if(reportType.equals("Html Report"))
        basicOptionDTO.setrType(ReportUtils.HTML_REPORT);
    else if(reportType.equals("Alert DigestPDF Report"))
      basicOptionDTO.setrType(ReportUtils.ALERT_DIGEST_PDF_REPORT);
    else  if(reportType.equals("Alert DigestWORD Report"))
      basicOptionDTO.setrType(ReportUtils.ALERT_DIGEST_WORD_REPORT);
    else if(reportType.equals("Alert DigestEXCEL Report"))
      basicOptionDTO.setrType(ReportUtils.ALERT_DIGEST_EXCEL_REPORT);
    else if(reportType.equals("Cmp_HTML_Report")){
      basicOptionDTO.setrType(ReportUtils.Cmp_HTML_Report);
    }
      
    }
   
    
  
  
}
