package com.dorrerio.nethavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.accesscontrol.dto.UserDTO;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.cavtoken.CavToken;

import java.net.InetAddress;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cavmon.AgentServer;

/**
 * Jobs of NetHavoc (/v2/nethavoc of com.dorrerio.nethavoc.AppConfig): havocs kept in the config DB, and
 * the host queries that the agent of the target machine answers (the agent's stand-in on loopback).
 */
public class NethavocResourcesTest extends ResourceTest {

  private static final String HAVOC = "{\"category\":{\"type\":\"NH_LINUX_BURN_CPU\",\"os\":\"linux\"},"
      + "\"target\":{\"tier\":\"T1\",\"server\":\"srv1\",\"testrun\":1},\"duration\":{\"rampUp\":0,\"stability\":60,\"rampDown\":0},"
      + "\"injectionTime\":{\"timeMode\":\"CURRENT\",\"delay\":0},\"attributes\":{\"cpuPct\":50,\"details\":{}}}";

  /** Every havoc configured in the window from 0 to the year 2286. */
  private static final String DETAILS = "{\"allDetails\":true,\"startDateTimeStamp\":0,\"endDateTimeStamp\":9999999999999}";

  @BeforeClass
  public static void startAgent() throws Exception {
    AgentServer.start();
  }

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private JSONObject post(String job, String body) throws Exception {
    String answer = target("data/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
    return (JSONObject) new JSONParser().parse(answer);
  }

  private String configureCpuHavoc() throws Exception {
    JSONObject configured = post("configureHavoc", HAVOC);
    assertEquals("SUCCESS", configured.get("resultStatus"));
    return (String) ((JSONObject) ((JSONArray) configured.get("output")).get(0)).get("faultId");
  }

  @Test
  public void configuredHavocIsListedUntilDeleted() throws Exception {
    String id = configureCpuHavoc();
    assertTrue(id.startsWith("NHM"));
    assertTrue(post("havocDetails", DETAILS).toJSONString().contains(id));
    JSONObject deleted = post("deleteHavoc", "{\"id\":\"" + id + "\",\"havocType\":\"NH_LINUX_BURN_CPU\"}");
    assertEquals("SUCCESS", deleted.get("resultStatus"));
    assertFalse(post("havocDetails", DETAILS).toJSONString().contains(id));
    JSONObject again = post("deleteHavoc", "{\"id\":\"" + id + "\",\"havocType\":\"NH_LINUX_BURN_CPU\"}");
    assertTrue(again.toJSONString(), "ERROR".equals(again.get("resultStatus")) && again.toJSONString().contains("Nothing deleted"));
  }

  @Test
  public void requestWithoutSessionIsRefused() {
    assertEquals(401, target("data/configureHavoc").request().post(Entity.json(HAVOC)).getStatus());
  }

  @Test
  public void interfacesOfTheServerComeFromItsAgent() throws Exception {
    String server = InetAddress.getLoopbackAddress().getHostAddress();
    String answer = target("data/getInterface").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"server\":\"" + server + "\",\"connectionType\":\"1\",\"machineInfo\":\"linux\",\"testRun\":\"1\"}"), String.class);
    assertTrue(answer, ((JSONArray) new JSONParser().parse(answer)).contains("lo"));
  }
  @Test
  public void scenarioNameIsTakenOnceAndDeletingArchivesBeforeRemoving() throws Exception {
    String scenario = "{\"scenarioName\":\"cpuScenario\",\"scenarioType\":\"Sequential\"}";
    assertEquals("SUCCESS", post("configureScenario", scenario).get("resultStatus"));
    assertEquals("ERROR", post("configureScenario", scenario).get("resultStatus"));
    assertTrue(post("deleteScenario", scenario).get("message").toString().contains("archived"));
    assertTrue(post("deleteScenario", scenario).get("message").toString().contains("deleted successfully"));
  }
  @Test
  public void havocOnSeveralServersIsOnePerServerAndLaterOnesAreDelayed() throws Exception {
    JSONObject configured = post("configureHavoc", HAVOC.replace("\"server\":\"srv1\"", "\"server\":\"srvA,srvB\",\"serverDisplayName\":\"A,B\""));
    assertEquals(2, ((JSONArray) configured.get("output")).size());
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    JSONObject first = (JSONObject) repository.findByFilter("havocdetails", "{\"target.server\":\"srvA\"}", null).get(0);
    JSONObject second = (JSONObject) repository.findByFilter("havocdetails", "{\"target.server\":\"srvB\"}", null).get(0);
    assertEquals(0L, ((Number) ((JSONObject) first.get("injectionTime")).get("delay")).longValue());
    assertEquals(30L, ((Number) ((JSONObject) second.get("injectionTime")).get("delay")).longValue());
  }
  @Test
  public void cpuCoresOfTheServerAreCountedByItsAgent() throws Exception {
    String server = InetAddress.getLoopbackAddress().getHostAddress();
    JSONObject answer = post("getCpuCores", "{\"server\":\"" + server + "\",\"connectionType\":\"1\",\"machineInfo\":\"linux\",\"testRun\":\"1\"}");
    assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), answer.get("cpuCores"));
  }

  @Test
  public void copiedScenarioKeepsTheDescriptionAndHavocs() throws Exception {
    post("configureScenario", "{\"scenarioName\":\"srcScenario\",\"scenarioDescription\":\"cpu under load\"}");
    post("configureHavoc", HAVOC.replace("\"category\"", "\"scenarioName\":\"srcScenario\",\"category\""));
    assertEquals("SUCCESS", post("copyScenario", "{\"oldScenario\":\"srcScenario\",\"newScenario\":\"copyScenario\"}").get("resultStatus"));
    assertEquals("cpu under load", post("getScenarioDescription", "{\"scenarioName\":\"copyScenario\"}").get("scenarioDescription"));
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    assertEquals(1, repository.findByFilter("havocdetails", "{\"scenarioName\":\"copyScenario\"}", null).size());
  }
  @Test
  public void sshConfigurationIsStoredWithItsPasswordEncrypted() throws Exception {
    post("havocConfigurations", "{\"sshDetails\":{\"user\":\"nhuser\",\"password\":\"Secret#1\",\"proxy\":{\"ip\":\"NA\"}},"
        + "\"sshHavocAppliedUser\":{\"name\":\"root\",\"password\":\"Secret#2\"},\"connTime\":5000,\"socketTime\":6000}");
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    assertFalse(repository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null).toJSONString().contains("Secret#1"));
    JSONObject configuration = post("getHavocConfiguration", "{}");
    assertEquals("nhuser", configuration.get("user"));
    assertEquals("Secret#1", configuration.get("password"));
  }
  @Test
  public void scenarioDescriptionIsUpdated() throws Exception {
    post("configureScenario", "{\"scenarioName\":\"memScenario\",\"scenarioDescription\":\"first\"}");
    assertEquals("SUCCESS", post("updateNetHavocScenarioDescription", "{\"scenarioName\":\"memScenario\",\"scenarioDescription\":\"second\"}").get("resultStatus"));
    assertEquals("second", post("getScenarioDescription", "{\"scenarioName\":\"memScenario\"}").get("scenarioDescription"));
  }

  @Test
  public void copyNameOfAScenarioIsPrefixed() throws Exception {
    post("configureScenario", "{\"scenarioName\":\"diskScenario\"}");
    assertEquals("CopyOf_diskScenario", post("getScenarioCopyName", "{\"scenarioName\":\"diskScenario\"}").get("copyScenarioName"));
  }

  @Test
  public void twoHavocsAreListedNewestFirst() throws Exception {
    String first = configureCpuHavoc();
    String second = configureCpuHavoc();
    String overall = ((JSONObject) post("havocDetails", DETAILS).get("tableInfo")).get("overall").toString();
    assertTrue(overall, overall.indexOf(second) >= 0 && overall.indexOf(second) < overall.indexOf(first));
  }

  @Test
  public void updatedHavocIsApplied() throws Exception {
    JSONObject configured = (JSONObject) ((JSONArray) post("configureHavoc", HAVOC).get("output")).get(0);
    String update = HAVOC.replace("\"cpuPct\":50", "\"cpuPct\":80").replace("{\"category\"", "{\"id\":\"" + configured.get("faultId")
        + "\",\"mongoId\":\"" + configured.get("havocMongoId") + "\",\"scenarioName\":\"default\",\"category\"");
    JSONObject output = (JSONObject) ((JSONArray) post("updateApply", update).get("output")).get(0);
    assertEquals("Update & Apply", output.get("operation"));
    assertEquals("Success", output.get("faultStatus"));
  }

  @Test
  public void aRunOfTheScenarioIsReportedWithItsHavocs() throws Exception {
    post("configureScenario", "{\"scenarioName\":\"runScenario\",\"havocDelayType\":\"Parallel\"}");
    post("configureHavoc", HAVOC.replace("\"category\"", "\"scenarioName\":\"runScenario\",\"category\""));
    post("configureHavoc", HAVOC.replace("\"category\"", "\"scenarioName\":\"runScenario\",\"category\"").replace("srv1", "srv2"));
    assertEquals(1L, post("runNetHavocScenario", "{\"scenarioName\":\"runScenario\",\"startTime\":\"Current\"}").get("runNum"));
    String report = post("scenarioReport", "{\"scenarioName\":\"runScenario\",\"scenarioResultCount\":5}").toJSONString();
    assertTrue(report, report.contains("\"lastCountVal\":\"1\"") && report.contains("\"COMPLETED\":2"));
  }

  @Test
  public void aRunOfTheScenarioIsAppliedByTheSessionUser() throws Exception {
    post("configureScenario", "{\"scenarioName\":\"userScenario\",\"havocDelayType\":\"Parallel\"}");
    post("configureHavoc", HAVOC.replace("\"category\"", "\"scenarioName\":\"userScenario\",\"category\""));
    assertEquals(1L, post("runNetHavocScenario", "{\"scenarioName\":\"userScenario\",\"startTime\":\"Current\"}").get("runNum"));
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    JSONObject run = (JSONObject) repository.findByFilter("havocdetails", "{\"scenarioName\":\"userScenario\",\"runTime.runNo\":1}", null).get(0);
    assertEquals(Login.USER, ((JSONObject) run.get("runTime")).get("appliedBy"));
  }

  @Test
  public void deletingARunRemovesItsHavocsOnly() throws Exception {
    post("configureScenario", "{\"scenarioName\":\"delRunScenario\",\"havocDelayType\":\"Parallel\"}");
    post("configureHavoc", HAVOC.replace("\"category\"", "\"scenarioName\":\"delRunScenario\",\"category\""));
    assertEquals(1L, post("runNetHavocScenario", "{\"scenarioName\":\"delRunScenario\",\"startTime\":\"Current\"}").get("runNum"));
    assertEquals("SUCCESS", post("deleteHavocRunWise", "{\"scenarioName\":\"delRunScenario\",\"runNo\":\"1\"}").get("resultStatus"));
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    assertEquals(0, repository.findByFilter("havocdetails", "{\"scenarioName\":\"delRunScenario\",\"runTime.runNo\":1}", null).size());
    assertEquals(1, repository.findByFilter("havocdetails", "{\"scenarioName\":\"delRunScenario\",\"runTime.runNo\":0}", null).size());
  }

  @Test
  public void metricsOfEachHavocTypeAreListed() throws Exception {
    assertTrue(post("netHavocMetrixInfo", "{}").get("NH_LINUX_BURN_CPU") instanceof JSONObject);
  }

  @Test
  public void havocConfiguredForATestRunIsListedUnderIt() throws Exception {
    String id = (String) ((JSONObject) ((JSONArray) post("configureHavoc", HAVOC.replace("{\"category\"", "{\"testRun\":4242,\"category\"")).get("output")).get(0)).get("faultId");
    String listed = post("havocDetails", "{\"allDetails\":false,\"filterTestRun\":4242,\"startDateTimeStamp\":0,\"endDateTimeStamp\":9999999999999}").toJSONString();
    assertTrue(listed, listed.contains(id));
  }

  /** A parent that only its child brings into the window is shown with its own project's permission, not with that of the last row. */
  @Test
  public void parentBroughtInByItsChildKeepsItsOwnProjectsPermission() throws Exception {
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    String id = (String) ((JSONObject) ((JSONArray) post("configureHavoc", HAVOC.replace("{\"category\"", "{\"testRun\":4345,\"category\"")
        .replace("\"tier\":\"T1\"", "\"tier\":\"T1\",\"project\":\"PX\",\"subProject\":\"S\"")).get("output")).get(0)).get("faultId");
    JSONObject row = (JSONObject) repository.findByFilter("havocdetails", "{\"id\":\"" + id + "\"}", null).get(0);
    row.remove("_id");
    String[][] rows = {{"NHC1767600060000abcde", "1767600060000", "P1", "srv1", "NHM1767500000000abcde"}, {"NHM1767500000000abcde", "1", "P1", "ALL", ""},
        {"NHM1767600120000abcde", "1767600120000", "P2", "srv2", ""}};
    for (String[] r : rows) {
      String doc = row.toJSONString().replace(id, r[0]).replace("\"startTS\":0", "\"startTS\":" + r[1]).replace("\"status\":0", "\"status\":3")
          .replace("\"parentID\":\"\"", "\"parentID\":\"" + r[4] + "\"").replace("\"server\":\"srv1\"", "\"server\":\"" + r[3] + "\"")
          .replace("\"trNum\":4345", "\"trNum\":4346").replace("\"project\":\"PX\"", "\"project\":\"" + r[2] + "\"");
      repository.insert("havocdetails", doc, null);
    }
    JSONObject details = post("havocDetails", "{\"allDetails\":false,\"filterTestRun\":4346,\"startDateTimeStamp\":1767600000000,\"endDateTimeStamp\":1767600600000,"
        + "\"permissionKeyMap\":{\"P1\":{\"S\":4},\"P2\":{\"S\":7}}}");
    for (Object listed : (JSONArray) ((JSONObject) details.get("tableInfo")).get("overall"))
      if ("NHM1767500000000abcde".equals(((JSONObject) listed).get("faultId")))
        assertEquals(4L, ((JSONObject) listed).get("permission"));
    assertTrue(details.toJSONString(), details.toJSONString().contains("\"faultId\":\"NHM1767500000000abcde\""));
  }

  @Test
  public void tokenOfAUserRemovedFromTheConfigDbConfiguresNoHavoc() throws Exception {
    String name = "nhtoken" + System.nanoTime();
    new UserServiceImpl().createUser(new UserDTO(name, name + "@example.com", "Token#2026", null, "Native", 0, 0, "test", 0), false);
    String token = ((CavToken) CommonUtility.generateToken(name, "01:00:00", true).getData().get(0)).getToken();
    String havoc = HAVOC.replace("\"category\"", "\"cctx\":" + Login.cctx() + ",\"category\"");
    String stored = target("data/configureHavoc").queryParam("cavToken", token).request().post(Entity.json(havoc), String.class);
    assertTrue(stored, stored.contains("\"resultStatus\":\"SUCCESS\""));
    DBManagerFactory.getDBManagerInstance().getRepository().deleteByFilter("users", "{\"name\":\"" + name + "\"}", null);
    String removed = target("data/configureHavoc").queryParam("cavToken", token).request().post(Entity.json(havoc), String.class);
    assertTrue(removed, removed.contains("\"resultStatus\":\"ERROR\"") && removed.contains("Error in authenticate the request"));
  }
}
