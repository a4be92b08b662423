package com.dorrerio.web.service.dto.dashboard;

/**
 * A child dashboard of a panel, by name and path.
 */
public class ChildDashboardInfo {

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
