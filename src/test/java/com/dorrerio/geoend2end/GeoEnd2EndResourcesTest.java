package com.dorrerio.geoend2end;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Application;

import org.junit.AfterClass;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * Jobs of the end-to-end view (/v2/geoend2end of com.dorrerio.geoend2end.AppConfig) that edit the
 * saved flow maps: renaming a node and undoing it, the flow map's groups, and the default flow map.
 * The flow maps are kept in a folder of their own under the work directory, removed afterwards.
 */
public class GeoEnd2EndResourcesTest extends ResourceTest {

  private static final String DIR = ".flowmaps-geotest";

  @Override
  protected Application application() {
    return new AppConfig();
  }

  @AfterClass
  public static void removeFlowmaps() throws IOException {
    File dir = new File(Config.getWorkPath() + "/webapps/" + DIR);
    if (dir.exists())
      try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
        paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
      }
  }

  private String get(WebTarget target) {
    return target.request().header(Login.HEADER, Login.cctx()).get(String.class);
  }

  private String post(String job, String body) {
    return target(job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  @Test
  public void renamedNodeIsInTheFlowmapsMappingUntilUndone() {
    WebTarget rename = target("E2EWebService/RenameTier").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1")
        .queryParam("actualTierName", "10.1.1.5:3306").queryParam("newTierName", "OrdersDB").queryParam("currTierName", "10.1.1.5:3306")
        .queryParam("globalRenaming", "false").queryParam("requestType", "renaming");
    assertEquals("true", get(rename));
    WebTarget read = target("E2EWebService/ReadTierMapping").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1").queryParam("globalRenaming", "false");
    assertTrue(get(read).contains("\"10.1.1.5:3306\":\"OrdersDB\""));
    // The shared (global) renaming is another mapping: it does not hold the flow map's renaming.
    assertFalse(get(target("E2EWebService/ReadTierMapping").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1").queryParam("globalRenaming", "true"))
        .contains("OrdersDB"));
    String undone = target("E2EWebService/UndoRenaming").queryParam("flowMapDir", DIR).queryParam("flowMapName", "fm1").queryParam("globalRenaming", "false")
        .request().header(Login.HEADER, Login.cctx()).post(Entity.json("[\"10.1.1.5:3306\"]"), String.class);
    assertEquals("true", undone);
    assertEquals("{}", get(read));
  }

  @Test
  public void groupsAreAddedRenamedAndListed() {
    String flowmap = "\"flowMapDir\":\"" + DIR + "\",\"flowMapName\":\"fm2\"";
    assertTrue(post("end2end/createNewGroup", "{" + flowmap + ",\"newGroupName\":\"Payments\"}").contains("\"Payments\""));
    assertEquals("true", post("end2end/createnewgroup", "{" + flowmap + ",\"selectedGroupName\":\"Payments\",\"node\":\"Web,Auth\"}"));
    assertEquals("true", post("end2end/renamegroupname", "{" + flowmap + ",\"oldGroupName\":\"Payments\",\"newGroupName\":\"Billing\"}"));
    // A group is not renamed onto a name that is taken, nor from one that does not exist.
    assertEquals("false", post("end2end/renamegroupname", "{" + flowmap + ",\"oldGroupName\":\"Payments\",\"newGroupName\":\"Other\"}"));
    String groups = post("end2end/tiergrouplist", "{" + flowmap + "}");
    assertTrue(groups, groups.contains("\"Billing\"") && !groups.contains("\"Payments\""));
  }

  @Test
  public void defaultFlowmapIsTheOneOfTheUserInTheDataCenter() {
    WebTarget setDefault = target("E2EWebService/DefaultFlowMap").queryParam("flowMapDir", DIR).queryParam("sessLoginName", "tester")
        .queryParam("defaultFM", "fm3").queryParam("dcName", "DC1");
    assertEquals("true", get(setDefault));
    String mine = get(target("E2EWebService/OnlineFlowMapList").queryParam("flowMapName", "fm3").queryParam("sessLoginName", "tester")
        .queryParam("flowMapDir", DIR).queryParam("DCs", "DC1"));
    assertTrue(mine, mine.contains("\"defaultFlowmap\":\"fm3\"") && mine.contains("zoomNodeLimit"));
    String other = get(target("E2EWebService/OnlineFlowMapList").queryParam("flowMapName", "fm3").queryParam("sessLoginName", "someoneElse")
        .queryParam("flowMapDir", DIR).queryParam("DCs", "DC1"));
    assertTrue(other, other.contains("\"defaultFlowmap\":\"default\""));
  }
}
