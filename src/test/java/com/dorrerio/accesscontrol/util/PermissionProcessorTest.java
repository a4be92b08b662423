package com.dorrerio.accesscontrol.util;

import static org.junit.Assert.assertEquals;

import com.dorrerio.accesscontrol.model.Role;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PermissionProcessorTest {

  private static Role role(String feature, String subFeature, String perm, String project, String projPerm) {
    Role.Feature f = new Role.Feature();
    f.setfId(feature);
    f.setSfId(subFeature);
    f.setPerm(perm);
    Role.Project p = new Role.Project();
    p.setProject(project);
    p.setSubproject("All");
    p.setPerm(projPerm);
    Role role = new Role();
    role.setFeatures(Collections.singletonList(f));
    role.setProjects(Collections.singletonList(p));
    return role;
  }

  @Test
  public void theWiderPermissionOfTwoRolesWins() {
    List<Role> roles = Arrays.asList(role("Dashboards", "Dashboards", "ReadWrite", "All", "Read"),
        role("Dashboards", "Dashboards", "Read", "All", "ReadWrite"));
    Map<String, Map<String, Integer>> features = PermissionProcessor.buildFeaturePermissionMap(roles);
    Map<String, Map<String, Integer>> projects = PermissionProcessor.buildProjectPermissionMap(roles);
    assertEquals(Integer.valueOf(6), features.get("Dashboards").get("Dashboards"));
    assertEquals(Integer.valueOf(6), projects.get("All").get("All"));
  }

  @Test
  public void readAndReadOnlyGrantTheSameLevelAndUnknownNamesNone() {
    List<Role> roles = Arrays.asList(role("Alerts", "Rules", "Read", "P1", "ReadOnly"), role("Alerts", "Events", "Bogus", "P2", null));
    Map<String, Map<String, Integer>> features = PermissionProcessor.buildFeaturePermissionMap(roles);
    Map<String, Map<String, Integer>> projects = PermissionProcessor.buildProjectPermissionMap(roles);
    assertEquals(Integer.valueOf(4), features.get("Alerts").get("Rules"));
    assertEquals(Integer.valueOf(0), features.get("Alerts").get("Events"));
    assertEquals(Integer.valueOf(4), projects.get("P1").get("All"));
    assertEquals(Integer.valueOf(0), projects.get("P2").get("All"));
  }
}
