package com.dorrerio.ddr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.ws.rs.core.Response;

import org.junit.Test;

import pac1.Bean.Config;

/**
 * The drill-down jobs (/v2/ddr of com.dorrerio.ddr.AppConfig): the drill-down menu read from
 * work/webapps/sys/webdashboard/drillDownMenuDef.json, the report cache under
 * work/webapps/logs/ddrCache, the flow path type bits and the ids of a tier, server and instance
 * from the tables of a test run in the PostgreSQL database of the settings
 * dashboard.db.url/user/password.
 */
public class DDRControllerTest extends DDRTestBase {

  @Test
  public void ddrMenuGivesTheMenusOfTheDefinitionsWithTheirSubMenus() {
    Response response = response("ddrmenu", "{\"mgId\":10108,\"metricId\":1,\"ggv\":\"10108-1-Tier1\",\"hmMenuheirarchy\":\"Tier\",\"panelNum\":\"0\"}");
    assertEquals(200, response.getStatus());
    String body = response.readEntity(String.class);
    assertTrue(body, body.contains("\"label\":\"Flow Paths\"") && body.contains("\"code\":200"));
    int reports = body.indexOf("\"label\":\"Reports\"");
    assertTrue("sub-menus come as the items of their menu: " + body, reports >= 0 && body.indexOf("\"label\":\"Method Timing\"", reports) > reports);
    assertFalse("a graph's own menus are not offered without the graph: " + body, body.contains("Exceptions"));
  }

  @Test
  public void deleteCacheFileRemovesTheCachedResultsOfTheReport() throws Exception {
    File dir = write("webapps/logs/ddrCache/7701/41/123.json", "{}").getParentFile();
    Response response = response("deleteCacheFile", "{\"reportId\":\"41\",\"testRun\":\"7701\"}");
    assertEquals(200, response.getStatus());
    assertEquals("{\"status\":true}", response.readEntity(String.class));
    assertFalse(dir.exists());
    new File(Config.getWorkPath() + "/webapps/logs/ddrCache/7701").delete();
  }

  @Test
  public void erroneousFlowpathListsTheSetBitsOfTheType() {
    assertEquals("{\"bitValue\":\"1,3\"}", post("erroneousflowpath", "{\"flowpathtype\":\"5\"}"));
    assertEquals("{\"bitValue\":\"\"}", post("erroneousflowpath", "{\"flowpathtype\":\"0\"}"));
  }

  @Test
  public void tierServerAppIdGivesTheIdsOfTheNamedInstance() throws Exception {
    int tr = 990201;
    sql("DROP TABLE IF EXISTS NDTier_" + tr + ", NDAppServer_" + tr + ", NDAppInstance_" + tr,
        "CREATE TABLE NDTier_" + tr + " (Tierid int, TierName varchar(64))",
        "CREATE TABLE NDAppServer_" + tr + " (Serverid int, Tierid int, ServerName varchar(64))",
        "CREATE TABLE NDAppInstance_" + tr + " (Appid int, Serverid int, Tierid int, AppName varchar(64))",
        "INSERT INTO NDTier_" + tr + " VALUES (1, 'Tier1'), (4, 'Tier4')",
        "INSERT INTO NDAppServer_" + tr + " VALUES (2, 1, 'Srv'), (5, 4, 'Srv')",
        "INSERT INTO NDAppInstance_" + tr + " VALUES (3, 2, 1, 'App'), (6, 5, 4, 'App')");
    String answer = post("getTierServerAppId", "{\"testRun\":\"" + tr + "\",\"tierName\":\"Tier4\",\"serverName\":\"Srv\",\"appName\":\"App\"}");
    assertTrue(answer, answer.contains("\"tierId\":\"4\"") && answer.contains("\"serverId\":\"5\"") && answer.contains("\"appId\":\"6\""));
    String unknown = post("getTierServerAppId", "{\"testRun\":\"" + tr + "\",\"tierName\":\"Tier1\",\"serverName\":\"Srv\",\"appName\":\"Other\"}");
    assertTrue(unknown, unknown.contains("\"tierId\":\"NA\""));
  }

  @Test
  public void trxnFlowQueryDataGivesTheFlowPathsCalledFromTheRootDirectlyOrNot() throws Exception {
    int tr = 990202;
    sql("DROP TABLE IF EXISTS FlowPath_" + tr,
        "CREATE TABLE FlowPath_" + tr + " (FlowPathInstance bigint, PrevFlowpathInstance bigint, Tierindex int, Serverindex int, "
            + "Appindex int, URLIndex int, responsetime bigint, StatusCode int)",
        "INSERT INTO FlowPath_" + tr + " VALUES (10, -1, 1, 2, 3, 7, 100, 200), (11, 10, 1, 2, 3, 7, 50, 200), "
            + "(12, 11, 4, 5, 6, 8, 20, 500), (13, -1, 1, 2, 3, 7, 5, 200)");
    String body = post("trxnflowquerydata", "{\"testRun\":\"" + tr + "\",\"fpInstance\":\"10\",\"ndeId\":1}");
    assertTrue(body, body.contains("\"flowpathInstance\":\"11\"") && body.contains("\"flowpathInstance\":\"12\",\"prevFlowpathInstance\":\"11\",\"tierId\":4"));
    assertFalse("a flow path of another root is not in the map: " + body, body.contains("\"flowpathInstance\":\"13\""));
  }
}
