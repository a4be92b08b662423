package com.dorrerio.webreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.dorrerio.web.utils.DashboardUtils;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import stubs.GatewayServer;

/**
 * The pictures of a web report (/v2/webreport/report/generateReport) of test run 55404 of the time-series store: the
 * charts that the chart renderer of the settings (stubs/bin) draws, and the dashboard picture of the screenshot service
 * at the front web server that the config DB's SystemInfo names.
 */
public class ReportPicturesTest extends ResourceTest {

  @BeforeClass
  public static void storeFiles() throws Exception {
    WebReportResourcesTest.storeTestRun(55404, 1);
  }

  @AfterClass
  public static void removeFiles() throws Exception {
    for (String dir : new String[] {"tsdb/55404", "webapps/logs/TR55404", "webapps/UnifiedDashboard/config/screenshots"})
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/" + dir));
    new File(Config.getWorkPath() + "/webapps/sys/reportTemplates/V2/Cpi55404.json").delete();
  }

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String generate(String name, int rType, String metric, String more) {
    String body = WebReportResourcesTest.reportRequest(name, rType, metric).replace("55401", "55404").replaceAll("}$", more + "}")
        .replace("{\"u\":\"tester\",\"pk\":\"NA\"}", Login.cctx());
    return target("report/generateReport").request(MediaType.APPLICATION_JSON).header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  @Test
  public void wordReportCarriesTheChartPictureOfEachReportSet() throws Exception {
    String users = "{\"rsName\":\"Users\",\"dt\":0,\"ct\":0,\"fType\":[0],\"gCtx\":[{\"measure\":{\"mgType\":\"\",\"mgTypeId\":-1,\"mg\":\"Vusers\",\"mgId\":1,"
        + "\"metric\":\"Running Vusers\",\"metricId\":1,\"showTogether\":0},\"subject\":{\"tags\":[{\"key\":\"Generator\",\"value\":\"Overall\",\"mode\":2}]},\"glbMetricId\":\"-1\"}]}";
    String answer = generate("Word", 2, "{\"mOpt\":1,\"tName\":\"\",\"inChart\":true,\"selMtrData\":[" + WebReportResourcesTest.TRANSACTIONS + "," + users + "]}",
        ",\"compare\":{\"compareType\":\"normal\",\"msrInfo\":[{\"msrName\":\"Base\",\"tr\":55404,\"duration\":" + WebReportResourcesTest.DURATION + "}]}");
    assertTrue(answer, answer.contains("\"reportGenStatus\":true"));
    String rtf = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55404/reports/wordReports/Word/Word.rtf").toPath()),
        StandardCharsets.ISO_8859_1);
    // one 600x400 picture of the renderer in the chapter of each of the two report sets
    assertEquals(2, rtf.split("\\\\picw600\\\\pich400", -1).length - 1);
    // with stats (no compare), a template's chart-per-indices set has a chapter and a picture per transaction
    Files.write(new File(Config.getWorkPath() + "/webapps/sys/reportTemplates/V2/Cpi55404.json").toPath(),
        ("{\"tInfo\":{\"tn\":\"Cpi55404\"},\"ars\":[" + WebReportResourcesTest.TRANSACTIONS.replace("{\"rsName\"", "{\"cpi\":true,\"rsName\"") + "]}").getBytes(StandardCharsets.UTF_8));
    answer = generate("WordCpi", 2, "{\"mOpt\":4,\"tName\":\"Cpi55404\",\"inChart\":true}", ",\"stats\":{}");
    rtf = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55404/reports/wordReports/WordCpi/WordCpi.rtf").toPath()), StandardCharsets.ISO_8859_1);
    assertEquals(answer, 2, rtf.split("\\\\picw600\\\\pich400", -1).length - 1);
  }

  @Test
  public void reportCarriesThePictureOfItsDashboard() throws Exception {
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    GatewayServer.start(port, "http://localhost:" + getBaseUri().getPort());
    DashboardUtils.getCrudRepoForDashboard().insert("SystemInfo", "{\"baseUrl\":\"http://127.0.0.1:" + port + "\"}", null);
    try {
      String answer = generate("Shot", 0, "{\"mOpt\":1,\"tName\":\"\",\"selMtrData\":[" + WebReportResourcesTest.TRANSACTIONS + "]}", "");
      File picture = new File(Config.getWorkPath() + "/webapps/logs/TR55404/reports/Shot/images/dashboard.png");
      // the report asks for the status of the screenshot every 3 s
      for (int i = 0; i < 40 && !picture.isFile(); i++)
        Thread.sleep(250);
      assertTrue(answer, picture.isFile());
    } finally {
      DashboardUtils.getCrudRepoForDashboard().delete("SystemInfo", null);
      GatewayServer.stop();
    }
  }
}
