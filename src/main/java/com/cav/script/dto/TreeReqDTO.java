package com.cav.script.dto;

/**
 * A tree to fetch: the directory (relative to the scripts directory of the workspace/profile; empty for all).
 */
public class TreeReqDTO extends BaseRequest {
  private String path;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
