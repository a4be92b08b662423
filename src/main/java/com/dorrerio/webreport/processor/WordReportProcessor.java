/*
 * Builds an RTF report document with iText from a report request plus per-report-set chart data
 * and lower-pane table data, for either a single-run metric report or a compare report.
 * createChart must run first: it sets the output directory, clearing any earlier one, and renders
 * chart images into it. writeReport then opens an RTF writer in that directory and adds, in order,
 * a title page, an optional Test Summary chapter, a Metrics Summary chapter, one chapter per
 * report set or per metric with its image and table, and an optional Terminology chapter, then
 * sets the footer and closes the document. Chapter numbers, table row striping and scheduler
 * mail-body image paths live in instance fields that the helpers share. Helper failures are logged
 * and turn into a false or null result, which writeReport maps to a 500 status.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportsCommonUtility;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.service.impl.ReportPostProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.ReportHighChartUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.headerfooter.RtfHeaderFooter;
import com.lowagie.text.rtf.style.RtfFont;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NSColor;
import pac1.Bean.Reporting.SaveWordReportUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * Instance state serves a single report run: chapterNum only grows and groupResponseDTOList only
 * gains entries, so a second writeReport call on the same instance would continue chapter
 * numbering from where the first one stopped.
 */
public class WordReportProcessor extends ReportPostProcessorServiceImpl {
  private static final Logger logger = LogManager.getLogger(WordReportProcessor.class);

  /**
   * Request behind every decision in this class: report type (getrType), report source
   * (getRptSource), time zone, preset duration, compare measurements, isCmt and the scheduler
   * settings are all read from it.
   */
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  /**
   * Chart data per report set, indexed in parallel with arrLPD. Besides being handed to the chart
   * generator, it is read only when naming images for a compare favorite-graph report, where
   * arrCD[i] is taken for the same i as arrLPD[i].
   */
  private ReportChartDataDTO[] arrCD = null;
  /**
   * Lower-pane table data, one entry per report set. Null entries, and entries with no graph data,
   * are skipped everywhere. getGraphType picks the table layout: 0 for the normal statistics
   * table, 1 for percentile and 2 for slab count.
   */
  private ReportLowerPaneDataDTO[] arrLPD = null;
  /**
   * Output directory for the .rtf file and the chart images, set by createWordReportDirectory to
   * the base directory plus the report name. It stays empty until createChart runs, and
   * writeReport, the image lookups and the scheduler image paths all build on it.
   */
  private String wordsReportNameDir = "";
  /**
   * Next chapter number. mainHeading prints it and then increments it, so subHeading prints
   * chapterNum - 1 to stay under the chapter that was just opened.
   */
  private int chapterNum = 1;
  /**
   * Row counter whose parity picks the stripe colour in addSummaryTable. It keeps counting across
   * report sets in the Metrics Summary and is reset to 0 before each per-graph chapter table.
   */
  private int tableRowCount = 0;
  /**
   * Group responses fetched by addStatisticsSummary. The whole list is passed to every
   * getSummaryDataByGroupGraph call, so each lookup searches everything fetched so far in this
   * run.
   */
  private List<GroupResponseDTO> groupResponseDTOList = new ArrayList<GroupResponseDTO>();
  /**
   * Time-zone label added in parentheses after every displayed period and date. writeReport fills
   * it from the request, or from the system zone, before any summary builder reads it.
   */
  String zoneUnit = "";
  /**
   * List of maps with the keys rptSetName and imgPath for images meant for a scheduler mail body.
   * It is created on the first collected image, so it stays null when no image is collected.
   */
  private ArrayList<HashMap<String, String>> topNImagesPathForScheduler = null;

  /**
   * Keeps the request and both data arrays in this class's own fields and also hands them to the
   * superclass. The assignments store references, so later changes to arrLPD entries, such as the
   * multi-layout rewrite in enterChaptersForEachGraph, act on the caller's array.
   */
  public WordReportProcessor(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO[] reportChartDataDTO,
      ReportLowerPaneDataDTO[] reportLowerPaneDataDTO) {
    super(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);
    try {
      this.rptGenReqDTO = rptGenReqDTO;
      arrCD = reportChartDataDTO;
      arrLPD = reportLowerPaneDataDTO;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }

  /**
   * First step of a report run. It prepares the output directory and then, only when the request
   * asks for charts, writes JSON and image files for the report sets. It returns 200 whenever no
   * exception escapes. Directory problems are only logged inside createWordReportDirectory, so a
   * 200 here does not prove the directory exists.
   */
  @Override
  public Status createChart() {
    try {
      createWordReportDirectory();//Create Directory for Word Report

      if (rptGenReqDTO.getMetric().isInChart()) {
        ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();
        // The images written here are looked up later by file name under wordsReportNameDir. A
        // chapter whose image file is absent gets no image.
        reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, null, -1, -1);
      }
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.CHART_ERROR_MSG);
    }
  }
  /**
   * Second step, which writes the whole .rtf file and depends on createChart having set
   * wordsReportNameDir. Each chapter builder returns false on failure; writeReport then closes the
   * partly written document and returns 500. Any exception that escapes, including one from the
   * path checks or from file creation, also yields 500.
   */
  @Override
  public Status writeReport() {
    try {
      long StartProcessTime = System.currentTimeMillis();
      // A null zone id is passed unchanged to the date formatter below; only the Calendar falls
      // back to the server's default zone.
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      if (rptGenReqDTO.getBasic().getZoneUnit() != null) {
        zoneUnit = rptGenReqDTO.getBasic().getZoneUnit();
      } else {
        zoneUnit = ExecutionDateTime.getSystemTimeZoneInStr();
      }
      Calendar currentCal = Calendar.getInstance();
      if (timeZoneLabel == null) {
        TimeZone time_zone = TimeZone.getTimeZone(TimeZone.getDefault().getID()); // if user does not select any time zone, then server TimeZone will be get by this
        currentCal.setTimeZone(time_zone);
      } else {
        TimeZone time_zone = TimeZone.getTimeZone(timeZoneLabel);
        currentCal.setTimeZone(time_zone);
      }
      // Generation time of the report, shown in the Generated By line of the title page.
      String dateString = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(StartProcessTime, ReportUtils.DATE_FORMATE, timeZoneLabel);

      // Example: with wordsReportNameDir ending in wordReports/Daily and report name Daily, the
      // file is wordReports/Daily/Daily.rtf inside that same directory.
      String wordReportPath = wordsReportNameDir + "/" + rptGenReqDTO.getBasic().getrName() + ".rtf";
      if (ReportUtility.debugLevel > 1)
        logger.debug("wordReportPath {} ", wordReportPath);

      File fileObj = new File(wordReportPath);
      File rptDirObj = new File(wordsReportNameDir);
      // Both checks compare canonical paths. A report name with '..' segments that climbs out of
      // the base directory, or out of the report directory, is therefore refused before any file
      // is created.
      if (!isInsideDir(new File(getWordReportBaseDir()), rptDirObj) || !isInsideDir(rptDirObj, fileObj)) {
        logger.error("Report path {} is outside of the report directory", wordReportPath);
        return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
      }
      // An existing file is not deleted here, but FileOutputStream below opens it from the start,
      // so its old content is replaced.
      if (!fileObj.exists())
        fileObj.createNewFile();

      Document document = new Document();
      // The RTF writer is bound to the document before open, so every element added afterwards is
      // written to the file as RTF.
      RtfWriter2.getInstance(document, new FileOutputStream(fileObj));
      document.open();
      RtfHeaderFooter rtfHeaderFooter = SaveWordReportUtils.AddHeader(ReportUtility.debugLevel);
      document.setHeader(rtfHeaderFooter);

      String reportPeriod = "";
      String startTime = "", endTime = "";
      boolean titlePageCreated = false;
      // The displayed period comes from the preset duration for a metric report, or from the
      // measurement's own duration for a compare report with exactly one measurement. With several
      // measurements both times stay empty, and createTitleOfPage then leaves the Period line out.
      if (rptGenReqDTO.getBasic().getrType() == ReportUtils.WORD_REPORT) {
        startTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
        endTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      } else if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().getMsrInfo().length == 1) {
        startTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getCompare().getMsrInfo()[0].getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
        endTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getCompare().getMsrInfo()[0].getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      }
      // With formatted times S and E and zoneUnit Z, the period reads "S To E (Z)".
      reportPeriod = startTime + " To " + endTime + " (" + zoneUnit + ")";

      // For a scheduler name such as Daily$run, split keeps only Daily, the text before the first
      // '$'. In every branch the *_percentage_* marker is turned back into a percent sign.
      if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) {
        String reportNameInSchduler = rptGenReqDTO.getBasic().getrName().split("\\$")[0];
        // report name coming from scheduler may carry extra parts appended to it, so take the leading part
        titlePageCreated = createTitleOfPage(document, rptGenReqDTO.getCctx().getU(), dateString, reportNameInSchduler.replace("*_percentage_*", "%"), reportPeriod);
      } else if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_WIDGET.getReportSourceEnum() && rptGenReqDTO.getBasic().getrName().lastIndexOf("!") != -1) {
        // report name coming from widget may have measurements appended after the last "!", so strip them
        titlePageCreated = createTitleOfPage(document, rptGenReqDTO.getCctx().getU(), dateString, rptGenReqDTO.getBasic().getrName().substring(0, rptGenReqDTO.getBasic().getrName().lastIndexOf("!")).replace("*_percentage_*", "%"), reportPeriod);
      } else {
        titlePageCreated = createTitleOfPage(document, rptGenReqDTO.getCctx().getU(), dateString, rptGenReqDTO.getBasic().getrName().replace("*_percentage_*", "%"), reportPeriod);
      }
      // createTitleOfPage returns false only after logging an exception. Closing here ends the RTF
      // output before the error status is returned.
      if (!titlePageCreated) {
        document.close();
        return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
      }

      // Page break so that the first chapter starts on a page after the title page.
      document.newPage();
      if (!enterFirstChapter(document)) {
        document.close();
        return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
      }
      // Per-graph chapters are written only when charts were requested, which matches createChart
      // rendering images only in that case.
      if (rptGenReqDTO.getMetric().isInChart()) {
        if (!enterChaptersForEachGraph(document)) {
          document.close();
          return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
        }
      }
      // With isCmt set, the Terminology chapter is left out, and enterFirstChapter also skips the
      // Test Summary.
      if (!rptGenReqDTO.getBasic().isCmt()) {
        document.newPage();
        if (!enterLastChapter(document)) {
          document.close();
          return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
        }
      }
      // The collected list is attached only when the mail body asks for a positive number of
      // images. Collection itself runs whenever that number is not -1, so with 0 nothing is
      // collected and nothing is attached.
      if(rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum() && 
          rptGenReqDTO.getScheduler() != null && rptGenReqDTO.getScheduler().getNumImgMailBdy() > 0) {
        rptGenReqDTO.getScheduler().setImgPathMailBdy(topNImagesPathForScheduler);
      }
      // createFooter returns null after an error, and that null is passed to setFooter unchanged.
      HeaderFooter footer = createFooter();
      document.setFooter(footer);
      document.close();
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
    }
  }
  
  /**
   * Chooses the per-test-run base directory: wordReports for a metric report and
   * compareWordReports for every other report type. Example: tr 1234 gives the work path plus
   * /webapps/logs/TR1234/reports/wordReports/. The trailing slash matters because
   * createWordReportDirectory appends the report name directly.
   */
  private String getWordReportBaseDir() {
    if (rptGenReqDTO.getBasic().getrType() == ReportUtils.WORD_REPORT)
      return Config.getWorkPath() + "/webapps/logs/TR" + rptGenReqDTO.getBasic().getTr() + "/reports/wordReports/";
    else
      return Config.getWorkPath() + "/webapps/logs/TR" + rptGenReqDTO.getBasic().getTr() + "/reports/compareWordReports/";
  }

  /**
   * Returns true only when target lies strictly below baseDir, with both resolved to canonical
   * form. A separator is added to the base before startsWith, so a base of /r/rep does not accept
   * /r/rep2. The base itself is rejected because its canonical path has no trailing separator.
   * Throws IOException when canonical resolution fails.
   */
  private static boolean isInsideDir(File baseDir, File target) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }

  /**
   * wordsReportNameDir is assigned before the containment check, so it keeps the candidate path
   * even when the check refuses it. In that case nothing is created, and writeReport's own check
   * rejects the path later. An existing directory is removed through ReportUtility.deleteDir
   * before mkdirs, and the deletion result is only logged.
   */
  private void createWordReportDirectory() {
    try {
      String baseDir = getWordReportBaseDir();
      wordsReportNameDir = baseDir + rptGenReqDTO.getBasic().getrName();

      File rptDir = new File(wordsReportNameDir);
      if (!isInsideDir(new File(baseDir), rptDir)) {
        logger.error("wordsReportNameDir :{} is outside of the report directory", wordsReportNameDir);
        return;
      }
      if (rptDir.exists()) {
        ReportUtility reportUtility = new ReportUtility();
        boolean isDele = reportUtility.deleteDir(rptDir);
        logger.debug("wordsReportNameDir :{}  is already exists hence we first delet then create a new directory . Previously created directory deleted status is {}", wordsReportNameDir, isDele);
      }
      rptDir.mkdirs();
      if (ReportUtility.debugLevel > 0)
        logger.debug("wordsReportNameDir :{}", wordsReportNameDir);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }

  /**
   * Lays out the title page: an optional logo, thirteen blank lines, the report-type title, four
   * more blank lines, then the Name, optional Period and Generated By lines. It returns false only
   * when an exception is thrown, and writeReport turns that into a 500.
   */
  private boolean createTitleOfPage(Document document, String userName, String dateString, String reportName, String reportPeriod) {
    try {
      // add logo image
      Paragraph paragraph = new Paragraph("", ReportUtils.ARIAL_FONT_SIZE_14);
      // logoImage returns null when the logo file is missing or cannot be loaded, and the page is
      // then built without it.
      Image logo = logoImage();
      if (logo != null)
        document.add(logo);

      // add empty lines
      for (int i = 0; i < 13; i++)
        paragraph.add("\n");
      document.add(paragraph);

      // add title of page
      paragraph = new Paragraph(getRptLabelByReportType(rptGenReqDTO.getBasic().getrType()) + " Report", ReportUtils.BLACK_ARIAL_FONT_SIZE_35);
      // Indents the title by 40 so that it lines up with the detail lines below, which use the
      // same indentation.
      paragraph.setIndentationLeft(40);
      document.add(paragraph);

      paragraph = new Paragraph("", ReportUtils.BLACK_ARIAL_FONT_SIZE_20);
      for (int i = 0; i < 4; i++)
        paragraph.add("\n");
      document.add(paragraph);

      // add name and generated by details
      paragraph = new Paragraph("", ReportUtils.BLACK_ARIAL_FONT_SIZE_14);
      paragraph.setIndentationLeft(40);
      // Widget reports show the metric's tName instead of the passed report name. Scheduler names
      // are cut at the first @^@, so "Daily@^@x" is shown as Daily.
      String showName = reportName;
      if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_WIDGET.getReportSourceEnum()) {
        showName = rptGenReqDTO.getMetric().gettName();
      }
      if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) {
        if(showName.contains("@^@")) {
          String[] showNameArr = showName.split("@\\^@");
          showName = showNameArr[0];
        }
      }
      paragraph.add("Name: " + showName);
      paragraph.add("\n");
      // The Period line is left out only for a compare report with two or more measurements, where
      // writeReport left both times empty.
      if (rptGenReqDTO.getBasic().getrType() != ReportUtils.Cmp_WORD_Report || rptGenReqDTO.getCompare().getMsrInfo().length < 2) {
        paragraph.add("Period: " + reportPeriod);
        paragraph.add("\n");
      }
      // Without a zone id, the system time-zone string is shown as returned. With a zone id, the
      // zone's short display name is used. useDaylightTime only says whether the zone ever
      // observes daylight saving, so such zones always get their daylight-time short name whatever
      // the current date. A request zoneUnit that differs from that name replaces it.
      String uiTimeZone = ExecutionDateTime.getSystemTimeZoneInStr();
      if (rptGenReqDTO.getBasic().getZoneId() != null) {
        String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
        String timeZoneUnit = TimeZone.getTimeZone(timeZoneLabel).getDisplayName(TimeZone.getTimeZone(timeZoneLabel).useDaylightTime(), TimeZone.SHORT);
        if (rptGenReqDTO.getBasic().getZoneUnit() != null) {
          if (!timeZoneUnit.equals(rptGenReqDTO.getBasic().getZoneUnit()))
            timeZoneUnit = rptGenReqDTO.getBasic().getZoneUnit();
        }
        uiTimeZone = "(" + timeZoneUnit + ")";
      }
      paragraph.add("Generated By: "+ userName + " at " + dateString + " " + uiTimeZone);
      document.add(paragraph);
      return true;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return false;
    }
  }

  /**
   * Every type other than WORD_REPORT is labelled Compare. The label feeds both the title page and
   * the footer.
   */
  private String getRptLabelByReportType(int reportType) {
    if (reportType == ReportUtils.WORD_REPORT)
      return "Metric";
    else
      return "Compare";
  }

  /**
   * Writes the Test Summary chapter unless isCmt is set, and then always the Metrics Summary
   * chapter. Scheduler reports and requests that carry stats get the single-run analysis and
   * statistics tables. Otherwise one column is built per compare measurement; that path reads
   * getCompare().getMsrInfo(), so the request must carry compare info. Returns false on any
   * exception.
   */
  private boolean enterFirstChapter(Document document) {
    try {
      Paragraph paragraph = new Paragraph();
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      if (!rptGenReqDTO.getBasic().isCmt()) {
        document.add(mainHeading("Test Summary", paragraph));
        //Addded condition to test if chapter has to be created for test Summary
        if ((rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum()) || (rptGenReqDTO.getStats() != null)) {
          addHeaderSummary(document, "Analysis Summary \n");
          addAnalysisSummary(document);
          addHeaderSummary(document, "Statistics Summary \n");
          addStatisticsSummary(document);
        } else {
          long testDurationDashboard = 0;
          long testStartTime = 0;
          long testEndTime = 0;
          String viewBy = null;
          ArrayList<ScenarioTestRunInfo> scenTrInfo = null;
          // Scenario list used to find each measurement's test run. Its run ids are strings and
          // are parsed as integers for the comparison.
          scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
          List<String[][]> scroSummText = new ArrayList<String[][]>();
          List<String[][]> scroSummTextStatic = new ArrayList<String[][]>();
          CompareMsrInfoDTO compareRequestInfo[] = rptGenReqDTO.getCompare().getMsrInfo();
          for (CompareMsrInfoDTO compareInfo : compareRequestInfo) {
            int tr = compareInfo.getTr();
            // Finds the first scenario whose run list holds an id equal to this measurement's tr.
            // A non-numeric id makes Integer.parseInt throw, which ends the whole chapter with
            // false.
            Optional<ScenarioTestRunInfo> scenarioTestRunInfo = scenTrInfo.stream().filter(info -> info.getTrList().stream().anyMatch(testTr -> tr == Integer.parseInt(testTr.getId()))).findFirst();
            // A measurement whose tr matches no listed run adds no column to either table.
            if (scenarioTestRunInfo.isPresent()) {
              ScenarioTestRunInfo scenarioInfo = scenarioTestRunInfo.get();
              Optional<LoginTestRunInfo> testRunInfo = scenarioInfo.getTrList().stream().filter(testTr -> tr == Integer.parseInt(testTr.getId())).findFirst();
              if (testRunInfo.isPresent()) {
                LoginTestRunInfo testTr = testRunInfo.get();
                long st = compareInfo.getDuration().getSt();
                long et = compareInfo.getDuration().getEt();
                Duration addStaticDur = compareInfo.getDuration();
                String msrName = compareInfo.getMsrName();
                String testName = testTr.getName();
                String scenarioName = scenarioInfo.getScenario();
                String preset = compareInfo.getDuration().getPreset();
                // Elements 1 and 2 of the returned array are used as the run's start and end. A
                // null array, or one shorter than 3, gives zeros and therefore a zero duration.
                long[] arr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", tr, testTr.isRunning(), rptGenReqDTO.getCctx().getProdType(), testTr.getSt(), testTr.getDuration(), testTr.isCmt());
                if (arr != null && arr.length >= 3) {
                  testStartTime = arr[1];
                  testEndTime = arr[2];
                  testDurationDashboard = testEndTime - testStartTime;
                } else {
                  testStartTime = 0;
                  testEndTime = 0;
                  testDurationDashboard = 0;
                }
                // A null result means that measurement's column failed to build and is left out,
                // while the other measurements still appear.
                String summ[][] = addAnalysisSummaryForCompare(document, scenarioName, testName, tr, viewBy, preset, st, et, testStartTime, testEndTime, testDurationDashboard, msrName, timeZoneLabel);
                if (summ != null) {
                  scroSummText.add(summ);
                }
                String summStatic[][] = addStatisticsSummaryForCompare(document, tr, addStaticDur, rptGenReqDTO.getCctx());
                if (summStatic != null) {
                  scroSummTextStatic.add(summStatic);
                }

              }
            }
          }
          // Each table and its header are added only when at least one measurement produced a
          // column.
          if (!scroSummText.isEmpty()) {
            addHeaderSummary(document, "Analysis Summary \n");
            addCompareTestSummaryInDoc(document, scroSummText, rptGenReqDTO.getBasic().getrType());
          }
          if (!scroSummTextStatic.isEmpty()) {
            addHeaderSummary(document, "Statistics Summary \n");
            addCompareTestSummaryInDoc(document, scroSummTextStatic, rptGenReqDTO.getBasic().getrType());
          }
        }
      }
      // empty page end chapter 1
      if (!rptGenReqDTO.getBasic().isCmt()) {
        // A fresh paragraph is needed because the earlier one already holds the Test Summary
        // heading table, and reusing it would print that heading again. When isCmt is set, the old
        // paragraph is still empty, so it is reused as is.
        paragraph = new Paragraph("", ReportUtils.WHITE_ARIAL_FONT_SIZE_14);
        paragraph.add("");
        document.newPage();
      }
      // With isCmt set this becomes chapter 1, otherwise chapter 2, because mainHeading numbers
      // from chapterNum.
      document.add(mainHeading("Metrics Summary", paragraph));
      // Without lower-pane data the chapter consists of its heading only.
      if (arrLPD != null)
        addMetricsSummary(arrLPD, document);
      return true;
    } catch (Exception e) {
      logger.error("Exception", e);
      return false;
    }
  }

  /**
   * Adds a blue section title followed by a long underscore rule. A failure is logged and the
   * section is left without its title.
   */
  private void addHeaderSummary(Document document, String name) {

    try {
      Paragraph paragraph = new Paragraph(name, ReportUtils.BLUE_ARIAL_FONT_SIZE_14);
      paragraph.add("___________________________________________________________________\n");
      document.add(paragraph);
    } catch (Exception e) {
      logger.error("Exception", e);
    }

  }

  /**
   * Splits the summaries into groups of at most three and adds one table per group, each summary
   * forming one value column. With 7 summaries the loop takes [0,3) and [3,6), stops at i = 6
   * because 6 < 4 fails, and the tail adds [6,7). With three or fewer, the loop never runs and one
   * group holds them all. An empty list still produces one empty group, for which
   * commonContentText returns null.
   */
  public static void addCompareTestSummaryInDoc(Document document, List<String[][]> scroSummText, int reportType) {
    try {
      // The compare flag only switches the column widths chosen in commonContentText.
      boolean checkReportType = (reportType == ReportUtils.Cmp_WORD_Report);
      int i = 0;
      int size = scroSummText.size();
      List<List<String[][]>> numberPairs = new ArrayList<>();
      // this is divide the list at intervals of 3
	  for (i = 0; i < scroSummText.size() - 3; i += 3) { 
	    numberPairs.add(scroSummText.subList(i, i + 3)); 
	  } 
	  // The last group takes everything from i to the end, from one up to three summaries, or none
	  // for an empty list.
	  numberPairs.add(scroSummText.subList(i, size)); 
	  for (i = 0; i < numberPairs.size(); i++) {
		  document.add(commonContentText(numberPairs.get(i), false, checkReportType));
	  }
    } catch (Exception e) {
      logger.error("Exception", e);
    }

  }

  /**
   * Wraps the numbered heading in a full-width one-column table with the heading colour, adds it
   * to the caller's paragraph and returns that same paragraph. The number is read before
   * chapterNum++, so with chapterNum 2 the heading reads "2 Metrics Summary" and the next chapter
   * gets 3. Returns null on exception.
   */
  private Paragraph mainHeading(String string, Paragraph paragraph) {
    try {
      Table table1 = new Table(1);
      table1.setWidth(100f);
      Cell cell = new Cell(new Phrase(chapterNum + " " + string, ReportUtils.BLACK_ARIAL_FONT_SIZE_18));
      cell.setBackgroundColor(ReportUtils.MAIN_HEADING_COLOR);
      table1.addCell(cell);
      paragraph.add(table1);
      chapterNum++;
      return paragraph;
    } catch (Exception e) {
      logger.error("Exception", e);
      return null;
    }
  }

  /**
   * Add a numbered sub heading under the current chapter
   *
   * @param string
   * @param document
   * @param subChapterNum
   * @return
   */
  private boolean subHeading(String string, Document document, int subChapterNum) {
    try {
      // Example: right after mainHeading opened chapter 3, chapterNum is 4, so subChapterNum 1
      // prints "3.1 ...".
      Paragraph paragraph = new Paragraph((chapterNum - 1) + "." + subChapterNum + " " + string, ReportUtils.BLACK_ARIAL_FONT_SIZE_18);
      paragraph.add("\n");
      document.add(paragraph);
      return true;
    } catch (Exception e) {
      logger.error("Exception", e);
      return false;
    }
  }

  /**
   * Add analysis summary details
   *
   * @param document
   */
  private void addAnalysisSummary(Document document) {
    try {
      String reportPeriod = "";
      String filter = rptGenReqDTO.getBasic().getFtType();
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      long testDuration = 0;
      ReportUtility reportUtility = new ReportUtility();
      // The report period uses the request's preset duration, formatted in the request zone with
      // zoneUnit appended, just as on the title page.
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
      reportPeriod = startTime + " To " + endTime + " (" + zoneUnit + ")";
      long duration = rptGenReqDTO.getPreset().getDuration().getEt() - rptGenReqDTO.getPreset().getDuration().getSt();
      if (duration > testDuration && testDuration != -1)
        duration = testDuration;
      // A preset label containing SPECIFIED is shown as Custom. Any other label is shown as
      // returned.
      String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(rptGenReqDTO.getPreset().getDuration().getPreset());
      if (presetLabel.indexOf("SPECIFIED") > -1)
        presetLabel = "Custom";
      long testDurationDashboard = 0;
      long testStartTime = 0;
      long testEndTime = 0;
      long[] arr = null;
      ArrayList<ScenarioTestRunInfo> scenTrInfo = null;
      scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
      // Every scenario is scanned. break leaves only the inner loop, so a match found in a later
      // scenario replaces an earlier one. A non-numeric run id throws, and the table is lost.
      if (scenTrInfo != null && scenTrInfo.size() > 0) {
        for (int i = 0; i < scenTrInfo.size(); i++) {
          ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
          if (testTrList != null && testTrList.size() > 0) {
            for (int j = 0; j < testTrList.size(); j++) {

              if (rptGenReqDTO.getBasic().getTr() == Integer.parseInt(testTrList.get(j).getId())) {
                arr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", rptGenReqDTO.getBasic().getTr(), testTrList.get(j).isRunning(), rptGenReqDTO.getCctx().getProdType(), testTrList.get(j).getSt(),
                    testTrList.get(j).getDuration(), testTrList.get(j).isCmt());
                break;
              }
            }
          }
        }
        // Elements 1 and 2 are the run's start and end, so the duration is their difference. A
        // missing or short array keeps all three at 0.
        if (arr != null && arr.length >= 3) {
          testStartTime = arr[1];
          testEndTime = arr[2];
          testDurationDashboard = arr[2] - arr[1];
        }
      }

      String[][] analysisSummaryContent = null;
      // The Applied Filter row is filled first because the array size depends on whether a filter
      // type is present. It still ends up last, at index 8.
      if (rptGenReqDTO.getBasic().getFtType() != null) {
        analysisSummaryContent = new String[9][2];
        analysisSummaryContent[8][0] = "Applied Filter";
        analysisSummaryContent[8][1] = filter;
      } else {
        analysisSummaryContent = new String[8][2];
      }
      analysisSummaryContent[0][0] = "Scenario Name";
      analysisSummaryContent[0][1] = Scenario.getScenarioName(rptGenReqDTO.getBasic().getTr());
      analysisSummaryContent[1][0] = "Test Name";
      analysisSummaryContent[1][1] = Scenario.getTestName(rptGenReqDTO.getBasic().getTr());
      analysisSummaryContent[2][0] = "Test Run Number";
      analysisSummaryContent[2][1] = String.valueOf(rptGenReqDTO.getBasic().getTr());
      analysisSummaryContent[3][0] = "Report Time Period";
      analysisSummaryContent[3][1] = reportPeriod;
      analysisSummaryContent[4][0] = "Preset";
      analysisSummaryContent[4][1] = presetLabel;
      analysisSummaryContent[5][0] = "Test Run Start Date Time";
      analysisSummaryContent[6][0] = "Test Run End Date Time";
      // For a scheduler report on the WS preset, the run start and end rows repeat the report
      // period's own start and end instead of the timebar times. A null preset string makes equals
      // throw here.
      if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum() && rptGenReqDTO.getPreset().getDuration().getPreset().equals("WS")) {
        analysisSummaryContent[5][1] = startTime + " (" + zoneUnit + ")";
        analysisSummaryContent[6][1] = endTime + " (" + zoneUnit + ")";
      } else {
        analysisSummaryContent[5][1] = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testStartTime, ReportUtils.DATE_FORMATE, timeZoneLabel) + " (" + zoneUnit + ")";
        analysisSummaryContent[6][1] = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testEndTime, ReportUtils.DATE_FORMATE, timeZoneLabel) + " (" + zoneUnit + ")";
      }
      analysisSummaryContent[7][0] = "Test Duration (hh:mm:ss)";
      // testDurationDashboard is end minus start from the timebar, or 0 when no run matched.
      analysisSummaryContent[7][1] = reportUtility.getTestRunDurationTimeStampToStr(testDurationDashboard);

      List<String[][]> listAnalysisSummary = new ArrayList<String[][]>();
      listAnalysisSummary.add(analysisSummaryContent);
      addCompareTestSummaryInDoc(document, listAnalysisSummary, rptGenReqDTO.getBasic().getrType());
    } catch (Exception e) {
      logger.error("Exception", e);
    }

  }

  /**
   * Add analysis summary details For Compare
   *
   * @param document
   */
  private String[][] addAnalysisSummaryForCompare(Document document, String scenarioName, String testName, int tr, String viewBy, String preset, long st, long et, long testStartTime, long testEndTime,
      long testDurationDashboard, String msrName, String timeZoneLabel) {
    try {
      String reportPeriod = "";
      ReportUtility reportUtility = new ReportUtility();
      String startTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(st, ReportUtils.DATE_FORMATE, timeZoneLabel);
      String endTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(et, ReportUtils.DATE_FORMATE, timeZoneLabel);
      reportPeriod = startTime + " To " + endTime + " (" + zoneUnit + ")";
      // Same Custom relabelling as addAnalysisSummary, applied to this measurement's own preset.
      String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(preset);
      if (presetLabel.indexOf("SPECIFIED") > -1)
        presetLabel = "Custom";
      String[][] analysisSummaryContent = new String[9][2];
      analysisSummaryContent[0][0] = "Measurement Name";
      analysisSummaryContent[0][1] = msrName;
      analysisSummaryContent[1][0] = "Scenario Name";
      analysisSummaryContent[1][1] = scenarioName;
      analysisSummaryContent[2][0] = "Test Name";
      analysisSummaryContent[2][1] = testName;
      analysisSummaryContent[3][0] = "Test Run Number";
      analysisSummaryContent[3][1] = String.valueOf(tr);
      analysisSummaryContent[4][0] = "Report Time Period";
      analysisSummaryContent[4][1] = reportPeriod;
      analysisSummaryContent[5][0] = "Preset";
      analysisSummaryContent[5][1] = presetLabel;
      analysisSummaryContent[6][0] = "Test Run Start Date Time";
      analysisSummaryContent[7][0] = "Test Run End Date Time";
      // Same scheduler WS rule as addAnalysisSummary, tested against the request's preset rather
      // than the measurement's.
      if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum() && rptGenReqDTO.getPreset().getDuration().getPreset().equals("WS")) {
        analysisSummaryContent[6][1] = startTime + " (" + zoneUnit + ")";
        analysisSummaryContent[7][1] = endTime + " (" + zoneUnit + ")";
      } else {
        analysisSummaryContent[6][1] = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testStartTime, ReportUtils.DATE_FORMATE, timeZoneLabel) + " (" + zoneUnit + ")";
        analysisSummaryContent[7][1] = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testEndTime, ReportUtils.DATE_FORMATE, timeZoneLabel) + " (" + zoneUnit + ")";
      }
      analysisSummaryContent[8][0] = "Test Duration (hh:mm:ss)";
      analysisSummaryContent[8][1] = reportUtility.getTestRunDurationTimeStampToStr(testDurationDashboard);
      return analysisSummaryContent;
    } catch (Exception e) {
      logger.error("Exception", e);
      return null;
    }

  }

  /**
   * Add statistics summary details
   *
   * @param document
   */
  private void addStatisticsSummary(Document document) {
    try {
      String[][] statisticsSummaryContent = new String[8][2];
      ReportDataUtility reportDataUtility = new ReportDataUtility();
      GroupResponseDTO groupResponseDTO = reportDataUtility.getGroupResponseDTOHtml(rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getPreset().getDuration(), (byte) 4);
      groupResponseDTOList.add(groupResponseDTO);
      statisticsSummaryContent[0][0] = "Max Running Virtual Users";
      SummaryData graphStats = null;
      // Max Running Virtual Users uses the maximum of the total vusers graph, trimmed with
      // precision 0.
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTO, ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS, 0, groupResponseDTOList);
      double data = graphStats.getMax();
      data = ReportUtils.getTrimValueDouble(data, 0);
      statisticsSummaryContent[0][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[1][0] = "URL Average Time";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTO, ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getAvg();
      data = ReportUtils.getTrimValueDouble(data, 0);
      statisticsSummaryContent[1][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[2][0] = "URL Total";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTO, ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getMax();
      data = ReportUtils.getTrimValueDouble(data, 0);
      statisticsSummaryContent[2][1] = ReportUtils.getTrimedData(data);
      // total keeps the completed-request figure so that failures can be derived after data is
      // overwritten by the success figure.
      double total = data;
      statisticsSummaryContent[3][0] = "URL Success";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTO, ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, 0, groupResponseDTOList);
      // Success uses the last sample rather than the maximum or average of the success graph.
      data = graphStats.getLastSample(); // last sample value
      statisticsSummaryContent[3][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[4][0] = "URL Failures";
      // Failures are total minus success: a URL Total of 1200 and a last success sample of 1150
      // give 50.
      statisticsSummaryContent[4][1] = ReportUtils.getTrimedData(total - data);
      statisticsSummaryContent[5][0] = "Average Sessions/Minute";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTO, ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_STARTED_MINUTE, 0, groupResponseDTOList);
      data = graphStats.getAvg();
      // The average is divided by 60 and trimmed to 3 decimals. An average of 90 becomes 1.5
      // before trimming.
      statisticsSummaryContent[5][1] = ReportUtils.getTrimValueDouble(data / 60, 3) + "";
      statisticsSummaryContent[6][0] = "TCP Received Throughput (Kbps)";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTO, ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getAvg();
      statisticsSummaryContent[6][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[7][0] = "TCP Sent Throughput (Kbps)";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraph(rptGenReqDTO, ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTOList);
      data = graphStats.getAvg();
      statisticsSummaryContent[7][1] = ReportUtils.getTrimedData(data);
      List<String[][]> listStaticSummary = new ArrayList<String[][]>();
      listStaticSummary.add(statisticsSummaryContent);
      // Sent as a one-element list, so the statistics appear as a single value column.
      addCompareTestSummaryInDoc(document, listStaticSummary, rptGenReqDTO.getBasic().getrType());
    } catch (Exception e) {
      logger.error("Exception", e);
    }
  }

  /**
   * Add statistics summary details For Compare
   *
   * @param document
   */
  private String[][] addStatisticsSummaryForCompare(Document document, int tr, Duration dur, Cctx cctx) {
    try {
      String[][] statisticsSummaryContent = new String[8][2];
      ReportDataUtility reportDataUtility = new ReportDataUtility();
      GroupResponseDTO groupResponseDTO = reportDataUtility.getGroupResponseDTOHtml(cctx, tr, dur, (byte) 4);
      statisticsSummaryContent[0][0] = "Max Running Virtual Users";
      SummaryData graphStats = null;
      graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.TOTAL_VUSERS, 0, groupResponseDTO, tr, dur, cctx);
      double data = graphStats.getMax();
      data = ReportUtils.getTrimValueDouble(data, 0);
      statisticsSummaryContent[0][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[1][0] = "URL Average Time";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_RESPONSE_TIME_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
      data = graphStats.getAvg();
      data = ReportUtils.getTrimValueDouble(data, 0);
      statisticsSummaryContent[1][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[2][0] = "URL Total";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_COMPLETED_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
      data = graphStats.getMax();
      data = ReportUtils.getTrimValueDouble(data, 0);
      statisticsSummaryContent[2][1] = ReportUtils.getTrimedData(data);
      double total = data;
      statisticsSummaryContent[3][0] = "URL Success";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.HTTP_REQUESTS_GROUP_ID, ReportUtils.HTTP_REQUEST_SUCCESS_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
      data = graphStats.getLastSample(); // last sample value
      statisticsSummaryContent[3][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[4][0] = "URL Failures";
      // Same derivation as the single-run table: the completed maximum minus the last success
      // sample.
      statisticsSummaryContent[4][1] = ReportUtils.getTrimedData(total - data);
      statisticsSummaryContent[5][0] = "Average Sessions/Minute";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.SESSION_GROUP_ID, ReportUtils.SESSION_STARTED_MINUTE, 0, groupResponseDTO, tr, dur, cctx);
      data = graphStats.getAvg();
      // Same divide-by-60, three-decimal figure as the single-run Average Sessions/Minute.
      statisticsSummaryContent[5][1] = ReportUtils.getTrimValueDouble(data / 60, 3) + "";
      statisticsSummaryContent[6][0] = "TCP Received Throughput (Kbps)";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
      data = graphStats.getAvg();
      statisticsSummaryContent[6][1] = ReportUtils.getTrimedData(data);
      statisticsSummaryContent[7][0] = "TCP Sent Throughput (Kbps)";
      graphStats = ReportDataUtility.getSummaryDataByGroupGraphForCompare(ReportUtils.VUSERS_GROUP_ID, ReportUtils.VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID, 0, groupResponseDTO, tr, dur, cctx);
      data = graphStats.getAvg();
      statisticsSummaryContent[7][1] = ReportUtils.getTrimedData(data);
      return statisticsSummaryContent;
    } catch (Exception e) {
      logger.error("Exception", e);
      return null;
    }

  }

  /**
   * Add metrics summary details
   *
   * @param arrLPD
   * @param document
   */
  private void addMetricsSummary(ReportLowerPaneDataDTO[] arrLPD, Document document) {
    try {
      if (arrLPD == null)
        return;

      Paragraph percentileParagraph = null;
      Paragraph slabCountParagraph = null;

      // Flags to confirm that header heading tables are added or not
      int normalFirstTime = 0;
      // Each flag becomes 1 once its section's header has been added, so later sets only add their
      // own rows.
      int percentileFirstTime = 0;
      int slabCountFirstTime = 0;

      // All type of Metrics summary table
      Table normalTable = null;
      Table percentileTable = null;
      Table slabCountTable = null;

      Cell cell = null;
      String header[] = null;

      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0)
          continue;
        // Only graphType 0 sets are handled in this first pass. The percentile and slab count
        // passes follow.
        if (arrLPD[i].getGraphType() == 0) {
          // Sorting for top or bottom filters is applied here only when the request draws no
          // charts.
          if (!(rptGenReqDTO.getMetric().isInChart())) {
            if ((arrLPD[i].getEnableFilter()) && (arrLPD[i].getFilterValueOperator() == ReportUtils.TOP || arrLPD[i].getFilterValueOperator() == ReportUtils.BOTTOM)) {
              ReportsCommonUtility.sortValuesInOneRptSet(null, arrLPD[i]);
            }
          }
          // check to confirm that header heading tables and normal table is alredy added or not
          if (normalFirstTime == 0) {
            // The column header comes from the first set that has one. If that set's header is
            // null, the set is skipped and the next set tries again.
            header = arrLPD[i].getArrayHeaderName();
            if (header == null)
              continue;

            // Two header columns, indexes 4 and 5, are skipped, so a header of 7 names gives 5
            // columns. These match the five outer widths {60, 10, 10, 10, 10} from
            // setTableColumnWidthPerCell.
            normalTable = new Table(header.length - 2);
            normalTable.setWidth(100f);
            normalTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, 0));

            for (int j = 0; j < header.length; j++) {
              if (j == 4 || j == 5)
                continue;

              // Shortens the labels, for example Maximum becomes Max and Graph Name becomes
              // Metrics Name, by writing back into the header array returned from the set.
              header[j] = header[j].replace("Graph Name", "Metrics Name").replace("Minimum", "Min").replace("Maximum", "Max").replace("Average", "Avg");

              cell = new Cell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_10));
              cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
              cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
              normalTable.addCell(cell);
            }

            // setting normal first time flag to true 
            normalFirstTime = 1;
          }

          // report header row add here
          for (int j = 0; j < header.length; j++) {
            // Each set gets a sub-header row with its report-set name in the first cell and blank
            // cells after it. This row uses the first set's header, so all normal sets are
            // expected to have the same column count.
            if (j == 4 || j == 5)
              continue;

            if (j == 0) {
              cell = new Cell(new Phrase(arrLPD[i].getReportSetName(), ReportUtils.WHITE_ARIAL_FONT_SIZE_9));
              cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
            } else {
              cell = new Cell();
            }

            cell.setBackgroundColor(ReportUtils.TABLE_SUB_HEADER_COLOR);
            normalTable.addCell(cell);
          }

          // normal summary table
          normalTable = addSummaryTable(normalTable, arrLPD[i], false);
        }
      }

      // The shared table is added only after every normal set has been appended. It stays null
      // when no normal set had a header.
      if (normalTable != null)
        document.add(normalTable);

      // percentile summary tables
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0)
          continue;
        // Unlike the normal pass, every percentile set gets its own table with its own header.
        if (arrLPD[i].getGraphType() == 1) {
          if (percentileFirstTime == 0) {
            // The flag is set right after this block, so this heading is added only for the first
            // percentile set.
            percentileParagraph = new Paragraph("Percentile Summary\n", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
            percentileParagraph.add("___________________________________________________________________\n");
            document.add(percentileParagraph);
          }

          // setting percentile first time flag to true 
          percentileFirstTime = 1;
          
          header = arrLPD[i].getArrayHeaderName();
          if (header != null) {
            percentileTable = new Table(header.length);
            percentileTable.setWidth(100f);
            // Example: a 5-name header gives widths {50, 12, 12, 12, 12}, since 50 / 4 is 12 in
            // integer division.
            percentileTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, header.length)); // setting width of all columns

            for (int j = 0; j < header.length; j++) {
              if (j == 0) {
                // Only the first header cell changes: Graph Name becomes the report-set name, so
                // the set's name heads its own table.
                header[j] = header[j].replace("Graph Name", arrLPD[i].getReportSetName());
              }

              cell = new Cell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_8));
              cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
              cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
              percentileTable.addCell(cell);
            }

            // addSummaryTable returns null on failure, and the table is then skipped instead of
            // added.
            percentileTable = addSummaryTable(percentileTable, arrLPD[i], false);
            if (percentileTable != null)
              document.add(percentileTable);
          }
        }
      }

      // slab count summary tables
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0)
          continue;
        // Scatter charts of graphType 2 get no slab count table.
        if (arrLPD[i].getGraphType() == 2 && (arrLPD[i].getChartType() != ReportUtils.SCATTER_CHART)) {
          if (slabCountFirstTime == 0) {
            slabCountParagraph = new Paragraph("Slab Count Summary\n", ReportUtils.BLUE_ARIAL_FONT_SIZE_12);
            slabCountParagraph.add("___________________________________________________________________\n");
            document.add(slabCountParagraph);

            // setting slab count first time flag to true 
            slabCountFirstTime = 1;
          }

          header = arrLPD[i].getArrayHeaderName();
          if (header != null) {
            slabCountTable = new Table(header.length);
            slabCountTable.setWidth(100f);
            // For graphType 2 the outer widths are a fixed set of eleven, so this table expects an
            // 11-name header. iText's Table.setWidths needs one width per column and throws
            // otherwise, which ends the whole summary.
            slabCountTable.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), false, header.length));

            for (int j = 0; j < header.length; j++) {
              if (j == 0) {
                header[j] = header[j].replace("Graph Name", arrLPD[i].getReportSetName());
              }

              cell = new Cell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_8));
              cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
              cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
              slabCountTable.addCell(cell);
            }

            slabCountTable = addSummaryTable(slabCountTable, arrLPD[i], false);
            if (slabCountTable != null)
              document.add(slabCountTable);
          }
        }
      }
    } catch (Exception e) {
      logger.error("Exception:-", e);
    }
  }

  /**
   * set table column width based on graph type while displaying in word report
   *
   * @param graphType
   * @param innerChapter
   * @param columnLength
   * @return
   */
  private int[] setTableColumnWidthPerCell(int graphType, boolean innerChapter, int columnLength) {
    try {
      int tableCellWidths[] = null;

      if (graphType == 0) {
        // Normal tables: 8 widths for the inner layout (colour, name and six values) and 5 for the
        // outer summary, whose two skipped columns are not counted.
        if (innerChapter)
          tableCellWidths = new int[] { 6, 40, 9, 9, 9, 9, 9, 9 };
        else
          tableCellWidths = new int[] { 60, 10, 10, 10, 10 };
      } else if (graphType == 1) {
        if (innerChapter) {
          // Example with columnLength 5: the array has 6 entries, {5, 45, 12, 12, 12, 12}, where
          // colour and name take 5 and 45 and the rest share 50. A columnLength of 1 would divide
          // by zero, and the exception returns null.
          tableCellWidths = new int[columnLength + 1];
          tableCellWidths[0] = 5;
          tableCellWidths[1] = 45;
          for (int i = 1; i < columnLength; i++) {
            tableCellWidths[i + 1] = 50 / (columnLength - 1);
          }
        } else {
          // Example with columnLength 5: {50, 12, 12, 12, 12}, the name column taking 50 and four
          // values sharing the other 50 by integer division.
          tableCellWidths = new int[columnLength];
          tableCellWidths[0] = 50;
          for (int i = 1; i < columnLength; i++) {
            tableCellWidths[i] = 50 / (columnLength - 1);
          }
        }

      } else if (graphType == 2) {
        if (innerChapter)
          tableCellWidths = new int[] { 5, 35, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
        else
          tableCellWidths = new int[] { 40, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 };
      }

      // The slab count arrays hold 12 inner and 11 outer widths.
      return tableCellWidths;
    } catch (Exception e) {
      logger.error("Exception:-", e);
      return null;
    }
  }

  /**
   * Add summary table of specific Graph name
   *
   * @param table - table object
   * @param lowerPanelDataDTO - contains table data
   * @param innerChapter - in case of metrics summary set false
   * @return
   */
  private Table addSummaryTable(Table table, ReportLowerPaneDataDTO lowerPanelDataDTO, boolean innerChapter) {
    try {
      Cell cell = null;
      String[] data = null;
      String[] header = lowerPanelDataDTO.getArrayHeaderName();
      int graphType = lowerPanelDataDTO.getGraphType();
      String metricsName = "";

      // The inner header needs the set's header names, so a null header returns null before
      // anything is added to table.
      if (innerChapter == true) {
        if (header == null)
          return null;

        cell = new Cell(new Phrase("Color", ReportUtils.WHITE_ARIAL_FONT_SIZE_9));
        cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
        cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
        table.addCell(cell);

        for (int j = 0; j < header.length; j++) {
          if (lowerPanelDataDTO.getGraphType() == 0) {
            // Normal tables also shorten Minimum, Maximum and Average. Other types only rename
            // Graph Name.
            header[j] = header[j].replace("Graph Name", "Metrics Name").replace("Minimum", "Min").replace("Maximum", "Max").replace("Average", "Avg");
          } else {
            header[j] = header[j].replace("Graph Name", "Metrics Name");
          }
          cell = new Cell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_9));
          cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
          cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
          table.addCell(cell);
        }
      }

      ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = lowerPanelDataDTO.getArrayGraphDataObject();
      Map<String, ArrayList<Integer>> graphOrderMap = null;
      Set<String> graphNameSet = null;
      Iterator<String> iteratorSet = null;
      ArrayList<Integer> graphIndexList = null;
      boolean isCompareWord = true;

      //Rearrange Metric Report Rptset according to the order of Charts
      if (rptGenReqDTO.getBasic().getrType() == ReportUtils.WORD_REPORT) {
        graphOrderMap = ReportUtility.getGraphOrderInReportSet(graphDataObject);
        graphNameSet = graphOrderMap.keySet();
        iteratorSet = graphNameSet.iterator();
        isCompareWord = false;
      }

      // For a compare report the loop runs exactly once: isCompareWord is cleared at the end of
      // the pass and iteratorSet stays null. For a metric report it runs once per graph name in
      // the order map.
      while (isCompareWord || !isCompareWord && iteratorSet != null && iteratorSet.hasNext()) {
        int loopToIterate = graphDataObject.length;
        if (iteratorSet != null && graphOrderMap != null) {
          // Takes the next graph name and the original indexes of the rows that belong to it. The
          // loop below then prints only those rows.
          String graphNameFromMap = iteratorSet.next();//Name on the basis of which the RptSet need be reorganised
          graphIndexList = graphOrderMap.get(graphNameFromMap);
          loopToIterate = graphIndexList.size();

          // Inner tables add a blank cell under the Color column, so the group row below still
          // fills the remaining columns.
          if (innerChapter)
            table.addCell(new Cell());
          cell = new Cell(new Phrase(" " + graphNameFromMap, ReportUtils.BLACK_CALIBRI_FONT_SIZE_9));
          // The outer normal table has header.length - 2 columns and the other tables have
          // header.length after the optional colour column, so the group row spans the full width
          // in both cases.
          if (innerChapter == false && lowerPanelDataDTO.getGraphType() == 0) {
            cell.setColspan(header.length - 2);
          } else {
            cell.setColspan(header.length);
          }
          table.addCell(cell);//Graphname added to the Table
        }
        for (int graphNum = 0; graphNum < loopToIterate; graphNum++) {
          // Without a group list, i is the loop index. With one, i is the original array position
          // of the row.
          int i = graphNum;
          if (graphIndexList != null) {
            i = graphIndexList.get(graphNum);
          }
          // Null entries are skipped and do not advance tableRowCount, so the striping keeps
          // alternating.
          if (graphDataObject[i] == null) // check if graphDataObject is null or not
            continue;

          metricsName = graphDataObject[i].getMetricsName();
          data = graphDataObject[i].getGraphData();
          if (innerChapter == true) {
            cell = new Cell();
            // The colour follows the row's original index i, not its printed position, so colours
            // stay tied to array order after regrouping.
            cell.setBackgroundColor(NSColor.lineColor(i));
            table.addCell(cell);
          }

          cell = new Cell(new Phrase(" " + metricsName, ReportUtils.BLACK_CALIBRI_FONT_SIZE_8));
          // Stripes follow tableRowCount parity: rows 0, 2 and 4 get TABLE_ROW_COLOR and rows 1
          // and 3 white. The name cell and its value cells share the same colour.
          if (tableRowCount % 2 == 0) {
            cell.setBackgroundColor(ReportUtils.TABLE_ROW_COLOR);
          } else {
            cell.setBackgroundColor(ReportUtils.WHITE_COLOR);
          }
          table.addCell(cell);//metricsName added to the Table

          for (int j = 0; j < data.length; j++) {
            // Data values have no name column, so data indexes 3 and 4 line up with the header
            // indexes 4 and 5 skipped in the outer normal table. Six values therefore print as
            // four.
            if (graphType == 0 && (j == 3 || j == 4) && innerChapter == false) // this checks added to remove median and SD from metrics summary
              continue;

            cell = new Cell(new Phrase(data[j], ReportUtils.BLACK_CALIBRI_FONT_SIZE_8));
            if (tableRowCount % 2 == 0) {
              cell.setBackgroundColor(ReportUtils.TABLE_ROW_COLOR);
            } else {
              cell.setBackgroundColor(ReportUtils.WHITE_COLOR);
            }
            cell.setHorizontalAlignment(Cell.ALIGN_RIGHT);
            table.addCell(cell);
          }

          tableRowCount++;
        }
        //for compare Report Reseting is_compare word as false so that graph name does not repeat
        if(isCompareWord) isCompareWord = false;
      }
      return table;
    } catch (Exception e) {
      logger.error("Exception", e);
      return null;
    }
  }


  /**
   * Add a chapter for each graph
   *
   * @param document
   * @return
   */
  private boolean enterChaptersForEachGraph(Document document) {
    try {
      ReportHighChartGenerateAndSave reportHighChartGenerateAndSave = new ReportHighChartGenerateAndSave();
      for (int i = 0; i < arrLPD.length; i++) {
        // Sets without header names or graph data get no chapter at all.
        if (arrLPD[i] == null || arrLPD[i].getArrayHeaderName() == null || arrLPD[i].getArrayHeaderName().length == 0 || arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0)
          continue;

        // for top n / bottom n / Bw  n chart add infromation for each chart in one page
         if (arrLPD[i].isChartPerIndices() && rptGenReqDTO.getBasic().getrType() == ReportUtils.WORD_REPORT) {
          // add chapter for each graph
          addEntryForChartsPerIndices(arrLPD[i], document);
        } else {
          // add chapter for each graph
          Paragraph paragraph = new Paragraph();
          // reportSetName is used to build image file names. The raw set name is still used for
          // the chapter heading and for the scheduler list.
          String reportSetName = arrLPD[i].getReportSetName();
          // A null result means no image name can be built, and the set is skipped before any page
          // break is added.
          reportSetName = rptUtilsBean.getChartNameFromRptSet(reportSetName, true);

          // Favorite-graph reports put the set index in front of the name, so index 3 and name Cpu
          // become 3Cpu, matching the image naming.
          if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT && arrLPD[i].getReportSetIndex() > -1 && reportSetName != null) {
            reportSetName = arrLPD[i].getReportSetIndex() + reportSetName;
          }

          if (reportSetName == null) {
            logger.debug("reportSetName is null---");
            continue;
          }

          // Each set starts on a new page, and its chapter heading uses the next chapterNum.
          document.newPage();
          document.add(mainHeading(arrLPD[i].getReportSetName(), paragraph));
          document.add(new Paragraph("\n"));

          // add graph view type
          if (!rptGenReqDTO.getCctx().getProdType().equalsIgnoreCase("Netdiagnostics") && rptGenReqDTO.getPreset().iscMode()) {
            Table table2 = new Table(2);
            table2.addCell(new Cell(new Phrase("Graph View Type:", ReportUtils.BLACK_CALIBRI_FONT_SIZE_10)));
            table2.addCell(new Cell(new Phrase(ReportUtils.getGraphViewType(arrLPD[i].getGraphType(), arrLPD[i].getChartType()), ReportUtils.BLACK_CALIBRI_FONT_SIZE_10)));
            document.add(table2);
          }
          String imgName = "";

          //In case multi-layout we have to dynamically check the number of output files of the Exporter Class
          if (arrLPD[i].getChartType() == ReportUtils.MULTILAYOUT_CHART) {
            // The image count comes from getListCountForMultiLayout on a freshly made
            // ReportHighChartGenerateAndSave, and kl also indexes this list when rows are matched
            // below.
            ArrayList<String> graphNameUniqueList = reportHighChartGenerateAndSave.getListCountForMultiLayout();
            int totalGraph = graphNameUniqueList.size();
            ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD[i].getArrayGraphDataObject();
            ArrayList<ReportLowerPaneDataDTO.GraphDataObject> allGraphInfo = new ArrayList<ReportLowerPaneDataDTO.GraphDataObject>();
            ReportLowerPaneDataDTO reportLowerPaneDataDTO = new ReportLowerPaneDataDTO();
            for (int kl = 0; kl < totalGraph; kl++) {
              // Example: set Cpu, kl 2 and chart type T give the fixed prefix followed by
              // _Cpu_2_T.png.
              imgName = "netstorm_" + reportSetName + "_" + kl + "_" + arrLPD[i].getChartType() + ".png";
              String imgPath = wordsReportNameDir + "/" + imgName;
              File imgFileObj = new File(imgPath);
              if (imgFileObj.exists()) {
                // Adding Images to Doc files
                if (kl < 3 && totalGraph <= 3) {
                  Image jpg = Image.getInstance(imgPath);
                  document.add(jpg);
                } else if (totalGraph >= 4 && totalGraph < 7) {
                  // kl == (kl / 2) * 2 holds for even kl, so 5 images get breaks before indexes 2
                  // and 4, giving lines of 2, 2 and 1.
                  if (kl > 0 && (kl == (kl / 2) * 2)) {
                    document.add(new Paragraph(""));
                    // Adding 2 Charts per Line
                    Image jpg = Image.getInstance(imgPath);
                    document.add(jpg);
                  } else {
                    Image jpg = Image.getInstance(imgPath);
                    document.add(jpg);
                  }
                } else if (totalGraph >= 7) {
                  // A break comes before every multiple of 3, so 8 images form lines of 3, 3 and
                  // 2.
                  if (kl > 0 && (kl == (kl / 3) * 3)) {
                    document.add(new Paragraph(""));
                    Image jpg = Image.getInstance(imgPath);
                    document.add(jpg);
                  } else {
                    Image jpg = Image.getInstance(imgPath);
                    document.add(jpg);
                  }
                }

                // Keeps each table row whose metric name contains the image's graph name, trimmed.
                // A row matching several names is collected once for each. Rows of images that do
                // not exist are not collected.
                if (graphDataObject != null) {
                  for (int j = 0; j < graphDataObject.length; j++) {
                    String name = graphNameUniqueList.get(kl);
                    if (graphDataObject[j].getMetricsName().indexOf(name.trim()) > -1) {
                      ReportLowerPaneDataDTO.GraphDataObject tableData = reportLowerPaneDataDTO.new GraphDataObject();
                      tableData.setMetricsName(graphDataObject[j].getMetricsName());
                      tableData.setGraphData(graphDataObject[j].getGraphData());
                      allGraphInfo.add(tableData);
                    }
                  }
                }
              }
            }//Now reinitializing the arrGraphObject according to report
            // The set's data array is replaced with the collected rows, so the table below, and
            // anything reading arrLPD[i] later, sees only rows tied to existing images.
            arrLPD[i].setArrayGraphDataObject(allGraphInfo.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allGraphInfo.size()]));
            allGraphInfo = null;
          } else {
            // add graph image which is saved in respective report directory
            if (rptGenReqDTO.getBasic().getrType() == ReportUtils.Cmp_WORD_Report) {
              imgName = "netstorm_" + reportSetName + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType() + ".png";
              if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT) {
                // The favorite index comes from the chart data when it is set, otherwise from the
                // loop index. Example: index 2, name Cpu, graph type 0 and chart type T give the
                // prefix followed by 2Cpu_0_T.png.
                if (arrCD[i] != null && (arrCD[i].getReportSetIndex() != -1))
                  imgName = "netstorm_" + arrCD[i].getReportSetIndex() + reportSetName + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType() + ".png";
                else
                  imgName = "netstorm_" + i + reportSetName + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType() + ".png";
              }
            } else if(arrLPD[i].getChartType() == ReportUtils.TILE_CHART) {
              imgName = "netstorm_" + reportSetName + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType() + ".png";
            } else {
              imgName = "netstorm_" + reportSetName + ".png";
            }
             String imgPath = wordsReportNameDir + "/" + imgName;
             File imgFileObj = new File(imgPath);
             // A missing image skips the rest of this set, so its chapter keeps only the heading
             // and the optional view-type line, with no table.
             if (!imgFileObj.exists()) {
               continue;
             }
             // collect image paths for the scheduler mail body
             if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum() && rptGenReqDTO.getScheduler() != null && rptGenReqDTO.getScheduler().getNumImgMailBdy() != -1) {
               HashMap<String,String> rptNameImgPath=new HashMap<String,String>();
             logger.debug("enterChaptersForEachGraph method called---");
             if (topNImagesPathForScheduler == null) {
               topNImagesPathForScheduler = new ArrayList<HashMap<String,String>>();
             }
             // Collection stops once the list size equals the requested number. The first images
             // in report-set order are the ones kept.
             if (topNImagesPathForScheduler.size() != rptGenReqDTO.getScheduler().getNumImgMailBdy()) {
               String addGraphImgPath = null;
               // The path is relative to the web root and mirrors the directory from
               // getWordReportBaseDir, with the report name and image file added.
               addGraphImgPath = "/logs/TR" + rptGenReqDTO.getBasic().getTr() + (rptGenReqDTO.getBasic().getrType() == ReportUtils.WORD_REPORT ? "/reports/wordReports/" : "/reports/compareWordReports/") + rptGenReqDTO.getBasic().getrName() + "/" +imgName;
              
                 rptNameImgPath.put("rptSetName",arrLPD[i].getReportSetName());
                 rptNameImgPath.put("imgPath",addGraphImgPath);
                 topNImagesPathForScheduler.add(rptNameImgPath);
               }
             }
             // Only FileNotFoundException is caught here, so a missing file still lets the table
             // below be added. Other image errors end the whole method with false.
             try{
             // add Image in documents
             Image jpg = Image.getInstance(imgPath);
             document.add(jpg);
             }catch(FileNotFoundException e){
               logger.error("FileNotFoundException - ", e);
             }
          }

          document.add(new Paragraph("\n"));
          // One extra column holds the colour cells, and the widths come from the inner layout for
          // this graph type.
          Table table = new Table(arrLPD[i].getArrayHeaderName().length + 1);
          table.setWidth(100f);
          table.setWidths(setTableColumnWidthPerCell(arrLPD[i].getGraphType(), true, arrLPD[i].getArrayHeaderName().length));
          // The reset makes each chapter's table start its stripes with TABLE_ROW_COLOR.
          tableRowCount = 0;
          table = addSummaryTable(table, arrLPD[i], true);
          document.add(table);
        }
      }
      // The non-business-hours note is added once after all chapters, whenever the request carries
      // an nbh label.
      if (rptGenReqDTO.getBasic().getNbhLabel() != null) {
        Paragraph nbhParagraph = new Paragraph("NOTE : This report contains Non Business Hours and the data of Non Business Hours is excluded from the report.");
        document.add(nbhParagraph);
      }

      return true;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return false;
    }
  }

  /**
   * add entry for top n/bottom n/between charts in case of metric report
   *
   * @param lowerPanelDataDTO
   * @param document
   */
  private void addEntryForChartsPerIndices(ReportLowerPaneDataDTO lowerPanelDataDTO, Document document) {
    try {
      String[] header = lowerPanelDataDTO.getArrayHeaderName();
      ReportLowerPaneDataDTO.GraphDataObject[] arrGDO = lowerPanelDataDTO.getArrayGraphDataObject();

      for (int i = 0; i < arrGDO.length; i++) {
        // A new table per metric, with a colour column plus the header names, using the inner
        // widths.
        Table table = new Table(lowerPanelDataDTO.getArrayHeaderName().length + 1);
        table.setWidth(100f);
        table.setWidths(setTableColumnWidthPerCell(lowerPanelDataDTO.getGraphType(), true, lowerPanelDataDTO.getArrayHeaderName().length));
        String[] data = arrGDO[i].getGraphData();
        // Metrics without data are skipped before the page break, so they leave no empty page.
        if (data == null)
          continue;

        document.newPage();
        String metricsName = arrGDO[i].getMetricsName();
        // The chapter heading is the metric's own name, and each metric takes the next chapterNum.
        document.add(mainHeading(metricsName, new Paragraph()));

        // add graph image which is saver in respective report directory
        String imgName = rptUtilsBean.getChartNameFromRptSet(metricsName, true);
        imgName = "netstorm_" + imgName + "_" + lowerPanelDataDTO.getGraphType() + "_" + lowerPanelDataDTO.getChartType() + ".png";
        String imgPath = wordsReportNameDir + "/" + imgName;
        File imgFileObj = new File(imgPath);
        // Without an image file, the chapter has only its heading, and no table is added.
        if (imgFileObj.exists()) {

          // adding an image
          Image jpg = Image.getInstance(imgPath);
          document.add(jpg);
          
          // collect image paths for the scheduler mail body
          if (rptGenReqDTO.getBasic().getRptSource() == ReportSourceEnum.REPORT_FROM_SCHEDULER.getReportSourceEnum() && rptGenReqDTO.getScheduler() != null 
              && rptGenReqDTO.getScheduler().getNumImgMailBdy() != -1) {
            // Same collection rule as in enterChaptersForEachGraph. The path always uses
            // wordReports because this method is called only for metric reports.
            HashMap<String,String> rptNameImgPath=new HashMap<String,String>();
            if (topNImagesPathForScheduler == null) {
              topNImagesPathForScheduler = new ArrayList<HashMap<String,String>>();
            }
            if (topNImagesPathForScheduler.size() != (rptGenReqDTO.getScheduler().getNumImgMailBdy())) {
              String addGraphImgPath = null;
              addGraphImgPath = "/logs/TR" + rptGenReqDTO.getBasic().getTr() + "/reports/wordReports/" + rptGenReqDTO.getBasic().getrName() + "/" +imgName;
            
              rptNameImgPath.put("rptSetName",metricsName);
              rptNameImgPath.put("imgPath",addGraphImgPath);
              topNImagesPathForScheduler.add(rptNameImgPath);
            }
          }

          // add header in table
          Cell cell = new Cell(new Phrase("Color", ReportUtils.WHITE_ARIAL_FONT_SIZE_9));
          cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
          cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
          table.addCell(cell);

          // The header is shortened just as in addSummaryTable's inner header, by writing back
          // into the set's header array.
          for (int j = 0; j < header.length; j++) {
            if (lowerPanelDataDTO.getGraphType() == 0) {
              header[j] = header[j].replace("Graph Name", "Metrics Name").replace("Minimum", "Min").replace("Maximum", "Max").replace("Average", "Avg");
            } else {
              header[j] = header[j].replace("Graph Name", "Metrics Name");
            }
            cell = new Cell(new Phrase(header[j], ReportUtils.WHITE_ARIAL_FONT_SIZE_9));
            cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
            cell.setHorizontalAlignment(Cell.ALIGN_CENTER);
            table.addCell(cell);
          }

          String graphName = null;
          // graphName is the part before a '-'. Example: "A-B>C-D" has '>' at 3 before the last
          // '-' at 5, so it cuts at the first '-' and gives "A". "Hits-x>y" has '>' at 6 after the
          // last '-' at 4, so it gives "Hits". With no '>' at all, indexOf returns -1, and the cut
          // is at the first '-'.
          if (metricsName.indexOf("-") > -1) {
            int grapVecInx = metricsName.indexOf(">");
            int grapInx = metricsName.lastIndexOf("-");
            if (grapVecInx < grapInx)
              graphName = metricsName.substring(0, metricsName.indexOf("-"));
            else
              graphName = metricsName.substring(0, metricsName.lastIndexOf("-"));
          }

          // A blank white cell sits under the Color column, and the graph-name row then spans all
          // header columns.
          cell = new Cell();
          cell.setBackgroundColor(ReportUtils.WHITE_COLOR);
          table.addCell(cell);

          cell = new Cell(new Phrase(graphName, ReportUtils.BLACK_CALIBRI_FONT_SIZE_9));
          cell.setColspan(header.length);
          table.addCell(cell);

          cell = new Cell();
          // A single data row exists, so it always uses the first line colour.
          cell.setBackgroundColor(NSColor.lineColor(0));
          table.addCell(cell);

          cell = new Cell(new Phrase(metricsName, ReportUtils.BLACK_CALIBRI_FONT_SIZE_8));
          cell.setBackgroundColor(ReportUtils.TABLE_ROW_COLOR);
          table.addCell(cell);

          // Values are left-aligned here, whereas addSummaryTable right-aligns them.
          for (int j = 0; j < data.length; j++) {
            cell = new Cell(new Phrase(data[j], ReportUtils.BLACK_CALIBRI_FONT_SIZE_8));
            cell.setBackgroundColor(ReportUtils.TABLE_ROW_COLOR);
            cell.setHorizontalAlignment(Cell.ALIGN_LEFT);
            table.addCell(cell);
          }
          document.add(table);
        }
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }

  /**
   * Add last chapter i.e Terminology related details
   *
   * @param document
   * @return
   */
  private boolean enterLastChapter(Document document) {
    try {
      int subChapterNum = 1;
      Paragraph paragraph = new Paragraph();
      // The heading text starts with a space, so it prints as the number followed by two spaces.
      document.add(mainHeading(" Terminology", paragraph));

      // The first sub-heading is titled from the request's product type.
      subHeading(rptGenReqDTO.getCctx().getProdType() + " Objects", document, subChapterNum);
      subChapterNum++;

      // Row 0 holds the column titles, which addlastTable styles as a header row, so 9 rows give 8
      // terms.
      String tblNSObjects[][] = new String[9][2];

      tblNSObjects[0][0] = "Term";
      tblNSObjects[0][1] = "Definition";

      tblNSObjects[1][0] = "Vuser Scripts";
      tblNSObjects[1][1] = "A Vuser script describes the actions that a Vuser performs during the scenario. Each Vuser executes a Vuser script during a scenario run. The Vuser scripts include functions that measure and record the performance of your application components.";

      tblNSObjects[2][0] = "Load Test";
      tblNSObjects[2][1] = "Tests a system's ability to handle a heavy workload. A load test simulates multiple transactions or users interacting with the computer at the same time and provides reports on response times and system behavior.";

      tblNSObjects[3][0] = "Run-Time Settings";
      tblNSObjects[3][1] = "Run-Time settings allow you to customize the way a Vuser script is executed. You configure the run-time settings from the Controller or VuGen before running a scenario. You can view information about the Vuser groups and scripts that were run in each scenario, as well as the run-time settings for each script in a scenario, in the Scenario Run-Time Settings dialog box.";

      tblNSObjects[4][0] = "Scenario";
      tblNSObjects[4][1] = "A scenario defines the events that occur during each testing session. For example, a scenario defines and controls the number of users to emulate, the actions that they perform, and the machines on which they run their emulations.";

      tblNSObjects[5][0] = "Scheduler";
      tblNSObjects[5][1] = "The Schedule Builder allows you to set the time that the scenario will start running, the duration time of the scenario or of the Vuser groups within the scenario, and to gradually run and stop the Vusers within the scenario or within a Vuser group. It also allows you to set the load behavior of Vusers in a scenario.";

      tblNSObjects[6][0] = "Session";
      tblNSObjects[6][1] = "When you work with the Analysis utility, you work within a session. An Analysis session contains at least one set of scenario results (lrr file). The Analysis utility processes the scenario result information and generates graphs and reports. The Analysis stores the display information and layout settings for the active graphs in a file with an .lra extension. Each session has a session name, result file name, database name, directory path, and type.";

      tblNSObjects[7][0] = "Transactions";
      tblNSObjects[7][1] = "A transaction represents an action or a set of actions used to measure the performance of the server. You define transactions within your Vuser script by enclosing the appropriate sections of the script with start and end transaction statement.";

      tblNSObjects[8][0] = "Vusers";
      tblNSObjects[8][1] = "Vusers or virtual users are used by NetStorm as a replacement for human users. When you run a scenario, Vusers emulate the actions of human users working with your application. A scenario can contain tens, hundreds, or even thousands of Vusers running concurrently on a single workstation.";

      addlastTable(tblNSObjects, document);

      subHeading("Metric Information", document, subChapterNum);
      subChapterNum++;
      Paragraph paragraph2 = new Paragraph();
      paragraph2.add("\n");
      // 14 rows: the title row plus 13 terms, listed alphabetically.
      String tblGraphInfo[][] = new String[14][2];

      tblGraphInfo[0][0] = "Term";
      tblGraphInfo[0][1] = "Definition";

      tblGraphInfo[1][0] = "Average";
      tblGraphInfo[1][1] = "Average value of the Metric measurement's.";

      tblGraphInfo[2][0] = "Hits";
      tblGraphInfo[2][1] = "The number of HTTP requests made by Vusers to the Web server.";

      tblGraphInfo[3][0] = "Maximum";
      tblGraphInfo[3][1] = "Maximum value of the Metric measurement's.";

      tblGraphInfo[4][0] = "Measurement";
      tblGraphInfo[4][1] = "This is the type of resource being monitored";

      tblGraphInfo[5][0] = "Median";
      tblGraphInfo[5][1] = "Middle value of the Metric measurement's.";

      tblGraphInfo[6][0] = "Minimum";
      tblGraphInfo[6][1] = "Minimum value of the Metric measurement's.";

      tblGraphInfo[7][0] = "Network Delay";
      tblGraphInfo[7][1] = "The time it takes for a packet of data sent across the network to go to the requested node and return.";

      tblGraphInfo[8][0] = "Network Path";
      tblGraphInfo[8][1] = "The Network Path is the route data travels between the source machine and the destination machine.";

      tblGraphInfo[9][0] = "Response time";
      tblGraphInfo[9][1] = "The time taken to perform a transaction.";

      tblGraphInfo[10][0] = "Scale (or granularity)";
      tblGraphInfo[10][1] = "In order to display all the measurements on a single Metric, thus making the Metrics easier to read and analyze, you can change the scale or (granularity) of the x-axis. You can either set measurement scales manually, view measurement trends for all measurements in the graph, or let Analysis scale them automatically. The Legend tab indicates the scale factor for each resource.";

      tblGraphInfo[11][0] = "Standard Deviation (SD)";
      tblGraphInfo[11][1] = "The square root of the arithmetic mean value of the squares of the deviations from the arithmetic mean.";

      tblGraphInfo[12][0] = "Throughput";
      tblGraphInfo[12][1] = "Throughput is measured in bytes and represents the amount of data that the Vusers received from the server.";

      tblGraphInfo[13][0] = "Vuser Load";
      tblGraphInfo[13][1] = "When you run a scenario, the Vusers generate load or stress on the server. NetStorm monitors the effect of this load on the performance of your application.";

      addlastTable(tblGraphInfo, document);
      return true;
    } catch (Exception e) {
      logger.error("Exception", e);
      return false;
    }
  }

  /**
   * add last table
   *
   * @param lastTable
   * @param document
   */
  private void addlastTable(String[][] lastTable, Document document) {
    try {
      if (lastTable == null || lastTable.length == 0)
        return;

      // The column count is taken from the first row, so every row must be at least that long.
      int column = lastTable[0].length;
      int row = lastTable.length;

      Table table2 = new Table(column);
      table2.setWidth(100f);
      table2.setWidths(new float[] { 20, 100 });

      Cell cell = null;
      for (int i = 0; i < row; i++) {
        for (int j = 0; j < column; j++) {
          if (i == 0) {
            cell = new Cell(new Phrase(lastTable[i][j], ReportUtils.WHITE_ARIAL_FONT_SIZE_12));
            cell.setBackgroundColor(ReportUtils.TABLE_HEADER_COLOR);
          } else {
            cell = new Cell(new Phrase(lastTable[i][j], ReportUtils.BLACK_ARIAL_FONT_SIZE_12));
            cell.setBackgroundColor(ReportUtils.TERMINOLOGY_TABLE_COLOR);
          }
          table2.addCell(cell);
        }
      }
      document.add(table2);
    } catch (Exception e) {
      logger.error("Exception", e);
    }
  }

  /**
   * create footer
   * 
   * @return
   */
  private HeaderFooter createFooter() {
    try {
      Font font = ReportUtils.BLACK_ARIAL_FONT_SIZE_12;
      CmdExec cmdExec = new CmdExec();
      Phrase footerPhrase = null;

      Vector<String> vecCmdOut_product = cmdExec.getResultByCommand("nsi_show_config", " -s", 0, "netstorm", "root");
      // size() > 1 guards the get(1) call when the command prints fewer than two lines.
      if (vecCmdOut_product.size() > 1 && vecCmdOut_product.get(1).equalsIgnoreCase("NVSM"))
        footerPhrase = new Phrase("NetVisionSM Report \t\t\t\t\t\t\t\t\t Page ", font);
      else
        footerPhrase = new Phrase(getRptLabelByReportType(rptGenReqDTO.getBasic().getrType()) + " Report \t\t\t\t\t\t\t\t\t\t Page ", font);

      // true makes iText number the footer, adding the page number after the phrase, whose text
      // ends with Page.
      return new HeaderFooter(footerPhrase, true);
    } catch (Exception e) {
      logger.error("Exception:-", e);
      return null;
    }
  }

  /**
   * get logo image
   * 
   * @return
   */
  private Image logoImage() {
    try {
      String logoImgPath = Config.getWorkPath() + "/webapps/netstorm/images/logo.png";
      File imgFileObj = new File(logoImgPath);
      if (!imgFileObj.exists())
        return null;

      Image logoImg = Image.getInstance(logoImgPath);
      // scaleToFit keeps the aspect ratio, so the logo fits within 120 by 90 without distortion.
      logoImg.scaleToFit(120, 90);

      return logoImg;
    } catch (Exception e) {
      logger.error("Exception:-", e);
      return null;
    }
  }

  /**
   * Turns up to several summaries into one table: a label column taken from the longest summary,
   * followed by one value column per summary. With isCompare, widths are 20 for labels and 15 per
   * value column, otherwise 12 and 20; three summaries without the flag give {12, 20, 20, 20}.
   * Returns null on any exception, including an empty list.
   */
  public static Paragraph commonContentText(List<String[][]> statisticsSummText, boolean isFromStatics, boolean isCompare) {
    try {
      logger.debug("contentText method call for compare word report...");
      int maxIndex = 0;
      int maxSize = 0;
      // The longest summary supplies the labels. On ties, the first one found wins, because the
      // test is strictly greater.
      for (int i = 0; i < statisticsSummText.size(); i++) {
        if (statisticsSummText.get(i).length > maxSize) {
          maxSize = statisticsSummText.get(i).length;
          maxIndex = i;
        }
      }
      Paragraph para = new Paragraph();
      int[] f1 = new int[statisticsSummText.size() + 1];
      for (int i = 0; i < f1.length; i++) {
        if (isCompare) {
          if (i == 0) {
            f1[i] = 20;
          } else {
            f1[i] = 15;
          }
        } else {
          if (i == 0) {
            f1[i] = 12;
          } else {
            f1[i] = 20;
          }
        }
      }

      // The table is sized as value columns plus one, with as many rows as the longest summary.
      Table T1 = new Table(statisticsSummText.size() + 1, statisticsSummText.get(maxIndex).length);
      T1.setBorder(15);
      T1.setBorderColor(ReportUtils.BLACK_COLOR);
      T1.setWidth(100f);
      T1.setWidths(f1);
      RtfFont textBold = new RtfFont(ReportUtils.ARIAL_FONT_SIZE_10.getFontName(), ReportUtils.ARIAL_FONT_SIZE_10.getSize());
      textBold.setColor(ReportUtils.BLACK_COLOR);
      textBold.setStyle(Font.BOLD);
      RtfFont textNormal = new RtfFont(ReportUtils.ARIAL_FONT_SIZE_10.getFontName(), ReportUtils.ARIAL_FONT_SIZE_10.getSize());
      textNormal.setColor(ReportUtils.BLACK_COLOR);
      textNormal.setStyle(Font.NORMAL);
      Cell cNormal = new Cell();
      cNormal.setBorder(15);
      cNormal.setBorderColor(ReportUtils.BLACK_COLOR);
      cNormal.setHorizontalAlignment(Cell.ALIGN_LEFT);
      // A row is written only when the longest summary has both a label and a value for it.
      for (int i = 0; i < maxSize; i++) {
        if (statisticsSummText.get(maxIndex)[i][0] != null && statisticsSummText.get(maxIndex)[i][1] != null) {
          // The label cell is left out when the label is empty or the value is the literal
          // Custom12. The value cells below are checked separately.
          if (!statisticsSummText.get(maxIndex)[i][0].equals("") && !statisticsSummText.get(maxIndex)[i][1].equals("Custom12")) {
            Phrase ph = new Phrase(" " + statisticsSummText.get(maxIndex)[i][0], textBold);
            Cell cBold = new Cell(ph);
            getCellStyle(cBold);
            cBold.setBackgroundColor(ReportUtils.SUMMARY_TABLE_COLUMN_COLOR);
            T1.addCell(cBold);
          }
          for (int j = 0; j < statisticsSummText.size(); j++) {
            int arraySize = statisticsSummText.get(j).length;
            // With isFromStatics, an 8-row summary beside a 10-row one shows - in rows 7 and 9,
            // and its own row 7 value in row 8.
            if (arraySize == 8 && ((i == 7) || (i == 9)) && maxSize == 10 && isFromStatics) {
              Phrase ph = new Phrase("-", textNormal);
              cNormal = new Cell(ph);
              getCellStyle(cNormal);
              T1.addCell(cNormal);
            } else if (arraySize == 8 && i == 8 && maxSize == 10 && isFromStatics) {
              Phrase ph = new Phrase(" " + statisticsSummText.get(j)[i - 1][1], textNormal);
              cNormal = new Cell(ph);
              getCellStyle(cNormal);
              T1.addCell(cNormal);
            }

            else if (!statisticsSummText.get(j)[i][1].equals("") && !statisticsSummText.get(j)[i][1].equals("Custom12")) {
              // Any other non-empty value that is not Custom12 gets a cell. Outside the cases
              // above, a summary with fewer rows than the longest throws
              // ArrayIndexOutOfBoundsException at this row, and the method returns null.
              Phrase ph = new Phrase(" " + statisticsSummText.get(j)[i][1], textNormal);
              cNormal = new Cell(ph);
              getCellStyle(cNormal);
              T1.addCell(cNormal);
            }

          }
        }
      }
      // The table border is set to 1 after all cells are added, and the table is returned wrapped
      // in a paragraph.
      T1.setBorder(1);
      para.add(T1);
      return para;
    } catch (Exception e) {
      logger.error("Exception:-", e);
      return null;
    }
  }

  /**
   * Applies the shared look of the summary cells: border setting 15, black border colour, left
   * alignment, and 1.0 passed to setLeft and setRight.
   */
  public static void getCellStyle(Cell cNormal) {
    cNormal.setBorder(15);
    cNormal.setBorderColor(ReportUtils.BLACK_COLOR);
    cNormal.setHorizontalAlignment(Cell.ALIGN_LEFT);
    cNormal.setLeft(1.0f);
    cNormal.setRight(1.0f);
  }
}
