package com.dorrerio.nethavoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoDatabase;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.bson.Document;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

import stubs.ConfigDbServer;

/** The scenario report of /v2/nethavoc: a scenario's havocs grouped by run, the newest run reported. */
public class ScenarioReportTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private static Document havoc(String id, int runNo) {
    return Document.parse("{\"id\":\"" + id + "\",\"scenarioName\":\"ScenReport\",\"category\":{\"type\":\"NH_LINUX_BURN_CPU\",\"os\":\"linux\"},"
        + "\"target\":{\"tier\":\"T1\"},\"duration\":{\"stability\":60},\"injectionTime\":{\"startTS\":" + (1000 * runNo) + ",\"endTS\":" + (1000 * runNo + 60)
        + "},\"runTime\":{\"runNo\":" + runNo + ",\"status\":3,\"appliedBy\":\"admin\"},\"attributes\":{}}");
  }

  @Test
  public void reportGroupsTheHavocsOfTheScenarioByRun() {
    try (MongoClient client = new MongoClient(new MongoClientURI(ConfigDbServer.uri()))) {
      MongoDatabase db = client.getDatabase("config_db");
      db.getCollection("scenariodetails").deleteMany(new Document("scenarioName", "ScenReport"));
      db.getCollection("havocdetails").deleteMany(new Document("scenarioName", "ScenReport"));
      db.getCollection("scenariodetails").insertOne(new Document("scenarioName", "ScenReport").append("havocDelayType", "Parallel"));
      db.getCollection("havocdetails").insertMany(java.util.Arrays.asList(havoc("NHM901", 1), havoc("NHM902", 2), havoc("NHM903", 2)));
    }
    String report = target("data/scenarioReport").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"scenarioName\":\"ScenReport\",\"scenarioResultCount\":5}"), String.class);
    assertTrue(report, report.contains("\"scenarioName\":\"ScenReport\"") && report.contains("\"lastCountVal\":\"2\"") && report.contains("\"Run 1\""));
  }

  @Test
  public void utilisedDurationLeavesOutEveryDisabledHavoc() throws Exception {
    try (MongoClient client = new MongoClient(new MongoClientURI(ConfigDbServer.uri()))) {
      MongoDatabase db = client.getDatabase("config_db");
      db.getCollection("scenariodetails").insertOne(new Document("scenarioName", "ScenDisabled").append("havocDelayType", "Parallel"));
      for (int i = 0; i < 3; i++) {
        Document havoc = havoc("NHM91" + i, 1).append("scenarioName", "ScenDisabled");
        havoc.put("injectionTime", new Document("startTS", 60000L * (i + 1)).append("endTS", 60000L * (i + 1) + 60000L * (2 * i + 1)));
        havoc.get("runTime", Document.class).put("status", i == 0 ? 3 : 99);
        db.getCollection("havocdetails").insertOne(havoc);
      }
    }
    String report = target("data/scenarioReport").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"scenarioName\":\"ScenDisabled\",\"scenarioResultCount\":5}"), String.class);
    JSONObject scenario = (JSONObject) ((JSONArray) ((JSONObject) new JSONParser().parse(report)).get("scenarioReportsData")).get(0);
    assertEquals(report, "1m", scenario.get("utiliseDuration"));
  }
}
