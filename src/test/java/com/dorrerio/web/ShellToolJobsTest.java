package com.dorrerio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * Jobs of the web part that run a shell line or a product tool through pac1.Bean.CmdExec: the file
 * manager's folder download ("cd DIR;zip -r ..."), the test-run details of nsu_show_test_logs (its
 * stand-in reads webapps/logs/TR&lt;n&gt;/summary.top of the work directory) and the test-run stop of nsu_stop_test.
 */
public class ShellToolJobsTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @Test
  public void folderDownloadZipsTheFolderThroughTheShell() throws Exception {
    File folder = Files.createTempDirectory("dl").toFile();
    Files.write(new File(folder, "one.txt").toPath(), "1".getBytes(StandardCharsets.UTF_8));
    new File(folder, "sub").mkdir();
    Files.write(new File(folder, "sub/two.txt").toPath(), "2".getBytes(StandardCharsets.UTF_8));
    File zip = new File(Config.getWorkPath() + "/webapps/netstorm/temp/" + folder.getName() + ".zip");
    zip.getParentFile().mkdirs();
    try {
      String body = target("filemanager/downloadfile").request().header(Login.HEADER, Login.cctx())
          .post(Entity.json("{\"sourcePath\":\"" + folder.getPath() + "\",\"type\":1}"), String.class);
      assertTrue(body, body.contains("\"code\":0"));
      try (ZipFile entries = new ZipFile(zip)) {
        assertTrue(entries.getEntry("one.txt") != null && entries.getEntry("sub/two.txt") != null);
      }
    } finally {
      zip.delete();
      FileUtils.deleteDirectory(folder);
    }
  }

  @Test
  public void stopTestRunGivesTheToolTheRoleOfTheSessionUser() throws Exception {
    File bin = Files.createTempDirectory("bin").toFile();
    File tool = new File(bin, "nsu_stop_test");
    Files.write(tool.toPath(), "#!/bin/sh\nfor a in \"$@\"; do printf '[%s]\\n' \"$a\"; done\n".getBytes(StandardCharsets.UTF_8));
    tool.setExecutable(true);
    String binPath = System.getProperty("dashboard.binPath");
    System.setProperty("dashboard.binPath", bin.getPath());
    try {
      // The session user has a role of read and write on all projects, not an Admin role: the tool gets "-r normal".
      JSONObject answer = new JSONObject(target("common/stopTestRun").queryParam("tr", 55401).queryParam("stopType", "-s").queryParam("permission", 7)
          .request().header(Login.HEADER, Login.cctx()).get(String.class));
      assertEquals("[[-s], [55401], [-u], [" + Login.USER + "], [-r], [normal]]", answer.getString("testOutPut"));
      assertEquals("stopInProgress", answer.getString("TestStopped"));
    } finally {
      System.setProperty("dashboard.binPath", binPath);
      FileUtils.deleteDirectory(bin);
    }
  }

  @Test
  public void testRunDetailsGivesTheStartDurationAndStateOfTheTestRun() throws Exception {
    File done = new File(Config.getWorkPath() + "/webapps/logs/TR990121");
    File running = new File(Config.getWorkPath() + "/webapps/logs/TR990122");
    done.mkdirs();
    running.mkdirs();
    try {
      Files.write(new File(done, "summary.top").toPath(), "990121|p/s/checkout|12/16/26 09:00:00|||admin||||||0|1|night|||02:15:30|1797411600|"
          .getBytes(StandardCharsets.UTF_8));
      Files.write(new File(running, "summary.top").toPath(), "990122|p/s/login|12/16/26 10:00:00|||admin||||||0|1|day|||00:00:00||"
          .getBytes(StandardCharsets.UTF_8));
      new File(running, ".running").createNewFile();
      JSONObject first = new JSONObject(target("common/testRunDetails").queryParam("tr", 990121).request().header(Login.HEADER, Login.cctx()).get(String.class));
      assertEquals(1797411600000L, first.getLong("st"));
      assertEquals(8130000L, first.getLong("duration"));
      assertEquals("p/s/checkout", first.getString("scenario"));
      assertEquals(false, first.getBoolean("running"));
      JSONObject second = new JSONObject(target("common/testRunDetails").queryParam("tr", 990122).request().header(Login.HEADER, Login.cctx()).get(String.class));
      assertEquals("990122", second.getString("id"));
      assertEquals(true, second.getBoolean("running"));
    } finally {
      FileUtils.deleteDirectory(done);
      FileUtils.deleteDirectory(running);
    }
  }
}
