package com.dorrerio.web.dto.cavtable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The access a table or action needs: the feature it belongs to and the lowest permission on that
 * feature. Unknown JSON keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AclPermission {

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

  @Override
  public String toString() {
    return "AclPermission [feature=" + feature + ", permission=" + permission + "]";
  }
}
