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

  private static com.dorrerio.acl.model.ACLAccessRights right(String type, String component, String feature, String project) {
    com.dorrerio.acl.model.ACLAccessRights right = new com.dorrerio.acl.model.ACLAccessRights();
    right.setAccessType(type);
    right.setComponent(component);
    if (feature != null) right.setFeatureList(Collections.singletonList(feature));
    right.setProjectName(project);
    if (project != null) right.setSubProjList(Collections.singletonList("All"));
    return right;
  }

  @Test
  public void migratedRoleKeepsTheFeaturesOfEntriesAfterTheAllProject() {
    com.dorrerio.acl.model.ACLCapability capability = new com.dorrerio.acl.model.ACLCapability();
    capability.setCapabilityName("Ops");
    capability.setListAccessRights(Arrays.asList(right("ReadOnly", "Old", "A", null), right("ReadWrite", null, null, "All"),
        right("ReadWrite", "Old", "B", null)));
    Map<String, com.dorrerio.web.utils.AccessControlFeatureMappingManager.FeatureSubfeatureMapping> mappings = new java.util.HashMap<>();
    for (String f : new String[] {"A", "B"})
      mappings.put("Old_+_" + f, new com.google.gson.Gson().fromJson("{\"current\":{\"feature\":\"New\",\"subfeature\":[\"" + f + "2\"]}}",
          com.dorrerio.web.utils.AccessControlFeatureMappingManager.FeatureSubfeatureMapping.class));
    java.util.Set<String> features = new java.util.TreeSet<>();
    for (com.dorrerio.accesscontrol.dto.FeatureDTO f : com.dorrerio.web.utils.AccessControlMigrationHandler.getInstance().mapAclCapabilityToRole(capability, mappings).getFeatures())
      features.add(f.getfId() + "/" + f.getSfId() + "=" + f.getPerm());
    assertEquals("[New/A2=ReadOnly, New/B2=ReadWrite]", features.toString());
  }
}
