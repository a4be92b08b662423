package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import pac1.Bean.Config;

/**
 * The method timing, method calling tree, source and DB jobs of /v2/ddr (com.dorrerio.ddr.AppConfig)
 * over the tables of a test run in the PostgreSQL database of the settings dashboard.db.url/user/password,
 * read by the stand-ins of the product's query tools (stubs/bin).
 */
public class DDRMethodTimingTest extends DDRTestBase {

  /** Drops the tables and the reports cached for the test run (work/webapps/logs/ddrCache/[run]). */
  private static void drop(int tr, String... tables) throws Exception {
    delete("webapps/logs/ddrCache/" + tr);
    if (tables.length > 0) {
      sql("DROP TABLE IF EXISTS " + String.join("_" + tr + ", ", tables) + "_" + tr);
    }
  }

  /** Three methods of two classes, called in three flow paths of tier 1 and one of tier 4. */
  private static void methodTables(int tr) throws Exception {
    drop(tr, "MethodTiming", "NDMethodTable");
    sql(        "CREATE TABLE NDMethodTable_" + tr + " (MethodId int, MethodName varchar(256), FunctionalGroup varchar(32))",
        "CREATE TABLE MethodTiming_" + tr + " (FlowPathInstance bigint, TierId int, ServerId int, AppId int, UrlIndex int, BTCategory int, "
            + "MethodId int, StartTime bigint, SelfTime bigint, WallTime bigint, CpuTime bigint, CpuSelfTime bigint)",
        "INSERT INTO NDMethodTable_" + tr + " VALUES (1, 'com.shop.Cart.add(I)V', 'SERVICE'), (2, 'com.shop.Cart.total()J', 'OTHER'), "
            + "(3, 'com.shop.db.Dao.find(J)Ljava/lang/Object;', 'DB')",
        "INSERT INTO MethodTiming_" + tr + " VALUES (10, 1, 2, 3, 7, 1, 1, 1000, 30, 40, 500, 400), (10, 1, 2, 3, 7, 1, 3, 1010, 60, 70, 700, 600), "
            + "(11, 1, 2, 3, 7, 1, 1, 2000, 10, 20, 100, 90), (11, 1, 2, 3, 7, 1, 2, 2005, 0, 1, 10, 10), (12, 4, 5, 6, 8, 1, 2, 3000, 900, 900, 50, 50)");
  }

  @Test
  public void methodTimingGivesTheMethodsOfTheTierWithTheirShareOfTheSelfTime() throws Exception {
    methodTables(990401);
    String body = post("methodTiming", withCctx("{\"testRun\":\"990401\",\"tierId\":\"1\",\"type\":\"method\",\"entity\":\"0\",\"topNEntities\":1}"));
    assertTrue(body, body.contains("\"mN\":\"find(J)Ljava/lang/Object;\"") && body.contains("\"cN\":\"com.shop.db.Dao\"") && body.contains("\"pN\":\"com.shop.db\""));
    assertTrue("add: 40 of 100 ms in two calls: " + body, body.contains("\"eC\":2,\"eN\":\"com.shop.Cart.add(I)V\"") && body.contains("\"mN\":\"add(I)V\",\"sT\":40,\"min\":10,\"max\":30"));
    assertTrue("the others slice sums the methods past the top one: " + body, body.contains("\"name\":\"others\",\"y\":40.0"));
    assertFalse("tier 4's call is not counted: " + body, body.contains("900"));
  }

  @Test
  public void methodTimingByPackageShowsNoClassOrMethodColumnAndATestRunWithoutDataGivesNoRows() throws Exception {
    methodTables(990412);
    String body = post("methodTiming", withCctx("{\"testRun\":\"990412\",\"type\":\"package\",\"entity\":\"2\"}"));
    assertTrue(body, body.contains("\"cols\":[{\"label\":\"Package\",\"valueField\":\"pN\"},{\"label\":\"Functional Group\""));
    assertTrue("tier 4's 900 ms make com.shop the first package: " + body, body.contains("\"data\":[{\"name\":\"com.shop\",\"y\":94.0},{\"name\":\"com.shop.db\",\"y\":6.0}"));
    drop(990413);
    String none = post("methodTiming", withCctx("{\"testRun\":\"990413\",\"type\":\"method\",\"entity\":\"0\"}"));
    assertTrue(none, none.contains("\"data\":[]") && !none.contains("\"name\":\"others\""));
  }

  @Test
  public void methodTimingReportSumsTheMethodsPerClassOfTheTimeWindow() throws Exception {
    methodTables(990402);
    String body = post("methodTimingReport", "{\"testRun\":\"990402\",\"entity\":\"1\",\"type\":\"1\",\"strStartTime\":\"1000\",\"strEndTime\":\"2500\"}");
    assertTrue(body, body.contains("\"cN\":\"com.shop.Cart\"") && body.contains("\"sT\":40") && body.contains("\"eC\":3"));
    assertTrue(body, body.contains("\"cN\":\"com.shop.db.Dao\"") && body.contains("\"percent\":60.0"));
  }

  @Test
  public void serviceMethodTimingJobsGiveTheTimesOfTheMethodPerCapturedArgument() throws Exception {
    int tr = 990403;
    methodTables(tr);
    drop(tr, "ServiceMethodTiming");
    sql(        "CREATE TABLE ServiceMethodTiming_" + tr + " (FlowPathInstance bigint, TierId int, ServerId int, AppId int, UrlIndex int, MethodId int, "
            + "BCIArgId int, StartTime bigint, SelfTime bigint, CpuTime bigint, WaitTime bigint, SyncTime bigint, IOTime bigint, SuspensionTime bigint)",
        "INSERT INTO ServiceMethodTiming_" + tr + " VALUES (10, 1, 2, 3, 7, 1, 4, 1000, 10, 100, 1, 0, 2, 0), (11, 1, 2, 3, 7, 1, 4, 2000, 30, 300, 1, 1, 0, 0), "
            + "(11, 1, 2, 3, 7, 1, 5, 2000, 5, 50, 0, 0, 0, 0), (11, 1, 2, 3, 7, 2, 4, 2000, 70, 0, 0, 0, 0, 0)");
    String table = post("servicemethodtiming", "{\"testRun\":\"" + tr + "\",\"tierId\":\"1\",\"serverId\":\"2\",\"appId\":\"3\",\"methodId\":\"1\"}");
    assertTrue(table, table.contains("\"JSPName\":\"com.shop.Cart.add(I)V\",\"BCIArgId\":4,\"cumSelfTime\":40.0,\"avgSelfTime\":20.0"));
    assertTrue(table, table.contains("\"BCIArgId\":5") && !table.contains("com.shop.Cart.total"));
    String report = post("serviceMethodTiming", "{\"testRun\":\"" + tr + "\",\"appId\":\"3\",\"fpInstance\":\"11\"}");
    assertTrue(report, report.contains("\"totalCount\":\"3\"") && report.contains("\"JSPName\":\"com.shop.Cart.total()J\",\"BCIArgId\":4,\"cumSelfTime\":70.0"));
  }

  /** Two statements called by flow paths 10 and 11 of tier 1 and one by flow path 12 of tier 4. */
  private static void sqlTables(int tr) throws Exception {
    drop(tr, "SQLRecord", "NDSQLTable", "NDTier", "NDAppServer", "NDAppInstance", "URLTable");
    sql(        "CREATE TABLE SQLRecord_" + tr + " (FlowPathInstance bigint, TierId int, ServerId int, AppId int, UrlIndex int, BTCategory int, SqlIndex int, "
            + "ThreadId bigint, StartTime bigint, ExecTime bigint, Status int, BindParams varchar(256))",
        "CREATE TABLE NDSQLTable_" + tr + " (SqlIndex int, SqlQuery varchar(256))",
        "CREATE TABLE NDTier_" + tr + " (Tierid int, TierName varchar(64))",
        "CREATE TABLE NDAppServer_" + tr + " (Serverid int, Tierid int, ServerName varchar(64))",
        "CREATE TABLE NDAppInstance_" + tr + " (Appid int, Serverid int, Tierid int, AppName varchar(64))",
        "CREATE TABLE URLTable_" + tr + " (UrlIndex int, UrlName varchar(64))",
        "INSERT INTO NDTier_" + tr + " VALUES (1, 'Shop'), (4, 'Stock')",
        "INSERT INTO NDAppServer_" + tr + " VALUES (2, 1, 'Srv1'), (5, 4, 'Srv4')",
        "INSERT INTO NDAppInstance_" + tr + " VALUES (3, 2, 1, 'App1'), (6, 5, 4, 'App4')",
        "INSERT INTO URLTable_" + tr + " VALUES (7, '/buy')",
        "INSERT INTO NDSQLTable_" + tr + " VALUES (1, 'SELECT PRICE FROM ITEM WHERE ID = ?'), (2, 'UPDATE STOCK SET QTY = ?')",
        "INSERT INTO SQLRecord_" + tr + " VALUES (10, 1, 2, 3, 7, 1, 1, 5, 1000, 4, 0, '[1]'), (10, 1, 2, 3, 7, 1, 1, 5, 1010, 6, 1, '[2]'), "
            + "(11, 1, 2, 3, 7, 1, 1, 6, 2000, 20, 0, '[3]'), (11, 1, 2, 3, 7, 1, 2, 6, 2010, 3, 0, '[9]'), (12, 4, 5, 6, 7, 1, 2, 7, 3000, 50, 0, '[1]')");
  }

  @Test
  public void dbRequestJobsSumTheCallsOfEachStatementOfTheTier() throws Exception {
    int tr = 990404;
    sqlTables(tr);
    String report = post("dbRequestEx", "{\"testRun\":\"" + tr + "\",\"tierId\":\"1\",\"showCount\":\"false\",\"limit\":\"10\",\"offset\":\"0\"}");
    assertTrue(report, report.contains("\"querytype\":\"Select\",\"sqlexectime\":30,\"sqlquery\":\"SELECT PRICE FROM ITEM WHERE ID \\u003d ?\""));
    assertTrue(report, report.contains("\"count\":3,\"min\":4,\"max\":20,\"cumsqlexectime\":30.0,\"mincumsqlexectime\":10.0,\"maxcumsqlexectime\":20.0,\"avg\":10.0,\"failedcount\":\"1\""));
    assertTrue(report, report.contains("\"queryCount\":4") && !report.contains("Stock"));
    String count = post("dbRequestEx", "{\"testRun\":\"" + tr + "\",\"showCount\":\"true\"}");
    assertTrue(count, count.contains("\"totalCount\":\"3\""));
    String table = post("dbRequestExx", withCctx("{\"testRun\":\"" + tr + "\",\"tierId\":\"4\",\"limit\":10}"));
    assertTrue(table, table.contains("\"tiername\":\"Stock\"") && table.contains("\"name\":\"UPDATE STOCK SET QTY = ?\",\"y\":50.0") && !table.contains("SELECT PRICE"));
  }

  @Test
  public void flowpathQueryJobsGiveTheStatementsOfTheFlowPath() throws Exception {
    int tr = 990405;
    sqlTables(tr);
    String report = post("flowpathqueryEx", "{\"testRun\":\"" + tr + "\",\"sqlIndex\":\"2\"}");
    assertTrue(report, report.contains("\"totalCount\":\"2\"") && report.contains("\"urlName\":\"/buy\",\"urlIndex\":\"7\",\"flowpathInstance\":\"11\""));
    assertTrue(report, report.contains("\"tierName\":\"Stock\"") && report.contains("\"flowpathInstance\":\"12\"") && !report.contains("SELECT"));
    String table = post("flowpathqueryExs", "{\"testRun\":\"" + tr + "\",\"tierId\":\"1\",\"strStartTime\":\"1005\",\"strOrderBy\":\"count_desc\",\"topNEntities\":1}");
    assertTrue(table, table.contains("\"sqlQuery\":\"SELECT PRICE FROM ITEM WHERE ID = ?\"") && table.contains("\"count\":2"));
    String params = post("getDbParam", "{\"testRun\":\"" + tr + "\",\"tierId\":\"1\",\"serverId\":\"2\",\"appId\":\"3\",\"flowpathInstance\":\"10\",\"sqlIndex\":\"1\"}");
    assertEquals("{\"data\":[[\"1000\",\"4\",\"[1]\"],[\"1010\",\"6\",\"[2]\"]]}", params);
  }

  @Test
  public void flowpathQueryOthersSliceSumsTheStatementsPastTheTopOnes() throws Exception {
    int tr = 990430;
    sqlTables(tr);
    String table = post("flowpathqueryExs", "{\"testRun\":\"" + tr + "\",\"tierId\":\"1\",\"strOrderBy\":\"count_desc\",\"topNEntities\":1}");
    assertTrue(table, table.contains("{\"name\":\"SELECT PRICE FROM ITEM WHERE ID = ?\",\"y\":3.0},{\"name\":\"Others\",\"y\":1.0}"));
  }

  @Test
  public void backendIdGivesTheIdsOfTheNamedBackends() throws Exception {
    int tr = 990406;
    drop(tr, "NDBackend");
    sql("CREATE TABLE NDBackend_" + tr + " (BackendId int, BackendName varchar(64))",
        "INSERT INTO NDBackend_" + tr + " VALUES (3, 'ORACLE'), (8, 'REDIS'), (9, 'KAFKA')");
    assertEquals("{\"data\":\"9,3\"}", post("backendId", "{\"testRun\":\"" + tr + "\",\"backendName\":\"KAFKA,ORACLE\"}"));
    assertEquals("{\"data\":\"Error: backend id not available\"}", post("backendId", "{\"testRun\":\"" + tr + "\",\"backendName\":\"MONGO\"}"));
  }

  @Test
  public void serverInstanceListsTheServersAndInstancesOfTheTier() throws Exception {
    int tr = 990407;
    sqlTables(tr);
    sql("INSERT INTO NDAppInstance_" + tr + " VALUES (11, 2, 1, 'App2')");
    assertEquals("[\"Srv1:App1\",\"Srv1:App2\"]", post("getServerInstance", "{\"testRun\":\"" + tr + "\",\"tierName\":\"Shop\"}"));
  }

  @Test
  public void enableViewSourceCodeTellsTheSetting() {
    assertEquals("{\"viewSourceCode\":\"0\"}", get("enableViewSourceCode"));
    Config.configProp.setProperty("enableViewSourceCode", "1");
    try {
      assertEquals("{\"viewSourceCode\":\"1\"}", get("enableViewSourceCode"));
    } finally {
      Config.configProp.remove("enableViewSourceCode");
    }
  }

  @Test
  public void readSourceCodeFetchesTheClassFromTheAgentOfTheTier() throws Exception {
    File classes = new File(com.dorrerio.ddr.utils.TypeConst.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    write("ndc/instances/Shop/Srv1/App1/classpath", classes.getPath() + "\n");
    try {
      String fqm = "com.dorrerio.ddr.utils.TypeConst.getTypeConstant(TypeConst.java:12)";
      String source = post("readSourceCode", "{\"fqm\":\"" + fqm + "\",\"tierName\":\"Shop\",\"testRun\":\"990408\"}");
      assertTrue(source, source.contains("{\"lineNumber\":\"14\",\"code\":\"           constantType \\u003d \\\"Boolean\\\";\"}"));
      assertTrue("the class's own package: " + source, source.contains("{\"lineNumber\":\"\",\"code\":\" package com.dorrerio.ddr.utils;\"}"));
      File fetched = new File(Config.getWorkPath() + "/.netdiagnostics/com.dorrerio.ddr.utils/com.dorrerio.ddr.utils.TypeConst.class");
      assertTrue(fetched.isFile());
      assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(classes, "com/dorrerio/ddr/utils/TypeConst.class").toPath()), Files.readAllBytes(fetched.toPath())));
      String missing = post("readSourceCode", "{\"fqm\":\"" + fqm + "\",\"tierName\":\"Stock\",\"testRun\":\"990408\"}");
      assertTrue(missing, missing.contains("\"error\":\"Unable to fetch source code due to class com.dorrerio.ddr.utils.TypeConst not found on Stock/ALL/ALL"));
      assertFalse("the class fetched before is removed first", fetched.exists());
    } finally {
      delete("ndc/instances");
      delete(".netdiagnostics/com.dorrerio.ddr.utils");
    }
  }

  @Test
  public void readSourceCodeFetchesTheClassOfATierWhoseNameHasAQuote() throws Exception {
    File classes = new File(com.dorrerio.ddr.utils.TypeConst.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    write("ndc/instances/Shop's/Srv1/App1/classpath", classes.getPath() + "\n");
    try {
      String fqm = "com.dorrerio.ddr.utils.TypeConst.getTypeConstant(TypeConst.java:12)";
      String source = post("readSourceCode", "{\"fqm\":\"" + fqm + "\",\"tierName\":\"Shop's\",\"serverName\":\"Srv1\",\"testRun\":\"990415\"}");
      assertTrue(source, source.contains("{\"lineNumber\":\"\",\"code\":\" package com.dorrerio.ddr.utils;\"}"));
    } finally {
      delete("ndc/instances");
      delete(".netdiagnostics/com.dorrerio.ddr.utils");
    }
  }

  @Test
  public void readMethodBodyOfAJarSendsTheCollectorOneRequestWhateverTheTierName() throws Exception {
    String body = "{\"fqm\":\"com.shop.Cart.add(Cart.java:12)\",\"j_uid\":\"shop.jar_1\",\"tierName\":\"%s\",\"serverName\":\"Srv1\",\"testRun\":\"%s\"}";
    drop(990416);
    drop(990417);
    String plain = post("readMethodBody", String.format(body, "Shop", "990416"));
    assertTrue(plain, plain.contains("action send_jarContent is not served"));
    assertEquals(plain, post("readMethodBody", String.format(body, "Shop\\\"s", "990417")));
  }

  @Test
  public void getResponseMsgIsTheCollectorsAnswerWhetherTheInstanceHasTheClass() throws Exception {
    stubs.CollectorServer.start();
    File classes = new File(com.dorrerio.ddr.utils.TypeConst.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    write("ndc/instances/Shop/Srv1/App1/classpath", classes.getPath() + "\n");
    write("ndc/instances/Shop/Srv2/App2/classpath", "/nonexistent\n");
    try {
      String body = "{\"fqc\":\"com.dorrerio.ddr.utils.TypeConst\",\"tierName\":\"Shop\",\"serverName\":\"%s\",\"instanceName\":\"%s\"}";
      assertEquals("nd_control_rep:action=get_response_msg;Status=OK;", post("getResponseMsg", String.format(body, "Srv1", "App1")));
      String missing = post("getResponseMsg", String.format(body, "Srv2", "App2"));
      assertTrue(missing, missing.contains("Status=ERROR;Message=class com.dorrerio.ddr.utils.TypeConst not found on Shop/Srv2/App2"));
    } finally {
      delete("ndc/instances");
    }
  }

  /** The source of com.shop.Cart as the collector keeps it once fetched and decompiled, line numbers tagged. */
  private static void cartSource() throws Exception {
    write(".netdiagnostics/com.shop/com.shop.Cart.java", "package com.shop;\npublic class Cart {\n  private int total;\n"
        + "  public void add(int qty) {\n/*SL:12*/    total += qty;\n/*SL:13*/    log(\"added\");\n  }\n"
        + "  public int total() {\n/*SL:16*/    return total < 0 ? 0 : total;\n  }\n}\n");
  }

  @Test
  public void readMethodBodyMarksTheLineOfTheMethodAndDownloadSourceCodeWritesIt() throws Exception {
    drop(990409);
    cartSource();
    try {
      String body = post("readMethodBody", "{\"fqm\":\"com.shop.Cart.add(Cart.java:12)\",\"testRun\":\"990409\"}");
      assertEquals("{\"methodBody\":\"public void add(int qty) {\\n\\u003cmark\\u003e    total +\\u003d qty;\\u003c/mark\\u003e\\n    log(\\\"added\\\");\\n  }\"}", body);
      assertEquals("\"ddrmt-990409.txt\"", post("downloadsourcecode", "{\"downloadFileName\":\"ddrmt-990409.txt\",\"downloadType\":\"1\"}"));
      File file = new File(Config.getWorkPath() + "/webapps/common/ddrmt-990409.txt");
      assertEquals("public void add(int qty) {\n    total += qty;\n    log(\"added\");\n  }", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
      file.delete();
    } finally {
      delete(".netdiagnostics/com.shop");
    }
  }

  @Test
  public void downloadSourceCodeCopiesTheFetchedSourceOfTheClassOnly() throws Exception {
    drop(990418);
    cartSource();
    write("ddrsrc.Hidden.java", "public class Hidden {\n  public void m() {\n/*SL:1*/    m();\n  }\n}\n");
    new File(Config.getWorkPath() + "/ddrsrc").mkdirs();
    File copy = new File(Config.getWorkPath() + "/webapps/common/ddrsrc-990418.java");
    try {
      post("readMethodBody", "{\"fqm\":\"com.shop.Cart.add(Cart.java:12)\",\"testRun\":\"990418\"}");
      post("downloadsourcecode", "{\"downloadFileName\":\"ddrsrc-990418.java\",\"downloadType\":\"2\"}");
      assertTrue(new String(Files.readAllBytes(copy.toPath()), "UTF-8").startsWith("package com.shop;\npublic class Cart {\n"));
      copy.delete();
      drop(990418);
      assertEquals("{\"methodBody\":\"Invalid class name\"}", post("readMethodBody", "{\"fqm\":\"../ddrsrc.Hidden.m(Hidden.java:1)\",\"testRun\":\"990418\"}"));
      post("downloadsourcecode", "{\"downloadFileName\":\"ddrsrc-990418.java\",\"downloadType\":\"2\"}");
      assertFalse("a source outside .netdiagnostics is not copied", copy.exists());
    } finally {
      copy.delete();
      delete(".netdiagnostics/com.shop");
      delete("ddrsrc.Hidden.java");
      delete("ddrsrc");
    }
  }

  @Test
  public void readMethodBodyDecompilesTheFetchedClassWithProcyonOrCfr() throws Exception {
    File classes = new File(com.dorrerio.ddr.dto.SourceCodeDTO.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    write("ndc/instances/Shop/Srv1/App1/classpath", classes.getPath() + "\n");
    String request = "{\"fqm\":\"com.dorrerio.ddr.dto.SourceCodeDTO.<init>(SourceCodeDTO.java:13)\",\"tierName\":\"Shop\",\"testRun\":\"990411\"}";
    drop(990411);
    try {
      assertEquals("{\"methodBody\":\"public SourceCodeDTO(final String line, final String sCode) {\\n        this.lineNumber \\u003d line;\\n"
          + "\\u003cmark\\u003e        this.code \\u003d sCode;\\u003c/mark\\u003e\\n    }\"}", post("readMethodBody", request));
      drop(990411);
      delete(".netdiagnostics/com.dorrerio.ddr.dto");
      Config.configProp.setProperty("decompilerSetting", "1");
      assertEquals("{\"methodBody\":\"public SourceCodeDTO(String line, String sCode) {\\n        this.lineNumber \\u003d line;\\n        this.code \\u003d sCode;\\n    }\"}",
          post("readMethodBody", request));
    } finally {
      Config.configProp.remove("decompilerSetting");
      delete("ndc/instances");
      delete(".netdiagnostics/com.dorrerio.ddr.dto");
    }
  }

  @Test
  public void downloadSourceCodeCopiesTheSourceOfAClassDecompiledWithCfr() throws Exception {
    File classes = new File(com.dorrerio.ddr.dto.SourceCodeDTO.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    write("ndc/instances/Shop/Srv1/App1/classpath", classes.getPath() + "\n");
    File copy = new File(Config.getWorkPath() + "/webapps/common/ddrsrc-990419.java");
    drop(990419);
    Config.configProp.setProperty("decompilerSetting", "1");
    try {
      post("readMethodBody", "{\"fqm\":\"com.dorrerio.ddr.dto.SourceCodeDTO.<init>(SourceCodeDTO.java:13)\",\"tierName\":\"Shop\",\"testRun\":\"990419\"}");
      post("downloadsourcecode", "{\"downloadFileName\":\"ddrsrc-990419.java\",\"downloadType\":\"2\"}");
      String source = new String(Files.readAllBytes(copy.toPath()), "UTF-8");
      assertTrue(source, source.contains("public class SourceCodeDTO") && source.contains("this.code = sCode;"));
    } finally {
      Config.configProp.remove("decompilerSetting");
      copy.delete();
      delete("ndc/instances");
      delete(".netdiagnostics/com.dorrerio.ddr.dto");
    }
  }

  @Test
  public void readmethodbodyGivesTheMethodOfTheStackTraceLine() throws Exception {
    cartSource();
    try {
      String body = post("readmethodbody", "{\"fqm\":\"com.shop.Cart.total(Cart.java:16)\",\"testRun\":\"990410\"}");
      assertEquals("\"public int total() {\\n<mark>    return total &lt; 0 ? 0 : total;</mark>\\n  }\"", body);
    } finally {
      delete(".netdiagnostics/com.shop");
    }
  }

  @Test
  public void variableJobsListTheCapturedVariablesPerScope() {
    String row = "%42qty%3A4%3A5%2Cname%3A7%3Abob%20smith%43ratio%3A6%3A0.5";
    String args = post("getVariableAndArguments", "{\"stackTrace\":\"" + row + "\"}");
    assertTrue(args, args.contains("\"methodVariables\":\"Integer qty \\u003d 5\\nString name \\u003d bob smith\\n\""));
    assertTrue(args, args.contains("\"localVariables\":\"Double ratio \\u003d 0.5\\n\"") && args.contains("\"classVariables\":\"\""));
    String same = post("getvariableargs", "{\"stackTraceRow\":\"" + row + "\"}");
    assertTrue(same, same.contains("\"methodVariables\":\"Integer qty = 5\\nString name = bob smith\\n\""));
  }

  @Test
  public void httpReqResGivesTheHeadersRecordedForTheFlowPath() throws Exception {
    int tr = 990411;
    sqlTables(tr);
    drop(tr, "FlowPath");
    sql("CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, FlowPathSequenceBlob varchar(256), AppIndex int, ServerIndex int, TierIndex int, "
            + "UrlQueryParmStr varchar(64), StatusCode int, FlowPathEndTimeStamp bigint)",
        "INSERT INTO FlowPath_" + tr + " VALUES (20, '0:Host=shop.example|Accept=text/html&1:Content-Type=text/html&3:cart=2', 3, 2, 1, '', 200, 1500), "
            + "(21, '0:Host=other.example', 3, 2, 1, '', 500, 1500)");
    String body = post("httpReqRes", "{\"testRun\":\"" + tr + "\",\"fpInstance\":\"20\",\"statusCode\":\"undefined\",\"strStartTime\":\"1000000\",\"strEndTime\":\"2000000\"}");
    assertTrue(body, body.contains("\"reqData\":[{\"Accept\":\"text/html\",\"Host\":\"shop.example\"}]") && body.contains("\"respData\":[{\"Content-Type\":\"text/html\"}]"));
    assertTrue(body, body.contains("\"sessionData\":[{\"cart\":\"2\"}]") && body.contains("\"StatusCode\":\"200\"") && body.contains("\"TierName\":\"Shop\""));
  }

  @Test
  public void httpReqResClosesItsConnectionWhenTheReportFails() throws Exception {
    int tr = 990431;
    sqlTables(tr);
    drop(tr, "FlowPath");
    sql("CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, FlowPathSequenceBlob varchar(256), AppIndex int, ServerIndex int, TierIndex int, "
            + "UrlQueryParmStr varchar(64), StatusCode int, FlowPathEndTimeStamp bigint)",
        "INSERT INTO FlowPath_" + tr + " VALUES (20, '0:Host=shop.example', 3, 2, 1, '', 200, 1500)");
    // without a status code the reading of the row fails
    String body = post("httpReqRes", "{\"testRun\":\"" + tr + "\",\"fpInstance\":\"20\",\"strStartTime\":\"1000000\",\"strEndTime\":\"2000000\"}");
    assertTrue(body, body.contains("\"totalCount\":\"0\""));
    assertEquals(0, openConnections("flowpath_" + tr));
  }

  /** The filters of the method calling tree as the page sends them: none (-1), the entry's 120 ms response time. */
  private static final String TREE_FILTERS = "\"filterGreaterThan\":\"-1\",\"filterTop\":\"100\",\"ignoreFilterCallouts\":\"NA\",\"packageList\":\"\","
      + "\"classList\":\"\",\"methodList\":\"\",\"entryResponseTime\":\"120\",\"thresholdWallTime\":\"0\",\"thresholdDiffElapsedTime\":\"0\"";

  /** Flow path 10 calls Cart.add, which calls Dao.find; flow path 11 (called from 10) calls Cart.add, which calls Cart.total. */
  private static void callTables(int tr) throws Exception {
    sqlTables(tr);
    methodTables(tr);
    drop(tr, "FlowPath");
    sql("CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, PrevFlowpathInstance bigint, TierIndex int, ServerIndex int, AppIndex int, "
            + "URLIndex int, FlowPathBeginTimeStamp bigint, responsetime bigint, URLQueryParmStr varchar(64), StatusCode int, MethodArgsBlob varchar(64))",
        "INSERT INTO FlowPath_" + tr + " VALUES (10, -1, 1, 2, 3, 7, 1000, 120, '', 200, ''), (11, 10, 1, 2, 3, 7, 2000, 30, '', 200, '')",
        "UPDATE MethodTiming_" + tr + " SET StartTime = 1005, WallTime = 30 WHERE FlowPathInstance = 10 AND MethodId = 3");
  }

  @Test
  public void fpDetailsMctGivesTheCallTreeOfTheFlowPath() throws Exception {
    callTables(990414);
    String body = post("fpDetailsMCT", "{\"testRun\":\"990414\",\"flowPathInstance\":\"10\",\"strStartTime\":\"1000\",\"strEndTime\":\"1120\","
        + "\"filterSelfTime\":\"-1\"," + TREE_FILTERS + "}");
    assertTrue(body, body.contains("[\"add(Integer)\",\"40.0\",\"1\",\"com.shop.Cart.add(I)V\"") && body.contains("\"fpsInfo\":{\"10\":[\"10\",\"1\"]}"));
    assertTrue("find is called by add: " + body, body.contains("[\"find(Long)\",\"30.0\",\"2\",\"com.shop.db.Dao.find(J)Ljava/lang/Object;\""));
  }

  @Test
  public void fpDetailsMctWithoutFiltersGivesTheWholeCallTree() throws Exception {
    callTables(990432);
    String body = post("fpDetailsMCT", "{\"testRun\":\"990432\",\"flowPathInstance\":\"10\",\"strStartTime\":\"1000\",\"strEndTime\":\"1120\","
        + "\"ignoreFilterCallouts\":\"NA\",\"packageList\":\"\",\"classList\":\"\",\"methodList\":\"\",\"entryResponseTime\":\"120\"}");
    assertTrue(body, body.contains("[\"add(Integer)\",\"40.0\",\"1\",") && body.contains("[\"find(Long)\",\"30.0\",\"2\","));
  }

  @Test
  public void mctGivesTheCallTreeOfTheFlowPath() throws Exception {
    callTables(990415);
    String body = post("mct", withCctx("{\"testRun\":\"990415\",\"flowPathInstance\":\"10\",\"strStartTime\":\"1000\",\"strEndTime\":\"1120\","
        + "\"fromAngular\":\"1\"," + TREE_FILTERS + "}"));
    assertTrue(body, body.contains("\"treeTable\":{\"data\":[{\"data\":{\"lineNumber\":\"1\",\"methodName\":\"add(Integer)\",\"wallTime\":\"40.0\",\"level\":1"));
    assertTrue("find is add's child, 30 of the 120 ms: " + body, body.contains("\"children\":[{\"data\":{\"lineNumber\":\"2\",\"methodName\":\"find(Long)\",\"wallTime\":\"30.0\",\"level\":2")
        && body.contains("\"percentage\":\"25.0\""));
  }

  @Test
  public void mctChildFlowpathGivesTheCallTreeOfTheCalledFlowPath() throws Exception {
    callTables(990416);
    String body = post("mctchildflowpath", withCctx("{\"testRun\":\"990416\",\"flowPathInstance\":\"11\",\"strStartTime\":\"2000\",\"strEndTime\":\"2030\","
        + "\"fromAngular\":\"1\"," + TREE_FILTERS + "}"));
    assertTrue(body, body.contains("\"children\":[{\"data\":{\"lineNumber\":\"2\",\"methodName\":\"total()\",\"wallTime\":\"1.0\",\"level\":2") && !body.contains("find(Long)"));
  }

  @Test
  public void getChildFlowpathGivesTheCallsOfTheCalledFlowPath() throws Exception {
    callTables(990417);
    String child = post("getChildFlowpath", "{\"testRun\":\"990417\",\"flowPathInstance\":\"11\",\"strStartTime\":\"2000\",\"strEndTime\":\"2030\","
        + "\"filterSelfTime\":\"-1\",\"FromAngular\":\"2\"," + TREE_FILTERS + "}");
    assertTrue(child, child.contains("\"fpsInfo\":{\"11\":[\"11\",\"1\"]},\"uniqueMethods\":[\"com.shop.Cart.add(I)V\",\"com.shop.Cart.total()J\"]"));
    assertTrue(child, child.contains("\"totalSelfTime\":10.0") && !child.contains("find(Long)"));
  }

  @Test
  public void getChildFlowpathKeepsAShownCallUnderItsHiddenCaller() throws Exception {
    callTables(990418);
    String body = post("getChildFlowpath", "{\"testRun\":\"990418\",\"flowPathInstance\":\"10\",\"strStartTime\":\"1000\",\"strEndTime\":\"1120\","
        + "\"filterSelfTime\":\"-1\",\"FromAngular\":\"2\",\"filterMethods\":\"true\"," + TREE_FILTERS.replace("\"classList\":\"\"", "\"classList\":\"Dao\"") + "}");
    assertTrue("find is shown under its hidden caller add: " + body, body.contains("\"treedata\":[{\"data\":{\"lineNumber\":\"1\",\"methodName\":\"add(Integer)\"")
        && body.contains("\"children\":[{\"data\":{\"lineNumber\":\"2\",\"methodName\":\"find(Long)\""));
  }
}
