package com.dorrerio.acl.main;

import java.util.HashMap;
import java.util.Map;

/**
 * The permission levels of one user per component and feature (0 none, 4 read, 6 read and write).
 */
public class AccessPrivileges {

  private final Map<String, Map<String, Integer>> levels = new HashMap<String, Map<String, Integer>>();

  /** Raises the level of a component's feature to at least level. */
  public void grant(String component, String feature, int level) {
    Map<String, Integer> features = levels.computeIfAbsent(component, key -> new HashMap<String, Integer>());
    features.merge(feature, level, Math::max);
  }

  /** The level of a component's feature, 0 when none is granted. */
  public int getFeatureAccessibility(String component, String feature) {
    Map<String, Integer> features = levels.get(component);
    Integer level = features == null ? null : features.get(feature);
    return level == null ? 0 : level;
  }

  /**
   * The privileges of a component's feature by entity: {"All": level} when the feature is
   * granted, else empty.
   */
  public HashMap<String, Integer> getPrivileges(String component, String feature) {
    HashMap<String, Integer> privileges = new HashMap<String, Integer>();
    int level = getFeatureAccessibility(component, feature);
    if (level > 0) {
      privileges.put("All", level);
    }
    return privileges;
  }
}
