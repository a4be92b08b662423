package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The integration-point health job (/v2/ddr/iphealth of com.dorrerio.ddr.AppConfig) over the
 * time-series store's files of test run 990801 under work/tsdb: group 10242 "IntegrationPoint Stats"
 * (levels Tier>Server>Instance>Integration Points, graphs named in work/webapps/sys/KPI/ggvInfo.json)
 * with samples of two integration points of tier T1 and one of tier T2.
 */
public class DDRIpHealthTest extends DDRTestBase {

  private static final int TR = 990801;
  private static final long T0 = 1700000040000L;
  private static final File DIR = new File(Config.getWorkPath() + "/tsdb/" + TR);

  @BeforeClass
  public static void storeFiles() throws Exception {
    write("tsdb/" + TR + "/groups.txt", "10242|IntegrationPoint Stats|NA|Tier>Server>Instance>Integration Points|2:Calls/Sec,3:Response Time (ms),4:Errors\n");
    write("tsdb/" + TR + "/samples.csv", "10242,2,T1>S1>I1>db1," + T0 + ",4\n10242,2,T1>S1>I1>db1," + (T0 + 60000) + ",6\n"
        + "10242,3,T1>S1>I1>db1," + T0 + ",100\n10242,3,T1>S1>I1>db1," + (T0 + 60000) + ",200\n"
        + "10242,4,T1>S1>I1>db1," + T0 + ",1\n10242,4,T1>S1>I1>db1," + (T0 + 60000) + ",3\n"
        + "10242,2,T1>S1>I1>http2," + T0 + ",8\n10242,3,T1>S1>I1>http2," + T0 + ",50\n"
        + "10242,2,T2>S2>I2>db3," + T0 + ",9\n10242,3,T2>S2>I2>db3," + T0 + ",70\n");
  }

  @AfterClass
  public static void removeFiles() {
    delete(DIR);
  }

  private JSONArray rows(String tier) {
    String body = withCctx("{\"tr\":" + TR + ",\"tierName\":\"" + tier + "\",\"btCategory\":\"intHealth\",\"duration\":{\"st\":" + T0
        + ",\"et\":" + (T0 + 120000) + ",\"preset\":\"SPECIFIED_TIME_" + T0 + "_" + (T0 + 120000) + "\",\"viewBy\":60}}");
    return new JSONObject(post("iphealth", body)).getJSONObject("tableData").getJSONArray("data");
  }

  /** The row of the integration point named, or null. */
  private static JSONObject row(JSONArray rows, String name) {
    for (int i = 0; i < rows.length(); i++)
      if (rows.getJSONObject(i).getString("dispalyName").equals(name))
        return rows.getJSONObject(i);
    return null;
  }

  @Test
  public void ipHealthGivesTheCallsResponseTimeAndErrorsOfEachIntegrationPointOfTheTier() {
    JSONArray rows = rows("T1");
    assertEquals("the integration points of T1 only: " + rows, 2, rows.length());
    JSONObject db = row(rows, "db1");
    assertEquals(5.0, db.getDouble("cps"), 1e-9);
    assertEquals(150.0, db.getDouble("res"), 1e-9);
    assertEquals(200.0, db.getDouble("resMax"), 1e-9);
    assertEquals(2.0, db.getDouble("eps"), 1e-9);
    assertEquals(3.0, db.getDouble("epsTotal"), 1e-9);
    assertEquals(8.0, row(rows, "http2").getDouble("cps"), 1e-9);
    assertEquals(0.0, row(rows, "http2").getDouble("eps"), 1e-9);
  }

  @Test
  public void ipHealthOfATierWithoutIntegrationPointDataHasNoRows() {
    assertEquals(0, rows("T9").length());
  }
}
