package com.dorrerio.external;

import static org.junit.Assert.assertEquals;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The external transInfo job (/v2/external/externalCall/transInfo) answers for a test run while it runs: the listener
 * learns the running test runs from the controller's list (the stand-in nsu_show_netstorm: webapps/logs/TR&lt;n&gt;/.running).
 */
public class TransInfoTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private JSONObject transInfo(int testRun) {
    return transInfo("{\"testRun\":\"" + testRun + "\"}");
  }

  private JSONObject transInfo(String query) {
    return new JSONObject(target("externalCall/transInfo").request().header(Login.HEADER, Login.cctx()).post(Entity.json(query), String.class));
  }

  @Test
  public void transInfoAnswersForARunningTestRunOnly() throws Exception {
    File running = new File(Config.getWorkPath() + "/webapps/logs/TR990131");
    File stopped = new File(Config.getWorkPath() + "/webapps/logs/TR990132");
    running.mkdirs();
    stopped.mkdirs();
    try {
      Files.write(new File(running, "summary.top").toPath(), "990131|p/s/a|12/16/26 10:00:00|".getBytes(StandardCharsets.UTF_8));
      Files.write(new File(stopped, "summary.top").toPath(), "990132|p/s/b|12/16/26 11:00:00|".getBytes(StandardCharsets.UTF_8));
      new File(running, ".running").createNewFile();
      assertEquals(0, transInfo(990131).getInt("errorCode"));
      assertEquals("Test run 990132 is not running.", transInfo(990132).getString("error"));
      new File(running, ".running").delete();
      assertEquals("Test run 990131 is not running.", transInfo(990131).getString("error"));
    } finally {
      FileUtils.deleteDirectory(running);
      FileUtils.deleteDirectory(stopped);
    }
  }

  @Test
  public void transInfoGivesTheTimesOfTheSamplesInTheWindowFromTheStore() throws Exception {
    File running = new File(Config.getWorkPath() + "/webapps/logs/TR990133");
    File store = new File(Config.getWorkPath() + "/tsdb/990133");
    running.mkdirs();
    store.mkdirs();
    long t0 = 1700000040000L;
    try {
      Files.write(new File(running, "summary.top").toPath(), "990133|p/s/a|12/16/26 10:00:00|".getBytes(StandardCharsets.UTF_8));
      new File(running, ".running").createNewFile();
      Files.write(new File(store, "groups.txt").toPath(), "10245|Business Transactions|NA|Tier>Transaction|1:Requests\n".getBytes(StandardCharsets.UTF_8));
      Files.write(new File(store, "samples.csv").toPath(), ("10245,1,T1>Login," + (t0 + 5000) + ",3\n10245,1,T2>Pay," + (t0 + 125000) + ",4\n10245,1,T1>Login,"
          + (t0 + 250000) + ",5\n").getBytes(StandardCharsets.UTF_8));
      JSONObject whole = transInfo(990133);
      assertEquals(date(t0 + 5000) + " " + date(t0 + 245000) + " 60", whole.getString("startDate") + " " + whole.getString("endDate") + " " + whole.getString("viewBy"));
      JSONObject window = transInfo("{\"testRun\":\"990133\",\"startTime\":\"" + date(t0 + 60000) + "\",\"endTime\":\"" + date(t0 + 600000) + "\",\"viewBy\":\"120\"}");
      assertEquals(date(t0 + 60000) + " " + date(t0 + 180000) + " 120", window.getString("startDate") + " " + window.getString("endDate") + " " + window.getString("viewBy"));
    } finally {
      FileUtils.deleteDirectory(running);
      FileUtils.deleteDirectory(store);
    }
  }

  private static String date(long ms) {
    return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(ms));
  }
}
