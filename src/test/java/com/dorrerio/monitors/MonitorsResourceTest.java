package com.dorrerio.monitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

import stubs.cavmon.AgentServer;

/**
 * The monitor jobs of com.dorrerio.monitors.AppConfig that answer from the config DB stand-in
 * (topologies, tier rules, stored MIB files), the work directory (kubeconfig files) or a URL the
 * user gives (served here on loopback).
 */
public class MonitorsResourceTest extends ResourceTest {

  private static final String TOPOLOGY = "{\"topoName\":\"monTopo\",\"tiers\":["
      + "{\"tName\":\"Web\",\"servers\":[{\"sName\":\"web-a\",\"instances\":[{\"iName\":\"i0\",\"iType\":1},{\"iName\":\"i1\",\"iType\":2}]},"
      + "{\"sName\":\"web-b\",\"instances\":[]}]},{\"tName\":\"App\",\"servers\":[]}]}";

  private static final String MIB = "MON-TEST-MIB DEFINITIONS ::= BEGIN\n"
      + "IMPORTS MODULE-IDENTITY, OBJECT-TYPE, Counter32, enterprises FROM SNMPv2-SMI DisplayString FROM SNMPv2-TC;\n"
      + "monTest MODULE-IDENTITY LAST-UPDATED \"202601010000Z\" ORGANIZATION \"t\" CONTACT-INFO \"t\"\n"
      + "  DESCRIPTION \"Test module.\" ::= { enterprises 99999 }\n"
      + "monObjects OBJECT IDENTIFIER ::= { monTest 1 }\n"
      + "monName OBJECT-TYPE SYNTAX DisplayString MAX-ACCESS read-only STATUS current DESCRIPTION \"The name.\" ::= { monObjects 1 }\n"
      + "monBytes OBJECT-TYPE SYNTAX Counter32 UNITS \"bytes\" MAX-ACCESS read-only STATUS current\n"
      + "  DESCRIPTION \"Bytes -- with ::= in the text.\" ::= { monObjects 2 }\nEND\n";

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String get(String job) {
    Response response = target(job).request().header(Login.HEADER, Login.cctx()).get();
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    return answer;
  }

  private String post(String job, String body) {
    Response response = target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    return answer;
  }

  private static CrudRepository repository() {
    return DBManagerFactory.getDBManagerInstance().getRepository();
  }

  private static void replace(String collection, String filter, String document) {
    repository().deleteByFilter(collection, filter, null);
    repository().insert(collection, document, null);
  }

  @Test
  public void tiersOfTheTopologyAreListedWithTheirIds() {
    replace("cav_topology", "{\"topoName\":\"monTopo\"}", TOPOLOGY);
    String body = target("topology/getAttributes/Tiers").queryParam("topoName", "monTopo").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(body, body.contains("{\"tierId\":0,\"tierName\":\"Web\"}") && body.contains("{\"tierId\":1,\"tierName\":\"App\"}"));
  }

  @Test
  public void aServerAndAnInstanceArePickedByTheirIds() {
    replace("cav_topology", "{\"topoName\":\"monTopo\"}", TOPOLOGY);
    String servers = target("topology/getAttributes/Tiers/0/Servers/1").queryParam("topoName", "monTopo").request()
        .header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(servers, servers.contains("\"serverName\":\"web-b\"") && !servers.contains("web-a"));
    String instances = target("topology/getAttributes/Tiers/0/Servers/0/Instances/1").queryParam("topoName", "monTopo").request()
        .header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(instances, instances.contains("\"instanceName\":\"i1\"") && !instances.contains("\"i0\""));
  }

  @Test
  public void tierAssignRulesAreSavedListedAndDeleted() {
    repository().deleteByFilter("cav_tier_assign_rule", "{\"topoName\":\"monTopo\"}", null);
    String saved = post("topology/saveTierAssignRules", "{\"ruleName\":\"webRule\",\"topoName\":\"monTopo\",\"tierName\":\"Web\",\"pattern\":\"web-.*\"}");
    assertTrue(saved, saved.contains("\"status\":true"));
    String rules = target("topology/getTierAssignRules").queryParam("topoName", "monTopo").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(rules, rules.contains("\"ruleName\":\"webRule\"") && rules.contains("\"pattern\":\"web-.*\""));
    String deleted = target("topology/deleteTierAssignRules").queryParam("ruleName", "webRule").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{}"), String.class);
    assertTrue(deleted, deleted.contains("\"status\":true"));
    rules = target("topology/getTierAssignRules").queryParam("topoName", "monTopo").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertEquals("[]", rules);
  }

  @Test
  public void aTierAssignRuleWithABadPatternIsRefused() {
    String saved = post("topology/saveTierAssignRules", "{\"ruleName\":\"badRule\",\"topoName\":\"monTopo\",\"tierName\":\"Web\",\"pattern\":\"web-(\"}");
    assertTrue(saved, saved.contains("\"status\":false") && saved.contains("Invalid pattern"));
  }

  @Test
  @SuppressWarnings("unchecked")
  public void theMibTreeOfAStoredMibFileNamesItsObjects() throws Exception {
    JSONObject mib = new JSONObject();
    mib.put("mibFileName", "MON-TEST-MIB");
    mib.put("mibFile", MIB);
    replace("cav_mib_files", "{\"mibFileName\":\"MON-TEST-MIB\"}", mib.toJSONString());
    JSONObject tree = (JSONObject) new JSONParser().parse(post("custom/getMibTree", "{\"mibs\":[\"MON-TEST-MIB\"]}"));
    assertEquals(tree.toJSONString(), Boolean.TRUE, tree.get("status"));
    String children = post("custom/getMibChildNode", "{\"detailedOid\":\"iso(1).org(3).dod(6).internet(1).private(4).enterprises(1).monTest(99999).monObjects(1)\","
        + "\"mibKey\":" + tree.get("mibKey") + "}");
    assertTrue(children, children.contains("\"oid\":\"1.3.6.1.4.1.99999.1.2\"") && children.contains("Counter32") && children.contains("bytes"));
    assertTrue(children, children.contains("\"name\":\"monName\"") && children.contains("\"dataType\":\"OCTET STRING\""));
  }

  @Test
  public void aMibThatImportsAnUnknownModuleIsListedAsFailed() {
    replace("cav_mib_files", "{\"mibFileName\":\"MON-BAD-MIB\"}",
        "{\"mibFileName\":\"MON-BAD-MIB\",\"mibFile\":\"MON-BAD-MIB DEFINITIONS ::= BEGIN IMPORTS x FROM NO-SUCH-MIB; y OBJECT IDENTIFIER ::= { x 1 } END\"}");
    String body = post("custom/getMibTree", "{\"mibs\":[\"MON-BAD-MIB\"]}");
    assertTrue(body, body.contains("\"failedMibs\":\"MON-BAD-MIB\"") && body.contains("\"status\":false"));
  }

  @Test
  public void aKubernetesClusterConfigIsWrittenAndReadBack() {
    String made = post("driven/createKubeConfig", "{\"kubeClusterName\":\"monTestCluster\",\"kubeServerURL\":\"https://kube.example.test:6443\","
        + "\"kubeCluserCertificateFileName\":\"ca.crt\",\"kubeUserCertificateFileName\":\"user.crt\",\"kubeUserKeyFileName\":\"user.key\"}");
    assertTrue(made, made.contains("SUCCESS"));
    String read = post("driven/readKubeConfig", "{\"kubeClusterName\":\"monTestCluster\"}");
    assertTrue(read, read.contains("server: https:\\/\\/kube.example.test:6443") && read.contains("client-key: ") && read.contains("user.key"));
    String list = post("driven/getKubeConfiguredData", "{}");
    assertTrue(list, list.contains("\"clusterName\":\"monTestCluster\""));
  }

  @Test
  public void aKubernetesClusterNameWithAPathIsRefused() {
    String made = post("driven/createKubeConfig", "{\"kubeClusterName\":\"../escape\",\"kubeServerURL\":\"https://kube.example.test:6443\"}");
    assertTrue(made, made.startsWith("ERROR"));
  }

  @Test
  public void aRestUrlIsRunWithItsMethodHeadersAndToken() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/status", exchange -> {
      byte[] body = ("{\"method\":\"" + exchange.getRequestMethod() + "\",\"auth\":\"" + exchange.getRequestHeaders().getFirst("Authorization")
          + "\",\"x\":\"" + exchange.getRequestHeaders().getFirst("X-Mon") + "\"}").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    try {
      String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/status";
      String body = post("custom/executeServiceAndGetData", "{\"url\":\"" + url + "\",\"type\":\"post\",\"body\":\"{}\",\"token\":\"tok1\","
          + "\"header\":[\"X-Mon: yes\"]}");
      assertTrue(body, body.contains("\"status\":true"));
      assertTrue(body, body.contains("POST") && body.contains("Bearer tok1") && body.contains("yes"));
    } finally {
      server.stop(0);
    }
  }

  @Test
  public void aRestUrlWithAnEmptyHeaderListIsRunWithItsMethod() throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/status", exchange -> {
      byte[] body = ("{\"method\":\"" + exchange.getRequestMethod() + "\"}").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    try {
      String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/status";
      String body = post("custom/executeServiceAndGetData", "{\"url\":\"" + url + "\",\"type\":\"post\",\"body\":\"{}\",\"header\":[]}");
      assertTrue(body, body.contains("\"status\":true") && body.contains("POST"));
    } finally {
      server.stop(0);
    }
  }

  @Test
  public void aLogServerIsAskedForItsIndexPatternsByPostWithAHostHeader() throws Exception {
    byte[] expected = "{\"index\":\"caf\u00e9\"}".getBytes(StandardCharsets.UTF_8);
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/getIndexPatternList", exchange -> {
      byte[] received = exchange.getRequestBody().readAllBytes();
      String seen = exchange.getRequestMethod() + (java.util.Arrays.equals(expected, received) ? "-body" : "-other");
      byte[] body = ("{\"id\":[\"i1\"],\"env\":[\"" + seen + "\"]}").getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    try {
      String body = post("custom/getIndexPatternList", withCctx("{\"nfGlobalDto\":{\"protocol\":\"http\",\"host\":\""
          + InetAddress.getLoopbackAddress().getHostAddress() + "\",\"port\":" + server.getAddress().getPort()
          + ",\"reqType\":\"POST\",\"hstHdr\":\"logs.example.test\",\"body\":\"{\\\"index\\\":\\\"caf\u00e9\\\"}\"}}"));
      assertTrue(body, body.contains("\"status\":\"true\"") && body.contains("POST-body"));
    } finally {
      server.stop(0);
    }
  }

  private static String cmdConf(String id, String monName) {
    return "{\"G_CONF_ID\":\"" + id + "\",\"gdf\":[],\"log-pattern-mon\":[],\"log-data-mon\":[],"
        + "\"custom-gdf-mon\":[{\"custom-mon-name\":\"" + monName + "\",\"gdf-name\":\"" + monName + "\",\"enabled\":false}]}";
  }

  @Test
  public void deletingACustomMonitorKeepsTheOtherConfigurationsOfItsTechnology() {
    replace("cav_std_mon_monDelTopo", "{\"tech\":\"CustomCMD\"}",
        "{\"tech\":\"CustomCMD\",\"dep\":[],\"conf\":[" + cmdConf("7", "monDelA") + "," + cmdConf("8", "monDelB") + "]}");
    replace("cav_cust_mon", "{\"custom-mon-name\":\"monDelA\"}", "{\"custom-mon-name\":\"monDelA\",\"type\":\"cmd\"}");
    replace("cav_cust_gdf", "{\"name\":\"monDelA\"}", "{\"name\":\"monDelA\"}");
    replace("cav_cust_mon_conf", "{\"name\":\"monDelA\"}", "{\"name\":\"monDelA\"}");
    String deleted = post("info/deleteCustomMonitorByTech", withCctx("{\"type\":\"cmd\",\"monName\":\"monDelA\",\"objectId\":\"-1\",\"topo\":\"monDelTopo\"}"));
    assertTrue(deleted, deleted.contains("\"Status\":\"Pass\""));
    String stored = repository().findByFilter("cav_std_mon_monDelTopo", "{\"tech\":\"CustomCMD\"}", null).toJSONString();
    assertTrue(stored, stored.contains("monDelB") && !stored.contains("monDelA"));
  }

  @Test
  public void aDynatraceProfileSavedAgainUnderItsTokenIsReplaced() throws Exception {
    java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get(System.getProperty("dashboard.workPath"), "mprof/monTopo/cloud/dt/dynatrace_account_config.json"));
    String profile = "{\"aNKey\":\"acc1\",\"token\":\"tok-1\",\"api\":\"https://dt.example.test/api\"}";
    String saved = target("cloud/saveDTProfile").queryParam("operation", "0").queryParam("topo", "monTopo").request()
        .header(Login.HEADER, Login.cctx()).post(Entity.json(profile), String.class);
    assertTrue(saved, saved.contains("\"status\":true"));
    saved = target("cloud/saveDTProfile").queryParam("operation", "0").queryParam("oldToken", "tok-1").queryParam("topo", "monTopo").request()
        .header(Login.HEADER, Login.cctx()).post(Entity.json(profile.replace("acc1", "acc2")), String.class);
    String profiles = target("cloud/getDTProfile").queryParam("topo", "monTopo").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(profiles, profiles.contains("acc2") && !profiles.contains("acc1") && profiles.indexOf("tok-1") == profiles.lastIndexOf("tok-1"));
  }

  @Test
  public void topologiesAreListed() {
    replace("cav_topology", "{\"topoName\":\"monTopo\"}", TOPOLOGY);
    String body = get("info/getListOfTopology");
    assertTrue(body, body.contains("monTopo") && body.contains("\"status\":true"));
    assertFalse(body, body.contains("Exception"));
  }

  private static String withCctx(String body) {
    return "{\"cctx\":" + Login.cctx() + "," + body.substring(1);
  }

  @Test
  public void availableTechnologiesComeFromTheCatalogue() {
    String body = post("info/availTech", withCctx("{\"tr\":0}"));
    assertTrue(body, body.contains("\"n\":\"linux\"") && body.contains("\"monList\":\"CPU Stats,Memory Stats,\""));
  }

  @Test
  public void stepsOfAMonitorErrorCodeAreAnswered() {
    String body = target("info/getErrorSteps").queryParam("errorCode", "102").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertEquals("{\"reason\":\"Check the user and password of the monitor.\"}", body);
  }

  @Test
  public void theConfigurationFormOfATechnologyHoldsItsMonitors() {
    String body = post("driven/monConfig", withCctx("{\"tName\":\"postgresql\",\"gMonID\":\"-1\"}"));
    assertTrue(body, body.contains("\"label\":\"PostgreSQL Monitors\"") && body.contains("\"PostgreSQLConfigStats\":"));
  }

  @Test
  public void aSavedConfigurationIsListedWithItsMonitorsDisplayNames() {
    String saved = post("driven/saveConfig", withCctx("{\"tName\":\"linux\",\"topo\":\"monCfgTopo\",\"saveMonDTO\":{\"techName\":\"linux\","
        + "\"tierInfo\":[{\"tier\":\"Web\"}],\"body\":{\"mon\":{\"LinuxCpuStats\":{\"_grp\":\"system\",\"_grpDisp\":\"System\"},"
        + "\"LinuxMemoryStats\":{\"_grp\":\"system\",\"_grpDisp\":\"System\"}}}}}"));
    assertTrue(saved, saved.contains("\"status\":true"));
    String list = post("driven/configInfo", withCctx("{\"tName\":\"linux\",\"topo\":\"monCfgTopo\"}"));
    assertTrue(list, list.contains("\"monInfo\":\"System:CPU Stats,Memory Stats\"") && list.contains("Tier=Web"));
  }

  @Test
  public void aMonitorAlreadyAppliedByAConfigWithoutDeploymentOrByATierAloneIsRefused() {
    replace("cav_std_mon_monDupTopo", "{\"tech\":\"linux\"}", "{\"tech\":\"linux\",\"dep\":[],\"conf\":[{\"G_CONF_ID\":\"old1\",\"dep\":\"depGone\","
        + "\"T_S\":[{\"tier\":\"Web\",\"server\":\"web-b\"}],\"gdf\":[{\"std-mon-name\":\"LinuxCpuStats\",\"enabled\":true,\"instance\":\"${inst}\"}]}]}");
    String save = "{\"tName\":\"linux\",\"topo\":\"monDupTopo\",\"saveMonDTO\":{\"techName\":\"linux\",\"tierInfo\":[%s],\"body\":{\"params\":{\"inst\":\"i1\"},"
        + "\"mon\":{\"LinuxCpuStats\":{\"_grp\":\"system\",\"_grpDisp\":\"System\",\"instanceName\":\"${inst}\"}}}}}";
    String saved = post("driven/saveConfig", withCctx(String.format(save, "{\"tier\":\"Web\",\"server\":\"web-b\"}")));
    assertTrue(saved, saved.contains("\"status\":false"));
    saved = post("driven/saveConfig", withCctx(String.format(save, "{\"tier\":\"App\"}")));
    assertTrue(saved, saved.contains("\"status\":true"));
    saved = post("driven/saveConfig", withCctx(String.format(save, "{\"tier\":\"App\"}")));
    assertTrue(saved, saved.contains("\"status\":false") && saved.contains("already applied"));
  }

  @Test
  public void aSavedDbMonitorIsReadBackWithItsQueryAndType() {
    repository().deleteByFilter("cav_cust_mon", "{\"custom-mon-name\":\"monDbTest\"}", null);
    repository().deleteByFilter("cav_cust_mon_conf", "{\"name\":\"monDbTest\"}", null);
    repository().deleteByFilter("cav_cust_gdf", "{\"name\":\"monDbTest\"}", null);
    String saved = post("custom/saveDBConf", withCctx("{\"objectId\":\"-1\",\"dbMonData\":{\"monN\":\"monDbTest\",\"oN\":\"monDbTest\",\"encripDbData\":\"{}\","
        + "\"query\":\"select region, orders from mon_test_orders\",\"dC\":\"org.postgresql.Driver\",\"output\":\"region,orders\","
        + "\"gdfInfo\":{\"grpN\":\"monDbTest\",\"mD\":\"Tier>Server>Region\",\"metricInfo\":[{\"graphNm\":\"orders\",\"dT\":\"scalar\"},{\"graphNm\":\"regions\",\"dT\":\"scalar\"}]}}}"));
    assertTrue(saved, saved.contains("\"status\":true"));
    String read = target("custom/editDbMon").queryParam("gdfName", "monDbTest").queryParam("monName", "monDbTest").queryParam("objId", "-1").request()
        .header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(read, read.contains("\"query\":\"select region, orders from mon_test_orders\"") && read.contains("\"dC\":\"org.postgresql.Driver\""));
  }

  @Test
  public void aDbMonitorQueryIsRunByTheAgentOnTheDatabase() throws Exception {
    AgentServer.start();
    String url = System.getProperty("dashboard.db.url");
    String user = System.getProperty("dashboard.db.user");
    String password = System.getProperty("dashboard.db.password");
    try (Connection connection = DriverManager.getConnection(url, user, password)) {
      connection.createStatement().execute("drop table if exists mon_test_orders");
      connection.createStatement().execute("create table mon_test_orders (region text, orders int)");
      PreparedStatement insert = connection.prepareStatement("insert into mon_test_orders values (?, ?), (?, ?)");
      insert.setString(1, "north");
      insert.setInt(2, 12);
      insert.setString(3, "south, east");
      insert.setInt(4, 7);
      insert.execute();
    }
    URI db = new URI(url.substring("jdbc:".length()));
    String body = post("custom/runDbQuery", withCctx("{\"dbMonData\":{\"serverIp\":\"" + InetAddress.getLoopbackAddress().getHostAddress()
        + "\",\"host\":\"" + db.getHost() + "\",\"port\":\"" + db.getPort() + "\",\"uN\":\"" + user + "\",\"pwd\":\"" + password
        + "\",\"dbName\":\"" + db.getPath().substring(1) + "\",\"dC\":\"org.postgresql.Driver\",\"query\":\"select region, orders from mon_test_orders order by region\"}}"));
    assertTrue(body, body.contains("\"result\":\"north%SEP%12%SEP%\\nsouth, east%SEP%7%SEP%\\n\""));
  }

  @Test
  public void aSavedHealthCheckMonitorIsReadBackWithItsEnableFlags() throws Exception {
    repository().deleteByFilter("cav_std_mon_monHcTopo", "{\"tech\":\"healthCheck\"}", null);
    String saved = post("driven/saveHealthCheckMonProfile", "{\"topo\":\"monHcTopo\",\"gMonID\":\"-1\",\"tier\":\"Web\",\"server\":\"web-a\","
        + "\"enableServerHealthExt\":true,\"enableOverallExt\":false,\"globalConfiguration\":{\"pingPkt\":5,\"pingIntrvl\":-1,\"pingTP\":4,"
        + "\"sockeTo\":10,\"httpTP\":4,\"httpSc\":\"200\",\"pingInterval\":5,\"httpInterval\":5,\"sktInterval\":5},\"customConfiguratons\":{\"data\":["
        + "{\"data\":{\"nodeName\":\"Web\",\"enabled\":true},\"children\":[{\"data\":{\"nodeName\":\"web-a\",\"enabled\":true},\"children\":["
        + "{\"data\":{\"nodeName\":\"Ping\",\"instanceInfo\":[{\"host\":\"10.0.0.1\",\"pingPkt\":5,\"pingIntrvl\":-1,\"pingInterval\":5}]}},"
        + "{\"data\":{\"nodeName\":\"Socket\",\"instanceInfo\":[{\"host\":\"10.0.0.1\",\"port\":\"80\",\"instName\":\"s1\",\"sockeTo\":10,\"sktInterval\":5}]}}]}]}]}}");
    assertTrue(saved, saved.contains("\"status\":true"));
    JSONObject list = (JSONObject) new JSONParser().parse(post("driven/configInfo", withCctx("{\"tName\":\"healthCheck\",\"topo\":\"monHcTopo\"}")));
    String gMonId = (String) ((JSONObject) ((org.json.simple.JSONArray) list.get("list")).get(0)).get("gMonId");
    String read = target("driven/getHealthCheckData").queryParam("topo", "monHcTopo").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"gMonID\":\"" + gMonId + "\"}"), String.class);
    assertTrue(read, read.contains("\"enableServerHealthExt\":true") && read.contains("\"enableOverallExt\":false") && read.contains("\"server\":\"web-a\""));
  }

  @Test
  public void anAgentClusterEditedToAgentlessIsRenamedInAnAgentlessConfiguration() throws Exception {
    java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get(System.getProperty("dashboard.workPath"), "mprof/monKubeTopo/cloud/kube/kube_cluster_config.json"));
    replace("cav_std_mon", "{\"tech\":\"kubecluster\"}", "{\"tech\":\"kubecluster\",\"dep\":[],\"conf\":[{\"G_CONF_ID\":\"k1\",\"cluster-mode\":\"4\","
        + "\"T_S\":[{\"tier\":\"Dorrerio\",\"server\":\"self\",\"cluster\":\"monKubeA\"}],\"custom-gdf-mon\":[],"
        + "\"gdf\":[{\"std-mon-name\":\"KubeNodeStats\",\"enabled\":true,\"use-agent\":\"local\"},{\"std-mon-name\":\"KubePodStats\",\"enabled\":true,\"use-agent\":\"local\"}]}]}");
    String added = target("cloud/saveKubeConfig").queryParam("operation", "add").queryParam("topo", "monKubeTopo").queryParam("tr", "1").request()
        .header(Login.HEADER, Login.cctx()).post(Entity.json("{\"clusterName\":\"monKubeA\",\"nodeIP\":\"10.0.0.5\",\"port\":6443,\"agent\":true}"), String.class);
    assertTrue(added, added.contains("\"status\":true"));
    String edited = target("cloud/saveKubeConfig").queryParam("operation", "edit").queryParam("topo", "monKubeTopo").queryParam("tr", "1")
        .queryParam("oldCluster", "monKubeA").queryParam("newCluster", "monKubeB").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"clusterName\":\"monKubeB\",\"nodeIP\":\"10.0.0.5\",\"port\":6443,\"agent\":false}"), String.class);
    assertTrue(edited, edited.contains("\"status\":true"));
    String stored = repository().findByFilter("cav_std_mon", "{\"tech\":\"kubecluster\"}", null).toJSONString();
    assertTrue(stored, stored.contains("\"cluster\":\"monKubeB\"") && !stored.contains("monKubeA") && stored.split("\"use-agent\":\"local\"", -1).length == 3);
  }

  @Test
  public void aMalformedGcpAccountUploadIsAnsweredAsAnError() {
    Response response = target("cloud/uploadGCPFile").queryParam("operation", "1").queryParam("topo", "monGcpTopo").request()
        .header(Login.HEADER, Login.cctx()).post(Entity.entity("not a multipart body", "multipart/form-data; boundary=monBoundary"));
    assertEquals(500, response.getStatus());
  }

  private static int restGroupId() {
    String gdf = repository().findByFilter("cav_cust_gdf", "{\"name\":\"monRestTest\"}", null).toJSONString();
    java.util.regex.Matcher group = java.util.regex.Pattern.compile("Group\\|monRestTest\\|(\\d+)\\|").matcher(gdf);
    assertTrue(gdf, group.find());
    return Integer.parseInt(group.group(1));
  }

  @Test
  public void anEditedRestMonitorKeepsItsGroupId() {
    repository().deleteByFilter("cav_cust_mon", "{\"custom-mon-name\":\"monRestTest\"}", null);
    repository().deleteByFilter("cav_cust_mon_conf", "{\"name\":\"monRestTest\"}", null);
    repository().deleteByFilter("cav_cust_gdf", "{\"name\":\"monRestTest\"}", null);
    String rest = "{\"topo\":\"monRestTopo\",\"objectId\":\"%s\",\"restDTO\":{\"monN\":\"monRestTest\",\"oN\":\"monRestTest\",\"monD\":\"%s\",\"separator\":\"_\","
        + "\"restUrlDto\":[{\"requestType\":\"GET\",\"baseUrl\":\"http://127.0.0.1:9\",\"path\":\"/a\",\"finalURL\":\"http://127.0.0.1:9/a\",\"gdfInfo\":{\"gI\":%d,"
        + "\"mD\":\"Tier>Server>Item\",\"mV\":\"Item\",\"subjectInfo\":[{\"jName\":\"item\",\"jpath\":\"$.items[*].name\"}],\"metricInfo\":["
        + "{\"graphNm\":\"count\",\"dT\":\"scalar\",\"depMConf\":[{\"_mN\":\"count\",\"_mP\":\"$.items[*]\",\"_mDN\":\"count\",\"_opr\":\"sum\",\"id\":1}]},"
        + "{\"graphNm\":\"size\",\"dT\":\"scalar\",\"depMConf\":[{\"_mN\":\"size\",\"_mP\":\"$.items[*]\",\"_mDN\":\"size\",\"_opr\":\"sum\",\"id\":2}]}]}}]}}";
    String saved = post("custom/saveRestMonConfiguration", withCctx(String.format(rest, "-1", "first", -1)));
    assertTrue(saved, saved.contains("\"status\":true"));
    int groupId = restGroupId();
    String objId = com.dorrerio.monitors.utils.MonUtils.getOID((JSONObject) repository().findByFilter("cav_cust_mon", "{\"custom-mon-name\":\"monRestTest\"}", null).get(0));
    saved = post("custom/saveRestMonConfiguration", withCctx(String.format(rest, objId, "edited", groupId)));
    assertTrue(saved, saved.contains("\"status\":true"));
    assertEquals(groupId, restGroupId());
  }

  @Test
  public void aKubernetesServerUrlOfTwoLinesIsRefused() {
    String made = post("driven/createKubeConfig", "{\"kubeClusterName\":\"monTwoLineCluster\",\"kubeServerURL\":\"https://kube.example.test:6443\\nhttps://kube-b.example.test:6443\","
        + "\"kubeCluserCertificateFileName\":\"ca.crt\",\"kubeUserCertificateFileName\":\"user.crt\",\"kubeUserKeyFileName\":\"user.key\"}");
    assertTrue(made, made.startsWith("ERROR"));
    String read = post("driven/readKubeConfig", "{\"kubeClusterName\":\"monTwoLineCluster\"}");
    assertTrue(read, read.contains("\"status\":false"));
  }
}
