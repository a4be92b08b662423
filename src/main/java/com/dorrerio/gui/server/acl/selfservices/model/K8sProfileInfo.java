package com.dorrerio.gui.server.acl.selfservices.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored profile (cluster, node or pod): its properties as JSON.
 */
@Entity
@Table(name = "k8s_profile_info")
public class K8sProfileInfo {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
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
