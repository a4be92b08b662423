package com.dorrerio.web.service.dto.dashboard;

import java.util.List;

/**
 * The child dashboards of a dashboard (by name and path), one a panel.
 */
public class ChildDashboardMapping {

  private String name;
  private String path;
  private List<ChildDashboardInfo> dashboards;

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

  public List<ChildDashboardInfo> getDashboards() {
    return dashboards;
  }

  public void setDashboards(List<ChildDashboardInfo> dashboards) {
    this.dashboards = dashboards;
  }

}
