package com.dorrerio.gui.server.acl.selfservices.model;

/**
 * A stored profile (cluster, node or pod): its properties as JSON.
 */
public class K8sProfileInfo {
  private int k8sProfileId;
  private String profileName;
  private String profileType;
  private String jsonProperty;

  public int getK8sProfileId() {
    return k8sProfileId;
  }

  public void setK8sProfileId(int k8sProfileId) {
    this.k8sProfileId = k8sProfileId;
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

  public String getJsonProperty() {
    return jsonProperty;
  }

  public void setJsonProperty(String jsonProperty) {
    this.jsonProperty = jsonProperty;
  }
}
