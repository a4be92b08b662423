package com.dorrerio.runcommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.accesscontrol.dto.GroupDTO;
import com.dorrerio.accesscontrol.dto.UserDTO;
import com.dorrerio.accesscontrol.service.impl.GroupServiceImpl;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.test.JerseyTest;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The run command jobs: the commands of work/sys/run_command.dat (and site_run_command.dat, which
 * the tests remove again), commands run on this machine, and the scheduled tasks in the
 * PostgreSQL tables schedulertask_work/reporttable_work of the settings dashboard.db.*.
 */
public class RunCommandResourceTest extends ResourceTest {
  private static final String ECHO = "{\"serverName\":\"127.0.0.1\",\"serverDisplayName\":\"local\",\"commandName\":\"Echo\",\"actualCommand\":\"echo\","
      + "\"actualCmdArgs\":\" one two\",\"filerKeyword\":\"NA\",\"subOutputOption\":\"\"}";

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @After
  public void removeSiteCommands() {
    new File(Config.getWorkPath() + "/sys/site_run_command.dat").delete();
  }

  private String call(WebTarget target, String body) {
    return call(target, body, Login.cctx());
  }

  private String call(WebTarget target, String body, String cctx) {
    Response response = body == null ? target.request().header(Login.HEADER, cctx).get()
        : target.request().header(Login.HEADER, cctx).post(Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    return answer;
  }

  /** The cctx header of a session of the user "runadmin", whose group has the role "Admin" (made on first use). */
  @SuppressWarnings("unchecked")
  private static synchronized String adminCctx() throws Exception {
    if (new UserServiceImpl().getUserRolesByUserName("runadmin") == null) {
      JSONObject role = new JSONObject();
      role.put("name", "Admin");
      role.put("type", "System");
      role.put("perm", "ReadWrite");
      role.put("features", Collections.emptyList());
      JSONObject inserted = DBManagerFactory.getDBManagerInstance().getRepository().insert("roles", role.toJSONString(), null);
      GroupDTO group = new GroupDTO("RunAdmins", "Admins of the run command tests", "Native", 0, 0, "test", 0);
      group.setrIds(Collections.singletonList(String.valueOf(inserted.get("_id"))));
      String groupId = String.valueOf(((JSONObject) new GroupServiceImpl().createGroup(group).get("data")).get("_id"));
      UserDTO user = new UserDTO("runadmin", "runadmin@example.com", Login.PASSWORD, null, "Native", 0, 0, "test", 0);
      user.setgIds(Collections.singletonList(groupId));
      new UserServiceImpl().createUser(user, false);
    }
    JerseyTest acl = new ResourceTest() {
      @Override
      protected Application application() {
        return new com.dorrerio.acl.AppConfig();
      }
    };
    acl.setUp();
    try {
      return Login.header(Login.login(acl.target(), "runadmin", Login.PASSWORD).readEntity(String.class));
    } finally {
      acl.tearDown();
    }
  }

  @Test
  public void runCommandInfoGroupsTheCommandsAndGivesAdminsTheTable() throws Exception {
    String body = call(target("command/runCommandInfo").queryParam("role", "true").queryParam("testRun", "1"), null, adminCctx());
    assertTrue(body, body.contains("\"Process Management\":{\"ProcessList\"") && body.contains("\"--Custom Group--\""));
    assertTrue(body, body.contains("\"System_Defined\":[") && body.contains("\"Command Display Name\":\"Uptime\""));
  }

  @Test
  public void runCommandInfoGivesTheTableOnlyToAnAdminRole() {
    String body = call(target("command/runCommandInfo").queryParam("role", "true").queryParam("testRun", "1"), null);
    assertTrue(body, body.contains("\"Process Management\":{\"ProcessList\""));
    assertFalse(body, body.contains("\"Table_View\"") || body.contains("\"--Custom Group--\""));
  }

  @Test
  public void savedCommandsAreTheUserDefinedOnesAndSavingNoneRemovesThem() throws Exception {
    String command = "{\"Group Name\":\"Mine\",\"Command Display Name\":\"Who\",\"Actual Command\":\"who\",\"Role\":\"All\",\"Server Type\":\"Linux\","
        + "\"Filter Keyword\":\"NA\",\"View Type\":\"Text\",\"Is Header Contains\":\"NO\",\"Separator\":\"Space\",\"CommandUIArgs\":\"NA\","
        + "\"Max Inline Arguments\":\"0\",\"Description\":\"Logged in users\"}";
    call(target("command/saveRunCommand").queryParam("userName", "tester"), "{\"allCommandsWithData\":[" + command + "],\"addCommand\":[\"Who\"]}");
    String body = call(target("command/runCommandInfo").queryParam("role", "true"), null, adminCctx());
    assertTrue(body, body.contains("\"User_Defined\":[{") && body.contains("\"Description\":\"Logged in users\""));
    call(target("command/saveRunCommand"), "{\"allCommandsWithData\":[],\"deleteCommand\":[\"Who\"]}");
    assertFalse(new File(Config.getWorkPath() + "/sys/site_run_command.dat").exists());
  }

  @Test
  public void runCommandOnServerGivesTheOutputOfTheCommand() {
    String body = call(target("command/runCommandOnServer"), "{\"serverInfo\":[" + ECHO + "]}");
    assertTrue(body, body.contains("\"local\":\"echo one two$$$") && body.contains("one two\\n"));
  }

  @Test
  public void runCommandOnServerKeepsTheHeadLinesAsked() {
    String seq = ECHO.replace("\"echo\"", "\"seq\"").replace("\" one two\"", "\" 3\"")
        .replace("\"subOutputOption\":\"\"", "\"subOutputOption\":\"head\",\"subOutputValue\":2");
    String body = call(target("command/runCommandOnServer"), "{\"serverInfo\":[" + seq + "]}");
    assertTrue(body, body.endsWith("$$$1\\n2\\n\"}"));
  }

  @Test
  public void aServerOtherThanThisMachineIsAnError() {
    String body = call(target("command/runCommandOnServer"), "{\"serverInfo\":[" + ECHO.replace("127.0.0.1", "far.example") + "]}");
    assertTrue(body, body.contains("\"local\":\"ERROR:[Server far.example cannot be reached"));
  }

  @Test
  public void graphDataSumsTheSeriesPerBasisValue() {
    String data = "time,channel,orders\\n01/01/24 10:00:00,web,3\\n01/01/24 10:00:00,app,1\\n01/01/24 10:01:00,web,6";
    String body = call(target("command/getRunCommandGraphData"), "{\"separator\":\",\",\"dateFormat\":\"MM/dd/yy HH:mm:ss\",\"timeZone\":\"UTC\",\"data\":\""
        + data + "\",\"timeStampField\":\"0\",\"yAxisField\":\"2\",\"basisField\":\"1\",\"isCalculateTotal\":true}");
    assertTrue(body, body.contains("\"status\":\"Success\"") && body.contains("\"web\":[3.0,6.0]") && body.contains("\"app\":[1.0,0.0]"));
    assertTrue(body, body.contains("\"Total\":[4.0,6.0]") && body.contains("\"percentage\":\"90\""));
  }

  @Test
  public void downloadRunCmdFileKeepsTheDefaultNameForFormatsOtherThanXls() {
    String body = call(target("command/downloadRunCmdFile"), "{\"headerData\":[\"a\"],\"mainData\":[{\"a\":\"1\"}],\"formatType\":\"csv\"}");
    assertTrue(body, body.contains("\"FileName\":\"RunCommandData\"") && body.contains("\"status\":\"true\""));
  }

  @Test
  public void scheduledTasksAreSavedListedDisabledAndDeleted() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      call(target("schedule/getTasks").queryParam("taskType", "'Run Command_toolsTest'"), null); // the program creates its tables
      statement.execute("DELETE FROM schedulertask_work WHERE taskname = 'Run Command_toolsTest'");
    }
    String saved = call(target("schedule/saveTask"), "{\"taskObj\":{\"cron\":\"0 * * * *\",\"task\":\"Run Command_toolsTest\",\"expiryTime\":\"0\","
        + "\"sCron\":\"hourly\",\"comments\":\"it's hourly\"},\"reportType\":\"Run Command\",\"format\":\"txt\",\"dataTime\":\"1\",\"mail\":\"{}\","
        + "\"crqObj\":\"{}\",\"bucket\":\"1\"}");
    assertTrue(saved, saved.contains("Task saved successfully"));
    String tasks = call(target("schedule/getTasks").queryParam("taskType", "'Run Command_toolsTest'"), null);
    assertTrue(tasks, tasks.contains("\"taskName\":\"toolsTest\"") && tasks.contains("\"description\":\"it's hourly\"")
        && tasks.contains("\"status\":\"disabled\""));
    String id = tasks.replaceAll(".*\"taskid\":\"(\\d+)\".*", "$1");
    assertTrue(call(target("schedule/taskInfo").queryParam("id", id), null).contains("|hourly|null|disabled|it's hourly\""));
    call(target("schedule/enableDisableTask").queryParam("id", id).queryParam("disable", "enabled"), null);
    assertTrue(call(target("schedule/getTasks").queryParam("taskType", "'Run Command_toolsTest'"), null).contains("\"status\":\"enabled\""));
    call(target("schedule/deleteRunCmdTask").queryParam("id", id).queryParam("taskType", "Run Command"), null);
    assertEquals("[]", call(target("schedule/getTasks").queryParam("taskType", "'Run Command_toolsTest'"), null));
  }

  @Test
  public void aSavedTaskIsReadBackWithItsMailAndReport() throws Exception {
    Assume.assumeNotNull(System.getProperty("dashboard.db.url"));
    String saved = call(target("schedule/saveTask"), "{\"taskObj\":{\"cron\":\"0 0 * * *\",\"task\":\"Run Command_mailTest\",\"expiryTime\":\"0\","
        + "\"sCron\":\"daily\",\"comments\":\"daily\"},\"reportType\":\"Run Command\",\"format\":\"txt\",\"dataTime\":\"1\","
        + "\"mail\":\"{\\\"to\\\":\\\"ops@example.com\\\",\\\"subject\\\":\\\"Daily ps\\\",\\\"body\\\":\\\"See attached\\\"}\","
        + "\"crqObj\":\"{\\\"templateName\\\":\\\"psTemplate\\\"}\",\"bucket\":\"1\"}");
    assertTrue(saved, saved.contains("Task saved successfully"));
    String tasks = call(target("schedule/getTasks").queryParam("taskType", "'Run Command_mailTest'"), null);
    String id = tasks.replaceAll(".*\"taskid\":\"(\\d+)\".*", "$1");
    try {
      String task = call(target("schedule/getCompleteTask").queryParam("id", id), null);
      assertTrue(task, task.contains("\"subject\":\"Daily ps\"") && task.contains("\"templateName\":\"psTemplate\""));
    } finally {
      call(target("schedule/deleteRunCmdTask").queryParam("id", id).queryParam("taskType", "Run Command"), null);
    }
  }

  @Test
  public void aCommandWithAPipeIsReadBackWhole() throws Exception {
    String command = "{\"Group Name\":\"Mine\",\"Command Display Name\":\"Java\",\"Actual Command\":\"ps -ef | grep java\",\"Role\":\"All\","
        + "\"Server Type\":\"Linux\",\"Filter Keyword\":\"NA\",\"View Type\":\"Text\",\"Is Header Contains\":\"NO\",\"Separator\":\"Space\","
        + "\"CommandUIArgs\":\"NA\",\"Max Inline Arguments\":\"0\",\"Description\":\"Java processes\"}";
    String saved = call(target("command/saveRunCommand"), "{\"allCommandsWithData\":[" + command + "," + command.replace("Java", "Who").replace("ps -ef | grep java", "who")
        + "],\"addCommand\":[\"Java\",\"Who\"]}");
    assertTrue(saved, saved.contains("saved successfully"));
    String body = call(target("command/runCommandInfo").queryParam("role", "true"), null, adminCctx());
    assertTrue(body, body.contains("\"Actual Command\":\"ps -ef | grep java\"") && body.contains("\"Actual Command\":\"who\""));
    assertFalse(body, body.contains("\"Role\":\" grep java\""));
  }

  @Test
  public void theSchedulerRunsOverTheStoredTasks() {
    assertEquals("true", call(target("schedule/isSchedulerRunning"), null));
  }

  @Test
  public void tableViewListsAUserCommandWithoutDescription() throws Exception {
    String command = "{\"Group Name\":\"Mine\",\"Command Display Name\":\"Date\",\"Actual Command\":\"date\",\"Role\":\"All\",\"Server Type\":\"Linux\","
        + "\"Filter Keyword\":\"NA\",\"View Type\":\"Text\",\"Is Header Contains\":\"NO\",\"Separator\":\"Space\",\"CommandUIArgs\":\"NA\","
        + "\"Max Inline Arguments\":\"0\",\"Description\":\"\"}";
    call(target("command/saveRunCommand"), "{\"allCommandsWithData\":[" + command + "],\"addCommand\":[\"Date\"]}");
    String body = call(target("command/runCommandInfo").queryParam("role", "true"), null, adminCctx());
    assertTrue(body, body.contains("\"User_Defined\":[{") && body.contains("\"Description\":\"\""));
  }

  @Test
  public void downloadRunCmdFileAsXlsWritesTheRows() throws Exception {
    String body = call(target("command/downloadRunCmdFile"), "{\"headerData\":[\"Command\",\"Server\"],\"mainData\":[{\"Command\":\"df -h\",\"Server\":\"app-1\"},"
        + "{\"Command\":\"uptime\",\"Server\":\"app-2\"}],\"formatType\":\"xls\"}");
    String name = body.replaceAll(".*\"FileName\":\"([^\"]*)\".*", "$1");
    assertTrue(body, name.endsWith(".xls"));
    File xls = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + name);
    try (java.io.FileInputStream in = new java.io.FileInputStream(xls); org.apache.poi.hssf.usermodel.HSSFWorkbook book = new org.apache.poi.hssf.usermodel.HSSFWorkbook(in)) {
      String cells = new org.apache.poi.hssf.extractor.ExcelExtractor(book).getText();
      assertTrue(cells, cells.contains("df -h\tapp-1") && cells.contains("uptime\tapp-2"));
    } finally {
      xls.delete();
    }
  }
}
