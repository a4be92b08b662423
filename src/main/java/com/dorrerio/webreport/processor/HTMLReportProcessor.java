/*
 * Builds the JSON data files and chart images behind an HTML load-test or monitoring report,
 * either for one time window or for a comparison of several measurements. The constructor fixes
 * the section settings and fetches one group response per window. writeReport then derives the
 * output folder and test-run times, takes a JSON deep copy of the request, runs chart creation,
 * page/overview summaries and the main page on a thread pool, and waits for all of them. Each
 * section method writes its own file into jsonFilePath and picks a compare or single-run helper
 * from the report type. The fields that writeReport sets are read by those worker tasks, so
 * writeReport must run before any section method.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.ReportSettingOptionDTO;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.service.impl.ReportPostProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.ReportHighChartUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import pac1.Bean.CavFetchObjectNamesIfc;
import pac1.Bean.CavThresholdBasedColorProvider;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * Extends the report post-processor base. It also acts as the object-name source handed to the
 * threshold color provider in createMainPage, which is why getObjectNames is public and overridden
 * here.
 */
public class HTMLReportProcessor extends ReportPostProcessorServiceImpl implements CavFetchObjectNamesIfc
{
  private final Logger logger = LogManager.getLogger(HTMLReportProcessor.class);
  /**
   * Original request as passed to the constructor. The section methods read its report type, flags
   * and preset windows directly.
   */
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  /**
   * JSON deep copy of the request, set only inside writeReport. Methods that read it (statistics,
   * sessions, pages, network, errors) fail with a null dereference if they run before writeReport.
   */
  private ReportGenerationRequestDTO rptGenReqDTOTestRunClone = null;
  private ReportChartDataDTO[] arrCD = null;
  private ReportLowerPaneDataDTO[] arrLPD = null;
  /**
   * Section switches produced by buildReportSetting. Every section method and getObjectNames
   * consult these flags rather than the request itself.
   */
  private ReportSettingOptionDTO reportSetting = null;
  /**
   * Handed to the scheduler DTO at the end of writeReport when the mail body asks for images.
   * Nothing in this class assigns it, so it is passed on as it stands.
   */
  ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;
  /**
   * Gates the session and transaction sections and the statistics summary. Network and error
   * sections ignore it.
   */
  private boolean isTestMetricDisabled = false;
  private CavThresholdBasedColorProvider cavThresholdBasedColorProvider = null;
  /**
   * Time-zone label appended in parentheses to every formatted time. createReportTitlePageJson
   * sets it with a system fallback, and createAnalysisSummary overwrites it from the request
   * before building its rows.
   */
  private String zoneUnit = "";
  /**
   * Static, so it is shared by every instance in the JVM and holds the start time from the most
   * recent writeReport call in any of them.
   */
  private static long testRunStartTime = 0;
  /**
   * Test duration derived in writeReport. getAndSetAnalysisSummary uses it as the upper bound for
   * the displayed duration.
   */
  private long testRunDuration  = 0;
  private GroupResponseDTO groupResponseDTO = null;
  private CmdExec cmdExec = new CmdExec();
  private String jsonFilePath = null;
  private String metricJsonPath = null;
  /**
   * One entry per time window, built in the constructor. For single-run reports it has one entry;
   * for compare reports entry i matches measurement i. Several methods read only entry 0.
   */
  private List<GroupResponseDTO> groupResponseDTOList = new ArrayList<GroupResponseDTO>();
  /**
   * Raw page-report command output, one vector per window. It is replaced wholesale by
   * generatePageAndOverviewSummary and createPagesSummary on the page thread.
   */
  private List<Vector<String>> vecCmd_ProductList = new ArrayList<Vector<String>>();
  /**
   * Holds the output of the most recent page-report command. The compare loop overwrites it each
   * iteration after adding it to the list.
   */
  private Vector<String> vecCmdOut_product = null;
  /**
   * Vector paths of transaction subjects under the TestMetrics node, filled in createMainPage
   * before the threshold provider is initialised. getObjectNames turns them into names.
   */
  ArrayList<String> colorCodeVectorList = null;
  /**
   * Rebuilt from scratch on every getObjectNames call and returned to the caller.
   */
  private ArrayList<String> objectName = null;
  
  public HTMLReportProcessor(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO[] arrchartData, ReportLowerPaneDataDTO[] arrlowerPaneData)
  {
   
    // The base class receives the same request and pane arrays; the copies kept here are what this
    // class's methods use.
    super(rptGenReqDTO, arrchartData, arrlowerPaneData);
    this.rptGenReqDTO = rptGenReqDTO;
    this.arrCD = arrchartData;
    this.arrLPD = arrlowerPaneData;
    // Settings are fixed at construction, so later changes to the request's stats do not change
    // which sections are generated.
    this.reportSetting = buildReportSetting(rptGenReqDTO);
    // Group responses are fetched here, during construction, so building the processor already
    // performs the data lookups for every window.
    this.groupResponseDTOList = generateGroupResponseList(rptGenReqDTO);
  }
  
  /**
   * Chooses section flags in two ways. With no stats settings, analysis and metric sections are
   * on, and the performance sections are on only when the run is neither running1 nor cmt. With
   * settings present, running1 or cmt forces everything off except metric summary and charts;
   * otherwise the request's own settings object is used unchanged, so edits to the returned object
   * affect the request.
   */
  private ReportSettingOptionDTO buildReportSetting(ReportGenerationRequestDTO rptGenReqDTO)
  {
    ReportSettingOptionDTO reportSetting = new ReportSettingOptionDTO();
    // Build the report settings
    if(rptGenReqDTO == null || rptGenReqDTO.getStats() == null || rptGenReqDTO.getStats().getRptSet() == null)
    {
      reportSetting.setAnalysisSummaryEnabled(true);

      // Reached even when the first null test is what sent control here, because getBasic is read
      // on the request. A null request therefore throws here rather than getting defaults.
      if (!(rptGenReqDTO.getBasic().isRunning1() || rptGenReqDTO.getBasic().isCmt())) {
        reportSetting.setPerformanceSummaryEnable(true);
        reportSetting.setSessionsEnabled(true);
        reportSetting.setTransactionsEnabled(true);
        reportSetting.setErrorsEnabled(true);
        reportSetting.setNetworkEnabled(true);
        reportSetting.setPagesEnabled(true);
        reportSetting.setOverviewEnabled(true);
        reportSetting.setEngineHealthEnabled(true);
        reportSetting.setKpiEnabled(true);
      }
      reportSetting.setMetricsSummaryEnabled(true);
      reportSetting.setMetricsChartsEnabled(true);
    }
    else
    {
      if(rptGenReqDTO.getBasic().isRunning1() || rptGenReqDTO.getBasic().isCmt() ) {
        reportSetting.setAnalysisSummaryEnabled(false);
        reportSetting.setPerformanceSummaryEnable(false);
        reportSetting.setSessionsEnabled(false);
        reportSetting.setTransactionsEnabled(false);
        reportSetting.setErrorsEnabled(false);
        reportSetting.setNetworkEnabled(false);
        reportSetting.setPagesEnabled(false);
        reportSetting.setOverviewEnabled(false);
        reportSetting.setEngineHealthEnabled(false);
        reportSetting.setKpiEnabled(false);
        reportSetting.setMetricsSummaryEnabled(true);
        reportSetting.setMetricsChartsEnabled(true);
      }
      else {
        // The request's settings object itself is returned rather than a copy.
        reportSetting = rptGenReqDTO.getStats().getRptSet();
      }
    }
    
    return reportSetting;
  }
  
 
  /**
   * Returns one group response per window. For compare report types it loops over the
   * measurements; otherwise it uses the base test run and the preset duration. The byte argument
   * is passed through unchanged to the utility.
   */
  private List<GroupResponseDTO> generateGroupResponseList(ReportGenerationRequestDTO rptGenReqDTO)
  {
    List<GroupResponseDTO> groupResponseDTOList = new ArrayList<GroupResponseDTO>();
    ReportDataUtility reportDataUtility = new ReportDataUtility();
    if (rptGenReqDTO.getBasic().getrType() == ReportUtils.COMPARE_REPORT || rptGenReqDTO.getBasic().getrType() == ReportUtils.Cmp_HTML_Report) {
      // The test run carries forward: a measurement with tr -1 reuses the last explicit one.
      // Example: base 10 with measurement trs -1, 12, -1 gives 10, 12, 12.
      int tr = rptGenReqDTO.getBasic().getTr();
      for(int i=0; i<rptGenReqDTO.getCompare().getMsrInfo().length; i++) {
        if (rptGenReqDTO.getCompare().getMsrInfo()[i].getTr() != -1) {
          tr = rptGenReqDTO.getCompare().getMsrInfo()[i].getTr();
        }
        GroupResponseDTO groupResponseDTO = reportDataUtility.getGroupResponseDTOHtml(rptGenReqDTO.getCctx(), tr, 
            rptGenReqDTO.getCompare().getMsrInfo()[i].getDuration(), (byte) 4);
        groupResponseDTOList.add(groupResponseDTO); 
      }
    } else {
      GroupResponseDTO groupResponseDTO = reportDataUtility.getGroupResponseDTOHtml(rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getTr(), 
    		  rptGenReqDTO.getPreset().getDuration(), (byte) 4);
      groupResponseDTOList.add(groupResponseDTO); 
    }
    
    return groupResponseDTOList;
  }
  
  
  
  /**
   * Creates chart JSON and images only when the metric request asks for charts. Any exception
   * becomes a 500 status with the chart error message instead of propagating.
   */
  @Override
  public Status createChart()
  {
    try
    {
      // Build the chart and save it
      if (rptGenReqDTO.getMetric().isInChart())
      {
        ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();
        // Trend comparisons pass measurement names so the utility can label one series per
        // measurement; other reports use the shorter overload.
        if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().isTrend()) {
          String[] msrNameArray = new String[rptGenReqDTO.getCompare().getMsrInfo().length];
          for (int i=0; i<msrNameArray.length; i++) {
            String name = rptGenReqDTO.getCompare().getMsrInfo()[i].getMsrName();
            msrNameArray[i] = name;
          }
          reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, msrNameArray, false, null, -1, -1);
        } else {
          reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, null, -1, -1);
        }
      }
      
      return new Status(200, "OK");
    } catch (Exception e)
    {
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.CHART_ERROR_MSG);
    }
  }
  
  /**
   * Main entry point. It resolves the output folder and time window, clones the request, runs the
   * three generation tasks in parallel, and waits for them. Any failure, including an invalid
   * report name or interrupted wait, becomes a 500 status with the rendering error message.
   */
  @Override
  public Status writeReport()
  {
    try
    {
      if (ReportUtility.debugLevel > 0)
        logger.debug("writeReport method called...");
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      Calendar currentCal = Calendar.getInstance();
      // A null zone id falls back to the JVM default zone, so "now" below is taken in that zone.
      TimeZone timeZone = TimeZone.getTimeZone(timeZoneLabel == null ? TimeZone.getDefault().getID() : timeZoneLabel);
      currentCal.setTimeZone(timeZone);
      long testDurationDashboard = 0L;
      long testStartTime = 0L;
      long testEndTime = 0L;
      int testRun = rptGenReqDTO.getBasic().getTr();
      String reportName = rptGenReqDTO.getBasic().getrName();
      String workPath = Config.getWorkPath();
      String reportsDir = workPath + "/webapps/logs/TR" + testRun + "/reports/";
      // Rejects report names that would resolve outside the test run's reports folder, such as
      // "../x" or an absolute path, before the name is used to build jsonFilePath.
      if (!isPathInsideDir(reportsDir, reportName)) {
        throw new IOException("Invalid report name: " + reportName);
      }
      // Set before any task starts; every JSON writer in this class uses this folder, including
      // the worker threads below.
      this.jsonFilePath = reportsDir + reportName + "/";
      this.metricJsonPath = workPath + "/webapps/UnifiedDashboard/config/reports";
      // A start of 0 means "not given": the start is read from the scenario's recorded start text
      // and parsed in the report's zone.
      if (rptGenReqDTO.getBasic().getSt() == 0) {
        String testStartTimeStr = Scenario.getTestRunStartTime(rptGenReqDTO.getBasic().getTr());
        testStartTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(testStartTimeStr, ReportUtils.DATE_FORMATE, timeZoneLabel);
      } else {
        testStartTime = rptGenReqDTO.getBasic().getSt();
      }
      // A duration of 0 means the run is open-ended, so the window ends now. Example: start
      // 1,000,000 and now 4,600,000 give a duration of 3,600,000.
      if (rptGenReqDTO.getBasic().getDuration() == 0) {
        testEndTime = currentCal.getTimeInMillis();
        testDurationDashboard = testEndTime - testStartTime;
      } else {
        testDurationDashboard = rptGenReqDTO.getBasic().getDuration();
        testEndTime = testStartTime + testDurationDashboard;
      }
      testRunStartTime = testStartTime;
      testRunDuration = testDurationDashboard;
      long endAllThreadTime = 0L;
      
      // Deep copy of the request object for the test run
      ReportGenerationRequestDTO rptGenReqDTOForTr = new Gson().fromJson(new Gson().toJson(rptGenReqDTO), ReportGenerationRequestDTO.class);
      this.rptGenReqDTOTestRunClone = rptGenReqDTOForTr;
      // Create thread for Chart generation, page and overview summary and other summary
      ExecutorService executor = Executors.newFixedThreadPool(ReportUtils.HTML_THREAD);
      CompletableFuture<?> cfs[] = null;
      CompletableFuture<?> charGenObj = null;

      // Only two slots exist because the chart task is kept apart in charGenObj. The other two
      // tasks take the slots.
      cfs = new CompletableFuture[2];
      int index = 0;
      // Each slot number matches one task constant; a slot whose constant matches none of the
      // three branches starts nothing.
      for (int thread = 0; thread < ReportUtils.HTML_THREAD; thread++) {
        // Captured per slot so each task can log its elapsed time from when it was scheduled.
        final long start = System.currentTimeMillis();
        if (thread == ReportUtils.CHART_GENERATION) {
          // Running1 and cmt runs skip the performance chart task entirely, leaving charGenObj
          // null.
          if (!(rptGenReqDTO.getBasic().isRunning1() || rptGenReqDTO.getBasic().isCmt())) {
            charGenObj = CompletableFuture.supplyAsync(() -> {
              boolean status1 = true;
              if (rptGenReqDTO.getMetric().isInChart()) {
                status1 = createChartDtoForAllPerformanceSummary(rptGenReqDTOForTr, jsonFilePath);
              }
              return status1;
            }, executor).exceptionally(exception -> {
              logger.error("createChartDtoForAllPerformanceSummary creation are finished for report total time taken in ms : "+ (System.currentTimeMillis()-start));
              return false;
            });
          }
          // When the array has one slot per thread, the chart position is filled with null so the
          // remaining tasks land in the following slots; nulls are filtered out before waiting.
          if (cfs.length == ReportUtils.HTML_THREAD){
            cfs[index] = null;
            index++;
          }
        } else if (thread == ReportUtils.PAGE_OVERVIEW_SUMMARY_GENERATION) {
          // Page and overview summaries are skipped for running1 and cmt runs, matching the
          // section settings those runs get.
          if (!(rptGenReqDTO.getBasic().isRunning1() || rptGenReqDTO.getBasic().isCmt())) {
            cfs[index] = CompletableFuture.supplyAsync(() -> {
              boolean status1 = generatePageAndOverviewSummary();
              if (ReportUtility.debugLevel > 2) logger.debug("page and overview summary creation are finished for report total time taken in ms : "+ (System.currentTimeMillis()-start));
              return status1;
            }, executor).exceptionally(exception -> {
              logger.error("Error in thread of PAGE_OVERVIEW_SUMMARY_GENERATION -", exception);
              return false;
            });
            index++;
          }
        } else if (thread == ReportUtils.OTHERS_SUMMARY_GENERATION) {
          // The main-page task runs for every report type and writes the title, metric summary and
          // enabled section files.
          cfs[index] = CompletableFuture.supplyAsync(() -> {
            boolean status1 = createMainPage();
            if (ReportUtility.debugLevel > 2) logger.debug("other summary creation is finished for report total time taken in ms : "+ (System.currentTimeMillis()-start));
            return status1;
          }, executor).exceptionally(exception -> {
            logger.error("Error in thread of OTHERS_SUMMARY_GENERATION -", exception);
            return false;
          });
        }
      }
      // Removes unfilled or reserved slots, since allOf cannot take null entries.
      CompletableFuture<?> nonNullCfs[] = Arrays.stream(cfs)
          .filter(Objects::nonNull)
          .toArray(CompletableFuture[]::new);
      CompletableFuture<Void> combinedCompletableFuture = CompletableFuture.allOf(nonNullCfs);
      try {
        Object combinedObject1;
        // allOf completes with a null value, so this get only serves to block until the page and
        // main-page tasks finish; the branch body does not run.
        if ((combinedObject1 = combinedCompletableFuture.get()) != null) {
          combinedObject1 = combinedCompletableFuture.get();
        }
        // Blocks separately for the chart task, which was left out of allOf. Its result is a
        // Boolean, so the repeat get returns immediately.
        if ((charGenObj != null) && ((combinedObject1 = charGenObj.get()) != null)) {
          combinedObject1 = charGenObj.get();
        }
      } catch (InterruptedException e) {
        throw new IOException(e.getMessage());
      } finally {
        // Shutdown comes after both waits, so no task is cut off; it also runs when the wait is
        // interrupted.
        executor.shutdown();
      }
      if (ReportUtility.debugLevel > 3) {
        endAllThreadTime = new Date().getTime();
        logger.debug("Going to end Thread time For Chart Generation,Page and Overview Summary and Other Summary:{}", endAllThreadTime);
      }
      // For scheduled reports with images requested in the mail body, the scheduler DTO receives
      // this instance's image-path list.
      if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) {
        if (rptGenReqDTO.getScheduler() != null)  {
          if (rptGenReqDTO.getScheduler().getNumImgMailBdy() > 0) {
            rptGenReqDTO.getScheduler().setImgPathMailBdy(this.topNImagesPathForScheduler);
          }
        }
      }
      return new Status(200, "OK");
    }
    catch (Exception e)
    {
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
    }
  }
  
  /**
   * Writes chart JSON for the session, transaction, network and error sections when performance
   * summary is on. Each section picks the compare helper for compare report types. Any exception
   * returns false, which the caller treats as the chart task's result.
   */
  private boolean createChartDtoForAllPerformanceSummary(ReportGenerationRequestDTO rptGenReqDTOTr, String jsonFilePath) {
    try {
      // Session Summary
      if(reportSetting != null && reportSetting.getPerformanceSummaryEnable())
      {
        // Check whether a section is included or not for execution
        if(reportSetting.getSessionsEnabled() && isTestMetricDisabled == false)
        {
          if (ReportUtility.debugLevel > 2)
            logger.debug("createChartDtoForAllPerformanceSummary preProcessing going to create report sets for sessions summary. ");
          if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
            // The section label string selects which metric group the utility builds charts for;
            // the same helper serves Session, Network and Error.
            ReportDataUtility.createRptTmpObjDataForPerSummForOverView(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Session", this.metricJsonPath);
          } else {
            ReportDataUtility.createCompareChartsForPrformanceTabs(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Session", this.metricJsonPath);
          }
        }
        
        // Transaction Summary
        if(reportSetting.getTransactionsEnabled() && isTestMetricDisabled == false)
        {
          if (ReportUtility.debugLevel > 2)
            logger.debug("createChartDtoForAllPerformanceSummary preProcessing going to create report sets for transactions summary. ");
          if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
            ReportDataUtility.createChartJsonForTransaction(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Transaction", this.metricJsonPath);
          } else {
            ReportDataUtility.createCompareChartJsonForTransaction(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Transaction", this.metricJsonPath);
          }
          
        }
        
        // Network Summary
        if(reportSetting.getNetworkEnabled())
        {
          if (ReportUtility.debugLevel > 2)
            logger.debug("createChartDtoForAllPerformanceSummary preProcessing going to create report sets for network summary. ");
          if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
            ReportDataUtility.createRptTmpObjDataForPerSummForOverView(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Network", this.metricJsonPath);
          } else {
            ReportDataUtility.createCompareChartsForPrformanceTabs(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Network", this.metricJsonPath);
          }
        }
          
        //Errors Summary
        if(reportSetting.getErrorsEnabled())
        {
          if (ReportUtility.debugLevel > 2)
            logger.debug("createChartDtoForAllPerformanceSummary preProcessing going to create report sets for errors summary. ");
          if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
            ReportDataUtility.createRptTmpObjDataForPerSummForOverView(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Error", this.metricJsonPath);
          } else {
            ReportDataUtility.createCompareChartsForPrformanceTabs(groupResponseDTOList, rptGenReqDTOTr, jsonFilePath, "Error", this.metricJsonPath);
          }
            
          }
        }
      return true;
    } catch (Exception e) {
      logger.error("createChartDtoForAllPerformanceSummary Exception - ", e);
      return false;
    }
  }
  
  /**
   * Builds the title page, summaries and every enabled performance section in a fixed order on the
   * main-page thread. Returns false when there is no lower-pane data or any step throws. Most
   * sub-steps swallow their own errors, so true does not mean every file was written.
   */
  private boolean createMainPage() {
    try {
      if (arrLPD == null) {
        return false;
      }
      
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      // The title page is written before createAnalysisSummary, which matters because both set
      // zoneUnit and the later call's value is what the analysis rows use.
      createReportTitlePageJson(rptGenReqDTO, reportSetting, arrLPD);
      if (!(rptGenReqDTO.getBasic().isRunning1() || rptGenReqDTO.getBasic().isCmt()))
        createExecutiveSummaryAndConclusionJson(rptGenReqDTO);
      // Unlike the section methods, this test also treats the Word compare type as a compare
      // report.
      if(rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report &&
          rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_WORD_Report ){
        generateMetricSummaryJson(rptGenReqDTO, arrLPD);
      }else {
         generateCompareMetricSummaryJson(rptGenReqDTO, arrLPD);
      }
      String reportStartTime = null;
      String reportEndTime = null;
      // Only the plain HTML report type takes its window from the preset; every other type uses
      // the first measurement's duration.
      if (rptGenReqDTO.getBasic().getrType() == ReportUtils.HTML_REPORT) {
        reportStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
        reportEndTime   = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      } else {
        Duration dur = rptGenReqDTO.getCompare().getMsrInfo()[0].getDuration();
        reportStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(dur.getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
        reportEndTime   = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(dur.getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      }
      
      if(rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) {
        String reportName = rptUtilsBean.split(rptGenReqDTO.getBasic().getrName(), "@^@")[0];
      }

      if(reportSetting != null) {
        boolean status = false;
        if(reportSetting.getAnalysisSummaryEnabled()) {
          if (ReportUtility.debugLevel > 3)
            logger.debug("Going to create analysis summary.");
          if (!(rptGenReqDTO.getBasic().isRunning1() || rptGenReqDTO.getBasic().isCmt()))
            status = createAnalysisSummary();
          if (ReportUtility.debugLevel > 3) logger.debug("generates successfully to create analysis summary.");
          if(status == false){
            logger.error("status is false for createAnalysisSummary");
          }
        }
        
        // Everything below needs performance summary enabled, starting with the optional threshold
        // color setup.
        if(reportSetting.getPerformanceSummaryEnable()) {
          // The threshold file must resolve inside the threshold templates folder; names escaping
          // it skip color setup without an error.
          if (rptGenReqDTO != null && rptGenReqDTO.getStats() != null && rptGenReqDTO.getStats().getThrshFileName() != null
              && isPathInsideDir(Config.getWorkPath() + "/webapps/templates/thresholdTemplates/", rptGenReqDTO.getStats().getThrshFileName())) {
            String thresholdFileName = Config.getWorkPath() + "/webapps/templates/thresholdTemplates/" + rptGenReqDTO.getStats().getThrshFileName();
            this.cavThresholdBasedColorProvider = CavThresholdBasedColorProvider.getInstance("All", thresholdFileName, ReportUtility.debugLevel);
            if (cavThresholdBasedColorProvider != null) {
              logger.debug("createMainPage going to load configuration of threshold csv file ");
              String clusterURL = rptGenReqDTO.getBasic().getClusterURL();
              HierarchicalResponseDTO resDTO = null;
              HierarchicalRequestDTO reqDTO = ReportDataUtility.getHirerchicalRequestDTO(-1, null, ReportUtils.TRANSACTION_STATS_GROUP_ID, null, rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration());
              // With a cluster URL the hierarchy is fetched over HTTP and parsed with Gson;
              // otherwise the local tree service answers the same request directly.
              if (clusterURL != null) {
                String getHierarchicalCallURL = clusterURL + "/node/ALL/DashboardServer/v2/web/metrictree/hierarchical";
                String finalResult = ReportDataUtility.postRequest(getHierarchicalCallURL, ServiceUtils.convertTOJSON(reqDTO), null);
                Gson gson = new Gson();
                resDTO = gson.fromJson(finalResult, HierarchicalResponseDTO.class);
              } else {
                TreeServiceImpl treeServiceImpl = new TreeServiceImpl();
                logger.debug("getMetricHierarchical reqDTO payloadForHierarchicalReqDTO ={}", reqDTO);
                resDTO = treeServiceImpl.getHierarchical(reqDTO);
                logger.debug("getMetricHierarchical resDTO payloadForHierarchicalReqDTO ={}", resDTO);
              }
              if (resDTO != null) {
                if (resDTO.getHierarchy() != null) {
                  if (resDTO.getHierarchy().size() > 0) {
                    colorCodeVectorList = new ArrayList<String>();
                    for (HierarchicalNodeDTO hierarchicalNodeList : resDTO.getHierarchy()) {
                      // Only subject vectors under nodes whose metadata is exactly TestMetrics are
                      // collected. A node with null metadata throws here and ends createMainPage
                      // with false.
                      if (hierarchicalNodeList != null && hierarchicalNodeList.getMetadata().equals("TestMetrics")) {
                        if (hierarchicalNodeList.getSubjects() != null && hierarchicalNodeList.getSubjects().size() > 0) {
                          for (HierarchicalNodeDTO subjectNodeList : hierarchicalNodeList.getSubjects()) {
                            if (subjectNodeList.getVector() != null) {
                              colorCodeVectorList.add(subjectNodeList.getVector());
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
              // This object is registered before init, and its getObjectNames reads
              // colorCodeVectorList, so the list must already be filled at this point.
              cavThresholdBasedColorProvider.setObjectNamesListingIfc(this);
              cavThresholdBasedColorProvider.init();
            }
          }
          
          // Percentiles come as comma-separated text with a default of 50,80,90,95,99 and are
          // sorted ascending. A non-numeric entry throws and ends the method with false.
          String percentileValues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");
          String[] arrPer = rptUtilsBean.split(percentileValues, ",");
          double[] arrayPer = new double[arrPer.length];
          for (int i = 0; i < arrPer.length; i++) {
            arrayPer[i] = Double.parseDouble(arrPer[i]);
          }
          Arrays.sort(arrayPer);
          // Session Summary
          if(reportSetting.getSessionsEnabled() && isTestMetricDisabled == false) {
            if (ReportUtility.debugLevel > 3)
              logger.debug("Going to create sessions summary.");
            
            // Session data comes from the cloned request, so it uses the window fixed in
            // writeReport.
            ReportDataUtility.getSessionsDataForPerformanceSummary(rptGenReqDTOTestRunClone, groupResponseDTOList, jsonFilePath);
          }
          
          // Transaction Summary
          if(reportSetting.getTransactionsEnabled() && isTestMetricDisabled == false) {
            if (ReportUtility.debugLevel > 3)
              logger.debug("Going to create transactions summary.");
            if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
              ReportDataUtility.getTransactionDataForPerformanceSummary(rptGenReqDTOTestRunClone, groupResponseDTOList, jsonFilePath);
            } else {
              ReportDataUtility.getCompareTransactionDataForPerformanceSummary(rptGenReqDTOTestRunClone, groupResponseDTOList, jsonFilePath);
            }
          }
          
          // Network Summary
          if(reportSetting.getNetworkEnabled() && isTestMetricDisabled == false) {
            if (ReportUtility.debugLevel > 3)
              logger.debug("Going to create network summary.");
            
            // Writes the network table plus host and response-code tables; a false status is only
            // logged and generation continues.
            status = createNetworkSummary(rptGenReqDTO);
            if(status == false) {
              logger.error("status is false for creating Network Summary");
            }
          }
          
          //Errors Summary
          if(reportSetting.getErrorsEnabled()) {
            if (ReportUtility.debugLevel > 3)
              logger.debug("Going to create errors summary.");
            status = createErrorsSummary();
          }
          
          // Engine performance
          if (reportSetting.isEngineHealthEnabled()) {
            if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
              ReportDataUtility.getDataForEngineHealth(groupResponseDTOList, rptGenReqDTO, jsonFilePath, "engineHealth", this.metricJsonPath, rptGenReqDTO.getMetric().isInChart());
            } else {
              ReportDataUtility.getCompareDataForEngineHealth(groupResponseDTOList, rptGenReqDTO, jsonFilePath, "engineHealth", this.metricJsonPath, rptGenReqDTO.getMetric().isInChart());
            }
          }
          // Metric Summary
          if(reportSetting.getMetricsSummaryEnabled()) {
            if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
              ReportDataUtility.getDataForEngineHealth(groupResponseDTOList, rptGenReqDTO, jsonFilePath, "kpiMetric", this.metricJsonPath, rptGenReqDTO.getMetric().isInChart());
            } else {
              ReportDataUtility.getCompareDataForEngineHealth(groupResponseDTOList, rptGenReqDTO, jsonFilePath, "kpiMetric", this.metricJsonPath, rptGenReqDTO.getMetric().isInChart());
            }
          }
        }
      }
      return true;
    } catch (Exception e) {
      logger.error("Exception-", e);
      return false;
    }
  }
  
  /**
   * Flattens lower-pane rows into metricSummaryData.json. Column 0 of the header is skipped and
   * graph data index k lines up with header k+1. Graph type 0 keeps only the Avg column with the
   * plain metric name; other types emit one row per column. Example: header Name, Min, Avg, Max
   * and metric CPU give Min CPU, Avg CPU and Max CPU, using data 0, 1 and 2.
   */
  public void generateMetricSummaryJson(ReportGenerationRequestDTO rptGenReqDTO, ReportLowerPaneDataDTO[] arrLPD) {

    ReportLowerPaneDataDTO.GraphDataObject[] graphDataObjects = null;
    String graphKey = null;
    String[] keys = new String[0];
    ObjectMapper mapper = new ObjectMapper();
    List<ObjectNode> jsonNodes = new ArrayList<>();
    int nodeIndex = 0;
    for (int i = 0; i < arrLPD.length; i++) {
      // Headers and graph objects carry over from the previous entry when an entry has none, so
      // later entries can reuse earlier column names.
      if (arrLPD[i].getArrayHeaderName() != null) {
        keys = arrLPD[i].getArrayHeaderName();
      }
      if (arrLPD[i].getArrayGraphDataObject() != null) {
        graphDataObjects = arrLPD[i].getArrayGraphDataObject();
      }
      // The sign of the report-set index is dropped, so -3 and 3 both produce gId prefixes of
      // "3_".
      int reportSetIndex = Math.abs(arrLPD[i].getReportSetIndex());

      for (int j = 0; j < graphDataObjects.length; j++) {
        ReportLowerPaneDataDTO.GraphDataObject graphData = graphDataObjects[j];
        if (graphData != null) {
          for (int k = 0; k < keys.length - 1; k++) {
            ObjectNode node = mapper.createObjectNode();
            if (arrLPD[i].getGraphType() == 0) {
              if (!keys[k + 1].equals("Avg")) {
                continue;
              }
              node.put("name", graphData.getMetricsName());
            } else {
              node.put("name", keys[k + 1] + " " + graphData.getMetricsName());
            }
            node.put("val", graphData.getGraphData()[k]);
            node.put("comment", "Add Comment");
            node.put("rowGroup", arrLPD[i].getReportSetName());
            // gId pairs the report set with the graph's position, e.g. "3_2" for the third graph
            // of set 3. index counts up across every row of every entry.
            graphKey = reportSetIndex + "_" + j;
            node.put("gId", graphKey);
            node.put("index", nodeIndex++);
            jsonNodes.add(node);
          }
        }
      }
    }
    String fileName = "metricSummaryData.json";
    ReportDataUtility.writeJsonToFile(this.jsonFilePath, fileName, jsonNodes);
  }

  /**
   * Compare form of the metric summary: one row per header column per pane entry, holding each
   * measurement's value as val1, val2 and so on. Entries with no header or graph data yet are
   * skipped, and the measurement names are attached as an msr array when any exist.
   */
  public void generateCompareMetricSummaryJson(ReportGenerationRequestDTO rptGenReqDTO, ReportLowerPaneDataDTO[] arrLPD) {
    List<CompareMsrInfoDTO> mesureList = new ArrayList<>();
    if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().getMsrInfo() != null) {
      mesureList = Arrays.asList(rptGenReqDTO.getCompare().getMsrInfo());
    }
    boolean isCompareApplied = !mesureList.isEmpty();
    ObjectMapper mapper = new ObjectMapper();
    List<ObjectNode> jsonNodes = new ArrayList<>();
    int nodeIndex = 0;
    String[] keys = null;
    ReportLowerPaneDataDTO.GraphDataObject[] graphDataObjects = null;
    for (int i = 0; i < arrLPD.length; i++) {
      if (arrLPD[i].getArrayHeaderName() != null) {
        keys = arrLPD[i].getArrayHeaderName();
      }
      if (arrLPD[i].getArrayGraphDataObject() != null) {
        graphDataObjects = arrLPD[i].getArrayGraphDataObject();
      }
      // Skips only while nothing has been seen yet; once set, keys and graph objects carry over to
      // entries that lack them.
      if (keys == null || graphDataObjects == null) {
        continue;
      }

      int reportSetIndex = Math.abs(arrLPD[i].getReportSetIndex());
      for (int k = 1; k < keys.length; k++) {
        String baseKey = keys[k];
        if (arrLPD[i].getGraphType() == 0 && !"Avg".equals(baseKey)) {
          continue;
        }
        ObjectNode node = mapper.createObjectNode();

        // Graph ID logic
        String graphKey = null;
        String rowGroup = null;
        // Trend comparisons key rows by report set; other comparisons key them by pane position,
        // with graph number always 0.
        if (rptGenReqDTO.getCompare().isTrend()) {
          graphKey = reportSetIndex + "_" + 0;
        } else {
            graphKey = i + "_" + 0;
        }
        node.put("gId", graphKey);
        node.put("index", nodeIndex++);
        node.put("rowGroup", arrLPD[i].getReportSetName());
        node.put("comment", "Add Comment");
        // Fill metrics values for each column
        for(int j = 0; j < graphDataObjects.length; j++) {
          if (graphDataObjects[j] == null) continue;

          // Metric name
          String msrName = graphDataObjects[j]
              .getMetricsName()
              .replaceFirst("\\([^()]*\\)$", "")
              .trim();
          String generatedName = (arrLPD[i].getGraphType() == 0) ? msrName : baseKey + " " + msrName;
          node.put("name", generatedName);

          // Metric value
          ReportLowerPaneDataDTO.GraphDataObject graphData = graphDataObjects[j];
          // Header k corresponds to data index k-1 because header 0 is the name column; shorter
          // data arrays leave that val key out.
          if (graphData != null && graphData.getGraphData().length > k - 1) {
            String valKey = "val" + (j + 1);
            String val = graphData.getGraphData()[k-1];
            // A missing value is written as "-" so the column still appears for that measurement.
            val = (val == null) ? "-" : val;
            node.put(valKey, val);
          }
        }

        if (isCompareApplied) {
          ArrayNode arrayNode = mapper.createArrayNode();
          for (CompareMsrInfoDTO msrInfo: mesureList) {
            arrayNode.add(msrInfo.getMsrName());
          }
          node.putPOJO("msr", arrayNode);
        }

        jsonNodes.add(node);
      }
    }
    String fileName = "metricSummaryData.json";
    ReportDataUtility.writeJsonToFile(this.jsonFilePath, fileName, jsonNodes);
  }

  /**
   * Builds the analysis table and, when test metrics are enabled, the statistics table. Both
   * become lists of name/value maps in analysisAndStaticSummaryData.json. A null table from a
   * failed builder becomes an empty list rather than an error.
   */
  private boolean createAnalysisSummary() {
    try {
      if (ReportUtility.debugLevel > 0)
        logger.debug("createAnalysisSummary method called");
      String [][] analysisSummary = (String [][]) null;
      ArrayList<ScenarioTestRunInfo> scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      zoneUnit = rptGenReqDTO.getBasic().getZoneUnit();
      // Only the HTML compare type uses the per-measurement layout; every other type gets the
      // single-run two-column table.
      if(rptGenReqDTO.getBasic().getrType() == ReportUtils.Cmp_HTML_Report)
        analysisSummary = getAndSetAnalysisSummaryForCompare(ReportUtility.debugLevel, rptGenReqDTOTestRunClone.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration().getSt(), rptGenReqDTO.getPreset().getDuration().getEt(), testRunDuration, rptGenReqDTO, rptGenReqDTO.getCompare().getMsrInfo(), scenTrInfo, timeZoneLabel);
      else
        analysisSummary = getAndSetAnalysisSummary(ReportUtility.debugLevel, rptGenReqDTOTestRunClone.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration().getSt(), rptGenReqDTO.getPreset().getDuration().getEt(), testRunDuration, rptGenReqDTO.getPreset().getDuration().getPreset(), rptGenReqDTO.getBasic().getFtType(), rptGenReqDTO.getBasic().getRptSource(), scenTrInfo, timeZoneLabel);
      String [][] stasticsSumarryData = (String [][]) null;
      if (isTestMetricDisabled == false)
        if(rptGenReqDTO.getBasic().getrType() == ReportUtils.Cmp_HTML_Report)
          stasticsSumarryData = getStatisticsSummaryForCompare(ReportUtility.debugLevel, rptGenReqDTOTestRunClone.getCctx(), rptGenReqDTO.getCompare().getMsrInfo(), rptGenReqDTOTestRunClone.getBasic().getTr());
        else
          stasticsSumarryData = getStatisticsSummary();
      List<Map<String, String>> formattedAnalysisSummary = convertToKeyValueFormat(analysisSummary);
      List<Map<String, String>> formattedStatisticsSummary = convertToKeyValueFormat(stasticsSumarryData);
      Map<String, Object> analysisAndStatisticsSummaryData = new HashMap<>();
      analysisAndStatisticsSummaryData.put("analysisSummary", formattedAnalysisSummary);
      analysisAndStatisticsSummaryData.put("statisticsSummary", formattedStatisticsSummary);
      String fileName = "analysisAndStaticSummaryData.json";
      ReportDataUtility.writeJsonToFile(this.jsonFilePath, fileName, analysisAndStatisticsSummaryData);
      return true;
    }catch(Exception e) {
      logger.error(" Exception createMainPage Analysis Summary : ",e);
      return false;
    }
  }

  /**
   * Returns true only when name resolves strictly below baseDir after normalising. Examples with
   * base /w/r: "a" gives true; "../a" resolves to /w/a and gives false; "." equals the base and
   * gives false. Null, empty or malformed names give false.
   */
  private static boolean isPathInsideDir(String baseDir, String name) {
    if (name == null || name.isEmpty()) {
      return false;
    }
    try {
      Path base = Paths.get(baseDir).toAbsolutePath().normalize();
      Path target = base.resolve(name).normalize();
      return target.startsWith(base) && !target.equals(base);
    } catch (InvalidPathException e) {
      return false;
    }
  }

  /**
   * Turns each row into an ordered map whose first cell is "name" and the rest val1, val2 and so
   * on. Example: Test Name, t1, t2 becomes name, val1 and val2 in that order. Empty rows are
   * skipped and null input gives an empty list.
   */
  private List<Map<String, String>> convertToKeyValueFormat(String[][] data) {
    List<Map<String, String>> formattedList = new ArrayList<>();
    if (data == null) return formattedList;

    for (String[] row : data) {
      if (row.length == 0) continue;

      Map<String, String> rowMap = new LinkedHashMap<>();
      rowMap.put("name", row[0]); // Metric name
      for (int i = 1; i < row.length; i++) {
        rowMap.put("val" + i, row[i]);
      }
      formattedList.add(rowMap);
    }
    return formattedList;
  }
  
  /**
   * Builds the single-run analysis table, 8 rows or 9 when a filter type is present, with the
   * filter as the last row. Test run start and end come from the global time bar lookup at
   * positions 1 and 2. Any failure, including no matching test run, returns null.
   */
  public String[][] getAndSetAnalysisSummary(byte debugLevel, int numTestRun, long startDateTime, long endDateTime, long testDuration, String rptPreset, String ftType, int rptSource, ArrayList<ScenarioTestRunInfo> scenTrInfo, String timeZoneLabel)
  {
    try
    {
      if (ReportUtility.debugLevel > 0)
        logger.debug("getAndSetAnalysisSummary method called...");
      
      String scenarioName = Scenario.getScenarioName(numTestRun);
      String reportStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(startDateTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      String reportEndTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(endDateTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      // Returns null when the run is not found among the scenario lists, and the later index
      // access then throws into the catch.
      long[] timeStamp = getTestRunTimeinMilisec(scenTrInfo, numTestRun);
      String[][] analysisSumTxt = (String [][]) null;
      if (ftType != null) 
      {
        analysisSumTxt = new String [9][2];
        analysisSumTxt[8][0] = "Applied Filter";
        analysisSumTxt[8][1] = ftType;
      }
      else
      {
        analysisSumTxt = new String [8][2];
      }
      
      analysisSumTxt[0][0] = "Scenario Name";
      analysisSumTxt[0][1] = scenarioName;
      analysisSumTxt[1][0] = "Test Name";
      analysisSumTxt[1][1] = Scenario.getTestName(numTestRun);
      analysisSumTxt[2][0] = "Test Run Number";
      analysisSumTxt[2][1] = numTestRun + ""; 
      analysisSumTxt[3][0] = "Report Time Period"; 
      analysisSumTxt[3][1] = reportStartTime + " to " + reportEndTime + " (" + zoneUnit + ")"; 
      analysisSumTxt[4][0] = "Preset";
      String presetName = ReportUtility.getReportPresetLabel(rptPreset);
      analysisSumTxt[4][1] = presetName;
      analysisSumTxt[5][0] = "Test Run Start Date Time";
      long testDurationDashboard = timeStamp[2] - timeStamp[1];
      String testStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(timeStamp[1], ReportUtils.DATE_FORMATE, timeZoneLabel);
      String end_TIme = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(timeStamp[2], ReportUtils.DATE_FORMATE, timeZoneLabel);
      // Double spaces from the formatter are collapsed only in the start time; the end time is
      // used as formatted.
      testStartTime = testStartTime.replace("  ", " ");
      analysisSumTxt[6][0] = "Test Run End Date Time";
      // For scheduled reports with preset WS the start and end rows show the report window instead
      // of the test run's own times.
      if ((rptSource == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) && rptPreset.equals("WS")) {
        analysisSumTxt[5][1] = reportStartTime + " (" + zoneUnit + ")";
        analysisSumTxt[6][1] = reportEndTime + " (" + zoneUnit + ")";
      } else {
        analysisSumTxt[5][1] = testStartTime + " (" + zoneUnit + ")";
        analysisSumTxt[6][1] = end_TIme + " (" + zoneUnit + ")";
      }

      analysisSumTxt[7][0] = "Test Duration (hh:mm:ss)";
      // The displayed duration is capped by the duration from writeReport unless that is -1.
      // Example: a time-bar span of 7,200,000 and a test duration of 3,600,000 show 3,600,000,
      // formatted with ":" separators.
      if (testDurationDashboard > testDuration && testDuration != -1)
        testDurationDashboard = testDuration;
      
      String durationTime = ExecutionDateTime.convertTimeToFormattedString(testDurationDashboard, ":");
      analysisSumTxt[7][1] = durationTime;

      return analysisSumTxt;
    }
    catch (Exception e)
    {
      logger.error("Exception getAndSetAnalysisSummary - ", e);
      return (String [][]) null;
    }
  }
  
  
  /**
   * Builds a 9-row table with one column per measurement after the label column. The outer loop
   * runs six passes, and pass 5 fills rows 5 to 8 at once: report period, start, end and duration.
   * Row order is measurement, scenario, test name, test run, preset, period, start, end, duration.
   */
  public String[][] getAndSetAnalysisSummaryForCompare(byte debugLevel, int numTestRun, long startDateTime, long endDateTime, long testDuration, ReportGenerationRequestDTO rptGenReqDTO, CompareMsrInfoDTO[] arrCompareMsrInfo, ArrayList<ScenarioTestRunInfo> scenTrInfo, String timeZoneLabel)
  {
    try
    {
      if (ReportUtility.debugLevel > 0)
        logger.debug("getAndSetAnalysisSummaryForCompare method called...");
      long [] timeStamp = null;
      String[][] analysisSumTxt = new String [9][arrCompareMsrInfo.length+1];
      analysisSumTxt[0][0] = "Measurement Name";
      analysisSumTxt[1][0] = "Scenario Name";
      analysisSumTxt[4][0] = "Preset";
      analysisSumTxt[5][0] = "Report Time Period";
      analysisSumTxt[6][0] = "Test Run Start Date Time";
      analysisSumTxt[2][0] = "Test Name";
      analysisSumTxt[3][0] = "Test Run Number";
      analysisSumTxt[7][0] = "Test Run End Date Time";
      analysisSumTxt[8][0] = "Test Duration (hh:mm:ss)";

      int tr = numTestRun;
      for (int i = 0; i <= 5; i++)
      {
        // The test run resets for each row pass and then carries forward across measurements, so a
        // -1 measurement reuses the previous explicit run within that row.
        tr = numTestRun;
        for (int j = 1; j <= arrCompareMsrInfo.length; j++) {
          if (arrCompareMsrInfo[j-1].getTr() != -1) {
            tr = arrCompareMsrInfo[j-1].getTr();
          }
          if (i == 0) {
            analysisSumTxt[i][j] = arrCompareMsrInfo[j-1].getMsrName();
          } else if (i == 1) {
            String scenarioName = Scenario.getScenarioName(tr);
            analysisSumTxt[i][j] = scenarioName;
          } else if (i == 2) {
            analysisSumTxt[i][j] = Scenario.getTestName(tr);
          } else if (i == 3) {
            analysisSumTxt[i][j] = tr + "";
          } else if (i == 4) {
            String presetName = ReportUtility.getReportPresetLabel(arrCompareMsrInfo[j-1].getDuration().getPreset());
            analysisSumTxt[i][j] = presetName;
          } else if (i == 5) {
            timeStamp = getTestRunTimeinMilisec(scenTrInfo, tr);
            String reportStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(arrCompareMsrInfo[j-1].getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
            reportStartTime = reportStartTime.replace("  ", " ");
            String reportEndTime   = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(arrCompareMsrInfo[j-1].getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
            reportEndTime = reportEndTime.replace("  ", " ");
            analysisSumTxt[i][j] = reportStartTime + " to " + reportEndTime + " (" + zoneUnit + ")";
            String testStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(timeStamp[1], ReportUtils.DATE_FORMATE, timeZoneLabel);
            testStartTime = testStartTime.replace("  ", " ");
            String end_TIme = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(timeStamp[2], ReportUtils.DATE_FORMATE, timeZoneLabel);
            end_TIme = end_TIme.replace("  ", " ");
              // The scheduler and WS check reads the request's preset, not the measurement's, so
              // it applies to every column alike.
              if ((rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) && rptGenReqDTO.getPreset().getDuration().getPreset().equals("WS")) {
              analysisSumTxt[i+1][j] = reportStartTime + " (" + zoneUnit + ")";
              analysisSumTxt[i+2][j] = reportEndTime + " (" + zoneUnit + ")";
              } else {
              analysisSumTxt[i+1][j] = testStartTime + " (" + zoneUnit + ")";
              analysisSumTxt[i+2][j] = end_TIme + " (" + zoneUnit + ")";
            }
            // Unlike the single-run table, the duration here is the raw time-bar span with no cap.
            String durationTime = ExecutionDateTime.convertTimeToFormattedString(timeStamp[2] - timeStamp[1], ":");
            analysisSumTxt[i+3][j] = durationTime;
          }
        }
      }

      return analysisSumTxt;
    }
    catch (Exception e)
    {
      logger.error("Exception getAndSetAnalysisSummaryForCompare - ", e);
      return (String [][]) null;
    }
  }
  
  /**
   * Fills a 9-row two-column statistics table from summary data of the first window on the cloned
   * request. Failures are derived as total hits minus successful hits, and percent as failures
   * over total times 100. Example: 200 total and 190 successful give 10.0 and 5.0. Any exception
   * returns null.
   */
  public String[][] getStatisticsSummary()
  {
    try
    {
      if (ReportUtility.debugLevel > 0)
        logger.debug("getStatisticsSummary method called.");
      // Only the unit label changes with this setting; the values are shown as returned.
      String txTimeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String defaultUnit = "ms";  
      if (txTimeUnit.equalsIgnoreCase("Seconds"))
      {
        defaultUnit = "sec";
      }
      
      double data = 0.0;
      SummaryData graphStats = null;
      String[][] statisticsSummText = new String [9][2];
      //max virtual user
      statisticsSummText[0][0] = "Max Virtual Users";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone, ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS, 0, groupResponseDTOList);
      data = graphStats.getMax();
      statisticsSummText[0][1] = String.valueOf(data);
     
      //URL Average Time
      statisticsSummText[1][0] = "URL Average Time(" + defaultUnit + ")";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone, ReportUtils.HTTP_REQUESTS_GROUP_ID,  ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getAvg();
      statisticsSummText[1][1] = String.valueOf(data);
      
      //Total URL hit
      statisticsSummText[2][0] = "Total URL Hits";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone, ReportUtils.HTTP_REQUESTS_GROUP_ID,  ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getLastSample();
      statisticsSummText[2][1] = String.valueOf(data);
      // Total is kept so the success value can be subtracted from it; data is overwritten by the
      // next lookup.
      double total = data;
      //Successful URL Hits
      statisticsSummText[3][0] = "Successful URL Hits";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone, ReportUtils.HTTP_REQUESTS_GROUP_ID,  ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getLastSample();
      statisticsSummText[3][1] = String.valueOf(data);
      
      //Total URL Failures
      statisticsSummText[4][0] = "Total URL Failures";
      statisticsSummText[4][1] = String.valueOf(total - data);
      
      //Total URL Failures (%)
      statisticsSummText[5][0] = "Total URL Failures(%)";
      // Double division: a total of 0 gives NaN or infinity in the text rather than an exception.
      double per = ((total - data) / total )* 100.0;
      statisticsSummText[5][1] = String.valueOf(per);
      
      //Sessions Completed/Minute
      statisticsSummText[6][0] = "Sessions Completed/Minute";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone, ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_STARTED_MINUTE, 0, groupResponseDTOList);
      data = graphStats.getAvg();
      // The average is divided by 60 and trimmed to 3 decimals, e.g. an average of 90 shows as
      // 1.5.
      statisticsSummText[6][1] = ReportUtils.getTrimValueDouble((data / 60.0),3)+"";
      
      //TCP Receive Throughput (total) Kbps
      statisticsSummText[7][0] = "TCP Received Throughput (Kbps)";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone, ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID , 0, groupResponseDTOList);
      data = graphStats.getAvg();
      statisticsSummText[7][1] = String.valueOf(data);
      
      //TCP Send Throughput (total) Kbps
      statisticsSummText[8][0] = "TCP Sent Throughput (Kbps)";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone, ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getAvg();
      statisticsSummText[8][1] = String.valueOf(data);
      
      return statisticsSummText;
    }
    catch (Exception e)
    {
     
      logger.error("Exception getStatisticsSummary - ", e);
      return (String [][]) null;
    }
  } 
  
  /**
   * Compare form of the statistics table: 9 rows and one column per measurement. The seven loop
   * passes map onto rows unevenly: pass 3 writes rows 3, 4 and 5 (success, failures and failure
   * percent), and passes 4 to 6 write rows 6 to 8. Each measurement uses its own group response,
   * test run and duration.
   */
  public String[][] getStatisticsSummaryForCompare(byte debugLevel, Cctx cctx, CompareMsrInfoDTO[] arrCompareMsrInfo, int testRunNum)
  {
    try
    {
      if (ReportUtility.debugLevel > 0)
        logger.debug("getStatisticsSummaryForCompare method called.");
      String txTimeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String defaultUnit = "ms";
      if (txTimeUnit.equalsIgnoreCase("Seconds"))
        defaultUnit = "sec";

      double data = 0.0;
      SummaryData graphStats = null;
      double total = 0.00;
      String[][] statisticsSummText = new String [9][arrCompareMsrInfo.length+1];
      //max virtual user
      statisticsSummText[0][0] = "Max Virtual Users";
      statisticsSummText[1][0] = "URL Average Time(" + defaultUnit + ")";
      statisticsSummText[2][0] = "Total URL Hits";
      statisticsSummText[3][0] = "Successful URL Hits";
      statisticsSummText[4][0] = "Total URL Failures";
      statisticsSummText[5][0] = "Total URL Failures(%)";
      statisticsSummText[6][0] = "Sessions Completed/Minute";
      statisticsSummText[7][0] = "TCP Received Throughput (Kbps)";
      statisticsSummText[8][0] = "TCP Sent Throughput (Kbps)";

      int tr = testRunNum;
      Duration dur = null;
      for (int i = 0; i <= 6; i++) {
        tr = testRunNum;
        for (int j = 1; j <= arrCompareMsrInfo.length; j++) {
          if (arrCompareMsrInfo[j-1].getTr() != -1) {
            tr = arrCompareMsrInfo[j-1].getTr();
          }
          dur = arrCompareMsrInfo[j-1].getDuration();
          // Requires one group response per measurement, as built for compare types in
          // generateGroupResponseList.
          GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(j-1);
          if (i == 0) {
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS, 0, groupResponseDTO, tr, dur, cctx);
            data = graphStats.getMax();
            // Max virtual users is trimmed to 0 decimals before formatting.
            data = ReportUtils.getTrimValueDouble(data,0);
            statisticsSummText[i][j] = ReportUtils.getTrimedData(data);
          } else if (i == 1) {
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
            data = graphStats.getAvg();
            statisticsSummText[i][j] = ReportUtils.getTrimedData(data);
          } else if (i == 2) {
             //Total URL hit
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
            data = graphStats.getLastSample();
            statisticsSummText[i][j] = ReportUtils.getTrimedData(data);
          } else if (i == 3) {
             //Successful URL Hits
             graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
             data = graphStats.getLastSample();
             total = data;
             graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
             data = graphStats.getLastSample();
             statisticsSummText[i][j] = ReportUtils.getTrimedData(data);
             //Total URL Failures
             statisticsSummText[(i+1)][j] = ReportUtils.getTrimedData(total - data);
             //Total URL Failures (%)
             double per = ((total - data) / total )* 100.0;
             statisticsSummText[(i+2)][j] = ReportUtils.getTrimedData(per);
          } else if (i == 4) {
            //Sessions Completed/Minute
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_STARTED_MINUTE, 0, groupResponseDTO, tr, dur, cctx);
            data = graphStats.getAvg();
            statisticsSummText[(i+2)][j] = ReportUtils.getTrimValueDouble((data / 60.0),3)+"";
          } else if (i == 5) {
            //TCP Receive Throughput (total) Kbps
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID , 0, groupResponseDTO, tr, dur, cctx);
            data = graphStats.getAvg();
            statisticsSummText[(i+2)][j] = ReportUtils.getTrimedData(data);
          } else if (i == 6) {
            //TCP Send Throughput (total) Kbps
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
            data = graphStats.getAvg();
            statisticsSummText[(i+2)][j] = ReportUtils.getTrimedData(data);
          }
        }
      }
      return statisticsSummText;
    }
    catch (Exception e)
    {
      logger.error("Exception getStatisticsSummaryForCompare - ", e);
      return (String [][]) null;
    }
  }
  
  /**
   * Runs on the page thread. When performance summary is on, it writes overviewData.json if
   * overview is enabled, then runs the page query, and builds the pages section if pages are
   * enabled. It returns the pages status, or true when no pages section runs, and false on any
   * exception.
   */
  private boolean generatePageAndOverviewSummary() {
    try {
      if (ReportUtility.debugLevel > 0) {
        logger.debug("generatePageAndOverviewSummary Going to start Thread For Page and Overview Summary. Start Time {}", new Date());
      }
      boolean status = true;
      // Performance Summary
      if(reportSetting.getPerformanceSummaryEnable()) {
        
        String percentileValues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99");
        String[] arrPer = rptUtilsBean.split(percentileValues, ",");
        double[] arrayPer = new double[arrPer.length];
        for (int i = 0; i < arrPer.length; i++) {
          arrayPer[i] = Double.parseDouble(arrPer[i]);
        }
        Arrays.sort(arrayPer);
        
        // Overview Summary
        if(reportSetting.getOverviewEnabled()) {
          ReportDataUtility.writeJsonToFile(jsonFilePath, "overviewData.json", ReportDataUtility.getOverviewDataForPerformanceSummary(rptGenReqDTOTestRunClone.getBasic().getTr(), rptGenReqDTOTestRunClone.getCctx().getU()));
          vecCmd_ProductList = new ArrayList<Vector<String>>();
          
          // Inside the overview branch the first test is always false, so the query runs only when
          // pages are enabled. createPagesSummary then resets the list and runs the same query
          // again.
          if(!reportSetting.getOverviewEnabled() || reportSetting.getPagesEnabled()) {
            if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
              vecCmd_ProductList = runQueryForPagesData(arrayPer); // Vector in which we have report data
            } else {
              vecCmd_ProductList = runQueryForComparePagesData(arrayPer, rptGenReqDTO); // Vector in which we have report data
            }
          }
        }
        
        // Pages Summary
        if(reportSetting.getPagesEnabled()) {
          status = createPagesSummary(arrayPer);
        }
      }
      if (ReportUtility.debugLevel > 3) {
        logger.debug("generatePageAndOverviewSummary Going to start Thread For Page and Overview Summary. Start Time {}", new Date());
      }
      return status;
    } catch (Exception e) {
      logger.error("Exception getAndSetAnalysisSummary - ", e);
      return false;
    }
  }
  
  /**
   * Queries page data and hands it to the pages writer together with one window duration per
   * measurement, or the single clone window for plain reports. A null query result throws at
   * isEmpty and returns false, with nothing logged.
   */
  private boolean createPagesSummary(double[] arrayPer) {
    try {
      if (ReportUtility.debugLevel > 0) {
        logger.debug("createPagesSummary method called...");
      }
      vecCmd_ProductList = new ArrayList<Vector<String>>();
      List<Long> durationList = new ArrayList<Long>();
      if(!reportSetting.getOverviewEnabled() || reportSetting.getPagesEnabled()) {
        if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
          vecCmd_ProductList = runQueryForPagesData(arrayPer); // Vector in which we have report data
        } else {
          vecCmd_ProductList = runQueryForComparePagesData(arrayPer, rptGenReqDTO); // Vector in which we have report data
        }
      }
      if(!vecCmd_ProductList.isEmpty()) {
        // The single-window path also requires the request not to be a trend comparison; trend
        // requests take durations from the measurements.
        if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report && (rptGenReqDTO.getCompare() == null || !rptGenReqDTO.getCompare().isTrend())) {
          long reportDuration = rptGenReqDTOTestRunClone.getPreset().getDuration().getEt() - rptGenReqDTOTestRunClone.getPreset().getDuration().getSt();
          durationList.add(reportDuration);
          ReportDataUtility.getPagesDataForPerformanceSummary(vecCmd_ProductList, arrayPer.length, durationList, false, jsonFilePath, rptGenReqDTO);
        } else {
          for (int i = 0; i < rptGenReqDTO.getCompare().getMsrInfo().length; i++) {
            Long dur = rptGenReqDTO.getCompare().getMsrInfo()[i].getDuration().getEt() - rptGenReqDTO.getCompare().getMsrInfo()[i].getDuration().getSt();
            durationList.add(dur);
          }
          ReportDataUtility.getPagesDataForPerformanceSummary(vecCmd_ProductList, arrayPer.length, durationList, false, jsonFilePath, rptGenReqDTO);
        }
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }
  
  /**
   * Runs the external page report for the cloned request's test run and window. It converts each
   * percentile to a fraction, e.g. sorted 50, 80, 90, 95, 99 becomes "0.5,0.8,0.9,0.95,0.99".
   * Returns a one-element list, or null on failure.
   */
  public List<Vector<String>> runQueryForPagesData(double[] arrayPer) {
    try {
      if (ReportUtility.debugLevel > 0) {
        logger.debug("runQueryForPagesData method called...");
      }
      
      String perceAgru = "";
      List<Vector<String>> vecCmd_ProductList = new ArrayList<Vector<String>>();
      for (int i = 0; i < arrayPer.length; i++) {
        double data = arrayPer[i] / 100;
        if (i == 0) {
          perceAgru = data + "";
        } else {
          perceAgru = perceAgru + "," + data;
        }
      }
      
      String startDateTimeForQuery = String.valueOf(rptGenReqDTOTestRunClone.getPreset().getDuration().getSt());
      String endDateTimeForQuery = String.valueOf(rptGenReqDTOTestRunClone.getPreset().getDuration().getEt());
      
      vecCmdOut_product = cmdExec.getResultByCommand("nsi_db_get_page_extended_report", " --testrun " + rptGenReqDTOTestRunClone.getBasic().getTr() + " --percentiles " + perceAgru + " --abs_starttime " + startDateTimeForQuery + " --abs_endtime " + endDateTimeForQuery, 0, "dorrerio", "root");
      vecCmd_ProductList.add(vecCmdOut_product);
      
      return vecCmd_ProductList;
    } catch (Exception e) {
      logger.error("runQueryForPagesData Exception - ", e);
      return null;
    }
  }
  
  /**
   * Same command as runQueryForPagesData, run once per measurement with its own window and the
   * carried-forward test run. Results are added in measurement order, which the pages writer pairs
   * with the duration list.
   */
  public List<Vector<String>> runQueryForComparePagesData(double[] arrayPer, ReportGenerationRequestDTO rptGenReqDTO) {
    try {
      if (ReportUtility.debugLevel > 0)  {
        logger.debug("runQueryForPagesData method called...");
      }
      
      String perceAgru = "";
      int tr = rptGenReqDTO.getBasic().getTr();
      Duration dur = null;
      String startDateTimeForQuery = null;
      String endDateTimeForQuery = null;
      List<Vector<String>> vecCmdOut_productList = new ArrayList<Vector<String>>();
      for (int i = 0; i < arrayPer.length; i++) {
        double data = arrayPer[i] / 100;
        if (i == 0) {
          perceAgru = data + "";
        } else {
          perceAgru = perceAgru + "," + data;
        }
      }
      
      CompareMsrInfoDTO[] msrInfo = rptGenReqDTO.getCompare().getMsrInfo();
      for (int i = 0; i < msrInfo.length; i++) {
        if (msrInfo[i].getTr() != -1) {
          tr = msrInfo[i].getTr();
        }
        dur = msrInfo[i].getDuration();
        startDateTimeForQuery = String.valueOf(msrInfo[i].getDuration().getSt());
        endDateTimeForQuery = String.valueOf(msrInfo[i].getDuration().getEt());
        
        vecCmdOut_product = cmdExec.getResultByCommand("nsi_db_get_page_extended_report", " --testrun " + tr + " --percentiles " + perceAgru + " --abs_starttime " + startDateTimeForQuery + " --abs_endtime " + endDateTimeForQuery, 0, "dorrerio", "root");
        vecCmdOut_productList.add(vecCmdOut_product);
      }
      return vecCmdOut_productList;
    } catch (Exception e) {
      logger.error("runQueryForPagesData Exception - ", e);
      return null;
    }
  }
  
  /**
   * Scans entries from index 6 up to the second to last and splits each on its first space. It
   * returns the text after the space when the first word equals phaseType, e.g. "Ramp 00:05:00"
   * for Ramp gives "00:05:00". Returns "-" when nothing matches or the array is too short.
   */
  public String getPhaseString(String[] arr, String phaseType) {
    for (int i = 6; i < arr.length - 1; i++) {
      if (arr[i] != null) {
        String[] phaseData = arr[i].split(" ", 2);
        if (phaseData[0].equals(phaseType)) {
          return phaseData[1];
        }
      } else {
        continue;
      }
    }
    return "-";
  }
  
  /**
   * Writes networkData.json with rows for requests, bytes sent and bytes received, each with a
   * Total and per-second, per-hour and per-day rates. It does nothing when the first window lacks
   * the virtual-user group; errors are logged only.
   */
  public void getNetworkDataForPerformanceSummary() {
    try {
      if (ReportUtility.debugLevel > 0) {
        logger.debug("getNetworkDataForPerformanceSummary method called...");
      }
      long reportDuration = rptGenReqDTOTestRunClone.getPreset().getDuration().getEt() - rptGenReqDTOTestRunClone.getPreset().getDuration().getSt();
      if(!groupIdExist(ReportUtils.VUSERS_GROUP_ID)) {
        logger.error("getNetworkDataForPerformanceSummary test run not having any network group.");
        return;
      }
      
      String[][] transData = new String[3][5];
      double valueData = 0;
      SummaryData graphStats = null;
      String[] firstColumn = { "Requests", "Bytes Sent", "Bytes Received" };
      List<Map<String, String>> jsonFormattedData = new ArrayList<>();

      for (int i = 0; i < firstColumn.length; i++) {
        transData[i][0] = firstColumn[i];
        Map<String, String> rowData = new LinkedHashMap<>(); // preserve order
        rowData.put("name", firstColumn[i]);

        if (i == 0) {
          graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone,
              ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, 0, groupResponseDTOList);
        } else if (i == 1) {
          graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone,
              ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTOList);
        } else {
          graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone,
              ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTOList);
        }

        if (i == 0) {
          // Requests total is the sample count of the response-time graph; byte totals are average
          // times report duration divided by 1000, e.g. 10 over 60,000 gives 600.0.
          transData[i][1] = String.valueOf(graphStats.getCount());
          rowData.put("Total", transData[i][1]);
        } else {
          valueData = (graphStats.getAvg() * reportDuration) / 1000.0;
          transData[i][1] = String.valueOf(valueData);
          rowData.put("Total", transData[i][1]);
        }

        // For the requests row the rate columns come from the requests-sent-per-second graph, not
        // from the response-time graph used for the total.
        if (i == 0) {
          graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTOTestRunClone,
              ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID, 0, groupResponseDTOList);
        }
        valueData = graphStats.getAvg();

        for (int j = 2; j < 5; j++) {
          double value = valueData;
          // Per-hour and per-day values scale the per-second average by 3600 and 86400, e.g. 2.5
          // gives 9000.0 and 216000.0.
          if (j == 3) value *= 3600;
          else if (j == 4) value *= 86400;
          transData[i][j] = String.valueOf(value);

          String key = j == 2 ? "ps" : j == 3 ? "ph" : "pd";
          rowData.put(key, transData[i][j]);
        }

        jsonFormattedData.add(rowData);
      }
      String fileName = "networkData.json";
      ReportDataUtility.writeJsonToFile(jsonFilePath, fileName, jsonFormattedData);
    }catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }
  
  /**
   * Compare form of the network table. Rows are ordered by metric, then by measurement, e.g.
   * Requests M1, Requests M2, Bytes Sent M1, each labelled with the measurement name. Each row
   * uses that measurement's test run and window.
   */
  public void getNetworkDataForCompare(ReportGenerationRequestDTO rptGenReqDTO) {
    try {
      if (ReportUtility.debugLevel > 0) {
        logger.debug("getNetworkDataForPerformanceSummary method called...");
      }
      if(!groupIdExist(ReportUtils.VUSERS_GROUP_ID)) {
        logger.error("Test run not having any network group.");
        return;
      }
      String[] firstColumn = { "Requests", "Bytes Sent", "Bytes Received" };
      List<Map<String, String>> jsonFormattedData = new ArrayList<>();
      CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();
      int tr = rptGenReqDTO.getBasic().getTr();
      Duration dur = null;

      for (int i = 0; i < firstColumn.length; i++) {
        tr = rptGenReqDTO.getBasic().getTr();

        for (int g = 1; g <= arrCompareMsrInfo.length; g++) {
          if (arrCompareMsrInfo[g-1].getTr() != -1) {
            tr = arrCompareMsrInfo[g-1].getTr();
          }
          dur = arrCompareMsrInfo[g-1].getDuration();

          // The first group response is passed for every measurement, while test run and duration
          // vary per measurement.
          GroupResponseDTO groupResponse = groupResponseDTOList.get(0);
          String msrLabel = rptGenReqDTO.getCompare().getMsrInfo()[g-1].getMsrName();
          long reportDuration = dur.getEt() - dur.getSt();
          SummaryData graphStats = null;
          double valueData;

          Map<String, String> rowData = new LinkedHashMap<>(); // preserves insertion order
          rowData.put("name", firstColumn[i] + " " + msrLabel);

          if (i == 0) {
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, 0, groupResponse, tr, dur, rptGenReqDTO.getCctx());
          } else if (i == 1) {
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponse, tr, dur, rptGenReqDTO.getCctx());
          } else {
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponse, tr, dur, rptGenReqDTO.getCctx());
          }

          if (i == 0) {
            rowData.put("Total", String.valueOf(graphStats.getCount()));
          } else {
            valueData = (graphStats.getAvg() * reportDuration) / 1000.0;
            rowData.put("Total", String.valueOf(valueData));
          }

          if (i == 0) {
            graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID, 0, groupResponse, tr, dur, rptGenReqDTO.getCctx());
          }

          valueData = graphStats.getAvg();
          for (int j = 2; j < 5; j++) {
            double value = valueData;
            if (j == 3) value = valueData * 3600;
            else if (j == 4) value = valueData * 3600 * 24;
            rowData.put(j == 2 ? "ps" : j == 3 ? "ph" : "pd", String.valueOf(value));
          }

          jsonFormattedData.add(rowData);
        }
      }
      String fileName = "networkData.json";
      ReportDataUtility.writeJsonToFile(jsonFilePath, fileName, jsonFormattedData);
    } catch (Exception e) {
      logger.error("Exception in getNetworkDataForPerformanceSummary - ", e);
    }
  }

  /**
   * Looks only at the first window's groups. Returns true on the first matching group id and false
   * for a null or empty list.
   */
  public boolean groupIdExist(int groupId) {
    List<GroupDescriptionCtx> groupList = groupResponseDTOList.get(0).getGroup();
    boolean checkGroupIdExist = false;
    if (groupList != null && groupList.size() > 0) {
      for (int i=0; i<groupList.size(); i++) {
        if (groupId == groupList.get(i).getMgId()) {
          checkGroupIdExist = true;
          break;
        }
      }
    }
    return checkGroupIdExist;
  }
  
  /**
   * Writes the network rows and then the Hosts and HTTP Response Codes tables, choosing compare
   * helpers for compare types. Both tables get the clone's preset window length even in compare
   * mode. Returns false on any exception.
   */
  private boolean createNetworkSummary(ReportGenerationRequestDTO rptGenReqDTO) {
    try {
      if (ReportUtility.debugLevel > 0) {
        logger.debug("createNetworkSummary method called...");
      }
      if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
        getNetworkDataForPerformanceSummary();
      } else {
        getNetworkDataForCompare(rptGenReqDTO);
      }
      
      String[] tableTitle = { "Hosts", "HTTP Response Codes" };
      long reportDuration = rptGenReqDTOTestRunClone.getPreset().getDuration().getEt() - rptGenReqDTOTestRunClone.getPreset().getDuration().getSt();
      for (int i = 0; i < tableTitle.length; i++) {
        if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report)
          ReportDataUtility.createDataForHostAndHTTPTable(tableTitle[i], groupResponseDTOList, rptGenReqDTO, reportDuration, jsonFilePath);
        else
          ReportDataUtility.createCompareDataForHostAndHTTPTable(tableTitle[i], groupResponseDTOList, rptGenReqDTO, reportDuration, jsonFilePath);
      }
      return true;
    } catch (Exception e) {
      logger.error("Exception-", e);
      return false;
    }
  }
  
  /**
   * Writes the error tables for URLs, sessions, transactions and pages from the cloned request.
   * Returns false on any exception after logging it.
   */
  private boolean createErrorsSummary()
  {
    try
    {
      if (ReportUtility.debugLevel > 0)
        logger.debug("createErrorsSummary method called...");
      
      if (rptGenReqDTO.getBasic().getrType() != ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_HTML_Report) {
        ReportDataUtility.createDataTableForURLSessionTransactionAndPages(groupResponseDTOList, rptGenReqDTOTestRunClone, jsonFilePath);
      } else {
        ReportDataUtility.createCompareErrorDataForURLSessionTransactionAndPages(groupResponseDTOList, rptGenReqDTOTestRunClone, jsonFilePath);
      }
      
      return true;
    }
    catch (Exception e)
    {
      logger.error("createErrorsSummary Exception-", e);
      return false;
    }
  }
  
  /**
   * Finds the entry with id equal to tr across all scenarios and returns the global time-bar array
   * for it. The request's base test run is passed to the time-bar call, while the matched entry
   * supplies running, start, duration and cmt. Returns null when nothing matches or an id is not
   * numeric.
   */
  public long[] getTestRunTimeinMilisec(ArrayList<ScenarioTestRunInfo> scenTrInfo, int tr)
  {
    try
    {
      long [] arr = null;
      if ((scenTrInfo != null) && (scenTrInfo.size() > 0)) {
        for (int i = 0; i < scenTrInfo.size(); i++) {
          ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
          if ((testTrList != null) && (testTrList.size() > 0)) {
            for (int j = 0; j < testTrList.size(); j++) {
              if (tr == Integer.parseInt(testTrList.get(j).getId())) {
                arr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", rptGenReqDTO.getBasic().getTr(),testTrList.get(j).isRunning(), rptGenReqDTO.getCctx().getProdType(), testTrList.get(j).getSt(), testTrList.get(j).getDuration(), testTrList.get(j).isCmt());
                // Leaves only the inner loop; later scenarios are still scanned, so a repeated id
                // replaces the earlier result.
                break;
              }
            } 
          }
        }
      }
      return arr;
    }
    catch (Exception e)
    {
      logger.error("getTestRunTimeinMilisec Exception-", e);
      return null;
    }
  }

  /**
   * Called back by the threshold color provider after registration in createMainPage. It returns
   * "Overall" when sessions are on, then the last ">" segment of each transaction vector, e.g.
   * "Group > Sub > Login" gives "Login". If colorCodeVectorList is still null, the exception is
   * logged and the names gathered so far are returned.
   */
  @Override
  public ArrayList<String> getObjectNames() {
    try {
        objectName = new ArrayList<>();
        ArrayList<String[]> vecNameList = new ArrayList<>();
        // Reads the settings from reportSetting, which holds the defaults when the request has none.
        if(reportSetting.getPerformanceSummaryEnable()){
            String[] vecName = null;
            if (reportSetting.getSessionsEnabled() && isTestMetricDisabled == false) {
                objectName.add("Overall");
            }
            if(reportSetting.getTransactionsEnabled() && isTestMetricDisabled == false){
                vecName =  colorCodeVectorList.stream().toArray(String[]::new);
                if(vecName != null && vecName.length > 0) {
                    vecNameList.add(vecName);
                }
            }
        }
        if(vecNameList != null && vecNameList.size() > 0){
            for (int i = 0; i < vecNameList.size(); i++) {
                String[] vecName = vecNameList.get(i);
                if(vecName != null && vecName.length > 0){
                    for(String name : vecName){
                        String[] vecArr = rptUtilsBean.split(name, ">");
                        objectName.add(vecArr[vecArr.length - 1].trim());
                    }
                }
            }
        }
        if(ReportUtility.debugLevel > 3 && objectName!= null){
            logger.debug("getObjectNames Object Name list is {}",Arrays.toString(objectName.toArray()));
        }
    }catch (Exception e) {
      logger.error("Exception on getObjectNames :",e);
    }
    return objectName;
  }

  /**
   * Writes titlePage.json with title, report window, creation time, author, enabled tabs and, for
   * comparisons, each measurement's labelled window and test run. Errors are logged and nothing is
   * thrown.
   */
  public void createReportTitlePageJson(ReportGenerationRequestDTO rptGenReqDTO, ReportSettingOptionDTO reportSetting, ReportLowerPaneDataDTO[] arrLPD) {
    try {
      List<String> msrNameList = new ArrayList<String>();
      Map<String, Object> perTabs = new HashMap<>();
      List<String> cmpMsrNames  = new ArrayList<String>();
      List<String> finalCmpMsrNameList = new ArrayList<String>();
      List<Integer> compareTestRunList = new ArrayList<Integer>();
      boolean isCompareMode = false;
      String userName = null;
      Long startDateTime = rptGenReqDTO.getPreset().getDuration().getSt();
      Long endDateTime = rptGenReqDTO.getPreset().getDuration().getEt();
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      String reportStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(startDateTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      String reportEndTime   = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(endDateTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      // Falls back to the system zone text when the request gives no zone unit; the other JSON
      // writers then use this value.
      if (rptGenReqDTO.getBasic().getZoneUnit() != null) zoneUnit = rptGenReqDTO.getBasic().getZoneUnit();
      else zoneUnit = ExecutionDateTime.getSystemTimeZoneInStr();
      // The author is the auth name when set, otherwise the user from the request context.
      if (rptGenReqDTO.getBasic().getAuthName() != null){
        userName = rptGenReqDTO.getBasic().getAuthName();
      } else {
        userName = rptGenReqDTO.getCctx().getU();
      }
      if (reportSetting.getPerformanceSummaryEnable()) {
        if (reportSetting.getSessionsEnabled())      perTabs.put("session", true);
        if (reportSetting.getErrorsEnabled())        perTabs.put("error", true);
        if (reportSetting.getNetworkEnabled())       perTabs.put("network", true);
        if (reportSetting.getOverviewEnabled())      perTabs.put("overview", true);
        if (reportSetting.getTransactionsEnabled())  perTabs.put("transaction", true);
        if (reportSetting.getPagesEnabled())         perTabs.put("pages", true);
        if (reportSetting.isEngineHealthEnabled())  perTabs.put("engine", true);
        // The server-signature tab is shown only for requests that carry compare data.
        if (rptGenReqDTO.getCompare() != null) {
          if (rptGenReqDTO.getBasic().isServerSignatureApplied()) perTabs.put("serverSignature", true);
        }
      }
      if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().getMsrInfo() != null) {
        for (int i = 0; i < rptGenReqDTO.getCompare().getMsrInfo().length; i++) {
          msrNameList.add(rptGenReqDTO.getCompare().getMsrInfo()[i].getMsrName());
          String msrStartTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getCompare().getMsrInfo()[i].getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
          // Report start and end are overwritten on each pass, so with measurements present the RD
          // window is that of the last measurement.
          reportStartTime = msrStartTime.replace("  ", " ");
          String msrEndTime   = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getCompare().getMsrInfo()[i].getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
          reportEndTime = msrEndTime.replace("  ", " ");
          String msrTime = reportStartTime + " to " + reportEndTime;
          cmpMsrNames.add(msrTime);
        }
      }
      long StartProcessTime = System.currentTimeMillis();
      String reportDuration = reportStartTime + " to " + reportEndTime + " (" + zoneUnit + ")";
      String dateString   = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(StartProcessTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
      String reportCreationTime = dateString + " (" + zoneUnit + ")";
      boolean isCompare = rptGenReqDTO.getBasic().getrType() == ReportUtils.Cmp_HTML_Report;
      boolean isTrend = rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().isTrend();

      String baseTitle;
      // Title combines three flags. Example: not cmt, HTML compare type and trend gives "Trend
      // Compare Load Test Report".
      if (rptGenReqDTO.getBasic().isCmt()) {
        baseTitle = isCompare ? "Compare Monitoring Report" : "Monitoring Report";
      } else {
        baseTitle = isCompare ? "Compare Load Test Report" : "Load Test Report";
      }
      String reportTitle = isTrend ? "Trend " + baseTitle : baseTitle;

      if (rptGenReqDTO.getBasic().getrType() == ReportUtils.Cmp_HTML_Report) {
        isCompareMode = true;
      }

      Map<String, Object> titlePageData = new HashMap<>();
      titlePageData.put("RT", reportTitle);
      titlePageData.put("RD", reportDuration);
      titlePageData.put("RCO", reportCreationTime);
      titlePageData.put("RCB", userName);
      titlePageData.put("isCompare", isCompareMode);

      for (int i = 0; i < msrNameList.size(); i++) {
        // Stores the measurement's raw test run, so -1 is kept as -1 rather than carried forward.
        compareTestRunList.add(rptGenReqDTO.getCompare().getMsrInfo()[i].getTr());
        if(i == 0) {
          // Both branches build the same text, e.g. "(a to b (M1) (UTC))" for window a to b of
          // measurement M1.
          finalCmpMsrNameList.add("(" + cmpMsrNames.get(0) + " (" + msrNameList.get(0) + ") " + "(" + zoneUnit + "))");
        } else { finalCmpMsrNameList.add("(" + cmpMsrNames.get(i) + " (" + msrNameList.get(i) + ") " + "(" + zoneUnit + "))");
        }
      }
      // Tabs is omitted entirely when no performance tab is enabled.
      if (!perTabs.isEmpty()) {
        titlePageData.put("Tabs", perTabs);
      }
      titlePageData.put("finalMsrNames", finalCmpMsrNameList);
      titlePageData.put("compareTestRunList", compareTestRunList);

      String fileName = "titlePage.json";
      ReportDataUtility.writeJsonToFile(jsonFilePath, fileName, titlePageData);
    } catch (Exception e) {
      logger.error("Exception in creating json of title page : ", e);
    }
  }

  /**
   * Copies the executive summary and conclusion text from the request into exeCon.json under exe
   * and con. Null text is passed through as is, and write errors are logged only.
   */
  public void createExecutiveSummaryAndConclusionJson(ReportGenerationRequestDTO rptGenReqDTO) {
    try {
      String executiveSumm = rptGenReqDTO.getBasic().getExecutiveSumm();
      String conclusion = rptGenReqDTO.getBasic().getConclusionSumm();
      Map<String, Object> exeConData = new HashMap<>();
      exeConData.put("exe", executiveSumm);
      exeConData.put("con", conclusion);

      String fileName = "exeCon.json";
      ReportDataUtility.writeJsonToFile(jsonFilePath, fileName, exeConData);

    } catch (Exception e) {
      logger.error("Error writing executive summary and conclusion to JSON file", e);
    }
  }

  
}
