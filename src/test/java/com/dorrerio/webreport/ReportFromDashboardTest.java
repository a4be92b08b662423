package com.dorrerio.webreport;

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
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.glassfish.jersey.test.DeploymentContext;
import org.glassfish.jersey.test.ServletDeploymentContext;
import org.glassfish.jersey.test.TestProperties;
import org.junit.Test;

import pac1.Bean.Config;
import stubs.GatewayServer;

/**
 * The report from a dashboard (/v2/webreport/report/generateReportFromDash): the job asks the master's own report data
 * job through the front web server that the config DB's SystemInfo names, with the report's session in the body. The application is served at the start's
 * path (/DashboardServer/v2/webreport), the front server's stand-in routes to it.
 */
public class ReportFromDashboardTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @Override
  protected DeploymentContext configureDeployment() {
    forceSet(TestProperties.CONTAINER_PORT, "0");
    return ServletDeploymentContext.forServlet(new ServletContainer(ResourceConfig.forApplication(application())))
        .contextPath("/DashboardServer").servletPath("/v2/webreport").build();
  }

  @Test
  public void reportFromDashboardGetsItsDataThroughTheMastersReportJob() throws Exception {
    WebReportResourcesTest.storeTestRun(55403, 1);
    int port;
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    GatewayServer.start(port, "http://localhost:" + getBaseUri().getPort());
    DashboardUtils.getCrudRepoForDashboard().insert("SystemInfo", "{\"baseUrl\":\"http://127.0.0.1:" + port + "\"}", null);
    String graph = WebReportResourcesTest.TRANSACTIONS.substring(WebReportResourcesTest.TRANSACTIONS.indexOf("[{\"measure"), WebReportResourcesTest.TRANSACTIONS.length() - 1);
    DashboardUtils.getCrudRepoForDashboard().insert("dashboards", "{\"globalFavCtx\":{\"favName\":\"FromDash55403\"},\"layout\":{\"configGrid\":{\"cols\":24}},"
        + "\"widgets\":[{\"name\":\"Times\",\"type\":\"GRAPH\",\"layout\":{\"x\":0,\"y\":0,\"cols\":24,\"rows\":8},\"settings\":{\"caption\":{\"caption\":\"Times\"},"
        + "\"graphStatsType\":\"0\",\"types\":{\"graph\":{\"type\":0}}},\"dataCtx\":{\"gCtx\":" + graph + "}}]}", null);
    try {
      // the parsed dashboard travels to the master's report job in the request's body, written by Gson
      String body = WebReportResourcesTest.reportRequest("FromDash", 0, "{\"mOpt\":3,\"tName\":\"FromDash55403*Fav\"}")
          .replace("55401", "55403").replace("{\"u\":\"tester\",\"pk\":\"NA\"}", Login.cctx());
      String answer = target("report/generateReportFromDash").request(MediaType.APPLICATION_JSON).header(Login.HEADER, Login.cctx())
          .post(Entity.json(body), String.class);
      assertTrue(answer, answer.contains("\"reportGenStatus\":true") && answer.contains("statsReports/FromDash"));
      String stats = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/logs/TR55403/reports/statsReports/FromDash/stats.json").toPath()),
          StandardCharsets.UTF_8);
      // the lowest, highest and average Checkout time of 450..459
      assertTrue(stats, stats.contains("\"Transaction Time (ms) - Checkout\",\"450.0\",\"459.0\",\"455.0\""));
    } finally {
      DashboardUtils.getCrudRepoForDashboard().deleteByFilter("dashboards", "{\"globalFavCtx.favName\":\"FromDash55403\"}", null);
      DashboardUtils.getCrudRepoForDashboard().delete("SystemInfo", null);
      GatewayServer.stop();
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/tsdb/55403"));
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR55403"));
    }
  }
}
