package com.dorrerio.monitors.dto;

import java.util.ArrayList;

/**
 * The data of one health check tree node (tier, server or check type).
 */
public class HCNodeInfo {

  private String nodeName;
  private String arguments;
  private boolean enabled;
  private boolean leaf;
  private ArrayList<HealthCheckInstanceInfo> instanceInfo;

  public String getNodeName() {
    return nodeName;
  }

  public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }

  public String getArguments() {
    return arguments;
  }

  public void setArguments(String arguments) {
    this.arguments = arguments;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isLeaf() {
    return leaf;
  }

  public void setLeaf(boolean leaf) {
    this.leaf = leaf;
  }

  public ArrayList<HealthCheckInstanceInfo> getInstanceInfo() {
    return instanceInfo;
  }

  public void setInstanceInfo(ArrayList<HealthCheckInstanceInfo> instanceInfo) {
    this.instanceInfo = instanceInfo;
  }

}
