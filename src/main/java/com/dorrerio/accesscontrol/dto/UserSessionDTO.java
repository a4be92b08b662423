package com.dorrerio.accesscontrol.dto;

import java.util.List;
import java.util.Map;

/**
 * What the session cache keeps for a logged-in user: roles and merged permissions.
 */
public class UserSessionDTO {
  private String userName;
  private String productKey;
  private List<String> roles;
  private Map<String, Map<String, Integer>> projectPermissions;
  private Map<String, Map<String, Integer>> featurePermissions;
  private Map<String, Object> tierPermissions;
  private String userType;

  public UserSessionDTO(String userName, String productKey, List<String> roles,
      Map<String, Map<String, Integer>> projectPermissions, Map<String, Map<String, Integer>> featurePermissions,
      Map<String, Object> tierPermissions, String userType) {
    this.userName = userName;
    this.productKey = productKey;
    this.roles = roles;
    this.projectPermissions = projectPermissions;
    this.featurePermissions = featurePermissions;
    this.tierPermissions = tierPermissions;
    this.userType = userType;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getProductKey() {
    return productKey;
  }

  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  public List<String> getRoles() {
    return roles;
  }

  public void setRoles(List<String> roles) {
    this.roles = roles;
  }

  public Map<String, Map<String, Integer>> getProjectPermissions() {
    return projectPermissions;
  }

  public void setProjectPermissions(Map<String, Map<String, Integer>> projectPermissions) {
    this.projectPermissions = projectPermissions;
  }

  public Map<String, Map<String, Integer>> getFeaturePermissions() {
    return featurePermissions;
  }

  public void setFeaturePermissions(Map<String, Map<String, Integer>> featurePermissions) {
    this.featurePermissions = featurePermissions;
  }

  public Map<String, Object> getTierPermissions() {
    return tierPermissions;
  }

  public void setTierPermissions(Map<String, Object> tierPermissions) {
    this.tierPermissions = tierPermissions;
  }

  public String getUserType() {
    return userType;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }
}
