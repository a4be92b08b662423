package com.dorrerio.testsupport;

import com.dorrerio.accesscontrol.dto.GroupDTO;
import com.dorrerio.accesscontrol.dto.UserDTO;
import com.dorrerio.accesscontrol.service.impl.GroupServiceImpl;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.test.JerseyTest;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.acl.main.UserSessionHandler;

/**
 * Logs in through the login job (POST /v2/acl/session/login of com.dorrerio.acl.AppConfig) the way
 * the login page does: the password encrypted with the server's login public key, a new product
 * key ("user:ip:time") as query newProductKey. What the client then sends back on every other
 * request is the header "cctx" ({@link #HEADER}) whose value {@link #cctx()} returns; the ACL filter
 * of every Application accepts it while the session lives.
 * <p>
 * The user {@link #USER} / {@link #PASSWORD} (group "Testers" with a role granting ReadWrite on
 * everything) is created in the config DB on first use.
 */
public final class Login {

  public static final String HEADER = "cctx";
  public static final String USER = "tester";
  public static final String PASSWORD = "Tester#2026";

  private static String cctx;

  private Login() {
  }

  /** The cctx header value of a live session of {@link #USER}; logs in again once that session has ended. */
  public static synchronized String cctx() {
    if (cctx == null || !new UserSessionHandler(FetchCctxFromHeader.getCCTX(cctx).get("pk"), null).isValidSession()) {
      JerseyTest acl = new ResourceTest() {
        @Override
        protected Application application() {
          return new com.dorrerio.acl.AppConfig();
        }
      };
      try {
        acl.setUp();
        Response response = login(acl.target(), USER, PASSWORD);
        String body = response.readEntity(String.class);
        if (response.getStatus() != 200) {
          throw new IllegalStateException("login failed: " + response.getStatus() + " " + body);
        }
        cctx = header(body);
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        throw new IllegalStateException(e);
      } finally {
        try {
          acl.tearDown();
        } catch (Exception e) {
          // the login is done; a failed stop leaves only a free port bound
        }
      }
    }
    return cctx;
  }

  /** Posts the login job of the acl Application served at aclRoot, with a new product key. */
  public static Response login(WebTarget aclRoot, String user, String password) {
    ensureUser();
    Map<String, String> body = new HashMap<String, String>();
    body.put("username", user);
    body.put("password", encrypt(password));
    String productKey = user + ":127.0.0.1:" + System.nanoTime();
    return aclRoot.path("session/login").queryParam("newProductKey", productKey).request(MediaType.APPLICATION_JSON)
        .post(Entity.json(body));
  }

  /** The cctx header value for the login job's answer (its "cctx" object: u, pk, cck, prodType). */
  public static String header(String loginAnswer) throws Exception {
    JSONObject answer = (JSONObject) new JSONParser().parse(loginAnswer);
    return ((JSONObject) answer.get("cctx")).toJSONString();
  }

  /** The password as the login page sends it: RSA-encrypted with the login public key, Base64. */
  public static String encrypt(String password) {
    try {
      AsymmetricEncryption encryption = new AsymmetricEncryption();
      return encryption.encryptText(password, encryption.getPublicKeyByStringKey(RestAPITokenValidation.getPublicMetaKeyFromMongoDB(1)));
    } catch (Exception e) {
      throw new IllegalStateException("cannot encrypt the password", e);
    }
  }

  @SuppressWarnings("unchecked")
  private static synchronized void ensureUser() {
    if (new UserServiceImpl().getUserRolesByUserName(USER) != null) {
      return;
    }
    JSONObject role = new JSONObject();
    role.put("name", "Testers");
    role.put("type", "Custom");
    role.put("perm", "ReadWrite");
    JSONObject project = new JSONObject();
    project.put("project", "All");
    project.put("subproject", "All");
    project.put("perm", "ReadWrite");
    role.put("projects", Collections.singletonList(project));
    role.put("features", Collections.emptyList());
    JSONObject tiers = new JSONObject();
    tiers.put("all", true);
    role.put("tiers", tiers);
    JSONObject inserted = DBManagerFactory.getDBManagerInstance().getRepository().insert("roles", role.toJSONString(), null);
    GroupDTO group = new GroupDTO("Testers", "Users of the tests", "Native", 0, 0, "test", 0);
    group.setrIds(Collections.singletonList(String.valueOf(inserted.get("_id"))));
    JSONObject groupAnswer = new GroupServiceImpl().createGroup(group);
    String groupId = String.valueOf(((JSONObject) groupAnswer.get("data")).get("_id"));
    UserDTO user = new UserDTO(USER, "tester@example.com", PASSWORD, null, "Native", 0, 0, "test", 0);
    user.setgIds(Collections.singletonList(groupId));
    new UserServiceImpl().createUser(user, false);
  }
}
