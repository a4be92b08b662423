package com.dorrerio.gui.server.acl.selfservices.model;

import java.util.HashSet;
import java.util.Set;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A Kubernetes cluster of the self-service deployment, with the profiles its cluster, nodes and
 * pods are built from and its nodes.
 */
@Entity
@Table(name = "k8s_cluster")
public class K8sCluster {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private int k8sClusterId;
  private String k8sclusterName;
  @ManyToOne(fetch = FetchType.EAGER)
  private K8sProfileInfo k8sClusterProfileId;
  @ManyToOne(fetch = FetchType.EAGER)
  private K8sProfileInfo k8sNodeProfileId;
  @ManyToOne(fetch = FetchType.EAGER)
  private K8sProfileInfo k8sPodProfileId;
  private String deploymentType;
  private String operation;
  private String pvcStrategy;
  private int status;
  private String subscriptionType;
  @OneToMany(mappedBy = "k8sCluster", fetch = FetchType.EAGER)
  private Set<K8sClusterNode> clusterNode;

  public boolean addClusterNode(K8sClusterNode item) {
    if (clusterNode == null) {
      clusterNode = new HashSet<K8sClusterNode>();
    }
    return clusterNode.add(item);
  }

  public boolean removeClusterNode(K8sClusterNode item) {
    return clusterNode != null && clusterNode.remove(item);
  }

  public int getK8sClusterId() {
    return k8sClusterId;
  }

  public void setK8sClusterId(int k8sClusterId) {
    this.k8sClusterId = k8sClusterId;
  }

  public String getK8sclusterName() {
    return k8sclusterName;
  }

  public void setK8sclusterName(String k8sclusterName) {
    this.k8sclusterName = k8sclusterName;
  }

  public K8sProfileInfo getK8sClusterProfileId() {
    return k8sClusterProfileId;
  }

  public void setK8sClusterProfileId(K8sProfileInfo k8sClusterProfileId) {
    this.k8sClusterProfileId = k8sClusterProfileId;
  }

  public K8sProfileInfo getK8sNodeProfileId() {
    return k8sNodeProfileId;
  }

  public void setK8sNodeProfileId(K8sProfileInfo k8sNodeProfileId) {
    this.k8sNodeProfileId = k8sNodeProfileId;
  }

  public K8sProfileInfo getK8sPodProfileId() {
    return k8sPodProfileId;
  }

  public void setK8sPodProfileId(K8sProfileInfo k8sPodProfileId) {
    this.k8sPodProfileId = k8sPodProfileId;
  }

  public String getDeploymentType() {
    return deploymentType;
  }

  public void setDeploymentType(String deploymentType) {
    this.deploymentType = deploymentType;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getPvcStrategy() {
    return pvcStrategy;
  }

  public void setPvcStrategy(String pvcStrategy) {
    this.pvcStrategy = pvcStrategy;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getSubscriptionType() {
    return subscriptionType;
  }

  public void setSubscriptionType(String subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

  public Set<K8sClusterNode> getClusterNode() {
    return clusterNode;
  }

  public void setClusterNode(Set<K8sClusterNode> clusterNode) {
    this.clusterNode = clusterNode;
  }
}
