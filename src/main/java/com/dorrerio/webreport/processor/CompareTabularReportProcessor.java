/*
 * Builds a tabular comparison of several measurement windows and saves it as JSON in
 * compare.report. createChart must run first: it recreates the report directory under the test
 * run's compareReports folder and, for in-chart or trend requests, renders the charts. writeReport
 * returns 500 if that directory was never set. Otherwise writeReport builds compareStatList in
 * order: the fixed metadata rows, then either one row per server signature or a trend graph name
 * file, then the value rows taken from the lower pane data. Rows share one layout: a label cell,
 * six cells per measurement, two change cells for each measurement after the first, and trailing
 * flag cells.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.service.impl.ReportPostProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportHighChartUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FileDiff;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.ServerSignatureInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Post-processor for compare reports. Its fields carry state from createChart to writeReport, so
 * one instance serves one request and the two calls must run in that order.
 */
public class CompareTabularReportProcessor extends ReportPostProcessorServiceImpl {

  private static final Logger logger = LogManager.getLogger(CompareTabularReportProcessor.class);
  /**
   * Request being rendered. Its basic section gives the test run, report name, zone and CMT flag;
   * its compare section lists the measurements, whose order fixes the column order.
   */
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  /**
   * Chart data per graph. It is read for trend graph names, and at the same index as arrLPD for
   * the favorite report set index.
   */
  private ReportChartDataDTO arrCD[] = null;
  /**
   * Lower pane data per graph; each non-null entry yields one or more value rows of the table.
   */
  private ReportLowerPaneDataDTO arrLPD[] = null;
  /**
   * Output directory, left null when the report name does not resolve under the compareReports
   * folder; writeReport refuses to run while it is null.
   */
  private String compareReportNameDir = null;
  /**
   * Last zone unit taken from a request; kept when a later request carries none.
   */
  private String zoneUnitInfo = null;
  /**
   * Table serialized into compare.report; each inner list is one row, and row 0 is the metric name
   * header.
   */
  private ArrayList<ArrayList<String>> compareStatList = null;
  /**
   * Server signature data for the request's base test run, loaded by getAllUniqueServerSignature.
   */
  private ServerSignatureInfo serverSignatureInfo = null;
  /**
   * Unique server signature names in sorted order; a non-trend report gets one table row per name.
   */
  private TreeSet<String> tsServerSignatureNames = null;

  /**
   * Keeps its own references to the request and both data arrays as well as passing them to the
   * parent, because the helper methods below read them directly.
   */
  public CompareTabularReportProcessor(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO reportChartDataDTO[], ReportLowerPaneDataDTO reportLowerPaneDataDTO[]) {

    super(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);
    this.rptGenReqDTO = rptGenReqDTO;
    this.arrCD = reportChartDataDTO;
    this.arrLPD = reportLowerPaneDataDTO;
  }

  @Override
  public Status createChart() {
    try {
      // The directory must exist before any JSON, image or log file is written. A name that fails
      // the path check leaves compareReportNameDir null, and the method stops here with status
      // 500.
      createCompareReportDirectory();
      if (compareReportNameDir == null) {
        return new Status(500, ReportUtility.CHART_ERROR_MSG);
      }

      /** Charts are created only when in-chart data or compare trend has been requested. */
      if (rptGenReqDTO.getMetric().isInChart() || rptGenReqDTO.getCompare().isTrend()) {
        ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();
        // Collects the measurement names in request order, so that measurements named Base and
        // Current give {Base, Current}, matching the table's column order.
        String compareTrendArray[] = new String[(rptGenReqDTO.getCompare().getMsrInfo()).length];
        for (int i = 0; i < compareTrendArray.length; i++) {
          String name = (rptGenReqDTO.getCompare().getMsrInfo()[i].getMsrName());
          compareTrendArray[i] = name;
        }
        reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, compareTrendArray, false, null, -1, -1); 
      }

      return new Status(200, "OK");
    } catch (Exception e) {
      // A failure during chart generation is logged and reported as status 500, although the
      // directory may already have been recreated by then.
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.CHART_ERROR_MSG);
    }
  }

  @Override
  public Status writeReport() {
    try {
      // Only createCompareReportDirectory sets this field, so createChart must have run on this
      // instance first.
      if (compareReportNameDir == null) {
        return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
      }
      //Creating the rows
      compareStatList = new ArrayList<ArrayList<String>>();

      //Storing the fixed part data
      addCmpDataFixedPart();
      // Row 0 is the header built by addCmpDataFixedPart. Two more flags are appended to it: a
      // constant false, then whether trend mode is on. If the fixed part failed before adding any
      // row, get(0) throws and the catch below returns 500.
      if (compareStatList.get(0) != null) {
        compareStatList.get(0).add("false");
        compareStatList.get(0).add(rptGenReqDTO.getCompare().isTrend() + "");
      }

      //set all the unique server signature in tsServerSignatureNames
      getAllUniqueServerSignature();

      //To get zone unit and zone id information.
      String zoneUnit = getZoneInfo();
      // The zone id is passed on as given, so the reader of compare.report sees the zone that
      // formatted the date rows.
      String zoneIdInfo = rptGenReqDTO.getBasic().getZoneId();

      //Server signature rows are added only for non-trend reports; trend reports list the trend graph names instead.
      if (tsServerSignatureNames.size() > 0 && (!rptGenReqDTO.getCompare().isTrend())) {
        // Appends one row per server signature after the fixed rows, comparing the signature of
        // each measurement with the first measurement's.
        addCmpDataServerSignature();
      } else if (rptGenReqDTO.getCompare().isTrend()) {
        // Trend reports get no signature rows; instead the chart image names are listed in
        // trendgraphsname.log in the report directory.
        createTrendGraphNameFile();
      }

      fillDataValuesOfEachGraphPerMsr(); // this method call for store value in arraylist
      // The keys compareData, zoneData and zoneIdData form the JSON object stored in
      // compare.report.
      Map<String, Object> compareReportData = new HashMap<String, Object>();
      compareReportData.put("compareData", compareStatList); //compareStatList is of ArrayList<ArrayList<string>> Type
      compareReportData.put("zoneData", zoneUnit); //zoneUnit is of string type.
      compareReportData.put("zoneIdData", zoneIdInfo); //zoneId is of string type.

      // FileWriter truncates any earlier compare.report at this path.
      FileWriter file = new FileWriter(compareReportNameDir + "/compare.report");

      GsonBuilder gsonBuilder = new GsonBuilder();
      // Gson writes the nested lists as a JSON array of string arrays, so every cell, numbers and
      // flags included, is stored as a string.
      String dataStr = gsonBuilder.create().toJson(compareReportData);

      file.write(dataStr);
      file.flush();
      file.close();
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
    }
  }

  /**
   * Method used to create compareReportNameDir at the path shown below :
   * [CAV_WORK_PATH]/webapps/logs/TR[TESTRUN]/reports/compareReports/[Comp_Report_Name]/
   */
  private void createCompareReportDirectory() {
    try {

      if (ReportUtility.debugLevel > 3) {
        logger.debug("createCompareReportDirectory method start.");
      }

      // For test run 1234 and report name Weekly, this gives <work
      // path>/webapps/logs/TR1234/reports/compareReports, and then that folder plus /Weekly.
      String compareReportsDir = Config.getWorkPath() + "/webapps/logs/TR" + rptGenReqDTO.getBasic().getTr() + "/reports/compareReports";
      String reportDirPath = compareReportsDir + "/" + rptGenReqDTO.getBasic().getrName();

      File rptDir = new File(reportDirPath);
      // The trailing separator stops a sibling folder from passing the prefix test. For example,
      // the name ../compareReportsOld/x resolves to .../compareReportsOld/x, which does not start
      // with .../compareReports/, so it is rejected.
      String basePath = new File(compareReportsDir).getCanonicalPath() + File.separator;
      // Canonical paths resolve .. segments and symbolic links, so the test checks where the
      // directory really lands. On failure the method returns with compareReportNameDir still
      // null.
      if (!rptDir.getCanonicalPath().startsWith(basePath)) {
        logger.error("Report name {} does not resolve to a directory under {}", rptGenReqDTO.getBasic().getrName(), compareReportsDir);
        return;
      }
      // The stored path is the non-canonical form; every later file is created beneath it.
      this.compareReportNameDir = reportDirPath;
      // An existing report of the same name is deleted entirely, so files from an earlier run,
      // such as an old diff or trend list, do not carry into the new one.
      if (rptDir.exists()) {
        ReportUtility reportUtility = new ReportUtility();
        boolean status = reportUtility.deleteDir(rptDir);
        logger.error("Deleted the prev created compareReportNameDir  {} , {} ", compareReportNameDir, status);
      }
      // mkdirs also creates any missing parent folders; if it fails, the later file writes throw
      // and their callers report the error.
      rptDir.mkdirs();
      if (ReportUtility.debugLevel > 0) {
        logger.debug("compareReportNameDir created , path is  {}", compareReportNameDir);
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
  }

  /**
   * This method reads the fixed data for each measurement like test run number, test name, environment, scripts, owner,
   * start and end date/time, duration and preset, and adds these rows to compareStatList.
   * @return a boolean value
   */
  public boolean addCmpDataFixedPart() {
    try {
      // Global timebar times of the current measurement's test run; reset before each lookup.
      long arr[] = null;
      String testrunduration = "";
      String startDateTime = "";
      String testRunEndateTime = "";
      String envNmae = null;
      String environmentName = "";
      ArrayList<String> cmpRptDataMsrNameLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataTestRunLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataTestNameLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataEnvironmentLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataMachineLine = new ArrayList<String>();
      ArrayList<String> cmpRptDatascriptLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataTestRunStartDateTimeLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataTestRunendDateTimeLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataTestDurationLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataTimeOptionLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataTimeSelFormatLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataStartDateTimeLine = new ArrayList<String>();
      ArrayList<String> cmpRptDataEndDateTimeLine = new ArrayList<String>();
      ReportUtility reportUtility = new ReportUtility();

      //creating headers for Row 1
      cmpRptDataMsrNameLine.add("Metric Name");
      // Each row starts with its label, so cell 0 is the row title and measurement cells start at
      // index 1.
      cmpRptDataStartDateTimeLine.add("Start Date/Time");
      cmpRptDataEndDateTimeLine.add("End Date/Time");
      // CMT reports keep only the metric name, start and end rows. The ten test run rows are built
      // only when isCmt is false, and the same check guards every later add to them.
      if (rptGenReqDTO.getBasic().isCmt() == false) {
        cmpRptDataTestRunLine.add("Test Run Number");
        cmpRptDataTestNameLine.add("Test Name");
        cmpRptDataEnvironmentLine.add("Environment Name");
        cmpRptDataMachineLine.add("Test Owner");
        cmpRptDatascriptLine.add("Script Name");
        cmpRptDataTestRunStartDateTimeLine.add("Test Run Start Date/Time");
        cmpRptDataTestRunendDateTimeLine.add("Test Run End Date/Time");
        cmpRptDataTestDurationLine.add("Test Duration");
        cmpRptDataTimeOptionLine.add("Preset");
        cmpRptDataTimeSelFormatLine.add("Time Selection Format");
      }

      // The owner stays NA unless the request context carries a user; in that case it is refreshed
      // for each measurement.
      String strServerCheck = "NA";
      ArrayList<ScenarioTestRunInfo> scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
      // Dates use the request's zone id when one is given, else the system zone;
      // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
      TimeZone timeZone = ExecutionDateTime.getSystemTimeZone();
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();

      if (timeZoneLabel != null) {
        timeZone = TimeZone.getTimeZone(timeZoneLabel);
      }

      for (int msrNum = 0; msrNum < rptGenReqDTO.getCompare().getMsrInfo().length; msrNum++) {
        // A measurement test run of -1 means the request's base test run.
        int testrunnumber = rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getTr();
        if (testrunnumber == -1)
          testrunnumber = rptGenReqDTO.getBasic().getTr();
        //for getting test name , reading the scenario file
        String[] testrun = Scenario.getKeywordValues("TNAME", testrunnumber);
        // A scenario with no TNAME value gives the test name NA.
        if (testrun == null || testrun.length == 0) {
          testrun = new String[1];
          testrun[0] = "NA";
        }

        // The environment comes from the base URL when there is one, otherwise from the machine IP
        // and port.
        envNmae = DCInfoDTO.getInstance().getBaseUrl();
        if (envNmae != null) {
          environmentName = envNmae ;
        } else {
          environmentName = reportUtility.getMAchineIPAndPort();
        }

        // A null, empty or NA result falls back to the IP/port URL; if that is still NA, the
        // request's environment name is used when it has one.
        if ("NA".equals(environmentName) || (environmentName == null) || "".equals(environmentName)) {
          environmentName = reportUtility.getIpPortUrl();

          if ("NA".equals(environmentName) && rptGenReqDTO.getBasic().getEnvName() != null) {
            environmentName = rptGenReqDTO.getBasic().getEnvName();
          }
        }

        //Fetching test owner from the summary
        if (rptGenReqDTO != null && rptGenReqDTO.getCctx() != null && rptGenReqDTO.getCctx().getU() != null) {
          strServerCheck = Scenario.getValueFromSummaryTopByIdx(testrunnumber, 5);
        }

        ArrayList<String[]> arrReadLine = new ArrayList<String[]>();
        // Each SGRP line is returned split into fields, and field 5 of each is joined with commas.
        // For example, two groups with login and search there give login,search.
        arrReadLine = Scenario.getKeywordValuesMoreThanOneExist("SGRP", testrunnumber);
        String Script = "";
        if (arrReadLine != null) {
          for (int i = 0; i < arrReadLine.size(); i++) {

            String[] script = arrReadLine.get(i);
            if (i == 0) {
              Script = script[5];
            } else {
              Script = Script + "," + script[5];
            }
          }
        }
        // No SGRP lines, or a null result, leave the script empty, and it is shown as NA.
        if (Script.equals("")) {
          Script = "NA";
        }

        // Cleared so that times from a previous measurement are not reused when this test run has
        // no scenario entry.
        arr = null;
        if (scenTrInfo != null && scenTrInfo.size() > 0) {
          for (int i = 0; i < scenTrInfo.size(); i++) {
            ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
            if (testTrList != null && testTrList.size() > 0) {
              for (int j = 0; j < testTrList.size(); j++) {
                // Ids are parsed as integers, so a non-numeric id throws and the method returns
                // false before adding any row. The break leaves only the inner loop, so a later
                // scenario that lists the same test run overwrites arr.
                if (testrunnumber == Integer.parseInt(testTrList.get(j).getId())) {
                  arr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", testrunnumber, testTrList.get(j).isRunning(), rptGenReqDTO.getCctx().getProdType(), testTrList.get(j).getSt(), testTrList.get(j).getDuration(), testTrList.get(j).isCmt());
                  break;
                }
              }  // end of inner for loop
            }
          }  // end of for loop
        }
        if (arr != null) {
          startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(arr[1], ReportUtils.DATE_FORMATE, timeZone);
          testRunEndateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(arr[2], ReportUtils.DATE_FORMATE, timeZone);
          // Element 1 is the start and element 2 the end, both in milliseconds. For example, 1,000
          // and 61,000 give a duration of 60,000 ms, which convMilliSecToStr turns into text.
          testrunduration = rptUtilsBean.convMilliSecToStr((arr[2] - arr[1]));
        } else {
          // Without matching scenario test run info, start, end and duration come from the test run itself,
          // and a missing end becomes "NA".
          testrunduration = reportUtility.getTestRunDuration(testrunnumber);
          startDateTime = reportUtility.getTestRunStartDateTime(testrunnumber);
          testRunEndateTime = reportUtility.getTestRunEndDateTime(testrunnumber);
          // A test run with no recorded end shows NA.
          if (testRunEndateTime == null) {
            testRunEndateTime = "NA";
          }
        }
        // Each measurement adds six header cells: its name (this column receives the average
        // value), Maximum, Max Sample Time, Minimum, Last Sample and Sample Count. Every other row
        // adds six cells per measurement too, to stay aligned.
        cmpRptDataMsrNameLine.add(rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName());
        cmpRptDataMsrNameLine.add("Maximum (" + rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName() + ")");
        cmpRptDataMsrNameLine.add("Max Sample Time (" + rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName() + ")");

        cmpRptDataMsrNameLine.add("Minimum (" + rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName() + ")");

        cmpRptDataMsrNameLine.add("Last Sample (" + rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName() + ")");
        cmpRptDataMsrNameLine.add("Sample Count (" + rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName() + ")");

        // The measurement's own selected window, formatted in the chosen zone, fills its first
        // cell in the Start and End rows; the NA cells after it pad the block.
        String startDateTimeFor = ExecutionDateTime.convertDateTimeStampToFormattedString(rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZone);
        String endDateTimeFor = ExecutionDateTime.convertDateTimeStampToFormattedString(rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZone);
        cmpRptDataStartDateTimeLine.add(startDateTimeFor);
        cmpRptDataEndDateTimeLine.add(endDateTimeFor);
        cmpRptDataStartDateTimeLine.add("NA");
        cmpRptDataStartDateTimeLine.add("NA");
        cmpRptDataStartDateTimeLine.add("NA");
        cmpRptDataStartDateTimeLine.add("NA");
        cmpRptDataEndDateTimeLine.add("NA");
        cmpRptDataEndDateTimeLine.add("NA");
        cmpRptDataEndDateTimeLine.add("NA");
        cmpRptDataEndDateTimeLine.add("NA");
        // In each test run row the first cell per measurement carries the value and the next four
        // are NA; one more NA after the change block makes six.
        if (rptGenReqDTO.getBasic().isCmt() == false) {
          //creating data for row 2
          cmpRptDataTestRunLine.add(testrunnumber + "");
          cmpRptDataTestRunLine.add("NA");
          cmpRptDataTestRunLine.add("NA");
          cmpRptDataTestRunLine.add("NA");
          cmpRptDataTestRunLine.add("NA");
          //creating data for row 3
          cmpRptDataTestNameLine.add(testrun[0]);
          cmpRptDataTestNameLine.add("NA");
          cmpRptDataTestNameLine.add("NA");
          cmpRptDataTestNameLine.add("NA");
          cmpRptDataTestNameLine.add("NA");
          //creating data for row 4       
          cmpRptDataEnvironmentLine.add(environmentName);
          cmpRptDataEnvironmentLine.add("NA");
          cmpRptDataEnvironmentLine.add("NA");
          cmpRptDataEnvironmentLine.add("NA");
          cmpRptDataEnvironmentLine.add("NA");
          //creating data for row 5
          cmpRptDatascriptLine.add(Script);
          cmpRptDatascriptLine.add("NA");
          cmpRptDatascriptLine.add("NA");
          cmpRptDatascriptLine.add("NA");
          cmpRptDatascriptLine.add("NA");
          //creating data for row 6
          cmpRptDataMachineLine.add(strServerCheck);
          cmpRptDataMachineLine.add("NA");
          cmpRptDataMachineLine.add("NA");
          cmpRptDataMachineLine.add("NA");
          cmpRptDataMachineLine.add("NA");
          //creating data for row 7
          cmpRptDataTestRunStartDateTimeLine.add(startDateTime);
          cmpRptDataTestRunStartDateTimeLine.add("NA");
          cmpRptDataTestRunStartDateTimeLine.add("NA");
          cmpRptDataTestRunStartDateTimeLine.add("NA");
          cmpRptDataTestRunStartDateTimeLine.add("NA");

          //creating data for row 8
          cmpRptDataTestRunendDateTimeLine.add(testRunEndateTime);
          cmpRptDataTestRunendDateTimeLine.add("NA");
          cmpRptDataTestRunendDateTimeLine.add("NA");
          cmpRptDataTestRunendDateTimeLine.add("NA");
          cmpRptDataTestRunendDateTimeLine.add("NA");
          //creating data for row 9
          cmpRptDataTestDurationLine.add(testrunduration);
          cmpRptDataTestDurationLine.add("NA");
          cmpRptDataTestDurationLine.add("NA");
          cmpRptDataTestDurationLine.add("NA");
          cmpRptDataTestDurationLine.add("NA");
          //creating data for row 10
          String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getDuration().getPreset());
          if (presetLabel.startsWith("SPECIFIED_TIME")) {
            presetLabel = "Custom";
          }
          cmpRptDataTimeOptionLine.add(presetLabel);
          cmpRptDataTimeOptionLine.add("NA");
          cmpRptDataTimeOptionLine.add("NA");
          cmpRptDataTimeOptionLine.add("NA");
          cmpRptDataTimeOptionLine.add("NA");
          //creating data for row 11
          cmpRptDataTimeSelFormatLine.add("Absolute");
          cmpRptDataTimeSelFormatLine.add("NA");
          cmpRptDataTimeSelFormatLine.add("NA");
          cmpRptDataTimeSelFormatLine.add("NA");
          cmpRptDataTimeSelFormatLine.add("NA");
        }
        // Each measurement after the first adds Change and Change(%) columns comparing it with the
        // first; the rows other than the header fill them with NA. With two measurements the
        // header holds 1 + 6 + 8 + 3 = 18 cells before writeReport appends two more.
        if (msrNum > 0) {
          cmpRptDataMsrNameLine.add(rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName() + " Change");
          cmpRptDataMsrNameLine.add(rptGenReqDTO.getCompare().getMsrInfo()[msrNum].getMsrName() + " Change(%)");
          cmpRptDataStartDateTimeLine.add("NA");
          cmpRptDataStartDateTimeLine.add("NA");
          cmpRptDataEndDateTimeLine.add("NA");
          cmpRptDataEndDateTimeLine.add("NA");
          if (rptGenReqDTO.getBasic().isCmt() == false) {
            cmpRptDataTestRunLine.add("NA");
            cmpRptDataTestRunLine.add("NA");
            cmpRptDataTestNameLine.add("NA");
            cmpRptDataTestNameLine.add("NA");
            cmpRptDataEnvironmentLine.add("NA");
            cmpRptDataEnvironmentLine.add("NA");
            cmpRptDatascriptLine.add("NA");
            cmpRptDatascriptLine.add("NA");
            cmpRptDataMachineLine.add("NA");
            cmpRptDataMachineLine.add("NA");
            cmpRptDataTestRunStartDateTimeLine.add("NA");
            cmpRptDataTestRunStartDateTimeLine.add("NA");
            cmpRptDataTestRunendDateTimeLine.add("NA");
            cmpRptDataTestRunendDateTimeLine.add("NA");
            cmpRptDataTestDurationLine.add("NA");
            cmpRptDataTestDurationLine.add("NA");
            cmpRptDataTimeOptionLine.add("NA");
            cmpRptDataTimeOptionLine.add("NA");
            cmpRptDataTimeSelFormatLine.add("NA");
            cmpRptDataTimeSelFormatLine.add("NA");
          }
        }
        // Brings each non-header row to the header's count per measurement: 6, or 8 after the
        // first. These cells are all NA, so their position within the block does not matter.
        cmpRptDataStartDateTimeLine.add("NA");
        cmpRptDataEndDateTimeLine.add("NA");

        if (rptGenReqDTO.getBasic().isCmt() == false) {
          //only machine data details
          cmpRptDataTestRunLine.add("NA");
          cmpRptDataTestNameLine.add("NA");
          cmpRptDataEnvironmentLine.add("NA");
          cmpRptDatascriptLine.add("NA");
          cmpRptDataMachineLine.add("NA");
          cmpRptDataTestRunStartDateTimeLine.add("NA");
          cmpRptDataTestRunendDateTimeLine.add("NA");
          cmpRptDataTestDurationLine.add("NA");
          cmpRptDataTimeOptionLine.add("NA");
          cmpRptDataTimeSelFormatLine.add("NA");
        }
      } //loop end [Machine Details]

      // Three trailing header cells: the User Note label, the CMT flag, and whether in-chart data
      // is shown, which is forced to false for trend reports. The other rows end with a single No
      // under User Note.
      cmpRptDataMsrNameLine.add("User Note");
      cmpRptDataMsrNameLine.add(String.valueOf(rptGenReqDTO.getBasic().isCmt()));
      if (rptGenReqDTO.getCompare().isTrend()) {
        cmpRptDataMsrNameLine.add("false");
      } else {
        cmpRptDataMsrNameLine.add(rptGenReqDTO.getMetric().isInChart() + "");
      }
      // The header goes in first so that it is row 0, the row that writeReport appends flags to.
      compareStatList.add(cmpRptDataMsrNameLine);

      //Test run detail rows are added only for non-CMT reports
      if (rptGenReqDTO.getBasic().isCmt() == false) {
        cmpRptDataTestRunLine.add("No");
        compareStatList.add(cmpRptDataTestRunLine);

        cmpRptDataTestNameLine.add("No");
        compareStatList.add(cmpRptDataTestNameLine);

        cmpRptDataEnvironmentLine.add("No");
        compareStatList.add(cmpRptDataEnvironmentLine);

        cmpRptDatascriptLine.add("No");
        compareStatList.add(cmpRptDatascriptLine);

        //Server Check
        cmpRptDataMachineLine.add("No");
        compareStatList.add(cmpRptDataMachineLine);

        cmpRptDataTestRunStartDateTimeLine.add("No");
        compareStatList.add(cmpRptDataTestRunStartDateTimeLine);

        cmpRptDataTestRunendDateTimeLine.add("No");
        compareStatList.add(cmpRptDataTestRunendDateTimeLine);

        cmpRptDataTestDurationLine.add("No");
        compareStatList.add(cmpRptDataTestDurationLine);

        cmpRptDataTimeOptionLine.add("No");
        compareStatList.add(cmpRptDataTimeOptionLine);

        cmpRptDataTimeSelFormatLine.add("No");
        compareStatList.add(cmpRptDataTimeSelFormatLine);
      }
      // In both CMT and non-CMT reports the Start and End rows are the last fixed rows, so the
      // rows added later follow them.
      cmpRptDataStartDateTimeLine.add("No");
      compareStatList.add(cmpRptDataStartDateTimeLine);
      cmpRptDataEndDateTimeLine.add("No");
      compareStatList.add(cmpRptDataEndDateTimeLine);

      return true;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return false;
    }
  }

  /**
   * Method used to read the server signatures saved in the TestRun which is to be shown in compare report.
   * These server signatures are saved in a TreeSet, and are shown in the report in Server Signature Sorted Format.
   */
  private boolean getAllUniqueServerSignature() {
    try {
      // Signatures are read for the request's base test run only, not for each measurement's test
      // run.
      serverSignatureInfo = new ServerSignatureInfo(rptGenReqDTO.getBasic().getTr());
      serverSignatureInfo.initServerSignatureInfo();
      // A new TreeSet on each call drops names from any previous call and keeps the names sorted
      // and unique.
      tsServerSignatureNames = new TreeSet<String>();
      // This loop body runs exactly once.
      for (int i = 0; i < 1; i++) {
        ArrayList<String> arrListTempSS = serverSignatureInfo.getListServerSignature();
        if (arrListTempSS != null && arrListTempSS.size() > 0) {
          for (int ss = 0; ss < arrListTempSS.size(); ss++) {
            String strServerSignatureName = arrListTempSS.get(ss).toString();
            if (ReportUtility.debugLevel > 3) {
              logger.debug("getAllUniqueServerSignature , Adding Server Signature name in the TreeSet. Server Signature Name is {}", strServerSignatureName);
            }
            // add returns false for a name already present, so a duplicate is only logged.
            if (!tsServerSignatureNames.add(strServerSignatureName)) {
              if (ReportUtility.debugLevel > 3) {
                logger.debug("getAllUniqueServerSignature, Server Signature Name already exists is the TreeSet. Server Signature Name is {}", strServerSignatureName);
              }
            } else {
              if (ReportUtility.debugLevel > 3) {
                logger.debug("getAllUniqueServerSignature, Server Signature Name added in the TreeSet. Server Signature Name is {}", strServerSignatureName);
              }
            }
          }
        }
      } //loop end of test run
      return true;

    } catch (Exception e) {
      logger.error("Exception - ", e);
      return false;
    }
  }

  /**
   * This method we add for read all the server signature added in the TestRun
   * @return a boolean value
   */
  public boolean addCmpDataServerSignature() {
    try {
      ArrayList<String> arrSSNames = new ArrayList<String>();
      Iterator<String> irServerSignatureNames = tsServerSignatureNames.iterator();  //Getting all the unique Server Signature names from the TreeSet loaded before calling of this method
      boolean arrServerSignFlag[] = new boolean[rptGenReqDTO.getCompare().getMsrInfo().length];
      String diffFileWithPath = compareReportNameDir + "/server_signature.diff";
      File tmpFile = new File(diffFileWithPath);
      // server_signature.diff is deleted and recreated so each report starts with an empty file.
      // It is then opened for appending and handed to FileDiff through a PrintStream.
      if (tmpFile.exists()) {
        tmpFile.delete();
      }
      tmpFile.createNewFile();
      FileOutputStream fout = new FileOutputStream(tmpFile, true);
      PrintStream pw = new PrintStream(fout);
      FileDiff fileDiffObj = new FileDiff(pw);
      while (irServerSignatureNames.hasNext()) {
        ArrayList<String> tempArrayList = new ArrayList<String>();
        String strServerSignatureName = irServerSignatureNames.next().toString();
        if (ReportUtility.debugLevel > 3) {
          logger.debug("addCmpDataServerSignature Generating compare data for server signature name is {}", strServerSignatureName);
        }
        arrSSNames.clear();

        Arrays.fill(arrServerSignFlag, false);
        if (ReportUtility.debugLevel > 3) {
          logger.debug("addCmpDataServerSignature name {} and is available in measurements: {}", strServerSignatureName, arrSSNames.toString());
        }
        // The first measurement's signature path becomes the master that each later measurement is
        // compared with.
        boolean flagMasterSignature = false;
        String strMasterServerSignatureName = "";
        // Built from the base test run, so the signature folder is the same for every measurement
        // in this loop.
        ServerSignatureInfo serverSignatureInfo = new ServerSignatureInfo(rptGenReqDTO.getBasic().getTr());
        for (int msrNum = 0; msrNum < rptGenReqDTO.getCompare().getMsrInfo().length; msrNum++) {
          if (!flagMasterSignature) {
            //Master Server Signature name taken for comparing
            strMasterServerSignatureName = serverSignatureInfo.getServerSignaturesPathRelative() + strServerSignatureName + ".ssf";
            flagMasterSignature = true;
            tempArrayList.add("Server Signature - " + strServerSignatureName);
          }
          String strServerSignaturePath = serverSignatureInfo.getServerSignaturesPathRelative() + strServerSignatureName + ".ssf";
          // The cell shows readServerSignaturefile's one-line summary: the first line plus the
          // path, or a marker when the file is missing.
          String strServerSignatureText = readServerSignaturefile(serverSignatureInfo.getServerSignaturesPath() + strServerSignatureName + ".ssf");
          // Single and double quotes are replaced by spaces, so the stored text contains neither.
          strServerSignatureText = strServerSignatureText.replace("'", " ");
          strServerSignatureText = strServerSignatureText.replace('"', ' ');
          tempArrayList.add(strServerSignatureText);
          // Five dash cells pad the signature text to the six cells per measurement.
          tempArrayList.add("-");
          tempArrayList.add("-");
          tempArrayList.add("-");
          tempArrayList.add("-");
          tempArrayList.add("-");
          if (msrNum > 0) { // for comparing with first
            // When the master and the current path are identical, both change cells are NA;
            // otherwise doDiff's result chooses Same or Different for both.
            if ((Config.getWorkPath() + "/" + strMasterServerSignatureName).equals(Config.getWorkPath() + "/" + strServerSignaturePath)) {
              tempArrayList.add("NA");
              tempArrayList.add("NA");
            } else if (fileDiffObj.doDiff(Config.getWorkPath() + "/" + strMasterServerSignatureName, Config.getWorkPath() + "/" + strServerSignaturePath)) {
              //file found is same                        
              tempArrayList.add("Same");
              tempArrayList.add("Same");

            } else { //File is different or file does not exist
              tempArrayList.add("Different");
              tempArrayList.add("Different");

            }
          }
        } ///loop end of compare graph [data for each Server Signature name against each measurement selected]
        // The trailing No sits under the User Note column, as in the fixed rows.
        tempArrayList.add("No");
        compareStatList.add(tempArrayList);
      } //loop end of [Server Signature comparison]
      // Closing the PrintStream also closes the FileOutputStream beneath it.
      pw.close();

      return true;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      return false;
    }
  }

  /**
   * This method writes the names of the trend graph images into trendgraphsname.log.
   * @return a boolean value
   */
  private boolean createTrendGraphNameFile() {
    try {
      // The file holds one image name per line and sits in the report directory.
      File trendImageNameFile = new File(compareReportNameDir + "/trendgraphsname.log");

      // createNewFile only affects the debug log; the FileWriter below creates or truncates the
      // file either way.
      if (trendImageNameFile.createNewFile() && ReportUtility.debugLevel > 0) {
        logger.debug(" createTrendGraphNameFile new trengraphsname.log file created ");
      }

      FileWriter out = new FileWriter(trendImageNameFile);

      // Without chart data the file is left empty and the method returns false; writeReport does
      // not use the result.
      if (arrCD == null) {
        out.close();
        return false;
      }
      for (int i = 0; i < arrCD.length; i++) {
        if (arrCD[i] == null) {
          continue;
        }

        // graph types 0, 1 and 2 are overall trend, percentile and slab
        if ((arrCD[i].getGraphType() == 0 || arrCD[i].getGraphType() == 1 || arrCD[i].getGraphType() == 2) && arrCD[i].getArraySeriesData() != null && arrCD[i].getArraySeriesData().length != 0) {
          // A graph counts once it has any series with y values. The break stops at that first
          // series, so each graph adds at most one name.
          for (int kl = 0; kl < arrCD[i].getArraySeriesData().length; kl++) {
            if ((arrCD[i].getArraySeriesData()[kl] != null && (arrCD[i].getArraySeriesData()[kl]).getyAxisData() != null && (arrCD[i].getArraySeriesData()[kl]).getyAxisData().length > 0)) {
              String reportSetName = arrCD[i].getReportSetName();
              String reportGraphName = null;
              // Non-line charts are named as bar charts: report set X looks up Trend_Analysis_X_0_
              // followed by the BAR_CHART value.
              if (arrCD[i].getChartType() != ReportUtils.LINE_CHART) {
                reportGraphName = rptUtilsBean.getChartNameFromRptSet("Trend_Analysis_" + reportSetName + "_0_" + ReportUtils.BAR_CHART, false);
              } else {
                reportGraphName = rptUtilsBean.getChartNameFromRptSet("Trend_Analysis_" + reportSetName + "_0_" + arrCD[i].getChartType(), false);
              }
              out.write(reportGraphName + ".png\n");
              break;
            } //end of [if]
          }
        }
      }
      out.close();
      return true;
    } catch (Exception e) {
      logger.error("Exception - ", e);
      // Returns true after an exception, the same as on success.
      return true;
    }
  }

  /**
   * This method write all the data as in row and column format
   */
  private void fillDataValuesOfEachGraphPerMsr() {
    try {
      // The change values and the baseline are recomputed for every row; percentage stays a float
      // until it is rounded.
      int msrChange = -1;
      int changePercentage = -1;
      int graphType = -1;
      String appendReportSetName = "";
      String maxSampleTime = "";
      float percentage = 0;
      float firstData = 0;

      ArrayList<String> tempArrayList = null;
      // Each non-null lower pane entry is one graph, and its graph data objects hold one entry per
      // measurement in request order.
      for (int i = 0; i < arrLPD.length; i++) {
        if (arrLPD[i] == null)
          continue;
        graphType = arrLPD[i].getGraphType();
        String[] headerArray = arrLPD[i].getArrayHeaderName();
        appendReportSetName = ""; // initially it is blank
        // The default of 2 makes the k loop run once, with k = 1, which gives an overall trend
        // graph a single row.
        int loopForPercAndSlab = 2; //when percentile and slab graph then first column is ignored 
        if (headerArray != null) {
          // graph types: 0 overall trend, 1 percentile, 2 slab
          if (graphType != 0)
            loopForPercAndSlab = headerArray.length;
          // For percentile and slab graphs, each header column after the blank first cell becomes
          // its own row reading graphData at k - 1. For example, headers {blank, 50, 90} give rows
          // for 50 and 90 from values 0 and 1.
          for (int k = 1; k < loopForPercAndSlab; k++) { //first cell blank
            ////////for checking trend option  
            firstData = 0;
            // Trend reports label rows with the percentile or slab header only. Other reports also
            // append _graphType_chartType, so header 90 on a percentile graph gives " 90
            // Percentile_1_" followed by the chart type.
            if (rptGenReqDTO.getCompare().isTrend()) {
              if (graphType == 1) {
                appendReportSetName = " " + headerArray[k] + " Percentile";
              } else if (graphType == 2) {
                appendReportSetName = " " + headerArray[k];
              }
            } else {
              if (graphType == 0)
                appendReportSetName = "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType();
              else if (graphType == 1)
                appendReportSetName = " " + headerArray[k] + " Percentile" + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType();
              else if (graphType == 2)
                appendReportSetName = " " + headerArray[k] + "_" + arrLPD[i].getGraphType() + "_" + arrLPD[i].getChartType();
            }

            //added for creating data in arraList
            tempArrayList = new ArrayList<String>();

            ReportLowerPaneDataDTO.GraphDataObject[] graphDataObject = arrLPD[i].getArrayGraphDataObject();

            if (graphDataObject != null) {
              // The row label comes from the first non-null measurement; null entries are logged
              // and skipped.
              for (int j = 0; j < graphDataObject.length; j++) {
                if (graphDataObject[j] != null) {
                  String metricsName = arrLPD[i].getArrayGraphDataObject()[j].getMetricsName();
                  // The label is the metric name cut before its last "(". A name without "(" makes
                  // substring throw, and the catch then ends the whole method, so later graphs get
                  // no rows.
                  metricsName = metricsName.substring(0, metricsName.lastIndexOf("("));
                  tempArrayList.add(metricsName + appendReportSetName); // for adding name

                  break; //for getting the metricName from any test Run
                } else {
                  logger.error("fillDataValuesOfEachGraphPerMsr method called with ReportSetName is {} and graphDataObject is {}", arrLPD[i].getReportSetName(), graphDataObject[j]);
                  continue;
                }
              }

              // The baseline is always the first measurement's value: the average at index 2 for
              // overall graphs, else the value at k - 1. A dash or a null first entry leaves it 0.
              if (graphType == 0 && graphDataObject[0] != null && !graphDataObject[0].getGraphData()[2].equals("-")) {
                // Commas are removed before parsing, so 1,234.5 becomes 1234.5.
                firstData = Float.parseFloat(graphDataObject[0].getGraphData()[2].replaceAll(",", ""));
              } else if (graphDataObject[0] != null && !graphDataObject[0].getGraphData()[k - 1].equals("-")) {
                firstData = Float.parseFloat(graphDataObject[0].getGraphData()[k - 1].replaceAll(",", ""));
              }

              for (int j = 0; j < graphDataObject.length; j++) {
                // -99999 marks a measurement with no value; that measurement gets dashes instead
                // of change figures.
                int avg = -99999;
                if (graphType == 0) {
                  if (graphDataObject[j] != null && !graphDataObject[j].getGraphData()[2].equals("-")) {
                    // graphData holds min, max and avg at indexes 0 to 2, the last sample at 4 and
                    // the count at 5. The cells are written as Avg, Max, max sample time, Min,
                    // Last, Count to match the header.
                    avg = (Math.round(Float.parseFloat(graphDataObject[j].getGraphData()[2].replaceAll(",", ""))));
                    String Min = graphDataObject[j].getGraphData()[0];
                    String Max = graphDataObject[j].getGraphData()[1];
                    String Avg = graphDataObject[j].getGraphData()[2];

                    String LastSample = graphDataObject[j].getGraphData()[4];
                    String SampleCount = graphDataObject[j].getGraphData()[5];

                    tempArrayList.add(String.valueOf(Avg));
                    tempArrayList.add(String.valueOf(Max));
                    maxSampleTime = "";
                    // Max sample time is formatted in the system zone, not the request's zone, and
                    // left empty when the array has no entry for this measurement.
                    if (arrLPD[i].getArrayMaxSampleTime().length > j) {
                      maxSampleTime = ExecutionDateTime.convertDateTimeStampToFormattedString(arrLPD[i].getArrayMaxSampleTime()[j], ReportUtils.DATE_FORMATE, ExecutionDateTime.getSystemTimeZone());
                    }
                    tempArrayList.add(maxSampleTime);
                    tempArrayList.add(String.valueOf(Min));
                    tempArrayList.add(String.valueOf(LastSample));
                    tempArrayList.add(String.valueOf(SampleCount));
                  } else {
                    // A missing or dashed value fills all six cells with dashes.
                    int addNull = 0;
                    while (addNull < 6) {
                      tempArrayList.add("-");
                      addNull++;
                    }
                  }
                } else {
                  // Percentile and slab rows carry only the value; their other five cells are NA.
                  if (graphDataObject[j] != null && !graphDataObject[j].getGraphData()[k - 1].equals("-")) {
                    avg = (Math.round(Float.parseFloat(graphDataObject[j].getGraphData()[k - 1].replaceAll(",", ""))));
                    String Avg = graphDataObject[j].getGraphData()[k - 1];
                    tempArrayList.add(String.valueOf(Avg));
                    tempArrayList.add("NA");
                    tempArrayList.add("NA");
                    tempArrayList.add("NA");
                    tempArrayList.add("NA");
                    tempArrayList.add("NA");

                  } else {
                    int addNull = 0;
                    while (addNull < 6) {
                      tempArrayList.add("-");
                      addNull++;
                    }
                  }

                }

                // Change cells exist only for measurements after the first, matching the header.
                if (j > 0) {

                  if (avg == -99999) {
                    tempArrayList.add("-");
                    tempArrayList.add("-");
                  } else {
                    // Change is the rounded value minus the rounded baseline, while the percentage
                    // divides by the unrounded baseline. For example, baseline 200.4 and value
                    // 250.6 give 251 - 200 = 51, and 51 * 100 / 200.4 = 25.45, which rounds to 25.
                    msrChange = avg - Math.round((firstData));
                    tempArrayList.add(String.valueOf(msrChange));
                    // A zero baseline avoids division: no change gives 0%, and any change, up or
                    // down, gives 100%.
                    if ((firstData == 0) && msrChange == 0) {
                      changePercentage = 0;
                    } else if ((firstData == 0) && msrChange != 0) {
                      changePercentage = 100;
                    } else {
                      percentage = ((msrChange) * 100.00f / firstData);
                      changePercentage = Math.round(percentage);
                    }

                    tempArrayList.add(String.valueOf(changePercentage));
                  }
                }

              }
              // No goes under User Note, followed by one more cell: the chart's report set index
              // for favorite reports, or an empty string otherwise.
              tempArrayList.add("No");
              if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT) {
                // arrCD is read at the same index i as arrLPD. When that entry is missing or its
                // index is -1, no cell is added and the row ends after No.
                if (arrCD != null && arrCD.length > i && arrCD[i] != null && arrCD[i].getReportSetIndex() != -1) {
                  tempArrayList.add(arrCD[i].getReportSetIndex() + "");
                }
              } else {
                tempArrayList.add("");
              }
              compareStatList.add(tempArrayList);

            } else { // when no data contain in LPD 

              // Without graph data, the label is the report set name plus the same suffix. Every
              // measurement then gets six dashes, plus two for its change cells, so three
              // measurements give 1 + 6 + 8 + 8 = 23 cells, with no trailing No.
              tempArrayList.add(arrLPD[i].getReportSetName() + appendReportSetName);
              for (int msrNum = 0; msrNum < (rptGenReqDTO.getCompare().getMsrInfo()).length; msrNum++) {
                int addNull = 0;
                while (addNull < 6) {
                  tempArrayList.add("-");
                  addNull++;
                }

                if (msrNum > 0) {
                  tempArrayList.add("-");
                  tempArrayList.add("-");
                }

              }
              compareStatList.add(tempArrayList);

            }

          }
        }
      } //end of for loop


    } catch (Exception e) {
      logger.error("Exception - ", e);

    }
  }

  /**
   * Returns a one-line summary of a signature file for a table cell. A missing file gives -%
   * followed by the path. A file with a first line gives that line, then "... %", then the path.
   * An empty file makes readLine return null, which concatenates as the text null, giving
   * null#path.
   */
  public static String readServerSignaturefile(String filePath) throws IOException {

    String strLine = "";
    File file = new File(filePath);
    //To return '-%' when file does not exist
    if (!file.exists())
      return "-%" + filePath;

    // Closing the BufferedReader at the end of the try also closes this stream.
    FileInputStream fis = new FileInputStream(filePath);
    // Here BufferedReader is used for fast reading.
    try (BufferedReader br = new BufferedReader(new InputStreamReader(fis))) {

      if ((strLine = br.readLine()) != null) {

        return strLine + "... %" + filePath;
      }
    }
    fis.close();
    return strLine + "#" + filePath;

  }

  /**
   * This method returns the zone unit of the request, if given, otherwise the previously stored zone unit.
   * @return zone unit
   */
  private String getZoneInfo() {
    // A null zone unit in the request keeps the value stored by an earlier call; on the first call
    // that value is null.
    if (rptGenReqDTO.getBasic().getZoneUnit() != null) {
      zoneUnitInfo = rptGenReqDTO.getBasic().getZoneUnit();
    }
    return zoneUnitInfo;
  }
}
