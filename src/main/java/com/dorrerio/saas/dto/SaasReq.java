/*
 * Carries one self-service request as a mutable bean: who asks (user, account, business mail),
 * what it targets (project, cluster, node, pod, stack, profiles, IPs) and which operation to run.
 * Targets appear both by name and by numeric id, for example k8sStack beside k8sStackId and
 * clusterName beside clusterId, and nothing in the class keeps such pairs consistent. Each field
 * has a plain getter and setter; unset ints read 0, booleans false and objects null, so callers
 * must tell a real id 0 apart from an unset one on their own.
 */
package com.dorrerio.saas.dto;

import java.util.Map;

public class SaasReq {

  private String clusterName;
  private String nodeName;
  private String userName;
  private String nodeIp;
  private String operation;
  private String masterIp;
  /**
   * Primitive ids: a request that never set them carries 0, not null, and eventId, clusterId,
   * nodeId and podId follow the same rule.
   */
  private int accountID;
  private int projectID;
  private String projectName;
  private String accountName;
  /**
   * Profiles are referenced by name only, with no matching id fields, unlike clusters, nodes and
   * pods.
   */
  private String clusterProfileName;
  private String nodeProfileName;
  private String podProfileName;
  /**
   * Free string; the setter enforces no set of allowed node types.
   */
  private String k8sNodeType;
  private String k8sStack;
  private int eventId;
  private int clusterId;
  private int nodeId;
  private int podId;
  private String podName;
  private String domainName;
  private int saasProjectClusterId;
  private String businessMail;
  /**
   * Kept by reference: setNodeObj stores the caller's map and getNodeObj returns that same map, so
   * a change made through either side is seen by everyone holding it.
   */
  private Map<String, String> nodeObj;
  /**
   * Independent of the k8sStack name above; setting one does not update the other.
   */
  private int k8sStackId;
  private String tag;

  /**
   * if POD belongs to a Deployment Or StatefulSet.
   */
  private String groupName;
  /**
   * In case of POD (Deployment) Operations namely start, stop, delete. masterNodeName specifies
   * the manager node on which the operation will be performed.
   */
  private String masterNodeName;
  private boolean requestFromPod; // This will be true when request for POD's Start / Stop / Delete operations.

  /**
   * Held by reference like nodeObj; the getter returns the stored array itself, so writing into it
   * changes this request.
   */
  private String[] nodeIpArray;

  /**
   * In case of POD Deployment this will the operation for which it was request using HandleOperation(). Used in Revert
   * operation of Start / Stop / Delete operation respectively for updating Current, Expected, Previous State.
   */
  private String previousOperation;
  /**
   * Independent of requestFromPod; both default to false and the class allows both to be true at
   * once.
   */
  private boolean requestFromDeployment;
  /**
   * Plain string; no format check is made on this or on nodeIp and masterIp.
   */
  private String loadBalancerIP;

  public String getLoadBalancerIP() {
    return loadBalancerIP;
  }

  public void setLoadBalancerIP(String loadBalancerIP) {
    this.loadBalancerIP = loadBalancerIP;
  }

  public boolean isRequestFromDeployment() {
    return requestFromDeployment;
  }

  public void setRequestFromDeployment(boolean requestFromDeployment) {
    this.requestFromDeployment = requestFromDeployment;
  }

  public Map<String, String> getNodeObj() {
    return nodeObj;
  }

  public void setNodeObj(Map<String, String> nodeObj) {
    this.nodeObj = nodeObj;
  }

  public String getBusinessMail() {
    return businessMail;
  }

  public void setBusinessMail(String businessMail) {
    this.businessMail = businessMail;
  }

  public int getSaasProjectClusterId() {
    return saasProjectClusterId;
  }

  public void setSaasProjectClusterId(int saasProjectClusterId) {
    this.saasProjectClusterId = saasProjectClusterId;
  }

  public String getPodName() {
    return podName;
  }

  public void setPodName(String podName) {
    this.podName = podName;
  }

  public String getDomainName() {
    return domainName;
  }

  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

  public int getPodId() {
    return podId;
  }

  public void setPodId(int podId) {
    this.podId = podId;
  }

  public int getClusterId() {
    return clusterId;
  }

  public void setClusterId(int clusterId) {
    this.clusterId = clusterId;
  }

  public int getNodeId() {
    return nodeId;
  }

  public void setNodeId(int nodeId) {
    this.nodeId = nodeId;
  }

  public int getEventId() {
    return eventId;
  }

  public void setEventId(int eventId) {
    this.eventId = eventId;
  }

  public String getK8sStack() {
    return k8sStack;
  }

  public void setK8sStack(String k8sStack) {
    this.k8sStack = k8sStack;
  }

  public String getK8sNodeType() {
    return k8sNodeType;
  }

  public void setK8sNodeType(String k8sNodeType) {
    this.k8sNodeType = k8sNodeType;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getClusterProfileName() {
    return clusterProfileName;
  }

  public void setClusterProfileName(String clusterProfileName) {
    this.clusterProfileName = clusterProfileName;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public int getAccountID() {
    return accountID;
  }

  public void setAccountID(int accountID) {
    this.accountID = accountID;
  }

  public int getProjectID() {
    return projectID;
  }

  public void setProjectID(int projectID) {
    this.projectID = projectID;
  }

  public String getClusterName() {
    return clusterName;
  }

  public void setClusterName(String clusterName) {
    this.clusterName = clusterName;
  }

  public String getNodeName() {
    return nodeName;
  }

  public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getNodeIp() {
    return nodeIp;
  }

  public void setNodeIp(String nodeIp) {
    this.nodeIp = nodeIp;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getMasterIp() {
    return masterIp;
  }

  public void setMasterIp(String masterIp) {
    this.masterIp = masterIp;
  }

  public String getNodeProfileName() {
    return nodeProfileName;
  }

  public void setNodeProfileName(String nodeProfileName) {
    this.nodeProfileName = nodeProfileName;
  }

  public String getPodProfileName() {
    return podProfileName;
  }

  public void setPodProfileName(String podProfileName) {
    this.podProfileName = podProfileName;
  }

  public int getK8sStackId() {
    return k8sStackId;
  }

  public void setK8sStackId(int k8sStackId) {
    this.k8sStackId = k8sStackId;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getMasterNodeName() {
    return masterNodeName;
  }

  public void setMasterNodeName(String masterNodeName) {
    this.masterNodeName = masterNodeName;
  }

  public boolean isRequestFromPod() {
    return requestFromPod;
  }

  public void setRequestFromPod(boolean requestFromPod) {
    this.requestFromPod = requestFromPod;
  }

  public String[] getNodeIpArray() {
    return nodeIpArray;
  }

  public void setNodeIpArray(String[] nodeIpArray) {
    this.nodeIpArray = nodeIpArray;
  }

  public String getPreviousOperation() {
    return previousOperation;
  }

  public void setPreviousOperation(String previousOperation) {
    this.previousOperation = previousOperation;
  }

}
