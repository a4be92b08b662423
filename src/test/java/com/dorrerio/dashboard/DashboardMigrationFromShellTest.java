package com.dorrerio.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.bson.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DashboardMigrationFromShell run as from the shell (its own JVM, since it ends with System.exit):
 * it loads the dashboard files under <work path>/webapps/sys/webdashboard/dashboards into the
 * collection "dashboards" of the config DB, here a config DB of its own for each test.
 */
public class DashboardMigrationFromShellTest {

  private MongoServer mongo;
  private MongoClient client;
  private String uri;
  private File work;

  @Before
  public void setUp() throws Exception {
    mongo = new MongoServer(new MemoryBackend());
    mongo.bind("127.0.0.1", 0);
    InetSocketAddress address = mongo.getLocalAddress();
    uri = "mongodb://127.0.0.1:" + address.getPort();
    client = MongoClients.create(uri);
    work = Files.createTempDirectory("migration").toFile();
    dashboard("system/Overview.json", "{\"globalFavCtx\":{\"favName\":\"old\"},\"createdDate\":\"2024-03-15 10:00:00\",\"owner\":\"me\"}");
    dashboard("system/alert_graph.json", "{\"globalFavCtx\":{},\"cd\":42}");
    dashboard("users/ann/Mine.json", "{\"dashboardJsonDTO\":{\"globalFavCtx\":{},\"owner\":\"ann\",\"createdDate\":\"03/15/24 10:00:00\"}}");
    dashboard("users/ann/Broken.json", "{\"globalFavCtx\":");
  }

  @After
  public void tearDown() throws Exception {
    client.close();
    mongo.shutdownNow();
    FileUtils.deleteDirectory(work);
  }

  private void dashboard(String path, String json) throws Exception {
    File file = new File(work, "webapps/sys/webdashboard/dashboards/" + path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
  }

  private MongoCollection<Document> dashboards() {
    return client.getDatabase("config_db").getCollection("dashboards");
  }

  private int migrate() throws Exception {
    Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
        "-Ddashboard.workPath=" + work, "-Ddashboard.mongo.uri=" + uri, "com.dorrerio.dashboard.service.DashboardMigrationFromShell")
        .redirectErrorStream(true).redirectOutput(new File(work, "migration.log")).start();
    return process.waitFor();
  }

  private Map<String, Document> byName() {
    Map<String, Document> found = new HashMap<>();
    for (Document d : dashboards().find()) {
      found.put(((Document) d.get("globalFavCtx")).getString("favName"), d);
    }
    return found;
  }

  @Test
  public void mainLoadsEveryDashboardFileIntoAnEmptyCollection() throws Exception {
    assertEquals(0, migrate());
    Map<String, Document> found = byName();
    assertEquals("the broken file is skipped: " + found.keySet(), 3, found.size());
    Document overview = found.get("Overview");
    assertEquals(false, overview.getBoolean("custom"));
    assertEquals("dorrerio", overview.getString("owner"));
    assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-15 10:00:00").getTime(), overview.get("cd", Number.class).longValue());
    assertEquals(true, found.get("alert_graph").getBoolean("internal"));
    assertEquals(42L, found.get("alert_graph").get("cd", Number.class).longValue());
    Document mine = found.get("Mine");
    assertEquals(true, mine.getBoolean("custom"));
    assertEquals("ann", mine.getString("owner"));
    assertEquals(new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse("03/15/24 10:00:00").getTime(), mine.get("cd", Number.class).longValue());
  }

  @Test
  public void aFilledCollectionKeepsItsCustomDashboardsAndGetsTheSystemOnesAnew() throws Exception {
    dashboards().insertOne(Document.parse("{\"globalFavCtx\":{\"favName\":\"Retired\"},\"custom\":false}"));
    dashboards().insertOne(Document.parse("{\"globalFavCtx\":{\"favName\":\"Kept\"},\"custom\":true}"));
    assertEquals(0, migrate());
    assertEquals("[Kept, Overview, alert_graph]", new java.util.TreeSet<>(byName().keySet()).toString());
  }
}
