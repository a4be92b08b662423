package com.dorrerio.gui.server.acl.selfservices.model;

import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One operation on a cluster, node or pod (k8sStack, k8sStackId), with who started it, its status
 * and its start and end.
 */
@Entity
@Table(name = "k8s_event")
public class K8sEvent {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private int eventId;
  private String name;
  private String operation;
  private String k8sStack;
  private int k8sStackId;
  private String accountName;
  private String userName;
  private int status;
  private Date startDate;
  private Date endDate;

  public int getEventId() {
    return eventId;
  }

  public void setEventId(int eventId) {
    this.eventId = eventId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getK8sStack() {
    return k8sStack;
  }

  public void setK8sStack(String k8sStack) {
    this.k8sStack = k8sStack;
  }

  public int getK8sStackId() {
    return k8sStackId;
  }

  public void setK8sStackId(int k8sStackId) {
    this.k8sStackId = k8sStackId;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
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
}
