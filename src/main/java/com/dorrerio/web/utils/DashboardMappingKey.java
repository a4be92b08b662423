package com.dorrerio.web.utils;

import java.util.Objects;

/**
 * The key of a dashboard mapping: the dashboard's name and folder path. Keys are equal when both
 * are.
 */
public class DashboardMappingKey {

  private final String name;
  private final String path;

  public DashboardMappingKey(String name, String path) {
    this.name = name;
    this.path = path;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof DashboardMappingKey))
      return false;
    DashboardMappingKey other = (DashboardMappingKey) obj;
    return Objects.equals(name, other.name) && Objects.equals(path, other.path);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, path);
  }
}
