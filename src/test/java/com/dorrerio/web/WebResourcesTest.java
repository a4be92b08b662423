package com.dorrerio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Test;

import pac1.Bean.Config;

/**
 * Jobs of the web resources (/v2/web of com.dorrerio.web.AppConfig): event types, non business
 * hours, user settings, the MongoDB lists, the file manager and cloud data source checks.
 */
public class WebResourcesTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private Response post(String job, String body) {
    return target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  private Response get(String job) {
    return target(job).request().header(Login.HEADER, Login.cctx()).get();
  }

  @Test
  public void eventTypesListTheSystemTypesAndAddRefusesATypeTwice() {
    String list = get("etype/list").readEntity(String.class);
    assertTrue(list, list.contains("\"name\":\"Started\"") && list.contains("\"e_id\":\"EVENT_TYPE\""));
    String added = post("etype/add", "[{\"name\":\"Release Deployed\"}]").readEntity(String.class);
    assertTrue(added, added.contains("Release Deployed successfully saved"));
    String again = post("etype/add", "[{\"name\":\"Release Deployed\"}]").readEntity(String.class);
    assertTrue(again, again.contains("already exist"));
  }

  @Test
  public void nonBusinessHourScheduleGivesTheWindowsInTheRangeCutToIt() {
    long st = ZonedDateTime.of(2026, 1, 5, 0, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli(); // a Monday
    long et = st + 24 * 3600 * 1000L;
    String body = "{\"nonBusinessHours\":[{\"name\":\"Nights\",\"enable\":true,\"days\":[1,2,3,4,5],\"startTime\":\"20:00\",\"endTime\":\"08:00\"}]}";
    Response response = target("nonbusinesshour/schedule").queryParam("st", st).queryParam("et", et).queryParam("zoneId", "UTC").request()
        .header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    assertEquals(200, response.getStatus());
    String schedule = response.readEntity(String.class);
    // Sunday night is no window (day 7), Monday night runs into Tuesday and is cut at the range end.
    assertTrue(schedule, schedule.contains("\"st\":" + (st + 20 * 3600 * 1000L)) && schedule.contains("\"et\":" + et));
    assertTrue(schedule, !schedule.contains("\"st\":" + st + ","));
  }

  @Test
  public void nonBusinessHourScheduleWithoutRangeIsRefused() {
    String body = "{\"nonBusinessHours\":[{\"name\":\"Nights\",\"enable\":true,\"days\":[1],\"startTime\":\"20:00\",\"endTime\":\"08:00\"}]}";
    Response response = target("nonbusinesshour/schedule").request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    assertEquals(400, response.getStatus());
  }

  @Test
  public void userSettingsAddedAreReadBackForTheUserOfTheSession() {
    String body = "{\"opType\":1,\"read\":true,\"userName\":\"" + Login.USER + "\",\"timeZone\":\"UTC\",\"theme\":\"dark\",\"defaultDashboard\":\"Ops\"}";
    assertEquals(200, post("user/add-settings", body).getStatus());
    String settings = get("user/get-settings/1").readEntity(String.class);
    assertTrue(settings, settings.contains("\"defaultDashboard\":\"Ops\"") && settings.contains("\"theme\":\"dark\""));
  }

  @Test
  public void mongoDbListIsEmptyWhenTheServerRefusesTheLogin() {
    int port = java.net.URI.create(stubs.ConfigDbServer.uri()).getPort();
    Response response = post("mongodb/dbList", "{\"host\":\"127.0.0.1\",\"port\":" + port + ",\"username\":\"u\",\"password\":\"p\"}");
    assertEquals(200, response.getStatus());
    assertEquals("[]", response.readEntity(String.class));
  }

  @Test
  public void fileManagerListsTheFoldersOfTheFolder() {
    String body = "{\"path\":\"" + Config.getWorkPath() + "/webapps\",\"type\":\"dir\",\"cctx\":{\"u\":\"" + Login.USER + "\",\"pk\":\"x\"}}";
    String files = post("filemanager/getfiles", body).readEntity(String.class);
    assertTrue(files, files.contains("\"name\":\"sys\"") && files.contains("\"type\":\"dir\"") && !files.contains("\"type\":\"file\""));
  }

  @Test
  public void cloudDataSourceWithoutAServiceIsNotConnected() {
    Response response = target("metrictree/authentication").queryParam("dataSourceType", "AWS").queryParam("operationType", "TEST").request()
        .header(Login.HEADER, Login.cctx()).post(Entity.json("{\"accountName\":\"acc1\",\"region\":\"us-east-1\"}"));
    String status = response.readEntity(String.class);
    assertTrue(status, status.contains("\"connected\":false") && status.contains("Service is not available"));
  }

  /** Saves a dashboard of two widgets under a name of its own, then opens it (LOAD_DASHBOARD) as the session's client. */
  private String saveAndLoadDashboard(String name) {
    String cctx = Login.cctx();
    String saved = post("dashboard/operations", "{\"opType\":1,\"cctx\":" + cctx + ",\"tr\":1,\"favCtx\":{\"favNameCtx\":{\"name\":\"" + name
        + "\",\"path\":\"/dashboards\"},\"favDetailCtx\":{\"owner\":\"" + Login.USER + "\",\"globalFavCtx\":{},"
        + "\"dashboardGraphTime\":{\"id\":\"LIVE4\",\"name\":\"Last 2 Hours\"},\"widgets\":[{\"name\":\"Throughput\"},{\"name\":\"Errors\"}]}}}").readEntity(String.class);
    assertTrue(saved, saved.contains("DASHBOARD_SUCCESSFULY_SAVED"));
    return post("dashboard/load", "{\"opType\":11,\"cctx\":" + cctx + ",\"tr\":1,\"st\":1797480000000,\"duration\":3600000,"
        + "\"favCtx\":{\"favNameCtx\":{\"name\":\"" + name + "\",\"path\":\"/dashboards\"}}}").readEntity(String.class);
  }

  @Test
  public void savedDashboardLoads() {
    String loaded = saveAndLoadDashboard("Loads" + System.nanoTime());
    assertTrue(loaded, loaded.contains("\"msg\":\"OK\"") && loaded.contains("\"name\":\"Throughput\"") && loaded.contains("\"name\":\"Errors\""));
  }

  @Test
  public void openedDashboardTakesTheGraphTimeAndViewByOfTheUpdate() {
    saveAndLoadDashboard("Updates" + System.nanoTime());
    String cck = Login.cctx().replaceAll(".*\"cck\":\"([^\"]*)\".*", "$1");
    String updated = post("dashboard/update", "{\"cck\":\"" + cck + "\",\"u\":\"" + Login.USER + "\",\"tr\":\"1\",\"graphTimeKey\":\"LIVE5\",\"viewBy\":300}")
        .readEntity(String.class);
    assertTrue(updated, updated.contains("\"id\":\"LIVE5\",\"name\":\"Last 4 Hours\"") && updated.contains("\"selected\":\"300\""));
  }

  @Test
  public void compareSnapshotIsSavedWithItsMeasurements() {
    String body = "{\"opType\":0,\"cctx\":" + Login.cctx() + ",\"snapShot\":{\"snapShotName\":\"Before and after\",\"compareData\":["
        + "{\"name\":\"Before\",\"color\":\"#1f77b4\",\"trInfo\":{\"id\":\"1\",\"st\":1797480000000,\"duration\":3600000}},"
        + "{\"name\":\"After\",\"color\":\"#ff7f0e\",\"trInfo\":{\"id\":\"2\",\"st\":1797483600000,\"duration\":3600000}}]}}";
    Response response = post("dashboard/compareData", body);
    assertEquals(200, response.getStatus());
    String saved = response.readEntity(String.class);
    assertTrue(saved, saved.contains("\"code\":202") && saved.contains("\"name\":\"Before\"") && saved.contains("\"name\":\"After\""));
  }
}
