package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Permission level on one sub-feature (0 none, 4 read, 6 read-write).
 */
public class FeaturePermissionDTO {
  private String feature;
  private Integer permission;

  public String getFeature() {
    return feature;
  }

  public void setFeature(String feature) {
    this.feature = feature;
  }

  public Integer getPermission() {
    return permission;
  }

  public void setPermission(Integer permission) {
    this.permission = permission;
  }
}
