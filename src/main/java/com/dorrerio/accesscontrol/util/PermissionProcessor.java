package com.dorrerio.accesscontrol.util;

import com.dorrerio.accesscontrol.model.Role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merges the permissions of a user's roles. Permission names become levels (NoPermission 0,
 * Read/ReadOnly 4, ReadWrite 6); where two roles name the same key the wider level wins.
 */
public class PermissionProcessor {

  private static final Map<String, Integer> LEVELS = new HashMap<>();
  static {
    LEVELS.put("NoPermission", 0x0);
    LEVELS.put("Read", 0x4);
    LEVELS.put("ReadOnly", 0x4);
    LEVELS.put("ReadWrite", 0x6);
  }

  private static int level(String perm) {
    return perm == null ? 0 : LEVELS.getOrDefault(perm, 0);
  }

  private static void merge(Map<String, Map<String, Integer>> map, String key, String subKey, String perm) {
    if (key == null || subKey == null) {
      return;
    }
    Map<String, Integer> sub = map.computeIfAbsent(key, k -> new HashMap<>());
    sub.put(subKey, Math.max(sub.getOrDefault(subKey, 0), level(perm)));
  }

  /** feature -> sub-feature -> level. */
  public static Map<String, Map<String, Integer>> buildFeaturePermissionMap(List<Role> roles) {
    Map<String, Map<String, Integer>> map = new HashMap<>();
    if (roles != null) {
      for (Role role : roles) {
        if (role.getFeatures() != null) {
          for (Role.Feature feature : role.getFeatures()) {
            merge(map, feature.getfId(), feature.getSfId(), feature.getPerm());
          }
        }
      }
    }
    return map;
  }

  /** project -> sub-project -> level ("All" for every project or sub-project). */
  public static Map<String, Map<String, Integer>> buildProjectPermissionMap(List<Role> roles) {
    Map<String, Map<String, Integer>> map = new HashMap<>();
    if (roles != null) {
      for (Role role : roles) {
        if (role.getProjects() != null) {
          for (Role.Project project : role.getProjects()) {
            merge(map, project.getProject(), project.getSubproject(), project.getPerm());
          }
        }
      }
    }
    return map;
  }

  /**
   * The tiers of all roles together: "all" when any role covers every tier, "selectedTiers" the
   * union of the listed tiers, "patterns" the non-empty patterns.
   */
  public static Map<String, Object> buildMergedTierDetailsMap(List<Role> roles) {
    boolean all = false;
    List<String> selectedTiers = new ArrayList<>();
    List<String> patterns = new ArrayList<>();
    if (roles != null) {
      for (Role role : roles) {
        Role.Tiers tiers = role.getTiers();
        if (tiers == null) {
          continue;
        }
        all |= tiers.isAll();
        if (tiers.getSelectedTiers() != null) {
          for (String tier : tiers.getSelectedTiers()) {
            if (!selectedTiers.contains(tier)) {
              selectedTiers.add(tier);
            }
          }
        }
        if (tiers.getPattern() != null && !tiers.getPattern().isEmpty() && !patterns.contains(tiers.getPattern())) {
          patterns.add(tiers.getPattern());
        }
      }
    }
    Map<String, Object> map = new HashMap<>();
    map.put("all", all);
    map.put("selectedTiers", selectedTiers);
    map.put("patterns", patterns);
    return map;
  }
}
