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
 * A node of a cluster, with the pods running on it.
 */
@Entity
@Table(name = "k8s_cluster_node")
public class K8sClusterNode {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private int nodeId;
  @ManyToOne(fetch = FetchType.EAGER)
  private K8sCluster k8sCluster;
  private String k8sclusterName;
  private String hostName;
  private String internalIP;
  private String externalIP;
  private String dnsName;
  private String k8sNodeType;
  private int maxPods;
  private String nodeOperation;
  private int status;
  @OneToMany(mappedBy = "k8sClusterNode", fetch = FetchType.EAGER)
  private Set<K8sClusterPod> clusterPod;

  public boolean addClusterPod(K8sClusterPod item) {
    if (clusterPod == null) {
      clusterPod = new HashSet<K8sClusterPod>();
    }
    return clusterPod.add(item);
  }

  public boolean removeClusterPod(K8sClusterPod item) {
    return clusterPod != null && clusterPod.remove(item);
  }

  public int getNodeId() {
    return nodeId;
  }

  public void setNodeId(int nodeId) {
    this.nodeId = nodeId;
  }

  public K8sCluster getK8sCluster() {
    return k8sCluster;
  }

  public void setK8sCluster(K8sCluster k8sCluster) {
    this.k8sCluster = k8sCluster;
  }

  public String getK8sclusterName() {
    return k8sclusterName;
  }

  public void setK8sclusterName(String k8sclusterName) {
    this.k8sclusterName = k8sclusterName;
  }

  public String getHostName() {
    return hostName;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public String getInternalIP() {
    return internalIP;
  }

  public void setInternalIP(String internalIP) {
    this.internalIP = internalIP;
  }

  public String getExternalIP() {
    return externalIP;
  }

  public void setExternalIP(String externalIP) {
    this.externalIP = externalIP;
  }

  public String getDnsName() {
    return dnsName;
  }

  public void setDnsName(String dnsName) {
    this.dnsName = dnsName;
  }

  public String getK8sNodeType() {
    return k8sNodeType;
  }

  public void setK8sNodeType(String k8sNodeType) {
    this.k8sNodeType = k8sNodeType;
  }

  public int getMaxPods() {
    return maxPods;
  }

  public void setMaxPods(int maxPods) {
    this.maxPods = maxPods;
  }

  public String getNodeOperation() {
    return nodeOperation;
  }

  public void setNodeOperation(String nodeOperation) {
    this.nodeOperation = nodeOperation;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public Set<K8sClusterPod> getClusterPod() {
    return clusterPod;
  }

  public void setClusterPod(Set<K8sClusterPod> clusterPod) {
    this.clusterPod = clusterPod;
  }
}
