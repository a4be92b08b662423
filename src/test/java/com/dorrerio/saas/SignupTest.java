package com.dorrerio.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.accesscontrol.repository.RoleRepository;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.apache.commons.io.FileUtils;
import org.bson.Document;
import org.glassfish.jersey.test.JerseyTest;
import org.json.simple.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.AlertManagerServer;
import stubs.SmtpServer;

/**
 * Sign-up (/v2/web/session/signup) mails a verification link through the alert manager and SMTP
 * stand-ins; the link creates the account and its project in the ACL store, and its user (group
 * with the role "Admin") logs in with the password given at sign-up. The licence server
 * here records what it is asked and refuses, like its stand-in; the licence jobs ask it too.
 */
public class SignupTest extends ResourceTest {

  private File mails;
  private HttpServer licenceServer;
  private final List<String> asked = new CopyOnWriteArrayList<String>();

  @Override
  protected Application application() {
    return new com.dorrerio.web.AppConfig();
  }

  @Before
  public void servers() throws Exception {
    mails = Files.createTempDirectory("signup").toFile();
    System.setProperty("dashboard.smtp.port", "0");
    System.setProperty("dashboard.smtp.dir", mails.getPath());
    int smtpPort = SmtpServer.start();
    AlertManagerServer.start();
    MongoCrudRepository.database("Alert_work").getCollection("msconfig").drop();
    MongoCrudRepository.database("Alert_work").getCollection("msconfig").insertOne(Document.parse("{\"authReq\":false,\"host\":\"127.0.0.1\",\"pwd\":\"\",\"port\":"
        + smtpPort + ".0,\"secAuth\":false,\"secConn\":\"None\",\"user\":\"signup@example.com\",\"userName\":\"Signup\",\"sendTo\":\"ops@example.com\",\"sms\":[],\"smsCType\":0}"));
    licenceServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    licenceServer.createContext("/", exchange -> {
      asked.add(exchange.getRequestURI().getPath());
      exchange.sendResponseHeaders(403, -1);
      exchange.close();
    });
    licenceServer.start();
    JSONObject admin = new JSONObject();
    admin.put("name", "Admin");
    if (new RoleRepository().findRoleByName(admin).isEmpty()) {
      DBManagerFactory.getDBManagerInstance().getRepository().insert("roles", "{\"name\":\"Admin\",\"type\":\"System\",\"perm\":\"ReadWrite\","
          + "\"projects\":[{\"project\":\"All\",\"subproject\":\"All\",\"perm\":\"ReadWrite\"}],\"features\":[],\"tiers\":{\"all\":true}}", null);
    }
    System.setProperty("SAAS_CR_PORT", String.valueOf(licenceServer.getAddress().getPort()));
  }

  @After
  public void stop() throws Exception {
    System.clearProperty("SAAS_CR_PORT");
    licenceServer.stop(0);
    AlertManagerServer.stop();
    SmtpServer.stop();
    FileUtils.deleteDirectory(mails);
  }

  @Test
  public void signupMailsALinkThatCreatesTheAccountProjectAndAUserWhoLogsIn() throws Exception {
    String name = "Org" + System.nanoTime();
    String request = "{\"accountName\":\"" + name + "\",\"projectName\":\"" + name + "p\",\"businessEmail\":\"owner@" + name.toLowerCase()
        + ".test\",\"newPassword\":\"" + Login.encrypt("Owner#2026") + "\",\"phoneNo\":5550100,\"ssoEnabled\":false}";
    Response response = target("session/signup").request().post(Entity.json(request));
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    assertEquals(answer, 1, mails.listFiles().length);
    String mail = new String(Files.readAllBytes(mails.listFiles()[0].toPath()), StandardCharsets.UTF_8);
    Matcher token = Pattern.compile("cavToken=([^\"]+)").matcher(mail);
    assertTrue(mail, mail.contains("Hello " + name) && token.find());

    String page = target("session/validateVerificationMail").queryParam("cavToken", token.group(1)).request().get(String.class);
    assertTrue(page, page.contains("Your email is verified"));
    Project project = ACLQueries.getProjectByName(name + "p");
    assertEquals(name, project.getAccount().getAccountName());
    assertEquals(36, project.getProjectKey().length());
    assertEquals("", project.getLicense());
    assertTrue(asked.toString(), asked.contains("/license/generate"));

    JerseyTest acl = new ResourceTest() {
      @Override
      protected Application application() {
        return new com.dorrerio.acl.AppConfig();
      }
    };
    acl.setUp();
    try {
      String login = Login.login(acl.target(), "owner@" + name.toLowerCase() + ".test", "Owner#2026").readEntity(String.class);
      assertTrue(login, Login.header(login).contains("\"u\":\"owner@" + name.toLowerCase() + ".test\""));
    } finally {
      acl.tearDown();
    }
  }

  @Test
  public void registeringASubscriptionRereadsTheRefusedSubscriptions() {
    String answer = target("license/registerLicenseSubscription").request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"saasAccountName\":\"acme\",\"saasProjectName\":\"shop\",\"subscriptionType\":1}"), String.class);
    assertTrue(answer, answer.contains("FORBIDDEN"));
    assertEquals("[/license/subscription/register, /license/services/active]", asked.toString());
    String type = target("license/getServiceSubscriptionType").queryParam("service", "DDR").queryParam("parameter", "nodes").request()
        .header(Login.HEADER, Login.cctx()).get(String.class);
    assertEquals("{\"subscriptionType\":0}", type);
  }
}
