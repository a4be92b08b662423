package com.dorrerio.gui.server.acl.selfservices.model;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The deployment of an account's project on a Kubernetes cluster node.
 */
@Entity
@Table(name = "k8s_deployment")
public class K8sDeployment implements Serializable {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "id")
  private int id;
  @Column(name = "account_id")
  private int accountId;
  @Column(name = "project_id")
  private int projectId;
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "start_date")
  private Date startDate;
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "end_date")
  private Date endDate;
  @Column(name = "k8s_cluster_name")
  private String k8sClusterName;
  @Column(name = "k8s_cluster_node_name")
  private String k8sClusterNodeName;
  @Column(name = "k8s_cluster_node_ip")
  private String k8sClusterNodeIp;
  @Column(name = "status")
  private int status;
  @Column(name = "operation")
  private String operation;
  @Column(name = "k8s_event_id")
  private int k8sEventId;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getAccountId() {
    return accountId;
  }

  public void setAccountId(int accountId) {
    this.accountId = accountId;
  }

  public int getProjectId() {
    return projectId;
  }

  public void setProjectId(int projectId) {
    this.projectId = projectId;
  }

  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public String getK8sClusterName() {
    return k8sClusterName;
  }

  public void setK8sClusterName(String k8sClusterName) {
    this.k8sClusterName = k8sClusterName;
  }

  public String getK8sClusterNodeName() {
    return k8sClusterNodeName;
  }

  public void setK8sClusterNodeName(String k8sClusterNodeName) {
    this.k8sClusterNodeName = k8sClusterNodeName;
  }

  public String getK8sClusterNodeIp() {
    return k8sClusterNodeIp;
  }

  public void setK8sClusterNodeIp(String k8sClusterNodeIp) {
    this.k8sClusterNodeIp = k8sClusterNodeIp;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public int getK8sEventId() {
    return k8sEventId;
  }

  public void setK8sEventId(int k8sEventId) {
    this.k8sEventId = k8sEventId;
  }
}
