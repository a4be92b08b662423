package com.dorrerio.monitors;

import static org.junit.Assert.assertTrue;

import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.net.InetAddress;
import java.net.URI;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;

import stubs.cavmon.AgentServer;

/**
 * The agent side of the DB monitoring jobs (com.dorrerio.dbmonitoring.AppConfig) that run a "db:" monitor command:
 * the monitor configs of the catalogue's SQL Server configuration, backup and restore monitors carry the queries that
 * the agent stand-in runs; the source's monitors name one screen each, as a stored "dbmonitoring" document does.
 */
public class DbMonitorAgentTest extends ResourceTest {

  @Override
  protected Application application() {
    return new com.dorrerio.dbmonitoring.AppConfig();
  }

  private static final String[][] SCREENS = {{"sql_configuration_stats", "cm_mssql_config_stats.gdf"},
    {"db_backup_stats_v2", "cm_mssql_backup_stats.gdf"}, {"db_restore_stats_v2", "cm_mssql_restore_stats.gdf"}};

  private static Connection connection() throws Exception {
    return DriverManager.getConnection(System.getProperty("dashboard.db.url"), System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
  }

  private static void insert(Connection connection, String table, Object[][] rows) throws Exception {
    PreparedStatement insert = connection.prepareStatement("insert into " + table + " values (" + String.join(", ", Collections.nCopies(rows[0].length, "?")) + ")");
    for (Object[] row : rows) {
      for (int c = 0; c < row.length; c++) {
        insert.setObject(c + 1, row[c]);
      }
      insert.execute();
    }
  }

  /** The body of the job at path for the source srv of test run 901, whose monitors are those of SCREENS. */
  private String post(String path) throws Exception {
    AgentServer.start();
    String url = System.getProperty("dashboard.db.url");
    URI db = new URI(url.substring("jdbc:".length()));
    String options = " --host " + db.getHost() + " --port " + db.getPort() + " --user " + System.getProperty("dashboard.db.user") + " --pwd "
        + System.getProperty("dashboard.db.password") + " --dbName " + db.getPath().substring(1);
    JSONArray monitors = new JSONArray();
    for (String[] screen : SCREENS) {
      JSONObject monitor = new JSONObject();
      monitor.put("dataSource", "srv");
      monitor.put("globalId", "7");
      monitor.put("dbmsId", "0");
      monitor.put("trNum", "901");
      monitor.put("agentIp", InetAddress.getLoopbackAddress().getHostAddress());
      monitor.put("options", "-s " + screen[0] + options);
      monitor.put("gdfName", screen[1]);
      monitors.add(monitor);
      DBMonitoringCache.getInstance().getDbTypeVSScreenTypeVSGdfName().computeIfAbsent("0", k -> new HashMap<>()).put(screen[0], screen[1]);
    }
    JSONObject document = new JSONObject();
    document.put("monitorConfig", monitors);
    JSONArray documents = new JSONArray();
    documents.add(document);
    DBMonitoringCache.getInstance().setMonitorConfigList(DBMonUtility.getMonitorList(documents));
    try {
      return target(path).request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"cctx\":" + Login.cctx()
          + ",\"tr\":901,\"dataSourceName\":\"srv\",\"globalId\":7,\"dbType\":\"MSSQL\",\"timezone\":\"UTC\",\"isRealTime\":true}"), String.class);
    } finally {
      DBMonitoringCache.getInstance().setMonitorConfigList(new ArrayList<>());
      for (String[] screen : SCREENS) {
        DBMonitoringCache.getInstance().getDbTypeVSScreenTypeVSGdfName().get("0").remove(screen[0]);
      }
    }
  }

  @Test
  public void backupsOfTheMonitoredDatabaseComeFromTheAgent() throws Exception {
    try (Connection connection = connection()) {
      connection.createStatement().execute("drop table if exists backupset");
      connection.createStatement().execute("create table backupset (backup_set_id int, backup_set_uuid text, expiration_date text, software_vendor_id int,"
          + " name text, description text, user_name text, software_major_version int, software_minor_version int, software_build_version int,"
          + " time_zone int, database_creation_date timestamp, backup_start_date timestamp, backup_finish_date timestamp, type text,"
          + " compatibility_level text, database_version int, backup_size bigint, database_name text, server_name text, machine_name text, flags text,"
          + " is_readonly boolean, is_damaged boolean, has_incomplete_metadata boolean, is_force_offline boolean, is_copy_only boolean,"
          + " compressed_backup_size bigint)");
      Object[][] rows = new Object[2][];
      for (int id = 1; id <= 2; id++) {
        rows[id - 1] = new Object[] {id, "u" + id, "", 1, "backup" + id, "", "sa", 14 + id, 0, 1, 0, new Timestamp(0), new Timestamp(id * 3600000L),
          new Timestamp(id * 3600000L + 60000), id == 1 ? "D" : "L", "160", 1, id * 1024L, "orders", "srv", "host", "", false, false, false, false, false, 0L};
      }
      insert(connection, "backupset", rows);
    }
    String body = post("VSS/backup");
    assertTrue(body, body.contains("\"name\":\"backup2\",") && body.contains("\"type\":\"L\"") && body.contains("\"backup_size\":1024,")
        && body.contains("\"user_name\":\"sa\",\"software_major_version\":15,") && body.contains("\"user_name\":\"sa\",\"software_major_version\":16,"));
  }

  @Test
  public void restoresOfTheMonitoredDatabaseComeFromTheAgent() throws Exception {
    try (Connection connection = connection()) {
      connection.createStatement().execute("drop table if exists restorehistory");
      connection.createStatement().execute("create table restorehistory (restore_history_id int, file_number bigint, destination_phys_drive text,"
          + " destination_phys_name text, filegroup_name text, restore_date timestamp, destination_database_name text, user_name text, backup_set_id int,"
          + " restore_type text, replace text, recovery text, restart text, stop_at text, device_count int, stop_at_mark_name text, stop_before text)");
      insert(connection, "restorehistory", new Object[][] {
        {1, 1L, "D:", "D:/orders.mdf", "PRIMARY", new Timestamp(7200000L), "orders_copy", "sa", 1, "D", "1", "1", "0", "", 1, "", "0"},
        {2, 2L, "E:", "E:/orders_log.ldf", "", new Timestamp(10800000L), "orders_copy", "ops", 2, "L", "0", "1", "0", "", 2, "", "0"}});
    }
    String body = post("VSS/restore");
    assertTrue(body, body.contains("\"restore_history_id\":2,\"file_number\":2,\"destination_phys_drive\":\"E:\"")
        && body.contains("\"user_name\":\"ops\",\"backup_set_id\":2,\"restore_type\":\"L\"") && body.contains("\"destination_phys_name\":\"D:/orders.mdf\""));
  }

  @Test
  public void memoryStatsHoldTheServerSettingsAndMemoryFromTheAgent() throws Exception {
    String maxConnections;
    try (Connection connection = connection()) {
      ResultSet setting = connection.createStatement().executeQuery("select setting from pg_settings where name = 'max_connections'");
      setting.next();
      maxConnections = setting.getString(1);
    }
    String body = post("serverStats/memoryStats");
    assertTrue(body, body.contains("\"name\":\"max_connections\",\"value\":" + maxConnections + ",\"minimum\":1,")
        && body.contains("\"numOfGraphs\":4,") && body.contains("\"graphName\":\"MSSQL Used Memory (MB)\""));
  }
}
