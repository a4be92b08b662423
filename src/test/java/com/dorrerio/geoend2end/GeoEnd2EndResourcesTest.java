package com.dorrerio.geoend2end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.commons.execDashboard.util.GGVProcessor;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.utils.EDDataUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Application;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * Jobs of the end-to-end view (/v2/geoend2end of com.dorrerio.geoend2end.AppConfig) that edit the
 * saved flow maps: renaming a node and undoing it, the flow map's groups, and the default flow map.
 * The flow maps are kept in a folder of their own under the work directory, removed afterwards. The views of the data
 * read the time-series store's files of test run 55421 under work/tsdb: tier Web calls tier App and db2, App calls db1, with
 * their business transactions, integration point calls and CPU (the E2E feature of work/webapps/sys/KPI/ggvInfo.json), and
 * tier Cache has CPU alone.
 * The geo map jobs read test run 55422, whose tiers are the stores' tiers of work/webapps/sys/geoMap (store!tier).
 * The KPI configuration files are read and written in work/webapps/sys, the tier icons in work/webapps/dashboard/images.
 * The top ten transactions read test run 55423.
 */
public class GeoEnd2EndResourcesTest extends ResourceTest {

  private static final String DIR = ".flowmaps-geotest";

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private static final long T0 = 1767600000000L;
  private static final String REQUEST = "\"tr\":55421,\"dc\":\"NA\",\"flowMapDir\":\"" + DIR + "\",\"flowMapName\":\"default\","
      + "\"duration\":{\"st\":" + T0 + ",\"et\":" + (T0 + 600000) + ",\"viewBy\":60,\"preset\":\"SPECIFIED_TIME_" + T0 + "_" + (T0 + 600000) + "\"}}";

  @BeforeClass
  public static void storeFiles() throws IOException {
    File dir = new File(Config.getWorkPath() + "/tsdb/55421");
    dir.mkdirs();
    Files.write(new File(dir, "groups.txt").toPath(), ("10245|Business Transactions|NA|Tier>Server>Instance>Business Transactions|1:Requests/Sec,2:Response Time (ms)\n"
        + "10242|IntegrationPoint Stats|NA|Tier>Server>Instance>Integration Points|1:Active,2:Calls/Sec\n10108|System Stats Linux Extended|NA|Tier>Server|18:CPU Utilization\n")
        .getBytes(StandardCharsets.UTF_8));
    StringBuilder samples = new StringBuilder();
    for (int k = 0; k < 10; k++) {
      long t = T0 + k * 60000L;
      samples.append("10245,1,Web>S1>I1>AllTransactions,").append(t).append(",").append(10 + k).append("\n10245,2,Web>S1>I1>AllTransactions,").append(t).append(",100\n");
      samples.append("10245,1,App>S2>I2>AllTransactions,").append(t).append(",").append(4 + k).append("\n10245,2,App>S2>I2>AllTransactions,").append(t).append(",300\n");
      samples.append("10242,1,Web>S1>I1>App,").append(t).append(",1\n10242,2,Web>S1>I1>App,").append(t).append(",5\n");
      samples.append("10242,1,Web>S1>I1>db2,").append(t).append(",1\n10242,2,Web>S1>I1>db2,").append(t).append(",9\n");
      samples.append("10242,1,App>S2>I2>db1,").append(t).append(",1\n10242,2,App>S2>I2>db1,").append(t).append(",7\n");
      samples.append("10108,18,Web>S1,").append(t).append(",30\n10108,18,App>S2,").append(t).append(",60\n10108,18,Cache>C1,").append(t).append(",45\n");
    }
    Files.write(new File(dir, "samples.csv").toPath(), samples.toString().getBytes(StandardCharsets.UTF_8));
    // Test run 55422: the stores of work/webapps/sys/geoMap (app POS, front tier Checkout), tiers named store!tier
    File geo = new File(Config.getWorkPath() + "/tsdb/55422");
    geo.mkdirs();
    Files.write(new File(geo, "groups.txt").toPath(), "10245|Business Transactions|NA|Tier>Server>Instance>Business Transactions|1:Requests/Sec,2:Response Time (ms)\n"
        .getBytes(StandardCharsets.UTF_8));
    StringBuilder store = new StringBuilder();
    String[][] series = {{"Store1!Checkout>S1>I1>AllTransactions", "20", "150"}, {"Store2!Checkout>S2>I2>AllTransactions", "8", "300"},
        {"Store1!Payment>S3>I3>AllTransactions", "5", "50"}, {"Store1!Checkout>S1>I1>Login", "12", "100"}, {"Store2!Checkout>S2>I2>Login", "6", "200"},
        {"Store2!Checkout>S2>I2>Pay", "2", "400"}};
    for (int k = 0; k < 10; k++)
      for (String[] v : series)
        store.append("10245,1,").append(v[0]).append(",").append(T0 + k * 60000L).append(",").append(v[1]).append("\n10245,2,").append(v[0]).append(",")
            .append(T0 + k * 60000L).append(",").append(v[2]).append("\n");
    Files.write(new File(geo, "samples.csv").toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
    // Test run 55423: tier Web's server S1 has Login on its instances I1 and I2, Refund on I2 alone
    File top = new File(Config.getWorkPath() + "/tsdb/55423");
    top.mkdirs();
    Files.write(new File(top, "groups.txt").toPath(), "10245|Business Transactions|NA|Tier>Server>Instance>Business Transactions|1:Requests/Sec,2:Response Time (ms)\n"
        .getBytes(StandardCharsets.UTF_8));
    StringBuilder trans = new StringBuilder();
    for (int k = 0; k < 10; k++)
      for (String v : new String[] {"Web>S1>I1>Login", "Web>S1>I2>Login", "Web>S1>I2>Refund"})
        trans.append("10245,1,").append(v).append(",").append(T0 + k * 60000L).append(",4\n10245,2,").append(v).append(",").append(T0 + k * 60000L).append(",90\n");
    Files.write(new File(top, "samples.csv").toPath(), trans.toString().getBytes(StandardCharsets.UTF_8));
  }

  @AfterClass
  public static void removeFlowmaps() throws IOException {
    FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/tsdb/55421"));
    FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/tsdb/55422"));
    FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/tsdb/55423"));
    File dir = new File(Config.getWorkPath() + "/webapps/" + DIR);
    if (dir.exists())
      try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
        paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
      }
  }

  private String get(WebTarget target) {
    return target.request().header(Login.HEADER, Login.cctx()).get(String.class);
  }

  private String post(String job, String body) {
    return target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  @Test
  public void renamedNodeIsInTheFlowmapsMappingUntilUndone() {
    WebTarget rename = target("E2EWebService/RenameTier").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1")
        .queryParam("actualTierName", "10.1.1.5:3306").queryParam("newTierName", "OrdersDB").queryParam("currTierName", "10.1.1.5:3306")
        .queryParam("globalRenaming", "false").queryParam("requestType", "renaming");
    assertEquals("true", get(rename));
    WebTarget read = target("E2EWebService/ReadTierMapping").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1").queryParam("globalRenaming", "false");
    assertTrue(get(read).contains("\"10.1.1.5:3306\":\"OrdersDB\""));
    // The shared (global) renaming is another mapping: it does not hold the flow map's renaming.
    assertFalse(get(target("E2EWebService/ReadTierMapping").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1").queryParam("globalRenaming", "true"))
        .contains("OrdersDB"));
    String undone = target("E2EWebService/UndoRenaming").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1").queryParam("globalRenaming", "false")
        .request().header(Login.HEADER, Login.cctx()).post(Entity.json("[\"10.1.1.5:3306\"]"), String.class);
    assertEquals("true", undone);
    assertEquals("{}", get(read));
  }

  @Test
  public void groupsAreAddedRenamedAndListed() {
    String flowmap = "\"flowMapDir\":\"" + DIR + "\",\"flowMapName\":\"fm2\"";
    assertTrue(post("end2end/createNewGroup", "{" + flowmap + ",\"newGroupName\":\"Payments\"}").contains("\"Payments\""));
    assertEquals("true", post("end2end/createnewgroup", "{" + flowmap + ",\"selectedGroupName\":\"Payments\",\"node\":\"Web,Auth\"}"));
    assertEquals("true", post("end2end/renamegroupname", "{" + flowmap + ",\"oldGroupName\":\"Payments\",\"newGroupName\":\"Billing\"}"));
    // A group is not renamed onto a name that is taken, nor from one that does not exist.
    assertEquals("false", post("end2end/renamegroupname", "{" + flowmap + ",\"oldGroupName\":\"Payments\",\"newGroupName\":\"Other\"}"));
    String groups = post("end2end/tiergrouplist", "{" + flowmap + "}");
    assertTrue(groups, groups.contains("\"Billing\"") && !groups.contains("\"Payments\""));
  }

  @Test
  public void defaultFlowmapIsTheOneOfTheUserInTheDataCenter() {
    WebTarget setDefault = target("E2EWebService/DefaultFlowMap").queryParam("flowMapDir", DIR).queryParam("sessLoginName", "tester")
        .queryParam("defaultFM", "fm3").queryParam("dcName", "DC1");
    assertEquals("true", get(setDefault));
    String mine = get(target("E2EWebService/OnlineFlowMapList").queryParam("flowMapName", "fm3").queryParam("sessLoginName", "tester")
        .queryParam("flowMapDir", DIR).queryParam("DCs", "DC1"));
    assertTrue(mine, mine.contains("\"defaultFlowmap\":\"fm3\"") && mine.contains("zoomNodeLimit"));
    String other = get(target("E2EWebService/OnlineFlowMapList").queryParam("flowMapName", "fm3").queryParam("sessLoginName", "someoneElse")
        .queryParam("flowMapDir", DIR).queryParam("DCs", "DC1"));
    assertTrue(other, other.contains("\"defaultFlowmap\":\"default\""));
  }

  @Test
  public void endToEndTableHasEachTiersCallsWithItsMetrics() {
    String table = post("end2end/main", "{\"cctx\":" + Login.cctx() + "," + REQUEST);
    // Web: last requests 19, response time 100, CPU 30; it calls App, and App calls db1
    assertTrue(table, table.contains("{\"from\":\"Web\",\"to\":\"\",\"tps_cps\":\"19\",\"resTime\":\"100.0\",\"cpu\":\"30.0\""));
    assertTrue(table, table.contains("\"to\":\"App\"") && table.contains("\"to\":\"db1\""));
  }

  @Test
  public void endToEndTableHasARowForEachBackendOfATier() {
    String table = post("end2end/main", "{\"cctx\":" + Login.cctx() + "," + REQUEST);
    // Web calls App and db2
    assertTrue(table, table.contains("{\"from\":\"\",\"to\":\"App\"") && table.contains("{\"from\":\"\",\"to\":\"db2\""));
  }

  @Test
  public void graphicalViewWithoutMetricFilterHasTheTiersAndTheirCalls() {
    String metrics = get(target("ExecDashbaord/configurableMetric"));
    String view = post("end2end/testdata", "{\"cctx\":" + Login.cctx() + ",\"viewType\":\"graphical\",\"renamedIP\":[],\"renameMapToTier\":[],\"hiddenIP\":[],"
        + "\"e2eFilter\":{\"callsUnit\":\"sec\"},\"e2eConfigurableMetrics\":" + metrics + "," + REQUEST);
    assertTrue(view, view.contains("{\"source\":\"Web\",\"target\":\"App\"") && view.contains("{\"source\":\"App\",\"target\":\"db1\""));
  }

  @Test
  public void viewFilesAreServedAsShipped() {
    // graphical.json, tier-data.json, editTable.json and flowmap-table.json of work/webapps/sys/KPI/data
    String body = "{\"cctx\":" + Login.cctx() + "," + REQUEST;
    assertTrue(post("end2end/graphical", body).contains("\"edge\":[{\"source\":\"Web\",\"target\":\"App\""));
    assertTrue(post("end2end/tierdata", body).contains("\"callData\":[{\"actualTierName\":\"Web\""));
    assertTrue(post("end2end/editFlowmap", body).contains("\"children\":[{\"from\":\"\",\"to\":\"App\""));
    assertTrue(post("end2end/tabular", body).contains("{\"name\":\"My Flowmap\",\"shared\":false,\"owner\":true}"));
  }

  @Test
  public void execDashboardTierInfoHasTheTiersOfTheStore() {
    String tiers = post("ExecDashbaord/tierInfo", "{\"cctx\":" + Login.cctx() + "," + REQUEST);
    assertTrue(tiers, tiers.contains("\"name\":\"App\"") && tiers.contains("\"pvs\":13") && tiers.contains("\"cpu\":60.0"));
  }

  @Test
  public void execDashboardTierInfoWithoutABodyTakesTheTestRunAndTimeOfTheQuery() {
    String tiers = get(target("ExecDashbaord/tierInfo").queryParam("requestType", "json").queryParam("testRun", 55421).queryParam("userName", "tester")
        .queryParam("graphTimeKey", "SPECIFIED_TIME_" + T0 + "_" + (T0 + 600000)));
    assertTrue(tiers, tiers.contains("\"name\":\"Web\"") && tiers.contains("\"pvs\":19") && tiers.contains("\"startTimeStamp\":" + T0));
  }

  @Test
  public void execDashboardTierInfoOfAllTiersHasTheTiersWithoutTransactionsOrCalls() {
    String tiers = target("ExecDashbaord/tierInfo").queryParam("isAll", "All").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"cctx\":" + Login.cctx() + "," + REQUEST), String.class);
    // Cache (CPU 45) alone: Web and App have transactions and calls
    assertTrue(tiers, tiers.contains("\"nonNdTierInfo\":[{\"name\":\"Cache\",\"pvs\":-1,\"res\":-1.0,\"cpu\":45.0}]"));
  }

  @Test
  public void configurableMetricsAreTheShippedOnesAndGiveTheTiersValues() {
    String metrics = get(target("ExecDashbaord/configurableMetric"));
    String tiers = post("ExecDashbaord/tierInfo", "{\"cctx\":" + Login.cctx() + ",\"e2eConfigurableMetrics\":" + metrics + "," + REQUEST);
    // App's CPU of work/webapps/sys/KPI/E2EMetricConfigurable.json
    assertTrue(tiers, tiers.contains("\"CPU Utilization@60.0\""));
  }

  private String geo(String job, String more) {
    return post("geomap/" + job, "{\"cctx\":" + Login.cctx() + more + "," + REQUEST.replace("55421", "55422"));
  }

  @Test
  public void geoInfoHasTheAppsAndStoresWithTheirMetrics() {
    String info = geo("geoInfo", "");
    // POS (front tier Checkout) in Store1 (20/s, 150 ms) and Store2 (8/s, 300 ms); Store3 has a location but no data
    assertTrue(info, info.contains("{\"label\":\"POS\",\"value\":\"POS\"}") && info.contains("{\"appName\":\"POS\",\"tps\":\"28.0\",\"res\":\"225.0\""));
    assertTrue(info, info.contains("\"storeName\":\"Store2\",\"tierName\":\"Checkout\",\"cityName\":\"Denver\"") && info.contains("\"tps\":8.0,\"res\":300.0"));
    assertTrue(info, info.contains("{\"name\":\"Normal\",\"y\":2},{\"name\":\"Inactive\",\"y\":1}"));
  }

  @Test
  public void storeAppsHasTheTiersOfTheStoresApps() {
    String apps = geo("storeapps", ",\"storeName\":\"Store1\",\"appName\":\"All\"");
    assertTrue(apps, apps.contains("{\"name\":\"Store1\",\"data\":[{\"name\":\"POS\",\"tierName\":\"Checkout\",\"tps\":20.0,\"responseTime\":150.0"));
  }

  @Test
  public void topTransHasTheTransactionsOfTheFrontTiers() {
    String top = geo("topTrans", "");
    // Login of the front tiers keeps the higher rate of the two stores
    assertTrue(top, top.contains("{\"transaction\":\"Login\",\"tps\":12.0,\"res\":100.0") && top.contains("{\"transaction\":\"Pay\",\"tps\":2.0,\"res\":400.0"));
  }

  private String top10(String tierName, String vectorName) {
    return post("end2end/top10", "{\"cctx\":" + Login.cctx() + ",\"tierName\":\"" + tierName + "\",\"reqVecName\":\"" + vectorName
        + "\",\"transType\":\"0\",\"transactionCount\":10," + REQUEST.replace("55421", "55423"));
  }

  @Test
  public void topTenOfAnInstanceOnATiersServerHasItsTransactions() {
    // With a vector name the rows are the instances; Web>S1 (tier and server) and instance I2
    String instance = top10("I2", "Web>S1");
    assertTrue(instance, instance.contains("\"transaction\":\"Login\"") && instance.contains("\"transaction\":\"Refund\""));
  }

  @Test
  public void topTenOfAnInstanceLeavesTheNextTopTenOfTheTierWhole() {
    String instance = top10("Web", "Web>S1>I1");
    assertTrue(instance, instance.contains("\"transaction\":\"Login\"") && !instance.contains("Refund"));
    String tier = top10("Web", "");
    assertTrue(tier, tier.contains("\"transaction\":\"Refund\""));
  }

  @Test
  public void instanceFlowmapLeavesTheIntegrationPointTagsOfTheNextFeatureWhole() {
    GGVProcessor ggv = EDDataUtil.getGGVProcessor();
    ggv.getFeatureGraphContexList(GGVProcessor.E2EInstanceFlowmap);
    // The end-to-end view's integration point contexts still take every server and instance (mode 2)
    int ipTags = 0;
    for (GraphContext ctx : ggv.getFeatureGraphContexList(GGVProcessor.E2E))
      if (ctx.getMeasure().getMgId() == GGVProcessor.INTEGRATIONPOINT_GROUPID)
        for (SubjectTags tag : ctx.getSubject().getTags().subList(1, 3)) {
          assertEquals(tag.getKey(), 2, tag.getMode());
          ipTags++;
        }
    assertTrue(ipTags > 0);
  }

  @Test
  public void pdfExportsAtTheSameTimeEachWriteTheirWholeFile() throws Exception {
    StringBuilder rows = new StringBuilder("[\"Tier\",\"Value\"]");
    for (int r = 0; r < 300; r++)
      rows.append(",[\"Tier").append(r).append("\",\"").append(r).append("\"]");
    ExecutorService pool = Executors.newFixedThreadPool(6);
    List<Future<String>> names = new ArrayList<>();
    for (int i = 0; i < 6; i++) {
      String body = "{\"downloadType\":\"pdf\",\"strSrcFileName\":\"GeoPdf" + i + "_\",\"header\":\"Export " + i + "\",\"varFilterCriteria\":\"x\",\"jsonData\":[[" + rows + "]]}";
      names.add(pool.submit(() -> post("E2EWebService/KPIDownloadData", body)));
    }
    pool.shutdown();
    for (Future<String> name : names) {
      // an export sharing another's open document may also never end
      File pdf = new File(Config.getWorkPath() + "/webapps/common/" + name.get(60, TimeUnit.SECONDS));
      byte[] bytes = Files.readAllBytes(pdf.toPath());
      pdf.delete();
      // each export closes its own document
      assertTrue(name.get() + " " + bytes.length, new String(bytes, StandardCharsets.ISO_8859_1).trim().endsWith("%%EOF"));
    }
  }

  @Test
  public void kpiConfigurationFileIsReadOnlyInTheSysDirectory() throws IOException {
    String kpi = Config.getWorkPath() + "/webapps/sys/KPI";
    File inside = new File(kpi, "geotest-read.properties");
    File outside = new File(Config.getWorkPath() + "/webapps/geotest-read.txt");
    Files.write(inside.toPath(), "Web=Front\n".getBytes(StandardCharsets.UTF_8));
    Files.write(outside.toPath(), "outside\n".getBytes(StandardCharsets.UTF_8));
    try {
      assertEquals("Web=Front" + System.lineSeparator(), get(target("E2EWebService/kpiConfigurationFileContent").queryParam("fileName", inside.getName()).queryParam("filePath", kpi)));
      assertEquals("ERROR", get(target("E2EWebService/kpiConfigurationFileContent").queryParam("fileName", outside.getName()).queryParam("filePath", kpi + "/../..")));
    } finally {
      inside.delete();
      outside.delete();
    }
  }

  @Test
  public void kpiConfigurationFileIsWrittenOnlyInTheSysDirectory() throws IOException {
    String kpi = Config.getWorkPath() + "/webapps/sys/KPI";
    File inside = new File(kpi, "geotest-write.properties");
    File outside = new File(Config.getWorkPath() + "/webapps/geotest-write.txt");
    Files.write(inside.toPath(), "Web=Front\n".getBytes(StandardCharsets.UTF_8));
    Files.write(outside.toPath(), "outside\n".getBytes(StandardCharsets.UTF_8));
    try {
      assertEquals("SUCCESS", target("E2EWebService/writeToConfigurationFile").queryParam("fileName", inside.getName()).queryParam("filePath", kpi)
          .request().header(Login.HEADER, Login.cctx()).post(Entity.json("[\"App=Orders\\n\"]"), String.class));
      assertEquals("App=Orders\n", new String(Files.readAllBytes(inside.toPath()), StandardCharsets.UTF_8));
      assertEquals("ERROR", target("E2EWebService/writeToConfigurationFile").queryParam("fileName", outside.getName()).queryParam("filePath", kpi + "/../..")
          .request().header(Login.HEADER, Login.cctx()).post(Entity.json("[\"App=Orders\\n\"]"), String.class));
      assertEquals("outside\n", new String(Files.readAllBytes(outside.toPath()), StandardCharsets.UTF_8));
    } finally {
      inside.delete();
      outside.delete();
    }
  }

  private String changeIcon(String tierName, String fileName) {
    String body = "--geotest\r\nContent-Disposition: form-data; name=\"file\"; filename=\"icon.png\"\r\nContent-Type: image/png\r\n\r\nPNG\r\n--geotest--\r\n";
    return target("E2EWebService/changeIcon").queryParam("sourceFile", "icon.png").queryParam("tierName", tierName).queryParam("fileName", fileName)
        .request().header(Login.HEADER, Login.cctx()).post(Entity.entity(body, "multipart/form-data; boundary=geotest"), String.class);
  }

  @Test
  public void iconIsUploadedOnlyIntoTheImagesDirectory() {
    File images = new File(Config.getWorkPath() + "/webapps/dashboard/images");
    File icon = new File(images, "GeoTestTier.png");
    File outside = new File(images.getParentFile(), "GeoTestTier.png");
    try {
      String answer = changeIcon("GeoTestTier.png", "GeoTestTier.png");
      assertTrue(answer, answer.endsWith("/webapps/dashboard/images/GeoTestTier.png"));
      assertTrue(icon.exists());
      assertEquals("", changeIcon("GeoTestTier.png", "../GeoTestTier.png"));
      assertFalse(outside.exists());
    } finally {
      icon.delete();
      outside.delete();
    }
  }

  @Test
  public void savedFlowmapTakesTheNodePositionsOfTheCoordinatesFileNamedWithAFolder() throws IOException {
    // The positions are stored under the file name alone, so the flow map saved with the same name takes them.
    assertEquals("true", post("E2EWebService/saveFlowMapCoordinates", "{\"flowmapDir\":\"" + DIR + "\",\"flowMapName\":\"\","
        + "\"tierCordinateFileName\":\"coords/fm5.properties\",\"tierCordinatesData\":\"Web=10,20\\nApp=30,40\"}"));
    assertEquals("true", post("E2EWebService/saveOnlineFlowMap", "{\"flowmapDir\":\"" + DIR + "\",\"flowMapName\":\"fm5\","
        + "\"tierCordinateFileName\":\"coords/fm5.properties\",\"overrideFlow\":\"false\"}"));
    String saved = new String(Files.readAllBytes(new File(Config.getWorkPath() + "/webapps/" + DIR + "/fm5/TierCoordinates.properties").toPath()), StandardCharsets.UTF_8);
    assertTrue(saved, saved.contains("Web=10,20") && saved.contains("App=30,40"));
  }
}
