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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

import stubs.cavmon.AgentServer;

/**
 * The agent side of the DB monitoring jobs (com.dorrerio.dbmonitoring.AppConfig) that run a "db:" monitor command:
 * the monitor config of the catalogue's SQL Server backup monitor carries the query that the agent stand-in runs.
 */
public class DbMonitorAgentTest extends ResourceTest {

  @Override
  protected Application application() {
    return new com.dorrerio.dbmonitoring.AppConfig();
  }

  @Test
  public void backupsOfTheMonitoredDatabaseComeFromTheAgent() throws Exception {
    AgentServer.start();
    String url = System.getProperty("dashboard.db.url");
    String user = System.getProperty("dashboard.db.user");
    String password = System.getProperty("dashboard.db.password");
    try (Connection connection = DriverManager.getConnection(url, user, password)) {
      connection.createStatement().execute("drop table if exists backupset");
      connection.createStatement().execute("create table backupset (backup_set_id int, backup_set_uuid text, expiration_date text, software_vendor_id int,"
          + " name text, description text, user_name text, software_major_version int, software_minor_version int, software_build_version int,"
          + " time_zone int, database_creation_date timestamp, backup_start_date timestamp, backup_finish_date timestamp, type text,"
          + " compatibility_level text, database_version int, backup_size bigint, database_name text, server_name text, machine_name text, flags text,"
          + " is_readonly boolean, is_damaged boolean, has_incomplete_metadata boolean, is_force_offline boolean, is_copy_only boolean,"
          + " compressed_backup_size bigint)");
      PreparedStatement insert = connection.prepareStatement("insert into backupset values (" + String.join(", ", Collections.nCopies(28, "?")) + ")");
      for (int id = 1; id <= 2; id++) {
        Object[] row = {id, "u" + id, "", 1, "backup" + id, "", "sa", 16, 0, 1, 0, new Timestamp(0), new Timestamp(id * 3600000L),
          new Timestamp(id * 3600000L + 60000), id == 1 ? "D" : "L", "160", 1, id * 1024L, "orders", "srv", "host", "", false, false, false, false, false, 0L};
        for (int c = 0; c < row.length; c++) {
          insert.setObject(c + 1, row[c]);
        }
        insert.execute();
      }
    }
    URI db = new URI(url.substring("jdbc:".length()));
    String options = "-s db_backup_stats_v2 --host " + db.getHost() + " --port " + db.getPort() + " --user " + user + " --pwd " + password
        + " --dbName " + db.getPath().substring(1);
    DBMonitoringCache.getInstance().setMonitorConfigList(DBMonUtility.getMonitorList((JSONArray) new JSONParser().parse(
        "[{\"monitorConfig\":[{\"dataSource\":\"srv\",\"globalId\":\"7\",\"dbmsId\":\"0\",\"trNum\":\"901\",\"gdfName\":\"cm_mssql_backup_stats.gdf\","
        + "\"agentIp\":\"" + InetAddress.getLoopbackAddress().getHostAddress() + "\",\"options\":\"" + options + "\"}]}]")));
    DBMonitoringCache.getInstance().getDbTypeVSScreenTypeVSGdfName().computeIfAbsent("0", k -> new HashMap<>()).put("db_backup_stats_v2", "cm_mssql_backup_stats.gdf");
    try {
      String body = target("VSS/backup").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"cctx\":" + Login.cctx()
          + ",\"tr\":901,\"dataSourceName\":\"srv\",\"globalId\":7,\"dbType\":\"MSSQL\",\"timezone\":\"UTC\",\"isRealTime\":true}"), String.class);
      assertTrue(body, body.contains("\"name\":\"backup2\",") && body.contains("\"type\":\"L\"") && body.contains("\"backup_size\":1024,"));
    } finally {
      DBMonitoringCache.getInstance().setMonitorConfigList(new ArrayList<>());
      DBMonitoringCache.getInstance().getDbTypeVSScreenTypeVSGdfName().get("0").remove("db_backup_stats_v2");
    }
  }
}
