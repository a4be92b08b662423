package com.dorrerio.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The script jobs on the scripts of a workspace/profile under workspace/ of the work directory
 * (a workspace made and removed by each test).
 */
public class ScriptResourceTest extends ResourceTest {
  private static final String WP = "\"wp\":{\"w\":\"tools_test_ws\",\"p\":\"p1\"}";
  private File workspace;

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @Before
  public void makeScript() throws Exception {
    workspace = new File(Config.getWorkPath(), "workspace/tools_test_ws");
    File script = new File(workspace, "p1/dorrerio/proj/sub/scripts/s1");
    script.mkdirs();
    Files.write(new File(script, "flow.c").toPath(), "int flow() { return 0; }".getBytes(StandardCharsets.UTF_8));
  }

  @After
  public void removeWorkspace() throws Exception {
    try (Stream<Path> walk = Files.walk(workspace.toPath())) {
      walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }

  private String post(String job, String body) {
    Response response = target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    return answer;
  }

  @Test
  public void getTreeListsTheFilesOfTheScripts() {
    String body = post("tree/getTree", "{" + WP + ",\"path\":\"proj/sub/scripts\"}");
    assertTrue(body, body.contains("\"label\":\"s1\"") && body.contains("\"path\":\"proj/sub/scripts/s1/flow.c\""));
  }

  @Test
  public void readGivesTheTextOfAScriptFile() {
    String body = post("commons/read", "{" + WP + ",\"path\":\"proj/sub/scripts/s1/flow.c\"}");
    assertTrue(body, body.contains("\"status\":true") && body.contains("int flow()"));
  }

  @Test
  public void readRefusesAPathOutsideTheScripts() {
    String body = post("commons/read", "{" + WP + ",\"path\":\"../../../../sys/run_command.dat\"}");
    assertTrue(body, body.contains("\"status\":false") && !body.contains("ProcessList"));
  }

  @Test
  public void theFirstSavedRunlogicIsTheDefaultOneOfTheTree() {
    String saved = post("runlogic/save", "{" + WP + ",\"script\":\"proj/sub/s1\",\"rl\":\"main\",\"tree\":{\"type\":\"sequence\",\"children\":[\"page1\"]}}");
    assertTrue(saved, saved.contains("\"status\":true"));
    String body = post("runlogic/tree", "{" + WP + ",\"script\":\"proj/sub/s1\"}");
    assertTrue(body, body.contains("\"defaultRL\":\"main\"") && body.contains("\"children\":[\"page1\"]"));
  }

  @Test
  public void renamingTheDefaultRunlogicKeepsItDefaultAndItCannotBeDeleted() {
    post("runlogic/save", "{" + WP + ",\"script\":\"proj/sub/s1\",\"rl\":\"main\",\"tree\":{}}");
    String renamed = post("runlogic/commons", "{" + WP + ",\"script\":\"proj/sub/s1\",\"opCode\":2,\"srcRL\":\"main\",\"newRL\":\"flow2\"}");
    assertTrue(renamed, renamed.contains("\"status\":true"));
    String deleted = post("runlogic/commons", "{" + WP + ",\"script\":\"proj/sub/s1\",\"opCode\":4,\"srcRL\":\"flow2\"}");
    assertTrue(deleted, deleted.contains("\"status\":false") && deleted.contains("default"));
  }

  @Test
  public void downloadTreeGivesTheRunlogicFile() {
    post("runlogic/save", "{" + WP + ",\"script\":\"proj/sub/s1\",\"rl\":\"main\",\"tree\":{\"type\":\"loop\"}}");
    String body = post("runlogic/downloadTree", "{" + WP + ",\"script\":\"proj/sub/s1\",\"rl\":\"main\"}");
    assertTrue(body, body.contains("\"fileName\":\"main.json\"") && body.contains("loop"));
  }

  @Test
  public void operationCreatesAScriptOnlyOnce() {
    String req = "{" + WP + ",\"reqData\":\"-o create -w tools_test_ws/p1 -s proj/sub/s2\"}";
    assertTrue(post("commons/operation", req).contains("\"status\":true"));
    assertTrue(new File(workspace, "p1/dorrerio/proj/sub/scripts/s2").isDirectory());
    assertTrue(post("commons/operation", req).contains("\"status\":false"));
  }

  @Test
  public void compileChecksTheCFilesOfTheScript() {
    String body = post("commons/compile", "{" + WP + ",\"reqData\":\"proj/sub/s1\"}");
    assertTrue(body, body.contains("\"status\":true") && body.contains("compiled successfully (1 files)"));
  }

  @Test
  public void compileFailsWhenTheCompilerReportsAnError() throws Exception {
    Files.write(new File(workspace, "p1/dorrerio/proj/sub/scripts/s1/exit.c").toPath(), "int exit_flow( {".getBytes(StandardCharsets.UTF_8));
    String body = post("commons/compile", "{" + WP + ",\"reqData\":\"proj/sub/s1\"}");
    assertFalse(body, body.contains("\"status\":true"));
    assertTrue(body, body.contains("exit.c:1"));
  }

  @Test
  public void wsdlScriptHasARequestPerOperationAndIsMadeOnce() throws Exception {
    File wsdl = new File(workspace, "calc.wsdl");
    Files.write(wsdl.toPath(), ("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" targetNamespace=\"urn:c\">"
        + "<binding name=\"B\"><operation name=\"Add\"><soap:operation soapAction=\"urn:c#Add\"/></operation><operation name=\"Sub\"/></binding>"
        + "<service name=\"S\"><port name=\"P\" binding=\"tns:B\"><soap:address location=\"http://127.0.0.1:9/c\"/></port></service></definitions>")
        .getBytes(StandardCharsets.UTF_8));
    javax.ws.rs.client.WebTarget job = target("commons/wsdlscript").queryParam("project", "proj").queryParam("subProject", "sub").queryParam("scriptName", "calc")
        .queryParam("user", "tools_test_ws").queryParam("profile", "p1").queryParam("scriptType", "SOAP").queryParam("wsdlPath", wsdl.getPath()).queryParam("useProxy", 0);
    assertTrue(job.request().header(Login.HEADER, Login.cctx()).get(String.class).contains("\"status\":\"true\""));
    String flow = new String(Files.readAllBytes(new File(workspace, "p1/dorrerio/proj/sub/scripts/calc/flow.c").toPath()), StandardCharsets.UTF_8);
    assertTrue(flow, flow.contains("{\"Add\", \"http://127.0.0.1:9/c\", \"urn:c#Add\"") && flow.contains("{\"Sub\", "));
    assertTrue(job.request().header(Login.HEADER, Login.cctx()).get(String.class).contains("already exists"));
  }

  @Test
  public void createScriptFromDumpHasTheRequestsOfTheDump() throws Exception {
    File dump = new File(workspace, "shop.har");
    Files.write(dump.toPath(), ("{\"log\":{\"entries\":[{\"request\":{\"method\":\"GET\",\"url\":\"http://127.0.0.1:9/shop\",\"headers\":[]}},"
        + "{\"request\":{\"method\":\"POST\",\"url\":\"http://127.0.0.1:9/cart\",\"headers\":[],\"postData\":{\"text\":\"item=1\"}}}]}}")
        .getBytes(StandardCharsets.UTF_8));
    String body = post("commons/createScriptFromDump", "{" + WP + ",\"reqData\":\"-w tools_test_ws/p1 -s proj/sub/shop -f " + dump.getPath() + "\"}");
    assertTrue(body, body.contains("\"status\":true") && body.contains("created from 2 requests"));
    String flow = new String(Files.readAllBytes(new File(workspace, "p1/dorrerio/proj/sub/scripts/shop/flow.c").toPath()), StandardCharsets.UTF_8);
    assertTrue(flow, flow.indexOf("{\"GET\", \"http://127.0.0.1:9/shop\"") > 0 && flow.indexOf("{\"GET\", \"http://127.0.0.1:9/shop\"") < flow.indexOf("{\"POST\", \"http://127.0.0.1:9/cart\", \"\", \"item=1\"}"));
  }

  @Test
  public void createScriptFromDumpTakesADumpWhoseNameHasAnAmpersand() throws Exception {
    File dump = new File(workspace, "R&D.har");
    Files.write(dump.toPath(), "{\"log\":{\"entries\":[{\"request\":{\"method\":\"GET\",\"url\":\"http://127.0.0.1:9/lab\",\"headers\":[]}}]}}"
        .getBytes(StandardCharsets.UTF_8));
    String body = post("commons/createScriptFromDump", "{" + WP + ",\"reqData\":\"-w tools_test_ws/p1 -s proj/sub/lab -f " + dump.getPath() + "\"}");
    assertTrue(body, body.contains("\"status\":true") && body.contains("created from 1 requests"));
    assertTrue(new File(workspace, "p1/dorrerio/proj/sub/scripts/lab/flow.c").isFile());
  }
}
