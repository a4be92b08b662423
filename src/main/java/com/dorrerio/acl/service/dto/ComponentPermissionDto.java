package com.dorrerio.acl.service.dto;

import com.dorrerio.gui.server.webdashboard.dto.FeaturePermissionDTO;
import java.util.ArrayList;

/**
 * The permissions of a user on the sub-features of one feature (key).
 */
public class ComponentPermissionDto {
  private String key;
  private ArrayList<FeaturePermissionDTO> permissions;

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public ArrayList<FeaturePermissionDTO> getPermissions() {
    return permissions;
  }

  public void setPermissions(ArrayList<FeaturePermissionDTO> permissions) {
    this.permissions = permissions;
  }
}
