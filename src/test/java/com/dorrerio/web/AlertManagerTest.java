package com.dorrerio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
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
    post("rule/add", ",\"rules\":[{\"name\":\"EventRule\",\"attributes\":{\"enable\":true,\"metric\":[{\"subject\":[{\"tags\":[{\"key\":\"Tier\",\"value\":\"web\"}]}]}],\"actions\":[{\"id\":" + action + "}]}}]");
    post("rule/add", ",\"rules\":[{\"name\":\"OffRule\",\"attributes\":{\"enable\":false}}]");
    JSONObject generated = post("event/generate", ",\"tr\":41,\"events\":[{\"ruleName\":\"EventRule\",\"severity\":3},{\"ruleName\":\"OffRule\",\"severity\":2}]");
    assertEquals(1, generated.getJSONArray("events").length());
    long activeId = generated.getJSONArray("events").getJSONObject(0).getLong("activeId");
    assertTrue(post("event/all", ",\"tr\":41").getJSONArray("counter").toString().contains("{\"name\":\"Critical\",\"count\":1}"));
    post("event/clear", ",\"events\":[{\"activeId\":" + activeId + "}]");
    assertEquals(0, post("event/all", ",\"tr\":41").getJSONArray("filterdEvents").length());
    JSONObject ended = post("history/all", ",\"eventQuery\":{\"tr\":41}").getJSONArray("filterdEvents").getJSONObject(0).getJSONArray("events").getJSONObject(0);
    assertTrue(ended.toString(), ended.getString("ruleName").equals("EventRule") && ended.getLong("et") > 0);
    JSONObject run = post("action/history/all", "").getJSONArray("actionsHistory").getJSONObject(0);
    assertTrue(run.toString(), run.getLong("eventId") == activeId && run.getString("ruleName").equals("EventRule") && run.getString("actionName").equals("EventMail"));
  }

  @Test
  public void actionHistoryTableListsTheActionsRun() {
    long action = post("action/add", ",\"actions\":[{\"name\":\"TableMail\"}]").getJSONArray("actions").getJSONObject(0).getLong("id");
    post("rule/add", ",\"rules\":[{\"name\":\"TableActionRule\",\"attributes\":{\"enable\":true,\"actions\":[{\"id\":" + action + "}]}}]");
    post("event/clear", ",\"events\":" + post("event/generate", ",\"tr\":42,\"events\":[{\"ruleName\":\"TableActionRule\",\"severity\":2}]").getJSONArray("events"));
    JSONObject table = post("action/history/load", "");
    assertTrue(table.toString(), table.getString("tagging").equals("Default") && table.getJSONArray("data").toString().contains("\"actionName\":\"TableMail\""));
  }

  @Test
  public void eventTablesListTheEventsWithTheSubjectOfTheirRule() {
    String subject = "{\"tags\":[{\"key\":\"Tier\",\"value\":\"web\",\"mode\":1},{\"key\":\"Server\",\"value\":\"web1\",\"mode\":1}]}";
    post("rule/add", ",\"rules\":[{\"name\":\"TableEventRule\",\"attributes\":{\"enable\":true,\"metric\":[{\"name\":\"A\",\"subject\":[" + subject + "]}]}}]");
    JSONArray events = post("event/generate", ",\"tr\":43,\"events\":[{\"ruleName\":\"TableEventRule\",\"severity\":3}]").getJSONArray("events");
    JSONObject active = post("event/load", ",\"tr\":43");
    post("event/clear", ",\"events\":" + events);
    JSONObject ended = post("history/load", ",\"eventQuery\":{\"tr\":43}").getJSONArray("data").getJSONObject(0).getJSONArray("events").getJSONObject(0);
    assertTrue(active.toString(), active.getInt("maxHierarchy") == 2
        && new JSONObject(subject).similar(active.getJSONArray("data").getJSONObject(0).getJSONArray("events").getJSONObject(0).getJSONObject("commonSubject")));
    assertTrue(ended.toString(), ended.getString("ruleName").equals("TableEventRule") && ended.getLong("et") > 0);
  }

  @Test
  public void rulesKeepTheirMetricsScheduleAndNotificationAndActionsTheirSettings() throws Exception {
    String metric = "[{\"measure\":\"CPU\",\"vector\":\"web1\"},{\"measure\":\"Disk\",\"vector\":\"web2\"}]";
    long id = post("rule/add", ",\"rules\":[{\"name\":\"CarryRule\",\"attributes\":{\"metric\":[{\"measure\":\"Mem\"}]}}]").getJSONArray("rules").getJSONObject(0).getLong("id");
    post("rule/update", ",\"rules\":[{\"id\":" + id + ",\"name\":\"CarryRule\",\"attributes\":{\"metric\":" + metric
        + ",\"scheduleConfig\":[{\"type\":\"weekly\"}],\"notification\":[{\"to\":\"ops@example.com\"}]}}]");
    JSONObject kept = rule("CarryRule");
    assertTrue(kept.toString(), new JSONArray(metric).similar(kept.getJSONObject("attributes").getJSONArray("metric"))
        && kept.toString().contains("{\"type\":\"weekly\"}") && kept.toString().contains("{\"to\":\"ops@example.com\"}"));
    Path exported = Paths.get(Config.getWorkPath(), "webapps/common/unifiedConfig/alert", post("rule/export", ",\"rules\":[" + kept + "]").getString("exportedFile"));
    assertTrue(new JSONArray(metric).similar(new JSONArray(Files.readString(exported)).getJSONObject(0).getJSONObject("attributes").getJSONArray("metric")));
    Files.delete(exported);
    JSONObject action = post("action/add", ",\"actions\":[{\"name\":\"CarryAction\",\"attributes\":{\"script\":\"restart.sh\"}}]").getJSONArray("actions").getJSONObject(0);
    assertEquals(action.toString(), "restart.sh", action.getJSONObject("attributes").getString("script"));
  }

  @Test
  public void ruleTableListsTheKeptRulesWithItsSettings() {
    post("rule/add", ",\"rules\":[{\"name\":\"TableCpu\",\"attributes\":{\"enable\":true}},{\"name\":\"TableDisk\"}]");
    JSONObject table = post("rule/load", "");
    assertTrue(table.toString(), table.getInt("maxHierarchy") == 3 && table.getJSONArray("data").toString().contains("\"name\":\"TableCpu\"")
        && table.getJSONArray("data").toString().contains("\"name\":\"TableDisk\""));
  }

  @Test
  public void ruleExtensionsAreTheConfiguredAppsOfTheAlertManagerSettings() throws Exception {
    Path file = Paths.get(Config.getWorkPath(), "webapps/sys/alertExtensionsConfig.json");
    byte[] shipped = Files.readAllBytes(file);
    try {
      Files.write(file, "{\"extensions\":[{\"extName\":\"Ticketing\",\"displayName\":\"Ticket\"},{\"extName\":\"Chat\",\"displayName\":\"Chat room\"}]}".getBytes());
      post("config/update", ",\"config\":{\"extension\":{\"Ticketing\":{\"appConfig\":[{\"id\":\"1\",\"key\":\"ops\"},{\"id\":\"2\",\"key\":\"\"}]}}}");
      JSONArray extensions = post("rule/all", "").getJSONArray("extensions");
      assertTrue(extensions.toString(), new JSONArray("[{\"extName\":\"Ticketing:1\",\"displayName\":\"Ticket:ops\"},{\"extName\":\"Chat\",\"displayName\":\"Chat room\"}]").similar(extensions));
    } finally {
      Files.write(file, shipped);
    }
  }

  private JSONArray importFile(String kind, String json, String body) throws Exception {
    Path file = Paths.get(Config.getWorkPath(), "webapps/common/unifiedConfig/alert", kind + "Import.json");
    Files.createDirectories(file.getParent());
    Files.write(file, json.getBytes());
    try {
      return new JSONObject(target("alert/" + kind + "/import").queryParam("file", file.getFileName()).request().header(Login.HEADER, Login.cctx())
          .post(Entity.json("{\"cctx\":" + Login.cctx() + body + "}"), String.class)).getJSONArray("configStatus");
    } finally {
      Files.delete(file);
    }
  }

  @Test
  public void importedCopiesOfOneNameGetEachTheirOwnName() throws Exception {
    post("action/add", ",\"actions\":[{\"name\":\"CopiedAction\"}]");
    JSONArray imported = importFile("action", "[{\"name\":\"CopiedAction\"},{\"name\":\"CopiedAction\"}]", ",\"impOpType\":138");
    assertTrue(imported.toString(), imported.toString().contains("\"name\":\"CopiedAction_Copy_1\"") && imported.toString().contains("\"name\":\"CopiedAction_Copy_2\"")
        && !imported.toString().contains("\"code\":999"));
  }

  @Test
  public void importSkippingDuplicatesNamesTheRuleThatFailed() throws Exception {
    post("rule/add", ",\"rules\":[{\"name\":\"SkippedRule\"},{\"name\":\"TakenRule\"}]");
    JSONArray imported = importFile("rule", "[{\"name\":\"SkippedRule\",\"attributes\":{}},{\"name\":\"TakenRule\",\"attributes\":{}}]",
        ",\"impOpType\":139,\"duplicateName\":\"SkippedRule\"");
    assertTrue(imported.toString(), imported.length() == 1 && imported.getJSONObject(0).getString("name").equals("TakenRule"));
  }

  @Test
  public void tabularSeveritiesTakeTheEventsOfAMetricWithoutSubject() {
    post("rule/add", ",\"rules\":[{\"name\":\"WholeMetricRule\",\"attributes\":{\"enable\":true}},{\"name\":\"TierMetricRule\",\"attributes\":{\"enable\":true}}]");
    JSONArray events = post("event/generate", ",\"tr\":44,\"events\":[{\"ruleName\":\"WholeMetricRule\",\"severity\":3,\"metrics\":[{\"measure\":{\"metric\":\"Heap\"},\"subject\":[]}]},"
        + "{\"ruleName\":\"TierMetricRule\",\"severity\":2,\"metrics\":[{\"measure\":{\"metric\":\"Threads\"},\"subject\":[{\"tags\":[{\"key\":\"Tier\",\"value\":\"web\"}]}]}]}]").getJSONArray("events");
    String answer = target("alert/getTabularWidgetSeverities").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"tsdbCtx\":{\"cctx\":" + Login.cctx()
        + ",\"tr\":44,\"dataCtx\":{\"gCtx\":[{\"measure\":{\"metric\":\"Heap\"},\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"All\",\"mode\":2}]}},"
        + "{\"measure\":{\"metric\":\"Threads\"},\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"web\",\"mode\":1}]}}]}}}"), String.class);
    post("event/clear", ",\"events\":" + events);
    assertTrue(answer, new JSONObject("{\"Heap&#&\":{\"severity\":3},\"Threads&#&web\":{\"severity\":2}}").similar(new JSONObject(answer).getJSONObject("alertSeverity")));
  }

  @Test
  public void eventGraphsOfAMetricWithTwoSubjectsShowEachItsOwnSeries() {
    String name = "AlertGraphs" + System.nanoTime(), subject = "{\"tags\":[{\"key\":\"Tier\",\"value\":\"web\",\"mode\":1},{\"key\":\"Server\",\"value\":\"%s\",\"mode\":1}]}";
    target("dashboard/operations").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{\"opType\":1,\"cctx\":" + Login.cctx() + ",\"tr\":1,\"favCtx\":{\"favNameCtx\":{\"name\":\"" + name
        + "\",\"path\":\"/dashboards\"},\"favDetailCtx\":{\"owner\":\"" + Login.USER + "\",\"globalFavCtx\":{\"favName\":\"" + name + "\"},\"widgets\":[{\"name\":\"A\",\"settings\":{\"plotBandsxAxis\":[{}]}}]}}}")).close();
    JSONObject graphs = post("event/graph/load", ",\"favCtx\":{\"favNameCtx\":{\"name\":\"" + name + "\",\"path\":\"/dashboards\"}},\"events\":[{\"activeId\":1,\"ruleId\":1,\"st\":1797480000000,\"et\":1797480600000,"
        + "\"metrics\":[{\"name\":\"M\",\"measure\":{\"metric\":\"Threads\",\"metricId\":1,\"mgId\":10},\"subject\":[" + String.format(subject, "s1") + "," + String.format(subject, "s2") + "]}],"
        + "\"conditions\":{\"conditionList\":[{\"mName\":\"M\"}]}}]").getJSONObject("favDetailCtx").getJSONArray("widgets").getJSONObject(0).getJSONObject("graphs");
    JSONArray widgetGraphs = graphs.getJSONArray("widgetGraphs");
    assertEquals(graphs.toString(), "web>s1 web>s2", widgetGraphs.getJSONObject(0).getString("vecName") + " " + widgetGraphs.getJSONObject(1).getString("vecName"));
  }
}
