package com.dorrerio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardConfig;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * Jobs of the web resources (/v2/web of com.dorrerio.web.AppConfig): event types, non business
 * hours, user settings, the MongoDB lists, the file manager and cloud data source checks, dashboards,
 * the settings files of the work directory, rule and Git settings and data downloads.
 */
public class WebResourcesTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private Response post(String job, String body) {
    return target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  private Response get(String job) {
    return target(job).request().header(Login.HEADER, Login.cctx()).get();
  }

  @Test
  public void eventTypesListTheSystemTypesAndAddRefusesATypeTwice() {
    String list = get("etype/list").readEntity(String.class);
    assertTrue(list, list.contains("\"name\":\"Started\"") && list.contains("\"e_id\":\"EVENT_TYPE\""));
    String added = post("etype/add", "[{\"name\":\"Release Deployed\"}]").readEntity(String.class);
    assertTrue(added, added.contains("Release Deployed successfully saved"));
    String again = post("etype/add", "[{\"name\":\"Release Deployed\"}]").readEntity(String.class);
    assertTrue(again, again.contains("already exist"));
  }

  @Test
  public void nonBusinessHourScheduleGivesTheWindowsInTheRangeCutToIt() {
    long st = ZonedDateTime.of(2026, 1, 5, 0, 0, 0, 0, ZoneOffset.UTC).toInstant().toEpochMilli(); // a Monday
    long et = st + 24 * 3600 * 1000L;
    String body = "{\"nonBusinessHours\":[{\"name\":\"Nights\",\"enable\":true,\"days\":[1,2,3,4,5],\"startTime\":\"20:00\",\"endTime\":\"08:00\"}]}";
    Response response = target("nonbusinesshour/schedule").queryParam("st", st).queryParam("et", et).queryParam("zoneId", "UTC").request()
        .header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    assertEquals(200, response.getStatus());
    String schedule = response.readEntity(String.class);
    // Sunday night is no window (day 7), Monday night runs into Tuesday and is cut at the range end.
    assertTrue(schedule, schedule.contains("\"st\":" + (st + 20 * 3600 * 1000L)) && schedule.contains("\"et\":" + et));
    assertTrue(schedule, !schedule.contains("\"st\":" + st + ","));
  }

  @Test
  public void nonBusinessHourScheduleWithoutRangeIsRefused() {
    String body = "{\"nonBusinessHours\":[{\"name\":\"Nights\",\"enable\":true,\"days\":[1],\"startTime\":\"20:00\",\"endTime\":\"08:00\"}]}";
    Response response = target("nonbusinesshour/schedule").request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    assertEquals(400, response.getStatus());
  }

  @Test
  public void userSettingsAddedAreReadBackForTheUserOfTheSession() {
    String body = "{\"opType\":1,\"read\":true,\"userName\":\"" + Login.USER + "\",\"timeZone\":\"UTC\",\"theme\":\"dark\",\"defaultDashboard\":\"Ops\"}";
    assertEquals(200, post("user/add-settings", body).getStatus());
    String settings = get("user/get-settings/1").readEntity(String.class);
    assertTrue(settings, settings.contains("\"defaultDashboard\":\"Ops\"") && settings.contains("\"theme\":\"dark\""));
  }

  @Test
  public void mongoDbListIsEmptyWhenTheServerRefusesTheLogin() {
    int port = java.net.URI.create(stubs.ConfigDbServer.uri()).getPort();
    Response response = post("mongodb/dbList", "{\"host\":\"127.0.0.1\",\"port\":" + port + ",\"username\":\"u\",\"password\":\"p\"}");
    assertEquals(200, response.getStatus());
    assertEquals("[]", response.readEntity(String.class));
  }

  @Test
  public void fileManagerListsTheFoldersOfTheFolder() {
    String body = "{\"path\":\"" + Config.getWorkPath() + "/webapps\",\"type\":\"dir\",\"cctx\":{\"u\":\"" + Login.USER + "\",\"pk\":\"x\"}}";
    String files = post("filemanager/getfiles", body).readEntity(String.class);
    assertTrue(files, files.contains("\"name\":\"sys\"") && files.contains("\"type\":\"dir\"") && !files.contains("\"type\":\"file\""));
  }

  @Test
  public void imageAndPdfDownloadsServeTheFilesOfTheWorkFolderOnly() throws Exception {
    File inside = new File(Config.getWorkPath() + "/webapps/netstorm/temp/report" + System.nanoTime() + ".pdf");
    File outside = File.createTempFile("report", ".pdf");
    Files.write(inside.toPath(), "%PDF-1.4 inside".getBytes("UTF-8"));
    Files.write(outside.toPath(), "%PDF-1.4 outside".getBytes("UTF-8"));
    try {
      Response image = target("filemanager/downloadImage").queryParam("path", Config.getWorkPath() + "/webapps/netstorm/images/logo.png").request()
          .header(Login.HEADER, Login.cctx()).get();
      assertEquals("image/png", image.getMediaType().toString());
      assertEquals(new File(Config.getWorkPath() + "/webapps/netstorm/images/logo.png").length(), image.readEntity(byte[].class).length);
      assertEquals("%PDF-1.4 inside", target("filemanager/downloadPdf").queryParam("path", inside.getPath()).request().header(Login.HEADER, Login.cctx()).get(String.class));
      String image2 = target("filemanager/downloadImage").queryParam("path", outside.getPath()).request().header(Login.HEADER, Login.cctx()).get(String.class);
      assertEquals("Error in downloading image", image2);
      String pdf = target("filemanager/downloadPdf").queryParam("path", outside.getPath()).request().header(Login.HEADER, Login.cctx()).get(String.class);
      assertEquals("Error in downloading pdf", pdf);
    } finally {
      inside.delete();
      outside.delete();
    }
  }

  @Test
  public void fileImportReadsAServerFileOfTheWorkFolderOnly() throws Exception {
    String name = "import" + System.nanoTime();
    File inside = new File(Config.getWorkPath() + "/webapps/netstorm/temp/" + name + ".csv");
    File outside = File.createTempFile(name, ".csv");
    File userDir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/" + Login.USER);
    Files.write(inside.toPath(), "host,cpu\nweb1,40\n".getBytes("UTF-8"));
    Files.write(outside.toPath(), "host,cpu\nweb2,70\n".getBytes("UTF-8"));
    try {
      String read = post("dashboard/fileImport", "{\"filePath\":\"" + inside.getPath().replace(".csv", "_1.csv") + "\",\"delimiter\":\",\",\"userName\":\""
          + Login.USER + "\",\"uploadFile\":false}").readEntity(String.class);
      assertTrue(read, read.contains("\"column\":[\"host\",\"cpu\"]") && read.contains("web1+,40"));
      String refused = post("dashboard/fileImport", "{\"filePath\":\"" + outside.getPath().replace(".csv", "_1.csv") + "\",\"delimiter\":\",\",\"userName\":\""
          + Login.USER + "\",\"uploadFile\":false}").readEntity(String.class);
      assertTrue(refused, refused.contains("File does not exist") && !refused.contains("web2"));
      assertTrue(!new File(userDir, outside.getName().replace(".csv", "_1.csv")).exists());
    } finally {
      inside.delete();
      outside.delete();
      new File(userDir, name + "_1.csv").delete();
      new File(userDir, outside.getName().replace(".csv", "_1.csv")).delete();
    }
  }

  /** Saves a dashboard of two widgets under a name of its own, then opens it (LOAD_DASHBOARD) as the session's client. */
  private String saveAndLoadDashboard(String name) {
    String cctx = Login.cctx();
    String saved = post("dashboard/operations", "{\"opType\":1,\"cctx\":" + cctx + ",\"tr\":1,\"favCtx\":{\"favNameCtx\":{\"name\":\"" + name
        + "\",\"path\":\"/dashboards\"},\"favDetailCtx\":{\"owner\":\"" + Login.USER + "\",\"globalFavCtx\":{},"
        + "\"dashboardGraphTime\":{\"id\":\"LIVE4\",\"name\":\"Last 2 Hours\"},\"widgets\":[{\"name\":\"Throughput\"},{\"name\":\"Errors\"}]}}}").readEntity(String.class);
    assertTrue(saved, saved.contains("DASHBOARD_SUCCESSFULY_SAVED"));
    return post("dashboard/load", "{\"opType\":11,\"cctx\":" + cctx + ",\"tr\":1,\"st\":1797480000000,\"duration\":3600000,"
        + "\"favCtx\":{\"favNameCtx\":{\"name\":\"" + name + "\",\"path\":\"/dashboards\"}}}").readEntity(String.class);
  }

  @Test
  public void savedDashboardLoads() {
    String loaded = saveAndLoadDashboard("Loads" + System.nanoTime());
    assertTrue(loaded, loaded.contains("\"msg\":\"OK\"") && loaded.contains("\"name\":\"Throughput\"") && loaded.contains("\"name\":\"Errors\""));
  }

  @Test
  public void openedDashboardTakesTheGraphTimeAndViewByOfTheUpdateWithItsWidgets() {
    saveAndLoadDashboard("Updates" + System.nanoTime());
    String cck = Login.cctx().replaceAll(".*\"cck\":\"([^\"]*)\".*", "$1");
    String updated = post("dashboard/update", "{\"cck\":\"" + cck + "\",\"u\":\"" + Login.USER + "\",\"tr\":\"1\",\"graphTimeKey\":\"LIVE5\",\"viewBy\":300}")
        .readEntity(String.class);
    assertTrue(updated, updated.contains("\"id\":\"LIVE5\",\"name\":\"Last 4 Hours\"") && updated.contains("\"selected\":\"300\""));
    assertTrue(updated, updated.contains("\"name\":\"Throughput\"") && updated.contains("\"name\":\"Errors\""));
  }

  @Test
  public void aLiveWidgetGetsTheSamplesThatTheStoreFilesGainWhileTheTestRunRuns() throws Exception {
    File store = new File(Config.getWorkPath() + "/tsdb/990151");
    Path samples = store.toPath().resolve("samples.csv");
    long t0 = System.currentTimeMillis() / 60000 * 60000 - 120000;
    String widget = "{\"tsdbCtx\":{\"cctx\":" + Login.cctx() + ",\"tr\":990151,\"duration\":{\"st\":" + t0 + ",\"et\":" + (t0 + 120000)
        + ",\"viewBy\":60,\"preset\":\"LIVE1\"},\"dataCtx\":{\"gCtx\":[{\"measure\":{\"mgId\":7,\"metricId\":1}},{\"measure\":{\"mgId\":7,\"metricId\":2}}],\"dataSourceType\":\"TSDB\"}}}";
    store.mkdirs();
    try {
      Files.write(store.toPath().resolve("groups.txt"), "7|Business Transactions|NA|Tier>Transaction|1:Response Time,2:Requests\n".getBytes());
      Files.write(samples, ("7,1,T1>Login," + t0 + ",10\n7,2,T1>Login," + t0 + ",3\n").getBytes());
      assertEquals("[10,0][3,0]", averages(post("dashboard/widget/load", widget).readEntity(String.class)));
      Files.write(samples, ("7,1,T1>Login," + (t0 + 60000) + ",20\n7,2,T1>Login," + (t0 + 60000) + ",5\n").getBytes(), StandardOpenOption.APPEND);
      assertEquals("[10,20][3,5]", averages(post("dashboard/widget/load", widget).readEntity(String.class)));
    } finally {
      FileUtils.deleteDirectory(store);
    }
  }

  private static String averages(String answer) {
    String avg = "";
    for (Object data : new JSONObject(answer).getJSONObject("grpData").getJSONArray("mFrequency").getJSONObject(0).getJSONArray("data"))
      avg += ((JSONObject) data).getJSONArray("avg").toString().replace(".0", "");
    return avg;
  }

  @Test
  public void openedDashboardUpdatedToTheWholeTestRunAnswersTheTestRunsWindow() throws Exception {
    File logs = new File(Config.getWorkPath() + "/webapps/logs/TR990141");
    logs.mkdirs();
    try {
      Files.write(new File(logs, "summary.top").toPath(), "990141|p/s/checkout|12/16/26 09:00:00|||admin||||||0|1|night|||02:15:00|".getBytes());
      saveAndLoadDashboard("WholeRun" + System.nanoTime());
      String cck = Login.cctx().replaceAll(".*\"cck\":\"([^\"]*)\".*", "$1");
      String updated = post("dashboard/update", "{\"cck\":\"" + cck + "\",\"u\":\"" + Login.USER + "\",\"tr\":\"990141\",\"graphTimeKey\":\"WS\",\"viewBy\":60}")
          .readEntity(String.class);
      long st = new java.text.SimpleDateFormat("MM/dd/yy HH:mm:ss").parse("12/16/26 09:00:00").getTime();
      assertTrue(updated, updated.contains("\"id\":\"SPECIFIED_TIME_" + st + "_" + (st + 8100000L) + "\""));
    } finally {
      Files.delete(new File(logs, "summary.top").toPath());
      logs.delete();
    }
  }

  @Test
  public void dashboardSavedWithoutANameKeepsTheNameOfItsDetails() {
    String name = "Details" + System.nanoTime();
    for (int i = 0; i < 2; i++) {
      String saved = post("dashboard/operations", "{\"opType\":1,\"cctx\":" + Login.cctx() + ",\"tr\":1,\"favCtx\":{\"favNameCtx\":{\"name\":\"\",\"path\":\"/dashboards\"},"
          + "\"favDetailCtx\":{\"owner\":\"" + Login.USER + "\",\"globalFavCtx\":{\"favName\":\"" + name + "\"},\"dashboardGraphTime\":{\"id\":\"LIVE4\",\"name\":\"Last 2 Hours\"},"
          + "\"widgets\":[{\"name\":\"A\"},{\"name\":\"B\"}]}}}").readEntity(String.class);
      assertTrue(saved, saved.contains("DASHBOARD_SUCCESSFULY_SAVED"));
    }
    String list = target("dashboard/list").queryParam("tr", 1).request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(list, list.split("\"label\":\"" + name + "\"", -1).length == 2);
    String loaded = post("dashboard/load", "{\"opType\":11,\"cctx\":" + Login.cctx() + ",\"tr\":1,\"st\":1797480000000,\"duration\":3600000,"
        + "\"favCtx\":{\"favNameCtx\":{\"name\":\"" + name + "\",\"path\":\"/dashboards\"}}}").readEntity(String.class);
    assertTrue(loaded, loaded.contains("\"msg\":\"OK\"") && loaded.contains("\"name\":\"A\""));
  }

  @Test
  public void compareSnapshotIsSavedWithItsMeasurements() {
    String body = "{\"opType\":0,\"cctx\":" + Login.cctx() + ",\"snapShot\":{\"snapShotName\":\"Before and after\",\"compareData\":["
        + "{\"name\":\"Before\",\"color\":\"#1f77b4\",\"trInfo\":{\"id\":\"1\",\"st\":1797480000000,\"duration\":3600000}},"
        + "{\"name\":\"After\",\"color\":\"#ff7f0e\",\"trInfo\":{\"id\":\"2\",\"st\":1797483600000,\"duration\":3600000}}]}}";
    Response response = post("dashboard/compareData", body);
    assertEquals(200, response.getStatus());
    String saved = response.readEntity(String.class);
    assertTrue(saved, saved.contains("\"code\":202") && saved.contains("\"name\":\"Before\"") && saved.contains("\"name\":\"After\""));
  }

  @Test
  public void globalTimebarGivesTheMenuAndTheWindowOfItsPreset() {
    String timebar = target("common/global-timebar").queryParam("tr", 1).queryParam("st", 1797480000000L).queryParam("duration", 7200000).queryParam("cmt", true)
        .request().header(Login.HEADER, Login.cctx()).get().readEntity(String.class);
    assertTrue(timebar, timebar.contains("\"selectedPreset\":\"LIVE3\"") && timebar.contains("\"label\":\"Last 24 Hours\""));
    String[] times = timebar.replaceAll(".*\"times\":\\[([0-9,]*)\\].*", "$1").split(",");
    assertEquals(3600000L, Long.parseLong(times[2]) - Long.parseLong(times[1]));
  }

  @Test
  public void tabularScoreListsTheRankAndScoreSettings() {
    String score = get("dashboard/tabular/score").readEntity(String.class);
    assertTrue(score, score.contains("\"groupId\":10108,\"graphId\":2,\"threshold\":2000.0"));
  }

  @Test
  public void cloudDataSourceListsTheRegions() {
    String regions = get("metrictree/cloudDataSource/regions").readEntity(String.class);
    assertTrue(regions, regions.contains("\"us-east-1\"") && regions.contains("\"eu-central-1\""));
  }

  @Test
  public void cloudDataSourceListsTheNamespacesAsPlainText() {
    String namespaces = get("metrictree/cloudDataSource/namespace").readEntity(String.class);
    assertTrue(namespaces, namespaces.contains("\"AWS/EC2\"") && !namespaces.contains("\\\""));
  }

  @Test
  public void treeMenuIsTheMenuFile() {
    String menu = post("metrictree/treemenu", "{}").readEntity(String.class);
    assertTrue(menu, menu.contains("Merge Graph"));
  }

  @Test
  public void derivedMenuIsTheMenuFileWithTheSearchLimit() {
    String menu = post("metrictree/derivemenu", "{}").readEntity(String.class);
    assertTrue(menu, menu.contains("Average") && menu.contains("treeSearchLimit"));
  }

  @Test
  public void userMenuIsTheMenuFile() {
    String menu = get("user/menu").readEntity(String.class);
    assertTrue(menu, menu.contains("\"id\":\"logout\""));
  }

  @Test
  public void themesListIsTheThemeFile() {
    String themes = get("themes/list").readEntity(String.class);
    assertTrue(themes, themes.contains("\"id\":\"dark\""));
  }

  @Test
  public void helpContentIsTheHelpPageOfTheModule() {
    String help = post("help/content", "{\"moduleName\":\"NA\",\"subModuleName\":\"dashboard\"}").readEntity(String.class);
    assertTrue(help, help.contains("Open a dashboard from the list"));
  }

  @Test
  public void aiopsSettingsAreReadFromTheirFiles() {
    String[][] settings = { { "login", "enabled" }, { "configSettings", "anomalyDetection" }, { "debugMode", "debugMode" },
        { "imageSuggestions", "suggestions" }, { "machineCredentials", "machines" } };
    for (String[] setting : settings) {
      Response response = get("aiops/config/" + setting[0]);
      String config = response.readEntity(String.class);
      assertTrue(response.getStatus() + " " + config, response.getStatus() == 200 && config.contains("\"config\":{\"" + setting[1] + "\""));
    }
  }

  @Test
  public void loginOpensTheUsersDefaultDashboardAndListsTheSystemDashboards() throws Exception {
    String name = "Home" + System.nanoTime();
    saveAndLoadDashboard(name);
    post("user/add-settings", "{\"opType\":1,\"read\":true,\"userName\":\"" + Login.USER + "\",\"timeZone\":\"UTC\",\"defaultDashboard\":\"" + name + "\"}");
    ResourceTest acl = new ResourceTest() {
      @Override
      protected Application application() {
        return new com.dorrerio.acl.AppConfig();
      }
    };
    acl.setUp();
    try {
      String answer = Login.login(acl.target(), Login.USER, Login.PASSWORD).readEntity(String.class);
      assertTrue(answer, answer.contains("\"dashboardName\":\"" + name + "\"") && answer.contains("\"systemFavList\":[{\"name\":\"NDEDefault\""));
    } finally {
      acl.tearDown();
    }
  }

  @Test
  public void fileDownloadCopiesTheFileIntoTheTempFolder() {
    String status = post("filemanager/downloadfile", "{\"type\":1,\"sourcePath\":\"webapps/sys/unifiedConfig/theme_menu.json\"}").readEntity(String.class);
    File copy = new File(Config.getWorkPath() + "/webapps/netstorm/temp/theme_menu.json");
    assertTrue(status, status.contains("File downloaded successfully") && copy.isFile());
    copy.delete();
  }

  @Test
  public void dashboardDownloadWritesTheDashboardIntoTheTempFolder() throws Exception {
    String name = "Download" + System.nanoTime();
    saveAndLoadDashboard(name);
    String status = post("dashboard/downloadDashboard", "{\"favName\":\"" + name + ".json\"}").readEntity(String.class);
    File file = new File(Config.getWorkPath() + "/webapps/netstorm/temp/" + name + ".json");
    assertTrue(status, status.contains("\"code\":0") && new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("Throughput"));
    file.delete();
  }

  @Test
  public void ruleConfigShowsTheUpdatedRouting() {
    CrudRepository repository = DBManagerFactory.getDBManagerInstance().getRepository();
    String dc = "dc" + System.nanoTime();
    repository.insert("ClusterInfo", "{\"dc\":\"" + dc + "\",\"dataPort\":\"443\"}", null);
    post("common/update-rule-config", "[{\"dc\":\"" + dc + "\",\"dataIp\":\"127.0.0.1\",\"dataPort\":\"7443\",\"routingTiers\":[\"Tier1\",\"Tier2\"],\"routingDefault\":true}]");
    String rules = get("common/rule-config").readEntity(String.class);
    assertTrue(rules, rules.contains("\"dataPort\":\"7443\",\"routingDefault\":true,\"routingTiers\":[\"Tier1\",\"Tier2\"],\"dc\":\"" + dc + "\""));
  }

  @Test
  public void gitSettingsAreReadAgainAtTheNextStart() throws Exception {
    Path configIni = Paths.get(Config.pathToSys() + "config.ini");
    byte[] saved = Files.readAllBytes(configIni);
    try {
      post("adminUI/setGitConfiguration", "{\"GIT_HOST_ip\":\"gitrepo.local\",\"GIT_HOST_repo_name\":\"dashboards\",\"GIT_HOST_repo_port\":\"3000\",\"GIT_HOST_uname\":\"ops\","
          + "\"GIT_HOST_pwd\":\"NA\",\"GIT_HOST_enable\":\"1\",\"GIT_HOST_pass_phrase\":\"NA\",\"GIT_HOST_email\":\"ops@example.com\",\"GIT_HOST_protocol\":\"https\",\"GIT_HOST_isSSLCertificateDisable\":\"0\"}");
      String git = new WebDashboardConfig().getGitConfiguration();
      assertTrue(git, git != null && git.startsWith("gitrepo.local 3000 dashboards ops "));
    } finally {
      Files.write(configIni, saved);
      Config.loadConfigFile();
    }
  }

  @Test
  public void dataDownloadAsPdfWritesTheRows() throws Exception {
    String body = "{\"cctx\":" + Login.cctx() + ",\"type\":\"pdf\",\"title\":\"Pdf" + System.nanoTime() + "\",\"header\":[\"Name\",\"Count\"],\"rowData\":[[\"Login\",\"120\"],[\"Checkout\",\"45\"]]}";
    String answer = post("download/data", body).readEntity(String.class);
    assertTrue(answer, answer.contains("\"code\":152"));
    File pdf = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + answer.replaceAll(".*\"path\":\"([^\"]*)\".*", "$1"));
    String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
    pdf.delete();
    assertTrue(text, text.contains("120") && text.contains("45"));
  }

  @Test
  public void errorBreakdownPutsTheErrorsPastTopNIntoOthers() throws Exception {
    Path log = Paths.get(Config.getWorkPath(), "logs/TR990161/trans_error.csv");
    Files.createDirectories(log.getParent());
    Files.write(log, String.join("\n", "1000,Login,504,Gateway Timeout", "2000,Cart,504,Gateway Timeout", "3000,Login,404,Not Found",
        "4000,Login,500,Server Error", "5000,Cart,401,Unauthorized", "").getBytes());
    String chart = post("transaction/chartdata", "{\"tr\":990161,\"topN\":1,\"selTransaction\":\"Login\",\"duration\":{\"st\":0,\"et\":9000}}").readEntity(String.class);
    assertTrue(chart, chart.contains("\"All Transactions\":[{\"txErrorName\":\"Gateway Timeout\",\"graphData\":2.0},{\"txErrorName\":\"Others\",\"graphData\":3.0}]"));
  }

  @Test
  public void dashboardUploadPutsTheFilesIntoTheDestination() throws Exception {
    File dest = Files.createTempDirectory("upload").toFile();
    String a = "up" + System.nanoTime() + ".json", b = "up" + System.nanoTime() + ".csv";
    String body = "--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + a + "\"\r\nContent-Type: application/json\r\n\r\n{\"a\":1}\r\n"
        + "--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + b + "\"\r\nContent-Type: text/csv\r\n\r\nx,y\r\n--XB--\r\n";
    try {
      String answer = target("dashboard/uploadfileDashboard").queryParam("destination", dest.getPath()).request().header(Login.HEADER, Login.cctx())
          .post(Entity.entity(body, "multipart/form-data; boundary=XB")).readEntity(String.class);
      assertTrue(answer + " " + java.util.Arrays.toString(dest.list()), new File(dest, a).isFile() && new File(dest, b).isFile());
    } finally {
      FileUtils.deleteDirectory(dest);
      new File(Config.getWorkPath(), a).delete();
      new File(Config.getWorkPath(), b).delete();
    }
  }

  @Test
  public void aLiveLogWidgetCountsItsLinesInBucketsOfItsWindow() throws Exception {
    long st = System.currentTimeMillis() / 60000 * 60000 - 1800000;
    File log = new File(Config.getWorkPath() + "/logquery/h4-live.log");
    log.getParentFile().mkdirs();
    Files.write(log.toPath(), ((st + 60000) + " error one\n" + (st + 600000) + " error two\n").getBytes());
    com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO config = com.dorrerio.gui.server.startup.DashboardServerStartup.webDashboard.getWebDashboardConfig().getConfigurationObject();
    String endpoint = config.getQueryHostPortValue();
    config.setQueryHostPortValue("http://127.0.0.1:" + stubs.LogQueryServer.start(0));
    Config.configProp.setProperty("netstorm.execution.tsdb", "0");
    try {
      String answer = post("dashboard/widget/load", "{\"tsdbCtx\":{\"cctx\":" + Login.cctx() + ",\"tr\":1,\"duration\":{\"st\":" + st + ",\"et\":0,\"viewBy\":0,\"preset\":\"LIVE2\"},"
          + "\"dataCtx\":{\"gCtx\":[],\"dataSourceType\":\"TSDB\"}},\"dataSourceCtx\":{\"nfWidgetQuery\":\"error\",\"nfIndexPattern\":\"h4-live\"}}").readEntity(String.class);
      org.json.JSONArray ts = new JSONObject(answer).getJSONObject("grpData").getJSONArray("mFrequency").getJSONObject(0).getJSONArray("data").getJSONObject(0).getJSONArray("tsData");
      assertEquals(answer, 540000L, ts.getLong(ts.length() - 1) - ts.getLong(0));
    } finally {
      Config.configProp.remove("netstorm.execution.tsdb");
      config.setQueryHostPortValue(endpoint);
      log.delete();
    }
  }

  @Test
  public void globalTimebarTimeWithoutCmtIsTheWindowOfItsPreset() {
    String times = target("common/global-timebar/time").queryParam("sp", "LIVE3").queryParam("tr", 1).queryParam("st", 1797480000000L)
        .queryParam("duration", 7200000).request().header(Login.HEADER, Login.cctx()).get().readEntity(String.class);
    assertEquals("[1797480000000,1797483600000,1797487200000]", times);
  }

  @Test
  public void txnDetailKeepsEachSessionApartAndAddsItsTransactions() throws Exception {
    try (java.sql.Connection c = com.dorrerio.runcommand.utils.DBConnectionManager.getConnection(); java.sql.Statement st = c.createStatement()) {
      st.execute("drop table if exists urlrecord_990171, transactiontable_990171, transactionrecord_990171, errorcodes_990171;"
          + "create table urlrecord_990171 (transactionindex int, sessionindex int, sessioninstance int, childindex int, pageinstance int, txinstance int,"
          + " appbytessent int, dnsduration int, sslhandshakeduration int, writecompleteduration int, firstbytercdduration int, connectduration int,"
          + " requestcompleteduration int, httppayloadbytessent int, httppayloadbytesrcd int, appbytesrcd int);"
          + "create table transactiontable_990171 (transactionindex int, transactionname text);"
          + "create table transactionrecord_990171 (transactionindex int, sessioninstance int, txinstance int, childindex int, status int);"
          + "create table errorcodes_990171 (errorcode int, errorname text, objecttype int);"
          + "insert into transactiontable_990171 values (1,'Login'),(2,'Search'); insert into errorcodes_990171 values (0,'Success',2);"
          + "insert into urlrecord_990171 values (1,0,0,0,0,0,0,10,0,0,0,0,0,0,0,0),(2,0,0,0,1,0,0,1,0,0,0,0,0,0,0,0),"
          + "(1,0,10,0,0,0,0,100,0,0,0,0,0,0,0,0),(1,0,0,1,0,0,0,200,0,0,0,0,0,0,0,0);"
          + "insert into transactionrecord_990171 values (1,0,0,0,0),(2,0,0,0,0),(1,10,0,0,0),(1,0,0,1,0);");
    }
    String sessions = target("transaction/getTxnDetail").queryParam("testRun", 990171).request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertEquals(sessions, "[11, 200, 100]", new org.json.JSONArray(sessions).toList().stream().map(m -> ((java.util.Map<?, ?>) m).get("dnsTime")).toList().toString());
  }

  @Test
  public void transactionTableGivesTheFailureShareOfTheWindow() throws Exception {
    File store = new File(Config.getWorkPath() + "/tsdb/990172");
    store.mkdirs();
    try {
      Files.write(store.toPath().resolve("groups.txt"), "102|Transaction Stats|NA|Transaction|1:Transaction Time (ms),4:Failure/Sec\n".getBytes());
      Files.write(store.toPath().resolve("samples.csv"), ("102,1,Login,1797480001000,100\n102,1,Login,1797480061000,300\n102,1,Search,1797480002000,50\n"
          + "102,4,Login,1797480001000,0.001\n102,4,Search,1797480002000,0.001\n").getBytes());
      String table = post("transaction/data", "{\"tr\":990172,\"filterMode\":\"all\",\"selectedTabName\":\"990172\",\"duration\":{\"st\":1797480000000,\"et\":1797480600000,\"viewBy\":60,"
          + "\"preset\":\"SPECIFIED_TIME_1797480000000_1797480600000\"},"
          + "\"globalConf\":{\"txRateUnit\":\"Per Second\",\"txTimeUnit\":\"Milliseconds\",\"numberOfDecimal\":3},\"cctx\":" + Login.cctx() + "}").readEntity(String.class);
      assertTrue(table, table.contains("\"transactionname\":\"Login\",\"min\":100.0") && table.contains("\"failurepct\":30.0")
          && table.contains("\"failurepct\":60.0"));
    } finally {
      FileUtils.deleteDirectory(store);
    }
  }

  @Test
  public void testSuitesUploadedToAFolderOfTheWorkDirectoryGetTheLastUpdater() throws Exception {
    String folder = "webapps/netstorm/temp/up" + System.nanoTime() + "/u/p/testsuites/";
    String body = "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"s1.conf\"\r\n\r\nSGRP g1\nLast_Updated_By bob\n\r\n"
        + "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"s2.conf\"\r\n\r\nSGRP g2\n\r\n--XyZ--\r\n";
    target("filemanager/uploadfile").queryParam("destination", folder).request().header(Login.HEADER, Login.cctx())
        .post(Entity.entity(body, "multipart/form-data; boundary=XyZ")).close();
    Path dir = Paths.get(Config.getWorkPath(), folder);
    String s1 = new String(Files.readAllBytes(dir.resolve("s1.conf")), "UTF-8"), s2 = new String(Files.readAllBytes(dir.resolve("s2.conf")), "UTF-8");
    FileUtils.deleteDirectory(dir.getParent().getParent().getParent().toFile());
    assertTrue(s1 + s2, s1.startsWith("SGRP g1") && !s1.contains("bob") && s2.startsWith("SGRP g2") && s2.contains("Last_Updated_By"));
  }

  @Test
  public void testCaseUploadedAsZipToAFolderOfTheWorkDirectoryGetsTheLastUpdater() throws Exception {
    String folder = "webapps/netstorm/temp/up" + System.nanoTime() + "/u/p/testcases/";
    java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
    body.write("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"tc1.zip\"\r\n\r\n".getBytes());
    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(body)) {
      zip.putNextEntry(new java.util.zip.ZipEntry("tc1/testcase.conf"));
      zip.write("NAME tc1\nLast_Updated_By bob\n".getBytes());
      zip.finish();
      body.write("\r\n--XyZ--\r\n".getBytes());
    }
    String answer = target("filemanager/uploadfile").queryParam("destination", folder).request().header(Login.HEADER, Login.cctx())
        .post(Entity.entity(body.toByteArray(), "multipart/form-data; boundary=XyZ")).readEntity(String.class);
    Path dir = Paths.get(Config.getWorkPath(), folder);
    String conf = new String(Files.readAllBytes(dir.resolve("tc1/testcase.conf")), "UTF-8");
    FileUtils.deleteDirectory(dir.getParent().getParent().getParent().toFile());
    assertTrue(answer + conf, answer.contains("\"code\":0") && conf.contains("Last_Updated_By p") && !conf.contains("bob"));
  }

  @Test
  public void dashboardImportOfAFileThatIsNoDashboardAnswersAnError() throws Exception {
    File dest = Files.createTempDirectory("import").toFile();
    String body = "--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"notes.json\"\r\nContent-Type: application/json\r\n\r\n{\"a\":1}\r\n--XB--\r\n";
    try {
      String answer = target("filemanager/uploadfile").queryParam("destination", dest.getPath()).queryParam("isFromDashboard", true).request()
          .header(Login.HEADER, Login.cctx()).post(Entity.entity(body, "multipart/form-data; boundary=XB")).readEntity(String.class);
      assertTrue(answer, !answer.contains("\"code\":0"));
    } finally {
      FileUtils.deleteDirectory(dest);
    }
  }

  @Test
  public void removingTheProjectDefaultOfOneProjectKeepsThoseOfTheOthers() throws Exception {
    File props = new File(Config.getWorkPath() + "/webapps/sys/properties"), prop = new File(props, "System_unified.prop");
    boolean made = props.mkdirs();
    byte[] kept = prop.exists() ? Files.readAllBytes(prop.toPath()) : null;
    try {
      for (int tr = 990681; tr <= 990682; tr++) {
        File logs = new File(Config.getWorkPath() + "/webapps/logs/TR" + tr);
        logs.mkdirs();
        Files.write(new File(logs, "summary.top").toPath(), (tr + "|p" + tr + "/s/checkout|12/16/26 09:00:00|||admin||||||0|1|night|||02:15:00|").getBytes());
        post("dashboard/setUserOrProjDefault", "{\"opType\":15,\"tr\":" + tr + ",\"cctx\":" + Login.cctx() + ",\"favCtx\":{\"favNameCtx\":{\"name\":\"D" + tr + "\",\"path\":\"/dashboards\"}}}").close();
      }
      post("dashboard/removeUserOrProjDefault", "{\"opType\":18,\"tr\":990681,\"cctx\":" + Login.cctx() + ",\"favCtx\":{\"favNameCtx\":{\"name\":\"D990681\",\"path\":\"/dashboards\"}}}").close();
      String left = prop.exists() ? new String(Files.readAllBytes(prop.toPath()), "UTF-8") : "";
      assertTrue(left, left.contains("FAVORITE p990682/s /dashboards/D990682.json") && !left.contains("p990681"));
    } finally {
      for (int tr = 990681; tr <= 990682; tr++)
        FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/webapps/logs/TR" + tr));
      if (kept != null)
        Files.write(prop.toPath(), kept);
      else if (made)
        FileUtils.deleteDirectory(props);
      else
        prop.delete();
    }
  }

  @Test
  public void dataDownloadAsExcelOfOneColumnWritesTheRows() throws Exception {
    String body = "{\"cctx\":" + Login.cctx() + ",\"type\":\"excel\",\"title\":\"Xls\",\"header\":[\"Row\"],\"rowData\":[[\"a\"],[\"b\"]]}";
    String answer = post("download/data", body).readEntity(String.class);
    String name = answer.replaceAll(".*\"path\":\"([^\"]*)\".*", "$1");
    assertTrue(answer, name.endsWith(".xls"));
    File xls = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + name);
    try (java.io.FileInputStream in = new java.io.FileInputStream(xls); org.apache.poi.hssf.usermodel.HSSFWorkbook book = new org.apache.poi.hssf.usermodel.HSSFWorkbook(in)) {
      String cells = new org.apache.poi.hssf.extractor.ExcelExtractor(book).getText();
      assertTrue(cells, cells.contains("Row\n1\n2\n"));
    } finally {
      xls.delete();
    }
  }

  @Test
  public void gitCredentialsAreTestedWithoutThePasswordOnTheCommandLine() throws Exception {
    List<String> commandLines = new CopyOnWriteArrayList<String>();
    HttpServer remote = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    remote.createContext("/", exchange -> {
      for (File process : new File("/proc").listFiles((dir, name) -> name.matches("\\d+"))) {
        try {
          commandLines.add(new String(Files.readAllBytes(new File(process, "cmdline").toPath()), "UTF-8"));
        } catch (IOException e) {
          // the process has ended
        }
      }
      boolean authorized = ("Basic " + Base64.getEncoder().encodeToString("ops:Secret2026".getBytes("UTF-8"))).equals(exchange.getRequestHeaders().getFirst("Authorization"));
      byte[] refs = "0123456789abcdef0123456789abcdef01234567\trefs/heads/main\n".getBytes("UTF-8");
      if (!authorized) {
        exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"git\"");
      }
      exchange.sendResponseHeaders(authorized ? 200 : 401, authorized ? refs.length : -1);
      exchange.getResponseBody().write(authorized ? refs : new byte[0]);
      exchange.close();
    });
    remote.start();
    try {
      String url = "http://127.0.0.1:" + remote.getAddress().getPort() + "/repo.git";
      String right = post("adminUI/versionControl/TEST", "{\"remoteUrl\":\"" + url + "\",\"userName\":\"ops\",\"password\":\"Secret2026\"}").readEntity(String.class);
      String wrong = post("adminUI/versionControl/TEST", "{\"remoteUrl\":\"" + url + "\",\"userName\":\"ops\",\"password\":\"Other2026\"}").readEntity(String.class);
      assertTrue(right, right.contains("\"status\":true"));
      assertTrue(wrong, wrong.contains("\"status\":false") && wrong.contains("Authentication failed"));
      assertTrue(commandLines.stream().anyMatch(line -> line.contains("ls-remote")));
      assertTrue(commandLines.stream().noneMatch(line -> line.contains("Secret2026") || line.contains("Other2026")));
    } finally {
      remote.stop(0);
    }
  }

  @Test(timeout = 120000)
  public void diffOfManyFilesThatGitWarnsAboutIsAnswered() throws Exception {
    File repo = Files.createTempDirectory("versionControl").toFile();
    String workPath = System.getProperty("dashboard.workPath");
    try {
      for (int i = 0; i < 1000; i++) {
        Files.write(new File(repo, "file" + i + ".txt").toPath(), "a\n".getBytes("UTF-8"));
      }
      for (String[] args : new String[][] {{"init", "-q"}, {"add", "."}, {"-c", "user.name=t", "-c", "user.email=t@localhost", "commit", "-qm", "files"}, {"config", "core.autocrlf", "true"}}) {
        List<String> git = new ArrayList<String>(Arrays.asList("git", "-C", repo.getPath()));
        git.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(git).inheritIO().start().waitFor());
      }
      for (int i = 0; i < 1000; i++) {
        Files.write(new File(repo, "file" + i + ".txt").toPath(), "b\n".getBytes("UTF-8"), StandardOpenOption.APPEND);
      }
      String cctx = Login.cctx();
      System.setProperty("dashboard.workPath", repo.getPath());
      String diff = target("adminUI/versionControl/DIFF").request().header(Login.HEADER, cctx).post(Entity.json("{}"), String.class);
      assertTrue(diff.length() > 100000 && diff.contains("\"status\":true") && diff.contains("file999.txt"));
    } finally {
      System.setProperty("dashboard.workPath", workPath);
      FileUtils.deleteDirectory(repo);
    }
  }

  @Test
  public void anUploadWithABrokenArchiveAnswersAnError() throws Exception {
    File dest = Files.createTempDirectory("upload").toFile();
    java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
    try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
      out.putNextEntry(new java.util.zip.ZipEntry("d/one.txt"));
      out.write("one\n".getBytes());
    }
    java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
    body.write(("--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"notes.json\"\r\n\r\n{\"a\":1}\r\n"
        + "--XB\r\nContent-Disposition: form-data; name=\"file\"; filename=\"logs.zip\"\r\n\r\n").getBytes());
    body.write(zip.toByteArray(), 0, zip.size() / 2);
    body.write("\r\n--XB--\r\n".getBytes());
    try {
      String answer = target("filemanager/uploadfile").queryParam("destination", dest.getPath()).request().header(Login.HEADER, Login.cctx())
          .post(Entity.entity(body.toByteArray(), "multipart/form-data; boundary=XB")).readEntity(String.class);
      assertTrue(answer, !answer.contains("\"code\":0"));
    } finally {
      FileUtils.deleteDirectory(dest);
    }
  }

  @Test(timeout = 170000)
  public void aNodeCommandWhoseBackgroundChildKeepsItsOutputOpenAnswersWithinItsTimeout() {
    assertTrue(com.dorrerio.gui.server.webdashboard.main.MultiDcOperationHandler.checkControllerName("sh -c \"sleep 180 & sleep 1; echo work\"", "work"));
  }
}
