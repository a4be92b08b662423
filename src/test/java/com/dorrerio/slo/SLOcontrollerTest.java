package com.dorrerio.slo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import org.json.simple.JSONObject;
import org.junit.Test;

/** The SLO configuration jobs of /v2/slo/sloService, kept in the config DB collection slo_metadata. */
public class SLOcontrollerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String post(String job, String body) {
    return target("sloService/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  private String storedId(String name) {
    for (Object stored : DBManagerFactory.getDBManagerInstance().getRepository().find("slo_metadata", null, null)) {
      if (name.equals(((JSONObject) stored).get("name"))) {
        return (String) ((JSONObject) ((JSONObject) stored).get("_id")).get("$oid");
      }
    }
    return null;
  }

  @Test
  public void anAddedSloIsFoundByIdUntilDeleted() {
    String added = post("add", "{\"type\":1,\"name\":\"Login API\",\"monitors\":[3,4],\"target\":99.5,\"cctx\":{\"u\":\"tester\",\"pk\":\"k\"}}");
    assertTrue(added, added.contains("\"SUCCESS\""));
    String id = storedId("Login API");
    String found = post("getSLOdetail", "{\"id\":\"" + id + "\"}");
    assertTrue(found, found.contains("\"creator\":\"tester\"") && found.contains("\"monitors\":[3,4]"));
    assertTrue(post("delete", "{\"id\":\"" + id + "\",\"cctx\":{\"u\":\"tester\",\"pk\":\"k\"}}").contains("\"SUCCESS\""));
    assertFalse(post("getSLOdetail", "{\"id\":\"" + id + "\"}").contains("Login API"));
  }

  @Test
  public void anSloWithoutANumericTypeIsRefused() {
    assertTrue(post("add", "{\"type\":\"1\",\"name\":\"No type\"}").contains("Missing or invalid type field"));
    assertEquals(null, storedId("No type"));
  }

  @Test
  public void aBodyThatIsNoJsonIsABadRequest() {
    assertEquals(400, target("sloService/add").request().header(Login.HEADER, Login.cctx()).post(Entity.json("{name")).getStatus());
  }
}
