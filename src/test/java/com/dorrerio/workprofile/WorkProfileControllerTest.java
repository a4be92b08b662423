package com.dorrerio.workprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import java.io.File;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import org.junit.Test;

/** The work-profile jobs of /v2/workprofile/data, run by the profile manager (its stand-in in stubs/bin). */
public class WorkProfileControllerTest extends ResourceTest {

  static {
    System.setProperty("dashboard.binPath", new File("stubs/bin").getAbsolutePath());
  }

  private final String user = "wp" + System.nanoTime();

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String post(String job, String body) {
    return target("data/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  private String setData(int mode, String profile) {
    return post("setData", "{\"userName\":\"" + user + "\",\"mode\":" + mode + ",\"profile\":\"" + profile
        + "\",\"destinationPath\":\"default\",\"link\":0,\"defaultProfile\":1,\"netoceanProfile\":0}");
  }

  @Test
  public void aCreatedProfileIsListedAsTheFavoriteUntilDeleted() {
    assertTrue(setData(0, "nightly").contains("\"status\":\"pass\""));
    String list = post("getProfileList", "{\"userName\":\"" + user + "\"}");
    assertTrue(list, list.contains("\"profileName\":\"nightly\"") && list.contains("\"favorite\":true"));
    assertTrue(setData(3, "nightly").contains("\"status\":\"pass\""));
    assertFalse(post("getProfileList", "{\"userName\":\"" + user + "\"}").contains("nightly"));
  }

  @Test
  public void deletingTheActiveProfileRemovesIt() {
    setData(0, "active");
    setData(0, "other");
    String deleted = post("setData", "{\"userName\":\"" + user + "\",\"mode\":3,\"profile\":\"active\",\"activeProfile\":\"active\"}");
    assertTrue(deleted, deleted.contains("\"status\":\"pass\""));
    String list = post("getProfileList", "{\"userName\":\"" + user + "\"}");
    assertTrue(list, list.contains("\"profileName\":\"other\"") && !list.contains("\"profileName\":\"active\""));
  }

  @Test
  public void creatingAProfileTwiceFailsWithTheToolsMessage() {
    setData(0, "weekly");
    String again = setData(0, "weekly");
    assertTrue(again, again.contains("\"status\":\"fail\"") && again.contains("already exists"));
  }

  @Test
  public void aProfileWithoutNameIsRefused() {
    String empty = setData(0, "");
    assertTrue(empty, empty.contains("\"status\":\"fail\"") && empty.contains("Profile name is empty"));
    String deleteEmpty = setData(3, "");
    assertTrue(deleteEmpty, deleteEmpty.contains("\"status\":\"fail\"") && deleteEmpty.contains("Profile name is empty"));
    assertFalse(post("getProfileList", "{\"userName\":\"" + user + "\"}").contains("profileName"));
  }

  @Test
  public void aProfileNameOfTwoWordsIsNotCutToItsFirstWord() {
    assertFalse(setData(0, "two words").contains("\"status\":\"pass\""));
    assertFalse(post("getProfileList", "{\"userName\":\"" + user + "\"}").contains("profileName"));
  }

  @Test
  public void aFailedSetDataAnswersAServerError() {
    String body = "{\"userName\":\"" + user + "\",\"mode\":0,\"profile\":\"daily\",\"destinationPath\":null,\"link\":0}";
    assertEquals(500, target("data/setData").request().header(Login.HEADER, Login.cctx()).post(Entity.json(body)).getStatus());
  }
}
