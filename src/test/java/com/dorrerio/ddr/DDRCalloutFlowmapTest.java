package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.google.gson.Gson;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import TransactionTracingEX.jdbc.TransactionFlowQuery;
import pac1.Bean.Config;
import pac1.Bean.LZString;

/**
 * The call-out, transaction flow map, multi-DC and config jobs of /v2/ddr (com.dorrerio.ddr.AppConfig):
 * tables of test runs 990600-990699 in the PostgreSQL database of the settings dashboard.db.url/user/password,
 * the files of those runs under the work directory (webapps/logs/TR&lt;n&gt;, logs/TR&lt;n&gt;) and the settings.
 */
public class DDRCalloutFlowmapTest extends DDRTestBase {

  /** Flow path 10 called 11, which called 12; 13 is a root of its own. */
  private static void flowPaths(int tr) throws Exception {
    sql("DROP TABLE IF EXISTS FlowPath_" + tr,
        "CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, PrevFlowpathInstance bigint, Tierindex int, Serverindex int, Appindex int, "
            + "URLIndex int, responsetime bigint, StatusCode int)",
        "INSERT INTO FlowPath_" + tr + " VALUES (10, -1, 1, 2, 3, 7, 100, 200), (11, 10, 1, 2, 3, 7, 50, 200), (12, 11, 4, 5, 6, 8, 20, 500), "
            + "(13, -1, 1, 2, 3, 7, 5, 200)");
  }

  /** Flow paths 10 -> 11 -> 12 (tier T2, status 500) and 13 of tiers T1/T2, as the flow path tool reads them. */
  private static void flowMapRun(int tr) throws Exception {
    sql("DROP TABLE IF EXISTS FlowPath_" + tr + ", NDTier_" + tr,
        "CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, PrevFlowpathInstance bigint, TierIndex int, ServerIndex int, AppIndex int, "
            + "URLIndex int, FlowPathBeginTimeStamp bigint, responsetime bigint, StatusCode int)",
        "INSERT INTO FlowPath_" + tr + " VALUES (10, -1, 1, 2, 3, 7, 1000, 100, 200), (11, 10, 1, 2, 3, 7, 1010, 50, 200), "
            + "(12, 11, 4, 5, 6, 8, 1020, 20, 500), (13, -1, 1, 2, 3, 7, 2000, 6, 200)",
        "CREATE TABLE NDTier_" + tr + " (Tierid int, TierName varchar(64))", "INSERT INTO NDTier_" + tr + " VALUES (1, 'T1'), (4, 'T2')");
    write("webapps/logs/TR" + tr + "/summary.top", tr + "|default/default/scen|12/01/26 10:00:00|");
    delete(new File(Config.getWorkPath() + "/webapps/logs/ddrCache/" + tr));
  }

  /** One gzip member of the text. */
  private static byte[] gzip(String text) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
      gz.write(text.getBytes(StandardCharsets.UTF_8));
    }
    return out.toByteArray();
  }

  /**
   * Flow paths 100 and 101 (instance 3) with their sequence blobs in the sqb file of partition 1: 100 calls backend 7
   * (HTTP, 30 ms, at 1000 s) and backend 8 (JDBC, query 5, 10 ms), 101 calls backend 7 (20 ms, a record of 3 calls) and
   * the unknown backend -1; 102 (tier 4) has no blob.
   */
  private static File calloutRun(int tr) throws Exception {
    String[][] callouts = {{"100", "0,T,1,1,7,1,0,1000,30,200,0,0,2,3,30,30,30,1|0,T,2,2,8,2,5,1100,10,200,0,0,1,1,10,10,10,1"},
        {"101", "0,T,1,1,7,1,0,3000,20,200,0,0,4,0,5,10,20,3|0,T,2,2,-1,1,0,3100,5,200,0,0,0,0,5,5,5,1"}};
    ByteArrayOutputStream sqb = new ByteArrayOutputStream();
    String[] blobs = new String[callouts.length];
    for (int i = 0; i < callouts.length; i++) {
      byte[] c = gzip(callouts[i][1]);
      int calloutAt = sqb.size();
      sqb.write(c);
      byte[] segments = gzip("1|" + callouts[i][0] + ",-1,1,0," + calloutAt + ",0,0,0," + c.length + "\n");
      blobs[i] = "C:0:1:" + sqb.size() + ":" + segments.length;
      sqb.write(segments);
    }
    File dir = new File(Config.getWorkPath() + "/logs/TR" + tr);
    delete(dir);
    File file = new File(dir, "1/nd/sqb/3");
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), sqb.toByteArray());
    sql("DROP TABLE IF EXISTS FlowPath_" + tr + ", NDBackend_" + tr + ", NDSQLTable_" + tr,
        "CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, PrevFlowpathInstance bigint, TierIndex int, ServerIndex int, AppIndex int, "
            + "URLIndex int, FlowPathBeginTimeStamp bigint, responsetime bigint, StatusCode int, FlowPathSequenceBlob text)",
        "INSERT INTO FlowPath_" + tr + " VALUES (100, -1, 1, 2, 3, 7, 1000, 60, 200, '" + blobs[0] + "'), (101, -1, 1, 2, 3, 7, 3000, 25, 200, '"
            + blobs[1] + "'), (102, -1, 4, 5, 6, 7, 4000, 5, 200, NULL)",
        "CREATE TABLE NDBackend_" + tr + " (BackendId int, BackendName varchar(128))",
        "INSERT INTO NDBackend_" + tr + " VALUES (7, 'http://pay.example:80'), (8, 'jdbc:postgresql://db1/shop'), (9, 'unused')",
        "CREATE TABLE NDSQLTable_" + tr + " (SqlIndex int, SqlQuery text)", "INSERT INTO NDSQLTable_" + tr + " VALUES (5, 'select price from item')");
    delete(new File(Config.getWorkPath() + "/webapps/logs/ddrCache/" + tr));
    return dir;
  }

  @Test
  public void configGivesTheSettingOrItsDefault() {
    Config.configProp.setProperty("ddrCalloutTestKeyword", " 42 ");
    assertEquals("{\"value\":\"42\"}", get("config/ddrCalloutTestKeyword"));
    Config.configProp.remove("NetDiagnosticsQueryTimeVariance");
    assertEquals("{\"value\":\"900\"}", get("config/NetDiagnosticsQueryTimeVariance"));
    assertEquals("{\"value\":\"NA\"}", get("config/ddrCalloutNoSuchKeyword"));
  }

  @Test
  public void wanEnvIsTheFieldOfTheRunSummary() throws Exception {
    write("webapps/logs/TR990601/summary.top", "990601|default/default/scen|12/01/26 10:00:00|a|b|c|d|e|f|g|h|3|1|test");
    assertEquals("3", target("ddr/getWanEnv").queryParam("testRun", "990601").request().header(Login.HEADER, Login.cctx()).get(String.class));
    assertEquals("0", target("ddr/getWanEnv").queryParam("testRun", "990699").request().header(Login.HEADER, Login.cctx()).get(String.class));
  }

  @Test
  public void testRunModeTellsWhetherTheScenarioHasTheDiagnosticsServer() throws Exception {
    write("webapps/logs/TR990602/sorted_scenario.conf", "# scenario\nPROGRESS_MSECS 10000\nNET_DIAGNOSTICS_SERVER 1 127.0.0.1\n");
    write("webapps/logs/TR990603/sorted_scenario.conf", "PROGRESS_MSECS 10000\nNET_DIAGNOSTICS_SERVER 0\n");
    assertEquals("true", post("getTestRunMode", "{\"testRun\":\"990602\"}"));
    assertEquals("false", post("getTestRunMode", "{\"testRun\":\"990603\"}"));
  }

  @Test
  public void multiDCForSidebarGivesTheDataCentresOfTheRun() throws Exception {
    String dcs = "[{\"displayName\":\"DC1\",\"name\":\"dc1\",\"ip\":\"127.0.0.1\",\"port\":\"80\",\"a\":\"-\",\"b\":\"-\",\"c\":\"-\",\"isCurrent\":\"1\",\"protocol\":\"http\",\"testRun\":\"990604\"},"
        + "{\"displayName\":\"DC2\",\"name\":\"dc2\",\"ip\":\"127.0.0.2\",\"port\":\"81\",\"a\":\"-\",\"b\":\"-\",\"c\":\"-\",\"isCurrent\":\"0\",\"protocol\":\"http\",\"testRun\":\"990605\"}]";
    File file = write("logs/TR990604/ndeInfo", dcs + "\n");
    try {
      assertEquals(dcs, post("multiDCForSidebar", "{\"testRun\":\"990604\"}"));
      assertEquals("NA", post("multiDCForSidebar", "{\"testRun\":\"990698\"}"));
    } finally {
      file.delete();
      file.getParentFile().delete();
    }
  }

  @Test
  public void trxnFlowMapTellsWhetherTheRootIsStoredAndHowManyFlowPathsItsMapHas() throws Exception {
    flowPaths(990606);
    // the check comes as a JSON text inside the JSON answer
    String body = new Gson().fromJson(post("trxnflowmap", withCctx("{\"testRun\":\"990606\",\"fpInstance\":\"10\",\"ndeId\":2}")), String.class);
    assertTrue(body, body.contains("\"rootFound\":true") && body.contains("\"count\":3"));
    body = new Gson().fromJson(post("trxnflowmap", withCctx("{\"testRun\":\"990606\",\"fpInstance\":\"99\",\"ndeId\":2}")), String.class);
    assertTrue(body, body.contains("\"rootFound\":false") && body.contains("\"count\":0"));
  }

  @Test
  public void trxFlowMapDataGivesTheMapOfTheRootCompressed() throws Exception {
    flowPaths(990607);
    String args = "--testrun 990607 --getchildflowpath 11";
    String map = new TransactionFlowQuery(args, 3, "tester").getFlowMapData(3);
    assertTrue(map, map.contains("\"flowpathInstance\":\"12\"") && !map.contains("\"flowpathInstance\":\"10\""));
    assertEquals("{\"data\":[\"" + LZString.compressToEncodedURIComponent(map) + "\"]}", post("trxFlowMap/data", "{\"cmdArgs\":\"" + args + "\",\"ndeId\":3}"));
  }

  @Test
  public void trxFlowMapRootFPCheckGivesTheCheckOfTheRootCompressed() throws Exception {
    flowPaths(990608);
    String args = "--testrun 990608 --getchildflowpath 10";
    String check = new TransactionFlowQuery(args, 0, "tester").checkAndProvideInfo();
    assertTrue(check, check.contains("\"count\":3"));
    assertEquals("{\"data\":[\"" + LZString.compressToEncodedURIComponent(check) + "\"]}", post("trxFlowMap/rootFPCheck", "{\"cmdArgs\":\"" + args + "\"}"));
    assertEquals("{\"data\":\"[]\"}", post("trxFlowMap/rootFPCheck", "{\"ndeId\":1}"));
  }

  @Test
  public void trxFlowMapMetadataGivesTheQueriesOfTheSqlIndexes() throws Exception {
    sql("DROP TABLE IF EXISTS NDSQLTable_990609", "CREATE TABLE NDSQLTable_990609 (SqlIndex int, SqlQuery text)",
        "INSERT INTO NDSQLTable_990609 VALUES (1, 'select 1'), (2, 'select 2'), (3, 'select \"3\"')");
    String body = post("trxFlowMap/metadata/sql", "{\"testRun\":\"990609\",\"sqlID\":\"1,3\"}");
    assertEquals("[{\"id\":1,\"query\":\"select 1\"},{\"id\":3,\"query\":\"select \\\"3\\\"\"}]", body);
    assertEquals("[]", post("trxFlowMap/metadata/other", "{\"testRun\":\"990609\",\"sqlID\":\"1,3\"}"));
    assertEquals("[]", post("trxFlowMap/metadata/sql", "{\"testRun\":\"990609\"}"));
  }

  @Test
  public void trxnFlowMapMetadataGivesTheQueriesInThePanels() throws Exception {
    sql("DROP TABLE IF EXISTS NDSQLTable_990610", "CREATE TABLE NDSQLTable_990610 (SqlIndex int, SqlQuery text)",
        "INSERT INTO NDSQLTable_990610 VALUES (4, 'select a'), (5, 'select b'), (6, 'select c')");
    String body = post("trxnflowmapmetadata", withCctx("{\"testRun\":\"990610\",\"subType\":\"sql\",\"sqlIds\":\"4,6\"}"));
    assertTrue(body, body.contains("\"label\":\"Transaction Flow Map\"") && body.contains("select a") && body.contains("select c"));
    assertFalse(body, body.contains("select b"));
  }

  @Test
  public void multiDCDataAsksEachOtherDataCentreWithItsOwnTestRun() throws Exception {
    HttpServer remote = HttpServer.create(new InetSocketAddress("127.0.0.2", 0), 0);
    remote.createContext("/", exchange -> {
      byte[] body = exchange.getRequestBody().readAllBytes();
      String answer = "{\"path\":\"" + exchange.getRequestURI().getPath() + "\",\"asked\":" + new String(body, StandardCharsets.UTF_8) + "}";
      exchange.sendResponseHeaders(200, answer.getBytes(StandardCharsets.UTF_8).length);
      exchange.getResponseBody().write(answer.getBytes(StandardCharsets.UTF_8));
      exchange.close();
    });
    remote.start();
    File file = write("logs/TR990611/ndeInfo", "[{\"displayName\":\"DC1\",\"name\":\"dc1\",\"ip\":\"127.0.0.1\",\"port\":\"1\",\"a\":\"-\",\"b\":\"-\",\"c\":\"-\","
        + "\"isCurrent\":\"1\",\"protocol\":\"http\",\"testRun\":\"990611\"},{\"displayName\":\"DC2\",\"name\":\"dc2\",\"ip\":\"127.0.0.2\",\"port\":\""
        + remote.getAddress().getPort() + "\",\"a\":\"-\",\"b\":\"-\",\"c\":\"-\",\"isCurrent\":\"0\",\"protocol\":\"http\",\"testRun\":\"990612\"}]");
    try {
      String body = post("multidcdata", "{\"testRun\":\"990611\",\"fpInstance\":\"10\"}");
      assertTrue(body, body.startsWith("{\"127.0.0.2\":{\"path\":\"/DashboardServer/v2/ddr/trxnflowquerydata\""));
      assertTrue(body, body.contains("\"testRun\":\"990612\"") && body.contains("\"fpInstance\":\"10\""));
      assertFalse("the current data centre is not asked: " + body, body.contains("127.0.0.1"));
    } finally {
      remote.stop(0);
      file.delete();
      file.getParentFile().delete();
    }
  }

  @Test
  public void flowMapOfChildDataCentresAsksEachWithItsOwnTestRun() throws Exception {
    HttpServer remote = HttpServer.create(new InetSocketAddress(0), 0);
    remote.createContext("/", exchange -> {
      byte[] answer = ("{\"asked\":\"" + exchange.getRequestURI() + "\"}").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    remote.start();
    String dc = "{\"displayName\":\"DC%d\",\"name\":\"dc\",\"ip\":\"127.0.0.%d\",\"port\":\"" + remote.getAddress().getPort()
        + "\",\"a\":\"-\",\"b\":\"-\",\"c\":\"-\",\"isCurrent\":\"%d\",\"protocol\":\"http\",\"testRun\":\"99063%d\"}";
    File file = write("logs/TR990630/ndeInfo", "[" + String.format(dc, 1, 1, 1, 0) + "," + String.format(dc, 2, 2, 0, 1) + "," + String.format(dc, 3, 3, 0, 2) + "]");
    try {
      String body = new com.dorrerio.ddr.service.impl.DDRServiceImpl().handleMDCChildrensToDraw("10", "http://127.0.0.1/DashboardServer/v2/ddr/TrxFlowMapDataToDraw/990630"
          + "?testRun=990630&isSDC=1", "990630", false, "", "0", null, "DC2:990631,DC3:990632");
      assertTrue(body, body.contains("/TrxFlowMapChildDataToDraw/990631?testRun=990631&isMDC=1") && body.contains("/TrxFlowMapChildDataToDraw/990632?testRun=990632&isMDC=1"));
    } finally {
      remote.stop(0);
      file.delete();
      file.getParentFile().delete();
    }
  }

  @Test
  public void aggBtCalloutListsTheFlowPathsOfTheArguments() throws Exception {
    File dir = calloutRun(990620);
    try {
      String body = post("aggbtcallout", withCctx("{\"testRun\":\"990620\",\"strCmdArgs\":\"--testrun 990620 --tierid 1\",\"limit\":0,\"offset\":0}"));
      assertTrue(body, body.contains("\"label\":\"BT Callout Summary\"") && body.contains("\"FlowPathInstance\":\"100\"") && body.contains("\"FlowPathInstance\":\"101\""));
      assertFalse("a flow path of another tier is not listed: " + body, body.contains("\"FlowPathInstance\":\"102\""));
    } finally {
      delete(dir);
    }
  }

  @Test
  public void indBtCalloutAggregatesTheCalloutsOfTheSequenceBlobsPerBackend() throws Exception {
    File dir = calloutRun(990621);
    try {
      String body = post("indbtcallout", withCctx("{\"testRun\":\"990621\",\"strCmdArgs\":\"--testrun 990621 --get_seqbolb 1\",\"limit\":10,\"offset\":0}"));
      assertTrue(body, body.contains("\"backendID\":\"7\",\"actualbackendIPname\":\"http://pay.example:80\"") && body.contains("\"count\":4,")
          && body.contains("\"totalDuration\":50.0"));
      assertTrue(body, body.contains("\"backendType\":\"JDBC\"") && body.contains("\"queries\":\"select price from item\""));
      assertFalse("only the backends called are listed, the unknown one left out: " + body, body.contains("unused") || body.contains("\"-1\""));
      body = post("indbtcallout", withCctx("{\"testRun\":\"990621\",\"strCmdArgs\":\"--testrun 990621 --tierid 4 --get_seqbolb 1\",\"limit\":10,\"offset\":0}"));
      assertEquals("flow paths without callouts give an empty table", "{\"panels\":[{\"label\":\"BT Callout Details\",\"valueOfLabel\":\"callouts\","
          + "\"collapsed\":false,\"tableFilter\":false,\"data\":[]}]}", body);
    } finally {
      delete(dir);
    }
  }

  @Test
  public void indBtCalloutGivesTheStartOfEachCalloutAfterTheEpochOfTheRun() throws Exception {
    File dir = calloutRun(990624);
    File epoch = write("webapps/logs/TR990624/.cav_epoch.diff", "1700000000\n");
    try {
      String body = post("indbtcallout", withCctx("{\"testRun\":\"990624\",\"strCmdArgs\":\"--testrun 990624 --get_seqbolb 1\",\"limit\":10,\"offset\":0}"));
      assertTrue(body, body.contains("\"startTime\":\"1700001000000\"") && body.contains("\"startTime\":\"1700003000000\""));
    } finally {
      delete(dir);
      delete(epoch.getParentFile());
    }
  }

  @Test
  public void btCalloutInfoGivesTheAggregateOrTheRowsByType() throws Exception {
    File dir = calloutRun(990622);
    try {
      String agg = post("BTCalloutInfo/AGG", "{\"testRun\":\"990622\",\"cmdArgs\":\"--testrun 990622 --get_seqbolb 1\"}");
      assertTrue(agg, agg.contains("\"7\":{\"backendID\":\"7\",") && agg.contains("\"totalCount\":4,\"totalNetworkDelay\":9.0,\"totalRespTime\":50.0")
          && agg.contains("\"8\":\"jdbc:postgresql://db1/shop\""));
      String ind = post("BTCalloutInfo/IND", "{\"testRun\":\"990622\",\"cmdArgs\":\"--testrun 990622 --tierid 4\"}");
      assertTrue(ind, ind.contains("\"FlowPathInstance\":\"102\"") && !ind.contains("\"FlowPathInstance\":\"100\""));
    } finally {
      delete(dir);
    }
  }

  @Test
  public void trxFlowmapDataToDrawGivesTheTiersAndTheirCallsInThePanels() throws Exception {
    flowMapRun(990623);
    String body = post("TrxFlowmapDataToDraw", "{\"testRun\":\"990623\",\"isSDC\":1,\"refresh\":\"0\",\"url\":\"x/\"}");
    assertTrue(body, body.contains("\"label\":\"Aggregate Transaction Flow Map\"") && body.contains("{\"name\":\"T1\",\"count\":3.0,\"avgResponseTime\":52.0"));
    assertTrue(body, body.contains("{\"count\":1.0,\"source\":\"T1\",\"target\":\"T2\"}") && body.contains("\"totalResponseTime\":20.0,\"errors\":1.0"));
  }

  @Test
  public void trxFlowMapDataToDrawGivesTheMapOfTheNamedTier() throws Exception {
    flowMapRun(990624);
    String body = post("TrxFlowMapDataToDraw", "{\"testRun\":\"990624\",\"tierName\":\"T2\",\"isSDC\":1,\"refresh\":\"1\",\"start\":0,\"end\":0}");
    assertTrue(body, body.startsWith("[{\"nodes\":[{\"name\":\"T2\",\"count\":1,") && body.contains("\"errors\":1}"));
    assertFalse("flow paths of other tiers are left out: " + body, body.contains("\"T1\""));
  }

  @Test
  public void resourceMetadataGivesTheNamesOfTheResourceIds() throws Exception {
    sql("DROP TABLE IF EXISTS NDResource_990625", "CREATE TABLE NDResource_990625 (ResourceId int, ResourceName varchar(128))",
        "INSERT INTO NDResource_990625 VALUES (1, '/cart'), (2, '/pay'), (3, 'orders.queue')");
    assertEquals("{\"1\":\"/cart\",\"3\":\"orders.queue\"}", post("trxFlowMap/resourcemetadata", "{\"testrun\":\"990625\",\"resourceid\":\"1,3\"}"));
    assertEquals("{\"2\":\"/pay\"}", post("trxFlowMap/resourcemetadata", "{\"testrun\":\"990625\",\"resourceid\":\"2\"}"));
  }

  @Test
  public void callOutFPListsTheFlowPathsThatTheFlowPathCalled() throws Exception {
    flowMapRun(990626);
    String body = post("callOutFP", "{\"cmdArgs\":\"--testrun 990626 --fpinstance 11\"}");
    assertTrue(body, body.startsWith("{\"data\":[{\"flowpathInstance\":\"12\",") && body.contains("\"tierId\":\"4\",\"tierName\":\"T2\""));
    body = post("callOutFP", "{\"cmdArgs\":\"--testrun 990626 --fpinstance 10\"}");
    assertTrue(body, body.contains("\"flowpathInstance\":\"11\"") && !body.contains("\"flowpathInstance\":\"12\""));
  }

  @Test
  public void trxFlowMapDataToDrawAnswersFromItsCacheUnlessRefreshed() throws Exception {
    flowMapRun(990627);
    String request = "{\"testRun\":\"990627\",\"isSDC\":1,\"refresh\":\"%s\",\"start\":0,\"end\":0}";
    String first = post("TrxFlowMapDataToDraw", String.format(request, "0"));
    assertTrue(first, first.contains("\"name\":\"T2\""));
    sql("DELETE FROM FlowPath_990627 WHERE TierIndex = 4");
    assertEquals(first, post("TrxFlowMapDataToDraw", String.format(request, "0")));
    String refreshed = post("TrxFlowMapDataToDraw", String.format(request, "1"));
    assertTrue(refreshed, refreshed.contains("\"name\":\"T1\"") && !refreshed.contains("\"T2\""));
  }

  @Test
  public void trxnFlowMapFindsTheRootOnlyByItsOwnRow() throws Exception {
    flowPaths(990613);
    sql("INSERT INTO FlowPath_990613 VALUES (21, 20, 1, 2, 3, 7, 40, 200), (22, 20, 1, 2, 3, 7, 30, 200)");
    String body = new Gson().fromJson(post("trxnflowmap", withCctx("{\"testRun\":\"990613\",\"fpInstance\":\"20\",\"ndeId\":2}")), String.class);
    assertTrue("flow paths naming 20 as caller do not make it stored: " + body, body.contains("\"rootFound\":false"));
  }

  @Test
  public void trxFlowMapAnswersAFailedQueryAsAnError() throws Exception {
    sql("DROP TABLE IF EXISTS FlowPath_990614");
    String args = "--testrun 990614 --getchildflowpath 10";
    assertEquals("{\"data\":\"[]\"}", post("trxFlowMap/rootFPCheck", "{\"cmdArgs\":\"" + args + "\",\"ndeId\":1}"));
    assertEquals("[]", post("trxFlowMap/data", "{\"cmdArgs\":\"" + args + "\",\"ndeId\":1}"));
  }
}
