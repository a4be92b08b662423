package com.dorrerio.dbmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The DB monitoring stats jobs of a test run that is over, answered by the queries of
 * work/webapps/UnifiedDashboard/config/dbMonitoringQueries.json over the tables that
 * work/webapps/netstorm/config/dbmonitoring/dbmon_tables.sql makes in the PostgreSQL database of the
 * settings dashboard.db.url/user/password. The test run has no epoch file, so its timestamps are epoch seconds.
 * Two sources: sales-db, which the jobs ask for, and orders-db, whose rows they must leave out.
 */
public class DbMonitoringStatsTest extends ResourceTest {

  private static final int TR = 990126;
  private static final long T = 1700000000L;

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @BeforeClass
  public static void tables() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    String schema = new String(Files.readAllBytes(Paths.get(Config.getWorkPath(), "webapps/netstorm/config/dbmonitoring/dbmon_tables.sql")), StandardCharsets.UTF_8);
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      for (String table : schema.split("CREATE TABLE IF NOT EXISTS ")) {
        if (table.contains("_:tr")) {
          statement.execute("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf("_:tr")) + "_" + TR);
        }
      }
      statement.execute(schema.replaceAll("(?m)^--.*$", "").replace(":tr", String.valueOf(TR)));
      String[] rows = {
          "dbsourcemeta VALUES (1, 'sales-db', 0), (2, 'orders-db', 0), (3, 'stock-db', 0)",
          "parentexecutionstat VALUES (1, @T, 1), (2, @T, 2), (3, @T60, 1)",
          "mssqlexecutionstat (serialno, timestamp, sqlhandle, planhandle, sqlquery, databasename, creationtime, lastexecutiontime, totalexecutioncount, "
              + "totalworkertime, totalelapsedtime, totalphysicalreads) VALUES (1, @T, 'h1', 'p1', 'select * from orders', 'sales', '1699990000', '1699999990', 10, 5000, 9000, 7), "
              + "(2, @T, 'h2', 'p2', 'select * from stock', 'orders', '1699990000', '1699999990', 4, 800, 900, 1), "
              + "(3, @T60, 'h3', 'p3', 'update prices', 'sales', '1699990000', '1700000050', 2, 9000, 9500, 0)",
          "parentsessionstat VALUES (1, @T, 1), (2, @T, 2)",
          "mssqlsessionstat (serialno, timestamp, sessionid, status, login, hostname, lastbatchtime, logintime, sqlquery) VALUES "
              + "(1, @T, 5, 'background', 'sa', 'db1', '1699999000', '1699990000', 'checkpoint'), (1, @T, 51, 'running', 'app', 'web1', '1699999000', '1699990000', 'select 1'), "
              + "(1, @T, 52, 'sleeping', 'report', 'web2', '1699999500', '1699991000', 'select 2'), (2, @T, 53, 'running', 'other', 'web3', '1699999000', '1699990000', 'select 3')",
          "parentblockingstat VALUES (1, @T, 1), (2, @T, 2)",
          "mssqlblockingstat (serialno, timestamp, sessionid, blockingsessionid, waittime, waittype, command, query) VALUES "
              + "(1, @T, 52, 0, 0, '', 'UPDATE', 'update prices'), (1, @T, 57, 52, 4000000, 'LCK_M_S', 'SELECT', 'select price'), (2, @T, 60, 0, 0, '', 'SELECT', 'select 3')",
          "parentwaitstat VALUES (1, @T, 1), (2, @T60, 1), (3, @T, 2)",
          "mssqlwaitstat VALUES (1, @T, 'LCK_M_S', 'Lock', 3, 4000, 2000, 10), (1, @T, 'PAGEIOLATCH_SH', 'Buffer IO', 5, 900, 300, 5), "
              + "(2, @T60, 'LCK_M_S', 'Lock', 4, 7000, 3000, 20), (3, @T, 'CXPACKET', 'Parallelism', 1, 100, 100, 0)",
          "parentsessionwaitstat VALUES (1, @T, 1), (2, @T, 2), (3, @T, 3), (4, @T60, 3)",
          "mssqlsessionwaitstat VALUES (1, @T, 51, 'LCK_M_S', 'Lock', 2, 3000, 2000, 5), (1, @T, 52, 'WRITELOG', 'Tran Log IO', 1, 400, 400, 1), "
              + "(2, @T, 53, 'CXPACKET', 'Parallelism', 1, 100, 100, 0), (3, @T, 71, 'LCK_M_X', 'Lock', 2, 5000, 3000, 10), "
              + "(3, @T, 72, 'PAGEIOLATCH_EX', 'Buffer IO', 1, 700, 700, 2), (4, @T60, 73, 'WRITELOG', 'Tran Log IO', 3, 900, 400, 3)",
          "parentservicestat VALUES (1, @T, 1), (2, @T, 2)",
          "mssqlservicestat VALUES (1, @T, 'SQL Server (MSSQLSERVER)', 2, 'Automatic', 4, 'Running', 1840, '1699900000', 'NT Service\\MSSQLSERVER'), "
              + "(1, @T, 'SQL Server Agent (MSSQLSERVER)', 3, 'Manual', 1, 'Stopped', 0, '1699900000', 'NT Service\\SQLSERVERAGENT'), "
              + "(2, @T, 'SQL Full-text Filter', 3, 'Manual', 1, 'Stopped', 0, '1699900000', 'NT Service\\FDLauncher')",
          "parentjobstat VALUES (1, @T, 1), (2, @T, 2)",
          "mssqljobstat VALUES (1, @T, 'j1', 'nightly%20backup', 'Database Maintenance', '1', 1, 4, 0, '1699990000', '1699990600', 0, 600, '1700076400', 'full%20backup'), "
              + "(1, @T, 'j2', 'purge', 'Data Collector', '1', 0, 1, 58, '1699995000', '1699995010', 30, 10, '-123456789', 'purge%20history'), "
              + "(2, @T, 'j3', 'reindex', 'Database Maintenance', '0', 1, 4, 0, '1699990000', '1699990100', 0, 100, '-123456789', 'reindex')",
          "parentjobhistorystat VALUES (1, @T, 3), (2, @T60, 3)",
          "mssqljobhistorystat VALUES (1, @T, 'j4', 'nightly', 0, '(Job outcome)', 'not finished', '1700000000', '30', NULL, 0), "
              + "(2, @T60, 'j4', 'nightly', 0, '(Job outcome)', 'succeeded', '1700000060', '35', 1, 0)",
          "parenttempdbstat VALUES (1, @T, 1), (2, @T, 2)",
          "mssqltempdbstat VALUES (1, @T, 51, 1.5, 2.5, 4, 'web1', 'app', 'app', 'running', '', 0, 'select 1'), "
              + "(1, @T, 52, 0.5, 8, 8.5, 'web2', 'report', 'report', 'sleeping', 'WRITELOG', 40, 'select 2'), "
              + "(2, @T, 53, 9, 9, 18, 'web3', 'other', 'other', 'running', '', 0, 'select 3')",
          "mssqlqueryplan VALUES (1, 'pp1', 0, '<explain><Query><Query-Text>select id from orders</Query-Text><Plan><Node-Type>Index Only Scan</Node-Type>"
              + "<Index-Name>orders_pkey</Index-Name><Relation-Name>orders</Relation-Name><Total-Cost>8.17</Total-Cost><Filter>(id &gt; 10)</Filter></Plan></Query></explain>', NULL)" };
      for (String row : rows) {
        String into = row.substring(0, row.indexOf(' '));
        statement.execute("INSERT INTO " + into + "_" + TR + row.substring(into.length()).replace("@T60", String.valueOf(T + 60)).replace("@T", String.valueOf(T)));
      }
    }
  }

  private String post(String job, String extra, int status) {
    String body = "{\"tr\":" + TR + ",\"dbType\":\"MSSQL\",\"dataSourceName\":\"sales-db\",\"globalId\":1,\"timezone\":\"UTC\",\"cctx\":{\"u\":\"tester\"},"
        + "\"duration\":{\"st\":" + (T - 60) * 1000 + ",\"et\":" + (T + 600) * 1000 + ",\"preset\":\"last_10_minutes\"}" + extra + "}";
    Response response = target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, status, response.getStatus());
    return answer;
  }

  @Test
  public void executionStatsListsTheQueriesOfTheSourceHeaviestFirst() {
    String body = post("sqlactivity/executionStats", ",\"queryBasis\":\"CPU\"", 200);
    assertTrue(body, body.indexOf("update prices") > 0 && body.indexOf("update prices") < body.indexOf("select * from orders"));
    assertFalse(body, body.contains("select * from stock"));
  }

  @Test
  public void sessionDataListsTheUserSessionsOfTheSource() {
    String body = post("sqlactivity/sessionData", "", 200);
    assertTrue(body, body.contains("\"sessionID\":51") && body.contains("\"sessionID\":52") && body.contains("\"login\":\"report\""));
    assertFalse(body, body.contains("\"sessionID\":5,") || body.contains("\"sessionID\":53"));
  }

  @Test
  public void sessionDataOfADrilledDownSessionListsThatSessionOnly() {
    String body = post("sqlactivity/sessionData", ",\"drilldownSessionId\":52", 200);
    assertTrue(body, body.contains("\"sessionID\":52"));
    assertFalse(body, body.contains("\"sessionID\":51"));
  }

  @Test
  public void downloadOfAnActualPlanThatWasNeverFetchedIsAnError() {
    post("sqlactivity/executionPlan/downloadPlan/true", ",\"selectedSqlId\":7", 500);
  }

  @Test
  public void blockingSessionTreesTheBlockedUnderTheirLead() {
    String body = post("sqlactivity/blockingSession", "", 200);
    assertTrue(body, body.contains("\"children\":[{\"data\":{") && body.contains("\"blockingSessionID\":52") && body.contains("select price"));
    assertFalse(body, body.contains("\"sessionID\":60"));
  }

  @Test
  public void waitStatsGivesTheLatestWaitsAndTheWaitRateOfEachCategory() {
    String body = post("waits/waitStats", "", 200);
    assertTrue(body, body.contains("\"waittype\":\"LCK_M_S\"") && body.contains("\"Lock\":[0.0,50.0]") && body.contains("\"Buffer IO\":[0.0,null]"));
    assertFalse(body, body.contains("Parallelism"));
  }

  @Test
  public void sessionWaitStatsListsTheWaitsOfEachSession() {
    String body = post("waits/sessionWaitStats", "", 200);
    assertTrue(body, body.contains("WRITELOG") && body.contains("LCK_M_S") && !body.contains("CXPACKET"));
  }

  @Test
  public void sessionWaitStatsListsTheWaitsOfTheLatestSampleAndGraphsEachSample() {
    String body = post("waits/sessionWaitStats", ",\"dataSourceName\":\"stock-db\",\"globalId\":3", 200);
    assertTrue(body, body.contains("\"sessionID\":73") && body.contains("\"timeStamp\":[" + T * 1000 + "," + (T + 60) * 1000 + "]"));
    assertFalse(body, body.contains("\"sessionID\":71") || body.contains("\"sessionID\":72"));
  }

  @Test
  public void serviceStatsGivesTheStatusOfEachService() {
    String body = post("supportServices/serviceStats", "", 200);
    assertTrue(body, body.contains("SQL Server Agent (MSSQLSERVER)") && body.contains("Running") && !body.contains("Full-text"));
  }

  @Test
  public void batchJobsListsTheJobsOfTheSource() {
    String body = post("supportServices/batchJobs", "", 200);
    assertTrue(body, body.contains("nightly backup") && body.contains("purge") && !body.contains("reindex"));
  }

  @Test
  public void batchHistoryLeavesOutARunWithoutStatusAndKeepsEachStatusAtItsTime() {
    String body = post("supportServices/batchHistory/j4/1%20Week", ",\"dataSourceName\":\"stock-db\",\"globalId\":3", 200);
    assertTrue(body, body.contains("\"graphData\":[1.0]") && body.contains("\"arrTimestamp\":[" + (T + 60) * 1000 + "]"));
  }

  @Test
  public void executionPlanOfAPostgresQueryNamesTheIndexOfAnIndexOnlyScanAndKeepsItsWholeFilter() {
    String body = post("sqlactivity/executionPlan/pp1", ",\"dbType\":\"POSTGRES\"", 200);
    assertTrue(body, body.contains("\\\"label\\\": \\\"orders_pkey\\\"") && body.contains("(id \\\\u003e 10)"));
  }

  @Test
  public void tempDBStatsGivesTheTempSpaceOfEachSession() {
    String body = post("temp/tempDBStats", "", 200);
    assertTrue(body, body.contains("web2") && body.contains("8.5") && !body.contains("web3"));
  }
}
