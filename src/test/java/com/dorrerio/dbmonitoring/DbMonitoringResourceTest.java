package com.dorrerio.dbmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.util.CavWmonUtils;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.DBMonitorPropertiesHandler;
import com.dorrerio.dbmonitoring.util.MonitorConfig;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.dorrerio.tsdb.dto.common.Duration;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Assume;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The dbMonitoring jobs that answer from the work directory: the DB monitoring settings
 * (work/webapps/sys/dbMonitoringConfig.properties) and the server's log of its services and queries
 * (work/.productLogs/.restservices/rs-Debug.log, written as src/main/resources/log4j2.xml says); and the data source
 * list, from the test run's dbsourcemeta table in the PostgreSQL database of the settings dashboard.db.url/user/password.
 */
public class DbMonitoringResourceTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String post(String job, String body, int status) {
    Response response = target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, status, response.getStatus());
    return answer;
  }

  @Test
  public void queryNameListsTheConfiguredProceduresWithTheirTitles() {
    String body = post("customQuery/queryName", "{\"dbType\":\"MSSQL\"}", 200);
    assertTrue(body, body.contains("\"op\":\"sp_WhoIsActive\"") && body.contains("\"op\":\"sp_Who2\""));
    assertTrue(body, body.contains("sp_Who2 is the stored procedure"));
  }

  @Test
  public void queryInfoRefusesAQueryThatWrites() {
    String body = post("customQuery/queryInfo", "{\"dbType\":\"MSSQL\",\"dataSourceName\":\"db1\",\"query\":\"Delete from orders\"}", 200);
    assertTrue(body, body.contains("\"tableDataCode\":405") && body.contains("You have only read permission"));
  }

  @Test
  public void servicesLogsListsTheServicesTheServerLogged() {
    post("customQuery/queryName", "{\"dbType\":\"MSSQL\"}", 200);
    String body = post("logs/servicesLogs", "{}", 200);
    assertTrue(body, body.contains("\"className\":\"CustomQueryController\",\"methodName\":\"getMsSqlQuery\",\"serviceName\":\"queryName\""));
  }

  @Test
  public void loadUIGivesTheTabsInTheirOrder() {
    String body = post("loadUI", "{}", 200);
    assertTrue(body, body.indexOf("\"SQL Activity\"") > 0 && body.indexOf("\"SQL Activity\"") < body.indexOf("\"Waits\""));
  }

  @Test
  public void theDeadlockCommandOfTheAgentNamesItsScreenAfterTheRingBufferOption() throws Exception {
    MonitorConfig monitor = new MonitorConfig();
    monitor.setDbmsId("0");
    monitor.setOptions("-s deadlock_stats_v2 --host 127.0.0.1 --port 5432 --user dashboard --pwd dashboard --dbName crm");
    String command = NsuServerUtility.getCommand(NsuServerUtility.createCavWmonFromOptions(monitor), "0", "deadlock_stats_v2", "60", null, null, null);
    assertTrue(command, command.contains(" -S RingBuffer -s deadlock_stats_v2"));
  }

  @Test
  public void thePresetOfAGraphIsItsWindowShiftedBackByTheProgressInterval() {
    Duration duration = new Duration();
    duration.setSt(1699999980000L);
    duration.setEt(1700000580000L);
    duration.setPreset("last_10_minutes");
    CommonParams commonParams = new CommonParams();
    commonParams.setDuration(duration);
    assertEquals("SPECIFIED_TIME_1699999920000_1700000520000", DBMonUtility.getPresetForGraph(commonParams));
  }

  @Test
  public void aJobWithoutDataSourceIsNotFound() {
    post("sqlactivity/sessionData", "{\"dbType\":\"MSSQL\",\"dataSourceName\":\"NA\"}", 404);
  }

  @Test
  public void loadDBSourceListListsTheDatabasesOfTheTestRun() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    int tr = 990123;
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      statement.execute("DROP TABLE IF EXISTS dbsourcemeta_" + tr);
      statement.execute("CREATE TABLE dbsourcemeta_" + tr + " (globalid bigint PRIMARY KEY, servername varchar(64), dbmsid bigint)");
      statement.execute("INSERT INTO dbsourcemeta_" + tr + " VALUES (1, 'sales-db', 0), (2, 'orders-db', 1)");
      String body = post("loadDBSourceList", "{\"tr\":" + tr + ",\"dbType\":\"MSSQL\",\"cctx\":{}}", 200);
      assertTrue(body, body.contains("\"dataSource\":\"sales-db\"") && body.contains("\"dataSource\":\"orders-db\""));
      // the query of the job, from the server's log; the log reader's own lines are left out
      String queries = post("logs/queryLogs", "{}", 200);
      assertTrue(queries, queries.contains("\"methodName\":\"sourcemap\",\"query\":\"select data from dbSourceMeta\"") && !queries.contains("get Debug Logs"));
    }
  }

  @Test
  public void twoServersOfOneAgentKeepTheirOwnFieldsWhenOneLacksAPassword() {
    Set<CavWmon> servers = new LinkedHashSet<>();
    for (String[] s : new String[][] {{"10.0.0.1", "ds1", ""}, {"10.0.0.2", "ds2", "p2"}}) {
      CavWmon server = new CavWmon();
      server.setCavWmon_ipAddress("10.0.0.9");
      server.setDatabaseType("mssql");
      server.setDatabase_ipAddress(s[0]);
      server.setDatabase_port("1433");
      server.setDataSource(s[1]);
      server.setHostname(s[1]);
      server.setDatabase_password(s[2]);
      servers.add(server);
    }
    LinkedHashMap<Integer, HashMap<String, HashMap<String, CavWmon>>> byRun = new LinkedHashMap<>();
    byRun.put(990127, CavWmonUtils.getCavWmonAggregated(null, servers));
    DBMonitorPropertiesHandler.CacheObjectwithHashMap(byRun, 990127, DBMonitoringCache.getInstance());
    CavWmon ds2 = DBMonitoringCache.getInstance().getMapServerInfo().get(990127).get("ds2");
    assertEquals("10.0.0.2 p2", ds2.getDatabase_ipAddress() + " " + ds2.getDatabase_password());
    assertEquals("10.0.0.1", servers.iterator().next().getDatabase_ipAddress());
  }

  @Test
  public void aDiffThatFillsAnEmptyCacheLeavesItsTiersInTheCache() throws Exception {
    Path diff = Paths.get(Config.getWorkPath(), "webapps/logs/TR990128/common_files/ns_files/monitor.json.diff");
    Files.createDirectories(diff.getParent());
    Files.write(diff, ("{\"runtime\":[{\"type\":\"added\",\"Tier\":[{\"name\":\"DbTier\",\"gdf\":[{\"std-mon-name\":\"MSSQLServerStatsV2\","
        + "\"actual-server-name\":\"127.0.0.1\",\"app\":[{\"options\":\"-h 127.0.0.1 -p 1433\"}]}]}]}]}").getBytes(StandardCharsets.UTF_8));
    DBMonitoringCache.getInstance().setHmTierNameWithProperties(new LinkedHashMap<>());
    DBMonitorPropertiesHandler.updateCavWmonProperties(990128);
    assertTrue(DBMonitoringCache.getInstance().getHmTierNameWithProperties().containsKey("DbTier"));
  }
}
