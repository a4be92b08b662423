/*
 * Holds the connection and role details of one entry: address and port fields kept as strings, a
 * protocol, a test run, product and sub type, cluster, master and routing flags, and an array of
 * routing tiers. The flags are Boolean objects, so each can be null as well as true or false;
 * dcEnable is the only one that starts as false. toString prints every field, quoting the string
 * fields and expanding routingTiers with Arrays.toString so that the array's entries appear.
 */
package com.dorrerio.web.dto;

import java.util.Arrays;

public class DcInfo {
  private String dc;
  private String ip;
  /**
   * Kept as a String, like dataPort and queryHeadPort, so no numeric range is checked and callers
   * must parse it themselves if they need a number.
   */
  private String port;
  private String protocol;
  private String testRun;
  private String subType;
  /**
   * Boolean objects start as null, so code that unboxes them, as in if (getCluster()), throws a
   * NullPointerException when the flag was never set.
   */
  private Boolean cluster;
  private Boolean master;
  private String productType;
  /**
   * The only flag with a default: getDcEnable returns false until it is set, although a caller can
   * still set it to null.
   */
  private Boolean dcEnable = false;
  private String hostName;
  private String controllerName;
  private String dataIp;
  private String dataPort;
  /**
   * The getter and the setter share this array with the caller instead of copying it.
   */
  private String[] routingTiers;
  private Boolean routingDefault;
  private String queryHeadPort;

  /**
   * Leaves every field at its initial value: null, except dcEnable, which is false.
   */
  public DcInfo() { }

  public Boolean getRoutingDefault() {
    return routingDefault;
  }

  public void setRoutingDefault(Boolean routingDefault) {
    this.routingDefault = routingDefault;
  }

  public String[] getRoutingTiers() {
    return routingTiers;
  }

  public void setRoutingTiers(String[] routingTiers) {
    this.routingTiers = routingTiers;
  }

  public String getDataIp() { return dataIp; }
  public void setDataIp(String dataIp) { this.dataIp = dataIp; }

  public String getDataPort() { return dataPort; }
  public void setDataPort(String dataPort) { this.dataPort = dataPort; }

  public String getDc() { return dc; }
  public void setDc(String dc) { this.dc = dc; }

  public String getIp() { return ip; }
  public void setIp(String ip) { this.ip = ip; }

  public String getPort() { return port; }
  public void setPort(String port) { this.port = port; }

  public String getProtocol() { return protocol; }
  public void setProtocol(String protocol) { this.protocol = protocol; }

  public String getTestRun() { return testRun; }
  public void setTestRun(String testRun) { this.testRun = testRun; }

  public String getSubType() { return subType; }
  public void setSubType(String subType) { this.subType = subType; }

  public Boolean getCluster() { return cluster; }
  public void setCluster(Boolean cluster) { this.cluster = cluster; }

  public Boolean getMaster() { return master; }
  public void setMaster(Boolean master) { this.master = master; }

  public String getProductType() { return productType; }
  public void setProductType(String productType) { this.productType = productType; }

  public Boolean getDcEnable() { return dcEnable; }
  public void setDcEnable(Boolean dcEnable) { this.dcEnable = dcEnable; }

  public String getHostName() { return hostName; }
  public void setHostName(String hostName) { this.hostName = hostName; }

  public String getControllerName() { return controllerName; }
  public void setControllerName(String controllerName) { this.controllerName = controllerName; }

  public String getQueryHeadPort() { return queryHeadPort; }
  public void setQueryHeadPort(String queryHeadPort) { this.queryHeadPort = queryHeadPort; }

  /**
   * String fields are wrapped in quotes even when null; for example, with only dc set to "x" the
   * output begins DcInfo{dc='x', ip='null', port='null'.
   */
  @Override
  public String toString() {
    return "DcInfo{" +
        "dc='" + dc + '\'' +
        ", ip='" + ip + '\'' +
        ", port='" + port + '\'' +
        ", protocol='" + protocol + '\'' +
        ", testRun='" + testRun + '\'' +
        ", subType='" + subType + '\'' +
        ", cluster=" + cluster +
        ", master=" + master +
        ", productType='" + productType + '\'' +
        ", dcEnable=" + dcEnable +
        ", hostName='" + hostName + '\'' +
        ", controllerName='" + controllerName + '\'' +
        ", dataIp='" + dataIp + '\'' +
        ", dataPort='" + dataPort + '\'' +
        ", routingTiers=" + Arrays.toString(routingTiers) +
        ", routingDefault=" + routingDefault +
        ", queryHeadPort='" + queryHeadPort + '\'' +
        '}';
  }
}
