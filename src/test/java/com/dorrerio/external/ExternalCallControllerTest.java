package com.dorrerio.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The external-call jobs (/v2/external/externalCall of com.dorrerio.external.AppConfig) over the
 * time-series store's files of test run 990601 under work/tsdb: group 7 "Business Transactions"
 * (levels Tier>Transaction) with "Response Time" (samples of two tiers) and "Errors" (none).
 */
public class ExternalCallControllerTest extends ResourceTest {

  private static final int TR = 990601;
  private static final long T0 = 1700000040000L;

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @BeforeClass
  public static void storeFiles() throws Exception {
    File dir = new File(Config.getWorkPath() + "/tsdb/" + TR);
    dir.mkdirs();
    dir.deleteOnExit();
    write(new File(dir, "groups.txt"), "7|Business Transactions|NA|Tier>Transaction|1:Response Time,2:Errors\n");
    write(new File(dir, "samples.csv"), "7,1,T1>Login," + T0 + ",10\n7,1,T1>Login," + (T0 + 10000) + ",20\n7,1,T1>Login,"
        + (T0 + 60000) + ",30\n7,1,T2>Login," + (T0 + 5000) + ",100\n");
  }

  private static void write(File file, String text) throws Exception {
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    file.deleteOnExit();
  }

  private Response post(String job, String body) {
    return target("externalCall/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  private static String graph(String group, String graph) {
    return "{\"testRun\":" + TR + ",\"groupName\":\"" + group + "\",\"graphName\":\"" + graph + "\"}";
  }

  /** A data context on Response Time of the tier given ("*" for all) over two minutes from T0. */
  private static String query(String tier) {
    return "{\"tr\":" + TR + ",\"duration\":{\"st\":" + T0 + ",\"et\":" + (T0 + 120000) + ",\"viewBy\":60},\"dataCtx\":{\"gCtx\":[{\"measure\":{\"mgId\":7,\"metricId\":1},"
        + "\"subject\":{\"tags\":[{\"key\":\"Tier\",\"value\":\"" + tier + "\"}]}}]}}";
  }

  @Test
  public void checkGraphDatav3GivesTheIdsOfTheNamedGraphAndWhetherItHasSamples() {
    Response response = post("checkGraphDatav3", graph("Business Transactions", "Response Time"));
    JSONObject body = new JSONObject(response.readEntity(String.class));
    assertEquals(200, response.getStatus());
    assertEquals(7, body.getInt("groupId"));
    assertEquals(1, body.getInt("graphId"));
    assertTrue(body.getBoolean("dataAvailable"));

    response = post("checkGraphDatav3", graph("Business Transactions", "Latency"));
    assertEquals(404, response.getStatus());
  }

  @Test
  public void checkGraphDataTellsAGraphWithoutSamplesFromOneWithSamples() {
    assertTrue(new JSONObject(post("checkGraphData", graph("Business Transactions", "Response Time")).readEntity(String.class)).getBoolean("dataAvailable"));
    Response none = post("checkGraphData", graph("Business Transactions", "Errors"));
    assertEquals(200, none.getStatus());
    assertEquals(false, new JSONObject(none.readEntity(String.class)).getBoolean("dataAvailable"));
  }

  @Test
  public void checkGraphDatav2AnswersWhetherTheSubjectHasSamples() {
    Response response = post("checkGraphDatav2", query("T2"));
    assertEquals(200, response.getStatus());
    assertTrue(new JSONObject(response.readEntity(String.class)).getBoolean("dataAvailable"));
    response = post("checkGraphDatav2", query("T9"));
    assertEquals(404, response.getStatus());
    assertEquals(false, new JSONObject(response.readEntity(String.class)).getBoolean("dataAvailable"));
  }

  @Test
  public void fetchDataAveragesTheSamplesOfEachSubjectPerMinute() {
    JSONObject body = new JSONObject(post("fetchData", "{\"query\":" + query("T1") + "}").readEntity(String.class));
    JSONObject frequency = body.getJSONObject("data").getJSONObject("grpData").getJSONArray("mfrequency").getJSONObject(0);
    JSONArray data = frequency.getJSONArray("data");
    assertEquals(1, data.length());
    JSONArray avg = data.getJSONObject(0).getJSONArray("avg");
    assertEquals(15.0, avg.getDouble(0), 1e-9);
    assertEquals(30.0, avg.getDouble(1), 1e-9);
    assertEquals(T0, frequency.getJSONObject("tsDetail").getLong("st"));
  }

  @Test
  public void fetchTakesTheTestRunOfTheInputAndRefusesOneThatIsNoNumber() {
    String otherRun = query("*").replace("\"tr\":" + TR, "\"tr\":1");
    Response response = post("fetch", "{\"testRun\":\"" + TR + "\",\"query\":" + otherRun + "}");
    assertEquals(200, response.getStatus());
    JSONArray data = new JSONObject(response.readEntity(String.class)).getJSONObject("data").getJSONObject("grpData").getJSONArray("mfrequency")
        .getJSONObject(0).getJSONArray("data");
    assertEquals("both tiers", 2, data.length());

    response = post("fetch", "{\"testRun\":\"tr1\",\"query\":" + otherRun + "}");
    assertEquals(500, response.getStatus());
    assertTrue(new JSONObject(response.readEntity(String.class)).getString("errorMsg").contains("tr1"));
  }

  @Test
  public void getGroupIdGraphIdFromNameGivesTheIdsOrAnError() {
    assertEquals("{\"groupId\":7,\"graphId\":2}", post("getGroupIdGraphIdFromName", graph("Business Transactions", "Errors")).readEntity(String.class));
    assertEquals("{\"error\":\"Graph not found.\"}", post("getGroupIdGraphIdFromName", graph("Transactions", "Errors")).readEntity(String.class));
  }

  @Test
  public void transInfoAnswersAnErrorForATestRunThatDoesNotRunHere() {
    JSONObject body = new JSONObject(post("transInfo", "{\"testRun\":\"" + TR + "\"}").readEntity(String.class));
    assertEquals(1, body.getInt("errorCode"));
    assertEquals("Test run " + TR + " is not running.", body.getString("error"));
    body = new JSONObject(post("transInfo", "{\"testRun\":\"abc\"}").readEntity(String.class));
    assertEquals("Test run must be a number: abc", body.getString("error"));
  }
}
