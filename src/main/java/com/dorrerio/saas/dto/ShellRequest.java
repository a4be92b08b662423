/*
 * Bundles the inputs for one shell-driven operation: its target (cluster, node, pod, project,
 * account), the deployment type and operation, crIp, crPort and crProtocol, resource and storage
 * sizes, image version, and settings such as load balancer, controller domain and region. Almost
 * all numeric inputs are boxed Integer, so an unset value is null rather than 0, letting callers
 * see which sizes or ids were actually given; eventId is the one primitive int. Each field has a
 * plain getter and setter with no checks, conversion or defaults.
 */
package com.dorrerio.saas.dto;

public class ShellRequest {
  
  private String clusterName;
  private String deploymentType; // deploymentType: POD, CLUSTER, CLOUD_INFRA
  
  /*Cloud-Infra operation will respond like Verify Credential, PV Listing, PV Create, Cluster Create etc.*/
  /*Pod Operation should be either NC or APM*/
  private String operation;
  /**
   * Free-form string; this class neither parses nor validates its contents.
   */
  private String nodeInfo;
  private String accountName;
  /**
   * Primitive, unlike every other id here, so an unset event id reads 0 and cannot be told apart
   * from a real 0.
   */
  private int eventId;
  private String crIp;
  /**
   * The port is held as text, so any numeric or range check falls to whoever reads it.
   */
  private String crPort;
  private String crProtocol;
  /**
   * Held as a string rather than a number, so no unit or range is applied here.
   */
  private String feedFrequency;
  /**
   * Nullable Integer; reading one into an int through auto-unboxing throws NullPointerException
   * when it was never set.
   */
  private Integer cpu;
  private Integer ram;
  private Integer psqlStorage;
  private Integer mongoDbStorage;
  private Integer logsStorage;
  private String dockerImageVersion;
  
  /*Storage value may be existing or length*/
  private String storage; 
  
  /*SAAS Path comming from shell*/
  private String saasPath;
  
  /*PVC Strategy will either be EXISTING or NEW*/
  private String pvcStrategy;
  
  /*Node name will be only there for node related operation*/
  private String nodeName;
  
  /*Project name will be there only in case of Pod Operations.*/
  private String projectName;
  
  /*productType will be only applied in case of POD Deployment, productType should be either NC or APM*/
  private String prodType;
  
  /**
   * accountID, projectID and clusterId are Integer, so null means unset here, whereas SaasReq
   * holds the same kinds of ids as int defaulting to 0.
   */
  private Integer accountID;
  
  /*Pod name will be only there for pod related operation for pod request id*/
  private String podName;
  
  private Integer projectID;
  private Integer clusterId;
  
  /*saas stack type will be one of these, POD, CLUSTER, BAG (Automation)*/
  private String k8sStack;
  /**
   * Nullable count; no lower or upper bound is checked.
   */
  private Integer nodeCount;
  
  /*Id of Node may be neded at operation on node and pod*/
  private Integer nodeId;
  
  /*Id of Pod needed for operation on pod*/
  private Integer podId;
  /**
   * Separate from nodeName and clusterName, so one request can carry both the current name and a
   * new one.
   */
  private String newNodeName;
  private String newClusterName;
  private String saasControllerDomain;
  private String loadBalancerIP;
  /**
   * A separate string from crIp; setting one leaves the other untouched.
   */
  private String ncCRIp;
  /**
   * dataDirStorage, ngnixCpu and ngnixMem are nullable Integer like the other sizes, while
   * K8sProfileJson keeps the same-named values as primitive int.
   */
  private Integer dataDirStorage;
  private Integer ngnixCpu;
  private Integer ngnixMem;
  private String region;
  /**
   * Free string; no fixed set of profile types is checked here.
   */
  private String profileType;

  public Integer getNgnixMem() {
    return ngnixMem;
  }

  public void setNgnixMem(Integer ngnixMem) {
    this.ngnixMem = ngnixMem;
  }

  public Integer getNgnixCpu() {
    return ngnixCpu;
  }

  public void setNgnixCpu(Integer ngnixCpu) {
    this.ngnixCpu = ngnixCpu;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public Integer getDataDirStorage() {
    return dataDirStorage;
  }

  public void setDataDirStorage(Integer dataDirStorage) {
    this.dataDirStorage = dataDirStorage;
  }

  public String getProfileType() {
    return profileType;
  }

  public void setProfileType(String profileType) {
    this.profileType = profileType;
  }


  public String getNcCRIp() {
    return ncCRIp;
  }

  public void setNcCRIp(String ncCRIp) {
    this.ncCRIp = ncCRIp;
  }

  public String getLoadBalancerIP() {
    return loadBalancerIP;
  }

  public void setLoadBalancerIP(String loadBalancerIP) {
    this.loadBalancerIP = loadBalancerIP;
  }

  public String getSaasControllerDomain() {
    return saasControllerDomain;
  }

  public void setSaasControllerDomain(String saasControllerDomain) {
    this.saasControllerDomain = saasControllerDomain;
  }

  public String getClusterName() {
    return clusterName;
  }

  public void setClusterName(String clusterName) {
    this.clusterName = clusterName;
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

  public String getNodeInfo() {
    return nodeInfo;
  }

  public void setNodeInfo(String nodeInfo) {
    this.nodeInfo = nodeInfo;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  /**
   * Returns a primitive int, so this getter never yields null, unlike getAccountID or getPodId.
   */
  public int getEventId() {
    return eventId;
  }

  public void setEventId(int eventId) {
    this.eventId = eventId;
  }

  public String getCrIp() {
    return crIp;
  }

  public void setCrIp(String crIp) {
    this.crIp = crIp;
  }

  public String getCrPort() {
    return crPort;
  }

  public void setCrPort(String crPort) {
    this.crPort = crPort;
  }

  public String getCrProtocol() {
    return crProtocol;
  }

  public void setCrProtocol(String crProtocol) {
    this.crProtocol = crProtocol;
  }

  public String getFeedFrequency() {
    return feedFrequency;
  }

  public void setFeedFrequency(String feedFrequency) {
    this.feedFrequency = feedFrequency;
  }

  public Integer getCpu() {
    return cpu;
  }

  public void setCpu(Integer cpu) {
    this.cpu = cpu;
  }

  public Integer getRam() {
    return ram;
  }

  public void setRam(Integer ram) {
    this.ram = ram;
  }

  public Integer getPsqlStorage() {
    return psqlStorage;
  }

  public void setPsqlStorage(Integer psqlStorage) {
    this.psqlStorage = psqlStorage;
  }

  public Integer getMongoDbStorage() {
    return mongoDbStorage;
  }

  public void setMongoDbStorage(Integer mongoDbStorage) {
    this.mongoDbStorage = mongoDbStorage;
  }

  public Integer getLogsStorage() {
    return logsStorage;
  }

  public void setLogsStorage(Integer logsStorage) {
    this.logsStorage = logsStorage;
  }

  public String getDockerImageVersion() {
    return dockerImageVersion;
  }

  public void setDockerImageVersion(String dockerImageVersion) {
    this.dockerImageVersion = dockerImageVersion;
  }

  public String getStorage() {
    return storage;
  }

  public void setStorage(String storage) {
    this.storage = storage;
  }

  public String getSaasPath() {
    return saasPath;
  }

  public void setSaasPath(String saasPath) {
    this.saasPath = saasPath;
  }

  public String getPvcStrategy() {
    return pvcStrategy;
  }

  public void setPvcStrategy(String pvcStrategy) {
    this.pvcStrategy = pvcStrategy;
  }

  public String getNodeName() {
    return nodeName;
  }

  public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public String getProdType() {
    return prodType;
  }

  public void setProdType(String prodType) {
    this.prodType = prodType;
  }

  public Integer getAccountID() {
    return accountID;
  }

  public void setAccountID(Integer accountID) {
    this.accountID = accountID;
  }

  public String getPodName() {
    return podName;
  }

  public void setPodName(String podName) {
    this.podName = podName;
  }

  public Integer getProjectID() {
    return projectID;
  }

  public void setProjectID(Integer projectID) {
    this.projectID = projectID;
  }

  public Integer getClusterId() {
    return clusterId;
  }

  public void setClusterId(Integer clusterId) {
    this.clusterId = clusterId;
  }

  public String getK8sStack() {
    return k8sStack;
  }

  public void setK8sStack(String k8sStack) {
    this.k8sStack = k8sStack;
  }

  public Integer getNodeCount() {
    return nodeCount;
  }

  public void setNodeCount(Integer nodeCount) {
    this.nodeCount = nodeCount;
  }

  public Integer getNodeId() {
    return nodeId;
  }

  public void setNodeId(Integer nodeId) {
    this.nodeId = nodeId;
  }

  public Integer getPodId() {
    return podId;
  }

  public void setPodId(Integer podId) {
    this.podId = podId;
  }

  public String getNewNodeName() {
    return newNodeName;
  }

  public void setNewNodeName(String newNodeName) {
    this.newNodeName = newNodeName;
  }

  public String getNewClusterName() {
    return newClusterName;
  }

  public void setNewClusterName(String newClusterName) {
    this.newClusterName = newClusterName;
  }
}
