package com.dorrerio.monitors.dto;

import java.util.ArrayList;

/**
 * A node of the health check tree: tier > server > health check type.
 */
public class HealthCheckTreeNode {

  private String id;
  private HCNodeInfo data;
  private boolean leaf;
  private ArrayList<HealthCheckTreeNode> children;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public HCNodeInfo getData() {
    return data;
  }

  public void setData(HCNodeInfo data) {
    this.data = data;
  }

  public boolean isLeaf() {
    return leaf;
  }

  public void setLeaf(boolean leaf) {
    this.leaf = leaf;
  }

  public ArrayList<HealthCheckTreeNode> getChildren() {
    return children;
  }

  public void setChildren(ArrayList<HealthCheckTreeNode> children) {
    this.children = children;
  }

}
