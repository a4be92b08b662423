package com.dorrerio.webreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.service.StatsReportGeneratorFromShell;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Base64;
import java.util.HashMap;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import pac1.Bean.Reports.ExcelReportUtils;
import pac1.Bean.Reports.ReportUtils;

/**
 * Jobs of the report resources (/v2/webreport of com.dorrerio.webreport.AppConfig): templates,
 * the generated reports of a test run, report generation input checks and the scheduler flag.
 * Reports are made of the time-series store's files of test runs 55401 and 55402 under work/tsdb:
 * transaction times of two transactions, the load engine's groups that the HTML report's
 * overview files name (requests and failures at 1) and the requests of two servers of two tiers, run 55402 at twice the values of run 55401; each run
 * has its summary line (webapps/logs/TR<n>/summary.top), as the test run list of the report jobs reads it.
 */
public class WebReportResourcesTest extends ResourceTest {

  static final long T0 = 1767600000000L;
  static final String DURATION = "{\"st\":" + T0 + ",\"et\":" + (T0 + 600000) + ",\"viewBy\":60,\"preset\":\"SPECIFIED_TIME_" + T0 + "_" + (T0 + 600000) + "\"}";
  static final String TRANSACTIONS = "{\"rsName\":\"Transactions\",\"dt\":0,\"ct\":0,\"fType\":[0],\"gCtx\":[{\"measure\":{\"mgType\":\"\",\"mgTypeId\":-1,"
      + "\"mg\":\"Transaction Stats\",\"mgId\":102,\"metric\":\"Transaction Time (ms)\",\"metricId\":1,\"showTogether\":0},"
      + "\"subject\":{\"tags\":[{\"key\":\"Transactions\",\"value\":\"All\",\"mode\":2}]},\"glbMetricId\":\"-1\"}]}";

  @BeforeClass
  public static void storeFiles() throws Exception {
    storeTestRun(55401, 1);
    storeTestRun(55402, 2);
  }

  @AfterClass
  public static void removeFiles() throws Exception {
    for (String dir : new String[] {"tsdb/55401", "tsdb/55402", "webapps/logs/TR55401", "webapps/logs/TR55402"})
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/" + dir));
  }

  /** A test run of the store: groups.txt and samples.csv, ten samples a minute apart, values times factor. */
  static void storeTestRun(int tr, int factor) throws Exception {
    File dir = new File(Config.getWorkPath() + "/tsdb/" + tr);
    dir.mkdirs();
    Files.write(new File(dir, "groups.txt").toPath(), ("102|Transaction Stats|NA|Transactions|1:Transaction Time (ms),2:Completed/Sec\n"
        + "1|Vusers|NA|Generator|1:Running Vusers,2:Sent Throughput (Kbps),3:Received Throughput (Kbps)\n"
        + "3|Sessions|NA|Generator|2:Completed/Minute,3:Response Time (Secs)\n2|HTTP Requests|NA|Generator|1:Sent/Sec,4:Response Time (Secs)\n"
        + "7|HTTP Failures|NA|Generator|1:Failures/Sec\n8|Page Failures|NA|Generator|1:Failures/Minute\n9|Transaction Failures|NA|Generator|1:Failures/Minute\n"
        + "10|Session Failures|NA|Generator|1:Failures/Minute\n10100|Service Stats|NA|Tier>Server|1:Requests/Sec\n").getBytes(StandardCharsets.UTF_8));
    StringBuilder samples = new StringBuilder();
    for (int k = 0; k < 10; k++) {
      long t = T0 + k * 60000L;
      samples.append("102,1,Login,").append(t).append(',').append((200 + k) * factor).append('\n');
      samples.append("102,1,Checkout,").append(t).append(',').append((450 + k) * factor).append('\n');
      samples.append("102,2,Login,").append(t).append(',').append(3 * factor).append('\n');
      samples.append("1,1,Overall,").append(t).append(',').append((50 + k) * factor).append('\n');
      samples.append("1,2,Overall,").append(t).append(',').append(800 * factor).append('\n');
      samples.append("1,3,Overall,").append(t).append(',').append(1600 * factor).append('\n');
      samples.append("3,2,Overall,").append(t).append(',').append(120 * factor).append('\n');
      samples.append("3,3,Overall,").append(t).append(',').append(3 * factor).append('\n');
      samples.append("10100,1,Web>w1,").append(t).append(',').append((10 + k) * factor).append('\n');
      samples.append("10100,1,App>a1,").append(t).append(',').append((20 + k) * factor).append('\n');
      for (String failures : new String[] {"2,1", "2,4", "7,1", "8,1", "9,1", "10,1"})
        samples.append(failures).append(",Overall,").append(t).append(',').append(factor).append('\n');
    }
    Files.write(new File(dir, "samples.csv").toPath(), samples.toString().getBytes(StandardCharsets.UTF_8));
    // the test run's summary line (scenario, start, owner, test name, duration, start in seconds), as the test run list reads it
    File logs = new File(Config.getWorkPath() + "/webapps/logs/TR" + tr);
    logs.mkdirs();
    Files.write(new File(logs, "summary.top").toPath(), ("|default/default/reports|01/05/26 08:00:00|||tester||||||0|0|Reports " + tr
        + "|||00:10:00|" + T0 / 1000 + "||||||\n").getBytes(StandardCharsets.UTF_8));
  }

  /** The generateReport request of a report of the transaction times of test run 55401. */
  static String reportRequest(String name, int rType, String metric) {
    return "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"basic\":{\"tr\":55401,\"rType\":" + rType + ",\"rName\":\"" + name + "\"},"
        + "\"preset\":{\"duration\":" + DURATION + "},\"metric\":" + metric + "}";
  }

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private Response post(String job, String body) {
    return target(job).request(MediaType.APPLICATION_JSON).header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  @Test
  public void availableTemplatesListTheShippedTemplateAsSystemDefault() {
    Response response = post("template/availableTemplates", "{\"cctx\":{\"u\":\"tester\"}}");
    assertEquals(200, response.getStatus());
    String body = response.readEntity(String.class);
    assertTrue(body, body.contains("\"tn\":\"SummaryReportTemplate\"") && body.contains("\"type\":\"Systemdefault\""));
  }

  @Test
  public void deleteReportRemovesTheFolderAndOnlyItsEntryFromTheAvailableList() throws Exception {
    File reports = new File(Config.getWorkPath() + "/webapps/logs/TR7703/reports");
    new File(reports, "Daily").mkdirs();
    new File(reports, "Weekly").mkdirs();
    Files.write(new File(reports, "availableInfo.json").toPath(), ("["
        + "{\"DailyStats\":{\"_CDATE\":\"01/05/26 10:00:00\",\"_RTP_TYPE\":\"Stats\",\"_TEMPN\":\"SummaryReportTemplate\",\"_RN\":\"Daily\",\"_CBY\":\"tester\"}},"
        + "{\"WeeklyStats\":{\"_CDATE\":\"01/06/26 10:00:00\",\"_RTP_TYPE\":\"Stats\",\"_TEMPN\":\"SummaryReportTemplate\",\"_RN\":\"Weekly\",\"_CBY\":\"tester\"}}]").getBytes("UTF-8"));
    try {
      String list = post("report/getAvailableReports", "{\"tR\":7703}").readEntity(String.class);
      // newest first
      assertTrue(list, list.indexOf("\"rN\":\"Weekly\"") >= 0 && list.indexOf("\"rN\":\"Weekly\"") < list.indexOf("\"rN\":\"Daily\""));

      Response deleted = post("report/deleteReport", "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"tR\":7703,\"rptInfo\":[{\"rN\":\"Daily\",\"rT\":\"Metric (Tabular)\",\"rS\":\"No\"}]}");
      assertEquals(200, deleted.getStatus());
      assertFalse(new File(reports, "Daily").exists());
      assertTrue(new File(reports, "Weekly").exists());
      list = post("report/getAvailableReports", "{\"tR\":7703}").readEntity(String.class);
      assertTrue(list, list.contains("\"rN\":\"Weekly\"") && !list.contains("\"rN\":\"Daily\""));
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR7703"));
    }
  }

  @Test
  public void generateReportRefusesANameThatIsAlreadyTaken() throws Exception {
    File existing = new File(Config.getWorkPath() + "/webapps/logs/TR7704/reports/statsReports/Taken");
    existing.mkdirs();
    try {
      String body = "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"basic\":{\"tr\":7704,\"rType\":0,\"rName\":\"Taken\"},"
          + "\"preset\":{\"duration\":{\"st\":1767600000000,\"et\":1767603600000,\"viewBy\":60,\"preset\":\"SPECIFIED_TIME_1767600000000_1767603600000\"}},"
          + "\"metric\":{\"mOpt\":0,\"tName\":\"SummaryReportTemplate\"}}";
      String answer = post("report/generateReport", body).readEntity(String.class);
      assertTrue(answer, answer.contains("Report name is already present"));
      assertTrue(answer, answer.contains("\"reportGenStatus\":false"));
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR7704"));
    }
  }

  @Test
  public void schedulerIsEnabledByTheNodeServerSettings() {
    String body = post("scheduler/getIsSchedulerEnable", "{}").readEntity(String.class);
    assertTrue(body, body.contains("\"schedulerEnable\":true"));
  }

  @Test
  public void schedulerRequestWithCustomTimesGetsSecondsAndAWholeLastMinute() {
    String crq = "{\"crq\":{\"testRun\":\"7705\",\"userName\":\"tester\",\"productKey\":\"NA\",\"name\":\"Nightly\",\"reportType\":\"Stats Report\","
        + "\"lastTime\":\"Custom\",\"startDate\":\"01/05/26\",\"startTime\":\"10:30\",\"endDate\":\"01/05/26\",\"endTime\":\"23:59\",\"zoneId\":\"UTC\","
        + "\"viewBy\":\"Minute_1\",\"metricOption\":\"1\",\"templateName\":\"Daily\",\"aggEntireRpt\":\"1 Hour(s) false\",\"reportView\":\"columnView\","
        + "\"numAddGraphImageInSchMailBody\":\"0\"}}";
    // no Accept header, as a plain client sends it
    String answer = target("scheduler/getRptGenDTO").request().header(Login.HEADER, Login.cctx()).post(Entity.json(crq), String.class);
    // 10:30 becomes 10:30:00 and 23:59 becomes 23:59:59 (UTC, 2026-01-05)
    assertTrue(answer, answer.contains("\"st\":1767609000000") && answer.contains("\"et\":1767657599000"));
    assertTrue(answer, answer.contains("\"preset\":\"SPECIFIED_TIME_1767609000000_1767657599000\"") && answer.contains("\"viewBy\":60"));
  }

  @Test
  public void deleteReportLeavesANameOutsideTheReportsFolderAlone() throws Exception {
    File outside = new File(Config.getWorkPath() + "/webapps/logs/TR7706/keep");
    outside.mkdirs();
    try {
      post("report/deleteReport", "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"tR\":7706,\"rptInfo\":[{\"rN\":\"../keep\",\"rT\":\"Metric (Tabular)\",\"rS\":\"No\"}]}");
      assertTrue(outside.exists());
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR7706"));
    }
  }

  @Test
  public void deletedReportLeavesTheListAndItsNameIsFreeAgain() {
    String metric = "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}";
    String daily = post("report/generateReport", reportRequest("Daily", 0, metric)).readEntity(String.class);
    assertTrue(daily, daily.contains("\"reportGenStatus\":true"));
    assertTrue(post("report/generateReport", reportRequest("Weekly", 0, metric)).readEntity(String.class).contains("\"reportGenStatus\":true"));
    post("report/deleteReport", "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"tR\":55401,\"rptInfo\":[{\"rN\":\"Daily\",\"rT\":\"Metric (Tabular)\",\"rS\":\"No\"}]}");
    String list = post("report/getAvailableReports", "{\"tR\":55401}").readEntity(String.class);
    assertTrue(list, list.contains("\"rN\":\"Weekly\"") && !list.contains("\"rN\":\"Daily\""));
    String again = post("report/generateReport", reportRequest("Daily", 0, metric)).readEntity(String.class);
    assertTrue(again, again.contains("\"reportGenStatus\":true"));
  }

  @Test
  public void compareReportOfATemplateHasTheRowsOfBothMeasurements() throws Exception {
    File template = new File(ReportUtils.TEMPLATE_PATH + "/V2/CompareTest55401.json");
    Files.write(template.toPath(), ("{\"tInfo\":{\"tn\":\"CompareTest55401\",\"type\":\"User\",\"un\":\"tester\",\"tr\":-1,\"rptSetNum\":1,\"ext\":\"json\"},"
        + "\"ars\":[" + TRANSACTIONS + "]}").getBytes(StandardCharsets.UTF_8));
    try {
      String body = reportRequest("Cmp", 4, "{\"mOpt\":4,\"tName\":\"CompareTest55401\"}").replaceAll("}$", ",\"compare\":{\"compareType\":\"normal\",\"msrInfo\":["
          + "{\"msrName\":\"Base\",\"tr\":55401,\"duration\":" + DURATION + "},{\"msrName\":\"Double\",\"tr\":55402,\"duration\":" + DURATION + "}]}}");
      assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
      String report = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/compareReports/Cmp/compare.report").toPath()), StandardCharsets.UTF_8);
      // the highest of 450..459 and of twice those
      assertTrue(report, report.contains("\"Transaction Time (ms) - Checkout") && report.contains("\"459.0\"") && report.contains("\"918.0\""));
    } finally {
      template.delete();
    }
  }

  @Test
  public void compareHtmlReportHasTheStatisticsOfEachMeasurement() throws Exception {
    String body = reportRequest("CmpHtml", 5, "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}").replaceAll("}$", ",\"compare\":{\"compareType\":\"normal\",\"msrInfo\":["
        + "{\"msrName\":\"Base\",\"tr\":55401,\"duration\":" + DURATION + "},{\"msrName\":\"Double\",\"tr\":55402,\"duration\":" + DURATION + "}]}}");
    assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
    JsonNode statistics = new ObjectMapper().readTree(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/CmpHtml/analysisAndStaticSummaryData.json")).path("statisticsSummary");
    // the highest running vusers of each run: 59 and twice that
    assertEquals("Max Virtual Users 59 118", statistics.get(0).path("name").asText() + " " + statistics.get(0).path("val1").asText() + " " + statistics.get(0).path("val2").asText());
  }

  @Test
  public void wordOfAnHtmlReportHasItsTitlePage() throws Exception {
    String metric = "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}";
    assertTrue(post("report/generateReport", reportRequest("HtmlWord", 1, metric)).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String answer = post("report/downloadPdfReport", "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"basic\":{\"tr\":55401,\"rName\":\"HtmlWord\",\"downloadreportFormate\":\"word\"}}")
        .readEntity(String.class);
    assertTrue(answer, answer.contains("PerformanceReport.rtf"));
    String rtf = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/HtmlWord/PerformanceReport.rtf").toPath()), StandardCharsets.ISO_8859_1);
    // the title page before the sections
    assertTrue(rtf.contains("Report Created By: tester") && rtf.contains("Transaction Time (ms) - Login"));
  }

  @Test
  public void htmlReportOverviewHoldsTheEngineHealthAndKpiValues() throws Exception {
    String metric = "{\"mOpt\":1,\"tName\":\"\",\"inChart\":true,\"selMtrData\":[" + TRANSACTIONS + "]}";
    assertTrue(post("report/generateReport", reportRequest("Html", 1, metric)).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String engine = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/Html/engineHealthData.json").toPath()), StandardCharsets.UTF_8);
    String kpi = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/Html/kpiData.json").toPath()), StandardCharsets.UTF_8);
    // the highest running vusers and the average sessions completed per minute
    assertTrue(engine, engine.contains("{\"val\":59.0,") && engine.contains("\"name\":\"Running Vusers\""));
    assertTrue(kpi, kpi.contains("{\"val\":120.0,") && kpi.contains("\"name\":\"Completed/Minute\""));
  }

  /** Pages of run 55401 in its SQL tables (starts in ms from the run's start); the last Home instance is past the window. */
  @Test
  public void htmlReportPagesHoldEachPageOfTheWindowFromItsRecords() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      statement.execute("DROP TABLE IF EXISTS pagetable_55401, pagerecord_55401, urlrecord_55401, URLTable_55401;"
          + "CREATE TABLE pagetable_55401 (pageindex int, pagename varchar(64)); INSERT INTO pagetable_55401 VALUES (0, 'Home'), (1, 'Cart');"
          + "CREATE TABLE pagerecord_55401 (pageindex int, childindex int, sessioninstance int, pageinstance int, starttime bigint, responsetime int, status int);"
          + "INSERT INTO pagerecord_55401 VALUES (0, 0, 0, 0, 1000, 1000, 0), (0, 0, 1, 0, 61000, 3000, 7), (1, 0, 0, 1, 5000, 500, 0), (0, 0, 2, 0, 900000, 100, 0);"
          + "CREATE TABLE urlrecord_55401 (urlindex int, pageindex int, childindex int, sessioninstance int, pageinstance int, starttime bigint, responsetime int,"
          + " dnsduration int, connectduration int, sslhandshakeduration int, writecompleteduration int, firstbytercdduration int, requestcompleteduration int,"
          + " appbytessent int, appbytesrcd int); INSERT INTO urlrecord_55401 VALUES (0, 0, 0, 0, 0, 1000, 1000, 0, 0, 0, 10, 490, 500, 300, 6000);"
          + "CREATE TABLE URLTable_55401 (urlindex int, urlname varchar(256)); INSERT INTO URLTable_55401 VALUES (0, 'http://shop/home');");
    }
    String metric = "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}";
    assertTrue(post("report/generateReport", reportRequest("Pages", 1, metric)).readEntity(String.class).contains("\"reportGenStatus\":true"));
    JsonNode pages = new ObjectMapper().readTree(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/Pages/pagesData.json"));
    JsonNode home = pages.path("overviewData").get(0);
    // Home's two instances in the window (1000 and 3000 ms, one failed), then Cart; 6000 bytes received in 600 s
    assertEquals("Home 2 1 2000.0 1000.0 3000.0 Cart", home.path("pageName").asText() + " " + home.path("total").asText() + " " + home.path("totalError").asText()
        + " " + home.path("avg").asText() + " " + home.path("p50").asText() + " " + home.path("p99").asText() + " " + pages.path("overviewData").get(1).path("pageName").asText());
    assertEquals("10.0", pages.path("bandwidthData").get(0).path("oneSRec").asText());
  }

  @Test
  public void coverageApplicationListIsTheShippedList() {
    String list = target("report/application/list").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(list, list.contains("\"code\":200") && list.contains("\"appList\":["));
  }

  /** A dashboard whose first widget has no graphs yet, with a table widget (no graph settings) and a widget whose Checkout graph is unchecked. */
  @Test
  public void statsReportOfADashboardHasItsTableWidgetAndOnlyTheCheckedGraphs() throws Exception {
    String login = TRANSACTIONS.substring(TRANSACTIONS.indexOf("{\"measure"), TRANSACTIONS.length() - 3).replace("\"value\":\"All\",\"mode\":2", "\"value\":\"Login\",\"mode\":1");
    String checkout = login.replace("Login", "Checkout") + ",\"mOpSpec\":{\"checked\":false}}";
    String widgets = "{\"name\":\"New\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":0,\"cols\":24,\"rows\":4},\"settings\":{\"caption\":{\"caption\":\"New\"},"
        + "\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{}},"
        + "{\"name\":\"Times\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":4,\"cols\":12,\"rows\":8},\"settings\":{\"caption\":{\"caption\":\"Times\"},"
        + "\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{\"gCtx\":[" + login + ",\"mOpSpec\":{\"checked\":true}}," + checkout + "]}},"
        + "{\"name\":\"Table\",\"type\":\"GRAPH\",\"layout\":{\"x\":12,\"y\":4,\"cols\":12,\"rows\":8},\"settings\":{\"caption\":{\"caption\":\"Table\"},"
        + "\"graphStatsType\":\"0\",\"types\":{\"data\":{}}},\"dataCtx\":{\"gCtx\":[" + login + "}]}}";
    DashboardUtils.getCrudRepoForDashboard().insert("dashboards", "{\"globalFavCtx\":{\"favName\":\"StatsTest55401\"},"
        + "\"layout\":{\"configGrid\":{\"cols\":24}},\"widgets\":[" + widgets + "]}", null);
    try {
      assertTrue(post("report/generateReport", reportRequest("FavStats", 0, "{\"mOpt\":3,\"tName\":\"StatsTest55401*Fav\"}")).readEntity(String.class).contains("\"reportGenStatus\":true"));
      String stats = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/statsReports/FavStats/stats.json").toPath()), StandardCharsets.UTF_8);
      assertTrue(stats, stats.contains("[\"Times\",") && stats.contains("[\"Table\",") && !stats.contains("Checkout"));
    } finally {
      DashboardUtils.getCrudRepoForDashboard().deleteByFilter("dashboards", "{\"globalFavCtx.favName\":\"StatsTest55401\"}", null);
    }
  }

  /** Test run 55403 has its samples but no summary line, so the test run list does not hold it. */
  @Test
  public void statsReportOfATestRunOutsideTheTestRunListTakesTheRequestsTimes() throws Exception {
    storeTestRun(55403, 1);
    new File(Config.getWorkPath() + "/webapps/logs/TR55403/summary.top").delete();
    try {
      String body = reportRequest("Unlisted", 0, "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}").replace("\"tr\":55401,", "\"tr\":55403,\"st\":" + T0 + ",\"duration\":600000,");
      assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
      String stats = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55403/reports/statsReports/Unlisted/stats.json").toPath()), StandardCharsets.UTF_8);
      assertTrue(stats, stats.contains("\"testRunDuration\":\"00:10:00\"") && stats.contains("\"Transaction Time (ms) - Login\",\"200.0\""));
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/tsdb/55403"));
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR55403"));
    }
  }

  @Test
  public void htmlReportsTransactionTableHasEachTransactionOnce() throws Exception {
    String metric = "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}";
    assertTrue(post("report/generateReport", reportRequest("HtmlTx", 1, metric)).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String body = reportRequest("CmpTx", 5, metric).replaceAll("}$", ",\"compare\":{\"compareType\":\"normal\",\"msrInfo\":["
        + "{\"msrName\":\"Base\",\"tr\":55401,\"duration\":" + DURATION + "},{\"msrName\":\"Double\",\"tr\":55402,\"duration\":" + DURATION + "}]}}");
    assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
    JsonNode single = new ObjectMapper().readTree(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/HtmlTx/transactionData.json"));
    JsonNode compare = new ObjectMapper().readTree(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/CmpTx/transactionData.json"));
    StringBuilder rows = new StringBuilder();
    for (JsonNode row : compare)
      rows.append(row.path("trans").asText()).append(',');
    // Checkout and Login of each measurement; the single report's Login completed 10 times, the store has no successful times
    assertEquals("Checkout Base,Checkout Double,Login Base,Login Double,", rows.toString());
    assertTrue(single.toString(), single.toString().contains("{\"trans\":\"Login\",\"compl\":\"10.0\","));
  }

  @Test
  public void customPdfReportOfADashboardHasTheMetricSummaryOfItsWidgets() throws Exception {
    String graph = TRANSACTIONS.substring(TRANSACTIONS.indexOf("[{\"measure"), TRANSACTIONS.length() - 1);
    String widget = "{\"name\":\"Times\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":0,\"cols\":24,\"rows\":8},"
        + "\"settings\":{\"caption\":{\"caption\":\"Times\"},\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{\"gCtx\":" + graph + "}}";
    DashboardUtils.getCrudRepoForDashboard().insert("dashboards", "{\"globalFavCtx\":{\"favName\":\"PdfTest55401\"},"
        + "\"layout\":{\"configGrid\":{\"cols\":24}},\"widgets\":[" + widget + "]}", null);
    try {
      String body = reportRequest("Pdf", 3, "{\"mOpt\":3,\"tName\":\"PdfTest55401*Fav\"}").replaceAll("}$", ",\"stats\":{\"totalCol\":24}}");
      assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
      assertTrue(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/customPdfReport/Pdf/Pdf.pdf").length() > 0);
    } finally {
      DashboardUtils.getCrudRepoForDashboard().deleteByFilter("dashboards", "{\"globalFavCtx.favName\":\"PdfTest55401\"}", null);
    }
  }

  @Test
  public void customPdfReportShowsTheTextOfATextWidget() throws Exception {
    String graph = TRANSACTIONS.substring(TRANSACTIONS.indexOf("[{\"measure"), TRANSACTIONS.length() - 1);
    String widgets = "{\"name\":\"Times\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":0,\"cols\":12,\"rows\":8},"
        + "\"settings\":{\"caption\":{\"caption\":\"Times\"},\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{\"gCtx\":" + graph + "}},"
        + "{\"name\":\"Note\",\"type\":\"LABEL\",\"layout\":{\"x\":12,\"y\":0,\"cols\":12,\"rows\":8},\"settings\":{\"caption\":{\"caption\":\"Note\"},"
        + "\"graphStatsType\":\"0\",\"types\":{\"text\":{\"text\":\"Release notes\",\"fontSize\":\"12\",\"fontFamily\":\"Helvetica\",\"fontColor\":\"#ff0000\","
        + "\"bgColor\":\"transparent\"}}},\"dataCtx\":{\"gCtx\":[]}}";
    DashboardUtils.getCrudRepoForDashboard().insert("dashboards", "{\"globalFavCtx\":{\"favName\":\"PdfText55401\"},"
        + "\"layout\":{\"configGrid\":{\"cols\":24}},\"widgets\":[" + widgets + "]}", null);
    try {
      String body = reportRequest("PdfText", 3, "{\"mOpt\":3,\"tName\":\"PdfText55401*Fav\"}").replaceAll("}$", ",\"stats\":{\"totalCol\":24}}");
      assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
      PdfReader pdf = new PdfReader(Config.getWorkPath() + "/webapps/logs/TR55401/reports/customPdfReport/PdfText/PdfText.pdf");
      // red text on a transparent background
      assertTrue(new PdfTextExtractor(pdf).getTextFromPage(1).contains("Release notes"));
    } finally {
      DashboardUtils.getCrudRepoForDashboard().deleteByFilter("dashboards", "{\"globalFavCtx.favName\":\"PdfText55401\"}", null);
    }
  }

  /** The report from the shell with preset 1 (the whole test run) asks the time bar for the whole test run. */
  @Test
  public void shellReportsWholeTestRunPresetIsTheTimeBarsWholeScenario() {
    assertEquals("WS", GlobalTimebarUtils.getGraphTimeKeyID(null, StatsReportGeneratorFromShell.getPreset(1), 0));
  }

  /** The mail of the report from the shell links to the report over the protocol given, its name as a query value. */
  @Test
  public void shellReportsMailLinksToTheReportOverTheGivenProtocol() {
    Duration run = new Duration();
    run.setEt(600000);
    String text = (String) StatsReportGeneratorFromShell.generateMailtemplate(55401, "127.0.0.1", "http", "8080", "Shop*Fav", "Shop Daily",
        Base64.getEncoder().encodeToString("s".getBytes(StandardCharsets.UTF_8)), "", "ops@example.com", "shop", run, "Whole Scenario", null).get("text");
    assertTrue(text, text.contains("\"http://127.0.0.1:8080/UnifiedDashboard/share.html?open=report&reportName=Shop%20Daily&"));
  }

  @Test
  public void reportThatFailsToRenderIsNotReportedAsGenerated() {
    String answer = post("report/createChartAndReport", reportRequest("NoData", 0, "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}"))
        .readEntity(String.class);
    assertTrue(answer, answer.contains("\"reportGenStatus\":false") && !answer.contains("successfully"));
  }

  /** A coverage whose stop tool fails stays running (the tool stands in for the controller's coverage script). */
  @Test
  public void coverageThatFailsToStopStaysRunning() throws Exception {
    File tool = new File(Config.getWorkPath() + "/bin/controller_coverage.sh");
    tool.getParentFile().mkdirs();
    Files.write(tool.toPath(), "#!/bin/sh\n[ \"$1\" = start ]\n".getBytes(StandardCharsets.UTF_8));
    tool.setExecutable(true);
    try {
      String report = "\"applicationName\":\"Shop\",\"serverType\":\"host\",\"applicationType\":\"java\",\"selectedCoverageMode\":\"full\",\"startCommand\":\"go\","
          + "\"stopCommand\":\"halt\",\"destfile\":\"shop.exec\",\"hostData\":{\"ip\":\"10.0.0.1\",\"port\":\"22\",\"user\":\"u\",\"password\":\"p\",\"processName\":\"shop\",\"includefile\":\"com.shop\",\"sourceCode\":\"src\"}}";
      String started = post("report/coverageReport/start", "{\"report\":{" + report + "}").readEntity(String.class);
      String id = started.replaceAll(".*\"uuid\":\"([^\"]*)\".*", "$1");
      String stopped = post("report/coverageReport/stop", "{\"report\":{\"id\":\"" + id + "\"," + report + "}").readEntity(String.class);
      String history = target("report/coverageReport/history").request().header(Login.HEADER, Login.cctx()).get(String.class);
      assertTrue(stopped + history, stopped.contains("\"success\":false") && history.contains("\"id\":\"" + id + "\"") && history.contains("\"status\":\"Running\""));
    } finally {
      tool.delete();
      tool.getParentFile().delete();
    }
  }

  @Test
  public void summaryReportHasTheTestSummaryRowOfTheTransactions() throws Exception {
    String body = reportRequest("Summary", 8, "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}")
        .replaceAll("}$", ",\"summary\":{\"sumStEnTimeList\":[" + DURATION + "],\"presetSeq\":[\"Custom\"],\"perVal\":[90]}}");
    assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String summary = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/summaryReports/Summary/summary.json").toPath()),
        StandardCharsets.UTF_8);
    // the row of the set's last series, the Login times 200..209
    assertTrue(summary, summary.contains("\"TestSummary\":{\"Custom\":[{\"Name\":\"Transactions\",\"Min (Sec)\":\"200\",\"Avg (Sec)\":\"205\",\"Max (Sec)\":\"209\""));
  }

  @Test
  public void summaryReportOfTheShippedTemplateHasTheDetailTransactionsAndTheBuildVersion() throws Exception {
    Files.write(new File(Config.getWorkPath() + "/webapps/logs/TR55401/sorted_scenario.conf").toPath(), "STYPE FIX_CONCURRENT_USERS\nSGRP g1 NA NA 0 1 s1 1\n"
        .getBytes(StandardCharsets.UTF_8));
    String body = reportRequest("SummaryT", 8, "{\"mOpt\":4,\"tName\":\"SummaryReportTemplate\"}")
        .replaceAll("}$", ",\"summary\":{\"sumStEnTimeList\":[" + DURATION + "],\"presetSeq\":[\"Custom\"],\"perVal\":[90]}}");
    assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String summary = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/summaryReports/SummaryT/summary.json").toPath()),
        StandardCharsets.UTF_8);
    // every column of the Login times 200..209 without a column selection; the version of the server's controller
    assertTrue(summary, summary.contains("{\"Transaction Name\":\"Login\",\"Min (Sec)\":\"200\",\"Avg (Sec)\":\"205\",\"Max (Sec)\":\"209\",\"Completed\":\"10\""));
    assertTrue(summary, summary.contains("\"NetStorm\":\"4.14.0.B12\""));
  }

  @Test
  public void overviewOfTheScenarioCopyHasEveryGroupAndThinkTime() throws Exception {
    Files.write(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports.conf").toPath(), ("STYPE FIX_CONCURRENT_USERS\nSCHEDULE_TYPE SIMPLE\n"
        + "SCHEDULE_BY SCENARIO\nSGRP buyers NA NA 0 1 checkout 15\nSGRP browsers NA NA 0 1 browse 5\nSCHEDULE ALL NA DURATION TIME 00:10:00\n"
        + "G_PAGE_THINK_TIME buyers ALL 2 2000\nG_PAGE_THINK_TIME browsers ALL 0\nG_OVERRIDE_RECORDED_THINK_TIME ALL ALL 0\nG_SESSION_PACING ALL 0\n")
        .getBytes(StandardCharsets.UTF_8));
    HashMap<String, String[][]> overview = ReportDataUtility.getOverviewDataForPerformanceSummary(55401, "tester");
    // browsers' five of twenty users; the think times of both groups and the override
    assertEquals("browsers 5 25.0%", overview.get("SCHEDULE")[1][0] + " " + overview.get("SCHEDULE")[1][3] + " " + overview.get("SCHEDULE")[1][4]);
    assertEquals(3, overview.get("PAGE_THINK_TIME").length);
  }

  @Test
  public void htmlReportsOverviewTabIsTheOverviewOfItsScenarioCopy() throws Exception {
    Files.write(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports.conf").toPath(), ("STYPE FIX_CONCURRENT_USERS\nSCHEDULE_TYPE SIMPLE\n"
        + "SCHEDULE_BY SCENARIO\nSGRP buyers NA NA 0 1 checkout 15\nSGRP browsers NA NA 0 1 browse 5\nSCHEDULE ALL NA DURATION TIME 00:10:00\n"
        + "G_PAGE_THINK_TIME ALL ALL 0\nG_OVERRIDE_RECORDED_THINK_TIME ALL ALL 0\nG_SESSION_PACING ALL 0\n").getBytes(StandardCharsets.UTF_8));
    String metric = "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}";
    assertTrue(post("report/generateReport", reportRequest("Overview", 1, metric)).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String tab = post("report/getReportDataForTabs", "{\"basic\":{\"tr\":55401,\"rName\":\"Overview\",\"reportDataType\":\"overview\"}}").readEntity(String.class);
    // the groups of the scenario copy: buyers 15 and browsers 5 of twenty users
    assertTrue(tab, tab.contains("[\"buyers\",") && tab.contains("\"15\",\"75.0%\"") && tab.contains("[\"browsers\",") && tab.contains("\"5\",\"25.0%\""));
  }

  @Test
  public void hierarchicalReportHasTheValueOfEveryServer() throws Exception {
    String services = "{\"rsName\":\"Services\",\"dt\":0,\"ct\":0,\"fType\":[0],\"gCtx\":[{\"measure\":{\"mgType\":\"\",\"mgTypeId\":-1,\"mg\":\"Service Stats\","
        + "\"mgId\":10100,\"metric\":\"Requests/Sec\",\"metricId\":1,\"showTogether\":0},\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"All\",\"mode\":2},"
        + "{\"key\":\"Server\",\"value\":\"All\",\"mode\":2}]},\"glbMetricId\":\"-1\"}]}";
    String body = reportRequest("Hier", 9, "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + services + "]}").replaceAll("}$", ",\"hierarchical\":{\"mData\":\"Tier>Server\"}}");
    assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String report = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports/hierarchicalReports/Hier/hierarchical.report").toPath()),
        StandardCharsets.UTF_8);
    // the average requests of 10..19 and 20..29
    assertTrue(report, report.contains("\nMetrics|Web>w1|App>a1\nRequests/Sec|15|25\n"));
  }

  @Test
  public void excelReportOfAListedTemplateWritesTheDataIntoTheWorkbook() throws Exception {
    File template = new File(ExcelReportUtils.getCustomerTemplatePath() + "/Excel55401.xls");
    template.getParentFile().mkdirs();
    try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(template)) {
      Sheet sheet = workbook.createSheet("Formula1");
      String[][] rows = {{"Formula", "Type", "Graph Type", "Decimal", "Value"}, {"Transaction Stats.Transaction Time (ms).[Checkout]", "Max", "Normal", null, "-"}};
      for (int r = 0; r < rows.length; r++) {
        Row row = sheet.createRow(r);
        for (int c = 0; c < rows[r].length; c++)
          row.createCell(c).setCellValue(rows[r][c]);
      }
      sheet.getRow(1).getCell(3).setCellValue(0); // decimal places, a number
      workbook.write(out);
    }
    try {
      assertTrue(post("template/availableTemplates", "{}").readEntity(String.class).contains("{\"tn\":\"Excel55401\",\"type\":\"Excel\""));
      String body = reportRequest("Xls", 7, "{\"mOpt\":4,\"tName\":\"Excel55401.xls\"}").replaceAll("}$", ",\"excel\":{\"aggVal\":-1}}");
      assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
      try (Workbook report = WorkbookFactory.create(new File(ExcelReportUtils.getAutomationReportPath(55401) + "Xls/Xls.xls"))) {
        // the highest Checkout time of 450..459
        assertEquals(459.0, report.getSheetAt(0).getRow(1).getCell(4).getNumericCellValue(), 0);
      }
    } finally {
      template.delete();
      new File(ExcelReportUtils.getCustomerTemplatePath() + "/Excel55401_V2.json").delete();
    }
  }

  @Test
  public void convertedOldTemplateHasEveryGraphOfItsSet() throws Exception {
    File old = new File(ReportUtils.TEMPLATE_PATH + "/Old55401.json");
    Files.write(old.toPath(), ("{\"templateName\":\"Old55401\",\"owner\":\"tester\",\"reportSetArray\":[{\"reportSetName\":\"Services\",\"formulaType\":\"0\","
        + "\"reportSetGraphInfo\":[{\"groupId\":10100,\"graphId\":1,\"graphName\":\"Requests/Sec\",\"vecName\":\"All\"},"
        + "{\"groupId\":10100,\"graphId\":1,\"graphName\":\"Requests/Sec\",\"vecName\":\"Web>w1\"}]}]}").getBytes(StandardCharsets.UTF_8));
    try {
      String answer = target("template/convertTemplate").queryParam("tr", 55401).queryParam("tN", "Old55401").request().header(Login.HEADER, Login.cctx()).get(String.class);
      assertTrue(answer, answer.contains("converted successfully"));
      String v2 = new String(Files.readAllBytes(new File(ReportUtils.TEMPLATE_PATH + "/V2/Old55401.json").toPath()), StandardCharsets.UTF_8).replaceAll("\\s", "");
      // the set's two graphs: every server, and server w1 of tier Web
      assertTrue(v2, v2.contains("\"value\":\"All\"") && v2.contains("\"value\":\"w1\""));
    } finally {
      old.delete();
      new File(ReportUtils.TEMPLATE_PATH + "/V2/Old55401.json").delete();
    }
  }

  @Test
  public void excelTemplateWithDotsInItsNameIsListedAndDeletedByItsWholeName() throws Exception {
    File template = new File(ExcelReportUtils.getCustomerTemplatePath() + "/Q1.2026.xls");
    template.getParentFile().mkdirs();
    Files.write(template.toPath(), new byte[0]);
    try {
      String list = post("template/availableTemplates", "{}").readEntity(String.class);
      assertTrue(list, list.contains("\"tn\":\"Q1.2026\",\"type\":\"Excel\""));
      post("template/deleteTemplate", "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"temInfo\":[{\"tn\":\"Q1.2026\",\"ext\":\"xls\",\"type\":\"Excel\"}]}");
      assertFalse(template.exists());
    } finally {
      template.delete();
    }
  }

  @Test
  public void cicdReportOfAProfileWithAShortRuleLineIsStillWritten() throws Exception {
    File testCase = new File(Config.getWorkPath() + "/workspace/tester/default/p1/s1/testcases/tc1");
    File profiles = new File(Config.getWorkPath() + "/workspace/tester/default/p1/s1/checkprofile");
    testCase.mkdirs();
    profiles.mkdirs();
    Files.write(new File(testCase, "check.status").toPath(), "CHECK_STATUS p1/s1/chk\nNORMAL_THRESHOLD 10\nCRITICAL_THRESHOLD 20\nFAIL_CRITERIA 0\n"
        .getBytes(StandardCharsets.UTF_8));
    Files.write(new File(profiles, "chk").toPath(), "Rule|1|Fast\n".getBytes(StandardCharsets.UTF_8));
    try {
      String answer = post("report/generateCICDReport", "{\"testRun\":\"55401\",\"checkStatusFile\":\"p1/s1/tc1/check.status\",\"username\":\"tester\","
          + "\"selectedProfile\":\"default\",\"uniqueId\":\"short\"}").readEntity(String.class);
      assertTrue(answer, answer.contains("\"reportStatus\":\"Error\""));
      assertTrue(new File(Config.getWorkPath() + "/webapps/logs/TR55401/cicd/short/CheckProfileReport.html").exists());
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/workspace/tester"));
    }
  }

  /** A template dashboard repeats its group widget for each server of the metadata, the tags of its rule in another order than the hierarchy. */
  @Test
  public void templateDashboardsRepetitionsHaveTheirOwnServersNameAndLabel() throws Exception {
    String graph = "{\"measure\":{\"mgType\":\"\",\"mgTypeId\":-1,\"mg\":\"Service Stats\",\"mgId\":10100,\"metric\":\"Requests/Sec\",\"metricId\":1,\"showTogether\":0},"
        + "\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"All\",\"mode\":2},{\"key\":\"Server\",\"value\":\"All\",\"mode\":2}]},\"glbMetricId\":\"-1\"}";
    String inner = "{\"name\":\"Inner\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":0,\"cols\":12,\"rows\":8},"
        + "\"settings\":{\"caption\":{\"caption\":\"Load\",\"overriden\":true},\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{\"gCtx\":[" + graph + "]}}";
    String label = "{\"name\":\"Title\",\"type\":\"LABEL\",\"layout\":{\"x\":0,\"y\":8,\"cols\":12,\"rows\":2},"
        + "\"settings\":{\"caption\":{\"caption\":\"Title\"},\"graphStatsType\":\"0\",\"types\":{\"text\":{\"text\":\"Tier $Tier$ server $Server$\"}}},\"dataCtx\":{\"gCtx\":[]}}";
    String box = "{\"name\":\"Box\",\"type\":\"GROUP\",\"layout\":{\"x\":0,\"y\":0,\"cols\":12,\"rows\":10},"
        + "\"settings\":{\"caption\":{\"caption\":\"Box\"},\"types\":{\"group\":{\"widgets\":[" + inner + "," + label + "]}}},\"dataCtx\":{\"gCtx\":[]}}";
    DashboardUtils.getCrudRepoForDashboard().insert("dashboards", "{\"globalFavCtx\":{\"favName\":\"Tpl55401\"},\"layout\":{\"configGrid\":{\"cols\":24}},"
        + "\"template\":{\"subject\":{\"tags\":[{\"key\":\"Server\",\"value\":\"All\",\"mode\":2},{\"key\":\"Tier\",\"value\":\"All\",\"mode\":2}]}},\"widgets\":[" + box + "]}", null);
    try {
      String leaf = ",\"gTags\":{\"gTag\":[[]]}}";
      String meta = "{\"groups\":[{\"mgId\":10100,\"data\":[{\"key\":\"Tier\",\"name\":\"Web\",\"value\":[{\"key\":\"Server\",\"name\":\"w2\"" + leaf
          + ",{\"key\":\"Server\",\"name\":\"w1\"" + leaf + "]},{\"key\":\"Tier\",\"name\":\"App\",\"value\":[{\"key\":\"Server\",\"name\":\"a1\"" + leaf + "]}]}]}";
      String body = reportRequest("Tpl", 3, "{\"mOpt\":3,\"tName\":\"Tpl55401*Fav\",\"groupMetaDataRes\":" + meta + "}");
      StringBuilder sets = new StringBuilder();
      for (JsonNode set : new ObjectMapper().readTree(post("report/getParsedMetricSource", body).readEntity(String.class)).path("parser").path("reportSetParsedInfoList"))
        sets.append(set.path("comOpt").path("name").asText()).append(set.path("widgetOpt").path("settings").path("types").path("text").path("text").asText()).append('|');
      assertEquals("Load: Requests/Sec - App>a1|TitleTier App server a1|Load: Requests/Sec - Web>w1|TitleTier Web server w1|"
          + "Load: Requests/Sec - Web>w2|TitleTier Web server w2|", sets.toString());
    } finally {
      DashboardUtils.getCrudRepoForDashboard().deleteByFilter("dashboards", "{\"globalFavCtx.favName\":\"Tpl55401\"}", null);
    }
  }

  /** A template that repeats by server alone (its tier tag ignored) gives each repetition the server's own name, not its tier's. */
  @Test
  public void templateRepeatedByServerAloneHasTheServersName() throws Exception {
    String graph = "{\"measure\":{\"mgType\":\"\",\"mgTypeId\":-1,\"mg\":\"Service Stats\",\"mgId\":10100,\"metric\":\"Requests/Sec\",\"metricId\":1,\"showTogether\":0},"
        + "\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"All\",\"mode\":2},{\"key\":\"Server\",\"value\":\"All\",\"mode\":2}]},\"glbMetricId\":\"-1\"}";
    String inner = "{\"name\":\"Inner\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":0,\"cols\":12,\"rows\":8},"
        + "\"settings\":{\"caption\":{\"caption\":\"Load\",\"overriden\":true},\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{\"gCtx\":[" + graph + "]}}";
    String label = "{\"name\":\"Title\",\"type\":\"LABEL\",\"layout\":{\"x\":0,\"y\":8,\"cols\":12,\"rows\":2},"
        + "\"settings\":{\"caption\":{\"caption\":\"Title\"},\"graphStatsType\":\"0\",\"types\":{\"text\":{\"text\":\"server $Server$\"}}},\"dataCtx\":{\"gCtx\":[]}}";
    DashboardUtils.getCrudRepoForDashboard().insert("dashboards", "{\"globalFavCtx\":{\"favName\":\"Srv55401\"},\"layout\":{\"configGrid\":{\"cols\":24}},"
        + "\"template\":{\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"All\",\"mode\":66},{\"key\":\"Server\",\"value\":\"All\",\"mode\":2}]}},\"widgets\":[" + inner + "," + label + "]}", null);
    try {
      String leaf = ",\"gTags\":{\"gTag\":[[]]}}";
      String meta = "{\"groups\":[{\"mgId\":10100,\"data\":[{\"key\":\"Tier\",\"name\":\"Web\",\"value\":[{\"key\":\"Server\",\"name\":\"w1\"" + leaf
          + "]},{\"key\":\"Tier\",\"name\":\"App\",\"value\":[{\"key\":\"Server\",\"name\":\"a1\"" + leaf + "]}]}]}";
      String body = reportRequest("Srv", 3, "{\"mOpt\":3,\"tName\":\"Srv55401*Fav\",\"groupMetaDataRes\":" + meta + "}");
      StringBuilder sets = new StringBuilder();
      for (JsonNode set : new ObjectMapper().readTree(post("report/getParsedMetricSource", body).readEntity(String.class)).path("parser").path("reportSetParsedInfoList"))
        sets.append(set.path("comOpt").path("name").asText()).append(set.path("widgetOpt").path("settings").path("types").path("text").path("text").asText()).append('|');
      assertEquals("Load: Requests/Sec - *>a1|Titleserver a1|Load: Requests/Sec - *>w1|Titleserver w1|", sets.toString());
    } finally {
      DashboardUtils.getCrudRepoForDashboard().deleteByFilter("dashboards", "{\"globalFavCtx.favName\":\"Srv55401\"}", null);
    }
  }

  /** A template report's graphs take the tags of the metadata of their own request, not those of an earlier one. */
  @Test
  public void templateGraphsTakeTheTagsOfTheirOwnMetadata() throws Exception {
    String graph = "{\"measure\":{\"mgType\":\"\",\"mgTypeId\":-1,\"mg\":\"Service Stats\",\"mgId\":10100,\"metric\":\"Requests/Sec\",\"metricId\":1,\"showTogether\":0},"
        + "\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"All\",\"mode\":2},{\"key\":\"Server\",\"value\":\"All\",\"mode\":2}]},\"glbMetricId\":\"-1\"}";
    String inner = "{\"name\":\"Inner\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":0,\"cols\":12,\"rows\":8},"
        + "\"settings\":{\"caption\":{\"caption\":\"Load\",\"overriden\":true},\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{\"gCtx\":[" + graph + "]}}";
    DashboardUtils.getCrudRepoForDashboard().insert("dashboards", "{\"globalFavCtx\":{\"favName\":\"Tags55401\"},\"layout\":{\"configGrid\":{\"cols\":24}},"
        + "\"template\":{\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"All\",\"mode\":2},{\"key\":\"Server\",\"value\":\"All\",\"mode\":2}]}},\"widgets\":[" + inner + "]}", null);
    try {
      for (String env : new String[] {"blue", "green"}) {
        String meta = "{\"groups\":[{\"mgId\":10100,\"data\":[{\"key\":\"Tier\",\"name\":\"Web\",\"value\":[{\"key\":\"Server\",\"name\":\"w9\","
            + "\"gTags\":{\"gTag\":[[{\"key\":\"env\",\"value\":\"" + env + "\"}]]}}]}]}]}";
        String body = reportRequest("Tags", 3, "{\"mOpt\":3,\"tName\":\"Tags55401*Fav\",\"groupMetaDataRes\":" + meta + "}");
        JsonNode sets = new ObjectMapper().readTree(post("report/getParsedMetricSource", body).readEntity(String.class)).path("parser").path("reportSetParsedInfoList");
        assertEquals("Load: Requests/Sec - Web>w9;env=" + env, sets.path(0).path("comOpt").path("name").asText());
      }
    } finally {
      DashboardUtils.getCrudRepoForDashboard().deleteByFilter("dashboards", "{\"globalFavCtx.favName\":\"Tags55401\"}", null);
    }
  }

  @Test
  public void excelReportSheetsBackInTimeGoBackFromTheSheetBefore() throws Exception {
    File template = new File(ExcelReportUtils.getCustomerTemplatePath() + "/Back55401.xls");
    template.getParentFile().mkdirs();
    try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(template)) {
      for (int i = 1; i <= 3; i++) {
        Sheet sheet = workbook.createSheet("Formula" + i);
        String[][] rows = {{"Report Time Period", "Back 5 Minute"}, {"Formula", "Type", "Graph Type", "Decimal", "Value"},
            {"Transaction Stats.Transaction Time (ms).[Login]", "Max", "Normal", "0", "-"}};
        for (int r = 0; r < rows.length; r++) {
          Row row = sheet.createRow(r);
          for (int c = 0; c < rows[r].length; c++)
            row.createCell(c).setCellValue(rows[r][c]);
        }
        sheet.getRow(2).getCell(3).setCellValue(0);
      }
      workbook.write(out);
    }
    try {
      String body = reportRequest("XlsBack", 7, "{\"mOpt\":4,\"tName\":\"Back55401.xls\"}").replaceAll("}$", ",\"excel\":{\"aggVal\":-1}}");
      assertTrue(post("report/generateReport", body).readEntity(String.class).contains("\"reportGenStatus\":true"));
      String periods = new ObjectMapper().readTree(new File(ExcelReportUtils.getAutomationReportPath(55401) + "XlsBack/XlsBackData.json")).path("formatedTimePeriodToShow").asText();
      // five minutes further back on each sheet
      assertTrue(periods, periods.contains("07:55:00 to 01/05/2026 08:05:00") && periods.contains("07:50:00 to 01/05/2026 08:00:00")
          && periods.contains("07:45:00 to 01/05/2026 07:55:00"));
    } finally {
      template.delete();
      new File(ExcelReportUtils.getCustomerTemplatePath() + "/Back55401_V2.json").delete();
    }
  }

  @Test
  public void generatedReportKeepsTheEarlierReportsOfACutShortAvailableList() throws Exception {
    File reports = new File(Config.getWorkPath() + "/webapps/logs/TR55401/reports");
    reports.mkdirs();
    // the list of two reports, cut short after its second entry
    Files.write(new File(reports, "availableInfo.json").toPath(), ("["
        + "{\"DailyStats\":{\"_CDATE\":\"01/05/26 10:00:00\",\"_RTP_TYPE\":\"Stats\",\"_TEMPN\":\"\",\"_RN\":\"Daily\",\"_CBY\":\"tester\"}},"
        + "{\"WeeklyStats\":{\"_CDATE\":\"01/06/26 10:00:00\",\"_RTP_TYPE\":\"Stats\",\"_TEMPN\":\"\",\"_RN\":\"Weekly\",\"_CBY\":\"tester\"}},").getBytes(StandardCharsets.UTF_8));
    String metric = "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + TRANSACTIONS + "]}";
    assertTrue(post("report/generateReport", reportRequest("Monthly", 0, metric)).readEntity(String.class).contains("\"reportGenStatus\":true"));
    String list = post("report/getAvailableReports", "{\"tR\":55401}").readEntity(String.class);
    assertTrue(list, list.contains("\"rN\":\"Daily\"") && list.contains("\"rN\":\"Weekly\"") && list.contains("\"rN\":\"Monthly\""));
  }
}
