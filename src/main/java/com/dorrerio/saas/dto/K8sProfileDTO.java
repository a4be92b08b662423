package com.dorrerio.saas.dto;

import java.util.Map;

/**
 * A profile to add or delete (operation "addProfile" or any other for delete).
 */
public class K8sProfileDTO {
  private int profileId;
  private String profileName;
  private String profileType;
  private String operation;
  private Map<String, Object> jsonProps;

  public int getProfileId() {
    return profileId;
  }

  public void setProfileId(int profileId) {
    this.profileId = profileId;
  }

  public String getProfileName() {
    return profileName;
  }

  public void setProfileName(String profileName) {
    this.profileName = profileName;
  }

  public String getProfileType() {
    return profileType;
  }

  public void setProfileType(String profileType) {
    this.profileType = profileType;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public Map<String, Object> getJsonProps() {
    return jsonProps;
  }

  public void setJsonProps(Map<String, Object> jsonProps) {
    this.jsonProps = jsonProps;
  }
}
