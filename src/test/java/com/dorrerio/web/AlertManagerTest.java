package com.dorrerio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.AlertManagerServer;

/** Alert rules, events and their history of /v2/web/alert, kept by the alert manager's stand-in. */
public class AlertManagerTest extends ResourceTest {

  @BeforeClass
  public static void startAlertManager() throws Exception {
    AlertManagerServer.start();
  }

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private JSONObject post(String job, String body) {
    String answer = target("alert/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"cctx\":" + Login.cctx() + body + "}"), String.class);
    return new JSONObject(answer);
  }

  private JSONObject rule(String name) {
    for (Object rule : post("rule/all", "").getJSONArray("rules")) {
      if (((JSONObject) rule).getString("name").equals(name)) {
        return (JSONObject) rule;
      }
    }
    return null;
  }

  @Test
  public void rulesAreKeptEnabledAndDeleted() {
    long id = post("rule/add", ",\"rules\":[{\"name\":\"KeptRule\",\"attributes\":{\"enable\":true}}]").getJSONArray("rules").getJSONObject(0).getLong("id");
    assertEquals(409, target("alert/rule/add").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"cctx\":" + Login.cctx() + ",\"rules\":[{\"name\":\"KeptRule\"}]}")).getStatus());
    post("rule/disable", ",\"rules\":[{\"id\":" + id + ",\"name\":\"KeptRule\"}]");
    assertTrue(!rule("KeptRule").getJSONObject("attributes").getBoolean("enable"));
    post("rule/delete", ",\"rules\":[{\"id\":" + id + ",\"name\":\"KeptRule\"}]");
    assertTrue(rule("KeptRule") == null);
  }

  @Test
  public void eventsOfEnabledRulesEndInTheHistory() {
    long action = post("action/add", ",\"actions\":[{\"name\":\"EventMail\"}]").getJSONArray("actions").getJSONObject(0).getLong("id");
    post("rule/add", ",\"rules\":[{\"name\":\"EventRule\",\"attributes\":{\"enable\":true,\"actions\":[{\"id\":" + action + "}]}}]");
    post("rule/add", ",\"rules\":[{\"name\":\"OffRule\",\"attributes\":{\"enable\":false}}]");
    JSONObject generated = post("event/generate", ",\"tr\":41,\"events\":[{\"ruleName\":\"EventRule\",\"severity\":3},{\"ruleName\":\"OffRule\",\"severity\":2}]");
    assertEquals(1, generated.getJSONArray("events").length());
    long activeId = generated.getJSONArray("events").getJSONObject(0).getLong("activeId");
    assertTrue(post("event/all", ",\"tr\":41").getJSONArray("counter").toString().contains("{\"name\":\"Critical\",\"count\":1}"));
    post("event/clear", ",\"events\":[{\"activeId\":" + activeId + "}]");
    assertEquals(0, post("event/all", ",\"tr\":41").getJSONArray("events").length());
    JSONObject ended = post("history/all", ",\"eventQuery\":{\"tr\":41}").getJSONArray("events").getJSONObject(0);
    assertTrue(ended.toString(), ended.getString("ruleName").equals("EventRule") && ended.getLong("et") > 0);
    assertTrue(post("action/history/all", "").toString().contains("EventMail for event " + activeId + " of rule EventRule"));
  }

  @Test
  public void ruleTableWithoutItsFileAnswersTheNotFoundStatus() {
    Response response = target("alert/rule/load").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"cctx\":" + Login.cctx() + "}"));
    assertTrue(response.readEntity(String.class).contains("\"code\":108"));
  }
}
