package com.dorrerio.acl.model;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A cluster serving a project: its external and UI domains, UI port, and whether it is active and
 * the master.
 */
@Entity
@Table(name = "project_cluster")
public class ProjectCluster {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private int clusterId;
  private int activeFlag;
  private String externalDomain;
  private int isMaster;
  private String uiExternalDomain;
  private String uiPort;
  @ManyToOne(fetch = FetchType.EAGER)
  @JoinColumn(name = "project_id")
  private Project project;

  public int getClusterId() {
    return clusterId;
  }

  public void setClusterId(int clusterId) {
    this.clusterId = clusterId;
  }

  public int getActiveFlag() {
    return activeFlag;
  }

  public void setActiveFlag(int activeFlag) {
    this.activeFlag = activeFlag;
  }

  public String getExternalDomain() {
    return externalDomain;
  }

  public void setExternalDomain(String externalDomain) {
    this.externalDomain = externalDomain;
  }

  public int getIsMaster() {
    return isMaster;
  }

  public void setIsMaster(int isMaster) {
    this.isMaster = isMaster;
  }

  public String getUiExternalDomain() {
    return uiExternalDomain;
  }

  public void setUiExternalDomain(String uiExternalDomain) {
    this.uiExternalDomain = uiExternalDomain;
  }

  public String getUiPort() {
    return uiPort;
  }

  public void setUiPort(String uiPort) {
    this.uiPort = uiPort;
  }

  public Project getProject() {
    return project;
  }

  public void setProject(Project project) {
    this.project = project;
  }
}
