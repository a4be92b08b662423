package com.dorrerio.configDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.net.URLEncoder;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.Before;
import org.junit.Test;

/**
 * The config DB jobs (/module/{moduleName}/objects...) on a collection of the config DB stand-in.
 */
public class DBRestResourceTest extends ResourceTest {
  private static final String MODULE = "tools_test_module";

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @Before
  public void emptyModule() {
    DBManagerFactory.getDBManagerInstance().getRepository().delete(MODULE, null);
  }

  private String call(WebTarget target, String method, String body) {
    Response response = target.request().header(Login.HEADER, Login.cctx())
        .method(method, body == null ? null : Entity.json(body));
    String answer = response.readEntity(String.class);
    assertEquals(answer, 200, response.getStatus());
    return answer;
  }

  /** A query value with braces, encoded (Jersey takes {...} as a template). */
  private static String encoded(String value) throws Exception {
    return URLEncoder.encode(value, "UTF-8");
  }

  private String insert(String document) throws Exception {
    String answer = call(target("module/" + MODULE + "/objects"), "POST", document);
    return String.valueOf(((JSONObject) new JSONParser().parse(answer)).get("_id"));
  }

  @Test
  public void findAllWithAProjectionGivesOnlyTheProjectedFields() throws Exception {
    insert("{\"name\":\"a\",\"secret\":\"s\"}");
    String body = call(target("module/" + MODULE + "/objects").queryParam("projection", "name"), "GET", null);
    assertTrue(body, body.contains("\"name\":\"a\"") && !body.contains("secret"));
  }

  @Test
  public void findAllWithFilterAndProjection() throws Exception {
    insert("{\"name\":\"a\",\"n\":1}");
    insert("{\"name\":\"b\",\"n\":2}");
    String body = call(target("module/" + MODULE + "/objects").queryParam("filter", encoded("{\"name\":\"b\"}")).queryParam("projection", "n"), "GET", null);
    assertTrue(body, body.contains("\"n\":2") && !body.contains("\"n\":1") && !body.contains("name"));
  }

  @Test
  public void findAllTakesTheDocumentedJsonProjection() throws Exception {
    insert("{\"name\":\"a\",\"secret\":\"s\"}");
    insert("{\"name\":\"b\",\"secret\":\"t\"}");
    String body = call(target("module/" + MODULE + "/objects").queryParam("projection", encoded("{\"name\":1,\"_id\":0}")), "GET", null);
    assertEquals("[{\"name\":\"a\"},{\"name\":\"b\"}]", body);
  }

  @Test
  public void findByIdWithAProjectionStillFindsTheDocument() throws Exception {
    String id = insert("{\"name\":\"a\"}");
    String body = call(target("module/" + MODULE + "/objects/" + id).queryParam("projection", "name"), "GET", null);
    assertTrue(body, body.contains("\"name\":\"a\""));
  }

  @Test
  public void findByIdWithAProjectionGivesOnlyTheProjectedFields() throws Exception {
    String id = insert("{\"name\":\"a\",\"secret\":\"s\"}");
    String body = call(target("module/" + MODULE + "/objects/" + id).queryParam("projection", "name"), "GET", null);
    assertTrue(body, body.contains("\"name\":\"a\"") && !body.contains("secret"));
  }

  @Test
  public void updateUsingFilterInsertsWhenNothingMatchesAndReplacesOtherwise() throws Exception {
    WebTarget target = target("module/" + MODULE + "/objects").queryParam("filter", encoded("{\"name\":\"a\"}"));
    call(target, "PUT", "{\"name\":\"a\",\"v\":1}");
    call(target, "PUT", "{\"name\":\"a\",\"v\":2}");
    String body = call(target("module/" + MODULE + "/objects"), "GET", null);
    assertTrue(body, body.contains("\"v\":2") && !body.contains("\"v\":1"));
    assertTrue(call(target("module/" + MODULE + "/objects/count"), "GET", null).contains("1"));
  }

  @Test
  public void updateReplacesTheDocument() throws Exception {
    String id = insert("{\"name\":\"a\"}");
    call(target("module/" + MODULE + "/objects/" + id), "PUT", "{\"name\":\"z\"}");
    assertTrue(call(target("module/" + MODULE + "/objects/" + id), "GET", null).contains("\"name\":\"z\""));
  }

  @Test
  public void deleteByIdRemovesOnlyThatDocument() throws Exception {
    String id = insert("{\"name\":\"a\"}");
    insert("{\"name\":\"b\"}");
    call(target("module/" + MODULE + "/objects/" + id), "DELETE", null);
    String body = call(target("module/" + MODULE + "/objects"), "GET", null);
    assertTrue(body, body.contains("\"name\":\"b\"") && !body.contains("\"name\":\"a\""));
  }

  @Test
  public void deleteWithoutFilterEmptiesTheModule() throws Exception {
    insert("{\"name\":\"a\"}");
    call(target("module/" + MODULE + "/objects"), "DELETE", null);
    assertFalse(call(target("module/" + MODULE + "/objects"), "GET", null).contains("name"));
  }

  @Test
  public void groupRunsTheAggregationPipeline() throws Exception {
    insert("{\"k\":\"x\",\"n\":1}");
    insert("{\"k\":\"x\",\"n\":2}");
    String body = call(target("module/" + MODULE + "/objects/group"), "POST", "[{\"$group\":{\"_id\":\"$k\",\"total\":{\"$sum\":\"$n\"}}}]");
    assertTrue(body, body.contains("\"total\":3"));
  }

  @Test
  public void findConditionalSortsAndLimits() throws Exception {
    insert("{\"n\":1}");
    insert("{\"n\":3}");
    insert("{\"n\":2}");
    String body = call(target("module/" + MODULE + "/objects/findConditional").queryParam("sortKey", "n").queryParam("order", "desc")
        .queryParam("limit", 2).queryParam("showId", false), "GET", null);
    assertTrue(body, body.contains("\"n\":3") && body.contains("\"n\":2") && !body.contains("\"n\":1") && !body.contains("_id"));
  }
}
