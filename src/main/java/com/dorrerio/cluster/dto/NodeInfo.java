package com.dorrerio.cluster.dto;

/**
 * One controller (data center) of a multi-node setup and how its data is routed.
 */
public class NodeInfo {

  private String dc;
  private Boolean cluster;
  private String controllerName;
  private String ip;
  private String hostName;
  private Boolean dcEnable;
  private Boolean master;
  private String productType;
  private int port;
  private String subType;
  private int testRun;
  private String protocol;
  private String[] routingTiers;
  private String dataIp;
  private String dataPort;
  private Boolean routingDefault;
  private String queryHeadPort;

  public String getDc() {
    return dc;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public Boolean isCluster() {
    return cluster;
  }

  public void setCluster(Boolean cluster) {
    this.cluster = cluster;
  }

  public String getControllerName() {
    return controllerName;
  }

  public void setControllerName(String controllerName) {
    this.controllerName = controllerName;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getHostName() {
    return hostName;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public Boolean isDCEnable() {
    return dcEnable;
  }

  public void setIsDcEnable(Boolean dcEnable) {
    this.dcEnable = dcEnable;
  }

  public Boolean isMaster() {
    return master;
  }

  public void setIsMaster(Boolean master) {
    this.master = master;
  }

  public String getProductType() {
    return productType;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public String getSubType() {
    return subType;
  }

  public void setSubType(String subType) {
    this.subType = subType;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String[] getRoutingTiers() {
    return routingTiers;
  }

  public void setRoutingTiers(String[] routingTiers) {
    this.routingTiers = routingTiers;
  }

  public String getDataIp() {
    return dataIp;
  }

  public void setDataIp(String dataIp) {
    this.dataIp = dataIp;
  }

  public String getDataPort() {
    return dataPort;
  }

  public void setDataPort(String dataPort) {
    this.dataPort = dataPort;
  }

  public Boolean getRoutingDefault() {
    return routingDefault;
  }

  public void setRoutingDefault(Boolean routingDefault) {
    this.routingDefault = routingDefault;
  }

  public String getQueryHeadPort() {
    return queryHeadPort;
  }

  public void setQueryHeadPort(String queryHeadPort) {
    this.queryHeadPort = queryHeadPort;
  }

}
