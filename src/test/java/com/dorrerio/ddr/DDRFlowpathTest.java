package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.ddr.FPAnalyzer.DataExtraction;
import com.dorrerio.ddr.FPAnalyzer.MethodInstance;
import com.dorrerio.testsupport.Login;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.ws.rs.client.Entity;

import org.junit.Assume;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The flow path jobs of /v2/ddr (com.dorrerio.ddr.AppConfig): flow path lists, comparisons and
 * analysis over the tables of a test run in the PostgreSQL database of the settings
 * dashboard.db.url/user/password (read by the stand-ins of the product's query tools, stubs/bin),
 * and the small jobs of the drill-down pages (session, times, settings, files, metadata).
 */
public class DDRFlowpathTest extends DDRTestBase {

  /** Removes the cached reports and the files of the test run under the work directory. */
  private static void clean(int tr) {
    for (String dir : new String[] {"webapps/logs/ddrCache/" + tr, "logs/TR" + tr, "webapps/logs/TR" + tr}) {
      delete(dir);
    }
  }

  /**
   * Tiers Front (1) and Back (2); flow paths 100 (/cart, 120 ms, OK), 101 (called from 100 on
   * Back, 80 ms, status 500) and 102 (/pay, 900 ms), started at 1000, 1010 and 2000 ms.
   */
  private static void flowpaths(int tr) throws Exception {
    clean(tr);
    String s = "_" + tr;
    sql("DROP TABLE IF EXISTS FlowPath" + s + ", NDTier" + s + ", NDAppServer" + s + ", NDAppInstance" + s + ", URLTable" + s,
        "CREATE TABLE FlowPath" + s + " (FlowPathInstance bigint, PrevFlowpathInstance bigint, TierIndex int, ServerIndex int, AppIndex int, "
            + "URLIndex int, FlowPathBeginTimeStamp bigint, responsetime bigint, methodscount int, StatusCode int, BTCategory int, "
            + "btcputime bigint, URLQueryParmStr varchar(128), FlowPathSequenceBlob text)",
        "CREATE TABLE NDTier" + s + " (Tierid int, TierName varchar(64))",
        "CREATE TABLE NDAppServer" + s + " (Serverid int, Tierid int, ServerName varchar(64))",
        "CREATE TABLE NDAppInstance" + s + " (Appid int, Serverid int, Tierid int, AppName varchar(64), instance_type varchar(16))",
        "CREATE TABLE URLTable" + s + " (UrlIndex int, UrlName varchar(64))",
        "INSERT INTO NDTier" + s + " VALUES (1, 'Front'), (2, 'Back')",
        "INSERT INTO NDAppServer" + s + " VALUES (1, 1, 'web1'), (2, 2, 'db1')",
        "INSERT INTO NDAppInstance" + s + " VALUES (1, 1, 1, 'app1', 'Java'), (2, 2, 2, 'app2', 'NodeJS')",
        "INSERT INTO URLTable" + s + " VALUES (7, '/cart'), (8, '/pay')",
        "INSERT INTO FlowPath" + s + " VALUES (100, -1, 1, 1, 1, 7, 1000, 120, 5, 200, 10, 30, '/cart?id=1', ''), "
            + "(101, 100, 2, 2, 2, 8, 1010, 80, 3, 500, 13, 20, '/pay?x=2', ''), (102, -1, 1, 1, 1, 8, 2000, 900, 9, 200, 12, 60, '/pay?x=3', '')");
  }

  @Test
  public void flowpathListsThePageOfTheFlowPathsWithTheCountOfAll() throws Exception {
    flowpaths(990301);
    String body = post("flowpath", withCctx("{\"testRun\":\"990301\",\"strCmdArgs\":\"--testrun 990301 --tierid 1 --status -2\",\"limit\":1,\"offset\":1}"));
    assertTrue(body, body.contains("\"count\":2") && body.contains("\"flowpathInstance\":\"102\"") && body.contains("\"catagoryName\":\"Very Slow\""));
    assertTrue(body, body.contains("\"businessTransaction\":\"/pay\"") && body.contains("\"responseTime\":\"900\"") && body.contains("\"tierName\":\"Front\""));
    assertFalse("the page holds one flow path from the second on: " + body, body.contains("\"flowpathInstance\":\"100\""));
  }

  @Test
  public void flowpathReportGivesTheFlowPathsOfTheWindow() throws Exception {
    flowpaths(990302);
    write("webapps/logs/TR990302/.cav_epoch.diff", "1700000000\n");
    String body = post("flowpathreport", "{\"testRun\":\"990302\",\"cmdArgs\":\"--testrun 990302 --abs_starttime 1700000001005 --abs_endtime 1700000005000\"}");
    clean(990302);
    assertTrue(body, body.contains("\"totalCount\":\"2\"") && body.contains("\"flowpathInstance\":\"101\"") && body.contains("\"statusCode\":\"500\""));
    assertTrue("the stored start counts from the test run's epoch: " + body, body.contains("\"startTime\":\"1010\",\"startTimeInMs\":\"1700000001010\""));
    assertTrue(body, body.contains("\"prevFlowpathInstance\":\"100\"") && body.contains("\"instance_Type\":\"NodeJS\""));
    assertFalse("100 started before the window: " + body, body.contains("\"flowpathInstance\":\"100\""));
  }

  @Test
  public void compareFlowpathGivesOnePanelPerFlowPath() throws Exception {
    flowpaths(990303);
    String body = post("compareflowpath", withCctx("{\"testRun\":\"990303\",\"strCmdArgs\":\"--testrun 990303 --fpinstance 100,101\"}"));
    assertTrue(body, body.contains("{\"datalabel\":\"Flowpath Instance\",\"dataValue\":\"100\"}") && body.contains("{\"datalabel\":\"Flowpath Instance\",\"dataValue\":\"101\"}"));
    assertTrue(body, body.contains("{\"datalabel\":\"Category\",\"dataValue\":\"Error\"}") && body.contains("{\"datalabel\":\"URL\",\"dataValue\":\"/pay?x=2\"}"));
    assertFalse(body, body.contains("\"dataValue\":\"102\""));
  }

  @Test
  public void flowpathReportForTheAnalyzerTakesTheFlowPathsOfTheTransaction() throws Exception {
    flowpaths(990304);
    String body = post("flowpathreportForFPAnalyserEX", "{\"testRun\":\"990304\",\"btName\":\"/pay\",\"cmdArgs\":\"--testrun 990304 --status -2\","
        + "\"pagination\":\" --limit 10 --offset 0\"}");
    assertTrue(body, body.contains("\"totalCount\":\"2\"") && body.contains("\"flowpathInstance\":\"101\"") && body.contains("\"flowpathInstance\":\"102\""));
    assertTrue("the arguments are kept for the copied link: " + body, body.matches("(?s).*\"fileName\":\"/pay_\\d+\\.json\".*"));
    assertFalse("/cart is another transaction: " + body, body.contains("\"flowpathInstance\":\"100\""));
    clean(990304);
  }

  @Test
  public void sessionInfoGivesTheIdOfASessionItOpens() {
    javax.ws.rs.core.Response response = response("sessionInfo", "{}");
    String id = response.readEntity(String.class).replaceAll("\\{\"id\":\"(\\d+)\"\\}", "$1");
    assertTrue(id + " " + response.getHeaders(), response.getHeaders().get("Set-Cookie").toString().contains("JSESSIONID=" + id + ";"));
  }

  @Test
  public void cancelQueryCancelsTheRunningQueryOfTheSessionOnce() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    String none = post("cancelQuery", "{\"queryId\":\"q7\"}");
    assertTrue(none, none.contains("Query either Does not exist or Completed  :q7 With Session Id: "));
    String id = none.replaceAll(".*Session Id: (\\d+).*", "$1");
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      pac1.Bean.RunJavaQueryForDDR.putInMap("q7", statement, id, "0");
      String first = target("ddr/cancelQuery").request().header(Login.HEADER, Login.cctx()).cookie("JSESSIONID", id).post(Entity.json("{\"queryId\":\"q7\"}")).readEntity(String.class);
      assertEquals("{\"status\":\"Query Successfully Canceled : q7 With Session Id: " + id + "\"}", first);
      String again = target("ddr/cancelQuery").request().header(Login.HEADER, Login.cctx()).cookie("JSESSIONID", id).post(Entity.json("{\"queryId\":\"q7\"}")).readEntity(String.class);
      assertTrue(again, again.contains("Query either Does not exist or Completed  :q7"));
    }
  }

  @Test
  public void timeStampGivesTheLastMinutesOfTheTestRun() throws Exception {
    clean(990305);
    write("webapps/logs/TR990305/summary.top", "990305|default/default/s1|12/17/26 10:00:00|||||||||0|0|t1|||00:30:00|");
    String last = target("ddr/getTimeStamp").queryParam("graphTimeKey", "10").queryParam("testRun", "990305").request().header(Login.HEADER, Login.cctx()).get(String.class);
    String whole = target("ddr/getTimeStamp").queryParam("graphTimeKey", "Whole_Scenario").queryParam("testRun", "990305").request().header(Login.HEADER, Login.cctx()).get(String.class);
    clean(990305);
    long start = Long.parseLong(whole.replaceAll(".*\"ddrStartTime\":\"(\\d+)\".*", "$1"));
    assertTrue(whole, whole.contains("\"trDuration\":\"1800000\"") && whole.contains("\"ddrEndTime\":\"" + (start + 1800000) + "\""));
    assertTrue(last, last.contains("\"ddrStartTime\":\"" + (start + 1200000) + "\"") && last.contains("\"ddrStartTimeInDateFormat\":\"12/17/26 10:20:00\""));
  }

  @Test
  public void graphKeyNamesTheSpecifiedWindowOrKeepsTheGivenOne() {
    String specified = post("getGraphKey", "{\"graphTime\":\"Last_10_Minutes\",\"startTime\":\"12/17/2026 10:00:00\",\"endTime\":\"12/17/2026 10:05:00\"}");
    long start = new java.util.Date("12/17/2026 10:00:00").getTime();
    assertEquals("{\"graphKey\":\"SPECIFIED_TIME_" + start + "_" + (start + 300000) + "\"}", specified);
    assertEquals("{\"graphKey\":\"Last_10_Minutes\"}", post("getGraphKey", "{\"graphTime\":\"Last_10_Minutes\",\"startTime\":\"\",\"endTime\":\"\"}"));
  }

  @Test
  public void aggViewAndLastIndexOfAggComeFromTheSettings() {
    Config.configProp.setProperty("enableAggView", "1");
    Config.configProp.setProperty("lastIndexOfAgg", " 250 ");
    try {
      assertEquals("{\"enableAggView\":1}", get("enableAggView"));
      assertEquals("{\"lastIndexOfAgg\":250}", get("lastIndexOfAgg"));
      Config.configProp.setProperty("enableAggView", "yes");
      assertEquals("a setting that is no number: ", "NA", get("enableAggView"));
    } finally {
      Config.configProp.remove("enableAggView");
      Config.configProp.remove("lastIndexOfAgg");
    }
    assertEquals("{\"lastIndexOfAgg\":100}", get("lastIndexOfAgg"));
  }

  @Test
  public void getFileGivesTheLinesOfAFileUnderTheWorkDirectoryOnly() throws Exception {
    clean(990306);
    write("logs/TR990306/resp.txt", "HTTP/1.1 200 OK\r\nContent-Type: text/plain");
    String body = target("ddr/getFile").queryParam("filePath", "logs/TR990306/resp.txt").request().header(Login.HEADER, Login.cctx()).get(String.class);
    String outside = target("ddr/getFile").queryParam("filePath", "../pom.xml").request().header(Login.HEADER, Login.cctx()).get(String.class);
    clean(990306);
    assertEquals("HTTP/1.1 200 OK\nContent-Type: text/plain\n", body);
    assertFalse(outside, outside.contains("<project"));
  }

  @Test
  public void agentGivesTheInstanceTypeOfTheInstance() throws Exception {
    flowpaths(990307);
    assertEquals("{\"agentType\":\"NodeJS\"}", post("getAgent", "{\"testRun\":\"990307\",\"tierId\":\"2\",\"serverId\":\"2\",\"appId\":\"2\"}"));
    assertEquals("{\"agentType\":\"\"}", post("getAgent", "{\"testRun\":\"990307\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"2\"}"));
  }

  @Test
  public void metadataGivesTheOtherDataCentresOfTheTestRun() throws Exception {
    clean(990308);
    write("logs/TR990308/ndeInfo", "{\"protocol\":\"http\",\"ip\":\"127.0.0.1\",\"name\":\"DC1\",\"port\":\"8001\",\"a\":\"0\",\"b\":\"0\",\"c\":\"0\",\"isCurrent\":\"1\",\"ctrl\":\"work\",\"tr\":\"990308\"},"
        + "{\"protocol\":\"https\",\"ip\":\"127.0.0.2\",\"name\":\"DC2\",\"port\":\"8002\",\"a\":\"0\",\"b\":\"0\",\"c\":\"0\",\"isCurrent\":\"0\",\"ctrl\":\"work2\",\"tr\":\"4711\"}");
    String dc = post("metadata", "{\"testRun\":\"990308\",\"metaDataType\":\"dc\"}");
    String all = post("metadata", "{\"testRun\":\"990308\",\"metaDataType\":\"tier\"}");
    clean(990308);
    assertEquals("{\"DC2\":[\"DC2\",\"8002\",\"work2\",\"0\",\"127.0.0.2\",\"https\",\"4711\"]}", dc);
    assertTrue(all, all.contains("DC1") && all.contains("DC2"));
  }

  /** Flow path 100: Servlet.service (0-120 ms) calls Cart.add (10-100), which calls Dao.find (20-70); Dao.find again at 105. */
  private static void methods(int tr) throws Exception {
    sql("DROP TABLE IF EXISTS MethodTiming_" + tr + ", NDMethodTable_" + tr,
        "CREATE TABLE NDMethodTable_" + tr + " (MethodId int, MethodName varchar(256), FunctionalGroup varchar(32))",
        "CREATE TABLE MethodTiming_" + tr + " (FlowPathInstance bigint, TierId int, ServerId int, AppId int, UrlIndex int, BTCategory int, "
            + "MethodId int, StartTime bigint, SelfTime bigint, WallTime bigint, CpuTime bigint, CpuSelfTime bigint)",
        "INSERT INTO NDMethodTable_" + tr + " VALUES (1, 'com.shop.web.Servlet.service()V', 'WEB'), (2, 'com.shop.Cart.add(I)V', 'SERVICE'), "
            + "(3, 'com.shop.db.Dao.find(J)Ljava/lang/Object;', 'DB')",
        "INSERT INTO MethodTiming_" + tr + " VALUES (100, 1, 1, 1, 7, 10, 1, 1000, 20, 120, 0, 0), (100, 1, 1, 1, 7, 10, 2, 1010, 40, 90, 0, 0), "
            + "(100, 1, 1, 1, 7, 10, 3, 1020, 50, 50, 0, 0), (100, 1, 1, 1, 7, 10, 3, 1105, 5, 5, 0, 0), (102, 1, 1, 1, 8, 12, 3, 2000, 9, 9, 0, 0)");
  }

  @Test
  public void seqDiagramDrawsTheCallsOfTheFlowPathLongerThanTheFilter() throws Exception {
    methods(990309);
    clean(990309);
    String request = "{\"cmdArgs\":\"--testrun 990309 --fpinstance 100\",\"imageName\":\"seq_990309.png\",\"filterGreaterThan\":\"10\",\"classWidth\":\"120\","
        + "\"highLightWallTime\":\"100\",\"filterTop\":\"0\",\"filters\":\"NA\",\"testRun\":\"990309\",\"ignoreFilterCallOuts\":\"NA\",";
    String body = post("seqDiagram", request + "\"selectedNegativeMethod\":\"NA\",\"startTimeINMS\":\"NA\",\"endTimeINMS\":\"NA\"}");
    File image = new File(Config.getWorkPath() + "/webapps/common/seq_990309.png");
    assertTrue(body, body.contains("\"img\":\"/common/seq_990309.png\"") && image.isFile());
    assertTrue("three calls of at least 9 ms, each class a lane: " + body, body.matches("(?s).*\"coordinates\":\\[\"[^\\]]*Servlet.service\\(\\)V\",\"[^\\]]*Cart.add\\(I\\)V\",\"[^\\]]*Dao.find[^\\]\"]*\"\\].*"));
    String without = post("seqDiagram", request.replace("seq_990309", "seq2_990309") + "\"selectedNegativeMethod\":\"com.shop.db\",\"startTimeINMS\":\"NA\",\"endTimeINMS\":\"NA\"}");
    image.delete();
    new File(Config.getWorkPath() + "/webapps/common/seq2_990309.png").delete();
    assertTrue(without, without.contains("\"uniqueMethods\":[\"com.shop.web.Servlet.service()V\",\"com.shop.Cart.add(I)V\"]"));
  }

  @Test
  public void actualTrackPointsGivesTheOccurrencesOfTheMethodFromTheFlowPathsBlob() throws Exception {
    flowpaths(990310);
    String partition = Config.getWorkPath() + "/logs/TR990310/20261217100000/nd/sqb";
    new File(partition).mkdirs();
    String records = "0,tp1,250,2,3,Line42,1|5,0,0,big%20cart|6,4,0,at+Cart.add\n0,tp9,300,3,4,Line7,1|5,0,0,x\n0,tp1,260,2,3,Line42,2|5,0,2,7\n";
    java.util.zip.Deflater deflater = new java.util.zip.Deflater();
    deflater.setInput(records.getBytes("UTF-8"));
    deflater.finish();
    byte[] buffer = new byte[4096];
    int length = deflater.deflate(buffer);
    Files.write(new File(partition, "1").toPath(), java.util.Arrays.copyOf(buffer, length));
    sql("UPDATE FlowPath_990310 SET FlowPathSequenceBlob = 'C:0:20261217100000:0:" + length + "' WHERE FlowPathInstance = 100",
        "DROP TABLE IF EXISTS NDBackend_990310", "CREATE TABLE NDBackend_990310 (BackendId int, BackendName varchar(128))",
        "INSERT INTO NDBackend_990310 VALUES (2, 'ORACLE'), (5, 'qty')", "DROP TABLE IF EXISTS NDMethodTable_990310",
        "CREATE TABLE NDMethodTable_990310 (MethodId int, MethodName varchar(256))", "INSERT INTO NDMethodTable_990310 VALUES (2, 'com.shop.Cart.add(I)V')");
    String body = post("actualTrackPoints", "{\"testRun\":\"990310\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"fpInstance\":\"100\",\"methSeqNo\":\"3\"}");
    clean(990310);
    java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS");
    assertTrue(body, body.contains("\"fqm\": \"com.shop.Cart.add(I)V\"") && body.contains("\"traceId\": \"tp1\"") && body.contains("\"occuerenceID\": 2"));
    assertTrue(body, body.contains("\"timestamp\": \"" + format.format(new java.util.Date(1250)) + "\"") && body.contains("\"value\": \"big cart\""));
    assertTrue("a stack trace entry is kept apart: " + body, body.matches("(?s).*\"StackTrace\": \\[\\s*\\{\\s*\"name\": \"6\",\\s*\"mode\": \"StackTrace\".*") || body.contains("\"mode\": \"StackTrace\""));
    assertFalse("method sequence 4 is another method: " + body, body.contains("tp9"));
  }

  /**
   * Flow paths 200 and 201 call Servlet.service (1) then Cart.add (2) for 10 of 20 ms; 202 and 203
   * call Servlet.service then Dao.find (3) for about 400 ms.
   */
  private static void blobs(int tr) throws Exception {
    flowpaths(tr);
    String s = "_" + tr;
    sql("ALTER TABLE FlowPath" + s + " ADD COLUMN DBCallouts int",
        "INSERT INTO FlowPath" + s + " VALUES (200, -1, 1, 1, 1, 7, 3000, 20, 2, 200, 10, 5, '/cart', '1_0_0_2_0_5_2_1_15_3_1_1_20_4', 0), "
            + "(201, -1, 1, 1, 1, 7, 3100, 22, 2, 200, 10, 5, '/cart', '1_0_0_2_0_6_2_1_16_3_1_1_22_4', 0), "
            + "(202, -1, 1, 1, 1, 7, 3200, 410, 2, 200, 12, 9, '/cart', '1_0_0_3_0_2_3_1_400_9_1_1_410_10', 1), "
            + "(203, -1, 1, 1, 1, 7, 3300, 420, 2, 200, 12, 9, '/cart', '1_0_0_3_0_3_3_1_405_9_1_1_420_10', 1)",
        "DROP TABLE IF EXISTS NDMethodTable" + s, "CREATE TABLE NDMethodTable" + s + " (MethodId int, MethodName varchar(256))",
        "INSERT INTO NDMethodTable" + s + " VALUES (1, 'com.shop.web.Servlet.service()V'), (2, 'com.shop.Cart.add(I)V'), (3, 'com.shop.db.Dao.find(J)V')");
    write("webapps/logs/TR" + tr + "/.cav_epoch.diff", "1700000000\n");
  }

  @Test
  public void fpAnalyzerExGroupsTheFlowPathsOfTheWindowByTheirMethods() throws Exception {
    blobs(990311);
    String body = post("fpAnalyzerEx", "{\"testRun\":\"990311\",\"numOfPatterns\":\"2\",\"tierId\":\"1\",\"strStartTime\":\"1700000002500\",\"strEndTime\":\"1700000009000\"}");
    clean(990311);
    assertTrue(body, body.contains("\"fpCountOverall\":\"4\"") && body.contains("\"timePeriod\":[\"1700000002500\",\"1700000009000\"]"));
    boolean daoPattern = false;
    String cartRow = "";
    for (String part : body.split("\\},\\{")) {
      daoPattern |= part.matches(".*\"fpIdsC\\d\":\"(202,203|203,202)\".*") && part.contains("\"topContributorC") && part.contains("Dao.find(J)V");
      cartRow = part.contains("\"methodName\":\"com.shop.Cart.add(I)V\"") ? part : cartRow;
    }
    assertTrue("the Dao flow paths form one pattern: " + body, daoPattern);
    assertTrue(body, body.contains("{\"fpinstances\":[\"202\",\"203\"],\"min\":410.0,\"max\":420.0,\"avg\":415.0,\"count\":2}"));
    assertTrue("Cart.add: 10 ms self time in each flow path of one pattern: " + cartRow, cartRow.contains("\"overallCummST\":\"5\"") && cartRow.matches(".*\"C\\d_avgST\":\"10\".*"));
  }

  @Test
  public void compareFPMethodsGivesEachMethodOfTheFirstFlowPathWithItsChangeInTheSecond() throws Exception {
    methods(990312);
    clean(990312);
    String body = post("compareFPMethods", "{\"cacheId\":\"990312\",\"cmdArgs\":\"990312,NA,NA,NA,1,NA,NA,100,%%%,990312,NA,NA,NA,1,NA,NA,102\"}");
    clean(990312);
    String dao = body.replaceAll(".*(\"com.shop.db.Dao.find\\(J\\)Ljava/lang/Object;\":\\[[^\\]]*\\]).*", "$1");
    assertTrue(dao, dao.contains("\"colID\":0,") && dao.contains("\"executionCount\":2.0,\"avgselftime\":27.5") && dao.contains("\"executionCount\":1.0,\"avgselftime\":9.0"));
    assertTrue("half the calls in the second flow path: " + dao, dao.contains("\"colID\":2,") && dao.contains("\"executionCount\":-50.0"));
    assertTrue("Cart.add only in the first: " + body, body.matches("(?s).*\"com.shop.Cart.add\\(I\\)V\":\\[\\{\"id\":2,\"colID\":0,[^\\]]*\\{\"id\":-9999,\"colID\":-9999.*"));
  }

  @Test
  public void mergeStackTraceDataMergesTheStacksOfTheHotspotsWithTheirCount() throws Exception {
    int tr = 990313;
    long t0 = 1700000000000L;
    sql("DROP TABLE IF EXISTS HotSpotData_" + tr,
        "CREATE TABLE HotSpotData_" + tr + " (TierId int, ServerId int, AppId int, ThreadId bigint, ThreadName text, HotSpotStartTimeStamp bigint, "
            + "HotSpotDuration bigint, ThreadState text, ThreadPriority int, ThreadStackDepth int, FlowPathInstance bigint, StackTrace text)",
        "INSERT INTO HotSpotData_" + tr + " VALUES (1, 1, 1, 7, 'http-7', " + t0 + ", 4000, 'BLOCKED', 5, 2, 100, 'com.x.Pool.take(Pool.java:10)|com.x.Svc.run(Svc.java:5)'), "
            + "(1, 1, 1, 8, 'http-8', " + (t0 + 2000) + ", 2000, 'BLOCKED', 5, 2, 101, 'com.x.Io.load(Io.java:3)|com.x.Svc.run(Svc.java:5)')");
    java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM/dd/yy HH:mm:ss");
    String body = post("mergestacktracedata", "{\"testRun\":\"" + tr + "\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"strStartTime\":\""
        + format.format(new java.util.Date(t0)) + "," + format.format(new java.util.Date(t0 + 2000)) + "\",\"hsDuration\":\"4000,2000\",\"agentType\":\"java\",\"appName\":\"App1\"}");
    assertTrue(body, body.contains("{\"label\":\"Count\",\"valueField\":\"count\",\"classes\":\"text-right\"}"));
    assertTrue("both stacks under the common frame: " + body, body.matches("(?s).*\"method\":\"com.x.Svc.run\"[^}]*\"count\":\"2\".*\"method\":\"com.x.Pool.take\".*\"method\":\"com.x.Io.load\".*")
        || body.matches("(?s).*\"method\":\"com.x.Svc.run\"[^}]*\"count\":\"2\".*\"method\":\"com.x.Io.load\".*\"method\":\"com.x.Pool.take\".*"));
  }

  @Test
  public void getTestRunStatusGivesTheRowOfTheTestRunWhileItRuns() throws Exception {
    for (int tr : new int[] {990318, 990319}) {
      clean(tr);
      write("webapps/logs/TR" + tr + "/.running", "");
    }
    String body = post("getTestRunStatus", "{\"testRun\":\"990319\"}");
    String idle = post("getTestRunStatus", "{\"testRun\":\"990320\"}");
    clean(990318);
    clean(990319);
    assertTrue(body, body.contains("\"trNo\":\"990319\"") && !body.contains("990318"));
    assertEquals("{\"data\":[]}", idle);
  }

  @Test
  public void fpAnalyzerDataFillsThePatternPanelsOfTheWindow() throws Exception {
    blobs(990314);
    String body = post("fpanalyzerdata", withCctx("{\"testRun\":\"990314\",\"numOfPatterns\":2,\"tierId\":\"1\",\"strStartTime\":1700000002500,\"strEndTime\":1700000009000}"));
    clean(990314);
    assertTrue(body, body.contains("\"topContributor\":\"Dao.find()\",\"time\":\"400\",\"countPerFlowpath\":\"1\",\"dbCallouts\":\"1\",\"numberMethods\":\"2\""));
    assertTrue(body, body.contains("\"max\":\"420.0\",\"min\":\"410.0\",\"fpinstances\":[\"202\",\"203\"]") && body.contains("\"avgData\":[{\"fpAvgTime\":\"218\",\"fpCount\":\"4\"}]"));
    assertTrue("a column pair per pattern: " + body, body.contains("{\"label\":\"Pattern1\"},{\"label\":\"Pattern2\"}") && body.contains("\"valueField\":\"pCount1\""));
  }

  @Test
  public void jobsOfATestRunWithoutFlowPathsAnswerEmptyOrWithTheReason() throws Exception {
    sql("DROP TABLE IF EXISTS FlowPath_990315");
    clean(990315);
    String list = post("flowpath", withCctx("{\"testRun\":\"990315\",\"strCmdArgs\":\"--testrun 990315\",\"limit\":10}"));
    assertTrue(list, list.contains("\"data\":[]") && list.contains("\"count\":0"));
    String analyzer = post("flowpathreportForFPAnalyserEX", "{\"testRun\":\"990315\",\"cmdArgs\":\"--testrun 990315\",\"pagination\":\"\"}");
    clean(990315);
    assertTrue(analyzer, analyzer.startsWith("{\"Status\":\"Error: no flow path table of test run 990315") && analyzer.endsWith("\"totalCount\":\"0\",\"data\":\"\"}"));
    String points = post("actualTrackPoints", "{\"testRun\":\"990315\",\"fpInstance\":\"1\",\"methSeqNo\":\"1\"}");
    assertTrue(points, points.startsWith("{\"Status\":\"Error: no flow path table of test run 990315\\nERROR: exit value 1\\n\",\"totalCount\":\"0\""));
  }

  @Test
  public void theAnalyzerDataOfAFolderTakesTheMethodNamesOfItsMetaFolder() throws Exception {
    File set = Files.createTempDirectory("fpdata").toFile();
    File data = new File(set, "data");
    File meta = new File(set, "meta");
    data.mkdir();
    meta.mkdir();
    Files.write(new File(meta, "methods.csv").toPath(), Arrays.asList("1,0,com.shop.Cart.add", "2,0,com.shop.Pay.charge"), StandardCharsets.UTF_8);
    Files.write(new File(data, "fp.csv").toPath(), Arrays.asList("1,0,0,0,30,0,1,0,0,0,0,0,0,100", "2,0,0,0,70,0,2,0,0,0,0,0,0,100",
        "1,0,0,0,10,0,1,0,0,0,0,0,0,101"), StandardCharsets.UTF_8);
    DataExtraction extraction = new DataExtraction();
    extraction.flowpaths = new HashMap<String, ArrayList<MethodInstance>>();
    extraction.ExtractData(data.getPath());
    assertEquals("com.shop.Pay.charge", extraction.NameofMethod.get(2));
    assertEquals(2, extraction.n_flowpaths);
    assertEquals(2, extraction.flowpaths.get("100").size());
  }

  @Test
  public void compareFPQueriesGivesEachStatementOfTheFirstFlowPathWithItsChangeInTheSecond() throws Exception {
    int tr = 990316;
    flowpaths(tr);
    sql("DROP TABLE IF EXISTS SQLRecord_" + tr + ", NDSQLTable_" + tr,
        "CREATE TABLE NDSQLTable_" + tr + " (SqlIndex int, SqlQuery varchar(256))",
        "CREATE TABLE SQLRecord_" + tr + " (FlowPathInstance bigint, TierId int, ServerId int, AppId int, UrlIndex int, BTCategory int, SqlIndex int, "
            + "ThreadId bigint, StartTime bigint, ExecTime bigint, Status int, BindParams varchar(64))",
        "INSERT INTO NDSQLTable_" + tr + " VALUES (1, 'select * from cart'), (2, 'delete from cart')",
        "INSERT INTO SQLRecord_" + tr + " VALUES (100, 1, 1, 1, 7, 10, 1, 5, 1000, 10, 0, '-'), (100, 1, 1, 1, 7, 10, 1, 5, 1010, 30, 0, '-'), "
            + "(100, 1, 1, 1, 7, 10, 2, 5, 1020, 8, 1, '-'), (102, 1, 1, 1, 8, 12, 1, 6, 2000, 5, 0, '-')");
    String body = post("compareFPQueries", "{\"cacheId\":\"" + tr + "\",\"cmdArgs\":\"" + tr + ",NA,NA,NA,1,NA,NA,100,%%%," + tr + ",NA,NA,NA,1,NA,NA,102\"}");
    clean(tr);
    String byUrl = post("compareFPQueries", "{\"cacheId\":\"" + tr + "\",\"cmdArgs\":\"" + tr + ",NA,NA,7$8,1,NA,NA,100,%%%," + tr + ",NA,NA,7$8,1,NA,NA,102\"}");
    clean(tr);
    assertTrue("with business transactions the same figures: " + byUrl, byUrl.contains("\"select * from cart\":[{\"sqlIdx\":1,\"counts\":2.0,") && byUrl.contains("\"counts\":-50.0"));
    String select = body.replaceAll(".*(\"select \\* from cart\":\\[[^\\]]*\\]).*", "$1");
    assertTrue(body, select.startsWith("\"select * from cart\":[{\"sqlIdx\":1,\"counts\":2.0,") && select.contains("{\"sqlIdx\":1,\"counts\":1.0,"));
    assertTrue("half the calls in the second flow path: " + select, select.contains("\"counts\":-50.0"));
    assertTrue("the delete only in the first, failed once: " + body, body.contains("\"delete from cart\":[{\"sqlIdx\":2,\"counts\":1.0,\"minCount\":8,\"maxCount\":8,\"errCounts\":1.0,"));
  }
}
