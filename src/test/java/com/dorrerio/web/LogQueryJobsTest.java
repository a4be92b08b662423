package com.dorrerio.web;

import static org.junit.Assert.assertEquals;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import stubs.LogQueryServer;

/**
 * The log monitor (/v2/web/logmonitor/getdata) and a dashboard's log widget (/v2/web/dashboard/widget/load with a
 * data source context, served outside the time-series store) ask the log-query service of the dashboard settings,
 * here the stand-in stubs.LogQueryServer over the log file work/logquery/lq-test.log.
 */
public class LogQueryJobsTest extends ResourceTest {

  private static final long T0 = 1700000040000L;
  private static final File LOG = new File(Config.getWorkPath() + "/logquery/lq-test.log");
  private static WDConfigurationDTO config;
  private static String endpoint;

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @BeforeClass
  public static void serve() throws Exception {
    LOG.getParentFile().mkdirs();
    Files.write(LOG.toPath(), ((T0 + 5000) + " GET /cart ERROR\n" + (T0 + 30000) + " ERROR db\n" + (T0 + 70000) + " GET /home\n" + (T0 + 130000)
        + " error pay\n").getBytes(StandardCharsets.UTF_8));
    config = DashboardServerStartup.webDashboard.getWebDashboardConfig().getConfigurationObject();
    endpoint = config.getQueryHostPortValue();
    config.setQueryHostPortValue("http://127.0.0.1:" + LogQueryServer.start(0));
  }

  @AfterClass
  public static void restore() {
    config.setQueryHostPortValue(endpoint);
    LOG.delete();
  }

  private String post(String job, String body) {
    return target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  @Test
  public void theLogMonitorAnswersTheCountsOfMatchingLinesPerBucket() {
    JSONObject answer = new JSONArray(post("logmonitor/getdata", "{\"requestType\":\"count\",\"query\":\"error\",\"indexPattern\":\"lq-*\",\"gte\":" + T0
        + ",\"interval\":\"60s\"}")).getJSONObject(0);
    assertEquals("[1700000040,1700000100,1700000160] [2,0,1]", answer.getJSONArray("arrTimeStamp") + " " + answer.getJSONArray("visualizationData").getJSONObject(0).getJSONArray("data"));
  }

  @Test
  public void aLogWidgetGetsTheCountsOfItsQueryPerBucket() {
    Config.configProp.setProperty("netstorm.execution.tsdb", "0");
    try {
      JSONObject data = new JSONObject(post("dashboard/widget/load", "{\"tsdbCtx\":{\"cctx\":" + Login.cctx() + ",\"tr\":1,\"duration\":{\"st\":" + T0 + ",\"et\":"
          + (T0 + 600000) + ",\"viewBy\":60,\"preset\":\"LIVE1\"},\"dataCtx\":{\"gCtx\":[],\"dataSourceType\":\"TSDB\"}},\"dataSourceCtx\":{\"nfWidgetQuery\":\"error\",\"nfIndexPattern\":\"lq-test\"}}"))
          .getJSONObject("grpData").getJSONArray("mFrequency").getJSONObject(0).getJSONArray("data").getJSONObject(0);
      assertEquals("[1700000040000,1700000100000,1700000160000] [2,0,1]", data.getJSONArray("tsData") + " " + data.getJSONArray("avg").toString().replace(".0", ""));
    } finally {
      Config.configProp.remove("netstorm.execution.tsdb");
    }
  }
}
