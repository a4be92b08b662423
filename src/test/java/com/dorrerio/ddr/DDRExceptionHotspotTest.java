package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The exception, hotspot, stack trace and HTTP report jobs of /v2/ddr (com.dorrerio.ddr.AppConfig)
 * over the tables of a test run in the PostgreSQL database of the settings dashboard.db.*, read
 * through the query tools under stubs/bin.
 */
public class DDRExceptionHotspotTest extends DDRTestBase {

  /** 1700000000000 ms: the first exception and hotspot of the test tables. */
  private static final long T0 = 1700000000000L;

  /** Tiers 1 and 2, each with one server and instance, and no cached report of the test run. */
  private static void topology(int tr) throws Exception {
    FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/ddrCache/" + tr));
    sql("DROP TABLE IF EXISTS NDTier_" + tr + ", NDAppServer_" + tr + ", NDAppInstance_" + tr,
        "CREATE TABLE NDTier_" + tr + " (Tierid int, TierName text)",
        "CREATE TABLE NDAppServer_" + tr + " (Serverid int, Tierid int, ServerName text)",
        "CREATE TABLE NDAppInstance_" + tr + " (Appid int, Serverid int, Tierid int, AppName text)",
        "INSERT INTO NDTier_" + tr + " VALUES (1, 'Tier1'), (2, 'Tier2')",
        "INSERT INTO NDAppServer_" + tr + " VALUES (1, 1, 'Srv1'), (2, 2, 'Srv2')",
        "INSERT INTO NDAppInstance_" + tr + " VALUES (1, 1, 1, 'App1'), (2, 2, 2, 'App2')");
  }

  /** Two IOExceptions on tier 1 (flow paths 100, 101) and one NullPointerException on tier 2 (102). */
  private static void exceptions(int tr) throws Exception {
    topology(tr);
    sql("DROP TABLE IF EXISTS ndexceptions_" + tr + ", ndexceptionclass_" + tr,
        "CREATE TABLE ndexceptionclass_" + tr + " (ExceptionClassId int, ExceptionClassName text)",
        "INSERT INTO ndexceptionclass_" + tr + " VALUES (1, 'java.io.IOException'), (2, 'java.lang.NullPointerException')",
        "CREATE TABLE ndexceptions_" + tr + " (FlowPathInstance bigint, TierId int, ServerId int, AppId int, TimeStamp bigint, SeqNum int, "
            + "ExceptionClassId int, ThrowingClassId int, ThrowingClassName text, ThrowingMethodId int, ThrowingMethodName text, MessageId int, "
            + "Message text, CauseId int, Cause text, StackTraceId int, StackTrace text, LineNumber int, BackendId int)",
        "INSERT INTO ndexceptions_" + tr + " VALUES "
            + "(100, 1, 1, 1, " + T0 + ", 3, 1, 5, 'com.x.Store', 7, 'save', 1, 'disk full', 0, '-', 11, 'com.x.Store.save(Store.java:42)', 42, -1), "
            + "(101, 1, 1, 1, " + (T0 + 1000) + ", 4, 1, 5, 'com.x.Store', 7, 'save', 1, 'disk full', 0, '-', 11, 'com.x.Store.save(Store.java:42)', 42, -1), "
            + "(102, 2, 2, 2, " + (T0 + 2000) + ", 2, 2, 6, 'com.x.Cart', 8, 'add', 2, 'null item', 0, '-', 12, 'com.x.Cart.add(Cart.java:9)', 9, -1)");
  }

  /**
   * Hotspots of tier 1: threads 7 and 8 BLOCKED in the same stack (4 s from T0, 2 s from T0+2s),
   * thread 9 RUNNABLE in another (1 s from T0+3s); thread 10 of tier 2.
   */
  private static void hotspots(int tr) throws Exception {
    topology(tr);
    String pool = "'java.lang.Object.wait(Native Method)|com.x.Pool.take(Pool.java:10)|com.x.Svc.run(Svc.java:5)'";
    sql("DROP TABLE IF EXISTS HotSpotData_" + tr,
        "CREATE TABLE HotSpotData_" + tr + " (TierId int, ServerId int, AppId int, ThreadId bigint, ThreadName text, HotSpotStartTimeStamp bigint, "
            + "HotSpotDuration bigint, ThreadState text, ThreadPriority int, ThreadStackDepth int, FlowPathInstance bigint, StackTrace text)",
        "INSERT INTO HotSpotData_" + tr + " VALUES "
            + "(1, 1, 1, 7, 'http-7', " + T0 + ", 4000, 'BLOCKED', 5, 3, 100, " + pool + "), "
            + "(1, 1, 1, 8, 'http-8', " + (T0 + 2000) + ", 2000, 'BLOCKED', 5, 3, 101, " + pool + "), "
            + "(1, 1, 1, 9, 'http-9', " + (T0 + 3000) + ", 1000, 'RUNNABLE', 5, 2, 102, 'java.io.FileInputStream.read(Native Method)|com.x.Io.load(Io.java:3)'), "
            + "(2, 2, 2, 10, 'http-10', " + T0 + ", 9000, 'WAITING', 5, 1, 103, 'com.y.Main.main(Main.java:1)')");
  }

  /** The time as the hotspot jobs take a hotspot's start (the server's zone). */
  private static String date(long ms) {
    return new SimpleDateFormat("MM/dd/yy HH:mm:ss").format(new Date(ms));
  }

  @Test
  public void getExceptionClassListListsTheClassesOfTheTestRun() throws Exception {
    exceptions(990500);
    assertEquals("{\"exceptionClassList\":[\"java.io.IOException\",\"java.lang.NullPointerException\"]}",
        post("getExceptionClassList", "{\"testRun\":\"990500\"}"));
  }

  @Test
  public void groupExceptionDataCountsTheExceptionsOfEachClassAndTier() throws Exception {
    exceptions(990501);
    String body = post("groupExceptionData", "{\"testRun\":\"990501\",\"groupby\":\"excclass,tier\",\"limit\":\"10\",\"offset\":\"0\"}");
    assertTrue(body, body.contains("{\"tierName\":\"Tier1\",\"tierid\":\"1\",\"exceptionClassName\":\"java.io.IOException\",\"exceptionCount\":\"2\"")
        && body.contains("\"tierName\":\"Tier2\",\"tierid\":\"2\",\"exceptionClassName\":\"java.lang.NullPointerException\",\"exceptionCount\":\"1\"")
        && body.contains("\"totalCount\":\"2\""));
  }

  @Test
  public void exceptionReportListsTheExceptionsOfTheTierOrTheirNumber() throws Exception {
    exceptions(990502);
    String body = post("exceptionReport", "{\"testRun\":\"990502\",\"tierId\":\"1\",\"showCount\":\"false\",\"pagination\":\" --limit 10 --offset 0\"}");
    assertTrue(body, body.contains("\"flowPathInstance\":\"100\"") && body.contains("\"flowPathInstance\":\"101\",\"nvSessionId\":\"-\",\"exceptionClassId\":\"1\""));
    assertFalse(body, body.contains("\"flowPathInstance\":\"102\""));
    assertEquals("{\"totalCount\":\"1\"}", post("exceptionReport", "{\"testRun\":\"990502\",\"tierId\":\"2\",\"showCount\":\"true\"}"));
  }

  @Test
  public void aggExceptionDataChartsTheShareOfEachClass() throws Exception {
    exceptions(990503);
    String body = post("aggExceptionData", withCctx("{\"testRun\":\"990503\",\"groupby\":\"excclass\"}"));
    assertTrue(body, body.contains("\"data\":[{\"name\":\"java.io.IOException\",\"y\":2.0},{\"name\":\"java.lang.NullPointerException\",\"y\":1.0}]"));
  }

  @Test
  public void exceptionReportsGivesTheExceptionsOfTheInstanceWithTheirTrend() throws Exception {
    exceptions(990504);
    String body = post("exceptionReports", withCctx("{\"testRun\":\"990504\",\"tierid\":\"1\",\"serverid\":\"1\",\"appid\":\"1\",\"showCount\":false}"));
    assertTrue(body, body.contains("\"data\":[{\"x\":" + T0 + ",\"y\":1},{\"x\":" + (T0 + 1000) + ",\"y\":1}]")
        && body.contains("\"flowPathInstance\":\"101\""));
    assertFalse(body, body.contains("\"flowPathInstance\":\"102\""));
  }

  @Test
  public void hotspotDataExGivesTheHotspotsOverlappingTheWindowWithTheirStatesAndDepths() throws Exception {
    hotspots(990505);
    String body = post("hotspotDataEx", "{\"testRun\":\"990505\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"strStartTime\":\"" + (T0 + 2500)
        + "\",\"strEndTime\":\"" + (T0 + 2600) + "\"}");
    assertTrue(body, body.contains("\"threadStateCount\":[{\"BLOCKED\":2}]") && body.contains("\"stackDepthCount\":{\"3\":2}")
        && body.contains("\"threadid\":\"8\",\"threadname\":\"http-8\""));
    assertFalse("a hotspot that starts after the window is left out: " + body, body.contains("http-9"));
  }

  @Test
  public void hotspotdataChartsTheHotspotsByStateAndDepth() throws Exception {
    hotspots(990506);
    write("webapps/logs/TR990506/.cav_epoch.diff", String.valueOf(T0 / 1000 - 2));
    String body = post("hotspotdata", withCctx("{\"testRun\":\"990506\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"strStartTime\":\"" + T0
        + "\",\"strEndTime\":\"" + (T0 + 10000) + "\"}"));
    assertTrue("elapsed from the test run's start: " + body, body.contains("\"hotspotElapsedTime\":\"00:00:05\""));
    assertTrue(body, body.contains("\"data\":[{\"name\":\"BLOCKED\",\"y\":2.0},{\"name\":\"RUNNABLE\",\"y\":1.0}]")
        && body.contains("\"data\":[{\"name\":\"2\",\"y\":1.0},{\"name\":\"3\",\"y\":2.0}]"));
    assertFalse("another tier's hotspot is left out: " + body, body.contains("http-10"));
  }

  @Test
  public void stackDataGivesTheStackOfTheHotspotOutermostFrameFirst() throws Exception {
    hotspots(990507);
    String body = post("stackData", "{\"testRun\":\"990507\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"threadId\":\"9\",\"hsStartTime\":\"" + (T0 + 3000) + "\"}");
    assertTrue(body, body.contains("\"treedata\":[{\"data\":{\"id\":\"0\",\"method\":\"com.x.Io.load\",\"source\":\"Io.java:3\"")
        && body.contains("\"children\":[{\"data\":{\"id\":\"1\",\"method\":\"java.io.FileInputStream.read\",\"source\":\"Native Method\""));
  }

  @Test
  public void stacktracedataGivesTheStackOfTheHotspotThatStartedThen() throws Exception {
    hotspots(990508);
    String body = post("stacktracedata", withCctx("{\"testRun\":\"990508\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"hsTimeInMs\":\""
        + (T0 + 3000) + "\",\"hsDuration\":\"1000\"}"));
    assertTrue(body, body.contains("\"data\":[{\"data\":{\"id\":\"0\",\"method\":\"com.x.Io.load\"") && !body.contains("com.x.Svc.run"));
  }

  @Test
  public void noGroupingDataListsTheHotspotsOfTheGraphsThreadState() throws Exception {
    hotspots(990509);
    write("webapps/logs/TR990509/.cav_epoch.diff", String.valueOf(T0 / 1000 - 2));
    String body = post("NoGroupingData", "{\"testRun\":\"990509\",\"tierName\":\"Tier1\",\"serverName\":\"Overall\",\"appName\":\"Overall\",\"graphId\":\"6\"}");
    assertTrue(body, body.contains("\"TotalCount\":\"2\"") && body.contains("\"threadid\":\"7\"") && body.contains("\"threadid\":\"8\""));
    assertTrue("elapsed from the test run's start: " + body, body.contains("\"hotspotElapsedTime\":\"00:00:02\"") && body.contains("\"hotspotElapsedTime\":\"00:00:04\""));
    assertFalse(body, body.contains("RUNNABLE") || body.contains("http-10"));
  }

  @Test
  public void groupFrameDataGroupsTheHotspotsByTheirInnermostFrames() throws Exception {
    hotspots(990510);
    String body = post("GroupFrameData", "{\"testRun\":\"990510\",\"tierName\":\"Tier1\",\"depth\":\"2\"}");
    assertTrue(body, body.contains("\"CompareST\":\"java.lang.Object.wait(Native Method)|com.x.Pool.take(Pool.java:10)\"")
        && body.contains("\"Count\":\"2\",\"Min\":\"2.000\",\"Max\":\"4.000\",\"Average\":\"3.000\"")
        && body.contains("\"DisplayName\":\"java.io.FileInputStream.read(Native Method)\""));
  }

  @Test
  public void hotspotMergeDataMergesTheStacksOfTheHotspotsIntoOneTree() throws Exception {
    hotspots(990511);
    String body = post("hotspotMergeData", "{\"strCmdArgs\":\" --testrun 990511 --TierID 1 --ServerID 1 --AppID 1\",\"hsStartTime\":\"" + date(T0) + ","
        + date(T0 + 2000) + "\",\"hsDuration\":\"4000,2000\",\"agentType\":\"java\",\"appName\":\"App1\",\"testrun\":\"990511\"}");
    assertTrue(body, body.contains("\"treedata\":[{\"data\":{\"id\":\"0\",\"method\":\"com.x.Svc.run\",\"source\":\"Svc.java:5\",\"agentType\":\"java\","
        + "\"count\":\"2\",\"duration\":\"6000\"},\"children\":[{\"data\":{\"id\":\"1\",\"method\":\"com.x.Pool.take\""));
  }

  @Test
  public void readjsonGivesTheSampleFile() throws Exception {
    String sample = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/sys/unifiedConfig/ddr/sample.json").toPath()), "UTF-8");
    assertEquals(new com.google.gson.Gson().toJson(sample), post("readjson", "{\"testRun\":\"990512\"}"));
  }

  @Test
  public void httpReportSplitsTheHeadersOfTheFlowPathsHttpRecord() throws Exception {
    int tr = 990515;
    topology(tr);
    sql("DROP TABLE IF EXISTS FlowPath_" + tr,
        "CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, TierIndex int, ServerIndex int, AppIndex int, FlowPathEndTimeStamp bigint, "
            + "URLQueryParmStr text, StatusCode int, FlowPathSequenceBlob text)",
        "INSERT INTO FlowPath_" + tr + " VALUES (100, 1, 1, 1, " + (T0 / 1000 + 1) + ", '', 200, "
            + "'0:Host=shop.example|Accept=text/html&1:Content-Type=text/html|Server=jetty&3:user=alice'), "
            + "(101, 2, 2, 2, " + (T0 / 1000 + 1) + ", '', 500, '0:Host=other.example')");
    String body = post("httpReport", withCctx("{\"testRun\":\"" + tr + "\",\"strCmdArgs\":\"fpInstance=100&statusCode=undefined&strStartTime=" + T0
        + "&strEndTime=" + (T0 + 10000) + "\"}"));
    assertTrue(body, body.contains("\"StatusCode\":\"200\"") && body.contains("\"TierName\":\"Tier1\"")
        && body.contains("{\"key\":\"Host\",\"value\":\"shop.example\"}") && body.contains("{\"key\":\"Server\",\"value\":\"jetty\"}")
        && body.contains("{\"key\":\"user\",\"value\":\"alice\"}"));
    assertFalse(body, body.contains("other.example"));
  }

  /**
   * Flow path 200 of thread 7 (tier 1) starting 100 ms after T0 that calls backend 3 (db.host, query 2)
   * 0.5 s after its start for 120 ms and backend 4 9 s after its start, after the hotspot of thread 7.
   */
  private static void backendCalls(int tr) throws Exception {
    hotspots(tr);
    sql("DROP TABLE IF EXISTS FlowPath_" + tr + ", NDBackend_" + tr + ", NDSQLTable_" + tr,
        "CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, PrevFlowpathInstance bigint, TierIndex int, ServerIndex int, AppIndex int, "
            + "URLIndex int, FlowPathBeginTimeStamp bigint, responsetime bigint, FlowPathSegmentTier bigint, FlowPathSequenceBlob text)",
        "INSERT INTO FlowPath_" + tr + " VALUES (200, -1, 1, 1, 1, 1, " + (T0 + 100) + ", 9500, 7, 'T5:3:120:1:2:0.5_T6:4:80:1:-1:9.0')",
        "CREATE TABLE NDBackend_" + tr + " (BackendId int, BackendName text)",
        "INSERT INTO NDBackend_" + tr + " VALUES (3, 'db&#46;host'), (4, 'cache&#46;host')",
        "CREATE TABLE NDSQLTable_" + tr + " (SqlIndex int, SqlQuery text)",
        "INSERT INTO NDSQLTable_" + tr + " VALUES (2, 'select * from orders')");
  }

  @Test
  public void backendNameForHotspotGivesTheBackendCallsDuringTheHotspot() throws Exception {
    backendCalls(990516);
    String body = post("backendNameForHotspot", "{\"testRun\":\"990516\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"threadId\":\"7\",\"startTime\":\""
        + date(T0) + "\",\"hsDuration\":\"4000\"}");
    assertTrue(body, body.contains("\"actualBackendNameMap\":{\"3\":\"db\\u0026#46;host\"}") && body.contains("\"backendSubTypeNameMap\":{\"2\":\"select * from orders\"}")
        && body.contains("\"backendId\":3,\"backendType\":1,\"backendSubType\":2,\"backendDuration\":120.0"));
    assertFalse("a call after the hotspot is left out: " + body, body.contains("cache"));
  }

  @Test
  public void hotspotbackenddataListsTheBackendCallsDuringTheHotspot() throws Exception {
    backendCalls(990517);
    String body = post("hotspotbackenddata", withCctx("{\"testRun\":\"990517\",\"tierId\":\"1\",\"serverId\":\"1\",\"appId\":\"1\",\"threadId\":\"7\","
        + "\"startTime\":\"" + date(T0) + "\",\"hsDuration\":\"4000\"}"));
    assertTrue(body, body.contains("\"discoveredIpName\":\"db.host\"") && body.contains("\"query\":\"select * from orders\"")
        && body.contains("\"duration\":\"120.0\""));
    assertFalse(body, body.contains("cache"));
  }

  @Test
  public void aFailedQueryAnswersTheToolsMessage() throws Exception {
    exceptions(990513);
    String body = post("groupExceptionData", "{\"testRun\":\"990513\",\"groupby\":\"excclass,colour\"}");
    assertTrue(body, body.contains("\"Status\":\"ERROR: unknown group colour") && body.contains("\"totalCount\":\"0\""));
    sql("DROP TABLE IF EXISTS HotSpotData_990514");
    String missing = post("GroupFrameData", "{\"testRun\":\"990514\",\"tierName\":\"Tier1\"}");
    assertTrue(missing, missing.startsWith("{\"Status\":\"") && missing.contains("hotspotdata_990514"));
  }
}
