package com.dorrerio.webreport.service.impl;

import com.google.gson.reflect.TypeToken;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.FavCtx;
import com.dorrerio.web.dto.FavNameCtx;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryInfo;
import com.dorrerio.web.service.impl.DashboardServiceImpl;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.CoverageReportAppDTO;
import com.dorrerio.webreport.dto.ReportInfoDTO;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.SaveCoverageDataDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.request.ReportRenderingDTO;
import com.dorrerio.webreport.dto.request.ReportRequestDTO;
import com.dorrerio.webreport.dto.response.CommonReportDataDTO;
import com.dorrerio.webreport.dto.response.CompareEditModeDTO;
import com.dorrerio.webreport.dto.response.CoverageReportResponse;
import com.dorrerio.webreport.dto.response.ReportGenerationResponseDTO;
import com.dorrerio.webreport.dto.response.ReportResponseDTO;
import com.dorrerio.webreport.parser.ExcelTemplateParser;
import com.dorrerio.webreport.parser.ReportMetricOptionParser;
import com.dorrerio.webreport.pattern.ReportFactoryPattern;
import com.dorrerio.webreport.processor.ExcelReportProcessor;
import com.dorrerio.webreport.processor.PdfReportGeneratorAndProcessor;
import com.dorrerio.webreport.processor.StatsReportDataProcessor;
import com.dorrerio.webreport.processor.WordReportGeneratorAndProcessor;
import com.dorrerio.webreport.service.ReportService;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.ReportHighChartUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Reports.ExcelReportUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Reports.TemplateUtils;
import pac1.Bean.rptUtilsBean;

/**
 * Unchecked and raw-type warnings are silenced for the whole class because json-simple's
 * JSONObject and JSONArray are raw collections, so each put, cast and iteration on them below
 * would otherwise warn.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ReportServiceImpl implements ReportService {

  private static final Logger logger = LogManager.getLogger(ReportServiceImpl.class);
  // Monitor taken only by setNoteData, so two note edits through the same service instance cannot
  // interleave their read, change and write of one report JSON file; it gives no exclusion across
  // separate instances or processes.
  private final Object fileLock = new Object();
  // Read in full by getApplicationList as a JSON array of CoverageReportAppDTO; the path is
  // computed once when the class loads, so later changes to the work path are not seen here.
  private static String coverageAppListFile = Config.getWorkPath() + File.separator + "webapps/sys/config/coverage/app.json";
  private static String coverageReportHistoryFile = Config.getWorkPath() + File.separator + "webapps/sys/config/coverage/history.json";
  // One repository shared by every instance; the coverage methods use three collections through
  // it: coverage_data for saved application configurations, coverage_history for sessions and
  // coverage_locks for one lock per running environment.
  private static final CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  // Holds the daily files named code_coverage_<yyyyMMdd>.log that getLogsByUuid scans for lines
  // tagged with a session's UUID.
  private static final String LOG_DIR = Config.getWorkPath() + "/logs/coverage/Code_coverage_logs";

  // Generates a report that is synchronous from the caller's view. Two tasks start on the default
  // async pool: a screenshot capture that nothing waits for, and the generation proper, which
  // get() below blocks on. Both tasks receive the same request object.
  @Override
  public ReportGenerationResponseDTO generateReport(ReportGenerationRequestDTO rptGenInput) {
    // The same response instance is filled by the generation task and by the outer catch, so
    // whichever path ends the call returns it, possibly with some fields already set before a
    // failure.
    ReportGenerationResponseDTO finalGenReportByJson = new ReportGenerationResponseDTO();
    try {
    // Runs for every request, whatever the metric option. Failures are logged and never change the
    // report status, and the task may still be polling or copying images after this method has
    // returned.
    CompletableFuture.runAsync(() -> {
        try {
          takeScreenShot(rptGenInput);
        } catch (Exception e) {

          logger.error("Screenshot failed but continuing report generation",
                  e);
        }
      });
      // Generation runs as a pool task, but get() below waits for it, so the caller still blocks;
      // the only overlap is with the screenshot task.
      CompletableFuture<ReportGenerationResponseDTO> reportFuture = CompletableFuture.supplyAsync(() -> {
        try{
        logger.debug("Going to generate report with {}", rptGenInput.getBasic().toString());
        long st = System.currentTimeMillis();

        // The response's tName keeps the raw request value. Only the records written through
        // ReportUtils use this resolved name, which is replaced by a fixed label for the
        // all-metrics, all-transactions and select-metrics options.
        String templateName = rptGenInput.getMetric().gettName();
        if (rptGenInput.getMetric().getmOpt() == ReportUtils.ALL_GRAPH_REPORT) {
          templateName = "All Metrics";
        } else if (rptGenInput.getMetric().getmOpt() == ReportUtils.ALL_TRANSACTION_REPORT) {
          templateName = "All Transactions";
        } else if (rptGenInput.getMetric().getmOpt() == ReportUtils.SELECT_GRAPH_REPORT) {
          templateName = "Select Metrics";
        }

        ReportUtility rptUtility = new ReportUtility();
        // Returns null when the inputs pass and an error text otherwise. The failure branch
        // returns before any record is written, with code 105, generation status false and the
        // elapsed time in plain milliseconds; the success path below reports microseconds.
        String msg = rptUtility.vaildateRptInputForRestAPI(rptGenInput.getBasic().getrType(), rptGenInput.getBasic().getTr(),
                rptGenInput.getBasic().getrName(), rptGenInput.getCompare(),
                rptGenInput.getPreset().getDuration(), rptGenInput.getMetric().getSelMtrData());
        if(msg != null)
        {
          logger.error("Wrong input parameter are given erro msg is {} ", msg);
          long et = System.currentTimeMillis();
          finalGenReportByJson.setCctx(rptGenInput.getCctx());
          finalGenReportByJson.setStatus(new Status(105, msg));
          finalGenReportByJson.setrName(rptGenInput.getBasic().getrName());
          finalGenReportByJson.setrType(rptGenInput.getBasic().getrType());
          finalGenReportByJson.settName(rptGenInput.getMetric().gettName());
          finalGenReportByJson.setTr(rptGenInput.getBasic().getTr());

          // The trend flag is copied only for compare reports; for other types the response leaves
          // it unset.
          if (rptGenInput.getBasic().getrType() == ReportUtils.COMPARE_REPORT) {
            finalGenReportByJson.setTrendEnable(rptGenInput.getCompare().isTrend());
          }

          finalGenReportByJson.setReportGenStatus(false);
          finalGenReportByJson.setReportGenTime(et - st);
          return finalGenReportByJson;
        }

        // Marks the report as started before processing begins. The availability and info records
        // that follow are written only when processing ends with code 200.
        ReportUtils.createReportCommonInfo(rptGenInput.getBasic().getrType(), rptGenInput.getBasic().getTr(),
                rptGenInput.getMetric().getmOpt(), templateName, rptGenInput.getBasic().getrName(), rptGenInput.getCctx().getU(), false, null);

        ReportFactoryPattern rptFacPatt = new ReportFactoryPattern();

        // The factory picks a pre-processor from the request. Its startPreProcessing status
        // decides whether post-processing runs, and its chart and lower-pane DTOs are what the
        // post-processor renders from.
        ReportPreProcessorServiceImpl reportProcessor = rptFacPatt.getReport(rptGenInput);
        Status status = reportProcessor.startPreProcessing();

        // Summary and Excel reports end after pre-processing. Every other type goes on to
        // post-processing only on 200, and the post-processor's status then replaces the earlier
        // one, so a failure in either stage surfaces below.
        if (status.getCode() == 200 && rptGenInput.getBasic().getrType() != ReportUtils.SUMMARY_REPORT && rptGenInput.getBasic().getrType() != ReportUtils.EXCEL_REPORT) {
          ReportPostProcessorServiceImpl reportGeneration = rptFacPatt.getReport(rptGenInput, reportProcessor.getReportChartDataDTO(), reportProcessor.getReportLowerPaneDataDTO());
          status = reportGeneration.startPostProcessing();
        }

        // Copied whatever the status, so a failed run can still return the time windows it
        // resolved.
        finalGenReportByJson.setStartEndTimeList(reportProcessor.getStartEndTimeList());

        // Availability and info records and the audit entry are written only for a run whose final
        // status is 200.
        if (status.getCode() == 200) {
          ReportUtils.createReportAvailInfo(rptGenInput.getBasic().getrType(), rptGenInput.getBasic().getTr(), rptGenInput.getMetric().getmOpt(), templateName, rptGenInput.getBasic().getrName(), rptGenInput.getCctx().getU(), false, null);
          ReportUtils.createReportInfo(rptGenInput.getBasic().getrType(), rptGenInput.getBasic().getTr(), rptGenInput.getMetric().getmOpt(), templateName, rptGenInput.getBasic().getrName(), rptGenInput.getCctx().getU(), null);
          // Scheduler-sourced runs are audited under a fixed system identity whose key ends in the
          // current time as MM-dd-yyyy HH-mm-ss. Other runs are audited under the caller's user
          // only when a product key is present and not "NA", and not when the report is named
          // _SummaryReport.
          if (rptGenInput.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) {
            String rptTypeName = ReportUtils.getRptTypNameAccToRptCon(rptGenInput.getBasic().getrType(), ReportUtility.debugLevel);
            String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", rptTypeName);
            String dateStr = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());
            String systemProductKey = "System:127.0.0.1" + ":" + dateStr;
            CavAuditLogger.log(3, "System", systemProductKey, moduleName, ActivityName.REPORT_CREATION.getActivityName(), "Report '" + rptGenInput.getBasic().getrName() + "' is generated successfully from scheduler with report type '" + rptTypeName + "'");
          } else if (rptGenInput.getCctx().getPk() != null && !rptGenInput.getCctx().getPk().equalsIgnoreCase("NA")) {
            String rptTypeName = ReportUtils.getRptTypNameAccToRptCon(rptGenInput.getBasic().getrType(), ReportUtility.debugLevel);
            String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", rptTypeName);
            if (!rptGenInput.getBasic().getrName().equals("_SummaryReport"))
              CavAuditLogger.log(3, rptGenInput.getCctx().getU(), rptGenInput.getCctx().getPk(), moduleName, ActivityName.REPORT_CREATION.getActivityName(), "Report '" + rptGenInput.getBasic().getrName() + "' is generated successfully with report type '" + rptTypeName + "'");
          }
        }


        /** Get And save compare report settings to file **/
        if (rptGenInput.getBasic().getrType() == ReportUtils.COMPARE_REPORT || rptGenInput.getBasic().getrType() == ReportUtils.SUMMARY_REPORT || rptGenInput.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT) {
          // Runs for compare, summary and hierarchical reports whatever the status, writing the
          // request's compare settings beside the generated report; getCompareEditModeInfo later
          // rebuilds edit-mode settings from files under this same path.
          ReportUtility reportUtility = new ReportUtility();
          String dir = reportUtility.getReportTypeDir(rptGenInput.getBasic().getrType());
          String genRptPath = reportUtility.getGeneratedReportPath(rptGenInput.getBasic().getTr(), false, dir, rptGenInput.getBasic().getrName());
          reportUtility.createCompareEditModeJsonFile(genRptPath, rptGenInput.getCompare());
          reportUtility.createMsrInfoFile(genRptPath, rptGenInput.getCompare(), rptGenInput.getBasic().getTr());
        }

        // The clock stops here, so the path lookups and response filling below are not part of the
        // reported generation time.
        long et = System.currentTimeMillis();

        // Uses the same directory formula as above (report-type folder, test run and report name);
        // the response's rptPath points at this folder even when generation failed.
        ReportUtility reportUtility = new ReportUtility();
        String dir = reportUtility.getReportTypeDir(rptGenInput.getBasic().getrType());
        String genRptPath = reportUtility.getGeneratedReportPath(rptGenInput.getBasic().getTr(), false, dir, rptGenInput.getBasic().getrName());

        finalGenReportByJson.setTsdbStatus(reportProcessor.getStatusMap());
        finalGenReportByJson.setRptPath(genRptPath);
        finalGenReportByJson.setCctx(rptGenInput.getCctx());
        finalGenReportByJson.setrName(rptGenInput.getBasic().getrName());
        finalGenReportByJson.setrType(rptGenInput.getBasic().getrType());
        finalGenReportByJson.settName(rptGenInput.getMetric().gettName());
        finalGenReportByJson.setTr(rptGenInput.getBasic().getTr());

        if (rptGenInput.getBasic().getrType() == ReportUtils.COMPARE_REPORT) {
          finalGenReportByJson.setTrendEnable(rptGenInput.getCompare().isTrend());
        }

        // Only a final 200 sets the generation flag to true; any other code leaves it unset, and
        // the status object carries the failure.
        if (status.getCode() == 200) {
          finalGenReportByJson.setReportGenStatus(true);
        }
        finalGenReportByJson.setStatus(status);
        // The elapsed time is converted to microseconds, so a run of 1500 ms reports 1500000.
        finalGenReportByJson.setReportGenTime(TimeUnit.MILLISECONDS.toMicros((et - st)));

  } 
catch (Exception ex) {
       // Catches anything thrown inside the task, including a NullPointerException from a missing
       // basic, metric, preset or context block, and turns it into code 500 while keeping fields
       // already filled.
       logger.error("Exception in async report generation", ex);
        finalGenReportByJson.setStatus(
                new Status(500, "Internal report generation error"));
        finalGenReportByJson.setReportGenStatus(false);  
    }

        return finalGenReportByJson;

}
        
      
      );
        
      // Blocks until the task finishes. Because the task catches Exception itself, the catch below
      // is reached only when this thread is interrupted or when get() wraps an Error thrown in the
      // task.
      return reportFuture.get();
    } catch (Exception e) {

        logger.error("Exception in report generation", e);

        finalGenReportByJson.setStatus(
                new Status(500, "Report generation failed"));
        finalGenReportByJson.setReportGenStatus(false);

    }

    return finalGenReportByJson;

      }
      
      

  // Builds only chart JSON and images for a request, always through the stats pre-processor. On
  // the success path it writes no report records, audit entries, compare files or timings.
  @Override
  public ReportGenerationResponseDTO generateChart(ReportGenerationRequestDTO rptGenInput) {
    long st = System.currentTimeMillis();
    ReportGenerationResponseDTO finalGenReportByJson = new ReportGenerationResponseDTO();

    ReportUtility rptUtility = new ReportUtility();
    // Applies the same validation and code-105 early return as generateReport, with elapsed
    // milliseconds. This is the only case in which this method sets the name, type, test run or
    // time on the response.
    String msg = rptUtility.vaildateRptInputForRestAPI(rptGenInput.getBasic().getrType(), rptGenInput.getBasic().getTr(),
            rptGenInput.getBasic().getrName(), rptGenInput.getCompare(), 
            rptGenInput.getPreset().getDuration(), rptGenInput.getMetric().getSelMtrData());
    if (msg != null) {
      logger.error("Wrong input parameter are given erro msg is {} ", msg);
      long et = System.currentTimeMillis();
      finalGenReportByJson.setCctx(rptGenInput.getCctx());
      finalGenReportByJson.setStatus(new Status(105, msg));
      finalGenReportByJson.setrName(rptGenInput.getBasic().getrName());
      finalGenReportByJson.setrType(rptGenInput.getBasic().getrType());
      finalGenReportByJson.settName(rptGenInput.getMetric().gettName());
      finalGenReportByJson.setTr(rptGenInput.getBasic().getTr());
      finalGenReportByJson.setReportGenStatus(false);
      finalGenReportByJson.setReportGenTime(et - st);
      return finalGenReportByJson;
    }

    // The factory is bypassed: every chart request uses StatsReportDataProcessor, and the report
    // type matters only for the summary and Excel check below.
    ReportPreProcessorServiceImpl reportProcessor = new StatsReportDataProcessor(rptGenInput);
    Status status = reportProcessor.startPreProcessing();

    // For summary or Excel types, a 200 from pre-processing is returned as is and no chart files
    // are produced. For other types, status 200 is set only after chart creation returns.
    if (status.getCode() == 200 && rptGenInput.getBasic().getrType() != ReportUtils.SUMMARY_REPORT && rptGenInput.getBasic().getrType() != ReportUtils.EXCEL_REPORT) {
      ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();
      // Only the first chart DTO receives the per-indices flag and the chart type, so this path
      // expects at least one. An empty array throws ArrayIndexOutOfBoundsException, which this
      // method does not catch.
      if (rptGenInput.getReportAlertDto().isSeperateGraphForAlert()) {
        reportProcessor.getReportChartDataDTO()[0].setChartPerIndicesEnable(true);
      }

      reportProcessor.getReportChartDataDTO()[0].setChartType(rptGenInput.getReportAlertDto().getChartType());
      reportHighChartUtility.createJsonFilesAndImages(rptGenInput, reportProcessor.getReportChartDataDTO(), reportProcessor.getReportLowerPaneDataDTO(), null, true,null,-1,-1);
      // On this path the response holds nothing but this status.
      finalGenReportByJson.setStatus(new Status(200, "OK"));
    } else {
      finalGenReportByJson.setStatus(status);
    }

    return finalGenReportByJson;
  }

  // Lists the test run's reports by merging in-process and available entries into one list sorted
  // newest first. Any failure, including a bad timestamp, returns a response without a list rather
  // than null.
  @Override
  public ReportResponseDTO getAvailableReports (ReportRequestDTO reportRequestDTO) {
    ReportResponseDTO reportResponseDTO = new ReportResponseDTO();
    try{
      ArrayList<ReportInfoDTO> reportSummaryList = new  ArrayList<ReportInfoDTO>();
      ReportUtility reportUtility = new ReportUtility();
      // Each utility call takes the list built so far and returns it extended, so both sources end
      // up in one list before sorting.
      reportSummaryList = reportUtility.getDataFromProcessJson(reportRequestDTO.gettR(), false, reportSummaryList);
      reportSummaryList = reportUtility.getDataFromAvailableJson(reportRequestDTO.gettR(), false,reportSummaryList);

      //sorting of Available report List based on creation date
      Collections.sort(reportSummaryList, new Comparator<ReportInfoDTO>() {
        @Override
        public int compare(ReportInfoDTO s1, ReportInfoDTO s2) {
          // cD must be a decimal long. A null or non-numeric value throws NumberFormatException
          // out of the sort, which the catch below logs, leaving the list unset.
          long timeStamp1 = Long.parseLong(s1.getcD());
          long timeStamp2 = Long.parseLong(s2.getcD());

          int cmp = 0;
          // Larger timestamps sort first, so cD 200 comes before cD 100. Equal timestamps return 0
          // and keep their merged order, since Collections.sort is stable.
          if (timeStamp2 > timeStamp1) {
            cmp = 1;
          } else if (timeStamp2 < timeStamp1) {
            cmp = -1;
          }
          return cmp;
        }
      });
      reportResponseDTO.setListGenRptInfo(reportSummaryList);
    } catch (Exception e){
      logger.error("Exception - ", e);
    }
    return reportResponseDTO;
  }

  // Returns the saved compare settings for the first report in rptInfo, preferring
  // compareEditMode.json and falling back to rebuilding them from msrinfo.log. A response holding
  // a null DTO means neither file exists, while a null return means an exception occurred.
  @Override
  public ReportResponseDTO getCompareEditModeInfo (ReportRequestDTO rptGenInput) {
    try{
      ReportResponseDTO reportResponseDTO = new ReportResponseDTO();
      CompareEditModeDTO compareEditModeDTO = null;
      ReportUtility reportUtility = new ReportUtility();

      // Only index 0 is read; an empty rptInfo list throws IndexOutOfBoundsException, and the
      // method returns null.
      ReportInfoDTO info = rptGenInput.getRptInfo().get(0);
      String dir = reportUtility.getReportTypeDir(info.getrT());
      String path = reportUtility.getGeneratedReportPath(rptGenInput.gettR(), false, dir, info.getrN());

      // When both files exist, compareEditMode.json wins; msrinfo.log is consulted only when it is
      // absent.
      File file = new File(path + "/compareEditMode.json");
      if(file.exists()){
        JsonParser parser = new JsonParser();
        Object obj;
        try (FileReader fileReader = new FileReader(path + "/compareEditMode.json")) {
          obj = parser.parse(fileReader);
        }
        JsonObject jsonObject = (JsonObject) obj;

        // Pretty printing affects only output, so for this fromJson the Gson instance acts like a
        // default one, and any file fields that CompareEditModeDTO lacks are ignored.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        compareEditModeDTO = gson.fromJson(jsonObject, CompareEditModeDTO.class);
      }else{
        file = new File(path + "/msrinfo.log");
        if(file.exists()) {
          compareEditModeDTO = reportUtility.createCmpEditDTOFromMsrInfo(path);
        }
      }
      reportResponseDTO.setResuse(compareEditModeDTO);
      return reportResponseDTO;
    }catch(Exception e){
      logger.error("Exception - ", e);
      return null;
    }

  }

  // Deletes each listed report's type folder and its data folder under reports/<name>, then
  // removes their entries from availableInfo.json. The response lists the resolved names. Null is
  // returned on any exception, and deletions already done stay done.
  @Override
  public ReportResponseDTO deleteReport (ReportRequestDTO rptGenInput) {
    try{
      ReportResponseDTO reportResponseDTO = new ReportResponseDTO();
      ReportUtility reportUtility = new ReportUtility();

      JsonParser parser = new JsonParser();
      // availableInfo.json holds a JSON array of single-key objects, each key being a report name
      // followed by a type-specific suffix; the loop below builds the same keys to match them.
      File file = new File(reportUtility.getReportSPath(rptGenInput.gettR(), false) + "/" + "availableInfo.json");

      if (!file.exists() || file.length() < 0) {
        logger.debug("availableInfo is not present {} ", file.getAbsoluteFile());
      }
      Object obj = null;
      JsonArray jsonArr = null;
      // The file is parsed only when it exists and is non-empty. Otherwise jsonArr stays null and
      // the rewrite at the end is skipped, although the folders are still deleted.
      if (file.exists() && file.length() > 0) {
        FileReader fileReader = new FileReader(file);
        obj =  parser.parse(fileReader);
        jsonArr = (JsonArray)obj;
        fileReader.close();
      }
      ArrayList<String> deleteRptKey = new ArrayList<>();
      ArrayList<String> deleteRpt = new ArrayList<>();
      for (int i = 0; i < rptGenInput.getRptInfo().size(); i++) {
        ReportInfoDTO info = rptGenInput.getRptInfo().get(i);
        String report_type = info.getrT();
        String report_name;
        // For rS "Yes", the stored name is rN plus rNSuffix, cut at the first dot: rN "daily" with
        // suffix "_1.pdf" becomes "daily_1". rS must be non-null, since equals is called on it.
        if(info.getrS().equals("Yes")) {
          report_name = info.getrN() + info.getrNSuffix();
          if (report_name.indexOf(".") > -1) {
            report_name = report_name.substring(0, report_name.indexOf("."));
          }
        }else{
          report_name = info.getrN();
        }
        String dir = reportUtility.getReportTypeDir(report_type);
        // The folder path and the availableInfo key both use the resolved name, so a suffixed
        // report is matched under its suffixed name.
        String strRptkey = report_name + reportUtility.getrptTypAccAvailableInfoJsonFile(report_type);
        File file_Delete = new File(reportUtility.getGeneratedReportPath(rptGenInput.gettR(), false, dir, report_name));
        deleteRptKey.add(strRptkey);
        deleteRpt.add(report_name);
        // The audit entry is written only when deleteDir reports success. A missing folder is only
        // logged, and its key and name were already queued, so a stale availableInfo entry is
        // still removed.
        if (file_Delete.exists()) {
          boolean status = reportUtility.deleteDir(file_Delete);
          if(status){
            String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", report_type);
            CavAuditLogger.log(3, rptGenInput.getCctx().getU(), rptGenInput.getCctx().getPk(), moduleName, ActivityName.REPORT_DELETION.getActivityName(), "Report  '" + report_name + "' is deleted with report type '" + report_type + "'");
          }
        } else {
          logger.error("File is not present on path {}  for delete ", file_Delete.getAbsoluteFile());
        }
        // the report's data and chart files (reports/<name>) go with it
        String dataPath = reportUtility.getGeneratedReportPath(rptGenInput.gettR(), false, "", report_name);
        if (dataPath != null && new File(dataPath).exists())
          reportUtility.deleteDir(new File(dataPath));
      }

      // An entry survives only if its first key is absent from the delete keys, and the first key
      // is the only one checked. The file is rewritten whole even when nothing matched.
      if (deleteRptKey.size() > 0) {
        if (jsonArr != null && jsonArr.size() > 0) {
          JsonArray newJsonArr = new JsonArray();
          for (int i = 0; i < jsonArr.size(); i++) {
            JsonObject jsonObject = jsonArr.get(i).getAsJsonObject();
            String key = jsonObject.entrySet().iterator().next().getKey();
            if (deleteRptKey.indexOf(key) == -1) {
              newJsonArr.add(jsonObject);
            }
          }
          reportUtility.saveFileToSpecificPath(reportUtility.getReportSPath(rptGenInput.gettR(), false) + "/availableInfo.json", newJsonArr.toString());
        }
      }
      // Names are reported even when their folders were already missing.
      reportResponseDTO.setList(deleteRpt);
      return reportResponseDTO;
    }catch(Exception e){
      logger.error("Exception - ", e);
      return null;
    }
  }

  // Builds the template and favourite choices for a report type as a map from a category key
  // ("csv", "fav", "alert", "excel" or "json") to label/value pairs. HTML requests can carry both
  // "csv" and one other category.
  @Override
  public ReportResponseDTO getTemplateFavList (ReportRequestDTO rptGenInput) {
    try{
    logger.debug("get list for report type {} and metric option {}  ", rptGenInput.getrT(), rptGenInput.getmO());
    ReportResponseDTO reportResponseDTO = new ReportResponseDTO();

    HashMap<String, ArrayList<HashMap<String, String>>> temFavList = new HashMap<String, ArrayList<HashMap<String, String>>>();
    ArrayList<HashMap<String, String>> list = null;
    File dir = null;
    ReportUtility uti = new ReportUtility();
    // HTML reports first list the threshold CSV files, with label and value both set to the file
    // name without extension. Metric option -1 stops there; any other option falls through to the
    // branches below.
    if (rptGenInput.getrT() == ReportUtils.HTML_REPORT) {
      dir = new File(Config.getWorkPath() + "/webapps/templates/thresholdTemplates");
      // A missing template folder in this branch, the alert branch or the Excel branch returns an
      // empty response with no context, while the default branch returns null.
      if (!dir.exists()) {
        logger.error("No threshold template are present");
        return reportResponseDTO;
      }
      list = new ArrayList<HashMap<String, String>>();
      // File.list() returns null when the folder cannot be read; the loop then throws, and the
      // method returns null through the catch.
      String[] template = dir.list();
      for (int i = 0; i < template.length; i++) {
        HashMap<String, String> threshtemInfo = new HashMap<String, String>();
        if (template[i].endsWith(".csv")) {
          String name = template[i].substring(0, template[i].lastIndexOf('.'));
          threshtemInfo.put("label", name);
          threshtemInfo.put("value", name);
          list.add(threshtemInfo);
        }
      }
      list = uti.sortFavTemList(list);
      temFavList.put("csv", list);

      if (rptGenInput.getmO() == -1) {
        logger.debug("This is only for threshold template");
        reportResponseDTO.setTemFavList(temFavList);
        reportResponseDTO.setCctx(rptGenInput.getCctx());
        return reportResponseDTO;
      }
    }
    // The favourite option is checked before the report type, so a favourite request of any type,
    // Excel and alert digest included, lists dashboards instead of that type's templates.
    // Dashboards with a null label are skipped.
    if (rptGenInput.getmO() == ReportUtils.Favorite_GRAPH_REPORT) {
      list = new ArrayList<HashMap<String, String>>();
      DashboardService obj = new DashboardServiceImpl();
      List<DashboardDirectoryInfo> dashboardDirectoryInfoList = obj.getDashboardList(rptGenInput.getCctx().getU(),rptGenInput.gettR());
      for (DashboardDirectoryInfo dashboardDirectoryInfo : dashboardDirectoryInfoList) {
        if (dashboardDirectoryInfo.getLabel() != null) {
          HashMap<String, String> favInfo = new HashMap<String, String>();
          favInfo.put("label", dashboardDirectoryInfo.getLabel());
          favInfo.put("value", dashboardDirectoryInfo.getLabel());
          list.add(favInfo);
        }
      }

      list = uti.sortFavTemList(list);
      temFavList.put("fav", list);

    } else if (rptGenInput.getrT() == ReportUtils.ALERT_DIGEST_EXCEL_REPORT || rptGenInput.getrT() == ReportUtils.ALERT_DIGEST_PDF_REPORT || rptGenInput.getrT() == ReportUtils.ALERT_DIGEST_WORD_REPORT) {
      dir = new File(Config.getWorkPath() + "/webapps/templates/alertDigestTemplates");
      if (!dir.exists()) {
        logger.error("No Alert Digest template are present");
        return reportResponseDTO;
      }

      list = new ArrayList<HashMap<String, String>>();
      String[] template = dir.list();
      for (int i = 0; i < template.length; i++) {
        HashMap<String, String> alertTemInfo = new HashMap<String, String>();
        if (template[i].endsWith(".xls") || template[i].endsWith(".xlsx")) {
          alertTemInfo.put("label", template[i].substring(0, template[i].lastIndexOf('.')));
          alertTemInfo.put("value", template[i]);
          list.add(alertTemInfo);
        }
      }

      list = uti.sortFavTemList(list);
      temFavList.put("alert", list);

    } else if (rptGenInput.getrT() == ReportUtils.EXCEL_REPORT) {
      dir = new File(Config.getWorkPath() + "/webapps/templates/excel_templates");
      if (!dir.exists()) {
        logger.error("No Excel template are present");
        return reportResponseDTO;
      }
      list = new ArrayList<HashMap<String, String>>();
      String[] template = dir.list();
      for (int i = 0; i < template.length; i++) {
        HashMap<String, String> exceltemInfo = new HashMap<String, String>();
        if (template[i].endsWith(".xls") || template[i].endsWith(".xlsx")) {
          exceltemInfo.put("label", template[i].substring(0, template[i].lastIndexOf('.')));
          exceltemInfo.put("value", template[i]);
          list.add(exceltemInfo);
        }
      }

      list = uti.sortFavTemList(list);
      temFavList.put("excel", list);

    } else {
      // Lists JSON templates from the V2 folder. Names starting with "__" or "." are skipped;
      // names starting with a single "_" are system templates placed after the user ones. For
      // example, "a.json", "_sys.json" and "__tmp.json" yield a, then _sys, with __tmp left out.
      String templatePath = TemplateUtils.newTemplatePath + "/V2";
      dir = new File(templatePath);
      if (!dir.exists()) {
        logger.error("Directory is not present on path {} ", templatePath);
        return null;
      }

      list = new ArrayList<HashMap<String, String>>();
      ArrayList<String> systemTemplate = new ArrayList<String>();
      String[] template = dir.list();
      for (int i = 0; i < template.length; i++) {
        // The test uses contains rather than endsWith, so "x.json.bak" also passes and is listed
        // as "x.json", the text before the last dot.
        if (template[i].contains(".json") && !template[i].startsWith("__") && !template[i].startsWith(".")) {
          int lastIdx = template[i].lastIndexOf(".");
          String name = template[i].substring(0, lastIdx);
          if (template[i].startsWith("_")) {
            systemTemplate.add(name);
          } else {
            HashMap<String, String> temInfo = new HashMap<String, String>();
            temInfo.put("label", name);
            temInfo.put("value", name);
            list.add(temInfo);
          }
        }
      }
      // System names use natural String order and go last; user names are ordered by
      // sortFavTemList.
      Collections.sort(systemTemplate);
      list = uti.sortFavTemList(list);
      for (int i = 0; i < systemTemplate.size(); i++) {
        HashMap<String, String> temInfo = new HashMap<String, String>();
        temInfo.put("label", systemTemplate.get(i));
        temInfo.put("value", systemTemplate.get(i));
        list.add(temInfo);
      }
      temFavList.put("json", list);
    }
    reportResponseDTO.setTemFavList(temFavList);
    reportResponseDTO.setCctx(rptGenInput.getCctx());
    return reportResponseDTO;}
    catch(Exception e){
      logger.error("Exception - ", e);
      return null;
    }
  }

  
  // Resolves the metric source for a request: the parsed template JSON for Excel reports, or a
  // ReportParsedMetricOptionDTO built from the basic and metric blocks for other types. Failures
  // answer with status 500 and GETTING_METRIC_SOURCE_ERROR, and generateReportFromDashBoard stops
  // on any status other than 200.
  @Override
public ReportResponseDTO getParsedMetricSource(ReportGenerationRequestDTO rptGenReqDTO) {

    ReportResponseDTO response = new ReportResponseDTO();

    try {
        logger.debug("getMetricSource for  {}", rptGenReqDTO.getBasic().toString());
        long st = System.currentTimeMillis();

        String templateName = rptGenReqDTO.getMetric().gettName();

        if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.ALL_GRAPH_REPORT) {
            templateName = "All Metrics";
        } else if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.ALL_TRANSACTION_REPORT) {
            templateName = "All Transactions";
        } else if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.SELECT_GRAPH_REPORT) {
            templateName = "Select Metrics";
        }

        // Writes the same started record through createReportCommonInfo as generateReport, before
        // any parsing, so this call alone also triggers it.
        ReportUtils.createReportCommonInfo(
                rptGenReqDTO.getBasic().getrType(),
                rptGenReqDTO.getBasic().getTr(),
                rptGenReqDTO.getMetric().getmOpt(),
                templateName,
                rptGenReqDTO.getBasic().getrName(),
                rptGenReqDTO.getCctx().getU(),
                false,
                null
        );

        // The template name is split at its last dot into base and extension, with xls as the
        // default: "Budget.xlsx" gives "Budget" and "xlsx", while "Budget" gives "Budget" and
        // "xls".
        if (rptGenReqDTO.getBasic().getrType() == ReportUtils.EXCEL_REPORT) {

            Object excelTemplateObj = null;
            int index = templateName.lastIndexOf('.');
            String templateExtension = "xls";

            if (index != -1) {
                templateExtension = templateName.substring(index + 1, templateName.length());
                templateName = templateName.substring(0, index);
            }

            // The parsed template is cached as <base>_V2.json in the customer template folder, and
            // the workbook is parsed only when that file is absent.
            String parsedTemplateJson =
                    ExcelReportUtils.getCustomerTemplatePath()
                            + "/" + templateName + "_V2.json";

            File srcFile = new File(parsedTemplateJson);

            if (!srcFile.exists()) {

                ExcelTemplateParser xlsParser = null;
                 // The constructor that takes the cluster URL is used only when the request's
                 // Excel block carries one; getExcel() must be non-null on this path.
                 if(rptGenReqDTO.getExcel().getClusterURL() != null){
                  xlsParser = new ExcelTemplateParser(
                              rptGenReqDTO.getExcel().isTimeFrTem(),
                              rptGenReqDTO.getBasic().getTr(),
                              rptGenReqDTO.getCctx(),rptGenReqDTO.getPreset().getDuration(),rptGenReqDTO.getExcel().getClusterURL()); 
                 } else{
                  xlsParser = new ExcelTemplateParser(
                              rptGenReqDTO.getExcel().isTimeFrTem(),
                              rptGenReqDTO.getBasic().getTr(),
                              rptGenReqDTO.getCctx(),rptGenReqDTO.getPreset().getDuration());
                }

                // An end time of zero or less means only a preset was chosen. Elements 1 and 2 of
                // the timebar array become start and end, written into the request's own duration,
                // so later users of the request see concrete times.
                if (rptGenReqDTO.getPreset().getDuration().getEt() <= 0) {
                    long arr[] =
                            com.dorrerio.web.utils.GlobalTimebarUtils
                                    .getTimeForGlobalTimebar(
                                            rptGenReqDTO.getPreset().getDuration().getPreset());

                    logger.debug("Duration for Excel {} ", rptGenReqDTO.getPreset().getDuration());
                    logger.debug("End Time is 0 in duration hence getting time for selected preset new st and et is {} ", Arrays.toString(arr));

                    rptGenReqDTO.getPreset().getDuration().setSt(arr[1]);
                    rptGenReqDTO.getPreset().getDuration().setEt(arr[2]);
                }

                xlsParser.setFromTemplateUpload(true);

                xlsParser.readExcelTemplateFile(
                        ExcelReportUtils.getCustomerTemplatePath()
                                + "/" + templateName + "." + templateExtension);

                // This value is replaced below by the parse of the _V2.json file, so the response
                // always comes from that file. If the file is still missing after parsing,
                // FileReader throws and the method answers with status 500.
                excelTemplateObj = xlsParser.getExcelTemplateParsedInfo();
            }

            JsonParser parser = new JsonParser();
            try (FileReader fileReader = new FileReader(srcFile)) {
                excelTemplateObj = parser.parse(fileReader);
            }

            // The template is sent as a JSON string, not as an object.
            response.setExcelTemplate(excelTemplateObj.toString());

        } else {

            ReportMetricOptionParser reportMetricOptionParser =
                    new ReportMetricOptionParser(
                            rptGenReqDTO.getBasic(),
                            rptGenReqDTO.getMetric());

            // rptGenReqDTO was already dereferenced above, so this check always passes and the
            // three-argument parser is the one used.
            if (rptGenReqDTO != null) {

                reportMetricOptionParser =
                        new ReportMetricOptionParser(
                                rptGenReqDTO.getBasic(),
                                rptGenReqDTO.getMetric(),
                                rptGenReqDTO);
            }

            // Port and protocol are set only when a stats block exists. The user name below is set
            // unconditionally and is in place before createParsedMetricOptionDTO runs.
            if (rptGenReqDTO.getStats() != null) {
                reportMetricOptionParser.setPort(rptGenReqDTO.getStats().getPort());
                reportMetricOptionParser.setProtocol(rptGenReqDTO.getStats().getProtocol());
            }

            reportMetricOptionParser.setuName(rptGenReqDTO.getCctx().getU());

            ReportParsedMetricOptionDTO rptParMetOptDTO =
                    reportMetricOptionParser.createParsedMetricOptionDTO();

            response.setParser(rptParMetOptDTO);
        }

        response.setStatus(new Status(200, "OK"));

        long et = System.currentTimeMillis();
        logger.debug("Total Time taking for getting metric source {} ms ", (et - st));

    } catch (Exception e) {
        logger.error("Exception - ", e);
        response.setStatus(
                new Status(500,
                        ReportUtility.GETTING_METRIC_SOURCE_ERROR));
    }

    return response;
}
  
  // Fetches the data a report needs without rendering it, using the factory's pre-processor in
  // multi-cluster mode. Excel requests return time-wise filter data, start/end windows, sheet
  // times and the final period. Other non-summary types return the response object map. Summary
  // requests run neither branch and answer with a null status.
  @Override
  public ReportResponseDTO getChartAndReportData (ReportGenerationRequestDTO rptGenInput) {
    ReportResponseDTO response = new ReportResponseDTO();
    try {
      long st = System.currentTimeMillis();
      logger.debug("Going to getChartAndReportData for {}", rptGenInput.getBasic().toString());
      ReportFactoryPattern rptFacPatt = new ReportFactoryPattern();

      ReportPreProcessorServiceImpl reportProcessor = rptFacPatt.getReport(rptGenInput);

      Status status = null;
      if (rptGenInput.getBasic().getrType() == ReportUtils.EXCEL_REPORT) {
        status = reportProcessor.startPreProcessingExcelMultiCluster();

        response.setExcelData(reportProcessor.getTimeWiseDataFilterWiseDataResDTOMap());
        response.setsETList(reportProcessor.getStartEndTimeList());
        response.setsWTime(reportProcessor.getSheetWiseTime());
        response.setFinalReportTimePeriod(reportProcessor.getFinalReportTimePeriod());
      } else if (rptGenInput.getBasic().getrType() != ReportUtils.SUMMARY_REPORT) {
        status = reportProcessor.startPreProcessingMultiCluster();
        response.setResponseObjMap(reportProcessor.getResponseObjMap());
      }

      response.setStatus(status);
      long et = System.currentTimeMillis();
      logger.debug("Total Time taking for getChartAndReportData {} ms ", et - st);

    } catch (Exception e) {
      logger.error("Exception - ", e);
      response.setStatus(new Status(500, ReportUtility.GET_DATA_ERROR_MSG));
    }
    return response;
  }

  // Renders a report from data already on the request instead of fetching it. Excel resumes its
  // processor state; other non-summary types build their DTOs with createDTO and go straight to
  // post-processing. generateReportFromDashBoard places the cluster data on the render block
  // before calling this.
  @Override
  public ReportGenerationResponseDTO createChartAndReport (ReportGenerationRequestDTO rptGenInput) {
    ReportGenerationResponseDTO finalGenReportByJson = new ReportGenerationResponseDTO();
    try {
      logger.debug("Going to generate report with {}", rptGenInput.getBasic().toString());
      long st = System.currentTimeMillis();

      String templateName = rptGenInput.getMetric().gettName();
      if (rptGenInput.getMetric().getmOpt() == ReportUtils.ALL_GRAPH_REPORT) {
        templateName = "All Metrics";
      } else if (rptGenInput.getMetric().getmOpt() == ReportUtils.ALL_TRANSACTION_REPORT) {
        templateName = "All Transactions";
      } else if (rptGenInput.getMetric().getmOpt() == ReportUtils.SELECT_GRAPH_REPORT) {
        templateName = "Select Metrics";
      }
      Status status = null;

      // A summary request matches neither branch, leaves status null and throws at the code check
      // below, so it always ends in the catch with "Report generation failed".
      if (rptGenInput.getBasic().getrType() == ReportUtils.EXCEL_REPORT) {
        ExcelReportProcessor pro = new ExcelReportProcessor(rptGenInput);
        status = pro.resumeState();
      } else if (rptGenInput.getBasic().getrType() != ReportUtils.SUMMARY_REPORT) {

        ReportFactoryPattern rptFacPatt = new ReportFactoryPattern();

        ReportPreProcessorServiceImpl reportProcessor = rptFacPatt.getReport(rptGenInput);
        reportProcessor.createDTO();

        ReportPostProcessorServiceImpl reportGeneration = rptFacPatt.getReport(rptGenInput, reportProcessor.getReportChartDataDTO(), reportProcessor.getReportLowerPaneDataDTO());
        status = reportGeneration.startPostProcessing();
      }

      // On 200, the availability and info records are written and the run is audited under the
      // caller's product key. Unlike generateReport, there is no scheduler identity and no
      // _SummaryReport exclusion here.
      if (status.getCode() == 200) {
        ReportUtils.createReportAvailInfo(rptGenInput.getBasic().getrType(), rptGenInput.getBasic().getTr(), rptGenInput.getMetric().getmOpt(), templateName, rptGenInput.getBasic().getrName(), rptGenInput.getCctx().getU(), false, null);
        ReportUtils.createReportInfo(rptGenInput.getBasic().getrType(), rptGenInput.getBasic().getTr(), rptGenInput.getMetric().getmOpt(), templateName, rptGenInput.getBasic().getrName(), rptGenInput.getCctx().getU(), null);
        if (rptGenInput.getCctx().getPk() != null && !rptGenInput.getCctx().getPk().equalsIgnoreCase("NA")) {
          String rptTypeName = ReportUtils.getRptTypNameAccToRptCon(rptGenInput.getBasic().getrType(), ReportUtility.debugLevel);
          String moduleName = rptUtilsBean.getModuleNameForAuditLog(null, "Reports", rptTypeName);
          CavAuditLogger.log(3, rptGenInput.getCctx().getU(), rptGenInput.getCctx().getPk(), moduleName, ActivityName.REPORT_CREATION.getActivityName(), "Report '" + rptGenInput.getBasic().getrName() + "' is generated successfully with report type '" + rptTypeName + "'");
        }
      }

      /** Get And save compare report settings to file */
      if (rptGenInput.getBasic().getrType() == ReportUtils.COMPARE_REPORT || rptGenInput.getBasic().getrType() == ReportUtils.SUMMARY_REPORT || rptGenInput.getBasic().getrType() == ReportUtils.HIERARCHICAL_REPORT) {
        // Summary requests never get here because of the null status above, so in practice this
        // saves settings for compare and hierarchical reports, whatever their status.
        ReportUtility reportUtility = new ReportUtility();
        String dir = reportUtility.getReportTypeDir(rptGenInput.getBasic().getrType());
        String genRptPath = reportUtility.getGeneratedReportPath(rptGenInput.getBasic().getTr(), false, dir, rptGenInput.getBasic().getrName());
        reportUtility.createCompareEditModeJsonFile(genRptPath, rptGenInput.getCompare());
        reportUtility.createMsrInfoFile(genRptPath, rptGenInput.getCompare(), rptGenInput.getBasic().getTr());
      }

      long et = System.currentTimeMillis();

      ReportUtility reportUtility = new ReportUtility();
      // Scheduler-sourced runs receive only a scheduler result built from the still-empty
      // response, the request and the status. Path, names, generation flag and time are filled
      // only for other sources.
      if (rptGenInput.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) {
        finalGenReportByJson.setSchRes(reportUtility.createSchedulerResDTO(finalGenReportByJson, rptGenInput, status));
      } else {
        String dir = reportUtility.getReportTypeDir(rptGenInput.getBasic().getrType());
        String genRptPath = reportUtility.getGeneratedReportPath(rptGenInput.getBasic().getTr(), false, dir, rptGenInput.getBasic().getrName());

        finalGenReportByJson.setRptPath(genRptPath);
        finalGenReportByJson.setCctx(rptGenInput.getCctx());
        finalGenReportByJson.setrName(rptGenInput.getBasic().getrName());
        finalGenReportByJson.setrType(rptGenInput.getBasic().getrType());
        finalGenReportByJson.settName(rptGenInput.getMetric().gettName());
        finalGenReportByJson.setTr(rptGenInput.getBasic().getTr());

        if (rptGenInput.getBasic().getrType() == ReportUtils.COMPARE_REPORT) {
          finalGenReportByJson.setTrendEnable(rptGenInput.getCompare().isTrend());
        }

        // A 200 status also has its message replaced with a success text, which changes the Status
        // object the post-processor returned.
        if (status.getCode() == 200) {
          finalGenReportByJson.setReportGenStatus(true);
          status.setMsg("Report generated successfully.");
        }
        finalGenReportByJson.setStatus(status);

        finalGenReportByJson.setReportGenTime(TimeUnit.MILLISECONDS.toMicros((et - st)));

      }

    } catch (Exception e) {
      logger.error("Exception - ", e);
      finalGenReportByJson.setStatus(new Status(500, "Report generation failed"));
      finalGenReportByJson.setReportGenStatus(false);
    }
    return finalGenReportByJson;
  }

  //for get report data for compare, now we will give the data in dto for particular TAB(which is sent from UI)
  @Override
  public CommonReportDataDTO getReportPagesData(ReportGenerationRequestDTO rptGenInput) {

    // Returns one tab's stored report data, chosen by reportDataType from a fixed key-to-file map
    // whose keys must match exactly as written here. An unknown key, a missing file or a parse
    // error returns null.
    logger.debug("getDataForCompare method called.");
    try {
      String reportDataType = rptGenInput.getBasic().getReportDataType();

      Map<String, String> reportFileMap = new HashMap<>();

      reportFileMap.put("title", "titlePage.json");
      reportFileMap.put("pages", "pagesData.json");
      reportFileMap.put("error", "errorData.json");
      reportFileMap.put("transaction", "transactionData.json");
      reportFileMap.put("overview", "overviewData.json");
      reportFileMap.put("network", "networkData.json");
      reportFileMap.put("analysis", "analysisAndStaticSummaryData.json");
      reportFileMap.put("enginHealth", "enginHealth.json");
      reportFileMap.put("passFailReport", "passFailReport.json");
      reportFileMap.put("session", "sessionData.json");
      reportFileMap.put("metricData", "metricSummaryData.json");
      reportFileMap.put("networkChart", "networkChartData.json");
      reportFileMap.put("erroChart", "errorChartData.json");
      reportFileMap.put("sessionChart", "sessionChartData.json");
      reportFileMap.put("transactionChart", "transactionChartData.json");
      reportFileMap.put("overviewChart", "overviewChartData.json");
      reportFileMap.put("httpHostData", "httpHostData.json");
      
      reportFileMap.put("compareNetwork", "networkCompareData.json");

      String fileName = reportFileMap.get(reportDataType);
      if (fileName == null) {
        logger.warn("Invalid reportDataType provided: {}", reportDataType);
        return null;
      }

       // The file sits in the report's data folder for the test run. json-simple returns a
       // JSONObject or a JSONArray, which is passed to the DTO untyped.
       String filePath = generateFilePath(rptGenInput, fileName);
        JSONParser parser = new JSONParser();
      Object parsedData;
      try (FileReader fileReader = new FileReader(filePath)) {
        parsedData = parser.parse(fileReader);
      }


      CommonReportDataDTO commonReportDataDTO = new CommonReportDataDTO();

      commonReportDataDTO.setTabWiseReportData(parsedData);
      return commonReportDataDTO;

    } catch (Exception e) {
      logger.error("Exception occurred while fetching report data for type: {}", rptGenInput.getBasic().getReportDataType(), e);
      return null;
    }
  }
  private String generateFilePath(ReportGenerationRequestDTO rptGenInput, String fileName) {
    int testRun = rptGenInput.getBasic().getTr();
    String reportName = rptGenInput.getBasic().getrName();
    String workPath = Config.getWorkPath();

    return workPath + "/webapps/logs/TR" + testRun +
            "/reports/" + reportName + "/" + fileName;
  }

  // Sets the comment on one entry of a report's kpi, table or engine-health JSON file, matching
  // the entry's "index" field against commentIdx, and writes the whole array back. The outcome is
  // reported as 200 or 500 in the status.
  @Override
  public ReportResponseDTO setNoteData(ReportGenerationRequestDTO rptGenInput) {

    ObjectMapper mapper = new ObjectMapper();
    Status status = new Status();
    ReportResponseDTO rptResObj = new ReportResponseDTO();
    logger.error("setNoteData Method called " + rptGenInput.getBasic().getrName());
    int testRun = rptGenInput.getBasic().getTr();
    String reportName = rptGenInput.getBasic().getrName();
    String workPath = Config.getWorkPath();
    int indexToUpdate = rptGenInput.getBasic().getCommentIdx();
    String commentToAdd = rptGenInput.getBasic().getCommentStr();
    // reportDataType must be non-null, since the equals calls below run outside the try. Any value
    // other than kpi, table or eHealth leaves path null; new File(null) then throws
    // NullPointerException, which is reported as 500.
    String reportDataType = rptGenInput.getBasic().getReportDataType();  // kpi, table, eHealth

    String path = null;

    String basePath = workPath + "/webapps/logs/TR" + testRun +
            "/reports/" + reportName;
    logger.error("setNoteData Method called with basePath " + basePath);
    // --- Path decide based on dataType ---
    if (reportDataType.equals("kpi")) {
      path = basePath + "/" + "kpiData.json";

    } else if (reportDataType.equals("table")) {
      path = basePath + "/" + "metricSummaryData.json";

    } else if (reportDataType.equals("eHealth")) {
      path = basePath + "/" + "engineHealthData.json";

    }
    logger.error("setNoteData Method called with path 1 " + path);
try{
    // Read, edit and write happen under one lock, so two notes to the same file through this
    // instance cannot overwrite each other's change.
    synchronized (fileLock) {
      logger.error("setNoteData Method called with path 2 " + path);
      File file = new File(path);
      logger.error("setNoteData Method called with file exist " + file.isFile());
      // The file must hold a top-level JSON array; an object makes this cast throw
      // ClassCastException, which is reported as 500.
      ArrayNode arrayNode = (ArrayNode) mapper.readTree(file);
      if (arrayNode != null) {
        logger.error("setNoteData Method called with arrayNode " + arrayNode.toString());
      } else {
        logger.error("setNoteData Method called with arrayNode " + arrayNode);
      }

// Edit data
      for (JsonNode node : arrayNode) {
        // Matching goes by the entry's "index" field, not by array position, and stops at the
        // first hit. When nothing matches, the file is rewritten unchanged and the answer is still
        // 200.
        if (node.has("index") && node.get("index").asInt() == indexToUpdate) {

              ( (ObjectNode) node ).put("comment", commentToAdd);
          break; // Exit loop once the entry is found and updated
        }
      }

// Write back to file
      mapper.writeValue(file, arrayNode);

 // On success only the code and detailed message are filled; msg stays unset.
 status.setCode(200);
    status.setDetailedMsg("Comment data added successfully.");
    rptResObj.setStatus(status);
      return rptResObj;

    }}
    catch (Exception e){
      logger.error("Exception occurred while Adding Comment:", e);
       status.setMsg("Error while adding the note data");
    // The detailed message is "e" followed by the exception's toString.
    status.setDetailedMsg("e" + e);
    status.setCode(500);
    rptResObj.setStatus(status);
      return rptResObj;
    }
}

  // Copies every PNG found directly in the source folder into an images subfolder of the
  // destination. Both paths are relative to the work path and are checked by requireUnderWorkPath
  // before use.
  @Override
  public ReportResponseDTO copyImages(ReportGenerationRequestDTO rptGenInput) {
    Status status = new Status();
    ReportResponseDTO rptResObj = new ReportResponseDTO();
    try {
      String workPath = Config.getWorkPath();

      // The checked strings are appended to the work path unchanged, leading slash included, so
      // "/webapps/x" yields <work>/webapps/x.
      String sourceDirPath = workPath + requireUnderWorkPath(rptGenInput.getBasic().getSourcePath());
      String destDirPath = workPath + requireUnderWorkPath(rptGenInput.getBasic().getDestinationPath());
      Path sourceDir = Paths.get(sourceDirPath);

      // The images folder is created with its parents before the source is opened, so a missing
      // source folder leaves an empty images folder and answers 500.
      Path destDir = Paths.get(destDirPath,"images");

      if (!Files.exists(destDir)) {
        Files.createDirectories(destDir);
      }

      // Copy only PNG files
      try (DirectoryStream<Path> stream = Files.newDirectoryStream(sourceDir, "*.png")) {
        // Only files directly in the source folder match, and files of the same name in the
        // destination are overwritten.
        for (Path file : stream) {
          Path destFile = destDir.resolve(file.getFileName());

          Files.copy(file, destFile, StandardCopyOption.REPLACE_EXISTING);
        }
      }

      status.setCode(200);
      status.setDetailedMsg("Report images copied successfully.");
      rptResObj.setStatus(status);
      return rptResObj;
    } catch (Exception e) {

      // Failures are reported only in the status; nothing is logged here.
      status.setMsg("Error while copying images in report directory.");
      status.setDetailedMsg("e" + e);
      status.setCode(500);
      rptResObj.setStatus(status);
      return rptResObj;
    }

  }

  // Rejects a relative path that would leave the work directory once normalized. Leading slashes
  // and backslashes are removed first: "/webapps/a/../b" normalizes to "webapps/b" and passes,
  // while "/../etc" becomes "../etc" and throws. The original string is returned, not the
  // normalized one.
  private static String requireUnderWorkPath(String relPath) throws IOException {
    // A null argument becomes the text "null" here and passes as a relative name; the null itself
    // is what gets returned.
    String rel = String.valueOf(relPath).replaceFirst("^[/\\\\]+", "");
    Path relNorm = Paths.get(rel).normalize();
    if (relNorm.isAbsolute() || relNorm.startsWith("..")) {
      throw new IOException("Path is outside the work directory: " + relPath);
    }
    return relPath;
  }

  // Builds a dashboard report in three steps inside one blocking task: parse the metric source,
  // ask the cluster node for chart and report data over HTTP, then render with
  // createChartAndReport. A screenshot task runs alongside without being awaited, and any failure
  // yields status 500 with a fixed message.
  @Override
  public ReportGenerationResponseDTO generateReportFromDashBoard(ReportGenerationRequestDTO rptGenInput) {
      
      Status status = new Status();
      ReportGenerationResponseDTO resDTO = new ReportGenerationResponseDTO();
       // The base URL is looked up once on the calling thread before either task starts and is
       // used only for the data request below.
       String clusterURL = CommonUtility.getBaseUrlFromMongo(); 
try{ 
     // The screenshot task writes source and destination paths into the same request that the task
     // below later serializes for the node call, so whether those paths appear in that body
     // depends on timing.
     CompletableFuture.runAsync(() -> { 
        try { 
          takeScreenShot(rptGenInput); 
        } catch
        (Exception e1) { 
          // Log but do NOT stop report generation
          logger.error("Screenshot failed but continuing report generation", e1); 
        } 
      });
      
      CompletableFuture<ReportGenerationResponseDTO> reportFuture = CompletableFuture.supplyAsync(() -> {
        try{
      
      // Calls this class's own getParsedMetricSource, so its effects, such as the
      // createReportCommonInfo call and the Excel duration resolution, happen here too. A null
      // response, a null status or any code but 200 stops the run before the node is called.
      ReportResponseDTO response = getParsedMetricSource(rptGenInput);
      
      if(response == null || response.getStatus() == null || response.getStatus().getCode() != 200){
          Status errorStatus = new Status();
          errorStatus.setMsg("Exception occurred while getting parsed metrics response during report generation");
          errorStatus.setCode(500);

          ReportGenerationResponseDTO errorRes = new ReportGenerationResponseDTO();
          errorRes.setStatus(errorStatus);

          logger.error("Exception occurred while getting parsed metrics response: {}", response);
          return errorRes;

      }
      
      // The parsed metric source and replaceTR false are written into the request itself, which is
      // then serialized whole as the body of the data request.
      rptGenInput.getMetric().setParser(response.getParser());                //getting parsed metrics response
      rptGenInput.setReplaceTR(false);                                        //set replaceTR as false 
      
      String url = "/tomcat/master/DashboardServer/v2/webreport/report/getChartAndReportData";
      String getChartDataCall = clusterURL + url;
      
      //call all cluster servers to get data 
      String finalResult = ReportDataUtility.postRequest(getChartDataCall,  ServiceUtils.convertTOJSON(rptGenInput),null);
      
      // The node's reply must be a JSON object with a status.code field; a non-object reply or a
      // missing status or code throws and lands in the catch below with a generic message.
      JsonParser parser = new JsonParser();
      JsonElement element = parser.parse(finalResult);       
      JsonObject jsonObject = element.getAsJsonObject();  
      JsonObject output =  jsonObject.getAsJsonObject("status");
      int code = output.get("code").getAsInt(); 
       
      // Any code but 200 from the node ends the run before rendering.
      if (code != 200) {
              
            Status errorStatus = new Status();
            errorStatus.setMsg("Exception occurred while getting data for all clusters from node during report generation");
            errorStatus.setCode(500);

            ReportGenerationResponseDTO errorRes = new ReportGenerationResponseDTO();
            errorRes.setStatus(errorStatus);

            logger.error("Exception occurred while getting data from node call : {}" ,  code);
            return errorRes;

      }
    
      // Gson maps the whole reply onto ReportResponseDTO, but only responseObjMap is kept. It is
      // placed on the render block, which is created when absent.
      Gson gson = new Gson();
      ReportResponseDTO dataCallRes = gson.fromJson(finalResult, ReportResponseDTO.class);

      if(rptGenInput.getRender() == null)
            rptGenInput.setRender(new ReportRenderingDTO());  
      
      rptGenInput.getRender().setResponseObjMap(dataCallRes.getResponseObjMap());
      
      // Rendering runs synchronously inside this task, and createChartAndReport's own result,
      // success or failure, is what the caller receives.
      return createChartAndReport(rptGenInput);
     
      
 } catch (Exception e1) {

            Status errorStatus = new Status();
            errorStatus.setMsg("Error occurred while generating the report");
            errorStatus.setCode(500);

            ReportGenerationResponseDTO errorRes = new ReportGenerationResponseDTO();
            errorRes.setStatus(errorStatus);

            logger.error("Exception occurred while fetching report data", e1);
            return errorRes;
        }
        
    });
       // Blocks until the task ends. The task catches its own exceptions, so the catch below sees
       // only interruption or an Error wrapped by get().
       return reportFuture.get();
    
      }
      
    catch(Exception e){
      status.setMsg("Error occurred while generating the report");
      status.setCode(500);
      resDTO.setStatus(status);
      logger.error("Exception in generateReportFromDashBoard", e);
       return resDTO;
    }
  }


  // Asks the capture service for a screenshot of the dashboard named in the request and returns
  // the capture ID from the JSON reply, or null on any failure.
  public String captureDashboard(ReportGenerationRequestDTO rptGenInput) throws Exception {
    try {
      String baseUrl = CommonUtility.getBaseUrlFromMongo();
      ObjectMapper mapper = new ObjectMapper();

      String url = baseUrl + "/service/dashMonServer/DashboardServer/v2/dashMon/headless/captureDashboard";

      String dashboardName = null;

      // The dashboard name is the template name with every "*Fav" removed and then trimmed, so
      // "Sales *Fav" becomes "Sales"; a null template name throws, and the method returns null.
      dashboardName =  rptGenInput.getMetric().gettName();

      dashboardName = dashboardName.replace("*Fav", "").trim();

      // The request's preset is sent as a time label rather than as start and end times.
      String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(rptGenInput.getPreset().getDuration().getPreset());

      // Every body value is a string, the test run included.
      Map<String, String> body = new HashMap<>();
      body.put("dashboardName", dashboardName);
      body.put("testRun", rptGenInput.getBasic().getTr() + "");
      body.put("timePeriod", presetLabel);
      body.put("replaceTR", "false");

      String finalResult = ReportDataUtility.postRequest(url, ServiceUtils.convertTOJSON(body), null);

      Map<String, Object> respMap = mapper.readValue(finalResult, Map.class);
      // A reply without screenshotID returns null just like a failed call, and takeScreenShot then
      // polls with that null ID.
      return (String) respMap.get("screenshotID");

    } catch (Exception e) {
      logger.error("Exception occured in method captureDashboard : {}", e);
    }

    return null;
  }

  // Fetches the capture status for an ID as a generic map. Any failure, including a reply that is
  // not a JSON object, is logged and returns null.
  public Map<String, Object> getCaptureStatus(String baseUrl, String screenshotID) throws Exception {
    
    try{
     String url = baseUrl + "/service/dashMonServer/DashboardServer/v2/dashMon/UI/captureDashboard/status/" + screenshotID;
    Map<String, Object> statusData;
    ObjectMapper mapper = new ObjectMapper();

    String response = ReportDataUtility.getRequest(url);

    statusData = mapper.readValue(response, Map.class);
    return statusData;
    }
    
    catch(Exception e){
        logger.error("Exception occured in method getCaptureStatus : {}", e);

    }
      return null;
  }

  // Captures the dashboard and polls until the capture leaves "In Progress". On "Completed" it
  // copies the PNGs into the report's images folder and then calls deleteDashboard. Exceptions are
  // logged here and never reach the caller, despite the throws clause.
  public void takeScreenShot(ReportGenerationRequestDTO rptGenInput) throws Exception {

   try{
    String baseUrl = CommonUtility.getBaseUrlFromMongo();
    
    String screenshotID = captureDashboard(rptGenInput);

    // Each iteration sleeps three seconds before polling, so even an immediate completion waits
    // one sleep. There is no poll limit: the loop ends only when the status changes or an
    // exception escapes it, such as the one from a null status map.
    String status = "In Progress";

    while ("In Progress".equals(status)) {
      Thread.sleep(3000);

      Map<String, Object> statusData = getCaptureStatus(baseUrl, screenshotID);

      // The status may be a plain string, a map whose "state" entry holds it, or any other value
      // used through toString; a missing status or state counts as still in progress.
      Object statusObj = statusData.get("status");

      if (statusObj instanceof String) {
        status = (String) statusObj;
      } else if (statusObj instanceof Map) {
        Object state = ((Map<?, ?>) statusObj).get("state");
        status = (state != null) ? state.toString() : "In Progress";
      } else {
        status = (statusObj != null) ? statusObj.toString() : "In Progress";
      }

      // Any value other than "In Progress" ends the loop, but only "Completed" triggers the copy
      // and the delete; a value such as "Failed" ends polling with nothing else done.
      if ("Completed".equals(status)) {
        // The source is the capture's folder under the screenshots directory and the destination
        // is the report's data folder, both relative to the work path, so images land in
        // reports/<name>/images.
        rptGenInput.getBasic().setSourcePath("/webapps/UnifiedDashboard/config/screenshots/" + screenshotID+"/");
        
        rptGenInput.getBasic().setDestinationPath("/webapps/logs/TR"
                + rptGenInput.getBasic().getTr()
                + "/reports/" + rptGenInput.getBasic().getrName()+"/");
        copyImages(rptGenInput);
        
        // The delete request names the dashboard the same way captureDashboard did, with the
        // caller's context and the request's need-to-delete flag. A failed copy does not prevent
        // this, since copyImages reports errors only in its return value.
        DashboardLoadRequestDTO updatedDashboardDTO = new DashboardLoadRequestDTO();
        FavCtx favCtx = new FavCtx();
        FavNameCtx favNameCtx = new FavNameCtx();
        favNameCtx.setName(rptGenInput.getMetric().gettName().replace("*Fav", "").trim());
        favCtx.setFavNameCtx(favNameCtx);
        updatedDashboardDTO.setFavCtx(favCtx);
        updatedDashboardDTO.setOpType((short) 6);
        updatedDashboardDTO.setCctx(rptGenInput.getCctx());
        updatedDashboardDTO.setNeedtoDelete(rptGenInput.getBasic().isNeedToDeleteDash()); 
        DashboardServiceImpl dashboardService = new DashboardServiceImpl();
        dashboardService.deleteDashboard(updatedDashboardDTO);       
      }
    }
    
   }
   
   catch(Exception e){
        logger.error("Exception occured in method getCaptureStatus : {}", e);

    }

  }

  

//it is to get text from file and store it into AppListResponse
@Override
public  CoverageReportResponse.AppListResponse getApplicationList() {
      // Reads the whole app list file as UTF-8 and maps it with Gson into a list of
      // CoverageReportAppDTO. Only IOException is caught: a missing file answers status 500, while
      // malformed JSON throws Gson's runtime exception to the caller.
      String filename = coverageAppListFile;
        CoverageReportResponse.AppListResponse appListResponse = new CoverageReportResponse.AppListResponse();
    try {
        String jsonString = FileUtils.readFileToString(new File(filename), StandardCharsets.UTF_8);

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CoverageReportAppDTO>>() {}.getType();
        List<CoverageReportAppDTO> list = gson.fromJson(jsonString, listType);
        appListResponse.setAppList(list);
        return appListResponse;

    } catch (IOException e) {
        logger.error("Error reading application list from file: {}",
                filename, e);
        appListResponse.setStatus(
                new Status(500, "Error reading application list"));
        return appListResponse;
    }
}

  // Lists the saved coverage configurations from coverage_data in the reverse of the order the
  // repository returned them. An empty collection answers an empty list.
  @Override
  public CoverageReportResponse.NewAppListResponse getNewApplicationList() {

      CoverageReportResponse.NewAppListResponse newAppListResponse = new CoverageReportResponse.NewAppListResponse();

      try {
          // 1 Find ALL documents from collection "coverage_data"
          JSONArray mongoArray = crudRepository.find("coverage_data", null);

          // A null or empty result gives an empty list with no status set.
          if (mongoArray == null || mongoArray.isEmpty()) {
              newAppListResponse.setAppList(Collections.emptyList());
              return newAppListResponse;
          }

          // 2 Convert JSONArray to List<SaveCoverageDataDTO>
          ObjectMapper mapper = new ObjectMapper();
          List<SaveCoverageDataDTO> coverageList = new ArrayList<>();

          // Each document is mapped with Jackson; with its default settings, a stored field that
          // SaveCoverageDataDTO cannot take fails the mapping. Any mapping failure here answers
          // 500 for the whole call instead of a partial list.
          for (Object obj : mongoArray) {
              JSONObject jsonObj = (JSONObject) obj;

              // Convert Mongo _id to _id string
              Object idObj = jsonObj.get("_id");
              String idStr = null;
              if (idObj != null) {
                  if (idObj instanceof JSONObject && ((JSONObject) idObj).get("$oid") != null) {
                      idStr = ((JSONObject) idObj).get("$oid").toString();
                  } else {
                      idStr = idObj.toString();
                  }
              }

              // Remove Mongo internal _id before deserialization
              jsonObj.remove("_id");

              // Convert JSONObject to DTO
              SaveCoverageDataDTO coverageData =
                      mapper.readValue(jsonObj.toJSONString(), SaveCoverageDataDTO.class);

              coverageList.add(coverageData);
          }


        // Reverses the repository's order, so the last document returned is listed first.
        Collections.reverse(coverageList);

          // 3 Set list into response object
          newAppListResponse.setAppList(coverageList);

          return newAppListResponse;

      } catch (Exception e) {
          logger.error("Error fetching coverage data from MongoDB", e);
          newAppListResponse.setStatus(
                  new Status(500, "Error fetching coverage data from MongoDB"));
          e.printStackTrace();
          return newAppListResponse;
      }
  }


  // Loads every coverage_history record for display, filling a live duration for running sessions
  // and sorting running ones first. Any failure yields an empty list instead of an error.
  private List<SaveCoverageDataDTO> getCoverageReportHistoryInternal() {

      try {
          // Gson ignores fields the DTO lacks, so extra stored fields do not break the history
          // list.
          Gson gson = new Gson();
          List<SaveCoverageDataDTO> list = new ArrayList<>();

          // 1 Find all history records from MongoDB
          JSONArray mongoArray = crudRepository.find("coverage_history", null);

          if (mongoArray != null && !mongoArray.isEmpty()) {

              for (Object obj : mongoArray) {
                  JSONObject jsonObj = (JSONObject) obj;

                  // Extract Mongo _id safely
                  Object idObj = jsonObj.get("_id");
                  String idStr = null;

                  if (idObj != null) {
                      if (idObj instanceof JSONObject && ((JSONObject) idObj).get("$oid") != null) {
                          idStr = ((JSONObject) idObj).get("$oid").toString();
                      } else {
                          idStr = idObj.toString();
                      }
                  }
                  // Remove Mongo internal _id before conversion
                  jsonObj.remove("_id");
                  // Convert JSON to DTO
                  SaveCoverageDataDTO dto =
                          gson.fromJson(jsonObj.toJSONString(), SaveCoverageDataDTO.class);
                  // Fix running record duration
                  if (dto.getDuration() == 0L) {
                      // A stored duration of 0 marks a session not yet stopped. The shown duration
                      // is computed at read time and never stored, so a session started 60000 ms
                      // ago shows 60000.
                      dto.setDuration(System.currentTimeMillis() - dto.getStartTime());
                  }
                  list.add(dto);
              }
          }

          // Running records come first whatever their start time, then the rest by start time,
          // newest first: [Stopped t=5, Running t=1, Stopped t=9] becomes Running t=1, Stopped
          // t=9, Stopped t=5.
          list.sort((a, b) -> {
              if ("Running".equalsIgnoreCase(a.getStatus()) &&
                      !"Running".equalsIgnoreCase(b.getStatus())) return -1;

              if (!"Running".equalsIgnoreCase(a.getStatus()) &&
                      "Running".equalsIgnoreCase(b.getStatus())) return 1;

              return Long.compare(b.getStartTime(), a.getStartTime());
          });

          return list;
      } catch (Exception e) {
          logger.error("Error reading coverage history from MongoDB", e);
          return new ArrayList<>();
      }
  }


    // The internal loader already catches its own exceptions and returns an empty list, so this
    // catch sees only failures outside it.
    @Override
public CoverageReportResponse.ReportHistory getCoverageReportHistory() {

    CoverageReportResponse.ReportHistory reportHistory = new CoverageReportResponse.ReportHistory();

    try {
        List<SaveCoverageDataDTO> existingData = getCoverageReportHistoryInternal();

        reportHistory.setReportHistory(existingData);

        return reportHistory;
    } catch (Exception e) {
        logger.error("Error reading history list", e);
    }

    return reportHistory;
}


  
// Returns the first coverage_data document whose applicationName equals the request's exactly,
// case included. Empty HostData and KubeData are filled in when absent so callers can read them
// without null checks; a null name throws and answers a failure.
@Override
public CoverageReportResponse.Base getCoverageDataByApplicationName(
        SaveCoverageDataDTO request) {

    try {
        String applicationName = request.getApplicationName();

        // 1 Fetch ALL records from MongoDB
        JSONArray mongoArray = crudRepository.find("coverage_data", null);

        if (mongoArray == null || mongoArray.isEmpty()) {
            return CoverageReportResponse.Base.failure("No coverage data found");
        }

        // 2 Loop through all records
        for (Object obj : mongoArray) {

            // Documents are scanned in repository order and only the matching one is mapped, so
            // malformed documents elsewhere do not affect the result.
            JSONObject jsonObj = (JSONObject) obj;

            // Compare application name
            if (applicationName.equals(jsonObj.get("applicationName"))) {
                jsonObj.remove("_id");
                // Convert JSONObject to DTO
                ObjectMapper mapper = new ObjectMapper();
                SaveCoverageDataDTO dto =
                        mapper.readValue(jsonObj.toJSONString(), SaveCoverageDataDTO.class);

                // Create nested objects if missing
                if (dto.getHostData() == null) {
                    dto.setHostData(new SaveCoverageDataDTO.HostData());
                }
                if (dto.getKubeData() == null) {
                    dto.setKubeData(new SaveCoverageDataDTO.KubeData());
                }

                return CoverageReportResponse.Base.success(dto);
            }
        }

        return CoverageReportResponse.Base.failure("No matching application found");

    } catch (Exception e) {
        logger.error("Error fetching coverage data", e);
        return CoverageReportResponse.Base.failure("Error fetching coverage data: " + e.getMessage());
    }
}


// Starts a coverage session by running one of four controller scripts, chosen by server type
// ("host" or anything else) and application type ("java" or anything else). The start is refused
// when coverage_locks already holds a lock for the same environment key. On exit code 0, it stores
// the lock and a Running history record keyed by a new UUID and returns that UUID.
@Override
public CoverageReportResponse.Base startCoverageReportRunner(SaveCoverageDataDTO report) {
    try {
        // This UUID becomes the history record's id, which the stop, note and log lookups use;
        // only the Kubernetes non-java script also receives it as an argument.
        String uuid = UUID.randomUUID().toString();
        String command;
        List<String> cmd;
        // Each argument list is positional and must match its script's order, with empty strings
        // holding places the script expects. A null value anywhere makes ProcessBuilder.start
        // throw NullPointerException, which is reported as 500.
        if ("host".equalsIgnoreCase(report.getServerType())) {
            if ("java".equalsIgnoreCase(report.getApplicationType())) {
                command = Config.getWorkPath() + File.separator + "bin/controller_coverage.sh";
                cmd = Arrays.asList(
                        command,
                        "start",
                        report.getSelectedCoverageMode(),
                        report.getHostData().getIp(),
                        report.getHostData().getUser(),
                        report.getHostData().getPassword(),
                        report.getHostData().getProcessName(),
                        report.getStartCommand(),
                        report.getStopCommand(),
                        report.getDestfile(),
                        report.getHostData().getPort()
                );
            } else {
                command = Config.getWorkPath() + File.separator + "bin/controller_dotnet_cov.sh";
                cmd = Arrays.asList(
                        command,
                        "start",
                        report.getHostData().getIp(),
                        report.getHostData().getUser(),
                        report.getHostData().getPassword(),
                        report.getHostData().getIncludefile(),
                        "",
                        report.getSelectedCoverageMode(),
                        report.getStartCommand(),
                        report.getStopCommand()
                );
            }

        } else {

            // The pod name wins over the label. With neither, both arguments are empty strings,
            // and buildEnvKey then yields the shared key UNKNOWN_ENV.
            String targetType = "";
            String targetValue = "";

            if (report.getKubeData().getPodName() != null && !report.getKubeData().getPodName().isEmpty()) {
                targetType = "pod";
                targetValue = report.getKubeData().getPodName();
            } else if (report.getKubeData().getLabel() != null && !report.getKubeData().getLabel().isEmpty()) {
                targetType = "label";
                targetValue = report.getKubeData().getLabel();
            }

            // Kubernetes requests also read getHostData() for the process name and include file,
            // so a HostData block is needed on these paths too.
            if ("java".equalsIgnoreCase(report.getApplicationType())) {
                command = Config.getWorkPath() + File.separator + "bin/k8s_controller_coverage.sh";
                cmd = Arrays.asList(
                        command,
                        "start",
                        report.getKubeData().getUrl(),
                        report.getKubeData().getAccessToken(),
                        report.getKubeData().getNameSpace(),
                        targetType,
                        targetValue,
                        report.getSelectedCoverageMode(),
                        report.getHostData().getProcessName(),
                        report.getDestfile(),
                        report.getStartCommand(),
                        report.getStopCommand()
                );
            } else {
                command = Config.getWorkPath() + File.separator + "bin/k8s_controller_dotnet.sh";
                cmd = Arrays.asList(
                        command,
                        "start",
                        report.getKubeData().getUrl(),
                        report.getKubeData().getAccessToken(),
                        report.getKubeData().getNameSpace(),
                        targetType,
                        targetValue,
                        report.getHostData().getIncludefile(),
                        report.getSelectedCoverageMode(),
                        report.getStartCommand(),
                        report.getStopCommand(),
                        "",
                        "",
                        report.getHostData().getProcessName(),
                        uuid
                );
            }
        }

        Vector<String> outputVector = new Vector<>();

        ProcessBuilder pb = new ProcessBuilder(cmd);
        // The lock is looked up before the script runs. A match refuses the start with 500 naming
        // the application that holds the lock, and nothing is executed or stored.
        String envKey = buildEnvKey(report);

        JSONObject filter = new JSONObject();
        filter.put("envKey", envKey);

        JSONArray existing =
                crudRepository.findByFilter("coverage_locks", filter.toJSONString(), null);

        if (existing != null && !existing.isEmpty()) {

            JSONObject lock = (JSONObject) existing.get(0);
            String runningApp = (String) lock.get("appName");

            CoverageReportResponse.Base r = new CoverageReportResponse.Base();
            r.setSuccess(false);
            r.setStatus(new Status(500,
                    "Coverage already running for this environment by application: " + runningApp));
            return r;
        }

        // The script runs from its own bin folder, with standard error merged into the output read
        // below.
        pb.directory(new File(new File(command).getParent()));
        pb.redirectErrorStream(true);

        Process process = pb.start();

        // Output is read to the end before waitFor, so the script cannot stall on a full pipe;
        // this call therefore lasts as long as the start script runs.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {

            String line;
            while ((line = reader.readLine()) != null) {
                outputVector.add(line);
            }
        }

        int exitCode = process.waitFor();
        String output = String.join("\n", outputVector);

        // A nonzero exit fails the call with the script's output in the message, before any lock
        // or history record exists.
        if (exitCode != 0)
            throw new Exception("Failed to start coverage report runner. Output: " + output);

        logger.info("Coverage report runner started successfully.");

        // The lock records the application name as sent, before the auto rename below, and its
        // startTime is taken separately from the history record's.
        JSONObject lockObj = new JSONObject();
        lockObj.put("envKey", envKey);
        lockObj.put("appName", report.getApplicationName());
        lockObj.put("startTime", System.currentTimeMillis());

        crudRepository.insert("coverage_locks", lockObj, null);
        // Auto executions are renamed Auto_Coverage_<millis>, so the history record and the
        // response carry the generated name while the lock keeps the original; stopCoverageByUuid
        // by name then needs the generated one.
        if ("auto".equalsIgnoreCase(report.getExecutionType())) {

            report.setApplicationName("Auto_Coverage_" + System.currentTimeMillis());

        }
        report.setId(uuid);
        report.setStartTime(System.currentTimeMillis());
        report.setStatus("Running");

        // The DTO passes through Gson text and json-simple to become an insertable JSONObject
        // carrying id, startTime and status Running, which stop later updates by id.
        Gson gson = new Gson();
        JSONParser parser = new JSONParser();
        JSONObject obj = (JSONObject) parser.parse(gson.toJson(report));

        crudRepository.insert("coverage_history", obj, null);

        CoverageReportResponse.Base response = new CoverageReportResponse.Base();
        response.setSuccess(true);
        response.setMessage("Coverage started");

        Map<String, Object> data = new HashMap<>();
        data.put("uuid", uuid);
        data.put("applicationName", report.getApplicationName());
        data.put("state", "RUNNING");
        response.setData(data);

        return response;

    } catch (Exception e) {
        logger.error("Error starting coverage report runner", e);

        CoverageReportResponse.Base response = new CoverageReportResponse.Base();
        response.setStatus(new Status(500,
                "Failed to start coverage report runner: " + e.getMessage()));
        return response;
    }
}


// Stops a session by running the matching controller script with "stop" and the session id. It
// then marks the history record Stopped with a duration and report URL and removes the environment
// lock; a nonzero exit throws before any record changes.
@Override
public CoverageReportResponse.Base stopCoverageReportRunner(SaveCoverageDataDTO report) {
    try {
        // The key is rebuilt from this request's fields, so the lock is removed only if the host
        // IP and port, or the namespace, pod and label, equal those used at start.
        String envKey = buildEnvKey(report);
        String command;
        List<String> cmd;

        // The stop argument lists differ from the start ones: they carry report.getId(), the UUID
        // made at start, and the source code path, in each script's own positional order.
        if ("host".equalsIgnoreCase(report.getServerType())) {
            if ("java".equalsIgnoreCase(report.getApplicationType())) {
                command = Config.getWorkPath() + File.separator + "bin/controller_coverage.sh";
                cmd = Arrays.asList(
                        command,
                        "stop",
                        report.getSelectedCoverageMode(),
                        report.getHostData().getIncludefile(),
                        report.getId(),
                        report.getHostData().getProcessName(),
                        report.getHostData().getIp(),
                        report.getHostData().getUser(),
                        report.getHostData().getPassword(),
                        report.getStartCommand(),
                        report.getStopCommand(),
                        report.getHostData().getSourceCode(),
                        report.getDestfile(),
                        report.getHostData().getPort()
                );
            } else {
                report.getHostData().getIncludefile();
                command = Config.getWorkPath() + File.separator + "bin/controller_dotnet_cov.sh";
                cmd = Arrays.asList(
                        command,
                        "stop",
                        report.getHostData().getIp(),
                        report.getHostData().getUser(),
                        report.getHostData().getPassword(),
                        report.getId(),
                        "",
                        report.getHostData().getSourceCode(),
                        report.getSelectedCoverageMode(),
                        report.getStopCommand()
                );
            }

        } else {

            if ("java".equalsIgnoreCase(report.getApplicationType())) {
                command = Config.getWorkPath() + File.separator + "bin/k8s_controller_coverage.sh";

                String targetType = "";
                String targetValue = "";

                if (report.getKubeData().getPodName() != null && !report.getKubeData().getPodName().isEmpty()) {
                    targetType = "pod";
                    targetValue = report.getKubeData().getPodName();
                } else if (report.getKubeData().getLabel() != null && !report.getKubeData().getLabel().isEmpty()) {
                    targetType = "label";
                    targetValue = report.getKubeData().getLabel();
                }

                cmd = Arrays.asList(
                        command,
                        "stop",
                        report.getKubeData().getUrl(),
                        report.getKubeData().getAccessToken(),
                        report.getKubeData().getNameSpace(),
                        targetType,
                        targetValue,
                        report.getSelectedCoverageMode(),
                        report.getHostData().getProcessName(),
                        report.getDestfile(),
                        report.getHostData().getIncludefile(),
                        report.getId(),
                        report.getStopCommand(),
                        report.getHostData().getSourceCode()
                );

            } else {
                command = Config.getWorkPath() + File.separator + "bin/k8s_controller_dotnet.sh";

                String targetType = "";
                String targetValue = "";

                if (report.getKubeData().getPodName() != null && !report.getKubeData().getPodName().isEmpty()) {
                    targetType = "pod";
                    targetValue = report.getKubeData().getPodName();
                } else if (report.getKubeData().getLabel() != null && !report.getKubeData().getLabel().isEmpty()) {
                    targetType = "label";
                    targetValue = report.getKubeData().getLabel();
                }

                // The Kubernetes non-java stop takes its source path from KubeData, while the
                // other three variants use HostData.
                cmd = Arrays.asList(
                        command,
                        "stop",
                        report.getKubeData().getUrl(),
                        report.getKubeData().getAccessToken(),
                        report.getKubeData().getNameSpace(),
                        targetType,
                        targetValue,
                        report.getId(),
                        report.getSelectedCoverageMode(),
                        report.getStopCommand(),
                        "",
                        "",
                        report.getKubeData().getSourceCodeKube()
                );
            }
        }

        Vector<String> outputVector = new Vector<>();

        ProcessBuilder pb = new ProcessBuilder(cmd);
        pb.directory(new File(new File(command).getParent()));
        pb.redirectErrorStream(true);

        Process process = pb.start();

        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {

            String line;
            while ((line = reader.readLine()) != null) {
                outputVector.add(line);
            }
        }

        int exitCode = process.waitFor();
        String output = String.join("\n", outputVector);

        boolean isSuccess = (exitCode == 0);

        if (isSuccess) {
            logger.info("Coverage report runner stopped successfully.");
        } else {
            logger.error("Failed to stop coverage report runner. Output:\n{}", output);
            throw new Exception("Failed to stop coverage report runner. Output: " + output);
        }

        // The history record is found by its "id" field. The duration is now minus the startTime
        // this request carries, so 61000 now and 1000 at start store 60000; the report URL points
        // at index.html under /logs/coverage/<id>.
        JSONObject filter = new JSONObject();
        filter.put("id", report.getId());

        JSONObject updateObj = new JSONObject();
        updateObj.put("status", "Stopped");
        updateObj.put("duration", System.currentTimeMillis() - report.getStartTime());
        updateObj.put("reportUrl",
                "/logs/coverage/" + report.getId() + "/index.html");

        crudRepository.update("coverage_history", null, filter, updateObj);
        JSONObject deleteFilter = new JSONObject();
        deleteFilter.put("envKey", envKey);
        // The lock is removed by envKey only after the history update has been issued.
        crudRepository.deleteByFilter("coverage_locks", deleteFilter.toString(), null);
        CoverageReportResponse.Base response = new CoverageReportResponse.Base();
        response.setSuccess(true);
        response.setMessage("Coverage stopped");

        Map<String, Object> data = new HashMap<>();
        data.put("uuid", report.getId());
        data.put("applicationName", report.getApplicationName());
        data.put("state", "STOPPED");
        data.put("reportUrl", "/logs/coverage/" + report.getId() + "/index.html");
        response.setData(data);

        return response;

    } catch (Exception e) {

        logger.error("Error stopping coverage report runner", e);

        CoverageReportResponse.Base response = new CoverageReportResponse.Base();
        response.setStatus(new Status(500,
                "Failed to stop coverage report runner: " + e.getMessage()));
        return response;
    }
}




// Deletes the history records whose id is in the list, then their report files on disk. Failures
// come back as success false with a message, never as an exception.
@Override
public CoverageReportResponse.Base deleteCoverageReportRunner(List<String> reportIds) {
    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    if (reportIds == null || reportIds.isEmpty()) {
        response.setSuccess(false);
        response.setMessage("Report ID list is null or empty!");
        return response;
    }

    try {
        JSONObject filter = new JSONObject();

        JSONObject inObject = new JSONObject();
        // Builds a filter of the form {"id": {"$in": [...]}}, which matches any listed id in one
        // query.
        inObject.put("$in", reportIds);

        filter.put("id", inObject);

        JSONArray documents = crudRepository.findByFilter(
                "coverage_history",
                filter.toJSONString(),
                null
        );

        if (documents == null || documents.isEmpty()) {
            response.setSuccess(false);
            response.setMessage("No matching reports found for the given IDs: " + reportIds);
            return response;
        }

        List<String> mongoIds = new ArrayList<>();

        for (Object obj : documents) {
            JSONObject doc = (JSONObject) obj;

            // Get Mongo _id
            if (doc.containsKey("_id")) {
                // The stored _id is taken either as the "$oid" field of an object or as a plain
                // string, and any other form is skipped; the delete goes by these _id values.
                Object _idValue = doc.get("_id");
                if (_idValue instanceof JSONObject) {
                    JSONObject oidObject = (JSONObject) _idValue;

                    String oidString = (String) oidObject.get("$oid");

                    mongoIds.add(oidString);
                } else if (_idValue instanceof String) {
                    mongoIds.add((String) _idValue);
                }
            }
        }

        if (mongoIds.isEmpty()) {
            response.setSuccess(false);
            response.setMessage("No valid MongoDB _id found for the provided IDs.");
            return response;
        }


        crudRepository.deleteAll("coverage_history", mongoIds, null);

        // Files are cleaned for every requested id, even ids that had no record. This runs after
        // the records are gone, so a cleanup failure, such as an unset NS_WDIR, reports success
        // false although the records are already deleted.
        cleanupCoverageFiles(reportIds);

        response.setSuccess(true);
        response.setMessage("Coverage history data deleted successfully for reports: " + reportIds);

    } catch (Exception e) {
        response.setSuccess(false);
        response.setMessage("Error deleting coverage data: " + e.getMessage());
        e.printStackTrace();
    }

    return response;
}

  // For each id, deletes logs/coverage/<id> and logs/codeAnalyzer/<id> under NS_WDIR, plus any
  // analyzer files named report_<id>*. Throws when NS_WDIR is unset or empty.
  private void cleanupCoverageFiles(List<String> reportIds) throws IOException {
    String nsWdir = System.getenv("NS_WDIR");

    if (nsWdir == null || nsWdir.isEmpty()) {
      throw new IllegalStateException("NS_WDIR environment variable not set");
    }
    Path coverageDir = Paths.get(nsWdir, "logs", "coverage");
    Path analyzerDir = Paths.get(nsWdir, "logs", "codeAnalyzer");
    for (String reportId : reportIds) {
      // An id must resolve to a direct child of both base folders. "abc" passes; "../x" normalizes
      // out of coverage and "a/b" nests below it, so both are skipped with an error log.
      Path coveragePath = coverageDir.resolve(reportId).normalize();
      Path analyzerReportDir = analyzerDir.resolve(reportId).normalize();
      if (!coverageDir.normalize().equals(coveragePath.getParent())
              || !analyzerDir.normalize().equals(analyzerReportDir.getParent())) {
        logger.error("Skipping cleanup for invalid report id: {}", reportId);
        continue;
      }
      deleteRecursively(coveragePath);
      deleteRecursively(analyzerReportDir);
      // Matches report_<id> followed by anything, only directly inside codeAnalyzer; subfolders
      // are not searched.
      if (Files.exists(analyzerDir)) {
        try (DirectoryStream<Path> stream =
                     Files.newDirectoryStream(analyzerDir, "report_" + reportId + "*")) {
          for (Path file : stream) {
            Files.deleteIfExists(file);
          }
        }
      }
    }
  }
  // Deletes a file or a folder tree bottom-up: files as they are visited, and each folder after
  // its contents. A missing path is a no-op, and the first failed delete stops the walk with an
  // IOException.
  public static void deleteRecursively(Path path) throws IOException {

    if (!Files.exists(path)) {
      return; // nothing to delete
    }

    Files.walkFileTree(path, new SimpleFileVisitor<Path>() {

      @Override
      public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
              throws IOException {

        Files.deleteIfExists(file);
        return FileVisitResult.CONTINUE;
      }

      @Override
      public FileVisitResult postVisitDirectory(Path dir, IOException exc)
              throws IOException {

        // Folders are deleted only after all their entries, so deleteIfExists finds them empty.
        Files.deleteIfExists(dir);
        return FileVisitResult.CONTINUE;
      }
    });
  }

// Inserts the configuration as a new coverage_data document without checking for duplicates, so
// saving the same applicationName twice stores two documents, and name lookups return whichever
// the repository lists first.
@Override
public CoverageReportResponse.Base saveCoverageData(SaveCoverageDataDTO newConfigData) {

    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    if (newConfigData == null) {
        response.setSuccess(false);
        response.setMessage("Input newConfigData is null!");
        return response;
    }

    try {

        ObjectMapper mapper = new ObjectMapper();
        // Jackson serializes the DTO and json-simple reparses it into an insertable JSONObject; a
        // null _id key is dropped so the insert carries none.
        String jsonStr = mapper.writeValueAsString(newConfigData);
        JSONObject jsonObject = (JSONObject) new JSONParser().parse(jsonStr);
        if (jsonObject.containsKey("_id") && jsonObject.get("_id") == null) {
            jsonObject.remove("_id");
        }


        String insertedId = crudRepository.insert(
                "coverage_data",
                jsonObject,
                null
        );

        // The repository's "-1" signals a failed insert; any other value is reported as the new
        // id.
        if (!"-1".equals(insertedId)) {
            response.setSuccess(true);
            response.setMessage("Coverage data saved successfully. Inserted ID: " + insertedId);
        } else {
            response.setSuccess(false);
            response.setMessage("Failed to save coverage data. Insert returned -1");
        }

    } catch (Exception e) {
        e.printStackTrace();
        response.setSuccess(false);
        response.setMessage("Error saving coverage data: " + e.getMessage());
    }

    return response;
}

// Updates the coverage_data documents whose applicationName equals the request's, using the whole
// serialized DTO, null fields included, as the update. Success is reported whatever the update
// matched.
@Override
public CoverageReportResponse.Base updateCoverageData(SaveCoverageDataDTO newConfigData) {

    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    if (newConfigData == null) {
        response.setSuccess(false);
        response.setMessage("Input newConfigData is null!");
        return response;
    }

    try {
        // 1 Convert DTO to JSONObject
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr = mapper.writeValueAsString(newConfigData);

        JSONObject updateObj =
                (JSONObject) new JSONParser().parse(jsonStr);

        // 2 Build filter (match by application name)
        JSONObject filter = new JSONObject();
        filter.put("applicationName", newConfigData.getApplicationName());

        // 3 Update document in MongoDB
        crudRepository.update(
                "coverage_data",   // collection name
                null,
                filter,
                updateObj
        );

        response.setSuccess(true);
        response.setMessage(
                "Coverage data updated successfully for application: "
                        + newConfigData.getApplicationName()
        );

    } catch (Exception e) {
        e.printStackTrace();
        response.setSuccess(false);
        response.setMessage("Error updating coverage data: " + e.getMessage());
    }

    return response;
}

// Deletes every coverage_data document with the request's applicationName; the filter's string
// form is its JSON text. Success is reported whatever was deleted, and failures are not logged.
@Override
public CoverageReportResponse.Base deleteCoverageData(SaveCoverageDataDTO newConfigData) {
    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    if (newConfigData == null) {
        response.setSuccess(false);
        response.setMessage("Input newConfigData is null!");
        return response;
    }

    try {

        JSONObject filter = new JSONObject();
        filter.put("applicationName", newConfigData.getApplicationName());
        crudRepository.deleteByFilter("coverage_data",String.valueOf(filter), null);
       response.setSuccess(true);
        response.setMessage("Coverage data deleted successfully for application: " + newConfigData.getApplicationName());

    } catch (Exception e) {
        response.setSuccess(false);
        response.setMessage("Error deleting coverage data: " + e.getMessage());

    }

    return response;
}





// Inserts one coverage_history record per DTO in list order. The first failure stops the loop and
// is only logged, so earlier records stay; a null list is handled the same way.
public void saveCoverageReportHistory(List<SaveCoverageDataDTO> historyList) {

    try {
        Gson gson = new Gson();

        for (SaveCoverageDataDTO dto : historyList) {

            JSONParser parser = new JSONParser();
            JSONObject obj = (JSONObject) parser.parse(gson.toJson(dto));

            crudRepository.insert("coverage_history", obj, null);
        }

    } catch (Exception e) {
        logger.error("Error saving coverage history to MongoDB", e);
    }
}


  // Builds a coverage report from stored analyzer files: it merges them, renders HTML into
  // logs/coverage/<new id> and stores a finished history record pointing at index.html there. Java
  // uses the JaCoCo CLI and ".Net" uses dotnet-coverage with reportgenerator; other types skip
  // processing but still get a record.
  @Override
  public CoverageReportResponse.Base codecovAnalyzer(SaveCoverageDataDTO report) {
    try {
      // The new id names both the output folder and the history record, and the start time feeds
      // the stored duration below.
      report.setId(UUID.randomUUID().toString());
      report.setStartTime(System.currentTimeMillis());
      report.setNotes("Coverage analyzer report");
      List<String> analyzeIds = report.getAnalyzeIds();
      if (analyzeIds == null || analyzeIds.isEmpty()) {
        throw new IllegalArgumentException("No analyzeIds provided");
      }

      // NS_WDIR falls back to the work path here, but the .NET branch below reads NS_WDIR again
      // without a fallback, and its cleanup step requires it.
      String nsWdir = System.getenv().getOrDefault("NS_WDIR", Config.getWorkPath());
      File analyzerDir = new File(nsWdir + "/logs/codeAnalyzer");
      File outputDir = new File(nsWdir + "/logs/coverage/" + report.getId());
      outputDir.mkdirs();

      if ("java".equalsIgnoreCase(report.getApplicationType())) {
        File jacocoCli = new File(nsWdir + "/thirdparty/gui_signed_jars/jacococli.jar");
        if (!jacocoCli.exists()) {
          throw new FileNotFoundException("jacococli.jar not found at " + jacocoCli.getAbsolutePath());
        }
        // Each analyze id is a file name in logs/codeAnalyzer. In the Java branch every one must
        // exist, while the .NET branch passes the names on unchecked.
        List<String> execFiles = new ArrayList<>();
        for (String file : analyzeIds) {
          File f = new File(analyzerDir, file);
          if (!f.exists()) throw new FileNotFoundException("Exec file missing: " + f.getAbsolutePath());
          execFiles.add(f.getAbsolutePath());
        }

        File mergedExec = new File(outputDir, "merged.exec");

        // First, all exec files are merged into merged.exec in the output folder. runCommand
        // throws on a nonzero exit, so the report step runs only after a successful merge.
        List<String> mergeCmd = new ArrayList<>();
        mergeCmd.add("java");
        mergeCmd.add("-jar");
        mergeCmd.add(jacocoCli.getAbsolutePath());
        mergeCmd.add("merge");
        mergeCmd.addAll(execFiles);
        mergeCmd.add("--destfile");
        mergeCmd.add(mergedExec.getAbsolutePath());
        runCommand(mergeCmd, analyzerDir);

        List<String> reportCmd = new ArrayList<>();
        reportCmd.add("java");
        reportCmd.add("-jar");
        reportCmd.add(jacocoCli.getAbsolutePath());
        reportCmd.add("report");
        reportCmd.add(mergedExec.getAbsolutePath());
        // The include field is a comma-separated list of paths, and only those that exist become
        // --classfiles arguments; the source folder is added only when it exists.
        if (report.getHostData() != null && report.getHostData().getIncludefile() != null) {
          for (String inc : report.getHostData().getIncludefile().split(",")) {
            File incFile = new File(inc.trim());
            if (incFile.exists()) {
              reportCmd.add("--classfiles");
              reportCmd.add(incFile.getAbsolutePath());
            }
          }
        }
        if (report.getHostData() != null && report.getHostData().getSourceCode() != null) {
          File srcDir = new File(report.getHostData().getSourceCode());
          if (srcDir.exists()) {
            reportCmd.add("--sourcefiles");
            reportCmd.add(srcDir.getAbsolutePath());
          }
        }
        // HTML goes into the output folder itself, which puts index.html where the stored
        // reportUrl points; the XML and CSV files go beside it.
        reportCmd.add("--html");
        reportCmd.add(outputDir.getAbsolutePath());
        reportCmd.add("--xml");
        reportCmd.add(new File(outputDir, "report.xml").getAbsolutePath());
        reportCmd.add("--csv");
        reportCmd.add(new File(outputDir, "report.csv").getAbsolutePath());
        runCommand(reportCmd, analyzerDir);
      }

      else if (".Net".equalsIgnoreCase(report.getApplicationType())) {
        if (analyzeIds == null || analyzeIds.isEmpty()) {
          throw new IllegalArgumentException("No analyzeIds provided for .NET analyzer");
        }
        List<String> execFiles = new ArrayList<>();
        for (String file : analyzeIds) {
          execFiles.add(new File(analyzerDir, file).getAbsolutePath());
        }
        // The .NET exec files are merged into one Cobertura XML, which reportgenerator then
        // renders to HTML in the same output folder.
        String mergedXml = outputDir.getAbsolutePath() + "/merged.xml";
        List<String> mergeCmd = new ArrayList<>();
        mergeCmd.add("dotnet-coverage");
        mergeCmd.add("merge");
        mergeCmd.addAll(execFiles);
        mergeCmd.add("--output");
        mergeCmd.add(mergedXml);
        mergeCmd.add("--output-format");
        mergeCmd.add("cobertura");
        runCommand(mergeCmd, analyzerDir);


        String reportsArg = mergedXml;
        List<String> reportGenCmd = Arrays.asList(
                "reportgenerator",
                "-reports:" + reportsArg,
                "-targetdir:" + outputDir.getAbsolutePath(),
                "-reporttypes:Html"

        );
        runCommand(reportGenCmd, analyzerDir);
        // Built from NS_WDIR directly, so it matches outputDir only when NS_WDIR is set. When it
        // is not, runStripReportGeneratorPromos throws first and the call answers 500.
        File coverageRoot = new File(System.getenv("NS_WDIR") + "/logs/coverage/" + report.getId());
        runStripReportGeneratorPromos(coverageRoot);

      }
      Gson gson = new Gson();
      JSONParser parser = new JSONParser();
      JSONObject obj = (JSONObject) parser.parse(gson.toJson(report));
      // Analyzer records are stored directly as Stopped, with duration and report URL, so they
      // never appear as Running in the history list.
      obj.put("status", "Stopped");

      obj.put("duration", System.currentTimeMillis() - report.getStartTime());
      obj.put("reportUrl", "/logs/coverage/" + report.getId() + "/index.html");
      crudRepository.insert("coverage_history", obj, null);

      CoverageReportResponse.Base response = new CoverageReportResponse.Base();
      response.setSuccess(true);
      // The success response carries no message and no data, not even the new id.
      return response;

    } catch (Exception e) {
      logger.error("Error in coverage analyzer", e);
      CoverageReportResponse.Base response = new CoverageReportResponse.Base();
      response.setStatus(new Status(500, "Coverage analyzer failed: " + e.getMessage()));
      return response;
    }
  }

  // Runs a command in the given folder, logging each output line at info level until the stream
  // ends, then waits for the exit. A nonzero exit throws with the joined command line, while the
  // output itself is only in the log.
  private void runCommand(List<String> cmd, File workingDir) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(cmd);
    pb.directory(workingDir);
    pb.redirectErrorStream(true);
    Process process = pb.start();
    try (BufferedReader reader = new BufferedReader(
            new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        logger.info(line);
      }
    }
    int exitCode = process.waitFor();
    if (exitCode != 0) {
      throw new RuntimeException("Command failed: " + String.join(" ", cmd));
    }
  }

  // Sources the strip script into a sh shell and runs its two functions on the report folder in
  // order, the second only if the first succeeds. Output is drained and dropped, and exit codes 0
  // and 141 both count as success.
  private void runStripReportGeneratorPromos(File outputDir)
          throws IOException, InterruptedException {

    String nsWdir = System.getenv("NS_WDIR");
    if (nsWdir == null || nsWdir.isEmpty()) {
      throw new IllegalStateException("NS_WDIR environment variable not set");
    }

    File script = new File(nsWdir, "bin/strip_reportgenerator_promos.sh");

    if (!script.exists()) {
      throw new FileNotFoundException(
              "strip_reportgenerator_promos.sh not found: " + script.getAbsolutePath()
      );
    }

    String target = outputDir.getAbsolutePath();

    // The script path and the target are each wrapped in double quotes, so folder names with
    // spaces reach the shell as one argument.
    String shellCommand =
            ". \"" + script.getAbsolutePath() + "\" && " +
                    "strip_reportgenerator_promos_generic \"" + target + "\" && " +
                    "add_space_before_risk_hotspots \"" + target + "\"";

    ProcessBuilder pb = new ProcessBuilder("sh", "-c", shellCommand);
    pb.redirectErrorStream(true);
    // The flag is set only in the child's environment; this process's environment is unchanged.
    pb.environment().put("STRIP_REPORTGENERATOR_PROMOS", "true");

    Process p = pb.start();

    try (BufferedReader br =
                 new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      while (br.readLine() != null) {
        // drain output
      }
    }

    int exit = p.waitFor();
    if (exit != 0 && exit != 141) {
      throw new RuntimeException("Promo stripping failed with exit code " + exit);
    }
  }

  // Builds the key under which coverage_locks allows one running session per environment: the host
  // IP and port, or the Kubernetes namespace with pod or label, pod taking priority. Host "h1"
  // with port 8080 gives "HOST:h1:8080"; namespace "qa" with label "app=web" gives
  // "K8S:qa:LABEL:app=web".
  private String buildEnvKey(SaveCoverageDataDTO report) {


    if ("host".equalsIgnoreCase(report.getServerType())) {
      return "HOST:"
              + report.getHostData().getIp()
              + ":" + report.getHostData().getPort();
    } else {
      String ns = report.getKubeData().getNameSpace();
      String pod = report.getKubeData().getPodName();
      String label = report.getKubeData().getLabel();
      // Values that are blank after trimming are ignored here, while start and stop only test
      // isEmpty, so a pod of "  " is sent to the script as a pod but keyed by label.
      if (pod != null && !pod.trim().isEmpty()) {
        return "K8S:" + ns + ":POD:" + pod;
      }
      if (label != null && !label.trim().isEmpty()) {
        return "K8S:" + ns + ":LABEL:" + label;
      }

      // Every non-host request with neither pod nor label shares this one key, so such sessions
      // exclude each other.
      return "UNKNOWN_ENV";
    }
  }


  // Starts coverage for a saved application found by exact name in coverage_data. A blank name
  // answers 400, and no documents or no match answer 404; otherwise the notes are set and
  // startCoverageReportRunner's answer is returned unchanged.
  @Override
  public CoverageReportResponse.Base startCoverageByApplicationName(String appName) {
    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    try {
      if (appName == null || appName.trim().isEmpty()) {
        response.setSuccess(false);
        response.setStatus(new Status(400, "Query parameter 'appName' is required"));
        return response;
      }

      // 1. Get app list from MongoDB
      JSONArray mongoArray = crudRepository.find("coverage_data", null);

      if (mongoArray == null || mongoArray.isEmpty()) {
        response.setSuccess(false);
        response.setStatus(new Status(404, "No applications found"));
        return response;
      }

      // 2. Convert to DTO
      ObjectMapper mapper = new ObjectMapper();
      SaveCoverageDataDTO matchedApp = null;

      // Every document up to the match is mapped with Jackson, so one malformed earlier document
      // fails the call with 500 even when a later one matches.
      for (Object obj : mongoArray) {
        JSONObject jsonObj = (JSONObject) obj;
        jsonObj.remove("_id");

        SaveCoverageDataDTO dto =
                mapper.readValue(jsonObj.toJSONString(), SaveCoverageDataDTO.class);

        if (appName.equals(dto.getApplicationName())) {
          matchedApp = dto;
          break;
        }
      }

      // 3. Validate application
      if (matchedApp == null) {
        response.setSuccess(false);
        response.setStatus(new Status(404, "Application not found: " + appName));
        return response;
      }

      // 4. Set notes
      matchedApp.setNotes("Code coverage generated by CI/CD");
      return startCoverageReportRunner(matchedApp);

    } catch (Exception e) {
      logger.error("Error starting coverage by application name", e);
      response.setSuccess(false);
      response.setStatus(new Status(500, "Failed to start coverage: " + e.getMessage()));
      return response;
    }
  }

  // Stops a session found in coverage_history, by id when uuid is non-blank and otherwise by the
  // first Running record with the given application name. The match's stored fields drive
  // stopCoverageReportRunner, so the lock key and duration come from the record.
  @Override
  public CoverageReportResponse.Base stopCoverageByUuid(String uuid, String appName) {

    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    try {
      // When both are blank the call answers 400; when both are given, appName is ignored.
      if ((uuid == null || uuid.trim().isEmpty()) && (appName == null || appName.trim().isEmpty())) {
        response.setSuccess(false);
        response.setStatus(new Status(400, "Either 'uuid' or 'appName' query parameter is required"
        ));
        return response;
      }

      JSONArray mongoArray = crudRepository.find("coverage_history", null);
      if (mongoArray == null || mongoArray.isEmpty()) {
        response.setSuccess(false);
        response.setStatus(new Status(404, "No coverage records found"));
        return response;
      }

      ObjectMapper mapper = new ObjectMapper();
      SaveCoverageDataDTO matchedReport = null;
      if (uuid != null && !uuid.trim().isEmpty()) {
        for (Object obj : mongoArray) {
          JSONObject jsonObj = (JSONObject) obj;

          // The id is compared as text, and in this branch only the matched document is mapped.
          Object idObj = jsonObj.get("id");
          if (idObj != null && uuid.equals(idObj.toString())) {
            jsonObj.remove("_id");
            matchedReport = mapper.readValue(
                    jsonObj.toJSONString(), SaveCoverageDataDTO.class);
            break;
          }
        }
        if (matchedReport == null) {
          response.setSuccess(false);
          response.setStatus(new Status(404,
                  "Coverage session not found for uuid: " + uuid));
          return response;
        }

      } else {
        for (Object obj : mongoArray) {
          JSONObject jsonObj = (JSONObject) obj;
          jsonObj.remove("_id");
          SaveCoverageDataDTO dto =
                  mapper.readValue(jsonObj.toJSONString(), SaveCoverageDataDTO.class);

          // For auto executions the stored name is the generated Auto_Coverage_ name, so that is
          // the name to pass here.
          if (appName.equals(dto.getApplicationName())
                  && "Running".equalsIgnoreCase(dto.getStatus())) {

            matchedReport = dto;
            break;
          }
        }

        if (matchedReport == null) {
          response.setSuccess(false);
          response.setStatus(new Status(
                  404,
                  "No running coverage found for application: " + appName
          ));
          return response;
        }
      }
      return stopCoverageReportRunner(matchedReport);
    } catch (Exception e) {
      logger.error("Error stopping coverage", e);
      response.setSuccess(false);
      response.setStatus(new Status(500,
              "Failed to stop coverage: " + e.getMessage()
      ));
      return response;
    }
  }

  // Updates only the notes field of the coverage_history record with this id. Null input or a null
  // id fails early, and success is reported whatever matched.
  @Override
  public CoverageReportResponse.Base updateCoverageNotes(SaveCoverageDataDTO newConfigData) {

    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    if (newConfigData == null || newConfigData.getId() == null) {
      response.setSuccess(false);
      response.setMessage("Input data or id is null!");
      return response;
    }

    try {

      JSONObject filter = new JSONObject();
      filter.put("id", newConfigData.getId());

      JSONObject updateObj = new JSONObject();
      updateObj.put("notes", newConfigData.getNotes());

      crudRepository.update(
              "coverage_history",
              null,
              filter,
              updateObj
      );

      response.setSuccess(true);
      response.setMessage("Notes updated successfully for id: " + newConfigData.getId());

    } catch (Exception e) {
      e.printStackTrace();
      response.setSuccess(false);
      response.setMessage("Error updating notes: " + e.getMessage());
    }

    return response;
  }

  // Collects every log line tagged UUID=<id> from the daily coverage logs of the session's start
  // day and the following day, with dates taken in the server's default time zone.
  @Override
  public CoverageReportResponse.Base getLogsByUuid(SaveCoverageDataDTO newConfigData) {

    CoverageReportResponse.Base response = new CoverageReportResponse.Base();

    if (newConfigData == null || newConfigData.getId() == null) {
      response.setSuccess(false);
      response.setMessage("Input data or id is null!");
      return response;
    }

    long startTime = newConfigData.getStartTime();

    // The start time must be positive, since it selects the log files.
    if (startTime <= 0) {
      response.setSuccess(false);
      response.setMessage("Invalid startTime!");
      return response;
    }

    try {
      String uuid = newConfigData.getId();

      ZoneId zoneId = ZoneId.systemDefault();

      // Only the start day and the day after are searched, so lines a session writes on a third
      // day or later are not returned.
      LocalDate startDate = Instant.ofEpochMilli(startTime)
              .atZone(zoneId)
              .toLocalDate();

      LocalDate nextDate = startDate.plusDays(1);

      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");

      // A session that starts late on one local day still finds its lines written after midnight
      // in the next day's file.
      String file1 = "code_coverage_" + startDate.format(formatter) + ".log";
      String file2 = "code_coverage_" + nextDate.format(formatter) + ".log";

      File logDir = new File(LOG_DIR);

      if (!logDir.exists() || !logDir.isDirectory()) {
        response.setSuccess(false);
        response.setMessage("Log directory not found");
        return response;
      }

      List<String> logs = new ArrayList<>();

      // Both files feed one list, start day first, and a missing file is skipped silently.
      readLogFile(new File(logDir, file1), uuid, logs);

      readLogFile(new File(logDir, file2), uuid, logs);

      response.setSuccess(true);
      response.setData(logs);
      response.setMessage("Logs fetched successfully for uuid: " + uuid);

    } catch (Exception e) {
      response.setSuccess(false);
      response.setMessage("Error fetching logs: " + e.getMessage());
    }

    return response;
  }

  // Appends lines that contain "UUID=<uuid>" as a substring, reading with the platform charset. An
  // I/O error is printed, and the lines read so far are kept.
  private void readLogFile(File file, String uuid, List<String> logs) {

    if (!file.exists()) return;

    try (BufferedReader br = new BufferedReader(new FileReader(file))) {

      String line;

      while ((line = br.readLine()) != null) {

        if (line.contains("UUID=" + uuid)) {
          logs.add(line);
        }
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  // Delegates to PdfReportGeneratorAndProcessor and returns its response; an exception becomes
  // code 500 with the message in detailedMsg.
  @Override
  public ReportGenerationResponseDTO downloadPdfReport(ReportGenerationRequestDTO rptGenInput) {
      try {
          PdfReportGeneratorAndProcessor pdfReportGeneratorAndProcessor = new PdfReportGeneratorAndProcessor();
          ReportGenerationResponseDTO response = new ReportGenerationResponseDTO();
          response = pdfReportGeneratorAndProcessor.generateReportFromDashBoard(rptGenInput);
          return response;  
      } catch (Exception e) {
          e.printStackTrace();

          Status status = new Status();
          status.setCode(500);
          status.setDetailedMsg("Error Downloading PDF Report: " + e.getMessage());

          ReportGenerationResponseDTO response = new ReportGenerationResponseDTO();
          response.setStatus(status);

          return response;
      }
  }
  // Works like the PDF download, using WordReportGeneratorAndProcessor and its own error text.
  @Override
  public ReportGenerationResponseDTO downloadWordReport(ReportGenerationRequestDTO rptGenInput) {
      try {
          WordReportGeneratorAndProcessor wordReportGeneratorAndProcessor = new WordReportGeneratorAndProcessor();
          ReportGenerationResponseDTO response = new ReportGenerationResponseDTO();
          response = wordReportGeneratorAndProcessor.generateReportFromDashBoard(rptGenInput);
          return response;  
      } catch (Exception e) {
          e.printStackTrace();

          Status status = new Status();
          status.setCode(500);
          status.setDetailedMsg("Error Downloading WORD Report: " + e.getMessage());

          ReportGenerationResponseDTO response = new ReportGenerationResponseDTO();
          response.setStatus(status);

          return response;
      }
  }
  
  
  
}
