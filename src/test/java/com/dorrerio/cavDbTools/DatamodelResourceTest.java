package com.dorrerio.cavDbTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import stubs.AgenticAiServer;

/**
 * The database tool jobs on three related tables (customers, orders, items) of the PostgreSQL
 * database of the settings dashboard.db.*; the agentic AI service is its stand-in on a free port,
 * registered in the config DB as agenticAiServer.
 */
public class DatamodelResourceTest extends ResourceTest {
  private static String hostPort;
  private static String dbName;
  private File dataModel;

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @BeforeClass
  public static void startAgenticService() throws Exception {
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    AgenticAiServer.start(port);
    DBManagerFactory.getDBManagerInstance().getRepository().insert("Service", "{\"name\":\"agenticAiServer\",\"ip\":\"127.0.0.1\",\"port\":" + port + "}", null);
  }

  @Before
  public void makeTables() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    hostPort = url.replaceAll("jdbc:postgresql://([^/]+)/.*", "$1");
    dbName = url.replaceAll(".*/([^/?]+).*", "$1");
    sql("DROP TABLE IF EXISTS tools_items, tools_orders, tools_customers",
        "CREATE TABLE tools_customers (id int PRIMARY KEY, name varchar(20))",
        "CREATE TABLE tools_orders (id int PRIMARY KEY, customer_id int REFERENCES tools_customers(id), total numeric)",
        "CREATE TABLE tools_items (id int PRIMARY KEY, order_id int REFERENCES tools_orders(id))",
        "INSERT INTO tools_customers VALUES (1, 'Ann'), (2, 'Bob')", "INSERT INTO tools_orders VALUES (10, 1, 5.5), (11, 2, 7)",
        "INSERT INTO tools_items VALUES (100, 10), (101, 11)");
  }

  @After
  public void removeDataModel() throws Exception {
    if (dataModel != null) {
      try (Stream<Path> walk = Files.walk(dataModel.toPath())) {
        walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
    }
  }

  private static void sql(String... statements) throws Exception {
    try (Connection connection = DriverManager.getConnection(System.getProperty("dashboard.db.url"), System.getProperty("dashboard.db.user"),
        System.getProperty("dashboard.db.password")); Statement statement = connection.createStatement()) {
      for (String s : statements) {
        statement.execute(s);
      }
    }
  }

  private String call(WebTarget target, String body) {
    Response response = body == null ? target.request().header(Login.HEADER, Login.cctx()).get()
        : target.request().header(Login.HEADER, Login.cctx()).header("x-job-id", "tools-test-job").post(Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    return answer;
  }

  private String connection() {
    return "\"jdbcUrl\":\"" + hostPort + "\",\"dbName\":\"" + dbName + "\",\"username\":\"" + System.getProperty("dashboard.db.user") + "\",\"password\":\""
        + System.getProperty("dashboard.db.password") + "\",\"dbType\":\"postgresql\"";
  }

  /** Builds the data model of the database and gives its folder. */
  private String buildDataModel() throws Exception {
    String body = call(target("datamodel"), "{" + connection() + "}");
    JSONObject answer = (JSONObject) new JSONParser().parse(body);
    assertEquals(body, "success", answer.get("status"));
    dataModel = new File(String.valueOf(answer.get("path")));
    return dataModel.getPath();
  }

  @Test
  public void datamodelThenTablesListsTheColumnsOfEachTable() throws Exception {
    String body = call(target("tables").queryParam("dataModelName", buildDataModel()).queryParam("dbType", "postgresql"), null);
    assertTrue(body, body.contains("{\"tableName\":\"tools_orders\",\"columns\":[\"id\",\"customer_id\",\"total\"]}"));
  }

  @Test
  public void associationGivesTheForeignKeysInBothDirections() throws Exception {
    String body = call(target("association").queryParam("tableName", "tools_orders").queryParam("dataModelName", buildDataModel()), null);
    assertTrue(body, body.contains("\"referencingTables\":[{\"fromTable\":\"tools_orders\",\"toTable\":\"tools_customers\""));
    assertTrue(body, body.contains("\"referencedByTables\":[{\"fromTable\":\"tools_items\",\"toTable\":\"tools_orders\""));
  }

  @Test
  public void restrictionIgnoresEveryReversedAssociationNotLeavingTheRoot() throws Exception {
    String body = call(target("restriction").queryParam("tableName", "tools_orders").queryParam("dataModelName", buildDataModel()), null);
    assertTrue(body, body.contains("\"tools_customers-tools_orders\":\"ignore\"") && !body.contains("\"tools_orders-tools_items\""));
  }

  @Test
  public void restrictionsWalkTheForeignKeysFromTheRoot() throws Exception {
    String body = call(target("restrictions"), "{\"dataModelName\":\"" + buildDataModel() + "\",\"tableName\":[\"tools_orders\"]}");
    assertTrue(body, body.contains("\"source\":\"tools_orders\",\"target\":\"tools_customers\",\"inverse\":true"));
    assertTrue(body, body.contains("\"source\":\"tools_items\",\"target\":\"tools_orders\",\"inverse\":false,\"forward\":true"));
  }

  @Test
  public void subsetterExportsTheRowsReachedFromTheSubjectAfterTheirTables() throws Exception {
    String name = new File(buildDataModel()).getName();
    String body = call(target("subsetter"), "{" + connection() + ",\"dataModelName\":\"" + name
        + "\",\"extractionMode\":\"1\",\"anonymizeMode\":\"0\",\"extractionModel\":{\"tablename\":\"tools_orders\",\"condition\":\"id = 10\"}}");
    String sql = (String) ((JSONObject) new JSONParser().parse(body)).get("insert_sql_content");
    assertTrue(body, sql != null && sql.contains("CREATE TABLE IF NOT EXISTS tools_orders"));
    int customer = sql.indexOf("INSERT INTO tools_customers(id, name) VALUES (1, 'Ann');");
    int order = sql.indexOf("INSERT INTO tools_orders(id, customer_id, total) VALUES (10, 1, 5.5);");
    int item = sql.indexOf("INSERT INTO tools_items(id, order_id) VALUES (100, 10);");
    assertTrue(sql, customer >= 0 && customer < order && order < item);
    assertFalse(sql, sql.contains("'Bob'") || sql.contains("(11,") || sql.contains("(101,"));
  }

  @Test
  public void insertRunsTheWholeFileOrNothing() throws Exception {
    File file = File.createTempFile("tools-insert", ".sql");
    try {
      String dto = "{\"url\":\"" + hostPort + "\",\"dbName\":\"" + dbName + "\",\"dbType\":\"postgresql\",\"username\":\"" + System.getProperty("dashboard.db.user")
          + "\",\"password\":\"" + System.getProperty("dashboard.db.password") + "\",\"sqlFilePath\":\"" + file.getPath() + "\"}";
      Files.write(file.toPath(), "INSERT INTO tools_customers VALUES (3, 'Cy');\nINSERT INTO tools_customers VALUES (1, 'Dup');\n".getBytes(StandardCharsets.UTF_8));
      assertTrue(call(target("insert"), dto).contains("\"status\":\"INSERT_FAILED\""));
      assertEquals(2, customers());
      Files.write(file.toPath(), "INSERT INTO tools_customers VALUES (3, 'Cy');\nINSERT INTO tools_customers VALUES (4, 'Di');\n".getBytes(StandardCharsets.UTF_8));
      assertTrue(call(target("insert"), dto).contains("\"status\":\"INSERT_SUCCESS\""));
      assertEquals(4, customers());
    } finally {
      file.delete();
    }
  }

  private static int customers() throws Exception {
    try (Connection connection = DriverManager.getConnection(System.getProperty("dashboard.db.url"), System.getProperty("dashboard.db.user"),
        System.getProperty("dashboard.db.password")); Statement statement = connection.createStatement();
        ResultSet rs = statement.executeQuery("SELECT count(*) FROM tools_customers")) {
      rs.next();
      return rs.getInt(1);
    }
  }

  @Test
  public void validateDbConnectsToTheDatabase() {
    String body = call(target("validate-db"), "{\"jdbcUrl\":\"jdbc:postgresql://" + hostPort + "\"," + connection().substring(connection().indexOf("\"dbName\"")) + "}");
    assertTrue(body, body.contains("\"status\":\"success\""));
  }

  @Test
  public void validateDbTakesAHostAndPortWithoutScheme() {
    assertTrue(call(target("validate-db"), "{" + connection() + "}").contains("\"status\":\"success\""));
  }

  @Test
  public void autoGenerateFailsTheJobWhenTheServiceCannotSimulate() {
    String body = call(target("auto-generate"), "{\"mode\":\"sql\",\"sourceConnection\":{\"url\":\"" + hostPort + "\",\"dbName\":\"" + dbName
        + "\",\"dbType\":\"postgresql\"}}");
    assertTrue(body, body.contains("\"status\":\"SQL_FAILED\""));
    String job = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter("async_jobs", "{\"jobId\":\"tools-test-job\"}", null).toJSONString();
    assertTrue(job, job.contains("\"status\":\"FAILED\"") && job.contains("\"totalTasks\":3") && job.contains("Schema Extraction"));
  }

  @Test
  public void autoGenerateStatusReadsThePreviewAndRefusesOtherFolders() throws Exception {
    dataModel = new File(Config.getWorkPath(), "agenticAi/cavDbTools/tools-test-model");
    dataModel.mkdirs();
    Files.write(new File(dataModel, "generated_insert_query.sql").toPath(), "INSERT INTO t VALUES (1);".getBytes(StandardCharsets.UTF_8));
    String body = call(target("auto-generate-status").queryParam("dbType", "postgresql").queryParam("dataModelName", "tools-test-model"), null);
    assertTrue(body, body.contains("\"status\":\"SUCCESS\"") && body.contains("INSERT INTO t VALUES (1);"));
    assertTrue(call(target("auto-generate-status").queryParam("dbType", "postgresql").queryParam("dataModelName", "../../sys"), null)
        .contains("\"status\":\"FAILED\""));
  }

  @Test
  public void authDetailsOfAnUnknownJobAreNotFound() {
    assertTrue(call(target("auth-details").queryParam("jobId", "no-such-job"), null).contains("Details not found"));
  }

  @Test
  public void categoriesGivesTheAnonymizationCategoriesOfSqlDatabases() {
    assertTrue(call(target("categories"), null).contains("name.fullName"));
  }
}
