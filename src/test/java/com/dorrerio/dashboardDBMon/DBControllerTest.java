package com.dorrerio.dashboardDBMon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Assume;
import org.junit.Test;

/**
 * The dbMonMetric jobs, read from the table files under work/webapps/netstorm/config/dbmonitoring and, for
 * the data sources of a test run, from its dbsourcemeta table in the PostgreSQL database of the settings
 * dashboard.db.url/user/password.
 */
public class DBControllerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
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
}
