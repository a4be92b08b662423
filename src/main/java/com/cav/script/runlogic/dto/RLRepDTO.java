package com.cav.script.runlogic.dto;

import java.util.List;

/**
 * The runlogics of a script, the default one, and the tree of the one asked for.
 */
public class RLRepDTO {
  private boolean status;
  private String msg;
  private List<String> runlogics;
  private String defaultRL;
  private String rl;
  private Object tree;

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

  public List<String> getRunlogics() {
    return runlogics;
  }

  public void setRunlogics(List<String> runlogics) {
    this.runlogics = runlogics;
  }

  public String getDefaultRL() {
    return defaultRL;
  }

  public void setDefaultRL(String defaultRL) {
    this.defaultRL = defaultRL;
  }

  public String getRl() {
    return rl;
  }

  public void setRl(String rl) {
    this.rl = rl;
  }

  public Object getTree() {
    return tree;
  }

  public void setTree(Object tree) {
    this.tree = tree;
  }
}
