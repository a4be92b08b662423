package com.dorrerio.acl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

/**
 * An access right of a capability: the access type (NoPermission, ReadOnly or ReadWrite) on the
 * features of a component, or on the sub-projects of a project.
 */
@Entity
@Table(name = "acl_access_rights")
public class ACLAccessRights implements Serializable {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "access_right_id")
  private int accessRightId;
  @Column(name = "access_type")
  private String accessType;
  @Column(name = "component")
  private String component;
  @ElementCollection(fetch = FetchType.EAGER)
  @CollectionTable(name = "acl_access_rights_feature", joinColumns = @JoinColumn(name = "access_right_id"))
  @Column(name = "feature")
  private List<String> featureList = new ArrayList<String>();
  @Column(name = "project_name")
  private String projectName;
  @ElementCollection(fetch = FetchType.EAGER)
  @CollectionTable(name = "acl_access_rights_sub_project", joinColumns = @JoinColumn(name = "access_right_id"))
  @Column(name = "sub_project")
  private List<String> subProjList = new ArrayList<String>();

  public int getAccessRightId() {
    return accessRightId;
  }

  public void setAccessRightId(int accessRightId) {
    this.accessRightId = accessRightId;
  }

  public String getAccessType() {
    return accessType;
  }

  public void setAccessType(String accessType) {
    this.accessType = accessType;
  }

  public String getComponent() {
    return component;
  }

  public void setComponent(String component) {
    this.component = component;
  }

  public List<String> getFeatureList() {
    return featureList;
  }

  public void setFeatureList(List<String> featureList) {
    this.featureList = featureList;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public List<String> getSubProjList() {
    return subProjList;
  }

  public void setSubProjList(List<String> subProjList) {
    this.subProjList = subProjList;
  }
}
