/*
 * Holds one K8s profile as a mutable bean: deployment and subscription type, PVC strategy, product
 * type, image version, cpu and memory, region, zone, node size, several storage sizes and ngnix
 * cpu and memory. Every field is read and written only through a plain getter and setter, with no
 * validation, no derived values and no defaults beyond Java's own.
 */
package com.dorrerio.saas.dto;

public class K8sProfileJson {
  /**
   * Stored as free text; the setter does not check the values listed in these comments, so any
   * string, or null, is kept as given.
   */
  private String deploymentType; // POD, CLUSTER, CLOUD_INFRA
  private String subscriptionType; // UNMANAGED, FULLY_MANAGED
  private String pvcStrategy; // EXISTING, NEW
  /**
   * Storage sizes are primitive ints, so a size that was never set reads 0 rather than null; this
   * class fixes no unit for them.
   */
  private int logsStorage;
  private int postgressStorage;
  private int mongoDbStorage;
  private String productType; // NC, APM
  private String dockerImageVersion;
  /**
   * Also primitive ints defaulting to 0, unlike ShellRequest, which holds cpu and the storage
   * sizes as nullable Integer.
   */
  private int cpu;
  private int memory;
  /**
   * Region and zone are independent strings; nothing here checks that a zone belongs to the
   * region.
   */
  private String region;
  private String zone;
  private String nodeSize;
  private int dataDirStorage;
  private int ngnixMem;
  private int ngnixCpu;

  public int getNgnixCpu() {
    return ngnixCpu;
  }

  public void setNgnixCpu(int ngnixCpu) {
    this.ngnixCpu = ngnixCpu;
  }

  public int getNgnixMem() {
    return ngnixMem;
  }

  public void setNgnixMem(int ngnixMem) {
    this.ngnixMem = ngnixMem;
  }

  public int getDataDirStorage() {
    return dataDirStorage;
  }

  public void setDataDirStorage(int dataDirStorage) {
    this.dataDirStorage = dataDirStorage;
  }

  public String getNodeSize() {
    return nodeSize;
  }

  public void setNodeSize(String nodeSize) {
    this.nodeSize = nodeSize;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getZone() {
    return zone;
  }

  public void setZone(String zone) {
    this.zone = zone;
  }

  public int getCpu() {
    return cpu;
  }

  public void setCpu(int cpu) {
    this.cpu = cpu;
  }

  public int getMemory() {
    return memory;
  }

  public void setMemory(int memory) {
    this.memory = memory;
  }

  public String getDockerImageVersion() {
    return dockerImageVersion;
  }

  public void setDockerImageVersion(String dockerImageVersion) {
    this.dockerImageVersion = dockerImageVersion;
  }

  public String getProductType() {
    return productType;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  public int getLogsStorage() {
    return logsStorage;
  }

  public void setLogsStorage(int logsStorage) {
    this.logsStorage = logsStorage;
  }

  public int getPostgressStorage() {
    return postgressStorage;
  }

  public void setPostgressStorage(int postgressStorage) {
    this.postgressStorage = postgressStorage;
  }

  public int getMongoDbStorage() {
    return mongoDbStorage;
  }

  public void setMongoDbStorage(int mongoDbStorage) {
    this.mongoDbStorage = mongoDbStorage;
  }
  public String getDeploymentType() {
    return deploymentType;
  }

  public void setDeploymentType(String deploymentType) {
    this.deploymentType = deploymentType;
  }

  public String getSubscriptionType() {
    return subscriptionType;
  }

  public void setSubscriptionType(String subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

  public String getPvcStrategy() {
    return pvcStrategy;
  }

  public void setPvcStrategy(String pvcStrategy) {
    this.pvcStrategy = pvcStrategy;
  }
}
