package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;

import java.io.File;
import java.nio.file.Files;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The load-test report jobs of /v2/ddr (com.dorrerio.ddr.AppConfig) over the tables of test run 990700 in the
 * PostgreSQL database of the settings dashboard.db.url/user/password: two scripts (sessions), three pages, one
 * transaction and six URL instances. The reports cache their answers per cacheId under
 * work/webapps/logs/ddrCache/[cacheId], which each test starts without.
 */
public class DDRNsReportsTest extends DDRTestBase {

  private static final int TR = 990700;
  private static boolean tablesMade;

  @Before
  public void tablesAndNoCache() throws Exception {
    Assume.assumeNotNull(System.getProperty("dashboard.db.url"));
    if (!tablesMade) {
      sql(SETUP);
      tablesMade = true;
    }
    delete(new File(Config.getWorkPath() + "/webapps/logs/ddrCache/" + TR));
  }

  /** GET of the job with the query "name=value&..." (the cacheId of the test run first). */
  private String get(String job, String query) {
    WebTarget target = target("ddr/" + job).queryParam("cacheId", TR).queryParam("testRun", TR);
    for (String pair : query.split("&")) {
      String[] nameValue = pair.split("=", 2);
      target = target.queryParam(nameValue[0], nameValue[1]);
    }
    return target.request().header(Login.HEADER, Login.cctx()).get(String.class);
  }

  @Test
  public void nsUrlReportSummarisesTheResponseTimesOfEachUrlAndCountsThem() {
    String body = get("nsUrlReport", "reportType=summary&showCount=false&limit=10&offset=0");
    assertTrue(body, body.contains("\"reportType\":\"summary\",\"status\":\"-\",\"min\":\"400\",\"average\":\"700\",\"max\":\"1000\""));
    assertTrue(body, body.contains("\"avgaverage\":\"2.300\""));
    assertEquals("{\"totalCount\":\"2\"}", get("nsUrlReportCount", "reportType=instance&showCount=true&statusCode=7"));
  }

  @Test
  public void nsUrlReportGivesTheShareOfEachPhaseOfTheUrl() {
    String body = get("nsUrlReport", "reportType=urldetails&showCount=false&limit=10&offset=0&urlidx=0");
    assertTrue(body, body.contains("\"dnsLookUpPct\":\"1.50\"") && body.contains("\"contentDownloadTimePct\":\"75.00\""));
  }

  @Test
  public void nsUserSessionReportListsTheSessionsThatHaveThePage() {
    String body = get("nsUserSessionReport", "object=1&page=Cart&showCount=false&limit=10&offset=0");
    assertTrue(body, body.contains("\"sessioninstance\":\"1\"") && body.contains("\"sessioninstance\":\"0\""));
    assertTrue("a session without the page is left out: " + body, !body.contains("Browse"));
    assertEquals("{\"totalCount\":\"1\"}", get("nsUserSessionReportCount", "object=3&errorName=SessFail&showCount=true"));
  }

  @Test
  public void nsTransactionReportsNameTheFailuresAndCountTheInstances() {
    String body = get("NSTransactionReports", "reportType=failure&object=2&showCount=false");
    assertTrue(body, body.contains("\"failureType\":\"2\",\"failurevalue\":\"TxFail\""));
    assertEquals("{\"totalCount\":\"2\"}", get("NSTransactionReportsCount", "reportType=instance&object=2&showCount=true"));
  }

  @Test
  public void transactionDetailsReportSharesTheTimeOfTheTransactionAmongItsPagesAndThinkTime() {
    String body = get("TransactionDetailsReport", "object=2&transactionName=Buy&statusCode=0");
    assertTrue(body, body.contains("\"thinkTime\":\"750\"") && body.contains("\"percentThink\":\"17.65\""));
    assertTrue(body, body.contains("\"percentData\":\"42.35\""));
  }

  @Test
  public void pageComponentDetailGivesEachUrlItsShareOfThePage() {
    String body = get("pageComponentDetail", "pageIndex=0");
    assertTrue(body, body.contains("\"avgDownloadTime\":\"700\",\"pageRespTimePercent\":41.1764705882353"));
  }

  @Test
  public void sessionSummaryNamesTheStatusOfEachScriptByStatus() {
    String body = get("sessionSummary", "strGroupBy=status");
    assertTrue(body, body.contains("\"statusName\":\"SessFail\"") && body.contains("\"totalCount\":3"));
    assertTrue(get("sessionSummaryCount", "script=Shop").contains("\"totalCount\":1"));
  }

  @Test
  public void sessionInstanceListsAPageOfTheInstancesWithTheirCount() {
    String body = get("sessionInstance", "limit=1&offset=1&showCount=true");
    assertTrue(body, body.contains("\"count\":\"3\"") && body.contains("\"sessionid\":\"1\"") && !body.contains("\"sessionid\":\"2\""));
    assertTrue(get("sessionInstanceCount", "strStatus=1").contains("\"duration\":\"6000\""));
  }

  @Test
  public void sessionFailureCountsTheFailuresByName() {
    String body = get("sessionFailure", "objectType=3&scriptName=Shop");
    assertTrue(body, body.contains("\"failureType\":\"1\"") && body.contains("\"numberOfFailure\":\"1\"") && body.contains("\"status\":\"SessFail\""));
  }

  @Test
  public void sessionDetailSharesTheTimeOfTheSessionAmongItsPages() {
    String body = get("sessionDetail", "objectType=3&scriptName=Shop");
    assertTrue(body, body.contains("\"thinkTime\":\"900\"") && body.contains("\"percentData\":\"46.94\"") && body.contains("\"percentThink\":\"18.37\""));
  }

  @Test
  public void pageSummaryNamesTheErrorsOfEachPageByStatus() {
    String body = get("pageSummary", "object=1&field=4095&status=-2&group=status&showCount=false&limit=10&offset=0");
    assertTrue(body, body.contains("\"status\":\"3\",\"errorName\":\"PageTimeout\""));
    assertEquals("{\"count\":\"4\"}", get("pageSummaryCount", "object=1&field=4095&status=-2&group=status&showCount=true"));
  }

  @Test
  public void pageSummaryOfAPageWhoseNameHasASpaceGivesThatPage() throws Exception {
    sql("INSERT INTO pagetable_990700 VALUES (3, 'Sale Items', 0)", "INSERT INTO pagerecord_990700 VALUES (3, 0, 0, 0, 1, 2, 0, 0, 3900, 900, 0, 100)");
    try {
      String body = get("pageSummary", "object=1&field=4095&status=-2&pageName=Sale Items&showCount=false&limit=10&offset=0");
      assertTrue(body, body.contains("\"name\":\"Sale Items\"") && body.contains("\"count\":\"1\"") && !body.contains("\"name\":\"Home\""));
      assertEquals("{\"count\":\"1\"}", get("pageSummaryCount", "object=1&field=4095&status=-2&pageName=Sale Items&showCount=true"));
    } finally {
      sql("DELETE FROM pagerecord_990700 WHERE pageindex = 3", "DELETE FROM pagetable_990700 WHERE pageindex = 3");
    }
  }

  @Test
  public void pageInstanceListsThePagesOfTheScriptWithTheirCount() {
    String body = get("pageInstance", "object=1&scriptName=Browse&showCount=false&limit=10&offset=0");
    assertTrue(body, body.contains("\"name\":\"List\"") && !body.contains("\"name\":\"Home\""));
    assertEquals("{\"count\":\"4\"}", get("pageInstanceCount", "object=1&scriptName=Shop&showCount=true"));
  }

  @Test
  public void pageFailureCountsTheFailuresOfThePages() {
    String body = get("pageFailure", "object=1");
    assertTrue(body, body.contains("\"errorName\":\"PageTimeout\"") && body.contains("\"totalFailure\":1"));
  }

  @Test
  public void sessionTimeGivesThePagesOfTheSessionWithTheirUrlsAndBars() {
    String body = get("sessionTime", "objectType=3&childidx=0&sessioninst=0&treeTableMainObjName=Shop");
    assertTrue(body, body.contains("\"totalBytes\":\"17,000\"") && body.contains("\"scaleData\":[\"0\",\"1800.0\"]"));
    int home = body.indexOf("\"name\":\"Home\"");
    assertTrue("the URLs of a page are its children: " + body, home > 0 && body.indexOf("\"name\":\"http://shop/logo.png\"") > home
        && body.indexOf("\"name\":\"Cart\"") > body.indexOf("\"name\":\"http://shop/logo.png\""));
  }

  @Test
  public void downloadAngularReportWritesTheRowsOfTheReportIntoTheFile() throws Exception {
    String name = target("ddr/downloadAngularReport").request().header(Login.HEADER, Login.cctx()).post(Entity.text(
        "{\"strRptTitle\":\"URL Summary\",\"downloadType\":\"word\",\"strSrcFileName\":\"URLSummary\",\"varFilterCriteria\":\"Test Run 990700\","
        + "\"jsonData\":\"[{\\\"url\\\":\\\"http://shop/home\\\",\\\"avg\\\":\\\"1.000\\\"},{\\\"url\\\":\\\"http://shop/cart\\\",\\\"avg\\\":\\\"2.300\\\"}]\","
        + "\"renameArray\":\"{\\\"url\\\":\\\"URL Name\\\"}\",\"colOrder\":\"URL Name,avg\"}"), String.class);
    File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + name);
    String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
    file.delete();
    assertTrue(text, text.contains("URL Name") && text.contains("http://shop/cart") && text.contains("2.300") && text.contains("Test Run 990700"));
  }

  @Test
  public void correlationIdsOfTheUrlsAndTheUrlOfACorrelationId() {
    String ids = target("ddr/getCorrelationIDData").queryParam("testRun", TR).queryParam("scriptName", "Shop").queryParam("pageName", "Home")
        .queryParam("sessionId", "1").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(ids, ids.contains("\nc-1-0|PC=0|http://shop/home|") && ids.contains("\nc-1-1|-|http://shop/logo.png|") && !ids.contains("c-0-"));
    String detail = target("ddr/getDataFromCorrelationID").queryParam("correlationID", "c-1-2").request().header(Login.HEADER, Login.cctx())
        .get(String.class);
    assertTrue(detail, detail.contains("\n990700|Shop|Cart|http://shop/cart|2|0|1|1|2|4900|2800|7\n"));
  }

  @Test
  public void pageDumpErrorCodeListsTheErrorsOfTheObjectType() {
    String body = target("ddr/pageDumpErrorCode").queryParam("testRun", TR).queryParam("object", "1").request().header(Login.HEADER, Login.cctx())
        .get(String.class);
    assertEquals("{\"errorData\":[{\"label\":\"Success\",\"value\":\"0\"},{\"label\":\"PageTimeout\",\"value\":\"3\"}]}", body);
  }

  @Test
  public void pageParameterSplitsAndDecodesTheParameters() {
    String body = target("ddr/pageParameter").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"filter\":\"user=ann@Cav@lee;q=a*Cav*b$Cav_%3Bc\"}"), String.class);
    assertTrue(body, body.contains("{\"name\":\"user\",\"value\":\"ann+lee\",\"encoded\":\"ann lee\"}"));
    assertTrue(body, body.contains("{\"name\":\"q\",\"value\":\"a\\u003db;c\""));
  }

  @Test
  public void getPageListGivesTheUrlsOfThePage() {
    String body = target("ddr/getPageList").queryParam("testIndex", TR).queryParam("pageIndex", "0").queryParam("pageName", "Home").request()
        .header(Login.HEADER, Login.cctx()).get(String.class);
    assertEquals("[\"home\",\"logo\"]", body);
  }

  @Test
  public void getPageListClosesItsConnection() throws Exception {
    target("ddr/getPageList").queryParam("testIndex", TR).queryParam("pageIndex", "0").queryParam("pageName", "Home").request()
        .header(Login.HEADER, Login.cctx()).get(String.class);
    assertEquals(0, openConnections("urltable_" + TR));
  }

  /** Removes the test run's folder of logs, and the logs folder when nothing else is left in it. */
  private static void dropRunLogs() {
    delete(new File(Config.getWorkPath() + "/logs/TR" + TR));
    new File(Config.getWorkPath() + "/logs").delete();
  }

  @Test
  public void getNetworkLogsPageDataParsesTheRequestsAndResponsesOfThePage() throws Exception {
    String dir = "logs/TR" + TR + "/ns_logs/req_rep/";
    write(dir + "url_req_0_0_0.dat", "Protocol=HTTP/1.1;Method=GET;Host=shop\nGET /home HTTP/1.1\nHost: shop\nCookie: a=1; b=2\n\n"
        + "--------------------\nProtocol=HTTP/1.1;Method=GET;Host=shop\nGET /logo.png HTTP/1.1\nHost: shop\n\n--------------------\n");
    write(dir + "url_rep_0_0_0.dat", "Response\nHTTP/1.1 200 OK\nSet-Cookie: s=9; Path=/; HttpOnly\nContent-Type: text/html\n\n<html/>\n");
    try {
      String body = target("ddr/getNetworkLogsPageData").queryParam("filePath", "logs/TR" + TR + "/ns_logs/req_rep/").queryParam("req", "url_req_0_0_0.dat")
          .queryParam("rep", "url_rep_0_0_0.dat").request().header(Login.HEADER, Login.cctx()).get(String.class);
      assertTrue(body, body.contains("\"/home\":{") && body.contains("\"/logo.png\":{") && body.contains("{\"name\":\"b\",\"value\":\"2\"}"));
      assertTrue(body, body.contains("\"HTTP/1.1 200 OK\":{") && body.contains("\"httponly\":\"true\""));
    } finally {
      dropRunLogs();
    }
  }

  @Test
  public void pageDumpSnapShotGivesTheTypedFileOfThePageDump() throws Exception {
    write("logs/TR" + TR + "/page_dump/docs/page_0_0_0", "<html><body>Home</body></html>");
    try {
      String body = target("ddr/pageDumpSnapShot").queryParam("cacheId", TR).request().header(Login.HEADER, Login.cctx()).post(Entity.json(
          "{\"testRun\":\"990700\",\"pageName\":\"Home\",\"flowName\":\"flow1\",\"scriptName\":\"Shop\",\"strPartitionNumber\":\"0\","
          + "\"pageDumpURL\":\"page_0_0_0\",\"projectName\":\"NA\",\"subProjectName\":\"NA\",\"selectedRowTmp\":\"0\",\"recordedPageUrl\":\"-\","
          + "\"reqFile\":\"url_req_0_0_0.dat\",\"repFile\":\"url_rep_0_0_0.dat\",\"groupName\":\"g1\",\"traceLevel\":\"4\",\"loginUser\":\"tester\","
          + "\"flagOfDrillDown\":\"no\",\"showRecFrm\":\"false\"}"), String.class);
      assertEquals("{\"urlFile\":\"../logs/TR990700/page_dump/docs/page_0_0_0.html\"}", body);
    } finally {
      dropRunLogs();
    }
  }

  @Test
  public void pageDumpSnapShotUncompressesAPageDumpWhoseNameHasASpace() throws Exception {
    File dump = new File(Config.getWorkPath() + "/logs/TR" + TR + "/page_dump/docs/sale page_0_0_2");
    dump.getParentFile().mkdirs();
    try (java.util.zip.GZIPOutputStream out = new java.util.zip.GZIPOutputStream(new java.io.FileOutputStream(dump.getPath() + ".gz"))) {
      out.write("<html><body>Sale</body></html>".getBytes("UTF-8"));
    }
    try {
      String body = target("ddr/pageDumpSnapShot").queryParam("cacheId", TR).request().header(Login.HEADER, Login.cctx()).post(Entity.json(
          "{\"testRun\":\"990700\",\"pageName\":\"Home\",\"flowName\":\"flow1\",\"scriptName\":\"Shop\",\"strPartitionNumber\":\"0\","
          + "\"pageDumpURL\":\"sale page_0_0_2\",\"projectName\":\"NA\",\"subProjectName\":\"NA\",\"selectedRowTmp\":\"0\",\"recordedPageUrl\":\"-\","
          + "\"reqFile\":\"url_req_0_0_0.dat\",\"repFile\":\"url_rep_0_0_0.dat\",\"groupName\":\"g1\",\"traceLevel\":\"4\",\"loginUser\":\"tester\","
          + "\"flagOfDrillDown\":\"no\",\"showRecFrm\":\"false\"}"), String.class);
      assertTrue(body, body.startsWith("{\"urlFile\":\"../logs/TR990700/page_dump/docs/sale page_0_0_2"));
      assertEquals("<html><body>Sale</body></html>", new String(Files.readAllBytes(dump.toPath()), "UTF-8"));
    } finally {
      dropRunLogs();
    }
  }

  @Test
  public void pagedumpGroupsThePageDumpsOfTheScriptBySession() {
    String body = target("ddr/pagedump").request().header(Login.HEADER, Login.cctx()).post(Entity.json(
        "{\"testRun\":\"990700\",\"limit\":\"10\",\"offset\":\"0\",\"showCount\":\"false\",\"flagOfDrillDown\":\"no\",\"strScriptName\":\"Shop\"}"),
        String.class);
    assertTrue(body, body.contains("\"pageName\":[{") && body.contains("\"scriptNames\":[{"));
    assertTrue(body, body.contains("\"pageName\":\"Cart\",\"pageDumpURL\":\"page_0_1_1\"") && !body.contains("\"pageName\":\"List\",\"pageDumpURL\""));
    String count = target("ddr/pagedump").request().header(Login.HEADER, Login.cctx()).post(Entity.json(
        "{\"testRun\":\"990700\",\"showCount\":\"true\",\"flagOfDrillDown\":\"no\",\"strFailedPage\":\"3\",\"strOtherFailedPage\":\"3\"}"),
        String.class);
    assertEquals("{\"totalCount\":\"1\"}", count);
  }

  @Test
  public void aReportOfTheSameRequestComesFromTheCacheOfItsCacheIdOnly() throws Exception {
    String first = get("sessionSummary", "script=Browse");
    sql("INSERT INTO sessionrecord_990700 VALUES (1, 3, 0, 4, 5000, 2000, 0)");
    try {
      assertEquals("the same request of the cacheId is answered from its cache", first, get("sessionSummary", "script=Browse"));
      String fresh = target("ddr/sessionSummary").queryParam("testRun", TR).queryParam("script", "Browse").request().header(Login.HEADER, Login.cctx())
          .get(String.class);
      assertTrue("without a cacheId nothing is cached: " + fresh, first.contains("\"count\":\"1\"") && fresh.contains("\"count\":\"2\""));
    } finally {
      sql("DELETE FROM sessionrecord_990700 WHERE sessioninstance = 3");
    }
  }

  @Test
  public void theTestRunOfTheRequestHeaderGoesBeforeTheTestRunOfTheQuery() {
    String body = target("ddr/pageFailure").queryParam("testRun", "1").queryParam("object", "1").request().header(Login.HEADER, Login.cctx())
        .header("tr", TR).get(String.class);
    assertTrue(body, body.contains("\"errorName\":\"PageTimeout\"") && body.contains("\"totalFailure\":1"));
  }

  @Test
  public void errorNamesSelectTheirCodeAndAllOrAMissingRunSelectNoneOrFail() {
    assertEquals("{\"totalCount\":\"2\"}", get("nsUrlReportCount", "reportType=instance&showCount=true&nsErrorName=ConFail"));
    assertEquals("{\"totalCount\":\"6\"}", get("nsUrlReportCount", "reportType=instance&showCount=true&nsErrorName=all"));
    String missing = target("ddr/pageFailure").queryParam("testRun", "990799").queryParam("object", "1").request().header(Login.HEADER, Login.cctx())
        .get(String.class);
    assertTrue(missing, missing.contains("\"data\":\"\"") && missing.contains("pagerecord_990799"));
  }

  private static final String SETUP = ""
      + "DROP TABLE IF EXISTS errorcodes, URLTable_990700, pagetable_990700, transactiontable_990700, sessiontable_990700, urlrecord_990700, pagerecord_990700, transactionrecord_990700, sessionrecord_990700, errorcodes_990700;\n"
      + "CREATE TABLE URLTable_990700 (urlindex int, urlname varchar(256), pageindex int, pageurlname varchar(256));\n"
      + "CREATE TABLE pagetable_990700 (pageindex int, pagename varchar(64), sessionindex int);\n"
      + "CREATE TABLE transactiontable_990700 (transactionindex int, transactionname varchar(64));\n"
      + "CREATE TABLE sessiontable_990700 (sessionindex int, sessionname varchar(64));\n"
      + "CREATE TABLE urlrecord_990700 (urlindex int, pageindex int, sessionindex int, sessioninstance int, childindex int, userindex int, pageinstance int, urlinstance int, transactionindex int, txinstance int, starttime bigint, responsetime int, status int, dnsduration int, connectduration int, sslhandshakeduration int, writecompleteduration int, firstbytercdduration int, requestcompleteduration int, appbytessent int, appbytesrcd int);\n"
      + "CREATE TABLE pagerecord_990700 (pageindex int, sessionindex int, sessioninstance int, childindex int, userindex int, pageinstance int, transactionindex int, txinstance int, starttime bigint, responsetime int, status int, thinkduration int);\n"
      + "CREATE TABLE transactionrecord_990700 (transactionindex int, sessionindex int, sessioninstance int, childindex int, userindex int, txinstance int, starttime bigint, responsetime int, status int);\n"
      + "CREATE TABLE sessionrecord_990700 (sessionindex int, sessioninstance int, childindex int, userindex int, starttime bigint, responsetime int, status int);\n"
      + "CREATE TABLE errorcodes (objecttype int, errorcode int, errorname varchar(64));\n"
      + "CREATE TABLE errorcodes_990700 (objecttype int, errorcode int, errorname varchar(64));\n"
      + "INSERT INTO sessiontable_990700 VALUES (0, 'Shop'), (1, 'Browse');\n"
      + "INSERT INTO pagetable_990700 VALUES (0, 'Home', 0), (1, 'Cart', 0), (2, 'List', 1);\n"
      + "INSERT INTO transactiontable_990700 VALUES (0, 'Buy');\n"
      + "INSERT INTO URLTable_990700 VALUES (0, 'http://shop/home', 0, 'Home:home'), (1, 'http://shop/logo.png', 0, 'Home:logo'), (2, 'http://shop/cart', 1, 'Cart:cart');\n"
      + "INSERT INTO sessionrecord_990700 VALUES (0, 0, 0, 1, 1000, 4000, 0), (0, 1, 0, 2, 2000, 6000, 1), (1, 2, 0, 3, 3000, 1000, 0);\n"
      + "INSERT INTO transactionrecord_990700 VALUES (0, 0, 0, 0, 1, 0, 1100, 3000, 0), (0, 0, 1, 0, 2, 1, 2100, 5000, 2);\n"
      + "INSERT INTO pagerecord_990700 VALUES (0, 0, 0, 0, 1, 0, 0, 0, 1000, 1200, 0, 500), (1, 0, 0, 0, 1, 1, 0, 0, 2700, 1800, 0, 300),\n"
      + "  (0, 0, 1, 0, 2, 0, 0, 1, 2000, 2200, 0, 700), (1, 0, 1, 0, 2, 1, 0, 1, 4900, 2800, 3, 300), (2, 1, 2, 0, 3, 0, -1, -1, 3000, 1000, 0, 0);\n"
      + "INSERT INTO urlrecord_990700 VALUES\n"
      + "  (0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1000, 800, 0, 10, 20, 30, 40, 100, 600, 300, 5000),\n"
      + "  (1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1800, 400, 0, 0, 0, 0, 20, 80, 300, 200, 9000),\n"
      + "  (2, 1, 0, 0, 0, 1, 1, 2, 0, 0, 2700, 1800, 0, 0, 10, 0, 30, 160, 1600, 400, 3000),\n"
      + "  (0, 0, 0, 1, 0, 2, 0, 0, 0, 1, 2000, 1200, 0, 20, 40, 30, 50, 160, 900, 300, 5000),\n"
      + "  (1, 0, 0, 1, 0, 2, 0, 1, 0, 1, 3200, 1000, 7, 0, 0, 0, 20, 80, 900, 200, 0),\n"
      + "  (2, 1, 0, 1, 0, 2, 1, 2, 0, 1, 4900, 2800, 7, 0, 10, 0, 30, 260, 2500, 400, 0);\n"
      + "INSERT INTO errorcodes_990700 VALUES (0, 0, 'Success'), (0, 7, 'ConFail'), (1, 0, 'Success'), (1, 3, 'PageTimeout'), (2, 0, 'Success'), (2, 2, 'TxFail'), (3, 0, 'Success'), (3, 1, 'SessFail');\n"
      + "INSERT INTO errorcodes SELECT * FROM errorcodes_990700;\n"
      + "ALTER TABLE urlrecord_990700 ADD COLUMN correlationid varchar(64), ADD COLUMN dynatraceid varchar(128);\n"
      + "UPDATE urlrecord_990700 SET correlationid = 'c-' || sessioninstance || '-' || urlinstance, dynatraceid = CASE WHEN urlindex = 0 THEN 'PC=' || urlinstance END;\n"
      + "DROP TABLE IF EXISTS pagedumprecord_990700;\n"
      + "CREATE TABLE pagedumprecord_990700 (sessionindex int, sessioninstance int, childidx int, userindex int, pageindex int, pageinstance int, starttime bigint, pageresponsetime int, pagestatus int, sessionstatus int, partition bigint, logfilenamesfx varchar(64), pagedumpurl varchar(256), tracelevel int, parametersubstitution varchar(1024));\n"
      + "INSERT INTO pagedumprecord_990700 VALUES (0, 0, 0, 1, 0, 0, 1000, 1200, 0, 0, 0, '0_0_0', 'page_0_0_0', 4, 'user=ann;item=a,b'),\n"
      + "  (0, 0, 0, 1, 1, 1, 2700, 1800, 0, 0, 0, '0_0_1', 'page_0_0_1', 4, 'cart=1'),\n"
      + "  (0, 1, 0, 2, 1, 1, 4900, 2800, 3, 1, 0, '0_1_1', 'page_0_1_1', 4, 'user=bob'),\n"
      + "  (1, 2, 0, 3, 2, 0, 3000, 1000, 0, 0, 0, '0_2_0', 'page_0_2_0', 4, '-');\n";

  @Test
  public void downloadAngularReportAsPdfWithoutRenamesWritesTheRows() throws Exception {
    String name = target("ddr/downloadAngularReport").request().header(Login.HEADER, Login.cctx()).post(Entity.text(
        "{\"strRptTitle\":\"Method Timing\",\"downloadType\":\"pdf\",\"strSrcFileName\":\"MethodTimingReport\",\"varFilterCriteria\":\"Tier=web\","
        + "\"jsonData\":\"[{\\\"method\\\":\\\"doGet\\\",\\\"avg\\\":\\\"12.5\\\"},{\\\"method\\\":\\\"save\\\",\\\"avg\\\":\\\"3.25\\\"}]\","
        + "\"renameArray\":\"\",\"colOrder\":\"method,avg\"}"), String.class);
    File pdf = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + name);
    String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(pdf.getPath())).getTextFromPage(1);
    pdf.delete();
    assertTrue(text, text.contains("doGet 12.5") && text.contains("save 3.25"));
  }
}
