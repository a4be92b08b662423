package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.file.Files;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Test;

import pac1.Bean.Config;

/**
 * The drill-down jobs (/v2/ddr of com.dorrerio.ddr.AppConfig): the drill-down menu read from
 * work/webapps/sys/webdashboard/drillDownMenuDef.json, the report cache under
 * work/webapps/logs/ddrCache and the flow path type bits.
 */
public class DDRControllerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private Response post(String job, String body) {
    return target("ddr/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  @Test
  public void ddrMenuGivesTheMenusOfTheDefinitionsWithTheirSubMenus() {
    Response response = post("ddrmenu", "{\"mgId\":10108,\"metricId\":1,\"ggv\":\"10108-1-Tier1\",\"hmMenuheirarchy\":\"Tier\",\"panelNum\":\"0\"}");
    assertEquals(200, response.getStatus());
    String body = response.readEntity(String.class);
    assertTrue(body, body.contains("\"label\":\"Flow Paths\"") && body.contains("\"code\":200"));
    int reports = body.indexOf("\"label\":\"Reports\"");
    assertTrue("sub-menus come as the items of their menu: " + body, reports >= 0 && body.indexOf("\"label\":\"Method Timing\"", reports) > reports);
    assertFalse("a graph's own menus are not offered without the graph: " + body, body.contains("Exceptions"));
  }

  @Test
  public void deleteCacheFileRemovesTheCachedResultsOfTheReport() throws Exception {
    File dir = new File(Config.getWorkPath() + "/webapps/logs/ddrCache/7701/41");
    dir.mkdirs();
    Files.write(new File(dir, "123.json").toPath(), "{}".getBytes("UTF-8"));
    Response response = post("deleteCacheFile", "{\"reportId\":\"41\",\"testRun\":\"7701\"}");
    assertEquals(200, response.getStatus());
    assertEquals("{\"status\":true}", response.readEntity(String.class));
    assertFalse(dir.exists());
    new File(Config.getWorkPath() + "/webapps/logs/ddrCache/7701").delete();
  }

  @Test
  public void erroneousFlowpathListsTheSetBitsOfTheType() {
    assertEquals("{\"bitValue\":\"1,3\"}", post("erroneousflowpath", "{\"flowpathtype\":\"5\"}").readEntity(String.class));
    assertEquals("{\"bitValue\":\"\"}", post("erroneousflowpath", "{\"flowpathtype\":\"0\"}").readEntity(String.class));
  }
}
