package com.dorrerio.web.service.dto.dashboard;

/**
 * A dashboard folder as the tree shows it.
 */
public class DashboardDirectoryState {

  private String path;

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

}
