package pac1.Bean.Reports;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.util.Arrays;

import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Font;
import com.lowagie.text.rtf.style.RtfFont;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;

/**
 * The report generator's codes (report types, chart types, metric options, widget sections,
 * statistics, filter operators), the ids of the graphs the reports show, the fonts and colours of
 * the exported documents, and the helpers that format report values and record the reports of a
 * test run (webapps/logs/TR&lt;n&gt;/reports/processInfo.json while a report is made,
 * availableInfo.json once it is there).
 */
public class ReportUtils {
  // report types (rType)
  public static final int STATS_REPORT = 0;
  public static final int HTML_REPORT = 1;
  public static final int WORD_REPORT = 2;
  public static final int CUSTOM_PDF_REPORT = 3;
  public static final int COMPARE_REPORT = 4;
  public static final int Cmp_HTML_Report = 5;
  public static final int Cmp_WORD_Report = 6;
  public static final int EXCEL_REPORT = 7;
  public static final int SUMMARY_REPORT = 8;
  public static final int HIERARCHICAL_REPORT = 9;
  public static final int ALERT_DIGEST_EXCEL_REPORT = 10;
  public static final int ALERT_DIGEST_PDF_REPORT = 11;
  public static final int ALERT_DIGEST_WORD_REPORT = 12;

  // chart types
  public static final int LINE_CHART = 0;
  public static final int BAR_CHART = 1;
  public static final int AREA_CHART = 2;
  public static final int STACKED_AREA_CHART = 3;
  public static final int STACKED_BAR_CHART = 4;
  public static final int PIE_CHART = 5;
  public static final int DONUT_CHART = 6;
  public static final int STACKED_LINE_BAR_CHART = 7;
  public static final int SCATTER_CHART = 8;
  public static final int CORRELATED_CHART = 9;
  public static final int MULTILAYOUT_CHART = 10;
  public static final int MultiAxis_CHART = 11;
  public static final int NORMAL_PERCENTILE_LINE = 12;
  public static final int TILE_CHART = 13;

  // metric options (mOpt)
  public static final byte ALL_GRAPH_REPORT = 0;
  public static final byte SELECT_GRAPH_REPORT = 1;
  public static final byte ALL_TRANSACTION_REPORT = 2;
  public static final byte Favorite_GRAPH_REPORT = 3;
  public static final byte TEMPLATE_GRAPH_REPORT = 4;

  // widget sections of a report template
  public static final int GRAPH_TYPE_WIDGET_SECTION = 0;
  public static final int TABULAR_TYPE_WIDGET_SECTION = 1;
  public static final int TEXT_TYPE_WIDGET_SECTION = 2;
  public static final int STATIC_IMAGE_TYPE_WIDGET_SECTION = 3;
  public static final int PAGE_BREAK_LINE_SPERATOR = 4;
  public static final int DATA_TYPE_WIDGET_SECTION = 5;
  public static final int HEALTH_TYPE_WIDGET_SECTION = 6;
  public static final int TABULAR_DATA_FROM_FILE_WIDGET_SECTION = 7;

  // statistic of a graph (graph stats type)
  public static final int AVG = 0;
  public static final int MIN = 1;
  public static final int MAX = 2;
  public static final int COUNT = 3;

  // filter operators and criteria
  public static final int TOP = 0;
  public static final int BOTTOM = 1;
  public static final int EQUALS = 2;
  public static final int GRATER_THAN_EQUAL = 3;
  public static final int LESS_THAN_EQUAL = 4;
  public static final int IN_BETWEEN = 5;
  public static final int EXCLUDE = 6;

  // threads of the HTML report
  public static final int CHART_GENERATION = 0;
  public static final int PAGE_OVERVIEW_SUMMARY_GENERATION = 1;
  public static final int OTHERS_SUMMARY_GENERATION = 2;

  // Excel report layouts
  public static final int COLUMN_WISE = 0;
  public static final int TAB_WISE = 1;

  // groups and graphs of the test run data that the reports summarise
  public static final int TRANSACTION_STATS_GROUP_ID = 102;
  public static final int VUSERS_GROUP_ID = 1;
  public static final int HTTP_REQUESTS_GROUP_ID = 2;
  public static final int SESSION_GROUP_ID = 3;
  public static final int HTTP_FAILURES_GROUP_ID = 7;
  public static final int PAGE_FAILURES_GROUP_ID = 8;
  public static final int TRANSACTION_FAILURES_GROUP_ID = 9;
  public static final int SESSION_FAILURES_GROUP_ID = 10;
  public static final int HTTP_RESPONSE_CODE_GROUP_ID = 11;
  public static final int SERVER_IP_STATS_GROUP_ID = 12;
  public static final int TOTAL_VUSERS = 1;
  public static final int VUSERS_SENT_THROUGHPUT_PER_SECS_GRAPH_ID = 2;
  public static final int VUSERS_RECEIVED_THROUGHPUT_PER_SECS_GRAPH_ID = 3;
  public static final int HTTP_REQUEST_SENT_PER_SEC_GRAPH_ID = 1;
  public static final int HTTP_REQUEST_COMPLETED_GRAPH_ID = 2;
  public static final int HTTP_REQUEST_SUCCESS_GRAPH_ID = 3;
  public static final int HTTP_RESPONSE_TIME_GRAPH_ID = 4;
  public static final int SESSION_STARTED_MINUTE = 1;
  public static final int SESSION_COMPLETED_PER_MINTUE_GRAPH_ID = 2;
  public static final int SESSION_RESPONSE_TIME_SECS_GRAPH_ID = 3;
  public static final int SESSION_FAILURE_RESPONSE_TIME_SECS_GRAPH_ID = 4;
  public static final int TRANSACTION_TIME_GRAPH_ID = 1;
  public static final int TRANSACTION_COM_PER_SEC_GRAPH_ID = 2;
  public static final int TRANSACTION_SUCC_TIME = 3;
  public static final int TRANSACTION_FAIL_PER_GRAPH_ID = 4;
  public static final int TRANSACTION_NETCHACHE_HITS_GRAPH_ID = 5;
  public static final int HTTP_FAILURES_GRAPH_ID = 1;
  public static final int PAGE_FAILURES_GRAPH_ID = 1;
  public static final int TRANSACTION_FAILURES_GRAPH_ID = 1;
  public static final int SESSION_FAILURES_GRAPH_ID = 1;
  public static final int HTML_THREAD = 3;

  public static final String APP_CLIENT_ID = "Default";
  public static final String BUSINESS_TRANSACTIONS = "Business Transactions";
  public static final String BUSINESS_TRANSACTIONS_STATS = "Business Transactions Stats";
  public static final String CONFIG_DURATION = "Duration";
  public static final String CONFIG_PRESET_START = "Start";
  public static final String CONFIG_RAMP_DOWN = "Ramp Down";
  public static final String CONFIG_RAMP_UP = "Ramp Up";
  public static final String CONFIG_STABILIZATION = "Stabilization";
  public static final String CUSTOM_PRESET_LABEL = "Custom";
  public static final String CUSTOM_SPECIFIED_PRESET_LABEL = "SPECIFIED_TIME_";
  public static final String DATE_FORMATE = "MM/dd/yyyy HH:mm:ss";
  public static final String DEFAULT_CCK = "NA";
  public static final String DEFAULT_OLD_PRESET_LABEL = "Whole Scenario";
  public static final String DEFAULT_PK = "NA";
  public static final String DEFAULT_PRESET_ID = "WS";
  public static final String DEFAULT_PRESET_LABEL = "Whole Scenario";
  public static final String DEFAULT_TEMPLATE_NAME = "Default";
  public static final String DEFAULT_USER = "System";
  public static final String DURATION_PRESET_LABEL = "Duration";
  public static final String GENERATER_INFO_DEFAULT_GROUP = "Default";
  public static final String GENERATER_INFO_ERROR_NC = "Error";
  public static final String PRESET_DURATION = "duration";
  public static final String PRESET_RAMP_DOWN = "rampdown";
  public static final String PRESET_RAMP_UP = "rampup";
  public static final String PRESET_STABILIZATION = "stabilization";
  public static final String PRESET_START = "start";
  public static final String PROD_TYPE = "NS";
  public static final String SCEN_KEY_FOR_AUTO_REPORT_GENERATION = "AUTO_REPORT_GENERATION";
  public static final String TEMPLATE_PATH = Config.getWorkPath() + "/webapps/sys/reportTemplates";
  public static final String TESTRUN_LABEL = "Test Run";
  public static final String[] DETAIL_TRANSACTION_HEADER = {"Transaction Name", "Min (Sec)", "Avg (Sec)", "Max (Sec)", "Completed", "Success", "Failure (%)", "TPS", "TPS (%)"};
  public static final String[] TEST_SUMMARY_HEADER = {"Name", "Min (Sec)", "Avg (Sec)", "Max (Sec)", "Completed", "Success", "Failure (%)", "Avg Rate", "Max Rate"};
  public static final long ONE_DAY_TIME_IN_MILLIES = 24L * 60 * 60 * 1000;

  public static final RtfFont ARIAL_FONT_SIZE_10 = new RtfFont("Arial", 10, Font.NORMAL, Color.BLACK);
  public static final RtfFont ARIAL_FONT_SIZE_14 = new RtfFont("Arial", 14, Font.NORMAL, Color.BLACK);
  public static final RtfFont BLACK_ARIAL_FONT_SIZE_12 = new RtfFont("Arial", 12, Font.NORMAL, Color.BLACK);
  public static final RtfFont BLACK_ARIAL_FONT_SIZE_14 = new RtfFont("Arial", 14, Font.BOLD, Color.BLACK);
  public static final RtfFont BLACK_ARIAL_FONT_SIZE_14_1 = new RtfFont("Arial", 14, Font.BOLD, Color.BLACK);
  public static final RtfFont BLACK_ARIAL_FONT_SIZE_18 = new RtfFont("Arial", 18, Font.BOLD, Color.BLACK);
  public static final RtfFont BLACK_ARIAL_FONT_SIZE_20 = new RtfFont("Arial", 20, Font.BOLD, Color.BLACK);
  public static final RtfFont BLACK_ARIAL_FONT_SIZE_35 = new RtfFont("Arial", 35, Font.BOLD, Color.BLACK);
  public static final RtfFont BLACK_CALIBRI_FONT_SIZE_10 = new RtfFont("Calibri", 10, Font.NORMAL, Color.BLACK);
  public static final RtfFont BLACK_CALIBRI_FONT_SIZE_8 = new RtfFont("Calibri", 8, Font.NORMAL, Color.BLACK);
  public static final RtfFont BLACK_CALIBRI_FONT_SIZE_9 = new RtfFont("Calibri", 9, Font.NORMAL, Color.BLACK);
  public static final RtfFont BLUE_ARIAL_FONT_SIZE_12 = new RtfFont("Arial", 12, Font.NORMAL, new Color(0x1f, 0x4e, 0x79));
  public static final RtfFont BLUE_ARIAL_FONT_SIZE_14 = new RtfFont("Arial", 14, Font.NORMAL, new Color(0x1f, 0x4e, 0x79));
  public static final RtfFont BOLD_TIMES_ROMAN_FONT_SIZE_10 = new RtfFont("Times New Roman", 10, Font.BOLD, Color.BLACK);
  public static final RtfFont BOLD_TIMES_ROMAN_FONT_SIZE_8 = new RtfFont("Times New Roman", 8, Font.BOLD, Color.BLACK);
  public static final RtfFont NORMAL_TIMES_ROMAN_FONT_SIZE_8 = new RtfFont("Times New Roman", 8, Font.NORMAL, Color.BLACK);
  public static final RtfFont WHITE_ARIAL_FONT_SIZE_10 = new RtfFont("Arial", 10, Font.NORMAL, Color.WHITE);
  public static final RtfFont WHITE_ARIAL_FONT_SIZE_12 = new RtfFont("Arial", 12, Font.NORMAL, Color.WHITE);
  public static final RtfFont WHITE_ARIAL_FONT_SIZE_14 = new RtfFont("Arial", 14, Font.NORMAL, Color.WHITE);
  public static final RtfFont WHITE_ARIAL_FONT_SIZE_8 = new RtfFont("Arial", 8, Font.NORMAL, Color.WHITE);
  public static final RtfFont WHITE_ARIAL_FONT_SIZE_9 = new RtfFont("Arial", 9, Font.NORMAL, Color.WHITE);

  public static final Color BLACK_COLOR = Color.BLACK;
  public static final Color GREY_COLOR = new Color(0x80, 0x80, 0x80);
  public static final Color LIGHT_GREY_COLOR = new Color(0xd9, 0xd9, 0xd9);
  public static final Color MAIN_HEADING_COLOR = new Color(0x1f, 0x4e, 0x79);
  public static final Color SUMMARY_TABLE_COLUMN_COLOR = new Color(0xdd, 0xeb, 0xf7);
  public static final Color TABLE_HEADER_COLOR = new Color(0x2e, 0x75, 0xb6);
  public static final Color TABLE_ROW_COLOR = new Color(0xf2, 0xf2, 0xf2);
  public static final Color TABLE_SUB_HEADER_COLOR = new Color(0xbd, 0xd7, 0xee);
  public static final Color TERMINOLOGY_TABLE_COLOR = new Color(0xfc, 0xe4, 0xd6);
  public static final Color WHITE_COLOR = Color.WHITE;

  /** The value with thousands separators and at most 3 decimals, e.g. 1234.5678 -> "1,234.568". */
  public static String getCommaSeparatedTrimValue(double value) {
    return getCommaSeparatedTrimValue(value, 3);
  }

  /** The value with thousands separators and at most the given decimals. */
  public static String getCommaSeparatedTrimValue(double value, int decimals) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      return "-";
    }
    DecimalFormat format = new DecimalFormat("#,##0");
    format.setMaximumFractionDigits(Math.max(0, decimals));
    return format.format(value);
  }

  public static String getCommaSepratedData(Double value) {
    return value == null ? "-" : getCommaSeparatedTrimValue(value);
  }

  /** The value rounded to the given decimals, as text. */
  public static String getTrimValue(double value, int decimals) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      return "-";
    }
    DecimalFormat format = new DecimalFormat("0");
    format.setMaximumFractionDigits(Math.max(0, decimals));
    return format.format(value);
  }

  /** The value rounded (half up) to the given decimals. */
  public static double getTrimValueDouble(double value, int decimals) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      return value;
    }
    return new java.math.BigDecimal(value).setScale(Math.max(0, decimals), java.math.RoundingMode.HALF_UP).doubleValue();
  }

  /** The value rounded to 3 decimals, as text. */
  public static String getTrimedData(double value) {
    return getTrimValue(value, 3);
  }

  /** The value rounded to 3 decimals. */
  public static double getTrimedFormatData(double value) {
    return getTrimValueDouble(value, 3);
  }

  /** The percentile (0-100) of the values, by the nearest-rank method; NaN for no values. */
  public static double calculatePercentile(double[] values, double percentile) {
    if (values == null || values.length == 0) {
      return Double.NaN;
    }
    double[] sorted = values.clone();
    Arrays.sort(sorted);
    int rank = (int) Math.ceil(percentile / 100.0 * sorted.length);
    return sorted[Math.min(sorted.length - 1, Math.max(0, rank - 1))];
  }

  /** The standard deviation of the numbers (texts that are no number are left out); 0 for none. */
  public static double calculateStdDev(String[] values) {
    double sum = 0;
    double sumSqr = 0;
    int n = 0;
    for (String value : values) {
      try {
        double v = Double.parseDouble(value.trim().replace(",", ""));
        sum += v;
        sumSqr += v * v;
        n++;
      } catch (Exception e) {
        // not a number
      }
    }
    if (n == 0) {
      return 0;
    }
    double avg = sum / n;
    return Math.sqrt(Math.max(0, sumSqr / n - avg * avg));
  }

  /** The graph's name for the statistic shown (the average shows the name alone). */
  public static String getGraphNameByGraphStatType(byte statType, String graphName) {
    switch (statType) {
      case MIN:
        return graphName + " (Min)";
      case MAX:
        return graphName + " (Max)";
      case COUNT:
        return graphName + " (Count)";
      default:
        return graphName;
    }
  }

  /** The chart type of its name (line, bar, area, stacked area, stacked bar, pie, donut ...); a line chart for an unknown name. */
  public static int getChartType(String name) {
    if (name == null) {
      return LINE_CHART;
    }
    switch (name.trim().toLowerCase().replaceAll("[\\s_-]", "")) {
      case "bar":
        return BAR_CHART;
      case "area":
        return AREA_CHART;
      case "stackedarea":
        return STACKED_AREA_CHART;
      case "stackedbar":
        return STACKED_BAR_CHART;
      case "pie":
        return PIE_CHART;
      case "donut":
        return DONUT_CHART;
      case "scatter":
        return SCATTER_CHART;
      case "correlated":
        return CORRELATED_CHART;
      case "tile":
        return TILE_CHART;
      case "percentile":
        return NORMAL_PERCENTILE_LINE;
      default:
        return LINE_CHART;
    }
  }

  /** The label of the chart type of a graph (graphType 2: percentile graph). */
  public static String getGraphViewType(int graphType, int chartType) {
    String chart;
    switch (chartType) {
      case BAR_CHART:
        chart = "Bar";
        break;
      case AREA_CHART:
        chart = "Area";
        break;
      case STACKED_AREA_CHART:
        chart = "Stacked Area";
        break;
      case STACKED_BAR_CHART:
        chart = "Stacked Bar";
        break;
      case PIE_CHART:
        chart = "Pie";
        break;
      case DONUT_CHART:
        chart = "Donut";
        break;
      case SCATTER_CHART:
        chart = "Scatter";
        break;
      case CORRELATED_CHART:
        chart = "Correlated";
        break;
      case TILE_CHART:
        chart = "Tile";
        break;
      case NORMAL_PERCENTILE_LINE:
        chart = "Percentile Line";
        break;
      default:
        chart = "Line";
    }
    return graphType == 2 ? "Percentile (" + chart + ")" : chart;
  }

  /** As getGraphViewType(); a stats report (rptType 1) of a chart per subject says so. */
  public static String getGraphViewTypeForStats(int rptType, int graphType, int chartType, boolean chartPerIndices) {
    String label = getGraphViewType(graphType, chartType);
    return chartPerIndices ? label + " per subject" : label;
  }

  /** The code under which the report's type is recorded (_RTP_TYPE). */
  static String getReportTypeCode(int rType) {
    switch (rType) {
      case HTML_REPORT:
        return "Html";
      case WORD_REPORT:
        return "Word";
      case CUSTOM_PDF_REPORT:
        return "CustomPdf";
      case COMPARE_REPORT:
        return "Compare";
      case Cmp_HTML_Report:
        return "CompareHtml";
      case Cmp_WORD_Report:
        return "CompareWORD";
      case EXCEL_REPORT:
        return "Excel";
      case SUMMARY_REPORT:
        return "Summary";
      case HIERARCHICAL_REPORT:
        return "Hierarchical";
      case ALERT_DIGEST_EXCEL_REPORT:
      case ALERT_DIGEST_PDF_REPORT:
      case ALERT_DIGEST_WORD_REPORT:
        return "Alert Digest Report";
      default:
        return "Stats";
    }
  }

  /** The name of the report's type as the audit log and the reports list show it. */
  public static String getRptTypNameAccToRptCon(int rType, int debugLevel) {
    switch (rType) {
      case HTML_REPORT:
        return "Metric (HTML)";
      case WORD_REPORT:
        return "Metric (WORD)";
      case CUSTOM_PDF_REPORT:
        return "Metric (PDF)";
      case COMPARE_REPORT:
        return "Compare (Tabular)";
      case Cmp_HTML_Report:
        return "Compare (HTML)";
      case Cmp_WORD_Report:
        return "Compare (WORD)";
      case EXCEL_REPORT:
        return "Excel";
      case SUMMARY_REPORT:
        return "Summary";
      case HIERARCHICAL_REPORT:
        return "Hierarchical";
      case ALERT_DIGEST_EXCEL_REPORT:
      case ALERT_DIGEST_PDF_REPORT:
      case ALERT_DIGEST_WORD_REPORT:
        return "Alert Digest";
      default:
        return "Metric (Tabular)";
    }
  }

  /** The test run that this server follows (setting nde.testRunNum); -1 when none. */
  public static int getNDETest() {
    try {
      return Integer.parseInt(Config.getValue("nde.testRunNum"));
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /** Records that the report is being made (processInfo.json of the test run's reports). */
  public static synchronized void createReportCommonInfo(int rType, int testRun, byte metricOption, String templateName, String reportName,
      String userName, boolean isMultiDc, String dcName) {
    JsonArray reports = read(reportsFile(testRun, "processInfo.json"));
    reports.add(entry(rType, templateName, reportName, userName));
    write(reportsFile(testRun, "processInfo.json"), reports);
  }

  /** Records that the report is there: it leaves processInfo.json and goes to availableInfo.json. */
  public static synchronized void createReportAvailInfo(int rType, int testRun, byte metricOption, String templateName, String reportName,
      String userName, boolean isMultiDc, String dcName) {
    JsonArray inProcess = read(reportsFile(testRun, "processInfo.json"));
    JsonArray left = new JsonArray();
    for (int i = 0; i < inProcess.size(); i++) {
      if (!inProcess.get(i).getAsJsonObject().has(key(rType, reportName))) {
        left.add(inProcess.get(i));
      }
    }
    write(reportsFile(testRun, "processInfo.json"), left);
    JsonArray available = read(reportsFile(testRun, "availableInfo.json"));
    available.add(entry(rType, templateName, reportName, userName));
    write(reportsFile(testRun, "availableInfo.json"), available);
  }

  /** Writes the report's own record (reportInfo.json in the report's folder). */
  public static synchronized void createReportInfo(int rType, int testRun, byte metricOption, String templateName, String reportName,
      String userName, String dcName) {
    JsonObject info = entry(rType, templateName, reportName, userName).getAsJsonObject(key(rType, reportName));
    info.addProperty("_MOPT", metricOption);
    File file = reportsFile(testRun, new ReportUtility().getReportTypeDir(rType) + "/" + reportName + "/reportInfo.json");
    try {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), info.toString().getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      Log.errorLog("ReportUtils", "createReportInfo", String.valueOf(testRun), userName, "Cannot write " + file + ": " + e);
    }
  }

  /** The text of a JSON array file cut short (its end missing), closed so that it parses. */
  public static String handleUnexpectedTokenException(String filePath, File file) {
    try {
      String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
      if (text.isEmpty()) {
        return "[]";
      }
      text = text.replaceAll(",\\s*$", "");
      int open = 0;
      for (char c : text.toCharArray()) {
        if (c == '{' || c == '[') {
          open++;
        } else if (c == '}' || c == ']') {
          open--;
        }
      }
      StringBuilder closed = new StringBuilder(text);
      for (int i = 1; i < open; i++) {
        closed.append('}');
      }
      if (open > 0) {
        closed.append(']');
      }
      return closed.toString();
    } catch (Exception e) {
      Log.errorLog("ReportUtils", "handleUnexpectedTokenException", "", "", "Cannot read " + filePath + ": " + e);
      return "[]";
    }
  }

  private static File reportsFile(int testRun, String name) {
    return new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/" + name);
  }

  private static JsonObject entry(int rType, String templateName, String reportName, String userName) {
    JsonObject values = new JsonObject();
    values.addProperty("_CDATE", ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yy HH:mm:ss", null));
    values.addProperty("_RN", reportName);
    values.addProperty("_TEMPN", templateName == null ? "" : templateName);
    values.addProperty("_RTP_TYPE", getReportTypeCode(rType));
    values.addProperty("_CBY", userName);
    JsonObject entry = new JsonObject();
    entry.add(key(rType, reportName), values);
    return entry;
  }

  /** The key of a report's entry: its name and its type as the reports list's deleter names it (e.g. "DailyStats"). */
  private static String key(int rType, String reportName) {
    return reportName + new ReportUtility().getrptTypAccAvailableInfoJsonFile(getRptTypNameAccToRptCon(rType, 0));
  }

  private static JsonArray read(File file) {
    try {
      if (file.isFile()) {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
      }
    } catch (Exception e) {
      Log.errorLog("ReportUtils", "read", "", "", "Cannot read " + file + ": " + e);
      return JsonParser.parseString(handleUnexpectedTokenException(file.getPath(), file)).getAsJsonArray();
    }
    return new JsonArray();
  }

  private static void write(File file, JsonArray reports) {
    try {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), reports.toString().getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      Log.errorLog("ReportUtils", "write", "", "", "Cannot write " + file + ": " + e);
    }
  }
}
