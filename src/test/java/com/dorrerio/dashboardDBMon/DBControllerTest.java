package com.dorrerio.dashboardDBMon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.dorrerio.web.controller.DashboardController;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Assume;
import org.junit.Test;

/**
 * The dbMonMetric jobs, read from the table files under work/webapps/netstorm/config/dbmonitoring and, for
 * the data sources of a test run, from its dbsourcemeta table in the PostgreSQL database of the settings
 * dashboard.db.url/user/password; and a dashboard widget's DB metric (/v2/web/dashboard/widget/load), whose query the
 * builders of this area make from those table files.
 */
public class DBControllerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new Application() {
      @Override
      public Set<Class<?>> getClasses() {
        Set<Class<?>> classes = new HashSet<Class<?>>(new AppConfig().getClasses());
        classes.add(DashboardController.class);
        return classes;
      }
    };
  }

  private Response post(String job, String body) {
    return target("dbMonMetric/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  @Test
  public void tableColInfoAnswersTheColumnsOfTheTable() {
    Response response = post("tableColInfo", "{\"tableName\":\" postgressessionstat \"}");
    assertEquals(200, response.getStatus());
    String body = response.readEntity(String.class);
    assertTrue(body, body.contains("\"servername\"") && body.contains("\"joinChain\""));
    assertFalse("tableName is write-only: " + body, body.contains("\"tableName\":\"postgressessionstat\""));
  }

  @Test
  public void tableColInfoAnswersEachTableThatTablesLists() {
    for (String table : new String[] {"mssqlexecutionstat", "mssqlsessionstat", "postgresexecutionstat"}) {
      Response response = post("tableColInfo", "{\"tableName\":\"" + table + "\"}");
      String body = response.readEntity(String.class);
      assertEquals(body, 200, response.getStatus());
      assertTrue(body, body.contains("\"name\":\"servername\"") && body.contains("\"toTable\":\"dbsourcemeta\""));
    }
  }

  @Test
  public void tableColInfoOfATableWithoutFileIsNotFound() {
    assertEquals(404, post("tableColInfo", "{\"tableName\":\"nosuchtable\"}").getStatus());
  }

  @Test
  public void tableColInfoWithoutTableNameIsABadRequest() {
    assertEquals(400, post("tableColInfo", "{\"tableName\":\"  \"}").getStatus());
  }

  @Test
  public void dataSourceOfALoadTestIsTheLoadTestSource() {
    Response response = post("dataSource", "{\"type\":\"loadtest\"}");
    assertEquals(200, response.getStatus());
    String body = response.readEntity(String.class);
    assertTrue(body, body.contains("\"dbId\":5") && body.contains("\"dbName\":\"Load Test\""));
  }

  @Test
  public void dataSourceWithoutBodyAnswersTheErrorResponse() {
    Response response = post("dataSource", "");
    String body = response.readEntity(String.class);
    assertEquals(body, 500, response.getStatus());
    assertTrue(body, body.contains("Failed to fetch data source"));
  }

  @Test
  public void tablesListsTheTablesOfTheDatabase() {
    Response response = post("tables", "{\"dbId\":1}");
    assertEquals(200, response.getStatus());
    String body = response.readEntity(String.class);
    assertTrue(body, body.contains("\"sessionstat\"") && body.contains("\"executionstat\""));
  }

  @Test
  public void tablesOfADatabaseWithoutTablesIsNotFound() {
    assertEquals(404, post("tables", "{\"dbId\":2}").getStatus());
  }

  @Test
  public void dataSourceOfTheDatabasesGroupsTheSourcesOfTheTestRunByDatabase() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    int tr = 990124;
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      statement.execute("DROP TABLE IF EXISTS dbsourcemeta_" + tr);
      statement.execute("CREATE TABLE dbsourcemeta_" + tr + " (globalid bigint PRIMARY KEY, servername varchar(64), dbmsid bigint, tiername varchar(64))");
      statement.execute("INSERT INTO dbsourcemeta_" + tr + " VALUES (1, 'sales-db', 0, 'Sales'), (2, 'orders-db', 1, 'Orders'), (3, 'stock-db', 1, 'Stock')");
      Response response = post("dataSource", "{\"type\":\"database\",\"tr\":" + tr + ",\"cctx\":{\"u\":\"admin\"}}");
      assertEquals(200, response.getStatus());
      String body = response.readEntity(String.class);
      assertTrue(body, body.contains("\"dbName\":\"postgres\"") && body.contains("\"dbName\":\"mssql\""));
      assertTrue(body, body.contains("\"servername\":\"orders-db\",\"globalid\":2") && body.contains("\"servername\":\"sales-db\",\"globalid\":1"));
      assertTrue(body, body.contains("\"tiername\":\"Orders\""));
      statement.execute("DROP TABLE dbsourcemeta_" + tr);
    }
  }

  /** The widget job's answer for the CPU time of postgressessionstat of the test run 990131 with the given filter and group by. */
  private String cpuTimeWidget(String filter, String groupBy) throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    int tr = 990131;
    long t = 1700000040L;
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      for (String table : new String[] {"dbsourcemeta", "parentsessionstat", "postgressessionstat"}) {
        statement.execute("DROP TABLE IF EXISTS " + table + "_" + tr);
      }
      statement.execute("CREATE TABLE dbsourcemeta_" + tr + " (globalid bigint PRIMARY KEY, servername varchar(64), dbmsid bigint, tiername varchar(64))");
      statement.execute("CREATE TABLE parentsessionstat_" + tr + " (serialno bigint, timestamp bigint, globalid bigint)");
      statement.execute("CREATE TABLE postgressessionstat_" + tr + " (serialno bigint, timestamp bigint, sessionid bigint, cputime bigint)");
      statement.execute("INSERT INTO dbsourcemeta_" + tr + " VALUES (1, 'sales-db', 1, 'Sales'), (2, 'orders-db', 1, 'Orders')");
      statement.execute("INSERT INTO parentsessionstat_" + tr + " VALUES (1, " + t + ", 1), (2, " + (t + 60) + ", 1), (3, " + t + ", 2)");
      statement.execute("INSERT INTO postgressessionstat_" + tr + " VALUES (1, " + t + ", 11, 100), (1, " + t + ", 12, 250), (2, " + (t + 60) + ", 11, 300), (3, "
          + t + ", 21, 50)");
    }
    String query = "{\"name\":\"cpu\",\"search\":{\"table\":\"postgressessionstat\"},\"compute\":{\"aggregation\":\"sum\",\"metric\":\"cputime\"},"
        + "\"groupby\":" + groupBy + ",\"filter\":" + filter + ",\"limit\":10,\"sortby\":\"DESC\",\"rollup\":{\"alignment\":\"60\"}}";
    String body = "{\"dbSourceCtx\":{\"defaultDatabase\":true,\"databaseType\":\"sql\"},\"tsdbCtx\":{\"cctx\":" + Login.cctx() + ",\"tr\":" + tr
        + ",\"duration\":{\"st\":" + (t - 60) * 1000 + ",\"et\":" + (t + 600) * 1000 + ",\"preset\":\"LIVE5\"},\"dataCtx\":{\"dataSourceType\":\"TSDB\","
        + "\"gCtx\":[{\"dbSourceCtx\":{\"type\":\"dorrerio\",\"query\":" + query + "}}]}}}";
    Response response = target("dashboard/widget/load").request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    return answer;
  }

  @Test
  public void aDbMetricFilteredByANumberAloneOrWithItsComparisonKeepsTheMatchingRows() throws Exception {
    String series = "\"tsData\":[1700000040000,1700000100000],\"avg\":[100.0,300.0]";
    String body = cpuTimeWidget("[{\"column\":\"sessionid\",\"type\":\"number\",\"value\":\"11\"}]", "[]");
    assertTrue(body, body.contains(series));
    body = cpuTimeWidget("[{\"column\":\"sessionid\",\"type\":\"number\",\"value\":\"= 11\"}]", "[]");
    assertTrue(body, body.contains(series));
    body = cpuTimeWidget("[{\"column\":\"sessionid\",\"type\":\"number\",\"value\":\">11\"}]", "[]");
    assertTrue(body, body.contains("\"tsData\":[1700000040000],\"avg\":[300.0]"));
  }

  @Test
  public void aDbMetricGroupedByTwoColumnsOfTheSameJoinedTableGivesASeriesForEachSource() throws Exception {
    String body = cpuTimeWidget("[]", "[\"globalid\",\"servername\"]");
    assertTrue(body, body.contains("\"sName\":\"1>sales-db\"") && body.contains("\"sName\":\"2>orders-db\""));
    assertTrue(body, body.contains("\"tsData\":[1700000040000,1700000100000],\"avg\":[350.0,300.0]"));
  }
}
