package com.dorrerio.acl;

import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.json.JSONObject;
import org.junit.Test;

import pac1.Bean.Config;

/** The audit log job of /v2/acl/session: the session user's entries of the audit log file. */
public class AuditLogTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @Test
  public void auditLogListsTheEntriesOfTheSessionUser() throws Exception {
    String cctx = Login.cctx();
    // the privileges of the session user come from the ACL store: the user is kept there (a second save is refused)
    target("session/saveAclUser").request().header(Login.HEADER, cctx)
        .post(Entity.json("{\"name\":\"" + Login.USER + "\",\"type\":\"Native\",\"password\":\"" + Login.encrypt(Login.PASSWORD) + "\"}"), String.class);
    String id = Long.toString(System.nanoTime(), 36);
    String time = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss SSS").format(new Date());
    File log = new File(Config.getWorkPath() + "/.productLogs/.auditLogs/.auditLog");
    log.getParentFile().mkdirs();
    Files.write(log.toPath(), (time + "|3|" + Login.USER + "|" + Login.USER + ":127.0.0.1:1|Dashboard/Alert|Rule Added|Rule+" + id + "+added|12\n"
        + time + "|3|" + Login.USER + "|" + Login.USER + ":127.0.0.1:1|Dashboard/Favorite|Save Favorite|Dashboard+" + id + "+saved|34\n"
        + time + "|3|other|other:127.0.0.1:1|Dashboard/Favorite|Save Favorite|Dashboard+" + id + "+of+other|5\n").getBytes(StandardCharsets.UTF_8),
        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    long now = System.currentTimeMillis();
    String logs = target("session/auditlogs").request().header(Login.HEADER, cctx).post(Entity.json("{\"cctx\":" + cctx
        + ",\"groupBy\":\"userName\",\"include\":true,\"cmt\":true,\"sp\":\"LIVE1\",\"tr\":1,\"st\":" + (now - 3600000) + ",\"duration\":3600000}"), String.class);
    assertTrue(logs, logs.contains("\"description\":\"Rule " + id + " added\"") && logs.contains("\"description\":\"Dashboard " + id + " saved\"")
        && !logs.contains(id + " of other"));
  }

  @Test
  public void entryWhoseDescriptionBeginsWithABracketIsListed() throws Exception {
    String cctx = Login.cctx();
    target("session/saveAclUser").request().header(Login.HEADER, cctx)
        .post(Entity.json("{\"name\":\"" + Login.USER + "\",\"type\":\"Native\",\"password\":\"" + Login.encrypt(Login.PASSWORD) + "\"}"), String.class);
    String id = Long.toString(System.nanoTime(), 36);
    String time = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss SSS").format(new Date());
    File log = new File(Config.getWorkPath() + "/.productLogs/.auditLogs/.auditLog");
    log.getParentFile().mkdirs();
    Files.write(log.toPath(), (time + "|3|" + Login.USER + "|" + Login.USER + ":127.0.0.1:2|Dashboard/Alert|Rule Added|Rule+" + id + "+added|12\n"
        + time + "|3|" + Login.USER + "|" + Login.USER + ":127.0.0.1:2|Topology|Saved " + id + "|%5BTOPO+t1%5D+saved|7\n").getBytes(StandardCharsets.UTF_8),
        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    long now = System.currentTimeMillis();
    String logs = target("session/auditlogs").request().header(Login.HEADER, cctx).post(Entity.json("{\"cctx\":" + cctx
        + ",\"groupBy\":\"userName\",\"include\":true,\"cmt\":true,\"sp\":\"LIVE1\",\"tr\":1,\"st\":" + (now - 3600000) + ",\"duration\":3600000}"), String.class);
    assertTrue(logs, logs.contains("\"description\":\"Rule " + id + " added\"") && logs.contains("Saved " + id));
  }

  @Test
  public void auditLogAnswersTheActivitiesUsersAndSessionsOfItsEntries() throws Exception {
    String cctx = Login.cctx();
    target("session/saveAclUser").request().header(Login.HEADER, cctx)
        .post(Entity.json("{\"name\":\"" + Login.USER + "\",\"type\":\"Native\",\"password\":\"" + Login.encrypt(Login.PASSWORD) + "\"}"), String.class);
    String id = Long.toString(System.nanoTime(), 36);
    String time = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss SSS").format(new Date());
    File log = new File(Config.getWorkPath() + "/.productLogs/.auditLogs/.auditLog");
    log.getParentFile().mkdirs();
    Files.write(log.toPath(), (time + "|3|" + Login.USER + "|" + Login.USER + ":127.0.0.1:3|Dashboard/Alert|Rule Added|Rule+" + id + "+added|12\n"
        + time + "|3|" + Login.USER + "|" + Login.USER + ":127.0.0.1:3|Dashboard/Favorite|Save Favorite|Dashboard+" + id + "+saved|34\n").getBytes(StandardCharsets.UTF_8),
        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    long now = System.currentTimeMillis();
    JSONObject logs = new JSONObject(target("session/auditlogs").request().header(Login.HEADER, cctx).post(Entity.json("{\"cctx\":" + cctx
        + ",\"groupBy\":\"userName\",\"include\":true,\"cmt\":true,\"sp\":\"LIVE1\",\"tr\":1,\"st\":" + (now - 3600000) + ",\"duration\":3600000}"), String.class));
    JSONObject extra = logs.getJSONObject("extraLogsInfo");
    String activities = extra.getJSONArray("activityList").toString();
    assertTrue(activities, activities.contains("\"Rule Added\"") && activities.contains("\"Save Favorite\""));
    assertTrue(extra.toString(), extra.has("users") && extra.has("session"));
  }
}
