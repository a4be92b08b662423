package com.dorrerio.acl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.testsupport.Login;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import com.dorrerio.testsupport.ResourceTest;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Test;

public class UserSessionControllerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String login(String user, String password) throws Exception {
    Response response = Login.login(target(), user, password);
    String body = response.readEntity(String.class);
    assertEquals(body, 200, response.getStatus());
    return Login.header(body);
  }

  private int validate(String cctx) {
    return target("session/validate").request().header(Login.HEADER, cctx).get().getStatus();
  }

  @Test
  public void loginIssuesASessionThatValidates() throws Exception {
    String cctx = login(Login.USER, Login.PASSWORD);
    assertTrue(cctx, cctx.contains("\"u\":\"" + Login.USER + "\""));
    assertEquals(200, validate(cctx));
  }

  @Test
  public void wrongPasswordsAreRefusedAndLockTheAccount() throws Exception {
    int[] codes = new int[3];
    for (int i = 0; i < 3; i++) {
      Response response = Login.login(target(), "intruder", "guess" + i);
      assertEquals(401, response.getStatus());
      JSONObject status = (JSONObject) ((JSONObject) new JSONParser().parse(response.readEntity(String.class))).get("status");
      codes[i] = ((Number) status.get("code")).intValue();
    }
    assertEquals(401, codes[0]);
    assertEquals(126, codes[2]);
  }

  @Test
  public void saasUsersLogInOnlyWithTheirPassword() throws Exception {
    login(Login.USER, Login.PASSWORD);
    // the SAAS controller answers the user's profile (keys as in UserRoleMappingDTO, with its password hash)
    String profile = new Gson().toJson(new UserServiceImpl().getUserRolesByUserName(Login.USER));
    HttpServer saas = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    saas.createContext("/user/profile", exchange -> {
      byte[] answer = ("{\"data\":" + profile + "}").getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, answer.length);
      exchange.getResponseBody().write(answer);
      exchange.close();
    });
    saas.start();
    System.setProperty("SAAS_NDE_MODE", "1");
    System.setProperty("SAAS_CONTROLLER_URL", "http://127.0.0.1:" + saas.getAddress().getPort());
    try {
      assertEquals(401, Login.login(target(), Login.USER, "Wrong#2026").getStatus());
      login(Login.USER, Login.PASSWORD);
    } finally {
      System.clearProperty("SAAS_NDE_MODE");
      System.clearProperty("SAAS_CONTROLLER_URL");
      saas.stop(0);
    }
  }

  @Test
  public void logoutEndsOnlyThatSession() throws Exception {
    String first = login(Login.USER, Login.PASSWORD);
    String second = login(Login.USER, Login.PASSWORD);
    assertEquals(200, target("session/logout").request().header(Login.HEADER, first).get().getStatus());
    assertEquals(401, validate(first));
    assertEquals(200, validate(second));
  }

  @Test
  public void forcedLogoutEndsEverySessionOfTheUser() throws Exception {
    String first = login(Login.USER, Login.PASSWORD);
    String second = login(Login.USER, Login.PASSWORD);
    assertEquals(200, target("session/logout/force").request().header(Login.HEADER, second).get().getStatus());
    assertEquals(401, validate(first));
    assertEquals(401, validate(second));
  }

  @SuppressWarnings("unchecked")
  private int changePassword(String cctx, String oldPassword, String newPassword) throws Exception {
    JSONObject credential = new JSONObject();
    credential.put("oldPassword", Login.encrypt(oldPassword));
    credential.put("newPassword", Login.encrypt(newPassword));
    JSONObject request = new JSONObject();
    request.put("credential", credential);
    request.put("cctx", new JSONParser().parse(cctx));
    String body = target("session/changepassword").request().header(Login.HEADER, cctx).post(Entity.json(request.toJSONString())).readEntity(String.class);
    return ((Number) ((JSONObject) new JSONParser().parse(body)).get("code")).intValue();
  }

  @Test
  public void changedPasswordIsTheOneThatLogsIn() throws Exception {
    String cctx = login(Login.USER, Login.PASSWORD);
    assertTrue(changePassword(cctx, "not the password", "Other#2026") != 0);
    assertEquals(0, changePassword(cctx, Login.PASSWORD, "Other#2026"));
    try {
      assertEquals(401, Login.login(target(), Login.USER, Login.PASSWORD).getStatus());
      login(Login.USER, "Other#2026");
    } finally {
      assertEquals(0, changePassword(cctx, "Other#2026", Login.PASSWORD));
    }
  }

  @Test
  public void savedAuthConfigIsReadBackByItsMethod() throws Exception {
    String cctx = Login.cctx();
    Response saved = target("session/saveAuthConfig").request().header(Login.HEADER, cctx).post(Entity.json("{\"authMethod\":\"SAML\"}"));
    assertTrue(saved.readEntity(String.class).contains("saved successfully"));
    String body = target("session/getAuthConfig/SAML").request().header(Login.HEADER, cctx).get(String.class);
    assertTrue(body, body.contains("retrieved successfully") && body.contains("SAML"));
    body = target("session/getAuthConfig/LDAP").request().header(Login.HEADER, cctx).get(String.class);
    assertTrue(body, body.contains("No authentication configuration found"));
  }

  @Test
  public void capabilityTestWritesItsMessage() {
    String body = target("capability/test").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertEquals("{\"status\":0,\"errMsg\":\"testing the call\",\"capabilities\":[]}", body);
  }

  @SuppressWarnings("unchecked")
  @Test
  public void savedAclGroupsAndUsersAreListed() throws Exception {
    String cctx = Login.cctx();
    String suffix = Long.toString(System.nanoTime(), 36);
    for (String name : new String[] {"ops" + suffix, "dev" + suffix}) {
      String group = "{\"name\":\"" + name + "\",\"type\":\"Native\",\"description\":\"team " + name + "\"}";
      assertEquals("{\"status\":\"success\"}", target("session/saveAclGroup").request().header(Login.HEADER, cctx).post(Entity.json(group), String.class));
      JSONObject user = new JSONObject();
      user.put("name", "u" + name);
      user.put("type", "Native");
      user.put("password", Login.encrypt("Pw#" + name));
      assertEquals("{\"status\":\"success\"}", target("session/saveAclUser").request().header(Login.HEADER, cctx).post(Entity.json(user.toJSONString()), String.class));
    }
    String body = target("session/getAllUserUnified").request().header(Login.HEADER, cctx).get(String.class);
    assertTrue(body, body.contains("\"name\":\"uops" + suffix + "\"") && body.contains("\"name\":\"udev" + suffix + "\"")
        && body.contains("\"description\":\"team ops" + suffix + "\"") && body.contains("\"name\":\"dev" + suffix + "\""));
  }

  @Test
  public void newCapabilityAnswersAnEmptyStatus() {
    Response response = target("capability/new").request().header(Login.HEADER, Login.cctx()).get();
    assertEquals(200, response.getStatus());
    assertTrue(response.readEntity(String.class).startsWith("{"));
  }
}
