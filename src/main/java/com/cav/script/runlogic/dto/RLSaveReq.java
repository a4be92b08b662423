package com.cav.script.runlogic.dto;

/**
 * A runlogic tree (any JSON) to save as the runlogic rl of the script.
 */
public class RLSaveReq extends RLReqDTO {
  private Object tree;

  public Object getTree() {
    return tree;
  }

  public void setTree(Object tree) {
    this.tree = tree;
  }
}
