/*
 * Builds a tabular statistics report for one test run. createChart rebuilds the report directory,
 * resolves a display name for the metric source and, unless every data sample is shown, renders
 * chart JSON and images. writeReport works out the applied and test-run time windows and builds a
 * header DTO, then one table DTO per lower-pane report set; it writes the list as stats.json and
 * attaches a download request to the incoming request. createChart must run before writeReport: it
 * creates the directory that stats.json is written into and sets the name that writeReport reads.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.gui.server.webreports.dto.StatsGraphDataDTO;
import com.dorrerio.gui.server.webreports.dto.StatsGraphReportSetDTO;
import com.dorrerio.gui.server.webreports.dto.StatsOneTimeDataDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.ReportDownloadRequestDTO;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.service.impl.ReportPostProcessorServiceImpl;
import com.dorrerio.webreport.service.impl.ReportServiceImpl;
import com.dorrerio.webreport.utility.ReportHighChartUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NSColor;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

public class StatsTabularReportProcessor extends ReportPostProcessorServiceImpl {
  
  private static final Logger logger = LogManager.getLogger(StatsTabularReportProcessor.class);
  /**
   * Set by createStatsReportDirectory to the resolved report directory path.
   */
  private String statsReportNameDir = "";
  /**
   * Resolved in createChart and rewritten in writeReport when it holds '/'-separated segments; it
   * stays null if writeReport runs first.
   */
  private String templateOrFavoriteName = null;
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  /**
   * Chart data, used only when handing off to the chart utility in createChart.
   */
  private ReportChartDataDTO[] arrCD = null;
  /**
   * One entry per report set; writeReport turns each usable entry into one table.
   */
  private ReportLowerPaneDataDTO[] arrLPD = null;
  /**
   * A raw list so it can hold the header DTO at index 0, followed by report-set DTOs.
   * writeDataInStatsJsonFormat depends on that order. The list is never cleared, so each
   * writeReport call appends again.
   */
  private ArrayList statsGraphReportSetDTOList = null;
  
  /**
   * Keeps its own references to the request and data arrays besides passing them to the
   * superclass, because the methods below read these fields directly.
   */
  public StatsTabularReportProcessor(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO[] reportChartDataDTO, ReportLowerPaneDataDTO[] reportLowerPaneDataDTO) {
    super(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);
    this.rptGenReqDTO = rptGenReqDTO;
    arrCD = reportChartDataDTO;
    arrLPD = reportLowerPaneDataDTO;
  }

  /**
   * Returns 200 on success. Any exception, including a directory failure wrapped by
   * createStatsReportDirectory, is logged and returned as 500 with the chart error message.
   */
  @Override
  public Status createChart() {
    try {

      // Runs first so that a stale directory from an earlier report with the same name is removed
      // before any file is written.
      createStatsReportDirectory();
      templateOrFavoriteName = rptGenReqDTO.getMetric().gettName();
      // Without a template or favorite name, a fixed label is chosen from the metric option. If
      // the option matches none of the three, the name stays null.
      if (templateOrFavoriteName == null) {
        if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.SELECT_GRAPH_REPORT) {
          templateOrFavoriteName = "Select Metrics";
        } else if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.ALL_GRAPH_REPORT) {
          templateOrFavoriteName = "All Metrics";
        } else if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.ALL_TRANSACTION_REPORT) {
          templateOrFavoriteName = "All Transaction";
        }
      }
      
      // With no stats section, as for a dashboard report, charts depend only on the in-chart flag.
      if(rptGenReqDTO.getStats() == null) {//Case of Dashobard Report
        if (rptGenReqDTO.getMetric().isInChart()) {
          ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();
          reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, null, -1, -1);
        }
      } else if (rptGenReqDTO.getMetric().isInChart() && rptGenReqDTO.getStats() != null && !rptGenReqDTO.getStats().isShwAllDataSam()) {
          // With a stats section, charts are skipped when all data samples are shown, because that
          // report is purely tabular.
          ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();
          reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, null, -1, -1);
      }
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.CHART_ERROR_MSG);
    }
  }

  /**
   * Builds every DTO, then writes stats.json. Any exception, including one wrapped by
   * writeDataInStatsJsonFormat, becomes a 500 with the rendering error message.
   */
  @Override
  public Status writeReport() {
    try {
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      Calendar currentCal = Calendar.getInstance();
      // With no zone id in the request, the calendar uses the JVM default zone. Only the
      // calendar's "now" is affected; the formatting calls below still receive the null label.
      if (timeZoneLabel == null) {
        TimeZone time_zone = TimeZone.getTimeZone(TimeZone.getDefault().getID());
        currentCal.setTimeZone(time_zone);
      } else {
        TimeZone time_zone = TimeZone.getTimeZone(timeZoneLabel);
        currentCal.setTimeZone(time_zone);
      }
      
      //Applied Date Time
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      // The applied window comes from the preset duration and is formatted in the requested zone
      // with the shared report date format.
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);

      String testRunStartTime = "";
      String testRunEndTime = "";
      long testDurationDashboard = 0;
      long testStartTime = 0;
      long testEndTime = 0;
      long arr[] = null;
      
      //Getting startTime, endTime and duration from the matching logged test run
      ArrayList<ScenarioTestRunInfo> scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
      // Looks for the requested test run among the logged runs of every scenario, to reuse the
      // global time-bar start and end.
      if(scenTrInfo != null && !scenTrInfo.isEmpty()) {
        //Creating time bar information
        for (int i = 0; i < scenTrInfo.size(); i++) {
          // Scenarios without logged runs are skipped.
          ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
          if (testTrList == null || testTrList.isEmpty()) {
            continue;
          }

          for (int j = 0; j < testTrList.size(); j++) {

              //Take the time bar values of the logged test matching the requested tr
              if (rptGenReqDTO.getBasic().getTr() == Integer.parseInt(testTrList.get(j).getId())) {
                // Integer.parseInt throws on a non-numeric id, which ends writeReport with a 500.
                // Only indexes 1 and 2 of the returned array are used below.
                arr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", rptGenReqDTO.getBasic().getTr(), testTrList.get(j).isRunning(), rptGenReqDTO.getCctx().getProdType(), testTrList.get(j).getSt(), testTrList.get(j).getDuration(), testTrList.get(j).isCmt(), timeZoneLabel);
                // This leaves only the inner loop, so the scan goes on through the remaining
                // scenarios, and a later matching entry would replace arr.
                break;
              }
            }
          }//End of for (int i = 0; i < scenTrInfo.size(); i++) {
        
      }
      // Index 1 is taken as the start and index 2 as the end, with the duration as their
      // difference. For example, 1000 and 61000 give 60000 ms.
      if (arr != null) {
        testStartTime = arr[1];
        testEndTime = arr[2];
        testDurationDashboard = arr[2]-arr[1];
      } else {
      
        //++++++++++++++++++++++++TestRun StartTime , End Time , Duration +++++++++++++++++++++++++++++++++++++++++
        if (rptGenReqDTO.getBasic().getSt() == 0) { //Test Run Start Time
          // A start time of 0 in the request means the start is looked up from the scenario and
          // parsed back to milliseconds in the requested zone.
          String testRunStartTimeStr = Scenario.getTestRunStartTime(rptGenReqDTO.getBasic().getTr());
          testStartTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(testRunStartTimeStr, ReportUtils.DATE_FORMATE, timeZoneLabel);
        } else {
          testStartTime = rptGenReqDTO.getBasic().getSt();
        }

        //Test Run End Time
        if (rptGenReqDTO.getBasic().getDuration() == 0) {
          // A duration of 0 means the run may still be live, so the end is the current time and
          // the duration is measured up to it.
          testEndTime = currentCal.getTimeInMillis(); //For Live case Test Run End Time can be time now
          testDurationDashboard = testEndTime - testStartTime;
        } else {
          // For example, start 1,000,000 with duration 600,000 gives an end of 1,600,000.
          testDurationDashboard = rptGenReqDTO.getBasic().getDuration();
          testEndTime = testStartTime + testDurationDashboard;
        }
      }
      
      testRunStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testStartTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      testRunEndTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testEndTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
        
      
      // The duration shown in the report is this millisecond difference turned into a readable
      // string.
      String testRunDuration = rptUtilsBean.convMilliSecToStr(testDurationDashboard);
      

      // One-time data shared by the whole report: windows, duration, source name, zone, view-by
      // label and flags.
      StatsOneTimeDataDTO statsOneTimeDataDTO = new StatsOneTimeDataDTO();
      statsOneTimeDataDTO.setInclude(rptGenReqDTO.getMetric().isInChart());
      statsOneTimeDataDTO.setStartDateTime(startTime);
      statsOneTimeDataDTO.setEndDateTime(endTime);
      statsOneTimeDataDTO.setTestRunDuration(testRunDuration);
      // A path-like name is shown as its last segment followed by the leading segments in braces.
      // For example, a split into [a, b, c] gives "c{a/b}".
      if (templateOrFavoriteName != null && templateOrFavoriteName.indexOf("/") > -1) {
        String[] array = rptUtilsBean.split(templateOrFavoriteName, "/");
        templateOrFavoriteName = array[array.length - 1];
        String path = "{";
        for (int j = 0; j < array.length - 1; j++) {
          if (j == 0)
            path = path + array[j];
          else
            path = path + "/" + array[j];
        }
        templateOrFavoriteName = templateOrFavoriteName + path + "}";
      }
      statsOneTimeDataDTO.setStatsTemplateName(templateOrFavoriteName);
      if (rptGenReqDTO.getBasic().getZoneId() != null) {
        // The short zone name uses the daylight form whenever the zone observes daylight time. A
        // zone unit sent by the client that differs from it takes priority.
        String timeZoneUnit = TimeZone.getTimeZone(timeZoneLabel).getDisplayName(TimeZone.getTimeZone(timeZoneLabel).useDaylightTime(), TimeZone.SHORT);
        if (rptGenReqDTO.getBasic().getZoneUnit() != null && !timeZoneUnit.equals(rptGenReqDTO.getBasic().getZoneUnit())) {
          timeZoneUnit = rptGenReqDTO.getBasic().getZoneUnit();
        }
        statsOneTimeDataDTO.setTimeZone("(" + timeZoneUnit + ")");
      } else {
        statsOneTimeDataDTO.setTimeZone(ExecutionDateTime.getSystemTimeZoneInStr());
      }
      
      // Auto view-by keeps the computed label but marks it as the best view.
      if (rptGenReqDTO.getPreset().isViewByAuto()) {
        statsOneTimeDataDTO.setViewBy(GlobalTimebarUtils.getViewByLabel(rptGenReqDTO.getPreset().getDuration().getViewBy()) + " ( Best View By )");
      } else {
        statsOneTimeDataDTO.setViewBy(GlobalTimebarUtils.getViewByLabel(rptGenReqDTO.getPreset().getDuration().getViewBy()));
      }
      statsOneTimeDataDTO.setTrStartDateTime(testRunStartTime);
      statsOneTimeDataDTO.setTrEndDateTime(testRunEndTime);

      // A favorite is detected by the "*Fav" marker in the name, or forced below by the favorite
      // metric option.
      if (templateOrFavoriteName != null) {
        statsOneTimeDataDTO.setFromFavorite(templateOrFavoriteName.contains("*Fav"));
      } else {
        statsOneTimeDataDTO.setFromFavorite(false);
      }
      
      if(rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT) {
        statsOneTimeDataDTO.setFromFavorite(true);
      }

      // Reports launched from a panel widget are flagged so the table can be shown in widget form.
      if(rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_WIDGET.getReportSourceEnum()) {
        statsOneTimeDataDTO.setFromPanelWidget(true);
      }
      
      // The sample-wise flag is copied only when a stats section exists; otherwise the DTO keeps
      // its default.
      if(rptGenReqDTO.getStats() != null)statsOneTimeDataDTO.setSampleWiseDataReport(rptGenReqDTO.getStats().isShwAllDataSam());
      if (rptGenReqDTO.getBasic().getFtType() != null) statsOneTimeDataDTO.setFtType(rptGenReqDTO.getBasic().getFtType());
      if (rptGenReqDTO.getBasic().getNbhLabel() != null) statsOneTimeDataDTO.setNbhLabel(rptGenReqDTO.getBasic().getNbhLabel());
      if (rptGenReqDTO.getBasic().isCmt()) statsOneTimeDataDTO.setCmt(true);
      if (rptGenReqDTO.getBasic().getZoneId() != null) statsOneTimeDataDTO.setZoneId(rptGenReqDTO.getBasic().getZoneId());

      // This must be added before any report set so it sits at index 0, where
      // writeDataInStatsJsonFormat reads it back.
      addStatsReportSetOneTimeDTOInList(statsOneTimeDataDTO);

      // Entries that are null, or have no graph data or no header names, produce no table.
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null)
          continue;
        ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD[i].getArrayGraphDataObject();
        if (graphDataObject == null || graphDataObject.length == 0) {
          continue;
        }
        String[] headerNameArray = arrLPD[i].getArrayHeaderName();
        if(headerNameArray == null) {
          continue; //Means we do not have any value to show
        }
        // When every data sample is shown, each report set becomes a time-by-metric table instead
        // of the summary layout below.
        if (rptGenReqDTO.getStats() != null && rptGenReqDTO.getStats().isShwAllDataSam()) {
            createStatsTabularJSONObjectForSampleWiseReport(arrLPD[i], graphDataObject);
        } else {
          // TOP/BOTTOM N case is handled here
          if (!rptGenReqDTO.getMetric().isInChart() && arrLPD[i].getGraphType() == 0 && arrLPD[i].getEnableFilter() && (arrLPD[i].getFilterValueOperator() == ReportUtils.TOP || arrLPD[i].getFilterValueOperator() == ReportUtils.BOTTOM)) {
            // Top/bottom N ordering is applied here only for non-chart reports on graph type 0
            // with an enabled top or bottom filter.
            ReportsCommonUtility.sortValuesInOneRptSet(null, arrLPD[i]);
          }

          StatsGraphReportSetDTO perReportSetObject = new StatsGraphReportSetDTO();
          ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
          perReportSetObject.setReportSetName(arrLPD[i].getReportSetName());
          perReportSetObject.setGraphViewType(ReportUtils.getGraphViewTypeForStats(1, arrLPD[i].getGraphType(), arrLPD[i].getChartType(), false));

          String otherHeaderArray[] = null;
          
          // Percentile (type 1) and slab (type 2) headers drop the first incoming header, put
          // "Color" and a label in front, and shift the rest one place right. For example, [x,
          // min, max] gives [Color, Percentile Metrics, min, max].
          if(arrLPD[i].getGraphType() == 1 || arrLPD[i].getGraphType() == 2) {
            otherHeaderArray = new String[arrLPD[i].getArrayHeaderName().length + 1];
            otherHeaderArray[0] = "Color";
            for(int loop = 1; loop < headerNameArray.length; loop++) {
              otherHeaderArray[loop+1] = headerNameArray[loop];
            }
            
            if(arrLPD[i].getGraphType() == 1) {
              otherHeaderArray[1] = "Percentile Metrics";
              perReportSetObject.setPctHeader(otherHeaderArray);
            } else {
              otherHeaderArray[1] = arrLPD[i].getReportSetName();
              perReportSetObject.setSlabHeader(otherHeaderArray);
            }
            
          } else {
            // Other graph types get a two-column header made of the report set name and an empty
            // second cell.
            otherHeaderArray = new String[2];
            otherHeaderArray[0] = arrLPD[i].getReportSetName();
            otherHeaderArray[1] = null;
            perReportSetObject.setOtherHeader(otherHeaderArray);
          }
          
          // Graph indexes are grouped by graph name. Each group gets one placeholder row, then one
          // row per index in its list.
          Map<String, ArrayList<Integer>> graphOrderMap = ReportUtility.getGraphOrderInReportSet(graphDataObject);
          Set<String> graphNameSet = graphOrderMap.keySet();
          Iterator iteratorSet = graphNameSet.iterator();
          StatsGraphDataDTO statsGraphDataDTO = null;
          while (iteratorSet.hasNext()) {
            String graphNameFromSet = (String) iteratorSet.next();
            ArrayList<Integer> graphIndexList = graphOrderMap.get(graphNameFromSet);
            if(perReportSetObject == null)perReportSetObject = new StatsGraphReportSetDTO();
            statsGraphDataDTO = new StatsGraphDataDTO();
            // The placeholder's width is taken from the first graph's data, padded with empty
            // strings so that it lines up with the value rows.
            String[] data = graphDataObject[0].getGraphData();
            String otherDataArray[] = new String[data.length + 2];
            otherDataArray[0] = "FFFFFF"; //Placeholder row carrying only the graph name
            otherDataArray[1] = graphNameFromSet;
            for (int k = 0; k < data.length; k++) {
              otherDataArray[k + 2] = "";
            }
            if(arrLPD[i].getGraphType() == 1) {
              statsGraphDataDTO.setPerValues(otherDataArray);
            } else if(arrLPD[i].getGraphType() == 2) {
              statsGraphDataDTO.setSlabValues(otherDataArray);
            } else {
              statsGraphDataDTO.setOtherData(otherDataArray);
            }
           
            statsGraphDataDTOList.add(statsGraphDataDTO);

            // Each value row is a color, the metric name, then that graph's values, stored in the
            // slot matching the graph type.
            for (int graphNum = 0; graphNum < graphIndexList.size(); graphNum++) {
              int j = graphIndexList.get(graphNum);
              statsGraphDataDTO = new StatsGraphDataDTO();
              data = graphDataObject[j].getGraphData();
              otherDataArray = new String[data.length + 2];
              // The line color for graph index j is written as hex without its first two hex
              // digits, so each graph's row keeps the color of its chart line.
              otherDataArray[0] = Integer.toHexString(NSColor.lineColor(j).getRGB()).substring(2);
              // With one chart per index, every row uses the first line color, and each row links
              // to its own chart below.
              if (arrLPD[i].isChartPerIndices()) {
                otherDataArray[0] = Integer.toHexString(NSColor.lineColor(0).getRGB()).substring(2);
              }
              
              otherDataArray[1] = graphDataObject[j].getMetricsName();
              for (int k = 0; k < data.length; k++) {
                otherDataArray[k + 2] = data[k];
              }
              
              if(arrLPD[i].getGraphType() == 1) {
                statsGraphDataDTO.setPerValues(otherDataArray);
              } else if(arrLPD[i].getGraphType() == 2) {
                statsGraphDataDTO.setSlabValues(otherDataArray);
              } else {
                statsGraphDataDTO.setOtherData(otherDataArray);
              }
              if (arrLPD[i].isChartPerIndices()) {
                String chartName = rptUtilsBean.getChartNameFromRptSet(graphDataObject[j].getMetricsName(), false);
                // The link name is the chart name plus graph type and chart type joined by
                // underscores.
                statsGraphDataDTO.setChartNameOnLink(chartName + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType());
              }
              statsGraphDataDTOList.add(statsGraphDataDTO);
            }
          }
          // The widget index is set only for a real report-set index; -1 or lower leaves it unset.
          if(arrLPD[i].getReportSetIndex() > -1)perReportSetObject.setWidgetIdx(arrLPD[i].getReportSetIndex());
          perReportSetObject.setStatsGraphDataDTOList(statsGraphDataDTOList);
          perReportSetObject.setChartPerIndicesEnable(arrLPD[i].isChartPerIndices());
          addStatsReportSetDTOInList(perReportSetObject);
        }
      }
      // Written only after all report sets are in the list, since the list is serialized in a
      // single pass.
      writeDataInStatsJsonFormat();
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
    }
  }

  /**
   * Deletes any existing directory for this report name, recreates it with an images subfolder,
   * and turns any failure into an IllegalStateException.
   */
  private void createStatsReportDirectory() {
    try {
      statsReportNameDir = getStatsReportDirPath();

      File rptDir = new File(statsReportNameDir);
      if (rptDir.exists()) {
        ReportUtility reportUtility = new ReportUtility();
        boolean status = reportUtility.deleteDir(rptDir);
        // Logged at error level even though it is a normal path whenever a report with the same
        // name is generated again.
        logger.error("Deleted the prev created statsReportNameDir  {} , {} ", statsReportNameDir, status);
      }
      rptDir.mkdirs();
      // mkdirs can fail without throwing, so the result is checked and reported as an IOException.
      if (!rptDir.isDirectory()) {
        throw new IOException("Report directory not created: " + statsReportNameDir);
      }

      File statsReportNameDirImages = new File(statsReportNameDir + "/images");
      statsReportNameDirImages.mkdirs();

      if (ReportUtility.debugLevel > 0)
        logger.debug("statsReportNameDir created , path is  {}", statsReportNameDir);
    } catch (Exception e) {
      logger.error("Exception - ", e);
      throw new IllegalStateException(e);
    }
  }

  /**
   * The report name must resolve to a path strictly inside the stats reports base folder for this
   * test run. A null name, or one that canonicalizes to the base itself or outside it, raises an
   * IOException.
   */
  private String getStatsReportDirPath() throws IOException {
    String basePath = Config.getWorkPath() + "/webapps/logs" + "/TR" + rptGenReqDTO.getBasic().getTr() + "/reports/statsReports";
    String rptName = rptGenReqDTO.getBasic().getrName();
    String canonicalBase = new File(basePath).getCanonicalPath();
    // String.valueOf turns a null name into a literal string, so canonicalizing cannot throw
    // before the null check below.
    String canonicalRpt = new File(basePath, String.valueOf(rptName)).getCanonicalPath();
    // For example, "../x" resolves next to statsReports rather than inside it, fails the prefix
    // test and is rejected. The trailing separator stops a sibling folder whose name merely starts
    // with the same letters from passing.
    if (rptName == null || !canonicalRpt.startsWith(canonicalBase + File.separator)) {
      throw new IOException("Invalid report name: " + rptName);
    }
    // The returned path joins the base and the name as given, not the canonical form checked
    // above.
    return basePath + "/" + rptName;
  }

  /**
   * Lazily creates the shared list; writeReport calls it once, before any report set is added.
   */
  private void addStatsReportSetOneTimeDTOInList(StatsOneTimeDataDTO statsOneTimeDataDTO) {
    try {
      if (statsGraphReportSetDTOList == null)
        statsGraphReportSetDTOList = new ArrayList<StatsGraphReportSetDTO>();
      statsGraphReportSetDTOList.add(statsOneTimeDataDTO);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }

  /**
   * Builds one row per sample time: the time first, then each graph's value at that sample. A
   * graph with fewer values shows "-" there. Null or empty graphs are logged and leave their cell
   * unset.
   */
  private void createStatsTabularJSONObjectForSampleWiseReport(ReportLowerPaneDataDTO rptLowerPaneObj, ReportLowerPaneDataDTO.GraphDataObject[] arrGraphDataObject) {
    try {
      StatsGraphReportSetDTO perReportSetObject = new StatsGraphReportSetDTO();
      ArrayList<StatsGraphDataDTO> statsGraphDataDTOList = new ArrayList<StatsGraphDataDTO>();
      perReportSetObject.setReportSetName(rptLowerPaneObj.getReportSetName());
      perReportSetObject.setGraphViewType(ReportUtils.getGraphViewTypeForStats(1, rptLowerPaneObj.getGraphType(), rptLowerPaneObj.getChartType(), false));

      String arrSampleTime[] = rptLowerPaneObj.getArrayHeaderName();
      ArrayList<String> otherHeader = new ArrayList<String>();
      StatsGraphDataDTO statsGraphDataDTO = null;
      String[] arrGraphData = null;
      String[] data = null;
      for (int sampleTime = 0; sampleTime < arrSampleTime.length; sampleTime++) {
        data = new String[arrGraphDataObject.length + 1]; //in first index we will keep sample time
        data[0] = arrSampleTime[sampleTime];
        statsGraphDataDTO = new StatsGraphDataDTO();
        for (int j = 0; j < arrGraphDataObject.length; j++) {
          ReportLowerPaneDataDTO.GraphDataObject graphDataObject = arrGraphDataObject[j];
          if (graphDataObject == null) {
            logger.error("graphDataObject is null for j {} ", j);
            continue;
          }

          arrGraphData = graphDataObject.getGraphData();
          
          if (arrGraphData == null || arrGraphData.length == 0) {
            logger.error("arrGraphData is not present for j {} ", j);
            continue;
          }
          // For example, at the third sample a graph holding only two values shows "-".
          if (sampleTime < arrGraphData.length) {
            data[j + 1] = arrGraphData[sampleTime];
          } else {
            data[j + 1] = "-";
          }
          
          // Metric names are collected only on the first pass, so the header holds one name per
          // usable graph and has no entry for the time column.
          if (sampleTime == 0) {
            otherHeader.add(graphDataObject.getMetricsName());
          }
        }
        
        if(rptLowerPaneObj.getGraphType() == 1) {
          statsGraphDataDTO.setPerValues(data);
        } else if(rptLowerPaneObj.getGraphType() == 2) {
          statsGraphDataDTO.setSlabValues(data);
        } else {
          statsGraphDataDTO.setOtherData(data);
        }
        statsGraphDataDTOList.add(statsGraphDataDTO);
      }
      
      // The header goes into the slot matching the graph type, the same choice made for each row.
      if(rptLowerPaneObj.getGraphType() == 1) {
        perReportSetObject.setPctHeader(otherHeader.toArray(new String[otherHeader.size()]));
      } else if(rptLowerPaneObj.getGraphType() == 2) {
        perReportSetObject.setSlabHeader(otherHeader.toArray(new String[otherHeader.size()]));
      } else {
        perReportSetObject.setOtherHeader(otherHeader.toArray(new String[otherHeader.size()]));
      }
      perReportSetObject.setStatsGraphDataDTOList(statsGraphDataDTOList);
      addStatsReportSetDTOInList(perReportSetObject);
    } catch (Exception e) {
      logger.error("Exception : ", e);
    }
  }

  /**
   * Lazily creates the shared list if the one-time entry was never added, so a report set is never
   * dropped.
   */
  private void addStatsReportSetDTOInList(StatsGraphReportSetDTO statsGraphReportSetDTO) {
    try {
      if (statsGraphReportSetDTOList == null)
        statsGraphReportSetDTOList = new ArrayList<StatsGraphReportSetDTO>();
      statsGraphReportSetDTOList.add(statsGraphReportSetDTO);
    } catch (Exception e) {
      logger.error("Exception : ", e);
    }
  }

  /**
   * Writes the whole DTO list as JSON and builds the PDF download request from the header DTO at
   * index 0. Exceptions are rethrown as IllegalStateException after logging; the finally block
   * always flushes and closes the writer.
   */
  private void writeDataInStatsJsonFormat() {
    FileWriter file = null;
    try {
      // The directory path is validated again here, so an invalid name fails before anything is
      // written.
      file = new FileWriter(getStatsReportDirPath() + "/stats.json");

      GsonBuilder gsonBuilder = new GsonBuilder();
      if (statsGraphReportSetDTOList != null && statsGraphReportSetDTOList.size() > 0 && statsGraphReportSetDTOList.get(0) != null) {
        // This first serialization is replaced further down and is not written.
        String dataStr = gsonBuilder.create().toJson(statsGraphReportSetDTOList.get(0), StatsOneTimeDataDTO.class);
        
        // A JSON round trip gives a StatsOneTimeDataDTO copy of index 0, whose values fill the
        // header lines of the download request.
        StatsOneTimeDataDTO statsParam = gsonBuilder.create().fromJson(gsonBuilder.create().toJson(statsGraphReportSetDTOList.get(0), StatsOneTimeDataDTO.class), StatsOneTimeDataDTO.class);
        
        // The complete list, header first, is both the file content and the table data passed to
        // the download request.
        dataStr = gsonBuilder.create().toJson(statsGraphReportSetDTOList);
        file.write(dataStr);
        
        if(dataStr != null){
          String sessionTime = "";
          String appliedTime = "Applied Time : " + statsParam.getStartDateTime() + " to " + statsParam.getEndDateTime() + " " + statsParam.getTimeZone();
          String sessionNumber = ""; 
          String duration = "Duration : " + statsParam.getTestRunDuration();
            
          String fileType = "PDFFile";
          String filterData = dataStr;
          String strTitle = this.rptGenReqDTO.getBasic().getrName();
          String strSessionId = this.rptGenReqDTO.getBasic().getTr()+"";
          String strSrcFileName = "reports/statsReports/" + this.rptGenReqDTO.getBasic().getrName();
          String mertic = "Metrices Source : " + statsParam.getStatsTemplateName();
          
          // Commit-mode runs are labelled as a session, with session number and time; other runs
          // are labelled as a test run.
          if (this.rptGenReqDTO!=null && this.rptGenReqDTO.getBasic()!=null && !this.rptGenReqDTO.getBasic().isCmt()) {
            sessionTime = "Test Run Time : "     + statsParam.getTrStartDateTime() + " to " + statsParam.getTrEndDateTime() + " " + statsParam.getTimeZone();
            sessionNumber = "Test Run : " + this.rptGenReqDTO.getBasic().getTr();
          } else {
            sessionTime = "Session Time : "     + statsParam.getTrStartDateTime() + " to " + statsParam.getTrEndDateTime() + " " + statsParam.getTimeZone();
            sessionNumber = "Session Number : " + this.rptGenReqDTO.getBasic().getTr();
          }
          
          ReportServiceImpl reportServiceImpl = new ReportServiceImpl();
          ReportGenerationRequestDTO rptGenReqDTO = new ReportGenerationRequestDTO();
          ReportDownloadRequestDTO rptDownloadDTO = new ReportDownloadRequestDTO();
          rptDownloadDTO.setStatsRptData(filterData);
          rptDownloadDTO.setRptTitle(strTitle);
          rptDownloadDTO.setSessionId(strSessionId);
          rptDownloadDTO.setSrcFileName(strSrcFileName);
          rptDownloadDTO.setFileType(fileType);
          rptDownloadDTO.setSessionTime( sessionTime);
          rptDownloadDTO.setAppliedTime( appliedTime);
          rptDownloadDTO.setSessionNumber( sessionNumber);
          rptDownloadDTO.setDuration( duration);
          rptDownloadDTO.setMetric( mertic);
          rptDownloadDTO.setReportType("Metric Report");
          
          // The download request is attached to the request held by this processor, not to the
          // local request created above.
          this.rptGenReqDTO.setRptDownloadDTO(rptDownloadDTO);
        } 
          
      }

    } catch (Exception e) {
      logger.error("Exception : ", e);
      throw new IllegalStateException(e);
    } finally {
      // If the writer was never opened, closing throws here; that exception is only logged, and
      // the earlier exception is still the one rethrown.
      try {
        file.flush();
        file.close();
      } catch (Exception e) {
        logger.error("Exception : ", e);
      }
    }
  }
}
