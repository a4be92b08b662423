package com.dorrerio.slo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import org.json.simple.JSONObject;
import org.junit.Test;
import pac1.Bean.Config;

/** The SLO configuration jobs of /v2/slo/sloService, kept in the config DB collection slo_metadata. */
public class SLOcontrollerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String post(String job, String body) {
    return target("sloService/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  private String storedId(String name) {
    for (Object stored : DBManagerFactory.getDBManagerInstance().getRepository().find("slo_metadata", null, null)) {
      if (name.equals(((JSONObject) stored).get("name"))) {
        return (String) ((JSONObject) ((JSONObject) stored).get("_id")).get("$oid");
      }
    }
    return null;
  }

  @Test
  public void anAddedSloIsFoundByIdUntilDeleted() {
    String added = post("add", "{\"type\":1,\"name\":\"Login API\",\"monitors\":[3,4],\"target\":99.5,\"cctx\":{\"u\":\"tester\",\"pk\":\"k\"}}");
    assertTrue(added, added.contains("\"SUCCESS\""));
    String id = storedId("Login API");
    String found = post("getSLOdetail", "{\"id\":\"" + id + "\"}");
    assertTrue(found, found.contains("\"creator\":\"tester\"") && found.contains("\"monitors\":[3,4]"));
    assertTrue(post("delete", "{\"id\":\"" + id + "\",\"cctx\":{\"u\":\"tester\",\"pk\":\"k\"}}").contains("\"SUCCESS\""));
    assertFalse(post("getSLOdetail", "{\"id\":\"" + id + "\"}").contains("Login API"));
  }

  @Test
  public void anSloWithoutANumericTypeIsRefused() {
    assertTrue(post("add", "{\"type\":\"1\",\"name\":\"No type\"}").contains("Missing or invalid type field"));
    assertEquals(null, storedId("No type"));
  }

  @Test
  public void aBodyThatIsNoJsonIsABadRequest() {
    assertEquals(400, target("sloService/add").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{name")).getStatus());
  }

  @Test
  public void summaryComputesAMetricSloFromTheSamplesOfItsMetrics() throws Exception {
    File dir = new File(Config.getWorkPath() + "/tsdb/990701");
    dir.mkdirs();
    long t0 = 1700000040000L;
    Files.write(new File(dir, "groups.txt").toPath(), "5|Transactions|NA|Tier|1:Requests,2:Errors\n".getBytes(StandardCharsets.UTF_8));
    Files.write(new File(dir, "samples.csv").toPath(), ("5,1,T1," + t0 + ",60\n5,2,T1," + t0 + ",3\n5,1,T2," + (t0 + 5000) + ",100\n5,1,T1," + (t0 + 60000)
        + ",40\n5,2,T1," + (t0 + 60000) + ",2\n").getBytes(StandardCharsets.UTF_8));
    String metric = "{\"label\":\"%s\",\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"*\"}]},\"measure\":{\"mgId\":5,\"metricId\":%d}}";
    post("add", "{\"type\":0,\"name\":\"Checkout\",\"target\":95,\"warn_threshold\":98,\"cctx\":{\"u\":\"tester\",\"pk\":\"k\"},\"good_event_metric\":{\"formula\":\"A - B\",\"metrices\":["
        + String.format(metric, "A", 1) + "," + String.format(metric, "B", 2) + "]},\"total_event_metric\":{\"metrices\":[" + String.format(metric, "A", 1) + "]}}");
    try {
      String summary = post("summary", "{\"tr\":990701,\"duration\":{\"st\":" + t0 + ",\"et\":" + (t0 + 120000) + ",\"viewBy\":60}}");
      String checkout = summary.substring(summary.indexOf("\"name\":\"Checkout\""));
      assertTrue(summary, checkout.contains("\"good_event_counts\":[157,38],\"total_event_counts\":[160,40]"));
      assertTrue(summary, checkout.contains("\"status\":97.5,\"state\":\"warning\",\"eblp\":50.0"));
    } finally {
      post("delete", "{\"id\":\"" + storedId("Checkout") + "\",\"cctx\":{\"u\":\"tester\",\"pk\":\"k\"}}");
      for (File file : dir.listFiles()) {
        file.delete();
      }
      dir.delete();
    }
  }
}
