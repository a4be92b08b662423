package com.dorrerio.controllermanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import stubs.cavmon.AgentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.LicenseServer;

/**
 * The controller-management jobs (/v2/controllermanagement/data of com.dorrerio.controllermanagement.AppConfig) over
 * the controllers that the stand-ins stubs/bin/nsu_manage_controller and stubs/bin/build_upgrade keep as folders
 * <home>/<name>/controller.json, home being the setting dashboard.controllerHome (here a new temporary folder). The
 * server's own controller is "work", the last folder of the work dir. Adding, deleting, renaming and upgrading run in
 * the background, so their tests wait for the tool's result.
 */
public class ControllerManagementControllerTest extends ResourceTest {

  private static Path home;

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @BeforeClass
  public static void useOwnHome() throws Exception {
    home = Files.createTempDirectory("controllers");
    System.setProperty("dashboard.controllerHome", home.toString());
  }

  @AfterClass
  public static void dropHome() throws Exception {
    System.clearProperty("dashboard.controllerHome");
    clear();
    Files.deleteIfExists(home);
  }

  private static void clear() throws Exception {
    try (Stream<Path> files = Files.walk(home)) {
      files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(home)).forEach(p -> p.toFile().delete());
    }
  }

  /** Three controllers: this server's ("work", ports from 7891), "a" (from 7920) and "b" (from 7949). */
  @Before
  public void controllers() throws Exception {
    clear();
    controller("work", "{\"user\":\"admin\",\"ports\":{\"HTTP\":[8080],\"AGENT\":[7891]}}");
    controller("a", "{\"user\":\"u1\",\"build_version\":\"4.1\",\"ports\":{\"TOMCAT\":[7921,7920],\"NSU\":[7922,7923,7924]}}");
    controller("b", "{\"user\":\"u2\",\"ports\":{\"TOMCAT\":[7949]}}");
  }

  private static void controller(String name, String state) throws Exception {
    write(name + "/controller.json", state);
  }

  private static void write(String path, String text) throws Exception {
    File file = home.resolve(path).toFile();
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  private String post(String job, String body) {
    return target("data/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body)).readEntity(String.class);
  }

  private JSONObject postJson(String job, String body) throws Exception {
    return (JSONObject) new JSONParser().parse(post(job, body));
  }

  private JSONObject get(String job) throws Exception {
    return (JSONObject) new JSONParser().parse(target("data/" + job).request().header(Login.HEADER, Login.cctx()).get(String.class));
  }

  /** The controllers that controllerDetails lists, as "name:status:start_port" joined by spaces. */
  private String details() throws Exception {
    StringBuilder listed = new StringBuilder();
    for (Object o : (JSONArray) postJson("controllerDetails", "{}").get("result")) {
      JSONObject c = (JSONObject) o;
      listed.append(listed.length() == 0 ? "" : " ").append(c.get("name") + ":" + c.get("status") + ":" + c.get("start_port"));
    }
    return listed.toString();
  }

  private String log() throws Exception {
    File file = home.resolve("work/manageController/manage_controller.log").toFile();
    return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
  }

  private static void waitFor(Callable<Boolean> done) throws Exception {
    for (int i = 0; i < 100 && !done.call(); i++) {
      Thread.sleep(100);
    }
    assertTrue("the background job did not finish", done.call());
  }

  @Test
  public void controllerDetailsListsTheServersControllerFirstThenByStartPort() throws Exception {
    controller("c", "{broken");
    controller("d", "{\"user\":\"u3\",\"ports\":{\"NSU\":[7900]}}");
    assertEquals("work:Active:7891 d:Active:7900 a:Active:7920 b:Active:7949 c:Error:-", details());
  }

  @Test
  public void uploadLicenceStoresTheFileAndAnswersItsContent() throws Exception {
    String licence = "customer=ACME\nseats=5\n";
    String body = "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"site.lic\"\r\nContent-Type: application/octet-stream\r\n\r\n"
        + licence + "\r\n--XyZ--\r\n";
    String answer = target("data/uploadLicence").request().header(Login.HEADER, Login.cctx())
        .post(Entity.entity(body, "multipart/form-data; boundary=XyZ")).readEntity(String.class);
    JSONObject json = (JSONObject) new JSONParser().parse(answer);
    assertEquals(answer, true, json.get("status"));
    assertEquals(licence, json.get("data"));
    assertEquals(licence, new String(Files.readAllBytes(home.resolve("sys/site.lic")), StandardCharsets.UTF_8));
  }

  @Test
  public void addControllerIsRefusedByTheLicenceServer() throws Exception {
    try {
      LicenseServer.start();
    } catch (java.io.IOException e) {
      // the licence server's address is served already
    }
    write("sys/site.lic", "customer=ACME\nseats=5\n");
    JSONObject answer = postJson("addController", "{\"name\":\"c\",\"port\":\"8100\",\"user\":\"u4\",\"licence\":\"site.lic\"}");
    assertEquals(answer.toJSONString(), "SUCCESS", answer.get("status"));
    waitFor(() -> log().contains("|add|c|"));
    assertTrue(log(), log().contains("|add|c|FAILED: Licence site.lic refused: licence server answered 403"));
    assertFalse(details().contains("c:"));
  }

  @Test
  public void addControllerChecksNameAndPortsBeforeTheLicence() throws Exception {
    write("sys/site.lic", "customer=ACME\n");
    post("addController", "{\"name\":\"a\",\"port\":\"8100\",\"user\":\"u4\",\"licence\":\"site.lic\"}");
    post("addController", "{\"name\":\"d\",\"port\":\"80x\",\"user\":\"u4\",\"licence\":\"site.lic\"}");
    post("addController", "{\"name\":\"e\",\"port\":\"7930\",\"user\":\"u4\",\"licence\":\"site.lic\"}");
    waitFor(() -> log().contains("|add|a|") && log().contains("|add|d|") && log().contains("|add|e|"));
    String log = log();
    assertTrue(log, log.contains("|add|a|FAILED: Controller a already exists"));
    assertTrue(log, log.contains("|add|d|FAILED: Invalid port 80x"));
    assertTrue(log, log.contains("|add|e|FAILED: Ports 7930..7958 are used by controller b"));
  }

  @Test
  public void deleteControllerRemovesEachControllerOfTheList() throws Exception {
    JSONObject answer = postJson("deleteController", "{\"name\":\"a,b\"}");
    assertEquals(answer.toJSONString(), 2, ((JSONArray) answer.get("output")).size());
    assertTrue(answer.toJSONString(), answer.toJSONString().contains("\"controllerName\":\"b\""));
    waitFor(() -> details().equals("work:Active:7891"));
  }

  @Test
  public void renameControllerKeepsItsPorts() throws Exception {
    assertEquals("SUCCESS", postJson("renameController", "{\"oldname\":\"a\",\"newname\":\"c\"}").get("status"));
    waitFor(() -> details().equals("work:Active:7891 c:Active:7920 b:Active:7949"));
  }

  @Test
  public void viewPortsListGivesThePortsOfEachType() throws Exception {
    JSONObject answer = postJson("viewPortsList", "{\"name\":\"a\"}");
    assertEquals("[{\"port\":\"7921, 7920\",\"type\":\"TOMCAT\"},{\"port\":\"7922, 7923, 7924\",\"type\":\"NSU\"}]",
        ((JSONArray) answer.get("result")).toJSONString());
    assertEquals("ERROR", postJson("viewPortsList", "{\"name\":\"nosuch\"}").get("status"));
  }

  @Test
  public void viewLogsGivesTheLastLinesInFileOrder() throws Exception {
    write("work/manageController/manage_controller.log", "l1|add|x|FAILED\nl2|delete|a|SUCCESS\nl3|rename|b|SUCCESS\n");
    JSONObject answer = postJson("viewLogs", "{\"name\":\"work\",\"maxLines\":2}");
    assertEquals("[l2|delete|a|SUCCESS\n, l3|rename|b|SUCCESS\n]", answer.get("logMessage"));
    assertEquals("ERROR", postJson("viewLogs", "{\"name\":\"a\",\"maxLines\":2}").get("status"));
  }

  @Test
  public void buildUpgradeSetsTheControllersBuildVersion() throws Exception {
    write("builds/b42.bin", "build 42");
    JSONObject answer = postJson("buildUpgrade", "{\"name\":\"a\",\"build\":\"b42.bin\",\"version\":\"4.2\"}");
    assertEquals(answer.toJSONString(), "SUCCESS", answer.get("status"));
    assertEquals(1, ((JSONArray) answer.get("output")).size());
    waitFor(() -> log().contains("|upgrade|a|SUCCESS: already at 4.2"));
    JSONArray listed = (JSONArray) postJson("controllerDetails", "{}").get("result");
    assertEquals("4.2", ((JSONObject) listed.get(1)).get("build_version"));
  }

  @Test
  public void getBuildListGivesTheBuildsOfTheAdminServer() throws Exception {
    AgentServer.start();
    write("builds/b41.bin", "build 41");
    write("builds/b42.bin", "build 42");
    JSONObject answer = (JSONObject) new JSONParser().parse(post("getBuildList", "{}"));
    assertTrue(answer.toJSONString(), answer.toJSONString().contains("b41.bin") && answer.toJSONString().contains("b42.bin"));
  }

  @Test
  public void sendPortGivesThePortAfterTheHighestRange() throws Exception {
    assertEquals(7978L, postJson("sendPort", "{}").get("port"));
  }

  @Test
  public void sendPortFillsTheFirstGapAndDefaultsWithTheServersControllerAlone() throws Exception {
    controller("b", "{\"user\":\"u2\",\"ports\":{\"TOMCAT\":[8100]}}");
    assertEquals(7949L, postJson("sendPort", "{}").get("port"));
    clear();
    controller("work", "{\"ports\":{\"HTTP\":[8080]}}");
    assertEquals(7930L, postJson("sendPort", "{}").get("port"));
  }

  @Test
  public void sendPortSkipsAGapTooSmallForARange() throws Exception {
    controller("b", "{\"user\":\"u2\",\"ports\":{\"TOMCAT\":[7950]}}");
    assertEquals(7979L, postJson("sendPort", "{}").get("port"));
  }

  @Test
  public void getApiConfigurationGivesOneSettingALine() throws Exception {
    write("a/api_gateway/conf/api_gateway.cfg", "[api_gateway]\n  listen_port = 8443\n  timeout_sec = 30\n");
    assertEquals("[api_gateway]\nlisten_port = 8443\ntimeout_sec = 30\n", postJson("getApiConfiguration", "{\"name\":\"a\"}").get("logMessage"));
  }

  @Test
  public void getApiConfigurationKeepsUnindentedSettingsApart() throws Exception {
    write("a/api_gateway/conf/api_gateway.cfg", "[api_gateway]\nlisten_port = 8443\ntimeout_sec = 30\n");
    assertEquals("[api_gateway]\nlisten_port = 8443\ntimeout_sec = 30\n", postJson("getApiConfiguration", "{\"name\":\"a\"}").get("logMessage"));
  }

  @Test
  public void getActiveConnGivesTheDatabasesMaxConnections() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement(); ResultSet max = statement.executeQuery("SHOW max_connections")) {
      max.next();
      assertEquals(Long.parseLong(max.getString(1)), get("getActiveConn").get("activeConn"));
    }
  }

  @Test
  public void getSystemInfoGivesCpusMemoryAndDiskOfThisMachine() throws Exception {
    JSONObject info = get("getSystemInfo");
    String memTotal = new String(Files.readAllBytes(new File("/proc/meminfo").toPath())).split("\\s+")[1];
    assertTrue(info.toJSONString(), Integer.parseInt((String) info.get("cpu")) > 0);
    assertEquals(info.toJSONString(), Long.parseLong(memTotal) / 1048576.0, Double.parseDouble((String) info.get("mem")), 1.0);
    assertTrue(info.toJSONString(), Double.parseDouble((String) info.get("disk")) > 0);
  }

  @Test
  public void getCurrentControllerIsTheLastFolderOfTheWorkDir() throws Exception {
    assertEquals("work", get("getCurrentController").get("controllername"));
  }
}
