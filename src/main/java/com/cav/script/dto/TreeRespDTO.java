package com.cav.script.dto;

import java.util.List;

/**
 * The files and directories below the requested directory, or why they could not be read.
 */
public class TreeRespDTO {
  private boolean status;
  private String msg;
  private List<TreeNode> tree;

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public List<TreeNode> getTree() {
    return tree;
  }

  public void setTree(List<TreeNode> tree) {
    this.tree = tree;
  }
}
