package com.dorrerio.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Test;

public class SaasServicesControllerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @Test
  public void regionsAndZonesComeFromTheWorkFile() {
    Response response = target("selfService/getRegionsAndZones").request().header("cctx", Login.cctx()).get();
    String body = response.readEntity(String.class);
    assertEquals(body, 200, response.getStatus());
    assertTrue(body, body.contains("us-central1-a"));
  }
}
