package com.cav.script.dto;

import java.util.List;

/**
 * A file (leaf) or directory of a tree; path is relative to the scripts directory.
 */
public class TreeNode {
  private String label;
  private String path;
  private boolean leaf;
  private List<TreeNode> children;

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public boolean isLeaf() {
    return leaf;
  }

  public void setLeaf(boolean leaf) {
    this.leaf = leaf;
  }

  public List<TreeNode> getChildren() {
    return children;
  }

  public void setChildren(List<TreeNode> children) {
    this.children = children;
  }
}
