package com.dorrerio.web.dto;

/**
 * A dashboard layout by name and path.
 */
public class LayoutNameCtx {

  private String name;
  private String path;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

}
