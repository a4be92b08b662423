package com.dorrerio.webreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.file.Files;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * Jobs of the report resources (/v2/webreport of com.dorrerio.webreport.AppConfig): templates,
 * the generated reports of a test run, report generation input checks and the scheduler flag.
 */
public class WebReportResourcesTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private Response post(String job, String body) {
    return target(job).request(MediaType.APPLICATION_JSON).header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  @Test
  public void availableTemplatesListTheShippedTemplateAsSystemDefault() {
    Response response = post("template/availableTemplates", "{\"cctx\":{\"u\":\"tester\"}}");
    assertEquals(200, response.getStatus());
    String body = response.readEntity(String.class);
    assertTrue(body, body.contains("\"tn\":\"SummaryReportTemplate\"") && body.contains("\"type\":\"Systemdefault\""));
  }

  @Test
  public void deleteReportRemovesTheFolderAndOnlyItsEntryFromTheAvailableList() throws Exception {
    File reports = new File(Config.getWorkPath() + "/webapps/logs/TR7703/reports");
    new File(reports, "Daily").mkdirs();
    new File(reports, "Weekly").mkdirs();
    Files.write(new File(reports, "availableInfo.json").toPath(), ("["
        + "{\"DailyStats\":{\"_CDATE\":\"01/05/26 10:00:00\",\"_RTP_TYPE\":\"Stats\",\"_TEMPN\":\"SummaryReportTemplate\",\"_RN\":\"Daily\",\"_CBY\":\"tester\"}},"
        + "{\"WeeklyStats\":{\"_CDATE\":\"01/06/26 10:00:00\",\"_RTP_TYPE\":\"Stats\",\"_TEMPN\":\"SummaryReportTemplate\",\"_RN\":\"Weekly\",\"_CBY\":\"tester\"}}]").getBytes("UTF-8"));
    try {
      String list = post("report/getAvailableReports", "{\"tR\":7703}").readEntity(String.class);
      // newest first
      assertTrue(list, list.indexOf("\"rN\":\"Weekly\"") >= 0 && list.indexOf("\"rN\":\"Weekly\"") < list.indexOf("\"rN\":\"Daily\""));

      Response deleted = post("report/deleteReport", "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"tR\":7703,\"rptInfo\":[{\"rN\":\"Daily\",\"rT\":\"Metric (Tabular)\",\"rS\":\"No\"}]}");
      assertEquals(200, deleted.getStatus());
      assertFalse(new File(reports, "Daily").exists());
      assertTrue(new File(reports, "Weekly").exists());
      list = post("report/getAvailableReports", "{\"tR\":7703}").readEntity(String.class);
      assertTrue(list, list.contains("\"rN\":\"Weekly\"") && !list.contains("\"rN\":\"Daily\""));
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR7703"));
    }
  }

  @Test
  public void generateReportRefusesANameThatIsAlreadyTaken() throws Exception {
    File existing = new File(Config.getWorkPath() + "/webapps/logs/TR7704/reports/statsReports/Taken");
    existing.mkdirs();
    try {
      String body = "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"basic\":{\"tr\":7704,\"rType\":0,\"rName\":\"Taken\"},"
          + "\"preset\":{\"duration\":{\"st\":1767600000000,\"et\":1767603600000,\"viewBy\":60,\"preset\":\"SPECIFIED_TIME_1767600000000_1767603600000\"}},"
          + "\"metric\":{\"mOpt\":0,\"tName\":\"SummaryReportTemplate\"}}";
      String answer = post("report/generateReport", body).readEntity(String.class);
      assertTrue(answer, answer.contains("Report name is already present"));
      assertTrue(answer, answer.contains("\"reportGenStatus\":false"));
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR7704"));
    }
  }

  @Test
  public void schedulerIsEnabledByTheNodeServerSettings() {
    String body = post("scheduler/getIsSchedulerEnable", "{}").readEntity(String.class);
    assertTrue(body, body.contains("\"schedulerEnable\":true"));
  }

  @Test
  public void schedulerRequestWithCustomTimesGetsSecondsAndAWholeLastMinute() {
    String crq = "{\"crq\":{\"testRun\":\"7705\",\"userName\":\"tester\",\"productKey\":\"NA\",\"name\":\"Nightly\",\"reportType\":\"Stats Report\","
        + "\"lastTime\":\"Custom\",\"startDate\":\"01/05/26\",\"startTime\":\"10:30\",\"endDate\":\"01/05/26\",\"endTime\":\"23:59\",\"zoneId\":\"UTC\","
        + "\"viewBy\":\"Minute_1\",\"metricOption\":\"1\",\"templateName\":\"Daily\",\"aggEntireRpt\":\"1 Hour(s) false\",\"reportView\":\"columnView\","
        + "\"numAddGraphImageInSchMailBody\":\"0\"}}";
    String answer = post("scheduler/getRptGenDTO", crq).readEntity(String.class);
    // 10:30 becomes 10:30:00 and 23:59 becomes 23:59:59 (UTC, 2026-01-05)
    assertTrue(answer, answer.contains("\"st\":1767609000000") && answer.contains("\"et\":1767657599000"));
    assertTrue(answer, answer.contains("\"preset\":\"SPECIFIED_TIME_1767609000000_1767657599000\"") && answer.contains("\"viewBy\":60"));
  }

  @Test
  public void deleteReportLeavesANameOutsideTheReportsFolderAlone() throws Exception {
    File outside = new File(Config.getWorkPath() + "/webapps/logs/TR7706/keep");
    outside.mkdirs();
    try {
      post("report/deleteReport", "{\"cctx\":{\"u\":\"tester\",\"pk\":\"NA\"},\"tR\":7706,\"rptInfo\":[{\"rN\":\"../keep\",\"rT\":\"Metric (Tabular)\",\"rS\":\"No\"}]}");
      assertTrue(outside.exists());
    } finally {
      FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR7706"));
    }
  }
}
