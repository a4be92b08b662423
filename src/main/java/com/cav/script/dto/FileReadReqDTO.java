package com.cav.script.dto;

/**
 * A file to read: its path relative to the scripts directory of the workspace/profile.
 */
public class FileReadReqDTO extends BaseRequest {
  private String path;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
