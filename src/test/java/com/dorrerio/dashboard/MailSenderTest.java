package com.dorrerio.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.web.controller.MailSender;
import com.dorrerio.webreport.service.StatsReportGeneratorFromShell;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.bson.Document;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import stubs.AlertManagerServer;
import stubs.ConfigDbServer;
import stubs.SmtpServer;

/**
 * MailSender run as from the shell (key=value arguments): the mail settings of the controller
 * (collection msconfig of the config DB "Alert_<controllerName>") name the SMTP server, here the
 * SMTP stand-in on loopback; the request goes through the alert manager stand-in at the address of
 * work/AlertManager/manager_host_info, and the stand-in SMTP server keeps the mail as a file.
 */
public class MailSenderTest {

  private static File folder;
  private static int smtpPort;

  @BeforeClass
  public static void servers() throws Exception {
    ConfigDbServer.start();
    folder = Files.createTempDirectory("smtp").toFile();
    System.setProperty("dashboard.smtp.port", "0");
    System.setProperty("dashboard.smtp.dir", folder.getPath());
    smtpPort = SmtpServer.start();
    AlertManagerServer.start();
    MongoCrudRepository.database("Alert_mailtest").getCollection("msconfig").drop();
    MongoCrudRepository.database("Alert_mailtest").getCollection("msconfig").insertOne(Document.parse("{\"authReq\":true,\"host\":\"127.0.0.1\",\"port\":"
        + smtpPort + ".0,\"pwd\":\"secret\",\"secAuth\":false,\"secConn\":\"None\",\"user\":\"alerts@example.com\",\"userName\":\"Alerts\","
        + "\"sendTo\":\"ops@example.com\",\"sms\":[],\"smsCType\":0}"));
  }

  @AfterClass
  public static void stop() throws Exception {
    AlertManagerServer.stop();
    SmtpServer.stop();
    FileUtils.deleteDirectory(folder);
  }

  private static String run(String... args) throws Exception {
    PrintStream stdout = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true, "UTF-8"));
    try {
      MailSender.main(args);
    } finally {
      System.setOut(stdout);
    }
    return printed.toString("UTF-8");
  }

  @Test
  public void mainSendsTheMailThroughTheStoredMailServer() throws Exception {
    String printed = run("controllerName=mailtest", "sendTo=a@example.com,b@example.com", "sendToBCC=c@example.com", "subject=Disk=full",
        "text=first line\\nsecond\tline");
    assertTrue(printed, printed.contains("RESPONSE START-->") && printed.contains("\"code\":200"));
    File[] mails = folder.listFiles();
    assertEquals(1, mails.length);
    String mail = new String(Files.readAllBytes(mails[0].toPath()), StandardCharsets.UTF_8);
    assertTrue(mail, mail.contains("X-Envelope-From: alerts@example.com"));
    assertTrue(mail, mail.contains("X-Envelope-To: a@example.com,b@example.com,c@example.com"));
    assertTrue(mail, mail.contains("To: a@example.com, b@example.com") && !mail.contains("ops@example.com"));
    assertTrue(mail, mail.contains("Subject: Disk=full"));
    assertTrue(mail, mail.contains("first line<br>second&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;line"));
    mails[0].delete();
  }

  @Test
  public void runFromTheShellItEndsWhenTheMailIsSent() throws Exception {
    List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
    for (String name : System.getProperties().stringPropertyNames()) {
      if (name.startsWith("dashboard.")) {
        command.add("-D" + name + "=" + System.getProperty(name));
      }
    }
    command.addAll(Arrays.asList(MailSender.class.getName(), "controllerName=mailtest", "sendTo=a@example.com", "subject=s", "text=t"));
    File output = File.createTempFile("mailsender", ".out");
    Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output).start();
    boolean ended = process.waitFor(60, TimeUnit.SECONDS);
    process.destroyForcibly();
    String printed = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
    output.delete();
    assertTrue(printed, ended && printed.contains("\"code\":200"));
    assertEquals(1, folder.listFiles().length);
    folder.listFiles()[0].delete();
  }

  @Test
  public void withoutStoredSettingsOrWithBadArgumentsNoMailGoesOut() throws Exception {
    String printed = run("controllerName=nomail", "sendTo=a@example.com", "subject=x", "text=y");
    assertTrue(printed, printed.contains("\"code\":400"));
    assertTrue(run("controllerName=mailtest", "sendTo").contains("Please provide valid arguments"));
    assertTrue(run("a=1", "b=2", "c=3", "d=4", "e=5", "f=6", "g=7", "h=8", "i=9", "j=10").contains("Please provide valid arguments"));
    assertEquals(0, folder.listFiles().length);
  }

  /** The report from the shell mails through the settings of its own controller (the work path's last folder). */
  @Test
  public void reportMailFromTheShellGoesOutWithTheControllersMailSettings() throws Exception {
    MongoCrudRepository.database("Alert_" + Config.getControllerName()).getCollection("msconfig").drop();
    MongoCrudRepository.database("Alert_" + Config.getControllerName()).getCollection("msconfig").insertOne(Document.parse("{\"authReq\":false,"
        + "\"host\":\"127.0.0.1\",\"port\":" + smtpPort + ",\"pwd\":\"\",\"secAuth\":false,\"secConn\":\"None\",\"user\":\"reports@example.com\",\"userName\":\"Reports\",\"sendTo\":\"\",\"sms\":[],\"smsCType\":0}"));
    Duration run = new Duration();
    run.setEt(600000);
    MailSender.processRequest(StatsReportGeneratorFromShell.generateMailtemplate(7601, "127.0.0.1", "https", "443", "Shop*Fav", "Daily",
        Base64.getEncoder().encodeToString("{reportName} of {testRunNumber} on {controllerName}".getBytes(StandardCharsets.UTF_8)), "", "ops@example.com", "shop",
        run, "Whole Scenario", null), false);
    File[] mails = folder.listFiles();
    assertEquals(1, mails.length);
    String mail = new String(Files.readAllBytes(mails[0].toPath()), StandardCharsets.UTF_8);
    mails[0].delete();
    assertTrue(mail, mail.contains("X-Envelope-From: reports@example.com") && mail.contains("Subject: Daily of 7601 on " + Config.getControllerName()));
  }
}
