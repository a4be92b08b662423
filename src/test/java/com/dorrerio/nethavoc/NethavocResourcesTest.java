package com.dorrerio.nethavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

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
      + "\"injectionTime\":{\"timeMode\":\"CURRENT\",\"delay\":0},\"attributes\":{\"cpuPct\":50}}";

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

  private String configure() throws Exception {
    JSONObject configured = post("configureHavoc", HAVOC);
    assertEquals("SUCCESS", configured.get("resultStatus"));
    return (String) ((JSONObject) ((JSONArray) configured.get("output")).get(0)).get("faultId");
  }

  @Test
  public void configuredHavocIsListedUntilDeleted() throws Exception {
    String id = configure();
    assertTrue(id.startsWith("NHM"));
    assertTrue(post("havocDetails", "{\"allDetails\":true}").toJSONString().contains(id));
    JSONObject deleted = post("deleteHavoc", "{\"id\":\"" + id + "\",\"havocType\":\"NH_LINUX_BURN_CPU\"}");
    assertEquals("SUCCESS", deleted.get("resultStatus"));
    assertFalse(post("havocDetails", "{\"allDetails\":true}").toJSONString().contains(id));
  }

  @Test
  public void deletingAnUnknownHavocFails() throws Exception {
    JSONObject deleted = post("deleteHavoc", "{\"id\":\"NHM0000000000000\",\"havocType\":\"NH_LINUX_BURN_CPU\"}");
    assertEquals("ERROR", deleted.get("resultStatus"));
  }

  @Test
  public void requestWithoutSessionIsRefused() {
    String answer = target("data/configureHavoc").request().post(Entity.json(HAVOC), String.class);
    assertFalse(answer.contains("SUCCESS"));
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
}
