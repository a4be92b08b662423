/*
 * Builds a summary report for one test run and saves it as summary.json under the run's report
 * directory. parsing() creates the directory, getData() fetches metric data for each requested
 * time range, and createDTO() assembles every section into summaryReportDataJSON and writes it
 * out. Those three steps share instance state: reportNameDirPath from parsing, and
 * preseWiseDataResponse and rptParMetOptDTO from getData. createDTO reads that state, so it only
 * succeeds after the other two steps. Each table builder stores its rows in a section object keyed
 * by a readable preset label. The error-code tables are filled by template queries run through
 * getQueryData. For a report named "_SummaryReport", a PDF download DTO is also assembled from the
 * finished JSON.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.web.transaction.utils.TransactionsDataUtils;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.SummaryReportDownloadDTO;
import com.dorrerio.webreport.parser.ReportMetricOptionParser;
import com.dorrerio.webreport.service.ReportSourceEnum;
import com.dorrerio.webreport.service.impl.ReportPreProcessorServiceImpl;
import com.dorrerio.webreport.service.impl.ReportServiceImpl;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import jdbq.velocity.VTArgsModelForTransactionErrorCode;
import jdbq.velocity.VTStart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.PatternUtils;
import pac1.Bean.Reports.ReportCommonBeanUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

/*
 * This class generates reports 
 * Input : rptGenReqDTO 
 * Output : JSON data
 * 
 */

public class SummaryReportProcessor extends ReportPreProcessorServiceImpl {

  private final Logger logger = LogManager.getLogger(SummaryReportProcessor.class); // logger object

  /**
   * Shared by every step. createDTO also writes to it, replacing the summary's preset sequence
   * with the fixed preset list.
   */
  private ReportGenerationRequestDTO rptGenReqDTO = null; // report generation request
  /**
   * Reassigned on every iteration of getData, so afterwards it holds only the parse from the last
   * time range. genTableData reads the metric names for all presets from it by position.
   */
  private ReportParsedMetricOptionDTO rptParMetOptDTO = null; // to get parsed metric options


  /**
   * Set by parsing(). writeDataInFileJsonFormat deletes the whole directory, recreates it and
   * writes summary.json into it, so a null here makes the write fail.
   */
  private String reportNameDirPath = null; // Sub report name wise directory under the test run
                                           // reports folder

  private HashMap<String, HashMap<String, DataResponseDTO>> preseWiseDataResponse = null; // key
                                                                                         // for
                                                                                         // preset
                                                                                         // name
                                                                                         // and
                                                                                         // value
                                                                                         // for
                                                                                         // map
                                                                                         // of
                                                                                         // data
                                                                                         // responses

  private JsonObject summaryReportDataJSON = new JsonObject();// final data in JSON object
  /**
   * Replaced with a new array for each preset in genTableData. genDataForTestSummaryTable appends
   * one row per metric key and stores the array under the preset label in testSummaryDataJSON.
   */
  private JsonArray testSummaryDataArray = new JsonArray();// final data in JSON Array for Test
                                                           // Summary
  private JsonObject testSummaryDataJSON = new JsonObject();
  /**
   * Only assigned when a preset's first test-summary key has no data. It is then rebuilt from the
   * header names collected in arrList.
   */
  private JsonArray testSummaryHeaderArray = new JsonArray();// final data in JSON Array for Test
                                                             // Summary header
  private JsonObject testSummaryHeaderJSON = new JsonObject();

  /**
   * Reset for each preset. genDataForOtherInformation adds one "key -> text" property per metric
   * key, and the whole object is stored in otherInformationDataJSON under the preset label.
   */
  private JsonObject otherSummaryDataArray = new JsonObject();// final data in JSON Object for Other
                                                              // Information
  private JsonObject otherInformationDataJSON = new JsonObject();

  /**
   * Maps each preset label to its array of transaction rows. A later call for the same label
   * replaces the earlier array.
   */
  private JsonObject detailTransactionsDataJSON = new JsonObject();
  private JsonObject detailTransactionsHeaderJSON = new JsonObject();

  /**
   * Maps each preset label to its overall transaction error rows. It is created at field
   * initialisation, so it is never null.
   */
  private JsonObject overAllTransactionErrorDataJSON = new JsonObject();

  /**
   * Maps each preset label to its detailed error-code rows, filled only when error codes are
   * requested.
   */
  private JsonObject detailedTransactionErrorDataJSON = new JsonObject();

  /**
   * Maps each preset label to its status-code rows. It is added to the output only when no preset
   * lacked HTTP status data.
   */
  private JsonObject httpsDataJSON = new JsonObject();

  /**
   * Holds two comma-joined strings, presetNameList and seqPresetNameList. It is added to the
   * output only when the request has a preset sequence.
   */
  private JsonObject testSummaryPresetListJSON = new JsonObject();

  /**
   * Only the first nine names are used as fixed test-summary columns. One ordinal percentile
   * column per requested percentile is appended after them.
   */
  private String[] testSummaryHeader = ReportUtils.TEST_SUMMARY_HEADER; // to store all name of
                                                                        // header for test summary
                                                                        // table

  private String[] detailTransactionsHeader = ReportUtils.DETAIL_TRANSACTION_HEADER; // to store
                                                                                     // all name
                                                                                     // of header
                                                                                     // for detail
                                                                                     // Transaction
                                                                                     // table

  private String transactionErrorTemplatePath = Config.getWorkPath()
      + "/webapps/netstorm/analyze/reports/jdbq_templates";

  /**
   * Created in getData, which calls generateDataFromTSDB on it for each time range.
   */
  private ReportDataUtility reportDataUtility = null;

  /*
   * Constructor with initalization of rptGenReqDTO
   */
  public SummaryReportProcessor(ReportGenerationRequestDTO rptGenReqDTO) {
    // The parent class receives the same request object that this class keeps below.
    super(rptGenReqDTO);
    this.rptGenReqDTO = rptGenReqDTO;

  }


  /*
   * Parses the request and creates the report directory
   */
  @Override
  public Status parsing() {
    try {

      // createReportTypeDirectory receives the test run number, the summary report type and the
      // report name, and returns the path stored for the later file write.
      ReportUtility reportUtility = new ReportUtility();

      // Here create the directory inside reports dir for testrun and for reportset inside testrun
      // dir
      reportNameDirPath = reportUtility.createReportTypeDirectory(false, rptGenReqDTO.getBasic().getTr(),
          ReportUtils.SUMMARY_REPORT, rptGenReqDTO.getBasic().getrName());

      // Success means only that the directory path was obtained.
      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception -", e);
      // On failure reportNameDirPath stays null, so a later createDTO fails when it writes the
      // file.
      return new Status(500, ReportUtility.PARSING_ERROR_MSG);

    }
  }

  /*
   * Fetches the data from TSDB for every preset of the summary
   */

  @Override
  public Status getData() {
    try {
      
      // A fresh map on each call keeps data from an earlier call out of the results. An empty
      // time-range list leaves the map empty and still returns 200.
      preseWiseDataResponse = new HashMap<String, HashMap<String, DataResponseDTO>>();

      reportDataUtility = new ReportDataUtility();

      // One parse and one data fetch per Duration in the summary's time-range list.
      for (int i = 0; i < rptGenReqDTO.getSummary().getSumStEnTimeList().size(); i++) {
        // A new parser is built for each range from the basic and metric settings.
        ReportMetricOptionParser reportMetricOptionParser = new ReportMetricOptionParser(
            rptGenReqDTO.getBasic(), rptGenReqDTO.getMetric());

        // Only reports built after a test carry stats port, protocol and user name into the
        // parser.
        if (rptGenReqDTO.getBasic()
            .getRptSource() == ReportSourceEnum.REPORT_AFTER_TEST.getReportSourceEnum()) {

          reportMetricOptionParser.setPort(rptGenReqDTO.getStats().getPort());
          reportMetricOptionParser.setProtocol(rptGenReqDTO.getStats().getProtocol());
          reportMetricOptionParser.setuName(rptGenReqDTO.getCctx().getU());
        }

        // The parsed option DTO defines which report sets are fetched, and its report set list
        // later names the response keys.
        rptParMetOptDTO = reportMetricOptionParser.createParsedMetricOptionDTO();

        HashMap<String, DataResponseDTO> responseObjMap = new HashMap<>();
        Duration dur = rptGenReqDTO.getSummary().getSumStEnTimeList().get(i);
        
        // The returned map is keyed by report set name plus suffix. genTableData looks up
        // "<name>_-1" and "<name>(percentile)_-1" in it.
        responseObjMap = reportDataUtility.generateDataFromTSDB(rptParMetOptDTO,
            rptGenReqDTO.getCctx(), null, dur, rptGenReqDTO.getBasic().getTr(),
            rptGenReqDTO.getBasic().getrType(), rptGenReqDTO.getBasic().getNonBusinessHoursId(),
            rptGenReqDTO.getBasic().getZoneId());

        // Keyed by the raw preset string, so two ranges with the same preset leave only the later
        // one. HashMap order also means genTableData does not visit presets in list order.
        preseWiseDataResponse.put(dur.getPreset(), responseObjMap);

      }

      return new Status(200, "OK");

    } catch (Exception e) {
      logger.error("Exception -", e);
      // Any failure in any range aborts the whole fetch with a 500 status.
      return new Status(500, ReportUtility.GET_DATA_ERROR_MSG);

    }
  }

  /*
   * Builds the summary report JSON and writes it to file
   */
  @Override
  public Status createDTO() {
    
    try {
      // A single object collects ownerName, nbhName, zoneId and zoneUnit. The same instance is
      // added under four keys, so each key points to an object holding all four properties.
      JsonObject ownerNameObj = new JsonObject();
      String ownerName = "";
      String zoneId = rptGenReqDTO.getBasic().getZoneId();
      String zoneUnit = rptGenReqDTO.getBasic().getZoneUnit();

      // index 5 of the summary top line holds the owner
      if (rptGenReqDTO != null && rptGenReqDTO.getCctx() != null
          && rptGenReqDTO.getCctx().getU() != null)
        ownerName = Scenario.getValueFromSummaryTopByIdx(rptGenReqDTO.getBasic().getTr(), 5);

      // With no user in the context, ownerName stays empty and the text is just " Owner : ".
      ownerNameObj.addProperty("ownerName", " Owner : " + ownerName);
      summaryReportDataJSON.add("ownerName", ownerNameObj);
      
      // Without a label nbhName stays null, and Gson's addProperty stores it as a JSON null.
      String nbhName = null;
      if(rptGenReqDTO.getBasic().getNbhLabel()!=null){
        nbhName = rptGenReqDTO.getBasic().getNbhLabel();
      }
      
      ownerNameObj.addProperty("nbhName", nbhName);
      summaryReportDataJSON.add("nbhName", ownerNameObj);
      ownerNameObj.addProperty("zoneId", zoneId);
      summaryReportDataJSON.add("zoneId", ownerNameObj);

      ownerNameObj.addProperty("zoneUnit", zoneUnit);
      summaryReportDataJSON.add("zoneUnit", ownerNameObj);

      // Generate Summary Report Data in JSON Format
      genTestInformationData(ownerName);
      // Runs after the test information section. The test summary, detail transaction, HTTP status
      // and other information sections all come from the data fetched in getData.
      genTableData();
      // Error-code tables are built only when the flag is set and at least one error code name is
      // given. Otherwise those sections are absent.
      if (rptGenReqDTO.getSummary().isShwTransErr()) {
        if (rptGenReqDTO.getSummary().getTransErrCodeName() != null
            && rptGenReqDTO.getSummary().getTransErrCodeName().length > 0)
          genTableDataForOverAllTransactionError();
      }

      // Fixed list of every preset label. It becomes the request's preset sequence, followed by
      // any phase or custom labels gathered below.
      String[] presetNameList = { "Last 5 Minutes", "Last 10 Minutes", "Last 30 Minutes",
          "Last 1 Hour", "Last 2 Hours", "Last 4 Hours", "Last 6 Hours", "Last 8 Hours",
          "Last 12 Hours", "Last 24 Hours", "Today", "Yesterday", "Last 7 Days", "Last 30 Days",
          "Last 90 Days", "This Week", "Last Week", "Last 2 Weeks", "Last 3 Weeks", "Last 4 Weeks",
          "This Month", "Last Month", "Last 2 Months", "Last 3 Months", "Last 6 Months",
          "This Year", "Last Year", "Event Days", "Custom", "Whole Scenario" };

      ArrayList<String> presetList = new ArrayList<>();
      // Copied into an ArrayList so that extra labels can be appended.
      presetList.addAll(Arrays.asList(presetNameList));
      // Collects labels that contain "Phase" from sequence matches, and labels that contain the
      // custom label from non-matches. These are appended after the fixed labels.
      ArrayList<String> specifiedPhaseList = new ArrayList<>();

      // When the request has no preset sequence, the whole block is skipped: TestSummaryPresetList
      // is not added and presetSeq is left unchanged.
      if (rptGenReqDTO.getSummary().getPresetSeq() != null) {
        // Example: a sequence {"Last 1 Hour","Custom Time"} gives "Last 1 Hour" plus the custom
        // preset label, comma-joined.
        String names = String.join(",", rptGenReqDTO.getSummary().getPresetSeq());
        testSummaryPresetListJSON.addProperty("presetNameList",
            names.replace("Custom Time", ReportUtils.CUSTOM_PRESET_LABEL));

        // Built by the nested loop below. Every pairing of a sequence entry with a time range
        // appends exactly one name.
        String sequencePresetName = "";
        if (rptGenReqDTO.getSummary().getSumStEnTimeList() != null
            && rptGenReqDTO.getSummary().getSumStEnTimeList().size() > 0
            && rptGenReqDTO.getSummary().getPresetSeq() != null
            && rptGenReqDTO.getSummary().getPresetSeq().length > 0) {

          // Trace with sequence {A,B} and ranges labelled {A,B}. i=0 gives "A", then "A,B" (no
          // match, so the range's label is added). i=1 gives "A,B,A", then "A,B,A,B".
          for (int i = 0; i < rptGenReqDTO.getSummary().getPresetSeq().length; i++) {

            for (int j = 0; j < rptGenReqDTO.getSummary().getSumStEnTimeList().size(); j++) {
              // Converts the stored preset code of range j into its display label, after trimming.
              String presetLabel = GlobalTimebarUtils
                  .getGraphTimeLabel(rptGenReqDTO.getSummary().getSumStEnTimeList().get(j).getPreset().trim());

              // Any label containing "SPECIFIED" becomes the single custom label, the same key the
              // table builders use for such ranges.
              if (presetLabel.indexOf("SPECIFIED") > -1) {
                presetLabel = ReportUtils.CUSTOM_PRESET_LABEL;
              }

              // On a match the sequence entry's own text is appended, untrimmed. On a mismatch the
              // range's label is appended instead.
              if (rptGenReqDTO.getSummary().getPresetSeq()[i].trim().equals(presetLabel)) {
                if (sequencePresetName.equals("")) {
                  sequencePresetName = rptGenReqDTO.getSummary().getPresetSeq()[i];
                }

                else {
                  sequencePresetName = sequencePresetName + "," + rptGenReqDTO.getSummary().getPresetSeq()[i];
                }

                // Only matched labels containing "Phase" are kept for the final preset list.
                if (presetLabel.contains("Phase")) {
                  specifiedPhaseList.add(presetLabel);
                }

              }

              else {
                if (sequencePresetName.equals("")) {
                  sequencePresetName = presetLabel;
                }

                else {
                  sequencePresetName = sequencePresetName + "," + presetLabel;
                }

                // Unmatched labels equal to or containing the custom label are also kept.
                if (presetLabel.contains(ReportUtils.CUSTOM_PRESET_LABEL)) {
                  specifiedPhaseList.add(presetLabel);
                }
              }

            }
          }
        }
        
        // Extra labels go after the thirty fixed names, in the order they were met.
        if (specifiedPhaseList.size() > 0)
          presetList.addAll(specifiedPhaseList);

        Object[] objArr = presetList.toArray();
        // copyOf with String[].class produces a String[] from the Object[] that toArray returns.
        String[] finalPresetList = Arrays.copyOf(objArr, objArr.length, String[].class);

        // Replaces the caller's preset order on the shared request with the fixed list plus the
        // extra labels.
        rptGenReqDTO.getSummary().setPresetSeq(finalPresetList);

        // Holds the sequence string built above, as opposed to the plain joined presetNameList.
        testSummaryPresetListJSON.addProperty("seqPresetNameList", sequencePresetName);

        // Added only inside this branch. saveInPDFFile later removes this key from the in-memory
        // JSON.
        summaryReportDataJSON.add("TestSummaryPresetList", testSummaryPresetListJSON);
      }

      // Write data in file
      writeDataInFileJsonFormat();

      // Matched case-insensitively. Its result is only logged, so the returned Status does not
      // reflect it. If the file write above throws, this step is never reached.
      if(rptGenReqDTO.getBasic().getrName().equalsIgnoreCase("_SummaryReport")){
        boolean status=saveInPDFFile();
        logger.debug("_SummaryReport.pdf is save {}  for testrun {} ", status,rptGenReqDTO.getBasic().getTr());
      }

      return new Status(200, "OK");
    } catch (Exception e) {
      logger.error("Exception -", e);
      // Any exception in assembling or writing, including the RuntimeException from the file
      // write, gives a 500 status with the DTO error message.
      return new Status(500, ReportUtility.DTO_ERROR_MSG);

    }
  }

  /*
   * Genarate Table Data For Test Summary, Detail Transaction Report, HTTP Response Status Codes,
   * Other Information
   */
  private void genTableData() {
    try {

      // Shared across all presets and keys. genDataForTestSummaryTable adds header names to it
      // when a preset's first test-summary key has no data.
      ArrayList<String> arrList = new ArrayList<String>();
      // Once any preset lacks HTTP status data, the HTTPStatuscodes section is left out for every
      // preset.
      boolean checkDataHttpsStatus = false;

      // Null only when getData has not run. In that case the sections below are still added, but
      // empty.
      if (preseWiseDataResponse != null) {
        for (String preKey : preseWiseDataResponse.keySet()) {

          // The label, not the raw preset code, keys every section. For example, any preset code
          // whose label contains SPECIFIED shares the custom label.
          String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(preKey);

          if (presetLabel.indexOf("SPECIFIED") > -1) {
            presetLabel = ReportUtils.CUSTOM_PRESET_LABEL;
          }

          // New containers for each preset keep rows from one preset out of another.
          testSummaryDataArray = new JsonArray();
          otherSummaryDataArray = new JsonObject();
          HashMap<String, DataResponseDTO> responseMapPerRptSet = preseWiseDataResponse.get(preKey);
          DataResponseDTO dataResponseDTO_normal = null;
          DataResponseDTO dataResponseDTO_percen = null;
          // Count the test-summary and detail keys met so far in this preset. A value of 1 tells
          // the builders that this is the first key.
          int count = 0;
          int countDetail = 0;

          // The map size bounds the loop, while the key name at position i comes from the report
          // set list of the last parse in getData.
          for (int i = 0; i < responseMapPerRptSet.size(); i++) {
            String key = rptParMetOptDTO.getReportSetParsedInfoList().get(i).getComOpt().getName();

            // Each of these six names yields one row of the test summary table.
            if (key.equals("URL") || key.equals("Page") || key.equals("Transactions") || key.equals("Session")
                || key.equals("TotalVuser") || key.equals("PageDownloadComplete")) {
              count++;
              // Example: key "Page" reads "Page_-1" and "Page(percentile)_-1" from the map.
              dataResponseDTO_normal = responseMapPerRptSet.get(key + "_-1");
              dataResponseDTO_percen = responseMapPerRptSet.get(key + "(percentile)_-1");

              genDataForTestSummaryTable(dataResponseDTO_normal, dataResponseDTO_percen, presetLabel,
                  key, count, arrList);

            } else if (key.equals("Detail Transaction Report(All time in seconds)") || key.equals("Detail Transaction Report")) {
              // Both detail variants read the same "Detail Transaction Report(percentile)_-1"
              // entry for percentiles.
              countDetail++;

              dataResponseDTO_normal = responseMapPerRptSet.get(key + "_-1");
              dataResponseDTO_percen =
                  responseMapPerRptSet.get("Detail Transaction Report(percentile)_-1");

              genDataForDetailTransactionTable(dataResponseDTO_normal, dataResponseDTO_percen,
                  presetLabel, key, countDetail);

            } else if (key.equals("HTTP Status codes")) {
              dataResponseDTO_normal = responseMapPerRptSet.get(key + "_-1");

              // Missing data sets the flag, but the builder is still called and stores an empty
              // array under the label.
              if (dataResponseDTO_normal == null || dataResponseDTO_normal.getGrpData() == null) {
                logger.error("No data for HTTP response Status code");
                checkDataHttpsStatus = true;

              }
              genDataForHTTPResponseCodeTable(dataResponseDTO_normal, presetLabel);

            } else if (key.equals("TCP Connections") || key.equals("SSL Sessions")
                || key.equals("HTTP hit rate(per sec)") || key.equals("Throughput (Kbits/sec)")) {
              // Each of these four keys becomes one property in the preset's other information
              // object.
              dataResponseDTO_normal = responseMapPerRptSet.get(key + "_-1");
              genDataForOtherInformation(dataResponseDTO_normal, key);

            }

          }

          // Stored even when no property was added, giving an empty object for that label.
          otherInformationDataJSON.add(presetLabel, otherSummaryDataArray);
        }

      }

      // Sections are attached only after all presets are processed. An exception above skips every
      // add here, and createDTO carries on without them.
      summaryReportDataJSON.add("TestSummaryHeader", testSummaryHeaderJSON);
      summaryReportDataJSON.add("TestSummary", testSummaryDataJSON);
      summaryReportDataJSON.add("DetailTransactionReport", detailTransactionsDataJSON);
      summaryReportDataJSON.add("DetailTransactionReportHeader", detailTransactionsHeaderJSON);
      // The HTTP section is attached only when every visited preset had status data.
      if (!checkDataHttpsStatus)
        summaryReportDataJSON.add("HTTPStatuscodes", httpsDataJSON);
      summaryReportDataJSON.add("OtherInformation", otherInformationDataJSON);

    } catch (Exception e) {
      logger.error("Exception -", e);
    }
  }

  /**
   * Builds one test-summary row for one metric key and appends it to the current preset's array. A
   * row has nine fixed columns followed by one column per requested percentile, and each metric
   * under the key fills some of those columns.
   */
  private void genDataForTestSummaryTable(DataResponseDTO response_normal,
      DataResponseDTO response_perc, String preKey, String tableColVal, int count,
      ArrayList<String> arrList) {
    try {

      JsonObject obj = new JsonObject();// final data in JSON Object for Test Summary

      /* Creating dynamic percentile in table */
      int[] summaryPercentilValue = rptGenReqDTO.getSummary().getPerVal();

      // Example: perVal {90,95,99} gives 12 columns, indices 0–8 fixed and 9–11 percentiles.
      String nameOFHeders[] = new String[9 + summaryPercentilValue.length];

      for (int i = 0; i < nameOFHeders.length; i++) {

        if (i < 9) {
          nameOFHeders[i] = testSummaryHeader[i];
        } else {

          // Percentile headers come from PatternUtils.getOrdinalSuffixOf applied to each requested
          // number, in request order.
          nameOFHeders[i] = PatternUtils.getOrdinalSuffixOf((summaryPercentilValue[i - 9]));
        }
      }

      // Left null until a metric fills a cell. Cells still null at the end become "0".
      String valuesOFHeders[] = new String[nameOFHeders.length];
      // -1 means not yet seen. The failure percentage is computed only after both a completed and
      // a successful count have been read.
      double lastValueofCompleted = -1;
      double lastValueofSucessful = -1;

      // Without data no row is added. The preset label is still registered in testSummaryDataJSON,
      // with whatever rows were already in the array.
      if (response_normal == null || response_normal.getGrpData() == null) {
        logger.error("No data for Test Summary");

        // Only the first test-summary key of a preset pushes all header names into the shared
        // arrList.
        if (count == 1) {

          for (int i = 0; i < valuesOFHeders.length; i++) {
            arrList.add(nameOFHeders[i]);

          }

          count++;
          Gson gson = new GsonBuilder().create();

          if (arrList != null && arrList.size() > 0) {
            // The header array is rebuilt from everything in arrList so far, including names added
            // for earlier presets.
            testSummaryHeaderArray = gson.toJsonTree(arrList).getAsJsonArray();
          }

        }
        
        testSummaryDataJSON.add(preKey, testSummaryDataArray);
        return;

      }

      // Only the first frequency group's metric list is read.
      List<ResponseMetricData> responseGraphData =
          response_normal.getGrpData().getMFrequency().get(0).getData();

    

      // Every metric of this key writes into the same row, so a later metric can overwrite a cell
      // set by an earlier one.
      for (int i = 0; i < responseGraphData.size(); i++) {
        ResponseMetricData responseMetricData = responseGraphData.get(i);
        String graphName = responseMetricData.getMeasure().getMetric();

        // Min, avg, max, count and sum come from ReportDataUtility using the metric's formula type
        // and the group's time-series detail.
        SummaryData summ = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData, 0,
            response_normal.getGrpData().getMFrequency().get(0).getTsDetail());

        // User and page-download rows show only min, avg and max. Columns 4 to 8 are set to "-"
        // because completed, success, failure and rate do not apply.
        if (tableColVal.indexOf("TotalVuser") > -1 || tableColVal.indexOf("PageDownloadComplete") > -1) {

          // The completed-per-second graph under these keys is named after the graph rather than
          // the key.
          if (graphName.equalsIgnoreCase("Page Download Completed/Second")) {
            valuesOFHeders[0] = "Page Download Completed/Second";
          } else {
            valuesOFHeders[0] = tableColVal;

          }

          valuesOFHeders[1] = ReportUtils.getCommaSeparatedTrimValue(summ.getMin());
          valuesOFHeders[2] = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          valuesOFHeders[3] = ReportUtils.getCommaSeparatedTrimValue(summ.getMax());
          valuesOFHeders[4] = "-";
          valuesOFHeders[5] = "-";
          valuesOFHeders[6] = "-";
          valuesOFHeders[7] = "-";
          valuesOFHeders[8] = "-";

        } else if (graphName.equalsIgnoreCase("Page Download Completed/Second")
            || graphName.equalsIgnoreCase("Requests Completed/Sec")
            || graphName.equalsIgnoreCase("HTTP Request Completed/Sec")
            || graphName.equalsIgnoreCase("Transactions Completed/Second")
            || graphName.equalsIgnoreCase("Sessions Completed/Minute")
            || graphName.equalsIgnoreCase("Sessions Completed/Second")
            || graphName.equalsIgnoreCase("Page Download Completed/Sec")
            || graphName.equalsIgnoreCase("Transactions Completed/Sec")) {

          // A per-minute session rate is multiplied by 60 before display. Example: an average of 2
          // becomes 120.
          if (tableColVal.equalsIgnoreCase("Session")
              && graphName.equalsIgnoreCase("Sessions Completed/Minute")) {
            valuesOFHeders[7] =
                ReportUtils.getCommaSeparatedTrimValue(summ.getAvg() * 60);
          } else {

            // Column 7 holds the average rate. Column 8 holds the raw summary maximum, without
            // comma formatting.
            valuesOFHeders[7] = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          }
          if (responseMetricData.getSummary() != null)
            valuesOFHeders[8] = String.valueOf(responseMetricData.getSummary().getMax());
        }
        
        else if (graphName.contains("Successful") || graphName.contains("Success")) {
          // Column 5 takes the successful count. Only the piece before the first "." is kept, so
          // the decimal part is dropped from the formatted value.
          lastValueofSucessful = summ.getCount();
          double data=ReportUtils.getTrimedFormatData(lastValueofSucessful);
          valuesOFHeders[5] = rptUtilsBean.split(ReportUtils.getCommaSeparatedTrimValue(data), ".")[0];
        }
        
        else {
          // Any other metric is treated as the main one: name, min, avg, max, and the completed
          // count in column 4.
          valuesOFHeders[0] = tableColVal;
          valuesOFHeders[1] = ReportUtils.getCommaSeparatedTrimValue(summ.getMin());
          valuesOFHeders[2] = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          valuesOFHeders[3] = ReportUtils.getCommaSeparatedTrimValue(summ.getMax());

          lastValueofCompleted = summ.getCount();
          valuesOFHeders[4] = ReportUtils.getCommaSeparatedTrimValue(summ.getCount());

        }

        // Recomputed after each metric once both counts exist and completed is non-zero. Example:
        // completed 200 and successful 190 give (200−190)/200×100 = 5.
        if (lastValueofSucessful != -1 && lastValueofCompleted != -1 && lastValueofCompleted != 0) {
          double failureInPer = ((lastValueofCompleted - lastValueofSucessful) / lastValueofCompleted) * 100;
          // A successful count above completed would give a negative value. It is turned positive,
          // so 100 completed and 110 successful show 10.
          if (failureInPer < 0)
            failureInPer = -1 * failureInPer;
          valuesOFHeders[6] = ReportUtils.getCommaSeparatedTrimValue(failureInPer, 0);
        }

      }
      
      /*
       * For percentile
       */
      double[] percentileGraphData = null;
      // Each link in the chain is checked, and only the first metric's percentile array feeds the
      // row.
      if (response_perc != null && response_perc.getGrpData() != null
          && response_perc.getGrpData().getMFrequency() != null
          && response_perc.getGrpData().getMFrequency().get(0) != null
          && response_perc.getGrpData().getMFrequency().get(0).getData() != null
          && response_perc.getGrpData().getMFrequency().get(0).getData().get(0) != null
          && response_perc.getGrpData().getMFrequency().get(0).getData().get(0)
              .getPercentile() != null) {
        percentileGraphData =
            response_perc.getGrpData().getMFrequency().get(0).getData().get(0).getPercentile();
      }

      for (int i = 0; i < summaryPercentilValue.length; i++) {
        int percentileNumber = summaryPercentilValue[i];

        if (percentileGraphData != null) {

          // Percentile p is read at index p−1. For example, the 90th percentile comes from element
          // 89.
          double graphData = percentileGraphData[percentileNumber - 1];
          
          // -123456789 marks a missing sample
          if (graphData == -1.23456789E08 ||
              TimeBasedDataUtils.isEmptyORNaNSample(graphData) ||
              ReportDataUtility.isReportEmptyORNaNSample(graphData)) {
            // Empty or NaN samples are shown as 0 rather than dropped.
            graphData = 0;
          }

          // Placed after the nine fixed columns, in the order of perVal.
          valuesOFHeders[9 + i] = ReportUtils.getCommaSeparatedTrimValue(graphData);
        } else
          valuesOFHeders[9 + i] = "-";

      }

      for (int i = 0; i < valuesOFHeders.length; i++) {

        if (valuesOFHeders[i] == null) {
          // Any cell no metric reached, such as success for a key with no success graph, shows
          // "0".
          valuesOFHeders[i] = "0";
        }

        // Properties are added in header order, which sets the column order in the JSON object.
        obj.addProperty(nameOFHeders[i], valuesOFHeders[i]);
      }

      // The row joins the preset's array. Re-adding the array under the same label replaces the
      // previous entry with the same array.
      testSummaryDataArray.add(obj);
      
      testSummaryDataJSON.add(preKey, testSummaryDataArray);

    } catch (Exception e) {
      logger.error("Exception -", e);
    }

  }


  /*
   * Genrating data for Detail Transactions Table according to preset
   */
  private void genDataForDetailTransactionTable(DataResponseDTO response,
      DataResponseDTO dataResponseDTO_percen, String presetLabel, String preKey,
      int countDetail) {
    // Builds the detail transaction table for one preset. Metrics are grouped by transaction
    // (subject) name into one numeric row each, percentiles are attached, TPS share is added, and
    // rows are then filtered and formatted into JSON.
    try {
      // A new array for each call. Storing it under presetLabel replaces an array stored earlier
      // for the same label.
      JsonArray detailedTransactionDataArray = new JsonArray();
      
      // No data stores an empty array under the label, so the preset still appears in the section.
      if (response == null || response.getGrpData() == null) {
        logger.error("No data for detail transaction");
        if (countDetail == 1) {
          Gson gson = new GsonBuilder().create();
          gson.toJsonTree(detailTransactionsHeader).getAsJsonArray();
          countDetail++;
          

        }

        detailTransactionsDataJSON.add(presetLabel, detailedTransactionDataArray);
        return;

      }

      List<ResponseMetricData> responseGraphData =
          response.getGrpData().getMFrequency().get(0).getData();

      // Number of fixed columns. Percentile columns start at this index.
      int detailTransactionsHeaderLength = detailTransactionsHeader.length;

      /* Creating dynamic percentile in table */
      int[] summaryPercentilValue = rptGenReqDTO.getSummary().getPerVal();

      String nameOFHeders[] =
          new String[detailTransactionsHeaderLength + summaryPercentilValue.length];
      // Sum of the average TPS of all transactions, used as the denominator for each transaction's
      // TPS share.
      double totalTpsCompletedVal = 0;
      // Without a column selection every column is written.
      List<String> summaryTransactionsCol = rptGenReqDTO.getSummary().getDetailTransColName() == null ? new ArrayList<String>(Arrays.asList(detailTransactionsHeader))
          : Arrays.stream(rptGenReqDTO.getSummary().getDetailTransColName()).collect(Collectors.toList());

      // Percentile column names are added to the selected-column list, so percentiles are printed
      // whatever columns were chosen.
      for (int i = 0; i < nameOFHeders.length; i++) {

        if (i < detailTransactionsHeaderLength) {
          nameOFHeders[i] = detailTransactionsHeader[i];
        } else {

          nameOFHeders[i] = PatternUtils.getOrdinalSuffixOf(summaryPercentilValue[i
              - detailTransactionsHeaderLength]);
          summaryTransactionsCol.add(nameOFHeders[i]);
        }
      }

      // Insertion order keeps transactions in the order first met. Index 0 of each array is never
      // filled, because the name is taken from the key.
      LinkedHashMap<String, double[]> mapData = new LinkedHashMap<String, double[]>();
      for (int i = 0; i < responseGraphData.size(); i++) {

        // Null entries are logged and skipped, so one bad metric does not stop the table.
        if (responseGraphData == null || responseGraphData.get(i) == null) {
          logger.error(
              "No data for detail transaction index {}, responseGraphData.get(i) {} :", i,
              responseGraphData.get(i));
          continue;
        }

        ResponseMetricData responseMetricData = responseGraphData.get(i);
        String graphName = responseMetricData.getMeasure().getMetric();
        int metricId = responseMetricData.getMeasure().getMetricId();
        // Different metrics of the same transaction share this name and so fill one shared row.
        String vecName = responseMetricData.getSubject().getTags().get(0).getsName();

        SummaryData summ = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData, 0,
            response.getGrpData().getMFrequency().get(0).getTsDetail());

        // A missing array means the transaction has not been seen yet. The row is created and its
        // percentile cells are filled once.
        double[] valuesOFHeders = mapData.get(vecName);

        if (valuesOFHeders == null) {
          valuesOFHeders = new double[nameOFHeders.length];

          // Set the Percentile data

          if (dataResponseDTO_percen != null && dataResponseDTO_percen.getGrpData() != null
              && dataResponseDTO_percen.getGrpData().getMFrequency() != null
              && dataResponseDTO_percen.getGrpData().getMFrequency().get(0) != null
              && dataResponseDTO_percen.getGrpData().getMFrequency().get(0).getData() != null) {

            List<ResponseMetricData> responseGraphData_per =
                dataResponseDTO_percen.getGrpData().getMFrequency().get(0).getData();
            // Searches the percentile response for the entry whose first tag name equals this
            // transaction's name.
            for (int j = 0; j < responseGraphData_per.size(); j++) {

              if (responseGraphData_per.get(j).getSubject().getTags().get(0).getsName()
                  .equals(vecName)) {
                double[] percentileGraphData =
                    responseGraphData_per.get(j).getPercentile();

                for (int k = 0; k < summaryPercentilValue.length; k++) {
                  int percentileNumber = summaryPercentilValue[k];

                  if (percentileGraphData != null) {

                    // As in the test summary, percentile p is read from index p−1.
                    double graphData = percentileGraphData[percentileNumber - 1];

                    // -123456789 marks a missing sample
                    if (TimeBasedDataUtils.isEmptyORNaNSample(graphData) ||
                        graphData == -1.23456789E08 ||
                        ReportDataUtility.isReportEmptyORNaNSample(graphData)) {
                      logger.error("genDataForDetailTransactionTable pencential data is nan percential number : {}", percentileNumber);
                      // Empty or NaN percentile samples are logged and stored as 0.
                      graphData = 0;
                    }

                    valuesOFHeders[detailTransactionsHeaderLength + k] = graphData;
                  } 

                }
              }

            }

          } else {
            // Without percentile data these cells are set to 0, the same as the default in a new
            // double array.
            if (summaryPercentilValue != null) {
              for (int k = 0; k < summaryPercentilValue.length; k++) {

                valuesOFHeders[detailTransactionsHeaderLength + k] = 0;
              }

            }
          }

        }
       

        // Matched by graph name or by metric id. This metric supplies min, avg and max in columns
        // 1 to 3 and the completed count in column 4.
        if (graphName.equalsIgnoreCase("Transaction Time (Sec)")
            || graphName.equalsIgnoreCase("Transaction Time (ms)")
            || metricId == ReportUtils.TRANSACTION_TIME_GRAPH_ID) {
          valuesOFHeders[1] = summ.getMin();
          valuesOFHeders[2] = summ.getAvg();
          valuesOFHeders[3] = summ.getMax();
          valuesOFHeders[4] = summ.getCount();

        } else if (graphName.equalsIgnoreCase("Transaction NetCache Hits (Pct)")
            || metricId == ReportUtils.TRANSACTION_NETCHACHE_HITS_GRAPH_ID) {

        } else if (graphName.equalsIgnoreCase("Transaction Completed/Sec")
            || metricId == ReportUtils.TRANSACTION_COM_PER_SEC_GRAPH_ID) {

          // The TPS average fills column 7 and is added to the running total used for the TPS
          // share.
          totalTpsCompletedVal = totalTpsCompletedVal + summ.getAvg();
          valuesOFHeders[7] = summ.getAvg();

        } else if (graphName.equalsIgnoreCase("Transaction Failures (%)")
            || metricId == ReportUtils.TRANSACTION_FAIL_PER_GRAPH_ID) {
          // Column 6 holds the average failure percentage.
          valuesOFHeders[6] = summ.getAvg();

        }

        else if (graphName.equalsIgnoreCase("Successful Transaction Time (Sec)")
            || graphName.equalsIgnoreCase("Transaction Successful Time (Sec)")
            || graphName.equalsIgnoreCase("Transaction Successful Time (ms)")
            || metricId == ReportUtils.TRANSACTION_SUCC_TIME) {
          // Column 5 holds the successful count.
          valuesOFHeders[5] = summ.getCount();

        }

        // The array is already in the map after the first put, so this only matters for the first
        // metric of a transaction.
        mapData.put(vecName, valuesOFHeders);

      }

      Iterator<Map.Entry<String, double[]>> iterator_sum = mapData.entrySet().iterator();
      LinkedHashSet<String> allTransactionName = new LinkedHashSet<String>(mapData.keySet());
      // Both the level and the filtered set come from ReportCommonBeanUtils. The filtered names
      // supply the displayed transaction name below.
      int level = ReportCommonBeanUtils.getBreakLevel(allTransactionName);

      ReportCommonBeanUtils.filterSubjectListByLevel(allTransactionName, level);

      while (iterator_sum.hasNext()) {
        Map.Entry<String, double[]> entrySet = iterator_sum.next();

        double[] value = entrySet.getValue();

        // Rows with a max time of 0 or less are hidden unless shwUnusedTrans is set. For example,
        // a transaction that never ran is left out.
        if (!(value[3] <= 0) || rptGenReqDTO.getSummary().isShwUnusedTrans()) {
          JsonObject obj = new JsonObject();

          double avgOfTCPS = value[7];
          // TPS share = tps × 100 / total. Example: 5 out of a total of 20 gives 25. A zero total
          // leaves column 8 unchanged.
          if (avgOfTCPS != -1 && totalTpsCompletedVal != 0) {
            double TPS_per = (avgOfTCPS * 100) / totalTpsCompletedVal;
            value[8] = TPS_per;
          }

          for (int i = 0; i < value.length; i++) {

            if (i == 0) {
              // The first filtered name contained in the key becomes the Transaction Name. If none
              // matches, the row has no name property.
              for (String element : allTransactionName) {
                if (entrySet.getKey().contains(element)) {

                  obj.addProperty(nameOFHeders[i], element);
                  break;
                }

              }

            } else if (summaryTransactionsCol.contains(nameOFHeders[i])) {
              // The success count column drops the part after the decimal point, as in the test
              // summary.
              if (i == 5){
                String op = rptUtilsBean.split(ReportUtils.getCommaSeparatedTrimValue(value[i]), ".")[0]; 
                obj.addProperty(nameOFHeders[i], op);
              }else
              obj.addProperty(nameOFHeders[i], ReportUtils.getCommaSeparatedTrimValue(value[i]));
            }

          }

          // Only columns present in summaryTransactionsCol are written, so unselected columns are
          // missing from the row object.
          detailedTransactionDataArray.add(obj);
         
        }
      }

      detailTransactionsDataJSON.add(presetLabel, detailedTransactionDataArray);
    } catch (Exception e) {
      logger.error("Exception -", e);
    }

  }

  
  /*
   * Genrating data for Other Information Table according to preset
   */
  private void genDataForOtherInformation(DataResponseDTO response, String tableColKey) {
    // Turns every metric of one key into "name : average" text joined with " , ". Example: metrics
    // A averaging 1.5 and B averaging 2 give "A : 1.5 , B : 2".
    try {

      // A key without data adds nothing, so the preset's object simply lacks that key.
      if (response.getGrpData() == null) {
        logger.error("No data for Other Summary");
        return;
      }

      List<ResponseMetricData> responseGraphData =
          response.getGrpData().getMFrequency().get(0).getData();
      String valueOfElement = "";

      // Every branch below formats the value the same way. The key does not change the text
      // produced.
      for (int i = 0; i < responseGraphData.size(); i++) {
        ResponseMetricData responseMetricData = responseGraphData.get(i);
        String grphName = responseMetricData.getMeasure().getMetric();

        SummaryData summ = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData, 0,
            response.getGrpData().getMFrequency().get(0).getTsDetail());

        if (tableColKey.equals("TCP Connections")) {
          String avgValue = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          if (valueOfElement.equalsIgnoreCase("")) {
            valueOfElement = grphName + " : " + avgValue;
          } else
            valueOfElement = valueOfElement + " , " + grphName + " : " + avgValue;
        } else if (tableColKey.equals("SSL Sessions")) {

          String avgValue = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          if (valueOfElement.equalsIgnoreCase("")) {
            valueOfElement = grphName + " : " + avgValue;
          } else
            valueOfElement = valueOfElement + " , " + grphName + " : " + avgValue;
        } else if (tableColKey.equals("HTTP hit rate(per sec)")) {

          String avgValue = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          if (valueOfElement.equalsIgnoreCase("")) {
            valueOfElement = grphName + " : " + avgValue;
          } else
            valueOfElement = valueOfElement + " , " + grphName + " : " + avgValue;
        } else if (tableColKey.equals("Throughput (Kbits/sec)")) {

          String avgValue = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          if (valueOfElement.equalsIgnoreCase("")) {
            valueOfElement = grphName + " : " + avgValue;
          } else
            valueOfElement = valueOfElement + " , " + grphName + " : " + avgValue;
        } else {

          String avgValue = ReportUtils.getCommaSeparatedTrimValue(summ.getAvg());
          if (valueOfElement.equalsIgnoreCase("")) {
            valueOfElement = grphName + " : " + avgValue;
          } else
            valueOfElement = valueOfElement + " , " + grphName + " : " + avgValue;
        }

      }

      // Stored only when some text was built, in the object of the preset currently being
      // processed.
      if (!(tableColKey.equalsIgnoreCase("")) && !(valueOfElement.equalsIgnoreCase(""))) {
        otherSummaryDataArray.addProperty(tableColKey, valueOfElement);
      }

    } catch (Exception e) {
      logger.error("Exception -", e);
    }

  }

  /*
   * Genrating data for Http Reponse Table according to preset
   */
  private void genDataForHTTPResponseCodeTable(DataResponseDTO response, String preKey) {
    // Builds the HTTP status code rows for one preset. A first pass totals the sums of all codes,
    // and a second pass writes each code's count and its share of that total.
    try {
      JsonArray valueOfHTTPStatusCodes = new JsonArray();

      // No data stores an empty array under the preset label.
      if (response == null || response.getGrpData() == null) {
        logger.error("No data for HTTP response");
        httpsDataJSON.add(preKey, valueOfHTTPStatusCodes);
        return;

      }

      String[] header_HTTP = { "HTTP Response Status Code", "Count", "Percent" };
      // Total of every code's sum, used as the denominator for each percentage.
      double sumOfTotalCount = 0;

      List<ResponseMetricData> responseGraphData =
          response.getGrpData().getMFrequency().get(0).getData();

      for (int i = 0; i < responseGraphData.size(); i++) {

        SummaryData sum = ReportDataUtility.genSummaryDataAccFormulaType(responseGraphData.get(i), 0,
            response.getGrpData().getMFrequency().get(0).getTsDetail());
        double count = sum.getSum();
        sumOfTotalCount = sumOfTotalCount + count;

      }

      for (int i = 0; i < responseGraphData.size(); i++) {
        String arrOfGraphNames = null;

        // metric group 25 carries the status code in the graph name
        if (responseGraphData.get(i).getMeasure().getMgId() == 25) {
          // This is one of two ways the status code text is read, depending on the metric group.
          arrOfGraphNames = responseGraphData.get(i).getMeasure().getMetric();// eg. graphName-
                                                                              // 200 OK.
        } else {
          // For other groups the first subject tag's name is split on ">" and its last piece is
          // kept.
          List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();
          String[] vecArr = rptUtilsBean.split(vecList.get(0).getsName(), ">");
          arrOfGraphNames = vecArr[vecArr.length - 1];// last part of the vector name is the
                                                      // status code
        }

        JsonObject obj = new JsonObject();
        obj.addProperty(header_HTTP[0], arrOfGraphNames);

        // The summary is recomputed here, giving the same sum as the first pass.
        SummaryData sum = ReportDataUtility.genSummaryDataAccFormulaType(responseGraphData.get(i), 0,
            response.getGrpData().getMFrequency().get(0).getTsDetail());

        double count = sum.getSum();
        // Example: a code with 30 hits out of 120 in total gives 25 percent.
        double percentage = (count / (sumOfTotalCount)) * 100;
        
        // A code is skipped only when both count and percentage are 0 or less.
        if (!(count <= 0 && percentage <= 0)) {
          String count_comma_sperated = ReportUtils.getCommaSeparatedTrimValue(count);
          obj.addProperty(header_HTTP[1], count_comma_sperated);

          String percentage_comma_sperated = ReportUtils.getCommaSeparatedTrimValue(percentage);
          obj.addProperty(header_HTTP[2], percentage_comma_sperated);

          // Also skipped when both values format to "0.000", so values too small to show leave no
          // row.
          if (!(count_comma_sperated.equalsIgnoreCase("0.000")
              && percentage_comma_sperated.equalsIgnoreCase("0.000"))) {
            valueOfHTTPStatusCodes.add(obj);
            
          }
        }

      }

      httpsDataJSON.add(preKey, valueOfHTTPStatusCodes);
    } catch (Exception e) {
      logger.error("Exception -", e);
    }

  }

  /*
   * Genrating data for Test Information Section 
   * Here we also generate data for Starting Ending date and time according to preset
   */
  private boolean genTestInformationData(String ownerName) {
    // Fills the TestInformation section: product version, scenario, scripts, machine, environment,
    // run number, run duration and dates, applied ranges and percentile headers. It returns false
    // on any exception, and then the section is not added.
    try {
      String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
      String zoneUnit = rptGenReqDTO.getBasic().getZoneUnit();
      String environmentName = "";
      
      JsonObject value = new JsonObject();// final data in JSON Object for Test Information
      ReportUtility reportUtility = new ReportUtility();
      // The last "/" piece of the work path is passed to the version command as its -w argument.
      String[] controllerName = rptUtilsBean.split(Config.getWorkPath(), "/");

      CmdExec cmdExec = new CmdExec();
      Vector<String> vecCmdOut_product = cmdExec.getResultByCommand("nsu_get_version",
          " -n -w " + controllerName[controllerName.length - 1], 0, "netstorm", "root");

      // Uses the text after the first ":" on the first output line. Empty output or a line with no
      // ":" gives "NA".
      if (vecCmdOut_product != null && !vecCmdOut_product.isEmpty() && vecCmdOut_product.get(0).contains(":"))
        value.addProperty("NetStorm", rptUtilsBean.split(vecCmdOut_product.get(0), ":")[1]);

      else
        value.addProperty("NetStorm", "NA");

      int numTestRun = rptGenReqDTO.getBasic().getTr();
      // The scenario name is the third "/" piece of the scenario path.
      value.addProperty("ScenarioName", rptUtilsBean.split(Scenario.getScenarioName(numTestRun), "/")[2]);

      // Only the first STYPE value is shown.
      value.addProperty("ScenarioType", Scenario.getKeywordValues("STYPE", numTestRun)[0]);

      ArrayList<String[]> arrReadLine = new ArrayList<String[]>();
      // One array per SGRP line. The script names of all lines are comma-joined, and an empty
      // result becomes "NA".
      arrReadLine = Scenario.getKeywordValuesMoreThanOneExist("SGRP", numTestRun);
      String Script = "";
      if (arrReadLine != null) {
        // field 5 of an SGRP line is the script name
        for (int i = 0; i < arrReadLine.size(); i++) {
          String[] script = arrReadLine.get(i);
          if (i == 0)
            Script = script[5];
          else
            Script += "," + script[5];
        }
      }
      if (Script.equals(""))
        Script = "NA";
      value.addProperty("ScriptName", Script);

      String machineName = "NA";

      // The machine name is the first trimmed output line. If it is empty, the command is run
      // again with other arguments, and then "NA" is used.
      Vector<String> vecCmdOut = cmdExec.getResultByCommand("nsi_show_config", " -d", 0, "netstorm", "root");

      if (vecCmdOut != null && vecCmdOut.size() > 0) {
        machineName = vecCmdOut.get(0).trim();
      }

      if (machineName == null || machineName.length() == 0 || machineName.equalsIgnoreCase("")) {

        vecCmdOut = cmdExec.getResultByCommand("nsi_show_config", "null", 0, "null", "null");

        if (vecCmdOut != null && vecCmdOut.size() > 0) {
          machineName = vecCmdOut.get(0).trim();
        } else {
          machineName = "NA";
        }
      }

      value.addProperty("MachineName", machineName);

      // The environment name is tried from sources in order: the stored base URL, the server's
      // getBaseUrl API, the machine IP and port, getIpPortUrl, and finally the request's envName.
      String envNmae = DCInfoDTO.getInstance().getBaseUrl();


      if (envNmae != null)
        environmentName = envNmae;

      else {
        String baseCallUrl = null;

        baseCallUrl = CommonUtility.createApiLinkToConnectTomcat("web", "common", "getBaseUrl");


        String baseUrlResponse = CommonUtility.getRequest(baseCallUrl, null);

        // A response containing "status" is treated as an error reply and only logged.
        if (baseUrlResponse != null && !baseUrlResponse.contains("status")) {
          envNmae = baseUrlResponse;
          environmentName = envNmae;

        } else {
          logger.debug("baseURL response {}-", baseUrlResponse);
        }
      }

      // Null, empty or "NA" results fall through to the next source.
      if (environmentName == null || "NA".equals(environmentName) || environmentName.isEmpty()) {

        environmentName = reportUtility.getMAchineIPAndPort();

      }

      if (environmentName == null || "NA".equals(environmentName) || environmentName.isEmpty()) {

         environmentName = reportUtility.getIpPortUrl();
        // The request's envName is used only when getIpPortUrl returns exactly "NA".
        if ("NA".equals(environmentName)) {
          if (rptGenReqDTO.getBasic().getEnvName() != null)
            environmentName = rptGenReqDTO.getBasic().getEnvName();
        }
      }

      

      value.addProperty("EnviormentName", environmentName);

      // The run number is stored as a string.
      value.addProperty("TestRunNumber", numTestRun + "");
      
      String testrunduration = "";
      String startDateTimeTR = "";
      String testRunEndateTime = "";
      long timeStampArr[] = null;

      // Searches every scenario's run list for this test run to get its real start and end times.
      ArrayList<ScenarioTestRunInfo> scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
      if(scenTrInfo != null && scenTrInfo.size()>0){
        for(int i =0;i<scenTrInfo.size();i++){
          ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
          if(testTrList != null && testTrList.size()>0){
            for(int j =0;j<testTrList.size();j++){

              // The id is parsed as an integer. A non-numeric id throws, the method returns false,
              // and TestInformation is left out.
              if(rptGenReqDTO.getBasic().getTr() == Integer.parseInt(testTrList.get(j).getId())){

                // Element 1 is used as the start time and element 2 as the end time below.
                timeStampArr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", rptGenReqDTO.getBasic().getTr(),
                    testTrList.get(j).isRunning(), rptGenReqDTO.getCctx().getProdType(),
                    testTrList.get(j).getSt(), testTrList.get(j).getDuration(), testTrList.get(j).isCmt());
                // Ends only the inner loop. A later scenario holding the same id would overwrite
                // timeStampArr.
                break;
              }
            }
          }
        }

        if (timeStampArr != null) {
          // Duration is end minus start. Both dates are formatted in the request's zone.
          testrunduration = reportUtility
              .getTestRunDurationTimeStampToStr((timeStampArr[2] - timeStampArr[1]));//for Duration
          startDateTimeTR = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(timeStampArr[1],  ReportUtils.DATE_FORMATE, timeZoneLabel);//for Start Date Time
          testRunEndateTime = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(timeStampArr[2], ReportUtils.DATE_FORMATE, timeZoneLabel);//for End Date Time
        } else {
          // If the run is not found, duration and dates come from ReportUtility by run number.
          testrunduration = reportUtility.getTestRunDuration(numTestRun);//for Duration
          startDateTimeTR = reportUtility.getTestRunStartDateTime(numTestRun);//for Start Date Time
          testRunEndateTime = reportUtility.getTestRunEndDateTime(numTestRun);//for End Date Time
        }

      }else{

        testrunduration = reportUtility.getTestRunDuration(numTestRun);//for Duration
        startDateTimeTR = reportUtility.getTestRunStartDateTime(numTestRun);//for Start Date Time
        testRunEndateTime = reportUtility.getTestRunEndDateTime(numTestRun);//for End Date Time
      }
     
      value.addProperty("Duration", testrunduration);//for Duration:
      // Example: "<start> to <end> (<zone unit>)".
      value.addProperty("TestRunStartEndDateTime", startDateTimeTR+" to "+testRunEndateTime+" ("+zoneUnit+")");//for Start Date Time End Date Time 

      // Each time range becomes "label (start to end) (unit)", joined by ",". Without ranges, the
      // request's single preset is shown with its raw preset text and no unit.
      if (rptGenReqDTO.getSummary().getSumStEnTimeList() != null && rptGenReqDTO.getSummary().getSumStEnTimeList().size() > 0) {
        String NewLabel = "";
        for (int i = 0; i < rptGenReqDTO.getSummary().getSumStEnTimeList().size(); i++) {
          Duration dur = rptGenReqDTO.getSummary().getSumStEnTimeList().get(i);
          String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(dur.getPreset());

          if (presetLabel.indexOf("SPECIFIED") > -1) {
            presetLabel = ReportUtils.CUSTOM_PRESET_LABEL;
          }
          
           
          if(dur != null){

            if(NewLabel.equals(""))
              NewLabel = NewLabel + presetLabel + " ("+ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(dur.getSt(),ReportUtils.DATE_FORMATE,timeZoneLabel) + " to " 
                  + ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(dur.getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel)+") ("+zoneUnit+")";
            else
              NewLabel = NewLabel + "," + presetLabel + " ("+ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(dur.getSt(),ReportUtils.DATE_FORMATE,timeZoneLabel) + " to " 
                  + ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(dur.getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel)+") ("+zoneUnit+")";

          }

        }

        value.addProperty("AppliedStartEndDateTime", NewLabel);// for Applied Start Date Time End Date Time in Test Information
      }

      else {
        // for Applied Start Date/Time End Date/Time in Test Information
        value.addProperty("AppliedStartEndDateTime", rptGenReqDTO.getPreset().getDuration().getPreset() + " ("
            + ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getSt(),  ReportUtils.DATE_FORMATE, timeZoneLabel) + " to "
            + ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel) + ")");
      }

      // The requested percentile numbers are stored as JSON numbers, for the percentile columns of
      // the test summary and detail tables.
      JsonArray jsonArray = new JsonArray();
      for (int i : rptGenReqDTO.getSummary().getPerVal()) {
        jsonArray.add(new JsonPrimitive(i));
      }

      value.add("PercentileHeader", jsonArray);// for percentile header for Detail Transaction
                                               // Report
                                               // and Test Summary
      summaryReportDataJSON.add("TestInformation", value);

      // createDTO ignores this result and continues with the tables either way.
      return true;
    } catch (Exception e) {
      logger.error("Exception -", e);
      return false;
    }
  }


  /*
   * Genrating data for OverAll Transaction Error Table according to preset
   */
  private void genTableDataForOverAllTransactionError() {
    // Builds both error-code tables for each time range, using times relative to the test run
    // start, then attaches both sections.
    try {

      TransactionsDataUtils tdUtils = new TransactionsDataUtils();

      // The run's epoch value is multiplied by 1000 before being subtracted from each range's st
      // and et. Example: epoch 1000 gives 1000000, and st 1060000 becomes 60000.
      long epocTime = tdUtils.getEpochTimeStamp(String.valueOf(rptGenReqDTO.getBasic().getTr()))
          * 1000L;


      // One overall table and one detailed table per range, each stored under that range's label.
      for (int i = 0; i < rptGenReqDTO.getSummary().getSumStEnTimeList().size(); i++) {
        Duration dur = rptGenReqDTO.getSummary().getSumStEnTimeList().get(i);

        genDataForOverAllTransactionErrorCodeTable(dur.getPreset(), dur.getSt() - epocTime,
            dur.getEt() - epocTime);

        genDataForDetailedTransactionErrorCodeTable(dur.getPreset(), dur.getSt() - epocTime,
            dur.getEt() - epocTime);

      }

      // Both objects are created at field initialisation, so these sections are always added here,
      // even when empty.
      if (overAllTransactionErrorDataJSON != null)
        summaryReportDataJSON.add("OverAllTransactionErrorCode", overAllTransactionErrorDataJSON);

      if (detailedTransactionErrorDataJSON != null)
        summaryReportDataJSON.add("detailedTransactionErrorCode", detailedTransactionErrorDataJSON);


    } catch (Exception e) {
      logger.error("Exception -", e);
    }

  }

  /*
   * Genrating data for Detailed Transaction Error Table according to preset
   */
  private void genDataForDetailedTransactionErrorCodeTable(String preset, long st, long et) {
    // Runs two template queries. The first turns the requested code names containing "xx" into
    // detailed code names; the second fetches per-transaction counts for those names. The result
    // is stored under the preset label.
    try {
      JsonArray detailedTransactionErrorCodeDataArr = new JsonArray();
      // The same object type value is sent to both queries.
      String objectType = "2";

      String httpResCodeNameArr[] = null;
      String httpResCodeName = "";

      if (rptGenReqDTO.getSummary().getTransErrCodeName() != null) {

        httpResCodeNameArr = rptGenReqDTO.getSummary().getTransErrCodeName();

        if (httpResCodeNameArr != null && httpResCodeNameArr.length > 0) {
          // Only names containing "xx" are kept, comma-joined in request order.
          for (int i = 0; i < httpResCodeNameArr.length; i++) {
            if (httpResCodeNameArr[i].contains("xx")) {
              if (httpResCodeName.equals(""))
                httpResCodeName = httpResCodeNameArr[i];
              else
                httpResCodeName += "," + httpResCodeNameArr[i];
            }
          }
        }
      }

      if (httpResCodeName.equals("")) {

      } 

      // With no such names, no query runs and an empty array is stored under the label.
      if (!httpResCodeName.equals("")) {

        // Arguments are "key=value" pairs separated by "|". The code names travel as one
        // comma-joined value.
        String strCmdArgs = "testrun=" + rptGenReqDTO.getBasic().getTr() + "|" + "object=" + objectType + "|"
            + "httpResCodeName=" + httpResCodeName + "|" + "absStartTime=" + st + "|" + "absEndTime=" + et;


        String detailedErrorCodeName = "";

        // The first output line is skipped. Every later line is trimmed and comma-joined into the
        // names for the second query.
        Vector<String> vecCmdOut = getQueryData(strCmdArgs, transactionErrorTemplatePath, "HTTPRESPONSECODELIST");

        if (vecCmdOut != null && vecCmdOut.size() > 1) {
          for (int i = 1; i < vecCmdOut.size(); i++) {

            if (detailedErrorCodeName.equals("")) {
              detailedErrorCodeName = vecCmdOut.get(i).trim();

            } else {
              detailedErrorCodeName += "," + vecCmdOut.get(i).trim();

            }
          }

        }

        if (!detailedErrorCodeName.equals("")) {
          String strCmdArg = "testrun=" + rptGenReqDTO.getBasic().getTr() + "|" + "object=" + objectType + "|"
              + "detailedErrorCodeName=" + detailedErrorCodeName + "|" + "absStartTime=" + st + "|"
              + "absEndTime=" + et;

          Vector<String> vecCmdOutput =
              getQueryData(strCmdArg, transactionErrorTemplatePath, "DETAILEDERRORCODE");

          if (vecCmdOutput != null && vecCmdOutput.size() > 0) {

            String[] header = null;
            String headerName = "";
            for (int i = 0; i < vecCmdOutput.size(); i++) {

              if (i == 0) {
                header = rptUtilsBean.split(vecCmdOutput.get(i), "|");

                if (header != null && header.length > 0) {
                  for (int k = 0; k < header.length; k++) {
                    String name = header[k];
                    // The transactionname column is renamed to "Transaction Name" for display.
                    if (name.equalsIgnoreCase("transactionname")) {
                      name = "Transaction Name";
                    }

                    if (headerName.equals("")) {
                      headerName = name;
                    } else {
                      headerName += "#@" + name + " ";
                    }


                  }



                }

              } else {
                JsonObject obj = new JsonObject();
                String[] value = rptUtilsBean.split(vecCmdOutput.get(i), "|");

                for (int j = 0; j < value.length; j++) {

                  // Cells are matched to headers by position. Numeric cells get the header name
                  // plus a trailing space as their key.
                  if (header[j].equalsIgnoreCase("transactionname")) {
                    obj.addProperty("Transaction Name", value[j]);
                  } else {
                    // Counts are shown with 0 as the precision argument. A non-numeric cell
                    // throws, and this preset's array is then not stored.
                    String val = ReportUtils.getCommaSeparatedTrimValue(

                        Double.parseDouble(value[j].trim()), 0);

                    obj.addProperty(header[j] + " ", val);
                  }
                }
                detailedTransactionErrorCodeDataArr.add(obj);
              }
            }
          }
        }
      }

      String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(preset);
      
      // Uses the same label normalisation as the other tables, so all sections share keys.
      if (presetLabel.indexOf("SPECIFIED") > -1)
        presetLabel = ReportUtils.CUSTOM_PRESET_LABEL;
      detailedTransactionErrorDataJSON.add(presetLabel, detailedTransactionErrorCodeDataArr);


    } catch (Exception e) {
      logger.error("Exception -", e);
    }

  }

  /*
   * Genrating data for OverAll Transaction Error Table according to preset
   */
  private void genDataForOverAllTransactionErrorCodeTable(String presetName, long absStartTime,
      long absEndTime) {
    // Runs a query listing the error codes for this range and keeps those requested, plus
    // "success" when failure percentage is on. A second query fetches per-transaction counts for
    // those codes, and an optional failure percentage is added to each row.
    try {
      JsonArray overAllTransactionErrorCodeDataArr = new JsonArray();
      
      String objectType = "2";
      // Only the run, the object type and the relative start and end times are sent to the list
      // query.
      String strCmdArgs = "testrun=" + rptGenReqDTO.getBasic().getTr() + "|" + "object=" + objectType + "|"
          + "absStartTime=" + absStartTime + "|" + "absEndTime=" + absEndTime;

      String overAllErrorCodeName = "";
      String overAllErrorCodeId = "";

      // Each output line after the first is "id|name". Lines without "|" are ignored.
      Vector<String> vecCmdOut = getQueryData(strCmdArgs, transactionErrorTemplatePath, "OVERALLERRORCODELIST");

      if (vecCmdOut != null && vecCmdOut.size() > 1) {
        for (int i = 1; i < vecCmdOut.size(); i++) {
          String output = vecCmdOut.get(i);

          if (output.contains("|")) {
            String[] arrOutput = rptUtilsBean.split(output, "|");
            // Example: lines "1|Success" and "2|Timeout", with {"Timeout"} requested and the flag
            // on, give ids "1,2" and names "Success,Timeout".
            if (arrOutput != null && arrOutput.length > 1 &&

                (Arrays.asList(rptGenReqDTO.getSummary().getTransErrCodeName()).contains(arrOutput[1].trim())

                    ||

                    (rptGenReqDTO.getSummary().isShwTransErrChgPer()
                        && arrOutput[1].trim().equalsIgnoreCase("success")))) {

              if (overAllErrorCodeName.equals("")) {
                overAllErrorCodeName = arrOutput[1].trim();
                overAllErrorCodeId = arrOutput[0].trim();
              } else {
                overAllErrorCodeName += "," + arrOutput[1].trim();
                overAllErrorCodeId += "," + arrOutput[0].trim();
              }
            }

          }
        }

      }

      // The table query runs only when at least one code matched.
      if (!overAllErrorCodeName.equals("") && !overAllErrorCodeId.equals("")) {
        String strCmdArg = "testrun=" + rptGenReqDTO.getBasic().getTr() + "|" + "object=" + objectType + "|"
            + "errorCodeId=" + overAllErrorCodeId + "|" + "errorCodeName=" + overAllErrorCodeName + "|"
            + "absStartTime=" + absStartTime + "|" + "absEndTime=" + absEndTime;

        Vector<String> vecCmdOutput =
            getQueryData(strCmdArg, transactionErrorTemplatePath, "OVERALLERRORTABLE");

        if (vecCmdOutput != null && vecCmdOutput.size() > 0) {

          String[] header = null;
          String headerName = "";
          for (int i = 0; i < vecCmdOutput.size(); i++) {

            if (i == 0) {
              header = rptUtilsBean.split(vecCmdOutput.get(i), "|");

              if (header != null && header.length > 0) {
                for (int k = 0; k < header.length; k++) {
                  String name = header[k];
                  if (name.equalsIgnoreCase("transactionname")) {
                    name = "Transaction Name";
                  }

                  if (!name.equalsIgnoreCase("success")) {
                    if (headerName.equals("")) {
                      headerName = name;
                    } else {
                      headerName += "#@" + name;
                    }
                  }
                }

                if (!headerName.equals("") && rptGenReqDTO.getSummary().isShwTransErrChgPer()) {
                  headerName += "#@Failure(%)";
                }



              }

            } else {
              JsonObject obj = new JsonObject();

              // Per row, the success column is added to the total but not shown. Every other
              // numeric column is both shown and added to the total.
              double totalTransaction = 0;
              double successTransaction = 0;
              String[] value = rptUtilsBean.split(vecCmdOutput.get(i), "|");

              for (int j = 0; j < value.length; j++) {

                if (header[j].equalsIgnoreCase("transactionname")) {
                  obj.addProperty("Transaction Name", value[j]);
                } else if (header[j].equalsIgnoreCase("success")) {
                  successTransaction = Double.parseDouble(value[j].trim());
                  // When the success column appears more than once, only the last value is kept as
                  // the success count.
                  totalTransaction += successTransaction;
                } else {
                  String val = ReportUtils.getCommaSeparatedTrimValue(

                      Double.parseDouble(value[j].trim()), 0);

                  obj.addProperty(header[j], val);
                  // Non-numeric cells throw, and this preset's array is then not stored.
                  totalTransaction += Double.parseDouble(value[j].trim());
                }
              }

              if (rptGenReqDTO.getSummary().isShwTransErrChgPer()) {
                double failurePerChange = 0;

                if (totalTransaction > 0) {
                  // Example: success 90 and other codes totalling 10 give (100−90)×100/100 = 10. A
                  // zero total leaves 0.
                  failurePerChange = ((totalTransaction - successTransaction) * 100) / totalTransaction;
                }

                String failPer = ReportUtils.getCommaSeparatedTrimValue(failurePerChange, 0);
                obj.addProperty("Failure(%)", failPer);

              }

              overAllTransactionErrorCodeDataArr.add(obj);
            }

          }

        }

      }

      String presetLabel = GlobalTimebarUtils.getGraphTimeLabel(presetName);

      if (presetLabel.indexOf("SPECIFIED") > -1)
        presetLabel = ReportUtils.CUSTOM_PRESET_LABEL;

      // Stored under the normalised label. A range that produced no rows gets an empty array.
      overAllTransactionErrorDataJSON.add(presetLabel, overAllTransactionErrorCodeDataArr);


    } catch (Exception e) {
      logger.error("Exception -", e);
    }
  }


  /*
   * Creating Object for vt start and Passing Parameters for return data 
   */
  private Vector<String> getQueryData(String cmdArgs, String templatePath, String templateName) {

    // Runs the named template from templatePath with the "|"-separated arguments and returns its
    // output lines. It returns null on any exception, and every caller checks for null.
    try {

      Vector<String> vecCmdOut = null;
      VTStart vtStartObj = new VTStart("dorrerio");

      // The template name selects which query runs. The arguments are passed through unchanged.
      VTArgsModelForTransactionErrorCode vtArgsModelObj =
          vtStartObj.getQueryDataInVectorForTransactionErrorCode(cmdArgs, templateName, templatePath);

      vecCmdOut = vtArgsModelObj.getResult();

      return vecCmdOut;

    } catch (Exception e) {
      logger.error("Exception -", e);
      return null;
    }

  }



  /*
   * Writing created (Generated) Data in JSON Format for Summary Report in save in report path and
   * delete if exists some file with same directroy (name)
   */
  private void writeDataInFileJsonFormat() {
    // Serialises the whole summary object into summary.json inside reportNameDirPath.
    FileWriter fileWriter = null;
    try {
      /**
       * Check the directoy weather it exist or not, if it exist then delete it
       */
      File file = new File(reportNameDirPath);

      // Removing the existing directory also removes any other files saved there earlier for this
      // report.
      if (file.exists()) {
        logger.info("reportNameDirPath {} is already present hence deleting it", reportNameDirPath);
        ReportUtility obj = new ReportUtility();
        obj.deleteDir(file);

      }
      
      // Recreates the directory, including any missing parents, before opening the file.
      file.mkdirs();
      // Opening the writer replaces any file with this name, and the JSON is written as one
      // compact string.
      fileWriter = new FileWriter(reportNameDirPath + "/summary.json");
      fileWriter.write(summaryReportDataJSON.toString());
    } catch (Exception e) {
      logger.error("Exception -", e);
      // Rethrown so that createDTO returns a 500 status and skips the PDF step.
      throw new RuntimeException(e);
    } finally {
      try {
        // Flush and close run in finally, so the file is closed even when the write fails.
        if (fileWriter != null) {
          fileWriter.flush();
          fileWriter.close();
        }
      } catch (IOException e) {
        logger.error("Exception -", e);
      }
    }
  }
  
  /**
   * Fills a SummaryReportDownloadDTO with a title, header strings and the finished summary JSON
   * for a PDF download, and attaches it to a new request object. It returns true once this is
   * done, and false if building it throws.
   */
  private boolean saveInPDFFile(){
    try {
      
      ReportGenerationRequestDTO reqDto = new ReportGenerationRequestDTO();
      SummaryReportDownloadDTO summRptDown = new SummaryReportDownloadDTO();
      
      new ReportServiceImpl();
      
      // Example: report "_SummaryReport" for run 1234 gives "Summary Report (_SummaryReport) -
      // Test Run Number : 1234".
      String title = "Summary Report " + "(" + rptGenReqDTO.getBasic().getrName() + ")" + " - " + "Test Run Number : "
          + rptGenReqDTO.getBasic().getTr();
      // Header strings use "#@" as the column separator.
      String headersforExtraReportSet = "Min#@Avg#@Max#@Std-Dev#@P90";

      String strObjectNameHeader =
          "Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@Hit Rate/Sec#@P90";
      String strTransactionNameHeader = "";
      
      // The NetCache column is added only when the selected detail columns include "NetCache
      // Hits(%)".
      if (rptGenReqDTO.getSummary().getDetailTransColName() != null && String.join(",", rptGenReqDTO.getSummary().getDetailTransColName()).indexOf("NetCache Hits(%)") > -1)
        strTransactionNameHeader =
            "Transaction Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@TPS#@TPS(%)#@NetCache Hits(%)#@P90";
      
      else
        strTransactionNameHeader =
            "Transaction Name#@Min#@Avg#@Max#@Completed#@Success#@Failure(%)#@TPS#@TPS(%)#@P90";          
           

      String overallTransactionErrorCodeHeader =
          "";
      String detailedTransactionErrorCodeHeader = "";
      // Section headings in display order, also "#@"-separated.
      String summaryReportTableHeadingLine =
          "Test Information#@Test Summary#@Detail Transaction Report (All time in seconds)#@HTTP Response Status Codes#@Overall Transaction Error#@Transaction Error Status Code#@Other Information";

      
      // Removed from the in-memory object only. summary.json was already written with this key.
      summaryReportDataJSON.remove("TestSummaryPresetList");
      
      JsonArray jsonArr = new JsonArray();
      // The summary object is wrapped in a one-element array to form the filter data string.
      jsonArr.add(summaryReportDataJSON);
      
      summRptDown.setRptTitle(title);
      summRptDown.setFilterData(jsonArr.toString());
      summRptDown.setHeadersforExtraReportSet(headersforExtraReportSet);
      summRptDown.setStrObjectNameHeader(strObjectNameHeader);
      // The test summary header uses the same string as the object name header.
      summRptDown.setTestSummaryHeader(strObjectNameHeader);
      summRptDown.setStrTransactionNameHeader(strTransactionNameHeader);
      summRptDown.setOverallTransactionErrorCodeHeader(overallTransactionErrorCodeHeader);
      summRptDown.setDetailedTransactionErrorCodeHeader(detailedTransactionErrorCodeHeader);
      summRptDown.setSummaryReportTableHeadingLine(summaryReportTableHeadingLine);
      summRptDown.setSrcFileName("_SummaryReport");
      summRptDown.setFileType("PDFFile");
      summRptDown.setPresetNameList("");
      summRptDown.setSessionId("_SummaryReport");
   
      // The download DTO lives only on this local request object.
      reqDto.setSummaryReportDownloadDTO(summRptDown);
      
      return true;
    } catch (Exception e) {
      logger.error("Exception -", e);
    }
    
    return false;
  }

}
