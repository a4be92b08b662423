package com.dorrerio.gui.server.acl.selfservices.model;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The pod that serves one project of an account.
 */
@Entity
@Table(name = "k8s_cluster_pod")
public class K8sClusterPod {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private int podId;
  @ManyToOne(fetch = FetchType.EAGER)
  private K8sClusterNode k8sClusterNode;
  private String k8sclusterName;
  private String podName;
  private String dnsName;
  private int accountId;
  private String accountName;
  private int projectId;
  private String projectName;
  private String profileName;
  private String buildVersion;
  private String podOperation;
  private long loginTimeStamp;
  private int status;

  public int getPodId() {
    return podId;
  }

  public void setPodId(int podId) {
    this.podId = podId;
  }

  public K8sClusterNode getK8sClusterNode() {
    return k8sClusterNode;
  }

  public void setK8sClusterNode(K8sClusterNode k8sClusterNode) {
    this.k8sClusterNode = k8sClusterNode;
  }

  public String getK8sclusterName() {
    return k8sclusterName;
  }

  public void setK8sclusterName(String k8sclusterName) {
    this.k8sclusterName = k8sclusterName;
  }

  public String getPodName() {
    return podName;
  }

  public void setPodName(String podName) {
    this.podName = podName;
  }

  public String getDnsName() {
    return dnsName;
  }

  public void setDnsName(String dnsName) {
    this.dnsName = dnsName;
  }

  public int getAccountId() {
    return accountId;
  }

  public void setAccountId(int accountId) {
    this.accountId = accountId;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public int getProjectId() {
    return projectId;
  }

  public void setProjectId(int projectId) {
    this.projectId = projectId;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public String getProfileName() {
    return profileName;
  }

  public void setProfileName(String profileName) {
    this.profileName = profileName;
  }

  public String getBuildVersion() {
    return buildVersion;
  }

  public void setBuildVersion(String buildVersion) {
    this.buildVersion = buildVersion;
  }

  public String getPodOperation() {
    return podOperation;
  }

  public void setPodOperation(String podOperation) {
    this.podOperation = podOperation;
  }

  public long getLoginTimeStamp() {
    return loginTimeStamp;
  }

  public void setLoginTimeStamp(long loginTimeStamp) {
    this.loginTimeStamp = loginTimeStamp;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
